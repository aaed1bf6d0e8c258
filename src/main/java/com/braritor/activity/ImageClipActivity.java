package com.braritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

/**
 * Host of the picture clipping screen (ImageClipFragment, which reads the picture path and the
 * request code from these extras). The fragment comes with the profile part; until then the screen
 * opens empty.
 */
public class ImageClipActivity extends BaseActivity {

    public static void startClipActivity(Activity activity, String path, int requestCode) {
        activity.startActivity(new Intent(activity, ImageClipActivity.class)
                .putExtra("IMAGE_CLIP_EXTRA_PATH", path)
                .putExtra("request_code", requestCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }
}
