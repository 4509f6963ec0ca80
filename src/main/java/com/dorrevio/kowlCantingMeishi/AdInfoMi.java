/*
 * Static, mutable, process-wide state: startup code and tests write IsAdGDT, IsLog and
 * Now_ChannelId directly, and every reader sees the change at once.
 */
package com.dorrevio.kowlCantingMeishi;

import android.util.Log;

/**
 * Ad and analytics settings of this build (Xiaomi store). The account and ad position ids are
 * placeholders.
 */
public class AdInfoMi {
    // 广告总开关：App 和在线参数决定
    public static boolean IsAdGDT = false;
    // 上次存储的友盟在线参数
    public static boolean GetUMIsAdGDT = false;
    /**
     * Logging follows the build type, so a release build prints nothing through LiuLog unless
     * IsLog is set at run time.
     */
    public static boolean IsLog = BuildConfig.DEBUG;

    // 友盟
    public static String UM_INT_ID = "000000000000000000000000";
    // UM_Channel, UM_Value and UM_Stort are aligned entry for entry and indexed by Now_ChannelId.
    public static String[] UM_Channel = {"XiaoMi", "HuaWei", "OPPO", "VIVO"};
    public static String[] UM_Value = {"XiaoMi_IsAd", "HuaWei_IsAd", "OPPO_IsAd", "VIVO_IsAd"};
    public static String[] UM_Stort = {"xiaomi", "huawei", "oppo", "vivo"};
    /**
     * 0 picks index 0 of each array above, e.g. the online key XiaoMi_IsAd and the name xiaomi.
     */
    public static int Now_ChannelId = 0;

    // 广点通
    public static String APP_ID = "0000000000";
    public static String Splash_ID = "0000000000000001";
    public static String Banner_ID = "0000000000000002";
    public static String Inter_ID = "0000000000000003";

    /**
     * Writes at debug level under the tag AdInfoMi while IsLog is true and drops the message
     * otherwise.
     */
    public static void LiuLog(String s) {
        if (IsLog) {
            Log.d("AdInfoMi", s);
        }
    }
}
