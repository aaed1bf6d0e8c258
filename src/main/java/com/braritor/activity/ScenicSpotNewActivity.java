/*
 * Builds the scenic spot or city page for the intent's "extra_id". onCreate binds the views,
 * starts the head view's map and fires three independent requests. The getPlayLocalTourData
 * response is stored in data and drives the head view, the recommend and guide pagers, the
 * comments and the counts, and it then starts a search for the region's first dating. The
 * aboriginal and talent-arena requests fill their own sections separately. onClick hands the ids
 * shared with the head view to it, and opens list or detail screens only once the needed data
 * exists, while the map's lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.TextureMapView;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.adapter.AboriginePagerAdapter;
import com.braritor.adapter.AttractionCommentAdapter;
import com.braritor.adapter.RecommendPlayPagerAdapter;
import com.braritor.adapter.SelectedRaidersPagerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AborigineHomePage;
import com.braritor.bean.PlayLocalTourData;
import com.braritor.data.LocationManager;
import com.braritor.data.model.DatingItem;
import com.braritor.data.model.UserSummary;
import com.braritor.fragment.SpotFragment;
import com.braritor.manager.CityManager;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtil2;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.util.ViewStateHelper;
import com.braritor.views.CustomViewPager;
import com.braritor.views.ItemListView;
import com.braritor.views.ScenicSpotHeadView;
import com.braritor.widget.InterceptTouchFrameLayout;
import com.braritor.widget.PullToRefreshScrollView;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.priralor.okrest.OnRestCompletedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 景区/城市页（extra_id）：头部是 ScenicSpotHeadView（封面、足迹、本月必玩地图、附近景点），
 * 其下是当地游玩推荐、精选攻略、原住民、约伴、达人擂台、点评和新奇玩法/特惠/线路/酒店/美食。
 */
public class ScenicSpotNewActivity extends BaseActivity {

    /**
     * These view fields are used without any lookup of their own, so they rely on
     * ButterKnife.bind(this) in onCreate to set them.
     */
    ImageView ivPic;
    TextView tvSpotName;
    TextView tvSpotDesc;
    LinearLayout lvSpot;
    TextView tvMonth;
    TextureMapView myHomepageMapview;
    TextView tvMustPlay;
    FrameLayout lvMustPlay;
    CustomViewPager recommendPlayPager;
    LinearLayout lvRecommendPlay;
    TextView tvSelectedRaiders;
    CustomViewPager selectedRaidersPager;
    LinearLayout lvSelectedRaiders;
    TextView tvLocationName;
    CustomViewPager hasAboAboriginePager;
    LinearLayout hasAboAborigine;
    TextView tvBeautyAbout;
    TextView trystUserName;
    TextView trystSendTime;
    TextView trystSex;
    ImageView trystAuthentication;
    ImageView trystStar;
    TextView trystNearby;
    TextView trystDelete;
    TextView trystContent;
    TextView trystImageCount;
    LinearLayout trystSeveralImage;
    ImageView trystSingleImage;
    TextView trystAddress;
    TextView trystBrowseAndComment;
    ImageView trystExpired;
    CircleImageView trystAvatar;
    ImageView trystRealName;
    ImageView trystMaster;
    LinearLayout lvBeautyAbout;
    InterceptTouchFrameLayout flMaster;
    LinearLayout lvMaster;
    LinearLayout lvNoComment;
    ItemListView livComment;
    LinearLayout lvComment;
    FrameLayout flPullCommentAlert;
    LinearLayout lvOther;
    PullToRefreshScrollView topScrollView;
    LinearLayout lvMasterShow;
    ImageView ivMasterStatus;
    TextView tvQuestion;
    TextView tvAnswer;
    TextView tvNewnessPlayNumber;
    TextView tvPreferentialNumber;
    TextView tvLineNumber;
    TextView tvHotelNumber;
    TextView tvFoodNumber;
    View tryst;
    LinearLayout lvNewnessPlay;
    LinearLayout lvPreferential;
    LinearLayout lvLine;
    LinearLayout lvHotel;
    LinearLayout lvFood;
    RelativeLayout lvMasterContent;
    ImageView[] tryst_image;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private ScenicSpotHeadView headView;
    /**
     * Place id from "extra_id", 0 when absent; it is sent to the data, aboriginal and arena
     * requests and used to light the footprint.
     */
    private int id;
    /**
     * Last parsed data response; list screens in onClick do nothing while it is null.
     */
    private PlayLocalTourData data;
    /**
     * First dating found by requestTryst; the tryst card opens its detail only once this is set.
     */
    private DatingItem dating;
    /**
     * Created on the first positive arena answer and then reused; lv_master_content clicks are
     * ignored while it is null.
     */
    private MasterScence masterScence;
    /** 擂台状态（与首页相同）：无擂主、有擂主、答题中 */
    private static final int MASTER_NONE = 0, MASTER_HAVE = 1, MASTER_QUESTION = 2;
    /**
     * Written by the arena status listener and read in onClick to choose the arena action; it
     * stays MASTER_NONE until the first status arrives.
     */
    private int masterState = MASTER_NONE;
    private AttractionCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_spot_new);
        setContentViewStyle(1);
        // 头部视图先绑定了自己的视图，这里再绑定本页的；两者共有的 iv_pic、lv_must_play、
        // tv_comment 的点击由 onClick 交回头部视图处理
        headView = (ScenicSpotHeadView) findViewById(R.id.scenic_spot_head);
        // Binding has to follow setContentView, because the fields come from this layout; initMap
        // receives the saved state.
        unbinder = ButterKnife.bind(this);
        headView.initMap(savedInstanceState);
        id = getIntent().getIntExtra("extra_id", 0);
        commentAdapter = new AttractionCommentAdapter(this);
        // Keeps the comment list from taking focus inside the page.
        livComment.setFocusable(false);
        livComment.setAdapter(commentAdapter);
        // 名称和简介由头部显示
        lvSpot.setVisibility(View.GONE);
        // 约伴卡片：有本地区的约伴时显示
        tryst.setVisibility(View.GONE);
        // The three requests run independently; only requestServer stores its result, and the
        // dating request is started from it because it needs the place name.
        requestServer();
        requestAboriginals();
        requestForMaster();
    }

    private void requestServer() {
        double lat = LocationManager.getInstance().getLat();
        double lng = LocationManager.getInstance().getLng();
        // The city id is null when no location city is known; getLocationCity is called once for
        // the check and once for the id.
        Integer curCityId = CityManager.getInstance().getLocationCity() == null ? null : CityManager.getInstance().getLocationCity().getId();
        RestClient.getRestMethod().getPlayLocalTourData(DeviceUtil.getMonth(), id, lat, lng, 1, curCityId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Late responses for a closing page are dropped before any view is touched.
                if (isFinishing()) {
                    return;
                }
                if (response.getError() > 0) {
                    // Any error code above zero shows the server message for 3000 ms and leaves
                    // the page unfilled.
                    ToastManager.getInstance().show(response.getMessage(), 3000L);
                    return;
                }
                // Assigned before the TourDate check, so a response without TourDate still
                // replaces data but renders nothing.
                data = JsonUtils.parseObject(response.getVal(), PlayLocalTourData.class);
                if (data == null || data.TourDate == null) {
                    return;
                }
                setTitle(data.TourDate.Name);
                // The head gets the whole response plus the nearby (MustTravel) and must-play
                // lists; the same MustTravel also feeds the recommend pager below.
                headView.loadScenic(data);
                headView.loadNearbySpot(data.MustTravel);
                headView.loadMustPlay(data.MustTravelList);
                loadRecommendPlay();
                loadRaiders();
                tvLocationName.setText(data.TourDate.Name);
                // Comments come from this same response, so they refresh only when the page data
                // does.
                loadComments();
                // Started only here because the dating search uses TourDate.Name.
                requestTryst();
                // Counts are shown as plain numbers; for example, a FoodCount of 12 shows "12".
                tvNewnessPlayNumber.setText(String.valueOf(data.NewnessPlayCount));
                tvPreferentialNumber.setText(String.valueOf(data.PreferentialCount));
                tvLineNumber.setText(String.valueOf(data.LineCount));
                tvHotelNumber.setText(String.valueOf(data.HotelCount));
                tvFoodNumber.setText(String.valueOf(data.FoodCount));
            }
        });
    }

    private void loadRecommendPlay() {
        // Hides the section when MustTravel or its List is null or the list is empty; otherwise
        // the section keeps its layout visibility.
        if (data.MustTravel == null || data.MustTravel.List == null || data.MustTravel.List.isEmpty()) {
            lvRecommendPlay.setVisibility(View.GONE);
            return;
        }
        RecommendPlayPagerAdapter adapter = new RecommendPlayPagerAdapter(this);
        adapter.setData(data.MustTravel.List);
        recommendPlayPager.setPageMargin(10);
        recommendPlayPager.setAdapter(adapter);
        recommendPlayPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ScenicSpotNewActivity.this, AttractionsDetailsActivity.class);
                // The position is looked up in data at click time, so a later response that
                // replaces data changes what a position opens.
                intent.putExtra("extra_id", data.MustTravel.List.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void loadRaiders() {
        // Same rule as the recommend pager: a null or empty RaidersList hides the guide section.
        if (data.RaidersList == null || data.RaidersList.isEmpty()) {
            lvSelectedRaiders.setVisibility(View.GONE);
            return;
        }
        SelectedRaidersPagerAdapter adapter = new SelectedRaidersPagerAdapter(this);
        adapter.setData(data.RaidersList);
        selectedRaidersPager.setPageMargin(10);
        selectedRaidersPager.setAdapter(adapter);
        selectedRaidersPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ScenicSpotNewActivity.this, StrategyDetailsActivity.class);
                // Ids come from the current data.RaidersList, as with the recommend pager.
                intent.putExtra("extra_id", data.RaidersList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 当地原住民：与原住民首页同一接口，有原住民时显示
     */
    private void requestAboriginals() {
        RestClient.getRestMethod().aboriginalHelpHomePage(id, LocationManager.getInstance().getLat(),
                LocationManager.getInstance().getLng(), new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (isFinishing()) {
                    return;
                }
                // An error code above zero is treated like an empty answer; no toast is shown.
                AborigineHomePage homePage = response.getError() > 0 ? null
                        : JsonUtils.parseObject(response.getVal(), AborigineHomePage.class);
                // The list is taken only when the page says it has aboriginals and the nested
                // container exists; every other case becomes null and hides the section.
                final List<AborigineHomePage.AboriginalBean> aboriginals = homePage == null || !homePage.isHasAboriginals()
                        || homePage.getAboriginals() == null ? null : homePage.getAboriginals().getAboriginal();
                if (aboriginals == null || aboriginals.isEmpty()) {
                    hasAboAborigine.setVisibility(View.GONE);
                    return;
                }
                // Shown explicitly, since an earlier empty answer may have hidden it.
                hasAboAborigine.setVisibility(View.VISIBLE);
                AboriginePagerAdapter adapter = new AboriginePagerAdapter(ScenicSpotNewActivity.this);
                adapter.setData(aboriginals);
                hasAboAboriginePager.setPageMargin(10);
                hasAboAboriginePager.setAdapter(adapter);
                hasAboAboriginePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(ScenicSpotNewActivity.this, AborigineDetailsActivity.class);
                        // aboriginals is the final list of this response, so clicks keep using it
                        // whatever data later holds.
                        intent.putExtra("extra_id", aboriginals.get(position).getId());
                        // The provider type is sent as its string form; for example, 2 becomes
                        // "2".
                        intent.putExtra("provider_type", "" + aboriginals.get(position).getProviderType());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 约伴：本地区（景区约）的第一条约伴，与个人主页的约游面板一样显示
     */
    private void requestTryst() {
        RestClient.getRestMethod().tourDatingVisitor(LocationManager.getInstance().getLat(), LocationManager.getInstance().getLng(),
                data.TourDate.Name, 1, 1, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // A finishing page and an error both give null, so nothing is drawn and the card
                // stays hidden.
                List<DatingItem> datings = isFinishing() || response.getError() > 0 ? null
                        : JsonUtils.parseArray(response.getVal(), DatingItem.class);
                if (datings == null || datings.isEmpty()) {
                    return;
                }
                // Only the first dating is shown, and it is kept for the tryst click.
                dating = datings.get(0);
                UserSummary userSummary = dating.getUserSummary();
                ImageLoader.getInstance().displayImage(AppConfig.getUserPhotoImageURL(userSummary.getUserPhoto()), trystAvatar, ImageLoadManager.getHeadOptions());
                trystUserName.setText(userSummary.getUserName());
                ViewStateHelper.setSex(trystSex, userSummary.getUserSex(), userSummary.getUserAgeLevel());
                trystSendTime.setText(dating.getDatingPublishDate());
                // The time description and the content are joined with one space.
                trystContent.setText(dating.getDatingTimeDesc() + " " + dating.getDatingContent());
                trystAddress.setText(dating.getAddress());
                // browse_and_comment receives the comment count first and the view count second.
                trystBrowseAndComment.setText(getString(R.string.browse_and_comment, dating.getConmentCount(), dating.getViewCount()));
                // The card is revealed only after all of its texts are set.
                tryst.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadComments() {
        // Cleared first, so a repeated load never appends to the earlier list.
        commentAdapter.clear();
        boolean none = data.CommentList == null || data.CommentList.isEmpty();
        if (!none) {
            commentAdapter.addAll(data.CommentList);
        }
        // Exactly one of the list and the empty placeholder is visible.
        livComment.setVisibility(none ? View.GONE : View.VISIBLE);
        lvNoComment.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    /**
     * 达人擂台：有擂台时显示擂台一栏（lv_master）；擂台的场景放在头部的 fl_master 中，不显示
     */
    private void requestForMaster() {
        RestClient.getRestMethod().haveTalentArena(id, 1, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (isFinishing()) {
                    return;
                }
                // The section shows only for a non-error response whose value is "true" in any
                // letter case; anything else, including null, counts as false.
                boolean hasMaster = response.getError() <= 0 && Boolean.parseBoolean(response.getVal());
                lvMaster.setVisibility(hasMaster ? View.VISIBLE : View.GONE);
                if (!hasMaster) {
                    return;
                }
                // Attached to the head view's master layout; a repeated positive answer reuses the
                // scene and only replaces its listener.
                if (masterScence == null)
                    masterScence = new MasterScence(ScenicSpotNewActivity.this, false, id, headView.getMasterLayout());
                masterScence.setStatusListener(new MasterScence.StatusListener() {
                    @Override
                    public void update(int status, MasterDataManager masterDataManager) {
                        // Updates can arrive after onDestroy; a null bound field is the sign that
                        // the views are gone.
                        if (ivMasterStatus == null) // 页面已关闭
                            return;
                        // Status 0 chooses between MASTER_HAVE and MASTER_NONE by whether a master
                        // exists; any non-zero status is treated as MASTER_QUESTION.
                        if (status == 0) {
                            masterState = masterDataManager.getMasterInfo().master != null ? MASTER_HAVE : MASTER_NONE;
                            ivMasterStatus.setImageResource(masterState == MASTER_HAVE
                                    ? R.drawable.ic_dekaron : R.drawable.ic_rob_challenger);
                            // The first question's title is shown only when there is at least one
                            // question; otherwise tvQuestion keeps its earlier text.
                            if (masterDataManager.getMasterInfo().questions != null && !masterDataManager.getMasterInfo().questions.isEmpty())
                                tvQuestion.setText(masterDataManager.getMasterInfo().questions.get(0).title);
                        } else {
                            masterState = MASTER_QUESTION;
                            ivMasterStatus.setImageResource(R.drawable.ic_continue);
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles this page's click ids; the three ids shared with the head layout go to
     * headView.onClick, so one handler serves both views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
            case R.id.lv_must_play:
            case R.id.tv_comment:
                headView.onClick(v);
                break;
            case R.id.tv_month:
                // List screens need the parsed data, so a click before the first response does
                // nothing.
                if (data != null) {
                    Intent intent = new Intent(this, ExperienceListActivity.class);
                    intent.putExtra("extra_id", data.TourDate.Id);
                    intent.putExtra(ExperienceListActivity.EXTRA_MOTH, DeviceUtil.getMonth());
                    intent.putExtra(ExperienceListActivity.EXTRA_DATA, JsonUtil2.toJSONString(data.MustTravelList));
                    // Point holds its coordinates as strings, parsed to doubles for the extras;
                    // for example, "30.25" becomes 30.25.
                    intent.putExtra("scenic_lat", Double.parseDouble(data.Point.getLat()));
                    intent.putExtra("scenic_lng", Double.parseDouble(data.Point.getLng()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_recommend_play:
                if (data != null) {
                    Intent intent = new Intent(this, AttractionListActivity.class);
                    intent.putExtra("extra_id", data.TourDate.Id);
                    intent.putExtra("extra_name", data.TourDate.Name);
                    startActivity(intent);
                }
                break;
            case R.id.tv_selected_raiders:
            // The guide title and the local-understanding entry open the same strategy list.
            case R.id.tv_understanding_local:
                if (data != null) {
                    Intent intent = new Intent(this, StrategyActivity.class);
                    intent.putExtra("extra_tourname", data.TourDate.Name);
                    intent.putExtra("extra_id", data.TourDate.Id);
                    intent.putExtra("scenic_lat", Double.parseDouble(data.Point.getLat()));
                    intent.putExtra("scenic_lng", Double.parseDouble(data.Point.getLng()));
                    startActivity(intent);
                }
                break;
            case R.id.has_abo_aborigine_title:
                if (data != null) {
                    Intent intent = new Intent(this, AborigineListActivity.class);
                    // Uses the page id rather than TourDate.Id, as the aboriginal request does.
                    intent.putExtra("extra_id", id);
                    intent.putExtra("extra_data", data.TourDate.Name);
                    startActivity(intent);
                }
                break;
            case R.id.tv_beauty_about:
                if (data != null) {
                    Intent intent = new Intent(this, TrystScenicActivity.class);
                    intent.putExtra("region", data.TourDate.Name);
                    startActivity(intent);
                }
                break;
            case R.id.tryst:
                // dating is set only when requestTryst found one, which is also when the card
                // becomes visible.
                if (dating != null) {
                    TrystDetailActivity.startTrystDetailActivity(this, dating.getId());
                }
                break;
            case R.id.lv_newnessPlay:
            case R.id.lv_preferential:
            case R.id.lv_line:
                if (data != null) {
                    Intent intent = new Intent(this, MainPreferentialActivity.class);
                    intent.putExtra("extra_parentid", data.TourDate.Id);
                    intent.putExtra("extra_currentitem", v.getId() == R.id.lv_newnessPlay ? 0 : v.getId() == R.id.lv_preferential ? 1 : 2);
                    startActivity(intent);
                }
                break;
            case R.id.lv_hotel:
            case R.id.lv_food:
                if (data != null) {
                    // Hotel and food send the same extras; only the target screen differs.
                    Intent intent = new Intent(this, v.getId() == R.id.lv_hotel ? AloneHotelActivity.class : AloneFoodActivity.class);
                    intent.putExtra("extra_id", data.TourDate.Id);
                    intent.putExtra("extra_data", JsonUtil2.toJSONString(data.Point));
                    startActivity(intent);
                }
                break;
            case R.id.lv_master_content:
                // Login is checked before the arena, so a logged-out user is sent to UserActivity
                // even when no arena has loaded.
                if (!UserSession.isLogin()) {
                    startActivity(new Intent(this, UserActivity.class));
                    return;
                }
                // Still null when the arena request has not answered true.
                if (masterScence == null)
                    return;
                // Any state other than the two settled ones resumes the current question.
                if (masterState == MASTER_NONE)
                    masterScence.clickIvMasterNone();
                else if (masterState == MASTER_HAVE)
                    masterScence.clickLvMasterHave();
                else
                    masterScence.showCurrentQuestion();
                break;
            case R.id.imgBtn_sofa:
                if (data != null) {
                    Intent intent = new Intent(this, SpotActivity.class);
                    // SpotActivity is given the id as a String; request code 31 is the one
                    // onActivityResult checks to light the footprint after a comment.
                    intent.putExtra("extra_id", String.valueOf(data.TourDate.Id));
                    intent.putExtra(SpotFragment.replyTypeKey, "comment");
                    startActivityForResult(intent, 31);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 点评后点亮足迹（头部的足迹对话框以 31 打开点评）
        if (requestCode == 31 && resultCode == RESULT_OK) {
            headView.LightenFootprint(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map belongs to the head view but needs the activity's lifecycle: it resumes after
        // super and pauses before it.
        headView.getMapView().onResume();
    }

    @Override
    protected void onPause() {
        headView.getMapView().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed first; unbinding follows, after which late callbacks such as the
        // arena listener find null fields.
        headView.getMapView().onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }
}
