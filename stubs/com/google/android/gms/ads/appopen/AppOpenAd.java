// Stand-in for Google Mobile Ads' app open ad: loads fill while fill is on, an ad fails to show over a finishing
// activity, and the user closes a shown ad at once (logged under tag "Ads"). Every answer comes on the main thread
// once the call has returned.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    /** The stand-in's ad service fills every load while this is on; a test turns it off to make loads fail. */
    public static boolean fill = true;

    private FullScreenContentCallback callback;

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    /**
     * The context, ad unit ID, request and orientation are ignored here; the SDK loads for the
     * given ad unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new AppOpenAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError("No fill"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError("App not in foreground"));
                }
                return;
            }
            Log.i("Ads", "Ad showed");
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                // No impression or click is ever reported here, unlike the SDK.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
