package com.braritor.activity;

import android.os.Bundle;
import android.view.View;

import com.braritor.slidemenuframe.R;

/**
 * The service description of a novel play: the guide services' screen, whose answer a novel play
 * reads as its ServiceInstruction (a novel play has no area served, so the 服务范围 row and its
 * text are hidden).
 */
public class NovelPlayServiceDescriptionActivity extends GuideServiceDescriptionActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.lv_range).setVisibility(View.GONE);
        tvRange.setVisibility(View.GONE);
    }
}
