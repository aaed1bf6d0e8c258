/*
 * Holds one matrix that adds up every drag and pinch and applies it to the image. A
 * ScaleGestureDetector handles the two-finger scale, and single-pointer moves handle the pan.
 * setRectOfCircle gives the crop area in view coordinates. getClipBitmap renders the view as shown
 * and cuts out that area.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the crop circle: moved with one finger and scaled with two; getClipBitmap
 * cuts out the square of the circle's rect as it is shown.
 */
public class ScaleImageView extends ImageView {
    /**
     * Moves and scales are posted onto this one matrix, so they accumulate; nothing here resets
     * it.
     */
    private final Matrix matrix = new Matrix();
    private Rect rectOfCircle = new Rect();
    private float lastX;
    private float lastY;
    private ScaleGestureDetector scaleDetector;

    public ScaleImageView(Context context) {
        super(context);
        init(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the point between the fingers; a factor of 1.1 enlarges the image
                // by 10% around that point.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setRectOfCircle(Rect rect) {
        rectOfCircle = rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; panning happens only while a single pointer is
        // down.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves by the distance since the last event, so the image follows the finger.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
        }
        // Consumes every event so the rest of the gesture keeps coming to this view.
        return true;
    }

    /**
     * The shown picture inside the circle's rect (the whole view when the rect is empty).
     */
    public Bitmap getClipBitmap() {
        // Keeps at least 1 px, because Bitmap.createBitmap rejects a zero width or height, for
        // example before layout.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Renders the view as it appears on screen, with the current matrix applied.
        draw(new Canvas(shown));
        // Copies the rect so that intersect does not change the stored circle rect.
        Rect rect = rectOfCircle.isEmpty() ? new Rect(0, 0, width, height) : new Rect(rectOfCircle);
        // intersect clips the rect to the view; if they do not overlap at all, the whole render is
        // returned.
        if (!rect.intersect(0, 0, width, height)) {
            return shown;
        }
        Bitmap clip = Bitmap.createBitmap(shown, rect.left, rect.top, rect.width(), rect.height());
        // Recycles the full render only when the cut is a separate bitmap, since this call can
        // return its source.
        if (clip != shown) {
            shown.recycle();
        }
        return clip;
    }

    /**
     * Drops the drawable so the view no longer holds the picture.
     */
    public void destroy() {
        setImageDrawable(null);
    }
}
