// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

/** アプリが自分で描く画面 */
public abstract class Canvas extends Frame {
  public abstract void paint(Graphics g);

  /** 画面に出ていれば、描き直しを頼む */
  public void repaint() {
    Display.repaint(this);
  }

  public int getWidth() {
    return Display.WIDTH;
  }

  public int getHeight() {
    return Display.HEIGHT;
  }
}
