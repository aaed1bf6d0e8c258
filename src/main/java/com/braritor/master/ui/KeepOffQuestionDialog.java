/*
 * Shows one quiz question of the master game in a dialog, with both players' avatars, names,
 * scores and progress bars, and reports the answer to the scene. The constructor fills every view
 * from the scene's data manager in init, and the options string is split and shuffled before it is
 * placed on up to four option rows. A tap on a row goes through onClick to checkAnswer.
 * checkAnswer marks the row right or wrong, plays a sound and, after a delay, dismisses the dialog
 * and calls scence.pass with the result. EventBus events received while the dialog is started can
 * also dismiss it, or pass the question through scence.cheatPass.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.MasterReportActivity;
import com.braritor.event.CheatPassEvent;
import com.braritor.event.DismissDialogEvent;
import com.braritor.master.scence.MasterScence;
import com.braritor.master.scence.MasterSoundPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.braritor.views.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题对话框
 */
public class KeepOffQuestionDialog extends Dialog {

    /**
     * Source of all game data, and the receiver of pass, cheatPass and endGame; it is set once in
     * the constructor.
     */
    MasterScence scence;

    Context context;

    @BindView(R.id.iv_master_head)
    RoundedImageView ivMasterHead;

    @BindView(R.id.tv_master_score)
    TextView tvMasterScore;

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @BindView(R.id.iv_challenger_head)
    RoundedImageView ivChallengerHead;

    @BindView(R.id.tv_challenger_score)
    TextSwitcher tvChallengerScore;

    @BindView(R.id.pb_challenger_progress)
    ProgressBar pbChallengerProgress;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.tv_sub)
    TextView tvSub;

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

    @BindView(R.id.tv_master_name)
    TextView tvMasterName;
    @BindView(R.id.tv_challenger_name)
    TextView tvChallengerName;
    @BindView(R.id.tv_err_score)
    TextView tvErrScore;

    @BindView(R.id.tv_use_integration)
    TextView tvUseIntegration;


    /**
     * Option strings in shuffled order; the string at index i is shown on questionViews[i].
     */
    List<String> questions;/** 答案容器 */
    /**
     * Fixed A-to-D order, matched by index to questions.
     */
    TextView[] questionViews;/** 选项容器 */

    /**
     * Set on the first answer and never cleared in this class, so each dialog instance accepts
     * only one answer, including while the close delay is still pending.
     */
    private boolean answered;

    public KeepOffQuestionDialog(Context context, MasterScence scence) {
        super(context, R.style.CmmobiDialog);
        this.scence = scence;
        this.context = context;

        // init reads both scence and context, so it can only run after both are assigned.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so both event handlers fire only while the
        // dialog is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissDialogEvent event) {
        dismiss();
    }

    /**
     * 检查答案
     *
     * @param content 答案包含的内容
     * @param textView 选中的view
     */
    private void checkAnswer(String content, final TextView textView) {
        if (answered) {
            return;
        }
        answered = true;
        // Compares the tapped row's displayed text with the right answer exactly; they can match
        // because init sets each row's text from the same option strings.
        if (content.equals(scence.getDataManager().getProgress().question.rightAnswer)) {
            textView.setText("");
            textView.setBackgroundResource(R.drawable.ic_master_right2);

            // 播放声音
            MasterSoundPlayer.getInstance().play("master_question_right.aac");

            // 1秒后关闭
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The dialog is dismissed before pass(true), so the scene moves on after the
                    // dialog is gone.
                    dismiss();// 关闭答题页面
                    scence.pass(true);
                }
            }, 1000);
        } else {// 答错
            // Example: with a max of 50 and a totalScore of 30 the bar stands at 20; if o is 5 the
            // bar moves to 25 and the text shows 30 − 5 = 25, so bar and text still add up to the
            // max.
            int currentProgress = pbChallengerProgress.getProgress();
            int resetProgress =
                    scence.getDataManager().getMasterInfo().o;
            pbChallengerProgress.setProgress(currentProgress + resetProgress);
            // setText on the TextSwitcher moves to its other child using the in animation set in
            // init, so the new score slides in.
            tvChallengerScore.setText(""
                    + (scence.getDataManager().getProgress().totalScore - scence
                    .getDataManager().getMasterInfo().o));
            textView.setText("");
            textView.setBackgroundResource(R.drawable.ic_master_wrong);

            MasterSoundPlayer.getInstance().play("master_question_error.aac");

            // 1.5秒后关闭
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dismiss();// 关闭答题页面
                    scence.pass(false);
                }
            }, 1500);
        }
    }

    private void init() {
        setContentView(R.layout.master_keep_off);
        ButterKnife.bind(this);

        // Avatar size in pixels taken from dp_50 for the image server request; an empty avatar
        // skips the load and leaves the layout's image.
        int size = context.getResources().getDimensionPixelOffset(R.dimen.dp_50);
        if (!TextUtils.isEmpty(scence.getDataManager().getMasterInfo().master.avatar))
            ImageLoadManager.displayImage(
                    ImageLoadManager.getImageServer(scence.getDataManager().getMasterInfo().master.avatar, size, size,
                            1), ivMasterHead, ImageLoadManager.getHeadOptions());
        if (!TextUtils.isEmpty(scence.getDataManager().getMasterInfo().userInfo.avatar))
            ImageLoadManager.displayImage(
                    ImageLoadManager.getImageServer(scence.getDataManager().getMasterInfo().userInfo.avatar, size, size,
                            1), ivChallengerHead, ImageLoadManager.getHeadOptions());

        tvMasterScore.setText(scence.getDataManager().getMasterInfo().master.score + ""); // 积分

        // Both bars share one max, questionScore times questionCount, e.g. 10 × 5 = 50.
        pbProgress.setMax(scence.getDataManager().getMasterInfo().questionScore
                * scence.getDataManager().getProgress().questionCount);
        pbChallengerProgress.setMax(scence.getDataManager().getMasterInfo().questionScore
                * scence.getDataManager().getProgress().questionCount);
        pbProgress.setProgress(scence.getDataManager().getMasterInfo().master.score);// 自己的进度条
        // The challenger bar is filled with max minus totalScore, e.g. 50 − 30 = 20.
        pbChallengerProgress.setProgress(scence.getDataManager().getMasterInfo().questionScore
                * scence.getDataManager().getProgress().questionCount - scence.getDataManager().getProgress().totalScore);// 对手进度条

        tvMasterName.setText(scence.getDataManager().getMasterInfo().master.nickname + "");
        // A gender value above 1 picks ic_miss; any other value picks ic_mr.
        DeviceUtil.setCompoundDrawables(tvMasterName, scence.getDataManager().getMasterInfo().master.gender > 1
                        ? R.drawable.ic_miss : R.drawable.ic_mr, 5);
        DeviceUtil.setCompoundDrawables(tvChallengerName, scence.getDataManager().getMasterInfo().userInfo.gender > 1
                        ? R.drawable.ic_miss : R.drawable.ic_mr, 5);

        // 初始化
        tvChallengerScore.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(context.getResources().getColor(R.color.color_ace639));
                textView.setTextSize(15);
                return textView;
            }
        });

        Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top_slower);
        tvChallengerScore.setInAnimation(in);
        // The factory must be set before this call because the switcher needs its child views;
        // setCurrentText shows the starting score without animation.
        tvChallengerScore.setCurrentText(scence.getDataManager().getProgress().totalScore + "");

        tvChallengerName.setText(scence.getDataManager().getMasterInfo().userInfo.nickname + "");
        // Shows the same o value that a wrong answer subtracts in checkAnswer.
        tvErrScore.setText("答错 —" + scence.getDataManager().getMasterInfo().o);

        // 设置问答题题干
        tvTag.setText(scence.getDataManager().getProgress().questionIndex + "");
        tvSub.setText(scence.getDataManager().getProgress().question.title);

        // 设置答案
        String str = scence.getDataManager().getProgress().question.options;
        // Every piece between delimiters becomes one option; a string without the delimiter yields
        // a single option holding the whole string.
        String[] firstAnswers = str.split("<--分割符-->");
        questions = new ArrayList<String>();

        for (String s : firstAnswers) {
            questions.add(s);
        }

        LogUtil.d("questions 打乱钱: " + questions);
        // The right answer's row changes between dialogs, but checkAnswer matches by text, so the
        // order never affects scoring.
        Collections.shuffle(questions);
        LogUtil.d("questions 打乱后: " + questions);

        // 设置问题
        questionViews =
                new TextView[] {tvQuestionA, tvQuestionB, tvQuestionC, tvQuestionD};
        for (int i = 0; i < questionViews.length; i++) {
            // With fewer than four options the spare rows are hidden, e.g. three options hide D;
            // options after the fourth are never shown.
            if (i < questions.size()) {
                questionViews[i].setVisibility(View.VISIBLE);
                questionViews[i].setText(questions.get(i) + "");
            } else {
                questionViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheatPassEvent event) {
        // 现在不用判断对错，只要用了免错券就答对
        dismiss();
        // Any CheatPassEvent posted while the dialog is started passes the question through
        // cheatPass without checking an answer or setting answered.
        scence.cheatPass();
    }

    @OnClick(
            {R.id.iv_close, R.id.rl_question_a, R.id.rl_question_b, R.id.rl_question_c,
                    R.id.rl_question_d, R.id.lv_use_integration, R.id.tv_end_game, R.id.tv_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_question_a:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Each row passes its own option text plus the marker view that checkAnswer
                    // clears and restyles.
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

                    // 打开免错卡使用界面
                    new IsCheatTipsDialog(context, scence.getDataManager()).show();

                }
                break;
            case R.id.tv_end_game:
                // Dismissed before endGame is called.
                dismiss();
                scence.endGame();// 直接主动结束游戏
                break;
            case R.id.tv_report:
                if (!ClickUtils.isFastDoubleClick()) {
                Intent intent = new Intent(context, MasterReportActivity.class);
                intent.putExtra("extra_nickname", scence.getDataManager().getMasterInfo().userInfo.nickname);
                // The report screen receives the challenger's nickname and the current question
                // id.
                intent.putExtra("extra_id", scence.getDataManager().getProgress().question.id);
                context.startActivity(intent);
                }
                break;
        }
    }
}
