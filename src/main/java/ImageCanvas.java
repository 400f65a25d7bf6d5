/*
 * Draws a bundled GIF at the canvas's top-left corner, fetching it on the first paint and keeping
 * it in the field for later paints.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;

/**
 * Image Content Sample
 */
final class ImageCanvas extends Canvas
{
    Image  image = null;

    public void paint(Graphics g)
    {
        // URIを指定してリソース操作インタフェースを取得する (最初の一度だけ)
        if (image == null) try {
            MediaImage resource = MediaManager.getImage("resource:///pwavemove.gif");
            resource.use();

            image = resource.getImage();
        } catch (Exception e) {
        }

        // The image is still null after a failed load, so nothing is drawn and the next paint
        // tries the load again.
        if (image != null) {
            g.drawImage(image, 0,0);
        }
    }
}
