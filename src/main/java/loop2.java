/*
 * Sends a ball along a floor into a circular loop on the right, launched at one of three speeds. A
 * thread calls move, drawToBuffer and repaint about every 30 ms, and paint copies the off-screen
 * buffer. f1 scales motion so 0 freezes the ball, f2 requests one full redraw, and strobo set to 1
 * keeps past positions drawn.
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

public class loop2 extends Applet implements Runnable{
	Thread th;
	double pa,x,y,dx,dy,r,v1,v2,u1,u2,vx1,vx2,ux1,ux2,v;
	int sx,sy,sr,i;
	int l,f1,f2,f3,strobo,kaku;
	int n = 4;
	double ang,k;
	Image buffer;
	Dimension d;
	Color aa = Color.blue;
	Color bb = Color.orange;
	Color cc = Color.blue;

	public void init(){
		d = size();
		k = 1;
		f1 = 0;
		f2 = 1;
		f3 = 1;
		ang = 0.7853982;
		sr = 100;
		sx = d.width-20-sr;
		sy = d.height/2;
		l = 0;
		v = 60.0;
		pa = 0.3;
		buffer = createImage(d.width,d.height);
		// y starts 2 pixels below the floor line sy+sr-2-2r. The first move call, even with f1 at
		// 0, clamps it up onto the floor.
		r=6.0; x=55; y=sy+sr-2*r; dx=13; dy=0;
		setLayout(new BorderLayout());
		Panel p = new Panel();
		p.setLayout(new GridLayout(5,1));
		p.add(new Button("Speed1"));
		p.add(new Button("Speed2"));
		p.add(new Button("Speed3"));
		p.add(new Button("Start"));
		p.add(new Button("Strobo"));
		add("West",p);
	}
	void drawToBuffer(){
		Graphics g = buffer.getGraphics();
		if(f2 ==1){
			g.setColor(Color.white);
			g.clipRect(0,0,d.width,d.height);
			g.fillRect(0,0,d.width,d.height);
			g.setColor(bb);
			g.fillRect(sx,0,d.width-sx,d.height);
			g.fillRect(0,sy+sr-2,d.width,d.height);
			g.setColor(Color.white);
			g.fillOval(sx-sr,sy-sr,2*(sr-1),2*(sr-1));
			g.setColor(Color.blue);
			f2 = 0;
		}
		if(strobo == 1); 
		else{			
			g.setColor(Color.white);
			g.clipRect(0,0,d.width,d.height);
			g.fillRect(0,0,d.width,d.height);
			g.setColor(bb);
			g.fillRect(sx,0,d.width-sx,d.height);
			g.fillRect(0,sy+sr-2,d.width,d.height);
			g.setColor(Color.white);
			g.fillOval(sx-sr,sy-sr,2*(sr-1),2*(sr-1));
		}
		g.setColor(Color.blue);
		g.fillOval((int)x,(int)y,(int)(2*r),(int)(2*r));
		g.dispose();
	}
	void move(){
		dy=dy+pa*f1;
		x=x+dx*f1;
		y=y+dy*f1;
		
		// The floor reflects vertical velocity, so a ball that falls from the loop bounces.
		if(y>=sy+sr-2-2*r){
			y=sy+sr-2-2*r;
			dy=- dy;
		}
		double a;
		a=sx-(x+r);
		double b;
		b=y+r-sy;
		double cc=a*a+b*b;
		double c=Math.sqrt(cc);
		// Only the right half of the circle holds the ball in. Outside radius sr-r it is pulled
		// back to distance sr-0.84r, and its radial velocity is negated while the tangential part
		// is kept.
		if(cc>(sr-r)*(sr-r)&&x>=sx ){
			x=x+(c-sr+0.84*r)*a/c;
			y=y-(c-sr+0.84*r)*b/c;
			double vx2=dx*b/c+dy*a/c;
			double vy2=-1.0*(dy*b/c-dx*a/c);
			double vx4=vx2*b/c-vy2*a/c;
			double vy4=vx2*a/c+vy2*b/c;
			dx=vx4;
			dy=vy4;
		}
		// Near the loop's bottom and moving left, dx is already negative, so this only clears dy
		// and lets the ball roll back along the floor.
		if(x<sx+4*r&&x>sx-4*r&&y>sy+sr-4*r&& dx<0){
			dy=0;
			dx=-Math.abs(dx);
		}
		
		if(x>sx-2*r&&y<sy-sr-2*r&&dx>0) {
			x=sx-2*r;
			dx=-dx;
		}
		
		
		
	}
	public void start() {
		if(th==null){
			th = new Thread(this);
			th.start();
		}
	}
	public boolean action(Event evt, Object arg){
		if(evt.target instanceof Button){
			if(("Start").equals(arg)){
				f1=1; f2=1; strobo=0;			
			}		
			// Each speed button puts the ball at rest on the floor at x = 55, with a launch dx of
			// 5, 8 or 13 and its own gravity. The ball stays frozen until Start or Strobo sets f1
			// to 1.
			if(("Speed1").equals(arg)){
					f1=0; f2=1; strobo=0;
					x=55; y=sy+sr-2-2*r;
					pa=0.2; dx=5.0; dy=0.0;
					return true;
				}
			if(("Speed2").equals(arg)){
					f1=0; f2=1; f3=0; strobo=0;
					x=55; y=sy+sr-2-2*r;
					dx=8.0; dy=0.0; pa=0.195;
					return true;
				}
			if(("Speed3").equals(arg)){
					f1=0; f2=1; f3=1; strobo=0;
					x=55; y=sy+sr-2-2*r;
					dx=13.0; dy=0.0; pa=0.3;
					repaint();
					return true;
				}
			if(("Strobo").equals(arg)){			
					strobo=1; f2=1; f1=1;
					repaint();
					return true;
				}
			return true;
		}
		return super.handleEvent(evt);
		
	}
	public void run(){
		while(th!=null){
			move();
			drawToBuffer();
			repaint();
			try {
				Thread.sleep(30);
			}catch(InterruptedException e){}
		}
	}
	public void update(Graphics g) {
		paint(g);
	}
	public void paint(Graphics g){
		g.drawImage(buffer,0,0,this);
	}
	public void stop(){
		if(th!=null){
			th.interrupt();
			th=null;
		}
	}
	
}
