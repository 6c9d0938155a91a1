/*
 * Holds one point's x, y, z, time t and integer type.
 */
package alretix;

// key
//
//

abstract class key {
 float x;
 float y;
 float z;
 float t;
 int type;
}
