/*
 * Loads one AppLovin MAX rewarded ad per configured ad unit id and reports the outcome of show
 * requests through the registered ICallBackListener. initRewardVideos stores the activity used by
 * loadRewardVideo and starts a load for every id. setCallbackListener must be called before
 * showRewardVideo, since every failure path there calls FailCb(1) on the listener. A show happens
 * only when the ad is ready, and the user reward is reported with SucceedCb. Each ad's listener
 * reloads after the ad is hidden or fails to display and retries failed loads with a growing
 * delay; ad revenue is forwarded to SDKHandle.myAdListener.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.example.tyad.AD.SDKHandle;
import com.example.tyad.ICallBackListener;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RewardVideoAdManager {
    public static Activity activity;
    public static HashMap<String, MaxRewardedAd> rewardAds = new HashMap<>();
    public static String rewardTag = "RewardVideoAd";
    /**
     * Receives FailCb(1) on the failure paths and SucceedCb on a reward; it is null until
     * setCallbackListener runs.
     */
    public static ICallBackListener callbackListener;

    public RewardVideoAdManager() {

    }

    public static ICallBackListener getCallbackListener() {
        return callbackListener;
    }

    public static void setCallbackListener(ICallBackListener listener) {
        RewardVideoAdManager.callbackListener = listener;
    }

    public static void initRewardVideos(Activity activity) {
        if (SDKHandle.Config.rewardvideoID() == null || SDKHandle.Config.rewardvideoID().size() <= 0) {
            return;
        }

        RewardVideoAdManager.activity = activity;
        Log.e(rewardTag, "Init: " + SDKHandle.Config.rewardvideoID());
        for (String id : SDKHandle.Config.rewardvideoID()) {
            loadRewardVideo(id);
        }

    }

    public static void loadRewardVideo(String rewardID){
        // getInstance is given the activity stored by initRewardVideos, so that method must have
        // run first.
        final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(rewardID, activity);
        rewardedAd.setListener(new RewardAdListener(rewardedAd));
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                SDKHandle.myAdListener.onAdRevenuePaid(ad);
            }
        });
        // Load the first ad
        rewardedAd.loadAd();
        rewardAds.put(rewardID, rewardedAd);
    }

    public static void showRewardVideo(String id){
        if (SDKHandle.Config.rewardvideoID() == null || SDKHandle.Config.rewardvideoID().contains(id) == false) {
            // An id outside the configured list fails at once, without loading.
            callbackListener.FailCb(1);
            return;
        }

        if (rewardAds.containsKey(id) == false) {
            loadRewardVideo(id);
            // A missing id starts a load but still reports failure, since nothing can be shown
            // yet.
            callbackListener.FailCb(1);
            return;
        }

        // Show the ad
        final MaxRewardedAd rewardedAd = rewardAds.get(id);
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            // When the ad is not ready, the caller is told of the failure and a notice is shown,
            // while a new load is started for the next request.
            rewardedAd.loadAd();
            callbackListener.FailCb(1);
            Toast.makeText(activity, "No Ads available,Try it later!", Toast.LENGTH_LONG).show();
        }

    }


    private static class RewardAdListener implements MaxRewardedAdListener {

        /**
         * Each rewarded listener keeps its own count, unlike the shared interstitial counter, so
         * one ad unit's failures do not lengthen another's retry delay.
         */
        public int failCount = 0;
        public MaxRewardedAd rewardAd;

        public RewardAdListener(MaxRewardedAd rewardedAd) {
            this.rewardAd = rewardedAd;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Rewarded ad is hidden. Pre-load the next ad
            rewardAd.loadAd();
        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            System.out.println("reward video fail++++++++++++++++++++++++++" + error);
            // Rewarded ad failed to load
            // Retry with exponentially growing delays, up to 64 seconds

            failCount++;

            // The delay is 2 to the power of failCount seconds with the exponent capped at 6: 2 s,
            // 4 s, 8 s, and then 64 s from the sixth failure on.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, failCount)));

            // After the delay, the retry reloads this listener's own ad on the thread that created
            // the Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardAd.loadAd();
                }
            }, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // Rewarded ad failed to display; report the failure and load the next ad.
            getCallbackListener().FailCb(1);
            // The failure is reported first, and then the reload gives the next request a chance
            // to find the ad ready.
            rewardAd.loadAd();
        }

        /**
         * The reward is reported only here; a display that ends without this callback produces
         * neither SucceedCb nor FailCb.
         */
        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward reward) {
            //  Rewarded ad was displayed and user should receive the reward

            getCallbackListener().SucceedCb();

        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // A successful load resets the count, so the next failure starts again at 2 s.
            failCount = 0;
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {

        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }
    }

}
