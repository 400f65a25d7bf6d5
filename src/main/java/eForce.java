/*
 * Animates electric field lines between two point charges inside an applet. The init method places
 * n+1 start points on a tiny half circle around the first charge. A background thread then repeats
 * two calls: move advances every point a fixed 6 pixels along the combined Coulomb field, and
 * drawToBuffer adds the new segments to an offscreen image that paint copies to the screen. The
 * image is not cleared between steps, so the segments build up into visible lines. The two Choice
 * menus, and dragging the second charge, wipe the image and restart the points. These handlers and
 * the animation share the applet's lock and use the field i as their common loop counter.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class eForce extends Applet implements Runnable {

  /**
   * The animation thread. start creates it only when it is null, and stop sets it back to null,
   * which ends the loop in run.
   */
  Thread th;

  Choice ch1, ch2, ch3;

  Color c1, c2, c3, c4, c5, c6;

  /**
   * m=30 sizes every point array, so n can be at most 29; the largest menu choice sets n=28.
   * (x1,y1) and (x2,y2) are the charge centres in pixels, q1 and q2 are the charges, qr1 and qr2
   * are the dot diameters, and k scales the field.
   */
  int m=30, i, j, n, b, qr1, qr2, stp, q1, q2, x1, x2, y1, y2, k;

  /**
   * These hold the current point of each field line; dx and dy hold its last 6-pixel step, which
   * drawToBuffer draws starting at that point.
   */
  double x[]=new double[m], y[]=new double[m], oldx[]=new double[m], 
    oldy[]=new double[m], a, dx[]=new double[m], dy[]=new double[m];

  /**
   * mouseDown sets this and mouseUp clears it; dragging moves the second charge only while it is
   * set.
   */
  boolean flag = false;

  /**
   * The offscreen image where segments accumulate. Only init, mouseDrag and action clear it.
   */
  Image buffer;

  Dimension d;


public void init(){
  d = size();

  buffer = createImage(d.width, d.height);
  Graphics bg = buffer.getGraphics();
  bg.setColor(Color.black);
  bg.clipRect(0,0,d.width,d.height);
  bg.fillRect(0,0,d.width,d.height);

  n=4; b=10;
  c1=new Color(255,0,0); c2=new Color(0,0,255); c3=new Color(255,0,255); 
  q1=1; q2=-1;
  k=500000;
  // The charges sit at one third and two thirds of the width, on the horizontal centre line.
  x1=d.width/3; y1=d.height/2;
  x2=2*d.width/3; y2=d.height/2;
  a=0.1;
  qr1=10; qr2=10;
  i=0;
  // Start points lie on a half circle of radius a=0.1 around charge 1, at angles pi*i/n for
  // i=0..n. For n=4 that gives 0, 45, 90, 135 and 180 degrees.
  while(i<=n){
      x[i]=x1+a*Math.cos(3.1416*i/n);
      y[i]=y1+a*Math.sin(3.1416*i/n);
      oldx[i]=x[i]; oldy[i]=y[i];
      i=i+1;
  }
  setLayout(new BorderLayout());
  
  Container p1 = new Panel();
  Container p2 = new Panel();
    
  p1.setLayout(new FlowLayout());

  // Each entry's number is twice the n that action sets for it; for example, "n=8" sets n=4.
  p1.add(ch1=new Choice());
  ch1.addItem("n=8");
  ch1.addItem("n=14");
  ch1.addItem("n=28");
  ch1.addItem("n=56");
  
  
  p1.add(ch2=new Choice());
  ch2.addItem("q1=+1,q2=-1");
  ch2.addItem("q1=+2,q2=-1");
  ch2.addItem("q1=+3,q2=-1");
  ch2.addItem("q1=+10,q2=-1");
  ch2.addItem("q1=+1,q2=-2");
  ch2.addItem("q1=+1,q2=-3");
  ch2.addItem("q1=+1,q2=+1");

  
  add("South", p1);
  
}


/**
 * Adds one segment per line to the buffer without clearing it. It redraws both charges after every
 * segment so that the lines never cover them.
 */
synchronized void drawToBuffer() {
      Graphics bg = buffer.getGraphics();
      
      setBackground(Color.black);
      bg.setColor(c1);
      bg.fillOval(x1-qr1/2,y1-qr1/2,qr1,qr1);
      bg.setColor(c2);
      bg.fillOval(x2-qr2/2,y2-qr2/2,qr2,qr2);
      
      i=0;
      while (i<=n){
         // each segment is drawn once more, mirrored about the bottom edge
         bg.setColor(c3);
         bg.drawLine((int) x[i], (int) y[i],(int) (x[i]+dx[i]), (int) (y[i]+dy[i]));
         bg.drawLine((int) x[i], d.height-(int) y[i],(int) (x[i]+dx[i]), d.height-(int) (y[i]+dy[i]));
         bg.setColor(c1);
         bg.fillOval(x1-qr1/2,y1-qr1/2,qr1,qr1);
         bg.setColor(c2);
         bg.fillOval(x2-qr2/2,y2-qr2/2,qr2,qr2);
         if(b==1){
           // like charges: mirror the lines onto the second charge
           bg.setColor(c3);
           // x2+x1-x reflects a point across the vertical line midway between the charges. With
           // x1=100 and x2=200, a point at x=110 is drawn at 190.
           bg.drawLine(x2+x1-(int) x[i], (int) y[i],x2+x1-(int) (x[i]+dx[i]), (int) (y[i]+dy[i]));
           bg.drawLine(x2+x1-(int) x[i], d.height-(int) y[i],x2+x1-(int) (x[i]+dx[i]), d.height-(int) (y[i]+dy[i]));
         }
         
         i=i+1;
        }
      bg.dispose();
}


/**
 * Moves every line's point by exactly 6 pixels along the direction of the combined field of both
 * charges; the field's strength does not affect the step length.
 */
synchronized void move() {

   double ax[]=new double[m], ay[]=new double[m], axr0[]=new double[m], 
   axr2[]=new double[m], r0[]=new double[m],
   r2[]=new double[m];
   double ar0[]=new double[m], ar2[]=new double[m];

   i=0;
   while(i<=n){

     // Squared distances are clamped to at least 1, so none of the divisions below can divide by
     // zero. The start points are only 0.1 from charge 1, so their first step uses ar0=1.
     ar0[i]=(x[i]-x1)*(x[i]-x1)+(y[i]-y1)*(y[i]-y1);
     if(ar0[i]<1) { ar0[i]=1;}
     r0[i]=Math.sqrt(ar0[i]);
     ar2[i]=(x[i]-x2)*(x[i]-x2)+(y[i]-y2)*(y[i]-y2);
     if(ar2[i]<1) { ar2[i]=1;}
     r2[i]=Math.sqrt(ar2[i]);

     // field of both charges, then a step of length 6 along it
     axr0[i]=k*q1/ar0[i];
     axr2[i]=k*q2/ar2[i];
     // Worked example with x1=100, x2=200 and point 0 at (100.1, y1). The first term is
     // 500000*1/1*0.1/1=50000, and the second is about -500000/9980*(-1)=+50. So ax is about 50050
     // and ay=0, giving dx=6 and dy=0, straight away from charge 1.
     ax[i]=axr0[i]*(x[i]-x1)/r0[i]+axr2[i]*(x[i]-x2)/r2[i];
     ay[i]=axr0[i]*(y[i]-y1)/r0[i]+axr2[i]*(y[i]-y2)/r2[i];
     dx[i]=6*ax[i]/Math.sqrt(ax[i]*ax[i]+ay[i]*ay[i]);
     dy[i]=6*ay[i]/Math.sqrt(ax[i]*ax[i]+ay[i]*ay[i]);
     // a line that has reached the second charge stops there
     if(r2[i]<10) {x[i]=x[i]-dx[i]; y[i]=y[i]-dy[i];}
     // Together with the subtraction above, this leaves the point in place once it is within 10
     // pixels of charge 2. dx and dy keep their step, so the same segment is drawn again each
     // frame.
     x[i]=x[i]+dx[i]; y[i]=y[i]+dy[i];
     // Runs on every pass and puts y[n] back on the horizontal through charge 1, after that line's
     // step as well.
     y[n]=y1;
     i=i+1; 

  }
}




    /**
     * Starts one animation thread; calling it again while th is set does nothing.
     */
    public void start () {

      if(th==null){
         th=new Thread(this);
         th.start();
      }
    }

    public synchronized boolean mouseDown(Event e, int x, int y) {
      // A drag counts only if it begins more than 10 pixels right of charge 1 and more than 10
      // pixels inside the right edge.
      if(x>x1+10 && x<d.width-10) { flag=true;} 
      return true;
    }


    /**
     * Each drag event wipes the buffer, returns every point to the half circle around charge 1,
     * and moves charge 2 horizontally to the pointer; y2 stays unchanged.
     */
    public synchronized boolean mouseDrag(Event e, int x, int y) {
      if(flag){
        setBackground(Color.black);
        Graphics bg = buffer.getGraphics();
        bg.setColor(Color.black);
        bg.clipRect(0,0,d.width,d.height);
        bg.fillRect(0,0,d.width,d.height);
        i=0;
       while(i<=n){
           this.x[i]=x1+a*Math.cos(3.14*i/n);
           this.y[i]=y1+a*Math.sin(3.14*i/n);
           i=i+1;
        }
        // Keeps charge 2 at least 20 pixels to the right of charge 1.
        if(x < x1+20) {x=x1+20;}
        this.x2=x;

        repaint();
      }
      return true;
    }

    public synchronized boolean mouseUp(Event e, int x, int y) {
       flag=false;
       return true;
    }
    
    
    /**
     * Any Choice selection clears the buffer and restarts the lines. The start points are placed
     * once with the old n, then again with the new n if the line-count menu changed it.
     */
    public synchronized boolean action(Event e, Object arg) {
      if (e.target instanceof Choice) {

      Choice c=(Choice)e.target;
      Graphics bg = buffer.getGraphics();
      bg.setColor(Color.black);
      bg.clipRect(0,0,d.width,d.height);
      bg.fillRect(0,0,d.width,d.height);
      bg.setColor(c1);

      setBackground(Color.black);
      
      i=0;
      while(i<=n){
          x[i]=x1+a*Math.cos(3.14*i/n);
          y[i]=y1+a*Math.sin(3.14*i/n);
          i=i+1; 
      }

      if("n=8".equals(c.getSelectedItem())){
         n=4;
         i=0;
         while(i<=n){
             x[i]=x1+a*Math.cos(3.14*i/n);
             y[i]=y1+a*Math.sin(3.14*i/n);
             i=i+1;
         }
      }


       if("n=14".equals(c.getSelectedItem())){
         n=7;
         i=0;
         while(i<=n){
             x[i]=x1+a*Math.cos(3.14*i/n);
             y[i]=y1+a*Math.sin(3.14*i/n);
             i=i+1;
         }
      }
 
      if("n=28".equals(c.getSelectedItem())){
         n=14;
         i=0;
         while(i<=n){
             x[i]=x1+a*Math.cos(3.14*i/n);
             y[i]=y1+a*Math.sin(3.14*i/n);
             i=i+1;
         }
      }
      if("n=56".equals(c.getSelectedItem())){
         n=28;
         i=0;
         while(i<=n){
             x[i]=x1+a*Math.cos(3.14*i/n);
             y[i]=y1+a*Math.sin(3.14*i/n);
             i=i+1;
         }
      }
          
     
      // The charge presets also set the dot sizes. b=10 turns mirroring off; only the like-charge
      // preset sets b=1, and it also colours charge 2 the same as charge 1.
      if("q1=+1,q2=-1".equals(c.getSelectedItem())){
      qr1=10; qr2=10; b=10;
      c2=new Color(0,0,255);
      q1=1; q2=-1;
      }

      if("q1=+1,q2=-2".equals(c.getSelectedItem())){
      qr1=10; qr2=15; b=10;
      c2=new Color(0,0,255);
      q1=1; q2=-2;
      }
      
      if("q1=+1,q2=-3".equals(c.getSelectedItem())){
      qr1=10; qr2=20; b=10;
      c2=new Color(0,0,255);
      q1=1; q2=-3;
      }
      
      if("q1=+2,q2=-1".equals(c.getSelectedItem())){
      qr1=15; qr2=10; b=10;
      c2=new Color(0,0,255);
      q1=2; q2=-1;
      }

      if("q1=+3,q2=-1".equals(c.getSelectedItem())){
      qr1=20; qr2=10; b=10;
      c2=new Color(0,0,255);
      q1=3; q2=-1;
      }
      
      if("q1=+10,q2=-1".equals(c.getSelectedItem())){
      qr1=25; qr2=10; b=10;
      c2=new Color(0,0,255);
      q1=10; q2=-1;
      }

      if("q1=+1,q2=+1".equals(c.getSelectedItem())){
      b=1; qr1=10; qr2=10;
      c2=new Color(255,0,0);
      q1=1; q2=1;
      }
      
      repaint();

     }
     
  
     
     // Sleeps 100 ms on every action event while holding the applet's lock, so move and
     // drawToBuffer must wait during that time.
     try {
	    th.sleep(100);
        } catch (InterruptedException ex) { }
     
     
     return true;

     }

    /**
     * Repeats move, drawToBuffer and repaint about every 100 ms until stop sets th to null.
     * Because move runs first, each segment is drawn from the point just reached.
     */
    public void run() {

      while (th != null) {

       move();

       drawToBuffer();

       repaint();

       if(stp==1){ th.stop();}

       try {
	    th.sleep(100);
        } catch (InterruptedException ex) { }

       }
   }

   /**
    * Calls paint without clearing the screen first; the buffer covers the whole area, which avoids
    * flicker.
    */
   public void update(Graphics g) {
        paint(g);
   }

    public void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, this);
    }

    /**
     * Interrupts any sleep in progress and clears th, so the loop in run ends at its next check.
     */
    public void stop () {
       if (th != null) {
            th.interrupt();
            th = null;
      }
    }

};
