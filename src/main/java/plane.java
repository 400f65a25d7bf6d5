/*
 * Animates a plane wave meeting a boundary at y = originY and reflecting from it. Incident
 * wavefronts are drawn in blue and reflected ones in cyan, with optional red antinode lines and
 * black node lines. A background thread calls move, drawToBuffer and repaint every 20 ms, and
 * paint only copies the offscreen image. Buttons handled by actionPerformed change the fields that
 * drawToBuffer reads. move, drawToBuffer and actionPerformed are synchronized on the applet, so a
 * button press never changes those fields in the middle of a frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class plane extends Applet implements Runnable, ActionListener
{
    Thread thread;
    ActionListener listener;
    int pointCount = 100;
    int endType;
    int running;
    int showAntinodes;
    int showNodes;
    int reserved5;
    int reserved6;
    int reserved7;
    int reserved8;
    int reservedCount1;
    int reservedCount2;
    int reservedCount3;
    int reservedCount4;
    double screenDistance = 450;
    /**
     * The 30° preset has components 450·cos30° ≈ 389.71 and 450·sin30° = 225, so the vector's
     * length equals screenDistance in both presets; dividing by screenDistance below therefore
     * turns it into a unit direction.
     */
    double incidentDx = 389.71143;
    double incidentDy = 225;
    double wavelength = 80;
    int originX;
    int originY;
    int index;
    int reserved;
    /**
     * This is the distance in pixels that every wavefront has moved along its direction of travel;
     * move and the step button advance it.
     */
    int scrollOffset = 1;
    double pointX[] = new double[pointCount];
    double pointY[] = new double[pointCount];
    double reflectedX[] = new double[pointCount];
    double reflectedY[] = new double[pointCount];
    Image buffer;
    Dimension size;

    public void init()
    {
        setLayout(new BorderLayout());
        Panel panel = new Panel();
        panel.setLayout(new GridLayout(1, 8));
        Button button6 = new Button("自由端");
        button6.addActionListener(this);
        panel.add(button6);
        Button button7 = new Button("固定端");
        button7.addActionListener(this);
        panel.add(button7);
        Button button8 = new Button("0°");
        button8.addActionListener(this);
        panel.add(button8);
        Button button9 = new Button("30°");
        button9.addActionListener(this);
        panel.add(button9);
        Button button10 = new Button("start");
        button10.addActionListener(this);
        panel.add(button10);
        Button button11 = new Button("stop");
        button11.addActionListener(this);
        panel.add(button11);
        Button button12 = new Button("コマ送り");
        button12.addActionListener(this);
        panel.add(button12);
        Button button13 = new Button("reset");
        button13.addActionListener(this);
        panel.add(button13);
        add("North", panel);
        panel = new Panel();
        panel.setLayout(new GridLayout(1, 4));
        Button button2 = new Button("腹線表示");
        button2.addActionListener(this);
        panel.add(button2);
        Button button3 = new Button("腹線非表示");
        button3.addActionListener(this);
        panel.add(button3);
        Button button4 = new Button("節線表示");
        button4.addActionListener(this);
        panel.add(button4);
        Button button5 = new Button("節線非表示");
        button5.addActionListener(this);
        panel.add(button5);
        add("South", panel);
        size = getSize();
        buffer = createImage(size.width, size.height);
        originX = 100;
        // originY is the reflecting boundary, 50 px above the bottom; each frame paints the area
        // below it gray.
        originY = size.height - 50;
        endType = 0;
        running = 1;
    }

    synchronized void drawToBuffer()
    {
        Graphics g = buffer.getGraphics();
        g.setColor(Color.white);
        // Clipping and clearing start at y = 30, so the top 30 px of the buffer are never redrawn.
        g.clipRect(0, 30, size.width, size.height - 30);
        g.fillRect(0, 30, size.width, size.height - 30);
        // antinode lines
        if(showAntinodes == 1)
        {
            g.setColor(Color.red);
            // The loop counter is the shared field index; actionPerformed's reset loop uses it
            // too, and both methods are synchronized, so they cannot interleave.
            for(index = 0; index < 15; index++)
            {
                // Antinode lines are spaced by wavelength·screenDistance/(2·incidentDx): at 30°
                // that is 80·450/779.42 ≈ 46.19 px, and at 0° it is 40 px. With endType 1, every
                // line moves up by a quarter of that spacing (≈ 23.09 px at 30°).
                g.drawLine(0, originY - (int)(index * (wavelength * screenDistance) / (2 * incidentDx) + endType * wavelength * screenDistance / (4 * incidentDx)), size.width, originY - (int)(index * (wavelength * screenDistance) / (2 * incidentDx) + endType * wavelength * screenDistance / (4 * incidentDx)));
            }

        }
        // node lines
        if(showNodes == 1)
        {
            g.setColor(Color.black);
            for(index = 0; index < 15; index++)
            {
                // Node lines sit a quarter spacing above each antinode position. With endType 1
                // that quarter spacing is subtracted, so nodes land exactly where endType 0 puts
                // antinodes, and the two sets swap.
                g.drawLine(0, originY - (int)(wavelength * screenDistance / (4 * incidentDx) + index * wavelength * screenDistance / (2 * incidentDx) - endType * wavelength * screenDistance / (4 * incidentDx)), size.width, originY - (int)(wavelength * screenDistance / (4 * incidentDx) + index * wavelength * screenDistance / (2 * incidentDx) - endType * wavelength * screenDistance / (4 * incidentDx)));
            }

        }
        for(index = 0; index < pointCount; index++)
        {
            // The offset (incidentDy, incidentDx)·wavelength·(5+index)/screenDistance is
            // perpendicular to the drawn front (incidentDx, −incidentDy) and has length
            // wavelength·(5+index), so neighbouring fronts are exactly one wavelength apart;
            // scrollOffset slides them forward by that many pixels.
            pointX[index] = originX - (wavelength * (5 + index) * incidentDy) / screenDistance + scrollOffset * incidentDy / screenDistance;
            pointY[index] = originY - (wavelength * (5 + index) * incidentDx) / screenDistance + scrollOffset * incidentDx / screenDistance;
            g.setColor(Color.blue);
            g.drawLine((int)pointX[index], (int)pointY[index], (int)(pointX[index] + incidentDx), (int)(pointY[index] - incidentDy));
            // Each reflected front mirrors the incident one about originY. When endType is 1, it
            // is pushed a further wavelength/2 (40 px) along its own direction; the drawn line
            // uses +incidentDy to match the mirror.
            reflectedX[index] = (originX - (wavelength * (5 + index) * incidentDy) / screenDistance + scrollOffset * incidentDy / screenDistance) - (endType * wavelength * incidentDy) / (2 * screenDistance);
            reflectedY[index] = (originY + (wavelength * (5 + index) * incidentDx) / screenDistance - scrollOffset * incidentDx / screenDistance) + (endType * wavelength * incidentDx) / (2 * screenDistance);
            g.setColor(Color.cyan);
            g.drawLine((int)reflectedX[index], (int)reflectedY[index], (int)(reflectedX[index] + incidentDx), (int)(reflectedY[index] + incidentDy));

        }

        g.setColor(Color.gray);
        // The gray band from originY+1 down hides the parts of the incident fronts that extend
        // below the boundary.
        g.fillRect(0, size.height - 49, size.width, size.height);
        if(endType == 0)
            g.drawString("自由端反射", 50, 50);
        if(endType == 1)
            g.drawString("固定端反射", 50, 50);
        // The label picks the angle from incidentDx alone: 389.71 is below 410 and gives 30°,
        // while 450 is above 420 and gives 0°.
        if(incidentDx < 410)
            g.drawString("入射角 30°", 50, 70);
        if(incidentDx > 420)
            g.drawString("入射角 0°", 50, 70);
        g.dispose();
    }

    synchronized void move()
    {
        scrollOffset += running;
        if(scrollOffset > 1200)
            scrollOffset = 1200 - (int)wavelength;
    }

    public void start()
    {
        if(thread == null)
        {
            thread = new Thread(this);
            thread.start();
        }
    }

    public synchronized void actionPerformed(ActionEvent e)
    {
        String s = e.getActionCommand();
        if("自由端".equals(s))
            endType = 0;
        if("固定端".equals(s))
            endType = 1;
        if("0°".equals(s))
        {
            incidentDx = 450;
            incidentDy = 0;
        }
        if("30°".equals(s))
        {
            incidentDx = 389.71143;
            incidentDy = 225;
        }
        if("start".equals(s))
            running = 1;
        if("stop".equals(s))
            running = 0;
        if("reset".equals(s))
        {
            endType = 0;
            running = 0;
            showAntinodes = 0;
            showNodes = 0;
            scrollOffset = 0;
            // drawToBuffer recomputes these arrays on every frame from scrollOffset.
            for(index = 0; index < pointCount; index++)
                pointX[index] = pointY[index] = reflectedX[index] = reflectedY[index] = 0;

        }
        if("コマ送り".equals(s))
        {
            running = 0;
            // The step button stops the animation and advances the fronts by one pixel for the
            // next frame.
            scrollOffset++;
        }
        if("腹線表示".equals(s))
            showAntinodes = 1;
        if("腹線非表示".equals(s))
            showAntinodes = 0;
        if("節線表示".equals(s))
            showNodes = 1;
        if("節線非表示".equals(s))
            showNodes = 0;
    }

    public void run()
    {
        // stop sets thread to null, which ends this loop after the current pass.
        while(thread != null)
        {
            move();
            drawToBuffer();
            repaint();
            try
            {
                Thread.sleep(20L);//20ms
            }
            catch(InterruptedException e) { }
        }
    }

    public void update(Graphics g)
    {
        // Skipping the default clear prevents flicker, because paint covers the whole area with
        // the buffer.
        paint(g);
    }

    public void paint(Graphics g)
    {
        g.drawImage(buffer, 0, 0, this);
    }

    public void stop()
    {
        if(thread != null)
        {
            // interrupt wakes the thread from sleep; run swallows the exception and then sees the
            // null field.
            thread.interrupt();
            thread = null;
        }
    }
}
