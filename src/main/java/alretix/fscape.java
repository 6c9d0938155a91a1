/*
 * Draws a 10 by 8 grid of square tiles seen from a camera that slides and turns with the mouse x,
 * each tile at a height read from mm at a past time set by its Fv value, so the grid ripples after
 * the mouse. Each tile gets a top square, a square outline at a fixed height, and four lines down
 * to where the tile stood 0.35 time units earlier. Colors fade from bgc after start and back after
 * stop.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class fscape extends scape {

	Color ltyellow = new Color(255,255,93);
	Color yellow = new Color(255,255,0);
	Color orange = new Color(240,200,21);
	Color lightGray = new Color(184,184,164);
	
	boolean changebgc = false;
	boolean toorange = false;
	int left,right,top,bottom;
	float bgctime = 0;
	
	/**
	 * Per-cell delays; a zero leaves the cell out, and a value v reads mm 2v time units back, so
	 * 0.9 lags by 1.8.
	 */
	float[][] Fv = {{0,0,0,0,0,0,0,0},
						{0.9f,0.4f,0.8f,0.4f,0.7f,0.1f,0.9f,0.4f},
						{0.1f,0.8f,0.7f,0.3f,0.6f,0.2f,0.7f,0.5f},
						{0,0,0,0,0,0.3f,0.1f,0.6f},
						{0,0,0,0,0,0.9f,0.4f,0.7f},
						{0,0,0.6f,0.5f,0.3f,0.3f,0.9f,0.2f},
						{0,0,0.3f,0.2f,0.8f,0.1f,0.8f,0.3f},
						{0,0,0,0,0,0.2f,0.3f,0.6f},
						{0,0,0,0,0,0.6f,0.5f,0.6f},
						{0,0,0,0,0,0.3f,0.7f,0.1f}};
	float goaltime;
	triple mm;
	
	public fscape() {
		left = 10;
		right = 225;
		top = 50;
		bottom = 300;
		goaltime = 0;
		mm = new triple(0,1);
		mm.moveto(0,0,0,0);
		bgc = orange;
	}
	
	public void movemouse(int mx, int my, float current) {
		mm.out = current+0.2f;
		mm.linetoadd(current+0.2f, mx, my, 0,mm.LINEAR);
	}
	
	public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
		// update goal of mouse
		float interval = 0.2f;
		if (current > goaltime) {
			// At most one mouse point is added per 0.2 time units; after a longer gap goaltime
			// jumps to now and the point waits for a later frame.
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
		// With the mouse at the center the camera sits at x 0 turned 90 degrees; at the right
		// edge, x 240 turned 140 degrees.
		g3.translate((mmx-gx/2.0f)*480/gx, 0, -1200);
		g3.rotateD(15,0,0);
		g3.rotateD(0,(mmx-gx/2.0f)*100/gx + 90,0);
		// Shifts all 2D drawing up by 0.8 of the height; the shift is undone after drawall below.
		og.translate(0,(int)(-gy*.8f));
		float dd = 30.0f;
		int myxa,myya1,myya2,myxb,myyb1,myyb2,myxc,myyc1,myyc2,myxd,myyd1,myyd2;
		float yy,yy2,yy3;
		for (int i=0;i<10;i++) for (int j=0;j<8;j++) if (Fv[i][j] > 0) {
			mm.update(current - Fv[i][j]*2);
			yy = mm.y*1.5f + gy*0.5f;
			g3.push();
			// Cells are 30 apart and squares have side 30, so neighbours touch; cell centers run
			// from -120 to 150 on x.
			g3.translate((i-4)*dd, 0, (j-4)*dd);
			g3.moveto(og, -dd/2, yy, -dd/2);
			// Each corner's projected screen point is recorded right after it is placed, for the
			// lines drawn below.
			myxa = g3.getx();
			myya1 = g3.gety();
			g3.lineto(og, dd/2, yy, -dd/2);
			myxb = g3.getx();
			myyb1 = g3.gety();
			g3.lineto(og, dd/2, yy, dd/2);
			myxc = g3.getx();
			myyc1 = g3.gety();
			g3.lineto(og, -dd/2, yy, dd/2);
			myxd = g3.getx();
			myyd1 = g3.gety();
			g3.lineto(og, -dd/2, yy, -dd/2);
			g3.pop();
			float ddt;
			if ((current-start) <= 1) {
				ddt = current-start;
				// Channel-wise blend: with bgc orange and ddt 0.5, red is 240+15*0.5, truncated to
				// 247.
				og.setColor(new Color((int)(bgc.getRed()+(ltyellow.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(ltyellow.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(ltyellow.getBlue()-bgc.getBlue())*ddt)));
			} else if (((current-stop) <= 1) && (current-stop) >= 0) {
				ddt = 1-(current-stop);
				og.setColor(new Color((int)(bgc.getRed()+(ltyellow.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(ltyellow.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(ltyellow.getBlue()-bgc.getBlue())*ddt)));
			} else { 
				og.setColor(ltyellow); 
			}
			
			// Fixed height of 2*gy, the same for every tile.
			yy3 = gy*1.5f + gy*0.5f;
			g3.push();
			g3.translate((i-4)*dd, 0, (j-4)*dd);
			g3.moveto(og, -dd/2, yy3, -dd/2);
			g3.lineto(og, dd/2, yy3, -dd/2);
			g3.lineto(og, dd/2, yy3, dd/2);
			g3.lineto(og, -dd/2, yy3, dd/2);
			g3.lineto(og, -dd/2, yy3, -dd/2);
			g3.pop();
			g3.drawpath(og); g3.flushlastpoly();
			mm.update(current - Fv[i][j]*2 - .35f);
			yy2 = mm.y*1.5f + gy*0.5f;
			g3.push();
			g3.translate((i-4)*dd, 0, (j-4)*dd);
			g3.moveto(og, -dd/2, yy2, -dd/2);
			// Only moveto is used here, and only each corner's screen y is kept.
			myya2 = g3.gety();
			g3.moveto(og, dd/2, yy2, -dd/2);
			myyb2 = g3.gety();
			g3.moveto(og, dd/2, yy2, dd/2);
			myyc2 = g3.gety();
			g3.moveto(og, -dd/2, yy2, dd/2);
			myyd2 = g3.gety();
			g3.moveto(og, -dd/2, yy2, -dd/2);
			g3.pop();
			// Each line reuses the top corner's screen x, so it is vertical on screen whatever the
			// perspective.
			og.drawLine(myxa,myya1,myxa,myya2);
			og.drawLine(myxb,myyb1,myxb,myyb2);
			og.drawLine(myxc,myyc1,myxc,myyc2);
			og.drawLine(myxd,myyd1,myxd,myyd2);
		}
		float ddt;
		if ((current-start) <= 1) {
			ddt = current-start;
			// While bgc stays the orange set in the constructor, this blend gives orange at any
			// ddt.
			og.setColor(new Color((int)(bgc.getRed()+(orange.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(orange.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(orange.getBlue()-bgc.getBlue())*ddt)));
		} else if (((current-stop) <= 1) && (current-stop) >= 0) {
			ddt = 1-(current-stop);
			og.setColor(new Color((int)(bgc.getRed()+(orange.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(orange.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(orange.getBlue()-bgc.getBlue())*ddt)));
		} else { 
			og.setColor(orange); 
		}
		g3.fillall(og);
		if ((current-start) <= 1) {
			ddt = current-start;
			og.setColor(new Color((int)(bgc.getRed()+(yellow.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(yellow.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(yellow.getBlue()-bgc.getBlue())*ddt)));
		} else if (((current-stop) <= 1) && (current-stop) >= 0) {
			ddt = 1-(current-stop);
			og.setColor(new Color((int)(bgc.getRed()+(yellow.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(yellow.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(yellow.getBlue()-bgc.getBlue())*ddt)));
		} else { 
			og.setColor(yellow); 
		}
		g3.drawall(og);
		og.translate(0,(int)(gy*.8f));
		g3.pop();
		
		
	} // end draw
	
	public void drawThumbnail(Graphics g, graphics3d g3) {
	} // end draw thumbnail

} // end fscape
