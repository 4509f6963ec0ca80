package com.qq.e.ads.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Stand-in for the GDT ad SDK's splash ad: after init it logs the ad as shown, then dismissed.
 */
public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The container is ignored here, whereas the SDK's splash draws its ad into it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        GDTAdSdk.answer(activity, "splash " + posId, () -> {
            Log.i(GDTAdSdk.TAG, "splash shown " + posId);
            listener.onADDismissed();
        }, listener::onNoAD);
    }
}
