package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.WebFragment;
import com.braritor.slidemenuframe.R;

/**
 * 网页: hosts WebFragment for the page "extra_url" (the intent's extras go to the fragment), in
 * R.id.content, where the page's JS bridge opens further pages (openNewWindow). The page's bar
 * (webVi, the progress, the title, back/close/refresh/share) is the fragment's; the handlers
 * below, which WebActivity_ViewBinding names, hand the taps to it.
 */
public class WebActivity extends BaseActivity {

    WebView webVi;
    ProgressBar webViewProgressBar;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, WebFragment.newInstance(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras()))
                    .commit();
        }
    }

    private WebFragment page() {
        return (WebFragment) getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public void clickImgBtnBack(View view) {
        page().clickImgBtnBack(view);
    }

    public void clickImgBtnClose(View view) {
        page().clickImgBtnClose(view);
    }

    public void clickImgBtnRefesh(View view) {
        page().clickImgBtnRefesh(view);
    }

    public void clickImgBtnShare(View view) {
        page().clickImgBtnShare(view);
    }

    @Override
    public void onBackPressed() {
        page().backPressed();
    }
}
