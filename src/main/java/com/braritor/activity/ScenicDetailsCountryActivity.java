package com.braritor.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.views.ScenicDetailsCountryHeadView;

public class ScenicDetailsCountryActivity extends BaseActivity {
    private ScenicDetailsCountryHeadView headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // 国家/地区详情的头部（照片、足迹、特惠、原住民、约伴、点评、攻略）
        headView = new ScenicDetailsCountryHeadView(this);
        ((ViewGroup) findViewById(R.id.content)).addView(headView);
        headView.setData(getIntent().getIntExtra("extra_id", 0), this);
    }

    @Override
    protected void onDestroy() {
        headView.onDestroy();
        super.onDestroy();
    }
}
