/*
 * Builds the header of a scenic-area page: the area's photo, name, foreword, a "footprint" toggle,
 * shortcut buttons, a static map preview with must-play markers, a rotating must-play title and up
 * to four nearby attractions. The host first calls initMap, then feeds data through loadScenic,
 * loadMustPlay and loadNearbySpot. Each load method stores its model object as a tag on the views
 * it fills, and onClick and the map listener read those tags back to build intents. Must-play
 * titles rotate through a loop of two animations and a DelayedLooper. Map markers are built by an
 * AsyncTask and added to the map when it finishes.
 */
package com.braritor.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AccountSession;
import com.braritor.ARoadTourismApp;
import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.AttractionListActivity;
import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.activity.ExperienceMapActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.activity.SpotActivity;
import com.braritor.activity.StrategyActivity;
import com.braritor.activity.TrystScenicActivity;
import com.braritor.activity.UserActivity;
import com.braritor.bean.Attractions;
import com.braritor.bean.AttractionsList;
import com.braritor.bean.Experience;
import com.braritor.bean.Points;
import com.braritor.bean.ScenicSpotDetail;
import com.braritor.bean.SpotPhoto;
import com.braritor.handler.DelayedLooper;
import com.braritor.dialog.FootprintDialog;
import com.braritor.fragment.SpotFragment;
import com.braritor.manager.CacheManager;
import com.braritor.manager.ImageLoader;
import com.braritor.manager.StatisticsManager;
import com.braritor.event.FootprintChangeEvent;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.upload.event.RestResult;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScenicSpotHeadView extends LinearLayout {

    Context context;

    View rootView;

    @BindView(R.id.fl_master)
    FrameLayout flMaster;

    @BindView(R.id.lv_top)
    FrameLayout lvTop;

    @BindView(R.id.lv_must_play)
    FrameLayout lvMustPlay;

    @BindView(R.id.tv_foreword)
    TextView tvForeword;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.my_homepage_mapview)
    TextureMapView myHomepageMapview;

    AMap aMap;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_footprint)
    TextView tvFootprint;

    @BindView(R.id.tv_understand_city)
    TextView tvUnderstandCity;

    @BindView(R.id.tv_scenic_preferential)
    TextView tvScenicPreferential;

    @BindView(R.id.tv_scenic_aboriginal)
    TextView tvScenicAboriginal;

    @BindView(R.id.tv_mei_brigade)
    TextView tvMeiBrigade;

    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.tv_must_play)
    TextView tvMustPlay;

    @BindView(R.id.lv_to_more)
    RelativeLayout lvToMore;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.lv_attractions)
    GridLayout lvAttractions;

    private ScenicSpotDetail spotDetail;

    /**
     * Parallel arrays filled in initViews: index i in each of the five arrays belongs to the same
     * nearby-spot slot. Because there are four slots, loadNearbySpot shows at most four
     * attractions and hides the unused slots.
     */
    RelativeLayout[] spotLayouts;

    TextView[] spotNameViews;

    ImageView[] spotImages;

    TextView[] spotDistanceViews;

    ImageView[] hasGameImages;

    @BindView(R.id.lv_spot1)
    RelativeLayout lvSpot1;

    @BindView(R.id.lv_spot2)
    RelativeLayout lvSpot2;

    @BindView(R.id.lv_spot3)
    RelativeLayout lvSpot3;

    @BindView(R.id.lv_spot4)
    RelativeLayout lvSpot4;

    @BindView(R.id.lv_tabMenu)
    LinearLayout lvTabMenu;

    @BindView(R.id.iv_has_game1)
    ImageView ivHasGame1;
    @BindView(R.id.iv_has_game2)
    ImageView ivHasGame2;
    @BindView(R.id.iv_has_game3)
    ImageView ivHasGame3;
    @BindView(R.id.iv_has_game4)
    ImageView ivHasGame4;

    @BindView(R.id.tv_spot1)
    TextView tvSpot1;
    @BindView(R.id.tv_spot2)
    TextView tvSpot2;
    @BindView(R.id.tv_spot3)
    TextView tvSpot3;
    @BindView(R.id.tv_spot4)
    TextView tvSpot4;

    @BindView(R.id.iv_spot1)
    ImageView ivSpot1;
    @BindView(R.id.iv_spot2)
    ImageView ivSpot2;
    @BindView(R.id.iv_spot3)
    ImageView ivSpot3;
    @BindView(R.id.iv_spot4)
    ImageView ivSpot4;

    @BindView(R.id.tv_newnessPlay)
    TextView tvNewnessPlay;

    @BindView(R.id.tv_distance1)
    TextView tvDistance1;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;
    @BindView(R.id.tv_distance3)
    TextView tvDistance3;
    @BindView(R.id.tv_distance4)
    TextView tvDistance4;

    FootprintDialog footprintDialog;
    AddScenicPopWindow addScenicPopWindow;

    /**
     * Read once in initViews and used to size image requests, so the images fit the screen width.
     */
    int screenWidth;

    /**
     * slideOutAnim and slideInAnim drive the must-play carousel. Each one's end listener starts
     * the next step of the cycle.
     */
    Animation slideOutAnim, slideInAnim;

    DelayedLooper delayedLooper;

    /**
     * Set by loadMustPlay. The slide-in end listener indexes into it, so the carousel depends on
     * the list having been set before the first slide-in ends.
     */
    List<Experience> mustPlayList;
    /**
     * Position of the title currently shown. It wraps to 0 once it reaches the list size.
     */
    int mustPlayIndex = 0;

    Activity activity;

    /**
     * Created once in initViews. An AsyncTask instance can be executed only once, so this task
     * serves a single loadMustPlay call with a non-empty list.
     */
    MarkerLoadTask markerTask;

    /**
     * Only the two constructors that take an AttributeSet call initViews. An instance built
     * through this one has no inflated layout or bound views.
     */
    public ScenicSpotHeadView(Context context) {
        super(context);
    }

    public ScenicSpotHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScenicSpotHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public TextureMapView getMapView() {
        return myHomepageMapview;
    }

    public FrameLayout getMasterLayout() {
        return flMaster;
    }

    /**
     * The context must be an Activity, because it is cast here and later used for
     * startActivityForResult. The order of steps matters: the layout is inflated, the views are
     * bound, and only then are the slot arrays, animations, looper and dialog built on top of the
     * bound views.
     */
    private void initViews(Context context) {
        this.context = context;
        activity = (Activity) this.context;
        rootView = LayoutInflater.from(context).inflate(R.layout.headview_scenic_spot, this, true);
        ButterKnife.bind(rootView);
        screenWidth = DeviceUtil.getScreenWidth(this.context);

        // Built after ButterKnife.bind so that the arrays hold the bound views rather than nulls.
        spotLayouts = new RelativeLayout[]{lvSpot1, lvSpot2, lvSpot3, lvSpot4};
        spotNameViews = new TextView[]{tvSpot1, tvSpot2, tvSpot3, tvSpot4};
        spotImages = new ImageView[]{ivSpot1, ivSpot2, ivSpot3, ivSpot4};
        spotDistanceViews = new TextView[]{tvDistance1, tvDistance2, tvDistance3, tvDistance4};
        hasGameImages = new ImageView[]{ivHasGame1, ivHasGame2, ivHasGame3, ivHasGame4};

        markerTask = new MarkerLoadTask();

        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top_slower);
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom_slower);
        // When the slide-out finishes, the carousel pauses before the next slide-in. This listener
        // is where that pause is scheduled.
        slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The pause is 3 × 1000 = 3000 ms. Of the looper's callbacks only handlerLoading
                // does work, and it starts the slide-in.
                delayedLooper.postDelayed(3 * 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Advance and wrap. For example, with three items and the index at 2, it becomes
                // 3, equals the size, and resets to 0.
                mustPlayIndex++;
                if (mustPlayIndex == mustPlayList.size())
                    mustPlayIndex = 0;
                lvMustPlay.setTag(mustPlayList.get(mustPlayIndex));
                // The 1-based position is stored under a second tag key: index 0 is stored as "1".
                // The initial item set in loadMustPlay does not get this tag.
                lvMustPlay.setTag(R.id.lv_must_play, "" + (mustPlayIndex + 1));
                tvMustPlay.setText("" + mustPlayList.get(mustPlayIndex).Title);
                // Maps the Experience type to a left-side icon: 1 is a spot, 5 is food, 15 is a
                // shop and 10 is amusement. Any other type leaves the drawable of the previous
                // title in place.
                switch (mustPlayList.get(mustPlayIndex).Type) {
                    case 1: {
                        DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_spot, 3);
                        break;
                    }
                    case 5: {
                        DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_food, 3);
                        break;
                    }
                    case 15: {
                        DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_shop, 3);
                        break;
                    }
                    case 10: {
                        DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_amusei, 3);
                        break;
                    }
                }
                // Restarting the slide-out closes the loop: slide-out, 3 s pause, slide-in,
                // advance, slide-out again.
                tvMustPlay.startAnimation(slideOutAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Of the three callbacks only handlerLoading acts: it starts the slide-in, which links the
        // looper to the two animation listeners.
        delayedLooper = new DelayedLooper(new DelayedLooper.LooperCallback() {
            @Override
            public void handlerStart() {

            }

            @Override
            public void handlerLoading() {
                tvMustPlay.startAnimation(slideInAnim);
            }

            @Override
            public void handlerStop() {

            }
        });
        // Shown by the footprint tap when the area has not been reviewed. Confirming it opens the
        // comment screen, so the user can review before lighting the footprint.
        footprintDialog = new FootprintDialog(context);
        footprintDialog.init(FootprintDialog.FootType.GOTO_COMMENT);
        footprintDialog.setFootprintPopWindowListener(new FootprintDialog.FootprintPopWindowListener() {
            @Override
            public void OK() {
                // The ScenicSpotDetail comes from the tag set in loadScenic. Before loadScenic
                // runs, confirming does nothing. Request code 31 lets the hosting Activity
                // recognise the result of the comment screen.
                if (tvFootprint.getTag() != null) {
                    ScenicSpotDetail scenicSpotDetail = (ScenicSpotDetail) tvFootprint.getTag();
                    Intent intent = new Intent(ScenicSpotHeadView.this.context, SpotActivity.class);
                    intent.putExtra("extra_id", String.valueOf(scenicSpotDetail.TourDate.Id));
                    intent.putExtra(SpotFragment.replyTypeKey, "comment");
                    activity.startActivityForResult(intent, 31);
                }
            }

            @Override
            public void cancel() {

            }
        });


    }

    /**
     * Must run before loadMustPlay. loadMustPlay and the marker task use aMap, and aMap is only
     * assigned here. The Bundle is forwarded to the map view's onCreate, as the map SDK requires.
     */
    public void initMap(Bundle savedInstanceState) {
        myHomepageMapview.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = myHomepageMapview.getMap();
        }
        // Zoom controls and scroll and zoom gestures are turned off, so the map acts as a fixed
        // preview. A tap on it is handled by the click listener set in loadMustPlay.
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setScrollGesturesEnabled(false);
        settings.setZoomGesturesEnabled(false);
    }


    /**
     * Fills the header from one detail object and stores that object as a tag on the clickable
     * views. onClick later reads those tags instead of spotDetail.
     */
    public void loadScenic(ScenicSpotDetail date) {

        spotDetail = date;

        // The map view's plain tag is read by loadMustPlay's empty-list branch and by the map
        // click listener. Calling loadScenic first lets both of them find the area's point.
        myHomepageMapview.setTag(date);

        tvScenicPreferential.setTag(date);
        tvMeiBrigade.setTag(date);
        tvComment.setTag(date);
        lvToMore.setTag(date);

        tvForeword.setText(date.TourDate.Foreword);
        tvName.setText(date.TourDate.Name);
        ivPic.setTag(date.PhotoList);
        // Assumes PhotoList has at least one photo. The first photo is the cover. The whole list
        // goes into ivPic's tag so the album can open it.
        String url = date.PhotoList.get(0).NewPath;
        int imageHeight = getResources().getDimensionPixelOffset(R.dimen.attr_detail_Height);

        ARoadTourismApp.getInstance();
        ImageLoader.displayImage(ARoadTourismApp.getImageServer(url, screenWidth, imageHeight, 1), ivPic, ImageLoader.getOptions());

        // The footprint icon reflects the server's flag: the pressed icon when lit, the normal
        // icon otherwise.
        if (date.TourDate.Footprint) {
            DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_press, 3);
        } else {
            DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_normal, 3);
        }
        LogUtil.d("IsMustTravel: " + date.TourDate.IsMustTravel);
        LogUtil.d("Footprint: " + date.TourDate.Footprint);
        tvFootprint.setTag(date);
        // A second tag key holds the lit state as a Boolean. The footprint branch of onClick reads
        // it, and LightenFootprint's callback updates it.
        tvFootprint.setTag(R.id.tv_footprint, date.TourDate.Footprint);
        // Caches the lit state under the area's id, using the same key pattern that the toggle
        // paths write.
        CacheManager.saveData("FOOTPRINT_INFO", String.valueOf(date.TourDate.Id), date.TourDate.Footprint);

        // The guide button's text is the area name followed by a fixed suffix. Its tag is the
        // detail, which onClick uses for the strategy screen.
        tvUnderstandCity.setText(date.TourDate.Name + "攻略");
        tvUnderstandCity.setTag(date);

    }

    /**
     * The month label is always set. With a non-empty list, markers are built in the background
     * and the carousel starts on item 0. With a null or empty list, the camera is centred on the
     * area and the carousel is hidden. Either way a map click listener is installed.
     */
    public void loadMustPlay(final List<Experience> list) {
        int month = DeviceUtil.getMonth();
        tvMonth.setText(month + "月必玩清单");
        if (list != null && list.size() > 0) {
            // The marker task runs only in this branch, so the task's addMarkersToMap can rely on
            // getting at least one marker.
            markerTask.execute(list);
            mustPlayList = list;
            tvMustPlay.setText(list.get(0).Title);
            lvMustPlay.setTag(list.get(0));
            switch (list.get(0).Type) {
                case 1: {
                    DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_spot, 3);
                    break;
                }
                case 5: {
                    DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_food, 3);
                    break;
                }
                case 15: {
                    DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_shop, 3);
                    break;
                }
                case 10: {
                    DeviceUtil.setCompoundDrawables(tvMustPlay, R.drawable.ic_scenic_amusei, 3);
                    break;
                }
            }
            // Clears any running animation, then starts the first slide-out. From there the
            // listeners keep the rotation going.
            tvMustPlay.clearAnimation();
            tvMustPlay.startAnimation(slideOutAnim);


        } else {
            // This branch needs loadScenic to have run. Without the map view's tag it returns
            // before the click listener is set.
            if (myHomepageMapview.getTag() == null) {
                return;
            }
            ScenicSpotDetail scenicSpotDetail = (ScenicSpotDetail) myHomepageMapview.getTag();
            LatLng latLngStart = new LatLng(Double.parseDouble(scenicSpotDetail.Point.getLat()), Double.parseDouble(scenicSpotDetail.Point.getLng()));
            // With no markers to centre on, the camera goes to the area's own point at zoom 13.
            CameraUpdate startCameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngStart, 13);
            aMap.moveCamera(startCameraUpdate);
            lvMustPlay.setVisibility(GONE);
        }
        // Registered on every call that gets this far. The listener reads the tags each time it
        // fires, so it reflects whichever of loadScenic and loadNearbySpot ran last.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {

                if (myHomepageMapview.getTag() == null) {
                    return;
                }
                final ScenicSpotDetail detail = (ScenicSpotDetail) myHomepageMapview.getTag();
                // The check below reads the HasMustTravel value stored by loadNearbySpot. A
                // missing tag counts as false, so tapping before nearby spots load, or when there
                // were none, takes the add-data branch.
                final Points points = detail.Point;
                // no must-play data for this scenic area yet: offer to add some
                if (myHomepageMapview.getTag(R.id.my_homepage_mapview) == null ? true : !(Boolean) myHomepageMapview.getTag(R.id.my_homepage_mapview)) {

                    // The popup is created on first use and reused. On each click it gets its
                    // prompt text and button label again, and a new confirm listener that opens
                    // ScenicPlayActivity at the area's coordinates.
                    if (addScenicPopWindow == null) {
                        addScenicPopWindow = new AddScenicPopWindow(context);
                    }
                    addScenicPopWindow.init("客官抱歉，小编还没收集到必玩数据，你能帮帮小编吗？", "我来添加");
                    addScenicPopWindow.setFootprintPopWindowListener(new AddScenicPopWindow.ConfirmListener() {
                        @Override
                        public void OK() {

                            Intent intent = new Intent(context, ScenicPlayActivity.class);
                            intent.putExtra("scenic_lat", Double.parseDouble(points.getLat()));
                            intent.putExtra("scenic_lng", Double.parseDouble(points.getLng()));
                            context.startActivity(intent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    // When must-play data exists, the click logs a statistics event and opens the
                    // full experience map with the area id, name and coordinates.
                    StatisticsManager.umengSocialKeyEvent(context, "TH6", null);
                    Intent intent = new Intent(context, ExperienceMapActivity.class);
                    intent.putExtra("extra_id", detail.TourDate.Id);
                    intent.putExtra("extra_name", detail.TourDate.Name);
                    intent.putExtra("scenic_lat", Double.parseDouble(points.getLat()));
                    intent.putExtra("scenic_lng", Double.parseDouble(points.getLng()));
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * A null result or an empty list hides the whole grid and leaves the must-travel flag unset.
     * Otherwise it stores the flag for the map click, then fills or hides each of the four slots
     * in order.
     */
    public void loadNearbySpot(AttractionsList attractionsList) {
        if (attractionsList == null || attractionsList.List == null || attractionsList.List.size() <= 0) {
            lvAttractions.setVisibility(GONE);
            return;
        }
        // Read by the map click listener to choose between the add-data prompt and
        // ExperienceMapActivity.
        myHomepageMapview.setTag(R.id.my_homepage_mapview, attractionsList.HasMustTravel);
        lvAttractions.setVisibility(VISIBLE);
        for (int i = 0; i < spotLayouts.length; i++) {
            if (i < attractionsList.List.size()) {
                spotLayouts[i].setVisibility(VISIBLE);
                spotNameViews[i].setText("" + attractionsList.List.get(i).getName());
                // The image is requested at 48% of the screen width with a 340:200 aspect. For
                // example, 1080 px gives 1080 × 48 / 100 = 518 and 518 × 200 / 340 = 304.
                int width = screenWidth * 48 / 100;
                int height = width * 200 / 340;
                ARoadTourismApp.getInstance();
                ImageLoader.displayImage(ARoadTourismApp.getImageServer(attractionsList.List.get(i).getNewPic(), width, height, 1), spotImages[i], ImageLoader.getOptions());
                // The distance string is scaled by 100000. Below 1000 it is shown as whole metres,
                // cut at the decimal point: "0.005" becomes 500.0 and shows "500m". From 1000 up
                // it is divided by 1000 with one decimal: "0.023" becomes 2300.0 and shows
                // "2.3km".
                double mDistance = Double.parseDouble(attractionsList.List.get(i).getDistance()) * 100000;
                if (mDistance < 1000) {
                    String actionDdistance = String.valueOf(mDistance);
                    actionDdistance = actionDdistance.substring(0, actionDdistance.indexOf("."));
                    spotDistanceViews[i].setText(actionDdistance + "m");
                } else {
                    mDistance = mDistance / 1000;
                    String actionDdistance = String.format("%.1f", mDistance);
                    spotDistanceViews[i].setText(actionDdistance + "km");
                }
                // The badge is shown only when the attraction has activity info.
                hasGameImages[i].setVisibility(attractionsList.List.get(i).getActivityInfo() == null ? GONE : VISIBLE);
                // The slot keeps its Attractions object as a tag. The click handler reads it back
                // to pass the id to the details screen, after logging a statistics event.
                spotLayouts[i].setTag(attractionsList.List.get(i));
                spotLayouts[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() == null)
                            return;
                        Attractions attractions = (Attractions) view.getTag();
                        StatisticsManager.umengSocialKeyEvent(context, "Th1", null);
                        int sportId = attractions.getId();
                        Intent intent = new Intent(context, AttractionsDetailsActivity.class);
                        intent.putExtra("extra_id", sportId);
                        context.startActivity(intent);
                    }
                });

            } else
                spotLayouts[i].setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it directly.
     */
    public void setNewPlayNessVisibility(int result) {
        tvNewnessPlay.setVisibility(result);
    }


    /**
     * getPhotoList and getPhotoName walk the same list in the same order. The path at index i and
     * the provider at index i belong to the same photo, which is how AlbumActivity receives them.
     */
    public ArrayList<String> getPhotoList(ArrayList<SpotPhoto> SpotPhotos) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < SpotPhotos.size(); i++) {
            result.add(SpotPhotos.get(i).NewPath);
        }
        return result;
    }

    public ArrayList<String> getPhotoName(ArrayList<SpotPhoto> SpotPhotos) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < SpotPhotos.size(); i++) {
            result.add(SpotPhotos.get(i).Provider);
        }
        return result;
    }

    /**
     * Dispatches by view id. Most branches read the model object stored as that view's tag by a
     * load method and return without action when it is missing, so taps before loading are
     * ignored.
     */
    @OnClick({2131689721, 2131691305, 2131691306, 2131691307, 2131689874, 2131691308, 2131691302, 2131690906,
            2131689860, 2131691309, 2131691311, 2131691315, 2131691319, 2131691323})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                if (view.getTag() != null) {
                    // The tag is the PhotoList stored by loadScenic. It is split into paths and
                    // provider names for the album.
                    ArrayList<String> imageIdList = getPhotoList((ArrayList<SpotPhoto>) view.getTag());
                    AlbumActivity.startAlbumActivity(context, imageIdList, getPhotoName((ArrayList<SpotPhoto>) view.getTag()), "scenic_spots");
                }
                break;
            case R.id.lv_must_play:
                if (view.getTag() == null)
                    return;
                Experience experience = (Experience) view.getTag();
                String num = (String) view.getTag(R.id.lv_must_play);
                Intent experienceIntent = new Intent(context, ExperienceDetailActivity.class);
                experienceIntent.putExtra("extra_id", experience.Id);

                context.startActivity(experienceIntent);
                break;
            case R.id.tv_comment:
                if (view.getTag() == null)
                    return;
                ScenicSpotDetail detail = (ScenicSpotDetail) view.getTag();
                StatisticsManager.umengSocialKeyEvent(getContext(), "TDC4", null);

                Intent intentScore = new Intent();
                intentScore.putExtra("extra_id", detail.TourDate.Id);
                intentScore.putExtra("extra_name", "" + detail.TourDate.Name);
                intentScore.setClass(getContext(), MapDetailRecommondActivity.class);
                getContext().startActivity(intentScore);
                break;
            case R.id.tv_footprint:
                if (view.getTag() == null)
                    return;
                final ScenicSpotDetail detailSpot = (ScenicSpotDetail) view.getTag();

                // A user who is not logged in is sent to the login screen with request code 21,
                // and the footprint state does not change.
                boolean locked = AccountSession.isLogin();
                if (!locked) {
                    Intent intentLogin = new Intent(context, UserActivity.class);
                    ((Activity) context).startActivityForResult(intentLogin, 21);
                    return;
                }

                // The Boolean under the footprint key is the current lit state. It must have been
                // set by loadScenic, because it is unboxed without a null check.
                boolean isLightened = (Boolean) view.getTag(R.id.tv_footprint);
                StatisticsManager.umengSocialKeyEvent(context, "TDC9", null);

                // Turning off happens right away: the icon and cache switch to unlit before the
                // server reply, and only the Boolean tag waits for success.
                if (isLightened) {
                    DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_normal, 3);
                    CacheManager.saveData("FOOTPRINT_INFO", String.valueOf(((ScenicSpotDetail) view.getTag()).TourDate.Id), false);
                    LightenFootprint(detailSpot.TourDate.Id, false);
                } else {
                    // Lighting needs a prior review. Without one, the dialog offers the comment
                    // screen. With one, the icon and cache switch to lit and the request is sent.
                    if (!detailSpot.TourDate.IsReview) {
                        footprintDialog.show();
                        return;
                    } else {
                        DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_press, 3);
                        LightenFootprint(detailSpot.TourDate.Id, true);
                        CacheManager.saveData("FOOTPRINT_INFO", String.valueOf(((ScenicSpotDetail) view.getTag()).TourDate.Id), true);
                    }
                }
                break;
            case R.id.tv_scenic_preferential:
                if (view.getTag() == null)
                    return;
                ScenicSpotDetail mScenicSpot = (ScenicSpotDetail) view.getTag();
                StatisticsManager.umengSocialKeyEvent(getContext(), "TDC3", null);
                Intent supermarketIntent = new Intent(getContext(), MainPreferentialActivity.class);
                supermarketIntent.putExtra("extra_parentid", mScenicSpot.TourDate.Id);
                supermarketIntent.putExtra("extra_currentitem", 0);
                context.startActivity(supermarketIntent);
                break;
            case R.id.tv_scenic_aboriginal:
                Intent aboriginalCityIntent = new Intent(context, AboriginalCityActivity.class);
                context.startActivity(aboriginalCityIntent);
                break;
            case R.id.tv_mei_brigade:
                if (view.getTag() == null)
                    return;
                ScenicSpotDetail detailSpot2 = (ScenicSpotDetail) view.getTag();
                StatisticsManager.umengSocialKeyEvent(getContext(), "TDC7", null);
                Intent gTryst = new Intent(getContext(), TrystScenicActivity.class);
                gTryst.putExtra("region", detailSpot2.TourDate.Name);
                getContext().startActivity(gTryst);
                break;
            case R.id.tv_understand_city:
                // The statistics event for the guide button is recorded before the tag check, so
                // it is logged even when no detail has loaded.
                StatisticsManager.umengSocialKeyEvent(getContext(), "TDC5", null);

                if (view.getTag() == null)
                    return;
                ScenicSpotDetail detailSpot3 = (ScenicSpotDetail) view.getTag();

                Intent intentStrategy = new Intent(getContext(), StrategyActivity.class);
                intentStrategy.putExtra("extra_tourname", detailSpot3.TourDate.Name);
                intentStrategy.putExtra("extra_id", detailSpot3.TourDate.Id);
                intentStrategy.putExtra("scenic_lat", Double.parseDouble(detailSpot3.Point.getLat()));
                intentStrategy.putExtra("scenic_lng", Double.parseDouble(detailSpot3.Point.getLng()));
                getContext().startActivity(intentStrategy);
                break;
            case R.id.lv_to_more:
                if (view.getTag() == null)
                    return;
                ScenicSpotDetail detailSpot4 = (ScenicSpotDetail) view.getTag();

                Intent intentAttractionList = new Intent(context, AttractionListActivity.class);
                intentAttractionList.putExtra("extra_id", detailSpot4.TourDate.Id);
                intentAttractionList.putExtra("extra_name", detailSpot4.TourDate.Name);
                context.startActivity(intentAttractionList);
                break;
        }
    }


    /**
     * Sends the lit or unlit state to the server. On an error greater than 0, the state tag keeps
     * its old value, so the next tap sends the same direction again. On success, a
     * FootprintChangeEvent is posted on the default EventBus.
     */
    public void LightenFootprint(int id, final boolean shouldLighten) {
        // Only the Boolean tag and the change event depend on the reply. The drawable and the
        // cache are set by the callers before this request is made.
        RestClient.getRestMethod().clickFootPrint(shouldLighten, id, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult restResult) {
                if (restResult.getError() > 0) {
                    return;
                }
                tvFootprint.setTag(R.id.tv_footprint, shouldLighten);
                EventBus.getDefault().post(new FootprintChangeEvent());
            }
        });
    }

    /**
     * Lights the footprint without the review check. It updates the icon, sends the request and
     * caches true, then marks the stored detail as reviewed.
     */
    public void LightenFootprint(int id) {
        DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_press, 3);
        LightenFootprint(id, true);
        CacheManager.saveData("FOOTPRINT_INFO", String.valueOf(id), true);
        if (tvFootprint.getTag() != null) {
            ScenicSpotDetail scenicSpotDetail = (ScenicSpotDetail) tvFootprint.getTag();
            // Marking the stored detail as reviewed means a later tap from the unlit state lights
            // the footprint directly instead of showing the dialog.
            scenicSpotDetail.TourDate.IsReview = true;
            tvFootprint.setTag(scenicSpotDetail);
        }
    }


    /**
     * Turns a must-play list into map markers in the background and adds them to aMap when done.
     * The marker number is the item's 1-based list position, which matches the carousel's stored
     * position.
     */
    class MarkerLoadTask extends AsyncTask<List<Experience>, Void, ArrayList<MarkerOptions>> {
        protected ArrayList<MarkerOptions> buildMarkers(List<Experience>... expList) {
            ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
            for (int i = 0; i < expList[0].size(); i++) {
                Experience experience = expList[0].get(i);
                // Visited and not-visited experiences get different backgrounds. The same flag
                // also picks the text padding in createMarkerIcon.
                int bg = experience.IsExperience ? R.drawable.ic_e_y_quguo : R.drawable.ic_e_n_quguo;
                MarkerOptions mMarkerOptions = new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(experience.Point.getLat()), Double.parseDouble(experience.Point.getLng())))
                        .perspective(true)
                        .draggable(true)
                        .icon(createMarkerIcon(bg, experience.IsExperience, com.netease.nim.uikit.R.color.white, i + 1, experience.Title))
                        .anchor(0.5f, 1);
                // The marker is anchored at horizontal centre and bottom edge, so the bottom tip
                // of the icon sits on the experience's coordinates.
                markerOptions.add(mMarkerOptions);
            }
            return markerOptions;
        }

        protected void addMarkersToMap(ArrayList<MarkerOptions> markerOptions) {
            aMap.addMarkers(markerOptions, false);
            // The camera centres on the first marker at zoom 12, which is one level wider than the
            // zoom 13 used when there are no markers.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(markerOptions.get(0).getPosition(), 12);
            aMap.moveCamera(cu);
        }

        private BitmapDescriptor createMarkerIcon(int bg, boolean isUsed, int color, int position, String title) {
            View view;
            TextView tv;
            // With no title, a compact layout shows only the number. With a title, a wider layout
            // shows the number, a tab and the title.
            if (TextUtils.isEmpty(title)) {
                view = LayoutInflater.from(context).inflate(R.layout.textview_marker, null);
                tv = (TextView) view.findViewById(R.id.tv_experience_name);
                tv.setText(String.valueOf(position));
                if (isUsed) {
                    tv.setPadding(0, 0, 0, 0);
                } else {
                    tv.setPadding(0, 0, 0, 10);
                }

            } else {
                view = LayoutInflater.from(context).inflate(R.layout.textview_experience_marker, null);
                // Long titles are cut to 12 characters plus "...". For example, a 15-character
                // title shows its first 12 characters followed by the ellipsis.
                if (title.length() > 12) {
                    title = title.substring(0, 12) + "...";
                }
                tv = (TextView) view.findViewById(R.id.tv_experience_name);
                tv.setText(position + "\t" + title);
                if (isUsed) {
                    tv.setPadding(15, 8, 0, 0);
                } else {
                    tv.setPadding(15, 5, 0, 0);
                }

            }

            // Text colour and background are applied last to whichever layout was inflated. The
            // view is then turned into the bitmap the marker displays.
            tv.setTextColor(getResources().getColor(color));
            tv.setBackgroundResource(bg);
            return BitmapDescriptorFactory.fromView(view);
        }

        @Override
        protected ArrayList<MarkerOptions> doInBackground(List<Experience>... experiences) {
            return buildMarkers(experiences);
        }

        @Override
        protected void onPostExecute(ArrayList<MarkerOptions> markerOptions) {
            // onPostExecute runs on the main thread, where the markers are added and the camera is
            // moved.
            addMarkersToMap(markerOptions);
        }
    }
}
