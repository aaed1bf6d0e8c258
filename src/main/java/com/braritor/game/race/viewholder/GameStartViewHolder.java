/*
 * Start dialog of the race game. init plays the summary audio, fills in the title and rules, loads
 * the prize pager and shows the latest lottery messages. clickStart sends logged-out users to
 * UserActivity; for logged-in users it asks the server to start. On success it dismisses the
 * dialog, marks the model as started and updates the scene. Tapping the title or the rules opens
 * GameInfoActivity with the same extras.
 */
package com.braritor.game.race.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.GameInfoActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.activity.UserActivity;
import com.braritor.UserSession;
import com.braritor.upload.event.RestResult;
import com.braritor.net.RestClient;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Prize;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.game.widgets.GViewPager;
import com.braritor.game.widgets.PrizePagerAdapter;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;

public class GameStartViewHolder extends GameViewholder<RaceLayer, RaceData> {
    @BindView(R.id.tv_notification)
    public TextView tvPriseMsg;

    public static final String typeIntegration = "type_integration";
    private final int pageType=2;
    private RaceData raceModel;
    private RaceLayer raceLayer;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.lv_my_prize)
    public GViewPager listView;
    /**
     * Kept so that clickStart can dismiss by view, while clickClose dismisses by the DIALOG_START
     * id.
     */
    View dialogView;

    public GameStartViewHolder(RaceLayer host, RaceData model, View dialogView) {
        super(host, model, dialogView);
        this.raceModel = model;
        this.raceLayer = host;
        this.dialogView=dialogView;
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View view) {
        raceLayer.dismissDialog(RaceLayer.DIALOG_START);
    }

    @OnClick(R.id.tv_rule)
    public void clickRule(View view) {
        LogUtil.d("点击了 tv_rule");
        raceLayer.stopNPCAudio();
        Intent intent = new Intent(raceLayer.getActivity(), GameInfoActivity.class);
        intent.putExtra("extra_id", "" + raceModel.getActivityID());
        intent.putExtra("extra_type", "1");
        raceLayer.getActivity().startActivity(intent);
    }

    @OnClick(R.id.iv_game_start)
    public void clickStart(View view) {
        // Dropping fast repeat taps avoids sending two start requests.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserSession.isLogin()) {
            // 如果未登录，跳转到用户页面
            raceLayer.stopNPCAudio();
            // The login screen reports back to the activity with REQUEST_LOGIN; this dialog stays
            // open meanwhile.
            raceLayer.getGame()
                    .getActivity()
                    .startActivityForResult(
                            new Intent(host.getGame().getActivity(), UserActivity.class),
                            MapDetailActivity.REQUEST_LOGIN);
        } else {
            // The guide image is shown before the request and shown again after a successful
            // start.
            raceLayer.getRaceScene().getRaceLayer().showGuideImg();
            int activityID = raceModel.getActivityID();
            RestClient.getRestMethod().raceActivityStartRaceGame(activityID, new OnRestCompletedListener<RestResult>() {
                @Override
                public void onCompleted(RestResult responseData) {
                    // A failed start is only logged; the dialog stays open and the model is
                    // unchanged.
                    if (responseData.getError() > 0) {
                        LogUtil.d(responseData.getMessage());
                    } else {
                        raceLayer.stopNPCAudio();
                        raceLayer.dismissDialog(dialogView);
                        // The model is marked started before the scene update runs.
                        raceModel.setGameStart();
                        raceLayer.getRaceScene().update();
                        raceLayer.getRaceScene().getRaceLayer().showGuideImg();
                    }
                }
            });


        }

    }
    @OnClick(R.id.tv_title)
    public void tvTitile(View view){
        raceLayer.stopNPCAudio();
        Intent intent = new Intent(raceLayer.getActivity(), GameInfoActivity.class);
        intent.putExtra("extra_id", "" + raceModel.getActivityID());
        intent.putExtra("extra_type", "1");
        raceLayer.getActivity().startActivity(intent);
    }

    @Override
    public void init() {
        BaseInfo baseInfo=raceModel.getBaseInfo();
        if(baseInfo==null)
            return;
        raceLayer.playNPCAudio(baseInfo.getSummaryAudioPath());
        tvTitle.setText(""+baseInfo.getTitle());
        tvRule.setText(" "+baseInfo.getSummary());
        ArrayList <Prize> prizes=raceLayer.getRaceScene().getRaceDataManager().getPrizeList();
        // Page width is the prize cover bitmap width plus 30, so a 200-pixel cover gives 230.
        int widthPix=BitmapUtils.getBitmapWidth(raceLayer.getGame().getActivity(),R.drawable.game_prize_cover)+30;
        // The second argument is the prize count minus 2; for example, 5 prizes pass 3.
        listView.setData(new PrizePagerAdapter(raceLayer.getActivity(), prizes), prizes.size()-2, widthPix);
        //获取最新的10条抽奖信息
        int activityId=baseInfo.getId();
        RestClient.getRestMethod().getLastestTenLottey(activityId, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult t) {
                if(t.getError()>0){
                    LogUtil.d(t.getMessage());
                }else{
                    // An empty val leaves the notification text as it was.
                    if(!TextUtils.isEmpty(t.getVal())) {
                        tvPriseMsg.setText(t.getVal());
                    }
                }
            }
        });

    }
}
