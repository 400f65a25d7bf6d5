/*
 * Simulates one body orbiting a fixed centre in the plane and animates it with double buffering.
 * Buttons handled in action reset the state through initrk with one of two starting speeds, or
 * switch the animation flags. A background thread started in start repeatedly calls calc, which
 * advances the state by fourth-order Runge-Kutta steps in rk, each stage getting accelerations
 * from acce, then repaints. paint converts positions to screen pixels around pt0.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;

public class Planet03 extends Applet implements Runnable {

  // double buffering
  Graphics g_this, offGraphics;
  Image  offScreen;
  Dimension dim1;
  // background image
  Image imgs;

  /**
   * When stepflag is 1, paint skips clearing the off-screen image, so earlier positions stay
   * visible as a strobe trail.
   */
  int stepflag;
  Color col=new Color(255,255,255);  
  int drawinitflag=1;
  int FONTSIZE1=12;
  int DD=15,dd=3;                   // dd: diameter of the drawn body

  int oldx[]=new int[3]; int oldnv[]=new int[4];
  // screen position of the central body
  Point pt0=new Point(82,97);
  // Runge-Kutta state
  double dt; double time;
  boolean swa=true,swb=true,swc=true,swd=true;
  /**
   * dim and n are the highest coordinate and body indices used by every loop, so dim=1 with n=0
   * means one body in two dimensions; the arrays allow up to 10 bodies and 3 coordinates.
   */
  int dim,n;
  // x: positions, v: velocities, dx: differences, nrm: unit direction vectors
  double x[][]=new double[10][3],v[][]=new double[10][3];
  double dx[][][]=new double[10][10][3],nrm[][][]=new double[10][10][3];
  double pow[][]=new double[10][10];
  // ik, im: Runge-Kutta increments of position and velocity
  double ik[][][]=new double[4][10][3],im[][][]=new double[4][10][3];
  // r: distance between two points, aa: force coefficient, al: distance offset, ap: force exponent
  double r[][]=new double[10][10];
  double aa[][]=new double[10][10],al[][]=new double[10][10];
  double ap[][]=new double[10][10]; double b[]=new double[10],c[]=new double[10];
  // constant external force
  double d[][]=new double[10][3];
  // x0: fixed centre, mass: masses, x1/v1: intermediate Runge-Kutta position and velocity
  double x0[][]=new double[10][3],mass[]=new double[10],x1[][]=new double[10][3];
  double v1[][]=new double[10][3],v2[][]=new double[10][3],vn[][]=new double[10][3];
  double w[][]=new double[10][3],w1[][]=new double[10][3],va[]=new double[10];
  // f: acceleration, coef: Runge-Kutta weights
  double f[][]=new double[10][3],coef[]={1.0,2.0,2.0,1.0};
  /**
   * drawmode 1 makes the run loop step and repaint, and 2 pauses it; drawvflag enables the
   * velocity arrow. These are written by the event thread and read by the animation thread.
   */
  volatile int drawmode,drawvflag,menflag;
  /**
   * daen is 0 after the speed-29 reset and 1 after the speed-33.486 reset.
   */
  int ct,daen=1;

  public void init(){
    imgs=getImage(getDocumentBase(),"8240.gif");

    setFont(new Font("TimesRoman",Font.PLAIN,FONTSIZE1));
    setLayout(new BorderLayout());
    Container cc=new Panel(); cc.setLayout(new GridLayout(5,1)); 
    cc.add(new Button("円軌道")); cc.add(new Button("楕円軌道")); cc.add(new Button("Start"));
    cc.add(new Button("Stop")); cc.add(new Button("Strobo"));
    this.add("East",cc);
    time=0.f; initrk();
    resize(270,190); setBackground(col);
    dim1=size();
    // The buffer is created after resize, so it matches the 270 by 190 applet area.
    if (offScreen==null){ offScreen=createImage(dim1.width,dim1.height); 
      offGraphics=offScreen.getGraphics();}
  }

  // computes the acceleration f of every body
  public void acce(){
    int i,i1,i2;   double d;
    // Distances, directions and speeds are only needed by the central-force and squared-speed
    // terms, so they are skipped when both are off.
    if (swa||swc){
      for (i=0;i<=n;i++){
        if (swa){
          // Only the lower triangle i1<=i is computed; each pair's mirror entries in dx, nrm, r
          // and pow are filled from it.
          for (i1=0;i1<=i;i1++){
            d=0.f;
            for (i2=0;i2<=dim;i2++){
              if (i!=i1){
                dx[i ][i1][i2]= x1[i][i2]- x1[i1][i2];
                dx[i1][i ][i2]= x1[i1][i2]- x1[i][i2];
              } else   dx[i][i1][i2]= x1[i][i2]-x0[i1][i2]; 
              // for i==i1 the distance is measured from the fixed centre x0
              d=(d+dx[i][i1][i2]*dx[i][i1][i2]);
            }
            r[i][i1]=Math.sqrt(d);
            for (i2=0;i2<=dim;i2++){
              // A zero distance would divide by zero, so the x component of the direction is set
              // to 1 instead.
              if (r[i][i1]!=0.f) nrm[i][i1][i2]=dx[i][i1][i2]/r[i][i1]; 
              else nrm[i][i1][0]=1.f;
              if (i!=i1) nrm[i1][i][i2]=-nrm[i][i1][i2];
            }
            r[i][i1]=r[i][i1]-al[i][i1];
            r[i1][i]=r[i][i1];
            if (ap[i][i1]==0.f) pow[i][i1]=1.f;
            if (ap[i][i1]==-2.f) pow[i][i1]=1.f/r[i][i1]/r[i][i1];
            if (ap[i][i1]==-2.1) pow[i][i1]=Math.pow(r[i][i1],-2.1);
            if (ap[i][i1]==1.f) pow[i][i1]=0.000001*r[i][i1];
            if (ap[i][i1]==1.2) pow[i][i1]=0.000001*Math.pow(r[i][i1],1.2);
            // With the initial state the body is at (-60,0), so r=60, nrm=(-1,0) and
            // pow=-50000/3600≈-13.89, giving f=(13.89,0), toward the centre.
            pow[i][i1]=pow[i][i1]*aa[i][i1];
            pow[i1][i]=pow[i][i1];
          }
        }
       
        // speed and unit velocity vector
        d=0.f; for (i2=0;i2<=dim;i2++){ d=(d+v1[i][i2]*v1[i][i2]);}
        va[i]=Math.sqrt(d);
        for (i2=0;i2<=dim;i2++) if (va[i]!=0.f) vn[i][i2]=v1[i][i2]/va[i];
      }
    }

    // f is cleared on each call because the loops below accumulate into it.
    for (i=0;i<=n;i++){
      for (i2=0;i2<=dim;i2++){ f[i][i2]=0.f;}
    }
    for (i=0;i<=n;i++){
      for (i2=0;i2<=dim;i2++){
        if (swa){ for (i1=0;i1<=n;i1++){ 
            f[i][i2]=f[i][i2]+pow[i][i1]*nrm[i][i1][i2];}
        }
        // drag proportional to the velocity, coefficient b
        if (swb) f[i][i2]  =f[i][i2]+b[i]*v1[i][i2]; 
        // drag proportional to the squared speed, coefficient c
        if (swc) f[i][i2]=f[i][i2]+c[i]*va[i]*va[i]*vn[i][i2];
        // constant external force d
        if (swd) f[i][i2]=f[i][i2]+this.d[i][i2]; 
        f[i][i2]=f[i][i2]/mass[i]; 
      }
    }
  }

  // one fourth-order Runge-Kutta step
  public void rk(){
    int i,i1,i2;
    // x1 and v1 are the inputs acce reads, so they start as the current state; w and w1 collect
    // the weighted stage increments.
    for (i=0;i<=n;i++){
      for (i2=0;i2<=dim;i2++){   
        x1[i][i2]=x[i][i2]; v1[i][i2]=v[i][i2]; w[i][i2]=0.f; w1[i][i2]=0.f; 
      }
    }
    acce();
    {for (i=0;i<=2;i++){
        for (i1=0;i1<=n;i1++){ 
          for (i2=0;i2<=dim;i2++){
            ik[i][i1][i2]=dt*v1[i1][i2];
            im[i][i1][i2]=dt*f [i1][i2];
            x1[i1][i2]=x[i1][i2]+ik[i][i1][i2]/coef[i+1]; 
            v1[i1][i2]=v[i1][i2]+im[i][i1][i2]/coef[i+1]; 
            w[i1][i2]=w[i1][i2]+ik[i][i1][i2]*coef[i];
            w1[i1][i2]=w1[i1][i2]+im[i][i1][i2]*coef[i]; 
          }
        }
        acce();
      }
    }
    // last stage (i is 3 here) and weighted sum
    for (i1=0;i1<=n;i1++){ 
      for (i2=0;i2<=dim;i2++){
        ik[i][i1][i2]=dt*v1[i1][i2]; im[i][i1][i2]=dt*f[i1][i2]; 
        // The fourth increment has weight 1; dividing by 6, the sum of the weights 1+2+2+1, gives
        // the averaged slope.
        x1[i1][i2]=x[i1][i2]+(w[i1][i2]+ik[3][i1][i2])/6.f;
        v1[i1][i2]=v[i1][i2]+(w1[i1][i2]+im[3][i1][i2])/6.f;
      }
    }
    // x and v change only here, after all four stages, so every stage is measured from the same
    // step-start state.
    for (i1=0;i1<=n;i1++){ 
      for (i2=0;i2<=dim;i2++){
        x[i1][i2]=x1[i1][i2]; v[i1][i2]=v1[i1][i2];
      }
    }
  }

  public void initrk(){
    int i,i1;
   

    // dt is 0.03 per step; with ten steps per frame in run, each frame advances 0.3 time units.
    dim=1; n=0; dt=0.03;
    x[0][0]=-60.f; x[0][1]=0.f; x0[0][0]=0.f; x0[0][1]=0.f; 
    v[0][0]=0.f; v[0][1]=29.f;
    mass[0]=1.f; swa=true; 
    // A negative aa with ap -2 gives an inverse-square pull of 50000/r² toward x0. At r=60 this is
    // about 13.9, while a circular orbit needs v²/r, so v≈28.9 and a speed of 29 is close to
    // circular.
    aa[0][0]=-50000; ap[0][0]=-2;al[0][0]=0.f;
    // Copies each pair's parameters to the mirrored index so the lower-triangle loop in acce sees
    // symmetric values; with n=0 it does not run.
    if (n>0) for (i=1;i<=n;i++) for (i1=0;i1<i;i1++){ 
      aa[i1][i]=aa[i][i1]; ap[i1][i]=ap[i][i1]; 
      al[i1][i]=al[i][i1]; }
    swb=false;  swc=false;  swd=false; 
  }

  /**
   * Being synchronized shares the applet's lock with action, so a reset cannot change x or v
   * halfway through an rk step.
   */
  public synchronized void calc(){ 
    rk();
  }

  public synchronized boolean action(Event event, Object obj){
    if  (event.target instanceof Button){
      if ("Start".equals(obj)){
        drawinitflag=1; stepflag=0; menflag=0; drawvflag=0; 
        drawmode=2;calc(); drawmode=1;
      }
      // Start does not return early; no later label matches it, so it ends at the final return
      // true.
      if ("Stop".equals(obj)){
        stepflag=0; drawmode=2; return true;
      } else if ("Strobo".equals(obj)){
        drawinitflag=1; stepflag=1; menflag=0; drawvflag=0; drawmode=1; return true;
      } else if ("円軌道".equals(obj)){
        drawinitflag=1; daen=0; stepflag=0; drawmode=2;
        initrk();  v[0][0]=0.f; v[0][1]=29.f; drawvflag=1; repaint(); 
        return true;
      } else if ("楕円軌道".equals(obj)){
        drawinitflag=1; daen=1; stepflag=0; drawmode=2;
        // At this speed half of v² is about 560.6 against a potential of 50000/60≈833.3, so the
        // energy is negative and the orbit stays bound but is not circular.
        initrk();  v[0][0]=0.f; v[0][1]=33.486; drawvflag=1; repaint(); 
        return true;
      } else if ("面積速度".equals(obj)){
        drawinitflag=1; menflag=1; ct=0; stepflag=1; drawvflag=0; drawmode=1; 
        return true;
      }
      if ("set n=1.2".equals(obj)){
        drawinitflag=1; stepflag=0;  drawmode=2; initrk(); ap[0][0]=1.2; 
        drawvflag=1; repaint(); return true;
      }
    } else
    return super.handleEvent(event);
    return true;
  }

  Thread th;
  /**
   * The thread is created only while th is null, so repeated start calls do not add threads.
   */
  public void start(){ if (th==null){ th=new Thread(this); th.start(); } }

  public void run(){
    while(th!=null){
      ct++; 
      // With menflag set, the counter ct pauses the animation every 200th count when daen is 1, or
      // every 40th count when daen is 0.
      if ((daen==1)&&(menflag==1)&&(ct%200==199)) drawmode=2;
      if ((daen==1)&&(menflag==1)&&(ct%200!=199)) stepflag=1;
      if ((daen==0)&&(menflag==1)&&(ct%40==39))  drawmode=2; 
      if ((daen==0)&&(menflag==1)&&(ct%40!=39))  stepflag=1; 
      if (drawmode==1){ try{
          calc(); calc(); calc(); calc(); calc(); calc(); calc(); calc(); calc(); calc();
          repaint(); Thread.sleep(50); }
        catch  (InterruptedException e){}
      }
    }
  }

  /**
   * Setting th to null ends the while loop in run, and the interrupt wakes the thread from its
   * sleep.
   */
  public void stop(){ if (th!=null){ th.interrupt(); th=null;} }
  /**
   * Calling paint directly skips the default clear, because paint copies a full buffered image
   * over the area.
   */
  public void update(Graphics g){ paint(g); }

  public void paint(Graphics g1){
    int i;
    // drawinitflag clears the trail once after a reset or mode change, even in strobe mode.
    if (drawinitflag==1){
      offGraphics.setColor(getBackground()); offGraphics.fillRect(0,0,dim1.width,dim1.height);
      offGraphics.drawImage(imgs,0,0,this); drawinitflag=0; 
    }
    // outside strobe mode the background is redrawn every frame
    if (stepflag!=1){  
      offGraphics.setColor(getBackground()); offGraphics.fillRect(0,0,dim1.width,dim1.height); 
      offGraphics.drawImage(imgs,0,0,this); 
    }
    offGraphics.setColor(getForeground());
    for (i=0;i<=n;i++){
      // Subtracting half of dd centres the oval on the body. The casts truncate toward zero, so
      // x=(-60,0) gives (82-61, 97-1) = (21,96).
      oldx[0]=pt0.x+(int)(x[i][0]-dd*0.5); oldx[1]=pt0.y+(int)(x[i][1]-dd*0.5);

      offGraphics.fillOval(oldx[0],oldx[1],dd,dd);
      // radius line from the centre for the area-velocity display
      if ((menflag==1)&&(ct%10<=5)){
        offGraphics.setColor(Color.cyan); offGraphics.drawLine(pt0.x,pt0.y ,oldx[0]+1,oldx[1]+1);
      }
      offGraphics.setColor(Color.white); 
      offGraphics.fillOval(oldx[0],oldx[1],dd,dd);
      // velocity arrow
      if (drawvflag==1){
        offGraphics.setColor(Color.white);
        oldnv[0]=pt0.x+(int)x[i][0]; oldnv[1]=pt0.y+(int)x[i][1];
        // The arrow runs from the body to its position plus twice the velocity, so v=(0,29) ends
        // 58 pixels lower, since screen y grows downward.
        oldnv[2]=pt0.x+(int)(x[i][0]+v[i][0]*2) ;
        oldnv[3]=pt0.y+(int)(x[i][1]+v[i][1]*2); offGraphics.drawLine(oldnv[0],oldnv[1],oldnv[2],oldnv[3]);
        offGraphics.drawLine(oldnv[2],oldnv[3],oldnv[2]+5,oldnv[3]-5);
        offGraphics.drawLine(oldnv[2],oldnv[3],oldnv[2]-5,oldnv[3]-5);
      }
    }
    // Only this copy reaches the screen, so partly drawn frames are not shown.
    g1.drawImage(offScreen,0,0,this);
  }
}
