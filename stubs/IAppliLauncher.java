// IAppliLauncher: 代替品。端末のアプリケーション・マネージャの代わり。
// Stand-in for the phone's application manager: it creates the IApplication named on the
// command line and calls start(); the stand-in Display shows what it sets current in a 240x240 window.
import com.nttdocomo.ui.IApplication;

public class IAppliLauncher {
  public static void main(String[] args) throws Exception {
    launch(args[0]);
  }

  public static IApplication launch(String name) throws Exception {
    IApplication app = (IApplication) Class.forName(name).getDeclaredConstructor().newInstance();
    app.start();
    return app;
  }
}
