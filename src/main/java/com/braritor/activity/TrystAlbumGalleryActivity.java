/*
 * Opens a picture gallery for one tryst. Callers start it through startTrystAlbumActivity, which
 * packs the URLs, the start position and the tryst id into the intent. The fragment is built with
 * this activity, and the getters read those values back from the current intent on every call.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TrystAlbumGalleryFragment;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

/**
 * 约游图片浏览：TrystAlbumGalleryFragment 的宿主，滑过最后一张打开约游详情。
 */
public class TrystAlbumGalleryActivity extends BaseActivity {

    /**
     * The extra keys put here must match the ones the getters below read.
     */
    public static void startTrystAlbumActivity(Context context, ArrayList<String> urls, int position, String trystId) {
        Intent intent = new Intent(context, TrystAlbumGalleryActivity.class);
        intent.putStringArrayListExtra("extra_urls", urls);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_id", trystId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            // Only on a fresh start, so the restored gallery fragment is not added a second time
            // after recreation.
            getSupportFragmentManager().beginTransaction().add(R.id.content, TrystAlbumGalleryFragment.newInstance(this)).commit();
        }
    }

    public ArrayList<String> getUrls() {
        // Null when the extra was never put.
        return getIntent().getStringArrayListExtra("extra_urls");
    }

    public int getPosition() {
        // Defaults to 0, the first picture, when no position was given.
        return getIntent().getIntExtra("extra_position", 0);
    }

    public String getTrystId() {
        return getIntent().getStringExtra("extra_id");
    }
}
