package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

/**
 * Stand-in for the GDT ad SDK: it logs what it is asked to do and remembers which application
 * (process) init ran for. Its ad classes are answered on the main looper: an ad after init, no ad
 * before it. No ad is fetched.
 */
public class GDTAdSdk {
    public static final String TAG = "GDT";
    private static Context sInitedApp;

    public static void init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
        sInitedApp = context.getApplicationContext();
    }

    /** The stand-in's answer to an ad request. */
    public static void answer(Context context, String request, Runnable onAD, Consumer<AdError> onNoAD) {
        Log.i(TAG, request);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Here an ad arrives only if init ran for this application, whereas the SDK requests
            // one over the network.
            if (context.getApplicationContext() == sInitedApp) {
                onAD.run();
            } else {
                Log.i(TAG, "no ad: SDK not initialised");
                onNoAD.accept(new AdError("SDK not initialised"));
            }
        });
    }
}
