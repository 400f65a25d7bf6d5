/*
 * Illustrates Boyle's law. On the left it plots the curve P = 10000/V in pixels, and on the right
 * it draws a cylinder whose gas length sx stands for the volume. Red lines mark the current (V, P)
 * point on the curve. A thread repeats move, drawToBuffer and repaint every 70 ms, and move shifts
 * sx by q*av. The buttons set q to -1, 0 or 1, or nudge sx by 2 px, and both paths keep sx within
 * 55..245.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class boyle extends Applet implements Runnable,ActionListener{

    ActionListener listener;
    Thread th;
    /**
     * sx is the gas length in pixels and also the V coordinate of the marked point. q is the
     * direction of travel, and av the pixels moved per frame.
     */
    int ip,ck,v,u,vo,dv,av,f1,f2,q,l,ll,h,n,r,sr,pr,x,y,sx,sy,m,k,a,b,a1,b1,wx,wy,px,py,qx,qy;
    double lx,dx;
    Color cl1 = Color.blue, cl2 = Color.black, cl3 = Color.red, cl4 = Color.yellow;
    Color cl5 = Color.lightGray;
    Image buffer;
    Dimension d;

    public void init(){
        setLayout(new BorderLayout());
        Panel p = new Panel();
        p.setLayout(new GridLayout(1,5));
        Button btn1 =new Button("Compression");
        btn1.addActionListener(this);
        p.add(btn1);
        Button btn2 =new Button("Expansion");
        btn2.addActionListener(this);
        p.add(btn2);
        Button btn3 =new Button("Stop");
        btn3.addActionListener(this);
        p.add(btn3);
        Button btn4 =new Button("C.stepBystep");
        btn4.addActionListener(this);
        p.add(btn4);
        Button btn5 =new Button("E.stepBystep");
        btn5.addActionListener(this);
        p.add(btn5);
        // Starts at rest (q=0) with the piston 200 px from the closed end.
        sx = 200; q = 0; av = 1; dv = 0;
        add("South",p);
        d = getSize();
        buffer = createImage(d.width,d.height);
    }

    void drawToBuffer(){
        Graphics g = buffer.getGraphics();
        g.setColor(Color.white);
        g.clipRect(0,0,d.width,d.height);
        g.fillRect(0,0,d.width,d.height);
        g.setColor(cl2);
        g.drawLine(40,20,40,220);//y
        g.drawLine(40,220,290,220);//x
        g.setColor(cl5);
        for(int i=20;i<250;i+=20){g.drawLine(40+i,20,40+i,220);}
        for(int i=25;i<230;i+=25){g.drawLine(40,220-i,290,220-i);}
        g.setColor(cl2);
        // The curve runs from V=50, where P hits the top at y=20, to 249. At V=100 it is 100 px
        // high, which the axis labels as 2, and at V=200 it is 50 px, labelled 1.
        for(int i=50;i<250;i++){g.drawLine(40+i,220-10000/i,40+i+1,220-10000/(i+1));}
        g.setColor(cl4);
        g.fillRect(340,20,300,50);
        g.fillRect(340,70,50,100);
        g.fillRect(340,170,300,50);
        g.setColor(Color.black);
        // The piston plate and its rod are drawn first. The yellow gas fill is then painted from
        // the closed end up to the plate.
        g.fillRect(390+sx,70,6,100);
        g.fillRect(390+sx+6,117,100,6);
        g.setColor(cl4);
        g.fillRect(390,70,sx,100);
        g.setColor(cl2);
        g.drawLine(390,70,680,70);
        g.drawLine(390,170,680,170);
        g.drawLine(390,70,390,170);
        g.drawString("300K",480,45);
        g.drawString("300K",400,120);
        g.drawString("0.1",134,235);
        g.drawString("0.2",234,235);
        g.drawString("0",40,235);
        g.drawString("1",30,175);
        g.drawString("2",30,125);
        g.drawString("3",30,75);
        g.drawString("P",30,30);
        g.drawString("V",280,235);
        g.setColor(cl3);
        // Since sx is never below 55, 10000/sx is at most 181, so the marker stays inside the
        // graph and never divides by zero.
        g.drawLine(40+sx,220-10000/sx,40+sx,220);
        g.drawLine(40,220-10000/sx,40+sx,220-10000/sx);

        g.dispose();
    }

    void move(){
        dv = q * av;
        sx = sx + dv;
        // Reaching either end also sets q to 0, so the piston stops until another button is
        // pressed.
        if(sx< 55){q = 0; sx = 55;}
        if(sx>245){q = 0; sx = 245;}
    }

    public void start(){
        if(th == null){
            th = new Thread(this);
            th.start();
        }
    }

    public void actionPerformed(ActionEvent e){
        String s = e.getActionCommand();
        if("Compression".equals(s)){
            q = -1;
        }
        if("Expansion".equals(s)){
            q = 1;
        }
        if("Stop".equals(s)){
            q = 0;
        }
        if("C.stepBystep".equals(s)){
            // A step cancels automatic motion and undoes itself if it would leave the 55..245
            // range.
            q = 0; sx=sx-2; if(sx<55){sx=sx+2;}
        }
        if("E.stepBystep".equals(s)){
            q = 0; sx=sx+2; if(sx>245){sx=sx-2;}
        }

    }


    public void run(){
        while(th != null){
            move();
            drawToBuffer();
            repaint();
            try{
                // At av=1 a full sweep of 190 px takes at least 190 frames, about 13 s.
                Thread.sleep(70);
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
     * The interrupt wakes the sleep, and clearing th ends the run loop.
     */
    public void stop(){
        if(th != null){
            th.interrupt();
            th = null;
        }
    }
}
