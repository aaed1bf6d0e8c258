package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 约伴图片浏览
 */
public class TrystAlbumGalleryActivity extends BaseActivity {
    private static final String EXTRA_URLS = "extra_urls";
    private static final String EXTRA_POSITION = "extra_position";

    public static void startTrystAlbumActivity(Context context, ArrayList<String> urls, int position, String trystId) {
        Intent intent = new Intent(context, TrystAlbumGalleryActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(AppConfig.EXTRA_ID, trystId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }

    public List<String> getUrls() {
        return getIntent().getStringArrayListExtra(EXTRA_URLS);
    }

    public int getPosition() {
        return getIntent().getIntExtra(EXTRA_POSITION, 0);
    }

    public String getTrystId() {
        return getIntent().getStringExtra(AppConfig.EXTRA_ID);
    }
}
