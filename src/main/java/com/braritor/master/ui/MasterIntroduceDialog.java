/*
 * Shows the master game's introduction: its title, rule summary, a prize pager and the latest
 * lottery message, while the summary audio plays. init fills the views from the data manager's
 * base info and asks the REST client for the notification text. Taps on the title or the rule stop
 * the audio and open GameInfoActivity. The start button dismisses the dialog and starts the game
 * through the scene, and onStop stops the audio whenever the dialog stops.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.GameInfoActivity;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Prize;
import com.braritor.game.widgets.GViewPager;
import com.braritor.game.widgets.PrizePagerAdapter;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.mediaplayer.GameAudioPlayer;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;

/**
 * 达人秀游戏介绍页面Dialog
 */
public class MasterIntroduceDialog extends Dialog {

    MasterScence scence;
    Context context;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_rule)
    public TextView tvRule;

    @BindView(R.id.tv_notification)
    public TextView tvPriseMsg;

    @BindView(R.id.lv_my_prize)
    public GViewPager listView;

    private final int prizeOffset = 2;

    MasterDataManager dataManager;

    public MasterIntroduceDialog(Context context, MasterScence scence) {
        super(context, R.style.CmmobiDialog);
        this.scence = scence;
        this.context = context;
        this.dataManager = this.scence.getDataManager();
        init();
    }

    private void init() {
        setContentView(R.layout.master_introduce);
        ButterKnife.bind(this);

        BaseInfo baseinfo = this.dataManager.getMasterInfo().baseInfo;
        // Without base info nothing is filled, no audio plays and no request is sent, so the
        // layout's defaults stay.
        if (baseinfo != null) {

            playNPCAudio(baseinfo.getSummaryAudioPath());

            tvTitle.setText(baseinfo.getTitle() + "");
            tvRule.setText(" " + baseinfo.getSummary());
            // 奖品
            ArrayList<Prize> prizeList = this.dataManager.getMasterInfo().r;
            // Each pager page is the prize cover's width plus 30, e.g. a 200-pixel cover gives
            // 230.
            int parentWidth = BitmapUtils.getBitmapWidth(context, R.drawable.game_prize_cover) + 30;
            // 奖品Pager
            PrizePagerAdapter adapter = new PrizePagerAdapter(context, prizeList);
            // The count passed is the prize list size minus two, e.g. 6 prizes give 4.
            listView.setData(adapter, prizeList.size() - 2, parentWidth);

            int id = baseinfo.getId();
            RestClient.getRestMethod().getLastestTenLottey(id, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse response) {
                    // A positive error code only logs the message; otherwise a non-empty value
                    // replaces the notification text, and an empty one leaves it as it was.
                    if (response.getError() > 0) {
                        LogUtil.d(response.getMessage());
                    } else {
                        if (!TextUtils.isEmpty(response.getVal())) {
                            tvPriseMsg.setText(response.getVal());
                        }
                    }
                }
            });
        }
    }

    public void playNPCAudio(String summaryAudioPath) {
        GameAudioPlayer.getInstance().playNpc(summaryAudioPath);
    }

    public void stopNPCAudio() {
        GameAudioPlayer.getInstance().stopNpcAudio();
    }

    @OnClick(R.id.tv_rule)
    public void clickRule(View v) {
        LogUtil.d("点击了 tv_rule");
        if (!ClickUtils.isFastDoubleClick()) {
            stopNPCAudio();
            Intent intent = new Intent(context, GameInfoActivity.class);
            // The activity id is sent as a string with type "1", the same as from the title.
            intent.putExtra("extra_id", dataManager.getActivityId() + "");
            intent.putExtra("extra_type", "1");
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.iv_game_start)
    public void clickStart(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            // Dismissing before activityStart also stops the audio, because dismiss runs onStop.
            dismiss();
            scence.activityStart();
        }
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View v) {
        dismiss();
    }

    @OnClick(R.id.tv_title)
    public void tvTitile(View vi) {
        if (!ClickUtils.isFastDoubleClick()) {
            stopNPCAudio();
            Intent intent = new Intent(context, GameInfoActivity.class);
            intent.putExtra("extra_id", dataManager.getActivityId() + "");
            intent.putExtra("extra_type", "1");
            context.startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopNPCAudio();
    }
}
