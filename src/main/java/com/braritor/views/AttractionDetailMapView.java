/*
 * Shows one attraction's tour map on an AMap: spot and facility data, parsed either from a network
 * XML response or from a downloaded data3.xml, are fed into a ClusterOverlay whose marker icons
 * and info windows this view draws, under a hand-drawn tile layer. setUpMap must run first to hand
 * in the map, the bottom-bar widgets and the tile URL; then initOverlay leads through onResponse
 * to load(true), or offline() leads to load(false). load installs this view as cluster renderer,
 * info window adapter, location source and map click listener, after which each location fix
 * re-sorts spots by distance and may auto-play audio. The fields clusterItems, itemClick,
 * isAuxiliary and dataByZipMaps together decide what getInfoWindow draws, and IsOnLine picks local
 * or online tiles and audio. Play, panorama and detail actions first check a key stored per
 * location.
 */
package com.braritor.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;
import com.amap.api.maps.model.UrlTileProvider;
import com.amp.apis.lib.Cluster;
import com.amp.apis.lib.ClusterClickListener;
import com.amp.apis.lib.ClusterItem;
import com.amp.apis.lib.ClusterOverlay;
import com.amp.apis.lib.ClusterRender;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.capricorn.ArcMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismApp;
import com.braritor.ApplicationHelper;
import com.braritor.Config;
import com.braritor.activity.AttractionDetailActivity;
import com.braritor.activity.BarCodeActivity;
import com.braritor.activity.ExpressActivity;
import com.braritor.adapter.ChidMapListAdatper;
import com.braritor.adapter.MapListAdapter;
import com.braritor.bean.AiderByZipMap;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.DataByZipMap;
import com.braritor.bean.Key;
import com.braritor.bean.Points;
import com.braritor.bean.Thirdinfo;
import com.braritor.bean.TourInfoByZipXml;
import com.braritor.http.util.NetworkConnect;
import com.braritor.manager.ImageloaderManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DensityUtil;
import com.braritor.util.GpsUtil;
import com.braritor.util.PullXmlParserUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * One object serves as location source, location listener, Volley listener, cluster renderer and
 * click listener, info window adapter and click listener, so every callback reads and writes the
 * same fields below.
 */
public class AttractionDetailMapView extends RelativeLayout implements
		LocationSource, AMapLocationListener,
		Response.Listener<String>, Response.ErrorListener,
		ClusterClickListener, ClusterRender, AMap.InfoWindowAdapter,
		View.OnClickListener, AdapterView.OnItemClickListener,
		AMap.OnMapClickListener {

	public ArcMenu arcMenu;
	private Context context;
	/**
	 * Used as the Volley request tag in initOverlay.
	 */
	private String TAG = AttractionDetailMapView.class.getName();

	/**
	 * Items of the cluster last clicked, set by onClick(Marker, List) and read by getInfoWindow;
	 * stopLocation sets it to null.
	 */
	private List<ClusterItem> clusterItems;
	/**
	 * Current clusters as handed over by getAllmClusterItems; searched by marker position to find
	 * the marker standing for a chosen spot.
	 */
	private List<Cluster> mclustlist;
	private AMap aMap;

	private LoadView loadView;
	private LocationManagerProxy mAMapLocationManager;

	/**
	 * Parsed tour data; stays null until onResponse or initDataByXml parses successfully, and load
	 * checks it to choose between drawing the spots and only centering on point.
	 */
	private TourInfoByZipXml infoByZipXml;
	private PullXmlParserUtil pullXmlParserUtil;

	private OnLocationChangedListener mListener;
	private TextView tourname_bottomview, touch_misss, touch_misss_above,
			distance_text, close_group_view;
	private ImageView huo_image;
	private ExpandableListView map_listview;
	private RelativeLayout jd_layout;
	private MapGroupListAdapter adapter;
	private ClusterOverlay clusterOverlay;

	private LinearLayout pop_content_layout;
	private TileOverlay tileOverlay;
	private ApplicationHelper helper;
	/**
	 * One-shot flag: when true the next getInfoWindow renders the remembered selection
	 * (dataByZipMaps or aiderByZipMap) instead of clusterItems, and getInfoWindow clears it again.
	 */
	public boolean itemClick = false;
	/**
	 * Chooses which remembered selection the itemClick path renders: true renders aiderByZipMap as
	 * a facility, false renders dataByZipMaps as an attraction.
	 */
	public boolean isAuxiliary = false;
	/**
	 * Whether single-spot markers carry the spot name beside the icon; set by the name switch in
	 * the control popup and passed to every new ClusterOverlay.
	 */
	public boolean isShowText = false;
	/**
	 * Cluster radius in dp, converted by dp2px; at a density of 2.0 it becomes 40 px.
	 */
	private int clusterRadius = 20;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView popupText;
	private TextView popupIntroduceText;

	/**
	 * Last location fix; both are 0.0 until the first fix arrives, and updateItelUIAndAudio and
	 * the group list measure distances from them.
	 */
	private double lat, lng;
	LinearLayout.LayoutParams lp2;
	LinearLayout.LayoutParams lp3;
	private LinearLayout show_shareview;
	private ImageButton close_window;

	/**
	 * Format string filled by String.format with zoom, x and y in that order for each tile; set in
	 * setUpMap from the attraction id.
	 */
	String tileOverlayurl = "";
	/**
	 * When true, fixes still update lat, lng and the UI but are no longer passed to the map's
	 * location layer.
	 */
	private boolean isHandLocation = false;
	private boolean isAutoplay = false;

	private MyExpBtn myExpBtn;
	private MyPlayBtn myPlayBtn;
	private MySlipSwitch swithch_map_zdjj, swithch_map_shdt, swithch_map_xswz;
	/**
	 * Set by load: true after the network path, false after offline(); playMusic and the tile
	 * switch use it to choose online or local sources.
	 */
	private boolean IsOnLine = true;
	private ARoadTourismApp app;
	/**
	 * Key passed in by the caller; when non-null the locked actions verify it through checChildkey
	 * instead of opening the scanner screen.
	 */
	private String keywordvalue = null;
	/**
	 * Id of the attraction last shown by renderJD; openLayout and checChildkey parse it to an int
	 * for setSiteid, so a non-numeric id throws NumberFormatException there.
	 */
	private String imageid;
	private ListView childs_attraction_listview;
	ChidMapListAdatper chidMapListAdatper;
	private AttractionPtd ptd;
	/**
	 * Temporary marker added when a spot is chosen from the group list; removed by the next choice
	 * or by a map click.
	 */
	private Marker chooseMarker;
	/**
	 * Preferences named Key_info: each key is a location id as a string and its value the accepted
	 * key, and a non-empty value means the location is unlocked.
	 */
	private SharedPreferences sp;
	private Points point;
	/**
	 * Attraction remembered for the itemClick path of getInfoWindow, set by list rows and group
	 * buttons.
	 */
	public DataByZipMap dataByZipMaps;
	/**
	 * List behind MapGroupListAdapter: load fills it with the spots in file order, and each
	 * location fix replaces it with a distance-sorted list.
	 */
	private List<DataByZipMap> sortByDisData;
	/**
	 * Facility remembered for the itemClick path when isAuxiliary is true.
	 */
	private AiderByZipMap aiderByZipMap;

	// Item click inside the list info window of a multi-item cluster
	AdapterView.OnItemClickListener clusterClicklistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Row 0's item position is what is matched against cluster marker positions below, so
			// the marker is found only if one sits exactly at that item's position.
			ClusterItem clusterItemVisible =(ClusterItem) (((Adapter)parent.getAdapter())).getItem(0);
			ClusterItem clusterItem = (ClusterItem) (((Adapter)parent
					.getAdapter())).getItem(position);
			// Rows of the facility type go into aiderByZipMap, every other row is treated as an
			// attraction; the flag set here tells getInfoWindow which one to draw.
			if (clusterItem.getTypeName().equalsIgnoreCase("\u8f85\u52a9\u8bbe\u65bd")) {
				isAuxiliary = true;
				aiderByZipMap = (AiderByZipMap) clusterItem
						.getObject();
			} else {
				isAuxiliary = false;
				dataByZipMaps = (DataByZipMap) clusterItem
						.getObject();
			}
			// Reopening the matching marker's window with itemClick set makes getInfoWindow draw
			// the chosen row instead of the list again; break stops at the first match.
			for (int i = 0; i < mclustlist.size(); i++) {
				Cluster cluster = mclustlist.get(i);
				LatLng latLng = cluster.getMarker().getPosition();
				if (latLng.equals(clusterItemVisible.getPosition())) {
					itemClick = true;
					cluster.getMarker().showInfoWindow();
					break;
				}
			}
		}
	};

	public AttractionDetailMapView(Context context) {
		super(context);
		init(context);
	}

	public AttractionDetailMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AttractionDetailMapView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		// Mode 0 is Context.MODE_PRIVATE, so the stored keys are readable by this app only.
		sp = context.getSharedPreferences("Key_info", 0);
		app = (ARoadTourismApp) context.getApplicationContext();
		helper = ApplicationHelper.getInstance();
		pullXmlParserUtil = new PullXmlParserUtil();
		LayoutInflater.from(getContext()).inflate(R.layout.attr_detail_map_layout,
				this, true);
		getPopop();
	}


	/**
	 * Passing true stops location fixes from reaching the map's location layer; load also sets it
	 * to true.
	 */
	public void setisHandLocation(boolean isHandLocation) {
		this.isHandLocation = isHandLocation;
	}

	/**
	 * Must be called before initOverlay, offline or any location callback, since those use aMap,
	 * ptd, the bottom-bar widgets, adapter and tileOverlayurl stored here.
	 */
	public void setUpMap(AttractionPtd ptd, AMap aMap,
			TextView tourname_bottomview, TextView distance_text,
			ImageView huo_image, ExpandableListView map_listview,
			RelativeLayout jd_layout, TextView close_group_view,
			ImageButton mapcontrol, ArcMenu arcmenu, LinearLayout show_shareview, String keywordvalue, Points point, LoadView loadView) {
		// A fresh cluster list, so the list-button and map-click handlers can iterate before the
		// first getAllmClusterItems call.
		mclustlist = new Vector<Cluster>();
		this.aMap = aMap;
		this.tourname_bottomview = tourname_bottomview;
		this.distance_text = distance_text;
		this.huo_image = huo_image;
		this.map_listview = map_listview;
		this.ptd = ptd;
		this.jd_layout = jd_layout;
		this.close_group_view = close_group_view;
		this.show_shareview = show_shareview;
		this.keywordvalue = keywordvalue;
		this.point = point;
		this.loadView = loadView;
		// The map control button opens the settings popup through onClick(View).
		mapcontrol.setOnClickListener(this);
		this.arcMenu = arcmenu;
		adapter = new MapGroupListAdapter();
		map_listview.setAdapter(adapter);
		tileOverlayurl = Config.getTourMapImageURL(ptd.getId());
	}
	/**
	 * Starts the GET for the tour XML of lid; this view is both success and error listener, so the
	 * result arrives in onResponse or onErrorResponse.
	 */
	public void initOverlay(NetworkConnect networkConnect,int lid){
		Log.e("error", tileOverlayurl);
		String url = networkConnect.getTourMapXML(lid);
		networkConnect.get(0, url, this, this, true, TAG);
	}

	/**
	 * The plain Android LocationListener methods are required by the interface but do nothing;
	 * fixes arrive through the AMapLocation overload below.
	 */
	@Override
	public void onLocationChanged(Location location) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		System.out.println("onLocationChanged");
		if (mListener != null && aLocation != null && !isHandLocation) {
			mListener.onLocationChanged(aLocation);
		}
		// A null fix returns before lat and lng change, so the last position stays in use.
		if (aLocation == null) {
			return;
		}
		lat = aLocation.getLatitude();
		lng = aLocation.getLongitude();
		try {
			// An IOException from the player path is printed and the fix is otherwise kept.
			updateItelUIAndAudio();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Re-sorts spots by distance, shows the nearest one and auto-plays its audio when close enough
	private void updateItelUIAndAudio() throws IOException {
		// sortByDistance returns the list nearest first, so index 0 is the spot shown in the
		// bottom bar.
		sortByDisData = infoByZipXml.getDataListByZipMap()
				.sortByDistance(new LatLng(lat, lng));
		if (adapter != null) {
			// The group list is backed by sortByDisData, so it has to be told that the list was
			// replaced.
			adapter.notifyDataSetChanged();
		}
		DataByZipMap dataByZipMap = sortByDisData.get(0);
		tourname_bottomview.setText(dataByZipMap.getName());
		if (Boolean.parseBoolean(dataByZipMap.getIsHot())) {
			huo_image.setVisibility(View.VISIBLE);
		} else {
			huo_image.setVisibility(View.GONE);
		}
		LatLng geoPoint = new LatLng(lat, lng);
		LatLng end = new LatLng(Double.parseDouble(dataByZipMap.getLat()),
				Double.parseDouble(dataByZipMap.getLng()));
		double dis = AMapUtils.calculateLineDistance(geoPoint, end);
		if (dis >= 1000) {
			if (dis > 10000) {

				distance_text.setText(">10km");
			} else {
				distance_text.setText(String.format("%.2f", (dis / 1000))
						+ "km");
			}
		} else {
			distance_text.setText(String.format("%.2f", dis) + "m");
		}

		// Auto-play only within 15 m of the nearest spot and only while the player is idle, so a
		// playing clip is never cut off.
		if (isAutoplay && dis <= 15) {
			if (!helper.getPalyer().mediaPlayer.isPlaying()) {
				// Only the last path segment is compared, e.g. "audio/x/b.mp3" gives "b.mp3", so
				// the spot's clip is started when nothing is loaded or a different file is loaded,
				// and a finished clip of the same spot is not replayed.
				String[] urls = dataByZipMap.getAudioUrl().split("/");
				String dataByZipMapMp3Path = urls[urls.length - 1];
				if (TextUtils.isEmpty(helper.getPalyer().getPath())) {
					playMusic(dataByZipMap.getAudioUrl());
				} else {
					String[] urlsplay = helper.getPalyer().getPath()
							.split("/");
					String palyerPath = urlsplay[urlsplay.length - 1];
					if (!dataByZipMapMp3Path.equalsIgnoreCase(palyerPath)) {
						playMusic(dataByZipMap.getAudioUrl());
					}
				}

			}
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		System.out.println("activate");
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(getContext());
			boolean isGps = GpsUtil.isOPenMap(getContext());
			// Uses the "gps" provider when GpsUtil reports it available, else "lbs"; both ask for
			// updates every 2000 ms or every 5 m of movement.
			if(isGps){
				mAMapLocationManager.requestLocationUpdates(
						"gps", 2000, 5, this);
			}else{
				mAMapLocationManager.requestLocationUpdates(
						"lbs", 2000, 5, this);
			}
		}
	}

	@Override
	public void deactivate() {
		System.out.println("deactivate");
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stops the parent from intercepting touches, so drags and pinches inside this view reach
		// the map instead of a scrolling or sliding parent.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Drops the parsed data and cluster lists and stops location updates; getAllmClusterItems
	 * recreates the cluster list when the overlay reports clusters again.
	 */
	public void stopLocation() {
		clusterItems = null;
		mclustlist = null;
		infoByZipXml = null;
		dataByZipMaps = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error != null) {
			Log.e("error", "error: " + error.getLocalizedMessage());
		}
	}

	@Override
	public void onResponse(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				InputStream is = new ByteArrayInputStream(
						response.getBytes("UTF-8"));
				infoByZipXml = pullXmlParserUtil.parse(is);
				clusterOverlay = new ClusterOverlay(aMap,
						dp2px(context, clusterRadius), context,
						infoByZipXml.getMaxZoom(), isShowText);
				showTileOverlay();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// finally runs load(true) after success or any exception, so the loading view is
				// hidden either way; with infoByZipXml still null load only centers on point.
				load(true);
			}
		} else {
			Log.e("error", "xml \u8fd4\u56de\u65f6null");
			// An empty response also goes to load(true), which then centers the camera on point at
			// zoom 17.
			load(true);
		}
	}
	/**
	 * Shows tiles from files under the external storage folder maptest; the four integers are
	 * passed unchanged to CustomTileOnlineProvider and the disk cache size is 1000.
	 */
	public void localOverlay(){
		if (tileOverlay != null) {
			tileOverlay.remove();
		}
		String fileDirectory = Environment.getExternalStorageDirectory()+ "/maptest/";
		int x = 212750;
		int y = 101839;
		int srcWidth = 5144;
		int srcHeight = 4120;
		TileProvider tileProvider = new CustomTileOnlineProvider(srcWidth, srcHeight, x, y, fileDirectory);
		if (tileProvider != null) {
			tileOverlay = aMap.addTileOverlay((new TileOverlayOptions()
					.tileProvider(tileProvider)
					.diskCacheDir("/storage/topview/cache")
					.diskCacheEnabled(true).diskCacheSize(1000)));
		}
				
	}
	// Online hand-drawn map tiles
	private void showTileOverlay() {
		// Removing the previous layer first keeps a single hand-drawn tile layer on the map when
		// the switch or a reload calls this again.
		if (tileOverlay != null) {
			tileOverlay.remove();
		}
		
		// Tiles are 256 by 256; a URL that fails to parse yields null for that tile only, after
		// printing the exception.
		TileProvider tileProvider = new UrlTileProvider(256 , 256 ) {
			@Override
			public URL getTileUrl(int x, int y, int zoom) {
				URL url = null;
				try {
					url = new URL(String.format(tileOverlayurl, zoom, x, y));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				return url;
			}
		};

		if (tileProvider != null) {
			// Same cache folder as the other overlays but with a disk cache size of 100 * 1024,
			// i.e. 102400, against 1000 for the offline and local tiles.
			tileOverlay = aMap.addTileOverlay((new TileOverlayOptions()
					.tileProvider(tileProvider)
					.diskCacheDir("/storage/topview/cache")
					.diskCacheEnabled(true).diskCacheSize(100 * 1024)));
		}
	}


	/**
	 * Destroys every cluster marker, removes the tile layer and stops location updates through
	 * deactivate.
	 */
	public void destroy() {
		if (mclustlist != null) {
			for (Cluster cluster : mclustlist) {
				cluster.getMarker().destroy();
			}
		}
		if (tileOverlay != null) {
			tileOverlay.remove();
		}
		this.deactivate();
	}

	/**
	 * Reads data3.xml of the attraction's package; when parsing fails infoByZipXml stays as it
	 * was, and if that is null nothing is drawn and load is not called.
	 */
	public void offline() {
		initDataByXml(ptd.getName());
		if (infoByZipXml != null) {
			clusterOverlay = new ClusterOverlay(aMap,
					dp2px(context, clusterRadius), context,
					infoByZipXml.getMaxZoom(), isShowText);
			// Offline tiles come from the same package folder, and load(false) makes later audio
			// play from local files.
			offonlinetileOverlay();
			load(false);
		}
	}
	/**
	 * Map tiles from the downloaded offline package.
	 */
	public void offonlinetileOverlay() {
		if (tileOverlay != null) {
			tileOverlay.remove();
		}
		// The tile folder is the package folder named after the attraction, the same folder that
		// holds data3.xml and the audio files.
		String pathName = Config.NEWFILEPATH + ptd.getName() + "/";
		TileProvider tileProvider = new CustomTileProvider(pathName);
		if (tileProvider != null) {
			tileOverlay = aMap.addTileOverlay((new TileOverlayOptions()
					.tileProvider(tileProvider)
					.diskCacheDir("/storage/topview/cache")
					.diskCacheEnabled(true).diskCacheSize(1000)));
		}
	}

	public void initDataByXml(String name) {
		// Any exception, including a missing file, is logged and swallowed, so callers must check
		// infoByZipXml afterwards.
		try {
			String filePath = Config.NEWFILEPATH + name + "/data3.xml";
			File file = new File(filePath);
			InputStream is = new FileInputStream(file);
			PullXmlParserUtil pullXmlParserUtil = new PullXmlParserUtil();
			infoByZipXml = pullXmlParserUtil.parse(is);
			is.close();
			Log.e("error",String.valueOf(infoByZipXml.getDataListByZipMap().getDataByZipMaps().size()));
		} catch (Exception e) {
			Log.e("error",e.getMessage());
		}
	}

	@Override
	public void onClick(Marker marker, List<ClusterItem> markClusterItem) {
		System.out.println("onClick marker");
		this.clusterItems = markClusterItem;
	}

	// Marker icon for a single item by its type, or the cluster icon for several items
	@Override
	public BitmapDescriptor getDrawAble(int clusterNum,
			List<ClusterItem> mClusterItems) {
		BitmapDescriptor fromView;
		if (clusterNum == 1) {
			ClusterItem clusterItem = mClusterItems.get(mClusterItems.size() - 1);
			String type = clusterItem.getTypeName();
			// Same type string that load gives to items built from the hot list; the other spot
			// type matches items from the non-hot list.
			if (type.equalsIgnoreCase("\u70ed\u95e8\u666f\u70b9")) {
				DataByZipMap dataByZipMap = (DataByZipMap) clusterItem
						.getObject();
				if(!isShowText){
					fromView = BitmapDescriptorFactory.fromView(CreateImageview(R.drawable.hotviewport_nosel_map));
				}else{
					fromView = CreateLayout(dataByZipMap.getName(),
							R.drawable.hotviewport_nosel_map);
				}
			} else if (type.equalsIgnoreCase("\u666e\u901a\u666f\u70b9")) {
				DataByZipMap dataByZipMap = (DataByZipMap) clusterItem
						.getObject();
				if(!isShowText){
					fromView = BitmapDescriptorFactory.fromView(CreateImageview(R.drawable.viewport_nosel_map));
				}else{
					fromView = CreateLayout(dataByZipMap.getName(),
							R.drawable.viewport_nosel_map);
				}
			} else {
				AiderByZipMap aiderByZipMap = (AiderByZipMap) clusterItem
						.getObject();
				// Each facility type string maps to its own anno_ drawable; a type matching none
				// of them falls back to anno_other.
				if (aiderByZipMap.getType().equals("\u4fdd\u536b\u5904")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_baowuchu));
				} else if (aiderByZipMap.getType().equals("\u9910\u5385")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_canting));
				} else if (aiderByZipMap.getType().equals("\u5395\u6240")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_cesuo));
				} else if (aiderByZipMap.getType().equals("\u51fa\u53e3")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_churukou));
				} else if (aiderByZipMap.getType().equals("\u5546\u5e97")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_shangdian));
				} else if (aiderByZipMap.getType().equals("\u66f4\u8863\u5ba4")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_gengyi));
				} else if (aiderByZipMap.getType().equals("\u6362\u4e58")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_huanche));
				} else if (aiderByZipMap.getType().equals("\u5927\u95e8")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_jqdm));
				} else if (aiderByZipMap.getType().equals("\u5ba2\u670d\u4e2d\u5fc3")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_kefu));
				} else if (aiderByZipMap.getType().equals("\u7f06\u8f66")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_lanche));
				} else if (aiderByZipMap.getType().equals("\u7801\u5934")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_matou));
				} else if (aiderByZipMap.getType().equals("\u5176\u4ed6")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_other));
				} else if (aiderByZipMap.getType().equals("\u5165\u53e3")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_rukou));
				} else if (aiderByZipMap.getType().equals("\u552e\u7968\u70b9")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_shoupiao));
				} else if (aiderByZipMap.getType().equals("\u505c\u8f66\u573a")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_tingchechang));
				} else if (aiderByZipMap.getType().equals("\u5e72\u6d17")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_xiyi));
				} else if (aiderByZipMap.getType().equals("\u836f\u5e97")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_yaodian));
				} else if (aiderByZipMap.getType().equals("\u533b\u9662")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_yiyuan));
				} else if (aiderByZipMap.getType().equals("\u94f6\u884c")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_yinhan));
				} else if (aiderByZipMap.getType().equals("\u6fa1\u5802")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_zaotan));
				} else if (aiderByZipMap.getType().equals("\u79df\u8f66")) {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_zuche));
				} else {
					fromView = BitmapDescriptorFactory
							.fromView(CreateImageview(R.drawable.anno_other));
				}
			}
		} else {
			fromView = getPolymerbg(clusterNum, mClusterItems);
		}
		return fromView;
	}

	@Override
	public void getAllmClusterItems(List<Cluster> mClusters) {
		if (mclustlist != null) {
			mclustlist.clear();
		} else {
			mclustlist = new Vector<Cluster>();
		}
		mclustlist.addAll(mClusters);
	}

	@SuppressWarnings("deprecation")
	private void load(boolean isOnline) {
		IsOnLine = isOnline;
		if (infoByZipXml != null) {
			// Fills the group list in file order and shows the first spot until a location fix
			// replaces it with the nearest one.
			sortByDisData = infoByZipXml.getDataListByZipMap()
					.getDataByZipMaps();
			adapter.notifyDataSetChanged();
			tourname_bottomview.setText(sortByDisData.get(0).getName());
			// Called before getHotDataList and getNoHotDataList are read below.
			infoByZipXml.getDataListByZipMap().sortDatatByHot();
			clusterOverlay.setClusterRenderer(this);
			clusterOverlay.setOnClusterClickListener(this);
			// hot attractions
			if (infoByZipXml.getDataListByZipMap().getHotDataList() != null
					&& infoByZipXml.getDataListByZipMap().getHotDataList()
							.size() > 0) {
				for (DataByZipMap dataByZipMap : infoByZipXml
						.getDataListByZipMap().getHotDataList()) {
					RegionItem regionItem = new RegionItem(new LatLng(
							Double.parseDouble(dataByZipMap.getLat()),
							Double.parseDouble(dataByZipMap.getLng())),
							"\u70ed\u95e8\u666f\u70b9", dataByZipMap);
					clusterOverlay.addClusterItem(regionItem);
				}
			}

			// ordinary attractions
			if (infoByZipXml.getDataListByZipMap().getNoHotDataList() != null
					&& infoByZipXml.getDataListByZipMap().getNoHotDataList()
							.size() > 0) {
				for (DataByZipMap dataByZipMap : infoByZipXml
						.getDataListByZipMap().getNoHotDataList()) {

					RegionItem regionItem = new RegionItem(new LatLng(
							Double.parseDouble(dataByZipMap.getLat()),
							Double.parseDouble(dataByZipMap.getLng())), "\u666e\u901a\u666f\u70b9",
							dataByZipMap);
					clusterOverlay.addClusterItem(regionItem);
				}
			}

			// auxiliary facilities, only those with coordinates
			if (infoByZipXml.getAiderListByZipMap().getAiderByZipMaps() != null
					&& infoByZipXml.getAiderListByZipMap()
							.getAiderByZipMaps().size() > 0) {
				for (AiderByZipMap aiderByZipMap : infoByZipXml
						.getAiderListByZipMap().getAiderByZipMaps()) {
					// Facilities lacking latitude or longitude are skipped, since
					// Double.parseDouble would throw on an empty string.
					if(!TextUtils.isEmpty(aiderByZipMap.getLat())&&!TextUtils.isEmpty(aiderByZipMap.getLng())){
						RegionItem regionItem = new RegionItem(new LatLng(
								Double.parseDouble(aiderByZipMap.getLat()),
								Double.parseDouble(aiderByZipMap.getLng())), "\u8f85\u52a9\u8bbe\u65bd",
								aiderByZipMap);
						clusterOverlay.addClusterItem(regionItem);
					}
				}
			}
			// From here fixes update the bottom bar and auto-play but are no longer forwarded to
			// the map's location layer.
			isHandLocation = true;
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory
					.fromResource(R.drawable.location_marker));
			myLocationStyle.strokeColor(Color.BLACK);
			// Accuracy circle fill with alpha 100 of 255 and blue 180.
			myLocationStyle.radiusFillColor(Color.argb(100, 0,
					0, 180));
			myLocationStyle.strokeWidth(0.1f);
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.setMyLocationRotateAngle(180);
			// Setting the location source makes the map call activate, which starts location
			// updates.
			aMap.setInfoWindowAdapter(this);
			aMap.setLocationSource(this);
			aMap.setOnMapClickListener(this);
			aMap.getUiSettings().setMyLocationButtonEnabled(false);
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.setMyLocationEnabled(true);
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
			// Centers on the first spot in file order one level below the package's maximum zoom,
			// e.g. a maximum of 18 gives 17.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					Double.parseDouble(infoByZipXml.getDataListByZipMap()
							.getDataByZipMaps().get(0).getLat()),
					Double.parseDouble(infoByZipXml.getDataListByZipMap()
							.getDataByZipMaps().get(0).getLng())),
					infoByZipXml.getMaxZoom() - 1));
		}else{
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(point.getLat()),
					Double.parseDouble(point.getLng())), 17));
		}
		// Hidden on both branches, so the loading view disappears even when no data was parsed.
		loadView.setVisibility(View.GONE);
	}

	/**
	 * Adds 0.5 before truncating to round to the nearest pixel: 20 dp at density 1.5 gives 30.5,
	 * truncated to 30.
	 */
	public int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	// Icon-only marker view
	private ImageView CreateImageview(int resourceID) {
		ImageView View = new ImageView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		View.setLayoutParams(lp);
		View.setImageResource(resourceID);
		// No padding, so the bitmap AMap takes from this view is exactly the icon's size.
		View.setPadding(0, 0, 0, 0);
		return View;
	}

	// Marker with icon and outlined name text
	@SuppressLint("InflateParams")
	private BitmapDescriptor CreateLayout(String name, int resourceID) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.map_jdmake_layut, null);
		ImageView jd_tubiao = (ImageView) view.findViewById(R.id.jd_tubiao);
		StrokeText jd_name = (StrokeText) view.findViewById(R.id.jd_name);
		jd_name.setText(name);
		// readBitMap decodes as RGB_565, which has no alpha channel.
		Bitmap btp = readBitMap(context, resourceID);
		jd_tubiao.setImageBitmap(btp);
		jd_tubiao.setPadding(0, 0, 0, 0);
		return BitmapDescriptorFactory.fromView(view);
	}

	// Cluster icon: red if it holds a hot spot, with a toilet badge if it holds a toilet
	private BitmapDescriptor getPolymerbg(int clusterNum,
			List<ClusterItem> mClusterItems) {
		boolean hasHot = false;
		boolean hasToilet = false;
		for (int i = 0; i < mClusterItems.size(); i++) {
			ClusterItem clusterItem = mClusterItems.get(i);
			if ("\u70ed\u95e8\u666f\u70b9".equalsIgnoreCase(clusterItem.getTypeName())) {
				hasHot = true;
			}
			if ("\u8f85\u52a9\u8bbe\u65bd".equalsIgnoreCase(clusterItem.getTypeName())) {
				AiderByZipMap aiderByZipMap = (AiderByZipMap) clusterItem
						.getObject();
				if (aiderByZipMap.getType().equals("\u5395\u6240")) {
					hasToilet = true;
				}
			}
		}
		View view = LayoutInflater.from(context).inflate(
				R.layout.map_marker_layout, null);
		ImageView tuding = (ImageView) view.findViewById(R.id.tuding);
		ImageView cluster_cesuo = (ImageView) view
				.findViewById(R.id.cluster_cesuo);
		TextView cluster_num = (TextView) view.findViewById(R.id.cluster_num);
		if (hasHot) {
			if (hasToilet) {
				cluster_cesuo.setVisibility(View.VISIBLE);
				Bitmap btp = readBitMap(context,
						R.drawable.cluster_cesuo_hoticon);
				cluster_cesuo.setImageBitmap(btp);
			} else {
				cluster_cesuo.setVisibility(View.GONE);
			}
			Bitmap btp = readBitMap(context, R.drawable.clusterred);
			tuding.setImageBitmap(btp);
		} else {

			if (hasToilet) {
				cluster_cesuo.setVisibility(View.VISIBLE);
				Bitmap btp = readBitMap(context,
						R.drawable.cluster_cesuo_icon);
				cluster_cesuo.setImageBitmap(btp);
			} else {
				cluster_cesuo.setVisibility(View.GONE);
			}
			Bitmap btp = readBitMap(context, R.drawable.clusteryellow);
			tuding.setImageBitmap(btp);
		}
		// The count shown is clusterNum, the number of items in the cluster.
		cluster_num.setText(clusterNum + "");
		return BitmapDescriptorFactory.fromView(view);
	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		System.out.println("getInfoWindow");
		View view;
		if (clusterItems != null && !itemClick) {
			if (clusterItems.size() > 1) {
				view = renderlistlayout(clusterItems);
			} else {
				// A single item is drawn as a facility or an attraction by its type name.
				ClusterItem clusterItem = clusterItems.get(clusterItems.size() - 1);
				if (clusterItem.getTypeName().equalsIgnoreCase("\u8f85\u52a9\u8bbe\u65bd")) {
					AiderByZipMap aiderByZipMap = (AiderByZipMap) clusterItem
							.getObject();
					view = render(aiderByZipMap);
				} else {
					DataByZipMap dataByZipMap = (DataByZipMap) clusterItem
							.getObject();
					view = renderJD(dataByZipMap);
				}
			}
		} else {
			itemClick = false;
			if (!isAuxiliary) {
					view = renderJD(dataByZipMaps);
			} else {
				view =  render(aiderByZipMap);
			}
		}
		return view;
	}

	/**
	 * Each window view is inflated once and reused, so every render rewrites the same widgets in
	 * place and only one window of each kind exists at a time.
	 */
	private View attractionInfoWindow, aiderInfoWindow,
			attractionListInfoWindow;
	/**
	 * Attraction last shown by renderJD; onItemClick uses it for row 0 of the sub-spot list.
	 */
	private DataByZipMap renderedDataByZipMap;
	@SuppressLint("InflateParams")
	private View renderlistlayout(List<ClusterItem> clusterItems) {
		if (attractionListInfoWindow == null) {
			attractionListInfoWindow = LayoutInflater.from(context).inflate(
					R.layout.map_annotation_listview, null);
		}
		ListView map_atrr_listview = (ListView)attractionListInfoWindow.findViewById(R.id.map_atrr_listview);
		// A new MapListAdapter is built over the clicked cluster's items each time, and row taps
		// go to clusterClicklistener.
		map_atrr_listview.setAdapter(new MapListAdapter(context,clusterItems));
		map_atrr_listview.setOnItemClickListener(clusterClicklistener);
		return attractionListInfoWindow;
	}

	// Info window of an auxiliary facility
	@SuppressLint("InflateParams")
	public View render(AiderByZipMap aiderByZipMap) {
		if (aiderInfoWindow == null) {
			aiderInfoWindow = LayoutInflater.from(context).inflate(
					R.layout.custom_info_window, null);
		}
		// Only the facility name is filled in.
		TextView titleUi = (TextView)aiderInfoWindow.findViewById(R.id.title);
		titleUi.setText(aiderByZipMap.getName());
		return aiderInfoWindow;
	}

	/**
	 * Info window of an attraction, with its sub-spots listed when it has any.
	 */
	@SuppressLint("InflateParams")
	public View renderJD(DataByZipMap dataByZipMap) {
		if (attractionInfoWindow == null) {
				attractionInfoWindow = LayoutInflater.from(context).inflate(
						R.layout.map_annotation_view, null);
		}
		childs_attraction_listview = (ListView) attractionInfoWindow.findViewById(R.id.childs_attraction_listview);
		imageid = dataByZipMap.getId();
		renderedDataByZipMap = dataByZipMap;
		popupText=(TextView) this.attractionInfoWindow.findViewById(R.id.pop_text);
		popupIntroduceText=(TextView)attractionInfoWindow.findViewById(R.id.pop_introduce);
		MapImageView pop_img = (MapImageView)attractionInfoWindow.findViewById(R.id.pop_img);
		// The picture is 220 by 150 dp and the introduction 220 dp wide with wrapping height.
		lp2=new LinearLayout.LayoutParams(DensityUtil.dip2px(context,220), DensityUtil.dip2px(context, 150));
		lp3 = new LinearLayout.LayoutParams(DensityUtil.dip2px(context,220), LayoutParams.WRAP_CONTENT);
		pop_img.setLayoutParams(lp2);
		popupIntroduceText.setLayoutParams(lp3);
		pop_content_layout = (LinearLayout)attractionInfoWindow.findViewById(R.id.pop_content_layout);
		String name = dataByZipMap.getName();
        // Names over eight characters are cut to seven plus "...", e.g. "ABCDEFGHIJ" becomes
        // "ABCDEFG..."; an eight-character name is kept whole.
        if(name.length()>8){
        	String finalname = name.substring(0, 7)+"...";
        	popupText.setText(finalname);
        }else{
        	popupText.setText(name);
        }
		ARoadTourismApp app = (ARoadTourismApp) context.getApplicationContext();
		int width = context.getResources().getDimensionPixelOffset(R.dimen.map_alert_imgwidth);
		int height = context.getResources().getDimensionPixelOffset(R.dimen.map_alert_imgheight);
		String url = dataByZipMap.getPic();
		String imgurl;
		if(!TextUtils.isEmpty(url)){
			// Pictures whose path starts with "http" get the server prefix built from the URL and
			// size, others the older server prefix; in both cases the stored pic string is
			// appended.
			if(url.substring(0, 4).equals("http")){
				imgurl = app.getImageServer(url, width, height, 0) + dataByZipMap.getPic();
			}else{
				imgurl = app.getOldImageServer(width, height) + dataByZipMap.getPic();
			}	
			imageLoader.displayImage(imgurl, pop_img, ImageloaderManager.getOptions());
		}
		String introduceStr = dataByZipMap.getIntroduction();
		if(TextUtils.isEmpty(introduceStr)){
			popupIntroduceText.setText(" ");
		}else{
			popupIntroduceText.setText(introduceStr);
		}
		// The layout, play and experience buttons all go to onClick(View), which dispatches on
		// their ids.
		pop_content_layout.setOnClickListener(this);
		myPlayBtn = (MyPlayBtn) attractionInfoWindow.findViewById(R.id.play);
		myPlayBtn.setOnClickListener(this);
		myExpBtn = (MyExpBtn) attractionInfoWindow.findViewById(R.id.tyy);
		myExpBtn.setOnClickListener(this);
		myPlayBtn.setMp3Url(dataByZipMap.getAudioUrl());
		// Null, empty or the bare "audio/" path all count as having no audio and get the no-audio
		// image.
		if(dataByZipMap.getAudioUrl()==null){
			myPlayBtn.setImageResource(R.drawable.audio_no_img);
		}else{
			if(dataByZipMap.getAudioUrl().equals("") || dataByZipMap.getAudioUrl().equals("audio/")){
				myPlayBtn.setImageResource(R.drawable.audio_no_img);
			}else{
				myPlayBtn.setImageResource(R.drawable.bofang_map);
			}
		}
		myPlayBtn.setTourName(dataByZipMap.getName());
		myExpBtn.setExpUrl(dataByZipMap.getTtyurl());
		// A null or empty experience URL shows the unavailable image; onClick also ignores taps in
		// that case.
		if (dataByZipMap.getTtyurl() == null) {
			myExpBtn.setImageResource(R.drawable.viewpath_no_img);
		} else {
			if (dataByZipMap.getTtyurl().equals("")) {
				myExpBtn.setImageResource(R.drawable.viewpath_no_img);
			} else {
				myExpBtn.setImageResource(R.drawable.experiencebtn_map);
			}
		}
		ArrayList<Thirdinfo> thirdinfos = dataByZipMap.getThirdinfos();
		// Sub-spots appear in a list inside the window; its row taps go to onItemClick, which
		// treats row 0 as the attraction itself.
		if(thirdinfos==null || thirdinfos.size()==0){
			if(childs_attraction_listview!=null){
				childs_attraction_listview.setVisibility(View.GONE);
			}
		}else{
			if(childs_attraction_listview!=null){
				childs_attraction_listview.setVisibility(View.VISIBLE);
				chidMapListAdatper = new ChidMapListAdatper(context, thirdinfos,dataByZipMap);
				childs_attraction_listview.setAdapter(chidMapListAdatper);
				childs_attraction_listview.setOnItemClickListener(this);
			}
		}
		return attractionInfoWindow;
	}

	PopupWindow popup_control = null;
	View root_control = null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mapcontrol:
			popup_control.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.touch_misss:
			popup_control.dismiss();
			break;
		case R.id.pop_content_layout:
			openLayout();
			break;
		case R.id.play:
			openMusic();
			break;
		case R.id.tyy:
			MyExpBtn myExpBtn = (MyExpBtn) v;
			if (myExpBtn.getExpUrl() != null) {
				if (!myExpBtn.getExpUrl().equals("")) {
					openquangjing();
				}
			}
			break;
		case R.id.close_window:
			popup_control.dismiss();
			break;
		case R.id.touch_misss_above:
			popup_control.dismiss();
			break;
		}
	}

	/**
	 * Plays at once when a key for this location is already stored or none is needed; otherwise a
	 * passed-in key is verified with action 0, and without one the scanner screen is opened with
	 * the location id, "child" and the name.
	 */
	private void openMusic() {
		String keyword = sp
				.getString(String.valueOf(ptd.getId()), "");
		if(TextUtils.isEmpty(keyword)){
			if (ptd.isIsNeedKey()) {
				if(keywordvalue!=null){
					checChildkey(0);
				}else{
					Intent it = new Intent();
					it.putExtra("LocationId", ptd.getId());
					it.putExtra("from", "child");
					it.putExtra("name", ptd.getName());
					it.setClass(context,BarCodeActivity.class);
					context.startActivity(it);
				}
			} else {
				String url = myPlayBtn.getMp3Url();
				playMusic(url);
			}
		}else{
			String url = myPlayBtn.getMp3Url();
			playMusic(url);
		}
	}

	/**
	 * Same key rule as openMusic; after unlocking, or with action 1 after verification, it opens
	 * ExpressActivity with the experience URL.
	 */
	private void openquangjing() {
		String keyword = sp
				.getString(String.valueOf(ptd.getId()), "");
		if(TextUtils.isEmpty(keyword)){
			if (ptd.isIsNeedKey()) {
				if(keywordvalue!=null){
					checChildkey(1);
				}else{
					Intent it = new Intent();
					it.putExtra("LocationId", ptd.getId());
					it.putExtra("from", "child");
					it.putExtra("name", ptd.getName());
					it.setClass(context,BarCodeActivity.class);
					context.startActivity(it);
				}
			} else {
				Intent intent = new Intent(context, ExpressActivity.class);
				intent.putExtra("exp_url", myExpBtn.getExpUrl());
				context.startActivity(intent);
			}
		}else{
			Intent intent = new Intent(context, ExpressActivity.class);
			intent.putExtra("exp_url", myExpBtn.getExpUrl());
			context.startActivity(intent);
		}
	}

	/**
	 * Same key rule as openMusic; the detail screen receives the site through helper.setSiteid
	 * from imageid, and action 2 of checChildkey takes its default branch.
	 */
	private void openLayout() {
		String keyword = sp
				.getString(String.valueOf(ptd.getId()), "");
		if(TextUtils.isEmpty(keyword)){
			if (ptd.isIsNeedKey()) {
				if(keywordvalue!=null){
					checChildkey(2);
				}else{
					Intent it = new Intent();
					it.putExtra("LocationId", ptd.getId());
					it.putExtra("from", "child");
					it.putExtra("name", ptd.getName());
					it.setClass(context,BarCodeActivity.class);
					context.startActivity(it);
				}
			} else {
				helper.setSiteid(Integer.parseInt(imageid));
				Intent it = new Intent();
				it.putExtra("from", "child");
				it.setClass(context,AttractionDetailActivity.class);
				context.startActivity(it);
			}
		}else{
			helper.setSiteid(Integer.parseInt(imageid));
			Intent it = new Intent();
			it.putExtra("from", "child");
			it.setClass(context,AttractionDetailActivity.class);
			context.startActivity(it);
		}
	}

	/**
	 * Offline audio is read from the package folder, e.g. "/a.mp3" becomes NEWFILEPATH + name +
	 * "/audio/a.mp3"; online audio prefixes the URL with the audio host string. An empty URL plays
	 * nothing.
	 */
	private void playMusic(String url) {
			if(!IsOnLine){
				if (!TextUtils.isEmpty(url)) {
					String newurl = Config.NEWFILEPATH + ptd.getName()
							+ "/audio" + url;
					helper.getPalyer().playUrl(newurl);
					helper.getPalyer().play();
				}
			}else{
				if (!TextUtils.isEmpty(url)) {
					String onlineurl = "http://audio-cdn.example"+url;
					helper.getPalyer().playUrl(onlineurl);
					helper.getPalyer().play();
				}
			}
	}

	 @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String name;
		String playurl;
		String introduceStr;
		// Row 0 stands for the attraction itself, whose details come from the attraction last
		// rendered in renderJD.
		if(position==0){
			name=renderedDataByZipMap.getName();
			playurl=renderedDataByZipMap.getAudioUrl();
			introduceStr=renderedDataByZipMap.getIntroduction();
		}else{
			// Other rows are looked up in the adapter at the same position, so the adapter must
			// also place the attraction at row 0.
			Thirdinfo thirdinfo = (Thirdinfo) (((Adapter)parent.getAdapter())).getItem(position);
			name=thirdinfo.getTitle();
			playurl=thirdinfo.getMp3url();
			introduceStr=thirdinfo.getIntroduce();
		}
		// Same eight-character cut as in renderJD.
		if(name.length()>8){
        	String finalname = name.substring(0, 7)+"...";
        	popupText.setText(finalname);
        }else{
        	popupText.setText(name);
        }
		myPlayBtn.setMp3Url(playurl);
		myPlayBtn.setTourName(name);
		// Here only an empty URL counts as no audio; renderJD also treats "audio/" as none.
		if(TextUtils.isEmpty(playurl)){
			myPlayBtn.setImageResource(R.drawable.audio_no_img);
		}else{
			myPlayBtn.setImageResource(R.drawable.bofang_map);
		}
		if(TextUtils.isEmpty(introduceStr)){
			popupIntroduceText.setText(" ");
		}else{
			popupIntroduceText.setText(introduceStr);
		}
	}

	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888; the purgeable and
	 * input-shareable flags are deprecated BitmapFactory options.
	 */
	public Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * Groups are the entries of sortByDisData, children the Thirdinfo sub-spots of each group.
	 */
	public class MapGroupListAdapter extends BaseExpandableListAdapter {


		@Override
		public int getGroupCount() {
			// Null or empty data gives zero groups.
			return sortByDisData != null && sortByDisData.size() > 0 ? sortByDisData.size() : 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			int childcount = sortByDisData.get(groupPosition).getThirdinfos().size();
			return childcount;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return sortByDisData.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return sortByDisData.get(groupPosition).getThirdinfos().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
								 View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.amap_groupview_item, null);
				holder.huo = (ImageView) convertView.findViewById(R.id.huo);
				holder.dataDisText = (TextView) convertView
						.findViewById(R.id.dataDisText);
				holder.dataNameText = (TextView) convertView
						.findViewById(R.id.dataNameText);
				holder.choose_group_btn = (Button) convertView
						.findViewById(R.id.choose_group_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final DataByZipMap dataByZipMap = (DataByZipMap) getGroup(groupPosition);
			if (dataByZipMap != null) {
				holder.dataNameText.setText(dataByZipMap.getName());
				LatLng geoPoint = new LatLng(lat, lng);
				LatLng end = new LatLng(Double.parseDouble(dataByZipMap
						.getLat()), Double.parseDouble(dataByZipMap.getLng()));
				double dis = AMapUtils.calculateLineDistance(geoPoint, end);
				// A distance of exactly zero shows no text; other values use the same m, km and
				// ">10km" formats as the bottom bar.
				if (dis != 0) {
					if (dis >= 1000) {
						if (dis > (10 * 1000)) {
							holder.dataDisText.setText(">10km");
						} else {
							holder.dataDisText.setText(String.format("%.2f",
									(dis / 1000)) + "km");
						}
					} else {
						holder.dataDisText.setText(String.format("%.2f", dis)
								+ "m");
					}
				} else {
					holder.dataDisText.setText("");
				}
				if (Boolean.parseBoolean(dataByZipMap.getIsHot())) {
					holder.huo.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE keeps the icon's space, so names stay aligned across rows.
					holder.huo.setVisibility(View.INVISIBLE);
				}
				// Jump to the chosen spot and open its info window
				holder.choose_group_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes every visible cluster window and removes the previous temporary
						// marker so only the new choice shows a window.
						for (int i = 0; i < mclustlist.size(); i++) {
							Cluster cluster = mclustlist.get(i);
							Marker marker = cluster.getMarker();
							if (marker.isVisible()) {
								marker.hideInfoWindow();
							}
						}
						if (chooseMarker != null) {
							chooseMarker.remove();
						}
						// Remembered for getInfoWindow, which draws it through renderJD because
						// itemClick is set and isAuxiliary cleared below.
						dataByZipMaps = dataByZipMap;
						// Keeps the current zoom and only moves the center to the chosen spot.
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
								new LatLng(Double.parseDouble(dataByZipMap
										.getLat()), Double
										.parseDouble(dataByZipMap.getLng())),
								aMap.getCameraPosition().zoom));
						tourname_bottomview.setText(dataByZipMap.getName());
						// Uses the distance stored on the item rather than measuring from lat and
						// lng again.
						double dis = dataByZipMap.getDistance();
						if (dis >= 1000) {
							if (dis > (10 * 1000)) {
								distance_text.setText(">10km");
							} else {
								distance_text.setText(String.format("%.2f",
										(dis / 1000)) + "km");
							}
						} else {
							distance_text
									.setText(String.format("%.2f", dis) + "m");
						}
						int type;
						if (Boolean.parseBoolean(dataByZipMap.getIsHot())) {
							huo_image.setVisibility(View.VISIBLE);
							type = R.drawable.hotviewport_nosel_map;
						} else {
							huo_image.setVisibility(View.GONE);
							type = R.drawable.viewport_nosel_map;
						}

						itemClick = true;
						isAuxiliary = false;
						MarkerOptions markerOptions = new MarkerOptions();
						// An anchor v of 1.5 puts the anchor half an icon height below the icon's
						// bottom edge, so the icon is drawn half its height above the spot.
						markerOptions
								.anchor(0.5f, 1.5f)
								.icon(CreateLayout(dataByZipMap.getName(), type))
								.position(
										new LatLng(Double
												.parseDouble(dataByZipMap
														.getLat()), Double
												.parseDouble(dataByZipMap
														.getLng())));
						markerOptions.title(dataByZipMap.getName());
						markerOptions.perspective(true);
						chooseMarker = aMap.addMarker(markerOptions);

						// If a cluster marker already sits at this spot, use it instead of the temporary marker
						for (int j = 0; j < mclustlist.size(); j++) {
							Cluster mcluster = mclustlist.get(j);
							LatLng latLng = mcluster.getMarker().getPosition();
							if (latLng
									.equals(new LatLng(Double
											.parseDouble(dataByZipMap.getLat()),
											Double.parseDouble(dataByZipMap
													.getLng())))) {
								// The temporary marker is removed and the cluster's own marker
								// opens the window; itemClick is consumed by whichever window is
								// drawn first.
								chooseMarker.setVisible(false);
								chooseMarker.remove();
								mcluster.getMarker().showInfoWindow();
							}
						}
						// Without a cluster marker at the spot the temporary marker opens the
						// window itself.
						if (chooseMarker.isVisible()) {
							chooseMarker.showInfoWindow();
						}
						// Hides the group list panel once a spot has been chosen.
						close_group_view.setVisibility(View.GONE);
						jd_layout.setVisibility(View.GONE);
					}
				});

			}
			return convertView;
		}

		@SuppressLint({ "InflateParams", "ViewHolder" })
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder childViewHolder;
			if (convertView == null) {
				childViewHolder = new ChildViewHolder();
				convertView = View.inflate(context,
						R.layout.amap_group_chid_item, null);
				childViewHolder.thindinfo_title = (TextView) convertView
						.findViewById(R.id.thindinfo_title);
				convertView.setTag(childViewHolder);
			} else {
				childViewHolder = (ChildViewHolder) convertView.getTag();
			}
			Thirdinfo thirdinfo = (Thirdinfo) getChild(groupPosition,
					childPosition);
			if (thirdinfo != null) {
				childViewHolder.thindinfo_title.setText(thirdinfo.getTitle());
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ViewHolder {
			ImageView huo;
			TextView dataDisText;
			TextView dataNameText;
			Button choose_group_btn;
		}

		class ChildViewHolder {
			TextView thindinfo_title;
		}
	}
	@Override
	public void onMapClick(LatLng arg0) {
		if(show_shareview.getVisibility()==View.VISIBLE){
			show_shareview.setVisibility(View.GONE);
		}
		for (int i = 0; i < mclustlist.size(); i++) {
			Cluster cluster = mclustlist.get(i);
			Marker marker = cluster.getMarker();
			if (marker.isVisible()) {
				marker.hideInfoWindow();
			}
		}
		if (chooseMarker != null) {
			chooseMarker.remove();
		}
	}
	/**
	 * Builds the full-screen settings popup once, from init; its three switches toggle auto-play,
	 * the hand-drawn tiles and names on markers.
	 */
	public void getPopop() {
		root_control = LayoutInflater.from(context).inflate(R.layout.map_control, null);
		popup_control = new PopupWindow(root_control, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		popup_control.setFocusable(true);
		popup_control.setTouchable(true);
		touch_misss = (TextView) root_control.findViewById(R.id.touch_misss);
		touch_misss_above = (TextView) root_control
				.findViewById(R.id.touch_misss_above);
		swithch_map_zdjj = (MySlipSwitch) root_control
				.findViewById(R.id.swithch_map_zdjj);
		swithch_map_shdt = (MySlipSwitch) root_control
				.findViewById(R.id.swithch_map_shdt);
		swithch_map_xswz = (MySlipSwitch) root_control
				.findViewById(R.id.swithch_map_xswz);
		close_window = (ImageButton) root_control
				.findViewById(R.id.close_window);
		swithch_map_zdjj.setImageResource(R.drawable.switch_open,
				R.drawable.switch_close, R.drawable.switch_btn);
		swithch_map_shdt.setImageResource(R.drawable.switch_open,
				R.drawable.switch_close, R.drawable.switch_btn);
		swithch_map_xswz.setImageResource(R.drawable.switch_open,
				R.drawable.switch_close, R.drawable.switch_btn);
		// The tile switch starts on, matching the tile layer that the online and offline paths
		// add.
		swithch_map_shdt.updateSwitchState(true);
		// auto-play audio near a spot
		swithch_map_zdjj
				.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
					@Override
					public void onSwitched(boolean isSwitchOn) {
						if (isSwitchOn) {
							isAutoplay = true;
						} else {
							isAutoplay = false;
						}
					}
				});
		// show or hide the hand-drawn map tiles
		swithch_map_shdt
				.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
					@Override
					public void onSwitched(boolean isSwitchOn) {
						// The tile source follows IsOnLine; switching off only removes the layer,
						// and switching on builds a new one.
						if (isSwitchOn) {
							if (IsOnLine) {
								showTileOverlay();
							} else {
								offonlinetileOverlay();
							}
						} else {
							if (tileOverlay != null) {
								tileOverlay.remove();
							}
						}
					}
				});
		// show names next to marker icons
		swithch_map_xswz
				.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
					@Override
					public void onSwitched(boolean isSwitchOn) {
						if (isSwitchOn) {
							isShowText = true;
						}else{
							isShowText = false;
						}
						// Re-assigning clusters makes the overlay redraw every icon through
						// getDrawAble with the new isShowText; before any data is loaded only the
						// flag changes.
						if(clusterOverlay!=null){
							clusterOverlay.setIsShowText(isShowText);
							clusterOverlay.assignClusters();
						}
					}
				});
		touch_misss.setOnClickListener(this);
		touch_misss_above.setOnClickListener(this);
		close_window.setOnClickListener(this);
	}
	// Verifies the entered key, stores it, then performs the pending action
	private void checChildkey(final int what) {
		AsyncTask<Void, Integer, Key> async = new AsyncTask<Void, Integer, Key>() {
			@Override
			protected void onPostExecute(Key key) {
				// A null result shows a network-connection toast; a status of "1" stores
				// keywordvalue under the returned location id so later actions skip verification,
				// then runs the pending action.
				if(key!=null){
					if(key.getStatus().equals("1")){
						SharedPreferences.Editor editor = sp.edit();
						editor.putString(key.getLocationId(), keywordvalue);
						editor.commit();
						// 0 plays the audio, 1 opens the experience, and anything else opens the
						// attraction detail.
						switch (what) {
						case 0:
							String url = myPlayBtn.getMp3Url();
							playMusic(url);
							break;
						case 1:
							Intent intent = new Intent(context, ExpressActivity.class);
							intent.putExtra("exp_url", myExpBtn.getExpUrl());
							context.startActivity(intent);
							break;
						default:
							helper.setSiteid(Integer.parseInt(imageid));
							Intent it = new Intent();
							it.putExtra("from", "child");
							it.setClass(context,AttractionDetailActivity.class);
							context.startActivity(it);
							break;
						}
					}else{
						// Any other status shows the server's message in a dialog whose button
						// only closes it.
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage(key.getMsg());
						builder.setPositiveButton("\u5173\u95ed",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
									}
								});
						builder.create();
						builder.show();
					}
				}else{
					Toast.makeText(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_LONG).show();
				}
			}
			@Override
			protected Key doInBackground(Void... params) {
				// Runs off the main thread, asking the app to check keywordvalue for the
				// attraction's id.
				ARoadTourismApp app = (ARoadTourismApp) context
						.getApplicationContext();
				return app.getKey(ptd.getId(), keywordvalue);
			}
		};
		// The three null arguments are ignored, since doInBackground does not read its parameters.
		async.execute(new Void[] { null, null, null });
	}
}
