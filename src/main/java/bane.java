/*
 * Draws a coiled spring as a looping parametric curve of small dots, and shifts each dot sideways
 * by a sine wave that travels along the coil. The worker thread calls move, which advances the
 * wave phase by direction × speed, then redraws and repaints every 20 ms. The checkboxes set
 * direction and speed.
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

public class bane extends Applet implements Runnable {
	Thread worker;
	int posX;
	int posY;
	int time;
	int shift;
	int shiftStep;
	int speed;
	int direction;
	int size;
	Image buffer;
	Dimension canvasSize;
	public void init() {
		Label label = new Label("direction");
		add(label);
		CheckboxGroup group = new CheckboxGroup();
		add(new Checkbox("+x",group,true));
		add(new Checkbox("-x",group,false));
		label = new Label("speed");
		add(label);
		CheckboxGroup group2 = new CheckboxGroup();
		add(new Checkbox("high", group2, true));
		add(new Checkbox("middle",group2,false));
		add(new Checkbox("low",group2,false));
		add(new Checkbox("stop",group2,false));
		canvasSize = size();
		shift = 0;
		direction = 1;
		speed = 40;
		shiftStep = speed;
		size = 20;
		buffer = createImage(canvasSize.width, canvasSize.height);
	}
	void drawToBuffer() {
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
		// Clearing starts at y=30, so the strip holding the checkboxes is not painted over.
		g.clipRect(0, 30, canvasSize.width, canvasSize.height - 30);
		g.fillRect(0, 30, canvasSize.width, canvasSize.height - 30);
		// coil traced point by point, shifted by a travelling wave
		for(time = 400; time <= canvasSize.width * 10 - 400; ) {
			posY = canvasSize.height / 2 +
				(int)(40.0*Math.cos(2 * time * 3.14159 * 2.0 / 360.0));
			posX = (int)(0.1 * time -
									 15.0 * Math.sin(2 * time * 3.14159*2.0 / 360.0)) +
				(int)(18.0 * Math.sin((time - shift) * 2 * 3.1415 * 2.0 / 5000.0));
			g.setColor(Color.blue);
			g.fillRect(posX, posY, 3, 2 * 3);
			time += 2;
		}
		g.dispose();
	}
	void move() { 
		// Because the wave uses time - shift, raising shift moves the wave toward larger x: at
		// speed 40 it moves 4 pixels per frame, and speed 0 freezes it.
		shiftStep = direction * speed;
		shift += shiftStep;
	}
	public void start() {
		if(worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}
	public boolean action(Event e,Object o) {
		// Each action event is cast to Checkbox and handled by its label.
		Checkbox b = (Checkbox)e.target;
		if("+x".equals(b.getLabel()))
			direction = 1;
		else if("-x".equals(b.getLabel()))
			direction = -1;
		else if("high".equals(b.getLabel()))
			speed = 40;
		else if("middle".equals(b.getLabel())) 
			speed = 20;
		else if("low".equals(b.getLabel()))
			speed = 10;
		else if("stop".equals(b.getLabel())) 
			speed = 0;
		else if("S".equals(b.getLabel()))
			size = 10;
		else if("L".equals(b.getLabel()))
			size = 20;
		return true;
	}
	public void run() {
		while(worker != null) {
			move();
			drawToBuffer();
			repaint();
			try {
				Thread.sleep(20);
			}
			catch(InterruptedException e) {
			}
		}
	}
	public void update(Graphics g) {
		paint(g);
	}
	public void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, this);
	}
	public void stop() {
		if (worker != null) {
			worker.interrupt();
			worker = null;
		}
	}
}
