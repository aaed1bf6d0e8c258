/*
 * Asks for confirmation to end the master scene and shows a message supplied by the caller.
 * Confirming dismisses the dialog and then calls stopPlay() and rest(false) on the scene, in that
 * order; cancelling only dismisses.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;

/**
 * 是否终止达人场景
 */

public class IsGameOverMasterDialog extends Dialog {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    MasterScence masterScence;

    public IsGameOverMasterDialog(Context context, MasterScence peculation,String msg) {
        super(context, R.style.CmmobiDialog);
        this.masterScence=peculation;
        // The content must be set before binding, so that tv_msg can be found.
        setContentView(R.layout.master_is_over);
        ButterKnife.bind(this);
        tvMsg.setText(msg);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                dismiss();
                masterScence.stopPlay();
                masterScence.rest(false);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
