/*
 * Animates a ball of radius r that starts at the left rim of a circular bowl and rolls along the
 * arc under gravity. It leaves the arc at the angle picked by a button, flies, and bounces on a
 * floor with restitution k. A background thread calls move, drawToBuffer and repaint every 30 ms,
 * and paint only copies the offscreen buffer. The button handler in action sets the shared fields:
 * f1 gates motion, f2 asks for one full background redraw, and strobo=1 keeps old ball images so a
 * trail builds up.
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

public class energy extends Applet implements Runnable { 
  Thread th;   
  double pa,x,y,dx,dy,v1,v2,u1,u2,vx1,vx2,ux1,ux2,v,uu,vv; 
  /**
   * f1 multiplies every step in move, so 0 freezes the ball; f2 triggers a single background draw
   * in drawToBuffer.
   */
  int r,sx,sy,sr,i,l,f1,f2,f3,strobo,kaku,wa,ha,n=4;
  double ang, k;
  Image buffer; 
  Dimension d; 
  Color aa=Color.blue;
  Color bb=Color.orange;
  Color cc=Color.blue;

   public void init() {
    d=size();
    k=1;
    f1=0;f2=1;f3=1;
    wa=25;ha=50;
    // ang is in radians and kaku is the same angle in degrees for display, so the handlers always
    // set them together.
    r=4;ang=1.0472;kaku=60;
    // The bowl's center (sx, sy) is (175, 54) with radius 150, so its left rim is at x=25 and the
    // floor fill starts at y=204.
    sr=150;sx=wa+sr;sy=r+ha;l=0;v=60;
    pa=1.2;
    buffer = createImage(d.width,d.height); 
    // The start point (28, 54) is 147 from the center, so with r=4 the ball already touches the
    // arc.
    x=wa+r-1;y=r+ha;dx=0;dy=0;
    setLayout(new BorderLayout());
    Panel panel2 = new Panel();
    panel2.setLayout(new GridLayout(1,12));
    panel2.add(new Button("angle=0"));
    panel2.add(new Button("angle=30"));
    panel2.add(new Button("angle=45"));
    panel2.add(new Button("angle=60"));
    panel2.add(new Button("angle=90"));
    panel2.add(new Button("e=1"));
    panel2.add(new Button("e=0.8"));
    panel2.add(new Button("e=0.5"));
    panel2.add(new Button("e=0"));
    panel2.add(new Button("Start"));
    panel2.add(new Button("Strobo"));
    panel2.add(new Button("Stop"));
    add("South",panel2);
  } 

  void drawToBuffer() { 
    Graphics g = buffer.getGraphics(); 
    // Runs once after f2 is set and then clears it; in strobo mode this is the only background
    // draw, so later balls pile up on it.
    if(f2==1){
      g.setColor(Color.white);
      g.clipRect(0,0,d.width,d.height);
      g.fillRect(0,0,d.width,d.height);
      g.setColor(bb);
      // Orange fills everything left of the arc's exit point plus the floor, and the white oval
      // then carves the bowl out of it.
      g.fillRect(0,r+ha,wa+sr+(int)(sr*Math.sin(ang))+2,d.height-r-ha);
      g.fillRect(0,r+ha+sr,d.width,d.height-r-ha-sr);
      g.setColor(Color.white);
      g.fillOval(sx-sr,sy-sr,2*sr,2*sr);
      g.setColor(Color.cyan);
      g.drawLine(wa,r+ha,d.width,r+ha);
      g.drawLine(sx,sy,sx,sy+sr);
      g.drawLine(sx,sy,sx+(int)(sr*Math.sin(ang)),sy+(int)(sr*Math.cos(ang)));
      g.setColor(Color.blue);
      g.drawString(" "+kaku,sx+2,sy+30);
      g.drawString("e="+k,wa+2*sr+200,sy+sr+20);
      f2=0;
    }
    // Outside strobo mode the whole scene is redrawn each frame, which erases the previous ball.
    if(strobo!=1){
      g.setColor(Color.white);
      g.clipRect(0,0,d.width,d.height);
      g.fillRect(0,0,d.width,d.height);
      g.setColor(bb);
      g.fillRect(0,r+ha,wa+sr+(int)(sr*Math.sin(ang))+2,d.height-r-ha);
      g.fillRect(0,r+ha+sr,d.width,d.height-r-ha-sr);
      g.setColor(Color.white);
      g.fillOval(sx-sr,sy-sr,2*sr,2*sr);
      g.setColor(Color.cyan);
      g.drawLine(wa,r+ha,d.width,r+ha);//地面
      g.drawLine(sx,sy,sx,sy+sr);//円筒座標の線
      g.drawLine(sx,sy,sx+(int)(sr*Math.sin(ang)),sy+(int)(sr*Math.cos(ang)));//円筒座標の線2
      g.setColor(Color.blue);
      g.drawString(" "+kaku,sx+2,sy+30);
      g.drawString("e="+k,wa+2*sr+200,sy+sr+20);
    }
    g.setColor(Color.blue);
    g.fillOval((int)(x-r),(int)(y-r),2*r,2*r);
    g.dispose();
   } 

   void move(){
    // Gravity adds pa=1.2 to dy per frame; with f1=0 neither velocity nor position changes.
    dy+=pa*f1;
    x+=dx*f1;
    y+=dy*f1;/*空間*/
    // At 60° the arc ends at x=175+129=304, so only a ball right of that and below y=200 hits the
    // floor.
    if(y>sr+ha&&x>wa+sr+(int)(sr*Math.sin(ang))){/*x,yは1フレーム前の値*/
      double h=y-sr-ha;
      y=sr+ha;
      // dy is reversed and scaled by k, less a correction built from the penetration depth h; the
      // expression divides by dy.
      dy=-k*dy-(Math.sqrt(dy*dy+((dy+pa)*(dy+pa)-dy*dy)*(dy-h)/dy)-dy); 
    } 
    double h1=sx-x;
    double h2=y-sy;
    double h3=Math.sqrt(h1*h1+h2*h2);
    // Arc contact: the ball's outer edge has passed radius sr while it is still left of the exit
    // point.
    if(h3+r>sr&&x<wa+sr+(int)(sr*Math.sin(ang))){
      // Pulls the ball back along the radius so that its edge sits one pixel inside the arc.
      x=x+(h3-sr+r-1)*h1/h3;
      y=y-(h3-sr+r-1)*h2/h3;
      double vx=dx,vy=dy;
      // uz1 is the velocity along the tangent (h2, h1)/h3, with the x part scaled by 1.0046; uz2
      // is minus the component along the outward normal.
      double uz1=1.0046*vx*h2/h3+vy*h1/h3;/*x1=xcosα+ysinα*/
      double uz2=-1*(vy*h2/h3-vx*h1/h3);/*y1=-xsinα+cosα*/

      // Rebuilding from uz1 and uz2 keeps the tangential part and flips the normal part, so
      // outward motion is turned back along the arc.
      double vz1=uz1*h2/h3-uz2*h1/h3;/*x2=xcosα-y1sinα*/
      double vz2=uz1*h1/h3+uz2*h2/h3;/*y2=x1sinα+y1cosα*/
      dx=vz1;dy=vz2;/*dx,dyは2フレーム後の保留の値*/

    }
  }

  public void start(){
    if(th==null){
      th=new Thread(this);
      th.start();
    }
  }
  
  /**
   * Each angle or e button stops motion, puts the ball back at the rim and redraws the background;
   * Start and Stop fall through to the final return true.
   */
  public boolean action (Event event, Object arg){
    if (event.target instanceof Button){
        
        if("Start".equals(arg)){
          f1=1;f2=1;strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
        }
        if("Stop".equals(arg)){
          // Stop zeroes the velocity but keeps the position, so the ball stays where it was.
          f1=0;f2=0;
          dx=0;dy=0;
        }

        if("angle=0".equals(arg)){
          ang=0;
          f1=0;
          kaku=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }
        if("angle=30".equals(arg)){
          ang=0.5235987;
          kaku=30;
          f1=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }
        if("angle=45".equals(arg)){
          ang=0.7853981;
          kaku=45;
          f1=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }
        if("angle=60".equals(arg)){
          ang=1.0471975;
          kaku=60;
          f1=0;
          f2=1;
          f3=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }
        if("angle=90".equals(arg)){
          ang=1.5707963;
          kaku=90;
          f1=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }
        if("e=1".equals(arg)){
          k=1;
          f1=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }

        if("e=0.8".equals(arg)){
          k=0.8;
          f1=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }
        if("e=0.5".equals(arg)){
          k=0.5;
          f1=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }
        if("e=0".equals(arg)){
          k=0;
          f1=0;
          f2=1;
          strobo=0;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }

        // Strobo starts motion with f2=1 for one background draw, after which frames only add
        // balls.
        if("Strobo".equals(arg)){
          strobo=1;
          f2=1;
          f1=1;
          x=wa+r-1;y=r+ha;dx=0;dy=0;
          repaint();              
          return true;
        }        
        return true;
      }
  // Events that do not come from a button go to the default handler.
  return super.handleEvent(event);
  }

  /**
   * The loop ends when stop() nulls th; move runs before drawing, so each frame shows the updated
   * position.
   */
  public void run(){  
    while(th!=null){  
      move();
      drawToBuffer(); 
      repaint();
      try{
        th.sleep(30);
      }catch (InterruptedException e) {}
    }
  }

  /**
   * Skipping the default clear avoids flicker, since paint covers the whole area from the buffer.
   */
  public void update(Graphics g){
    paint(g);
  }

  public void paint(Graphics g){ 
    g.drawImage(buffer, 0, 0, this); 
  } 

  public void stop(){
    if(th!=null){  
      th.interrupt();  
      th=null; 
    }  
  }  
}
