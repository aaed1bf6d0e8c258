/*
 * Shows a dialog with the CustomDialog theme and the dialog_text layout, and closes it when the
 * dialog_dismiss view is clicked.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.braritor.slidemenuframe.R;

public class TextDialog extends Dialog {

    public TextDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_text);


        // setContentView must run first; if the layout lacks dialog_dismiss, findViewById returns
        // null and this line throws.
        findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextDialog.this.dismiss();
            }
        });

    }
}
