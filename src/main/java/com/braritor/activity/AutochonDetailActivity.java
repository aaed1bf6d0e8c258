/*
 * Hosts a web page for buying tour lines, goods, tickets, food and lodging, and lets the page
 * drive native features through the PayOrder object that page scripts see as payObj. Page scripts
 * call PayOrder to log in, dial, pick and upload a photo, read the current city, or start a
 * payment through PayManager. Results come back to the page either by loading a success page or by
 * calling a page script. Alipay results arrive through a PayListener registered just before each
 * payment. WeChat results arrive as the action_wx_pay_success broadcast, which reads the mPayId
 * saved by the pay call. The back button walks web history but closes the screen on the start,
 * detail and order-list pages.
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
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.braritor.AccountSession;
import com.braritor.PayUrls;
import com.braritor.data.LocationManager;
import com.braritor.base.BaseActivity;
import com.braritor.manager.PayManager;
import com.braritor.event.ImageSelectEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.net.OssUploader;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.util.UrlRouter;
import com.umeng.socialize.UMShareAPI;

/**
 * 自助游、商品购买的页面
 * <p>
 * 线路、商品、门票、美食详情
 */
public class AutochonDetailActivity extends BaseActivity {

    @BindView(R.id.webVi)
    WebView webVi;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Start URL from the launching intent, with the account id appended when it ends in "i=".
     * onBack compares the current page against it, and onActivityResult replaces it with the page
     * reloaded after login.
     */
    private String mUrl;

    /**
     * Element id the page passed to choosePhoto; it is echoed back to the page's showPhoto once
     * the chosen image is uploaded.
     */
    private String mId;

    /**
     * Pay id saved by the commodity, line, restaurant and hotel pay calls but not by ahWxPay or
     * ahAlipay. The WeChat success receiver builds the line and shop success URLs from it, so it
     * must be set before that broadcast arrives.
     */
    private String mPayId;

    /**
     * Intent extra key holding the page URL to open.
     */
    public static final String EXTRA_URL = "extra_url";

    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        onBack();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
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
        ButterKnife.bind(this);

        webVi.getSettings().setDefaultTextEncodingName("utf-8");
        // Registered before the first loadUrl because the interface only shows up in pages loaded
        // after this call.
        webVi.addJavascriptInterface(new PayOrder(), "payObj");
        WebSettings setting = webVi.getSettings();
        setting.setUseWideViewPort(true);
        setting.setDomStorageEnabled(true);
        webVi.getSettings().setAllowFileAccess(true);

        //设置支持javascript脚本
        webVi.getSettings().setJavaScriptEnabled(true);
        //无缓存
        webVi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Mirrors the page title into the header and shows load progress in the bar.
        webVi.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webViewProgressBar.setProgress(newProgress);
                // Hides the bar once loading reaches 100 and shows it again when a later load
                // reports less; for example, 100 hides it and a following 10 makes it visible.
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else if (webViewProgressBar.getVisibility() == View.GONE) {
                    webViewProgressBar.setVisibility(View.VISIBLE);
                }
            }

        });
        webVi.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When UrlRouter.openOffSitePage returns true, the WebView is told not to load the
                // URL itself; otherwise the default handling decides.
                return UrlRouter.openOffSitePage(AutochonDetailActivity.this, url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        LogUtil.i("url:" + mUrl);
        //用户id
        if (mUrl.endsWith("i=")) {
            // For example, a start URL ending in "?i=" with account id 42 becomes "?i=42".
            mUrl = mUrl + AccountSession.getCurrentAccountId();
        }

        webVi.loadUrl(mUrl);

        // Listens for WeChat pay success; paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, new IntentFilter("action_wx_pay_success"));
    }

    /**
     * While history exists, the checks run in this order. Away from a remembered detail page, it
     * loads that page instead of stepping back. On the detail page, the start page or an
     * order-list page, it closes the screen. Otherwise it steps back one page. With no history it
     * closes.
     */
    private void onBack() {
        if (webVi.canGoBack()) {
            // The load is posted to the WebView and run later, and the return skips the history
            // step below.
            if (PayManager.getInstance(this).getDetailURL() != null && !webVi.getUrl().contains(PayManager.getInstance(this).getDetailURL())) {
                webVi.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("detail: " + PayManager.getInstance(AutochonDetailActivity.this).getDetailURL());
                        webVi.loadUrl(PayManager.getInstance(AutochonDetailActivity.this).getDetailURL());
                    }
                });
                return;
            }
            // Reached only when no detail URL is set or the current URL contains it; an exact
            // match means the user is on the detail page itself.
            if (PayManager.getInstance(this).getDetailURL() != null && webVi.getUrl().equals(PayManager.getInstance(this).getDetailURL())) {
                exit();
            } else if (mUrl.contains(webVi.getUrl())) {
                exit();
            } else if (webVi.getUrl().contains("http://www.travelapp.example/appAboriginalHelp/order/list.htm")) {
                exit();
            } else if (webVi.getUrl().contains("http://www.travelapp.example/menpiaoApp/goodsOrderList.htm")) {
                exit();
            } else if (webVi.getUrl().contains("http://www.travelapp.example/menpiaoApp/ticketOrderList.htm")) {
                exit();
            } else if (webVi.getUrl().contains("http://www.travelapp.example/lineApp/myOrderList.htm")) {
                exit();
            } else {
                if (webVi.getUrl().contains("http://www.travelapp.example/delicacyApp/orderList.htm")) {
                    exit();
                } else if (webVi.getUrl().contains("http://www.travelapp.example/lodgingApp/orderList.htm")) {
                    exit();
                }
                webVi.goBack();

            }
        } else {
            exit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate so the receiver does not stay registered after
        // the activity is gone.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onHomeAsUpClick() {
        onBack();
    }

    /**
     * Clears PayManager's remembered detail URL so a later visit starts without it. It then drops
     * the WebView's history, form data and cache and deletes the WebView database files by name
     * before finishing.
     */
    private void exit() {
        PayManager.getInstance(this).clearDetailURL();
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        AutochonDetailActivity.this.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Umeng share API first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 登录成功后返回重新加载当前页面
        if (requestCode == PAY_CODE) {
            // Only the network state and the login state decide the reload; resultCode is not
            // consulted.
            if (DeviceUtil.isNetConnected()) {
                if (AccountSession.isLogin()) {
                    // Reloads the page now showing, not the URL given to userlogin, and appends
                    // the account id the same way as onCreate.
                    mUrl = webVi.getUrl();
                    //用户id
                    if (mUrl.endsWith("i=")) {
                        mUrl = mUrl + AccountSession.getCurrentAccountId();
                    }
                    LogUtil.d("loginSuccess:" + mUrl);
                    webVi.loadUrl(mUrl);
                    // Tells receivers of action_update_user that the logged-in user changed.
                    sendBroadcast(new Intent("action_update_user"));
                }
            } else {
                Toast.makeText(this, "请开启网络后重试", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Request code shared by the login launch in userlogin and the check in onActivityResult.
     */
    private final int PAY_CODE = 1;

    /**
     * Alipay result handler for ticket and goods orders, set by commodityAlipay.
     */
    PayManager.PayListener commodityPayListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String timeStamp, String data, String result) {
            // Builds the success URL with PayUrls from the three values the callback supplies. The
            // load is posted so it runs on the WebView's UI thread.
            final String paySuccessUrl = PayUrls.getPaySuccess(timeStamp, data, result);
            LogUtil.d("out_trade_no: " + timeStamp);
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
            Toast.makeText(AutochonDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Alipay result handler for tour line orders, set by lineAlipay; same flow as
     * commodityPayListener but built with PayUrls.getPayLineSuccess.
     */
    PayManager.PayListener linePayListener = new PayManager.PayListener() {
        @Override
        public void paySuccess(String timeStamp, String data, String result) {
            String paySuccessUrl = PayUrls.getPayLineSuccess(timeStamp, data, result);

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
            Toast.makeText(AutochonDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Methods the page calls as payObj methods. They run on a WebView background thread, so each
     * one that touches the WebView posts that work to it.
     */
    public class PayOrder {

        @JavascriptInterface
        public void userlogin(String url) {
            LogUtil.d("login");
            // When logged in, it loads the given URL at once. Otherwise it opens UserActivity, and
            // the reload happens later in onActivityResult.
            if (AccountSession.isLogin()) {
                webVi.post(new Runnable() {
                    @Override
                    public void run() {
                        webVi.loadUrl(url);
                    }
                });
            } else {
                startActivityForResult(new Intent(AutochonDetailActivity.this, UserActivity.class), PAY_CODE);
            }
        }

        @JavascriptInterface
        public void callPhone(String number) {
            LogUtil.d("callPhone: " + number);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The page's string becomes the dial URI unchanged, for example "tel:123"; nothing
            // adds a scheme.
            intent.setData(Uri.parse(number));
            startActivity(intent);
        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void ahWxPay(String payId) {
            LogUtil.d("微信支付 payId: " + payId);
            // No PayListener is set here; this activity picks up WeChat success only through its
            // action_wx_pay_success receiver.
            PayManager.getInstance(AutochonDetailActivity.this).payAH(payId);
        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public void ahAlipay(String payId) {
            LogUtil.d("支付宝支付 payId" + payId);
            // Registered before aliPayAH starts the payment, so it is in place when the result
            // comes back; on success it loads PayManager's success URL.
            PayManager.getInstance(AutochonDetailActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String timeStamp, String data, String result) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("paySuccessURL:" + PayManager.getInstance(AutochonDetailActivity.this).getSuccessUrl());
                            webVi.loadUrl(PayManager.getInstance(AutochonDetailActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AutochonDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance(AutochonDetailActivity.this).aliPayAH(payId);
        }

        /**
         * 门票和商品-微信支付
         */
        @JavascriptInterface
        public void commodityWxPay(String payId) {
            // Saved for the WeChat success receiver, which builds the shop success URL from it.
            mPayId = payId;
            LogUtil.d("门票和物品微信支付 " + "payId:  " + payId);
            PayManager.getInstance(AutochonDetailActivity.this).payTicketOrGood(payId);
        }

        /**
         * 门票和商品-支付宝支付
         */
        @JavascriptInterface
        public void commodityAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("门票和物品支付宝支付 " + "payId:  " + payId);

            // Listener set before the payment call, as in ahAlipay.
            PayManager.getInstance(AutochonDetailActivity.this).setPayListener(commodityPayListener);
            PayManager.getInstance(AutochonDetailActivity.this).aliPayTicketOrGood(payId);
        }

        /**
         * 线路-微信支付
         */
        @JavascriptInterface
        public void lineWxPay(String payId) {
            // Saved for the WeChat success receiver, whose line success URL is built from it.
            mPayId = payId;
            LogUtil.d("线路微信支付 " + "payId: " + payId);
            PayManager.getInstance(AutochonDetailActivity.this).payWX(payId);
        }

        /**
         * 线路-支付宝支付
         */
        @JavascriptInterface
        public void lineAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 " + "payId: " + payId);

            PayManager.getInstance(AutochonDetailActivity.this).setPayListener(linePayListener);
            PayManager.getInstance(AutochonDetailActivity.this).aliPayLine(payId);
        }


        @JavascriptInterface
        public void choosePhoto(String id) {
            // Kept until the upload finishes so showPhoto can tell the page which element gets the
            // image.
            mId = id;
            MultiImageActivity.startMultiImageActivity(AutochonDetailActivity.this, null, 1);
        }

        @JavascriptInterface
        public void getLocationName() {
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    // Reports the city to the page's locationNameReceived. With no location yet,
                    // an empty string is sent so the page's callback still runs.
                    BDLocation location = LocationManager.getInstance().getCurrentLocation();
                    if (location != null) {
                        webVi.loadUrl("javascript:locationNameReceived('" + location.getCity() + "')");
                    }else {
                        webVi.loadUrl("javascript:locationNameReceived('')");
                    }
                }
            });
        }

        /**
         * 美食-支付宝支付
         */
        @JavascriptInterface
        public void restaurantAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 payId: " + payId);

            // Same flow as ahAlipay: the handler is set first, then aliPayRestaurant starts the
            // payment, and success loads PayManager's success URL.
            PayManager.getInstance(AutochonDetailActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String timeStamp, String data, String result) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance(AutochonDetailActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AutochonDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance(AutochonDetailActivity.this).aliPayRestaurant(payId);
        }

        /**
         * 美食-微信支付
         */
        @JavascriptInterface
        public void restaurantWxPay(String payId) {
            mPayId = payId;
            // No listener here; a WeChat result is handled only by the broadcast receiver.
            PayManager.getInstance(AutochonDetailActivity.this).payRestaurant(payId);
        }

        /**
         * 住宿-支付宝支付
         */
        @JavascriptInterface
        public void hotelAlipay(String payId) {
            mPayId = payId;
            LogUtil.d("线路支付宝支付 payId: " + payId);
            // Same flow as restaurantAlipay, but for lodging orders through aliPayHotel.
            PayManager.getInstance(AutochonDetailActivity.this).setPayListener(new PayManager.PayListener() {
                @Override
                public void paySuccess(String timeStamp, String data, String result) {
                    webVi.post(new Runnable() {
                        @Override
                        public void run() {
                            webVi.loadUrl(PayManager.getInstance(AutochonDetailActivity.this).getSuccessUrl());
                        }
                    });
                }

                @Override
                public void payFail() {
                    Toast.makeText(AutochonDetailActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            });
            PayManager.getInstance(AutochonDetailActivity.this).aliPayHotel(payId);
        }

        /**
         * 住宿-微信支付
         */
        @JavascriptInterface
        public void hotelWxPay(String payId) {
            mPayId = payId;
            PayManager.getInstance(AutochonDetailActivity.this).payHotel(payId);
        }


    }

    /**
     * Local path of the last picked image, used to match an upload result to this upload.
     */
    private String local;

    /**
     * Takes the first selected image and starts an upload, passing the local path as both
     * arguments of asyncPutObjectFromLocalFile.
     */
    public void onEvent(ImageSelectEvent event) {
        local = event.getImages().get(0);
        OssUploader uploader = new OssUploader(this);
        uploader.asyncPutObjectFromLocalFile(local, local);

    }

    public void onEvent(UploadSuccessEvent event) {
        // Ignores upload results for other files. A match hands the server URL to the page's
        // showPhoto together with the id saved by choosePhoto.
        if (local.equals(event.getLocal())) {
            final String imgUrl = event.getServer();
            webVi.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("上传前");
                    webVi.loadUrl("javascript:showPhoto('" + mId + "','" + imgUrl + "')");
                    LogUtil.d("上传后");
                }
            });
        }
    }

    /**
     * Maps PayManager's type to the page shown after a WeChat success. Type 0 loads the line
     * success URL, and 1 or 2 load the shop success URL, both built from mPayId. Types 3 to 5 load
     * PayManager's success URL, and any other value loads nothing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_wx_pay_success".equals(action)) {
                // onReceive runs on the main thread, so loadUrl is called here directly without
                // posting.
                switch (PayManager.getInstance(AutochonDetailActivity.this).getType()) {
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
                        webVi.loadUrl(PayManager.getInstance(AutochonDetailActivity.this).getSuccessUrl());
                        break;

                    case 4:
                        webVi.loadUrl(PayManager.getInstance(AutochonDetailActivity.this).getSuccessUrl());
                        break;

                    case 5:
                        webVi.loadUrl(PayManager.getInstance(AutochonDetailActivity.this).getSuccessUrl());
                        break;
                }
            }
        }
    };
}
