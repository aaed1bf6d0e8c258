/*
 * Edits a multiple-choice question. The arguments carry an id and optional question JSON,
 * onActivityCreated fills the five fields from that JSON, and the submit button validates the
 * input and sends it with creatTalentQuestion. The activity id comes from the host activity's
 * intent, not from the arguments. With no JSON the screen starts empty, and the request is sent
 * with an empty question id and type 1.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseFragment;
import com.braritor.master.model.MasterQuestion;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 编辑守关选择题: the question comes as JSON in extra_data; its wrong answers and right answer are
 * kept in allAnswer joined by the same marker that MasterCreateChooseQuetionAcitity writes.
 */
public class ChooseQuestionFragment extends BaseFragment {
    public static final String EXTRA_DATA = "extra_data";
    private static final String SEPARATOR = "<--分割符-->";
    @BindView(R.id.edit_question) EditText editQuestion;
    @BindView(R.id.edit_answer_true) EditText editAnswerTrue;
    @BindView(R.id.edit_answer_error1) EditText editAnswerError1;
    @BindView(R.id.edit_answer_error2) EditText editAnswerError2;
    @BindView(R.id.edit_answer_error3) EditText editAnswerError3;

    /**
     * Parsed question being edited. It is null when no JSON was passed.
     */
    MasterQuestion talentQuestion;
    String extraId;
    int activityId;

    public static ChooseQuestionFragment newInstance(String Extra_id, String Extra_data) {
        ChooseQuestionFragment fragment = new ChooseQuestionFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, Extra_data);
        args.putString("extra_id", Extra_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_master_create_choose_question, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("编辑守关题");
        extraId = getArguments().getString("extra_id");
        // A missing intent extra gives 0.
        activityId = getActivity().getIntent().getIntExtra("extra_activityid", 0);
        String strData = getArguments().getString(EXTRA_DATA);
        if (!TextUtils.isEmpty(strData)) {
            talentQuestion = JsonUtils.parseObject(strData, MasterQuestion.class);
            // Concatenating with an empty string turns a null value into the text "null" instead
            // of failing.
            editQuestion.setText(talentQuestion.question + "");
            editAnswerTrue.setText(talentQuestion.rightAnswer + "");
            if (talentQuestion.allAnswer != null) {
                String[] answers = talentQuestion.allAnswer.split(SEPARATOR);
                EditText[] errors = {editAnswerError1, editAnswerError2, editAnswerError3};
                // Only parts up to one less than the count are used, because the last part holds
                // the right answer. Example: four parts fill all three wrong-answer fields, and
                // two parts fill only the first.
                for (int i = 0; i < errors.length && i < answers.length - 1; i++) {
                    errors[i].setText(answers[i]);
                }
            }
        }
    }

    @OnClick(R.id.imgbtn_submit)
    public void onClick() {
        String question = editQuestion.getText().toString();
        String answerTrue = editAnswerTrue.getText().toString();
        String answerError1 = editAnswerError1.getText().toString();
        String answerError2 = editAnswerError2.getText().toString();
        String answerError3 = editAnswerError3.getText().toString();
        if (TextUtils.isEmpty(question)) {
            ToastManager.getInstance().show("请输入题目", 3000);
            return;
        }
        if (TextUtils.isEmpty(answerTrue)) {
            ToastManager.getInstance().show("请输入正确答案", 3000);
            return;
        }
        // All three wrong answers are required. Text is not trimmed here, so spaces alone count as
        // filled.
        if (TextUtils.isEmpty(answerError1) || TextUtils.isEmpty(answerError2) || TextUtils.isEmpty(answerError3)) {
            ToastManager.getInstance().show("请输入错误答案", 3000);
            return;
        }
        // Duplicates are found by set size. Right answer A with wrong answers B, A and C leaves
        // three entries, fewer than four, so it is rejected. Matching is exact, so A and A with a
        // trailing space differ.
        Set<String> set = new HashSet<>();
        String[] answers = {answerTrue, answerError1, answerError2, answerError3};
        for (String answer : answers) {
            set.add(answer);
        }
        if (set.size() != answers.length) {
            ToastManager.getInstance().show("答案不能重复", 3000);
            return;
        }
        // Wrong answers go first and the right answer last, which is the order the loading loop
        // above expects.
        String wrongAnswer = answerError1 + SEPARATOR + answerError2 + SEPARATOR + answerError3 + SEPARATOR + answerTrue;
        // With no question loaded, the id is empty and the type defaults to 1.
        String talentId = talentQuestion == null ? "" : talentQuestion.id;
        int type = talentQuestion == null ? 1 : talentQuestion.type;
        getRestMethod().creatTalentQuestion(extraId, talentId, question, answerTrue, wrongAnswer, type, activityId,
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        // Called before the result check so it runs on success and failure alike.
                        requestDone();
                        // An error code above zero keeps the screen open and shows the server
                        // message. Otherwise the activity closes.
                        if (response.getError() > 0) {
                            LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                            ToastManager.getInstance().show("" + response.getMessage(), 3000);
                            return;
                        }
                        ToastManager.getInstance().show("编辑成功", 1000);
                        getActivity().finish();
                    }
                });
    }
}
