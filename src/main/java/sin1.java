/*
 * Animates two rows of particles driven by one phase phi: dots moving up and down across the upper
 * quarter, and bars shifting sideways in the lower part. A thread repeats move, BufferIn and
 * repaint every 30 ms. The old-style action handler reads the clicked checkbox's label and sets
 * direction d, step t or spacing r, and the next frame uses the new values.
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

// 横波と縦波の進行を示す
public class sin1 extends Applet implements Runnable{
  Thread thread;
  int x, y, phi, ds, t, d, r;
  Image buffer;
  Dimension size;

  //Init
  public void init(){

    add(new Label("direction"));
    CheckboxGroup dirGroup = new CheckboxGroup();
    add(new Checkbox("+x",dirGroup,true));
    add(new Checkbox("-x",dirGroup,false));

    add(new Label("speed"));
    CheckboxGroup speedGroup = new CheckboxGroup();
    add(new Checkbox("high",speedGroup,true));
    add(new Checkbox("middle",speedGroup,true));
    add(new Checkbox("low",speedGroup,false));
    add(new Checkbox("stop",speedGroup,false));

    add(new Label("scale"));
    CheckboxGroup scaleGroup = new CheckboxGroup();
    add(new Checkbox("S",scaleGroup,false));
    add(new Checkbox("L",scaleGroup,true));

    size = size();
	  phi  = 0;
	  d    = 1;
	  t   = 6;
	  ds   = t;
	  // r is both the particle size and the spacing between particles.
	  r = 20;
    buffer = createImage (size.width, size.height);
  }
  //Buffer
  void BufferIn(){

    Graphics screen;

    screen = buffer.getGraphics();
    screen.setColor(Color.white);
    // Clearing starts at y=30, leaving the top strip where the checkboxes sit.
    screen.clipRect(0,30,size.width,size.height-30);
    screen.fillRect(0,30,size.width,size.height-30);
    screen.setColor(Color.black);
    screen.drawLine(120+r/2,30,120+r/2,size.height);
    screen.drawLine(0,size.height/4+r/2,size.width,size.height/4+r/2);
    for(x =0; x <=size.width; x += r){
      // Wavelength is 360 px and amplitude h/8 around h/4. Because the phase is x-phi, a rising
      // phi moves crests toward +x. At phi=0 the dot at x=90 is a crest, at y=h/4-h/8.
      y = (int)(-(size.height/8)*Math.sin((x-phi)*3.1415*2.0/360.0)+size.height/4);
      // The particle at x=120 is red and lines up with the vertical marker at 120+r/2; both r=20
      // and r=10 step onto 120.
      if(x == 120)screen.setColor(Color.red);
      else screen.setColor(Color.blue);
      screen.fillOval(x,y,r,r);
    }
    for(x =0; x <=size.width; x += 2*r){
      // Bars are placed every 2r and are 7r tall. Each is shifted sideways by up to 40 px, using
      // the same phase as the dots at that x.
      y = (int)(40*Math.sin((x-phi)*3.14159*2.0/360.0)+x+r/2);
      if(x == 120)screen.setColor(Color.red);
      else screen.setColor(Color.blue);
      screen.fillRect(y,size.height*3/4-3*r,r/2,7*r);
    }

    screen.dispose();
  }
  //Move
  void move(){
  	// d=-1 makes phi fall, reversing both rows; the stop choice sets t=0, which freezes the
  	// picture without ending the thread.
  	ds = d*t;
    phi += ds;    
	}
  public void start(){
    if(thread == null){
      thread = new Thread(this);
      thread.start();
    }
  }
  public boolean action(Event evt, Object arg){
    Checkbox checkbox = (Checkbox)(evt.target);
    if("+x".equals(checkbox.getLabel())){
			d  = 1;
    }else if("-x".equals(checkbox.getLabel())){
			d  = -1;
    }else if("high".equals(checkbox.getLabel())){
			t = 9;
    }else if("middle".equals(checkbox.getLabel())){
			t = 6;
    }else if("low".equals(checkbox.getLabel())){
			t = 3;
    }else if("stop".equals(checkbox.getLabel())){
			t = 0;
    }else if("S".equals(checkbox.getLabel())){
			r = 10;
    }else if("L".equals(checkbox.getLabel())){
			r = 20;
    }
    return true;
  }
  //Run
  public void run(){
    while(thread!= null){
      move();
      BufferIn();
      repaint();
      try{
        Thread.sleep(30);
      }catch (InterruptedException e){
      }
    }
  }
  //Repaint&Update
  public void update(Graphics g){
    paint(g);
  }
  public void paint(Graphics g){
    g.drawImage(buffer, 0, 0, this);
  }
  //Stop
  public void stop(){
    if(thread != null){
        thread.interrupt();
        thread = null;
      }
    }
}
