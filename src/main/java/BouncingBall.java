/*
 * Animates a ball dropped onto an inclined plane that bounces off it with a chosen coefficient of
 * restitution, in an applet with a column of control buttons. A background thread repeatedly calls
 * move, which adds gravity and reflects the velocity off the slope, then drawToBuffer, which
 * paints the slope, ball and labels into an off-screen image that paint copies to the screen. The
 * action handler changes shared fields (angle, restitution, run and strobe flags), and both steps
 * read them on the next tick. In strobe mode the buffer is not cleared between frames, so ball
 * positions pile up and the velocity-split arrows are drawn.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class BouncingBall extends Applet implements Runnable {

  Thread thread;
  Color c1 = Color.blue;
  Color c2 = Color.orange;
  Color c3 = Color.blue;

  /**
   * px, py is the ball's top-left corner and vx, vy its velocity per tick. vu0 and vv0 hold the
   * slope-parallel and slope-normal velocity at the last bounce, l0 is the arrow length, and g is
   * the speed added to vy each tick.
   */
  double px, py, vx, vy, r, v0, vx0, vy0, vu0, vv0, vu1, vv1, l0, g;
  double rad;
  /**
   * m1 multiplies each tick's motion, so 0 freezes the ball and 1 runs it. Setting a to 1 forces
   * one full clear of the buffer, and f2 is 1 in strobe mode.
   */
  int i, h, m1, f1, f2, a, th;
  double re;

  public void init() {
    size = this.size(); // 幾何形状,描画領域の大きさを取得

    re = 1.0;
    m1 = 0;
    f1 = 0;
    f2 = 0;
    a = 1;
    rad = 0.5235988; // 初期角を30°に
    // The degree value is used only for the label and for hiding the arrows, so it must be changed
    // in step with rad.
    th = 30;
    h = 0;
    l0 = 60.0;
    g = 1.9;

    // The buffer is created once at the size the applet has during init.
    bufImage = this.createImage(size.width, size.height);

    r = 6.0; //球の大きさ

    px = size.width / 6; // 球の位置
    py = h;
    vx = 0.0;
    vy = 0.0;

    setLayout(new BorderLayout()); //ボタンの配置を決定する

    Panel p = new Panel();
    p.setLayout(new GridLayout(13,1));
    p.add(new Button("Reset"));
    p.add(new Button("angle=0"));
    p.add(new Button("angle=15"));
    p.add(new Button("angle=30"));
    p.add(new Button("angle=45"));
    p.add(new Button("e=1"));
    p.add(new Button("e=4/5"));
    p.add(new Button("e=2/3"));
    p.add(new Button("e=1/2"));
    p.add(new Button("e=1/3"));
    p.add(new Button("e=0"));
    p.add(new Button("Start"));
    p.add(new Button("Strobo"));
    add("East",p); //このパネルを右方向に配置する
  }

  void drawToBuffer() {
    // The arrows start at (ux1, uy1), on the vertical line through the ball centre's start column,
    // r above height/3. For 30 degrees and l0 = 60, point 3 lies 26 px left of it and 15 px up
    // (l0·sinθ along the slope), and point 2 is 60 px straight up, so 3→2 is the slope-normal part
    // of that vertical vector. Points 5 and 4 mirror the parallel part and scale the normal part
    // by re.
    int ux1 = (int)(size.width/6+r); // 矢印の座標
    int uy1 = (int)(size.height/3-r);
    int ux2 = (int)(size.width/6+r);
    int uy2 = (int)(size.height/3-r-l0);
    int ux3 = (int)(size.width/6+r-l0*Math.cos(rad)*Math.sin(rad));
    int uy3 = (int)(size.height/3-r-l0*Math.sin(rad)*Math.sin(rad));
    int ux4 = (int)(size.width/6+r+l0*Math.sin(rad)*Math.cos(rad)+re*l0*Math.cos(rad)*Math.sin(rad));
    int uy4 = (int)(size.height/3-r+l0*Math.sin(rad)*Math.sin(rad)-re*l0*Math.cos(rad)*Math.cos(rad));
    int ux5 = (int)(size.width/6+r+l0*Math.sin(rad)*Math.cos(rad));
    int uy5 = (int)(size.height/3-r+l0*Math.sin(rad)*Math.sin(rad));

    int xx[] = new int[4]; // 斜面の座標
    int yy[] = new int[4];
    xx[0] = 0;
    // The slope passes through (width/6, height/3) with gradient tan(rad). Its ends are found at x
    // = 0 and x = width, and the polygon is closed along the bottom edge.
    yy[0] = (int)(size.height/3-Math.tan(rad)*size.width/6.0);
    xx[1] = 0;
    yy[1] = size.height;
    xx[2] = size.width;
    yy[2] = size.height;
    xx[3] = size.width;
    yy[3] = (int)(size.height/3+Math.tan(rad)*5*size.width/6.0);
    Graphics gr = bufImage.getGraphics();
    // The clear runs whenever a is set, so entering strobe mode starts from a blank buffer.
    // Resetting a lets the later strobe frames keep their trail.
    if(a == 1) {
    gr.setColor(Color.white);
    gr.clipRect(0, 0, size.width, size.height);
    gr.fillRect(0, 0, size.width, size.height);
    a = 0;
    }
    // Outside strobe mode every frame is cleared, while in strobe mode the old ball images stay.
    if(f2 != 1){
    gr.setColor(Color.white);
    gr.clipRect(0, 0, size.width, size.height);
    gr.fillRect(0, 0, size.width, size.height); // 画面全体を白く塗る
    }
    // y座標軸
    gr.setColor(Color.black);
    gr.drawLine((int)(size.width/6+r), 0, (int)(size.width/6+r), h);
 // 球
    gr.setColor(Color.blue);
    gr.fillOval((int)px, (int)py, (int)(2*r), (int)(2*r));
 // 斜面
    gr.setColor(c2);
    gr.fillPolygon(xx, yy, 4); //2つ目のパラメータ;xxはx座標の位置 3つ目のパラメータ;座標の要素数
 // 角度文字
    gr.setColor(Color.blue);
    // The labels sit at fixed pixel positions that do not scale with the applet size.
    gr.drawString("angle=" + th, 450, 30);
    gr.drawString("e=" + re, 450, 50);
 // 見本ベクトル
    if(f2 == 1 && th > 10) {
      gr.setColor(Color.black);
      gr.drawLine(ux1, uy1, ux2, uy2);
      gr.drawLine(ux1,uy1, ux4, uy4);
      gr.setColor(Color.red);
      gr.drawLine(ux3, uy3, ux2, uy2);
      gr.drawLine(ux5, uy5, ux4, uy4);
      gr.drawString("Vy2=-" + re + "*Vy1", 250, 50);
    }

    if(f2 == 1 && th > 10) {
      gr.setColor(Color.green);
      gr.drawLine(ux1, uy1, ux3, uy3);
      gr.drawLine(ux1,uy1, ux5, uy5);
      gr.drawString("Vx2=Vx1", 250, 30);
    }
    gr.dispose();
  }

  void move() {
    // Gravity is added before the position step, so each tick moves with the updated speed. With
    // m1 = 0, neither the velocity nor the position changes.
    vy += g * m1;
    px += vx * m1;
    py += vy * m1;
    // Reaching the right edge pins the ball there and zeroes m1 until Start or Strobo sets it
    // again.
    if(px >= size.width - 2*r) {
      px = size.width - 2*r;
      vx = 0.0;
      vy = 0.0;
      m1 = 0;
    }
    // The surface is offset by 2r because px, py is the oval's top-left corner. py1 is how far the
    // ball went past the surface in this tick.
    if(py >= size.height/3 - 2*r + Math.tan(rad)*(px-size.width/6)) {
      double py1;
      py1 = py - (size.height/3 - 2*r + Math.tan(rad)*(px-size.width/6));
      py = size.height/3 - 2*r + Math.tan(rad)*(px-size.width/6);
      // The velocity is rotated into slope coordinates, the normal part is reversed and scaled by
      // re, and the result is rotated back. For example, at 30 degrees with re = 1, vx = 0 and vy
      // = 10, vu0 = 5 and vv0 = −8.66, giving vx ≈ 8.66 and vuy = −5, so the speed is still 10.
      vu0 = vx* Math.cos(rad) + vy* Math.sin(rad);
      vv0 = -re * (vy* Math.cos(rad) - vx* Math.sin(rad));
      double vux = vu0* Math.cos(rad) - vv0* Math.sin(rad);
      double vuy = vu0* Math.sin(rad) + vv0* Math.cos(rad);
      vx = vux;
      // vy on the right is still the pre-bounce value. (vy − py1)/vy is the share of this tick's
      // drop made before contact. The square root gives the speed that share of gravity's gain in
      // vy² would reach, and its excess over vy is subtracted from the rebound's vertical speed.
      vy = vuy - (Math.sqrt(vy*vy + ((vy + g)*(vy + g) - vy*vy)*(vy-py1)/vy) - vy);
      // For re at or below 0.334, which covers the 1/3 and 0 buttons, the correction is skipped
      // and the rotated value is used.
      if(re <= 0.334) vy = vuy;
    }
  }

  /**
   * stop clears the reference, so a later start creates a fresh thread.
   */
  public void start() {
    if(thread == null) {
      thread = new Thread(this);
      thread.start();
    }
  }

  /**
   * This is the older AWT action callback, where the button label arrives as arg and is matched
   * against each name in turn.
   */
  public boolean action(Event ev, Object arg) {
    // Events from anything other than a button go to the inherited handleEvent.
    if(ev.target instanceof Button) {
      // Start restarts the drop with motion on and strobe off. It has no return of its own and
      // falls through checks that cannot match to the final return true.
      if("Start".equals(arg)){
      m1 = 1;
      a = 1;
      f2 = 0;
      px = size.width / 6;
      py = h;
      vx = 0.0;
      vy = 0.0;
  }
      if("Reset".equals(arg)){
      m1 = 0;
      a = 1;
      px = size.width / 6;
      py = h;
      vx = 0.0;
      vy = 0.0;

        return true;
      }
      // Unlike the other angle buttons, this one does not call repaint, and th = 0 keeps the
      // strobe arrows hidden.
      if("angle=0".equals(arg)){
      rad = 0.0;
      th = 0;
      a = 1;
      f1 = 1;
      f2 = 0;

        return true;

      }
      // The angle and restitution buttons leave the ball where it is and leave m1 unchanged. Only
      // Start, Reset and Strobo move it back.
      if("angle=15".equals(arg)){
      rad = 0.2617994;
      th = 15;
      a = 1;
      f1 = 0;
      f2 = 0;

        repaint();
        return true;
      }
      if("angle=30".equals(arg)){
      rad = 0.5235988;
      th = 30;
      a = 1;
      f1 = 0;
      f2 = 0;

        repaint();
        return true;
      }
      if("angle=45".equals(arg)){
      rad = 0.7853982;
      th = 45;
      a = 1;
      f1 = 0;
      f2 = 0;

        repaint();
        return true;
      }
      if("e=1".equals(arg)){
      re = 1.0;
      a = 1;
      f2 = 0;
      repaint();
      return true;
      }
      if("e=4/5".equals(arg)){
      re = 0.8;
      a = 1;
      f2 = 0;
      repaint();
      return true;
      }
      if("e=2/3".equals(arg)){
      re = 0.66666;
      a = 1;
      f2 = 0;
      repaint();
      return true;
      }
      if("e=1/2".equals(arg)){
      re = 0.5;
      a = 1;
      f2 = 0;
      repaint();
      return true;
      }
      if("e=1/3".equals(arg)){
      re = 0.33333;
      a = 1;
      f2 = 0;
      repaint();
      return true;
      }
      if("e=0".equals(arg)){
      re = 0.0;
      a = 1;
      f2 = 0;
      repaint();
      return true;
      }
      // Strobo restarts the drop like Start but sets f2, so frames accumulate, and a makes the
      // first of them clear the buffer.
      if("Strobo".equals(arg)){
      f2 = 1;
      a = 1;
      m1 = 1;
      px = size.width / 6;
      py = h;
      vx = 0.0;
      vy = 0.0;
      repaint();
      return true;
      }
    }
    else return super.handleEvent(ev);
    return true;
  }

  /**
   * Each pass advances one tick, redraws the buffer and requests a repaint, then sleeps 60 ms, so
   * there are fewer than 17 ticks per second.
   */
  public void run() {
    while(thread != null) {
    move();
    drawToBuffer();
    repaint(); // updateメソッドに制御を戻す;指定で呼び出される
    try {
      this.thread.sleep(60);
    } catch (InterruptedException e) { }
    }
  }
  Dimension size;
  Image bufImage;
  /**
   * update is overridden so AWT does not clear the screen first, and paint only copies the
   * finished buffer.
   */
  public void update(Graphics gi) {paint(gi);}
  public void paint(Graphics go) {go.drawImage(bufImage, 0, 0, this);}
  /**
   * Interrupting wakes the sleep, and nulling thread makes run's loop exit after its current pass.
   */
  public void stop() {
    if(thread != null) {
    thread.interrupt();
    thread = null;
    }
  }
}
