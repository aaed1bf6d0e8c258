/*
 * Opens a strategy map screen by reading a child id, parent id and name from the intent extras and
 * placing a StrategyMapFragment built from them into R.id.content. Callers supply the extras under
 * the three public key constants. The fragment is added only on first creation; after recreation
 * the restored fragment is reused.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.StrategyMapFragment;
import com.braritor.slidemenuframe.R;

public class StrategyMapActivity extends BaseActivity{

    /**
     * These are the keys the launching intent must use for the three values read in onCreate.
     */
    public static final String EXTRA_CHILD_ID = "extra_childid";
    public static final String EXTRA_PARENT_ID = "extra_parentid";

    public static final String EXTRA_NAME = "extra_name";

    String childId;
    String parentId;

    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null for an intent without extras, so the activity must be started
        // with at least one extra.
        Bundle bundle = getIntent().getExtras();
        childId = bundle.getString(EXTRA_CHILD_ID);
        parentId = bundle.getString(EXTRA_PARENT_ID);
        name = bundle.getString(EXTRA_NAME);
        // Skipped when state is being restored, so rotation does not stack a second fragment on
        // the first.
        if (savedInstanceState == null) {
            Fragment fragment = new StrategyMapFragment().newInstance(childId, parentId, name);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.content, fragment).commit();
        }
    }
}
