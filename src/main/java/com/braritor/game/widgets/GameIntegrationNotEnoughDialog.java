/*
 * Shows a notice dialog in the CmmobiDialog style whose only button closes it. Nothing is reported
 * back to the caller.
 */
package com.braritor.game.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.braritor.slidemenuframe.R;

/**
 * 积分不足提示框.
 */
public class GameIntegrationNotEnoughDialog extends Dialog {

    public GameIntegrationNotEnoughDialog(Context context) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.game_integration_not_enough_dialog);
        // The button is looked up after setContentView, because before that findViewById finds no
        // views.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
