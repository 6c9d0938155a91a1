/*
 * Draws a row of parallelogram tiles that sit shifted up and to the right, faded toward the
 * background. The tile under the pointer slides back into place and takes full colour while two
 * bars ease over to frame it. Each slot has its own triple that animates an offset between 190 and
 * 0. When the pointer moves to a new slot, that slot animates to 0 over 1.2 seconds, the previous
 * one goes back to 190 over 2.8 seconds, and bars eases to the new slot's x.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class zscape extends scape {
    Color fgc2;
    
    int lastZ = 0;
    /**
     * One slot per 10 pixel column, fixed from gx at construction, plus one: whichZ rounds x 395
     * to 399 up to slot gx/10.
     */
    int numZ = gx/10+1;
    /**
     * Offsets for each slot, all starting at 190, the fully displaced position.
     */
    triple[] zs = new triple[numZ];
    triple bars;
    
    public zscape() {
        bgc = new Color(84,44,34);
        fgc = new Color(255,95,30);
        for (int i=0;i<numZ;i++) {
            zs[i] = new triple(0,0);
            zs[i].moveto(0,190,0,0);
        }
        bars = new triple(0,0);
        bars.moveto(0,gx/2,0,0);
    }
    
    public void drawZ(Graphics og, graphics3d g3) {
        // The shift centres the roughly 137 by 143 outline near the origin, and the shift back at
        // the end leaves the caller's transform unchanged.
        g3.translate(-60,71,0);
        g3.moveto(og,0,0,0);
        g3.lineto(og,0,-142.7979f,0);
        g3.lineto(og,37.1992f,-142.7979f,0);
        g3.lineto(og,37.1992f,-87.999f,0);
        g3.lineto(og,84.1987f,-142.7979f,0);
        g3.lineto(og,130.3979f,-142.7979f,0);
        g3.lineto(og,77.5986f,-86.5986f,0);
        g3.lineto(og,136.998f,0,0);
        g3.lineto(og,90.7988f,0,0);
        g3.lineto(og,52.3994f,-59.999f,0);
        g3.lineto(og,37.1992f,-43.999f,0);
        g3.lineto(og,37.1992f,0,0);
        g3.lineto(og,0,0,0);
        g3.translate(60,-71,0);
    }
    
    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
        og.setColor( bgc );
        og.fillRect(0,0,gx,gy);
        
        Color f1 = fgc;
        if (current-start <= 1) {
            float dt = current-start;
            f1 = getColor(bgc,fgc,dt);
        } else if ((current-stop <= 1) && ((current-stop) >= 0)) {
            float dt = 1-(current-stop);
            f1 = getColor(bgc,fgc,dt);
        }
        
        int w = 10;
        int h = 7;
        
        // Slot relative to the screen centre, in steps of w. The cast truncates toward zero, so an
        // offset of 5 gives 1 and -15 gives -1, while every offset from -14 through 4 gives 0.
        int whichZ = (int)(((float)mx - gx/2)/w +0.5f);
        // Dragged past either edge, the mouse keeps to the outermost slot.
        whichZ = Math.max(-numZ/2, Math.min(numZ-1-numZ/2, whichZ));
        if (whichZ != lastZ) {
            // Adding numZ/2 turns the signed slot into an array index, and the clamp above keeps
            // it within 0..numZ-1.
            zs[whichZ+numZ/2].restart(current,current+1.2f);
            zs[whichZ+numZ/2].curveto(1.2f,0,   0,0, 0,0, 0,0, 0,0,zs[whichZ+numZ/2].LINEAR);
            zs[lastZ+numZ/2].restart(current,current+2.8f);
            zs[lastZ+numZ/2].curveto(2.8f,zs[lastZ+numZ/2].x,0,0, zs[lastZ+numZ/2].x,0,0, 190,0,0, zs[lastZ+numZ/2].LINEAR);
            bars.restart(current,current+1.2f);
            bars.lineto(1.2f,gx/2+whichZ*w,0,0,bars.EASEIN);
            lastZ = whichZ;
        }
        og.setColor(getColor(bgc,f1,0.3f));
        og.fillRect(0,230+7,gx,gy-230);
        
        int yy = 220;
        // Tiles span yy-w to yy+w and lean by w; slots 0 and 1 are not drawn. An offset x moves a
        // tile x right and x up, and its colour weight 1 - x/190 goes from 0 at 190 to 1 at 0.
        for (int i=2;i<numZ;i++) {
            int[] xp = {i*w-w*3/2,i*w+w/2,i*w+w*3/2,i*w-w/2};
            int[] yp = {yy+w,yy-w,yy-w,yy+w};
            int np = 4;
            zs[i].update(current);
            og.setColor(getColor(bgc,f1,1-zs[i].x/190));
            
            
            
            og.translate((int)zs[i].x,-(int)zs[i].x);
            og.fillPolygon(xp,yp,np);
            og.translate(-(int)zs[i].x,(int)zs[i].x);
        }
        bars.update(current);
        og.setColor(f1);
        // Bars of width 3w and height h sit just above and below the tile band, centred on bars.x.
        og.fillRect((int)bars.x-w*3/2,yy-(w+h),w*3,h);
        og.fillRect((int)bars.x-w*3/2,yy+w,w*3,h);

    }
    public void drawThumbnail(Graphics g, graphics3d g3) {
    }    
    
   
}
