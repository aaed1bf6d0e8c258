/*
 * Shows the detail screen for one attraction. It fetches the attraction record for the current
 * site id, then fills in the text, photos and star rating, and passes the record to a map view
 * that loads either online overlays or an unpacked offline map. An offline map archive can be
 * queued with the download manager, and its id is stored in preferences under the site id. A
 * content observer on the downloads table calls updateview, which reads bytes and status and posts
 * them to Myhandler. When the download succeeds, mythread unzips the archive and message 1
 * switches the map to offline mode.
 */
package com.braritor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.snda.mymarket.providers.DownloadManager;
import com.snda.mymarket.providers.downloads.Downloads;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.braritor.ARoadTourismApp;
import com.braritor.Config;
import com.braritor.bean.AttractionDetail;
import com.braritor.bean.AttractionPhoto;
import com.braritor.bean.AttractionPtd;
import com.braritor.http.util.DownloadManagerUtil;
import com.braritor.http.util.HttpService;
import com.braritor.http.util.NetworkConnect;
import com.braritor.slidemenuframe.R;
import com.braritor.util.FileUtils;
import com.braritor.util.DensityUtil;
import com.braritor.util.NetUtil;
import com.braritor.util.PreferencesUtils;
import com.braritor.util.SDcardUtil;
import com.braritor.views.AttractionDetailMapView;
import com.braritor.views.AttractionPhotoListView;
import com.braritor.views.AttraionRatingBar;
import com.braritor.views.LoadView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AttractionNewDetailActivity extends BaseFragmetActivity implements
		Response.Listener<String>, Response.ErrorListener, View.OnClickListener {

	private Context context;
	/**
	 * Passed with the site id when building the detail request URL.
	 */
	private int count = 6;
	/**
	 * Also used as the request tag, so onDestroy cancels exactly the requests sent from here.
	 */
	private String TAG = AttractionNewDetailActivity.class.getName();
	private NetworkConnect connect;
	private HttpService httpService;
	private ExpandableListView map_listview;

	private TextView Foreword; // 简介
	private TextView Name; // 标题
	private AttractionPtd ptd;
	private ArrayList<AttractionPhoto> photolist;
	private ARoadTourismApp app;
	private AttractionDetailMapView amp_view;
	private TextView tourname_bottomview;
	private AttractionPhotoListView attractionphoto_listview;
	private RelativeLayout jd_layout;
	private TextView close_group_view;
	private RelativeLayout rlCommenTitleBG;
	private ImageView huo_image;
	private TextView distance_text;
	private MapView mapView;
	private AMap aMap;
	private SlidingUpPanelLayout mLayout;

	private AttraionRatingBar StarLevel;
	private SharedPreferences user_info;
	private Button touch_btn;
	private String keywordvalue;
	private ImageButton refreshbutton;
	private View error_load_layout;
	private TextView mapzipsize;
	/**
	 * Folder where archives are expected and unpacked; set from Config.NEWFILEPATH in onCreate,
	 * the same prefix onResponse uses to detect an offline map.
	 */
	private String filePath;
	private String downlfilename;
	private ProgressBar download_progress;
	/**
	 * Runs on the main thread; both the download observer and the unzip thread report back through
	 * it so view updates stay on the UI thread.
	 */
	private Myhandler handler;
	public static final String SAVED_STATE_ACTION_BAR_HIDDEN = "saved_state_action_bar_hidden";
	private ProgressDialog dialog;
	private LoadView loadView;
	private ImageView down_start;
	private ImageView down_end;
	DownloadManager mDownloadManager;
	public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
	private String downlfileurl;

	/** 全景、题目等入口 */
	private LinearLayout quanjing, timu, bwtj;

	private LinearLayout show_shareview;
	private TextView shareQQ, shareqzone, sharesina, sharewxpyq, sharewx;
	private ImageButton cancel, fenxiang, mapcontrol;
	private ImageButton dw;
	private RelativeLayout open_map_groupview;

	/**
	 * True while no first tap on touch_btn is pending; a second tap that finds it false within the
	 * window counts as a double tap.
	 */
	private boolean waitDouble = true;
	private final int DOUBLE_CLICK_TIME = 350;
	private MyContentObserver mContentObserver;
	/**
	 * -1 means no download has been queued for this site; any other value is the download
	 * manager's id for the archive.
	 */
	long downloadId = -1;
	/**
	 * Set on the first success status so later observer callbacks for the same finished download
	 * do not start a second unzip.
	 */
	private boolean unzipStarted;

	/**
	 * 友盟share
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share", RequestType.SOCIAL);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The handler and observer must exist before initView, because initView may call
		// updateview, which posts to handler, and registers mContentObserver; mDownloadManager is
		// needed by the query inside updateview.
		context = AttractionNewDetailActivity.this;
		app = (ARoadTourismApp) getApplication().getApplicationContext();
		keywordvalue = getIntent().getStringExtra("keyword");
		handler = new Myhandler();
		mContentObserver = new MyContentObserver(handler);
		mDownloadManager = DownloadManagerUtil.getInstance(
				app.getContentResolver(), app.getPackageName());
		httpService = HttpService.newInstance(this);
		// 获取文件路径
		filePath = Config.NEWFILEPATH;
		connect = NetworkConnect.newInstance(httpService);
		dialog = new ProgressDialog(this);
		dialog.setMessage("地图加载中,请稍后...");
		dialog.setCancelable(false);
		initView();
		// mapView is only assigned inside initView, so the map's onCreate has to follow it; init
		// comes last because it sends the network request.
		mapView.onCreate(savedInstanceState);
		init();
	}

	private void initView() {
		loadView = (LoadView) findViewById(R.id.loadview);
		error_load_layout = findViewById(R.id.error_load_layout);
		refreshbutton = (ImageButton) findViewById(R.id.refreshbutton);
		refreshbutton.setOnClickListener(this);
		down_start = (ImageView) findViewById(R.id.down_start);
		down_end = (ImageView) findViewById(R.id.down_end);
		cancel = (ImageButton) findViewById(R.id.cancel);
		fenxiang = (ImageButton) findViewById(R.id.fenxiang);
		mapcontrol = (ImageButton) findViewById(R.id.mapcontrol);
		download_progress = (ProgressBar) findViewById(R.id.download_progress);
		dw = (ImageButton) findViewById(R.id.dw);
		close_group_view = (TextView) findViewById(R.id.close_group_view);
		open_map_groupview = (RelativeLayout) findViewById(R.id.open_map_groupview);
		jd_layout = (RelativeLayout) findViewById(R.id.jd_layout);
		map_listview = (ExpandableListView) findViewById(R.id.map_groupview);
		tourname_bottomview = (TextView) findViewById(R.id.tourname_bottomview);
		distance_text = (TextView) findViewById(R.id.distance_text);
		mapzipsize = (TextView) findViewById(R.id.mapzipsize);
		/** 火焰符标 */
		huo_image = (ImageView) findViewById(R.id.huo_image);

		mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		amp_view = (AttractionDetailMapView) findViewById(R.id.amp_view);
		mapView = (MapView) findViewById(R.id.map);

		rlCommenTitleBG = (RelativeLayout) findViewById(R.id.rlCommenTitleBG);
		// 渐变头部背景！
		rlCommenTitleBG.getBackground().setAlpha(0);
		touch_btn = (Button) findViewById(R.id.touch_btn);

		quanjing = (LinearLayout) findViewById(R.id.quanjing);
		timu = (LinearLayout) findViewById(R.id.timu);
		bwtj = (LinearLayout) findViewById(R.id.bwtj);

		attractionphoto_listview = (AttractionPhotoListView) findViewById(R.id.attractionphoto_listview);

		Foreword = (TextView) findViewById(R.id.Foreword);
		Name = (TextView) findViewById(R.id.Name);
		StarLevel = (AttraionRatingBar) findViewById(R.id.StarLevel);

		show_shareview = (LinearLayout) findViewById(R.id.show_shareview);
		shareQQ = (TextView) findViewById(R.id.shareQQ);
		shareqzone = (TextView) findViewById(R.id.shareqzone);
		sharesina = (TextView) findViewById(R.id.sharesina);
		sharewxpyq = (TextView) findViewById(R.id.sharewxpyq);
		sharewx = (TextView) findViewById(R.id.sharewx);

		// The photo strip gets 35% of window height, e.g. 1920 px tall gives 672 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				helper.getWindowHeight() * 350 / 1000);
		attractionphoto_listview.setLayoutParams(params);

		// Each of the three entry tiles is a third of the width and 9% of the height, e.g. 1080 by
		// 1920 gives 360 by 172 px.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(helper.getWindowWidth() / 3,
				helper.getWindowHeight() * 90 / 1000);
		quanjing.setLayoutParams(lp2);
		timu.setLayoutParams(lp2);
		bwtj.setLayoutParams(lp2);
		// A stored id other than -1 means a download for this site was already queued in an
		// earlier visit, so the progress state is restored at once instead of offering the start
		// button.
		downloadId = PreferencesUtils.getLong(this,
				helper.getSiteid() + "");
		if (downloadId != -1) {
			updateview();
			down_start.setVisibility(View.GONE);
			down_end.setVisibility(View.VISIBLE);
		}
		// Observes the whole downloads table including descendants; each change calls updateview,
		// which re-queries the current downloadId.
		getContentResolver().registerContentObserver(
				Downloads.CONTENT_URI, true, mContentObserver);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The collapsed panel covers 65% of the window height, e.g. 1248 px on a 1920 px screen.
		mLayout.setPanelHeight(helper.getWindowHeight() * 650 / 1000);
		mLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

			@Override
			public void onPanelSlide(View panel, float slideOffset) {

				// Maps the slide offset from 0 to 1 onto alpha 0 to 255, so the title bar fades in
				// as the panel opens, e.g. offset 0.5 gives alpha 127.
				double alphaValue = 255 * slideOffset;
				int alpha = (int) alphaValue;
				rlCommenTitleBG.getBackground().setAlpha(alpha);

			}

			@Override
			public void onPanelExpanded(View panel) {
				// While expanded, the tiles under the panel are made unclickable so taps meant for
				// the panel do not open them.
				touch_btn.setVisibility(View.GONE);
				// 触摸失效
				quanjing.setClickable(false);
				timu.setClickable(false);
				bwtj.setClickable(false);

			}

			@Override
			public void onPanelCollapsed(View panel) {
				// Collapsing restores the double-tap button and tile clicks, and hides the
				// attraction list.
				touch_btn.setVisibility(View.VISIBLE);
				quanjing.setClickable(true);
				timu.setClickable(true);
				bwtj.setClickable(true);

				if (jd_layout.getVisibility() == View.VISIBLE) {
					jd_layout.setVisibility(View.GONE);
				}

			}

			@Override
			public void onPanelAnchored(View panel) {

			}

			@Override
			public void onPanelHidden(View panel) {
			}

		});
		// Sent before the listeners are attached; the response arrives asynchronously through
		// onResponse or onErrorResponse.
		sendRequest();

		touch_btn.setOnClickListener(this);
		down_start.setOnClickListener(this);
		open_map_groupview.setOnClickListener(this);
		close_group_view.setOnClickListener(this);
		dw.setOnClickListener(this);
		quanjing.setOnClickListener(this);
		timu.setOnClickListener(this);
		bwtj.setOnClickListener(this);
		cancel.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		shareQQ.setOnClickListener(this);
		shareqzone.setOnClickListener(this);
		sharesina.setOnClickListener(this);
		sharewxpyq.setOnClickListener(this);
		sharewx.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// When the panel is open, back collapses it instead of leaving the screen.
		if (mLayout != null
				&& mLayout.isPanelExpanded() || mLayout.isPanelAnchored()) {
			mLayout.collapsePanel();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Fills the views from ptd and photolist, which onResponse sets just before calling this.
	 */
	public void loading() {
		attractionphoto_listview.setData(photolist);
		Foreword.setText(ptd.getForeword());
		Name.setText(ptd.getName());
		String size = ptd.getAMapZipSize();

		// Attractions without an offline map archive hide every download and map-list control.
		if (!ptd.isIsAMapZip()) {
			down_start.setVisibility(View.GONE);
			down_end.setVisibility(View.GONE);
			mapzipsize.setVisibility(View.GONE);
			open_map_groupview.setVisibility(View.GONE);
			mapcontrol.setVisibility(android.view.View.GONE);

		} else {
			// Shortens the size label. An "MB" value with a one-digit integer part keeps three
			// characters, e.g. "1.234MB" becomes "1.2MB"; otherwise it keeps two, e.g. "12.5MB"
			// becomes "12MB". Any other value is parsed up to "KB" and converted, e.g. "2048KB"
			// becomes "2.00MB".
			if (!TextUtils.isEmpty(size)) {
				if (size.endsWith("MB")) {
					if (size.indexOf(".") == 1) {
						size = size.substring(0, 3) + "MB";
					} else {
						size = size.substring(0, 2) + "MB";
					}
				} else {
					double sizeInKb = Double
							.parseDouble(size
									.substring(0, size.indexOf("KB")));
					size = String.format("%.2f", sizeInKb / 1024) + "MB";
				}
				mapzipsize.setText(size);
			}
		}
		downlfilename = ptd.getName();
		String starlevel = ptd.getStarLevel();
		downlfileurl = ptd.getAMapZipUrl();
		// An empty or zero star level hides the rating bar; other values are parsed as an integer
		// and shown as progress.
		if (TextUtils.isEmpty(starlevel)) {

			StarLevel.setVisibility(View.GONE);
		} else {
			int level = Integer.parseInt(starlevel);
			if (level > 0) {
				StarLevel.setProgress(level);
				StarLevel.setVisibility(View.VISIBLE);
			} else {
				StarLevel.setVisibility(View.GONE);
			}
		}
		// When the screen was opened with a "keyword" extra, the download starts automatically
		// unless one is already recorded for this site.
		if (keywordvalue != null) {
			if (downloadId != -1) {
				down_start.setVisibility(View.GONE);
				down_end.setVisibility(View.VISIBLE);
			} else {
				downloadFile();
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error != null) {
			Log.e("error", "error: " + error.getLocalizedMessage());
		}
		// Shows the error layout, whose refresh button sends the request again.
		error_load_layout.setVisibility(View.VISIBLE);
	}

	private void sendRequest() {
		String url = connect.getAttractionDetailURL(helper.getSiteid(), count);
		connect.get(Request.Method.GET, url, this, this, true, TAG);
	}

	@Override
	public void onResponse(String response) {
		// A successful reply hides any error layout left from an earlier failure.
		error_load_layout.setVisibility(View.GONE);

		Gson gson = new Gson();

		AttractionDetail attractionDetail = gson.fromJson(response,
				AttractionDetail.class);

		ptd = attractionDetail.getPtd();
		photolist = attractionDetail.getPhotoList();
		loading();
		// The map is set up only on the first successful response; a later refresh updates the
		// text views through loading but leaves the map as configured.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.clear();
			amp_view.setUpMap(ptd, aMap, tourname_bottomview, distance_text,
					huo_image, map_listview, jd_layout, close_group_view,
					mapcontrol, arcMenu, show_shareview, keywordvalue,
					attractionDetail.getPoint(), loadView);

			// An unpacked folder named after the attraction means the offline map is present, so
			// overlays are not requested from the network.
			File f = new File(Config.NEWFILEPATH + ptd.getName());
			if (f.exists()) {
				amp_view.offline();
			} else {
				amp_view.initOverlay(connect, ptd.getId());
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Releases the map view and photo list, cancels requests tagged with TAG and stops
		// observing downloads before the activity and map are torn down.
		if (amp_view != null) {
			amp_view.destroy();
		}
		if (httpService != null) {
			httpService.cancelRequests(TAG);
		}
		if (attractionphoto_listview != null) {
			attractionphoto_listview.destroy();
		}
		getContentResolver().unregisterContentObserver(mContentObserver);
		super.onDestroy();
		mapView.onDestroy();

	}

	@Override
	protected int setSubContentView() {

		return R.layout.attractiondetatil_layout;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// These entries read ptd, so taps before the detail response arrives are ignored.
		if (ptd == null && (id == R.id.quanjing || id == R.id.timu
				|| id == R.id.shareQQ || id == R.id.shareqzone || id == R.id.sharewx)) {
			return;
		}
		switch (v.getId()) {
		case R.id.quanjing:
			// Opens the panorama page with the record's view path, or shows a message that none
			// exists.
			if (ptd.isIsExitesExperience()) {// 进入全景
				Intent intent2 = new Intent();
				intent2.putExtra("exp_url", ptd.getViewPath());
				intent2.setClass(this, ExpressActivity.class);
				startActivity(intent2);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("此景点暂无全景");
				builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create();
				builder.show();

			}
			break;
		case R.id.timu:// 判断是否联网
			// Requires a network connection. A stored user id opens the question detail page with
			// the nickname; without one, the question list page opens.
			if (ptd.isHasQuestion()) {
				if (NetUtil.isNetConnected(app)) {
					user_info = getSharedPreferences("User_info",
							Context.MODE_PRIVATE);

					String userid = user_info.getString("Id", "");
					String username = user_info.getString("NickName", "");
					if (!TextUtils.isEmpty(userid)) {
						Intent its = new Intent();
						its.putExtra("id", ptd.getId());
						its.putExtra("titlename", ptd.getName());
						its.putExtra("nickname", username);
						its.setClass(this, QuestionDetailActivity.class);
						startActivity(its);

					} else {
						Intent it = new Intent();
						it.putExtra("id", ptd.getId());
						it.putExtra("name", ptd.getName());
						it.setClass(this, QuestionActivity.class);
						startActivity(it);
					}
				} else {
					Toast.makeText(this, "网络未连接，请连接网络。", Toast.LENGTH_LONG)
							.show();
				}
			}

			break;
		case R.id.bwtj:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("制作中，敬请期待");
			builder.setPositiveButton("好的",

			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create();
			builder.show();
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.touch_btn:
			// The first tap clears waitDouble and starts a thread that resets it after
			// DOUBLE_CLICK_TIME (350 ms). A second tap inside that window finds it false and
			// expands the panel.
			if (waitDouble) {
				waitDouble = false;
				Thread thread = new Thread() {
					public void run() {
						try {
							sleep(DOUBLE_CLICK_TIME);
							if (!waitDouble) {
								waitDouble = true;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				};
				thread.start();
			} else {
				waitDouble = true;
				mLayout.expandPanel();
			}
			break;
		case R.id.down_start: {
			// Guards against rapid repeated taps queuing the same archive twice.
			if (!DensityUtil.isFastDoubleClick()) {
				downloadFile();
			}
			break;
		}
		case R.id.open_map_groupview:
			// With the panel collapsed the first tap only expands it; once expanded, the tap
			// toggles the attraction list and its close control together.
			if (!mLayout.isPanelExpanded()) {
				mLayout.expandPanel();
			} else {
				if (jd_layout.getVisibility() == View.VISIBLE) {
					jd_layout.setVisibility(View.GONE);
					close_group_view.setVisibility(android.view.View.GONE);
				} else {
					close_group_view.setVisibility(android.view.View.VISIBLE);
					jd_layout.setVisibility(View.VISIBLE);

				}

			}

			break;
		case R.id.dw:
			if (!mLayout.isPanelExpanded()) {
				mLayout.expandPanel();
			} else {
				// Turns off the map view's hand-location mode, then switches the location layer
				// off and on again so the map returns to the user's current position.
				amp_view.setisHandLocation(false);
				aMap.setMyLocationEnabled(false);
				aMap.setMyLocationEnabled(true);
			}
			break;
		case R.id.fenxiang:
			// Toggles the row of share targets.
			if (show_shareview.getVisibility() == android.view.View.GONE) {
				show_shareview.setVisibility(android.view.View.VISIBLE);
			} else {
				show_shareview.setVisibility(android.view.View.GONE);
			}

			break;
		case R.id.close_group_view:
			jd_layout.setVisibility(View.GONE);
			break;
		case R.id.refreshbutton: // 点击刷新按钮执行事件
			sendRequest();
			break;
		case R.id.shareQQ: // QQ分享接口
			// QQ and Qzone shares carry the record's share template, a fixed title and a target
			// link; a toast reports completion whatever the result code.
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent(ptd.getShareTemplate());
			qqShareContent.setTitle("漫行指南");
			qqShareContent.setTargetUrl("http://www.tourguide.example");
			mController.setShareMedia(qqShareContent);
			mController.directShare(this, SHARE_MEDIA.QQ,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {

						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							Toast.makeText(AttractionNewDetailActivity.this,
									"分享完成", Toast.LENGTH_SHORT).show();

						}
					});
			break;
		case R.id.shareqzone: // QQ空间分享接口
			QZoneShareContent qZoneShareContent = new QZoneShareContent();
			qZoneShareContent.setShareContent(ptd.getShareTemplate());
			qZoneShareContent.setTitle("漫行指南");
			qZoneShareContent.setTargetUrl("http://www.tourguide.example");
			mController.setShareMedia(qZoneShareContent);
			mController.directShare(this, SHARE_MEDIA.QZONE,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {

						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							Toast.makeText(AttractionNewDetailActivity.this,
									"分享完成", Toast.LENGTH_SHORT).show();

						}
					});
			break;
		case R.id.sharesina: // 新浪分享接口
			mController.postShare(this, SHARE_MEDIA.SINA,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {

						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							Toast.makeText(AttractionNewDetailActivity.this,
									"分享完成", Toast.LENGTH_SHORT).show();

						}
					});
			break;
		case R.id.sharewx:
			// WeChat reports success only when the result code is 200; any other code shows a
			// failure toast.
			mController.setShareContent(ptd.getShareTemplate());
			mController.directShare(this, SHARE_MEDIA.WEIXIN,
					new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
							Toast.makeText(AttractionNewDetailActivity.this,
									"分享开始", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							if (eCode == 200) {
								Toast.makeText(AttractionNewDetailActivity.this,
										"分享成功", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(AttractionNewDetailActivity.this,
										"分享失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
			break;
		case R.id.sharewxpyq:
			mController.directShare(this,
					SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {

						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							Toast.makeText(AttractionNewDetailActivity.this,
									"分享完成", Toast.LENGTH_SHORT).show();
						}
					});

			break;
		default:
			break;
		}
	}

	/** 下载 **/
	private void downloadFile() {

		// Queues the download only if SDcardUtil reports more than 20 units free; otherwise it
		// shows a toast and leaves the start button as it is.
		if (SDcardUtil.getSDFreeSize() > 20) {// sd卡剩余空间是否大于20
			// 把开始按钮隐藏 把下载进度提现出来
			down_start.setClickable(false);
			// The archive is saved as the attraction name plus ".zip"; mythread later looks for
			// that name under filePath.
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(downlfileurl));
			request.setDestinationInExternalPublicDir(".intelligentguide",
					downlfilename + ".zip");
			request.setTitle(downlfilename);
			request.setNotificationVisibility(2);
			// The id returned here is saved under the site id key, so initView can restore
			// progress when the screen reopens.
			downloadId = mDownloadManager.enqueue(request, downlfilename + ".zip",
					getIntent().getStringExtra("pic"),helper.getSiteid()+""
					);
			System.out.println("mDownloadManager="+mDownloadManager);
			down_start.setVisibility(android.view.View.GONE);
			download_progress.setVisibility(android.view.View.VISIBLE);
			PreferencesUtils.putLong(context, helper.getSiteid()+"",downloadId);
			// Shows the initial state immediately instead of waiting for the first observer
			// callback; the broadcast tells other components a download was added.
			updateview();
			Intent intent = new Intent();
			intent.setAction("com.addCount");
			sendBroadcast(intent);

		} else {
			Toast.makeText(AttractionNewDetailActivity.this, "SD卡容量不足，请释放空间后重试！",
					Toast.LENGTH_LONG).show();
		}

	}

	private void updateview() {
		// Packs bytes so far into arg1, total size into arg2 and status into obj for message 0.
		int[] bytesAndStatus = getBytesAndStatus(downloadId);
		handler.sendMessage(handler.obtainMessage(0, bytesAndStatus[0],
				bytesAndStatus[1], bytesAndStatus[2]));
	}

	class Myhandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Statuses 1, 2 and 4 count as in progress; 16 resets the start button and shows
				// the failure text; 8 starts unzipping. Any other status, including 0 when the
				// query found no row, just hides the progress bar.
				int status = (Integer) msg.obj;
				if (isDownloading(status)) {
					download_progress
							.setVisibility(android.view.View.VISIBLE);
					download_progress.setMax(0);
					download_progress.setProgress(0);

					// A negative total, such as the -1 default when the size is still unknown,
					// switches to an indeterminate bar showing the "downloading" text instead of a
					// percentage.
					if (msg.arg2 < 0) {
						download_progress.setIndeterminate(true);
						mapzipsize.setText("正在下载");
						down_end.setVisibility(android.view.View.GONE);

					} else {
						download_progress.setIndeterminate(false);
						download_progress.setMax(msg.arg2);
						download_progress.setProgress(msg.arg1);
						// For example, 3,000,000 of 12,000,000 bytes gives 25%.
						mapzipsize.setText(getProgressValue(msg.arg2, msg.arg1)
								+ "%");
						down_end.setVisibility(android.view.View.GONE);

					}

				} else {
					download_progress.setVisibility(android.view.View.GONE);
					download_progress.setMax(0);
					download_progress.setProgress(0);

					if (status == 16) {
						down_end.setVisibility(android.view.View.GONE);
						down_start.setVisibility(android.view.View.VISIBLE);
						down_start.setClickable(true);
						mapzipsize.setText("失败");

					} else if (status == 8 && !unzipStarted) {
						unzipStarted = true;
						// 去解压、解压完后删除压缩包
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								dialog.show();

							}
						}, 0);
						mythread t = new mythread();
						t.start();
						// downlafter() runs from message 1, once the unzip thread has returned.

					}
				}

				// Closes the loading dialog after every progress or failure update.
				dialog.dismiss();
				break;

			case 1:
				downlafter();
				dialog.dismiss();
				break;

			default:
				break;
			}

		}
	}

	/** 下载成功并解压完成后的处理 **/
	private void downlafter() {
		// Replaces the progress controls with the finished mark and makes it unclickable.
		download_progress.setVisibility(android.view.View.GONE);
		down_end.setVisibility(android.view.View.VISIBLE);
		down_end.setClickable(false);
		mapzipsize.setVisibility(android.view.View.GONE);
		// aMap is null if the detail response has not arrived yet; the map then goes offline later
		// through the folder check in onResponse.
		if (aMap != null) {

			aMap.clear();

			amp_view.offline();
		}

	}

	/**
	 * Unzips the finished download into filePath and, if the folder exists, deletes the archive. A "title" extra
	 * already ends in ".zip", so the folder name is that value with the suffix removed. Otherwise
	 * ".zip" is appended to the attraction name. In both cases, the folder name matches the path
	 * that onResponse checks for offline data.
	 */
	class mythread extends Thread {
		public void run() {

				// For example, a title of "park.zip" gives the folder "park"; an indexOf of -1,
				// when ".zip" is absent, makes substring throw.
				if (getIntent().getStringExtra("title") != null) {
                    downlfilename = getIntent().getStringExtra("title");
					String temp = downlfilename.substring(0,
							downlfilename.indexOf(".zip"));
					// 压缩包存在时解压，解压后删除压缩包
					String zipPath = filePath + downlfilename;
					File f = new File(zipPath);
					if (f.exists()) {
						unZip(filePath + downlfilename, filePath + temp);
						// The archive is deleted only if the destination folder exists; unZip
						// removes that folder after a failure, so the archive is kept for another
						// try.
						if (new File(filePath + temp).exists()) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								deletefile(filePath + downlfilename);

							}
						}).start();
						}
					}

			} else {

				if (new File(filePath + downlfilename + ".zip").exists()) {
					unZip(filePath + downlfilename + ".zip", filePath
							+ downlfilename);
				}
				if (new File(filePath + downlfilename).exists()) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						deletefile(filePath + downlfilename + ".zip");

					}
				}).start();
				}
			}
			// Message 1 shows the offline map and dismisses the "地图加载中" dialog once unzipping has returned.
			handler.sendEmptyMessage(1);
		}
	}

	/** 下载成功后并且解压完成后把压缩包删除 **/
	public void deletefile(String path) {
		// Deletes a single file; a missing path is ignored and the result of delete is not
		// checked.
		File file = new File(path);
		if (file.exists()) {
			file.delete();

		}
	}

	/*
	 * 获取下载百分比
	 */
	public int getProgressValue(long total, long bytes) {
		// Integer percent of total; a total of -1 returns 0 instead of dividing.
		return total == -1 ? 0 : (int) (100 * bytes / total);
	}

	/*
	 * 判断是否处于下载中（状态 1、2、4）
	 */
	public static boolean isDownloading(int status) {
		return status == 2
				|| status == 4
				|| status == 1;
	}

	// 监听下载的变化
	private class MyContentObserver extends ContentObserver {

		public MyContentObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// Called on the handler's thread, so updateview reads the download row and posts
			// message 0 in order.
			updateview();

		}
	}

	/** 解压缩功能 */
	public static void unZip(String unZipfileName, String mDestPath) {
		// The trailing slash lets entry names be appended directly, e.g. "maps/park" plus
		// "a/b.png" becomes "maps/park/a/b.png".
		if (!mDestPath.endsWith("/")) {
			mDestPath = mDestPath + "/";
		}
		FileOutputStream fileOut;
		File file;
		ZipEntry zipEntry;
		int readedBytes;
		byte[] buf = new byte[4096];

		try {

			// A separator is appended to the canonical destination so the prefix test cannot match
			// a sibling folder that only shares the prefix, such as "parkX" against "park".
			String destCanonical = new File(mDestPath).getCanonicalPath() + File.separator;
			ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(unZipfileName)));
			while ((zipEntry = zipIn.getNextEntry()) != null) {

				file = new File(mDestPath + zipEntry.getName());
				// 跳过解压目标目录之外的条目
				if (!file.getCanonicalPath().startsWith(destCanonical)) {
					zipIn.closeEntry();
					continue;
				}
				if (zipEntry.isDirectory()) {
					file.mkdirs();
				} else {
					// Creates missing parent folders, since archives need not list a directory
					// entry before its files.
					File parent = file.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					fileOut = new FileOutputStream(file);
					// Copies the current entry in 4096-byte chunks until read returns no more data
					// for this entry.
					while ((readedBytes = zipIn.read(buf)) > 0) {
						fileOut.write(buf, 0, readedBytes);
					}
					fileOut.close();
				}
				zipIn.closeEntry();

			}

		} catch (IOException e) {
			// An IOException stops extraction at that point; the partly written destination folder
			// is removed, so the caller keeps the archive.
			e.printStackTrace();
			FileUtils.deleteFile(mDestPath);

		}
	}

	private int[] getBytesAndStatus(long downloadId) {
		// Defaults are -1 bytes, -1 total and status 0, which are returned when the cursor is null
		// or has no row for this id.
		int[] bytesAndStatus = new int[] { -1, -1, 0 };
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor c = null;
		try {
			c = mDownloadManager.query(query);
			// Only the first row is read, since the query filters on a single download id.
			if (c != null && c.moveToFirst()) {
				bytesAndStatus[0] = c.getInt(c
						.getColumnIndexOrThrow("bytes_so_far"));
				bytesAndStatus[1] = c.getInt(c
						.getColumnIndexOrThrow("total_size"));
				bytesAndStatus[2] = c.getInt(c
						.getColumnIndex("status"));
			}
		} finally {
			// The cursor is closed in finally so a missing column, which makes
			// getColumnIndexOrThrow throw, does not leak it.
			if (c != null) {
				c.close();
			}
		}
		return bytesAndStatus;
	}


}
