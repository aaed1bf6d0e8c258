/*
 * Shows the result of a finished quiz round from the extras sent by QuestionDetailActivity: right
 * and wrong counts, score, time used, and a level from one to five chosen from the score's share
 * of the maximum. It also submits the score for the location and shows the returned rank when the
 * reply succeeds. From here the player can start a new round with the same location, nickname and
 * title, or open the list of the round's questions.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseActivity;
import com.braritor.upload.event.RestResult;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;

public class QuestionEndActivity extends BaseActivity implements View.OnClickListener {

    TextView nicknameText;
    TextView jdNameText;
    TextView trueNumText;
    TextView errorNumText;
    TextView scoreText;
    ImageView levelImage;
    TextView againText;
    TextView seeQuestionsText;
    TextView useTimeText;
    RatingBar levelBar;
    TextView rankText;
    ImageButton closeButton;
    private String title;
    private String nickname;
    private int score;
    private int locationId = 21;

    private String TAG = QuestionEndActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.questionendpage);

        String titleName = getIntent().getStringExtra("titlename");
        title = titleName;

        setTitle(getString(R.string.question_details, TextUtils.isEmpty(titleName) ? "" : titleName));

        bindViews();

        showResult();
    }

    private void bindViews() {
        nicknameText = (TextView) findViewById(R.id.usernickname);
        jdNameText = (TextView) findViewById(R.id.jdname);
        trueNumText = (TextView) findViewById(R.id.trueNum_text);
        errorNumText = (TextView) findViewById(R.id.errorNum_text);
        scoreText = (TextView) findViewById(R.id.score_text);
        levelImage = (ImageView) findViewById(R.id.ly_version_img);
    againText = (TextView) findViewById(R.id.text_again);
        seeQuestionsText = (TextView) findViewById(R.id.seetimu);
        useTimeText = (TextView) findViewById(R.id.use_time);
        levelBar = (RatingBar) findViewById(R.id.level);
        rankText = (TextView) findViewById(R.id.paiming);

    }

    /**
     * 展示问答结果
     */
    private void showResult() {
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickName");
        int trueNum = intent.getIntExtra("trueNum", 0);
        int errorNum = intent.getIntExtra("errorNum", 0);
        score = intent.getIntExtra("score", 0);
        locationId = intent.getIntExtra("locationId", 0);
        int sumscore = intent.getIntExtra("sumscore", 0);
        String usetime = intent.getStringExtra("usetime");
        // usetime arrives already formatted, either plain seconds or "01:ss".
        useTimeText.setText("本次用时：" + usetime);

        nicknameText.setText("“" + nickname + "”获得:");
        jdNameText.setText(title);
        trueNumText.setText("正确:" + trueNum);
        errorNumText.setText("错误:" + errorNum);

        // Percentage of the maximum score, e.g. 17 of 20 gives 85, which falls in the third band
        // and sets three stars. With sumscore 0 and score 0 the result is NaN, so no band matches
        // and the image and bar are left unchanged.
        double dScore = (double) score * 1.0 / (double) sumscore * 1.0 * 100;

        scoreText.setText(score + "");

        if (dScore >= 0 && dScore < 70) {

            levelImage.setImageResource(R.drawable.cainiao_img);
            levelBar.setProgress(1);

        } else if (dScore >= 70 && dScore < 80) {
            levelImage.setImageResource(R.drawable.biaobing_img);
            levelBar.setProgress(2);

        } else if (dScore >= 80 && dScore < 90) {
            levelImage.setImageResource(R.drawable.jianjiang_img);
            levelBar.setProgress(3);
        } else if (dScore >= 90 && dScore < 100) {
            levelImage.setImageResource(R.drawable.hegezhe_img);
            levelBar.setProgress(4);
        } else if (dScore >= 100) {
            levelImage.setImageResource(R.drawable.daren_img);
            levelBar.setProgress(5);
        }

        againText.setOnClickListener(this);
        seeQuestionsText.setOnClickListener(this);
        // Submitted as soon as the result is shown, once per onCreate.
        submitAnswer();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_again:// 重新竞答
                // 重新开始竞答游戏，需要把之前的参数修改回来
                Intent intent = new Intent();
                intent.putExtra("extra_id", locationId);
                intent.putExtra("extra_nickname", nickname);
                intent.putExtra(QuestionDetailActivity.EXTRA_TITLE, title);

                intent.setClass(QuestionEndActivity.this,
                        QuestionDetailActivity.class);
                startActivity(intent);
                // Finished so that the new round replaces this result screen.
                finish();
                break;

            case R.id.seetimu:// 查看题目列表
                Intent intent1 = new Intent();
                intent1.putExtra("titlename", title);
                intent1.setClass(QuestionEndActivity.this,
                        QuestionListActivity.class);
                // Not finished, so back from the list returns here.
                startActivity(intent1);

                break;

            default:
                break;
        }
    }

    /**
     * 提交竞答结果
     */
    private void submitAnswer() {
        // On success val holds the rank, shown after the score; an error above zero is only logged
        // and the rank text is left as it was.
        getRestMethod().answerQuestion(nickname, locationId, score, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult result) {
                requestDone();
                if (result.getError() > 0) {
                    LogUtil.e(result.getMessage());
                } else {
                    rankText.setText("分，位列排行榜第" + result.getVal() + "名");
                }
            }
        });
    }
}
