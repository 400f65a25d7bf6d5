/*
 * Animates plane waves striking a barrier with 1, 2, 3 or 5 open slits and the semicircular
 * wavelets that spread from each slit, optionally with the directions of the diffraction orders
 * and their angles. The applet thread repeatedly calls move to advance the wave phase r, then
 * drawToBuffer to redraw the off-screen image, then repaint, whose paint copies that image to the
 * screen. action runs on the AWT event thread and only rewrites the shared fields that the next
 * frame reads. init must run first because it creates the buffer and sets the geometry.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class grating extends Applet implements Runnable{
      Thread th;		
      /**
       * wl and h are the wavelength and slit spacing in pixels, m is the display magnification, r
       * is the wave phase in pixels, sn and ys select the slit layout, fl1 halts motion and fl2
       * toggles the direction lines; i and j serve as loop counters in drawToBuffer.
       */
      int n=300,i,j,r,h,h1,s,p,q,wl,fl1,fl2,ah,aw,ang1,ang2,x1,x2,x3,x4,x5,x6,x7,x8,x9,px,py,gd,sn,m,ys;
      Color c=Color.red;
      Image buffer;
      Dimension d;
   
      public void init(){
			setLayout(new BorderLayout());
			
  			Container p1=new Panel();
  			p1.setLayout(new GridLayout(1,12));
			
  			CheckboxGroup kt1=new CheckboxGroup();
  			p1.add(new Label("    波長λ"));  			
  			p1.add(new Checkbox("λ=4.5",kt1,false));
  			p1.add(new Checkbox("λ=7.5",kt1,true));
  			p1.add(new Label("格子定数d"));
  			CheckboxGroup kt2=new CheckboxGroup();
  			p1.add(new Checkbox("d=12",kt2,true));
  			p1.add(new Checkbox("d=18",kt2,false));
  			p1.add(new Label("　"));
  			p1.add(new Label("スリット数"));
  			CheckboxGroup kt3=new CheckboxGroup();
  			p1.add(new Checkbox("1",kt3,false));
  			p1.add(new Checkbox("2",kt3,false));
  			p1.add(new Checkbox("3",kt3,false));
  			p1.add(new Checkbox("5",kt3,true));
  			add("North",p1);	
  			
  			Container p2=new Panel();
  			p2.setLayout(new GridLayout(1,12));
        	p2.add(new Label("表示倍率"));
        	CheckboxGroup kt4=new CheckboxGroup();
        	p2.add(new Checkbox("0.5倍",kt4,false));
        	p2.add(new Checkbox("1倍",kt4,true));
        	p2.add(new Checkbox("5倍",kt4,false));
        	CheckboxGroup kt5=new CheckboxGroup();
        	p2.add(new Label("回折方向"));
        	p2.add(new Checkbox("表示",kt5,false));
        	p2.add(new Checkbox("非表示",kt5,true));
        	p2.add(new Label("     speed"));
        	CheckboxGroup kt6=new CheckboxGroup();
        	p2.add(new Checkbox("Low",kt6,true));
  			p2.add(new Checkbox("High",kt6,false));
        	p2.add(new Label("      "));
  			p2.add(new Button("Start"));
        	p2.add(new Button("Stop"));
        	add("South",p2);
  			
  			// The size is read once, so px (barrier x, a quarter of the width) and py (central
  			// slit height) do not follow later resizes.
  			d=size();
        	aw=d.width;ah=d.height;px=aw/4;py=ah/2;
  			buffer=createImage(d.width,d.height);
  			// These starting values agree with the preselected checkboxes: wl=5 in red for λ=7.5,
  			// h=8 for d=12, sn=2 and ys=0 for five slits, m=2 for 1倍, fl2=0 for hidden, s=1 for
  			// Low, and fl1=1 for running.
  			r=0;p=0;s=1;h=8;wl=5;q=0;fl1=1;fl2=0;
  			ang1=-90;ang2=180;gd=14;sn=2;m=2;ys=0;
  	}  				
   		
   		void drawToBuffer(){ 	
  		Graphics buff=buffer.getGraphics();
			buff.setColor(Color.white);
			buff.clipRect(0,30,d.width,d.height-30);
      		buff.fillRect(0,30,d.width,d.height-30);
      		
  			buff.setColor(c);
  			// i starts at px minus a whole multiple of the crest spacing m*wl, so with r=0 a crest
  			// lands exactly on the barrier, in step with the arc radii i+r drawn below; stopping
  			// before px-r keeps every plane crest left of the barrier.
  			for(i=px-((px/m)*wl)*m*wl;i<px-r;i=i+(m*wl)){
  				buff.drawLine(i+r,py-(m*h/2)-(sn*m*h),i+r,py+(m*h/2)+((sn-ys)*m*h));
  			}
  			// Twelve bars 4 px wide and m*h-4 tall leave 4-pixel gaps at every multiple of m*h
  			// from py, which form the slit openings.
  			buff.setColor(Color.darkGray);
  			buff.fillRect(px-4,py-m*h+2,4,m*h-4);
  			buff.fillRect(px-4,py-2*m*h+2,4,m*h-4);
  			buff.fillRect(px-4,py-3*m*h+2,4,m*h-4);
  			buff.fillRect(px-4,py-4*m*h+2,4,m*h-4);
  			buff.fillRect(px-4,py-5*m*h+2,4,m*h-4);
  			buff.fillRect(px-4,py-6*m*h+2,4,m*h-4);
  			buff.fillRect(px-4,py+2,4,m*h-4);
  			buff.fillRect(px-4,py+2+m*h,4,m*h-4);
  			buff.fillRect(px-4,py+2+2*m*h,4,m*h-4);
  			buff.fillRect(px-4,py+2+3*m*h,4,m*h-4);
  			buff.fillRect(px-4,py+2+4*m*h,4,m*h-4);
  			buff.fillRect(px-4,py+2+5*m*h,4,m*h-4);
  			buff.setColor(c);
  			// Right-half arcs (start -90, extent 180) of radius i+r grow as r advances; sn=0 gives
  			// only the py source, sn=1 with ys=1 adds py-m*h, sn=1 with ys=0 also adds py+m*h, and
  			// sn=2 adds py±2*m*h, giving 1, 2, 3 or 5 sources.
  			for(i=0;i<aw;i=i+(m*wl)){
     				buff.drawArc(px-i-r,py-i-r,2*(i+r),2*(i+r),ang1,ang2);	
     				if(sn==1||sn==2||sn==3)
     					buff.drawArc(px-i-r,py-m*h-i-r,2*(i+r),2*(i+r),ang1,ang2);
     				if(sn==2||sn==3)	
     					buff.drawArc(px-i-r,py-2*m*h-i-r,2*(i+r),2*(i+r),ang1,ang2);
     				if(sn==3)
     					buff.drawArc(px-i-r,py-3*m*h-i-r,2*(i+r),2*(i+r),ang1,ang2);
     				if((sn==1||sn==2||sn==3)&&ys==0)buff.drawArc(px-i-r,py+m*h-i-r,2*(i+r),2*(i+r),ang1,ang2);
     				if(sn==2||sn==3)
     					buff.drawArc(px-i-r,py+2*m*h-i-r,2*(i+r),2*(i+r),ang1,ang2);
     				if(sn==3)buff.drawArc(px-i-r,py+3*m*h-i-r,2*(i+r),2*(i+r),ang1,ang2);
  			}
  			buff.setColor(Color.white);
  			buff.fillRect(aw,0,aw/6,ah);
  			buff.setColor(Color.black);
  			
  			// Per source, a line for the incoming beam, then one ray per order j up to h/wl with
  			// slope j*wl/sqrt(h²-(j*wl)²), the tangent of θ where sinθ=j*wl/h; for example, wl=5,
  			// h=8 gives orders 0 and 1, the latter with slope 5/6.24≈0.80.
  			if(fl2==1&&sn!=0&&ys==0){
  			buff.setColor(Color.black);
  				for(i=0;i<=sn;i++){
  					buff.drawLine(0,py-i*m*h,px,py-i*m*h);
  					for(j=0;j<=h/wl;j++){
  						buff.drawLine(px,py-i*m*h,aw,py-i*m*h-(int)((aw-px)*j*wl/Math.sqrt(h*h-j*j*wl*wl)));}
  				}
  				for(i=1;i<=sn;i++){
  					buff.drawLine(0,py+i*m*h,px,py+i*m*h);
  					for(j=0;j<=h/wl;j++){
  						buff.drawLine(px,py+i*m*h,aw,py+i*m*h-(int)((aw-px)*j*wl/Math.sqrt(h*h-j*j*wl*wl)));}
  				}	
  			}
  			if(fl2==1&&sn==0){ buff.drawLine(0,py,px,py);}
  			// Two-slit layout: rays for the sources at py and py-m*h.
  			if(fl2==1&&ys==1&&sn==1){
  				for(i=0;i<=sn;i++){
  					buff.drawLine(0,py-i*m*h,px,py-i*m*h);
  					for(j=0;j<=h/wl;j++){
  						buff.drawLine(px,py-i*m*h,aw,py-i*m*h-(int)((aw-px)*j*wl/Math.sqrt(h*h-j*j*wl*wl)));}
  				}
  				for(i=1;i<=sn;i++){
  					for(j=0;j<=h/wl;j++){
  					}
  				}	
  			}
  								
  			// Shown values are pixel values times 1.5, so wl 3 or 5 reads 4.5 or 7.5 and h 8 or 12
  			// reads 12 or 18, matching the checkbox labels.
  			if(sn!=0){
  			
  			buff.drawString("0次:sinθ=0λ/d=0",0,py+70);	
  			buff.drawString("       θ=0度",0,py+85);
  			buff.drawString("1次:sinθ="+1+"λ/d="+1+"×"+1.5*wl+"/"+1.5*h+"="+(float)wl/h,0,py+100);	
  			buff.drawString("       θ="+(float)(180*Math.asin((float)wl/h)/3.14)+"度",0,py+115);
  			// Order k prints only while k*wl/h is at most 1; with wl=5, h=8, 2×5/8=1.25 leaves
  			// orders 0 and 1, while wl=3, h=12 prints up to order 4 at θ=90.
  			if(h/wl>=1&&2*(float)wl/h<=1){
  			buff.drawString("2次:sinθ="+2+"λ/d="+2+"×"+1.5*wl+"/"+1.5*h+"="+(float)2*wl/h,0,py+130);	
  			buff.drawString("       θ="+(float)(180*Math.asin((double)2*wl/h)/3.141592653589)+"度",0,py+145);
  			}
  			if(h/wl>=2&&3*(float)wl/h<=1){
  			buff.drawString("3次:sinθ="+3+"λ/d="+3+"×"+1.5*wl+"/"+1.5*h+"="+(float)3*wl/h,0,py+160);	
  			buff.drawString("       θ="+(float)(180*Math.asin((double)3*wl/h)/3.141592653589)+"度",0,py+175);
  			}
  			if(h/wl>=3&&4*(float)wl/h<=1){
  			buff.drawString("4次:sinθ="+4+"λ/d="+4+"×"+1.5*wl+"/"+1.5*h+"="+(float)4*wl/h,0,py+190);	
  			buff.drawString("       θ="+(float)(180*Math.asin((double)4*wl/h)/3.141592653589)+"度",0,py+205);}
  			}
  					
  		buff.dispose();
		}
                       
     /**
      * Advances the phase by s pixels per frame, or not at all when fl1 is 0, and wraps at one
      * crest spacing m*wl so the pattern repeats seamlessly; m=2, wl=5 cycles r through 0 to 9.
      */
     void move(){
 	 		r=r+fl1*s;
 	 		if(r>=m*wl)r=0;
 	 	}
 	 		
  	/**
  	 * Creates a thread only when none exists, so a repeated start does not add a second one.
  	 */
  	public void start(){
            if (th == null){
               th = new Thread(this);
               th.start();
            }
         }
         
        public boolean action(Event evt,Object arg){
             	if(evt.target instanceof Checkbox){
             		Checkbox check=(Checkbox)evt.target;
             		if("λ=4.5".equals(check.getLabel())){
             			wl=3;		
             			c=Color.blue;
             		}else if("λ=7.5".equals(check.getLabel())){
             			wl=5;		
             			c=Color.red;
             		}
             		if("d=12".equals(check.getLabel())){
             			h=8;		
             		}else if("d=18".equals(check.getLabel())){
             			h=12;		
             		}
             		// Slit count is encoded as (sn, ys), where ys=1 drops the lower side: 1→(0,0),
             		// 2→(1,1), 3→(1,0), 5→(2,0).
             		if("1".equals(check.getLabel())){
             			sn=0;	ys=0;	
             		}else if("2".equals(check.getLabel())){
             			sn=1;	ys=1;	
             		}else if("3".equals(check.getLabel())){
             			sn=1;	ys=0;	
             		}else if("5".equals(check.getLabel())){
             			sn=2;	ys=0;	
             		}
             		
             		if("0.5倍".equals(check.getLabel())){
             			m=1;		
             		}else if("1倍".equals(check.getLabel())){
             			m=2;		
             		}else if("5倍".equals(check.getLabel())){
             			m=10;		
             		}
             		if("表示".equals(check.getLabel())){
             			fl2=1;		
             		}else if("非表示".equals(check.getLabel())){
             			fl2=0;		
             		}
             		if("Low".equals(check.getLabel())){
             			s=1;		
             		}else if("High".equals(check.getLabel())){
             			s=2;		
             		}
             		
             		
             }
           	  if(evt.target instanceof Button){
                  Button ss=(Button)evt.target;
             	  if("Start".equals(ss.getLabel())){
             	  	fl1=1;
      }else if("Stop".equals(ss.getLabel())){
      	  	fl1=0;    	  	
         	   }
          }
       // Every event is reported as handled.
       return true;
        }       		
         		    
        /**
         * Loops until stop clears th; each pass is move, draw, repaint, then a 30 ms pause.
         */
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
         
         /**
          * Skips the default background clear; the finished buffer covers the whole area, avoiding
          * flicker.
          */
         public void update(Graphics gc){
         	paint(gc);
   	  }
      public void paint(Graphics gr){
      		gr.drawImage(buffer,0,0,this);
      }
           
         	
        /**
         * After the interrupt ends the sleep, run sees th as null and exits.
         */
        public void stop(){
           if (th != null){
              th.interrupt();
              th = null;
              }
        }
 }
