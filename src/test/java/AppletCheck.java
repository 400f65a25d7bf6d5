/*
 * Opens the page named by the first argument in an AppletViewer, presses every control labelled
 * "start", and with a second argument presses that control and "start" together up to 100 times
 * while the applet runs. It then takes two snapshots 400 ms apart and fails if the applet looks
 * blank and still, if the viewer's title is not the applet's class name, or if any thread threw.
 * It prints "ok" or the failure and ends the JVM with 0 or 1. The press, picture, pixels and
 * colours helpers are also used by AppletViewerTest and IAppliLauncherTest.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

// 1 ページを 1 つの JVM で開き、スタートを押して、絵が出るか・例外が出ないかを見る。
// 二つめの引数があれば、動いている最中にそのボタンとスタートを押し続ける。
// 結果は終了コード: 0 なら良し。アプレットの Thread.stop() が AWT を固めても他のページに及ばない。
public class AppletCheck {
  public static void main(String[] args) throws Exception {
    List<Throwable> thrown = new Vector<Throwable>();
    // The handler collects uncaught exceptions from every thread into a synchronized Vector.
    // ThreadDeath is skipped because Thread.stop() raises it in the stopped thread and it is not
    // an error here.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      if (e instanceof ThreadDeath) return;
      e.printStackTrace();
      thrown.add(e);
    });
    String failure = null;
    AppletViewer v = AppletViewer.open(new File(args[0]));
    EventQueue.invokeAndWait(() -> press(v.applet, "start"));
    // The loop runs only when a second argument is given, and ends early once anything has been
    // thrown.
    for (int k = 0; k < 100 && args.length > 1 && thrown.isEmpty(); k++) {
      try {
        EventQueue.invokeAndWait(() -> {
          press(v.applet, args[1]);
          press(v.applet, "start");
        });
      } catch (InvocationTargetException e) {
        thrown.add(e.getCause());
      }
      Thread.sleep(5);
    }
    Thread.sleep(800);
    BufferedImage a = picture(v.applet);
    Thread.sleep(400);
    BufferedImage b = picture(v.applet);
    // Both conditions must hold. A plain white picture that does not change fails, while a
    // one-colour picture that changes between the snapshots passes.
    if (colours(a) < 2 && Arrays.equals(pixels(a), pixels(b))) failure = "draws nothing";
    if (!v.getTitle().equals(v.applet.getClass().getName())) failure = "title " + v.getTitle();
    v.close();
    Thread.sleep(100);
    // Checks run in order and each overwrites failure, so a thrown exception is the one reported.
    if (!thrown.isEmpty()) failure = "threw " + thrown;
    System.out.println(failure == null ? "ok" : failure);
    System.out.flush();
    // halt ends the JVM at once without running shutdown hooks.
    Runtime.getRuntime().halt(failure == null ? 0 : 1);
  }

  /**
   * Searches the container tree depth first and fires every Button or Checkbox whose label
   * matches, ignoring case. dispatchEvent delivers on the calling thread, so callers wrap press in
   * invokeAndWait to keep listeners on the AWT event thread.
   */
  static void press(Container c, String label) {
    for (Component k : c.getComponents()) {
      if (k instanceof Button && ((Button) k).getLabel().equalsIgnoreCase(label))
        k.dispatchEvent(new ActionEvent(k, ActionEvent.ACTION_PERFORMED, ((Button) k).getLabel()));
      else if (k instanceof Checkbox && ((Checkbox) k).getLabel().equalsIgnoreCase(label)) {
        ((Checkbox) k).setState(true);
        k.dispatchEvent(new ItemEvent((Checkbox) k, ItemEvent.ITEM_STATE_CHANGED, k, ItemEvent.SELECTED));
      } else if (k instanceof Container) press((Container) k, label);
    }
  }

  static BufferedImage picture(Applet applet) throws Exception {
    BufferedImage img = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> {
      Graphics g = img.getGraphics();
      // Container.paint draws only lightweight children, so the heavyweight canvases are painted
      // separately below.
      applet.paint(g);
      paintCanvases(applet, g);
      g.dispose();
    });
    return img;
  }

  // アプレットの上のキャンバス (miniFloyCanvas など) もアプレットの絵のうち
  static void paintCanvases(Container c, Graphics g) {
    for (Component k : c.getComponents()) {
      // create() moves the origin to the child and clips to it, so offsets add up through nesting.
      // For example, a canvas at (10,20) inside a panel at (5,5) draws from (15,25).
      Graphics kg = g.create(k.getX(), k.getY(), k.getWidth(), k.getHeight());
      // Only Canvas leaves are painted; any other non-container component is left undrawn.
      if (k instanceof Canvas) k.paint(kg);
      else if (k instanceof Container) paintCanvases((Container) k, kg);
      kg.dispose();
    }
  }

  static int[] pixels(BufferedImage img) {
    return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
  }

  /**
   * Counts distinct packed pixel values. For example, a white background with blue floys gives 2.
   */
  static int colours(BufferedImage img) {
    Set<Integer> s = new HashSet<Integer>();
    for (int p : pixels(img)) s.add(p);
    return s.size();
  }
}
