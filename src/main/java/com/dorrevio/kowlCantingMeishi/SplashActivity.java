/*
 * Launch screen that, in onCreate, starts the permission request through GetPermission and at once
 * asks GDT for a splash ad in splash_container. Either the ad being dismissed or no ad arriving
 * leads to To_MainActivity, which opens the game and finishes this activity. Permission results
 * are passed on to the same GetPermission instance, which is why it is kept in a field.
 */
package com.dorrevio.kowlCantingMeishi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Asks for the permissions, shows the GDT splash ad, then opens MainActivity.
 */
public class SplashActivity extends Activity {
    GetPermission mGetPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById(R.id.splash_container) below, or the
        // container would be null.
        setContentView(R.layout.splash);

        mGetPermission = new GetPermission(this);
        mGetPermission.checkAndRequestPermissions();

        new SplashAD(this, AdInfoMi.Splash_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                To_MainActivity();
            }

            @Override
            public void onNoAD(AdError error) {
                AdInfoMi.LiuLog("开屏广告没有: " + error.getErrorMsg());
                To_MainActivity();
            }
        }).fetchAndShowIn(findViewById(R.id.splash_container));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mGetPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void To_MainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back in the game does not return here.
        finish();
    }
}
