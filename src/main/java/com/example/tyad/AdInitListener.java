/*
 * Completion callback that MyApplication passes to MobileAds.initialize; the constructor and
 * onInitializationComplete both do nothing.
 */
package com.example.tyad;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {


    public AdInitListener(MyApplication myApplication) {


    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
