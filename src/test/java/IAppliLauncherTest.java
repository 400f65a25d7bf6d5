/*
 * Starts i-appli classes with IAppliLauncher.launch and checks what the stub Display shows.
 * screen() finds the showing AWT window titled "i-appli" and paints its first component into a
 * 240×240 image. One test checks that AnimationApp's red square grows between two snapshots; the
 * other compares wave_2's screen, pixel by pixel, with pwavemove.gif. Each test calls terminate()
 * in a finally block, which closes the window.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.nttdocomo.ui.IApplication;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// i アプリを IAppliLauncher で起こし、端末の画面 (240x240 の窓) に出たものを見る
class IAppliLauncherTest {
  static BufferedImage screen() throws Exception {
    // A new TYPE_INT_RGB image starts black, so it stays black if no matching window is showing.
    BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> {
      for (Frame f : Frame.getFrames())
        if (f.isShowing() && f.getTitle().equals("i-appli")) f.getComponent(0).paint(img.getGraphics());
    });
    return img;
  }

  static int count(BufferedImage img, int rgb) {
    int n = 0;
    // The mask drops the alpha byte, so rgb is given as a plain 0xRRGGBB value.
    for (int p : AppletCheck.pixels(img)) if ((p & 0xFFFFFF) == rgb) n++;
    return n;
  }

  @Test
  void animationAppGrowsARedSquareFromTheCentre() throws Exception {
    IApplication app = IAppliLauncher.launch("AnimationApp");
    try {
      Thread.sleep(700);
      BufferedImage a = screen();
      Thread.sleep(1000);
      BufferedImage b = screen();
      // At 700 ms the corner must still be white and the centre red. One second later, more pixels
      // must be red.
      assertEquals(0xFFFFFF, a.getRGB(5, 5) & 0xFFFFFF);
      assertEquals(0xFF0000, a.getRGB(120, 120) & 0xFFFFFF);
      assertTrue(count(b, 0xFF0000) > count(a, 0xFF0000));
    } finally {
      app.terminate();
    }
  }

  @ParameterizedTest
  @ValueSource(strings = {"wave_2", "wave.wave_2"})
  void waveShowsTheImageMediaManagerRead(String name) throws Exception {
    IApplication app = IAppliLauncher.launch(name);
    try {
      Thread.sleep(300);
      BufferedImage s = screen();
      BufferedImage gif = ImageIO.read(getClass().getResource("/pwavemove.gif"));
      // Only the GIF's own area, from the top-left corner, is compared. Each pixel's full ARGB
      // value must match.
      for (int y = 0; y < gif.getHeight(); y++)
        for (int x = 0; x < gif.getWidth(); x++)
          assertEquals(gif.getRGB(x, y), s.getRGB(x, y), name + " at " + x + "," + y);
    } finally {
      app.terminate();
    }
  }
}
