/*
 * Builds a transparent, focusable popup for one attraction with three actions: close it, open the
 * play screen for the attraction, or share it. The constructor inflates the layout and fills a
 * share dialog from the attraction's name, picture and id. It then configures the window and binds
 * the inner ViewHolder last; the holder's click methods read the popup's fields. showPopupWindow
 * toggles visibility at the bottom-right of the anchor's window.
 */
package com.braritor.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.AppConfig;
import com.braritor.activity.ScenicSpotsPlayActivity;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.Points;
import com.braritor.dialog.ShareDialog;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;

public class PlayRecommendPopWindow extends PopupWindow {

    private Points points;
    AttractionPtd attraction;
    Context context;
    ShareDialog shareDialog;
    View contentView;

    public PlayRecommendPopWindow(Context context, AttractionPtd attractionPtd, Points points) {
        this.points = points;
        this.attraction = attractionPtd;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_play_recommend, null);
        // The holder reaches context, attraction, points and shareDialog through the outer
        // instance, so these must all be set before any click arrives.
        viewHolder = new ViewHolder();

        shareDialog = new ShareDialog(context);
        shareDialog.setShareTitle("云途行旅行");
        // The attraction name sits between a fixed prefix and suffix. That one string is the share
        // content and the circle title, and with a fixed tag appended it becomes the Sina content.
        String shareContent = "【云途行】" + attraction.Name + "必玩清单";
        shareDialog.setShareContent(shareContent);
        shareDialog.setCircleTitle(shareContent);
        shareDialog.setShareImageUrl(attraction.Pic);
        shareDialog.setTargetUrl(AppConfig.getGuideShareUrl(context, attraction.Id));
        shareDialog.setShareSinaContent(shareContent + "。@云途行旅行");


        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A transparent drawable still counts as a background, which older Android versions need
        // before an outside touch dismisses the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);//透明
        setBackgroundDrawable(dw);
        ButterKnife.bind(viewHolder, contentView);
    }

    public void showPopupWindow(View root) {
        // A call while the popup is showing dismisses it instead, so one button both opens and
        // closes it.
        if (!isShowing()) {
            showAtLocation(root, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        } else {
            dismiss();
        }
    }

    ViewHolder viewHolder;

    class ViewHolder {
        @OnClick(R.id.iv_close)
        public void clickIvClose(View view) {
            dismiss();
        }

        @OnClick(R.id.lv_experience_add)
        public void clickIvExperienceAdd(View view) {
            StatisticsManager.umengSocialKeyEvent(context, "SPT3", null);
            Intent intent = new Intent(context, ScenicSpotsPlayActivity.class);
            intent.putExtra("extra_id", "" + attraction.Id);
            // getLat and getLng must return numeric text, because parseDouble throws on anything
            // else, including null.
            intent.putExtra("scenic_lat", Double.parseDouble(points.getLat()));
            intent.putExtra("scenic_lng", Double.parseDouble(points.getLng()));
            context.startActivity(intent);
        }

        @OnClick(R.id.lv_experience_share)
        public void clickExpericeShare(View view) {
            shareDialog.show();
        }
    }

}
