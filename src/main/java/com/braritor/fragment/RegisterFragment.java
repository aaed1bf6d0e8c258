/*
 * Collects a country and a phone number and validates the number with the server. It then requests
 * a registration SMS and moves on to PasswordConfirmFragment with the phone the server returns.
 * The country starts as the session's latest one and is replaced by a CountryHolder event from
 * CountryActivity. requestPhoneCode chains two calls, validataPhone and then sendRegSMS with the
 * value it returned, and sendSmsListener ends the progress and navigates.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.CountryActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Country;
import com.braritor.event.CountryHolder;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号注册第一步：校验手机号，发送注册验证码，然后进入设置密码（PasswordConfirmFragment，无第三方信息）。
 */
public class RegisterFragment extends BaseEventFragment {
    @BindView(R.id.register_country) TextView registerCountry;
    @BindView(R.id.register_phone) EditText registerPhone;
    @BindView(R.id.register_next) TextView registerNext;
    /**
     * Set in onActivityCreated and replaced on each CountryHolder event; requestPhoneCode reads
     * its cca2 and calling code.
     */
    private Country country;

    private OnRestCompletedListener<RestResponse> sendSmsListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // The progress opened in requestPhoneCode ends here after the SMS call, or in the
            // validation callback if validation fails.
            showProgress(false);
            if (restResponse.getError() > 0) {
                showToast(restResponse.getMessage());
            } else {
                // The phone comes from the response's regphone parameter, not from the input
                // field.
                toNewFragment(PasswordConfirmFragment.newInstance(restResponse.getParamByName("regphone"), null));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("注册");
        country = UserSession.getLatestCountry(getActivity());
        registerCountry.setText(country.getName() + " " + country.getCallingcode());
    }

    @OnClick({R.id.register_country, R.id.register_next})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.register_country:
            // The chosen country comes back as a CountryHolder event, not as an activity result.
            getActivity().startActivity(new Intent(getActivity(), CountryActivity.class));
            break;
        case R.id.register_next:
            requestPhoneCode();
            break;
        }
    }

    @OnTextChanged(R.id.register_phone)
    public void afterTextChanged(Editable editable) {
        // Next is enabled only when the field holds more than five characters: 6 digits enable it
        // and 5 do not. No other format check happens before the server validates.
        registerNext.setEnabled(registerPhone.getText().length() > 5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder holder) {
        country = holder.getCountry();
        registerCountry.setText(country.getName() + " " + country.getCallingcode());
    }

    private void requestPhoneCode() {
        // Clears any error mark from an earlier attempt before the new one.
        registerPhone.setError(null);
        String phone = registerPhone.getText().toString();
        showProgress(true);
        RestClient.getRestMethod().validataPhone(country.getCca2(), country.getCallingcode(), phone,
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse restResponse) {
                        if (restResponse.getError() > 0) {
                            showProgress(false);
                            showToast(restResponse.getMessage());
                        } else {
                            // The SMS request receives the validation value, not the raw input.
                            // The progress stays shown until sendSmsListener answers.
                            RestClient.getRestMethod().sendRegSMS(restResponse.getVal(), sendSmsListener);
                        }
                    }
                });
    }
}
