/*
 * Creates one AppLovin MAX banner view per configured banner id inside a shared container and lets
 * the caller show one of them at a time. initBanners stores the container and activity that
 * createBanner and showBanner read from static fields, so it has to run before either of them.
 * Each banner starts loading at once but stays hidden with auto refresh stopped. showBanner makes
 * the chosen banner visible and refreshing at the top or bottom, and hides and stops every other
 * one; hideBanners hides them all. Ad revenue from every banner is forwarded to
 * SDKHandle.myAdListener.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.example.tyad.AD.SDKHandle;

import java.util.HashMap;

public class BannerAdManager {
    public static String bannerTag = "BannerAd";
    /**
     * Banner views keyed by ad unit id, filled by createBanner and read by showBanner and
     * hideBanners.
     */
    public static HashMap<String, MaxAdView> bannerViews = new HashMap<>();
    public static FrameLayout container;
    public static Activity activity;

    public BannerAdManager() {
    }

    public static String getBannerTag() {
        return bannerTag;
    }

    public static void initBanners(FrameLayout container, Activity activity) {
        // With no configured ids nothing is stored, so container and activity keep their earlier
        // values.
        if (SDKHandle.Config.bannerID() == null || SDKHandle.Config.bannerID().size() <= 0) {
            return;
        }
        BannerAdManager.container = container;
        BannerAdManager.activity = activity;
        for (String id : SDKHandle.Config.bannerID()) {
            createBanner(id);
        }
    }

    public static void createBanner(String bannerID) {
        MaxAdView adView = new MaxAdView(bannerID, activity);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 90 dp on tablets and 50 dp otherwise, then converted to pixels; for example,
        // 50 dp at a density of 3 gives 150 px.
        int heightDp = AppLovinSdkUtils.isTablet(activity) ? 90 : 50;
        int height = AppLovinSdkUtils.dpToPx(activity, heightDp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        adView.setLayoutParams(params);
        container.addView(adView);
        adView.setListener(new BannerAdListener());
        //设置广告分成回调
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                SDKHandle.myAdListener.onAdRevenuePaid(ad);
            }
        });
        adView.loadAd();
        // The view is hidden and refresh is stopped right after loadAd, so nothing appears until
        // showBanner picks this id.
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
        bannerViews.put(bannerID, adView);
    }

    public static void showBanner(String bannerID, boolean topGravity) {
        // Ids outside the configured list are ignored.
        if (SDKHandle.Config.bannerID() == null || SDKHandle.Config.bannerID().contains(bannerID) == false) {
            return;
        }

        if (bannerViews.containsKey(bannerID) == false) {
            // An id with no view yet is only created and loaded here; it stays hidden, so a later
            // call is needed to show it.
            createBanner(bannerID);
            return;
        }

        // Visiting every key keeps at most one banner visible and refreshing: the match gets new
        // layout and auto refresh, and the rest are hidden and stopped.
        for (String key : bannerViews.keySet()) {
            if (TextUtils.equals(key, bannerID)) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int heightDp = AppLovinSdkUtils.isTablet(activity) ? 90 : 50;
                int height = AppLovinSdkUtils.dpToPx(activity, heightDp);
                // topGravity pins the banner to the top of the container; otherwise it sits at the
                // bottom, as in createBanner.
                int gravity = topGravity ? Gravity.TOP : Gravity.BOTTOM;
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height, gravity);
                bannerViews.get(key).setLayoutParams(param);
                bannerViews.get(key).setVisibility(View.VISIBLE);
                bannerViews.get(key).startAutoRefresh();
            } else {
                bannerViews.get(key).setVisibility(View.GONE);
                bannerViews.get(key).stopAutoRefresh();
            }
        }
    }

    public static void hideBanners() {
        if (SDKHandle.Config.bannerID() == null || SDKHandle.Config.bannerID().size() <= 0) {
            return;
        }

        for (String key : bannerViews.keySet()) {
            bannerViews.get(key).setVisibility(View.GONE);
            bannerViews.get(key).stopAutoRefresh();
        }
    }

    /**
     * Logs load results under bannerTag; the other events are ignored.
     */
    private static class BannerAdListener implements MaxAdViewAdListener {

        @Override
        public void onAdLoaded(MaxAd ad) {
            Log.i(BannerAdManager.getBannerTag(), "onAdLoaded: banner完成");
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Log.e(BannerAdManager.getBannerTag(), "onAdLoadFailed:" + error);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {

        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        }
    }
}
