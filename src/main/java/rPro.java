import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;

public class rPro extends Applet implements Runnable{
	Thread th;

	/****** Object descriptions *******************/
	int pn=1005;						//maximum number of particles
	int qn=100;                                                     //size of graph arrays
	int n;							//number of particles
	int k;							//number of hollow particles
	int me;                                                         //moving times ME
	int mme;                                                        //number of move steps
	int ct1;                                                        //counter
	double x[]=new double[pn];				//x position of particle
	double y[]=new double[pn];				//y position of particle
	double dx[]=new double[pn];				//x component of velocity
	double dy[]=new double[pn];				//y component of velocity
	double r[]=new double[pn];				//radius of particle
	double m[]=new double[pn];				//mass of particle
	int  fl[][]=new int[pn][pn];                            //flag for repulsion
	int gfy[]=new int[qn];						//observed value
	int gty[]=new int[qn];                                          //total gfy
	int ct[]=new int[qn];						//counter
	int i,j;
	int me1;                                                         //for k
	int me2;                                                         //for k
	int e1;
	int e2;
	int flag1;							//flag for moving
	int flag2;							//flag for stop
	int flag3;							//flag for boltzmannconstant
	int pe1;							//position energy
	int pe2;                                                        //position energy
	int spe1;
	int sspe1;
	int ee1;							//kinetic energy
	int dh;								//dummy h
	int ee2;							//dummy ee
	int bgx;							//begin boltzmann
	int bgy;
	int rgy;
	int rrgy;
	int bp1;
	int bbp1;
	int rp1;
	int rrp1;
	int bbgy;
	int red;
	int green;
	int blue;
	Image buffer;						//buffer image
	Dimension d;						//for double buffering;
	Graphics g;							//for double buffering;
	double gv;                                                  //gravitational acceleration


	public void init() {
	flag1=0;
	flag2=0;
	flag3=0;		//flag for boltzmann graph//
	me=0;			//ME counter//
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	bbgy=0;
	rrgy=0;
	d=this.size();
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	gv=0.5;		//initializetial gravatational acceleration//
	n=100;		//initialize number of particles//
	buffer=createImage(d.width,d.height);


	/******* Initialize particles *******************/
	for(i=0;i<k;i++){
	 r[i]=30;
	 m[i]=2;                                                  //hollow, inivisble//
	}
	for(i=k;i<n;i++){
	 r[i]=6;
	 m[i]=1;
	}
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);	//initial x position//
 	 // y spans from 3h/5-30 down to h-30-2r, the resting height on the floor.
 	 y[i]=(3*d.height/5)+Math.random()*(2*d.height/5-2*r[i])-30; //initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 // Flips the sign only when the draw gives 1, one time in three. The buttons flip on 0 of 2,
	 // one time in two.
	 if((int)(Math.random()*3)==1)dx[i]=-dx[i];	//direction of velocity//
	 dy[i]=Math.random()*4;		 	//initial y component of velocity//
	 if((int)(Math.random()*3)==1)dy[i]=-dy[i];	//direction of velocity//
	}


	me1=0;
	me2=0;
	setLayout(new BorderLayout());
        Panel p=new Panel();
	p.setLayout(new GridLayout(11,1));
	p.add(new Button("n=1"));
	p.add(new Button("n=2"));
	p.add(new Button("n=5"));
	p.add(new Button("n=100"));
	p.add(new Button("n=500"));
	p.add(new Button("n=1000"));
	p.add(new Button("1g"));
	p.add(new Button("0.3g"));
	p.add(new Button("Start"));
	p.add(new Button("Stop"));
	p.add(new Button("Reset"));
	add("East",p);
	}


/**
 * synchronized with move and action, so a button press never changes n or the arrays in the middle
 * of a step or a frame.
 */
synchronized void drawToBuffer(){

	Graphics b=buffer.getGraphics();
	Color moonlight=new Color(red,green,blue);

	/******* rectangular box***************************/
        b.setColor(Color.white);
        b.fillRect(0,0,d.width,d.height);
	b.setColor(Color.lightGray);
        b.fillRect(40,0,10,d.height-20);
	b.fillRect(200,0,10,d.height-20);
	b.fillRect(50,d.height-30,150,10);

	/************frame of graph***************************/
	b.setColor(Color.black);
	b.drawLine(230,50,230,d.height-30); //y-axis
	b.drawLine(230,50,225,55);  // head of y-axis
	b.drawLine(230,50,235,55);  // head of y-axis
	b.drawString("   y",530,d.height-30+10);
	b.drawString("F(y)",275,280);
	b.drawString("0",280,d.height-30+10);
	// The x labels count buckets: 10 bars of 5 px per 50 px.
	b.drawString("10",330,d.height-30+10);
        b.drawString("20",380,d.height-30+10);
        b.drawString("30",430,d.height-30+10);
        b.drawString("40",480,d.height-30+10);

	b.drawString("0",235,d.height-30);
	b.drawString("10",235,d.height-30-100);
	b.drawString("20",235,d.height-30-200);
	b.drawString("30",235,d.height-30-300);
	b.drawString("40",235,d.height-30-400);
	b.drawString("y",235,d.height-30-490);
	b.drawString("number of particles",350,d.height-30-400);
	b.drawString("gravitational acceleration",350,d.height-30-370);
	b.drawString("residence probability F(y) for large number",350,d.height-30-340);
	b.setColor(Color.blue);
	b.drawString("n="+n,350,d.height-30-385);
	// gv=0.5 is shown as 1.0g and 0.15 as 0.3g.
	b.drawString(2*gv+"g",350,d.height-30-355);
	b.drawString("F(y)=A*exp( -mgy / kT )",350,d.height-30-325);


	/************************observed value when ME=0 **************/
	if(flag2==0){
	b.setColor(Color.magenta);
	for(i=0;i<100;i++)
	b.fillRect(0+280+5*i,d.height-30-gfy[i],5,gfy[i]);
	}

	/************************draw calulated curve reaveraged to h=10 **************/
        b.setColor(Color.black);
	// Skipped until one running step has passed, since me is the divisor. The curve joins buckets
	// 0 to 90.
	if(me!=0){
	for(i=0;i<90;i++)
	b.drawLine(0+280+5*i,d.height-30-gty[i]/me,0+280+5*i+5,d.height-30-gty[i+1]/me);
	}

	b.drawLine(280,300,280,d.height-30);
	b.drawLine(280,d.height-30,550,d.height-30);


	/******* draw circle ***********************/
	b.setColor(Color.cyan);
	for(i=0;i<k;i++){
	 b.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),(int)(2*r[i]));
	}
	b.setColor(Color.blue);
	for(i=k;i<n;i++){
	 b.fillOval((int)x[i],(int)y[i],(int)(2*r[i]),(int)(2*r[i]));
	}
	b.dispose();
}


  synchronized void move(){
	// Allocated fresh on every step, pn long whatever n is.
	double gfp[]=new double[pn];
	double target[]=new double[pn];
	double sdx[]=new double[pn];
	double sdy[]=new double[pn];


	/************ residence probability per unit time *******************************/
	/************ need to modify this routine if the number of h is changed *********/

	for(i=0;i<n;i++){
	 // Bucket b counts particles whose top is less than 10(b+1) px above the resting height
	 // d.height-30-2r. The chain takes the first match, so each particle lands in one bucket.
	 // Particles more than 640 px up are not counted.
	 if(y[i]>d.height-(2*r[i])-30-10)ct[0]++;
else if(y[i]>d.height-(2*r[i])-30-20)ct[1]++;
else if(y[i]>d.height-(2*r[i])-30-30)ct[2]++;
else if(y[i]>d.height-(2*r[i])-30-40)ct[3]++;
else if(y[i]>d.height-(2*r[i])-30-50)ct[4]++;
else if(y[i]>d.height-(2*r[i])-30-60)ct[5]++;
else if(y[i]>d.height-(2*r[i])-30-70)ct[6]++;
else if(y[i]>d.height-(2*r[i])-30-80)ct[7]++;
else if(y[i]>d.height-(2*r[i])-30-90)ct[8]++;
else if(y[i]>d.height-(2*r[i])-30-100)ct[9]++;
else if(y[i]>d.height-(2*r[i])-30-110)ct[10]++;
else if(y[i]>d.height-(2*r[i])-30-120)ct[11]++;
else if(y[i]>d.height-(2*r[i])-30-130)ct[12]++;
else if(y[i]>d.height-(2*r[i])-30-140)ct[13]++;
else if(y[i]>d.height-(2*r[i])-30-150)ct[14]++;
else if(y[i]>d.height-(2*r[i])-30-160)ct[15]++;
else if(y[i]>d.height-(2*r[i])-30-170)ct[16]++;
else if(y[i]>d.height-(2*r[i])-30-180)ct[17]++;
else if(y[i]>d.height-(2*r[i])-30-190)ct[18]++;
else if(y[i]>d.height-(2*r[i])-30-200)ct[19]++;
else if(y[i]>d.height-(2*r[i])-30-210)ct[20]++;
else if(y[i]>d.height-(2*r[i])-30-220)ct[21]++;
else if(y[i]>d.height-(2*r[i])-30-230)ct[22]++;
else if(y[i]>d.height-(2*r[i])-30-240)ct[23]++;
else if(y[i]>d.height-(2*r[i])-30-250)ct[24]++;
else if(y[i]>d.height-(2*r[i])-30-260)ct[25]++;
else if(y[i]>d.height-(2*r[i])-30-270)ct[26]++;
else if(y[i]>d.height-(2*r[i])-30-280)ct[27]++;
else if(y[i]>d.height-(2*r[i])-30-290)ct[28]++;
else if(y[i]>d.height-(2*r[i])-30-300)ct[29]++;
else if(y[i]>d.height-(2*r[i])-30-310)ct[30]++;
else if(y[i]>d.height-(2*r[i])-30-320)ct[31]++;
else if(y[i]>d.height-(2*r[i])-30-330)ct[32]++;
else if(y[i]>d.height-(2*r[i])-30-340)ct[33]++;
else if(y[i]>d.height-(2*r[i])-30-350)ct[34]++;
else if(y[i]>d.height-(2*r[i])-30-360)ct[35]++;
else if(y[i]>d.height-(2*r[i])-30-370)ct[36]++;
else if(y[i]>d.height-(2*r[i])-30-380)ct[37]++;
else if(y[i]>d.height-(2*r[i])-30-390)ct[38]++;
else if(y[i]>d.height-(2*r[i])-30-400)ct[39]++;
else if(y[i]>d.height-(2*r[i])-30-410)ct[40]++;
else if(y[i]>d.height-(2*r[i])-30-420)ct[41]++;
else if(y[i]>d.height-(2*r[i])-30-430)ct[42]++;
else if(y[i]>d.height-(2*r[i])-30-440)ct[43]++;
else if(y[i]>d.height-(2*r[i])-30-450)ct[44]++;
else if(y[i]>d.height-(2*r[i])-30-460)ct[45]++;
else if(y[i]>d.height-(2*r[i])-30-470)ct[46]++;
else if(y[i]>d.height-(2*r[i])-30-480)ct[47]++;
else if(y[i]>d.height-(2*r[i])-30-490)ct[48]++;
else if(y[i]>d.height-(2*r[i])-30-500)ct[49]++;
else if(y[i]>d.height-(2*r[i])-30-510)ct[50]++;
else if(y[i]>d.height-(2*r[i])-30-520)ct[51]++;
else if(y[i]>d.height-(2*r[i])-30-530)ct[52]++;
else if(y[i]>d.height-(2*r[i])-30-540)ct[53]++;
else if(y[i]>d.height-(2*r[i])-30-550)ct[54]++;
else if(y[i]>d.height-(2*r[i])-30-560)ct[55]++;
else if(y[i]>d.height-(2*r[i])-30-570)ct[56]++;
else if(y[i]>d.height-(2*r[i])-30-580)ct[57]++;
else if(y[i]>d.height-(2*r[i])-30-590)ct[58]++;
else if(y[i]>d.height-(2*r[i])-30-600)ct[59]++;
else if(y[i]>d.height-(2*r[i])-30-610)ct[60]++;
else if(y[i]>d.height-(2*r[i])-30-620)ct[61]++;
else if(y[i]>d.height-(2*r[i])-30-630)ct[62]++;
else if(y[i]>d.height-(2*r[i])-30-640)ct[63]++;
     }
	// Bar height is 5 px per percent of particles in the bucket, rounded down by int division.
	// With n=100, 20 particles give 100 px.
	for(i=0;i<100;i++)gfy[i]=500*ct[i]/n;		//observed value in graph ME=0
	// gty sums only steps taken while running, and me counts the same steps, so gty[i]/me is the
	// mean bar height.
	for(i=0;i<100;i++)gty[i]+=flag1*gfy[i];
	// Cleared so gfy always reflects this step alone. While stopped the particles stay put but gfy
	// is still recomputed.
	for(i=0;i<100;i++)ct[i]=0;



	/****************************************/
	me+=flag1;
	mme++;                //counts every step, also while stopped
	for(i=0;i<n;i++){
	 // Positions before this step. The approach test in the collision loop compares against them.
	 sdx[i]=x[i];
	 sdy[i]=y[i];

	 // flag1 is 0 or 1. At 0 nothing moves, but the wall and collision tests still run.
	 dy[i]=dy[i]+flag1*gv;                           //moving with gravity//
	 // target and gfp keep each velocity after the wall bounces but before any collision, so all
	 // collisions in a step read the same values.
	 target[i]=dx[i];
	 gfp[i]=dy[i];
	 x[i]+=flag1*dx[i];
	 y[i]+=flag1*dy[i];

// The box interior runs from x=50 to 200, between the grey walls drawn at 40–50 and 200–210. x is
// the left edge, hence the limit 200-2r.
if(x[i]<50){
	 x[i]=50;
	 dx[i]=-dx[i];
	 target[i]=dx[i];
	}
if(x[i]>=200-2*r[i]){
	 x[i]=200-2*r[i];
	 dx[i]=-dx[i];
	 target[i]=dx[i];
	}
if(y[i]>d.height-30-(2*r[i])){
	 // The floor bounce undoes this step's fall instead of clamping to the floor, then reverses
	 // dy.
	 y[i]=y[i]-dy[i];
	 dy[i]=-dy[i];
	 gfp[i]=dy[i];
	}


	}



	/***************** elastic collision with another particle ************/

	for(i=0;i<n;i++){for(j=0;j<n;j++){fl[i][j]=1;}}

	// fl is refilled for all n×n pairs each step. With n=1000 that fill and this pair test each
	// run a million times per step.
	for(i=0;i<n;i++){
	 for(j=0;j<n;j++){
	 // rx and ry join the centres (x+r), because x and y hold the top-left corner of each
	 // particle.
	 double rx=x[j]-x[i]+r[j]-r[i];
	 double ry=y[j]-y[i]+r[j]-r[i];
	 double rrx=sdx[j]-sdx[i]+r[j]-r[i];
	 double rry=sdy[j]-sdy[i]+r[j]-r[i];
	 double rr=(rx*rx+ry*ry);
	 // A pair collides only when the circles overlap, the centres got closer this step, and fl
	 // still allows the pair. The closer test keeps a pair already moving apart after a bounce
	 // from being bounced back. rr!=0 keeps coincident centres from dividing by zero below.
	 if (rr!=0&&rr<=(r[i]+r[j])*(r[i]+r[j])&&j!=i&&(rr<(rrx*rrx+rry*rry))&&fl[i][j]==1){
	 // This is an elastic collision along the line of centres. The normal part becomes rm times
	 // its own value plus rm2 times the partner's. Equal masses give rm=0 and rm2=1, which is a
	 // swap.
	 double rm=(m[i]-m[j])/(m[i]+m[j]);
	 double rm2=2*m[j]/(m[i]+m[j]);
	 // dt is the part of the velocity of i across the line of centres, and it is kept. Both dt and
	 // ds carry a factor of the centre distance, hence the division by rr.
	 double dt=rx*gfp[i]-ry*target[i];
	 double ds=rm*(rx*target[i]+ry*gfp[i])+rm2*(rx*target[j]+ry*gfp[j]);
	 double f1=(rx*ds-ry*dt)/rr;
	 double f2=(ry*ds+rx*dt)/rr;

	 				       //new speed after collision hete//
	 				       //screening effect method//
	 dx[i]=(double)f1;
	 dy[i]=(double)f2;

	 // After a hit, i takes part in no further pair and no other particle takes j as partner.
	 // fl[j][i] stays 1 so that j can still register this same hit with i.
	 for(int l=0;l<n;l++){                               //screening effect//
	 fl[i][l]=0;
	 fl[l][i]=0;
	 fl[l][j]=0;
	 fl[j][i]=1;
	 }
	 // Ends the inner loop, so each particle takes at most one collision per step.
	 j=n;
	 						//end the inner loop//
	 }	}
	}
  }




  public void start(){

		if(th==null){
		th=new Thread(this);
		th.start();
		}

 }



  public synchronized boolean action(Event evt,Object arg){
	if(evt.target instanceof Button){


	if("n=1".equals(arg)){
	flag1=0;
	flag2=0;
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	flag3=0;		//flag for boltzmann graph//
	n=1;			//number of particles
	me1=0;		//for g=0
	bbgy=0;
	rrgy=0;
	ct1=0;
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	k=0;		//number of hollow//
	me2=0;		//for k
	me=0;		//restart ME
	mme=0;          //restart MME
	pe1=0;
	pe2=0;
	ee1=0;
	ee2=0;


	for(i=0;i<k;i++){
	 r[i]=30;
	 m[i]=2;                                           //hollow, inivisble//
	}
	for(i=k;i<n;i++){
	 r[i]=10;
	 m[i]=1;                                           //object//
	}
        for(i=0;i<100;i++){
	 gfy[i]=0;			//observed value in graph, STATIC
	 gty[i]=0;                      //total gfy
	ct[i]=0; }			//counter
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);	//initial x position//
	 // A single particle starts at 4/5 of the height, with an even chance of either sign for each
	 // velocity part.
	 y[i]=4*d.height/5;				//initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 if((int)(Math.random()*2)==0)dx[i]=-dx[i]; //direction of velocity//
	 dy[i]=Math.random()*4;			//initial y component of velocity//
	 if((int)(Math.random()*2)==0)dy[i]=-dy[i]; //direction of velocity//
	 }}



	if("n=2".equals(arg)){
	flag1=0;
	flag2=0;
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	flag3=0;		//flag for boltzmann graph//
	n=2;			//number of particles
	me1=0;
	k=0;
	bbgy=0;
	rrgy=0;
	ct1=0;
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	me2=0;
	me=0;
	mme=0;
	pe1=0;
	pe2=0;
	ee1=0;
	ee2=0;
	for(i=0;i<k;i++){
	 r[i]=6;
	 m[i]=1;
	}
	for(i=k;i<n;i++){
	 r[i]=10;
	 m[i]=5;
	}
	for(i=0;i<100;i++){
	 gfy[i]=0;
	 gty[i]=0;
	 ct[i]=0;
	}
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);		//initial x position//
	 // Particles start within 25 px above or below 4/5 of the box height.
	 y[i]=4*(d.height-30)/5-25+Math.random()*50;	//initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 if((int)(Math.random()*2)==0)dx[i]=-dx[i];	//direction of velocity//
	 dy[i]=Math.random()*4;			//initial y component of velocity//
	 if((int)(Math.random()*2)==0)dy[i]=-dy[i];	//direction of velocity//
	 }}




	if("n=5".equals(arg)){
	flag1=0;
	flag2=0;
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	flag3=0;		//flag for boltzmann graph//
	n=5;			//number of particles
	me1=0;		//for g=0
	k=0;		//number of hollow//
	bbgy=0;
	rrgy=0;
	ct1=0;
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	me2=0;
	me=0;		//restart ME
	mme=0;		//restart MME
	pe1=0;
	pe2=0;
	ee1=0;
	ee2=0;
	for(i=0;i<k;i++){
	r[i]=6;
	m[i]=1;
	}
	for(i=0;i<100;i++){
	gfy[i]=0;		//observed value in graph
	gty[i]=0;
	ct[i]=0;}		//counter
	for(i=k;i<n;i++){
	 r[i]=6;
	 m[i]=5;
	}
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);		//initial x position//
	 y[i]=4*(d.height-30)/5-25+Math.random()*50;	//initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 if((int)(Math.random()*2)==0)dx[i]=-dx[i];	//direction of velocity//
	 dy[i]=Math.random()*4;			//initial y component of velocity//
	 if((int)(Math.random()*2)==0)dy[i]=-dy[i];	//direction of velocity//
	 }}





	if("n=100".equals(arg)){
	flag1=0;
	flag2=0;
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	flag3=0;		//flag for boltzmann graph//
	n=100;			//number of particles
	me1=0;		//for g=0
	k=0;		//number of hollow//
	bbgy=0;
	rrgy=0;
	ct1=0;
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	me2=0;
	me=0;		//restart ME
	mme=0;		//restart MME
	pe1=0;
	pe2=0;
	ee1=0;
	ee2=0;
	for(i=0;i<k;i++){
	r[i]=6;
	m[i]=1;
	}
	for(i=0;i<100;i++){
	gfy[i]=0;		//observed value in graph
	gty[i]=0;
	ct[i]=0;}		//counter
	for(i=k;i<n;i++){
	r[i]=6;
	m[i]=5;
	}
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);	//initial x position//
	 y[i]=(3*d.height/5)+Math.random()*(2*d.height/5-2*r[i])-30; //initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 if((int)(Math.random()*2)==0)dx[i]=-dx[i];	//direction of velocity//
	 dy[i]=Math.random()*4;			//initial y component of velocity//
	 if((int)(Math.random()*2)==0)dy[i]=-dy[i];	//direction of velocity//
	 }}


	if("n=500".equals(arg)){
	flag1=0;
	flag2=0;
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	flag3=0;		//flag for boltzmann graph//
	n=500;			//number of particles
	me1=0;		//for g=0
	k=0;		//number of hollow//
	bbgy=0;
	rrgy=0;
	ct1=0;
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	me2=0;
	me=0;		//restart ME
	mme=0;		//restart MME
	pe1=0;
	pe2=0;
	ee1=0;
	ee2=0;
	for(i=0;i<k;i++){
	r[i]=6;
	m[i]=1;
	}
	for(i=0;i<100;i++){
	gfy[i]=0;		//observed value in graph
	gty[i]=0;
	ct[i]=0;}		//counter
	for(i=k;i<n;i++){
	r[i]=3;
	m[i]=5;
	}
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);	//initial x position//
	 y[i]=(3*d.height/5)+Math.random()*(2*d.height/5-2*r[i])-30; //initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 if((int)(Math.random()*2)==0)dx[i]=-dx[i];	//direction of velocity//
	 dy[i]=Math.random()*4;			//initial y component of velocity//
	 if((int)(Math.random()*2)==0)dy[i]=-dy[i];	//direction of velocity//
	 }}


	if("n=1000".equals(arg)){
	flag1=0;
	flag2=0;
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	flag3=0;		//flag for boltzmann graph//
	n=1000;			//number of particles
	me1=0;		//for g=0
	k=0;		//number of hollow//
	bbgy=0;
	rrgy=0;
	ct1=0;
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	me2=0;
	me=0;		//restart ME
	mme=0;		//restart MME
	pe1=0;
	pe2=0;
	ee1=0;
	ee2=0;
	for(i=0;i<k;i++){
	r[i]=6;
	m[i]=1;
	}
	for(i=0;i<100;i++){
	gfy[i]=0;		//observed value in graph
	gty[i]=0;
	ct[i]=0;}		//counter
	for(i=k;i<n;i++){
	r[i]=3;
	m[i]=5;
	}
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);	//initial x position//
	 y[i]=(3*d.height/5)+Math.random()*(2*d.height/5-2*r[i])-30; //initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 if((int)(Math.random()*2)==0)dx[i]=-dx[i];	//direction of velocity//
	 dy[i]=Math.random()*4;			//initial y component of velocity//
	 if((int)(Math.random()*2)==0)dy[i]=-dy[i];	//direction of velocity//
	 }}


	// gv is the amount added to dy on each running step.
	if("1g".equals(arg)){
	gv=0.5;
	}

	if("0.3g".equals(arg)){
	gv=0.15;
	}

	if("Start".equals(arg)){
	flag1=1;
	flag2=0;
	return true;
	}

	// Reset keeps n, the radii, the masses and gv, and re-scatters the particles over the lower
	// part of the box.
	if("Reset".equals(arg)){

	flag1=0;
	flag2=0;
	bgx=0;			//begin graph for F(x)//
	bgy=0;
	rgy=0;
	flag3=0;		//flag for boltzmann graph//
	me1=0;		//for g=0
	k=0;		//number of hollow//
	bbgy=0;
	rrgy=0;
	ct1=0;
	bbp1=0;
	bp1=0;
	rp1=0;
	rrp1=0;
	me2=0;
	mme=0;		//for restart MME
	pe1=0;
	pe2=0;
	ee1=0;
	ee2=0;
	me=0;		//restart ME

	for(i=0;i<k;i++){
	}
	for(i=k;i<n;i++){
	}

	for(i=0;i<100;i++){
	gfy[i]=0;			//observed value in graph
	gty[i]=0;                       //total gfy
	ct[i]=0;}			//counter
	for(i=0; i<n; i++){
	 x[i]=50+Math.random()*(150-2*r[i]);	//initial x position//
	 y[i]=(3*d.height/5)+Math.random()*(2*d.height/5-2*r[i])-30; //initial y position//
	 dx[i]=Math.random()*4;			//initial x component of velocity//
	 if((int)(Math.random()*2)==0)dx[i]=-dx[i];	//direction of velocity//
	 dy[i]=Math.random()*4;			//initial y component of velocity//
	 if((int)(Math.random()*2)==0)dy[i]=-dy[i];	//direction of velocity//
	 }
	}


	if("Stop".equals(arg)){
	flag1=0;
	bbgy=0;
	rrgy=0;
	bgx=1000;
	flag2=1;
	ct1=0;
	}
	return true;
	}
	return true;
  }

 public void run() {
while(th!=null){
 move();
 drawToBuffer();
    repaint();
    try{
    Thread.sleep(20);
	}
	catch(InterruptedException e){
		}
	}
  }

  public void update(Graphics g ){

	paint(g);
  }


  public void paint(Graphics g){


    g.drawImage(buffer,0,0,this);
  }

  public void stop() {
	if (th!= null) {
	// interrupt wakes the sleep, and setting th to null ends the run loop.
	th.interrupt();
	th= null;
}

  }
}
