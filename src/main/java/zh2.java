/*
 * Animates a light ray crossing a horizontal boundary to show refraction and total internal
 * reflection for a chosen index ratio n12. A thread calls move, drawToBuffer and repaint every 150
 * ms. move adds flag degrees to the incidence angle and computes the ray end points, and
 * drawToBuffer paints them into an off-screen image that paint copies. The buttons set n12 and
 * restart the sweep, or set flag to pause and resume.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class zh2 extends Applet implements Runnable {

  Thread    th;
  int    ax,ay,bx,by,cx,cy,dx,dy,r;
  double    ang1,ang2;
  int    dp,flag;
  /**
   * The critical angle is asin(1/n12), about 48.8 degrees for 1.33.
   */
  double    n12=1.33,pi;
 
  Image     buffer;
  Dimension   d;
  Graphics    g;
 
  public void init() {
    flag=1;
    d = getSize();

    buffer = createImage(d.width,d.height);

    ax=5;
    ay=d.height-5;
    r=300;
    by=d.height/2;
    // The ray starts near the bottom-left corner and drops dp pixels to meet the boundary at by,
    // half the height.
    dp=d.height/2-5;

    pi=3.1416;

    setLayout(new BorderLayout());
    Panel p1=new Panel();
    p1.setLayout(new GridLayout(5,1));

    p1.add( new Button("n=1.33"));
    p1.add( new Button("n=1.6"));
    p1.add( new Button("n=2.3"));
    p1.add( new Button("Start"));
    p1.add( new Button("Stop"));
    add("East", p1);
  }
 
  void drawToBuffer() {
    Graphics off_g = buffer.getGraphics();
    // The background is cleared only at the start of a sweep, so rays from later frames build up
    // into a fan.
    if(ang1<1.1){
    off_g.setColor(Color.white);
    off_g.fillRect(0,0,d.width,d.height);
    off_g.setColor(Color.cyan);
    off_g.fillRect(0,d.height/2,d.width,d.height);
    }
    // Only odd whole degrees are drawn, so every second frame adds a ray.
    if((int)ang1%2==1){
    off_g.setColor(Color.blue);
    off_g.drawLine(ax,ay,bx,by);
    off_g.setColor(Color.yellow);
    off_g.fillOval(ax-2, ay-2, 4,4);
    // Below the critical angle, the refracted ray goes up and the reflected ray is drawn in white.
    if(ang2 <Math.asin(1/n12)||ang2>2*pi-Math.asin(1/n12)){
    off_g.setColor(Color.blue);
    off_g.drawLine(bx,by,cx,cy);
    off_g.setColor(Color.white);
    off_g.drawLine(bx,by,dx,dy);
    off_g.setColor(Color.blue);
    }
    // Past the critical angle, the reflected ray is drawn in blue with a total-reflection label.
    if(ang2> Math.asin(1/n12)){ 
    off_g.setColor(Color.blue); 
    off_g.drawLine(bx,by,dx,dy); 
    off_g.setColor(Color.red); 
   off_g.drawString("全反射",d.width/2+10,ay-20); }
    }
    off_g.dispose();
  }

  void move() {
      ang1+=flag; 
      ang2=pi*ang1/180;
      // Past 5*pi/13 (about 69 degrees) the sweep restarts at zero, which makes the next draw
      // clear the picture.
      if(ang2 > 5*pi/13) { ang2=0;ang1=0; }

      // For example, at 45 degrees tan is 1, so bx = ax + dp.
      bx=(int)(ax+dp*Math.tan(ang2));
      // The refracted direction comes from Snell's law, asin(n12 sin theta), and is drawn only
      // below the critical angle.
      cx=(int)(bx+r*Math.sin(Math.asin(n12*Math.sin(ang2))));
      cy=(int)(by-r*Math.cos(Math.asin(n12*Math.sin(ang2))));
      dx=(int)(bx+r*Math.sin(ang2));
      dy=(int)(by+r*Math.cos(ang2));
  }
 
  public void start() {
    if (th == null) {
      th = new Thread(this);
      th.start();
    }
  }
 
  public boolean action(Event evt ,Object arg) {
   if (evt.target instanceof Button){
   // Choosing an index resets the angle, so the next draw starts a fresh sweep.
   if("n=1.33".equals(arg)){n12=1.33; ang1=0; ang2=0;}
   if("n=1.6".equals(arg)){n12=1.6; ang1=0; ang2=0;}
   if("n=2.3".equals(arg)){n12=2.3; ang1=0; ang2=0;}
   if("Start".equals(arg)){ flag=1; }
   if("Stop".equals(arg)){ flag=0;}
   return true;
   }
  return true;
  }  

  public void run() {
    while(th != null) {
      move();
      drawToBuffer();
      repaint();
      try { Thread.sleep(150); } 
      catch (InterruptedException e) { }
    }
  }

  public void update(Graphics g) {
    paint(g);
  }
  
  public void paint(Graphics g) { 
    g.drawImage(buffer, 0, 0, this);
  }

  public void stop() {
    if (th != null) {
      th.interrupt();
      th = null;
    }
  }

}
