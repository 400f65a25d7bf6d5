import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

/** The miniFloys applet: it lets the miniFloys loose on a miniFloyCanvas
    and repaints the canvas, which moves them one step each time.
  */
public class miniFloys extends Applet implements Runnable {
  /**
   * Static so that every miniFloy can scan the whole flock in GetNeighbors.
   */
  static miniFloy floys[];
  /**
   * volatile so run sees the null from stop and ends within one 50 ms sleep.
   */
  volatile Thread th;
  miniFloyCanvas canvas;

  public void init() {
    Dimension d = size();
    floys = new miniFloy[20];
    for (int i=0; i<floys.length; i++) floys[i] = new miniFloy(d.width, d.height);
    setLayout(new BorderLayout());
    canvas = new miniFloyCanvas(Color.white);
    add("Center", canvas);
  }

  public void start() {
    if (th == null) {
      th = new Thread(this);
      th.start();
    }
  }

  public void run() {
    while (th != null) {
      canvas.repaint();
      try { Thread.sleep(50); } catch (InterruptedException e) {}
    }
  }

  public void stop() {
    if (th != null) {
      th = null;
    }
  }
}
