import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;

/**
 * Same two-ball spring model. Ball 0 is drawn as an open box and ball 1 moves inside it. The
 * spring runs from the box's left side to ball 1, and reaching the box's right side hands ball 1's
 * velocity to ball 0.
 */
public class SpringMoveb extends Applet implements Runnable{
	Graphics g_this;
	Thread th;
	Image offScreen;           //background drawing
	Graphics offGraphics;      //background drawing
	Dimension dim1;            //current size of window
    boolean flag=false;        //flag: moving slider
    Color col=new Color(250,250,250);  //background color
    
    //Variables for Runge-Kutta method
    double positions[][]=new double [10][3]; //ball position
    /**
     * Loops run to maxIndex and dim inclusive; with both at 1, only indices 0 and 1 of these
     * arrays are used.
     */
    double velocities[][]=new double [10][3];//velocity on ball
    double diffs[][][]=new double [10][10][3];//position difference between balls
    double unitDirs[][][]=new double [10][10][3];// unit vector diffs/distances
    double pow[][]=new double [10][10];      // power per unit vector
    double stageX[][][]=new double [4][10][3];//k1 ~ k4
    double stageV[][][]=new double [4][10][3];//l1 ~ l4
    double distances[][]=new double [10][10];//distance between ball
    double springConsts[][]=new double [10][10];//spring const
    double restLengths[][]=new double [10][10];//spring rest length
	// spring type:
	// 0 =constant, 1=diff from length 300, 2=extension, -2=inverse square
	int springTypes[][]=new int [10][10];
	
	double dampingCoefs[]=new double [10];   //damping coef
	double dragCoefs[]=new double [10];      //drag coef
	double externalForces[][]=new double [10][3];//external force
	double initPositions[][]=new double [10][3]; //extra for spring conditions
	int mass[]=new int [10];                 //mass of ball
	
	double tmpPositions[][]=new double[10][3];//ball pos during calc
    double tmpVelocities[][]=new double [10][3];//velocity during calc
    double tmpVelocities2[][]=new double [10][3];//added velocity
    double unitVelocities[][]=new double [10][3]; //unit velocity vector
    double sumX[][]=new double [10][3];        //accumulate positions
    double sumV[][]=new double [10][3];        //accumulate velocities
	double speeds[]=new double[10];            //scalar speed
	double forces[][]=new double [10][3];      //force on a ball
	double coef[] ={1.0,2.0,2.0,1.0};          //RK method constant
	int dim;                        //position and velocity dim
	int maxIndex;                   //number of balls-1
	double dt;                      //timstep
	double time;                    //elapsed time
	boolean enableSprings=true;     //spring in effect
	boolean enableDamping=true;     //damping in effect
	boolean enableDrag=true;        //drag force in effect;
	boolean enableExternal=true;    //external force in effect
	//end of Runge-Kutta variables
	//Variables for drawing
	int FONTSIZE1=12;          //Standard font size
	int oldx[][]=new int [3][2];     // ball screen pos
	int oldNeighborX[][]=new int [3][4];// extra for spring
	
	int oldDragX;                    //previous slider position
	int sliderX=650;                 //slider position
	Point origin=new Point(150,100);   //origin of motion on screen
	volatile int drawmode=2;                  //1=moving, 2=stopped
	int drawinitflag=1;              //1: clear offscreen and draw
	int stepflag;                    //1: don't clear offscreen
	int drawvflag=1;                 //phase
	int targetn;
	int oldtargetn;
	
	int sizes[]={40,40,40};          //ball sizes
	Color colors[]={Color.blue,Color.blue}; //Color of balls
	
	
	
	public void init(){
		//input area
		setFont(new Font("TimesRoman",Font.PLAIN,FONTSIZE1));
	    setLayout(new BorderLayout());//input area south
	    Panel p=new Panel();
		p.setLayout(new GridLayout(1,8));
		p.add(new Button("Reset 1"));     //reset, right ball moving
	    p.add(new Button("Reset 2"));     //reset, left ball moving
	    p.add(new Button("k=1"));         //initial spring value
	    p.add(new Button("k=2"));         //strong spring value
	    p.add(new Button("Start"));       //start button
	    p.add(new Button("Stop"));        //stop button
	    add("South",p);
		
		
        //reset
        initrk();                       //initialize movement param

		sliderX=650;                    //slider position
		drawinitflag=1;                 //clear offscreen
		setBackground(col);
		dim1=size();                    //applet size inquiry
		if (offScreen==null){           //new offscreen
			offScreen=createImage(dim1.width,dim1.height);
			offGraphics=offScreen.getGraphics();
		}
	}
	
	/**
	 * Only the lower triangle of springConsts, springTypes and restLengths is read; the upper half
	 * of the pair arrays is written as the mirror.
	 */
	public void acce() {//acceleration calc
	    if(enableSprings || enableDrag){    //common part
	        for(int pnt=0;pnt<=maxIndex;++pnt){
	            if(enableSprings){          //spring calc
	                for(int pnt2=0;pnt2<=pnt; ++pnt2){
	                    //get the distance
	                    double sum=0;    //square sum of position difference
	                    for(int d=0;d<=dim;++d){  //loop for dimensions difference
	                        if(pnt != pnt2){
	                            //diff[pnt][pnt2]に互いに反対向きで代入
	                            diffs[pnt][pnt2][d]=tmpPositions[pnt][d]-tmpPositions[pnt2][d];
								diffs[pnt2][pnt][d]=tmpPositions[pnt2][d]-tmpPositions[pnt][d];
								//end
	                        }else{
	                            // A ball paired with itself is measured from its anchor in
	                            // initPositions.
	                            diffs[pnt][pnt2][d]=tmpPositions[pnt][d]-initPositions[pnt2][d];
                                //position of a fixed mass-pnt2 differ from initial position
	                        }
	                        sum +=diffs[pnt][pnt2][d]*diffs[pnt][pnt2][d];
	                    }
	                    distances[pnt][pnt2]=Math.sqrt(sum);//ball interval
	                    
						//unit ベクトル
						for(int d=0;d<=dim; ++d){
	                        if(distances[pnt][pnt2] != 0){
	                            unitDirs[pnt][pnt2][d]=diffs[pnt][pnt2][d]/distances[pnt][pnt2];
	                        }else{
	                            // Only component 0 is set; the other components keep the previous
	                            // call's values.
	                            unitDirs[pnt][pnt2][0]=1;
	                        }
	                        //opposite direction for the other ball of the pair
							if(pnt != pnt2) unitDirs[pnt2][pnt][d]=-unitDirs[pnt][pnt2][d];
						}
	                    distances[pnt][pnt2] -=restLengths[pnt][pnt2];
	                    //end of distance diff

	                    //elastic force
	                    distances[pnt2][pnt]=distances[pnt][pnt2];
						if(springTypes[pnt][pnt2]==0) pow[pnt][pnt2] =1;
	                    if(springTypes[pnt][pnt2]==-2)//inverse square
	                        pow[pnt][pnt2]=1/distances[pnt][pnt2]/distances[pnt][pnt2];
	                    // Zero at separation 300. Balls at -100 and 200 feel nothing; at 310 with
	                    // springConsts -16, pow=0.005*10*(-16)=-0.8 and ball 1 is pulled back
	                    // toward ball 0.
	                    if(springTypes[pnt][pnt2]==1) //差分
	                        pow[pnt][pnt2]=0.005*(distances[pnt][pnt2]-300);
	                    if(springTypes[pnt][pnt2]==2)//伸び
	                        pow[pnt][pnt2]=distances[pnt][pnt2]> restLengths[pnt][pnt2]?distances[pnt][pnt2]-restLengths[pnt][pnt2]:0;
	                    //elastic force
	                    pow[pnt][pnt2] *=springConsts[pnt][pnt2];
	                    pow[pnt2][pnt] =pow[pnt][pnt2];
	                }//end of 2nd for loop                
	            }
	            //Drag force
	            //Velocity value
	            double sum=0;
	            for(int d=0; d<=dim; ++d) sum +=tmpVelocities[pnt][d]*tmpVelocities[pnt][d];
	            speeds[pnt]=Math.sqrt(sum);
	            //unit vector of velocity
	            for(int d=0;d<=dim; ++d)
	                if(speeds[pnt] != 0) unitVelocities[pnt][d]=tmpVelocities[pnt][d]/speeds[pnt];
	        }//end of pnt loop
	    }//end if(enableSprings || enableDrag)
	    
	    //accumulate force
	    //0 fill initialization
	    for(int pnt=0;pnt<=maxIndex;++pnt){
	        for(int d=0; d<=dim; ++d) forces[pnt][d]=0;//accumulation start
	    }
	    //加速度の和
	    for(int pnt=0;pnt<=maxIndex; ++pnt){
	        for(int d=0; d<=dim; ++d){
	            //spring
	            if(enableSprings){
	                //sum of force on the particle
	                for(int s=0; s<=maxIndex; ++s) forces[pnt][d] += pow[pnt][s]*unitDirs[pnt][s][d];
	            }
	            if(enableDamping){
	                forces[pnt][d] +=dampingCoefs[pnt] * tmpVelocities[pnt][d];
	            }
	            if(enableDrag){
	                forces[pnt][d] +=dragCoefs[pnt] * speeds[pnt] * speeds[pnt]*unitVelocities[pnt][d];
	            }
	            if(enableExternal){
	                forces[pnt][d] +=externalForces[pnt][d];
	            }
	            // mass is an int, but the division is in double, so a zero mass gives infinity or
	            // NaN rather than an exception.
	            forces[pnt][d] /=mass[pnt];//div by particle mass
	        }
	    }
	}//end of acce()
	
	/**
	 * One step: trial points x+k/2, x+k/2 and x+k, then (k1+2k2+2k3+k4)/6. With velocity -32 and
	 * dt 0.03, k1 is -0.96.
	 */
	public void rk(){
	    //Step 1
		//初期setting
		for(int pnt=0; pnt<=maxIndex; ++pnt){
		    for(int d=0; d<=dim; ++d){
		        //duplicate current particle位置と速度
		        tmpPositions[pnt][d]=positions[pnt][d];
		        tmpVelocities[pnt][d]=velocities[pnt][d];
		        sumX[pnt][d]=0; sumV[pnt][d]=0;
		    }
		}
		// forces must match the copied state before stage one reads them.
		acce();//加速度計算
		
		int j;
		for(j=0; j<=2; ++j){
		    for(int pnt=0;pnt<=maxIndex;++pnt){
		        for(int d=0;d<=dim;++d){
		            stageX[j][pnt][d]=dt * tmpVelocities[pnt][d]; //kj=dt*vj-1
		            stageV[j][pnt][d]=dt * forces[pnt][d];        //lj=dt*aj-1
		            tmpPositions[pnt][d]=positions[pnt][d]+stageX[j][pnt][d]/coef[j+1];
		            tmpVelocities[pnt][d]=velocities[pnt][d]+stageV[j][pnt][d]/coef[j+1];
		            sumX[pnt][d] += stageX[j][pnt][d]*coef[j];
		            sumV[pnt][d] += stageV[j][pnt][d]*coef[j];
		        }
		    }
		    acce();
		}
		//ここでj=3
		for(int pnt=0;pnt<=maxIndex;++pnt){
		    for(int d=0;d<=dim;++d){
		        stageX[j][pnt][d]=dt*tmpVelocities[pnt][d]; //k4=dt*vj-1
		        stageV[j][pnt][d]=dt*forces[pnt][d];        //l4=dt*aj-1
		        //更新
		        tmpPositions[pnt][d]=positions[pnt][d]+(sumX[pnt][d]+stageX[j][pnt][d])/6;
		        tmpVelocities[pnt][d]=velocities[pnt][d]+(sumV[pnt][d]+stageV[j][pnt][d])/6;
		    }
		}
		//複製
		for(int pnt=0; pnt<=maxIndex;++pnt){
		    for(int d=0;d<=dim;++d){
		        // positions and velocities change only here, after all four stages.
		        positions[pnt][d]=tmpPositions[pnt][d];
				velocities[pnt][d]=tmpVelocities[pnt][d];
		    }
		}
		// Ball 0 reflects at -100. The next check shifts the view: with origin.x=150 and width 800
		// it fires at 550 and sets origin.x to -600. dim1 is read here, so init must have run
		// before the first step.
		if(positions[0][0] <= -100)	velocities[0][0] = -velocities[0][0];//反転
		//往復
		if(positions[0][0]>=150-origin.x-250+dim1.width) 
		    origin.x=origin.x+50-dim1.width;//移動
		// Fires once ball 1 is 300 ahead, which is sizes[1] 40 plus 260. For mass 1 this is where
		// ball 1's drawn right edge meets the right side of ball 0's 300-wide box. Ball 1's x
		// velocity goes to ball 0, ball 1 stops, and masses are not used.
		if(positions[1][0] >= positions[0][0]+sizes[1]+260){//ぶつかったら
		    //運動量保存則
		    velocities[0][0] = velocities[1][0];
		    velocities[1][0] = 0;
		}
	}
	public void initrk(){//変数の初期化
	    dim=1;
		// maxIndex and dim are highest indices, not counts.
		maxIndex=1; //two balls
		
		//time step
		dt=0.03;

		//位置
		positions[0][0]= -100; positions[0][1]=0;
		positions[1][0]=  200; positions[1][1]=0;
		positions[2][0]=  0; positions[2][1]=0;
		
		//initial position
		initPositions[0][0]=0; initPositions[0][1]=0;
		initPositions[1][0]=0; initPositions[1][1]=0;
		initPositions[2][0]=0; initPositions[2][1]=0;
		
		//初期速度
		velocities[0][0]= 0; velocities[0][1]=0;
		// Ball 1 starts toward ball 0 with the spring at its zero-force separation of 300.
		velocities[1][0]=-32; velocities[1][1]=0;
		velocities[2][0]=0; velocities[2][1]=-(velocities[0][1]+velocities[1][1]*0.1)/10;
		
		//質量
		mass[0]=1; mass[1]=1; mass[2]=10;
		
		//スプリングを考慮する
		enableSprings=true;
		
		springConsts[0][0]=0; 
		springConsts[1][0]=-16; springConsts[1][1]=0;
		springConsts[2][0]=-50000; springConsts[2][1]=-5000; springConsts[2][2]=0;
		
		springTypes[0][0]=0;
		springTypes[1][0]=1; springTypes[1][1]=0;
		
		restLengths[0][0]=0;
		restLengths[1][0]=0; restLengths[1][1]=0;
		restLengths[2][0]=0; restLengths[2][1]=0; restLengths[2][2]=0;
		
		
		// Mirrors entries up to maxIndex only.
		if(maxIndex > 0){
		    for(int j=1;j<=maxIndex; ++j){
		        for(int i=0; i<j; ++i){
		            springConsts[i][j]=springConsts[j][i];
					springTypes[i][j]=springTypes[j][i];
					restLengths[i][j]=restLengths[j][i];
		        }
		    }
		}
		
		//摩擦力なし
		enableDamping=false; enableDrag=false; enableExternal=false;
	}
	
	public synchronized void calc() {//計算
	    rk();//ルンゲクッタ
	}
	
    ////マウス処理
	public boolean mouseDown(Event evt,int x,int y) {//押す
	    if(y<120){
	        if(x>sliderX-20 && x<sliderX+10) flag=true;
	    }
	    return true;
	}
	
	public boolean mouseDrag(Event evt,int x,int y) {//ドラッグ
	    if(flag) {sliderX=x;repaint();}
        return true;
	}
	
	public boolean mouseUp(Event evt,int x,int y) {//戻す
	    flag=false;
	    return true;
	}
	
	//ボタンごとの処理
	public synchronized boolean action(Event e,Object o) {
	    // action, calc and paint all take the applet lock, so a button never lands mid-step or
	    // mid-draw.
	    if(e.target instanceof Button) {
	        if("Start".equals(o)) {//スタート
	            drawinitflag=1;//画面クリア
	            stepflag=0;
	            drawmode=2;
	            // One step runs before drawmode=1 lets the worker continue.
	            calc();
	            drawmode=1;
	        }
	        if("Stop".equals(o)) {
	            stepflag=0;
	            drawmode=2;
	            return true;
	        }
	        if("A=1".equals(o)){//初期位置
	            initrk();
	            drawvflag=1;
	            drawinitflag=1;//画面クリア
	            stepflag=0;
	            drawmode=2;
	            positions[1][0]=330;
	            positions[0][0]=-30;
	            repaint();
	            return true;
	        }
	        if("A=2".equals(o)) {
	            initrk();
	            drawinitflag=1;
	            stepflag=0;
	            drawmode=2;
	            positions[0][0]=-60;
	            positions[1][0]=360;
	            repaint();
	            return true;
	        }
	        if("k=1".equals(o)){//定数1
	            drawinitflag=1;//画面クリア
	            stepflag=0;
	            drawmode=2;
	            // acce reads only springConsts[1][0] for this pair.
	            springConsts[1][0] = -16;
	            return true;
	        }
	        if("k=2".equals(o)){//定数2
	            drawinitflag=1;//画面クリア
	            stepflag=0;
	            drawmode=2;
	            springConsts[1][0] = -100;
	            return true;
	        }
	        if("m,1:1".equals(o)){
	            drawinitflag=1;//画面クリア
	            stepflag=0;
	            drawmode=2;
	            mass[1] = 1;
	            repaint();
	            return true;
	        }
	        if("m,1:2".equals(o)){
	            drawinitflag=1;//画面クリア
	            stepflag=0;
	            drawmode=2;
	            mass[1] = 2;
	            repaint();
	            return true;
	        }
        
	        if("Reset 2".equals(o)){//リセット
	            drawinitflag=1;//画面クリア
	            // rk may have shifted origin.x, so each reset restores it.
	            origin=new Point(150,100);
	            stepflag=0;
	            drawmode=2;
	            initrk();
				
				// The positions must be set before oldx[1][0] is derived below. paint's first pass
				// draws ball 1 from oldx[1] before recomputing it, so presetting it keeps the
				// first frame after a reset from showing ball 1 at its old spot.
				positions[0][0]=-100; positions[0][1]=0;
				positions[1][0]=200; positions[1][1]=0;
				//oldx初期化も
	            oldx[1][0]=origin.x+(int)(positions[1][0] -sizes[1]*0.5 * mass[1]);

	            velocities[0][0]=40; velocities[1][0]=0;
	            sliderX=650;
	            drawvflag=1;                 //phase
	            repaint();
	            return true;
	        }
	        if("Reset 1".equals(o)){
	            drawinitflag=1;//画面クリア
	            origin=new Point(150,100);
	            stepflag=0;
	            drawmode=2;
	            initrk();
				
				positions[0][0]=-100; positions[0][1]=0;
				positions[1][0]=200; positions[1][1]=0;
				//oldx初期化も
	            oldx[1][0]=origin.x+(int)(positions[1][0] -sizes[1]*0.5 * mass[1]);
	            velocities[0][0]=0; velocities[1][0]=-32;  //速度を初期化
				
	            sliderX=719;
	            drawvflag=1;                 //phase
	            repaint();
	            return true;
	        }
	        return true;
	    }
	    return super.handleEvent(e);
	}
	
	//スレッド
	public void start() {//スレッド開始
	    if (th==null) {th=new Thread(this);th.start();}//ここでスレッド宣言
	}
	
	public void run() {
	    while (th!=null) {
	        if(drawmode==1){
		        try {
					calc();
					calc();
					calc();
					calc();
					calc();
					repaint();
					// Five steps of 0.03 per frame, then 50 ms sleep.
					Thread.sleep(50);
		        }catch (InterruptedException e) {}
		    }
		}
	}
	
	public void stop() {//停止
	    if (th!=null) {th.interrupt();th=null;}
	}
	
	public void update(Graphics g){//再描画
		paint(g);
	}
	
	public synchronized void paint(Graphics g) {
	    if(drawinitflag==1){
	        offGraphics.setColor(getBackground());
	        offGraphics.fillRect(0,0,dim1.width,dim1.height);
	        drawinitflag=0;
	    }
	    if(stepflag != 1){
	        offGraphics.setColor(getBackground());
	        offGraphics.fillRect(0,0,dim1.width,dim1.height);//画面クリア
	    }
		
	    for(int i=0;i<=maxIndex;++i){//各粒子
	        offGraphics.setColor(Color.cyan);//背景情報
	        offGraphics.fillRect(0,origin.y+20,dim1.width,50);   //地面
	        offGraphics.fillRect(origin.x-150,0,30,120);  //壁
	        
			offGraphics.setColor(colors[i]);//粒子の色
	        //画面座標
	        oldx[i][0]=origin.x+(int)(positions[i][0] -sizes[i]*0.5 * mass[i]);
	        oldx[i][1]=origin.y+(int)(positions[i][1] -sizes[i]*0.5);
	        // Uses oldx[1] on both passes, so on pass 0 it still holds last frame's value. The
	        // ball is drawn 40 left of oldx[1][0], so that value is its right edge.
	        offGraphics.fillRect(oldx[1][0]-sizes[1],oldx[1][1],sizes[1]*mass[1],sizes[1]);//移動
	        // The box is 260+sizes*mass wide, 300 for mass 1, which matches the 300 trigger in rk.
	        offGraphics.drawRect(oldx[0][0],oldx[0][1]-sizes[0],260+sizes[i]*mass[i],2*sizes[i]);//壁
	    }
	    
	    //ばねの描画
	    int interval = oldx[1][0]-oldx[0][0]-40;
	    // Balls at -100 and 200 give oldx 30 and 330, so interval is 260 and ten 26-wide coils run
	    // from 30 to 290, ball 1's left edge.
	    for(int pnt=0;pnt<=9;++pnt){
	        offGraphics.setColor(Color.black);
	        offGraphics.drawOval(oldx[0][0]+pnt*interval/10,origin.y-13,interval/10,26);
	        offGraphics.setColor(Color.black);
	    }
	    
	    //残す
	    g.drawImage(offScreen,0,0,this);
	}
}
