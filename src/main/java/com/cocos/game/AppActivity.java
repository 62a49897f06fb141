/*
 * Launcher activity that, on creation, starts Firebase and then passes SDKHandle this activity and
 * one AdConfig built from the fixed unit and SKU lists below.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.game.Firebase.Firebase;
import com.example.tyad.AD.AdConfig;
import com.example.tyad.AD.SDKHandle;

import java.util.List;

/**
 * The game's launcher activity. The game engine that draws into it is not part of this project.
 */
public class AppActivity extends Activity {
    /**
     * GameTest reads these lists back by index to find each unit's entry in the managers, so
     * entries 0 and 1 must stay present.
     */
    public static final List<String> REWARDED_IDS = List.of("rewarded-unit-1", "rewarded-unit-2");
    public static final List<String> INTERSTITIAL_IDS = List.of("interstitial-unit-1");
    public static final List<String> BANNER_IDS = List.of("banner-unit-1", "banner-unit-2");
    public static final String MREC_ID = "mrec-unit-1";
    public static final String SPLASH_ID = "app-open-unit-1";
    public static final List<String> SKUS = List.of("gems_100", "gems_500");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase sets SDKHandle's revenue listener, which the ad managers call from Init on.
        Firebase.init(this);
        SDKHandle.Init(this, new AdConfig(REWARDED_IDS, INTERSTITIAL_IDS, BANNER_IDS, MREC_ID, SPLASH_ID, SKUS));
    }
}
