/*
 * The SDK's listener declares more callbacks, such as clicks and exposure.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's banner callback.
 */
public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(AdError error);
}
