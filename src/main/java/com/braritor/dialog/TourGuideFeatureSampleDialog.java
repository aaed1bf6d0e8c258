/*
 * Shows the feature sample layout in a transparent dialog, and a tap on iv_close dismisses it.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class TourGuideFeatureSampleDialog extends Dialog {

    public TourGuideFeatureSampleDialog(Context context) {
        super(context, R.style.Transparent);
        setContentView(R.layout.dialog_feature_sample);
        // Wires iv_close to onClick, so the content view has to be set before this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        dismiss();
    }
}
