/*
 * Requests READ_PHONE_STATE at runtime on Android versions below Q, and logs once it is held. The
 * constructor stores the context in a static field that every instance shares.
 * checkAndRequestPermissions casts that context to Activity, so it must be one. The activity must
 * pass its permission result on to onRequestPermissionsResult.
 */
package com.dorrevio.kowlCantingMeishi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class GetPermission {
    private static final int REQUEST_PERMISSIONS_CODE = 100; // 权限请求码
    private List<String> mNeedRequestPMSList = new ArrayList<>(); // 需要请求的权限列表
    /**
     * Static, so a later constructor call replaces the context for all instances.
     */
    static Context context;

    public GetPermission(Context c){
        context = c;
    }

    // 检查并请求权限
    public void checkAndRequestPermissions() {
        // 检查 READ_PHONE_STATE 权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        // 没有需要请求的权限时只记录日志，否则发起请求
        if (mNeedRequestPMSList.size() == 0) {
            AdInfoMi.LiuLog("权限都已经有了");
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            // Request code 100 lets onRequestPermissionsResult ignore results from other requests.
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the current permission state again rather than reading grantResults; on Q and
        // later it counts as granted without any check.
        if (requestCode == REQUEST_PERMISSIONS_CODE && hasNecessaryPMSGranted()) {
            AdInfoMi.LiuLog("权限都已经有了");
        }
    }

    private boolean hasNecessaryPMSGranted() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                || (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED);
    }

}
