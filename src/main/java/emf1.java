/*
 * Animates a charged particle moving through uniform electric and magnetic fields, with AWT
 * checkboxes that choose its charge, mass, field directions, launch direction and launch speed. A
 * worker thread begun in start repeats three calls every 20 ms: move advances the velocity and
 * position by one step, drawToBuffer paints the field symbols, axis key, direction arrows and
 * particle into an off-screen image, and repaint shows that image. action writes the same fields
 * from the event thread. It, move and drawToBuffer are synchronized on the applet, so their
 * updates to the shared fields never interleave. The start, strobo and reset buttons recentre the
 * particle and set f1, the gate that lets move change the position.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class emf1 extends Applet
  implements Runnable{
        Thread th;
        double pa;
        double dv;
        /**
         * Particle state in pixels: x,y is the top-left corner of its oval, and dx,dy is the
         * displacement per step. bx,by holds the velocity saved at the start of a step. dxo,dyo is
         * the launch velocity that the next start or strobo copies into dx,dy.
         */
        double x,y,dx,dy,bx,by,dxo,dyo;
        /**
         * r is the drawn radius of the particle. E, B and m are the field strengths and the mass,
         * so E/B = 0.2/0.1 = 2 pixels per step is the unit u of the speed choices.
         */
        double r,v1,v2,u1,u2,vx1,vx2,ux1,ux2,v,B,E,m;
        int i,l;
        /**
         * f1 multiplies the displacement in move: 1 lets the particle travel and 0 freezes its
         * position.
         */
        int f1,f2,f3,f4,f;
        /**
         * fg is the chosen launch direction, 1 to 8. strobo=1 keeps earlier frames on screen, so
         * the path leaves a trail.
         */
        int fg,strobo;
        /**
         * q is the signed charge multiple, and en and bn are the signs (1, -1 or 0) of the E and B
         * fields. sp is the speed code, and ct is the sign that alternates the order of steps in
         * move.
         */
        int kaku,q,ct,en,bn,sp,eq,ms,pt;
        int n=4;
        double ang,k;
        Image buffer;
        Dimension d;
	/**
	 * Colours of the eight direction arrows: the chosen arrow is red and the rest are black, which
	 * matches the default fg=1.
	 */
	Color c1=Color.red;
	Color c2=Color.black;
	Color c3=Color.black;
	Color c4=Color.black;
	Color c5=Color.black;
	Color c6=Color.black;
	Color c7=Color.black;
	Color c8=Color.black;
        Color ec=Color.magenta;

        public void init(){
       
        // The applet size is read once, and the buffer and every drawn position use it.
        d=size();
	k=1.0;
        f1=0; f2=1;f3=0;
        en=1; bn=1;
        ct=-1;eq=1;ms=1;
        buffer=createImage(d.width,d.height);
        r=2.0;
        E=0.2;B=0.1;m=1.0;
        q=1;
        // Starting here puts the oval's centre at width/2+r, height/2+r, which is where the
        // direction arrows meet.
        x=d.width/2;
	y=d.height/2;
	bx=0.0; by=0.0;
        dx=0.0; dy=0.0;
	pt=0; fg=1;sp=0;
        setLayout(new BorderLayout());     
        // Top row holds the charge, mass and field controls. action matches each Checkbox by its
        // label text, so a renamed label must be renamed there too.
        Container p1 = new Panel();
        p1.setLayout(new GridLayout(1,16));
      
        p1.add(new Label("   charge"));
        CheckboxGroup cbg0 = new CheckboxGroup();
        p1.add(new Checkbox("+q",cbg0,true));
        p1.add(new Checkbox("+2q",cbg0,false));
        p1.add(new Checkbox("-q",cbg0,false));
        p1.add(new Checkbox("-2q",cbg0,false));
	p1.add(new Label("    mass"));
        CheckboxGroup cbg8 = new CheckboxGroup();
        p1.add(new Checkbox("m",cbg8,true));
        p1.add(new Checkbox("2m",cbg8,false));   
        p1.add(new Label("e.Field.E"));
        CheckboxGroup cbg9 = new CheckboxGroup();
        p1.add(new Checkbox("+y",cbg9,true));            
        p1.add(new Checkbox("-y",cbg9,false));
        p1.add(new Checkbox("E=0",cbg9,false));
        p1.add(new Label("m.Field.B"));
        CheckboxGroup cbg10 = new CheckboxGroup();
        p1.add(new Checkbox("+z",cbg10,true));            
        p1.add(new Checkbox("-z",cbg10,false));
        p1.add(new Checkbox("B=0",cbg10,false));
        add("North",p1);
    
      
        // Bottom row holds the launch direction, the speed and the three buttons.
        Container p2 = new Panel();
        p2.setLayout(new GridLayout(1,20));       
	p2.add(new Label("direction"));
        CheckboxGroup cbg1 = new CheckboxGroup();
        p2.add(new Checkbox("1",cbg1,true));
        p2.add(new Checkbox("2",cbg1,false));
        p2.add(new Checkbox("3",cbg1,false));
        p2.add(new Checkbox("4",cbg1,false));
        p2.add(new Checkbox("5",cbg1,false));
        p2.add(new Checkbox("6",cbg1,false));
        p2.add(new Checkbox("7",cbg1,false));
        p2.add(new Checkbox("8",cbg1,false));
	p2.add(new Label("speed"));
        CheckboxGroup cbg11 = new CheckboxGroup();
        // In action these speed labels map, in order, to the sp codes 0, 1, 2, 5, 3 and 4.
        p2.add(new Checkbox("v=0",cbg11,true));
        p2.add(new Checkbox("0.5u",cbg11,false));
        p2.add(new Checkbox("u",cbg11,false));
        p2.add(new Checkbox("1.5u",cbg11,false));
        p2.add(new Checkbox("2u",cbg11,false));
	p2.add(new Checkbox("2.5u",cbg11,false));
        CheckboxGroup cbg2 = new CheckboxGroup();
        p2.add(new Label("  "));
        p2.add(new Button("start"));
        p2.add(new Button("strobo"));
        p2.add(new Button("reset"));
        add("South",p2);
       
        
        
        buffer=createImage(d.width,d.height);
      
     

}

    /**
     * Rebuilds the off-screen image from the current fields each frame. It only draws and changes
     * no simulation state.
     */
    synchronized void drawToBuffer(){
   	Graphics g=buffer.getGraphics();
      
        // In strobo mode the old image is not cleared, so each frame's particle stays on screen
        // and the path builds up.
        if(strobo!=1){
	g.setColor(Color.white);
        g.clipRect(0,0,d.width,d.height);
        g.fillRect(0,0,d.width,d.height);
       } 
        g.setColor(Color.green);       
        g.drawString("B",d.width/4,d.height/4-20);
        g.drawString("B",3*d.width/4,d.height/4-20);
        g.drawString("B",d.width/4,3*d.height/4-20);
        g.drawString("B",3*d.width/4,3*d.height/4-20);
       
        
        // +z (bn=1) is drawn as a dot in a circle, pointing out of the screen, and -z as a cross,
        // pointing into it. B=0 leaves only the letters.
        if(bn==1){
        g.drawOval(d.width/4-10,d.height/4-10,20,20);
        g.fillOval(d.width/4-5,d.height/4-5,10,10);
        g.drawOval(3*d.width/4-10,d.height/4-10,20,20);
        g.fillOval(3*d.width/4-5,d.height/4-5,10,10);
        g.drawOval(d.width/4-10,3*d.height/4-10,20,20);
        g.fillOval(d.width/4-5,3*d.height/4-5,10,10);
        g.drawOval(3*d.width/4-10,3*d.height/4-10,20,20);
        g.fillOval(3*d.width/4-5,3*d.height/4-5,10,10);
         }

        if(bn==-1){
        g.drawOval(d.width/4-10,d.height/4-10,20,20);
        g.drawLine(d.width/4-7,d.height/4+7,d.width/4+7,d.height/4-7);
        g.drawLine(d.width/4-7,d.height/4-7,d.width/4+7,d.height/4+7);
        g.drawOval(3*d.width/4-10,d.height/4-10,20,20);
        g.drawLine(3*d.width/4-7,d.height/4+7,3*d.width/4+7,d.height/4-7);       
        g.drawLine(3*d.width/4-7,d.height/4-7,3*d.width/4+7,d.height/4+7);
        g.drawOval(d.width/4-10,3*d.height/4-10,20,20);
        g.drawLine(d.width/4-7,3*d.height/4+7,d.width/4+7,3*d.height/4-7);
        g.drawLine(d.width/4-7,3*d.height/4-7,d.width/4+7,3*d.height/4+7);
        g.drawOval(3*d.width/4-10,3*d.height/4-10,20,20);
        g.drawLine(3*d.width/4-7,3*d.height/4+7,3*d.width/4+7,3*d.height/4-7);       
        g.drawLine(3*d.width/4-7,3*d.height/4-7,3*d.width/4+7,3*d.height/4+7);
         }
        

        g.setColor(Color.pink);       
        g.drawString("E",d.width/4+40,d.height/4-20);
        g.drawString("E",3*d.width/4+40,d.height/4-20);
        g.drawString("E",d.width/4+40,3*d.height/4-20);
        g.drawString("E",3*d.width/4+40,3*d.height/4-20);


        // E along +y is drawn with the arrowhead at the top, because screen y grows downward. -y
        // puts the head at the bottom, and E=0 draws only the letters.
        if(en==1){
	g.fillRect(d.width/4+40-1,d.height/4-10,2,20);
        g.drawLine(d.width/4+40,d.height/4-10,d.width/4+40-7,d.height/4-10+7);
        g.drawLine(d.width/4+40,d.height/4-10,d.width/4+40+7,d.height/4-10+7);
        g.fillRect(3*d.width/4+40-1,d.height/4-10,2,20);
        g.drawLine(3*d.width/4+40,d.height/4-10,3*d.width/4+40-7,d.height/4-10+7);
        g.drawLine(3*d.width/4+40,d.height/4-10,3*d.width/4+40+7,d.height/4-10+7);
        g.fillRect(d.width/4+40-1,3*d.height/4-10,2,20);
        g.drawLine(d.width/4+40,3*d.height/4-10,d.width/4+40-7,3*d.height/4-10+7);
        g.drawLine(d.width/4+40,3*d.height/4-10,d.width/4+40+7,3*d.height/4-10+7);
        g.fillRect(3*d.width/4+40-1,3*d.height/4-10,2,20);
        g.drawLine(3*d.width/4+40,3*d.height/4-10,3*d.width/4+40-7,3*d.height/4-10+7);
        g.drawLine(3*d.width/4+40,3*d.height/4-10,3*d.width/4+40+7,3*d.height/4-10+7);           
        }

        if(en==-1){
        g.fillRect(d.width/4+40-1,d.height/4-10,2,20);
        g.drawLine(d.width/4+40,d.height/4+10,d.width/4+40-7,d.height/4+10-7);
        g.drawLine(d.width/4+40,d.height/4+10,d.width/4+40+7,d.height/4+10-7);
 	g.fillRect(3*d.width/4+40-1,d.height/4-10,2,20);
        g.drawLine(3*d.width/4+40,d.height/4+10,3*d.width/4+40-7,d.height/4+10-7);
        g.drawLine(3*d.width/4+40,d.height/4+10,3*d.width/4+40+7,d.height/4+10-7);
	g.fillRect(d.width/4+40-1,3*d.height/4-10,2,20);
        g.drawLine(d.width/4+40,3*d.height/4+10,d.width/4+40-7,3*d.height/4+10-7);
        g.drawLine(d.width/4+40,3*d.height/4+10,d.width/4+40+7,3*d.height/4+10-7);
	g.fillRect(3*d.width/4+40-1,3*d.height/4-10,2,20);
        g.drawLine(3*d.width/4+40,3*d.height/4+10,3*d.width/4+40-7,3*d.height/4+10-7);
        g.drawLine(3*d.width/4+40,3*d.height/4+10,3*d.width/4+40+7,3*d.height/4+10-7);
        }
        

        // Axis key in the upper-left corner: x points right, y points up, and z points out of the
        // screen, drawn as a dot in a circle.
        g.setColor(Color.black);  
        g.drawLine(20,130,80,130);
        g.drawLine(20,130,20,70);
	
	
	g.fillOval(18,128,4,4);
        g.drawOval(15,125,10,10);  
        g.drawString("x",90,135); 
        g.drawString("y",25,75); 
        g.drawString("z",20,150); 
                                
  

	// The gray line runs through the height of the particle's centre at launch.
	g.setColor(Color.gray);
    	g.drawLine(0,(int)(d.height/2+r),d.width,(int)(d.height/2+r));
 
 	// The arrows start at the launch point and run clockwise from 1 (up) to 8 (up-left). Straight
 	// arrows are 40 px long, and diagonals go 28 px along each axis, about 40/√2.
 	g.setColor(c1);
        g.drawLine((int)(d.width/2+r),(int)(d.height/2+r)-40,(int)(d.width/2+r),(int)(d.height/2+r));
        g.drawString("1",(int)(d.width/2+r),(int)(d.height/2+r)-47);
       
	g.setColor(c5);
 	g.drawLine((int)(d.width/2+r),(int)(d.height/2+r)+40,(int)(d.width/2+r),(int)(d.height/2+r));
        g.drawString("5",(int)(d.width/2+r),(int)(d.height/2+r)+53);

	g.setColor(c2);
        g.drawLine((int)(d.width/2+r),(int)(d.height/2+r),(int)(d.width/2+r+28.0),(int)(d.height/2+r-28.0));
        g.drawString("2",(int)(d.width/2+r+38.0),(int)(d.height/2+r)-35);


	g.setColor(c6);
        g.drawLine((int)(d.width/2+r),(int)(d.height/2+r),(int)(d.width/2+r-28.0),(int)(d.height/2+r+28.0));   
        g.drawString("6",(int)(d.width/2+r-38.0),(int)(d.height/2+r)+41);
	
	g.setColor(c4); 
        g.drawLine((int)(d.width/2+r),(int)(d.height/2+r),(int)(d.width/2+r+28.0),(int)(d.height/2+r+28.0));
        g.drawString("4",(int)(d.width/2+r+38.0),(int)(d.height/2+r)+41);

	g.setColor(c8);
        g.drawLine((int)(d.width/2+r),(int)(d.height/2+r),(int)(d.width/2+r-28.0),(int)(d.height/2+r-28.0));
        g.drawString("8",(int)(d.width/2+r-38.0),(int)(d.height/2+r)-35);
	
	g.setColor(c3); 
        g.drawLine((int)(d.width/2+r),(int)(d.height/2+r),(int)(d.width/2+r+40.0),(int)(d.height/2+r));
        g.drawString("3",(int)(d.width/2+r+50.0),(int)(d.height/2+r)+3);                
	
	g.setColor(c7); 
        g.drawLine((int)(d.width/2+r),(int)(d.height/2+r),(int)(d.width/2+r-40.0),(int)(d.height/2+r));
        g.drawString("7",(int)(d.width/2+r-50.0),(int)(d.height/2+r)+3);                
  
        if(q==1)g.setColor(Color.magenta);
        if(q==2)g.setColor(Color.red);
        if(q==-1)g.setColor(Color.cyan);
        if(q==-2)g.setColor(Color.blue);        
        // fillOval takes the top-left corner, so x,y is that corner and 2r is the diameter.
        g.fillOval((int)(x),(int)(y),(int)(2*r),(int)(2*r));                
   	g.dispose();
        }

    
     
      
     
 
   /**
    * Runs one time step: the velocity is rotated by the magnetic field and kicked by the electric
    * field, the position moves when f1 is 1, and the particle stops if it passes a limit.
    */
   synchronized void move(){
      
        // The old velocity is saved so the rotation can read both components before either one is
        // overwritten.
        bx=dx;
        by=dy;
        // sine and cosine of the per-step rotation caused by the magnetic field
        double w = (q*bn)*B/m;
        // The square root needs |q|·B ≤ m. The largest shown case, q=±2 with m=1, gives 0.2.
        double bw = Math.sqrt (m*m-(q*q)*(bn*bn)*(B*B))/m;

        // alternate the order of magnetic rotation and electric kick each step
	if(ct==-1){
        dx=bw*bx - w*by ;
        dy=w*bx + bw*by ;	              
        // The kick is subtracted because +y points up on screen. q/m divides in floating point
        // since m is a double: for example q=-1, m=2, en=1 raises dy by 0.1.
        dy=dy-((q/m)*en)*E;
        }
       
 	// In this order the kicked dy feeds the rotation, while bx is still the old x-velocity.
 	if(ct==1){
         dy=dy-((q/m)*en)*E; 
         dx=bw*bx - w*dy ;
         dy=w*bx + bw*dy ;
         }

        // When f1 is 0 the position stays put, but the velocity lines above still change dx,dy on
        // each step.
        x=x+(dx*f1);
	y=y+(dy*f1);

        // Flipping ct makes the next step use the other order.
        ct=-1*ct;

        // At the right edge x is pinned there, the velocity is cleared and f1 drops, so the
        // particle waits for start or strobo.
        if(x>=d.width){
	x=(double)d.width;
	dx=0.0;
	dy=0.0;
        f1=0;
        }      
        // Past the left edge the particle is parked at x=-10, out of view.
        if(x<=0.0){
	x=-10.0;
	dx=0.0;
	dy=0.0;
        f1=0;
        }      
        // Vertically the particle may leave the view by up to one panel height before it stops.
        // For example, with height 400 and r=2 it stops at y≥796 and is put back at 396, on the
        // bottom edge; y≤-400 puts it at the top edge.
        if(y>=2*d.height-2.0*r){
	y=(double)d.height -2.0*r;
	dx=0.0;
	dy=0.0;
        f1=0;
        } 
        if(y<=-d.height){
	y=0.0;
	dx=0.0;
	dy=0.0;
        f1=0;
        } 
  }
  

    /**
     * A thread is created only when none exists, so a repeated start call does not add a second
     * loop.
     */
    public void start(){
	if(th == null){
	    th = new Thread(this);
	    th.start();
	}
    }
    
    /**
     * Handles both checkboxes and buttons. It applies the chosen setting, then recomputes the
     * launch velocity from sp and fg on every event, so start and strobo use the current choices.
     */
    public synchronized boolean action(Event e,Object arg){
        if(e.target instanceof Checkbox){
        	Checkbox cb=(Checkbox)e.target;
   		// Each group is its own if-else chain on the label. A label matches at most one group, so
   		// the chains do not interfere.
   		if("+q".equals(cb.getLabel())){q=1;ec=Color.magenta;eq=1;}
                else if("+2q".equals(cb.getLabel())){q=2;ec=Color.red;eq=2;}
                else if("-q".equals(cb.getLabel())){q=-1;ec=Color.cyan;eq=-1;}
                else if("-2q".equals(cb.getLabel())){q=-2;ec=Color.blue;eq=-2;}

                if("m".equals(cb.getLabel())){m=1.0;r=2.0;ms=1;}
                else if("2m".equals(cb.getLabel())){m=2.0;r=2.0;ms=2;}

                if("+y".equals(cb.getLabel())){en=1;}
                else if("-y".equals(cb.getLabel())){en=-1;}
                else if("E=0".equals(cb.getLabel())){en=0;}

                if("+z".equals(cb.getLabel())){bn=1;}
                else if("-z".equals(cb.getLabel())){bn=-1;}
                else if("B=0".equals(cb.getLabel())){bn=0;}
                   
   		// Choosing a direction sets fg and turns only that arrow red.
   		if("1".equals(cb.getLabel())){fg=1;c1=Color.red;
	c2=Color.black;
	c3=Color.black;
	c4=Color.black;
	c5=Color.black;
	c6=Color.black;
	c7=Color.black;
	c8=Color.black;
	}
		else if("2".equals(cb.getLabel())){fg=2;c1=Color.black;
	c2=Color.red;
	c3=Color.black;
	c4=Color.black;
	c5=Color.black;
	c6=Color.black;
	c7=Color.black;
	c8=Color.black;
	}
		else if("3".equals(cb.getLabel())){fg=3;c1=Color.black;
	c2=Color.black;
	c3=Color.red;
	c4=Color.black;
	c5=Color.black;
	c6=Color.black;
	c7=Color.black;
	c8=Color.black;
	}
		else if("4".equals(cb.getLabel())){fg=4;c1=Color.black;
	c2=Color.black;
	c3=Color.black;
	c4=Color.red;
	c5=Color.black;
	c6=Color.black;
	c7=Color.black;
	c8=Color.black;
	}
                else if("5".equals(cb.getLabel())){fg=5;c1=Color.black;
	c2=Color.black;
	c3=Color.black;
	c4=Color.black;
	c5=Color.red;
	c6=Color.black;
	c7=Color.black;
	c8=Color.black;
	}
                else if("6".equals(cb.getLabel())){fg=6;c1=Color.black;
	c2=Color.black;
	c3=Color.black;
	c4=Color.black;
	c5=Color.black;
	c6=Color.red;
	c7=Color.black;
	c8=Color.black;
	}
                else if("7".equals(cb.getLabel())){fg=7;c1=Color.black;
	c2=Color.black;
	c3=Color.black;
	c4=Color.black;
	c5=Color.black;
	c6=Color.black;
	c7=Color.red;
	c8=Color.black;
	}
		else if("8".equals(cb.getLabel())){fg=8;c1=Color.black;
	c2=Color.black;
	c3=Color.black;
	c4=Color.black;
	c5=Color.black;
	c6=Color.black;
	c7=Color.black;
	c8=Color.red;
	}
                
  		// The sp codes are not in speed order: 1.5u is 5, 2u is 3 and 2.5u is 4.
  		if("v=0".equals(cb.getLabel())){sp=0;}
		else if("0.5u".equals(cb.getLabel())){sp=1;}
 		else if("u".equals(cb.getLabel())){sp=2;}
 		else if("1.5u".equals(cb.getLabel())){sp=5;}
		else if("2u".equals(cb.getLabel())){sp=3;}
                else if("2.5u".equals(cb.getLabel())){sp=4;}
	          
		
	}

        // The launch velocity is a multiple of u = E/B in direction fg, and it does not depend on
        // q, m, en or bn. Direction 1 is straight up, so dyo is negative. Diagonals divide each
        // part by 1.414 to keep the speed: sp=2 with fg=2 gives dxo≈1.414 and dyo≈-1.414.
        if(sp==0){dxo=0;dyo=0;}
	if((sp==1)&&(fg==1)){dxo=0.0;dyo=-0.5*(E/B);}
	if((sp==1)&&(fg==2)){dxo=0.5*(E/B)/1.414;dyo=-0.5*(E/B)/1.414;}
	if((sp==1)&&(fg==3)){dxo=0.5*(E/B);dyo=0.0;}
	if((sp==1)&&(fg==4)){dxo=0.5*(E/B)/1.414;dyo=0.5*(E/B)/1.414;}
	if((sp==1)&&(fg==5)){dxo=0.0;dyo=0.5*(E/B);}
	if((sp==1)&&(fg==6)){dxo=-0.5*(E/B)/1.414;dyo=0.5*(E/B)/1.414;}
	if((sp==1)&&(fg==7)){dxo=-0.5*(E/B);dyo=0.0;}
	if((sp==1)&&(fg==8)){dxo=-0.5*(E/B)/1.414;dyo=-0.5*(E/B)/1.414;}

	if((sp==2)&&(fg==1)){dxo=0.0;dyo=-E/B;}
	if((sp==2)&&(fg==2)){dxo=E/B/1.414;dyo=-(E/B)/1.414;}
	if((sp==2)&&(fg==3)){dxo=E/B;dyo=0.0;}
	if((sp==2)&&(fg==4)){dxo=E/B/1.414;dyo=E/B/1.414;}
	if((sp==2)&&(fg==5)){dxo=0.0;dyo=E/B;}
	if((sp==2)&&(fg==6)){dxo=-(E/B)/1.414;dyo=E/B/1.414;}
	if((sp==2)&&(fg==7)){dxo=-E/B;dyo=0.0;}
	if((sp==2)&&(fg==8)){dxo=-(E/B)/1.414;dyo=-(E/B)/1.414;}

	if((sp==5)&&(fg==1)){dxo=0.0;dyo=-1.5*(E/B);}
	if((sp==5)&&(fg==2)){dxo=1.5*(E/B)/1.414;dyo=-1.5*(E/B)/1.414;}
	if((sp==5)&&(fg==3)){dxo=1.5*(E/B);dyo=0.0;}
	if((sp==5)&&(fg==4)){dxo=1.5*(E/B)/1.414;dyo=1.5*(E/B)/1.414;}
	if((sp==5)&&(fg==5)){dxo=0.0;dyo=1.5*(E/B);}
	if((sp==5)&&(fg==6)){dxo=-1.5*(E/B)/1.414;dyo=1.5*(E/B)/1.414;}
	if((sp==5)&&(fg==7)){dxo=-1.5*(E/B);dyo=0.0;}
	if((sp==5)&&(fg==8)){dxo=-1.5*(E/B)/1.414;dyo=-1.5*(E/B)/1.414;}

	if((sp==3)&&(fg==1)){dxo=0.0;dyo=-2.0*E/B;}
	if((sp==3)&&(fg==2)){dxo=2.0*(E/B)/1.414;dyo=-2.0*(E/B)/1.414;}
	if((sp==3)&&(fg==3)){dxo=2.0*E/B;dyo=0.0;}
	if((sp==3)&&(fg==4)){dxo=2.0*(E/B)/1.414;dyo=2.0*(E/B)/1.414;}
	if((sp==3)&&(fg==5)){dxo=0.0;dyo=2.0*(E/B);}
	if((sp==3)&&(fg==6)){dxo=-2.0*(E/B)/1.414;dyo=2.0*(E/B)/1.414;}
	if((sp==3)&&(fg==7)){dxo=-2.0*(E/B);dyo=0.0;}
	if((sp==3)&&(fg==8)){dxo=-2.0*(E/B)/1.414;dyo=-2.0*(E/B)/1.414;}

	if((sp==4)&&(fg==1)){dxo=0.0;dyo=-2.5*E/B;}
	if((sp==4)&&(fg==2)){dxo=2.5*(E/B)/1.414;dyo=-2.5*(E/B)/1.414;}
	if((sp==4)&&(fg==3)){dxo=2.5*E/B;dyo=0.0;}
	if((sp==4)&&(fg==4)){dxo=2.5*(E/B)/1.414;dyo=2.5*(E/B)/1.414;}
	if((sp==4)&&(fg==5)){dxo=0.0;dyo=2.5*(E/B);}
	if((sp==4)&&(fg==6)){dxo=-2.5*(E/B)/1.414;dyo=2.5*(E/B)/1.414;}
	if((sp==4)&&(fg==7)){dxo=-2.5*(E/B);dyo=0.0;}
	if((sp==4)&&(fg==8)){dxo=-2.5*(E/B)/1.414;dyo=-2.5*(E/B)/1.414;}
        
         // Every button recentres the particle and sets ct to -1, so each run begins with rotation
         // before the kick.
         if(e.target instanceof Button){
		Button ms=(Button)e.target;
		if("start".equals(ms.getLabel())){f1=1;strobo=0;ct=-1;pt=0;
		x=d.width/2;
		y=d.height/2;
               dx=dxo;dy=dyo;}
		else if("reset".equals(ms.getLabel())){f1=0;strobo=0;ct=-1;pt=0;
		x=d.width/2;
		y=d.height/2;}
		else if("strobo".equals(ms.getLabel())){strobo=1;f1=1;ct=-1;pt=0;
		x=d.width/2;
		y=d.height/2;dx=dxo;dy=dyo;}
        }

         // Returning true marks the event as handled.
         return true;
    }
      
   
    /**
     * The loop runs while th is set. stop clears th and interrupts the sleep, so the loop ends
     * after its current pass.
     */
    public void run(){
	while(th!=null){
           move();
           drawToBuffer();
           repaint();
        try{Thread.sleep(20);}
	catch(InterruptedException e){
	    }
	 }
      }    
    
     

     /**
      * update skips the default background clear because the buffer already covers the drawing
      * area; paint only copies the buffer.
      */
     public void update(Graphics g){paint(g);}
     public void paint(Graphics g){g.drawImage(buffer,0,0,this);}
     /**
      * Clearing th ends the run loop, and the next start call creates a new thread.
      */
     public void stop(){if(th!=null){
             th.interrupt();
             th = null;}}
     
  }
