package com.braritor.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.braritor.views.CouponDialog;

/**
 * A ticket's tag (e.g. 随时退) as a link: a tap shows the tag in a dialog.
 */
public class LinkClickSpan extends ClickableSpan {
    private final Context context;
    private final String text;

    public LinkClickSpan(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        new CouponDialog(context, text).show();
    }
}
