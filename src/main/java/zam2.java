/*
 * Animates thirty balls in an applet: a large red leader at index 0 and small followers that
 * bounce off the borders and off each other, and turn gradually toward the leader. A background
 * thread repeats move, drawToBuffer and repaint every 20 ms. paint only copies the off-screen
 * buffer, and update calls it without clearing the screen first. The loop counters i and j are
 * fields shared by init, move and drawToBuffer.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class zam2 extends Applet implements Runnable {
  Thread    th;
  int    n=30;
  int    k=1;

  int     x[]=new int[n],y[]=new int [n],dx[]=new int [n],dy[]=new int [n];
  int     r[]=new int [n];
  int    i,j;
  int     red,green,blue;
  /**
   * l is each ball's step length in pixels; tail counts moves and drives the wiggle of the drawn
   * tail.
   */
  int     l[]=new int[n],tail[]=new int [n];
  /**
   * ang1 is each ball's heading in radians, dang the turn toward ball 0, and ang2 and ang3 the
   * directions of the two tail segments.
   */
  double  ang1[]=new double[n],ang2[]=new double[n],ang3[]=new double[n],dang[]=new double[n];
  
  Image     buffer;
  Dimension   d;
  Graphics    g;
  public void init() { 
    d = size();

    buffer = createImage(d.width,d.height);
    for(i=0;i<n;i++){
     red=255;green=0;blue=0;r[i]=2;r[0]=10;
     // Random positions lie in [0, width-2r), so each ball's bounding box starts inside the
     // applet.
     x[i]=(int)(Math.random()*(d.width-2*r[i])); 
     y[i]=(int)(Math.random()*(d.height-2*r[i])); 
     x[0]=(d.width-2*r[i])/2; y[0]=(d.height-2*r[i])/2;
     ang1[i]=6.28*Math.random();
     // Ball 0 has heading 0.6 and length 3, so the first move gives dx=(int)(3*cos 0.6)=2 and
     // dy=(int)(3*sin 0.6)=1.
     ang1[0]=0.6;
     l[i]=2+(int)(Math.random()*5.);l[0]=3;
     tail[i]=(int)(Math.random()*10); 
     // The int cast truncates toward zero, so a short step at a steep angle can give a zero
     // component.
     dx[i]=(int)(l[i]*Math.cos(ang1[i]));
     dy[i]=(int)(l[i]*Math.sin(ang1[i]));
     dx[0]=1+0*(int)(2*Math.cos(ang1[i]));
     dy[0]=1+0*(int)(2*Math.sin(ang1[i]));
    }
  }
  void drawToBuffer() {
    Graphics off_g = buffer.getGraphics();

    Color col = new Color(red,green,blue);
    off_g.setColor(Color.black);
    off_g.clipRect(0, 0, d.width, d.height);
    off_g.fillRect(0,0,d.width,d.height);
    for(i=0;i<n;i++){
    // Colour is set only for balls 0 and 1; every later ball reuses the cyan set for ball 1
    // earlier in the same frame.
    if(i==0) off_g.setColor(Color.red);
    else if(i==1)   off_g.setColor(Color.cyan);
    off_g.fillOval(x[i],y[i],2*r[i],2*r[i]);
    // The tail points roughly opposite the heading (ang1 plus about pi). Its offset oscillates as
    // tail grows on each move.
    ang2[i]=ang1[i]+3.14+0.6*Math.sin(0.1*l[i]*tail[i]);
    ang3[i]=ang1[i]+3.14-0.3*Math.cos(0.1*l[i]*tail[i]);
    if(i!=0) {
    // The tail starts at the ball's centre (x+r, y+r): a 10 px segment along ang2, then a 6 px
    // segment along ang3 from its end.
    off_g.drawLine(x[i]+r[i],y[i]+r[i],x[i]+r[i]+(int)(10*Math.cos(ang2[i])),y[i]+r[i]+(int)(10*Math.sin(ang2[i])));
    off_g.drawLine(x[i]+r[i]+(int)(10*Math.cos(ang2[i])),y[i]+r[i]+(int)(10*Math.sin(ang2[i])),x[i]+r[i]+(int)(10*Math.cos(ang2[i]))+(int)(6*Math.cos(ang3[i])),y[i]+r[i]+(int)(10*Math.sin(ang2[i]))+(int)(6*Math.sin(ang3[i])));
    }
    }
    off_g.dispose();
}
  void move() {

  // Pre-move positions and steps let the collision test see whether a pair is closing in, and the
  // bounce uses the old velocities.
  int oldx[]=new int [n],oldy[]=new int [n],oldop[]=new int [n],oldbp[]=new int [n];

  for(i=0;i<n;i++){
  tail[i]=tail[i]+1;
  oldx[i]=x[i];oldy[i]=y[i]; oldop[i]=dx[i];oldbp[i]=dy[i];
  x[i]=x[i]+dx[i];
  y[i]=y[i]+dy[i];
  // A vertical wall mirrors the heading to pi minus theta, and a horizontal wall negates it;
  // clamping keeps the ball on screen.
  if(x[i]<=0){ x[i]=0;ang1[i]=3.14-ang1[i];}//border
  if(x[i]>=d.width-2*r[i] ){  x[i]=d.width-2*r[i] ; ang1[i]=3.14-ang1[i]; }
  if(y[i]<=0){  y[i]=0; ang1[i]=-ang1[i]; }
  if(y[i]>=d.height-2*r[i] ){ y[i]=d.height-2*r[i]; ang1[i]=-ang1[i];  }
  // The step is rebuilt from the heading; collision and steering changes below take effect only on
  // the next move.
  dx[i]=(int)(l[i]*Math.cos(ang1[i]));
  dy[i]=(int)(l[i]*Math.sin(ang1[i]));
  }      

  // collisions between balls that are approaching each other
  for(i=0;i<n;i++){
  for(j=0;j<n;j++){
   // Adding r[j]-r[i] to the difference of top-left corners gives the offset between centres.
   int relX=x[j]-x[i]+r[j]-r[i];
   int oldRelX=oldx[j]-oldx[i]+r[j]-r[i];
   int relY=y[j]-y[i]+r[j]-r[i];
   int oldRelY=oldy[j]-oldy[i]+r[j]-r[i];
   int distSq=relX*relX+relY*relY;
   // A bounce needs distinct centres, overlapping circles and a distance that shrank since the
   // last step, so pairs already separating are skipped.
   if(distSq!=0&&distSq<=(r[i]+r[j])*(r[i]+r[j])&&j!=i&&distSq<oldRelX*oldRelX+oldRelY*oldRelY ){    
   // Squared radii weight the two balls. Only ball i's heading changes here; j gets its turn when
   // the outer loop reaches it.
   float k1=(float)(r[i]*r[i]-r[j]*r[j])/(r[i]*r[i]+r[j]*r[j]);
   float k2=2.0f*r[j]*r[j]/(r[i]*r[i]+r[j]*r[j]);
   float u=(relX*oldbp[i])-(relY*oldop[i]);
   float v=k1*(relX*oldop[i]+relY*oldbp[i])+k2*(relX*oldop[j]+relY*oldbp[j]);
   float sinPart=(relX*v-relY*u)/distSq;
   float cosPart=(relY*v+relX*u)/distSq;
   float sinRounded,cosRounded;
   // Values are rounded away from zero before atan2 turns them into the new heading.
   if(sinPart>0){sinRounded=(float)(sinPart+0.4999996);}
   else {sinRounded=(float)(sinPart-0.4999996);}
   if(cosPart>0){cosRounded=(float)(cosPart+0.4999995);}
   else {cosRounded=(float)(cosPart-0.4999995);}
   ang1[i]=Math.atan2(sinRounded,cosRounded);  }    
   }
  }

   // every other ball slowly turns toward ball 0
   for(j=1;j<n;j++)    {
   int relX=x[0]-x[j]+r[0]-r[j];
   int oldRelX=oldx[0]-oldx[j]+r[0]-r[j];
   int relY=y[0]-y[j]+r[0]-r[j];
   int oldRelY=oldy[0]-oldy[j]+r[0]-r[j];
   dang[j]=Math.atan2(relY,relX);
   // The bearing to ball 0 minus the heading is wrapped into about (-pi, pi]. A gap of 0.8 rad
   // then turns the ball 0.02 rad per move.
   dang[j]=dang[j]-ang1[j];
   if(dang[j]>3.141){ dang[j]=dang[j]-6.282;}
   if(dang[j]<-3.141){ dang[j]=dang[j]+6.282;}
   ang1[j]=ang1[j]+ dang[j]/40;
 }

  }
  public void start() {
    if (th == null) {
      th = new Thread(this);
      th.start();
    }
  }
  public void run() {
    // stop sets th to null, which ends this loop.
    while(th != null) {
      move();
      drawToBuffer();
      repaint();
      try { Thread.sleep(20); } 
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
