/*
 * Simulates two blocks on a line joined by a spring and animates them in an applet. initrk loads
 * positions, masses and the spring tables. rk advances one Runge-Kutta step of dt by calling acce
 * four times, and each call fills f with accelerations taken from the scratch state x1, v1. calc
 * runs rk under the same lock as action, so button handlers never change state in the middle of a
 * step. run steps and repaints while drawmode is 1, and paint draws into an offscreen image that
 * is then copied to the screen.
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

public class SpringM2 extends Applet implements Runnable {

	Graphics g_this;
	Thread th;
	Image offScreen;
	Graphics offGraphics;
	Dimension dim1;
	Color col = new Color(250,250,250) ;

	//------- 物理変数 --------
	double x[][] = new double [10][3];    //位置
	double v[][] = new double [10][3];    //速度
	double dx[][][] = new double [10][10][3]; //質点間の距離ベクトル
	double nrm[][][] = new double [10][10][3]; //質点間の正規化ベクトル
	double pow[][] = new double [10][10]; //ばね力の大きさ
	double ik[][][] = new double [4][10][3]; //Runge-Kutta xに係る変数
	double im[][][] = new double [4][10][3]; //Runge-Kutta vに係る変数
	double r[][] = new double [10][10]; //質点間のベクトルの大きさ
	double aa[][] = new double [10][10]; //ばね定数k
	double al[][] = new double [10][10]; //自然の長さｌ
	int ap[][] = new int [10][10]; //ばねの種類
	double b[] = new double [10]; //抵抗係数N/(m/sec)
	double c[] = new double [10]; //2乗抵抗係数N/(m/sec)**2
	double d[][] = new double [10][3]; //外力
	double x0[][] = new double [10][3]; //外力の作用点
	int mass[] = new int [10]; //質点の質量
	double x1[][] = new double [10][3]; //Runge-Kutta用中間位置
	double v1[][] = new double [10][3]; //Runge-Kutta用中間速度
	double v2[][] = new double [10][3];
	double vn[][] = new double [10][3]; //速度の単位ベクトル
	double w[][] = new double [10][3]; //Runge-Kutta用位置パス
	double w1[][] = new double [10][3]; //Runge-Kutta用速度パス
	double va[] = new double [10]; //絶対速度
	double f[][] = new double [10][3]; //全力
	/**
	 * Stage weights 1,2,2,1. Entries 1 to 3 also divide the stage increments, so stages two and
	 * three sample half a step ahead and stage four a full step ahead.
	 */
	double coef[] = {1.0,2.0,2.0,1.0}; //Runge-Kutta係数
	boolean swa = true, swb = true, swc = true, swd = true; //各項スイッチ
	int dim,n; //次元数、質点数
	double dt,time; //微小時間、時間
	int FONTSIZE1 = 12;
	/**
	 * Per block, [i][0] holds the screen x of its reference point and [i][1] its top y; paint
	 * writes these and then reuses them to place the spring coils.
	 */
	int oldx[][] = new int[3][2];
	int oldnv[][] = new int[3][4];
	/**
	 * Screen origin added to simulated coordinates. rk shifts its x when mass 0 drifts far right,
	 * and Reset restores it.
	 */
	Point pt0 = new Point(150,100);
	/**
	 * 1 lets run advance the simulation and 2 pauses it. It is volatile because the animation
	 * thread reads it while event handling writes it.
	 */
	volatile int drawmode     = 2;
	int drawinitflag = 1;
	int stepflag;
	int drawvflag = 1;
	int targetn,oldtargetn;
	/**
	 * Block side in pixels; paint scales each block's width by its mass.
	 */
	int dd[] = {40,40,40};

	Color co[] = {Color.blue,Color.blue};

	public void init() {
		setFont(new Font("TimesRoman", Font.PLAIN,FONTSIZE1));
		setLayout(new BorderLayout());
		// パネル
		Container p = new Panel();
		p.setLayout(new GridLayout(1,9));
		p.add(new Button("Reset"));
		p.add(new Button("A=1"));
		p.add(new Button("A=2"));
		p.add(new Button("k=1"));
		p.add(new Button("k=2"));
		p.add(new Button("m,1:1"));
		p.add(new Button("m,2:1"));
		p.add(new Button("m,1:2"));
		p.add(new Button("move"));
		p.add(new Button("Start"));
		p.add(new Button("Stop"));

		add("South",p);

		initrk();

		// 描画初期化をセット
		drawinitflag = 1;
	    // 背景色を設定
		setBackground(col);
		//----------オフスクリーン作成-----------------------
		dim1 = size();
		if (offScreen == null){
			offScreen = createImage(dim1.width,dim1.height);
			offGraphics = offScreen.getGraphics();
		}

	}

	/**
	 * Fills f with each mass's acceleration at x1, v1. Only pairs with j <= i are computed, and
	 * each result is mirrored to [j][i], so only the lower triangle of aa, ap and al is read.
	 */
	public void acce() {
		if(swa  || swc  ) {
			for(int i = 0;i <= n ; i=i+1){
				if(swa  ) {
					//自然の長さgとばね定数aa
					for(int j = 0;j <= i ; j=j+1){
						double sum0 = 0.0 ;
						for(int k = 0;k <= dim ; k=k+1){
							if(i != j){
								dx[i][j][k] = x1[i][k] - x1[j][k];
								dx[j][i][k] = x1[j][k] - x1[i][k];
							} else
							dx[i][j][k] = x1[i][k] - x0[j][k];
							sum0 = sum0 + dx[i][j][k]*dx[i][j][k];
						}

						r[i][j] = Math.sqrt(sum0);
						for(int k = 0;k <= dim ; k=k+1){
							if (r[i][j] != 0.0) {
								nrm[i][j][k] = dx[i][j][k]/r[i][j];
							} else
							nrm[i][j][0] = 1.0 ;
							if(i != j)
								nrm[j][i][k] = -nrm[i][j][k];
						}
						//r(i,j)=|x(i)-x0(j)|,x0はdistance要素に含まれる
						r[i][j] = r[i][j] - al[i][j];
						r[j][i] = r[i][j];

						// Type 0 gives a constant magnitude that aa then scales.
						if(ap[i][j] == 0 ) pow[i][j] = 1.0;

						if(ap[i][j] == -2 ) pow[i][j] = 1.0/r[i][j]/r[i][j];

						// 長さ300を基準とした線形ばね力
						if(ap[i][j] == 1  ) pow[i][j] = 0.005*(r[i][j]-300);

						// 伸びた場合のみばね力を作る
						if(ap[i][j] == 2  )
							if(r[i][j] > al[i][j]) pow[i][j] = r[i][j] - al[i][j];
							else pow[i][j] = 0.0;


						// With ap = 1 and aa = -300, masses 360 apart give 0.005*60*-300 = -90.
						// nrm points from k toward i, so this force pulls each mass toward the
						// other.
						pow[i][j] = pow[i][j]*aa[i][j];

						pow[j][i] = pow[i][j];

					}

				}
				//絶対速度
				double sum1 = 0.0 ;

				// Speed is the length of v1, and vn is its direction, used by the squared drag
				// term.
				for(int j = 0;j <= dim ; j=j+1)
					sum1 = sum1 + v1[i][j]*v1[i][j];

				va[i] = Math.sqrt(sum1);

				for(int j = 0;j <= dim ; j=j+1){
					if (va[i] != 0.0) {
						vn[i][j] = v1[i][j]/va[i];
					}
				}
			}
		}
		// f is cleared first because the loop below only adds to it.
		for(int i = 0;i <= n ; i=i+1){
			for(int j = 0;j <= dim ; j=j+1)
				f[i][j] = 0.0;
		}

		for(int i = 0;i <= n ; i=i+1){
			//ばね力

			for(int j = 0;j <= dim ; j=j+1){
				if(swa) {
					for(int k = 0;k <= n ; k=k+1){
						f[i][j] = f[i][j] + pow[i][k]*nrm[i][k][j];
					}
				}
				//線形抵抗（ダンパー）

				if(swb) 
					f[i][j] = f[i][j] + b[i]*v1[i][j];

				//２乗抵抗

				if(swc)
					f[i][j] = f[i][j] + c[i]*va[i]*va[i]*vn[i][j];

				//外力
				if(swd  )
					f[i][j] = f[i][j] + d[i][j];
				//質量で割る

				f[i][j] = f[i][j]/mass[i];
			}
		}
	}

	/**
	 * One classic fourth-order step: each stage stores dt*v1 in ik and dt*f in im, builds the next
	 * trial state from x and v, and adds the weighted increment into w and w1.
	 */
	public void rk() {
		for(int i = 0;i <= n ; i=i+1){
			for(int j = 0;j <= dim ; j=j+1){
				x1[i][j] = x[i][j];
				v1[i][j] = v[i][j];
				w[i][j]  = 0.0;
				w1[i][j] = 0.0;
			}
		}

		acce() ;
		int i;
		for(i = 0;i <= 2 ; i=i+1){
			for(int j = 0;j <= n ; j=j+1){
				for(int k = 0;k <= dim ; k=k+1){
					ik[i][j][k] = dt*v1[j][k];
					im[i][j][k] = dt*f[j][k];
					x1[j][k] = x[j][k] + ik[i][j][k]/coef[i+1];
					v1[j][k] = v[j][k] + im[i][j][k]/coef[i+1];
					w[j][k] = w[j][k] + ik[i][j][k]*coef[i];
					w1[j][k] = w1[j][k] + im[i][j][k]*coef[i];
				}
			}
			acce();
		}
		// i is 3 here, so this is stage four; the step is x + (k1 + 2k2 + 2k3 + k4)/6, taken the
		// same way for v.
		for(int j = 0;j <= n ; j=j+1){
			for(int k = 0;k <= dim ; k=k+1){
				ik[i][j][k] = dt*v1[j][k];
				im[i][j][k] = dt*f[j][k];
				x1[j][k] = x[j][k] + (w[j][k] + ik[3][j][k])/6.0;
				v1[j][k] = v[j][k] + (w1[j][k] + im[3][j][k])/6.0;
			}
		}

		for(int j = 0;j <= n ; j=j+1){
			for(int k = 0;k <= dim ; k=k+1){
				x[j][k] = x1[j][k];
				v[j][k] = v1[j][k];
			}
		}

		// Scrolls the view once mass 0 passes a width-based limit. With width 600 and pt0.x 150
		// the limit is 350, and pt0.x then becomes 150+50-600 = -400.
		if(x[0][0] >= 150-pt0.x-250+dim1.width)pt0.x = pt0.x+50-dim1.width;
	}

	/**
	 * Sets two masses (dim 1 means components 0 and 1, n 1 means masses 0 and 1) 300 apart, with
	 * only the type-1 spring between them and the damping, drag and external-force terms off.
	 */
	public void initrk() {
		dim    = 1;
		n      = 1;
		dt     = 0.03;

		x[0][0] = 0.0 ; x[0][1] = 0.0 ;
		x[1][0] = 300.0 ; x[1][1] = 0.0 ;
		x[2][0] = 0.0 ; x[2][1] = 0.0 ;
		x0[0][0] = 0.0 ; x0[0][1] = 0.0 ;
		x0[1][0] = 0.0 ; x0[1][1] = 0.0 ;
		x0[2][0] = 0.0 ; x0[2][1] = 0.0 ;
		v[0][0] = 0.0 ; v[0][1] = 0.0 ;
		v[1][0] = 0.0 ; v[1][1] = 0.0 ;
		v[2][0] = 0.0 ; v[2][1] = -(v[0][1]+v[1][1]*0.1)/10.0 ;
		mass[0] = 1; mass[1] = 1; mass[2] = 10;

		swa = true ;

		aa[0][0] = 0.0 ;
		aa[1][0] = -300.0 ; aa[1][1] = 0;
		aa[2][0] = -50000 ; aa[2][1] = -5000; aa[2][2] = 0.0;
		ap[0][0] = 0; ap[1][0] = 1; ap[1][1] = 0;
		al[0][0] = 0.0 ;
		al[1][0] = 0.0 ; al[1][1] = 0;
		al[2][0] = 0.0 ; al[2][1] = 0;   al[2][2] = 0.0;
		// Copies the lower triangles to the upper ones so [j][i] matches [i][j].
		if (n > 0) {
			for(int i = 1;i <= n ; i=i+1){
				for(int j = 0;j < i ; j=j+1){
					aa[j][i] = aa[i][j] ;
					ap[j][i] = ap[i][j] ;
					al[j][i] = al[i][j] ;
				}
			}
		}

		swb = false ; swc = false ; swd = false ;

	}

	public synchronized void calc() {
		rk();
	}

	public synchronized boolean action(Event evt, Object arg) {
		if (evt.target instanceof Button) {
			// Takes one step at once, then sets drawmode to 1 so run keeps stepping.
			if ("Start".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				calc();
				drawmode     = 1;
				return true;
			}
			if ("Stop".equals(arg)) {
				stepflag = 0;
				drawmode = 2;
				return true;
			}
			// Stretches the spring to 360 apart, 60 beyond the 300 rest point of the type-1
			// spring; A=2 below gives 420.
			if ("A=1".equals(arg)) {
				initrk();
				drawvflag = 1;
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				x[1][0] = 330.0 ;
				x[0][0] = -30.0 ;
				repaint();
				return true;
			}
			if ("A=2".equals(arg)) {
				initrk();
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				x[0][0] = -60.0 ;
				x[1][0] = 360.0 ;
				repaint();
				return true;
			}
			// Changing only aa[1][0] is enough because acce reads just the lower triangle.
			if ("k=1".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				aa[1][0] = -300.0 ;
				return true;
			}
			if ("k=2".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				aa[1][0] = -600.0 ;
				return true;
			}
			if ("m,1:1".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				mass[0] = 1; mass[1] = 1;
				repaint();
				return true;
			}
			if ("m,2:1".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				mass[0] = 2; mass[1] = 1;
				repaint();
				return true;
			}
			if ("m,1:2".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2;
				mass[0] = 1; mass[1] = 2;
				repaint();
				return true;
			}
			// Gives mass 0 a velocity of 60 to the right.
			if ("move".equals(arg)) {
				drawinitflag = 1;
				stepflag = 0;
				drawmode = 2; 
				v[0][0]  = 60.0 ;
				repaint();
				return true;
			}
			if ("Reset".equals(arg)) {
				drawinitflag = 1;
				pt0 = new Point(150,100);
				stepflag = 0;
				drawmode = 2;
				initrk();
				drawvflag = 1;
				repaint();
				return true;
			}
			return true;
		}

		// Events not from buttons go to the default handler.
		return super.handleEvent(evt);
	}

	public void start() {
		if (th == null) {
			th = new Thread(this);
			th.start();
		}
	}

	/**
	 * Loops until stop sets th to null. Each frame advances five steps, 0.15 time units at dt
	 * 0.03, then repaints and sleeps 50 ms.
	 */
	public void run() {
		while(th != null) {
			if(drawmode == 1) {
				try {
					calc(); calc(); calc(); calc(); calc();
					repaint();
					Thread.sleep(50);

				} catch(InterruptedException e) { }
			}
		}
	}

	public void stop() {
		if (th != null) {
			th.interrupt();
			th = null;
		}
	}

	/**
	 * Skips the default background clear, since paint redraws the whole offscreen image itself.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if (drawinitflag == 1) {
			offGraphics.setColor(getBackground());
			offGraphics.fillRect(0,0,dim1.width,dim1.height);
			drawinitflag = 0;
		}
		if (stepflag != 1) {
			offGraphics.setColor(getBackground());
			offGraphics.fillRect(0,0,dim1.width,dim1.height);
		}
		for(int i = 0;i <= n ; i=i+1){
			offGraphics.setColor(co[i]);
			// 本体描画
			oldx[i][0] = pt0.x+(int)(x[i][0]-dd[i]*0.5*mass[i]) ;
			oldx[i][1] = pt0.y+(int)(x[i][1]-dd[i]*0.5) ;
			offGraphics.fillRect(oldx[i][0]+40-dd[i]*mass[i],oldx[i][1],dd[i]*mass[i],dd[i]);
			offGraphics.setColor(Color.cyan);
			// Floor band directly below the blocks, which span pt0.y-20 to pt0.y+20.
			offGraphics.fillRect(0,pt0.y+20,dim1.width,50);
			offGraphics.setColor(Color.pink);
		}
		// ばね
		int leq1 = oldx[1][0]-oldx[0][0]-40;
		// Ten ovals fill the gap between the blocks. At 0 and 300 with unit masses, leq1 = 260, so
		// coils run from pt0.x+20 to pt0.x+280, and integer division trims any remainder.
		for(int i = 0;i <= 9 ; i=i+1){
			offGraphics.setColor(Color.gray);
			offGraphics.drawOval(oldx[0][0]+dd[0]+i*leq1/10,pt0.y-13,leq1/10,26);
		}
		g.drawImage(offScreen,0,0,this);
	}
}
