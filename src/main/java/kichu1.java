/*
 * Animates a standing sound wave as rows of red dots in two tube diagrams, drawn into an
 * off-screen image on an applet. A background thread loops every 30 ms: move advances the phase v,
 * drawToBuffer redraws the image from v and the flags, and repaint copies the image to the screen.
 * The widgets only set shared fields (fl1, fl2, av, v), and the next pass of the loop picks them
 * up. init must run before start, because the loop draws into buffer and reads d.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class kichu1 extends Applet 
                     implements  Runnable {
  
  Thread th;
  int x,y,y1;
  int n;
  /**
   * v is the wave phase; each frame adds dv = fl1*av, so v changes only while running or when
   * stepped or reset by a button.
   */
  double v,dv,av;
  int f;
  /**
   * r is the blue dot size, r1 = 2*r the red dot size and spacing unit, and l (176) the length
   * from which every tube coordinate is derived.
   */
  int r,r1,t,l,dt;
  /**
   * fl1 is 1 while the animation runs; fl2 is 1 while the blue curve is shown.
   */
  int fl1,fl2,fl3;
  Image buffer;
  Dimension d;

  public void init() {
    setLayout(new BorderLayout());
    Container p0 = new Panel();
    p0.setLayout(new GridLayout(1,10));
    CheckboxGroup grb = new CheckboxGroup();
    p0.add(new Label("      　　"));
    p0.add(new Label("      　　"));
    p0.add(new Label("      　　"));
    p0.add(new Label("縦波定常波の"));
    p0.add(new Label("横波表示   "));
    p0.add(new Checkbox("表示",grb,false));
    p0.add(new Checkbox("非表示",grb,true));
    p0.add(new Label("  　　　"));
    p0.add(new Label("      　　"));
    p0.add(new Label("      　　"));
    add("North", p0);
    
    Container p = new Panel();
    p.setLayout(new GridLayout(1,10));
    // ＜ボタンコントロール＞
    p.add(new Label("           "));
    p.add(new Label("speed"));
    CheckboxGroup grb0 = new CheckboxGroup();
    p.add(new Checkbox("Low",grb0,false));
    p.add(new Checkbox("Medium",grb0,true));
    p.add(new Checkbox("High",grb0,false));
    p.add(new Label("          "));
    p.add(new Button("Start"));
    p.add(new Button("Stop"));
    p.add(new Button("コマ送り"));
    p.add(new Button("Reset"));
    add("South", p);    
    d = size();
    fl1 = 0;
    fl2 = 0;
    fl3 = 0;
    v = 0.0;
    f = 1;
    n = 2;
    av = 0.5;
    dv =0.0;
    t = 10;
    dt =5;
    r = 4;
    r1 = 2*r;
    l = 88*2;
    buffer = createImage(d.width,d.height);
  }
  
  void drawToBuffer() {
    Graphics g = buffer.getGraphics();
   //  背景色の再描画
    g.setColor(Color.white);
    // The clip keeps the clear and all later drawing below y=30; this Graphics is disposed at the
    // end, so the clip does not carry over to the next frame.
    g.clipRect(0,30,d.width,(d.height-30));
    g.fillRect(0,30,d.width,(d.height-30));
    g.setColor(Color.darkGray);
    g.fillRect(l-80+10,90,3*l+50,8);
    g.fillRect(l-80+10,100+11*r1+2,3*l+50,8);
    g.fillRect(l-80+10,270,3*l+50,8);
    g.fillRect(l-80+10,280+11*r1+2,3*l+50,8);

    // Each tube's closing wall sits at l-80+l+r1+2 (top, 282) or l-80+3l+r1+2 (bottom, 634).
    g.fillRect(l-80+l+r1+2,98,8,11*r1+4);
    g.fillRect(l-80+3*l+r1+2,278,8,11*r1+4);
    g.fillRect(l-80+l+r1+10,140,30,8);
    g.fillRect(l-80+3*l+r1+10,320,30,8);
   //  グラフの再描画（半波長の描画）
    g.setColor(Color.black);
    g.drawLine(l-80+10,100+11*r1+20,l-80+l+r1+2,100+11*r1+20);
    g.drawLine(l-80+l+r1+2,100+11*r1+47,3*l-80+l+r1+2,100+11*r1+47);
    g.drawLine(l-80+10,280+11*r1+20,l-80+3*l+r1+2,280+11*r1+20);
    g.drawLine(l-80+10,100+11*r1+20,l-80+10+10,100+11*r1+20-6);
    g.drawLine(l-80+10,100+11*r1+20,l-80+10+10,100+11*r1+20+6);
    g.drawLine(l-80+l+r1+2,100+11*r1+20,l-80+l+r1+2-10,100+11*r1+20-6);
    g.drawLine(l-80+l+r1+2,100+11*r1+20,l-80+l+r1+2-10,100+11*r1+20+6);
    g.drawLine(l-80+l+r1+2,100+11*r1+47,l-80+l+r1+2+10,100+11*r1+47-6);
    g.drawLine(l-80+l+r1+2,100+11*r1+47,l-80+l+r1+2+10,100+11*r1+47+6);
    g.drawLine(3*l-80+l+r1+2,100+11*r1+47,3*l-80+l+r1+2-10,100+11*r1+47-6);
    g.drawLine(3*l-80+l+r1+2,100+11*r1+47,3*l-80+l+r1+2-10,100+11*r1+47+6);
    g.drawLine(l-80+10,280+11*r1+20,l-80+10+10,280+11*r1+20-6);
    g.drawLine(l-80+10,280+11*r1+20,l-80+10+10,280+11*r1+20+6);
    g.drawLine(l-80+3*l+r1+2,280+11*r1+20,l-80+3*l+r1+2-10,280+11*r1+20-6);
    g.drawLine(l-80+3*l+r1+2,280+11*r1+20,l-80+3*l+r1+2-10,280+11*r1+20+6);
    
    g.drawString("L1",189,100+11*r1+20+15);
    g.drawString("L2",365,280+11*r1+20+15);
    g.drawString("半波長",448,100+11*r1+47+15);

    // Each blue dot moves vertically by -40*sin(50v)*sin(2πx/(4l)); the spatial factor is 1 at x=l
    // and 0 at x=2l and x=4l. Only x>=l is drawn, and the -80 shift puts x=l at screen x 98.
    if(fl2 == 1){
      for(x=0;x<=4*l;x+=r){
	y = (int)(-Math.sin(50*v)*20*2*Math.sin(x*2*3.14159/(4*l)))+280+40+r/2;
	g.setColor(Color.blue);
	if(x>=l){
	  g.fillOval(x-80+r/2,y,r,r);
	}
      }
      for(x=0;x<=2*l;x+=r){
	y = (int)(-Math.sin(50*v)*20*2*Math.sin(x*2*3.14159/(4*l)))+100+40+r/2;
	g.setColor(Color.blue);
	if(x>=l){
	  g.fillOval(x-80+r/2,y,r,r);
	}
      }
    }
  // Each column x (every 16 px) is shifted along the tube to y = x + 100*sin(50v)*sin(2πx/(4l))
  // and drawn as 6 dots 16 px apart. A column is hidden while its shifted position is left of l.
  // Example: x=176, sin(50v)=0.5 gives y=226, drawn at 146.
  for(x=0;x<=4*l;x+=2*r1){
      y = (int)(Math.sin(50*v)*50*2*Math.sin(x*2*3.14159/(4*l))+x);
      g.setColor(Color.red);
      for(y1 = 0; y1 <= 5; y1++){
        if(y>=l){
          g.fillOval(y-80,280+y1*2*r1,r1,r1);
	}
      }
    }
    
  // Same for the top tube, which stops at 2l, where the spatial factor is zero.
  for(x=0;x<=2*l;x+=2*r1){
      y = (int)(Math.sin(50*v)*50*2*Math.sin(x*2*3.14159/(4*l))+x);
      g.setColor(Color.red);
      for(y1 = 0; y1 <= 5; y1++){
        if(y>=l){
	  g.fillOval(y-80,100+y1*2*r1,r1,r1);
        }
      }
    }
    g.dispose();
  }                         

  void move() {
    // The sine phase 50*v grows 12.5 rad per frame at Low, 25 at Medium and 75 at High; fl1=0
    // freezes it.
    dv = fl1*av;
    v = v + dv;
    t = t + dt;
  }
  
  public void start() {
    if (th == null) {
      th = new Thread(this);
      th.start();
    }
  }
  
  /**
   * Dispatches on widget labels and only sets fields. Returns true for every event.
   */
  public boolean action(Event ev, Object obj) {
    if(ev.target instanceof Checkbox) {
      Checkbox cb = (Checkbox) ev.target;
     
      if("表示".equals(cb.getLabel())){
	fl2 = 1;
      } else if ("非表示".equals(cb.getLabel())){
	fl2 = 0;
      }
      
      if("Low".equals(cb.getLabel())){
	av = 0.25;
      }else if ("Medium".equals(cb.getLabel())){
	av = 0.5;
      }else if ("High".equals(cb.getLabel())){
	av = 1.5;
      }
    }
    
    if (ev.target instanceof Button) {
      Button b = (Button) ev.target;
      if ("Start".equals(b.getLabel())){
        fl1=1;
      }
      else if ("Stop".equals(b.getLabel())){
        fl1=0;
	dv = 0.0;
      }else if ("コマ送り".equals(b.getLabel())){
	// A single step stops the loop's own advance and adds 0.5 to v (25 rad of phase), whatever
	// speed is selected.
	fl1 = 0;
	v = v + 0.5;
      }else if ("Reset".equals(b.getLabel())){
	fl1 = 0; v = 0.0; dv = 0.0; y = 0;
      }
    }    
    return true;
  }
  
  /**
   * Runs until stop sets th to null; an interrupted sleep is ignored and the loop tests th again.
   */
  public void run() {
    while(th != null) {
      move();
      drawToBuffer();
      repaint();
      try{
	Thread.sleep(30);
      }catch(InterruptedException e){}
    }
  }
  
  /**
   * Skips the default clear, because the buffer covers the whole area, so frames don't flicker.
   */
  public void update(Graphics g) {
    paint(g);
  }
  
  public void paint(Graphics g) {
    g.drawImage(buffer,0,0,this);
  }
  
  public void stop() {
    if(th != null) {
      th.interrupt();
      th = null;
    }
  }
}
