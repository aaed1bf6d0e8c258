/*
 * Connects WebFragment's annotated fields and click handlers to views in its inflated layout, and
 * undoes the connection on unbind. The constructor looks up each required view by id, writes it
 * into the fragment's fields, and installs debouncing click listeners that forward to the
 * fragment's handlers. It keeps the button views so that unbind can detach their listeners. unbind
 * clears the fields and listeners and can succeed only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class WebFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private WebFragment fragment;

    /**
     * Button views kept only so unbind can remove their listeners.
     */
    private View shareButtonView;
    private View backButtonView;
    private View closeButtonView;
    private View refreshButtonView;

    @UiThread
    public WebFragment_ViewBinding(final WebFragment fragment, final View view) {
        this.fragment = fragment;
        fragment.webVi = Utils.findRequiredViewAsType(view, R.id.webVi, "field 'webVi'", WebView.class);
        fragment.webViewProgressBar = Utils.findRequiredViewAsType(view, R.id.webView_progressBar, "field 'webViewProgressBar'",
                ProgressBar.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The share button is both a field and a click target, so it is found once as a View and
        // then cast. The description string goes into the exception thrown when the id is missing
        // or has the wrong type.
        View view1 = Utils.findRequiredView(view, R.id.imgBtn_share, "field 'imgBtnShare' and method 'clickImgBtnShare'");
        fragment.imgBtnShare = Utils.castView(view1, R.id.imgBtn_share, "field 'imgBtnShare'", ImageButton.class);
        shareButtonView = view1;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler
        // once.
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View view) {
                fragment.clickImgBtnShare(view);
            }
        });
        // Back, close and refresh only need listeners and have no fields.
        view1 = Utils.findRequiredView(view, R.id.imgbtn_back, "method 'clickImgBtnBack'");
        backButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View view) {
                fragment.clickImgBtnBack(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.imgbtn_close, "method 'clickImgBtnClose'");
        closeButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View view) {
                fragment.clickImgBtnClose(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.imgbtn_refresh, "method 'clickImgBtnRefesh'");
        refreshButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View view) {
                fragment.clickImgBtnRefesh(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WebFragment fragment = this.fragment;
        // A second unbind throws instead of failing later on null views.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.webVi = null;
        fragment.webViewProgressBar = null;
        fragment.tvTitle = null;
        fragment.imgBtnShare = null;

        // Removing the listeners drops the views' references to the fragment.
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
    }
}
