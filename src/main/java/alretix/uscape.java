/*
 * Draws twenty U letters, each above a shaded plane, receding in depth and trailing the mouse. A
 * triple records the mouse as a path, one key per 0.3 seconds. Each U samples that path a little
 * further in the past, and a particle per U eases toward its sample. Planes and Us are each drawn
 * deepest first.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class uscape extends scape
{
    int numU = 20; 
    particle[] pp = new particle[numU];

    triple mm; 

    public uscape()
    {
        bgc = new Color(195, 178, 50);
        fgc = new Color(230, 218, 85);
        
        // mm's window starts at 0, so key times are absolute clock values; movemouse stretches out
        // to each new key's time.
        mm = new triple(0,1);
        mm.moveto(0,0,0,0);

        for (int i = 0; i < numU; i++)
            pp[i] = new particle(0.6f + i * 0.05f, 0.6f + i * 0.0125f, gx/2, gy/2);
    }

    float goaltime = 0;

    public void movemouse(int mx, int my, float current)
    {
        mm.out = current + 0.3f;
        mm.linetoadd(current+0.3f, mx, my, 0, mm.LINEAR);
    }

    public void drawU(Graphics og, graphics3d g3)
    {
        g3.push();

        g3.rotateD(0,0,180);
        g3.translate(-175,-250,-480);

        g3.moveto(og, 239.8428f, 322.8945f, 0);
        g3.lineto(og, 239.8428f, 233.8965f, 0);
        g3.curveto(og, 239.8428f, 189.9268f, 0, 219.6641f, 168.0479f, 0, 173.7837f, 168.0479f, 0);
        g3.curveto(og, 127.9033f, 168.0479f, 0, 107.7246f, 189.9268f, 0, 107.7246f, 233.8965f, 0);
        g3.lineto(og, 107.7246f, 322.8945f, 0);
        g3.lineto(og, 147.2319f, 322.8945f, 0);
        g3.lineto(og, 147.2319f, 231.5576f, 0);
        g3.curveto(og, 147.2319f, 212.0186f, 0, 154.4536f, 202.0332f, 0, 173.7837f, 202.0332f, 0);
        g3.curveto(og, 193.1123f, 202.0332f, 0, 200.3335f, 212.0186f, 0, 200.3335f, 231.5576f, 0);
        g3.lineto(og, 200.3335f, 322.8945f, 0);
        g3.lineto(og, 239.8428f, 322.8945f, 0);

        g3.fillpath(og);

        g3.pop();
    }

    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current)
    {
        float interval = .3f;
        if (current > goaltime)
        {
            // If a frame arrives more than an interval late, the schedule restarts at now without
            // a key. The next frame then adds one, and keys stay 0.3 seconds apart.
            if (current > goaltime + interval) {
                goaltime = current;
            }
            else
            {
                movemouse(mx,my,current);

                goaltime += interval;
            }
        }

        for (int i = 0; i < numU; i++) {
            // Each U reads the path 0.02 seconds earlier than the one before it, so U 19 lags 0.38
            // seconds behind U 0.
            mm.update(current-i*.02f);
            pp[i].iterate(0.25f * (-pp[i].x + mm.x), 0.25f * (-pp[i].y + mm.y));
        }

        og.setColor(bgc);
        og.fillRect(0, 0, gx, gy);

        g3.flushpolys();
        g3.push();

        Color f1 = fgc;

        if (current - start <= 1)
        {
            float ddt = current-start;
            f1 = getColor(bgc, fgc, ddt);
        }
        else if (current - stop <= 1 && current - stop >= 0)
        {
            float ddt = 1-(current-stop);
            f1 = getColor(bgc, fgc, ddt);
        }
        
        // staircase planes under the U's
        for (int i = numU-1; i >= 0; i--)
        {
            g3.push();

            // Planes creep forward 40 units per second and wrap every 60, the spacing between Us,
            // so the stair seems to move without end. The 0.2 factor makes them follow the
            // particles less than the Us do.
            g3.translate(0.2f * (pp[i].x - gx/2), 0.2f * (pp[i].y - gy/2),
                         -i * 60 + ((current * 40) % 60));

            // Plane strength falls from 0.5 for the nearest to 0.025 for the farthest; the Us
            // below use 1 down to 0.05.
            og.setColor(getColor(bgc, f1, 0.5f*(1-(float)i/numU)));

            g3.moveto(og, -400, 80, 0);
            g3.lineto(og, 400, 80, 0);
            g3.lineto(og, 400, 80, -70);
            g3.lineto(og, -400, 80, -70);

            g3.fillpath(og);

            g3.pop();
        }

        g3.flushpolys();
        
        for (int i = numU-1; i >= 0; i--)
        {
            g3.push();
            g3.translate(pp[i].x - gx/2, pp[i].y - gy/2, -i * 60);

            og.setColor(getColor(bgc, f1, 1-(float)i/numU));

            drawU(og, g3);

            g3.pop();
        }
        
        g3.pop();
    }

    public void drawThumbnail(Graphics g, graphics3d g3)
    {
    }
}
