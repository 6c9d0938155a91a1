/*
 * Animates a 3D point along a timed list of up to ten keys. Callers add keys with moveto, lineto,
 * linetoadd or curveto, then call update once per frame with the clock, which sets the public x, y
 * and z and returns how far through the in..out window it is. Key times count from in; update
 * blends from the previous key to the first key at or past that offset, along a straight line or a
 * cubic curve, with the fraction reshaped by calcdt. restart keeps the current position as the
 * only key, so later keys continue from there.
 */
package alretix;

//a super-duper low-rent computer vector class; doesn't do very much
//we raster graphicists programmed it ourselves!

public class triple
{
    /**
     * Easing codes stored as a key's type and compared in calcdt; they are instance fields, so
     * callers read them through an object, as in mm.LINEAR.
     */
    public int LINEAR = 0;
    public int EASEIN = 1;
    public int EASEOUT = 2;
    public int EASEINOUT = 3;
    public int EASEOUT2 = 4;
    public int JUMP = 5;

    int MAXKEYS;

    float in, out, now;

    public float x,y,z;
    
    private int nkeys;
    private key[] keys;

    public boolean repeat = false;

    public boolean moving= true;
    public boolean pause = false;

    protected boolean valid = false;

    public triple(float myin, float myout)
    {

        in = myin;
        out = myout;
        nkeys = 0;
        keys = new key[10]; 
        x = 0; y = 0; z = 0;

        valid = true;
    }
    
    // sets a constant value (for a still figure)
    public triple(float myx, float myy, float myz)
    {
        // This form leaves keys null, so the add methods and restart must not be used on it.
        x = myx;
        y = myy;
        z = myz;
        in = 0;
        out = 0;
    }

    /**
     * With keys, the current position becomes key 0 at offset 0 and takes the last key's easing,
     * so new keys start from where the point is now. With none, only the window is reset.
     */
    void restart(float myin, float myout)
    {
        in = myin;
        out = myout;
        if (nkeys > 0) {
            keys[0].x = x;
            keys[0].y = y;
            keys[0].z = z;
            keys[0].t = 0;
            keys[0].type = keys[nkeys-1].type;
            nkeys = 1;
        }
        else 
           nkeys = 0;
        moving = true;
    }

    // easing by key type: EASEIN slows into the key, EASEOUT speeds out of the previous one,
    // EASEINOUT does both, EASEOUT2 is a quartic EASEOUT, and JUMP holds the previous key
    float calcdt(float dt,int type) {
        // Worked at dt = 0.5: EASEIN gives 0.75, EASEOUT 0.25, EASEOUT2 0.0625 and JUMP 0.
        // EASEINOUT passes an exact 0.5 unchanged and maps 0.75 to 0.875.
        if (type == EASEIN) 
           dt = 1-(dt-1)*(dt-1);
        else if (type == EASEOUT) 
           dt = dt*dt; 
        else if (type == EASEINOUT) {
           if (dt < 0.5) 
               dt = dt*2*(dt*2)*0.5f;
           else if (dt > 0.5) 
               dt = 0.5f*(1.0f- ((dt-0.5f)*2-1)*((dt-0.5f)*2-1))+0.5f;
           }
        else if (type==EASEOUT2)
           dt = dt*dt*(dt*dt);
        else if (type==LINEAR) ;
        else if (type==JUMP)
           dt = 0;
        return dt;   
    }

    float update(float time) {
        int i;
        // While paused, the window slides forward by the time since the last call, so t stays the
        // same and the point holds still.
        if (pause) {
            float dt = time-now;
            in += dt; out += dt;
        }
        now = time;
        if (time >= in && time <= out) { //happens every frame
            float t = time-in;
            // The search stops at the first key whose time is at or past t, so keys are expected
            // in rising time order.
            for (i=0; i<nkeys; i++) {
                if (t <= keys[i].t )
                    break;
            }
            if (nkeys == 0) {
                x=0;y=0;z=0;
            } else if (i >= nkeys) {       // off end
                i = nkeys-1; 
                x = keys[i].x;
                y = keys[i].y;
                z = keys[i].z;
            } else if (i == 0)  {        // off beginning, which i don't think can happen
                x = keys[i].x;
                y = keys[i].y;
                z = keys[i].z;
            } else if (keys[i].getClass().getName().endsWith("bkey")) {
                float x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3, u;
                x0 = keys[i-1].x;
                y0 = keys[i-1].y;
                z0 = keys[i-1].z;
                x1 = ((bkey)keys[i]).x1;
                y1 = ((bkey)keys[i]).y1;
                z1 = ((bkey)keys[i]).z1;
                x2 = ((bkey)keys[i]).x2;
                y2 = ((bkey)keys[i]).y2;
                z2 = ((bkey)keys[i]).z2;
                x3 = keys[i].x;
                y3 = keys[i].y;
                z3 = keys[i].z;

                float dt = (t - keys[i-1].t)/(keys[i].t - keys[i-1].t);
                dt = calcdt(dt, keys[i].type);
                u = 1.0f - dt;
                // s0 to s3 are the cubic Bernstein weights u³, 3dt·u², 3dt²·u and dt³, which add
                // to 1.
                float trip = 3*dt*u; 
                float s0 = u*u*u;
                float s1 = (trip)*u;
                float s2 = (trip)*dt;
                float s3 = dt*dt*dt;
                x = s0*x0 + s1*x1 +s2*x2 + s3 * x3;
                y = s0*y0 + s1*y1 +s2*y2 + s3 * y3;
                z = s0*z0 + s1*z1 +s2*z2 + s3 * z3;
            } else {   // normal operation for an arbitrary number of keys
                float x0,y0,z0, x1,y1,z1;
                x0 = keys[i-1].x;
                y0 = keys[i-1].y;
                z0 = keys[i-1].z;
                x1 = keys[i].x;
                y1 = keys[i].y;
                z1 = keys[i].z;
                // Example: with keys (0,0,0) at 0 and (10,0,0) at 2, t = 1 gives dt 0.5, so x is 5
                // for LINEAR and 7.5 for EASEIN.
                float dt = (t - keys[i-1].t)/(keys[i].t - keys[i-1].t);
                dt = calcdt(dt, keys[i].type);
                
                x = x0 + dt*(x1 - x0);
                y = y0 + dt*(y1 - y0);
                z = z0 + dt*(z1 - z0);
            }
            moving = true;
            return t / (out - in);
        }
        // Past the window with repeat on, a window of the same length restarts at time; the
        // position is not touched this frame and 0 is returned.
        if (repeat) {
            out = (time + (out - in));
            in = time;
            now = time;
            moving = true;
            return 0;
        }
        else {
            i = 0;
            if (nkeys > 0) {
                i = nkeys-1;
                x = keys[i].x;
                y = keys[i].y;
                z = keys[i].z;
            }
            moving = false;
            return 1;
        }
    }
    
    void moveto(float time, float x, float y, float z) {
        if (nkeys < 10) {
            // A JUMP key holds the previous key's position until this key's time, then snaps to it.
            keys[nkeys] = new skey(x,y,z,time,JUMP); 
            nkeys++;
        }
    }

    void lineto(float time, float x, float y, float z, int type) {
        if (nkeys < 10) {
            keys[nkeys] = new skey(x,y,z,time,type);
            nkeys++;
        }
    }
    
    //add key, discarding oldest if nessary and letting software keep up
    void linetoadd(float time, float x, float y, float z, int type) {
        if (nkeys < 10) {
            keys[nkeys] = new skey(x,y,z,time,type);
            nkeys++;
        }
        else if (nkeys == 10) {
            // When the list is full, every key shifts down one slot and the new one takes slot 9,
            // so only the ten latest keys remain.
            for (int i=0; i<9; i++) 
                keys[i] = keys[i+1];
            keys[nkeys-1] = new skey(x,y,z,time,type);
                        
        }
    }
    
    void curveto(float time, float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             float x3, float y3, float z3, int type) {
        if (nkeys < 10) {
            keys[nkeys] = new bkey(x1,y1,z1,x2,y2,z2,x3,y3,z3,time, type);
            nkeys++;
        }
    }
    int getnkeys() { return nkeys; }
}
