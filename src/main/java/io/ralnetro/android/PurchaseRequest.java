/*
 * Immutable request for a purchase, holding the campaign id and product id that a placement's
 * content asks the app to buy.
 */
package io.ralnetro.android;

public final class PurchaseRequest implements ActionRequest {
    private final String campaignId;
    private final String productId;

    public PurchaseRequest(String campaignId, String productId) {
        this.campaignId = campaignId;
        this.productId = productId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getProductId() {
        return productId;
    }
}
