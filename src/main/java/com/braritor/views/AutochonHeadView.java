/*
 * Header for a local-guide page with an ad carousel, the location name and guide count, a location
 * photo passed through a bitmap utility, and shortcut buttons. initView inflates the layout into
 * this view and binds its fields and @OnClick handlers. loadData then fills the views and stores
 * the airplane, associate and question URLs as view tags. The airplane and associate handlers read
 * those tags and do nothing while a tag is null, as before loadData.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.ARoadTourismApp;
import com.braritor.activity.AirPlaneActivity;
import com.braritor.activity.AssociateActivity;
import com.braritor.activity.NewnessPlayActivity;
import com.braritor.adapter.ImageAndTextAdapter;
import com.braritor.bean.AutochBaseInfo;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.ToastUtil;
import com.braritor.util.UrlRouter;

import java.util.ArrayList;
import java.util.List;

public class AutochonHeadView extends RelativeLayout {
    @BindView(R.id.viewpager)
    MyAdsViewPager viewPager;
    @BindView(R.id.tv_locationName)
    TextView tvLocationName;
    @BindView(R.id.tv_aboriginal_num)
    TextView tvAboriginalNum;
    @BindView(R.id.tv_airplane)
    TextView tvAirPlane;
    @BindView(R.id.tv_associate)
    TextView tvAssociate;
    @BindView(R.id.tv_ask_autochon)
    TextView tvAskAutochon;
    @BindView(R.id.category_indicator)
    CirclePageIndicator categoryIndicator;
    @BindView(R.id.lv_adv)
    RelativeLayout lvAdv;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.lv_tab)
    RelativeLayout lvTab;
    /**
     * Inflating with attachToRoot true makes this the header itself, so the binding below targets
     * this view.
     */
    private View contentView;
    private Context context;
    /**
     * Set by loadData and sent with the new-play screen intent, so before loadData the int default
     * of 0 is sent.
     */
    private int newnessId;

    public AutochonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutochonHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AutochonHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @OnClick(R.id.tv_airplane) /*飞机场接送*/
    public void clickTvAirPlane(View v) {
        // The tag is the pickup URL stored by loadData, and the AirPlaneActivity screen opens only
        // once one is present.
        if(v.getTag() != null){
            String url = (String) v.getTag();
            Intent intent = new Intent(context, AirPlaneActivity.class);
            intent.putExtra("extra_url", url);
            context.startActivity(intent);
        }

    }

    @OnClick(R.id.tv_associate)
    public void clickTvAssociate(View v) {
        if(v.getTag() != null){
            String url = (String) v.getTag();
            Intent intent = new Intent(context, AssociateActivity.class);
            intent.putExtra("extra_url", url);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.tv_ask_autochon) /*问问土著*/
    public void clickTvAskAutochon(View v) {
        // This button always shows a toast for 3000 ms and never reads the question URL tag.
        ToastUtil.getInstance().show("敬请期待!",3000L);
    }

    @OnClick(R.id.tv_ness_play)
    public void clickTvNessPlay(View v) {
        // Opens the new-play screen with the id given to the last loadData call.
        context.startActivity(new Intent(context, NewnessPlayActivity.class).putExtra("extra_id",this.newnessId));
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_autochon_head, this, true);
        // Binds the @BindView fields and @OnClick methods declared on this class against its own
        // inflated children.
        ButterKnife.bind(contentView);
    }

    /**
     * 加载数据
     */
    public void loadData(final AutochBaseInfo info,int id) {
        newnessId = id;
        int screenWidth = DeviceUtil.getScreenWidth(context);
        // Integer math gives a fixed 468:750 ratio, so a 1080 px screen gives 505440/750 = 673.92,
        // which becomes 673.
        int height = screenWidth * 468 / 750;
        // The same size object is later given to both the ad area and the tab area, so both are
        // screen width by this height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, height);
        if(info.getAdvs() != null && info.getAdvs().size() > 0){
            lvAdv.setVisibility(VISIBLE);
            List<String> pics = new ArrayList<>();
            List<String> titles = new ArrayList<>();

            // At most five ads are shown. Eight ads give five pages, and three ads give three.
            int size = 5;
            if(size > info.getAdvs().size()){
                size = info.getAdvs().size();
            }
            for(int i =0; i < size; i++){
                ARoadTourismApp.getInstance();
                pics.add(ARoadTourismApp.getImageServer(info.getAdvs().get(i).getPhoto(), screenWidth, height, 1));
                titles.add(info.getAdvs().get(i).getTitle());
            }
            ImageAndTextAdapter imageAndTextAdapter = new ImageAndTextAdapter(getContext(),
                    pics, titles);
            viewPager.setAdapter(imageAndTextAdapter);
            categoryIndicator.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            lvAdv.setLayoutParams(layoutParams);
            // Positions index the full ad list, and because pages are built from its first entries
            // in order, page n routes to ad n's URL and id.
            viewPager.setOnItemClickListener(new MyAdsViewPager.OnPageItemClickListener(){
                @Override
                public void onClick(int position) {
                    AutochBaseInfo.AdvsEntity entity = info.getAdvs().get(position);
                    UrlRouter.urlController(context, entity.getUrl(), entity.getId());
                }
            });
        }else {
            lvAdv.setVisibility(GONE);
        }
        tvLocationName.setText(info.getLocationName());
        tvAboriginalNum.setText("有"+info.getProviderCount()+"名土著人");

        // The tab area gets the same screen-width-based size as the ad carousel, and it is set
        // even when there are no ads.
        lvTab.setLayoutParams(layoutParams);
        ARoadTourismApp.getInstance();
        ImageLoader.displayImage(ARoadTourismApp.getImageServer(info.getLocationPhoto(),
                screenWidth, height, 1), ivPic, ImageLoader.getOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            // The loaded photo is replaced by the bitmap that BitmapUtils.doBlur returns, and only
            // when a bitmap actually arrived and ivPic is still set.
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap blur = BitmapUtils.doBlur(bitmap, 10);
                    if (ivPic != null) {
                        ivPic.setImageBitmap(blur);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        // These tags are what the click handlers read back, so the buttons act on the URLs from
        // the most recent loadData call.
        tvAirPlane.setTag(info.getPickupURL());
        tvAssociate.setTag(info.getCarTravelURL());
        tvAskAutochon.setTag(info.getQuestionsURL());

    }
}
