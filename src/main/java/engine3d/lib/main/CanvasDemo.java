/*
 * Shows a canvas that loads a 3D figure, an action table and a texture from resources in its
 * constructor, then on each paint clears to black, draws the figure in the centre and lays an icon
 * image over it at the top-left. Each failed load is printed and leaves its field null, and paint
 * skips whatever is null. The Back command returns the display to UIDemoList.instance through the
 * static UIDemoMidlet.instance, so the MIDlet must already be constructed.
 */
package engine3d.lib.main;

import com.motorola.graphics.j3d.ActionTable;
import com.motorola.graphics.j3d.Effect3D;
import com.motorola.graphics.j3d.Figure;
import com.motorola.graphics.j3d.FigureLayout;
import com.motorola.graphics.j3d.Graphics3D;
import com.motorola.graphics.j3d.Texture;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CanvasDemo extends Canvas {
   /**
    * These paths are read only in the constructor and jbInit, so changing them later does not
    * affect a canvas that already exists.
    */
   public static String IMAGE_SOURCE="/engine3d/lib/data/ivanIcon.png";
   public static String FIGURE_SOURCE="/engine3d/lib/data/figure.mbac";
   public static String ANIMATION_SOURCE="/engine3d/lib/data/action.mtra";
   public static String TEXTURE_SOURCE="/engine3d/lib/data/texture.bmp";
   private Image image;
   private Figure m_figure;
   private ActionTable m_act;
   private Texture m_texture;
   public CanvasDemo() {
     try {
         m_figure=new Figure(FIGURE_SOURCE);
     }catch (IOException IOEx){
       System.out.println("Failire loading Figure");
     }
     
     try {
         m_act=new ActionTable(ANIMATION_SOURCE);
     }catch (IOException IOEx){
       System.out.println("Failire loading ActionTable");
     }
     
     try {
         m_texture=new Texture(TEXTURE_SOURCE,true);
     }catch (IOException IOEx){
       System.out.println("Failire loading Texture");
     }
     
      
      // Every command is forwarded to this_commandPerformed, which acts only on BACK-type
      // commands.
      this.setCommandListener(new CommandListener() {
          public void commandAction(Command c, Displayable d) {
            this_commandPerformed(c, d);
          }
      });
      try {
         jbInit();
      }catch(Exception e) {
         e.printStackTrace();
      }
   }
   private void jbInit() throws Exception {
      this.addCommand(new Command("Back",Command.BACK,1));
      try {
         image=Image.createImage(IMAGE_SOURCE);
      } catch (IOException e) {
         System.out.println(e.getMessage());
         image=null;
      }
   }
   public void this_commandPerformed(Command c, Displayable d) {
      if (c.getCommandType()==Command.BACK){
          Display.getDisplay(UIDemoMidlet.instance).setCurrent(UIDemoList.instance);
      }
   }
   public void paint(Graphics g) {
      g.setColor(0x000000);
      g.fillRect(0,0,getWidth(),getHeight());
      if (m_figure!=null){
         if (m_texture!=null) m_figure.setTexture(m_texture);
         // Both index arguments are 0, so the same still pose is drawn on every paint.
         if (m_act!=null) m_figure.setPosture(m_act,0,0);
         FigureLayout layout=new FigureLayout();
         // The layout centre is half the canvas size, for example (120,160) on a 240x320 canvas.
         layout.setCenter(getWidth()/2,getHeight()/2);
         Graphics3D g3d=new Graphics3D();
         // Graphics3D is bound to g before rendering, then flushed and released, so the later
         // drawImage call lands on top of the figure.
         g3d.bind(g);
         g3d.renderFigure(m_figure,0,0,layout,new Effect3D());
         g3d.flush();
         g3d.release(g);
      }
      if (image!=null){
         g.drawImage(image,0,0,Graphics.TOP|Graphics.LEFT);
      }
   }
}
