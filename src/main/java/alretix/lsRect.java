package alretix;

import java.awt.Color;
import java.awt.Rectangle;

// layered rectangle for graphics3d: drawlsRects blends where two of them overlap
public class lsRect extends Rectangle {
	/**
	 * transparency 1 is screen, 3 opaque, any other multiply; opacity weighs the blend, and id is
	 * what findlsRectName returns.
	 */
	public Color color;
	public float opacity=1;
	public int transparency;
	public int id;
	public lsRect(Rectangle r, Color c) {
		super(r);
		color=c;
	}
}
