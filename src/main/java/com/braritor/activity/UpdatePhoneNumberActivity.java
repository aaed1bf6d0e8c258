/*
 * Runs two REST calls in order. The send button checks the typed number and requests a code for
 * it. The submit button works only once a send has succeeded, and exchanges the code for the
 * change. Each call shows progress, and its result arrives as an EventBus event on the main
 * thread, where requestDone ends that progress. The number submitted is the one read from the SMS
 * result's "fixphone" parameter, not whatever is in the field at submit time.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.manager.UserManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.StringValidator;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改（绑定）手机号：sendFixPhoneSMS 向新号码发验证码，updatePhone 以验证码换号；成功后新号码存入
 * 当前用户（UserManager 与资料），以 RESULT_OK 返回。
 */
public class UpdatePhoneNumberActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    /** 已发送验证码的号码，换号时用它 */
    private String codePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        setContentViewStyle(1);
        setTitle("手机号");
        phoneEdit = (EditText) findViewById(R.id.update_phone_number);
        codeEdit = (EditText) findViewById(R.id.update_phone_code);
        findViewById(R.id.update_phone_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                if (!StringValidator.isPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                obtainRestMethodWithProgress().sendFixPhoneSMS(UpdatePhoneNumberActivity.this,
                        FixPhoneSmsEvent.class.getName(), phone, "0");
            }
        });
        findViewById(R.id.update_phone_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                // codePhone stays null until a send succeeds, so submitting before that, or with
                // an empty code, only shows a toast.
                if (codePhone == null || TextUtils.isEmpty(code)) {
                    showToast("请先获取并填写验证码");
                    return;
                }
                obtainRestMethodWithProgress().updatePhone(UpdatePhoneNumberActivity.this,
                        UpdatePhoneEvent.class.getName(), codePhone, code);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FixPhoneSmsEvent event) {
        requestDone();
        // An error above zero leaves codePhone as it was, so after a failed resend the number from
        // the last successful send is still the one submitted.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            // Editing the number field after this does not change what is submitted; a new send is
            // needed for that.
            codePhone = event.getParamByName("fixphone");
            showToast("验证码已发送");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePhoneEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        String phone = event.getParamByName("fixphone");
        User user = UserManager.getInstance().getUser();
        // Both cached copies are updated and rebound, each only if present, so the account user
        // and the stored profile both carry the new number.
        if (user != null && user.getAccount() != null) {
            user.getAccount().setPhone(phone);
            UserSession.bindUser(this, user);
        }
        UserProfile profile = UserSession.getCurrentUserDetail(this);
        if (profile != null && profile.getUserDetail() != null) {
            profile.getUserDetail().setPhoneNum(phone);
            UserSession.bindUser(this, profile);
        }
        showToast("手机号修改成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Result of sendFixPhoneSMS.
     */
    public static class FixPhoneSmsEvent extends RestEvent {
    }

    /**
     * Result of updatePhone.
     */
    public static class UpdatePhoneEvent extends RestEvent {
    }
}
