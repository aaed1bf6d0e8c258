/*
 * Full-screen popup menu with a share item and a correction item. initView inflates ppw_menu,
 * matches the window to its parent and binds a ViewHolder. The setters pass share text, image,
 * link and titles straight through to a ShareDialog. Tapping share records an analytics event
 * under umengKey, opens the dialog and closes the menu. Tapping correction hands the view to the
 * MenuItemListener given at construction, and tapping the dismiss area just closes the menu.
 */
package com.braritor.popwindow;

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
import com.braritor.slidemenuframe.R;
import com.umeng.analytics.MobclickAgent;

public class MenuPopWindow extends PopupWindow {

    View contentView;
    ViewHolder viewHolder;
    Context context;
    ShareDialog shareDialog;
    /**
     * Called only for the correction item, with the tapped view. Nothing shown here replaces the
     * value given to the constructor.
     */
    MenuItemListener listener;
    String umengKey;

    public MenuPopWindow(Context context, MenuItemListener listener){
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context){
        shareDialog = new ShareDialog(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_menu, null);
        viewHolder = new ViewHolder();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        update();
        // Binding after inflation lets item_share resolve inside contentView and fill itemShare.
        ButterKnife.bind(viewHolder, contentView);
    }

    public void showAtLocation(View parent){
        showAtLocation(parent, Gravity.CENTER,0,0);
    }

    public void setShareImageUrl(String imageUrl){
        shareDialog.setShareImageUrl(imageUrl);
    }

    public void setShareContent(String content){
        shareDialog.setShareContent(content);
    }

    public void setShareTitle(String title){
        shareDialog.setShareTitle(title);
    }

    public void setTargetUrl(String targetUrl){
        shareDialog.setTargetUrl(targetUrl);
    }

    public void setShareSinaContent(String sinaContent){
        shareDialog.setShareSinaContent(sinaContent);
    }

    public void setCricleTitle(String cricleTitle){
        shareDialog.setCircleTitle(cricleTitle);
    }

    /**
     * Hides the share item with GONE, so it takes no space. Binding must already have run, which
     * the constructor ensures.
     */
    public void setShareGone(){
        viewHolder.shareSetGone();
    }

    public void setUmengStatisticsKey(String umengKey){
        this.umengKey = umengKey;
    }

    public void setShareFriendInfo(String friendInfo){
        shareDialog.setShareFriendInfo(friendInfo);
    }

    //点击事件接口
    public interface MenuItemListener{
        void onClick(View v);
    }

    class ViewHolder{
        @BindView(R.id.item_share)
        TextView itemShare;

        public void shareSetGone(){itemShare.setVisibility(View.GONE);}

        @OnClick({R.id.view_dimiss, R.id.item_share, R.id.item_correction})
        public void onClick(View v){
            switch (v.getId()){
                case R.id.view_dimiss:
                    dismiss();
                    break;
                case R.id.item_share:
                    //统计友盟
                    MobclickAgent.onEvent(context, umengKey+"");

                    shareDialog.show();
                    // Dismissing after show leaves the share dialog open on its own once the menu
                    // closes.
                    dismiss();
                    break;
                case R.id.item_correction:
                    listener.onClick(v);
                    dismiss();
                    break;
                default:break;
            }
        }
    }

}
