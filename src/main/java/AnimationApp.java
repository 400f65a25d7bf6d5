/*
 * Animates a pulsing square: start shows the canvas and launches a thread that steps the shared
 * field x and repaints every 100 ms.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;

public class AnimationApp extends IApplication implements Runnable
{
	int x;

	Thread th = null;
	public void run() {
		if (th == null) {
			return;
		}
		for (;;) {
			for (x = 0; x < 50; x++){
				canvas.repaint();
				// After this reset the loop's increment gives 1, so later cycles run x from 1 to
				// 49.
				if (x == 49) {
					x = 0;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
			if (th == null) {
				break;
			}
		}
	}
	public void start() {
		canvas = new AnimationCanvas(this);
		Display.setCurrent(canvas);

		if (th == null) {
			th = new Thread(this);
			th.start();
		}
	}
	public void stop() {
		if (th != null) {
			this.terminate();
			th = null;
		}
	}
	private AnimationCanvas canvas;
}
