import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;

/**
 * Tiles cells of three selectable colors in a row-shifted repeating pattern; the buttons pick the
 * cell size.
 */
public class rgbWhite1 extends Applet {
    Scrollbar hSB;
    Choice ch1,ch2,ch3;
    Color c1,c2,c3,c4,c5,c6;
    int i,j,hue;
    int level,xStep,yStep,n;
    Point pt = new Point(50, 50); // top-left corner of the grid
    Dimension d1;
    public void init() {
        d1 = size();
        level = 7; // control of level, range=[0,7]
        xStep = 1; // control of x-stretch
        yStep = 2; // control of y-stretch
        // These start values match the first item of each Choice, so the shown selections agree
        // with the first drawing.
        c1 = new Color(255,255,0);
        c2 = new Color(0,255,255);
        c3 = new Color(255,0,255);
        setBackground(Color.black);
        setLayout(new BorderLayout());
        Panel p =new Panel(); //a panel for the color choices
        Panel p1 =new Panel(); //a panel for the buttons
        p.setLayout(new FlowLayout());
        //add a set of color choices w/ names c1, c2, and c3
        p.add(ch1=new Choice()); 
        ch1.addItem("c1:yellow"); //the three secondary colors
        ch1.addItem("c1:cyan");   // and the three primary
        ch1.addItem("c1:magenta");
        ch1.addItem("c1:red");
        ch1.addItem("c1:green");
        ch1.addItem("c1:blue");
        p.add(ch2=new Choice());
        ch2.addItem("c2:cyan");   //the three secondary colors
        ch2.addItem("c2:yellow"); // and the three primary
        ch2.addItem("c2:magenta");
        ch2.addItem("c2:red");
        ch2.addItem("c2:green");
        ch2.addItem("c2:blue");
        p.add(ch3=new Choice());
        ch3.addItem("c3:magenta");//the three secondary colors
        ch3.addItem("c3:yellow"); // and the three primary
        ch3.addItem("c3:cyan");
        ch3.addItem("c3:red");
        ch3.addItem("c3:green");
        ch3.addItem("c3:blue");
        // Only c3 offers white.
        ch3.addItem("c3:white");
        add("South",p);
 
		// add eight buttons to select the cell size, 128 down to 1
		
        p1.setLayout(new GridLayout(8,1));
		// Button k sets level 8 − k in action, so "1" gives 128-pixel cells and "8" gives 1-pixel
		// cells.
		p1.add(new Button("1"));
		p1.add(new Button("2"));
		p1.add(new Button("3"));
		p1.add(new Button("4"));
		p1.add(new Button("5"));
		p1.add(new Button("6"));
		p1.add(new Button("7"));
		p1.add(new Button("8"));
        add("East",p1);

        }

    public void paint(Graphics p) {
		// For level 7, n = 128 and one block is drawn; for level 0, n = 1. For any level in 0..7
		// the grid covers 384·xStep by 128·yStep pixels from pt. A level above 7 makes 128/n zero,
		// and nothing is drawn.
		n = (int)Math.pow(2.0, level);
		// n is the cell size, 2^level, scaled by xStep and yStep
        for (i=0;i<128/n;i++) { 
		// the number of cells shrinks as the cell size grows
            for (j=0;j<128/n;j++){
                p.setColor(c1);
                // Each block j holds three cells. c1, c2 and c3 take slots i%3, (i+1)%3 and
                // (i+2)%3, so the order shifts one slot per row and repeats every three rows.
                p.fillRect(pt.x+(i%3)*xStep*n+j*3*xStep*n,pt.y+i*yStep*n,xStep*n,
				yStep*n);
                p.setColor(c2);
                p.fillRect(pt.x+((i+1)%3)*xStep*n+j*3*xStep*n,pt.y+i*yStep*n,
				xStep*n,yStep*n);
                p.setColor(c3);
                p.fillRect(pt.x+((i+2)%3)*xStep*n+j*3*xStep*n,pt.y+i*yStep*n,
				xStep*n,yStep*n);
            }
        }
    }
    /**
     * Item labels carry the c1/c2/c3 prefix, so only the matching variable changes. An item's text
     * and its test here must match exactly.
     */
    public boolean action(Event e, Object arg) {
	// Response to pull-down selections
	if (e.target instanceof Choice) {
	    Choice choice = (Choice)e.target;
	    if ("c1:red".equals(choice.getSelectedItem())) c1 = new Color(255,0,0);
	    if ("c1:green".equals(choice.getSelectedItem())) c1 = new Color(0,255,0);
	    if ("c1:blue".equals(choice.getSelectedItem())) c1 = new Color(0,0,255);
	    if ("c1:yellow".equals(choice.getSelectedItem())) c1 = new Color(255,255,0);
	    if ("c1:cyan".equals(choice.getSelectedItem())) c1 = new Color(0,255,255);
	    if ("c1:magenta".equals(choice.getSelectedItem())) c1 = new Color(255,0,255);
	    if ("c2:red".equals(choice.getSelectedItem())) c2 = new Color(255,0,0);
	    if ("c2:green".equals(choice.getSelectedItem())) c2 = new Color(0,255,0);
	    if ("c2:blue".equals(choice.getSelectedItem())) c2 = new Color(0,0,255);
	    if ("c2:yellow".equals(choice.getSelectedItem())) c2 = new Color(255,255,0);
	    if ("c2:cyan".equals(choice.getSelectedItem())) c2 = new Color(0,255,255);
	    if ("c2:magenta".equals(choice.getSelectedItem())) c2 = new Color(255,0,255);
	    if ("c3:red".equals(choice.getSelectedItem())) c3 = new Color(255,0,0);
	    if ("c3:green".equals(choice.getSelectedItem())) c3 = new Color(0,255,0);
	    if ("c3:blue".equals(choice.getSelectedItem())) c3 = new Color(0,0,255);
	    if ("c3:yellow".equals(choice.getSelectedItem())) c3 = new Color(255,255,0);
	    if ("c3:cyan".equals(choice.getSelectedItem())) c3 = new Color(0,255,255);
	    if ("c3:magenta".equals(choice.getSelectedItem())) c3 = new Color(255,0,255);
	    if ("c3:white".equals(choice.getSelectedItem())) c3 = new Color(255,255,255);
	    repaint();// changes new color choice
	}
	// Response to buttons 1 through 8
	if (e.target instanceof Button)
	    {if ("1".equals(arg)) level = 7;
	    if ("2".equals(arg)) level = 6;
	    if ("3".equals(arg)) level = 5;
	    if ("4".equals(arg)) level = 4;
	    if ("5".equals(arg)) level = 3;
	    if ("6".equals(arg)) level = 2;
	    if ("7".equals(arg)) level = 1;
	    if ("8".equals(arg)) level = 0;
	    repaint();}
	// Every event is reported as handled, whatever its kind.
	return true;
    }
}
