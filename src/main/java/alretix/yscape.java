/*
 * Draws twelve copies of the forked outline from drawY receding into depth above a horizon, seen
 * by a camera that pans, tilts and yaws with a smoothed pointer. Mouse samples taken every
 * interval seconds become linear segments in mm, and the particle pp chases mm to steer the
 * camera. Each frame fills the screen with the fading foreground and adds the shapes to g3. It
 * then outlines them in bgc by drawing them at five one-pixel offsets, fills the ground below the
 * projected horizon, and finally fills the shapes over their outlines, all 100 pixels lower on
 * screen.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class yscape extends scape {
    triple mm;
    float goaltime = 0;
    float interval = 0.3f;
    particle pp;
    
    
    Color fgc2;
    float[] pos = {-50,80, 70,50, 30,20, -80,-20, 45,-50, -10,-80, -20,-100, 35,45, 30,90, -65,-14, 55,-90, -18,20};
    /**
     * These hold the last horizon end points that projected, reused when getScreenPoint returns
     * null. Their starting values use gx and gy as they are when the field is initialised.
     */
    int [] lasthor1 = {0, gy/2};
    int[] lasthor2={gx,gy/2};
    public yscape() {
        bgc = new Color(164,164,164);
        fgc = Color.white;
        mm = new triple(0,1);
        mm.moveto(0,0,0,0);
        pp = new particle(0.6f,0.6f,0,0);
    }


    public void movemouse(int mx, int my, float current) {
        mm.out = current+interval;
        mm.linetoadd(current+interval,mx,my,0,mm.LINEAR);
    }
    
    public void drawY(Graphics og, graphics3d g3) {
        // spY is minus the height of an equilateral triangle of side spX, about -5.2, so the fork
        // grows toward negative y.
        float spX = 6, spY = -3*(spX*0.5f)/(float)Math.sqrt(3);
        // A ten-point closed outline: a stem from 0 to 1.5*spY, two arms reaching out to ±1.5*spX
        // at 3.5*spY, and a notch at 2.5*spY between them.
        g3.moveto(og, -spX*0.5f,0,0);
        g3.lineto(og, -spX*0.5f,spY*1.5f,0);
        g3.lineto(og, -spX*1.5f,spY*3.5f,0);
        g3.lineto(og, -spX*0.5f,spY*3.5f,0);        
        g3.lineto(og, 0,spY*2.5f,0);
        g3.lineto(og, spX*0.5f,spY*3.5f,0);
        g3.lineto(og, spX*1.5f,spY*3.5f,0);
        g3.lineto(og, spX*0.5f,spY*1.5f,0);
        g3.lineto(og, spX*0.5f,0,0);
        g3.lineto(og, -spX*0.5f,0,0);
        
    }
    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
        if (current > goaltime) {
            if (current > goaltime+interval) {
                goaltime = current;
            } else {
                // Negative coordinates are not sampled, but goaltime still advances.
                if ((mx>=0)&&(my>=0)) movemouse(mx,my,current);
                goaltime+=interval;
            }
        }

        mm.update(current);
        pp.iterate(0.1f*(mm.x-pp.x),0.1f*(mm.y-pp.y));
        Color fg2;        
        // fg2 fades from bgc to fgc over the second after start and back over the second after
        // stop. It colours both the background and the shapes, so only the bgc outlines set the
        // shapes apart.
        if (current-start <= 1) {
            float dt = current-start;
            fg2 = new Color(
                (int)( bgc.getRed()+ (fgc.getRed()-bgc.getRed())*dt ),
                (int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*dt) ,
                (int) (bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*dt) );
        } else if ((current-stop <= 1) && ((current-stop) >= 0) ){
            float dt = 1-(current-stop);
            fg2 = new Color(
                (int)( bgc.getRed()+ (fgc.getRed()-bgc.getRed())*dt ),
                (int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*dt) ,
                (int) (bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*dt) );
        } else {
            fg2 = fgc;
        }
        
        og.setColor(fg2);
        og.fillRect(0,0,gx,gy);
        g3.flushpolys();
        g3.push();
        
        // The camera follows pp with a pan of up to ±30 units, a tilt from 12 degrees at the top
        // edge to 0 at the bottom, and a yaw of up to ±42.5 degrees.
        g3.translate(-(pp.x-gx/2.0f)*60/gx,0,-200);
        g3.rotateD(6  -(pp.y-gy/2.0f)*12/gy,0,0);
        g3.rotateD(0,-(pp.x-gx/2.0f)*85/gx,0);
        

        
        for (int k=0;k<24;k+=2) {
            // k steps 0, 2, ..., 22, so z runs from -100 to 175 in steps of 25 while y drops from
            // 2 to about 0.17.
            float z = -100 + 300*k/24.0f;
            float y = 2-2*((z+100)/300.0f);
            g3.push();
            float sc = (pos[k+1]+100)/200.0f;
            sc = 1-(1-sc)*(1-sc);
            
            g3.translate(0,y,z);
            drawY(og, g3);
            g3.pop();
        }

        
        mm.update(current);        
        
        // outline: draw the shapes at one-pixel offsets in the background color
        og.setColor(bgc);
        // Everything below is drawn 100 pixels lower, and the final translate(0,-100) undoes it.
        // The offsets trace centre, left, right, down and up, each undone before the next.
        og.translate(0,100);
        g3.drawall(og);
        og.translate(-1,0);
        g3.drawall(og);
        og.translate(1,0);
        og.translate(1,0);
        g3.drawall(og);
        og.translate(-1,0);
        og.translate(0,1);
        g3.drawall(og);
        og.translate(0,-1);
        og.translate(0,-1);
        g3.drawall(og);
        
        og.translate(0,1);
        // The horizon ends are projected from points 400 units left and right at z -100. A null
        // means a point did not project, and the last good pair is used instead.
        int[] hor1 = g3.getScreenPoint(-400,0,-100);
        int[] hor2 = g3.getScreenPoint( 400,0,-100);
        if ((hor1 == null) || (hor2 == null)) {
            hor1 = lasthor1;
            hor2 = lasthor2;
        } else {
            lasthor1[0]=hor1[0];
            lasthor1[1]=hor1[1];
            lasthor2[0]=hor2[0];
            lasthor2[1]=hor2[1];
        }
        // Stretch the horizon to at least the full screen width.
        if (hor1[0] > 0) hor1[0] = 0;
        if (hor2[0] < gx) hor2[0] = gx;
        
        
        // A bgc line is drawn one pixel above the horizon, then the ground is filled in fg2 from
        // the horizon down to gy.
        og.drawLine(hor1[0],hor1[1]-1,hor2[0],hor2[1]-1);
        og.setColor(fg2);
        
        int[] polyx = {hor1[0],hor2[0],hor2[0],hor1[0]};
        int[] polyy = {hor1[1],hor2[1],gy,gy};        
        og.fillPolygon(polyx,polyy,4);        
        
        // Filling last covers the inside of the offset outlines, leaving a one-pixel bgc rim.
        g3.fillall(og);
        
        og.translate(0,-100);        
        g3.pop();

    }
    
    public void drawThumbnail(Graphics g, graphics3d g3) {
    }    
}
