package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AutochthonFragment;
import com.braritor.slidemenuframe.R;

/**
 * Host of the local people list (AutochthonFragment, 当地主人), opened from the guides tab's
 * aborigine title or by swiping past its last page.
 */
public class AborigineListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new AutochthonFragment())
                    .commit();
        }
    }
}
