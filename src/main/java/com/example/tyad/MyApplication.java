/*
 * Application subclass that prepares the process before any activity starts. attachBaseContext
 * installs MultiDex. onCreate runs the DexBridge hook before super.onCreate, starts Google Mobile
 * Ads initialization, and hands the application to AppOpenAdManager.
 */
package com.example.tyad;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.ads.AppOpenAdManager;

public class MyApplication extends Application
{
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex must be installed here, before onCreate loads classes that may sit in secondary
        // dex files.
        MultiDex.install(this);

    }
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/example/tyad/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        MobileAds.initialize(this, new AdInitListener(this));
        AppOpenAdManager.setApplication(this);
    }
}
