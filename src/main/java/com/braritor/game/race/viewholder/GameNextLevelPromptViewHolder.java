/*
 * Fills and handles the next-level prompt dialog of a race. init reads the race's base info and
 * current progress to set the title, the progress bar and a hint text. The hint is either the
 * first tips or an NPC's warning, and the matching audio is played through the layer. The click
 * handlers close the dialog, move the map toward the next NPC, open the activity info screen, or
 * stop the game. Stopping needs confirmation in a pause dialog and a server stop request. All
 * dialog and audio changes go through the shared RaceLayer.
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
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.RaceNPC;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.game.widgets.GamePauseDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.upload.event.RestResult;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class GameNextLevelPromptViewHolder extends GameViewholder<RaceLayer, RaceData> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgress;

    private RaceData raceInfo;
    private RaceLayer layer;
    /**
     * The NPC whose warning init displayed. It stays null when the first tips were used instead.
     */
    private RaceNPC promptNpc;

    public GameNextLevelPromptViewHolder(RaceLayer layer, RaceData raceInfo, View view) {
        super(layer, raceInfo, view);
        this.raceInfo = raceInfo;
        this.layer = layer;
    }

    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View v) {
        // Both pause-dialog buttons get empty labels, and the negative button has no listener.
        new GamePauseDialog.Builder(v.getContext())
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress indicator is shown before the request and hidden first
                        // thing in the callback, whatever the result.
                        layer.getActivity().showProgress(true);
                        RestClient.getRestMethod().raceStopGame(raceInfo.getActivityID(), new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult result) {
                                layer.getActivity().showProgress(false);
                                // A positive error code keeps the dialog open and toasts the
                                // server message. Zero or less counts as success.
                                if (result.getError() > 0) {
                                    ToastUtil.getInstance().show(result.getMessage(), 3000L);
                                } else {
                                    EventBus.getDefault().unregister(this);
                                    // On success the dialog is closed before the layer stops the
                                    // game.
                                    layer.dismissDialog(RaceLayer.DIALOG_NEXT_LEVEL);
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
        layer.dismissDialog(RaceLayer.DIALOG_NEXT_LEVEL);
    }

    @OnClick(R.id.btn_next_level)
    public void clickBtnNextLevel(View v) {
        // The dialog is dismissed first, then the map layer is asked to move toward the NPC
        // returned by getNextNpc.
        layer.dismissDialog(RaceLayer.DIALOG_NEXT_LEVEL);
        layer.getRaceScene().getMapLayer().moveNPCshowQuestion(raceInfo.getNextNpc());
    }

    @OnClick(R.id.tv_title)
    public void tvTitile(View v) {
        layer.stopNPCAudio();
        // NPC audio is stopped before leaving. GameInfoActivity then receives the activity id as a
        // string and a type of "1".
        Intent intent = new Intent(layer.getActivity(), GameInfoActivity.class);
        intent.putExtra("extra_id", "" + raceInfo.getActivityID());
        intent.putExtra("extra_type", "1");
        layer.getActivity().startActivity(intent);
    }

    @Override
    public void init() {

        BaseInfo baseInfo = raceInfo.getBaseInfo();
        // Without base info the dialog stays unfilled: no title, progress or prompt is set.
        if (baseInfo == null) {
            return;
        }
        // The progress numbers come from the current NPC order and the race total, for example
        // order 3 of 10 shows 30 on the bar.
        int order = raceInfo.getCurrentProgress().npcOrder;
        tvTitle.setText(baseInfo.getTitle());
        int total = raceInfo.getTotal();
        setProgress(order, total);


        // An npcOrder above 0 means progress exists. A passed current NPC shows its own warning;
        // otherwise the previous NPC's warning is shown. If there is no previous NPC, progress
        // resets to 0 and the first tips and audio are used. An npcOrder of 0 or less always shows
        // the first tips at 0 progress.
        if (raceInfo.getCurrentProgress().npcOrder > 0) {
            if (raceInfo.getCurrentProgress().isPassNpc) {
                promptNpc = raceInfo.getCurrentNpc();
                setPrompt(promptNpc);
            } else {
                promptNpc = raceInfo.getAgoNpc();
                if (promptNpc == null) {
                    setProgress(0, total);
                    tvPrompt.setText(baseInfo.getFirstTips());
                    // 播放语音
                    if (!TextUtils.isEmpty(baseInfo.getFirstAudioPath())) {
                        layer.playNPCAudio(baseInfo.getFirstAudioPath());
                    }
                } else {
                    setPrompt(promptNpc);
                }
            }
        } else {
            setProgress(0, total);
            tvPrompt.setText(baseInfo.getFirstTips());
            // 播放语音
            if (!TextUtils.isEmpty(baseInfo.getFirstAudioPath())) {
                layer.playNPCAudio(baseInfo.getFirstAudioPath());
            }
        }
    }

    public void setPrompt(RaceNPC npc) {
        if (npc != null) {
            // A null npc leaves the text and audio unchanged, and an empty audio path plays
            // nothing.
            tvPrompt.setText(npc.Warn);
            // 播放语音
            if (!TextUtils.isEmpty(npc.AudioPath)) {
                layer.playNPCAudio(npc.AudioPath);
            }
        }
    }

    public void setProgress(int order, int total) {
        // Integer division truncates: order 2 of total 3 gives 200 / 3 = 66.
        pbProgress.setProgress(order * 100 / total);
        tvProgress.setText("进度:" + order + "/" + total);
    }
}
