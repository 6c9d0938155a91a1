/*
 * Draws four flat rectangles arranged as an X that spins about the vertical axis as the pointer
 * moves left and right, with a pale shadow copy offset sideways. The pointer is sampled at most
 * once per interval into the triple mm as linear segments, so mm glides toward where the mouse
 * was. The particle pp then chases mm each frame and drives the rotation. Each frame clears the
 * screen, adds the rectangles to g3, fills them in fgc2 shifted by mm.x, fills and outlines them
 * in fgc at their true place, then masks 60-pixel bands at the top and bottom.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class xscape extends scape {
    triple mm;
    float goaltime = 0;
    /**
     * Seconds between mouse samples, and also the length of each linear segment appended to mm.
     */
    float interval = 0.3f;
    particle pp;
    
    
    Color fgc2;
    public xscape() {
        bgc = new Color(64,64,94);
        fgc = new Color(230,230,240);        
        float dt = 0.16f;        
        // fgc2 lies 16% of the way from bgc to fgc on each channel; for red that is 64 + 166*0.16
        // = 90 after truncation.
        fgc2 = new Color((int)( bgc.getRed()+ (fgc.getRed()-bgc.getRed())*dt ),(int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*dt) , (int) (bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*dt) );
        mm = new triple(0,1);
        mm.moveto(0,0,0,0);
        pp = new particle(0.6f,0.6f,0,0);
    }


    public void movemouse(int mx, int my, float current) {
        // Each segment ends interval seconds from now at the mouse position, so mm lags the
        // pointer by about that much.
        mm.out = current+interval;
        mm.linetoadd(current+interval,mx,my,0,mm.LINEAR);
    }


    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
        // Throttle: once goaltime has passed, take a sample and move goaltime on by one interval.
        // After a gap longer than an interval, goaltime jumps to current and no sample is taken
        // that frame. For example, goaltime 1.0 with current 1.2 takes a sample and sets 1.3,
        // while current 2.0 only resets goaltime to 2.0.
        if (current > goaltime) {
            if (current > goaltime+interval) {
                goaltime = current;
            } else {
                movemouse(mx,my,current);
                goaltime+=interval;
            }
        }

        mm.update(current);
        // pp is pulled by a tenth of its distance to mm, smoothing the motion further.
        pp.iterate(0.1f*(mm.x-pp.x),0.1f*(mm.y-pp.y));
        og.setColor( bgc  );
        og.fillRect(0,0,gx,gy);
        g3.flushpolys();
        
        g3.push();
        
        g3.translate(0,0,-300);
        // The yaw is 90 degrees when pp is at the screen centre, and moving across the full width
        // adds a full 360 degree turn.
        g3.rotateD(0,90+(pp.x-gx/2.0f)*360/gx,0);
        float w = 50, l = 125;
        
        g3.translate(0,0, 0);
        g3.push();
        // Two rectangles, 50 wide and 125 long, are tipped -45 and 45 degrees about x from a
        // shared edge at the origin. The 180 degree turn below repeats them on the other side to
        // complete the X.
        g3.rotateD(-45,0,0);
        g3.moveto(og, -w*0.5f,0,0);
        
        g3.lineto(og, w*0.5f,0,0);
        g3.lineto(og, w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,0);
        g3.pop();
        g3.push();
        g3.rotateD(45,0,0);        
        g3.moveto(og, -w*0.5f,0,0);
        
        g3.lineto(og, w*0.5f,0,0);
        g3.lineto(og, w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,0);
        g3.pop();
        
        g3.rotateD(0,180,0);
        g3.translate(0,0, 0);
        g3.push();
        g3.rotateD(-45,0,0);
        g3.moveto(og, -w*0.5f,0,0);
        
        g3.lineto(og, w*0.5f,0,0);
        g3.lineto(og, w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,0);
        g3.pop();
        g3.push();
        g3.rotateD(45,0,0);        
        g3.moveto(og, -w*0.5f,0,0);
        
        g3.lineto(og, w*0.5f,0,0);
        g3.lineto(og, w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,l);
        g3.lineto(og, -w*0.5f,0,0);
        g3.pop();

        
        mm.update(current);


        // This shifts the raw Graphics rather than g3, so the shadow fill lands mm.x - gx/2 pixels
        // sideways. The opposite translate after fillall restores it before the main fill.
        og.translate((int)(mm.x-gx/2.0f),0);

        // Same fade as for the main colour, but toward fgc2: dt runs from 0 to 1 over the second
        // after start and from 1 to 0 over the second after stop.
        if (current-start <= 1) {
            float dt = current-start;
            og.setColor( new Color(
                (int)( bgc.getRed()+ (fgc2.getRed()-bgc.getRed())*dt ),
                (int)(bgc.getGreen()+(fgc2.getGreen()-bgc.getGreen())*dt) ,
                (int) (bgc.getBlue()+(fgc2.getBlue()-bgc.getBlue())*dt) ) );
        } else if ((current-stop <= 1) && ((current-stop) >= 0)) {
            float dt = 1-(current-stop);
            og.setColor( new Color(
                (int)( bgc.getRed()+ (fgc2.getRed()-bgc.getRed())*dt ),
                (int)(bgc.getGreen()+(fgc2.getGreen()-bgc.getGreen())*dt) ,
                (int) (bgc.getBlue()+(fgc2.getBlue()-bgc.getBlue())*dt) ) );
        } else {
            og.setColor( fgc2 );
        }
        g3.fillall(og);
        
        og.translate(-(int)(mm.x-gx/2.0f),0);
        if (current-start <= 1) {
            float dt = current-start;
            og.setColor( new Color(
                (int)( bgc.getRed()+ (fgc.getRed()-bgc.getRed())*dt ),
                (int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*dt) ,
                (int) (bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*dt) ) );
                
        } else if ((current-stop <= 1) && ((current-stop) >= 0)) {
            float dt = 1-(current-stop);
            og.setColor( new Color(
                (int)( bgc.getRed()+ (fgc.getRed()-bgc.getRed())*dt ),
                (int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*dt) ,
                (int) (bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*dt) ) );
        } else {
            og.setColor( fgc );
        }
        
        g3.fillall(og);
        g3.drawall(og);
        
        og.setColor(bgc);
        // Bands of bgc over the top and bottom 60 pixels cover whatever the rectangles drew there.
        og.fillRect(0,0,gx,60);
        og.fillRect(0,gy-60,gx,60);            
        
        g3.pop();
        
        
        
    }
    public void drawThumbnail(Graphics g, graphics3d g3) {
    }    
}
