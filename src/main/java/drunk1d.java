/*
 * Simulates 10000 one-dimensional random walkers that start at one point, and plots them with a
 * distance histogram and running statistics. The thread repeats move, drawToBuffer and repaint
 * every 20 ms. move shifts each walker and adds to cp, cn, ss, cpsum and cnsum; drawToBuffer draws
 * them and then zeroes them, so each move must be followed by a draw. The buttons only set fields,
 * and actionPerformed, move and drawToBuffer are all synchronized on the applet.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class drunk1d extends Applet implements Runnable, ActionListener{

ActionListener listener;
	Thread th;
	int running, spare, i, j, k, t, cpsum, cnsum;
	float tt;
	int m = 10;
	int n = 100*10;
	int l = 500;
	int cp[] = new int[130];
	int cn[] = new int[130];
	/**
	 * m rows of n walkers, 10 × 1000 = 10000 in all, each an x pixel position starting at centre =
	 * 250.
	 */
	int x[][] = new int [m][n], dw, dh, centre = l/2;
	int r = 650, addn;
	double ss, ass, co, s, addsum, tempc;
	Image buffer;

public void init(){
    setLayout(new BorderLayout());
    // The local cp and the button s shadow the fields of the same names, which is why the field is
    // written this.s below.
    Container cp = new Panel();
    cp.setLayout(new GridLayout(1, 3));
    Button st = new Button("Start");
    st.addActionListener(this);
    cp.add(st);
    Button s = new Button("Stop");
    s.addActionListener(this);
    cp.add(s);
    Button re = new Button("Reset");
    re.addActionListener(this);
    cp.add(re);
    add("North", cp);


    dw = getSize().width;
    dh = getSize().height;
    ass = 0;
    ss = 0;
	this.s = 0;
	co = 0;
	t = 0;
    running = 0;  
    addn = 10000;

	for (i = 0 ; i < m; i ++)
        for(j = 0; j < n; j ++)
        x[i][j] = centre;
	buffer = createImage(dw, dh);
	}



synchronized void drawToBuffer() {
    Graphics g = buffer.getGraphics();
    g.setColor(Color.white);
	g.clipRect(0, 0, dw, dh);
    g.fillRect(0, 0, dw, dh);

//y-t
  	g.setColor(Color.yellow);
	g.drawLine(0, 100, l, 100);
	g.drawLine(0, 200, l, 200);
	g.fillRect(0, 300, l, 10);

  	g.setColor(Color.pink);
	g.drawLine(centre-(int)s, 312, centre-(int)s, 325);//minus
	g.drawLine(centre+(int)s, 312, centre+(int)s, 325);//plus
	g.drawLine(centre, 312, centre, 325);//center
	g.drawString("-s", centre-(int)s-5, 340);//minus
	g.drawString("s", centre+(int)s-3, 340);//plus
	g.drawString("0", centre-3, 340);//center


	// k still holds what the last loop in move left: floor(s) + 1, capped at 120. So the grey
	// lines show only while s < 120. For s = 119.5, k is 120 and they show; for s = 120.2 they do
	// not.
	if((int)s < k) {
	g.setColor(Color.lightGray);
  	// 650 equals r, the histogram centre, so these lines mark -s and s on the distribution.
  	g.drawLine(650-(int)s, 50, 650-(int)s, 310);
  	g.drawLine(650+(int)s, 50, 650+(int)s, 310);
  }

  	g.setColor(Color.blue);
	g.fillRect(x[0][0], 100, 1, 1);

  	g.setColor(Color.blue);
	for (i = 0 ; i < m; i ++)g.fillRect(x[0][i], 200, 1, 1);
  	g.setColor(Color.blue);

	// Row i of walkers is plotted at height 300 + i, so the ten rows form a 10-pixel band over the
	// yellow strip.
	for (i = 0 ; i < m; i ++)
    for(j = 0; j < n; j ++){
    	g.fillRect(x[i][j], 300+i, 1, 1);
        }
  	g.setColor(Color.black);
  	g.drawString("1人の酔っ払い", l/2-20,  90);
  	g.drawString("10人の酔っ払い", l/2-25, 190);
  	g.drawString("10000人の酔っ払い", l/2-40, 290);


//x分布
	g.drawLine(l+30, 50, l+30, 310);
	g.drawLine(dw-30, 50, dw-30, 310);
	g.drawLine(l+30, 310, dw-30, 310);
	g.drawLine(l+30, 50, dw-30, 50);

  	g.setColor(Color.blue);

	// Bars for centre + k rise to the right of r and bars for centre - k to the left. Walkers 120
	// or more pixels from the centre are not counted.
	for(k = 0; k < 120; k ++){
	g.drawLine(r+k, 310-cp[k], r+k, 310);
	g.drawLine(r-k, 310-cn[k], r-k, 310);
	}
	g.drawLine(r, 310-cp[0]/2, r, 310);

  	for(k = 0; k < 120; k ++){
  	cp[k] = 0;
 	cn[k] = 0;
 	}

    g.setColor(Color.black);
	g.drawLine(l+30, 310, dw-30, 310);
  	g.drawString("10000人の酔っ払いの分布", 600, 330);


  	g.setColor(Color.red);
	g.drawString("s^2 ="+ass+" ", 5, 220);
	g.drawString("s ="+s+" ", 5, 240);
	g.drawString("t ="+tt+" ", 5, 260);
	g.drawString("s^2 / t ="+co+" ", 5, 280);
	g.drawString("-s から s までの酔っ払いの人数", 5, 325);
	g.drawString(""+addn+"人"+"   "+"平均："+tempc, 5, 345);

	ss = 0;
	ass = 0;
	s = 0;
	cpsum = 0;
	cnsum = 0;
	addn = 0;
    g.dispose();
    }



	synchronized void move() {
	t += running;
	tt = (float)(.1*t);

	for (i = 0 ; i < m; i ++)
        for(j = 0; j < n; j ++){
        // 1 - (int)(random * 3) is 1, 0 or -1, each with probability 1/3. For random 0.5 the
        // product 1.5 truncates to 1, giving a step of 0. While running is 0 no walker moves.
        x[i][j] += running*(1-(int)(Math.random()*3.0));


//count walkers at each distance from the centre
  		for(k = 0; k<120; k++){
	     	if(x[i][j] == centre+k) cp[k]++;
         	if(x[i][j] == centre-k) cn[k]++;
         	}

		ss += (x[i][j]-centre)*(x[i][j]-centre);
        }

	ass = ss/(m*n);
	s = Math.sqrt(ass);
	// Since tt = 0.1 t, co equals s^2 / tt. With t = 0 this double division gives NaN or infinity
	// instead of throwing.
	co = 10*ass/t;

	// Both sums cover distances 0 to s. The second loop starts at 1, so the centre is counted once
	// and addn is the number of walkers within s of the start.
	for(k = 0; k <= s && k < 120; k ++)cpsum += cp[k];
	for(k = 1; k <= s && k < 120; k ++)cnsum += cn[k];
	addn = cpsum+cnsum;
	addsum += running*addn;
    // Dividing the accumulated counts by 1 + t keeps tempc defined at t = 0.
    tempc = addsum/(1+t);
  	}


	public void start() {
    if (th == null) {
      th = new Thread(this);
      th.start();
    }
  }


  public synchronized void actionPerformed(ActionEvent e) {
    String arg;
    arg = e.getActionCommand();

    if( "Start".equals(arg)){
         running = 1;
	}
    if( "Stop".equals(arg)){
         running = 0;
	}
    if( "Reset".equals(arg)){
         // Every walker returns to centre and time and averages clear; running = 0 keeps the walk
         // paused until Start.
         t = 0; ss = 0;s = 0;ass = 0; co = 0; addsum = 0; tempc = 0;	running = 0;
	     for (i = 0 ; i < m; i ++)
         for(j = 0; j < n; j ++)
         x[i][j] = centre;
		 return;
	}
  }


	public void run() {
		while (th != null) {
			move();
			drawToBuffer();
			repaint();
			try {th.sleep(20L);}
			catch(InterruptedException e){}
		}
	}


  public void update(Graphics g) {
    paint(g);
  }


  public void paint(Graphics g) {
    g.drawImage(buffer, 0, 0, this);
  }


  /**
   * Clearing th ends the run loop at its next check; the sleeping thread is not interrupted.
   */
  public void stop() {
    if( th != null) {
      th = null;
    }
 }


}
