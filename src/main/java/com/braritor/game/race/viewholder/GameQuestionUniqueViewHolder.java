/*
 * Shows one question for a race NPC in a dialog hosted by RaceLayer, and resolves it in one of
 * three ways: a typed answer, a scanned answer, or paying points to pass. init fills in the title,
 * progress and prompt, fetches the point cost into tvUseIntegration (its tag also marks that the
 * cost has loaded), and registers with EventBus so that scan results arrive through onEvent. Each
 * successful path unregisters from EventBus, dismisses DIALOG_QUESTION_UNIQUE and reports the
 * NPC's Order to the race scene. skipArrivalCheck and raceNpc.IsArrived together decide whether
 * commit and scan are allowed.
 */
package com.braritor.game.race.viewholder;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.GameInfoActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.bean.Integration;
import com.braritor.model.ScanEvents;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.upload.event.RestResult;
import com.braritor.net.RestClient;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Question;
import com.braritor.game.bean.RaceNPC;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.game.widgets.GameConsumeIntegrationDialog;
import com.braritor.game.widgets.GameIntegrationNotEnoughDialog;
import com.braritor.game.widgets.GamePauseDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastUtil;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * 唯一问答的viewholder
 */

public class GameQuestionUniqueViewHolder extends GameViewholder<RaceLayer,RaceData> implements RaceLayer.StageQuestion {
    @BindView(R.id.tv_use_integration)
    TextView tvUseIntegration;
    @BindView(R.id.btn_prompt)
    Button btnPrompt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgress;
    @BindView(R.id.tv_answer)
    EditText edtTxtAnswer;
    private RaceData raceModel;
    private RaceLayer raceLayer;
    private RaceNPC raceNpc;
    /**
     * Gate flag set from the constructor or by arrive. While it is false and raceNpc.IsArrived is
     * true, commit and scan are refused with a toast, and init shows btnPrompt.
     */
    private boolean skipArrivalCheck;

    public GameQuestionUniqueViewHolder(RaceLayer host, RaceData model, RaceNPC npc ,boolean skipArrivalCheck ,View convertView) {
        super(host, model, convertView);
        this.raceModel=model;
        this.raceLayer=host;
        this.raceNpc=npc;
        this.skipArrivalCheck=skipArrivalCheck;
    }

    /**
     * Accepts only the NPC with the same Order as this holder's. For example, an NPC with Order 3
     * on a holder built for Order 3 returns true, hides btnPrompt and opens the gate. Any other
     * Order returns false and changes nothing.
     */
    @Override
    public boolean arrive(RaceNPC npc) {
        if (npc.Order != raceNpc.Order) {
            return false;
        }
        skipArrivalCheck = true;
        btnPrompt.setVisibility(View.GONE);
        return true;
    }
    @OnClick(R.id.lv_use_integration)
    public void clickLvUseIntegration(View view){
        // The fast-double-click guard keeps one tap from opening two confirmation dialogs.
        if(!ClickUtils.isFastDoubleClick()) {
            // The tag is set only when raceGetCutJiFen succeeds in init, so tapping does nothing
            // until the cost has loaded.
            if (tvUseIntegration.getTag() != null) {
                new GameConsumeIntegrationDialog(raceLayer.getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress indicator stays up until the server replies; both reply
                        // branches hide it.
                        raceLayer.getActivity().showProgress(true);
                        int npcOrder = raceNpc.Order;
                        LogUtil.d("npcOrder"+raceNpc.Order);
                        RestClient.getRestMethod().raceJiFenPass(raceModel.getActivityID(), npcOrder, new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult responseData) {
                                raceLayer.getActivity().showProgress(false);
                                if (responseData.getError() > 0) {
                                    // Error 120011 gets its own dialog, and any other positive
                                    // error shows the server's message. On error the question
                                    // dialog stays open.
                                    if(responseData.getError()==120011){
                                        //弹出积分不足提示框
                                        new GameIntegrationNotEnoughDialog(raceLayer.getActivity()).show();
                                    }else {
                                        ToastUtil.getInstance().show(responseData.getMessage(), 3000L);
                                    }
                                } else {
                                    // Unregistering before the dismiss stops later scan results
                                    // from reaching this holder.
                                    EventBus.getDefault().unregister(GameQuestionUniqueViewHolder.this);
                                    raceLayer.dismissDialog(RaceLayer.DIALOG_QUESTION_UNIQUE);
                                    //添加积分通知
                                    IntegrationEvent event=new IntegrationEvent();
                                    Integration integration=new Integration();
                                    // The server's val string is parsed as the bonus point count
                                    // carried by the posted IntegrationEvent.
                                    integration.setBonusPoints(Integer.parseInt(responseData.getVal()));
                                    event.setIntegration(integration);
                                    EventBus.getDefault().post(event);
                                    // The pass is saved for this Order and reported with process
                                    // type 2, while the answer path in checkAnswer reports 1 or 3.
                                    raceLayer.getRaceScene().saveProcessSuccess(raceNpc.Order);
                                    raceLayer.getRaceScene().requestRaceActivityPushProcessType(raceNpc.Order, 2);
                                }
                            }
                        });
                    }
                }, null).show();
            }
        }
    }
    @OnClick(R.id.iv_close)
    public void clickClose(View view){
        // checkAnswer also calls this with a null view, which works because the view parameter is
        // never read.
        EventBus.getDefault().unregister(this);
        raceLayer.dismissDialog(RaceLayer.DIALOG_QUESTION_UNIQUE);
    }
    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View view){
        // Builds the pause dialog with empty button labels. Only the positive button has an
        // action, which ends the game on the server.
        GamePauseDialog.GamePauseDialogBuilder builder = new GamePauseDialog.GamePauseDialogBuilder(view.getContext());
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 停止游戏，结束游戏
                RestClient.getRestMethod().raceStopGame(raceModel.getActivityID(), new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult responseData) {
                        // On error only a toast is shown. On success the holder unregisters, the
                        // dialog closes, and then raceLayer.stopGame runs.
                        if (responseData.getError() > 0) {
                            ToastUtil.getInstance().show(responseData.getMessage(), 3000L);
                        } else {
                            EventBus.getDefault().unregister(GameQuestionUniqueViewHolder.this);
                            raceLayer.dismissDialog(RaceLayer.DIALOG_QUESTION_UNIQUE);
                            raceLayer.stopGame();
                        }
                    }
                });

            }
        }).setNegativeButton("", null).create().show();
    }
    @OnClick(R.id.iv_question_commit)
    public void clickComit(View view){
        // Same arrival gate as clickBtnScanAnswer.
        if(raceNpc.IsArrived&&!skipArrivalCheck){
            ToastUtil.getInstance().show("请先到达任务点",3000L);
            return;
        }
        // Emptiness is checked before trimming, so whitespace-only input passes here. It then
        // trims to an empty string and is caught by the empty check in checkAnswer.
        if(!TextUtils.isEmpty(edtTxtAnswer.getText().toString())){
            checkAnswer(edtTxtAnswer.getText().toString().trim());
        }else{
            ToastUtil.getInstance().show("不对不对",3000L);
            return;
        }
    }
    @OnClick(R.id.btn_prompt)
    public void clickBntPrompt(View view){
        // btnPrompt is visible only while the arrival gate is closed, which is why the message is
        // fixed.
        ToastUtil.getInstance().show("请先到达任务点",3000L);
    }
    @OnClick(R.id.btn_scan_answer)
    public void clickBtnScanAnswer(View view){
        if (raceNpc.IsArrived&&!skipArrivalCheck){
            ToastUtil.getInstance().show("请先到达任务点",3000L);
            return;
        }
        raceLayer.stopNPCAudio();
        Intent intent = new Intent(raceLayer.getActivity(), CaptureActivity.class);
        // This holder receives scanned text only through onEvent, not through an activity result
        // handled here.
        intent.putExtra("extra_sacn_type", "scan_game_question_unique");

        raceLayer.getActivity().startActivityForResult(intent, MapDetailActivity.REQUEST_SCAN);//给扫一扫一个返回码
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
        // Without base info nothing is filled in and the EventBus registration at the end is
        // skipped, so onEvent receives no scans.
        if(baseInfo==null){
            return;
        }
        tvTitle.setText(baseInfo.getTitle());
        setProgress(raceModel.getCurrentProgress().npcOrder,raceModel.getTotal());


        Question question = raceNpc.Question;


        // Only question type 4 plays the file and sets the prompt text; other types leave tvPrompt
        // as it is.
        if (4 == question.getType()) {
            // 播放语音
            raceLayer.playNPCAudio(question.getFilePath());
            tvPrompt.setText(question.getTitle());
        }
        if (raceNpc.IsArrived&&!skipArrivalCheck) {
            btnPrompt.setVisibility(View.VISIBLE);
        } else {
            btnPrompt.setVisibility(View.GONE);
        }
        //根据活动id获取积分消费
        RestClient.getRestMethod().raceGetCutJiFen(raceModel.getActivityID(), new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult responseData) {
                if (responseData.getError() > 0) {
                    LogUtil.d(responseData.getMessage());
                } else {
                    // The value becomes both the displayed cost and the tag that enables
                    // clickLvUseIntegration.
                    tvUseIntegration.setText(responseData.getVal());
                    tvUseIntegration.setTag(responseData.getVal());

                }
            }
        });
        // Registration comes last and is undone by clickClose and by the success paths of the
        // points and stop-game flows.
        EventBus.getDefault().register(this);
    }
    /**
     * Puts the scanned text into the answer box and runs the same check as clickComit, but without
     * the arrival gate.
     */
    public void onEvent(ScanEvents.ScanResultEvent event) {
        LogUtil.d("scanAnswer=" + event.text);
        edtTxtAnswer.setText(event.text);
        if(!TextUtils.isEmpty(edtTxtAnswer.getText().toString())){
            checkAnswer(edtTxtAnswer.getText().toString().trim());
        }else{
            ToastUtil.getInstance().show("不对不对",3000L);
            return;
        }
    }

    private void checkAnswer(String answer) {
        if (TextUtils.isEmpty(answer)) {
            ToastUtil.getInstance().show("请输入答案", 3000L);
            return;
        }
        Question question = raceNpc.Question;
        // Sends the activity id, the NPC Order, the question id and the trimmed answer; the
        // server's error field decides the outcome.
        RestClient.getRestMethod().raceCheckOnlyAnswer(raceModel.getActivityID(), raceNpc.Order, question.getId(), answer, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult responseData) {
                if (responseData.getError() > 0) {
                    ToastUtil
                            .getInstance().show(responseData.getMessage(), 3000L);
                } else {
                    // clickClose(null) unregisters and dismisses before the win is reported. The
                    // push type is 1 when IsArrived is true and 3 otherwise.
                    clickClose(null);
                    raceLayer.ineedwinQuestion(raceNpc);
                    raceLayer.getRaceScene().requestRaceActivityPushProcessType(raceNpc.Order, raceNpc.IsArrived ? 1 : 3);
                }
            }
        });
    }

    /**
     * 设置进度
     *
     * @param current 当前进度
     * @param total   总进度
     */
    public void setProgress(int current, int total) {
        // Integer arithmetic with the multiply done first: current 3 of total 8 gives 300 / 8 = 37
        // percent.
        pbProgress.setProgress(current * 100 / total);
        tvProgress.setText("进度:" + current + "/" + total);
    }
}
