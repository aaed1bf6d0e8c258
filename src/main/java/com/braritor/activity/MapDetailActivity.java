/*
 * Shows one scenic spot's detail and map screen: an intent supplies the spot id, which drives
 * several server requests, and most of the replies come back as event-bus events filtered by that
 * id. The detail reply, or its cached copy, fills the detail fragment and the download menu. When
 * no offline package directory exists, an online map request follows: its encrypted reply is
 * decrypted, the recommend list is requested, the result is stored, and the map fragment is
 * finally set up. Fields such as spotId, attractionDetail, scenicSpot and tourMapValidate carry
 * state between these steps, so loadMap needs attractionDetail to have arrived first. Static
 * helpers compute distances for auto-play and for sorting.
 */
package com.braritor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.AppConfig;
import com.braritor.bean.map.NearScenic;
import com.braritor.model.map.AssistPoint;
import com.braritor.bean.AttractionInfo;
import com.braritor.model.map.RecommendItem;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AttractionDetail;
import com.braritor.bean.AttractionPhoto;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.GuideMap;
import com.braritor.bean.Points;
import com.braritor.bean.TourMapValidate;
import com.braritor.event.LoginRequiredEvent;
import com.braritor.event.LoginEvent;
import com.braritor.event.OfflineMapEvent;
import com.braritor.model.ScanEvents;
import com.braritor.handler.DelayedLooper;
import com.braritor.dialog.ScenicErrorDialog;
import com.braritor.fragment.AttrDetailFragment;
import com.braritor.fragment.MapFragment;
import com.braritor.rest.event.AttractionDetailEvent;
import com.braritor.rest.event.NearbyScenicEvent;
import com.braritor.rest.event.PlayEvents;
import com.braritor.upload.event.RestResult;
import com.braritor.rest.event.SpotDataEvent;
import com.braritor.event.TourMapEvent;
import com.braritor.manager.CacheManager;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.provider.AttractionStore;
import com.braritor.slidemenuframe.R;
import com.braritor.util.AssistDistanceComparator;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PrefsUtil;
import com.braritor.util.ScenicDistanceComparator;
import com.braritor.util.ToastUtil;
import com.braritor.views.MapDetailMenuView;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MapDetailActivity extends BaseActivity {

    @BindView(R.id.placeholder)
    View placeholder;
    @BindView(R.id.menu_frame)
    FrameLayout menu_frame;
    @BindView(R.id.title_frame)
    FrameLayout title_frame;
    @BindView(R.id.map_top)
    FrameLayout map_top;
    @BindView(R.id.custom_title)
    TextView custom_title;

    /**
     * A non-empty value, together with no stored update time for the spot, makes
     * showAttractionDetail start the guide download on its own.
     */
    public static final String EXTRA_KEY = "extra_key";
    public static final String EXTRA_PIC = "extra_pic";
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Request code used when the login screen is opened; a RESULT_OK reply refreshes the map
     * fragment's game data in onActivityResult.
     */
    public static final int REQUEST_LOGIN = 153;
    public static final int REQUEST_SCAN = 144;
    public static final String INTRODUCE = "introduce";
    public static final String PLAY_RECOMMEND = "playRecommend";
    public static final String LINE = "line";

    private static final int REQUEST_MEDIA_SCAN = 1;
    private static final int NO_REQUEST = 0;

    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    /**
     * Shows ivPrompt when its delayed run starts and hides it again on its loading step; it is
     * posted only while the cached downl_prompt flag is still true.
     */
    private DelayedLooper promptHandler;

    @BindView(R.id.btn_back)
    ImageView btnBack;


    private MapFragment mapFragment;
    private AttrDetailFragment attrFragment;
    private Gson gson;
    private AttractionDetail attractionDetail;

    private String extraKey;
    private String picUrl; // Image url
    private int spotId; // Spot ID
    /**
     * Decrypted spot data with its recommend list; set by the SpotDataEvent chain or by
     * loadOfflineMap, and null until one of them runs, which showWholeMap treats as having no
     * recommendations.
     */
    private AttractionInfo scenicSpot;

    /**
     * Passed unchanged as the limit argument of the detail request.
     */
    private int requestLimit = Integer.MAX_VALUE;

    MapDetailMenuView menuView;
    /**
     * Shared by every setTitleText call that shows a title: the text wraps its width and fills the
     * frame's height.
     */
    FrameLayout.LayoutParams titleLayoutParams =
            new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Filled only by a successful validate callback and handed as is to the map fragment by
     * loadMap.
     */
    private TourMapValidate tourMapValidate;

    /**
     * Download button visibility decided by the last detail reply, kept so setTitleText can
     * restore it after hiding the button.
     */
    private int downlVisibility;
    private boolean resumed = false;

    /**
     * 需要导游自动播放的数据
     *
     * @param center
     * @param r
     * @return
     */
    public static AttractionInfo[] getNeedPlayData(LatLng center, List<AttractionInfo> r) {
        ArrayList<AttractionInfo> list = new ArrayList<AttractionInfo>();
        for (AttractionInfo item : r) {
            // A zero scope is replaced by 15 in the item itself, so the caller's objects are
            // changed.
            if (item.getScope() == 0) {
                item.setScope(15);
            }
            double distance = AMapUtils.calculateLineDistance(center, item.getPosition());
            // An item qualifies inside its own scope or within 8 metres regardless of scope: with
            // scope 15, a spot 12 m away qualifies and one 20 m away does not; with scope 5, one 7
            // m away still does.
            if (distance <= item.getScope() || distance <= 8.0) {
                list.add(item);
            }
        }
        // No match gives null rather than an empty array, so callers must check for null.
        if (list.size() > 0) {
            return list.toArray(new AttractionInfo[list.size()]);
        } else {
            return null;
        }
    }

     /**
     * 排序景点地图，距离最近的排在最前面
     * @param points
     * @param center
     * @return
     */
    public static List<AttractionInfo> getSortAttrList(List<AttractionInfo> points,LatLng center) {
        // Each item's distance field is overwritten, but the items are copied into a new list, so
        // the order of points itself is not changed.
        List<AttractionInfo> list = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            AttractionInfo item = points.get(i);
            float distance = AMapUtils.calculateLineDistance(center, item.getPosition());
            item.setDistance(distance);
            list.add(item);
        }
        // Order comes entirely from ScenicDistanceComparator applied to the distances just stored.
        Collections.sort(list, new ScenicDistanceComparator());
        return list;
    }

    /**
     * 排序辅助点地图，距离最近的排在最前面
     * @param points
     * @param center
     * @return
     */
    public static List<AssistPoint> getSortAssistList(List<AssistPoint> points, LatLng center){
        // Same steps as getSortAttrList, for assist points, with AssistDistanceComparator deciding
        // the order.
        List<AssistPoint> list = new ArrayList<>();
        for(int i =0 ;i < points.size(); i++){
            AssistPoint item = points.get(i);
            float distance = AMapUtils.calculateLineDistance(center, item.getPosition());
            item.setDistance(distance);
            list.add(item);
        }
        Collections.sort(list, new AssistDistanceComparator());
        return list;
    }

    public void loadOfflineMap() {
        // Replaces scenicSpot with what the map fragment builds from the current attractionDetail;
        // called when an OfflineMapEvent for this spot arrives.
        scenicSpot = mapFragment.offline(attractionDetail);
    }

    public AttractionDetail getAttractionDetail() {
        return attractionDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        setContentViewStyle(1);
        hideActionBar();
        ButterKnife.bind(this);

        // parseIntent touches the bound views, so it must run after ButterKnife.bind.
        parseIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the new extras and rebuilds menu, fragments and requests for the
        // new spot.
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        extraKey = intent.getStringExtra(EXTRA_KEY);
        picUrl = intent.getStringExtra(EXTRA_PIC);
        int id = intent.getIntExtra("extra_id", 0);
        // setId must come first: it stores spotId, which every later request and every event
        // filter compares against.
        setId(id);
        LogUtil.d("onCreate id=" + spotId);
        gson = new Gson();
        // A menu left from a previous intent is destroyed and removed before a fresh one is added,
        // so only one menu sits in the frame.
        if (menuView != null) {
            menuView.onDestroy();
            menu_frame.removeView(menuView);
        }
        menuView = new MapDetailMenuView(this);
        menuView.setShareBtnVisibility(View.GONE);
        menu_frame.addView(menuView);

        // New fragments are created each time; replace drops those of a previous intent.
        mapFragment = new MapFragment();
        attrFragment = new AttrDetailFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(com.netease.nim.uikit.R.id.topPanel, attrFragment).
                replace(R.id.mapPanel, mapFragment).commit();

        placeholder.setVisibility(View.GONE);
        // The second transaction hides the detail fragment so the map panel shows first.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.detail_push_in, R.anim.detail_push_out)
                .hide(attrFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .commit();
        // Both requests read the spotId set above; the detail reply starts the chain that ends in
        // loadMap.
        requestTourMapValidate();
        requestAttractionDetail();
        promptHandler = new DelayedLooper(new DelayedLooper.LooperCallback() {

            @Override
            public void handlerStart() {
                ivPrompt.setVisibility(View.VISIBLE);
            }

            @Override
            public void handlerLoading() {
                ivPrompt.setVisibility(View.GONE);
            }

            @Override
            public void handlerStop() {

            }
        });
    }

    @Override
    public void onHomeAsUpClick() {
        // The activity finishes only when iscloseListView returns false and isChildMapBackToMap
        // returns true; any other combination keeps it open.
        if (!mapFragment.iscloseListView()) {
            if (!mapFragment.isChildMapBackToMap()) {
                return;
            }
            finish();
        }
    }

    public void setPlaceholderLp(int width, int height) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        placeholder.setLayoutParams(lp);
    }

    @OnClick(R.id.btn_back)
    public void onBackClick(View v) {
        onHomeAsUpClick();
    }

    public void requestAttractionDetail() {
        if ("edit".equals("release")) {
            getRestMethod().PreviewLocation(this, AttractionDetailEvent.class.getName(), spotId, requestLimit);
        } else {
            LogUtil.d("requestAttractionDetail");
            // The reply comes back as an AttractionDetailEvent and is handled by onEvent below.
            getRestMethod().SingleRequestOld(this, AttractionDetailEvent.class.getName(), spotId, requestLimit);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionDetailEvent event) {
        // Replies carry the requested id as sid, so replies for another spot are dropped, for
        // example after onNewIntent has switched spotId.
        if (!String.valueOf(spotId).equals(event.getParamByName("sid"))) return; // 只收本景区的应答
        if (event != null && event.getError() <= 0) {
            attractionDetail = gson.fromJson(event.getVal(), AttractionDetail.class);

            LogUtil.d("requestAttractionDetail response=" + event.getVal());
            showAttractionDetail(attractionDetail);
        } else {
            // On an error reply, the last JSON saved by showAttractionDetail for this spot is
            // used; with no cache nothing is shown.
            String val = (String) CacheManager.getData("map_detail_info", spotId + "", "");
            if (!TextUtils.isEmpty(val)) {
                Log.e("error", "val：" + val);
                attractionDetail = gson.fromJson(val, AttractionDetail.class);
                showAttractionDetail(attractionDetail);
            }
        }
    }

    private void showAttractionDetail(AttractionDetail attractionDetail) {
        if (attractionDetail != null) {
            //保存到缓存
            CacheManager.saveData("map_detail_info", spotId + "", gson.toJson(attractionDetail));

            // pointData must be present, because its guide map, Id and Name are read below.
            final AttractionPtd pointData = attractionDetail.getPointTourData();
            mapFragment.setPoint(attractionDetail.getPoint());
            ArrayList<AttractionPhoto> photoList = attractionDetail.getPhotoList();
            GuideMap guideMap = pointData.TourDataInfoAmapGuideMap;
            // Stored update time per spot id, -1 when none was ever saved; only the -1 case lets
            // an intent with extraKey start the download.
            long updatetime = PrefsUtil.getLong(this, spotId + "", -1L);
            // The first photo's path overrides the intent's picture url only when that path is
            // non-empty.
            if (photoList != null && photoList.size() > 0 && !TextUtils.isEmpty(photoList.get(0).getNewPath())) {
                picUrl = photoList.get(0).getNewPath();
            }
            attrFragment.init(getAttractionDetail());
            File file = new File(AppConfig.getAttractionRootDirectory(Integer.valueOf(pointData.Id)));

            // If the offline directory exists, the map is left to the downloaded package, and no
            // online map request is made on this path.
            if (file.exists()) { //已下载
                LogUtil.i("进入已下载");
                menuView.downloaded(String.valueOf(spotId));
            } else {
                LogUtil.i("进入未下载");
                if (guideMap != null) {
                    LogUtil.i("下载地址： " + guideMap.getDownUrl());
                    menuView.setData(guideMap.getDownUrl(), pointData.Name, picUrl, String.valueOf(spotId),
                            guideMap.getSize());
                    // The download starts on its own only when the intent carried a key and
                    // nothing was recorded for this spot before; otherwise the menu shows the
                    // state for the stored time.
                    if (!TextUtils.isEmpty(extraKey) && updatetime == -1L) {
                        menuView.downloadFile();
                    } else {
                        menuView.updateView(updatetime);
                    }
                }
                // Starts the online chain: SpotDataEvent, decryption, recommend list, then
                // loadMap.
                initOverlay();
            }
            if (guideMap != null) {
                LogUtil.d(guideMap.getDownUrl());
                LogUtil.d(pointData.Name);
                LogUtil.d(picUrl);
                LogUtil.d(String.valueOf(pointData.Id));
                LogUtil.d("isExistsMap: " + guideMap.isIsExistsMap());
                // Saved so setTitleText can restore this visibility when a title is cleared.
                downlVisibility = guideMap.isIsExistsMap() ? View.VISIBLE : View.GONE;
                menuView.setDownlBtnVisibility(downlVisibility);

                // 下载按钮提示只显示一次
                if ((Boolean) CacheManager.getData("util_info", "downl_prompt", true)) {
                    CacheManager.saveData("util_info", "downl_prompt", false);
                    promptHandler.postDelayed(5 * 1000L);
                }
            } else {
                menuView.setDownlBtnVisibility(View.GONE);
            }
        }

    }

    private void requestTourMapValidate() {
        getRestMethod().seachTourMapValidate(spotId, UserSession.getUUID(), new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult result) {
                // requestDone runs before the error check, so it runs for failed replies too.
                requestDone();
                if(result.getError()>0){
                    LogUtil.d(result.getMessage());
                }else{
                    // Only a successful reply sets tourMapValidate; on error it keeps its previous
                    // value.
                    tourMapValidate = JsonUtils.parseObject(result.getVal(), TourMapValidate.class);
                }
            }
        });
    }

    /**
     * 解密景点数据后请求推荐列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpotDataEvent spotDataEvent) {
        // The reply's id parameter must match the current spot, or the event is ignored.
        if (!String.valueOf(spotId).equals(spotDataEvent.getParamByName("id"))) return;
        if (spotDataEvent.getError() <= 0) {
            // scenicSpot must be set before the list is requested, because the list reply is
            // attached to it.
            scenicSpot = desryptSpotData(spotDataEvent.getVal());
            requestPlayRecommendList();
        }
    }

    public AttractionInfo desryptSpotData(String val) {
        // Example of the trim: text ending in a brace followed by two filler characters is cut at
        // the brace, since lastIndexOf gives its index and +1 keeps it.
        String string = decrypt(val);
        // NoPadding 解密后末尾可能有多余字符，截取到最后一个 }
        return JsonUtils.parseObject(string.substring(0, string.lastIndexOf("}") + 1), AttractionInfo.class);
    }

    /**
     * 景点对应推荐接口
     */
    public void requestPlayRecommendList() {
        // The reply comes back as a RecommendListEvent and is matched by dataId.
        getRestMethod().getPRList(this, PlayEvents.RecommendListEvent.class.getName(), spotId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvents.RecommendListEvent event) {
        if (!String.valueOf(spotId).equals(event.getParamByName("dataId"))) { // 不是当前景点的推荐回复,则不做任务处理
            return;
        }
        // An error only shows a toast for 3000 ms; the map is not set up in that case.
        if (event.getError() > 0) {
            ToastUtil.getInstance().show(event.getMessage(), 3000L);
        } else {
            // Without decrypted spot data, the map is still set up, just without recommendations.
            if (scenicSpot == null) {
                loadMap(true);
                return;
            }
            List<RecommendItem> recommendList = JSON.parseArray(event.getVal(), RecommendItem.class);
            scenicSpot.setRecommendList(recommendList);
            try {
                // The stored time defaults to 0. Example: lasttime "1700" against a stored 1600
                // removes the old record before inserting; against 1800 it just inserts.
                if (!TextUtils.isEmpty(scenicSpot.getLasttime())) {
                    long mSpotLastUpdateTime = PreferenceManager.getDefaultSharedPreferences(MapDetailActivity.this).getLong(scenicSpot.getSpotId(), 0L);
                    if (Long.parseLong(scenicSpot.getLasttime()) > mSpotLastUpdateTime) {
                        AttractionStore.removeScenic(getApplicationContext(), scenicSpot.getSpotId());
                    }
                }

                AttractionStore.insertAttractionInfo(getApplicationContext(), scenicSpot);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                loadMap(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    public void initOverlay() {
        LogUtil.d("在线加载地图");
        if ("edit".equals("release")) { // 正式环境
            getRestMethod().TourMapPre(this, TourMapEvent.class.getName(), spotId);
        } else {
            // The reply comes back as a SpotDataEvent and is decrypted in its onEvent handler.
            getRestMethod().TourMapNew(this, SpotDataEvent.class.getName(), spotId);
        }
    }

    /**
     * attractionDetail must already be set, since its tour data and point are read; inited is
     * passed through unchanged.
     */
    public void loadMap(boolean inited) {

        mapFragment.setUpMap(attractionDetail.getPointTourData(),
                attractionDetail.getPoint(), scenicSpot, tourMapValidate, inited);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending prompt runs so they do not reach ivPrompt after the activity is
        // destroyed.
        promptHandler.removeCallbacks();
        menuView.onDestroy();
    }

    /**
     * Created on first need and reused by later showWholeMap calls.
     */
    AddScenicPopWindow scenicPopWindow;
    /**
     * Limits the auto-play toast to one showing per activity instance.
     */
    private boolean autoplayHinted = false;

    public void showWholeMap(boolean autoSwitch) {
        if (autoSwitch) {
            final AttractionPtd pointTourData = attractionDetail.getPointTourData();
            final Points points = attractionDetail.getPoint();
            final int pointId = pointTourData.Id;
            // With autoSwitch true and no recommendations, only the add-data pop window is
            // configured, and the method returns before going full screen.
            if (scenicSpot == null
                    || scenicSpot.getRecommendList() == null
                    || scenicSpot.getRecommendList().size() == 0) {
                if (scenicPopWindow == null) {
                    scenicPopWindow = new AddScenicPopWindow(this);
                }
                scenicPopWindow.init("客官抱歉，小编还没收集到必玩数据，你能帮帮小编吗？", "我来添加");
                scenicPopWindow.setFootprintPopWindowListener(new AddScenicPopWindow.ConfirmListener() {
                    @Override
                    public void OK() {
                        Intent intent = new Intent(MapDetailActivity.this, ScenicSpotsPlayActivity.class);
                        // The id is sent as a string and the coordinates as doubles; parseDouble
                        // throws if the point's lat or lng is not numeric.
                        intent.putExtra("extra_id","" + pointId);
                        intent.putExtra("scenic_lat", Double.parseDouble(points.getLat()));
                        intent.putExtra("scenic_lng", Double.parseDouble(points.getLng()));
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                return;
            }
        }
        // A false result from setFullScreen leads to the error dialog asking the user to add data.
        if (mapFragment.setFullScreen(true)) {
            // isAutoplay counts as true when it was never set.
            boolean isPlay = PreferenceManager.getDefaultSharedPreferences(ARoadTourismAppLike.getInstance().getApplication()).getBoolean("isAutoplay", true);
            if (!autoplayHinted && isPlay) {
                Toast.makeText(MapDetailActivity.this, "到达景点附近，讲解会自动为您播放", Toast.LENGTH_SHORT).show();
                autoplayHinted = true;
            }
            if (autoSwitch) {// 切换到全屏后.查看推荐
                mapFragment.onClickMapRecommend(null);
            }
        } else {
            new ScenicErrorDialog(this,
                    "客官抱歉, 小编还没收集到景点数据,您能帮帮小编吗?", attractionDetail.getPointTourData().Id,
                    attractionDetail.getPointTourData().Name,
                    attractionDetail.getPoint()).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library sees every result, whatever its code or outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are dispatched further; cancelled ones end here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    mapFragment.requestForGame();
                    mapFragment.updateMasterScence();
                    break;
                case REQUEST_SCAN:
                    // data must be non-null on a RESULT_OK scan reply, since its result extra is
                    // read directly.
                    String result = data.getStringExtra("result");
                    LogUtil.d(result);
                    // Posted on the de.greenrobot bus, not on the org.greenrobot bus that the
                    // annotated handlers here use.
                    EventBus.getDefault().post(new ScanEvents.ScanResultEvent(result));
                    break;
                case REQUEST_MEDIA_SCAN: {
                    // Asks the media scanner to scan the external storage root.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse(AppConfig.FILE_URL_PREFIX + Environment.getExternalStorageDirectory())));
                    break;
                }
            }
        }
    }

    public void addTitle(View view) {
        title_frame.addView(view);
    }

    public void setTitleText(String text) {
        // An empty or null text clears the title and restores the download button and game
        // controls; any other text shows a styled title and hides both.
        if (TextUtils.isEmpty(text)) {
            map_top.setBackground(null);
            custom_title.setVisibility(View.GONE);
            custom_title.setBackground(null);
            menuView.setDownlBtnVisibility(downlVisibility);
            mapFragment.setGameControlVisibility(View.VISIBLE);
        } else {
            custom_title.setVisibility(View.VISIBLE);
            custom_title.setText(text);
            custom_title.setTextSize(13);
            custom_title.setGravity(Gravity.CENTER);
            // The padding values are in pixels.
            custom_title.setPadding(50, 10, 50, 15);
            custom_title.setBackgroundResource(R.drawable.black_circle);
            custom_title.setLayoutParams(titleLayoutParams);
            menuView.setDownlBtnVisibility(View.GONE);
            mapFragment.setGameControlVisibility(View.GONE);
        }
    }

    public void setId(int rootId) {
        spotId = rootId;
        // The nearby list is requested as soon as the id changes, and its reply is matched by
        // locationId.
        getRestMethod().getNearbyJingDianList(this,
                NearbyScenicEvent.class.getName(), spotId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfflineMapEvent event) {
        // Offline packages for other spots are ignored.
        if (!String.valueOf(spotId).equals(event.getSpotId())) return; // 只收本景区的离线包
        this.loadOfflineMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NearbyScenicEvent event) {
        if (!String.valueOf(spotId).equals(event.getParamByName("locationId"))) return;
        if (event.getError() <= 0) {
            List<NearScenic> nearScenicList = JsonUtils.parseArray(event.getVal(), NearScenic.class);
            // An error reply leaves the fragment's current nearby list untouched.
            mapFragment.setNearScenicList(nearScenicList);
        }
    }

    /*
    * 打开登录界面，结果在 onActivityResult 中处理
    * */
    public void onEventMainThread(LoginEvent event1) {
        // This handler has no @Subscribe, so the org.greenrobot bus does not deliver to it; the
        // older de.greenrobot bus finds it by its onEventMainThread name.
        startActivityForResult(new Intent(this, UserActivity.class), REQUEST_LOGIN);
    }
    /** 达人擂台未登录时要求登录 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRequiredEvent event) {
        // Same login request as for LoginEvent; a RESULT_OK reply returns to the REQUEST_LOGIN
        // case.
        startActivityForResult(new Intent(this, UserActivity.class), REQUEST_LOGIN);
    }

    public String decrypt(String content) {
        // Decodes Base64, then decrypts with AES in CBC mode, using the default-charset bytes of
        // the two literals as key and IV, and reads the result as UTF-8; any exception is
        // swallowed and null is returned.
        String decryptedString = null;
        try {
            byte[] raw = "AES_KEY_16_BYTES".getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // NoPadding leaves trailing filler in the output, which desryptSpotData trims.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec("0392039203920300".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted1);
            decryptedString = new String(original, "UTF-8");
        } catch (Exception ex) {
        }
        return decryptedString;
    }
}
