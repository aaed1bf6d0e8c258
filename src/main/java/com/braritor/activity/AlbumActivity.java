package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

/**
 * 相册：一个用户的相册，或一组图片从某一张看起
 */
public class AlbumActivity extends BaseActivity {
    private static final String EXTRA_URLS = "extra_urls";
    private static final String EXTRA_POSITION = "extra_position";

    public static void startAlbumActivity(Context context, String userId) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AppConfig.EXTRA_ID, userId);
        context.startActivity(intent);
    }

    public static void startAlbumActivity(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }
}
