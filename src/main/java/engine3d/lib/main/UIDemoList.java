/*
 * Main menu with two entries: choosing one creates the matching screen class by reflection and
 * shows it, and Exit calls UIDemoMidlet.quitApp. Each construction stores the list in the static
 * instance field, which the other screens use to come back. The screen classes are resolved once,
 * when this class is initialised. If a class cannot be found, its entry is null and selecting it
 * brings up an error alert instead of a screen. menuSound separately starts a looping MIDI player
 * from a bundled resource.
 */
package engine3d.lib.main;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/** List of available demo applications */
public class UIDemoList extends List
{
  
  private static final String[] demoNames = { "New Game", "About" };
  /**
   * These calls use the static one-argument getClass below, not Object.getClass. The array is
   * parallel by index to demoNames, and a null entry makes newInstance throw, which the catch in
   * this_commandPerformed turns into an alert.
   */
  private static final Class[]  demoClasses = { getClass( "engine3d.lib.main.CanvasDemo" ),
                                                getClass( "engine3d.lib.main.LabelDemo" )};

  /** last created menu, other screens return to it */
  public static Displayable instance = null;
  
  /**
   * Keeps the last launched screen referenced until Exit clears it.
   */
  private Displayable currentDemo;
  

//-------------- CONSTRUCTOR -------------------------  

  public UIDemoList()
  {
    super( "Cube Demo 3D", List.IMPLICIT, demoNames, null);
    
    this.setCommandListener( new CommandListener()
    {
      public void commandAction( Command c, Displayable d )
      {
        this_commandPerformed( c, d );
      }
    });

    try
    {
      jbInit();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    // Assigned after jbInit, so the screens always return to the most recently constructed menu.
    instance = this;
  }
  
//=================  MENU SOUND =================================
  public void menuSound(){
	  try{
		  try{
		  InputStream is = this.getClass().getResourceAsStream("/engine3d/lib/data/Paul Van Dyk - Connected.midi");
		  Player player = Manager.createPlayer(is, "audio/midi");
		  // A loop count of -1 repeats playback indefinitely, and the player is not kept in a
		  // field, so this code never stops it.
		  player.setLoopCount(-1);
		  player.start();
		  } catch (IOException ioe){
			 System.out.println("failed data load in menuSound() : IOException");
		  }catch (MediaException me){
			  System.out.println("failed player init in menuSound(): MediaException");
		  }
	  }catch (Exception ex){
		  // Catches failures other than IOException and MediaException, such as runtime exceptions
		  // from player creation.
		  System.out.println("failed in menuSound() : Exception");
	  }
  }
  
//================ GET CLASSES FOR DEMO ========================= 
  private static Class getClass( String className )
  {
    Class requestedClass = null;
    try
    {
      requestedClass = Class.forName( className );
    }
    catch ( ClassNotFoundException e )
    { /* No class to return */ }
    
    // Null signals that the class was not found.
    return requestedClass;
  }

  private void jbInit() throws Exception
  {
    this.addCommand(new Command("Exit",Command.EXIT,1));   
  
  
  }

  public void this_commandPerformed( Command c, Displayable d )
  {
    if ( c.getCommandType() == Command.EXIT )
    {
      this.currentDemo = null;
      UIDemoMidlet.quitApp();
    }
    else
    {
      final int selectedIndex = this.getSelectedIndex();
      // If loading demo causes failure, inform user with alert
      try
      {
        // newInstance needs an accessible no-argument constructor; for example, index 1 creates a
        // LabelDemo.
        this.currentDemo = (Displayable)demoClasses[selectedIndex].newInstance();
        Display.getDisplay(UIDemoMidlet.instance).setCurrent(this.currentDemo);
      }
      catch ( Exception e )
      {
        Alert a = new Alert("Error");
        a.setString( "Failed to load demo: " + this.getString(selectedIndex) );
        // The timeout is in milliseconds, so the alert stays for two seconds.
        a.setTimeout( 2000);
        Display.getDisplay(UIDemoMidlet.instance).setCurrent( a );
      }
    }
  }

}
