package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.AloneTicketFragment;
import com.braritor.slidemenuframe.R;

/**
 * 门票 of a place: hosts AloneTicketFragment, made by its newInstance with the place id of this
 * intent's "extra_id".
 */
public class AloneTicketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new AloneTicketFragment().newInstance(getIntent().getIntExtra("extra_id", 0))).commit();
        }
    }
}
