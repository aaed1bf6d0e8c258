/*
 * Builds a PhotoShareFragment from five string extras (photo, title, price, minus and code) and
 * shows it in the shared content frame.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.PhotoShareFragment;
import com.braritor.slidemenuframe.R;

/**
 * 图片分享：商品图片加二维码
 */
public class PhotoShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // The extras are read only on first creation; after recreation the restored fragment is
        // used as it is.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, PhotoShareFragment.newInstance(intent.getStringExtra("extra_photo"),
                            intent.getStringExtra("extra_title"), intent.getStringExtra("extra_price"),
                            intent.getStringExtra("extra_minus"), intent.getStringExtra("extra_code")))
                    .commit();
        }
    }
}
