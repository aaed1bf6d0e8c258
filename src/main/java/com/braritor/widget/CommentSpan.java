/*
 * Turns a tag string into an inline image inside text. The constructor inflates a small layout
 * once and fills in its label. Each call to getDrawable measures, lays out and snapshots that view
 * into a BitmapDrawable. getSize then moves the line's font metrics so the image sits two thirds
 * above the baseline and one third below.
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

public class CommentSpan extends DynamicDrawableSpan {

    private Resources resources;
    private View view;
    private static final int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    public CommentSpan(Context context, String tag) {
        view = LayoutInflater.from(context).inflate(R.layout.comment_span, null);
        resources = context.getResources();
        TextView tagView = (TextView) view.findViewById(R.id.corp_name);
        tagView.setText(tag);
        // Without the drawing cache, getDrawingCache in getDrawable would have no bitmap of the
        // laid-out view to return.
        view.setDrawingCacheEnabled(true);
    }

    @Override
    public Drawable getDrawable() {
        // The view has no parent, so it is measured with unspecified specs and takes its natural
        // size before it is snapshotted.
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
        if (fm != null) {
            // Example: bottom 10 and ascent -50 give maxHeight 60, so ascent and top become -40
            // and descent and bottom become 20.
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
