package com.umeng.cconfig.listener;

/**
 * Replacement for Umeng remote config's callback (see UMRemoteConfig).
 */
public interface OnConfigStatusChangedListener {
    void onActiveComplete();

    void onFetchComplete();
}
