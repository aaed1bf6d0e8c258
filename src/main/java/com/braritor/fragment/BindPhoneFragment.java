/*
 * Second step of binding a third-party login to a phone number: it shows the third-party avatar
 * and nickname, takes a country and phone number, and requests an SMS code. The login info arrives
 * as JSON in the arguments and is parsed in onActivityCreated; the country starts as the session's
 * latest one and is replaced by CountryHolder events. Tapping next validates the number, then
 * passes the validation result on to send the SMS, and on success opens PasswordConfirmFragment
 * with the registered phone and the same login info.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.braritor.activity.CountryActivity;
import com.braritor.event.CountryHolder;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Country;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneFragment extends BaseEventFragment {

    @BindView(R.id.bind_country)
    TextView bindCountry;
    @BindView(R.id.bind_phone)
    EditText bindPhone;
    @BindView(R.id.bind_avatar)
    ImageView bindAvatar;
    @BindView(R.id.bind_nickname)
    TextView bindNickname;
    @BindView(R.id.bind_next)
    TextView bindNext;
    /**
     * Set in onActivityCreated or by a CountryHolder event; both the label and the validation
     * request read it.
     */
    private Country country;
    private ThirdLoginInfo thirdLoginInfo;

    /**
     * thirdLoginInfo goes into the arguments as JSON, so a fragment recreated by the system reads it
     * back in onActivityCreated.
     */
    public static BindPhoneFragment newInstance(ThirdLoginInfo thirdLoginInfo) {

        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_data", JsonUtils.toJSONString(thirdLoginInfo));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_phone, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If parsing yields null, the method stops before the title, country, avatar and nickname
        // are set.
        thirdLoginInfo = JsonUtils.parseObject(getArguments().getString("extra_data"), ThirdLoginInfo.class);
        // 设置Title
        if (thirdLoginInfo == null) {
            return;
        }
        setTitle("绑定账号");
        country = UserSession.getLatestCountry(getActivity());
        bindCountry.setText(country.getName() + " " + country.getCallingcode());

        // The avatar is decoded to the exact view size, drawn as a circle and cached in memory and
        // on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new CircleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoadManager.displayImage(thirdLoginInfo.getProfileImageUrl(), bindAvatar,
                options);
        bindNickname.setText(thirdLoginInfo.getScreenName());

    }

    @OnTextChanged(R.id.bind_phone)
    public void afterTextChanged(Editable editable) {

        // Next is enabled only past five characters: "12345" keeps it disabled and "123456"
        // enables it; the number's format is not checked here.
        bindNext.setEnabled(bindPhone.getText().length() > 5);
    }

    /**
     * Replaces the country used by later validation as well as the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder countryHolder) {
        country = countryHolder.getCountry();
        bindCountry.setText(country.getName() + " " + country.getCallingcode());

    }

    @OnClick({R.id.bind_country, R.id.bind_next})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bind_country:
                //选择地区
                getActivity().startActivity(new Intent(getActivity(), CountryActivity.class));
                break;

            case R.id.bind_next:
                //发送手机验证
                requestPhoneCode();
                break;
        }
    }

    private void requestPhoneCode() {

        // Clears any earlier error mark before a new request.
        bindPhone.setError(null);
        String phoneNumber = bindPhone.getText().toString();
        // 验证手机号码
        getRestMethod().validataPhone(country.getCca2(),
                country.getCallingcode(),
                phoneNumber,
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse restResponse) {
                        // requestDone is called on both outcomes of each step in the chain.
                        requestDone();
                        if (restResponse.getError() > 0) {
                            showToast(restResponse.getMessage());
                        } else {
                            // The validation result's val becomes the input of the SMS request,
                            // chaining the two calls.
                            getRestMethod().sendRegSMS(restResponse.getVal(), sendSmsListener);
                        }
                    }
                });

    }

    /**
     * Final step of the chain: on success the response's regphone parameter and the stored login
     * info go to PasswordConfirmFragment; on error the server message is shown.
     */
    private OnRestCompletedListener<RestResponse> sendSmsListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            if (restResponse.getError() > 0) {
                showToast(restResponse.getMessage());
            } else {
                toNewFragment(PasswordConfirmFragment.newInstance(restResponse.getParamByName("regphone"),
                        thirdLoginInfo));
            }
        }
    };

}
