/*
 * Checks Android runtime permissions and requests any that are missing. A false return means a
 * request has been made, and the answer arrives later in the activity's onRequestPermissionsResult
 * with the same request code.
 */
package com.dradetro.planit.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Each check returns true when the permissions are granted; otherwise it asks for them with the
 * given request code and returns false.
 */
public class Permission {

    public static boolean checkCameraPermission(Activity activity, int requestCode) {
        return check(activity, requestCode, Manifest.permission.CAMERA);
    }

    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        return check(activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkPhoneStatePermission(Activity activity, int requestCode) {
        return check(activity, requestCode, Manifest.permission.READ_PHONE_STATE);
    }

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // On the first ungranted permission the whole set is requested, so storage asks
                // for read and write together, and the loop stops so only one request is made per
                // call.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
