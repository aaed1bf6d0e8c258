/*
 * Checks a web endpoint for a newer app build and offers an update dialog. checkupdate runs
 * getUpdateInfo on an AsyncTask background thread. That method fetches JSON synchronously through
 * a lazily created FinalHttp client and maps it to a Version with Gson, returning null on any
 * error. Back on the UI thread, the server's version code is compared with the installed one. A
 * higher server code opens an UpdateDialog; otherwise a "latest version" alert appears, but only
 * for user-triggered checks.
 */
package com.braritor.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.braritor.bean.Version;
import com.braritor.util.DensityUtil;
import com.braritor.util.UpdateDialog;

import net.tsz.afinal.FinalHttp;

public class UpgradeManager {

    private FinalHttp fh;

    /**
     *
     * @param context 上下文
     * @param onlick 用于判断是否是点击事件 true 点击 false 非点击事件
     */
    public void checkupdate(final Context context,final boolean onlick) {

     new AsyncTask<Void,Integer,Version>(){
         @Override
         protected void onPostExecute(Version version) {
             // A null result from a failed fetch or parse shows nothing, even when the check came
             // from a click.
             if(version != null) {
                 try {
                     int currentVersionCode ;
                     currentVersionCode = getVersionCode(context);
                     // For example, installed code 12 and server code 13 open the update dialog,
                     // while equal codes fall through to the else branch.
                     if (currentVersionCode < version.getVersionCode()) {
                         Dialog dialog = getDialog(context, version);
                         dialog.show();
                     } else {
                         // Automatic checks stay silent when up to date. Clicked checks also skip
                         // the alert when DensityUtil reports a fast double click.
                         if (onlick && !DensityUtil.isFastDoubleClick()) {
                             AlertDialog.Builder builder = new AlertDialog.Builder(context);
                             builder.setMessage("当前为最新版本");
                             builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int id) {
                                     dialog.cancel();
                                 }
                             });
                             builder.create();
                             builder.show();
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
         }

         @Override
         protected Version doInBackground(Void... params) {
             return getUpdateInfo();
         }
     }.execute(null,null,null);
    }

    public int getVersionCode(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        int version= packInfo.versionCode;
        return version;
    }
    public String getVersionName(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String version= packInfo.versionName;
        return version;
    }

    public Version getUpdateInfo(){
        fh = getFianlHttp();
        String finalurl = "http://webapi.travel-app.example:5580//api/Support/Version";
        Version version;
        try {
            // This is a blocking call, so it must run off the UI thread, as doInBackground does.
            String json = (String) fh.getSync(finalurl);
            Gson gson = new Gson();
            version = gson.fromJson(json, Version.class);
        } catch (Exception e) {
            version=null;
            e.printStackTrace();
        }
        return  version;
    }

    private Dialog dialog;
    /**
     * On a fast double click no new dialog is built, and the one kept from an earlier call is
     * returned; that is null if none was built yet.
     */
    private Dialog getDialog(Context context,Version version){
        if(!DensityUtil.isFastDoubleClick()){
            dialog = new UpdateDialog(context, version);
        }
        return  dialog;
    }

    public FinalHttp getFianlHttp(){
        if (fh==null) {
            fh=new FinalHttp();
        }
        return  fh;
    }
}
