/*
 * Keeps a process-wide clock that SNTP can correct. It stores a base wall time with the
 * elapsedRealtime paired to it, and derives the current time by adding elapsed realtime to their
 * difference. The static initializer seeds it from the system clock, marked as not synced.
 * syncWithNtp replaces the base when a request succeeds. updateState is synchronized so that the
 * fields change together, while readers read the volatile offset without locking.
 */
package io.ralnetro.android.internal;

import android.os.SystemClock;

public final class NtpClock {

    private static volatile boolean synced;

    private static volatile String source;

    private static volatile long baseTime;

    private static volatile long baseElapsed;

    private static volatile long roundTripDelay;

    private static volatile long offset;

    private static volatile long elapsedOffset;

    private static String ntpServer = "pool.ntp.org";

    private static long timeoutMillis = 20000L;

    static {
        synced = false;
        long currentElapsed = SystemClock.elapsedRealtime();
        // The seed pairs System.currentTimeMillis with the elapsedRealtime read just before it.
        updateState(false, "System", System.currentTimeMillis(), currentElapsed,
                Long.MAX_VALUE);
    }

    private static synchronized void updateState(boolean synced, String source, long baseTime,
            long baseElapsed, long roundTripDelay) {
        NtpClock.synced = synced;
        NtpClock.source = source;
        NtpClock.baseTime = baseTime;
        NtpClock.baseElapsed = baseElapsed;
        NtpClock.roundTripDelay = roundTripDelay;

        // offset は、「ntpTimeを基準とした起動時刻」です。
        // これにSystemClock.elapsedRealtime()を加算すれば、現在のntpTimeが得られます。
        offset = NtpClock.baseTime - NtpClock.baseElapsed;


        // elapsedOffset は、「ntpTimeとシステム時計との差」です。
        elapsedOffset = SystemClock.elapsedRealtime() + offset - System.currentTimeMillis();
    }

    public static boolean syncWithNtp() {
        // The "ralnetro.ntp.server" system property overrides the default server.
        String server = System.getProperty("ralnetro.ntp.server", ntpServer);
        SntpClient client = new SntpClient();
        boolean syncAttempted = client.requestTime(server, (int) timeoutMillis);
        // On success, the server time and its reference become the new base, with half the round
        // trip stored as the delay; on failure, the previous base stays.
        if (syncAttempted)
            updateState(true, "SNTP", client.ntpTime, client.ntpTimeReference, client.roundTripTime / 2);
        return syncAttempted;
    }

    public static long getCurrentTimeMillis() {
        // With baseTime 1,000,000 and baseElapsed 400, offset is 999,600; at elapsedRealtime 1,400
        // this returns 1,001,000.
        return SystemClock.elapsedRealtime() + offset;
    }

    /**
     * Converts an earlier elapsedRealtime reading into corrected wall time using the current
     * offset.
     */
    public static long applyOffset(long elapsedTime) {
        return offset + elapsedTime;
    }

    public static boolean isSynced() {
        return synced;
    }
}
