/*
 * Shows a web page whose URL is the intent's URL with the current account id appended. A
 * JavaScript object named "payObj" lets the page log in, dial a number and start payments through
 * the shared PayManager. Alipay results return through PayListener callbacks that load a success
 * page. Wx payments report back as an "action_wx_pay_success" broadcast, which payReceiver turns
 * into a success page chosen by PayManager's type. A login request opens UserActivity for a
 * result, and the page is then reloaded with the account id. Back navigation uses PayManager's
 * detail URL and several order-list pages to decide between stepping back and closing.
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

import com.braritor.AppConfig;
import com.braritor.AccountSession;
import com.braritor.base.BaseActivity;
import com.braritor.manager.PayManager;
import com.braritor.manager.PayManager.PayListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.braritor.util.UrlRouter;
import com.braritor.widget.CustomWebViewClient;
import com.umeng.socialize.UMShareAPI;

/**
 * 关联页面
 */
public class AssociateActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_url";
    @BindView(R.id.webVi)
    WebView webVi;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Value passed by the last pay call that stores it. payReceiver uses it to build the success
     * URL for types 0 to 2. ahWxPay and ahAlipay leave it unchanged.
     */
    private String payId;
    /**
     * Start URL plus account id. goBack closes the screen when this string contains the page's
     * URL, and a successful login appends the id again.
     */
    private String currentUrl;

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

        webVi.getSettings().setDefaultTextEncodingName("utf-8");
        webVi.addJavascriptInterface(new PayOrder(), "payObj");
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
                return UrlRouter.openOffSitePage(AssociateActivity.this, url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        // E.g. an extra of "p?uid=" with account id "42" gives "p?uid=42".
        currentUrl = getIntent().getStringExtra(EXTRA_URL) + AccountSession.getCurrentAccountId();
        webVi.loadUrl(currentUrl);
        LogUtil.d("url:" + currentUrl);
        // Registered here and unregistered in onDestroy. The two must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(payReceiver, new IntentFilter("action_wx_pay_success"));
    }

    /**
     * Request code for the login screen that userlogin starts, matched in onActivityResult.
     */
    private final int payType = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the login check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        /*通知webview登录*/
        if (requestCode == payType) {
            // The page is reloaded only when the network is up and the user is now logged in, so a
            // cancelled login leaves the page as it was.
            if (DeviceUtil.isNetConnected()) {
                if (AccountSession.isLogin()) {
                    currentUrl = currentUrl + AccountSession.getCurrentAccountId();
                    // Appends the account id to the page currently shown, e.g. "p?uid=" becomes
                    // "p?uid=42".
                    String url = webVi.getUrl() + AccountSession.getCurrentAccountId();
                    LogUtil.d("loginSuccess:" + url);
                    webVi.loadUrl(url);
                    sendBroadcast(new Intent("action_update_user"));
                }
            } else {
                Toast.makeText(this, "请开启网络后重试", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The checks run in order. A pending detail URL from PayManager wins over history, so leaving
     * any other page loads the detail page instead of stepping back. The screen closes on exactly
     * the detail page, on a page whose URL is part of currentUrl, or on one of the listed
     * order-list pages. With no history it closes.
     */
    private void goBack() {
        if (webVi.canGoBack()) {
            // This branch uses contains and the next uses equals. A page whose URL contains the
            // detail URL without equalling it, such as the detail URL plus "&tab=2", matches
            // neither and falls through to the later checks.
            if (PayManager.getInstance().getDetailURL() != null && !webVi.getUrl().contains(PayManager.getInstance().getDetailURL())) {
                webVi.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("detail: "+PayManager.getInstance().getDetailURL());
                        webVi.loadUrl(PayManager.getInstance().getDetailURL());
                    }
                });
            } else if(PayManager.getInstance().getDetailURL() != null&&webVi.getUrl().equals(PayManager.getInstance().getDetailURL())){
                closeWebView();
            }else if (currentUrl.contains(webVi.getUrl())) {

                closeWebView();
            } else if (webVi.getUrl().contains("http://www.tripapp.example/appAboriginalHelp/order/list.htm")) {
                closeWebView();
            } else if (webVi.getUrl().contains("http://www.tripapp.example/menpiaoApp/goodsOrderList.htm")) {
                closeWebView();
            } else if (webVi.getUrl().contains("http://www.tripapp.example/menpiaoApp/ticketOrderList.htm")) {
                closeWebView();
            } else if (webVi.getUrl().contains("http://www.tripapp.example/lineApp/myOrderList.htm")) {
                closeWebView();
            } else {
                if (webVi.getUrl().contains("http://www.tripapp.example/delicacyApp/orderList.htm")) {
                    closeWebView();
                } else if (webVi.getUrl().contains("http://www.tripapp.example/lodgingApp/orderList.htm")) {
                    closeWebView();
                }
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

    private void closeWebView() {
        // PayManager is a shared instance, so the detail URL is cleared here. Otherwise it would
        // still steer goBack the next time this screen is opened.
        PayManager.getInstance().clearDetailURL();
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        finish();
    }

    /**
     * Builds the success page for goods and ticket Alipay payments from the order number, type and
     * price that the callback supplies. The load is posted so it runs on the WebView's UI thread
     * whichever thread delivers the callback.
     */
    PayListener alipayListener = new PayListener() {
        @Override
        public void paySuccess(String orderNo, String type, String price) {
            final String successurl = AppConfig.getPaySuccess(orderNo, type, price);
            LogUtil.d("out_trade_no: " + orderNo);
            LogUtil.d("successurl: " + successurl);
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    webVi.loadUrl(successurl);
                }
            });
        }

        @Override
        public void payFail() {
            Toast.makeText(AssociateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Works like alipayListener but for line payments, taking its success page from
     * getPayLineSuccess. lineAlipay installs it.
     */
    PayListener lineAlipayListener = new PayListener() {
        @Override
        public void paySuccess(String orderNo, String type, String price) {
            final String successurl = AppConfig.getPayLineSuccess(orderNo, type, price);
            LogUtil.d("successurl: " + successurl);
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    webVi.loadUrl(successurl);
                }
            });
        }

        @Override
        public void payFail() {
            Toast.makeText(AssociateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Maps PayManager's type to a success page. Type 0 uses the line success URL built from payId,
     * types 1 and 2 use the shop success URL from payId, and types 3 to 5 use the success URL
     * PayManager holds. Any other type loads nothing. A receiver registered without a handler runs
     * on the main thread, so loadUrl is called directly.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_wx_pay_success".equals(intent.getAction())) {
                int type = PayManager.getInstance().getType();
                switch (type) {
                    case 0:
                        webVi.loadUrl(AppConfig.getWexinPayLineSuccess(payId));
                        break;
                    case 1:
                        webVi.loadUrl(AppConfig.getShopSuccess(payId));
                        break;
                    case 2:
                        webVi.loadUrl(AppConfig.getShopSuccess(payId));
                        break;
                    case 3:
                        webVi.loadUrl(PayManager.getInstance().getSuccessUrl());
                        break;
                    case 4:
                        webVi.loadUrl(PayManager.getInstance().getSuccessUrl());
                        break;
                    case 5:
                        webVi.loadUrl(PayManager.getInstance().getSuccessUrl());
                        break;
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payReceiver);
    }

    /**
     * Exposed to page scripts as "payObj". Its methods run on a WebView background thread, which
     * is why the WebView calls inside them are posted. Each pay method that installs a listener
     * does so before starting the payment, replacing whatever listener PayManager held.
     */
    public class PayOrder {
        @JavascriptInterface
        public void userlogin(final String url) {
            LogUtil.d("login");
            if (AccountSession.isLogin()) {
                webVi.post(new Runnable() {
                    @Override
                    public void run() {
                        webVi.loadUrl(url);
                    }
                });

            } else {
                startActivityForResult(new Intent(AssociateActivity.this, UserActivity.class), payType);
            }
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            LogUtil.d("callPhone: " + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The argument is parsed as a complete URI, so the page must include a scheme, as in
            // "tel:123456". ACTION_DIAL only opens the dialer with the number filled in.
            Uri data = Uri.parse(phone);
            intent.setData(data);
            startActivity(intent);
        }

        @JavascriptInterface
        public void commodityWxPay(String url) {
            // Only payId is stored and no listener is set, because the wx result arrives through
            // payReceiver.
            AssociateActivity.this.payId = url;
            LogUtil.d("门票和物品微信支付 payId:  " + url);
            PayManager.getInstance().payTicketOrGood(url);
        }

        @JavascriptInterface
        public void commodityAlipay(String url) {
            AssociateActivity.this.payId = url;
            LogUtil.d("门票和物品支付宝支付 payId:  " + url);
            // The listener is set before the payment starts so the result reaches alipayListener.
            PayManager.getInstance().setPayListener(alipayListener);
            PayManager.getInstance().aliPayTicketOrGood(url);
        }

        @JavascriptInterface
        public void lineWxPay(String url) {
            // payReceiver reads this payId when the success broadcast comes back.
            AssociateActivity.this.payId = url;
            LogUtil.d("线路微信支付 payId: " + url);
            PayManager.getInstance().payWX(url);
        }

        @JavascriptInterface
        public void lineAlipay(String url) {
            AssociateActivity.this.payId = url;
            LogUtil.d("线路支付宝支付 payId: " + url);
            PayManager.getInstance().setPayListener(lineAlipayListener);
            PayManager.getInstance().aliPayLine(url);
        }

        @JavascriptInterface
        public void ahWxPay(String url) {
            // Unlike the other wx calls, this one does not store payId.
            LogUtil.d("微信支付 payId: " + url);
            PayManager.getInstance().payAH(url);

        }

        @JavascriptInterface
        public void ahAlipay(String url) {

            LogUtil.d("支付宝支付 payId" + url);
            // This listener ignores the order data in the callback and loads the success URL
            // PayManager holds.
            PayManager.getInstance().setPayListener(new PayListener() {
                @Override
                public void paySuccess(String orderNo, String type, String price) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance().getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AssociateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance().aliPayAH(url);

        }

        @JavascriptInterface
        public void restaurantAlipay(String url) {

            AssociateActivity.this.payId = url;
            LogUtil.d("线路支付宝支付 payId: " + url);
            // Same pattern as ahAlipay: a fresh listener that loads PayManager's success URL,
            // installed before the restaurant payment starts.
            PayManager.getInstance().setPayListener(new PayListener() {
                @Override
                public void paySuccess(String orderNo, String type, String price) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance().getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AssociateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance().aliPayRestaurant(url);

        }

        @JavascriptInterface
        public void restaurantWxPay(String url) {

            // payId is stored before the payment starts, and the result comes back through
            // payReceiver.
            AssociateActivity.this.payId = url;

            PayManager.getInstance().payRestaurant(url);

        }

        @JavascriptInterface
        public void hotelAlipay(String url) {

            AssociateActivity.this.payId = url;
            LogUtil.d("线路支付宝支付 payId: " + url);
            // Hotel Alipay uses the same fresh-listener pattern as restaurantAlipay.
            PayManager.getInstance().setPayListener(new PayListener() {
                @Override
                public void paySuccess(String orderNo, String type, String price) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance().getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AssociateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance().aliPayHotel(url);

        }

        @JavascriptInterface
        public void hotelWxPay(String url) {

            // As with restaurantWxPay, the result comes back through payReceiver, which reads this
            // payId.
            AssociateActivity.this.payId = url;

            PayManager.getInstance().payHotel(url);

        }
    }

}
