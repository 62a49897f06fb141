/*
 * Bridges AppLovin MAX ad revenue and simple named events into Firebase Analytics. init must run
 * first: it stores the context, obtains the analytics instance that both logging methods use, and
 * registers a listener with SDKHandle so each paid-revenue report becomes an ad_impression event.
 */
package com.cocos.game.Firebase;

import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.example.tyad.AD.SDKHandle;
import com.example.tyad.MyAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Firebase {
    private static Context context = null;
    public static FirebaseAnalytics mFirebaseAnalytics;
    public static void init(Context mContext)
    {
        context=mContext;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // SDKHandle keeps a single listener, so this replaces any listener registered earlier.
        SDKHandle.setMyAdListener(new MyAdListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                logEventForAd(ad);
            }
        });
    }
    public static void logEvent(String Event)
    {
        Bundle bundle = new Bundle();
        // The event name doubles as its only parameter key, so logEvent("level_start") sends
        // level_start=1.
        bundle.putString(Event, "1");
        mFirebaseAnalytics.logEvent(Event,bundle);
    }

    // 将 MAX 广告收入作为 ad_impression 事件上报到 Firebase，货币为美元
    public static void logEventForAd(MaxAd ad)
    {
        final double revenue = ad.getRevenue();
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getDisplayName());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        mFirebaseAnalytics.logEvent("ad_impression", params);
    }
}
