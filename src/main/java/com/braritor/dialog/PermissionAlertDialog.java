/*
 * Shows a permission prompt with caller-set message and confirm text, and reports which button was
 * pressed to an optional ChoiceListener. The constructor inflates the layout itself and binds a
 * ViewHolder to it rather than to the dialog. The holder owns the views and click handlers, and
 * reaches the dialog's listener and cancel through its outer instance. init must follow
 * construction.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class PermissionAlertDialog extends Dialog {
    private Context context;
    private View contentView;
    private ViewHolder viewHolder;
    private ChoiceListener chooseListener;

    public PermissionAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // The inflated view is kept so it can be the root for binding the holder.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_alert, null);
        setContentView(contentView);
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, contentView);
    }


    /**
     * 设定信息和按钮
     *
     * @param msgText    提示信息
     * @param btnOkTtext 按钮文字
     */
    public void init(String msgText, String btnOkTtext) {
        viewHolder.setMessage(msgText);
        viewHolder.setOkText(btnOkTtext);
    }


    class ViewHolder {
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        @BindView(R.id.btn_cancel)
        Button btnCancel;

        @BindView(R.id.btn_ok)
        Button btnOk;

        private void setMessage(String msg) {
            tvMsg.setText(msg);
        }

        private void setOkText(String text) {
            btnOk.setText(text);
        }

        @OnClick(R.id.btn_ok)
        public void clickBtnGo(View view) {
            // The listener is told first and the dialog is then cancelled, not just dismissed, so
            // any cancel listener set on the dialog also runs for both buttons.
            if (chooseListener != null) {
                chooseListener.OK();
            }
            PermissionAlertDialog.this.cancel();

        }

        @OnClick(R.id.btn_cancel)
        public void clickBtnNgo(View view) {
            if (chooseListener != null) {
                chooseListener.cancel();
            }
            PermissionAlertDialog.this.cancel();
        }

    }

    public void setOnChooseClickListener(ChoiceListener listener) {
        this.chooseListener = listener;
    }

    public interface ChoiceListener {
        void OK();

        void cancel();
    }
}
