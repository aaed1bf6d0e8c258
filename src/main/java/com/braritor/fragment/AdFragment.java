/*
 * Hosts a WebView that loads one url with JavaScript and DOM storage on and caching off, and
 * mirrors the page title and load progress into the header views. ButterKnife binds the views in
 * onCreateView, and onActivityCreated then configures the WebView and loads the url. The back
 * button and home-as-up both go through goBack. goBack steps back through page history, or, when
 * there is none left, takes the same exit path as the close button: it clears WebView data and
 * restarts MainActivity.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.MainActivity;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.widget.CustomWebViewClient;

/**
 * Full-screen web page shown inside the main shell; the page address comes from newInstance and
 * is kept in arguments, so a fragment recreated by the system still has its url.
 */
public class AdFragment extends BaseFragment {
    @BindView(R.id.webView_progressBar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webVi)
    WebView webVi;

    private static final String ARG_URL = "url";

    /**
     * Set directly by newInstance. After the system recreates the fragment it is null until
     * onActivityCreated reads it back from arguments.
     */
    private String url;

    public static AdFragment newInstance(String url) {
        AdFragment fragment = new AdFragment();
        // The url is also kept in arguments, so it survives recreation.
        fragment.url = url;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The click is debounced twice: once by the binding's listener and again by the
     * fast-double-click check in goBack.
     */
    @OnClick(R.id.imgbtn_back)
    public void clickImgBtnBack(View view) {
        goBack();
    }

    @OnClick(R.id.imgbtn_close)
    public void clickImgBtnClose(View view) {
        exitToMain();
    }

    @OnClick(R.id.imgbtn_refresh)
    public void clickImgBtnRefesh(View view) {
        // Because the cache mode is LOAD_NO_CACHE, the current page is fetched again from the
        // network.
        webVi.reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.activity_web_all, container,
                false);
        // This must run before onActivityCreated uses webVi, tvTitle or webViewProgressBar, which
        // stay null until bound.
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentViewStyle(1);
        hideActionBar();
        webVi.getSettings().setDefaultTextEncodingName("utf-8");
        webVi.getSettings().setUseWideViewPort(true);
        webVi.getSettings().setDomStorageEnabled(true);
        webVi.getSettings().setAllowFileAccess(true);//设置可以访问文件
        final WebSettings webSettings = webVi.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every load, including a reload, goes to the network rather than to the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //用于WebView的标题栏与进度条显示
        webVi.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden, and the next load's first
                // lower value shows it again; for example, 100 gives GONE and a later 10 gives
                // VISIBLE.
                webViewProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else if (webViewProgressBar.getVisibility() == View.GONE) {
                    webViewProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webVi.setWebViewClient(new CustomWebViewClient());
        // Arguments are only read when the field is null, as after recreation. A url passed to
        // newInstance is used directly.
        if (url == null && getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
        webVi.loadUrl(url);
    }

    private void goBack() {
        // A second tap inside the fast-double-click window is ignored, so a quick double tap does
        // not step back twice or exit.
        if (!ClickUtils.isFastDoubleClick()) {
            if (webVi.canGoBack()) {
                webVi.goBack();
            } else {
                exitToMain();
            }
        }

    }

    @Override
    public void onHomeAsUpClick() {
        goBack();
    }

    // 清理WebView缓存数据
    @SuppressWarnings("deprecation")
    private void exitToMain() {
        // History, form data and the cache, including its disk files because of the true argument,
        // are cleared before leaving, so this session's web state is not kept.
        webVi.clearHistory();
        webVi.clearFormData();
        webVi.clearCache(true);
        // Deletes these database files by name from the activity's database directory.
        getActivity().deleteDatabase("webview.db");
        getActivity().deleteDatabase("webviewCache.db");
        // getActivity() is used four times in this method, so exitToMain needs the fragment to
        // still be attached.
        Intent intent = new Intent(getActivity(),
                MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

}
