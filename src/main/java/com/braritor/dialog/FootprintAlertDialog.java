/*
 * CustomDialog-styled dialog laid out from dialog_footprint_alert, with a message, an OK button
 * whose label the caller sets, and a cancel button that keeps the layout's own label. init fills
 * the texts and shows the dialog; either button dismisses it and then calls OK or cancel on the
 * FootprintAlertListener, when one is set.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class FootprintAlertDialog extends Dialog {

    /**
     * Public, so it can be assigned directly as well as through setFootprintPopWindowListener;
     * while null, the buttons only dismiss.
     */
    public FootprintAlertListener listener;
    ViewHolder viewHolder;

    public FootprintAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_footprint_alert);
        ButterKnife.bind(this);
        viewHolder = new ViewHolder(this);
    }


    public void init(final String title, final String btnText) {
        viewHolder.setTitle(title);
        // No default label is applied here, so a null or empty btnText leaves the OK button blank.
        viewHolder.setBtnGoText(btnText);
        show();
    }

    public void setFootprintPopWindowListener(FootprintAlertListener listener) {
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

        public ViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }

        @OnClick(R.id.btn_ok)
        public void clickBtnGo(View view) {
            dismiss();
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
    }

    public interface FootprintAlertListener {
        void OK();

        void cancel();
    }

}
