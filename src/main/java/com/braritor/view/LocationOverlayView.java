/*
 * Draws the user's position on a Baidu map as a custom view layered over it. A self-reposting
 * runnable projects the stored LatLng to a screen point every 25 ms, rescales the accuracy radius
 * and requests a redraw. An orientation sensor listener turns the device heading, corrected for
 * display rotation, into a message for rotateHandler, which rotates the marker matrix about the
 * bitmap centre. onDraw stacks the accuracy circle, an optional ring bitmap, an arc comparing
 * heading with cAngle, a rotated dot and the marker, all centred on that point. Callers feed
 * positions through setLocation and must call onDestroy to stop the loop and the sensor.
 */
package com.braritor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.braritor.bean.LocationViewStyle;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;

public class LocationOverlayView extends View {
    private BaiduMap baiduMap;
    private BDLocation location;
    private LatLng latLng;
    private Paint anglePaint,bitmapPaint,fillPaint,strokePaint;
    private Bitmap circleBitmap,dotBitmap,rotatedDotBitmap;
    /**
     * Accuracy circle radius in pixels; 110 is used until a refresh with a location replaces it.
     */
    private int accuracyRadius =110;
    private float cAngle = 0,angleDiff;
    /**
     * A circleWidth of 0 turns off the heading arc in onDraw; strokeWidth is the arc's stroke
     * width and also half of it is the arc's inset from the ring edge.
     */
    private int circleWidth,strokeWidth = 15;
    private Matrix markerMatrix,rotateMatrix;
    private Bitmap markerBitmap;
    private Context context;
    private Point screenPoint;
    /**
     * Heading in degrees, seeded from the map's rotation and then overwritten by the sensor
     * listener; onDraw compares it with cAngle.
     */
    private float heading;
    private SensorManager sensorManager;
    private Sensor sensor;
    private MapView mapView;
    public LocationOverlayView(Context context, BaiduMap map, MapView mapView) {
        super(context);
        this.baiduMap=map;
        this.context=context;
        this.mapView=mapView;
        anglePaint=new Paint();
        anglePaint.setAntiAlias(true);
        anglePaint.setStrokeWidth(strokeWidth);
        bitmapPaint=new Paint();
        bitmapPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#4c728cdc"));
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#cc6381db"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_marker);
        markerMatrix = new Matrix();
        rotateMatrix = new Matrix();
        sensorManager= (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor=sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        MapStatus mapStatus = baiduMap.getMapStatus();
        heading = mapStatus.rotate;
        // Sensor updates start here and the refresh loop 50 ms later, so both run from
        // construction until onDestroy.
        sensorManager.registerListener(orientationListener,sensor,SensorManager.SENSOR_DELAY_GAME);
        this.postDelayed(refreshRunnable, 50);
    }
    public void setcAngle(float cAngle){
        this.cAngle=cAngle;
    }
    /**
     * LINE_MODE and RACE_MODE load the same arrow, ring and dot bitmaps; DEFAULT goes back to the
     * constructor's marker and paint colors.
     */
    public void setLocationViewStyle(LocationViewStyle style){
        switch (style){
            case LINE_MODE:
                markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_arrow);
                circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_circle);
                dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_dot);
                // A nonzero circleWidth enables the arc branch in onDraw and sizes its oval to the
                // ring bitmap.
                circleWidth=circleBitmap.getWidth();
                // Both modes give the accuracy-circle paints another color, which DEFAULT sets
                // back to the constructor's values.
                fillPaint.setColor(Color.parseColor("#00000000"));
                strokePaint.setColor(Color.parseColor("#00000000"));
                break;
            case RACE_MODE:
                markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_arrow);
                circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_circle);
                dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_dot);
                circleWidth=circleBitmap.getWidth();
                fillPaint.setColor(Color.parseColor("#00000000"));
                strokePaint.setColor(Color.parseColor("#00000000"));
                break;
            case DEFAULT:
                markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_marker);
                circleBitmap=null;
                dotBitmap=null;
                // Zero width together with the null ring and dot bitmaps leaves only the accuracy
                // circle and marker to draw.
                circleWidth=0;
                fillPaint.setColor(Color.parseColor("#4c728cdc"));
                strokePaint.setColor(Color.parseColor("#cc6381db"));
                break;
        }
    }
    /**
     * When latLng is null the position is taken from the BDLocation's own latitude and longitude,
     * so location must not be null in that case.
     */
    public void setLocation(BDLocation location,LatLng latLng) {
        this.location = location;
        if(latLng==null){
            this.latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }else{
            this.latLng=latLng;
        }
    }
    /**
     * Returns the caller-supplied LatLng if one was given, otherwise the one built from the
     * BDLocation.
     */
    public LatLng getCorrectLatlng(){
        return latLng;
    }
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Until both a location and a LatLng are set, screenPoint stays null and onDraw draws
            // nothing, but the loop still reschedules itself.
            if(location==null||baiduMap==null||mapView==null||latLng==null){
            }else{
                try {
                    screenPoint=baiduMap.getProjection().toScreenLocation(latLng);
                    // Radius times scale-control width divided by map level, truncated: 30 × 100 /
                    // 15 gives 200 pixels.
                    accuracyRadius= (int) (location.getRadius()*mapView.getScaleControlViewWidth()/mapView.getMapLevel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reposting before invalidating keeps the loop alive every 25 ms until onDestroy
            // removes the callback.
            LocationOverlayView.this.postDelayed(this, 25);
            LocationOverlayView.this.postInvalidate();
        }
    };
    private Handler rotateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the boxed float heading sent by the orientation listener; rotating about
            // the bitmap centre keeps the marker turning in place once onDraw translates the
            // canvas.
            markerMatrix.setRotate((float)msg.obj,markerBitmap.getWidth()/2,markerBitmap.getHeight()/2);
            LocationOverlayView.this.postInvalidate();
        }
    };
    @Override
    protected void onDraw(Canvas canvas) {
        if (screenPoint != null) {
            canvas.drawCircle(screenPoint.x, screenPoint.y, accuracyRadius, fillPaint);
            canvas.drawCircle(screenPoint.x, screenPoint.y, accuracyRadius, strokePaint);
            if(circleBitmap!=null&&!circleBitmap.isRecycled()){
                canvas.drawBitmap(circleBitmap,screenPoint.x-circleBitmap.getWidth()/2,screenPoint.y-circleBitmap.getHeight()/2,bitmapPaint);
            }
            if (circleWidth!=0){
                // The difference is folded into −180..180, for example heading 350 and cAngle 10
                // give 340, which becomes −20.
                float angle=heading-cAngle;
                if(angle>180){
                    angleDiff=angle-360;
                }else if(angle<-180){
                    angleDiff=angle+360;
                }else{
                    angleDiff=angle;
                }
                // Bands are |diff| ≤ 20, 20 < |diff| < 40 and 40 ≤ |diff| ≤ 180; a diff outside
                // every band leaves the paint with its previous color.
                if((angleDiff>=-20&&angleDiff<=20)){
                    anglePaint.setColor(Color.parseColor("#ace639"));
                }else if((angleDiff>20&&angleDiff<40)||(angleDiff>-40&&angleDiff<-20)){
                    anglePaint.setColor(Color.parseColor("#ffe832"));
                }else if((angleDiff>=40&&angleDiff<=180)||(angleDiff>=-180&&angleDiff<=-40)){
                    anglePaint.setColor(Color.parseColor("#ff636e"));
                }
                // Each side is inset by strokeWidth/2 (7 with integer division) so the stroked arc
                // stays inside the ring bitmap's bounds.
                RectF oval=new RectF(screenPoint.x-circleWidth/2+strokeWidth/2,screenPoint.y-circleWidth/2+strokeWidth/2,screenPoint.x+circleWidth/2-strokeWidth/2,screenPoint.y+circleWidth/2-strokeWidth/2);
                anglePaint.setStyle(Paint.Style.STROKE);
                // An angle of 270 is the top of the oval, so the arc starts cAngle degrees
                // clockwise from the top and sweeps angleDiff degrees, backwards when negative.
                canvas.drawArc(oval,270+cAngle,angleDiff,false,anglePaint);
            }
            if(dotBitmap!=null&&!dotBitmap.isRecycled()){
                // The dot is re-rotated by cAngle on every frame and drawn centred on the
                // position.
                rotatedDotBitmap=BitmapUtils.adjustPhotoRotation(dotBitmap,cAngle);
                if(rotatedDotBitmap!=null&&!rotatedDotBitmap.isRecycled()){
                    canvas.drawBitmap(rotatedDotBitmap,screenPoint.x-rotatedDotBitmap.getWidth()/2,screenPoint.y-rotatedDotBitmap.getHeight()/2,bitmapPaint);
                }
            }
            if (markerBitmap!=null&&!markerBitmap.isRecycled()){
                // Translating puts the bitmap's top-left corner so that its centre lands on
                // screenPoint, where markerMatrix then applies the rotation.
                canvas.translate(screenPoint.x-markerBitmap.getWidth()/2,screenPoint.y-markerBitmap.getHeight()/2);
                canvas.drawBitmap(markerBitmap,markerMatrix,bitmapPaint);
            }
        }
        super.onDraw(canvas);
    }
    private SensorEventListener orientationListener =new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            int rotation=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            // The raw azimuth is offset by the display rotation, so at ROTATION_90 a reading of
            // 300 becomes (90 + 300) % 360 = 30.
            if(rotation==Surface.ROTATION_0){
                x%=360.0F;
            }else if(rotation==Surface.ROTATION_90){
                x=(90+x)%360.0F;
            }else if(rotation==Surface.ROTATION_180){
                x=(180+x)%360.0F;
            }else if(rotation==Surface.ROTATION_270){
                x=(270+x)%360.0F;
            }
            // Changes of 0.5 degrees or less are ignored, which limits marker updates.
            if (Math.abs(heading - x) > 0.5) {
                heading=x;
                rotateHandler.obtainMessage(1,x).sendToTarget();
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    /**
     * Stops the refresh loop and the sensor updates, after handing each bitmap to
     * BitmapUtils.releaseBitmap.
     */
    public void onDestroy(){
        BitmapUtils.releaseBitmap(markerBitmap);
        BitmapUtils.releaseBitmap(circleBitmap);
        BitmapUtils.releaseBitmap(dotBitmap);
        BitmapUtils.releaseBitmap(rotatedDotBitmap);
        this.removeCallbacks(refreshRunnable);
        sensorManager.unregisterListener(orientationListener);
    }
}
