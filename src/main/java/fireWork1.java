/*
 * Animates repeating fireworks: a rocket rises from the bottom, then n×n sparks burst from one
 * point, slow down and fall. A background thread loops drawToBuffer, repaint and move with a 2 ms
 * pause. drawToBuffer, move and action are synchronized on the applet, so button changes and the
 * shared loop fields i and j never interleave with a frame. pp gates all motion and the frame
 * counter a, and qq gates spark color.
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

public class fireWork1 extends Applet implements Runnable{
    Thread th = null;  
    int n=15;
    /**
     * Each spark is a segment drawn from (x, y) to (x+dx, y+dy), so a faster spark looks longer.
     */
    int [][]x=new int[n][n];
    int [][]y=new int[n][n], dx=new int[n][n],dy=new int[n][n];
    int [] r=new int[n];
    int [] m=new int[n]; 
    int i,j,a,c1,c2,c3;
    /**
     * Rocket arrays: the n entries all get the same launch values.
     */
    int [] bx=new int[n];int [] by=new int[n]
    ,bdx=new int[n],bdy=new int[n];
    int b,aa,bb,dd,bdd,pp,qq,u,v;
    double s,t,h,ss,tt;
    Image buffer; 
    Dimension d; 

    public void init() {
        d=size();
        a=0;
        c1=255;c2=0;c3=0;
        pp=0;
        qq=0;
        buffer = createImage(d.width,d.height); 
        for(i=0;i<n;i++){
                for(j=0;j<n;j++){
            x[i][j]=d.width/2;
            y[i][j]=d.height/2;
            // The starting pattern sits at the center with speeds up to 20; i walks around a
            // circle, and j shrinks only the horizontal part.
            dx[i][j]=(int)(20*Math.cos(i*3.14*2/n)*Math.cos(j*3.14/n));
            dy[i][j]=(int)(20*Math.sin(i*3.14*2/n));
                }
        }        
        setLayout(new BorderLayout());
        Panel panel2 = new Panel();
        panel2.setLayout(new GridLayout(3,1));
        panel2.add(new Button("Reset"));
        panel2.add(new Button("Start"));
        panel2.add(new Button("Stop"));
        add("East",panel2);
    }
       
    synchronized void drawToBuffer() { 
        Graphics g = buffer.getGraphics(); 
        g.setColor(Color.black);
        g.clipRect(0,0,d.width,d.height);
        g.fillRect(0,0,d.width,d.height);
        g.setColor(Color.black);  
        for(i=0;i<n;i++){
            g.drawLine(bx[i],by[i],bx[i]+bdx[i],by[i]+bdy[i]);
            for(j=0;j<n;j++){
                // With qq=0 after Reset every spark is drawn black on the black background, so it
                // is hidden.
                g.setColor(new Color(c1*qq,c2*qq,c3*qq));
                g.drawLine(x[i][j],y[i][j],x[i][j]+dx[i][j],y[i][j]+dy[i][j]);
            }             
         }            
        g.dispose();
    }
    
    synchronized void move(){
        // a counts frames of one cycle: launch at 2, damping from 3, new colors from 4, and burst
        // plus reset to 0 at 9.
        a+=1*pp;
        for(i=0;i<n;i++){
            bx[i]+=pp*bdx[i];
            by[i]+=pp*bdy[i];
            // Gravity adds 1 to the vertical speed each frame for rockets and sparks alike.
            bdy[i]+=1*pp;
            for(j=0;j<n;j++){
                dy[i][j]+=1*pp;
                x[i][j]+=pp*dx[i][j];
                y[i][j]+=pp*dy[i][j];
            }    
        }

        if(a>1){
            // From a=2 on these are redrawn every frame; the launch copies aa into u at a=2, but
            // the burst height uses bb from the last frame.
            aa=(int)(Math.random()*(d.width/2));
            bb=(int)(Math.random()*(d.height/3));
            s=Math.random()*60;
            // For example, bb=80 gives t=30, so the rocket starts upward at 30 pixels per frame.
            t=20+bb/8;
        }

        if(a==2){//発射位置とVupとVy
            for(i=0;i<n;i++){
                u=aa;
                bx[i]=d.width/5+u;by[i]=d.height;
                bdx[i]=0;
                bdy[i]=-(int)t;
            }
        }

        if(a>2){
            for(i=0;i<n;i++){
                for(j=0;j<n;j++){
                    // 0.7 with int truncation turns a speed of 20 into 14, 9, 6, 4, 2, 1, so the
                    // sparks nearly stop.
                    dx[i][j]=(int)(0.7*dx[i][j]);
                    dy[i][j]=(int)(0.7*dy[i][j]);
                }
            }
        }
        
        if(a>3){
            c1=(int)(Math.random()*255);
            c2=(int)(Math.random()*255);
            c3=(int)(Math.random()*255);
        }

        if(a>8){//花開く
            a=0;
            for(i=0;i<n;i++){
                for(j=0;j<n;j++){
                    ss=Math.random()*s;
                    // tt spans 0 to about 6.28 radians because n cancels out.
                    tt=Math.random()*n*3.14*2/n;
                    x[i][j]=d.width/5+u;
                    y[i][j]=d.height/2-bb;
                    dx[i][j]=(int)(ss*Math.cos(tt));
                    dy[i][j]=(int)(ss*Math.sin(tt));
                }
            }
        }
    }
        
    public synchronized boolean action (Event event, Object arg){
        if (event.target instanceof Button){
            if("Start".equals(arg)){
                // Start runs and shows the sparks; Stop freezes motion but keeps them visible.
                pp=1;qq=1;
                return true;
            }
            if("Stop".equals(arg)){
                pp=0;qq=1;
                return true;
            }
            if("Reset".equals(arg)){
                // Reset restores a center pattern using 14 and n-1, which stays hidden until Start
                // sets qq again.
                pp=0;qq=0;
                for(i=0;i<n;i++){
                        for(j=0;j<n;j++){
                    x[i][j]=d.width/2;
                    y[i][j]=d.height/2;
                    dx[i][j]=(int)(14*Math.cos(i*3.14*2/(n-1))*Math.cos(j*3.14/n));
                    dy[i][j]=(int)(14*Math.sin(i*3.14*2/(n-1)));
                    c1=255;c2=0;c3=0;
                        }
                }        
                repaint();              
                return true;
            }
            return true;
        }
        return super.handleEvent(event);
    }
      
    public void start(){
        if (th == null) { 
            th = new Thread(this); 
            th.start(); 
        }	
    }
 
    public void run(){  
        while(th!=null){  
            drawToBuffer(); 
            repaint();
            move();
            try{
                th.sleep(2);
            }catch (InterruptedException e) {}
        }
    }
 
    public void update(Graphics g){
        paint(g);
    }
 
    public void paint(Graphics g){ 
        g.drawImage(buffer, 0, 0, this); 
    } 

    public void stop(){
        if(th!=null){  
            th.interrupt();  
            th=null; 
        }  
    }  
}
