/*
 * Shows a form for a crossword-style question with a prompt, a right answer and distractor
 * characters, used both to create a question and to edit one passed in as JSON. newInstance stores
 * the question data and an id in the arguments. onActivityCreated reads them and picks create or
 * edit mode; in edit mode it recovers the distractors by removing the right answer's characters
 * from the full answer string. Text watchers keep the two answer fields within ten characters
 * combined. Any menu selection validates the form and submits it through getRestMethod, and
 * completedListener reports the result and closes the activity on success.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseFragment;
import com.braritor.master.model.MasterQuestion;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建填字题
 */
public class CrossWordQuestionFragment extends BaseFragment {
    /**
     * Argument key for the question JSON; an empty or missing value puts the screen in create
     * mode.
     */
    public static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.edit_question) EditText editQuestion;
    @BindView(R.id.edit_answer_true) EditText editAnswerTrue;
    @BindView(R.id.edit_answer_error) EditText editAnswerError;

    /**
     * Set in onActivityCreated to the create or edit confirmation text, and shown by
     * completedListener after a successful response.
     */
    String successMessage;
    /**
     * Null in create mode. In edit mode it holds the parsed question, whose id is passed as
     * talentId on submit, while create mode passes an empty string.
     */
    MasterQuestion talentQuestion;
    /**
     * Read from the extra_id argument and sent as the spotId of every submission.
     */
    String extraId;
    /**
     * Taken from the hosting activity's intent extra EXTRA_ACTIVITYID, 0 if absent, and sent with
     * every submission.
     */
    int activityId;

    /**
     * Both values go into the arguments bundle so they survive fragment recreation; a null or
     * empty Extra_data means create mode.
     */
    public static CrossWordQuestionFragment newInstance(String Extra_id, String Extra_data) {
        CrossWordQuestionFragment fragment = new CrossWordQuestionFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, Extra_data);
        args.putString("extra_id", Extra_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cross_word, container, false);
        // Fills the three EditText fields, which onActivityCreated and the menu handler rely on
        // being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the submit item never appears.
        setHasOptionsMenu(true);
        String strData = getArguments().getString(EXTRA_DATA);
        extraId = getArguments().getString("extra_id");
        activityId = getActivity().getIntent().getIntExtra("EXTRA_ACTIVITYID", 0);
        if (TextUtils.isEmpty(strData)) {
            setTitle("创建填字题");
            successMessage = "创建成功";
        } else {
            setTitle("编辑填字题");
            // The parsed question supplies question, rightAnswer, allAnswer and id for the rest of
            // the edit path.
            talentQuestion = JsonUtils.parseObject(strData, MasterQuestion.class);
            successMessage = "编辑成功";
            editQuestion.setText(talentQuestion.question + "");
            // Puts the cursor after the prefilled text.
            editQuestion.setSelection(editQuestion.getText().length());
            editAnswerTrue.setText(talentQuestion.rightAnswer + "");

            // errorList holds the right answer split into single characters, and trueList below
            // holds allAnswer split the same way.
            List<String> errorList = new ArrayList<>();
            for (char s : talentQuestion.rightAnswer.toCharArray()) {
                errorList.add(s+"");
            }

            List<String> trueList = new ArrayList<>();
            for (char s : talentQuestion.allAnswer.toCharArray()) {
                trueList.add(s+"");
            }

            // strip the right answer's characters from all answers, leaving the distractors
            for (int i =0; i<errorList.size(); i++){
                // indexOf finds the first equal entry, so each right-answer character removes
                // exactly one occurrence. Right answer "AB" with all answers "ABXY" leaves [X, Y],
                // and "AA" with "AAB" leaves [B].
                int j = trueList.indexOf(errorList.get(i));
                trueList.remove(j);
            }
            // The leftover characters are joined back in order, so the first example gives "XY" as
            // the distractor text.
            String trueStr = "";
            for(String aTrueList : trueList){
                trueStr += aTrueList ;
            }
            editAnswerError.setText(trueStr);
            editAnswerError.setSelection(editAnswerError.getText().length());
        }

        // Each watcher caps the other field so the two together stay within ten characters; a
        // trimmed right answer of 4 characters limits the distractor field to 6.
        editAnswerTrue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing changes when the field is emptied, so the limit set earlier stays on the
                // other field.
                if ((!TextUtils.isEmpty(s))) {
                    // Length is measured after trim, so leading or trailing spaces do not count
                    // toward the other field's limit.
                    int num = 10 - s.toString().trim().length();
                    editAnswerError.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
                }
            }
        });

        // Mirrors the watcher above: the distractor length sets the right-answer field's cap, so 7
        // distractor characters leave 3.
        editAnswerError.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if ((!TextUtils.isEmpty(s))) {
                    int num = 10 - s.toString().trim().length();
                    editAnswerTrue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submitcheck, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String question = editQuestion.getText().toString();
        String answerTrue = editAnswerTrue.getText().toString();
        String answerError = editAnswerError.getText().toString();
        if (TextUtils.isEmpty(question)) {
            ToastManager.getInstance().show("请输入问题", 3000L);
        } else if (TextUtils.isEmpty(answerTrue)) {
            ToastManager.getInstance().show("请输入正确答案", 3000L);
        } else if (TextUtils.isEmpty(answerError)) {
            ToastManager.getInstance().show("请输入干扰答案", 3000L);
        } else {
            if (talentQuestion == null) {
                // The allAnswer sent is the right answer followed by the distractors, so "AB" +
                // "XY" gives "ABXY", the layout the edit path splits apart; the final 2 is passed
                // unchanged as type.
                submitQuestion(extraId, "", question, answerTrue, answerTrue + answerError, 2);
            } else {
                submitQuestion(extraId, talentQuestion.id, question, answerTrue,  answerTrue + answerError, 2);
            }
            // Once a submission has started, the return value comes from the base class handling
            // instead of a plain true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void submitQuestion(String spotId, String talentId, String question, String rightAnswer, String allAnswer, int type) {
        // Adds activityId to the request; completedListener receives the response.
        getRestMethod().creatTalentQuestion(spotId, talentId, question, rightAnswer, allAnswer, type, activityId,  completedListener);
    }

    /**
     * Shared by every submission. successMessage is read only when a response arrives, so it
     * reflects the mode chosen in onActivityCreated.
     */
    OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {

        @Override
        public void onCompleted(RestResponse restResponse) {
            // requestDone runs before the error check, so it happens for both failed and
            // successful responses.
            requestDone();
            // A positive error code shows the server message and keeps the screen open.
            if (restResponse.getError() > 0) {
                LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
                ToastManager.getInstance().show(restResponse.getMessage() + "", 3000L);
                return;
            }
            ToastManager.getInstance().show(successMessage, 3000L);
            // The activity is closed only after a successful response.
            getActivity().finish();
        }
    };
}
