/*
 * Animates fireworks in an applet: a background thread repeatedly advances shared particle state
 * in move, renders it into an off-screen image in drawToBuffer, then repaints by copying that
 * image. Three shells run side by side, each with velocity arrays and a frame counter (a, wa, wwa)
 * that sets off launch, damping, colour flicker and re-explosion at fixed counts. Button presses
 * in action change fields read each frame: pp gates all motion, qq shifts the title, qqq gates the
 * dot shell, and n, l and spd set ring count, ring size and frame delay. init must run first
 * because it creates the buffer the other methods draw into.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class fireWorks1 extends Applet implements Runnable {

    Thread th;
    int n;
    int l;
    int ll;
    /**
     * Positions and per-frame velocities of the first shell, indexed [ring i][segment j]; the
     * buttons keep n at most 50 and ll never exceeds l (at most 20), so 100x100 is enough.
     */
    int x[][]=new int[100][100];
    int y[][]=new int[100][100];
    int cx[][]=new int[100][100];
    int cy[][]=new int[100][100];
    int dx[][]=new int[100][100];
    int dy[][]=new int[100][100];
    Color col1,col2;
    int i,j,a,c1,c2,c3,cnt,bx,by,bdx,bdy,b,aa,bb,dd,bdd,pp,qq,u,v,rx,ry,spd,ppp,qqq;
    double s,t,h,delta;
    /**
     * Second shell, kept exactly like the first but with its own counter wa, colour and launch
     * offsets.
     */
    int wx[][]=new int[100][100];
    int wy[][]=new int[100][100];
    int wcx[][]=new int[100][100];
    int wcy[][]=new int[100][100];
    int wdx[][]=new int[100][100];
    int wdy[][]=new int[100][100];
    int wa,wc1,wc2,wc3,wb,waa,wbb,wdd,wbdd,wu,wv,wrx,wry;
    double ws,wt,wh,wdelta;
    /**
     * Third shell: single dots indexed by i, with velocities taken from a fixed table rather than
     * a formula.
     */
    int wwx[]=new int[100];
    int wwy[]=new int[100];
    int wwcx[]=new int[100];
    int wwcy[]=new int[100];
    int wwdx[]=new int[100];
    int wwdy[]=new int[100];
    int wwa,wwc1,wwc2,wwc3,wwb,wwaa,wwbb,wwdd,wwbdd,wwu,wwv,wwrx,wwry;
    double wws,wwt,wwh,wwdelta;
    /**
     * Sized once in init from the applet size at that moment.
     */
    Image buffer;
    Dimension d;

public void init(){

    d = size();
	// Milliseconds slept between frames in run.
	spd=20;
	a=0;
    n=38;
    l=19;

    c1=255;
    c2=0;
    c3=255;
    
	// With pp at 0 nothing moves and no counter advances until Start or My heart is pressed.
	pp=0;
	qq=0;
	ppp=1;
	qqq=0;

	wa=0;
    wc1=255;
    wc2=0;
    wc3=0;

	wwa=0;
    wwc1=255;
    wwc2=0;
    wwc3=0;

    buffer = createImage(d.width, d.height);
	setLayout(new BorderLayout());
	Container c = new Panel();
	c.setLayout(new GridLayout(11,1));
    c.add(new Button("stars=20"));
    c.add(new Button("stars=50"));
    c.add(new Button("stars=100"));
    c.add(new Button("speed VH"));
    c.add(new Button("speed H"));
    c.add(new Button("speed M"));
    c.add(new Button("speed L"));
    c.add(new Button("speed VL"));
	c.add(new Button("Start"));
	c.add(new Button("Stop"));
	c.add(new Button("My heart"));
	add("East",c);

	}


void drawToBuffer(){
	Graphics g = buffer.getGraphics();
	g.setColor(Color.black);
	g.clipRect(0,0,d.width,d.height);
	g.fillRect(0,0,d.width,d.height);

	g.setColor(new Color(c1,c2,c3));
	g.setFont(new Font("TimesRoman",Font.BOLD,28));
	// qq is 0 before Start, so the title sits at y 150; once qq is 1 it is drawn at y 1150.
	g.drawString("Fireworks by Java",150,150+1000*qq);
	g.setFont(new Font("TimesRoman",Font.BOLD,14));
	g.drawString("Tamaya!!!",260,200+1000*qq);

	// The rocket trail runs from the rocket to by+bdy, so its length equals the current vertical
	// speed.
	g.drawLine(bx, by,bx, by + bdy);
    for (i = 0; i < n; i++) {
	    // Segments per ring follow a sine over the ring index: with n=38 and l=19, ring 0 gets 0,
	    // ring 10 gets 18, and rings past 19 get ll at or below 0 and draw nothing.
	    ll=(int)(l*Math.sin(2*i*3.1416/n));
		for (j = 0; j < ll; j++) {
        		g.drawLine(x[i][j],y[i][j],x[i][j]+dx[i][j],y[i][j]+dy[i][j]);
	    	}
    	}

	g.setColor(new Color(wc1,wc2,wc3));
    for (i = 0; i < n; i++) {
	    ll=(int)(l*Math.sin(2*i*3.1416/n));
		for (j = 0; j < ll; j++) {
        		g.drawLine(wx[i][j],wy[i][j],wx[i][j]+wdx[i][j],wy[i][j]+wdy[i][j]);
	    	}
	}

	g.setColor(new Color(wwc1,wwc2,wwc3));
    // Only the 34 table entries are drawn, each as a 2x2 dot centred on its position.
    for (i = 0; i < 34; i++) {
			g.fillOval(wwx[i]-1,wwy[i]-1,2,2);
    	}
	g.dispose();
	}

void move(){

		a=a+pp;
		wa=wa+pp;
		// The dot shell's counter moves only when qqq is 1, which only My heart sets.
		wwa=wwa+pp*qqq;
		bx=bx+pp*bdx;
		by=by+pp*bdy;
		// Gravity: vertical speed grows by 2 pixels per frame while running, so paths bend
		// downward.
		bdy=bdy+2*pp;
    		for (i = 0; i < n; i++) {
			ll=(int)(l*Math.sin(2*i*3.1416/n));

			wwdy[i]=wwdy[i]+2*pp;
			wwx[i]=wwx[i] +pp*wwdx[i];
			wwy[i]=wwy[i] +pp*wwdy[i];

	    		for (j = 0; j < ll; j++) {
				dy[i][j]=dy[i][j]+2*pp;
        			x[i][j] = x[i][j] +pp*dx[i][j];
        			y[i][j] = y[i][j] +pp*dy[i][j];

				wdy[i][j]=wdy[i][j]+2*pp;
				wx[i][j]=wx[i][j] +pp*wdx[i][j];
				wy[i][j]=wy[i][j] +pp*wdy[i][j];

          			}
		}
// At frame 2 of each cycle, new random offsets are drawn for all three shells and the rocket
// restarts at the bottom edge.
if(a==2){
aa=(int) (Math.random()*(d.width/3));
bb=(int) (Math.random()*(d.height/3));
s=15+Math.random()*25;
// Integer division: height 400 and bb 50 give t=(200+50)/10=25, a launch speed of 25 pixels per
// frame upward.
t=(d.height/2+bb)/10;
waa=(int) (Math.random()*(d.width/3));
wbb=(int) (Math.random()*(d.height/3));
ws=13+Math.random()*28;
wt=20+bb/8;
u=aa;
wu=waa;
wwaa=(int) (Math.random()*(d.width/3));
wwbb=(int) (Math.random()*(d.height/3));
wws=13+Math.random()*28;
wwt=20+bb/8;
wwu=wwaa;

bx=d.width/4+u;
by=d.height;
bdx=0;
bdy=-(int)t;
}
// Each frame after 3 the burst speeds shrink by 0.6 and are truncated, e.g. 10, 6, 3, 1, 0, so
// sparks stall.
if(a>3){
    		for (i = 0; i < n; i++) {
    			ll=(int)(l*Math.sin(2*i*3.1416/n));
		    	for (j = 0; j < ll; j++) {
		    		dx[i][j]=(int)(.6*dx[i][j]);
		    		dy[i][j]=(int)(.6*dy[i][j]);
	    	    		}
		    	}
		}
if(wa>3){
    		for (i = 0; i < n; i++) {
    			ll=(int)(l*Math.sin(2*i*3.1416/n));
		    	for (j = 0; j < ll; j++) {
		    		wdx[i][j]=(int)(.6*wdx[i][j]);
		    		wdy[i][j]=(int)(.6*wdy[i][j]);
	    	    		}
		    	}
		}
if(wwa>3){
			for (i = 0; i < 34; i++) {
		    		wwdx[i]=(int)(.6*wwdx[i]);
		    		wwdy[i]=(int)(.6*wwdy[i]);
		    		}
		}

// Frames 6 to 8 give the title and first shell a new random colour every frame.
if(a>5){
		c1=(int)(Math.random()*255);
		c2=(int)(Math.random()*255);
		c3=(int)(Math.random()*255);
		}
if(wa>5){
		wc1=(int)(Math.random()*255);
		wc2=(int)(Math.random()*255);
		wc3=(int)(Math.random()*255);
		}
if(wwa>5){
		wwc1=(int)(Math.random()*255);
		wwc2=(int)(Math.random()*255);
		wwc3=(int)(Math.random()*255);
		}

// a reaches 9 and resets, so the first shell re-explodes every 9 frames, centred at d.width/4+u
// and d.height/2-bb.
if(a>8){
		a=0;
delta=0.2+Math.random();
    		for (i = 0; i < n; i++) {
    	    	ll=(int)(l*Math.sin(2*i*3.1416/n));
    	    	for (j = 0; j < ll; j++) {
	    			x[i][j]=d.width/4+u;
		    		y[i][j]=d.height/2-bb;
		    		cx[i][j]=x[i][j];
		    		// Ring i sets the direction angle 2πi/n; segment j scales the horizontal part
		    		// by cos(πj/ll), spreading segments within each ring.
		    		dx[i][j]=(int)(s*Math.sin(i*2*3.1416/n)*Math.cos(j*2*3.1416/(2*ll)));
				rx=dx[i][j];
		    		dy[i][j]=(int)(s*Math.cos(i*2*3.1416/n));
				ry=dy[i][j];
		    		// Rotates every velocity by the same random angle delta, 0.2 to 1.2 radians,
		    		// so successive bursts are tilted differently.
		    		dx[i][j]=(int)(Math.cos(delta)*rx-Math.sin(delta)*ry);
		    		dy[i][j]=(int)(Math.sin(delta)*rx+Math.cos(delta)*ry);
	    	    		}
		    	}
		}

// The second shell resets when wa reaches 11, an 11-frame cycle, using the offsets chosen at a==2.
if(wa>10){
		wa=0;
delta=0.2+Math.random();
    		for (i = 0; i < n; i++) {
    	    	ll=(int)(l*Math.sin(2*i*3.1416/n));
    	    	for (j = 0; j < ll; j++) {
	    			wx[i][j]=d.width/4+wu;
		    		wy[i][j]=d.height/2-wbb;
		    		wcx[i][j]=wx[i][j];
		    		wdx[i][j]=(int)(ws*Math.sin(i*2*3.1416/n)*Math.cos(j*2*3.1416/(2*ll)));
				wrx=wdx[i][j];
		    		wdy[i][j]=(int)(ws*Math.cos(i*2*3.1416/n));
				wry=wdy[i][j];
		    		wdx[i][j]=(int)(Math.cos(delta)*wrx-Math.sin(delta)*wry);
		    		wdy[i][j]=(int)(Math.sin(delta)*wrx+Math.cos(delta)*wry);
	    	    	}
		    	}
		}
if(wwa>10){
		wwa=0;
    		for (i = 0; i < 34; i++) {
			wwx[i]=d.width/4+wwu;
	    		wwy[i]=d.height/2-wwbb;
   			wwcx[i]=wwx[i];
   			}
	
   			// Fixed velocity table; entries 17 to 33 repeat 0 to 16 with horizontal speed negated,
   			// giving a left-right mirrored pattern.
   			wwdx[ 0]=0;
   			wwdx[ 1]=-5;
   			wwdx[ 2]=-10;
   			wwdx[ 3]=-15;
   			wwdx[ 4]=-20;
   			wwdx[ 5]=-24;
   			wwdx[ 6]=-28;
   			wwdx[ 7]=-29;
   			wwdx[ 8]=-28;
   			wwdx[ 9]=-24;
   			wwdx[10]=-20;
   			wwdx[11]=-18;
   			wwdx[12]=-12;
   			wwdx[13]=-8;
   			wwdx[14]=-5;
   			wwdx[15]=-2;
   			wwdx[16]=0;

	
	    		wwdy[ 0]=-15;
	    		wwdy[ 1]=-20;
	    		wwdy[ 2]=-23;
	    		wwdy[ 3]=-24;
	    		wwdy[ 4]=-23;
	    		wwdy[ 5]=-20;
	    		wwdy[ 6]=-15;
	    		wwdy[ 7]=-10;
	    		wwdy[ 8]=-5;
	    		wwdy[ 9]=0;
	    		wwdy[10]=3;
	    		wwdy[11]=7;
	    		wwdy[12]=10;
	    		wwdy[13]=13;
	    		wwdy[14]=17;
	    		wwdy[15]=19;
	    		wwdy[16]=25;


   			wwdx[17]=0;
   			wwdx[18]=5;
   			wwdx[19]=10;
   			wwdx[20]=15;
   			wwdx[21]=20;
   			wwdx[22]=24;
   			wwdx[23]=28;
   			wwdx[24]=29;
   			wwdx[25]=28;
   			wwdx[26]=24;
   			wwdx[27]=20;
   			wwdx[28]=18;
   			wwdx[29]=12;
   			wwdx[30]=8;
   			wwdx[31]=5;
   			wwdx[32]=2;
   			wwdx[33]=0;

	
	    		wwdy[17]=-15;
	    		wwdy[18]=-20;
	    		wwdy[19]=-23;
	    		wwdy[20]=-24;
	    		wwdy[21]=-23;
	    		wwdy[22]=-20;
	    		wwdy[23]=-15;
	    		wwdy[24]=-10;
	    		wwdy[25]=-5;
	    		wwdy[26]=0;
	    		wwdy[27]=3;
	    		wwdy[28]=7;
	    		wwdy[29]=10;
	    		wwdy[30]=13;
	    		wwdy[31]=17;
	    		wwdy[32]=19;
	    		wwdy[33]=25;
}

}
/**
 * Handles button clicks by label; each branch only sets fields that the run loop reads on its next
 * frame.
 */
public boolean action(Event evt,Object arg){
	if (evt.target instanceof Button){
		if("Start".equals(arg)){
						pp=1;
						qq=1;
						ppp=1;
						qqq=0;
			return true;
			}
		if("Stop".equals(arg)){
						pp=0;
						qq=0;
						qqq=0;
			return true;
			}
		// Also raises n to 50, which changes how many rings move and draw.
		if("My heart".equals(arg)){
						pp=1;
						qq=1;
						ppp=0;
						qqq=1;
					n=50;
			return true;
			}
		
		// Star buttons pause motion (pp 0) and change ring count and size; the next Start resumes
		// with them.
		if("stars=20".equals(arg)){
						pp=0;
						qq=1;
					n=20;
					l=10;
				repaint();		
			return true;
			}
		if("stars=50".equals(arg)){
						pp=0;
						qq=1;
					n=30;
					l=15;
				repaint();		
			return true;
			}
		if("stars=100".equals(arg)){
						pp=0;
						qq=1;
					n=40;
					l=20;
				repaint();		
			return true;
			}  


		// Smaller spd means a shorter sleep and a faster animation, from 2 ms up to 200 ms.
		if("speed VH".equals(arg)){
					spd=2;		
					repaint();	
			return true;
			}  
		if("speed H".equals(arg)){
					spd=20;		
					repaint();
			return true;
			}  
		if("speed M".equals(arg)){
					spd=60;		
					repaint();
			return true;
			}  
		if("speed L".equals(arg)){
					spd=100;		
					repaint();
			return true;
			}  
		if("speed VL".equals(arg)){
					spd=200;		
					repaint();	
			return true;
			}  
		
		// Any other button click is still reported as handled.
		return true;
	}
	else return true;

}
public void start(){
	if (th == null) {
	    	 th = new Thread(this);
	    	 th.start();
		 }
}

/**
 * Loops until stop clears th; each pass moves, renders, then asks for a repaint before sleeping.
 */
public void run() {
	while(th!=null){
		move();
		drawToBuffer();
			repaint();
		try { Thread.sleep(spd); } 
		catch (InterruptedException e) {}
	}
}
/**
 * Skips the default background clear, so the buffer is copied straight over the old frame.
 */
public void update (Graphics g){
	paint(g);
	}
public void paint(Graphics g) {
        g.drawImage(buffer,0,0,this);
	}
/**
 * Interrupting wakes the thread from sleep, and nulling th ends the while loop in run; start can
 * then create a new thread.
 */
public void stop(){
	if (th != null){
		th.interrupt();
		th = null;
		}
	}

}
