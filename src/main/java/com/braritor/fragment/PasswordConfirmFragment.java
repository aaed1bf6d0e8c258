/*
 * Completes sign-up for a phone number by collecting a password and an SMS code, either plainly or
 * linked to a third-party login passed in as JSON. A Handler counts down from countDownSeconds
 * with one message per second and swaps the countdown label for the resend button at zero; a
 * successful resend restarts it. Confirm is enabled only once both inputs are long enough, and
 * submitRegistration sends the request whose RegisterResponse arrives in onEvent. A successful
 * registration binds the user, then fetches the full profile through zoneListener, which binds it
 * again and moves on to SupplementFragment.
 */
package com.braritor.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

import com.baidu.location.BDLocation;
import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.data.LocationManager;
import com.braritor.data.model.UserProfile;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.net.response.RegisterResponse;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordConfirmFragment extends BaseEventFragment {

    @BindView(R.id.register_password)
    EditText registerPassword;

    @BindView(R.id.register_validate_code)
    EditText registerValidateCode;

    @BindView(R.id.register_send_validate)
    TextView registerSendValidate;

    @BindView(R.id.register_phone_number)
    TextView registerPhoneNumber;

    @BindView(R.id.register_avatar)
    ImageView registerAvatar;

    @BindView(R.id.register_nickname)
    TextView registerNickname;

    @BindView(R.id.register_change_password_status)
    ImageView registerChangePasswordStatus;

    @BindView(R.id.register_validate_count_down)
    TextView registerValidateCountDown;

    @BindView(R.id.register_confirm)
    TextView registerConfirm;

    String phoneNumber;
    /**
     * Null when registering by phone alone; whether it is set decides both the avatar display and
     * which registration call is made.
     */
    ThirdLoginInfo thirdLoginInfo;

    /**
     * Starting count of each countdown in seconds, since each step is posted 1000 ms after the one
     * before.
     */
    private final int countDownSeconds = 60;

    /**
     * Created in onActivityCreated with countDownCallback, so every message it carries is handled
     * there, with what holding the seconds left.
     */
    Handler countDownHandler;

    /**
     * The login info travels as a JSON string under extra_third_data and is parsed back in
     * onActivityCreated.
     */
    public static PasswordConfirmFragment newInstance(String phoneNumber, ThirdLoginInfo thirdLoginInfo) {
        PasswordConfirmFragment fragment = new PasswordConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_phone_num", phoneNumber);
        bundle.putString("extra_third_data", JsonUtils.toJSONString(thirdLoginInfo));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_confirm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phoneNumber = getArguments().getString("extra_phone_num");
        thirdLoginInfo = JsonUtils.parseObject(getArguments().getString("extra_third_data"), ThirdLoginInfo.class);
        registerPhoneNumber.setText(phoneNumber);
        // Avatar and nickname are filled only for a third-party sign-up; the image is cropped to a
        // circle and cached in memory and on disk.
        if (thirdLoginInfo != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new CircleBitmapDisplayer())
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            ImageLoadManager.displayImage(thirdLoginInfo.getProfileImageUrl(), registerAvatar, options);
            registerNickname.setText(thirdLoginInfo.getScreenName());
        }
        countDownHandler = new Handler(countDownCallback);
        // The countdown starts as soon as the screen opens, so the first resend is only offered
        // after it reaches zero.
        countDownHandler.sendEmptyMessage(countDownSeconds);
    }

    @OnClick({R.id.register_change_password_status, R.id.register_validate_count_down
            , R.id.register_send_validate, R.id.register_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_change_password_status:
                // Selected means the password is shown in clear text; the branch switches to the
                // other mode, and the selected flag is flipped afterwards.
                if (view.isSelected()) {
                    registerPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    registerPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                registerPassword.setSelection(registerPassword.getText().length());
                view.setSelected(!view.isSelected());
                break;
            // Tapping the countdown label only focuses the code field, with the cursor at the end.
            case R.id.register_validate_count_down:
                registerValidateCode.setFocusable(true);
                registerValidateCode.setFocusableInTouchMode(true);
                registerValidateCode.requestFocus();
                registerValidateCode.setSelection(registerValidateCode.getText().toString().length());
                break;
            case R.id.register_send_validate:
                RestClient.getRestMethod().sendRegSMS(phoneNumber, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse data) {
                        // An error above zero is treated as sending too often; the countdown is
                        // not restarted, so the resend button stays in place.
                        if (data.getError() > 0) {
                            showToast("发送过于频繁，请稍后再试");
                            registerValidateCode.setFocusableInTouchMode(true);
                            registerValidateCode.requestFocus();
                            registerValidateCode.setSelection(registerValidateCode.getText().toString().length());
                        } else {
                            showToast("已发送");
                            registerValidateCountDown.setVisibility(View.VISIBLE);
                            // Restarts the chain at 60; the label is shown and the button hidden,
                            // so the user waits out the new countdown.
                            countDownHandler.sendEmptyMessage(countDownSeconds);
                            registerSendValidate.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.register_confirm:
                submitRegistration();
                break;
        }
    }

    @OnTextChanged({R.id.register_password, R.id.register_validate_code})
    public void afterTextChanged(Editable e) {
        // Runs on changes to either field. The password needs at least 6 characters: 6 characters
        // and a 1-digit code enable the button, 5 characters leave it disabled.
        registerConfirm.setEnabled(registerPassword.getText().length() > 5
                && registerValidateCode.getText().length() > 0);
    }

    Handler.Callback countDownCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the fragment is detached or hidden, the message is consumed without posting the
            // next one, which ends the chain.
            if (!isAdded() || !isVisible()) return true;
            // Each tick shows the seconds left and posts what minus 1 one second later, so the
            // label runs 60, 59 down to 1, and the message with 0 hides the label and shows the
            // resend button.
            if (msg.what > 0) {
                registerValidateCountDown.setText(getString(R.string.resend_count_down, msg.what));
                countDownHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
            } else {
                registerValidateCountDown.setVisibility(View.GONE);
                registerSendValidate.setVisibility(View.VISIBLE);
            }
            return true;
        }
    };

    private void submitRegistration() {
        // Clears error marks left by a previous attempt before sending.
        registerValidateCode.setError(null);
        registerPassword.setError(null);
        String code = registerValidateCode.getText().toString();
        String pwd = registerPassword.getText().toString();
        // Progress stays on until onEvent reports an error or zoneListener finishes.
        showProgress(true);
        BDLocation locationInfo = LocationManager.getInstance().getCurrentLocation();
        LogUtil.d("locationInfo=" + locationInfo);
        // The location may not be known yet; city and coordinates are then sent as null.
        String city = locationInfo == null ? null : locationInfo.getCity();
        Double latitude = locationInfo == null ? null : locationInfo.getLatitude();
        Double longitude = locationInfo == null ? null : locationInfo.getLongitude();
        // The RegisterResponse class name passed to either call matches the type onEvent
        // subscribes to.
        if (thirdLoginInfo != null) {
            getRestMethod().registerByThirdAccount(
                    getActivity()
                    , RegisterResponse.class.getName()
                    , thirdLoginInfo.getId()
                    , thirdLoginInfo.getOpenId()
                    , thirdLoginInfo.getScreenName()
                    , phoneNumber
                    , pwd
                    , code
                    , thirdLoginInfo.getProfileImageUrl()
                    , city
                    , latitude
                    , longitude
                    , 1
                    , UserSession.getUUID()
                    , Build.MODEL
                    , thirdLoginInfo.getUnionid());
        } else {
            getRestMethod().registerByPhone(
                    getActivity(),
                    RegisterResponse.class.getName()
                    , phoneNumber
                    , pwd
                    , code
                    , city
                    , latitude
                    , longitude
                    , 1
                    , UserSession.getUUID()
                    , Build.MODEL);
        }
    }
    /**
     * Set on a successful registration when the user's coupon count is above zero.
     */
    boolean hasCoupon = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterResponse response) {
        if (response.getError() > 0) { // 请求异常
            showProgress(false);
            showToast(response.getMessage());
        } else {
            UserSession.bindUser(getActivity(), response.getUser());
            hasCoupon = response.getUser().getCoupon() > 0;
            RestClient.getRestMethod().myZone(zoneListener);
        }
    }

    private OnRestCompletedListener<LoginResponse> zoneListener = new OnRestCompletedListener<LoginResponse>() {
        @Override
        public void onCompleted(LoginResponse data) {
            // Both outcomes end the progress shown since submitRegistration.
            showProgress(false);
            // An error here comes after the registration itself succeeded, since myZone is only
            // requested on success.
            if (data.getError() > 0){
                showToast("对不起。注册太过火爆。您可能已经注册成功了，请登录试试");
            }else {
                UserProfile zone = data.getZone();
                // The profile counts only when its user detail is present; then the LoginResponse
                // is posted to other subscribers, the session is rebound to the full profile,
                // addIntegration is called with 0 and the next fragment opens.
                if (zone != null && zone.getUserDetail() != null) {
                    EventBus.getDefault().post(data);
                    UserSession.bindUser(getActivity(), zone);
                    RestClient.getRestMethod().addIntegration(getActivity(), IntegrationEvent.class.getName(), 0);
                    showToast("注册成功");
                    toNewFragment(new SupplementFragment());
                } else {
                    showToast("登录失败，请联系客服");
                }
            }
        }
    };

}
