/*
 * Keeps at most one GDT banner on the activity's content view. Each loadBanner() call detaches the
 * previous banner view, builds a new one for AdInfoMi.Banner_ID and docks it full width at the
 * bottom of the screen. It then requests the ad, whose arrival or absence is only logged.
 */
package com.dorrevio.kowlCantingMeishi;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * GDT banner at the bottom of the activity; each loadBanner() puts up a new one.
 */
public class AdBannerLayer {
    Activity activity;
    UnifiedBannerView mBannerView;

    public AdBannerLayer(Context context) {
        // The cast throws ClassCastException unless the context is an Activity, which
        // addContentView below needs.
        activity = (Activity) context;
    }

    public void loadBanner() {
        // Detaching first keeps repeated calls from stacking banners; the parent is the content
        // frame that addContentView put the view in.
        if (mBannerView != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = new UnifiedBannerView(activity, AdInfoMi.Banner_ID, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                AdInfoMi.LiuLog("Banner 广告来了");
            }

            @Override
            public void onNoAD(AdError error) {
                AdInfoMi.LiuLog("Banner 广告没有: " + error.getErrorMsg());
            }
        });
        activity.addContentView(mBannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBannerView.loadAD();
    }
}
