/*
 * Runs the login screen: phone-and-password login, and third-party authorization through the Umeng
 * share SDK. Both paths end in the same profile fetch. On the phone path, attemptLogin validates
 * the number with the selected country, calls phoneLogin with the validated value, then
 * phoneLoginListener binds the User and requests myZone; zoneListener finishes the job. On the
 * third-party path, ShareManager authorizes first, then handleThirdLogin calls phoneThirdLogin
 * and, on success, issues the same myZone request. The selected country and one progress dialog
 * are shared by every attempt; failure branches dismiss the dialog only if it is showing.
 */
package com.braritor.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.CountryActivity;
import com.braritor.activity.FindPasswordActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Country;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.event.CountryHolder;
import com.braritor.event.LoginSuccessEvent;
import com.braritor.manager.ShareManager;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.net.response.account.UserLoginResponse;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseEventFragment {
    /**
     * Supplies cca2 and calling code to phone validation; replaced on each CountryHolder event so
     * the shown code and the request stay in step.
     */
    private Country country;
    @BindView(R.id.login_phone_number)
    EditText loginPhoneNumber;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_with_wechat_panel)
    FrameLayout loginWithWechatPanel;
    @BindView(R.id.login_with_qq_panel)
    FrameLayout loginWithQqPanel;
    @BindView(R.id.login_with_weibo_panel)
    FrameLayout loginWithWeiboPanel;
    @BindView(R.id.login_avatar)
    ImageView loginAvatar;
    @BindView(R.id.login_country)
    TextView loginCountry;
    @BindView(R.id.login_change_password_status)
    ImageView loginChangePasswordStatus;
    @BindView(R.id.login_commit)
    TextView loginCommit;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    /**
     * Created in onActivityCreated and reused for every attempt, phone or third-party.
     */
    private ProgressDialog progressDialog;

    /**
     * Stays null until the first third-party tap; initThirdLogin then creates it once, and later
     * taps reuse the same instance and listener.
     */
    ShareManager thirdLoginManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding right after inflation sets the @BindView fields before onActivityCreated reads
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the register menu item never
        // appears.
        setHasOptionsMenu(true);
        setTitle("登录");

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("登录中");
        // Initial country comes from the session; the country button shows its calling code until
        // a CountryHolder event replaces it.
        country = UserSession.getLatestCountry(getActivity());
        loginCountry.setText(country.getCallingcode());

        // Each social panel is made visible only when UMShareAPI reports the matching client
        // installed; otherwise it keeps its layout visibility.
        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            loginWithWechatPanel.setVisibility(View.VISIBLE);
        }
        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
            loginWithQqPanel.setVisibility(View.VISIBLE);
        }
        if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
            loginWithWeiboPanel.setVisibility(View.VISIBLE);
        }

        // Fades the avatar in from fully transparent over 1000 ms; the end listener then forces
        // VISIBLE.
        loginAvatar.setAlpha(0.0f);
        loginAvatar.animate().setDuration(1000).alpha(1.0f).setListener(new AnimatorListenerAdapter
                () {
            @Override
            public void onAnimationEnd(Animator animation) {
                loginAvatar.setVisibility(View.VISIBLE);
            }
        });


    }

    @OnClick({R.id.login_commit, R.id.login_with_wechat, R.id.login_with_qq, R.id.login_with_weibo,
            R.id.login_country, R.id.login_change_password_status, R.id.login_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_commit:
                attemptLogin();
                break;
            case R.id.login_with_wechat:
                // WeChat is checked again at tap time and a toast is shown if it is missing; the
                // QQ and Weibo taps start login without this check.
                if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    loginWithWechat();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.prompt_not_install_weixin), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_with_qq:
                loginWithQq();
                break;
            case R.id.login_with_weibo:
                loginWithWeibo();
                break;
            case R.id.login_country:
                getActivity().startActivity(new Intent(getActivity(), CountryActivity.class));
                break;
            case R.id.login_change_password_status:
                // The view's selected state records whether the password is currently shown:
                // selected switches back to masked input, unselected switches to visible text.
                if (view.isSelected()) {
                    loginPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                }
                // Moves the caret back to the end of the text after the input type change, then
                // flips the selected state to match.
                loginPassword.setSelection(loginPassword.getText().length());
                view.setSelected(!view.isSelected());
                break;
            case R.id.login_forget_password:
                getActivity().startActivity(new Intent(getActivity(), FindPasswordActivity.class));
                break;
        }
    }

    /**
     * Main-thread delivery lets the handler write to the TextView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryHolder holder) {
        country = holder.getCountry();
        loginCountry.setText(country.getCallingcode());
    }

    /**
     * Two chained requests, with no checks beyond the button's length gate. First the number is
     * validated together with the country's cca2 and calling code. An error code above zero
     * dismisses the dialog and toasts the server message. Otherwise the validation response's val,
     * not the raw text, is passed to phoneLogin with the password.
     */
    private void attemptLogin() {
        // Reset errors.

        loginPhoneNumber.setError(null);
        loginPassword.setError(null);
        // Store values at the time of the login attempt.

        final String phoneNumberStr = loginPhoneNumber.getText().toString();
        final String password = loginPassword.getText().toString();
        // Shown before the first request and left up through every step until a failure branch
        // dismisses it.
        progressDialog.show();

        RestClient.getRestMethod().validataPhone(country.getCca2(), country
                        .getCallingcode(), phoneNumberStr,
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse phoneResponse) {
                        if (phoneResponse.getError() > 0) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            showToast(phoneResponse.getMessage());
                        } else {
                            RestClient.getRestMethod().phoneLogin(phoneResponse.getVal(), password,
                                    phoneLoginListener);
                        }

                    }
                });

    }

    /**
     * Final step for both login paths. An error above zero dismisses the dialog and toasts. A
     * success with a missing profile or missing user detail only toasts. Otherwise it posts the
     * response and then a LoginSuccessEvent, binds the profile to the session and finishes the
     * host activity, so subscribers see the events before the session holds the profile.
     */
    private OnRestCompletedListener<LoginResponse> zoneListener = new OnRestCompletedListener<LoginResponse>() {
        @Override
        public void onCompleted(LoginResponse response) {
            if (response.getError() > 0) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showToast(response.getMessage());
            } else {
                UserProfile profile = response.getZone();
                if (profile == null || profile.getUserDetail() == null) {
                    showToast("登录失败，请联系客服");
                } else {
                    LogUtil.i("val: " + response.getVal());
                    EventBus.getDefault().post(response);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    UserSession.bindUser(getActivity(), profile);
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * On success the val JSON is parsed into a User and bound to the session before myZone is
     * requested, so the session already holds a user while the profile request runs.
     */
    private OnRestCompletedListener<RestResponse> phoneLoginListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            if (response.getError() > 0) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showToast(response.getMessage());
            } else {
                //login success!
                UserSession.bindUser(getActivity(), JsonUtils.parseObject(response
                        .getVal(), User.class));
                RestClient.getRestMethod().myZone(zoneListener);
            }
        }
    };

    /**
     * Called for edits to either field and re-checks both. The button is enabled only when each
     * field has more than 5 characters: an 11-digit number with a 5-character password stays
     * disabled, and a 6-character password enables it.
     */
    @OnTextChanged({R.id.login_phone_number, R.id.login_password})
    public void afterTextChanged(Editable s) {
        loginCommit.setEnabled(loginPhoneNumber.getText().length() > 5 && loginPassword.getText()
                .length() > 5);
    }

    /**
     * The item id is not checked, so any options item opens RegisterFragment before delegating to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        toNewFragment(new RegisterFragment());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.login, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    //---------------------------第三方登陆--------------------------------

    /**
     * 初始化第三方登陆
     */
    private void initThirdLogin() {
        thirdLoginManager = new ShareManager(getActivity());
        // A null info and onThirdLoginFail end the same way, with a toast and the dialog
        // dismissed; only a non-null info continues to the server login.
        thirdLoginManager.setThirdLoginListener(new ShareManager.ThirdLoginListener() {

            //第三用平台授权成功，返回授权得到的登录信息
            @Override
            public void onThirdLoginSuccess(ThirdLoginInfo info) {
                if (null == info) {
                    showToast("授权失败，请重试");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    handleThirdLogin(info);
                }
            }

            @Override
            public void onThirdLoginFail(int loginType) {
                showToast("授权失败，请重试");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to UMShareAPI first so the SDK can deliver its authorization callbacks.
        // Any result code other than RESULT_OK then ends the attempt with a toast and dismissal,
        // whatever the requestCode.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {//授权出错，停止登录
            showToast("授权失败，请重试");
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 微信登陆
     */
    private void loginWithWechat() {
        // Creates the manager on first use, starts WeChat authorization and then shows the dialog;
        // the QQ and Weibo methods below follow the same order.
        if (null == thirdLoginManager) {
            initThirdLogin();
        }
        thirdLoginManager.loginWEIXIN();
        progressDialog.show();
    }

    /**
     * qq 登陆
     */
    private void loginWithQq() {
        if (null == thirdLoginManager) {
            initThirdLogin();
        }
        thirdLoginManager.loginQQ();
        progressDialog.show();
    }

    /**
     * 微博登陆
     */
    private void loginWithWeibo() {
        if (null == thirdLoginManager) {
            initThirdLogin();
        }
        thirdLoginManager.loginSina();
        progressDialog.show();
    }

    private void handleThirdLogin(final ThirdLoginInfo info) {
        // Sends the authorized id, openId and unionid to the server. On an error the dialog is
        // dismissed first. Code 200025 opens BindPhoneFragment, carrying the same info. Code
        // 200011 toasts and logs the message, and any other error is only logged. On success the
        // returned User is bound to the session and myZone runs into zoneListener, just like the
        // phone path.
        getRestMethod().phoneThirdLogin(info.getId(), info.getOpenId(), info.getUnionid(), new OnRestCompletedListener<UserLoginResponse>() {
            @Override
            public void onCompleted(UserLoginResponse response) {
                requestDone();
                if (response.getError() > 0) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.getError() == 200025) {
                        //需要绑定手机
                        toNewFragment(BindPhoneFragment.newInstance(info));
                    } else if (response.getError() == 200011) {
                        showToast(response.getMessage());
                        LogUtil.d(response.getMessage());
                    } else {
                        LogUtil.e("" + response.getError());
                    }
                } else {
                    //third login success!
                    User user = response.getUser();
                    UserSession.bindUser(getActivity(), user);
                    RestClient.getRestMethod().myZone(zoneListener);
                }
            }
        });
    }
}
