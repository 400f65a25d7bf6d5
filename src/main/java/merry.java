/*
 * Sweeps a blank across a blue message by redrawing the text and then the current character in the
 * white background colour. The thread updates bef and cen for paint every 50 ms, then pauses WAIT
 * milliseconds.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class merry extends Applet implements Runnable{ 
	Thread th ;
  	String message,msg;
	String cen="",bef="",aft;		
 	int no,width,wait;

	public void init(){
		msg = getParameter("MESSAGE");
		msg = " " + msg + "   ";
		no = msg.length();
		wait = Integer.parseInt(getParameter("WAIT"));
		setBackground(Color.white);
	}	
	public void update(Graphics g){
		paint(g);
	}
	public void paint(Graphics g){
		Font font=new Font("TimesRoman",Font.BOLD,38);
		FontMetrics fm=getFontMetrics(font);
		g.setFont(font);
		int beflen=fm.stringWidth(bef);
		g.setColor(new Color(0,0,255));
		g.drawString(msg,0,38);
		g.setColor(new Color(255,255,255));
		g.drawString(cen,beflen,38);
	}
	public void start(){
		if(th ==null) {
			th =new Thread(this);
			th.start();
		}
	}
	public void run(){
		while(true){
			try{
				// i stops at no-2, so for MESSAGE Hi (msg " Hi   ", no 6) characters 0 to 4 are
				// blanked in turn.
				for(int i=0;i<no-1;i++){
					bef = msg.substring(0,i);
					cen = msg.substring(i,i+1);
					Thread.sleep(50);
					repaint();
				}
				Thread.sleep(wait);
			}catch (InterruptedException e){}
		}
	}
	public void stop(){
		if(th !=null){
			th.stop();
			th = null;
		}
	}
}
