/*
 * Shows a company name with an icon as an inline image in text. A layout is inflated once, its
 * label set to the name and its icon set on the left. getDrawable measures and lays out the view
 * at its natural size and turns its drawing-cache bitmap into a BitmapDrawable. getSize keeps the
 * width from the superclass and splits the height two thirds above and one third below the
 * baseline.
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
 * 文本中的公司名Span标签
 */
public class CorpNameSpan extends DynamicDrawableSpan {

    private Resources resources;
    private View view;
    private static final int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    public CorpNameSpan(Context context, String corpName, int iconRes) {
        view = LayoutInflater.from(context).inflate(R.layout.cropname_span, null);
        resources = context.getResources();
        TextView tagView = (TextView) view.findViewById(R.id.corp_name);
        tagView.setText(corpName);
        tagView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        // Turns on caching so that getDrawable can read the laid-out view back as a bitmap.
        view.setDrawingCacheEnabled(true);
    }

    @Override
    public Drawable getDrawable() {
        // The view is never attached to a window, so measuring and layout are done here by hand
        // with unspecified specs.
        view.measure(unspecifiedSpec, unspecifiedSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = view.getDrawingCache();

        BitmapDrawable bd = new BitmapDrawable(resources, bitmap);
        // Bounds match the bitmap's intrinsic size, which is also the width getSize gets from the
        // superclass.
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        return bd;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int size = super.getSize(paint, text, start, end, fm);
        if (fm != null) {
            // Example: bottom 9 and ascent -36 give 45, so ascent and top become -30 and descent
            // and bottom 15.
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
