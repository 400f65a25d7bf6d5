import static org.junit.jupiter.api.Assertions.*;

import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

// html/ のページごとにアプレットを開いて動かし、ビューアの規則を確かめる
class AppletViewerTest {
  static Stream<String> pages() {
    String[] names = new File("html").list((d, n) -> n.endsWith(".html"));
    Arrays.sort(names);
    return Arrays.stream(names);
  }

  @ParameterizedTest
  @MethodSource("pages")
  void appletRunsFromItsPage(String page) throws Exception {
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), "AppletCheck", "html/" + page)
        .redirectErrorStream(true).start();
    boolean done = p.waitFor(60, TimeUnit.SECONDS);
    if (!done) p.destroyForcibly();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue(done && p.exitValue() == 0, page + ":\n" + out);
  }

  // ページの寸法と <param> を、大文字小文字や引用符の違いによらず読む
  @Test
  void parametersAndSizeComeFromThePage() throws Exception {
    File page = File.createTempFile("params", ".html");
    Files.writeString(page.toPath(), "<APPLET CODE=dipole.class WIDTH=300 HEIGHT='240'>\n"
        + "<PARAM NAME=\"MESSAGE\" VALUE=\"Hello world\"><param name=Wait value=100></APPLET>");
    AppletViewer v = AppletViewer.open(page);
    try {
      assertEquals("Hello world", v.applet.getParameter("message"));
      assertEquals("100", v.applet.getParameter("WAIT"));
      assertNull(v.applet.getParameter("SPEED"));
      assertEquals(300, v.applet.getWidth());
      assertEquals(240, v.applet.getHeight());
      assertEquals("dipole", v.getTitle());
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
      EventQueue.invokeAndWait(() -> AppletCheck.press(v.applet, "m,1:2"));
      assertEquals(2, ((SpringM2) v.applet).mass[1]);
      EventQueue.invokeAndWait(() -> AppletCheck.press(v.applet, "m,1:1"));
      assertEquals(1, ((SpringM2) v.applet).mass[0]);
      assertEquals(1, ((SpringM2) v.applet).mass[1]);
    } finally {
      v.close();
    }
  }

  // 群れの規則: GetNeighbors は近い順に仲間を選び、自分は選ばない
  @Test
  void miniFloyPicksItsNearestFellows() {
    double[][] at = {{100, 100}, {300, 100}, {110, 100}, {100, 140}, {100, 120}, {0, 0}};
    miniFloys.floys = new miniFloy[at.length];
    for (int i = 0; i < at.length; i++) {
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
      assertNotEquals(x + "," + y, f.x + "," + f.y);
      assertTrue(f.x >= 0 && f.x <= 400 && f.y >= 0 && f.y <= 300);
      BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
      EventQueue.invokeAndWait(() -> ((miniFloys) v.applet).canvas.paint(img.getGraphics()));
      assertTrue(AppletCheck.colours(img) > 1);
    } finally {
      v.close();
    }
  }
}
