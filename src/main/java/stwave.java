/*
 * Animates a standing wave on a background thread, drawn two ways: a row of vertical bars pushed
 * sideways (the longitudinal view) and a row of balls pushed up and down (the transverse view).
 * Each frame, move advances the phase v and drawToBuffer repaints the offscreen image from v, n
 * and r. paint only copies that image to the screen. Checkbox events change n, the phase step dv
 * and the particle size r, and the next frame picks up the new values.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class stwave extends Applet implements Runnable {
  Thread th;
  int x;
  int y;
  int n;
  int av;
  int t;
  int dt;
  /**
   * Phase step added to v on every frame; a value of 0.0 freezes the wave in place.
   */
  double dv;
  double  v;
  int f;
  int r;  // size of the drawn particles
  Image buffer;
  Dimension d;
  
  public void init(){
    add(new Label("node"));
    CheckboxGroup cbgp1 = new CheckboxGroup();
    add(new Checkbox("1",cbgp1,false) );
    add(new Checkbox("2",cbgp1,true) );
    add(new Checkbox("3",cbgp1,false) );
    add(new Checkbox("4",cbgp1,false) );

    add(new Label("speed"));
    CheckboxGroup cbgp2 = new CheckboxGroup();
    add(new Checkbox("high",cbgp2,false) );
    add(new Checkbox("middle",cbgp2,true) );
    add(new Checkbox("low",cbgp2,false) );
    add(new Checkbox("stop",cbgp2,false) );

    add(new Label("scale"));
    CheckboxGroup cbgp3 = new CheckboxGroup();
    add(new Checkbox("S",cbgp3,false) );
    add(new Checkbox("L",cbgp3,true) );

    d = size();
    v = 5.0;
    f = 1;
    n = 2;
    av = 10;
    dv = 1.0;
    t = 10;
    dt = 5;
    r = 20;
    //offscreen buffer
    buffer = createImage(d.width,d.height);
  }

  void drawToBuffer(){
    Graphics ug = buffer.getGraphics();
    ug.setColor(Color.white);
    // Clipping and filling both start at y=30, so the top 30-pixel band is never cleared or drawn
    // over.
    ug.clipRect(0,30,d.width,d.height-30);
    ug.fillRect(0,30,d.width,d.height-(30));

    ug.setColor(Color.black);

    ug.drawLine(0+200+r/2,30,0+200+r/2,d.height);

    ug.drawLine(0,d.height/4+r/2,d.width,d.height/4+r/2);
    // bars displaced horizontally (longitudinal view)
    for(x=0;x<=720;x=x+r){
      // The wavelength is 1440/n pixels, so x from 0 to 720 spans n half-waves. With n=2 the shape
      // is sin(2πx/720): it peaks at x=180 and has a node at x=360. Each bar's left edge is x+r/2
      // plus this displacement.
      y=(int)(Math.sin(5.0*10.0*v)*(d.height/4)*Math.sin(x*2*3.14159/(1440/n))+(x+r/2));
      ug.setColor(Color.blue);
      ug.fillRect(y,d.height*3/4-3*r,r/2,7*r);
    };
    // balls displaced vertically (transverse view)
    for(x=0;x<=720;x=x+r){
      // Uses the same spatial shape with its sign flipped, scaled to height/8 and centred on the
      // horizontal line at height/4.
      y=(int)(-Math.sin(5.0*10.0*v)*(d.height/8)*Math.sin(x*2*3.14159/(1440/n))+(d.height/4));
      ug.setColor(Color.blue);
      ug.fillOval(x,y,r,r);
    };
    ug.dispose();
  }

  void move() {
      v+=dv;
      t+=dt;
  }

  public void start() {
    if( th==null ){
      th = new Thread(this);
      th.start();
    }
  }

  public boolean action(Event evt, Object arg){
    Checkbox b=(Checkbox)evt.target;

    if("1".equals(b.getLabel()) ){
      n=1;
    }else if("2".equals(b.getLabel()) ){
      n=2;
    };
    
    if("3".equals(b.getLabel()) ){
      n=3;
    }else if("4".equals(b.getLabel()) ){
      n=4;
    }else if("high".equals(b.getLabel()) ){
      dv=3.0;
    }else if("middle".equals(b.getLabel()) ){
      dv=1.0;
    }else if("low".equals(b.getLabel()) ){
      dv=0.5;
    }else if("stop".equals(b.getLabel()) ){
      dv=0.0;
    };

    if("S".equals(b.getLabel()) ){
      r=10;
    }else if("L".equals(b.getLabel()) ){
      r=20;
    }

    if( evt.target instanceof Button ){
      try{Thread.sleep(5000);}catch(InterruptedException e){};
    }
    return true;
  }

  public void run() {
    // Runs until stop() sets th to null, with a 30 ms sleep between frames.
    while( th != null ){
      move( );
      drawToBuffer( );
      repaint( );
      try{Thread.sleep(30);}catch(InterruptedException e){};
    };
  }

  /**
   * Skips the default clear-before-paint, because the buffer covers the whole area; this avoids
   * flicker.
   */
  public void update( Graphics g) {
    paint(g);
  }

  public void paint( Graphics g ) {
    g.drawImage(buffer,0,0,this);
  }

  public void stop() {
    if( th!=null) {
      th.interrupt();
      th=null;
    }
  }
}
