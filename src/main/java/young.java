/*
 * Animates a double-slit interference scene: straight wavefronts reach a first barrier, spread as
 * circular arcs from its opening, and spread again from two openings in a second barrier toward a
 * screen where fringe positions are marked. Checkboxes and buttons in the north and south panels
 * change the wavelength, slit spacing, arc spread, ray display, speed and running state through
 * action. The background thread repeatedly calls move to advance the wave phase r, then
 * drawToBuffer to redraw the whole scene from those fields, then repaint. Positions are fractions
 * of the width aw: the first barrier at aw/6, the second at aw/3, and the screen at 5aw/6.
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

public class young extends Applet implements Runnable{

	Thread th;
	Image buffer;
	Dimension d;
        /**
         * wl is the wavefront spacing in pixels, and h is half the distance between the second
         * barrier's openings. r is the phase offset in [0, wl), s the pixels added per step, and
         * fl1 is running (1) or stopped (0). fl2 turns the ray lines on or off, and ang1/ang2 are
         * the start angle and sweep in degrees for every arc.
         */
        int i,j,n=300,s,h,h1,r,x1,x2,x3,x4,x5,x6,x7,x8,x9,wl,fl1,fl2,q,aw,ah,p,ang1,ang2;
	Color c=Color.blue;

public void init(){

setLayout(new BorderLayout());
    	Container P1 = new Panel();
        P1.setLayout(new GridLayout(1,12));
        CheckboxGroup z = new CheckboxGroup();
        P1.add(new Label("    　"));
        P1.add(new Label("   波長 λ") );
        P1.add(new Checkbox("長い", z, false));
        P1.add(new Checkbox("短い", z, true) );
        P1.add(new Label("　"));
        P1.add(new Label("間隔 d") );
        z = new CheckboxGroup();
        P1.add(new Checkbox("広い", z, false));
        P1.add(new Checkbox("狭い", z, true));
        P1.add(new Label("　"));
        P1.add(new Label("回折範囲") );
        z = new CheckboxGroup();
        P1.add(new Checkbox("60度", z, true));
        P1.add(new Checkbox("180度", z, false));
        P1.add(new Label(" 　　"));

        add("North", P1);

        Container P2 = new Panel();
        P2.setLayout(new GridLayout(1,7));
        CheckboxGroup x = new CheckboxGroup();
        Label L=new Label("           ");
        P2.add(L);
        P2.add(new Checkbox("射線表示", x, false));
        P2.add(new Checkbox("非表示", x, true));
        P2.add(new Label("           "));
        P2.add(new Label("     speed"));
        x = new CheckboxGroup();
        P2.add(new Checkbox("Low", x, true) );
        P2.add(new Checkbox("High", x, false) );
        P2.add(new Label("          "));
        P2.add(new Button("Start"));
        P2.add(new Button("Stop"));

        add("South" , P2);

    d = size();
	aw=d.width; ah=d.height;

    buffer = createImage(d.width,d.height);
	// These starting values match the initially selected checkboxes: 短い (wl 6), 狭い (h 30), 60度,
	// 非表示 and Low.
	r=0;p=0;s=1;h=30;
         wl=6;q=0;fl1=1;fl2=0;ang1=-30;ang2=60;
}

void drawToBuffer() {
        Graphics graph = buffer.getGraphics();
        
	graph.setColor(Color.white);
        // The clip stays on this Graphics, so nothing in this frame is drawn above y=30.
        graph.clipRect(0,30,d.width,d.height-30);
        graph.fillRect(0,30,d.width,d.height-30);

	graph.setColor(c);    //波
         // Plane waves are vertical lines at x = r, r+wl, r+2wl and so on, up to the first barrier
         // at aw/6.
         for(i=0;i<aw/6-r;i+=wl){
graph.drawLine(i+r,ah/2-40,i+r,ah/2+40);  }  


	for(i=0;i<(int)(1.414*aw/6);i+=wl){

	// Each arc is centered on the first opening (aw/6, ah/2) with radius i+r, so its bounding box
	// starts at the center minus the radius.
	graph.drawArc(aw/6-i-r,ah/2-i-r,2*(i+r),2*(i+r),ang1,ang2);    
     }

	graph.setColor(Color.gray);	//障壁	
	// The two bars of the first barrier leave a 4-pixel opening from ah/2-2 to ah/2+2.
	graph.fillRect(aw/6-2,ah/2-80,4,78);
	graph.fillRect(aw/6-2,ah/2+2,4,78);
	// The middle bar covers ah/2±h, and the outer bars stop 4 pixels beyond it. The two openings
	// are therefore centered at ah/2±(h+2), which is where the second set of arcs is centered.
	graph.fillRect(aw/3-2,ah/2-h,4,2*h);
	graph.fillRect(aw/3-2,ah/2-aw/6,4,aw/6-h-4);
	graph.fillRect(aw/3-2,ah/2+h+4,4,aw/6-h-4);
	graph.setColor(Color.white);	
	// This white fill erases the first barrier's arcs past the second barrier, so only the arcs
	// from the two openings appear there.
	graph.fillRect(aw/3+2,0,2*aw/3,ah);


	graph.setColor(c);	   //回折波
         for(i=0;i<(int)(aw/1.7);i+=wl){

      graph.drawArc(aw/3-i-r,ah/2-h-2-i-r,2*(i+r),2*(i+r),ang1,ang2);
	graph.drawArc(aw/3-i-r,ah/2+h+2-i-r,2*(i+r),2*(i+r),ang1,ang2);
    }
 

         graph.setColor(Color.white);	   //スクリーン
                  graph.fillRect(5*aw/6,0,aw/6,ah);
                  graph.setColor(Color.lightGray);
                  graph.drawLine(5*aw/6,0,5*aw/6,ah);

          h1=h+2;
                 // x_m is the offset from the screen center, aw/2 beyond the second barrier, for
                 // order m with openings 2·h1 apart. It is m·wl/2 times the square root of an
                 // integer quotient whose denominator, 4·h1²−m²·wl², shrinks as m grows. When that
                 // quotient is negative, the square root is NaN and the int cast gives 0: with
                 // wl=9 and h1=32, m=8 gives 4096−5184 < 0.
                 x1=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-wl*wl))*wl/2.0);
                 x2=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-4*wl*wl))*2.0*wl/2.0);
                  x3=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-9*wl*wl))*3.0*wl/2.0);
                  x4=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-16*wl*wl))*4.0*wl/2.0);
                  x5=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-25*wl*wl))*5.0*wl/2.0);
                  x6=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-36*wl*wl))*6.0*wl/2.0);
                  x7=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-49*wl*wl))*7.0*wl/2.0);
                  x8=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-64*wl*wl))*8.0*wl/2.0);
                  x9=(int)(Math.sqrt((4*(aw*aw/4+h1*h1)-wl*wl)/(4*h1*h1-81*wl*wl))*9.0*wl/2.0);

                  graph.setColor(Color.black);
                  graph.drawString("0",5*aw/6+3,ah/2+4);


                  graph.drawString("x1",5*aw/6+3,ah/2-x1+4);
                  graph.drawString("x2",5*aw/6+3,ah/2-x2+4);
                 graph.drawString("x3",5*aw/6+3,ah/2-x3+4);
		   graph.drawString("x4",5*aw/6+3,ah/2-x4+4);
                  graph.drawString("x5",5*aw/6+3,ah/2-x5+4);
                 graph.drawString("x6",5*aw/6+3,ah/2-x6+4);
                  graph.drawString("x7",5*aw/6+3,ah/2-x7+4);

                  graph.drawLine(aw/3+7,ah/2-h,aw/3+7,ah/2-7);
                  graph.drawLine(aw/3+7,ah/2+h,aw/3+7,ah/2+7);
                  graph.drawString("d",aw/3+7,ah/2+5);

// The rays run from the left edge to the first opening, from there to both openings of the second
// barrier, and then meet on the screen at the x2 mark.
if(fl2==1){
	        graph.setColor(Color.black);
  
                  graph.drawLine(0,ah/2,aw/6,ah/2);
                  graph.drawLine(aw/6,ah/2,aw/3,ah/2-h-2);
			graph.drawLine(aw/6,ah/2,aw/3,ah/2+h+2);
                  graph.drawLine(aw/3,ah/2-h-2,5*aw/6,ah/2-x2);                         
			graph.drawLine(aw/3,ah/2+h+2,5*aw/6,ah/2-x2); 

}
                  graph.drawString("第１スリット",aw/6-30,ah/2+aw/6+30);
                  graph.drawString("第２スリット",aw/3-30,ah/2+aw/6+30);
                  graph.drawString("スクリーン",5*aw/6+20,ah/2+aw/6+30);

        graph.dispose();
}

void move() {
       
	// The phase wraps at wl, so the wavefronts seem to travel continuously. With wl=6 and s=2, r
	// goes 0, 2, 4, then 6 becomes 0; when fl1 is 0, r stays put but frames are still drawn.
	r+=fl1*s;
	if(r>=wl) r=0;



 }

public void start(){

    if(th==null){

        th=new Thread(this);

        th.start();

    }

}

public boolean action(Event e,Object what){

      if ((e.target instanceof Checkbox)) {
	       Checkbox cb = (Checkbox)e.target;
              String label = cb.getLabel();
            // Each checkbox group sets one field by matching its label, and the wavelength choice
            // also sets the wave color.
            if ("長い".equals(label)) { wl = 9;c=Color.red;}
             else if ("短い".equals(label)) { wl = 6;c=Color.blue;}

	      if ("広い".equals(label)) { h = 60;}
             else if ("狭い".equals(label)) { h = 30;}

	     if ("60度".equals(label)) { ang1 = -30;ang2=60;}
             else if ("180度".equals(label)) { ang1 = -90;ang2=180;}


 	     if ("射線表示".equals(label)) { fl2 = 1;}
             else if ("非表示".equals(label)) { fl2 = 0;}
                     if ("Low".equals(label)) { s =  1;}
        else if ("High".equals(label)) { s =  2;}
		}

	if ((e.target instanceof Button)) {
        Button b = (Button)e.target;
             String label = b.getLabel();
            // Start and Stop only switch fl1; the thread keeps running and redrawing either way.
            if ("Start".equals(label)) { fl1 =1; }
             else if ("Stop".equals(label)) { fl1=0 ; }
        
 	}

    return true;
  }




public void run(){

    while(th != null){

  	 move(); drawToBuffer(); repaint();
	
       try{Thread.sleep(30);}catch (InterruptedException e2){}
}   


  }

public void update(Graphics g) {

    paint(g);

  }

public void paint(Graphics g) {

    g.drawImage(buffer, 0, 0, this);

  }

public void stop(){

    if(th !=null){

        th.interrupt(); th=null;

    }

}

}
