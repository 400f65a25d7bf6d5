/*
 * Interactive applet that draws a thin-lens ray diagram. An object arrow of height h stands at
 * distance a to the left of a lens centred in the applet. On each call, paint computes the image
 * distance from 1/a+1/b=1/f and draws the principal rays, the image and the values. init fixes the
 * lens centre, h, f=120 and a=240 once from the applet size. The buttons change f and the lens
 * picture or toggle the extra ray, and dragging the object changes a; each of these then calls
 * repaint, which redraws everything from the shared fields.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class lens extends Applet implements ActionListener,MouseListener,MouseMotionListener {
// 宣言部
int i,j,n,a,k,h,f,ml,pt1x,pt1y,pt2x,pt2y,lens,aw,ah;
/**
 * Set only by a press on the object arrow and cleared on release, so a drag that starts elsewhere
 * leaves a unchanged.
 */
boolean flag;
double b,m,ih,clx,cly,absm;
ActionListener listener;
// imageを追加
Image lens1,lens2,lens3,lens4;  
Dimension d;

// 初期化
public void init() {
  // The size is read only here, so the lens centre and object positions below are not recomputed
  // if the applet is resized later.
  aw=getSize().width;
  ah=getSize().height;
  flag=false;
  lens=1;// 凸レンズが選択されている
  ml=0;// 多重反射がONにされていない
  h=50;// 物体の高さを 50 にする
  pt1x=aw/2;
  pt1y=ah/2;
  pt2x=aw/2;
  // The object tip is h pixels above the axis at the lens's x; paint shifts it left by a.
  pt2y=ah/2-h;
  f=120;
  a=240; //あらかじめ設定しておく
// オブジェクトインスタンス生成
  lens1=getImage(getDocumentBase(),"lens1.gif");
  lens2=getImage(getDocumentBase(),"lens2.gif");
  lens3=getImage(getDocumentBase(),"lens3.gif");
  lens4=getImage(getDocumentBase(),"lens4.gif");
// イベントリスナ登録
  addMouseListener(this);
  addMouseMotionListener(this);
// コンポーネント追加
  setLayout(new BorderLayout());
  Container p1=new Panel();// パネルにコントロールを並べる
  p1.setLayout(new GridLayout(1,6));//１行に６個の部品を並べる
  Button bt1=new Button("凸レンズ1　( f =120 )");// ボタンの配置
  bt1.addActionListener(this);// ボタンにリスナを設定
  p1.add(bt1);// パネルにボタンを追加
  Button bt2=new Button("凸レンズ2　( f =60 )");// ボタンの配置
  bt2.addActionListener(this);// ボタンにリスナを設定
  p1.add(bt2);// パネルにボタンを追加
  Button bt3=new Button("凹レンズ1　( f =-120 )");// ボタンの配置
  bt3.addActionListener(this);// ボタンにリスナを設定
  p1.add(bt3);// パネルにボタンを追加
  Button bt4=new Button("凹レンズ2　( f =-240 )");// ボタンの配置
  bt4.addActionListener(this);// ボタンにリスナを設定
  p1.add(bt4);// パネルにボタンを追加
  Button bt5=new Button("もっと光を！");// ボタンの配置
  bt5.addActionListener(this);// ボタンにリスナを設定
  p1.add(bt5);// パネルにボタンを追加
  Button bt6=new Button("２本で十分");// ボタンの配置
  bt6.addActionListener(this);// ボタンにリスナを設定
  p1.add(bt6);// パネルにボタンを追加
  add("North",p1);// パネルをアプレットの上部に配置
} // init
// 描画させる
public void paint(Graphics g)
{
  g.setColor(Color.lightGray);// 光軸の色
  g.drawLine(0,pt1y,aw,pt1y);// ベースライン
  g.setColor(Color.black);// 黒を指定
  // The focal marks sit f pixels either side of the lens; for a negative f the two marks swap
  // sides.
  g.fillOval(pt1x+f-1,pt1y,2,2);// 焦点の位置を描く
  g.fillOval(pt1x-f-1,pt1y,2,2);// 焦点の位置
  g.drawString("F",pt1x+f-2,pt1y+15);// Fは焦点
  g.drawString("F",pt1x-f-2,pt1y+15);// Fは焦点

  if(lens==1) g.drawString("凸レンズ1",pt1x-25,pt1y-85);
  if(lens==2) g.drawString("凸レンズ2",pt1x-25,pt1y-85);
  if(lens==3) g.drawString("凹レンズ1",pt1x-25,pt1y-85);
  if(lens==4) g.drawString("凹レンズ2",pt1x-25,pt1y-85);
  g.setColor(Color.blue);// 青にしている
  g.fillRect(pt2x-a-2,pt2y,4,h); // 太さを４にしている
  g.drawString("物体",pt2x-a-10,pt1y+15);// 物体を表す
 // lens1をイメージ表示する
   if(lens==1) g.drawImage(lens1,pt1x-15,pt1y-75,this);// 表示位置合わせ
 // lens2をイメージ表示する
   if(lens==2) g.drawImage(lens2,pt1x-15,pt1y-75,this);// 表示位置合わせ
 // lens3をイメージ表示する
   if(lens==3) g.drawImage(lens3,pt1x-15,pt1y-75,this);// 表示位置合わせ
 // lens4をイメージ表示する
   if(lens==4) g.drawImage(lens4,pt1x-15,pt1y-75,this);// 表示位置合わせ
  g.setColor(Color.red);// 赤色を指定
  g.drawLine(pt2x-a,pt2y,pt2x,pt2y);// 光軸に平行な光の軌跡
  // The direction (a,h) from the object tip through the lens centre, normalised and scaled by aw
  // so the ray runs past the applet edge; with a=240 and h=50 the length is about 245.2, giving
  // clx≈0.979*aw and cly≈0.204*aw.
  clx=(double)aw*(double)a/Math.sqrt((double)a*(double)a+(double)h*(double)h);
  cly=(double)aw*(double)h/Math.sqrt((double)a*(double)a+(double)h*(double)h);
  g.drawLine(pt2x-a,pt2y,pt1x+(int)clx,pt1y+(int)cly);// 光の軌跡を表す
  // The parallel ray bends through the far focus, falling h/f per pixel, so over the aw/2 to the
  // right edge it ends at pt1y-h+aw*h/(2f), using integer division.
  g.drawLine(pt2x,pt2y,aw,pt1y+aw*h/(2*f)-h);// 光の軌跡を表す
  // The ray through the near focus meets the lens f*h/(a-f) below the axis and leaves parallel;
  // the a!=f test keeps this integer division by a-f from dividing by zero.
  if(ml==1 && a!=f){   //多重反射OFFの時は次の２行をパスする
    g.drawLine(pt2x-a,pt2y,pt1x,pt1y+f*h/(a-f));// 光の軌跡を表す
    g.drawLine(pt1x,pt1y+f*h/(a-f),aw,pt1y+f*h/(a-f));// 光の軌跡を表す
  }
  // With f=120 and a=240, b=120*240/120=240 and ih=50*240/240=50: a real, inverted, same-size
  // image 240 px right of the lens. With f=-120, b=-80 and ih≈-16.7: a virtual, upright image to
  // the left.
  b=(double)f*a/(a-f); // bの値
  ih=h*b/a;// 像の高さ
  // 焦点距離が近い時は像の大きさが実際の大きさにならない。
  absm=Math.abs(b/a);// 倍率の計算
  // The width 4*absm scales with magnification; the floor of 0.25 keeps it at least 1 pixel wide.
  if(absm<0.25) absm=0.25;
  if(b>0){  //倒立の実像になる
    g.setColor(Color.red);
    g.fillRect((int)(pt1x+b-2*absm),pt1y,(int)(4*absm),(int)ih);
    // Labelled only while the magnification is under 50, which is not the case when a nears f and
    // the image runs far off.
    if(absm<50) g.drawString("実像",(int)(pt1x+b-10),pt1y-5);// 実像を表す
  }
  if(b<0){  //正立の虚像になる
    g.setColor(Color.magenta);
    // ih is negative here, so the rectangle starts |ih| above the axis with height -ih and reaches
    // down to the axis, an upright arrow.
    g.fillRect((int)(pt1x+b-2*absm),pt1y+(int)ih,(int)(4*absm),-(int)ih);
    g.drawString("虚像",(int)(pt1x+b-1)-10,pt1y+15);// 虚像を表す
    // The refracted rays diverge, so their backward extensions to the left edge are drawn to show
    // where they meet at the virtual image.
    g.drawLine(pt2x,pt2y,0,pt1y-aw*h/(2*f)-h);// 光の軌跡を表す
    g.drawLine(pt2x-a,pt2y,(int)(pt1x-clx),(int)(pt1y-cly));// 光の軌跡を表す
    if(ml==1) g.drawLine(pt1x,pt1y+f*h/(a-f),0,pt1y+f*h/(a-f));// 多重反射
  }
  // 変数状況をテキストで出力
  g.setColor(Color.black);// 黒を指定
  g.drawString("焦点距離 f ="+f,pt1x-100,pt1y+100);
  g.drawString("公式 1 / a+1 / b =1 / f",pt1x-100,pt1y+120);
  g.drawString("a ="+a,pt1x-100,pt1y+140);
  g.drawString("b ="+b,pt1x-100,pt1y+160);
  g.drawString("倍率 m =| b / a | ="+Math.abs(b/a),pt1x-100,pt1y+180);
}// paint
// ボタンの処理内容
public void actionPerformed(ActionEvent e)
{
  String str=e.getActionCommand();// 押されたボタンのラベルを取得
  // Each test must match its Button caption in init exactly, including the full-width spaces;
  // otherwise only the repaint happens.
  if("凸レンズ1　( f =120 )".equals(str)){
    lens=1; f=120;
  }
  if("凸レンズ2　( f =60 )".equals(str)){
    lens=2; f=60;
  }
  if("凹レンズ1　( f =-120 )".equals(str)){
    lens=3; f=-120;
  }
  if("凹レンズ2　( f =-240 )".equals(str)){
    lens=4; f=-240;
  }
  if("もっと光を！".equals(str)){
    ml=1; // 多重反射ON
  }
  if("２本で十分".equals(str)){
    ml=0; // 多重反射OFF
  }
  repaint();
}
// マウスイベント処理内容
public void mousePressed(MouseEvent e)
{
  int x=e.getX();
  int y=e.getY();    //マウスカーソルの位置取得
  // Hit test: within 10 px horizontally of the object at x=pt1x-a, and between its tip and the
  // axis.
  if(x>pt1x-a-10 && x<pt1x-a+10 && y<pt1y && y>pt2y)
  {
    flag=true;
  }
}
public void mouseDragged(MouseEvent e)
{
  int x,y;
  if(flag)
  {
    x=e.getX(); y=e.getY();
    // Only the horizontal cursor position matters, and a is clamped to 0..pt1x so the object stays
    // left of the lens and inside the applet.
    a=pt1x-x;
    if(a<0) a=0;
    if(a>pt1x) a=pt1x;
    repaint();
  }
}
public void mouseReleased(MouseEvent e)
{
  flag=false;
}
public void mouseClicked(MouseEvent e){}
public void mouseEntered(MouseEvent e){}
public void mouseExited(MouseEvent e){}
public void mouseMoved(MouseEvent e){}
}
