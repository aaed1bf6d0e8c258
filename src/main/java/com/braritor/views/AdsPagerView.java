/*
 * Shows a paged banner of up to five ad images that are requested over the network. The banner
 * moves to the next page every five seconds, and tapping a page opens that ad's link. initView
 * registers the view on the EventBus and prepares the banner size and a Handler. Refresh sends the
 * request, and onEvent parses the reply, builds the pager through setupPager and schedules the
 * first advance. Each advance scrolls the pager, which fires the page-change listener that posts
 * the next delayed message. onDestroy must be called to unregister from the bus and drop pending
 * messages.
 */
package com.braritor.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.braritor.adapter.ImageAdapter;
import com.braritor.bean.Advs;
import com.braritor.manager.CityManager;
import com.braritor.net.RestClient;
import com.braritor.net.event.AdvsEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.UrlRouter;
import com.braritor.widget.ItemClickListener;
import com.braritor.widget.TabViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdsPagerView extends RelativeLayout {
    private TabViewPager viewPager;
    private List<Advs> ads;
    private RelativeLayout.LayoutParams layoutParams;
    private int screenWidth;
    private int bannerHeight;
    private Handler handler;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Number of pages the auto-advance cycles through. setupPager sets it to the ad count, capped
     * at five.
     */
    private int maxAds = 5;

    Context context;

    /**
     * Runs on each message with what 0. It returns false and does nothing until setupPager has
     * assigned viewPager. It does not post the next message itself: the smooth scroll triggers
     * onPageScrollStateChanged, which does.
     */
    public Handler.Callback handlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            boolean result = false;

            if (viewPager != null) {

                // Advance to the next ad, wrapping back to the first one
                int index = viewPager.getCurrentItem();
                // With maxAds 3 the index goes from 0 to 1, from 1 to 2, then from 2 back to 0.
                if (index < maxAds - 1) {
                    index++;
                } else {
                    index = 0;
                }

                viewPager.setCurrentItem(index, true);

                result = true;
            }
            return result;
        }
    };

    public AdsPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public AdsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdsPagerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void Refresh() {
        // The request names AdvsEvent as its result type, which onEvent below subscribes to, and
        // it sends the current default city id.
        RestClient.getRestMethod().getadvs(context, AdvsEvent.class.getName(), 1, 5,
                CityManager.getInstance().getDefaultCityId(), "HFodzmkM43R+xdMIptbQwQ==");
    }

    private void initView() {
        // Registered once per instance here; onDestroy is the only place that unregisters.
        EventBus.getDefault().register(this);

        imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
        LayoutInflater.from(getContext()).inflate(R.layout.advspage, this, true);
        screenWidth = DeviceUtil.getScreenWidth(context);
        // Keeps a 750:300 aspect ratio, so a 1080-pixel-wide screen gives 1080 * 300 / 750 = 432.
        bannerHeight = screenWidth * 300 / 750;
        layoutParams = new LayoutParams(screenWidth, bannerHeight);
        handler = new Handler(handlerCallback);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // Passing null removes every pending message and callback, which stops the auto-advance
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdvsEvent event) {
        int errorCode = event.getError();
        // Only a zero or negative error code counts as success; any other code leaves the banner
        // unchanged and schedules nothing.
        if (errorCode <= 0) {
            ads = JsonUtils.parseArray(event.getVal(), Advs.class);
            LogUtil.d("" + ads);
            if (ads != null && ads.size() > 0) {
                setupPager();
            }

            // Posted even when the list is empty. In that case the callback does nothing unless an
            // earlier response has already built the pager.
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    private void setupPager() {
        List<String> pics = new ArrayList<String>();
        // Caps the pages at five. openAd indexes ads by page position, which stays within this
        // range.
        if (ads.size() > 5) {
            maxAds = 5;
        } else {
            maxAds = ads.size();
        }
        for (int i = 0; i < maxAds; i++) {
            // Each image URL is sized to the banner dimensions computed in initView.
            pics.add(ImageLoadManager.getImageServer(ads.get(i).getNewPic(), screenWidth, bannerHeight, 1));
        }

        this.viewPager = (TabViewPager) findViewById(R.id.viewpager);
        ImageAdapter adapter = new ImageAdapter(getContext(), pics, new ItemClickListener() {

            @Override
            public void onScrollItemClick(int pos) {
                openAd(pos);
            }

            @Override
            public void onOutsideClick() {
            }
        });

        viewPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.category_indicator);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        viewPager.setCurrentItem(0);
        viewPager.setLayoutParams(layoutParams);
    }

    private void openAd(int pos) {
        // Taps that ClickUtils reports as a fast double click are dropped, so a quick double tap
        // opens the link only once.
        if (!ClickUtils.isFastDoubleClick()) {
            Advs advis = ads.get(pos);
            String url = advis.getLink();
            UrlRouter.urlController(context, url, advis.getNewId());
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Fires on every scroll state change, including those caused by the automatic smooth
        // scroll, so both swipes and auto-advances restart the five-second countdown. Calling
        // removeMessages first leaves only one message pending.
        public void onPageScrollStateChanged(int state) {
            MobclickAgent.onEvent(getContext(), "AdChange");
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int arg0) {
        }
    };

}
