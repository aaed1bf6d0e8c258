/*
 * Resets a password by SMS code for a phone number passed to newInstance. When the activity is
 * created, it shows the number and starts a 60-second countdown. A Handler posts that countdown to
 * itself once per second and shows the send link again when it ends. The confirm button is enabled
 * only when the password is longer than five characters and a code is entered. Confirming sends
 * resetPwd, and the outcome arrives as a PasswordResetEvent on the EventBus, which either shows
 * the error or finishes the activity.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.UserProfile;
import com.braritor.net.RestClient;
import com.braritor.net.response.PasswordResetEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordFragment extends BaseEventFragment {
    @BindView(R.id.reset_password)
    EditText resetPassword;
    @BindView(R.id.reset_validate_code)
    EditText resetValidateCode;
    @BindView(R.id.reset_send_validate)
    TextView resetSendValidate;
    @BindView(R.id.reset_phone_number)
    TextView resetPhoneNumber;
    @BindView(R.id.reset_change_password_status)
    ImageView resetChangePasswordStatus;
    @BindView(R.id.reset_validate_count_down)
    TextView resetValidateCountDown;
    @BindView(R.id.reset_confirm)
    TextView resetConfirm;
    /**
     * Set by newInstance and used for the displayed number, the SMS request and the reset call.
     */
    String phoneNumber;
    /**
     * An error above zero shows the server message. Otherwise a profile with user detail is posted
     * on the EventBus, bound into the session, and the activity finishes. Without such a profile,
     * a fixed failure toast appears.
     */
    private OnRestCompletedListener<LoginResponse> resetListener = new OnRestCompletedListener<LoginResponse>() {
        @Override
        public void onCompleted(LoginResponse response) {
            showProgress(false);
            if (response.getError() > 0) {
                showToast(response.getMessage());
            } else {
                UserProfile zone = response.getZone();
                if (zone != null && zone.getUserDetail() != null) {
                    EventBus.getDefault().post(response);
                    UserSession.bindUser(getActivity(), zone);
                    getActivity().finish();
                } else {
                    showToast("登录失败，请联系客服");
                }
            }
        }
    };

    /**
     * Created in onActivityCreated, so it is null until then.
     */
    Handler countDownHandler;
    private final int countDownSeconds = 60;
    /**
     * msg.what holds the seconds left. sendEmptyMessage(60) shows 60 and then posts 59 after 1000
     * ms, and so on down to 1. Message 0 hides the countdown and shows the send link again. Every
     * branch returns true, so the message counts as handled.
     */
    Handler.Callback countDownCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // If the fragment is detached or hidden, no next message is posted, so the countdown
            // chain stops here.
            if (!isAdded() || !isVisible())
                return true;

            if (msg.what > 0) {
                resetValidateCountDown
                        .setText(getString(R.string.resend_count_down, msg.what));
                countDownHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
            } else {
                resetValidateCountDown.setVisibility(View.GONE);
                resetSendValidate.setVisibility(View.VISIBLE);
            }
            return true;
        }
    };

    public static ResetPasswordFragment newInstance(String s) {
        ResetPasswordFragment r = new ResetPasswordFragment();
        r.phoneNumber=s;
        return r;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_reset_password, container, false);
        ButterKnife.bind(this,v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        resetPhoneNumber.setText(phoneNumber);
        countDownHandler=new Handler(countDownCallback);
        // Starts the countdown as soon as the screen opens, so the first resend waits the full 60
        // seconds.
        countDownHandler.sendEmptyMessage(countDownSeconds);

    }

    @OnClick({R.id.reset_change_password_status, R.id.reset_send_validate, R.id.reset_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_change_password_status:
                // The selected state marks the password as shown. A selected view switches the
                // field back to masked, and an unselected one makes it visible; the state is
                // flipped after the change.
                if(view.isSelected()){
                    resetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                else{
                    resetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type is switched.
                resetPassword.setSelection(resetPassword.getText().length());
                view.setSelected(!view.isSelected());
                break;
            case R.id.reset_send_validate:
                RestClient.getRestMethod().sendPwdSMS(phoneNumber, new OnRestCompletedListener<RestResponse>(){
                    @Override
                    public void onCompleted(RestResponse response){
                        // Any error above zero is shown as a too-frequent-request toast, whatever
                        // the server sent.
                        if(response.getError()>0){
                            showToast("发送过于频繁，请稍后再试");
                        }
                        else{
                            showToast("已发送");
                            resetValidateCountDown.setVisibility(View.VISIBLE);
                            // On success the countdown restarts from 60 and the send link is
                            // hidden until it reaches 0.
                            countDownHandler.sendEmptyMessage(countDownSeconds);
                            resetSendValidate.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.reset_confirm:
                submitReset();
                break;
        }
    }

    @OnTextChanged({R.id.reset_password, R.id.reset_validate_code})
    public void afterTextChanged(Editable s) {
        // Runs on every edit to either field. A 6-character password with a 1-character code
        // enables confirm; a 5-character password keeps it disabled whatever the code.
        resetConfirm.setEnabled(resetPassword.getText().length() > 5 && resetValidateCode.getText().length() > 0);
    }

    private void submitReset(){
        // Clears error markers left from an earlier attempt before sending.
        resetValidateCode.setError(null);
        resetPassword.setError(null);

        String validateCode=resetValidateCode.getText().toString();
        String password=resetPassword.getText().toString();
        showProgress(true);
        // Progress stays shown until onEvent handles the result. The PasswordResetEvent class name
        // is passed along with the number, password and code.
        getRestMethod().resetPwd(getActivity(), PasswordResetEvent.class.getName(),phoneNumber,password,validateCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PasswordResetEvent response) {
        if(response.getError()>0){
            showProgress(false);
            showToast(response.getMessage());
        }
        else {
            showToast("修改成功");
            getActivity().finish();
        }
    }
}
