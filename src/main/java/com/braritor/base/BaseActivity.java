package com.braritor.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.braritor.ARoadTourismAppLike;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;
import com.braritor.support.app.SupportActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's screens: the action bar helpers, the REST entry with its progress count,
 * fragment switching inside R.id.content, and EventBus registration while the screen lives.
 */
public abstract class BaseActivity extends SupportActivity {

    private final AtomicInteger requestCount = new AtomicInteger(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the plain host (R.id.content) until the screen sets its own view: hosts that only add a
        // fragment (StrategyMapActivity, AboServiceListActivity) set none
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // a screen without @Subscribe methods takes no events
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        setProgressViews(findViewById(android.R.id.content));
    }

    /**
     * Called when a new message arrives for the user.
     */
    protected void onReceiveMessage() {
    }

    public ARoadTourismAppLike getApp() {
        return ARoadTourismAppLike.getInstance();
    }

    /*------------------------- REST -------------------------*/

    public RestClient.RestApi getRestApi() {
        return RestClient.getRestMethod();
    }

    public RestClient.RestApi getRestMethod() {
        return obtainRestMethod(false);
    }

    public RestClient.RestApi obtainRestMethodWithProgress() {
        return obtainRestMethod(true);
    }

    /**
     * Only the first of several concurrent requests shows the progress; requestDone hides it when
     * the last one finishes.
     */
    public RestClient.RestApi obtainRestMethod(boolean showProgress) {
        if (showProgress && requestCount.getAndIncrement() <= 0) {
            requestCount.set(1);
            showProgress(true);
        }
        return RestClient.getRestMethod();
    }

    public void requestDone() {
        if (requestCount.decrementAndGet() <= 0) {
            requestCount.set(0);
            showProgress(false);
        }
    }

    /*------------------------- action bar -------------------------*/

    public void hideActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    public void showActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.show();
        }
    }

    public void hideActionBarShadow() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setElevation(0);
        }
    }

    /**
     * 1 (the default, set in onCreate): the plain screen with the home-as-up arrow; 2: the same without the arrow.
     */
    public void setContentViewStyle(int style) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(style == 1);
        }
    }

    public void setTransparentType(boolean transparent) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(transparent ? 0 : getResources().getColor(R.color.colorPrimary)));
        }
    }

    public void setTransparentActionBar() {
        setTransparentType(true);
    }

    public void setGradientTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The colour of a bar over content at the given alpha (0 clear .. 255 opaque white).
     */
    public static int getActionBarColor(int alpha) {
        return Color.argb(alpha, 255, 255, 255);
    }

    public void setActionBarAlpha(int alpha) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
            drawable.setAlpha(alpha);
            bar.setBackgroundDrawable(drawable);
        }
    }

    public void setCustomView(View view) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setCustomView(view);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeAsUpClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTitleRes(int resId) {
        setTitle(resId);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void onCreateMenu() {
        supportInvalidateOptionsMenu();
    }

    public void scrollByListView(ListView listView) {
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    /*------------------------- fragments -------------------------*/

    /**
     * Shows the next page over the current one, which is hidden, not destroyed, so that it still
     * takes the events the next page sends back; back returns to it.
     */
    public void toNewFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        if (current != null) {
            ft.hide(current);
        }
        ft.add(R.id.content, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides the shown fragment and shows (adding it if new) the next one, on the back stack; the
     * callers pass the shown fragment first, e.g. toNewFragmentHideAndShow(this, next).
     */
    public void toNewFragmentHideAndShow(Fragment from, Fragment to) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            ft.hide(from);
        }
        if (to.isAdded()) {
            ft.show(to);
        } else {
            ft.add(R.id.content, to);
        }
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /*------------------------- misc -------------------------*/

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (im != null && focus != null && focus.getWindowToken() != null) {
            im.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
