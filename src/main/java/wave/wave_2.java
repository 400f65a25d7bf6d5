/*
 * Starts the application by making a new image canvas from this package the current screen.
 */
package wave;

import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;

/**
 * 画像表示（静止画・動画）サンプル
 */
public final class wave_2 extends IApplication
{
    public void start()
    {
        Display.setCurrent(new ImageCanvas());
    }
}
