/*
 * Fetches unlock keys from the server and caches them in the "Key_info" SharedPreferences, as a
 * set of Gson JSON strings stored under the account id when logged in or the device UUID
 * otherwise. BindKey sends the UUID; a successful BindKeyResponse triggers GetKey, and a
 * successful GetKeysResponse stores the keys, posts KeyChangedEvent and tells the BindKeyListener.
 * Both responses arrive through EventBus on the main thread, so the instance registers in its
 * constructor and stays registered until onDestroy. getkey then finds a cached key by location id.
 */
package com.braritor.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.bean.Key;
import com.braritor.event.KeyChangedEvent;
import com.braritor.net.RestClient;
import com.braritor.net.response.KeyEvents;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeyManager {

    private static KeyManager instance;

    public KeyManager() {
        // The shared instance is registered once on creation; after onDestroy, getInstance still
        // returns that same, now unregistered, instance.
        EventBus.getDefault().register(this); //注册事件
    }

    public static KeyManager getInstance() {
        if (instance == null) {
            instance = new KeyManager();
        }
        return instance;
    }

    /**
     * 本地存储key ID
     */
    public String keyString() {

        // The storage key follows login state, so keys cached under the UUID are not visible after
        // login, and account keys are not visible after logout.
        return UserSession.isLogin() ? UserSession.getCurrentAccountId() : UserSession.getUUID();
    }

    public void BindKey() {
        LogUtil.d("进入BindKey() ");
        if (DeviceUtil.isNetConnected()) {


            // Binding and fetching always send the UUID even when logged in; when offline nothing
            // is sent and the listener is never called.
            RestClient.getRestMethod().bindKey(ARoadTourismAppLike.getInstance().getApplication(), KeyEvents.BindKeyResponse.class.getName(),UserSession.getUUID(),"Android");
        }
    }

    public void GetKey() {
        if (DeviceUtil.isNetConnected()) {
            LogUtil.d("uuid" + UserSession.getUUID());
            LogUtil.d("accId: " + UserSession.getCurrentAccountId());
            RestClient.getRestMethod().getKeys(ARoadTourismAppLike.getInstance().getApplication(), KeyEvents.GetKeysResponse.class.getName(),UserSession.getUUID());
        }
    }

    /**
     * 是否有key
     */
    public boolean isHaveKey() {
        SharedPreferences sp = ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences("Key_info", Context.MODE_PRIVATE);

        Set<String> setold = sp.getStringSet(keyString(), null);


        // A stored but empty set still counts as having keys; only a missing entry gives false.
        return setold != null;
    }

    /**
     * 存储解锁成功key
     */
    public void putkey(String key, Key... keys) {

        LogUtil.d("进入keyManager  putkey");
        SharedPreferences sp = ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences("Key_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Set<String> setold = sp.getStringSet(keyString(), null);

        LogUtil.d("strkey: " + key);
        LogUtil.d("keys: " + keys);

        Gson gson = new Gson();
        if (setold == null) {
            setold = new HashSet<>();
        } else {
            // the set returned by SharedPreferences must not be modified in place
            setold = new HashSet<>(setold);
        }

        for (Key k : keys) {
            String key1 = gson.toJson(k);
            setold.add(key1);
        }
        // commit writes synchronously on the calling thread, which is the main thread when reached
        // from onEvent.
        edit.putStringSet(keyString(), setold).commit();
    }


    public Key getkey(String id) {

        SharedPreferences sp = ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences("Key_info", Context.MODE_PRIVATE);

        Set<String> setold = sp.getStringSet(keyString(), null);

        LogUtil.d("setOld:  " + setold);
        Gson gson = new Gson();
        if (setold != null) {
            Iterator<String> iterator = setold.iterator();
            while (iterator.hasNext()) {
                LogUtil.d("已扫描过的key");
                Key key = gson.fromJson(iterator.next(), Key.class);
                // id must not be null because equals is called on it; a key matches on its single
                // location id first, then on any entry of its locationIds array.
                if (!id.equals(key.getLocationId())) {

                    LogUtil.d("locationid: " + id);
                    LogUtil.d("key.getLocationIds(): " + key.getLocationIds());
                    // A non-matching key with no locationIds returns null at once, so keys later
                    // in the set's iteration are not examined.
                    if (key.getLocationIds() == null) {
                        return null;
                    }
                    String[] ids = key.getLocationIds();
                    for (String i : ids) {
                        if (id.equals(i)) {
                            return key;
                        }
                    }

                } else {
                    return key;
                }

            }
        }

        return null;

    }

    public int getkeySize() {
        SharedPreferences sp = ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences("Key_info", Context.MODE_PRIVATE);
        Set<String> keys = sp.getStringSet(keyString(), null);
        // Returns 0 when nothing is stored under the current storage key.
        return keys != null ? keys.size() : 0;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyEvents.GetKeysResponse event) {

        // Only a positive error code is treated as failure; zero or negative values go down the
        // success path.
        if (event.getError() > 0) {
            LogUtil.d("获取key错误: " + event.getError());
            LogUtil.d(event.getMessage());
            if (listener != null) {
                listener.bindKeyfail(event.getMessage());
            }

        } else {
            LogUtil.d("获取key" + event.getVal());
            Gson gson = new Gson();
            // Gson returns null for an empty value, which is reported to the listener as a
            // failure.
            Key[] keys = gson.fromJson(event.getVal(), Key[].class);
            if (keys != null) {
                putkey(keyString(), keys);
                // The event is posted after the keys are written, so subscribers reading the cache
                // see the new keys.
                EventBus.getDefault().post(new KeyChangedEvent());
                if (listener != null) {
                    listener.bindKeySuccess();
                }

            } else {
                if (listener != null) {
                    listener.bindKeyfail(event.getMessage());
                }

            }


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyEvents.BindKeyResponse event) {
        if (event.getError() > 0) {
            LogUtil.e("key 绑定错误: " + event.getError());
            LogUtil.e(event.getMessage());
            if (listener != null) {
                listener.bindKeyfail(event.getMessage());
            }
        } else {
            LogUtil.d(event.getVal());
            Gson gson = new Gson();
            // The bound key is only parsed to check the response; it is not stored, and GetKey
            // then fetches and caches the full list.
            Key key = gson.fromJson(event.getVal(), Key.class);
            if (key != null) {
                GetKey();
            } else {
                if (listener != null) {
                    listener.bindKeyfail(event.getMessage());
                }
            }

        }
    }

    /**
     * One listener at a time: setting a new one replaces the old, and onDestroy does not clear it.
     */
    private BindKeyListener listener;

    public void setBindKeyListener(BindKeyListener listener) {
        this.listener = listener;
    }

    public void keyClear() {
        SharedPreferences sp = ARoadTourismAppLike.getInstance().getApplication().getSharedPreferences("Key_info", Context.MODE_PRIVATE);
        // clear empties the whole "Key_info" file, removing keys for every account and UUID, not
        // just the current storage key.
        sp.edit().clear().apply();
    }


    public interface BindKeyListener {
        void bindKeySuccess();

        void bindKeyfail(String msg);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
