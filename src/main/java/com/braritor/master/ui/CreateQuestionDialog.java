/*
 * Offers two ways to write a question for the data manager's arena. Each button first closes the
 * dialog, then opens the matching editor, passing the arena's data id as the text extra
 * "extra_id".
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braritor.activity.CrossWordQuestionActivity;
import com.braritor.activity.MasterCreateChooseQuetionAcitity;
import com.braritor.master.data.MasterDataManager;
import com.braritor.slidemenuframe.R;

/**
 * 出题: a choice question or a crossword for the arena of the data manager.
 */
public class CreateQuestionDialog extends Dialog {

    /**
     * The context must be able to start activities, and both click listeners keep a reference to
     * it.
     */
    public CreateQuestionDialog(final Context context, final MasterDataManager dataManager) {
        super(context, R.style.CmmobiDialog);
        setContentView(R.layout.master_create_question);
        findViewById(R.id.btn_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The data id is sent as text rather than as a number. Only the choice editor also
                // receives the activity id.
                context.startActivity(new Intent(context, MasterCreateChooseQuetionAcitity.class)
                        .putExtra("extra_id", dataManager.getDataId() + "")
                        .putExtra(MasterCreateChooseQuetionAcitity.EXTRA_ACTIVITY_ID, dataManager.getActivityId()));
            }
        });
        findViewById(R.id.btn_crossword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The crossword editor gets the arena id alone, with no activity id.
                context.startActivity(new Intent(context, CrossWordQuestionActivity.class)
                        .putExtra("extra_id", dataManager.getDataId() + ""));
            }
        });
    }
}
