/*
 * Robolectric tests that start AppActivity through its lifecycle and then make the game's
 * SDKHandle calls. They check outcomes through the managers' static fields, the strings the
 * callback records, logcat tags and toasts. The stubbed SDKs answer by posting to the main looper,
 * so a test idles the looper after a call before checking its outcome. Static flags of the stubs
 * and managers are reset before every test, so one test's fill or pays setting cannot leak into
 * the next.
 */
package com.example.tyad.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.cocos.game.AppActivity;
import com.cocos.game.Firebase.Firebase;
import com.example.tyad.ICallBackListener;
import com.example.tyad.MyApplication;
import com.example.tyad.Talking.TalkingHandle;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.AppOpenAdManager;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import app.ads.MrecAdManager;
import app.ads.RewardVideoAdManager;
import app.ads.sdk.billing.BillingHandle;

/** Each job as the game runs it: the app starts from the manifest, then the game calls SDKHandle. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Robolectric's paused main looper runs posted answers only when a test idles it. This lets a
     * test check state between a call and its answer.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    /**
     * Each callback appends one string, so a test compares whole sequences such as succeed
     * followed by fail 1.
     */
    private final List<String> results = new ArrayList<>();
    private final ICallBackListener callback = new ICallBackListener() {
        public void SucceedCb() {
            results.add("succeed");
        }

        public void FailCb(int code) {
            results.add("fail " + code);
        }
    };

    @Before
    public void reset() {
        // Static state outlives a test within Robolectric's sandbox.
        AppLovinSdk.fill = true;
        AppOpenAd.fill = true;
        // Both the store's products and the cached details must be emptied, or a SKU priced by an
        // earlier test would still have details.
        BillingClient.products.clear();
        BillingClient.pays = false;
        BillingHandle.skuDetails.clear();
        // These managers also keep static state. Clearing it lets each test start with no app open
        // ad kept and the MREC unloaded.
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.adShowing = false;
        MrecAdManager.mrecLoaded = false;
    }

    /** Starts the launcher activity through its lifecycle, MyApplication being created first from the manifest. */
    private Activity startGame() {
        // setup() runs create, start and resume. The idle afterwards lets the posted SDK
        // initialisation, billing connection and first ad loads finish.
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        main.idle();
        return activity;
    }

    private String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        // The last log under tag FA is the most recent event. This throws if nothing has been
        // logged.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appStartCreatesAndLoadsEveryConfiguredUnit() {
        Activity activity = startGame();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertSame(activity.getApplication(), AppOpenAdManager.application);
        assertSame(activity, TalkingHandle.activity);
        FrameLayout container = BannerAdManager.container;
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        for (String id : AppActivity.BANNER_IDS) {
            assertSame(container, BannerAdManager.bannerViews.get(id).getParent());
        }
        assertSame(container, MrecAdManager.mrecView.getParent());
        assertTrue(MrecAdManager.mrecLoaded);
        for (String id : AppActivity.REWARDED_IDS) {
            assertTrue(RewardVideoAdManager.rewardAds.get(id).isReady());
        }
        // Only one interstitial unit is configured, so only index 0 is checked.
        assertTrue(InterstitialAdManager.interstitialAds.get(AppActivity.INTERSTITIAL_IDS.get(0)).isReady());
    }

    @Test
    public void getLanguageGivesTheLocale() {
        Activity activity = startGame();
        // Robolectric's default locale is en_US, and the result takes the form language_COUNTRY,
        // as de_DE shows after the change.
        assertEquals("en_US", SDKHandle.GetLanguage());
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(Locale.GERMANY);
        activity.getResources().updateConfiguration(configuration, null);
        assertEquals("de_DE", SDKHandle.GetLanguage());
    }

    @Test
    public void showToastShowsTheText() {
        startGame();
        SDKHandle.ShowToast("Level saved");
        assertEquals("Level saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logEventSendsTheEvent() {
        startGame();
        Firebase.logEvent("level_start");
        // The expected text shows that the event goes out with one param of the same name, set to
        // 1.
        assertEquals("Logging event: name=level_start, params=Bundle[{level_start=1}]", lastEvent());
    }

    @Test
    public void showSplashAdShowsEachLoadedAppOpenAdOnce() {
        Activity activity = startGame();
        // With fill off the load fails, so nothing is shown and no ad is kept.
        AppOpenAd.fill = false;
        SDKHandle.ShowSplashAd();
        main.idle();
        assertNull(AppOpenAdManager.appOpenAd);

        AppOpenAd.fill = true;
        // Each pass must add exactly one log under Ads: 1 after the first pass and 2 after the
        // second.
        for (int shows = 1; shows <= 2; shows++) {
            SDKHandle.ShowSplashAd();
            main.idle();
            // The user closed the ad, so it is spent and the next call loads and shows a fresh one.
            assertEquals(shows, ShadowLog.getLogsForTag("Ads").size());
            assertNull(AppOpenAdManager.appOpenAd);
            assertFalse(AppOpenAdManager.adShowing);
        }

        // Once the activity is finishing, a further call shows nothing and keeps nothing, so the
        // Ads count stays at 2.
        activity.finish();
        SDKHandle.ShowSplashAd();
        main.idle();
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
        assertNull(AppOpenAdManager.appOpenAd);
    }

    @Test
    public void showVideoAdRewardsOrFails() {
        startGame();
        String unit = AppActivity.REWARDED_IDS.get(0);
        SDKHandle.ShowVideoAD(unit, callback);
        main.idle();
        assertEquals(List.of("succeed"), results);
        String event = lastEvent();
        // The impression event carries the unit, the network name of the stubbed ad (AppLovin) and
        // the display name of its format.
        assertTrue(event, event.startsWith("Logging event: name=ad_impression,"));
        assertTrue(event, event.contains("ad_unit_name=" + unit));
        assertTrue(event, event.contains("ad_source=AppLovin"));
        assertTrue(event, event.contains("ad_format=REWARDED"));

        // An unknown unit and a unit removed from rewardAds each add fail 1, and afterwards the
        // removed unit is back in rewardAds and ready.
        SDKHandle.ShowVideoAD("no-such-unit", callback);
        String other = AppActivity.REWARDED_IDS.get(1);
        RewardVideoAdManager.rewardAds.remove(other);
        SDKHandle.ShowVideoAD(other, callback);
        main.idle();
        assertEquals(List.of("succeed", "fail 1", "fail 1"), results);
        assertTrue(RewardVideoAdManager.rewardAds.get(other).isReady());

        // The ad shown now reloads after it closes, and that load fails.
        AppLovinSdk.fill = false;
        SDKHandle.ShowVideoAD(unit, callback);
        main.idle();
        // The ad shown just above is used up and its reload failed, so this call finds nothing
        // ready: it adds fail 1 and shows the toast.
        SDKHandle.ShowVideoAD(unit, callback);
        assertEquals(List.of("succeed", "fail 1", "fail 1", "succeed", "fail 1"), results);
        assertEquals("No Ads available,Try it later!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Delay from now until the next task posted on the main looper, which here is the pending
     * reload retry.
     */
    private Duration nextRetry() {
        return main.getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }

    @Test
    public void showFullInterstitialAdShowsThenReloadsWithBackoff() {
        startGame();
        String unit = AppActivity.INTERSTITIAL_IDS.get(0);
        MaxInterstitialAd ad = InterstitialAdManager.interstitialAds.get(unit);
        SDKHandle.ShowFullInterstitialAd(unit);
        // Showing clears the ready ad at once, and the reload only lands after the looper idles.
        assertFalse(ad.isReady());
        main.idle();
        assertTrue(ad.isReady());

        // With fill off, the reload after the show fails and is retried after 2 s, then after 4 s,
        // so the delay doubles. Fill is back on before the 4 s retry, which then loads.
        AppLovinSdk.fill = false;
        SDKHandle.ShowFullInterstitialAd(unit);
        main.idle();
        assertEquals(Duration.ofSeconds(2), nextRetry());
        main.idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ofSeconds(4), nextRetry());
        AppLovinSdk.fill = true;
        main.idleFor(Duration.ofSeconds(4));
        assertTrue(ad.isReady());
    }

    @Test
    public void showBannerAdShowsOneBanner() {
        startGame();
        MaxAdView first = BannerAdManager.bannerViews.get(AppActivity.BANNER_IDS.get(0));
        MaxAdView second = BannerAdManager.bannerViews.get(AppActivity.BANNER_IDS.get(1));
        SDKHandle.ShowBannerAd(AppActivity.BANNER_IDS.get(0), false);
        assertEquals(View.VISIBLE, first.getVisibility());
        // Showing a second banner hides the first, and true places the new one at the top
        // (Gravity.TOP).
        SDKHandle.ShowBannerAd(AppActivity.BANNER_IDS.get(1), true);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) second.getLayoutParams()).gravity);
        SDKHandle.HideBannerAd();
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void showMrecAdOnlyOnceLoaded() {
        // With fill off the MREC's startup load fails, so ShowMrecAd leaves it hidden until a
        // later load succeeds.
        AppLovinSdk.fill = false;
        startGame();
        SDKHandle.ShowMrecAd();
        assertEquals(View.GONE, MrecAdManager.mrecView.getVisibility());
        AppLovinSdk.fill = true;
        // The load is started by hand because the stubbed view never refreshes.
        MrecAdManager.mrecView.loadAd();
        main.idle();
        SDKHandle.ShowMrecAd();
        assertEquals(View.VISIBLE, MrecAdManager.mrecView.getVisibility());
        SDKHandle.HideMrecAd();
        assertEquals(View.GONE, MrecAdManager.mrecView.getVisibility());
    }

    @Test
    public void buyPaysOnlyWhenTheStoreSaysSo() {
        // gems_9999 is in the store but not configured, so its details are never fetched. gems_500
        // is configured but absent from the store.
        BillingClient.products.put(AppActivity.SKUS.get(0), "$0.99");
        BillingClient.products.put("gems_9999", "$99.99");
        startGame();
        SDKHandle.Buy(AppActivity.SKUS.get(0), callback);
        main.idle();
        // With pays off the flow ends cancelled, giving one fail 1 after idling.
        assertEquals(List.of("fail " + BillingClient.BillingResponseCode.USER_CANCELED), results);

        BillingClient.pays = true;
        results.clear();
        // A SKU outside the configured list fails with 401 before any idle, unlike gems_500 below,
        // which fails with ITEM_UNAVAILABLE.
        SDKHandle.Buy("gems_9999", callback);
        assertEquals(List.of("fail 401"), results);
        main.idle();
        // gems_500 fails at once for lack of details, while gems_100 succeeds only after idling,
        // because the store answers through the looper.
        SDKHandle.Buy(AppActivity.SKUS.get(1), callback);
        SDKHandle.Buy(AppActivity.SKUS.get(0), callback);
        main.idle();
        assertEquals(List.of("fail 401", "fail " + BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "succeed"),
                results);
    }

    @Test
    public void getPriceGivesTheStoresPrice() {
        BillingClient.products.put(AppActivity.SKUS.get(0), "$0.99");
        startGame();
        assertEquals("$0.99", SDKHandle.GetPrice(AppActivity.SKUS.get(0)));
        // A configured SKU that the store lacks has no details, so its price is the empty string.
        assertEquals("", SDKHandle.GetPrice(AppActivity.SKUS.get(1)));
    }
}
