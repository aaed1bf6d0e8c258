/*
 * Drives the prompt dialog of the treasure game: init fills the goods strip, title, progress, help
 * button and prompt text from the data managers, starts an asynchronous lookup of the points cost,
 * and subscribes radarListener so the help button follows the radar cooldown. Clicking the points
 * button asks for confirmation, then asks the server to pass the target NPC for points and, on
 * success, applies the same progress locally. clickClose unsubscribes the listener and marks the
 * goods box old before dismissing; the help and stop paths dismiss through the host directly.
 */
package com.braritor.game.treasure.viewholder;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Integration;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.upload.event.RestResult;
import com.braritor.net.RestClient;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.Goods;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.GameGuideControler;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.game.widgets.GViewPager;
import com.braritor.game.widgets.GameConsumeIntegrationDialog;
import com.braritor.game.widgets.GamePauseDialog;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public class GamePromptViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.lv_my_goods)
    public GViewPager lvGoodsList;
    @BindView(R.id.pb_progress)
    public ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    public TextView tvProgress;
    @BindView(R.id.lv_use_integration)
    LinearLayout lvUseIntegrtion;
    @BindView(R.id.tv_use_integration)
    TextView tvUseIntegration;
    @BindView(R.id.iv_arrow_left)
    View vArrowLeft;
    @BindView(R.id.iv_arrow_right)
    View vArrowRight;
    @BindView(R.id.lv_game_help)
    LinearLayout lvGameHelp;
    @BindView(R.id.tv_game_help)
    TextView tvGameHelp;
    /**
     * Number of goods slots shown at once; shorter lists are padded up to it and the strip width
     * is divided by it.
     */
    private final int goodsSlotCount = 4;
    private boolean autoPlayGuide; // 游戏开始时，自动播放提示教程

    public GamePromptViewHolder(TreasureLayer2 host, TreasureDataManager data, View view, boolean autoPlayGuide) {
        super(host, data, view);
        this.autoPlayGuide = autoPlayGuide; // 游戏开始时，自动播放提示教程
    }

    @Override
    public void init() {
        // With no base info nothing below runs: no title, progress, listener registration or cost
        // request.
        BaseInfo baseInfo = data.getBaseInfo();
        if (baseInfo != null) {
            initGoodsBox(data.getGoodsBoxList());
            setTitle(baseInfo.getTitle());
            // 雷达冷却事件
            GameGuideControler guideControler = host.getScene().getTreasureLayer().getRadarView();
            // The listener registered here is removed in clickClose, which works because both use
            // the same field instance.
            guideControler.addRadarListener(radarListener);
            // Help is clickable only while the radar is idle; otherwise the label carries the
            // remaining count, which radarListener keeps updating until cooled re-enables the
            // button.
            if (guideControler.getStatus() != GameGuideControler.RadarStatus.status_idle) {
                lvGameHelp.setEnabled(false);
                tvGameHelp.setText("帮助(" + guideControler.getRemain() + ")");
            } else {
                lvGameHelp.setEnabled(true);
                tvGameHelp.setText("帮助");
            }

            setProgress(host.getScene().getDataManager().getProgressInt(), host.getScene().getDataManager().getTotal());
            // Goods mode shows the base warning; otherwise the current NPC's warning is shown once
            // an NPC is found or any progress exists, and the base warning only at zero progress
            // with no NPC found.
            if (TreasureDataManager.TreasureMode.MODE_GOODS == host.getScene().getDataManager().getGameMode()) {
                setPrompt(baseInfo.getWarn());
            } else {
                if (host.getScene().getDataManager().hasNpcFound()) {
                    BootyNPC npc = host.getScene().getDataManager().getCurrentNpc();
                    setPrompt(npc.getWarn());
                    // In the found branch audio plays only when the NPC's audio path is non-empty.
                    if (!TextUtils.isEmpty(npc.getAudioPath())) {
                        host.playNPCAudio(npc.getAudioPath());
                    }
                } else if (host.getScene().getDataManager().getProgressInt() > 0) {
                    BootyNPC npc = host.getScene().getDataManager().getCurrentNpc();
                    setPrompt(npc.getWarn());
                    host.playNPCAudio(npc.getAudioPath());
                } else {
                    setPrompt(baseInfo.getWarn());
                }

            }
            // The cost arrives asynchronously; until it succeeds with a non-empty value the points
            // button has no tag, and clickIntegration ignores clicks on it.
            RestClient.getRestMethod().getBootyConsumeIntegration(data.getActivityID(), new OnRestCompletedListener<RestResult>() {
                @Override
                public void onCompleted(RestResult restResult) {
                    if (restResult.getError() > 0) {
                        LogUtil.d(restResult.getMessage());
                    } else {
                        if (!TextUtils.isEmpty(restResult.getVal())) {
                            // parseInt throws NumberFormatException if the value is not a whole
                            // number.
                            int integration = Integer.parseInt(restResult.getVal());
                            tvUseIntegration.setText("-" + integration);
                            lvUseIntegrtion.setTag("" + integration);
                        }
                    }
                }
            });
            // 游戏开始时，自动播放提示教程
            if (autoPlayGuide) {
                GamePlayer.getInstance().playAudio("audio_game_progress_guide.mp3");
            }
        }

    }

    @OnClick(R.id.iv_close)
    public void clickClose(View view) {
        // Undoes the registration made in init; this is the one place in this class that removes
        // radarListener.
        host.getScene().getTreasureLayer().getRadarView().removeRadarListener(radarListener);
        host.getScene().getDataManager().setBootyGoodsBoxIsOld();
        host.dismissDialog(TreasureLayer2.DIALOG_PROMPT);
    }

    @OnClick(R.id.rl_title)
    public void clickTitle(View view) {
        host.startDetailInfo();
    }

    @OnClick(R.id.lv_game_help)
    public void clickRadar(View view) {
        // The prompt is dismissed first, then the host runs its radar button action.
        host.dismissDialog(TreasureLayer2.DIALOG_PROMPT);
        host.clickRadarBtn();
    }

    @OnClick(R.id.lv_use_integration)
    public void clickIntegration(View view) {
        // Fast double clicks are dropped, and so are clicks made before the cost has loaded and
        // set the tag.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (lvUseIntegrtion.getTag() == null) {
            return;
        }
        // The first listener runs the pass-by-points flow below; the second listener argument is
        // null.
        new GameConsumeIntegrationDialog(host.getGame().getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BootyNPC targetNpc;
                if (!host.getScene().getDataManager().hasNpcFound()) {
                    targetNpc = host.getScene().getDataManager().getNextNpc(); // 目标NPC为下一个
                } else {
                    targetNpc = host.getScene().getDataManager().getCurrentNpc(); // 目标NPC为当前找到的NPC
                }

                final int npcOrder = targetNpc.getOrder();
                LogUtil.d("npcOrder=" + npcOrder);
                String npcStep = targetNpc.getLastStep();
                Goods goods = host.getScene().getDataManager().getGuideGoods();
                // When there are no guide goods the request sends goods id 0.
                int goodsId = goods == null ? 0 : goods.getId();
                // The progress indicator shown here is hidden first thing in the callback, on
                // error and success alike.
                host.getGame().getActivity().showProgress(true);
                // targetNpc is assigned in two branches, so a final copy is made for the anonymous
                // callback to capture.
                final BootyNPC finalTargetNpc = targetNpc;
                RestClient.getRestMethod().passByIntgration(data.getActivityID(), npcOrder, npcStep, goodsId, new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult restResult) {
                        host.getGame().getActivity().showProgress(false);
                        if (restResult.getError() > 0) {
                            LogUtil.d(restResult.getMessage());
                            // Only this one error code shows the server message to the player; any
                            // other error is only logged.
                            if (restResult.getError() == 1300011) {
                                Toast.makeText(ARoadTourismAppLike.getInstance().getApplication(), restResult.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!TextUtils.isEmpty(restResult.getVal())) {
                                // The value is parsed as a double and later cast to int for the
                                // bonus points, which drops any fraction, e.g. 12.9 becomes 12.
                                double integration = Double.parseDouble(restResult.getVal());
                                // 游戏中需要指导才会设置guide状态；对于指导NPC需要进行物品替换
                                if (TreasureDataManager.GuideMode.GUIDE_NONE != host.getScene().getDataManager().getGuideMode()
                                        && TreasureDataManager.GuideMode.GUIDE_GOODS == host.getScene().getDataManager().getGuideMode()) {
                                    Goods goods = host.getScene().getDataManager().getGuideGoods();
                                    host.getScene().getDataManager().setProgressGoods(goods.getId());
                                    host.getScene().getDataManager().setBootyGoodsBox(goods);
                                }

                                // Closing first unsubscribes the radar listener and marks the
                                // goods box old; the NPC progress and any give goods are set after
                                // that.
                                clickClose(null);
                                String npcStep = finalTargetNpc.getLastStep();
                                host.getScene().getDataManager().setProgressNpc(npcOrder, npcStep); // 设置为已经找到的NPC
                                // Only a last step equal to "C", in either case, places the NPC's
                                // give goods in the box.
                                if ("C".equalsIgnoreCase(npcStep)) {
                                    host.getScene().getDataManager().setBootyGoodsBox(finalTargetNpc.getGiveGoods().getList());// 放置物品
                                }

                                host.npcIneedwin(); // 答对

                                // The awarded points go out on the EventBus as an IntegrationEvent
                                // after the local state has been updated.
                                IntegrationEvent event = new IntegrationEvent();
                                Integration integratio = new Integration();
                                integratio.setBonusPoints((int) integration);
                                event.setIntegration(integratio);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }
                });
            }
        }, null).show();
    }


    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View view) {
        // Both button labels are empty strings, and the negative button has no listener.
        GamePauseDialog.GamePauseDialogBuilder builder = new GamePauseDialog.GamePauseDialogBuilder(view.getContext());
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {// 结束
                // The game stops only after the server confirms; on error the message is logged
                // and the prompt stays open.
                RestClient.getRestMethod().stopBootyGame(data.getActivityID(), new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult restResult) {
                        if (restResult.getError() > 0) {
                            LogUtil.d(restResult.getMessage());
                        } else {
                            host.dismissDialog(TreasureLayer2.DIALOG_PROMPT);
                            host.stopGame();
                        }
                    }
                });
            }
        }).setNegativeButton("", null).create().show();
    }

    public void setPrompt(String content) {
        tvPrompt.setText(content);
    }

    /**
     * Integer percentage, e.g. progress 3 of total 8 gives 300 / 8 = 37; a total of 0 makes the
     * division throw ArithmeticException.
     */
    public void setProgress(int progress, int totalProgress) {
        pbProgress.setProgress(progress * 100 / totalProgress);
        tvProgress.setText("进度:" + progress + "/" + totalProgress);
    }

    public void setTitle(String content) {
        tvTitle.setText(content);
    }

    /**
     * The list passed in is changed in place: empty Goods are inserted at the front up to four
     * entries, then the whole list is reversed so they sit at the end, e.g. [a, b] becomes [empty,
     * empty, a, b] and then [b, a, empty, empty].
     */
    public void initGoodsBox(ArrayList<Goods> goods) {
        if (goods == null) {
            goods = new ArrayList<>();
        }
        if (goods.size() < goodsSlotCount) {// 补全空格
            int size = goodsSlotCount - goods.size();
            for (int i = 0; i < size; i++) {
                goods.add(0, new Goods());
            }
        }
        // Arrows show only when there are more goods than slots; INVISIBLE keeps their space in
        // the layout.
        if (goods.size() > goodsSlotCount) {
            vArrowLeft.setVisibility(View.VISIBLE);
            vArrowRight.setVisibility(View.VISIBLE);
        } else {
            vArrowLeft.setVisibility(View.INVISIBLE);
            vArrowRight.setVisibility(View.INVISIBLE);
        }
        Collections.reverse(goods);

        final BaseActivity activity = host.getGame().getActivity();
        // Each slot gets the goods background width minus both arrow widths, divided by four; the
        // offset passed along is size minus four, e.g. 6 goods give 2 and any padded list gives 0.
        int width = (BitmapUtils.getBitmapWidth(activity, R.drawable.my_goods) - 2 * BitmapUtils.getBitmapWidth(activity, R.drawable.game_arrow_right)) / goodsSlotCount;
        lvGoodsList.setData(new GoodsPagerAdapter(activity, goods), goods.size() - goodsSlotCount, width);
    }

    /**
     * Keeps the help label in step with the radar cooldown while this dialog is subscribed;
     * displayed does nothing here.
     */
    private GameGuideControler.RadarListener radarListener = new GameGuideControler.RadarListener() {
        @Override
        public void progress(int interval, GameGuideControler.RadarStatus status) {
            // The status argument is ignored; only the remaining interval is shown.
            tvGameHelp.setText("帮助(" + interval + ")");
        }

        @Override
        public void cooled() {
            lvGameHelp.setEnabled(true);
            tvGameHelp.setText("帮助");
        }

        @Override
        public void displayed() {

        }
    };
}
