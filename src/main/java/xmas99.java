/*
 * Runs an animated applet in which a pink ball at the top center grows each time it is clicked and
 * shows a new line of text at each size. At the fourth size it releases forty balls that fall,
 * bounce off the walls and collide while a greeting appears. A background thread repeatedly calls
 * move, then drawToBuffer, then repaint, and paint only copies the off-screen image. All state,
 * including the shared loop counter i, is used by both the animation thread and the AWT event
 * handlers. move, drawToBuffer, action and mouseDown are synchronized on the applet, so none of
 * them runs while another is changing that state.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class  xmas99 extends Applet implements Runnable {
Thread th;
	
	/**
	 * n is the number of live balls, and the arrays have 50 slots, so n must stay at most 50. x
	 * and y hold each ball's bounding-box top-left corner, not its center, and m is the mass,
	 * taken as r squared. pa is both the gravity added per step and the released flag (0 before, 1
	 * after); ct counts the steps since release.
	 */
	int n=40,x[]=new int[50],y[]=new int[50],dx[]=new int[50],dy[]=new int[50],
		r[]=new int[50],m[]=new int[50],i,j,stp,kx,ky,ve,pa,cr,cg,cb,fr,fl,r1,ct,ballx;
	double ang,k;
	Image buffer;
	Dimension d;
	AudioClip sound1,sound2,sound3,sound4,sound5,sound6,sound7,sound8;

public void init(){

    d = size();
	ve=27;
	pa=0;
	k=0.0;
Button b = new Button("reset");
       add(b);
	ballx=0;   // "Don't touch me!"移動
    r1=10;
	ct=0;

    buffer = createImage(d.width,d.height);
		
	
	ang=0.6;
sound5= getAudioClip(getDocumentBase(),"sound05.au");

sound6= getAudioClip(getDocumentBase(),"sound06.au");

sound7= getAudioClip(getDocumentBase(),"sound07.au");


sound1= getAudioClip(getDocumentBase(),"sound01.au");

sound2= getAudioClip(getDocumentBase(),"sound02.au");

sound3= getAudioClip(getDocumentBase(),"sound03.au");

sound4= getAudioClip(getDocumentBase(),"sound04.au");

sound8= getAudioClip(getDocumentBase(),"sound08.au");

	// Because pa is still 0, every velocity is multiplied by zero. All balls start at rest on one
	// spot the same size as the pink ball, which is drawn over them.
	for(i=0;i<n;i++){
		r[i]=10;
		m[i]=r[i]*r[i];
       x[i]=d.width/2-r[i];  //ボールの配置
		y[i]=60-r[i];
		dx[i]=pa*(int)(Math.random()*12);    //ボールの運動量の初期値
		if((int)(Math.random()*2)==0) dx[i]=-dx[i];
		dy[i]=pa*(int)(Math.random()*12);
		if((int)(Math.random()*2)==0) dy[i]=-dy[i];
	 }

}


synchronized void drawToBuffer() {
        Graphics graph = buffer.getGraphics();
        
		graph.setColor(Color.black);
        graph.clipRect(0,0,d.width,d.height);
        graph.fillRect(0,0,d.width,d.height);

	graph.setColor(Color.pink);   // "Don't touch me!".がボールと共に移動するライン
	graph.drawLine(d.width/2+ballx,0,d.width/2+ballx,60);
	
       
         for(i=0;i<n;i++){ 

            // Colors are drawn again on every frame, so the balls flicker.
            cr=(int)(Math.random()*255);
        	cg=(int)(Math.random()*255);
       		cb=(int)(Math.random()*255);

	      graph.setColor(new Color(cr,cg,cb));   //ボールups&downs

	  graph.fillOval(x[i],y[i],2*r[i],2*r[i]);
	  }

		graph.setColor(Color.pink);     //ニューイヤーボール（"Don't touch me!".と同期）
		graph.fillOval(d.width/2-r1+ballx,60-r1,2*r1,2*r1);

		// r1 steps through 10, 20, 30 as mouseDown adds 10 per click, and each size shows its own
		// caption; the first caption also needs ballx to be 0.
		if((r1==10)&&pa==0&&ballx==0){
			graph.setColor(Color.cyan);
			graph.setFont(new Font("TimesRoman",Font.BOLD,14));
 	   		graph.drawString("Don't touch me!",d.width/2-60+ballx,60+r1+20);        
		}
		if((r1==20)&&pa==0){
			graph.setColor(Color.cyan);
			graph.setFont(new Font("TimesRoman",Font.BOLD,14));
 	   		graph.drawString("Stop it, Honey.",d.width/2-60+ballx,60+r1+20);        
		}
		if((r1==30)&&pa==0){
			graph.setColor(Color.cyan);
			graph.setFont(new Font("TimesRoman",Font.BOLD,14));
 	   		graph.drawString("Oh No,Please don't...I'm..",d.width/2-60+ballx,60+r1+20);        
		}

		if((r1==40)&&pa==0){
sound8.play();
		r1=10; pa=1; ballx=1000;

		for(i=0;i<n;i++){ 
      	x[i]=d.width/2-r[i];  //ボールの配置
		y[i]=50;
		dx[i]=pa*(int)(Math.random()*12);    //ボールの運動量の初期値
		if((int)(Math.random()*2)==0) dx[i]=-dx[i];
		dy[i]=pa*(int)(Math.random()*12);
		if((int)(Math.random()*2)==0) dy[i]=-dy[i];

			}
		}

	
   // ct gains one per step after release: 20 to 39 shows 1900, 40 to 59 shows Oops, and 60 onward
   // shows 2000.
   if((ct>=20)&&(ct<40)){     //1900
    
            cr=(int)(Math.random()*255);
        	cg=(int)(Math.random()*255);
       		cb=(int)(Math.random()*255);

	      graph.setColor(new Color(cr,cg,cb));

	 graph.setFont(new Font("TimesRoman",Font.BOLD,60));
    graph.drawString("A Happy New Year!",50,60+r1+100); 
    graph.drawString("1900 ",d.width/2-60,60+r1+180);
	}

   if((ct>=40)&&(ct<60)){
    
            cr=(int)(Math.random()*255);
        	cg=(int)(Math.random()*255);
       		cb=(int)(Math.random()*255);

	      graph.setColor(new Color(cr,cg,cb));

	 graph.setFont(new Font("TimesRoman",Font.BOLD,60));
    graph.drawString("A Happy New Year!",50,60+r1+100);

    graph.setColor(Color.white);	 

graph.drawString("Oops ",d.width/2-60,60+r1+180);
	}


		if(ct>=60){             //2000

            cr=(int)(Math.random()*255);
        	cg=(int)(Math.random()*255);
       		cb=(int)(Math.random()*255);

	      graph.setColor(new Color(cr,cg,cb));

    graph.setFont(new Font("TimesRoman",Font.BOLD,60));
    graph.drawString("A Happy New Year!",50,60+r1+100);
    graph.drawString("2000 ",d.width/2-60,60+r1+180);
	}
        graph.dispose();
}


synchronized void move(){
     
	ct+=pa;

// Positions and velocities from before this step are copied, so the collision pass sees the same
// old state whatever order the balls are handled in.
int ox[]=new int[n],oy[]=new int[n],odx[]=new int[n],ody[]=new int[n];

for(i=0;i<n;i++){       

ox[i]=x[i];oy[i]=y[i];
dy[i]+=pa;                 //重力調整
odx[i]=dx[i];ody[i]=dy[i];
x[i]+=dx[i]; y[i]+=dy[i];

// Each wall clamps the ball and reverses it at nine tenths of its speed, with integer division:
// dx=5 becomes -45/10 = -4. The floor also subtracts pa.
if (x[i]<0)            { x[i]=0; dx[i]=-9*dx[i]/10; }                 //当たり判定
if (x[i]>=d.width-2*r[i]){ x[i]=d.width-2*r[i];   dx[i]=-9*dx[i]/10;}
if (y[i]<=0)            { y[i]=2; dy[i]=-9*dy[i]/10-0*pa;}
if (y[i]>=d.height-2*r[i]){y[i]=d.height-2*r[i];  dy[i]=-9*dy[i]/10-pa;}

}

float a,b,h,w,nh;
int dsquar,rx,ry,ox1,oy1;

for(i=0;i<n;i++){       //以下衝突

for(j=0;j<n;j++){

// Adding r turns top-left corners into centers, so (rx, ry) is the vector from the center of ball
// i to the center of ball j, now and before the step.
rx=x[j]-x[i]+r[j]-r[i];
ox1=ox[j]-ox[i]+r[j]-r[i];
ry=y[j]-y[i]+r[j]-r[i];
oy1=oy[j]-oy[i]+r[j]-r[i];
dsquar=rx*rx+ry*ry;


// The pair is skipped if it is the same ball, if the centers coincide (which would divide by zero
// below), if the balls do not touch, or if they were not moving closer.
if( (dsquar==0) || (dsquar>(r[i]+r[j])*(r[i]+r[j])) ||j==i|| (dsquar>=(ox1*ox1+oy1*oy1)) ) continue;   
	
// These are the one-dimensional elastic collision weights; with equal masses, a=0 and b=1.
a=(m[i]-m[j])/(float)(m[i]+m[j]);
b=2*m[j]/(float)(m[i]+m[j]);

// h is ball i's old velocity across the line of centers, and w is its new velocity along that
// line; both are scaled by the center distance. The next lines rotate them back to x and y and
// divide by dsquar to remove the double scaling.
h=rx*ody[i]-ry*odx[i];
w=a*(rx*odx[i]+ry*ody[i])+b*(rx*odx[j]+ry*ody[j]);

nh=(w*rx-h*ry)/dsquar; 
w=(w*ry+h*rx)/dsquar;
h=nh;

// Each component is pushed 0.2 away from zero before the int cast truncates it.
if (h>0)
h+=0.2;
else
h-=0.2;

if (w>0)
w+=0.2;
else
w-=0.2;



// Worked example: with odx=3, ody=0, ball j at rest and rx=20, ry=0, h and w are both 0 and become
// -0.2, so dx=0 and dy=-pa. The -pa cancels the gravity that the next move adds.
dx[i]=(int)h; dy[i]=-pa+(int)w;  

	}

}

}


public void start(){

    if(th==null){

        th=new Thread(this);

        th.start();

    }

}

/**
 * The reset branch sets pa to 0, so the balls are stacked at rest at y=50 under the pink ball
 * again. The 100 ms sleep holds the applet lock, so the animation thread also waits.
 */
public synchronized boolean action(Event e,Object what){

   if ((e.target instanceof Button)){

      Button b = (Button)e.target;

      String label = b.getLabel();

      if ("reset".equals(label)) {      //リセット　ボール配列調整
	
    
        Graphics graph = buffer.getGraphics();

        graph.setColor(Color.white);
        graph.clipRect(0,0,d.width,d.height);
        graph.fillRect(0,0,d.width,d.height);
       
	pa=0 ;r1=10; ballx=0; ct=0;
     

	 for(i=0;i<n;i++){       

      	x[i]=d.width/2-r[i];  //ボールの配置
	y[i]=50;
	dx[i]=pa*(int)(Math.random()*12);    //ボールの運動量の初期値
	if((int)(Math.random()*2)==0) dx[i]=-dx[i];
	dy[i]=pa*(int)(Math.random()*12);
	if((int)(Math.random()*2)==0) dy[i]=-dy[i];

	}

      }

      else if ("start".equals(label)) {

        // This branch releases the balls at once, with pa=1, radii restored to 10, and random
        // velocities.
        Graphics graph = buffer.getGraphics();

        graph.setColor(Color.white);
        graph.clipRect(0,0,d.width,d.height);
        graph.fillRect(0,0,d.width,d.height);

	pa=1;
        for(i=0;i<n;i++){

	r[i]=10;
        m[i]=r[i]*r[i];
	
       	x[i]=d.width/2-r[i];  //ボールの配置
	y[i]=50;
	dx[i]=(int)(Math.random()*12);    //ボールの運動量の初期値
	if((int)(Math.random()*2)==0) dx[i]=-dx[i];
	dy[i]=(int)(Math.random()*12);
	if((int)(Math.random()*2)==0) dy[i]=-dy[i];
	}
      }

    }

try{Thread.sleep(100);}catch (InterruptedException e2){}
return true;
}




public synchronized boolean mouseDown(Event e,int xx,int yy){  //マウスクリック　ボールが消費

	// The hit box is the square around (d.width/2, 60) with half-side r1, and ballx is not taken
	// into account.
	if((d.width/2-r1<xx)&&(xx<d.width/2+r1)&&(60-r1<yy)&&(yy<60+r1)) 
  
r1+=10;

return true;
   
}






public void run(){

    // The loop ends once stop sets th to null, and the interrupt wakes the thread from its sleep.
    while(th != null){

        try{

	
	 	move(); drawToBuffer(); repaint();

	
	     Thread.sleep(30);

        }catch(InterruptedException e){}

    }

  }

/**
 * update is overridden so the screen is not cleared before paint copies the whole buffer.
 */
public void update(Graphics g) {

    paint(g);

  }

public void paint(Graphics g) {

    g.drawImage(buffer, 0, 0, this);

  }

public void stop(){

    if(th !=null){

        th.interrupt(); th=null;

    }

}

}
