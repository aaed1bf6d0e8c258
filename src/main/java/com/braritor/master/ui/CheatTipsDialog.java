/*
 * Dialog shown during a question that reveals the correct answer and its tip, next to the score,
 * the question number and the time bar, all read from the scene's data manager. The timer text
 * reads as paused ("暂停"). Its buttons end the game, close the dialog, or move on. Moving on
 * computes a bonus proportional to the remaining time and starts a ticker that drains the bar in
 * about 20 steps, then dismisses and calls masterScence.pass(true). The constructor needs the data
 * manager's progress to already hold a question.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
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

import com.braritor.loader.DelayedLoader;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;

/**
 * 答题作弊提示弹窗
 */
public class CheatTipsDialog extends Dialog {

    MasterScence masterScence;
    @BindView(R.id.tv_sum_score)
    TextSwitcher tvSumSore;
    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    Context context;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    int startProgress;
    int displayProgress;
    MasterDataManager dataManager;

    public CheatTipsDialog(Context context, MasterScence masterScence) {
        super(context, R.style.CmmobiDialog);
        this.masterScence = masterScence;
        this.context = context;
        // Cached before initViews, which reads every displayed value from it.
        dataManager = masterScence.getDataManager();
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.master_cheat_tips);
        // Binding must follow setContentView, because it looks the views up in the dialog's
        // window.
        ButterKnife.bind(this);
        tvSumSore.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.TOP);
                tv.setTextColor(context.getResources().getColor(R.color.color_744e10));
                tv.setTextSize(20);
                return tv;
            }
        });
        Animation slideInTop = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top_slower);
        tvSumSore.setInAnimation(slideInTop);
        // setCurrentText shows the starting total without animation; the later setText in the
        // ticker animates the new total in.
        tvSumSore.setCurrentText(dataManager.getProgress().totalScore + "");
        tvProgressText.setText(dataManager.getProgress().questionIndex + "/" + dataManager.getProgress().questionCount);
        tvTag.setText(dataManager.getProgress().questionIndex + "");
        tvSub.setText(dataManager.getProgress().question.title);
        tvTime.setText("暂停");

        pbProgress.setMax(dataManager.getMasterInfo().getQuestionTime());
        pbProgress.setProgress(dataManager.getProgress().remainingTime);
        tvAnswer.setText(dataManager.getProgress().question.rightAnswer);
        tvTips.setText("  " + dataManager.getProgress().question.tips);
        // Marks the bar selected when it is at or below 30% of its max, in integer arithmetic; for
        // example a max of 20 gives 20*3/10 = 6, so progress 6 or less.
        if (pbProgress.getProgress() <= pbProgress.getMax() * 3 / 10) {
            pbProgress.setSelected(true);
        }
        // startProgress stays fixed at the remaining time when the dialog was built, and
        // displayProgress counts down from it.
        startProgress = pbProgress.getProgress();
        displayProgress = startProgress;
        // 进度条分 20 步递减,结束后进入下一题
        ticker = new DelayedLoader(new DelayedLoader.Callback() {
            @Override
            public void handlerStart() {
            }

            // Runs once per tick; each tick either shrinks the bar by one step and schedules the
            // next tick, or finishes.
            @Override
            public void handlerLoading() {
                Log.e("error", "progress: " + startProgress / 20);
                Log.e("error", "showProgress: " + displayProgress);
                // Only the first tick, when nothing has been subtracted yet, updates the total to
                // score plus extraScore, so the animation plays once.
                if (displayProgress == startProgress) {
                    tvSumSore.setText("" + (dataManager.getProgress().totalScore + extraScore));
                }
                // The step is one twentieth of the start, but at least 1 so the countdown ends
                // even below 20; start 100 gives step 5 and 20 decrements before finishing, start
                // 15 gives step 1 and 15 decrements.
                int step = Math.max(1, startProgress / 20);
                // Once less than a full step remains, the bar is zeroed, the dialog closes and the
                // scene advances as a pass.
                if (displayProgress < step) {
                    pbProgress.setProgress(0);
                    CheatTipsDialog.this.dismiss();
                    masterScence.pass(true);
                } else {
                    displayProgress -= step;
                    pbProgress.setProgress(displayProgress);
                    // Reschedules this same callback every 15 ms until the branch above ends it.
                    ticker.postDelayed(15);
                }
            }

            @Override
            public void handlerStop() {
            }
        });
    }

    /**
     * Set only by the next-question button; until then it is 0.
     */
    int extraScore;

    @OnClick({R.id.iv_close, R.id.tv_end_game, R.id.btn_next_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_game:
                // The dialog closes before the scene ends the game.
                dismiss();
                masterScence.endGame();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_next_question:
                // The bonus scales the question's score by the fraction of time left, with integer
                // division; 12 seconds left of 20 with a score of 10 gives 120/20 = 6.
                extraScore = dataManager.getProgress().remainingTime * dataManager.getMasterInfo().questionScore / dataManager.getMasterInfo().getQuestionTime();
                // The first drain tick comes 500 ms after the click.
                ticker.postDelayed(500);
                break;
        }
    }

    /**
     * Created in initViews; used by the next-question button and by its own callback to reschedule
     * itself.
     */
    DelayedLoader ticker;
}
