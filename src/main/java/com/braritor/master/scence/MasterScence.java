/*
 * Drives one arena quiz panel inside a host FrameLayout. It inflates the layout, binds its three
 * clickable areas, and asks the server for the arena detail so it can show either the current
 * champion's avatar or an empty seat. Taps and the autoStart flag pick a dialog from the login
 * state, masterInfo.p and whether the current account holds the seat; the dialogs then call back
 * into startGame, pass, cheatPass and the countdown methods. MasterDataManager holds the shared
 * game state (progress, status and counts) that the server calls, the 100 ms countdown loop and
 * the labels all read. Results leave as EventBus events and through the StatusListener, and a
 * finished run ends in one of several result dialogs.
 */
package com.braritor.master.scence;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.AccountFormat;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.event.CountdownEvent;
import com.braritor.event.LoginRequiredEvent;
import com.braritor.event.PauseEvent;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Integration;
import com.braritor.dialog.ShareDialog;
import com.braritor.loader.DelayedLoader;
import com.braritor.master.model.CompleteInfo;
import com.braritor.master.model.MasterInfo;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.ui.CheatTipsDialog;
import com.braritor.master.ui.ChooseQuestionDialog;
import com.braritor.master.ui.CompletionQuestionDialog;
import com.braritor.master.ui.EndMasterDialog;
import com.braritor.master.ui.HasMasterDialog;
import com.braritor.master.ui.IsGameOverMasterDialog;
import com.braritor.master.ui.IsMasterDialog;
import com.braritor.master.ui.KeepOffQuestionDialog;
import com.braritor.master.ui.MasterIntroduceDialog;
import com.braritor.master.ui.MasterWinnerWithShareDialog;
import com.braritor.master.ui.NewMasterNaissanceDialog;
import com.braritor.master.ui.NoMasterDialog;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class MasterScence {
    BaseActivity activity;
    ShareDialog shareDialog;
    MasterInfo masterInfo;
    MasterDataManager dataManager;
    @BindView(R.id.iv_master_none)
    ImageView ivMasterNone;
    @BindView(R.id.lv_master_have)
    RelativeLayout lvMasterHave;
    @BindView(R.id.lv_master_doing)
    RelativeLayout lvMasterDoing;
    @BindView(R.id.iv_master_have)
    RoundedImageView ivMasterHave;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.iv_master_yes)
    ImageView ivMasterYes;

    StatusListener statusListener;
    private RelativeLayout rootView;


    /**
     * Countdown loop: each handlerLoading pass takes 100 ms off the clock and reposts itself until
     * remainingTime reaches zero or stopCountdown removes the pending callback.
     */
    DelayedLoader countdownTimer;
    /**
     * countdownRunning stops startCountdown and onResume from starting a second chain.
     * warningPending lets the 30% warning sound play once per start or resume. timerIdle stays
     * false while time is counting down, so the time-end sound plays only when the clock actually
     * ran out during ticking.
     */
    private boolean countdownRunning = false, warningPending = false, timerIdle = true;

    /**
     * 0 before a challenge starts (set by rest and initialization) and 1 once a challenge is
     * running; it is passed to the StatusListener and gates onResume and onPause.
     */
    private int stage = 0;


    public MasterScence(BaseActivity mContext, boolean autoStart, int dataId, FrameLayout flContainer) {
        LogUtil.d("mContext: " + mContext);
        LogUtil.d("dataId: " + dataId);
        LogUtil.d("flContainer: " + flContainer);
        // Inflated with the application context and no parent, then attached to flContainer below.
        rootView = (RelativeLayout) LayoutInflater.from(ARoadTourismAppLike.getInstance().getApplication()).inflate(R.layout.master_layout, null);
        activity = mContext;
        shareDialog = new ShareDialog(mContext);
        dataManager = new MasterDataManager();
        dataManager.setDataId(dataId);
        flContainer.addView(rootView);
        // Bindings and dataManager must both exist before rest runs, because rest touches the
        // views and reads the data id.
        ButterKnife.bind(this, rootView);
        LogUtil.d("isLogin" + UserSession.isLogin());
        // rest runs before countdownTimer is assigned, which is why stopCountdown checks for null.
        rest(autoStart);
        countdownTimer = new DelayedLoader(new DelayedLoader.Callback() {
            @Override
            public void handlerStart() {

            }

            @Override
            public void handlerLoading() {
                // Marking the loop as running on the first tick keeps startCountdown from posting
                // a second chain.
                countdownRunning = true;
                // Without progress nothing is reposted, so ticking halts.
                if (dataManager != null && dataManager.getProgress() != null) {
                    LogUtil.d("remainingTime: " + dataManager.getProgress().remainingTime);
                    if (dataManager.getProgress().remainingTime > 0) {
                        timerIdle = false;
                        // The threshold is 30% of the question time in integer math. With
                        // questionTime 10000, the warning fires once remainingTime is 3000 or
                        // less, and warningPending limits it to one play.
                        if (dataManager.getProgress().remainingTime <= dataManager.getMasterInfo().getQuestionTime() * 30 / 100) {
                            playCountdownWarning();
                        }
                        dataManager.getProgress().remainingTime -= 100;
                        //更新UI回调
                        int j = dataManager.getProgress().remainingTime * dataManager.getMasterInfo().questionScore / dataManager.getMasterInfo().getQuestionTime();
                        EventBus.getDefault().post(new CountdownEvent(dataManager.getProgress().remainingTime, j, false));
                        countdownTimer.postDelayed(100);//迭代
                    } else {
                        //时间到，做你该做的事
                        stopCountdown();
                        // Called before timerIdle is reset, so the sound plays only if this run
                        // actually ticked. A tick that begins at zero, for example after onResume,
                        // posts the finished event again silently.
                        playTimeEndSound();
                        //更新UI回调
                        EventBus.getDefault().post(new CountdownEvent(0, 0, true));
                        timerIdle = true;
                    }
                }
            }

            @Override
            public void handlerStop() {

            }
        });
    }

    /**
     * Reuses the inflated views and countdownTimer but swaps in a fresh data manager for dataId;
     * the timer callback reads the field, so it follows the new manager.
     */
    public void init(boolean autoStart, int dataId) {
        dataManager = new MasterDataManager();
        dataManager.setDataId(dataId);
        rest(autoStart);
    }

    public MasterDataManager getDataManager() {
        return dataManager;
    }

    /**
     * Resets the panel to an idle state (all three areas hidden, countdown stopped, status 0,
     * progress cleared) and reloads the arena detail; the matching area becomes visible only when
     * the response arrives.
     */
    public void rest(final boolean autoStart) {
        LogUtil.d("rest");
        lvMasterHave.setVisibility(View.GONE);
        ivMasterNone.setVisibility(View.GONE);
        lvMasterDoing.setVisibility(View.GONE);
        stopCountdown();
        dataManager.setGameStatus(0);
        dataManager.setProgress(null);
        // On error only a toast is shown, so every area stays hidden.
        RestClient.getRestMethod().talentArenaDetail(dataManager.getDataId(), 1, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse t) {
                if (t.getError() > 0) {
                    LogUtil.d(t.getMessage());
                    ToastManager.getInstance().show(t.getMessage(), 3000);
                } else {
                    LogUtil.d("master info: " + JsonUtils.toJSONString(masterInfo));
                    // The masterInfo field and the data manager hold the same parsed object, and
                    // later code reads either one.
                    masterInfo = JsonUtils.parseObject(t.getVal(), MasterInfo.class);
                    dataManager.setMasterInfo(masterInfo);
                    // p == 1 selects the alternate set of images for all three areas.
                    ivMasterNone.setImageResource(masterInfo.p == 1 ? R.drawable.ic_acmaster_none : R.drawable.ic_master_none);
                    ivMasterYes.setImageResource(masterInfo.p == 1 ? R.drawable.ic_acmaster_have : R.drawable.ic_master_have);
                    lvMasterDoing.setBackgroundResource(masterInfo.p == 1 ? R.drawable.ic_acmaster_doing : R.drawable.ic_master_doing);
                    // stage goes back to 0 here as well, because the reload ends any earlier
                    // challenge.
                    if (statusListener != null) statusListener.update(stage = 0, dataManager);
                    if (masterInfo.master != null) {
                        if (!TextUtils.isEmpty(masterInfo.master.avatar)) {
                            // The avatar is requested square at the dp_44 pixel size; an empty
                            // avatar leaves whatever image the view already shows.
                            int headSize=activity.getResources().getDimensionPixelOffset(R.dimen.dp_44);
                            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(
                                    masterInfo.master.avatar, headSize, headSize, 1), ivMasterHave, ImageLoadManager.getHeadOptions());
                        }
                        lvMasterHave.setVisibility(View.VISIBLE);
                    } else {
                        ivMasterNone.setVisibility(View.VISIBLE);
                    }
                    // showGame runs only after the visibility above is set, because it picks the
                    // dialog from whether ivMasterNone is visible.
                    if (autoStart) showGame();
                }
            }
        });
    }

    public void initialization() {
        if (statusListener != null) statusListener.update(stage = 0, dataManager);
    }

    /**
     * Opens the same dialog a tap would: a visible ivMasterNone means the seat is empty and
     * follows clickIvMasterNone, otherwise it follows clickLvMasterHave. Without a login only
     * LoginRequiredEvent is posted, and p == 1 always shows the introduction dialog.
     */
    public void showGame() {
        if (ivMasterNone.getVisibility() == View.VISIBLE) {
            if (!UserSession.isLogin()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                if (dataManager.getMasterInfo() != null) {
                    if (dataManager.getMasterInfo().p == 1) {
                        new MasterIntroduceDialog(activity, this).show();
                    } else {
                        new NoMasterDialog(activity, this).show();
                    }
                }
            }
        } else {
            if (!UserSession.isLogin()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                if (dataManager.getMasterInfo() != null) {
                    if (dataManager.getMasterInfo().p == 1) {
                        new MasterIntroduceDialog(activity, this).show();
                    } else {
                        // The current account holding the seat sees IsMasterDialog; any other
                        // account sees HasMasterDialog.
                        if (masterInfo.master.accountId.equals(UserSession.getCurrentAccountId()))
                            new IsMasterDialog(activity, this).show();
                        else
                            new HasMasterDialog(activity, this).show();
                    }
                }
            }
        }
    }

    public void clickIvMasterNone() {
        if (!UserSession.isLogin()) {
            EventBus.getDefault().post(new LoginRequiredEvent());
        } else {
            if (dataManager.getMasterInfo() != null) {
                if (dataManager.getMasterInfo().p == 1) {
                    new MasterIntroduceDialog(activity, this).show();
                } else {
                    new NoMasterDialog(activity, this).show();
                }
            }
        }
    }

    public void clickLvMasterHave() {
        if (!UserSession.isLogin()) {
            EventBus.getDefault().post(new LoginRequiredEvent());
        } else {
            if (dataManager.getMasterInfo() != null) {
                if (dataManager.getMasterInfo().p == 1) {
                    new MasterIntroduceDialog(activity, this).show();
                } else {
                    if (masterInfo.master.accountId.equals(UserSession.getCurrentAccountId()))
                        new IsMasterDialog(activity, this).show();
                    else
                        new HasMasterDialog(activity, this).show();
                }
            }
        }
    }

    /**
     * Each branch ignores a tap that ClickUtils reports as a fast double click.
     */
    @OnClick({R.id.iv_master_none, R.id.lv_master_have, R.id.lv_master_doing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_master_none:
                if (!ClickUtils.isFastDoubleClick()) {
                    clickIvMasterNone();
                }
                break;
            case R.id.lv_master_have:
                if (!ClickUtils.isFastDoubleClick()) {
                    clickLvMasterHave();
                }
                break;
            case R.id.lv_master_doing:
                if (!ClickUtils.isFastDoubleClick()) {
                    showCurrentQuestion();
                }
                break;
        }
        // The browse record is sent after the switch, so it goes out on every tap, including those
        // dropped as double clicks; failures are only logged.
        RestClient.getRestMethod().addTalentBrowser(dataManager.getDataId(), dataManager.getActivityId(), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse t) {
                if (t.getError() > 0) {
                    LogUtil.d("code: " + t.getError() + " msg: " + t.getMessage());
                }
            }
        });
    }

    /**
     * Chooses the dialog from masterInfo.master alone, with no login or p check, unlike showGame.
     */
    public void activityStart() {
        if (masterInfo.master != null) {
            if (masterInfo.master.accountId.equals(UserSession.getCurrentAccountId()))
                new IsMasterDialog(activity, this).show();
            else
                new HasMasterDialog(activity, this).show();
        } else {
            new NoMasterDialog(activity, this).show();
        }
    }

    /**
     * On success the start sound plays and the returned value is passed on as bonus points, with
     * the entry cost as effect text: dekaronMoney 20 gives "-20".
     */
    public void startGame() {
        RestClient.getRestMethod().startTalentArena(dataManager.getDataId(), dataManager.getActivityId(), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse t) {
                if (t.getError() > 0) {
                    LogUtil.d("code: " + t.getError() + " msg: " + t.getMessage());
                    ToastManager.getInstance().show("" + t.getMessage(), 3000);
                } else {
                    MasterSoundPlayer.getInstance().play("master_start.aac");
                    startChallenge(t.getVal(), "-" + dataManager.getMasterInfo().dekaronMoney);//播放消耗
                }
            }
        });
    }


    /**
     * Sets up the run and opens the first question after a 2000 ms delay. lvMasterDoing is
     * unclickable from handlerStart until handlerLoading, so a tap cannot open a question in
     * between.
     */
    public void startChallenge(final String val, final String effect) {
        final DelayedLoader loader = new DelayedLoader(new DelayedLoader.Callback() {
            @Override
            public void handlerStart() {
                // Progress must exist before updateLvMasterDoing, which reads questionIndex,
                // questionCount and totalScore from it.
                dataManager.inItProgress();
                ivMasterNone.setVisibility(View.GONE);
                lvMasterHave.setVisibility(View.GONE);
                lvMasterDoing.setVisibility(View.VISIBLE);
                lvMasterDoing.setClickable(false);
                updateLvMasterDoing();
                IntegrationEvent event = new IntegrationEvent();
                Integration integration = new Integration();
                // Integer.parseInt throws NumberFormatException if val is not a decimal integer.
                integration.setBonusPoints(Integer.parseInt(val));
                integration.setOperation(effect);
                event.setIntegration(integration);
                EventBus.getDefault().post(event);
                if (statusListener != null) statusListener.update(stage = 1, dataManager);
            }

            @Override
            public void handlerLoading() {
                showCurrentQuestion();
                lvMasterDoing.setClickable(true);
            }

            @Override
            public void handlerStop() {

            }
        });
        loader.postDelayed(2000);
    }

    /**
     * Status 0 means the current question was not skipped. Type 1 opens a choice dialog, type 2 a
     * fill-in dialog, and type 3 stops the countdown and audio before its dialog; any other type
     * opens nothing. A non-zero status, set by cheat, reopens CheatTipsDialog instead.
     */
    public void showCurrentQuestion() {
        if (dataManager.getStatus() == 0) {
            LogUtil.i("showCurrentQuestion");
            switch (dataManager.getProgress().question.type) {
                case 1:
                    LogUtil.i("showCurrentQuestion  1");
                    new ChooseQuestionDialog(activity, MasterScence.this).show();
                    break;
                case 2:
                    LogUtil.i("showCurrentQuestion  2");
                    new CompletionQuestionDialog(activity, MasterScence.this).show();
                    break;
                case 3:
                    stopCountdown();
                    stopPlay();
                    LogUtil.i("showCurrentQuestion  3");
                    new KeepOffQuestionDialog(activity, MasterScence.this).show();
                    break;
            }
        } else {
            new CheatTipsDialog(activity, MasterScence.this).show();
        }
    }

    /**
     * Resets the status to 0 first, so the next question opens normally even after a skip. The
     * last question sends the result to the server; otherwise the index advances, the labels
     * refresh and the next dialog opens.
     */
    public void pass(boolean isChooseRight) {
        dataManager.setGameStatus(0);
        dataManager.addRightCount(isChooseRight);
        stopCountdown();
        if (dataManager.isLastPass())
            talentArenaComplete();
        else {
            dataManager.nextProgress();
            updateLvMasterDoing();
            showCurrentQuestion();
            if (statusListener != null) statusListener.update(stage = 1, dataManager);
        }
    }


    /**
     * The countdown stops before the request, so no time runs out while waiting. The skip cost
     * comes from getCheatMoney, and the deducted score comes from the response's score parameter.
     */
    public void cheatPass() {
        stopCountdown();
        activity.showProgress(true, true);
        RestClient.getRestMethod().jumpPoint(dataManager.getDataId(), dataManager.getCheatMoney(), dataManager.getActivityId(), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse t) {
                activity.showProgress(false);
                if (t.getError() > 0) {
                    LogUtil.d("code: " + t.getError() + " msg: " + t.getMessage());
                    ToastManager.getInstance().show("" + t.getMessage(), 3000);
                } else {
                    cheat(t.getVal(), "-" + t.getParamByName("score"));//播放消耗
                }
            }
        });
    }

    /**
     * After the 2000 ms delay the question is marked skipped (status 1). A type 3 question is
     * passed as correct at once; other types show CheatTipsDialog, which later taps on
     * lvMasterDoing also open until pass resets the status.
     */
    public void cheat(final String val, final String effect) {
        final DelayedLoader loader = new DelayedLoader(new DelayedLoader.Callback() {
            @Override
            public void handlerStart() {
                lvMasterDoing.setClickable(false);
                IntegrationEvent event = new IntegrationEvent();
                Integration integration = new Integration();
                integration.setBonusPoints(Integer.parseInt(val));
                integration.setOperation(effect);
                event.setIntegration(integration);
                MasterSoundPlayer.getInstance().play("master_skip_questions.aac");
                EventBus.getDefault().post(event);
            }

            @Override
            public void handlerLoading() {
                lvMasterDoing.setClickable(true);
                // Stopped again after the delay, so no tick runs while the skipped question is
                // settled.
                stopCountdown();
                dataManager.cheat();
                dataManager.setGameStatus(1);
                if (dataManager.getProgress().question.type == 3) pass(true);
                else new CheatTipsDialog(activity, getSelf()).show();
            }

            @Override
            public void handlerStop() {

            }
        });
        loader.postDelayed(2000);
    }

    /**
     * Gives the anonymous callbacks the enclosing instance, because inside them plain this is the
     * callback.
     */
    MasterScence getSelf() {
        return this;
    }


    /**
     * Reports totalScore, the fail and right counts and the activity id. On success the parsed
     * CompleteInfo is stored before finishMatch reads its result.
     */
    public void talentArenaComplete() {
        activity.showProgress(true);
        RestClient.getRestMethod().talentArenaComplete(dataManager.getDataId(), dataManager.getProgress().totalScore, dataManager.getfailCount(),
                dataManager.getRightCount(), dataManager.getActivityId(), new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse t) {
                        activity.showProgress(false);
                        if (t.getError() > 0) {
                            LogUtil.d("code: " + t.getError() + " msg: " + t.getMessage());
                            ToastManager.getInstance().show("" + t.getMessage(), 3000);
                        } else {
                            CompleteInfo info = JsonUtils.parseObject(t.getVal(), CompleteInfo.class);
                            dataManager.setCompleteInfo(info);
                            finishMatch();
                        }
                    }
                });
    }

    /**
     * When masterInfo.g is true or there is no activity (id 0), the outcome comes from
     * CompleteInfo.result; otherwise the share variant of the winner dialog is shown whatever the
     * result.
     */
    private void finishMatch() {
        if (dataManager.getMasterInfo().g || dataManager.getActivityId() == 0)
            completeteQuetion((dataManager.getCompleteInfo().result));
        else
            new MasterWinnerWithShareDialog(activity, MasterScence.this).show();
    }

    /**
     * The index is clamped to the count, so after the last question an index of 6 with 5 questions
     * still shows 5/5.
     */
    public void updateLvMasterDoing() {
        int i = dataManager.getProgress().questionIndex > dataManager.getProgress().questionCount ? dataManager.getProgress().questionCount :
                dataManager.getProgress().questionIndex;
        tvTotalProgress.setText(i + "/" + dataManager.getProgress().questionCount);
        tvTotalScore.setText(dataManager.getProgress().totalScore + "");
    }

    /**
     * Arms the one-shot 30% warning and plays the countdown sound only when time remains. The loop
     * is posted with no delay unless a chain is already running.
     */
    public void startCountdown() {
        LogUtil.d(countdownRunning + "");
        if (dataManager.getProgress().remainingTime > 0) {
            warningPending = true;
            MasterSoundPlayer.getInstance().play("master_countdown.aac");
        }
        if (!countdownRunning) countdownTimer.postDelayed(0);
    }

    /**
     * The null check is needed because rest runs from the constructor before countdownTimer
     * exists.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownRunning = false;
            countdownTimer.removeCallbacks();
        }
    }

    private void playTimeEndSound() {
        if (!timerIdle) MasterSoundPlayer.getInstance().play("master_time_end.aac");
    }


    private void playCountdownWarning() {
        if (warningPending) {
            warningPending = false;
            MasterSoundPlayer.getInstance().play("master_countdown_30.aac");
        }
    }

    public void stopPlay() {
        AudioController.getInstance().stop();
    }

    /**
     * On a win, any previous seat holder gets a peer-to-peer text challenge naming the location,
     * sent through the NIM message service, before the new-champion dialog opens. A loss plays the
     * completion sound and opens the end dialog.
     */
    public void completeteQuetion(boolean isWin) {
        if (isWin) {//是勇者
            MasterSoundPlayer.getInstance().play("master_become_champion.aac");
            if (dataManager.getMasterInfo().master != null) {
                IMMessage emptyMessage = MessageBuilder.createTextMessage(AccountFormat.format(dataManager.getMasterInfo().master.accountId), SessionTypeEnum.P2P,
                        "嘿，我在" + dataManager.getMasterInfo().locationName + "达人擂台中战胜了你夺得擂主，敢不敢与我一战？");
                NIMClient.getService(MsgService.class).sendMessage(emptyMessage, false);
            }
            new NewMasterNaissanceDialog(activity, this).show();
        } else {
            MasterSoundPlayer.getInstance().play("master_answer_complete.aac");
            new EndMasterDialog(activity, this).show();
        }
    }

    /**
     * exit and endGame only open the confirm dialog: exit asks whether going back should end the
     * quiz, and endGame asks whether to end it.
     */
    public void exit() {
        new IsGameOverMasterDialog(activity, this, "返回将终止答题，是否继续？").show();
    }

    public void endGame() {
        new IsGameOverMasterDialog(activity, this, "是否终止答题？").show();
    }

    /**
     * True whenever progress exists, from inItProgress until rest clears it.
     */
    public boolean isGameOver() {
        return dataManager.getProgress() != null;
    }

    /**
     * Only the cached MasterInfo changes; the next rest replaces it with the server's copy.
     */
    public void createQuestionSuccess() {
        dataManager.getMasterInfo().questionCreated = true;
    }

    /**
     * content fills both the general share text and the circle title. The link points at the quiz
     * entry page for this dataId.
     */
    public void share(View view, String title, String content, String sinaShare, String imageUrl) {
        shareDialog.setShareContent(content);
        shareDialog.setShareSinaContent(sinaShare);
        shareDialog.setShareImageUrl(imageUrl);
        shareDialog.setShareTitle(title);
        shareDialog.setCircleTitle(content);
        shareDialog.setTargetUrl(AppConfig.BASE_SERVER_URL + "/quiz/enter?locationId=" + dataManager.getDataId());
        shareDialog.show();
    }

    /**
     * Resumes only during a challenge. The countdown sound plays only above 30% of question time
     * (3/10 gives the same integer result as the 30/100 used by the tick); at or below it, the
     * rearmed warningPending lets the next tick play the warning instead.
     */
    public void onResume() {
        if (stage != 0 && dataManager != null && dataManager.getProgress() != null) {
            warningPending = true;
            if (dataManager.getProgress().remainingTime > dataManager.getMasterInfo().getQuestionTime()
                    * 3 / 10)
                MasterSoundPlayer.getInstance().play("master_countdown.aac");
            if (!countdownRunning) countdownTimer.postDelayed(0);
        }

    }

    /**
     * Outside a challenge nothing is paused; during one, audio and countdown stop and PauseEvent
     * is posted.
     */
    public void onPause() {
        if (stage != 0) {
            stopPlay();
            stopCountdown();
            EventBus.getDefault().post(new PauseEvent());
        }
    }


    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * loaderStatus receives stage: 0 when idle, 1 during a challenge.
     */
    public interface StatusListener {
        void update(int loaderStatus, MasterDataManager dataManager);
    }
}
