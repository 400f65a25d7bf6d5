/*
 * Animates one travelling wave twice, driven by one phase: dots moving up and down in the upper
 * part, and bars swinging sideways in the lower part. A background thread repeats move(),
 * drawToBuffer() into an off-screen image and repaint() about every 30 ms, and paint only copies
 * that image. action() sets direction, speed and dotSize from radio boxes, and the next frame
 * picks up the new values.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;



public class sin1s extends Applet implements Runnable {

	Thread thread;
    	int x,y;
    	/**
    	 * phase uses x's pixel units, and one wavelength is 360 of them, so at speed 6 a cycle
    	 * takes 60 frames.
    	 */
    	int phase,phaseStep,speed,direction,dotSize;
	Image buffer;
	Dimension size;

	public void init(){
		add(new Label("direction"));
		CheckboxGroup Xdirection= new CheckboxGroup(); 
	    	add(new Checkbox("+x",Xdirection,true));
       	add(new Checkbox("-x",Xdirection,false));

		add(new Label("speed"));
		CheckboxGroup Speed= new CheckboxGroup(); 
	    add(new Checkbox("high",Speed,true));
       // Both high and middle are created checked. The group keeps the later one, middle,
       // selected, which matches the initial speed of 6.
       add(new Checkbox("middle",Speed,true));
       add(new Checkbox("low",Speed,false));
       add(new Checkbox("stop",Speed,false));

		add(new Label("scale"));
		CheckboxGroup Size= new CheckboxGroup(); 
	    add(new Checkbox("S",Size,false));
       add(new Checkbox("L",Size,true));

		size= size();
		phase=0;
		direction = 1;
		speed=6;
		phaseStep = speed;
		dotSize=20;
      buffer= createImage(size.width,size.height);
	}

    	void drawToBuffer() {
    	Graphics b=buffer.getGraphics();
	//画面クリア
    	b.setColor(Color.white);
	b.clipRect(0,30,size.width,size.height-30);
	b.fillRect(0,30,size.width,size.height-30);

	b.setColor(Color.black);
        // Vertical guide through the centre of the dot at x=120, which is coloured red in both
        // waves.
        b.drawLine( 120+dotSize/2,30,120 +dotSize/2, size.height);
        b.drawLine(0,size.height/4+dotSize/2, size.width,size.height/4+dotSize/2);
        
        //横波
        for (x=0;x<= size.width ;x=x+ dotSize) {
           	// Amplitude size.height/8 around size.height/4. With the (x-phase) argument, crests
           	// move toward larger x while phase grows.
           	y = (int) (-(size.height/8)*Math.sin((x-phase)*3.1415*2/360)+size.height/4);
		// 120 is a multiple of both dot sizes, 10 and 20, so a dot always lands exactly on it.
		if (x==120){
           	b.setColor(Color.red);
        }
		else {
           	b.setColor(Color.blue);
		}
			b.fillOval(x,y,dotSize,dotSize);
		}
		
        //縦波
        for (x=0;x<= size.width ;x=x+ 2*dotSize) {
           	// Here y is a horizontal position: the rest position x plus a 40-pixel sideways swing.
           	// The bars therefore bunch and spread along the line.
           	y = (int) (40*Math.sin((x-phase)*3.14159*2/360)+x+dotSize/2) ;
			if (x==120){
           		b.setColor(Color.red);
			}
			else {
           		b.setColor(Color.blue);
            		}
			// Each bar is dotSize/2 wide and 7*dotSize tall, with its top at three quarters of the
			// height minus 3*dotSize.
			b.fillRect(y,(size.height*3/4)-3*dotSize,dotSize/2,7*dotSize);
        }
    	b.dispose();
    }

    	void move() {
    	// A negative direction makes phase fall, so both waves run toward -x.
    	phaseStep= direction*speed;
      phase+=phaseStep;
    }

    	public void start() {
    	if(thread==null){
    		thread= new Thread(this);
    		thread.start();
    	}
    }

    	public boolean action(Event evt,Object label){
		Checkbox dest = (Checkbox) evt.target;
		if("+x".equals(dest.getLabel())){
			direction=1;	
		}
		else if("-x".equals(dest.getLabel())){
			direction=-1;
		}
		else if("high".equals(dest.getLabel())){
			speed=9;
		}
		else if("middle".equals(dest.getLabel())){
			speed=6;
		}
		else if("low".equals(dest.getLabel())){
			speed=3;
		}
		else if("stop".equals(dest.getLabel())){
			speed=0;
		}
		else if("S".equals(dest.getLabel())){
			// Smaller dots also halve the spacing in both loops, so twice as many dots and bars
			// are drawn.
			dotSize=10;
		}
		else if("L".equals(dest.getLabel())){
			dotSize=20;
		}

    	return true;
    }

    	public void run() {
    	// stop() nulls thread, which ends this loop after the current frame.
    	while(thread!=null){
    		move();
    		drawToBuffer();
    		repaint();
    		try{
	    		Thread.sleep(30);
		}catch(InterruptedException e){
		}
	}
}

    	public void update(Graphics g){
		paint(g);
    }

    	public void paint(Graphics g) {
    	g.drawImage(buffer, 0 , 0 ,this);
    }

    	public void stop() {
        if(thread!=null){
            thread.interrupt();
            thread=null;
        }
    }
}
