/*
 * Grows a binary branching tree on a black offscreen image, one level per frame. The tips of the
 * current level are held in k (direction in degrees), xp and yp. drawToBuffer draws two children
 * per tip, gk degrees either side, into km, xm and ym, then copies them back so they become the
 * next level's parents. move advances level m and shrinks the branch length l by ratio gl until
 * depth n is reached. Picking any Choice item clears the image, resets all state and restarts
 * growth. move, drawToBuffer and action are synchronized, so a reset cannot land inside a move or
 * draw step.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class tree extends Applet implements Runnable {
    Thread th;
    Choice ch1,ch2,ch3,ch4,ch5,ch6;
    Color c1,c2,c3,c4,c5,c6;
    Dimension d;
    int i,j,n1;
    int m,mm,m1,n,nn;
    int a,b,k0,gk,l;
    int bx,by,ox,oy,gx,gy,stp;
    int aa,bb,cc,a1,a2,b1,b2;
    int no=13;
    /**
     * Gives 2^13+10 = 8202 slots, enough for the widest level at the largest depth offered.
     */
    int nno=(int)(Math.pow(2.0,no))+10;
    int k[] = new int[nno];
    int xp[] = new int[nno];
    int yp[] = new int[nno];
    int km[] = new int[nno];
    int xm[] = new int[nno];
    int ym[] = new int[nno];
    double pa,pb,gl;
    boolean flag=false;
    Image buffer;

    public void init() {
	pa=3.14159;
	n=11;
	aa=1;
	bb=1;
	cc=1;
	// Degrees-to-radians factor applied to every branch angle.
	pb=pa/180.0;
	gl=0.75;
	d = size();
	// An angle of 90 degrees points straight up, so the first level splits around the vertical
	// trunk.
	k0 = 90;
	gk = 20;
	l = 60;
	stp=1;
	a=0;
	m=0;
	bx=d.width/2;
	by=d.height-100-l;
	buffer=createImage(d.width,d.height);
	Graphics ug=buffer.getGraphics();
	
	ug.setColor(Color.black);
	ug.clipRect(0,0,d.width,d.height);
	ug.fillRect(0,0,d.width,d.height);

	xp[1]=0;
	yp[1]=0;
	k[1]=k0;
	k[0]=k0;

	c1=new Color(0,255,255);
	c2=new Color(0,0,255);
	c3=new Color(255,0,255);
	setLayout(new BorderLayout());
	Panel p1 = new Panel();
	Panel p2 = new Panel();
	p1.setLayout(new FlowLayout());
        p1.add(ch1 = new Choice());
	ch1.addItem("ratio=0.75");
	ch1.addItem("ratio=0.65");
	ch1.addItem("ratio=0.85");

        p1.add(ch2 = new Choice());
	ch2.addItem("angle=20");
	ch2.addItem("angle=10");
	ch2.addItem("angle=30");
	ch2.addItem("angle=45");
	ch2.addItem("angle=50");
	ch2.addItem("angle=60");
	ch2.addItem("angle=70");

        p1.add(ch3 = new Choice());
	ch3.addItem("depth=11");
	ch3.addItem("depth=7");
	ch3.addItem("depth=9");
	ch3.addItem("depth=13");

        p1.add(ch4 = new Choice());
	ch4.addItem("a1=1");
	ch4.addItem("a1=2");
	ch4.addItem("a1=0");
	ch4.addItem("a1=-1");
	ch4.addItem("a1=-2");

        p1.add(ch5 = new Choice());
	ch5.addItem("bb=1");
	ch5.addItem("bb=2");
	ch5.addItem("bb=0");
	ch5.addItem("bb=-1");
	ch5.addItem("bb=-2");

        p1.add(ch6 = new Choice());
	ch6.addItem("cc=1");
	ch6.addItem("cc=2");
	ch6.addItem("cc=0");
	ch6.addItem("cc=-1");
	ch6.addItem("cc=-2");

	add("South",p1);
    }

    // draws the branches of level m, two children per branch of the previous level
    synchronized void drawToBuffer(){
      Graphics ug=buffer.getGraphics();
      setBackground(Color.black);

      // Level m has m1 = 2^(m-1) parent tips and mm = 2^m children. For m=0, m1 casts to 0, so
      // nothing branches.
      m1=(int)(Math.pow(2.0,m-1));
      mm=(int)(Math.pow(2.0,m));

      // Horizontal scaling alternates by level: even levels use 1 and odd levels use bb, so bb=-1
      // mirrors every other level.
      if(m % 2 == 0){
	aa=1;
      }
      if(m % 2 == 1){
        aa=bb;
      }

      ug.setColor(c1);
      ug.drawLine(bx,by+l,bx,by);

      i=1;
      while (i<=m1){
	ox=xp[i];
	oy=yp[i];
	// a counts the children written this level (move resets it to 0) and serves as the slot in
	// km/xm/ym, so parent i fills slots 2i-1 and 2i. Example for level 1: the child angles are
	// 90-20=70 and 90+20=110 degrees.
	a=a+stp;b=k[i];b=b-gk;
	gx=(int)(aa*l*Math.cos(b*pb))+ox;
	// cc scales the vertical part, and a1 adds a fixed vertical offset to every child.
	gy=(int)(cc*l*Math.sin(b*pb))+oy+a1;
        ug.drawLine(ox+bx,-oy+by,gx+bx,-gy+by);
        km[a]=b;
        xm[a]=gx;
        ym[a]=gy;
	
	a=a+stp;b=k[i];b=b+gk;
	gx=(int)(aa*l*Math.cos(b*pb))+ox;
	gy=(int)(cc*l*Math.sin(b*pb))+oy+a1;
        ug.drawLine(ox+bx,-oy+by,gx+bx,-gy+by);
        km[a]=b;
        xm[a]=gx;
        ym[a]=gy;

        i = i + 1;
      }
      // Copies the new level back so the next call branches from these tips.
      j=1;
      while (j<=mm){
        k[j]=km[j];
        xp[j]=xm[j];
        yp[j]=ym[j];
        j = j+1;
      }
      
      ug.dispose();
    }
    synchronized void move() {
      a=0;
      m=m+stp;
      // Truncated to an integer at each level: 60 → 45 → 33 → 24 with ratio 0.75.
      l=(int)(l*gl);

      // stop growing once the selected depth is reached
      if(m>=n){
          stp=0;
          m=0;
      }

    }

    public void start(){
      if( th==null ){
        th = new Thread(this);
        th.start();
      }
    }

    public synchronized boolean action(Event evt, Object arg){
      if(evt.target instanceof Choice){
        Choice c=(Choice)evt.target;
        Graphics ug=buffer.getGraphics();
        ug.setColor(Color.black);
	ug.clipRect(0,0,d.width,d.height);
	ug.fillRect(0,0,d.width,d.height);
        ug.setColor(c1);
        setBackground(Color.black);
	// Restores the first-level state that init sets, so growth restarts from the trunk on the next
	// frame.
	l=60;
	i=0;
	while (i<=nno-1){
	  k[i]=0;
	  xp[i]=0;
	  yp[i]=0;
	  km[i]=0;
          xm[i]=0;
          ym[i]=0;
          i = i + 1;
        }
	xp[1]=0;
	yp[1]=0;
	k[1]=k0;
	k[0]=k0;

        km[1]=k0;
        m=0;a=0;stp=1;
	ox=0;oy=0;gx=0;gy=0;
	b=0;m=0;

	
        // Every item label is distinct, so only the test matching the changed Choice fires; the
        // other parameters keep their current values.
        if("ratio=0.75".equals(c.getSelectedItem())){
  	  gl=0.75;
        }
        if("ratio=0.65".equals(c.getSelectedItem())){
  	  gl=0.65;
        }
         if("ratio=0.85".equals(c.getSelectedItem())){
  	  gl=0.85;
        }
        if("angle=10".equals(c.getSelectedItem())){
	  gk=10;
        }
        if("angle=20".equals(c.getSelectedItem())){
	  gk=20;
        }
        if("angle=30".equals(c.getSelectedItem())){
	  gk=30;
        }
        if("angle=45".equals(c.getSelectedItem())){
	  gk=45;
        }
        if("angle=50".equals(c.getSelectedItem())){
	  gk=50;
        }
        if("angle=60".equals(c.getSelectedItem())){
	  gk=60;
        }
        if("angle=70".equals(c.getSelectedItem())){
	  gk=70;
        }
	if("depth=7".equals(c.getSelectedItem())){
	  n=7;
        }
        if("depth=9".equals(c.getSelectedItem())){
	  n=9;
        }
        if("depth=11".equals(c.getSelectedItem())){
	  n=11;
        }
        if("depth=13".equals(c.getSelectedItem())){
	  n=13;
        }

        if("a1=1".equals(c.getSelectedItem())){
	  a1=1;
        }
        if("a1=2".equals(c.getSelectedItem())){
	  a1=2;
        }
        if("a1=0".equals(c.getSelectedItem())){
	  a1=0;
        }
        if("a1=-1".equals(c.getSelectedItem())){
	  a1=-1;
        }
        if("a1=-2".equals(c.getSelectedItem())){
	  a1=-2;
        }
        if("bb=1".equals(c.getSelectedItem())){
	  bb=1;
        }
        if("bb=2".equals(c.getSelectedItem())){
	  bb=2;
        }
        if("bb=0".equals(c.getSelectedItem())){
	  bb=0;
        }
        if("bb=-1".equals(c.getSelectedItem())){
	  bb=-1;
        }
        if("bb=-2".equals(c.getSelectedItem())){
	  bb=-2;
        }
        if("cc=1".equals(c.getSelectedItem())){
	  cc=1;
        }
        if("cc=2".equals(c.getSelectedItem())){
	  cc=2;
        }
        if("cc=0".equals(c.getSelectedItem())){
	  cc=0;
        }
        if("cc=-1".equals(c.getSelectedItem())){
	  cc=-1;
        }
        if("cc=-2".equals(c.getSelectedItem())){
	  cc=-2;
        }
        repaint( );
      }
      try{Thread.sleep(100);}catch(InterruptedException e){};
      return true;
    }

    public void run(){
      // Runs until stop() sets th to null, adding one level per 100 ms sleep.
      while(th != null){
  	move();
  	drawToBuffer();
  	repaint();
        try{Thread.sleep(100);}catch(InterruptedException e){};
      };
    }

    public void update(Graphics g){
      paint(g);
    }

    public void paint(Graphics g){
      g.drawImage(buffer,0,0,this);
    }

    public void stop(){
      if(th!=null){
        th.interrupt();
        th=null;
      }
    }

}
