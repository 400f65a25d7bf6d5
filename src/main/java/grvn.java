import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/*
Description: A Java applet simulating elastic collisions between moving spheres.
*/


public class grvn extends Applet implements Runnable {

    Thread    thread;
    int       ballCount = 7;
    int       groupSize = 3;
    double    x[] = new double[ballCount];
    double    y[] = new double[ballCount];
    double    dx[] = new double[ballCount];
    double    dy[] = new double[ballCount];
    double    radius[] = new double[ballCount];
    double    mass[] = new double[ballCount];
    /**
     * collisionFlags[i][j] = 1 means ball i may still collide with ball j this frame.
     */
    int       collisionFlags[][] = new int[ballCount][ballCount];
    int       contacted[] = new int[ballCount];
    int       i,j,gravity;
    Image     buffer;
    Dimension appletSize;


    /*********************************************************
    * 	init()
    *
    * 	Applet initialization.
    *	Create drawing buffer, compute initial positions and
    *	velocities of shapes.
    **********************************************************/

    public void init()  {

        // Get dimensions of drawing space

        appletSize = size();
        gravity = (int)(Math.random()*2); // Randomly enable (1) or disable (0) downward gravity

        // Allocate drawing buffer

        buffer = createImage(appletSize.width,appletSize.height);

        // Set shape radii and mass here...

        for(i=0;i<groupSize;++i)
        {
            // Both groups get the same radius and mass, so in move every pair has m1 = 0 and m2 =
            // 1. Colliding balls therefore swap their velocity along the line of centres.
            radius[i] = 20;
            mass[i] = 6;
        }
        for(i=groupSize;i<ballCount;++i)
        {
            radius[i] = 20;
            mass[i] = 6;
        }

        // Compute initial positions and velocities of shapes

        for(i=0;i<ballCount;++i) {
            // Subtracting the diameter keeps each ball, drawn from its top-left corner, inside the
            // box. Each velocity component is under 8 px per frame and has a random sign.
            x[i] = Math.random()*(appletSize.width - 2*radius[i]);
            y[i] = Math.random()*(appletSize.height - 2*radius[i]);
            dx[i] = Math.random()*8;
            if((int)(Math.random()*2) == 0) dx[i] = -dx[i];
            dy[i] = Math.random()*8;
            if((int)(Math.random()*2) == 0) dy[i] = -dy[i];
        }
    }


    /********************************************************
    * 	drawToBuffer()
    *
    * 	Draw shape images to buffer.
    *********************************************************/

    void drawToBuffer() {

        Graphics bufferGraphics = buffer.getGraphics();
        // Clear buffer

        bufferGraphics.setColor(Color.white);
        bufferGraphics.clipRect(0,0,appletSize.width,appletSize.height);
        bufferGraphics.fillRect(0,0,appletSize.width,appletSize.height);

        // Draw box

        bufferGraphics.setColor(Color.black);
        bufferGraphics.drawRect(0,0,appletSize.width-1,appletSize.height-1);

        // Draw shapes

        for(i=0;i<ballCount;++i) {
            if (i == 0)
                bufferGraphics.setColor(Color.blue);
            else if (i == 1)
                bufferGraphics.setColor(Color.gray);
            else if (i == 2)
                bufferGraphics.setColor(Color.green);
            else if (i == 3)
                bufferGraphics.setColor(Color.yellow);
            else if (i == 4)
                bufferGraphics.setColor(Color.cyan);
            else if (i == 5)
                bufferGraphics.setColor(Color.red);
            else if (i == 6)
                bufferGraphics.setColor(Color.magenta);

            bufferGraphics.fillOval((int)(x[i]),(int)(y[i]),(int)(2*radius[i]),(int)(2*radius[i]));
        }
        bufferGraphics.dispose();
    }


    /********************************************************
    * 	move()
    *
    * 	Compute positions and velocities of shapes.
    *********************************************************/

    void move() {

        // Snapshots taken before any collision. The collision test compares old and new distances,
        // and both balls of a pair compute their new velocity from pdx and pdy, so the first
        // update does not feed into the second.
        double   px[] = new double[ballCount];
        double   py[] = new double[ballCount];
        double   pdx[] = new double[ballCount];
        double   pdy[] = new double[ballCount];

        // Update positions and velocities of shapes, bounce off walls

        for(i=0;i<ballCount;++i) {
            contacted[i] = 0;
            px[i] = x[i];  // store "previous" position
            py[i] = y[i];
            // With gravity 1 the vertical speed grows by 0.4 px per frame; the snapshot pdy is
            // taken after this.
            dy[i] += .4*gravity; // Gravity
            pdx[i] = dx[i];
            pdy[i] = dy[i];
            x[i] += dx[i];
            y[i] += dy[i];

            // Horizontal bounces clamp x to the wall, while the vertical ones below step back
            // instead.
            if(x[i] < 0) {
                x[i] = 0;
                dx[i] = -dx[i];
            }

            if(x[i] >= appletSize.width - 2*radius[i]) {
                x[i] = appletSize.width - 2*radius[i];
                dx[i] = -dx[i];
            }

            if(y[i] <= 0) { // Undo the step and reverse vertical velocity
                y[i] = y[i] - dy[i];
                dy[i] = -dy[i];
                // pdy takes the reversed speed so that a collision in the same frame starts from
                // the bounced velocity.
                pdy[i] = dy[i];
            }

            if(y[i] > appletSize.height - 2*radius[i]) { // Undo the step and reverse vertical velocity
                y[i] = y[i] - dy[i];
                dy[i] = -dy[i];
                pdy[i] = dy[i];
            }
        }

        // Check for inter-shape collisions

        for(i=0;i<ballCount;++i) { // Reset all collision flags
            for(j=0;j<ballCount;j++)
                collisionFlags[i][j] = 1;
        }

        for(i=0;i<ballCount;++i) { // outer loop for master ball
            for(j = 0;j<ballCount;++j) { // inner loop for collision ball

                // x + radius is the ball centre, so rx and ry are centre offsets from ball i to
                // ball j.
                double     rx = (x[j] - x[i] + radius[j] - radius[i]); //x distance between balls
                double     rdx = (px[j] - px[i] + radius[j] - radius[i]); //old x distance between balls
                double     ry = (y[j] - y[i] + radius[j] - radius[i]);//y distance between balls
                double     rdy = (py[j] - py[i] + radius[j] - radius[i]);//old y distance between balls

                // For two radius-20 balls, overlap means r2 ≤ 40² = 1600.
                double   r2 = rx*rx + ry*ry; // squared distance between balls

                // Collide only when overlapping, approaching and not yet handled

                if(r2 != 0 && r2 <= (radius[i] + radius[j])*(radius[i] + radius[j]) && j!=i && r2 < (rdx*rdx + rdy*rdy) && collisionFlags[i][j]==1) {
                    double m1 = (mass[i] - mass[j])/(mass[i]+mass[j]);//( m(r1) - m(r2) ) / ( M )
                    double m2 = 2*mass[j]/(mass[i]+mass[j]); //( 2 * m(r2) ) / ( M )
                    // crossProduct and dotProduct are both scaled by |r|, which is why the results
                    // below divide by r2 = |r|².
                    double crossProduct = rx*pdy[i] - ry*pdx[i]; // velocity component perpendicular to the line of centers
                    double dotProduct = m1*(rx*pdx[i]+ry*pdy[i]) + m2*(rx*pdx[j]+ry*pdy[j]); // new velocity component along the line of centers

                    // Only ball i's velocity changes here. collisionFlags[j][i] leaves j's own
                    // turn open to this pair.
                    dx[i] = (rx*dotProduct - ry*crossProduct)/r2;
                    dy[i] = (ry*dotProduct + rx*crossProduct)/r2;

                    // After this loop, i collides with nothing more this frame and no ball may
                    // collide with i or j. The exception is j with i, so the pair's exchange can
                    // complete.
                    for(int other=0;other<ballCount;other++) {
                        collisionFlags[i][other] = 0;
                        collisionFlags[other][i] = 0;
                        collisionFlags[other][j] = 0;
                        collisionFlags[j][i] = 1;
                    }
                    // Each ball takes at most one new velocity per frame.
                    break;
                }
            }
        }
    }

    /********************************************************
    * 	start()
    *********************************************************/

    public void start() {

        if(thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }


    /********************************************************
    * 	run()
    *********************************************************/

    public void run() {

        while(thread != null) {
            move();
            drawToBuffer();
            repaint();

            try {
                // 20 ms per frame; stop ends the loop by setting thread to null.
                thread.sleep(20);
            }
            catch(InterruptedException e) {}
        }
    }


    /********************************************************
    * 	update()
    *
    * 	Paints directly, without clearing the screen first.
    *********************************************************/

    public void update(Graphics g) {
        paint(g);
    }


    /********************************************************
    * 	paint()
    *
    * 	Copy buffer to screen.
    *********************************************************/

    public void paint(Graphics g) {
        g.drawImage(buffer,0,0,this);
    }

    /********************************************************
    * 	stop()
    *********************************************************/

    public void stop() {

        if(thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

}
