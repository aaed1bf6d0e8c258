/*
 * Shows the signed-in account's order page in a WebView, with its own toolbar in place of the
 * action bar. onCreate enables JavaScript and DOM storage, turns off the cache, mirrors the page
 * title and load progress into the toolbar, and loads the URL built by AppConfig. Back, from both
 * the hardware key and the toolbar button, steps back in the page history and leaves only when
 * there is no history; close always leaves, and refresh reloads.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;

/**
 * 我的订单: the web page of the user's orders (AppConfig.getWebOrderUrl for the account), with
 * the page's title and progress; back goes back in the page, close leaves, refresh reloads.
 */
public class MyOderActivity extends BaseActivity {

    @BindView(R.id.webVi)
    WebView pay_webView;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        onHomeAsUpClick();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
        finish();
    }

    @OnClick(R.id.imgbtn_refresh)
    public void clickImgBtnRefesh(View view) {
        pay_webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewStyle(1);
        hideActionBar();
        setContentView(R.layout.activity_web_all);
        ButterKnife.bind(this);
        pay_webView.getSettings().setDefaultTextEncodingName("utf-8");
        pay_webView.getSettings().setJavaScriptEnabled(true);
        pay_webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network, so the orders shown are current.
        pay_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        pay_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webViewProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again for any lower value, as during a reload.
                webViewProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        pay_webView.setWebViewClient(new WebViewClient());
        String url = AppConfig.getWebOrderUrl("ticket", UserSession.getCurrentAccountId());
        LogUtil.d("url: " + url);
        pay_webView.loadUrl(url);
    }

    @Override
    public void onHomeAsUpClick() {
        if (pay_webView.canGoBack()) {
            pay_webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same history check as the toolbar button.
        onHomeAsUpClick();
    }
}
