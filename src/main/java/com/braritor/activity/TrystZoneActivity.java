/*
 * Opens one user's companion zone. startTrystZoneActivity stores the user id in the intent under
 * AppConfig.EXTRA_ID, and onCreate reads it back and passes it to TrystZoneFragment inside
 * R.id.content.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.TrystZoneFragment;
import com.braritor.slidemenuframe.R;

/**
 * A user's companion zone.
 */
public class TrystZoneActivity extends BaseActivity {

    public static void startTrystZoneActivity(Context context, String userId) {
        Intent intent = new Intent(context, TrystZoneActivity.class);
        intent.putExtra(AppConfig.EXTRA_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, TrystZoneFragment.newInstance(getIntent().getStringExtra(AppConfig.EXTRA_ID)))
                    .commit();
        }
    }
}
