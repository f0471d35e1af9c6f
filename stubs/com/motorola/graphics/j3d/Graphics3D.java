// Stands in for the phone's Motorola 3D renderer, which no registry serves; it draws nothing.
package com.motorola.graphics.j3d;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
  public Graphics3D() {
  }

  public void bind(Graphics g) {
  }

  public void renderFigure(Figure figure, int x, int y, FigureLayout layout, Effect3D effect) {
  }

  public void flush() {
  }

  public void release(Graphics g) {
  }
}
