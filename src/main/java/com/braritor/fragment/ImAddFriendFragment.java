/*
 * Shows a pager of two swipeable child fragments under a tab strip, plus back and search buttons.
 * onCreateView inflates the layout and binds the views. onActivityCreated then creates the
 * adapter, fills the title and fragment lists, and attaches the strip, in that order: populateTabs
 * writes into the adapter that initPager creates, and initTabStrip links the strip to a pager that
 * already has that adapter. Pager events are forwarded to the strip, and permission results are
 * forwarded to every child fragment.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.ImSearchActivity;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.im.model.FadeInOutPageTransformer;
import com.braritor.im.view.PagerSlidingTabStrip;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class ImAddFriendFragment extends BaseEventFragment {

	private CustomFragmentPagerAdapter adapter;

	/**
	 * Parallel lists: the title at index i labels the fragment at index i, and addTab adds each
	 * pair together.
	 */
	List<Fragment> fragments;
	private List<String> titles;

	@BindView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@BindView(R.id.tab_pager)
	ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_im_add_friend, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		hideActionBar();
		setContentViewStyle(1);
		initPager();
		populateTabs();
		initTabStrip();
	}

	/**
	 * Clearing first means a repeated onActivityCreated rebuilds exactly two tabs instead of
	 * appending to the old ones.
	 */
	private void populateTabs() {
		if (titles != null)
			titles.clear();
		if (fragments != null)
			fragments.clear();

		addTab("加好友", new ImAddUserFragment());
		addTab("讨论组", new ImAddGroupFragment());

		adapter.setTitle(titles);
		adapter.setData(fragments);
	}

	private void initTabStrip() {
		tabs.setRelativeSize(1.3f);
		tabs.setIndicatorUnderLineWidth(50);
		tabs.setViewPager(pager);
	}

	private void initPager() {
		adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
		pager.setOffscreenPageLimit(adapter.getCount());
		pager.setPageTransformer(true, new FadeInOutPageTransformer());
		pager.setAdapter(adapter);
		// The listener passes every scroll, selection and state change to the tab strip so its
		// indicator follows swipes.
		pager.setOnPageChangeListener(pageChangeListener);
	}


	private void addTab(String title, Fragment fragment) {
		// Creates both lists together: if either is null, both are replaced, which keeps them the
		// same length.
		if (titles == null || fragments == null) {
			titles = new ArrayList<String>();
			fragments = new ArrayList<>();

		}

		titles.add(title);
		fragments.add(fragment);
	}


	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			tabs.onPageSelected(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			tabs.onPageScrollStateChanged(state);
		}
	};

	@OnClick({R.id.back, R.id.add_search})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.add_search:
				startActivity(new Intent(getActivity(), ImSearchActivity.class));
				break;
			case R.id.back:
				getActivity().finish();
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
										   @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The child manager holds the tab fragments, and they would not otherwise see results
		// delivered to this parent. Null entries in the list are skipped.
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null) {
					fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		}
	}


}
