/*
 * Shows a web page in a WebView, taking the URL from the starting intent, with back, close and
 * refresh buttons and a title and progress bar fed by the chrome client. The page reaches the
 * activity through a JavaScript object named "payObj", which can close the screen or open an image
 * picker. A chosen image comes back through onEvent(ImageSelectEvent), which stores its local path
 * in url and starts an OssUploader upload. The matching onEvent(UploadResultEvent) then passes the
 * uploaded image's address to the page's showPhoto function. Closing clears the WebView's history,
 * form data and cache and deletes two WebView database files before finishing.
 */
package com.braritor.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.event.ImageSelectEvent;
import com.braritor.upload.event.SignEvent;
import com.braritor.upload.event.StatusEvent;
import com.braritor.upload.event.UploadResultEvent;
import com.braritor.net.OssUploader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.UrlRouter;
import com.braritor.widget.CustomWebViewClient;

public class ApplyDistributorActivity extends BaseActivity  {

    public static final String EXTRA_URL = "extra_url";
    @BindView(R.id.webVi)
    WebView webVi;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Local path of the image being uploaded, set by onEvent(ImageSelectEvent) and compared
     * against each upload result. The local url in onCreate shadows it, so loading a page does not
     * set it.
     */
    private String url;
    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        goBack();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
        closeWebView();
    }

    @OnClick(R.id.imgbtn_refresh)
    public void clickImgBtnRefesh(View view) {
        webVi.reload();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewStyle(1);
        hideActionBar();
        setContentView(R.layout.activity_web_all);
        ButterKnife.bind(this);
        try {
            webVi.getSettings().setDefaultTextEncodingName("utf-8");
            // getPackageInfo is the call that can throw NameNotFoundException; if it does, the
            // rest of the block is skipped and no page is loaded.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The user agent is the fixed prefix plus the version name, e.g. versionName "2.3"
            // gives "TripAppAndroidV2.3", and it replaces the WebView default entirely.
            webVi.getSettings().setUserAgentString("TripAppAndroidV" + version);
            // An interface added to a WebView only shows up to pages loaded afterwards, so it is
            // registered before loadUrl.
            webVi.addJavascriptInterface(new JsBridge(), "payObj");
            webVi.getSettings().setUseWideViewPort(true);
            webVi.getSettings().setDomStorageEnabled(true);
            webVi.getSettings().setAllowFileAccess(true);
            webVi.getSettings().setJavaScriptEnabled(true);
            webVi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webVi.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    tvTitle.setText(title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    webViewProgressBar.setProgress(newProgress);
                    // Hidden when loading completes and shown again once a later load reports less
                    // than 100, e.g. 100 hides it, then 10 on the next page shows it.
                    if (newProgress == 100) {
                        webViewProgressBar.setVisibility(View.GONE);
                    } else if (webViewProgressBar.getVisibility() == View.GONE) {
                        webViewProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            webVi.setWebViewClient(new CustomWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // UrlRouter gets the first say, and CustomWebViewClient decides only when
                    // UrlRouter does not take the URL.
                    return UrlRouter.openOffSitePage(ApplyDistributorActivity.this, url) || super.shouldOverrideUrlLoading(view, url);
                }
            });
            String url = getIntent().getStringExtra(EXTRA_URL);
            LogUtil.d("url: " + url);
            webVi.loadUrl(url);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Steps back through WebView history, except on a page whose URL ends in "register3", which
     * closes the screen instead of returning to earlier pages. With no history it also closes.
     */
    private void goBack() {
        if (webVi.canGoBack()) {
            if(webVi.getUrl().endsWith("register3")){
                closeWebView();
            }else {
                webVi.goBack();
            }

        } else {
            closeWebView();
        }
    }
    @Override
    public void onHomeAsUpClick() {
        goBack();
    }

    /**
     * finish() comes last so the cleanup runs while the WebView still exists.
     */
    private void closeWebView() {
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        finish();
    }
    public void onEvent(ImageSelectEvent imageSelectEvent) {
        // Only the first selected image is used, so the list must not be empty. The same local
        // path is passed as both upload arguments.
        url =  imageSelectEvent.getImages().get(0);
        OssUploader ossUploader = new OssUploader(this);
        ossUploader.asyncPutObjectFromLocalFile(url,url);
    }
    public void onEvent(UploadResultEvent uploadResultEvent) {
        // Results whose local path differs from the pending one are ignored. url must already be
        // set by an image selection, because equals is called on it.
        if(url.equals(uploadResultEvent.getLocal())) {
            // Built from the image base address, a slash, and the server-side path carried by the
            // result.
            final String fullUrl = AppConfig.IMAGE_BASE_URL+"/"+uploadResultEvent.getServer();
            // Posted so the JavaScript call runs on the WebView's UI thread.
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("上传前"+fullUrl);
                    webVi.loadUrl("javascript:showPhoto('" + fullUrl + "')");
                    LogUtil.e("上传后");
                }
            });

        }
    }
    public void onEvent(StatusEvent statusEvent) {

    }

    public void onEvent(SignEvent signEvent) {

    }
    /**
     * Exposed to page scripts as "payObj". Its methods run on a WebView background thread, not the
     * UI thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void signOut() {
            LogUtil.i("singOut");
            // closeWebView touches the WebView and finishes the activity, so it is posted to the
            // UI thread.
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    closeWebView();
                }
            });

        }

        @JavascriptInterface
        public void choosePhoto() {
            MultiImageActivity.startMultiImageActivity(ApplyDistributorActivity.this,null,1);
        }
    }
}
