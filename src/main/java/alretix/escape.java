/*
 * Draws 15 rows of flat bars over a tilted plane, each bar at a depth that follows the mouse's
 * vertical position with a lag. Mouse points go into the triple mm at most once per interval, and
 * each bar samples mm at a past time set by its width. Bars are drawn twice, first rotated 98
 * degrees about x in fgc2, then upright in fgc, each pass faded from bgc after start and back
 * after stop.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class escape extends scape {

	int left,right,top,bottom;
	float bgctime = 0;
	
	/**
	 * Up to three bar widths per row; a zero skips that bar, and each nonzero width also sets how
	 * far back in time the bar reads mm.
	 */
	float[][] Ev = {{40,60,   	0},
						{55,10,35},
						{85,15,		0},
						{35,0,			0},
						{15,20,			0},
						{27,8,			0},
						{45,25,			0},
						{40,30,			0},
						{10,60,			0},
						{20,15,			0},
						{35,0,			0},
						{10,25,			0},
						{20,80,			0},
						{45,15,40},
						{80,20,			0}};
	float goaltime, interval;
	triple mm;
	Color fgc2;
	
	public escape() {
		interval = 0.2f;
		left = 10;
		right = 225;
		top = 50;
		bottom = 300;
		goaltime = 0;
		mm = new triple(0,1);
		mm.moveto(0,0,0,0);
		// cheery yellows
		bgc = new Color(160,175,40);
		fgc = new Color(225,255,115);
		fgc2 = new Color(60,105,0);
	}
	
	public void movemouse(int mx, int my, float current) {
		mm.out = current+interval;
		mm.linetoadd(current+interval, mx, my, 0,mm.LINEAR);
	}
	
	public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
		// update goal of mouse
		if (current > goaltime) {
			// If more than one interval has passed, goaltime resyncs to now with no point added;
			// otherwise a point is added and goaltime advances by exactly one interval. Example:
			// goaltime 1.0 and current 1.05 add a point and set goaltime to 1.2.
			if (current > goaltime+interval) {
				goaltime = current;
			} else {
				movemouse(mx, my, current);
				goaltime += interval;
			}
		}
		mmx = mx;
		mmy = my;
		mm.update(current);
		
		og.setColor(bgc);
		og.fillRect(0,0,gx,gy);
		g3.flushpolys();
		g3.push();
		Color f1 = fgc;
		float ddt;
		if ((current-start) <= 1) {
			ddt = current-start;
			f1 = getColor(bgc,fgc,ddt);
		} else if (((current-stop) <= 1) && (current-stop) >= 0) {
			ddt = 1-(current-stop);
			f1 = getColor(bgc,fgc,ddt);
		}
		Color f2 = fgc2;
		if ((current-start) <= 1) {
			ddt = current-start;
			f2 = getColor(bgc,fgc2,ddt);
		} else if (((current-stop) <= 1) && (current-stop) >= 0) {
			ddt = 1-(current-stop);
			f2 = getColor(bgc,fgc2,ddt);
		}
		
		// draw plane
		float h = 6;
		g3.push();
		g3.translate(0,40,-600);
		g3.rotateD(0,-50,0);
		g3.translate(0,-h,-600);
		g3.rotateD(8,0,0);
		g3.moveto(og,-400,0,0);
		g3.lineto(og,-400,0,800);
		g3.lineto(og,900,0,800);
		g3.lineto(og,900,0,0);
		g3.lineto(og,-400,0,0);
		g3.setColor(getColor(bgc,f2,.2f));
		g3.fillpath(og);
		g3.flushlastpoly();
		g3.pop();
		
		// translate here
		g3.translate((mmx-gx/2.0f)*100/gx-100,40,-600+2.5f*(-mmy + gy/2.0f));
		g3.rotateD(0,-50,0);
		
		for (int i=0;i<15;i++) {
			
			float x = 0;
			float y = -h-i*h;
			for (int j=0;j<3;j++) {
				if (Ev[i][j] > 0) { // active
					
					// A width of 40 reads mm 0.8 time units ago, so wider bars lag further behind
					// the mouse.
					mm.update(current - Ev[i][j]*.02f);
					float z = -mm.y*1.5f + gy*0.5f;
					// x advances by the previous width, so for {55,10,35} the bars span 0-55,
					// 55-65 and 65-100.
					if (j>0) x += Ev[i][j-1];
					float w = Ev[i][j];
					g3.translate(0,0,z);
					g3.rotateD(98,0,0);
					g3.moveto(og,x,y,0);
					g3.lineto(og,x+w,y,0);
					g3.lineto(og,x+w,y+h,0);
					g3.lineto(og,x,y+h,0);
					g3.lineto(og,x,y,0);
					// Undo the rotation, then the translation, in reverse order, since no push or
					// pop wraps each bar.
					g3.rotateD(-98,0,0);
					g3.translate(0,0,-z);
				} // end if active
				
			} // end for j
			
		} // end for i
		og.setColor(f2);
		g3.fillall(og);
		g3.drawall(og);
		g3.flushpolys();
		
		for (int i=0;i<15;i++) {
			
			float x = 0;
			float y = -h-i*h;
			for (int j=0;j<3;j++) {
				if (Ev[i][j] > 0) { // active
					
					mm.update(current - Ev[i][j]*.02f);
					float z = -mm.y*1.5f + gy*0.5f;
					if (j>0) x += Ev[i][j-1];
					float w = Ev[i][j];
					g3.moveto(og,x,y,z);
					g3.lineto(og,x+w,y,z);
					g3.lineto(og,x+w,y+h,z);
					g3.lineto(og,x,y+h,z);
					g3.lineto(og,x,y,z);
				} // end if active
				
			} // end for j
			
		} // end for i
		og.setColor(f1);
		g3.fillall(og);
		g3.drawall(og);
		
		g3.pop();
		
	} // end draw

	public void drawThumbnail(Graphics g, graphics3d g3) {
	} // end draw thumbnail

} // end escape
