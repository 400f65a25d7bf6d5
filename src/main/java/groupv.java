/*
 * Animates the sum of two sine waves of slightly different wavelength, so the beat envelope can be
 * seen moving against the carrier. A thread runs move, drawToBuffer and repaint every 30 ms, while
 * the checkboxes change only au, the speed of the second wave.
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

public class groupv extends Applet implements Runnable{
      Thread th;		
      int x,y,v,u,dv,du,av,au,f,r;
      Image buffer;
      Dimension d;
   
      public void init(){
  			add(new Label("groupVelocity:Vg  phaseVelocity:Vp"));
  			CheckboxGroup p1=new CheckboxGroup();
        	add(new Checkbox("Vg < 0    ",p1,true));
        	add(new Checkbox("Vg = Vp   ",p1,true));
        	add(new Checkbox("Vg > Vp   ",p1,false));
  			d=size();
  			// av=au=3 matches the preselected Vg = Vp; u starts at the field default 0.
  			v=0;f=1;av=3;au=3;dv=av;du=au;r=2;
  			buffer=createImage(d.width,d.height);	
  	}  				
   		
   		void drawToBuffer(){ 	
  		Graphics buff=buffer.getGraphics();
			buff.setColor(Color.white);
			buff.clipRect(0,30,d.width,d.height-30);
      		buff.fillRect(0,30,d.width,d.height-30);
      		buff.setColor(Color.black);
      		buff.drawLine(0,d.height/2+r/2,d.width,d.height/2+r/2);
      		
      		// superposition of two sine waves with slightly different wave numbers
      		for(x=0;x<=d.width;x=x+r){
      			// The periods are 60 and about 54.5 px, each term has an amplitude of a tenth of
      			// the height, and y is negated because screen y grows downward. With shifts av and
      			// au per frame the envelope moves at (11·au−10·av) px per frame: au=3 gives 3,
      			// equal to the carrier; au=4 gives 14, faster; au=2 gives −8, backwards.
      			y=(int)(-(d.height/10)*Math.sin((x-v)*3.1415*(10)/300)-(d.height/10)*Math.sin((x-u)*3.1415*(11)/300)+(d.height/2));
    			buff.setColor(Color.blue);
  				buff.fillOval(x,y,r,r);
  			}
  					
  		buff.dispose();
		}
                          	
  	/**
  	 * Shifts both waves by their speeds each frame; f sets the direction.
  	 */
  	void move(){
 	 	dv=f*av;
    	v=v+dv;
 	 	du=f*au;
    	u=u+du;
 	 	}
 	
  	public void start(){
            if (th == null){
               th = new Thread(this);
               th.start();
            }
         }
         
        public boolean action(Event evt,Object arg){
            // Each event target is treated as a Checkbox, and its label picks au.
            Checkbox check=(Checkbox)evt.target;
             		if("+x".equals(check.getLabel())){ f=1;
             		}else if("-x".equals(check.getLabel())){ f=-1;
     	     		}else if("Vg > Vp   ".equals(check.getLabel())){	au=4;
             		}else if("Vg = Vp   ".equals(check.getLabel())){	au=3;
             		}else if("Vg < 0    ".equals(check.getLabel())){	au=2;
             		}else if("stop".equals(check.getLabel())){	av=0;
             		}else if("S".equals(check.getLabel())){	r=2;
             		}else if("L".equals(check.getLabel())){	r=2;
             		
             		}
      				
       return true;
        }       		
         		    
        public void run(){
            while (th != null){
            	move();
            	drawToBuffer();
               repaint();
               try{
                  th.sleep(30);	
               } catch(InterruptedException e){	}
            }
         }
         
         public void update(Graphics gc){
         	paint(gc);
   	  }
      public void paint(Graphics gr){
      		gr.drawImage(buffer,0,0,this);
      }
           
         	
        public void stop(){
           if (th != null){
              th.interrupt();
              th = null;
              }
        }
 }
