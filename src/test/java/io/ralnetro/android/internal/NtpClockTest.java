/*
 * Robolectric tests of NtpClock and DateFormatters. The server to sync with is read from the
 * "ralnetro.ntp.server" system property, which is cleared after each test. Until a sync succeeds
 * the clock follows the machine time. After a sync with a local server set one hour ahead, the
 * clock follows that server's time.
 */
package io.ralnetro.android.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;
import java.util.Date;

import sntp.SntpServer;

@RunWith(RobolectricTestRunner.class)
public class NtpClockTest {
	private static final long HOUR = 3600000L;

	@After
	public void clearServer() {
		System.clearProperty("ralnetro.ntp.server");
	}

	private static void assertNear(long expected, long actual) {
		// A 2000 ms margin absorbs the time between the two readings and the network round trip.
		assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < 2000);
	}

	@Test
	public void syncsWithTheServerAndKeepsTheMachineClockOnFailure() throws Exception {
		assertFalse(NtpClock.isSynced());
		assertNear(System.currentTimeMillis(), NtpClock.getCurrentTimeMillis());

		int silentPort;
		// Binding and then closing a socket yields a local port that nothing listens on.
		try (DatagramSocket free = new DatagramSocket()) {
			silentPort = free.getLocalPort();
		}
		System.setProperty("ralnetro.ntp.server", "127.0.0.1:" + silentPort);
		long start = System.currentTimeMillis();
		assertFalse(NtpClock.syncWithNtp());
		// The failed sync must return within 5 seconds instead of waiting out a long timeout.
		assertTrue(System.currentTimeMillis() - start < 5000);
		assertFalse(NtpClock.isSynced());
		assertNear(System.currentTimeMillis(), NtpClock.getCurrentTimeMillis());

		// The local test server answers one hour ahead of the machine clock.
		SntpServer server = new SntpServer(HOUR);
		try {
			System.setProperty("ralnetro.ntp.server", server.address());
			assertTrue(NtpClock.syncWithNtp());
		} finally {
			server.close();
		}
		assertTrue(NtpClock.isSynced());
		assertNear(System.currentTimeMillis() + HOUR, NtpClock.getCurrentTimeMillis());
		// applyOffset maps an elapsedRealtime reading to server time, giving the same result as
		// getCurrentTimeMillis.
		assertNear(System.currentTimeMillis() + HOUR, NtpClock.applyOffset(SystemClock.elapsedRealtime()));
	}

	@Test
	public void formatsIsoDatesInUtc() {
		// 1234567890123 ms is formatted with its milliseconds ".123" and the UTC suffix "Z".
		assertEquals("2009-02-13T23:31:30.123Z", DateFormatters.format(new Date(1234567890123L)));
	}
}
