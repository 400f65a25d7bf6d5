/*
 * Animates a row of balls on a line, with a row of vertical bars below, as a sine train or a
 * single pulse travels right, reflects at a wall at wallPosition and travels back. init builds the
 * controls and sets the shared int fields. action() rewrites those fields from clicks, while the
 * thread in run() advances position through move(), redraws an off-screen image with
 * drawToBuffer() and lets paint() copy it. Each ball and bar place is computed from position, the
 * selected mode, end type and display flags. The reflected wave left of the wall reuses the
 * incident formula with x replaced by its mirror 2*wallPosition - x, scaled by amplitudeRef
 * instead of amplitude.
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

/**
 * Implements Runnable so the applet itself is the body of its animation thread; that thread and
 * the AWT event thread both read and write the fields below.
 */
public class reflex2 extends Applet implements Runnable {

    /**
     * Animation thread; the loop in run() continues only while this is non-null, start() creates
     * it only when null, and stop() clears it.
     */
    Thread thread;
    /**
     * Scratch coordinates reused by every drawing loop; y holds a ball's top edge and, for the
     * bars, is reused as the bar's left x.
     */
    int x, y, y1, i, j;
    /**
     * position is the x of the wave front in pixels: 0 after init or Reset, growing by speed each
     * tick while running.
     */
    int counter, p, position;
    double ratio;
    /**
     * running is 1 or 0 and multiplies speed in move(); speed is 1, 2 or 4 pixels per tick;
     * waveMode, lineType, waveType and referenceFlag choose what drawToBuffer draws.
     */
    int velocityStep, speed, running, waveMode, lineType, waveType, programState, referenceFlag;
    /**
     * Pixel lengths: wavelength is the sine period or the pulse width, ballSize is both a ball's
     * diameter and the lattice step between balls, and wallPosition is the left x of the last ball
     * before the wall.
     */
    int ballSizeDefault,wavelength, strokeWidth, ballSize, ballSpacing, ballSpacingAlt, amplitudeSpare, wallPosition;
    /**
     * baselineY is the rest height of ball centers and springY the top of the bar row; amplitude
     * scales the incident wave and amplitudeRef the reflected one, whose sign makes the reflection
     * upright or inverted.
     */
    int legendY, sentinel, amplitude, amplitudeAlt, amplitudeRef, baselineY, springY;
    /**
     * Off-screen image filled by drawToBuffer and copied whole by paint, so each frame appears at
     * once instead of shape by shape.
     */
    Image	buffer;
	Dimension screenSize;

    /**
     * The default radio selections (sine, free end, composite, Medium) match the field values
     * assigned below, so the first frames agree with the controls before any click.
     */
    public void init() {

		// 背景,コンポーネント設定
        setLayout(new BorderLayout()); 

        Container pa1 = new Panel();
        pa1.setLayout( new GridLayout(1, 10)); 

        // Each CheckboxGroup makes its boxes mutually exclusive; action() tells boxes and buttons
        // apart only by label text, so labels must stay equal to the strings compared there.
        CheckboxGroup radio1 = new CheckboxGroup();
		pa1.add(new Label("　")); 
        pa1.add(new Checkbox("パルス", radio1, false));
        pa1.add(new Checkbox("正弦波", radio1, true));
        pa1.add(new Label("  　　　　　"));
        CheckboxGroup radio2 = new CheckboxGroup();
        pa1.add(new Checkbox("自由端", radio2, true));
        pa1.add(new Checkbox("固定端", radio2, false)); 
        pa1.add(new Label("         "));
        CheckboxGroup radio3 = new CheckboxGroup();
       	pa1.add(new Checkbox("合成波", radio3, true));
        pa1.add(new Checkbox("構成波", radio3, false));
        pa1.add(new Checkbox("参考波", radio3, false));
		
		
		add("North", pa1);
		
        Container pa2 = new Panel();
        pa2.setLayout( new GridLayout(1, 10)); 
		pa2.add(new Label("       "));
		pa2.add(new Label("波の速さ"));
        CheckboxGroup radio4 = new CheckboxGroup();       
        pa2.add(new Checkbox("Low", radio4, false));
        pa2.add(new Checkbox("Medium", radio4, true)); 
        pa2.add(new Checkbox("High", radio4, false));
        pa2.add(new Label("       "));
        CheckboxGroup radio5 = new CheckboxGroup();
      	pa2.add(new Button("Start"));
        pa2.add(new Button("Stop"));
        pa2.add(new Button("コマ送り"));
        pa2.add(new Button("Reset"));
        
        add("South", pa2);

//画面サイズ設定（バッファ用）
		screenSize = size();

//初期化       
		running = 0;   //  ラン＝１、ストップ＝０
		waveMode  = 1;  //  パルス波＝０、正弦波＝１
		lineType = 0;   //　自由端=0, 3:1反射＝1、3:3反射=2,　1:3反射=3,　固定端反射=4
		waveType = 1;  // 合成波＝１、構成波＝０
		programState = 2; // 0=running 1=stop 2=reset 3=step
		position = 0;  //  開始位置
		ratio = 2.0;
		speed = 2;  //  2倍速（speed = 1 が標準） 
		// move() recomputes velocityStep from running on every tick, so this value only lasts
		// until the first tick.
		velocityStep = speed ;
		ballSizeDefault = 12;
		ballSize = 12;
		ballSpacingAlt = 12;
		ballSpacing = 12;
		wavelength = 240;
		strokeWidth = 3;
		amplitudeRef = 60;
		amplitude =  60;
		amplitudeAlt = 120;
		// 420 is a multiple of ballSize 12, so the lattice that starts at -12 or -24 in steps of
		// 12 lands exactly on the wall.
		wallPosition = 420;
		legendY = 50;
		baselineY = 190;
		springY = 380;
		sentinel = -1; 
		
        	// The buffer is sized from screenSize read once above; all drawing uses those bounds.
        	buffer = createImage(screenSize.width, screenSize.height);

    }  // init

	/**
	 * Redraws the whole scene for the current position into buffer: background, wall, legend,
	 * status texts, then the balls and bars for the chosen mode; motion comes only from position
	 * changing between calls.
	 */
	void drawToBuffer() {

		Graphics	bufferg = buffer.getGraphics();
        bufferg.setColor(Color.white);             
		// Only the area below y=30 is cleared and drawn; shapes placed outside this clip, such as
		// the parked balls in one pulse composite case, are discarded.
		bufferg.clipRect(0, 30, screenSize.width, screenSize.height-30);
      	bufferg.fillRect(0, 30, screenSize.width, screenSize.height-30);

		bufferg.setColor(Color.lightGray);
        // fillOval takes the left edge, so the wall line at wallPosition + ballSize/2 passes
        // through the center of the ball whose left edge is at wallPosition.
        bufferg.drawLine(0, baselineY,wallPosition+ballSize/2, baselineY);
		bufferg.setColor(Color.black);
 		bufferg.drawLine(wallPosition+ballSize/2, 0, wallPosition+ballSize/2, screenSize.height);

//   線の色を表示
		if(waveType == 1) {
			bufferg.setColor(Color.blue);
			bufferg.drawLine(600,legendY,630,legendY);
			bufferg.drawString("合成波",640,legendY+3);
		}
		
		// The component view adds cyan and magenta entries because incident and reflected waves
		// are then drawn separately.
		if(waveType == 0) {
			bufferg.setColor(Color.blue);
			bufferg.drawLine(600,legendY,630,legendY);
			bufferg.drawString("合成波",640, legendY+3);
			bufferg.setColor(Color.cyan);
			bufferg.drawLine(600,legendY+15,630,legendY+15);
			bufferg.drawString("入射波",640, legendY+15+3);
			bufferg.setColor(Color.magenta);
			bufferg.drawLine(600,legendY+30,630,legendY+30);
			bufferg.drawString("反射波",640, legendY+30+3);
		}
		
		bufferg.setColor(Color.black);
        bufferg.drawString("speed", 270, screenSize.height-legendY);

		bufferg.setColor(Color.blue);
		if (speed == 1)    bufferg.drawString("Low",    230, screenSize.height-legendY);
		if (speed == 2)  bufferg.drawString("Medium", 210, screenSize.height-legendY);
		if (speed == 4) bufferg.drawString("High",   230, screenSize.height-legendY);
		
		if(programState == 0) 	{
			bufferg.setColor(Color.red);
        	bufferg.drawString("program Running", 570, screenSize.height-legendY );
		}	

		if(programState == 1) 	{
			bufferg.setColor(Color.red);
        	bufferg.drawString("program Stop", 570, screenSize.height-legendY);
		}	

		if(programState == 2) 	{
			bufferg.setColor(Color.blue);
        	bufferg.drawString("program Reset", 570,screenSize.height-legendY);
		}	
		
		if(programState == 3) 	{
			bufferg.setColor(Color.red);
        	bufferg.drawString("stepBystep", 570, screenSize.height-legendY);
		}	

   //  ボールとバネ（正弦波）
        if(waveMode == 1) {
			// First lattice point right of the front: for position 50, 50/12*12 + 12 = 60, so
			// balls 60..420 rest while the wave loop below covers -12..48.
			x = position/ballSize*ballSize + ballSize; 
			while(x <= wallPosition) {
    			y = baselineY-ballSize/2;
         		bufferg.setColor(Color.blue);
        		bufferg.fillOval(x, y, ballSize, ballSize);
				// Offset ballSize/3 centers the 4-pixel-wide resting bar under its ball.
				bufferg.fillRect(x+ballSize/3, springY, ballSize/3, 4*ballSize);
				x = x + ballSize;
			} //while

		// Before the front reaches the wall only the incident wave exists; each ball is raised by
		// amplitude*sin(2π(x-position)/wavelength), so the ball at the front (phase 0) sits at
		// rest height.
		if(position <= wallPosition) { 
			x = -ballSize; 
		
		while(x <= position) {
          		y =(int)(amplitude*Math.sin((x -position)*3.1415*2.0/wavelength) + baselineY)-ballSize/2;  
         		bufferg.setColor(Color.blue);
        		bufferg.fillOval(x, y, ballSize, ballSize);

			//----- スプリング----
            		y = (int)(-20*Math.sin((x-position)*3.1415*2.0/wavelength)) + x  + ballSize/3; 
				bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
				x = x + ballSize;
			} // while  
		}  // if(position <= ..)
//入射波
       if(waveType == 0 && position > wallPosition) { 
			x = wallPosition; 
		while(x >= 0) {
            	y=(int)(amplitude*Math.sin((x -position)*3.1415*2.0/wavelength)) + baselineY - ballSize/2; 			 
         		bufferg.setColor(Color.cyan);
        		bufferg.fillOval(x, y, ballSize, ballSize);
         		x =  x-ballSize;
			} // while  
		// With the reference flag the incident wave is also drawn past the wall up to the front,
		// then to the screen's right edge once position exceeds 2*wallPosition.
		if(referenceFlag == 1 && position <= 2*wallPosition) { 
			x = wallPosition; 
		while(x <= position) {
            	y=(int)(amplitude*Math.sin((x -position)*3.1415*2.0/wavelength)) + baselineY - ballSize/2; 			 
         		bufferg.setColor(Color.cyan);
        		bufferg.fillOval(x, y, ballSize, ballSize);
         		x =  x+ballSize;
			} // while  
		}  //if(referenceFlag..)  
		
		 //入射波の延長（参考波）
		if(position > 2*wallPosition && referenceFlag == 1){ 
			x = wallPosition; 
		while(x <= screenSize.width) {
            	y=(int)(amplitude*Math.sin((x -position)*3.1415*2.0/wavelength)) + baselineY - ballSize/2; 			 
         		bufferg.setColor(Color.cyan);
        		bufferg.fillOval(x, y, ballSize, ballSize);
				x =  x+ballSize;
			} // while  
		}
		}  // if(waveType == 0 && position > ..)
 				
//入射波反射後  
		if(position > wallPosition && position <= 2*wallPosition)  {
				x = -2*ballSize; 
			while(x <= 2*wallPosition -position) {
          		y =(int)(amplitude*Math.sin((x -position)*3.1415*2.0/wavelength)) + baselineY-ballSize/2;  
         		bufferg.setColor(Color.blue);
        		bufferg.fillOval(x, y, ballSize, ballSize);

			//----- スプリング----
            		y = (int)(-20*Math.sin((x-position)*3.1415*2.0/wavelength)) + x  + ballSize/3; 
				bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
				x = x + ballSize;
			} // while 	 
		}  // if(position >...)
		
		
//反射波
		if(waveType == 0 && lineType != 2) {   // 3:3 では反射波なし
			if(position >= wallPosition && position<= 2*wallPosition) {
				x = wallPosition; 
			while(x >= 2*wallPosition - position) {  // 2*wallPosition - position
            	y=(int)(amplitudeRef*Math.sin((2*wallPosition-x - position)*3.1415*2.0/wavelength)) + (baselineY - ballSize/2); 			 
         		bufferg.setColor(Color.magenta);
				bufferg.fillOval(x, y, ballSize, ballSize);		
         		x = x - ballSize;
				}  //while
			if (referenceFlag == 1){
				x = wallPosition+ballSize; 
			while(x <= position) {
            	y=(int)(amplitudeRef*Math.sin((-position +x+2)*3.1415*2.0/wavelength)) + (baselineY - ballSize/2); 			 
         		bufferg.setColor(Color.magenta);
				bufferg.fillOval(x, y, ballSize, ballSize);		
         		x = x + ballSize;
				}  //while          
   			}  //if(referenceFlag ...)
 			}  // if(position ...) 
 			
			// Once position reaches 2*wallPosition the reflected front has reached x = 0, so the
			// reflected wave covers everything from the wall down to 0.
			if (2*wallPosition <=position) { //반사의 경우는 2*wallPosition부터 결과 파형을 그리기 시작 
				x = wallPosition; 
			while(x >= 0 ) {
            	y=(int)(amplitudeRef*Math.sin((2*wallPosition-x - position)*3.1415*2.0/wavelength)) + (baselineY - ballSize/2); 			 
         		bufferg.setColor(Color.magenta);
				bufferg.fillOval(x, y, ballSize, ballSize);		
         		x = x - ballSize;
				}  //while
			if (referenceFlag == 1){
				x = wallPosition+ballSize; 
			while(x <= screenSize.width) {
            	y=(int)(amplitudeRef*Math.sin((-position +x+2)*3.1415*2.0/wavelength)) + (baselineY - ballSize/2); 			 
         		bufferg.setColor(Color.magenta);
				bufferg.fillOval(x, y, ballSize, ballSize);		
         		x = x + ballSize;
				}  //while          
  			}  //if(referenceFlag ...) 
			}  // if(2*wallPosition ...)

 		} // if(waveType == 0 && lineType != 2)
 		
 		
 // 合成波（入射波＋反射波）
 
 		if(lineType != 2) {    // 3:3 では合成波を描かない
			// Over the reached region the ball offset is the sum of the reflected and incident
			// sine offsets; balls left of 2*wallPosition - position were already drawn
			// incident-only above.
			if(position>=wallPosition && position<= 2*wallPosition) {
				x = wallPosition; 
			while(x >= 2*wallPosition - position) {
            	y= (int)(amplitudeRef*Math.sin((2*wallPosition-x-position)*3.1415*2.0/wavelength))+baselineY - ballSize/2+(int)(amplitude*Math.sin((x-position)*3.1415*2.0/wavelength)); 			 
         		bufferg.setColor(Color.blue);
				bufferg.fillOval(x, y, ballSize, ballSize);		
			//----- スプリング----
            		y = (int)(-amplitudeRef/3*Math.sin((2*wallPosition-x-position)*3.1415*2.0/wavelength)) + x + ballSize/3 + (int)(-20*Math.sin((x-position)*3.1415*2.0/wavelength));  
					bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
         		x = x - ballSize;
			} //while
		}  // if
		if(2*wallPosition < position) {
			x = wallPosition; 
		// Here the reflected front has passed the left edge, so the sum is drawn from the wall
		// down to -2*ballSize.
		while(x >= -2*ballSize) {
            	y= (int)(amplitudeRef*Math.sin((2*wallPosition-x-position)*3.1415*2.0/wavelength))+baselineY - ballSize/2+(int)(amplitude*Math.sin((x-position)*3.1415*2.0/wavelength)); 			 
         		bufferg.setColor(Color.blue);
				bufferg.fillOval(x, y, ballSize, ballSize);		
			//----- スプリング----
            		y = (int)(-amplitudeRef/3*Math.sin((2*wallPosition-x-position)*3.1415*2.0/wavelength)) + x + ballSize/3 + (int)(-amplitude/3*Math.sin((x-position)*3.1415*2.0/wavelength));  
					bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
         		x = x - ballSize;
			} //while		
		}  // if
	
    	}  // if(lineType != 2)
    	
    }  //if(waveMode == 1)
	//**************************************************************************************
		
        //---------------　パルス波---------------//

		if(waveMode == 0) {
			// Pulse mode uses the same lattice as the sine: balls right of the front rest flat.
			x = position/ballSize*ballSize + ballSize;
			while(x <= wallPosition) {
    			y = baselineY - ballSize/2;
        		bufferg.setColor(Color.blue);
        		bufferg.fillOval(x, y, ballSize, ballSize);
   				//----- スプリング ----
        		bufferg.fillRect(x+ballSize/3, springY, ballSize/3, 4*ballSize);
				x = x + ballSize;
			} //while
		if(position <= wallPosition) {
			x = -2*ballSize; 
		// Java integer division truncates toward zero, so for position 100 the bound is
		// (100-240)/12*12 = -132 and nothing is drawn; the next loop also flattens these balls.
		while(x < (position - wavelength)/ballSize*ballSize) {
    			y = baselineY - ballSize/2;
        		bufferg.setColor(Color.blue);
        		bufferg.fillOval(x, y, ballSize, ballSize);
   				//----- スプリング ----
        		bufferg.fillRect(x+ballSize/3, springY, ballSize/3, 4*ballSize);
				x = x + ballSize;
			} //while 	
			x =-2*ballSize; 
		while(x <= position) {
			//----- 入射波 ----
        		y = -(int)(amplitude*(1-Math.cos((x -position)*3.1415*2.0/wavelength))/2) + baselineY - ballSize/2;
			// Beyond one wavelength the cosine would repeat, so balls at or behind the tail are
			// forced flat.
			if(x <= position - wavelength) y = baselineY - ballSize/2; 
        		bufferg.setColor(Color.blue);
        		bufferg.fillOval(x, y, ballSize, ballSize);

   				//----- スプリング ----
           		y = -(int)(-amplitude/2*(1-Math.cos((x -position)*3.1415*2.0/wavelength))/2) + x + ballSize/3; 
				if(x <= position - wavelength) y = x + ballSize/3; 
	        	bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
				x = x + ballSize;
			} // while 	
		}  // if(position <= wallPosition)
		
//  入射波反射後 --------------  //
  		if(waveType == 0 && position > wallPosition) {
			x = 0; 
		while(x <= wallPosition) {
			//----- 入射波 ----
        		y = -(int)(amplitude*(1-Math.cos((x -position)*3.1415*2.0/wavelength))/2) + baselineY - ballSize/2;
			if(x <= position - wavelength)
        			y = baselineY - ballSize/2; 
        		bufferg.setColor(Color.cyan);
        		bufferg.fillOval(x, y, ballSize, ballSize);
         		x = x + ballSize;
			} // while(x <= wallPosition...  
			
 		if(referenceFlag == 1){
			x = wallPosition; 
		while(x <= position) {
			//----- 参考波----
        		y = -(int)(amplitude*(1-Math.cos((x -position)*3.1415*2.0/wavelength))/2) + baselineY - ballSize/2;
			if(x <= position - wavelength)
        			y = baselineY - ballSize/2; 
        		bufferg.setColor(Color.cyan);
        		bufferg.fillOval(x, y, ballSize, ballSize);
         		x = x + ballSize;
			} // while(x <= position...		
  		} 
  		} //if
  		// After the front passes the wall, balls left of the reflected front 2*wallPosition -
  		// position still show only the incident pulse, in blue with bars.
  		if(position > wallPosition) {
 				x = -2*ballSize; 
		while(x <= 2*wallPosition -position) {
			//----- 入射波----
        		y = -(int)(amplitude*(1-Math.cos((x -position)*3.1415*2.0/wavelength))/2) + baselineY - ballSize/2;
			if(x <= position - wavelength)
        			y = baselineY - ballSize/2; 
        		bufferg.setColor(Color.blue);
        		bufferg.fillOval(x, y, ballSize, ballSize);
   				//----- スプリング ----
           		y = -(int)(-amplitude/2*(1-Math.cos((x -position)*3.1415*2.0/wavelength))/2) + x + ballSize/3; 
				if(x <= position - wavelength)
       				y = x + ballSize/3; 
     			bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
				x = x + ballSize;
			} // while  		
  		} //if
//		reflect wave
		if (referenceFlag == 1 && waveType == 0 && position >= wallPosition){
			x = wallPosition+ballSize; 
		while(x <= position) {
            		y = -(int)(amplitudeRef*(1-Math.cos((x -position)*3.1415*2.0/wavelength))/2) + (baselineY - ballSize/2);
			if(x <= position - wavelength)      
	        		y = baselineY - ballSize/2; 
        			bufferg.setColor(Color.magenta);
        			// The reference reflected ball is drawn two pixels right of its lattice x.
        			bufferg.fillOval(x+2, y, ballSize, ballSize);		
         			x = x + ballSize;
		} //  while
		} //
  		 
		if(waveType == 0) {
			if(position >= wallPosition && position <= 2*wallPosition + wavelength) {
				x = wallPosition; 
			while(x >= 2*wallPosition - position) {
            	y =  -(int)(amplitudeRef*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2) + (baselineY - ballSize/2);
				// The two nested ifs guard only the assignment; setColor, fillOval and the step
				// run for every x, and balls behind the returning pulse's tail are flattened.
				if(x >= 2*wallPosition - position + wavelength ) if(x <= wallPosition)
			   				y = baselineY - ballSize/2; 
			         		bufferg.setColor(Color.magenta);
							bufferg.fillOval(x, y, ballSize, ballSize);	
         					x = x - ballSize;
				}  //while
			} //if
				// At 2*wallPosition + wavelength the reflected pulse's tail 2*wallPosition -
				// position + wavelength has reached x = 0, so every ball is flat.
				if(2*wallPosition + wavelength <= position) {
				x = wallPosition; 
				while(x >= 0 ) {
            	y = baselineY - ballSize/2;
            	bufferg.setColor(Color.magenta);
				bufferg.fillOval(x, y, ballSize, ballSize);		
         		x = x - ballSize;
				}  //while
			} //if
		} //if 		
  		if(lineType != 2) {    // 3:3 では合成波を描かない
			// The composite is split by where the returning front 2*wallPosition - position lies
			// against the incident tail position - wavelength; with wall 420 and wavelength 240,
			// positions below 540 take the first branch, 540 to 660 the second, and above 660 up
			// to 1080 the third.
			if(position >= wallPosition && position <= 2*wallPosition + wavelength) {
				// Front still ahead of the tail: every ball from the wall to the front lies inside
				// the incident pulse, so both raised cosines are summed.
				if(2*wallPosition - position > position - wavelength) {
					x = wallPosition; 
					while(x >= 2*wallPosition - position) {
						y = -(int)(amplitudeRef*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+baselineY - ballSize/2-(int)(amplitude*(1-Math.cos((x-position)*3.1415*2.0/wavelength))/2); 			 
						bufferg.setColor(Color.blue);
						bufferg.fillOval(x, y, ballSize, ballSize);		
         				
						y = -(int)(-amplitudeRef/2*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+x+ ballSize/3-(int)(-amplitude/2*(1-Math.cos((x-position)*3.1415*2.0/wavelength))/2); 			 
        				bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
   						x = x - ballSize;
					}  //while
				} //if(2*wallPos
						
				// Front has passed the tail: the first loop draws the reflected pulse alone where
				// the incident one is flat and parks the other balls and bars outside the clip;
				// the second loop then draws the summed shape from the wall down to the tail.
				if(2*wallPosition - position <= position - wavelength && wallPosition >= position - wavelength ) {
					x = wallPosition; 
					while(x >= 2*wallPosition - position) {
						if(x <= position - wavelength) y = -(int)(amplitudeRef*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+baselineY - ballSize/2; 			 
						// -screenSize.height/2 lies above the clip, so this ball is not shown.
						if(x >  position - wavelength) y = -screenSize.height/2; 			 
						bufferg.setColor(Color.blue);
						bufferg.fillOval(x, y, ballSize, ballSize);		
         				
						if(x <= position - wavelength)  y = -(int)(-amplitudeRef/2*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+x + ballSize/3; 			 
						// In this branch position - wavelength is at least 300, so x is positive
						// and the negated bar x falls left of the clip.
						if(x > position - wavelength)   y = -(x+ballSize/3); 
         				bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
							x = x - ballSize;
					}  //while
					x = wallPosition; 
					while(x >= position - wavelength) {
						y = -(int)(amplitudeRef*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+baselineY - ballSize/2-(int)(amplitude*(1-Math.cos((x-position)*3.1415*2.0/wavelength))/2); 			 
						bufferg.setColor(Color.blue);
						bufferg.fillOval(x, y, ballSize, ballSize);		
         				
						y = -(int)(-amplitudeRef/2*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+x+ ballSize/3-(int)(-amplitude/2*(1-Math.cos((x-position)*3.1415*2.0/wavelength))/2); 			 
        				bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
   						x = x - ballSize;
					}  //while
				} // if(2*wallpos
							
				// The incident tail is beyond the wall, so only the reflected pulse is drawn, in
				// blue with bars, flat behind its own tail.
				if(2*wallPosition -position + wavelength < wallPosition  ) {
					x = wallPosition; 
					while(x >= 2*wallPosition - position) {
						y = -(int)(amplitudeRef*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+baselineY - ballSize/2; 			 
						if(x >= 2*wallPosition - position + wavelength) if(x <= wallPosition) {
							y = baselineY - ballSize/2; 
						} // if 
							bufferg.setColor(Color.blue);
							bufferg.fillOval(x, y, ballSize, ballSize);		
         	
							y = -(int)(-amplitudeRef/2*(1-Math.cos((2*wallPosition-x-position)*3.1415*2.0/wavelength))/2)+x+ ballSize/3; 			 
							if(x >= 2*wallPosition -position + wavelength) 
								if(x <= wallPosition) {
  									y = x+ ballSize/3; 
								} //if
							bufferg.fillRect(y, springY, ballSize/3, 4*ballSize);
         					x = x - ballSize;
  					}  //while
				} //if(2*wall
			} //if(position ..			
		if(2*wallPosition + wavelength <= position) {
			x = wallPosition; 
			while(x >= 0 ) {
            	y = baselineY - ballSize/2;
            	bufferg.setColor(Color.blue);
			 	bufferg.fillOval(x, y, ballSize, ballSize);		
         	 	bufferg.fillRect(x+ballSize/3, springY, ballSize/3, 4*ballSize);
         		x = x - ballSize;
			}  //while
		} 
  		} //if(lineType...
  		
  		} //if(waveMode...
  
		// Releases this call's Graphics; the next call gets a new one with a fresh clip.
		bufferg.dispose();
    } 	

	/**
	 * Advances the front by running*speed pixels; while stopped this adds 0, so the thread keeps
	 * redrawing an unchanged scene.
	 */
	void move() {
   		velocityStep = running*speed;
       		position = position + velocityStep;
       		counter = counter + running;
    }

	/**
	 * The null check prevents a second animation thread if start runs again before stop.
	 */
	public void start() {
		if(thread == null){ 
			thread = new Thread(this);
			thread.start();
		}
 	}

    /**
     * Checkbox clicks rewrite mode and wave parameters; button clicks change running, position and
     * programState; the running animation thread picks the new values up on its next frame.
     */
    public boolean action(Event e, Object o) {

       	if(e.target instanceof Checkbox) {

			Checkbox checkbox = (Checkbox)e.target;  
              	// Each label matches at most one branch in the separate if chains below, so a
              	// click changes only its own group's fields.
              	if("パルス".equals(checkbox.getLabel())) {
     			waveMode = 0;         
          		}
            	else if("正弦波".equals(checkbox.getLabel())) {  
     			waveMode = 1;         
           		}	      	
			if("自由端".equals(checkbox.getLabel())) {
				// Free end sets amplitudeRef equal to amplitude, so the reflection keeps its sign
				// and the wall ball doubles.
				lineType = 0; ballSize = 12; amplitude = 60; amplitudeRef = amplitude; wavelength = 240; 
				if(waveMode == 0) { amplitude = 60; amplitudeAlt = 0; amplitudeRef = 60; wavelength = 240; } 
				
			}
			else
			if("3:1".equals(checkbox.getLabel())) {
				lineType = 1; ballSize = 12; ballSpacing = 6; ratio = 3.0; 
				amplitude = 60; amplitudeAlt = 90; amplitudeRef = 30; wavelength = 240; 
			}
			else
			if("3:3".equals(checkbox.getLabel())) {
 				lineType = 2; ballSize = 12; ballSpacing = 12; amplitude = 60; amplitudeAlt = 60; ratio = 1.0; wavelength = 240; 
			}
			else
			if("1:3".equals(checkbox.getLabel())) {
				lineType = 3; ballSize = 6; ballSpacing = 12; amplitude = 60; amplitudeRef = -30; amplitudeAlt = 30; ratio = 0.3333; wavelength = 340; 
				if(waveMode == 0) { amplitude = 80; amplitudeAlt = 40; amplitudeRef = -40; wavelength = 300; } 
			}
			else
			if("固定端".equals(checkbox.getLabel())) {
				// Fixed end sets amplitudeRef to -60, which inverts the reflection; in sine mode
				// amplitude keeps its previous value.
				lineType = 4; wavelength = 240; ballSize = 12; ballSpacing = 12; amplitudeRef = -60;
				amplitudeAlt = 0;	ratio = 0.1;
				if(waveMode == 0) { amplitude = 60; amplitudeAlt = 0; amplitudeRef = -60; wavelength = 240; }
			}
			
			if("合成波".equals(checkbox.getLabel())) {
				// Composite view clears the reference flag; the component view draws incident and
				// reflected waves separately, and the reference view adds their continuations past
				// the wall.
				waveType = 1; referenceFlag = 0;
			}
			else
			if("構成波".equals(checkbox.getLabel())) {
				waveType = 0; referenceFlag = 0;
			}
			else
			if("参考波".equals(checkbox.getLabel())) {
				waveType = 0; referenceFlag = 1;
			}
			
			// speed feeds move() and selects the speed label in drawToBuffer.
			if("Low".equals(checkbox.getLabel())) {
     			speed = 1;
 			}
            else if("Medium".equals(checkbox.getLabel())) {  
     			speed = 2;
       		}
			else
			if("High".equals(checkbox.getLabel())) {
     			speed = 4;
			}    	
		}
		       
       	if(e.target instanceof Button) {
                
		Button button = (Button)e.target;
               	
           		if("Start".equals(button.getLabel())) {
                  		running = 1; programState = 0;
                }
            	else if("Stop".equals(button.getLabel())) {
                  		// position is kept, so Start resumes from the same frame.
                  		running = 0; velocityStep = 0;  programState = 1;
                }
            	else if("コマ送り".equals(button.getLabel())) {
                  		// Moves the front by 2 pixels once whatever the speed; running stays 0, so
                  		// later ticks add nothing.
                  		running = 0;
             			position = position + 2;
             			counter = counter + 1; programState = 3;
	  			}
            	else if("Reset".equals(button.getLabel())) {
                  		// Resets only the motion; parameters chosen by the checkboxes are kept.
                  		running = 0; position = 0; velocityStep = 0; y = 0; programState = 2;
			   			counter = 0; 
		
			}			
		}
		// Returning true tells AWT the event was handled.
		return true;

    }

    /**
     * Runs at most about 50 frames a second: move, redraw the buffer, then request a repaint; it
     * exits once stop() sets thread to null, and the interrupt from stop() ends the sleep early
     * and is ignored.
     */
    public void run() {
            
		while(thread != null) {	
			move();
			drawToBuffer();	
         		repaint();  
			try{
				Thread.sleep(20);
			} catch(InterruptedException e){}
		}

    }  //run
    /**
     * Skips AWT's default clearing before paint, since the buffer image is drawn over the whole
     * applet.
     */
    public void update(Graphics g) {
		paint(g);
	}
    public void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, this);
	}
    /**
     * Clearing thread ends the loop in run() and lets a later start() create a new thread.
     */
    public void stop() {
        	if(thread != null){	
                   	thread.interrupt();
                   		thread = null;
            	}
    }

}  // application end
