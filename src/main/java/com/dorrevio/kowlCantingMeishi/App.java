/*
 * Initializes the Umeng SDK for the channel picked by AdInfoMi.Now_ChannelId. It then sets the
 * global AdInfoMi.IsAdGDT flag and, last, flips a hidden ActivityThread field by reflection. The
 * flag is true once the clock passes a fixed epoch-second value. Before that, it takes the boolean
 * cached in the GetUMConfig preferences, which is false when nothing has been stored.
 */
package com.dorrevio.kowlCantingMeishi;

import android.app.Application;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.setLogEnabled(false);
        // Now_ChannelId indexes both UM_Channel and UM_Value, so it must be a valid index in both
        // arrays.
        UMConfigure.preInit(getApplicationContext(),AdInfoMi.UM_INT_ID,AdInfoMi.UM_Channel[AdInfoMi.Now_ChannelId]);
        AdInfoMi.LiuLog("当前平台友盟渠道："+AdInfoMi.UM_Channel[AdInfoMi.Now_ChannelId]);
        AdInfoMi.LiuLog("当前平台在线参数："+AdInfoMi.UM_Value[AdInfoMi.Now_ChannelId]);

        // 获取当前时间
        long _longTimeNow = System.currentTimeMillis() / 1000;
        AdInfoMi.LiuLog("_longTimeNow  " + _longTimeNow);
        // 超过固定时间戳后直接开启广告
        if (_longTimeNow >= 1638952182L) {
            AdInfoMi.LiuLog("true " + _longTimeNow);
            AdInfoMi.IsAdGDT = true;
        } else {
            AdInfoMi.LiuLog("时间戳不大于，开始获取在线参数");
            AdInfoMi.IsAdGDT = false;//先赋 false
            SharedPreferences sp = this.getSharedPreferences("GetUMConfig", MODE_PRIVATE);
            AdInfoMi.GetUMIsAdGDT = sp.getBoolean("GetUMConfig_Value", false);
            AdInfoMi.LiuLog("GetUMIsAdGDT:" + AdInfoMi.GetUMIsAdGDT);
            //如果已经获取到友盟服务器在线参数也是 true，此刻给 IsAdGDT 赋值为 true
            if (AdInfoMi.GetUMIsAdGDT) {
                AdInfoMi.LiuLog("已经获取到友盟服务器在线参数也是 true，此刻给 IsAdGDT 赋值为 true");
                AdInfoMi.IsAdGDT = true;
            }
        }

        closeAndroidPDialog();
    }


    /**
     * 在Android P上面防止弹出提示框
     */
    private void closeAndroidPDialog() {
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            // Setting this field to true marks the hidden-API warning as already shown; any
            // failure here is only printed.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
