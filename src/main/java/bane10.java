/*
 * Animates a coiled spring as a trail of blue dots, with a black block at its left end, and the
 * spring is squeezed and stretched as a phase counter v grows. A background thread repeats move,
 * drawToBuffer and repaint every 20 ms. move advances v by f*av. The two checkbox groups set f,
 * which runs or freezes the motion, and av, the step per frame. Each frame is drawn into an
 * off-screen image that paint copies whole, and update calls paint directly so the screen is not
 * cleared between frames.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class bane10 extends Applet implements Runnable{

    Thread th;
    /**
     * t is the coil parameter reused by every drawing loop; v is the running phase; f multiplies
     * the speed av; dv holds the last step.
     */
    int x,y,t,xp,f1,v,dv,av,f,r;
    Image buffer;
    Dimension d;

    public void init(){
        setLayout(new BorderLayout());
        Panel p = new Panel();
        p.setLayout(new GridLayout(1,11));
        CheckboxGroup cg = new CheckboxGroup();
        p.add(new Label("  　　　"));
        p.add(new Checkbox("start",cg,true));
        p.add(new Checkbox("reset",cg,false));
        p.add(new Label("  　　　"));
        p.add(new Label("  　　　"));
        p.add(new Label("  　　　"));
        p.add(new Label("speed"));
        CheckboxGroup cg1 = new CheckboxGroup();
        p.add(new Checkbox("high",cg1,true));
        p.add(new Checkbox("middle",cg1,false));
        p.add(new Checkbox("low",cg1,false));
        p.add(new Checkbox("stop",cg1,false));
        add("North",p);

        d = size();
        // Starts running (f=1) at the "high" step of 60 per frame, matching the checkboxes
        // preselected above.
        v = 0; f = 1; av = 60; dv = av; r = 20;
        buffer = createImage(d.width,d.height);
    }

    void drawToBuffer(){
        Graphics g = buffer.getGraphics();
        g.setColor(Color.white);
        // Clipping keeps every fill in this method below y=30, so the top strip of the buffer is
        // never painted.
        g.clipRect(0,30,d.width,d.height-30);
        g.fillRect(0,30,d.width,d.height-30);
        // The angle t*4π/360 gives one coil per 180 of t, which is 18 px along x. Points before
        // t=400 are skipped, so the spring starts near x=40. From t=v onward the coils are drawn
        // at rest, with no shift.
        for(t=v;t<=d.width*10+50;t+=2){
            y = d.height/2 + (int)(40*Math.cos(2*t*3.14159*2/360));
            x = (int)(0.1*t - 10*Math.sin(2*t*3.14159*2/360));
            g.setColor(Color.blue);
            if((t >= 400)) g.fillRect(x,y,2,4);
        }
        // The coils from 400 to v are redrawn shifted by 18*sin((t-v)*4π/5000). xp does not depend
        // on t, so the block lands in the same spot on every pass. If v<400 nothing runs, so at
        // speed 60 the block first appears on the 7th frame, when v=420.
        if(v <= d.width*10+50){
            for(t=400;t<=v;t+=2){
                y = d.height/2 + (int)(40*Math.cos(2*t*3.14159*2/360));
                x = (int)(0.1*t-10*Math.sin(2*t*3.14159*2/360))-(int)(18.0*Math.sin((t-v)*2*3.1415*2/5000));
                xp = -40 - (int)(18.0*Math.sin((400-v)*2*3.1415*2/5000));
                g.setColor(Color.blue);
                g.fillRect(x,y,2,4);
                g.setColor(Color.black);
                g.fillRect(xp,d.height/2-10,70,20);
            }
        }
        // Once v passes the last coil, the first loop draws nothing and every coil from 400 on is
        // shifted.
        if( v > d.width*10+50){
            for(t=400;t<=d.width*10+50;t+=2){
                y = d.height/2 + (int)(40*Math.cos(2*t*3.14159*2/360));
                x = (int)(0.1*t-10*Math.sin(2*t*3.14159*2/360))-(int)(18.0*Math.sin((t-v)*2*3.1415*2/5000));
                xp = -40 - (int)(18.0*Math.sin((400-v)*2*3.1415*2/5000));
                g.setColor(Color.blue);
                g.fillRect(x,y,2,4);
                g.setColor(Color.black);
                g.fillRect(xp,d.height/2-10,70,20);
            }
        }

        g.dispose();
    }

    void move(){
        // f=0 after reset keeps v at 0 until "start" is chosen again.
        dv = f * av;
        v = v + dv;
    }

    public void start(){
        if(th == null){
            th = new Thread(this);
            th.start();
        }
    }

    public boolean action(Event e,Object o){
        if(e.target instanceof Checkbox){
            Checkbox cb = (Checkbox)e.target;
            if("start".equals(cb.getLabel())){
                f = 1;
            }
            else if("reset".equals(cb.getLabel())){
                // Reset also rewinds the phase to 0. A single event carries one label, so at most
                // one branch of each chain runs.
                f = 0; v = 0; av = 60; dv = av;
            }
            if("high".equals(cb.getLabel())){
                av = 60;
            }
            else if("middle".equals(cb.getLabel())){
                av = 30;
            }
            else if("low".equals(cb.getLabel())){
                av = 10;
            }
            else if("stop".equals(cb.getLabel())){
                av = 0;
            }
            return true;
        }
        return true;
    }

    public void run(){
        while(th != null){
            move();
            drawToBuffer();
            repaint();
            try{
                Thread.sleep(20);
            }
            catch(InterruptedException e){}
        }
    }

    public void update(Graphics g){
        paint(g);
    }

    public void paint(Graphics g){
        g.drawImage(buffer,0,0,this);
    }

    /**
     * The interrupt wakes the sleep, and clearing th ends the run loop, which lets a later start
     * create a fresh thread.
     */
    public void stop(){
        if(th != null){
            th.interrupt();
            th = null;
        }
    }
}
