package com.qq.e.comm.managers.setting;

import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Stand-in for the GDT ad SDK's global settings: it logs the channel.
 */
public class GlobalSetting {
    public static void setChannel(String channel) {
        Log.i(GDTAdSdk.TAG, "setChannel " + channel);
    }
}
