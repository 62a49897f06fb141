/*
 * Holds at most one Google Mobile Ads app open ad in static state and shows it as a full-screen
 * splash. loadSplashAd requests an ad only when an ad unit id is configured and no ad is held.
 * When the load succeeds, the ad is stored and showSplashAd is called at once with the same
 * activity. The full-screen callbacks clear appOpenAd after dismissal or a failed show, so a later
 * load can fetch a new ad. setApplication must run before loading, because the load uses the
 * stored application as its context.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.example.tyad.AD.SDKHandle;
import com.example.tyad.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {
    /**
     * Context passed to AppOpenAd.load; it is null until setApplication is called.
     */
    public static MyApplication application;
    public static AppOpenAd appOpenAd = null;
    /**
     * Set to true by onAdShowedFullScreenContent and back to false only on dismissal.
     */
    public static boolean adShowing = false;

    public static void setApplication(MyApplication app) {
        application = app;
    }

    public static AdRequest newAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static AppOpenAd getAppOpenAd(){
        return appOpenAd;
    }

    public static AppOpenAd setAppOpenAd(AppOpenAd ad){
        appOpenAd = ad;
        return appOpenAd;
    }

    public static boolean setAdShowing(boolean isShow){
        adShowing = isShow;
        return adShowing;
    }

    public static void loadSplashAd(Activity activity) {
        if (SDKHandle.Config.splashAd() == null ||SDKHandle.Config.splashAd().isEmpty()){
            return;
        }
        // A held ad blocks a new request, so repeated calls while an ad waits unshown do nothing.
        if (isAdLoaded()) {
            return;
        }

        AppOpenAd.load(
                application, SDKHandle.Config.splashAd(), AppOpenAdManager.newAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.i("OpenAd", "onAdFailedToLoad: OK!!!!");
                        super.onAdLoaded(AppOpenAdManager.getAppOpenAd());
                        AppOpenAdManager.setAppOpenAd(ad);
                        // Showing right after the load means each successful load is displayed at
                        // once on the activity captured by this call.
                        AppOpenAdManager.showSplashAd(activity);
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.w("OpenAd", "onAdFailedToLoad: fail!!!!");
                    }
                });
    }

    /**
     * adShowing is true while the content is on screen, and this check stops a second show.
     */
    public static void showSplashAd(Activity activity) {
        // If the app open ad is already showing, do not show the ad again.
        if (adShowing) {
            return;
        }

        // If no app open ad is loaded, do nothing.
        if (!isAdLoaded()) {
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The spent ad is dropped, so the next loadSplashAd fetches and shows a fresh one.
                        appOpenAd = null;
                        adShowing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show drops the ad so isAdLoaded turns false and the next
                        // loadSplashAd requests a new one; adShowing is left as it is.
                        appOpenAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        adShowing = true;
                    }
                };

        // The callback is attached before show so the shown, dismissed and failed events reach it.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }

    /**
     * True from a successful load until the ad is dismissed or fails to show.
     */
    public static boolean isAdLoaded() {
        return appOpenAd != null;
    }

}
