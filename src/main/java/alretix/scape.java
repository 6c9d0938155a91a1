package alretix;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;

// scape
//
// one animated letter, painted into a gx by gy picture every frame

public abstract class scape {
	/**
	 * Set here, so the sizes hold before any subclass's fields and constructor use them. Every
	 * draw fades in from bgc for the first second after start and out for the second after stop.
	 */
	int gx=400, gy=300;
	Color bgc, fgc;
	float start, stop;
	int mmx, mmy;

	// per channel c0 + (c1 - c0) * dt: dt 0 gives c0 and dt 1 gives c1, and dt is kept to 0..1
	public Color getColor(Color c0, Color c1, float dt) {
		dt=Math.max(0,Math.min(1,dt));
		return new Color((int)(c0.getRed()+(c1.getRed()-c0.getRed())*dt),
				(int)(c0.getGreen()+(c1.getGreen()-c0.getGreen())*dt),
				(int)(c0.getBlue()+(c1.getBlue()-c0.getBlue())*dt));
	}
	public void init(Applet parent) {
	}
	public void restart(Graphics g, graphics3d g3, float current) {
	}
	public abstract void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current);
	public abstract void drawThumbnail(Graphics g, graphics3d g3);
}
