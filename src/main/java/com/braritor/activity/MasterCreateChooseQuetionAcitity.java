/*
 * Collects a multiple-choice question with one correct answer and three wrong ones, and creates it
 * on the server. onClick checks each field in turn and checks that the answers differ. It joins
 * the answers into one string and calls creatTalentQuestion, which passes completionListener. On
 * success the listener posts TalentQuestionCreatedEvent and closes the screen. On error it shows
 * the server message and leaves the form as it is.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseActivity;
import com.braritor.event.TalentQuestionCreatedEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MasterCreateChooseQuetionAcitity extends BaseActivity {

    @BindView(R.id.edit_question)
    EditText editQuestion;
    @BindView(R.id.edit_answer_true)
    EditText editAnswerTrue;
    @BindView(R.id.edit_answer_error1)
    EditText editAnswerError1;
    @BindView(R.id.edit_answer_error2)
    EditText editAnswerError2;
    @BindView(R.id.edit_answer_error3)
    EditText editAnswerError3;


    /**
     * 达人话题id
     */
    public static final String EXTRA_ACTIVITY_ID = "extra_activityid";
    /**
     * Read from "extra_id" and sent as the spotId argument.
     */
    String extraId;
    /**
     * Defaults to 0 when the extra is missing.
     */
    int activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_create_choose_question);
        ButterKnife.bind(this);
        setTitle("创建守关题");
        extraId = getIntent().getStringExtra("extra_id");
        activityId = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, 0);
    }

    @OnClick(R.id.imgbtn_submit)
    public void onClick() {
        String question = editQuestion.getText().toString();
        if (TextUtils.isEmpty(question)) {
            ToastManager.getInstance().show("请输入题目", 3000);
            return;
        }
        final String answerTrue = editAnswerTrue.getText().toString();
        if (TextUtils.isEmpty(answerTrue)) {
            ToastManager.getInstance().show("请输入正确答案", 3000);
            return;
        }

        final String answerError1 = editAnswerError1.getText().toString();
        if (TextUtils.isEmpty(answerError1)) {
            ToastManager.getInstance().show("请输入错误答案", 3000);
            return;
        }

        final String answerError2 = editAnswerError2.getText().toString();
        if (TextUtils.isEmpty(answerError2)) {
            ToastManager.getInstance().show("请输入错误答案", 3000);
            return;
        }

        final String answerError3 = editAnswerError3.getText().toString();
        if (TextUtils.isEmpty(answerError3)) {
            ToastManager.getInstance().show("请输入干扰答案", 3000);
            return;
        }

        // Answers are compared as exact strings, so "A" and "a" count as different, but a repeated
        // "A" is rejected.
        String[] answers = {answerTrue, answerError1, answerError2, answerError3};
        if (!areAnswersDistinct(answers)) {
            ToastManager.getInstance().show("答案不能重复", 3000);
            return;
        }
        // The three wrong answers come first, then the correct one: x, y, z and t give
        // "x<--分割符-->y<--分割符-->z<--分割符-->t". The question text is passed as activityName, with an
        // empty activityUid and model 3.
        String wrongAnswer = answerError1 + "<--分割符-->" + answerError2 + "<--分割符-->" +
                answerError3 + "<--分割符-->" + answerTrue;
        creatTalentQuestion(extraId, "", editQuestion.getText().toString(),
                editAnswerTrue.getText().toString(), wrongAnswer, 3);
    }

    /**
     * Forwards its arguments with the activityId field added. obtainRestMethodWithProgress starts
     * a progress state that requestDone in the listener ends.
     */
    public void creatTalentQuestion(String spotId, String activityUid, String activityName, String rightAnswer,
                                    String wrongAnswer, int questionModel) {
        obtainRestMethodWithProgress().creatTalentQuestion(spotId, activityUid, activityName,
                rightAnswer, wrongAnswer, questionModel, activityId, completionListener);
    }

    //创建守关题完成的回调，成功后关闭当前界面
    OnRestCompletedListener<RestResponse> completionListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse data) {
            requestDone();
            if (data.getError() > 0) {
                LogUtil.d("code: " + data.getError() + " msg: " + data.getMessage());
                ToastManager.getInstance().show("" + data.getMessage(), 3000);
                return;
            }
            ToastManager.getInstance().show("创建成功", 1000);
            EventBus.getDefault().post(new TalentQuestionCreatedEvent());
            finish();
        }
    };


    /**
     * The set drops duplicates, so its size equals the array length only if every answer is
     * unique: four answers with one repeat give a size of 3.
     */
    private boolean areAnswersDistinct(String[] answers) {
        Set<String> set = new HashSet<>();
        for (String answer : answers) {
            set.add(answer);
        }
        return set.size() == answers.length;
    }
}
