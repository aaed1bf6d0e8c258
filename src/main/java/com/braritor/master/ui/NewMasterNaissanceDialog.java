/*
 * Shows the dialog announcing that the user has become the new master, filled from the user
 * session and the scene's data manager. It sends taps on its controls to sharing, viewing answers,
 * viewing the rank or creating questions. Between onStart and onStop it is registered on EventBus,
 * so a question-created event can switch the dialog into its share state and notify the scene.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.MasterCreateChooseQuetionAcitity;
import com.braritor.activity.MasterRankActivity;
import com.braritor.activity.MasterSeeAnswerActivity;
import com.braritor.event.CreateQuestionSuccessEvent;
import com.braritor.UserSession;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.views.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMasterNaissanceDialog extends Dialog {

    @BindView(R.id.iv_challenger_head)
    RoundedImageView ivChallengerHead;
    @BindView(R.id.iv_privilege)
    ImageView ivPrivilege;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv_share)
    LinearLayout lvShare;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_see_answer)
    TextView tvSeeAnswer;
    @BindView(R.id.tv_see_rank)
    TextView tvSeeRank;
    Context context;

    /**
     * refreshView depends on the bound views and on dataManager, so binding and the field
     * assignments have to come first.
     */
    public NewMasterNaissanceDialog(Context context, MasterScence scene) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.master_newmaster_naissance);
        ButterKnife.bind(this);

        this.context = context;
        masterScene = scene;
        dataManager = this.masterScene.getDataManager();

        refreshView();
    }

    /**
     * Unregistering in onStop balances the registration in onStart, so events reach the dialog
     * only while it is shown and it is never registered twice.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Requests the avatar sized to the pixel value of dp_80 in both width and height. An empty
     * photo leaves the default image in place.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(UserSession.getCurrentUserDetail(context).getUserDetail().getUserPhoto())) {
            int dimension = context.getResources().getDimensionPixelOffset(R.dimen.dp_80);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(UserSession.getCurrentUserDetail(context).getUserDetail().getUserPhoto(), dimension, dimension, 1), ivChallengerHead, ImageLoadManager.getHeadOptions());
        }
        tvName.setText(UserSession.getCurrentUserDetail(context).getUserDetail().getUserName());
        // A gender value above 1 shows ic_miss and any other value shows ic_mr, so 2 gives ic_miss
        // while 0 or 1 gives ic_mr.
        DeviceUtil.setCompoundDrawables(tvName,
            dataManager.getMasterInfo().userInfo.gender > 1 ? R.drawable
                .ic_miss : R.drawable.ic_mr, 5);

        tvScore.setText(dataManager.getProgress().totalScore + "");
        // The answers are stored in the tag as a JSON string, and the see-answer click passes that
        // string on as extra_data.
        tvSeeAnswer.setTag(JsonUtils.toJSONString(dataManager.getMasterInfo().answers));

        // The rank link is shown only when the activity id is 0.
        tvSeeRank.setVisibility(dataManager.getActivityId() == 0 ? View.VISIBLE : View.GONE);

        // Building the dialog also tells the scene rest(false).
        masterScene.rest(false);
    }

    MasterScence masterScene;
    MasterDataManager dataManager;

    @OnClick({R.id.lv_share, R.id.tv_see_answer, R.id.tv_see_rank, R.id.lv_is_master, R.id.iv_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            // Two share texts are built from the location name: a plain one and one with the @ and
            // # markers. Both go to the scene together with the user's photo, and lvShare is
            // passed as the anchor view.
            case R.id.lv_share:
                String format = "我在星途出行App的%1$s达人擂台游戏中，夺得擂主，敢不敢和我一战？";
                String shareContent = String.format(format, dataManager.getMasterInfo().locationName);
                format = "我在@星途出行-导览助手#%1$s#达人擂台游戏中，夺得擂主，敢不敢和我一战？";
                String shareTagContent = String.format(format, dataManager.getMasterInfo().locationName);
                masterScene.share(lvShare, "星途出行", shareContent, shareTagContent, dataManager.getMasterInfo().userInfo.photo);
                break;
            case R.id.tv_see_answer:
                // If the tag was never set, the tap does nothing.
                if (view.getTag() != null) {
                    String data = (String) view.getTag();
                    Intent intent = new Intent(context, MasterSeeAnswerActivity.class);
                    intent.putExtra("extra_data", data);
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_see_rank:
                Intent intent = new Intent(new Intent(context, MasterRankActivity.class));
                intent.putExtra("extra_id", dataManager.getDataId());
                intent.putExtra("extra_activityid", dataManager.getActivityId());
                intent.putExtra("extra_name", dataManager.getMasterInfo().locationName);
                intent.putExtra("extra_pos", 0);
                context.startActivity(intent);
                break;
            case R.id.lv_is_master:
                dismiss();
                break;
            // The data id is sent as a string here, while the rank screen gets it in its raw form.
            case R.id.iv_privilege:
                context.startActivity(new Intent(context, MasterCreateChooseQuetionAcitity.class)
                        .putExtra("extra_id", dataManager.getDataId() + "")
                        .putExtra("extra_activityid", dataManager.getActivityId())
                );
                break;
        }
    }

    /**
     * Runs on the main thread. Revealing the share entry and hiding the privilege entry stops a
     * second question-creation launch, and the scene is then notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateQuestionSuccessEvent event) {
        lvShare.setVisibility(View.VISIBLE);
        ivPrivilege.setVisibility(View.GONE);
        masterScene.createQuestionSuccess();
    }
}
