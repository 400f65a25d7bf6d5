/*
 * Animates launches from the bottom centre: a point leaves with speed v at a launch angle, and
 * gravity is added to dy each step. On reaching the ground it returns to the start with the next
 * angle. A thread repeats move, drawToBuffer and repaint every 100 ms. Only the buttons clear the
 * buffer, so each frame's short blue segment adds to the traced paths.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class dome1 extends Applet implements Runnable
{
	Thread th;
	int n = 50, bounces, j, stp;
	double x, y, dx, dy, r, m, v;
	int kx, ky;
	int gravity;
	double angle, phase;
	Image buffer;
	Dimension d;

	Color aa, bb, cc;

public void init(){
	 
    d = size();
    gravity = 0;
    phase = 0;
    aa = Color.blue; bb = Color.red; cc = Color.blue;
    v = 18;
	buffer = createImage(d.width, d.height);
	// Each landing advances the launch angle by pi/n, so n launches sweep half a turn. With n =
	// 50, launch 25 is almost vertical, with dx near 0 and dy near -18.
	angle=3.1416/n;
	r = 2.0;
	m = r*r;
    x = d.width/2; 
    y = d.height-2*r;
    dx = gravity*v*Math.cos(angle*bounces+phase); 
    dy = -gravity*v*Math.sin(angle*bounces+phase);

    add(new Button("set"));
	add(new Button("start"));
	
	}


	void drawToBuffer() {
    Graphics g = buffer.getGraphics();
	g.setColor(Color.red);
	g.fillOval(d.width/2-(int)r, (int)(d.height-2*r-r), (int)(2*r), (int)(2*r));
	g.setColor(Color.blue);
	g.drawLine((int)x, (int)y, (int)(x+dx), (int)(y+dy));
    g.dispose();
	}


	void move() {
    dy += gravity;
    x += dx;  y += dy;

	if(y>d.height-2*r){
		bounces++;
		x = d.width/2;
		y =d.height-2*r;
		dx = gravity*v*Math.cos(angle*bounces+phase); 
		dy = -gravity*v*Math.sin(angle*bounces+phase);
	// After n launches the angle sequence restarts and gravity drops to 0. This freezes the point
	// until "start" sets gravity to 1 again.
	if(bounces == n){ bounces = 0; gravity = 0;}
		}
	}



public void start() {
    if (th == null) {
      th = new Thread(this);
      th.start();
    }
  }


  public boolean action(Event ev, Object arg) {
	if (ev.target instanceof Button) {
	    Button b = (Button) ev.target;
	if ("set".equals(b.getLabel())) {
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
		g.clipRect(0, 0, d.width, d.height);
	    g.fillRect(0, 0, d.width, d.height);
		gravity = 0; 
		x = d.width/2; 
		y =d.height-2*r;
		// With gravity 0 both velocity terms are zero, so "set" leaves the point parked at the
		// start.
		dx = gravity*v*Math.cos(angle*bounces+phase); 
		dy = -gravity*v*Math.sin(angle*bounces+phase);
		}
	
	else if ("start".equals(b.getLabel())) {
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
		g.clipRect(0, 0, d.width, d.height);
	    g.fillRect(0, 0, d.width, d.height);
		gravity = 1; x = d.width/2; y =d.height-2*r;
		dx = gravity*v*Math.cos(angle*bounces+phase); 
		dy = -gravity*v*Math.sin(angle*bounces+phase);
		}
	}
	try {th.sleep(100L);}
	catch(InterruptedException ee) {
         }

	return true;
  }


	public void run() {

		while (th != null) {

//thread start and run
			move();
			drawToBuffer();
			repaint();
			if(stp== 1) {th.stop();}
			try {th.sleep(100L);}
			catch(InterruptedException e) {}
		}
	}


  public void update(Graphics g) {
    paint(g);
  }


  public void paint(Graphics g) {

    g.drawImage(buffer, 0, 0, this);
  }


/* th を停止 (aplet の停止) */

  public void stop() {
    if( th != null) {
      th.interrupt();
      th = null;
    }
 }

	
}
