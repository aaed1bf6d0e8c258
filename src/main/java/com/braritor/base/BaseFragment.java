/*
 * Base fragment that forwards action bar, progress, toast and navigation calls to a hosting
 * BaseActivity; when the host is another kind of activity, those calls do nothing. It also
 * coordinates deferred reloads. needRequest either calls requestServer at once or sets the refresh
 * flag, onResume and onHiddenChanged call requestServer again while the flag is set, and
 * getRestMethod clears it. Subclasses override requestServer to load data and call requestDone
 * once a request finishes, so the request count drops and progress can be hidden.
 */
package com.braritor.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.braritor.ARoadTourismApp;
import com.braritor.net.RestClient;
import com.braritor.support.app.SupportFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseFragment extends SupportFragment{
	
	/**
	 * Cached by getApp on its first call and null until then.
	 */
	private ARoadTourismApp mApp;
	private BaseActivity baseActivity;
	/**
	 * Counts in-flight requests made while no BaseActivity hosts this fragment; getRestMethod
	 * raises it and requestDone lowers it.
	 */
	private AtomicInteger requestCount;
	/**
	 * Set when a reload was asked for while the fragment could not show it, and cleared whenever a
	 * REST api is obtained.
	 */
	private AtomicBoolean refresh;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			baseActivity = (BaseActivity) activity;
		}
		requestCount = new AtomicInteger(0);
		refresh = new AtomicBoolean(false);
		getApp();
	}

	public ARoadTourismApp getApp() {
		if (mApp == null) {
			// Lazily casts the host's Application and caches it, so the first call needs an
			// attached activity.
			mApp = (ARoadTourismApp) getActivity().getApplication();
		}
		return mApp;
	}

	public void setDisplayHomeAsUpEnabled(boolean displayHomeAsUp) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUp);
	}

	public void toNewFragment(Fragment newFragment) {
		if (baseActivity != null) {
			baseActivity.toNewFragment(newFragment);
		}
	}

	public void toNewFragmentHideAndShow(Fragment tofrag, Fragment fromfrag) {
		if (baseActivity != null) {
			baseActivity.toNewFragmentHideAndShow(tofrag, fromfrag);
		}
	}

	public void setTitle(int resid) {
		if (baseActivity != null) {
			baseActivity.getSupportActionBar().setTitle(resid);
			baseActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			baseActivity.getSupportActionBar().setDisplayShowCustomEnabled(
					false);
		}
	}

	public void setTitle(String title) {
		if (baseActivity != null) {
			baseActivity.getSupportActionBar().setTitle(title);
			baseActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			baseActivity.getSupportActionBar().setDisplayShowCustomEnabled(
					false);
		}
	}

	public void setCustomView(View v) {
		if (baseActivity != null) {
			baseActivity.setCustomView(v);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
		}
	}

	public void showProgress(boolean show) {
		if (baseActivity != null) {
			baseActivity.showProgress(show);
		}
	}

	public void showProgress(boolean show, boolean enable) {
		if (baseActivity != null) {
			baseActivity.showProgress(show, enable);
		}
	}

	public void hideActionBar() {
		if (baseActivity != null) {
			baseActivity.hideActionBar();
		}
	}

	public void showActionBar() {
		if (baseActivity != null) {
			baseActivity.showActionBar();
		}
	}

	public void setContentViewStyle(int resid) {
		if (baseActivity != null) {
			baseActivity.setContentViewStyle(resid);
		}
	}

	public void setTransparentType(boolean flag) {
		if (baseActivity != null) {
			baseActivity.setTransparentType(flag);
		}
	}

	public void scrollByListView(ListView mListView) {
		if (baseActivity != null) {
			baseActivity.scrollByListView(mListView);
		}
	}

	public void setActionBarAlpha(int alpha) {
		if (baseActivity != null) {
			baseActivity.setActionBarAlpha(alpha);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Every subclass reports the same page name to the analytics agent, with the start sent in
		// onResume and the end sent here.
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		// Runs a reload that needRequest asked for while the fragment was paused.
		if(refresh.get()){
			requestServer();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// The home button is consumed and routed to onHomeAsUpClick; other items get the default
		// handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			onHomeAsUpClick();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	public void showToast(String text) {
		if (baseActivity != null) {
			baseActivity.showToast(text);
		}
	}

	public void setTransparentActionBar() {
		if (baseActivity != null) {
			baseActivity.setTransparentActionBar();
		}
	}

	public void setGradientTranslucentStatusBar() {
		if (baseActivity != null) {
			baseActivity.setGradientTranslucentStatusBar();
		}
	}

	protected RestClient.RestApi getRestMethod() {
		return getRestMethod(true);
	}

	protected RestClient.RestApi getRestMethod(boolean showProgress) {
		RestClient.RestApi result;
		// Without a BaseActivity the fragment counts requests itself: a count of 0 becomes 1 and
		// progress is asked for, while a count of 2 becomes 3 with no new progress call. With a
		// BaseActivity host, counting and progress are left to the activity.
		if (baseActivity == null) {
			if (showProgress && requestCount.getAndAdd(1) <= 0) {
				requestCount.set(1);
				showProgress(true);
			}
			result = RestClient.getRestMethod();
		} else {
			result = baseActivity.obtainRestMethod(showProgress);
		}
		// Getting an api counts as servicing a pending reload, so requestServer overrides should
		// call this, or later resumes will repeat the request.
		refresh.set(false);
		return result;
	}

	/**
	 * Empty hook where subclasses put their data loading.
	 */
	public void requestServer() {
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (baseActivity != null) {
			baseActivity.onCreateMenu();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Being shown again runs a pending reload, the same way onResume does.
		if(!hidden){
			if(refresh.get()){
				requestServer();
			}
		}
	}
	
	public void needRequest(){
		// Ignored while detached. If the fragment is resumed and visible the reload runs now;
		// otherwise it waits for the next onResume or show.
		if(!isAdded()){
			return;
		}
		if(isResumed() && isVisible()){
			requestServer();
		}else{
			refresh.set(true);
		}
	}

	public void requestDone() {
		if (baseActivity == null) {
			// A counter at 1 drops to 0 and hides progress; a counter at 3 drops to 2 and progress
			// stays.
			if (requestCount.addAndGet(-1) <= 0) {
				showProgress(false);
			}
		} else {
			baseActivity.requestDone();
		}
	}

	public void onBack() {
		// onBackPressed returns true by default, which lets the host's home-as-up handling run;
		// subclasses return false to handle back themselves.
		if (onBackPressed()) {
			onHomeAsUpClick();
		}
	}

	public void onHomeAsUpClick() {
		if (baseActivity != null) {
			baseActivity.onHomeAsUpClick();
		}
	}

	public void hideSoftKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputManager != null){
			View currentFocus = getActivity().getCurrentFocus();
			// Hiding needs the window token of the focused view, so nothing happens when no view
			// has focus.
			if(currentFocus != null && currentFocus.getWindowToken() != null){
				inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}
		}
	}

	public boolean onBackPressed() {
		return true;
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id){
		// The cast is unchecked, so the caller's target type must match the view found or the
		// assignment throws ClassCastException. The fragment's view must already exist.
		return (T) getView().findViewById(id);
	}
}
