/*
 * Shows one news page in a WebView, picked by the integer "newId" extra. The layout comes from
 * setSubContentView. init wires the views, enables JavaScript, installs the inner WebChromeClient
 * that drives the progress bar, then loads the page. sendRequest either hides the error view and
 * loads the page, or shows the error view when offline. The refresh button calls it again.
 * onDestroy wipes the cache and blanks the WebView, and resume and pause report page start and end
 * to analytics.
 */
package com.braritor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.braritor.slidemenuframe.R;
import com.braritor.util.NetUtil;
import com.umeng.analytics.MobclickAgent;

public class PlayRecommendItemActivity extends BaseActivity implements
		View.OnClickListener {

	private ProgressBar web_progressbar;// 加载页面时候的进度条
	private View error_load_layout;// 加载错误提示信息
	private ImageButton refreshbutton;// 重新加载页面按钮
	private WebView playcommend_webview;// 网页内容
	private int newid;// 新闻ID
	private ImageButton cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		// Defaults to 0 when the extra is missing, so the request then asks for id=0.
		newid = getIntent().getIntExtra("newId", 0);
		web_progressbar = (ProgressBar) findViewById(R.id.web_progressbar);
		error_load_layout = findViewById(R.id.error_load_layout);
		refreshbutton = (ImageButton) findViewById(R.id.refreshbutton);
		refreshbutton.setOnClickListener(this);
		playcommend_webview = (WebView) findViewById(R.id.playcommend_webview);
		// This is the call the SetJavaScriptEnabled lint suppression on init refers to.
		playcommend_webview.getSettings().setJavaScriptEnabled(true);
		playcommend_webview.setWebChromeClient(new WebChromeClient());
		cancel = (ImageButton) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		sendRequest();
	}

	/**
	 * 发送请求
	 */
	private void sendRequest() {
		if (NetUtil.isNetConnected(this)) {
			error_load_layout.setVisibility(View.GONE);
			// The id is appended in decimal, so a newid of 42 ends the query with id=42.
			String url = "http://www.tripsite.example/webpage/news.htm?id=" + newid;
			playcommend_webview.loadUrl(url);
		} else {
			error_load_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			PlayRecommendItemActivity.this.finish();
			break;
		case R.id.refreshbutton:
			sendRequest();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Passing true also deletes the disk cache, not only the memory cache.
		playcommend_webview.clearCache(true);
		playcommend_webview.loadUrl("about:blank");
		super.onDestroy();
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			web_progressbar.setProgress(newProgress);
			// 100 marks a finished load, so the bar hides. Any lower value shows it again, which
			// covers a refresh after an earlier load completed.
			if (newProgress == 100) {
				web_progressbar.setVisibility(View.GONE);
			} else {
				if (web_progressbar.getVisibility() == View.GONE)
					web_progressbar.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	protected int setSubContentView() {
		return R.layout.playrecommend_list_item_content;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, so every start gets a matching end.
		MobclickAgent.onPageEnd("SplashScreen"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this);
	}

}
