/*
 * Shows the header of a scenic detail screen. It inflates its layout into itself, binds an inner
 * ViewHolder, and fills that holder from a ScenicSpotDetail. setData must run before loadData,
 * because loadData writes into eventParams, which only setData creates. loadData stores the detail
 * in an outer field that every click handler reads. The footprint state lives as a Boolean tag on
 * tvFootprint, is mirrored in DataStore under "FOOTPRINT_INFO", and changes through setFootprint
 * after a successful server reply. The holder's handlers open other activities, passing ids and
 * names taken from that detail.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.UserSession;
import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.StrategyActivity;
import com.braritor.activity.TrystScenicActivity;
import com.braritor.activity.UserActivity;
import com.braritor.bean.ScenicSpotDetail;
import com.braritor.bean.SpotPhoto;
import com.braritor.dialog.FootprintAlertDialog;
import com.braritor.dialog.FootprintDialog;
import com.braritor.event.FootprintChangeEvent;
import com.braritor.manager.DataStore;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ScenicDetailsCountryHeadView extends LinearLayout {
    private Context context;
    /**
     * Analytics parameters sent with the TDC3, TDC4 and TDC5 events. "_id" comes from setData and
     * "name" from loadData.
     */
    private HashMap<String, String> eventParams;
    private ViewHolder viewHolder;
    /**
     * Stays null until loadData runs. Most handlers check it before reading TourDate.
     */
    private ScenicSpotDetail detail;
    /**
     * Sent only to StrategyActivity. Other screens receive detail.TourDate.Id instead.
     */
    private int tourId;
    private FootprintDialog footprintDialog;
    /**
     * Set only by setData. The login flow needs it for startActivityForResult, so the result
     * returns to that activity.
     */
    ScenicDetailsCountryActivity activity;
    private static final int REQUEST_LOGIN = 0x11;


    /**
     * All three constructors end in initView, so the layout and dialog exist right after
     * construction.
     */
    public ScenicDetailsCountryHeadView(Context context) {
        super(context);
        initView(context);
    }

    public ScenicDetailsCountryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScenicDetailsCountryHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's children under this LinearLayout. The
     * returned view is this, and the holder is bound against it.
     */
    private void initView(Context context) {
        this.context = context;
        viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.scenic_details_country_head, this, true);
        ButterKnife.bind(viewHolder, view);
        if (footprintDialog == null) {
            footprintDialog = new FootprintDialog(context);
        }
        footprintDialog.init(FootprintDialog.FootType.GOTO_COMMENT);
        footprintDialog.setFootprintPopWindowListener(new FootprintDialog.FootprintPopWindowListener() {
            @Override
            public void OK() {
                // Opens the same comment screen with the same extras as clickPinLun. detail is
                // read when OK is pressed; the dialog is only shown from clickIvFootPrint after
                // its null check.
                Intent intent = new Intent(context, MapDetailRecommondActivity.class);
                intent.putExtra("extra_id", detail.TourDate.Id);
                intent.putExtra("extra_name", detail.TourDate.Name + "");
                // The tag holds a Boolean only once loadData has run.
                // Before that getTag returns null and unboxing it throws.
                intent.putExtra("is_exper_status", ((Boolean) viewHolder.tvFootprint.getTag()).booleanValue());
                context.startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Calling this again replaces "_id". For example, tId 42 is stored as "42".
     */
    public void setData(int tId, ScenicDetailsCountryActivity activity) {
        this.tourId = tId;
        this.activity = activity;
        if (eventParams == null) {
            eventParams = new HashMap<String, String>();
        }
        eventParams.put("_id", tId + "");

    }

    public void loadData(ScenicSpotDetail detail) {
        viewHolder.loadData(detail);
    }

    /**
     * Cancels a pending image load so its callback cannot set a bitmap on ivPic afterwards.
     */
    public void onDestroy() {
        if (viewHolder != null) {
            viewHolder.onDestroy();
        }
    }

    public FrameLayout getMasterLayout(){
        return viewHolder.flMaster;
    }

    /**
     * An inner, non-static class, so its handlers read the outer detail, context, activity and
     * eventParams directly.
     */
    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_footprint)
        TextView tvFootprint;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_foreword)
        TextView tvForeword;
        @BindView(R.id.lv_top)
        FrameLayout lvTop;
        @BindView(R.id.tv_tehui)
        TextView tvTehui;
        @BindView(R.id.tv_aborigin)
        TextView tvAborigin;
        @BindView(R.id.tv_tryst)
        TextView tvTryst;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.lv_tabMenu)
        LinearLayout lvTabMenu;
        @BindView(R.id.tv_liaojie)
        TextView tvLiaojie;
        @BindView(R.id.fl_master)
        FrameLayout flMaster;
        /**
         * Created on the first click that removes a footprint and reused after that. Its listener
         * is replaced on every such click.
         */
        private FootprintAlertDialog footprintAlertDialog;

        /**
         * Passes two parallel lists, where index i holds the path and the provider of the same
         * photo.
         */
        @OnClick(R.id.iv_pic)
        public void clickIvPic(View v) {
            if (detail != null && detail.PhotoList != null) {
                ArrayList<String> list = getPhotoList(detail.PhotoList);
                AlbumActivity.startAlbumActivity(context, list, getPhotoName(detail.PhotoList), "scenic_spots");
            }
        }

        /**
         * Returns NewPath of each photo in list order. An empty input gives an empty list.
         */
        public ArrayList<String> getPhotoList(ArrayList<SpotPhoto> PhotoList) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < PhotoList.size(); i++) {
                list.add(PhotoList.get(i).NewPath);
            }
            return list;
        }

        /**
         * Same order as getPhotoList, so names line up with paths by index.
         */
        public ArrayList<String> getPhotoName(ArrayList<SpotPhoto> PhotoList) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < PhotoList.size(); i++) {
                list.add(PhotoList.get(i).Provider);
            }
            return list;
        }

        @OnClick(R.id.tv_footprint)
        public void clickIvFootPrint(View v) {
            if (detail == null) {
                return;
            }
            // A logged-out user is sent to UserActivity with request code REQUEST_LOGIN, and the
            // footprint is left unchanged.
            if (!UserSession.isLogin()) {
                Intent it = new Intent(context, UserActivity.class);
                activity.startActivityForResult(it, REQUEST_LOGIN);
                return;
            }
            // The tag holds the footprint state last confirmed: first from loadData, then by
            // setFootprint on success.
            boolean footPrint = (boolean) v.getTag();
            MobclickAgent.onEvent(context, "TDC9");
            // A footprint that is already set is removed only after confirmation. On OK the icon
            // and DataStore switch to false before the server replies.
            if (footPrint) {
                if (footprintAlertDialog == null) {
                    footprintAlertDialog = new FootprintAlertDialog(context);
                }
                footprintAlertDialog.setFootprintPopWindowListener(new FootprintAlertDialog.FootprintAlertListener() {
                    @Override
                    public void OK() {
                        DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_normal, 3);
                        DataStore.saveData("FOOTPRINT_INFO", String.valueOf(detail.TourDate.Id), false);
                        setFootprint(false);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                footprintAlertDialog.show();
            } else {
                // An already reviewed spot is lit at once. Otherwise footprintDialog shows and
                // offers the comment screen. LightenFootprint sets IsReview, so later clicks skip
                // the dialog.
                if (detail.TourDate.IsReview) {
                    DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_press, 3);
                    setFootprint(true);
                    DataStore.saveData("FOOTPRINT_INFO", String.valueOf(detail.TourDate.Id), true);
                } else {
                    footprintDialog.show();
                }
            }

        }

        @OnClick(R.id.tv_tehui)
        public void clickTeHui(View V) {
            if (detail != null) {
                MobclickAgent.onEvent(context, "TDC3", eventParams);
                Intent intent = new Intent(context, MainPreferentialActivity.class);
                intent.putExtra("extra_parentid", detail.TourDate.Id);
                intent.putExtra("extra_currentitem", 0);
                context.startActivity(intent);
            }

        }

        @OnClick(R.id.tv_tryst)
        public void clickLvTryst(View V) {
            if (detail != null) {
                MobclickAgent.onEvent(context, "TDC7");
                Intent it = new Intent(context, TrystScenicActivity.class);
                it.putExtra("region", detail.TourDate.Name);
                context.startActivity(it);
            }
        }

        @OnClick(R.id.tv_comment)
        public void clickPinLun(View v) {
            if (detail != null) {
                MobclickAgent.onEvent(context, "TDC4", eventParams);
                Intent intent = new Intent(context, MapDetailRecommondActivity.class);
                intent.putExtra("extra_id", detail.TourDate.Id);
                intent.putExtra("extra_name", detail.TourDate.Name + "");
                // Same tag read as the dialog's OK handler in initView.
                intent.putExtra("is_exper_status", ((Boolean) viewHolder.tvFootprint.getTag()).booleanValue());
                context.startActivity(intent);
            }
        }

        /**
         * Needs no detail and passes no extras, so it works even before loadData.
         */
        @OnClick(R.id.tv_aborigin)
        public void clickAborigin(View v) {
            context.startActivity(new Intent(context, AboriginalCityActivity.class));
        }

        @OnClick(R.id.tv_liaojie)
        public void clickGongLue(View v) {
            // The event is logged before the null check, so it is sent even while detail is null.
            MobclickAgent.onEvent(context, "TDC5", eventParams);
            if (detail !=null){
                Intent it = new Intent(context, StrategyActivity.class);
                it.putExtra("extra_tourname", detail.TourDate.Name);
                it.putExtra("extra_id", tourId);
                context.startActivity(it);
            }

        }

        /**
         * Sends the new state for detail.TourDate.Id. Only a reply whose getError() is zero or
         * less updates the tag and posts a FootprintChangeEvent on the default EventBus.
         */
        private void setFootprint(boolean set) {
            RestClient.getRestMethod().clickFootPrint(set, detail.TourDate.Id, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse result) {
                    if (result.getError() <= 0) {
                        tvFootprint.setTag(set);
                        EventBus.getDefault().post(new FootprintChangeEvent());
                    }
                }
            });

        }

        /**
         * The text fields and the tag are always filled. The image, the footprint icon and the stored
         * footprint are updated only when PhotoList is non-empty.
         */
        public void loadData(ScenicSpotDetail detail) {
            // Stored first so the click handlers see the new detail. eventParams must already
            // exist, which means setData has to have run.
            ScenicDetailsCountryHeadView.this.detail = detail;
            eventParams.put("name", detail.TourDate.Name + "");
            tvForeword.setText(ScenicDetailsCountryHeadView.this.detail.TourDate.Foreword);
            tvName.setText(ScenicDetailsCountryHeadView.this.detail.TourDate.Name);
            // Shows the tour name followed by a fixed suffix.
            tvLiaojie.setText(detail.TourDate.Name + "攻略");
            // Footprint is boxed into the tag that the footprint and comment handlers unbox.
            tvFootprint.setTag(ScenicDetailsCountryHeadView.this.detail.TourDate.Footprint);
            if (ScenicDetailsCountryHeadView.this.detail.PhotoList != null && ScenicDetailsCountryHeadView.this.detail.PhotoList.size() > 0) {
                // The first photo's path is sized to the screen width and the header height
                // dimension.
                String url = ImageLoadManager.getImageServer(ScenicDetailsCountryHeadView.this.detail.PhotoList.get(0).NewPath, DeviceUtil.getScreenWidth(context), getResources().getDimensionPixelOffset(R.dimen.attr_detail_Height), 1);
                LogUtil.d(url);
                ImageLoadManager.displayImage(url, ivPic, ImageLoadManager.getOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The loaded bitmap goes through BitmapUtils.doBlur with 10, and the
                        // result replaces what the loader displayed.
                        if (bitmap != null) {
                            bitmap = BitmapUtils.doBlur(bitmap, 10);
                            ivPic.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });

                if (ScenicDetailsCountryHeadView.this.detail.TourDate.Footprint) {
                    DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_press, 3);
                } else {
                    DeviceUtil.setCompoundDrawables(tvFootprint, R.drawable.icon_footprint_normal, 3);
                }
                LogUtil.d("IsMustTravel: " + ScenicDetailsCountryHeadView.this.detail.TourDate.IsMustTravel);
                LogUtil.d("Footprint: " + ScenicDetailsCountryHeadView.this.detail.TourDate.Footprint);

                // Stores the server's footprint value under the tour id as a string, for example
                // 42 becomes "42".
                DataStore.saveData("FOOTPRINT_INFO", String.valueOf(ScenicDetailsCountryHeadView.this.detail.TourDate.Id),
                        ScenicDetailsCountryHeadView.this.detail.TourDate.Footprint);

            }
        }

        public void onDestroy() {
            ImageLoader.getInstance().cancelDisplayTask(ivPic);
        }
    }

    /**
     * Needs loadData to have run, because it reads detail. The DataStore key uses the id argument,
     * while setFootprint sends detail.TourDate.Id.
     */
    public void LightenFootprint(int id){
        DeviceUtil.setCompoundDrawables(viewHolder.tvFootprint, R.drawable.icon_footprint_press, 3);
        viewHolder.setFootprint(true);
        DataStore.saveData("FOOTPRINT_INFO", String.valueOf(id), true);
        detail.TourDate.IsReview=true;
    }
}
