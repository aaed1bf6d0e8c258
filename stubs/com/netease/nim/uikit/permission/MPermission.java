// Stand-in for the NIM uikit permission helper, which can't be had: it answers whether the
// permissions are granted already and, if not, asks for them with the caller's request code.
package com.netease.nim.uikit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class MPermission {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static boolean granted(Activity activity, String[] permissions) {
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    private static boolean request(Activity activity, String[] permissions, int requestCode) {
        if (granted(activity, permissions)) return true;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public static boolean requestStoragePermission(Activity activity, int requestCode) {
        return request(activity, STORAGE, requestCode);
    }

    public static boolean requestCameraAndStoragePermission(Activity activity, int requestCode) {
        return request(activity, CAMERA_STORAGE, requestCode);
    }

    public static boolean requestCameraAndStoragePermission(Fragment fragment, int requestCode) {
        if (granted(fragment.getActivity(), CAMERA_STORAGE)) return true;
        fragment.requestPermissions(CAMERA_STORAGE, requestCode);
        return false;
    }
}
