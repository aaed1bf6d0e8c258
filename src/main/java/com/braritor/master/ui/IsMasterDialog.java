/*
 * Shows a dialog to the user who currently holds the master position at a location, filled from
 * the data manager of the given MasterScence. The constructor sets the layout, binds the views and
 * calls refreshView once, so the display reflects the master info as it is at construction. Clicks
 * go through onClick, which shares, restarts the scene, opens question creation or the ranking, or
 * shows CreateQuestionDialog. The dialog is registered with EventBus only between onStart and
 * onStop, so a QuestionCreatedEvent that arrives while it is shown swaps the privilege icon for
 * the share row and notifies the scene.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.MasterCreateChooseQuetionAcitity;
import com.braritor.activity.MasterRankActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.event.QuestionCreatedEvent;
import com.braritor.master.model.TalentItem;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.FlowLayout;
import com.braritor.views.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前用户为擂主时的弹框
 */
public class IsMasterDialog extends Dialog {
    /**
     * Used for resources, inflating the beat avatars and starting activities from the click
     * handlers.
     */
    Context context;
    /**
     * Taken from masterScence in the constructor; refreshView and the handlers dereference
     * getMasterInfo().master and userInfo with no null checks, so both must be set before the
     * dialog is built.
     */
    MasterDataManager dataManager;
    MasterScence masterScence;
    @BindView(R.id.iv_challenger_head)
    RoundedImageView ivChallengerHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv_beat)
    LinearLayout lvBeat;
    @BindView(R.id.tv_jb)
    TextView tvJb;
    @BindView(R.id.fl_beat)
    FlowLayout flBeat;
    @BindView(R.id.lv_jb)
    RelativeLayout lvJb;
    @BindView(R.id.lv_tab)
    RelativeLayout lvTab;
    @BindView(R.id.iv_privilege)
    ImageView ivPrivilege;
    @BindView(R.id.lv_is_master)
    RelativeLayout lvIsMaster;
    @BindView(R.id.tv_master_score)
    TextView tvMasterScore;
    @BindView(R.id.tv_master_count)
    TextView tvMasterCount;
    @BindView(R.id.tv_locationName)
    TextView tvLocationName;
    @BindView(R.id.lv_share)
    LinearLayout lvShare;
    @BindView(R.id.tv_sore)
    TextView tvSore;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.lv_no_jb)
    LinearLayout lvNoJb;
    @BindView(R.id.tv_create_question)
    TextView tvCreateQuestion;

    public IsMasterDialog(Context context, MasterScence masterScence) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.master_start_is_master);
        // Binding must follow setContentView so the ids resolve, and must come before refreshView,
        // which writes to the bound fields.
        ButterKnife.bind(this);
        this.context = context;
        this.masterScence = masterScence;
        this.dataManager = masterScence.getDataManager();
        refreshView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the calls paired, so events are
        // received only while the dialog is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills one of two panels: lvJb with beaten-user avatars when beatList has entries, otherwise
     * lvNoJb. Score and count go to different text views depending on which panel is shown.
     */
    private void refreshView() {
        //显示用户头像
        if (!TextUtils.isEmpty(dataManager.getMasterInfo().master.avatar)) {
            // The avatar is requested as a square at the dp_90 pixel size; when it is empty the
            // head view keeps its layout image.
            int size = context.getResources().getDimensionPixelOffset(R.dimen.dp_90);
            ImageLoadManager.displayImage(
                    ImageLoadManager.getImageServer(dataManager.getMasterInfo().master.avatar, size, size, 1),
                    ivChallengerHead, ImageLoadManager.getHeadOptions()
            );
        }
        tvName.setText(dataManager.getMasterInfo().master.nickname + "");
        // Gender values above 1 pick the ic_miss drawable; 0, 1 and negatives pick ic_mr.
        DeviceUtil.setCompoundDrawables(tvName, (dataManager.getMasterInfo().userInfo.gender > 1 ? R.drawable.ic_miss : R.drawable.ic_mr), 5);
        tvLocationName.setText(dataManager.getMasterInfo().locationName + "");
        if (null != dataManager.getMasterInfo().beatList && dataManager.getMasterInfo().beatList.size() > 0) {
            lvJb.setVisibility(View.VISIBLE);
            lvNoJb.setVisibility(View.GONE);
            tvMasterCount.setText(dataManager.getMasterInfo().master.count + "");
            tvMasterScore.setText(dataManager.getMasterInfo().master.score + "");
            // Clearing first keeps a second call from appending duplicate avatars.
            flBeat.removeAllViews();
            int size = context.getResources().getDimensionPixelOffset(R.dimen.dp_35);
            int count = dataManager.getMasterInfo().beatList.size();
            // 最多显示5个头像
            count = count < 5 ? count : 5;
            for (int i = 0; i < count; i++) {
                RoundedImageView roundedImageView = (RoundedImageView) LayoutInflater.from(context).inflate(R.layout.master_beat_item, flBeat, false);
                TalentItem model = dataManager.getMasterInfo().beatList.get(i);
                ImageLoadManager.displayImage(
                        ImageLoadManager.getImageServer(model.avatar, size, size, 1),
                        roundedImageView, ImageLoadManager.getHeadOptions());
                // The TalentItem goes in the tag so the shared beatClickListener can find which
                // user was tapped.
                roundedImageView.setTag(model);
                roundedImageView.setOnClickListener(beatClickListener);
                flBeat.addView(roundedImageView);
            }
            // The test is on the capped count, so a list of exactly 5 also gets the "more" tile.
            if (count == 5) {
                RoundedImageView roundedImageView = (RoundedImageView) LayoutInflater.from(context).inflate(R.layout.master_beat_item, flBeat, false);
                roundedImageView.setImageResource(R.drawable.ic_pweson_more);
                flBeat.addView(roundedImageView);
                roundedImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the ranking with extra_pos 0; the tv_master_list button sends the
                        // same extras with extra_pos 1.
                        Intent intent = new Intent(new Intent(context, MasterRankActivity.class));
                        intent.putExtra("extra_id", dataManager.getDataId());
                        intent.putExtra("extra_activityid", dataManager.getActivityId());
                        intent.putExtra("extra_name", dataManager.getMasterInfo().locationName);
                        intent.putExtra("extra_pos", 0);
                        context.startActivity(intent);
                    }
                });
            }

        } else {
            lvJb.setVisibility(View.GONE);
            lvNoJb.setVisibility(View.VISIBLE);
            tvSore.setText(dataManager.getMasterInfo().master.score + "");
            tvCount.setText(dataManager.getMasterInfo().master.count + "");
        }
        // The create-question button is shown only when the activity id is 0.
        tvCreateQuestion.setVisibility(dataManager.getActivityId() == 0 ? View.VISIBLE : View.GONE);
        // The privilege icon and the share row are mutually exclusive, switched by
        // questionCreated; onEvent sets the same pair when a question is created later.
        ivPrivilege.setVisibility(dataManager.getMasterInfo().questionCreated ? View.GONE : View.VISIBLE);
        lvShare.setVisibility(dataManager.getMasterInfo().questionCreated ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens TrystZoneActivity for the user stored in the tag; a view without a tag is ignored. The
     * "more" tile has its own listener and no tag.
     */
    View.OnClickListener beatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != v.getTag()) {
                TalentItem model = (TalentItem) v.getTag();
                TrystZoneActivity.startTrystZoneActivity(context, model.userId);
            }
        }
    };

    /**
     * Each branch is also gated by ClickUtils.isFastDoubleClick, in addition to the debouncing the
     * binding adds.
     */
    @OnClick({R.id.lv_share, R.id.lv_is_master, R.id.iv_privilege, R.id.tv_master_list, R.id.tv_create_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_share:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Both share texts embed the location name; the share image comes from
                    // userInfo.shareImage.
                    String title = "我在晴空行App的" + dataManager.getMasterInfo().locationName + "达人擂台游戏中，夺得擂主，敢不敢和我一战？";
                    String content = "我在@晴空行-出行助手#" + dataManager.getMasterInfo().locationName + "#达人擂台游戏中，夺得擂主，敢不敢和我一战？";
                    masterScence.share(lvShare, "晴空行", title, content, dataManager.getMasterInfo().userInfo.shareImage);
                }
                break;
            case R.id.lv_is_master:
                if (!ClickUtils.isFastDoubleClick()) {
                    // The dialog is closed before the scene re-initializes, so it is gone before
                    // the scene starts over.
                    dismiss();
                    masterScence.initialization();
                }
                break;
            case R.id.iv_privilege:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Here extra_id is put as a String, while the ranking intents put getDataId()
                    // as returned.
                    context.startActivity(new Intent(context, MasterCreateChooseQuetionAcitity.class)
                            .putExtra("extra_id", dataManager.getDataId() + "")
                            .putExtra("extra_activityid", dataManager.getActivityId()));
                }
                break;
            case R.id.tv_master_list:
                if (!ClickUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(new Intent(context, MasterRankActivity.class));
                    intent.putExtra("extra_id", dataManager.getDataId());
                    intent.putExtra("extra_activityid", dataManager.getActivityId());
                    intent.putExtra("extra_name", dataManager.getMasterInfo().locationName);
                    intent.putExtra("extra_pos", 1);
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_create_question:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Only a user who has taken part once may create a question; otherwise a toast
                    // is shown for 3000 ms.
                    if (dataManager.getMasterInfo().hasParticipated) {
                        new CreateQuestionDialog(context, dataManager).show();
                    } else {
                        ToastManager.getInstance().show("你需要参与一次才能创建！", 3000L);
                    }
                }
                break;
        }
    }

    //创建题目成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuestionCreatedEvent eventBusModel) {
        // Runs on the main thread because it touches views; it sets the questionCreated=true state
        // directly instead of calling refreshView.
        lvShare.setVisibility(View.VISIBLE);
        ivPrivilege.setVisibility(View.GONE);
        masterScence.createQuestionSuccess();
    }
}
