/*
 * Renders ten copies of a B outline as two depth-layered groups that drift after the mouse. Five
 * particles with increasing constructor values step toward the mouse each frame, and each copy is
 * placed by one of them. The top half shows the copies upright, while the bottom half tilts them
 * by -70 on rotateD's first angle. Each half is drawn from far to near so that nearer copies cover
 * farther ones.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class bscape extends scape {
	Color bgc2,fgc2;
	/**
	 * Index 0 places the front copy and index 4 the farthest one.
	 */
	particle pp[] = new particle[5];
	public bscape() {
		// flat orange
		bgc=new Color(200,130,20);
		bgc2=new Color(200,120,20);
		fgc=new Color(225,215,30);
		fgc2=new Color(160,110,30);
		// display 5 particles
		pp[0]=new particle(0.6f,0.8f,gx/2,gy/2);
		pp[1]=new particle(0.65f,0.84f,gx/2,gy/2);
		pp[2]=new particle(0.7f,0.87f,gx/2,gy/2);
		pp[3]=new particle(0.8f,0.92f,gx/2,gy/2);
		pp[4]=new particle(0.9f,0.94f,gx/2,gy/2);
	}
	/**
	 * Builds the B path in glyph units, turned 180 degrees and shifted by (-35,-70), then fills
	 * and strokes it in the caller's colour. The push and pop keep both transforms local to this
	 * glyph.
	 */
	public void drawB(Graphics og,graphics3d g3) {
		g3.push();
			g3.rotateD(180,0,0);
			g3.translate(-35,-70,0);
			g3.moveto(og, 0, 0, 0);
			g3.lineto(og, 0, 147.1973f, 0);
			g3.lineto(og, 28.5996f, 147.1973f, 0);
			g3.curveto(og, 61.5991f, 147.1973f, 0, 69.7988f, 125.7979f, 0, 69.7988f, 110.3984f, 0);
			g3.curveto(og, 69.7988f, 94.1982f, 0, 63.999f, 84.999f, 0, 49.9995f, 78.7988f, 0);
			g3.curveto(og, 66.7993f, 73.3984f, 0, 72.999f, 59.5986f, 0, 72.999f, 42.7998f, 0);
			g3.curveto(og, 72.999f, 29.1992f, 0, 67.7993f, 0, 0, 29.5996f, 0, 0);
			g3.lineto(og, 20.3999f, 0, 0);
			g3.lineto(og, 20.3999f, 17.3994f, 0);
			g3.curveto(og, 41.5996f, 17.3994f, 0, 51.5991f, 24.3994f, 0, 51.5991f, 43.3994f, 0);
			g3.curveto(og, 51.5991f, 61.5986f, 0, 42.1997f, 70.3984f, 0, 23.3999f, 70.3984f, 0);
			g3.lineto(og, 20.3999f, 70.3984f, 0);
			g3.lineto(og, 20.3999f, 86.7988f, 0);
			g3.lineto(og, 23.5996f, 86.7988f, 0);
			g3.curveto(og, 38.1997f, 86.7988f, 0, 49.3994f, 92.1982f, 0, 49.3994f, 108.3984f, 0);
			g3.curveto(og, 49.3994f, 122.1982f, 0, 42.3994f, 129.7979f, 0, 24.3999f, 129.7979f, 0);
			g3.lineto(og, 20.3999f, 129.7979f, 0);
			g3.lineto(og, 20.3999f, 0, 0);
			g3.lineto(og, 0, 0, 0);
			
			g3.fillpath(og);
			g3.drawpath(og);
			
		g3.pop();
	}
	public void draw(Graphics og,graphics3d g3,int mx,int my,boolean mousedown, float current) {
		for(int i=0;i<5;i++) {
			pp[i].iterate(0.25f*(-pp[i].x+mx),0.25f*(-pp[i].y+my));
		}
		
		og.setColor(bgc);
		og.fillRect(0,0,gx,gy);
		g3.flushpolys();
		
		g3.push();
		
		// These locals shadow the fields, so the fade changes them per frame without altering the
		// stored colours.
		Color f1=fgc, f2=fgc2, bgc2=this.bgc2;
		
		// work out elegant transitions
		if(current-start<=1) {
			float dt=current-start;
			f1 = getColor(bgc,fgc,dt);
			f2 = getColor(bgc,fgc2,dt);
			bgc2 = getColor(bgc,this.bgc2,dt);
		} else if(current-stop<=1 && current-stop>=0) {
			float dt = 1-(current-stop);
			f1 = getColor(bgc,fgc,dt);
			f2 = getColor(bgc,fgc2,dt);
			bgc2 = getColor(bgc,this.bgc2,dt);
		}
		
		//gradient even
		og.setClip(12,12,gx-24,gy/2-12);
		// Top half: the clip covers the upper inner rectangle and the whole group sits 1200 back.
		g3.push();
			g3.translate(0,0,-1200);
		
			g3.push();
				// Each particle offset is measured from the screen centre, with y tripled and
				// raised by 30. The second translate spreads the copies sideways and in depth.
				g3.translate(pp[4].x-gx/2,30+3f*(pp[4].y-gy/2),0);
				g3.translate(-400,0,-700);
				// Blend weights grow from 0.2 to 0.5 toward nearer copies, and the front copy uses
				// f1 itself.
				og.setColor(getColor(bgc,f1,0.2f)); drawB(og,g3);
			g3.pop();
			g3.push();
				g3.translate(pp[3].x-gx/2,30+3f*(pp[3].y-gy/2),0);
				g3.translate(300,0,-500);
				og.setColor(getColor(bgc,f1,0.3f)); drawB(og,g3);
			g3.pop();
			g3.push();
				g3.translate(pp[2].x-gx/2,30+3f*(pp[2].y-gy/2),0);
				g3.translate(-200,0,-300);
				og.setColor(getColor(bgc,f1,0.4f)); drawB(og,g3);
			g3.pop();
			g3.push();
				g3.translate(pp[1].x-gx/2,30+3f*(pp[1].y-gy/2),0);
				g3.translate(100,0,-150);
				og.setColor(getColor(bgc,f1,0.5f)); drawB(og,g3);
			g3.pop();
			g3.translate(pp[0].x-gx/2,30+3f*(pp[0].y-gy/2),0);
			og.setColor(f1); drawB(og,g3);
			
		g3.pop();
		
		// gradient odd
		
		og.setClip(12,12+gy/2-12,gx-24,gy-24-(gy/2-12));
		
		// This translate has no push of its own; the outer push from before the top half is what
		// the final pop restores.
		g3.translate(0,0,-1200);
		
		g3.push();
		
			// scatter
			g3.translate(-400,0,-700);
			// Unlike the top half, the rotation comes before the particle offset, so the drift
			// happens in the tilted plane.
			g3.rotateD(-70,0,0);
			g3.translate(pp[4].x-gx/2,30+3f*(pp[4].y-gy/2),0);
			og.setColor(getColor(bgc,f2,0.2f)); drawB(og,g3);
		g3.pop();
		
		g3.push();
			g3.translate(300,0,-500);
			g3.rotateD(-70,0,0);
			g3.translate(pp[3].x-gx/2,30+3f*(pp[3].y-gy/2),0);
			og.setColor(getColor(bgc,f2,0.3f)); drawB(og,g3);
		g3.pop();
		
		g3.push();
			g3.translate(-200,0,-300);
			g3.rotateD(-70,0,0);
			g3.translate(pp[2].x-gx/2,30+3f*(pp[2].y-gy/2),0);
			og.setColor(getColor(bgc,f2,0.4f)); drawB(og,g3);
		g3.pop();
		
		g3.push();
			g3.translate(100,0,-150);
			g3.rotateD(-70,0,0);
			g3.translate(pp[1].x-gx/2,30+3f*(pp[1].y-gy/2),0);
			og.setColor(getColor(bgc,f2,0.5f)); drawB(og,g3);
		g3.pop();
		
		
		g3.rotateD(-70,0,0);
		g3.translate(pp[0].x-gx/2,30+3f*(pp[0].y-gy/2),0);
		og.setColor(f2); drawB(og,g3);
		
		og.setClip(12,12,gx-24,gy-24);
		g3.pop();
	}
	public void drawThumbnail(Graphics g, graphics3d g3) {

	}
}
