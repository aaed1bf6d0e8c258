package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.braritor.adapter.MasterAnswerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.master.model.MasterQuestion;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

/**
 * 查看答案: the questions of an arena just won, with their answers, one a page ("extra_data" is
 * the questions as JSON).
 */
public class MasterSeeAnswerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_see_answer);
        setContentViewStyle(1);
        setTitle("查看答案");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_answer);
        pager.setAdapter(new MasterAnswerAdapter(this,
                JsonUtils.parseArray(getIntent().getStringExtra("extra_data"), MasterQuestion.class)));
    }
}
