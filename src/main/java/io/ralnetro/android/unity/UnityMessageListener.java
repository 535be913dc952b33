/*
 * Forwards SDK placement events to Unity. All six callbacks go through sendToUnity, and only click
 * and dismiss pass an ActionRequest. The message is a positional list: event name, placement, then
 * for purchase or reward requests a type code and that request's fields. The codes and field order
 * match those that RalneTroJniSupport sends to native code.
 */
package io.ralnetro.android.unity;

import com.unity3d.player.UnityPlayer;

import io.ralnetro.android.ActionRequest;
import io.ralnetro.android.RalneTroListener;
import io.ralnetro.android.PurchaseRequest;
import io.ralnetro.android.RewardRequest;
import io.ralnetro.android.internal.JsonUtil;

/**
 * Unity listener. Each callback becomes one message to the GameObject "RalneTro", method
 * "OnMessage", carrying the list encoded by JsonUtil.toJsonArray.
 */
final class UnityMessageListener implements RalneTroListener {
    @Override
    public final void onPlacementContentNone(final String placement) {
        // The null request means only the event name and the placement are sent.
        sendToUnity("OnPlacementContentNone", placement, null);
    }

    @Override
    public final void onPlacementContentReady(final String placement) {
        sendToUnity("OnPlacementContentReady", placement, null);
    }

    @Override
    public final void onPlacementContentShow(final String placement) {
        sendToUnity("OnPlacementContentShow", placement, null);
    }

    @Override
    public final void onPlacementContentClose(final String placement) {
        sendToUnity("OnPlacementContentClose", placement, null);
    }

    @Override
    public final void onPlacementContentClick(final String placement, final ActionRequest request) {
        sendToUnity("OnPlacementContentClick", placement, request);
    }

    @Override
    public final void onPlacementContentDismiss(final String placement, final ActionRequest request) {
        sendToUnity("OnPlacementContentDismiss", placement, request);
    }

    private static void sendToUnity(final String eventName, final String placement, final ActionRequest request) {
        // 2 is only the starting capacity; the list grows to 5 entries for a purchase request and
        // 7 for a reward request.
        final java.util.List<String> list = new java.util.ArrayList<String>(2);
        list.add(eventName);
        list.add(placement);

        // For example, a reward with id "r1", name "Gold", quantity 10 and token "t" gives [event,
        // placement, "3", "r1", "Gold", "10", "t"]. Any other request type, or null, adds nothing.
        if (request instanceof PurchaseRequest) {
            final PurchaseRequest purchaseRequest = (PurchaseRequest)request;
            list.add("2");
            list.add(purchaseRequest.getCampaignId());
            list.add(purchaseRequest.getProductId());
        } else if (request instanceof RewardRequest) {
            final RewardRequest rewardRequest = (RewardRequest)request;
            list.add("3");
            list.add(rewardRequest.getId());
            list.add(rewardRequest.getName());
            list.add(Integer.toString(rewardRequest.getQuantity()));
            list.add(rewardRequest.getToken());
        }

        // The receiver reads the entries by position, so the order built above is the contract
        // with the Unity side.
        UnityPlayer.UnitySendMessage("RalneTro", "OnMessage", JsonUtil.toJsonArray(list));
    }
}
