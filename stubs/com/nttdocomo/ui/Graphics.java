// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

import java.awt.Color;

/** 画面に描く道具。lock() から unlock() までに描いたものは unlock() で画面に出る。 */
public class Graphics {
  // 色の名前 0 BLACK … 15 SILVER
  static final int COLORS[] = {
    0x000000, 0x0000FF, 0x00FF00, 0x00FFFF, 0xFF0000, 0xFF00FF, 0xFFFF00, 0xFFFFFF,
    0x808080, 0x000080, 0x008000, 0x008080, 0x800000, 0x800080, 0x808000, 0xC0C0C0
  };
  public static final int RED = 4, WHITE = 7;
  java.awt.Graphics g;
  int locks;

  Graphics(java.awt.Graphics g) {
    this.g = g;
  }

  public static int getColorOfName(int name) {
    return COLORS[name];
  }

  public void lock() {
    locks++;
  }

  public void unlock(boolean forced) {
    if (locks > 0) locks--;
    if (locks == 0 || forced) Display.show();
  }

  public void setColor(int c) {
    g.setColor(new Color(c));
  }

  public void fillRect(int x, int y, int width, int height) {
    g.fillRect(x, y, width, height);
    if (locks == 0) Display.show();
  }

  public void drawImage(Image image, int x, int y) {
    g.drawImage(image.image, x, y, null);
    if (locks == 0) Display.show();
  }
}
