package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AloneHotelFragment;
import com.braritor.slidemenuframe.R;

/**
 * 住宿 of a place: hosts AloneHotelFragment, which reads the place id ("extra_id") and,
 * when given, its coordinates ("extra_data") from this intent.
 */
public class AloneHotelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new AloneHotelFragment()).commit();
        }
    }
}
