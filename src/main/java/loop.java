/*
 * Animates a ball rolling down a 45-degree ramp into a circular loop. A thread calls move,
 * drawToBuffer and repaint in turn, and paint only copies the off-screen buffer to the screen. The
 * button handler and the thread share three flags: f1 scales all motion, so 0 freezes the ball; f2
 * requests one full background redraw; and strobo, when 1, stops the per-frame clearing.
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

public class loop extends Applet implements Runnable{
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
		sr = 130;
		// Centres the loop so its circle of radius sr passes through (d.width/2, d.width/2), the
		// lower end of the ramp. sy also uses d.width, so a square applet is assumed.
		sx = (int)(d.width/2+ 0.7071067*sr);
		sy = (int)(d.width/2- 0.7071067*sr);
		l = 0;
		v = 60.0;
		pa = 0.3;
		buffer = createImage(d.width,d.height);
		r=6.0; x=2*r; y=r; dx=0; dy=0;
		setLayout(new BorderLayout());
		Panel p = new Panel();
		p.setLayout(new GridLayout(9,1));
		p.add(new Button("A"));
		p.add(new Button("B"));
		p.add(new Button("C"));
		p.add(new Button("D"));
		p.add(new Button("E"));
		p.add(new Button("F"));
		p.add(new Button("Start"));
		p.add(new Button("Strobo"));
		p.add(new Button("Stop"));
		add("East",p);
	}
	void drawToBuffer(){
		int[] xs={0,0,d.width/2,d.width/2};
		int[] ys={0,d.height,d.height,d.width/2};
		Graphics g = buffer.getGraphics();
		if(f2 ==1){
			g.setColor(Color.white);
			g.clipRect(0,0,d.width,d.height);
			g.fillRect(0,0,d.width,d.height);
			g.setColor(bb);
			g.fillPolygon(xs,ys,n);
			g.fillRect(d.width/2,sy,d.height-sy,d.height-sy);
			g.fillRect(sx,0,d.width-sx,d.height);
			g.setColor(Color.white);
			g.fillOval(sx-sr,sy-sr,2*(sr-1),2*(sr-1));
			g.setColor(Color.cyan);
			g.drawLine(0,sy+sr,sx,sy+sr);
			// Each cyan line runs from the diagonal down to the loop's bottom at sy+sr. This marks
			// heights of 2.5sr-11, 2sr-7 and sr-1, e.g. 314, 253 and 129 pixels for sr = 130.
			g.drawLine((int)(sy-1.5*sr+10),(int)(sy-1.5*sr+11),(int)(sy-1.5*sr+10),sy+sr);//2.5R
			g.drawLine(sy-sr+6,sy-sr+7,sy-sr+6,sy+sr);//2R
			g.drawLine(sy,sy+1,sy,sy+sr);//R
			g.setColor(Color.blue);
			g.drawString("A",(int)r,(int)(4*r));
			g.drawString("B",(int)(3*r+12),(int)(6*r+12));
			g.drawString("C",sy-sr+6,sy-sr+18+6);
			g.drawString("D",sy-sr/2-8,sy-sr/2+10);
			g.drawString("E",sy,sy+18);
			g.drawString("F",sy+sr/2-3,sy+sr/2+18-3);
			g.setColor(Color.black);
			g.drawString("2.5R",(int)(sy-1.5*sr+15),sy+sr-50);
			g.drawString("2R",sy-sr+10,sy+sr-50);
			g.drawString("R",sy+5,sy+sr-50);
			f2 = 0;
		}
		// With strobo at 1 the buffer is not cleared, so every earlier ball position stays visible
		// as a trail.
		if(strobo == 1); 
		else{			
			g.setColor(Color.white);
			g.clipRect(0,0,d.width,d.height);
			g.fillRect(0,0,d.width,d.height);
			g.setColor(bb);
			g.fillPolygon(xs,ys,n);
			g.fillRect(d.width/2,sy,d.height-sy,d.height-sy);
			g.fillRect(sx,0,d.width-sx,d.height);
			g.setColor(Color.white);
			g.fillOval(sx-sr,sy-sr,2*(sr-1),2*(sr-1));
			g.setColor(Color.cyan);
			g.drawLine(0,sy+sr,sx,sy+sr);
			g.drawLine((int)(sy-1.5*sr+10),(int)(sy-1.5*sr+11),(int)(sy-1.5*sr+10),sy+sr);
			g.drawLine(sy-sr+6,sy-sr+7,sy-sr+6,sy+sr);
			g.drawLine(sy,sy+1,sy,sy+sr);
			g.setColor(Color.blue);
			g.drawString("A",(int)r,(int)(4*r));
			g.drawString("B",(int)(3*r+12),(int)(6*r+12));
			g.drawString("C",sy-sr+6,sy-sr+18+6);
			g.drawString("D",sy-sr/2-8,sy-sr/2+10);
			g.drawString("E",sy,sy+18);
			g.drawString("F",sy+sr/2-3,sy+sr/2+18-3);
			g.setColor(Color.black);
			g.drawString("2.5R",(int)(sy-1.5*sr+15),sy+sr-50);
			g.drawString("2R",sy-sr+10,sy+sr-50);
			g.drawString("R",sy+5,sy+sr-50);
		}
		g.setColor(Color.blue);
		g.fillOval((int)x,(int)y,(int)(2*r),(int)(2*r));
		g.dispose();
	}
	void move(){
		dy=dy+pa*f1;
		x=x+dx*f1;
		y=y+dy*f1;
		if(x>=d.width-2*r){
			x=d.width-2*r;
			dx=0.0;
			dy=0.0;
			f1=0;
		}
		// On the ramp half, once the ball's bottom-left corner reaches the diagonal, the ball is
		// set 1.5r above y = x. Its velocity is rotated into ramp axes, the normal part is negated
		// and the result is rotated back, giving a bounce that keeps the along-ramp part.
		if(y>=-2*r+x&&x<=d.width/2){
			y=-1.5*r+x;
			double dxx=dx*Math.cos(ang)+dy*Math.sin(ang);
			double dyy=-1*(dy*Math.cos(ang)-dx*Math.sin(ang));
			double dxxx=dxx*Math.cos(ang)-dyy*Math.sin(ang);
			double dyyy=dxx*Math.sin(ang)+dyy*Math.cos(ang);
			dx=dxxx;
			dy=dyyy;
		}
		
		double a;
		a=sx-(x+r);
		double b;
		b=y+r-sy;
		double cc=a*a+b*b;
		double c=Math.sqrt(cc);
		// (a, -b)/c points from the ball centre to the loop centre. Past radius sr-r, on the right
		// half or in the lower-left quarter, the ball is pulled back to distance sr-0.84r and the
		// same reflection is applied to its radial velocity.
		if(cc>(sr-r)*(sr-r)&&x>=sx ||
			cc>(sr-r)*(sr-r)&&x <=sx&&x >=d.width/2&&y >=d.width/2){
			x=x+(c-sr+0.84*r)*a/c;
			y=y-(c-sr+0.84*r)*b/c;
			double vx2=dx*b/c+dy*a/c;
			double vy2=-1.0*(dy*b/c-dx*a/c);
			double vx4=vx2*b/c-vy2*a/c;
			double vy4=vx2*a/c+vy2*b/c;
			dx=vx4;
			dy=vy4;
		}
		
		// Above the loop and moving right, the ball hits the block at sx, so it is held at sx-2r
		// and its horizontal velocity is reversed.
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
	/**
	 * Placement buttons set f1 to 0, so the ball waits until Start or Strobo, and set f2 to 1 for
	 * a full redraw. A, C and E put the ball's bottom-left corner on the diagonal near the 2.5R,
	 * 2R and R marks.
	 */
	public boolean action(Event evt, Object arg){
		if(evt.target instanceof Button){
			if(("Start").equals(arg)){
				f1=1; f2=1; strobo=0;			
			}		
			if(("Stop").equals(arg)){
				f1=0; f2=0; dx=0; dy=0;	
			}
			if(("A").equals(arg)){
					f1=0; f2=1; strobo=0;
					x=sy-1.5*sr; y=sy-1.5*sr-2*r;
					pa=0.3; dx=0.0; dy=0.0;
					return true;
				}
			if(("B").equals(arg)){
					f1=0; f2=1; f3=0; strobo=0;
					x=(sy-sr)/2-5; y=sy-sr-5-2*r;
					dx=0.0; dy=0.0; pa=0.3;
					return true;
				}
			if(("C").equals(arg)){
					f1=0; f2=1; f3=1; strobo=0;
					x=sy-sr+2*r; y=sy-sr;
					dx=0.0; dy=0.0; pa=0.6;
					repaint();
					return true;
				}
			if(("D").equals(arg)){
					f1=0; f2=1; f3=1; strobo=0;
					x=sy-70; y=sy-70-2*r;
					dx=0.0; dy=0.0; pa=0.6;
					repaint();
					return true;
				}
			if(("E").equals(arg)){
					f1=0; f2=1; f3=1; strobo=0;
					x=sy; y=sy-2*r;
					dx=0.0; dy=0.0; pa=0.3;
					repaint();
					return true;
				}
			if(("F").equals(arg)){
					f1=0; f2=1; f3=1; strobo=0;
					x=sy+60; y=sy+60-2*r;
					dx=0.0; dy=0.0; pa=0.3;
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
	/**
	 * stop nulls th and interrupts the sleep, which ends the loop; until then a frame comes about
	 * every 30 ms.
	 */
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
