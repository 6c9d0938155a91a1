/*
 * Draws five rectangular outlines and the diagonal strokes between them on a fixed purple
 * background, reshaped each frame by the point read back from mm. Mouse samples go to mm at most
 * once per interval, and mm.x and mm.y then set the camera distance, the yaw and the box sizes.
 * Each frame clears the window, pushes, sends the outlines to g3, calls fillall in the fill colour
 * and drawall in the line colour, draws the strokes with drawasyougo set, then pops. Both colours
 * fade in from bgc during the first time unit after start and fade out during the first unit after
 * stop.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class mscape extends scape {

  Color lineclr = new Color(255, 255, 250);
  Color yellow = new Color(255,255,0);
  Color orange = new Color(240, 200,21);
  triple mm;
  /**
   * Time at which the next mouse sample is due; draw moves it forward by interval.
   */
  float goaltime = 0.0f;
  /**
   * Least spacing between mouse samples, in the same time units as current.
   */
  float interval = 0.2f;

  /**
   * Gives mm a starting moveto at the origin at time 0, before any mouse sample is added.
   */
  public mscape() {
    bgc = new Color(124, 44, 74);
    mm = new triple(0.0f, 1.0f);
    mm.moveto(0.0f, 0.0f, 0.0f, 0.0f);
  }
  
  /**
   * The mouse point is stamped 0.2 after current, and the same stamp goes into mm.out; the 0.2
   * lead equals interval, so each stamp falls on the next sampling time.
   */
  public void movemouse(int mx, int my, float current) {
    mm.out = current+0.2f;
    mm.linetoadd(current+0.2f, mx, my, 0.0f, mm.LINEAR);
  }
  
  public void draw(Graphics g, graphics3d g3, int mx, int my, boolean mousedown, float current) {
    // At most one sample per frame. A frame more than one interval late skips the sample and
    // resets goaltime (goaltime 1.0, current 1.3 gives goaltime 1.3), while current 1.1 adds a
    // sample and moves goaltime to 1.2.
    if (current>goaltime) {
      if (current > (goaltime+interval)) {
        //too far behind
        goaltime = current;
      } else {
        movemouse(mx, my, current);
        goaltime += interval;
      }
    }
    
    mm.update(current);

    g.setColor(bgc);
    g.fillRect(0, 0, gx, gy);

    g3.flushpolys();
    g3.push();

    // The camera backs off as the point leaves the vertical centre: gy = 400 and mm.y = 300 give z
    // = -180 - 3*100 = -480.
    g3.translate(0.0f, 0.0f, -180.0f-3.0f*Math.abs(mm.y-gy/2.0f));
    
    g3.rotateD(15, 0, 0);
    // The yaw grows with the horizontal offset, from -75 at the left edge to 75 at mm.x = gx.
    g3.rotateD(0, (mm.x-gx/2.0f)*150f/gx, 0);

    // The boxes grow with the horizontal offset: an offset of 100 gives yc = -30 and xc = zc = 16.
    float yc = -20.0f-0.1f*Math.abs(mm.x-gx/2.0f);
    float xc = 6.0f+0.1f*Math.abs(mm.x-gx/2.0f);
    float zc = 6.0f+0.1f*Math.abs(mm.x-gx/2.0f);

    // The five boxes are centred at x = -4xc, -2xc, 0, 2xc and 4xc, alternate between heights -yc
    // and yc, and each closes on its first corner.
    g3.moveto(g, -xc*5.0f, -yc*1.0f, zc);
    g3.lineto(g, -xc*3.0f, -yc*1.0f, zc);
    g3.lineto(g, -xc*3.0f, -yc*1.0f, -zc);
    g3.lineto(g, -xc*5.0f, -yc*1.0f, -zc);
    g3.lineto(g, -xc*5.0f, -yc*1.0f, zc);
    
    g3.moveto(g, -xc*3.0f, yc*1.0f, zc);
    g3.lineto(g, -xc*1.0f, yc*1.0f, zc);
    g3.lineto(g, -xc*1.0f, yc*1.0f, -zc);
    g3.lineto(g, -xc*3.0f, yc*1.0f, -zc);
    g3.lineto(g, -xc*3.0f, yc*1.0f, zc);

    g3.moveto(g, -xc*1.0f, -yc*1.0f, zc);
    g3.lineto(g, xc*1.0f, -yc*1.0f, zc);
    g3.lineto(g, xc*1.0f, -yc*1.0f, -zc);
    g3.lineto(g, -xc*1.0f, -yc*1.0f, -zc);
    g3.lineto(g, -xc*1.0f, -yc*1.0f, zc);
    
    g3.moveto(g, xc*3.0f, yc*1.0f, zc);
    g3.lineto(g, xc*1.0f, yc*1.0f, zc);
    g3.lineto(g, xc*1.0f, yc*1.0f, -zc);
    g3.lineto(g, xc*3.0f, yc*1.0f, -zc);
    g3.lineto(g, xc*3.0f, yc*1.0f, zc);
    
    g3.moveto(g, xc*5.0f, -yc*1.0f, zc);
    g3.lineto(g, xc*3.0f, -yc*1.0f, zc);
    g3.lineto(g, xc*3.0f, -yc*1.0f, -zc);
    g3.lineto(g, xc*5.0f, -yc*1.0f, -zc);
    g3.lineto(g, xc*5.0f, -yc*1.0f, zc);
    
    // The blend runs from bgc to orange, with dt going 0 to 1 after start and 1 to 0 after stop;
    // dt = 0.5 gives red 124 + (240-124)*0.5 = 182.
    if (current-start<=1.0f) {
      float dt = (current-start);
      g.setColor(new Color((int)(bgc.getRed()+(orange.getRed()-bgc.getRed())*dt), (int)(bgc.getGreen()+(orange.getGreen()-bgc.getGreen())*dt), (int)(bgc.getBlue()+(orange.getBlue()-bgc.getBlue())*dt)));
    } else if ((current-stop)<=1.0f && (current-stop)>=0.0f) {
      float dt = (1.0f-(current-stop));
      g.setColor(new Color((int)(bgc.getRed()+(orange.getRed()-bgc.getRed())*dt), (int)(bgc.getGreen()+(orange.getGreen()-bgc.getGreen())*dt), (int)(bgc.getBlue()+(orange.getBlue()-bgc.getBlue())*dt)));
    } else {
      g.setColor(orange);
    }
    g3.fillall(g);
  
    // The same fade is applied to the line colour, toward lineclr.
    if (current-start<=1.0f) {
      float dt = (current-start);
      g.setColor(new Color((int)(bgc.getRed()+(lineclr.getRed()-bgc.getRed())*dt), (int)(bgc.getGreen()+(lineclr.getGreen()-bgc.getGreen())*dt), (int)(bgc.getBlue()+(lineclr.getBlue()-bgc.getBlue())*dt)));
    } else if ((current-stop)<=1.0f && (current-stop)>=0.0f) {
      float dt = (1.0f-(current-stop));
      g.setColor(new Color((int)(bgc.getRed()+(lineclr.getRed()-bgc.getRed())*dt), (int)(bgc.getGreen()+(lineclr.getGreen()-bgc.getGreen())*dt), (int)(bgc.getBlue()+(lineclr.getBlue()-bgc.getBlue())*dt)));
    } else {
      g.setColor(lineclr);
    }
    
    g3.drawall(g);

    // The flag is cleared again before pop, so the next frame's outlines start with it false.
    g3.drawasyougo = true;
    
    // On the front face (z = +zc), the strokes join corners of neighbouring boxes, several of them
    // through points on y = 0.
    g3.moveto(g, -xc*5.0f, -yc*1.0f, zc);g3.lineto(g, -xc*3.0f, yc*1.0f, zc);
    g3.moveto(g, -xc*3.0f, -yc*1.0f, zc);g3.lineto(g, -xc*2.0f, yc*0.0f, zc);
    g3.lineto(g, -xc*1.0f, -yc*1.0f, zc);
    g3.moveto(g, -xc*1.0f, yc*1.0f, zc);g3.lineto(g, xc*0.0f, yc*0.0f, zc);
    g3.lineto(g, xc*1.0f, yc*1.0f, zc);
    g3.moveto(g, xc*3.0f, -yc*1.0f, zc);g3.lineto(g, xc*2.0f, yc*0.0f, zc);
    g3.lineto(g, xc*1.0f, -yc*1.0f, zc);
    g3.moveto(g, xc*5.0f, -yc*1.0f, zc);g3.lineto(g, xc*3.0f, yc*1.0f, zc);

    // The same strokes are repeated on the back face at z = -zc.
    g3.moveto(g, -xc*5.0f, -yc*1.0f, -zc);g3.lineto(g, -xc*3.0f, yc*1.0f, -zc);
    g3.moveto(g, -xc*3.0f, -yc*1.0f, -zc);g3.lineto(g, -xc*2.0f, yc*0.0f, -zc);
    g3.lineto(g, -xc*1.0f, -yc*1.0f, -zc);
    g3.moveto(g, -xc*1.0f, yc*1.0f, -zc);g3.lineto(g, xc*0.0f, yc*0.0f, -zc);
    g3.lineto(g, xc*1.0f, yc*1.0f, -zc);
    g3.moveto(g, xc*3.0f, -yc*1.0f, -zc);g3.lineto(g, xc*2.0f, yc*0.0f, -zc);
    g3.lineto(g, xc*1.0f, -yc*1.0f, -zc);
    g3.moveto(g, xc*5.0f, -yc*1.0f, -zc);g3.lineto(g, xc*3.0f, yc*1.0f, -zc);

    g3.drawasyougo = false;
    g3.pop();
  }
  
  public void drawThumbnail(Graphics g, graphics3d g3) {
  }

}
