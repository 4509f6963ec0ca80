package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.cconfig.UMRemoteConfig;

/**
 * Stand-in for the Umeng SDK's set-up: it logs what it is asked to do and hands the context to
 * the remote-config replacement; init also starts its fetch. No analytics are sent.
 */
public class UMConfigure {
    private static final String TAG = "Umeng";

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void preInit(Context context, String appkey, String channel) {
        Log.i(TAG, "preInit " + appkey + " " + channel);
        UMRemoteConfig.getInstance().onUMConfigure(context, false);
    }

    /**
     * Unlike the real Umeng SDK, which starts its analytics here, this only logs and starts the
     * config fetch, and ignores pushSecret.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + appkey + " " + channel + " " + deviceType);
        UMRemoteConfig.getInstance().onUMConfigure(context, true);
    }
}
