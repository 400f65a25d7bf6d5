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

public class SpringM2 extends Applet implements Runnable {

	Graphics g_this;
	Thread th;
	Image offScreen;
	Graphics offGraphics;
	Dimension dim1;
	Color col = new Color(250,250,250);
	double x[][]=new double[10][3];
	double v[][]=new double[10][3];
	double dx[][][]=new double[10][10][3];
	double nrm[][][]=new double[10][10][3];
	double pow[][]=new double[10][10];
	double ik[][][]=new double[4][10][3];
	double im[][][]=new double[4][10][3];
    int dim,n;
	double dt,time;
	double r[][]=new double[10][10];
	double aa[][]=new double[10][10];
	double al[][]=new double[10][10];
	int ap[][]=new int[10][10];
	double b[]=new double[10];
	double c[]=new double[10];
	double d[][]=new double[10][3];
	double x0[][]=new double[10][3];
	int mass[]=new int[10];
	double x1[][]=new double[10][3];
	double v1[][]=new double[10][3];
	double v2[][]=new double[10][3];
	double vn[][]=new double[10][3];
	double w[][]=new double[10][3];
	double w1[][]=new double[10][3];
	double va[]=new double[10];
	double f[][]=new double[10][3];
	double coef[]= {1.0,2.0,2.0,1.0};
	boolean  swa=true, swb=true, swc=true, swd=true;
	int FONTSIZE1=12;
	int oldx[][]=new int[3][2];
	int oldnv[][]=new int[3][4];
	Point pt0 = new Point(150, 100);
	int drawmode=2;
	int drawinitflag=1;
	int stepflag;
	int drawvflag=1;
	int targetn, oldtargetn;
	int [] dd = {40,40,40};
	Color [] co = {Color.blue,Color.blue};
	
	public void init() {
		setFont(new Font("TimesRoman", Font.PLAIN, FONTSIZE1));
		setLayout(new BorderLayout());
		Container container = new Panel();
		container.setLayout(new GridLayout(1, 9));
		container.add(new Button("Reset"));	
	    container.add(new Button("A=1"));
	    container.add(new Button("A=2"));
	    container.add(new Button("k=1"));
	    container.add(new Button("k=2"));
	    container.add(new Button("m,1:1"));
	    container.add(new Button("m,1:2"));
	    container.add(new Button("Start"));
	    container.add(new Button("Stop"));
	    
		add("South", container);
		initrk();
		drawinitflag = 1;
		setBackground(col);
		dim1 = size();
		if (offScreen == null) {
			offScreen = createImage(dim1.width, dim1.height);
			offGraphics = offScreen.getGraphics();
		}
		
	};

	public void acce()
	{
		int i, j, ii;
		double s;
		if (swa == true || swc == true) {
			for (i = 0; i <= n; i++) {
				if (swa == true) {
					for (j = 0; j <= i; j++) {
						s = 0;
						for (ii = 0; ii <= dim; ii++) {
							if (i != j) {
								dx[i][j][ii] = x1[i][ii] - x1[j][ii];
								dx[j][i][ii] = x1[j][ii] - x1[i][ii];
							} else {
								dx[i][j][ii] = x1[i][ii] - x0[j][ii];
							}
							s += dx[i][j][ii] * dx[i][j][ii];
						}
						r[i][j] = Math.sqrt(s);
						for (ii = 0; ii <= dim; ii++) {
							if (r[i][j] != 0) {
								nrm[i][j][ii] = dx[i][j][ii] / r[i][j];
							} else {
								nrm[i][j][0] = 1.0;
							}
							if (i != j) {
								nrm[j][i][ii] = -nrm[i][j][ii];
							}

						}
						r[i][j] = r[i][j] - al[i][j];
						r[j][i] = r[i][j];
						if (ap[i][j] == 0)
							pow[i][j] = 1.0;
						if (ap[i][j] == -2) {
							pow[i][j] = 1.0 / r[i][j] / r[i][j];
						}
						if (ap[i][j] == 1) {
							pow[i][j] = 0.005 * (r[i][j] - 300);
						}
						if (ap[i][j] == 2) {
							if (r[i][j] > al[i][j]) {
								pow[i][j] = r[i][j] - al[i][j];
							} else {
								pow[i][j] = 0;
							}
						}
						pow[i][j] = pow[i][j] * aa[i][j];
						pow[j][i] = pow[i][j];
					}
				}
				s = 0.0;
				for (ii = 0; ii <= dim; ii++) {
					s += v1[i][ii] * v1[i][ii];
				}
				va[i] = Math.sqrt(s);
				for (ii = 0; ii <= dim; ii++) {
					if (va[i] != 0) {
						vn[i][ii] = v1[i][ii] / va[i];
					}
				}
			}
		}
		for (i = 0; i <= n; i++) {
			for (ii = 0; ii <= dim; ii++) {
				f[i][ii] = 0.0;
			}
		}
		for (i = 0; i <= n; i++) {
			for (ii = 0; ii <= dim; ii++) {
				if (swa == true) {
					for (j = 0; j <= n; j++) {
						f[i][ii] += pow[i][j] * nrm[i][j][ii];
					}
				}
				if (swb == true)
					f[i][ii] += b[i] * v1[i][ii];
				if (swc == true)
					f[i][ii] += c[i] * va[i] * va[i] * vn[i][ii];
				if (swd == true)
					f[i][ii] += d[i][ii];
				f[i][ii] /= mass[i];
			}
		}
		
	}

	// one fourth-order Runge-Kutta step of size dt
	public void rk() {
		int i, ii, k;
		for (i = 0; i <= n; i++) {
			for (ii = 0; ii <= dim; ii++) {
				x1[i][ii] = x[i][ii];
				v1[i][ii] = v[i][ii];
				w[i][ii] = 0;
				w1[i][ii] = 0;
			}
		}
		acce();
		for (k = 0; k <= 2; k++) {
			for (i = 0; i <= n; i++) {
				for (ii = 0; ii <= dim; ii++){
					ik[k][i][ii] = dt * v1[i][ii];
					im[k][i][ii] = dt * f[i][ii];
					x1[i][ii]= x[i][ii]+ik[k][i][ii]/coef[k+1];
					v1[i][ii]= v[i][ii]+im[k][i][ii]/coef[k+1];
					w[i][ii] += ik[k][i][ii]*coef[k];
					w1[i][ii] += im[k][i][ii]*coef[k];
				}
			}
			acce();
		}
		for (i=0; i<=n; i++){
			for (ii=0; ii<=dim; ii++){
				ik[k][i][ii]=dt*v1[i][ii];
				im[k][i][ii]=dt*f[i][ii];
				x1[i][ii] = x[i][ii] + (w[i][ii]+ik[k][i][ii])/6.0;
				v1[i][ii] = v[i][ii] + (w1[i][ii]+im[k][i][ii])/6.0;
			}
		}
		for (i=0; i<=n; i++){
			for (ii=0; ii<=dim; ii++){
				x[i][ii] = x1[i][ii];
				v[i][ii] = v1[i][ii];
			}
		}
	}
	public void initrk() {
		int i, j;
		dim = 1;
		n = 1;
		dt = 0.03;
		x[0][0] = 0.0;
		x[0][1] = 0.0;
		x[1][0] = 300.0;
		x[1][1] = 0.0;
		x[2][0] = 0.0;
		x[2][1] = 0.0;
		x0[0][0] = 0.0;
		x0[0][1] = 0.0;
		x0[1][0] = 0.0;
		x0[1][1] = 0.0;
		x0[2][0] = 0.0;
		x0[2][1] = 0.0;
		v[0][0] = 0.0;
		v[0][1] = 0.0;
		v[1][0] = 0.0;
		v[1][1] = 0.0;
		v[2][0] = 0.0;
		v[2][1] = -(v[0][1]+ v[1][1]*0.1)/10;
		mass[0] = 1;
		mass[1] = 1;
		mass[2] = 10;
		swa = true;
		aa[0][0] = 0.0;
		aa[1][0] = -300.0;
		aa[1][1] = 0.0;
		aa[2][0] = -50000.0;
		aa[2][1] = -5000.0;
		aa[2][2] = 0.0;
		ap[0][0] = 0;
		ap[1][0] = 1;
		ap[1][1] = 0;
		al[0][0] = 0.0;
		al[1][0] = 0.0;
		al[1][1] = 0.0;
		al[2][0] = 0.0;
		al[2][1] = 0.0;
		al[2][2] = 0.0;
		if (n > 0) {
			for (i = 1; i <= n; i++) {
				for (j = 0; j < i; j++) {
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
	public boolean action(Event eve, Object arg) {
		if (eve.target instanceof Button) {
			if ("Start".equals(arg)) {
				drawinitflag= 1;
				stepflag = 0;
				drawmode = 2;
				calc();
				drawmode = 1;
			}
			if ("Stop".equals(arg)) {
				stepflag = 0;
				drawmode = 2;
				return true;
			}
			if ("A=1".equals(arg)) {
				initrk();
				drawvflag = 1;
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				x[1][0]=330.0;
				x[0][0]=-30.0;
				repaint();
				return true;
			}
			if ("A=2".equals(arg)) {
				initrk();
				drawinitflag=1;
				stepflag = 0;
				drawmode = 2;
				x[0][0]=-60.0;
				x[1][0]=360.0;
				repaint();
				return true;
			}
			if ("k=1".equals(arg)) {
				drawinitflag=1;
				stepflag = 0;
				drawmode = 2;
				aa[1][0] = -300.0;
				return true;
			}
			if ("k=2".equals(arg)) {
				drawinitflag=1;
				stepflag = 0;
				drawmode = 2;
				aa[1][0] = -600.0;
				return true;
			}
			if ("m,1:1".equals(arg)) {
				drawinitflag=1;
				stepflag = 0;
				drawmode = 2;
				mass[1] = 1;
				repaint();
				return true;
			}
			if ("m,1:2".equals(arg)) {
				drawinitflag=1;
				stepflag = 0;
				drawmode = 2;
				mass[1] = 2;
				repaint();
				return true;
			}
			if ("Reset".equals(arg)) {
				drawinitflag=1;
				stepflag = 0;
				drawmode = 2;
				initrk();
				drawvflag=1;
				repaint();
				return true;
			}
					
			return true;
		}
		return super.handleEvent(eve);
	}
	public void start() {
		if (th == null) {
			th = new Thread(this);
			th.start();

		}
	}

	public void run() {
		while (th != null) {
			if(drawmode==1) {
				try {
					calc();
					calc();
					calc();
					calc();
					calc();
					repaint();
					Thread.sleep(50);
				} catch (InterruptedException e) {}
			}

		}
	}

	public void stop() {
		if (th != null) {
			th.stop();
			th = null;
		}
	}

	public void update(Graphics g) {
		paint(g);
	}
	
	public void paint(Graphics g){
		                                     
		int i, j;
		if(drawinitflag==1)
		{
			offGraphics.setColor(getBackground());
			offGraphics.fillRect(0, 0, dim1.width, dim1.height);
			drawinitflag=0;
		}
		if (stepflag != 1) {
			offGraphics.setColor(getBackground());
			offGraphics.fillRect(0, 0, dim1.width, dim1.height);
		}
		for (i=0; i<=n; i++){
			offGraphics.setColor(co[i]);
			oldx[i][0]= pt0.x + (int) (x[i][0] - dd[i] * 0.5 * mass[i]);
			oldx[i][1]= pt0.y + (int) (x[i][1] - dd[i] * 0.5);
			offGraphics.fillRect(oldx[i][0],oldx[i][1],dd[i]*mass[i],dd[i]);
			offGraphics.setColor(Color.cyan);
			offGraphics.fillRect(0, pt0.y+20, dim1.width, 50);
			offGraphics.setColor(Color.pink);
			
		}
		
		int rr = oldx[1][0] - oldx[0][0] - 40;
		for(j = 0; j<=9; j++){
			offGraphics.setColor(Color.gray);
			offGraphics.drawOval(oldx[0][0]+dd[0]+j*rr/10, pt0.y-13, rr/10, 26);
		}
		
		g.drawImage(offScreen, 0, 0, this);
	}

}
