/*
 * Shows an incident wave, its reflection and their standing-wave sum about an origin at x=be. A
 * thread repeats move, BufferIn and repaint every 30 ms. Checkbox labels set q (sign of the
 * reflection), which extra rows are visible through offsets i2 and i3, the speed t and the dot
 * size r. Every row is always drawn; an offset of 1000 only moves a row 1000 px down.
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

// 入射波と反射波の重ね合わせを示す
public class sin12 extends Applet implements Runnable{
  Thread thread;
  int x, y, phi, ds, d, int1, t, r, p, q, i1, i2,i3;
  int be;
  Image buffer;
  Dimension size;

  //Init
  public void init(){

    add(new Label("phase"));
    CheckboxGroup posGroup = new CheckboxGroup();
    add(new Checkbox("a",posGroup,true));
    add(new Checkbox("b",posGroup,false));

    add(new Label("display"));
    CheckboxGroup dispGroup = new CheckboxGroup();
    add(new Checkbox("1",dispGroup,true));
    add(new Checkbox("2",dispGroup,false));
    add(new Checkbox("3",dispGroup,false));

    add(new Label("speed"));
    CheckboxGroup speedGroup = new CheckboxGroup();
    add(new Checkbox("high",speedGroup,false));
    add(new Checkbox("middle",speedGroup,true));
    add(new Checkbox("low",speedGroup,false));
    add(new Checkbox("stop",speedGroup,false));


    add(new Label("scale"));
    CheckboxGroup scaleGroup = new CheckboxGroup();
    add(new Checkbox("S",scaleGroup,false));
    add(new Checkbox("L",scaleGroup,true));

    size = size();
    d    = 1;                     //direction
    phi  = 0;                     //Clear
    t   = 4;                     //speed
    ds   = t;
    r = 15;                        //size
    int1 = 240;                   //wavelength
    i1 = 3;
    i2 = 1000;                    //offset1
    i3 = 1000;                    //offset2
    // This is the x of the origin particle and of the vertical marker line.
    be = 180;                     //origin
    p = 1;
    q = 1;                        //yの向き
    buffer = createImage (size.width, size.height);
  }
  //Buffer
  void BufferIn(){

    Graphics screen;

    screen = buffer.getGraphics();
    screen.setColor(Color.white);
    screen.clipRect(0,30,size.width,size.height-30);
    screen.fillRect(0,30,size.width,size.height-30);

    screen.setColor(Color.black);
    screen.drawLine(be+r/2,30,be+r/2,size.height);
    screen.drawLine(0,size.height/2+r/2,size.width,size.height/2+r/2);

    screen.setColor(Color.yellow);
    // The wall is 7 quarter wavelengths past the origin: 180+7*240/4=600, plus r/2. Both phase
    // choices keep p=1, so the wall never moves.
    screen.fillRect(be+(2*i1+p)*int1/4+r/2,30,40,size.height);

    for(x =0; x <=be+(2*i1+p)*int1/4; x += r){
      // The reflected wave runs toward -x (phase phi+x-be), takes sign q, and is offset by i2.
      y = (int)(size.height/6*q*Math.sin((phi+x-be)*3.1415*2.0/int1)+size.height/2+i2);
      screen.setColor(Color.green);
      screen.fillOval(x,y,r,r);
    }
    for(x =0; x <=be+(2*i1+p)*int1/4; x += r){
      // The incident wave, phi-x+be, moves toward +x as phi grows. The red dot at x==be is reached
      // because 180 is a multiple of both 15 and 10.
      y = (int)(size.height/6*Math.sin((phi-x+be)*3.1415*2.0/int1)+size.height/2);
	  if(x == be){
          screen.setColor(Color.red);
		  screen.fillOval(x,y,r,r);
	  }
      else{
          screen.setColor(Color.blue);
          screen.fillOval(x,y,r,r);
      }
    }
    for(x =0; x <=be+(2*i1+p)*int1/4; x += r){
      // With u=x-be and q=1, the sum is 2 sin(phi) cos(u). At the wall u=420 and cos(3.5π)=0, so
      // it is nearly a node (π is approximated). With q=-1 it is -2 cos(phi) sin(u), and
      // sin(3.5π)=-1 gives a full-height swing there.
      y = (int)(i3 + q*(size.height/6)*Math.sin((phi+x-be)*3.1415*2.0/int1)+size.height/6*Math.sin((phi-x+be)*3.1415*2.0/int1)+size.height/2);
      screen.setColor(Color.red);
      screen.fillOval(x,y,r,r);
    }

    screen.dispose();
  }
  //Move
  void move(){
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
    if("a".equals(checkbox.getLabel())){
		p  = 1;
		q  = 1;
    }else if("b".equals(checkbox.getLabel())){
		p  = 1;
		q  = -1;
    }
    if("1".equals(checkbox.getLabel())){
		i2 = 1000;
        i3 = 1000;
    }else if("2".equals(checkbox.getLabel())){
		i2 = 0;
		i3 = 1000;
    }else if("3".equals(checkbox.getLabel())){
		i2 = 0;
        i3 = 0;
    }
    if("high".equals(checkbox.getLabel())){
		t  = 8;
    }else if("middle".equals(checkbox.getLabel())){
		t  = 4;
    }else if("low".equals(checkbox.getLabel())){
		t  = 2;
    }else if("stop".equals(checkbox.getLabel())){
		t  = 0;
    }else if("S".equals(checkbox.getLabel())){
		r  = 10;
    }else if("L".equals(checkbox.getLabel())){
		r  = 15;
    }
    return true;
  }
  //Run
  public void run(){
    // The loop exits when stop nulls the thread field; an interrupt only cuts the 30 ms sleep
    // short.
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
    // Skips the default background clear; the buffer already covers every pixel.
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
