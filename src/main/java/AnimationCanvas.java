/*
 * Paints each frame from the owner's x: a red square of side 2x centred on the canvas, drawn over
 * a white fill.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.Graphics;

//
//    Use this Canvas to paint(Graphcics object).
//
//
public class AnimationCanvas extends Canvas{

	public AnimationCanvas(AnimationApp owner_) {
		owner = owner_;
	}
	public void paint(Graphics g) {
		g.lock();
		g.setColor(Graphics.getColorOfName(Graphics.WHITE));
		g.fillRect(0, 0, 100, 100);
		g.setColor(Graphics.getColorOfName(Graphics.RED));
		// With x at 10 on a 240 by 240 canvas, the square spans 110 to 130 on each axis.
		g.fillRect((getWidth()/2)-owner.x,(getHeight()/2)-owner.x,2*owner.x,2*owner.x);
		g.unlock(true);
	}

	private final AnimationApp owner;
}
