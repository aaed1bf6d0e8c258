/*
 * Shows a web page in a WebView with a title bar, a progress bar and back, close and refresh
 * buttons; the page address is the launching intent's extra with the current account ID appended.
 * Pages call in through a JavaScript object registered as payObj: share fills and shows a
 * ShareDialog, and userlogin records a same-host address and either opens UserActivity or loads
 * that address with the account ID. A later AccountEvent on the main thread loads the recorded
 * address or reloads the page. Leaving clears web data before finishing.
 */
package com.braritor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.dialog.ShareDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.event.AccountEvent;
import com.braritor.util.LogUtil;
import com.braritor.util.UrlRouter;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventActivity extends BaseActivity {

    /**
     * Intent key for the base address, which onCreate, navigateBack and isEventHost all read.
     */
    public static final String EXTRA_URL = "extra_url";
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webVi)
    WebView webVi;
    /**
     * Address passed to userlogin, kept only when isEventHost accepts it; after login it is loaded
     * again with the account ID, and navigateBack uses it to skip the login page.
     */
    String loginUrl;

    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View btn) {
        navigateBack();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View btn) {
        clearWebDataAndExit();
    }

    @OnClick(R.id.imgbtn_refresh)
    public void clickImgBtnRefesh(View btn) {
        webVi.reload();
    }

    ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewStyle(1);
        hideActionBar();
        setContentView(R.layout.activity_web_all);
        ButterKnife.bind(this);

        shareDialog = new ShareDialog(this);
        webVi.getSettings().setDefaultTextEncodingName("utf-8");
        // Registered before the first loadUrl below so that page can reach payObj.
        webVi.addJavascriptInterface(new PayOrder(), "payObj");
        webVi.getSettings().setUseWideViewPort(true);
        webVi.getSettings().setDomStorageEnabled(true);
        webVi.getSettings().setAllowFileAccess(true);
        webVi.getSettings().setJavaScriptEnabled(true);
        webVi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webVi.setWebChromeClient(new WebChromeClient() {//使用辅助类WebChromeClient来辅助WebView处理Javascript的对话框,网站图标,网站标题等等
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webViewProgressBar.setProgress(newProgress);
                // At 100 the bar is hidden; any lower value shows it again, so a new navigation
                // after a finished one brings the bar back.
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    if (webViewProgressBar.getVisibility() == View.GONE) {
                        webViewProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webVi.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses that UrlRouter handles are kept out of this WebView; the rest get the
                // default decision.
                return UrlRouter.openOffSitePage(EventActivity.this, url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The account ID is concatenated directly onto the extra with no separator, so a base
        // ending in a query key and '=' yields that key set to the ID.
        String url = getIntent().getStringExtra("extra_url") + UserSession.getCurrentAccountId();
        LogUtil.e("url: " + url);
        webVi.loadUrl(url);


    }

    /**
     * With no history, or while the current page still contains the starting address, back leaves
     * the screen. Otherwise it steps back once, or twice when the current page contains loginUrl
     * and the user is logged in, so the login page is skipped.
     */
    private void navigateBack() {
        if (webVi.canGoBack()) {
            if (webVi.getUrl().contains(getIntent().getStringExtra("extra_url"))) {
                clearWebDataAndExit();
            } else {
                if (loginUrl != null && webVi.getUrl().contains(loginUrl) && UserSession.isLogin()) {
                    webVi.goBack();
                }
                webVi.goBack();
            }
        } else {
            clearWebDataAndExit();
        }
    }

    @Override
    public void onHomeAsUpClick() {
        navigateBack();
    }

    /**
     * Accepts only http or https addresses whose host equals the base address's host, ignoring
     * case; an empty input, an empty base or a base without a host gives false. An https page on
     * the base host passes, while another host or a javascript: address does not.
     */
    private boolean isEventHost(String url) {
        String base = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(base)) {
            return false;
        }
        Uri target = Uri.parse(url);
        String baseHost = Uri.parse(base).getHost();
        String scheme = target.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    /**
     * Clears history, form data and cache, including cached files on disk, and deletes the two
     * named databases before finishing.
     */
    private void clearWebDataAndExit() {
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(EventActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    //本地Js方法调用类
    class PayOrder {

        @JavascriptInterface
        public void share(final String title, final String content, final String imageUrl, final String targetUrl) {
            // JavaScript interface methods run on a WebView background thread, so the dialog work
            // is posted to the UI thread.
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i("title: " + title);
                    LogUtil.i("content: " + content);
                    LogUtil.i("imageUrl: " + imageUrl);
                    LogUtil.i("targetUrl: " + targetUrl);
                    shareDialog.setTitle(title);
                    shareDialog.setShareContent(content);
                    shareDialog.setShareImageUrl(imageUrl);
                    shareDialog.setShareSinaContent(content);
                    shareDialog.setCircleTitle(content);
                    shareDialog.setTargetUrl(targetUrl);
                    shareDialog.show();
                }
            });
        }

        //记住页面传来的地址；未登录时打开登录页，已登录则带上账号ID加载
        @JavascriptInterface
        public void userlogin(final String url) {
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    // Any other address clears loginUrl, so a later AccountEvent reloads the
                    // current page instead.
                    loginUrl = isEventHost(url) ? url : null;
                    if (!UserSession.isLogin()) {
                        startActivity(new Intent(EventActivity.this, UserActivity.class));
                    } else if (loginUrl != null) {
                        String url1 = url + UserSession.getCurrentAccountId();
                        webVi.loadUrl(url1);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEvent event) {
        // An error value of zero or below counts as success; the page is refreshed only if a user
        // is now logged in.
        if (event.getError() <= 0) {
            if (UserSession.isLogin()) {
                if (!TextUtils.isEmpty(loginUrl)) {
                    String url = loginUrl + UserSession.getCurrentAccountId();
                    webVi.loadUrl(url);
                } else {
                    webVi.reload();
                }
            }
        }

    }
}
