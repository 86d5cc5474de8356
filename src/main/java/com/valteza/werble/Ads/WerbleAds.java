/*
 * Keeps one app-wide interstitial ad and shows it at two points: before starting a pending Intent,
 * and before EditActivity's share dialog. InitializeAds must run first. It stores the context that
 * initialize, the listener and both ShowAd methods read, creates and loads the ad, then attaches a
 * listener that keeps isAdLoaded current. When the ad closes, the listener starts the Intent saved
 * by ShowAd(Intent) if the context is a HomeActivity, or shows the share dialog if it is an
 * EditActivity. When Is__Purchased(5) returns true, or no ad is loaded, both ShowAd methods skip
 * the ad and go straight to the dialog or the Intent.
 */
package com.valteza.werble.Ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Activities.HomeActivity;
import com.valteza.werble.Purchase.InappDataBase;

public class WerbleAds {
    public static WerbleAds werbleAds;
    Intent intent;
    private InterstitialAd mInterstitialAd;
    public boolean isAdLoaded;
    Context context;

    /**
     * The object is created on the first call, and every later call returns that same object. It
     * holds the context from the most recent InitializeAds call.
     */
    public static WerbleAds GetInstance() {
        return (werbleAds == null ? werbleAds = new WerbleAds() : werbleAds);
    }

    /**
     * Reads the context field, so it works only after InitializeAds has set it. Each call replaces
     * the previous ad object and starts a new load.
     */
    public void initialize(String key) {

        MobileAds.initialize(context);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(key);
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("11730A4EAD6D56E0B5A3CF2F2BDD3F36")
                .build());
    }

    public void InitializeAds(final Context context,String key) {
        this.context = context;
        initialize(key);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                isAdLoaded = false;
                Log.e("add_closed=", "Yes");
                if (context instanceof HomeActivity) {
                    Log.e("introAds_", "DashBoardActivity");
                    // The Intent is cleared after it starts, so a later close with no new
                    // ShowAd(Intent) call does not launch it a second time.
                    if (intent != null) {
                        context.startActivity(intent);
                        intent = null;
                    }
                }
                else if(context instanceof EditActivity){
                    Log.e("introAds_", "show_share_dialog");
                    try {
                       ((EditActivity)context).showSharedialog();
                    }catch (Exception e){
                        Log.e("IntroAdsException", ""+e);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                isAdLoaded = false;
                Log.e("onAdFailedToLoad=", "Yes");
                if (context instanceof HomeActivity) {
                    if (intent != null) {
                        intent = null;
                    }
                }
                else if(context instanceof EditActivity){
                    if(isAdLoaded){
                        Log.e("introAds_", "show_share_dialog");
                    }

                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isAdLoaded = true;
            }
        });
    }

    public void ShowAd() {
        if (!InappDataBase.GetInstance(context).Is__Purchased(5)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else{
                if(context instanceof EditActivity){
                    ((EditActivity)context).showSharedialog();
                }
            }
        }
        else {
            if(context instanceof EditActivity) {
                ((EditActivity) context).showSharedialog();
            }
        }
    }

    public void ShowAd(Intent intent) {
        // Saved before the ad shows, so onAdClosed can start it once the ad is dismissed. When no
        // ad shows, the Intent is started here at once.
        this.intent =intent;
        if (!InappDataBase.GetInstance(context).Is__Purchased(5)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                context.startActivity(intent);
                return;
            }
        }
        else {
            context.startActivity(intent);
        }
    }
}
