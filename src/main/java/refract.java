/*
 * Draws a live diagram of a light ray crossing the boundary between two media, with a readout of
 * the resulting angles and ratios. The user sets the angle of incidence and the relative index n
 * on two scrollbars. adjustmentValueChanged copies both values into fields and calls repaint.
 * paint rebuilds the whole picture from those fields on each call: the two media, the normal, the
 * incident ray, the refracted or totally reflected ray, and the text panel on the right.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class refract extends Applet implements AdjustmentListener {
    private static final long serialVersionUID = 1L;

    Scrollbar incidenceBar;
    Scrollbar indexBar;
    double incidenceAngle;
    double indexScaled;
    int frameCount;
    int shadeValue;
    int shade2;
    int shade3;
    int apwidth;
    int apheight;
    double refractiveIndex;

    Image buffer;

    @Override
    public void init() {
        frameCount = 2;
        apwidth = getSize().width;
        apheight = getSize().height;
        buffer=createImage(apwidth,apheight);

        setLayout(new BorderLayout());
        Panel panel = new Panel();
        panel.setLayout(new GridLayout(1, 5));
        panel.add(new Label("　　　入射角 θ°"));
        // The angle bar works in tenths of a degree, from 0 to 900 with a start of 450, so it
        // covers 0.0° to 90.0° and starts at 45.0°.
        incidenceBar = (Scrollbar) panel.add(new Scrollbar(Scrollbar.HORIZONTAL, 900/2, 0, 0, 900));
        panel.add(new Label(" "));
        panel.add(new Label("　　相対屈折率 n"));
        // The index bar holds n times 1000, from 300 to 3000 (n = 0.3 to 3.0), and starts at 1414
        // for n = 1.414.
        indexBar = (Scrollbar) panel.add(new Scrollbar(Scrollbar.HORIZONTAL, 1414, 0, 300, 3000));
        incidenceBar.addAdjustmentListener(this);
        indexBar.addAdjustmentListener(this);

        add("South", panel);

        incidenceAngle = 45.0;
        indexScaled = 1414;
        refractiveIndex=1.414;
        // The lower medium's gray level falls as n rises. For example 1414/30 = 47 gives 216, and
        // the bar's ends give 253 at 300 and 163 at 3000, so a denser medium looks darker.
        shadeValue = 263 - (int)indexScaled/30;
    }

    @Override
    public void paint(Graphics g) {
        double refractiveIndex = (0.0 + indexScaled) / 1000.0;
        double pai = 3.14159;
        double a1 = 2*pai * incidenceAngle/360;
        // Snell's law gives sin θ = n sin φ. When sin θ / n is above 1, asin returns NaN, which is
        // why the drawing and the text below test that ratio first. Example: θ = 45° and n = 1.414
        // give 0.7071 / 1.414 = 0.5, so φ = 30°.
        double a2 = Math.asin(Math.sin(a1)/refractiveIndex);
        //ここで描画するためのグラフィックを指定

        int x2 = apheight - 20;
        // The diagram is a square of side apheight - 20 on the left. The boundary is the
        // horizontal line through its centre (x1, y1), and the rest of the width holds the
        // readout.
        int y2 = apheight - 20;
        int x1 = x2 / 2;
        int y1 = y2 / 2;

        // The ray length is √2 · x1, so a 45° ray reaches a corner of the square. The refracted
        // end uses sin φ = sin θ / n and cos φ = √(n² − sin²θ) / n. (x4, y4) mirrors the incident
        // start (x0, y0) across the normal to give the reflected end.
        double r = 1.41421356 * x1;
        int x0 = (int)(x1 - r * Math.sin(a1));
        int y0 = (int)(y1 - r * Math.cos(a1));
        int x3 = (int)(x1 + r * Math.sin(a1)/refractiveIndex);
        int y3 = (int)(y1 + r * Math.sqrt(refractiveIndex*refractiveIndex-Math.sin(a1)*Math.sin(a1))/refractiveIndex);
        int x4 = (int)(x1 + r * Math.sin(a1));
        int y4 = (int)(y1 - r * Math.cos(a1));

        g.setColor(Color.cyan);
        //背景色出力
        g.setColor(new Color(230,230,230));
        g.fillRect(0,0,x2,y1);
        g.setColor(new Color(shadeValue,shadeValue,shadeValue));
        g.fillRect(0,x1,x2,y2);
        g.setColor(Color.lightGray);
        g.drawLine(x1,0,x1,2*y1);
        // A faint reflected ray is drawn for any n other than 1.
        if (refractiveIndex != 1.0){
            g.setColor(Color.white);
            g.drawLine(x1,y1,x4,y4);
        }
        g.setColor(Color.red);
        g.drawLine(x0,y0,x1,y1); //入射線

        // Only one of the two red rays, refracted or totally reflected, is drawn. When sin θ / n
        // is exactly 1, neither is drawn.
        if (Math.sin(a1)/refractiveIndex < 1){
            g.setColor(Color.red);
            g.drawLine(x1,y1,x3,y3); //屈折線
        }
        if (Math.sin(a1)/refractiveIndex > 1){
            g.setColor(Color.red);
            g.drawLine(x1,y1,x4,y4); //反射線
        }

        //スコアボード
        g.setColor(Color.white);
        g.fillRect(x2,0,apwidth,apheight);
        g.setColor(Color.black);
        g.drawString("入射角 θ°="+incidenceAngle,(2*x1 + 10),30);

        // A critical angle exists only when n < 1. For example, n = 0.7 gives asin 0.7 ≈ 44.4°.
        if (refractiveIndex < 1){
            g.setColor(Color.red);
            g.drawString("臨界角 θc="+ 180*Math.asin(refractiveIndex)/pai,(2*x1 + 10),50);
        }
        if (refractiveIndex >= 1){
            g.setColor(Color.red);
            g.drawString("臨界角 θc=なし",(2*x1 + 10),50);
        }

        if (Math.sin(a1)/refractiveIndex < 1){
            g.setColor(Color.black);
            g.drawString("屈折角 φ°=" + 180*a2/pai,(2*x1 + 10),70);
        }
        if (Math.sin(a1)/refractiveIndex > 1){
            g.setColor(Color.red);
            g.drawString("全反射",(2*x1 + 10),70);
        }

        g.setColor(Color.black);
        g.drawString("相対屈折率 n = n2 / n1 ="+refractiveIndex,(2*x1 + 10),90);
        // Only the sine ratio equals n; the other ratios are printed for comparison. Under total
        // reflection φ is NaN, so these lines print NaN, and at θ = 0 every ratio here except the
        // cosine one is 0/0.
        g.drawString("sinθ / sinφ ="+Math.sin(a1)/Math.sin(a2),(2*x1 + 10),110);
        g.drawString("θ / φ ="+a1/a2,(2*x1 + 10),130);
        g.drawString("tanθ / tanφ ="+Math.tan(a1)/Math.tan(a2),(2*x1 + 10),150);
        g.drawString("cosθ / cosφ ="+Math.cos(a1)/Math.cos(a2),(2*x1 + 10),170);

        //文字の表示指定
        g.setColor(Color.black);
        g.drawString("媒質Ⅰ", 10, y1-60);
        g.drawString("屈折率 n1", 10, y1-40);
        g.drawString("媒質Ⅱ", 10, y1+50);
        g.drawString("屈折率 n2", 10, y1+70);
        g.setColor(Color.red);
        g.drawString("入射角",(int)(x1 - x1*Math.sin(a1)/4.00)-15,(int)(3*y1/4 - x1*Math.cos(a1)/4.00)-15);
        g.drawString("θ",(int)(x1 - x1*Math.sin(a1)/4.00),(int)(3*y1/4 - x1*Math.cos(a1)/4.00));
        if (Math.sin(a1)/refractiveIndex < 1){
        g.drawString("φ",(int)(x1 + x1*Math.sin(a2)/4.00),(int)(5*y1/4 + x1*Math.cos(a2)/4.00));
        g.drawString("屈折角",(int)(x1 + x1*Math.sin(a2)/4.00-15.0),(int)(5*y1/4 + x1*Math.cos(a2)/4.00+15.0));
        }
    }

    // アプレット（スクロールバー）の値が変更された場合の処理を記述
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Both bars are read on every adjustment, whichever one moved. For example, a value of 523
        // becomes 52.3°.
        incidenceAngle = (0.0 + incidenceBar.getValue()) / 10.0;
        indexScaled = indexBar.getValue();
        shadeValue = 263 - (int)(indexBar.getValue()/30);
        repaint();
    }

}
