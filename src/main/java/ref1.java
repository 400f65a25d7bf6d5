/*
 * Animates a wave, either a continuous sine wave or a single pulse, travelling along a row of
 * balls from the left edge to a boundary at x=420. There it is reflected and, for every setting
 * except 3:0, also passed into a second medium drawn with differently sized balls. Checkbox clicks
 * reach action, which sets shared fields for waveform, impedance setting, display mode, speed and
 * run state. A thread created by start calls move and drawToBuffer, then repaint, every 20 ms, and
 * paint only copies the off-screen buffer. move, drawToBuffer and action are synchronized on the
 * applet, so a click cannot change fields while a step or a frame is in progress.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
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

public class ref1 extends Applet implements Runnable {
  /**
   * Animation thread; stop sets it to null, which ends the loop in run.
   */
  Thread thread;
  /**
   * wavePosition is how far, in pixels, the incident front has moved right from x=0; every drawing
   * formula below is a function of it.
   */
  int x, y, i, j, tick, spareP, wavePosition;
  /**
   * Transmitted waves move impedanceRatio times as fast as the incident one, and their wavelength
   * is scaled by the same factor; for example 3:1 sets 3 and 1:3 sets 0.3333.
   */
  double impedanceRatio;
  /**
   * boxFlag picks the waveform (1 sine, 0 pulse); boxMode is the impedance setting in checkbox
   * order 0 to 4; mode1 is 1 for display 1 and 0 for display 2; mode3 picks the status text;
   * moving is 1 while running; ballSize and ballSize1 are the diameter and spacing of left-medium
   * and right-medium balls; waveLength is the sine period or pulse width in pixels.
   */
  int speed,speed1,moving,boxFlag,boxMode,mode1,mode3,spareR,waveLength,spareM,ballSize,ballSize1,spareR3;
  /**
   * boundary is the x coordinate where the two media meet; hy is the baseline of the top legend
   * and the offset of the status line from the bottom edge.
   */
  int a,boundary,hy,len,incidentAmplitude,transmittedAmplitude,reflectedAmplitude;
  /**
   * Off-screen image that drawToBuffer fills and paint copies, created once in init.
   */
  Image buffer;
  Dimension size;
  /**
   * Builds the controls and sets a starting state that matches the default checkboxes: sineWave,
   * 3:0, display 1, M and Reset.
   */
  public void init() {
    setLayout(new BorderLayout());
	  Container b1 = new Panel(); Container b2 = new Panel();
    b1.setLayout(new GridLayout(1, 5));//Waveform(pulse/sineWave)
	  // Only one box in each CheckboxGroup can be on, and action tells the clicks apart by label.
	  CheckboxGroup Waveform=new CheckboxGroup();b1.add(new Checkbox("pulse",Waveform,false));b1.add(new Checkbox("sineWave",Waveform,true));b1.add(new Label("   impedance"));
  	CheckboxGroup ratio=new CheckboxGroup();
	  b1.add(new Checkbox("3:0",ratio,true));b1.add(new Checkbox("3:1",ratio,false));b1.add(new Checkbox("3:3",ratio,false));b1.add(new Checkbox("1:3",ratio,false));b1.add(new Checkbox("1:infinity",ratio,false));
    add("North", b1);
    b1.setLayout(new GridLayout(1, 15));b1.add(new Label("       display"));//Display(original/reflection)
	  CheckboxGroup display=new CheckboxGroup();b1.add(new Checkbox("1",display,true));b1.add(new Checkbox("2",display,false));
    // In action, the labels L, M and H map to 2, 4 and 6 pixels per frame.
    add("North", b1); b2.add(new Label("    speed"));//Speed(2/4/6)
  	CheckboxGroup Speed=new CheckboxGroup();b2.add(new Checkbox("L",Speed,false));b2.add(new Checkbox("M",Speed,true));b2.add(new Checkbox("H",Speed,false));b2.add(new Label("       "));//Start/Stop/Reset
  	CheckboxGroup Run=new CheckboxGroup();b2.add(new Checkbox("Start",Run,false));b2.add(new Checkbox("Stop",Run,false));b2.add(new Checkbox("Reset",Run,true));
	  add("South",b2);
    // The buffer and all layout coordinates use the applet size read here.
    size = size();
  	// boundary=420 is a multiple of both 12 and 6, so the left-medium ball grid ends exactly on
  	// the boundary.
  	moving=0;boxFlag= 1;boxMode=0;mode1=1;mode3=2;wavePosition=0;impedanceRatio=2.0;speed1=4;speed=speed1;spareR=12;ballSize=12;spareR3=4;ballSize1=6;waveLength=240;spareM=3;reflectedAmplitude=60;incidentAmplitude=60;transmittedAmplitude=120;boundary=420;hy=50;len=-1;buffer=createImage(size.width,size.height);
  }
  /**
   * Redraws the whole frame into buffer from the current fields: background, axis, legend, status,
   * then the sine or the pulse scene. Screen y grows downward, so adding a displacement moves a
   * ball down and subtracting it moves the ball up.
   */
  synchronized void drawToBuffer() {
    Graphics g = buffer.getGraphics();
    // The clip keeps everything drawn in this frame, including displaced balls, below y=30.
    g.setColor(Color.white); g.clipRect(0,30, size.width, size.height-30);g.fillRect(0,30, size.width, size.height-30);//backgroundColor white
    g.setColor(Color.black);g.drawLine(0,size.height/2,size.width,size.height/2);//axis-x
/***drawLine***/
	  g.setColor(Color.black);if (boxFlag==0) g.drawString("pulse", 10, hy);if (boxFlag==1) g.drawString("continuousSineWave", 10, hy);g.drawString("ratio of impedance", 200, hy);
	  g.setColor(Color.red);if (boxMode==0) g.drawString("3:0 (freeEnd)", 300, hy);if (boxMode==2) g.drawString("3:3 (impedanceMatching)", 300, hy);if (boxMode==4) g.drawString("1:infinity (fixedEnd)", 300, hy);
	  g.setColor(Color.blue);if (boxMode==1) g.drawString("3:1 (freeEndLike) ", 300, hy);if (boxMode==3) g.drawString("1:3 (fixedEndLike)", 300, hy);
	  // Display 1 shows only the resulting wave; display 2 adds legend entries for the separate
	  // incident (cyan) and reflected (magenta) waves.
	  if (mode1==1) { g.setColor(Color.black);g.drawString("display 1", 600, hy); g.setColor(Color.blue); g.drawLine(660, hy, 690, hy); g.drawString("actualWave", 695, hy);}	
	  if (mode1==0) { g.setColor(Color.black);g.drawString("display 2", 600, hy); g.setColor(Color.blue); g.drawLine(660, hy, 690, hy); g.drawString("actualWave", 695, hy);//Style
	  g.setColor(Color.cyan); g.drawLine(660, hy+10, 690, hy+10); g.drawString("incidentWave", 695, hy+10);//WaveColor(actual/incident/reflection)
	  g.setColor(Color.magenta); g.drawLine(660, hy+20, 690, hy+20); g.drawString("reflectedWave", 695, hy+20);}
/***Display***/
	  g.setColor(Color.black);g.drawString("speed", 270,size.height-hy);g.setColor(Color.blue);if (speed1==2) g.drawString("Low", 302, size.height-hy);if (speed1==4) g.drawString("Middle", 302, size.height-hy);if (speed1==6) g.drawString("High", 302, size.height-hy);
	  if (mode3==0){g.setColor(Color.red); g.drawString("program Running", 470, size.height-hy);} if (mode3==1){g.setColor(Color.red); g.drawString("program Stop", 470, size.height-hy);} if (mode3==2){g.setColor(Color.blue);g.drawString("program Reset", 470, size.height-hy);}
/***Run State***/
    //sineWave
	  if (boxFlag==1){
	    // Rounds wavePosition down to the ball grid and starts one ball beyond it, so resting
	    // balls keep fixed positions; for wavePosition=100 and ballSize=12 this gives 96+12=108,
	    // with balls at 108, 120, ... 420.
	    x=(wavePosition/ballSize)*ballSize+ballSize;//left side(incident)
	    while(x<=boundary){y= size.height/2-ballSize/2;g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x= x+ballSize;}
	    // Before the front reaches the boundary, each ball from 0 to the front is displaced by
	    // incidentAmplitude*sin(2π(x−wavePosition)/waveLength), with 3.1415 used for π; at
	    // x=wavePosition the sine is 0, so the front is always on the axis.
	    if(wavePosition<=boundary) {x=0;while(x<=wavePosition) {y=(int)(incidentAmplitude*Math.sin((x-wavePosition)*3.1415*2/waveLength)+size.height/2) -ballSize/2;g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x = x+ballSize;}} 
	    // Once the front is past the boundary, the full incident wave is drawn over the left side:
	    // cyan as a component in display 2, or blue for 3:3, where nothing is reflected.
	    if (((mode1==0)||(boxMode==2))&&(wavePosition>boundary)) {x=boundary;while(x>=0) {y=(int)(incidentAmplitude*Math.sin((x-wavePosition)*3.1415*2/waveLength)) + size.height/2 -ballSize/2;
		  g.setColor(Color.cyan);if (boxMode==2) g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x = x - ballSize;}}
	    // The reflected front leaves the boundary when wavePosition=boundary and moves left at the
	    // same speed, so it sits at 2*boundary−wavePosition; left of it only the incident wave is
	    // present. For wavePosition=500 that point is 340.
	    if ((wavePosition>boundary)&&(wavePosition<=2*boundary)) {x= 0;while(x<=2*boundary-wavePosition) {y=(int)(incidentAmplitude*Math.sin((x-wavePosition)*3.1415*2/waveLength)) + size.height/2 -ballSize/2;g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x= x+ballSize;}}//leftReflection
	    // Settings 1 to 4 draw a second medium of ballSize1 balls, dark gray for 3:3 and
	    // 1:infinity.
	    if((boxMode==1)|(boxMode==2)|(boxMode==3)|(boxMode==4))//right side(Transmission)
	    {if(wavePosition<boundary){x = boundary+ballSize;while(x<=size.width){y= size.height/2-ballSize1/2;g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}
		  // The transmitted front is at boundary+impedanceRatio*(wavePosition−boundary), snapped
		  // to the ballSize1 grid, and resting balls start past it; for 3:1 and wavePosition=460,
		  // 3*40=120 gives x=420+12+120=552.
		  if(wavePosition>=boundary){x= boundary+ballSize+(int)(impedanceRatio*(wavePosition-boundary)/ballSize1)*ballSize1;while(x<=size.width){y= size.height/2-ballSize1/2;g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}
		  // Transmitted balls run from just right of the boundary up to that front, with period
		  // waveLength*impedanceRatio and zero phase at the front; while wavePosition<boundary the
		  // limit is below the start, so nothing is drawn.
		  if (wavePosition<=2*size.width){x=boundary+ballSize;while(x<boundary+ballSize+(int)(impedanceRatio*(wavePosition-boundary)/ballSize1)*ballSize1)
			{if (boxMode!=1) y=(int)(transmittedAmplitude*Math.sin((x-(impedanceRatio*(wavePosition-boundary)+boundary))*3.1415*2/(waveLength*impedanceRatio))+size.height/2) -ballSize1/2;if (boxMode==1) y=(int)(transmittedAmplitude*Math.sin((x-(impedanceRatio*(wavePosition-boundary)+boundary)-ballSize1)*3.1415*2/(waveLength*impedanceRatio))+size.height/2) -ballSize1/2;g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);
			if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x=x+ballSize1;}}
		  // Past 2*size.width the front is far off screen, so the wave is drawn to the right edge
		  // without the front limit.
		  if (wavePosition>2*size.width){x = boundary+ballSize;while(x<size.width){y=(int)(transmittedAmplitude*Math.sin((x-(impedanceRatio*(wavePosition-boundary)+boundary))*3.1415*2/(waveLength*impedanceRatio))+size.height/2) -ballSize1/2;
			  g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}
	    } 
	    // 3:0 draws the right side as one line instead of balls; after arrival it follows the
	    // boundary displacement at twice the incident amplitude, since incident and reflected
	    // waves add there.
	    if (boxMode==0){
	      if(wavePosition<boundary){g.setColor(Color.blue); g.drawLine(boundary, size.height/2, size.width, size.height/2);}
		    if(wavePosition>=boundary){y=(int) (2*incidentAmplitude*Math.sin((boundary-wavePosition)*3.1415*2/waveLength)+size.height/2); g.setColor(Color.blue);g.drawLine(boundary, y, size.width,y);}}//rightReflection
	    // The reflected value at x is the incident formula taken at the mirror point 2*boundary−x
	    // and scaled by reflectedAmplitude, so a negative amplitude draws it inverted; it covers
	    // the boundary down to the reflected front.
	    if ((mode1==0)&&(boxMode!=2)){
		  if ((wavePosition>=boundary)&&(wavePosition<=2*boundary)){x=boundary;while(x>=2*boundary-wavePosition) {y=(int)(reflectedAmplitude*Math.sin((2*boundary-x-wavePosition)*3.1415*2/waveLength))+(size.height/2-ballSize/2);
		    g.setColor(Color.magenta);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}
		  if (2*boundary<=wavePosition){x=boundary;while(x>=0) {y=(int)(reflectedAmplitude*Math.sin((2*boundary-x-wavePosition)*3.1415*2/waveLength))+(size.height/2-ballSize/2);g.setColor(Color.magenta);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}}//Display2(IncidentWave/Reflection)
		// Except for 3:3, both displays draw the actual wave behind the reflected front in blue as
		// incident plus reflected displacement; in display 2 it lies on top of the components.
		if(boxMode!=2){
		  if ((wavePosition>=boundary)&&(wavePosition<=2*boundary)){x=boundary;while(x>=2*boundary-wavePosition) {y=(int)(reflectedAmplitude*Math.sin((2*boundary-x-wavePosition)*3.1415*2/waveLength))+(size.height/2-ballSize/2)+(int)(incidentAmplitude*Math.sin((x-wavePosition)*3.1415*2/waveLength));
			g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}
		  if (2*boundary<wavePosition){x=boundary;while(x>=0) {y=(int)(reflectedAmplitude*Math.sin((2*boundary-x-wavePosition)*3.1415*2/waveLength))+(size.height/2-ballSize/2)+(int)(incidentAmplitude*Math.sin((x-wavePosition)*3.1415*2/waveLength));
		    g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}}//Display1(Incident+Reflection)
	}//SineWave
/***2nd Pulse System***/
  if (boxFlag==0){
  	// The pulse is one raised-cosine hump, −amplitude*(1−cos(2π(x−wavePosition)/waveLength))/2,
  	// running from its front at wavePosition back to its tail at wavePosition−waveLength; for
  	// amplitude 60 and waveLength 240 the peak is 120 px behind the front and 60 px above the
  	// axis.
  	x=(wavePosition/ballSize)*ballSize+ballSize;//left side (incident)
	while(x<=boundary){y= size.height/2-ballSize/2;g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x= x+ballSize;}
	if(wavePosition<=boundary) {x=0;while (x<(wavePosition-waveLength)/ballSize*ballSize){y= size.height/2-ballSize/2;g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x= x+ballSize;}
	// Balls at or behind the tail are set flat, because the cosine would otherwise repeat the hump
	// there.
	x=0;while(x<=wavePosition) {y=-(int)(incidentAmplitude*(1-Math.cos((x-wavePosition)*3.1415*2/waveLength))/2)+size.height/2 -ballSize/2;if(x<=wavePosition-waveLength){y= size.height/2-ballSize/2;}
	g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x= x+ballSize;}} 
	if (((mode1==0)||(boxMode==2))&&(wavePosition>boundary)) {x=0;while(x<=boundary) {y=-(int)(incidentAmplitude*(1-Math.cos((x-wavePosition)*3.1415*2/waveLength))/2)+size.height/2 -ballSize/2;if(x<=wavePosition-waveLength){y= size.height/2-ballSize/2;}
	g.setColor(Color.cyan);if (boxMode==2) g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x = x + ballSize;}}
	// Left of the reflected front at 2*boundary−wavePosition only the incident pulse is present.
	if ((wavePosition>boundary)&&(wavePosition<=2*boundary)) {x= 0;while(x<=2*boundary-wavePosition) {y=-(int)(incidentAmplitude*(1-Math.cos((x-wavePosition)*3.1415*2/waveLength))/2)+size.height/2 -ballSize/2;if(x<=wavePosition-waveLength){y= size.height/2-ballSize/2;}
	g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x= x + ballSize;}}//leftReflection
	if((boxMode==1)|(boxMode==2)|(boxMode==3)|(boxMode==4))//right side (Transmission)
	{if(wavePosition<boundary){x = boundary/ballSize*ballSize+ballSize;while(x<=size.width){y= size.height/2-ballSize1/2;g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}
     // Resting transmitted balls begin past the snapped transmitted front; for 3:1 the offset is 7
     // instead of ballSize.
     if(wavePosition>=boundary){if (boxMode!=1){x= (int)((impedanceRatio*(wavePosition-boundary)+boundary)/ballSize1)*ballSize1+ballSize;while(x<=size.width){y= size.height/2-ballSize1/2;g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}
	if (boxMode==1){x= (int)((impedanceRatio*(wavePosition-boundary)+boundary)/ballSize1)*ballSize1+7;while(x<=size.width){y= size.height/2-ballSize1/2;g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}}							   
	// Until wavePosition exceeds 3*size.width, the transmitted pulse is drawn up to its front with
	// width waveLength*impedanceRatio; the next check flattens balls behind its tail.
	if (wavePosition<=3*size.width){x=boundary+ballSize;while(x<=(int)((impedanceRatio*(wavePosition-boundary)+boundary)/ballSize1)*ballSize1)						   
		{y=-(int)(transmittedAmplitude*(1-Math.cos((x-(impedanceRatio*(wavePosition-boundary)+boundary))*3.1415*2/(waveLength*impedanceRatio)))/2)+size.height/2 -ballSize1/2;
		if((x>=(boundary+ballSize))&&(x<(int)((impedanceRatio*(wavePosition-boundary)+boundary)/ballSize1)*ballSize1-impedanceRatio*waveLength)){y= size.height/2-ballSize1/2;}
		g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}
	// After that point the whole right side rests on the axis.
	if (wavePosition>3*size.width){x = boundary+ballSize;while(x<size.width){y= size.height/2-ballSize1/2;g.setColor(Color.blue);if (boxMode==2) g.setColor(Color.darkGray);if (boxMode==4) g.setColor(Color.darkGray);g.fillOval(x, y, ballSize1, ballSize1);x= x+ballSize1;}}
	} 
	if (boxMode==0){
	  if(wavePosition<boundary){g.setColor(Color.blue);g.drawLine(boundary, size.height/2, size.width, size.height/2);}
	  // Free end: while the pulse passes through the boundary, which takes waveLength pixels of
	  // travel, the line moves with twice the incident pulse.
	  if((wavePosition>=boundary)&&(wavePosition<=boundary+waveLength)){y=-(int) (2*incidentAmplitude*(1-Math.cos((boundary-wavePosition)*3.1415*2/waveLength))/2)+size.height/2; g.setColor(Color.blue);g.drawLine(boundary, y, size.width,y);}
	  if(wavePosition>boundary+waveLength){y=-(size.height/2); g.setColor(Color.blue);g.drawLine(boundary, y, size.width,y);}} 
	// The magenta reflected pulse lasts until its tail leaves x=0 at
	// wavePosition=2*boundary+waveLength; balls right of its tail, at
	// 2*boundary−wavePosition+waveLength, are flat.
	if ((mode1==0)&&(boxMode!=2)){
	  if ((wavePosition>=boundary)&&(wavePosition<=2*boundary+waveLength)){x=boundary;while(x>=2*boundary-wavePosition) {y=-(int)(reflectedAmplitude*(1-Math.cos((2*boundary-x-wavePosition)*3.1415*2/(waveLength)))/2)+(size.height/2-ballSize/2);if((x>=2*boundary-wavePosition+waveLength)&&(x<=boundary)){y=size.height/2-ballSize/2;}
	  g.setColor(Color.magenta);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}
	if (2*boundary+waveLength<=wavePosition){x=boundary;while(x>=0) {y=(size.height/2-ballSize/2);g.setColor(Color.magenta);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}}//Display2(IncidentWave/Reflection)
	// The case depends on where the incident tail lies. With boundary 420 and waveLength 240:
	// below 540 both pulses are summed behind the reflected front; from 540 to 660 the part left
	// of the incident tail is reflected only and the part right of it is summed; above 660 only
	// the reflected pulse remains.
	if(boxMode!=2){
	  if ((wavePosition>=boundary)&&(wavePosition<=2*boundary+waveLength)){if (2*boundary-wavePosition>wavePosition-waveLength){x=boundary;while(x>=2*boundary-wavePosition) {y=-(int)(reflectedAmplitude*(1-Math.cos((2*boundary-x-wavePosition)*3.1415*2/waveLength))/2)+(size.height/2-ballSize/2)-(int)(incidentAmplitude*(1-Math.cos((x-wavePosition)*3.1415*2/waveLength))/2);
	  g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}
	// The first loop draws reflected-only balls at or left of the incident tail and places the
	// others above the clip area; the second loop then redraws from the boundary down to the tail
	// with both pulses summed.
	if ((2*boundary-wavePosition<=wavePosition-waveLength)&&(boundary>wavePosition-waveLength)){x=boundary;while(x>=2*boundary-wavePosition) {if(x<=wavePosition-waveLength){y=-(int)(reflectedAmplitude*(1-Math.cos((2*boundary-x-wavePosition)*3.1415*2/waveLength))/2)+(size.height/2-ballSize/2);}if(x>wavePosition-waveLength){y=-(size.height/2);}
	g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}x=boundary;while(x>=wavePosition-waveLength) {y=-(int)(reflectedAmplitude*(1-Math.cos((2*boundary-x-wavePosition)*3.1415*2/waveLength))/2)+(size.height/2-ballSize/2)-(int)(incidentAmplitude*(1-Math.cos((x-wavePosition)*3.1415*2/waveLength))/2);
	g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}
	if (2*boundary-wavePosition+waveLength<boundary){x=boundary;while(x>=2*boundary-wavePosition) {y=-(int)(reflectedAmplitude*(1-Math.cos((2*boundary-x-wavePosition)*3.1415*2/(waveLength)))/2)+(size.height/2-ballSize/2);if((x>=2*boundary-wavePosition+waveLength)&&(x<=boundary)){y=size.height/2-ballSize/2;}
	g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}}
	// Once the reflected pulse has left, the whole left side rests on the axis.
	if (2*boundary+waveLength<=wavePosition){x=boundary;while(x>=0) {y=(size.height/2-ballSize/2);g.setColor(Color.blue);g.fillOval(x, y, ballSize, ballSize);x=x-ballSize;}}}//Display1(Incident+Reflection)
  }//PulseSystem
    // Releases the Graphics taken from the buffer for this frame.
    g.dispose();
}//drawToBuffer
    /**
     * When moving=0 after Stop or Reset, nothing advances; otherwise wavePosition grows by speed1
     * each frame, for example 4 px at M, which with run's 20 ms sleep is at most about 200 px per
     * second.
     */
    synchronized void move() {//Moving
	  speed=moving*speed1;
	  wavePosition=wavePosition+speed;//sineMovingSpeed
	  tick=tick+moving;
  }
  /**
   * Creates the thread only if none is running, so repeated start calls do not add loops.
   */
  public void start() {if (thread == null) {thread = new Thread(this);thread.start();}}
  /**
   * Maps a checkbox click to state by its label. Ratio clicks also set ball sizes, amplitudes and
   * wavelength; for 3:1, 1:3 and 1:infinity, transmittedAmplitude equals incidentAmplitude plus
   * reflectedAmplitude, e.g. 60+30=90 and 60−60=0.
   */
  public synchronized boolean action(Event evt, Object arg) {//Checkbox
    Checkbox snd = (Checkbox)evt.target;
    if ("pulse".equals(snd.getLabel())) {  boxFlag= 0; }
    else if ("sineWave".equals(snd.getLabel())) {  boxFlag = 1; }
    if ("3:0".equals(snd.getLabel())) {ballSize=12;incidentAmplitude=60;reflectedAmplitude=incidentAmplitude; boxMode=0;waveLength=240;}
    else if ("3:1".equals(snd.getLabel())) {ballSize=12;ballSize1=6;impedanceRatio=3;incidentAmplitude=60;transmittedAmplitude=90;reflectedAmplitude=30;boxMode=1;waveLength=240;}
    else if ("3:3".equals(snd.getLabel())) {ballSize=12;ballSize1=12;boxMode=2;incidentAmplitude=60;transmittedAmplitude=60;impedanceRatio=1;waveLength=240;}
    else if ("1:3".equals(snd.getLabel())) {ballSize=6;ballSize1=12;boxMode=3;incidentAmplitude=60;reflectedAmplitude=-30;transmittedAmplitude=30;impedanceRatio=0.3333;waveLength=340;
	// boxFlag is read at the moment of the click, so these pulse values apply only if pulse was
	// already selected; 80−40 gives the transmitted 40.
	if (boxFlag==0){incidentAmplitude=80;transmittedAmplitude=40;reflectedAmplitude=-transmittedAmplitude;waveLength=300;}}
	else if ("1:infinity".equals(snd.getLabel())){boxMode=4;waveLength=340;ballSize=6;ballSize1=12;reflectedAmplitude=-60;transmittedAmplitude=0;impedanceRatio=0.1;
	if (boxFlag==0){incidentAmplitude=80;transmittedAmplitude=0;reflectedAmplitude=-incidentAmplitude;waveLength=300;}}
    if ("1".equals(snd.getLabel())) {  mode1 = 1; }
    else if ("2".equals(snd.getLabel())) {  mode1 = 0;}
    if ("L".equals(snd.getLabel())) {  speed1 = 2; }
    else if ("M".equals(snd.getLabel())) {  speed1 = 4;} 	  
    else if ("H".equals(snd.getLabel())) {  speed1 = 6;}
    // Start and Stop keep wavePosition, so Start resumes where Stop froze the wave; Reset also
    // returns it to 0.
    if ("Start".equals(snd.getLabel())) {  moving = 1; mode3 = 0;}
    else if ("Stop".equals(snd.getLabel())) {  moving = 0; speed = 0; mode3=1;}
    else if ("Reset".equals(snd.getLabel())) {  moving = 0; wavePosition=0; speed = 0; y = 0; mode3 = 2; tick = 0;}    return true;	
  }
  /**
   * Each pass steps the position, draws off screen, requests a repaint and sleeps 20 ms; stop's
   * interrupt wakes the sleep, the exception is ignored, and the loop ends because thread is then
   * null.
   */
  public void run() {while (thread != null) {   move();   drawToBuffer();   repaint();   try { Thread.sleep(20);  } catch (InterruptedException e) {  }  }}
  /**
   * Skips the default background clear before paint; the buffer image spans the applet, which
   * avoids flicker.
   */
  public void update(Graphics g) { paint(g); }
  public void paint(Graphics g) {    g.drawImage(buffer, 0,0, this);	}
  /**
   * A later start creates a fresh thread, while wavePosition and the other fields are kept.
   */
  public void stop() {  if (thread != null) {thread.interrupt(); thread = null;}}
}//End Class ref1
