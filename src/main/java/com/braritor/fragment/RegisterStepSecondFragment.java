/*
 * Completes a third-party registration. It reads the phone and the third-party login data from the
 * arguments, restarts the SMS countdown, and on commit sends the code, password, device and
 * location to registerByThirdAccount. That answer arrives as a RegisterResponse event. On success
 * the user is bound to the session and myZone is requested, and zoneListener then binds the
 * profile, resets the SMS button and finishes the activity. The progress shown in clickCommit
 * stays up across both steps and is hidden on either failure or on the final answer.
 */
package com.braritor.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.data.LocationManager;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.net.response.RegisterResponse;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.SmsButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方账号注册第二步：填写短信验证码和密码，注册并绑定手机号。
 * 参数 extra_third_data 是第三方登录信息的 JSON，extra_phone_num 是已发送验证码的手机号。
 */
public class RegisterStepSecondFragment extends BaseEventFragment {

    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.et_sms_code)
    EditText etSmsCode;

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    @BindView(R.id.btn_request_sms_code)
    SmsButton btnGetSms;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Comes from the extra_phone_num argument; it is displayed and used for both SMS resends and
     * registration.
     */
    private String phoneNumber;
    private ThirdLoginInfo loginInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_step_second, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.register_step_second_title));
        phoneNumber = getArguments().getString("extra_phone_num");
        // Parsed once here; clickCommit reads its id, openId, screen name, avatar URL and unionid.
        loginInfo = JsonUtils.parseObject(getArguments().getString("extra_third_data"), ThirdLoginInfo.class);
        tvPhoneNumber.setText(phoneNumber);
        // 上一步已经发送了验证码
        btnGetSms.startCountdown(phoneNumber);
    }

    @OnClick(R.id.btn_request_sms_code)
    public void clickRequestSmsCode(View view) {
        getRestMethod().sendRegSMS(phoneNumber, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse result) {
                // requestDone runs on both paths; the countdown restarts only when the server
                // accepted the resend.
                requestDone();
                if (result.getError() > 0) {
                    showToast(result.getMessage());
                } else {
                    btnGetSms.startCountdown(phoneNumber);
                }
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void clickCommit(View view) {
        String code = etSmsCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_sms_code_prompt));
            return;
        }
        // Passwords shorter than six characters are refused, so 5 characters shows the prompt. No
        // upper limit is checked here.
        if (pwd.length() < 6) {
            showToast(getString(R.string.input_password_prompt));
            return;
        }
        showProgress(true);
        // The location is null when none is available, and city, latitude and longitude are then
        // sent as null.
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        getRestMethod().registerByThirdAccount(getActivity(), RegisterResponse.class.getName()
                , loginInfo.getId()
                , loginInfo.getOpenId()
                , loginInfo.getScreenName()
                , phoneNumber
                , pwd
                , code
                , loginInfo.getProfileImageUrl()
                , location == null ? null : location.getCity()
                , location == null ? null : location.getLatitude()
                , location == null ? null : location.getLongitude()
                , 1
                , UserSession.getUUID()
                , Build.MODEL
                , loginInfo.getUnionid());
    }

    /**
     * 显示或隐藏密码
     */
    @OnClick(R.id.pwd_status)
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
        // Each branch combines TYPE_CLASS_TEXT with a variation, because a variation only takes
        // effect within an input class.
        etPwd.setInputType(view.isSelected() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Changing the input type moves the cursor, so it is placed back at the end of the text.
        etPwd.setSelection(etPwd.getText().length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterResponse response) {
        if (response.getError() > 0) {
            showProgress(false);
            showToast(response.getMessage());
        } else {
            UserSession.bindUser(getActivity(), response.getUser());
            // 再取个人资料，有了资料才算登录
            getRestMethod().myZone(zoneListener);
        }
    }

    private OnRestCompletedListener<LoginResponse> zoneListener = new OnRestCompletedListener<LoginResponse>() {
        @Override
        public void onCompleted(LoginResponse data) {
            showProgress(false);
            // A missing zone is handled like an error even when the code is zero, so the page
            // stays open and only the message shows.
            if (data.getError() > 0 || data.getZone() == null) {
                showToast(data.getMessage());
            } else {
                // Binds again with the full profile, replacing the user that was bound from the
                // RegisterResponse.
                UserSession.bindUser(getActivity(), data.getZone());
                showToast(getString(R.string.register_success));
                btnGetSms.reset();
                getActivity().finish();
            }
        }
    };
}
