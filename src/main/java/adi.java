/*
 * Simulates two boxes of hard discs in one off-screen image. The upper box has a piston wall that
 * can move in or out a quarter pixel per step. The lower box has a fixed partition that can jump
 * from x=400 to x=800. A worker thread repeats move, drawToBuffer and repaint every 20 ms, and
 * button presses arrive through action. Particles 0 to leftCount-1 stay in the upper box and the
 * rest stay in the lower box, and each box shows its own averaged energy. The loop counters i and
 * j are fields shared by move, drawToBuffer and action, so all three are synchronized on the
 * applet.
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

public class adi extends Applet implements Runnable {
	Thread worker;
	int    particleCount = 200;
	int    leftCount = 100;
	int    i;
	int    j;
	int    stepCount;
	double wallPosition = 400.0;
	double wallSpeed = 0.25;
	double particleSpeed = 6.0;
	double particleRadius = 6.0;
	/**
	 * Positions are the top-left corner of each disc's bounding square, so a disc's centre is at
	 * posX + radius, posY + radius.
	 */
	double[] posX = new double[particleCount];
	double[] posY = new double[particleCount];
	double[] velX = new double[particleCount];
	double[] velY = new double[particleCount];
	double[] radii = new double[particleCount];
	/**
	 * Pair permission matrix, refilled with 1 at the start of every collision pass; a 0 blocks
	 * that ordered pair for the rest of the step.
	 */
	int[][] collided = new int[particleCount][particleCount];
	int energySum1;
	int energySum2;
	int energy1;
	int energy2;
	int running;
	int active;
	int armed;
	int averageCounter;
	int wallDirection;
	int freeExpansion;
	int avgEnergy1;
	int avgEnergy2;
	int smoothEnergy1;
	int smoothSpare1;
	int energyAcc1;
	int energyAcc2;
	int cycleCount1;
	int sampleCount1;
	int sampleCount2;
	int barGraphX;
	int barGraphY;
	int redGraphY;
	int blueBarY;
	int redBarY;
	int blueProbe1;
	int blueProbe2;
	int redProbe1;
	int redProbe2;
	int colorRed;
	int colorGreen;
	int colorBlue;
	Image buffer;
	Dimension canvasSize;
	Graphics canvasGraphics;
	public void init() {
		running = 0;
		active = 0;
		armed = 0;
		stepCount = 0;
		barGraphX = 0;
		barGraphY = 0;
		redGraphY = 0;
		blueBarY = 0;
		redBarY = 0;
		canvasSize = size();
		blueProbe2 = 0;
		blueProbe1 = 0;
		redProbe1 = 0;
		redProbe2 = 0;
		buffer = createImage(canvasSize.width, canvasSize.height);
		for (i = 0; i < leftCount; i++) {
			radii[i] = particleRadius;
			// Upper particles start anywhere inside a 400-wide box above the divider at height/2 -
			// 25, with the whole disc inside.
			posX[i] = Math.random() * (400.0 - 2.0 * radii[i]);
			posY[i] = Math.random() * (canvasSize.height / 2 - 25 - 2.0 * radii[i]);
		}
		for (i = leftCount; i < particleCount; i++) {
			radii[i] = particleRadius;
			posX[i] = Math.random() * (400.0 - 2.0 * radii[i]);
			// Lower particles use the same x range but start below the midline, so the two boxes
			// never share particles.
			posY[i] = canvasSize.height / 2 + Math.random() *
				(canvasSize.height / 2 - 25 - 2.0 * radii[i]);
		}
		running = 1;
		wallDirection = 0;
		freeExpansion = 0;
		for (i = 0; i < leftCount; i++) {
			// Each particle starts with speed 6 on each axis and a random sign per axis, so every
			// particle starts with squared speed 72.
			velX[i] = particleSpeed;
			if ((int)(Math.random() * 2.0) == 0) {
				velX[i] = -velX[i];
			}
			velY[i] = particleSpeed;
			if ((int)(Math.random() * 2.0) == 0) {
				velY[i] = -velY[i];
			}
		}
		for (i = leftCount; i < particleCount; i++) {
			velX[i] = particleSpeed;
			if ((int)(Math.random() * 2.0) == 0) {
				velX[i] = -velX[i];
			}
			velY[i] = particleSpeed;
			if ((int)(Math.random() * 2.0) == 0) {
				velY[i] = -velY[i];
			}
		}
		energySum1 = 0;
		energySum2 = 0;
		setLayout(new BorderLayout());
		Panel panel = new Panel();
		panel.setLayout(new GridLayout(1, 6));
		panel.add(new Button("Reset1"));
		panel.add(new Button("Compression"));
		panel.add(new Button("Expansion"));
		panel.add(new Button("Stop"));
		panel.add(new Button("Reset2"));
		panel.add(new Button("FreeExpansion"));
		// action matches buttons by their label text, so a label changed here must also change
		// there.
		add("South", panel);
	}
	synchronized void drawToBuffer() {
		Graphics g = buffer.getGraphics();
		new Color(colorRed, colorGreen, colorBlue);
		g.setColor(Color.white);
		g.fillRect(0, 0, canvasSize.width, canvasSize.height);
		g.setColor(Color.black);
		g.drawLine(0, 0, canvasSize.width, 0);
		// Upper box bottom; the next line is the lower box top, and the band between them is
		// filled below.
		g.drawLine(0, canvasSize.height / 2 - 25, canvasSize.width, canvasSize.height / 2 - 25);
		g.drawLine(0, canvasSize.height / 2, canvasSize.width, canvasSize.height / 2);
		g.drawLine(0, canvasSize.height - 25, canvasSize.width, canvasSize.height - 25);
		g.drawLine(0, 0, 0, canvasSize.height - 25);
		String title1 = "QuasistaticAdiabaticProcess";
		g.drawString(title1, 820, 40);
		String energyLabel1 = "Total energy";
		g.drawString(energyLabel1, 820, 60);
		String energyText1 = String.valueOf(avgEnergy1);
		g.drawString(energyText1, 820, 80);
		String title2 = "AdiabaticFreeExpansion";
		g.drawString(title2, 820, canvasSize.height / 2 + 40);
		String energyLabel2 = "Total energy";
		g.drawString(energyLabel2, 820, canvasSize.height / 2 + 60);
		String energyText2 = String.valueOf(avgEnergy2);
		g.drawString(energyText2, 820, canvasSize.height / 2 + 80);
		g.setColor(new Color(172, 198, 185));
		g.fillRect(0, canvasSize.height / 2 - 24, canvasSize.width, 23);
		g.setColor(Color.blue);
		for (i = 0; i < leftCount; i++) {
			g.fillOval((int)posX[i], (int)posY[i],
							   (int)(2.0 * radii[i]), (int)(2.0 * radii[i]));
		}
		for (i = leftCount; i < particleCount; i++) {
			g.fillOval((int)posX[i], (int)posY[i], 
								 (int)(2.0 * radii[i]), (int)(2.0 * radii[i]));
		}
		g.setColor(Color.black);
		// The piston is a 10-pixel bar whose left edge is wallPosition, the same edge the
		// reflection test in move uses.
		g.fillRect((int)wallPosition, 0, 10, canvasSize.height / 2 - 25);
		if (freeExpansion == 0) {
			g.fillRect(400, canvasSize.height / 2, 10, canvasSize.height / 2 - 25);
		}
		if (freeExpansion == 1) {
			g.fillRect(800, canvasSize.height / 2, 10, canvasSize.height / 2 - 25);
		}
		g.dispose();
	}
	synchronized void move() {
		double[] pastPosX = new double[particleCount];
		double[] pastPosY = new double[particleCount];
		double[] pastVelX = new double[particleCount];
		double[] pastVelY = new double[particleCount];
		stepCount++;
		sampleCount1++;
		sampleCount2++;
		averageCounter++;
		for (i = 0; i < leftCount; i++) {
			// Energy per particle is radius squared times squared speed: at the start that is 36 ×
			// 72 = 2592, or 259200 for 100 particles. The += on an int field narrows the result to
			// int.
			energySum1 += radii[i] * radii[i] * (velX[i] * velX[i] + velY[i] * velY[i]);
		}
		for (i = leftCount; i < particleCount; i++) {
			energySum2 += radii[i] * radii[i] * (velX[i] * velX[i] + velY[i] * velY[i]);
		}
		if (stepCount > 1) {
			energy1 = energySum1 / stepCount;
			energySum1 = 0;
			energy2 = energySum2 / stepCount;
			energySum2 = 0;
			stepCount = 0;
		}
		// energy shown on screen is averaged over more than ten steps
		for (i = 0; i < leftCount; i++) {
			energyAcc1 += radii[i] * radii[i] * (velX[i] * velX[i] + velY[i] * velY[i]);
		}
		for (i = leftCount; i < particleCount; i++) {
			energyAcc2 += radii[i] * radii[i] * (velX[i] * velX[i] + velY[i] * velY[i]);
		}
		// sampleCount1 is incremented at the top of move before the sample is added, so the
		// division runs with exactly eleven samples, e.g. eleven samples of 259200 average to
		// 259200.
		if (sampleCount1 > 10) {
			avgEnergy1 = energyAcc1 / sampleCount1;
			energyAcc1 = 0;
			sampleCount1 = 0;
			averageCounter = 0;
		}
		if (sampleCount2 > 10) {
			avgEnergy2 = energyAcc2 / sampleCount2;
			energyAcc2 = 0;
			sampleCount2 = 0;
			averageCounter = 0;
		}
		// wallDirection 1 (Compression) moves the piston left, -1 (Expansion) moves it right, 0
		// holds it; at 0.25 per step, going from 400 to the 200 limit takes 800 steps.
		wallPosition = wallPosition - wallDirection * wallSpeed;
		// Reaching either limit stops the piston, so another button press is needed to move it
		// again.
		if (wallPosition <= 200.0) {
			wallPosition = 200.0;
			wallDirection = 0;
		}
		if (wallPosition >= 800.0) {
			wallPosition = 800.0;
			wallDirection = 0;
		}
		// Old positions and velocities are saved because the collision pass compares old and new
		// separations and uses pre-step velocities for both partners.
		for (i = 0; i < leftCount; i++) {
			pastPosX[i] = posX[i];
			pastPosY[i] = posY[i];
			pastVelX[i] = velX[i];
			pastVelY[i] = velY[i];
			// running scales each step's displacement; 0 would freeze the discs while redrawing
			// continues.
			posX[i] = posX[i] + running * velX[i];
			posY[i] = posY[i] + running * velY[i];
			if (posX[i] <= 0.0) {
				posX[i] = 0.0;
				// "=-" is plain assignment of the negated value.
				velX[i] =- velX[i];
			}
			// reflection from the moving piston
			if (posX[i] >= wallPosition - 2.0 * radii[i]) {
				posX[i] = wallPosition - 2.0 * radii[i];
				// The wall's velocity is -wallDirection × wallSpeed, and bouncing off it adds
				// twice that. Under compression, a particle arriving at 6 leaves at -6.5; under
				// expansion it leaves at -5.5. This is how the box gains or loses energy.
				velX[i] =- 2 * wallDirection * wallSpeed - velX[i];
			}
			if (posY[i] < 0.0) {
				posY[i] = 0.0;
				velY[i] =- velY[i];
			}
			if (posY[i] >= canvasSize.height / 2 - 25 - 2.0 * radii[i]) {
				posY[i] = canvasSize.height / 2 - 25 - 2.0 * radii[i];
				velY[i] =- velY[i];
			}
		}
		for (i = leftCount ; i < particleCount; i++) {
			pastPosX[i] = posX[i] ;
			pastPosY[i] = posY[i];
			pastVelX[i] = velX[i] ;
			pastVelY[i] = velY[i];
			posX[i] = posX[i] + running * velX[i] ;
			posY[i] = posY[i] + running * velY[i] ;
			if (posX[i] <= 0.0) {
				posX[i] = 0.0;
				velX[i] =- velX[i];
			}
			// With freeExpansion 1 the lower box's right wall sits at 800, still a fixed wall that
			// reverses velX without changing speed.
			if (freeExpansion == 0) {
				if (posX[i] >= 400.0 - 2.0 * radii[i]) {
					posX[i] = 400.0 - 2.0 * radii[i];
					velX[i] =- velX[i];
				}
			}
			if (freeExpansion == 1) {
				if (posX[i] >= 800.0 - 2.0 * radii[i]){
					posX[i] = 800.0 - 2.0 * radii[i];
					velX[i] =- velX[i];
				}
			}
			// The lower box's top is the midline, so the band between the boxes stays empty.
			if (posY[i] < canvasSize.height / 2) {
				posY[i] = canvasSize.height / 2;
				velY[i] =- velY[i];
			}
			if (posY[i] >= canvasSize.height - 25 - 2.0  * radii[i]) {
				posY[i] = canvasSize.height - 25 - 2.0 * radii[i];
				velY[i] = -velY[i];
			}
		}
		for (i = 0; i < particleCount; i++) {
			for (j = 0; j < particleCount; j++) {
				collided[i][j] = 1;
			}
		}
		// elastic collisions between approaching particles
		for (i = 0; i < particleCount; i++) {
			for (j= 0; j < particleCount; j++) {
				// Centre-to-centre offset from i to j, because positions are bounding-box corners;
				// prx and pry give the same offset before this step's move.
				double rx = posX[j] - posX[i] + radii[j] - radii[i];
				double prx = pastPosX[j] - pastPosX[i] + radii[j] - radii[i];
				double ry = posY[j] - posY[i] + radii[j] - radii[i]; 
				double pry = pastPosY[j] - pastPosY[i] + radii[j] - radii[i];
				double r2 = rx * rx + ry * ry;
				// The shrinking-distance test stops two overlapping discs that already bounced
				// from bouncing again while they separate.
				if (r2 != 0 &&
						r2 <= (radii[i] + radii[j]) * (radii[i] + radii[j]) &&
						j != i &&
						r2 < prx * prx + pry * pry &&
						collided[i][j] == 1) {
					// Mass is taken as radius squared, and u0 and u1 are the elastic weights for
					// the normal velocity. With every radius 6, u0 = 0 and u1 = 1, so i takes j's
					// normal velocity and keeps its own tangential one.
					double u0 = (radii[i] * radii[i] - radii[j] * radii[j]) / (radii[i] * radii[i] + radii[j] * radii[j]);
					double u1 = (2 * radii[j] * radii[j] ) / (radii[i] * radii[i] + radii[j] * radii[j]);
					// s is the tangential part and u the new normal part, each scaled by the
					// separation length, so dividing by r2 rebuilds x and y velocity.
					double s = rx * pastVelY[i] - ry * pastVelX[i];
					double u = u0 * (rx * pastVelX[i] + ry * pastVelY[i])
						+ u1 * (rx * pastVelX[j] + ry * pastVelY[j]);
					double velX2 = (rx * u - ry * s ) / r2;
					double velY2 = (ry * u + rx * s) / r2;
					velX[i] = velX2;
					velY[i] = velY2;
					// Afterwards row i and columns i and j are all 0 except collided[j][i]. So i
					// collides at most once per step, and only the reverse pair can still fire,
					// giving j the mirrored update from the same saved velocities.
					for (int q = 0; q < particleCount; q++) {
						collided[i][q] = 0;
						collided[q][i] = 0;
						collided[q][j] = 0;
						collided[j][i] = 1;
					}
					// Ends the inner loop once i has collided.
					j = particleCount;
				}
			}
		}
	}
	public void start() {
		if (worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}
	public synchronized boolean action(Event evt, Object what) {
		if (evt.target instanceof Button) {
			// Resets only the upper box: piston back to 400, new random upper particles, upper
			// averages cleared; freeExpansion and the lower particles are left as they are.
			if ("Reset1".equals(what)) {
				running = 1;
				active = 0;
				barGraphX = 0;
				barGraphY = 0;
				redGraphY = 0;
				armed = 0;
				wallDirection = 0;
				energySum1 = 0;
				blueBarY = 0;
				redBarY = 0;
				cycleCount1 = 0;
				blueProbe2 = 0;
				blueProbe1 = 0;
				redProbe1 = 0;
				redProbe2 = 0;
				energySum2 = 0;
				stepCount = 0;
				averageCounter = 0;
				avgEnergy1 = 0;
				energyAcc1 = 0;
				sampleCount1 = 0;
				avgEnergy1 = 0;
				wallPosition = 400.0;
				for (i = 0; i < leftCount; i++) {
					posX[i] = Math.random() * (400.0 - 2.0 * radii[i]);
					posY[i] = Math.random() * (canvasSize.height / 2 - 25 - 2.0 * radii[i]);
				}
				for (i = 0; i < leftCount; i++) {
					velX[i] = particleSpeed;
					if ((int)(Math.random() * 2.0) == 0) {
						velX[i] = -velX[i];
					}
					velY[i] = particleSpeed;
					if((int)(Math.random() * 2.0) == 0) {
						velY[i] = -velY[i] ;
					}
				}
				Graphics g = buffer.getGraphics();
				g.setColor(Color.white);
				g.fillRect(460, 0, 460, canvasSize.height);
				return true;
			}
			// Compression and Expansion only set the piston direction; move applies it each step.
			if ("Compression".equals(what)) {
				running = 1;
				active = 1;
				wallDirection = 1;
				buffer.getGraphics();
				return true;
			}
			if ("Expansion".equals(what)) {
				running = 1;
				active = 1;
				wallDirection = -1;
				buffer.getGraphics();
				return true;
			}
			// Halts the piston only; the particles keep moving.
			if ("Stop".equals(what)) {
				wallDirection = 0;
				return true;
			}
			// Resets only the lower box: partition back at 400, new random lower particles, lower
			// averages cleared.
			if ("Reset2".equals(what)) {
				running = 1;
				active = 0;
				barGraphX = 0;
				barGraphY = 0;
				redGraphY = 0;
				armed = 0;
				freeExpansion = 0;
				energySum1 = 0;
				blueBarY=0;
				redBarY=0;
				cycleCount1 = 0;
				blueProbe2 = 0;
				blueProbe1 = 0;
				redProbe1 = 0;
				redProbe2 = 0;
				energySum2 = 0;
				stepCount = 0;
				averageCounter = 0;
				avgEnergy2 = 0;
				energyAcc2 = 0;
				sampleCount2 = 0;
				for(i = leftCount; i < particleCount; i++) {
					posX[i] = Math.random() * (400.0 - 2.0 * radii[i]);
					posY[i] = canvasSize.height / 2 + Math.random() *
						(canvasSize.height / 2 - 25 - 2.0 * radii[i]);
				}
				for(i = leftCount; i < particleCount; i++) {
					velX[i] = particleSpeed;
					if((int)(Math.random() * 2.0) == 0) velX[i] = -velX[i];
					velY[i] = particleSpeed;
					if((int)(Math.random() * 2.0) == 0) velY[i] = -velY[i];
				}
				return true;
			}
			// The partition stays at 800 until Reset2.
			if ("FreeExpansion".equals(what)) {
				running = 1;
				active = 1;
				freeExpansion = 1;
				Graphics g = buffer.getGraphics();
				g.setColor(Color.white);
				g.fillRect(460, 0, 460, canvasSize.height);
				return true; 
			}
			return true;
		}
		return true;
	}
	public void run() {
		// stop nulls worker, which ends this loop after the current cycle; the interrupt cuts the
		// sleep short.
		while(worker != null) {
			move();
			drawToBuffer();
			repaint();
			try {
				Thread.sleep(20);
			} catch(InterruptedException e) {
			}
		}
	}
	/**
	 * Calling paint directly skips the default background clear before the buffered frame is
	 * copied.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	public void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, this);
	}
	public void stop() {
		if(worker != null) {
			worker.interrupt();
			worker = null;
		}
	}
}
