/*
 * Shows a praise picker for one user and sends the chosen praise. onCreate fills the three option
 * labels from JSON stored under the "SYSTEM_PROPERTY" preference and reads the target from the
 * launch intent. A tap on an option stores praiseType and praiseText, fires the REST request and
 * starts the matching animation and asset sound. The reply reaches onEvent as a DatingUpdateEvent
 * on the main thread. On success, onEvent sends an IM attachment built from those two fields,
 * updates the praised records, and closes the screen through the handler at least 3 seconds after
 * the animation began.
 */
package com.braritor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.yilule_bean.ImShareInfo;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.braritor.ARoadTourismApp;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.data.UserProfile;
import com.braritor.data.model.UserSummary;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.net.RestClient;
import com.braritor.im.session.TrystAttachment;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.player.AudioPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ViewStateHelper;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PraiseActivity extends Activity {

    public static final String EXTRA_USER    = "user";
    public static final String EXTRA_TARGET_ID    = "target_id";
    public static final String EXTRA_TYPE    = "type";
    public static final String EXTRA_ID      = "id";

    UserSummary userInfo;
    UserProfile praiseInfo;

    /**
     * Wall-clock millis of the last animation start. It stays 0 until an option is tapped, and in
     * that case onEvent closes the screen at once.
     */
    long animStartTime;

    ImageView praiseAnimView;
    // data
    private String targetId;
    private int    targetType;

    /**
     * Holds 0 until an option is tapped, then 1 to 3. It selects the animation, the sound file and
     * the IM payload, and decides whether onEvent marks the target as praised.
     */
    private int praiseType;  //GP1/GP2/GP3
    private String praiseText;
    /**
     * Set when a sound starts and nulled by audioRelease on completion, error or pause. While it
     * is set, audioPlay starts nothing new.
     */
    AudioPlayer audioPlayer;

    private Handler handler;         // ui handler

    /**
     * Ignores the message content, so every message, immediate or delayed, finishes the activity.
     */
    Handler.Callback finishCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            finish();
            return true;
        }
    };

    /**
     * 点赞信息
     */
    public static void displayPraise(Context context,
                                     String user,
                                     String targetId,
                                     int type) {
        Intent intent = new Intent(context, PraiseActivity.class);
        intent.putExtra(EXTRA_USER, user);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.praise_background:
                    finish();
                    break;
                case R.id.praise_0:
                    MobclickAgent.onEvent(PraiseActivity.this, "GP1");
                    praiseText = praiseInfo.getFreePraise();
                    // The second argument is the praise number 1 to 3, the same value stored in
                    // praiseType. The DatingUpdateEvent class name passed here matches the event
                    // type onEvent subscribes to.
                    RestClient.getRestMethod().tourDatingGivePraiseNew(PraiseActivity.this,
                            DatingUpdateEvent.class.getName(),
                            targetId, 1, targetType, userInfo.getUserId());
                    praiseType = 1;

                    break;
                case R.id.praise_1:
                    MobclickAgent.onEvent(PraiseActivity.this, "GP2");
                    // The first option keeps its label as is, while this option and the next turn
                    // newlines into full-width commas before the text becomes the IM title.
                    praiseText = praiseInfo.getFlowerPraise().replace("\n", "，");
                    RestClient.getRestMethod().tourDatingGivePraiseNew(PraiseActivity.this,
                            DatingUpdateEvent.class.getName(),
                            targetId, 2, targetType,userInfo.getUserId());
                    praiseType = 2;
                    break;
                case R.id.praise_2:
                    MobclickAgent.onEvent(PraiseActivity.this, "GP3");
                    praiseText = praiseInfo.getKissPraise().replace("\n", "，");
                    RestClient.getRestMethod().tourDatingGivePraiseNew(PraiseActivity.this,
                            DatingUpdateEvent.class.getName(),
                            targetId, 3, targetType,userInfo.getUserId());
                    praiseType = 3;
                    break;
            }
            // Runs after every branch, including the background tap. If no option was chosen yet,
            // praiseType is 0, so neither animation nor sound starts.
            playPraiseAnimation(praiseType);
            audioPlay();
        }
    };

    /**
     * 向对方发送点赞 IM 消息
     */
    private void sharePraiseMessage() {
        // The payload has type 6, the praise number as a string in other (for example "2" for the
        // second option) and the chosen text as title. Fastjson serializes it into the attachment,
        // which is sent one-to-one with targetId as the session id.
        ImShareInfo imShareInfo = new ImShareInfo();
        imShareInfo.setType(6);
        imShareInfo.setOther(praiseType + "");
        imShareInfo.setTitle(praiseText);
        TrystAttachment attachment = new TrystAttachment(JSON.toJSONString(imShareInfo));
        ImSessionHelper.sendImMessage(attachment, targetId,
                SessionTypeEnum.P2P);
    }

    /**
     * 根据type播放点赞动画
     */
    private void playPraiseAnimation(int type){
        // Each number from 1 to 3 loads its own frame animation as the view background. Any other
        // value leaves both the view and animStartTime untouched.
        AnimationDrawable anim = null;
        switch (type) {
            case 1:
                anim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_praise_0);
                praiseAnimView.setBackgroundDrawable(anim);
                anim.start();
                break;
            case 2:
                anim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_praise_1);
                praiseAnimView.setBackgroundDrawable(anim);
                anim.start();
                break;
            case 3:
                anim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_praise_2);
                praiseAnimView.setBackgroundDrawable(anim);
                anim.start();
                break;
        }
        if (type > 0) {
            animStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 根据type播放声音
     */
    public void audioPlay() {
        // Numbers 1 to 3 map to praise_0.aac through praise_2.aac, which are read from the app
        // assets through the /android_asset/ path prefix.
        String audios = null;
        switch (praiseType) {
            case 1: {
                audios = "praise_0.aac";
            }
            break;
            case 2: {
                audios = "praise_1.aac";
            }
            break;
            case 3: {
                audios = "praise_2.aac";
            }
            break;
        }
        // An existing player means a sound is still in progress, so a second tap plays no new
        // sound. Both listener outcomes release the player so the next tap can play.
        if (praiseType > 0 && audioPlayer == null) {
            audioPlayer = new AudioPlayer();
            audioPlayer.setListener(new AudioPlayer.PlayerListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    audioRelease();
                }

                @Override
                public void onError() {
                    audioRelease();
                }
            });
            audioPlayer.play("/android_asset/" + audios);
        }
    }

    /**
     * 释放资源
     */
    public void audioRelease() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first, so even the early finish below is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_praise);
        handler = new Handler(finishCallback);// 延时关闭页面

        TextView praiseText0 = (TextView) findViewById(R.id.praise_text_0);
        TextView praiseText1 = (TextView) findViewById(R.id.praise_text_1);
        TextView praiseText2 = (TextView) findViewById(R.id.praise_text_2);
        praiseAnimView = (ImageView) findViewById(R.id.praise_anim);

        // The option labels come from this stored JSON. While it is empty, the screen shows a
        // retry toast and closes without reading the intent.
        String praiseString = PreferenceUtils.getString(PraiseActivity.this, "SYSTEM_PROPERTY");
        if (TextUtils.isEmpty(praiseString)) {
            Toast.makeText(PraiseActivity.this, "加载中，请重试...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        targetType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        userInfo = JsonUtils.parseObject(getIntent().getStringExtra(EXTRA_USER), UserSummary.class);

        View container = findViewById(R.id.praise_background);
        container.setOnClickListener(clickListener);

        praiseInfo = JsonUtils.parseObject(praiseString, UserProfile.class);
        // For a target already recorded as praised, the first option loses its listener and its
        // label is disabled, so it can be sent once per target. The other two options stay
        // tappable.
        if (ARoadTourismAppLike.getInstance().getSupportPraise().isPraised(this, targetId)) {//已送出过点赞
            findViewById(R.id.praise_0).setOnClickListener(null);
            praiseText0.setText("已送赞");
            praiseText0.setEnabled(false);
        } else {
            praiseText0.setText(praiseInfo.getFreePraise());
            findViewById(R.id.praise_0).setOnClickListener(clickListener);
        }

        praiseText1.setText(praiseInfo.getFlowerPraise());
        praiseText2.setText(praiseInfo.getKissPraise());

        findViewById(R.id.praise_1).setOnClickListener(clickListener);
        findViewById(R.id.praise_2).setOnClickListener(clickListener);

        // user
        ImageView praiseAvatar = (ImageView) findViewById(R.id.praise_avatar);
        TextView praiseName = (TextView) findViewById(R.id.praise_name);
        TextView praiseSex = (TextView) findViewById(R.id.praise_sex);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(userInfo.getUserPhoto()),
                praiseAvatar, ImageLoadManager.getHeadOptions());
        praiseName.setText(userInfo.getUserName());
        ViewStateHelper.setSex(praiseSex, userInfo.getUserSex(),userInfo.getUserAgeLevel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingUpdateEvent event) {
        // A positive error means failure. If the server sent a message and the first option was
        // chosen, the target is still recorded as praised before the message is shown.
        if (event.getError() > 0) {
            if(!TextUtils.isEmpty(event.getMessage()) && praiseType == 1) {
                ARoadTourismAppLike.getInstance().getSupportPraise().setPraised(PraiseActivity.this, event.getParamByName("foreignId"));
            }
            Toast.makeText(PraiseActivity.this, event.getMessage(),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The IM message goes out only when error is exactly 0 and the event's uri differs
            // from the current account id. A negative error skips the message but still records
            // and closes.
            if(!event.getUri().equals(UserSession.getCurrentAccountId())
                    && event.getError() == 0) {
                sharePraiseMessage();
            }
            if (praiseType == 1) {
                ARoadTourismAppLike.getInstance().getSupportPraise().setPraised(PraiseActivity.this, event.getParamByName("foreignId"));
            }
            // Every success updates the old-praised record whatever the option. The first option
            // also sets the praised record that disables it on the next visit.
            ARoadTourismAppLike.getInstance().getSupportPraise().setOldPraised(PraiseActivity.this, event.getParamByName("foreignId"));
            long currentTime = System.currentTimeMillis();
            // Example: an animation started 1200 ms ago gives an offset of 1200 and a delay of
            // 1800 ms. With animStartTime still 0, the offset is large and the screen closes at
            // once.
            long offset = currentTime - animStartTime;
            // 动画至少播放 3 秒后再关闭页面
            if (offset < 3000) {
                handler.sendEmptyMessageDelayed(0, 3000 - offset);
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        audioRelease();
    }

    /**
     * Casts the Application object, and a ClassCastException follows if the app class is not
     * ARoadTourismApp.
     */
    private ARoadTourismApp getTourismApp() {
        return (ARoadTourismApp) getApplication();
    }
}
