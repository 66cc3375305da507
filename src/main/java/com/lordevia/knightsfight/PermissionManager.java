/*
 * Static helpers, callable from Unity, that check and request Android runtime permissions through
 * UnityPlayer.currentActivity and open the app's settings page. Below API 23 permissions are
 * granted at install, so checks report true and rationale reports false.
 */
package com.lordevia.knightsfight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.unity3d.player.UnityPlayer;

public class PermissionManager {
    public static void requestPermission(String permission) {
        // hasPermission is always true below API 23, so requestPermissions, an API 23 method, is
        // reached only where it exists; request code 0 tags the result.
        if (!hasPermission(permission))
            UnityPlayer.currentActivity.requestPermissions (new String[] {permission}, 0);
    }

    public static boolean hasPermission(String permission) {
        boolean hasPermission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context ctx = UnityPlayer.currentActivity.getApplicationContext();

            // Outside an IPC call this checks the app's own grant.
            if (ctx.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }

        return hasPermission;
    }

    public static boolean shouldShowRequestPermissionRationale(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        return ActivityCompat.shouldShowRequestPermissionRationale(UnityPlayer.currentActivity, permission);
    }

    public static void showAppPermissionSettings() {
        Activity currentActivity = UnityPlayer.currentActivity;
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + currentActivity.getPackageName()));
        // NEW_TASK starts the settings screen in its own task.
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        currentActivity.startActivity(myAppSettings);
    }
}
