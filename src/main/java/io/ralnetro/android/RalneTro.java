/*
 * Static entry points of the SDK. Everything set through them is shared process-wide state. init
 * stores the application id that later event lines name. trackEvent writes each event to the SDK
 * log with the current time. That time comes from NtpClock and is formatted by DateFormatters, for
 * example as 2-digit fields ending in ".SSSZ" in UTC. The listener stays package-visible so
 * callers in the same package can drive the callbacks directly.
 */
package io.ralnetro.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.ralnetro.android.internal.DateFormatters;
import io.ralnetro.android.internal.Logger;
import io.ralnetro.android.internal.NtpClock;
import io.ralnetro.android.internal.SdkLog;

import java.util.Date;

/**
 * The SDK's entry points. The SDK calls back through the listener set last.
 */
public final class RalneTro {
    /**
     * Replaced by each setListener call; the last one set receives every callback.
     */
    static RalneTroListener listener;

    private static Context context;
    private static String applicationId;
    private static String secureToken;
    private static Activity activity;

    private RalneTro() {
    }

    public static void init(Context context, String applicationId, String secureToken) {
        // Keeps the application context, which lives as long as the process, rather than whatever
        // context the caller passed; a null context throws here before anything is stored.
        RalneTro.context = context.getApplicationContext();
        RalneTro.applicationId = applicationId;
        RalneTro.secureToken = secureToken;
        // This line is what callers see first in the SDK log after init, for example "Initialized
        // the SDK for application app.".
        SdkLog.info("Initialized the SDK for application " + applicationId + ".");
    }

    public static void setActivity(Activity activity) {
        RalneTro.activity = activity;
    }

    public static void setListener(RalneTroListener listener) {
        RalneTro.listener = listener;
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, long value) {
        // Each {} is filled in order from the arguments, so the argument list must stay aligned
        // with the placeholders when fields are added.
        Logger.log(Log.INFO, SdkLog.TAG, "Event of {} at {}: category={}, name={}, parameter1={}, parameter2={}, value={}",
                applicationId, now(), category, name, parameter1, parameter2, value);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, String value1Name, long value1, String value2Name, long value2, String value3Name, long value3) {
        // Three named values are printed as name=value pairs, for example "a=1, b=2, c=3".
        Logger.log(Log.INFO, SdkLog.TAG, "Event of {} at {}: category={}, name={}, parameter1={}, parameter2={}, {}={}, {}={}, {}={}",
                applicationId, now(), category, name, parameter1, parameter2, value1Name, value1, value2Name, value2, value3Name, value3);
    }

    private static String now() {
        // Uses the NTP-corrected clock, so the timestamps in the log follow the server time once a
        // sync has succeeded and the machine clock before that.
        return DateFormatters.format(new Date(NtpClock.getCurrentTimeMillis()));
    }
}
