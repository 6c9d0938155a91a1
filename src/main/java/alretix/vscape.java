/*
 * Flies a small notched arrow after the mouse and leaves a trail of copies that drifts up the
 * screen. Every 0.05 seconds the arrow's path is stamped into an offscreen buffer two screens
 * tall, while a scroll offset ty grows by one pixel. Each frame the buffer is shown shifted up by
 * ty, then the live arrow is filled on top. init must run before draw, because draw writes to og2.
 */
package alretix;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class vscape extends scape
{
    particle vp, vpr;

    Color fgc2;

    Image offImage2;
    Graphics og2;

    int tx = 0, ty = 0;

    float interval = .05f;
    float goaltime;

    public vscape()
    {
        bgc = new Color(170, 175, 205);
        fgc = new Color(100, 40, 0);
        fgc2 = new Color(238, 138, 10);
        
        vp = new particle(0.3f, 0.8f, 0,0);
        vpr = new particle(0.3f, 0.8f, 0,0);
    }

    public void init(Applet parent)
    {
        if (offImage2 == null)
        {
            offImage2 = parent.createImage(gx,gy * 2);
            og2 = offImage2.getGraphics();

            og2.setColor(bgc);
            og2.fillRect(0, 0, gx, gy * 2);
        }
    }

    public void restart(Graphics g, graphics3d g3, float current)
    {
        og2.setColor(bgc);
        og2.fillRect(0, 0, gx, gy * 2);
    }

    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current)
    {
        g3.flushpolys();
        g3.push();

        g3.translate(0, 0, -100);

        float sz = 11;
        float spX = sz;
        // spY is the height of an equilateral triangle with side sz. For sz = 11 it is about 9.53,
        // so the arrow is 11 wide and 9.53 tall, with a notch at half height.
        float spY = 3 * (sz * 0.5f) / (float) Math.sqrt(3);

        // fading through gray cycle
        fgc =  new Color( 160 + (int)(10*Math.sin(0.5f*current)),
                                  165 + (int)(10*Math.sin(0.5f*current)),
                                  200 + (int)(10*Math.sin(0.5f*current)) );

        Color f1, f2;

        if (current - start <= 1) // incoming fade
        {
            float ddt = current-start;
            f1 = getColor(bgc, Color.white, ddt);
            f2 = getColor(bgc, fgc, ddt);
        }
        else if (current - stop <= 1 && current - stop >= 0) // outgoing fade
        {
            float ddt = 1-(current-stop);
            f1 = getColor(bgc, Color.white, ddt);
            f2 = getColor(bgc, fgc, ddt);
        }
        else {
            f1 = Color.white; f2 = fgc; 
        }    

        float x = (0.13f * (mx-gx/2));
        float y = (0.19f * (my-gy/2));

        vp.iterate(0.06f * (x - vp.x), 0.06f * (y - vp.y));
        // vpr follows vp's velocity, and the arrow is turned to point along that smoothed
        // direction.
        vpr.iterate(0.1f * (vp.vx - vpr.x), 0.1f * (vp.vy - vpr.y));

        g3.push();

        g3.translate(vp.x, vp.y, 0);

        g3.rotateR(0,0,(float)(Math.atan2(-vpr.y,vpr.x) +
                               Math.PI / 2));

        g3.moveto(og, 0, 0, 0); // left leg
        g3.lineto(og, -spX/2.0f, -spY, 0);
        g3.lineto(og, -spX/4.0f, -spY,0);
        g3.lineto(og, 0, -spY/2.0f,0); // right notch
        g3.lineto(og, spX/4.0f, -spY, 0); // 2nd right leg
        g3.lineto(og, spX/2.0f, -spY,0);
        g3.lineto(og, 0, 0, 0);                    

        g3.pop();
        
        if (current > goaltime)
        {
            if (current > goaltime + interval) {
                goaltime = current;
            }
            else
            {
                ty++;
                if (ty > gy * 2) ty -= gy * 2;

                // The second stamp, 2gy higher, puts the part of the arrow that runs past the
                // buffer's bottom back at its top.
                og2.translate(0, ty);
                og2.setColor(f2);
                g3.fillpath(og2);
                og2.translate(0, -ty);

                og2.translate(0, ty-gy*2);
                og2.setColor(f2);
                g3.fillpath(og2);
                og2.translate(0, -ty+gy*2);

                // The rows just above the top of the screen are wiped at each stamp, so when the
                // second buffer copy brings them back in from below they arrive blank.
                og2.setColor(bgc);
                og2.fillRect(0, ty - gy/2, gx, gy / 2);
                goaltime += interval;
            }
        }

        // Two copies of the buffer, 2gy apart and shifted up by ty, cover the screen for every ty.
        // The newest stamp lands exactly under the live arrow.
        og.translate(0, -ty);
        og.drawImage(offImage2, 0, 0, null);
        og.drawImage(offImage2, 0, gy * 2, null);
        og.translate(0, ty);

        og.setColor(f1);
        g3.fillpath(og);

        g3.pop();
    }

    public void drawThumbnail(Graphics g, graphics3d g3)
    {
    }
}
