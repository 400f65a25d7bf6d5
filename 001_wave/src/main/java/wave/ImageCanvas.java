package wave;

import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;
import com.nttdocomo.ui.MediaResource;

/**
 * Image Content Sample
 */
final class ImageCanvas extends Canvas
{
    public void paint(Graphics g)
    {
        Image  image = null;
        // URIを指定してリソース操作インタフェースを取得する
        try {
            MediaImage resource = MediaManager.getImage("resource:///pwavemove.gif");
            ((MediaResource) resource).use();

            image = resource.getImage();
        } catch (Exception e) {
        }

        if (image != null) {
            g.drawImage(image, 0,0);
        }
    }
}
