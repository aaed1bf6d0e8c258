/*
 * Base fragment that caches its host activity, cast to SupportActivity, and that activity's
 * support action bar on first access.
 */
package com.braritor.support.app;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

public class SupportFragment extends Fragment {

    private SupportActivity mSupportActivity;

    private ActionBar mActionBar;

    /**
     * The cast throws ClassCastException if the host is not a SupportActivity.
     */
    public SupportActivity getSupportActivity() {
        if (null == mSupportActivity) {
            mSupportActivity = (SupportActivity) getActivity();
        }
        return mSupportActivity;
    }

    public ActionBar getSupportActionBar() {
        if (null == mActionBar) {
            mActionBar = getSupportActivity().getSupportActionBar();
        }
        return mActionBar;
    }
}
