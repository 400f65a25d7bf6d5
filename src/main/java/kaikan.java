/*
 * Animates longitudinal standing waves of air in three tubes (fundamental, second and third
 * harmonics). Air particles are drawn as red dots, and the same displacement can also be shown as
 * a blue transverse curve. A worker thread loops move, drawToBuffer and repaint every 30 ms: move
 * advances the phase v, drawToBuffer renders every tube from v into an off-screen image, and paint
 * only copies that image. The AWT event thread changes the run flag, phase, speed and display flag
 * through action, and the shared lock keeps those changes from landing mid-frame.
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

public class kaikan extends Applet implements Runnable {
	Thread th;
	int x,y0,y1;
	int n;
	/**
	 * v is the phase fed to every sine's time term; av is what one running frame adds to it, and
	 * dv holds the last step taken.
	 */
	double v,dv,av;
	/**
	 * fl1 is 1 while running and fl2 is 1 while the transverse view is on; l is the tube length in
	 * pixels, r1 the dot diameter and half the row pitch, r the transverse dot diameter.
	 */
	int f,r,r1,t,l,dt,fl1,fl2,fl3;
    Image buffer;
	Dimension d;

	public void init(){
		setLayout(new BorderLayout());
		Container c1 = new Panel();
		c1.setLayout(new GridLayout(1,10));
		CheckboxGroup cbg = new CheckboxGroup();
		c1.add(new Label("      　　"));
		c1.add(new Label("      　　"));
		c1.add(new Label("      　　"));
		c1.add(new Label("縦波定常波の"));
		c1.add(new Label("横波表示   "));
		c1.add(new Checkbox("表示",cbg, false));
		c1.add(new Checkbox("非表示",cbg, true));
		c1.add(new Label("  　　　"));
		c1.add(new Label("      　　"));
		c1.add(new Label("      　　"));
		add("North",c1);

		Container c2 = new Panel();
		c2.setLayout(new GridLayout(1,10));
		c2.add(new Label("           "));
		c2.add(new Label("speed"));
		CheckboxGroup cbg2 = new CheckboxGroup();
		c2.add(new Checkbox("Low",cbg2, false));
		c2.add(new Checkbox("Medium",cbg2, true));
		c2.add(new Checkbox("High",cbg2, false));
		c2.add(new Label("          "));
		c2.add(new Button("Start"));
		c2.add(new Button("Stop"));
		c2.add(new Button("コマ送り"));
		c2.add(new Button("Reset"));
		add("South",c2);
        
		// The size is read once here, so the buffer keeps this size for the applet's lifetime.
		d = size();
	    fl1 = 0;
		fl2 = 0;
		fl3 = 0;
		v = 0;
		f = 1;
		n = 2;
		av = 0.25;
		dv = 0;
		t = 10;
		dt = 5;
		r =  4;
		r1 = 6;
		l = 420;
		buffer = createImage(d.width, d.height); 
	}

	synchronized void drawToBuffer(){
		// 空気の疎密（縦波）の作成
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
		// Only the area from y=30 down is cleared and redrawn each frame, and the clip keeps
		// displaced dots from drawing above it.
		g.clipRect(0, 30, d.width, d.height-30);
	    g.fillRect(0, 30, d.width, d.height-30);
		//
		// 直線の作成
		//
		g.setColor(Color.darkGray);    
	// -------------- 基本振動の管 --------------
		g.fillRect(61, 60, l-4, 5);
		// Tube walls sit just outside the five dot rows: with r1=6 the rows span y=68 to 122, so
		// the lower wall starts at 65+60+2=127.
		g.fillRect(61, 65+10*r1+2, l-4, 5);
	// --------------   2倍振動の管  -------------
		g.fillRect(61, 240-5*r1-6, l-4, 5);
		g.fillRect(61, 240+5*r1+1, l-4, 5);
	// --------------  3倍振動の管  -------------
		g.fillRect(61, 415, l-4, 5);
		g.fillRect(61, 415-10*r1-7, l-4, 5);
	//
	//-------- 寸法線の作成 --------
		//
		g.setColor(Color.black);
		// 寸法線
		g.drawLine(61  , 50,  60+l-4    , 50);
		g.drawLine(61  , 65+10*r1+2+15,  60+l-4 , 65+10*r1+2+15);
		g.drawLine(61, 240+5*r1+1+15, 60+l/2-2, 240+5*r1+1+15);
		g.drawLine(61+l/2-1, 240+5*r1+1+15, 60+l-4, 240+5*r1+1+15);
		// The third-harmonic dimension line is split into three segments of l/3, one per half
		// wavelength, as the second harmonic's is split into two.
		g.drawLine(61, 430, 60+l/3-1, 430);
		g.drawLine(61+l/3, 430, 60+2*l/3, 430);
		g.drawLine(62+2*l/3, 430, 60+l-4, 430);
		// L の矢印
		g.drawLine(61, 50, 71, 44);
		g.drawLine(61, 50, 71, 56);
		g.drawLine(60+l-4, 50, 60+l-4-10, 44);
		g.drawLine(60+l-4, 50, 60+l-4-10, 56); 
		// 基本振動の矢印
		g.drawLine(61, 65+10*r1+2+15, 71, 65+10*r1+2+15-6);
		g.drawLine(61, 65+10*r1+2+15, 71, 65+10*r1+2+15+6);
		g.drawLine(60+l-4, 65+10*r1+2+15, 60+l-4-10, 65+10*r1+2+15-6);
		g.drawLine(60+l-4, 65+10*r1+2+15, 60+l-4-10, 65+10*r1+2+15+6);
         // 2倍振動の矢印
		g.drawLine(61, 240+5*r1+1+15, 71, 240+5*r1+1+15-6);
		g.drawLine(61, 240+5*r1+1+15, 71, 240+5*r1+1+15+6);
		g.drawLine(60+l/2-2, 240+5*r1+1+15, 60+l/2-2-10, 240+5*r1+1+15-6);
		g.drawLine(60+l/2-2, 240+5*r1+1+15, 60+l/2-2-10, 240+5*r1+1+15+6);
		g.drawLine(61+l/2-1, 240+5*r1+1+15, 61+l/2-1+10, 240+5*r1+1+15-6);
		g.drawLine(61+l/2-1, 240+5*r1+1+15, 61+l/2-1+10, 240+5*r1+1+15+6);
		g.drawLine(60+l-4, 240+5*r1+1+15, 60+l-4-10, 240+5*r1+1+15-6);
		g.drawLine(60+l-4, 240+5*r1+1+15, 60+l-4-10, 240+5*r1+1+15+6);
		// 3倍振動の矢印
		g.drawLine(61, 430, 71, 430-6);
		g.drawLine(61, 430, 71, 430+6);
		g.drawLine(60+l/3-1, 430, 60+l/3-1-10, 430-6);
		g.drawLine(60+l/3-1, 430, 60+l/3-1-10, 430+6);
		g.drawLine(61+l/3, 430, 61+l/3+10, 430-6);
		g.drawLine(61+l/3, 430, 61+l/3+10, 430+6);
		g.drawLine(60+2*l/3, 430, 60+2*l/3-10, 430-6);
		g.drawLine(60+2*l/3, 430, 60+2*l/3-10, 430+6);
		g.drawLine(62+2*l/3, 430, 62+2*l/3+10, 430-6);
		g.drawLine(62+2*l/3, 430, 62+2*l/3+10, 430+6);
		g.drawLine(60+l-4, 430, 60+l-4-10, 430-6);
		g.drawLine(60+l-4, 430, 60+l-4-10, 430+6); 


		//-------- 文字の表示 --------
    	g.setColor(Color.blue);
        g.drawString("L", 60+l/2-3, 45);
        g.drawString("(1/2)λ", 60+l/2-10, 65+10*r1+2+15+15);
        g.drawString("(1/2)λ", 60+l/4-10, 240+5*r1+1+15+15);
        g.drawString("(1/2)λ", 60+3*l/4-10, 240+5*r1+1+15+15);
        g.drawString("(1/2)λ", 60+l/6-10, 445);
        g.drawString("(1/2)λ", 60+l/2-10, 445);
        g.drawString("(1/2)λ", 60+5*l/6-10, 445);

		g.drawString("基本振動", 60+l+60, 63+5*r1);
		g.drawString("(1/2)λ=L , λ=2L , f=V/2L", 60+l+60, 65+10*r1+2+10);
		g.drawString("2倍振動",  60+l+60, 238);
		g.drawString("(1/2)λ×2=L , λ=2L/2 , f=2V/2L", 60+l+60, 240+5*r1+1+10);
	    g.drawString("3倍振動",  60+l+60, 412-5*r1);
	    g.drawString("(1/2)λ×3=L , λ=2L/3 , f=3V/2L", 60+l+60, 425);

	//  -------- 基本振動の空気の疎密 --------
	   for(x=0; x<=2*l; x+=2*r1){
 	 		// Red is set once here and stays in effect for the second- and third-harmonic loops as
 	 		// well.
 	 		g.setColor(Color.red);
			// Each rest position x, 12 pixels apart over 0..2l, moves by 100·sin(50v)·sin(πx/l);
			// only dots landing in [l/2, 3l/2] are drawn, so the tube ends are displacement maxima
			// and x=l is the node. Example with l=420 and sin(50v)=1: x=210 moves to y0=310 and is
			// drawn at 310-210+60-3=157.
			y0 = (int)(50*Math.sin(50*v)*2*Math.sin(x*2*3.14159/(2*l))+x);
			for(y1=0; y1<=4; y1++){
		        if(  y0 >= l/2  &&  y0 <=3*l/2  )  g.fillOval( y0-l/2+60-r1/2 , 65+y1*2*r1+3 ,  r1 ,  r1 );
			}
		}
	// -------- 2倍振動の空気の疎密  --------
		for(x=0; x<=2*l; x += 2*r1){
			// Second harmonic: sin(2πx/l) over [l/4, 5l/4] gives maxima at both ends and nodes at
			// l/2 and l; the time term runs twice as fast.
			y0 = (int)(30*Math.sin(100*v)*2*Math.sin(x*2*3.14159/l)+x);
			for(y1=0; y1<=4; y1++){
			    if(  y0 >= l/4  &&  y0 <=5*l/4  )  g.fillOval( y0-l/4+60-r1/2 , 240-5*r1+y1*2*r1+3 ,  r1 ,  r1 );
			}
		}
	// -------- 3倍振動の空気の疎密  --------
		for(x=0; x<=2*l; x+=2*r1){
			// Third harmonic: sin(3πx/l) over [l/6, 7l/6] gives maxima at both ends and three
			// nodes, at l/3, 2l/3 and l; the time term runs three times as fast.
			y0 = (int)(15*Math.sin(150*v)*2*Math.sin(x*2*3*3.14159/(2*l))+x);
			for(y1=0; y1<=4; y1++){
			    if(  y0 >= l/6  &&  y0 <=7*l/6  )  g.fillOval( y0-l/6+60-r1/2, 415-10*r1+y1*2*r1+2, r1, r1 );
			}
    	}
	//
	//    -------- 縦波の横波表示 --------
	if(  fl2==1  ){
	//    -------- 基本振動の横波表示 --------
	    for(x=0; x<=2*l; x+=r){
			// The same displacement, amplitude 25, is plotted vertically about the tube's centre
			// line; the minus sign draws positive displacement upward, since screen y grows
			// downward.
			y0 =(int)(-25*Math.sin(50*v)*Math.sin(x*2*3.14159/(2*l)))+ 63+5*r1;
		    g.setColor(Color.blue);
	        if(  x >= l/2  &&  x <=3*l/2  )  g.fillOval( x-l/2+55, y0,  r, r);
	    }
	// -------- 2倍振動の横波表示  --------
	   for(x=0; x<=2*l; x+=r){
	  	    y0 =(int)(-25*Math.sin(100*v)*Math.sin(x*2*3.14159/l))+ 238;
            g.setColor(Color.blue);
	        if(  x >= l/4  &&  x <=5*l/4  )  g.fillOval( x-l/4+55, y0,  r, r);
	   }
	// -------- 3倍振動の横波表示  --------
	   for(x=0; x<=2*l; x+=r){
	  	    y0 =(int)(-25*Math.sin(150*v)*Math.sin(x*2*3*3.14159/(2*l)))+ 412-5*r1;
	        g.setColor(Color.blue);
		    if(  x >= l/6  &&  x <=7*l/6  )  g.fillOval( x-l/6+55, y0,  r, r);
	   }
	} 
		g.dispose();
	}
	 
	
	/**
	 * When running, each frame adds av to v. At Medium, 0.25 per frame grows the fundamental's 50v
	 * term by 12.5 radians every 30 ms.
	 */
	synchronized void move(){
		dv = fl1*av;
		v  = v+dv;
		t += dt;
	}

    /**
     * A thread is created only when none exists, so repeated start calls never run two loops.
     */
    public void start(){
		if (th == null){
			th = new Thread(this);
		th.start();
		} 
	}

	/**
	 * Checkbox events are matched by label, so display boxes set only fl2 and speed boxes set only
	 * av, which takes effect on the next running frame.
	 */
	public synchronized boolean action(Event xc,Object arg){

		if(xc.target instanceof Checkbox){
			Checkbox xcc = (Checkbox)xc.target;
			if("表示".equals(xcc.getLabel())) fl2 = 1;
		    else if("非表示".equals(xcc.getLabel())) fl2 = 0;

			if("Low".equals(xcc.getLabel()))  av=0.125;
		    else if("Medium".equals(xcc.getLabel()))  av=0.250;
			else if("High".equals(xcc.getLabel()))  av=0.500; 
		}

		// Start only sets fl1. The step button pauses and adds one Medium step of 0.25 to v. Reset
		// sets v to 0, where every time factor is zero and all dots sit at rest. Frames keep
		// redrawing while paused, so these changes show at once.
		if(xc.target instanceof Button){
			Button xcb = (Button)xc.target;
			if("Start".equals(xcb.getLabel())) {
			   	fl1 = 1;
			} else if("Stop".equals(xcb.getLabel())) {
				fl1 = 0;
				dv  = 0;
			} else if("コマ送り".equals(xcb.getLabel())) {
				fl1 = 0;
				v  = v+0.25;
			} else if("Reset".equals(xcb.getLabel())) {
				fl1 = 0;
				v = 0;
				dv = 0;
				y0 = 0;
			}
		}
		return true;
	}
	
	/**
	 * Loops until stop nulls th; an interrupt only cuts the 30 ms sleep short.
	 */
	public void run(){
		while(th!= null){
			move();
			drawToBuffer(); 
			repaint();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e){}
		}
	}


    /**
     * Skips the default background clear, since the buffer covers the whole area.
     */
    public void update(Graphics g){
        paint(g);
    }
    public void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, this);
	}

	public void stop(){
		if(th != null) {
			th.interrupt();
			th = null;
		}
	}
}
