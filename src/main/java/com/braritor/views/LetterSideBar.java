/*
 * Draws a vertical A–Z plus "#" index strip. onDraw splits the height into 27 equal slots, draws
 * one letter per slot and highlights selectedIndex. dispatchTouchEvent maps the touch's y position
 * to a slot, updates selectedIndex, notifies the listener and shows the letter in an optional
 * overlay TextView. Lifting the finger clears the selection, hides the overlay and restores a
 * white background.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class LetterSideBar extends View {

    public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint paint = new Paint();

    private TextView overlayTextView;

    private OnTouchingLetterChangedListener touchingLetterListener;

    private int selectedIndex = -1;

    public LetterSideBar(Context context) {
        super(context);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView overlayTextView){
        this.overlayTextView = overlayTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height  = getHeight();
        int width   = getWidth();
        // Integer division, e.g. a height of 810 gives slots of 30 pixels; any leftover pixels sit
        // below "#".
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++){
            paint.setColor(Color.parseColor("#ff7661"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);

            if (i == selectedIndex){
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of each slot: with 30-pixel slots, "A" is drawn at
            // 30 and "#" at 810.
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(LETTERS[i], xPos, yPos, paint);

            // Reset clears color, bold and size so only the selected letter keeps the blue
            // fake-bold style; the next pass sets the defaults again.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = touchingLetterListener;
        // Slot index from the relative y, e.g. y 100 on a height of 810 gives (int)(100/810*27) =
        // 3, which is "D". A y just above the top truncates toward zero and still gives 0, while a
        // y at or past the height gives 27 or more and is filtered out below.
        final int c = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundColor(getResources().getColor(R.color.white));
                selectedIndex = -1;
                invalidate();
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(View.INVISIBLE);
                }
                break;

            // Any action other than ACTION_UP shows the pressed background and may change the
            // selection.
            default:
                setBackgroundResource(com.braritor.slidemenuframe.R.drawable.sortlistview_sidebar_background);
                // The listener and overlay are updated only when the slot changes, so moving
                // within one letter's slot fires nothing.
                if (oldSelected != c) {
                    if (c >= 0 && c < LETTERS.length) {
                        if (  listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[c]);
                        }
                        if (overlayTextView != null) {
                            overlayTextView.setText(LETTERS[c]);
                            overlayTextView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = c;
                        invalidate();
                    }
                }

                break;
        }
        // Always consumes the event, so the strip keeps receiving the rest of the gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.touchingLetterListener = listener;
    }

    public interface  OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
