/*
 * Shows a web page in a WebView and bridges its JavaScript to native login, dialing and payment.
 * The start URL is the launching intent's extra with the current account id appended. Page scripts
 * then call the "payObj" bridge, which records the pay id in mPayId, installs a PayManager
 * listener for the Alipay flows and starts a payment. Alipay results return through those
 * listeners, while WeChat success arrives as the "action_wx_pay_success" broadcast, whose handler
 * picks a success page from PayManager's type and mPayId. Back navigation compares the current URL
 * with PayManager's detail URL, mUrl and several order-list pages to choose between stepping back
 * in history and closing.
 */
package com.braritor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.PayUrls;
import com.braritor.base.BaseActivity;
import com.braritor.manager.PayManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.util.UrlRouter;
import com.braritor.widget.CustomWebViewClient;
import com.umeng.socialize.UMShareAPI;

/**
 * Screen state lives in mUrl and mPayId; both are rewritten from several entry points, so the most
 * recent writer wins.
 */
public class NewnessPlayDetailActivity extends BaseActivity {
    @BindView(R.id.webVi)
    WebView webVi;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * No separator is inserted before the account id, so the caller's URL must already end where
     * the id belongs.
     */
    public static final String EXTRA_URL = "extra_url";

    /**
     * Entry URL of the screen, set in onCreate and rebuilt after login in onActivityResult; onBack
     * closes the screen when the current URL is contained in it.
     */
    private String mUrl;

    /**
     * Pay id from the latest bridge payment call; mReceiver builds the WeChat success page from it
     * for pay types 0 to 2, and every bridge pay method except ahWxPay and ahAlipay sets it before
     * starting the payment.
     */
    private String mPayId;

    /**
     * The back button goes through onBack's history rules instead of always closing.
     */
    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        onBack();
    }

    /**
     * The close button skips history and tears the page down through exit.
     */
    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
        exit();
    }

    /**
     * With LOAD_NO_CACHE set in onCreate, a reload fetches the page from the network again.
     */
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
        // Binding must come after setContentView so the views exist; until then the bound fields
        // are null.
        ButterKnife.bind(this);
        webVi.getSettings().setDefaultTextEncodingName("utf-8");
        // Only the @JavascriptInterface methods of PayOrder are callable from page script as
        // payObj, and WebView runs them off the UI thread, which is why they post their WebView
        // work to webVi.
        webVi.addJavascriptInterface(new PayOrder(), "payObj");
        webVi.getSettings().setUseWideViewPort(true);
        webVi.getSettings().setDomStorageEnabled(true);
        webVi.getSettings().setAllowFileAccess(true);
        webVi.getSettings().setJavaScriptEnabled(true);

        // Each load goes to the network, so payment and order pages reflect server state rather
        // than a cached copy.
        webVi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webVi.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears on the next lower value, e.g. a new load
                // reporting 10 makes it visible again.
                webViewProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    if (webViewProgressBar.getVisibility() == View.GONE) {
                        webViewProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        webVi.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The short-circuit gives UrlRouter the first chance to open the URL elsewhere;
                // CustomWebViewClient decides only when UrlRouter returns false.
                return UrlRouter.openOffSitePage(NewnessPlayDetailActivity.this, url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Plain concatenation: an extra ending in "id=" and account 42 gives "id=42"; a missing
        // extra makes the URL start with "null".
        mUrl = getIntent().getStringExtra(EXTRA_URL) + UserSession.getCurrentAccountId();
        webVi.loadUrl(mUrl);
        LogUtil.d("url:" + mUrl);
        // Registration pairs with unregisterReceiver in onDestroy and listens only for the WeChat
        // success action.
        registerReceiver(mReceiver, new IntentFilter("action_wx_pay_success"));
    }

    /**
     * With history, a page outside PayManager's detail URL is sent to that detail page instead of
     * going back; the detail page itself, the entry URL and the listed order-list pages close the
     * screen; other pages go back one step. Without history the screen closes.
     */
    private void onBack() {
        if (webVi.canGoBack()) {
            LogUtil.d("mUrl：" + " " + mUrl);
            LogUtil.d("webView.getUrl: " + webVi.getUrl());
            // The check uses contains, so any URL that includes the detail URL counts as being on
            // the detail page and is not redirected.
            if (PayManager.getInstance(this).getDetailURL() != null && !webVi.getUrl().contains(PayManager.getInstance(this).getDetailURL())) {
                // Posting runs the load after the current click has been handled.
                webVi.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("detail: " + PayManager.getInstance(NewnessPlayDetailActivity.this).getDetailURL());
                        webVi.loadUrl(PayManager.getInstance(NewnessPlayDetailActivity.this).getDetailURL());
                    }
                });
            } else if (PayManager.getInstance(this).getDetailURL() != null && webVi.getUrl().equals(PayManager.getInstance(this).getDetailURL())) {
                exit();
            } else if (mUrl.contains(webVi.getUrl())) {
                exit();
            } else if (webVi.getUrl().contains("http://www.tour-site.example/appAboriginalHelp/order/list.htm")) {
                exit();
            } else if (webVi.getUrl().contains("http://www.tour-site.example/menpiaoApp/goodsOrderList.htm")) {
                exit();
            } else if (webVi.getUrl().contains("http://www.tour-site.example/menpiaoApp/ticketOrderList.htm")) {
                exit();
            } else if (webVi.getUrl().contains("http://www.tour-site.example/lineApp/myOrderList.htm")) {
                exit();
            } else {
                if (webVi.getUrl().contains("http://www.tour-site.example/delicacyApp/orderList.htm")) {
                    exit();
                } else if (webVi.getUrl().contains("http://www.tour-site.example/lodgingApp/orderList.htm")) {
                    exit();
                }
                webVi.goBack();
            }
        } else {
            exit();
        }
    }

    /**
     * The toolbar up arrow follows the same history rules as the back button.
     */
    @Override
    public void onHomeAsUpClick() {
        onBack();
    }

    /**
     * Clears PayManager's detail URL so later back presses are not redirected to it, then clears
     * WebView history, form data and cache and deletes the two WebView database files by name
     * before finishing.
     */
    private void exit() {
        PayManager.getInstance(this).clearDetailURL();
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        finish();
    }

    /**
     * Alipay listener for ticket and goods orders, installed by commodityAlipay; on success it
     * loads a page built by PayUrls from the trade number, success URL and account id.
     */
    PayManager.PayListener commodityPayListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String out_trade_no, String successUrl, String accountId) {
            final String paySuccessUrl = PayUrls.getPaySuccess(out_trade_no, successUrl, accountId);
            LogUtil.d("out_trade_no: " + out_trade_no);
            LogUtil.d("successurl: " + paySuccessUrl);
            // Posting keeps the load on the UI thread whichever thread PayManager calls back on.
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    webVi.loadUrl(paySuccessUrl);
                }
            });
        }

        @Override
        public void payFail() {
            Toast.makeText(NewnessPlayDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Alipay listener for line orders, installed by lineAlipay; same as commodityPayListener but
     * the success page comes from getPayLineSuccess.
     */
    PayManager.PayListener linePayListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String out_trade_no, String successUrl, String accountId) {
            final String paySuccessUrl = PayUrls.getPayLineSuccess(out_trade_no, successUrl, accountId);
            LogUtil.d("successurl: " + paySuccessUrl);
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    webVi.loadUrl(paySuccessUrl);
                }
            });
        }

        @Override
        public void payFail() {
            Toast.makeText(NewnessPlayDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Bridge object for page scripts; each Alipay method installs its listener before starting the
     * payment, and each WeChat method relies on mReceiver for the result.
     */
    public class PayOrder {

        /**
         * A logged-in user gets the given URL loaded at once; anyone else is sent to UserActivity
         * with PAY_CODE, and onActivityResult reloads the page after login.
         */
        @JavascriptInterface
        public void userlogin(String url) {
            LogUtil.d("login");
            if (UserSession.isLogin()) {
                final String loginUrl = url;
                webVi.post(new Runnable() {
                    @Override
                    public void run() {
                        webVi.loadUrl(loginUrl);
                    }
                });
            } else {
                startActivityForResult(new Intent(NewnessPlayDetailActivity.this, UserActivity.class), PAY_CODE);
            }
        }

        /**
         * The string is parsed as is, so the page must pass a full "tel:" URI; ACTION_DIAL opens
         * the dialer without placing the call.
         */
        @JavascriptInterface
        public void callPhone(String phone) {
            LogUtil.d("callPhone: " + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(phone));
            startActivity(intent);
        }

        /**
         * Starts the WeChat payment through payAH; success comes back as the broadcast handled by
         * mReceiver.
         */
        @JavascriptInterface
        public void ahWxPay(String payId) {
            LogUtil.d("微信支付 payId: " + payId);
            PayManager.getInstance(NewnessPlayDetailActivity.this).payAH(payId);

        }

        /**
         * On success this loads PayManager's stored success URL, not one built from the callback
         * arguments; on failure nothing happens and the page stays as it is.
         */
        @JavascriptInterface
        public void ahAlipay(String payId) {
            LogUtil.d("支付宝支付 payId" + payId);
            PayManager.getInstance(NewnessPlayDetailActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String out_trade_no, String successUrl, String accountId) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("paySuccessURL:" + PayManager.getInstance(NewnessPlayDetailActivity.this).getSuccessUrl());
                            webVi.loadUrl(PayManager.getInstance(NewnessPlayDetailActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {

                }
            });
            PayManager.getInstance(NewnessPlayDetailActivity.this).aliPayAH(payId);
        }

        /**
         * Stores the id for mReceiver before starting the WeChat ticket or goods payment.
         */
        @JavascriptInterface
        public void commodityWxPay(String payId) {
            mPayId = payId;
            LogUtil.d("门票和物品微信支付 payId:  " + payId);
            PayManager.getInstance(NewnessPlayDetailActivity.this).payTicketOrGood(payId);
        }

        @JavascriptInterface
        public void commodityAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("门票和物品支付宝支付 payId:  " + payId);
            // The listener is set before the payment call, so it is already in place when the
            // payment starts.
            PayManager.getInstance(NewnessPlayDetailActivity.this).setPayListener(commodityPayListener);
            PayManager.getInstance(NewnessPlayDetailActivity.this).aliPayTicketOrGood(payId);
        }

        @JavascriptInterface
        public void lineWxPay(String payId) {
            mPayId = payId;
            LogUtil.d("线路微信支付 payId: " + payId);
            PayManager.getInstance(NewnessPlayDetailActivity.this).payWX(payId);
        }

        @JavascriptInterface
        public void lineAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 payId: " + payId);
            PayManager.getInstance(NewnessPlayDetailActivity.this).setPayListener(linePayListener);
            PayManager.getInstance(NewnessPlayDetailActivity.this).aliPayLine(payId);
        }

        /**
         * Restaurant Alipay: success loads PayManager's stored success URL; failure shows a long
         * toast.
         */
        @JavascriptInterface
        public void restaurantAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 payId: " + payId);
            PayManager.getInstance(NewnessPlayDetailActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String out_trade_no, String successUrl, String accountId) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance(NewnessPlayDetailActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(NewnessPlayDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance(NewnessPlayDetailActivity.this).aliPayRestaurant(payId);
        }

        /**
         * No listener is set because the WeChat result arrives as the broadcast handled by
         * mReceiver.
         */
        @JavascriptInterface
        public void restaurantWxPay(String payId) {
            mPayId = payId;
            PayManager.getInstance(NewnessPlayDetailActivity.this).payRestaurant(payId);
        }

        /**
         * Hotel Alipay follows the same pattern as restaurantAlipay: stored success URL on
         * success, toast on failure.
         */
        @JavascriptInterface
        public void hotelAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 payId: " + payId);
            PayManager.getInstance(NewnessPlayDetailActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String out_trade_no, String successUrl, String accountId) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance(NewnessPlayDetailActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(NewnessPlayDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance(NewnessPlayDetailActivity.this).aliPayHotel(payId);
        }

        @JavascriptInterface
        public void hotelWxPay(String payId) {
            mPayId = payId;
            PayManager.getInstance(NewnessPlayDetailActivity.this).payHotel(payId);
        }

    }

    /**
     * Types 0 to 2 build the success URL from mPayId, type 0 through the line helper and types 1
     * and 2 through the shop helper; types 3 to 5 load PayManager's stored success URL; any other
     * type loads nothing. onReceive runs on the main thread, so no post is needed.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_wx_pay_success".equals(action)) {
                // the pay type decides which success page is loaded
                switch (PayManager.getInstance(NewnessPlayDetailActivity.this).getType()) {
                    case 0:
                        webVi.loadUrl(PayUrls.getWexinPayLineSuccess(mPayId));
                        break;
                    case 1:
                        webVi.loadUrl(PayUrls.getShopSuccess(mPayId));
                        break;
                    case 2:
                        webVi.loadUrl(PayUrls.getShopSuccess(mPayId));
                        break;
                    case 3:
                        webVi.loadUrl(PayManager.getInstance(NewnessPlayDetailActivity.this).getSuccessUrl());
                        break;
                    case 4:
                        webVi.loadUrl(PayManager.getInstance(NewnessPlayDetailActivity.this).getSuccessUrl());
                        break;
                    case 5:
                        webVi.loadUrl(PayManager.getInstance(NewnessPlayDetailActivity.this).getSuccessUrl());
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here releases the receiver registered in onCreate, so it no longer holds
        // on to this activity.
        unregisterReceiver(mReceiver);
    }

    /**
     * Request code for the login screen launched from userlogin and checked in onActivityResult.
     */
    private final int PAY_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, not only PAY_CODE results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LogUtil.d("requestCode: " + requestCode + "PAY_CODE: " + PAY_CODE);
        LogUtil.d("UserSession.getCurrentAccountId(): " + UserSession.getCurrentAccountId());
        // After login with a network connection, the current URL gets the account id appended,
        // e.g. "id=" and 42 give "id=42", and is reloaded, and action_update_user is broadcast; a
        // user still logged out gets no reload.
        if (requestCode == PAY_CODE) {
            if (DeviceUtil.isNetConnected()) {
                if (UserSession.isLogin()) {
                    mUrl = webVi.getUrl() + UserSession.getCurrentAccountId();
                    LogUtil.d("loginSuccess:" + mUrl);
                    webVi.loadUrl(mUrl);
                    sendBroadcast(new Intent("action_update_user"));
                }
            } else {
                // Offline, only a toast is shown and the page is left unchanged.
                Toast.makeText(this, "请开启网络后重试", Toast.LENGTH_LONG).show();
            }
        }
    }
}
