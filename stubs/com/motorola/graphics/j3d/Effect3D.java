// Stands in for the phone's Motorola 3D API, which no registry serves; it renders nothing.
package com.motorola.graphics.j3d;

public class Effect3D {
  public Effect3D() {
  }
}
