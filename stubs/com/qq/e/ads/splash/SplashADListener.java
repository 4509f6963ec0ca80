/*
 * The SDK's listener declares more callbacks, such as clicks and exposure.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash callback.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);
}
