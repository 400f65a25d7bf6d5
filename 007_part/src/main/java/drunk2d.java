import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class drunk2d extends Applet implements Runnable,ActionListener{

	int walkerCount,size,width,height,time,speed,direction,bin,index,insideTally;
	int[] xs,ys;
	int centerX,centerY,unusedO1;
	int[] bins,spareBins,sqDist; 
	int showCircle,flag3,lastInside,spareCount,flag5;
	int spareIndex,currentCount,dx,dy,unusedM;
	double sumSq,meanSq,radius,ratio,cumulative,average;
	double sparePp,spareSumSq,spareMeanSq;
	double unusedPp,unusedR;
	float elapsed;
	Image buffer;
    ActionListener listener;
    Thread thread = null;

    public void init(){
        setLayout(new BorderLayout());
        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new GridLayout(1,5));
        Button startButton=new Button("Start");
        startButton.addActionListener(this);
        buttonPanel.add(startButton);
        Button stopButton=new Button("Stop");
        stopButton.addActionListener(this);
        buttonPanel.add(stopButton);
        Button resetButton=new Button("Reset");
        resetButton.addActionListener(this);
        buttonPanel.add(resetButton);
        Button sepresButton=new Button("s 表示");
        sepresButton.addActionListener(this);
        buttonPanel.add(sepresButton);
        Button hideButton=new Button("非表示");
        hideButton.addActionListener(this);
        buttonPanel.add(hideButton);
        add("North",buttonPanel);

        unusedM=10;
        walkerCount=10000;
        size=400;
        bins=new int[220];
        spareBins=new int[220];
        xs=new int[walkerCount];
        ys=new int[walkerCount];
        sqDist=new int[walkerCount];
        width=getSize().width;
        height=getSize().height;
        centerX=size/2; centerY=size/2; unusedO1=650;
        radius=0; sumSq=0; meanSq=0;
        ratio=0; time=0; unusedR=0;
        speed=0; currentCount=walkerCount;
        for(index=0;index<walkerCount;index++){
        	xs[index]=centerX;
        	ys[index]=centerY;
        }
        buffer=createImage(width,height);
	}

    void drawToBuffer(){
    	Graphics g=buffer.getGraphics();
    	g.setColor(Color.white);
    	g.clipRect(0,0,width,height);
    	g.fillRect(0,0,width,height);
    	g.setColor(Color.yellow);
    	if(showCircle==1 && (int)radius<bin){
                g.setColor(Color.lightGray);
                g.drawLine(size+50+(int)radius, 100, size+50+(int)radius, 360);               
        }

        g.setColor(Color.blue);
    	for(index=0;index<walkerCount;index++){
    		g.fillRect(xs[index],ys[index],1,1);
    	}
        g.setColor(Color.blue);
    	for(bin=0;bin<220;++bin){
    		g.drawLine(size+50+bin,360-bins[bin],size+50+bin,360);
    	}
    	
        if (showCircle==1) {
			g.setColor(Color.pink);
	        g.drawOval(centerX-(int)radius, centerY-(int)radius, (int)(2*radius), (int)(2*radius));
    	}
        for(bin=0;bin<220;++bin) {
        	bins[bin]=0; //後処理 
        }
        g.setColor(Color.black);
        g.drawLine(size+50,100,size+50,360);
        g.drawLine(width-130,100,width-130,360);
        g.drawLine(size+50,360,width-130,360);
        g.drawLine(size+50,100,width-130,100);

        g.drawString("10000人のゾンビの分布",450,380);
        g.drawString("→　半径r",620,375);

        g.setColor(Color.red);
        g.drawString("s^2 ="+meanSq+" ",width-120,245);
        g.drawString("s ="+(float)radius+" ",width-120,265);
        g.drawString("t ="+elapsed+" ",width-120,285);
        g.drawString("s^2 / t ="+(float)ratio+" ",width-120,305);
        g.drawString("半径 s 内のゾンビ数",width-120,325);
        g.drawString(""+currentCount+"人",width-120,345);
        g.drawString("平均："+(float)average+"",width-120,365);

        sumSq=0;meanSq=0;radius=0;
        spareSumSq=0;lastInside=0;
        spareMeanSq=0;
        spareCount=0; currentCount=0; insideTally=0;
    }

    void move(){
        time+=(speed*1);
        elapsed=(float)((0.1)*time);
        for(index=0;index<walkerCount;index++){
        	direction=(int)(Math.random()*5)%5;
        	if(direction==0){ dx=1; dy=0;}// +x
        	if(direction==1){ dx=0; dy=1; }// +y
        	if(direction==2){ dx=-1; dy=0;}// -x
        	if(direction==3){ dx=0; dy=-1;}// -y
            if(direction==4){ dx=0; dy=0;}// stay
        	xs[index]+=(speed*dx);
        	ys[index]+=(speed*dy);

			sumSq+=((xs[index]-centerX)*(xs[index]-centerX))+((ys[index]-centerY)*(ys[index]-centerY));
            sqDist[index]=((xs[index]-centerX)*(xs[index]-centerX))+((ys[index]-centerY)*(ys[index]-centerY));

            for(bin=0;bin<220;++bin){
                if ((sqDist[index] >= bin*bin)&&(sqDist[index] < ((bin+1)*(bin+1)))){
                    bins[bin]+=1;
                }
            }
        }
    	meanSq=sumSq/walkerCount;
    	for(index=0;index<walkerCount;index++){
    		if(sqDist[index]>=0 && sqDist[index]<meanSq){ //半径 s 内
    			++insideTally;
    		}
    	}
  		radius=Math.sqrt(meanSq);
            ratio=(meanSq*10)/time;   
        lastInside=insideTally;
        currentCount=lastInside;
        cumulative+=(speed*lastInside);
        average=(cumulative)/(time+1);
    }

	public void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}	

	public void actionPerformed(ActionEvent ev){
		String cmd = ev.getActionCommand();
		if ("Start".equals(cmd)) {
			speed=1;
		}
		if ("Stop".equals(cmd)) {
			speed=0;
		}
        if ("s 表示".equals(cmd)) {
            showCircle=1;
        }
        if ("非表示".equals(cmd)) {
            showCircle=0;
        }        
		if ("Reset".equals(cmd)) {
            time=0;
			sumSq=0;
			meanSq=0;
            radius=0;
			ratio=0;
			cumulative=0;
            average=0;
            dx=0;
            dy=0;
            speed=0;
            showCircle=0;


			for(index=0;index<walkerCount;index++){
			    xs[index]=centerX;
			    ys[index]=centerY;
		    }
        }
	}

	public void run() {
		while(thread!=null) {
			move();
			drawToBuffer();
			repaint();
			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
			}
		}
   }

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		g.drawImage(buffer,0,0,this);
	}

	public void stop() {
		if (thread != null) {
			thread = null;
		}
	}
}
