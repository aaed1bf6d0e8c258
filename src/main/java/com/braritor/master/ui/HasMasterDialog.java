/*
 * Fills a dialog from the scene's master info and turns taps into scene calls or activity
 * launches. The constructor takes the data manager from the MasterScence. initView then binds the
 * views through ButterKnife and copies fields from getMasterInfo() into them, choosing one of two
 * panels by whether beatList has entries. Beat avatars carry their TalentItem as a tag, so one
 * shared listener can open that item's zone. onClick dispatches the four bound views: restarting
 * the scene, starting the game, opening the rank list or creating a question, and each case first
 * returns early on a fast double click.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.MasterRankActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.master.model.TalentItem;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.FlowLayout;
import com.braritor.views.RoundedImageView;

/**
 * 当前场景中有达人
 */

public class HasMasterDialog extends Dialog {

    /**
     * ButterKnife fills these fields when initView calls ButterKnife.bind; they are null before
     * that call.
     */
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_challenger_name)
    TextView tvChallengerName;

    @BindView(R.id.tv_sore)
    TextView tvSore;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.lv_fist_play)
    LinearLayout lvFistPlay;
    @BindView(R.id.tv_master_score)
    TextView tvMasterScore;
    @BindView(R.id.tv_master_count)
    TextView tvMasterCount;
    @BindView(R.id.fl_beat)
    FlowLayout flBeat;
    @BindView(R.id.lv_jb)
    RelativeLayout lvJb;
    @BindView(R.id.tv_dekaron_money)
    TextView tvDekaronMoney;


    @BindView(R.id.tv_prizeCount)
    TextView tvPrizeCount;
    @BindView(R.id.tv_locationName)
    TextView tvLocationName;
    @BindView(R.id.tv_create_question)
    TextView tvCreateQuestion;
    /**
     * Taken from masterScence in the constructor. getMasterInfo() and its master must be non-null
     * when the dialog is built, since initView dereferences both.
     */
    MasterDataManager dataManager;
    Context context;
    MasterScence masterScence;

    /**
     * The content is filled once, here, so later changes to the master info are not shown unless a
     * new dialog is created.
     */
    public HasMasterDialog(Context context, MasterScence masterScence) {
        super(context, R.style.CmmobiDialog);
        this.dataManager = masterScence.getDataManager();
        this.context = context;
        this.masterScence = masterScence;
        initView();
    }

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * dialog's window.
     */
    private void initView() {
        setContentView(R.layout.master_start_has_challenger);
        ButterKnife.bind(this);
        // The head image is loaded only for a non-empty avatar; otherwise the layout's default
        // image stays. The dp_90 dimension, converted to pixels, is passed to getImageServer as
        // both width and height.
        if (!TextUtils.isEmpty(dataManager.getMasterInfo().master.avatar)) {
            int size = context.getResources().getDimensionPixelOffset(R.dimen.dp_90);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(dataManager.getMasterInfo().master.avatar, size, size, 1), ivHead, ImageLoadManager.getHeadOptions());
        }
        // Appending "" converts the value to a string, so a null name shows as the text "null";
        // the same applies to the nickname and prize count below.
        tvLocationName.setText(dataManager.getMasterInfo().locationName + "");
        tvChallengerName.setText(dataManager.getMasterInfo().master.nickname + "");
        // A gender above 1 picks ic_miss, and any other value picks ic_mr, including 0: gender 2
        // gives ic_miss, gender 1 gives ic_mr.
        DeviceUtil.setCompoundDrawables(tvChallengerName, dataManager.getMasterInfo().master.gender > 1 ? R.drawable.ic_miss : R.drawable.ic_mr, 5);

        tvPrizeCount.setText(dataManager.getMasterInfo().prizeCount + "");

        // A non-empty beatList shows the lvJb panel with the master's score, count and beat
        // avatars. A null or empty list shows the lvFistPlay panel, which puts the same two
        // numbers in tvSore and tvCount instead.
        if (dataManager.getMasterInfo().beatList != null && dataManager.getMasterInfo().beatList.size() > 0) {
            lvFistPlay.setVisibility(View.GONE);
            lvJb.setVisibility(View.VISIBLE);

            tvMasterScore.setText(dataManager.getMasterInfo().master.score + "");
            tvMasterCount.setText(dataManager.getMasterInfo().master.count + "");

            // Cleared first so the avatars are not appended after children the layout may already
            // hold.
            flBeat.removeAllViews();
            int roundSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_35);
            int beatCount = dataManager.getMasterInfo().beatList.size();
            // At most five avatars are shown: a list of 7 gives cnt 5, and a list of 3 gives cnt
            // 3.
            int cnt = beatCount >= 5 ? 5 : beatCount;
            for (int i = 0; i < cnt; i++) {
                RoundedImageView iv = (RoundedImageView) LayoutInflater.from(context).inflate(R.layout.master_beat_item, flBeat, false);
                ImageLoadManager.displayImage(ImageLoadManager.getImageServer(dataManager.getMasterInfo().beatList.get(i).avatar, roundSize, roundSize, 1), iv, ImageLoadManager.getHeadOptions());
                // beatClickListener reads this TalentItem tag to pick the zone to open.
                iv.setTag(dataManager.getMasterInfo().beatList.get(i));
                iv.setOnClickListener(beatClickListener);
                flBeat.addView(iv);
            }
            // The "more" tile is added whenever cnt reaches 5, so a list of exactly five also gets
            // it. It opens MasterRankActivity with extra_pos 0, where the tv_master_list button
            // passes 1.
            if (cnt == 5) {
                RoundedImageView iv = (RoundedImageView) LayoutInflater.from(context).inflate(R.layout.master_beat_item, flBeat, false);
                // This tile has no tag and uses its own listener rather than beatClickListener.
                iv.setImageResource(R.drawable.ic_pweson_more);
                flBeat.addView(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HasMasterDialog.this.context, MasterRankActivity.class);
                        intent.putExtra("extra_id", dataManager.getDataId());
                        intent.putExtra("extra_activityid", dataManager.getActivityId());
                        intent.putExtra("extra_name", dataManager.getMasterInfo().locationName);
                        intent.putExtra("extra_pos", 0);
                        HasMasterDialog.this.context.startActivity(intent);
                    }
                });
            }
        } else {
            lvFistPlay.setVisibility(View.VISIBLE);
            lvJb.setVisibility(View.GONE);
            tvSore.setText(dataManager.getMasterInfo().master.score + "");
            tvCount.setText(dataManager.getMasterInfo().master.count + "");
        }
        // The create-question entry appears only when getActivityId() is 0.
        tvCreateQuestion.setVisibility(dataManager.getActivityId() == 0 ? View.VISIBLE : View.GONE);
        // Shown with a leading minus: a dekaronMoney of 20 displays as "-20".
        tvDekaronMoney.setText("-" + dataManager.getMasterInfo().dekaronMoney);
    }

    /**
     * Assigned by a field initializer, which runs before the constructor body, so it is already
     * set when initView attaches it to the avatars. Views without a tag are ignored.
     */
    View.OnClickListener beatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                TalentItem ti = (TalentItem) v.getTag();
                TrystZoneActivity.startTrystZoneActivity(context, ti.id);
            }
        }
    };

    /**
     * These fast-double-click checks come on top of the debouncing listener the binding installs.
     * In the lv_has_challenger and lv_challenge cases the dialog is dismissed before
     * initialization() or startGame() is called on the scene.
     */
    @OnClick({R.id.lv_has_challenger, R.id.tv_master_list, R.id.tv_create_question, R.id.lv_challenge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_has_challenger:
                if (ClickUtils.isFastDoubleClick()) return;
                dismiss();
                masterScence.initialization();
                break;
            case R.id.tv_master_list:
                if (ClickUtils.isFastDoubleClick()) return;
                // Carries the same extras as the "more" tile, except that extra_pos is 1.
                Intent intent = new Intent(context, MasterRankActivity.class);
                intent.putExtra("extra_id", dataManager.getDataId());
                intent.putExtra("extra_activityid", dataManager.getActivityId());
                intent.putExtra("extra_name", dataManager.getMasterInfo().locationName);
                intent.putExtra("extra_pos", 1);
                context.startActivity(intent);
                break;
            case R.id.tv_create_question:
                if (ClickUtils.isFastDoubleClick()) return;
                // Only when hasPlayed is set is the CreateQuestionDialog opened; it is shown
                // before this dialog is dismissed. Otherwise a toast is shown with duration
                // argument 3000 and this dialog stays open.
                if (dataManager.getMasterInfo().hasPlayed) {
                    new CreateQuestionDialog(context, dataManager).show();
                    dismiss();
                } else {
                    ToastManager.getInstance().show("你需要参与一次才能创建！", 3000L);
                }
                break;
            case R.id.lv_challenge:
                if (ClickUtils.isFastDoubleClick()) return;
                dismiss();
                masterScence.startGame();
                break;
        }
    }
}
