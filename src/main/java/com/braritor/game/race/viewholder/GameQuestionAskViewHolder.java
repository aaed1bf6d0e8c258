/*
 * Drives the free-text question dialog of a race stage. init() fills in the title, the progress
 * bar and the question prompt, starts the NPC audio and fetches the point cost of skipping. The
 * player either types an answer, which clickComit() checks case-insensitively against the NPC's
 * stored answer, or pays points through clickLvUseIntegration() to pass the stage through the
 * server. Both routes close the dialog through the layer and report progress for the NPC's Order
 * to the race scene. The layer calls arrive() to unlock answering, and the pay button does nothing
 * until the cost fetch in init() has stored its result in the cost view's tag.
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
import android.widget.Toast;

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
 * 问答题
 */
public class GameQuestionAskViewHolder extends GameViewholder<RaceLayer, RaceData> implements RaceLayer.StageQuestion {
    /**
     * Shows the point cost of skipping. Its tag holds the same string and stays null until the
     * cost fetch succeeds, which is what clickLvUseIntegration() checks.
     */
    @BindView(R.id.tv_use_integration) TextView    tvUseIntegration;
    @BindView(R.id.btn_prompt) Button     btnPrompt;
    @BindView(R.id.tv_title) TextView     tvTitle;
    @BindView(R.id.tv_prompt) TextView     tvPrompt;
    @BindView(R.id.pb_progress) ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text) TextView     tvProgress;
    @BindView(R.id.tv_answer) EditText   edtTxtAnswer;
    private RaceLayer         layer;
    private RaceData          raceData;
    private RaceNPC           npc;
    /**
     * Starts with the constructor value and is set true by arrive() for a matching NPC. While it
     * is false and npc.IsArrived is set, answering is blocked and the prompt button covers the
     * dialog.
     */
    private boolean           arrivalOverride;


    public GameQuestionAskViewHolder(RaceLayer layer, RaceData data, RaceNPC npc, boolean arrivalOverride,
            View itemView) {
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
        btnPrompt.setVisibility(View.GONE);
        return true;
    }

    @OnClick(R.id.btn_prompt)
    public void clickBntPrompt(View view) {
        ToastUtil.getInstance().show("请先到达任务点", 3000L);
    }

    /**
     * 消耗积分
     */
    @OnClick(R.id.lv_use_integration)
    public void clickLvUseIntegration(View view) {
        // Drops a second tap arriving right after the first, so the confirmation dialog and the
        // server request are not started twice.
        if (ClickUtils.isFastDoubleClick() == true) {
            return;
        }
        // A null tag means the cost fetch has not succeeded yet, so a tap before the fetch
        // returns, or after a failed fetch, does nothing.
        if (tvUseIntegration.getTag() == null) {
            return;
        }
        // Only the confirm button of the consume dialog carries a listener. Cancelling sends
        // nothing.
        new GameConsumeIntegrationDialog(layer.getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress indicator is turned on before the request and turned off first
                // thing in the callback, on success and on failure alike.
                layer.getActivity().showProgress(true);
                int progress = npc.Order;
                LogUtil.d("npcOrder" + npc.Order);
                RestClient.getRestMethod().raceJiFenPass(raceData.getActivityID(), progress,
                        new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult restResult) {
                                layer.getActivity().showProgress(false);
                                // Any error above zero counts as failure and leaves the dialog
                                // open. Code 120011 opens the not-enough-points dialog, and every
                                // other code shows the server's message.
                                if (restResult.getError() > 0) {
                                    if (restResult.getError() == 120011) {
                                        new GameIntegrationNotEnoughDialog(layer.getActivity()).show();
                                    } else {
                                        ToastUtil.getInstance().show(restResult.getMessage(), 3000L);
                                    }
                                    return;
                                } else {
                                    layer.dismissDialog(RaceLayer.DIALOG_QUESTION_ASK);
                                    LogUtil.d("val: " + restResult.getVal());

                                    //通知任务界面更新积分信息
                                    IntegrationEvent e = new IntegrationEvent();
                                    Integration integration = new Integration();
                                    // The server value is parsed as a decimal integer, so "120"
                                    // posts an event carrying 120 bonus points to the listening
                                    // task screen.
                                    integration.setBonusPoints(Integer.parseInt(restResult.getVal()));
                                    e.setIntegration(integration);
                                    EventBus.getDefault().post(e);

                                    //上报进度类型 2：积分通过
                                    layer.getRaceScene().requestRaceActivityPushProcessType(npc.Order, 2);

                                    layer.getRaceScene().saveProcessSuccess(npc.Order);
                                }

                            }
                        });
            }
        }, null).show();
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View view) {
        layer.dismissDialog(RaceLayer.DIALOG_QUESTION_ASK);
    }

    /**
     * 暂停游戏
     */
    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View view) {
        // The confirm button asks the server to stop the game. On success the dialog closes and
        // the layer stops the game. On failure the server message is shown and play continues. The
        // cancel button has no listener.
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
                                    layer.dismissDialog(RaceLayer.DIALOG_QUESTION_ASK);
                                    layer.stopGame();
                                }
                            }
                        });
            }
        }).setNegativeButton("", null).create().show();
    }

    @OnClick(R.id.iv_question_commit)
    public void clickComit(View view) {
        // The same gate that init() uses to show the prompt button. While it is closed, only the
        // toast runs.
        if (npc.IsArrived && !arrivalOverride) {
            ToastUtil.getInstance().show("请先到达任务点", 2000L);
        } else {
            layer.stopNPCAudio();
            // Emptiness is checked before trimming, so input of only spaces passes this check and
            // is compared as an empty string.
            if (!TextUtils.isEmpty(edtTxtAnswer.getText().toString())) {
                submitAnswer(edtTxtAnswer.getText().toString().trim());

            } else {
                // Empty input gets the same "wrong" toast as a wrong answer, but without the
                // vibration.
                Toast.makeText(layer.getGame().getActivity(), "不对不对", Toast.LENGTH_SHORT).show();
            }
        }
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

        // Without base info the method returns before touching any view, so no audio plays and the
        // cost is never fetched. The pay button then stays inert.
        if (baseInfo == null) return;

        tvTitle.setText(baseInfo.getTitle());
        // The bar is filled from the NPC order of the current progress out of the race total; see
        // setProgress().
        setProgress(raceData.getCurrentProgress().npcOrder, raceData.getTotal());

        Question question = npc.Question;

        //类型 2：问答题
        if (2 == question.getType()) {
            layer.playNPCAudio(question.getFilePath());

            tvPrompt.setText(question.getTitle());
        }
        if (npc.IsArrived && !arrivalOverride) {
            btnPrompt.setVisibility(View.VISIBLE);
        } else {
            btnPrompt.setVisibility(View.GONE);
        }

        //获取消耗积分
        RestClient.getRestMethod().raceGetCutJiFen(raceData.getActivityID(), new OnRestCompletedListener<RestResult>
                () {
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

    /**
     * 提交答案
     */
    private void submitAnswer(String content) {

        // A correct answer first closes this dialog, then lets the layer handle the win, then
        // pushes progress type 1 if npc.IsArrived is set and 3 otherwise.
        if (isAnswerCorrect(content)) {
            clickClose(null);
            layer.ineedwinQuestion(npc);

            layer.getRaceScene().requestRaceActivityPushProcessType(npc.Order, npc.IsArrived ? 1 : 3);

        } else {
            //数值表示时间（毫秒）
            DeviceUtil.Vibrate(layer.getGame().getActivity(), 1000L);
            Toast.makeText(layer.getGame().getActivity(), "不对不对", Toast
                    .LENGTH_SHORT).show();
        }
    }

    private boolean isAnswerCorrect(String answerContent) {
        // The comparison ignores case, so "Paris" matches "paris". The stored answer itself is not
        // trimmed.
        return answerContent.equalsIgnoreCase(npc.Question.getAnswer());
    }

    public void setProgress(int number, int max) {
        // Integer percentage: 3 out of 8 gives 300 / 8 = 37. max must be nonzero.
        pbProgress.setProgress(number * 100 / (max));
        tvProgress.setText("进度:" + number + "/" + max);
    }
}
