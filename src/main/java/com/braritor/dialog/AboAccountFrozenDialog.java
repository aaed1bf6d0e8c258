/*
 * Shows a CustomDialog-styled dialog whose content is dialog_abo_account_frozen; a ViewHolder is
 * bound to the inflated view, and tapping its single button only dismisses the dialog. The
 * constructor does not show it, so the caller calls show().
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class AboAccountFrozenDialog extends Dialog {

    private Context context;
    private View view;
    private ViewHolder viewHolder;

    public AboAccountFrozenDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_abo_account_frozen, null);
        setContentView(view);
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, view);
    }

    class ViewHolder {
        @BindView(R.id.botton)
        Button botton;

        @OnClick(R.id.botton)
        public void btnClick(View v) {
            // ViewHolder is an inner class, so this closes the enclosing dialog.
            dismiss();
        }

    }
}
