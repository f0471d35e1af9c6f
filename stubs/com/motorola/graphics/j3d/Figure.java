// Stands in for the phone's Motorola 3D API, which no registry serves; it renders nothing.
package com.motorola.graphics.j3d;

import java.io.IOException;
import java.io.InputStream;

public class Figure {
  public Figure(String name) throws IOException {
    InputStream in = Figure.class.getResourceAsStream(name);
    if (in == null) throw new IOException("No resource " + name);
    in.close();
  }

  public void setTexture(Texture texture) {
  }

  public void setPosture(ActionTable act, int action, int frame) {
  }
}
