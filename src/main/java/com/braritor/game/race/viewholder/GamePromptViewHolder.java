/*
 * Fills and handles the prompt dialog shown for one NPC in a race. init sets the title, the
 * progress and the NPC's warning with audio. It then calls raceGetCutJiFen and stores the returned
 * value in the tvUseIntegration label's text and tag. A tap on the use-integration area, once that
 * value has arrived, asks for confirmation and calls raceJiFenPass. On success it posts the new
 * bonus points on EventBus and records the pass through the race scene. Other taps open the info
 * screen, close the dialog, or stop the game after a pause-dialog confirmation.
 */
package com.braritor.game.race.viewholder;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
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
import com.braritor.game.bean.RaceNPC;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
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

public class GamePromptViewHolder extends GameViewholder<RaceLayer, RaceData> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgress;
    @BindView(R.id.tv_use_integration)
    TextView tvUseIntegration;

    private RaceData raceInfo;
    private RaceLayer layer;
    /**
     * The NPC this prompt is about. init and the use-integration path read it without a null
     * check, so it must be non-null.
     */
    private RaceNPC npc;

    public GamePromptViewHolder(RaceLayer layer, RaceData raceInfo, RaceNPC npc, View view) {
        super(layer, raceInfo, view);
        this.raceInfo = raceInfo;
        this.layer = layer;
        this.npc = npc;
    }

    @OnClick(R.id.tv_title)
    public void tvTitile(View v) {
        layer.stopNPCAudio();
        Intent intent = new Intent(layer.getActivity(), GameInfoActivity.class);
        intent.putExtra("extra_id", "" + raceInfo.getActivityID());
        intent.putExtra("extra_type", "1");
        layer.getActivity().startActivity(intent);
    }

    @OnClick(R.id.lv_use_integration)
    public void clickLvUseIntegration(View v) {
        // Rapid repeat taps, as detected by ClickUtils, are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // 消耗积分未获取到时不处理
        if (tvUseIntegration.getTag() == null) {
            return;
        }

        new GameConsumeIntegrationDialog(layer.getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                layer.getActivity().showProgress(true);
                // npc.Order is sent together with the activity id to raceJiFenPass.
                int npcOrder = npc.Order;
                LogUtil.d("npcOrder" + npc.Order);
                RestClient.getRestMethod().raceJiFenPass(raceInfo.getActivityID(), npcOrder, new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult result) {
                        layer.getActivity().showProgress(false);
                        LogUtil.d("code: " + result.getError() + "msg: " + result.getMessage());
                        if (result.getError() > 0) {
                            // Among positive error codes, 120011 opens
                            // GameIntegrationNotEnoughDialog. Any other positive code toasts the
                            // server message.
                            if (result.getError() == 120011) {
                                new GameIntegrationNotEnoughDialog(layer.getActivity()).show();
                            } else {
                                ToastUtil.getInstance().show(result.getMessage(), 3000L);
                            }
                        } else {
                            // On success the dialog closes first. Then the new points are posted,
                            // and the scene saves the pass and reports it with process type 2.
                            layer.dismissDialog(RaceLayer.DIALOG_PROMPT);

                            LogUtil.d("val: " + result.getVal());

                            IntegrationEvent ie = new IntegrationEvent();
                            Integration integration = new Integration();
                            // The value must be an integer string. parseInt throws
                            // NumberFormatException otherwise, for example on an empty value.
                            integration.setBonusPoints(Integer.parseInt(result.getVal()));
                            ie.setIntegration(integration);
                            // IntegrationEvent subscribers receive an Integration in which only
                            // the bonus points are set here.
                            EventBus.getDefault().post(ie);

                            // saveProcessSuccess runs before requestRaceActivityPushProcessType,
                            // and both use the same NPC order.
                            layer.getRaceScene().saveProcessSuccess(npc.Order);
                            layer.getRaceScene().requestRaceActivityPushProcessType(npc.Order, 2);
                        }
                    }
                });
            }
        }, null).show();
    }

    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View v) {
        new GamePauseDialog.Builder(v.getContext())
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No progress indicator is shown during this stop request.
                        RestClient.getRestMethod().raceStopGame(raceInfo.getActivityID(), new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult result) {
                                // A positive error keeps the dialog open and toasts the message.
                                // Otherwise the dialog closes and the layer stops the game.
                                if (result.getError() > 0) {
                                    ToastUtil.getInstance().show(result.getMessage(), 3000L);
                                } else {
                                    EventBus.getDefault().unregister(this);
                                    layer.dismissDialog(RaceLayer.DIALOG_PROMPT);
                                    layer.stopGame();
                                }

                            }
                        });
                    }
                })
                .setNegativeButton("", null).create().show();
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View v) {
        LogUtil.d("关闭弹窗");
        layer.dismissDialog(RaceLayer.DIALOG_PROMPT);
    }

    @Override
    public void init() {
        BaseInfo baseInfo = raceInfo.getBaseInfo();
        if (baseInfo == null) {
            return;
        }
        tvTitle.setText(baseInfo.getTitle());
        setProgress(raceInfo.getCurrentProgress().npcOrder, raceInfo.getTotal());
        // setPrompt, called right after, rewrites this text: it replaces an empty warning with
        // fixed fallback text and plays the audio.
        tvPrompt.setText("" +npc.Warn);
        setPrompt(npc);
        RestClient.getRestMethod().raceGetCutJiFen(raceInfo.getActivityID(), new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult result) {
                LogUtil.d("code: " + result.getError() + "msg: " + result.getMessage());
                // Only an error of zero or less fills the label. On failure the tag stays null and
                // the use-integration tap does nothing.
                if (result.getError() <= 0) {
                    tvUseIntegration.setText(result.getVal());
                    tvUseIntegration.setTag(result.getVal());
                }
            }
        });

    }

    public void setPrompt(RaceNPC npc) {
        if (npc != null) {
            if (TextUtils.isEmpty(npc.Warn)) {
                tvPrompt.setText("到达此处可过关");
            } else {
                tvPrompt.setText(npc.Warn);
            }
            // 播放语音
            if (!TextUtils.isEmpty(npc.AudioPath)) {
                layer.playNPCAudio(npc.AudioPath);
            }

        }
    }

    public void setProgress(int order, int total) {
        // Integer division truncates: order 1 of total 4 gives 25, and order 1 of total 3 gives
        // 33.
        pbProgress.setProgress(order * 100 / total);
        tvProgress.setText("进度:" + order + "/" + total);
    }
}
