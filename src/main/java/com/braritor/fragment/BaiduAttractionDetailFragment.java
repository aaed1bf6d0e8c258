/*
 * Shows one child attraction of a parent spot as a floor-by-floor indoor map with tappable areas,
 * facility markers and spot tiles, plus overlay panels for spot details, facility details, a spot
 * list and a bottom player bar. onActivityCreated reads the arguments and the host activity's
 * spot, starts the tour-validation request, indexes facility markers and creates the async
 * handler. It then builds the floor tabs and the chosen floor before wiring the panel listeners.
 * showSubMap is the hub: it restyles the tabs, sorts the floor's data into areas, facilities and
 * spot coordinates, requests played ids and loads the floor image. Nearby-beacon ids, EventBus
 * audio events and panel clicks all feed back into the same map view and panels.
 */
package com.braritor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.AppConfig;
import com.braritor.activity.BaiduAttractionDetailActivity;
import com.braritor.callback.TileItemListener;
import com.braritor.event.IndexedBoxes;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.BaiduTileItem;
import com.braritor.bean.DeviceItem;
import com.braritor.bean.TourMapValidate;
import com.braritor.data.MapHotspot;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.MapDataItem;
import com.braritor.data.map.FloorGroup;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.listener.AreaDeviceClickListener;
import com.braritor.player.AudioController;
import com.braritor.provider.IndoorDataHandler;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.view.BaiduIndoorMapView;
import com.braritor.view.DeviceAirMgr;
import com.braritor.view.PlaySpotBottomMgr;
import com.braritor.view.ScenicLockManager;
import com.braritor.view.SpotAirMgr;
import com.braritor.view.SpotListMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiduAttractionDetailFragment extends BaseEventFragment {

    @BindView(R.id.device_air_mgr_frame)
    DeviceAirMgr deviceAirMgr;
    @BindView(R.id.floor)
    LinearLayout floor;
    @BindView(R.id.indoorMap)
    BaiduIndoorMapView indoorMapView;
    @BindView(R.id.play_spot_bottom_mgr_frame)
    PlaySpotBottomMgr playSpotBottomMgr;
    @BindView(R.id.spot_air_mgr_frame)
    SpotAirMgr spotAirMgr;
    @BindView(R.id.spot_list_mgr_frame)
    SpotListMgr spotListMgr;
    @BindView(R.id.title)
    TextView title;

    /**
     * Children of currentChild that have coordinates on the current floor; cleared and rebuilt by
     * every showSubMap call and used to fill the bottom bar and the spot list.
     */
    List<BaiduFeatureSpot> spotsInMap = new ArrayList<>();
    /**
     * Ids of spots already played: replaced by the async handler's result in updatePlayedTiles and
     * appended to by handlePlayedSpots after an automatic play.
     */
    public List<String> playedSpotIds;

    private Bundle arguments;
    private BaiduFeatureSpot parentSpot;
    private BaiduFeatureSpot currentChild;
    private FloorGroup currentSubMap;
    private IndoorDataHandler asyncHandler;
    /**
     * Stays null until loadTourValidate gets a response without an error, so every use of it is
     * null-checked.
     */
    private ScenicLockManager tourValidator;

    /**
     * Map data id to focus on, read from the arguments; it picks the starting floor in
     * updateAllData and is cleared whenever the user picks another area or floor.
     */
    private String grandsonId;
    private boolean isOnline;
    /**
     * Whether beacon arrival should start playback; set from the tour-key check when validation
     * returns and toggled by the tour button in the spot list.
     */
    private boolean autoPlay;
    private BaiduAttractionDetailActivity activity;
    private ItemShowListener itemShowListener = new ItemShowListener();
    /**
     * Position of currentSubMap in currentChild's submap list; indexOf gives -1 if the group is
     * not in that list.
     */
    private int currentFloorIndex = 0;
    /**
     * Facility and toilet markers keyed by marker id, filled once by buildDeviceMap; a toilet with
     * the same id as a device replaces it.
     */
    private HashMap<String, MapMarker> deviceMap = new HashMap<>();
    /**
     * Nodes of the shown floor whose data type matches neither of the two labels tested in
     * showSubMap, keyed by map data id; they give the coordinates of the spot tiles.
     */
    private HashMap<String, MapDataItem> childInfoMap = new HashMap<>();
    /**
     * Set on the first beacon-driven floor prompt and never cleared here, so the prompt appears at
     * most once per fragment instance.
     */
    private boolean blueToothAlertShown = false;


    /**
     * Each floor tab carries its FloorGroup as the view tag; tapping the tab of the floor already
     * shown does nothing, so the map is not rebuilt.
     */
    private View.OnClickListener floorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FloorGroup tag = (FloorGroup) v.getTag();
            if (currentChild.getSubsubmaps().indexOf(tag) != currentFloorIndex)
                selectSubMap(tag);

        }
    };
    /**
     * Receives tile taps from the map view: a spot tile opens the spot panel, and a null item
     * means the selection was cleared.
     */
    private class ItemShowListener implements TileItemListener {
        private BaiduTileItem tileItem;

        @Override
        public void showItem(BaiduTileItem item) {
            // A null item resets the map selection and falls back to the bottom player bar.
            if(item==null){
                tileItem = null;
                indoorMapView.setSelectedDeviceId(null);
                showBottomWindow();
                return;
            }
            // Other panels are hidden first so that only the spot panel stays open.
            hideAllInfoAir();
            tileItem =item;
            // Moves the map to the tile's coordinates before the spot panel is filled with the
            // tile's spot.
            indoorMapView.clickItem(tileItem.getX(), tileItem.getY());
            spotAirMgr.setData(item.getInfo(), null);
            spotAirMgr.setVisibility(View.VISIBLE);
        }

        @Override
        public void changePosition() {
            if (tileItem != null) {
            }
        }
    }

    AreaDeviceClickListener mapClickListener = new AreaDeviceClickListener() {
        @Override
        public void onAreaClick(String area) {
            // The grandson focus is dropped so that updateAllData opens the first floor of the
            // tapped area; the area string is parsed as a child id.
            grandsonId = null;
            updateAllData(Integer.parseInt(area));
        }

        @Override
        public void onDeviceClick(MapMarker item) {
            // A facility tap swaps whatever panel is open for the facility panel showing the
            // tapped marker.
            hideAllInfoAir();
            deviceAirMgr.setData(item, null);
            deviceAirMgr.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Arguments are read in onActivityCreated: "grandson_id", "child_id" and "is_online".
     */
    public static BaiduAttractionDetailFragment newInstance(Bundle args){
        BaiduAttractionDetailFragment fragment = new BaiduAttractionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the floor choice in updateAllData, an explicit floor change drops the grandson focus,
     * so showSubMap passes null to setCurrentItemId and no item stays highlighted.
     */
    private void selectSubMap(FloorGroup smap) {
        grandsonId = null;
        currentSubMap = smap;
        indoorMapView.setSelectedDeviceId(null);
        showBottomWindow();
        showSubMap(smap);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_baidu_attraction_detail, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is inflated and bound in onCreateView, so the bound views are ready when this
        // runs.
        setContentViewStyle(1);
        hideActionBar();
        //set the argument to members
        FragmentActivity fa = getActivity();
        arguments = getArguments();
        // The parent spot comes from the host activity, so this fragment needs a
        // BaiduAttractionDetailActivity as its host; with any other host, activity stays null and
        // the next lines cannot read spotInfo.
        if (fa instanceof BaiduAttractionDetailActivity) {
            activity = (BaiduAttractionDetailActivity) fa;
        }
        grandsonId = arguments.getString("grandson_id");
        // Defaults to -1 when the argument is missing; updateAllData then matches a child only if
        // one really has id -1.
        int childId = arguments.getInt("child_id", -1);
        isOnline = arguments.getBoolean("is_online");
        parentSpot = activity.spotInfo;

        indoorMapView.setOnAreaClickListener(mapClickListener);
        indoorMapView.setItemShowAble(itemShowListener);


        // Order matters: buildDeviceMap must fill deviceMap and initAsyncHandler must create the
        // handler before updateAllData, because showSubMap reads both. loadTourValidate returns
        // later, so until then isTourKeyRequired reports false.
        loadTourValidate();
        buildDeviceMap();
        initAsyncHandler();
        updateAllData(childId);

        // Views are wired after updateAllData so that the bottom bar and the spot list see the
        // chosen child and its spotsInMap.
        initViews();
    }

    public void initAsyncHandler(){
        asyncHandler = new IndoorDataHandler(getActivity());
        // The async handler's result is cast to a list of spot ids and turned into played flags on
        // the map tiles.
        asyncHandler.setListener(new IndoorDataHandler.CompletionListener() {
            @Override
            public void onCompleted(Object o) {
                updatePlayedTiles((List<String>)o);
            }
        });

    }
    /**
     * Switches the screen to the child of parentSpot whose id equals childId: it sets the title,
     * rebuilds the floor tabs, picks a floor, draws it and resets the bottom bar. If no child
     * matches, currentChild keeps its previous value.
     */
    public void updateAllData(int childId){
        if(parentSpot.getChilds() ==null ||parentSpot.getChilds().size()==0){

            return;
        }
        for(BaiduFeatureSpot child : parentSpot.getChilds()){
            if(child.getId()==childId) {
                currentChild = child;
                break;
            }
        }
         title.setText(currentChild.getName());
        buildFloorTabs();
        // The grandson id picks the floor only when the child has more than one floor; otherwise
        // the first submap is used. For example, with floors [B1, 1F, 2F] and a grandson id found
        // in 2F's data, 2F is shown.
        if (grandsonId != null && currentChild.getSubsubmaps().size() > 1)
            currentSubMap = findSubMapBySmapId(grandsonId);
        else
            currentSubMap = currentChild.getSubsubmaps().get(0);
        // showSubMap is called directly rather than selectSubMap, so grandsonId survives and is
        // handed to the map view as the current item.
        showSubMap(currentSubMap);
        if(playSpotBottomMgr!=null) {
            // The bottom bar shows the first spot placed on this floor, or the child itself when
            // no spot on the floor has coordinates.
            playSpotBottomMgr.updataData(spotsInMap.size() == 0 ? currentChild : spotsInMap.get(0), null, true);

        }

    }

    /**
     * Merges devices and toilets into one lookup so that facility nodes in showSubMap can find
     * their marker and its type by map data id.
     */
    private void buildDeviceMap()
    {
        if (parentSpot.getDevices() != null&&parentSpot.getDevices().size() > 0) {
            for (MapMarker tv : parentSpot.getDevices()) {
                deviceMap.put(tv.getId(), tv);
            }
        }

        if (parentSpot.getToilet() != null&&parentSpot.getToilet().size() > 0) {
            for (MapMarker tv : parentSpot.getToilet()) {
                deviceMap.put(tv.getId(), tv);
            }
        }
    }


    private void loadTourValidate() {
        // Asks the server whether this parent spot's tour needs a key; the callback runs later,
        // after initViews has already used the default of no key.
        getRestMethod().seachTourMapValidate(parentSpot.getId(), UserSession.getUUID(), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse result) {
                requestDone();
                // On an error the message is only logged, so tourValidator stays null and playback
                // is never blocked.
                if (result.getError() > 0)
                    LogUtil.d(result.getMessage());
                else {
                    TourMapValidate tmv = JsonUtils.parseObject(result.getVal(), TourMapValidate.class);
                    tourValidator = new ScenicLockManager(getActivity(), parentSpot.getId(), tmv);
                    // Auto-play starts on exactly when no key is needed, and the spot list's tour
                    // button is updated to match.
                    autoPlay = !isTourKeyRequired();
                    if (spotListMgr != null)
                        spotListMgr.setTourOpenStatus(autoPlay);
                }
            }

        });
    }
    /**
     * Reports false when validation has not returned yet or has failed.
     */
    private boolean isTourKeyRequired() {
        return tourValidator == null ? false : tourValidator.isNeedKey();
    }

    private void initViews() {
        setupPlaySpotBottom();
        setupSpotAir();
        initDeviceAir();
        setupSpotListListeners();
    }

    private void setupSpotListListeners() {
        // Uses the key status known at this point, which is usually the default of no key because
        // the validation request is still pending.
        spotListMgr.initData(parentSpot, isTourKeyRequired(), null, true);

        spotListMgr.setOnViewClickListener(new SpotListMgr.OnSpotListListener() {

            @Override
            public void onScenicCloseClick(View v) {
                // Closing the list returns to the bottom player bar.
                showBottomWindow();
            }

            @Override
            public void onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                hideAllInfoAir();
                BaiduFeatureSpot spotLevel1 = spotListMgr.getSpotListAdapter().getGroup(groupPosition);
                // -1 is passed when a whole group, not one of its children, is chosen, so the spot
                // panel shows the group spot itself.
                showSpotAir(spotLevel1, -1);
            }


            @Override
            public void onScenicNameClick(View v) {
                hideAllInfoAir();
                // The name view carries its spot as the tag.
                BaiduFeatureSpot spotLevel1 = (BaiduFeatureSpot) v.getTag();
                showSpotAir(spotLevel1, -1);
            }

            @Override
            public void onChildClick(ExpandableListView parent, View v, int groupPosition,
                                     int childPosition, long id) {
                hideAllInfoAir();
                BaiduFeatureSpot spotLevel1 = spotListMgr.getSpotListAdapter().getGroup(groupPosition);
                // The tapped child's position within its group goes to the spot panel.
                showSpotAir(spotLevel1, childPosition);
            }

            // Returns true when a key is needed and the unlock popup is shown instead. Otherwise
            // it flips auto-play from the button's current selected state and returns false; for
            // example, a selected button turns auto-play off.
            @Override
            public boolean onTourClick(View v) {
                boolean ret = true;
                if (isTourKeyRequired()) {
                    if(tourValidator!=null)
                        tourValidator.showUnLockPopWindow(v);
                } else {
                    autoPlay = !v.isSelected();
                    showToast(autoPlay ? "到达景点附近，讲解会自动为您播放" :
                            "自动播放已关闭");
                    ret = false;
                }
                return ret;
            }

            @Override
            public void onDrawClick(View v, boolean targetStatus) {
            }



        });

    }

    private void initDeviceAir(){
        // The facility panel is set up with the parent spot's id and map rotation.
        deviceAirMgr.initData(parentSpot.getId(), parentSpot.getRotation(), false, null);

    }
    private void setupPlaySpotBottom() {

        playSpotBottomMgr
                .setOnViewClickListener(new PlaySpotBottomMgr.PlaySpotListener() {
                    @Override
                    public void playSpotLocClick(View v) {
                    }

                    @Override
                    public void playSpotPlayerClick(View v) {
                        // The bottom bar's play button carries its spot as the tag; playback is
                        // blocked with the unlock popup only when a validator exists and reports
                        // no free plays left for that spot.
                        BaiduFeatureSpot spot = (BaiduFeatureSpot) v.getTag();
                        if (tourValidator != null && tourValidator.isNoFreeTimes(spot.getSpotId())) {

                            tourValidator.showUnLockPopWindow(v);
                        } else {
                            // The fragment arguments and the host activity's class name go along
                            // with the spot to the shared audio controller.
                            AudioController.getInstance().play(spot,
                                    arguments, getActivity().getClass().getName());

                        }
                    }

                    @Override
                    public void playSpotMgrClick(View v) {

                        hideAllInfoAir();
                        // The list shows only the spots placed on the current floor, not every
                        // child of the attraction.
                        spotListMgr.setData(spotsInMap, null);
                        spotListMgr.setVisibility(View.VISIBLE);
                    }
                });
        playSpotBottomMgr.updataData(spotsInMap.size() == 0 ? currentChild : spotsInMap.get(0), null, true);

    }

    private void setupSpotAir() {
        // The spot panel is set up with the parent spot's id and map rotation.
        spotAirMgr.initData(parentSpot.getId(), false, parentSpot.getRotation(), null, null);

        spotAirMgr.setOnViewClickListener(new SpotAirMgr.SpotAirListener() {
            @Override
            public void airSpotListClick() {
                hideAllInfoAir();
                spotListMgr.setData(spotsInMap, null);
                spotListMgr.setVisibility(View.VISIBLE);

            }

            @Override
            public void airChildSpotLocClick(View v) {
                BaiduFeatureSpot spotLevel1 = (BaiduFeatureSpot) v.getTag();
                // The tapped location view carries its spot as the tag; the panel is refilled with
                // that spot at group level.
                showSpotAir(spotLevel1, -1);
            }
            @Override
            public void airSpotIndoorClick(View arg0, BaiduFeatureSpot spotLevel1) {
            }

            @Override
            public void airSpotNavi(View arg0) {

            }

            @Override
            public void airSpotPlayer(View v) {
                BaiduFeatureSpot spot = (BaiduFeatureSpot) v.getTag();
                // The same free-play check as the bottom bar; after a successful play start the
                // spot panel also closes back to the bottom bar.
                if (tourValidator != null && tourValidator.isNoFreeTimes(spot.getSpotId())) {
                    tourValidator.showUnLockPopWindow(v);
                } else {
                    AudioController.getInstance().play(spot,
                            arguments, getActivity().getClass().getName());
                    showBottomWindow();
                }
            }

            @Override
            public void airSpotConsumptionClick(View v) {
            }



        });
    }

    /**
     * Hides the bottom bar, spot panel, facility panel and spot list; clearing the map's selected
     * device only when the facility panel was open keeps other selections intact.
     */
    public void hideAllInfoAir() {
        if (playSpotBottomMgr.getVisibility() == View.VISIBLE)
            playSpotBottomMgr.setVisibility(View.GONE);

        if (spotAirMgr.getVisibility() == View.VISIBLE)
            spotAirMgr.setVisibility(View.GONE);
        if(deviceAirMgr.getVisibility() == View.VISIBLE) {
            deviceAirMgr.setVisibility(View.GONE);
            indoorMapView.setSelectedDeviceId(null);
        }

        if (spotListMgr.getVisibility() == View.VISIBLE) {
            // The soft keyboard is dismissed before the list hides.
            spotListMgr.hideSoftInput();
            spotListMgr.setVisibility(View.GONE);
        }
    }

    /**
     * The single way back to the resting state: every overlay closes and only the bottom player
     * bar stays visible.
     */
    public void showBottomWindow() {
        hideAllInfoAir();
        if (playSpotBottomMgr.getVisibility() != View.VISIBLE)
            playSpotBottomMgr.setVisibility(View.VISIBLE);
    }

    /**
     * pos is a child position within spotLevel1's group, or -1 for the group spot itself.
     */
    private void showSpotAir(BaiduFeatureSpot spotLevel1, int pos) {
        spotAirMgr.setData(spotLevel1, null, pos);
        spotAirMgr.setVisibility(View.VISIBLE);
    }



    /**
     * 根据地图数据ID查找其所在的子地图
     */
    private FloorGroup findSubMapBySmapId(String smapId) {
        // Returns the first floor of currentChild whose data list holds an entry with this map
        // data id, or null when no floor does; floors with null or empty data are skipped.
        for (FloorGroup sm : currentChild.getSubsubmaps()) {
            if (sm.getChilds() != null && !sm.getChilds().isEmpty()) {
                for (MapDataItem md : sm.getChilds()) {
                    if (smapId.equals(md.getSmapId()))
                        return sm;
                }
            }
        }

        return null;
    }

    private void buildFloorTabs() {
        // Old tabs are removed first because this runs each time the child changes.
        floor.removeAllViews();
        // With a single floor no tabs are added, so the styling loop in showSubMap finds no
        // children.
        if (currentChild.getSubsubmaps().size()>1) {
            for (int i = 0; i < currentChild.getSubsubmaps().size(); i++) {
                FloorGroup smap = currentChild.getSubsubmaps().get(i);
                // Each tab is labelled with the floor number plus "F", for example floor 2 as
                // "2F".
                View grid_spot = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_map_indoor_floor, null);
                ((TextView) grid_spot.findViewById(R.id.floor_num))
                        .setText(smap.getFloor() + "F");

                grid_spot.setOnClickListener(floorClickListener);
                grid_spot.setTag(smap);
                // Inserting at index 0 reverses the order, so the first submap ends up as the
                // bottom tab.
                floor.addView(grid_spot, 0);
            }
        }
    }

    private void showSubMap(FloorGroup currentSubMap) {

        // The map view is reset before the new floor's areas, devices, items and image are given
        // to it.
        indoorMapView.initData();
        // init and style the floor
        currentFloorIndex = currentChild.getSubsubmaps().indexOf(currentSubMap);
        // The tab index mirrors the submap index because buildFloorTabs inserts in reverse: with 3
        // floors, submap 0 is tab 2 and submap 2 is tab 0.
        int pos_tab_floor = currentChild.getSubsubmaps().size() - 1 - currentFloorIndex;
        for (int i = 0; i < floor.getChildCount(); i++) {
            View v = floor.getChildAt(i);


            // The current floor's tab shows its arrow, is selected and uses 18sp text; the others
            // hide the arrow and use 16sp.
            if (i == pos_tab_floor) {
                v.findViewById(R.id.floor_arrow).setVisibility(View.VISIBLE);
                TextView tv = (TextView) v.findViewById(R.id.floor_num);
                tv.setSelected(true);
                tv.setTextSize(18);

            } else {
                v.findViewById(R.id.floor_arrow).setVisibility(View.GONE);
                TextView tv = (TextView) v.findViewById(R.id.floor_num);
                tv.setSelected(false);
                tv.setTextSize(16);
            }
        }


        // style the map's content
        List<MapDataItem> data = currentSubMap.getChilds();
        // Cleared before the split so that spot coordinates from an earlier floor never leak into
        // this one.
        childInfoMap.clear();
        if (data != null && data.size() > 0) {

            List<MapHotspot> areas= new ArrayList<>();
            List<DeviceItem> devicesAndToilets = new ArrayList<>();
            for (MapDataItem node : data) {

                // Nodes labelled "子景点" become tappable area hotspots whose id is the map data id.
                if(node.getDataType().equals("子景点")){
                    MapHotspot area = new MapHotspot();
                    area.setId(node.getSmapId());
                    area.setName(node.getLocationName());
                    area.setBaseX(node.getX());
                    area.setBaseY(node.getY());
                    areas.add(area);
                }
                else if(node.getDataType().equals("辅助设施")){
                    DeviceItem device = new DeviceItem();
                    MapMarker markerDevice = deviceMap.get(node.getSmapId());
                    device.setDevice(markerDevice);
                    device.setId(node.getSmapId());
                    device.setName(node.getLocationName());
                    device.setBaseX(node.getX());
                    device.setBaseY(node.getY());
                    device.setType(markerDevice.getType());
                    devicesAndToilets.add(device);
                }
                else {
                    // Any other node is kept as a coordinate record for spot tiles.
                    childInfoMap.put(node.getSmapId(), node);
                }

            }
            indoorMapView.setAreas(areas);
            indoorMapView.setDevices(devicesAndToilets);
        }

        // style the spot items
        spotsInMap.clear();
        // A child is counted on this floor only when a node with its spot id has both X and Y set.
        for (BaiduFeatureSpot c : currentChild.getChilds()) {
            MapDataItem coord = childInfoMap.get(c.getSpotId());
            if (coord != null && coord.getX() != null && coord.getY() != null) {
                spotsInMap.add(c);
            }
        }

        // Asks the async handler for played spot ids; its completion callback, set in
        // initAsyncHandler, passes them to updatePlayedTiles, which builds the tiles.
        asyncHandler.doWork(parentSpot.getSpotId(), 3);



        // load data and other imgs
        String ivUrl = AppConfig.getGrandsonAttractionPicPath(parentSpot.getId(),currentSubMap.getPic(),isOnline);

        ImageLoader.getInstance().loadImage(ivUrl, indoorMapView.getImageOptions(0),new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // Only a completed load acts: the map view is given the loaded image's URI, and
                // failures or cancels leave the map without a new image.
                indoorMapView.setImageUri(imageUri);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // Highlights the grandson item if one is still set; after selectSubMap or an area tap this
        // is null.
        indoorMapView.setCurrentItemId(grandsonId);
    }

    /**
     * Turns every child with coordinates on this floor into a map tile, first copying the
     * coordinates onto the spot as its tour-map X and Y. Each tile is marked played when its spot
     * id is in playedIds; a null or empty list marks every tile unplayed.
     */
    private void updatePlayedTiles(List<String> playedIds) {
        this.playedSpotIds = playedIds;
        List<BaiduTileItem> tileInfos = new ArrayList<>();
        for (BaiduFeatureSpot c : currentChild.getChilds()) {
            MapDataItem coord = childInfoMap.get(c.getSpotId());
            if (coord != null && coord.getX() != null && coord.getY() != null) {
                c.setTourmapX(coord.getX());
                c.setTourmapY(coord.getY());
                BaiduTileItem tileInfo = new BaiduTileItem();
                tileInfo.setInfo(c);
                tileInfos.add(tileInfo);
                if(playedIds!=null && playedIds.size()>0)
                    tileInfo.setPlayed(playedIds.contains(c.getSpotId()));
                else
                    tileInfo.setPlayed(false);
            }

        }
        indoorMapView.setItems(tileInfos);
    }

    /**
     * Returns true and selects the grandson on the map only when child is the attraction already
     * shown; false leaves the screen unchanged.
     */
    public boolean showAttractionInTheSameWindow(BaiduFeatureSpot child,BaiduFeatureSpot grandson){

        boolean isSameChild = false;
                if(child.getId()==currentChild.getId()){
            isSameChild = true;
            indoorMapView.clickItem(grandson.getSpotId());
        }

        return isSameChild;

    }
    ///////////////////////////////// EVENT BUS START /////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox tagBox) {

        if (indoorMapView != null) {
            // The playing marker goes to the first child whose audio includes the controller's
            // current URL, or is cleared when none matches.
            String playingId = findSpotIdByAudioUrl(AudioController.getInstance().getPlayUrl());
            indoorMapView.setPlayingId(playingId);
        }
        refreshPlayingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.ReasonBox tagBox) {
        refreshPlayingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.KeyBox keyBox) {
        if (indoorMapView != null) {
            // This event clears the map's playing marker before the panels are refreshed.
            indoorMapView.setPlayingId(null);
        }
        refreshPlayingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox subjectBox) {
        if (indoorMapView != null) {
            // Handled the same way as KeyBox: the playing marker is cleared.
            indoorMapView.setPlayingId(null);
        }
        refreshPlayingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox labelBox) {
        // Only the panel player states are refreshed; the map marker is left as it is.
        refreshPlayingState();
    }


    ////////////////////////////// EVENT BUS END //////////////////////////////


    private void refreshPlayingState() {
        // A panel's play state is updated only when its tagged spot owns the URL now playing, so a
        // panel for another spot keeps its state.
        String mediaUrl = AudioController.getInstance().getPlayUrl();

        // The spot panel is checked only while visible; the bottom bar is checked every time.
        if (spotAirMgr.getVisibility() == View.VISIBLE) {
            BaiduFeatureSpot playObj = spotAirMgr.getPlayerTagObj();
            if (playObj != null && playObj.isContainAudioUrl(mediaUrl)) {
                spotAirMgr.setPlayerStatus(AudioController.getInstance().isPlaying());
            }
        }
        BaiduFeatureSpot playObj = playSpotBottomMgr.getPlayerTagObj();
        if (playObj != null && playObj.isContainAudioUrl(mediaUrl)) {
            playSpotBottomMgr.setPlayerStatus(AudioController.getInstance().isPlaying());
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        onHomeAsUpClick();
    }

    @Override
    public void onDestroy() {
        // The map view is released before the base class teardown; the handler and the validator
        // are null-checked because the validator exists only after a successful validation
        // response.
        indoorMapView.onDestroy();
        super.onDestroy();
        if(asyncHandler!=null)this.asyncHandler.onDestroy();
        if(tourValidator!=null)this.tourValidator.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false after folding an open panel back to the bottom bar, and true when none of
        // the three overlays was showing.
        boolean ret = true;
        if(isAirPanelShowing()){
            showBottomWindow();
            ret = false;
        }
        return ret;
    }

    private boolean isAirPanelShowing(){
        return spotAirMgr.getVisibility() == View.VISIBLE ||deviceAirMgr.getVisibility() == View.VISIBLE||
                spotListMgr.getVisibility()==View.VISIBLE;
    }
    public BaiduFeatureSpot getCurrentChildInfo() {
        return  currentChild;
    }

    /**
     * May be called off the UI thread, so the work is posted through the host activity. The first
     * id is taken as the nearest beacon spot, and a null or empty list clears the map's beacon
     * marker.
     */
    public void setBlueTooths(final List<String> spotIds) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(spotIds!=null&&spotIds.size()>0){
                    String nearestSpotId = spotIds.get(0);
                    final FloorGroup sub = findSubMapBySmapId(nearestSpotId);
                    if(sub !=null){
                        // If the nearest spot lies on another floor of this child, the user is
                        // asked once whether to switch; choosing OK runs selectSubMap for that
                        // floor.
                        if(sub !=currentSubMap){
                            if(!blueToothAlertShown) {
                                blueToothAlertShown = true;
                                CommonAlertDialog cad = new CommonAlertDialog(getActivity());
                                cad.init("您不在该区域，是否查看您所在的位置地图？", "好的", "取消");
                                cad.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {
                                    @Override
                                    public void OK() {
                                        selectSubMap(sub);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                cad.show();
                            }
                        }
                    }

                }
                indoorMapView.setBlueToothSpot((spotIds==null||spotIds.size()==0)?null:spotIds.get(0));
                // Runs whether or not a floor prompt was shown.
                handlePlayedSpots(spotIds);

            }
        });

    }

    /**
     * Puts the nearest beacon spot into the bottom bar if it is a child of the current attraction.
     * It then asks the audio controller to auto-play the activity's pending spots.
     */
    private void handlePlayedSpots(List<String> spotIds) {

        if(spotIds!=null && !spotIds.isEmpty()){
            String spotId = spotIds.get(0);
            for(BaiduFeatureSpot gs : currentChild.getChilds()){
                if(gs.getSpotId().equals(spotId)){
                    if(playSpotBottomMgr!=null)
                        playSpotBottomMgr.updataData(gs, null, true);
                    break;
                }
            }
        }
        BaiduFeatureSpot[] playerData = activity.getNeedPlayData();
        // Playback is attempted only with auto-play on and pending data present; the played
        // bookkeeping follows only when playAuto reports that it started.
        if(autoPlay
                &&playerData!=null&&
                AudioController.getInstance().playAuto(parentSpot.getId(),playerData)){
            updatePlayedSpot(parentSpot.getSpotId(),playerData);
            for(int i = 0;i< playerData.length;i++){
                // The list is created lazily because the async handler may not have delivered one
                // yet.
                if(playedSpotIds==null)
                    playedSpotIds = new ArrayList<>();
                playedSpotIds.add(playerData[i].getSpotId());
            }

        }
    }

    /**
     * Marks the given spots played on the map at once and passes their ids, with parentId, to the
     * async handler.
     */
    public void updatePlayedSpot(String parentId,BaiduFeatureSpot[] spots){
        String[] ids = new String[spots.length];
        for(int i=0;i<ids.length;i++){
            ids[i] = spots[i].getSpotId();
        }
        indoorMapView.updateItem(ids);
        asyncHandler.doWork(parentId, ids);
    }

    private String findSpotIdByAudioUrl(String url){
        String spotId = null;
        // Returns the spot id of the first child whose audio includes url, or null when none does.
        for(BaiduFeatureSpot c: currentChild.getChilds()){
            if(c.isContainAudioUrl(url)){
                spotId = c.getSpotId();
                break;
            }
        }
        return spotId;
    }

    public FloorGroup getCurrentSubMaps() {
        return currentSubMap;
    }
}
