/*
 * Shows a web page with a title bar, a progress bar and back, close and refresh buttons, with the
 * share button hidden. The page URL comes from the "url" extra with the current city appended.
 * Back presses walk the page history before closing. Closing clears the history and cache and
 * deletes the WebView database files.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseActivity;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.CustomWebViewClient;

public class DrawActivity extends BaseActivity {
    @BindView(R.id.webVi)
    WebView pay_webView;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgBtn_share)
    ImageButton imgBtnShare;

    /**
     * The current city as text; concatenating with "" turns a null city into "null" instead of
     * throwing.
     */
    String shareLocationCity;
    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewStyle(1);
        hideActionBar();
        setContentView(R.layout.activity_web_all_share);
        ButterKnife.bind(this);
        imgBtnShare.setVisibility(View.GONE);
        String url = getIntent().getStringExtra("url");
        shareLocationCity = "" + CityManager.getInstance().getLocationCity();
        // The city is appended with "&", so the url extra should already carry a query. For
        // example, "list.htm?type=2" with city "7" gives "list.htm?type=2&lid=7".
        pageUrl = url + "&lid=" + shareLocationCity;
        pay_webView.setWebChromeClient(new ProgressChromeClient());
        pay_webView.getSettings().setJavaScriptEnabled(true);
        pay_webView.setWebViewClient(new CustomWebViewClient());
        pay_webView.loadUrl(pageUrl);
    }

    private void reloadPage() {
        if (DeviceUtil.isNetConnected()) {
            pay_webView.reload();
        } else {
            Toast.makeText(this, "请开启网络后重试", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        goBackOrExit();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
        closeWebPage();
    }

    @OnClick(R.id.imgbtn_refresh)
    public void clickImgBtnRefesh(View view) {
        pay_webView.reload();
    }

    /**
     * Clears history and cache and deletes the WebView database files by name before finishing.
     */
    private void closeWebPage() {
        pay_webView.clearHistory();
        pay_webView.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");

        finish();
    }

    /**
     * Steps back in page history when possible, otherwise closes; shared by the back button, the
     * up button and the hardware back key.
     */
    private void goBackOrExit() {
        if (pay_webView.canGoBack()) {
            LogUtil.d("goBack");
            pay_webView.goBack();
        } else {
            LogUtil.d("exit");
            closeWebPage();
        }
    }

    @Override
    public void onHomeAsUpClick() {
        goBackOrExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            // Returning true consumes the key so the default back handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Mirrors the page title and load progress into the header, as in AutochonDetailActivity.
     */
    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            tvTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            webViewProgressBar.setProgress(newProgress);
            // The bar hides at 100 and reappears when a later load reports less.
            if (newProgress == 100) {
                webViewProgressBar.setVisibility(View.GONE);
            } else if (webViewProgressBar.getVisibility() == View.GONE) {
                webViewProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }


}
