package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AloneNewnessFragment;
import com.braritor.slidemenuframe.R;

/**
 * 新奇玩法 of one city: hosts AloneNewnessFragment, which reads the city id from this intent's
 * "extra_parentid".
 */
public class AloneNewnessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new AloneNewnessFragment()).commit();
        }
    }
}
