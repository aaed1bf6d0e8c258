/*
 * Edits the user's nickname. The current value arrives as the name extra, and a POST through
 * NetworkConnect carries the uid extra and the UTF-8 encoded new name. onResponse parses the reply
 * with Gson into UpdateName. A nonzero status saves the name under NickName in User_info and
 * returns it to the caller with RESULT_OK, while status 0 shows the server's message. The delete
 * button follows the field, visible only while it holds text after an edit.
 */
package com.braritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.braritor.bean.UpdateName;
import com.braritor.http.util.HttpService;
import com.braritor.http.util.NetworkConnect;
import com.braritor.slidemenuframe.R;
import com.braritor.util.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PersonNameActivity extends Activity implements View.OnClickListener,
		Response.Listener<String>, Response.ErrorListener {

	private ImageButton cancel, delbtn, btn_updatename;
	private EditText et_name;
	private SharedPreferences sp;
	/**
	 * Set only after a successful update; cancel and back return this value, so it is still null
	 * if no update succeeded.
	 */
	private String name;
	private HttpService httpService;
	private NetworkConnect connect;
	private String TAG = PersonNameActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_updatename);
		httpService = HttpService.newInstance(this);
		connect = NetworkConnect.newInstance(httpService);
		sp = getApplicationContext().getSharedPreferences("User_info",
				Activity.MODE_PRIVATE);
		initview();
		setlistener();
		et_name.setText(getIntent().getStringExtra("name"));
		// Puts the cursor after the prefilled text.
		et_name.setSelection(et_name.getText().toString().length());
		// Visible from the start, even before any edit; the watcher takes over after the first
		// change.
		delbtn.setVisibility(View.VISIBLE);
		et_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			/**
			 * 输入框不为空的时候显示删除按钮
			 */
			@Override
			public void afterTextChanged(Editable arg0) {
				if (et_name.getText().toString() != null
						&& !et_name.getText().toString().equals("")) {
					delbtn.setVisibility(View.VISIBLE);
				} else {
					delbtn.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * 设置监听
	 */
	private void setlistener() {
		btn_updatename.setOnClickListener(this);
		delbtn.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	/**
	 * 初始化布局
	 */
	private void initview() {
		cancel = (ImageButton) findViewById(R.id.cancel);
		btn_updatename = (ImageButton) findViewById(R.id.btn_updatename);
		delbtn = (ImageButton) findViewById(R.id.delbtn);
		et_name = (EditText) findViewById(R.id.et_name);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(PersonNameActivity.this, "修改失败,请重试!", Toast.LENGTH_LONG)
				.show();

	}

	@Override
	public void onResponse(String response) {
		Gson gson = new Gson();
		// Gson yields null for an empty reply, which leads to the failure toast below.
		UpdateName user = gson.fromJson(response, UpdateName.class);
		if (user != null) {
			// Status 0 counts as a rejection and the server's message is shown; any other value
			// counts as success.
			if (user.getStatus() == 0) {
				Toast.makeText(PersonNameActivity.this, user.getMessage(),
						Toast.LENGTH_LONG).show();
			} else {
				// The saved name is read back from the field, not from the reply.
				name = et_name.getText().toString();
				sp.edit().putString("NickName", name).commit();
				Toast.makeText(PersonNameActivity.this, "修改成功", Toast.LENGTH_LONG)
						.show();
				Intent i = new Intent();
				i.putExtra("name", name);
				setResult(Activity.RESULT_OK, i);
				finish();
			}
		} else {
			Toast.makeText(PersonNameActivity.this, "修改失败,请重试!",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			returnToPersonMain();
			break;
		case R.id.btn_updatename:
			// An empty field only shows a toast; otherwise the request is sent only when a network
			// connection exists.
			if (TextUtils.isEmpty(et_name.getText().toString())) {
				Toast.makeText(PersonNameActivity.this, "请输入昵称！",
						Toast.LENGTH_LONG).show();
			} else if (NetUtil.isNetConnected(this)) {
				try {
					String url = connect.getUpdateNameURL(
							getIntent().getStringExtra("uid"),
							URLEncoder.encode(et_name.getText().toString(),
									"utf-8"));
					connect.get(Request.Method.POST, url, this, this, false, TAG);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(PersonNameActivity.this, "网络未连接，请连接网络。",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.delbtn:
			et_name.setText("");
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the cancel button; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToPersonMain();
		}
		return false;
	}

	/**
	 * Always returns RESULT_OK with the name field; the caller's PERSONTONAME branch uses it only
	 * when it is not null.
	 */
	private void returnToPersonMain() {
		Intent i = new Intent(PersonNameActivity.this, PersonMainActivity.class);
		i.putExtra("name", name);
		setResult(Activity.RESULT_OK, i);
		finish();
	}
}
