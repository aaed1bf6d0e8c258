/*
 * Shows a full-screen welcome screen that runs either a timed ad countdown or a short plain wait,
 * and then hands over to SplashController. When the app reports it is running, on resume or
 * through InitDoneEvent, init does several things: it picks an ad picture from AdConfig, sends the
 * network requests and schedules messages on a main-looper Handler. messageCallback turns those
 * messages into the skip countdown or into leaving the screen. An InitPicEvent that arrives during
 * the plain wait can still switch the screen to the countdown. Every exit goes through
 * startSplash, which finishes this activity.
 */
package com.braritor.activity;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.Utils;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismAppLike;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Ad;
import com.braritor.net.RestClient;
import com.braritor.net.event.InitPicEvent;
import com.braritor.net.event.response.ResultEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.support.InitDoneEvent;
import com.braritor.support.ad.AdConfig;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 欢迎界面
 */

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.adImage) ImageView adImage;
    @BindView(R.id.adSkip) View adSkip;
    @BindView(R.id.adVersion) TextView adVersion;
    @BindView(R.id.adSkipCount) TextView adSkipCount;

    /**
     * Created in init, so it stays null until init has run; the click handlers and onDestroy check
     * for null for that reason.
     */
    private Handler handler;
    /**
     * Set on the first init call so that init, reached from both onResume and InitDoneEvent,
     * schedules messages and sends requests only once.
     */
    private boolean initialized;
    /**
     * Stays empty until an in-term ad from AdConfig or a valid InitPicEvent supplies a URL;
     * MSG_LOAD_AD reads it to choose between the countdown and leaving at once.
     */
    private String adPicUrl;

    /**
     * The values only need to be distinct because messageCallback dispatches on them. The
     * countdown shows 3, 2 and 1 through MSG_SKIP_COUNT_THREE, MSG_SKIP_COUNT_TWO and
     * MSG_SKIP_COUNT_ONE, in that order.
     */
    private final int MSG_SHOW_SKIP = 1;
    private final int MSG_SKIP_COUNT_ONE = 2;
    private final int MSG_SKIP_COUNT_THREE = 3 * 10 + 2;
    private final int MSG_SKIP_COUNT_TWO = 16;
    private final int MSG_LOAD_AD = 256;

    Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent immediately when init already has a picture, or 2000 ms later when it has
                // none; a URL set by InitPicEvent in the meantime still leads to the countdown.
                case MSG_LOAD_AD: {
                    if (!TextUtils.isEmpty(adPicUrl)) {
                        startSkipCountdown();
                    } else {
                        startMain();
                    }
                    break;
                }
                case MSG_SHOW_SKIP: {
                    adSkip.setVisibility(View.VISIBLE);
                    break;
                }
                case MSG_SKIP_COUNT_THREE: {
                    adSkipCount.setText("跳过\n0 3");
                    break;
                }
                case MSG_SKIP_COUNT_TWO: {
                    adSkipCount.setText("跳过\n0 2");
                    break;
                }
                // Final countdown step, posted 3000 ms after the countdown starts; clickAd and
                // clickSkip remove this message so the next screen is not opened a second time.
                case MSG_SKIP_COUNT_ONE: {
                    adSkipCount.setText("跳过\n0 1");
                    // 进入主界面
                    startMain();
                    break;
                }
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        hideActionBar();
        setContentViewStyle(1);

        setupPush();
        setupAnalytics();
        // If the package lookup fails, the stack trace is printed and the version label keeps its
        // layout text.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String currentVersion = info.versionName;
            adVersion.setText("V" + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ARoadTourismAppLike.getInstance().isRunning()) {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending countdown and load message so none fires after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick(R.id.adImage)
    public void clickAd(View view) {
        MobclickAgent.onEvent(this, "SS1");
        // A tap opens the ad link only while AdConfig reports the ad in term with a non-empty
        // link; otherwise the tap is only logged and the countdown goes on.
        if (AdConfig.getInstance(this).isInTerm(this)) {
            String adUrl = AdConfig.getInstance(this).getAdUrl(this);
            if (!TextUtils.isEmpty(adUrl)) {
                if (handler != null) {
                    handler.removeMessages(MSG_SKIP_COUNT_ONE);
                }
                startSplash(adUrl);
            }

        }
    }

    @OnClick(R.id.adSkip)
    public void clickSkip(View view) {
        MobclickAgent.onEvent(this, "SS2");
        if (handler != null) {
            handler.removeMessages(MSG_SKIP_COUNT_ONE);
        }
        startMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InitDoneEvent event) {
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InitPicEvent event) {
        // 设置新的广告图片
        Ad ad = JsonUtils.parseObject(event.getVal(), Ad.class);
        // Accepts the ad only with a picture URL and while now lies between start and end time
        // inclusive; for example, start 1000, end 5000 and now 5000 passes.
        if (ad != null && !TextUtils.isEmpty(ad.getPic()) && ad.getStartTime() <= System.currentTimeMillis() &&
                ad.getEndTime() >= System.currentTimeMillis()) {
            // 去显示加载好的广告
            if (TextUtils.isEmpty(adPicUrl)) {
                adPicUrl = ad.getPic();
                handler.removeMessages(MSG_LOAD_AD);
                handler.sendEmptyMessage(MSG_LOAD_AD);
            }
            ImageLoader.getInstance().displayImage(adPicUrl, adImage,
                    ImageLoadManager.getDisplayOptions(R.drawable.welcome_default));
        }
    }

    public void init() {
        if (!initialized) {
            initialized = true;

            if (handler == null) {
                handler = new Handler(this.getMainLooper(), messageCallback);
            }

            if (AdConfig.getInstance(this).isInTerm(this)) {
                adPicUrl = AdConfig.getInstance(this).getPicUrl(this);
                ImageLoader.getInstance().displayImage(adPicUrl, adImage,
                        ImageLoadManager.getDisplayOptions(R.drawable.welcome_default));
            } else {
                adImage.setImageResource(R.drawable.welcome_default);
            }
            // Without a picture the skip button is hidden and MSG_LOAD_AD waits 2000 ms; with one,
            // the countdown starts at once.
            if (TextUtils.isEmpty(adPicUrl)) {
                adSkip.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(MSG_LOAD_AD, 2000);
            } else {
                handler.sendEmptyMessage(MSG_LOAD_AD);
            }

            RestClient.getRestMethod().getSystemProperty(this, ResultEvent.class.getName());
            // 获取新的广告信息
            RestClient.getRestMethod().getInitPic(this, InitPicEvent.class.getName(),
                    System.currentTimeMillis(), 1, DeviceUtil.getScreenWidth(this), DeviceUtil.getScreenHeight(this));

            ARoadTourismAppLike.getInstance().startLocation();
        }
    }

    @Override
    protected void onReceiveMessage() {

    }

    @Override
    public void onHomeAsUpClick() {
        startMain();
    }

    /**
     * Leaves without an ad link; this is used by the countdown end, skip, home-as-up and the no-ad
     * path.
     */
    public void startMain() {
        startSplash(null);
    }

    /**
     * 进入启动页，有广告链接时一并传入
     */
    private void startSplash(String adUrl) {
        Intent intent = new Intent(this, SplashController.class);
        if (!TextUtils.isEmpty(adUrl)) {
            intent.putExtra("ad", adUrl);
        }
        // Finishing right after the start keeps this screen off the back stack, so Back does not
        // return to it.
        startActivity(intent);
        finish();
    }

    private void startSkipCountdown() {
        adSkip.setVisibility(View.VISIBLE);
        // The three messages fall 1, 2 and 3 seconds from now, so the label reads 03, 02, then 01,
        // and the 01 step also leaves the screen.
        handler.sendEmptyMessageDelayed(MSG_SKIP_COUNT_THREE, 1 * 1000);
        handler.sendEmptyMessageDelayed(MSG_SKIP_COUNT_TWO, 2 * 1000);
        handler.sendEmptyMessageDelayed(MSG_SKIP_COUNT_ONE, 3 * 1000);
    }

    /**
     * 初始化推送
     */
    private void setupPush() {
        Utils.logStringCache = Utils.getLogText(getApplicationContext());

        // 以下设置推送的通知
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();

        // Push work starts only when the "new_push" preference is true, which is also the default
        // if it was never written; the notification style below is registered either way.
        if (PreferenceUtils.getBoolean(this, "new_push", true)) {
            PushManager.startWork(getApplicationContext(),
                0,
                Utils.getMetaValue(this, "api_key"));
        }

        // 设置自定义的通知样式
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
            resource.getIdentifier("notification_custom_builder", "layout",
                pkgName),
            resource.getIdentifier("notification_icon", "id", pkgName),
            resource.getIdentifier("notification_title", "id", pkgName),
            resource.getIdentifier("notification_text", "id", pkgName));
        // Layout and view ids above are looked up by name at run time, so renaming those resources
        // gives no compile error; getIdentifier returns 0 for a missing name.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(resource.getIdentifier("logo", "drawable", pkgName));
        cBuilder.setNotificationSound(Uri.withAppendedPath(
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());
        // 通知栏样式设置为自定义的通知样式
        PushManager.setNotificationBuilder(this, 1, cBuilder);
    }

    private void setupAnalytics() {
        // Turns off automatic per-activity duration tracking, turns on encrypted log sending and
        // sets the normal scenario type.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
