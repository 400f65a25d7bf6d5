/*
 * Shows a horizontal spring of blue dots fixed to an orange wall, with a blue block on its free
 * end that swings between the "-x" and "x" marks. A thread repeats move, drawToBuffer and repaint
 * every 20 ms, and move advances the phase v by f*av. The buttons set the mass factor m and
 * stiffness factor k, which both scale v inside the cosine, so they set how fast it oscillates,
 * and also choose the period formula printed at the top. action, move and drawToBuffer synchronize
 * on the applet, so a button press never changes fields halfway through a frame.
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

public class banehuri extends Applet implements Runnable{

    Thread th;
    int x,y,t,xbox,xini,v,dv,av,f,r,k1,m1;
    double k,m;
    Image buffer;
    Dimension d;

    public void init(){
        setLayout(new BorderLayout());
        Panel p = new Panel();
        p.setLayout(new GridLayout(1,6));
        p.add(new Button("m"));
        p.add(new Button("4m"));
        p.add(new Button("k"));
        p.add(new Button("4k"));
        p.add(new Button("Start"));
        p.add(new Button("Reset"));
        add("South",p);

        // hd is the coil angle at the last point, t=3950. xini sits 79 px left of the rest
        // position, which equals the spring's full swing 0.02*3950.
        double hd = 2*3950*3.14159*2/360;//彈簧末端的相位
        xini = 20+(int)(158-4*Math.sin(hd));
        xini = xini-79;//圖最左位置
        d = size();
        // av=0 keeps the block still until Start is pressed.
        v = 0; f = 1; av = 0; dv = av; r = 20;
        k1 = 0; m1 = 0; k = 1.0; m = 1.0;
        buffer = createImage(d.width,d.height);
    }

    synchronized void drawToBuffer(){
        Graphics g = buffer.getGraphics();
        g.setColor(Color.white);
        g.clipRect(0,0,d.width,d.height);
        g.fillRect(0,0,d.width,d.height);

        double hd = 2*3950*3.14159*2/360;//彈簧末端的相位
        g.setColor(Color.black);
        g.drawString("-x。",xini,65);
        g.drawString("0", 20+(int)(158-4*Math.sin(hd)),65);
        g.drawString("x",280,65);
        if(k1==0&&m1==0){g.drawString("T=2π√(m/k)",50,10);}
        if(k1==0&&m1==1){g.drawString("T=2π√(4m/k)",50,10);}
        if(k1==1&&m1==0){g.drawString("T=2π√(m/4k)",50,10);}
        if(k1==1&&m1==1){g.drawString("T=2π√(4m/4k)",50,10);}

        // The stretch term 0.02*t*cos(...) grows along the coil: it is zero at the wall and 79 px
        // at the end. So the far coils move most.
        for(t=0;t<=3950;t+=2){//圖的長度
            y = 35 + (int)(12*Math.cos(2*t*3.14159*2/360));
            // A full cycle takes k*m*v = 2500. With k=m=1 and av=30 that is about 83 frames. With
            // m=0.5 it takes twice as many, and with k=2 half as many, matching the √4 in the
            // printed formulas.
            x = 20 + (int)(0.04*t-4*Math.sin(2*t*3.14159*2/360))-(int)(0.02*t*Math.cos(k*m*v*2*3.1415*2/5000));
            g.setColor(Color.blue);
            g.fillRect(x,y,1,1);
        }
        g.setColor(Color.orange);
        g.fillRect(0,0,15,54);
        g.setColor(Color.orange);
        g.fillRect(0,50,320,4);
        g.setColor(Color.blue);
        g.drawLine(15,35,18,35);
        // This uses t as the loop left it, 3952, so the amplitude is about 79 px and the block
        // follows the spring's end.
        xbox = 20 + (int)(158-4*Math.sin(hd))-(int)(0.01*2*t*Math.cos(k*m*v*2*3.1415*2/5000));//移至震動中心
        g.fillRect(xbox,23,25,25);
        g.dispose();
    }

    synchronized void move(){
        dv = f * av;
        v = v + dv;
    }

    public void start(){
        if(th == null){
            th = new Thread(this);
            th.start();
        }
    }

    public synchronized boolean action(Event e,Object o){
        if(e.target instanceof Button){
            if("m".equals(o)){
                // Each mass or stiffness button also halts and rewinds the phase. With v=0 the
                // cosine is 1, so the block rests at the "-x" mark.
                m = 1.0; t = 0; v = 0; dv =0; x = xini; av = 0;
                m1 = 0;
                return true;
            }
            else if("4m".equals(o)){
                m = 0.5; t = 0; v = 0; dv =0; x = xini; av = 0;
                m1 = 1;
                return true;
            }
            else if("k".equals(o)){
                k = 1.0; t = 0; v = 0; dv =0; x = xini; av = 0;
                k1 = 0;
                return true;
            }
            else if("4k".equals(o)){
                k = 2.0; t = 0; v = 0; dv =0; x = xini; av = 0;
                k1 = 1;
                return true;
            }
            else if("Start".equals(o)){
                // Start keeps the chosen k and m and swings from the "-x" end.
                av = 30; t = 0; dv =0; v = 0;
                return true;
            }
            else if("Reset".equals(o)){
                av = 0; t = 0; v = 0; dv =0; v = 0; m = 1.0; k = 1.0;
                m1 = 0; k1 = 0;
                return true;
            }
            return true;
        }
        // Events that are not buttons are passed to the default handler.
        return super.handleEvent(e);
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
     * The interrupt wakes the sleep, and the null th ends the loop.
     */
    public void stop(){
        if(th != null){
            th.interrupt();
            th = null;
        }
    }
}
