/*
 * Starts the MIDlet once inside headless MicroEmulator, then drives its screens by calling their
 * command handlers directly and checking which screen appears next. Helpers wait for a screen type
 * to become current, find a screen's command by its type, pick menu entries, and paint a canvas
 * into an offscreen image to check pixels. All tests share one running MIDlet and its static
 * instances, so most of them navigate back to the menu before ending. Name ordering makes the exit
 * test run last, because it shuts the MIDlet down.
 */
package engine3d.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

/** Drives the MIDlet in headless MicroEmulator through its screens' own handlers; the Exit test runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UIDemoMidletTest {
  @BeforeClass
  public static void startMidlet() throws Exception {
    // Set before the emulator starts, so AWT runs without a display.
    System.setProperty("java.awt.headless", "true");
    // Loading through the system class loader makes the MIDlet classes the same ones the test
    // refers to, so their static instances are reachable from here.
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "engine3d.lib.main.UIDemoMidlet"});
    // Blocks until the menu is up, so no test starts before the MIDlet does.
    shown(UIDemoList.class);
  }

  /**
   * Polls every 50 ms for up to 100 rounds, about 5 seconds. It sleeps at least once even if the
   * screen is already current, and on timeout it fails naming the last screen seen.
   */
  static Displayable shown(Class<?> type) throws InterruptedException {
    Displayable current = null;
    for (int i = 0; i < 100 && !type.isInstance(current); i++) {
      Thread.sleep(50);
      current = Display.getDisplay(UIDemoMidlet.instance).getCurrent();
    }
    assertTrue("expected " + type.getSimpleName() + ", shown: " + current, type.isInstance(current));
    return current;
  }

  static Command command(Displayable screen, int type) throws Exception {
    // MicroEmulator keeps a screen's commands behind a non-public getter, so it is reached by
    // reflection. The first command of the wanted type wins.
    Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
    getCommands.setAccessible(true);
    for (Object c : (Vector<?>) getCommands.invoke(screen)) {
      if (((Command) c).getCommandType() == type) return (Command) c;
    }
    throw new AssertionError("no command of type " + type + " on " + screen);
  }

  static void pickInMenu(int index) {
    UIDemoList menu = (UIDemoList) UIDemoList.instance;
    // Selecting first and then passing SELECT_COMMAND mirrors how an implicit list reports a pick
    // to its handler.
    menu.setSelectedIndex(index, true);
    menu.this_commandPerformed(List.SELECT_COMMAND, menu);
  }

  static void assertPaintsBlackWithIcon(CanvasDemo canvas) {
    int w = canvas.getWidth(), h = canvas.getHeight();
    // The image is filled red first, so any pixel the canvas leaves unpainted stays red and fails
    // both checks.
    Image image = Image.createImage(w, h);
    image.getGraphics().setColor(0xFF0000);
    image.getGraphics().fillRect(0, 0, w, h);
    canvas.paint(image.getGraphics());
    int[] pixel = new int[1];
    // The mask drops the alpha byte, so only RGB is compared.
    image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
    assertEquals("icon at the top left", 0x3080E0, pixel[0] & 0xFFFFFF);
    image.getRGB(pixel, 0, 1, w - 1, h - 1, 1, 1);
    assertEquals("black background", 0x000000, pixel[0] & 0xFFFFFF);
  }

  @Test
  public void startShowsTheMenu() throws Exception {
    UIDemoList menu = (UIDemoList) shown(UIDemoList.class);
    assertEquals("Cube Demo 3D", menu.getTitle());
    assertEquals(2, menu.size());
    assertEquals("New Game", menu.getString(0));
    assertEquals("About", menu.getString(1));
    assertEquals("Exit", command(menu, Command.EXIT).getLabel());
  }

  @Test
  public void menuMusicPlays() throws Exception {
    boolean playing = false;
    // Waits up to about 5 seconds, since playback starts on another thread.
    for (int i = 0; i < 100 && !playing; i++) {
      Thread.sleep(50);
      for (Thread t : Thread.getAllStackTraces().keySet()) {
        // The JDK's sequencer thread waits (State.WAITING) while stopped and pumps or sleeps while playing.
        playing |= t.getName().equals("Java Sound Sequencer") && t.getState() != Thread.State.WAITING;
      }
    }
    assertTrue("the Java Sound Sequencer is not playing", playing);
  }

  @Test
  public void newGamePaintsAndBackReturns() throws Exception {
    pickInMenu(0);
    CanvasDemo canvas = (CanvasDemo) shown(CanvasDemo.class);
    assertPaintsBlackWithIcon(canvas);
    canvas.this_commandPerformed(command(canvas, Command.BACK), canvas);
    assertSame(UIDemoList.instance, shown(UIDemoList.class));
  }

  @Test
  public void missingResourceIsPrintedAndCanvasStillPaints() throws Exception {
    // The figure path and System.out are shared static state, so both are saved here and restored
    // in finally for later tests.
    String figure = CanvasDemo.FIGURE_SOURCE;
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    CanvasDemo.FIGURE_SOURCE = "/engine3d/lib/data/missing.mbac";
    System.setOut(new PrintStream(printed, true));
    try {
      pickInMenu(0);
      CanvasDemo canvas = (CanvasDemo) shown(CanvasDemo.class);
      // Matches the message exactly as the canvas prints it.
      assertTrue(printed.toString().contains("Failire loading Figure"));
      assertPaintsBlackWithIcon(canvas);
      canvas.this_commandPerformed(command(canvas, Command.BACK), canvas);
      shown(UIDemoList.class);
    } finally {
      System.setOut(out);
      CanvasDemo.FIGURE_SOURCE = figure;
    }
  }

  @Test
  public void aboutShowsItsTextAndBackReturns() throws Exception {
    pickInMenu(1);
    LabelDemo about = (LabelDemo) shown(LabelDemo.class);
    assertEquals("About CUBE DEMO 3D", about.getTitle());
    assertTrue(((StringItem) about.get(0)).getText().startsWith("Title: CUBE DEMO 3D"));
    about.this_commandPerformed(command(about, Command.BACK), about);
    shown(UIDemoList.class);
  }

  @Test
  public void failedDemoShowsAlertThenMenu() throws Exception {
    // The private static class table is edited in place. Clearing the About entry makes loading
    // that demo fail, and finally puts it back.
    Field field = UIDemoList.class.getDeclaredField("demoClasses");
    field.setAccessible(true);
    Class<?>[] demoClasses = (Class<?>[]) field.get(null);
    Class<?> about = demoClasses[1];
    demoClasses[1] = null;
    try {
      pickInMenu(1);
      Alert alert = (Alert) shown(Alert.class);
      assertEquals("Failed to load demo: About", alert.getString());
      // The alert dismisses itself after 2000 ms.
      assertEquals(2000, alert.getTimeout());
    } finally {
      demoClasses[1] = about;
    }
    // The menu reappears after the alert's timeout, which falls within the roughly 5-second wait
    // of shown.
    shown(UIDemoList.class);
  }

  @Test
  public void listDemoOpensSamplesOfEachTypeAndBackReturns() throws Exception {
    // Built directly and made current here, rather than reached through the menu.
    ListDemo listDemo = new ListDemo();
    Display.getDisplay(UIDemoMidlet.instance).setCurrent(listDemo);
    // List has no getter for its type: MicroEmulator keeps it in the List's ChoiceGroup.
    Field choiceGroup = List.class.getDeclaredField("choiceGroup");
    Field choiceType = ChoiceGroup.class.getDeclaredField("choiceType");
    choiceGroup.setAccessible(true);
    choiceType.setAccessible(true);
    // Expected type of the sample opened from each list entry in order; the first and fourth
    // entries both give EXCLUSIVE.
    int[] types = {Choice.EXCLUSIVE, Choice.IMPLICIT, Choice.MULTIPLE, Choice.EXCLUSIVE};
    ListDemo.SampleList sample = null;
    for (int i = 0; i < types.length; i++) {
      listDemo.setSelectedIndex(i, true);
      listDemo.this_commandPerformed(List.SELECT_COMMAND, listDemo);
      sample = (ListDemo.SampleList) shown(ListDemo.SampleList.class);
      assertEquals("List type: " + listDemo.getString(i), sample.getTitle());
      assertEquals(3, sample.size());
      assertEquals("None", sample.getString(2));
      // Reads the type back through the two private fields made accessible above.
      assertEquals(types[i], choiceType.getInt(choiceGroup.get(sample)));
      sample.sample_commandPerformed(command(sample, Command.BACK), sample);
      assertSame(listDemo, shown(ListDemo.class));
    }
    listDemo.this_commandPerformed(command(listDemo, Command.BACK), listDemo);
    shown(UIDemoList.class);
    // Picking again after Back must build a new sample list rather than reuse the old one.
    listDemo.this_commandPerformed(List.SELECT_COMMAND, listDemo);
    assertNotSame("Back from ListDemo drops the samples", sample, shown(ListDemo.SampleList.class));
  }

  @Test
  public void zExitQuitsTheMidlet() throws Exception {
    // Captured before exit, because exiting clears the static instance that the assertions then
    // check.
    UIDemoMidlet midlet = UIDemoMidlet.instance;
    UIDemoList menu = (UIDemoList) UIDemoList.instance;
    menu.this_commandPerformed(command(menu, Command.EXIT), menu);
    assertNull(UIDemoMidlet.instance);
    assertNull(midlet.demoList);
  }
}
