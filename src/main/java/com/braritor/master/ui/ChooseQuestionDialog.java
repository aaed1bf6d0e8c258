/*
 * Dialog that shows the current question with up to four shuffled options, a countdown bar and the
 * score, and settles the round into one of the scene's outcomes. initViews fills the views from
 * the scene's GameProgress and starts the scene's countdown. Between onStart and onStop the dialog
 * is registered on EventBus and receives countdown ticks, cheat passes and dismiss requests on the
 * main thread. Tapping an option runs checkAnswer, which stops the countdown, plays the right or
 * wrong sound, and drives a ticker that drains the bar and remaining score in 20 steps before
 * calling pass(true) or pass(false). tvTime holds the remaining score as text and is parsed back
 * with Integer.parseInt for scoring.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.event.CheatPassEvent;
import com.braritor.event.CountdownEvent;
import com.braritor.event.DismissDialogEvent;
import com.braritor.loader.DelayedLoader;
import com.braritor.master.model.GameProgress;
import com.braritor.master.scence.MasterScence;
import com.braritor.master.scence.MasterSoundPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题选择弹窗
 */
public class ChooseQuestionDialog extends Dialog {

    Context context;
    MasterScence masterScence;


    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_question_a)
    TextView tvQuestionA;
    @BindView(R.id.tv_question_b)
    TextView tvQuestionB;
    @BindView(R.id.tv_question_c)
    TextView tvQuestionC;
    @BindView(R.id.tv_question_d)
    TextView tvQuestionD;
    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;
    @BindView(R.id.tv_sum_score)
    TextSwitcher tvSumSore;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_use_integration)
    TextView tvUseIntegration;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Captured once in the constructor; every question field shown comes from it.
     */
    GameProgress gameProgress;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    /**
     * Created once in initViews, opened by the use-integration button, and closed when time runs
     * out.
     */
    IsCheatTipsDialog cheatTipsDialog;
    /**
     * Options in shuffled order; index i matches answerViews[i] and the letter views tvA to tvD.
     */
    List<String> questions;
    TextView[] answerViews;

    public ChooseQuestionDialog(Context context, MasterScence masterScence) {
        super(context, R.style.CmmobiDialog);
        this.context = context;
        this.masterScence = masterScence;
        gameProgress = masterScence.getDataManager().getProgress();
        initViews();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events arrive only while the dialog is
        // showing.
        EventBus.getDefault().register(this);
    }
    private void initViews() {
        setContentView(R.layout.master_choose_question);
        ButterKnife.bind(this);
        cheatTipsDialog = new IsCheatTipsDialog(context, masterScence.getDataManager());
        tvSumSore.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tv.setTextColor(context.getResources().getColor(R.color.color_744e10));
                tv.setTextSize(20);
                return tv;
            }
        });
        Animation slideInTop = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top_slower);
        tvSumSore.setInAnimation(slideInTop);
        tvSumSore.setCurrentText(gameProgress.totalScore + "");
        tvProgressText.setText(gameProgress.questionIndex + "/" + gameProgress.questionCount);
        tvTag.setText(gameProgress.questionIndex + "");
        // The image is loaded at a size of dp_275 by dp_120 only when the question has a picture
        // URL; otherwise its view is removed from the layout.
        if (!TextUtils.isEmpty(gameProgress.question.picUrl)) {
            int imgWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_275);
            int imgHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_120);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(gameProgress.question.picUrl, imgWidth, imgHeight, 1), ivPic, ImageLoadManager.getOptions());
        } else {
            ivPic.setVisibility(View.GONE);
        }
        tvSub.setText(gameProgress.question.title);
        tvAuthor.setText("出题人:" + gameProgress.question.author);
        // Options arrive as one string joined by the literal separator "<--分割符-->".
        String[] question = gameProgress.question.options.split("<--分割符-->");
        questions = new ArrayList<>();
        for (String q : question) {
            questions.add(q);
        }
        LogUtil.d("questions 打乱前: " + questions);
        // The shuffle changes which letter holds each option, so the correct position is later
        // found by matching text, not by index.
        Collections.shuffle(questions);
        LogUtil.d("questions 打乱后: " + questions);
        answerViews = new TextView[]{tvQuestionA, tvQuestionB, tvQuestionC, tvQuestionD};
        // With fewer than four options the unused rows are hidden; options past the fourth are not
        // shown.
        for (int i = 0; i < answerViews.length; i++) {
            if (i < questions.size()) {
                answerViews[i].setVisibility(View.VISIBLE);
                answerViews[i].setText(questions.get(i) + "");
            } else {
                answerViews[i].setVisibility(View.GONE);
            }
        }
        // Shows what the cheat tips cost.
        tvUseIntegration.setText(masterScence.getDataManager().getCheatMoney() + "");
        // The bar's max is the question time, the same scale as the remaining time in
        // CountdownEvent.
        pbProgress.setMax(masterScence.getDataManager().getMasterInfo().getQuestionTime());
        // The countdown starts here, as part of building the dialog.
        masterScence.startCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownEvent countdownEvent) {
        // When time runs out, handlerStart closes the cheat-tips dialog; after the 1500 ms delay,
        // handlerLoading closes this dialog and reports the round as failed.
        if (countdownEvent.isCompelete()) {
            new DelayedLoader(new DelayedLoader.Callback() {
                @Override
                public void handlerStart() {
                    cheatTipsDialog.dismiss();
                }

                @Override
                public void handlerLoading() {
                    ChooseQuestionDialog.this.dismiss();
                    masterScence.pass(false);
                }

                @Override
                public void handlerStop() {
                }
            }).postDelayed(1500);

        } else {
            // tvTime shows the remaining score while the bar shows the remaining time.
            tvTime.setText("" + countdownEvent.getRemainingScore());
            pbProgress.setProgress(countdownEvent.getRemainingTime());
            // Below 30% of the max the bar is marked selected; nothing in this dialog clears that
            // mark again.
            if (pbProgress.getProgress() <= (pbProgress.getMax() * 3 / 10)) {
                pbProgress.setSelected(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheatPassEvent event) {
        // The countdown stops first so the score in tvTime is frozen before it is saved as the
        // pass score.
        masterScence.stopCountdown();
        masterScence.getDataManager().setPassScore(Integer.parseInt(tvTime.getText().toString()));
        ChooseQuestionDialog.this.dismiss();
        masterScence.cheatPass();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissDialogEvent event) {
        ChooseQuestionDialog.this.dismiss();
    }

    /**
     * Snapshots and running values for the answer animation; a non-null ticker means an answer has
     * already been chosen.
     */
    int startProgress;
    int displayProgress;
    int startTime;
    int displayTime;
    DelayedLoader ticker;

    /**
     * 检查问题是否回答正确,并展示动画
     *
     * @param answer     点击的问题答案
     * @param answerView 点击的问题ui
     */
    private void checkAnswer(String answer, final TextView answerView) {
        // Any tap after the first is ignored, so each dialog takes one answer.
        if (ticker != null) {
            return;
        }
        startProgress = pbProgress.getProgress();
        displayProgress = startProgress;
        // Requires tvTime to hold a number, as the countdown events write it.
        startTime = Integer.parseInt(tvTime.getText().toString());
        displayTime = startTime;
        // Correctness is an exact string match between the tapped option's text and rightAnswer.
        if (answer.equals(gameProgress.question.rightAnswer)) {
            masterScence.stopCountdown();
            // The pass score is the remaining score displayed at the moment of the tap.
            masterScence.getDataManager().setPassScore(Integer.parseInt(tvTime.getText().toString()));
            MasterSoundPlayer.getInstance().play(MasterSoundPlayer.questionRightSound);
            ticker = new DelayedLoader(new DelayedLoader.Callback() {
                @Override
                public void handlerStart() {
                    masterScence.stopCountdown();
                    answerView.setText("");
                    answerView.setBackgroundResource(R.drawable.ic_master_right2);
                }

                @Override
                public void handlerLoading() {
                    Log.e("error", "progress: " + startProgress / 20);
                    Log.e("error", "showProgress: " + displayProgress);
                    // Only on the first tick, before any decrement, tvTime still equals startTime,
                    // so the total becomes score plus that remaining score.
                    if (displayProgress == startProgress) {
                        tvSumSore.setText("" + (gameProgress.totalScore + Integer.parseInt(tvTime.getText().toString())));
                    }
                    // Finishes once less than a full step remains, or on the first tick when the
                    // start is under 20 and the step would be 0; start 100 gives step 5 and 20
                    // decrements before finishing.
                    if (displayProgress < startProgress / 20 || startProgress / 20 == 0) {
                        pbProgress.setProgress(0);
                        tvTime.setText("0");
                        ChooseQuestionDialog.this.dismiss();
                        masterScence.pass(true);
                    } else {
                        // Time drains in its own integer step; startTime 50 steps by 2, shows 10
                        // after 20 steps, and the final tick sets "0".
                        displayTime -= (startTime / 20);
                        displayProgress -= (startProgress / 20);
                        pbProgress.setProgress(displayProgress);
                        tvTime.setText(displayTime + "");
                        ticker.postDelayed(15);
                    }
                }

                @Override
                public void handlerStop() {
                }
            });
            // The drain starts 1000 ms later, after the sound and the right-answer mark have
            // shown.
            ticker.postDelayed(1000);

        } else {
            // The wrong branch saves no pass score and later leaves the total unchanged.
            masterScence.stopCountdown();
            MasterSoundPlayer.getInstance().play(MasterSoundPlayer.questionErrorSound);
            ticker = new DelayedLoader(new DelayedLoader.Callback() {
                @Override
                public void handlerStart() {
                    masterScence.stopCountdown();
                    answerView.setText("");
                    answerView.setBackgroundResource(R.drawable.ic_master_wrong);
                    // Defaults to 0 when no option matches; with duplicate texts the last match
                    // wins.
                    int rightAnswerPosition = 0;
                    for (int i = 0; i < questions.size(); i++) {
                        if (questions.get(i).equals(gameProgress.question.rightAnswer)) {
                            rightAnswerPosition = i;
                        }
                    }
                    // Marks the correct letter next to the wrong mark on the tapped one; only
                    // positions 0 to 3 have a letter view.
                    switch (rightAnswerPosition) {
                        case 0:
                            tvA.setText("");
                            tvA.setBackgroundResource(R.drawable.ic_master_right2);
                            break;
                        case 1:
                            tvB.setText("");
                            tvB.setBackgroundResource(R.drawable.ic_master_right2);
                            break;
                        case 2:
                            tvC.setText("");
                            tvC.setBackgroundResource(R.drawable.ic_master_right2);
                            break;
                        case 3:
                            tvD.setText("");
                            tvD.setBackgroundResource(R.drawable.ic_master_right2);
                            break;
                    }

                }

                @Override
                public void handlerLoading() {
                    Log.e("error", "progress: " + startProgress / 20);
                    Log.e("error", "showProgress: " + displayProgress);
                    // Same drain as the correct branch, but it ends the round with pass(false).
                    if (displayProgress < startProgress / 20 || startProgress / 20 == 0) {
                        pbProgress.setProgress(0);
                        tvTime.setText("0");
                        ChooseQuestionDialog.this.dismiss();
                        masterScence.pass(false);
                    } else {
                        displayProgress -= (startProgress / 20);
                        displayTime -= (startTime / 20);
                        pbProgress.setProgress(displayProgress);
                        tvTime.setText(displayTime + "");
                        ticker.postDelayed(15);
                    }
                }

                @Override
                public void handlerStop() {
                }
            });
            ticker.postDelayed(1000);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_end_game, R.id.rl_question_a, R.id.rl_question_b, R.id.rl_question_c, R.id.rl_question_d, R.id.lv_use_integration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_game:
                // Most buttons ignore a tap that ClickUtils reports as a fast double click.
                if (!ClickUtils.isFastDoubleClick()) {
                    dismiss();
                    masterScence.endGame();
                }
                break;
            case R.id.iv_close:
                // Close only dismisses; the countdown is not stopped here.
                dismiss();
                break;
            case R.id.rl_question_a:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Each row passes its option text and its letter view, which receives the
                    // right or wrong icon.
                    checkAnswer(tvQuestionA.getText().toString(), tvA);
                }
                break;
            case R.id.rl_question_b:
                if (!ClickUtils.isFastDoubleClick()) {
                    checkAnswer(tvQuestionB.getText().toString(), tvB);
                }
                break;
            case R.id.rl_question_c:
                if (!ClickUtils.isFastDoubleClick()) {
                    checkAnswer(tvQuestionC.getText().toString(), tvC);
                }
                break;
            case R.id.rl_question_d:
                if (!ClickUtils.isFastDoubleClick()) {
                    checkAnswer(tvQuestionD.getText().toString(), tvD);
                }
                break;
            case R.id.lv_use_integration:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Opens the cheat-tips dialog built in initViews.
                    cheatTipsDialog.show();
                }
                break;
        }
    }
}
