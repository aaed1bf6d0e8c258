/*
 * Hosts ImageClipFragment and gives it the crop path and request code. The toolbar's submit item
 * asks the fragment to clip.
 */
package com.braritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.ImageClipFragment;
import com.braritor.slidemenuframe.R;

/**
 * Crops a picture to the circle (ImageClipFragment); the menu's confirm clips and uploads it.
 * requestCode 1: the clip becomes the user's photo; 2: the paths are posted as ServerLocalPair.
 */
public class ImageClipActivity extends BaseActivity {
    private ImageClipFragment clipFragment;

    /**
     * Uses startActivity, so no result comes back to the caller. requestCode travels only as the
     * "request_code" extra.
     */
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
        if (savedInstanceState == null) {
            clipFragment = new ImageClipFragment();
            // The whole set of intent extras becomes the fragment's arguments, so the fragment
            // reads the path and request code itself.
            clipFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content, clipFragment).commit();
        } else {
            // On recreation the FragmentManager has already restored the fragment. It is looked up
            // by container id so the menu below still has a reference.
            clipFragment = (ImageClipFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit_menu) {
            // Clipping and uploading are left to the fragment.
            clipFragment.excuteClip();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
