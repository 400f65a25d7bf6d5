/*
 * Simulates 10000 random walkers on a two-dimensional pixel lattice, all starting at one point. It
 * shows them next to a histogram of their distance from the start and running statistics. The
 * thread repeats move, drawToBuffer and repaint every 20 ms. move updates positions and
 * accumulates ss, cp and count, and drawToBuffer draws from them and then zeroes them, so each
 * step's totals start from zero only if a draw follows every move. The buttons start, stop or
 * reset the walk, and sw switches the radius-s overlays on and off.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class drunk2d extends Applet implements Runnable, ActionListener{

	ActionListener listener;
	Thread th = null;
	int running, dir, sw, spare4, spare5,  dx, dy, i, j, k, t, inside, inside2, count;
	float tt;
	int m = 10;
	int n = 100*100;
	int l = 400;
	int cp[] = new int[220];
	int cn[] = new int[220];
	/**
	 * x and y are screen pixels used directly as lattice coordinates. rr holds each walker's
	 * squared distance from the start, refreshed on every move.
	 */
	int x[] = new int [n], y[] = new int [n], rr[] = new int [n], dw, dh; 
	int centrex = l/2, centrey = l/2, origin = 650, addn;
	double ss, s, co, ssrr, ass1;
	double pp, pp1, ss1, r, sm, tempc;
	Image buffer;

public void init(){

    setLayout(new BorderLayout());
    // The local cp and the button s shadow the fields of the same names, so the field is written
    // this.s below.
    Panel cp = new Panel();
    cp.setLayout(new GridLayout(1, 5));
    Button st = new Button("Start");
    st.addActionListener(this);
    cp.add(st);

    Button s = new Button("Stop");
    s.addActionListener(this);
    cp.add(s);

    Button re = new Button("Reset");
    re.addActionListener(this);
    cp.add(re);

//s display buttons
	Button sh = new Button("s 表示");
    sh.addActionListener(this);
    cp.add(sh);

    Button nsh = new Button("非表示");
    nsh.addActionListener(this);
    cp.add(nsh);

    add("North", cp);

    dw = getSize().width;
    dh = getSize().height;
    ssrr = 0;
    ss = 0;
    this.s = 0;
    co = 0;
    t = 0;
   	r = 0;
    running = 0;  
    addn = 10000;

	for (i = 0 ; i < n; i ++){
        x[i] = centrex;
        y[i] = centrey;
		}
	buffer = createImage(dw, dh);
	}



synchronized void drawToBuffer() {
    Graphics g = buffer.getGraphics();
    g.setColor(Color.white);
	g.clipRect(0, 0, dw, dh);
    g.fillRect(0, 0, dw, dh);


//x-y
  	g.setColor(Color.yellow);

//条件付表示
	if(sw == 1 && (int)s<k) {
	// k is 220 here, left by the last k loops of move and drawToBuffer. So this grey line at
	// radius s shows only while s fits the 220-pixel histogram.
	g.setColor(Color.lightGray);
  	g.drawLine(l+50+(int)s, 100, l+50+(int)s, 360);
  }

  	g.setColor(Color.blue);
//酔っ払い描画
	for (i = 0 ; i < n; i ++){
    	g.fillRect(x[i], y[i], 1, 1);
        }


//分布描画
  	g.setColor(Color.blue);
	// Column k shows how many walkers have integer distance k. Walkers 220 or more pixels away are
	// left out.
	for(k = 0; k < 220; k ++) g.drawLine(l+50+k, 360-cp[k], l+50+k, 360);

//円表示
	if(sw == 1) {
  	g.setColor(Color.pink);
  	// The pink circle has radius s, the root-mean-square distance, around the start.
  	g.drawOval(centrex-(int)s, centrey-(int)s,  (int)(2*s), (int)(2*s));
  }

  	for(k = 0; k < 220; k ++){
  	cp[k] = 0;
 	}

    g.setColor(Color.black);
	g.drawLine(l+50, 100, l+50, 360);
	g.drawLine(dw-130, 100, dw-130, 360);
	g.drawLine(l+50, 360, dw-130, 360);
	g.drawLine(l+50, 100, dw-130, 100);

  	g.drawString("10000人のゾンビの分布", 450, 380);
	g.drawString("→　半径r", 620, 375);


  	g.setColor(Color.red);
	g.drawString("s^2 ="+ssrr+" ", dw-120, 245);
	g.drawString("s ="+(float)s+" ", dw-120, 265);
	g.drawString("t ="+tt+" ", dw-120, 285);

	g.drawString("s^2 / t ="+(float)co+" ", dw-120, 305);
	g.drawString("半径 s 内のゾンビ数", dw-120, 325);
	g.drawString(""+addn+"人", dw-120, 345);

	g.drawString("平均："+(float)tempc+"", dw-120, 365);

	ss = 0;
	ssrr = 0;
	s = 0;
	inside = 0;
	inside2 = 0;
	addn = 0;

  ass1 = 0;
  ss1 = 0;
  count = 0;


    g.dispose();
    }


	synchronized void move() {

	t += running*1;
	tt = (float)((0.10)*t);


	for (i = 0 ; i < n; i ++){

		// Values 0 to 4 select right, down, left, up or stay, each with probability 1/5. Screen y
		// grows downward, so dy = 1 moves down.
		dir = (int)(Math.random()*5.0)%5;

		if (dir == 0){
 		dx = 1;
 		dy = 0;
 		}

		if (dir == 1){
 		dx = 0;
 		dy = 1;
 		}

		if (dir == 2){
 		dx = -1;
 		dy = 0;
 		}

		if (dir == 3){
 		dx = 0;
 		dy = -1;
 		}

		if (dir == 4){
 		dx = 0;
 		dy = 0;
 		}

         x[i] = x[i] + running*dx;
         y[i] = y[i] + running*dy;


		 //解析平面における変数の定義
       	 ss = ss +(x[i]-centrex)*(x[i]-centrex)+(y[i]-centrey)*(y[i]-centrey);
         rr[i] = (x[i]-centrex)*(x[i]-centrex)+(y[i]-centrey)*(y[i]-centrey);

        for(k = 0; k<220; k++){
        	// k² ≤ rr < (k+1)² picks the integer part of the distance. For rr = 10, 9 ≤ 10 < 16
        	// gives k = 3.
        	if(rr[i] >= k*k && rr[i] < (k+1)*(k+1)){
         	cp[k]++;}
        	}

  }
       	  ssrr = ss/n;
       	  for(i = 0 ; i < n; i ++){
          // Counts walkers whose squared distance is below the mean ssrr, that is, strictly inside
          // radius s.
          if(rr[i] >= 0 && rr[i] < ssrr){
         	count++;}
          }

		 s = Math.sqrt(ssrr);
    	 // Since tt = 0.1 t, co equals s^2 / tt. With t = 0 the double division gives NaN or
    	 // infinity.
    	 co = 10*ssrr/t;

//accumming
        inside = count;
        addn = inside;
        sm += running*addn;
        // tempc is updated only once t exceeds 1; before that it keeps its last value, 0 after
        // Reset.
        if(t > 1)tempc = sm/t;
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

//射影表示
	if("s 表示".equals(arg)){
     // sw = 1 turns on both the pink circle and the grey histogram marker.
     sw = 1;
	}

    if("非表示".equals(arg)){
     sw = 0;
	}

    if( "Reset".equals(arg)){
     // ss, cp and count need no clearing here because the next drawToBuffer zeroes them.
     t = 0; sm = 0; ss = 0;s = 0;ssrr = 0; co = 0;tempc = 0;
     dx = 0; dy = 0;	running = 0; sw = 0;
	  for (i = 0 ; i < n; i ++){
      x[i] = centrex;
      y[i] = centrey;
      }
	}

  }


  public void update(Graphics g) {
    paint(g);
  }


  public void paint(Graphics g) {
    g.drawImage(buffer, 0, 0, this);
  }


  /**
   * Clearing th ends run at its next loop check; the sleeping thread is not interrupted.
   */
  public void stop() {
   if( th != null) {
      th = null;
    }
 }


}
