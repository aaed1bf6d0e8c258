/*
 * Lets the user bind a distributor's invitation code. onCreate asks for the current code. Both
 * that answer and the bind answer go through showCode, which switches the page between the input
 * form and the read-only bound state.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.net.response.IncomeResponses;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请码申请分销商：填写分销商的邀请码并绑定（useInvitationCode）；已绑定的邀请码
 * （getInvitationCode）显示出来，不再可填
 */
public class InvitationApplyDistributorActivity extends BaseActivity {
    private TextView tvCurrent;
    private EditText etCode;
    private View btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_code);
        setTitle("邀请码申请");
        tvCurrent = (TextView) findViewById(R.id.tv_current_code);
        etCode = (EditText) findViewById(R.id.et_code);
        etCode.setHint("请输入邀请码");
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed. An empty code shows a hint and sends nothing.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入邀请码");
                    return;
                }
                obtainRestMethodWithProgress().useInvitationCode(InvitationApplyDistributorActivity.this,
                        IncomeResponses.UseInvitationCodeResponse.class.getName(), code);
            }
        });
        obtainRestMethodWithProgress().getInvitationCode(this, IncomeResponses.InvitationCodeResponse.class.getName());
    }

    private void showCode(String code) {
        // A non-empty code counts as bound. For example, "AB12" shows "已绑定邀请码：AB12" and disables
        // the box and button, while an empty or null code enables them again.
        boolean bound = !TextUtils.isEmpty(code);
        tvCurrent.setText(bound ? "已绑定邀请码：" + code : "填写邀请码，申请成为分销商");
        etCode.setEnabled(!bound);
        btnCommit.setEnabled(!bound);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IncomeResponses.InvitationCodeResponse response) {
        // Ends the progress started by obtainRestMethodWithProgress before the result is handled.
        requestDone();
        if (response.getError() > 0) {
            showToast(response.getMessage());
        } else {
            showCode(response.getVal());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IncomeResponses.UseInvitationCodeResponse response) {
        requestDone();
        if (response.getError() > 0) {
            showToast(response.getMessage());
        } else {
            // The returned value is shown as the bound code, which locks the form.
            showCode(response.getVal());
            showToast("绑定成功");
        }
    }
}
