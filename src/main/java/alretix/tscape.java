/*
 * Draws a slanted grid of filled T shapes, upright and inverted, each coloured from foreground
 * toward background as its distance from a focus point grows. Each frame the mouse's horizontal
 * position sets the cell size bk, and the focus particle is pulled by the mouse's offset from the
 * centre. Ts that are too far from the focus are skipped. Colours also ramp up over the second
 * after start and down over the second after stop.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class tscape extends scape
{
    int fgr=255, fgg=151, fgb=3;
    int bgr=2, bgg=103, bgb=121;

    particle hp;
    particle focus; 

    /**
     * Unit outlines in cells of size bk: a T three cells wide and tall, and the same T inverted
     * and shifted one cell right. Slot 0 of xps and yps stays (0,0), and the last point repeats
     * the first.
     */
    int[] xps = new int[9]; 
    int[] yps = new int[9];
    int[] xps2;
    int[] yps2;

    public tscape()
    {
        xps[1] = 3; yps[1] = 0;
        xps[2] = 3; yps[2] = 1;
        xps[3] = 2; yps[3] = 1;
        xps[4] = 2; yps[4] = 3;
        xps[5] = 1; yps[5] = 3;
        xps[6] = 1; yps[6] = 1;
        xps[7] = 0; yps[7] = 1;    
        xps[8] = 0; yps[8] = 0;    

        // 2nd T is upside down
        xps2 = new int[] {1,1, 2,2, 3,3, 4,4,1}; 
        yps2 = new int[] {4,3, 3,1, 1,3, 3,4,4};

        bgc = new Color(bgr, bgg, bgb);
        fgc = new Color(fgr, fgg, fgb);

        hp = new particle(0.8f, 0.7f, 0, 0);
        focus = new particle(0.97f, 0.93f, gx/2, gy/2);
    }

    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current)
    {
        // Kept within 0..gx: outside it bk below can fall to 0 or less, and the grid loops never end.
        mmx = Math.max(0, Math.min(gx, mx));
        hp.iterate(0.02f * (mx - gx/2), 0.04f * (my - gy/2));
        focus.iterate(0.18f * (mx - gx/2), 0.18f * (my - gy/2), -100.0f, gx - 100, -100.0f, gy - 100);

        og.setColor(bgc);
        og.fillRect(0, 0, gx, gy);

        int ox = (int)hp.x, oy = (int)hp.y;

        // Cell size peaks mid-screen. With gx = 400 and mmx = 200, bk is 20 + 6 = 26, and at
        // either edge it is 6.
        int bk = (int)(.05f * gx * Math.sin(Math.PI * mmx/gx));
        bk += 6;

        int inum = 0, jnum = 0;
        if (ox < gx/2) { int xx = (gx/2-ox) / (bk * 7); ox += bk * 7 * xx; }
        else           { int xx = (ox-gx/2) / (bk * 7); ox -= bk * 7 * xx; }
        if (oy < gy/2) { int yy = (gy/2-oy) / (bk * 7); oy += bk * 7 * yy; }
        else           { int yy = (oy-gy/2) / (bk * 7); oy -= bk * 7 * yy; }

        ox -= gx * 2;
        oy -= gy * 2;

        ox = -gx/2;
        oy = 0;

        // Rows step by 2bk over four screen heights. inum and jnum shift each row 3bk right and
        // each column 2bk up, which slants the grid.
        for (int j = oy ; j < oy + gy * 4; j+= 2 * bk)
        {
            jnum = 0;

            for (int i = ox ; i < ox + gx * 4; i += 2*bk)
            {
                // v is the Manhattan distance to the focus, scaled so a T disappears once v
                // reaches 1. The middle factor shrinks as bk grows, so larger cells light a wider
                // area.
                float v = 0.75f *
                          (0.1f + (0.55f * gx - bk)/(0.55f * gx)) * 
                          (Math.abs(i + bk * inum - focus.x) +
                           Math.abs(j - bk * jnum - focus.y)) / 256.0f;

                if (v < 1)
                {
                    // Red moves toward the background by v², green and blue by 1-(1-v)². At v =
                    // 0.5, red is 255-253·0.25 ≈ 191 and green is 151-48·0.75 = 115.
                    fgc = new Color((int)(fgr + (bgr - fgr) * v * v),
                                    (int)(fgg + (bgg - fgg) * (1 - (1-v)*(1-v))),
                                    (int)(fgb + (bgb - fgb) * (1 - (1-v)*(1-v))));
                    
                    // In the first second after start, the colour is blended from the background
                    // toward its value by the elapsed fraction. The stop branch runs the same
                    // blend backwards over the second after stop.
                    if (current - start <= 1)
                    {
                        float dt = current-start;

                        fgc = new Color((int)(bgr + (fgc.getRed() - bgr) * dt),
                                        (int)(bgg + (fgc.getGreen() - bgg) * dt),
                                        (int)(bgb + (fgc.getBlue() - bgb) * dt));
                    }
                    
                    else if (current - stop <= 1 && current - stop >= 0)
                    {
                        float dt = 1-(current-stop);
                        fgc = new Color((int)(bgr + (fgc.getRed() - bgr) * dt),
                                        (int)(bgg + (fgc.getGreen() - bgg) * dt),
                                        (int)(bgb + (fgc.getBlue() - bgb) * dt));
                    }
                    
                    og.setColor(fgc);
                    // Translate, draw, then translate back, so og's origin is unchanged for the
                    // next shape. The +4 moves every T down four pixels.
                    og.translate(i + bk * inum, j - bk * jnum+4);
                    drawT(og, bk, true);
                    og.translate(-i - bk * inum, -j + bk * jnum-4);
                }

                // The inverted T uses a larger factor of 1.1, so it disappears closer to the
                // focus. It measures distance from a point one cell right and two cells up.
                v = 1.1f *
                          (0.1f + (0.55f * gx - bk)/(0.55f * gx)) * 
                          (Math.abs(i + bk * (inum+1) - focus.x) +
                           Math.abs(j - bk * (jnum+2) - focus.y)) / 256.0f;

                if (v < 1)
                {
                    fgc = new Color((int)(fgr + (bgr - fgr) * v * v),
                                    (int)(fgg + (bgg - fgg) * (1 - (1-v)*(1-v))),
                                    (int)(fgb + (bgb - fgb) * (1 - (1-v)*(1-v))));
                    
                    if (current - start <= 1)
                    {
                        float dt = current-start;

                        fgc = new Color((int)(bgr + (fgc.getRed() - bgr) * dt),
                                        (int)(bgg + (fgc.getGreen() - bgg) * dt),
                                        (int)(bgb + (fgc.getBlue() - bgb) * dt));
                    }
                    
                    else if (current - stop <= 1 && current - stop >= 0)
                    {
                        float dt = 1-(current-stop);
                        fgc = new Color((int)(bgr + (fgc.getRed() - bgr) * dt),
                                        (int)(bgg + (fgc.getGreen() - bgg) * dt),
                                        (int)(bgb + (fgc.getBlue() - bgb) * dt));
                    }
                    
                    og.setColor(fgc);
                    og.translate(i + bk * inum, j - bk * jnum+4);
                    drawT2(og, bk, true);
                    og.translate(-i - bk * inum, -j + bk * jnum-4);                    
                }

                jnum += 2;
            }
            inum += 3;
        }
    }

    /**
     * Scales the unit outline by bk into new arrays, then fills or outlines it. drawT2 does the
     * same with the inverted outline.
     */
    public void drawT(Graphics g, int bk, boolean fillme)
    {
        int[] myxp = new int[9];
        int[] myyp = new int[9];

        for (int i = 0; i < 9; i++)
        {
            myxp[i] = xps[i]*bk; 
            myyp[i] = yps[i]*bk;
        }

        if (fillme) g.fillPolygon(myxp, myyp, 9);
        else g.drawPolygon(myxp, myyp, 9);
    }

    public void drawT2(Graphics g, int bk, boolean fillme)
    {
        int[] myxp = new int[9];
        int[] myyp = new int[9];

        for (int i = 0; i < 9; i++)
        {
            myxp[i] = xps2[i]*bk; 
            myyp[i] = yps2[i]*bk;
        }

        if (fillme) g.fillPolygon(myxp, myyp, 9);
        else g.drawPolygon(myxp, myyp, 9);
    }

    public void drawThumbnail(Graphics g, graphics3d g3)
    {
    }
}
