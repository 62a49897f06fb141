/*
 * Static facade the game calls to drive ads, billing and a few device helpers. Init must run
 * first: it stores the activity and AdConfig that the other methods read, starts the vibration,
 * analytics and billing helpers, then initializes AppLovin MAX. Only in MAX's completion callback
 * does it build the overlay container and set up the ad managers. The show and hide methods post
 * their work through runOnUiThread, so callers need not be on the UI thread. Buy and ShowVideoAD
 * register the caller's listener before acting.
 */
package com.example.tyad.AD;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.example.tyad.GmAnalytics.GmAnalytics;
import com.example.tyad.ICallBackListener;
import com.example.tyad.MyAdListener;
import com.example.tyad.Talking.TalkingHandle;
import com.example.tyad.Vibrate.Vibrate;

import app.ads.AppOpenAdManager;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import app.ads.MrecAdManager;
import app.ads.RewardVideoAdManager;
import app.ads.sdk.billing.BillingHandle;
import app.ads.sdk.setup.SdkStarter;

import java.util.Locale;

public class SDKHandle {

    /**
     * Set by Init; methods that dereference it or Config throw NullPointerException if called
     * before Init.
     */
    static public Activity activity;

    static public  AdConfig	Config;
    /**
     * Holds one listener; each setMyAdListener call overwrites the previous one.
     */
    static public MyAdListener myAdListener;
    static public void Buy(final String sku, final ICallBackListener callBackListener)
    {
        // The listener is set before the SKU check, and a rejected SKU is reported straight to
        // callBackListener.
        BillingHandle.setListener(callBackListener);
        // Only SKUs listed in the config can be bought; any other sku fails with code 401 without
        // reaching billing.
        if (!Config.skus().contains(sku))
        {
            callBackListener.FailCb(401);
            return;
        }
       activity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               BillingHandle.purchase(sku);
           }
       });

    }
    static public void setMyAdListener(MyAdListener listener)
    {
        myAdListener = listener;
    }

    /**
     * Returns whatever BillingHandle reports; the sku is not checked against the config here.
     */
    static public String GetPrice(final String sku)
    {
        return BillingHandle.getPrice(sku);
    }
    static public String GetLanguage()
    {
        Locale locale;
        // Android N added a locale list, and its first entry is the user's top choice; older
        // versions have only the single locale field. Either way the result looks like "en_US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = activity.getResources().getConfiguration().getLocales().get(0);
        else
            locale = activity.getResources().getConfiguration().locale;
        System.out.println("locale:" + locale);
        return locale.toString();
    }
    public static Activity getActivity()
    {
        return activity;
    }
    static public void Init(Activity activityNew, AdConfig config)
    {
        System.out.println("SDKHandle++++++++++++++++++++++++++"+ config.rewardvideoID());
        Config =config;
        activity =activityNew;
        Vibrate.Init(activity);
        SdkStarter.start(activity);
        TalkingHandle.Init(activity);
        GmAnalytics.Init(activity);

        // Billing is set up only when the config supplies a SKU list.
        if (config.skus() != null)
        {
            BillingHandle.init(activity);
        }

        // The mediation provider is set before initializeSdk so that MAX starts with it.
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                System.out.println("onSdkInitialized++++++++++++++++++++++++++");
                // This full-screen container sits over the existing content and hosts the banner
                // and MREC views.
                ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(params);
                getActivity().addContentView(frameLayout,params);
                // Ad managers are initialized only after MAX reports it is ready, on the activity
                // that Init stored.
                RewardVideoAdManager.initRewardVideos(getActivity());
                InterstitialAdManager.initInterstitials(getActivity());
                // Banner and MREC share the same overlay container as their parent.
                BannerAdManager.initBanners(frameLayout,getActivity());
                MrecAdManager.initMrec(frameLayout,getActivity());
            }
        } );
    }
    static public void ShowVideoAD(final  String pos ,final ICallBackListener callBackListener)
    {
        System.out.println("ShowVideoAD++++++++++++++++++++++++++");
        // The listener is registered before the show is posted, so it is in place when the ad
        // reports its result.
        RewardVideoAdManager.setCallbackListener(callBackListener);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardVideoAdManager.showRewardVideo(pos);
            }
        });
    }
    static public void ShowToast(String info)
    {
        System.out.println("ShowToast++++++++++++++++++++++++++");
        Toast.makeText(activity,info,Toast.LENGTH_SHORT).show();
    }
    static public void ShowFullInterstitialAd(final  String pos)
    {
        System.out.println("ShowFullInterstitialAd++++++++++++++++++++++++++");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAdManager.showInterstitial(pos);
            }
        });

    }

    static public void ShowMrecAd()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MrecAdManager.showMrec();
            }
        });
    }
    static public void HideMrecAd()
    {
        System.out.println("HideMrecAd++++++++++++++++++++++++++");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MrecAdManager.hideMrec();
            }
        });
    }

    /**
     * pos and top are passed unchanged to BannerAdManager on the UI thread.
     */
    static public void ShowBannerAd(final  String pos ,final  boolean top)
    {
       activity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               BannerAdManager.showBanner(pos,top);
           }
       });

    }
    static public void HideBannerAd()
    {
        System.out.println("HideBannerAd++++++++++++++++++++++++++");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerAdManager.hideBanners();
            }
        });

    }
    /**
     * The splash ad is loaded with the activity that Init stored.
     */
    static public void ShowSplashAd()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppOpenAdManager.loadSplashAd(getActivity());
            }
        });


    }
}
