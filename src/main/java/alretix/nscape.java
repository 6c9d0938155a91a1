/*
 * Fills an N-shaped polygon whose vertices split between the current mouse position and the point
 * read from mm. The mouse is sampled every 0.5 time units with the same catch-up rule as the other
 * scapes. The fill fades between bgc and fgc through getColor after start and after stop. N keeps
 * the fixed outline around the origin, and N2's point arrays are rewritten from it on every frame.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class nscape extends scape {

  particle np = new particle(0.6f, 0.6f, 0.0f, 0.0f);

  int numwhich = 50;
  int which = 0;
  float nextpolltime;
  float[] npvx = new float[numwhich];
  float[] npvy = new float[numwhich];
  
  Polygon N, N2;
  float goaltime;
  triple mm;

  public nscape() {
    bgc = new Color(208, 50, 7);
    fgc = new Color(255, 200, 5);
    for (int i = 0; i < numwhich; i++) {
      npvx[i] = 0;
      npvy[i] = 0;
    }
    
    goaltime = 0.0f;
    mm = new triple(0.0f,1.0f);
    mm.moveto(0.0f,0.0f,0.0f,0.0f);
    
    N = new Polygon();
    // The outline is 100 px wide and 90 px tall with 30-px strokes, so the first point is (-50+30,
    // 45) = (-20, 45).
    int stroke = 30, width = 100, height = 90;
    // Eleven points trace the left stem, the diagonal, the right stem and back, and point 10
    // repeats point 0 to close the shape.
    N.addPoint(-width/2+stroke,height/2);
    N.addPoint(-width/2,height/2);
    N.addPoint(-width/2,-height/2);
    N.addPoint(-width/2+(int)(stroke*1.5),-height/2);
    N.addPoint(width/2-stroke,height/2-(int)(stroke*1.2f));
    N.addPoint(width/2-stroke,-height/2);
    N.addPoint(width/2,-height/2);
    N.addPoint(width/2,height/2);
    N.addPoint(width/2-(int)(stroke*1.5),height/2);
    N.addPoint(-width/2+stroke,-height/2+(int)(stroke*1.2f));
    N.addPoint(-width/2+stroke,height/2);
    // The java.awt.Polygon constructor copies the arrays, so writing N2's points leaves N intact.
    N2 = new Polygon(N.xpoints,N.ypoints,N.npoints);
  }
  /**
   * Each sample is stamped 0.5 ahead, matching the local interval in draw.
   */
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

    Color f1 = fgc;
    if (current-start<=1.0f) {
      float ddt = (current-start);
      f1 = getColor(bgc,fgc,ddt);
    } else if ((current-stop)<=1.0f && (current-stop)>=0.0f) {
      float ddt = (1.0f-(current-stop));
      f1 = getColor(bgc,fgc,ddt);
    }
    mm.update(current);
    int ttx = (int)mm.x;
    int tty = (int)mm.y;
    
    // On each axis one group of vertices takes the smaller of the two anchors and the rest take
    // the larger, so a gap stretches the N. The x group {0,1,2,3,9,10} is the left stem, and the y
    // group {2,3,5,6,9} holds the upper points. With mx = 300 and ttx = 200, the stem gets +200
    // and the rest +300.
    for (int i=0;i<N.npoints;i++) {
      if (mx>ttx) {
        if (i==0||i==1||i==2||i==3||i==9||i==10) {
          N2.xpoints[i] = N.xpoints[i]+ttx;
        } else {
          N2.xpoints[i] = N.xpoints[i]+mx;
        }
      } else {
        if (i==0||i==1||i==2||i==3||i==9||i==10) {
          N2.xpoints[i] = N.xpoints[i]+mx;
        } else {
          N2.xpoints[i] = N.xpoints[i]+ttx;
        }
      }
      if (my>tty) {
        if (i==2||i==3||i==5||i==6||i==9) {
          N2.ypoints[i] = N.ypoints[i]+tty;
        } else {
          N2.ypoints[i] = N.ypoints[i]+my;
        }
      } else {
        if (i==2||i==3||i==5||i==6||i==9) {
          N2.ypoints[i] = N.ypoints[i]+my;
        } else {
          N2.ypoints[i] = N.ypoints[i]+tty;
        }
      }
    }
    
    g.setColor(f1);
    g.fillPolygon(N2);
    
  }
  
  public void drawThumbnail(Graphics g, graphics3d g3) {
  }

}
