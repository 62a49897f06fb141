// Stand-in for the AppLovin MAX SDK (not served by any registry here): no ad service is reached.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    /** The stand-in's ad service fills every load while this is on; a test turns it off to make loads fail. */
    public static boolean fill = true;

    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** The stand-in mediates nothing, so the provider changes nothing. */
    public void setMediationProvider(String mediationProvider) {
    }

    /** Answers on the main thread once the call has returned. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Always answers with an empty configuration, unlike AppLovin, which fetches the
        // configuration from its servers.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
