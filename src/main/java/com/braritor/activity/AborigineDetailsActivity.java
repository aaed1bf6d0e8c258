/*
 * Shows a local service provider's profile and their services, grouped into four categories, and
 * lets the user follow them, open a chat or drill into one service. onCreate reads the target id
 * and provider type from the Intent, sets up the header for that type, then calls requestDetail.
 * The reply arrives as an AborigineDetailEvent, which is parsed into detailInfo and drawn by
 * renderUserInfo and then renderServices. Each category shows at most three item cards in its
 * grid, and its "more" toggle appends or removes the remaining cards from the per-category extras
 * lists. Every card carries its service id and a numeric type in view tags, which tagClickListener
 * reads to choose the next screen.
 */
package com.braritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AborigineDetailInfo;
import com.braritor.im.helper.ImRealNameHelper;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.net.event.AborigineDetailEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.JsonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AborigineDetailsActivity extends BaseActivity {
    public static final String PROVIDER_TYPE_KEY = "provider_type";
    @BindView(R.id.abo_head_bg)
    ImageView                   aboHeadBg;
    @BindView(R.id.abo_head_avatar)
    CircleImageView             aboHeadAvatar;
    @BindView(R.id.abo_head_name)
    TextView                    aboHeadName;
    @BindView(R.id.abo_head_work)
    TextView aboHeadWork;
    @BindView(R.id.abo_head_age)
    TextView aboHeadAge;
    @BindView(R.id.abo_head_hobbies)
    TextView aboHeadHobbies;
    @BindView(R.id.abo_head_zone_btn)
    TextView aboHeadZoneBtn;
    @BindView(R.id.abo_introduce)
    TextView aboIntroduce;
    @BindView(R.id.abo_services)
    LinearLayout aboServices;
    @BindView(R.id.abo_service_head)
    LinearLayout aboServiceHead;
    @BindView(R.id.abo_newness_play)
    LinearLayout aboNewnessPlay;
    @BindView(R.id.abo_newness_play_count)
    TextView     aboNewnessPlayCount;
    @BindView(R.id.abo_newness_play_more)
    LinearLayout aboNewnessPlayMore;
    @BindView(R.id.abo_newness_play_more_tag)
    ImageView aboNewnessPlayMoreTag;
    @BindView(R.id.abo_newness_play_other)
    TextView  aboNewnessPlayOther;
    @BindView(R.id.abo_plane)
    LinearLayout aboPlane;
    @BindView(R.id.abo_plane_count)
    TextView     aboPlaneCount;
    @BindView(R.id.abo_plane_more)
    LinearLayout aboPlaneMore;
    @BindView(R.id.abo_plane_more_tag)
    ImageView aboPlaneMoreTag;
    @BindView(R.id.abo_plane_other)
    TextView  aboPlaneOther;
    @BindView(R.id.abo_car_guide)
    LinearLayout aboCarGuide;
    @BindView(R.id.abo_car_guide_count)
    TextView     aboCarGuideCount;
    @BindView(R.id.abo_car_guide_more)
    LinearLayout aboCarGuideMore;
    @BindView(R.id.abo_car_guide_more_tag)
    ImageView aboCarGuideMoreTag;
    @BindView(R.id.abo_car_guide_other)
    TextView  aboCarGuideOther;
    @BindView(R.id.abo_walk_guide)
    LinearLayout aboWalkGuide;
    @BindView(R.id.abo_walk_guide_count)
    TextView     aboWalkGuideCount;
    @BindView(R.id.abo_walk_guide_more)
    LinearLayout   aboWalkGuideMore;
    @BindView(R.id.abo_walk_guide_more_tag)
    ImageView aboWalkGuideMoreTag;
    @BindView(R.id.abo_walk_guide_other)
    TextView        aboWalkGuideOther;
    @BindView(R.id.abo_car_guide_parent)
    GridLayout      aboCarGuideParent;
    @BindView(R.id.abo_detail_attention_text)
    TextView        aboDetailAttentionText;
    @BindView(R.id.abo_detail_attention)
    FrameLayout     aboDetailAttention;
    @BindView(R.id.abo_walk_guide_parent)
    GridLayout      aboWalkGuideParent;
    @BindView(R.id.abo_newness_play_parent)
    GridLayout      aboNewnessPlayParent;
    @BindView(R.id.abo_plane_parent)
    GridLayout      aboPlaneParent;
    @BindView(org.altbeacon.beacon.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.abo_avater_provider_type)
    ImageView        aboAvaterProviderType;
    /**
     * Account id of the provider being shown, taken from the "extra_id" extra. It is sent in the
     * detail and follow requests, forwarded to AboServiceDetailActivity, and matched against the
     * AttentionEvent uri so that only replies about this provider change the follow button.
     */
    private String targetId;
    /**
     * Either "individual" or "company", derived in onCreate from the "provider_type" extra. It is
     * sent with the detail request, chooses the screen title, and becomes 1 or 2 in the Intent
     * built by tagClickListener.
     */
    private String providerType;
    private AborigineDetailInfo detailInfo;
    /**
     * Cards beyond the first three for each category, set in renderServices from subList views of
     * the parsed service list; they stay null when a category never had more than three items, and
     * the "more" handlers return early in that case.
     */
    private List<AborigineDetailInfo.ServicesBean.ServiceListBean> newnessPlayExtraServices;
    private List<AborigineDetailInfo.ServicesBean.ServiceListBean> planeExtraServices;
    private List<AborigineDetailInfo.ServicesBean.ServiceListBean> carGuideExtraServices;
    private List<AborigineDetailInfo.ServicesBean.ServiceListBean> walkGuideExtraServices;
    /**
     * Per-category count for the "view other N" label, computed as the server total minus the
     * three visible cards and floored at 0, so a total of 7 gives 4 and a total of 2 gives 0; the
     * collapse branches reuse it to restore the label.
     */
    private int newnessPlayHiddenCount;
    private int planeHiddenCount;
    private int carGuideHiddenCount;
    private int walkGuideHiddenCount;
    /**
     * Shared click handler for every service card. The plain view tag holds the service id and the
     * keyed tag holds the category type set by the add*Items methods: 0 for transfer, 1 for car
     * guide, 2 for walk guide, 3 for newness play. A card with an empty id does nothing.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            String lineId = (String) view.getTag();
            // The keyed tag is stored as an Integer; it is round-tripped through String.valueOf so
            // that parseInt can read it.
            int type = Integer.parseInt(String.valueOf(view.getTag(R.id.tag_abo_detail_service_type)));
            if (!TextUtils.isEmpty(lineId)) {
                // Type 3 goes to its own detail screen with only the id. Types 0 to 2 share
                // AboServiceDetailActivity, which is told the category, the provider account and
                // whether the provider is individual (1) or company (2).
                if (type == 3) {
                    startActivity(new Intent(AborigineDetailsActivity.this, NewnessPlayDetailsActivity.class).putExtra("extra_id", lineId));
                } else {
                    Intent intent = new Intent(AborigineDetailsActivity.this, AboServiceDetailActivity.class);
                    intent.putExtra("Mode", 0);
                    intent.putExtra("accid", targetId);
                    intent.putExtra("type", type);
                    intent.putExtra("provider_type", "individual".equals(providerType) ? 1 : 2);
                    intent.putExtra("line_Id", lineId);
                    startActivity(intent);
                }
            }
        }
    };
    /**
     * Blurs whatever ends up in the header background. If loading fails, or completes without a
     * bitmap or uri, the placeholder drawable is decoded and blurred with radius 10 instead, so
     * the header never stays unblurred or empty.
     */
    private ImageLoadingListener blurImageLoadingListener = new ImageLoadingListener() {

        @Override public void onLoadingStarted(String imageUri, View view) {
        }

        @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
            bitmap = BitmapUtils.doBlur(bitmap, 10);
            aboHeadBg.setImageBitmap(bitmap);
        }

        @Override public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            boolean failed = false;
            if (imageUri == null || bitmap == null) {
                failed = true;
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
            }
            // The failed flag tells doBlur whether it is working on the placeholder rather than
            // the downloaded cover.
            bitmap = BitmapUtils.doBlur(bitmap, 10, failed);
            aboHeadBg.setImageBitmap(bitmap);
        }

        @Override public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    /**
     * The order matters: ButterKnife.bind must run after setContentView so the annotated views
     * exist, and the views must be bound before the visibility changes and the detail request
     * below.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aborigine_details);
        ButterKnife.bind(this);
        setContentViewStyle(1);
        setTransparentActionBar();

        // Every scroll of the page recomputes the action bar alpha, so the bar fades in as the
        // header scrolls away.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override public void onScrollChanged() {
                    scrollByListView(scrollView);
                }
            });

        targetId = getIntent().getStringExtra("extra_id");
        String integerType = getIntent().getStringExtra("provider_type");
        // Only the string "1" means individual; any other value, including a missing extra, is
        // treated as company.
        providerType = "1".equals(integerType) ? "individual" : "company";

        // The zone button and the follow button are shown only for individual providers, and the
        // avatar badge icon differs by type.
        if ("1".equals(integerType)) {
            aboHeadZoneBtn.setVisibility(View.VISIBLE);
            aboDetailAttention.setVisibility(View.VISIBLE);
            aboAvaterProviderType.setImageResource(R.drawable.aborigine_avatar_geren);
        } else {
            aboHeadZoneBtn.setVisibility(View.GONE);
            aboDetailAttention.setVisibility(View.GONE);
            aboAvaterProviderType.setImageResource(R.drawable.aborigine_avatar_qiye);
        }
        requestDetail();
    }
    // 响应滚动事件，来控制标题栏的透明度
    public void scrollByListView(NestedScrollView scrollView) {
        // 滚动偏移
        int offset = scrollView.getScrollY();
        // Scroll offset is clamped to the 0..255 alpha range: scrollY 100 gives alpha 100, scrollY
        // 400 gives 255, and a negative overscroll value gives 0.
        int alpha = offset <= 255 ? offset : 255;
        alpha = alpha < 0 ? 0 : alpha;
        setActionBarAlpha(alpha);
    }

    /**
     * Starts the detail request with a progress indicator; the result comes back through
     * onEvent(AborigineDetailEvent), identified by the event class name passed here.
     */
    private void requestDetail() {
        obtainRestMethodWithProgress().aboriginalDeatil(this, AborigineDetailEvent.class.getName(), targetId,
                providerType);
    }

    /**
     * Runs on the main thread, so the views can be touched directly. requestDone is called before
     * the branch so it runs on success and on error alike; a positive error code only shows the
     * server message, and nothing is rendered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(AborigineDetailEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            // The parsed object is kept in detailInfo because clickZone and clickConsult read the
            // user from it later. User info is drawn before the service sections.
            detailInfo = JsonUtils.parseObject(event.getVal(), AborigineDetailInfo.class);
            renderUserInfo(detailInfo);
            renderServices(detailInfo);
        }
    }

    /**
     * With no details or an empty services list, the heading and all four sections are hidden.
     * Otherwise each services group is matched to a section by its service-type label; a group
     * with any other label is skipped. A matched section is made visible, its count and "view
     * other" texts are set, and its grid is cleared before at most three cards are added.
     */
    private void renderServices(AborigineDetailInfo details) {
        if (details == null || details.getServices().size() == 0) {
            aboServiceHead.setVisibility(View.GONE);
            aboNewnessPlay.setVisibility(View.GONE);
            aboPlane.setVisibility(View.GONE);
            aboCarGuide.setVisibility(View.GONE);
            aboWalkGuide.setVisibility(View.GONE);
        } else {
            aboServiceHead.setVisibility(View.VISIBLE);
            for (AborigineDetailInfo.ServicesBean servicesBean : details.getServices()) {
                List<AborigineDetailInfo.ServicesBean.ServiceListBean> serviceList =
                    servicesBean.getServiceList();
                int count = servicesBean.getTotal();
                // The number of cards shown at first: a list of 5 gives 3 and a list of 2 gives 2.
                int minCount = serviceList.size() <= 3 ? serviceList.size() : 3;
                if ("新奇玩法".equals(servicesBean.getServiceType())) {
                    aboNewnessPlay.setVisibility(View.VISIBLE);
                    newnessPlayHiddenCount = count - 3 > 0 ? count - 3 : 0;
                    aboNewnessPlayOther.setText("查看其他" + newnessPlayHiddenCount + "个服务");
                    // The expand toggle is shown only when the returned list itself has more than
                    // three entries, while the hidden count above comes from the server total, so
                    // the two values can differ.
                    aboNewnessPlayMore.setVisibility(serviceList.size() > 3 ? View.VISIBLE : View.GONE);
                    aboNewnessPlayCount.setText(count + "项服务");
                    // The grid is cleared first so that a repeated detail event does not stack a
                    // second set of cards.
                    aboNewnessPlayParent.removeAllViews();
                    if (serviceList.size() > 3) {
                        // subList gives a view of entries 3 and onward; the expand handler appends
                        // exactly these and the collapse handler removes the same number of views
                        // starting at index 3.
                        newnessPlayExtraServices = serviceList.subList(3, serviceList.size());
                    }
                    addNewnessPlayItems(serviceList, minCount);
                } else if ("接送机".equals(servicesBean.getServiceType())) {
                    aboPlane.setVisibility(View.VISIBLE);
                    planeHiddenCount = count - 3 > 0 ? count - 3 : 0;
                    aboPlaneOther.setText("查看其他" + planeHiddenCount + "个服务");
                    aboPlaneMore.setVisibility(serviceList.size() > 3 ? View.VISIBLE : View.GONE);
                    aboPlaneCount.setText(count + "项服务");
                    aboPlaneParent.removeAllViews();
                    if (serviceList.size() > 3) {
                        planeExtraServices = serviceList.subList(3, serviceList.size());
                    }
                    addPlaneItems(serviceList, minCount);
                } else if ("包车向导".equals(servicesBean.getServiceType())) {
                    aboCarGuide.setVisibility(View.VISIBLE);
                    carGuideHiddenCount = count - 3 > 0 ? count - 3 : 0;
                    aboCarGuideOther.setText("查看其他" + carGuideHiddenCount + "个服务");
                    aboCarGuideMore.setVisibility(serviceList.size() > 3 ? View.VISIBLE : View.GONE);
                    aboCarGuideCount.setText(count + "项服务");
                    aboCarGuideParent.removeAllViews();
                    if (serviceList.size() > 3) {
                        carGuideExtraServices = serviceList.subList(3, serviceList.size());
                    }
                    addCarGuideItems(serviceList, minCount);
                } else if ("徒步向导".equals(servicesBean.getServiceType())) {
                    aboWalkGuide.setVisibility(View.VISIBLE);
                    walkGuideHiddenCount = count - 3 > 0 ? count - 3 : 0;
                    aboWalkGuideOther.setText("查看其他" + walkGuideHiddenCount + "个服务");
                    aboWalkGuideMore.setVisibility(serviceList.size() > 3 ? View.VISIBLE : View.GONE);
                    aboWalkGuideCount.setText(count + "项服务");
                    aboWalkGuideParent.removeAllViews();
                    if (serviceList.size() > 3) {
                        walkGuideExtraServices = serviceList.subList(3, serviceList.size());
                    }
                    addWalkGuideItems(serviceList, minCount);
                }
            }
        }
    }

    /**
     * Inflates one walk-guide card per entry for the first count entries of serviceList and
     * appends it to the walk-guide grid. It is used both for the first three cards and for the
     * appended extras, so the cards keep list order.
     */
    private void addWalkGuideItems(List<AborigineDetailInfo.ServicesBean.ServiceListBean> serviceList,
        int count) {
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this)
                .inflate(R.layout.abo_detail_walk_guide_item, aboWalkGuideParent, false);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvAllowNumber = view.findViewById(R.id.tv_allow_number);
            TextView tvSupplyTime = view.findViewById(R.id.tv_supply_time);
            TextView tvAreaRange = view.findViewById(R.id.tv_area_range);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvTourType = view.findViewById(R.id.tv_tour_type);
            TextView tvRetailPrice = view.findViewById(R.id.tv_retail_price);

            AborigineDetailInfo.ServicesBean.ServiceListBean serviceListBean = serviceList.get(i);
            ImageLoadManager.displayImage(serviceListBean.getCover(), ivIcon, ImageLoadManager.getOptions());
            tvPrice.setText("￥" + serviceListBean.getPrice());
            tvAllowNumber.setText("可接待：" + serviceListBean.getAllowNumber());
            tvAreaRange.setText("范围：" + serviceListBean.getAreaRange());
            tvName.setText(serviceListBean.getName());
            tvSupplyTime.setText("时长：" + serviceListBean.getSupplyTime());
            tvRetailPrice.setText("￥" + serviceListBean.getRetailPrice());
            // setFlags replaces all paint flags with the strike-through flag, so the retail price
            // is shown struck out next to the real price.
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // In this section the retail price is hidden when it is empty and also when it equals
            // "0"; the other sections hide it only when empty.
            tvRetailPrice.setVisibility(
                TextUtils.isEmpty(serviceListBean.getRetailPrice()) || serviceListBean.getRetailPrice().equals("0") ? View.GONE : View.VISIBLE);
            tvTourType.setText(joinTags(serviceListBean.getTourType()));
            // joinTags returns null for a missing or empty list, and TextUtils.isEmpty treats null
            // as empty, so the tag line is hidden.
            tvTourType.setVisibility(TextUtils.isEmpty(joinTags(serviceListBean.getTourType())) ? View.GONE : View.VISIBLE);
            view.setTag(serviceListBean.getId());
            // Type 2 makes tagClickListener open AboServiceDetailActivity in walk-guide mode.
            view.setTag(R.id.tag_abo_detail_service_type, 2);
            view.setOnClickListener(tagClickListener);
            aboWalkGuideParent.addView(view);
        }
    }

    /**
     * Same card-building loop as addWalkGuideItems, for the car-guide grid, with an extra line for
     * the car name and seat count.
     */
    private void addCarGuideItems(List<AborigineDetailInfo.ServicesBean.ServiceListBean> serviceList,
        int count) {
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this)
                .inflate(R.layout.abo_detail_car_guide_item, aboCarGuideParent, false);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvCarName = view.findViewById(R.id.tv_car_name);
            TextView tvAllowNumber = view.findViewById(R.id.tv_allow_number);
            TextView tvSupplyTime = view.findViewById(R.id.tv_supply_time);
            TextView tvAreaRange = view.findViewById(R.id.tv_area_range);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvTourType = view.findViewById(R.id.tv_tour_type);
            TextView tvRetailPrice = view.findViewById(R.id.tv_retail_price);

            AborigineDetailInfo.ServicesBean.ServiceListBean serviceListBean = serviceList.get(i);
            // getCar() is used here without a null check, unlike in addPlaneItems.
            AborigineDetailInfo.ServicesBean.CarBean car = serviceListBean.getCar();
            ImageLoadManager.displayImage(serviceListBean.getCover(), ivIcon, ImageLoadManager.getOptions());
            tvPrice.setText("￥" + serviceListBean.getPrice());
            tvCarName.setText(car.getName() + "  " + car.getSeatNumber());
            tvAllowNumber.setText("可接待：" + serviceListBean.getAllowNumber());
            tvAreaRange.setText("范围：" + serviceListBean.getAreaRange());
            tvName.setText(serviceListBean.getName());
            tvSupplyTime.setText("时长：" + serviceListBean.getSupplyTime());
            tvRetailPrice.setText("￥" + serviceListBean.getRetailPrice());
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvRetailPrice.setVisibility(
                TextUtils.isEmpty(serviceListBean.getRetailPrice()) ? View.GONE : View.VISIBLE);
            tvTourType.setText(joinTags(serviceListBean.getTourType()));
            tvTourType.setVisibility(TextUtils.isEmpty(joinTags(serviceListBean.getTourType())) ? View.GONE : View.VISIBLE);
            view.setTag(serviceListBean.getId());
            // Type 1 marks the card as a car-guide service for tagClickListener.
            view.setTag(R.id.tag_abo_detail_service_type, 1);
            view.setOnClickListener(tagClickListener);
            aboCarGuideParent.addView(view);
        }
    }

    /**
     * Builds transfer cards. The picture comes from the car image instead of the service cover,
     * and the picture, price and car name are filled only when a car is present; otherwise those
     * views keep the values from the layout.
     */
    private void addPlaneItems(List<AborigineDetailInfo.ServicesBean.ServiceListBean> serviceList,
        int count) {
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this)
                .inflate(R.layout.abo_detail_plane_item, aboPlaneParent, false);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvCarName = view.findViewById(R.id.tv_car_name);
            TextView tvAllowNumber = view.findViewById(R.id.tv_allow_number);
            TextView tvSupplyTime = view.findViewById(R.id.tv_supply_time);
            TextView tvAreaRange = view.findViewById(R.id.tv_area_range);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvRetailPrice = view.findViewById(R.id.tv_retail_price);

            AborigineDetailInfo.ServicesBean.ServiceListBean serviceListBean = serviceList.get(i);
            AborigineDetailInfo.ServicesBean.CarBean car = serviceListBean.getCar();
            if (car != null) {
                // An empty image url is turned into null before it is passed to displayImage.
                ImageLoadManager.displayImage(TextUtils.isEmpty(car.getImageUrl()) ? null : car.getImageUrl(), ivIcon, ImageLoadManager.getOptions());
                tvPrice.setText("￥" + serviceListBean.getPrice());
                tvCarName.setText(car.getName() + "  " + car.getSeatNumber());
            }
            tvAllowNumber.setText("可接待：" + serviceListBean.getAllowNumber());
            tvAreaRange.setText("范围：" + serviceListBean.getAreaRange());
            tvName.setText(serviceListBean.getName());
            tvSupplyTime.setText("时长：" + serviceListBean.getSupplyTime());
            tvRetailPrice.setText("￥" + serviceListBean.getRetailPrice());
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvRetailPrice.setVisibility(
                TextUtils.isEmpty(serviceListBean.getRetailPrice()) ? View.GONE : View.VISIBLE);
            view.setTag(serviceListBean.getId());
            // Type 0 marks the card as a transfer service for tagClickListener.
            view.setTag(R.id.tag_abo_detail_service_type, 0);
            view.setOnClickListener(tagClickListener);
            aboPlaneParent.addView(view);
        }
    }

    /**
     * Builds newness-play cards showing title, introduction and tour-type tags; type 3 in the tag
     * sends a tap to NewnessPlayDetailsActivity instead of the shared service detail screen.
     */
    private void addNewnessPlayItems(List<AborigineDetailInfo.ServicesBean.ServiceListBean> serviceList,
        int count) {
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this)
                .inflate(R.layout.abo_detail_newness_play_item, aboNewnessPlayParent, false);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvType = view.findViewById(R.id.tv_type);
            TextView tvAllowNumber = view.findViewById(R.id.tv_allow_number);
            TextView tvSupplyTime = view.findViewById(R.id.tv_supply_time);
            TextView tvIntroduce = view.findViewById(R.id.tv_introduce);
            TextView tvRetailPrice = view.findViewById(R.id.tv_retail_price);

            AborigineDetailInfo.ServicesBean.ServiceListBean serviceListBean = serviceList.get(i);
            ImageLoadManager.displayImage(serviceListBean.getCover(), ivIcon, ImageLoadManager.getOptions());
            tvPrice.setText("￥" + serviceListBean.getPrice());
            tvTitle.setText(serviceListBean.getName());
            tvAllowNumber.setText("可接待：" + serviceListBean.getAllowNumber());
            tvIntroduce.setText(serviceListBean.getIntroduce());
            tvSupplyTime.setText("时长：" + serviceListBean.getSupplyTime());
            tvRetailPrice.setText("￥" + serviceListBean.getRetailPrice());
            tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvRetailPrice.setVisibility(
                TextUtils.isEmpty(serviceListBean.getRetailPrice()) ? View.GONE : View.VISIBLE);
            tvType.setText(joinTags(serviceListBean.getTourType()));
            tvType.setVisibility(TextUtils.isEmpty(joinTags(serviceListBean.getTourType())) ? View.GONE : View.VISIBLE);
            view.setTag(serviceListBean.getId());
            view.setTag(R.id.tag_abo_detail_service_type, 3);
            view.setOnClickListener(tagClickListener);
            aboNewnessPlayParent.addView(view);
        }
    }

    /**
     * Joins the tags with two spaces between them and none at the end: ["a","b","c"] gives "a  b
     * c". It returns null for a null or empty list, so callers can hide the view with
     * TextUtils.isEmpty.
     */
    private String joinTags(List<String> objTourTypes) {
        if (objTourTypes == null || objTourTypes.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objTourTypes.size(); i++) {
            if (i == objTourTypes.size() - 1) {
                sb.append(objTourTypes.get(i));
            } else {
                sb.append(objTourTypes.get(i) + "  ");
            }
        }
        return sb.toString();
    }

    /**
     * 渲染用户信息
     */
    private void renderUserInfo(AborigineDetailInfo aboDetail) {
        // Returns without touching any view when either the details or the user is missing.
        if (aboDetail == null || aboDetail.getUser() == null) return;
        AborigineDetailInfo.UserBean user = aboDetail.getUser();
        // Company providers get a fixed title; individuals are titled with their own name.
        setTitle("company".equals(providerType) ? "本地机构" : user.getName());
        // The location cover goes into the header background through blurImageLoadingListener, so
        // it is shown blurred; the avatar uses the head-specific display options.
        ImageLoadManager.displayImage(user.getLocationCover(), aboHeadBg, ImageLoadManager.getOptions(),
                blurImageLoadingListener);
        ImageLoadManager.displayImage(user.getCover(), aboHeadAvatar, ImageLoadManager.getHeadOptions());
        aboHeadName.setText(user.getName());
        // This branch checks the providerType on the user object, not the activity's providerType
        // field derived from the Intent.
        if ("individual".equals(user.getProviderType())) {
            aboHeadWork.setText(user.getOccupation());
            aboHeadWork.setVisibility(View.VISIBLE);
            aboHeadAge.setText(user.getAgeLevel());
            // Sex 1 selects the male background and any other value the female one. The age badge
            // is hidden when the age level is empty or the sex is 0.
            aboHeadAge.setBackgroundResource(
                user.getSex() == 1 ? R.drawable.aborigine_list_man_bg : R.drawable.aborigine_list_woman_bg);
            aboHeadAge.setVisibility(TextUtils.isEmpty(user.getAgeLevel()) || user.getSex() == 0 ? View.GONE : View.VISIBLE);
            aboHeadHobbies.setText(joinTags(user.getHobbies()));
            aboHeadHobbies.setVisibility(TextUtils.isEmpty(joinTags(user.getHobbies())) ? View.GONE : View.VISIBLE);
        } else {
            aboHeadWork.setVisibility(View.GONE);
            aboHeadAge.setVisibility(View.GONE);
            aboHeadHobbies.setVisibility(View.VISIBLE);
            aboHeadHobbies.setText("本地认证机构");
        }

        aboIntroduce.setText(user.getIntroduce());
        if (user.getServices() == null || user.getServices().size() == 0) {
            aboServices.setVisibility(View.GONE);
        } else {
            // Old tags are removed before new ones are added, so a repeated render does not
            // duplicate them; one inflated tag view is added per service string.
            aboServices.removeAllViews();
            aboServices.setVisibility(View.VISIBLE);
            for (int i = 0; i < user.getServices().size(); i++) {
                View tagView = LayoutInflater.from(this)
                    .inflate(R.layout.aborigine_list_service_tag, aboServices, false);
                TextView textView = tagView.findViewById(R.id.tv_text);
                textView.setText(user.getServices().get(i));
                aboServices.addView(tagView);
            }
        }
        // The initial follow state comes from the server; after that, AttentionEvent replies flip
        // it.
        updateAttentionState(user.isAttention());
    }

    @OnClick(R.id.abo_head_zone_btn)
    public void clickZone(View view) {
        // A tap before detailInfo has loaded does nothing.
        if (UserSession.isLogin(this) && detailInfo != null)
            TrystZoneActivity.startTrystZoneActivity(this, detailInfo.getUser().getAccid());
    }

    /**
     * Toggles the extra newness-play cards. A grid with more than three children is taken as
     * expanded and collapses by removing extras.size() views from index 3. Otherwise it expands by
     * appending the extras after the three visible cards. With 5 services, expanding gives 5
     * children and collapsing removes indices 3 and 4.
     */
    @OnClick(R.id.abo_newness_play_more)
    public void clickNewnessPlayMore(View view) {
        if (newnessPlayExtraServices == null || newnessPlayExtraServices.size() == 0) return;
        if (aboNewnessPlayParent.getChildCount() > 3) {
            aboNewnessPlayMoreTag.setImageResource(R.drawable.aborigine_detail_other_down);
            aboNewnessPlayParent.removeViews(3, newnessPlayExtraServices.size());
            aboNewnessPlayOther.setText("查看其他" + newnessPlayHiddenCount + "个服务");
        } else {
            aboNewnessPlayOther.setText("收起");
            aboNewnessPlayMoreTag.setImageResource(R.drawable.aborigine_detail_other_up);
            addNewnessPlayItems(newnessPlayExtraServices, newnessPlayExtraServices.size());
        }
    }

    /**
     * Same expand and collapse toggle for the transfer section, built on planeExtraServices and
     * addPlaneItems.
     */
    @OnClick(R.id.abo_plane_more)
    public void clickPlaneMore(View view) {
        if (planeExtraServices == null || planeExtraServices.size() == 0) return;
        if (aboPlaneParent.getChildCount() > 3) {
            aboPlaneMoreTag.setImageResource(R.drawable.aborigine_detail_other_down);
            aboPlaneParent.removeViews(3, planeExtraServices.size());
            aboPlaneOther.setText("查看其他" + planeHiddenCount + "个服务");
        } else {
            aboPlaneOther.setText("收起");
            aboPlaneMoreTag.setImageResource(R.drawable.aborigine_detail_other_up);
            addPlaneItems(planeExtraServices, planeExtraServices.size());
        }
    }

    /**
     * Same expand and collapse toggle for the car-guide section, built on carGuideExtraServices
     * and addCarGuideItems.
     */
    @OnClick(R.id.abo_car_guide_more)
    public void clickCarGuideMore(View view) {
        if (carGuideExtraServices == null || carGuideExtraServices.size() == 0) return;
        if (aboCarGuideParent.getChildCount() > 3) {
            aboCarGuideMoreTag.setImageResource(R.drawable.aborigine_detail_other_down);
            aboCarGuideParent.removeViews(3, carGuideExtraServices.size());
            aboCarGuideOther.setText("查看其他" + carGuideHiddenCount + "个服务");
        } else {
            aboCarGuideOther.setText("收起");
            aboCarGuideMoreTag.setImageResource(R.drawable.aborigine_detail_other_up);
            addCarGuideItems(carGuideExtraServices, carGuideExtraServices.size());
        }
    }

    /**
     * Same expand and collapse toggle for the walk-guide section, built on walkGuideExtraServices
     * and addWalkGuideItems.
     */
    @OnClick(R.id.abo_walk_guide_more)
    public void clickWalkGuideMore(View view) {
        if (walkGuideExtraServices == null || walkGuideExtraServices.size() == 0) return;
        if (aboWalkGuideParent.getChildCount() > 3) {
            aboWalkGuideMoreTag.setImageResource(R.drawable.aborigine_detail_other_down);
            aboWalkGuideParent.removeViews(3, walkGuideExtraServices.size());
            aboWalkGuideOther.setText("查看其他" + walkGuideHiddenCount + "个服务");
        } else {
            aboWalkGuideOther.setText("收起");
            aboWalkGuideMoreTag.setImageResource(R.drawable.aborigine_detail_other_up);
            addWalkGuideItems(walkGuideExtraServices, walkGuideExtraServices.size());
        }
    }

    /**
     * Requires a logged-in user and loaded details. The display name is looked up asynchronously
     * first, and the chat session with the provider's IM id is opened only from the callback that
     * delivers it.
     */
    @OnClick(R.id.abo_detail_consult)
    public void clickConsult(View view) {
        if (UserSession.isLogin(this) && detailInfo != null) {
            ImRealNameHelper.getAboRealName(detailInfo.getUser().getIMId(), new ImRealNameHelper.RealNameCallback() {
                @Override
                public void onComplete(String realName) {
                    ImSessionHelper.startP2PSession(AborigineDetailsActivity.this, detailInfo.getUser().getIMId(), realName, true, true, "");
                }
            });

        }
    }

    /**
     * The request direction comes from the button's selected state: 0 when already following
     * (unfollow) and 1 otherwise. The UI is updated only when the reply arrives in
     * onEvent(AttentionEvent), not here.
     */
    @OnClick(R.id.abo_detail_attention)
    public void clickAttention(View view) {
        if (UserSession.isLogin(this))
            obtainRestMethodWithProgress().tourDatingAttention(this, AttentionEvent.class.getName(), targetId,
                    view.isSelected() ? 0 : 1, targetId);
    }

    /**
     * requestDone runs for every attention reply. The state is flipped only for a non-error reply
     * whose uri matches targetId, so replies about other targets are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(AttentionEvent attentionEvent) {
        requestDone();
        if (attentionEvent.getError() <= 0 && attentionEvent.getUri().equals(targetId)) {
            updateAttentionState(!aboDetailAttention.isSelected());
        }
    }

    /**
     * Keeps the button label and its selected flag in step; clickAttention reads the selected flag
     * to pick the request direction.
     */
    private void updateAttentionState(boolean isAttention) {
        aboDetailAttentionText.setText(isAttention ? "已关注" : "关注");
        aboDetailAttention.setSelected(isAttention);
    }


}
