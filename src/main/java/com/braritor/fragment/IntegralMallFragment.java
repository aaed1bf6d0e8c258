/*
 * Loads a web page into the bound WebView once the activity is created. JavaScript is turned on, a
 * plain WebViewClient keeps link navigation inside the view, and a chrome client feeds load
 * progress into the progress bar.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;

/**
 * 积分商城: the points mall's web page ("extra_url" of the arguments) with its progress bar.
 * Nothing in the tree opens it.
 */
public class IntegralMallFragment extends BaseFragment {

    @BindView(R.id.pay_webView)
    WebView pay_webView;
    @BindView(R.id.webView_progressBar)
    ProgressBar webView_progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_mall, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pay_webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a tapped link would be handed to another app instead of loading
        // in this view.
        pay_webView.setWebViewClient(new WebViewClient());
        pay_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView_progressBar.setProgress(newProgress);
                // Progress values from 0 to 100 go straight into the bar, which stays visible
                // below 100 and hides at 100.
                webView_progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no arguments, or no "extra_url", the view stays blank.
        if (getArguments() != null && getArguments().getString("extra_url") != null) {
            pay_webView.loadUrl(getArguments().getString("extra_url"));
        }
    }
}
