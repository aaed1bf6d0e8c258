package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TicketCountryFragment;
import com.braritor.slidemenuframe.R;

/**
 * Country picker of the order forms: hosts TicketCountryFragment, which posts the choice as CountryRef.
 */
public class TicketCountryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new TicketCountryFragment()).commit();
        }
    }
}
