/*
 * Holds the signed-in user, the user's profile and the chosen country in static fields, each
 * backed by a JSON copy in the default SharedPreferences so getters can reload after a process
 * restart. Binding a User sets the REST account id, persists it, sends a broadcast and starts the
 * NetEase IM login with its YXToken. Binding a UserProfile persists it and posts
 * UserStateEvent.Changed. When an IM login fails with any code other than 416, a new YXToken is
 * fetched over REST, and yxTokenCallback saves it and retries the login. logout clears memory,
 * preferences, the REST account and the IM session; a login counts only while both the user and
 * the profile are present.
 */
package com.braritor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.yilule_util.AccountFormat;
import com.netease.nim.uikit.yilule_util.IMCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.braritor.activity.UserActivity;
import com.braritor.event.ImLoginFailedEvent;
import com.braritor.event.MessageCountEvent;
import com.braritor.event.UserStateEvent;
import com.braritor.bean.Country;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.net.response.RestResponse;
import com.braritor.net.RestClient;
import com.braritor.im.helper.ImSettings;
import com.braritor.im.helper.ImLoginState;
import com.braritor.manager.KeyManager;
import com.braritor.util.JsonUtils;
import com.braritor.support.CryptoUtils;

import org.greenrobot.eventbus.EventBus;

public class UserSession {
    private static final String LATEST_COUNTRY_KEY = "LATEST_CHOSEN_COUNTRY";
    private static final String CURRENT_USER_KEY = "CURRENT_USER";
    private static final String CURRENT_USER_DETAIL_KEY = "CURRENT_USER_DETAIL";
    /**
     * Null means not loaded yet or cleared by logout; each getter then reloads from preferences on
     * demand.
     */
    private static Country latestCountry;
    private static User currentUser;
    private static UserProfile currentUserDetail;
    private static String uuid;

    public static void chooseCountry(Context context, Country country) {
        // The field is set before the preference write, so readers in this process see the new
        // country at once while apply finishes writing in the background.
        latestCountry = country;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(LATEST_COUNTRY_KEY, JsonUtils.toJSONString(country));

        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static Country getLatestCountry(Context context) {
        // Reads preferences only on the first call after startup; later calls return the cached
        // object.
        if (latestCountry == null) {
            String json = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(LATEST_COUNTRY_KEY, null);
            // The null default also lands here when the key was never written, so a first launch
            // gets China with calling code 86.
            if (TextUtils.isEmpty(json)) {
                latestCountry = new Country();
                latestCountry.setName("中国");
                latestCountry.setCallingcode("86");
                latestCountry.setPinyin("zhong1guo2");
                latestCountry.setCca2("CN");
                latestCountry.setCca3("CHN");
            } else {
                latestCountry = JsonUtils.parseObject(json, Country.class);
            }
        }
        return latestCountry;
    }

    /**
     * Expects user.getAccount() to be non-null. The REST account id is set first so requests made
     * after the broadcast carry it. The IM login at the end does nothing when the YXToken or
     * account id is empty.
     */
    public static void bindUser(Context context, User user) {
        currentUser = user;
        RestClient.setAccountId(user.getAccount().getId());
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(CURRENT_USER_KEY, JsonUtils.toJSONString(user));

        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

        // Any component listening for this action learns that a user has just been bound.
        context.sendBroadcast(new Intent("com.braritor.action.BIND_KEY"));

        httpGetTokenSuccess(user.getAccount().getId(), user.getYXToken());
    }

    /**
     * Unlike the User overload, this leaves the REST account id and IM login alone and only stores
     * the profile and announces the change.
     */
    public static void bindUser(Context context, UserProfile user) {
        currentUserDetail = user;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(CURRENT_USER_DETAIL_KEY, JsonUtils.toJSONString(user));

        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

        EventBus.getDefault().post(new UserStateEvent.Changed());
    }

    public static User getCurrentUser(Context context) {
        // Reloads only while the field is null; after a bind or a reload, the cached object is
        // reused without reading preferences again.
        if (currentUser == null) {
            String json = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(CURRENT_USER_KEY, null);
            currentUser = JsonUtils.parseObject(json, User.class);
        }
        return currentUser;
    }

    /**
     * Assumes a user is bound, because no null check guards the dereference; check isLogin first.
     */
    public static String getCurrentUserId(Context context) {
        return getCurrentUser(context).getId();
    }

    public static String getCurrentAccountId() {
        return getCurrentAccountId(ARoadTourismAppLike.getInstance().getApplication());
    }

    public static String getCurrentAccountId(Context context) {
        // Returns "" when no user is stored; otherwise reads the field that getCurrentUser has
        // just filled.
        return getCurrentUser(context) == null ? "" : currentUser.getAccount().getId();
    }

    public static String getCurrentUserToken(Context context) {
        return getCurrentUser(context).getToken();
    }

    public static UserProfile getCurrentUserDetail(Context context) {
        // A null result is not cached, so every call reads preferences again until a profile is
        // bound.
        if (currentUserDetail == null) {
            String json = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(CURRENT_USER_DETAIL_KEY, null);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            currentUserDetail = JsonUtils.parseObject(json, UserProfile.class);
            // On a reload after restart, the REST adapter gets the profile's user id and the IM
            // session is restored, so the first profile read also revives both.
            RestClient.getAdapter().setAccountValue(currentUserDetail.getUserDetail().getUserId());
            // 未登录云信时重新登录云信
            if(!ImLoginState.getLoginStatus()){
                loginIm(context);
            }
        }
        return currentUserDetail;
    }

    /**
     * The fields are nulled and the keys removed before Changed is posted. apply updates the
     * in-memory preferences immediately, so subscribers that call isLogin already see the
     * logged-out state.
     */
    public static void logout(Context context) {
        RestClient.setAccountId(null);
        currentUserDetail = null;
        currentUser = null;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(CURRENT_USER_DETAIL_KEY)
                .remove(CURRENT_USER_KEY);

        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

        EventBus.getDefault().post(new UserStateEvent.Changed());
        RestClient.getAdapter().logout(context);
        // 登出云信
        loginOutIm();
    }

    /**
     * When not logged in, this opens UserActivity and still returns false, so callers can stop
     * what they were doing.
     */
    public static boolean isLogin(Context context) {
        boolean isLogin = isLogin();
        if (!isLogin) {
            context.startActivity(new Intent(context, UserActivity.class));
        }
        return isLogin;
    }

    public static boolean isLogin() {
        // getCurrentUserDetail may reload the profile and start an IM login as a side effect of
        // this check.
        return getCurrentUserDetail(ARoadTourismAppLike.getInstance().getApplication()) != null
                && getCurrentUser(ARoadTourismAppLike.getInstance().getApplication()) != null;
    }

    public static String getUUID() {
        // Computed once per process and then served from the field.
        if (uuid == null) {
            uuid = CryptoUtils.getCorpUDID("com.braritor.aroadtourism");
        }
        return uuid;
    }

    public static int getMessageCount() {
        // Reads only the in-memory profile without reloading from preferences, so it reports 0
        // until a profile has been bound or reloaded.
        if (currentUserDetail == null) {
            return 0;
        }
        return currentUserDetail.getHaveMessage();
    }

    /** Keeps the unread count learned from the server and tells the pages that draw it. */
    public static void setMessageCount(int count) {
        if (currentUserDetail != null) {
            currentUserDetail.setHaveMessage(count);
        }
        // Posted even when no profile is loaded, so listeners redraw and then read 0 back from
        // getMessageCount.
        EventBus.getDefault().post(new MessageCountEvent());
    }


    /*****************
     * IM 相关
     */

    public static void httpGetTokenSuccess(final String account, final String token) {
        // Either value missing makes the whole IM login a no-op, with no event and no retry.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(account)) {
            return;
        }
        // The formatted account is the one used for the login, cached in IMCache and saved on
        // success.
        final String accountFormat = AccountFormat.format(account);
        NIMClient.getService(AuthService.class).login(new LoginInfo(accountFormat, token)).setCallback(
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo params) {
                        // 初始化
                        IMCache.setAccount(accountFormat);
                        // 保存登录信息账号域账号
                        saveImCredentials(accountFormat, token);
                        //登录云信初始化消息通知分类
                        NIMClient.toggleNotification(ImSettings.getNotificationToggle());
                        // The notification config is seeded from IMCache only when none is stored
                        // yet, so a saved user choice is kept.
                        if (ImSettings.getStatusConfig() == null) {
                            ImSettings.setStatusConfig(IMCache.getNotificationConfig());
                        }
                        NIMClient.updateStatusBarNotificationConfig(ImSettings.getStatusConfig());
                        // 构建缓存
                        DataCacheManager.buildDataCacheAsync();
                    }

                    @Override
                    public void onFailed(int code) {
                        // 416 is reported to the UI as a failed IM login. Any other code requests
                        // a fresh YXToken, and yxTokenCallback then calls httpGetTokenSuccess
                        // again.
                        if (code == 416) {
                            EventBus.getDefault().post(new ImLoginFailedEvent());

                        } else {
                            resetYXToken();
                        }
                    }

                    // An exception leaves IM logged out, with no event and no retry.
                    @Override
                    public void onException(Throwable exception) {

                    }
                });


    }

    private static void saveImCredentials(String accid, String token) {
        ImLoginState.saveUserAccount(accid);
        ImLoginState.saveUserToken(token);
    }

    public static void resetYXToken() {
        // The reply is handled by yxTokenCallback below, which stores the token and retries the IM
        // login.
        RestClient.getRestMethod().
                getYXTokenByAccountId(yxTokenCallback);
    }

    /**
     * 登录云信
     */
    public static void loginIm(Context context) {
        final User user = UserSession.getCurrentUser(context);
        // Does nothing when no user is stored, so it is safe to call before any login.
        if (user != null) {
            httpGetTokenSuccess(user.getAccount().getId(), user.getYXToken());
        }
    }


    /**
     * 退出im云信的登录
     **/
    public static void loginOutIm() {
        // The SDK logout is followed by clearing the saved IM credentials and IMCache, so
        // getLoginStatus-based relogin in getCurrentUserDetail starts from empty state.
        NIMClient.getService(AuthService.class).logout();
        ImLoginState.clearImLoginInfo();
        IMCache.clear();
    }

    public static boolean isLoginIm() {
        // Both the UI kit account and the SDK status must agree; an account with a connecting or
        // kicked status counts as logged out.
        return !TextUtils.isEmpty(NimUIKit.getAccount()) && NIMClient.getStatus() == StatusCode.LOGINED;
    }

    private static OnRestCompletedListener yxTokenCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // An error value of 0 or below is treated as success, with the new token in getVal.
            if (restResponse.getError() <= 0) {
                String yxToken = restResponse.getVal();
                // If a logout happened while the request was pending, currentUser is null and the
                // token is dropped.
                if (currentUser != null) {
                    currentUser.setYXToken(yxToken);
                    saveCurrentUser(currentUser);
                    httpGetTokenSuccess(currentUser.getAccount().getId(), currentUser.getYXToken());
                }
            }
        }
    };

    private static void saveCurrentUser(User currentUser) {
        // The parameter shadows the field, hence the class-qualified assignment. Unlike bindUser,
        // this sends no broadcast and leaves the REST account id alone.
        UserSession.currentUser = currentUser;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication()).edit()
                .putString(CURRENT_USER_KEY, JsonUtils.toJSONString(currentUser));

        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

    }

    /**
     * Full sign-out: resets bonus points, runs logout, clears keys and then removes WebView
     * cookies.
     */
    public static void appLoginOut(Context context) {
        //将赚钱记录置为空
        ARoadTourismAppLike.getInstance().setBonusPoints(0);
        //清除用户信息
        UserSession.logout(context);

        KeyManager.getInstance().keyClear();
        // 清除cookie
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every WebView cookie, not only the ones tied to this account.
        cookieManager.removeAllCookie();
    }

}
