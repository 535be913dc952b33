/*
 * Immutable request for a reward, holding an id, a display name, a quantity and a token exactly as
 * given. There is no check that the quantity is positive or that the strings are non-null.
 */
package io.ralnetro.android;

public final class RewardRequest implements ActionRequest {
    private final String id;
    private final String name;
    private final int quantity;
    private final String token;

    public RewardRequest(String id, String name, int quantity, String token) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getToken() {
        return token;
    }
}
