/*
 * Runs the first step of signing up after a third-party login. The activity reads the login data
 * as a JSON string from the intent, parses it into loginInfo and hosts ThirdRegisterFragment. The
 * fragment shows the account's screen name and avatar, takes a phone number and a country, and
 * enables Next only while the number is not empty. Next triggers a chain: a phone validation
 * request, then on success an SMS request for the number the server returned, then on success the
 * RegisterStepSecondFragment with the raw third-party data and that number. The country starts as
 * the session's latest one and is replaced when a CountryHolder event arrives from the picker.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Country;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.event.CountryHolder;
import com.braritor.fragment.RegisterStepSecondFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdRegisterActivity extends BaseActivity{

  public static final String EXTRA_THIRD_DATA = "extra_third_data";
  /**
   * Parsed once in onCreate. The fragment reads it through getActivity() in onActivityCreated, so
   * it must be set before the fragment's activity is created.
   */
  ThirdLoginInfo loginInfo;
  /**
   * The raw JSON string is kept as well, because it is passed on unparsed to the second register
   * step.
   */
  String thirdData;
  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_content);
      thirdData = getIntent().getStringExtra(EXTRA_THIRD_DATA);
      LogUtil.d("ThirdLoginInfo: "+thirdData);
    loginInfo = JsonUtils.parseObject(thirdData, ThirdLoginInfo.class);
      // This logs the JSON form of the raw string, not of the parsed loginInfo.
      LogUtil.d("info: "+JsonUtils.toJSONString(thirdData));
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ThirdRegisterFragment fragment = new ThirdRegisterFragment();
    // Only on first creation; after recreation the restored fragment is reused.
    if (savedInstanceState == null) {
      ft.add(R.id.content, fragment).commit();
    }
    }

  /**
   * Static, as the support library wants of a fragment; it reads the activity's thirdData and
   * loginInfo through getActivity().
   */
  public static class ThirdRegisterFragment extends BaseEventFragment {

    /**
     * Set from UserSession in onActivityCreated and replaced by setData. Its cca2 and calling code
     * go into the validation request.
     */
    Country country;
    /**
     * Holds the number returned by the validation reply, not the typed text. sendSmsCallback reads
     * it when building the next step's arguments.
     */
    String phoneNumber;

    @BindView(R.id.iv_user_cover)
    ImageView ivUserCover;

    @BindView(R.id.tv_userName)
    TextView tvUserName;

    @BindView(R.id.et_phone_number)
    EditText edtTxtPhonenum;

    @BindView(R.id.country_code)
    EditText country_code;

    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    @OnClick(R.id.btn_next_step)
    public void clickBtnNextStep(View view){
      // The analytics event is recorded before the request, so it counts taps that later fail
      // validation too.
      MobclickAgent.onEvent(getActivity(), "LO6");
      String str = edtTxtPhonenum.getText().toString();
      // Relies on country having been set in onActivityCreated; the button cannot be pressed
      // earlier, since it starts disabled.
      String cca2 = country.getCca2();
      String callingcode = country.getCallingcode();
      getRestMethod().validataPhone(cca2, callingcode, str, validatePhoneCallback);

    }

    /**
     * The second link in the chain: it runs after sendRegSMS and, on success, moves to the second
     * register step.
     */
    OnRestCompletedListener sendSmsCallback = new OnRestCompletedListener<RestResponse>() {
      @Override
      public void onCompleted(RestResponse result) {
        // requestDone is called before the error check, so the request is closed on both outcomes.
        requestDone();
        // Only an error code above zero counts as failure. Zero or a negative code is treated as
        // success.
        if (result.getError() > 0) {
          LogUtil.d("code: "+result.getError()+" msg: "+result.getMessage());
          showToast(result.getMessage());
        } else {
          Bundle bundle = new Bundle();
          // The key matches EXTRA_THIRD_DATA. The cast requires the host to be
          // ThirdRegisterActivity.
          bundle.putString("extra_third_data", ((ThirdRegisterActivity) getActivity()).thirdData);
          LogUtil.d("info: "+((ThirdRegisterActivity) getActivity()).thirdData);
          bundle.putString("extra_phone_num", phoneNumber);
          RegisterStepSecondFragment fragment = new RegisterStepSecondFragment();
          fragment.setArguments(bundle);
          toNewFragment(fragment);
        }
      }
    };


    @OnClick(R.id.country_code)
    public void clickChooseCountry(View view){
      Intent intent = new Intent(getActivity(), CountryActivity.class);
      // No result is awaited here. The chosen country returns as a CountryHolder event handled by
      // onEvent.
      startActivity(intent);
    }

    /**
     * The first link in the chain: it answers validataPhone and, on success, requests the
     * registration SMS.
     */
    OnRestCompletedListener validatePhoneCallback = new OnRestCompletedListener<RestResponse>() {
      @Override
      public void onCompleted(RestResponse result) {
        requestDone();
        if (result.getError() > 0) {
          LogUtil.e("code: "+result.getError()+" msg: "+result.getMessage());
          showToast(result.getMessage());
        } else {
          // The server's value is stored and then used for the SMS, so the number sent onward may
          // differ in form from what was typed.
          phoneNumber = result.getVal();
          getRestMethod().sendRegSMS(phoneNumber, sendSmsCallback);

        }
      }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate){
      View view = inflater.inflate(R.layout.fragment_third_register, container, false);
      ButterKnife.bind(this, view);
      return view;
    }

    @Override
    public void onDestroyView() {
      super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Location is started through the application singleton each time the fragment's activity is
      // created.
      ARoadTourismAppLike.getInstance().startLocation();
      LogUtil.d("onActivityCreated"+getActivity());

      country = UserSession.getLatestCountry(getActivity());

      setTitle(getString(R.string.register_step_first_title));

      // The button starts disabled and only the text watcher below turns it on. For example,
      // typing "1" enables it, and clearing the field disables it again.
      btnNextStep.setEnabled(false);

      // This local reads the activity's parsed login data; it does not refer to any field of the
      // fragment.
      ThirdLoginInfo loginInfo = ((ThirdRegisterActivity) getActivity()).loginInfo;
      tvUserName.setText(loginInfo.getScreenName());
      ImageLoadManager.displayImage(loginInfo.getProfileImageUrl(), ivUserCover, ImageLoadManager.getHeadOptions());

      edtTxtPhonenum.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
          // Passing false keeps the check silent, so no toast appears on each keystroke.
          btnNextStep.setEnabled(checkPhoneInput(false));
        }
      });
    }

    /**
     * 判断输入手机号是否有效
     */
    private boolean checkPhoneInput( boolean shown){
      // Only emptiness is checked. Any non-empty text, such as "12", passes, and the format is
      // left to the server's validation.
      if (TextUtils.isEmpty(edtTxtPhonenum.getText().toString())){
        if (shown)showToast(getResources().getString(R.string.input_phone_prompt));
        return false;
      }
      return true;
    }

    public void setData(Country country) {
      this.country = country;
      // For a country named "China" with calling code "86", the field shows "China+86".
      country_code.setText(country.getName() + "+" + country.getCallingcode());
    }

    /**
     * The event is delivered on the main thread, so setData can update the country_code view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder countryHolder) {
      setData(countryHolder.getCountry());
    }

  }
}
