/*
 * Shows the current user's phone number with its middle digits masked. It checks the entered
 * verification code when commit is tapped.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.slidemenuframe.R;

public class ForgetPwdVerifyFragment extends BaseEventFragment {
  @BindView(R.id.phone_number)
  TextView phoneNumber;
  @BindView(R.id.verification_code)
  EditText verificationCode;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_forget_pwd_verify, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    String phoneNum = UserSession.getCurrentUserDetail(getActivity()).getUserDetail().getPhoneNum();
    // Keeps the first three characters and everything from index 8 on, so 12345678901 becomes
    // 123*****901. The number must be at least 8 characters long, or substring throws.
    String desphoneNum = phoneNum.substring(0, 3) + "*****" + phoneNum.substring(8, phoneNum.length());
    phoneNumber.setText(desphoneNum);
  }

  /**
   * Both buttons share this handler. commit shows a prompt when the trimmed code is empty, and
   * send_verification_code reaches the default branch.
   */
  @OnClick({R.id.send_verification_code, R.id.commit}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.commit:
        String verifyCode = verificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
          showToast("请输入验证码");
        }
        break;
      default:
        break;
    }
  }
}
