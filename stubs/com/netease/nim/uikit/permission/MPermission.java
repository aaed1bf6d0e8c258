// Stand-in for the NIM uikit's com.netease.nim.uikit.permission.MPermission (the NIM uikit is not
// served): asks for the camera and storage permissions of an activity or a support fragment. It
// answers true when they are granted already; otherwise it asks for them with the request code
// and answers false.
package com.netease.nim.uikit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermission {
    private static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean requestCameraAndStoragePermission(Activity activity, int requestCode) {
        return request(activity, null, requestCode, CAMERA_AND_STORAGE);
    }

    public static boolean requestCameraAndStoragePermission(Fragment fragment, int requestCode) {
        return request(fragment.getActivity(), fragment, requestCode, CAMERA_AND_STORAGE);
    }

    private static boolean request(Activity activity, Fragment fragment, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        String[] asked = missing.toArray(new String[missing.size()]);
        if (fragment != null) {
            fragment.requestPermissions(asked, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
        return false;
    }
}
