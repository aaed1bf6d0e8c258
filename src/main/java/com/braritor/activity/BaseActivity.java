/*
 * Base screen that stacks the subclass layout and a floating arc menu inside a shared root layout,
 * then drives the app-wide player from that menu. onCreate inflates the layout id from
 * setSubContentView, adds the arc menu view after it, and builds one menu item per drawable.
 * onResume sets the player status callbacks again and puts the menu into the player's current
 * status.
 */
package com.braritor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.capricorn.ArcMenu;
import com.braritor.ApplicationHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.Palyer;

public abstract class BaseActivity extends Activity {

	/**
	 * Order matters: positions 0, 1 and 2 map to play or pause, backwrardFun and stop in the click
	 * switch.
	 */
	private static final int[] ITEM_DRAWABLES = { R.drawable.globa_stopbtn, R.drawable.globa_backbtn,
			R.drawable.globa_closebtn};

	protected ArcMenu arcMenu;

	protected ApplicationHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rootView);
		// Called from onCreate, so a subclass must return its layout id without relying on state
		// set in its own onCreate.
		View subView = View.inflate(this, setSubContentView(), null);
		rootView.addView(subView);
		View childarcMenu = View.inflate(this, R.layout.base_arcmenu_layout, null);
		// Added after the content view, so the arc menu is drawn above it.
		rootView.addView(childarcMenu);
		arcMenu = (ArcMenu) childarcMenu.findViewById(R.id.arc_menu);
		helper = ApplicationHelper.getInstance();
		initArcMenu(arcMenu, ITEM_DRAWABLES);
	}

	private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
		final int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(getApplicationContext());
			item.setImageResource(itemDrawables[i]);
			final int position = i;
			menu.addItem(item, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (position) {
						case 0:
							// Toggles on the player's actual state rather than on the menu icon.
							if (helper.getPalyer().mediaPlayer.isPlaying()) {
								helper.getPalyer().pause();
							} else {
								helper.getPalyer().play();
							}
							break;
						case 1:
							helper.getPalyer().backwrardFun();
							break;
						case 2:
							helper.getPalyer().stop();
							break;
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on every resume so the callbacks act on this screen's arcMenu.
		helper.getPalyer().setOnMediaPlayerStatuListener(new Palyer.OnMediaPlayerStatuListener() {
			@Override
			public void stopStatu() {
				arcMenu.setVisibility(View.GONE);
			}

			@Override
			public void playStatu() {
				if(arcMenu.getVisibility()==View.GONE){
					arcMenu.setVisibility(View.VISIBLE);
				}
				arcMenu.qiehuan(0);
			}

			@Override
			public void pauseStatu() {
				arcMenu.qiehuan(1);
			}

			@Override
			public void onCompletion() {
				arcMenu.qiehuan(2);
			}
		});

		/*
	-1 停止状态
	0 开始播放
	1 暂停状态
	2 点击了返回
	3 播放结束
	 */
		switch (helper.getPalyer().getStatus()){
			case -1:
				arcMenu.setVisibility(View.GONE);
				break;
			case 0:
				arcMenu.setVisibility(View.VISIBLE);
				arcMenu.qiehuan(0);
				break;
			case 1:
				if(arcMenu.getVisibility()==View.GONE){
					arcMenu.setVisibility(View.VISIBLE);
				}
				arcMenu.qiehuan(1);
				break;
			// Status 2 hides the menu the same way as status -1.
			case 2:
				arcMenu.setVisibility(View.GONE);
				break;
			case 3:
				arcMenu.setVisibility(View.VISIBLE);
				arcMenu.qiehuan(2);
				break;
		}
	}

	//当 activity 需要填充自己的 view 时需要实现的方法 返回 view id
	protected abstract int setSubContentView();
}
