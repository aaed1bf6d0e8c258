/*
 * Shows the questions of the last round in a grid, using the list that QuestionDetailActivity
 * stored in ApplicationHelper before opening the result screen, so it depends on that hand-off
 * having happened.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.braritor.adapter.QuestionListAdapter;
import com.braritor.ApplicationHelper;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Question;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

public class QuestionListActivity extends BaseActivity {


    GridView questionGrid;

    private ArrayList<Question> questions;
    private ApplicationHelper helper = ApplicationHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.questionlistpage);
        String titleName = getIntent().getStringExtra("titlename");

        if(TextUtils.isEmpty(titleName)){
            titleName = "";
        }
        String title = getString(R.string.question_details,titleName);
        setTitle(title);

        // The list comes from shared state rather than the intent; the adapter also receives the
        // title.
        questions = helper.getQuestionlist();

        questionGrid = (GridView) findViewById(R.id.quetion_list_gridview);

        questionGrid.setAdapter(new QuestionListAdapter(this, questions, titleName));

    }

}
