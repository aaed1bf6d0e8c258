/*
 * Shows a two-button confirmation dialog. The constructor inflates dialog_order with the
 * CustomDialog style and fills the title and both button labels once. It wires each button to
 * dismiss the dialog and then call the matching method of the optional listener.
 */
package com.braritor.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;

public class OrderBackDialog extends Dialog{

	/**
	 * Public and read at click time, so it may be set directly or through the setter any time
	 * before a button is pressed.
	 */
	public OrderBackDialogListener listener;
	public OrderBackDialog(Context context, String title, String cancel, String ok) {
		super(context,R.style.CustomDialog);
		setContentView(R.layout.dialog_order);
		TextView dialog_title = (TextView) findViewById(R.id.dialog_title);
		TextView dialog_ok = (TextView) findViewById(R.id.dialog_ok);
		TextView dialog_dismiss = (TextView) findViewById(R.id.dialog_dismiss);
		dialog_title.setText(title);
		dialog_ok.setText(ok);
		dialog_dismiss.setText(cancel);
		dialog_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismissing before the null check means the button closes the dialog even when no
				// listener is set.
				dismiss();
				if (listener!=null) {
					listener.cancel();
				}
			}
		});
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
				if (listener!=null) {
					listener.OK();
				}
			}
		});
	}
	
	public void setOrderBackDialogListener(OrderBackDialogListener listener){
		this.listener = listener;
	}
	
	public interface OrderBackDialogListener{
		public void OK();
		public void cancel();
	}
}
