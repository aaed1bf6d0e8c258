/*
 * Full-screen share menu shown as a popup. initView inflates ppw_more_share, sizes the window to
 * match its parent and binds a ViewHolder whose onClick handles the dismiss area, the share item
 * and the invite item. setShare copies a Share's details into the ShareDialog that the share item
 * opens. setPactGoodsInfo stores the goods data that the invite item forwards to
 * NewTrystGoodsActivity. Both setters only fill fields, so they must run before the user taps.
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

import com.braritor.UserSession;
import com.braritor.activity.NewTrystGoodsActivity;
import com.braritor.activity.UserActivity;
import com.braritor.bean.Share;
import com.braritor.dialog.ShareDialog;
import com.braritor.slidemenuframe.R;

public class MenuMoreSharePopWindow extends PopupWindow {

    View contentView;
    Context context;
    ViewHolder viewHolder;

    ShareDialog shareDialog;
    String goodsTitle;
    String goodsId;
    String goodsPic;
    int goodsType;//约伴商品类别
    public MenuMoreSharePopWindow(Context context){
        super(context);
        initView(context);
    }

    private void initView(Context context){
        this.shareDialog = new ShareDialog(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_more_share, null);
        viewHolder = new ViewHolder();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable, with a background drawable set, lets taps outside
        // the content and the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        update();
        // Binding runs after inflation so the ids resolve inside contentView.
        ButterKnife.bind(viewHolder, contentView);
    }

    public void showAtLocation(View parent){
        // Centers the popup over parent with no offset.
        showAtLocation(parent,Gravity.CENTER,0,0);
    }

    public void setShare(Share share,String shareInfomationIconUrl,String shareInfomation){
        // A null share leaves the dialog's earlier values unchanged.
        if(share!=null){
            shareDialog.setShareTitle(share.getTitle());
            shareDialog.setCircleTitle(share.getTitle());
            shareDialog.setShareContent(shareInfomation);
            shareDialog.setShareSinaContent(shareInfomation);
            shareDialog.setShareImageUrl(shareInfomationIconUrl);
            shareDialog.setTargetUrl(share.getURL());
            shareDialog.setPiiic(shareInfomationIconUrl,share.getTitle(),
                          share.getPrice(),share.getReducedPrice(),share.getURL());
        }
    }

    public void setPactGoodsInfo(int goodsType,String goodsPic,String goodsTitle,String goodsId){
        this.goodsType = goodsType;
        this.goodsPic = goodsPic;
        this.goodsTitle = goodsTitle;
        this.goodsId = goodsId;
    }

    class ViewHolder {

        @OnClick({R.id.view_dimiss, R.id.tv_share, R.id.tv_invite_friends})
        public void onClick(View view){
            switch (view.getId()){
                case R.id.view_dimiss:
                    dismiss();
                    break;
                case R.id.tv_share:
                    // The popup stays open behind the share dialog; only the other two items
                    // dismiss it.
                    shareDialog.show();
                    break;
                case R.id.tv_invite_friends:
                    dismiss();
                    // Logged-out users go to UserActivity instead. If setPactGoodsInfo was never
                    // called, the extras carry type 0 and null strings.
                    if(UserSession.isLogin()){
                        Intent intent = new Intent(context, NewTrystGoodsActivity.class);
                        intent.putExtra("extra_type", goodsType);
                        intent.putExtra("extra_title", goodsTitle);
                        intent.putExtra("extra_pic", goodsPic);
                        intent.putExtra("extra_id", goodsId);
                        context.startActivity(intent);
                    }else {
                        context.startActivity(new Intent(context, UserActivity.class));
                    }
                    break;
                default:break;
            }
        }
    }
}
