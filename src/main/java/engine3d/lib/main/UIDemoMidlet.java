/*
 * Entry point that creates the demo list, stores itself in the static instance that other screens
 * use, and shows the list on start; quitApp destroys and exits through that instance.
 */
package engine3d.lib.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class UIDemoMidlet extends MIDlet {
  public static UIDemoMidlet instance;
  UIDemoList demoList = new UIDemoList();
  public UIDemoMidlet() {
    instance=this;
    demoList.menuSound();
  }
  public void startApp() {
    Display.getDisplay(this).setCurrent(demoList);
  }
  public void pauseApp() {
  }
  public void destroyApp(boolean unconditional) {
      demoList=null;
  }
  public static void quitApp() {
    instance.destroyApp(true);
    instance.notifyDestroyed();
    instance = null;
  }
}
