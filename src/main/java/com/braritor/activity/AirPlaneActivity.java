/*
 * Hosts a web page that drives booking payments: it loads the URL from the starting intent with
 * the current account id appended, and it exposes PayOrder to the page as payObj. The page calls
 * payObj methods with a payId, and each method hands that payId to the PayManager singleton.
 * Alipay results come back through a PayListener set just before each payment starts. Wx results
 * arrive as an action_wx_pay_success broadcast, and the branch taken depends on PayManager's type
 * and the last payId. Either way the WebView then loads a success page, while login goes through
 * UserActivity and back presses follow PayManager's detail URL before leaving.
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

import com.braritor.PayUrls;
import com.braritor.base.BaseActivity;
import com.braritor.AccountSession;
import com.braritor.manager.PayManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.braritor.util.UrlRouter;
import com.braritor.widget.CustomWebViewClient;
import com.umeng.socialize.UMShareAPI;

public class AirPlaneActivity extends BaseActivity {

    /**
     * Intent extra holding the start URL; onCreate appends the account id directly after it, with
     * no separator added.
     */
    public static final String EXTRA_URL = "extra_url";
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Start URL exactly as first loaded; onBack checks the current page against it to decide
     * whether back should close the screen.
     */
    private String mUrl;

    /**
     * Request code for the login screen; onActivityResult acts only on results that carry it.
     */
    private final int PAY_CODE = 1;

    /** 门票和物品支付监听 */
    PayManager.PayListener commodityPayListener = new PayManager.PayListener() {

        @Override
        public void paySuccess(String out_trade_no, String transaction_id, String userid) {

            // The success page is built from the order number, transaction id and user id that
            // PayManager passes back, so it does not depend on mPayId.
            final String paySuccessUrl = PayUrls.getPaySuccess(out_trade_no, transaction_id, userid);
            LogUtil.d("out_trade_no: " + out_trade_no);
            LogUtil.d("successurl: " + paySuccessUrl);
            // JavascriptInterface calls and payment callbacks may run off the UI thread, and
            // WebView methods must run on it, so each load is posted to the view's own queue.
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    webVi.loadUrl(paySuccessUrl);
                }
            });

        }

        @Override
        public void payFail() {
            Toast.makeText(AirPlaneActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }

    };

    /** 线路支付监听 */
    PayManager.PayListener linePayListener = new PayManager.PayListener() {

        @Override
        public void paySuccess(String out_trade_no, String transaction_id, String userid) {

            // Same flow as the commodity listener, but the success page comes from the line URL
            // builder instead.
            final String paySuccessUrl = PayUrls.getPayLineSuccess(out_trade_no, transaction_id, userid);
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
            Toast.makeText(AirPlaneActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }

    };

    public class PayOrder {

        @JavascriptInterface
        public void userlogin(final String url) {
            LogUtil.d("login");
            // A logged-in user goes straight to the url the page passed; otherwise the login
            // screen opens, and onActivityResult later reloads the current page, not this url.
            if(AccountSession.isLogin()) {
                webVi.post(new Runnable() {
                    @Override
                    public void run() {
                        webVi.loadUrl(url);
                    }
                });
            } else {
                startActivityForResult(new Intent(AirPlaneActivity.this, UserActivity.class), PAY_CODE);
            }
        }

        @JavascriptInterface
        public void callPhone(final String phone) {

            LogUtil.d("callPhone: " + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The page's string becomes the whole data URI, so it must carry its own scheme, e.g.
            // tel:123; ACTION_DIAL only opens the dialer with the number filled in and does not
            // place the call.
            Uri data = Uri.parse(phone);
            intent.setData(data);
            startActivity(intent);

        }

        // 打开微信支付
        @JavascriptInterface
        public void ahWxPay(String payId) {
            LogUtil.d("微信支付 payId: " + payId);
            // Unlike the Alipay paths, no PayListener is set and mPayId is not updated; this
            // activity reacts to Wx success only through mReceiver.
            PayManager.getInstance(AirPlaneActivity.this).payAH(payId);
        }

        // 打开支付宝支付
        @JavascriptInterface
        public void ahAlipay(String payId) {
            LogUtil.d("支付宝支付 payId" + payId);
            // The listener is set before aliPayAH starts, so the result goes to this order's
            // handler rather than one left over from an earlier payment; on success the callback's
            // arguments are ignored and the page loads whatever success URL PayManager holds.
            PayManager.getInstance(AirPlaneActivity.this).setPayListener(new PayManager.PayListener() {

                @Override
                public void payFail() {
                    Toast.makeText(AirPlaneActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void paySuccess(String out_trade_no, String transaction_id, String userid) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance(AirPlaneActivity.this).getSuccessUrl());
                        }
                    });
                }

            });
            PayManager.getInstance(AirPlaneActivity.this).aliPayAH(payId);
        }

        // 调用微信门票或物品支付
        @JavascriptInterface
        public void commodityWxPay(String payId) {
            // Recorded so mReceiver can build this order's success page when the Wx broadcast
            // arrives.
            mPayId = payId;
            LogUtil.d("门票和物品微信支付 payId:  " + payId);
            PayManager.getInstance(AirPlaneActivity.this).payTicketOrGood(payId);
        }

        // 调用支付宝门票或物品支付
        @JavascriptInterface
        public void commodityAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("门票和物品支付宝支付 payId:  " + payId);
            // Reuses the shared field listener, so the success page comes from
            // PayUrls.getPaySuccess rather than from PayManager's stored URL.
            PayManager.getInstance(AirPlaneActivity.this).setPayListener(commodityPayListener);
            PayManager.getInstance(AirPlaneActivity.this).aliPayTicketOrGood(payId);
        }

        // 调用微信线路支付
        @JavascriptInterface
        public void lineWxPay(String payId) {
            mPayId = payId;
            LogUtil.d("线路微信支付 payId: " + payId);
            PayManager.getInstance(AirPlaneActivity.this).payWX(payId);
        }

        // 调用支付宝线路支付
        @JavascriptInterface
        public void lineAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 payId: " + payId);
            // Set before aliPayLine for the same reason as in ahAlipay; success loads the line
            // success page built from the callback values.
            PayManager.getInstance(AirPlaneActivity.this).setPayListener(linePayListener);
            PayManager.getInstance(AirPlaneActivity.this).aliPayLine(payId);
        }

        @JavascriptInterface
        public void restaurantAlipay(String payId) {
            mPayId = payId;

            LogUtil.d("线路支付宝支付 payId: " + payId);
            // Same inline pattern as ahAlipay: the success page is the URL PayManager holds when
            // the callback runs.
            PayManager.getInstance(AirPlaneActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String out_trade_no, String transaction_id, String userid) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance(AirPlaneActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AirPlaneActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance(AirPlaneActivity.this).aliPayRestaurant(payId);
        }

        @JavascriptInterface
        public void restaurantWxPay(String payId) {
            mPayId = payId;
            // No listener is set; the Wx broadcast handler finishes this payment using the mPayId
            // stored just above.
            PayManager.getInstance(AirPlaneActivity.this).payRestaurant(payId);
        }

        @JavascriptInterface
        public void hotelAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 payId: " + payId);
            // Same inline pattern as restaurantAlipay, started through aliPayHotel instead.
            PayManager.getInstance(AirPlaneActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String out_trade_no, String transaction_id, String userid) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance(AirPlaneActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AirPlaneActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance(AirPlaneActivity.this).aliPayHotel(payId);
        }

        @JavascriptInterface
        public void hotelWxPay(String payId) {
            mPayId = payId;
            // Like restaurantWxPay, completion is left to mReceiver together with mPayId.
            PayManager.getInstance(AirPlaneActivity.this).payHotel(payId);
        }

    }

    @BindView(R.id.webVi)
    WebView webVi;

    /**
     * Last payId the page sent; the PayOrder methods write it off the UI thread, and mReceiver
     * reads it on the main thread.
     */
    private String mPayId;

    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        // The toolbar back button follows the same rules as the system back path through onBack.
        onBack();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
        // Close leaves at once, with the same cleanup as a final back press.
        exit();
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
        // Binding needs the inflated layout, so it must follow setContentView; the annotated view
        // fields stay null until this call.
        ButterKnife.bind(this);

        webVi.getSettings().setDefaultTextEncodingName("utf-8");

        // Registered before the first loadUrl, so the initial page can already reach payObj.
        webVi.addJavascriptInterface(new PayOrder(), "payObj");
        webVi.getSettings().setUseWideViewPort(true);
        webVi.getSettings().setDomStorageEnabled(true);
        webVi.getSettings().setAllowFileAccess(true);
        webVi.getSettings().setJavaScriptEnabled(true);
        // Loads skip the cache, so each page is fetched from the network instead of served from a
        // stored copy.
        webVi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webVi.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar title tracks the title of whatever page is currently loaded.
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webViewProgressBar.setProgress(newProgress);
                // The bar hides when a load reaches 100 and shows again as soon as a later load
                // reports less.
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    if (webViewProgressBar.getVisibility() == View.GONE)
                        webViewProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        webVi.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If UrlRouter takes the URL, the short-circuit returns true and the WebView does
                // not load it; otherwise CustomWebViewClient decides.
                return UrlRouter.openOffSitePage(AirPlaneActivity.this, url) || super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Plain string joining: an extra of "A" and account id 7 give "A7", which is also the
        // value onBack later compares against.
        mUrl = getIntent().getStringExtra(EXTRA_URL) + AccountSession.getCurrentAccountId();
        LogUtil.d(mUrl);
        webVi.loadUrl(mUrl);

        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity; mReceiver is set by its field initializer, so it already exists when onCreate
        // runs.
        registerReceiver(mReceiver, new IntentFilter("action_wx_pay_success"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the share SDK first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (requestCode == PAY_CODE) {
            // 已登录或者登录成功
            if (DeviceUtil.isNetConnected()) {
                if (AccountSession.isLogin()) {
                    mUrl = mUrl + AccountSession.getCurrentAccountId();
                    String loadUrl = webVi.getUrl();
                    // The current page P with account id 7 reloads as P7, the same append that
                    // onCreate applies to the start URL.
                    loadUrl = loadUrl + AccountSession.getCurrentAccountId();
                    webVi.loadUrl(loadUrl);
                    // Broadcast so other components can refresh after the login.
                    sendBroadcast(new Intent("action_update_user"));
                }
            } else {
                Toast.makeText(this, "请开启网络后重试", Toast.LENGTH_LONG).show();
            }
        }

    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if( "action_wx_pay_success".equals(intent.getAction()) ) {
                switch (PayManager.getInstance(AirPlaneActivity.this).getType()) {
                    // Type 0 loads the line success page for mPayId, types 1 and 2 load the shop
                    // success page for it, and any other type loads the success URL PayManager
                    // holds.
                    case 0:
                        webVi.post(new Runnable() {

                            @Override
                            public void run() {
                                webVi.loadUrl(PayUrls.getWexinPayLineSuccess(mPayId));

                            }
                        });
                        break;
                    case 1:
                        webVi.post(new Runnable() {

                            @Override
                            public void run() {
                                webVi.loadUrl(PayUrls.getShopSuccess(mPayId));

                            }
                        });
                        break;
                    case 2:
                        webVi.post(new Runnable() {

                            @Override
                            public void run() {
                                webVi.loadUrl(PayUrls.getShopSuccess(mPayId));

                            }
                        });
                        break;
                    default:
                        webVi.post(new Runnable() {

                            @Override
                            public void run() {
                                webVi.loadUrl(PayManager.getInstance(AirPlaneActivity.this).getSuccessUrl());

                            }
                        });
                        break;
                }

            }

        };

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; skipping it would leak the receiver
        // after the activity is gone.
        unregisterReceiver(mReceiver);
    }

    private void onBack() {
        // With no history left, back closes the screen; otherwise the checks below run in order
        // and the first match wins.
        if (webVi.canGoBack()) {

            LogUtil.d("current url: " + webVi.getUrl());
            LogUtil.d("success url: " + PayManager.getInstance(this).getSuccessUrl());
            LogUtil.d("detail ulr: " + webVi.getUrl().equals(PayManager.getInstance(this).getDetailURL()));
            // If PayManager holds a detail URL and the page is not on it, back jumps to that
            // detail page instead of stepping through history. For example, with detail D and
            // current page D?x=1 this test fails because D is contained, the equality test below
            // fails too, and the later checks decide.
            if(PayManager.getInstance(this).getDetailURL() != null && !webVi.getUrl().contains(PayManager.getInstance(this).getDetailURL())) {
                LogUtil.d("detail: " + PayManager.getInstance(this).getDetailURL());
                webVi.loadUrl(PayManager.getInstance(this).getDetailURL());
            } else if(PayManager.getInstance(this).getDetailURL() != null && webVi.getUrl().equals(PayManager.getInstance(this).getDetailURL())) {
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
            }
            else {
                if (webVi.getUrl().contains("http://www.tour-site.example/delicacyApp/orderList.htm")) {
                    exit();
                } else if (webVi.getUrl().contains("http://www.tour-site.example/lodgingApp/orderList.htm")) {
                    exit();
                }
                // Any remaining page steps back one history entry.
                webVi.goBack();
            }
        } else {
            exit();
        }
    }

    @Override
    public void onHomeAsUpClick() {
        // The action-bar up button follows the same rules as the on-screen back button.
        onBack();
    }

    private void exit() {
        // Clearing the shared detail URL stops the next onBack that reads it from redirecting
        // there.
        PayManager.getInstance(this).clearDetailURL();
        webVi.clearHistory();
        webVi.clearFormData();
        // History, form data, cache and the two WebView database files are wiped before finishing,
        // so the next visit starts without them.
        webVi.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        finish();
    }

}
