/*
 * Draws single scapes straight into a 400 by 300 picture with a graphics3d of their own, with no
 * applet, advancing time 0.03 s a frame as the applet's 30 ms loop does. It checks that Z follows
 * the mouse to the right edge, that T's letters grow toward the middle, and that mouse positions
 * outside the window leave the scapes working.
 */
package alretix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.time.Duration;
import org.junit.jupiter.api.Test;

// what the Z, T and J scapes do with the mouse, drawn into a picture of their own
class scapeTest {
	BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	graphics3d g3 = new graphics3d(400, 300);

	@Test
	void zFollowsTheMouseAcrossTheWholeWidth() {
		zscape z = new zscape();
		float t = 1;
		// Sweeping x from 0 to 399 one pixel a frame, then waiting 3 s at 399, lets the motion
		// settle before the pixels near the right edge are read.
		for (int x = 0; x < 400; x++) z.draw(g, g3, x, 150, false, t += 0.03f);
		z.draw(g, g3, 399, 150, false, t + 3);
		assertEquals(z.fgc.getRGB(), img.getRGB(392, 205), "the upper bracket reached the right edge");
		assertEquals(z.fgc.getRGB(), img.getRGB(398, 220), "the hovered column's bar dropped");
		// Only that these draws return without an exception is checked.
		z.draw(g, g3, 450, 150, false, t + 4); // dragged past either edge
		z.draw(g, g3, -50, 150, false, t + 5);
	}

	// colour changes along the rows per pixel of letter: fewer for larger letters
	double edgesPerPixel(tscape s, int mx) {
		for (float t = 2; t < 4; t += 0.03f) s.draw(g, g3, mx, 150, false, t);
		int edges = 0, letter = 0;
		for (int y = 0; y < 300; y++) for (int x = 1; x < 400; x++) {
			if (img.getRGB(x, y) != img.getRGB(x - 1, y)) edges++;
			// edges counts each pixel that differs from its left neighbour; letter counts every
			// pixel that is not background.
			if (img.getRGB(x, y) != s.bgc.getRGB()) letter++;
		}
		return (double) edges / letter;
	}

	@Test
	void tLettersGrowTowardTheMiddle() {
		double left = edgesPerPixel(new tscape(), 0), middle = edgesPerPixel(new tscape(), 200);
		assertTrue(middle < left / 2, left + " then " + middle);
		// The timeout ends the test if drawing with the mouse at -100 does not finish.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> edgesPerPixel(new tscape(), -100), "dragged past the edge");
	}

	@Test
	void jDraggedBelowTheWindowLeavesTheNextScapeDrawing() {
		jscape j = new jscape();
		for (float t = 1; t < 3; t += 0.03f) j.draw(g, g3, 200, 1000, true, t);
		iscape i = new iscape();
		i.draw(g, g3, 200, 150, false, 3);
		int letter = 0;
		for (int y = 0; y < 300; y++) for (int x = 0; x < 400; x++) if (img.getRGB(x, y) != i.bgc.getRGB()) letter++;
		assertTrue(letter > 1000, letter + " pixels of I");
	}
}
