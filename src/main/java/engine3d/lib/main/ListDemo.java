/*
 * An implicit list of four category names, where choosing one shows a sub-list of that category
 * and Back returns to the main menu. The sub-lists are built lazily on the first selection and
 * cached in sampleLists. Back discards them, so the next visit builds them again. Each SampleList
 * keeps a reference to this ListDemo so that its own Back returns here and not to the menu.
 */
package engine3d.lib.main;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/** Displays a few differently styled lists for exquisition */
public class ListDemo extends List
{

  static final String[] LIST_TYPES_DESC = { "Audio", "Video", "Difficulty" , "Controllers" };
  /**
   * Parallel by index to LIST_TYPES_DESC: entry i is the Choice type of the sub-list titled with
   * description i. initializeSamples sizes its loop by this array but reads LIST_TYPES_DESC, so
   * both arrays must keep the same length.
   */
  static final int[] LIST_TYPES = {Choice.EXCLUSIVE, Choice.IMPLICIT, Choice.MULTIPLE, Choice.EXCLUSIVE};
  /**
   * Every sub-list shows these same three items whatever its Choice type.
   */
  static final String[] SAMPLE_CONTENT = {"None","None","None"};

  /**
   * Null until the first selection, and reset to null on Back.
   */
  private SampleList[] sampleLists;


  public ListDemo()
  {
    super("List Demo", List.IMPLICIT, LIST_TYPES_DESC, null);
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
  }

  private void jbInit() throws Exception
  {
    this.addCommand(new Command("Back",Command.BACK,1));   
  
  
  }

  public void this_commandPerformed( Command c, Displayable d )
  {
    if ( c.getCommandType() == Command.BACK )
    {
      // Releasing the cached sub-lists lets them be collected, and a later selection rebuilds
      // them.
      this.sampleLists = null;
      Display.getDisplay(UIDemoMidlet.instance).setCurrent( UIDemoList.instance );
    }
    else
    {
      if ( this.sampleLists == null ) { initializeSamples(); }
      
      // Selecting an item in this implicit list delivers a non-BACK command, so it reaches this
      // branch. The selected index maps directly to a sub-list: choosing index 2, Difficulty,
      // shows a MULTIPLE list titled "List type: Difficulty".
      Display.getDisplay(UIDemoMidlet.instance).setCurrent( this.sampleLists[this.getSelectedIndex()] );
    }
  }
  
 
  private void initializeSamples()
  {
    final int numSamples = LIST_TYPES.length;
    this.sampleLists = new SampleList[numSamples];
    for ( int i=0; i<numSamples; ++i )
    {
      this.sampleLists[i] = new SampleList( this, LIST_TYPES_DESC[i], LIST_TYPES[i] );
    }
  }

  
  static class SampleList extends List
  {
    private final ListDemo owner;

    SampleList( ListDemo owner, String title, int type )
    {
      super( "List type: " + title, type, SAMPLE_CONTENT, null);
      this.owner = owner;
      this.setCommandListener( new CommandListener()
      {
        public void commandAction( Command c, Displayable d )
        {
          sample_commandPerformed( c, d );
        }
      });
      this.addCommand(new Command("Back",Command.BACK,1));   
    }
    
    public void sample_commandPerformed( Command c, Displayable d )
    {
      // Non-back commands, including selection in an IMPLICIT sub-list, do nothing here.
      if ( c.getCommandType() == Command.BACK )
        Display.getDisplay(UIDemoMidlet.instance).setCurrent( this.owner );
    }
    
  }
  
  
  
}
