/*
 * Shows up to six attraction photos in a swipeable pager with a circle indicator. When clicked, it
 * opens a detail screen with the full photo list and the current page index. initView builds the
 * pager with an empty adapter, so setData must be called to fill it. The full list is kept for the
 * click handler, while only the first six photos become pages. onClick reads viewPager, so it
 * needs the view not to have been destroyed.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AttractionPhotoDetailActivity;
import com.braritor.adapter.ImageAdapter;
import com.braritor.bean.AttractionPhoto;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.TabViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AttractionPhotoView extends RelativeLayout implements View.OnClickListener {

    private TabViewPager viewPager;
    private ImageAdapter adapter;
    private CirclePageIndicator indicator;

    Context context;
    RelativeLayout.LayoutParams layoutParams;

    private int width;
    private int height;

    private ArrayList<AttractionPhoto> photos;

    public AttractionPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public AttractionPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AttractionPhotoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.attraction_photo_listview, this, true);
        width = DeviceUtil.getScreenWidth(context);
        // Keeps a 640:450 aspect ratio, so a 1080-pixel-wide screen gives 1080 * 450 / 640 = 759
        // after integer division.
        height = width * 450 / 640;
        layoutParams = new RelativeLayout.LayoutParams(width, height);


        viewPager = (TabViewPager) findViewById(R.id.viewpager);
        // Starts with no images; setData supplies the URLs later.
        adapter = new ImageAdapter(context, null);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setLayoutParams(layoutParams);

        indicator = (CirclePageIndicator) findViewById(R.id.category_indicator);
        indicator.setViewPager(viewPager);
        indicator.setFillColor(getResources().getColor(R.color.ic_indicator));
        indicator.setStrokeColor(getResources().getColor(R.color.bg_indicator));

    }

    /**
     * photos must not be null. The whole list is stored for onClick, even though at most six
     * photos become pages.
     */
    public void setData(ArrayList<AttractionPhoto> photos) {
        this.photos = photos;
        int size = photos.size();
        // Ten photos give six pages, and three photos give three.
        if (size > 6) {
            size = 6;
        }
        List<String> pics = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            // Each URL is sized to the pager's computed width and height.
            pics.add(ImageLoadManager.getImageServer(photos.get(i).getNewPath(), width, height, 0));
        }
        adapter.setData(pics);
    }

    public void destroy() {
        if (viewPager != null) {
            viewPager.destroyDrawingCache();
        }
        viewPager = null;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrollStateChanged(int state) {
            MobclickAgent.onEvent(getContext(), "NewDetailAdChange");
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int arg0) {
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The full stored list is sent as JSON, not just the pages shown. The current page index
        // goes with it so the detail screen can open at the same photo.
        String result = JsonUtils.toJSONString(photos);
        LogUtil.d(result);
        intent.putExtra("extra_attractionphoto_list", result);
        intent.putExtra("pos", viewPager.getCurrentItem());
        intent.setClass(getContext(), AttractionPhotoDetailActivity.class);
        context.startActivity(intent);
    }


}
