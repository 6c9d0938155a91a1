/*
 * Runs the whole program through main and drives the applet with key and mouse events dispatched
 * on the AWT event thread, then reads pixels back from its offscreen picture. Each test must set a
 * in its first line, because close runs after every test and reaches the paint thread and the
 * frame through a. Timing rests on now, so waits are counted in the applet's own seconds or in
 * sleeps longer than the one second fade.
 */
package alretix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// the program as main starts it, under an X display
class alretixTest {
	alretix a;

	alretix start() {
		alretix.main(new String[0]);
		Frame[] frames = Frame.getFrames();
		// main keeps no reference, so the applet is taken from the newest Frame, where main added
		// it as the only component.
		return (alretix) frames[frames.length - 1].getComponent(0);
	}

	@AfterEach
	void close() {
		a.stop();
		a.getParent().setVisible(false);
	}

	void send(AWTEvent e) throws Exception {
		// invokeAndWait returns only after the listener has run, so the fields it sets can be
		// asserted on the very next line.
		EventQueue.invokeAndWait(() -> a.dispatchEvent(e));
	}

	void type(char c) throws Exception {
		send(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	void mouse(int id, int x, int y) throws Exception {
		send(new MouseEvent(a, id, 0, 0, x, y, 1, false));
	}

	static Color pixel(Image img, int x, int y) {
		return new Color(((BufferedImage) img).getRGB(x, y));
	}

	void waitUntil(float t) throws Exception {
		while (a.now() < t) Thread.sleep(10);
	}

	// mean x of the pixels in colour c
	double meanX(Color c) {
		long sum = 0, n = 0;
		// Only the area inside the 12 pixel clip frame is scanned, 376 by 276 pixels.
		for (int y = 12; y < 288; y++) for (int x = 12; x < 388; x++)
			if (pixel(a.offImage, x, y).equals(c)) { sum += x; n++; }
		return (double) sum / n;
	}

	@Test
	void startsOnAFadingInAndFollowingTheMouse() throws Exception {
		a = start();
		assertEquals("alretix", ((Frame) a.getParent()).getTitle());
		assertEquals(400, a.getWidth());
		assertEquals(300, a.getHeight());
		ascape A = (ascape) a.scapes[0];
		assertSame(A, a.cur);
		// At 0.5 s the fade from bgc is half done, so the pixel must lie strictly between the two
		// colours; at 1.2 s the fade is over.
		waitUntil(0.5f);
		// the backdrop under the letter is half way from the background to fgc2
		Color half = pixel(a.offImage, 20, 280);
		assertTrue(half.getBlue() > A.bgc.getBlue() && half.getBlue() < A.fgc2.getBlue(), half.toString());
		waitUntil(1.2f);
		assertEquals(A.fgc2, pixel(a.offImage, 20, 280));

		mouse(MouseEvent.MOUSE_MOVED, 100, 100);
		Thread.sleep(700);
		double left = meanX(A.fgc);
		mouse(MouseEvent.MOUSE_DRAGGED, 300, 100);
		Thread.sleep(700);
		double right = meanX(A.fgc);
		// Moving the mouse from x 100 to 300 must shift the letter's mean x by more than 40 pixels
		// within 0.7 s.
		assertTrue(right > left + 40, left + " to " + right);
		mouse(MouseEvent.MOUSE_PRESSED, 300, 100);
		assertTrue(a.mousedown);
		mouse(MouseEvent.MOUSE_RELEASED, 300, 100);
		assertFalse(a.mousedown);
	}

	@Test
	void typingALetterSwitchesScapes() throws Exception {
		a = start();
		scape A = a.scapes[0], Z = a.scapes[18];
		vscape V = (vscape) a.scapes[14];
		// 'g' and '7' are not in letters, so indexOf gives -1 and neither stop nor next changes;
		// 'Z' is lowered to 'z', index 18.
		type('g');
		type('7');
		assertNull(a.next);
		assertEquals(0, A.stop);

		type('Z');
		assertEquals(a.now(), A.stop, 0.1);
		assertSame(A, a.cur, "A fades out first");
		// 1.3 s outlasts the one second fade, so a paint has moved next into cur and set its
		// start.
		Thread.sleep(1300);
		assertSame(Z, a.cur);
		assertTrue(Z.start >= A.stop + 1);

		// restart clears V's trail buffer
		EventQueue.invokeAndWait(() -> {
			// The trail picture is filled red on the event thread, so a bgc pixel near its bottom
			// can only come from restart.
			V.og2.setColor(Color.red);
			V.og2.fillRect(0, 0, 400, 600);
		});
		type('v');
		Thread.sleep(1300);
		assertSame(V, a.cur);
		assertEquals(V.bgc, pixel(V.offImage2, 5, 590));
	}

	@Test
	void everyScapeFadesInAndAnswersTheMouse() throws Exception {
		a = start();
		// Stopping the paint thread, letting it end and draining the event queue leaves og and g3
		// to this loop alone.
		a.stop();
		Thread.sleep(100);
		EventQueue.invokeAndWait(() -> {});
		assertEquals(19, a.scapes.length);
		for (scape s : a.scapes) {
			String name = s.getClass().getSimpleName();
			// No scape's start has moved from 0, so a draw at time 0 sits at the very start of its
			// fade in and must leave every pixel at bgc.
			s.draw(a.og, a.g3, 200, 150, false, 0);
			int[] first = pixels();
			for (int p : first) assertEquals(s.bgc.getRGB(), p, name + " starts in its background");
			// Steps of 0.03 s match the 30 ms frame of run; the mouse then moves from (100, 80) to
			// (300, 220), and the picture must change.
			for (float t = 1.5f; t < 3; t += 0.03f) s.draw(a.og, a.g3, 100, 80, false, t);
			int[] here = pixels();
			assertFalse(java.util.Arrays.stream(here).allMatch(p -> p == s.bgc.getRGB()), name + " shows its letter");
			for (float t = 3; t < 4.5f; t += 0.03f) s.draw(a.og, a.g3, 300, 220, false, t);
			assertFalse(java.util.Arrays.equals(here, pixels()), name + " answers the mouse");
		}

		// holding the button replays C's flight
		cscape C = (cscape) a.scapes[2];
		C.draw(a.og, a.g3, 200, 150, false, 10);
		assertEquals(0, C.md.z, "settled");
		// One frame with the button down at time 10 must lift md.z above 50 half a second later.
		C.draw(a.og, a.g3, 200, 150, true, 10);
		C.draw(a.og, a.g3, 200, 150, false, 10.5f);
		assertTrue(C.md.z > 50, "flying again");
	}

	int[] pixels() {
		// Reads the same 376 by 276 area inside the clip frame, row by row.
		return ((BufferedImage) a.offImage).getRGB(12, 12, 376, 276, null, 0, 376);
	}
}
