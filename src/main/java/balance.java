/*
 * Animates the overhang of a stack of blocks of length span = 100. On each cycle while running,
 * move gives the top step blocks a shift of span/(2*step) and advances step. drawToBuffer then
 * applies those shifts and draws the stack. Block 0 is drawn topmost, and after n cycles its
 * offset from originX is 50 × (1 + 1/2 + ... + 1/n). Buttons start or freeze the stacking, pick
 * the cycle delay, or reset.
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

public class balance extends Applet implements Runnable {
	Thread worker;
	int  maxCount = 500;
	int  index;
	int  index2;
	int  step = 1;
	int  baseY;
	int  running;
	int  spareFlag2;
	int  spareFlag3;
	int  delay;
	int  spareValue;
	double originX;
	double span;
	/**
	 * positions holds each block's left end; forces holds the shift that drawToBuffer adds on each
	 * cycle.
	 */
	double[] positions = new double[maxCount];
	double[] forces =new double[maxCount];
	double[] velocities =new double[maxCount];
	Image buffer;
	Dimension canvasSize;
	public void init() {
		canvasSize = getSize();
		setLayout(new BorderLayout());
		Panel panel = new Panel();
		panel.setLayout(new GridLayout(1, 5));
		panel.add(new Button("Start"));
		panel.add(new Button("Stop"));
		panel.add(new Button("Slow"));
		panel.add(new Button("Fast"));
		panel.add(new Button("Reset"));
		add("North", panel);
		originX = 50;
		baseY = 150;
		running = 0;
		spareFlag2 = 0;
		spareFlag3 = 0;
		delay = 1000;
		span = 100.0;
		for (index = 0; index < maxCount; index++) {
			positions[index] =originX;
			forces[index] = 0;
			velocities[index] = 0;
		}
		buffer = createImage(canvasSize.width, canvasSize.height);
	}
	synchronized void drawToBuffer() {
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
		g.clipRect(0, 0, canvasSize.width, canvasSize.height);
		g.fillRect(0, 0, canvasSize.width, canvasSize.height);
		g.setColor(Color.yellow);
		g.drawLine((int)originX, 0, (int)originX, canvasSize.height);
		g.drawLine((int)(originX + span), 0, (int)(originX + span), canvasSize.height);
		for (index = 0; index < maxCount; index++) {
			// Positions advance here rather than in move, so move must run first in each cycle to
			// set forces; with running 0 nothing shifts.
			positions[index] = positions[index] + running * forces[index];
			g.setColor(Color.blue);
			g.drawLine((int)positions[index], baseY+3 * index,
								 (int)(positions[index] + span), baseY+3 * index);
		}
			g.setColor(Color.gray);
			g.drawLine((int)(originX + 2), 120,(int)(originX + span - 2), 120);
			g.drawLine((int)(originX+span+2), 120, (int)(positions[0] + span), 120);
			g.drawString("100",100,115);
			// Centres the "x" label on the gray line from the right guide to block 0's right end.
			g.drawString("x", (int)((originX + 2 * span + positions[0]) / 2), 115);
			g.setColor(Color.red);
			g.drawString("n="+(step-1)+" ",300,50);
			if (running == 0 && step == 1) g.drawString("x=0",400,50);
			// Trace: after Start, the first cycle shifts block 0 by 50 and sets step to 2, giving
			// 50. The next shifts blocks 0 and 1 by 25, so block 0 sits at 75. The third shifts
			// three blocks by 100/6, giving about 91.67.
			if (step == 2) {
				g.drawString("x=100×(1/2)",400,50);
				g.drawString(" =50",400,70);
			}
			if (step == 3) {
				g.drawString("x=100×(1/2)(1+1/2)",400,50);
				g.drawString(" =75",400,70);
			}
			if (step == 4) {
				g.drawString("x=100×(1/2)(1+1/2+1/3)",400,50);
				g.drawString(" =91.6666",400,70);
			}
			// From here on the value shown is the measured offset of block 0, not a fixed string.
			if (step > 4){
				g.drawString("x=100"+ "×" +"(1/2)(1+1/2+1/3+...+1/"+(step-1)+")",400,50);
				g.drawString(" =" +(positions[0] - originX)+" ",400,70);
			}
		g.dispose();
	}
	synchronized void move() {
		// the top "step" blocks each shift by span / (2 * step)
		if(step < maxCount) {
			// Blocks below index step get no shift this cycle; once step reaches maxCount, all 500
			// blocks share each shift.
			for(index = 0;index < step;index++) {
				forces[index] = span / (2 * step);
			}
			for (index = step; index < maxCount; index++) {
				forces[index] = 0;
			}
		}
		if(step >= maxCount) {
			for(index = 0; index < maxCount; index ++) {
				forces[index] = span / (2 * step);
			}
		}
			// running is 0 or 1, so step advances only while started.
			step = step + running;
	}
	public void start() {
		if(worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}
	public synchronized boolean action(Event evt, Object what) {
		if(evt.target instanceof Button) {
			Button b = (Button) evt.target;
			if("Start".equals(b.getLabel())) {
				running = 1;
			}
			else if("Stop".equals(b.getLabel())) {
				running = 0;
			}
			else if("Slow".equals(b.getLabel())) {
				delay = 1000;
			}
			else if("Fast".equals(b.getLabel())) {
				delay = 100;
			}
			else if("Reset".equals(b.getLabel())) {
				// With step 1 and running 0, the label returns to x=0.
				step = 1;
				for (index = 0; index < maxCount; index++) {
					positions[index] = originX;
					forces[index] = 0;
					running = 0;
				}
				return true;
			}
		}
		return true;
	}
	public void run() {
		// The pause is delay: 1000 ms after Slow, 100 ms after Fast.
		while(worker != null) {
			move();
			drawToBuffer();
			repaint();
			try {
				Thread.sleep(delay);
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
