/*
 * Fetches one tour guide and fills the detail layout. The request runs with a progress indicator.
 * Its callback ends the progress and toasts the server message on an error. Otherwise it parses
 * the value into a TourGuide and hands it to showGuide, which renames the title and fills each
 * view.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.bean.TourGuide;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 导游详情：extra_id 为导游的 accId（tourGuideDetail），显示头像、姓名、职业、起价、专长和导游特色
 */
public class TourGuideDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_guide_detail);
        // A placeholder title that showGuide replaces with the guide's name once the reply
        // arrives.
        setTitle("导游详情");
        obtainRestMethodWithProgress().tourGuideDetail(getIntent().getStringExtra("extra_id"), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Ends the progress first, so the indicator also goes away on an error.
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    showGuide(JsonUtils.parseObject(response.getVal(), TourGuide.class));
                }
            }
        });
    }

    /**
     * Expects a parsed guide; every field is read straight from it with no fallback.
     */
    private void showGuide(TourGuide guide) {
        setTitle(guide.getName());
        ImageLoadManager.displayImage(guide.getHeadPhoto(), (ImageView) findViewById(R.id.iv_head), ImageLoadManager.getOptions());
        ((TextView) findViewById(R.id.tv_name)).setText(guide.getName());
        ((TextView) findViewById(R.id.tv_job)).setText(guide.getJob());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + guide.getMinprice() + "起");
        ((TextView) findViewById(R.id.tv_speciality)).setText(guide.getSpeciality() == null ? "" : TextUtils.join(" ", guide.getSpeciality()));
        ((TextView) findViewById(R.id.tv_feature)).setText("导游特色: " + guide.getTourGuideFeature());
    }
}
