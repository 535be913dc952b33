package io.ralnetro.android.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import io.ralnetro.android.RalneTro;
import io.ralnetro.android.RalneTroListener;
import io.ralnetro.android.internal.SdkLog;
import io.ralnetro.android.internal.SdkSettings;
import io.ralnetro.android.internal.TextUtil;

/**
 * Enables support for the Unity mono engine for the SDK.
 */
public final class RalneTroUnitySupport {
    private static final RalneTroListener listener = new UnityMessageListener();

    private RalneTroUnitySupport() {
    }

    /**
     * Needs the Unity player to be running. With no current activity nothing is initialized and
     * only the failure is reported. The same activity is used as the init context and as the SDK's
     * activity.
     */
    public static void init(final String applicationId, final String secureToken) {
        final Activity unityActivity = UnityPlayer.currentActivity;

        if (unityActivity != null) {
            RalneTro.init(unityActivity, applicationId, secureToken);
            RalneTro.setActivity(unityActivity);

            SdkLog.info("Unity support has been initialized.");
        } else {
            SdkLog.error("Failed to initialized the Unity support because the Unity player was not running.");
        }
    }

    public static void trackEvent_CNPPV(String category, String name, String parameter1, String parameter2, long value) {
        RalneTro.trackEvent(category, name, parameter1, parameter2, value);
    }

    public static void trackEvent_CNPPV1V2V3(String category, String name, String parameter1, String parameter2, String value1Name, long value1, String value2Name, long value2, String value3Name, long value3) {
        RalneTro.trackEvent(category, name, parameter1, parameter2, value1Name, value1, value2Name, value2, value3Name, value3);
    }

    /**
     * Same as activate(null).
     */
    @Deprecated
    public static void activate() {
        activate(null);
    }

    /**
     * With no Unity activity, the version and activity steps are skipped, but the listener is
     * still set. A version v is passed on as v + "/Unity", or "" when it is null or empty.
     */
    public static void activate(final String unitySdkVersion) {
        final Activity unityActivity = UnityPlayer.currentActivity;
        if (unityActivity != null) {
            SdkSettings.of(unityActivity).saveWrapperVersion(TextUtil.isEmpty(unitySdkVersion) ? "" : unitySdkVersion + "/Unity");
            RalneTro.setActivity(unityActivity);
        }

        RalneTro.setListener(listener);

        SdkLog.info("Unity support has been activated.");
    }
}
