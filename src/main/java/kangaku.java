/*
 * Animates two bodies hung over two pulleys: a box labelled M-m carrying a small ball m on the
 * left, and a ball M on the right. The inner ball bounces off the box floor with restitution e. A
 * worker thread calls move, drawToBuffer and repaint every 100 ms; move integrates the rope offset
 * y1 and the inner ball's offset y2, and drawing follows those offsets. Buttons in action choose a
 * mass preset or e, each pausing and rewinding the motion, and start sets p so move advances.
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

public class kangaku extends Applet implements Runnable {

	Thread th;
	int n=50;
	/**
	 * x, y are the screen centre the scene is built around. y1 is the rope offset (the box rises
	 * and ball M falls by y1), and y2 is the inner ball's drop. dy1/dy2 are their velocities and
	 * ay1/ay2 their per-frame accelerations.
	 */
	double x,y,dx,dy,r,m,v,y1,y2,dy1,dy2,ay1,ay2,e;
	/**
	 * p is 1 while running and 0 while paused, and multiplies every step in move; r1 and r2 are
	 * the radii of ball M and the inner ball, rb the box wall thickness.
	 */
	int i,j,stp,kx,ky,p,r1,r2,rb,x1,x2;
	double  ang,k;
	Image buffer;
	Dimension d;
	
	public void init(){
		d = size();
		p = 0;
		buffer = createImage(d.width, d.height);
		e =1;
		x= d.width/2;
		y= d.height/2;
		dy1=0;
		dy2=0;
		ay1=0.3;
		ay2=0.3;
		x1=d.width/2+210-r1;
		y1= 0;
		r1 = 20;
		x2 =d.width/2-210-r2;
		y2= 0;
		r2 = 20;
		rb = 1;
		setLayout(new BorderLayout());
    	Container c = new Panel();
    	c.setLayout(new GridLayout(10,1));
    	c.add(new Button("reset"));
    	c.add(new Button("m/M=1"));
    	c.add(new Button("m/M=1/2"));
    	c.add(new Button("m/M=1/6"));
    	c.add(new Button("e=1"));
    	c.add(new Button("e=0.9"));
    	c.add(new Button("e=0.5"));
    	c.add(new Button("e=0"));
    	c.add(new Button("start"));
    	add("East",c);
	}

	synchronized void drawToBuffer(){
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
    	g.clipRect(0, 0, d.width, d.height);
 		g.fillRect(0, 0, d.width, d.height);
			g.setColor(Color.orange);
			g.fillRect(0,0,d.width,10);
	    	g.fillRect((int)(x-100.0-2),0,4,30);
    		g.fillRect((int)(x+100.0-2),0,4,30);
  			g.fillOval((int)(x-100.0-10),20,20,20);
  			g.fillOval((int)(x+100.0-10),20,20,20);
  			g.setColor(Color.black);
  			g.drawLine((int)(x-100.0),20,(int)(x+100.0),20);
  			g.drawLine((int)(x-100.0-10),30,(int)(x-100.0-10),(int)(y-y1));
  			// The left rope ends at the box top y-y1 and the right at ball M's centre y+r1+y1, so
  			// both follow y1 in opposite directions.
  			g.drawLine((int)(x+100.0+10),30,(int)(x+100.0+10),(int)(y+r1+y1));
  			g.setColor(Color.blue);
  			// The box is four strips of thickness rb; its floor at 2y-30-rb-y1 is the surface move
  			// tests against.
  			g.fillRect((int)(x-110.0-50.0),(int)(y-rb-y1),100,rb);
  			g.fillRect((int)(x-110.0-50.0),(int)(2.0*y-30.0-rb-y1),100,rb);
  			g.fillRect((int)(x-110.0-50.0),(int)(y-rb-y1),rb,(int)(y-30.0));
    		g.fillRect((int)(x-110.0+50.0-rb),(int)(y-rb-y1),rb,(int)(y-30.0));		
  			g.fillOval((int)(x+100.0+10.0-r1),(int)(y+y1),2*r1,2*r1);
  			g.setColor(Color.red);
  			g.fillOval((int)(x-100.0-10.0-r2),(int)(y+y2),2*r2,2*r2);
  			g.setColor(Color.red);
  			g.drawString("m",(int)(x-110.0-50.0-40.0),(int)(y+20.0));
   			g.setColor(Color.blue);
  			g.drawString("M-m",(int)(x-110.0-50.0-40.0),(int)y);
  			g.drawString("M",(int)(x+110.0+50.0),(int)y);
		g.dispose();
  	}
	

	synchronized void move(){
		// Positions use the velocity from before this frame's acceleration, so with a=0.3 a body
		// moves 0, 0.3, 0.6 pixels on successive frames.
		y1 += p*dy1;
		y2 += p*dy2;
		dy1 += p*ay1;	
		dy2 += p*ay2;

		// 小球が箱の底に届いたら反発係数 e で跳ね返す
		if(y+y2+2.2*r2 >= 2.0*y-30.0-rb-y1){
			dy1 = -e*(dy1-ay1);
			dy2 = -e*(dy2-ay2);
		}
	}
	
    public void start(){
		if (th == null){
			th = new Thread(this);
			th.start();
		} 
   	}

	/**
	 * Each preset or e button pauses, zeroes velocities and rewinds both offsets while keeping the
	 * other setting. Smaller mass ratios pair a smaller ay1 with a smaller inner ball and thicker
	 * walls. reset also blanks the buffer but leaves e unchanged.
	 */
	public synchronized boolean action(Event xc,Object arg){

		if(xc.target instanceof Button) {
			Button xcb = (Button)xc.target;
			if("reset".equals(xcb.getLabel())){
				Graphics g = buffer.getGraphics();
				g.setColor(Color.white);
    			g.clipRect(0, 0, d.width, d.height);
 	 			g.fillRect(0, 0, d.width, d.height);
	    		p = 0;
				dy1=0;
				dy2=0;
				ay1=0.3;
				ay2=0.3;
				x1=d.width/2+210-r1;
				y1= 0;
				r1 = 20;
				x2 =d.width/2-210-r2;
				y2= 0;
				r2 = 20;
				rb = 1;
			}
			if("m/M=1".equals(xcb.getLabel())){
				ay1=0.3;
				ay2=0.3;
				r1 = 20;
				r2 = 20;
				rb = 1;
	    		p = 0;
				dy1=0;
				dy2=0;
				x1=d.width/2+210-r1;
				y1= 0;
				x2 =d.width/2-210-r2;
				y2= 0;
			}
			if("m/M=1/2".equals(xcb.getLabel())){
				ay1=0.1;
				ay2=0.3;
				r1 = 20;
				r2 = 14;
				rb =3;
				p = 0;
				dy1=0;
				dy2=0;
				x1=d.width/2+210-r1;
				y1=0;
				x2 =d.width/2-210-r2;
				y2=0;
			}
			if("m/M=1/6".equals(xcb.getLabel())){
				ay1=0.04;
				ay2=0.3;
				r1 = 20;
				r2 =  8;
				rb = 10;
		    	p = 0;
				dy1=0;
				dy2=0;
				x1=d.width/2+210-r1;
				y1=0;
				x2=d.width/2-210-r2;
				y2=0;
			}
			if("e=1".equals(xcb.getLabel())){
				e  = 1;
				p  = 0;
				dy1= 0;
				dy2= 0;
				x1=d.width/2+210-r1;
				y1=0;
				x2=d.width/2-210-r2;
				y2=0;
			}
			if("e=0.9".equals(xcb.getLabel())){
				e =0.9;
				p = 0;
				dy1=0;
				dy2=0;
				x1=d.width/2+210-r1;
				y1=0;
				x2=d.width/2-210-r2;
				y2=0;
			}
			if("e=0.5".equals(xcb.getLabel())){
				e =0.58;
				p = 0;
				dy1=0;
				dy2=0;
				x1=d.width/2+210-r1;
				y1=0;
				x2=d.width/2-210-r2;
				y2=0;
			}
			if("e=0".equals(xcb.getLabel())){
				e =0;
				p = 0;
				dy1=0;
				dy2=0;
				x1=d.width/2+210-r1;
				y1=0;
				x2=d.width/2-210-r2;
				y2=0;
			}else if("start".equals(xcb.getLabel())) {
			   	// start only sets p, so motion resumes from the current offsets.
			   	p = 1;
			}
		}
		try {
			Thread.sleep(100);
		} catch (InterruptedException e){}
		return true;
	}

	/**
	 * Runs until stop nulls th, one frame per 100 ms sleep.
	 */
	public void run(){
		while(th!= null){
			move();
			drawToBuffer();
			repaint();
			if(stp==1)	th.stop();

			try {
				Thread.sleep(100);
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

	/**
	 * Nulling th ends the run loop; interrupt wakes it from its sleep.
	 */
	public void stop(){
		if(th != null) {
			th.interrupt();
			th = null;
		}
	}
}
