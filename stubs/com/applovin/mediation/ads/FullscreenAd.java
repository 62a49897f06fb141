// Part of the AppLovin MAX stand-in: what its interstitial and rewarded ads share, and its ad service.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.function.Consumer;

abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private MaxAd readyAd;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Answers a load on the main thread: a new ad of the unit while AppLovinSdk.fill is on, else a failure. */
    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Consumer<MaxAd> filled) {
        post(() -> {
            if (!AppLovinSdk.fill) {
                listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
                return;
            }
            MaxAd ad = new MaxAd() {
                // Always 0 here, unlike a MAX ad's actual earned revenue.
                public double getRevenue() {
                    return 0;
                }

                public String getNetworkName() {
                    return "AppLovin";
                }

                public MaxAdFormat getFormat() {
                    return format;
                }

                public String getAdUnitId() {
                    return adUnitId;
                }
            };
            filled.accept(ad);
            listener.onAdLoaded(ad);
        });
    }

    public void loadAd() {
        load(adUnitId, format, listener, ad -> readyAd = ad);
    }

    public boolean isReady() {
        return readyAd != null;
    }

    /** Shows a ready ad once; the user watches it to the end and closes it. */
    public void showAd() {
        final MaxAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        // No ad is drawn here: display, reward, revenue and hide all fire in one posted task,
        // whereas with AppLovin the ad is hidden only when the user closes it.
        post(() -> {
            listener.onAdDisplayed(ad);
            watched(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            listener.onAdHidden(ad);
        });
    }

    void watched(MaxAd ad) {
    }
}
