/*
 * Throttles interstitial and banner ad requests by event name. Each show method posts its work to
 * a main-looper Handler, so the counters and ad objects are only touched on the UI thread. The
 * counters are static, so every Connector instance shares them. A new AdInterstitialLayer is built
 * for each interstitial, while the single AdBannerLayer made in the constructor is reused.
 */
package com.dorrevio.kowlCantingMeishi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Connector {

    private static int StartNumber = 0;
    private static int NullFalseID = 0;
    private static int CLASSNumber = 0;
    private static int CLASSBANNERNumber = 0;
    private static int PassNumber = 0;
    private static int WinNumber = 0;
    private static int FailNumber = 0;
    /**
     * Static, so every instance uses the Context from the most recent constructor call.
     */
    static Context context ;
    public static Handler MainHandler;
    public static Runnable run;

    AdInterstitialLayer mAdInter;
    AdBannerLayer mAdBanner;


    public Connector(Context mcontext) {
        context = mcontext;
        MainHandler = new Handler(Looper.getMainLooper());
        mAdBanner = new AdBannerLayer(context);
    }

    /**
     * 显示插屏
     */
    public void ShowSpot(final String Name) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Name must be non-null; a null makes equals throw, and the catch only prints the
                // exception.
                try {
                    AdInfoMi.LiuLog("ShowSpot "+Name);

                    if (Name.equals("Start")){
                        StartNumber++;
                        // Every sixth Start call adds an interstitial, for example calls 6, 12 and
                        // 18.
                        if (StartNumber%6 == 0){
                            AddSpot();
                        }
                    }

                    if (Name.equals("CLASS")) {
                        CLASSNumber++;
                        if (CLASSNumber % 4 == 0) {
                            AddSpot();
                        }
                    }

                    // Any of the five wf names adds one on every call, with no counter.
                    if (Name.equals("wf1") || Name.equals("wf2") || Name.equals("wf3") || Name.equals("wf4") || Name.equals("wf5")) {
                        AddSpot();
                    }

                    // Pass, Win and Fail each keep their own count and add an interstitial on
                    // every third call.
                    if (Name.equals("Pass")) {
                        PassNumber++;
                        if (PassNumber % 3 == 0) {
                            AddSpot();
                        }
                    }

                    if (Name.equals("Win")) {
                        WinNumber++;
                        if (WinNumber % 3 == 0) {
                            AddSpot();
                        }
                    }

                    if (Name.equals("Fail")) {
                        FailNumber++;
                        if (FailNumber % 3 == 0) {
                            AddSpot();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only constructs a new AdInterstitialLayer with the stored Context; the field keeps just the
     * most recent one.
     */
    public void AddSpot() {
        mAdInter = new AdInterstitialLayer(context);
    }

    /**
     * 显示Banner条
     */
    public void showBanner(final String Name) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AdInfoMi.LiuLog("showBanner "+Name);
                    if (Name.equals("CLASS")) {
                        CLASSBANNERNumber++;
                        AdInfoMi.LiuLog("CLASSBANNERNumber  "+CLASSBANNERNumber);
                        // Loads on the fifth CLASS call and then at 20, 40, 60 and so on; calls 6
                        // to 19 load nothing.
                        if (CLASSBANNERNumber == 5 || CLASSBANNERNumber%20 == 0)
                            mAdBanner.loadBanner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ChackOnLin() {
    }

    public void showNativeAD(final int oneheight, final int twoheight, final int threeheight,final int fourheight) {
    }


    public void CloseNative() {
    }

    public void Exit() {
    }

}
