import java.awt.Color;
import java.awt.Graphics;

/** One miniFloy: a creature with a position and a heading.
    It looks at its nearest fellows and flies with them, as a flock does.
  */
class miniFloy {
  static final int NEAR = 3;        // 見る仲間の数
  static final double SPEED = 3;    // 一歩の長さ
  static final double CLOSE = 15;   // これより近い仲間からは離れる
  static final double TURN = 0.2;   // 一歩で曲がれる角度
  double x, y, dir;                 // 位置と向き
  int w, h;                         // キャンバスの大きさ
  miniFloy near[] = new miniFloy[NEAR];

  /** A miniFloy at a random place and heading on a canvas of w x h. */
  public miniFloy(int w, int h) {
    this.w = w;
    this.h = h;
    x = Math.random()*w;
    y = Math.random()*h;
    dir = Math.random()*2*Math.PI;
  }

  double dist(miniFloy f) {
    return Math.sqrt((f.x-x)*(f.x-x)+(f.y-y)*(f.y-y));
  }

  /** Find the nearest fellows in miniFloys.floys, nearest first. */
  void GetNeighbors() {
    near = new miniFloy[NEAR];
    for (int i=0; i<miniFloys.floys.length; i++) {
      miniFloy f=miniFloys.floys[i];
      if (f==this) continue;
      for (int k=0; k<NEAR; k++) {
        // Inserts into a list sorted by distance, and the arraycopy drops the farthest. With fewer
        // than NEAR other floys the tail stays null.
        if (near[k]==null || dist(f)<dist(near[k])) {
          System.arraycopy(near,k,near,k+1,NEAR-k-1);
          near[k]=f;
          break;
        }
      }
    }
  }

  /** Steer towards the fellows and away from one that is too close, then move one step. */
  void Process() {
    double sx=0, sy=0;
    for (int k=0; k<NEAR; k++) {
      miniFloy f=near[k];
      if (f==null) continue;
      double d=dist(f);
      // Adding 1 to d keeps two floys at the same spot from dividing by zero.
      if (d<CLOSE) { sx-=(f.x-x)*CLOSE/(d+1); sy-=(f.y-y)*CLOSE/(d+1); }
      else { sx+=f.x-x; sy+=f.y-y; }
    }
    if (sx!=0 || sy!=0) {
      double turn=Math.atan2(sy,sx)-dir;
      // Wraps the difference into -π..π so the floy turns the short way, then clamps it to ±TURN.
      turn=Math.atan2(Math.sin(turn),Math.cos(turn));
      dir+=Math.max(-TURN,Math.min(TURN,turn));
    }
    x+=SPEED*Math.cos(dir);
    y+=SPEED*Math.sin(dir);
    // キャンバスの端では跳ね返る
    if (x<0 || x>w) { x=Math.max(0,Math.min(w,x)); dir=Math.PI-dir; }
    if (y<0 || y>h) { y=Math.max(0,Math.min(h,y)); dir=-dir; }
  }

  /** Draw the miniFloy: a body and a line for its heading. */
  void Draw(Graphics g) {
    g.setColor(Color.blue);
    g.fillOval((int)x-3,(int)y-3,6,6);
    g.drawLine((int)x,(int)y,(int)(x+8*Math.cos(dir)),(int)(y+8*Math.sin(dir)));
  }
}
