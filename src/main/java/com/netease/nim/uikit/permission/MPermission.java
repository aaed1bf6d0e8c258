package com.netease.nim.uikit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: each request method answers true when the permissions are held already,
 * else asks for the missing ones (the answer reaches the target's onRequestPermissionsResult,
 * which passes it on here) and answers false. The target is a support Fragment or an Activity;
 * its methods marked OnMPermissionGranted / OnMPermissionDenied with the request code are called
 * with the result.
 */
public class MPermission {

    private MPermission() {
    }

    public static boolean requestStoragePermission(Object target, int requestCode) {
        return needPermission(target, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean requestCameraAndStoragePermission(Object target, int requestCode) {
        return needPermission(target, requestCode, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean requestRecordAndStoragePermission(Object target, int requestCode) {
        return needPermission(target, requestCode, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when every permission is held; else the missing ones are requested.
     */
    public static boolean needPermission(Object target, int requestCode, String... permissions) {
        Context context = target instanceof Fragment ? ((Fragment) target).getActivity() : (Context) target;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        String[] ask = missing.toArray(new String[0]);
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(ask, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, ask, requestCode);
        }
        return false;
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        for (Method method : target.getClass().getMethods()) {
            Annotation mark = granted ? method.getAnnotation(OnMPermissionGranted.class) : method.getAnnotation(OnMPermissionDenied.class);
            int code = mark == null ? -1 : granted ? ((OnMPermissionGranted) mark).value() : ((OnMPermissionDenied) mark).value();
            if (mark != null && code == requestCode) {
                try {
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
