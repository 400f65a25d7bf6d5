/*
 * Animates a sine wave moving toward a wall on the right, together with a second wave moving away
 * from it, and redraws on a background thread about every 30 ms. run repeats move(), which
 * advances phase, then drawToBuffer(), which paints into an off-screen image, then repaint(),
 * whose paint only copies that image. action() reacts to radio boxes by changing sign, amplitude1,
 * amplitude2 and speed, and the next frame reads the new values. start() and stop() create and
 * clear the thread that run polls.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;



public class sin12n extends Applet implements Runnable {

	Thread thread;
    int x,y;
    /**
     * phase uses the same units as x, and one wavelength spans 180 of them, so at speed 2 a full
     * cycle takes 90 frames.
     */
    int phase,phaseStep,speed,direction,dotSize,wavelength,waveCount,offset;
	/**
	 * Extra downward shifts in pixels for the first and third dot loops: 1000 moves those dots far
	 * below the drawing area, and 0 shows them.
	 */
	int amplitude1,amplitude2;
	int sourceMode;
	/**
	 * Factor of +1 or -1 on the first wave term. With +1 the summed wave has a node at the wall,
	 * and with -1 the wall end swings fully.
	 */
	int sign;

	Image buffer;
	Dimension size;

	public void init(){
		Checkbox Pos = new Checkbox("固定端",new CheckboxGroup(),true);
		add(Pos);
		Checkbox Neg = new Checkbox("自由端",Pos.getCheckboxGroup(),false);
		add(Neg);


		CheckboxGroup WaveType= new CheckboxGroup(); 
	    add(new Checkbox("入射波",WaveType,true));
        add(new Checkbox("反射波",WaveType,false));
   		add(new Checkbox("合成波",WaveType,false));
        CheckboxGroup Control= new CheckboxGroup(); 
	    add(new Checkbox("Start",Control,false));
        add(new Checkbox("Stop",Control,false));

		size= size();
		direction = 1;
		phase =0;
		speed=2;
		phaseStep = speed;
		dotSize=4;
		wavelength=180; 
		waveCount=3; 
		amplitude1=1000;
		amplitude2=1000;
		offset=0;
		sourceMode=1;
		sign=1;
	    buffer= createImage(size.width,size.height);
	}

    void drawToBuffer() {
    	Graphics graphicsBuffer=buffer.getGraphics();
		//画面クリア
    	graphicsBuffer.setColor(Color.white);
		// Drawing stays below y=30, leaving that strip for the check boxes. A new Graphics is
		// taken each frame, so the clip does not keep narrowing.
		graphicsBuffer.clipRect(0,30,size.width,size.height-30);
		graphicsBuffer.fillRect(0,30,size.width,size.height-30);

		graphicsBuffer.setColor(Color.black);
        // The axis passes through the dots' centres, because each wave is centred on
        // size.height/2+15 and fillOval starts at a dot's top-left corner.
        graphicsBuffer.drawLine(0,size.height /2 +15+dotSize/2, size.width -30,size.height /2 +15+dotSize/2);

        graphicsBuffer.drawString("x",offset + (2 *waveCount + sourceMode)*wavelength/4+dotSize/2+50,size.height/2 +15 +dotSize/2+10);
		// 右端の壁
		graphicsBuffer.setColor(Color.lightGray);
		// Wall's left edge, worked from the defaults: (2*3+1)*180/4 = 315, plus dotSize/2 gives
		// 317. The dot loops stop at x=312, the last multiple of 4 not past 315.
		graphicsBuffer.fillRect(offset + (2 *waveCount + sourceMode)*wavelength/4+dotSize/2,30,15,size.height);
		graphicsBuffer.setColor(Color.black);
        graphicsBuffer.drawLine(offset + (2 *waveCount + sourceMode)*wavelength/4+dotSize/2,30,offset + (2 *waveCount + sourceMode)*wavelength/4+dotSize/2,size.height);

		//入射波 (amplitude1 で画面外へずらして非表示)
        for (x=0;x <= offset +(2 *waveCount + sourceMode)*wavelength/4 ;x=x+ dotSize) {
        	// As phase grows, this term moves toward smaller x, and sign flips it.
        	y = (int) ((size.height/6)*(sign)*Math.sin((phase +x -offset )*3.1415*2/wavelength)+size.height/2+amplitude1 +15);
            graphicsBuffer.setColor(Color.green);
            graphicsBuffer.fillOval(x,y,dotSize,dotSize);
        }

		//反射波
        for (x=0;x <= offset +(2 *waveCount + sourceMode)*wavelength/4;x=x+ dotSize) {
        	// This loop has no amplitude shift, so it is drawn in every mode. As phase grows, it
        	// moves toward the wall.
        	y = (int) ((size.height/6)*Math.sin((phase -x +offset )*3.1415*2/wavelength)+size.height/2 +15);
			// Only the dot at x equal to offset, here x=0, is red, which marks one point of the
			// string.
			if (x== offset){
            	graphicsBuffer.setColor(Color.red);
			}
			else {
            	graphicsBuffer.setColor(Color.blue);
			}
            graphicsBuffer.fillOval(x,y,dotSize,dotSize);
        }

		//合成波 (amplitude2 で画面外へずらして非表示)
        for (x=0;x <= offset +(2 *waveCount + sourceMode)*wavelength/4;x=x+ dotSize) {
        	// With sign 1 the two terms add to 2 sin(p) cos(kx). At x=315 the angle is 3.5 pi, so
        	// cos is 0 and the wall end stays still.
        	y = (int) (amplitude2 + sign*(size.height/6)*Math.sin((phase +x -offset )*3.1415*2/wavelength)+(size.height/6)*Math.sin((phase -x+offset )*3.1415*2/wavelength)+size.height/2 +15);
            graphicsBuffer.setColor(Color.red);
            graphicsBuffer.fillOval(x,y,dotSize,dotSize);
        }
    	graphicsBuffer.dispose();
    }

    void move() {
    	// Recomputed every frame, so a speed set by action() applies on the next step. With speed
    	// 0, phase stays frozen while drawing goes on.
    	phaseStep= direction*speed;
        phase +=phaseStep;
    }

    public void start() {
    	// Guards against starting a second animation thread.
    	if(thread==null){
    		thread= new Thread(this);
    		thread.start();
    	}
    }

    public boolean action(Event evt,Object label){
		Checkbox destination = (Checkbox) evt.target;
		if("固定端".equals(destination.getLabel())){
			sourceMode=1 ;
        	sign=1;
		}
		else if("自由端".equals(destination.getLabel())){
			sourceMode=1;
        	sign=-1;
		}

		
		if("入射波".equals(destination.getLabel())){
			// With both shifts at 1000, only the second loop remains on screen.
			amplitude1=1000;
			amplitude2=1000;
		}
		else if("反射波".equals(destination.getLabel())){
			amplitude1=0;
			amplitude2=1000;
		}
		else if("合成波".equals(destination.getLabel())){
			amplitude1=0;
			amplitude2=0;
		}
		else if("Start".equals(destination.getLabel())){
			speed=2;
		}
		else if("Stop".equals(destination.getLabel())){
			speed=0;
		}

    	return true;
    }

    public void run() {
    	// stop() sets thread to null, which ends this loop after the current frame.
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
			// Skips AWT's default background clearing before paint. The buffer covers the whole
			// applet, so clearing would only cause flicker.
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
