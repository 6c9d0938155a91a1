/*
 * Animates a ring of J outlines placed from a recorded history of a smoothed mouse path. Each
 * frame, five particles are pulled toward the mouse, and every 0.03 time units the first
 * particle's position is stored in the circular jx/jy buffer. draw then places one J per stored
 * sample, turned about the vertical axis by the sample's angle from screen centre and moved out by
 * its distance, before depth-sorting and filling all polygons.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

/*
 * J
 *
 */

public class jscape extends scape {
    particle pp[] = new particle[5];
    /**
     * Buffer size; which is the next slot to overwrite.
     */
    int numwhich = 50;
    int which = 0;
    float nextpolltime;
    float [] jx = new float[numwhich]; //recorded mouse positions
    float [] jy = new float[numwhich];
    Color fgc2;

    public jscape(){
      bgc = new Color(40, 117, 177);
      fgc = new Color(255, 215, 30);
      fgc2 = new Color(208, 98, 10);

      pp[0] = new particle(0.6f,0.8f,gx/2,gy/2);
      pp[1] = new particle(0.65f,0.84f,gx/2,gy/2);
      pp[2] = new particle(0.7f,0.87f,gx/2,gy/2);
      pp[3] = new particle(0.8f,0.92f,gx/2,gy/2);
      pp[4] = new particle(0.9f,0.94f,gx/2,gy/2);

      // Slots not yet recorded hold the centre, so their J gets radius 0 and sits at the fixed 50
      // offset.
      for ( int i = 0; i < numwhich; i++){
        jx[i] = gx/2;
        jy[i] = gy/2;
      }

    }

    public void drawJ(Graphics og, graphics3d g3){
      g3.moveto(og, -65.1992f,-31.2002f, 0f);
      g3.curveto(og, -61.3989f,-25.7998f, 0f, -54.7993f,-21.5996f, 0f, -46.1992f,-21.5996f, 0f);
      g3.curveto(og, -35.3994f,-21.5996f, 0f, -21.5996f,-28.2002f, 0f, -21.5996f,-47.5996f, 0f);
      g3.lineto(og, -21.5996f,-143.5977f, 0f);
      g3.lineto(og, 0,-143.5977f, 0f);
      g3.lineto(og, 0,-45.3994f, 0f);
      g3.curveto(og, 0f,-17.0f, 0f, -22.5996f,0f, 0f, -45.5996f,0f, 0f);
      g3.curveto(og, -61.999f,0f, 0f, -74.5991f,-7.5996f, 0f, -82.5986f,-18.5996f, 0f);
      g3.lineto(og, -65.1992f,-31.2002f, 0f);
    }

    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
      for ( int i = 0; i<5; i++){
        // Each particle is pushed by a quarter of its distance to the mouse.
        pp[i].iterate(0.25f*(-pp[i].x + mx),0.25f*(-pp[i].y + my));
      }
      if ( current > nextpolltime ){
        // Only pp[0] is recorded.
        jx[which] = pp[0].x;
        jy[which] = pp[0].y;
        // Wraps at 50, so the oldest sample is overwritten.
        which += 1; if ( which >= numwhich ) which = 0;
        nextpolltime = current + 0.03f;
      }
      //draw start and stop
      og.setColor(bgc);
      og.fillRect(0,0,gx,gy);
      g3.flushpolys();
      g3.push();//save scene information
      Color f1 = fgc, fgc2 = this.fgc2;
      if ( current - start <= 1 ){
        float dt = current - start;
        f1 = getColor( bgc, fgc, dt );
        getColor( bgc, fgc2, dt );
      }else if ( current - stop <= 1 && current - stop >= 0 ){
        float dt = 1 - ( current - stop );
        f1 = getColor( bgc, fgc, dt );
        getColor( bgc, fgc2, dt );
      }

      g3.push();
      g3.translate(0f,0f,-1000f);
      g3.rotateD(20.0f,0.0f,0.0f);
      for(int i = 0; i < numwhich; i++){
        float mmx = jx[i] - gx/2;
        float mmy = jy[i] - gy/2;
        // A centre sample gives atan2(0,0) = 0, so theta is PI.
        float theta = (float)( Math.atan2(mmy,mmx) + Math.PI );
        float radius = 500 * (float)Math.sqrt(mmx/gx*(mmx/gx)+mmy/gy*(mmy/gy));
        //rotate;
        g3.push();
        g3.rotateR( 0, theta, 0);
        g3.translate( -radius - 50f, 40f, 0f );
        drawJ(og,g3);
        // Colour is picked from the sample's vertical position jy/gy.
        g3.setColor( getColor( bgc, f1, jy[i]/gy ) );
        g3.pop();
      }
      // Sorting before fillall lets nearer letters be filled after farther ones.
      g3.depthsort();
      g3.fillall(og);
      g3.flushpolys();
      g3.pop();
      // Two pops match the pushes made before the colour choice and before the ring.
      g3.pop();
    }

    public void drawThumbnail(Graphics g, graphics3d g3){
    }


}
