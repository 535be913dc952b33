package io.ralnetro.android;

/**
 * Receives the SDK's placement callbacks. Click and dismiss carry the request that the content
 * asks for, or null.
 */
public interface RalneTroListener {
    /**
     * None, Ready, Show and Close carry only the placement. Click and Dismiss also carry the
     * request.
     */
    void onPlacementContentNone(String placement);

    void onPlacementContentReady(String placement);

    void onPlacementContentShow(String placement);

    void onPlacementContentClose(String placement);

    void onPlacementContentClick(String placement, ActionRequest request);

    void onPlacementContentDismiss(String placement, ActionRequest request);
}
