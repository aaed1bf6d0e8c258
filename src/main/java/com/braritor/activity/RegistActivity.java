/*
 * Registration screen. A click on register validates the nickname, the email and the password. The
 * trimmed values are stored in fields that sendRequest then puts into a POST query string. On a
 * parsed reply, the returned user and account fields are saved to the "User_info" preferences, and
 * MainActivity opens with CLEAR_TOP. Error replies show the server body when there is one,
 * otherwise a generic message. A slip switch toggles whether the password is shown.
 */
package com.braritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.braritor.bean.User;
import com.braritor.http.util.HttpService;
import com.braritor.http.util.NetworkConnect;
import com.braritor.slidemenuframe.R;
import com.braritor.views.MySlipSwitch;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 注册界面
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener,
		Response.Listener<String>, Response.ErrorListener {

	private HttpService httpService;// 网络请求服务
	private NetworkConnect connect;// 网络请求辅助类
	private MySlipSwitch pass_status;
	private EditText user_name;
	private EditText user_email;
	private EditText user_password;
	private Button user_zc;
	private ImageButton cancel;
	// 保存用户信息
	String username = "";
	String useremail = "";
	String userpassword = "";
	String userpasswordagain = "";
	private String TAG = RegistActivity.class.getName();
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened before any click can happen, because onResponse writes to it.
		sp = getSharedPreferences("User_info", MODE_PRIVATE);
		initView();
		// Both run before onCreate returns, so connect exists before any click can reach
		// sendRequest.
		init();
	}

	/**
	 * 绑定视图
	 */
	private void initView() {
		pass_status = (MySlipSwitch) findViewById(R.id.pass_status);
		pass_status.setImageResource(R.drawable.switch_bkg_switch,
				R.drawable.switch_bkg_switch, R.drawable.switch_btn_slip);
		user_name = (EditText) findViewById(R.id.user_name);
		user_email = (EditText) findViewById(R.id.user_email);
		user_password = (EditText) findViewById(R.id.user_password);
		user_zc = (Button) findViewById(R.id.user_zc);
		cancel = (ImageButton) findViewById(R.id.cancel);
		user_zc.setOnClickListener(this);
		cancel.setOnClickListener(this);
		pass_status
				.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
					@Override
					public void onSwitched(boolean isSwitchOn) {
						if (isSwitchOn) {// 密码可见状态
							user_password
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());

							// Moves the cursor back to the end of the text after the display mode
							// changes.
							user_password.setSelection(user_password.getText()
									.length());
						} else {// 密码不可见状态
							user_password
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
							user_password.setSelection(user_password.getText()
									.length());
						}
					}
				});

	}

	private void init() {
		httpService = HttpService.newInstance(this);
		connect = NetworkConnect.newInstance(httpService);
	}

	/**
	 * Toast提示
	 * 
	 * @param message
	 */
	private void castMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			RegistActivity.this.finish();
			break;
		case R.id.user_zc:// 注册
			String nickname = user_name.getText().toString().trim();
			// The trimmed length must be 2 to 16 inclusive. "a" is rejected, while " ab " trims to
			// "ab" and passes.
			if (nickname == null || nickname.length() > 16
					|| nickname.length() < 2) {
				castMessage(this.getResources().getString(R.string.hymhit));
				return;
			}
			username = user_name.getText().toString().trim();
			useremail = user_email.getText().toString().trim();

			if (TextUtils.isEmpty(useremail)) {
				castMessage("请输入邮箱");
				return;
			} else if (useremail
					.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*") == false) {
				castMessage("邮箱格式错误");
				return;
			}
			// Length 6 to 16 is measured on the untrimmed text, and the character check runs on
			// the trimmed text. "abc_12" passes, and "abc-12" fails on the hyphen.
			if (user_password.getText() == null
					|| user_password.getText().length() > 16
					|| user_password.getText().length() < 6
					|| user_password.getText().toString().trim()
					.matches("[0-9A-Za-z_]*") == false) {
				castMessage("密码格式为"
						+ this.getResources().getString(R.string.password_hit));
				return;
			}
			userpassword = user_password.getText().toString().trim();
			// This screen has a single password field, so confirmPassword is sent the same value.
			userpasswordagain = user_password.getText().toString().trim();

			sendRequest();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this);
	}

	/**
	 * 发送请求
	 */
	private void sendRequest() {
		try {
			// Only the name and email are URL-encoded. The password passed the letters, digits and
			// underscore check, and those characters need no encoding.
			String url = "api/User?userName="
					+ URLEncoder.encode(username, "utf-8") + "&email="
					+ URLEncoder.encode(useremail, "utf-8") + "&password=" + userpassword
					+ "&confirmPassword=" + userpasswordagain;
			connect.get(Request.Method.POST, url, this, this, false, TAG);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 超时或无网络时没有响应体
		if (error.networkResponse == null || error.networkResponse.data == null) {
			castMessage("注册失败,请重试!");
			return;
		}
		// The body is decoded with the platform default charset and shown to the user in full.
		byte[] htmlBodyBytes = error.networkResponse.data;
		Log.e("debug>>>>", new String(htmlBodyBytes), error);
		castMessage(new String(htmlBodyBytes));
	}

	@Override
	public void onResponse(String response) {
		Gson gson = new Gson();
		// Any non-null parse counts as success. Only an empty body, which Gson turns into null,
		// reaches the else branch.
		User user = gson.fromJson(response, User.class);
		if (user != null) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("Id", user.getId());
			// Each account value is read through getAccount(), so the reply must include an
			// account object.
			editor.putString("AccountId", user.getAccount().getId());
			editor.putString("AccountName", user.getAccount().getName());
			editor.putString("AccountEmail", user.getAccount().getEmail());
			editor.putString("AccountEmailIsVerify", user.getAccount()
					.getEmailIsVerify());
			editor.putString("AccountLoginInfo", user.getAccount()
					.getLoginInfo());
			// Saved from the locally entered name, not from the server reply.
			editor.putString("NickName", username);
			editor.putString("Name", user.getName());
			editor.putString("UserPhoto", user.getUserPhoto());
			editor.putString("Phone", user.getPhone());
			// Every value is stored as a string, including the numeric sex.
			editor.putString("Sex", String.valueOf(user.getSex()));
			editor.putString("Birthday", user.getBirthday());
			// commit writes synchronously, so the data is on disk before MainActivity starts.
			editor.commit();
			Log.d("debug", "success");
			castMessage("注册成功，用户成功登录");
			Intent it = new Intent(this, MainActivity.class);
			// If MainActivity is already in the task, the activities above it are cleared.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			this.finish();

		} else {
			castMessage(response);
		}
	}

	@Override
	protected int setSubContentView() {
		return R.layout.registpage;
	}

}
