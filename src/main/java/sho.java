/*
 * Animates a point moving round a circle, the spring-and-block it drives, and a trace of the
 * block's height over time. init lays out ten buttons and fixed geometry. start launches a thread
 * that calls move, BufferIn and repaint every 20 ms, and paint only copies the finished off-screen
 * image. actionPerformed runs on the event thread and writes the same int fields (phase, rate, run
 * flag, overlay flag) that the loop reads on its next pass. stop clears the thread field, and that
 * is what ends the loop.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// パネル上にばね装置のモデルを示す
public class sho extends Applet 
  implements Runnable, ActionListener
{

  ActionListener listener;
  Thread thread;
  int ip, ll, h, m;
  /**
   * phi is the running phase in degrees, i0 the initial phase and k the multiplier on phi; ks is
   * only printed. b always equals phi, because every button resets both and move adds the same ds
   * to both.
   */
  int phi, ks, t, k, s, i0, ds, be, f2, go, r, rc, pr, L, y, y1;
  int x, x0, y0, cx, cy, px, py, wx, wy, wx0, b;
  int offsetA1,offsetB1;
  double dr, ddr;
  Color cb = Color.blue;
  Color cc = Color.black;
  Color ce = Color.cyan;
  Color cf = Color.pink;
  Color cy3 = Color.lightGray;
  /**
   * Created once in init at the applet's size at that moment; BufferIn repaints all of it every
   * frame.
   */
  Image buffer;
  Dimension size;

  //Init
  public void init(){
    setLayout(new BorderLayout());
    Container panel0;
    panel0 = new Panel();
    panel0.setLayout(new GridLayout(1,11));
    
    Button button1;
    button1 = new Button("Beam on");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("Beam off");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("k=1");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("k=4");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("InitialPhase=0");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("I.P.=pi/2");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("I.P.=pi");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("I.P.=-pi/2");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("Start");
    button1.addActionListener(this);
    panel0.add(button1);
    button1 = new Button("Stop");
    button1.addActionListener(this);
    panel0.add(button1);
    add("South", panel0);
    size = getSize();
    phi = 0;
    s = 30;
    rc = 70;
    pr = 2;
    b = 0;
    i0 = 0;
    // With a width of 600 and rc=70, the divider sits at wx0=380, the spring column at wx=350 and
    // the circle centre at cx=476.
    wx0 = size.width-2*rc-80;
    wx = wx0-s;
    cx = wx0+rc+26;
    cy = size.height/2+10;
    be = 1;
    f2 = 0;
    go = 0;
    t = 4;
    ds = t;
    r = 6;
    L = 15;
    k = 1;
    ks = 1;
    buffer = createImage (size.width, size.height);
  }

  //Buffer
  void BufferIn(){
    int i;
    // Angle k*phi+i0 in degrees; sin is subtracted because screen y grows downward. With k=1,
    // phi=0 and i0=90 this gives y=cy-rc and x=cx, the top of the circle.
    y = (int)(cy-rc*Math.sin(6.28318*(k*phi+i0)/360.0));
    x = (int)(cx+rc*Math.cos(6.28318*(k*phi+i0)/360.0));

    // The spring runs from y=0 to the block's top edge y-r, drawn as L coils of 4 segments each,
    // so ddr is the drop per segment. With cy=160 at phase 0: dr=154 and ddr is about 2.57.
    dr = y-r;
    ddr = dr/(4*L);
    
    y1 = (int)(dr+0.0);
    ddr = dr/(4*L);
    
    Graphics screen;
    screen = buffer.getGraphics();
    screen.setColor(Color.white);
    screen.clipRect(0,0,size.width,size.height);
    screen.fillRect(0,0,size.width,size.height);
      /*ばね*/
    screen.setColor(Color.yellow);
    screen.fillRect(0,cy-rc-25,wx0,rc*2+35);
    screen.setColor(Color.black);
    screen.drawLine(0,cy,wx0,cy);
    screen.setColor(cb);
    // Each coil goes out by r to the left, back to the centre, out by r to the right and back, so
    // the last point 4L*ddr lands exactly on the block.
    for(i=0; i<L; i++){
      screen.drawLine(wx+s/2,(int)(4*i*ddr),wx+s/2-r,(int)((4*i+1)*ddr));
      screen.drawLine(wx+s/2-r,(int)((4*i+1)*ddr),wx+s/2,(int)((4*i+2)*ddr));
      screen.drawLine(wx+s/2,(int)((4*i+2)*ddr),wx+s/2+r,(int)((4*i+3)*ddr));
      screen.drawLine(wx+s/2+r,(int)((4*i+3)*ddr),wx+s/2,(int)((4*i+4)*ddr));
    }
    screen.setColor(Color.black);
    screen.fillRect(wx+s/2-r,y-r,2*r,2*r);
    screen.fillRect(wx0+2,y-r,2,2*r);
      /*円*/
    screen.setColor(Color.cyan);
    screen.fillRect(wx0,0,2,size.height);
    screen.drawOval(cx-rc,cy-rc,2*rc,2*rc);
    screen.drawLine(wx0+2,cy,size.width,cy);
    screen.drawLine(cx,cy,x,y);
      /*影*/
    screen.setColor(Color.darkGray);
    screen.fillRect(wx0+2,0,size.width-wx0,cy-rc-25);
    screen.fillRect(wx0+2,cy+rc+10,size.width-wx0,size.height-cy-rc-10);
  
      screen.setColor(Color.lightGray);
    // A horizontal bar from the divider to the rotating point at the block's height, linking the
    // point to the block.
    screen.fillRect(wx0+4,y-r,x-wx0-4,2*r);

    screen.setColor(Color.blue);
    screen.fillOval(x-r,y-r,2*r,2*r);
    screen.drawLine(wx,y,wx+s/2-r,y);
    screen.drawString("Initial Phase="+i0,100,20);
    screen.drawString("Spring Constant k="+ks,100,30);

    // When be is 1, the whole right panel is covered in dark grey, hiding the circle and the bar;
    // Beam on sets be to 0.
    if(be == 1){                                 // Beam on/off
      screen.setColor(Color.darkGray);
      screen.fillRect(wx0+2,0,size.width-wx0,size.height);
    }

    // Plots past heights leftward at one degree of phase per pixel. The dot at px uses phase
    // k*(px-wx+phi)+i0, so px=wx matches the block now, and wx-d shows the height d degrees
    // earlier.
    for(px=wx; px>=0; px -= 2*pr){
      py = (int)(cy-rc*Math.sin(6.2831852*(k*(px-wx+phi)+i0)/360.0));
      screen.setColor(Color.blue);
      screen.fillOval(px-pr,py-pr,2*pr,2*pr);
    }
    // Since b equals phi, the phase at px=wx-b is exactly i0, the start of the motion; the time
    // axis is drawn there and the trace to its left is blanked. The axis is skipped once it has
    // scrolled past the left edge.
    if(wx-b >=0){
    screen.setColor(Color.white);
    screen.fillRect(0,cy-rc-25,wx-20-b,rc*2+35);
    screen.setColor(Color.yellow);
    screen.fillRect(wx-20-b,cy-rc-25,20,rc*2+35);
    screen.setColor(Color.black);
    screen.drawLine(wx-b,cy-rc-20,wx-b,cy+rc+8);
    screen.drawString("0",wx-b-8,cy+8);
    screen.drawString("y",wx-b-8,cy-rc-17);
    }
    screen.dispose();
  }

  //Move
  void move(){
    // go is 0 or 1, so the phase advances t=4 degrees per frame only after Start.
    ds = (go)*t;
    phi += ds;
    b += ds;
  }
  public void start(){
    if(thread == null){
      thread = new Thread(this);
      thread.start();
    }
  }
  public void actionPerformed(ActionEvent e){
    String c = e.getActionCommand();  
    //Beam set
    if("Beam on".equals(c)){
      be = 0;
    }
    // Each initial-phase button sets i0 in degrees and resets phi, b and go, so the motion
    // restarts halted from the new phase.
    if("InitialPhase=0".equals(c)){
      phi = 0;
      i0 = 0;
      go = 0;
      b = 0;
    }
    if("I.P.=pi/2".equals(c)){
      i0 = 90;
      phi = 0;
      go = 0;
      b = 0;
    }
    if("I.P.=pi".equals(c)){
      i0 = 180;
      phi = 0;
      go = 0;
      b = 0;
    }
    if("I.P.=-pi/2".equals(c)){
      i0 = -90;
      phi = 0;
      go = 0;
      b = 0;
    }
    if("k=1".equals(c)){
      go = 0;
      k = 1;
      ks = 1;
      b = 0;
      phi = 0;
      cb = Color.blue;
    }
    // This button sets k=2, so the phase advances twice as fast, while ks=4 is what gets
    // displayed; the motion is halted and reset, but i0 is kept.
    if("k=4".equals(c)){
      go = 0;
      phi = 0;
      k = 2;
      ks = 4;
      b = 0;
      cb = Color.red;
    }
    if("Start".equals(c)){
      go = 1;
    }
    if("Stop".equals(c)){
      go = 0;
    }

    if("Beam off".equals(c)){
      be = 1;
    }
  }
 
  //Run
  public void run(){
    // Interrupting the thread only ends the current sleep, which is caught; the loop exits when it
    // next sees that stop has set the field to null.
    while(thread!= null){
      move();
      BufferIn();
      repaint();
      try{
        Thread.sleep(20);
      }catch (InterruptedException e){
      }
    }
  }
  //Repaint&Update
  public void update(Graphics g){
    // Skips the default background clear; the buffer covers the whole area, so only the copy is
    // needed.
    paint(g);
  }
  public void paint(Graphics g){
    g.drawImage(buffer, 0, 0, this);
  }
  //Stop
  public void stop(){
    if(thread != null){
        thread.interrupt();
        thread = null;
      }
    }
}
