/*
 * Demonstrates Charles's law: a gas at constant pressure whose volume in cubic metres is its
 * absolute temperature divided by 273, shown on a volume–temperature graph and as a cylinder with
 * a piston. Buttons either set the direction field tt for continuous heating or cooling, or step
 * the temperature by one kelvin. An animation thread then runs move, which updates and clamps the
 * temperature and recomputes the volume, and drawToBuffer, which paints into an off-screen image
 * that paint copies out. The temperature a is shared by the button handler and the thread.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Charles extends Applet implements Runnable, ActionListener {
ActionListener listener;
Thread thread;
Color c1 = Color.blue;
Color c2 = Color.black;
Color c3 = Color.red;
Color c4 = Color.yellow;
Color c5 = Color.lightGray;
int a; // 絶対温度変化従う整数
int b;
int d; // 摂氏温度
int x, y;
int g; // 温度の変化の速さ
int tt; // 温度の変化
int m1; // 上にいく、下にいくの操作
float v1; // 体積の変化
int p, q; // 色の緑成分と青成分
int r1; // 色の赤成分


public void init() {
setLayout(new BorderLayout()); //ボタンの配置を決定する

Panel p1 = new Panel(); // 新しいグループ化されたパネルを作る

p1.setLayout(new GridLayout(1,5)); // 1行5列に配置
Button b1 = new Button("加熱"); // ボタンを作成と初期化
b1.addActionListener(this); // あるコンポーネントに対する他のコンポーネントのイベントを検出する
p1.add(b1); //p1にb1を加える
Button b2 = new Button("冷却");
b2.addActionListener(this);
p1.add(b2);
Button b3 = new Button("停止");
b3.addActionListener(this);
p1.add(b3);
Button b4 = new Button("加熱、コマ送り");
b4.addActionListener(this);
p1.add(b4);
Button b5 = new Button("冷却、コマ送り");
b5.addActionListener(this);
p1.add(b5);
a = 273; // 273kが0度cに対応;初期温度
tt = 0; // 上下の操作
g = 1; // 温度の変化の速さ
v1 = 0; // 初期体積
r1 = 255;

add("South", p1); //グループ化したパネルを表示領域の下ににはりつける

s = getSize(); //現在の値を取り出す;水平方向など;元の大きさ
// The buffer is made once, at the size read during init.
bufImage = this.createImage(s.width, s.height); //オフスクリーンイメージの生成
}

void drawToBuffer() {

g3 = bufImage.getGraphics();
g3.setColor(Color.white);
g3.clipRect(0, 0, s.width, s.height);
g3.fillRect(0, 0, s.width, s.height); // 画面全体を白く塗る

g3.setColor(c2);
g3.drawLine(160, 20, 160, 200); // Y座標軸
g3.drawLine(40, 200, 290, 200); // X座標軸
g3.setColor(c5); // グレー表示どうするか
// This grey reference line is made of 240 one-pixel segments with slope 3/4, starting from the 0 K
// point at (50, 200).
for(int i = 0; i < 240;i++) g3.drawLine(50 + i, 200 - 3*i/4, 50 + i + 1, 200 - 3*(i + 1)/4);
g3.setColor(c3); // V1=1の時
// 赤点
g3.drawLine(50 + 110*a/273, 200 - 330*a/1092, 50 + 110*a/273, 200);
// These lines drop from the current state point to each axis. Its x is 50 + 110·a/273, and its
// height 330·a/1092 is 3/4 of that offset, which keeps it on the grey line; a = 273 gives (160,
// 118), on the vertical axis.
g3.drawLine(40, 200 - 330*a/1092, 50 + 110*a/273, 200 - 330*a/1092);
g3.setColor(Color.black);
// The piston uses the same offset, so the gas column's width is proportional to a, for example 82
// px at 273 K.
g3.fillRect(390 + 330*a/1092, 70, 6, 100); // X = 1の座標
// The gas colour runs from (0,255,255) at 0 K to white at 273 K by raising red, then lowers green
// above 273 K. For example, a = 410 gives green = 475 − 330 = 145.
if(a <= 273) { r1 = 255*a/273; p = 255; q = 255;
 if(r1 < 0) r1 = 0;
g3.setColor(new Color(r1, p, q));
 }
if(a > 273) { p = 475 - 220*a/273; r1 = 255; q = 255;
g3.setColor(new Color(r1, p, q));
}
g3.fillRect(390, 70, 330*a/1092, 100); // 空気の塗りつぶし
// These checks run in order, so when m1 and tt disagree the cooling colour wins. Only the stop
// button clears m1.
if(m1 == 1||tt == 1) g3.setColor(c3);
if(m1 == -1||tt == -1) g3.setColor(c1);
if(m1 == 0&&tt == 0) g3.setColor(c2);
g3.fillRect(340, 90, 52, 2);
g3.fillRect(340, 150, 52, 2);
g3.fillRect(392, 90, 4, 62); // ピストン
g3.setColor(c2);
g3.drawLine(390, 70, 680, 70);
g3.drawLine(390, 170, 680, 170);
g3.drawLine(390, 70, 390, 170); // 空気の容器
g3.drawString("0度Cのときの理想気体の体積V。を1.0立方メートルとする",350,45);

g3.drawString("0度C",150,220); // 温度の目盛り
g3.drawString("t[度C]",285,220);
g3.drawString("-273度C",50,220);
g3.drawString("0K",55,235);
g3.drawString("273K",150,235);
g3.drawString("T[K]",285,235);
g3.drawString("V",150,30); // 体積Vの目盛り
g3.setColor(c1);
d = a - 273;
g3.drawString("セ氏温度t="+d+"度C,   絶対温度T="+a+"K",390,190);
g3.setColor(c3);
g3.drawString("体積V="+v1+"立方メートル",390,210);
// 縦軸に体積の値を表示

g3.drawString(String.valueOf(v1), 10, 199 - 330*a/1092);
g3.setColor(c2);
g3.drawString("圧力P=一定",390,230);

g3.dispose();
}

void move() {

// tt is −1, 0 or 1, and g is kelvins per tick. Leaving the range clears tt, clamping to 560, or to
// 0 for anything below 1.
a = a + tt*g; //絶対温度を変化させる
if(a < 1) {
tt = 0;
a = 0;
}
if(a > 560) {
tt = 0;
a = 560;
}

// a is cast before dividing so the volume keeps its fraction, for example a = 546 gives 2.0.
v1 = (float)a/273; // 体積の計算式
}

public void start() {			// スレッドを開始する

if(thread == null) {
thread = new Thread(this);
thread.start();
}
}

/**
 * The continuous buttons set only tt and leave m1 as it is. The step buttons clear tt, record the
 * direction in m1 for the piston colour, and move a by one, undoing a step above 560 or below 1.
 * The volume follows on the thread's next move.
 */
public void actionPerformed(ActionEvent e) {
String u = e.getActionCommand(); //あるイベントに対する文字列の取り出し
if("加熱".equals(u)) tt = 1;
if("冷却".equals(u)) tt = -1;
if("停止".equals(u)) { tt = 0;
		   m1 = 0;
}
if("加熱、コマ送り".equals(u)) { tt = 0;
   m1 = 1;
   a = a + m1;
   if(a > 560) a = a - m1;
}
if("冷却、コマ送り".equals(u)) { tt = 0;
   m1 = -1;
   a = a + m1;
   if(a < 1) a = a - m1;
}
}

/**
 * Each pass sleeps 50 ms, so continuous heating changes a by at most 20 K per second.
 */
public void run() {
while(thread != null) {
move(); //表示操作のメソッド呼び出し
drawToBuffer(); //オフスクリーンバッファへの描画
repaint(); // updateメソッドに制御を戻す;指定で呼び出される
try {
thread.sleep(50); //50ms後は何もせず待つ
} catch (InterruptedException e) { }
}
}

Dimension s;
Image bufImage;
Graphics g3;
/**
 * update skips AWT's background clear, and paint only copies the finished buffer.
 */
public void update(Graphics gi) {paint(gi);}
public void paint(Graphics go) {go.drawImage(bufImage, 0, 0, this);}
/**
 * Nulling thread ends run's loop after its current pass.
 */
public void stop() {
if(thread != null) {
thread.interrupt();
thread = null;
}
}
}
