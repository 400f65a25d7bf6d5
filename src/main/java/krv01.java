/*
 * Simulates four balls of different radii sinking through a viscous fluid. The balls are drawn on
 * the left half of an off-screen image, and each ball's speed is plotted against time on the right
 * half. A thread repeats move, drawToBuffer and repaint every sl ms. move, drawToBuffer and action
 * share the applet's lock, so a button reset never lands in the middle of a step or a redraw.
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

public class krv01 extends Applet 
                     implements  Runnable {
  
  Thread th;
  int n = 4;
  int i,ct,ct0,sl;
  int scale = 1;
  double k;
  /**
   * Per-ball arrays; the loops hard-code i<=3, which matches n=4.
   */
  double x[] = new double[n];
  double y[] = new double[n];
  /**
   * Radii 4, 3.464, 2.828 and 2 are twice the labelled 2.00, 1.73, 1.41 and 1.00, so r² is 16, 12,
   * 8 and 4.
   */
  double r[] = new double[n];
  double dy[] = new double[n];
  double gr;
  /**
   * f1 multiplies every step, so 0 freezes the balls and the time counter; f2 is 1 in strobe mode.
   */
  int f1,f2,f3;
  Color cl[] = new Color[n];
  Image buffer;
  Dimension d;

  public void init() {
    setLayout(new BorderLayout());
    Container p = new Panel();
    p.setLayout(new GridLayout(10,1));
    // ＜ボタンコントロール＞
    CheckboxGroup grb0 = new CheckboxGroup();
    p.add(new Label("粘性率：k"));
    p.add(new Checkbox("k：大",grb0,true));
    p.add(new Checkbox("k：中",grb0,false));
    p.add(new Checkbox("k：小",grb0,false));
    p.add(new Checkbox("k=0：(真空)",grb0,false));
    CheckboxGroup grb1 = new CheckboxGroup();
    p.add(new Checkbox("標準表示",grb1,true));
    p.add(new Checkbox("拡大表示",grb1,false));
    p.add(new Button("Start"));
    p.add(new Button("Strobo"));
    p.add(new Button("Reset"));
    add("East", p);
    d = size();
    ct = 0; sl = 30;
    gr = 0.2; k = 0.8;
    f1 = 0; f2 = 0; f3 = 0; // 最初は動かない
    i = 0;
    while(i <= 3){
      // Integer division: a width of 600 places the balls at x 60, 120, 180 and 240.
      x[i] = (i+1)*d.width/10;
      y[i] = 50.0; dy[i] = 0.0; i++;
    }
    r[0] = 4.0; r[1] = 3.464; 
    r[2] = 2.828; r[3] = 2.0;
    cl[0] = Color.red; cl[1] = Color.magenta;
    cl[2] = Color.blue; cl[3] = Color.cyan;
    buffer = createImage(d.width,d.height);
  }
  
  synchronized void drawToBuffer() {
    Graphics g = buffer.getGraphics();
    // グラフの再描画
    g.setColor(Color.black);
    g.drawLine(d.width/2,d.height-50,d.width/2,200); 
    g.drawLine(d.width/2,d.height-50,d.width-120,d.height-50); 
    g.drawString("v",d.width/2,180);
    g.drawString("t",d.width-100,d.height-50);
    g.drawString("r =2.00",d.width/10-10,30);
    g.drawString("r =1.73",2*d.width/10-10,30);
    g.drawString("r =1.41",3*d.width/10-10,30);
    g.drawString("r =1.00",4*d.width/10-10,30);
    i = 0;
    while(i <= 3){
      g.setColor(cl[i]);
      if(k == 0.0){g.setColor(Color.black);}
      // Graph point: x advances 2 px per frame of ct, and height is 18 px per unit of dy. Only
      // Reset erases points, so curves from earlier runs stay; with k=0 all four plot black.
      g.fillOval((d.width/2+2*ct-scale),(int)(d.height-50-18.0*dy[i])-scale,2*scale,2*scale);  
      i++;
    }
    // Normal mode clears the left half below y=40 each frame, so only the current positions show.
    if(f2 == 0){
      g.setColor(Color.white);
      g.clipRect(0,40,(d.width/2),(d.height));
      g.fillRect(0,40,(d.width/2),(d.height));
      i = 0;
      while(i <= 3){
        g.setColor(cl[i]);
        g.fillOval((int)(x[i]-scale*r[i]),(int)(y[i]-scale*r[i]),(int)(2*scale*r[i]),(int)(2*scale*r[i]));  
        i++;
      }}
    // Strobe mode never clears and stamps the balls when ct0 = ct-1 is a multiple of 7, i.e. at ct
    // = 1, 8, 15, and so on. The gaps widen while a ball speeds up and become even at terminal
    // speed.
    if((f2 == 1)&&(ct0%7==0)){
      i = 0;
      while(i <= 3){
        g.setColor(cl[i]);
        g.fillOval((int)(x[i]-scale*r[i]),(int)(y[i]-scale*r[i]),(int)(2*scale*r[i]),(int)(2*scale*r[i]));  
        i++;
      }}  
    g.dispose();
  }                         
  synchronized void move() {
    ct = ct+f1;                              // 時間カウンタ
    ct0 = ct-1;
    i=0;
    while(i <= 3){
      // Speed gains gr and loses k*dy/r² each frame, so it settles at dy = gr*r²/k: with k=0.8
      // that is 4 for r=4 and 1 for r=2, plotted 72 and 18 px up. With k=0, dy grows by 0.2 every
      // frame.
      dy[i] = dy[i]+ gr * f1 - k * dy[i] * f1 / (r[i]*r[i]);
      y[i] = y[i] + dy[i] * (f1);
      i++;
    }
  }
  
  public void start() {
    if (th == null) {
      th = new Thread(this);
      th.start();
    }
  }
  
  /**
   * scale (1 or 2) enlarges only the drawn sizes, not positions or physics.
   */
  public synchronized boolean action(Event ev, Object obj) {
    if(ev.target instanceof Checkbox) {
      Checkbox cb = (Checkbox) ev.target;
      if("k：大".equals(cb.getLabel())){
	k = 0.8;
      } else if ("k：中".equals(cb.getLabel())){
	k = 0.5;
      } 
      if("k：小".equals(cb.getLabel())){
	k = 0.2;
      } 
      if("k=0：(真空)".equals(cb.getLabel())){
	k = 0.0;
      } 
      if("標準表示".equals(cb.getLabel())){
	scale = 1;
      }
      if("拡大表示".equals(cb.getLabel())){
	scale = 2;
      }
    }
    if (ev.target instanceof Button) {
      Button b = (Button) ev.target;
      if ("Start".equals(b.getLabel())){
        // Start clears only the left half, keeping earlier speed curves for comparison; Strobo
        // does the same.
        f1=1; f2 = 0; ct = 0;
	Graphics g = buffer.getGraphics();
	g.setColor(Color.white);
        g.clipRect(0,40,(d.width/2),(d.height));
        g.fillRect(0,40,(d.width/2),(d.height));
	i = 0;
	while(i <= 3){
	  x[i] = (i+1)*d.width/10;
	  y[i] = 50.0; dy[i] = 0.0; i++;
	}
      }
      if ("Strobo".equals(b.getLabel())){
        f1=1; f2 = 1; ct = 0;
	Graphics g = buffer.getGraphics();
	g.setColor(Color.white);
        g.clipRect(0,40,(d.width/2),(d.height));
        g.fillRect(0,40,(d.width/2),(d.height));
	i = 0;
	while(i <= 3){
	  x[i] = (i+1)*d.width/10;
	  y[i] = 50.0; dy[i] = 0.0; i++;
	}
      }
      if ("Reset".equals(b.getLabel())){
        // Reset stops motion and clears the whole image, graph included.
        f1=0; f2 = 0; ct = 0;
	Graphics g = buffer.getGraphics();
	g.setColor(Color.white);
        g.clipRect(0,0,d.width,(d.height));
        g.fillRect(0,0,d.width,(d.height));
	i = 0;
	while(i <= 3){
	  x[i] = (i+1)*d.width/10;
	  y[i] = 50.0; dy[i] = 0.0; i++;
	}
	return true;
      }
    }    
    return true;
  }
   public void run() {
    while(th != null) {
     move();
     drawToBuffer();
     repaint();
     try{
       Thread.sleep(sl);
     }catch(InterruptedException e){}
    }
   }
  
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
