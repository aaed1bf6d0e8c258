/*
 * Attaches an empty grid adapter first, then requests the album through
 * obtainRestMethodWithProgress and fills that adapter from the response. The grid is therefore
 * already bound when the data arrives.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.braritor.adapter.ScenicSpotAlbumGridAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AttractionPhoto;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 相册: the photos of a spot ("extra_id", int) from getAlbumPhotos, two a row
 * (ScenicSpotAlbumGridAdapter, whose photo opens the album pager).
 */
public class ScenicSpotAlbumActivity extends BaseActivity {

    private ScenicSpotAlbumGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_spot_album);
        setContentViewStyle(1);
        setTitle("相册");
        adapter = new ScenicSpotAlbumGridAdapter(this);
        ((GridView) findViewById(R.id.gv_album)).setAdapter(adapter);
        // The spot id is 0 when the intent has no "extra_id".
        obtainRestMethodWithProgress().getAlbumPhotos(getIntent().getIntExtra("extra_id", 0), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // requestDone is called on both outcomes, before either the toast or the data.
                requestDone();
                // An error code above zero shows the server message and leaves the grid empty.
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    adapter.setData(JsonUtils.parseArray(response.getVal(), AttractionPhoto.class));
                }
            }
        });
    }
}
