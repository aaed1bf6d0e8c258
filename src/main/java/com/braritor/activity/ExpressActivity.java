package com.braritor.activity;

import android.os.Bundle;

/**
 * 全景 of a spot: the page of its panorama (720°) URL, shown as WebActivity shows "extra_url". The
 * guide map (MapFragment) and AttrDetailMoreWindow pass the URL as "extra_url", the older spot
 * pages (AttractionNewDetailActivity, AttractionDetailMapView) as "exp_url".
 */
public class ExpressActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("extra_url")) {
            getIntent().putExtra("extra_url", getIntent().getStringExtra("exp_url"));
        }
        super.onCreate(savedInstanceState);
    }
}
