/*
 * Shows a large indoor map image by decoding it in square tiles at several sample levels, and
 * draws item pins, labels and area badges over it at screen positions computed from map
 * coordinates. setImageUri asks a background handler thread to open a BitmapRegionDecoder on the
 * file in the image loader's disk cache. The reply polls until the view has a size, then a layout
 * step builds sampleScale and the per-level tile grids before the UI side sets the initial matrix.
 * Pans, pinches and double taps change one shared Matrix, and moves and taps recompute visible
 * tiles, item and area positions and the shown item subset. Tiles are decoded in the background
 * into the loader's memory cache under a URI key, and onDraw draws whichever cached tiles exist.
 */
package com.braritor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braritor.listener.AreaClickListener;
import com.braritor.model.MapArea;
import com.braritor.model.MapItem;
import com.braritor.model.TileInfo;
import com.braritor.slidemenuframe.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Display a {@code Bitmap} with matrix.  Such as {@link android.widget.ImageView} {@code setImageMatrix()}
 */
public class IndoorMapView extends ImageView {



    /**
     * Touch states: PRESSED after ACTION_DOWN, DRAGGING once a finger moves more than 10 px,
     * ZOOMING after a second finger lands more than 10 px away, and IDLE again when the common
     * tail of onTouchEvent runs.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PRESSED = 1;
    private static final int STATE_DRAGGING = 2;
    private static final int STATE_ZOOMING = 3;

    /**
     * Lower bound of pinch zoom. Tile rectangles are in source pixels and are divided by
     * sampleScale, so at scale 1 the whole image fits the view.
     */
    private static final float MIN_SCALE = 1.0f;

    /**
     * Upper bound of pinch zoom relative to sampleScale. For example, sampleScale 4 gives maxScale
     * 10, which is 2.5 screen pixels per source pixel.
     */
    private static final float MAX_ZOOM_FACTOR = 2.5f;// max scale is 2.5 times of sampleScale

    /**
     * Two tap-ups closer than this make zoomAtPoint zoom in.
     */
    private static final int DOUBLE_TAP_INTERVAL = 200;// ms

    /**
     * Joins the parts of the tile keys built by getUri.
     */
    private static final char URI_SEPARATOR = '-';

    /**
     * Message codes shared by both handlers. BackgroundHandler replies to the worker with the same
     * code.
     */
    private static final int MSG_LOAD_IMAGE = 16;
    private static final int MSG_INIT_LAYOUT = 32;
    private static final int MSG_LOAD_TILE = 48;

    /**
     * temp variable used in {@code onTouchEvent}
     */
    private final Matrix savedMatrix = new Matrix();
    /**
     * Point of ACTION_DOWN. Drag deltas are measured from it and applied to savedMatrix, so each
     * move sets the total offset instead of adding steps.
     */
    private final PointF downPoint = new PointF();
    /**
     * Midpoint of the two fingers at pointer-down. MSG_INIT_LAYOUT also uses it as the pivot for
     * its initial scale.
     */
    private final PointF zoomCenter = new PointF();
    /**
     * Items whose rectangle lies fully inside the view. updateItemPositions rebuilds it,
     * updateVisibleItems sorts it and appends the playing and current items to it.
     */
    List<MapItem> visibleItems = new ArrayList<MapItem>();
    /**
     * Looked up by id from visibleItems in updateVisibleItems. setPlayingId and setCurrentItemId
     * null these so the lookup runs again.
     */
    MapItem playingItem;
    MapItem currentItem;
    private int viewWidth;
    private int viewHeight;
    private int imageWidth;
    private int imageHeight;
    private int touchState = STATE_IDLE;
    /**
     * Time of the previous tap-up, read by zoomAtPoint to spot a double tap.
     */
    private long lastTapTime;
    /**
     * temp variable used in {@code onTouchEvent} distance between two points when pinch event come
     */
    private float pinchStartDistance;
    /**
     * show item info
     */
    private ItemShowAble itemShowListener;
    /**
     * current Uri of image
     */
    private String imageUri;
    /**
     * current floor id
     */
    private String currentFloor;
    /**
     * current item id
     */
    private String currentItemId;
    /**
     * id of the currently playing spot
     */
    private String playingId;
    /**
     * area on Click event
     */
    private AreaClickListener areaClickListener;
    /**
     * Static, so it is shared by all instances. The background thread writes it in MSG_LOAD_IMAGE,
     * and the UI thread and the tile decoding read it.
     */
    private static BitmapRegionDecoder regionDecoder;
    /**
     * Shared decode options. MSG_LOAD_TILE sets inSampleSize to the tile's level before each
     * decodeRegion.
     */
    private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Set in MSG_INIT_LAYOUT to sampleScale times MAX_ZOOM_FACTOR and used to clamp pinch zoom.
     */
    private static float maxScale;
    /**
     * Posted on the worker, which uses the thread that built the view. It retries every 100 ms
     * until the pre-draw listener has recorded a size, then reads the image size so the background
     * layout step can compute sampleScale.
     */
    Runnable waitForLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewWidth == 0 || viewHeight == 0) {
                worker.postDelayed(this, 100);
            } else {
                imageWidth = regionDecoder.getWidth();
                imageHeight = regionDecoder.getHeight();
                worker.doWork(MSG_INIT_LAYOUT, null);
            }
        }
    };
    /**
     * Side of a decoded tile in pixels. At sample level L, a tile covers TILE_SIZE * L source
     * pixels.
     */
    private int TILE_SIZE = 256;
    /**
     * Computed in MSG_INIT_LAYOUT as the larger of the rounded-up width and height ratios. A
     * 3000x2000 image in a 1080x1700 view gives max(3, 2) = 3.
     */
    private int sampleScale = 1;// downscale factor that fits the whole image into the view
    /**
     * Becomes true only after MSG_INIT_LAYOUT has set the matrix. Until then onDraw draws nothing.
     */
    private boolean imageLoaded = false;
    /**
     * {@code HashMap<Uri,TileInfo>}
     */
    private Map<String, TileInfo> tiles = new HashMap<>();
    /**
     * pin resources, hot first
     */
    private int[] pinResIds = {R.drawable.ic_map_pin_hot, R.drawable.ic_map_pin_normal};
    /**
     * pin resources of the playing item, hot first
     */
    private int[] playingPinResIds = {R.drawable.ic_indoor_playing_pin_hot, R.drawable.ic_indoor_playing_pin_normal};
    /**
     * pin show on the map
     *
     * @see #pinResIds
     */
    private Bitmap[] pinBitmaps, playingPinBitmaps;
    /**
     * width and height of item pins in {@code pinResIds}
     *
     * @see #pinResIds
     */
    private int[] pinWidths, pinHeights, playingPinHeights;
    /**
     * the offset of pin to the point (see {@link MapItem})
     *
     * @see #pinResIds
     */
    private int[] pinOffsets;
    /**
     * the icon showed before area's name.
     */
    private int areaIconRes = R.drawable.icon_attr_switch;
    /**
     * Screen bounds of the image widened by half the view width on each side. updateViewport sets
     * it, and clampDeltaX and clampDeltaY read it.
     */
    private final RectF viewport = new RectF();// {@code top left} and {@code bottom right} point position on view
    /**
     * Mirrors MSCALE_X of the matrix and is re-read after each scaling step. Tile levels and item
     * positions divide by sampleScale and multiply by it.
     */
    private float scale = 1;
    /*................... drawing objects................*/
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint itemTextPaint, itemOutlinePaint, areaPaint, areaTextPaint;
    /**
     * FontMetrics.top is negative and bottom positive, so this is minus the line height.
     * Subtracting it from a y value moves text down by one line.
     */
    private final int textHeight;
    private final Matrix matrix;
    /**
     * Visible tile columns and rows as {firstCol, firstRow, endCol, endRow}, with exclusive ends
     * clamped to the grid.
     */
    private final int[] visibleTileRange;
    /**
     * Reused source rectangle for drawing each tile in onDraw.
     */
    private final Rect tileRect;
    private final IndoorMapWorker worker;
    private List<MapItem> items;// data of all items currently contained in the map
    private List<MapArea> areas;// all areas currently contained in the map
    /**
     * Ascending sample levels built by buildSampleLevels. pickSampleLevel relies on that order.
     */
    private List<Integer> sampleLevels;// all samples levels
    private int sampleLevelOverride;

    public IndoorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        itemOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemOutlinePaint.setColor(0xffffffff);
        itemOutlinePaint.setStyle(Paint.Style.STROKE);
        itemOutlinePaint.setStrokeWidth(3);
        itemOutlinePaint.setTextSize(getResources().getDimension(R.dimen.text_size_nan));

        itemTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemTextPaint.setColor(0xff000000);
        itemTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        itemTextPaint.setTextSize(getResources().getDimension(R.dimen.text_size_nan));

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(getResources().getColor(R.color.color_a2da33));
        areaTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaTextPaint.setColor(0xffffffff);
        areaTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        areaTextPaint.setTextSize(getResources().getDimension(R.dimen.text_size_nan));

        Paint.FontMetrics fm = itemTextPaint.getFontMetrics();
        textHeight = (int) (fm.top - fm.bottom);

        matrix = new Matrix();

        // Index 0 holds the hot pin and index 1 the normal pin in every pin array. The offset of
        // height minus 2 places the pin so its bottom ends 2 px below the item's point. For a 40
        // px pin, the top is 38 px above the point.
        int LENGTH = pinResIds.length;

        pinBitmaps = new Bitmap[LENGTH];
        playingPinBitmaps = new Bitmap[LENGTH];
        pinWidths = new int[LENGTH];
        pinHeights = new int[LENGTH];
        playingPinHeights = new int[LENGTH];
        pinOffsets = new int[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            pinBitmaps[i] = BitmapFactory.decodeResource(getResources(), pinResIds[i]);
            playingPinBitmaps[i] = BitmapFactory.decodeResource(getResources(), playingPinResIds[i]);
            pinWidths[i] = pinBitmaps[i].getWidth();
            pinHeights[i] = pinBitmaps[i].getHeight();
            playingPinHeights[i] = playingPinBitmaps[i].getHeight();
            pinOffsets[i] = pinHeights[i] - 2;
        }
        visibleTileRange = new int[4];
        tileRect = new Rect(0, 0, TILE_SIZE, TILE_SIZE);
        worker = new IndoorMapWorker(context);
        sampleLevels = new ArrayList<>();
        tileRects = new HashMap<>();

        // Records the view size at the first draw and then removes itself, so later size changes
        // are not recorded here. The sizes stay 0 before that, which is why waitForLayoutRunnable
        // polls.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewWidth = getWidth();
                viewHeight = getHeight();
                getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public void setItemShowAble(ItemShowAble listener) {
        this.itemShowListener = listener;
    }

    /**
     * call this method to set image URI. If the image is found in disk cache then decode region to memory.
     * <p/>
     * <p/>
     * {@code worker} will wait until layout finish
     * </p>
     *
     * @param uri the URI of image to display
     */
    public void setImageUri(String uri) {
        // The stored URI is the prefix of every tile key from getUri.
        imageUri = uri;

        worker.doWork(MSG_LOAD_IMAGE, uri);
    }

    /**
     * Divides with integers before scaling. With x = -100, viewWidth 1080, imageWidth 3000,
     * sampleScale 3 and scale 1, left is -640 and right is -100 + 1000 + 540 = 1440.
     */
    private void updateViewport(float x, float y, float scale) {
        viewport.left = x - (viewWidth >> 1);
        viewport.right = x + imageWidth / sampleScale * scale + (viewWidth >> 1);
        viewport.top = y - (viewWidth >> 1);
        viewport.bottom = y + imageHeight / sampleScale * scale + (viewWidth >> 1);
    }

    public void setData(String data) {
    }

    /**
     * Each area's width is its name measured with the item text paint plus the icon width, and its
     * height is the normal pin height. updateAreaPositions centers the area on its base point with
     * these sizes.
     */
    public void setAreas(List<MapArea> areas) {
        if (areas != null) {
            this.areas = areas;

            Bitmap ic = BitmapFactory.decodeResource(getResources(), areaIconRes);
            for (MapArea a : areas) {
                a.setW((int) itemTextPaint.measureText(a.getName()) + ic.getWidth());
                a.setH(pinHeights[1]);
            }
            invalidate();
        }
    }

    /**
     * W is half the pin width, so the pin's left edge sits W left of the point. The hit rectangle
     * is 2W plus the text width. A 40 px pin gives W = 20, and the label starts at left + 50.
     */
    public void setItems(List<MapItem> items) {
        if (items != null) {
            this.items = items;

            for (MapItem mapItem : items) {
                int index = mapItem.getInfo().isHot() ? 0 : 1;

                mapItem.setW(pinWidths[index] >> 1);
                mapItem.setH(pinHeights[index]);
                mapItem.setTextWidth(itemTextPaint.measureText(mapItem.getInfo().getName()));
                mapItem.setP(pinOffsets[index]);
            }

            invalidate();
        }
    }

    public void setCurrentFloor(String floorId) {
        currentFloor = floorId;
    }

    /**
     * Clearing currentItem makes the next updateVisibleItems look the item up again by the new id.
     */
    public void setCurrentItemId(String itemId) {
        currentItemId = itemId;
        currentItem = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!imageLoaded)
            return;

        // Tiles not yet in the memory cache are skipped. The MSG_LOAD_TILE reply invalidates the
        // view so they are drawn once decoded.
        for (Map.Entry<String, TileInfo> entry : tiles.entrySet()) {
            String key = entry.getKey();
            TileInfo value = entry.getValue();

            if (value != null) {
                Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(key);
                // The whole decoded tile is drawn: an edge tile, or a level the decoder rounds
                // down to a power of two, decodes to other than TILE_SIZE pixels.
                if (bitmap != null) {
                    tileRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // The destination is the screen rectangle computed by updateTiles, so the
                    // bitmap is stretched to the current zoom.
                    canvas.drawBitmap(bitmap, tileRect, value.getR(), bitmapPaint);
                }
            }
        }
        int sampleLevel = sampleLevelOverride;
        // At one source pixel per screen pixel or more, every item is drawn. Below that, only the
        // filtered visible items are drawn.
        if (scale >= sampleScale) {
            drawItems(canvas);
        } else {
            drawVisibleItems(canvas);
        }

        drawAreas(canvas);
    }

    private void drawItems(Canvas canvas) {
        if (items != null) {
            for (MapItem mapItem : items) {
                float left = mapItem.getX();
                float top = mapItem.getY();
                if (mapItem.getInfo().getSpotId().equals(playingId)) {
                    if (mapItem.getInfo().isHot()) {
                        // The playing pin is taller, so it is raised by the height difference to
                        // keep its bottom where the normal pin's bottom would be. A 60 px playing
                        // pin over a 40 px pin is drawn 20 px higher.
                        canvas.drawBitmap(playingPinBitmaps[0], left, top - playingPinHeights[0] + pinHeights[0], bitmapPaint);
                    } else {
                        canvas.drawBitmap(playingPinBitmaps[1], left, top - playingPinHeights[1] + pinHeights[1], bitmapPaint);
                    }
                } else if (mapItem.getInfo().isHot()) {
                    canvas.drawBitmap(pinBitmaps[0], left, top, bitmapPaint);
                } else {
                    canvas.drawBitmap(pinBitmaps[1], left, top, bitmapPaint);
                }
                //Print the name of the text
                canvas.drawText(mapItem.getInfo().getName(), left + mapItem.getW() * 2.5f, top - textHeight, itemOutlinePaint);
                canvas.drawText(mapItem.getInfo().getName(), left + mapItem.getW() * 2.5f, top - textHeight, itemTextPaint);
            }
        }
    }

    /**
     * draw area information
     *
     * @param canvas Canvas
     */
    private void drawAreas(Canvas canvas) {
        if (areas != null) {
            Bitmap ic = BitmapFactory.decodeResource(getResources(), areaIconRes);
            for (MapArea a : areas) {
                float left = a.getX();
                float top = a.getY();
                float realLen = left + ic.getWidth();
                float realTop = top - textHeight;
                canvas.drawRoundRect(a.getRectF(), 6, 6, areaPaint);
                canvas.drawBitmap(ic, left - 3.5f, top + 8, areaPaint);
                canvas.drawText(a.getName(), realLen, realTop, areaTextPaint);
            }
        }
    }

    /**
     * Draws only items that updateVisibleItems marked visible, using the same pin and label layout
     * as drawItems.
     */
    private void drawVisibleItems(Canvas canvas) {
        for (MapItem item : visibleItems) {
            if (item.isVisible()) {
                float left = item.getX();
                float top = item.getY();
                if (item.getInfo().getSpotId().equals(playingId)) {
                    if (item.getInfo().isHot()) {
                        canvas.drawBitmap(playingPinBitmaps[0], left, top - playingPinHeights[0] + pinHeights[0], bitmapPaint);
                    } else {
                        canvas.drawBitmap(playingPinBitmaps[1], left, top - playingPinHeights[1] + pinHeights[1], bitmapPaint);
                    }
                } else if (item.getInfo().isHot()) {
                    canvas.drawBitmap(pinBitmaps[0], left, top, bitmapPaint);
                } else {
                    canvas.drawBitmap(pinBitmaps[1], left, top, bitmapPaint);
                }
                canvas.drawText(item.getInfo().getName(), left + item.getW() * 2.5f, top - textHeight, itemOutlinePaint);
                canvas.drawText(item.getInfo().getName(), left + item.getW() * 2.5f, top - textHeight, itemTextPaint);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Masking strips the pointer index so the multi-touch actions match the cases below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(x, y);
                savedMatrix.set(matrix);
                touchState = STATE_PRESSED;
                return true;

            // Lifting one finger of a pinch falls through to the common tail, which resets the
            // state to IDLE. The remaining finger then does nothing until the next down.
            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_UP:
                switch (touchState) {
                    // Only a tap that never moved past the drag threshold zooms and runs item and
                    // area click handling. A drag's up only reaches the common tail.
                    case STATE_PRESSED:
                        zoomAtPoint(x, y);
                        updateVisibleItems(x, y, true);// third arg: is current event the click event
                        break;
                    default:// do nothing
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (touchState) {
                    case STATE_DRAGGING:
                        // The viewport stays fixed for the whole gesture, so clamping the total
                        // delta from downPoint against it keeps the image within the same limits
                        // on every move.
                        matrix.set(savedMatrix);
                        matrix.postTranslate(clampDeltaX(x - downPoint.x), clampDeltaY(y - downPoint.y));
                        break;

                    case STATE_PRESSED:// if dragging fires again, jump into DRAGGING STATE
                        float deltaX = Math.abs(x - downPoint.x);
                        float deltaY = Math.abs(y - downPoint.y);
                        if (deltaX > 10 || deltaY > 10) {
                            touchState = STATE_DRAGGING;
                        }
                        break;

                    case STATE_ZOOMING:
                        float newDistance = (float) Math.sqrt(
                                (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) +
                                        (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
                        if (newDistance > 10f) {
                            matrix.set(savedMatrix);
                            float tScale;
                            float[] values = new float[9];
                            matrix.getValues(values);
                            float currentScaleX = values[Matrix.MSCALE_X];
                            // The ratio to the start distance is applied to the saved scale and
                            // clamped so the result stays in [MIN_SCALE, maxScale]. A saved scale
                            // of 2 with the distance going from 100 to 300 gives 6, and with
                            // maxScale 5 the factor becomes 2.5.
                            tScale = (newDistance / pinchStartDistance);
                            if (currentScaleX * tScale > maxScale)
                                tScale = maxScale / currentScaleX;
                            if (currentScaleX * tScale < MIN_SCALE)
                                tScale = MIN_SCALE / currentScaleX;
                            matrix.postScale(tScale, tScale, zoomCenter.x, zoomCenter.y);

                            float[] newValues = new float[9];
                            matrix.getValues(newValues);
                            scale = newValues[Matrix.MSCALE_X];
                        }
                        break;

                    default: // do nothing
                        break;
                }
                // Each move refreshes tiles and item and area positions without click testing,
                // which is why it passes -1 coordinates.
                updateVisibleItems(-1, -1, false);
                postInvalidate();
                return true;

            // The start distance is always recorded, but zooming starts only if the fingers are
            // more than 10 px apart. Re-saving the matrix makes the zoom build on the result of
            // any drag.
            case MotionEvent.ACTION_POINTER_DOWN:
                float newDistance = (float) Math.sqrt(
                        (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) +
                                (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
                pinchStartDistance = newDistance;
                if (newDistance > 10f) {
                    savedMatrix.set(matrix);
                    zoomCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchState = STATE_ZOOMING;
                }
                return true;

            default:
                // Other actions, such as cancel, go to ImageView.
                return super.onTouchEvent(event);
        }

        // Common tail for up and pointer-up: the viewport is recomputed from the new translation
        // and scale before the next gesture is clamped against it.
        float[] values = new float[9];
        matrix.getValues(values);
        updateViewport(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], scale);
        touchState = STATE_IDLE;
        postInvalidate();
        return true;
    }

    /**
     * On the second tap-up within 200 ms, doubles the scale about the tap point, capped at
     * sampleScale. With sampleScale 3, double taps go from scale 1 to 2 and then to 3, after which
     * the factor is 1. A scale pinched above sampleScale gets a factor below 1 and drops back to
     * sampleScale.
     */
    private void zoomAtPoint(float x, float y) {
        long time = System.currentTimeMillis();
        if (time - lastTapTime < DOUBLE_TAP_INTERVAL) {
            // savedMatrix was saved at this tap's ACTION_DOWN, so it equals the current matrix.
            matrix.set(savedMatrix);

            float factor = 2;
            float[] values = new float[9];
            matrix.getValues(values);
            float currentScaleX = values[Matrix.MSCALE_X];// current scale rate
            if (currentScaleX * factor > sampleScale) factor = sampleScale / currentScaleX;
            matrix.postScale(factor, factor, x, y);

            float[] newValues = new float[9];
            matrix.getValues(newValues);
            scale = newValues[Matrix.MSCALE_X];
        }
        // Updated on every tap, so three quick taps zoom in twice.
        lastTapTime = time;
    }

    /**
     * Updates the image tiles and the positions of items and areas, then decides which items are shown:
     * {@link #currentItem} and {@link #playingItem} always, and at most 6 others that do not overlap.
     *
     * @param x           screen x if current event is click event
     * @param y           screen y if current event is click event
     * @param isClickable is current event a click event or not
     */
    private void updateVisibleItems(float x, float y, boolean isClickable) {
        // Order matters: updateItemPositions rebuilds visibleItems and its click test reads the
        // isVisible flags from the previous pass. Only then does the filter below set new flags.
        updateTiles();
        int sampleLevel = sampleLevelOverride;
        updateItemPositions(x, y, isClickable);
        updateAreaPositions(x, y, isClickable);
        // The comparator sorts by ascending hot value, so lower hot values are offered the six
        // free slots first.
        Collections.sort(visibleItems, new HotValueComparator());
        // The lookup runs only while an id is set without its item object, and only finds items
        // lying fully in view.
        if ((currentItem == null && currentItemId != null) || (playingItem == null && playingId != null))
            for (MapItem mapItem : visibleItems) {
                if (mapItem.getInfo().getSpotId().equals(playingId)) {
                    playingItem = mapItem;
                } else if (mapItem.getInfo().getSpotId().equals(currentItemId)) {
                    currentItem = mapItem;
                }
            }
        // Rectangles already taken. The playing item reserves first, then the current item, and
        // the others must avoid both.
        List<RectF> existingItems = new ArrayList<RectF>();
        if (playingItem != null) {
            existingItems.add(playingItem.getRectF());
            visibleItems.add(playingItem);
            playingItem.setVisible(true);
        }
        // If the current item is also the playing item, it is not reserved a second time.
        boolean currentItemShown = !(currentItemId != null && playingId != null && currentItemId.equals(playingId));
        if (currentItemShown && currentItem != null) {
            existingItems.add(currentItem.getRectF());
            visibleItems.add(currentItem);
            currentItem.setVisible(true);
        }
        int kMaxVisibleItems = 6;
        int count = 0;

        // The playing and current items appended above are met again here and kept visible. Every
        // other item becomes visible only while fewer than six were accepted and its rectangle
        // misses all reserved ones.
        for (MapItem item : visibleItems) {
            String id = item.getInfo().getSpotId();
            if (!id.equals(currentItemId) && !id.equals(playingId)) {
                if (count < kMaxVisibleItems) {
                    if (isFreeOfOverlap(item.getRectF(), existingItems)) {
                        count++;
                        existingItems.add(item.getRectF());
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                } else {
                    item.setVisible(false);
                }
            } else {
                item.setVisible(true);
            }
        }

    }

    /**
     * @param rectF      RectF of an item
     * @param itemBounds List of RectF of the items already shown
     * @return true if {@code rectF} overlaps none of {@code itemBounds}
     */
    private boolean isFreeOfOverlap(RectF rectF, List<RectF> itemBounds) {
        for (RectF ib : itemBounds) {
            if (overlaps(rectF, ib)) return false;
        }
        return true;
    }

    /**
     * Rectangles overlap unless one lies wholly to one side of the other. Touching edges count as
     * overlap: a right edge of 100 and a left edge of 100 overlap.
     */
    private boolean overlaps(RectF rectF1, RectF rectF2) {
        return !(rectF1.left > rectF2.right
                || rectF1.right < rectF2.left
                || rectF1.top > rectF2.bottom
                || rectF1.bottom < rectF2.top);
    }

    /**
     * Mapping an empty rectangle at the origin gives the screen position of the image's top-left
     * corner. With sampleScale 4 and scale 2, the level is 2 and each tile spans 256 * 2 * 2 / 4 =
     * 256 screen px. The floor and ceil of the view edges over that size give the tile index
     * range.
     */
    private void updateTiles() {
        RectF bounds = new RectF();
        matrix.mapRect(bounds);

        int sampleLevel = pickSampleLevel(scale);
        float tileScreenSize = TILE_SIZE * scale * sampleLevel / sampleScale;
        int xMin = (int) Math.floor(-bounds.left / tileScreenSize);
        int yMin = (int) Math.floor(-bounds.top / tileScreenSize);
        int xMax = (int) Math.ceil((viewWidth - bounds.left) / tileScreenSize);
        int yMax = (int) Math.ceil((viewHeight - bounds.top) / tileScreenSize);
        Rect[][] rects = tileRects.get(sampleLevel);
        // No grid exists for the level before MSG_INIT_LAYOUT has run, so nothing is updated.
        if (rects == null) return;
        int numRows = rects.length;
        int numCols = rects[0].length;

        visibleTileRange[0] = xMin < 0 ? 0 : xMin;
        visibleTileRange[1] = yMin < 0 ? 0 : yMin;
        visibleTileRange[2] = xMax > numCols ? numCols : xMax;
        visibleTileRange[3] = yMax > numRows ? numRows : yMax;


        // The map is rebuilt from scratch, so a load request is sent for every visible tile. The
        // background side skips tiles already in the memory cache.
        tiles.clear();
        String uri;
        for (int y = visibleTileRange[1]; y < visibleTileRange[3]; y++) {
            for (int x = visibleTileRange[0]; x < visibleTileRange[2]; x++) {
                uri = getUri(sampleLevel, y, x);

                if (tiles.get(uri) == null) {
                    TileInfo info = new TileInfo();
                    info.setSimpleSize(sampleLevel);
                    info.setX(x);
                    info.setY(y);

                    tiles.put(uri, info);
                    worker.doWork(MSG_LOAD_TILE, uri);
                }

                Rect r = rects[y][x];
                TileInfo info = tiles.get(uri);
                Rect nr = new Rect();

                // Tile source rectangles are in source pixels, so they are scaled by scale /
                // sampleScale and offset by the image origin. Sizes under one pixel collapse to
                // zero.
                float left = bounds.left + r.left * scale / sampleScale;
                float top = bounds.top + r.top * scale / sampleScale;
                float width = (r.right - r.left) * scale / sampleScale;
                float height = (r.bottom - r.top) * scale / sampleScale;
                if (width < 1) width = 0;
                if (height < 1) height = 0;
                nr.left = (int) left;
                nr.right = (int) (left + width);
                nr.top = (int) top;
                nr.bottom = (int) (top + height);
                info.setR(nr);
            }
        }
    }

    /**
     * @param x          x in screen
     * @param y          y in screen
     * @param isClickble is current event click event or not
     */
    private void updateItemPositions(float x, float y, boolean isClickble) {
        // Each item's screen position is the image origin plus its map point times scale /
        // sampleScale, shifted left by W and up by P so the pin tip lands on the point. Only
        // rectangles fully inside the view join visibleItems.
        RectF bounds = new RectF();
        matrix.mapRect(bounds);// map origin on screen
        int clickedIndex = -1;
        if (items != null) {
            int size = items.size();
            visibleItems.clear();
            for (int i = 0; i < size; i++) {
                MapItem item = items.get(i);
                float left = bounds.left + item.getInfo().getTourmapX() * scale / sampleScale - item.getW();
                float top = bounds.top + item.getInfo().getTourmapY() * scale / sampleScale - item.getP();
                item.setX(left);
                item.setY(top);

                RectF rectF = new RectF();
                rectF.left = left;
                rectF.right = rectF.left + item.getW() * 2 + item.getTextWidth();
                rectF.top = top;
                rectF.bottom = rectF.top + item.getH();
                item.setRectF(rectF);
                if (rectF.left >= 0 && rectF.right <= viewWidth && rectF.top >= 0 && rectF.bottom <= viewHeight) {
                    addVisibleItem(item);
                }
                // Only items left visible by the previous pass are hit-tested. If several contain
                // the tap, the last one in the list wins, and the others lose their clicked state.
                if (item.isVisible()) {
                    if (isClickble && x >= 0 && y >= 0) {
                        if (rectF.contains(x, y)) {
                            clickedIndex = i;
                        } else {
                            item.setClicked(false);
                        }
                    }
                }
            }

            // Tapping the already clicked item clears it and falls into the no-click branch. Any
            // tap that hits no item hides the item info and clears the current id, but only when a
            // listener is set.
            if (isClickble) {
                if (clickedIndex >= 0) {
                    MapItem clickedItem = items.get(clickedIndex);
                    if (clickedItem.isClicked()) {
                        clickedIndex = -1;
                        clickedItem.setClicked(false);
                    } else {
                        clickedItem.setClicked(true);
                        if (null != itemShowListener) {
                            this.setCurrentItemId(clickedItem.getInfo().getSpotId());
                            itemShowListener.showItem(clickedItem);
                        }
                    }
                }
                if (clickedIndex < 0) {
                    if (null != itemShowListener) {
                        itemShowListener.showItem(null);
                        this.setCurrentItemId(null);
                    }
                }
            } else {
                // Without a click, the listener only hears that positions changed.
                if (null != itemShowListener) {
                    itemShowListener.changePosition();
                }
            }
        }
    }

    /**
     * @param x      x in screen, used if {@code isClick} is {@code true}
     * @param y      y in screen, used if {@code isClick} is {@code true}
     * @param isClick is current event click event or not
     */
    private void updateAreaPositions(float x, float y, boolean isClick) {
        RectF bounds = new RectF();
        matrix.mapRect(bounds);
        if (areas != null) {
            for (MapArea mapArea : areas) {
                float left = bounds.left + mapArea.getBaseX() * scale / sampleScale - mapArea.getW() / 2;
                float top = bounds.top + mapArea.getBaseY() * scale / sampleScale - mapArea.getH() / 2;
                mapArea.setX(left);
                mapArea.setY(top);

                RectF r = new RectF();
                r.left = left - 12;
                r.right = r.left + mapArea.getW() + 24;
                r.top = top;
                r.bottom = r.top + mapArea.getH();
                mapArea.setRectF(r);
                if (isClick && x >= 0 && y >= 0) {
                    if (r.contains(x, y) && null != areaClickListener) {
                        areaClickListener.onAreaClick(mapArea.getId());
                    }
                }
            }
        }
    }

    private void addVisibleItem(MapItem info) {
        visibleItems.add(info);
    }

    /**
     * A positive delta can move the image right until viewport.left reaches 0, which puts the
     * image's left edge at the view center. For example, with left -640, a delta of 300 passes
     * unchanged and 700 becomes 640. A negative delta is limited by viewport.right against
     * viewWidth in the same way.
     */
    private float clampDeltaX(float deltaX) {
        float dx = 0f;
        if (deltaX != 0) {
            if (deltaX > 0) {// scroll map to the right
                float clamped = deltaX;
                if (viewport.right + deltaX > viewWidth)
                    clamped = viewWidth - viewport.right;
                if (viewport.left + deltaX > 0)
                    deltaX = -viewport.left;
                if (!(clamped > deltaX))
                    clamped = deltaX;
                dx = clamped > 0 ? clamped : 0;
            } else {
                float clamped = deltaX;
                if (viewport.left + deltaX < 0)
                    clamped = -viewport.left;
                if (viewport.right + deltaX < viewWidth)
                    deltaX = viewWidth - viewport.right;
                if (!(clamped < deltaX))
                    clamped = deltaX;
                dx = clamped < 0 ? clamped : 0;
            }
        }
        return dx;
    }

    /**
     * Mirrors clampDeltaX using top, bottom and viewHeight.
     */
    private float clampDeltaY(float deltaY) {
        float dy = 0f;
        if (deltaY != 0) {
            if (deltaY > 0) {// scroll map down
                float clamped = deltaY;
                if (viewport.bottom + deltaY > viewHeight)
                    clamped = viewHeight - viewport.bottom;
                if (viewport.top + deltaY > 0)
                    deltaY = -viewport.top;
                if (!(clamped > deltaY))
                    clamped = deltaY;
                dy = clamped > 0 ? clamped : 0;
            } else {
                float clamped = deltaY;
                if (viewport.top + deltaY < 0)
                    clamped = -viewport.top;
                if (viewport.bottom + deltaY < viewHeight)
                    deltaY = viewHeight - viewport.bottom;
                if (!(clamped < deltaY))
                    clamped = deltaY;
                dy = clamped < 0 ? clamped : 0;
            }
        }
        return dy;
    }

    public void pointToCenter() {

    }

    /**
     * Passing a click with negative coordinates matches no item, so with a listener set the item
     * info is hidden and the current id cleared. No area click fires.
     */
    public void refreshFloor() {
        updateVisibleItems(-1, -1, true);
        postInvalidate();
    }


    /**
     * The disk cache matters here because setImageUri's background step opens the cached file for
     * region decoding.
     */
    public DisplayImageOptions getImageOptions(int holderResId) {
        return new DisplayImageOptions.Builder().showImageOnLoading(holderResId)
                .showImageForEmptyUri(holderResId)
                .showImageOnFail(holderResId)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Clears the cached playing item so updateVisibleItems finds it again by the new id. The view
     * is not invalidated here.
     */
    public void setPlayingId(String playingId) {
        this.playingId = playingId;
        playingItem = null;
        updateVisibleItems(-1, -1, false);
    }

    public void setOnAreaClickListener(AreaClickListener areaClickListener) {
        this.areaClickListener = areaClickListener;
    }

    /**
     * Translates without clamping. The viewport is recomputed only at the end of a touch gesture.
     */
    public void move(float deltaX, float deltaY) {
        matrix.postTranslate(deltaX, deltaY);
        updateVisibleItems(-1, -1, false);
        invalidate();
    }

    /**
     * move the point {@code (centerX, centerY)} to the center of the view
     *
     * @param centerX x of the point in screen
     * @param centerY y of the point in screen
     */
    public void clickItem(float centerX, float centerY) {
        // Shifts by the distance from the point to the view center. A point at x 900 in a 1080 px
        // wide view moves by -360.
        move(viewWidth / 2 - centerX, viewHeight / 2 - centerY);
    }

    /**
     * Sets the item with the given id in clicked state, clears the clicked state of the others and
     * moves the item to the center with {@link #clickItem(float, float)}.
     *
     * @param id the id of the POI
     */
    public void clickItem(String id) {
        // Uses the item's stored screen position from the last updateItemPositions, so positions
        // must already be computed. MSG_INIT_LAYOUT does this by calling updateVisibleItems first.
        if (null != items) {
            for (MapItem mapItem : items) {
                if (mapItem.getInfo().getSpotId().equals(id)) {
                    if (!mapItem.isClicked()) {
                        mapItem.setClicked(true);
                        if (null != itemShowListener) {
                            this.setCurrentItemId(mapItem.getInfo().getSpotId());
                            itemShowListener.showItem(mapItem);
                        }
                    }
                    clickItem(mapItem.getX(), mapItem.getY());
                } else {
                    if (mapItem.isClicked()) {
                        mapItem.setClicked(false);
                    }
                }
            }
        }
    }

    /**
     * Key for the tiles map and the memory cache, in the form imageUri-level-row-col. For example,
     * level 2, row 3, column 5 ends in "-2-3-5".
     */
    public String getUri(int sampleLevel, int row, int col) {
        return imageUri + URI_SEPARATOR + sampleLevel + URI_SEPARATOR + row + URI_SEPARATOR + col;
    }


    /**
     * {@code tileRects} is a {@code Map} associates sample level to tile rectangles array {@code Rect[][]}
     */
    private Map<Integer, Rect[][]> tileRects;

    /**
     * used in worker while dealing with MSG_INIT_LAYOUT
     *
     * @param sampleScale adds the powers of two up to sampleScale, then sampleScale itself
     */
    private void buildSampleLevels(int sampleScale) {
        // The levels of an earlier image go first. The do-while always adds level 1, so a
        // sampleScale of 1 still yields one level.
        sampleLevels.clear();
        // For sampleScale 6 this gives 1, 2, 4, then 6. For sampleScale 4 it gives 1, 2, 4, then 4
        // again.
        int level = 1;
        do {
            sampleLevels.add(level);
            level <<= 1;
        } while (level <= sampleScale);
        if (level > sampleScale) {
            sampleLevels.add(sampleScale);
        }
    }

    /**
     * Returns the first level at or above sampleScale / scale. With sampleScale 6 and scale 2 that
     * is 3, which gives level 4. Any scale of sampleScale or more picks level 1, full resolution.
     */
    private int pickSampleLevel(float scale) {
        float exactSampleSize = sampleScale / scale;
        for (int i : sampleLevels) {
            if (exactSampleSize <= i) return i;
        }

        return sampleScale;
    }

    /**
     * Created with the default Handler constructor, so it runs on the thread that built the view.
     * It receives the background replies and posts the layout polling.
     */
    public class IndoorMapWorker extends Handler {

        private final BackgroundHandler handler;
        private Looper looper = null;
        private Context context;

        public IndoorMapWorker(Context context) {
            // looper is an instance field that starts as null, so each worker starts its own
            // HandlerThread.
            synchronized (IndoorMapWorker.class) {
                if (looper == null) {
                    HandlerThread thread = new HandlerThread("IndoorMap");
                    thread.start();
                    looper = thread.getLooper();
                }
            }
            this.context = context;
            handler = new BackgroundHandler(looper);
        }

        /**
         * The string goes in the data bundle under "source". The worker itself rides along as the
         * reply target, so the background handler can answer on this thread.
         */
        public void doWork(int task, String para) {
            Message msg = handler.obtainMessage();
            ReplyTarget replyTo = new ReplyTarget();
            replyTo.replyHandler = this;
            msg.what = task;
            msg.obj = replyTo;
            Bundle data = new Bundle();
            data.putString("source", para);
            msg.setData(data);
            handler.sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_IMAGE:
                    // The region decoder was just created on the background thread, or is null
                    // when the image could not be read; the layout step needs a measured view, so
                    // polling starts here.
                    if (regionDecoder != null) worker.postDelayed(waitForLayoutRunnable, 100);
                    break;
                // By the time this reply arrives, the background step has set sampleScale,
                // maxScale and the tile grids.
                case MSG_INIT_LAYOUT:

                    // Each image is laid out from the identity matrix, not from an earlier image's
                    // position and zoom.
                    matrix.reset();
                    scale = 1;
                    updateViewport(0, 0, 1.0f);
                    if (TextUtils.isEmpty(currentItemId)) {
                        // The subtraction binds before the shift, so this centers the fitted
                        // image. A 1080 px view with a 3000 px image at sampleScale 3 gives (1080
                        // - 1000) >> 1 = 40.
                        matrix.postTranslate(viewWidth - imageWidth / sampleScale >> 1, viewHeight - imageHeight / sampleScale >> 1);
                        updateVisibleItems(0, 0, false);
                        invalidate();
                    } else {
                        // With a current item, the map opens at scale sampleScale, one source
                        // pixel per screen pixel, places the items at that scale and then centers
                        // on the item.
                        matrix.postScale(sampleScale, sampleScale, zoomCenter.x, zoomCenter.y);
                        float[] values = new float[9];
                        matrix.getValues(values);
                        scale = values[Matrix.MSCALE_X];
                        updateVisibleItems(0, 0, false);
                        // Marks the current item clicked, shows it through the listener and moves
                        // it to the view center.
                        clickItem(currentItemId);
                    }

                    imageLoaded = true;
                    break;

                // A tile has been decoded into the memory cache, so a redraw picks it up.
                case MSG_LOAD_TILE:
                    invalidate();
                    break;
            }
        }

        /**
         * Runs on the HandlerThread and does the file and decode work. After every message,
         * whatever the outcome, it replies with the same code.
         */
        public class BackgroundHandler extends Handler {
            protected BackgroundHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                ReplyTarget rt = (ReplyTarget) msg.obj;
                Handler reply = rt.replyHandler;
                Message replyMsg = reply.obtainMessage();
                replyMsg.what = msg.what;
                Bundle data = msg.getData();
                switch (msg.what) {
                    case MSG_LOAD_IMAGE:
                        String source = data.getString("source");
                        File f = ImageLoader.getInstance().getDiskCache().get(source);
                        try {
                            regionDecoder = BitmapRegionDecoder.newInstance(new FileInputStream(f).getFD(), false);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_INIT_LAYOUT:
                        // The ratios are rounded up so the whole image fits at scale 1.
                        int sampleSize1 = (int) Math.ceil(imageWidth / (float) viewWidth);
                        int sampleSize2 = (int) Math.ceil(imageHeight / (float) viewHeight);

                        sampleScale = sampleSize1 > sampleSize2 ? sampleSize1 : sampleSize2;
                        maxScale = sampleScale * MAX_ZOOM_FACTOR;
                        buildSampleLevels(sampleScale);


                        // Each level gets a grid of tiles covering TILE_SIZE * level source
                        // pixels, with the last row and column cut to what remains. A 3000 px wide
                        // image at level 2 gives six columns, the last 440 px wide.
                        for (int i = 0; i < sampleLevels.size(); i++) {
                            int sampleLevel = sampleLevels.get(i);
                            int dimension = TILE_SIZE * sampleLevel;
                            int numRow = (int) Math.ceil(imageHeight / (float) dimension);
                            int numCol = (int) Math.ceil(imageWidth / (float) dimension);
                            //当前level最后一行Tile的高度，如果图片高度/dimension有余数，说明最后一行Tile的高度不是最大值
                            int lastRowHeight = imageHeight % dimension;
                            //当前level最后一列Tile的宽度，如果图片宽度/dimension有余数，说明最后一列Tile的宽度不是最大值
                            int lastColWidth = imageWidth % dimension;
                            lastRowHeight = lastRowHeight == 0 ? dimension : lastRowHeight;
                            lastColWidth = lastColWidth == 0 ? dimension : lastColWidth;
                            if (Build.VERSION.SDK_INT >= 21) {
                                lastColWidth--;
                                lastRowHeight--;
                            }
                            Rect[][] nr = new Rect[numRow][numCol];
                            int height, width;
                            for (int y = 0; y < numRow; y++) {
                                height = y < numRow - 1 ? dimension : lastRowHeight;
                                for (int x = 0; x < numCol; x++) {
                                    width = x < numCol - 1 ? dimension : lastColWidth;
                                    nr[y][x] = new Rect(dimension * x, dimension * y,
                                            x * dimension + width, y * dimension + height);
                                }
                            }
                            tileRects.put(sampleLevels.get(i), nr);
                        }
                        break;
                    // The TileInfo comes from the UI thread's map. If updateTiles has since
                    // dropped that key, nothing is decoded. An inSampleSize equal to the level
                    // makes the decoded tile about TILE_SIZE pixels.
                    case MSG_LOAD_TILE:
                        source = data.getString("source");
                        MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
                        Bitmap bitmap = memoryCache.get(source);
                        if (bitmap == null) {
                            TileInfo info = tiles.get(source);
                            if (info != null) {
                                decodeOptions.inSampleSize = info.getSimpleSize();
                                bitmap = regionDecoder.decodeRegion(tileRects.get(info.getSimpleSize())[info.getY()][info.getX()], decodeOptions);
                                if (bitmap != null)
                                    memoryCache.put(source, bitmap);
                            }
                        }
                        break;
                }
                replyMsg.sendToTarget();
            }
        }

        /**
         * Carries the handler that the background reply goes to.
         */
        protected final class ReplyTarget {
            Handler replyHandler;
        }
    }

    /**
     * Orders items by ascending hot value. Equal values compare as 0.
     */
    public class HotValueComparator implements Comparator<MapItem> {

        @Override
        public int compare(MapItem lhs, MapItem rhs) {
            if (lhs.getInfo().getHotValue() > rhs.getInfo().getHotValue()) return 1;
            if (lhs.getInfo().getHotValue() < rhs.getInfo().getHotValue()) return -1;
            return 0;
        }
    }

}
