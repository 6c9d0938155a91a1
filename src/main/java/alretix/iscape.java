/*
 * Draws seven wireframe cubes whose positions follow delayed samples of the mouse path. In draw,
 * mouse sampling is limited to one point per 0.3 time units through goaltime and movemouse, which
 * append to the shared trail. Each cube reads trail at its own lag from delays, turns that point's
 * offset from screen centre into a polar position, and adds its cx/cy/cz grid offset. Two passes
 * run on the same geometry: full-size cubes filled with the foreground colour, then smaller cubes
 * plus five in-between cubes filled with the background colour.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;

/*
 * cubes
 *
 */

public class iscape extends scape {
    /**
     * Per-cube lag subtracted from current before sampling trail, so cube 0 sits 0.9 behind the
     * live path and cube 5 only 0.1.
     */
    float [] delays = {0.900f, 0.300f, 0.800f, 0.400f, 0.600f, 0.100f, 0.700f};
    /**
     * cx, cy and cz hold grid offsets in units of the cube size dd, stacking the cubes vertically
     * from -6 to -1.
     */
    int [] cx = new int [7];
    int [] cy = new int [7];
    int [] cz = new int [7];
    float goaltime;
    triple trail;

    public iscape(){
      cx[0] = 0;  cx[1] = 0;  cx[2] = 0;  cx[3] = 0;  cx[4] = 0;  cx[5] = 0;  cx[6] = 1;
      cy[0] = -6; cy[1] = -4; cy[2] = -4; cy[3] = -3; cy[4] = -2; cy[5] = -1; cy[6] = -1;
      cz[0] = 0;  cz[1] = 1;  cz[2] = 0;  cz[3] = 0;  cz[4] = 0;  cz[5] = 0;  cz[6] = 0;
      goaltime = 0;

      // Built here because movemouse and both passes of draw read and extend this one trail.
      trail = new triple(0,1);
      trail.moveto(0,0,0,0);

      bgc = new Color(0X41,0X96,0X05); fgc = Color.black; //cubes
    }

    public void movemouse(int mx, int my, float current){
      // The new point is stamped 0.3 ahead of current, the same as the sampling interval in draw.
      trail.out = current + 0.3f;
      trail.linetoadd(current + 0.3f,mx,my,0,trail.LINEAR);
    }

    /**
     * Emits six closed square outlines, one per face, each returning to its first corner, centred
     * on the current origin with edge length dd.
     */
    public void drawCube(Graphics og, graphics3d g3, float dd){
      g3.moveto( og, dd*0.5f, dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, -dd*0.5f, dd*0.5f);
      g3.lineto( og, dd*0.5f, -dd*0.5f, dd*0.5f);
      g3.lineto( og, dd*0.5f, dd*0.5f, dd*0.5f);
      g3.moveto( og, dd*0.5f, dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, dd*0.5f, dd*0.5f);
      g3.moveto( og, dd*0.5f, dd*0.5f, dd*0.5f);
      g3.lineto( og, dd*0.5f, -dd*0.5f, dd*0.5f);
      g3.lineto( og, dd*0.5f, -dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, dd*0.5f, dd*0.5f);
      g3.moveto( og, dd*0.5f, dd*0.5f, -dd*0.5f);
      g3.lineto( og, -dd*0.5f, dd*0.5f, -dd*0.5f);
      g3.lineto( og, -dd*0.5f, -dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, -dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, dd*0.5f, -dd*0.5f);
      g3.moveto( og, dd*0.5f, -dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, -dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, -dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, -dd*0.5f, -dd*0.5f);
      g3.lineto( og, dd*0.5f, -dd*0.5f, dd*0.5f);
      g3.moveto( og, -dd*0.5f, dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, -dd*0.5f, dd*0.5f);
      g3.lineto( og, -dd*0.5f, -dd*0.5f, -dd*0.5f);
      g3.lineto( og, -dd*0.5f, dd*0.5f, -dd*0.5f);
      g3.lineto( og, -dd*0.5f, dd*0.5f, dd*0.5f);
    }


    public void draw(Graphics og, graphics3d g3, int mx, int my, boolean mousedown, float current) {
      int i;
      float interval = 0.3f;
      // After a gap of more than one interval (current 5.0, goaltime 4.2), goaltime jumps to
      // current without a sample; otherwise a sample is added and goaltime steps exactly 0.3,
      // keeping samples evenly spaced.
      if ( current > goaltime ){
        if ( current > ( goaltime + interval) ){
          goaltime = current;
        }else{
          movemouse(mx, my, current);
          goaltime += interval;
        }
      }
      // drawing starts now

      //draw start and stop
      og.setColor(bgc);
      og.fillRect(0, 0, gx, gy);
      g3.flushpolys();
      g3.push();
      float dd = 15;
      // Lifts the scene by 11 cube sizes (165) and pushes it 400 back.
      g3.translate(0, dd*11, -400);
      // Mouse tilts the view: 15 degrees at centre, 25 at the bottom edge; the turn about y spans
      // 45 plus or minus 25 across the width.
      g3.rotateD( 15.0f + ( my - gy/2.0f )*20.0f/gy , 0, 0);
      g3.rotateD( 0, 45.0f + ( mx - gx/2.0f )*50.0f/gx , 0);
      Color f1 = fgc;
      // Within one unit after start or stop, f1 comes from getColor of bgc and fgc at dt, with dt
      // counting down after stop.
      if ( current - start <= 1 ){
        float dt = current - start;
        f1 = getColor( bgc, fgc, dt );
      }else if ( current - stop <= 1 && current - stop >= 0 ){
        float dt = 1 - (current - stop);
        f1 = getColor( bgc, fgc, dt );
      }
      for ( i = 0; i < 7 ; i++){
        trail.update( current - delays[i]);
        float mmx = trail.x - gx/2;
        // Offsets above centre are doubled and those below scaled by 0.6.
        float mmy = trail.y - gy/2; if ( mmy < 0 ) mmy *= 2; else mmy *= 0.6f;
        float theta = (float)( Math.atan2( mmy, mmx ) - Math.PI/4 ); //rotate by pi/4
        // Offsets are normalised by screen size, so a corner (0.5, 0.5) gives a radius of about
        // 141.
        float radius = 200 * (float)Math.sqrt( (mmx/gx)*(mmx/gx) + (mmy/gy)*(mmy/gy) );
        float xx = radius * (float)Math.cos( theta );
        float zz = radius * (float)Math.sin( theta );
        g3.push();
        g3.translate( xx + cx[i]*dd , cy[i]*dd , zz + cz[i]*dd );
        drawCube( og, g3, dd);
        g3.pop();
      }
      og.translate(0,-230);
      og.setColor( f1 );
      g3.fillall(og);
      og.translate(0, 230);

      // Second pass repeats the same trail sampling so its cubes line up with the first pass.
      g3.flushpolys();
      for ( i = 0; i < 7 ; i++){
        trail.update( current - delays[i]);
        float mmx = trail.x - gx/2;
        float mmy = trail.y - gy/2; if ( mmy < 0 ) mmy *= 2; else mmy *= 0.6f;
        float theta = (float)( Math.atan2( mmy, mmx ) - Math.PI/4 ); //rotate by pi/4
        float radius = 200 * (float)Math.sqrt( (mmx/gx)*(mmx/gx) + (mmy/gy)*(mmy/gy) );
        float xx = radius * (float)Math.cos( theta );
        float zz = radius * (float)Math.sin( theta );
        g3.push();
        g3.translate( xx + cx[i]*dd , cy[i]*dd , zz + cz[i]*dd );
        drawCube( og, g3, 9);
        g3.pop();
        // Only i from 1 to 5 get a midpoint cube, so i+1 stays within the seven entries; for i=3,
        // y is -2.5*15 = -37.5.
        if ( i >= 1 && i <= 5 ){
          g3.push();
          g3.translate( xx + 0.5f*( cx[i] + cx[i+1] )*dd , 0.5f*( cy[i] + cy[i+1] )*dd , zz + 0.5f*( cz[i] + cz[i+1] )*dd );
          drawCube( og, g3, 9 );
          g3.pop();
        }
      }
      og.translate(0,-230);
      og.setColor( bgc );
      g3.fillall(og);
      og.translate(0, 230);
      // Matches the push before the first pass.
      g3.pop();
    }

    public void drawThumbnail(Graphics g, graphics3d g3){
    }

}
