package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

public class ExperienceMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }
}
