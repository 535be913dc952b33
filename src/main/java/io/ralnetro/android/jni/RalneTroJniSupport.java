/*
 * Bridges the SDK's placement events to native code in the "ralnetro" library. The static
 * initializer tries to load that library once and records whether it worked. loadSharedLibrary
 * only reports that recorded result, and initStaticLibrary calls nativeInit. The listener turns
 * each SDK callback into a call to the matching static native method. For click and dismiss it
 * also flattens the ActionRequest into a type code and a string array. activate installs that
 * listener with RalneTro.
 */
package io.ralnetro.android.jni;

import io.ralnetro.android.ActionRequest;
import io.ralnetro.android.RalneTro;
import io.ralnetro.android.RalneTroListener;
import io.ralnetro.android.PurchaseRequest;
import io.ralnetro.android.RewardRequest;
import io.ralnetro.android.internal.SdkLog;

/**
 * Enables JNI support for the SDK.
 */
public final class RalneTroJniSupport {
    /**
     * Written only by the static initializer, so it reflects the single load attempt made when the
     * class was first initialized.
     */
    private static boolean libraryLoaded;

    static {
        try {
            // The link error is caught so that class initialization still succeeds without the
            // library; any later call to one of the native methods then throws
            // UnsatisfiedLinkError instead.
            System.loadLibrary("ralnetro");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError ignored) {
            libraryLoaded = false;
        }
    }

    /**
     * The callbacks with only a placement pass it straight through, while click and dismiss also
     * send requestType and requestParameters built from the same request.
     */
    private static final RalneTroListener listener = new RalneTroListener() {
        public void onPlacementContentNone(String placement) {
            RalneTroJniSupport.onPlacementContentNone(placement);
        }

        public void onPlacementContentReady(String placement) {
            RalneTroJniSupport.onPlacementContentReady(placement);
        }

        public void onPlacementContentShow(String placement) {
            RalneTroJniSupport.onPlacementContentShow(placement);
        }

        public void onPlacementContentClose(String placement) {
            RalneTroJniSupport.onPlacementContentClose(placement);
        }

        public void onPlacementContentClick(String placement, ActionRequest request) {
            RalneTroJniSupport.onPlacementContentClick(placement, requestType(request), requestParameters(request));
        }

        public void onPlacementContentDismiss(String placement, ActionRequest request) {
            RalneTroJniSupport.onPlacementContentDismiss(placement, requestType(request), requestParameters(request));
        }

        // 2 for purchase requests, 3 for reward requests, 0 otherwise
        private int requestType(ActionRequest request) {
            if (request instanceof PurchaseRequest) {
                return 2;
            } else if (request instanceof RewardRequest) {
                return 3;
            }
            return 0;
        }

        // A null or unrecognized request fails both instanceof checks, so it yields an empty
        // array, paired with type 0.
        private String[] requestParameters(ActionRequest request) {
            if (request instanceof PurchaseRequest) {
                PurchaseRequest purchaseRequest = (PurchaseRequest) request;
                return new String[] { purchaseRequest.getCampaignId(), purchaseRequest.getProductId() };
            } else if (request instanceof RewardRequest) {
                RewardRequest rewardRequest = (RewardRequest) request;
                // The order is id, name, quantity and token, with quantity as decimal text, so a
                // quantity of 5 becomes "5".
                return new String[] { rewardRequest.getId(), rewardRequest.getName(),
                        Integer.toString(rewardRequest.getQuantity()), rewardRequest.getToken() };
            }
            return new String[0];
        }
    };

    private RalneTroJniSupport() {
    }

    /**
     * Calling this initializes the class if that has not happened yet, which triggers the load
     * attempt; it never retries loading.
     */
    public static void loadSharedLibrary() {
        if (libraryLoaded) {
            SdkLog.info("Loaded the shared library of the SDK.");
        } else {
            SdkLog.error("Failed to load the shared library of the SDK.");
        }
    }

    public static void initStaticLibrary() {
        try {
            // If the library is not linked this throws UnsatisfiedLinkError, which is caught and
            // logged, so the caller carries on either way.
            nativeInit();
            SdkLog.info("Initialized the static library of the SDK.");
        } catch (UnsatisfiedLinkError e) {
            SdkLog.error("Failed to initialize the static library of the SDK.");
        }
    }

    private static void activate() {
        // From here on, placement events from the SDK reach native code through the listener
        // above.
        RalneTro.setListener(listener);

        SdkLog.info("JNI support has been activated.");
    }

    static native void nativeInit();

    static native void onPlacementContentNone(String placement);

    static native void onPlacementContentReady(String placement);

    static native void onPlacementContentShow(String placement);

    static native void onPlacementContentClose(String placement);

    static native void onPlacementContentClick(String placement, int type, String[] parameters);

    static native void onPlacementContentDismiss(String placement, int type, String[] parameters);
}
