/*
 * Hosts NewTrystGoodsFragment, built from the intent's type, picture, title and id extras (type 0
 * when absent).
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.NewTrystGoodsFragment;
import com.braritor.slidemenuframe.R;

/**
 * 邀友同行: an invitation for a goods item, from the goods' "more" menu.
 */
public class NewTrystGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // Adds the fragment only on first creation, because after recreation the manager restores
        // it and adding again would give a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, NewTrystGoodsFragment.newInstance(getIntent().getIntExtra("extra_type", 0),
                            getIntent().getStringExtra("extra_pic"), getIntent().getStringExtra("extra_title"),
                            getIntent().getStringExtra("extra_id")))
                    .commit();
        }
    }
}
