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

    int x,y;
    int n,v,dv,av,f,r;
    int t,dt;
    Image buffer;
    Dimension d;
    public void init(){

	
	add(new Label("nod"));
	CheckboxGroup gn=new CheckboxGroup();
	add(new Checkbox("1",gn,false));
	add(new Checkbox("2",gn,true));
	add(new Checkbox("3",gn,false));
	add(new Checkbox("4",gn,false));

	add(new Label("speed"));
	CheckboxGroup gv=new CheckboxGroup();
	add(new Checkbox("high",gv,true));
	add(new Checkbox("low",gv,false));
	add(new Checkbox("stop",gv,false));
	add(new Label("scale"));
	CheckboxGroup gr=new CheckboxGroup();
	add(new Checkbox("S",gr,false));
	add(new Checkbox("L",gr,true));

	d=size();
	v=5;
	f=1;
	n=2;
	av=10;
	dv=2;
	t=10;
	dt=5;
	r=20;
	buffer=createImage(d.width,d.height);
    }
    void drawToBuffer(){
        Graphics sc=buffer.getGraphics();
	sc.setColor(Color.white);
	sc.clipRect(0,30,d.width,d.height-30);
        sc.fillRect(0,30,d.width,d.height-30);
	sc.setColor(Color.black);
	sc.drawLine(200+r/2,30,200+r/2,d.height);
	sc.drawLine(0,d.height/4+r/2,d.width,d.height/4+r/2);
	// longitudinal view: bars displaced horizontally in the lower part
	for(x=0;x<=1440/2;x+=r){
	    y= (int)(Math.sin(v*50)*(d.height/4)*Math.sin(x*2*3.14159/(1440/n))+x+r/2);
	    sc.setColor(Color.blue);
	    sc.fillRect(y,d.height*3/4-3*r,r/2,7*r);
	
	}
	// transverse view: balls displaced vertically in the upper part
	for(x=0;x<=1440/2;x+=r){
	    y=(int)(-Math.sin(v*50)*(d.height/8)*Math.sin(x*2*3.14159/(1440/n))+d.height/4);
	    sc.setColor(Color.blue);
	    sc.fillOval(x,y,r,r);
	}
    }

    void move(){
	v+=dv;
	t+=dt;
    }
    public void start(){
	if(th==null){
	    th=  new Thread(this);
	    th.start();
        }
    }
    public boolean action(Event e,Object arg){
        Checkbox cb=(Checkbox)e.target;
	if("1".equals(cb.getLabel())){
	    n=1;
	}
	else if ("2".equals(cb.getLabel())){
	    n=2;
	}
	if("3".equals(cb.getLabel())){
	    n=3;
	}
	else if ("4".equals(cb.getLabel())){
	    n=4;
	}
	else if ("high".equals(cb.getLabel())){
            dv=2;
	}
	else if ("low".equals(cb.getLabel())){
            dv=1;
	}
	else if ("stop".equals(cb.getLabel())){
            dv=0;
	}
	else if ("S".equals(cb.getLabel())){
	    r=10;
	}
	else if ("L".equals(cb.getLabel())){
	    r=20;
	}
	if (e.target instanceof Button){
	    try{
		Thread.sleep(5000);
		}
	    catch(InterruptedException ie){}
	    return true;
	}
	return true;
    }
	
    public void run(){
	while(th!=null){
	    move();
	    drawToBuffer();
	    repaint();
	    try{
		Thread.sleep(20);
	    }
	    catch(InterruptedException e){}
	}
    }
    public void update(Graphics g){
      paint(g);
    }
    public void paint(Graphics g){
        g.drawImage(buffer,0,0,this);
	         
    }
    public void stop(){
	if(th!=null){
	    th.stop();
	    th=null;
	}
    }
}
