/*
 * Sends a report on an arena question. The intent gives the reporter's nickname and the question
 * id, the user picks one reason and may add text, and the submit button posts all four to
 * talentArenaReport. A server error shows its message and leaves the screen open for another try;
 * success shows a toast and closes the screen.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 举报擂台题目：KeepOffQuestionDialog 传入挑战者（举报人）的昵称 extra_nickname 与题目 extra_id，
 * 选一个理由（可补充说明）后以 talentArenaReport 提交。
 */
public class MasterReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_report);
        setTitle("举报");
        final String nickname = getIntent().getStringExtra("extra_nickname");
        final String id = getIntent().getStringExtra("extra_id");
        ((TextView) findViewById(R.id.report_target)).setText("举报人：" + nickname);
        findViewById(R.id.report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioGroup group = (RadioGroup) findViewById(R.id.report_reason);
                // RadioGroup returns -1 when no button is checked, so nothing is sent until a
                // reason is picked.
                if (group.getCheckedRadioButtonId() == -1) {
                    showToast("请选择举报理由");
                    return;
                }
                // The reason sent is the label of the checked button, not its id.
                String reason = ((RadioButton) findViewById(group.getCheckedRadioButtonId())).getText().toString();
                // The extra text may be empty; it is sent exactly as typed.
                String content = ((EditText) findViewById(R.id.report_content)).getText().toString();
                RestClient.getRestMethod().talentArenaReport(reason, content, id, nickname, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse t) {
                        if (t.getError() > 0) {
                            showToast(t.getMessage());
                        } else {
                            showToast("举报成功");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
