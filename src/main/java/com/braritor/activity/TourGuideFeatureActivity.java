/*
 * Lets a guide edit the feature text and hands the result back to the caller. onCreate fills the
 * edit box from extra_data and routes both the sample link and the commit button to this
 * activity's onClick, which tells them apart by view id.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braritor.base.BaseActivity;
import com.braritor.dialog.TourGuideFeatureSampleDialog;
import com.braritor.slidemenuframe.R;

/**
 * 导游特色：编辑导游服务的特色文字。extra_data 带进当前文字，完成时以 RESULT_OK 带回
 * extra_data；“查看示例”打开示例对话框
 */
public class TourGuideFeatureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read again when committing, so it holds whatever the user last typed.
     */
    private EditText etFeature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_guide_feature);
        setTitle("导游特色");
        etFeature = (EditText) findViewById(R.id.et_feature);
        String text = getIntent().getStringExtra("extra_data");
        // A missing extra leaves the box empty instead of passing null to setText.
        etFeature.setText(text == null ? "" : text);
        findViewById(R.id.tv_sample).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sample:
                new TourGuideFeatureSampleDialog(this).show();
                break;
            case R.id.btn_commit:
                // Trimmed before the check, so text of only spaces counts as empty and is refused,
                // and the returned text has no outer whitespace.
                String feature = etFeature.getText().toString().trim();
                if (TextUtils.isEmpty(feature)) {
                    showToast("请填写导游特色");
                } else {
                    // The text goes back under the same extra_data key it came in on, so the
                    // caller reads and writes one key.
                    setResult(RESULT_OK, new Intent().putExtra("extra_data", feature));
                    finish();
                }
                break;
        }
    }
}
