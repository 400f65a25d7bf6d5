/*
 * Animates small blue discs (radius 7) that start in the left half of a box and large red discs
 * (radius 14) that start in the right half, kept apart by a piston until Start removes it, and
 * plots each group's mean energy over time. A background thread calls move and then drawToBuffer
 * on each frame. move updates the energy averages, steps the discs, bounces them off the walls and
 * the piston, and resolves collisions between pairs; drawToBuffer renders the result into an
 * offscreen image that paint copies to the screen. action rewrites the shared fields that the next
 * frame reads, and all three methods are synchronized so a button press never lands inside a step
 * or a draw.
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

public class gas extends Applet implements Runnable{
	Thread th;
	int i,j;
	/**
	 * n fixes every array size; particles 0..k-1 are blue and k..n-1 are red, and the preset
	 * buttons change only k.
	 */
	int n=40,k=30;
	/**
	 * Per-group sums of r² times squared speed, an energy measure that takes mass as r², summed
	 * over two frames.
	 */
	int me1,me2;
	int  e1,e2;
	int me;        //for temp
	int mme;       //for mean
	int ee1;      //for temp
	int ee2;
	int pe1,pe2;
	/**
	 * x and y are the top-left corner of each disc's bounding square, so its centre is at x+r,
	 * y+r; dx and dy are its step per frame.
	 */
	double x[]=new double[n];
	double y[]=new double[n];
	double dx[]=new double[n];
	double dy[]=new double[n];
	double r[]=new double[n];
	int fl[][] = new int[n][n];
	/**
	 * flag1 multiplies each step, so 0 freezes motion; flag2 is 0 while the piston stands and 1
	 * after Start, which also turns on graph sampling.
	 */
	int flag1,flag2,flag3;
	int red,green,blue;
	int bgx,bgy,rgy,bbgy,rrgy;      //for temp
	int ct1;                         // count for temp
	int bp1,bbp1,rp1,rrp1;
	Image buffer;
	Dimension d;
	Graphics g;

	public void run(){
	  
	  // An interrupt only cuts the sleep short; the loop ends because stop has set th to null.
	  while(th!=null){
	    move();
	    drawToBuffer();
	    repaint();
	    try{
	      Thread.sleep(20);
	    }catch(InterruptedException e){}
	  }
	}
	
	public void update(Graphics g){
	   // Skips the default background clear, which would flicker, since the buffer covers the
	   // drawn area.
	   paint(g);
	}
	
	public void paint(Graphics g){
	   g.drawImage(buffer,0,0,this);
	}
	
	
	public void start(){
	   if(th==null){
	      th=new Thread(this);
	      th.start();
	   }
	}
	
	public void stop(){
	   if(th!=null){
	      th.interrupt();
	      th=null;
	   }
	}
	
	public void init(){
	   
	   flag1=0;flag2=0; flag3=0;me=0;bgx=0;bgy=0;rgy=0;bbgy=0;rrgy=0;
	   // The size is read once, so the buffer and every wall and piston limit ignore a later
	   // resize.
	   d=size();
	   bbp1=0;bp1=0;rp1=0;rrp1=0; 
	   buffer=createImage(d.width,d.height);
	   //Blue particles
	    for (i=0; i<k; i++) {
	      r[i]=7;                //radius
	      // Discs start inside their own half and above the 25-pixel strip kept for the buttons;
	      // velocities stay zero until a Speed button is pressed.
	      x[i]=Math.random()*(230-2*r[i]);   // position
	      y[i]=Math.random()*(d.height-25-2*r[i]);
	    }
	    
	  //Red particles
	    for (i=k; i<n; i++) {
	      r[i]=14;
	      x[i]=230 + Math.random()*(230-2*r[i]);
	      y[i] = Math.random()*(d.height-25-2*r[i]);
	    }
	    me1=me2=0;
	//Button
	   setLayout(new BorderLayout());
	    Panel p=new Panel();
    	p.setLayout(new GridLayout(1,7));
    	p.add(new Button("39:1"));
    	p.add(new Button("30:10"));
    	p.add(new Button("20:20"));
    	p.add(new Button("Speed 1"));
    	p.add(new Button("Speed 2"));
    	p.add(new Button("Start"));
    	p.add(new Button("Stop"));
    	add("South",p);
	    
	}
	
	
	synchronized void move(){
	// These are the state before the step, used so that the collision pass can compare distances
	// and apply the old velocities of both partners.
	double x2[]=new double[n];
      double y2[]=new double[n];
      double dx2[]=new double[n];
      double dy2[]=new double[n];
      
      //for temp
      me++;
        mme++;
        for (i=0;i<k; i++) {
            me1 += (r[i]*r[i])*(dx[i]*dx[i]+dy[i]*dy[i]);
          }
        for (i=k;i<n; i++) {
            me2 += (r[i]*r[i])*(dx[i]*dx[i]+dy[i]*dy[i]);
          }
          
      // me was already incremented, so it is 2 here and e1 and e2 are two-frame means.
      if (me>1)
          {
            e1 = me1/me;
            me1=0;
            e2 = me2/me;
            me2=0;
          me=0;
          }
          
        for (i=0;i<k; i++) {
            ee1 += (r[i]*r[i])*(dx[i]*dx[i]+dy[i]*dy[i]);
          }
        for (i=k;i<n; i++) {
            ee2+= (r[i]*r[i])*(dx[i]*dx[i]+dy[i]*dy[i]);
          }    
          
      // mme is 61 here, so pe1 and pe2 average 61 frames.
      if(mme>60){
      pe1 = ee1/mme;
      ee1 = 0;
      pe2 = ee2/mme;
      ee2 = 0;
      mme=0;}
      
        // mme runs from 1 to 61 and then restarts, so this fires once per window, at its fifth
        // frame, and only after Start; each firing advances the graph 4 pixels.
        if(mme%60 == 5 && flag2 == 1)
        {
          bgx+=4;
          ct1+=1;
          if(ct1<=5){
          // Scales the per-particle value by 250/30000; for example, pe1=360000 with k=30 gives
          // 250*360000/900000 = 100, a dot 100 pixels above the axis at y=280.
          bbgy = 250*pe1/(k*30000);
          rrgy = 250*pe2/((n-k)*30000);
          }
          if(ct1>5)
          {
          // From the sixth sample on, the height and the printed mean are running averages over
          // samples 6 onward, so the first five are left out; ct1-5 is at least 1 here.
          bgy += 250*pe1/(k*30000);
          bbgy = bgy/(ct1-5);
          bp1 += pe1;
          bbp1 = bp1/(ct1-5);
          rgy += 250*pe2/((n-k)*30000);
          rrgy = rgy/(ct1-5);
          rp1 += pe2;
          rrp1 = rp1/(ct1-5);
          }
        }
        
       // After 60 samples the offset jumps past the axis end at 750, and because it then grows by
       // 4 from 1000 it never equals 240 again.
       if(bgx == 240) {
        bgx=1000;
      	}
      //end of temp
	   for (i=0; i<n; i++) {
	      x2[i]=x[i];
	      y2[i] = y[i];
	      dx2[i] = dx[i];
	      dy2[i]=dy[i];
	      x[i]=x[i] + flag1*dx[i];
	      y[i]= y[i] + flag1*dy[i];

		  // Each wall clamps the disc to the boundary and flips that velocity component; the floor
		  // is 25 pixels above the applet's bottom edge.
		  if(x[i]<=0){
			x[i]=0;
			dx[i]=-dx[i];
			}

//Moving particle CHECK*****************************************

		  if(x[i]>=460-2*r[i]){
			x[i]=460-2*r[i];
			dx[i]=-dx[i];
			}

		  if(y[i]<0){
			y[i]=0;
			dy[i]=-dy[i];
			}
		
		 if(y[i]>=d.height-25-2*r[i]){
			y[i]=d.height-25-2*r[i];
			dy[i]=-dy[i];
			}
	   }
	   
	//Moving checking with Pistons
  if (flag2 == 0)
      {  // after installing piston
        // Keeps blue discs left of x=229 and red discs right of x=231, which matches the magenta
        // bar drawn from 229 to 231.
        for (i=0;i<k;i++) {       
          if(x[i] >= 230-1-2*r[i]) 
          {
            x[i] = 230-1-2*r[i]; 
            dx[i] = -dx[i];
          }
        }
        for (i=k;i<n;i++) {       
          if(x[i] <= 230+1) 
          {
            x[i] = 230+1;
            dx[i] = -dx[i];
          }
        }
      }

		
		//check collision between two particles
    for (i=0;i<n;i++)
    for (j=0;j<n;j++) {
          fl[i][j] = 1;
    }
		for (i=0; i<n; i++) {
	    for (j=0; j<n; j++) {
          // w1 and w3 are the offsets from the centre of i to the centre of j after the step, and
          // w2 and w4 are the same offsets before it.
          double w1 = x[j]-x[i]+r[j]-r[i];
		  double w2 = x2[j]-x2[i]+r[j]-r[i];
		  double w3 = y[j]-y[i]+r[j]-r[i];
		  double w4 = y2[j]-y2[i]+r[j]-r[i];
		  
	      double distsq=w1*w1+w3*w3;
		
 
	      // The approach test stops a pair that still overlaps after a bounce from bouncing again
	      // on the next frame.
	      if(distsq != 0 && distsq<=(r[i]+r[j])*(r[i]+r[j]) && j != i && distsq<(w2*w2+w4*w4) && fl[i][j] == 1) {
		
		
	    //--------------------- Now changeing velocity of the Particle ----------------------------------------------//

		  double m1=(r[i]*r[i]-r[j]*r[j])/(r[i]*r[i]+r[j]*r[j]);
		  // These are the 1D elastic factors with mass r²; for blue (49) hitting red (196), m1 =
		  // -147/245 = -0.6 and m2 = 392/245 = 1.6.
		  double m2=2*(r[j]*r[j])/(r[i]*r[i]+r[j]*r[j]);
		  // L1/|w| is the old velocity of i across the line of centres, which is kept; L2/|w| is
		  // its new component along that line.
		  double L1 = w1 * dy2[i] - w3 * dx2[i];
		  double L2 = m1 * (w1 * dx2[i] + w3 * dy2[i]) + m2*(w1*dx2[j] + w3*dy2[j]);
		  // Divides by distsq because both components carry a factor of |w|.
		  double dx3 = (w1 * L2 - w3 * L1) / (distsq);
		  double dy3 = (w3 * L2 + w1 * L1) / (distsq);
		  
		  // Only i changes here; j gets its own velocity when the outer loop reaches it, and both
		  // use the saved old velocities.
		  dx[i] = dx3; 
		  dy[i] = dy3;
          // Blocks i from other partners and blocks every other disc from reacting to i or j, but
          // leaves fl[j][i] at 1 so j can still take its half of this collision.
          for (int I=0;I<n;I++) {
            fl[i][I] = 0;
            fl[I][i] = 0;
            fl[I][j] = 0;
            fl[j][i] = 1;
            } 	
		  // Ends the inner loop, so each disc takes at most one collision per frame.
		  j=n;         
		      }
		    }
		  }
		 }
	synchronized void drawToBuffer(){
		Graphics g=buffer.getGraphics();
	    	Color c=new Color(red,green,blue);
	   	g.setColor(Color.white);

                       //for graph panel , frame line
		g.fillRect(0,0,460,d.height); //left panel for BIG SQUARE
		// The graph area below this strip is not cleared, so the plotted dots stay on screen as a
		// trail.
		g.fillRect(460, 0, 320, 80);  //right panel for mean energy and w
		
		if(flag2==0) {                                   //pistorn
		  g.setColor(Color.magenta);
		  g.fillRect(229,0,3,d.height-25); //for dashes in between blue and red       
                }

		g.setColor(Color.black);
		g.drawRect(0,0,d.width-2,d.height-25);  //bigest line
		g.drawLine(460,0,460,d.height-25);
		g.drawLine(500, 100, 500, 290); //left Y
	 	g.drawLine(490, 280, 750, 280); //x
	 	 		
		g.drawString("time",730,290);
		g.drawString("mean energy of each particle",515,105);
		g.drawString("("+k+"Blue ,"+(n-k)+"Red)",515,118);
		g.drawString("Total energy",690,20);
		g.drawString(" "+(e1+e2),690,40);
		g.drawString(" "+(pe1+pe2),690,60);
//Blue                                                     
	    	g.setColor(Color.blue);
	    	// Each dot is a 4-pixel circle centred on (500+bgx, 280-height).
	    	if(flag2==1&&bgx!=0)	
			{g.fillOval(500+bgx-2,280-bbgy-2,4,4);                      //blue
				}
		for (i=0; i<k; i++) {
		g.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),(int)(2*r[i]));        // dimension	
	      }
		
		g.drawString("Blue particle",530,20);
		g.drawString("temp. value"+"      "+(e1/k),490,40);
		g.drawString("mean value"+"      "+(bbp1/k),490,60);
                
//Red Particle temp
                g.setColor(Color.red);
		if(flag2==1&&bgx!=0)	g.fillOval(500+bgx-2,280-rrgy-2,4,4);                                            //RED
		for (i=k; i<n; i++) {
		g.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),(int)(2*r[i]));        // dimension	
	      }
		g.drawString("Red particle",610,20);
		g.drawString("     "+(e2/(n-k)),610,40);
		g.drawString("     "+(rrp1/(n-k)),610,60);
		
		g.dispose();
	}
	
	
	/**
	 * Handles the AWT 1.0 action event, in which obj is the label of the pressed button; every
	 * branch returns true.
	 */
	public synchronized boolean action(Event evt, Object obj){
	
	if(evt.target instanceof Button){
	  		if("39:1".equals(obj))
				{flag1 = 0 ; flag2=0;bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=39;bbgy=0;rrgy=0;ct1=0;bbp1=0;bp1=0;rp1=0;rrp1=0; 
				me2=0; me=0;mme=0;pe1=0;pe2=0;ee1=0;ee2=0;
				for (i=0; i<k; i++) {
				      r[i]=7;
				      x[i]=Math.random() * (230-2*r[i]);
				      y[i] = Math.random()*(d.height-25-2*r[i]);
				    }
				for (i=k; i<n; i++) {
				      r[i]=14;
				      x[i] = 230+Math.random()*(230-2*r[i]);
				      y[i] = Math.random() * (d.height-25-2*r[i]);
				    }
				
				Graphics g = buffer.getGraphics();
				
			    	g.setColor(Color.white);
				// Clears the numbers and graph area of the previous run.
				g.fillRect(460,0,460,d.height);
				return true;
				}
				
				
			if("30:10".equals(obj))
				{flag1 = 0 ; flag2=0;bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=30;bbgy=0;rrgy=0;ct1=0;bbp1=0;bp1=0;rp1=0;rrp1=0; 
				me2=0; me=0;mme=0;pe1=0;pe2=0;ee1=0;ee2=0;
				for (i=0; i<k; i++) {
				      r[i]=7;
				      x[i]=Math.random() * (230-2*r[i]);
				      y[i] = Math.random()*(d.height-25-2*r[i]);
				    }
				for (i=k; i<n; i++) {
				      r[i]=14;
				      x[i] = 230+Math.random()*(230-2*r[i]);
				      y[i] = Math.random() * (d.height-25-2*r[i]);
				    }
				
				Graphics g = buffer.getGraphics();
				
			    	g.setColor(Color.white);
				g.fillRect(460,0,460,d.height);
				return true;
				}
			if("20:20".equals(obj))
				{flag1 = 0 ; flag2=0;bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=20;bbgy=0;rrgy=0;ct1=0;bbp1=0;bp1=0;rp1=0;rrp1=0; 
				me2=0; me=0;mme=0;pe1=0;pe2=0;ee1=0;ee2=0;
				for (i=0; i<k; i++) {
				      r[i]=7;
				      x[i]=Math.random() * (230-2*r[i]);
				      y[i] = Math.random()*(d.height-25-2*r[i]);
				    }
				for (i=k; i<n; i++) {
				      r[i]=14;
				      x[i] = 230+Math.random()*(230-2*r[i]);
				      y[i] = Math.random() * (d.height-25-2*r[i]);
				    }
				
				Graphics g = buffer.getGraphics();
				
			    	g.setColor(Color.white);
				g.fillRect(460,0,460,d.height);
				return true;
				}


			if("Speed 1".equals(obj))
				{
				// Picks a random magnitude of up to 14 for blue and 4 for red on each axis, with a
				// random sign, and also restores the piston.
				flag1 = 1;flag2=0;
				for (i=0; i<k; i++) {
				      dx[i]=Math.random() * 14;
				      if((int)(Math.random() * 2)==0) {dx[i]=-dx[i];}
				      dy[i] = Math.random() * 14;
				      if((int)(Math.random() * 2)==0) {dy[i]=-dy[i];}
				    }
				for (i=k; i<n; i++) {
				      dx[i]=Math.random() * 4;
				      if((int)(Math.random() * 2)==0) {dx[i]=-dx[i];}
				      dy[i] = Math.random() * 4;
				      if((int)(Math.random() * 2)==0) {dy[i]=-dy[i];}
				    }
				    
				    Graphics g = buffer.getGraphics();
				 g.setColor(Color.white);
				g.fillRect(460, 0, 460, d.height);
				return true;
				}

if("Speed 2".equals(obj))
				{
				// Leaves flag2 unchanged, so a piston that has been removed stays removed.
				flag1 = 1;
				for (i=0; i<k; i++) {
				      dx[i]=Math.random() * 8;
				      if((int)(Math.random() * 2)==0) {dx[i]=-dx[i];}
				      dy[i] = Math.random() * 8;
				      if((int)(Math.random() * 2)==0) {dy[i]=-dy[i];}
				    }
				for (i=k; i<n; i++) {
				      dx[i]=Math.random() * 15;
				      if((int)(Math.random() * 2)==0) {dx[i]=-dx[i];}
				      dy[i] = Math.random() * 15;
				      if((int)(Math.random() * 2)==0) {dy[i]=-dy[i];}
				    }
				    
				    Graphics g = buffer.getGraphics();
				 g.setColor(Color.white);
				g.fillRect(460, 0, 460, d.height); 
				return true;
				}




		if("Start".equals(obj))
				{
				// The motion uses the velocities from the last Speed press, which are zero if no
				// Speed button was pressed.
				flag1 = 1 ; flag2=1;
				Graphics g = buffer.getGraphics();
				
			    	g.setColor(Color.white);
				g.fillRect(460, 0, 460, d.height); 
				return true;
				}

			if("Stop".equals(obj))
				{flag1 = 0;bbgy=0;rrgy=0;ct1=0;bgx=1000;
				repaint();
				return true;
				}

		else
			return true;
	}
	   else return true;
  }

}
