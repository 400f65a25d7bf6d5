/*
 * Simulates seven equal balls falling under gravity, bouncing off the applet edges and colliding
 * elastically with each other. A thread calls move, then drawToBuffer, then repaint every 20 ms; x
 * and y hold the top-left corner of each ball's bounding square, and dx and dy hold its velocity
 * in pixels per frame.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class grv extends Applet implements Runnable{
      Thread th;		
      int n=7,k=3;
      double x[]=new double[n],y[]=new double[n],dx[]=new double[n];
      double  dy[]=new double[n],r[]=new double[n];
      double m[]=new double[n];
      /**
       * fl[i][j] is 1 while ball i may still collide with ball j in the current frame.
       */
      int fl[][]=new int[n][n],f[]=new int[n];
      int i,j; 
      Image buffer;
      Dimension d;

      public void init(){
      	d=size();
  		buffer=createImage(d.width,d.height);	
      	// Every ball gets radius 20 and mass 6, a position wholly inside the area, and random
      	// speeds of up to 8 px per frame in each axis with a random sign.
      	for(i=0;i<k;i++){
      	r[i]=20;m[i]=6;	}
      	for(i=k;i<n;i++){
      	r[i]=20;m[i]=6;	}
      	for(i=0;i<n;i++){
      		x[i]=Math.random()*(d.width-r[i]*2);
      		y[i]=Math.random()*(d.height-r[i]*2);
      		dx[i]=Math.random()*8;
      		if((int)(Math.random()*2)==0)dx[i]=-dx[i];
      		dy[i]=Math.random()*8;
      		if((int)(Math.random()*2)==0)dy[i]=-dy[i];
		}
	}  				
   		
   		void drawToBuffer(){ 	
  			Graphics buff=buffer.getGraphics();
			buff.setColor(Color.white);
			buff.clipRect(0,0,d.width,d.height);
      		buff.fillRect(0,0,d.width,d.height);
      		buff.setColor(Color.black);
      		buff.drawRect(0,0,d.width-1,d.height-1);
      		for(i=0;i<n;i++){
      			if(i==0)buff.setColor(Color.blue);
      			else if(i==1)buff.setColor(Color.gray);
      			else if(i==2)buff.setColor(Color.green);
      			else if(i==3)buff.setColor(Color.yellow);
      			else if(i==4)buff.setColor(Color.cyan);
      			else if(i==5)buff.setColor(Color.red);
      			else if(i==6)buff.setColor(Color.magenta);
	  			buff.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),(int)(2*r[i]));
  			}
  					
  			buff.dispose();
		}
                          	
  	void move(){
		double de,di,dk,dz,dw,dv,dt,dh,dr,dl,dm;
		double dxx[]=new double[n],dxy[]=new double[n];
  	 	double dyx[]=new double[n],dyy[]=new double[n];
  		// Saves the old position in dxx,dxy and the velocity, after 0.4 px/frame of gravity is
  		// added, in dyx,dyy, then moves the ball; the collision step uses these saved values.
  		for(i=0;i<n;i++) {f[i]=0;dxx[i]=x[i];dxy[i]=y[i];
  		dy[i]=dy[i]+0.4;dyx[i]=dx[i];dyy[i]=dy[i];
  		x[i]=x[i]+dx[i];y[i]=y[i]+dy[i];}
  
  		for(i=0;i<n;i++){
  			// Side walls clamp the ball inside and reverse dx; at top and bottom the step is
  			// undone and dy reversed, also in dyy.
  			if(x[i]<0){x[i]=0;dx[i]=-dx[i];}	
  			if(x[i]>=d.width-2*r[i]){x[i]=d.width-2*r[i];
  			dx[i]=-dx[i];}		
  			if(y[i]<=0){y[i]=y[i]-dy[i];dy[i]=-dy[i];
  			dyy[i]=dy[i];}	
  			if(y[i]>d.height-2*r[i]){y[i]=y[i]-dy[i];
  			dy[i]=-dy[i];dyy[i]=dy[i];}		
  		}
  		for(i=0;i<n;i++)for(j=0;j<n;j++)
  		fl[i][j]=1;
  		// elastic collision of overlapping balls that are approaching each other
    	for(i=0;i<n;i++)for(j=0;j<n;j++){
  			// dz,dv is the vector between centres, with the corner offset corrected by the radii,
  			// and dw,dt is the same from the saved positions. A collision needs overlap, the balls
  			// closer than last frame, and the pair still allowed.
  			dz=(x[j]-x[i]+r[j]-r[i]);
  			dw=(dxx[j]-dxx[i]+r[j]-r[i]);
  			dv=(y[j]-y[i]+r[j]-r[i]);
  			dt=(dxy[j]-dxy[i]+r[j]-r[i]);
  			dk=(dz*dz)+(dv*dv);
  			if(dk!=0&&dk<=((r[i]+r[j])*(r[i]+r[j]))&&
  			 j!=i&&dk<(dw*dw)+(dt*dt)&&fl[i][j]==1){
  			 // Along the centre line, dr is the new normal velocity times the distance from the 1D
  			 // elastic formula, dh is the unchanged tangential part times the distance, and
  			 // dividing by dk rotates back. With equal masses de=0 and di=1, so ball i takes j's
  			 // normal velocity.
  			 de=(m[i]-m[j])/(m[i]+m[j]);
  			 di=2*m[j]/(m[i]+m[j]);
    		 dh=dz*dyy[i]-dv*dyx[i];
  			 dr=de*(dz*dyx[i]+dv*dyy[i])+
      		 di*(dz*dyx[j]+dv*dyy[j]);
    		 dl=(dz*dr-dv*dh)/dk;
    		 dm=(dz*dh+dv*dr)/dk;
  			 dx[i]=dl;dy[i]=dm;
  			 // Afterwards only the pair (j,i) stays allowed, so j can get its matching update from
  			 // the same saved velocities; j=n ends the inner loop.
  			 for(int l=0;l<n;l++){
  			 fl[i][l]=0;fl[l][i]=0;fl[l][j]=0;
  			 fl[j][i]=1;}j=n;}
	}

		}
  	public void start(){
            if (th == null){
               th = new Thread(this);
               th.start();
            }
         }
         
         
        public void run(){
            while (th != null){
            	move();
            	drawToBuffer();
               repaint();
               try{
                  th.sleep(20);	
               } catch(InterruptedException e){	}
            }
         }
         
         public void update(Graphics gc){
         	paint(gc);
   	  }
      public void paint(Graphics gr){
      		gr.drawImage(buffer,0,0,this);
      }
           
         	
        public void stop(){
           if (th != null){
              th.interrupt();
              th = null;
              }
        }
 }
