// Stands in for the phone's Motorola 3D API, which no registry serves; it renders nothing.
package com.motorola.graphics.j3d;

import java.io.IOException;
import java.io.InputStream;

public class ActionTable {
  public ActionTable(String name) throws IOException {
    InputStream in = ActionTable.class.getResourceAsStream(name);
    if (in == null) throw new IOException("No resource " + name);
    in.close();
  }
}
