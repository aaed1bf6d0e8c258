/*
 * Shows and changes the user's custom retailer code. onCreate wires the commit button and
 * immediately requests the current code. Both REST calls report through OnRestCompletedListener
 * callbacks, which end the progress with requestDone and, on success, pass the returned val to
 * showCode. The label therefore reflects what the server returned, not what was typed.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 自定义分销码：显示当前的自定义分销码（getCustomRetailerCode），输入新码后设置
 * （applyCustomRetailerCode）
 */
public class CustomCodeActivity extends BaseActivity {
    private TextView tvCurrent;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_code);
        setTitle("自定义分销码");
        tvCurrent = (TextView) findViewById(R.id.tv_current_code);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so blank or whitespace-only input stops with a toast and sends
                // no request.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入分销码");
                    return;
                }
                obtainRestMethodWithProgress().applyCustomRetailerCode(code, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        requestDone();
                        if (response.getError() > 0) {
                            showToast(response.getMessage());
                        } else {
                            // The label shows the server's returned val rather than the typed
                            // code.
                            showCode(response.getVal());
                            showToast("设置成功");
                        }
                    }
                });
            }
        });
        obtainRestMethodWithProgress().getCustomRetailerCode(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    showCode(response.getVal());
                }
            }
        });
    }

    private void showCode(String code) {
        // TextUtils.isEmpty covers both null and empty. For example, an empty val shows
        // "尚未设置自定义分销码", while "ABC" shows "当前分销码：ABC".
        tvCurrent.setText(TextUtils.isEmpty(code) ? "尚未设置自定义分销码" : "当前分销码：" + code);
    }
}
