// Stand-in for Google Play Billing's client: a purchase that the store reports.
package com.android.billingclient.api;

/**
 * Holds only a state, unlike Play Billing's Purchase, which also carries its token and order data.
 */
public class Purchase {
    private final int purchaseState;

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
