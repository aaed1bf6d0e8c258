/*
 * Hosts a web page whose URL comes from the fragment arguments, and lets page scripts drive native
 * screens, sharing, login, dialing and photo upload through a JavaScript bridge named "payObj".
 * onActivityCreated configures the WebView, registers the bridge and loads the URL. The inner
 * WebApi methods run on the WebView's JavaScript thread, so any that touch views hand that work to
 * the main thread with webVi.post. EventBus handlers on the main thread finish the longer flows: a
 * picked image is uploaded and its server URL is passed to the page's named callback, a successful
 * login loads the URL the page asked for, and a payment success closes the page. imagePath,
 * jsCallbackName and pendingUrl carry state from bridge calls to those events.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_bean.ImShareInfo;
import com.netease.nim.uikit.yilule_util.SendGoodsInfoClickListener;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AboApplyActivity;
import com.braritor.activity.AborigineCenterActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.IntegrationActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.OrderPlayActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.StrategyMapActivity;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.activity.UserActivity;
import com.braritor.event.ImageRequest;
import com.braritor.event.PaySuccessHolder;
import com.braritor.base.BaseActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.dialog.ShareDialog;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.OssUploader;
import com.braritor.im.helper.ImRealNameHelper;
import com.braritor.im.session.GoodsAttachment;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.UrlRouter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View fields are filled by ButterKnife in onCreateView and stay null until then, so every method
 * that touches them assumes the view has been created.
 */
public class WebFragment extends BaseEventFragment {

    @BindView(R.id.webVi)
    WebView webVi;
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgBtn_share)
    ImageButton imgBtnShare;


    /**
     * Delegates to backPressed, which closes an open share dialog before it steps back through web
     * history.
     */
    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(final View view) {
        backPressed();
    }

    /**
     * Wipes web data and finishes the host activity at once, skipping any back-history steps.
     */
    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(final View view) {
        clearWebData();
        getActivity().finish();
    }

    @OnClick(R.id.imgbtn_refresh)
    public void clickImgBtnRefesh(final View view) {
        webVi.reload();
    }

    /**
     * Shows the dialog with whatever values the page last passed through share(); the button is
     * hidden on each page start and shown again only by that bridge call.
     */
    @OnClick(R.id.imgBtn_share)
    public void clickImgBtnShare(final View view) {
        shareDialog.show();
    }

    /**
     * Created in onActivityCreated and filled by the bridge's share call; backPressed and the
     * share button both read it.
     */
    private ShareDialog shareDialog;
    /**
     * Local path of the image last picked through choosePhoto; upload success events for any other
     * path are ignored.
     */
    private String imagePath;
    /**
     * Name of the page's JavaScript function that receives the uploaded image URL; set by
     * choosePhoto.
     */
    private String jsCallbackName;
    /**
     * URL the page wants loaded after login; set only by userlogin(String) and loaded when an
     * error-free LoginResponse arrives.
     */
    private String pendingUrl;

    /**
     * The caller's bundle must hold the URL under "extra_url", because that is the only key
     * onActivityCreated reads.
     */
    public static WebFragment newInstance(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the URL under the key onActivityCreated reads; openNewWindow uses this to stack a
     * further page.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("extra_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_web_all_share, container, false);
        // Fills the annotated fields and wires the four buttons through WebFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception during setup, including the package lookup, is only printed, which leaves
        // the WebView partly configured and no URL loaded.
        try {
            setContentViewStyle(1);
            hideActionBar();
            shareDialog = new ShareDialog(getActivity());
            String versionString = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // The user agent is a fixed prefix followed by the version name, so version 2.1.0
            // yields the prefix plus "2.1.0", which lets pages recognise the app and its version.
            String webViewUserAgent = "YiluleAndroidV" + versionString;
            webVi.getSettings().setUserAgentString(webViewUserAgent);
            webVi.getSettings().setDefaultTextEncodingName("utf-8");
            // Registered before loadUrl so the first page already sees window.payObj; scripts can
            // reach only the methods marked @JavascriptInterface.
            webVi.addJavascriptInterface(new WebApi(), "payObj");
            webVi.getSettings().setUseWideViewPort(true);
            webVi.getSettings().setDomStorageEnabled(true);
            webVi.getSettings().setAllowFileAccess(true);
            webVi.getSettings().setJavaScriptEnabled(true);
            // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
            webVi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webVi.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(final WebView view, final String title) {
                    super.onReceivedTitle(view, title);
                    tvTitle.setText(title);
                }

                // Progress runs from 0 to 100. The bar hides at exactly 100 and reappears when a
                // later load reports a lower value.
                @Override
                public void onProgressChanged(final WebView view, final int newProgress) {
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
            // Hiding the share button on each page start keeps the previous page's share settings
            // from being offered until the new page calls share().
            webVi.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    imgBtnShare.setVisibility(View.GONE);
                }

                // UrlRouter gets the first chance at every navigation. When it opens the URL
                // elsewhere this returns true and the WebView stays put; otherwise the default
                // handling applies.
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    return UrlRouter.openOffSitePage(getActivity(), url) || super.shouldOverrideUrlLoading(view, url);
                }
            });
            // Null when the bundle lacks the key.
            String url = getArguments().getString("extra_url");
            LogUtil.i("URL: " + url);
            webVi.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears history, form data, the cache including disk files, and two WebView database files.
     * Both the close button and exitPage run it.
     */
    private void clearWebData() {
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        getActivity().deleteDatabase("webview.db");
        getActivity().deleteDatabase("webviewCache.db");
    }

    /**
     * A payment completing anywhere in the app closes this page; EventBus delivers the event on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessHolder holder) {
        exitPage();
    }

    /**
     * Web data is always cleared, but the page leaves only when the host is a BaseActivity; any
     * other host keeps it on screen.
     */
    private void exitPage() {
        clearWebData();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onHomeAsUpClick();
        }
    }

    /**
     * Bridge object exposed as "payObj". Its methods run off the main thread, so those that change
     * views post to webVi, while those that only start activities call startActivity directly.
     */
    class WebApi {

        /**
         * Opens login only when logged out; nothing is reloaded afterwards.
         */
        @JavascriptInterface
        public void userlogin() {
            if (!UserSession.isLogin()) {
                startActivity(new Intent(getActivity(), UserActivity.class));
            }
        }

        /**
         * pendingUrl is stored before the login check, so it is set even for a logged-in user and
         * will load on the next successful LoginResponse.
         */
        @JavascriptInterface
        public void userlogin(final String url) {
            pendingUrl = url;
            if (!UserSession.isLogin()) {
                startActivity(new Intent(getActivity(), UserActivity.class));
            }
        }

        /**
         * The return value goes straight back to the calling script.
         */
        @JavascriptInterface
        public String getUserAccountId() {
            return UserSession.getCurrentAccountId();
        }

        /**
         * The page decides the target: the center screen when the flag is true, otherwise the
         * application screen.
         */
        @JavascriptInterface
        public void enterAborigine(final boolean isAborigine) {
            if (isAborigine) {
                startActivity(new Intent(getActivity(), AborigineCenterActivity.class));
            } else {
                startActivity(new Intent(getActivity(), AboApplyActivity.class));
            }
        }

        /**
         * Fills the share dialog and reveals the share button, but does not open the dialog;
         * content also fills two other text slots. Opening waits for showShareWindow or a tap on
         * the button.
         */
        @JavascriptInterface
        public void share(final String title, final String content, final String imageUrl, final String targetUrl) {
            LogUtil.i("title: " + title);
            LogUtil.i("content: " + content);
            LogUtil.i("imageUrl: " + imageUrl);
            LogUtil.i("targetUrl: " + targetUrl);
            webVi.post(new Runnable() {

                @Override
                public void run() {
                    imgBtnShare.setVisibility(View.VISIBLE);
                    shareDialog.setShareTitle(title);
                    shareDialog.setShareContent(content);
                    shareDialog.setShareImageUrl(imageUrl);
                    shareDialog.setShareSinaContent(content);
                    shareDialog.setCircleTitle(content);
                    shareDialog.setTargetUrl(targetUrl);
                }
            });
        }

        @JavascriptInterface
        public void showShareWindow() {
            webVi.post(new Runnable() {

                @Override
                public void run() {
                    shareDialog.show();
                }
            });
        }

        /**
         * Concatenating with "" turns a null argument into the text "null" rather than a missing
         * extra. The host activity is then finished, so leaving the order screen does not return
         * here.
         */
        @JavascriptInterface
        public void Pay(final String id, final String name, final String price, final String type) {
            Intent intent = new Intent(getActivity(), OrderPlayActivity.class);
            intent.putExtra("extra_id", id);
            intent.putExtra("extra_name", "" + name);
            intent.putExtra("extra_price", "" + price);
            intent.putExtra("extra_type", "" + type);
            startActivity(intent);
            getActivity().finish();
        }

        /**
         * Posted because bridge calls arrive off the main thread; the title stays until the next
         * onReceivedTitle or another call.
         */
        @JavascriptInterface
        public void setWebTitle(final String title) {
            webVi.post(new Runnable() {

                @Override
                public void run() {
                    tvTitle.setText(title);
                }
            });
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call, e.g.
         * "12345" becomes "tel:12345".
         */
        @JavascriptInterface
        public void callPhone(final String phone) {
            LogUtil.i("number: " + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }

        /**
         * Posted so that clearWebData and the navigation in exitPage run on the main thread.
         */
        @JavascriptInterface
        public void signOut() {
            LogUtil.i("singOut");
            webVi.post(new Runnable() {

                @Override
                public void run() {
                    exitPage();
                }
            });
        }

        /**
         * Stores the callback name and opens the image picker; the pick returns as an ImageRequest
         * event, which starts the upload whose success calls this callback.
         */
        @JavascriptInterface
        public void choosePhoto(final String jsCallback) {
            jsCallbackName = jsCallback;
            MultiImageActivity.startMultiImageActivity(getActivity(), null, 1);
        }

        /**
         * The real name is fetched asynchronously first. With no goods JSON a plain chat opens.
         * Otherwise the JSON is parsed into ImShareInfo for display, and sending it posts a
         * GoodsAttachment built from the raw JSON to IMId as a P2P message.
         */
        @JavascriptInterface
        public void contactIndigenous(final String IMId, final String goodsInfoJson) { // 联系原住民
            ImRealNameHelper.getAboRealName(IMId, new ImRealNameHelper.RealNameCallback() {

                @Override
                public void onComplete(String realName) {
                    if (TextUtils.isEmpty(goodsInfoJson)) {
                        ImSessionHelper.startP2PSession(getActivity(), IMId, realName, true, true, "");
                    } else {
                        ImSessionHelper.startP2PSession(getActivity(), IMId, realName, JsonUtils.parseObject(goodsInfoJson, ImShareInfo.class), true, true, "", new SendGoodsInfoClickListener() {

                            @Override
                            public void onClick(View v) {
                                ImSessionHelper.sendImMessage(new GoodsAttachment(goodsInfoJson), IMId, SessionTypeEnum.P2P);
                            }
                        });
                    }
                }
            });

        }

        /**
         * A logged-out user gets the login screen with request code 0 instead of the points
         * screen.
         */
        @JavascriptInterface
        public void gotoHowToMakePoints() { // 如何赚积分
            if (UserSession.isLogin()) {
                startActivity(new Intent(getActivity(), IntegrationActivity.class));
            } else {
                startActivityForResult(new Intent(getActivity(), UserActivity.class), 0);
            }
        }

        /**
         * The analytics event is recorded even when mapId is empty. A non-numeric id makes
         * Integer.parseInt throw on the bridge thread before any screen opens.
         */
        @JavascriptInterface
        public void enterAttractionsDetails(String mapId) { // 进入景点详情
            MobclickAgent.onEvent(getActivity(), "MA1");
            LogUtil.i("mapid: " + mapId);
            if (!TextUtils.isEmpty(mapId)) {
                Intent intent = new Intent(getActivity(), ScenicSpotsDetailsActivity.class);
                intent.putExtra("extra_id", Integer.parseInt(mapId));
                startActivity(intent);
            }
        }

        /**
         * Same routing as shouldOverrideUrlLoading; when UrlRouter declines, the URL opens in a
         * new WebFragment stacked through toNewFragment.
         */
        @JavascriptInterface
        public void openNewWindow(String url) {
            if (!UrlRouter.openOffSitePage(getActivity(), url)) {
                toNewFragment(WebFragment.newInstance(url));
            }
        }

        /**
         * The three strings are forwarded unchanged as extras.
         */
        @JavascriptInterface
        public void enterMustPlayMap(String childId, String parentId, String name) {
            LogUtil.d("childId" + childId);
            Intent intent = new Intent(getActivity(), StrategyMapActivity.class);
            intent.putExtra("extra_childid", childId);
            intent.putExtra("extra_parentid", parentId);
            intent.putExtra("extra_name", name);
            startActivity(intent);
        }

        /**
         * Picks the detail screen by exact type string; equals is called on type, so a null type
         * throws. A ticket opens only when isLogin(getActivity()) returns true, and unknown types
         * are only logged.
         */
        @JavascriptInterface
        public void openGoodsDetail(String type, String id) { //商品详情
            if (type.equals("lodging")) {//美食（住宿）
                Intent intent = new Intent(getActivity(), RestaurantDetailActivity.class);
                intent.putExtra("extra_id", id);
                startActivity(intent);
            } else if (type.equals("hotel")) {//酒店
                Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                intent.putExtra("extra_id", id);
                startActivity(intent);
            } else if (type.equals("newNovelPlay")) {//新鲜有趣玩
                startActivity(new Intent(getActivity(), NewnessPlayDetailsActivity.class).putExtra("extra_id", id));
            } else if (type.equals("ticket")) {//门票 需要登陆
                if (UserSession.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), TicketOrderACtivity.class);
                    intent.putExtra("extra_id", id);
                    startActivity(intent);
                }
            } else if (type.equals("scenery")) {//景点
                Intent intent = new Intent();
                intent.putExtra("extra_id", id);
                intent.setClass(WebFragment.this.getActivity(), BaiduMapDetailActivity.class);
                startActivity(intent);
            } else {//其他
                LogUtil.i(type);
            }
        }
    }

    /**
     * Order matters: an open share dialog is dismissed first, then web history is used. A current
     * URL ending in "register3" exits instead of going back, and empty history exits the page.
     */
    public void backPressed() {
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
            return;
        }
        if (webVi.canGoBack()) {
            if (webVi.getUrl().endsWith("register3")) {
                exitPage();
            } else {
                webVi.goBack();
            }
        } else {
            exitPage();
        }
    }

    /**
     * Only the first chosen image is used, and its local path serves as both source file and
     * upload key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        imagePath = request.getImages().get(0);
        new OssUploader(getActivity()).asyncPutObjectFromLocalFile(imagePath, imagePath);
    }

    /**
     * Uploads for other paths are ignored. For server key "a/b.jpg" the URL is IMAGE_BASE_URL +
     * "/a/b.jpg", which is passed in single quotes to the stored callback through a javascript:
     * URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UploadSuccessEvent successEvent) {
        if (imagePath.equals(successEvent.getLocal())) {
            final String imgUrl = AppConfig.IMAGE_BASE_URL + "/" + successEvent.getServer();
            webVi.post(new Runnable() {

                @Override
                public void run() {
                    webVi.loadUrl("javascript:" + jsCallbackName + "('" + imgUrl + "')");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent progressEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent errorEvent) {

    }

    /**
     * An error code above 0 means failure, so nothing loads. pendingUrl is not cleared, so each
     * later successful login loads it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResponse loginResponse) {
        if (loginResponse.getError() > 0) {
            return;
        }
        if (!TextUtils.isEmpty(pendingUrl)) {
            webVi.loadUrl(pendingUrl);
        }
    }
}
