/*
 * Shows a single AppLovin MAX MREC view at a fixed size and position inside a container. initMrec
 * needs a configured id; it stores the container and activity, creates and places the view,
 * attaches a listener and starts a load while keeping the view hidden. The listener sets
 * mrecLoaded once a load succeeds. showMrec and hideMrec do nothing until that flag is set, and
 * after that they toggle visibility together with auto refresh.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.example.tyad.AD.SDKHandle;

public class MrecAdManager {

    // 广告对象
    public static MaxAdView mrecView;
    public static String mrecTag = "MrecAd";
    public static FrameLayout container;
    public static Activity activity;

    public MrecAdManager() {

    }

    public static String getMrecTag() {
        return mrecTag;
    }

    public static void initMrec(FrameLayout container, Activity activity){
        if (SDKHandle.Config.mrecId() == null || SDKHandle.Config.mrecId().isEmpty()){
            return;
        }
        MrecAdManager.container = container;
        MrecAdManager.activity = activity;

        mrecView = new MaxAdView(SDKHandle.Config.mrecId(), MaxAdFormat.MREC, activity);
        // Set the width and height of the Mrec ad view
        int heightPx = AppLovinSdkUtils.dpToPx(activity, 200);
        // The view is 240 by 200 dp.
        int widthPx = AppLovinSdkUtils.dpToPx(activity, 240);
        // The params set no gravity, so placement relies on the setX and setY offsets below.
        mrecView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));

        // Center the Mrec ad view horizontally and put its bottom edge at the vertical middle
        int offsetX = (activity.getResources().getDisplayMetrics().widthPixels - widthPx)/2;
        // Example: a 1080 by 2340 px screen at density 3 gives a 720 by 600 px view, so offsetX is
        // (1080 - 720) / 2 = 180 and offsetY is 2340 / 2 - 600 = 570, and the view ends at y 1170,
        // the middle.
        int offsetY = activity.getResources().getDisplayMetrics().heightPixels/2 - heightPx;
        Log.i(mrecTag, "sety: "+offsetY);
        mrecView.setX(offsetX);
        mrecView.setY(offsetY);
        container.addView(mrecView);
        mrecView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.i(mrecTag, "onAdLoaded: banner完成");
                // The flag is set to true only here; nothing in this class clears it, and a later
                // failed load leaves it unchanged.
                setMrecLoaded(true);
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
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(mrecTag, "onAdLoadFailed:" + error);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
        mrecView.loadAd();
        // The view stays hidden after the load until showMrec is called.
        mrecView.setVisibility(View.GONE);
    }

    /**
     * Gate read by showMrec and hideMrec; it is set from the listener's onAdLoaded.
     */
    public static boolean mrecLoaded;
    public static boolean setMrecLoaded(boolean loaded){
        MrecAdManager.mrecLoaded = loaded;
        return MrecAdManager.mrecLoaded;
    }

    public static void hideMrec(){
        // Only a null id is checked here. With an empty id, initMrec returned early and mrecLoaded
        // stays false, so the next check stops the call.
        if (SDKHandle.Config.mrecId() == null){
            return;
        }
        if (!mrecLoaded){
            Log.e(mrecTag, "hideMrecAd fail: Load error");
            return;
        }
        Log.e(mrecTag, "hideMrecAd");
        mrecView.setVisibility(View.GONE);
        mrecView.stopAutoRefresh();
    }

    public static void showMrec(){
        if (SDKHandle.Config.mrecId() == null){
            return;
        }
        if (!mrecLoaded){
            Log.e(mrecTag, "showMrecAd fail: Load error");
            return;
        }
        Log.e(mrecTag, "showMrecAd");
        mrecView.setVisibility(View.VISIBLE);
        // Auto refresh runs only while the view is visible; hideMrec stops it again.
        mrecView.startAutoRefresh();
    }

}
