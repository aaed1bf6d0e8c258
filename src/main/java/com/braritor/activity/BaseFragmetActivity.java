/*
 * Provides a base fragment activity that puts the subclass layout and a shared arc menu into one
 * root layout, and links that menu to the player held by ApplicationHelper. onCreate inflates the
 * layout id from setSubContentView, adds the arc menu on top of it and builds three items. Those
 * items toggle play and pause, call backwrardFun or call stop. onResume registers a status
 * listener on the player so later changes hide, show or select a menu state, then applies the
 * player's current status at once. onResume relies on helper and arcMenu, which onCreate sets
 * first.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.capricorn.ArcMenu;
import com.braritor.ApplicationHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.Palyer;

/**
 * FragmentActivity基类
 */
public abstract class BaseFragmetActivity extends FragmentActivity {
	/**
	 * Order matters: the click handler maps index 0 to pause/play, index 1 to backwrardFun and
	 * every other index to stop, so reordering these drawables changes what each button does.
	 */
	private static final int[] ITEM_DRAWABLES = { R.drawable.globa_stopbtn,
			R.drawable.globa_backbtn, R.drawable.globa_closebtn };
	/**
	 * Public, and null until onCreate has inflated base_arcmenu_layout and looked it up.
	 */
	public ArcMenu arcMenu;
	protected ApplicationHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basefragment_layout);
		// The root of basefragment_layout must be a RelativeLayout with this id, or the cast
		// fails.
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rootView);
		// 实例化子Activity布局view
		View v = View.inflate(this, setSubContentView(), null);
		// 添加到根布局
		rootView.addView(v);
		// 实例化arcmenu视图
		View childarcMenu = View.inflate(this, R.layout.base_arcmenu_layout,
				null);
		// 添加到根布局
		rootView.addView(childarcMenu);
		// 获取布局中子view
		arcMenu = (ArcMenu) childarcMenu.findViewById(R.id.arc_menu);
		// Set before initArcMenu and before onResume, both of which reach the player through
		// helper.
		helper = ApplicationHelper.getInstance();
		initArcMenu(arcMenu, ITEM_DRAWABLES);
	}

	/**
	 * 初始化弧形菜单按钮:暂停/开始、后退、停止
	 * 
	 * @param menu
	 * @param itemDrawables
	 */
	private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
		final int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(getApplicationContext());
			item.setImageResource(itemDrawables[i]);

			// A final copy of the loop index, so each anonymous listener keeps its own position.
			final int position = i;
			menu.addItem(item, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (position) {
					case 0:// 暂停或开始
						// Reads the player's mediaPlayer field directly; the same button resumes
						// playback whenever it is not playing.
						if (helper.getPalyer().mediaPlayer.isPlaying()) {
							helper.getPalyer().pause();
						} else {
							helper.getPalyer().play();
						}
						break;
					case 1:
						helper.getPalyer().backwrardFun();
						break;
					default:
						helper.getPalyer().stop();
						break;
					}
				}
			});
		}
	}

	/**
	 * 设置子布局view
	 * 
	 * @return
	 */
	protected abstract int setSubContentView();

	@Override
	protected void onResume() {
		super.onResume();
		// Set on each resume, before the current status is applied below, so status changes that
		// arrive while this activity is in front update its menu.
		helper.getPalyer().setOnMediaPlayerStatuListener(
				new Palyer.OnMediaPlayerStatuListener() {

					@Override
					public void stopStatu() {
						if (arcMenu.getVisibility() == View.VISIBLE) {
							arcMenu.setVisibility(View.GONE);
						}
						Log.e("error", "stopStatu()");

					}

					@Override
					public void playStatu() {
						if (arcMenu.getVisibility() == View.GONE) {
							arcMenu.setVisibility(View.VISIBLE);
						}
						arcMenu.qiehuan(0);
						Log.e("error", "playStatu()");
					}

					@Override
					public void pauseStatu() {
						arcMenu.qiehuan(1);
						Log.e("error", "pauseStatu()");
					}

					@Override
					public void onCompletion() {
						// Only selects state 2; unlike the STATUS_COMPLETED case below it does not
						// change visibility.
						arcMenu.qiehuan(2);
					}
				});
		Log.e("eorr", "status" + helper.getPalyer().getStatus());
		// Stopped and back hide the menu; playing and paused show it and select state 0 or 1;
		// completed shows it and selects state 2, the same state onCompletion selects.
		switch (helper.getPalyer().getStatus()) {
		case Palyer.STATUS_STOP:
			arcMenu.setVisibility(View.GONE);
			break;
		case Palyer.STATUS_PLAY:
			if (arcMenu.getVisibility() == View.GONE) {
				arcMenu.setVisibility(View.VISIBLE);
			}
			arcMenu.qiehuan(0);
			break;
		case Palyer.STATUS_PAUSE:
			if (arcMenu.getVisibility() == View.GONE) {
				arcMenu.setVisibility(View.VISIBLE);
			}
			arcMenu.qiehuan(1);
			break;
		case Palyer.STATUS_BACK:
			arcMenu.setVisibility(View.GONE);
			break;
		case Palyer.STATUS_COMPLETED:
			arcMenu.setVisibility(View.VISIBLE);
			arcMenu.qiehuan(2);
		}
	}
}
