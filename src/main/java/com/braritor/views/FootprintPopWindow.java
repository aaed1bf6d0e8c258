/*
 * Shows a full-screen, focusable popup with a message and two buttons, built from the
 * ppw_footprint layout. The constructor inflates the layout and binds an inner ViewHolder to it,
 * and init then chooses the message and OK label by FootType. Both buttons dismiss the popup first
 * and then notify the listener if one is set. The usual order is constructor, optional listener,
 * init, then showAtLocation.
 */
package com.braritor.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class FootprintPopWindow {

    View contentView;
    PopupWindow popupWindow;
    ViewHolder viewHolder;
    /**
     * Selects which message and OK-button text init writes into the popup.
     */
    public static enum  FootType {
        GOTO_COMMENT,
        IS_EXPERIENCE;
    }

    public FootprintPopWindow(Context ctx) {
        contentView = LayoutInflater.from(ctx).inflate(R.layout.ppw_footprint, null);
        // MATCH_PARENT for both sizes makes the popup cover its parent window, and showAtLocation
        // centers it with no offset.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        viewHolder = new ViewHolder();
        // The holder's view fields are null until this bind runs, so init must not be called
        // before the constructor finishes.
        ButterKnife.bind(viewHolder, contentView);
    }

    /**
     * @param type 用来根据type window 的显示值
     */
    public void init(FootType type) {
        // Any value other than GOTO_COMMENT, null included, takes the else branch and shows the
        // already-commented text.
        if (type == FootType.GOTO_COMMENT) {
            viewHolder.setTitle("你真的体验过吗？评论后才算哦");
            viewHolder.setBtnGoText("去评论");
        } else {
            viewHolder.setTitle("您已评论，是否标记为已体验");
            viewHolder.setBtnGoText("已体验");
        }
    }

    public void showAtLocation(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void setFootprintPopWindowListener(FootprintListener listener) {
        this.listener = listener;
    }

    /**
     * May stay null; the click handlers check for that and then only dismiss.
     */
    public FootprintListener listener;

    /**
     * Non-static so its handlers can reach the outer popupWindow and listener fields.
     */
    class ViewHolder {

        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.btn_ok)
        Button btnOk;

        public void setTitle(String text) {
            tvMsg.setText(text);
        }

        public void setBtnGoText(String text) {
            btnOk.setText(text);
        }

        @OnClick(R.id.btn_ok)
        public void clickBtnGo(View view) {
            // The popup is dismissed before the callback, so a listener that opens another window
            // finds this one already closed.
            popupWindow.dismiss();
            if (listener != null) {
                listener.OK();
            }
        }

        @OnClick(R.id.btn_cancel)
        public void clickBtnNgo(View view) {
            popupWindow.dismiss();
            if (listener != null) {
                listener.cancel();
            }
        }
    }

    public interface FootprintListener {
        void OK();

        void cancel();
    }
}
