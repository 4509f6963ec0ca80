package com.qq.e.ads.banner2;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Stand-in for the GDT ad SDK's banner: an empty view; after init the ad arrives and is logged.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Nothing is ever added to this view here, whereas the SDK renders the received ad inside it.
     */
    public void loadAD() {
        GDTAdSdk.answer(getContext(), "banner " + posId, () -> {
            Log.i(GDTAdSdk.TAG, "banner shown " + posId);
            listener.onADReceive();
        }, listener::onNoAD);
    }
}
