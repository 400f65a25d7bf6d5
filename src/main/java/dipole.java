/*
 * Draws two overlapping fans of thin triangular wedges, centred on the applet's horizontal midline
 * at equal distances left and right of its middle. A scrollbar sets the offset k of each centre
 * from the middle, and buttons pick the colour pair. Each event only updates a field and calls
 * repaint, and paint rebuilds the whole picture from apwidth, apheight, k and mode.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class dipole extends Applet
	implements ActionListener,AdjustmentListener,ItemListener
{
	Scrollbar sc;
	/**
	 * The two fan centres are 2k pixels apart; mode selects which colour pair paint uses.
	 */
	int k, mode;
	int apwidth, apheight;	/* area size in pixels */
	Image buffer;

	public void init() {
    mode = 2;

    /* Use the Applet size to set width and height of panel */
    apwidth = getSize().width;
    apheight = getSize().height;
    buffer = createImage(apwidth, apheight);

	setLayout(new BorderLayout());
	
	Container cp = new Panel();
    cp.setLayout(new GridLayout(1, 5));
    
    Button bc0 = new Button("Black and Black");
    bc0.addActionListener(this);
    cp.add(bc0);
    
    Button bc = new Button("Black and Gray");
    bc.addActionListener(this);
    cp.add(bc);
    
    Button br = new Button("Red and Blue");
    br.addActionListener(this);
    cp.add(br);
    
    Button bm = new Button("Magenta and Cyan");
    bm.addActionListener(this);
    cp.add(bm);
    
    // Initial value 10, visible amount 0, range 0 to 40, so k starts at 10 and the centres can be
    // up to 80 pixels apart.
    Scrollbar s = new Scrollbar(Scrollbar.HORIZONTAL,10,0,0,40);
    s.addAdjustmentListener(this);
    cp.add(s);
	
	add("South", cp);
	k = 10;
	}


	public void paint(Graphics g) {
		double degree = 3.14159/180; // degrees to radians
		// Using the full width as the radius makes every wedge reach past the applet edges
		// wherever the centre lies.
		int radius = apwidth;
		int rbt = apwidth/2-k;
		int rbc = apheight/2;
		int bxt = apwidth/2+k;
		int bxc = apheight/2;
		int px[] = new int[4];
		int py[] = new int[4];

		// Ninety steps of 4 degrees cover 0 to 356 degrees. Each wedge spans only 4/3 degrees,
		// leaving a gap of 8/3 degrees before the next. For t = 1 the wedge runs from 4 to about
		// 5.33 degrees.
		for(int t=0; t<=89; t++) {
			// The centre is listed first and last, so the four points outline a triangle with two
			// points on the rim.
			px[0] = rbt;
			px[1] = (int)(radius*Math.cos(t*4*degree)+rbt);
			px[2] = (int)(radius*Math.cos(t*4*degree +4*degree/3.0)+rbt);
			px[3] = rbt;
			py[0] = rbc;
			py[1] = (int)(radius*Math.sin(t*4*degree)+rbc);
			py[2] = (int)(radius*Math.sin(t*4*degree +4*degree/3.0)+rbc);
			py[3] = rbc;

			if( mode == 1 || mode == 2) g.setColor(Color.black);
			if( mode == 3)	g.setColor(Color.red);
			if( mode == 4) 	g.setColor(Color.magenta);		 
			if( mode == 5) 	g.setColor(Color.blue);		 
			g.fillPolygon(px, py, 4);
		}
		// This fan is painted after the first, so its colour covers the first wherever their
		// wedges overlap.
		for(int t=0; t<=89; t++) {
			px[0] = bxt;
			px[1] = (int)(radius*Math.cos(t*4*degree)+bxt);
			px[2] = (int)(radius*Math.cos(t*4*degree +4*degree/3.0)+bxt);
			px[3] = bxt;
			py[0] = bxc;
			py[1] = (int)(radius*Math.sin(t*4*degree)+bxc);
			py[2] = (int)(radius*Math.sin(t*4*degree +4*degree/3.0)+bxc);
			py[3] = bxc;
			if( mode == 1) 	g.setColor(Color.black);
			if( mode == 2) 	g.setColor(Color.gray);		 
    	    if( mode == 3)	g.setColor(Color.blue);
			if( mode == 4) 	g.setColor(Color.cyan);		 
			if( mode == 5) 	g.setColor(Color.yellow);		 
			g.fillPolygon(px, py, 4);
		}

	}
     
    public void actionPerformed(ActionEvent e) {
		String arg;
		arg = e.getActionCommand();
		// An AWT Button's action command defaults to its label, so these comparisons match the
		// captions set in init.
		if(  "Black and Black".equals(arg) )	{ mode = 1; repaint();}
		if(  "Black and Gray".equals(arg) ) { mode = 2; repaint();}
		if(  "Red and Blue".equals(arg)) 	{ mode = 3; repaint();}
		if(  "Magenta and Cyan".equals(arg))	{ mode = 4; repaint();}
		if(  "Blue and Yellow".equals(arg))	{ mode = 5; repaint();}
    }

    @Override
    public void itemStateChanged(ItemEvent e) {}
    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
		k = ((Scrollbar)e.getSource()).getValue();
		repaint();
    }
}
