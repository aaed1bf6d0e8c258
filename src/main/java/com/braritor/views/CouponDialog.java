/*
 * Builds a styled dialog that shows the given coupon text as its title, with a button that closes
 * it.
 */
package com.braritor.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;

public class CouponDialog extends Dialog {

	/**
	 * The layout is set before the lookups, because findViewById searches the dialog's content
	 * view.
	 */
	public CouponDialog(Context context, String couponTag) {
		super(context, R.style.CustomDialog);
		setContentView(R.layout.dialog_coupon);
		TextView tvTag = (TextView) findViewById(R.id.dialog_title);
		tvTag.setText(couponTag);
		
		findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
