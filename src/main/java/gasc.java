/*
 * Simulates balls bouncing inside a circular room, drawn as an animation. init places the balls at
 * random points in the circle with random velocities and adds a column of buttons. A background
 * thread repeats a cycle: move advances every ball, reflects any that cross the wall, then applies
 * pairwise elastic collisions. drawToBuffer then renders the room and balls into an off-screen
 * image, and paint copies that image to the screen. move, drawToBuffer and action are synchronized
 * on the applet, so button presses and the animation never touch the shared arrays at the same
 * time.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class gasc extends Applet implements Runnable {
    Thread th;
    int n=100;              //現在の総分子数
    int nn=100;            //分子の最大数
    int k=1;
    int me;
    int mme;
    int ct1;
    /**
     * x and y hold the top-left corner of each ball's bounding square, so a ball's centre is (x+r,
     * y+r); the wall and collision tests all add r for this reason.
     */
    double x[]=new double[nn];
    double y[]=new double[nn];
    double dx[]=new double[nn];
    double dy[]=new double[nn];
    double r[]=new double[nn];
    double m[]=new double[nn];
    double rand, ang;
    /**
     * Pair flags for the current step: fl[i][j]==1 means ball i may still collide with ball j;
     * move resets all of them to 1 each step.
     */
    int fl[][]=new int[nn][nn];
    int i,j,me1,me2, e1, e2, flag1, flag2, flag3, col, pe1, pe2, spe1, sspe1, ee1, ee2, bgx, bgy, rgy, bbgy, rrgy, bp1, bbp1, rp1, rrp1;
    int pv, sr, ox, oy;
    int red, green, blue;
    Image buffer;
    Dimension d;
    Graphics g;

    double gv;
    public void init() {
        flag1=1; flag2=1; flag3=0; me=0; bgx=0; bgy=0; rgy=0; bbgy=0; rrgy=0; col=1;
        // The room is a circle of radius sr centred at (ox,oy)=(height/2,height/2); for a
        // 460-pixel-tall applet, sr=200 and the centre is (230,230).
        d = size();
        bbp1=0; bp1=0; rp1=0; rrp1=0;

        //ball and room Initialize
        gv=0; pv=6; sr=(d.height-60)/2; ox=d.height/2; oy=d.height/2;

        // Off-screen image that drawToBuffer renders into and paint copies to the screen.
        buffer=createImage(d.width, d.height);
        for(i=0;i<n;i++){
            //balls' radius
            r[i]=8;

            //balls' mass
            m[i]=1;
        }
        //initial location and velocity
        for(i=0;i<n;i++){
            // The corner point lies at a random distance below sr-2r from the room centre, at a
            // random angle in about 0..2π.
            rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
            x[i]=ox+rand*Math.cos(ang); y[i]=oy+rand*Math.sin(ang);
            // Each velocity component is uniform in 0..pv (6 pixels per step) with a random sign.
            dx[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dx[i]=-dx[i];}
            dy[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dy[i]=-dy[i];}
        }

        me1=0; me2=0;

        // The button labels are matched as strings in action, so renaming a button means changing
        // the matching test there too.
        setLayout(new BorderLayout());
        Container panel = new Panel(); panel.setLayout(new GridLayout(7,1));
        Button btn1 = new Button("N=100");
        panel.add(btn1);
        Button btn2 = new Button("N=5");
        panel.add(btn2);
        Button btn3 = new Button("N=1");
        panel.add(btn3);
        Button btnl = new Button("Large");
        panel.add(btnl);
        Button btns = new Button("Small");
        panel.add(btns);
        Button btnc = new Button("Collision");
        panel.add(btnc);
        Button btnc2 = new Button("nonColli.");
        panel.add(btnc2);

        add("East", panel);
    }
    /**
     * Draws the room as a filled white disk with a black outline and each ball as a blue circle of
     * diameter 2r, on the same monitor as move so no half-updated step is drawn.
     */
    synchronized void drawToBuffer() {
        Graphics gg=buffer.getGraphics();
        gg.setColor(new Color(172, 198, 185)); gg.fillRect(0, 0, d.width-1, d.height);
        gg.setColor(Color.white);
        gg.fillOval(ox-sr, oy-sr, 2*sr, 2*sr);
        gg.setColor(Color.blue);
        for(i=0;i<n;i++){
            gg.fillOval((int)x[i], (int)y[i], (int)(2*r[i]), (int)(2*r[i]));
        }
        gg.setColor(Color.black); gg.drawOval(ox-sr, oy-sr, 2*sr, 2*sr);
        gg.dispose();
    }
    /**
     * Runs one time step: move, wall reflection, then one pass of pairwise collisions. sdx/sdy
     * keep each ball's velocity from before the wall step, and the collision pass uses those.
     */
    synchronized void move() {
        double a1, a2, a3, a4, b1, b2, b3;
        double c1, c2, c3, c4;
        double dd, d3, d4;
        double[] posx = new double[nn];  double[] posy = new double[nn];
        double[] sdx = new double[nn];  double[] sdy = new double[nn];
        double[] dddx = new double[nn];  double[] dddy = new double[nn];
        me++; mme++;
        //一体粒子の運動に係わる記述(重力あり)
        for(i=0;i<n;i++){
            // Keep the pre-step position; the wall test compares against it and restores it on a
            // bounce.
            posx[i]=x[i]; posy[i]=y[i];
            // gv is set to 0 in init, so gravity adds nothing unless gv changes.
            dy[i]=dy[i]+flag1*gv;
            sdx[i]=dx[i];sdy[i]=dy[i];
            x[i]=x[i]+flag1*dx[i]; y[i]=y[i]+flag1*dy[i];
            // a1,a2 is the ball centre's offset from the room centre after the move, and a3,a4 is
            // the offset before it. b1 and b3 are their squared lengths and b2 is the squared
            // speed.
            a1=x[i]+r[i]-ox; a2=y[i]+r[i]-oy;
            a3=posx[i]+r[i]-ox; a4=posy[i]+r[i]-oy;
            b1 = a1*a1+a2*a2;
            b2 = dx[i]*dx[i]+dy[i]*dy[i];
            b3 = a3*a3+a4*a4;
            d3 = Math.sqrt(b1)-sr;
            d4 = Math.sqrt(b3)-sr;
            dddx[i] = posx[i] + (d3/(d3+d4))*dx[i];
            dddy[i] = posy[i] + (d3/(d3+d4))*dy[i];
            dd = dddx[i]*dddx[i]+dddy[i]*dddy[i];
            //壁と粒子との衝突に係わる記述
            if(b1>(sr-r[i])*(sr-r[i])){
                x[i]=dddx[i]; y[i]=dddy[i];
                // Mirrors the pre-step velocity across the wall tangent at the previous angle, so
                // the radial part flips and the tangential part and the speed stay. For example, a
                // ball right of the centre (a4=0) moving at (3,0) gives coefficients 1 and 0 and
                // comes out at (-3,0).
                dx[i]=-((2*a3*a3/b3-1)*(2*sdx[i]*sdx[i]/b2-1)+4*a3*a4*sdx[i]*sdy[i]/(b3*b2))*sdx[i]+(2*a3*a4/b3*(2*sdx[i]*sdx[i]/b2-1)-2*sdx[i]*sdy[i]/b2*(2*a3*a3/b3-1))*sdy[i];
                dy[i]=-((2*a3*a3/b3-1)*(2*sdx[i]*sdx[i]/b2-1)+4*a3*a4*sdx[i]*sdy[i]/(b3*b2))*sdy[i]-(2*a3*a4/b3*(2*sdx[i]*sdx[i]/b2-1)-2*sdx[i]*sdy[i]/b2*(2*a3*a3/b3-1))*sdx[i];
                // The ball returns to its inside position, so it never rests beyond the wall and
                // next step moves it with the reflected velocity.
                x[i]=posx[i]; y[i]=posy[i];
            }
        }

       //状態変化に係わる記述
        for(i=0;i<n;i++){
            for(j=0;j<n;j++){
                // Reopen every pair before the collision pass.
                fl[i][j]=1;
            }
        }

        //粒子間の衝突に係わる記述
        for(i=0; i<n; i++){
            for(j=0; j<n; j++){
                // a1,a3 is the current offset from ball i's centre to ball j's centre, and a2,a4
                // is the same offset one step earlier.
                a1=x[j]-x[i]+r[j]-r[i]; a2=posx[j]-posx[i]+r[j]-r[i];
                a3=y[j]-y[i]+r[j]-r[i]; a4=posy[j]-posy[i]+r[j]-r[i];
                b1 = a1*a1+a3*a3;
                // A hit needs the centres to be distinct and within r[i]+r[j], a different ball, a
                // gap that shrank since the last step (so separating balls are not bounced back),
                // and a pair not yet closed this step.
                if(b1!=0 && b1<=(r[i]+r[j])*(r[i]+r[j]) && j!=i && b1<a2*a2+a4*a4 && fl[i][j]==1){
                    //一般に〔重心．反発〕の記述
                    c1=(m[i]-m[j])/(m[i]+m[j]); c2=2*m[j]/(m[i]+m[j]);
                    // c3 is i's velocity component across the line of centres, times the centre
                    // distance; this component is kept unchanged.
                    c3=a1*sdy[i]-a3*sdx[i];
                    // c4 is i's new component along the line of centres, from the 1-D elastic
                    // formula with masses m, again scaled by the distance. With equal masses c1=0
                    // and c2=1, so i takes j's component.
                    c4=c1*(a1*sdx[i]+a3*sdy[i])+c2*(a1*sdx[j]+a3*sdy[j]);
                    // Rebuilds i's velocity from the two components. For example, i at (2,0) and j
                    // at (-1,0) with offset (16,0): b1=256, c3=0, c4=-16, so i becomes (-1,0).
                    b2 = (a1*c4-a3*c3)/b1; b3 = (a3*c4+a1*c3)/b1;
                    // Only ball i is updated here; j gets its new velocity when the outer loop
                    // reaches j, because fl[j][i] is left at 1.
                    if (col==1){
                        dx[i] = b2;
                        dy[i] = b3;
                    }

                    // After the loop, every pair involving i or j is closed except j→i, so each
                    // ball takes part in at most one collision per step and j can still answer i.
                    for(int i2=0;i2<n;i2++){
                       fl[i][i2]=0;fl[i2][i]=0;fl[i2][j]=0;fl[j][i]=1;
                    }
                    // Ends the inner loop, so i is matched with at most one partner.
                    j=n;
                }
            }
        }
    }
    public void start() {
        // Starts the animation thread only if none is running, so repeated start calls create just
        // one.
        if(th == null) { th = new Thread(this); th.start(); }
    }
    /**
     * Handles the button clicks by label. The N buttons set the ball count and re-seed the first n
     * balls with fresh positions and velocities, and leave the radii at their current value.
     */
    public synchronized boolean action(Event evt, Object z) {
        if(evt.target instanceof Button) {
            if("N=100".equals(z)) {
                flag1=1; flag2=2; bgx=0; bgy=0; rgy=0; flag3=0; me1=0; k=1; bbgy=0; rrgy=0; ct1=0; bbp1=0; bp1=0; rp1=0; rrp1=0; me2=0; me=0; mme=0; pe1=0; pe2=0; ee1=0; ee2=0;
                n=100;
                for(i=0;i<n;i++){
                    rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
                    x[i]=ox+rand*Math.cos(ang); y[i]=oy+rand*Math.sin(ang);
                    dx[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dx[i]=-dx[i];}
                    dy[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dy[i]=-dy[i];}
                }
            }
            if("N=5".equals(z)) {
                flag1=1; flag2=2; bgx=0; bgy=0; rgy=0; flag3=0; me1=0; k=1; bbgy=0; rrgy=0; ct1=0; bbp1=0; bp1=0; rp1=0; rrp1=0; me2=0; me=0; mme=0; pe1=0; pe2=0; ee1=0; ee2=0;
                n=5;
                for(i=0;i<n;i++){
                    rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
                    x[i]=ox+rand*Math.cos(ang); y[i]=oy+rand*Math.sin(ang);
                    dx[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dx[i]=-dx[i];}
                    dy[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dy[i]=-dy[i];}
                }
            }
            if("N=1".equals(z)) {
                flag1=1; flag2=1; bgx=0; bgy=0; rgy=0; flag3=0; me1=0; k=50; bbgy=0; rrgy=0; ct1=0; bbp1=0; bp1=0; rp1=0; rrp1=0; me2=0; me=0; mme=0; pe1=0; pe2=0; ee1=0; ee2=0;
                n=1;
                for(i=0;i<n;i++){
                    rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
                    x[i]=ox+rand*Math.cos(ang); y[i]=oy+rand*Math.sin(ang);
                    dx[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dx[i]=-dx[i];}
                    dy[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dy[i]=-dy[i];}
                }
            }
            // Sets every radius, including the unused slots, to 8 and re-seeds the balls, so the
            // larger balls start spread out.
            if ("Large".equals(z)) {
                for(i=0;i<nn;i++){
                    r[i]=8;
                }
                for(i=0;i<n;i++){
                    rand=Math.random()*(sr-2*r[i]); ang=Math.random()*6.283;
                    x[i]=ox+rand*Math.cos(ang); y[i]=oy+rand*Math.sin(ang);
                    dx[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dx[i]=-dx[i];}
                    dy[i]=Math.random()*pv; if((int)(Math.random()*2)==0){dy[i]=-dy[i];}
                }
            }
            // Only shrinks the radii; the balls keep their positions and velocities.
            if ("Small".equals(z)) {
                for(i=0;i<nn;i++){
                    r[i]=4;
                }
            }
            // col only switches whether a collision changes velocities; the detection and the pair
            // flags still run when it is 0.
            if ("Collision".equals(z)) {
                col=1;
            }
            if ("nonColli.".equals(z)) {
                col=0;
            }
            // Returns true for every event, so all events count as handled.
            return true;
        }
        return true;
    }
    public void run(){
        // stop sets th to null, and that is what ends this loop.
        while(th != null) {
            move();
            drawToBuffer();
            repaint();
            // Pauses about 20 ms per frame, which limits the animation to roughly 50 steps per
            // second.
            try {Thread.sleep(20);}
            catch(InterruptedException ex){}
        }
    }
    /**
     * Calls paint directly and skips the default clear, because the buffer already covers the
     * whole area.
     */
    public void update(Graphics g) {
        paint(g);
    }
    public void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, this);
    }
    @Override
    public void stop() {
        // Interrupts any sleep and clears th so that run exits and a later start can make a new
        // thread.
        if(th != null) {th.interrupt(); th=null; }
    }
}
