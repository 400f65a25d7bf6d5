// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

import java.io.InputStream;
import javax.imageio.ImageIO;

/** データの取り出し口。"resource:///NAME" はクラスパスの NAME を読む。 */
public class MediaManager {
  public static MediaImage getImage(String location) {
    // Only resource paths work here, unlike DoJa.
    String name = location.substring("resource:///".length());
    return new MediaImage() {
      Image image;

      public void use() throws Exception {
        try (InputStream in = MediaManager.class.getResourceAsStream("/" + name)) {
          image = new Image(ImageIO.read(in));
        }
      }

      public Image getImage() {
        return image;
      }
    };
  }
}
