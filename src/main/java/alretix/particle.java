/*
 * Steps a point mass once per call: the force is divided by mass and added to velocity, the
 * velocity is scaled by 1 - drag, and then it is added to position. The last force, acceleration
 * and velocity stay in the fields, so callers can read vx and vy after a step.
 */
package alretix;

public class particle {
  float x,y,fx,fy,v2,vx,vy,a2,ax,ay,mass,drag;
  
  public particle(float _mass, float _drag, float ox, float oy) {
    x=ox;y=oy;
    v2=0;vx=0;vy=0;
    a2=0;ax=0;ay=0;
    mass = _mass;
    drag = _drag;
  }
  
  public void iterate(float fkx, float fky) {
    fx=fkx; fy=fky;
    a2 = fx*fx+fy*fy;
    // A squared force below 1e-7 ends the step early: the velocity is neither dragged nor applied,
    // so the particle stays put.
    if (a2<1e-7f) return;
    ax=fx/mass;ay=fy/mass;
    vx+=ax;vy+=ay;
    v2 = vx*vx+vy*vy;
    if (v2<1e-7f) return;
    // With drag 0.6, only 40% of the updated velocity is kept, and that reduced velocity is what
    // moves the point.
    vx *= (1.0-drag);vy *= (1.0-drag);
    x+=vx;y+=vy;
  }
  
  
    /**
     * Takes the same step, then clamps the position into [minx, maxx] by [miny, maxy] without
     * touching the velocity.
     */
    public void iterate(float fkx, float fky, float minx, float maxx, float miny, float maxy) {
    fx=fkx; fy=fky;
    a2 = fx*fx+fy*fy;
    if (a2<1e-7f) return;
    ax=fx/mass;ay=fy/mass;
    vx+=ax;vy+=ay;
    v2 = vx*vx+vy*vy;
    if (v2<1e-7f) return;
    vx *= (1.0-drag);vy *= (1.0-drag);
    x+=vx;y+=vy;
    if (x<minx) x=minx;
    if (x>maxx) x=maxx;
    if (y<miny) y=miny;
    if (y>maxy) y=maxy;

  }

}
