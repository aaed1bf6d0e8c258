/*
 * Shows the total score from the data manager's progress after a challenge ends. OK closes the
 * dialog and resets the scene with false.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;

/**
 * 答题结束，未成为擂主: the score of the challenge; OK returns the arena to its start.
 */
public class EndMasterDialog extends Dialog {

    public EndMasterDialog(Context context, final MasterScence masterScence) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.master_end);
        ((TextView) findViewById(R.id.tv_score)).setText(masterScence.getDataManager().getProgress().totalScore + "");
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The reset runs after dismiss, so the dialog is already closed when the scene
                // goes back to its start.
                masterScence.rest(false);
            }
        });
    }
}
