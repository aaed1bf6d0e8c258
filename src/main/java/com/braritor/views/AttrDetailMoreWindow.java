/*
 * Wraps a full-screen PopupWindow that offers more actions on an attraction detail screen. The
 * constructor inflates the layout and binds the inner ViewHolder, whose click methods use the
 * outer activity, popup and attraction. setData stores the attraction and builds the statistics
 * map; the data-dependent actions do nothing before it is called. Two actions switch the map mode
 * when the host is a MapDetailActivity. The others open activities keyed by the attraction's id,
 * or show a toast when no panorama exists.
 */
package com.braritor.views;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.ExpressActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.TourPreferentialActivity;
import com.braritor.bean.AttractionDetail;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;

import java.util.HashMap;

public class AttrDetailMoreWindow {

    Activity activity;
    PopupWindow popupWindow;
    View contentView;

    ViewHolder viewHolder;

    // 目的地详情
    AttractionDetail attraction;
    /**
     * Holds the id and name of the attraction's point data for statistics events. It stays null
     * until setData, so events fired earlier carry a null map.
     */
    private HashMap<String, String> statData;

    public AttrDetailMoreWindow(Activity activity) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.ppw_attrdetail_genduo, null);
        this.activity = activity;
        // MATCH_PARENT in both directions covers the whole window, and focusable lets the popup
        // take key input such as back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, contentView);
    }

    public void setData(AttractionDetail attraction) {
        this.attraction = attraction;
        statData = new HashMap<>();
        // getPointTourData must be non-null here; Id becomes text by concatenation with an empty
        // string.
        statData.put("_id", attraction.getPointTourData().Id + "");
        statData.put("name", attraction.getPointTourData().Name);
    }


    public void showAtLocation(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    class ViewHolder {

        @OnClick(R.id.iv_close)
        public void clickClose(View view) {
            popupWindow.dismiss();
        }

        @OnClick(R.id.view_dimiss)
        public void clickDimiss(View view) {
            popupWindow.dismiss();
        }

        // 导游
        @OnClick(R.id.tv_daoYou)
        public void clickTvDaoYou(View view) {
            StatisticsManager.umengSocialKeyEvent(activity, "TDS1", statData);
            // On any other host, the event is still recorded, but the popup stays open and nothing
            // else happens.
            if (activity instanceof MapDetailActivity) {
                popupWindow.dismiss();
                ((MapDetailActivity) activity).showWholeMap(false);
            }
        }

        //逼玩
        @OnClick(R.id.tv_biWan)
        public void clickTvBiWan(View view) {
            StatisticsManager.umengSocialKeyEvent(activity, "TDS2",statData);
            // Same flow as the guide action, except that showWholeMap receives true.
            if (activity instanceof MapDetailActivity) {
                popupWindow.dismiss();
                ((MapDetailActivity) activity).showWholeMap(true);
            }
        }

        // 特惠
        @OnClick(R.id.tv_teHui)
        public void clickTvTeHui(View view) {
            if (attraction != null) {
                popupWindow.dismiss();

                Intent intent = new Intent(activity, TourPreferentialActivity.class);
                // Id is put with its own type while ParentId is converted to a string, so the
                // receiver must read each one with the matching getter.
                intent.putExtra("extra_id", attraction.getPointTourData().Id);
                intent.putExtra("extra_parentid", String.valueOf(attraction.getPointTourData().ParentId));
                activity.startActivity(intent);
            }
        }

        // 评论
        @OnClick(R.id.tv_pingLun)
        public void clickTvPingLun(View view) {
            if (attraction != null) {
                popupWindow.dismiss();
                StatisticsManager.umengSocialKeyEvent(activity, "TDS4", statData);
                Intent intent1 = new Intent(activity, MapDetailRecommondActivity.class);
                intent1.putExtra("extra_id",attraction.getPointTourData().Id);
                intent1.putExtra("extra_name",attraction.getPointTourData().Name);
                activity.startActivity(intent1);
            }
        }

        // 简介
        @OnClick(R.id.tv_jianJie)
        public void clickTvJianJie(View view) {
            // This event is recorded before the null check, so it fires even without data, unlike
            // the event recorded inside.
            StatisticsManager.umengSocialKeyEvent(activity, "TDS5", null);
            if (attraction != null) {
                popupWindow.dismiss();
                StatisticsManager.umengSocialKeyEvent(activity, "景点简介", statData);
                Intent intent2 = new Intent(activity, AttractionTextDetailActivity.class);
                intent2.putExtra("extra_id",attraction.getPointTourData().Id);
                activity.startActivity(intent2);
            }
        }

        // 全景
        @OnClick(R.id.tv_quanJing)
        public void clickTvQuanJing(View view) {
            StatisticsManager.umengSocialKeyEvent(activity, "TDS11", null);
            if (attraction != null) {
                StatisticsManager.umengSocialKeyEvent(activity, "景点全景", statData);
                if (attraction != null) {
                    // Only attractions flagged IsExitesExperience close the popup and open
                    // ExpressActivity with ViewPath. Otherwise the popup stays open and a long
                    // toast is shown.
                    if (attraction.getPointTourData().IsExitesExperience) {
                        popupWindow.dismiss();
                        StatisticsManager.umengSocialKeyEvent(activity, "720Express", statData);
                        Intent intent3 = new Intent();
                        intent3.putExtra("extra_url", attraction.getPointTourData().ViewPath);
                        intent3.setClass(activity, ExpressActivity.class);
                        activity.startActivity(intent3);
                    } else {
                        Toast.makeText(activity, "此景点暂无全景", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }
}
