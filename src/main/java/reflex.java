/*
 * Animates a wave that travels along a row of dots from the left edge toward a boundary at midX,
 * and shows how it reflects there and passes into a second medium on the right, for several
 * impedance ratios. init builds the checkbox panels and sets the starting state. action turns each
 * checkbox click into changes of shared fields: wave shape, ratio mode, display mode, speed and
 * run state. start launches a thread whose run loop calls move, then drawToBuffer, then repaint,
 * about every 20 ms. move advances position, drawToBuffer paints the whole frame into an offscreen
 * image from position and the mode fields, and paint only copies that image to the screen.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class reflex extends Applet implements Runnable {
  /**
   * Offscreen frame that drawToBuffer paints into and paint copies; init creates it at the
   * applet's size.
   */
  Image buffer;
  /**
   * Animation thread; run keeps looping while this field is non-null, so clearing it ends the
   * loop.
   */
  Thread thread;
  Dimension size;
  /**
   * x and y are loop cursors and dot coordinates reused by every drawing loop; previousY holds the
   * height of the dot to the left, used for the connecting line.
   */
  int x,y,previousY;
  int index,extra,tickCount,pad;
  /**
   * position is how many pixels the wave front has travelled from the left edge; drawToBuffer
   * compares it with midX, 2*midX and the width to choose which phase of the reflection to draw.
   */
  int position,radius,wavelength,dotSize,dotSize2,dotSize3,spare,margin;
  /**
   * speedLevel is pixels per tick and running (1 or 0) multiplies it in move; waveType 0 is pulse
   * and 1 is sine; displayMode 1 shows only the resulting wave, while 0 also shows incident and
   * reflected parts; midX is the boundary's x.
   */
  int speedLevel,velocityStep,running,waveType,ratioMode,displayMode,runState,midX,textY;
  /**
   * amplitude is the incident height, amplitude2 the transmitted one and amplitude3 the reflected
   * one; a negative amplitude3 draws the reflection upside down.
   */
  int amplitude,amplitude2,amplitude3,marker;
  /**
   * ratio scales both how far the transmitted front has run past midX and its wavelength on the
   * right side.
   */
  double ratio;

public void init(){
  setLayout(new BorderLayout());
  Panel panel = new Panel();
  panel.setLayout(new GridLayout(1,5));
  // Wave shape group; action matches the checkbox labels as text, so renaming a box breaks its
  // handling.
  CheckboxGroup checkboxgroup0 = new CheckboxGroup();
  panel.add(new Checkbox("pulse",checkboxgroup0,false));
  panel.add(new Checkbox("sineWave",checkboxgroup0,true));
  panel.add(new Label("  impedance"));
  CheckboxGroup checkboxgroup = new CheckboxGroup();
  // Ratio boxes map in action to ratioMode 0 to 4, in this order.
  panel.add(new Checkbox("3:0",checkboxgroup,true));
  panel.add(new Checkbox("3:1",checkboxgroup,false));
  panel.add(new Checkbox("3:3",checkboxgroup,false));
  panel.add(new Checkbox("1:3",checkboxgroup,false));
  panel.add(new Checkbox("1:infinity",checkboxgroup,false));
  add("North",panel);
  // display mode selection
  Panel panel1 = new Panel();
  panel.setLayout(new GridLayout(1,15));
  panel.add(new Label("       display"));
  CheckboxGroup checkboxgroup2 = new CheckboxGroup();
  panel.add(new Checkbox("1",checkboxgroup2,true));
  panel.add(new Checkbox("2",checkboxgroup2,false));
  add("North",panel);
  panel1.add(new Label("    speed"));
  CheckboxGroup checkboxgroup1 = new CheckboxGroup();
  panel1.add(new Checkbox("L",checkboxgroup1,false));
  panel1.add(new Checkbox("M",checkboxgroup1,true));
  panel1.add(new Checkbox("H",checkboxgroup1,false));
  panel1.add(new Label("       "));
  CheckboxGroup checkboxgroup3 = new CheckboxGroup();
  // Start, Stop and Reset share one group, so only one appears selected; Reset starts selected to
  // match runState 2.
  panel1.add(new Checkbox("Start",checkboxgroup3,false));
  panel1.add(new Checkbox("Stop",checkboxgroup3,false));
  panel1.add(new Checkbox("Reset",checkboxgroup3,true));
  add("South",panel1);

 // The size is read once here, and buffer and all drawing use this value.
 size = size();
 running=0;
 waveType=1; // initial sine wave
 ratioMode=0; // ratio of impedance

 displayMode=1; // type of display
 runState=2;  //0: running, 1: stop, 2: reset
 position=0;
 ratio=2.0;
 speedLevel=4;
 velocityStep=speedLevel;
 radius=12;
 dotSize=12;
 dotSize3=12; dotSize2=12;
 wavelength=240;
 // These match the values that action sets for the default 3:0 choice.
 margin=3;  amplitude3=60; amplitude=60;amplitude2=120;
 midX=420;
 textY=50;
 marker=-1;
 buffer = createImage(size.width,size.height);
}  // End of init

/**
 * Redraws the whole frame for the current position. It clears the area below y=30 and draws the
 * axis, the boundary line and the text labels, then the dots for the chosen wave shape. Each dot's
 * height is the wave formula evaluated at x. Each region (undisturbed, incident, reflected,
 * transmitted) has its own loop, chosen by comparing position with midX, 2*midX and the width.
 */
void drawToBuffer(){
Graphics graphics = buffer.getGraphics();
graphics.setColor(Color.white);
// The clip keeps every later draw, including dots lifted by large amplitudes, out of the top 30
// pixels.
graphics.clipRect(0,30, size.width, size.height-30);
graphics.fillRect(0,30, size.width, size.height-30);
//-------------- axis line
graphics.setColor(Color.lightGray);
graphics.drawLine(0,size.height/2, midX+dotSize/2,size.height/2);
 // ---------  division line -----------------
graphics.setColor(Color.black);
 // The boundary line sits at the centre of the boundary dot column, midX plus half a dot.
 graphics.drawLine(midX+dotSize/2,0, midX+dotSize/2,size.height);
 // ------------ title  information ------------
graphics.setColor(Color.black);
if(waveType==0){
 graphics.drawString("pulse",10,textY); 
}
if(waveType==1) {
 graphics.drawString("continuousSineWave",10,textY); 
} 
graphics.drawString("ratio of impedance",200,textY);
graphics.setColor(Color.red);
if(ratioMode==0) {
 graphics.drawString("3:0 (freeEnd)",305,textY); 
} 
if(ratioMode==2) {
 graphics.drawString("3:3 (impedanceMatching)",305,textY); 
} 
if(ratioMode==4) {
 graphics.drawString("1:infinity (fixedEnd)",305,textY); 
}
graphics.setColor(Color.blue);
if(ratioMode==1) {
 graphics.drawString("3:1 (freeEndLike) ",305,textY); 
} 
if(ratioMode==3) {
 graphics.drawString("1:3 (fixedEndLike)",305,textY); 
} 
 
if(displayMode==1){
 graphics.setColor(Color.black);
 graphics.drawString("display 1",600,textY);
 graphics.setColor(Color.blue);
 graphics.drawLine(660, textY, 690, textY);
 graphics.drawString("actualWave",695,textY);
}
if(displayMode==0){
 graphics.setColor(Color.black);
 graphics.drawString("display 2",600,textY);
 graphics.setColor(Color.blue);
 graphics.drawLine(660, textY, 690, textY);
 graphics.drawString("actualWave",695,textY);
 graphics.setColor(Color.cyan);
 graphics.drawLine(660, textY+10, 690, textY+10);
 graphics.drawString("incidentWave",695,textY+10);
 graphics.setColor(Color.magenta);
 graphics.drawLine(660, textY+20, 690, textY+20);
 graphics.drawString("reflectedWave",695,textY+20);
}
graphics.setColor(Color.black);
graphics.drawString("speed",270,size.height-textY);
graphics.setColor(Color.blue);
if(speedLevel==2){
 graphics.drawString("Low",307,size.height-textY);
}
if(speedLevel==4){
 graphics.drawString("Middle",307,size.height-textY);
}
if(speedLevel==6){
 graphics.drawString("High",307,size.height-textY);
} 
if(runState==0){
 graphics.setColor(Color.red);
 graphics.drawString("program Running",470,size.height-textY);
}
if(runState==1){
 graphics.setColor(Color.red);
 graphics.drawString("program Stop",470,size.height-textY);
}
if(runState==2){
 graphics.setColor(Color.blue);
 graphics.drawString("program Reset",470,size.height-textY);
} 
 // - - - -  - - -  -  actual wave  - - - - -- - - - - - - - - - ---
if(waveType==1){
 // Undisturbed dots ahead of the front start at the next dot-grid step past position; for position
 // 30 and dotSize 12 that is 30/12*12+12 = 36.
 for (x = position/dotSize*dotSize+dotSize; x <= midX; x += dotSize) {
  y = size.height/2 - dotSize/2;
  graphics.setColor(Color.blue);
  graphics.fillOval(x,y, dotSize,dotSize);
 }   
 if (position<=midX){
  for(x=0; x<=position;x+=dotSize){
   // At x equal to position the phase is zero, so the front sits on the axis, and points further
   // left are further into the wave; previousY uses the same formula one dot to the left, so
   // neighbouring dots can be joined.
   y = (int)(amplitude*Math.sin(((x-(position))*3.1415*2)/(wavelength))+size.height/2) - (dotSize/2);
   previousY = (int)(amplitude*Math.sin(((x-dotSize-(position))*3.1415*2)/(wavelength))+size.height/2) - (dotSize/2);
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y,dotSize,dotSize);
   graphics.drawLine(x+dotSize/2,y+dotSize/2, (x-dotSize+dotSize/2),previousY+dotSize/2);
  }
 }
// Once the front has passed the boundary, the incident wave is drawn over the whole left side:
// cyan as a component in display 2, or blue in 3:3, where nothing is reflected and it is the
// actual wave.
if((displayMode==0 || ratioMode==2) && (position>midX)){
 for(x=midX;x>=0;x-=dotSize){
  y = (int)(amplitude*Math.sin(((x-position)*3.1415*2)/(wavelength)))+(size.height/2) - (dotSize/2);
  graphics.setColor(Color.cyan);
  if(ratioMode==2){
   graphics.setColor(Color.blue);
  }
  graphics.fillOval(x,y,dotSize,dotSize);
 }  
 // Cyan continuation of the incident wave past the boundary up to position, as if there were no
 // boundary.
 for(x=midX; x<=(position);x+=dotSize){
  y = (int)(amplitude*Math.sin(((x-(position))*3.1415*2)/(wavelength)))+(size.height/2)  - (dotSize/2);
  graphics.setColor(Color.cyan);
  graphics.fillOval(x,y, dotSize,dotSize);
 }
 // After position passes 2*midX, the cyan continuation reaches the right edge.
 if((position)>2*midX){
  for(x=midX; x<=size.width;x+=dotSize){
   y = (int)(amplitude*Math.sin(((x-(position))*3.1415*2)/(wavelength)))+(size.height/2)  - (dotSize/2);
   graphics.setColor(Color.cyan);
   graphics.fillOval(x,y, dotSize,dotSize);
  }   
 }  
} 
// While the reflected front at 2*midX - position is still moving left, dots left of it carry only
// the incident wave; for position 500 and midX 420 that is x from 0 to 340.
if(position>midX && position<=2*midX){ 
  for(x=0; x<=2*midX-(position);x+=dotSize){
   y = (int)(amplitude*Math.sin(((x-(position))*3.1415*2)/(wavelength)))+(size.height/2) - (dotSize/2);
   previousY = (int)(amplitude*Math.sin(((x-dotSize-(position))*3.1415*2)/(wavelength))+size.height/2) - (dotSize/2);
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y,dotSize,dotSize);
   graphics.drawLine(x+dotSize/2,y+dotSize/2, x-dotSize+dotSize/2,previousY+dotSize/2);
  }
 }
 //------------- for transmitted wave --------------------
if (ratioMode==1 || ratioMode==2 || ratioMode==3 || ratioMode==4){
 if((position)<midX){  
  // Before the wave arrives, the right medium lies flat.
  for(x=midX+dotSize;x<=size.width;x+=dotSize2){
   y = size.height/2 -dotSize2/2;
   graphics.setColor(Color.blue);
   if(ratioMode==2 || ratioMode==4){ 
    graphics.setColor(Color.darkGray);
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);
  }
 }  
//------------
 if((position)>=midX){
  // Flat dots lie beyond the transmitted front, at ratio*(position-midX) rounded down to the
  // dotSize2 grid; for ratio 3, position 480 and dotSize2 6: 3*60/6*6 = 180, so the dots start at
  // 420+12+180 = 612.
  for(x=midX+dotSize+(int)(ratio*((position)-midX)/dotSize2)*dotSize2;x<=size.width;x+=dotSize2){
   y = size.height/2 - dotSize2/2;
   graphics.setColor(Color.blue);
   if(ratioMode==2 || ratioMode==4){ 
    graphics.setColor(Color.darkGray);
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);
  }
 }   //if (position>=
//----------------------
 if((position)<=2*size.width){
  // Transmitted dots between the boundary and that front; the phase is stretched by ratio, so both
  // speed and wavelength on the right are ratio times those on the left.
  for(x=midX+dotSize;x<midX+dotSize+(int)(ratio*((position)-midX)/dotSize2)*dotSize2;x+=dotSize2){
   if(ratioMode!=1){
    y = (int)(amplitude2*Math.sin(((x-( (ratio*((position)-midX)+midX) ))*3.1415*2)/(wavelength*ratio))+size.height/2) - (dotSize2/2);
   }
   if(ratioMode==1){
    // Mode 1 shifts the phase by one dotSize2 compared with the other modes.
    y = (int)(amplitude2*Math.sin(((x-( (ratio*((position)-midX)+midX))-dotSize2)*3.1415*2)/(wavelength*ratio))+size.height/2) - (dotSize2/2);
   }
   graphics.setColor(Color.blue);
   if(ratioMode==2 || ratioMode==4){
    graphics.setColor(Color.darkGray); 
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);
  }
 } //if (position<=
//-
 if(position>2*size.width){
  for(x=midX+dotSize;x<size.width;x+=dotSize2){
   y = (int)(amplitude2*Math.sin(((x-((ratio*((position)-midX)+midX)))*3.1415*2)/(wavelength*ratio))+size.height/2) - (dotSize2/2);
   graphics.setColor(Color.blue);
   if(ratioMode==2 || ratioMode==4){
    graphics.setColor(Color.darkGray);
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);
  }
 }
}  
//- - - - - - - - - - original point
if (ratioMode==0){
 if((position)<midX){  
  graphics.setColor(Color.blue);
 }
//-
 if((position)>=midX){
  y = (int)(2*amplitude*Math.sin(((midX-(position))*3.1415*2)/(wavelength))+(size.height/2));
  graphics.setColor(Color.blue);
 }   
} //ratioMode==0
//- - - - - - - - - reflected wave
if(displayMode==0 && ratioMode!=2){  // 0, 1, 3, 4
 if(((position)>=midX) && (position)<=2*midX){
  for(x=midX;x>=2*midX-(position);x-=dotSize){          
   y = (int)(amplitude3*Math.sin(((2*midX-x-(position))*3.1415*2)/(wavelength))) +(size.height/2 - dotSize/2);
   graphics.setColor(Color.magenta);
   graphics.fillOval(x,y, dotSize,dotSize);
  }   
  // The reflected component is also drawn to the right of the boundary, as far as position.
  for(x=(midX); x<=position;x+=dotSize){
   y = (int)(amplitude3*Math.sin(((-(position)+x+2)*3.1415*2)/(wavelength))) +(size.height/2 - dotSize/2);
   graphics.setColor(Color.magenta);
   graphics.fillOval(x,y, dotSize,dotSize);
  }   
 }
 // From position 2*midX on, the reflection covers the whole left side and its continuation reaches
 // the right edge.
 if((2*midX)<=(position)){
  for(x=midX;x>=0;x-=dotSize){ 
   y = (int)(amplitude3*Math.sin(((2*midX-x-(position))*3.1415*2)/(wavelength))) +(size.height/2 - dotSize/2);
   graphics.setColor(Color.magenta);
   graphics.fillOval(x,y, dotSize,dotSize);
  }      
  for(x=(midX); x<=size.width;x+=dotSize){
   y = (int)(amplitude3*Math.sin(((-(position)+x+2)*3.1415*2)/(wavelength))) +(size.height/2- dotSize/2);
   graphics.setColor(Color.magenta);
   graphics.fillOval(x,y, dotSize,dotSize); 
  }
 }   
}  
//- - - - - - - - - - - - - - - reflected wave3
if(ratioMode!=2){ //0,1,3,4
 if(((position)>=midX) && (position)<=2*midX){
  for(x=midX;x>=2*midX-(position);x-=dotSize){          
   y = (int)(amplitude3*Math.sin(((2*midX-x-(position))*3.1415*2)/(wavelength))) +(size.height/2 - dotSize/2)
    +(int)(amplitude*Math.sin(((x-(position))*3.1415*2)/(wavelength)));
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y, dotSize,dotSize);
  }   
 }
 if((2*midX)<(position)){
  for(x=midX;x>=0;x-=dotSize){ 
   y = (int)(amplitude3*Math.sin(((2*midX-x-(position))*3.1415*2)/(wavelength))) +(size.height/2 - dotSize/2)
    +(int)(amplitude*Math.sin(((x-(position))*3.1415*2)/(wavelength)));
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y, dotSize,dotSize);
  }      
 }
}    
} // - - - - - - - - - - - - - - - - - - - - -  end of wave 1   - - - - - - - - - - -
//
if(waveType==0){ 
	
for (x = position/dotSize*dotSize+dotSize; x <= midX; x += dotSize) {
  y = size.height/2 - dotSize/2;
  graphics.setColor(Color.blue);
  graphics.fillOval(x,y, dotSize,dotSize);
 } 
 
 if (position<=midX){
  // Flat dots well behind the pulse; the next loop also flattens these.
  for(x=0; x<(position-wavelength)/dotSize*dotSize;x+=dotSize){ 
   y = (size.height/2) - (dotSize/2);
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y,dotSize,dotSize);
  }
 }
 if (position<=midX){
  for(x=0; x<=position;x+=dotSize){
   // A raised-cosine pulse one wavelength long trails the front, lifted upward because screen y
   // grows downward; at x = position - wavelength/2 the cosine is -1, so the dot rises by the full
   // amplitude, 60 pixels by default.
   y = -(int)(amplitude*(1-Math.cos(((x-(position))*3.1415*2)/(wavelength)))/2) + (size.height/2) - (dotSize/2);
   // Points more than a wavelength behind the front have already been passed by the pulse and stay
   // on the axis.
   if(x<=(position)-wavelength){
    y = (size.height/2) - (dotSize/2);
   }
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y, dotSize,dotSize);
  }
 } //position <
	
  if((displayMode==0 || (ratioMode==2)) && (position>midX)) {
	  
 for(x=0; x<=midX;x+=dotSize){   
  y = -(int)(amplitude*(1-Math.cos(((x-(position))*3.1415*2)/(wavelength)))/2) + (size.height/2) - (dotSize/2);
  if(x<=(position)-wavelength){
   y = (size.height/2) - (dotSize/2);
  }
  graphics.setColor(Color.cyan);
     if(ratioMode==2){ 
   graphics.setColor(Color.blue);
  }
  graphics.fillOval(x,y,dotSize,dotSize);
 }
   } 
  // Incident-only region left of the reflected front, as in the sine branch.
  if(((position)>midX) && (position)<=2*midX){
  for(x=0; x<=2*midX-(position);x+=dotSize){
   y = -(int)(amplitude*(1-Math.cos(((x-(position))*3.1415*2)/(wavelength)))/2) + (size.height/2)  - (dotSize/2);
   if(x<=(position)-wavelength){
    y = (size.height/2) - (dotSize/2);
   }
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y, dotSize,dotSize);
  }   
 }
//
// transmitted wave
if(ratioMode==1 || (ratioMode==2) || ratioMode==3 || ratioMode==4){
if(((position)<midX)){   
 // The first right-hand dot sits one dotSize past midX rounded to the dot grid: 420/12*12+12 =
 // 432.
 for(x=midX/dotSize*dotSize+dotSize;x<=size.width;x+=dotSize2){
  y = size.height/2 -(dotSize2/2);
     graphics.setColor(Color.blue);
  if((ratioMode==2) || ratioMode==4){ 
   graphics.setColor(Color.darkGray);
  }
  graphics.fillOval(x,y, dotSize2,dotSize2);
 }
}  
//-
 if((position)>=midX){
 if(ratioMode!=1){
  // Flat dots start at the transmitted front, ratio*(position-midX)+midX rounded down to the
  // dotSize2 grid, plus dotSize.
  for(x=(int)((ratio*((position)-midX)+midX)/dotSize2)*dotSize2+dotSize;x<=size.width;x+=dotSize2){
   y = size.height/2 - dotSize2/2;
   graphics.setColor(Color.blue);
   if(ratioMode==2 || (ratioMode==4)){ 
    graphics.setColor(Color.darkGray);
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);
  }  
 }      
//---          
 if(ratioMode==1){
  // Mode 1 uses a fixed 7-pixel offset here instead of dotSize.
  for(x=(int)((ratio*((position)-midX)+midX)/dotSize2)*dotSize2+7;x<=size.width;x+=dotSize2){
   y = size.height/2 - dotSize2/2;
   graphics.setColor(Color.blue);
   if(ratioMode==2 || (ratioMode==4)){ 
    graphics.setColor(Color.darkGray);
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);
  }  
 }      
} //if (position>=
//
 if((position)<=3*size.width){  
  // Transmitted pulse from the boundary to the front, ratio*wavelength wide; dots further behind
  // the front are flattened by the check below.
  for(x=midX+dotSize;x<=(int)((ratio*((position)-midX)+midX)/dotSize2)*dotSize2;x+=dotSize2){
   y = -(int)(amplitude2*(1-Math.cos(((x-((ratio*(position-midX)+midX) ))*3.1415*2)/(wavelength*ratio)))/2) + (size.height/2) - (dotSize2/2);
   if(x>=midX+dotSize && (x<(int)((ratio*((position)-midX)+midX)/dotSize2)*dotSize2-ratio*wavelength)){
    y = (size.height/2) - (dotSize2/2);
   }
   graphics.setColor(Color.blue);
   if((ratioMode==2) || (ratioMode==4)){ 
    graphics.setColor(Color.darkGray); 
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);              
  }
 } //if (position
//
 if(position>3*size.width){
  for(x=midX+dotSize;x<size.width;x+=dotSize2){ 
   y = size.height/2 - (dotSize2/2);
   graphics.setColor(Color.blue);
   if((ratioMode==2) || (ratioMode==4)) {
    graphics.setColor(Color.darkGray);
   }
   graphics.fillOval(x,y, dotSize2,dotSize2);               
  }
 }
} //ratioMode 1, 2, 3, 4
// In 3:0 there are no right-hand dots; a horizontal line from midX follows the boundary point,
// which lifts by twice the incident pulse, for example 2*60*(1-(-1))/2 = 120 pixels when position
// = midX + wavelength/2.
if(ratioMode==0){
 if((position)<midX){
  graphics.setColor(Color.blue);
  graphics.drawLine(midX,size.height/2,size.width,size.height/2);
 }
//-
 if(((position)>=midX)&&(position)<=(midX+wavelength)){
  y = -(int)(2*amplitude*(1-Math.cos(((midX-(position))*3.1415*2)/(wavelength)))/2)+(size.height/2);
  graphics.setColor(Color.blue);
  graphics.drawLine(midX,y,size.width,y);
 }   
//-
 if((position)>(midX+wavelength)){
  y = -(size.height/2);
  graphics.setColor(Color.blue);
  graphics.drawLine(midX,y,size.width,y);
 }   
} //for ratioMode==0
//- - - - - - - - - reflected wave 2
if(displayMode==0 && (ratioMode!=2)){ // 0, 1, 3, 4
	
// Reflected pulse in magenta, running left from midX with its front at 2*midX - position; points a
// wavelength or more behind that front, up to midX, are back on the axis.
if(((position)>=midX) && (position)<=(2*midX+wavelength)){
  for(x=midX;x>=2*midX-(position);x-=dotSize){
   y = -(int)(amplitude3*(1-Math.cos(((2*midX-x-(position))*3.1415*2)/(wavelength)))/2) +(size.height/2 - dotSize/2);
   if(x>=2*midX-(position)+wavelength &&   x<=midX){
    y = (size.height/2) - (dotSize/2);
   }
   graphics.setColor(Color.magenta);
   graphics.fillOval(x,y, dotSize,dotSize);
  }
 }
 // From 2*midX + wavelength on, the reflected pulse has left the view, so the left side is drawn
 // flat.
 if((2*midX+wavelength)<=(position)){
  for(x=midX;x>=0;x-=dotSize){
   y = (size.height/2) - (dotSize/2);
   graphics.setColor(Color.magenta);
   graphics.fillOval(x,y, dotSize,dotSize);
  }
 } //position
  
} //ratioMode != 2 for magenta
//- - - - - - - - - reflected wave 3
if(ratioMode!=2){ // 0,1,3,4
 // The actual left-side pulse depends on where the incident tail (position - wavelength) lies
 // relative to the reflected front (2*midX - position); the three tests below pick the
 // overlapping, partly separated and fully separated cases.
 if(((position)>=midX) && (position)<=(2*midX+wavelength)){
  // The reflected front is still right of the incident tail, so both pulses overlap over the whole
  // reflected region and their heights are summed.
  if(2*midX-(position)>(position)-wavelength){
   for(x=midX;x>=2*midX-(position);x-=dotSize){          
    y = -(int)(amplitude3*(1-Math.cos(((2*midX-x-(position))*3.1415*2)/(wavelength)))/2) +(size.height/2 - dotSize/2)
     -(int)(amplitude*(1-Math.cos(((x-(position))*3.1415*2)/(wavelength)))/2);
    graphics.setColor(Color.blue);
    graphics.fillOval(x,y, dotSize,dotSize);
   }  
  } 
  // The incident tail has passed the reflected front but not yet midX; the second loop draws
  // summed heights from midX down to the tail, over dots the first loop placed there.
  if( (2*midX-(position) <=(position)-wavelength) && (midX>(position)-wavelength) ){
   for(x=midX;x>=2*midX-(position);x-=dotSize){  
    if(x<=(position)-wavelength){
     y = -(int)(amplitude3*(1-Math.cos(((2*midX-x-(position))*3.1415*2)/(wavelength)))/2) +(size.height/2 - dotSize/2);
    }
    if(x>(position)-wavelength){
     y = -(size.height/2);
    }
    graphics.setColor(Color.blue);
    graphics.fillOval(x,y,dotSize,dotSize);
   }
   for(x=(midX);x>=(position)-wavelength; x-=dotSize){
    y = -(int)(amplitude3*(1-Math.cos(((2*midX-x-(position))*3.1415*2)/(wavelength)))/2) +(size.height/2 - dotSize/2)
     -(int)(amplitude*(1-Math.cos(((x-(position))*3.1415*2)/(wavelength)))/2);
    graphics.setColor(Color.blue);
    graphics.fillOval(x,y, dotSize,dotSize);
   }
  }  
  // The reflected pulse has fully left the boundary, so only its own shape is drawn, flat behind
  // it.
  if((2*midX-(position)+wavelength)<midX){
   for(x=midX;x>=2*midX-(position);x-=dotSize){  
    y = -(int)(amplitude3*(1-Math.cos(((2*midX-x-(position))*3.1415*2)/(wavelength)))/2) +(size.height/2 - dotSize/2);
    if(x>=2*midX-(position)+wavelength && x<=midX){
     y = (size.height/2) - (dotSize/2);
    }
    graphics.setColor(Color.blue);
    graphics.fillOval(x,y, dotSize,dotSize);
   }
  }            
 }
 // Nothing is left to draw on the left, so the graphics context is released before the early
 // return, just as the end of the method does.
 if((2*midX+wavelength)<=(position)){
  for(x=midX;x>=0;x-=dotSize){ 
   y = (size.height/2) - (dotSize/2);
   graphics.setColor(Color.blue);
   graphics.fillOval(x,y, dotSize,dotSize);
  }
  graphics.dispose();
  return;
 } //position
} //ratioMode != 2 for blue traveling
//
} // for (waveType==0)
graphics.dispose();
  }
  /**
   * Advances the front by speedLevel pixels per tick while running is 1 and holds it while running
   * is 0; tickCount counts running ticks. The speed is read on every tick, so a new choice applies
   * at once.
   */
  void move(){
  velocityStep=running*speedLevel;
  position+=velocityStep;
  tickCount+=running; 
  }
/**
 * Creates the animation thread only if none exists, so repeated start calls do not add a second
 * loop.
 */
public void start(){
 if (thread == null){
  thread=new Thread(this);
  thread.start();
 }
}	
/**
 * Handles checkbox clicks by label, and the cast assumes the event came from a checkbox. Each
 * label matches at most one branch per chain. The ratio branches set the dot sizes, amplitudes and
 * wavelength that drawToBuffer uses for that mode.
 */
public boolean action(Event event,Object obj){
	Checkbox checkbox = (Checkbox)event.target;
 if("pulse".equals(checkbox.getLabel()))
	 waveType=0; 
 else if("sineWave".equals(checkbox.getLabel()))
  waveType=1;
 if("3:0".equals(checkbox.getLabel()))  {
  ratioMode=0;    dotSize=12;	 
   amplitude=60;amplitude3=amplitude;wavelength=240;
 }
  else if("3:1".equals(checkbox.getLabel()))   {
   ratioMode=1;  dotSize=12;dotSize2=6; ratio=3.0;
   amplitude=60; amplitude2=90; amplitude3=30; wavelength=240;
  }
   else if("3:3".equals(checkbox.getLabel())) {
    // 3:3 leaves amplitude3 as it was, since every reflected-wave drawing is skipped for ratioMode
    // 2.
    ratioMode=2;  dotSize=12; dotSize2=12;
	 amplitude=60;amplitude2=60;
     ratio=1;
 	 wavelength=240;
   }   
	else if("1:3".equals(checkbox.getLabel())) {
     ratioMode=3;  dotSize=6;dotSize2=12;
	 amplitude=60; amplitude3=-30; amplitude2=30;
     ratio=0.3333;
 	 wavelength=340;
	  // Pulse values apply only if pulse is already selected when 1:3 is clicked; switching the
	  // wave shape afterwards keeps whatever this branch set.
	  if(waveType==0){
	     amplitude=80; amplitude2=40; amplitude3=-40;
     wavelength=300;
	   }			 			 		 		 	   	
   }
	else  if("1:infinity".equals(checkbox.getLabel())) {
     ratioMode=4;   
 	 wavelength=240; dotSize=12; dotSize2=12;amplitude3=-60;amplitude2=0;
     ratio=0.1; 
	   if(waveType==0){
	     amplitude=80; amplitude2=0;amplitude3=-80;
       wavelength=300; 
	   }
   }   	
  // Box 1 sets displayMode 1 (actual wave only) and box 2 sets displayMode 0 (with incident and
  // reflected components).
  if("1".equals(checkbox.getLabel())) 
   displayMode=1;
  else if("2".equals(checkbox.getLabel()))
   displayMode=0;
  if("L".equals(checkbox.getLabel()))
     speedLevel=2;
  else if("M".equals(checkbox.getLabel()))
     speedLevel=4;  
  else if("H".equals(checkbox.getLabel()))
     speedLevel=6;
  if("Start".equals(checkbox.getLabel())){
   running=1;
  	runState=0;
  }else if("Stop".equals(checkbox.getLabel())) {
   // Stop freezes position where it is, because move multiplies the step by running.
   running=0;runState=1;velocityStep=0;
  }else if("Reset".equals(checkbox.getLabel())) {
   // Reset puts the front back at the left edge but leaves running at 0, so Start is needed to
   // move again.
   running=0;position=0;velocityStep=0;y=0;runState=2;tickCount=0;
  }
  return true;
}
/**
 * Each pass moves, redraws the buffer and requests a repaint, then sleeps 20 ms; an interrupt
 * during the sleep is ignored, and the loop exits only when stop clears thread.
 */
public void run(){
 while (thread!=null) {
  move();
  drawToBuffer();
  repaint();
  try {
   Thread.sleep(20);
  }
  catch (InterruptedException e){}
 }
}
/**
 * Calls paint directly, skipping the default background clear, because the whole buffer image is
 * copied on every paint.
 */
public void update(Graphics graphics){
 paint(graphics);	
}
public void paint(Graphics graphics){  
 graphics.drawImage(buffer,0,0,this);
}
/**
 * Clears thread so that run's loop ends, and interrupts it to cut a sleep short; a later start can
 * then create a new thread.
 */
public void stop() {
	if (thread != null) {
		thread.interrupt();	thread=null;
	}
}             
}//class
