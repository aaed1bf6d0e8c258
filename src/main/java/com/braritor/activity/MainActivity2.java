/*
 * The main screen. It hosts a four-tab pager and a drag-out side menu, follows city and location
 * changes posted on EventBus, and turns scanned or typed keys into server requests that open
 * detail screens. onCreate runs in a fixed order: view injection, request helpers, tab fragments,
 * then the views that consume them, then the location receiver. City changes all funnel into
 * switchCity, which saves the location and broadcasts ACTION_UPDATE_LOCATION. Scan results land in
 * scannedCode, and the network callbacks read that field later, so it is state shared across each
 * request's lifetime.
 */
package com.braritor.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.b.a.a.u;
import com.b.a.n;
import com.b.a.o;
import com.b.a.t;
import com.draglayout.HomeDragController;
import com.draglayout.HomeDragLayout;
import com.f.a.b.d_2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.braritor.ARoadTourismApp;
import com.braritor.ApiConfig;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.adapter.AppLog;
import com.braritor.bean.Key;
import com.braritor.bean.LocationInfo;
import com.braritor.bean.SortModel;
import com.braritor.bean.TourData;
import com.braritor.bean.UserData;
import com.braritor.common.Analytics;
import com.braritor.common.CityList;
import com.braritor.common.DisplayOptions;
import com.braritor.common.KeyStorage;
import com.braritor.common.UserSession;
import com.braritor.event.CityChangedEvent;
import com.braritor.event.LocationEvents.LocationChangeEvent;
import com.braritor.event.LocationEvents.LocationFoundEvent;
import com.braritor.fragment.AttractionsListFragment;
import com.braritor.fragment.HearAboutFragment;
import com.braritor.fragment.MyInfoFragment;
import com.braritor.fragment.PayFragment;
import com.braritor.http.api.ApiHelper;
import com.braritor.http.api.RequestBuilder;
import com.braritor.receiver.ViewUpdateReceiver;
import com.braritor.slidemenuframe.R;
import com.braritor.slidingmenu.SlidingActivity;
import com.braritor.storage.LocationStore;
import com.braritor.util.UrlValidator;
import com.braritor.views.ProgressView;
import com.braritor.widget.TabViewPager;
import com.umeng.socialize.sso.UMSsoHandler;
import com.viewpagerindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainActivity2 extends SlidingActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, o.a_2, o.b_2<String>,
		PullToRefreshListView.a_2, ViewUpdateReceiver.ViewUpdateListener {

	/**
	 * Request code for LoginActivity; onActivityResult matches it to refresh the user header after
	 * a successful login, while the scanner uses the literal 100.
	 */
	private static final int REQUEST_CODE_LOGIN = 17;
	@ViewInject(R.id.name_tv)
	private TextView nameText;

	@ViewInject(R.id.dl)
	private HomeDragLayout dragLayout;
	@ViewInject(R.id.lv)
	private ListView listView;
	private Fragment currentFragment;

	@ViewInject(R.id.iv_bottom)
	private ImageView bottomImage;
	private AppLog leftMenuAdapter;
	/**
	 * Menu-open flag exposed through c_ and set through a(boolean); nothing else in this class
	 * reads or writes it.
	 */
	private boolean menuOpen;
	private ApiHelper apiHelper;
	private RequestBuilder requestBuilder;
	private KeyStorage keyStore;
	private ViewUpdateReceiver updateReceiver;
	private ProgressView progressView;
	@ViewInject(R.id.tv_title_city_name)
	private TextView cityNameView;
	@ViewInject(R.id.main_tabs)
	private LinearLayout mainTabs;

	/**
	 * 滑动菜单控制器
	 */
	protected HomeDragController homeDragController;
	n requestQueue;
	/**
	 * 标题栏左按钮
	 */
	@ViewInject(R.id.ivTitleBtnLeft)
	private ImageButton titleLeftButton;
	/**
	 * 扫描按钮
	 */
	@ViewInject(R.id.saoyisao)
	private ImageButton scanButton;
	/**
	 * 搜索按钮
	 */
	@ViewInject(R.id.sousou)
	private ImageButton searchButton;
	/**
	 * 登录按钮
	 */
	@ViewInject(R.id.home_main_loginorregis)
	private ImageButton loginButton;

	/**
	 * 侧边栏的设置视图
	 */
	@ViewInject(R.id.setting_RL)
	private RelativeLayout settingLayout;
	/**
	 * Tab fragments in tab order; a fragment's position here is the pager index its tab header
	 * selects, and onKeyDown looks up the visible page in this list. Created on the first addTab
	 * call.
	 */
	private ArrayList<Fragment> pageFragments;

	@ViewInject(R.id.mPager)
	private TabViewPager viewPager;

	/**
	 * Broadcast action that makes the ViewUpdateReceiver call onViewUpdate, which refreshes the
	 * user header.
	 */
	public static final String ACTION_UPDATE_VIEW = "action_updateview";
	/**
	 * Broadcast sent by switchCity after a supported city is chosen, carrying the new name under
	 * EXTRA_CITY_NAME.
	 */
	public static final String ACTION_UPDATE_LOCATION = "action_update_location";
	public static final String EXTRA_CITY_NAME = "extra_city_name";

	int currentIndex = 0;
	/**
	 * Last key-list URL built by refreshUserInfo or showLoggedOut.
	 */
	String requestUrl = "";

	// 接收位置改变的广播
	BroadcastReceiver locationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("action_location_changed".equalsIgnoreCase(intent.getAction())) {
			}
		}
	};

	private String className = MainActivity.class.getName();
	/**
	 * Code from the most recent scan, rewritten by handleScannedCode for key URLs; the bind and
	 * activation callbacks read it when their responses arrive, not when the requests are sent.
	 */
	private String scannedCode = "";
	/**
	 * Time of the last back press that showed the exit toast; compared with a 2000 ms window in
	 * onKeyDown, and starting at 0 so the first press always shows the toast.
	 */
	private long lastBackPressTime = 0;
	/**
	 * City shown in the title; switchCity compares against it and skips all work when the
	 * requested city equals it.
	 */
	private String currentCity = "桂林";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);

		initSlidingMenu(2);
		// Registration lets the onEvent methods below receive posted events; onDestroy unregisters
		// it.
		EventBus.getDefault().register(this);
		Log.i("test", "1111111111");
		// Fills every @ViewInject field; it must run before setupViews, which dereferences those
		// views.
		ViewUtils.inject(this);
		requestQueue = u.a(this);
		apiHelper = ApiHelper.getInstance(this);
		requestBuilder = RequestBuilder.create(apiHelper);
		// Must precede setupViews, which hands pageFragments to the pager adapter; in the other
		// order the adapter would get null.
		initFragments();
		setupViews();
		// Paired with unregisterReceiver in onDestroy.
		registerLocationReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.i("test", "empty start");
	}

	private void initFragments() {

		leftMenuAdapter = new AppLog(this);

		addTabs();
	}

	/**
	 * Call order fixes the tab indexes: attractions 0, reservation 1, hear-about 2, my-info 3.
	 * onItemClick relies on 0 and 2, and the double-back exit applies only on the
	 * AttractionsListFragment page.
	 */
	private void addTabs() {

		// 1
		addTab(createTab(mainTabs, R.string.ddjd), new AttractionsListFragment());
		// 2
		addTab(createTab(mainTabs, R.string.reservation), new PayFragment());
		// 3
		addTab(createTab(mainTabs, R.string.hearabout), new HearAboutFragment());
		// 4
		addTab(createIconTab(mainTabs, R.string.wdjq, 0, 0, R.drawable.main_tab_me, 0),
				new MyInfoFragment());
	}

	private void addTab(View view, Fragment fragment) {
		if (pageFragments == null)
			pageFragments = new ArrayList<Fragment>();
		// Index is read before the add, so the first tab gets 0, the second 1, and so on, matching
		// the fragment's slot in the list.
		final int index = pageFragments.size() ;

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(index, true);
			}
		});

		pageFragments.add(fragment);
	}

	/**
	 * 初始化视图
	 */
	private void setupViews() {
		// The receiver forwards ACTION_UPDATE_VIEW broadcasts to onViewUpdate on this activity.
		updateReceiver = new ViewUpdateReceiver(this, ACTION_UPDATE_VIEW, this);

		CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(
				getSupportFragmentManager());
		pagerAdapter.setFragments(pageFragments);

		viewPager.setAdapter(pagerAdapter);
		UnderlinePageIndicator mIndicator = (UnderlinePageIndicator) findViewById(R.id.main_indicator);
		mIndicator.setViewPager(viewPager);
		mIndicator.setFades(false);
		// Keeps up to two pages on each side of the current one alive instead of the default one,
		// so switching between neighbouring tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(2);

		listView.setAdapter(leftMenuAdapter);
		homeDragController.init();
		// 添加各种事件监听
		loginButton.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		titleLeftButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		bottomImage.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 切换城市事件
	 */
	public void onEvent(CityChangedEvent event) {

		// City picks pass through switchCity, which rejects names missing from CityList.
		switchCity(event.getCity().getName());
	}

	/**
	 * 地点查找后触发事件
	 */
	public void onEvent(LocationFoundEvent event) {
		// Prompts only when the located city is in the supported list. A yes posts a
		// LocationChangeEvent, which this activity receives itself in the next onEvent, so the
		// switch goes through EventBus rather than a direct call.
		final LocationInfo info = event.getLocation();
		if (isCityAvailable(info.getCity())) {
			new AlertDialog.Builder(this).setMessage("定位到您当前城市为"+info.getCity()+"是否切换")
					.setPositiveButton("是", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							EventBus.getDefault().post(new LocationChangeEvent(info));
						}
					}).setNegativeButton("否",null).show();

		}
	}

	/**
	 * 位置改变事件
	 */
	public void onEvent(LocationChangeEvent event) {

		// Saves the location, then broadcasts action_location_changed (which this activity's own
		// locationReceiver also matches), then switches the displayed city.
		LocationInfo info = event.getLocation();
		LocationStore.getInstance(this).saveLocation(info);
		sendBroadcast(new Intent("action_location_changed"));
		switchCity(info.getCity());

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view ID; each case runs only for views that were handed this listener.
		switch (v.getId()) {
			case R.id.iv_bottom:
				Analytics.logEvent(this, "MainLeftIco", null);
				// A logged-in user goes to personal info; otherwise login is started for a result
				// so the header can refresh on return.
				if (UserSession.getInstance().isLoggedIn()) {
					Intent intent = new Intent(this, PersonalInfoActivity.class);
					startActivity(intent);
				} else {
					startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
				}
				break;
			case R.id.home_main_loginorregis:
				Analytics.logEvent(this, "MainLeftLogin", null);
				startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
				break;
			case R.id.setting_RL:
				Analytics.logEvent(this, "Setting", null);
				startActivity(new Intent(this, SettingActivity.class));
				break;
			case R.id.location_city_name:
				String city = LocationStore.getInstance(this).getLocatedCity();
				switchCity(city);
				break;
			case R.id.main_title_content:
				Analytics.logEvent(this, "ChangeCity", null);
				startActivity(new Intent(this, CityActivity.class));
				break;
			case R.id.ivTitleBtnLeft:
				Analytics.logEvent(this, "MainLeft", null);
				dragLayout.open();
				break;
			case R.id.sousou:
				startSearch();
				break;

			case R.id.saoyisao:
				startScan();
				break;

			default:
				AppLog.error("default error");
				break;

		}
	}

	/**
	 * An empty or unsupported city opens the city picker and saves a location reset to the default
	 * city. A supported city different from currentCity updates the title, saves and broadcasts
	 * it. The same city does nothing except dismiss the progress view if there is one. Example: a
	 * CityChangedEvent naming the current city sends no broadcast.
	 */
	private void switchCity(String city) {

		if (isCityAvailable(city)) {
			if (!city.equals(currentCity)) {
				showLoading("切换城市中...");
				currentCity = city;
				cityNameView.setText(currentCity);
				LocationInfo info = LocationStore.getInstance(this).getLocation();
				if(info==null) {
					info = new LocationInfo();
				}
				// The fastjson round trip builds a new LocationInfo with the same serialized
				// fields, so setCity does not change the object the store returned.
				info = JSON.parseObject(JSON.toJSONString(info), LocationInfo.class);
				info.setCity(currentCity);
				LocationStore.getInstance(this).saveLocation(info);
				sendBroadcast(new Intent(ACTION_UPDATE_LOCATION).putExtra(
						EXTRA_CITY_NAME, currentCity));
			}
		} else {
			startActivity(new Intent(this, CityActivity.class));
			LocationInfo info = new LocationInfo();
			info.setCity("桂林");
			LocationStore.getInstance(this).saveLocation(info);
		}
		if (progressView != null) {
			progressView.dismiss();
		}
	}

	/**
	 * Linear, case-insensitive search by name through CityList.cities. It returns false for a null
	 * or empty city or a null list; for example, "guilin" matches an entry named "Guilin".
	 */
	private boolean isCityAvailable(String city) {

		boolean isAvailable = false;

		if (TextUtils.isEmpty(city)) {
			return isAvailable;
		}
		if (CityList.cities != null) {
			final int size = CityList.cities.size();
			for (int i = 0; i < size; i++) {
				if (CityList.cities.get(i).getName()
						.equalsIgnoreCase(city)) {
					isAvailable = true;
					break;
				}
			}
		}
		return isAvailable;
	}

	private void startScan() {
		Analytics.logEvent(this, "Scan", null);
		Intent intent = new Intent(this, CaptureActivity.class);
		// Request code 100 is the scan case in onActivityResult.
		startActivityForResult(intent, 100);
	}

	private void startSearch() {
		Analytics.logEvent(this, "Search", null);
		Intent intent = new Intent(this, SearchActivity.class);
		startActivity(intent);
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

		// Side-menu positions: 0 opens tab 0, 1 opens tab 2, 2 starts a scan, 3 starts a search;
		// any other position is ignored. Scan and search launch their activity before closing the
		// menu.
		switch (arg2) {
			case 0:
				homeDragController.close();
				viewPager.setCurrentItem(0);
				break;
			case 1:
				homeDragController.close();
				viewPager.setCurrentItem(2);
				break;
			case 2:
				startScan();
				homeDragController.close();
				break;
			case 3:
				startSearch();
				homeDragController.close();
				break;
			default:
				break;
		}

	}

	protected void onStart() {
		super.onStart();
	}

	/**
	 * Reports the flag last set through a(boolean).
	 */
	public boolean c_() {
		return menuOpen;
	}

	public void a(boolean menuOpen) {
		this.menuOpen = menuOpen;
	}

	/**
	 * Logged in: shows the nickname cut to its first 8 characters (a 10-character name keeps 8),
	 * loads the avatar or falls back to the default drawable, then requests the key list for
	 * device and user. The response comes back to this activity's onResponse or a(t). Logged out:
	 * delegates to showLoggedOut.
	 */
	private void refreshUserInfo() {
		if (UserSession.getInstance().isLoggedIn()) {
			UserData.User user = UserSession.getInstance().getUser();
			String nickName = user.getNickName();
			String urlPath = user.getNewUserPhoto();
			AppLog.info("headUrl=" + urlPath);

			nameText.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);

			String str = nickName.length() > 8 ? nickName.substring(0, 8)
					: nickName;
			nameText.setText(str);

			if (TextUtils.isEmpty(urlPath)) {
				bottomImage.setImageResource(R.drawable.home_hugh);
			} else {

				d_2.a().a(urlPath, bottomImage,
						DisplayOptions.getDefault());
			}

			requestUrl = requestBuilder.buildKeyListUrl(UserSession.getInstance().getDeviceId(), UserSession
					.getInstance().getUserId());
			requestBuilder.sendRequest(0, requestUrl, MainActivity2.this,
					MainActivity2.this, false, className);
		} else {
			showLoggedOut();
		}

	}

	private void showLoggedOut() {

		// Same key-list request as the logged-in path, but with an empty user ID, followed by the
		// logged-out header state.
		requestUrl = requestBuilder.buildKeyListUrl(UserSession.getInstance().getDeviceId(), "");

		requestBuilder.sendRequest(0, requestUrl, MainActivity2.this,
				MainActivity2.this, false, className);
		bottomImage.setImageResource(R.drawable.home_hugh);
		nameText.setVisibility(View.GONE);
		loginButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(t arg0) {
		if (!TextUtils.isEmpty(arg0.getMessage())) {
			System.out.println("error>>>" + arg0.getMessage());
		}

	}

	@Override
	public void onResponse(String arg0) {
		try {
			System.out.println("key response=" + arg0);
			Key[] keyArr = (new Gson()).fromJson(arg0,
					Key[].class);
			if (keyArr != null) {
				keyStore.saveKeys(KeyStorage.getCurrentUser(),
						keyArr);
			} else {
				AppLog.error("MainActivity bindkey error");
			}
		} catch (JsonSyntaxException e) {
			System.out.println("response=" + arg0);
			e.printStackTrace();
		}

	}

	/**
	 * Three paths. An empty code shows a toast. A code containing the marker host is either a key
	 * URL, handled by fetching tour data, or anything else, answered with an already-installed
	 * dialog. Any other code is activated when it is at most 7 characters ("AB12CD3") and verified
	 * when longer ("AB12CD34").
	 */
	private void handleScannedCode() {
		if (!TextUtils.isEmpty(scannedCode)) {

			if (scannedCode.contains("tourkey.example")) {

				if (UrlValidator.isKeyUrl(scannedCode)) {

					// Keeps the text after the last '=', so "...?k=ABC" becomes "ABC"; with no
					// '=', lastIndexOf gives -1 and the whole string is kept.
					scannedCode = scannedCode.substring(scannedCode
							.lastIndexOf("=") + 1, scannedCode.length());
					String url = ApiConfig.BASE_URL
							+ requestBuilder.buildTourUrl(scannedCode);
					u.a(this).a(
							new com.b.a.a.t(0, url,
									new o.b_2<String>() {
										@Override
										public void onResponse(String response) {
											TourData tourData = new Gson().fromJson(
													response, TourData.class);

											if (tourData != null) {
												// Scale types 1 and 7 open AttractionDetailActivity,
												// 2 opens AttractionNewDetailActivity, 3 to 6 open
												// ScenicSpotActivity, and anything else is ignored;
												// each passes the tour ID as extra_id.
												switch (tourData.getScaleType()) {
													case 1:
														Intent i1 = new Intent();
														i1.putExtra(
																"extra_id",
																tourData.getId());
														i1.setClass(
																getBaseContext(),
																AttractionDetailActivity.class);
														startActivity(i1);
														break;
													case 2:
														Intent i = new Intent();
														i.putExtra(
																"extra_id",
																tourData.getId());
														i.setClass(
																getBaseContext(),
																AttractionNewDetailActivity.class);
														startActivity(i);
														break;
													case 3:
														Intent i4 = new Intent();
														i4.putExtra(
																"extra_id",
																tourData.getId());
														i4.setClass(
																getBaseContext(),
																ScenicSpotActivity.class);
														startActivity(i4);
														break;
													case 4:
														Intent i5 = new Intent();
														i5.putExtra(
																"extra_id",
																tourData.getId());
														i5.setClass(
																getBaseContext(),
																ScenicSpotActivity.class);
														startActivity(i5);
														break;
													case 5:
														Intent i2 = new Intent();
														i2.putExtra(
																"extra_id",
																tourData.getId());
														i2.setClass(
																getBaseContext(),
																ScenicSpotActivity.class);
														startActivity(i2);
														break;

													case 6:
														Intent i3 = new Intent();
														i3.putExtra(
																"extra_id",
																tourData.getId());
														i3.setClass(
																getBaseContext(),
																ScenicSpotActivity.class);
														startActivity(i3);
														break;
													case 7:
														Intent i6 = new Intent();
														i6.putExtra(
																"extra_id",
																tourData.getId());
														i6.setClass(
																getBaseContext(),
																AttractionDetailActivity.class);
														startActivity(i6);
														break;

													default:
														break;
												}
											}
										}
									}, new o.a_2() {
										@Override
										public void a(
												t error) {
											Toast.makeText(
													getBaseContext(),
													"请重试.",
													Toast.LENGTH_LONG)
													.show();
										}
									}));

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("您本机已经成功安装了悦途APP，感谢您的使用");
					builder.setPositiveButton("关闭", null);
					builder.create();
					builder.show();
				}

			} else {
				if (scannedCode.length() <= 7) {
					activateKey();
				} else {
					verifyKey();
				}

			}
		} else {
			Toast.makeText(this, "亲,请输入或扫描得到Key哦", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Sends the code with device and user IDs. On status "1" it broadcasts com.refresh, saves the
	 * returned key under the current user and opens PayRecordDetailActivity with the key's
	 * details; any other response shows the server's message.
	 */
	private void activateKey() {
		String baseUrl = ApiConfig.BASE_URL;
		String url = baseUrl
				+ requestBuilder.buildActivateUrl(scannedCode,
				UserSession.getInstance().getDeviceId(), UserSession.getInstance().getUserId());

		com.b.a.a.t jsonobj = new com.b.a.a.t(
				1, url, new o.b_2<String>() {
			@Override
			public void onResponse(String response) {

				Key key = new Gson().fromJson(response,
						Key.class);

				// Status is compared as the string "1", so a null status counts as failure.
				if (key != null && "1".equals(key.getStatus())) {

					Intent intent = new Intent();
					intent.setAction("com.refresh");
					sendBroadcast(intent);

					keyStore.saveKeys(KeyStorage.getCurrentUser(),
							new Key[]{key});

					String[] names = key.getNames();
					String[] locationIds = key.getLocationIds();

					Intent i = new Intent(getBaseContext(),
							PayRecordDetailActivity.class);

					i.putExtra("id", key.getIdCode());
					i.putExtra("price", key.getPrice());
					i.putExtra("name", key.getName());
					i.putExtra("names", names);
					// Concatenation passes the flag as the string "true" or "false", not as a
					// boolean extra.
					i.putExtra("IsCanUse", key.isIsCanUse() + "");
					i.putExtra("pic", key.getPhoto());
					i.putExtra("locationid", key.getLocationId());
					i.putExtra("locationids", locationIds);
					i.putExtra("date", key.getUserDate());
					startActivity(i);

				} else {

					new AlertDialog.Builder(MainActivity2.this)
							.setMessage(key.getMsg())
							.setPositiveButton("好的", null).create().show();

				}
			}
		}, new o.a_2() {

			@Override
			public void a(t error) {

				Toast.makeText(getBaseContext(), "请重试.", Toast.LENGTH_LONG)
						.show();

			}
		});

		jsonobj.a(false);
		requestQueue.a(jsonobj);

	}

	/**
	 * Looks up the longer code on the server and hands any parsed Key to handleKey; a request
	 * failure shows a retry toast.
	 */
	private void verifyKey() {
		String baseUrl = ApiConfig.BASE_URL;
		String url = baseUrl + requestBuilder.buildVerifyUrl(scannedCode);

		com.b.a.a.t jsonobj = new com.b.a.a.t(
				0, url, new o.b_2<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println("判断key类型：" + response.toString());
				Key key = new Gson().fromJson(response, Key.class);
				if (key != null) {
					handleKey(key);
				}
			}
		}, new o.a_2() {

			@Override
			public void a(t error) {

				Toast.makeText(getBaseContext(), "请重试.", Toast.LENGTH_LONG)
						.show();

			}
		});
		jsonobj.a(false);
		requestQueue.a(jsonobj);
	}

	private void handleKey(Key key) {
		// Status "1" with type 1 sends a bind request; status "1" with any other type shows the
		// nationwide-key dialog; any other status shows the server's message. getLocationId must
		// hold a decimal integer for Integer.parseInt.
		if ("1".equals(key.getStatus())) {

			if (key.getType() == 1) {
				String baseUrl = ApiConfig.BASE_URL;
				String url = baseUrl
						+ RequestBuilder.buildBindUrl(scannedCode,
						Integer.parseInt(key.getLocationId()),
						UserSession.getInstance().getDeviceId(), UserSession.getInstance()
								.getUserId());

				System.out.println("post sao url=" + url);
				com.b.a.a.t jsonobj = new com.b.a.a.t(
						1, url,
						new o.b_2<String>() {
							@Override
							public void onResponse(String response) {

								System.out.println("与账户绑定key："
										+ response.toString());

								// This Key shadows the method's parameter, so everything saved and
								// passed on comes from the bind response.
								Key key = new Gson()
										.fromJson(response, Key.class);
								if (key != null
										&& "1".equals(key.getStatus())) {
									// The com.refresh broadcast goes out before the key is saved
									// and the detail screen opens, the same order as activateKey.
									Intent intent = new Intent();
									intent.setAction("com.refresh");
									sendBroadcast(intent);
									keyStore.saveKeys(KeyStorage.getCurrentUser(), new Key[]{key});

									Intent i = new Intent();
									i.putExtra("keyword",
											scannedCode);
									// The detail screen gets the scanned code as keyword and the
									// bound key's location ID as extra_id.
									i.putExtra("extra_id",
											Integer.parseInt(key.getLocationId()));
									i.setClass(getBaseContext(),
											AttractionNewDetailActivity.class);
									startActivity(i);

								} else {
									System.out.println("key已被使用");
									AlertDialog.Builder builder = new AlertDialog.Builder(
											MainActivity2.this);
									builder.setMessage(key.getMsg());
									builder.setPositiveButton("关闭",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											});
									builder.create();
									builder.show();
								}
							}
						}, new o.a_2() {

							@Override
							public void a(t error) {
								Toast.makeText(getBaseContext(), "请重试.",
										Toast.LENGTH_LONG).show();
							}
						});
				jsonobj.a(false);
				requestQueue.a(jsonobj);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity2.this);
				builder.setMessage("您输入的Key为全国通用Key请搜索具体景点名称扫描使用");
				builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create();
				builder.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity2.this);
			builder.setMessage(key.getMsg());
			builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.create();
			builder.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,

									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled: 100 carries the scan text in the "result" extra, the login
		// code refreshes the header if login succeeded, and 201 is only logged. Any other code
		// goes to the social SSO handler registered for it, if there is one, and then refreshes
		// the header.
		switch (resultCode) {
			case RESULT_OK:
				if (100 == requestCode) {
					Bundle bundle = data.getExtras();
					String scanResult = bundle.getString("result");
					AppLog.debug(scanResult);
					scannedCode = scanResult;
					handleScannedCode();

				} else if (REQUEST_CODE_LOGIN == requestCode) {

					if (UserSession.getInstance().isLoggedIn()) {
						refreshUserInfo();
					}

				} else if (201 == requestCode) {
					AppLog.info("MyInfoFragment.REQUEST_CODE_LOGIN="
							+ requestCode);
				} else {
					com.umeng.socialize.sso.UMSsoHandler ssoHandler = ARoadTourismApp
							.getInstance().getSocialService().getConfig()
							.getSsoHandler(requestCode);
					if (ssoHandler != null) {
						ssoHandler.authorizeCallBack(requestCode, resultCode,
								data);
					}

					refreshUserInfo();
					AppLog.info(requestCode);
				}

				break;
			default:
				AppLog.info(resultCode);
				break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed on every page because ret stays true. On the attractions tab, a
			// first press shows the toast; a second press within 2000 ms sends the task back and
			// exits the app. Example: presses at 0 ms and 1500 ms exit; a press at 2500 ms only
			// shows the toast again. On other tabs back does nothing.
			currentFragment = pageFragments.get(viewPager.getCurrentItem());
			if (currentFragment instanceof AttractionsListFragment) {
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					Toast.makeText(getBaseContext(), "再按一次返回退出悦途",
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					moveTaskToBack(true);
					ARoadTourismApp.getInstance().release((Context) this);
					ARoadTourismApp.getInstance().exit();

				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public void onViewUpdate(Intent intent) {
		// Action names are compared case-insensitively before refreshing the user header.
		if (ACTION_UPDATE_VIEW.equalsIgnoreCase(intent.getAction())) {
			refreshUserInfo();
		}
	}

	@Override
	protected void onDestroy() {

		// Undoes the registrations made in onCreate and setupViews so no broadcast or event
		// reaches a destroyed activity.
		if (updateReceiver != null) {
			updateReceiver.unregister();
		}

		unregisterReceiver(locationReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 注册广播接收者，接收位置改变的广播
	 */
	public void registerLocationReceiver() {
		// Listens only for action_location_changed, the action onEvent(LocationChangeEvent)
		// broadcasts.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_location_changed");
		registerReceiver(locationReceiver, filter);
	}

	private class SortItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Position 0 is skipped; every other row's item is cast to SortModel and its name
			// passed to switchCity, which still checks it against CityList.
			if (position != 0) {
				SortModel model = (SortModel) parent.getAdapter().getItem(position);
				String cityName = model.getName();
				switchCity(cityName);
			}
		}

	}

}
