/*
 * Animates a standing wave on a string driven by a tuning fork, with a weight hanging from the far
 * end. A phase v grows each frame in move, and drawToBuffer draws the string as the sum of two
 * sine waves moving in opposite directions, with wavelength l. The fork's prongs also swing with
 * sin(2πv/l). Buttons set l, the phase speed factor b1 and the drawn sizes for each harmonic or
 * string/weight case, and checkboxes show the component waves or change the speed. A background
 * thread repeats move, draw and repaint.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class gen extends Applet implements Runnable {
    Thread th;
    int x, y, y1, n, m1, m2;
    /**
     * v is the wave phase in pixels, av the base phase step per frame and b1 its multiplier.
     */
    double v,dv,av,b1;
    int f,a1,r,r1,r2,r3,t,l,res, on, dt, fl1, fl2, fl3;
    Image buffer;
    Dimension d;

    public void init() {

        setLayout(new BorderLayout());
        // Top row of buttons: harmonics 1f to 4f with the string and weight fixed, then four
        // string/weight combinations at a fixed frequency.
        Container panel = new Panel(); panel.setLayout(new GridLayout(2,5));
        panel.add(new Label("           　　M,ρ 一定の場合⇒"));
        Button btn1 = new Button("基本振動(1f)");
        panel.add(btn1);
        Button btn2 = new Button("２倍振動(2f)");
        panel.add(btn2);
        Button btn3 = new Button("３倍振動(3f)");
        panel.add(btn3);
        Button btn4 = new Button("４倍振動(4f)");
        panel.add(btn4);
        panel.add(new Label("              　　f 一定の場合⇒"));
        Button btn5 = new Button("M,　ρ");
        panel.add(btn5);
        Button btn6 = new Button("M/4,　ρ");
        panel.add(btn6);
        Button btn7 = new Button("M,　4ρ");
        panel.add(btn7);
        Button btn8 = new Button("M/4,　4ρ");
        panel.add(btn8);
        add("North", panel);

        // Bottom row: component-wave visibility, speed, and the Start/Stop/single-step/Reset
        // controls.
        Container panel2 = new Panel(); panel2.setLayout(new GridLayout(1,10));
        panel2.add(new Label("        構成波"));
        CheckboxGroup group_ckb=new CheckboxGroup();
        panel2.add(new Checkbox("表示", group_ckb, false));
        panel2.add(new Checkbox("非表示", group_ckb, true));
        CheckboxGroup group_ckb1=new CheckboxGroup();
        panel2.add(new Label("       speed"));
        panel2.add(new Checkbox("Low", group_ckb1, false));
        panel2.add(new Checkbox("High", group_ckb1, true));
        Button btn10 = new Button("Start");
        panel2.add(btn10);
        Button btn11 = new Button("Stop");
        panel2.add(btn11);
        Button btn12 = new Button("コマ送り");
        panel2.add(btn12);
        Button btn13 = new Button("Reset");
        panel2.add(btn13);
        add("South", panel2);

        // a1 is the wave amplitude in pixels; res multiplies every displacement, so res=0 draws
        // the string and fork flat.
        a1=15; b1=1; res=1;
        d = size();
        fl1=1; fl2=0; fl3=0; v=0;
        f=1; n=1; m1=1; m2=1;
        av=20;dv=0;
        t=10;dt=5;
        on=3;
        r=50; r1=2;
        // The drawn string spans x=0..600, so l=1200 fits half a wavelength, the fundamental.
        l=1200;
        buffer=createImage(d.width, d.height);
    }
    synchronized void drawToBuffer() {
        Graphics g=buffer.getGraphics();
        // Clipping keeps drawing below y=30, so the top 30 pixels of the buffer are left alone.
        g.setColor(Color.white);g.clipRect(0,30,d.width,d.height-30); g.fillRect(0,30, d.width, d.height-30);

        g.setColor(Color.darkGray);g.drawOval(695, 200, 10, 10);
        //音叉
        y=(int)(2*Math.sin(v*3.1415*2/l))*res;
        // The prong offset y is an integer from -2 to 2, so the fork moves in whole-pixel steps in
        // step with the wave.
        g.fillRect(70, 197+y, 30, 6);
        g.fillRect(70, 177-y, 30, 6);
        g.fillRect(67, 180-y, 3, 20+2*y);
        g.fillOval(67, 177-y, 6, 6);
        g.fillOval(67, 197+y, 6, 6);
        g.fillRect(50, 187, 20, 6);
        //おもり
        g.fillOval(705-r/2, 300, r, r);

        //弦
        g.setColor(Color.blue);
        // The string segment from the fork to the weight is drawn r1 wide above a weight disk of
        // diameter r, so both grow with the selected case.
        g.fillRect(705-r1/2, 204, r1, 96);
        g.fillOval(705-r1/2-2, 205-r1-2, 3*r1/2-1, 3*r1/2);
        g.setColor(Color.red);
        // m1 and m2 are used only in these labels.
        g.drawString("音叉の振動数 "+n+"f", 50, 330);
        g.drawString("弦の線密度(単位長さあたりの質量) "+m1+"ρ", 270, 330);
        g.drawString("おもりの質量 M/"+m2, 550, 330);
        //弦の振動
        for(x=0;x<=600;x=x+r1){
            //構成波(左右に移動する正弦波)
            if(fl2==1){
                // Components: cyan moves toward +x and magenta toward -x as v grows.
                y=(int)(a1*Math.sin(((x-v)*3.1415*2/l)))*res+200-r1/2;
                g.setColor(Color.cyan); g.fillOval(x+100, y, r1, r1);
                y=(int)(a1*Math.sin(((x+v)*3.1415*2/l)))*res+200-r1/2;
                g.setColor(Color.magenta); g.fillOval(x+100, y, r1, r1);
            }
            //ふたつの波の重ね合わせ
            y=(int)(a1*Math.sin(((x-v)*3.1415*2/l)))*res+(int)(a1*Math.sin(((x+v)*3.1415*2/l)))*res+200-r1/2;
            // Each term is truncated to an int before the two are added. The sum
            // 2·a1·sin(2πx/l)·cos(2πv/l) has nodes fixed where sin(2πx/l)=0, which gives the
            // standing wave.
            g.setColor(Color.blue); g.fillRect(x+100, y, r1, r1);
        }
        g.dispose();
    }
    synchronized void move() {
        // fl1=0 makes the phase step 0, which freezes the wave. t is advanced but nothing shown
        // reads it.
        dv=fl1*av*b1;
        v=v+dv;
        t=t+dt;
    }
    public void start() {
        if(th == null) { th = new Thread(this); th.start(); }
    }
    /**
     * Checkbox and button events are told apart by their labels; every event returns true.
     */
    public synchronized boolean action(Event evt, Object z) {
        //チェックボックスによる表示の切り替え
        if(evt.target instanceof Checkbox) {
            Checkbox z1 = (Checkbox)evt.target;
            if ("表示".equals(z1.getLabel())) {
                fl2=1;
            }
            else if ("非表示".equals(z1.getLabel())) {
                fl2=0;
            }
            if ("Low".equals(z1.getLabel())) {
                av=10;
            }
            else if ("High".equals(z1.getLabel())) {
                av=20;
            }
        }
        //振動状態・振動の切り替え
        if(evt.target instanceof Button) {
            Button z1 = (Button)evt.target;
            if ("Start".equals(z1.getLabel())) {
                // Start resumes phase advance and restores the displacement scale that Reset
                // zeroed.
                fl1=1; res=1;
            }
            else if ("Stop".equals(z1.getLabel())) {
                 fl1=0; dv=0; res=1;
            }
            else if ("コマ送り".equals(z1.getLabel())) {
                 fl1=0;
                 // Single step: pauses the animation and moves the phase by a fixed 6 pixels.
                 v=v+6; res=1;
            }
            else if ("Reset".equals(z1.getLabel())) {
                 // At v=0 the two components coincide and do not cancel, so setting res=0 is what
                 // draws the string flat.
                 fl1=0; v=0; dv=0; x=0; res=0;
            }
            // One fork cycle takes l/(av·b1) frames. At the High speed (av=20), 1f gives
            // 1200/20=60 frames and 2f gives 600/20=30, which doubles the frequency; 3f and 4f fit
            // 3 and 4 loops in 600 pixels.
            if ("基本振動(1f)".equals(z1.getLabel())) {
                l=1200; b1=1; r1=2; r=50;
                fl1=1; n=1; res=1;
                m1=1; m2=1;
            }
            else if ("２倍振動(2f)".equals(z1.getLabel())) {
                l=600; b1=1; r1=2; r=50;
                fl1=1; n=2; res=1;
                m1=1; m2=1;
            }
            else if ("３倍振動(3f)".equals(z1.getLabel())) {
                l=400; b1=1; r1=2; r=50;
                fl1=1; n=3; res=1;
                m1=1; m2=1;
            }
            else if ("４倍振動(4f)".equals(z1.getLabel())) {
                l=300; b1=1; r1=2; r=50;
                fl1=1; n=4; res=1;
                m1=1; m2=1;
            }
            // These cases scale b1 in step with l, so the fork frequency stays the same:
            // 600/(20·0.5)=60 and 300/(20·0.25)=60 frames, the same as 1200/20.
            if ("M,　ρ".equals(z1.getLabel())) {
                l=1200; r=50; r1=2;
                b1=1;
                fl1=1; m1=1; m2=1;
                n=1; res=1;
            }
            else if ("M/4,　ρ".equals(z1.getLabel())) {
                l=600; r=30; r1=2;
                b1=0.5;
                fl1=1; m1=1; m2=4;
                n=1; res=1;
            }
            else if ("M,　4ρ".equals(z1.getLabel())) {
                l=600; r=50; r1=4;
                b1=0.5;
                fl1=1; m1=4; m2=1;
                n=1; res=1;
            }
            else if ("M/4,　4ρ".equals(z1.getLabel())) {
                l=300; r=30; r1=4;
                b1=0.25;
                fl1=1; m1=4; m2=4;
                n=1; res=1;
            }
            return true;
        }
        return true;
    }
    public void run(){
        while(th != null) {move(); drawToBuffer(); repaint();
            // Pauses about 30 ms between frames.
            try {Thread.sleep(30);}
            catch(InterruptedException ex){}
        }
    }
    /**
     * Skips the default clear, because paint redraws the whole buffer anyway.
     */
    public void update(Graphics g) {
        paint(g);
    }
    public void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, this);
    }
    /**
     * Clearing th ends the run loop, and the interrupt cuts short its sleep.
     */
    public void stop() {
        if(th != null) {th.interrupt(); th=null; }
    }
}
