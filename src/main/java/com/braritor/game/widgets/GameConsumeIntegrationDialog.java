/*
 * Shows a two-button confirm dialog from a fixed layout. Each button closes the dialog first and
 * then calls its optional listener with this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.braritor.game.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.braritor.slidemenuframe.R;

/**
 * 消耗积分跳过确认框: OK spends the points to pass the stage (the positive listener).
 */
public class GameConsumeIntegrationDialog extends Dialog {

    public GameConsumeIntegrationDialog(Context context, final DialogInterface.OnClickListener positiveListener,
                                        final DialogInterface.OnClickListener negativeListener) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.game_consume_integration_dialog);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the listener runs, the reverse of the order
                // GPSPromptDialog uses.
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(GameConsumeIntegrationDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Either listener may be null; the button still closes the dialog.
                if (negativeListener != null) {
                    negativeListener.onClick(GameConsumeIntegrationDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
    }
}
