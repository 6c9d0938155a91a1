package alretix;

// points for b letterscape contain 2 bezier control points
class bkey extends key {
	/**
	 * Two cubic control points; the end point, time and type come from key.
	 */
	public float x1,y1,z1,x2,y2,z2;
	public bkey(float x1,float y1,float z1,float x2,float y2,float z2,float x,float y,float z,float time, int type) {
		this.x=x;this.y=y;this.z=z;this.t=time;this.type=type;
		this.x1=x1;this.y1=y1;this.z1=z1;
		this.x2=x2;this.y2=y2;this.z2=z2;
	}
}
