package alretix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

/**
 * Checks graphics3d against a 400 by 300 picture: projection, stored and immediate paths, depth
 * sorting and picking, layered rectangles, vector art and the printout of paths. JUnit makes a new
 * instance per test method, so each test starts with a fresh g3 and picture and no stored polygons
 * carry over. The expected pixels follow from the projection the first test pins down: points in
 * front of the eye have negative z, the centre is (200, 150), +y goes down the screen, and one
 * unit at depth 10 spans 75 pixels.
 */
class graphics3dTest {
	graphics3d g3 = new graphics3d(400, 300);
	BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();

	int rgb(int x, int y) {
		// The mask drops alpha, so results compare with plain 0xRRGGBB values.
		return img.getRGB(x, y) & 0xffffff;
	}

	// a square of side 2s around (x, y) at depth z, as a stored polygon
	void square(float x, float y, float z, float s) {
		// At depth -10 and s 1 the corners land on x 125 and 275 and y 75 and 225.
		g3.moveto(g, x - s, y - s, z);
		g3.lineto(g, x + s, y - s, z);
		g3.lineto(g, x + s, y + s, z);
		g3.lineto(g, x - s, y + s, z);
	}

	@Test
	void transformsAndPerspective() {
		g3.push();
		g3.translate(0, 0, -10);
		// The point (1, 0, -10) lands 75 pixels right of the centre.
		assertArrayEquals(new int[] {275, 150}, g3.getScreenPoint(1, 0, 0));
		g3.rotateD(0, 0, 90);
		// After the 90 degree turn the same point lands 75 pixels above the centre; pop then drops
		// both the turn and the translation, so the next point carries its depth itself.
		assertArrayEquals(new int[] {200, 75}, g3.getScreenPoint(1, 0, 0));
		g3.pop();
		assertArrayEquals(new int[] {275, 150}, g3.getScreenPoint(1, 0, -10));
		// A point at positive z is behind the eye, and both forms give null.
		assertNull(g3.getScreenPoint(1, 0, 10), "behind the eye");
		assertNull(g3.getScreenPointf(1, 0, 10));
		g3.push();
		g3.rotateR(0, 0, (float) Math.PI / 2);
		g3.scale(2, 2, 2);
		// Scaling by 2 doubles both the offset and the depth, so the turned point still lands 75
		// pixels above the centre.
		float[] p = g3.getScreenPointf(1, 0, -10);
		assertEquals(200, p[0], 1e-3);
		assertEquals(75, p[1], 1e-3);
		g3.pop();
		assertEquals(275, g3.getpersx(new float[] {1, 0, -10, 1}));
		assertEquals(225, g3.getpersy(new float[] {0, 1, -10, 1}));
		assertEquals(-9999, g3.getpersx(new float[] {1, 0, 0, 1}));
	}

	@Test
	void pathsStoredOrDrawnAtOnce() {
		square(0, 0, -10, 1);
		g.setColor(Color.red);
		// fillpath fills with g's colour, while fillall below uses the colour set on g3 even
		// though g is still red.
		g3.fillpath(g);
		assertEquals(0xff0000, rgb(200, 150));
		g3.setColor(Color.green);
		g3.fillall(g);
		assertEquals(0x00ff00, rgb(200, 150));
		g.setColor(Color.blue);
		g3.drawpath(g);
		assertEquals(0x0000ff, rgb(125, 75), "outline corner");
		// Filling all in white afterwards leaves the green, so the flushed square is no longer
		// stored.
		g3.flushlastpoly();
		g.setColor(Color.white);
		g3.fillall(g);
		assertEquals(0x00ff00, rgb(200, 150), "flushed polygon is not filled again");

		// a curve from the pen, stored and filled
		g3.moveto(g, -1, 0, -10);
		// The curve's midpoint reaches y 0.75 at depth 10, screen y about 206, so (200, 170) lies
		// inside the filled shape.
		g3.curveto(g, -1, 1, -10, 1, 1, -10, 1, 0, -10);
		g3.fillall(g, Color.yellow);
		assertEquals(0xffff00, rgb(200, 170));
		// Continuing from the pen at (1, 0), the second curve's fill covers (200, 140), above the
		// centre.
		g3.ycurveto(g, 0, -1, -10, -1, 0, -10);
		g3.fillall(g, Color.cyan);
		assertEquals(0x00ffff, rgb(200, 140));

		// a curve with a point behind the eye is skipped, as lineto skips such a point
		g3.moveto(g, -1, 0, -10);
		g3.curveto(g, -1, 1, 10, 1, 1, -10, 1, 0, -10);
		g3.ycurveto(g, 0, -1, 10, -1, 0, -10);
		// Both curves have a point at z 10, so the last polygon keeps only its moveto.
		assertEquals(1, g3.getlastpoly().npoints);

		// depth shading against a background: a lone polygon is half way
		g3.flushpolys();
		square(0, 0, -10, 1);
		g3.setColor(new Color(200, 100, 50));
		g3.fillallbg(g, Color.black);
		// 0x643219 is (100, 50, 25), half of (200, 100, 50) over black.
		assertEquals(0x643219, rgb(200, 150));
		g.setColor(new Color(200, 100, 50));
		g3.drawallbg(g, Color.black);
		assertEquals(0xc86432, rgb(125, 75));
		g3.flushpolys();
		g3.add2drect(g, 10, 10, 20, 20);
		g3.add2drect(g, 50, 10, 20, 20);
		g3.drawallbg(g, Color.black);
		// Two rectangles added with add2drect share one depth, and the colour again comes out half
		// way.
		assertEquals(0x643219, rgb(30, 20), "at one depth, half way");

		g3.add2drect(g, 10, 10, 20, 20);
		g.setColor(Color.magenta);
		g3.drawall(g);
		assertEquals(0xff00ff, rgb(30, 20));

		img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		g = img.getGraphics();
		g.setColor(Color.white);
		// With drawasyougo set, each lineto draws at once: (0, 0) to (1, 0) at depth -10 covers x
		// 200 to 275 on row 150.
		g3.drawasyougo = true;
		g3.moveto(g, 0, 0, -10);
		g3.lineto(g, 1, 0, -10);
		assertEquals(0xffffff, rgb(240, 150));
		g3.lineto(g, 1, 1, -10);
		g3.closepath(g);
		// The closing line runs from (275, 225) back to (200, 150), passing (230, 180).
		assertEquals(0xffffff, rgb(230, 180), "closed back to the moveto");
		g3.drawString(g, "alretix", 2, 2);
		assertEquals(0xffffff, rgb(275, 225), "pen untouched by drawString");
	}

	@Test
	void depthSortAndPicking() {
		square(0, 0, -20, 2); // far, big
		g3.setname(1);
		square(0, 0, -10, 0.5f); // near, inside it
		g3.setname(2);
		// Both squares cover the centre and the nearer wins. The far square spans x 125 to 275 and
		// the near one only 162.5 to 237.5, so (140, 150) lies in the far one alone.
		assertEquals(2, g3.findpoly(200, 150), "index of the nearer");
		assertEquals(2, g3.findpolyname(200, 150));
		assertEquals(1, g3.findpolyname(140, 150));
		assertEquals(-1, g3.findpolyname(5, 5));
		g3.depthsort();
		// Sorting changes the indices but not the names given by setname, so the hilite calls
		// below return names while fillmebyname returns an index.
		assertEquals(1, g3.findpoly(200, 150), "far before near, the empty slot 0 (z 0) last");
		assertEquals(0, g3.findpoly(140, 150));
		g.setColor(Color.red);
		assertEquals(2, g3.hilitefill(g, 200, 150));
		assertEquals(0xff0000, rgb(200, 150));
		// Only the picked near square is filled, so (140, 150) stays black.
		assertEquals(0, rgb(140, 150), "only the picked one");
		assertEquals(1, g3.hilitedraw(g, 140, 150));
		assertEquals(0xff0000, rgb(125, 75));
		assertEquals(1, g3.hilitefilldraw(g, 140, 150, Color.green, Color.blue));
		assertEquals(0x00ff00, rgb(140, 150));
		assertEquals(-1, g3.hilite(g, 5, 5));
		g.setColor(Color.white);
		assertEquals(0, g3.fillmebyname(g, 1), "the index, not the name");
		assertEquals(0xffffff, rgb(200, 150));
		// No polygon is named 7, so -1.
		assertEquals(-1, g3.fillmebyname(g, 7));
		g.setColor(Color.black);
		// The near square, name 2, is now at index 1; it is painted black, while the far one stays
		// white at (140, 150).
		assertEquals(1, g3.fillmeallbyname(g, 2));
		assertEquals(0, rgb(200, 150));
		assertEquals(0xffffff, rgb(140, 150));
		assertEquals(1, g3.drawmebyname(g, 2));
		assertEquals(0, g3.drawmeallbyname(g, 1));
		assertEquals(0, rgb(125, 75));
	}

	lsRect rect(int x, int w, Color c, int transparency, int id) {
		lsRect r = new lsRect(new Rectangle(x, 10, w, 20), c);
		r.transparency = transparency;
		r.id = id;
		return r;
	}

	@Test
	void layeredRectanglesBlendWhereTheyOverlap() {
		g3.addlsRect(rect(10, 40, new Color(200, 200, 200), 3, 1));
		g3.addlsRect(rect(30, 40, new Color(128, 128, 128), 1, 2)); // screen over 30..50
		g3.addlsRect(rect(110, 40, new Color(200, 200, 200), 3, 3));
		g3.addlsRect(rect(130, 40, new Color(128, 128, 128), 2, 4)); // multiply over 130..150
		lsRect half = rect(210, 40, new Color(200, 200, 200), 3, 5);
		g3.addlsRect(half);
		lsRect op = rect(230, 40, new Color(128, 0, 0), 3, 6); // opaque over 230..250
		g3.addlsRect(op);
		g3.drawlsRects(g);
		assertEquals(200, rgb(20, 20) >> 16);
		// The screen blend of 200 and 128 is 255 - 55 * 127 / 255, about 227.4, truncated to 227;
		// multiply gives 200 * 128 / 255, about 100.4, so 100.
		assertEquals(227, rgb(40, 20) >> 16, "screen");
		// At x 60 only the second rectangle (30 to 70) lies, so its own 128 shows.
		assertEquals(128, rgb(60, 20) >> 16);
		assertEquals(100, rgb(140, 20) >> 16, "multiply");
		assertEquals(0x800000, rgb(240, 20), "opaque");

		g3.flushpolys();
		lsRect a = rect(10, 40, new Color(200, 0, 0), 1, 1);
		lsRect b = rect(30, 40, new Color(128, 0, 0), 1, 2);
		b.opacity = 0.5f;
		g3.addlsRect(a);
		g3.addlsRect(b);
		g3.drawlsRects(g);
		// With opacity 0.5 the result is (200 + 227) / 2 = 213.5, truncated to 213.
		assertEquals(213, rgb(40, 20) >> 16, "half of 200 and half of the screen 227");

		g3.addcsFrameRect(rect(35, 10, Color.blue, 0, 9));
		g3.drawcsFrameRects(g);
		assertEquals(0x0000ff, rgb(35, 20));
		// (40, 20) lies in a, b and the frame rectangle (35 to 45); the frame's id wins.
		assertEquals(9, g3.findlsRectName(40, 20), "frames first");
		assertEquals(2, g3.findlsRectName(60, 20), "newest first");
		assertEquals(1, g3.findlsRectName(20, 20));
		assertEquals(-1, g3.findlsRectName(100, 20));
	}

	@Test
	void vectorArt() {
		g3.adddiLine(10, 10, 50, 10, Color.green);
		g3.drawdiVectorArt(g);
		assertEquals(0x00ff00, rgb(30, 10));
		g3.flushpolys();
		g.setColor(Color.black);
		g.fillRect(0, 0, 400, 300);
		g3.drawdiVectorArt(g);
		assertEquals(0, rgb(30, 10), "flushpolys drops the vector art");
	}

	@Test
	void illustratorPrintout() {
		// The printout goes to System.out, so it is captured here and restored in finally whatever
		// happens.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			g3.startprintoutai();
			g3.moveto(g, 0, 0, -10);
			g3.lineto(g, 1, 0, -10);
			g3.moveto(g, 0, 1, -10);
			g3.lineto(g, 1, 1, -10);
			g3.lineto(g, 1, 0, -10);
			g3.moveto(g, 0, 0, -10);
			g3.curveto(g, 0, 1, -10, 1, 1, -10, 1, 0, -10);
		} finally {
			System.setOut(old);
		}
		// Points are printed in screen coordinates: (0, 0, -10) as 200 150, (1, 0, -10) as 275 150
		// and (0, 1, -10) as 200 225. S or n closes a path only when a later moveto starts
		// another, so the last curve has no closing line; its c line lists both controls, then the
		// end point.
		assertArrayEquals(new String[] {"% % % % % % % % % % begin printoutai",
				"200.0 150.0 m", "275.0 150.0 l",
				"S", "200.0 225.0 m", "275.0 225.0 l", "275.0 150.0 l",
				"n", "200.0 150.0 m", "200.0 225.0 275.0 225.0 275.0 150.0 c"},
				out.toString().split("\\R"));
	}
}
