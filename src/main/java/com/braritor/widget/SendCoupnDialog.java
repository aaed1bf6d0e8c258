/*
 * Shows a dialog from a fixed layout whose OK button opens the coupon screen and then closes the
 * dialog. ButterKnife wires that button to clickOk through its binding class.
 */
package com.braritor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.CouponActivity;
import com.braritor.slidemenuframe.R;

public class SendCoupnDialog extends Dialog {

    Context context;

    public SendCoupnDialog(Context context) {
        super(context, R.style.CmmobiDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setContentView(R.layout.dialog_new_package);
        // Must run after setContentView, because binding looks up the OK button inside the
        // dialog's window.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.dialog_ok) public void clickOk(View view) {
        Intent intent = new Intent(context, CouponActivity.class);
        // The activity is started from the context passed in at construction, before the dialog is
        // dismissed.
        context.startActivity(intent);
        this.dismiss();
    }
}
