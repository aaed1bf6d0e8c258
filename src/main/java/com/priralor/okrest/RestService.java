/*
 * Background service that runs HTTP requests described in start intents and publishes each result.
 * onStartCommand picks a path from the type extra: clear WebView cookies, pass the extras to a
 * RestHandler, or run them on a new RestTask. Finished requests return through sendResult, which
 * can both broadcast the result and post it as an EventBus event.
 */
package com.priralor.okrest;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.model.RestEvent;
import com.priralor.okrest.model.RestParams;

import java.net.CookieHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * http的访问服务
 *
 */
public class RestService extends Service {

    private RestHandler handler;
    private SharedPreferences mPrefs;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        CookieSyncManager.createInstance(this);
        handler = new RestHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //开启服务，intent不为null
        if (intent != null) {
            // A missing type extra reads as 0; any value matching neither LOGOUT nor ORDERED takes
            // the RestTask path.
            switch (intent.getIntExtra("type", 0)) {
                //清除cookie
                case RestAdapter.LOGOUT:
                    cleanCookie();
                    break;
                //交由Handler处理
                case RestAdapter.ORDERED:
                    // Cookie setup runs before both request paths but never on logout.
                    setLoginCookie();
                    handler.doWork(intent.getExtras());
                    break;
                //通过RestTask异步发送请求
                default:
                    setLoginCookie();
                    new RestTask(this).execute(intent.getExtras());
                    break;
            }
        }
        // START_STICKY has the system restart a killed service, and that restart can deliver a
        // null intent, which the check above skips.
        return START_STICKY;
    }

    /**
     * 设置登录成功后的cookie
     */
    public void setLoginCookie() {
        String cookieStr = mPrefs.getString("cookies", null);
        // Acts only when a string is stored under cookies and the shared client reports no cookie
        // jar.
        if (cookieStr != null && RestAdapter.getAdapter().getClient().cookieJar() == null) {
            CookieHandler cookieHandler = JSON.parseObject(cookieStr, CookieHandler.class);
            RestAdapter.getAdapter().getClient();
        }
    }

    /**
     * 清除cookie
     */
    public void cleanCookie() {
        CookieManager.getInstance().removeAllCookie();
    }


    /**
     * 发送http请求的返回结果（广播及EventBus事件）
     *
     * @param result http请求的返回结果
     */
    protected void sendResult(RestParams result) {
        // Broadcast goes first, then the EventBus event; each is skipped on its own when its name
        // is empty, so one result may reach both, either or neither.
        sendBroadcast(result);
        postEvent(result);
    }

    /**
     * 向广播接收者发送http请求的返回结果
     *
     * @param result http请求的返回结果
     */
    private void sendBroadcast(RestParams result) {
        if (!TextUtils.isEmpty(result.getAction())) {
            Intent broadcast = new Intent();
            broadcast.setAction(result.getAction());
            // setPackage keeps delivery inside this app; RestReceiver reads the same RESULT extra.
            broadcast.setPackage(getPackageName());
            broadcast.putExtra("RESULT", JSON.toJSONString(result));
            // Ordered delivery with no permission, so receivers run one at a time by priority.
            sendOrderedBroadcast(broadcast, null);
        }
    }

    /**
     * 通过EventBus发送http请求的返回结果
     *
     * @param result http请求的返回结果
     */
    private void postEvent(RestParams result) {
        //发送EventBus事件
        if (!TextUtils.isEmpty(result.getEvent())) {
            try {
                // Loads the class without running its static initializer; a bad name is printed
                // and swallowed, so no event is posted.
                Class<?> eventClass = Class.forName(result.getEvent(), false, getClassLoader());
                if (!RestEvent.class.isAssignableFrom(eventClass)) {
                    return;
                }
                // Needs an accessible no-argument constructor, or the exception is printed and
                // nothing is posted.
                RestEvent restEvent = (RestEvent) eventClass.newInstance();
                restEvent.setParams(result);
                EventBus.getDefault().post(restEvent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

}
