/*
 * Shows a full-screen menu for one scenic spot with three actions: close, report a correction
 * through CorrectionListener, and toggle whether the user has visited the spot. setData must run
 * first, because it stores the spot and its visited flag as tags on tvIsGo, which the click
 * handler and the dialog's OK callback read back. Toggling goes through the holder's
 * LightenFootprint, which sends the new state to the server and, on success, updates the tag, the
 * cached value and the icon and posts a FootprintChangeEvent.
 */
package com.braritor.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.UserActivity;
import com.braritor.bean.ScenicNewSpot;
import com.braritor.dialog.FootprintAlertDialog;
import com.braritor.dialog.FootprintDialog;
import com.braritor.event.FootprintChangeEvent;
import com.braritor.manager.DataStore;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SpotMenuPopWindow extends PopupWindow {
    Context context;
    ViewHolder viewHolder;
    View contentView;
    /**
     * Created once in initView; its OK opens the detail screen for the spot held in tvIsGo's tag.
     */
    FootprintDialog footprintDialog;// 点亮足迹
    /**
     * Called for the correction item before the popup closes; it must be non-null, because it is
     * called without a check.
     */
    CorrectionListener correctionListener;// 纠错回调

    public SpotMenuPopWindow(Context context, CorrectionListener correctionListener) {
        this.correctionListener = correctionListener;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_spot_menu, null);
        viewHolder = new ViewHolder();
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置PopupWindow可获得焦点
        this.setFocusable(true);
        // 设置PopupWindow可触摸补充框以外区域
        this.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.update();

        // Binds tvIsGo and the three click targets; the dialog callback below reads
        // viewHolder.tvIsGo when it runs.
        ButterKnife.bind(viewHolder, contentView);
        footprintDialog = new FootprintDialog(this.context);
        footprintDialog.init(FootprintDialog.FootType.GOTO_COMMENT);
        footprintDialog.setFootprintPopWindowListener(new FootprintDialog.FootprintPopWindowListener() {
            @Override
            public void OK() {
                // When no spot has been set through setData there is no tag, and OK does nothing.
                if (viewHolder.tvIsGo.getTag() != null) {
                    ScenicNewSpot scenicSpot = (ScenicNewSpot) viewHolder.tvIsGo.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("extra_id", scenicSpot.TourDate.Id);
                    intent.putExtra("extra_name", scenicSpot.TourDate.Name + "");
                    intent.putExtra("is_exper_status", false);
                    intent.setClass(context, MapDetailRecommondActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 设置景点数据,使料显示为当期景点信息
     */
    public void setData(ScenicNewSpot newSpot) {

        // The plain tag holds the spot itself, and the tag keyed by R.id.tv_footprint holds its
        // visited flag as a Boolean; onClick reads both.
        viewHolder.tvIsGo.setTag(newSpot);
        viewHolder.tvIsGo.setText(newSpot.TourDate.Footprint ? "已去过" : "去过");
        // Caches the visited flag under the spot id, the same key that LightenFootprint writes
        // after a successful change.
        DataStore.saveData("FOOTPRINT_INFO", String.valueOf(newSpot.TourDate.Id),
                newSpot.TourDate.Footprint);
        DeviceUtil.setCompoundDrawables(viewHolder.tvIsGo,
                newSpot.TourDate.Footprint ? R.drawable.ic_y_go : R.drawable.ic_n_go, 3);
        viewHolder.tvIsGo.setTag(R.id.tv_footprint, newSpot.TourDate.Footprint);
    }

    public void showAtLocation(View parent) {
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 点亮足迹
     *
     * @param id
     * @param is_light true 点亮足迹
     */
    public void LightFootprint(int id, boolean is_light) {
        // true marks the spot as visited and false removes the mark; the label text is not changed
        // here, only in onClick.
        viewHolder.LightenFootprint(id, is_light);
    }

    /**
     * 纠错回调接口
     */
    public interface CorrectionListener {
        void onClick(View view);
    }

    class ViewHolder {
        @BindView(R.id.tv_isGo)
        TextView tvIsGo;
        private FootprintAlertDialog footprintAlertDialog;// 移除足迹提示


        @OnClick({R.id.view_dimiss, R.id.item_correction, R.id.tv_isGo})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view_dimiss:
                    dismiss();
                    break;
                case R.id.item_correction:
                    correctionListener.onClick(view);
                    dismiss();
                    break;
                case R.id.tv_isGo:
                    // Without a spot tag nothing happens, and the popup stays open.
                    if (view.getTag() != null) {
                        final ScenicNewSpot scenicSpot = (ScenicNewSpot) view.getTag();

                        // A signed-out user is sent to the user screen for a result, and the
                        // method returns early, leaving the popup open.
                        if (!UserSession.isLogin()) {
                            ((Activity) context).startActivityForResult(new Intent(context, UserActivity.class), 21);
                            return;

                        }

                        boolean light = (boolean) view.getTag(R.id.tv_footprint);
                        MobclickAgent.onEvent(context, "TDC9");
                        // If the spot is already visited, the user is asked to confirm, then the
                        // label resets and false is sent. If it is not visited and IsReview is
                        // true, the spot is marked at once; otherwise the footprint dialog is
                        // shown, and its OK opens the spot's detail screen instead of marking the
                        // spot.
                        if (light) {
                            if (footprintAlertDialog == null) {
                                footprintAlertDialog = new FootprintAlertDialog(context);
                            }
                            // The dialog is reused across clicks, but its listener is replaced
                            // each time, so OK acts on the spot tagged at that moment.
                            footprintAlertDialog
                                    .setFootprintPopWindowListener(new FootprintAlertDialog.FootprintAlertListener() {
                                        @Override
                                        public void OK() {
                                            // The label changes right away, while the tag, the
                                            // cached value and the icon change only once the
                                            // server call succeeds.
                                            tvIsGo.setText("去过");
                                            LightenFootprint(scenicSpot.TourDate.Id, false);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                            footprintAlertDialog.show();
                        } else {
                            if (scenicSpot.TourDate.IsReview) {
                                tvIsGo.setText("已去过");
                                LightenFootprint(scenicSpot.TourDate.Id, true);
                            } else {
                                footprintDialog.show();
                            }
                        }
                        // The popup closes as soon as either branch has started; the dialogs carry
                        // on by themselves.
                        dismiss();
                    }
                    break;
            }
        }

        /**
         * Sends the new visited state for the id and applies it locally only when the response's
         * error code is 0 or below. For example, a response with error 1 leaves the tag, the
         * cached value and the icon as they were.
         */
        public void LightenFootprint(final int FOOTPRINT_ID, final boolean light) {
            RestClient.getRestMethod().clickFootPrint(light, FOOTPRINT_ID,
                    new OnRestCompletedListener<RestResponse>() {

                        @Override
                        public void onCompleted(RestResponse response) {

                            if (response.getError() > 0) {
                                return;
                            }
                            // Updating the keyed tag keeps the direction of the next click's
                            // toggle in step with the server.
                            tvIsGo.setTag(R.id.tv_footprint, light);
                            DataStore.saveData("FOOTPRINT_INFO", String.valueOf(FOOTPRINT_ID),
                                    light);

                            // After the icon is swapped, a FootprintChangeEvent is posted on the
                            // default EventBus so that other subscribers can refresh.
                            DeviceUtil.setCompoundDrawables(tvIsGo,
                                    light ? R.drawable.ic_y_go : R.drawable.ic_n_go, 3);
                            // 执行EventBus传递
                            EventBus.getDefault().post(
                                    new FootprintChangeEvent());


                        }
                    });
        }
    }
}
