/*
 * Shows a fill-in-the-blank question from the scene's current GameProgress. The player taps
 * characters in a grid to fill up to five answer slots, and taps a filled slot to give its
 * character back. Once the slot at the answer's last index holds text, the typed text is compared
 * to the right answer, ignoring case. A DelayedLoader then drains the progress bar and the time
 * display in steps before calling scene.pass with the result. While the dialog is started,
 * EventBus events update the countdown, end the question on timeout, or pass it after a cheat.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.braritor.event.DismissQuestionEvent;
import com.braritor.loader.DelayedLoader;
import com.braritor.master.model.GameProgress;
import com.braritor.master.scence.MasterScence;
import com.braritor.master.scence.MasterSoundPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompletionQuestionDialog extends Dialog {

    @BindView(R.id.tv_answer_item_1)
    TextView tvAnswerItem1;
    @BindView(R.id.tv_answer_item_2)
    TextView tvAnswerItem2;
    @BindView(R.id.tv_answer_item_3)
    TextView tvAnswerItem3;
    @BindView(R.id.tv_answer_item_4)
    TextView tvAnswerItem4;
    @BindView(R.id.tv_answer_item_5)
    TextView tvAnswerItem5;
    @BindView(R.id.gv_answer_option)
    GridView gvAnswerOption;
    @BindView(R.id.tv_sum_score)
    TextSwitcher tvSumSore;//总分数
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;//当前完成进度
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_sub)
    TextView tvSub; //题目描述
    @BindView(R.id.tv_tag)
    TextView tvTag;//题目序号
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_use_integration)
    TextView tvUseIntegration;//拥有金额
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Answer slots in order. Only the first answer.length() are VISIBLE, and the rest are GONE
     * with no text, so they never count as empty slots or add to the typed answer.
     */
    TextView[] answerViews;
    CompletionAdapter optionAdapter;
    /**
     * Grid positions of the options now placed in slots, stored as strings such as "3". The slots
     * and the adapter share it: it decides which options are drawn as used. Tapping an option that
     * is already used adds its position again, and remove drops one occurrence.
     */
    List<String> selectedTags;
    Context context;
    /**
     * One single-character string per character of the question's options text. The grid position
     * indexes straight into this array.
     */
    private String[] optionChars;
    IsCheatTipsDialog cheatDialog;

    MasterScence scene;
    GameProgress progress;
    /**
     * These four values are snapshotted on every grid tap and serve as the start point and running
     * values of the drain animation.
     */
    int startProgress; //进度条最初的进度值
    int currentProgress;//当前进度条的值
    int startTime;//答题最初的时间
    int currentTime;//答题的当前时间
    DelayedLoader countdownTimer;//延迟触发


    public CompletionQuestionDialog(Context context, MasterScence scene) {
        super(context, R.style.CmmobiDialog);
        this.scene = scene;
        this.context = context;
        // Read before initView, because initView fills every view from it.
        progress = this.scene.getDataManager().getProgress();
        initView();
    }

    private void initView() {
        setContentView(R.layout.master_completion_question);
        ButterKnife.bind(this);
        // Created once and reused: the lv_use_integration click shows it, and a countdown timeout
        // dismisses it.
        cheatDialog = new IsCheatTipsDialog(context, scene.getDataManager());
        selectedTags = new ArrayList<>();

        // The factory builds the two TextViews the switcher alternates between. It must be set
        // before setCurrentText or setText, which work on those children. setCurrentText changes
        // the text without animation, and later setText calls slide in.
        tvSumSore.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView t = new TextView(context);
                t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                t.setTextColor(context.getResources().getColor(R.color.color_744e10));
                t.setTextSize(20);
                return t;
            }
        });
        Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top_slower);

        tvSumSore.setInAnimation(in);

        tvSumSore.setCurrentText(progress.totalScore + "");
        tvProgressText.setText(progress.questionIndex + "/" + progress.questionCount);//完成进度
        // An image is requested only when a URL exists, sized in pixels from the dp_275 by dp_120
        // dimension resources. Otherwise the view is removed from the layout.
        if (!TextUtils.isEmpty(progress.question.picUrl)) {
            int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_275);
            int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_120);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(progress.question.picUrl, width, height, 1), ivPic, ImageLoadManager.getOptions());
        } else {
            ivPic.setVisibility(View.GONE);
        }
        tvSub.setText(progress.question.title);
        tvTag.setText(progress.questionIndex + "");
        tvAuthor.setText("出题人" + progress.question.author);
        tvUseIntegration.setText(scene.getDataManager().getCheatMoney() + "");
        tvTime.setText(progress.time + "");

        // Splits the options text one char at a time, for example "ABCD" into "A", "B", "C", "D".
        char[] c = progress.question.options.toCharArray();
        optionChars = new String[c.length];

        for (int i = 0; i < optionChars.length; i++) {
            optionChars[i] = String.valueOf(c[i]);
        }
        setupAnswerSlots(progress.question.rightAnswer);

        // The bar's maximum is the configured question time, so the remaining time from a
        // CountdownEvent can be used directly as the progress value.
        pbProgress.setMax(scene.getDataManager().getMasterInfo().getQuestionTime());
        // Started last, after every view is filled, because countdown events write to tvTime and
        // pbProgress.
        scene.startCountdown();
    }

    @OnClick({R.id.iv_close, R.id.tv_answer_item_1, R.id.tv_answer_item_2
            , R.id.tv_answer_item_3, R.id.tv_answer_item_4, R.id.tv_answer_item_5, R.id.tv_end_game, R.id.lv_use_integration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // A slot tap does something only when the slot carries a grid position in its tag.
            // That position leaves selectedTags, the grid redraws the option as unused, and the
            // slot text is emptied so findEmptySlot can pick it again. The slot's tag stays set.
            case R.id.tv_answer_item_1:
                if (!ClickUtils.isFastDoubleClick() && tvAnswerItem1.getTag() != null) {
                    String tag = (String) tvAnswerItem1.getTag();
                    selectedTags.remove(tag);
                    optionAdapter.notifyDataSetChanged();
                    tvAnswerItem1.setText(null);
                }
                break;
            case R.id.tv_answer_item_2:
                if (!ClickUtils.isFastDoubleClick() && tvAnswerItem2.getTag() != null) {
                    String tag = (String) tvAnswerItem2.getTag();
                    selectedTags.remove(tag);
                    optionAdapter.notifyDataSetChanged();
                    tvAnswerItem2.setText(null);
                }
                break;
            case R.id.tv_answer_item_3:
                if (!ClickUtils.isFastDoubleClick() && tvAnswerItem3.getTag() != null) {
                    String tag = (String) tvAnswerItem3.getTag();
                    selectedTags.remove(tag);
                    optionAdapter.notifyDataSetChanged();
                    tvAnswerItem3.setText(null);
                }
                break;
            case R.id.tv_answer_item_4:
                if (!ClickUtils.isFastDoubleClick()) {
                    if (tvAnswerItem4.getTag() != null) {
                        String tag = (String) tvAnswerItem4.getTag();
                        selectedTags.remove(tag);
                        optionAdapter.notifyDataSetChanged();
                        tvAnswerItem4.setText(null);
                    }
                    break;
                }
            case R.id.tv_answer_item_5:
                if (!ClickUtils.isFastDoubleClick() && tvAnswerItem5.getTag() != null) {
                    String tag = (String) tvAnswerItem5.getTag();
                    selectedTags.remove(tag);
                    optionAdapter.notifyDataSetChanged();
                    tvAnswerItem5.setText(null);
                }
                break;
            // Closes this dialog first, then ends the game in the scene.
            case R.id.tv_end_game:
                this.dismiss();
                scene.endGame();
                break;
            case R.id.lv_use_integration:
                cheatDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first visible slot with no text, or null when all visible slots hold text. Slots
     * hidden as GONE are skipped.
     */
    private TextView findEmptySlot() {
        TextView emptyView = null;
        for (TextView v : answerViews) {
            if (v.getVisibility() == View.VISIBLE && TextUtils.isEmpty(v.getText())) {
                emptyView = v;
                break;
            }
        }
        return emptyView;
    }

    private void setupAnswerSlots(String answer) {
        answerViews = new TextView[]{tvAnswerItem1, tvAnswerItem2, tvAnswerItem3, tvAnswerItem4, tvAnswerItem5};
        for (int i = 0; i < answerViews.length; i++) {
            // One slot is shown per answer character. For example, a three-character answer leaves
            // slots 4 and 5 GONE, and an answer longer than five still gets only five slots.
            if (i < answer.length()) {
                answerViews[i].setVisibility(View.VISIBLE);
            } else {
                answerViews[i].setVisibility(View.GONE);
            }
            answerViews[i].setText(null);

        }
        optionAdapter = new CompletionAdapter(context);

        gvAnswerOption.setAdapter(optionAdapter);
        gvAnswerOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                String answerItem = (String) adapterView.getItemAtPosition(i);
                //点击的选项在光标处体现
                LogUtil.d("answerItem=" + answerItem);
                final TextView emptySlot = findEmptySlot();
                // Bar and time are captured on every tap, before it is known whether the answer is
                // complete, so the drain starts from the values shown at the final tap. parseInt
                // needs tvTime to hold integer text, which initView and the countdown events
                // provide.
                startProgress = pbProgress.getProgress();
                currentProgress = startProgress;
                startTime = Integer.parseInt(tvTime.getText().toString());
                currentTime = startTime;
                // With no empty visible slot left, the tap is only logged.
                if (emptySlot != null) {
                    // The grid position is stored, not the character, so two options showing the
                    // same character remain distinct in selectedTags and in the grid colours.
                    selectedTags.add("" + i);
                    emptySlot.setTag("" + i);
                    emptySlot.setText(answerItem);
                    optionAdapter.notifyDataSetChanged();

                    if (isAnswerFilled(answer)) {
                        if (isAnswerCorrect(answer)) {
                            // Stopping the countdown first keeps further CountdownEvents from
                            // changing tvTime before its value is saved as the pass score.
                            scene.stopCountdown();
                            scene.getDataManager().setPassScore(Integer.parseInt(tvTime.getText().toString()));
                            MasterSoundPlayer.getInstance().play("master_question_right.aac");
                            countdownTimer = new DelayedLoader(new DelayedLoader.Callback() {
                                @Override
                                public void handlerStart() {
                                    scene.stopCountdown();
                                    for (TextView tv : answerViews) {
                                        tv.setBackgroundResource(R.drawable.ic_textview_green);
                                    }
                                }

                                @Override
                                public void handlerLoading() {
                                    // Runs only on the first step, while the bar is still
                                    // untouched. The score switcher animates to the total plus the
                                    // remaining time, for example 120 + 18 = 138.
                                    if (currentProgress == startProgress) {
                                        tvSumSore.setText((progress.totalScore + Integer.parseInt(tvTime.getText().toString())) + "");
                                    }

                                    // Each step takes max(1, startProgress / 20) off the bar and
                                    // startTime / 20 off the time. For startProgress 60 the step
                                    // is 3, so after 20 steps the bar is 0, below 3, and the
                                    // dialog closes with scene.pass(true). With startTime 18,
                                    // startTime / 20 is 0 and the time stays 18 until it is set to
                                    // "0". The max(1, ...) keeps the step above zero when
                                    // startProgress is under 20, so the drain still ends.
                                    if (currentProgress < Math.max(1, startProgress / 20)) {
                                        pbProgress.setProgress(0);
                                        tvTime.setText("0");
                                        dismiss();
                                        scene.pass(true);
                                    } else {
                                        currentTime = currentTime - startTime / 20;
                                        currentProgress = currentProgress - Math.max(1, startProgress / 20);
                                        pbProgress.setProgress(currentProgress);
                                        tvTime.setText(currentTime + "");
                                        countdownTimer.postDelayed(15);
                                    }
                                }

                                @Override
                                public void handlerStop() {
                                }

                            });
                            countdownTimer.postDelayed(1000);
                        } else {
                            // The same drain as the correct branch, but the score is left
                            // unchanged, the slots turn red, and it ends with scene.pass(false).
                            scene.stopCountdown();

                            MasterSoundPlayer.getInstance().play("master_question_error.aac");
                            countdownTimer = new DelayedLoader(new DelayedLoader.Callback() {
                                @Override
                                public void handlerStart() {
                                    scene.stopCountdown();
                                    for (TextView tv : answerViews) {
                                        tv.setBackgroundResource(R.drawable.ic_textview_red);
                                    }
                                }

                                @Override
                                public void handlerLoading() {
                                    if (currentProgress < Math.max(1, startProgress / 20)) {
                                        pbProgress.setProgress(0);
                                        tvTime.setText("0");
                                        dismiss();
                                        scene.pass(false);
                                    } else {
                                        currentProgress = currentProgress - Math.max(1, startProgress / 20);
                                        currentTime = currentTime - startTime / 20;
                                        pbProgress.setProgress(currentProgress);
                                        tvTime.setText(currentTime + "");
                                        countdownTimer.postDelayed(15);
                                    }
                                }

                                @Override
                                public void handlerStop() {
                                }

                            });
                            countdownTimer.postDelayed(1000);
                        }
                    } else {
                        LogUtil.d("未填满");

                    }
                } else {
                    LogUtil.d("填空超过5个");
                }

            }
        });
    }

    class CompletionAdapter extends BaseAdapter {
        private Context context;

        CompletionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return optionChars.length;
        }

        @Override
        public String getItem(int i) {
            return optionChars[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            OptionViewHolder holder;

            // Rows are recycled: a new row is inflated only when convertView is null, and the
            // holder stored in its tag avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.gridview_game_question_completion_item, null);
                holder = new OptionViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_option_item);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            holder.label.setText(optionChars[i]);
            // The position is turned into a string to match how onItemClick stores it. Used
            // options get the blue colour and the rest white, and each notifyDataSetChanged call
            // re-runs this check.
            if (selectedTags.contains(i + "")) {
                holder.label.setTextColor(context.getResources().getColor(R.color.color_4d85c2));
            } else {
                holder.label.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.white));
            }
            return convertView;
        }
    }

    static class OptionViewHolder {
        TextView label;
    }

    /**
     * Joins the non-empty slots in order and skips empty ones, so gaps collapse: "A", "", "C"
     * gives "AC".
     */
    private String getTypedAnswer() {
        String answer = "";
        for (TextView v : answerViews) {
            if (!TextUtils.isEmpty(v.getText())) {
                answer += v.getText();
            }
        }
        return answer;
    }

    private boolean isAnswerCorrect(String correctAnswer) {
        return correctAnswer.equalsIgnoreCase(getTypedAnswer());
    }

    private boolean isAnswerFilled(String correctAnswer) {
        boolean filled = false;
        // Checks only whether the slot at index correctAnswer.length() - 1 holds text, for example
        // index 2 for a three-character answer. An empty answer gives -1, which no index matches,
        // so the result is false.
        for (int i = 0; i < answerViews.length; i++) {
            if (TextUtils.isEmpty(answerViews[i].getText())) {//判空
                continue;
            } else {
                if (i == correctAnswer.length() - 1) {//答案最后一格已填
                    filled = true;
                    break;
                }
            }
        }

        return filled;
    }

    //倒计时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownEvent event) {
        // On completion, both dialogs close and the question counts as failed, with the
        // DelayedLoader posted at 1500. Otherwise tvTime shows the remaining score and the bar
        // shows the remaining time. The bar is marked selected at or below 30% of its maximum; for
        // a max of 60 that is 60 * 3 / 10 = 18.
        if (event.isCompelete()) {
            new DelayedLoader(new DelayedLoader.Callback() {
                @Override
                public void handlerStart() {
                    cheatDialog.dismiss();
                    dismiss();
                }

                @Override
                public void handlerLoading() {
                    scene.pass(false);
                }

                @Override
                public void handlerStop() {

                }
            }).postDelayed(1500);
        } else {
            tvTime.setText(event.getRemainingScore() + "");
            pbProgress.setProgress(event.getRemainingTime());
            if (event.getRemainingTime() <= pbProgress.getMax() * 3 / 10) {
                pbProgress.setSelected(true);
            }
        }
    }

    //使用积分作弊
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheatPassEvent event) {
        // The countdown stops before tvTime is read, so the saved pass score is the value on
        // screen. Only then does the dialog close and hand off to scene.cheatPass.
        scene.stopCountdown();
        scene.getDataManager().setPassScore(Integer.parseInt(tvTime.getText().toString()));
        this.dismiss();
        scene.cheatPass();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissQuestionEvent event) {
        this.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // dialog is started. EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
