/*
 * Draws a contact tag with a leading icon as an inline image in text. A layout is inflated once
 * with the tag text and the icon on the left. Each getDrawable call measures and lays out that
 * view, then wraps its drawing-cache bitmap in a BitmapDrawable sized to the bitmap. getSize
 * splits the reported line height two thirds above and one third below the baseline.
 */
package com.braritor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;

/**
 * 联系人Span标签
 */
public class ContactSpan extends DynamicDrawableSpan {

    private Resources resources;
    private View view;
    private static final int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    public ContactSpan(Context context, String tag, int iconRes) {
        view = LayoutInflater.from(context).inflate(R.layout.contact_span, null);
        resources = context.getResources();
        TextView tagView = (TextView) view.findViewById(R.id.contact_tag);
        tagView.setText(tag);
        // iconRes is a drawable resource id placed left of the text; 0 would leave no icon.
        tagView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        // getDrawable depends on this, because getDrawingCache only yields a snapshot when caching
        // is on.
        view.setDrawingCacheEnabled(true);
    }

    @Override
    public Drawable getDrawable() {
        // Measuring and laying out again on every call keeps the snapshot in step with the label's
        // current size.
        view.measure(unspecifiedSpec, unspecifiedSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = view.getDrawingCache();

        BitmapDrawable bd = new BitmapDrawable(resources, bitmap);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        return bd;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int size = super.getSize(paint, text, start, end, fm);
        // fm is null when the caller only needs the width, so the metrics are changed only when
        // they are asked for.
        if (fm != null) {
            // Example: bottom 12 and ascent -48 give 60, so ascent and top become -40 and descent
            // and bottom 20.
            final int maxHeight = fm.bottom - fm.ascent;
            int centerY = (int) (maxHeight / 3.0 * 1.0);
            int textHeight = -(int) (maxHeight / 3.0 * 2.0);
            fm.ascent = textHeight;
            fm.descent = centerY;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return size;
    }
}
