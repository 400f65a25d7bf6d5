/*
 * JUnit tests that open pages from html/ in an AppletViewer. Every page is also run through
 * AppletCheck in its own JVM by check(). The other tests open one page in this JVM and drive a
 * particular applet through its fields, buttons and methods, then assert on its state or on what
 * it drew. stopped() halts the applet's own thread first, so a test can step it by hand. Each test
 * closes its viewer in a finally block.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import javax.swing.DebugGraphics;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

// html/ のページごとにアプレットを開いて動かし、ビューアの規則を確かめる
class AppletViewerTest {
  static Stream<String> pages() {
    // File.list gives null when html/ is missing, and Arrays.sort then throws. Sorting keeps the
    // order of the test cases fixed.
    String[] names = new File("html").list((d, n) -> n.endsWith(".html"));
    Arrays.sort(names);
    return Arrays.stream(names);
  }

  @ParameterizedTest
  @MethodSource("pages")
  void appletRunsFromItsPage(String page) throws Exception {
    check("html/" + page);
  }

  // AppletCheck をページごとに別の JVM で走らせる
  static void check(String... args) throws Exception {
    // Uses the same java binary and classpath as this JVM, so the child JVM finds AppletCheck and
    // the applet classes. The list is copied into a Vector because List.of cannot be extended by
    // addAll.
    List<String> cmd = new Vector<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), "AppletCheck"));
    cmd.addAll(List.of(args));
    // Stderr is merged into stdout, so stack traces printed by AppletCheck appear in the failure
    // message.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    boolean done = p.waitFor(60, TimeUnit.SECONDS);
    if (!done) p.destroyForcibly();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // done is tested first because exitValue() throws IllegalThreadStateException for a process
    // that has not yet ended.
    assertTrue(done && p.exitValue() == 0, args[0] + ":\n" + out);
  }

  // ページの寸法と <param> を、大文字小文字や引用符の違いによらず読む
  @Test
  void parametersAndSizeComeFromThePage() throws Exception {
    File page = File.createTempFile("params", ".html");
    // The page mixes upper-case and lower-case tags and names, with double-quoted, single-quoted
    // and bare values.
    Files.writeString(page.toPath(), "<APPLET CODE=dipole.class WIDTH=300 HEIGHT='240'>\n"
        + "<PARAM NAME=\"MESSAGE\" VALUE=\"Hello world\"><param name=Wait value=100></APPLET>");
    AppletViewer v = AppletViewer.open(page);
    try {
      assertEquals("Hello world", v.applet.getParameter("message"));
      assertEquals("100", v.applet.getParameter("WAIT"));
      assertNull(v.applet.getParameter("SPEED"));
      assertEquals(300, v.applet.getWidth());
      assertEquals(240, v.applet.getHeight());
      // The expected title is the CODE value with ".class" removed.
      assertEquals("dipole", v.getTitle());
      // The document base is expected to be the URL of the directory that holds the page.
      assertEquals(page.getParentFile().toURI().toURL(), v.applet.getDocumentBase());
    } finally {
      v.close();
      page.delete();
    }
  }

  @Test
  void imagesAndSoundsAreFoundBesideThePage() throws Exception {
    AppletViewer v = AppletViewer.open(new File("html/dipole.html"));
    try {
      Image lens = v.applet.getImage(v.applet.getDocumentBase(), "lens1.gif");
      MediaTracker t = new MediaTracker(v.applet);
      t.addImage(lens, 0);
      // waitForAll blocks until the image has loaded or failed, so the size checks below see the
      // decoded GIF.
      t.waitForAll();
      assertFalse(t.isErrorAny());
      assertEquals(30, lens.getWidth(null));
      assertEquals(150, lens.getHeight(null));
      AudioClip clip = v.applet.getAudioClip(v.applet.getCodeBase(), "sound01.au");
      assertNotNull(clip);
      clip.play();
    } finally {
      v.close();
    }
  }

  // Planet や Planet03 が init() で呼ぶ resize() は窓の大きさも変える
  @Test
  void appletResizeResizesTheWindow() throws Exception {
    AppletViewer v = AppletViewer.open(new File("html/dipole.html"));
    try {
      EventQueue.invokeAndWait(() -> v.applet.resize(270, 190));
      assertEquals(270, v.applet.getWidth());
      assertEquals(190, v.applet.getHeight());
      // The window must be the applet's new size plus the frame insets on each side.
      assertEquals(270 + v.getInsets().left + v.getInsets().right, v.getWidth());
      assertEquals(190 + v.getInsets().top + v.getInsets().bottom, v.getHeight());
    } finally {
      v.close();
    }
  }

  // "m,1:2" のあと "m,1:1" で両方の質量が 1 に戻る
  @Test
  void springM2MassesComeBackEqual() throws Exception {
    AppletViewer v = AppletViewer.open(new File("html/SpringM2.html"));
    try {
      // Labels are matched as they stand, and press fires every control that carries the label.
      EventQueue.invokeAndWait(() -> AppletCheck.press(v.applet, "m,1:2"));
      assertEquals(2, ((SpringM2) v.applet).mass[1]);
      EventQueue.invokeAndWait(() -> AppletCheck.press(v.applet, "m,1:1"));
      assertEquals(1, ((SpringM2) v.applet).mass[0]);
      assertEquals(1, ((SpringM2) v.applet).mass[1]);
      // "m,2:1" のあと "m,1:2" は 1:2 になる
      EventQueue.invokeAndWait(() -> AppletCheck.press(v.applet, "m,2:1"));
      EventQueue.invokeAndWait(() -> AppletCheck.press(v.applet, "m,1:2"));
      assertEquals(1, ((SpringM2) v.applet).mass[0]);
      assertEquals(2, ((SpringM2) v.applet).mass[1]);
    } finally {
      v.close();
    }
  }

  // ページを開き、アプレットのスレッドを止めて、あとはテストが手で動かす
  static AppletViewer stopped(String name) throws Exception {
    AppletViewer v = AppletViewer.open(new File("html/" + name + ".html"));
    v.applet.stop();
    Thread.sleep(100);
    return v;
  }

  // 動いている最中にリセットを押し続けても、二つのスレッドが添字を取り合わない
  @ParameterizedTest
  @CsvSource({"drunk1d,Reset", "drunk2d,Reset", "fireWork1,Reset", "gField,99:1 d.1/5"})
  void resetWhileRunningKeepsTheIndexes(String name, String reset) throws Exception {
    // With a second argument, AppletCheck presses that control and "start" up to 100 times while
    // the applet's thread runs.
    check("html/" + name + ".html", reset);
  }

  // 左の端で止まったピストンは、Compression をもう一度押しても端を越えない
  @Test
  void boylePistonStaysAtItsLimit() throws Exception {
    AppletViewer v = stopped("boyle");
    try {
      boyle b = (boyle) v.applet;
      // 80 presses of C.stepBystep come first. Then, three times over, Compression is pressed and
      // move() is called five times, and sx must stay at 55 or more after each round.
      for (int k = 0; k < 80; k++) EventQueue.invokeAndWait(() -> AppletCheck.press(b, "C.stepBystep"));
      for (int k = 0; k < 3; k++) {
        EventQueue.invokeAndWait(() -> AppletCheck.press(b, "Compression"));
        for (int t = 0; t < 5; t++) b.move();
        assertTrue(b.sx >= 55, "sx " + b.sx);
      }
    } finally {
      v.close();
    }
  }

  // 「もっと光を！」で物体を焦点まで引いても描ける (lens と lens1)
  @ParameterizedTest
  @ValueSource(strings = {"lens", "lens1"})
  void lensDrawsWithTheObjectAtTheFocalPoint(String name) throws Exception {
    AppletViewer v = AppletViewer.open(new File("html/" + name + ".html"));
    try {
      Applet l = v.applet;
      // getDeclaredField finds only fields declared in the applet's own class. Reading them
      // without setAccessible works because this test class can access them.
      int pt1x = l.getClass().getDeclaredField("pt1x").getInt(l);
      int y = l.getClass().getDeclaredField("pt1y").getInt(l) - 10;
      int a = l.getClass().getDeclaredField("a").getInt(l);
      EventQueue.invokeAndWait(() -> {
        AppletCheck.press(l, "もっと光を！");
        // The press is at (pt1x - a, pt1y - 10), and the drag moves to pt1x - 120. The assertion
        // below then expects a to be 120.
        l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_PRESSED, 0, 0, pt1x - a, y, 1, false));
        l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_DRAGGED, 0, 0, pt1x - 120, y, 1, false));
      });
      assertEquals(120, l.getClass().getDeclaredField("a").getInt(l));
      BufferedImage img = new BufferedImage(l.getWidth(), l.getHeight(), BufferedImage.TYPE_INT_RGB);
      // Nothing is asserted on the image; the test passes if paint returns without throwing.
      EventQueue.invokeAndWait(() -> l.paint(img.getGraphics()));
    } finally {
      v.close();
    }
  }

  // 正弦波で 3:1 のとき、右の媒質に透過波が描かれる
  @Test
  void reflexDrawsTheTransmittedSineWave() throws Exception {
    AppletViewer v = stopped("reflex");
    try {
      reflex r = (reflex) v.applet;
      EventQueue.invokeAndWait(() -> AppletCheck.press(r, "3:1"));
      // position is set directly, and drawToBuffer is called on the test thread because the
      // applet's own thread has been stopped.
      r.position = 600;
      r.drawToBuffer();
      BufferedImage img = new BufferedImage(r.getWidth(), r.getHeight(), BufferedImage.TYPE_INT_RGB);
      img.getGraphics().drawImage(r.buffer, 0, 0, null);
      int blue = 0;
      for (int x = 440; x < 880; x++)
        for (int y = 100; y < 300; y++) if ((img.getRGB(x, y) & 0xFFFFFF) == 0x0000FF) blue++;
      assertTrue(blue > 100, "blue " + blue);
    } finally {
      v.close();
    }
  }

  // 4 段目の式の値 100×(1/2)(1+1/2+1/3) = 91.66…
  @Test
  void balanceShowsTheFourthStepsValue() throws Exception {
    AppletViewer v = stopped("balance");
    try {
      balance b = (balance) v.applet;
      List<String> drawn = new Vector<String>();
      // The BufferedImage subclass returns a DebugGraphics that records each drawString instead of
      // drawing it, so any text drawn through buffer.getGraphics() can be checked.
      b.buffer = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB) {
        public Graphics getGraphics() {
          return new DebugGraphics(super.getGraphics()) {
            public void drawString(String s, int x, int y) { drawn.add(s); }
          };
        }
      };
      b.step = 4;
      b.drawToBuffer();
      // 1+1/2+1/3 = 11/6, and 100 × 1/2 × 11/6 = 91.666…. The value is expected as text cut to
      // four decimals, with a leading space and "=".
      assertTrue(drawn.contains(" =91.6666"), drawn.toString());
    } finally {
      v.close();
    }
  }

  // 酔っ払いが 130 より遠くまで散らばっても move() は止まらない
  @Test
  void drunk1dSpreadsPastItsColumns() throws Exception {
    AppletViewer v = stopped("drunk1d");
    try {
      drunk1d d = (drunk1d) v.applet;
      // Every entry of every row is set to centre+200. A single move() must return, and s must
      // come out as 200 within 1e-9.
      for (int[] row : d.x) Arrays.fill(row, d.centre + 200);
      d.move();
      assertEquals(200, d.s, 1e-9);
    } finally {
      v.close();
    }
  }

  // 群れの規則: GetNeighbors は近い順に仲間を選び、自分は選ばない
  @Test
  void miniFloyPicksItsNearestFellows() {
    // From floy 0 at (100,100) the distances are 200, 10, 40, 20 and about 141. Tracing the
    // insertion: [1] becomes [2,1], then [2,3,1], then [2,4,3], and floy 5 at 141 beats none of
    // these, so the result is floys 2, 4 and 3.
    double[][] at = {{100, 100}, {300, 100}, {110, 100}, {100, 140}, {100, 120}, {0, 0}};
    // This replaces the static array shared with the applet. The applet's init() assigns a new
    // one, so later tests are not affected.
    miniFloys.floys = new miniFloy[at.length];
    for (int i = 0; i < at.length; i++) {
      // The constructor places each floy at random, so x and y are overwritten to fix the
      // distances. The random heading plays no part in GetNeighbors.
      miniFloys.floys[i] = new miniFloy(400, 300);
      miniFloys.floys[i].x = at[i][0];
      miniFloys.floys[i].y = at[i][1];
    }
    miniFloys.floys[0].GetNeighbors();
    assertArrayEquals(new miniFloy[] {miniFloys.floys[2], miniFloys.floys[4], miniFloys.floys[3]},
        miniFloys.floys[0].near);
  }

  @Test
  void miniFloysFlyAndAreDrawn() throws Exception {
    AppletViewer v = AppletViewer.open(new File("html/miniFloys.html"));
    try {
      miniFloy f = miniFloys.floys[0];
      double x = f.x, y = f.y;
      Thread.sleep(500);
      // The two positions are compared as one string, so a change in either coordinate counts as
      // movement.
      assertNotEquals(x + "," + y, f.x + "," + f.y);
      // Process() clamps x to [0,w] and y to [0,h], where w and h are the applet size given at
      // init(). These bounds therefore hold when the page makes the applet 400×300.
      assertTrue(f.x >= 0 && f.x <= 400 && f.y >= 0 && f.y <= 300);
      BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
      EventQueue.invokeAndWait(() -> ((miniFloys) v.applet).canvas.paint(img.getGraphics()));
      // More than one colour means at least one floy was drawn over the background.
      assertTrue(AppletCheck.colours(img) > 1);
    } finally {
      v.close();
    }
  }
}
