/*
 * Shows a bank payment page in a WebView and confirms Union Pay results. urlController is the
 * entry point: a URL starting with the configured success URL is not opened; instead, its type and
 * orderid query values go to yeePayConfirm. That call's static callback shows the result text,
 * opens OrderSuccessActivity on status 4, and posts PaySuccessHolder in either case. Any other URL
 * starts this activity, which loads it with JavaScript and DOM storage on and no cache, and a
 * PaySuccessHolder event or the close button clears web data and finishes.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.event.PaySuccessHolder;
import com.braritor.base.BaseActivity;
import com.braritor.bean.UnionPayConfirmInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.JsonUtils;
import com.braritor.widget.BankPayWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankPayH5Activity  extends BaseActivity {
    /**
     * Intent key read in onCreate for the page to load.
     */
    public static final String EXTRA_URL = "extra_url";

    @BindView(R.id.webVi)
    WebView webVi;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void urlController(Context context, String url) {
        if (shouldLoadUrl(context, url)) {
            Intent intent = new Intent(context, BankPayH5Activity.class);
            intent.putExtra(EXTRA_URL, url);
            context.startActivity(intent);
        }
    }

    /**
     * 是否应该跳转到页面
     */
    private static boolean shouldLoadUrl(Context context, String url) {
        boolean shouldLoadUrl;
        // A prefix match, so the success URL followed by a query such as "?type=..&orderid=.."
        // triggers confirmation instead of navigation.
        if (url.startsWith(AppConfig.getUnionPaySuccessUrl(context))) {
            confirmPayFromUrl(url);
            shouldLoadUrl = false;
        } else {
            shouldLoadUrl = true;
        }
        return shouldLoadUrl;
    }

    /**
     * Static, so the static confirmPayFromUrl can use it without an activity; it starts screens
     * from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    private static OnRestCompletedListener payConfirmCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            if (restResponse.getError() > 0) {
                ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
            } else {
                UnionPayConfirmInfo unionPayConfirmInfo = JsonUtils.parseObject(restResponse.getVal(), UnionPayConfirmInfo.class);
                if (unionPayConfirmInfo != null) {
                    // Order id and type are taken from the request parameters, not from the
                    // response body.
                    String orderId = restResponse.getParamByName("OrderId");
                    String orderType = restResponse.getParamByName("OrderType");
                    ToastManager.getInstance().show(unionPayConfirmInfo.getPayText(), 3000L);
                    // Only status 4 opens the success screen; any other status posts a holder with
                    // false.
                    if (unionPayConfirmInfo.getPayStatus() == 4) {
                        Intent i = new Intent(ARoadTourismAppLike.getInstance().getApplication(),
                                OrderSuccessActivity.class);
                        i.putExtra("extra_id", orderId);
                        i.putExtra("extra_type", orderType);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ARoadTourismAppLike.getInstance().getApplication().startActivity(i);//跳支付成功界面
                        EventBus.getDefault().post(new PaySuccessHolder(true));
                    }else{
                        EventBus.getDefault().post(new PaySuccessHolder(false));
                    }
                }
            }
        }
    };

    private static void confirmPayFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String status = uri.getQueryParameter("type");
        String orderId = uri.getQueryParameter("orderid");
        // Nothing is sent unless both type and orderid are non-empty.
        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(orderId)) {

            //------------------银联支付确认-------------------
            RestClient.getRestMethod().yeePayConfirm(orderId, status, BankPayH5Activity.payConfirmCallback);
        }
    }

    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        goBackOrClose();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
        clearWebAndFinish();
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
        setContentView(R.layout.activity_web_all_share);
        ButterKnife.bind(this);
        // Settings are applied before any load; LOAD_NO_CACHE makes every page load bypass the
        // cache.
        WebSettings settings = webVi.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webVi.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webViewProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less.
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    if (webViewProgressBar.getVisibility() == View.GONE) {
                        webViewProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        webVi.setWebViewClient(new BankPayWebViewClient());
        // The URL comes only from the extra set by urlController.
        String url = getIntent().getStringExtra(EXTRA_URL);
        webVi.loadUrl(url);
    }

    @Override
    public void onHomeAsUpClick() {
        goBackOrClose();
    }

    /**
     * 如果能够后退，就后退，否则关闭
     */
    private void goBackOrClose() {
        if (webVi.canGoBack()) {
            webVi.goBack();
        } else {
            clearWebAndFinish();
        }
    }

    private void clearWebAndFinish() {
        // Wipes history, form data, the cache including disk files, and the WebView database files
        // before closing.
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessHolder paySuccessHolder) {
        // Any PaySuccessHolder, true or false, closes this page.
        clearWebAndFinish();
    }


}
