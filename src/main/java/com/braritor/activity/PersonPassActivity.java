/*
 * Lets a user change their password. The confirm button checks that all three fields are filled
 * and that the new and repeated passwords are equal, then checks connectivity. It asks
 * NetworkConnect for an update URL, using the "uid" extra from the launching Intent, and sends a
 * POST. This activity is both the success and the error listener. The JSON reply is parsed into
 * UpdateName: status 0 shows the server's message, and any other status reports success and closes
 * the screen.
 */
package com.braritor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

/**
 * 个人中心，修改密码
 */
public class PersonPassActivity extends Activity implements View.OnClickListener,
		Response.Listener<String>, Response.ErrorListener {

	//返回
	private ImageButton cancel;
	//确认修改
	private Button updatepass_login;
	//原密码
	private EditText lastpass;
	//新密码
	private EditText newpass;
	//重复新密码
	private EditText surepass;
	
	/**
	 * Passed as the last argument of the request this screen sends.
	 */
	private String TAG = PersonPassActivity.class.getName();
	private HttpService httpService;// 网络请求服务
	private NetworkConnect connect;// 网络请求辅助类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_updatepass);
		httpService = HttpService.newInstance(this);
		// NetworkConnect wraps the HttpService created just above, so this order must stay.
		connect = NetworkConnect.newInstance(httpService);
		initview();
		// initview must run first, because setlistener dereferences the buttons it finds.
		setlistener();
	}


	/**
	 * 设置监听
	 */
	private void setlistener() {
		cancel.setOnClickListener(this);
		updatepass_login.setOnClickListener(this);
		
	}
	
	/**
	 * 初始化布局
	 */
	private void initview() {
		cancel = (ImageButton) findViewById(R.id.cancel);
		
		updatepass_login =(Button) findViewById(R.id.updatepass_login);
		lastpass = (EditText) findViewById(R.id.lastpass);
		newpass =  (EditText) findViewById(R.id.newpass);
		surepass =  (EditText) findViewById(R.id.surepass);
	}


	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(this, "修改失败,请重试!", Toast.LENGTH_LONG).show();
		
	}


	@Override
	public void onResponse(String response) {
		Gson gson= new Gson();
		// Gson returns null for an empty body, which leads to the generic failure toast below.
		UpdateName user=gson.fromJson(response, UpdateName.class);
		if(user!=null){
			// Only status 0 counts as failure. Any other value, for example 1 or -1, is treated as
			// success and finishes the activity.
			if(user.getStatus()==0){
				Toast.makeText(this,user.getMessage(), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
				this.finish();
			}
		}else{
			Toast.makeText(this, "修改失败,请重试!", Toast.LENGTH_LONG).show();
		}		
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel:
			this.finish();
			break;
		case R.id.updatepass_login:
			if(!TextUtils.isEmpty(lastpass.getText().toString())&&!TextUtils.isEmpty(newpass.getText().toString())&&!TextUtils.isEmpty(surepass.getText().toString())){
				// Compared without trimming, so "abc" and "abc " count as different.
				if(newpass.getText().toString().equals(surepass.getText().toString())){
				// 检查网络连接，并作出对应的操作
				if (NetUtil.isNetConnected(this)) {
					// If the launching Intent has no "uid" extra, getStringExtra yields null and
					// that null is passed on.
					String url = connect.getUpdatePassURL(getIntent().getStringExtra("uid"),
							lastpass.getText().toString(), newpass.getText().toString(),surepass.getText().toString());
					// The reply arrives later in onResponse or onErrorResponse, never on this
					// call's return.
					connect.get(Request.Method.POST, url, this, this, false, TAG);
				} else {
					Toast.makeText(this, "网络未连接，请连接网络。", Toast.LENGTH_LONG)
							.show();
				}
				}else{
					Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(getApplicationContext(), "请输入完整信息", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
	
}
