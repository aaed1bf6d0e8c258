/*
 * Builds an end-game confirmation dialog through Builder. Builder collects the button texts and
 * listeners, and create() builds the dialog, copies both listeners into its private fields and
 * replaces the button labels. ButterKnife binds the two text views and routes the btn_ok and
 * btn_cancel clicks to clickOk and clickCancel. Each click closes the dialog first and then calls
 * its listener with BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.braritor.game.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

/**
 * 结束游戏确认框: OK ends the game (the positive listener), cancel closes the dialog. Empty texts
 * keep the layout's own title and content.
 */
public class GamePauseDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public GamePauseDialog(Context context) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.game_pause_dialog);
        // Binding must follow setContentView so the annotated views and click targets exist.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void clickOk(View view) {
        // The dialog is dismissed before the listener runs, so a listener sees it already closing.
        // A null listener makes the button only close the dialog.
        dismiss();
        if (positiveListener != null) {
            positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel(View view) {
        dismiss();
        if (negativeListener != null) {
            negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public static class Builder {
        private Context context;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public GamePauseDialog create() {
            GamePauseDialog dialog = new GamePauseDialog(context);
            // create() can write the dialog's private fields directly because Builder is nested in
            // the dialog class.
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            // Null or empty text keeps the label from the layout. The cast holds because a Button
            // is a TextView.
            if (!TextUtils.isEmpty(positiveText)) {
                ((TextView) dialog.findViewById(R.id.btn_ok)).setText(positiveText);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                ((TextView) dialog.findViewById(R.id.btn_cancel)).setText(negativeText);
            }
            return dialog;
        }
    }

    /**
     * Adds nothing to Builder, so it builds the same dialog under another name.
     */
    public static class GamePauseDialogBuilder extends Builder {
        public GamePauseDialogBuilder(Context context) {
            super(context);
        }
    }
}
