/*
 * Runs a timed quiz round for one location: it fetches questions over REST, keeps at most ten, and
 * shows them one at a time against a shared countdown. Tapping an option scores it by comparing
 * the option's text with the question's correct answer, then a short background wait calls setData
 * for the next question. The timer Runnable ticks once a second on the main Handler and is stopped
 * and restarted around pause, resume and the share popup. When the list is used up or time reaches
 * zero, the question list is stored in ApplicationHelper and the results go as extras to
 * QuestionEndActivity, which replaces this screen.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ApplicationHelper;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Question;
import com.braritor.upload.event.RestResult;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.views.SharePopWindow;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the share popup listener so that the pause started by the lifeline can be undone when
 * that popup closes.
 */
public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener, SharePopWindow.SharePopWindowListener {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_NICKNAME = "extra_nickname";
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    TextView sourceText;
    TextView optionAText;
    TextView optionBText;
    TextView optionCText;
    TextView optionDText;
    ImageView questionImage;
    TextView remainCountText;
    TextView timeText;
    TextView questionNumText;
    TextView questionText;
    SeekBar timeProgress;
    ImageButton lifelineButton;
    ImageButton sourceButton;
    ImageButton nextButton;
    SharePopWindow sharePopWindow;
    PopupWindow sourcePopup;//答案来源窗口
    View dialogView; // 答案详情面板

    /**
     * Seconds left in the round. It starts at 60 and only ticks while timerTask is posted, and the
     * lifeline adds 35, so values above 60 are possible.
     */
    int remainingSeconds = 60;

    /**
     * Created on the main thread during construction, so timerTask runs there and may update views
     * directly.
     */
    Handler handler = new Handler();
    private String title;
    private int locationId;
    private ArrayList<Question> questions;
    private int currentIndex = 0;
    private String correctAnswer = "";
    private Question currentQuestion = null;
    private String nickname = "";
    private String timeLabel;
    private String[] answerItems = null;
    private int trueNum = 0;// 正确答案数量
    private int score = 0;
    private int sumScore = 0;
    private DelayedLoadTask loadTask;
    /**
     * Countdown tick. While time remains it reposts itself one second ahead before decrementing,
     * so the chain stops by itself once zero is reached.
     */
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {

            if (remainingSeconds > 0) {
                handler.postDelayed(this, 1000); // 延时1s
                --remainingSeconds;
                // Above 60 seconds the label reads as minutes and seconds, e.g. 75 gives "01:15",
                // and the bar's maximum is 95, which is 60 plus the 35 lifeline seconds.
                if (remainingSeconds > 60) {
                    timeProgress.setMax(95);
                    timeLabel = "01:"
                            + (remainingSeconds - 60);
                    timeText.setText(timeLabel);
                } else {
                    timeProgress.setMax(60);
                    timeLabel = ""
                            + remainingSeconds;
                    timeText.setText(timeLabel);
                }
            } else {

                // Time ran out: this is the same hand-off as at the end of setData, but questions
                // may still be null if the REST reply never arrived, hence the guard on errorNum;
                // usetime here is the bar's current maximum rather than the elapsed time.
                helper.setQuestionlist(questions);

                Intent intent = new Intent();

                intent.putExtra("titlename", title);
                intent.putExtra("nickName", nickname);
                intent.putExtra("trueNum", trueNum);
                intent.putExtra("errorNum", (questions == null ? 0 : questions.size()) - trueNum);
                intent.putExtra("score", score);
                intent.putExtra("locationId", locationId);
                intent.putExtra("sumscore", sumScore);

                intent.putExtra("usetime", timeProgress.getMax() + "");

                intent.setClass(QuestionDetailActivity.this,
                        QuestionEndActivity.class);
                startActivity(intent);
                finish();
            }
            // Runs in both branches, so at zero the bar is drawn empty just as the end screen
            // opens.
            timeProgress.setProgress(remainingSeconds);
        }
    };

    private String TAG = QuestionDetailActivity.class.getName();
    private ApplicationHelper helper = ApplicationHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.questdetailpage);


        // An absent or empty title becomes an empty string before it is formatted into the window
        // title and forwarded to the end screen.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        if(TextUtils.isEmpty(title)){
            title = "";
        }
        setTitle(getString(R.string.question_details, title));

        findViews();
        initData();
    }

    private void initData() {
        //获取传递的数据
        Intent intent = getIntent();
        // Location whose questions are loaded and whose result is later submitted; 21 is the
        // fallback when the extra is missing.
        locationId = intent.getIntExtra("extra_id", 21);
        nickname = intent.getStringExtra(EXTRA_NICKNAME);

        optionAText.setOnClickListener(this);
        optionBText.setOnClickListener(this);
        optionCText.setOnClickListener(this);
        optionDText.setOnClickListener(this);

        lifelineButton.setOnClickListener(this);
        sharePopWindow.setSharePopWindowListener(this);

        sourceButton.setOnClickListener(this);
        // Questions arrive asynchronously; until the reply is handled, currentQuestion stays null
        // and checkAnswer ignores taps.
        loadQuestions();
    }

    @Override
    protected void onResume() {


        // Removing first keeps only one tick chain pending, because a popup close or the back key
        // may already have reposted the task.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 1000);
        // If the share popup is still up on return, it is closed and the options are made tappable
        // again; the timer was already restarted just above.
        if (sharePopWindow.isShow()) {
            sharePopWindow.dismiss();
            enableOptions();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the countdown while the screen is not in front, so time away does not count.
        handler.removeCallbacks(timerTask);
        super.onPause();
    }

    /**
     * 找到界面上所有的view，统一在这里写出来
     */
    private void findViews() {
        sharePopWindow = new SharePopWindow(this);
        remainCountText = (TextView) findViewById(R.id.remain_timu);
        timeText = (TextView) findViewById(R.id.time_text);
        questionNumText = (TextView) findViewById(R.id.timuNum);
        questionText = (TextView) findViewById(R.id.timu_describe);
        optionAText = (TextView) findViewById(R.id.a_result);
        optionBText = (TextView) findViewById(R.id.b_result);
        optionCText = (TextView) findViewById(R.id.c_result);
        optionDText = (TextView) findViewById(R.id.d_result);
        timeProgress = (SeekBar) findViewById(R.id.time_progress);
        questionImage = (ImageView) findViewById(R.id.question_img);
        lifelineButton = (ImageButton) findViewById(R.id.qzjc_btn);
        sourceButton = (ImageButton) findViewById(R.id.result_from_btn);
        // The answer-source panel is inflated once and reused in a fixed 500x350 popup; its next
        // button also advances to the next question.
        dialogView = getLayoutInflater().inflate(R.layout.quest_dialog, null);
        sourceText = (TextView) dialogView.findViewById(R.id.question_source);
        nextButton = (ImageButton) dialogView.findViewById(R.id.xiyiti);
        nextButton.setOnClickListener(this);
        sourcePopup = new PopupWindow(dialogView, 500, 350);
        sourcePopup.setTouchable(true);
        // With outside touches and focus enabled, a tap outside the popup or the back key closes
        // it.
        sourcePopup.setOutsideTouchable(true);
        sourcePopup.setFocusable(true);
    }

    /** 从当前的题目列表 {@link #questions}中为问答界面指定一个问题 */
    public void setData() {
        // currentIndex always points at the next question to show, because every call increments
        // it at the end; once it reaches the list size the round is over.
        if (questions.size() > currentIndex) {

            resetOptionStyles();

            // 取出当前问题
            currentQuestion = questions.get(currentIndex);

            sharePopWindow.setShareContent(currentQuestion.getTitle());



            if (TextUtils.isEmpty(currentQuestion.getSource())) {
                sourceButton.setVisibility(View.GONE);
            } else {
                sourceButton.setVisibility(View.VISIBLE);
            }

            // Shown numbers are one-based, e.g. with ten questions the first call shows 1 and
            // "剩余10题".
            questionNumText.setText(String.valueOf(currentIndex + 1));
            remainCountText
                    .setText("剩余" + (questions.size() - currentIndex) + "题");

            questionText.setText(currentQuestion.getTitle());

            answerItems = currentQuestion.getAnswerItems();
            // Options A to C are set unconditionally, so every question is expected to carry at
            // least three answer items; D is handled below.
            optionAText.setText(answerItems[0]);

            optionBText.setText(answerItems[1]);
            optionCText.setText(answerItems[2]);

            // load question image
            int width = getResources().getDimensionPixelOffset(
                    R.dimen.question_img_width);
            int height = getResources().getDimensionPixelOffset(
                    R.dimen.question_img_height);
            // The sized image URL is built from getNewPic, while the visibility check below uses
            // getPic.
            String url = ImageLoadManager.getImageServer(currentQuestion.getNewPic(),
                    width, height, 0);
            if (TextUtils.isEmpty(currentQuestion.getPic())) {
                questionImage.setVisibility(View.GONE);
            } else {
                imageLoader.displayImage(url, questionImage,
                        ImageLoader.getOptions());
                questionImage.setVisibility(View.VISIBLE);
            }


            // 设置第四个选项是否可见
            if (currentQuestion.getAnswerItems().length < 4) {
                optionDText.setVisibility(View.GONE);
            } else {
                optionDText.setText(answerItems[3]);
                optionDText.setVisibility(View.VISIBLE);
            }

            // 保存这个问题的答案
            correctAnswer = currentQuestion.getSureAnswer();
        } else {
            // 已经完成所有问题，发送结果，并退出页面
            helper.setQuestionlist(questions);

            Intent intent = new Intent();

            intent.putExtra("titlename", title);
            intent.putExtra("nickName", nickname);
            intent.putExtra("trueNum", trueNum);
            intent.putExtra("errorNum", questions.size() - trueNum);
            intent.putExtra("score", score);
            intent.putExtra("locationId", locationId);
            // Elapsed seconds are the bar's maximum minus what remains, e.g. max 60 with 42 left
            // gives "18", and max 95 with 20 left gives 75, shown as "01:15".
            int deltaTime = timeProgress.getMax() - remainingSeconds;

            String timeUsed = deltaTime > 60 ? ("01:" + (deltaTime - 60)) : ""
                    + deltaTime;
            intent.putExtra("usetime", timeUsed);
            intent.putExtra("sumscore", sumScore);

            intent.setClass(QuestionDetailActivity.this,
                    QuestionEndActivity.class);
            startActivity(intent);
            finish();
        }

        // Also runs after the end branch, when the activity is already finishing.
        ++currentIndex;// 问题计数自增
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiyiti:
                // Cancelling the pending delay means its onPostExecute is not called, so the
                // question is not advanced a second time after this direct call to setData.
                if (loadTask != null) {
                    loadTask.cancel(false);
                }
                setData();
                sourcePopup.dismiss();
                break;
            case R.id.a_result:
                checkAnswer(R.id.a_result, 0);

                break;

            case R.id.b_result:
                checkAnswer(R.id.b_result, 1);
                break;

            case R.id.c_result:
                checkAnswer(R.id.c_result, 2);
                break;

            case R.id.d_result:
                checkAnswer(R.id.d_result, 3);
                break;

            // Lifeline, usable once since the button then becomes unclickable: it grants 35
            // seconds and pauses the countdown while the share popup is open. The timer resumes
            // from onPopWindowDismiss, the back key or onResume.
            case R.id.qzjc_btn:
                disableOptions();
                remainingSeconds += 35;// 增加35秒
                lifelineButton.setImageResource(R.drawable.qzcg_wxgimg);
                lifelineButton.setClickable(false);// 增加完时间后，如果再次点击无效

                sharePopWindow.showAtLocation(v);
                handler.removeCallbacks(timerTask);

                break;
            case R.id.result_from_btn:
                // The source button is only visible when setData found source text for the current
                // question.
                sourceText.setText(currentQuestion.getSource());
                sourcePopup.showAtLocation(sourceButton, Gravity.CENTER, 0, 0);
                break;
        }
    }

    private void checkAnswer(int resId, int answerIndex) {
        if(currentQuestion == null){
            LogUtil.d("question is null");
            return;
        }

        // Disabling every option first prevents a second answer to the same question while the
        // next one is loading.
        disableOptions();

        TextView result = (TextView) findViewById(resId);
        String resultText = result.getText().toString();
        // A wrong answer only marks the tapped option. A correct one adds the question's
        // difficulty to the score, so the best possible score equals sumScore.
        if (!correctAnswer.equals(resultText)) {
            result.setBackgroundResource(R.drawable.cuo_img);
            result.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
        } else {
            trueNum++;
            score += currentQuestion.getDifficult();
            result.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
            result.setBackgroundResource(R.drawable.dui_img);

        }
        // 这里延时1秒加载下一道题
        startLoadTask();
    }

    /** 开启一个线程，延时1s加载 */
    private void startLoadTask() {
        // Kept in loadTask so that the source popup's next button can cancel it.
        DelayedLoadTask task = new DelayedLoadTask();
        loadTask = task;
        task.execute();
    }

    private void disableOptions() {
        optionAText.setClickable(false);
        optionBText.setClickable(false);
        optionCText.setClickable(false);
        optionDText.setClickable(false);
    }

    private void enableOptions() {
        optionAText.setClickable(true);
        optionBText.setClickable(true);
        optionCText.setClickable(true);
        optionDText.setClickable(true);
    }

    /**
     * Restores the default colours and the per-option backgrounds that checkAnswer changed, and
     * makes the options tappable for the new question.
     */
    private void resetOptionStyles() {
        optionAText.setTextColor(getResources().getColor(R.color.quest_result));
        optionBText.setTextColor(getResources().getColor(R.color.quest_result));
        optionCText.setTextColor(getResources().getColor(R.color.quest_result));
        optionDText.setTextColor(getResources().getColor(R.color.quest_result));

        // 恢复默认效果（背景）
        optionAText
                .setBackgroundResource(R.drawable.a_result_img);
        optionBText
                .setBackgroundResource(R.drawable.b_result_img);
        optionCText
                .setBackgroundResource(R.drawable.c_result_img);
        optionDText.setBackgroundResource(R.drawable.d_result_img);

        enableOptions();
    }

    /**
     * Sums the difficulty of each question, which is the most checkAnswer can add up; the end
     * screen divides the score by this to get a percentage.
     */
    public int getSumScore(ArrayList<Question> questions) {
        int sumScore = 0;

        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            sumScore += question.getDifficult();
        }

        return sumScore;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(timerTask);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back closes the share popup first, re-enabling options and restarting the countdown;
        // only when no popup is showing does it leave the quiz, without opening the result screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sharePopWindow.isShow()) {
                sharePopWindow.dismiss();
                enableOptions();
                handler.postDelayed(timerTask, 1000);
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void loadQuestions() {
        // An error above zero is only logged, leaving the screen without questions. On success the
        // JSON value is parsed into a list, cut to at most ten, totalled, and the first question
        // is shown.
        getRestMethod().getQuestionByLocation(locationId, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult result) {
                requestDone();
                if (result.getError() > 0) {
                    LogUtil.d(result.getMessage());
                } else {
                    // The TypeToken keeps the generic element type, so Gson builds Question
                    // objects instead of maps.
                    Type type = new TypeToken<List<Question>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<Question> list;
                    list = gson.fromJson(result.getVal(), type);

                    selectQuestions(list);
                    sumScore = getSumScore(questions);
                    setData();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 从题目数组中取出至多10道题目作为本次的题目列表
     *
     * @param questionArray 准备好的题目数组
     */
    private void selectQuestions(ArrayList<Question> questionArray) {
        questions = new ArrayList<>();

        // Keeps the first min(size, 10) entries in order, e.g. 14 fetched gives the first 10 and 6
        // gives all 6; an empty input gives an empty list, so the first setData call goes straight
        // to the end screen.
        int questionCount = questionArray.size() < 10 ? questionArray.size() : 10;
        for (int i = 0; i < questionCount; i++) {
            questions.add(questionArray.get(i));
        }
    }


    @Override
    public void onPopWindowDismiss() {
        enableOptions();
        handler.postDelayed(timerTask, 1000);
    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void shareFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so it can complete a share started from the
        // popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理延迟时间
     */
    class DelayedLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return waitSeconds(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onLoadFinished(aVoid);
        }

        protected void onLoadFinished(Void aVoid) {
            setData();
        }

        /**
         * The loop body runs once, because i jumps from 0 to 100, so the background thread sleeps
         * one second; onPostExecute then calls setData on the main thread.
         */
        protected Void waitSeconds(Void... params) {
            for (int i = 0; i < 2; ) {
                i = i + 100;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

}
