/*
 * Animates two blocks joined by a spring as they slide along a track between a fixed left wall and
 * a right wall that can be dragged with the mouse. A background thread advances the state with a
 * fourth-order Runge-Kutta step (rk), then repaints the scene through an offscreen buffer. Each
 * Runge-Kutta stage calls acce, which turns the trial positions and velocities into accelerations.
 * Buttons reset the initial velocities, change the spring constant, or start and stop stepping
 * through the volatile drawmode flag. The button handler and each step share the state arrays and
 * are synchronized on the applet, so a reset never lands inside a step.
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

public class SpringMove1 extends Applet implements Runnable{
Graphics gThis;
Thread th;
Image offScreen;
Graphics offGraphics;
Dimension dim1;
boolean flag=false;
Color col = new Color(250,250,250);

/**
 * Per-body state indexed [body][axis]; only bodies 0..n and axes 0..dim are used.
 */
double x[][]=new double[10][3];
double v[][]=new double[10][3];
/**
 * Pair tables filled by acce: displacement, unit direction pointing from the second body toward
 * the first, and signed force magnitude.
 */
double dx[][][]=new double[10][10][3];
double nrm[][][]=new double[10][10][3];
double pow[][]=new double[10][10];
/**
 * Runge-Kutta increments for stages 0..3: dt times velocity and dt times acceleration.
 */
double ik[][][]=new double[4][10][3];
double im[][][]=new double[4][10][3];
double r[][]=new double[10][10];
/**
 * Pair parameters: aa scales the force, al is subtracted from the distance, and ap selects the
 * force law in acce.
 */
double aa[][]=new double[10][10];
double al[][]=new double[10][10];
int ap[][]=new int[10][10];
double b[]=new double[10];
double c[]=new double[10];

double d[][]=new double[10][3];
/**
 * Anchor point that a body is measured against for its self pair (i equal to j).
 */
double x0[][]=new double[10][3];
int mass[]=new int[10];
double x1[][]=new double[10][3];
double v1[][]=new double[10][3];
double v2[][]=new double[10][3];
double vn[][]=new double[10][3];
double w[][]=new double[10][3];
double w1[][]=new double[10][3];
double va[]=new double[10];
double f[][]=new double[10][3];
/**
 * Weights 1,2,2,1 for the stage sums; coef[i+1] also divides the stage increment, which gives half
 * steps for stages 0 and 1 and a full step for stage 2.
 */
double coef[]={1,2,2,1};

boolean swa=true,swb=true,swc=true,swd=true;

int dim,n;
double dt,time;

int FONTSIZE1=12;
int oldx[][]=new int[3][2];
int oldnv[][]=new int[3][4];
int oldxd;
/**
 * Pixel x of the draggable right wall; its green bar spans wx-20 to wx+10.
 */
int wx=650;
Point pt0=new Point(150,100);
/**
 * 1 lets run keep stepping and 2 holds it; the button thread writes it and the animation thread
 * reads it.
 */
volatile int drawmode=2;
int drawinitflag=1;
int stepflag;
int drawvflag=1;
int targetn;
int oldtargetn;
/**
 * Block height in pixels; a block's width is dd times its mass.
 */
int dd[]={40,40,40};
Color co[]={Color.blue,Color.blue};

public void init() {
setFont(new Font("TimesRoman",Font.PLAIN,FONTSIZE1));
this.setLayout(new BorderLayout());
Container panel2=new Panel();
panel2.setLayout(new GridLayout(1,9));
panel2.add(new Button("Reset 1"));
panel2.add(new Button("Reset 2"));
panel2.add(new Button("Reset 3"));
panel2.add(new Button("k=1"));
panel2.add(new Button("k=2"));
panel2.add(new Button("Start"));
panel2.add(new Button("Stop"));
add("South",panel2);
initrk();
wx=650;
drawinitflag=1;
setBackground(col);
dim1 = this.size();
if(offScreen==null){
        offScreen=createImage(dim1.width,dim1.height);
          offGraphics = offScreen.getGraphics();
        }
}

public void acce(){
int i,j,k;
if(swa==true || swc==true){
for(i=0;i<=n;i++){
  if(swa){
  for(j=0;j<=i;j++){
     double s=0;
     for(k=0;k<=dim;k++){
       if(i!=j){
       dx[i][j][k]=x1[i][k]-x1[j][k];
       dx[j][i][k]=x1[j][k]-x1[i][k];
       }else{
       dx[i][j][k]=x1[i][k]-x0[j][k];
       }
    s=s+(dx[i][j][k]*dx[i][j][k]);
  }
       r[i][j]=Math.sqrt(s);
  for(k=0;k<=dim;k++){
       if(r[i][j]!=0){
       nrm[i][j][k]=dx[i][j][k]/r[i][j];
       }else{
       nrm[i][j][0]=1;
       }
       if(i!=j){nrm[j][i][k]=-nrm[i][j][k];}
  }
         // Distance minus the rest length.
         r[i][j]=r[i][j]-al[i][j];
         r[j][i]=r[i][j];
        if(ap[i][j]==0){
        pow[i][j]=1;
        }
        if(ap[i][j]==-2){
        pow[i][j]=1/r[i][j]/r[i][j];
        }
        if(ap[i][j]==1){
        // For example, with aa=-16 and r=350, pow is -16*0.005*50 = -4, so the two blocks are
        // pulled toward each other.
        pow[i][j]=0.005*(r[i][j]-300);
        }
        if(ap[i][j]==2){
        if(r[i][j]>al[i][j]){
        pow[i][j]=r[i][j]-al[i][j];
        }else{
        pow[i][j]=0;
        }
         }
        pow[i][j]=pow[i][j]*aa[i][j];
        pow[j][i]=pow[i][j];
        }
       }
     {
      double s=0;
    for(k=0;k<=dim;k++){
       s=s+(v1[i][k]*v1[i][k]);
    }
       va[i]=Math.sqrt(s);
    for(k=0;k<=dim;k++){
       if(va[i]!=0){
        vn[i][k]=v1[i][k]/va[i];
       }
    }
     }
   }
}

  // f is accumulated with +=, so it must be cleared before every evaluation.
  for(i=0;i<=n;i++){
    for(j=0;j<=dim;j++){
      f[i][j]=0;
    }
  }
  for(i=0;i<=n;i++){
    for(j=0;j<=dim;j++){
       if(swa){
       for(k=0;k<=n;k++){
          f[i][j]=f[i][j]+pow[i][k]*nrm[i][k][j];
       }
       }
    if(swb==true){
       f[i][j]=f[i][j]+b[i]*v1[i][j];
       }
    if(swc==true){
	 f[i][j]=f[i][j]+c[i]*va[i]*va[i]*vn[i][j];
    }
    if(swd==true){f[i][j]=f[i][j]+d[i][j];}
      // Divides force by mass to get acceleration; mass is an int and must not be zero.
      f[i][j]=f[i][j]/mass[i];
      }
   }
}

// fourth-order Runge-Kutta step
public void rk(){
int i,j,k;
  for(i=0;i<=n;i++){
      for(j=0;j<=dim;j++){
      // Starts from the committed state so that the stages never overwrite x and v until the end.
      x1[i][j]=x[i][j];
      v1[i][j]=v[i][j];
      w[i][j]=0;
      w1[i][j]=0;
      }
  }
  acce();

  for(i=0;i<=2;i++){
    for(j=0;j<=n;j++){
      for(k=0;k<=dim;k++){
      ik[i][j][k]=dt*v1[j][k];
      im[i][j][k]=dt*f[j][k];
      x1[j][k]=x[j][k]+ik[i][j][k]/coef[i+1];
      v1[j][k]=v[j][k]+im[i][j][k]/coef[i+1];
      w[j][k]=w[j][k]+ik[i][j][k]*coef[i];
      w1[j][k]=w1[j][k]+im[i][j][k]*coef[i];
      }
    }
    acce();
  }
for(j=0;j<=n;j++){
  for(k=0;k<=dim;k++){
      // Uses i==3, which is left over from the loop above, to fill the fourth stage.
      ik[i][j][k]=dt*v1[j][k];
      im[i][j][k]=dt*f[j][k];
      x1[j][k]=x[j][k]+(w[j][k]+ik[3][j][k])/6;
      v1[j][k]=v[j][k]+(w1[j][k]+im[3][j][k])/6;
  }
}
for(j=0;j<=n;j++){
      for(k=0;k<=dim;k++){
      x[j][k]=x1[j][k];
      v[j][k]=v1[j][k];
      }
}

// At x=-100 the left edge of block 0 (150-100-20=30) touches the cyan wall.
if(x[0][0]<=-100){
   v[0][0]=-v[0][0];
   }

// The right edge of block 1 is at 150+x+20, and it meets the green edge wx-20 when x=wx-190; with
// wx=650 that is x=460.
if(x[1][0]>=wx-190){
   v[1][0]=-v[1][0];
   }
}

/**
 * Restores every parameter, including aa[1][0]=-16, so any k=2 setting is lost on a Reset.
 */
public void initrk(){
  dim=1;
  n=1;
  dt=0.030;
  x[0][0]=-100;x[0][1]=0;
  x[1][0]=200;x[1][1]=0;
  x[2][0]=0;x[2][1]=0;
  x0[0][0]=0;x0[0][1]=0;
  x0[1][0]=0;x0[1][1]=0;
  x0[2][0]=0;x0[2][1]=0;
  v[0][0]=40;v[0][1]=0;
  v[1][0]=40;v[1][1]=0;
  v[2][0]=0;
  v[2][1]=-(v[0][1]+0.1*v[1][1])/10;
  mass[0]=1;
  mass[1]=1;
  mass[2]=10;

  swa=true;
  aa[0][0]=0;
  // With ap=1 the pair force is -0.08*(r-300), a spring with rest length 300; the blocks start 300
  // apart, so the spring starts relaxed.
  aa[1][0]=-16;aa[1][1]=0;
  aa[2][0]=-50000;aa[2][1]=-5000;aa[2][2]=0;
  ap[0][0]=0;
  ap[1][0]=1;ap[1][1]=0;
  al[0][0]=0;
  al[1][0]=0;al[1][1]=0;
  al[2][0]=0;al[2][1]=0;al[2][2]=0;

  // Mirrors the lower-triangle pair parameters into the upper triangle.
  if(n>0){
  for(int i=1;i<=n;i++){
    for(int j=0;j<i;j++){
      aa[j][i]=aa[i][j];ap[j][i]=ap[i][j];al[j][i]=al[i][j];
    }
  }
  }

  // Drag, quadratic drag and external force are off, so only the spring acts.
  swb=false;swc=false;swd=false;

}

public synchronized void calc(){
 rk();
}

public boolean mouseDown(Event evt,int x,int y){
        // A grab only counts inside the green bar's area.
        if(y<120){
                if(x>wx-20 && x<wx+10){
                        flag=true;
                }
        }
        return true;
}

public boolean mouseDrag(Event evt,int x,int y){

        if(flag){
        wx=x;
        repaint();
        }
        return true;
}

public boolean mouseUp(Event evt,int x,int y){
        flag=false;
        return true;
}

public synchronized boolean action(Event evt,Object arg){
if(evt.target instanceof Button){
   if("Start".equals(arg)){
    drawinitflag=1;
    stepflag=0;
    drawmode=2;
   // Computes one step at once under the lock, then switches run over to continuous stepping.
   calc();
   drawmode=1;
   }
   if("Stop".equals(arg)){
   stepflag=0;drawmode=2;
   return true;
   }
   if("A=1".equals(arg)){
   initrk();
   drawvflag=1;
   drawinitflag=1;
   stepflag=0;drawmode=2;
   x[1][0]=330;x[0][0]=-30;
   repaint();
   return true;
   }
   if("A=2".equals(arg)){
   initrk();
   drawinitflag=1;
   stepflag=0;drawmode=2;
   x[0][0]=-60;x[1][0]=360;
   repaint();
   return true;
   }
   if("k=1".equals(arg)){
   drawinitflag=1;
   stepflag=0;drawmode=2;
   aa[1][0]=-16;
   return true;
   }
   if("k=2".equals(arg)){
   drawinitflag=1;
   stepflag=0;drawmode=2;
   // Gives a stiffness of 100*0.005 = 0.5 without resetting the positions.
   aa[1][0]=-100;
   return true;
   }
   if("m,1:1".equals(arg)){
   drawinitflag=1;
   stepflag=0;drawmode=2;
   mass[1]=1;
   repaint();
   return true;
   }
   if("m,1:2".equals(arg)){
   drawinitflag=1;
   stepflag=0;drawmode=2;
   mass[1]=2;
   repaint();
   return true;
   }
   if("Reset 1".equals(arg)){
   drawinitflag=1;
   stepflag=0;drawmode=2;
   initrk();
   x[0][0]=-100;x[0][1]=0;
   x[1][0]=200;x[1][1]=0;
   wx=650;
   drawvflag=1;
   repaint();
   return true;
   }
   if("Reset 2".equals(arg)){
   drawinitflag=1;
   stepflag=0;drawmode=2;
   initrk();
   x[0][0]=-100;x[0][1]=0;
   x[1][0]=200;x[1][1]=0;
   // Only the left block starts out moving.
   v[0][0]=60;
   v[1][0]=0;
   wx=650;
   drawvflag=1;
   repaint();
   return true;
   }
   if("Reset 3".equals(arg)){
   drawinitflag=1;
   stepflag=0;drawmode=2;
   initrk();
   x[0][0]=-100;x[0][1]=0;
   x[1][0]=200;x[1][1]=0;
   v[0][0]=0;
   v[1][0]=-42;
   // Also moves the right wall outward.
   wx=719;
   drawvflag=1;
   repaint();
   return true;
   }
   return true;
  }
  return super.handleEvent(evt);
}
public void start(){
if(th==null){
   th=new Thread(this);
   th.start();
   }
}
public void run(){
 // Five steps of dt=0.03 per frame advance 0.15 time units every 50 ms.
 while(th!=null){
   if(drawmode==1){
try{
 calc(); //計算
        calc();
        calc();
        calc();
        calc();
        repaint();
        Thread.sleep(50);
        }catch(InterruptedException e){
}
 }
 }
}
public void stop(){
 // Clearing th ends the run loop; the interrupt wakes it from sleep.
 if(th!=null){
   th.interrupt();
   th=null;
 } 
}

/**
 * Skips the default background clear so that the buffered frame does not flicker.
 */
public void update(Graphics g){
paint(g);
}

public void paint(Graphics g){
    int i,j;
    if(drawinitflag==1){
offGraphics.setColor(getBackground());
offGraphics.fillRect(0,0,dim1.width, dim1.height);
drawinitflag=0;
 }
// stepflag is only ever set to 0, so the buffer is cleared on every frame.
if(stepflag!=1){
offGraphics.setColor(getBackground());
offGraphics.fillRect(0,0,dim1.width,dim1.height);
}
for(i=0;i<=n;i++){
offGraphics.setColor(co[i]);
// Centres each block on its position relative to pt0.
oldx[i][0]=pt0.x+(int)(x[i][0]-0.5*dd[i]*mass[i]);
oldx[i][1]=pt0.y+(int)(x[i][1]-0.5*dd[i]);
offGraphics.fillRect(
     oldx[i][0],oldx[i][1],dd[i]*mass[i],dd[i]
   );
     offGraphics.setColor(Color.cyan);
     // The floor top at pt0.y+20 lines up with the block bottoms at pt0.y+dd/2.
     offGraphics.fillRect(
      0,pt0.y+20,dim1.width,50
     );
     offGraphics.fillRect(
      0,0,30,120
     );
     offGraphics.setColor(Color.green);
     offGraphics.fillRect(
      wx-20,0,30,120
    );
}
// Spring length between the block edges; with left edges at 30 and 330 this gives 260, drawn as
// ten ovals of width 26.
i=oldx[1][0]-oldx[0][0]-40;
for(j=0;j<=9;j++){
offGraphics.setColor(Color.black);
offGraphics.drawOval(
     oldx[0][0]+dd[0]+j*i/10,
     pt0.y-13,
     i/10,
  26);
offGraphics.setColor(Color.black);
}
offGraphics.setColor(Color.red);
offGraphics.drawString(String.valueOf(wx),wx-20,200);
offGraphics.drawString("drag me",wx-20,50);
// Copies the finished frame to the screen in one draw.
g.drawImage(offScreen,0,0, this);
}
}
