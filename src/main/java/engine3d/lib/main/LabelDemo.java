/*
 * Shows a read-only about screen: a form holding one fixed multi-line text block and a single Back
 * command. The constructor registers the command listener first, then jbInit adds the command and
 * the text; if jbInit throws, the error is printed and the form is still created. Back returns the
 * display to the menu screen stored in UIDemoList.instance.
 */
package engine3d.lib.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/** Displays some info in a label */
public class LabelDemo extends Form
{
  /**
   * The whole text is appended as a single string item, and its line layout depends on the
   * embedded newline characters.
   */
  String labelText = "Title: CUBE DEMO 3D "+ "\n"
                   + "Version: 1.0 " + "\n\n"
                   + "Copyright: " + "\n"
                   + "Copyright (c) 2005 " + "\n"
                   + "Auther: " + "\n"
                   + "Doe " + "\n"
                   + "John " + "\n"
                   + "Quincy " + "\n\n"
                   + "Contacts: " + "\n"
                   + "user1@mail.example, " + "\n"
                   + "user2@mail.example, " + "\n"
                   + "user3@mail.example";
  

    
  public LabelDemo()
  {
    super("About CUBE DEMO 3D");
    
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
    this.append(labelText);
    
    
  }

  public void this_commandPerformed( Command c, Displayable d )
  {
    // Only BACK is handled and any other command type is ignored; the target is whichever menu was
    // constructed last, since UIDemoList sets instance in its constructor.
    if ( c.getCommandType() == Command.BACK )
      Display.getDisplay(UIDemoMidlet.instance).setCurrent( UIDemoList.instance );
  }


}
