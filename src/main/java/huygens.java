/*
 * Animates a plane wave crossing a horizontal boundary between two media, drawing incident,
 * refracted and reflected wavefronts and the semicircular secondary wavelets that build them. A
 * background thread loops move(), which advances the shared tick state (rayCount, travelX and the
 * three wavelet arrays), then drawToBuffer(), which renders that state into an off-screen image,
 * then repaint(), which copies the image to the screen. The AWT event thread changes the same
 * fields through action(). move, drawToBuffer and action are all synchronized on the applet, so a
 * frame is never rendered while a handler is rewriting the arrays. Angle, index and speed choices
 * restart the animation from tick zero.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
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


public class huygens extends Applet implements Runnable
{
    /**
     * run() loops only while this is non-null, so stop() ends the loop by clearing it, and start()
     * creates a thread only when it is null.
     */
    Thread animThread;
    /**
     * Boundary point where the oldest wavelet sits; originY is also the boundary's y and the
     * height of each shaded medium.
     */
    int originX;
    int originY;
    int incidenceAngle;
    int incidentRadius;
    int index;
    int tick;
    /**
     * Ticks since the last restart, and also the highest filled index of rayX, circleRadii and
     * reflectRadii, so it must stay below maxRays.
     */
    int rayCount;
    int phase;
    int yCursor;
    int velocity;
    int drawWidth;
    int drawHeight;
    double unitScale;
    /**
     * Distance a front advances per tick in the upper and lower medium; speed2 is speed1 divided
     * by refractiveIndex, so lower wavelets grow n times slower. Both are zero while stopped.
     */
    double speed1;
    double speed2;
    double stepSpeed;
    double stepSpeedAlt;
    double pi;
    /**
     * Horizontal offset from originX of the point where the current incident front meets the
     * boundary; grows by speed1/sin(angle) per tick.
     */
    double travelX;
    double travelY;
    double refractiveIndex;
    /**
     * Tangent of the refraction angle, recomputed at the start of every drawToBuffer call.
     */
    double tan;
    int deltaV;
    int acceleration;
    /**
     * 1 while animating, 0 while stopped; move() multiplies the step by it, so a stopped applet
     * keeps redrawing the same frame.
     */
    int running;
    /**
     * Display switches, each 1 to draw and 0 to hide.
     */
    int showRefractedWave;
    int showReflectedWave;
    int showRayLine;
    /**
     * 1, 2 or 3 for index 1.414, 1.0 and 0.82; selects the upper shade, and 2 suppresses the
     * reflected wave and its band.
     */
    int mediumChoice;
    int showAuxA;
    int showAuxB;
    int lineLength;
    int markerCount;
    int radius1;
    int radius2;
    int radius3;
    int point2X;
    int point2Y;
    int point3X;
    int point3Y;
    int point4X;
    int point4Y;
    int maxRays = 800;
    /**
     * For wavelet i, which is i ticks old: circleRadii is its radius below the boundary,
     * reflectRadii its radius above, rayX its centre's x on the boundary.
     */
    int circleRadii[] = new int[maxRays];
    int reflectRadii[] = new int[maxRays];
    int rayX[] = new int[maxRays];
    int tempA;
    int tempB;
    int tempC;
    /**
     * rayLength/tan(angle), recomputed every tick in move(). Divided by cos(angle) it gives the
     * boundary spacing between neighbouring fronts: at 45 degrees 160/0.7071 is about 226 px.
     */
    int projectionDistance;
    int tempE;
    int auxA1;
    int auxA2;
    int auxA3;
    int offsetH1;
    int offsetH2;
    /**
     * The boundary spacing rayLength/(tan*cos) equals rayLength/sin, so fronts are exactly
     * rayLength (160 px) apart measured along the ray at every angle.
     */
    int rayLength;
    /**
     * Off-screen image at the applet's full size; drawToBuffer writes it and paint copies it.
     */
    Image buffer;
    Dimension canvasSize;

    public void init() {
        this.setLayout(new BorderLayout());

        Panel p = new Panel();
        // Right-hand column of six radio groups: incidence angle, refractive index, refracted wave
        // on/off, reflected wave on/off, ray band on/off, and speed. action() matches these labels
        // literally, so a label changed here must change there too.
        p.setLayout(new GridLayout(15, 1));
        CheckboxGroup d1 = new CheckboxGroup();
        p.add(new Checkbox("入射角35度", d1, false));
        p.add(new Checkbox("45度", d1, true));
        p.add(new Checkbox("55度", d1, false));
        CheckboxGroup d2 = new CheckboxGroup();
        p.add(new Checkbox("屈折率1.4", d2, true));
        p.add(new Checkbox("1.0", d2, false));
        p.add(new Checkbox("0.82", d2, false));
        CheckboxGroup d3 = new CheckboxGroup();
        p.add(new Checkbox("屈折波表示", d3, true));
        p.add(new Checkbox("屈折波非表示", d3, false));
        CheckboxGroup d4 = new CheckboxGroup();
        p.add(new Checkbox("反射波表示", d4, false));
        p.add(new Checkbox("反射波非表示", d4, true));
        CheckboxGroup d5 = new CheckboxGroup();
        p.add(new Checkbox("射線表示", d5, true));
        p.add(new Checkbox("射線非表示", d5, false));
        CheckboxGroup d6 = new CheckboxGroup();
        p.add(new Checkbox("速度Low", d6, false));
        p.add(new Checkbox("Medium", d6, true));
        p.add(new Checkbox("High", d6, false));
        this.add("East", p);

        // Bottom row: the four control buttons, flanked by blank labels that only pad the grid.
        p = new Panel();
        p.setLayout(new GridLayout(1, 8));
        p.add(new Label("  　　　"));
        p.add(new Label("      　"));
        p.add(new Button("Start"));
        p.add(new Button("Stop"));
        p.add(new Button("StepByStep"));
        p.add(new Button("Reset"));
        p.add(new Label("  　　　"));
        p.add(new Label("      　"));
        this.add("South", p);
        // Read once here; the buffer and drawing extents keep this size even if the applet is
        // later resized.
        canvasSize = this.size();

        // Initial values match the boxes created checked above: 45 degrees, index 1.414, Medium
        // speed 0.6, refracted wave and rays shown, reflected wave hidden.
        running=0;
        showRefractedWave=1;
        showReflectedWave=0;
        showRayLine=1;
        mediumChoice=1;
        velocity=0;
        unitScale=2.0;
        acceleration=2;
        deltaV = acceleration;
        stepSpeed=0.6;
        refractiveIndex=1.414;
        pi=3.14159;
        incidenceAngle=45;
        projectionDistance=160;
        rayLength=160;
        drawWidth=canvasSize.width;
        drawHeight=canvasSize.height;
        originX=150;
        // Boundary sits 10 px above mid-height: a 400 px applet gives originY 190, and each medium
        // is shaded 190 px tall.
        originY=drawHeight/2-10;
        buffer = createImage(canvasSize.width, canvasSize.height);
    }

    /**
     * Renders one frame from the current tick state into buffer: background, optional ray bands,
     * the boundary, then incident, refracted and reflected fronts with their wavelets. Order
     * matters because each fill covers whatever was drawn under it before.
     */
    synchronized void drawToBuffer()
    {
        Graphics bg = buffer.getGraphics();
        bg.setColor(Color.white);
        bg.clipRect(0, 0, canvasSize.width, canvasSize.height);
        bg.fillRect(0, 0, canvasSize.width, canvasSize.height);


        // Upper shade is lighter than the lower (200,200,255) for index 1.414, identical for 1.0
        // so no colour edge shows, and darker for 0.82.
        if(mediumChoice==1)
        {
            bg.setColor(new Color(225,225,255));
            bg.fillRect(0,0,drawWidth,originY);
        }
        if(mediumChoice==2)
        {
            bg.setColor(new Color(200,200,255));
            bg.fillRect(0,0,drawWidth,originY);
        }
        if(mediumChoice==3)
        {
            bg.setColor(new Color(185,185,255));
            bg.fillRect(0,0,drawWidth,originY);
        }
        bg.setColor(new Color(200,200,255));
        // Lower medium, originY pixels tall starting at the boundary.
        bg.fillRect(0,originY,drawWidth,originY);

        // tangent of the refraction angle from Snell's law
        tan = Math.sin(2.0*pi*incidenceAngle/360)/Math.sqrt(refractiveIndex*refractiveIndex-Math.sin(2.0*pi*incidenceAngle/360)*Math.sin(2.0*pi*incidenceAngle/360));

        // White parallelogram for the incident beam: its base runs from originX along the boundary
        // for one front spacing (projectionDistance/cos), and its sides go up-left drawWidth
        // pixels along the ray direction (sin, cos), far enough to leave the visible area.
        if (showRayLine == 1)
        {
            bg.setColor(Color.white);
            bg.fillPolygon(new int[]{originX,
                            (int)(originX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                            (int)(originX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-drawWidth*Math.sin(2.0*pi*incidenceAngle/360)),
                            (int)(originX-drawWidth*Math.sin(2.0*pi*incidenceAngle/360)),
                            originX},
                    new int[]{originY,
                            originY,
                            (int)(originY-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                            (int)(originY-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                            originY},5);
        }
        // Mirror of the incident band, leaning up-right, for the reflected beam; skipped at index
        // 1.0.
        if (showRayLine == 1 && showReflectedWave == 1 && mediumChoice!=2 )
        {
            bg.setColor(Color.white);
            bg.fillPolygon(new int[]{originX,
                            (int)(originX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                            (int)(originX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)+drawWidth*Math.sin(2.0*pi*incidenceAngle/360)),
                            (int)(originX+drawWidth*Math.sin(2.0*pi*incidenceAngle/360)),
                            originX},
                    new int[]{originY,
                            originY,
                            (int)(originY-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                            (int)(originY-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                            originY},5);
        }
        // Refracted band on the same base, its sides dropping drawWidth pixels while shifting
        // right by drawWidth*tan. With 45 degrees and n 1.414, tan is 0.7071/1.2245, about 0.577
        // (a refraction angle near 30 degrees); with 55 degrees and n 0.82 the root is only about
        // 0.037, so tan is about 22 and the band runs almost along the boundary.
        if (showRayLine == 1 && showRefractedWave == 1)
        {
            bg.setColor(Color.white);
            bg.fillPolygon(new int[]{originX,
                            (int)(originX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                            (int)(originX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)+drawWidth*tan),
                            (int)(originX+drawWidth*tan),
                            originX},
                    new int[]{originY,
                            originY,
                            originY+drawWidth,
                            originY+drawWidth,
                            originY},5);
        }
        bg.setColor(Color.yellow);
        // Drawn after the bands so they do not cover the boundary line.
        bg.drawLine(0, originY , drawWidth , originY);

        // incident wavefronts
        bg.setColor(Color.black);
        // Each incident front starts where it crosses the boundary, at originX+travelX plus k
        // spacings for k = 0, -3, -2, -1, +1, and runs up-right along (cos, -sin), which is
        // perpendicular to the ray direction.
        bg.drawLine(
                (int)(originX+travelX),
                (int)originY,
                (int)(originX+travelX+drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
        );
        bg.drawLine(
                (int)(originX+travelX-3*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                (int)originY,
                (int)(originX+travelX-3*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)+drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
        );
        bg.drawLine(
                (int)(originX+travelX-2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                (int)originY,
                (int)(originX+travelX-2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)+drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
        );
        bg.drawLine(
                (int)(originX+travelX-projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                (int)originY,
                (int)(originX+travelX-projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)+drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
        );
        bg.drawLine(
                (int)(originX+travelX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                (int)originY,
                (int)(originX+travelX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)+drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
        );

        // Refracted fronts leave the same boundary points (k from -2 to +3) and move left 1/tan
        // pixels per pixel of depth, ending at y = 2*originY, the bottom of the lower shade;
        // sharing endpoints makes each meet its incident front on the boundary.
        if(showRefractedWave==1)
        {
            bg.drawLine(
                    (int)(originX+travelX),
                    (int)originY,
                    (int)(originX+travelX-originY/tan),
                    2*originY
            );
            bg.drawLine(
                    (int)(originX+travelX-2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX-2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-originY/tan),
                    2*originY
            );
            bg.drawLine(
                    (int)(originX+travelX-projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX-projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-originY/tan),
                    2*originY
            );
            bg.drawLine(
                    (int)(originX+travelX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-originY/tan),
                    2*originY
            );
            bg.drawLine(
                    (int)(originX+travelX+2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX+2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-originY/tan),
                    2*originY
            );
            bg.drawLine(
                    (int)(originX+travelX+3*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX+3*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-originY/tan),
                    2*originY
            );
            // secondary wavelets below the boundary, every tenth one
            index = rayCount;
            // Draws wavelets rayCount, rayCount-10 and so on down to the last non-negative index;
            // the oldest and largest sits at originX, the newest at the moving front. The
            // 180-to-360 degree arc is the lower half of a circle centred on (rayX, originY); at
            // rayCount 0 only a zero-radius arc is drawn.
            while (index >= 0)
            {
                bg.drawArc(
                        rayX[index] - circleRadii[index],
                        originY - circleRadii[index],
                        2*(circleRadii[index]),
                        2*(circleRadii[index]),
                        180,180
                );
                index -= 10;
            }
        }

        // Reflected fronts mirror the incident ones about the vertical, running up-left from the
        // same boundary points.
        if(showReflectedWave==1 && mediumChoice!=2 )
        {
            bg.setColor(Color.red);
            bg.drawLine(
                    (int)(originX+travelX),
                    (int)originY,
                    (int)(originX+travelX-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
            );
            bg.drawLine(
                    (int)(originX+travelX-2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX-2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
            );
            bg.drawLine(
                    (int)(originX+travelX-projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX-projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
            );
            bg.drawLine(
                    (int)(originX+travelX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX+projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
            );
            bg.drawLine(
                    (int)(originX+travelX+2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)originY,
                    (int)(originX+travelX+2*projectionDistance/Math.cos(2.0*pi*incidenceAngle/360)-drawWidth*Math.cos(2.0*pi*incidenceAngle/360)),
                    (int)(originY-drawWidth*Math.sin(2.0*pi*incidenceAngle/360))
            );
            // secondary wavelets above the boundary, every tenth one
            index = rayCount;
            // Upper half-circles (0 to 180 degrees) use reflectRadii, which grow at the full
            // upper-medium speed, n times faster than the lower ones.
            while (index >= 0) {
                bg.drawArc(
                        rayX[index] - reflectRadii[index],
                        originY - reflectRadii[index],
                        2*reflectRadii[index],
                        2*reflectRadii[index],
                        0,180
                );
                index -= 10;
            }
        }
        // Releases the Graphics taken from buffer at the start of this frame.
        bg.dispose();
    }


    /**
     * Advances one tick when running is 1, then restarts once the front has moved a full spacing;
     * with running 0 it only refreshes projectionDistance and makes the restart check.
     */
    synchronized void move()
    {

        // Recomputed every tick, so an angle set in action() takes effect on the next tick.
        projectionDistance = (int) (rayLength / Math.tan(2.0*pi*incidenceAngle/360));
        deltaV = running * acceleration;
        velocity = (velocity + deltaV);
        rayCount += running;
        speed1 = (running*stepSpeed);
        speed2 = (speed1/refractiveIndex);
        if (running!=0)
        {
            index = 0;
            // Rebuilds every wavelet from scratch: wavelet i was born at tick rayCount-i at that
            // tick's crossing point and has grown i steps since. At 45 degrees, Medium, rayCount
            // 100: wavelet 0 sits at originX+84 with radius 0, and wavelet 100 sits at originX
            // with radius 60 above and 42 below.
            while(index<=rayCount)
            {
                rayX[index] = (int)(originX+(rayCount-index)*speed1/Math.sin(2.0*pi*incidenceAngle/360));
                circleRadii[index] = (int)(index*speed2);
                reflectRadii[index] = (int)(index*speed1);
                index++;
            }
            // The front's boundary crossing moves speed1/sin(angle) per tick, the same rate at
            // which new wavelet centres appear along the boundary.
            travelX += speed1/Math.sin(2.0*pi*incidenceAngle/360);
        }
        // restart once the wavefront has moved by one wavefront spacing
        if(travelX >= projectionDistance/Math.cos(2.0*pi*incidenceAngle/360))
        {
            // Because the front pattern repeats after one spacing, the fronts jump back onto
            // identical positions while the wavelets clear. At 45 degrees and Medium this takes
            // about 267 ticks, and the slowest case, Low speed, about 400, all under maxRays.
            speed1=0;
            speed2=0;
            travelX=0;
            index=0;
            while(index<=rayCount)
            {
                rayX[index] = 0;
                circleRadii[index] = 0;
                reflectRadii[index] = 0;
                index++;
            }
            rayCount=0;
        }
    }

    /**
     * Starts the animation thread only once; a call while one exists does nothing.
     */
    public void start()
    {
        if(animThread==null)
        {
            animThread = new Thread(this);
            animThread.start();
        }
    }

    /**
     * Handles every checkbox and button event on the AWT event thread; being synchronized with
     * move() and drawToBuffer(), each change lands between frames. Returns true for every event.
     */
    public synchronized boolean action(Event evt, Object arg)
    {
        if (evt.target instanceof Checkbox)
        {
            Checkbox cb = (Checkbox)evt.target;

            // An angle choice restarts the run: speeds, travelX and rayCount drop to zero and the
            // filled rayX and circleRadii slots are zeroed, so the next tick starts a fresh front
            // at originX.
            if ("入射角35度".equals(cb.getLabel()))
            {
                incidenceAngle = 35;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            else if ("45度".equals(cb.getLabel()))
            {
                incidenceAngle = 45;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            else if ("55度".equals(cb.getLabel()))
            {
                incidenceAngle = 55;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            // An index choice also sets mediumChoice, which picks the upper shade and whether the
            // reflected wave can be drawn, then restarts like an angle choice.
            if ("屈折率1.4".equals(cb.getLabel()))
            {
                refractiveIndex = 1.414;
                mediumChoice = 1;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            else if ("1.0".equals(cb.getLabel()))
            {
                refractiveIndex = 1.0;
                mediumChoice = 2;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            else if ("0.82".equals(cb.getLabel()))
            {
                refractiveIndex = 0.82;
                mediumChoice =3;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            // Display toggles only flip flags; the run continues where it was.
            if ("屈折波表示".equals(cb.getLabel()))
            {
                showRefractedWave = 1;
            }
            else if ("屈折波非表示".equals(cb.getLabel()))
            {
                showRefractedWave = 0;
            }
            if ("反射波表示".equals(cb.getLabel()))
            {
                showReflectedWave = 1;
            }
            else if ("反射波非表示".equals(cb.getLabel()))
            {
                showReflectedWave = 0;
            }
            if ("射線表示".equals(cb.getLabel()))
            {
                showRayLine = 1;
            }
            else if ("射線非表示".equals(cb.getLabel()))
            {
                showRayLine = 0;
            }
            // A speed choice replaces stepSpeed and restarts in the same way as an angle choice.
            if ("速度Low".equals(cb.getLabel()))
            {
                stepSpeed = 0.4;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            else if ("Medium".equals(cb.getLabel()))
            {
                stepSpeed = 0.6;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
            else if ("High".equals(cb.getLabel()))
            {
                stepSpeed = 1.2;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }

        }
        if (evt.target instanceof Button)
        {
            Button btn = (Button)evt.target;
            if ("Start".equals(btn.getLabel()))
            {
                // Only sets the flag; the thread's next move() begins stepping.
                running = 1;
            }
            else if ("Stop".equals(btn.getLabel()))
            {
                running = 0;
            }
            else if ("StepByStep".equals(btn.getLabel()))
            {
                // One manual tick: stops the thread's own stepping, then repeats move()'s rebuild
                // with stepSpeed, which equals speed1 while running, so repeated presses match
                // running frames. The restart check still happens in the thread's next move().
                running = 0;
                rayCount++;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = (int)(originX+ (rayCount-index)*stepSpeed/Math.sin(2.0*pi*incidenceAngle/360));
                    circleRadii[index] = (int)(index*stepSpeed/refractiveIndex);
                    reflectRadii[index] = (int)(index*stepSpeed);
                    index++;
                }
                travelX += stepSpeed/Math.sin(2.0*pi*incidenceAngle/360);
            }
            else if ("Reset".equals(btn.getLabel()))
            {
                // Stops the animation and clears the run like an angle choice.
                running = 0;
                speed1=0;
                speed2=0;
                travelX=0;
                index=0;
                while(index<=rayCount)
                {
                    rayX[index] = 0;
                    circleRadii[index] = 0;
                    index++;
                }
                rayCount=0;
            }
        }
        return true;
    }


    /**
     * Frame loop: advance, render off-screen, request a repaint, then sleep 20 ms, capping the
     * rate near 50 frames a second. An interrupt from stop() only cuts the sleep short; the loop
     * exits because animThread is then null.
     */
    public void run()
    {
        while(animThread != null)
        {
            move();
            drawToBuffer();
            repaint();
            try {Thread.sleep(20);}
            catch(InterruptedException e)
            {}
        }
    }

    /**
     * Skips the default clear before painting, so each frame simply replaces the last without
     * flicker.
     */
    public void update(Graphics g)
    {
        paint(g);
    }

    /**
     * Copies the finished buffer to the screen at the top-left corner.
     */
    public void paint(Graphics g)
    {
        g.drawImage(buffer,
                0,
                0,
                this
        );
    }

    /**
     * Interrupts and drops the thread, so a later start() creates a fresh one.
     */
    public void stop()
    {
        if(animThread != null)
        {
            animThread.interrupt();
            animThread = null;
        }
    }
}
