/*
 * A confirm-or-cancel dialog with a message and two buttons, styled CustomDialog and laid out from
 * dialog_common_alert. init sets the message and the button labels, using 确定 and 取消 when a label
 * is empty or null, and then shows the dialog. Either button dismisses the dialog first and then
 * reports OK or cancel to the OptionClickListener, if one is set.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

/**
 * 通用的弹框
 */

public class CommonAlertDialog extends Dialog {

    ViewHolder viewHolder;
    private OptionClickListener listener;

    public CommonAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_common_alert);
        ButterKnife.bind(this);
        viewHolder = new ViewHolder(this);
    }

    public void init(final String msg, final String btnOkText, final String btncancenText) {
        viewHolder.setTitle(msg);
        viewHolder.setBtnGoText(TextUtils.isEmpty(btnOkText) ? "确定" : btnOkText);
        viewHolder.setCancelText(TextUtils.isEmpty(btncancenText) ? "取消" : btncancenText);
        // init shows the dialog itself, so callers do not call show() afterwards.
        show();
    }

    /**
     * May stay null; both click handlers check it before calling.
     */
    public void setOnOptionClickListener(OptionClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return this.isShowing();
    }


    class ViewHolder {
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.btn_ok)
        Button btnOk;
        @BindView(R.id.btn_cancel)
        Button btn_cancel;

        public ViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }

        @OnClick(R.id.btn_ok)
        public void clickBtnGo(View view) {
            dismiss();
            // dismiss runs first, so the callback runs with the dialog already closing.
            if (null != listener) {
                listener.OK();
            }
        }

        @OnClick(R.id.btn_cancel)
        public void clickBtnNgo(View view) {
            dismiss();
            if (null != listener) {
                listener.cancel();
            }
        }

        public void setTitle(String title) {
            tvMsg.setText(title);
        }

        public void setBtnGoText(final String btnText) {
            btnOk.setText(btnText);
        }

        public void setCancelText(String btncanceltext) {
            btn_cancel.setText(btncanceltext);
        }
    }

    public interface OptionClickListener {
        /**
         * 确定
         */
        void OK();

        /**
         * 取消
         */
        void cancel();
    }

}
