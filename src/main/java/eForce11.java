/*
 * Animates field lines and equipotential curves for two point charges inside an AWT applet. A
 * background thread calls move() and then drawToBuffer() over and over. move() steps every line
 * tip a fixed distance along the net field, and every equipotential tip at right angles to it.
 * drawToBuffer() adds the new segments to an off-screen image that paint() copies to the screen,
 * and since that image is cleared only on user input, the segments build up into curves. Buttons
 * pick which set is drawn, two menus pick the line count and the charge pair, and dragging moves
 * the second charge; each of these clears the image and reseeds every tip. All state lives in
 * fields, including the loop index i, so the stepping, drawing and event methods are synchronized
 * on the applet.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * Implements Runnable so the applet itself is the body of the animation thread created in start().
 */
public class eForce11 extends Applet implements Runnable{
    /**
     * Animation thread. run() loops while this is non-null and stop() sets it to null, so the loop
     * ends after its current pass and a later start() can create a new thread.
     */
    Thread th;
    /**
     * ch1 holds the line counts and ch2 the charge pairs; action() matches their item strings
     * literally.
     */
    Choice ch1,ch2,ch3;
    /**
     * c1 fills the first charge and c2 the second, which is blue for opposite pairs and red for
     * "+1,+1". c3 draws field lines and c4 draws equipotentials.
     */
    Color c1,c2,c3,c4,c5,c6;
    /**
     * i is the loop index shared by every method, which is one reason those methods are
     * synchronized. n is the number of field lines in use and n2 the number of equipotentials. q1
     * and q2 are the charges, and x1,y1 and x2,y2 their pixel centres. qr1 and qr2 are the drawn
     * diameters. bb is 10 for opposite charges and 1 for like charges. f1 and f2 switch the
     * drawing of lines and equipotentials. m is the array capacity, so n must stay at or below
     * 120; the largest menu value is 57.
     */
    int i,j,n,bb,qr1,qr2,stp,q1,q2,x1,x2,y1,y2,k,m=120,n2,f1,f2;
    /**
     * Radius of the small circle around the first charge on which each field line starts.
     */
    double a;
    /**
     * Current tip of each field line, as fractional pixels; only indices below n are stepped and
     * drawn.
     */
    double[] x = new double[m];
    double[] y = new double[m];
    double[] oldx = new double[m];
    double[] oldy = new double[m];
    /**
     * Last step of each field line, always 3 pixels long because move() normalises it.
     */
    double[] dx = new double[m];
    double[] dy =new double[m];

    /**
     * Same roles as the field-line arrays, for the n2 equipotential tips; their steps are 1 pixel
     * long.
     */
    double[] eqx = new double[m];
    double[] eqy = new double[m];
    double[] eqoldx = new double[m];
    double[] eqoldy = new double[m];
    double[] eqdx = new double[m];
    double[] eqdy =new double[m];


    /**
     * True only between a mouseDown inside the allowed band and the next mouseUp; mouseDrag
     * ignores motion while it is false.
     */
    boolean flag=false;


    /**
     * Off-screen image the size of the applet. Segments are drawn into it and paint() blits it
     * whole, so anything drawn stays until one of the handlers refills it with white.
     */
    Image buffer;
    Dimension d;
   

    /**
     * Sizes and whitens the buffer, places the charges, seeds both kinds of tips and builds the
     * control panel. It runs before start(), so no thread touches the fields yet.
     */
    public void init(){
        d=size();
        buffer = createImage(d.width,d.height);
        Graphics g = buffer.getGraphics();
        g.setColor(Color.white);
        g.clipRect(0,0,d.width,d.height);
        g.fillRect(0,0,d.width,d.height);

        // n=15 matches ch1's first item, so the menu and the drawing agree at startup.
        n=15;
        n2=10;

        // Both flags on, the same state the "Both" button sets.
        f1=1;f2=1;
       
    	// Opposite charges, matching ch2's first item "+1,-1".
    	bb=10;

        c1=new Color(255,0,0);
        c2=new Color(0,0,255);
	c3=new Color(255,0,255);
        c4=new Color(0,0,255);

        // k multiplies both field terms equally, so it cancels when move() normalises the step;
        // only q1, q2 and the distances set the direction.
        q1=1;q2=-1;k=500000;
        // Charges sit at one third and two thirds of the width, on the row halfway through the
        // height minus 30. For a 600x400 applet that gives (200,185) and (400,185).
        x1=d.width/3;y1=(d.height-30)/2;
        x2=2*d.width/3;y2=(d.height-30)/2;
        // Seeds start 0.1 pixel from the first charge, and both charge discs start 10 pixels
        // across.
        a=0.1;qr1=10;qr2=10;
        // Places seed i at angle 2*3.1416*i/n around the first charge. For n=15 the seeds are 24
        // degrees apart, and seed 0 points straight at the second charge.
        for(i=0;i<n;i++){

        if(bb==10){ //opposite charges
        x[i]=x1+a*Math.cos(2*3.1416*i/n);
        y[i]=y1+a*Math.sin(2*3.1416*i/n);
        }

       // With like charges each angle is shifted by half a step. For n=15 the angles become 12,
       // 36, ... degrees, so no seed starts at angle 0, the direction of the second charge; seed 7
       // starts at exactly 180 degrees instead.
       if(bb==1){ //like charges
        x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
        y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
        }
	oldx[i]=x[i];oldy[i]=y[i];
        }

        
        //equipotential lines
	eqx[0]=x1+2*(x2-x1)/4;
	// Equipotential starts lie on the axis between the charges. Each is x1 or x2 plus or minus a
	// multiple of a quarter of the separation, and eqx[0] is the midpoint. With x1=200 and x2=400,
	// eqx[0]=300, eqx[1]=200+1.446*50=272.3 and eqx[5]=327.7. The first term uses integer
	// division, so a separation of 201 still gives 100.
	eqx[1]=x1+1.446*(x2-x1)/4.0;
	eqx[2]=x1+1.06325*(x2-x1)/4.0;
	eqx[3]=x1+0.66667*(x2-x1)/4.0;
	eqx[4]=x1+0.37272*(x2-x1)/4.0;

	// Indices 5 to 8 are measured back from x2 with nearly the same multipliers as 1 to 4, putting
	// them on the second charge's side.
	eqx[5]=x2-1.446*(x2-x1)/4.0;
	eqx[6]=x2-1.06325*(x2-x1)/4.0;
	eqx[7]=x2-0.66667*(x2-x1)/4.0;
	eqx[8]=x2-0.37372*(x2-x1)/4.0;
      
        	// Every equipotential tip starts on the charges' row. move() depends on this, because
        	// it chooses which half of each curve to trace by comparing eqy with that row.
        	for(i=1;i<n2;i++){

        		eqy[i]=(d.height-30)/2;
        	
        		}
		eqy[0]=(d.height-30)/2;
		eqy[9]=(d.height-30)/2;
	


        // The controls go in a FlowLayout panel along the South edge. The buffer still spans the
        // whole applet, so drawing under the panel is hidden by it.
        setLayout(new BorderLayout());


        Panel p = new Panel();
        Panel p1 = new Panel();
        p.setLayout(new FlowLayout());

        // These strings must match the "n=..." tests in action() exactly, or a selection does
        // nothing.
        p.add(ch1=new Choice());
        ch1.addItem("n=15");
	ch1.addItem("n=9");
        ch1.addItem("n=29");
    	ch1.addItem("n=57");
        
 
      
        // Same for the charge pairs; the first number is q1 and the second q2.
        p.add(ch2=new Choice());
        ch2.addItem("+1,-1");
        ch2.addItem("+2,-1");
        ch2.addItem("+10,-1");
	ch2.addItem("+1,+1");

	// Button labels are compared in action(), so renaming one here needs the matching change
	// there.
	p.add(new Button("linesofForce"));
	p.add(new Button("equiPotential"));
	p.add(new Button("Both"));

        add("South",p);

}


    /**
     * Adds one frame of segments to the buffer without clearing it, which is how the trails build
     * up. It is synchronized so it never runs in the middle of move() or a handler's reset.
     */
    synchronized void drawToBuffer(){

	Graphics g = buffer.getGraphics();
	setBackground(Color.white);

	// Charges are drawn before anything else so they show even when field lines are switched off.
	g.setColor(c1);
	g.fillOval(x1-qr1/2,y1-qr1/2,qr1,qr1);
	g.setColor(c2);
	g.fillOval(x2-qr2/2,y2-qr2/2,qr2,qr2);
	
	//equipotential
	if(f2==1){
	    // Draws each equipotential tip's segment from its current position one step further along
	    // its last step.
	    for(i=0;i<n2;i++){
		    g.setColor(c4);
		    g.drawLine((int)eqx[i],(int)eqy[i],(int)(eqx[i]+eqdx[i]),(int)(eqy[i]+eqdy[i]));
		    // Draws the same segment reflected through y = (d.height-30) - y, the axis row when
		    // d.height-30 is even. move() traces only one half of each curve, and this line
		    // supplies the other half.
		    g.drawLine((int)eqx[i],(int)(d.height-30)-(int)eqy[i],(int)(eqx[i]+eqdx[i]),(int)(d.height-30)-(int)(eqy[i]+eqdy[i]));
	    }
	}
	
	//linesofforce 
	if(f1==1){
	    for(i=0;i<n;i++){
		g.setColor(c3);
		// Field-line segment from the tip to one more 3-pixel step ahead.
		g.drawLine((int)x[i],(int)y[i],(int)(x[i]+dx[i]),(int)(y[i]+dy[i]));

		// The charges are repainted after every segment so lines ending at a charge do not cover
		// its disc.
		g.setColor(c1);
		g.fillOval(x1-qr1/2,y1-qr1/2,qr1,qr1);
		g.setColor(c2);
		g.fillOval(x2-qr2/2,y2-qr2/2,qr2,qr2);

		//like charges: mirrored lines from the second charge

		if(bb==1){
		    g.setColor(c3);
		    g.drawLine(x2+x1-(int)x[i],(int)(2*y1-y[i]),x2+x1-(int)(x[i]+dx[i]),(int)(2*y1-(y[i]+dy[i])));
		}
	    }
	    
	}
	



	g.dispose();
}


    /**
     * Advances each field-line tip 3 pixels along the net field of both charges. It advances each
     * equipotential tip 1 pixel at right angles to that field. Every call reads and writes the
     * shared arrays in place, so the caller must draw after it to record the new segments.
     */
    synchronized void move(){
         
        // These arrays are local scratch space. The local f1 and f2 hide the drawing-flag fields
        // of the same names inside this method.
        double[] r1 = new double[m];
        double[] r2 = new double[m];
        double[] f1 = new double[m];
        double[] f2 = new double[m];
        double[] fx = new double[m];
        double[] fy = new double[m];
        double[] l1 = new double[m];
        double[] l2 = new double[m];

	//equi
	double[] r3 = new double[m];
        double[] r4 = new double[m];
        double[] f3 = new double[m];
        double[] f4 = new double[m];
        double[] fx1 = new double[m];
        double[] fy1 = new double[m];
        double[] l3 = new double[m];
        double[] l4 = new double[m];

	

        for(i=0;i<n;i++){
        // Squared distance to the first charge. It is clamped to at least 1 so that seeds starting
        // 0.1 pixel away do not give a near-zero divisor.
        r1[i]=(x[i]-x1)*(x[i]-x1)+(y[i]-y1)*(y[i]-y1);
        if(r1[i]<1.0) r1[i]=1.0;
	l1[i]=Math.sqrt(r1[i]);


        r2[i]=(x[i]-x2)*(x[i]-x2)+(y[i]-y2)*(y[i]-y2);
        if(r2[i]<1.0) r2[i]=1.0;
	l2[i]=Math.sqrt(r2[i]);



        // Inverse-square magnitudes: r1 and r2 are already squared distances. q2 is negative for
        // opposite charges, which turns the second term into a pull.
        f1[i]=k*q1/r1[i];
        f2[i]=k*q2/r2[i];
        
        // Each magnitude is multiplied by the unit vector pointing away from its charge, and the
        // two results are summed.
        fx[i]=f1[i]*(x[i]-x1)/l1[i]+f2[i]*(x[i]-x2)/l2[i];
        fy[i]=f1[i]*(y[i]-y1)/l1[i]+f2[i]*(y[i]-y2)/l2[i];
        
        // Scales the field to length 3. Example with charges at (200,185) and (400,185) and a tip
        // at (210,185): f1=5000 and f2 is about -13.9. fx is about 5013.9 and fy=0, so dx=3, dy=0
        // and the tip moves to 213.
        dx[i]=3*fx[i]/Math.sqrt(fx[i]*fx[i]+fy[i]*fy[i]);
        dy[i]=3*fy[i]/Math.sqrt(fx[i]*fx[i]+fy[i]*fy[i]);
        // stop advancing once the line reaches the second charge
        if(l2[i]<10){
            x[i]=x[i]-dx[i]; y[i]=y[i]-dy[i];
        }
        x[i]+=dx[i]; y[i]+=dy[i];

        y[n]=y1;



	}

	//equipotential

	for(i=0;i<n2;i++){
        // Same field sum for the equipotential tips, without the minimum-distance clamp.
        r3[i]=(eqx[i]-x1)*(eqx[i]-x1)+(eqy[i]-y1)*(eqy[i]-y1);
	l3[i]=Math.sqrt(r3[i]);


        r4[i]=(eqx[i]-x2)*(eqx[i]-x2)+(eqy[i]-y2)*(eqy[i]-y2);
        
	l4[i]=Math.sqrt(r4[i]);

        f3[i]=k*q1/r3[i];
        f4[i]=k*q2/r4[i];
        
        fx1[i]=f3[i]*(eqx[i]-x1)/l3[i]+f4[i]*(eqx[i]-x2)/l4[i];
        fy1[i]=f3[i]*(eqy[i]-y1)/l3[i]+f4[i]*(eqy[i]-y2)/l4[i];

        // step perpendicular to the field
        eqdx[i]=-(fy1[i]/Math.sqrt(fx1[i]*fx1[i]+fy1[i]*fy1[i]));
	eqdy[i]=fx1[i]/Math.sqrt(fx1[i]*fx1[i]+fy1[i]*fy1[i]);
        // When q2 is -1, a tip above the axis row has its step undone and stops. Starting on the
        // axis between a positive and a negative charge, fx is positive, so eqdy is positive and
        // the tip first moves down; it traces the lower half and stops after crossing back. When
        // q2 is +1 the same test on the lower side keeps each tip to the upper half.
        if(q2==-1 && eqy[i]<(d.height-30)/2){eqx[i]=eqx[i]-eqdx[i]; eqy[i]=eqy[i]-eqdy[i];}
	if(q2==1 && eqy[i]>(d.height-30)/2){eqx[i]=eqx[i]-eqdx[i]; eqy[i]=eqy[i]-eqdy[i];}
        eqx[i]+=eqdx[i]; eqy[i]+=eqdy[i];


	}//end for (equipotential)


    }


    /**
     * Creates the animation thread only when none exists, so a second start() call while one is
     * running does nothing.
     */
    public void start(){
        if (th == null){
            th = new Thread(this);
            th.start();
        }
  
    }

    /**
     * Arms dragging only for presses right of x1+10 and more than 10 pixels inside the right edge.
     * Presses elsewhere leave flag false, so dragging does nothing.
     */
    public synchronized boolean mouseDown(Event e, int x, int y) {
	if(x>x1+10 && x<d.width-10) flag = true;
	
	return true;
    }

    /**
     * While armed, each drag event clears the buffer, reseeds every tip, moves the second charge
     * to the pointer's x and restarts the equipotentials. Only x2 changes; y2 and the first charge
     * stay where they are.
     */
    public synchronized boolean mouseDrag(Event e, int X, int Y){
	if(flag == true){
	    setBackground(Color.white);
            Graphics g = buffer.getGraphics();
            g.setColor(Color.white);
            g.clipRect(0,0,d.width,d.height);
            g.fillRect(0,0,d.width,d.height);
	    for(i=0;i<n2;i++){
		eqy[i]=(d.height-30)/2;	
	    }

	    for(i=0;i<n;i++){
		
		if(bb==10){ //opposite charges
		    x[i]=x1+a*Math.cos(2*3.1416*i/n);
		    y[i]=y1+a*Math.sin(2*3.1416*i/n);
		}
		
		if(bb==1){ //like charges
		    x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
		    y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
		}
		oldx[i]=x[i];oldy[i]=y[i];
	    }// end for(linesforce)
	    
	    // Keeps the second charge at least 20 pixels right of the first.
	    if(X<x1+20) X=x1+20;
	    x2=X;

	    //equipotential lines for 1, -1
	    if(q1==1 && q2==-1){
		eqx[0]=x1+2*(x2-x1)/4;
		eqx[1]=x1+1.446*(x2-x1)/4.0;
		eqx[2]=x1+1.06325*(x2-x1)/4.0;
		eqx[3]=x1+0.66667*(x2-x1)/4.0;
		eqx[4]=x1+0.37272*(x2-x1)/4.0;
		eqx[5]=x2-1.446*(x2-x1)/4.0;
		eqx[6]=x2-1.06325*(x2-x1)/4.0;
		eqx[7]=x2-0.66667*(x2-x1)/4.0;
		eqx[8]=x2-0.37372*(x2-x1)/4.0;

	    }
	    //equipotential lines for 2, -1
	    if((q1==2) && (q2==-1)){
		eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
		eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
		eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
		eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
		eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
		eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
		eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
		eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
		eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8

	    }
	    
	    //equipotential lines for 10, -1
	    if((q1==10) && (q2==-1)){
		eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
		eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
		eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
		eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
		eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4
		eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
		eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
		eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
		eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
		// With a separation of 200 this puts eqx[9] at x1+717.8.
		eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9

	    }
	    
	    //equipotential lines for 1, 1
	    if(q1==1 && q2==1){
		// For like charges indices 9 and 0 to 5 start left of the first charge, and 6 to 8 start
		// between the charges nearer the second.
		eqx[9]=x1-6.472135*(x2-x1)/4.0; //m=9
		eqx[0]=x1-2.82843*(x2-x1)/4.0;
		eqx[1]=x1-1.73703*(x2-x1)/4.0;
		eqx[2]=x1-1.236067977*(x2-x1)/4.0;
		eqx[3]=x1-0.95406*(x2-x1)/4.0;
		eqx[4]=x1-0.77485*(x2-x1)/4.0;
		eqx[5]=x1-0.65146*(x2-x1)/4.0;
		eqx[6]=x1+2.89443*(x2-x1)/4.0;
		eqx[7]=x1+3.1547*(x2-x1)/4.0;
		eqx[8]=x1+3.30931*(x2-x1)/4.0;
	    }
	    
	    for(i=0;i<n2;i++){
		eqy[i]=(d.height-30)/2;
		
	    }
	    
	    // The run loop repaints too; this call shows the cleared image right away.
	    repaint();
	    
	}
	


	return true;

    } //end mouseDrag


    /**
     * Disarms dragging so later motion without a new valid press is ignored.
     */
    public synchronized boolean mouseUp(Event e, int x, int y){
	flag = false;
	return true;
    }
    

    /**
     * Handles the three buttons and both menus. Every branch whitens the buffer and reseeds the
     * field lines and equipotentials, because old trails would no longer match the new settings.
     * It always returns true.
     */
    public synchronized boolean action(Event e, Object arg){

	Button b; 
	if (e.target instanceof Button){
	    b = (Button)e.target;
	    // Field lines only: f2=0 stops equipotentials being drawn, although move() still steps
	    // them.
	    if("linesofForce".equals(b.getLabel())){
		f1=1; f2=0;
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
                g.clipRect(0,0,d.width,d.height);
                g.fillRect(0,0,d.width,d.height);
		g.setColor(c1);
		setBackground(Color.white);
		
		//equipotential lines for 1, -1
		eqx[0]=x1+2*(x2-x1)/4;

		// The equipotential starts are rebuilt for the current pair even though they are hidden
		// now, so a later switch begins from fresh tips.
		if(q1==1&& q2==-1){
		    eqx[0]=x1+2*(x2-x1)/4;
		    eqx[1]=x1+1.446*(x2-x1)/4.0;
		    eqx[2]=x1+1.06325*(x2-x1)/4.0;
		    eqx[3]=x1+0.66667*(x2-x1)/4.0;
		    eqx[4]=x1+0.37272*(x2-x1)/4.0;
		    eqx[5]=x2-1.446*(x2-x1)/4.0;
		    eqx[6]=x2-1.06325*(x2-x1)/4.0;
		    eqx[7]=x2-0.66667*(x2-x1)/4.0;
		    eqx[8]=x2-0.37372*(x2-x1)/4.0;
		}
		//equipotential lines for 2, -1
		if((q1==2) && (q2==-1)){
		    eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
		    eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
		    eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
		    eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
		    eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
		    eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
		    eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
		    eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
		    eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8
		    
		}
		
		//equipotential lines for 10, -1
		if((q1==10) && (q2==-1)){
		    eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
		    eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
		    eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
		    eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
		    eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
		    eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
		    eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
		    eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
		    eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
		    eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
		}
		if(q1==1 && q2==1){
		    eqx[9]=x1-6.472135*(x2-x1)/4.0;
		    eqx[0]=x1-2.82843*(x2-x1)/4.0;
		    eqx[1]=x1-1.73703*(x2-x1)/4.0;
		    eqx[2]=x1-1.236067977*(x2-x1)/4.0;
		    eqx[3]=x1-0.95406*(x2-x1)/4.0;
		    eqx[4]=x1-0.77485*(x2-x1)/4.0;
		    eqx[5]=x1-0.65146*(x2-x1)/4.0;
		    eqx[6]=x1+2.89443*(x2-x1)/4.0;
		    eqx[7]=x1+3.1547*(x2-x1)/4.0;
		    eqx[8]=x1+3.30931*(x2-x1)/4.0;
		}
		for(i=0;i<n2;i++){

		    eqy[i]=(d.height-30)/2;
		}
		for(i=0;i<n;i++){
		    
		    if(bb==10){ //opposite charges
			x[i]=x1+a*Math.cos(2*3.1416*i/n);
			y[i]=y1+a*Math.sin(2*3.1416*i/n);
		    }
		    
		    if(bb==1){ //like charges
			x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
		    }
		    
		    oldx[i]=x[i];oldy[i]=y[i];
		}
	    } // end if - linesof force
	    else
		//equipotential
		if("equiPotential".equals(b.getLabel())) { //equiPotential
		    
		    // Equipotentials only.
		    f2=1; f1=0;
		    Graphics g = buffer.getGraphics();
		    g.setColor(Color.white);
		    g.clipRect(0,0,d.width,d.height);
		    g.fillRect(0,0,d.width,d.height);
		    g.setColor(c1);
		    setBackground(Color.white);
		    
		    //equipotential lines for 1, -1
		    eqx[0]=x1+2*(x2-x1)/4;

		    if(q1==1&& q2==-1){
			eqx[0]=x1+2*(x2-x1)/4;
			eqx[1]=x1+1.446*(x2-x1)/4.0;
			eqx[2]=x1+1.06325*(x2-x1)/4.0;
			eqx[3]=x1+0.66667*(x2-x1)/4.0;
			eqx[4]=x1+0.37272*(x2-x1)/4.0;
			eqx[5]=x2-1.446*(x2-x1)/4.0;
			eqx[6]=x2-1.06325*(x2-x1)/4.0;
			eqx[7]=x2-0.66667*(x2-x1)/4.0;
			eqx[8]=x2-0.37372*(x2-x1)/4.0;
			// Point 9 is placed at x 10000, so its track is drawn far to the right of the charges.
			eqx[9]=10000.0;

		    }
		    
		    //equipotential lines for 2, -1
		    if((q1==2) && (q2==-1)){
			eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
			eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8
			eqx[9]=10000.0;

			
		    }
		    
		    //equipotential lines for 10, -1
		    if((q1==10) && (q2==-1)){
			eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
			eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
			eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
		    }
		    if(q1==1 && q2==1){
			eqx[9]=x1-6.472135*(x2-x1)/4.0;
			eqx[0]=x1-2.82843*(x2-x1)/4.0;
			eqx[1]=x1-1.73703*(x2-x1)/4.0;
			eqx[2]=x1-1.236067977*(x2-x1)/4.0;
			eqx[3]=x1-0.95406*(x2-x1)/4.0;
			eqx[4]=x1-0.77485*(x2-x1)/4.0;
			eqx[5]=x1-0.65146*(x2-x1)/4.0;
			eqx[6]=x1+2.89443*(x2-x1)/4.0;
			eqx[7]=x1+3.1547*(x2-x1)/4.0;
			eqx[8]=x1+3.30931*(x2-x1)/4.0;
		    }
		    
		    
		    for(i=0;i<n2;i++){
			
			eqy[i]=(d.height-30)/2;
			
		    }
		
		    for(i=0;i<n;i++){
			
			if(bb==10){ //opposite charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n);
			}
			
			if(bb==1){ //like charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			}
			
			oldx[i]=x[i];oldy[i]=y[i];
		    }
		}
		else
		    if("Both".equals(b.getLabel())) {
			
			// Both sets drawn, the startup state.
			f1=1; f2=1;
			Graphics g = buffer.getGraphics();
			g.setColor(Color.white);
			g.clipRect(0,0,d.width,d.height);
			g.fillRect(0,0,d.width,d.height);
			g.setColor(c1);
			setBackground(Color.white);
			//equipotential lines for 1, -1
			eqx[0]=x1+2*(x2-x1)/4;

			if(q1==1&& q2==-1){
			    eqx[0]=x1+2*(x2-x1)/4;
			    eqx[1]=x1+1.446*(x2-x1)/4.0;
			    eqx[2]=x1+1.06325*(x2-x1)/4.0;
			    eqx[3]=x1+0.66667*(x2-x1)/4.0;
			    eqx[4]=x1+0.37272*(x2-x1)/4.0;
			    eqx[5]=x2-1.446*(x2-x1)/4.0;
			    eqx[6]=x2-1.06325*(x2-x1)/4.0;
			    eqx[7]=x2-0.66667*(x2-x1)/4.0;
			    eqx[8]=x2-0.37372*(x2-x1)/4.0;
			}
			//equipotential lines for 2, -1
			if((q1==2) && (q2==-1)){
			    eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
			    eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
			    eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
			    eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
			    eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
			    eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
			    eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
			    eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
			    eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8

			}
			
			//equipotential lines for 10, -1
			if((q1==10) && (q2==-1)){
			    eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
			    eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
			    eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
			    eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
			    eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
			    eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
			    eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
			    eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
			    eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
			    eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
			}
			if(q1==1 && q2==1){
			    eqx[9]=x1-6.472135*(x2-x1)/4.0;
			    eqx[0]=x1-2.82843*(x2-x1)/4.0;
			    eqx[1]=x1-1.73703*(x2-x1)/4.0;
			    eqx[2]=x1-1.236067977*(x2-x1)/4.0;
			    eqx[3]=x1-0.95406*(x2-x1)/4.0;
			    eqx[4]=x1-0.77485*(x2-x1)/4.0;
			    eqx[5]=x1-0.65146*(x2-x1)/4.0;
			    eqx[6]=x1+2.89443*(x2-x1)/4.0;
			    eqx[7]=x1+3.1547*(x2-x1)/4.0;
			    eqx[8]=x1+3.30931*(x2-x1)/4.0;
			}
			
			
			for(i=0;i<n2;i++){
			    
			    eqy[i]=(d.height-30)/2;
			    
			}
			

			for(i=0;i<n;i++){

			    if(bb==10){ //opposite charges
				x[i]=x1+a*Math.cos(2*3.1416*i/n);
				y[i]=y1+a*Math.sin(2*3.1416*i/n);
			    }
	
			    if(bb==1){ //like charges
				x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
				y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			    }
	
			    oldx[i]=x[i];oldy[i]=y[i];
			}
			
		}//end of if - both
	
    } 

    // The same branch serves both menus. It first resets the tips for the current n and charge
    // pair. Then exactly one of the eight item tests below matches the menu's selected item and
    // applies that change.
    if (e.target instanceof Choice){
                Choice chb;
		chb=(Choice)e.target;
                Graphics g = buffer.getGraphics();
                g.setColor(Color.white);
		g.clipRect(0,0,d.width,d.height);
		g.fillRect(0,0,d.width,d.height);
		g.setColor(c1);
		setBackground(Color.white);

		//equipotential lines for 1, -1
		//initial pos
		eqx[0]=x1+2*(x2-x1)/4;

		// This table uses q1 and q2 as they were before this event; a charge-pair selection below
		// overwrites it.
		if(q1==1&& q2==-1){
		    eqx[0]=x1+2*(x2-x1)/4;
		    eqx[1]=x1+1.446*(x2-x1)/4.0;
		    eqx[2]=x1+1.06325*(x2-x1)/4.0;
		    eqx[3]=x1+0.66667*(x2-x1)/4.0;
		    eqx[4]=x1+0.37272*(x2-x1)/4.0;
		    eqx[5]=x2-1.446*(x2-x1)/4.0;
		    eqx[6]=x2-1.06325*(x2-x1)/4.0;
		    eqx[7]=x2-0.66667*(x2-x1)/4.0;
		    eqx[8]=x2-0.37372*(x2-x1)/4.0;
		}
                //equipotential lines for 2, -1
                if((q1==2) && (q2==-1)){
		    eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
		    eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
		    eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
		    eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
		    eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
		    eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
		    eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
		    eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
		    eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8

		}

		//equipotential lines for 10, -1
		if((q1==10) && (q2==-1)){
		    eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
		    eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
		    eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
		    eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
		    eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
		    eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
		    eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
		    eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
		    eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
		    eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
                }
		if(q1==1 && q2==1){
		    eqx[9]=x1-6.472135*(x2-x1)/4.0;
		    eqx[0]=x1-2.82843*(x2-x1)/4.0;
		    eqx[1]=x1-1.73703*(x2-x1)/4.0;
		    eqx[2]=x1-1.236067977*(x2-x1)/4.0;
		    eqx[3]=x1-0.95406*(x2-x1)/4.0;
		    eqx[4]=x1-0.77485*(x2-x1)/4.0;
		    eqx[5]=x1-0.65146*(x2-x1)/4.0;
		    eqx[6]=x1+2.89443*(x2-x1)/4.0;
		    eqx[7]=x1+3.1547*(x2-x1)/4.0;
		    eqx[8]=x1+3.30931*(x2-x1)/4.0;
		}


		for(i=0;i<n2;i++){

		    eqy[i]=(d.height-30)/2;

		}


        	for(i=0;i<n;i++){
	
		    if(bb==10){ //opposite charges
			x[i]=x1+a*Math.cos(2*3.1416*i/n);
			y[i]=y1+a*Math.sin(2*3.1416*i/n);
		    }


		    if(bb==1){ //like charges
			x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
		    }

		    oldx[i]=x[i];oldy[i]=y[i];
		}

		// A line-count choice keeps the charge pair. It resets the equipotentials, sets n, then
		// reseeds.
		if("n=9".equals(chb.getSelectedItem())){
		    if(q1==1&& q2==-1){
			eqx[0]=x1+2*(x2-x1)/4;
			eqx[1]=x1+1.446*(x2-x1)/4.0;
			eqx[2]=x1+1.06325*(x2-x1)/4.0;
			eqx[3]=x1+0.66667*(x2-x1)/4.0;
			eqx[4]=x1+0.37272*(x2-x1)/4.0;
			eqx[5]=x2-1.446*(x2-x1)/4.0;
			eqx[6]=x2-1.06325*(x2-x1)/4.0;
			eqx[7]=x2-0.66667*(x2-x1)/4.0;
			eqx[8]=x2-0.37372*(x2-x1)/4.0;
		    }
	
		    //equipotential lines 2 -1 lines for m=8, q'=-1 /Q=2
		    if((q1==2) && (q2==-1)){

			eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
			eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8
	    
		    }

		    //equipotential lines 10 -1 lines for q'=-1 /Q=10
		    if(q1==10 && q2==-1){
			eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4
			eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
			eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
		    }
	    
		    if(q1==1 && q2==1){
			eqx[9]=x1-6.472135*(x2-x1)/4.0;
			eqx[0]=x1-2.82843*(x2-x1)/4.0;
			eqx[1]=x1-1.73703*(x2-x1)/4.0;
			eqx[2]=x1-1.236067977*(x2-x1)/4.0;
			eqx[3]=x1-0.95406*(x2-x1)/4.0;
			eqx[4]=x1-0.77485*(x2-x1)/4.0;
			eqx[5]=x1-0.65146*(x2-x1)/4.0;
			eqx[6]=x1+2.89443*(x2-x1)/4.0;
			eqx[7]=x1+3.1547*(x2-x1)/4.0;
			eqx[8]=x1+3.30931*(x2-x1)/4.0;
		    }
		    for(i=0;i<n2;i++){
			
			eqy[i]=(d.height-30)/2;
		    
		    }
	    
	    
		    // n must be set before the seeding loop, because the angles divide by n. Tips at index
		    // n and above keep old values but are no longer stepped or drawn.
		    n=9;
	    
		    for(i=0;i<n;i++){
		
			if(bb==10){ //opposite charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n);
			}
			if(bb==1){ //like charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			}
			oldx[i]=x[i];oldy[i]=y[i];
		    }
	    
		} // end n=9

		if("n=15".equals(chb.getSelectedItem())){
			    
		    if(q1==1&& q2==-1){
			eqx[0]=x1+2*(x2-x1)/4;
			eqx[1]=x1+1.446*(x2-x1)/4.0;
			eqx[2]=x1+1.06325*(x2-x1)/4.0;
			eqx[3]=x1+0.66667*(x2-x1)/4.0;
			eqx[4]=x1+0.37272*(x2-x1)/4.0;
			eqx[5]=x2-1.446*(x2-x1)/4.0;
			eqx[6]=x2-1.06325*(x2-x1)/4.0;
			eqx[7]=x2-0.66667*(x2-x1)/4.0;
			eqx[8]=x2-0.37372*(x2-x1)/4.0;
		    }
		    //equipotential lines 2 -1 lines for m=8, q'=-1 /Q=2
		    if((q1==2) && (q2==-1)){
			eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
			eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8
		    }

		    //equipotential lines 10 -1 lines for q'=-1 /Q=10
		    if((q1==10) && (q2==-1)){
			eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
			eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
			eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
		    }
		    if(q1==1 && q2==1){
			eqx[9]=x1-6.472135*(x2-x1)/4.0;
			eqx[0]=x1-2.82843*(x2-x1)/4.0;
			eqx[1]=x1-1.73703*(x2-x1)/4.0;
			eqx[2]=x1-1.236067977*(x2-x1)/4.0;
			eqx[3]=x1-0.95406*(x2-x1)/4.0;
			eqx[4]=x1-0.77485*(x2-x1)/4.0;
			eqx[5]=x1-0.65146*(x2-x1)/4.0;
			eqx[6]=x1+2.89443*(x2-x1)/4.0;
			eqx[7]=x1+3.1547*(x2-x1)/4.0;
			eqx[8]=x1+3.30931*(x2-x1)/4.0;
		    }
		    for(i=0;i<n2;i++){
			eqy[i]=(d.height-30)/2;
		    }

		    n=15;
		    for(i=0;i<n;i++){

			if(bb==10){ //opposite charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n);
			}

			if(bb==1){ //like charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			}

			oldx[i]=x[i];oldy[i]=y[i];
		    }

		}

		if("n=29".equals(chb.getSelectedItem())){

		    if(q1==1&& q2==-1){
			eqx[0]=x1+2*(x2-x1)/4;
			eqx[1]=x1+1.446*(x2-x1)/4.0;
			eqx[2]=x1+1.06325*(x2-x1)/4.0;
			eqx[3]=x1+0.66667*(x2-x1)/4.0;
			eqx[4]=x1+0.37272*(x2-x1)/4.0;
			eqx[5]=x2-1.446*(x2-x1)/4.0;
			eqx[6]=x2-1.06325*(x2-x1)/4.0;
			eqx[7]=x2-0.66667*(x2-x1)/4.0;
			eqx[8]=x2-0.37372*(x2-x1)/4.0;
		    }
		    //equipotential lines 2 -1 lines for m=8, q'=-1 /Q=2
		    if((q1==2) && (q2==-1)){
			eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
			eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8

		    }

		    //equipotential lines 10 -1 lines for q'=-1 /Q=10
		    if((q1==10) && (q2==-1)){
			eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
			eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
			eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
		    }
		    if(q1==1 && q2==1){
			eqx[9]=x1-6.472135*(x2-x1)/4.0;
			eqx[0]=x1-2.82843*(x2-x1)/4.0;
			eqx[1]=x1-1.73703*(x2-x1)/4.0;
			eqx[2]=x1-1.236067977*(x2-x1)/4.0;
			eqx[3]=x1-0.95406*(x2-x1)/4.0;
			eqx[4]=x1-0.77485*(x2-x1)/4.0;
			eqx[5]=x1-0.65146*(x2-x1)/4.0;
			eqx[6]=x1+2.89443*(x2-x1)/4.0;
			eqx[7]=x1+3.1547*(x2-x1)/4.0;
			eqx[8]=x1+3.30931*(x2-x1)/4.0;
		    }
	    
	    
		    for(i=0;i<n2;i++){
			
			eqy[i]=(d.height-30)/2;
		    }
		    
		    n=29;
		    for(i=0;i<n;i++){
			
			if(bb==10){ //opposite charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n);
			}
			
			if(bb==1){ //like charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			}
			
			oldx[i]=x[i];oldy[i]=y[i];
		    }
		    
		}
		if("n=57".equals(chb.getSelectedItem())){
		    if(q1==1&& q2==-1){
			eqx[0]=x1+2*(x2-x1)/4;
			eqx[1]=x1+1.446*(x2-x1)/4.0;
			eqx[2]=x1+1.06325*(x2-x1)/4.0;
			eqx[3]=x1+0.66667*(x2-x1)/4.0;
			eqx[4]=x1+0.37272*(x2-x1)/4.0;
			eqx[5]=x2-1.446*(x2-x1)/4.0;
			eqx[6]=x2-1.06325*(x2-x1)/4.0;
			eqx[7]=x2-0.66667*(x2-x1)/4.0;
			eqx[8]=x2-0.37372*(x2-x1)/4.0;
		    }
		    //equipotential lines 2 -1 lines for m=8, q'=-1 /Q=2
		    if((q1==2) && (q2==-1)){
		    
			eqx[0]=x1+3.43871*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4
			eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8

		    }

		    //equipotential lines 10 -1 lines for q'=-1 /Q=10
		    if((q1==10) && (q2==-1)){
			eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
			eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
			eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
			eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9
		    }
		    if(q1==1 && q2==1){
			eqx[9]=x1-6.472135*(x2-x1)/4.0;
			eqx[0]=x1-2.82843*(x2-x1)/4.0;
			eqx[1]=x1-1.73703*(x2-x1)/4.0;
			eqx[2]=x1-1.236067977*(x2-x1)/4.0;
			eqx[3]=x1-0.95406*(x2-x1)/4.0;
			eqx[4]=x1-0.77485*(x2-x1)/4.0;
			eqx[5]=x1-0.65146*(x2-x1)/4.0;
			eqx[6]=x1+2.89443*(x2-x1)/4.0;
			eqx[7]=x1+3.1547*(x2-x1)/4.0;
			eqx[8]=x1+3.30931*(x2-x1)/4.0;
		    }


		    for(i=0;i<n2;i++){

			eqy[i]=(d.height-30)/2;

		    }

		    n=57;

		    for(i=0;i<n;i++){

			if(bb==10){ //opposite charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n);
			}

			if(bb==1){ //like charges
			    x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			    y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			}

			oldx[i]=x[i];oldy[i]=y[i];
		    }
		} //end of if - n=57


        	// Combo2


        	if("+1,-1".equals(chb.getSelectedItem())){
			// A charge-pair choice keeps n. It sets the disc sizes, kind, colour and charges, then
			// reseeds with them.
			qr1=10;qr2=10;//size of charges
			// Setting bb back to 10 and c2 back to blue undoes an earlier "+1,+1".
			bb=10;c2=new Color(0,0,255); //second charge blue
	    
			q1=1;q2=-1;
			for(i=0;i<n;i++){

			    if(bb==10){ //opposite charges
				x[i]=x1+a*Math.cos(2*3.1416*i/n);
				y[i]=y1+a*Math.sin(2*3.1416*i/n);
			    }
			    if(bb==1){ //like charges
				x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
				y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			    }
			    oldx[i]=x[i];oldy[i]=y[i];
			}
		  
			eqx[0]=x1+2*(x2-x1)/4;
			eqx[1]=x1+1.446*(x2-x1)/4.0;
			eqx[2]=x1+1.06325*(x2-x1)/4.0;
			eqx[3]=x1+0.66667*(x2-x1)/4.0;
			eqx[4]=x1+0.37272*(x2-x1)/4.0;
			eqx[5]=x2-1.446*(x2-x1)/4.0;
			eqx[6]=x2-1.06325*(x2-x1)/4.0;
			eqx[7]=x2-0.66667*(x2-x1)/4.0;
			eqx[8]=x2-0.37372*(x2-x1)/4.0;
			for(i=0;i<n2;i++){
			    eqy[i]=(d.height-30)/2;
	
			}
        	}//end of +1,-1
        	if("+2,-1".equals(chb.getSelectedItem())){
			// The first disc is drawn larger for the larger charge: 15 pixels here, 25 for +10.
			qr1=15;qr2=10;
			bb=10;c2=new Color(0,0,255);
	    
			q1=2;q2=-1;
	    
			for(i=0;i<n;i++){
	
			    if(bb==10){ //opposite charges
				x[i]=x1+a*Math.cos(2*3.1416*i/n); 
				y[i]=y1+a*Math.sin(2*3.1416*i/n); 
			    }
			    
			    if(bb==1){ //like charges
				x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
				y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			    }
			    
			    oldx[i]=x[i];oldy[i]=y[i];
			    
			}
			
			eqx[0]=x1+3.43871*(x2-x1)/4.0;  //m=0;
			eqx[1]=x1+3.28974*(x2-x1)/4.0;  //m=1
			eqx[2]=x1+3.05234*(x2-x1)/4.0;  //m=2
			eqx[3]=x1+2.666667*(x2-x1)/4.0;  //m=3
			eqx[4]=x1+2.13579*(x2-x1)/4.0;  //m=4    
			eqx[5]=x1+1.63544*(x2-x1)/4.0;  //m=5
			eqx[6]=x1+1.27621*(x2-x1)/4.0;  //m=6
			eqx[7]=x1+1.03253*(x2-x1)/4.0;  //m=7
			eqx[8]=x1+0.79613*(x2-x1)/4.0; //m=8
			for(i=0;i<n2;i++){
	    
			    eqy[i]=(d.height-30)/2;	
			    
			}
			
        	}//end of +2,-1
        	
		// Unlike the other opposite pairs, this table also gives point 9 a start, at x1 plus
		// 14.35626 quarter-separations.
		if("+10,-1".equals(chb.getSelectedItem())){qr1=25;qr2=10;
		bb=10;c2=new Color(0,0,255);
	
		q1=10;q2=-1;
	
			    
	
		for(i=0;i<n;i++){
	
		    if(bb==10){ //opposite charges
			x[i]=x1+a*Math.cos(2*3.1416*i/n); 
			y[i]=y1+a*Math.sin(2*3.1416*i/n); 
		    }
		    
		    if(bb==1){ //like charges
			x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
		    }
		    
		    oldx[i]=x[i];oldy[i]=y[i];
		    
		}
 		// equipotential lines
		eqx[0]=x1+3.63636*(x2-x1)/4.0; //m=0;
		eqx[1]=x1+3.54907*(x2-x1)/4.0;  //m=1
		eqx[2]=x1+3.41995*(x2-x1)/4.0;  //m=2
		eqx[3]=x1+3.22896*(x2-x1)/4.0;  //m=3
		eqx[4]=x1+2.96813*(x2-x1)/4.0;  //m=4 
		eqx[5]=x1+2.66667*(x2-x1)/4.0;  //m=5      
		eqx[6]=x1+2.37274*(x2-x1)/4.0;  //m=6
		eqx[7]=x1+2.11405*(x2-x1)/4.0;  //m=7
		eqx[8]=x1+1.89566*(x2-x1)/4.0; //m=8
		eqx[9]=x1+14.35626*(x2-x1)/4.0; //m=9

		for(i=0;i<n2;i++){
		    
		    eqy[i]=(d.height-30)/2;
	
		}
	
			
    	}//end of +10,-1

       if("+1,+1".equals(chb.getSelectedItem())){
		      // bb is set before reseeding so the half-step angle offset is used, and c2 turns red
		      // to show two like charges.
		      bb=1;qr1=10;qr2=10;c2=new Color(255,0,0); //like charges, both red
		      for(i=0;i<n;i++){
	
			  if(bb==10){ //opposite charges
			      x[i]=x1+a*Math.cos(2*3.1416*i/n);
			      y[i]=y1+a*Math.sin(2*3.1416*i/n);
			  }

			  if(bb==1){ //like charges
			      x[i]=x1+a*Math.cos(2*3.1416*i/n+3.1416/n);
			      y[i]=y1+a*Math.sin(2*3.1416*i/n+3.1416/n);
			  }

			  oldx[i]=x[i];oldy[i]=y[i];
		      }
		      
		      // The charges can be set after seeding because seed positions depend only on bb, n,
		      // a and x1.
		      q1=1;q2=1;
		      //the equipotential for 1 1 charges
		      
		      eqx[0]=x1-2.82843*(x2-x1)/4.0;
		      eqx[1]=x1-1.73703*(x2-x1)/4.0;
		      eqx[2]=x1-1.236067977*(x2-x1)/4.0;
		      eqx[3]=x1-0.95406*(x2-x1)/4.0;
		      eqx[4]=x1-0.77485*(x2-x1)/4.0;
		      eqx[5]=x1-0.65146*(x2-x1)/4.0;
		      eqx[6]=x1+2.89443*(x2-x1)/4.0;
		      eqx[7]=x1+3.1547*(x2-x1)/4.0;
		      eqx[8]=x1+3.30931*(x2-x1)/4.0;
		      eqx[9]=x1-6.472135*(x2-x1)/4.0;
		      for(i=0;i<n2;i++){		   
			  eqy[i]=(d.height-30)/2;
			  
		      }
		      
			  
       }


       	// Shows the cleared image at once instead of waiting for the next animation pass.
       	repaint();
        
    } // end if - Choice

    // Pauses the event thread 5 ms before returning; an interrupt is ignored.
    try{Thread.sleep(5);} catch(InterruptedException e1){}

    return true;
}//end *action*

/**
 * Each pass steps every tip, draws the new segments and asks for a repaint, then sleeps about 5
 * ms. The loop ends once stop() clears th.
 */
public void run(){
    
    while (th!=null) {
	move();
	drawToBuffer();
	repaint();
	if(stp==1) th.stop();
	try {Thread.sleep(5);}
	catch (InterruptedException e){}
    }
    
}

/**
 * Replaces the default update, which clears the component before painting, so each frame is a
 * single blit of the buffer with no blank flash.
 */
public void update(Graphics g) {
    paint(g);
    
}

/**
 * The buffer holds everything drawn so far, so one drawImage at the origin shows the whole scene.
 */
public void paint(Graphics g) {
	g.drawImage(buffer,0,0,this);
}

/**
 * Interrupts any sleep in run() and drops the reference. This ends the loop and lets a later
 * start() begin a new thread.
 */
public void stop(){
	if (th!=null) {
	    th.interrupt(); th=null;
	}
}

}
