/*
 * Shows a location-off prompt from a fixed layout, with OK and cancel buttons that
 * GpsPromptBuilder binds. Each button runs its optional listener and then closes the dialog, and
 * isCheck reports the state of the "don't ask again" box.
 */
package com.braritor.game.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.braritor.slidemenuframe.R;

/**
 * 定位未开启的提示框：去设置 / 取消，带“不再提示”勾选.
 */
public class GPSPromptDialog extends Dialog {
    private CheckBox cbNoMore;

    public GPSPromptDialog(Context context) {
        // findViewById only finds the box after the content view is set, so setContentView must
        // come first.
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.dialog_gps_prompt);
        cbNoMore = (CheckBox) findViewById(R.id.cb_no_more);
    }

    /** 是否勾选了“不再提示” */
    public boolean isCheck() {
        // The box can still be read inside a button's listener, because the listener runs before
        // the dialog is dismissed.
        return cbNoMore.isChecked();
    }

    public static class GpsPromptBuilder {
        private Context context;
        /**
         * These are held until create and may be null.
         */
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public GpsPromptBuilder(Context context) {
            this.context = context;
        }

        /** text 为 null 时用默认文字 */
        public GpsPromptBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public GpsPromptBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public GPSPromptDialog create() {
            final GPSPromptDialog dialog = new GPSPromptDialog(context);
            // create builds a new dialog on each call, so one builder can make several dialogs
            // with the same buttons.
            bind(dialog, (Button) dialog.findViewById(R.id.btn_ok), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) dialog.findViewById(R.id.btn_cancel), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(final GPSPromptDialog dialog, Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
            // A null text keeps the layout's own label.
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; with no
                    // listener, the button only closes the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
