package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.SpotFragment;
import com.braritor.slidemenuframe.R;

/**
 * Hosts the comment or reply editor of a spot (SpotFragment), which reads this screen's extras.
 */
public class SpotActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new SpotFragment()).commit();
        }
    }
}
