/*
 * Draws a 31 by 10 grid of alternating up and down triangles, each riding on its own particle that
 * is pulled every frame toward a grid spot shifted by the mouse, so the whole sheet trails the
 * pointer. The constructor creates the particles and colours. draw clears to bgc, pushes the
 * camera 100 units back, then for each cell steps its particle, records a triangle path in that
 * cell's frame, and fills and outlines it. Cells marked 1 in pos take the first foreground colour
 * and the rest take fgc2.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class wscape extends scape {
    int numpartsX = 31, numpartsY = 10;
    particle[][] wps = new particle[numpartsX][numpartsY];
    
    // 1 marks the triangles that form the letter
    int[][] pos = {{0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        1,1,0,0,0,1,0,0,0,1,1,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,1,1,0,1,1,1,0,1,1,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,0,1,1,1,0,1,1,1,0,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,0,0,1,0,0,0,1,0,0,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0},
                   {0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0,0,        0,0,0,0,0,0,0,0,0,0}};
    Color fgc2;
    public wscape() {
        bgc = new Color(100,40,0);
        fgc = new Color(255,255,255);
        fgc2 = new Color(208,98,10);
        
        for (int i=0;i<numpartsX;i++) {
            for (int j=0;j<numpartsY;j++ ) {
                // Each particle gets random constructor arguments, the first in [0.2, 1.0) and the
                // second in [0.2, 0.6), so neighbouring cells do not respond identically.
                wps[i][j] = new particle(0.2f+0.8f*(float)Math.random(),0.2f+0.4f*(float)Math.random(),0,0);
            }
        }
    }
    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
        og.setColor( bgc  );
        og.fillRect(0,0,gx,gy);
        g3.flushpolys();
        
        g3.push();
        g3.translate(0,0,-100);
        
        
        // would be nice to have it auto-fit to screen rather than do it by hand.
        float sz = 11;
        // spY is the height of an equilateral triangle of side sz: 3*(sz/2)/sqrt(3) =
        // sz*sqrt(3)/2, about 9.53 for sz 11.
        float spX = sz, spY = 3*(sz*0.5f)/(float)Math.sqrt(3);
        
        Color f1 = fgc, f2 = fgc2;
        // Fade fraction: it rises from 0 at start to 1 a second later, and within one second after
        // stop it runs from 1 back to 0.
        if (current-start <= 1) {
            float ddt = current-start;
            f1 = getColor(bgc,fgc,ddt);
            f2 = getColor(bgc,fgc2,ddt);
        } else if ((current-stop <= 1) && ((current-stop) >= 0)) {
            float ddt = 1-(current-stop);
            f1 = getColor(bgc,fgc,ddt);
            f2 = getColor(bgc,fgc2,ddt);
        }            
        
        
        for (int i=0;i<numpartsX;i++) {
            for (int j=0;j<numpartsY;j++ ) {
                // Triangles interlock, so columns step by half a side. Integer halves centre the
                // grid, with i - 15 running -15..15 and j - 5 running -5..4. The mouse offset from
                // screen centre is scaled by 0.13 horizontally and 0.19 vertically.
                float x = 0.13f*(mx-gx/2) + spX*0.5f*(i-numpartsX/2), y=0.19f*(my-gy/2) + spY*(j-numpartsY/2);
                // The force passed is 6% of the gap between the target and the particle's current
                // position.
                wps[i][j].iterate(0.06f*(x-wps[i][j].x),0.06f*(y-wps[i][j].y));
                
                g3.push();
                g3.translate(wps[i][j].x,wps[i][j].y,0);
                // Fast horizontal motion pushes the cell back, so vx 0.25 gives a z shift of
                // -10*0.2 = -2.
                if ((wps[i][j].vx > 0.05f) || (wps[i][j].vx < -0.05f)) {
                    g3.translate(0,0,-10*(-0.05f + Math.abs(wps[i][j].vx)) );                
                }
                // Cells where i and j share parity point the other way: they are rotated 180
                // degrees and shifted by -spY so their base lines up with the neighbours.
                if ((((i%2) == 0) && ((j%2) == 0)) || (((i%2) != 0) && ((j%2) != 0))) {
                    g3.rotateD(0,0,180);
                    g3.translate(0,-spY,0);
                }
                                    
                g3.moveto(og, -spX/2,0,0);
                g3.lineto(og, 0,spY,0);
                g3.lineto(og, spX/2,0,0);
                g3.lineto(og, -spX/2,0,0);
                // The path is recorded before pop, in this cell's transform. The colour is chosen
                // afterwards from pos, indexed row j then column i.
                g3.pop();
                if (pos[j][i] == 0) {
                    og.setColor(f2);
                } else {
                    og.setColor(f1);
                }
                g3.fillpath(og);
                g3.drawpath(og);
            }
        }
         
        g3.pop();
        
    }
    public void drawThumbnail(Graphics g, graphics3d g3) {
    }

    
}
