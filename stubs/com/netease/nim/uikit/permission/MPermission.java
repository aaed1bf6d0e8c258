// Stand-in for the NetEase NIM uikit's MPermission, which can't be had: asks Android for runtime
// permissions. Each request answers true when all are granted already; otherwise it asks for them
// (the answer comes to the caller's onRequestPermissionsResult) and answers false.
package com.netease.nim.uikit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermission {
    private static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static boolean requestCameraAndStoragePermission(Activity activity, int requestCode) {
        String[] missing = missing(activity, CAMERA_AND_STORAGE);
        if (missing.length == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing, requestCode);
        return false;
    }

    public static boolean requestCameraAndStoragePermission(Fragment fragment, int requestCode) {
        String[] missing = missing(fragment.getActivity(), CAMERA_AND_STORAGE);
        if (missing.length == 0) {
            return true;
        }
        fragment.requestPermissions(missing, requestCode);
        return false;
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }
}
