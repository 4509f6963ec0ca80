/*
 * Hosts the Cocos2d-x game and decides at startup whether ads are enabled. When the static flag
 * AdInfoMi.IsAdGDT starts false, onCreate reads a per-channel remote-config string and turns
 * "true" or "false" into that flag. It then initializes GDTAdSdk if the flag ends up true. A
 * listener repeats this once fetched values are activated, and it also stores the flag in
 * preferences. The static ad methods forward to the Connector built in onCreate, replacing the
 * placement with "NullFalse" while the flag is off. showExit posts to a handler whose exit() needs
 * two calls within two seconds to end the process.
 */
package com.dorrevio.kowlCantingMeishi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{
    /**
     * Raw string last read for the current channel's key; the listener and the synchronous read in
     * onCreate both overwrite it.
     */
    static String onlineValue;

    /**
     * Assigned only in onCreate, so the static ad methods below throw a NullPointerException if
     * they are called before this activity has been created.
     */
    public static  Connector  c ;
    public static Runnable run;
    static {
        // Runs once when the class loads, before any instance exists, so the native game library
        // is present by the time onCreate and the Cocos2dx base class run.
        System.loadLibrary("cocos2dcpp");
    }


    /**
     * Double-press exit flag: true for the two seconds after the first exit request, then reset by
     * mHandler1.
     */
    private static boolean isExit=false;
    private static Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Remote config is consulted only while the flag is off; if AdInfoMi already has ads on,
        // this block and the read further down are skipped and the ad SDK is initialized directly.
        if(  AdInfoMi.IsAdGDT ==  false )//如果 自己的 开关
        {
            // 友盟配置的 在线参数
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build());
        // Auto-update is disabled and bundled defaults from R.xml.cloud_config_parms are
        // registered before the listener, so lookups have local values to fall back on.
        UMRemoteConfig.getInstance().setDefaults(R.xml.cloud_config_parms);

        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onActiveComplete() {
                // The key is picked per channel by indexing UM_Value with Now_ChannelId. A
                // case-insensitive "true" turns ads on, "false" or null turns them off, and any
                // other string leaves the flag unchanged.
                onlineValue = UMRemoteConfig.getInstance().getConfigValue(  AdInfoMi.UM_Value[  AdInfoMi.Now_ChannelId ] );
                AdInfoMi.LiuLog("onlineValue: " + onlineValue);
                if (onlineValue != null ) {
                   if( onlineValue.equalsIgnoreCase("true") )
                   {
                       AdInfoMi.LiuLog("onlineValue!=null: " + onlineValue );
                       AdInfoMi.IsAdGDT = true;
                   }
                   else  if( onlineValue.equalsIgnoreCase("false") ){
                       AdInfoMi.LiuLog("onlineValue!=null: " + onlineValue );
                       AdInfoMi.IsAdGDT = false;
                   }
                } else {
                    AdInfoMi.LiuLog("onlineValue==null: " + onlineValue );
                    AdInfoMi.IsAdGDT = false;

                }
            }

            @Override
            public void onFetchComplete() {
                AdInfoMi.LiuLog("1111 ");
                // Activates the fetched values; the flag written below to the "GetUMConfig"
                // preferences is whatever IsAdGDT holds when this call returns.
                UMRemoteConfig.getInstance().activeFetchConfig();
                AdInfoMi.LiuLog("2222 ");
                SharedPreferences sp = Cocos2dxActivity.getContext().getSharedPreferences("GetUMConfig", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sp.edit();
                editor1.putBoolean( "GetUMConfig_Value", AdInfoMi.IsAdGDT );
                // commit writes synchronously, so the stored flag is on disk before the ad SDK is
                // initialized below.
                editor1.commit();
                AdInfoMi.LiuLog("存储了GetUMConfig_Value ");

                if( AdInfoMi.IsAdGDT  )
                {
                    GDTAdSdk.init(getApplicationContext(), AdInfoMi.APP_ID);
                    GlobalSetting.setChannel( AdInfoMi.UM_Stort[AdInfoMi.Now_ChannelId ]  ); //渠道
                    AdInfoMi.LiuLog("广告SDK 也初始化了 ");
                }
            }
        });

        }

        // Analytics starts on every launch regardless of the ad flag, with its channel name also
        // looked up by Now_ChannelId.
        UMConfigure.init(this, AdInfoMi.UM_INT_ID, AdInfoMi.UM_Channel[ AdInfoMi.Now_ChannelId ], 1, null);     // 友盟
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);  // 页面采集方式


         // This read does not wait for the listener; it applies the same true, false and null
         // rules to whatever getConfigValue returns at this point.
         if(  AdInfoMi.IsAdGDT ==  false )//如果 自己的 开关
         {
             // 友盟配置的 在线参数
             onlineValue = UMRemoteConfig.getInstance().getConfigValue(  AdInfoMi.UM_Value[  AdInfoMi.Now_ChannelId ] );
             AdInfoMi.LiuLog("onlineValue_end: " + onlineValue);
             if (onlineValue != null ) {
                 if( onlineValue.equalsIgnoreCase("true") )
                 {
                     AdInfoMi.LiuLog("onlineValue!=null: " + onlineValue );
                     AdInfoMi.IsAdGDT = true;
                 }
                 else  if( onlineValue.equalsIgnoreCase("false") ){
                     AdInfoMi.LiuLog("onlineValue!=null: " + onlineValue );
                     AdInfoMi.IsAdGDT = false;
                 }
             } else {
                 AdInfoMi.LiuLog("onlineValue==null: " + onlineValue );
                 AdInfoMi.IsAdGDT = false;

             }
         }

            // Reached with the flag from either AdInfoMi or the read above. For example, a remote
            // value of "TRUE" sets the flag, so GDTAdSdk starts with APP_ID and the UM_Stort
            // channel name.
            if (AdInfoMi.IsAdGDT) {
                GDTAdSdk.init(getApplicationContext(), AdInfoMi.APP_ID);
                GlobalSetting.setChannel(AdInfoMi.UM_Stort[AdInfoMi.Now_ChannelId]); //渠道
                AdInfoMi.LiuLog("SDK初始化了 ");
            }




        handler = new Handler( Looper.getMainLooper()  );
        // Must exist before any static ad method below is called.
        c = new Connector(getContext());
        // 处理退出消息
        handler = new Handler() {
            // This handler is created on the UI thread inside onCreate, so exit() and its Toast
            // run on that thread even when showExit is called from another thread.
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    exit();
                }
            }
        };

    }
    /**
     * The placement string passes through unchanged only while ads are on; otherwise the Connector
     * receives "NullFalse" in its place.
     */
    public static void ShowSpot(String s) {

        if(  AdInfoMi.IsAdGDT ==  false )//如果 自己的 开关
        {
            s =  "NullFalse";
        }

      c.ShowSpot(s);
  }

    public static void  CloseNative(){
    }
    /**
     * Same substitution as ShowSpot: with ads off the Connector gets "NullFalse".
     */
    public static void  showBanner(String s){
        if(  AdInfoMi.IsAdGDT ==  false )//如果 自己的 开关
        {
            s =  "NullFalse";
        }
        c.showBanner(s);

    }

    /**
     * Passes the rectangle straight through without checking the ad flag; callers can query
     * getADFlag first.
     */
    static public  void  showNativeAD( int  x  ,  int  y ,int  w ,  int  h){

        c.showNativeAD(x, y, w, h );
    }

    public static  boolean getADFlag(){

        AdInfoMi.LiuLog(" 得到原生广告参数： " + AdInfoMi.IsAdGDT );
        return AdInfoMi.IsAdGDT;
    }

    /**
     * The argument is ignored; each call posts what=0, which the handler built in onCreate turns
     * into one exit() step.
     */
    public static void showExit(String s) {
        Log.e("Touch", "onShowGameAd0");
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

    }

    public static  Activity GetActivity(){
        return  (Activity) getContext();
    }
    public String GetPackageName(){
        return getPackageName();
    }


    /**
     * The first call shows the hint and schedules mHandler1 to clear isExit after 2000 ms. A
     * second call inside that window reports the process end to analytics, finishes the activity
     * and exits the VM. For example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s
     * only show the hint twice.
     */
    private void exit() {
        if(!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出！", Toast.LENGTH_SHORT).show();
            mHandler1.sendEmptyMessageDelayed(0, 2000);
        } else {
            // 让 后台进程 回收 掉
            MobclickAgent.onKillProcess(getContext());
            finish();//结束.
            System.exit(0);//正常退出
            
        }
    }



    /**
     * Any message clears isExit; the only one sent here is the delayed message from exit().
     */
    Handler mHandler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };




    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }


    public Cocos2dxGLSurfaceView onCreateView() {
        // The next call configures the surface as RGB565 with no alpha, a 16-bit depth buffer and
        // an 8-bit stencil buffer, following the argument order red, green, blue, alpha, depth,
        // stencil.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

}
