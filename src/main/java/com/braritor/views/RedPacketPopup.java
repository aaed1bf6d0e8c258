/*
 * Shows a full-screen popup announcing a reward. The constructor inflates ppw_hongbao and builds a
 * mixed-style message in the text view. It wires the button to open WebActivity with the given
 * address, makes a tap on the outer layout close the popup, and attaches an entry animation to the
 * packet view. showAtLocation(View) centers the popup in the parent's window.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braritor.activity.WebActivity;
import com.braritor.slidemenuframe.R;

/**
 * <p>
 * 红包pop
 * </p>
 */
public class RedPacketPopup extends PopupWindow{

	Context context;
	View contentView;
	View decorView;
	
	/**
	 * packetAmount and drawCount are shown as highlighted numbers in the message, and uri is opened in
	 * WebActivity when the button is pressed.
	 */
	public RedPacketPopup(Context context,String packetAmount,String drawCount,final String uri) {
		super();
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(R.layout.ppw_hongbao, null);
		
		final View packet = contentView.findViewById(R.id.packet_layout);
		final TextView tv_hongbao_tip = (TextView) contentView.findViewById(R.id.text);
		tv_hongbao_tip.setText("您获得了");
		// packetAmount and drawCount must be non-null, since their lengths are read; an empty
		// string only yields zero-length spans.
		SpannableString amount = new SpannableString(packetAmount);
		int length1 = packetAmount.length();
		// The spans cover the whole number, e.g. "20" gets both spans over 0..2 and is drawn at
		// 1.4 times the text size.
		amount.setSpan(new RelativeSizeSpan(1.4f), 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		amount.setSpan(new ForegroundColorSpan(0xfffcd120), 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Segments are appended in order, so the message reads fixed text, amount, unit, fixed
		// text, count, unit, fixed text; reordering these calls reorders the sentence.
		tv_hongbao_tip.append(amount);
		tv_hongbao_tip.append(Html.fromHtml("<font color=#ffcd120>元</font>"));
		tv_hongbao_tip.append("大礼包\n并获得了");
		SpannableString jifen = new SpannableString(drawCount);
		int length2 = drawCount.length();
		jifen.setSpan(new RelativeSizeSpan(1.4f), 0, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		jifen.setSpan(new ForegroundColorSpan(0xfffcd120), 0, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_hongbao_tip.append(jifen);
		tv_hongbao_tip.append(Html.fromHtml("<font color=#ffcd120>次</font>"));
		tv_hongbao_tip.append("抽奖机会");
		final Button submit = (Button) contentView.findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL travels under the "extra_url" key, and the popup closes only after the
				// activity has been started.
				context.startActivity(new Intent(context, WebActivity.class).putExtra("extra_url", uri));
				dismiss();
			}
		});
		contentView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// setAnimation only attaches the animation; it runs when the packet view is next drawn
		// after the popup is shown.
		packet.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.coupon_packet));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Alpha 0xcc dims the screen behind the content to about 80 percent black.
        setBackgroundDrawable(new ColorDrawable(0xcc000000));
        update();
    }
	
	public void showAtLocation(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0 , 0);
	}
	
	/**
	 * 是否显示中
	 */
	public boolean isShow() {
		return isShowing();
	}

}
