/*
 * Each instance makes one interstitial request for AdInfoMi.Inter_ID as soon as it is built, and
 * shows the ad from the receive callback. A missing ad is only logged and nothing retries it.
 */
package com.dorrevio.kowlCantingMeishi;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * One GDT interstitial: loaded on creation, shown when it arrives.
 */
public class AdInterstitialLayer {
    UnifiedInterstitialAD mInterAD;

    public AdInterstitialLayer(Context context) {
        mInterAD = new UnifiedInterstitialAD((Activity) context, AdInfoMi.Inter_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // mInterAD was assigned before loadAD ran, so it is set by the time this callback
                // fires.
                mInterAD.show();
            }

            @Override
            public void onNoAD(AdError error) {
                AdInfoMi.LiuLog("插屏广告没有: " + error.getErrorMsg());
            }
        });
        mInterAD.loadAD();
    }
}
