/*
 * Holds a polygon with a colour, an int name and a depth; setcolor also sets usemycolor.
 */
package alretix;

import java.awt.Color;
import java.awt.Polygon;

class pobj {
  public java.awt.Polygon p;
  public float z;
  /**
   * Start outside any real range; each setz widens it and sets z to its midpoint, so the values 2,
   * 8, 5 leave z = 5.
   */
  private float zmin = 1.0E30f, zmax = -1.0E30f;
  public int name;
  public java.awt.Color c;
  boolean usemycolor = false;
  
  public pobj() {
    p = new Polygon();
    c = Color.gray;
    z = 0;
    name = -1;
  }

  public void setcolor(Color col) {
    c = col;
    usemycolor = true;
  }
  
  public void setz(float zval) {
    if (zval < zmin) {
      zmin = zval;
    }
    if (zval > zmax) {
      zmax = zval;
    }
    z = (zmin+zmax)/2;
  }
}
