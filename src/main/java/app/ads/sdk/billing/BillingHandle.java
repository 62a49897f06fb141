/*
 * Once init has built the client and connected, a successful setup asks the store about the SKUs
 * in SDKHandle.Config, and the answers fill skuDetails. getPrice and purchase read skuDetails.
 * purchase reports through listener at once when a SKU has no details or its flow fails to launch;
 * otherwise onPurchasesUpdated reports how the flow ended. All state is static, so init must run
 * before purchase and a listener must be set before any purchase. A purchase made before the
 * details arrive fails with ITEM_UNAVAILABLE.
 */
package app.ads.sdk.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.tyad.AD.SDKHandle;
import com.example.tyad.ICallBackListener;

import java.util.HashMap;
import java.util.List;

/**
 * Sells the configured SKUs through Google Play Billing and reports each purchase flow to the
 * listener that SDKHandle.Buy sets.
 */
public class BillingHandle {
    public static Activity activity;
    public static BillingClient billingClient;
    public static ICallBackListener listener;
    // The store's details of each configured SKU that it sells, kept once connected.
    public static HashMap<String, SkuDetails> skuDetails = new HashMap<>();

    public static void init(Activity activity) {
        BillingHandle.activity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(BillingHandle::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup starts the query. Any other code leaves skuDetails
                // empty, so every purchase then fails with ITEM_UNAVAILABLE and every price is the
                // empty string.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private static void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(SDKHandle.Config.skus())
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // Whatever list arrives is stored keyed by SKU, whatever the response code. A null list
        // leaves the map as it was, and a configured SKU the store does not return gets no entry.
        billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
            if (list != null) {
                for (SkuDetails details : list) {
                    skuDetails.put(details.getSku(), details);
                }
            }
        });
    }

    public static void setListener(ICallBackListener callBackListener) {
        listener = callBackListener;
    }

    public static String getPrice(String sku) {
        SkuDetails details = skuDetails.get(sku);
        // An unknown SKU, or one asked for before the details arrive, gives the empty string
        // rather than null.
        return details == null ? "" : details.getPrice();
    }

    public static void purchase(String sku) {
        SkuDetails details = skuDetails.get(sku);
        if (details == null) {
            listener.FailCb(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
        // An OK launch reports nothing here, because the outcome comes later through
        // onPurchasesUpdated. Either way the listener hears once per purchase.
        int code = billingClient.launchBillingFlow(activity, params).getResponseCode();
        if (code != BillingClient.BillingResponseCode.OK) {
            listener.FailCb(code);
        }
    }

    private static void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // The first PURCHASED entry reports success once and stops. A null list, or one
                // with no PURCHASED entry, reports the result's code instead, such as
                // USER_CANCELED (1) when the user backs out.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    listener.SucceedCb();
                    return;
                }
            }
        }
        listener.FailCb(billingResult.getResponseCode());
    }
}
