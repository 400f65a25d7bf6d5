import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

 public class sin12 extends Applet implements Runnable {

         Thread  thread;

         int  x;
         int  y;
         int  phase;
         int  phasestep;
         int  speed;
         int  direction;
         int  size;
         int  period;
         int  rotate;
         int  yoffsA;
         int  yoffsB;
         int  extra;
         int  side;

         Image                     buffer;

         Dimension                 d;

 public void init()
    {
       //buttons group1
       Label label1 = new Label("phase");
       add(label1);
       CheckboxGroup CBgroup1 = new CheckboxGroup();
       add(new Checkbox("a", CBgroup1, true));
       add(new Checkbox("b", CBgroup1, false));

       //buttons group2
       Label label2 = new Label("display");
       add(label2);
       CheckboxGroup CBgroup2 = new CheckboxGroup();
       add(new Checkbox("1", CBgroup2, true));
       add(new Checkbox("2", CBgroup2, false));
       add(new Checkbox("3", CBgroup2, false));

       //buttons group3
       Label label3 = new Label("speed");
       add(label3);
       CheckboxGroup CBgroup3 = new CheckboxGroup();
       add(new Checkbox("high", CBgroup3, true));
       add(new Checkbox("low", CBgroup3, false));
       add(new Checkbox("stop", CBgroup3, false));

       //buttons group4
       Label label4 = new Label("scale");
       add(label4);
       CheckboxGroup CBgroup4 = new CheckboxGroup();
       add(new Checkbox("S", CBgroup4, false));
       add(new Checkbox("L", CBgroup4, true));

       d = size();
       direction = 1;
       phase = 0;
       speed = 10;
       phasestep = speed;
       size = 10;
       period = 240;
       rotate = 3;
       yoffsA = 1000;
       yoffsB = 1000;
       extra = 1;
       side = 1;

       buffer = createImage(d.width, d.height);
     }

 void draw()
      {

       Graphics  gb = buffer.getGraphics();

       /* Set the background color */

       gb.setColor(Color.white);
       gb.clipRect(0, 30, d.width , d.height - 30);
       gb.fillRect(0, 30, d.width , d.height - 30);
       gb.setColor(Color.black);

       //line at 200 px
       gb.drawLine(200 + size / 2, 30, 200 + size / 2, d.height);
       //x axis
       gb.drawLine(0, d.height / 2 + size / 2, d.width, d.height / 2 + size / 2);

       //marker just past the end of the plotted range
       gb.setColor(Color.yellow);
       gb.fillRect(200 + (2 * rotate + extra) * period / 4 + size / 2, 30, 40, d.height);


       /* waving of main figure - green */

       for( x = 0; x <= 200 + (2 * rotate + extra) * period / 4; x += size)
        {

       y = (int)((d.height / 6 * side)*java.lang.Math.sin((phase + x - 200) * 3.1415 * 2 / period)+ d.height / 2 + yoffsA );
       gb.setColor(Color.green); gb.fillOval(x, y, size, size);

        }

      /* waving of reversed figure -blue*/

       for( x = 0; x <= 200 + (2 * rotate + extra) * period / 4; x += size)
        {
      y = (int)((d.height / 6 )*java.lang.Math.sin((phase - x + 200) * 3.1415 * 2 / period)+ d.height / 2);
      if ( x == 200 ) { gb.setColor(Color.red); gb.fillOval(x , y, size, size); }
      else { gb.setColor(Color.blue); gb.fillOval(x , y, size, size); }

      }

      /* summation - red */

       for( x = 0; x <= 200 + (2 * rotate + extra) * period / 4; x += size)
        {
      y = (int)( yoffsB + ( side * ( (d.height / 6 ) *java.lang.Math.sin((phase + x - 200) * 3.1415 * 2 / period)) + (d.height / 6 *java.lang.Math.sin((phase - x + 200) * 3.1415 * 2 / period))) + d.height / 2) ;
          gb.setColor(Color.red); gb.fillOval(x, y, size, size);
      }




     }


  void move()
    {
      phasestep = direction * speed;
      phase += phasestep;
     }

 public void start()
    {  if (thread == null)
        {  thread = new Thread(this);
           thread.start();

        }
     }

  public boolean action( Event e,Object o )

  {
    Checkbox c = (Checkbox)e.target;
    if ( "a".equals(c.getLabel()) ) { extra = 1; side = 1; }
    else if ( "b".equals(c.getLabel()) ) { extra = 1; side = -1; }
    if ( "1".equals(c.getLabel()) ) { yoffsA = 1000; yoffsB = 1000;}
    else if ( "2".equals(c.getLabel()) ) { yoffsA = 0; yoffsB = 1000;}
    else if ( "3".equals(c.getLabel()) ) { yoffsA = 0; yoffsB = 0;}
    else if ( "high".equals(c.getLabel()) ) { speed = 10; }
    else if ( "low".equals(c.getLabel()) ) {  speed = 5; }
    else if ( "stop".equals(c.getLabel()) ) {  speed = 0; }
    else if ( "S".equals(c.getLabel()) ) {  size = 5; }
    else if ( "L".equals(c.getLabel()) ) {  size = 10; }

  return true;
  }

 public void run()
   {  while(thread != null )
        {  move();
           draw();
           repaint();
           try { Thread.sleep(20); }
           catch  (InterruptedException e  ) {}

         }
      }

 public void update (Graphics g)
      { paint(g); }


 public void paint (Graphics g)
      {

       g.drawImage(buffer, 0, 0, this);
      }

 public void stop ()
      { if (thread != null)
         { thread.stop();
           thread = null;
          }
       }

}
