/*
 * Animates a hundred balls bouncing inside a walled box, under an optional downward pull, with
 * elastic collisions between pairs. Per-ball arrays hold the top-left corner of each ball's
 * bounding square, its velocity, radius and mass; init and the two setup buttons fill them, and
 * flag1, switched by Start and Stop, turns motion on or off. A background thread calls move, then
 * drawToBuffer, then repaint every 20 ms, and paint only copies the finished off-screen image. The
 * loop indices i and j are shared fields, so move, drawToBuffer and action are synchronized.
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

public class gField extends Applet implements Runnable {
         Thread th;
         
        /**
         * n fixes every array size when the object is built; the first k balls are drawn cyan and
         * get the setup's special radius or mass.
         */
        int n=100,k=1,me,mme,ct1;
        double x[]=new double[n],y[]=new double[n],dx[]=new double[n];
        double dy[]=new double[n],r[]=new double[n];
        double m[]=new double[n];
        /**
         * fl[i][j] is 1 while the pair i, j may still be resolved in the current step.
         */
        int fl[][]=new int[n][n];
        int i,j,me1,me2,e1,e2,flag1,flag2,flag3,pe1,pe2,spe1,sspe1,ee1,ee2;
        int bgx,bgy,rgy,bbgy,rrgy,bp1,bbp1,rp1,rrp1,red,green,blue;
         Image buffer;
        Dimension d;
         Graphics g;  
         double gv;

      public void init()
      {
        flag1=0; flag2=0; flag3=0; me=0; bgx=0; bgy=0; rgy=0; 
	bbgy=0; rrgy=0; d=size(); bbp1=0; bp1=0; rp1=0; rrp1=0;
	gv=0.5;
  buffer = createImage(d.width, d.height);

         
for (i=0;i<k;i++){
r[i]=30; m[i]=1;}

for (i=k;i<n;i++){
r[i]=6; m[i]=1;
}

            for (i=0; i<n; i++){
	    x[i]=(Math.random()*(d.width-2*r[i])); 
	    // Integer division on the height applies here; with height 400 and radius 6, y falls
	    // between 240 and 388, the bottom two fifths.
	    y[i]=(3*d.height/5+Math.random()*(2*d.height/5-2*r[i]));
            // Each velocity component has a magnitude below 4 and a random sign.
            dx[i]=(Math.random()*4);
            if ((int)(Math.random()*2)==0) dx[i]=-dx[i];
	    dy[i]=(Math.random()*4); 
            if ((int)(Math.random()*2)==0) dy[i]=-dy[i]; 
	    }

	  me1=0;me2=0;


      setLayout(new BorderLayout());
      Panel p1=new Panel();
      p1.setLayout(new GridLayout(1,4));

      p1.add(new Button("99:1 d.1/5"));
      p1.add(new Button("50:50 d.1/5"));
      p1.add(new Button("g.field"));
      p1.add(new Button("no g.field"));
      p1.add(new Button("Start"));
      p1.add(new Button("Stop"));
      add("North",p1);
      }

    synchronized void drawToBuffer() {
        Graphics g = buffer.getGraphics();

        Color c = new Color(red,green,blue);
        g.setColor(Color.white);
        g.fillRect(0,0,d.width,d.height);
        g.setColor(Color.black);
        // The frame starts at y 25, matching the top wall in move.
        g.drawRect(0,25,d.width-2,d.height-2-25);
            g.setColor(Color.cyan);
            if (flag2==1 && bgx!=0) g.fillOval(500+bgx-2,
            280-bbgy-2,4,4);
            for (i=0;i<k;i++) {
                g.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),
                (int)(2*r[i]));}
            g.setColor(Color.blue);
             if (flag2==1 && bgx!=0) g.fillOval(500+bgx-2,
            280-rrgy-2,4,4);
            for (i=k;i<n;i++)  {
                g.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),
                (int)(2*r[i]));}


   
        g.dispose();
    }

                synchronized void move(){
         // x_mc and y_mc keep the previous positions so approaching pairs can be told from
         // separating ones; mdx and mdy keep velocities from before any collision, so both
         // partners use the same values.
         double x_mc[]=new double[n], y_mc[]
		=new double[n];
         double mdx[]=new double[n];
         double mdy[]=new double[n];

	 me++; mme++; 
	 for (i=0;i<n;i++){
	 x_mc[i]=x[i]; y_mc[i]=y[i]; 
         // When flag1 is 0, neither gravity nor motion applies, but the wall checks still run.
         dy[i]=dy[i]+flag1*gv;
	 mdx[i]=dx[i]; mdy[i]=dy[i];

	 x[i]=x[i]+flag1*dx[i]; 
	 y[i]=y[i]+flag1*dy[i]; 

             if(x[i]<0){ x[i]=-x[i]; dx[i]=-dx[i];
		mdx[i]=dx[i];}
   		 if(x[i]>=(d.width-2*r[i])){ 
		x[i]=(d.width-2*r[i]); 
		dx[i]=-dx[i]; 
		mdx[i]=dx[i];}
                 // At the top and bottom walls the step is undone rather than mirrored.
                 if(y[i]<=25){ y[i]=y[i]-dy[i];
		dy[i]=-dy[i];
		mdy[i]=dy[i]; }
   		 if(y[i]>(d.height-2*r[i])){
		y[i]=y[i]-dy[i]; 
		dy[i]=-dy[i]; 
		mdy[i]=dy[i];}}
	 	
	// every pair may collide again in this step
	for (i=0; i<n; i++){
	 for (j=0; j<n; j++){
		fl[i][j]=1;}}

	for (i=0; i<n; i++){
	 for (j=0; j<n; j++){
	    double dr_2, y_2, x_2, x_mc_2,y_mc_2,ri_rj_2;
	    // Adding the radii turns corner coordinates into centre coordinates.
	    x_2=x[j]-x[i]+r[j]-r[i];
		x_mc_2=x_mc[j]-x_mc[i]+r[j]-r[i];
		y_2=y[j]-y[i]+r[j]-r[i];	
		y_mc_2=y_mc[j]-y_mc[i]+r[j]-r[i];

	 dr_2=x_2*x_2+y_2*y_2; 
	ri_rj_2=(r[i]+r[j])*(r[i]+r[j]);
	// overlapping and approaching each other since the last step
  	if((dr_2!=0)&&(dr_2<=ri_rj_2)
        &&(j!=i)&&(dr_2 < x_mc_2*x_mc_2 + y_mc_2*y_mc_2)
      &&(fl[i][j]==1))
 	{double vn1voj,voj1,dj1,dj2,c0j,c1j;

	// elastic collision: new velocity of ball i
	vn1voj=(m[i]-m[j])/(m[i]+m[j]);
	voj1=2*m[j]/(m[i]+m[j]);
	// dj1 is i's tangential velocity scaled by the distance and stays unchanged; dj2 is its new
	// normal part, and c0j and c1j rebuild the vector from both.
	dj1=x_2*mdy[i]-y_2*mdx[i]; 
	dj2=vn1voj*(x_2*mdx[i]+y_2*mdy[i])+
	voj1*(x_2*mdx[j]+y_2*mdy[j]);
	c0j=(x_2*dj2-y_2*dj1)/dr_2; 
	c1j=(y_2*dj2+x_2*dj1)/dr_2;

	dx[i]=c0j; dy[i]=c1j; 
	// Clearing i's row and j's column blocks further hits, but fl[j][i] stays 1 so that j later
	// resolves the same collision with i from the saved velocities.
	for (int n_coll=0;n_coll<n;n_coll++){
		fl[i][n_coll]=0;
		fl[n_coll][i]=0;
		fl[n_coll][j]=0;
		fl[j][i]=1;
	}

	// Setting j to n ends the inner loop, so each ball resolves at most one collision per step.
	j=n;
		}
	}}
        }

	 public void start() {
	  if(th == null) {
	   th = new Thread(this);
	   th.start();
	  }
	 }

	   public synchronized boolean action(Event e, Object o) {
	  if (e.target instanceof Button) {
	   // Both setup buttons halt motion and re-place all balls: one ball of radius 30 among small
	   // ones here, or in the next branch radius 6 with masses 1 and 5.
	   if ("99:1 d.1/5".equals(o)) { flag1=0;
      flag2=0;
      bgx=0;bgy=0;rgy=0;flag3=0;me1=0;k=1;bbgy=0;
      rrgy=0;ct1=0;bbp1=0;bp1=0;rp1=0;rrp1=0;me2=0;
      me=0;mme=0;pe1=0;pe2=0;ee1=0;ee2=0;
	    for (i=0;i<k;i++){
	    	r[i]=30; m[i]=1;}
	   	for (i=k;i<n;i++){
			r[i]=6; m[i]=1;}
			for (i=0; i<n; i++){
	    	x[i]=(Math.random()*(d.width-2*r[i])); 
	   		y[i]=(3*d.height/5+Math.random()*(2*d.height/5-2*r[i]));
            dx[i]=(Math.random()*4);
            if ((int)(Math.random()*2)==0) dx[i]=-dx[i];
	        dy[i]=(Math.random()*4); 
            if ((int)(Math.random()*2)==0) dy[i]=-dy[i]; 
	   		}

	   }
	   if ("50:50 d.1/5".equals(o)) { flag1=0;
      flag2=0;
      bgx=0;bgy=0;rgy=0;flag3=0;me1=0;
      k=50;bbgy=0;rrgy=0;
      ct1=0;bbp1=0;bp1=0;rp1=0;rrp1=0;
      me2=0;me=0;mme=0;pe1=0;pe2=0;ee1=0;
      ee2=0;
	  for (i=0;i<k;i++){
	    	r[i]=6; m[i]=1;}
	   	for (i=k;i<n;i++){
			r[i]=6; m[i]=5;}
			for (i=0; i<n; i++){
	    	x[i]=(Math.random()*(d.width-2*r[i])); 
	   		y[i]=(3*d.height/5+Math.random()*(2*d.height/5-2*r[i]));
            dx[i]=(Math.random()*4);
            if ((int)(Math.random()*2)==0) dx[i]=-dx[i];
	        dy[i]=(Math.random()*4); 
            if ((int)(Math.random()*2)==0) dy[i]=-dy[i]; 
	   		}
	   		}
	   if ("g.field".equals(o)) { gv=.5;}
	   if ("no g.field".equals(o)) { gv=0;}
	   	    if ("Start".equals(o)) { flag1=1;
      flag2=1;
	   return true;
	    }

   	    // Stop freezes the balls without resetting them.
   	    if ("Stop".equals(o)) {flag1=0;
        bbgy=0;
        rrgy=0;
        ct1=0;bgx=1000;
        	    }
   	    return true;
   
	   }
	  return true;
	 }

	 public void run() {
	  while (th!=null) {
	 move();  
            drawToBuffer();
            repaint();
            try{
            th.sleep(20);}
            catch (InterruptedException e) {}
          }


	    }



  /**
   * Painting straight over the old frame, without the default background clear, avoids flicker.
   */
  public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        g.drawImage(buffer,0,0,this);
    }

	 public void stop(){

	 // Interrupting wakes the sleep, and nulling th ends run's loop, so start can create a fresh
	 // thread.
	 if (th != null) {
	   th.interrupt();
	   th = null;
	  }
	 }

}
