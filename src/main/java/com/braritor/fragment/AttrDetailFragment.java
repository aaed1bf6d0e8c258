/*
 * Shows the header image, name, foreword and tab bar for one attraction inside its host activity,
 * and turns taps on the tabs into map, offer, comment and more-options actions. The tab bar starts
 * hidden. init, called with an AttractionDetail once one is available, stores it, shows the tabs,
 * fills the more-options popup and loads the first photo as a blurred header. The photo, offer and
 * comment handlers do nothing until init has run, and the map handlers act only when the host is a
 * MapDetailActivity. An upward swipe on the map strip has the same effect as tapping it.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.ARoadTourismAppLike;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.TourPreferentialActivity;
import com.braritor.base.BaseFragment;
import com.braritor.bean.AttractionDetail;
import com.braritor.bean.AttractionPhoto;
import com.braritor.manager.ImageLoader;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.DeviceUtil;
import com.braritor.views.AttrDetailMoreWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：景点详情界面，包含标签栏设置
 */

public class AttrDetailFragment extends BaseFragment {
    //头图
    @BindView(R.id.lv_Superstructure)
    RelativeLayout lvSuperstructure;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    //标签栏
    @BindView(R.id.lv_tab)
    LinearLayout lvTab;

    //景点数据
    private HashMap<String, String> extraParams;
    /**
     * Null until init receives a non-null detail. clickIvPic, clickTeHui and clickPingLun check it
     * before use.
     */
    private AttractionDetail attraction;

    //更多按钮Pop
    AttrDetailMoreWindow moreWindow;

    @OnClick(R.id.iv_pic)
    public void clickIvPic(View view) {
        // The event is reported before the null check, so taps made before init are counted too.
        StatisticsManager.umengSocialKeyEvent(getActivity(), "TDS8", null);
        if (attraction != null) {
            // The album receives two parallel lists built from the same photos in the same order,
            // so index i of the paths matches index i of the providers.
            AlbumActivity.startAlbumActivity(getActivity(), getPhotoList(attraction.getPhotoList()), getPhotoName(attraction.getPhotoList()), "scenic_spots");
        }
    }

    /**
     * @return 景点图片路径list
     */
    public ArrayList<String> getPhotoList(ArrayList<AttractionPhoto> list) {
        // Walks the photos in order and returns only the path list, whose indices line up with
        // getPhotoName's result. An empty input gives an empty list.
        ArrayList<String> ImageList = new ArrayList<>();
        ArrayList<String> ImageNameList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            ImageList.add(list.get(j).getNewPath());
            ImageNameList.add(list.get(j).getTitle());
        }
        return ImageList;
    }

    /**
     * Collects each photo's provider in list order, so the result lines up with getPhotoList. An
     * empty input gives an empty list.
     */
    public ArrayList<String> getPhotoName(ArrayList<AttractionPhoto> list) {
        ArrayList<String> ImageNameList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            ImageNameList.add(list.get(j).getProvider());
        }
        return ImageNameList;
    }

    //查看地图
    @OnClick(R.id.view_show_map)
    public void clickViewShowMap(View view) {
        // Passes false to showWholeMap, the same call clickTvDaoYou makes; clickBiWan passes true
        // instead.
        StatisticsManager.umengSocialKeyEvent(getActivity(), "TDS1", null);
        FragmentActivity ctx = getActivity();
        // With any other host activity the tap is counted but has no further effect.
        if (ctx instanceof MapDetailActivity) {
            ((MapDetailActivity) ctx).showWholeMap(false);
        }
    }

    /**
     * True from a down event until a swipe fires. Clearing it stops the same gesture from
     * triggering a second time.
     */
    boolean touchDown = false;
    /**
     * The y of the first move event in the gesture, in the view's coordinates. A value of 0 means
     * it has not been taken yet, so a first move at exactly y 0 is taken again on the next move.
     */
    float touchStartY;

    //上滑查看地图
    @OnTouch(R.id.view_show_map)
    public boolean onTouchShowMap(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
            touchStartY = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchDown) {
            // The start height is taken at the first move, not at the down event; it is cleared
            // at each down event, so every swipe compares against its own start.
            if (touchStartY == 0) {
                touchStartY = event.getY();
            }
            // A move above the start counts as an upward swipe; for example, a start of 120
            // followed by 115 opens the map once, and later moves in the same gesture are ignored.
            if (event.getY() < touchStartY) {
                clickViewShowMap(v);
                touchDown = false;
                return true;
            }
        }
        // Returning false lets the view handle the event itself, so a plain tap still reaches the
        // click listener.
        return false;
    }

    //导游
    @OnClick(R.id.tv_daoYou)
    public void clickTvDaoYou(View view) {
        // Reports the same event code as clickViewShowMap and makes the same showWholeMap call.
        StatisticsManager.umengSocialKeyEvent(getActivity(), "TDS1", null);
        FragmentActivity ctx = getActivity();
        if (ctx instanceof MapDetailActivity) {
            ((MapDetailActivity) ctx).showWholeMap(false);
        }
    }

    //必玩推荐
    @OnClick(R.id.tv_biWan)
    public void clickBiWan(View view) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "TDS2", null);
        FragmentActivity ctx = getActivity();
        if (ctx instanceof MapDetailActivity) {
            ((MapDetailActivity) ctx).showWholeMap(true);
        }
    }

    //特惠
    @OnClick(R.id.tv_teHui)
    public void clickTeHui(View view) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "TDS3", null);
        if (attraction != null) {
            Intent intent = new Intent(getActivity(), TourPreferentialActivity.class);
            // The tour data's Id is passed as is, and its ParentId is converted to a String before
            // it is put in the intent.
            intent.putExtra("extra_id", attraction.getPointTourData().Id);
            intent.putExtra("extra_parentid", String.valueOf(attraction.getPointTourData().ParentId));
            startActivity(intent);
        }
    }

    //评论
    @OnClick(R.id.tv_pingLun)
    public void clickPingLun(View view) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "TDS4", null);
        if (attraction != null) {
            Intent intent = new Intent(getActivity(), MapDetailRecommondActivity.class);
            // Sends the Id and Name of the attraction's tour data to the comment screen.
            intent.putExtra("extra_id", attraction.getPointTourData().Id);
            intent.putExtra("extra_name", attraction.getPointTourData().Name);
            startActivity(intent);
        }
    }

    //更多
    @OnClick(R.id.tv_genDuo)
    public void clickGenDuo(View view) {
        StatisticsManager.umengSocialKeyEvent(getActivity(), "TDS5", null);
        // moreWindow is created in onActivityCreated, and its data is set only by init, so before
        // init the popup shows without attraction data.
        moreWindow.showAtLocation(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View layout = inflater.inflate(R.layout.fragment_attr_detail, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending header image display into ivPic as the view is torn down.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(ivPic);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tabs stay hidden until init supplies data.
        lvTab.setVisibility(View.GONE);
        // Created here, so both init and clickGenDuo rely on onActivityCreated having run first.
        moreWindow = new AttrDetailMoreWindow(getActivity());
    }

    /**
     * 加载景点列表头图
     */
    private void loadHeaderImage(ArrayList<AttractionPhoto> list) {
        //设置headerImg
        if (ivPic.getDrawable() == null && list != null && list.size() > 0) {
            //获取屏幕宽度
            int screenWidth = DeviceUtil.getScreenWidth(getActivity());
            // This block is reached only while ivPic has no drawable, so a later init call keeps
            // the first header. The full screen width and this height set both the image request
            // size and the header layout.
            int headerHeight = getResources().getDimensionPixelOffset(R.dimen.attr_detail_Height);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, headerHeight);


            // Only the first photo is used. Its path is turned into a request url for a
            // screenWidth × headerHeight image.
            String picURL = ImageLoadManager.getImageServer(list.get(0).getNewPath(), screenWidth, headerHeight, 1);
            LogUtil.d(picURL);
            ImageLoader.displayImage(picURL, ivPic, ImageLoader.getOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    if (loadedImage != null) {
                        // The view shows a blurred copy made by BitmapUtils.doBlur with 10, not
                        // the loaded bitmap itself.
                        Bitmap blur = BitmapUtils.doBlur(loadedImage, 10);
                        ivPic.setImageBitmap(blur);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            // Applied straight away, before the image arrives, so the image view and its container
            // take the header size at once.
            ivPic.setLayoutParams(lp);
            lvSuperstructure.setLayoutParams(lp);
        }
    }

    /**
     * A null detail is ignored. A later call replaces attraction, the popup data and extraParams
     * but leaves the name, foreword and header that are already filled.
     */
    public void init(AttractionDetail attr) {
        if (attr != null) {
            attraction = attr;
            if (lvTab.getVisibility() == View.GONE) {
                lvTab.setVisibility(View.VISIBLE);
            }
            moreWindow.setData(attr);
            extraParams = new HashMap<>();
            // Appending "" stores the id in its string form.
            extraParams.put("_id", attr.getPointTourData().Id + "");
            extraParams.put("name", attr.getPointTourData().Name);

            loadHeaderImage(attr.getPhotoList());

            // Name and foreword are written only while their views are empty, so the first
            // non-null detail passed to init sets them.
            if (TextUtils.isEmpty(tvName.getText().toString())) {
                tvName.setText(attr.getPointTourData().Name);
            }
            if (TextUtils.isEmpty(tvDesc.getText().toString())) {
                tvDesc.setText(attr.getPointTourData().Foreword);
            }
        }
    }
}
