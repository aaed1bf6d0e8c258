/*
 * Reads one question from the list held by ApplicationHelper and fills four text views: the title,
 * the options one per line, the right answer after a fixed label, and the source.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.braritor.ApplicationHelper;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Question;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

/**
 * One question of the finished round ("pos" in the round QuestionListActivity shows): the
 * question, its options, the right answer and where it comes from.
 */
public class QuestionResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_result);
		String titleName = getIntent().getStringExtra("titlename");
		// A missing or empty "titlename" becomes "", so the formatted title still fills its
		// placeholder.
		setTitle(getString(R.string.question_details, TextUtils.isEmpty(titleName) ? "" : titleName));
		ArrayList<Question> questions = ApplicationHelper.getInstance().getQuestionlist();
		// The shared list must already hold the round. "pos" defaults to 0, and an index past its
		// end makes ArrayList.get throw.
		Question question = questions.get(getIntent().getIntExtra("pos", 0));
		((TextView) findViewById(R.id.result_title)).setText(question.getTitle());
		((TextView) findViewById(R.id.result_options)).setText(TextUtils.join("\n", question.getAnswerItems()));
		((TextView) findViewById(R.id.result_answer)).setText("正确答案：" + question.getSureAnswer());
		((TextView) findViewById(R.id.result_source)).setText(question.getSource());
	}
}
