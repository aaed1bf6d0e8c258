/*
 * Base activity with two features. Up-navigation pops the fragment back stack before it finishes
 * the activity. A single LoadingDialog, created lazily and reused, serves as the progress
 * indicator.
 */
package com.braritor.support.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.braritor.dialog.LoadingDialog;

public class SupportActivity extends AppCompatActivity {

    private View progressView;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook called after onHomeAsUpClick has popped a fragment; it does nothing here.
     */
    public void onPopBackStack() {

    }

    /**
     * Pops the top fragment immediately when there is one. With an empty back stack the activity
     * finishes instead, running any exit transition.
     */
    public void onHomeAsUpClick() {
        if (getSupportFragmentManager().popBackStackImmediate()) {
            onPopBackStack();
        } else {
            supportFinishAfterTransition();
        }
    }

    public void setProgressViews(View progressView) {
        this.progressView = progressView;
    }

    public boolean showProgress(boolean show) {
        return showProgress(show, false);
    }

    /**
     * When showing, setProgressViews must have been called first, because the soft keyboard is
     * hidden using that view's window token. The dialog is built once and reused, and the
     * cancelable flag is reapplied on every call, hide included. Always returns true.
     */
    public boolean showProgress(boolean show, boolean cancelable) {
        if (show) {
            View focus = progressView;
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(focus.getWindowToken(), 0);

        }
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showWindow(cancelable);
        if (show) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        return true;
    }

}
