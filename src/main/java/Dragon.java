/*
 * Animates a fireworks fountain: Fire launches bursts of particles from a launcher at the bottom
 * centre that fly under gravity, bounce on the floor and slide to a stop. Extinguish grows a blue
 * ball that falls and turns into a band that slides off the bottom, after which the title screen
 * returns. A background thread calls move to update the shared particle arrays and counters, and
 * drawToBuffer to render them off-screen for paint. The button handler only sets flags that move
 * then acts on.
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

//Dragon.java
public class Dragon extends Applet implements Runnable {
        Thread th;
        int  n=20, am=20;
        /**
         * Indexed [row][column]: each column is one burst launched in a single frame, each row one
         * particle of it; only rows below the current n are moved or drawn.
         */
        int  x[][] = new int[n][am];  //位置
        int  y[][] = new int[n][am];
        int  dx[][] = new int[n][am];  //変位
        int  dy[][] = new int[n][am];
        int i , j, a      ,b   ,c1,c2,c3,ex,dex,exflag,exflag2,exa;
	double ang  ;
        /**
         * pp is the run flag multiplied into every particle step; qq pushes the title 1000 px down
         * and enables particle colour while firing; r and dex are the ball's radius and top edge.
         */
        int aa,bb,dd,bdd,r,pp,qq,u,v,fr,fl;
      
        Image buffer;
        Dimension d;
        public void init()
        { d = size();
          fr=0;fl=0;
          ex=0;exflag=0;exflag2=0;exa=0;
          a=0;b=0;u=5;
          r=0;dex=0;
          c1=100;c2=0;c3=130;
          pp=0;qq=0;
          buffer = createImage(d.width,d.height);

	  setLayout(new BorderLayout());
          Container c1 =new Panel();
          c1.setLayout( new GridLayout(1,3) );
          c1.add(new Button("Reset"));
          
	  c1.add(new Button("Fire"));
          c1.add(new Button("Extinguish"));
          add("North",c1);
        }
        public  void drawToBuffer()
       { 
         
	 Graphics g = buffer.getGraphics();
          g.setColor(Color.black); g.clipRect(0,0,d.width,d.height);
          g.fillRect(0,0,d.width,d.height);

          g.setColor(new Color(c1,c2,c3));
	 
          g.setFont(new Font("TimesRoman", Font.BOLD, 28) );
          g.drawString("Fireworks by Java",200,150+1000*qq);
       
          g.setFont(new Font("TimesRoman", Font.BOLD, 15) );
          g.drawString("The Dragon",270    ,200+1000*qq);
	  
          // Multiplying by qq makes particles black, so they are invisible on the black background
          // when not firing.
          g.setColor(new Color(c1*qq,c2*qq,c3*qq));
                for (i = 0; i < n; i++) {for (j=0;j<am;j++){
                    g.drawLine(x[i][j], y[i][j], x[i][j]+dx[i][j], y[i][j]+dy[i][j]); }}
          
	  g.setColor(Color.blue);
          g.fillOval(d.width/2+5-r,dex,2*r,2*r);
          // Near the bottom, a 100 px band spanning the full width is drawn from the ball's top
          // edge.
          if (dex>d.height-50){g.fillRect(0,dex,d.width,100);}
          g.setColor(Color.yellow);
	  g.fillRect(d.width/2-4,d.height-40,18,40);
       }
        void move()
        {
	  // a and b count frames while firing. After Extinguish, exa grows and sets the radius; once
	  // ex is enabled it grows too, so dex falls faster each frame.
	  b=b+pp;a=a+pp;ex=ex+exflag2;exa=exa+exflag;r=2*exa;dex=dex+ex;
          for (i = 0; i < n; i++){ for (j=0;j<am;j++)
                    {dy[i][j] = dy[i][j] + 2*pp;
                     x[i][j] = x[i][j] + pp*dx[i][j]; 
                     y[i][j] = y[i][j] + pp*dy[i][j];
                     if (y[i][j] >= d.height){ y[i][j] = d.height-2;
                      dy[i][j] = -(3*dy[i][j])/5;}
                     // A particle resting on the floor loses one unit of sideways speed on every
                     // 15th such frame; fr and fl are counters shared by all particles, one per
                     // direction.
                     if (dy[i][j]==0 && y[i][j]==d.height-2)
		   { if (dx[i][j]>0){fr=fr+1;if(fr==15){fr=0;dx[i][j]=dx[i][j]-1;}}
                     if (dx[i][j]<0){fl=fl+1;if(fl==15){fl=0;dx[i][j]=dx[i][j]+1;}}}
		  }}
	  //先頭の発生条件
	  for (j=0;j<am;j++){
	    // Column a is refilled with n fresh particles near the launcher, with dx from -6 to 6 and
	    // upward dy from -u to -u-14.
	    if (a == j){
		for( i=0;i<n;i++) {
		x[i][j] = d.width/2+(int)(Math.random()*8); 
		y[i][j]= d.height-20-(int)(Math.random()*25);
		dx[i][j] = (int)(Math.random()*7);
		if ((int)(Math.random()*2)==0)dx[i][j] = -dx[i][j];
		   dy[i][j] = -u-(int)(Math.random()*15);
                    }
	    }}


          
          // Colour cycles with b: red is b%255, green runs from 200 to 254, and blue stays at 255.
          c1=b%255;  
	  c2= 200+(3*b)%55 ;
          c3=255; 
          // At am, a becomes -1, so the next increment restarts at column 0 and reuses the oldest
          // burst.
          if (a==am)  {a=-1;}
          // The later tests override the earlier ones: for b 0-59 there are 3 particles at speed
          // 10, 60-119 gives 10 at 15, 120-399 gives 18 at 23, 400-499 gives 5 at 8, and from 500
          // on there is 1 at 3.
          if (b>=0  )   {u=10;n=3; }
          if (b>=3*am)   {u=15;n=10;}
          if (b>=6*am)   {u=23;n=18; }
          if (b>=20*am)  {u=8;n=5; }
          if (b>=25*am) { n=1; u=3;}
          // Once the radius would pass 100, the ball is held at radius 100 and starts to fall.
          if ((2*exa)>100){exflag=1;exflag2=1;r=100;}
        
          // Within 50 px of the bottom, firing stops and the ball counters are cleared; ex is left
          // at 1, so the band keeps descending one pixel per frame.
          if ( dex >(d.height-50) ){
          pp=0;qq=1;
	  a=0;n=5;b=0;ex=1;exa=0;exflag=0;exflag2=0;
          fr=0;fl=0;c1=0;c2=0;c3=0;
          
	}
        // Once the band is past the bottom, every flag and colour returns to the title-screen
        // values.
        if (dex >(d.height+5) ){ r=0;
	  dex=0;pp=0;qq=0;
	  a=0;n=5;b=0;ex=0;exa=0;exflag=0;exflag2=0;c1=100;c2=0;c3=130;
        }
       }
        public boolean action(Event evt, Object arg)
       { if (evt.target instanceof Button)
         { if ("Fire".equals(arg)){pp=1; qq=1;exflag=0;}
           if ("Extinguish".equals(arg)){exflag=1;return true;}
           // Reset stops firing and removes the ball but keeps the particle arrays, which stay
           // invisible because qq is 0.
           if ("Reset".equals(arg))
	   { pp=0;qq=0;
	     a=0;n=5;b=0;ex=0;exa=0;exflag=0;exflag2=0;
             dex=0;r=0;
             repaint();return true;}
	   return true;}
         return super.handleEvent(evt);
       }
       
       public void start(){
        if(th==null){
         th=new Thread(this);
         th.start();
        }
       }  
        /**
         * Each pass moves the state, renders it and repaints, with 20 ms between frames.
         */
        public void run(){
          while(th!=null)
           { drawToBuffer();
             move();
             drawToBuffer();
             repaint();
             try { th.sleep(20); } 
             catch(InterruptedException e){}
           }
        }
        public void update(Graphics g){
         paint(g);
        }
        public void paint(Graphics g) {
        g.drawImage( buffer, 0,0,this );
        }
        public  void stop(){
        if(th!=null){
         th.interrupt();
         th=null;
        }
        }
  }
