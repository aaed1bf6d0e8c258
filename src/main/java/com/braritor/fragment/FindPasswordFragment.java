/*
 * Runs the first step of password recovery: the user picks a country, types a phone number and
 * taps Next to start two chained REST calls. onActivityCreated loads the starting country from
 * UserSession, and only a later CountryHolder event replaces it. Both paths rewrite the country
 * label. sendVerificationCode validates the phone first. On success it requests the SMS with the
 * value that validation returned, and completedListener then opens ResetPasswordFragment with the
 * server's regphone parameter.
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

public class FindPasswordFragment extends BaseEventFragment {
    @BindView(R.id.find_country) TextView findCountry;
    @BindView(R.id.find_phone) EditText findPhone;
    @BindView(R.id.find_next) TextView findNext;
    private Country country;

    /**
     * Handles the second request, sendPwdSMS. After a successful validation, this is the only
     * place that hides the progress indicator.
     */
    private OnRestCompletedListener<RestResponse> completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            showProgress(false);
            if (restResponse.getError() > 0) {
                showToast(restResponse.getMessage());
            } else {
                // The number passed on is the server's regphone value, not the text typed into
                // findPhone.
                toNewFragment(ResetPasswordFragment.newInstance(restResponse.getParamByName("regphone")));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("找回密码");
        // getLatestCountry must return a country, because the next line reads its name and calling
        // code without a check.
        country = UserSession.getLatestCountry(getActivity());
        findCountry.setText(country.getName() + " " + country.getCallingcode());
    }

    @OnClick({R.id.find_country, R.id.find_next})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.find_country:
            // Starting the picker changes nothing here; the country field and label change only
            // when onEvent receives a CountryHolder.
            getActivity().startActivity(new Intent(getActivity(), CountryActivity.class));
            break;
        case R.id.find_next:
            sendVerificationCode();
            break;
        }
    }

    @OnTextChanged(R.id.find_phone)
    public void afterTextChanged(Editable editable) {
        // Next is enabled for six or more characters: "12345" keeps it disabled and "123456"
        // enables it. The binding calls this from onTextChanged, so it runs on every edit.
        findNext.setEnabled(findPhone.getText().length() > 5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder holder) {
        country = holder.getCountry();
        findCountry.setText(country.getName() + " " + country.getCallingcode());
    }

    private void sendVerificationCode() {
        findPhone.setError(null);
        String phone = findPhone.getText().toString();
        // The indicator stays up across both requests; only a validation error or
        // completedListener hides it.
        showProgress(true);

        RestClient.getRestMethod().validataPhone(country.getCca2(), country.getCallingcode(), phone,
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse restResponse) {
                        if (restResponse.getError() > 0) {
                            showProgress(false);
                            showToast(restResponse.getMessage());
                        } else {
                            // The value returned by validation is the only input to the SMS
                            // request.
                            RestClient.getRestMethod().sendPwdSMS(restResponse.getVal(), completedListener);
                        }
                    }
                });
    }

}
