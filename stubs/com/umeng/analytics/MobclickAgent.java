package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics: it logs what it is asked to do and sends nothing.
 */
public class MobclickAgent {
    private static final String TAG = "Umeng";

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    /**
     * Only logs here, whereas the SDK saves its pending analytics data.
     */
    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }
}
