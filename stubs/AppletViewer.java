// AppletViewer: 代替品。ブラウザのアプレット・ホスト (appletviewer) の代わり。
// Stand-in for the browser's applet host, which is not served here: it opens html/NAME.html,
// reads its <applet> and <param> tags and does the host's part for what the applets call, no more.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletStub, AppletContext {
  static final Pattern TAG = Pattern.compile("<(applet|param)\\s([^>]*)>", Pattern.CASE_INSENSITIVE);
  static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

  Applet applet;
  URL base;
  Hashtable<String, String> params = new Hashtable<String, String>();
  boolean active;

  public static void main(String[] args) throws Exception {
    final AppletViewer v = open(new File(args[0]));
    v.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        v.close();
        System.exit(0);
      }
    });
  }

  // ページを読み、init() が戻ってから窓を出して start() を呼ぶ
  public static AppletViewer open(File page) throws Exception {
    AppletViewer v = new AppletViewer();
    v.base = page.getAbsoluteFile().getParentFile().toURI().toURL();
    Hashtable<String, String> tag = new Hashtable<String, String>();
    Matcher m = TAG.matcher(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
    while (m.find()) {
      Hashtable<String, String> a = attributes(m.group(2));
      // Only the last applet tag on the page is kept here, while the real appletviewer opens a
      // window for each applet tag.
      if (m.group(1).equalsIgnoreCase("applet")) tag = a;
      else v.params.put(a.get("name").toLowerCase(), a.get("value"));
    }
    String code = tag.get("code").replaceAll("\\.class$", "");
    int width = Integer.parseInt(tag.get("width")), height = Integer.parseInt(tag.get("height"));
    v.applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
    v.setTitle(code);
    v.applet.setStub(v);
    v.add(v.applet);
    // init() が戻るまでアプレットを隠し、描画スレッドで init() を呼ぶ
    EventQueue.invokeAndWait(() -> {
      v.applet.setVisible(false);
      v.addNotify();
      v.appletResize(width, height);
      v.applet.init();
      v.applet.setVisible(true);
      v.validate();
      v.setVisible(true);
    });
    v.active = true;
    v.applet.start();
    return v;
  }

  static Hashtable<String, String> attributes(String s) {
    Hashtable<String, String> a = new Hashtable<String, String>();
    Matcher m = ATTR.matcher(s);
    while (m.find()) {
      String v = m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5);
      a.put(m.group(1).toLowerCase(), v);
    }
    return a;
  }

  public void close() {
    active = false;
    applet.stop();
    applet.destroy();
    dispose();
  }

  // AppletStub
  public boolean isActive() { return active; }
  public URL getDocumentBase() { return base; }
  /**
   * This is always the page's folder, even if the applet tag has a codebase attribute, which the
   * real host resolves against the page.
   */
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return params.get(name.toLowerCase()); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) {
    Insets in = getInsets();
    applet.setSize(width, height);
    setSize(width + in.left + in.right, height + in.top + in.bottom);
  }

  // AppletContext
  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  /**
   * This stub gives null for every name, while a real host returns the named applet from the same
   * page.
   */
  public Applet getApplet(String name) { return null; }
  /**
   * This stub gives null, while a real host returns an enumeration of the page's applets.
   */
  public Enumeration<Applet> getApplets() { return null; }
  public void showDocument(URL url) { }
  public void showDocument(URL url, String target) { }
  public void showStatus(String status) { System.out.println(status); }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
