/*
 * Draws a ring with a 2-px stem on a blue background, stretched between the mouse and the point
 * read from mm. Mouse sampling every 0.5 time units and the bgc-to-fgc fade follow the same rules
 * as the other scapes.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class pscape extends scape {

  particle pp = new particle(0.6f, 0.6f, 0.0f, 0.0f);

  int numwhich = 50;
  int which = 0;
  float nextpolltime;
  float[] ppvx = new float[numwhich];
  float[] ppvy = new float[numwhich];
  
  Polygon N, N2;
  int xp1,xp2,yp1,yp2;
  float goaltime;
  triple mm;

  public pscape() {
    bgc = new Color(18, 98, 147);
    fgc = new Color(250, 220, 5);
    for (int i = 0; i < numwhich; i++) {
      ppvx[i] = 0;
      ppvy[i] = 0;
    }
    
    goaltime = 0.0f;
    mm = new triple(0.0f,1.0f);
    mm.moveto(0.0f,0.0f,0.0f,0.0f);
    
    // The base shape's half-extents around the anchor are 20 px wide and 30 px tall.
    xp1 = -10;
    xp2 = 10;
    yp1 = -15;
    yp2 = 15;
  }
  public void movemouse(int mx, int my, float current) {
    mm.out = current+0.5f;
    mm.linetoadd(current+0.5f, mx, my, 0.0f, mm.LINEAR);
  }

  public void draw(Graphics g, graphics3d g3, int mx, int my, boolean mousedown, float current) {
    float interval=0.5f;
    //repeat mouse interpolation here
    if (current>goaltime) {
      if (current > (goaltime+interval)) {
        //too far behind
        goaltime = current;
      } else {
        movemouse(mx, my, current);
        goaltime += interval;
      }
    }

    g.setColor(bgc);
    g.fillRect(0, 0, gx, gy);

    
    
    if (current-start<=1.0f) {
      float ddt = (current-start);
      g.setColor(new Color((int)(bgc.getRed()+(fgc.getRed()-bgc.getRed())*ddt),(int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*ddt),(int)(bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*ddt)));
    } else if ((current-stop)<=1.0f && (current-stop)>=0.0f) {
      float ddt = (1.0f-(current-stop));
      g.setColor(new Color((int)(bgc.getRed()+(fgc.getRed()-bgc.getRed())*ddt),(int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*ddt),(int)(bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*ddt)));
    } else {
      g.setColor(fgc);
    }    
    mm.update(current);
    int ttx = (int)mm.x;
    int tty = (int)mm.y;
    int myy1,myy2;
    // The top takes the smaller of my and tty and the bottom the larger, so the span covers both.
    if (my>tty) {
      myy1 = yp1+tty;
      myy2 = yp2+my;
    } else {
      myy1 = yp1+my;
      myy2 = yp2+tty;
    }
    int myx1,myx2;
        // Each side is pushed out by half the horizontal gap, and the top rises by the same half.
        // With mx = 300 and ttx = 200, myx1 = -10+200-50 = 140, myx2 = 10+300+50 = 360, and myy1
        // drops by 50.
        if (mx>ttx) {
          myx1 = xp1+ttx-(mx-ttx)/2;
          myx2 = xp2+mx+(mx-ttx)/2;
          myy1 += -(mx - ttx)/2;
        } else {
          myx1 = xp1+mx+(mx-ttx)/2;
          myx2 = xp2+ttx-(mx-ttx)/2;
          myy1 += (mx - ttx)/2;
        }
   
    //ring
    int w = 2;
    // The stem is w px wide at the left edge, as tall as the vertical span or the ring width plus
    // 5, whichever is larger.
    g.fillRect(myx1,myy1,w,Math.max(myy2-myy1,myx2-myx1+5));
    g.fillOval(myx1,myy1-1,myx2-myx1,myx2-myx1);
    g.setColor(bgc);
    // Repainting the inside in bgc, inset by w on every side, leaves a ring band w px thick.
    g.fillOval(myx1+w,myy1+w-1,myx2-myx1-w*2,myx2-myx1-w*2);
    
  }
  
  public void drawThumbnail(Graphics g, graphics3d g3) {
  }

}
