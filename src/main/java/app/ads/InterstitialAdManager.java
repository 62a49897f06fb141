/*
 * Keeps one AppLovin MAX interstitial per configured ad unit id, loaded ahead of time and shown on
 * request. initInterstitials stores the activity used by createInterstitial, so it must run first.
 * showInterstitial shows a ready ad, or otherwise starts a load and returns without showing. Each
 * ad's listener reloads it after it is hidden or fails to display, and after a load failure it
 * retries with a delay that grows with the failure count.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.tyad.AD.SDKHandle;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class InterstitialAdManager {
    public static HashMap<String, MaxInterstitialAd> interstitialAds = new HashMap<>();
    public static Activity activity;


    public static void initInterstitials(Activity activity) {
        if (SDKHandle.Config.fullInterstitialID() == null || SDKHandle.Config.fullInterstitialID().size() <= 0) {
            return;
        }

        InterstitialAdManager.activity = activity;
        for (String id : SDKHandle.Config.fullInterstitialID()) {
            createInterstitial(id);
        }
    }

    public static void createInterstitial(String interstitialID) {
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(interstitialID, activity);
        interstitialAd.setListener(new InterstitialAdListener(interstitialAd));
        interstitialAd.loadAd();
        interstitialAds.put(interstitialID, interstitialAd);
    }

    public static void showInterstitial(String id) {
        if (SDKHandle.Config.fullInterstitialID() == null || SDKHandle.Config.fullInterstitialID().contains(id) == false) {
            return;
        }

        if (interstitialAds.containsKey(id) == false) {
            // An id that has no ad yet is created and loaded, and the call returns without showing
            // anything.
            createInterstitial(id);
            return;
        }

        MaxInterstitialAd interstitialAd = interstitialAds.get(id);
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            // An ad that is not ready gets a new load request; the caller has to call again once
            // it is ready.
            interstitialAd.loadAd();
        }
    }

    private static class InterstitialAdListener implements MaxAdListener {

        public MaxInterstitialAd interstitialAd;
        // Shared by all interstitial listeners
        public static int failCount;

        public InterstitialAdListener(MaxInterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Any successful load resets the shared counter, so the next failure waits 2 seconds
            // again.
            failCount = 0;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Reloading after the ad closes keeps an ad ready for the next showInterstitial.
            interstitialAd.loadAd();
        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            failCount++;

            // Retry with exponentially growing delays, up to 64 seconds
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, failCount)));

            // The exponent is capped at 6: the first failure waits 2 s, the third 8 s, and the
            // sixth and later 64 s. The no-argument Handler uses the calling thread's looper, so
            // the retry runs on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd();
                }
            }, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display starts a new load so the ad can be ready again.
            interstitialAd.loadAd();
        }
    }
}
