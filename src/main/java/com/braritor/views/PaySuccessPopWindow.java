/*
 * A full-screen popup on a light translucent background that reports the total value of the
 * coupons received. init(price) writes the price into the price view and builds a sentence in the
 * content view. The sentence is a fixed prefix, the price enlarged 1.4 times in orange, an orange
 * 元 from HTML, then a fixed suffix. Both the outer layout and the submit button just dismiss the
 * popup.
 */
package com.braritor.views;

import android.content.Context;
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class PaySuccessPopWindow extends PopupWindow {
    Context context;
    View contentView;
    ViewHolder viewHolder;

    public PaySuccessPopWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.ppw_pay_coupon, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 0x33333333 is a mostly transparent grey, lighter than the dim of the red-packet popup.
        setBackgroundDrawable(new ColorDrawable(0x33333333));
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, contentView);
        update();
    }

    /**
     * Call after construction and before showing. The price must not be null, because setPrice
     * reads its length.
     */
    public void init(String price) {
        viewHolder.setPrice(price);
    }

    public void showAtLocation(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public boolean isShow() {
        return isShowing();
    }

    class ViewHolder {
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.submit)
        Button submit;

        @OnClick(R.id.layout)
        public void clickLayout(View view) {
            dismiss();
        }

        @OnClick(R.id.submit)
        public void clickSubmit(View view) {
            dismiss();
        }

        public void setPrice(String value) {
            // The price view shows the raw string without styling.
            price.setText(value);
            // setText resets the content view, so calling setPrice again replaces the sentence
            // instead of appending to it.
            content.setText("您获得了总价值为");
            String priceValue = value;
            // The spans cover the whole price, so a value of "50" has a length of 2 and is styled
            // over indices 0 to 2.
            int priceLength = priceValue.length();
            SpannableString effctPrice = new SpannableString(priceValue);

            // With exclusive-exclusive bounds, text inserted at either edge is not enlarged or
            // coloured.
            effctPrice.setSpan(new RelativeSizeSpan(1.4f), 0, priceLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            effctPrice.setSpan(new ForegroundColorSpan(0xffff6e00), 0, priceLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append keeps the spans, so only the price part is enlarged and orange.
            content.append(effctPrice);

            // appended on its own so the font colour span is kept
            content.append(Html.fromHtml("<font color=#ff6e00 size='18'>元</font>"));
            // The closing words are appended without styling.
            content.append("的优惠券");

        }
    }
}
