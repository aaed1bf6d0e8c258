/*
 * Shows attraction photos full screen in a pager, from a JSON list passed in the intent and
 * starting at the "pos" index. initPhotos parses the list, keeps at most the first six photos,
 * builds an ImageAdapter from their newPath values and opens the pager on the start page. A
 * counter shows "page/total" and is updated in onPageSelected. Tapping an image or outside it
 * closes the screen.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braritor.adapter.ImageAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AttractionPhoto;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.TabViewPager;
import com.braritor.widget.ItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示
 */

public class AttractionPhotoDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    public static final  String  EXTRA_ATTRACTIONPHOTO_LIST="extra_attractionphoto_list";
    TabViewPager viewPager;
    ArrayList<AttractionPhoto> photos;
    TextView numText;
    /**
     * Replaced in initPhotos by the photo count capped at 6, so it is also the pager's page count.
     */
    int maxCount=6;//最大项数
    int position=0;
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attraction_photo_detaill);
        setTransparentActionBar();
        setContentViewStyle(1);
        initPhotos();

    }
    void initPhotos(){
        Intent intent=getIntent();
        String value=intent.getStringExtra(EXTRA_ATTRACTIONPHOTO_LIST);
         // Defaults to the first photo when "pos" is absent.
         position=intent.getIntExtra("pos",0);
        screenWidth=DeviceUtil.getScreenWidth(this);
        Type type = new TypeToken<List<AttractionPhoto>>() {
        }.getType();
        Gson gson = new Gson();
        photos = gson.fromJson(value, type);
        numText=(TextView)findViewById(R.id.attraction_num_currentitem);
        // With no or empty JSON, no pager adapter or counter text is set. For example, 9 photos
        // with pos 2 give maxCount 6 and the counter "3/6".
        if (photos != null && photos.size() > 0) {
            maxCount=photos.size();
            if(maxCount>6){
                maxCount=6;
            }
            numText.setText((position+1)+"/"+maxCount);
            viewPager = (TabViewPager) findViewById(R.id.mPager);
            List<String> deailImages = new ArrayList<String>();
            // Only the first maxCount photos are paged; the rest of the list is ignored.
            for (int i = 0; i <maxCount ; i++) {
                deailImages.add(photos.get(i).getNewPath());
            }
            ImageAdapter adapter = new ImageAdapter(this, true, deailImages, scrollListener);
            viewPager.setAdapter(adapter);
            // 30 pixels of space between neighbouring pages.
            viewPager.setPageMargin(30);
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
        }
    }



    /**
     * Both callbacks close the screen, so any tap ends the viewer.
     */
    ItemClickListener scrollListener = new ItemClickListener() {
        @Override
        public void onScrollItemClick(int position) {
               finish();
        }

        @Override
        public void onOutsideClick() {
            finish();
        }

    };

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index is zero-based, hence the +1 in the counter.
        numText.setText((i+1)+"/"+maxCount);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
