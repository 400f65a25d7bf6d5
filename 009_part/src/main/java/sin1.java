import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class sin1 extends Applet implements Runnable {
  int x, y;
  int offset, delta, speed, direction;
  int cellSize;
  Image buffer;
  Dimension dim;
  Thread thread;

  public void init() { 

    add(new Label("direction"));
    CheckboxGroup g1 = new CheckboxGroup();
    add(new Checkbox("+x", g1, true));
    add(new Checkbox("-x", g1, false));

    add(new Label("speed"));
    CheckboxGroup g2 = new CheckboxGroup();
    add(new Checkbox("high", g2, true));
    add(new Checkbox("low", g2, false));
    add(new Checkbox("stop", g2, false));

    add(new Label("scale"));
    CheckboxGroup g3 = new CheckboxGroup();
    add(new Checkbox("S",g3,false));
    add(new Checkbox("L",g3,true));  

    dim = size();
    offset = 0;
    direction = 1;
    speed = 10;
    delta = speed;
    cellSize = 20;

    buffer = createImage(dim.width, dim.height);
  }


  void drawToBuffer() {
    Graphics g = buffer.getGraphics();
    g.setColor(Color.white);
    g.clipRect(0, 30, dim.width, dim.height-30);
    g.fillRect(0, 30, dim.width, dim.height-30);
        
    // vertical line through the centre of the cell at x=120
    g.setColor(Color.black);
    g.drawLine(120+cellSize/2,30,120+cellSize/2,dim.height);
        
    // draw x axis for circles
    g.drawLine(0, dim.height/4+cellSize/2, dim.width, dim.height/4+cellSize/2);
    for (x = 0; x <= dim.width; x += cellSize) {
      y = (int)(-(dim.height/8) * Math.sin((x-offset) * 3.1415 * 2/360) + (int)(dim.height/4));
            
      if (x == 120)
        g.setColor(Color.red);
      else
        g.setColor(Color.blue);
      g.fillOval(x, y, cellSize, cellSize);
    } 

    // draw rectangles displaced horizontally by the wave
    for (x = 0; x <= dim.width; x += 2*cellSize) {
      y = (int)(40 * Math.sin((x-offset) * 3.14159 * 2/360) + x + (int)(cellSize/2));
            
      if (x == 120)
        g.setColor(Color.red);
      else
        g.setColor(Color.blue);
            
      g.fillRect(y, dim.height*3/4-3*cellSize, (int)(cellSize/2), 7*cellSize);
    }
  }


  void move() {
    delta= direction*speed;
    offset += delta;
  }


  public void start() {
    if (thread == null) {
      thread = new Thread(this);
      thread.start();
    }

  }


  public boolean action(Event evt, Object arg) {
    Checkbox cb = (Checkbox)evt.target;
    if ("+x".equals(cb.getLabel()))
      direction = 1; 
    else if ("-x".equals(cb.getLabel()))
      direction = -1;
    else if ("high".equals(cb.getLabel()))
      speed = 10;
    else if ("low".equals(cb.getLabel()))
      speed = 5;
    else if ("stop".equals(cb.getLabel()))
      speed = 0;
    else if ("S".equals(cb.getLabel()))
      cellSize = 10;
    else if ("L".equals(cb.getLabel()))
      cellSize = 20;
    return true;
  }


  public void run() {
    while(thread != null) {
      move();
      drawToBuffer();
      repaint();
      try {
        Thread.sleep(20);
      } 
      catch (InterruptedException e) {
      }
    }
  }
 
  public void update(Graphics g)
  {
    paint(g);
  }
  
  public void paint(Graphics g) {
      g.drawImage(buffer, 0, 0, this);
  }
  
  public void stop() {
    if (thread != null) {
      thread.stop();
      thread = null;
    }
  }
}
