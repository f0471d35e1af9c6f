// Stands in for the phone's Motorola 3D API, which no registry serves; it renders nothing.
package com.motorola.graphics.j3d;

public class FigureLayout {
  public FigureLayout() {
  }

  public void setCenter(int cx, int cy) {
  }
}
