/*
 * Checks Logger's placeholder formatting, escapes and trailing Throwable handling by reading back
 * the lines logged under tag "t".
 */
package io.ralnetro.android.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import jp.co.callalin.kemo.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
	@Test
	public void placeholdersEscapesAndTrailingThrowable() {
		// "{}" takes the next argument, "\{}" prints a literal "{}" without taking one, and "\\{}"
		// prints one backslash and then takes the next argument. The int array prints by its
		// elements, giving "a 1 b {} c [2, 3] d \x".
		Logger.log(Log.INFO, "t", "a {} b \\{} c {} d \\\\{}", 1, new int[] {2, 3}, "x");
		// The throwable after the last placeholder argument is not formatted into the text; it is
		// logged on its own line, so 3 lines come out.
		Logger.error("t", "failed {}", "load", new IllegalStateException("boom"));

		List<String> log = Game.logs("t");
		assertEquals("a 1 b {} c [2, 3] d \\x", log.get(0));
		assertEquals("failed load", log.get(1));
		assertTrue(log.get(2).startsWith("java.lang.IllegalStateException: boom"));
		assertEquals(3, log.size());
	}
}
