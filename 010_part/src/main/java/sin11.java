import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class sin11 extends Applet implements Runnable
{
    Thread th;
    int x,y,v,dv,av,f,r,l,m,a,b,c,e;
    Image buffer;
    Dimension d;
 
    public void init(){
	add(new Label("phase"));
	CheckboxGroup p=new CheckboxGroup();
	add(new Checkbox("a",p,true));
	add(new Checkbox("b",p,false));
		
	add(new Label("display"));
	CheckboxGroup dd=new CheckboxGroup();
	add(new Checkbox("1",dd,true));
	add(new Checkbox("2",dd,false));
	add(new Checkbox("3",dd,false));

	add(new Label("speed"));
	CheckboxGroup s=new CheckboxGroup();
	add(new Checkbox("high",s,true));
	add(new Checkbox("low",s,false));
	add(new Checkbox("stop",s,false));

	add(new Label("scale"));
	CheckboxGroup sc=new CheckboxGroup();
	add(new Checkbox("S",sc,false));
	add(new Checkbox("L",sc,true));

	d=size();
	f=1;
	v=0;
	av=10;
	dv=av;
        r=10;
	l=240;
	m=3;
	a=1000;
	b=1000;
	c=1;
	e=1;
        buffer=createImage(d.width,d.height);
    }
    void drawToBuffer(){
        Graphics g=buffer.getGraphics();
	g.setColor(Color.white);
        g.clipRect(0,  30, d.width,  d.height - 30);
        g.fillRect(0,  30, d.width,  d.height - 30);
	// yellow block marks the right end of the drawn waves
       	g.setColor(Color.yellow);
        g.fillRect(200+(2*m+c)*l/4+r/2,  30,  50,  d.height);

	g.setColor(Color.black);
	g.drawLine(0,d.height/2+r/2,200+(2*m+c)*l/4+r/2,d.height/2+r/2);

	for(x=200;x >=0;x=x-r){
	    y=(int)(d.height/6*Math.sin((v+x-200)*3.1415*2/l)+d.height/2);
	    if (x==200){g.setColor(Color.black);}
	    	   else {g.setColor(Color.blue);}
	    g.fillOval(x,y,r,r);
	}
	
	// green wave is shifted off screen when a is 1000
	for(x=0;x <=200+(2*m+c)*l/4;x=x+r){
	    y=(int)(d.height/6*e*Math.sin((v+x-200)*3.1415*2/l)+d.height/2+a);
	    g.setColor(Color.green);
	    g.fillOval(x,y,r,r);
	}
	
	for(x=200;x <=200+(2*m+c)*l/4;x=x+r){
	    y=(int)(d.height/6*Math.sin((v-x+200)*3.1415*2/l)+d.height/2);
	    if (x==200){g.setColor(Color.black);}
	        else {g.setColor(Color.blue);}
	    g.fillOval(x,y,r,r);

	}

	// red waves are sums of two sine terms, shifted off screen when b is 1000
	for(x=200;x >=0;x=x-r){
	   y=(int)(b+e*(d.height/6)*Math.sin((v+x-200)*3.1415*2/l)+d.height/6*Math.sin((v+x-200)*3.1415*2/l)+d.height/2);
	   g.setColor(Color.red);
	   g.fillOval(x,y,r,r);
	}
	for(x=200;x <=200+(2*m+c)*l/4;x=x+r){
	   y=(int)(b+e*(d.height/6)*Math.sin((v+x-200)*3.1415*2/l)+d.height/6*Math.sin((v-x+200)*3.1415*2/l)+d.height/2);
	   g.setColor(Color.red);
	   g.fillOval(x,y,r,r);
	}

    }
    void move(){
	dv=f*av;
	v=v+dv;
    }

   public void start(){
	  if (th == null) 
	    {
		th = new Thread(this);
		th.start();
	    } 
    }
    public boolean action(Event event, Object arg){
       Checkbox cb=(Checkbox)event.target;
       if("a".equals(cb.getLabel())){ c=1;e=1;}
        else if("b".equals(cb.getLabel())){c=2;e=-1;}
       if("1".equals(cb.getLabel())){   a=1000;b=1000; }
       else if ("2".equals(cb.getLabel())){a=0;b=1000;}
	    else if ("3".equals(cb.getLabel())){a=0;b=0;}
	    else if ("high".equals(cb.getLabel())){av=10;}
       	    else if ("low".equals(cb.getLabel())) {av=5;}
	    else if ("stop".equals(cb.getLabel())){av=0;}
	    else if ("S".equals(cb.getLabel())){r=5;}
	    else if ("L".equals(cb.getLabel())){r=10;}
	    return true;
    }
    public void run() {
	while (th != null)
	{
          move();
	  drawToBuffer();
	  repaint();
	  try {
	    Thread.sleep(20);
	  } catch (InterruptedException e){ }
	}
    }
    public void update(Graphics g){
        paint(g);
    }
    public void paint(Graphics g)
    {
	g.drawImage(buffer,0,0,this);
    }
    public void stop() {
	if (th != null)
	    {
		th.stop(); th = null;
	    }
    }
}
