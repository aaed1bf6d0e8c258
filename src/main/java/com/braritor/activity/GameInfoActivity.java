/*
 * Loads, with JavaScript enabled, a server page whose URL is built from the string extras extra_id
 * and extra_type. The title depends on the type alone: "2" picks the winners title, and any other
 * value picks the details title.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * 活动详情: the activity's page (extra_type "1": the rules and prizes, "2": the winners) for the
 * activity id in extra_id.
 */
public class GameInfoActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_info);
        setTitle("2".equals(getIntent().getStringExtra("extra_type")) ? "获奖名单" : "活动详情");
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getUrl());
    }

    public String getUrl() {
        int id = Integer.parseInt(getIntent().getStringExtra("extra_id"));
        int type = Integer.parseInt(getIntent().getStringExtra("extra_type"));
        // Both extras are parsed to int and passed, id first, to String.format on the joined base
        // URL and path. For example, "15" and "1" become 15 and 1.
        return String.format(AppConfig.BASE_URL + AppConfig.ACTIVITY_REDIRECT_PATH, id, type);
    }
}
