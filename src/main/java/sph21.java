/*
 * Animates two point sources sending out circular waves, and can overlay the interference lines
 * between them, as a button-driven AWT applet. A background thread repeats one cycle every 20 ms:
 * move advances the ring offset and switches on more rings, drawToBuffer paints the rings and any
 * chosen hyperbolas into an offscreen image, and repaint has that image copied to the screen.
 * Button presses reach actionPerformed, which rewrites the same shared int fields. move,
 * drawToBuffer and actionPerformed all synchronize on the applet, so a press takes effect between
 * frames, never partway through one. The applet lifecycle calls init before start, and init
 * creates the buffer the loop draws into.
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

/**
 * All animation state is kept in plain int fields shared by the AWT event thread and the animation
 * thread; several 0/1 flags double as multipliers in the arithmetic.
 */
public class sph21 extends Applet implements Runnable, ActionListener {

  ActionListener listener;
  Thread thread;

  int pointCount = 500;
  /**
   * Sizes both ring arrays. In this class move switches on indices 1 to 8 only, so index 0 and any
   * index still off are drawn at radius shift alone, on top of each other.
   */
  int sourceCount = 10;

  /**
   * Each is 0 or 1. running is multiplied into the per-frame step in move, so 0 freezes the rings
   * without stopping the thread; the two show flags choose which hyperbola sets drawToBuffer adds.
   */
  int running, showVentralLine, showNodalLine;
  int unusedFlag4, unusedFlag5, unusedFlag6, unusedFlag7, unusedFlag8;

  /**
   * Radius of ring i, recomputed every frame in drawToBuffer as ringOn[i] * wavelength * i +
   * shift.
   */
  int ringRadius[] = new int[ sourceCount ];
  /**
   * 1 once the wave front has travelled far enough for ring i to exist; 0 keeps ring i collapsed
   * onto radius shift.
   */
  int ringOn[] = new int[ sourceCount ];

  /**
   * index and layer are loop counters kept as fields, so any method looping with them must hold
   * the applet's lock, as drawToBuffer and the reset branch of actionPerformed do. startY and endY
   * hold the two ends of each hyperbola segment.
   */
  int index, layer, shift, separation, speed, phase, offsetX, wavelength, startY, endY, stateFlag, counter;

  /**
   * Offscreen image the size of the applet; drawToBuffer paints into it and paint copies it whole.
   */
  Image buffer;
  Dimension canvasSize;

  public void init() {
    this.setLayout(new BorderLayout());

    java.awt.Panel topPanel = new java.awt.Panel();
    topPanel.setLayout(new GridLayout(1, 10));

    Button b;
    b = new Button("同位相");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("逆位相");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("波源間2λ");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("波源間2.5λ");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("速さ1");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("速さ2");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("start");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("stop");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("コマ送り");
    b.addActionListener(this);
    topPanel.add(b);

    b = new Button("reset");
    b.addActionListener(this);
    topPanel.add(b);

    this.add("North", topPanel);

    java.awt.Panel bottomPanel = new java.awt.Panel();
    bottomPanel.setLayout(new GridLayout(1, 4));

    b = new Button("腹線表示");
    b.addActionListener(this);
    bottomPanel.add(b);

    b = new Button("腹線非表示");
    b.addActionListener(this);
    bottomPanel.add(b);

    b = new Button("節線表示");
    b.addActionListener(this);
    bottomPanel.add(b);

    b = new Button("節線非表示");
    b.addActionListener(this);
    bottomPanel.add(b);

    this.add("South", bottomPanel);

    // The size is read once here and the buffer is only created here, so the drawing area keeps
    // the size the applet had at init.
    canvasSize = getSize();
    buffer = createImage(canvasSize.width, canvasSize.height);

    shift = 0;
    phase = 0;
    speed = 1;
    // separation is half the distance between the sources, which sit at width/2 ± separation.
    // Their 160-pixel spacing is 2 wavelengths at 80 and 2.5 at 64, which is how the two spacing
    // buttons work: they change wavelength, not separation.
    separation = 80;
    wavelength = 80;
    offsetX = 0;
    stateFlag = 0;
    counter = 0;
    running = 0;
  }

  /**
   * Rebuilds one frame: wipes the drawing area, draws both sources' rings three pixels thick,
   * then, if wavelength is 80 or 64 and a show flag matches the phase, adds the matching
   * hyperbolas. Each curve below plots y = height/2 ± sqrt(k·x² − c) one pixel column at a time
   * from the centre out to each edge, joining neighbouring columns with short segments; columns
   * where the radicand is negative lie inside the vertex and are skipped.
   */
  synchronized void drawToBuffer() {
    Graphics g = buffer.getGraphics();

    g.setColor(Color.white);
    // Clipping first keeps every later draw, rings included, out of the top 30 rows, which are
    // never painted.
    g.clipRect(0, 30, canvasSize.width, canvasSize.height - 30);
    g.fillRect(0, 30, canvasSize.width, canvasSize.height - 30);

    // Each pass grows every radius by layer (0 to 2) and moves the top-left corner back by the
    // same amount, so three concentric outlines stack into one 3-pixel line.
    for (layer = 0; layer < 3; layer++) {
      for (index = 0; index < sourceCount; index++) {
        // Example: wavelength 80, shift 10 and ringOn[2] = 1 give 2·80 + 10 = 170; with ringOn[2]
        // = 0 it is just 10, the same as ring 0.
        ringRadius[index] = ringOn[index] * wavelength * index + shift;

        g.setColor(Color.red);
        // Left source, centred at (width/2 − separation, height/2): red outline at radius
        // ringRadius + layer.
        g.drawOval(canvasSize.width / 2 - ringRadius[index] - separation - layer, canvasSize.height / 2 - ringRadius[index] - layer, 2 * (ringRadius[index] + layer), 2 * (ringRadius[index] + layer));

        g.setColor(new Color(0, 255, 255));
        // Same centre, radius reduced by wavelength/2, so each cyan ring trails its red ring by
        // half a wavelength; at radius 170 it sits at 130.
        g.drawOval(canvasSize.width / 2 + wavelength / 2 - ringRadius[index] - separation - layer, canvasSize.height / 2 + wavelength / 2 - ringRadius[index] - layer,
            2 * (-wavelength / 2 + ringRadius[index] + layer), 2 * (-wavelength / 2 + ringRadius[index] + layer));

        g.setColor(Color.red);
        // Right source, centred at (offsetX + width/2 + separation, height/2). Its red radius is
        // ringRadius + layer − phase·wavelength/2, so phase 1 pulls the red rings in by half a
        // wavelength.
        g.drawOval(offsetX + canvasSize.width / 2 + phase * wavelength / 2 - ringRadius[index] + separation - layer, canvasSize.height / 2 + phase * wavelength / 2 - ringRadius[index] - layer,
            2 * (-phase * wavelength / 2 + ringRadius[index] + layer), 2 * (-phase * wavelength / 2 + ringRadius[index] + layer));

        g.setColor(new Color(0, 255, 255));
        // Radius ringRadius + layer − wavelength/2 + phase·wavelength/2: with phase 0 it mirrors
        // the left source, with phase 1 it lands on ringRadius, so the right source's colours swap
        // relative to the left.
        g.drawOval(offsetX + canvasSize.width / 2 + wavelength / 2 - phase * wavelength / 2 - ringRadius[index] + separation - layer, canvasSize.height / 2 + wavelength / 2 - phase * wavelength / 2 - ringRadius[index] - layer,
            2 * (-wavelength / 2 + phase * wavelength / 2 + ringRadius[index] + layer), 2 * (-wavelength / 2 + phase * wavelength / 2 + ringRadius[index] + layer));
      }
    }

    // 2λ: 同位相の腹線・逆位相の節線
    if (wavelength == 80 && (phase == 0 && showVentralLine == 1 || phase == 1 && showNodalLine == 1)) {
      if (phase == 0 && showVentralLine == 1) {
        g.setColor(Color.red);
      }
      if (phase == 1 && showNodalLine == 1) {
        g.setColor(Color.blue);
      }
      // Hyperbola y² = 3x² − 3a²/4 with a = separation: its foci are the two sources and its
      // points differ in distance to them by a = 80, one wavelength here. The radicand turns
      // non-negative at |x| = a/2, e.g. 3·40² − 4800 = 0, so drawing starts at the vertex; the
      // colour picked just above makes it red for phase 0 or blue for phase 1.
      for (index = 0; index < canvasSize.width / 2; index++) {
        if (3 * index * index - 3 * separation * separation / 4 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(3 * index * index - 3 * separation * separation / 4));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(3 * (index + 1) * (index + 1) - 3 * separation * separation / 4));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(3 * index * index - 3 * separation * separation / 4));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(3 * (index + 1) * (index + 1) - 3 * separation * separation / 4));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);
        }
      }
      // Mirror pass toward the left edge, stepping index down and joining column index to index −
      // 1.
      for (index = 0; index > -canvasSize.width / 2; index--) {
        if (3 * index * index - 3 * separation * separation / 4 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(3 * index * index - 3 * separation * separation / 4));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(3 * (index - 1) * (index - 1) - 3 * separation * separation / 4));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(3 * index * index - 3 * separation * separation / 4));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(3 * (index - 1) * (index - 1) - 3 * separation * separation / 4));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          // Drawn again on every qualifying column: the centre vertical line (zero path
          // difference) and the axis beyond each source, where the path difference is 2a = 160,
          // two wavelengths.
          g.drawLine(canvasSize.width / 2, 0, canvasSize.width / 2, canvasSize.height);
          g.drawLine(canvasSize.width / 2 - separation, canvasSize.height / 2, 0, canvasSize.height / 2);
          g.drawLine(canvasSize.width / 2 + separation, canvasSize.height / 2, canvasSize.width, canvasSize.height / 2);
        }
      }
    }

    // 2λ: 逆位相の腹線・同位相の節線
    if (wavelength == 80 && (phase == 1 && showVentralLine == 1 || phase == 0 && showNodalLine == 1)) {
      // Two curves with half-odd path differences: y² = 15x² − 15a²/16 (difference a/2 = 40, half
      // a wavelength) and y² = 7x²/9 − 7a²/16 (difference 3a/2 = 120). The colour, set inside the
      // loop, is blue for phase 0 and red for phase 1.
      for (index = 0; index < canvasSize.width / 2; index++) {
        if (phase == 0 && showNodalLine == 1) {
          g.setColor(Color.blue);
        }
        if (phase == 1 && showVentralLine == 1) {
          g.setColor(Color.red);
        }
        if (15 * index * index - 15 * separation * separation / 16 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(15 * index * index - 15 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(15 * (index + 1) * (index + 1) - 15 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(15 * index * index - 15 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(15 * (index + 1) * (index + 1) - 15 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);
        }
        // Integer division truncates 7·index²/9 before the subtraction; for a = 80 the constant is
        // 7·6400/16 = 2800, first reached at |x| = 60, the vertex.
        if (7 * index * index / 9 - 7 * separation * separation / 16 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(7 * index * index / 9 - 7 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(7 * (index + 1) * (index + 1) / 9 - 7 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(7 * index * index / 9 - 7 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(7 * (index + 1) * (index + 1) / 9 - 7 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);
        }
      }

      // The left half draws the same two curves in the opposite order, with the same colour, so
      // the order does not change the image.
      for (index = 0; index > -canvasSize.width / 2; index--) {
        if (7 * index * index / 9 - 7 * separation * separation / 16 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(7 * index * index / 9 - 7 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(7 * (index - 1) * (index - 1) / 9 - 7 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(7 * index * index / 9 - 7 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(7 * (index - 1) * (index - 1) / 9 - 7 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);
        }
        if (15 * index * index - 15 * separation * separation / 16 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(15 * index * index - 15 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(15 * (index - 1) * (index - 1) - 15 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(15 * index * index - 15 * separation * separation / 16));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(15 * (index - 1) * (index - 1) - 15 * separation * separation / 16));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);
        }
      }
    }

    // 2.5λ: 同位相の腹線・逆位相の節線
    if (wavelength == 64 && (phase == 0 && showVentralLine == 1 || phase == 1 && showNodalLine == 1)) {
      if (phase == 0 && showVentralLine == 1) {
        g.setColor(Color.red);
      }
      if (phase == 1 && showNodalLine == 1) {
        g.setColor(Color.blue);
      }
      // At wavelength 64, y² = 21x²/4 − 21a²/25 is the hyperbola with path difference 4a/5 = 64,
      // one wavelength; the constant 21·6400/25 = 5376 puts its vertex at |x| = 32.
      for (index = 0; index < canvasSize.width / 2; index++) {
        if (21 * index * index / 4 - 21 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(21 * index * index / 4 - 21 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(21 * (index + 1) * (index + 1) / 4 - 21 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(21 * index * index / 4 - 21 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(21 * (index + 1) * (index + 1) / 4 - 21 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);
        }
      }

      for (index = 0; index > -canvasSize.width / 2; index--) {
        if (21 * index * index / 4 - 21 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(21 * index * index / 4 - 21 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(21 * (index - 1) * (index - 1) / 4 - 21 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(21 * index * index / 4 - 21 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(21 * (index - 1) * (index - 1) / 4 - 21 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          // Centre vertical line, zero path difference. There is no horizontal axis in this block
          // because 160 is 2.5 wavelengths.
          g.drawLine(canvasSize.width / 2, 0, canvasSize.width / 2, canvasSize.height);
        }
      }

      // Second curve, y² = 9x²/16 − 9a²/25: path difference 8a/5 = 128, two wavelengths, vertex at
      // |x| = 64 since 9·4096/16 = 2304.
      for (index = 0; index < canvasSize.width / 2; index++) {
        if (9 * index * index / 16 - 9 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(9 * index * index / 16 - 9 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(9 * (index + 1) * (index + 1) / 16 - 9 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(9 * index * index / 16 - 9 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(9 * (index + 1) * (index + 1) / 16 - 9 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);
        }
      }

      for (index = 0; index > -canvasSize.width / 2; index--) {
        if (9 * index * index / 16 - 9 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(9 * index * index / 16 - 9 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(9 * (index - 1) * (index - 1) / 16 - 9 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(9 * index * index / 16 - 9 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(9 * (index - 1) * (index - 1) / 16 - 9 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);
        }
      }
    }

    // 2.5λ: 逆位相の腹線・同位相の節線
    if (wavelength == 64 && (phase == 0 && showNodalLine == 1 || phase == 1 && showVentralLine == 1)) {
      if (phase == 0 && showNodalLine == 1) {
        g.setColor(Color.blue);
      }
      if (phase == 1 && showVentralLine == 1) {
        g.setColor(Color.red);
      }
      for (index = 0; index < canvasSize.width / 2; index++) {
        // Half-odd path differences at wavelength 64: y² = 24x² − 24a²/25 has difference 2a/5 =
        // 32, half a wavelength, with its vertex at |x| = 16.
        if (24 * index * index - 24 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(24 * index * index - 24 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(24 * (index + 1) * (index + 1) - 24 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(24 * index * index - 24 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(24 * (index + 1) * (index + 1) - 24 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);
        }
      }

      for (index = 0; index > -canvasSize.width / 2; index--) {
        if (24 * index * index - 24 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(24 * index * index - 24 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(24 * (index - 1) * (index - 1) - 24 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(24 * index * index - 24 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(24 * (index - 1) * (index - 1) - 24 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          // Axis beyond each source: path difference 160 = 2.5 wavelengths, a half-odd multiple,
          // so it belongs with these lines.
          g.drawLine(canvasSize.width / 2 - separation, canvasSize.height / 2, 0, canvasSize.height / 2);
          g.drawLine(canvasSize.width / 2 + separation, canvasSize.height / 2, canvasSize.width, canvasSize.height / 2);

        }
      }

      for (index = 0; index < canvasSize.width / 2; index++) {
        // y² = 16x²/9 − 16a²/25: difference 6a/5 = 96, one and a half wavelengths, vertex at |x| =
        // 48 since 16·2304/9 = 4096.
        if (16 * index * index / 9 - 16 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(16 * index * index / 9 - 16 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(16 * (index + 1) * (index + 1) / 9 - 16 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(16 * index * index / 9 - 16 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(16 * (index + 1) * (index + 1) / 9 - 16 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index + 1, endY);
        }
      }

      for (index = 0; index > -canvasSize.width / 2; index--) {
        if (16 * index * index / 9 - 16 * separation * separation / 25 >= 0) {
          startY = (int) (canvasSize.height / 2 + Math.sqrt(16 * index * index / 9 - 16 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 + Math.sqrt(16 * (index - 1) * (index - 1) / 9 - 16 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);

          startY = (int) (canvasSize.height / 2 - Math.sqrt(16 * index * index / 9 - 16 * separation * separation / 25));
          endY = (int) (canvasSize.height / 2 - Math.sqrt(16 * (index - 1) * (index - 1) / 9 - 16 * separation * separation / 25));
          g.drawLine(canvasSize.width / 2 + index, startY, canvasSize.width / 2 + index - 1, endY);
        }
      }
    }
    // Releases this frame's Graphics; a new one is taken from the buffer on the next call.
    g.dispose();
  }

  /**
   * Advances one frame. shift grows by speed while running is 1 and wraps to 0 on reaching
   * wavelength, so each ring slides into the next one's old place and the pattern loops smoothly;
   * counter grows the same way but never wraps, measuring how far the front has travelled.
   */
  synchronized void move() {
    shift = shift + running * speed;
    // This check runs even when running is 0, which folds back a shift left too large by the step
    // button or by switching wavelength from 80 to 64.
    if (shift >= wavelength) {
      shift = 0;
    }

    counter = counter + running * speed;
    // Each further ring switches on once the front has covered that many wavelengths; with
    // wavelength 80 and speed 2, counter reaches 160 after 80 frames and ring 2 appears. A flag
    // stays 1 until reset.
    if (counter >= wavelength) {
      ringOn[1] = 1;
    }
    if (counter >= 2 * wavelength) {
      ringOn[2] = 1;
    }
    if (counter >= 3 * wavelength) {
      ringOn[3] = 1;
    }
    if (counter >= 4 * wavelength) {
      ringOn[4] = 1;
    }
    if (counter >= 5 * wavelength) {
      ringOn[5] = 1;
    }
    if (counter >= 6 * wavelength) {
      ringOn[6] = 1;
    }
    if (counter >= 7 * wavelength) {
      ringOn[7] = 1;
    }
    if (counter >= 8 * wavelength) {
      ringOn[8] = 1;
    }
  }

  /**
   * Starts the loop only when thread is null, so a second start call while running spawns no extra
   * thread.
   */
  public void start() {
    if (thread == null) {
      thread = new Thread(this);
      thread.start();
    }
  }

  /**
   * Compares the action command, which for these buttons is the label set in init, against each
   * label in turn, so labels here must match init exactly. Holding the lock, it waits for any
   * frame in progress to finish.
   */
  public synchronized void actionPerformed(ActionEvent e) {
    String label = e.getActionCommand();

    if ("同位相".equals(label)) {
      phase = 0;
    }
    if ("逆位相".equals(label)) {
      phase = 1;
    }
    if ("波源間2λ".equals(label)) {
      wavelength = 80;
    }
    if ("波源間2.5λ".equals(label)) {
      wavelength = 64;
    }
    if ("速さ1".equals(label)) {
      speed = 1;
    }
    if ("速さ2".equals(label)) {
      speed = 2;
    }
    if ("start".equals(label)) {
      running = 1;
    }
    if ("stop".equals(label)) {
      running = 0;
    }
    // Restores the initial settings and clears the ring flags; the thread keeps looping but, with
    // running 0, only redraws a still image.
    if ("reset".equals(label)) {
      running = 0;
      showVentralLine = 0;
      showNodalLine = 0;
      speed = 1;
      shift = 0;
      counter = 0;
      wavelength = 80;
      phase = 0;
      // Clears indices 0 to 8, the range move can switch on.
      for (index = 0; index <= 8; index++) {
        ringOn[index] = 0;
        ringRadius[index] = 0;
      }
    }

    // Advances exactly one pixel and stops running; wrapping shift past wavelength is left to the
    // next move call.
    if ("コマ送り".equals(label)) {
      running = 0;
      shift = shift + 1;
      counter = counter + 1;
    }

    if ("腹線表示".equals(label)) {
      showVentralLine = 1;
    }
    if ("腹線非表示".equals(label)) {
      showVentralLine = 0;
    }
    if ("節線表示".equals(label)) {
      showNodalLine = 1;
    }
    if ("節線非表示".equals(label)) {
      showNodalLine = 0;
    }
  }

  /**
   * Loop of the animation thread: state update, redraw into the buffer, then a screen refresh
   * request, roughly every 20 ms plus drawing time. It ends once stop sets thread to null.
   */
  public void run() {
    while (thread != null) {
      move();
      drawToBuffer();
      repaint();
      try {
        // An interrupt from stop only cuts this sleep short; the loop then sees thread is null and
        // exits.
        Thread.sleep(20);
      } catch (InterruptedException ex) {
      }
    }
  }

  /**
   * Skips AWT's default clear before painting; the buffer covers the whole area, so clearing would
   * only cause flicker.
   */
  public void update(Graphics g) {
    paint(g);
  }

  /**
   * Copies the buffer as it stands; AWT calls this after repaint.
   */
  public void paint(Graphics g) {
    g.drawImage(buffer, 0, 0, this);
  }

  /**
   * Setting thread to null is the signal run polls; the interrupt wakes it if it is sleeping.
   */
  public void stop() {
    if (thread != null) {
      thread.interrupt();
      thread = null;
    }
  }
}
