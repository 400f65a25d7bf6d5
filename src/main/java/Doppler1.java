/*
 * Animates the Doppler effect: a sound source moves right at one of four speeds while the circular
 * wave fronts it emitted spread out, and an overlay labels the distances V×t and Vs×t and the
 * resulting wavelengths. A background thread loops over move, which advances the shared counters
 * and wave arrays, and drawToBuffer, which renders them into an off-screen image that paint copies
 * to the screen. On the event thread, action rewrites the same fields to pick the speed, show or
 * hide the overlay, set the frame delay, and start, stop or reset the run.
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

public class Doppler1 extends Applet implements Runnable {
  Thread th;
  /**
   * Capacity of the wave arrays; only indices up to 14 ever receive nonzero values, because
   * emission stops at the fourteenth wave.
   */
  int m = 40 ;
  int n,k,l;
  double xx,vs;
  /**
   * Per-wave state indexed by wave number: x is the emission point's offset from the reference
   * position, r the current radius, and s the growth per frame, which is 0 for a slot not yet
   * emitted, so its radius stays 0.
   */
  int x[]=new int[m],r[]=new int[m];
  int s[]=new int[m];
  /**
   * p is the run flag multiplied into every step of move (1 running, 0 paused); q holds the source
   * 500 px to the left during the first frames; sl is the sleep in milliseconds between frames.
   */
  int i, vo,pvo,p,q,wl,j,ss,pp,qq,av,ct,sl,f1,vv;
  Image buffer;
  Dimension d;

  public void init(){
    d = size();
    buffer = createImage(d.width,d.height);

    for(i=0;i<m;i++){
      r[i] = 0; s[i]=0; x[i]=0; }
    // The overlay starts shown, matching the checked 表示 box, and p is 0, so nothing moves until a
    // speed box or Start is clicked.
    f1=1; p=0; 
    ct=0; q=500; xx=0;
    vv=0;
    s[0]=0;x[0]=0;
    vs=0;ss=0;pp=0;
    sl=20;

    setLayout(new BorderLayout());
    Container c1 = new Panel();
    c1.setLayout(new GridLayout(1,10));
    CheckboxGroup cbg = new CheckboxGroup();
    c1.add(new Label("音源の速度Vs"));
    c1.add(new Label("      音速V"));
    // In action these boxes set vs to 0, 14, 22 and 36 px per 22 frames. A wave front grows 22 px
    // in that time, so Vs/V is 0, about 0.64, 1 and about 1.64.
    c1.add(new Checkbox("Vs=0", cbg, true));
    c1.add(new Checkbox("Vs<V", cbg, false));
    c1.add(new Checkbox("Vs=V", cbg, false));
    c1.add(new Checkbox("Vs>V", cbg, false));
    c1.add(new Label("  　　　"));
    c1.add(new Label("音源の軌跡等"));
    CheckboxGroup cg = new CheckboxGroup();
    c1.add( new Checkbox("表示",cg,true));
    c1.add( new Checkbox("非表示",cg,false));
    add("North",c1);

    Container c2 = new Panel();
    c2.setLayout(new GridLayout(1,10));
    c2.add(new Label("           "));
    c2.add( new Label("speed"));
    CheckboxGroup cg1 = new CheckboxGroup();
    // In action these set the frame delay: Low 30 ms, Medium 20 ms, High 15 ms.
    c2.add( new Checkbox("Low",cg1,false));
    c2.add( new Checkbox("Medium",cg1,true));
    c2.add( new Checkbox("High",cg1,false));
    c2.add( new Label("          "));
    c2.add( new Button("Start"));
    c2.add( new Button("Stop"));
    c2.add(new Button("Reset"));
    add("South",c2);
  }

  void drawToBuffer(){
    Graphics g = buffer.getGraphics();
    g.setColor(Color.white);
    g.clipRect(0,0, d.width, d.height);

    g.fillRect(0,0,d.width,d.height);

    g.setColor(Color.red);
    for(i=0;i<m;i++){
       // Each circle is centred on the reference point d.width/2-100, shifted by its emission
       // offset x[i]; a slot with radius 0 draws as a point.
       g.drawOval(d.width/2-100-r[i]+x[i],d.height/2-r[i],2*r[i],2*r[i]);

     }

     // The source is drawn xx px from the start point; q adds a 500 px leftward offset until move
     // clears it.
     g.fillOval(d.width/2-100-q-pp-3+(int)xx,d.height/2-3,6,6);//音源

     for(i=0;i<m;i++){
       // A second pass one pixel larger thickens each circle to two pixels.
       g.drawOval(d.width/2-100-r[i]-1+x[i],d.height/2-r[i]-1,2*r[i]+2,2*r[i]+2);
     }



    if(f1==1){
     
      for(i=0;i<m;i++){
          // A dot marks each past emission point; unused slots have x 0 and all land on the start
          // point.
          g.fillOval(d.width/2-100-q-pp-3+x[i],d.height/2-3,6,6);//音源
      }

      g.setColor(Color.blue);
      // vv grows one pixel per frame, like a wave radius, so these blue segments show how far
      // sound has travelled each way from the start point.
      g.drawLine(d.width/2-100,d.height/2+10,d.width/2-100-vv,d.height/2+10);
      g.drawLine(d.width/2-100,d.height/2+10,d.width/2-100+vv,d.height/2+10);
      // ct>20 holds from frame 21, just before the first wave is emitted and the source starts
      // moving at frame 22.
      if(ct>20){
        g.drawLine(d.width/2-100,d.height/2+15,d.width/2-100,d.height/2);
        g.drawLine(d.width/2-100-vv,d.height/2+15,d.width/2-100-vv,d.height/2+5);
	g.drawLine(d.width/2-100+vv,d.height/2+15,d.width/2-100+vv,d.height/2+5);
	 g.drawString("V×t",d.width/2-100+vv/2-5,d.height/2+30);
	 g.drawString("V×t",d.width/2-100-vv/2-20,d.height/2+30);
	 g.setColor(Color.magenta);
         g.drawLine(d.width/2-100,d.height/2-10,d.width/2-100+(int)xx,d.height/2-10);
         g.drawLine(d.width/2-100,d.height/2-15,d.width/2-100,d.height/2);
         g.drawLine(d.width/2-100+(int)xx,d.height/2-15,d.width/2-100+(int)xx,d
.height/2-5);
	 g.drawString("Vs×t",d.width/2-100+(int)(xx/2)-5,d.height/2-20);

      
         
 	 //Vs = 14の時
	 if(vs==14){

	    g.setColor(Color.black);
	    g.drawLine(d.width/2-100+(int)xx,d.height/2-30,d.width/2-100+vv,d.height/
2-30);
            g.drawLine(d.width/2-100+(int)xx,d.height/2-35,d.width/2-100+(int)xx,d
.height/2-25);
            g.drawLine(d.width/2-100+vv,d.height/2-35,d.width/2-100+vv,d.height/2
-25);


            g.drawLine(d.width/2-100+(int)xx,d.height/2-30,d.width/2-100-vv,d.height/
2-30);
            g.drawLine(d.width/2-100-vv,d.height/2-35,d.width/2-100-vv,d.height/2
-25);

            g.drawLine(d.width/2-100+(int)xx,d.height/2-35,d.width/2-100+(int)xx,d
.height/2-25);
	     g.drawString("(V-Vs)×t",d.width/2-100+(int)(vv/2+xx/2)-20,d.height/2
-40);

            g.drawString("(V+Vs)×t",d.width/2-100-(int)(vv/2-xx/2)-20,d.height/2
-40);

	    g.drawString("音源の速度が音速以下",650,100);
            
            
            // ct reaches 308 when the fourteenth wave is emitted and move pauses, so the formulas
            // appear only once the run has finished.
            if(ct>=308){
                 g.drawString("前方の波長 λ′=(V-Vs)t / ft=(V-Vs) / f",600,300);

                 g.drawString("後方の波長 λ″=(V+Vs)t / ft=(V+Vs) / f",600,330);
            }

	 }
         //Vs = 0の時
      	 if(vs==0){

	   g.setColor(Color.black);
	   
	   g.drawString("音源が静止",650,100);
	 if(ct>=308){
            g.drawString("波長λ=Vt / ft=V / f",650,300);
          }
	 }
         // Vs=22の時(マッハ1)
	 if(vs==22){
	   g.setColor(Color.black);
	    g.drawString("音源の速度が音速と同じ",650,100);
            g.drawString("(マッハ1)",650,120);
            if(ct>=308){
              g.drawString("後方の波長 λ″=(V+V)t / ft=2V / f",600,300);
            }

            
         }
	 //Vs=36の時(マッハ1.63)
	 if(vs==36){
	   g.setColor(Color.black);
	    g.drawString("音源の速度が音速以上",650,100);
            g.drawString("(超音速)",650,120);
         if(ct>=308){
	    // The Mach line and θ label use fixed pixel coordinates rather than the reference point
	    // used for the waves.
	    g.drawLine(d.width/2-100,470,d.width-100,470);
            g.drawString("θ",545,455);

            g.drawString("sinθ=V / Vs",650,410);
	 }
	 } 
       }
    }

          
    g.dispose();
  }

  /**
   * When p is 0 the wave state and counters stay put. Otherwise each emitted wave's radius grows
   * by s[i], and ct counts frames since the run began.
   */
  void move(){
    for(i=0;i<m;i++){
       r[i] = r[i] + p*s[i];
    }
    k=k+p;ct=ct+p;
    // From frame 22 the source moves vs/22 px per frame, kept fractional in the double xx, and vv
    // tracks the radius of the first wave.
    if(ct>=22){
     xx=xx + p*vs/22;vv=vv+p;}

    // Every 22 frames a new wave starts where the source has reached, vs*(l-1). For vs 14, wave 3
    // is emitted at frame 66 at x 28, when xx is about 28.6.
    if (k == 22 ){
       k=0; l=l+p ; x[l] = (int)(vs*(l-1)); r[l]=0; s[l]=p;
      // After wave 14 (frame 308) p is cleared, so the animation freezes; Start checks l so that
      // it stays frozen.
      if ( l == 14){
       p=0;}}

     // j counts frames whether or not p is set; after five calls q becomes 0, and nothing in the
     // code sets it back.
     j=j+1; if(j>=5){q=0;} if(j==8){j=0;} 
     n=n+p; if(n==2){n=0; vo = vo+p*pvo;}
  }

  public void start(){
    if(th == null){
      th = new Thread(this);
      th.start();
    }
  }

  public boolean action(Event evt, Object arg) {
    if( evt.target instanceof Checkbox){
      Checkbox cb = (Checkbox)evt.target;
      if("Vs=0".equals(cb.getLabel())){
	// Choosing a speed restarts from frame 0: counters, positions and every wave slot are cleared,
	// and p is set to 1 so the animation begins immediately.
	p=1;l=0;k=0; vo=0; ct=0; xx=0; vv=0; vs=0;
	for(i=0;i<m;i++){
	  r[i] = 0; s[i]=0; x[i]=0; }
      }
      else if("Vs<V".equals(cb.getLabel())){
	p=1;l=0;k=0;vo=0;ct=0;xx=0;vv=0;vs=14;
	for(i=0;i<m;i++){
	  r[i] = 0; s[i]=0; x[i]=0; }
	x[0]=0;
      }
      else if("Vs=V".equals(cb.getLabel())){
	p=1;l=0;k=0;vo=0;ct=0;xx=0;vv=0;vs=22;
	for(i=0;i<m;i++){
	  r[i] = 0; s[i]=0; x[i]=0; }
	x[0]=0;
      }
      else if("Vs>V".equals(cb.getLabel())){
	p=1;l=0;k=0;vo=0;ct=0;xx=0;vv=0;vs=36;
	for(i=0;i<m;i++){
	  r[i] = 0; s[i]=0; x[i]=0; }
	x[0]=0;
      }

      //軌跡等の表示の有無
      if("表示".equals(cb.getLabel())){
	f1=1; }
      else if("非表示".equals(cb.getLabel())){
	f1=0; }


      //コマ速さの調節
      if("Low".equals(cb.getLabel())){
	sl=30; }
      else if("Medium".equals(cb.getLabel())){
	sl=20; }
      else if("High".equals(cb.getLabel())){
	sl=15; }






    }

    if( evt.target instanceof Button){
      Button b = (Button)(evt.target);
      if("Start".equals(b.getLabel())){
	p=1;
	// Start resumes from the current frame but will not resume a finished run; Reset sets l to 0
	// first.
	if(l==14){
	  p=0;}
      }
      else if("Stop".equals(b.getLabel())){
	p=0;
      }
      else if("コマ送り".equals(b.getLabel())){
	p=0;
      }
      else if("Reset".equals(b.getLabel())){
	p=0;
	// Reset keeps vs and f1, so a following Start replays the run at the last chosen speed.
	xx=0;vv=0;l=0; k=0; vo=0; ct=0;
	
	for(i=0;i<m;i++){
	  r[i] = 0; s[i]=0; x[i]=0; }
	return true;
      }
    }
    return true;
  }
 
  public void run(){
    // Each pass advances the state, renders it and requests a repaint, then sleeps sl ms; stop
    // clears th, which ends the loop.
    while(th != null){
      move();drawToBuffer();
      repaint();
      try{Thread.sleep(sl);}catch(InterruptedException e){}
    }
  }

  /**
   * The default clear is skipped; paint overwrites the whole area with the buffer anyway, which
   * avoids flicker.
   */
  public void update(Graphics g){
    paint(g);
  }

  public void paint(Graphics g){
    
    g.drawImage( buffer, 0,0,this );

  }

  public void stop() {
    if(th != null){
      th.interrupt();
      th = null;
    }
  }

 }
