/*
 * Drives the four-option multiple-choice question dialog of a race stage. init() fills in the
 * title and progress and, for type-1 questions, the prompt and the four option labels. It also
 * starts the NPC audio and fetches the point cost of skipping. Tapping an option passes its index,
 * 0 to 3, to checkAnswer(), which compares it with the index of the option equal to the stored
 * answer. Alternatively, clickLvUseIntegration() pays points to pass the stage through the server.
 * Both routes dismiss the dialog and report progress for the NPC's Order. arrive() from the layer
 * unlocks answering, and the cost view's tag keeps the pay button inert until the cost has loaded.
 */
package com.braritor.game.race.viewholder;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.GameInfoActivity;
import com.braritor.bean.Integration;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Question;
import com.braritor.game.bean.RaceNPC;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.util.DeviceUtil;
import com.braritor.game.widgets.GameConsumeIntegrationDialog;
import com.braritor.game.widgets.GameIntegrationNotEnoughDialog;
import com.braritor.game.widgets.GamePauseDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.upload.event.RestResult;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 选择问答题
 */
public class GameQuestionChoiceViewHolder extends GameViewholder<RaceLayer, RaceData> implements RaceLayer.StageQuestion {
    /**
     * The text shows the point cost. The tag holds the same string and stays null until the cost
     * fetch succeeds, so clickLvUseIntegration() can tell whether the cost is known.
     */
    @BindView(R.id.tv_use_integration) TextView  tvUseIntegration;
    @BindView(R.id.tv_title) TextView   tvTitle;
    @BindView(R.id.tv_prompt) TextView   tvPrompt;
    @BindView(R.id.pb_progress) ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text) TextView   tvProgress;
    @BindView(R.id.tv_question_a) TextView   tvAnswerA;
    @BindView(R.id.tv_question_b) TextView   tvAnswerB;
    @BindView(R.id.tv_question_c) TextView   tvAnswerC;
    @BindView(R.id.tv_question_d) TextView   tvAnswerD;
    private RaceLayer    layer;
    private RaceData     raceData;
    private RaceNPC      npc;
    /**
     * Set true by arrive() for the matching NPC. While it is false and npc.IsArrived is set,
     * checkAnswer() refuses every option.
     */
    private boolean      arrivalOverride;

    public GameQuestionChoiceViewHolder(RaceLayer layer, RaceData data, RaceNPC npc, boolean arrivalOverride, View
            itemView) {
        super(layer, data, itemView);
        this.raceData = data;
        this.layer = layer;
        this.npc = npc;
        this.arrivalOverride = arrivalOverride;
    }

    @Override
    public boolean arrive(RaceNPC npc) {
        if (npc.Order != this.npc.Order) {
            return false;
        }
        arrivalOverride = true;
        return true;
    }

    @OnClick(R.id.tv_question_a)
    public void clickAnswerA(View view) {
        // The indices 0 to 3 follow the A to D order in which init() fills the views from the
        // options array, so the index lines up with the option text shown.
        checkAnswer(0);
    }

    @OnClick(R.id.tv_question_b)
    public void clickAnswerB(View view) {

        checkAnswer(1);
    }

    @OnClick(R.id.tv_question_c)
    public void clickAnswerC(View view) {

        checkAnswer(2);
    }

    @OnClick(R.id.tv_question_d)
    public void clickAnswerD(View view) {
        checkAnswer(3);
    }

    /**
     * 暂停游戏
     */
    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View view) {
        // The confirm button asks the server to stop the game. On success this dialog closes and
        // the layer stops the game. On failure the server message is shown and play continues.
        new GamePauseDialog.GamePauseDialogBuilder(view.getContext()).setPositiveButton("", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RestClient.getRestMethod().raceStopGame(raceData.getActivityID(),
                        new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult restResult) {
                                if (restResult.getError() > 0) {
                                    ToastUtil.getInstance().show(restResult.getMessage(), 3000L);
                                } else {
                                    EventBus.getDefault().unregister(this);
                                    layer.dismissDialog(RaceLayer.DIALOG_QUESTION_CHOICE);
                                    layer.stopGame();
                                }
                            }
                        });
            }
        }).setNegativeButton("", null).create().show();
    }

    /**
     * 消耗积分
     */
    @OnClick(R.id.lv_use_integration)
    public void clickLvUseIntegration(View view) {
        // Drops a second tap arriving right after the first, so the points are not spent twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // A null tag means the cost has not loaded, either because the fetch failed or it is still
        // in flight.
        if (tvUseIntegration.getTag() == null) {
            return;
        }
        new GameConsumeIntegrationDialog(layer.getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                layer.getActivity().showProgress(true);
                int progress = npc.Order;
                LogUtil.d("npcOrder" + npc.Order);
                RestClient.getRestMethod().raceJiFenPass(raceData.getActivityID(), progress,
                        new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult restResult) {
                                layer.getActivity().showProgress(false);
                                // Any error above zero leaves the dialog open. Code 120011 opens
                                // the not-enough-points dialog, and other codes toast the server
                                // message.
                                if (restResult.getError() > 0) {
                                    if (restResult.getError() == 120011) {
                                        new GameIntegrationNotEnoughDialog(layer.getActivity()).show();
                                    } else {
                                        ToastUtil.getInstance().show(restResult.getMessage(), 3000L);
                                    }
                                    return;
                                } else {
                                    EventBus.getDefault().unregister(this);
                                    layer.dismissDialog(RaceLayer.DIALOG_QUESTION_CHOICE);

                                    //通知任务界面更新积分信息
                                    IntegrationEvent e = new IntegrationEvent();
                                    Integration integration = new Integration();
                                    // The value is parsed as a decimal integer, so "50" posts an
                                    // event carrying 50 bonus points. The stage is then saved as
                                    // passed and reported with progress type 2.
                                    integration.setBonusPoints(Integer.parseInt(restResult.getVal()));
                                    e.setIntegration(integration);
                                    EventBus.getDefault().post(e);

                                    layer.getRaceScene().saveProcessSuccess(npc.Order);
                                    //上报进度类型 2：积分通过
                                    layer.getRaceScene().requestRaceActivityPushProcessType(npc.Order,
                                            2);
                                }

                            }
                        });
            }
        }, null).show();
    }

    @OnClick(R.id.tv_title)
    public void tvTitile(View view) {
        layer.stopNPCAudio();
        Intent intent = new Intent(layer.getActivity(), GameInfoActivity.class);
        intent.putExtra("extra_id", "" + raceData.getActivityID());
        intent.putExtra("extra_type", "1");
        layer.getActivity().startActivity(intent);
    }

    @Override
    public void init() {
        BaseInfo baseInfo = raceData.getBaseInfo();

        // Without base info nothing is filled in, no audio plays and the cost is never fetched.
        if (baseInfo == null)
            return;

        tvTitle.setText(baseInfo.getTitle());

        setProgress(raceData.getCurrentProgress().npcOrder, raceData.getTotal());

        baseInfo.getId();
        Question question = npc.Question;

        //类型 1：选择题
        if (1 == question.getType()) {
            layer.playNPCAudio(question.getFilePath());
            tvPrompt.setText(question.getTitle());
            TextView[] aswTextView = { tvAnswerA, tvAnswerB, tvAnswerC, tvAnswerD };
            for (int i = 0; i < aswTextView.length; i++) {
                aswTextView[i].setText(question.getOptions()[i]);
            }
        }

        //获取消耗积分
        RestClient.getRestMethod().raceGetCutJiFen(raceData.getActivityID(), new OnRestCompletedListener<RestResult
                >() {
            @Override
            public void onCompleted(RestResult result) {
                if (result.getError() > 0) {
                    LogUtil.d(result.getMessage());
                } else {
                    tvUseIntegration.setText(result.getVal());
                    tvUseIntegration.setTag(result.getVal());
                }
            }
        });

    }

    private void checkAnswer(int optionIndex) {
        // The gate is checked before the answer, so while it is closed even the right option only
        // shows the 3000 ms toast.
        if (npc.IsArrived && !arrivalOverride) {
            ToastUtil.getInstance().show("请先到达任务点", 3000L);
        } else if (optionIndex == findCorrectOptionIndex()) {
            layer.ineedwinQuestion(npc);
            layer.getRaceScene().requestRaceActivityPushProcessType(npc.Order,
                    npc.IsArrived ? 1 : 3);
            layer.stopNPCAudio();
            this.clickClose(null);

        } else {
            //数值表示时间（毫秒）
            DeviceUtil.Vibrate(layer.getActivity(), 1000L);
            ToastUtil.getInstance().show("不对不对", 3000L);
        }
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View view) {
        layer.dismissDialog(RaceLayer.DIALOG_QUESTION_CHOICE);
    }

    private int findCorrectOptionIndex() {
        // The loop keeps the last matching index, and -1 if nothing matches, in which case no tap
        // can be correct. The match is case-sensitive. Options {"A","B","C","D"} with answer "C"
        // give 2.
        int correctOptionIndex = -1;
        Question question = npc.Question;
        for (int i = 0; i < question.getOptions().length; i++) {
            if (question.getAnswer().equals(question.getOptions()[i])) {
                correctOptionIndex = i;
            }
        }
        return correctOptionIndex;
    }

    public void setProgress(int number, int max) {
        // Integer percentage: 3 out of 8 gives 300 / 8 = 37. max must be nonzero.
        pbProgress.setProgress(number * 100 / (max));
        tvProgress.setText("进度:" + number + "/" + max);
    }
}
