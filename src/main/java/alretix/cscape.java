/*
 * Draws a C outline extruded as a stack of layers that tilt with the mouse. A damped particle
 * turns the scene, md supplies the depth of the front layer, and each layer's colour runs from the
 * accent to the background.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class cscape extends scape {
	particle hp = new particle(0.6f, 0.6f, 0,0);
	// origin the C outline is drawn relative to
	float cox=206.4717f,coy=479.5835f;
	/**
	 * Ten cubic segments, each given as two control points then an end point. The last end point
	 * equals (cox,coy), so the path that starts at the origin closes on itself.
	 */
	float[][] Cv={{203.8794f,482.1035f,200.9995f,483.3271f,197.7598f,483.3271f},
			  {191.3516f,483.3271f,185.376f,478.6475f,185.376f,469.4316f},
			  {185.376f,461.7998f,190.9199f,456.1841f,198.4077f,456.1841f},
			  {201.5034f,456.1841f,204.5273f,457.9121f,206.7593f,460.0f},
			  {206.7593f,460.0f,210.5752f,455.248f,210.5752f,455.248f},
			  {207.1914f,451.792f,202.4395f,450.1362f,197.6157f,450.1362f},
			  {186.0957f,450.1362f,178.4639f,459.2798f,178.4639f,469.6475f},
			  {178.4639f,480.3755f,186.8877f,489.3755f,197.6875f,489.3755f},
			  {203.3755f,489.3755f,208.1997f,486.9995f,210.8633f,484.6953f},
			  {210.8633f,484.6953f,206.4717f,479.5835f,206.4717f,479.5835f}
	};
	int numpoints=10;
	Color acc;
	triple md;
	public cscape() {
		bgc = new Color(210,111,20);
		fgc = new Color(255,255,255);
		acc = new Color(240,245,120);
		
		// md starts at z 440, eases to 59 by time 4, then reaches 0 at 6.6.
		md = new triple(0,6.6f);
		int mx=gx/2,my=gy/2;
		md.moveto(0,mx,my,440f);
		md.lineto(4,mx,my,59f,md.EASEOUT);
		
		md.lineto(6.6f,mx,my,0,md.EASEINOUT);
	}
	public void draw(Graphics og,graphics3d g3,int mx,int my,boolean mousedown, float current) {
		og.setColor(bgc);
		og.fillRect(0,0,gx,gy);
		
		// calclate hp for this frame
		hp.iterate(-(0.004f)*(mx-gx/2),(0.004f)*(my-gy/2),-46,46,-25,25);
		g3.flushpolys();
		g3.push();
			g3.translate(25,-12,-80);
			// hp follows the mouse offset from the centre scaled by 0.004, with x negated, and
			// turns the C.
			g3.rotateD(hp.y+180,-hp.x,0);
			g3.translate(0,0,-30);
			
			float x1=0,y1=0,x2=0,y2=0,x3=0,y3=0;
			
			float f=1.8f;
			
			float z0;
			
			float dz;
			
			// While the button is held, the timeline restarts every frame: z dips to -120, holds
			// at 60, jumps to 240, then settles as at start.
			if(mousedown) {
					md.restart(current,current+6.6f);
					md.lineto(0.4f,0,0,59f,md.EASEOUT);
					md.lineto(1.99f,mx,my,-120,md.EASEOUT);
					md.lineto(2f,mx,my,60f,md.EASEOUT);
					md.lineto(3f,mx,my,60,md.EASEOUT);
					md.moveto(3.01f,mx,my,240f);
					md.lineto(4f,mx,my,59f,md.EASEOUT);
					md.lineto(6.6f,mx,my,0,md.EASEINOUT);
			} 
			
			md.update(current);
			
			// prepare possible transition
			Color myacc;
			if(current-start<=1) {
				float dt=current-start;
				myacc=this.getColor(bgc,acc,dt);
			} else if(current-stop<=1 && current-stop>=0) {
				float dt=1-(current-stop);
				myacc = getColor(bgc,acc,dt);
			} else {
				myacc=acc;
			}
			
			// At exactly z 60, as in the hold keys, no layers are drawn.
			if(md.z!=60f) {
					z0=md.z;
					dz=100;
					// zz runs from 0 to 100 in steps of 4, giving 26 layers, each a copy of the C
					// at z0+zz.
					for(int zz=0;zz<=dz;zz+=4) {
						for(int i=0;i<=numpoints-1;i++) {
							// scale & prepare
							
							x1=f*(Cv[i][0]-cox);
							y1=f*(Cv[i][1]-coy);
							x2=f*(Cv[i][2]-cox);
							y2=f*(Cv[i][3]-coy);
							x3=f*(Cv[i][4]-cox);
							y3=f*(Cv[i][5]-coy);
							
							if(i==0) {
								g3.moveto(og,0,0,z0+zz);
							}
							
							g3.curveto(og,x1,y1,z0+zz,x2,y2,z0+zz,x3,y3,z0+zz);
						}
						int r0=myacc.getRed(),g0=myacc.getGreen(),b0=myacc.getBlue();
						int r1=bgc.getRed(),g1=bgc.getGreen(),b1=bgc.getBlue();
						
						// Colour moves from accent to background as zz grows. For accent red 240
						// and background red 210 at zz 48, 240-30*0.48 gives 225.6, which is cut
						// to 225.
						og.setColor(new Color((int)(r0+(r1-r0)*zz/dz),(int)(g0+(g1-g0)*zz/dz),(int)(b0+(b1-b0)*zz/dz)));
						g3.fillpath(og);
					}
			}
			
			z0=60f;
			
		g3.pop();
	}
	public void drawThumbnail(Graphics g, graphics3d g3) {

	}
}
