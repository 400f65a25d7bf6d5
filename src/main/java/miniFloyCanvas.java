import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/** This class represents the canvas displaying the miniFloys.
    Pictures can be used as background.
  */
class miniFloyCanvas extends Canvas {
  Image image;
  Color color;
  // first = this is the first time this canvas is drawn
  boolean first,reset;
  /**Constructor using an image as background.
  */
  public miniFloyCanvas(Image i) {
    image=i;
    color=Color.white;
    setBackground(Color.white);
    setForeground(Color.black);
    first=true;
    reset=false;
  }
  
  /**Constructor using a color as background.
  */
  public miniFloyCanvas(Color c) {
    image=null;
    setBackground(Color.white);
    setForeground(Color.black);
    color=c;
    first=true;
    reset=false;
  }
  
  /** This method is called to reset the area.
      The area of this canvas will be reset asynchronously by the next repaint.
    */
  public void Clear() {
    reset=true;
    repaint();
  }
  
  /** Actual drawing, called by update.
      Called by repaints and other system requests to redraw the contents of the screen.
    */
  public void paint(Graphics g) {
    // A reset pass only blanks the area and returns, so no miniFloy moves or is drawn in that
    // repaint; the next repaint resumes.
    if (reset) {
      g.setColor(Color.white);
      g.fillRect(0,0,size().width,size().height);
      reset=false;
      return;
    };
    
    // Draw background.
    if (image!=null) g.drawImage(image,0,0,this);
    
    // Perform movements and draw all miniFloys.
    
    for(int i=0; i<miniFloys.floys.length; i++) {
        miniFloy ani=miniFloys.floys[i];
      ani.GetNeighbors();
      ani.Process();
      ani.Draw(g);
    }
  }
   
  /** Return the graphic context of this object.
    */
  Graphics GetGra() {
    return getGraphics();
  }

}
