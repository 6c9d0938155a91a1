/*
 * Draws a trail of capsules (two circles joined by a rectangle) that swing with the velocity of
 * hp, which the mouse offset from window centre pushes each frame. Velocity samples go into a
 * 50-slot ring buffer at most every 0.025 time units. Each frame replays 50 slots, placing each
 * capsule at the centre plus -20 times that slot's velocity. The first 24 slots drawn are large
 * and painted in the fading fgc, and the later ones are small and painted in bgc on top of them.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

public class oscape extends scape {

  particle hp = new particle(0.6f, 0.6f, 0.0f, 0.0f);

  int numwhich = 50;
  int which = 0;
  float nextpolltime;
  float[] hpvx = new float[numwhich];
  float[] hpvy = new float[numwhich];
  
  public oscape() {
    bgc = new Color(18, 48, 140);
    fgc = new Color(250, 180, 5);
    for (int i = 0; i < numwhich; i++) {
      hpvx[i] = 0;
      hpvy[i] = 0;
    }
  }

  public void draw(Graphics g, graphics3d g3, int mx, int my, boolean mousedown, float current) {

    g.setColor(bgc);
    g.fillRect(0, 0, gx, gy);

    float v = 50.0f;
    
    // The force opposes the mouse offset and is twice as strong in x. The -20 in the loop flips it
    // back, so the shapes lean toward the mouse, and the position stays clamped to ±65 by ±25.
    hp.iterate(-0.026f*(mx-gx/2), -0.013f*(my-gy/2), -v*1.3f, v*1.3f, -v*0.5f, v*0.5f);

    //collect HP over time
    if (current>nextpolltime) {
      // which is the next slot to be overwritten and wraps from 49 to 0.
      hpvx[which] = hp.vx;
      hpvy[which] = hp.vy;
      which++;
      if (which>=numwhich) {
        which = 0;
      }
      nextpolltime = current+0.025f;
    }

    //draw HP over time
    int steps = 49;
    // As z counts down, ind steps from which - 49 (mod 50) to which. With which = 10, z = 49 reads
    // slot 11 and z = 0 reads slot 10, the next one to be written.
    for (int z = steps; z>=0; z--) {
      float dt = (float)z/steps;
      dt = 1.0f-dt;
      int ind = ((which-steps)+(int)(dt*steps))%numwhich;
      // Java's % keeps the sign of the dividend, so a negative index is wrapped by adding
      // numwhich.
      if (ind<0) {
        ind+=numwhich;
      }
      float vx = -20*hpvx[ind];
      float vy = -20*hpvy[ind];
      
      if (z>steps/2) {
        if (current-start<=1.0f) {
          float ddt = (current-start);
          g.setColor(new Color((int)(bgc.getRed()+(fgc.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*ddt)));
        } else if ((current-stop)<=1.0f && (current-stop)>=0.0f) {
          float ddt = (1.0f-(current-stop));
          g.setColor(new Color((int)(bgc.getRed()+(fgc.getRed()-bgc.getRed())*ddt), (int)(bgc.getGreen()+(fgc.getGreen()-bgc.getGreen())*ddt), (int)(bgc.getBlue()+(fgc.getBlue()-bgc.getBlue())*ddt)));
        } else {
          g.setColor(fgc);
        }
        
      } else {
        g.setColor(bgc);
      }
      
      
      int sz;
      
      if(z>steps/2) {
        sz = 260;
      } else {
        sz = 115;
      }
      
      // The sizes come out at 234 and 103 pixels.
      sz = (int)(sz*0.9f);
      
      // Circles centred 16 px above and below the point are joined by a 32-px-tall rectangle of
      // the same width.
      g.fillOval(gx/2+(int)(vx-sz/2), -16+gy/2+(int)(vy-sz/2), sz, sz);
      g.fillOval(gx/2+(int)(vx-sz/2), 16+gy/2+(int)(vy-sz/2), sz, sz);
      g.fillRect(gx/2+(int)(vx-sz/2), -16+gy/2+(int)vy, sz, 32);


    }

  }
  
  public void drawThumbnail(Graphics g, graphics3d g3) {
  }

}
