/*
 * Animates hard disks in two circular chambers joined by a horizontal channel, with a gate at the
 * window's middle that holds them in the left chamber until it is opened, and plots over time the
 * share of disks left of the middle. A thread repeatedly calls move, which advances disks, bounces
 * them off curved walls, channel walls and the gate, and resolves pair collisions; drawToBuffer
 * then renders an off-screen image that paint copies. Button handlers in action change count,
 * radius, gate and collision mode and rescatter the disks. Positions x,y are top-left corners of
 * each disk's box, so centers are x+r, y+r.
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

public class free1 extends Applet implements Runnable
{
  /**
   * Animation thread; stop sets it to null, which ends the loop in run.
   */
  Thread th;
  /**
   * n is the active disk count and nn the array capacity, so n must stay at or below 100.
   */
  int n=100, nn=100;
  int k=1;
  int me,mme;
  double x[]=new double[nn],y[]=new double[nn];
  double dx[]=new double[nn],dy[]=new double[nn];
  double r[]=new double[nn];
  double m[]=new double[nn];
  double rand;
  double ang;
  /**
   * Per-pair permission flags for the collision pass in move, reset to 1 each step.
   */
  int       fl[][]   =new int[nn][nn];
  int i,j,me1,me2,e1,e2,flag1,flag2,flag3,col,pe1,pe2,spe1,sspe1,ee1,ee2;
  int bgx,bgy,rgy,bbgy,rrgy,bp1,bbp1,rp1,rrp1,pv,sr,ox,oy,px,py;
  int red,green,blue,op,ct1,ct2,ct0,ct00;
  Image buffer;
  Dimension d;
  Graphics g;
  double gv;

  public void init()
  {
  	flag1=1;
    flag2=1;
    flag3=0;
    me=0;bgx=0;bgy=0;rgy=0;bbgy=0;rrgy=0; 
    col=1;op=0;
    d=size();
   	bbp1=0;bp1=0;rp1=0;rrp1=0;gv=0;pv=6;sr=120;ct0=0;ct1=0;ct2=0;
    ox=150; oy=d.height/2;px=d.width-150;py=d.height/2;
    buffer=createImage(d.width,d.height);
    // Every disk starts with radius 6 and mass 1.
    for(i=0;i<n;i++){r[i]=6;m[i]=1;}
    // Each disk gets a random distance up to sr-2r from the left chamber's center and a random
    // angle, so all start in the left chamber; each velocity component is uniform in [0,pv) with a
    // random sign.
    for(i=0;i<n;i++){rand=Math.random()*(sr-2*r[i]);ang=Math.random()*6.283;
                 x[i]=ox+rand*Math.cos(ang);y[i]=oy+rand*Math.sin(ang);
		     dx[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dx[i]=-dx[i]; 
		     dy[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dy[i]=-dy[i];}
    me1=0; me2=0;
    setLayout(new BorderLayout());
    Panel p=new Panel();
    p.setLayout(new GridLayout(1,9));
    p.add(new Button("Open"));
    p.add(new Button("N=100"));
    p.add(new Button("N=20"));
    p.add(new Button("N=6"));
    p.add(new Button("N=1"));
    p.add(new Button("Large"));
    p.add(new Button("Small"));
    p.add(new Button("Collision"));
    p.add(new Button("noColli."));
    add("North",p);
  }

  /**
   * Redraws the whole scene into buffer; the bottom 65 pixels hold the time plot.
   */
  void drawToBuffer()
  {
    Graphics g=buffer.getGraphics();
    g.setColor(Color.gray);
    g.fillRect(0,0,d.width,d.height-65);
    g.setColor(Color.white);
    g.fillOval(ox-sr,oy-sr,2*sr,2*sr);
    g.fillOval(px-sr,py-sr,2*sr,2*sr);
    g.fillRect(260,oy-sr/3,sr+10,2*sr/3);
    g.setColor(Color.blue);
    for(i=0;i<n;i++){g.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),(int)(2*r[i]));}
    // The plot strip is wiped only when the time cursor ct00 is 0, so earlier points stay until
    // the trace wraps or the gate closes.
    if(ct00==0){g.setColor(Color.white); g.fillRect(0,d.height-65,d.width,65);}
    g.setColor(Color.black);
    // The gate bar sits at the channel's middle and is lifted by 2*sr/3, the channel height, when
    // op is 1.
    g.fillRect(d.width/2-5,d.height/2-sr/3-3-op*2*sr/3,10,3);
    g.fillRect(d.width/2-1,d.height/2-sr/3-op*2*sr/3,2,2*sr/3);
    g.setColor(Color.gray);
    g.drawLine(50,d.height-30,d.width,d.height-30);
    g.drawLine(50,d.height-58,50,d.height-1);
    g.setColor(Color.black);
    // Plots ct2/n: a ratio of 1 lands at height-55 near the "1.0" label, 0.5 at height-30, 0 at
    // height-5.
    g.fillRect(ct00+50,d.height-30-50*ct2/n+25,1,2);ct2=0;
    g.setColor(Color.black);
    g.drawString("1.0",30,d.height-53); g.drawString("0.5",30,d.height-28); g.drawString("0.0",30,d.height-3);
    g.dispose();
  }  

  /**
   * Advances one step: saves old positions and velocities, moves each disk, applies wall and gate
   * bounces, then runs pairwise collisions using the saved velocities.
   */
  void move()
   {
   double xx[]=new double[nn],yy[]=new double[nn];
   double dxx[]=new double[nn],dyy[]=new double[nn];
   double xxx[]=new double[nn],yyy[]=new double[nn];
   double dxxx[]=new double[nn],dyyy[]=new double[nn];
   double xxxx[]=new double[nn],yyyy[]=new double[nn];
   double dvxx[]=new double[nn],dvyy[]=new double[nn];
   double dd,dd2,du,dv,dvx,dvy;
   double m1,m2,m3,m4;
   double rx,ry,orx,ory,dist;
   double factor;

    // With op 1, ct0 counts frames and ct00 steps once per 5 frames; with op 0, ct0 stays 0 and
    // ct00 is reset.
    ct0=ct0*op+op; if(ct0==5){ct00++;ct0=0;}
   if(ct00==d.width-50)ct00=0; if(op==0)ct00=0;
    // ct2 is the number of disks whose corner lies left of the middle, later plotted by
    // drawToBuffer.
    for(i=0;i<n;i++){if(x[i]<d.width/2)ct1++;}ct2=ct1;ct1=0;
      me++; mme++;
      for(i=0;i<n;i++)
        {
		    xxx[i]=x[i];yyy[i]=y[i];
		    dy[i]=dy[i]+flag1*gv;
            dxxx[i]=dx[i];dyyy[i]=dy[i];
	        x[i]=x[i]+flag1*dx[i];y[i]=y[i]+flag1*dy[i];
            // Offsets of the new (xxxx, dxx) and old (xx, dvxx) centers from each chamber center;
            // m1 and m3 are the new squared distances and dd, dd2 the old ones.
            xxxx[i]=x[i]+r[i]-ox;
			yyyy[i]=y[i]+r[i]-oy; 
			xx[i]=xxx[i]+r[i]-ox;yy[i]=yyy[i]+r[i]-oy;
            m1=xxxx[i]*xxxx[i]+yyyy[i]*yyyy[i];
            m2=dx[i]*dx[i]+dy[i]*dy[i];
            dd=xx[i]*xx[i]+yy[i]*yy[i];
            dxx[i]=x[i]+r[i]-px;dyy[i]=y[i]+r[i]-py;
            dvxx[i]=xxx[i]+r[i]-px;dvyy[i]=yyy[i]+r[i]-py;
            m3=dxx[i]*dxx[i]+dyy[i]*dyy[i];
            m4=dx[i]*dx[i]+dy[i]*dy[i];
            dd2=dvxx[i]*dvxx[i]+dvyy[i]*dvyy[i];
 // reflect off the wall of the left chamber
 if(m1>(sr-r[i])*(sr-r[i])   && x[i]<264-2*r[i])
              {
                // Mirrors the velocity about the wall tangent at the old center: with
                // 2xx²/dd-1=cos2θ and 2xx·yy/dd=sin2θ for the radial angle θ, and likewise for the
                // velocity angle φ, the result is speed times (-cos(2θ-φ), -sin(2θ-φ)), keeping
                // speed.
                dx[i]=-((2*xx[i]*xx[i]/dd-1)*(2*dxxx[i]*dxxx[i]/m2-1)
                       +4*xx[i]*yy[i]*dxxx[i]*dyyy[i]/(dd*m2))
                       *dxxx[i]
                      +(2*xx[i]*yy[i]/dd*(2*dxxx[i]*dxxx[i]/m2-1)
                       -2*dxxx[i]*dyyy[i]/m2*(2*xx[i]*xx[i]/dd-1))
                      *dyyy[i];
                dy[i]=-((2*xx[i]*xx[i]/dd-1)*(2*dxxx[i]*dxxx[i]/m2-1)
                       +4*xx[i]*yy[i]*dxxx[i]*dyyy[i]/(dd*m2))
                       *dyyy[i]
                      -(2*xx[i]*yy[i]/dd*(2*dxxx[i]*dxxx[i]/m2-1)
                       -2*dxxx[i]*dyyy[i]/m2*(2*xx[i]*xx[i]/dd-1))
                      *dxxx[i];
                // Restoring the old position keeps the disk inside the circle for the next step.
                x[i]=xxx[i];y[i]=yyy[i];
              }
// reflect off the wall of the right chamber
if(m3>(sr-r[i])*(sr-r[i])   && x[i]>d.width-150-114)
              {
                dx[i]=-((2*dvxx[i]*dvxx[i]/dd2-1)*(2*dxxx[i]*dxxx[i]/m4-1)
                       +4*dvxx[i]*dvyy[i]*dxxx[i]*dyyy[i]/(dd2*m4))
                       *dxxx[i]
                      +(2*dvxx[i]*dvyy[i]/dd2*(2*dxxx[i]*dxxx[i]/m4-1)
                       -2*dxxx[i]*dyyy[i]/m4*(2*dvxx[i]*dvxx[i]/dd2-1))
                      *dyyy[i];
                dy[i]=-((2*dvxx[i]*dvxx[i]/dd2-1)*(2*dxxx[i]*dxxx[i]/m4-1)
                       +4*dvxx[i]*dvyy[i]*dxxx[i]*dyyy[i]/(dd2*m4))
                       *dyyy[i]
                      -(2*dvxx[i]*dvyy[i]/dd2*(2*dxxx[i]*dxxx[i]/m4-1)
                       -2*dxxx[i]*dyyy[i]/m4*(2*dvxx[i]*dvxx[i]/dd2-1))
                      *dxxx[i];
                x[i]=xxx[i];y[i]=yyy[i];
              }
		// Inside the channel, the top wall is at oy-sr/3 and the bottom at oy+sr/3 minus the
		// diameter; a disk past either is clamped and dy flips.
		if(x[i]<d.width-150-114&&
		    x[i]>264-2*r[i]&&
		    y[i]<d.height/2-sr/3)
              {
                y[i]=d.height/2-sr/3;
                dy[i]=-dy[i];
              }
		if(x[i]<d.width-150-114&&x[i]>264-2*r[i]&&
		    y[i]>d.height/2+sr/3-2*r[i])
              {
                y[i]=d.height/2+sr/3-2*r[i];
                dy[i]=-dy[i];
              }
 // While the gate is closed, a disk whose right edge passes the middle is clamped to the gate and
 // dx flips.
 if(op==0&&x[i]>(d.width/2-1-2*r[i]))
         {x[i]=d.width/2-1-2*r[i]; dx[i]=-dx[i];}
      }
      // All flags return to 1 each step so any pair may collide again.
      for(i=0;i<n;i++)for(j=0;j<n;j++){fl[i][j]=1;}
        // elastic collisions between particles approaching each other
        for(i=0;i<n;i++){for(j=0;j<n;j++)
          {
		      rx=x[j]-x[i]+r[j]-r[i];
			  orx=xxx[j]-xxx[i]+r[j]-r[i];
			  ry=y[j]-y[i]+r[j]-r[i];
			  ory=yyy[j]-yyy[i]+r[j]-r[i];
		      dist=rx*rx+ry*ry;
		      // A pair collides only if the disks overlap, their centers are getting closer than
		      // before the step, and neither is blocked; dist!=0 keeps the divisions below finite.
		      if(dist!=0&&
		         dist<=(r[i]+r[j])*(r[i]+r[j])&&
			     j!=i&&dist<orx*orx+ory*ory&&fl[i][j]==1)
                   {
			         // One-dimensional elastic exchange along the line of centers; with both
			         // masses 1, factor is 0 and m1 is 1, so i takes j's normal velocity and keeps
			         // its own tangential part.
			         factor=(m[i]-m[j])/(m[i]+m[j]);
			         m1=2*m[j]/(m[i]+m[j]);
			         dvx=rx*dyyy[i]-ry*dxxx[i];
			         dvy=factor*(rx*dxxx[i]+ry*dyyy[i])
                        +m1*(rx*dxxx[j]+ry*dyyy[j]);
                     // dvx and dvy are the tangential and new normal components scaled by |r|;
                     // dividing by dist=|r|² maps them back to x and y.
                     du=(rx*dvy-ry*dvx)/dist;
                     dv=(ry*dvy+rx*dvx)/dist;
           if(col==1)
             { dx[i]=du; dy[i]=dv;
              }
                       // Blocks i and j from any other pair this step, but leaves fl[j][i] at 1 so
                       // j can later apply the mirror update with i, using the same saved
                       // velocities.
                       for(int ii=0;ii<n;ii++)
                         {
			              fl[i][ii]=0;
                          fl[ii][i]=0;
				          fl[ii][j]=0;
			              fl[j][i]=1;
                         }
                // Ends i's inner loop after its first collision, even when collisions are off.
                j=n;
                   }
             }
        }
  }

  public void start()
  {
    if(th==null)
    {
      th=new Thread(this);
      th.start();
    }
  }

  /**
   * Each count button resets counters, closes the gate and rescatters n disks in the left chamber;
   * N=1 also sets k to 50 and flag2 to 1.
   */
  public boolean action(Event evt,Object arg)
  {
    if(evt.target instanceof Button)
      {
        if("Open".equals(arg)){op=1;}
        if("N=100".equals(arg))
          {flag1=1;flag2=2;bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=1;bbgy=0;rrgy=0;
           ct1=0;
           bbp1=0;bp1=0;rp1=0;rrp1=0;me2=0;me=0; mme=0;pe1=0;pe2=0;ee1=0;ee2=0;n=100;op=0;
           for(i=0;i<n;i++){rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
                            x[i]=ox+rand*Math.cos(ang);y[i]=oy+rand*Math.sin(ang); 
		                    dx[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dx[i]=-dx[i]; 
		                    dy[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dy[i]=-dy[i];
		           }
          }
        if("N=20".equals(arg))
          {flag1=1;flag2=2;bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=1;bbgy=0;rrgy=0;
           ct1=0;
           bbp1=0;bp1=0;rp1=0;rrp1=0;me2=0;me=0; mme=0;pe1=0;pe2=0;ee1=0;ee2=0;n=20; op=0;
           for(i=0;i<n;i++){rand=Math.random()*(sr-2*r[i]);ang=Math.random()*6.283;
                            x[i]=ox+rand*Math.cos(ang);y[i]=oy+rand*Math.sin(ang); 
		                    dx[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dx[i]=-dx[i]; 
		                    dy[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dy[i]=-dy[i];
		           }
          }
        if("N=6".equals(arg))
          {flag1=1;flag2=2;bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=1;bbgy=0;rrgy=0;
           ct1=0;
           bbp1=0;bp1=0;rp1=0;rrp1=0;me2=0;me=0; mme=0;pe1=0;pe2=0;ee1=0;ee2=0;n=6; op=0;
           for(i=0;i<n;i++){rand=Math.random()*(sr-2*r[i]);ang=Math.random()*6.283;
                            x[i]=ox+rand*Math.cos(ang);y[i]=oy+rand*Math.sin(ang); 
		                    dx[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dx[i]=-dx[i]; 
		                    dy[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dy[i]=-dy[i];
		           }
          }
        if("N=1".equals(arg))
          {flag1=1;flag2=1;bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=50;bbgy=0;rrgy=0;
           ct1=0;
           bbp1=0;bp1=0;rp1=0;rrp1=0;me2=0;me=0; mme=0;pe1=0;pe2=0;ee1=0;ee2=0;n=1; op=0;
           for(i=0;i<n;i++){rand=Math.random()*(sr-2*r[i]);ang=Math.random()*6.283;
                            x[i]=ox+rand*Math.cos(ang);y[i]=oy+rand*Math.sin(ang); 
		                    dx[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dx[i]=-dx[i]; 
		                    dy[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dy[i]=-dy[i];
		           }
          }
        // Large and Small set all nn radii so later count changes keep the size, then rescatter.
        if("Large".equals(arg)){op=0;for(i=0;i<nn;i++)r[i]=6;
             for(i=0;i<n;i++){rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
                            x[i]=ox+rand*Math.cos(ang);y[i]=oy+rand*Math.sin(ang); 
		                    dx[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dx[i]=-dx[i]; 
		                    dy[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dy[i]=-dy[i];
		           } 
          }
        if("Small".equals(arg)){op=0;for(i=0;i<nn;i++)r[i]=4;
             for(i=0;i<n;i++){rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
                            x[i]=ox+rand*Math.cos(ang);y[i]=oy+rand*Math.sin(ang); 
		                    dx[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dx[i]=-dx[i]; 
		                    dy[i]=Math.random()*pv;if((int)(Math.random()*2)==0)dy[i]=-dy[i];
		           } 
          }
        if("Collision".equals(arg)){col=1;}
        if("noColli.".equals(arg)){col=0;}
      }
    return true;
  }

  public void run()
  {
    // About one frame every 20 ms; the loop exits after stop clears th.
    while(th!=null)
    {
      move();
      drawToBuffer();
      repaint();
      try {Thread.sleep(20);}
      catch(InterruptedException e){}
    }
  }

  /**
   * Skips the default background clear, so the buffered frame replaces the screen without flicker.
   */
  public void update(Graphics g){paint(g);}

  public void paint(Graphics g){g.drawImage(buffer,0,0,this);}

  /**
   * Interrupts any sleep and clears th so run exits; a later start makes a new thread.
   */
  public void stop()
  {
    if(th!=null)
    {
      th.interrupt();
      th=null;
    }
  }

}
