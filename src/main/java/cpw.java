/*
 * Animates two point sources, S1 and S2, on a horizontal line. Each sends a sine wave both left
 * and right, and the applet draws their superposition in red and, optionally, each source's wave
 * in blue and green. A background thread repeatedly calls move() to advance the travel distance
 * `offset`, then drawToBuffer() to render a frame into an off-screen image, then repaint() to copy
 * that image to the screen. Button presses reach actionPerformed, which changes phase, source
 * spacing, speed and run state. move, drawToBuffer and actionPerformed are all synchronized on the
 * applet, so a button press never lands halfway through a frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class cpw extends Applet implements Runnable,ActionListener
{
	ActionListener listener;
	Thread thread;
	int x;
	int y;
	int index;
	int subIndex;
	/**
	 * Frame count: move() adds 1 per frame while running, and the frame-step button adds 1 per
	 * press.
	 */
	int counter;
	int phase;
	/**
	 * Distance in pixels that every wavefront has travelled from its source; the drawing branches
	 * are chosen by comparing it with halfSpacing and the screen width.
	 */
	int offset;
	/**
	 * Half the S1–S2 distance: the sources sit at size.width/2 - halfSpacing and size.width/2 +
	 * halfSpacing, so the source spacing is 2*halfSpacing.
	 */
	int halfSpacing;
	int wavelength;
	double factor;
	int step;
	/**
	 * Pixels added to offset per frame while running; the three speed buttons set it to 1, 2 or 4.
	 */
	int speed;
	/**
	 * 1 while animating, 0 otherwise; move() multiplies by it, so offset stays put while it is 0.
	 */
	int running;
	/**
	 * +1 or -1, multiplied into every S2 wave term, so -1 makes S2 oscillate in opposite phase to
	 * S1.
	 */
	int phaseSign;
	/**
	 * 0 draws only the red sum; 1 also draws the blue S1 wave and the green S2 wave.
	 */
	int combinedView;
	int orientation;
	/**
	 * Status code shown on screen: 0 running, 1 stopped, 2 reset, 3 frame step.
	 */
	int programState;
	int spacing;
	int canvasLimit;
	int maxCount;
	int dotSize;
	int altDotSize;
	int markerSize;
	int origin;
	int labelY;
	int noSelection;
	int amplitude;
	int period;
	int threshold;
	/**
	 * Off-screen image that each frame is drawn into and that paint() copies to the screen.
	 */
	Image buffer;
	Dimension size;
	public void init()
	{ //１行で画面上に7つずつボタンを配置、間隔が均等に。
		// Buttons go in one row at the top (NORTH) and one row at the bottom (SOUTH), leaving the
		// centre for the picture.
		this.setLayout(new BorderLayout());
		Panel panel1 = new Panel();
		panel1.setLayout(new GridLayout(1,7));
		Button button1 = new Button("同位相");
		button1.addActionListener(this);
		panel1.add(button1);
		Button button2 = new Button("逆位相");
		button2.addActionListener(this);
		panel1.add(button2);
		Button button3 = new Button("波源間2λ");
		button3.addActionListener(this);
		panel1.add(button3);
		Button button4 = new Button("波源間2.25λ");
		button4.addActionListener(this);
		panel1.add(button4);
		Button button5 = new Button("波源間2.5λ");
		button5.addActionListener(this);
		panel1.add(button5);
		Button button6 = new Button("合成波");
		button6.addActionListener(this);
		panel1.add(button6);
		Button button7 = new Button("構成波");
		button7.addActionListener(this);
		panel1.add(button7);
		this.add(BorderLayout.NORTH,panel1);
		Panel panel2 = new Panel();
		panel2.setLayout(new GridLayout(1,7));
		Button button8 = new Button("速さ1");
		button8.addActionListener(this);
		panel2.add(button8);
		Button button9 = new Button("速さ2");
		button9.addActionListener(this);
		panel2.add(button9);
		Button button10 = new Button("速さ3");
		button10.addActionListener(this);
		panel2.add(button10);
		Button button11 = new Button("start");
		button11.addActionListener(this);
		panel2.add(button11);
		Button button12 = new Button("stop");
		button12.addActionListener(this);
		panel2.add(button12);
		Button button13 = new Button("コマ送り");
		button13.addActionListener(this);
		panel2.add(button13);
		Button button14 = new Button("reset");
		button14.addActionListener(this);
		panel2.add(button14);
		this.add(BorderLayout.SOUTH,panel2);
		// The size and the image are taken once here, and drawToBuffer later draws to these
		// dimensions.
		size = getSize();
		buffer = createImage(size.width, size.height);
		// With wavelength 120, a halfSpacing of 120 puts the sources 240 px apart, which is 2λ, so
		// the "2λ" label is shown at startup.
		halfSpacing = 120;
		wavelength = 120;
		running = 0;
		phaseSign = 1;
		combinedView = 0;
		orientation = 1;
		programState = 2;
		offset = 0;
		factor = 2.0;
		speed = 2;
		step = speed;
		spacing = 12;
		dotSize = 6;
		markerSize = 4;
		altDotSize = 6;
		canvasLimit = 240;
		maxCount = 3;
		threshold = 60;
		amplitude = 24;
		period = 120;
		labelY = 50;
		noSelection = -1;
	}
	/**
	 * Rebuilds the whole frame in `buffer`. The red curve is drawn piecewise: each stretch of the
	 * line is plotted as flat (no wave has arrived yet), as a single wave, or as a sum of two
	 * waves, depending on how far the fronts have travelled. For a source at s, the right-going
	 * wave is amplitude*sin((x-offset-s)*2π/λ) and the left-going wave is its mirror image,
	 * -amplitude*sin((x+offset-s)*2π/λ). The two agree at x=s and are zero at their fronts
	 * s±offset. Screen y grows downward, so a positive sine is drawn below the axis.
	 */
	synchronized void drawToBuffer()
	{
		Graphics g = buffer.getGraphics();
		g.setColor(Color.white);
		// Only the area from y=30 down is cleared and drawn; the clip stops any dot from landing
		// in the top 30 rows.
		g.clipRect(0, 30, size.width, size.height-30);
		g.fillRect(0, 30, size.width, size.height-30);
		//x軸
		g.setColor(Color.lightGray);
		g.drawLine(0, size.height/2, size.width, size.height/2);
		//波源S1,S2の位置
		g.setColor(Color.black);
		g.drawString("S1",size.width/2-halfSpacing-5, size.height/2+20);
		g.drawString("S2",size.width/2+halfSpacing-5, size.height/2+20);
		//波源間波長確認
		if(phaseSign ==1) g.drawString("S1S2が同位相", 10, labelY);
		if(phaseSign ==-1) g.drawString("S1S2が逆位相", 10, labelY);
		// The labels compare halfSpacing exactly against the three values the spacing buttons set.
		// With λ=120 these are 120, 135 and 150, which give 240, 270 and 300 px between the
		// sources, that is 2λ, 2.25λ and 2.5λ.
		if(halfSpacing ==wavelength) g.drawString("S1S2=2λ", 400, labelY);
		if(halfSpacing ==9*wavelength/8) g.drawString("S1S2=2.25λ", 400, labelY);
		if(halfSpacing ==5*wavelength/4) g.drawString("S1S2=2.5λ", 400, labelY);
		//構成波の表示確認
		if(combinedView == 0)
		{
			g.setColor(Color.red);
			g.drawLine(660, labelY, 690, labelY);
			g.drawString("合成波", 695, labelY);
		}
		if(combinedView ==1)
		{
			g.setColor(Color.black);
			g.setColor(Color.red);
			g.drawLine(660, labelY, 690, labelY);
			g.drawString("合成波", 695, labelY);
			g.setColor(Color.blue);
			g.drawLine(660, labelY + 12, 690, labelY + 12);
			g.drawString("S1からの波", 695, labelY + 12);
			g.setColor(Color.green);
			g.drawLine(660, labelY + 24, 690, labelY + 24);
			g.drawString("S2からの波", 695, labelY + 24);
		}
		g.setColor(Color.black);
		//速さ確認
		g.setColor(Color.blue);
				// Speed 4 belongs to the third speed button, so the labels map 1, 2 and 4 to low,
				// medium and high.
				if(speed== 1) g.drawString("LowSpeed", 10, size.height-labelY);
		if(speed== 2) g.drawString("MediumSpeed", 10, size.height-labelY);
		if(speed== 4) g.drawString("HighSpeed", 10, size.height-labelY);
		//コマ送り状態確認
		if(programState == 0)
		{
			g.setColor(Color.red);
			g.drawString("program Running", 700, size.height-labelY);
		}
		if(programState == 1)
		{
			g.setColor(Color.blue);
			g.drawString("program Stop", 700, size.height-labelY);
		}
		if(programState == 2)
		{
			g.setColor(Color.blue);
			g.drawString("program Reset", 700, size.height-labelY);
		}
		if(programState == 3)
		{
			g.setColor(Color.red);
			g.drawString("step By step", 700, size.height-labelY);
		}
		// The component waves are drawn before the red sum, so the red dots end up on top.
		if((combinedView == 1) && (offset <= halfSpacing + size.width))
		{
			// (offset/dotSize)*dotSize rounds offset down to a multiple of the 6 px dot pitch, so
			// the dots stay on a grid that starts at each source. For example, offset 20 gives 18,
			// and flat dots begin at the source plus 18 plus 6.
			for(x = size.width/2-halfSpacing+(offset/dotSize)*dotSize+dotSize; x<=size.width; x+=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.blue);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = 	size.width/2-halfSpacing-(offset/dotSize)*dotSize-dotSize; x>=-dotSize; x-=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.blue);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// Blue dots are moved 2 px right and green dots 2 px left, so where the two waves
			// coincide, both colours and the red dot on top stay visible.
			for(x = size.width/2-halfSpacing; 	x<=size.width/2-halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2) - dotSize/2;
				g.setColor(Color.blue);
				g.fillOval(x+2, y, dotSize, dotSize);
			}
			for(x = size.width/2-halfSpacing;	x>=size.width/2-halfSpacing-(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = (int)(-amplitude*(Math.sin((x+offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.blue);
				g.fillOval(x+2, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing+(offset/dotSize)*dotSize+dotSize;	x<=size.width; 	x+=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.green);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing-(offset/dotSize)*dotSize-dotSize; x>=0; x-=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.green);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing;	x<=size.width/2+halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(phaseSign*amplitude*(Math.sin((x-offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2) - dotSize/2;
				g.setColor(Color.green);
				g.fillOval(x-2, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x>=size.width/2+halfSpacing-(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = (int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.green);
				g.fillOval(x-2, y, dotSize, dotSize);
			}
		}
		//波源間距離と波長の値に寄り領域を分割し正弦波を描く
		if((combinedView == 1) && (offset > halfSpacing + size.width))
		{
			for(x = size.width/2-halfSpacing; 	x<=size.width; 	x+=dotSize)
			{
				y = (int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.blue);
				g.fillOval(x+2, y, dotSize, dotSize);
			}
			for(x = size.width/2-halfSpacing; 	x>=0; 	x-=dotSize)
			{
				y = (int)(-amplitude*(Math.sin((x+offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.blue);
				g.fillOval(x+2, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x<=size.width; 	x+=dotSize)
			{
				y = (int)(phaseSign*amplitude*(Math.sin((x-offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.green);
				g.fillOval(x-2, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x>=0; 	x-=dotSize)
			{
				y = (int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.green);
				g.fillOval(x-2, y, dotSize, dotSize);
			}
		}
		// Before the inner fronts reach the midpoint, each source's wave is drawn alone. Flat red
		// dots fill the undisturbed gap up to the midpoint from both sides.
		if(offset<=halfSpacing)
		{
			for(x = size.width/2-halfSpacing+(offset/dotSize)*dotSize+dotSize; 	x<=size.width/2; 	x+=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2-halfSpacing-(offset/dotSize)*dotSize-dotSize; 	x>=-dotSize; 	x-=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2-halfSpacing; 	x<=size.width/2-halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y=(int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2-halfSpacing; 	x>=size.width/2- halfSpacing-(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = (int)(-amplitude*(Math.sin((x+offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing+(offset/dotSize)*dotSize+dotSize; 	x<=size.width; 	x+=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing-(offset/dotSize)*dotSize-dotSize; 	x>=size.width/2; 	x-=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x<=size.width/2+halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(phaseSign*amplitude*(Math.sin((x-offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x>=size.width/2+halfSpacing-(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = (int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
		}
		// The inner fronts have crossed but neither has reached the other source yet. Between
		// S2-offset and S1+offset both waves are present and are added together. On either side of
		// that overlap, only the wave that has arrived is drawn.
		if(offset>=halfSpacing && offset<=2*halfSpacing)
		{
			for(x = size.width/2-halfSpacing-(offset/dotSize)*dotSize-dotSize; 	x>=-dotSize; 	x-=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// Between S1 and S2's rounded left front, only S1's right-going wave exists.
			for(x = size.width/2-halfSpacing; 	x<size.width/2+halfSpacing-(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2-halfSpacing; 	x>=size.width/2-halfSpacing-(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = (int)(-amplitude*(Math.sin((x+offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing+(offset/dotSize)*dotSize+dotSize; 	x<=size.width; 	x+=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x<=size.width/2+halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(phaseSign*amplitude*(Math.sin((x-offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x>size.width/2-halfSpacing+(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = (int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// Overlap region: S2's left-going wave plus S1's right-going wave, with each term
			// truncated to int separately.
			for(x = size.width/2+halfSpacing-(offset/dotSize)*dotSize; 	x<=size.width/2-halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2+(int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength)));
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
		}
		// Each wave has passed the other source, but S1's right front is still on screen. At
		// offset = halfSpacing + size.width/2, S1's front reaches x = size.width/2 - halfSpacing +
		// offset = size.width, the right edge. The next branch starts just beyond that value, so
		// exactly one of the two runs.
		if(offset>=2*halfSpacing && offset<=halfSpacing+size.width/2)
		{
			for(x = size.width/2-halfSpacing-(offset/dotSize)*dotSize-dotSize; 	x>=-dotSize; 	x-=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// Left of S1, from S1's front up to S2's left front, only S1's left-going wave has
			// arrived.
			for(x = size.width/2+halfSpacing-(offset/dotSize)*dotSize; 	x>size.width/2-halfSpacing-(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = (int)(-amplitude*(Math.sin((x+offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// From S2 to S1's right front, both right-going waves overlap and are summed.
			for(x = size.width/2+halfSpacing; 	x<size.width/2-halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2-dotSize/2+(int)(phaseSign*amplitude*(Math.sin((x-offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))));
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing+(offset/dotSize)*dotSize+dotSize; 	x<=size.width; 	x+=dotSize)
			{
				y = size.height/2-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// Beyond S1's right front, only S2's right-going wave is present, as far as its own
			// front.
			for(x = size.width/2-halfSpacing+(offset/dotSize)*dotSize; 	x<size.width/2 + halfSpacing+(offset/dotSize)*dotSize; 	x+=dotSize)
			{
				y = (int)(phaseSign*amplitude*(Math.sin((x-offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// From S1 leftward to S2's left front, both left-going waves overlap.
			for(x = size.width/2-halfSpacing; 	x>size.width/2 + halfSpacing-(offset/dotSize)*dotSize; 	x-=dotSize)
			{
				y = 		(int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength)))+size.height/2	+(int)(-amplitude*(Math.sin((x+offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength)))-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			// Between the sources, S1's right-going wave and S2's left-going wave fully overlap.
			for(x = size.width/2-halfSpacing; 	x<=size.width/2 + halfSpacing; 	x+=dotSize)
			{
				y = 		(int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength))+size.height/2)-dotSize/2+(int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength)));
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
		}
		// Both fronts have left the screen, so the whole line shows the steady sum. Left of S1,
		// the two left-going waves are added. Between the sources, S1-right is added to S2-left.
		// Right of S2, the two right-going waves are added.
		if(offset > halfSpacing + (size.width/2))
		{
			for(x = size.width/2-halfSpacing; 	x<=size.width/2 + halfSpacing; 	x+=dotSize)
			{
				y = 		(int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)
							+(int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength)))-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = 0; 	x<size.width/2-halfSpacing; 	x+=dotSize)
			{
				y = 		(int)(-amplitude*(Math.sin((x+offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)
									+(int)(-phaseSign*amplitude*(Math.sin((x+offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength)))-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
			for(x = size.width/2+halfSpacing; 	x<=size.width; 	x+=dotSize)
			{
				y = 		(int)(amplitude*(Math.sin((x-offset-(size.width/2-halfSpacing))*(3.1415*2)/wavelength))+size.height/2)
									+(int)(phaseSign*amplitude*(Math.sin((x-offset-(size.width/2+halfSpacing))*(3.1415*2)/wavelength)))-dotSize/2;
				g.setColor(Color.red);
				g.fillOval(x, y, dotSize, dotSize);
			}
		}
		// Frees the graphics context obtained from the image at the start of each frame.
		g.dispose();
	}

	/**
	 * Advances the animation by one frame. step is recomputed from running, so a stopped applet
	 * adds 0 to offset and 0 to counter.
	 */
	synchronized void move()
	{
		step = running*speed;
		offset += step;
		counter += running;
	}

	/**
	 * The null check keeps a second call from starting a second animation thread.
	 */
	public void start()
	{
		if (thread == null)
		{
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * Each button label is compared with its command string; only the fields tied to that label
	 * change, and the next frame picks them up. The spacing buttons derive halfSpacing from
	 * wavelength, so the equality labels in drawToBuffer stay in step with them.
	 */
	public synchronized void actionPerformed(ActionEvent e)
	{
		String s = e.getActionCommand();
		if("同位相".equals(s)) phaseSign=1;
		if("逆位相".equals(s)) phaseSign=-1;
		if("波源間2λ".equals(s)) halfSpacing=wavelength;
		if("波源間2.25λ".equals(s)) halfSpacing=9*wavelength/8;
		if("波源間2.5λ".equals(s)) halfSpacing=5*wavelength/4;
		if("合成波".equals(s)) combinedView=0;
		if("構成波".equals(s)) combinedView=1;
		if("速さ1".equals(s)) speed=1;
		if("速さ2".equals(s)) speed=2;
		// The third speed button sets 4, not 3.
		if("速さ3".equals(s)) speed=4;
		if("start".equals(s))
		{
			running=1;
			programState=0;
		}
		if("stop".equals(s))
		{
			running=0;
			step=0;
			programState=1;
		}
		// Reset clears offset, so the fronts return to the sources, and it restores in-phase
		// sources. Spacing, speed and view mode keep their current values.
		if("reset".equals(s))
		{
			running=0;
			offset=0;
			step=0;
			y=1;
			counter = 0;
			phaseSign=1;
			programState=2;
		}
		// One manual frame: the animation stays halted, and offset moves 2 px, which the run loop
		// draws on its next pass.
		if("コマ送り".equals(s))
		{
			running=0;
			counter = counter+1;
			offset += 2;
			programState=3;
		}
	}

	/**
	 * Runs until stop() sets thread to null. Each pass updates the state, rebuilds the image,
	 * requests a repaint, then waits about 30 ms.
	 */
	public void run()
	{
		while (thread != null)
		{
			move();
			drawToBuffer();
			repaint();
			try
			{
				// An interrupt from stop() only cuts the sleep short; the loop then exits because
				// thread has become null.
				Thread.sleep(30); // ミリ秒単位
			}
			catch(InterruptedException e)
			{

			}
		}
	}

	/**
	 * Calls paint directly instead of clearing the area first. The image covers the area it
	 * copies, so the frame is not first wiped to the background.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		g.drawImage(buffer, 0, 0, this);
	}

	/**
	 * Interrupting wakes the sleeping thread, and setting the field to null ends its loop; a later
	 * start() can then create a new thread.
	 */
	public void stop()
	{
		if (thread != null)
		{
			thread.interrupt();
			thread = null;
		}
	}
}
