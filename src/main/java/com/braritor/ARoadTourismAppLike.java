/*
 * Application-wide setup and shared runtime state, created by Tinker's application wrapper.
 * onCreateApplication does the one-time setup: it configures the REST client, image loading, the
 * chat session, the praise and version stores and a fallback city, and subscribes this object to
 * both EventBus instances. An activity lifecycle callback keeps an ordered list of live
 * activities, with the most recently resumed one last, which the activity lookup methods read.
 * Other fields carry the location-in-progress flag, the account's 乐币 balance, and chat user
 * details keyed by account, all reached through the static instance.
 */
package com.braritor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.braritor.data.GlobalCity;
import com.braritor.manager.CityManager;
import com.braritor.manager.LocationHelper;
import com.braritor.net.RestClient;
import com.braritor.support.CryptoUtils;
import com.priralor.okrest.RestPasswordObserver;
import com.braritor.support.SupportApplicationLike;
import com.braritor.support.praise.PraiseStore;
import com.braritor.support.version.VersionStore;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.netease.nim.uikit.yilule_util.IMCache;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application itself, behind the Tinker ARoadTourismApp: it keeps the running activities,
 * sets up the REST client, the image loader and the session on the init thread, and starts
 * location on request.
 */
public class ARoadTourismAppLike extends SupportApplicationLike {

    /**
     * Set in the constructor, so getInstance returns null until the application object has been
     * built.
     */
    private static ARoadTourismAppLike instance;

    /**
     * Ordered list: each activity is appended when created and moved to the end when resumed, so
     * the last entry is the one most recently resumed. Android calls the lifecycle callbacks that
     * change it on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();
    private PraiseStore supportPraise;
    private VersionStore versionStore;
    private LocationHelper locationHelper;
    /**
     * Volatile so that a read on any thread sees the latest value written by startLocation or by
     * the location listener.
     */
    private volatile boolean mapping;
    /**
     * Stays 0 until setBonusPoints receives a different value.
     */
    private int bonusPoints;

    public ARoadTourismAppLike(Application application, int tinkerFlags,
                               boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                               long applicationStartMillis, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillis, tinkerResultIntent);
        instance = this;
    }

    public static ARoadTourismAppLike getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Registered before super.onCreate, so any activity created from this point on is tracked,
        // including one started during super.onCreate.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onCreate();
    }

    /**
     * Concurrent map, so the UI and network threads can both use it; ConcurrentHashMap rejects
     * null keys and values with a NullPointerException.
     */
    private final java.util.Map<String, com.netease.nim.uikit.yilule_bean.UserDetail> userInfos =
            new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void onCreateApplication() {
        Application app = getApplication();
        IMCache.setContext(app);
        // @Password fields (phoneLogin) are sent as their MD5
        RestClient.getAdapter().setFormatPasswordObserver(new RestPasswordObserver() {
            @Override
            public String formatPassword(String password) {
                return CryptoUtils.md5(password);
            }
        });
        // The account id is set only when a session exists; with no logged-in user RestClient
        // keeps the value it already had.
        String accountId = UserSession.getCurrentAccountId(app);
        if (accountId != null) {
            RestClient.setAccountId(accountId);
        }
        ImageLoadManager.initImageLoader(app);
        // the 乐币 left after a spend (onEvent), on both buses the senders use
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        // 离线地图包的下载
        com.liulishuo.filedownloader.FileDownloader.setup(app);
        // 初始化聊天模块
        com.braritor.im.session.ImSessionHelper.init();
        // Both stores stay null until this method has run, so getSupportPraise returns null and
        // setCurrentVersion fails if either is used earlier.
        supportPraise = new PraiseStore(app);
        versionStore = new VersionStore(app);
        // until a city is picked the home page shows the app's default city
        if (CityManager.getInstance().getDefaultCity() == null) {
            GlobalCity city = new GlobalCity();
            city.setId(CityManager.getInstance().getDefaultCityId());
            city.setCity(CityManager.getInstance().getDefaultCityName());
            PreferenceUtils.putString(app, "global_city", JsonUtils.toJSONString(city));
        }
    }

    /*------------------------- activities -------------------------*/

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Appended at the end; onActivityResumed moves it to the end again each time it comes
            // to the front.
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // the resumed one is the current activity
            activities.remove(activity);
            // Removing before adding keeps a single entry per activity. Example: with [A, B],
            // resuming A gives [B, A], so currentActivity returns A.
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Without this removal, destroyed activities would stay in the list and could be
            // returned by currentActivity or getTaskActivity.
            activities.remove(activity);
        }
    };

    public Activity currentActivity() {
        // Returns null when no activity is tracked, for example before the first one is created or
        // after all have been destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * True when an activity of exactly this class is currently tracked.
     */
    public boolean isExitActivity(Class<? extends Activity> cls) {
        return getTaskActivity(cls) != null;
    }

    public Activity getTaskActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // Compares the exact class, so an instance of a subclass does not match. When several
            // match, the one nearest the front of the list is returned.
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        // Drops the entry without finishing the activity; if that activity is resumed later,
        // onActivityResumed adds it back.
        activities.remove(activity);
    }

    /*------------------------- location -------------------------*/

    /**
     * Starts locating; isMapping is true until the first fix arrives.
     */
    public void startLocation() {
        // The helper is created once and reused. Its listener stops it after the first fix, so
        // each startLocation call asks for one location.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(new LocationHelper.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(BDLocation location) {
                    // The flag is cleared before stopping, so isMapping turns false as soon as a
                    // location arrives.
                    mapping = false;
                    locationHelper.stop();
                }
            });
        }
        // Set before start, so isMapping is already true when startLocation returns. Calling
        // startLocation again sets it to true and restarts the helper.
        mapping = true;
        locationHelper.start();
    }

    public boolean isMapping() {
        return mapping;
    }

    /*------------------------- user data -------------------------*/

    /**
     * 好友的用户信息，按云信账号保存，聊天界面显示头像和名字时用
     */
    public void setUserInfo(java.util.List<com.netease.nim.uikit.yilule_bean.UserDetail> users) {
        for (com.netease.nim.uikit.yilule_bean.UserDetail user : users) {
            // The key is the user id passed through AccountFormat.format; a later user with the
            // same key replaces the earlier entry.
            userInfos.put(com.netease.nim.uikit.yilule_util.AccountFormat.format(user.getUserId()), user);
        }
    }

    public PraiseStore getSupportPraise() {
        return supportPraise;
    }

    /**
     * 音频播放的数据源工厂；站内播放器不读数据，工厂只交回一个空数据源。
     */
    public com.google.android.exoplayer2.upstream.DataSource.Factory buildDataSourceFactory(
            com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter) {
        return new com.google.android.exoplayer2.upstream.DataSource.Factory() {
            @Override
            public com.google.android.exoplayer2.upstream.DataSource createDataSource() {
                return null;
            }
        };
    }

    public void setCurrentVersion() {
        versionStore.setCurrentVersion(getApplication());
    }

    public int getBonusPoints() {
        return bonusPoints;
    }

    /** The account's 乐币 (the zone's selfMoney, the points left after a spend); a change is posted as BonusPointsEvent. */
    public void setBonusPoints(int bonusPoints) {
        // An event is posted only on a real change. Setting 120 when the balance is already 120
        // posts nothing, and the event goes only to the org.greenrobot bus.
        if (this.bonusPoints != bonusPoints) {
            this.bonusPoints = bonusPoints;
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.braritor.event.BonusPointsEvent());
        }
    }

    /**
     * The points left after a spend in a game (posted on de.greenrobot's bus), the arena or a coin
     * pop-up (org.greenrobot's); addIntegration's answer, of the same class, carries none.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.braritor.net.model.IntegrationEvent event) {
        // An event without an integration, such as addIntegration's answer, leaves the balance
        // unchanged.
        if (event.getIntegration() != null) {
            setBonusPoints(event.getIntegration().getBonusPoints());
        }
    }

    /**
     * 景区是否支持导航：系统属性（GetSystemProperty）的 naviSpots 列出支持导航的景区id。
     */
    public boolean isSpotCanNavi(int spotId) {
        // The property is JSON text in preferences. A value that is missing, cannot be parsed (the
        // resulting RuntimeException is caught below) or has no naviSpots array gives false.
        String property = com.braritor.util.PreferenceUtils.getString(getApplication(), AppConfig.SYSTEM_PROPERTY_KEY);
        try {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(property);
            com.alibaba.fastjson.JSONArray ids = json == null ? null : json.getJSONArray("naviSpots");
            // spotId is boxed to an Integer and compared with the list's elements. For naviSpots
            // [12, 30], spot 12 gives true; a quoted "12" in the array does not match.
            return ids != null && ids.contains(spotId);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
