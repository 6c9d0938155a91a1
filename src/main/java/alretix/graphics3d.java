/*
 * Keeps a 4x4 current transformation matrix with a save/restore stack, maps 3D points through it
 * and a fixed perspective divide to pixel coordinates, and records the resulting paths as polygons
 * tagged with depth, name and colour. A path starts with moveto, which opens a new stored polygon,
 * and grows by lineto, curveto and ycurveto appending to the newest one; with drawasyougo set,
 * segments are drawn at once instead. Stored polygons can be depth-sorted, then filled, outlined,
 * shaded toward a background by relative depth, or picked under a mouse point. Rectangle lists and
 * two-point line art are kept apart from the polygons, and printoutai echoes path commands to
 * standard output as they are made.
 */
package alretix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

public class graphics3d  {
// a 3D graphics class 
// hilites: (1) 4x4 matrix + stack, transforms (translate, scale, rotate)
// (2) 3D to 2D projective transform ("perspective")
// (3) simple drawing commands (moveto, lineto, curveto,...)
// (4) polygon storage: insertion, depth sort, and redraw

       int maxstack,maxobs;
       int LEFT,RIGHT,CENTER,BOTTOM,TOP,ERROR;

       /**
        * Current transformation matrix; translate, scale and rotate post-multiply it and transform
        * applies it to every point.
        */
       private float m[][]=new float[4][4];
       /**
        * Scratch matrices: tmp1 holds the new elementary transform and tmp2 the product, because
        * mult2d's output must not be one of its inputs.
        */
       private float tmp1[][]=new float[4][4];
       private float tmp2[][]=new float[4][4];
       /**
        * Save slots for push and pop; ten slots allow at most nine nested pushes, since push
        * refuses once ind reaches 9.
        */
       private float stack[][][]=new float[10][4][4];
       private  int ind=0; // stack index
       /**
        * scr1d is the homogeneous input point and new1d receives transform's output; cur1d holds a
        * copy of the latest transformed point from moveto and the screen-point queries, and from
        * lineto only when that point is visible.
        */
       private  float scr1d[]=new float[4];
       private  float new1d[]=new float[4];
       private  float cur1d[]=new float[4];
       /**
        * Pen position in pixels, the start of the current path for closepath, and the viewport
        * size whose halves give the projection centre.
        */
       private int penx,peny,begx,begy,gx,gy;
       /**
        * Stored polygons in creation order; nmob counts the slots in use and every loop stops at
        * nmob, so entries past it are never read. Additions are silently skipped once 1000 are
        * held.
        */
       private  pobj obs[]=new pobj[1000];
       private int nmob;
       /**
        * When true, moveto, lineto and the curve methods draw straight to the Graphics and record
        * no points.
        */
       public boolean drawasyougo=false;
       public boolean printoutai=false; // PostScript Adobe Aldus Illustrator output
       /**
        * Screen-space rectangles, frame rectangles and two-point line art, each separate from obs;
        * rectstemp is scratch rebuilt by every drawlsRects call.
        */
       Vector rects = new Vector();
       Vector rectstemp = new Vector();
       Vector framerects = new Vector();
       Vector vectorart = new Vector();

       /**
        * Seeds one empty polygon so a lineto before the first moveto has obs[nmob-1] to append to;
        * gx and gy should be the drawing area in pixels, since projection centres on their halves.
        */
       public graphics3d(int gx,int gy) { // construct
          int i;
          makeidentity(m);
          for(i=0;i<10;i++) makeidentity(stack[i]);
          nmob=0; this.gx=gx; this.gy=gy; obs[nmob]=new pobj(); nmob++;
       }

       /**
        * Saves m into the slot at ind and then advances ind; m itself is unchanged, so later
        * transforms build on it. At ind 9 the call only prints a message and saves nothing.
        */
       public void push() { // push ctm onto stack
         if(ind==9) { System.out.println("stack overflow"); return;}
         copy2d(stack[ind],m);
         ind++; 
         copy2d(stack[ind],m);
         }

       /**
        * Steps ind back first, so it reads the slot the matching push wrote; an unmatched pop
        * prints a message and leaves m as it is.
        */
       public void pop() { // pop ctm off stack
         ind--;
         if(ind<0) { ind=0; System.out.println("stack underflow"); return;}
         copy2d(m,stack[ind]);
       }

       /**
        * Copies a into b: the destination comes first, as in copy2d and mult2d.
        */
       public void copy1d(float b[],float a[]) {
       int i;
       for(i=0;i<4;i++) b[i]=a[i];
       }
        public void copy2d(float b[][],float a[][]) {
       // copies matrix a into matrix b; 4x4 ones only at the moment
       int i,j;
           for(i=0;i<4;i++)  for(j=0;j<4;j++) b[i][j]=a[i][j];
        }
        public void makeidentity(float a[][]) {
        // assumes a is a 4x4 array
           int i,j;
           for(i=0;i<4;i++) for(j=0;j<4;j++) 
               if(i==j) a[i][j]=1.f; else a[i][j]=0.f;
        }

        /**
         * Uses only the first three rows of m and sets w to 1 without dividing, so the bottom row
         * of m has no effect; the result lands in the shared new1d, which the next call
         * overwrites.
         */
        public void transform(float v[]) { // homogeneous coords
           // applies the current matrix on the input to get the output
          new1d[0]=m[0][0]*v[0]+m[0][1]*v[1]+m[0][2]*v[2]+m[0][3]*v[3];
          new1d[1]=m[1][0]*v[0]+m[1][1]*v[1]+m[1][2]*v[2]+m[1][3]*v[3];
          new1d[2]=m[2][0]*v[0]+m[2][1]*v[1]+m[2][2]*v[2]+m[2][3]*v[3];
          new1d[3]=1.f;
	 }

        /**
         * Post-multiplies, m = m * T, so the transform issued last is the first one applied to a
         * point.
         */
        public void translate(float x,float y,float z) {
          makeidentity(tmp1);
          tmp1[0][3]=x; tmp1[1][3]=y; tmp1[2][3]=z;
          mult2d(tmp2,m,tmp1);
          copy2d(m,tmp2);
         }

        /**
         * Diagonal scale applied the same post-multiplied way; a zero factor flattens that axis
         * and a negative one mirrors it.
         */
        public void scale(float x,float y,float z) {
          makeidentity(tmp1);
          tmp1[0][0]=x; tmp1[1][1]=y; tmp1[2][2]=z;
          mult2d(tmp2,m,tmp1);
          copy2d(m,tmp2);
         }

        /**
         * For example 90 degrees gives PI/2, about 1.5708.
         */
        double deg2rad(double deg) {
         return((deg*Math.PI)/180.);
        }

        /**
         * Fills all sixteen entries of tmp1, so no reset is needed, with one combined rotation
         * from the three angles; for x=y=z=0 every sine is 0 and every cosine 1, which leaves the
         * identity.
         */
        public void rotateD(float x,float y,float z) { //x,y,z in DEGS
          float sinx=(float)Math.sin(deg2rad(x));
          float siny=(float)Math.sin(deg2rad(y));
          float sinz=(float)Math.sin(deg2rad(z));
          float cosx=(float)Math.cos(deg2rad(x));
          float cosy=(float)Math.cos(deg2rad(y));
          float cosz=(float)Math.cos(deg2rad(z));
          tmp1[0][0]=cosy*cosz-sinx*siny*sinz; 
	  tmp1[0][1]=cosz*sinx*siny+cosy*sinz;
          tmp1[0][2]=-cosx*siny; 
	  tmp1[0][3]=0.f;
          tmp1[1][0]=-cosx*sinz;
          tmp1[1][1]=cosx*cosz;
          tmp1[1][2]=sinx; 
	  tmp1[1][3]=0.f;
          tmp1[2][0]=cosz*siny+cosy*sinx*sinz; 
	  tmp1[2][1]=-cosy*cosz*sinx+siny*sinz; 
	  tmp1[2][2]=cosx*cosy; tmp1[2][3]=0.f;
          tmp1[3][0]=0.f; tmp1[3][1]=0.f; tmp1[3][2]=0.f;
          tmp1[3][3]=1.f;
          mult2d(tmp2,m,tmp1);
          copy2d(m,tmp2);
         }

        /**
         * Same matrix as rotateD with the angles already in radians, so
         * rotateR(0,0,(float)Math.PI/2) matches rotateD(0,0,90) up to float rounding.
         */
        public void rotateR(float x,float y,float z) { //x,y,z in RADS
          float sinx=(float)Math.sin(x);
          float siny=(float)Math.sin(y);
          float sinz=(float)Math.sin(z);
          float cosx=(float)Math.cos(x);
          float cosy=(float)Math.cos(y);
          float cosz=(float)Math.cos(z);
          tmp1[0][0]=cosy*cosz-sinx*siny*sinz; 
	  tmp1[0][1]=cosz*sinx*siny+cosy*sinz;
          tmp1[0][2]=-cosx*siny; 
	  tmp1[0][3]=0.f;
          tmp1[1][0]=-cosx*sinz;
          tmp1[1][1]=cosx*cosz;
          tmp1[1][2]=sinx; 
	  tmp1[1][3]=0.f;
          tmp1[2][0]=cosz*siny+cosy*sinx*sinz; 
	  tmp1[2][1]=-cosy*cosz*sinx+siny*sinz; 
	  tmp1[2][2]=cosx*cosy; tmp1[2][3]=0.f;
          tmp1[3][0]=0.f; tmp1[3][1]=0.f; tmp1[3][2]=0.f;
          tmp1[3][3]=1.f;
          mult2d(tmp2,m,tmp1);
          copy2d(m,tmp2);
         }

        /**
         * c[i][j] is the dot product of row i of a with column j of b, so c = a*b; c must be a
         * different array from a and b because it is written while they are still read, and the
         * local m hides the field m.
         */
        public  void mult2d(float c[][],float a[][],float b[][]) {
	        // multiplies matrix a with matrix b
	        // output is matrix c
           int i,j,m;
           for(j=0;j<4;j++) for(i=0;i<4;i++) {
              float tot=0; 
	      for(m=0;m<4;m++) tot=tot+b[m][j]*a[i][m]; c[i][j]=tot;
             }
           }

 //++++++++++++++++++ vector art

      public void adddiLine(int x1,int y1,int x2, int y2,Color c) {
        // Coordinates are used as given, without the matrix or projection, and the line lives in
        // vectorart, so depthsort, fills and picking never see it.
        pobj newpolygon=new pobj();
        newpolygon.setcolor(c);
        newpolygon.p.addPoint(x1,y1);
        newpolygon.p.addPoint(x2,y2);
        vectorart.addElement(newpolygon); 
        }

     public void drawdiVectorArt(Graphics g) {
        pobj newp;
        int j;
        for(j=0;j<vectorart.size();j++) {
           newp=(pobj) vectorart.elementAt(j); 
           // drawPolygon on two points traces the one segment.
           g.setColor(newp.c); g.drawPolygon(newp.p);
           }
        }

//++++++++++++++++++ matrix objects etc

      public void flushpolys() {
        // Resets the count to zero, not to the constructor's one seeded polygon, so a moveto must
        // come before the next lineto, curve or drawpath, which index obs[nmob-1].
        nmob=0; rects.removeAllElements(); 
        framerects.removeAllElements(); vectorart.removeAllElements();
        }
      public void flushlastpoly() {
        // Puts a fresh object in the freed slot so the next polygon stored there starts with no
        // points.
        if(nmob>0) {nmob--; obs[nmob]=new pobj();}
        }
      public void poplastpoly() {
        flushlastpoly();
       }
      public Polygon getlastpoly() {
        // Returns the stored Polygon itself, so points added to it change what the fill and draw
        // methods show; null when none are held.
        if(nmob>0) return(obs[nmob-1].p); else return(null);
        }

     /**
      * x = gx/2 - 750*vx/vz with gx/2 in integer division; e.g. gx=400 and v=(1,0,-10) give 200 +
      * 75 = 275. Results beyond 100*gx or below -99*gx also return the -9999 sentinel.
      */
     public int getpersx(float v[]) {
          float dfac=750.f;
          int x=(int)(gx/2+v[0]*(-dfac)*(1.f/v[2]));
          // The sign test runs before x is used, so z = 0, where the division is by zero, still
          // ends as the sentinel; only negative z counts as visible.
          if(v[2]>=0.f) return(-9999);
          else if(x>100*gx || x < -99*gx) return(-9999);
          else return(x);
          }
     /**
      * Same projection on y with gy; e.g. gy=300 and v=(0,2,-5) give 150 + 2*150 = 450, so
      * positive y moves down the screen.
      */
     public int getpersy(float v[]) {
          float dfac=750.f;
          int y=(int)(gy/2+v[1]*(-dfac)*(1.f/v[2]));
          if(v[2]>=0.f) return(-9999);
          if(y>100*gy || y < -99*gy) return(-9999);
          else return(y);
          }

      /**
       * Like getpersx, z>=0 gives the -9999 sentinel; unlike it, there is no range check.
       */
      public float getpersxf(float v[]) {
          float dfac=750.f;
          float x=(gx/2+v[0]*(-dfac)*(1.f/v[2]));
          if(v[2]>=0.f) return(-9999.f);
          return(x);
          }
      public float getpersyf(float v[]) {
          float dfac=750.f;
          float y=(gy/2+v[1]*(-dfac)*(1.f/v[2]));
          if(v[2]>=0.f) return(-9999.f);
          return(y);
          }
      // halign: 2 = centre, 1 = right, else left; valign: 4 = bottom, 2 = centre, else none
      public void drawString(Graphics g,String s,int halign,int valign) {
                  int x,y;
		  // Offsets are measured from the pen, so a preceding moveto places the text; e.g. halign
		  // 2 with a 60-pixel string shifts it 30 pixels left.
		  if(halign==2) x=-g.getFontMetrics().stringWidth(s)/2;
                  else if(halign==1) x=-g.getFontMetrics().stringWidth(s);
		  else x=0;
		  if(valign==4) y=g.getFontMetrics().getHeight();
                  else if(valign==2) y=g.getFontMetrics().getHeight()/2;
		  else y=0; 
                  g.drawString(s,penx+x,peny+y);
                }
      public void drawString(Graphics g,String s) {
                  // valign 3 matches no case, so the default is left-aligned text with its
                  // baseline at the pen.
                  drawString(g,s,0,3); // default
                  }
      /**
       * Stores a closed five-point polygon in screen pixels, skipping matrix and projection, and
       * sets no depth, name or colour of its own.
       */
      public void add2drect(Graphics g,int x,int y,int w, int h) {
           if(nmob<1000) {
              obs[nmob]=new pobj();
              obs[nmob].p.addPoint(x,y); obs[nmob].p.addPoint(x+w,y); 
              obs[nmob].p.addPoint(x+w,y+h); obs[nmob].p.addPoint(x,y+h);
              obs[nmob].p.addPoint(x,y); nmob++;
              }
            }
      public boolean firstprintoutai=false;
      /**
       * The first-move flag makes the next visible moveto print its move without a preceding
       * path-ending command.
       */
      public void startprintoutai() {
           System.out.println("% % % % % % % % % % begin printoutai");
           printoutai=true; firstprintoutai=true;
           }
     public void moveto(Graphics g,float x,float y,float z) {
        getmoveto(g,x,y,z);
     }
     /**
      * Transforms the point into cur1d and projects it; both sentinels are tested because either
      * axis can fall out of range on its own.
      */
     public int[] getmoveto(Graphics g,float x,float y,float z) {
              int ix,iy;
              scr1d[0]=x; scr1d[1]=y; scr1d[2]=z; scr1d[3]=1.f;
              transform(scr1d); copy1d(cur1d,new1d);
              ix=getpersx(cur1d); iy=getpersy(cur1d);
              if(ix!=-9999 && iy!=-9999) {
                 // begx and begy mark the path start that closepath returns to.
                 penx=ix; peny=iy; begx=penx; begy=peny;
                 if(!drawasyougo) {
                    if(nmob<1000) {obs[nmob]=new pobj();  obs[nmob].p.addPoint(penx,peny);
                      obs[nmob].setz(cur1d[2]); nmob++;}
                    }
                 // Before each move except the first, the previous path is ended with S when
                 // obs[nmob-2] holds exactly two points, else with n; the move itself prints float
                 // coordinates.
                 if(printoutai) {
                   if(firstprintoutai) firstprintoutai=false;
                   else if(nmob>1 && obs[nmob-2].p.npoints==2) System.out.println("S");
                   else System.out.println("n");
                   System.out.println(getpersxf(cur1d)+" "+getpersyf(cur1d)+" m"); // x y m in PostScript
                 }
                 int returnarray[]={ix,iy}; return(returnarray);
              }
              else { if(nmob<1000) {obs[nmob]=new pobj(); nmob++;} int returnarray[]={-10000,-10000}; return(returnarray);} 
              }
      // int pt[] = G.getScreenPoint(float x, float y, float z) => x,y screen coords or null
       public int[] getScreenPoint(float x,float y,float z) { /*return as point or get null if off screen*/
              int ix,iy;
              scr1d[0]=x; scr1d[1]=y; scr1d[2]=z; scr1d[3]=1.f;
              transform(scr1d); copy1d(cur1d,new1d);
              ix=getpersx(cur1d); iy=getpersy(cur1d);
              if(ix!=-9999 && iy!=-9999) {
                 int returnarray[]={ix,iy}; return(returnarray);}
               else return(null);
              }
      // float pt[] = G.getScreenPointf(float x, float y, float z) => x,y screen coords or null (float coords)
       public float[] getScreenPointf(float x,float y,float z) { /*return as point or get null if off screen*/
              float fx,fy;
              scr1d[0]=x; scr1d[1]=y; scr1d[2]=z; scr1d[3]=1.f;
              transform(scr1d); copy1d(cur1d,new1d);
              fx=getpersxf(cur1d); fy=getpersyf(cur1d);
              if(fx!=-9999.f && fy!=-9999.f) {
                 float returnarray[]={fx,fy}; return(returnarray);}
               else return(null);
              }
     // like getScreenPoint, but actually draws line from current screen (x,y)
     public void lineto(Graphics g,float x,float y,float z) {
            getlineto(g,x,y,z);
            }
     /**
      * Needs at least one polygon held, since visible points are appended to obs[nmob-1].
      */
     public int[] getlineto(Graphics g,float x,float y,float z) {
            int ix,iy;
            scr1d[0]=x; scr1d[1]=y; scr1d[2]=z; scr1d[3]=1.f;
            transform(scr1d); // now new1d
            ix=getpersx(new1d); iy=getpersy(new1d);
            if(ix!=-9999 && iy!=-9999) {
               if(drawasyougo) g.drawLine(penx,peny,ix,iy);
               copy1d(cur1d,new1d); penx=ix; peny=iy;
               if(!drawasyougo) { 
                  // Each visible vertex's depth is handed to setz in drawing order.
                  if(nmob-1<1000) {obs[nmob-1].p.addPoint(penx,peny);
                     obs[nmob-1].setz(cur1d[2]);}
                  }
                if(printoutai) System.out.println(getpersxf(cur1d)+" "+getpersyf(cur1d)+" l");
		int returnarray[]={ix,iy}; return(returnarray);
            }
	    else {int returnarray[]={-10000,-10000}; return(returnarray);}
       }

      public void curveto(Graphics g,float x1,float y1,float z1, float x2,float y2,float z2,float x3,float y3,float z3) {
              float a0,b0,a1,b1,a2,b2,a3,b3;
              // The start is the pen, already in pixels, so the cubic is built in screen space
              // from projected control points rather than in 3D.
              a0=penx; b0=peny;
              scr1d[0]=x1; scr1d[1]=y1; scr1d[2]=z1; scr1d[3]=1.f;
              transform(scr1d); // now new1d
              a1=getpersx(new1d); b1=getpersy(new1d);
              scr1d[0]=x2; scr1d[1]=y2; scr1d[2]=z2; scr1d[3]=1.f;
              transform(scr1d); // now new1d
              a2=getpersx(new1d); b2=getpersy(new1d);
              scr1d[0]=x3; scr1d[1]=y3; scr1d[2]=z3; scr1d[3]=1.f;
              transform(scr1d); // now new1d
              a3=getpersx(new1d); b3=getpersy(new1d);
              // As in lineto, a curve with a point off screen is skipped and the pen stays put.
              if(a1==-9999 || b1==-9999 || a2==-9999 || b2==-9999 || a3==-9999 || b3==-9999) return;
              // Printed coordinates are the int projections, without the fractional part that
              // moveto and lineto print.
              if(printoutai) System.out.println(a1+" "+b1+" "+a2+" "+b2+" "+a3+" "+b3+" c");
              int n=30; // no of straight lines to draw
              float dt=1.f/n,t,u;
              float c0,c1,c2,c3;
              int penx0=penx,peny0=peny;
              for(int i=1;i<=n;i++) {
                 t=i*dt; u=1.f-t;
                 float trip=3.f*t*u;
                 // Cubic Bernstein weights; at t=0.5 they are 0.125, 0.375, 0.375 and 0.125, and
                 // they always sum to 1.
                 c0=u*u*u; c1=trip*u; c2=trip*t; c3=t*t*t;
		 penx=(int)(c0*a0+c1*a1+c2*a2+c3*a3);
		 peny=(int)(c0*b0+c1*b1+c2*b2+c3*b3);
                 if(drawasyougo) g.drawLine(penx0,peny0,penx,peny);
                 else {
                      if(nmob-1<1000) {obs[nmob-1].p.addPoint(penx,peny);
                       // new1d still holds the transformed end point here, so the polygon gets the
                       // curve end's depth once, at the first sample.
                       if(i==1) obs[nmob-1].setz(new1d[2]);
                      }
                 }
                 penx0=penx; peny0=peny;
                 }
              }
     /**
      * Quadratic curve from the pen through the control point (x1,y1,z1) to the end (x2,y2,z2),
      * sampled like curveto but with a length-based sample count.
      */
     public void ycurveto(Graphics g,float x1,float y1,float z1, float x2,float y2, float z2) {
              // one endpoint readjusted plus one control point same as before
              float a0,b0,a1,b1,a2,b2;
              a0=penx; b0=peny;
              scr1d[0]=x1; scr1d[1]=y1; scr1d[2]=z1; scr1d[3]=1.f;
              transform(scr1d); // now new1d
              a1=getpersx(new1d); b1=getpersy(new1d);
              scr1d[0]=x2; scr1d[1]=y2; scr1d[2]=z2; scr1d[3]=1.f;
              transform(scr1d); // now new1d
              a2=getpersx(new1d); b2=getpersy(new1d);
              if(a1==-9999 || b1==-9999 || a2==-9999 || b2==-9999) return; // as in curveto
              // E.g. pen (0,0), control (5,3), end (8,3): 8 + 3 = 11 samples, inside the 10 to 30
              // clamp.
              int n=(int)(manhattan2(a0,b0,a1,b1)+manhattan2(a1,b1,a2,b2)); 
              // manhattan2 w 2 => 2x dist likely, so 2x samples
              if(n>30) n=30; if(n<10) n=10;
              float dt=1.f/n,t;
              int penx0=penx,peny0=peny;
              for(int i=1;i<=n;i++) {
                 t=i*dt;
                 // Quadratic weights (1-t)^2, 2t(1-t), t^2; at t=0.5 they are 0.25, 0.5 and 0.25.
                 penx=(int)(a0*(1.f-t)*(1.f-t)+2*a1*t*(1.f-t)+a2*t*t);
                 peny=(int)(b0*(1.f-t)*(1.f-t)+2*b1*t*(1.f-t)+b2*t*t);
                 if(drawasyougo) g.drawLine(penx0,peny0,penx,peny);
                 else {
                      if(nmob-1<1000) {obs[nmob-1].p.addPoint(penx,peny); 
                           if(i==1) obs[nmob-1].setz(new1d[2]);}
                 }
                 penx0=penx; peny0=peny;
                 }
              }
     /**
      * Sum of absolute coordinate differences; (0,0) to (3,-4) gives 7.
      */
     static float manhattan2(float px,float py, float qx,float qy) {
         float dx=px-qx; float dy=py-qy;
         return((dx>0 ? dx : -dx ) +(dy>0 ? dy : -dy));
     } 
     /**
      * Tags the newest polygon for the name lookups and hilite results; ignored while no polygon
      * is held.
      */
     public void setname(int name) {
	   if(nmob-1<1000 && nmob >0) obs[nmob-1].name=name;
           }
      public void setColor(Color c) {
	   // Sets usemycolor so the fill methods use this colour instead of the Graphics one.
	   if(nmob-1<1000 && nmob >0) {obs[nmob-1].c=c; obs[nmob-1].usemycolor=true;}
           }
      public void closepath(Graphics g) {
            // Draws straight to g whatever drawasyougo is, and adds no point to the stored
            // polygon; fillPolygon and drawPolygon close the shape themselves.
            g.drawLine(penx,peny,begx,begy);
            }
      public void fillpath(Graphics g) {
           // Fills the newest polygon, restoring the Graphics colour afterwards when its own was
           // used.
           if(nmob > 0)
           if(!obs[nmob-1].usemycolor) g.fillPolygon(obs[nmob-1].p);
           else { // use my color
                Color col=g.getColor();
                g.setColor(obs[nmob-1].c);
                g.fillPolygon(obs[nmob-1].p); g.setColor(col);
                }
            }
      public void drawpath(Graphics g) {
            // Needs at least one polygon held, unlike fillpath, which checks nmob.
            g.drawPolygon(obs[nmob-1].p);
            }
      /**
       * Fills in array order, so later entries paint over earlier ones; after depthsort that puts
       * larger z on top.
       */
      public void fillall(Graphics g) {
          int i;
          for(i=0;i<nmob;i++) {
           if(!obs[i].usemycolor) g.fillPolygon(obs[i].p);
           else {
             Color col=g.getColor();
             g.setColor(obs[i].c);
             g.fillPolygon(obs[i].p); g.setColor(col);
             }
           }
         }
     /**
      * Ignores every polygon's own colour and restores the Graphics colour at the end.
      */
     public void fillall(Graphics g,Color c) {
          // fill all in specified color
          Color col=g.getColor();
          g.setColor(c);
          for(int i=0;i<nmob;i++) {
             g.fillPolygon(obs[i].p); 
           }
          g.setColor(col);
         }
     /**
      * Linear blend per channel, dt=0 giving c0 and dt=1 giving c1; black to white at 0.5 gives
      * 127 each, since 127.5 truncates. Channels outside 0..255 make the Color constructor throw.
      */
     public Color interpolatecolor(Color c0,Color c1,float dt) {
          int r0=c0.getRed(),g0=c0.getGreen(),b0=c0.getBlue();
          int r1=c1.getRed(),g1=c1.getGreen(),b1=c1.getBlue();
          return new Color((int)(r0+dt*(r1-r0)),
                    (int)(g0+dt*(g1-g0)),
                    (int)(b0+dt*(b1-b0)));
          }
     /**
      * Weights by depth relative to obs[0] and obs[nmob-1], which are the extremes only after
      * depthsort; e.g. z from -10 to -2 gives a polygon at -6 dt = 0.1 + 0.9*4/8 = 0.55, while the
      * deepest gets 0.1, mostly background.
      */
     public void fillallbg(Graphics g,Color bg) {
          // fill all MIXED with the background color
          // (if there is only 1 polygon, have it at dt=.5)
          Color curc,myc;
          Color c;
          float dt=1.f;
          curc=g.getColor();
          for(int i=0;i<nmob;i++) {
           if(nmob>1) { // check float arithmetic ok here
             if(obs[nmob-1].z-obs[0].z > 0.f) 
                dt=0.1f+0.9f*(obs[i].z-obs[0].z)/(obs[nmob-1].z-obs[0].z); 
             else // all at same depth
                 dt=0.5f;
            }
            else dt=0.5f;
            if(!obs[i].usemycolor) {
               c=curc; myc=interpolatecolor(bg,c,dt);
               g.setColor(myc); 
               g.fillPolygon(obs[i].p); 
            }
            else {// shades between the background and the used color
               c=obs[i].c; myc=interpolatecolor(bg,c,dt);
               g.setColor(myc); 
               g.fillPolygon(obs[i].p); 
               }   
            }
          g.setColor(curc);
         }
      /**
       * The else binds to the inner if, so with one polygon dt stays 1 and it is drawn in the full
       * current colour, unlike fillallbg's 0.5.
       */
      public void drawallbg(Graphics g,Color bg) {
          // draw in color of current color MIXED with the background color
          Color c,curc,myc;
          float dt=1.f;
          curc=g.getColor();
          for(int i=0;i<nmob;i++) {
           if(nmob>1) // check float arithmetic ok here
             if(obs[nmob-1].z-obs[0].z > 0.f)
                dt=0.1f+0.9f*(obs[i].z-obs[0].z)/(obs[nmob-1].z-obs[0].z); // relative depth..
             else // all at same depth, as in fillallbg
                dt=0.5f;
            c=curc; myc=interpolatecolor(bg,c,dt);
            g.setColor(myc);
            g.drawPolygon(obs[i].p); 
            }
          g.setColor(curc);
          }
      public void drawall(Graphics g) {
          int i;
          for(i=0;i<nmob;i++) g.drawPolygon(obs[i].p);
         }
       /**
        * Returns the index in obs, not the name; negative names never match and give -1.
        */
       public int fillmebyname(Graphics g, int name) { // just fills first one found
          int theone=-1;
          if(name >= 0) {
          for(int i=0;i<nmob && theone==-1;i++) {
              if(obs[i].name==name) theone=i;
              }
           if(theone > -1) g.fillPolygon(obs[theone].p); 
           }
           return(theone);
          }
       public int drawmebyname(Graphics g, int name) { // just draws first one found
          int theone=-1;
          if(name >= 0) {
          for(int i=0;i<nmob && theone==-1;i++) {
             if(obs[i].name==name) theone=i;
             }
           if(theone > -1) g.drawPolygon(obs[theone].p); 
           }
          return(theone);
         }
       /**
        * Fills every match and returns the index of the last one, or -1 when none match.
        */
       public int fillmeallbyname(Graphics g, int name) { // all w/that name (eg 3 feet)
          int theone=-1;
          if(name >= 0) {
          for(int i=0;i<nmob;i++) {
              if(obs[i].name==name) {theone=i; g.fillPolygon(obs[theone].p); }
              }
           }    
          return(theone);
          }
       public int drawmeallbyname(Graphics g, int name) { // all w/that name
          int theone=-1;
          if(name >= 0) {
          for(int i=0;i<nmob;i++) {
             if(obs[i].name==name) { theone=i; g.drawPolygon(obs[theone].p); }
             }
          }
          return(theone);
         }
   /**
    * Returns the name of the topmost polygon under the point, or -1, and draws nothing.
    */
   public int hilite(Graphics g,int mx,int my) {
           int theone=findpoly(mx,my);
           return(theone!=-1 ? obs[theone].name : -1);
           }
    public int hilitefill(Graphics g,int mx,int my) {
           int theone=findpoly(mx,my);
           if(theone!=-1) g.fillPolygon(obs[theone].p);
           return(theone!=-1 ? obs[theone].name : -1);
           }
    public int hilitedraw(Graphics g,int mx,int my) {
           int theone=findpoly(mx,my);
           if(theone!=-1) g.drawPolygon(obs[theone].p);
           return(theone!=-1 ? obs[theone].name : -1);
           }
      /**
       * Leaves the Graphics colour set to c2 after a hit.
       */
      public int hilitefilldraw(Graphics g,int mx,int my,Color c1,Color c2) {
           int theone=findpoly(mx,my);
           if(theone!=-1) {g.setColor(c1); g.fillPolygon(obs[theone].p);
              g.setColor(c2); g.drawPolygon(obs[theone].p);}
           return(theone!=-1 ? obs[theone].name : -1);
           }
      /**
       * Among polygons containing the point, picks the largest z, the one painted last after
       * depthsort; ties keep the earlier index, and z at or below -100000000 never wins.
       */
      public int findpoly(int mx, int my) {
             float zmax=-100000000;
             int theone=-1;
             for(int i=0;i<nmob;i++) {
               if(obs[i].p.contains( mx,my) && obs[i].z > zmax) {
                   zmax=obs[i].z; theone=i;
                   }
                   }
           return(theone);
          }
      /**
       * Same choice as findpoly but returns that polygon's name.
       */
      public int findpolyname(int mx,int my) { // returns 'image id' , eg 3
        float zmax=-100000000;
        int theone=-1;
        for(int i=0;i<nmob;i++) {
          if(obs[i].p.contains( mx,my) && obs[i].z > zmax) {
                zmax=obs[i].z; theone=obs[i].name;
                }
                }
        return(theone);
        }
     /**
      * Each outer pass carries the smallest remaining z down to slot i, giving ascending order;
      * strict comparison keeps equal depths in their original order. E.g. -2, -9, -5 becomes -9,
      * -5, -2.
      */
     public void depthsort() {
            pobj temp;
            int i,j;
            for(i=0;i<nmob-1;i++) {
               for(j=nmob-1;j>i;j--) if(obs[j-1].z > obs[j].z) {
            temp=obs[j-1]; obs[j-1]=obs[j]; obs[j]=temp;
                  }
               }
            }
     /**
      * Pen position after the last visible moveto, lineto or curve.
      */
     public int getx() {
         return(penx); 
       }
     public int gety() {
         return(peny);
       }
  public void addcsFrameRect(lsRect ls) {
        framerects.addElement(ls);        
         }
  public void addlsRect(lsRect ls) {
        rects.addElement(ls);       
         }
 /**
  * Outlines each frame rectangle in its own colour.
  */
 public void drawcsFrameRects(Graphics g) {
         int j;
         lsRect newls; 
         for(j=0;j<framerects.size();j++) {
            newls=(lsRect) framerects.elementAt(j); 
            g.setColor(newls.color); g.drawRect(newls.x,newls.y,newls.width,newls.height);
            }
         }
       // NOTE draw vector art after this!
  public void drawlsRects(Graphics g) {   
         // For each rectangle in insertion order, puts it at the front of rectstemp and adds a
         // blended piece for its overlap with every older entry, including earlier overlap pieces.
         rectstemp.removeAllElements(); 
         int j,i;
         lsRect newcr,testcr;
         for(i=0;i<rects.size();i++) {
            newcr=(lsRect) rects.elementAt(i); 
            rectstemp.insertElementAt(newcr,0);
            for(j=1;j<rectstemp.size();j++) {
               testcr=(lsRect) rectstemp.elementAt(j);
               // testcr is the older, lower layer (colour 1) and newcr the upper one, whose
               // opacity and mode decide the blend.
               if(newcr.intersects(testcr)) {
                   Rectangle rtmp=newcr.intersection(testcr);
                   int r1=testcr.color.getRed(); int g1=testcr.color.getGreen(); int b1=testcr.color.getBlue();
                   int r2=newcr.color.getRed(); int g2=newcr.color.getGreen(); int b2=newcr.color.getBlue();
                   float op=newcr.opacity; Color ctmp; lsRect dtmp;
                   // Screen mode with opacity 1: r1=0, r2=128 gives 255*(1 - 1*(1-0.502)) = 128;
                   // multiply mode with r1=255, r2=128 also gives 128. Opacity 0 leaves the lower
                   // colour.
                   if(newcr.transparency==1) // screen
                         ctmp= new Color((int)((1.f-op)*r1+op*255.f*(1.f-((1.f-(r1/255.f))*(1.f-(r2/255.f))))),
                                        (int)((1.f-op)*g1+op*255.f*(1.f-((1.f-(g1/255.f))*(1.f-(g2/255.f))))),
                                        (int)((1.f-op)*b1+op*255.f*(1.f-((1.f-(b1/255.f))*(1.f-(b2/255.f))))));
                   else if(newcr.transparency==3) ctmp=newcr.color; // opaque
                        else ctmp=new Color((int)((1.f-op)*r1+op*255.f*((r1/255.f)*(r2/255.f))),(int)((1.f-op)*g1+op*255.f*((g1/255.f)*(g2/255.f))),(int)((1.f-op)*b1+op*255.f*((b1/255.f)*(b2/255.f)))); // mult
                   // The overlap piece goes right after testcr, and j++ skips it so it is not
                   // tested against newcr again.
                   dtmp= new lsRect(rtmp,ctmp);
                   rectstemp.insertElementAt(dtmp,j+1); j++;
                   } 
               }
            }
         // Painted from index 0, so each overlap piece follows the rectangle it was cut from and
         // covers it.
         for(j=0;j<rectstemp.size();j++) {
            newcr=(lsRect) rectstemp.elementAt(j); 
            g.setColor(newcr.color); g.fillRect(newcr.x,newcr.y,newcr.width,newcr.height);
            }
         }
/**
 * Frame rectangles are searched before plain ones, each list from newest to oldest, and the id of
 * the first containing the point is returned.
 */
public int findlsRectName(int mx, int my) {
           for(int i=framerects.size()-1;i>=0;i--) {
              lsRect temp = (lsRect)framerects.elementAt(i);
              if(temp.contains(mx,my)) {
                return temp.id;
                }
              }
           for(int i=rects.size()-1;i>=0;i--) {
              lsRect temp = (lsRect)rects.elementAt(i);
              if(temp.contains(mx,my)) {
                return temp.id;
                }
              }
           return -1; // not found
         }
} // end class graphics3d
