/*
 * Checks the rules the scapes lean on with plain numbers, with no display or picture involved.
 * Triple's keyframes are traced through each easing, jumps, Bezier keys, the ten key limit,
 * repeat, pause and restart; particle's step through drag and bounds; and scape's colour blend
 * channel by channel.
 */
package alretix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import org.junit.jupiter.api.Test;

// the rules the scapes rest on: triple's keyframes, particle's step and scape's colour blend
class rulesTest {

	@Test
	void easedKeysAtTheirMidpoint() {
		// LINEAR, EASEIN, EASEOUT, EASEINOUT and EASEOUT2
		float[] mid = {5, 7.5f, 2.5f, 5, 0.625f};
		// At time 1 of a key from 0 at time 0 to (10, 20) at time 2, the five types reach 0.5,
		// 0.75, 0.25, 0.5 and 0.0625 of the way, and y is always twice x.
		for (int type = 0; type < 5; type++) {
			triple tr = new triple(0, 2);
			tr.moveto(0, 0, 0, 0);
			tr.lineto(2, 10, 20, 0, type);
			tr.update(1);
			assertEquals(mid[type], tr.x, 1e-4, "type " + type);
			assertEquals(2 * mid[type], tr.y, 1e-4);
		}
		triple tr = new triple(0, 4);
		tr.moveto(0, 0, 0, 0);
		tr.lineto(1, 10, 0, 0, tr.LINEAR);
		tr.lineto(2, 20, 0, 0, tr.EASEINOUT);
		// The eased key runs from 10 at time 1 to 20 at time 2: 1.25 is 0.125 of the way (11.25),
		// and 1.75 is 0.875 of it (18.75).
		tr.update(1.25f);
		assertEquals(11.25f, tr.x, 1e-4, "ease in/out first half");
		tr.update(1.75f);
		assertEquals(18.75f, tr.x, 1e-4, "ease in/out second half");
		// 0.4375 is 1.75 over 4, the constructor's second argument.
		assertEquals(0.4375f, tr.update(1.75f), 1e-6, "fraction of the window");
	}

	@Test
	void jumpAndBezierKeys() {
		triple tr = new triple(0, 3);
		tr.moveto(0, 0, 0, 0);
		tr.lineto(1, 10, 0, 0, tr.LINEAR);
		tr.moveto(2, 50, 0, 0);
		tr.update(1.9f);
		assertEquals(10, tr.x, 1e-4, "a jump holds the previous key");
		tr.update(2.1f);
		assertEquals(50, tr.x, 1e-4, "then snaps to it");
		tr.update(5);
		assertEquals(50, tr.x, 1e-4, "past out the last key holds");
		assertFalse(tr.moving);

		tr = new triple(0, 1);
		tr.moveto(0, 0, 0, 0);
		// A cubic Bezier half way weighs its four points 1/8, 3/8, 3/8 and 1/8: x is (3 * 8 + 8) /
		// 8 = 4, y is (3 * 8 + 3 * 8) / 8 = 6, and z is 16 / 8 = 2.
		tr.curveto(1, 0, 8, 0, 8, 8, 0, 8, 0, 16, tr.LINEAR);
		tr.update(0.5f);
		assertEquals(4, tr.x, 1e-4);
		assertEquals(6, tr.y, 1e-4);
		assertEquals(2, tr.z, 1e-4);
	}

	@Test
	void linetoaddKeepsTheNewestTen() {
		triple tr = new triple(0, 20);
		// Twelve keys at times 0 to 11, where x equals the time; only the ten at times 2 to 11
		// remain.
		for (int i = 0; i < 12; i++) tr.linetoadd(i, i, 0, 0, tr.LINEAR);
		assertEquals(10, tr.getnkeys());
		tr.update(0);
		assertEquals(2, tr.x, 1e-4, "the two oldest keys are gone");
		tr.update(10.5f);
		assertEquals(10.5f, tr.x, 1e-4);
		// The key at 12 is not kept, so at time 12 x holds at 11, the last key.
		tr.lineto(12, 99, 0, 0, tr.LINEAR);
		tr.update(12);
		assertEquals(11, tr.x, 1e-4, "lineto drops keys past ten");
	}

	@Test
	void repeatPauseAndRestart() {
		triple tr = new triple(0, 1);
		tr.moveto(0, 0, 0, 0);
		tr.lineto(1, 10, 0, 0, tr.LINEAR);
		tr.repeat = true;
		// With repeat, passing the end of the one unit window at 1.5 restarts it there, so at 2
		// the key is half done.
		assertEquals(0, tr.update(1.5f), 1e-6, "the window restarts at 1.5");
		tr.update(2);
		assertEquals(5, tr.x, 1e-4);

		tr.pause = true;
		tr.update(3);
		assertEquals(5, tr.x, 1e-4, "paused, the position stays");
		tr.pause = false;
		// Paused from 2 to 3, only the quarter second after unpausing counts: 0.5 + 0.25 of the
		// key gives 7.5.
		tr.update(3.25f);
		assertEquals(7.5f, tr.x, 1e-4);

		tr.restart(4, 5);
		tr.lineto(1, 0, 0, 0, tr.LINEAR);
		assertEquals(2, tr.getnkeys());
		tr.update(4);
		assertEquals(7.5f, tr.x, 1e-4, "restart goes on from where it stood");
		tr.update(4.5f);
		// After restart the new key runs from the held 7.5 toward 0, and at 4.5 it is half done:
		// 3.75.
		assertEquals(3.75f, tr.x, 1e-4);
	}

	@Test
	void particleStepWithDragAndBounds() {
		particle p = new particle(0.5f, 0.6f, 0, 0);
		// Force 1 over mass 0.5 gives 2, less 60% drag: 0.8. With force 1 again the next step
		// gives (0.8 + 2) * 0.4 = 1.12, added to x.
		p.iterate(1, 0);
		assertEquals(0.8f, p.vx, 1e-5, "force over mass, less 60% drag");
		assertEquals(0.8f, p.x, 1e-5);
		p.iterate(0, 0);
		assertEquals(0.8f, p.x, 1e-5, "no force, no step");
		assertEquals(0.8f, p.vx, 1e-5, "and the velocity is kept");
		p.iterate(1, 1);
		assertEquals(1.12f + 0.8f, p.x, 1e-5);
		assertEquals(0.8f, p.y, 1e-5);

		p = new particle(0.5f, 0.6f, 0, 0);
		// Force 10 gives vx 8 and force -10 gives vy -8, but the position is held to x 1 and y -2.
		p.iterate(10, -10, -1, 1, -2, 2);
		assertEquals(1, p.x, 1e-5, "clamped to maxx");
		assertEquals(-2, p.y, 1e-5, "clamped to miny");
		assertEquals(8, p.vx, 1e-5, "the velocity is not");
	}

	@Test
	void getColorBlendsEachChannel() {
		scape s = new ascape();
		Color c0 = new Color(0, 100, 200), c1 = new Color(200, 51, 0);
		assertEquals(c0, s.getColor(c0, c1, 0));
		// Green is 100 + (51 - 100) * 0.5 = 75.5, truncated to 75.
		assertEquals(new Color(100, 75, 100), s.getColor(c0, c1, 0.5f));
		assertEquals(c1, s.getColor(c0, c1, 1));
	}
}
