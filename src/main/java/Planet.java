/*
 * Simulates bodies moving around a fixed red origin on screen under a power-law central force,
 * with optional drag and constant-force terms, stepping them by fourth-order Runge-Kutta and
 * drawing into an off-screen image. The button handler sets shared mode flags and resets state
 * through initrk, and start launches a thread whose run loop advances the physics and repaints
 * while drawmode is 1. The arrays x and v are the state shared by rk, paint and mouseDrag. With n
 * set to 0 in initrk there is one body, and its force comes from its "image" position x0 at the
 * origin.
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
import java.awt.Point;

public class Planet extends Applet implements Runnable {
	Graphics g_this;
	Image offScreen;  /* for double buffering */
	Graphics offGraphics;
	Dimension dim1;

	Thread th;
	Color col = new Color(75, 85, 130);
	/**
	 * Indexed [body][component] for up to 10 bodies; loops run component 0..dim inclusive, so
	 * dim=1 uses two components (a plane).
	 */
	double[][] x = new double[10][3];
	double[][] v = new double[10][3];
	double[][][] dx = new double[10][10][3];
	double[][][] nrm = new double[10][10][3];
	double[][] pow = new double[10][10];
	double[][][] ik = new double[4][10][3];
	double[][][] im = new double[4][10][3];
	double[][] r = new double[10][10];
	double[][] aa = new double[10][10];
	double[][] al = new double[10][10];
	double[][] ap = new double[10][10];
	double[] b = new double[10];
	double[] c = new double[10];
	double[][] d = new double[10][3];
	double[][] x0 = new double[10][3];
	double[] mass = new double[10];
	double[][] x1 = new double[10][3];
	double[][] v1 = new double[10][3];
	double[][] v2 = new double[10][3];
	double[][] vn = new double[10][3];
	double[][] w = new double[10][3];
	double[][] w1 = new double[10][3];
	double[] va = new double[10];
	double[][] f = new double[10][3];
	/**
	 * Runge-Kutta weights: coef[i+1] divides the step for the next trial point, and coef[i]
	 * weights each stage in the final average.
	 */
	double[] coef = {1, 2, 2, 1};
	/**
	 * Force switches: swa power-law potential, swb linear term b*v, swc quadratic term c*|v|^2
	 * along the velocity, swd constant vector d.
	 */
	boolean swa = true;
	boolean swb = true;
	boolean swc = true;
	boolean swd = true;
	int dim; /* dimension = 1,2,3 */
	int n;
	double dt;
	double time;

	int FONTSIZE1 = 12;
	int[] oldx = new int[3];
	int[] oldnv = new int[4];
	/**
	 * Screen pixel that physics coordinate (0,0) maps to.
	 */
	Point pt0 = new Point(220, 200);	/* point of origin */

	int drawmode; /* 1: start, 2: stop */
	int drawinitflag = 1;
	int stepflag;  /* 1: strobo, 0: draw every step */
	int drawvflag = 1;
	int DD = 15;  /* size of planet */
	int dd = 5;  /* size of point */

	public void init() {
		setFont(new Font("TimesRoman", Font.PLAIN, FONTSIZE1));
		setLayout(new BorderLayout());
		Container panel = new Panel();
		panel.setLayout(new GridLayout(7, 1));
		panel.add(new Button("set n=-2.0"));
		panel.add(new Button("set n=-2.1"));
		panel.add(new Button("set n=1.0"));
		panel.add(new Button("set n=1.2"));
		panel.add(new Button("Start"));
		panel.add(new Button("Stop"));
		panel.add(new Button("Strobo"));
		add("East", panel);

		time = 0;
		initrk();
		resize(500, 400);
		setBackground(col);
		dim1 = size();
		// The buffer is sized once, after the resize, so paint always fills and copies a whole
		// dim1 rectangle.
		if(offScreen == null) {
			offScreen = createImage(dim1.width, dim1.height);
			offGraphics = offScreen.getGraphics();
		}
	}

	public void acce() {
		/* m = mass
		 * vector a = f / m
		 * f = aa * r ^ ap * nrm
		 */
		double dtmp;
		// Distances, directions and speeds are refreshed only when a term that needs them is on;
		// otherwise the last values are reused.
		if (swa == true || swc == true) {
			for (int i = 0; i <= n; i++) {
				if (swa == true) { /*	calc of pow */
					// Only the lower triangle j<=i is computed; each result is mirrored into
					// [j][i].
					for (int j = 0; j <= i; j++) {
						dtmp = 0;
						for (int k = 0; k <= dim; k++) {
							if(i != j ) {
								dx[i][j][k] = x1[i][k] - x1[j][k];
								dx[j][i][k] = - dx[i][j][k];
							} else {/* image */
								dx[i][j][k] = x1[i][k] - x0[j][k];
							}
							dtmp += dx[i][j][k] * dx[i][j][k];
						}
						r[i][j] = Math.sqrt(dtmp);
						for (int k = 0; k <= dim; k++) {
							// At zero distance the direction falls back to the x axis instead of
							// dividing by zero.
							if(r[i][j] != 0) {
								nrm[i][j][k] = dx[i][j][k] / r[i][j];
							} else {
								nrm[i][j][0] = 1;
							}
							if(i != j) {
								nrm[j][i][k] = - nrm[i][j][k];
							}
						}
						/*	dx[i][j][k = 0 .. dim - 1] : mutual distance vector
						 *	nrm[i][j][k = 0 .. dim - 1] : its normalized vector
						 *	r[i][j] : distance
						 */
						r[i][j] -= al[i][j];
						r[j][i] = r[i][j];
						// Only exponents 0, -2, -2.1, 1 and 1.2 are recognised; the set buttons
						// assign these exact literals, so the equality tests match. Example with
						// initrk values: r=120, ap=-2 gives 1/14400, times aa=-50000 gives about
						// -3.47, so the force points toward the origin.
						if (ap[i][j] == 0) {
							pow[i][j] = 1;  /* r^0 */
						}
						if (ap[i][j] == -2) {
							pow[i][j] = 1 / r[i][j] / r[i][j];
						}
						if (ap[i][j] == -2.1) {
							pow[i][j] = Math.pow(r[i][j], -2.1);
						}
						if (ap[i][j] == 1) {
							pow[i][j] = 1e-6 * r[i][j];
						}
						if (ap[i][j] == 1.2) {
							pow[i][j] = 1e-6 * Math.pow(r[i][j], 1.2);
						}
						pow[i][j] = pow[i][j] * aa[i][j];
						pow[j][i] = pow[i][j];
					}
				}

				dtmp = 0;
				for (int j = 0; j <= dim; j++) {
					dtmp +=  v1[i][j] * v1[i][j];
				}
				va[i] = Math.sqrt(dtmp);

				for (int j = 0; j <= dim; j++) {
					if(va[i] != 0) {
						vn[i][j] = v1[i][j] / va[i];
					}
				}
			}
		}

		for (int i = 0; i <= n; i++) {
			for (int j = 0; j <= dim; j++) {
				f[i][j] = 0;
			}
		}
		for (int i = 0; i <= n; i++) {
			for (int j = 0; j <= dim; j++) {
				if (swa == true) { /* for r-potential*/
					for (int k = 0; k <= n; k++) {
						f[i][j] += pow[i][k] * nrm[i][k][j];
					}
				}

				if (swb == true) {
					f[i][j] += b[i] * v1[i][j];
				}
				if (swc == true) {
					f[i][j] += c[i] * va[i] * va[i] * vn[i][j];
				}
				if (swd == true) {
					f[i][j] += d[i][j];
				}
				// mass must be non-zero; f ends up holding acceleration, not force.
				f[i][j] /= mass[i];
			}
		}
	}

	public void rk() {/* Runge-Kutta 4th order */
		for (int i = 0; i <= n; i++) {
			for (int j = 0; j <= dim; j++) {
				x1[i][j] = x[i][j];
				v1[i][j] = v[i][j];
				w[i][j] = 0;
				w1[i][j] = 0;
			}
		}

		int i;
		acce(); /* for start */

		// Stages 0 and 1 divide by 2 (half-step trial points) and stage 2 by 1 (full step), while
		// w and w1 collect k1+2*k2+2*k3.
		for (i = 0; i <= 2; i++) {
			for (int j = 0; j <= n; j++) {
				for (int k = 0; k <= dim; k++) {
					ik[i][j][k] = dt * v1[j][k];
					im[i][j][k] = dt * f[j][k];
					x1[j][k] = x[j][k] + ik[i][j][k] / coef[i + 1];
					v1[j][k] = v[j][k] + im[i][j][k] / coef[i + 1];
					w[j][k] += ik[i][j][k] * coef[i];
					w1[j][k] += im[i][j][k] * coef[i];
				} 
			}
			acce();
		}

		// i is 3 here after the loop above, so ik[i] and ik[3] are the same fourth-stage slot; the
		// final update is x + (k1+2k2+2k3+k4)/6.
		for (int j = 0; j <= n; j++) { /* RK 4*/
			for (int k = 0; k <= dim; k++) {
				ik[i][j][k] = dt * v1[j][k];
				im[i][j][k] = dt * f[j][k];
				x1[j][k] = x[j][k] + (w[j][k] + ik[3][j][k]) / 6.0 ;
				v1[j][k] = v[j][k] + (w1[j][k] + im[3][j][k]) / 6.0 ;
			}
		}

		// x and v are overwritten only after every stage, so acce always reads the trial copies x1
		// and v1.
		for (int j = 0; j <= n; j++) {
			for (int k = 0; k <= dim; k++) {
				x[j][k] = x1[j][k];
				v[j][k] = v1[j][k];
			}
		}
	}

	public void initrk() {
		dim = 1;  /* dim = 1, 2, 3; dimension of spacce*/
		n = 0; /* number of planets=n+1 */
		dt = 0.03;
		// init position
		x[0][0] = 120;  x[0][1] = 0;
		// init image position
		x0[0][0] = 0;  x0[0][1] = 0; /* always 0*/
		// init speed
		v[0][0] = -5;  v[0][1] = -10;
		mass[0] = 1;  /* surely > 0 */
		swa = true; /* potential */
		aa[0][0] = -50000;  /* potential coef*/
		ap[0][0] = -2;  /* -2 is usal potential */
		al[0][0] = 0.0; /* for hard sphere */

		/* need only when N > 0 */
		if (n > 0) {
			// Copies the lower triangle of the pair coefficients into the upper one so acce sees
			// symmetric values.
			for (int i = 1; i <= n; i++) {
				for (int j = 0; j < i; j++) {
					aa[j][i] = aa[i][j];
					ap[j][i] = ap[i][j];
					al[j][i] = al[i][j];
				}
			}
		}

		swb = false;
		swc = false;
		swd = false;
	}

	public void calc() {
		rk();
	}

	public boolean mouseDrag(Event e, int x, int y) { /* set initial speed */
		repaint();
		// Velocity is half the offset from the body's screen position to the cursor, and paint
		// draws v scaled by 2, so the drawn line ends at the cursor. Example: body at (120,0) sits
		// at pixel (340,200); dragging to (360,180) gives v=(10,-10).
		v[0][0] = (x - this.x[0][0] - pt0.x) / 2.0;
		v[0][1] = (y - this.x[0][1] - pt0.y) / 2.0;
		return true;
	}

	public boolean action(Event e, Object arg) {
		if(e.target instanceof Button) {
			// Start takes one step directly, then sets drawmode to 1 so the run loop continues
			// stepping.
			if ("Start".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawvflag = 0;
				drawmode = 2;
				calc();

				drawmode = 1;
			}

			if ("Stop".equals(arg)) {
				stepflag = 0;
				drawmode = 2;  /* wait */
				return true;
			}

			if ("Strobo".equals(arg)) {
				drawinitflag = 1;
				stepflag = 1;
				drawvflag = 0;
				drawmode = 1; /* 1: start, 2: stop */
				return true;
			}

			// Each set button resets the state through initrk, then sets its own exponent for the
			// single pair.
			if ("set n=-2.0".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;// wait
				initrk();
				drawvflag = 1;
				repaint();
				return true;
			}

			if ("set n=-2.1".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;// wait
				initrk();
				ap[0][0] = -2.1;
				drawvflag = 1;
				repaint();
				return true;
			}

			if ("set n=1.0".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;// wait
				initrk();
				ap[0][0] = 1.0;
				drawvflag = 1;
				repaint();
				return true;
			}

			if ("set n=1.2".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;// wait
				initrk();
				ap[0][0] = 1.2;
				drawvflag = 1;
				repaint();
				return true;
			}
		} else {
			// Events from anything other than a button are passed to the default handler.
			return super.handleEvent (e);
		}
		return true;
	}

	public void start() {
		if (th == null) {
			th = new Thread(this);
			th.start();
		}
	}

	public void run() {
		// stop clears th, which ends this loop; while drawmode is not 1 the loop takes no steps.
		while (th != null) {
			if(drawmode == 1) { /* 1: start, 2: stop */
				try {
					// Each frame advances 10 steps of dt=0.03, that is 0.3 time units, before one
					// repaint and a 50 ms pause.
					for (int i = 0; i < 10; i++) {
						calc();  /* *** speed adj here *** */
					}
					repaint();
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public void stop() {
		if (th != null) {
			th.interrupt();
			th = null; /*terminate thread*/
		}
	}

	public void update(Graphics g) {
		// Calling paint directly skips the default background clear, which would otherwise flash
		// between frames.
		paint(g);
	}

	public void paint(Graphics g) {
		if(drawinitflag == 1) { /* initial picture */
			offGraphics.setColor(getBackground());
			offGraphics.fillRect(0, 0, dim1.width, dim1.height);
			drawinitflag = 0;
		}
		// In strobo mode the buffer is not cleared, so earlier positions stay on screen as a
		// trail.
		if (stepflag != 1) { /* erase every picture each step */
			offGraphics.setColor(getBackground());
			offGraphics.fillRect(0, 0, dim1.width, dim1.height);
		}
		offGraphics.setColor(getForeground());
		offGraphics.setColor(Color.red);
		/* draw origin */
		offGraphics.fillOval(pt0.x - (int)(DD * 0.5), pt0.y - (int)(DD * 0.5), DD, DD);

		for (int i = 0; i <= n; i++) {
			offGraphics.setColor(Color.cyan);  /* planet color */
			// Shifts by half the dot size so the dd-pixel dot is centred on the body's position.
			oldx[0] = pt0.x + (int)(x[i][0] - dd * 0.5);
			oldx[1] = pt0.y + (int)(x[i][1] - dd * 0.5);
			offGraphics.fillOval(oldx[0], oldx[1], dd, dd);

			if(drawvflag == 1) { /* drowing speed */
				offGraphics.setColor(Color.pink);  /* speed vector color */
				oldnv[0] = pt0.x + (int)x[i][0];
				oldnv[1] = pt0.y + (int)x[i][1];
				oldnv[2] = pt0.x + (int)(x[i][0] + v[i][0] * 2);
				oldnv[3] = pt0.y + (int)(x[i][1] + v[i][1] * 2);
				offGraphics.drawLine(oldnv[0], oldnv[1], oldnv[2], oldnv[3]);
			}
		}

		g.drawImage(offScreen, 0, 0, this);
	}
}
