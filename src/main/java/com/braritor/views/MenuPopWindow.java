/*
 * Full-screen popup menu with share and correction items, built from the ppw_menu layout. The
 * constructor creates a ShareDialog, sets up the popup window and binds an inner ViewHolder whose
 * one onClick handles all three clickable views. Sharing records a UmengHelper event under the
 * stored key and then opens the ShareDialog; correction is passed to the MenuClickListener from
 * the constructor. The share setters only forward their values to the ShareDialog.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.dialog.ShareDialog;
import com.braritor.manager.UmengHelper;
import com.braritor.slidemenuframe.R;

public class MenuPopWindow extends PopupWindow {
    View contentView;
    ViewHolder viewHolder;
    MenuClickListener listener;
    ShareDialog shareDialog;
    /**
     * Event key sent to UmengHelper when share is tapped; it stays null until
     * setUmengStatisticsKey is called.
     */
    String umengKey;
    Context context;

    public MenuPopWindow(Context context, MenuClickListener l) {
        listener = l;
        initView(context);
    }

    private void initView(Context context) {
        // The ShareDialog is created once per menu, so every share setter below writes into this
        // single instance.
        shareDialog = new ShareDialog(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_menu, null);
        viewHolder = new ViewHolder();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Giving the popup a background drawable, together with outside-touchable, lets a touch
        // outside the content or the back key dismiss it on Android versions that require a
        // background for this.
        setBackgroundDrawable(new ColorDrawable());
        update();
        // Binding must come after inflation, because itemShare stays null until then and
        // setShareGone would fail.
        ButterKnife.bind(viewHolder, contentView);
    }

    public void showAtLocation(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    public void setShareImageUrl(String url) {
        shareDialog.setShareImageUrl(url);
    }

    public void setShareContent(String content) {
        shareDialog.setShareContent(content);
    }

    public void setShareTitle(String title) {
        shareDialog.setShareTitle(title);
    }

    public void setTargetUrl(String url) {
        shareDialog.setTargetUrl(url);
    }

    public void setShareSinaContent(String text) {
        shareDialog.setShareSinaContent(text);
    }

    public void setCricleTitle(String title) {
        shareDialog.setCircleTitle(title);
    }

    /**
     * Hides the share item so that only the correction item and the dismiss area remain.
     */
    public void setShareGone() {
        viewHolder.shareSetGone();
    }

    /**
     * 设置有关于MobClick统计操作的字段
     */
    public void setUmengStatisticsKey(String umengKey) {
        this.umengKey = umengKey;
    }

    class ViewHolder {
        @BindView(R.id.item_share)
        TextView itemShare;

        /**
         * One handler for all three ids; the switch picks the action, and each branch dismisses
         * the menu.
         */
        @OnClick({R.id.view_dimiss, R.id.item_share, R.id.item_correction})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view_dimiss:
                    dismiss();
                    break;
                case R.id.item_share:
                    // Adding "" turns a null key into the string "null", so without
                    // setUmengStatisticsKey the event is logged under "null".
                    UmengHelper.umengSocialKeyEvent(context, umengKey + "", null);
                    shareDialog.show();
                    dismiss();
                    break;
                case R.id.item_correction:
                    // The constructor's listener is called without a null check, so a menu that
                    // shows the correction item needs a non-null listener.
                    listener.onClick(view);
                    dismiss();
                    break;
            }
        }

        public void shareSetGone() {
            itemShare.setVisibility(View.GONE);
        }
    }

    public interface MenuClickListener {
        void onClick(View view);
    }
}
