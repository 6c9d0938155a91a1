/*
 * Draws an animated figure whose tip follows the mouse through two trailing particles, together
 * with a rotated backdrop panel and a shadow copy of the figure. Each frame, draw steps both
 * particles toward the mouse and maps the faster one to the tip point A0. Every other vertex is
 * derived from A0's direction, and the side points are then bent by the gap to the slower
 * particle. The same outline is filled twice: once clipped above a bottom strip, and once turned
 * further and clipped into that strip.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class ascape extends scape {
	Color shadow, fgc2;
	particle pp, ppL;
	triple mm;
	
	/**
	 * Next time at which pp's position is fed into mm. draw advances it in steps of 0.3.
	 */
	float goaltime;
	
	public ascape() {
		bgc=new Color(30,35,40); fgc=new Color(245,235,150);
		fgc2=new Color(60,95,130);
		shadow=new Color(36,80,120);
		pp=new particle(0.6f,0.9f,gx/2,gy/2);
		ppL=new particle(0.8f,0.9f,gx/2,gy/2);
		mm=new triple(0f,1f);
		mm.moveto(0f,0,0,0);
	}
	/**
	 * Adds a linear key to mm 0.3 after current at the given point with z 0, and moves mm's out
	 * time to the same moment.
	 */
	public void movemouse(int mx,int my, float current) {
		mm.out=current+0.3f;
		mm.linetoadd(current+0.3f,mx,my,0f,mm.LINEAR);
	}
	public void draw(Graphics og,graphics3d g3,int mx,int my,boolean mousedown, float current) {
		// Each particle is pushed by a quarter of its gap to the mouse. ppL is built with
		// different values, so it trails pp, and the difference drives the bending below.
		pp.iterate(0.25f*(-pp.x+mx),0.25f*(-pp.y+my));
		ppL.iterate(0.25f*(-ppL.x+mx),0.25f*(-ppL.y+my));
		float interval=0.3f;
		// Feeds mm once per 0.3 interval. If more than a whole interval has passed, goaltime jumps
		// to current instead of adding catch-up keys.
		if(current>goaltime) {
			if(current>goaltime+interval) goaltime=current;
			else {
				movemouse(((int)pp.x),((int)pp.y),current);
				goaltime+=interval;
			}
		}
		// fill background
		og.setColor(bgc);
		og.fillRect(0,0,gx,gy);
		
		g3.flushpolys();
		g3.push();
			g3.translate(0,0,-3);
			g3.rotateD(180,0,0);
			
			// find the position of points
			
			// first calculate bottom A0,A2
			
			float A0x=0.0032f*(pp.x-gx/2), A0y=0.0035f*(gy-pp.y);
			g3.translate(0,-0.0024f*gy/2f,0);
			
			// find perpendiculars
			
			float costheta,sintheta;
			// theta is the direction of A0 from the origin. For example, with pp.x at gx/2, A0x is
			// 0, so costheta is 0 and sintheta is 1 for any positive A0y.
			costheta= A0x / ((float)Math.sqrt(A0x*A0x+A0y*A0y));
			sintheta= A0y / ((float)Math.sqrt(A0x*A0x+A0y*A0y));
			
			float offset=0.2f; // offset along 'axis' of A - smaller than actual length for aesthetics
			
			// M lies 0.2 back from A0 toward the origin. In the example, M is (0, A0y-0.2); A1 and
			// A4 sit 0.082 and 0.054 to its left, A6 and A9 to its right, and A5 lies 0.131 from M
			// toward A0.
			float Mx=A0x-offset*costheta, My=A0y-offset*sintheta;
			
			float lenA1=0.082f, lenA4=0.054f, lenA6=0.054f, lenA9=0.082f;
			
			float A1x=Mx-lenA1*sintheta, A1y=My+lenA1*costheta;
			float A4x=Mx-lenA4*sintheta, A4y=My+lenA4*costheta;
			float A6x=Mx+lenA6*sintheta, A6y=My-lenA6*costheta;
			float A9x=Mx+lenA9*sintheta, A9y=My-lenA9*costheta;
			float A5x=Mx+(0.131f)*costheta,A5y=My+(0.131f)*sintheta;
			
			// now the junction points
			
			float Lx=(A1x+A4x)/2f, Ly=(A1y+A4y)/2f, Rx=(A6x+A9x)/2f, Ry=(A6y+A9y)/2f;
			
			// find angles
			
			float phi=(float)Math.atan2(0.068,0.2); // phi - angle of baseline
			// omega is the direction from L to A0. gamma reverses the x difference, so it is the
			// mirrored angle on R's side, which is why the R-side points below negate the cosine
			// term.
			float gamma=(float)Math.atan2((A0y-Ry),(Rx-A0x)); // angle of right line - gamma
			float omega=(float)Math.atan2((A0y-Ly),(A0x-Lx)); // angle of left line - omega
			
			float cosphi=(float)Math.cos(phi);
			float cosomega=(float)Math.cos(omega), sinomega=(float)Math.sin(omega), cosgamma=(float)Math.cos(gamma), singamma=(float)Math.sin(gamma);
			
			// find positions of points around L,R
			float off=0.015f;
			
			// Dividing by cos(phi) stretches each 0.015 offset. b2 lies toward A0 from L and b3
			// away from it; b0 lies toward A0 from R and b5 away from it.
			float b2x=Lx+(off/cosphi)*cosomega, b2y=Ly+(off/cosphi)*sinomega;
			float b3x=Lx-(off/cosphi)*cosomega, b3y=Ly-(off/cosphi)*sinomega;
			
			float b0x=Rx-(off/cosphi)*cosgamma, b0y=Ry+(off/cosphi)*singamma;
			float b5x=Rx+(off/cosphi)*cosgamma, b5y=Ry-(off/cosphi)*singamma;
			
			// find L,R offset like A0 was offset
			
			float Loff=0.1f;
			
			// LL and RR are L and R pushed a further 0.1 away from A0 along the same lines.
			float LLx=Lx-(Loff/cosphi)*cosomega, LLy=Ly-(Loff/cosphi)*sinomega;
			float RRx=Rx+(Loff/cosphi)*cosgamma, RRy=Ry-(Loff/cosphi)*singamma;
			
			// left divider a2,a3 & right divider a7,a8
			
			off=0.0175f; // fixed
			
			// The divider pairs straddle LL and RR perpendicular to theta, not perpendicular to
			// the side lines.
			float a2x=LLx-(off/cosphi)*sintheta, a2y=LLy+(off/cosphi)*costheta;
			float a3x=LLx+(off/cosphi)*sintheta, a3y=LLy-(off/cosphi)*costheta;
			float a7x=RRx-(off/cosphi)*sintheta, a7y=RRy+(off/cosphi)*costheta;
			float a8x=RRx+(off/cosphi)*sintheta, a8y=RRy-(off/cosphi)*costheta;
			
			mm.update(current);
			
			// midpoints move as the average of other vertices
			
			// calculate movement of midpoint
			float lagA0x=0.0032f*(ppL.x-gx/2), lagA0y=0.0035f*(gy-ppL.y);
			
			// lag is the offset of the slower particle's mapped tip from A0. The a-points take all
			// of it and the b corners take 0.45 of it, so the outline bends toward where the mouse
			// was.
			float lagx=-A0x+lagA0x, lagy=-A0y+lagA0y;
			a2x+=lagx;a2y+=lagy;a3x+=lagx;a3y+=lagy;
			a7x+=lagx;a7y+=lagy;a8x+=lagx;a8y+=lagy;
			// b1 and b4 are averaged before the b corners move and then take the full lag, so the
			// midpoints swing further than the corners.
			float b1x=(b0x+b2x)/2f,b1y=(b0y+b2y)/2f,b4x=(b3x+b5x)/2f,b4y=(b3y+b5y)/2f;
			
			b2x+=0.45f*lagx;b2y+=0.45f*lagy;
			b3x+=0.45f*lagx;b3y+=0.45f*lagy;
			b5x+=0.45f*lagx;b5y+=0.45f*lagy;
			b0x+=0.45f*lagx;b0y+=0.45f*lagy;
			b1x+=1f*lagx;b1y+=1f*lagy;
			b4x+=1f*lagx;b4y+=1f*lagy;
			
			// begin drawing
			
			g3.push();
				g3.rotateD(100,0,0);
			
				// paint in foreground
				g3.moveto(og, -1, -0.35f,0);
				
				g3.lineto(og, -1, 0.6f,0);
				g3.lineto(og, 1, 0.6f,0); 
				g3.lineto(og, 1, -0.35f,0);
				g3.lineto(og, -1, -0.35f,0);
				Color pc = fgc2;
				// dt rises from 0 to 1 over the first unit after start and falls from 1 to 0 over
				// the unit after stop. At other times the plain colour is kept.
				if(current-start<=1) {
					float dt=current-start;
					pc=this.getColor(bgc,fgc2,dt);
				} else if(current-stop<=1 && current-stop>=0) {
					float dt=1-(current-stop);
					pc = getColor(bgc,fgc2,dt);
				}
				
				og.setColor(pc);g3.fillpath(og);
				g3.flushlastpoly();
			g3.pop();
			
			g3.moveto(og,A0x,A0y,0);
			g3.ycurveto(og, A1x,A1y,0, a2x,a2y,0); // part from A1 to A2
			g3.lineto(og, a3x,a3y,0);
			g3.ycurveto(og,A4x,A4y,0, A5x,A5y,0);
			g3.ycurveto(og,A6x,A6y,0, a7x,a7y,0);
			g3.lineto(og,a8x,a8y,0);
			g3.ycurveto(og,A9x,A9y,0, A0x,A0y,0);
			
			g3.moveto(og,b2x,b2y,0);
			g3.lineto(og,b3x,b3y,0);
			g3.ycurveto(og,b4x,b4y,0,b5x,b5y,0);
			g3.lineto(og,b0x,b0y,0);
			g3.ycurveto(og,b1x,b1y,0,b2x,b2y,0);
			
			Color ac = fgc;
			if(current-start<=1) {
				float dt=current-start;
				ac=this.getColor(bgc,fgc,dt);
			} else if(current-stop<=1 && current-stop>=0) {
				float dt=1-(current-stop);
				ac = getColor(bgc,fgc,dt);
			}
			
			og.setColor(ac);
			// Clips the figure to end 65 pixels above the bottom edge, leaving the strip that the
			// shadow pass fills.
			og.setClip(12,12,gx-24,gy-65-12);
			g3.fillall(og);
			og.setClip(12,12,gx-24,gy-24);
			
			// Empties the polygon list so the shadow pass fills only its own paths.
			g3.flushpolys();
			
			// draw in shadow from the background above
			
			g3.rotateD(100,0,0);
			
			// Redraws the same paths after a further 100 degree turn. They are filled in the
			// shadow colour inside the 53 pixel bottom strip, and the full inner clip is then
			// restored.
			g3.moveto(og,A0x,A0y,0);
			g3.ycurveto(og, A1x,A1y,0, a2x,a2y,0); // part from A1 to A2
			g3.lineto(og, a3x,a3y,0);
			g3.ycurveto(og,A4x,A4y,0, A5x,A5y,0);
			g3.ycurveto(og,A6x,A6y,0, a7x,a7y,0);
			g3.lineto(og,a8x,a8y,0);
			g3.ycurveto(og,A9x,A9y,0, A0x,A0y,0);
			
			g3.moveto(og,b2x,b2y,0);
			g3.lineto(og,b3x,b3y,0);
			g3.ycurveto(og,b4x,b4y,0,b5x,b5y,0);
			g3.lineto(og,b0x,b0y,0);
			g3.ycurveto(og,b1x,b1y,0,b2x,b2y,0);
			
			if(current-start<=1) {
				float dt=current-start;
				og.setColor(getColor(bgc,shadow,dt));
			} else if(current-stop<=1 && current-stop>=0) {
				float dt=1-(current-stop);
				og.setColor(getColor(bgc,shadow,dt));
			}else og.setColor(shadow);
			og.setClip(12,gy-65,gx-24,53);
			g3.fillall(og);
			og.setClip(12,12,gx-24,gy-24);
		
		g3.pop();
	}
	public void drawThumbnail(Graphics g, graphics3d g3) {

	}
}
