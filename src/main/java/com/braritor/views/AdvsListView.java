/*
 * Shows a banner carousel of adverts that pages itself every five seconds. Refresh requests
 * adverts for the default city, and the reply arrives through the ApiResponseEvent handler. That
 * handler parses the list, builds the pager from at most five image URLs sized to the screen
 * width, and schedules the first advance. The handler callback moves to the next page and wraps
 * after the last. Every pager scroll-state change restarts the five-second delay. onDestroy must
 * be called to unregister from the bus and drop pending messages.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.braritor.ARoadTourismApp;
import com.braritor.adapter.ImageAdapter;
import com.braritor.bean.Advs;
import com.braritor.manager.CityManager;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.upload.event.ApiResponseEvent;
import com.braritor.util.JsonUtil2;
import com.braritor.util.LogUtil;
import com.braritor.util.ClickUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.UrlRouter;
import com.braritor.widget.ItemClickListener;
import com.braritor.widget.TabViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AdvsListView extends RelativeLayout {
    private List<Advs> advs;
    private ARoadTourismApp app;
    private Handler handler;

    private TabViewPager viewPager;
    Context context;
    private int screenWidth;
    private int imageHeight;
    private RelativeLayout.LayoutParams layoutParams;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Number of pages the auto-advance cycles through. It starts at 5, and setupViewPager resets
     * it to the number of adverts shown.
     */
    private int pageCount = 5;

    public void Refresh() {
        // Nothing is returned here; the response is delivered later as an ApiResponseEvent to
        // onEvent.
        RestClient.getRestMethod().getadvs(context, ApiResponseEvent.class.getName(), 1, 5, CityManager.getInstance().getDefaultCityId(), "HFodzmkM43R+xdMIptbQwQ==");
    }

    public Handler.Callback handlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (viewPager != null) {
                // Example with pageCount 3: from item 0 it goes to 1, and from 1 to 2. From 2,
                // which is not below 2, it goes back to 0.
                int max = viewPager.getCurrentItem();
                int nextPage = 0;
                if (max < pageCount - 1) {
                    nextPage = max + 1;
                }
                // The callback never re-sends a message itself. The scroll started here triggers
                // onPageScrollStateChanged, which queues the next advance.
                viewPager.setCurrentItem(nextPage, true);
                return true;
            }
            // With no pager yet, the message goes unhandled and nothing is queued, so the
            // auto-advance waits for the next response.
            return false;
        }
    };

    public AdvsListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdvsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AdvsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        EventBus.getDefault().register(this);
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.getContext()));
        LayoutInflater.from(getContext()).inflate(R.layout.advspage, this, true);
        app = ARoadTourismApp.getInstance();
        screenWidth = DeviceUtil.getScreenWidth(context);
        // Height keeps a 300:750 ratio to width; for example, a 1080 px screen gives 1080*300/750
        // = 432 px.
        imageHeight = screenWidth * 300 / 750;
        layoutParams = new LayoutParams(screenWidth, imageHeight);

        handler = new Handler(handlerCallback);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 广告
     */
    public void onEvent(ApiResponseEvent responseEvent) {
        // Only an error code of zero or below counts as success; any other response schedules
        // nothing.
        if (responseEvent.getError() <= 0) {
            advs = JsonUtil2.parseArray(responseEvent.getVal(), Advs.class);
            LogUtil.d(advs + "");
            if (advs != null && advs.size() > 0) {
                setupViewPager();
            }
            // This is queued even when the list is null or empty. In that case, if no pager exists
            // from an earlier response, the callback simply returns false.
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * 设置广告
     */
    private void setupViewPager() {
        List<String> imageUrls = new ArrayList<>();
        // Caps the pages at five; with 3 adverts, pageCount becomes 3 and only three URLs are
        // built.
        if (advs.size() > 5) {
            pageCount = 5;
        } else {
            pageCount = advs.size();
        }
        for (int i = 0; i < pageCount; i++) {
            imageUrls.add(app.getImageServer(advs.get(i).getNewPic(), screenWidth, imageHeight, 1));
        }

        viewPager = (TabViewPager) findViewById(R.id.viewpager);
        ImageAdapter adapter = new ImageAdapter(getContext(), imageUrls, new ItemClickListener() {
            @Override
            public void onScrollItemClick(int position) {
                openAdv(position);
            }

            @Override
            public void onOutsideClick() {

            }
        });
        viewPager.setAdapter(adapter);

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.category_indicator);
        circlePageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        viewPager.setLayoutParams(layoutParams);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            StatisticsManager.umengSocialKeyEvent(getContext(), "AdChange", null);
            // Any change of scroll state, including one caused by the auto-advance, cancels the
            // pending message and queues a fresh one. Pages therefore change five seconds after
            // the last scroll activity.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    };

    /**
     * 打开广告
     */
    private void openAdv(int position) {
        // Rapid repeat taps are ignored. position indexes advs directly, which matches because the
        // adapter was built from its first pageCount entries.
        if (!ClickUtils.isFastDoubleClick()) {
            Advs advs1 = advs.get(position);
            String link = advs1.getLink();
            UrlRouter.urlController(context, link, advs1.getNewId());
        }
    }

}
