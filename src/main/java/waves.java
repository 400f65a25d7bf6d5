/*
 * Draws two standing waves and their sum as rows of balls, redrawn every 30 ms from a phase v that
 * move advances by av each frame. The green row is sin(2π(x-op)/l)·sin(2πv/l) and the blue row is
 * the matching cos·cos product. The red row adds the two, which reduces to a travelling wave
 * cos(2π(x-op∓v)/l). Checkboxes choose the sign e, which rows are on screen, the speed av and the
 * ball size r.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class waves extends Applet implements Runnable {
  Thread th;
  int x;
  int y;
  int av;
  int f;
  int r;
  int l;
  int m;
  int v;
  int op;
  int a, b;// vertical offsets; 1000 moves a wave off screen to hide it
  int c, e;
  Image buffer;
  Dimension d;
  int dv;
  
  public void init(){
    add(new Label("phase"));
    CheckboxGroup cbgp1 = new CheckboxGroup();
    add(new Checkbox("a",cbgp1,true) );
    add(new Checkbox("b",cbgp1,false));
    add(new Label("display"));
    CheckboxGroup cbgp2 = new CheckboxGroup();
    add(new Checkbox("1",cbgp2,true) );
    add(new Checkbox("2",cbgp2,false));
    add(new Checkbox("3",cbgp2,false));
    add(new Label("speed"));
    CheckboxGroup cbgp3 = new CheckboxGroup();
    add(new Checkbox("high",cbgp3,false) );
    add(new Checkbox("middle",cbgp3,true) );
    add(new Checkbox("low",cbgp3,false) );
    add(new Checkbox("stop",cbgp3,false) );
    add(new Label("scale"));
    CheckboxGroup cbgp4 = new CheckboxGroup();
    add(new Checkbox("S",cbgp4,false) );
    add(new Checkbox("L",cbgp4,true) );

    d = size();
    f = 1;
    v = 0;
    av = 4;
    dv = av;
    r = 15;
    // Wavelength in pixels. op=180 shifts the pattern so the sine factor is zero at x=180.
    l = 240;
    m = 5;
    a = 1000;
    b = 1000;
    op = 180;
    c = 1;e = 1;
    buffer = createImage(d.width,d.height);
  }

  void drawToBuffer(){
    Graphics g = buffer.getGraphics();
    g.setColor(Color.white);
    g.clipRect(0,30,d.width,d.height-30);
    g.fillRect(0,30,d.width,d.height-(30));
    g.setColor(Color.black);
    g.drawLine(0,d.height/2+r/2,d.width,d.height/2+r/2);
    // The balls run from x=0 to op+(2m+c)l/4 = 180+11·240/4 = 840.
    for(x=0;x<=op+(2*m+c)*l/4;x=x+r){
      // first standing wave
      y=(int)(a+e*(d.height/6)*Math.sin((x-op)*3.1415*2.0/l)*Math.sin(v*3.1415*2.0/l)+d.height/2);
      g.setColor(Color.green);
      g.fillOval(x,y,r,r);
    };

    for(x=0;x<=op+(2*m+c)*l/4;x=x+r){
      // second standing wave
      y=(int)((d.height/6)*Math.cos((x-op)*3.1415*2.0/l)*Math.cos(v*3.1415*2.0/l)+d.height/2);
      g.setColor(Color.blue);
      g.fillOval(x,y,r,r);
    };

    for(x=0;x<=op+(2*m+c)*l/4;x=x+r){
      // sum of both waves
      y=(int)(a+e*(d.height/6)*Math.sin((x-op)*3.1415*2.0/l)*Math.sin(v*3.1415*2.0/l))+(int)((d.height/6)*Math.cos((x-op)*3.1415*2.0/l)*Math.cos(v*3.1415*2.0/l))+d.height/2+b;
      g.setColor(Color.red);
      g.fillOval(x,y,r,r);
    };
    g.dispose();
  }

  void move() {
    // At av=4 the time angle advances 2π·4/240 per frame, giving one full period every 60 frames.
    dv = f*av;
    v += dv;
  }

  public void start() {
    if( th==null ){
      th = new Thread(this);
      th.start();
    }
  }

  public boolean action(Event evt, Object arg){
    // This local b shadows the field b, so the field is written as this.b below.
    Checkbox b=(Checkbox)evt.target;

    if("a".equals(b.getLabel()) ){
      c=1;e=1;
    }else if("b".equals(b.getLabel()) ){
      c=1;e=-1;
    };

    // Display 1 shows only blue (green sits at +1000 and red at +2000), 2 adds green, and 3 shows
    // all three rows.
    if("1".equals(b.getLabel()) ){
      a=1000;
      this.b=1000;
    }else if("2".equals(b.getLabel()) ){
      a=0;
      this.b=1000;
    };
    if("3".equals(b.getLabel()) ){
      a=0;this.b=0;
    }else if("high".equals(b.getLabel()) ){
      av=8;
    }else if("middle".equals(b.getLabel()) ){
      av=4;
    }else if("low".equals(b.getLabel()) ){
      av=2;
    }else if("stop".equals(b.getLabel()) ){
      av=0;
    };

    if("S".equals(b.getLabel()) ){
      r=10;
    }else if("L".equals(b.getLabel()) ){
      r=15;
    }

    return true;
  }

  public void run() {
    while( th != null ){
      move( );
      drawToBuffer( );
      repaint( );
      try{Thread.sleep(30);}catch(InterruptedException e){};
    };
  }

  /**
   * Skips the default clear, so the buffer is copied to the screen without flicker.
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
