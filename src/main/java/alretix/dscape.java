/*
 * Draws two sets of 46 dots, each dot a particle pulled every frame toward a slot of a grid
 * pattern placed around a point: one set around the mouse, the other around its mirror point
 * (gx-mx, gy-my). The two layouts, pos and posD, swap between the sets as the mouse crosses the
 * middle of the width. Both sets fade in from bgc during the first time unit after start and fade
 * back out in the time unit after stop.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class dscape extends scape {

	int numparts = 46;
	particle[] dps = new particle[numparts];
	particle[] dps2 = new particle[numparts];

	// grid positions of the dots, as x,y pairs
	int[] pos = {7,3, 1,4, 2,9, 7,10, 3,9, 2,4, 7,7, 2,8, 5,4, 6,10, 6,4, 7,4, 4,9, 1,5, 7,5, 0,6, 1,6, 5,9, 6,9, 7,9, 3,10, 6,6, 7,6, 4,3, 0,7, 1,7, 6,7, 5,8, 3,4, 4,4, 6,8, 6,0, 2,5, 7,0, 1,8, 6,1, 5,5, 6,5, 7,1, 6,2, 7,2, 3,3, 6,3, 7,8, 1,9, 4,10};
	/**
	 * Second layout, used with spacing spD; both tables hold numparts pairs, so index i*2+1 stays
	 * in range.
	 */
	int[] posD = {0,0, 1,0, 2,0, 3,0, 4,0, 5,0, 6,0, 7,0, 0,1, 1,1, 2,1, 3,1, 4,1, 5,1, 6,1, 7,1, 8,1, 1,2, 2,2, 3,2, 7,2, 8,2, 9,2, 1,3, 2,3, 3,3, 7,3, 8,3, 9,3, 0,4, 1,4, 2,4, 3,4, 4,4, 5,4, 6,4, 7,4, 8,4, 0,5, 1,5, 2,5, 3,5, 4,5, 5,5, 6,5, 7,5};
	
	Color fgc2;
	
	
	public dscape() {
		bgc = new Color(8,48,100);
		fgc = new Color(255,100,65);
		fgc2 = new Color(100,110,180);
		for (int i = 0; i < numparts; i++) {
			dps[i] = new particle(0.3f+0.3f*(float)Math.random(), 0.3f+0.3f*(float)Math.random(),0.0f,0.0f);
			dps2[i] = new particle(0.3f+0.3f*(float)Math.random(), 0.3f+0.3f*(float)Math.random(),0.0f,0.0f);
		}
	}
	
	public void drawThumbnail(Graphics og, graphics3d g3) {
	} // end draw thumbnail

	public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
		og.setColor(bgc);
		og.fillRect(0,0,gx,gy);
		int sz = 11;
		int sp = 19;
		int szD = 11;
		int spD = 25;
		float ddt;
		if ((current-start) <= 1) {
			ddt = current-start;
			og.setColor(getColor(bgc,fgc2,ddt));
		} else if (((current-stop) <= 1) && (current-stop) >= 0) {
			ddt = 1-(current-stop);
			og.setColor(getColor(bgc,fgc2,ddt));
		} else { 
			og.setColor(fgc2); 
		}
		for (int i=0;i<numparts;i++) {
			int x,y;
			if (mx >= gx/2) {
				// Example: posD slot 0 is (0,0), giving a target of (gx-mx-125, gy-my-75).
				x = (gx-mx) + spD*posD[i*2] - spD*5;
				y = (gy-my) + spD*posD[i*2+1] - spD*3;
			} else {
				x = (gx-mx) + sp*pos[i*2] - sp*4;
				y = (gy-my) + sp*pos[i*2+1] - sp*5;
			}
			// The pull passed to iterate is 6% of the remaining distance to the target on each
			// axis.
			dps2[i].iterate(0.06f*(x-dps2[i].x), 0.06f*(y-dps2[i].y));
			if (mx >= gx/2) {
				og.fillOval((int)dps2[i].x-szD/2,(int)dps2[i].y-szD/2,szD,szD);
			} else {
				og.fillOval((int)dps2[i].x-sz/2,(int)dps2[i].y-sz/2,sz,sz);
			}
		}
		if ((current-start) <= 1) {
			ddt = current-start;
			og.setColor(getColor(bgc,fgc,ddt));
		} else if (((current-stop) <= 1) && (current-stop) >= 0) {
			ddt = 1-(current-stop);
			og.setColor(getColor(bgc,fgc,ddt));
		} else { 
			og.setColor(fgc); 
		}
		for (int i=0;i<numparts;i++) {
			int x,y;
			// The test is the reverse of the first loop's, so the two sets always use different
			// layouts.
			if (mx < gx/2) {
				x = mx + spD*posD[i*2] - spD*5;
				y = my + spD*posD[i*2+1] - spD*3;
			} else {
				x = mx + sp*pos[i*2] - sp*4;
				y = my + sp*pos[i*2+1] - sp*5;
			}
			dps[i].iterate(0.06f*(x-dps[i].x), 0.06f*(y-dps[i].y));
			if (mx < gx/2) {
				og.fillOval((int)dps[i].x-szD/2,(int)dps[i].y-szD/2,szD,szD);
			} else {
				og.fillOval((int)dps[i].x-sz/2,(int)dps[i].y-sz/2,sz,sz);
			}
		}
	} // end draw

} // end dscape
