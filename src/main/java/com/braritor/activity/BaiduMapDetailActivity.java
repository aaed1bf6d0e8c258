/*
 * Hosts a BaiduMapFragment for one scenic area and gathers its data from REST calls started in
 * handleIntent: consumption records, play recommendations, map validation, ads and beacon
 * positions. Replies arrive either in inline callbacks or as EventBus events handled by the
 * onEvent overloads on the main thread. A successful validation reply starts the scenic JSON
 * version check. That check decides whether spot data comes from the provider cache, from the
 * decrypted offline file, or from a fresh tour map request, and loadMap acts only once both spot
 * and validate are set. When beacon locations come back, ranging starts, and each scan is matched
 * to a location by major id and handed to the fragment.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.event.OfflineMapChangedEvent;
import com.braritor.event.ScenicJsonVersionEvent;
import com.braritor.event.TourMapEvent;
import com.braritor.base.BaseActivity;
import com.braritor.base.DownloadItem;
import com.braritor.bean.Advs;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.BlueToothLe;
import com.braritor.bean.ConsumptionBean;
import com.braritor.bean.ScenicSpotsHeadInfo;
import com.braritor.bean.TourMapValidate;
import com.braritor.data.map.PoiDetail;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.fragment.BaiduMapFragment;
import com.braritor.net.api.AdListEvent;
import com.braritor.net.api.ExperienceApi;
import com.braritor.net.api.PlayRecommendApi;
import com.braritor.net.response.RestResponse;
import com.braritor.manager.DataStore;
import com.braritor.manager.KeyManager;
import com.braritor.provider.MapQueries;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ACacheHelper;
import com.braritor.util.DeviceUtil;
import com.braritor.util.DistanceComparator;
import com.braritor.util.FileUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PreferenceUtils;
import com.braritor.util.ToastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BeaconConsumer so the beacon service can call onBeaconServiceConnect once bind in
 * initBeacon has connected.
 */
public class BaiduMapDetailActivity extends BaseActivity implements BeaconConsumer {

    public static final String PLAY_RECOMMEND = "playRecommend";
    public static final String LINE = "line";
    public static final String INTRODUCE = "introduce";

    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Set from ScenicJsonVersionEvent; stays null until that reply parses.
     */
    public ScenicSpotsHeadInfo headInfo;
    /**
     * Filled only when the reply's error code is zero or less; otherwise it stays null.
     */
    public List<ConsumptionBean> consumptionList;
    /**
     * Computed once per intent in handleIntent; it selects the offline-file branch, and its
     * negation is passed to setUpMap.
     */
    public boolean offlineReady;
    /**
     * Plain JSON of the current spot, either read from MapQueries or cut from the decrypted
     * payload by desryptSpotData.
     */
    public String spotJson;
    /**
     * Play recommendations from PlayRecommendEvent; ClickPrEvent updates entries in place.
     */
    public List<PoiDetail> prList;
    private BaiduMapFragment mapFragment;
    private BaiduFeatureSpot spot;
    /**
     * Map validation from loadTourMapValidate; loadMap waits for it as well as for spot.
     */
    private TourMapValidate validate;

    private List<Advs> advList;

    /**
     * Beacon locations for this area; locateByBeacons matches each scan against its location list.
     */
    private BlueToothLe bluetoothLe;
    private BeaconManager beaconManager;
    /**
     * Static, so every instance shares the id from the most recently handled intent; it is 0 when
     * extra_id is absent.
     */
    public static int scenicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before handleIntent, because the fragment is placed into
        // R.id.mapPanel.
        setContentView(R.layout.activity_baidu_map_detail);
        setContentViewStyle(1);
        hideActionBar();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing the activity reloads everything for the new intent and replaces the fragment.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        scenicId = intent.getIntExtra("extra_id", 0);
        mapFragment = BaiduMapFragment.newInstance(intent.getExtras());
        // replace drops any fragment left from a previous intent.
        getSupportFragmentManager().beginTransaction().replace(R.id.mapPanel, mapFragment).commit();
        // Computed before the loaders start, so the scenic JSON branch and clearOfflineData read
        // the value for this id.
        offlineReady = isOfflineDataReady();  // 是否已经下载了离线数据
        // Cleared again in onDestroy.
        AppConfig.currentAttractionDir = String.valueOf(scenicId);
        loadTwiceConsumption();
        loadPrList();
        // Validation also starts loadScenicJson from its callback, so the spot loading path begins
        // only after validate is set.
        loadTourMapValidate();
        loadAdvs();
        loadBluetoothPositioning();  // 获取蓝牙信标信息
    }

    private void initBeacon() {
        beaconManager = BeaconManager.getInstanceForApplication(this);
        // Registers a parser layout; locateByBeacons later reads the second identifier (id2) and
        // compares it with each location's major id.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // Waits 5000 ms between scans in both the background and the foreground.
        beaconManager.setBackgroundBetweenScanPeriod(5000);
        beaconManager.setForegroundBetweenScanPeriod(5000);
        // bind is asynchronous; ranging starts later in onBeaconServiceConnect.
        beaconManager.bind(this);

        boolean bluetoothEnabled = DeviceUtil.isBluetoothEnabled();
        if (!bluetoothEnabled) {
            CommonAlertDialog alertDialog = new CommonAlertDialog(this);
            alertDialog.init("请开启蓝牙让畅游宝获取您的位置？", "是", "取消");
            alertDialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
                @Override
                public void OK() {
                    // Only the OK choice acts; cancel leaves Bluetooth as it is.
                    DeviceUtil.turnOnBluetooth();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }


    /**
     * 获取景点的蓝牙信标信息
     */
    private void loadBluetoothPositioning() {
        obtainRestMethodWithProgress().getBluetoothPositioningList(scenicId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                // Each reply calls requestDone to end the progress started by
                // obtainRestMethodWithProgress.
                requestDone();
                if (restResponse.getError() > 0) {
                    LogUtil.d(restResponse.getMessage());
                } else {
                    bluetoothLe = JsonUtils.parseObject(restResponse.getVal(), BlueToothLe.class);
                    // Beacon setup runs only for a non-empty location list; otherwise
                    // beaconManager stays null and onDestroy skips unbinding.
                    if (bluetoothLe != null && bluetoothLe.getLocation() != null
                            && bluetoothLe.getLocation().size() > 0) {
                        initBeacon();
                    }
                }
            }
        });
    }

    private void loadAdvs() {
        // The reply comes back as an AdListEvent, named here by class, and is handled by
        // onEvent(AdListEvent).
        obtainRestMethodWithProgress().getadvs(this,
              AdListEvent.class.getName(),
              4,
              1,
              scenicId,
              "HFodzmkM43R+xdMIptbQwQ==");
    }


    /**
     * 获取景点消费记录
     */
    private void loadTwiceConsumption() {
        obtainRestMethodWithProgress().getMapTwiceConsumption(scenicId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                requestDone();
                // An error code of zero or less counts as success in every handler here.
                if (restResponse.getError() <= 0) {
                    consumptionList = JsonUtils.parseArray(restResponse.getVal(), ConsumptionBean.class);
                }
            }
        });
    }

    /**
     * 地图验证
     */
    private void loadTourMapValidate() {
        obtainRestMethodWithProgress().seachTourMapValidate(scenicId, UserSession.getUUID(), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                requestDone();
                if (response.getError() > 0) {
                    LogUtil.d(response.getMessage());
                } else {
                    validate = JsonUtils.parseObject(response.getVal(), TourMapValidate.class);

                    // A cached value keyed by the scenic id is written only when none exists, so
                    // the first gratis value seen is kept; a missing gratis object is stored as 0.
                    Object o = ACacheHelper.get(BaiduMapDetailActivity.this).getAsObject("" + scenicId);
                    if (o == null) {
                        Integer gratis = validate.getGratis() == null ? 0 : validate.getGratis().getGratis();
                        ACacheHelper.get(BaiduMapDetailActivity.this).put(String.valueOf(scenicId), gratis);
                    }

                    // Key binding runs before the JSON request, and both run only on a successful
                    // validation reply.
                    bindKeyIfValid();
                    loadScenicJson();
                }
            }
        });
    }

    /**
     * 如果验证信息有效，且并没有为当前景点绑定验证信息就进行绑定
     */
    private void bindKeyIfValid() {
        // Calls BindKey only when validate is present and valid and KeyManager holds no key for
        // this id, so a later visit does not bind again.
        if (validate != null && validate.isValid()
                && KeyManager.getInstance().getkey(String.valueOf(scenicId)) == null) {
            KeyManager.getInstance().BindKey();
        }
    }

    /**
     * 获取景点json文件
     */
    private void loadScenicJson() {
        // The reply is handled by onEvent(ScenicJsonVersionEvent).
        obtainRestMethodWithProgress().getJsonDataAndVersion(this, ScenicJsonVersionEvent.class.getName(), scenicId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdListEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            advList = JsonUtils.parseArray(event.getVal(), Advs.class);
            // Ads reach the fragment only when the parsed list is non-empty.
            if (advList != null && advList.size() > 0) {
                mapFragment.setAdvs(advList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScenicJsonVersionEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            headInfo = JsonUtils.parseObject(event.getVal(), ScenicSpotsHeadInfo.class);
            if (headInfo != null) {//先更新景点信息,再更新地图
                mapFragment.initHead(headInfo);
                // Defaults to -1 when nothing is saved for this id, so a first visit takes the
                // reload branch for any server code other than -1.
                int jsonVersion = (int) DataStore.getData("scenic_spots_json_code", String.valueOf(scenicId), -1);
                // Example: stored 3 and server 4 clears offline data, refetches the tour map and
                // saves 4; stored 4 and server 4 reuses local data.
                if (jsonVersion != headInfo.getJsonCode()) {  // 地图json文件与原来有差别,需要重新加载
                    clearOfflineData();  // 清除离线数据
                    requestTourMap();    // 请求地图
                    DataStore.saveData("scenic_spots_json_code", String.valueOf(scenicId),
                            headInfo.getJsonCode());  // 将相应json code存储
                } else {
                    // Same version: try the provider cache first, then the downloaded offline
                    // file, and only then the network.
                    spotJson = MapQueries.hasScenic(this, String.valueOf(scenicId));
                    if (!TextUtils.isEmpty(spotJson)) {
                        spot = JsonUtils.parseObject(spotJson, BaiduFeatureSpot.class);
                        loadMap();
                    } else if (offlineReady) {
                        // initDataByJson decrypts the offline file into spot; saveSpotAndLoadMap
                        // then replaces the provider copy.
                        initDataByJson(scenicId);
                        saveSpotAndLoadMap();
                    } else {
                        requestTourMap();
                    }
                }
            }
        }
    }

    /**
     * 清除离线数据
     */
    private void clearOfflineData() {
        // Does nothing unless offline data was found when the intent was handled.
        if (offlineReady) {  // 已经下载了离线数据
            // Removing the download-time preference makes isOfflineDataReady return false for this
            // id on later intents.
            PreferenceUtils.removeKey(this, "" + scenicId);
            FileUtils.deleteFile(AppConfig.getAttractionRootDirectory(scenicId));  // 删除以景点id为名称的文件夹
            // 删除下载记录
            // step 1: 获取下载记录列表
            String downloadDatas = (String) DataStore.getData("scenic_offline_map",
                    "scenic_offline_map", "");
            List<DownloadItem> downloadList = (ArrayList<DownloadItem>) JsonUtils.parseArray
                    (downloadDatas, DownloadItem.class);
            // step 2: 查找id为scenicId的下载项
            if (downloadList != null && downloadList.size() > 0) {
                // Removes only the first item whose id matches; break ends the loop right after
                // the removal.
                for (DownloadItem downloadItem : downloadList) {  // 列表中有一项的itemId等于当前Id
                    if (downloadItem.getId().equals("" + scenicId)) {
                        downloadList.remove(downloadItem);
                        break;
                    }
                }
            }
            // step 3: 重新存储下载项
            DataStore.saveData("scenic_offline_map", "scenic_offline_map",
                    JsonUtils.toJSONString(downloadList));
            // Tells OfflineMapChangedEvent subscribers that the stored download list changed.
            EventBus.getDefault().post(new OfflineMapChangedEvent());
        }
    }


    private boolean isOfflineDataReady() {
        // Ready requires both a stored download time (-1 means none) and the area's root directory
        // on disk; for example, a saved time with a deleted folder gives false.
        long downloadTime = PreferenceUtils.getLong(this, "" + scenicId, -1L);
        File file = new File(AppConfig.getAttractionRootDirectory(scenicId));
        return (downloadTime != -1L) && file.exists();
    }

    private void requestTourMap() {
        // The reply is handled by onEvent(TourMapEvent), and its payload is encrypted.
        obtainRestMethodWithProgress().TourMapNew(this, TourMapEvent.class.getName(), scenicId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourMapEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            // The payload is Base64 AES text, turned into a spot by desryptSpotData.
            spot = desryptSpotData(event.getVal());
            saveSpotAndLoadMap();
        }
    }

    private void loadPrList() {
        // The reply is handled by onEvent(PlayRecommendEvent).
        obtainRestMethodWithProgress().getPRList(this, PlayRecommendApi.PlayRecommendEvent.class.getName(), scenicId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayRecommendApi.PlayRecommendEvent playRecommendEvent) {
        requestDone();
        if (playRecommendEvent.getError() > 0) {
            // The error message is shown for 3000 ms.
            ToastManager.getInstance().show(playRecommendEvent.getMessage(), 3000L);
        } else {
            prList = JSON.parseArray(playRecommendEvent.getVal(), PoiDetail.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperienceApi.ClickPrEvent clickPrEvent) {
        // Marks the first recommendation whose id equals prId with the click state and refreshes
        // the must-play markers; later matches are not visited.
        if (clickPrEvent.getError() <= 0) {
            // parseBoolean gives false for a missing value or any text other than "true", ignoring
            // case.
            boolean isClick = Boolean.parseBoolean(clickPrEvent.getParamByName("isClick"));
            String prId = clickPrEvent.getParamByName("prId");
            for (PoiDetail poiDetail : prList) {
                if (poiDetail.getId().equals(prId)) {
                    poiDetail.setExper(isClick);
                    mapFragment.updateMustPlayMarker();
                    return;
                }
            }
        }
    }

    private void saveSpotAndLoadMap() {
        // Replaces any stored row for this spot id with the current spot; an exception is printed
        // and loadMap still runs from finally, so the map shows even if storing fails.
        try {
            MapQueries.removeScenic(getApplicationContext(), spot.getSpotId());
            MapQueries.insertAttractionInfo(getApplicationContext(), spot);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadMap();
        }
    }

    public void loadMap() {
        // Does nothing until both spot and validate are set.
        if (spot != null && validate != null) {
            mapFragment.setUpMap(spot, validate, !offlineReady);
        }
    }

    /**
     * 获取按照距离中心点由小到大排序的景点列表
     *
     * @param spots         没有排序的列表
     * @param carLoadLatLng 中心点
     * @return 排序的景点列表
     */
    public List<BaiduFeatureSpot> getSortAttrList(List<BaiduFeatureSpot> spots, LatLng carLoadLatLng) {
        List<BaiduFeatureSpot> sortList = new ArrayList<>();
        // Writes each distance back onto the input spots, then sorts a new list; the input list
        // keeps its own order.
        for (int i = 0; i < spots.size(); i++) {
            BaiduFeatureSpot attraction = spots.get(i);
            double distance = DistanceUtil.getDistance(carLoadLatLng, attraction.getPosition());//未考虑scope

            attraction.setDistance(distance);

            sortList.add(attraction);
        }
        Collections.sort(sortList, new DistanceComparator());//使用比较器根据与当前位置的距离排序
        return sortList;
    }

    /**
     * 获取中心点一定范围内尚未播放的景点
     *
     * @param carLoadLatLng 中心点
     * @param spots         景点列表
     * @return 范围内尚未播放的景点，没有时返回null
     */
    public BaiduFeatureSpot[] getNeedPlayData(LatLng carLoadLatLng, List<BaiduFeatureSpot>
            spots) {
        List<BaiduFeatureSpot> list = new ArrayList<>();
        for (BaiduFeatureSpot spot : spots) {
            int r = spot.getScope();
            // A scope of 0 becomes 15 and is written back to the spot, so the default persists for
            // later calls.
            if (r == 0) {
                r = 15;
                spot.setScope(r);
            }
            double distance = DistanceUtil.getDistance(carLoadLatLng, spot.getPosition());
            // A spot qualifies within its scope, or within 8 whatever its scope, if the fragment
            // has not played it. For example, scope 5 at distance 7 qualifies, while scope 15 at
            // distance 20 does not.
            if ((distance <= r || distance <= 8) && !mapFragment.isPlayedById(spot.getSpotId())) {
                list.add(spot);
            }
        }
        // Returns null rather than an empty array when nothing qualifies.
        return list.size() > 0 ? list.toArray(new BaiduFeatureSpot[list.size()]) : null;
    }

    public void initDataByJson(Object scenicId) {
        // Reads the whole offline file in 1024-byte chunks, decodes it as UTF-8 and decrypts it
        // into spot; on any exception spot keeps its earlier value.
        try {
            String filePath = AppConfig.getAttractionJsonPath(scenicId);
            File file = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = fileInputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
            }
            String json = new String(outputStream.toByteArray(), "UTF-8");
            outputStream.close();
            fileInputStream.close();
            spot = desryptSpotData(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaiduFeatureSpot desryptSpotData(String json) {
        json = decryptString(json);
        // Drops everything after the last closing brace, which removes trailing bytes left by
        // NoPadding decryption; for example, "{...}xx" becomes "{...}".
        spotJson = json.substring(0, json.lastIndexOf("}") + 1);
        return JsonUtils.parseObject(spotJson, BaiduFeatureSpot.class);
    }

    private String decryptString(String str) {
        String decrypted = null;
        // Base64-decodes the input, then runs AES in CBC mode without padding, using the key
        // string resource and a fixed IV; returns null if any step throws.
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(getResources().getString(R.string.key)
                    .getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec iv = new IvParameterSpec("0392039203920300".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted = Base64.decode(str, Base64.DEFAULT);
            byte[] original;
            original = cipher.doFinal(encrypted);
            decrypted = new String(original, "UTF-8");
        } catch (Exception e) {
        }
        return decrypted;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared directory marker; beacon cleanup runs only if initBeacon created the
        // manager.
        AppConfig.currentAttractionDir = null;
        if (beaconManager != null) {
            beaconManager.removeAllRangeNotifiers();
            beaconManager.unbind(this);
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // The notifier is registered before ranging starts, so the first scan result is delivered.
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (beacons != null && beacons.size() != 0) {
                    List<Beacon> list = new ArrayList<Beacon>();
                    list.addAll(beacons);
                    locateByBeacons(list);
                } else {
                    // An empty scan clears the fragment's beacon position.
                    mapFragment.setBlueTooth(null, null);
                }
            }
        });

        try {
            // A region with all identifiers null matches any beacon the registered parser
            // recognises.
            beaconManager.startRangingBeaconsInRegion(
                  new Region("myRangingUniqueId", null, null, null));
        } catch (RemoteException e) {
        }
    }

    /**
     * 根据扫描到的信标进行蓝牙定位
     *
     * @param list 扫描到的信标
     */
    private void locateByBeacons(List<Beacon> list) {
        //根据从近到远的距离升序排序
        Collections.sort(list, new Comparator<Beacon>() {
            @Override
            public int compare(Beacon lhs, Beacon rhs) {
                // Distances are compared in truncated thousandths, so 1.2345 and 1.2349 both
                // become 1234 and compare equal.
                return (int) (lhs.getDistance() * 1000) - (int) (rhs.getDistance() * 1000);
            }
        });

        // The nearest beacon whose id2 matches a known major id wins; if none match, the position
        // is cleared.
        for (int i = 0; i < list.size(); i++) {
            Beacon beacon = list.get(i);
            for (BlueToothLe.LocationInfo info : bluetoothLe.getLocation()) {
                if (info.getMajorId() == beacon.getId2().toInt()) {
                    mapFragment.setBlueTooth(info, beacon);  //设置信标
                    return;
                }
            }
        }
        mapFragment.setBlueTooth(null, null);
    }


    @Override
    public void onHomeAsUpClick() {
        if (mapFragment != null) {
            // The default up action runs only when the fragment's onBackPressed returns true.
            if (mapFragment.onBackPressed()) {
                super.onHomeAsUpClick();
            }
        } else {
            super.onHomeAsUpClick();
        }
    }


}
