package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Stand-in for the GDT ad SDK's interstitial: after init the ad arrives, and show() logs it.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.answer(activity, "interstitial " + posId, listener::onADReceive, listener::onNoAD);
    }

    /**
     * Only logs here; the SDK's show() puts the ad up over the activity.
     */
    public void show() {
        Log.i(GDTAdSdk.TAG, "interstitial shown " + posId);
    }
}
