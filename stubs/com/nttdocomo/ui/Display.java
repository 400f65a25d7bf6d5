// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

/** 端末の画面: 240x240 の窓に、いま出ている Frame を映す */
public class Display {
  static final int WIDTH = 240, HEIGHT = 240;
  static Frame current;
  static java.awt.Frame window;
  // back に描き、unlock で front に写して窓に出す
  static BufferedImage back = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
  static BufferedImage front = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);

  public static void setCurrent(Frame f) {
    current = f;
    EventQueue.invokeLater(() -> {
      if (window == null) open();
      paint(f);
    });
  }

  static void open() {
    window = new java.awt.Frame("i-appli");
    window.add(new java.awt.Canvas() {
      public void update(java.awt.Graphics g) { paint(g); }
      public void paint(java.awt.Graphics g) { g.drawImage(front, 0, 0, null); }
    });
    window.addNotify();
    java.awt.Insets in = window.getInsets();
    window.setSize(WIDTH + in.left + in.right, HEIGHT + in.top + in.bottom);
    window.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { System.exit(0); }
    });
    window.setVisible(true);
  }

  static void repaint(Canvas c) {
    EventQueue.invokeLater(() -> paint(c));
  }

  static void paint(Frame f) {
    // Only a Canvas is drawn here, unlike DoJa, which also shows a Panel.
    if (f != current || window == null || !(f instanceof Canvas)) return;
    java.awt.Graphics g = back.getGraphics();
    ((Canvas) f).paint(new Graphics(g));
    g.dispose();
    show();
  }

  /** back を front に写して窓に出す */
  static void show() {
    front.getGraphics().drawImage(back, 0, 0, null);
    if (window != null) window.getComponent(0).repaint();
  }

  static void close() {
    EventQueue.invokeLater(() -> {
      if (window != null) window.dispose();
      window = null;
    });
  }
}
