/*
 * Animates n equal disks bouncing inside a 460-pixel-wide box and plots, beside it, a histogram of
 * their speeds with the root-mean-square speed, the mean speed and their ratio. A thread started
 * by start repeatedly calls move, which measures speeds, advances positions, reflects at walls and
 * resolves collisions. It then calls drawToBuffer, which paints an off-screen image that paint
 * copies to the screen. Buttons handled by action pick 30 or 60 disks, assign one of three
 * velocity sets, and start or freeze motion; flag1, flag2 and flag3 gate motion, bars and the
 * averaged curve. move, drawToBuffer and action are synchronized on the applet, so a button press
 * never lands mid-step.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class Maxwell extends Applet implements Runnable
{
  Thread th;   
  /**
   * Number of disks in use; the arrays below are sized once with its initial value 60, so the 30
   * button only uses their first half.
   */
  int n = 60;
  int k = 30;
  /**
   * me counts frames summed into ty for the averaged curve; mme counts frames summed into rtm.
   */
  int me,mme,ct1;
  double [] x = new double[n];
  double [] y = new double[n];
  double [] dx = new double[n];
  double [] dy = new double[n];
  double [] r = new double[n];
  double [] ee1 = new double[n];
  /**
   * Per-step permission matrix: fl[i][j] == 1 lets disk i take a collision response against disk
   * j.
   */
  int [][] fl = new int[n][n];
  int  i,j,e2,flag1,flag2,flag3;
  int  pe1,pe2,spe1,sspe1, ee2,bgy, rgy, rrgy,bp1,bbp1,rp1;
  int  red,green,blue;
  int [] bgx = new int[n];
  int [] bbgy = new int[n];
  int [] ty = new int[n];
  /**
   * me1 and me2 sum squared speeds and speeds over one pass; e1 is the rms speed, rrp1 the mean
   * speed, rt their ratio and rtm the sum of rt over running frames.
   */
  double me1,me2,e1,rrp1,rtm;
  double rt=1.0;

  Image buffer;
  Dimension d;
  Graphics g;

  public void init() 
  {	 
    flag1 = 0;
    flag2 = 0;
    flag3 = 0;
    me = 0;
    bgy = 0;
    rgy =0;
    rrgy =0;
    d = size();
    bbp1 = 0;
    bp1 = 0;
    rp1 =0;
    rrp1 = 1;
    e1 = 1;
    rt = 1;
    // Everything is drawn into this off-screen image; update and paint only copy it.
    buffer = createImage(d.width, d.height);
   
    for (i=0;i<n;i++) 
    {
     r[i] =7;      // radius 
     // Positions are top-left corners kept inside 0..460-2r horizontally and above the 25-pixel
     // button strip; velocities stay zero until a Speed button is pressed.
     x[i] = Math.random()*(460-2.0*r[i]); 
     y[i] = Math.random()*(d.height-25-2.0*r[i]);  
    }
    me1 = 0.0;
    me2 = 0.0;

    setLayout( new BorderLayout() );
    Container p = new java.awt.Panel();

	// action matches these buttons by their label text.
	p.setLayout( new GridLayout( 1, 7) );
	p.add( new Button("30") );
	p.add( new Button("60") );
	p.add( new Button("Speed 1") );
	p.add( new Button("Speed 2") );
	p.add( new Button("Speed 3") );
	p.add( new Button("Start") );
	p.add( new Button("Stop") );
	add( "South", p );
 }

  synchronized void drawToBuffer()
  { 
    Graphics g = buffer.getGraphics();

    Color c = new Color(red, green, blue);
    g.setColor(Color.white);
    g.fillRect(0, 0, d.width, d.height);

    g.setColor(Color.black);
    // Disks live in the left 460 pixels; the graph has its origin at (500, 280) with 10 pixels per
    // unit of speed, so label 5 sits near x = 550.
    g.drawRect( 0, 0, d.width-2, d.height-25);
    g.drawLine(460,0,460,d.height-25);
    g.drawLine(500,100,500,290);
    g.drawLine(490,280,750,280);
    g.drawString("   v", 730,290); 
    g.drawString("F(v)", 505,105); 
    g.drawString("0", 501,290); 
    g.drawString("5", 551,290); 
    g.drawString("10", 601,290);
    g.drawString("15", 651,290); 
    g.drawString("20", 701,290);
 
    g.setColor(Color.magenta);
    if (flag2==1) {
    // Bar i covers speeds from i to i+1 and is 10 pixels wide; its height comes from move.
    for (i=0;i<30;i++) {
     bgx[i] = 10*i;
     g.fillRect((int)(bgx[i]+ 502),(int)(280-bbgy[i]),10,(int)bbgy[i]);
     }
     }
    g.setColor(Color.black);
    if (flag3==1 && me>0) {
    for (i=0;i<n-1;i++) {
     // ty sums bar heights over me frames, so dividing by me plots the time-averaged histogram;
     // 1200 summed over 20 frames draws a point 60 pixels high.
     g.drawLine((int)(505+10*i),(int)(280-ty[i]/me),(int)(505+10*i+10),(int)(280-ty[i+1]/me));
     }
     }
    g.setColor(Color.blue);
    for (i=0;i<n;i++) {
    g.fillOval((int)x[i],(int)y[i],(int)(2.0*r[i]),(int)(2.0*r[i]));
    }
    g.drawString("square root of <v*v>      "+e1,490,40);
    // Tick on the speed axis at the rms speed; e1 = 5.66 puts it at x = 556.
    g.drawLine(500+(int)(10.0*e1),280,500+(int)(10.0*e1),290); 
    g.setColor(Color.red);
    g.drawString("mean value of  v           "+ rrp1,490,50);
    g.drawLine(500+(int)(10.0*rrp1),280,500+(int)(10.0*rrp1),290);
    g.setColor(Color.black);
    g.drawString("                     Vm/Vs= "+rt,490,60);
    if (flag2==1 && mme>0)  {
    // Average ratio over the frames counted in mme, shown only once at least one has passed.
    g.drawString("                mean value= "+ rtm/mme,490,70); 
    }
    g.dispose();
   }

  synchronized void move() 
  { 
    double [] ds = new double[n];
    double [] ds1 = new double[n];
    double [] ds2 = new double[n];
    double [] ds3 = new double[n];
    int [] is = new int[n];
    if (flag1==1) {
    // While running, me keeps counting only if flag3 is set; with flag3 clear it restarts at 1.
    me = flag3*me + 1;
    mme = mme + 1;
     }
    for (i=0;i<n;i++) {
      // Speeds are measured before positions advance, so the statistics describe velocities left
      // by the previous step.
      me1 = me1 + dx[i]*dx[i]+dy[i]*dy[i];
      ee1[i] = Math.sqrt(dx[i]*dx[i]+dy[i]*dy[i]);
      me2 = me2 + ee1[i];
      }
    e1 = Math.sqrt( me1/n);
    rrp1 = me2/n; 

    if (flag1==1 || flag2==1) 
    {
      // With every disk at the same speed, as after Speed 1 or Speed 2, this ratio is exactly 1.
      rt = rrp1/e1; 
    }
    if (flag1==1)
    {
      rtm = rtm + rt;
    }
    me1 = 0.0;
    me2 = 0.0;
    for (i=0;i<n;i++) {
      // Unit-wide bins: a speed of 5.66 lands in is[5]; speeds of 24 or more are not counted.
      if  (ee1[i] <1) is[0] = is[0] + 1;
      else if  (ee1[i] <2) is[1] = is[1] + 1;
      else if  (ee1[i] <3) is[2] = is[2] + 1;
      else if  (ee1[i] <4) is[3] = is[3] + 1;
      else if  (ee1[i] <5) is[4] = is[4] + 1;
      else if  (ee1[i] <6) is[5] = is[5] + 1;
      else if  (ee1[i] <7) is[6] = is[6] + 1;
      else if  (ee1[i] <8) is[7] = is[7] + 1;
      else if  (ee1[i] <9) is[8] = is[8] + 1;
      else if  (ee1[i] <10) is[9] = is[9] + 1;
      else if  (ee1[i] <11) is[10] = is[10] + 1;
      else if  (ee1[i] <12) is[11] = is[11] + 1;
      else if  (ee1[i] <13) is[12] = is[12] + 1;
      else if  (ee1[i] <14) is[13] = is[13] + 1;
      else if  (ee1[i] <15) is[14] = is[14] + 1;
      else if  (ee1[i] <16) is[15] = is[15] + 1;
      else if  (ee1[i] <17) is[16] = is[16] + 1;
      else if  (ee1[i] <18) is[17] = is[17] + 1;
      else if  (ee1[i] <19) is[18] = is[18] + 1;
      else if  (ee1[i] <20) is[19] = is[19] + 1;
      else if  (ee1[i] <21) is[20] = is[20] + 1;
      else if  (ee1[i] <22) is[21] = is[21] + 1;
      else if  (ee1[i] <23) is[22] = is[22] + 1;
      else if  (ee1[i] <24) is[23] = is[23] + 1;
      }
     for (i=0;i<n;i++) {  
      // Bar height is the bin's share of disks scaled to 600 pixels with integer division; with n
      // = 60, six disks give 60 pixels.
      bbgy[i] = (600*is[i]/n); 
       if (flag1==1) {
        ty[i] = ty[i] +  bbgy[i];  
        }
      }  
     for (i=0;i<30;i++) {
      is[i] = 0;
      }
    for (i=0;i<n;i++) {
       ds[i] = x[i];         // Saving of old position for every ball
       ds1[i] = y[i];
       // Old velocities are kept so every collision below uses pre-collision values of both disks,
       // whatever the loop order.
       ds2[i] = dx[i];
       ds3[i] = dy[i];
       // flag1 is 0 or 1, so positions only change while running.
       x[i] = x[i]+flag1*dx[i];
       y[i] = y[i]+flag1*dy[i]; 
       // A wall clamps the position and reverses the matching velocity component.
       if (x[i]<=0) {x[i]=0; dx[i]=-dx[i];}
       if (x[i]>=(460-2.0*r[i])) {x[i]=460-2.0*r[i];dx[i]=-dx[i];} 
       if (y[i]<0) { y[i]=0; dy[i]=-dy[i];}
       if (y[i]>=(d.height-25-2.0*r[i])) {y[i]=d.height-25-2.0*r[i];dy[i]=-dy[i];} 
       }

   for (i=0;i<n;i++)                 // Creating of the matrix
   {
     for (j=0;j<n;j++) 
     {
      fl[i][j] = 1;
     }
   }


   for (i=0;i<n;i++) 
   {
    for (j=0;j<n;j++) 
    {

    // With equal radii the r terms cancel, so corner differences equal the vector between centres.
    double x1 = x[j] - x[i]+(r[j]-r[i]);              // check - is there a collision
    double x0 = ds[j] - ds[i]+(r[j]-r[i]);
    double y1 = y[j] - y[i]+(r[j]-r[i]);
    double y0 = ds1[j] - ds1[i]+(r[j]-r[i]);
    double  e1s = x1*x1 + y1*y1;

    // A response applies only if the disks touch or overlap, are not at the same point, have moved
    // closer than before this step, and the pair is still enabled.
    if(e1s != 0 &&  e1s <= (r[i]+r[j])*(r[i]+r[j])
                 && j !=i && e1s < (x0*x0+y0*y0)
                 && fl[i][j] == 1)
    {
                                               //New velocity of atom i after the collision

     double  a1 = (r[i]*r[i]-r[j]*r[j])/(r[i]*r[i]+r[j]*r[j]);
     // Weights use r squared as mass; with equal radii a1 = 0 and a2 = 1, so disk i takes disk j's
     // old velocity component along the line of centres.
     double  a2 = 2.0*r[j]*r[j]/(r[i]*r[i]+r[j]*r[j]);
     // b is the cross product of the separation with i's old velocity, its tangential part, which
     // is kept unchanged.
     double  b =  x1*ds3[i] - y1*ds2[i];
     double  b1 = a1*(x1*ds2[i]+y1*ds3[i]) + a2*(x1*ds2[j]+y1*ds3[j]);
     // Both parts were scaled by the separation length, so dividing by the squared distance
     // restores a velocity.
     double  dxi = (x1*b1 - y1*b)/e1s;
     double  dyi = (y1*b1 + x1*b)/e1s;
     dx[i] = dxi;
     dy[i] = dyi;
    
     // Disables every pair that has i or j as the other disk, and all of row i, but leaves j
     // against i on so j's own pass can apply the matching response.
     for (int m=0;m<n;m++) {
       fl[i][m] = 0;
       fl[m][i] = 0;
       fl[m][j] = 0;
       fl[j][i] = 1;
       }
      // Ends the inner loop, so disk i takes at most one collision per step.
      j = n;

      }
    }
  }
 }

	public void start()
	{		
		// Guards against starting a second animation thread.
		if ( th == null ) 
	    {
			th = new Thread( this );
			th.start();
		}
 	} 

  /**
   * Old AWT event model; every branch returns true so the event counts as handled.
   */
  public synchronized boolean action(Event evt, Object arg) {
    if (evt.target instanceof Button) {  
      if("30".equals(arg))
      {
       flag1 = 0;
       flag2 = 0;
       bgy = 0;
       rgy =0;
       flag3 = 0;
       me1 = 0.0;
       // Resets all statistics and scatters the disks again; velocities are kept, and disks 30 to
       // 59 are ignored.
       n = 30;
       rrgy =0;
       ct1 = 0;
       bbp1 = 0;
       bp1 = 0;
	   rp1 =0;
       rrp1 = 0.0;
       me2 = 0.0;
       rtm = 0.0;
       me =0;
       mme =0;
        pe1 = 0;
        pe2 = 0;
        ee2 = 0;
       for (i=0;i<n;i++) 
       {
         r[i] =7;
         ty[i] = 0;
         x[i] = Math.random()*(460-2.0*r[i]); 
         y[i] = Math.random()*(d.height-25-2.0*r[i]);  
	   }
    // Blanks the graph area of the buffer right away.
    Graphics g = buffer.getGraphics();  
    g.setColor(Color.white);
    g.fillRect(460,0,460,d.height);
      return true;}
    else if("60".equals(arg))
    {
       flag1 = 0;   
       flag2 = 0;
       bgy = 0;
       rgy =0;
       flag3 = 0;
       me1 = 0.0;
       n = 60;
       rrgy =0;
       ct1 = 0;
       bbp1 = 0;
       bp1 = 0;
	   rp1 =0;
       rrp1 = 0.0;
       me2 = 0.0;
       me =0;
       mme =0;
        pe1 = 0;
        pe2 = 0;
        ee2 = 0;
       rtm = 0.0;
        for (i=0;i<n;i++) 
       {
         ty[i] = 0;
        r[i] =7;   // radius 
        x[i] = Math.random()*(460-2.0*r[i]); 
        y[i] = Math.random()*(d.height-25-2.0*r[i]);  
	   }
    Graphics g = buffer.getGraphics();  
    g.setColor(Color.white);
    g.fillRect(460,0,460,d.height);
      return true;
    }

     else if("Speed 1".equals(arg))
     {
      flag1 = 0;
      flag2 = 1;
      flag3 = 0;
      rtm = 0.0;
      mme = 0;
      for (i=0;i<n;i++) {
        ty[i] = 0;
        // Every disk gets speed sqrt(32), about 5.66, in a random diagonal direction; motion waits
        // for Start.
        dx[i] = 4;  
      if ((int)(Math.random()*2) == 0) dx[i] = -dx[i];
        dy[i] = 4;
      if ((int)(Math.random()*2) == 0) dy[i] = -dy[i];
        }
      return true;
      }

      else if("Speed 2".equals(arg))
     {
      flag1 = 0;
      flag2 = 1;
      rtm = 0.0;
      mme = 0;
      flag3 = 0;
        for (i=0;i<n;i++) {
        ty[i] = 0;
        dx[i] = 5;  
        if ((int)(Math.random()*2) == 0) dx[i] = -dx[i];
        // Speed sqrt(61), about 7.81, so every disk falls into bin 7.
        dy[i] = 6;
        if ((int)(Math.random()*2) == 0) dy[i] = -dy[i];
        }
      return true;
      }

       else if("Speed 3".equals(arg))
     {
      flag1 = 0;
      flag2 = 1;
      flag3 = 0;
      rtm = 0.0;
      mme = 0;
        for (i=0;i<n;i++) {
        ty[i] = 0;
        // Speed grows with index: with n = 60, disk 0 gets 0 and disk 30 gets a dx of 4 to 6,
        // spreading speeds over many bins.
        dx[i] = (int)((8+Math.random()*5)*i/n); // velocity of atoms
        if ((int)(Math.random()*2) == 0) dx[i] = -dx[i];
        dy[i] = (int)((10+Math.random()*5)*i/n);
        if ((int)(Math.random()*2) == 0) dy[i] = -dy[i];
       }
     return true;
      }

       else if("Start".equals(arg))
     {   
      // Turns on motion, bars and the averaged curve together.
      flag1 = 1;
      flag2 = 1;
      flag3 = 1;
    Graphics g = buffer.getGraphics();  
    g.setColor(Color.white);
    g.fillRect(460,0,460,d.height);
      return true;
      }

       else if("Stop".equals(arg))
     {  
      // Only motion and averaging pause; bars and curve stay on screen.
      flag1 = 0;
      repaint();
      return true;
      }

     else  
      return true;
   }
   else
    return true;
 }

	public void run()
    {
      // Runs until stop clears th; the 20 ms sleep caps the rate at about 50 steps per second.
      while (th!=null) {    
        move();  
        drawToBuffer();		
        repaint();			
	    try { Thread.sleep(20); } catch ( InterruptedException ex ) {}
	  }
	}

  public void update(Graphics g) 
  {
    // Skips the default background clear, since the buffer covers the whole area.
    paint(g);
  }

  public void paint(Graphics g) 
  {
    g.drawImage(buffer, 0, 0, this);
  }

	public void stop()
	{
		if ( th != null ) 
		{
			// The interrupt wakes the thread from its sleep, and clearing th ends the run loop.
			th.interrupt();
			th = null;
		}
	}
}
