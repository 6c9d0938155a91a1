package alretix;

// points for straight-line keys contain only the end point
class skey extends key {
	/**
	 * The end point, time and type of a straight or eased segment; all fields come from key.
	 */
	public skey(float x,float y,float z,float time, int type) {
		this.x=x;this.y=y;this.z=z;this.t=time;this.type=type;
	}
}
