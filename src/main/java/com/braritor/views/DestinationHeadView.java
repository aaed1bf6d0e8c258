/*
 * Builds the header of a destination screen: it inflates a layout into itself, binds the children,
 * and fills each section as the host calls loadAdv, loadNearbySpot, initNewPlay and
 * initSeasonRecommend with its data. The ad pager auto-advances through a Handler whose callback
 * wraps back to the first page, and every page-scroll state change restarts the five-second timer.
 * loadNearbySpot stores the City and flags as view tags, which the buttons' onClick and the
 * pagers' end-of-list runnables later read to start activities. initNewPlay shows nothing until
 * those tags are set, and onDestroy drops pending scroll messages.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.viewpagerindicator.IconPageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.braritor.ARoadTourismApp;
import com.braritor.PayUrls;
import com.braritor.activity.AloneNewnessActivity;
import com.braritor.activity.AloneTicketActivity;
import com.braritor.activity.AttractionListActivity;
import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.ExperienceMapActivity;
import com.braritor.activity.HearAboutListActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.adapter.AdvAdapter;
import com.braritor.adapter.NewPlayPagerAdapter;
import com.braritor.adapter.RecommendPlayPagerAdapter;
import com.braritor.location.City;
import com.braritor.bean.Advs;
import com.braritor.bean.Attractions;
import com.braritor.bean.AttractionsList;
import com.braritor.bean.Destination;
import com.braritor.bean.NewnessPlay;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.manager.StatisticsManager;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ToastUtil;
import com.braritor.util.UrlRouter;

import java.util.List;

public class DestinationHeadView extends LinearLayout {
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    @BindView(R.id.lv_season_recommend)
    LinearLayout lvSeasonRecommend;
    @BindView(R.id.lv_adv)
    FrameLayout lvAdv;
    @BindView(R.id.recommend_play_pager)
    CustomViewPager recommendPlayPager;
    @BindView(R.id.new_play_pager)
    CustomViewPager newPlayPager;
    @BindView(R.id.iv_spot1)
    ImageView ivSpot1;
    @BindView(R.id.tv_spot1_title)
    TextView tvSpot1Title;
    @BindView(R.id.tv_spot1_subtitle)
    TextView tvSpot1Subtitle;

    @BindView(R.id.iv_spot2)
    ImageView ivSpot2;
    @BindView(R.id.tv_spot2_title)
    TextView tvSpot2Title;
    @BindView(R.id.tv_spot2_subtitle)
    TextView tvSpot2Subtitle;

    @BindView(R.id.iv_spot3)
    ImageView ivSpot3;
    @BindView(R.id.tv_spot3_title)
    TextView tvSpot3Title;
    @BindView(R.id.tv_spot3_subtitle)
    TextView tvSpot3Subtitle;

    @BindView(R.id.iv_spot4)
    ImageView ivSpot4;
    @BindView(R.id.tv_spot4_title)
    TextView tvSpot4Title;
    @BindView(R.id.tv_spot4_subtitle)
    TextView tvSpot4Subtitle;

    @BindView(R.id.iv_spot5)
    ImageView ivSpot5;
    @BindView(R.id.tv_spot5_title)
    TextView tvSpot5Title;
    @BindView(R.id.tv_spot5_subtitle)
    TextView tvSpot5Subtitle;

    @BindView(R.id.iv_spot6)
    ImageView ivSpot6;
    @BindView(R.id.tv_spot6_title)
    TextView tvSpot6Title;
    @BindView(R.id.tv_spot6_subtitle)
    TextView tvSpot6Subtitle;

    @BindView(R.id.fl_spot1)
    FrameLayout flSpot1;
    @BindView(R.id.fl_spot2)
    FrameLayout flSpot2;
    @BindView(R.id.fl_spot3)
    FrameLayout flSpot3;
    @BindView(R.id.fl_spot4)
    FrameLayout flSpot4;
    @BindView(R.id.fl_spot5)
    FrameLayout flSpot5;
    @BindView(R.id.fl_spot6)
    FrameLayout flSpot6;


    /**
     * These parallel arrays cover the six spot cards by index 0 to 5. initView builds them so that
     * initSeasonRecommend can fill card i from list item i.
     */
    FrameLayout[] spotFrames;
    ImageView[] spotImages;
    TextView[] spotTitles;
    TextView[] spotSubtitles;

    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_know_local)
    TextView tvKnowLocal;
    @BindView(R.id.tv_must_play)
    TextView tvMustPlay;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    @BindView(R.id.tv_recommend_play)
    TextView tvRecommendPlay;
    @BindView(R.id.tv_listen)
    TextView tvListen;
    @BindView(R.id.tv_new_play)
    TextView tvNewPlay;
    @BindView(R.id.icon_page_indicator)
    IconPageIndicator iconPageIndicator;
    @BindView(R.id.lv_new_play)
    LinearLayout lvNewPlay;
    @BindView(R.id.lv_recommend_play)
    LinearLayout lvRecommendPlay;
    AdvAdapter advAdapter;
    RecommendPlayPagerAdapter recommendPlayAdapter;
    NewPlayPagerAdapter newPlayAdapter;
    AddScenicPopWindow addScenicPopWindow;

    /**
     * This is the page count at which the auto-scroll wraps to 0. It starts at 5 and loadAdv
     * replaces it with the list size.
     */
    private int advCount = 5;

    View rootView;//根结点view
    Context context;
    int screenWidth;
    /**
     * Carries message 0, the auto-scroll tick, which handlerCallback handles.
     */
    Handler handler;


    /**
     * All three constructors run initView, so the view is set up the same way whether it is
     * inflated from XML or created in code.
     */
    public DestinationHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DestinationHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DestinationHeadView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot set to true, inflate returns this view itself, so binding rootView
        // fills this object's @BindView fields.
        rootView = LayoutInflater.from(this.context).inflate(
                R.layout.headview_destination, this, true);
        ButterKnife.bind(rootView);

        //初始化图片加载器
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));

        //根据屏幕宽度调整 广告头大小
        screenWidth = DeviceUtil.getScreenWidth(this.context);
        // The ad container and its pager are both made square, screenWidth by screenWidth. Each
        // gets the LayoutParams type of the parent that holds it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(screenWidth, screenWidth);
        lvAdv.setLayoutParams(params);
        viewpager.setLayoutParams(params1);

        // handlerCallback is a field initializer, and field initializers run before the
        // constructor body, so the callback is already set when this Handler is built.
        handler = new Handler(handlerCallback);

        advAdapter = new AdvAdapter(this.context);
        recommendPlayAdapter = new RecommendPlayPagerAdapter(this.context);
        newPlayAdapter = new NewPlayPagerAdapter(this.context);
        spotFrames = new FrameLayout[]{flSpot1, flSpot2, flSpot3, flSpot4, flSpot5, flSpot6};
        spotImages = new ImageView[]{ivSpot1, ivSpot2, ivSpot3, ivSpot4, ivSpot5, ivSpot6};
        spotTitles = new TextView[]{tvSpot1Title, tvSpot2Title, tvSpot3Title, tvSpot4Title, tvSpot5Title, tvSpot6Title};
        spotSubtitles = new TextView[]{tvSpot1Subtitle, tvSpot2Subtitle, tvSpot3Subtitle, tvSpot4Subtitle, tvSpot5Subtitle, tvSpot6Subtitle};
    }

    public void loadAdv(final List<Advs> advList) {
        // A null or empty list leaves the pager, advCount and the timer untouched.
        if (advList != null && advList.size() > 0) {
            advCount = advList.size();
            advAdapter.setData(advList);
            viewpager.setAdapter(advAdapter);
            iconPageIndicator.setViewPager(viewpager);
            iconPageIndicator.notifyDataSetChanged();


            // Clearing first keeps repeated loadAdv calls from stacking copies of
            // pageChangeListener.
            viewpager.clearOnPageChangeListeners();
            viewpager.addOnPageChangeListener(pageChangeListener);
            viewpager.setOnItemClickListener(new CustomViewPager.ItemClickListener() {
                @Override
                public void onClick(int index) {
                    // Rapid repeat taps are ignored. index is the tapped page and is used directly
                    // as a position in advList, which this listener captures.
                    if (!ClickUtils.isFastDoubleClick()) {
                        Advs advs = advList.get(index);
                        String link = advs.getLink();
                        UrlRouter.urlController(context, link, advs.getNewId());
                    }
                }
            });
            // Starting at page 0 matches the wrap logic in handlerCallback, which counts pages
            // from 0 to advCount - 1.
            viewpager.setCurrentItem(0);



            /*如果handler不为空，则启动定时滚动*/
            if (handler != null) {
                // Removing before sending keeps at most one scroll message pending, so reloading
                // the ads does not make them scroll faster.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5000);
            }

        }

    }

    /**
     * city and attractionsList are dereferenced without checks, so both must be non-null.
     */
    public void loadNearbySpot(final AttractionsList attractionsList, final City city) {
        tvCityName.setText("探索" + city.getCity());

        //1、设置标记
        tvMustPlay.setTag(attractionsList.HasMustTravel); //有无必玩景点
        tvMustPlay.setTag(R.id.tv_must_play, city);    //按钮对应的数据


        tvPreferential.setTag(city);

        tvKnowLocal.setTag(attractionsList.HasDetail);
        tvKnowLocal.setTag(R.id.tv_know_local, city);

        // These City tags are what the two pager runnables and the button clicks later read.
        // initNewPlay also requires tvNewPlay's tag before it will show its section.
        tvRecommendPlay.setTag(city);
        tvNewPlay.setTag(city);
        //2、显示列表
        if (attractionsList.List != null && attractionsList.List.size() > 0) {
            lvRecommendPlay.setVisibility(View.VISIBLE);
            recommendPlayAdapter.setData(attractionsList.List);
            recommendPlayPager.setPageMargin(10);
            recommendPlayPager.setAdapter(recommendPlayAdapter);
            recommendPlayPager.setOnItemClickListener(new CustomViewPager.ItemClickListener() {
                @Override
                public void onClick(int index) {
                    StatisticsManager.umengSocialKeyEvent(getContext(), "IHX0", null);
                    Attractions attractions = attractionsList.List.get(index);
                    Intent intent = new Intent(getContext(), AttractionsDetailsActivity.class);
                    intent.putExtra("extra_id", attractions.getId());
                    getContext().startActivity(intent);
                }
            });

            //设置最大页标滑动监听
            recommendPlayPager.clearOnPageChangeListeners();
            // The listener receives the adapter, the last index (count - 1) and a runnable. When
            // the runnable runs, it opens the full attraction list for the tagged city and moves
            // the pager back to count - 2, one page before the last.
            recommendPlayPager.addOnPageChangeListener(new SlidingPageChangeListener(recommendPlayAdapter, recommendPlayAdapter.getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    //最大页标最后item操作
                    if (tvRecommendPlay.getTag() != null) {

                        City tag = (City) tvRecommendPlay.getTag();
                        Intent intent = new Intent(context, AttractionListActivity.class);
                        intent.putExtra("extra_id", tag.getId());
                        intent.putExtra("extra_name", tag.getCity());
                        context.startActivity(intent);
                        recommendPlayPager.setCurrentItem(recommendPlayAdapter.getCount() - 2);
                    }

                }
            }));
        } else {
            // With no attractions the whole recommend section is hidden.
            lvRecommendPlay.setVisibility(View.GONE);
        }
    }

    public void initNewPlay(final List<NewnessPlay> newPlays) {
        LogUtil.i("error", "initNewPlay" + newPlays);
        // The pager is shown only when the list is non-empty and tvNewPlay already carries a City
        // tag from loadNearbySpot. With data but no tag, the section's visibility is left
        // unchanged.
        if (newPlays != null && newPlays.size() > 0) {
            if (tvNewPlay.getTag() != null) {
                lvNewPlay.setVisibility(View.VISIBLE);
                newPlayAdapter.setData(newPlays);
                newPlayPager.setPageMargin(10);
                newPlayPager.setAdapter(newPlayAdapter);
                newPlayPager.setOnItemClickListener(new CustomViewPager.ItemClickListener() {
                    @Override
                    public void onClick(int index) {
                        StatisticsManager.umengSocialKeyEvent(getContext(), "IHX0", null);
                        NewnessPlay newnessPlay = newPlays.get(index);
                        getContext().startActivity(new Intent(getContext(), NewnessPlayDetailsActivity.class).putExtra("extra_id", newnessPlay.getId()));
                    }
                });

                //设置最大页标滑动监听
                newPlayPager.clearOnPageChangeListeners();
                newPlayPager.addOnPageChangeListener(new SlidingPageChangeListener(newPlayAdapter, newPlayAdapter.getCount() - 1, new Runnable() {
                    @Override
                    public void run() {
                        //最大页标最后item操作
                        City tag = (City) tvNewPlay.getTag();
                        Intent intent = new Intent(context, AloneNewnessActivity.class);
                        intent.putExtra("extra_parentid", tag.getId());
                        context.startActivity(intent);
                        newPlayPager.setCurrentItem(newPlayAdapter.getCount() - 2);
                    }
                }));
            }
        } else {
            // An empty or null list hides the section whether or not a tag is set.
            lvNewPlay.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        // Removing message 0 stops the auto-scroll, because each advance is scheduled only through
        // this handler.
        if (handler != null)
            handler.removeMessages(0);
    }

    public void initSeasonRecommend(List<Destination> destinationList) {
        // Up to six cards are filled, one per list item in order. Cards beyond the list size are
        // hidden, and items past the sixth are ignored.
        if (destinationList != null && destinationList.size() > 0) {
            lvSeasonRecommend.setVisibility(View.VISIBLE);
            for (int i = 0; i < spotFrames.length; i++) {
                if (i < destinationList.size()) {
                    spotFrames[i].setVisibility(VISIBLE);
                    spotTitles[i].setText("" + destinationList.get(i).Name);
                    spotSubtitles[i].setText("" + destinationList.get(i).SubTitle);
                    // The card size comes from the screen width. With screenWidth 1080, itemWidth
                    // = 540 - 80 = 460 and itemHeight = 460 * 200 / 335 = 274 after integer
                    // division, giving a 335:200 aspect. The same size is passed to getImageServer
                    // and set on the card frame.
                    int itemWidth = screenWidth / 2 - 80;
                    int itemHeight = itemWidth * 200 / 335;
                    com.braritor.manager.ImageDisplayManager.displayImage(
                            ARoadTourismApp.getInstance().getImageServer(destinationList.get(i).PicPath,
                                    itemWidth, itemHeight, 1), spotImages[i], com.braritor.manager.ImageDisplayManager.getOptions());
                    spotFrames[i].setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

                    // The listener reads the Destination from the clicked view's tag rather than
                    // from the loop index, so each card opens its own item.
                    spotFrames[i].setTag(destinationList.get(i));
                    spotFrames[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                Destination destination = (Destination) v.getTag();
                                StatisticsManager.umengSocialKeyEvent(context, "Th1", null);
                                PayUrls.redirectData(context, destination.Id, destination.ResultType);
                            }
                        }
                    });
                } else {
                    spotFrames[i].setVisibility(GONE);
                }
            }
        } else {
            // A null or empty list hides the whole season section.
            lvSeasonRecommend.setVisibility(View.GONE);
        }
    }


    /**
     * 当页改变时触发
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {


        }

        // Every scroll-state change, including those caused by the auto-scroll, records an event
        // and restarts the five-second timer. A user swipe therefore delays the next automatic
        // advance.
        @Override
        public void onPageScrollStateChanged(int arg0) {
            StatisticsManager.umengSocialKeyEvent(getContext(), "AdChange", null);
            //滴答一次操作
            handlerTick();
        }
    };

    /**
     * 滴答操作
     */
    private void handlerTick() {

        // handler is never null here, because initView sets it before loadAdv can attach the
        // listener that calls this method.
        handler.removeMessages(0);//清除定时滚动
        handler.sendEmptyMessageDelayed(0, 5000);//发送定时滚动
    }

    //广告自动滚动
    Handler.Callback handlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            boolean result = false;
            if (viewpager != null) {
                int cuttentItem = viewpager.getCurrentItem();
                int nextItem;
                if (cuttentItem < advCount - 1) {
                    nextItem = cuttentItem + 1;//下一个
                } else {
                    nextItem = 0;//第一个
                }
                viewpager.setCurrentItem(nextItem, true);
                result = true;
            }

            return result;
        }
    };

    /**
     * 方法说明：(OnClick事件处理)
     */
    @OnClick({R.id.tv_recommend_play, R.id.tv_preferential, R.id.tv_new_play, R.id.tv_must_play, R.id.tv_know_local, R.id.tv_listen})
    public void onClick(View v) {
        // Every branch except tv_listen acts only after loadNearbySpot has tagged the view, so
        // taps before that do nothing.
        switch (v.getId()) {
            case R.id.tv_preferential:
                if (v.getTag() != null) {
                    City tag = (City) v.getTag();
                    Intent intent = new Intent(context, AloneTicketActivity.class);
                    intent.putExtra("extra_id", tag.getId());
                    context.startActivity(intent);
                }

                break;
            case R.id.tv_recommend_play:

                if (v.getTag() != null) {
                    City tag = (City) v.getTag();
                    Intent intent = new Intent(context, AttractionListActivity.class);
                    intent.putExtra("extra_id", tag.getId());
                    intent.putExtra("extra_name", tag.getCity());
                    context.startActivity(intent);
                }

                break;
            case R.id.tv_new_play:
                if (v.getTag() != null) {
                    City tag = (City) v.getTag();
                    Intent intent = new Intent(context, AloneNewnessActivity.class);
                    intent.putExtra("extra_parentid", tag.getId());
                    context.startActivity(intent);
                }

                break;
            case R.id.tv_must_play:
                if (v.getTag() != null) {
                    // The plain tag is the HasMustTravel flag, unboxed to boolean, and the keyed
                    // tag is the City. A true flag opens the map; otherwise a popup invites the
                    // user to add data.
                    boolean hasMustPlay = (boolean) v.getTag();
                    final City city = (City) v.getTag(R.id.tv_must_play);
                    if (v.getTag(R.id.tv_must_play) != null) {
                        if (hasMustPlay) {
                            StatisticsManager.umengSocialKeyEvent(context, "TH6", null);
                            Intent intent = new Intent(context, ExperienceMapActivity.class);
                            intent.putExtra("extra_id", city.getId());
                            intent.putExtra("extra_name", city.getCity());
                            intent.putExtra("scenic_lat", city.getLat());
                            intent.putExtra("scenic_lng", city.getLng());
                            context.startActivity(intent);
                        } else {
                            // The popup is created once and then reused, with its text and
                            // listener set again on every tap.
                            if (addScenicPopWindow == null)
                                addScenicPopWindow = new AddScenicPopWindow(context);

                            addScenicPopWindow.init("客官抱歉，小编还没收集到必玩数据，你能帮帮小编吗？", "我来添加");
                            addScenicPopWindow.setFootprintPopWindowListener(new AddScenicPopWindow.FootprintPopListener() {
                                @Override
                                public void OK() {
                                    // The final city captured from the tag supplies the
                                    // coordinates for the add-scenic screen.
                                    Intent intent = new Intent(context, ScenicPlayActivity.class);
                                    intent.putExtra("scenic_lat", city.getLat());
                                    intent.putExtra("scenic_lng", city.getLng());
                                    context.startActivity(intent);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                }

                break;
            case R.id.tv_know_local:
                if (v.getTag() != null) {
                    boolean hasKnowLocals = (boolean) v.getTag();
                    City tag = (City) v.getTag(R.id.tv_know_local);
                    // When the city has no local details, a two-second toast appears instead of
                    // the details screen opening.
                    if (!hasKnowLocals) {
                        ToastUtil.getInstance().show("小编正在努力添加中~", 2 * 1000);
                    } else {
                        StatisticsManager.umengSocialKeyEvent(context, "TH5", null);
                        Intent intent = new Intent();
                        intent.putExtra("extra_id", tag.getId());
                        intent.setClass(context, ScenicSpotNewActivity.class);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.tv_listen:
                // This case reads no tag, so it works before any data has been loaded.
                Intent intent = new Intent(context, HearAboutListActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
