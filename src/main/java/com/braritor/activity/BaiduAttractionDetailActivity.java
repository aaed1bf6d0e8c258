package com.braritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

/**
 * 景区里一个景点的详情（室内导览）：景区数据从地图页带来。
 */
public class BaiduAttractionDetailActivity extends BaseActivity {

    /** 所在景区（地图页的景区json） */
    public BaiduFeatureSpot spotInfo;

    public static void newInstance(Activity activity, String spotJson, int childId, String grandsonId, boolean online) {
        Intent intent = new Intent(activity, BaiduAttractionDetailActivity.class);
        intent.putExtra("extra_data", spotJson);
        intent.putExtra("child_id", childId);
        intent.putExtra("grandson_id", grandsonId);
        intent.putExtra("is_online", online);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        spotInfo = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), BaiduFeatureSpot.class);
    }
}
