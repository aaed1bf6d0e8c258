package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AloneFoodFragment;
import com.braritor.slidemenuframe.R;

/**
 * 美食 of a place: hosts AloneFoodFragment, which reads the place id ("extra_id") and,
 * when given, its coordinates ("extra_data") from this intent.
 */
public class AloneFoodActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new AloneFoodFragment()).commit();
        }
    }
}
