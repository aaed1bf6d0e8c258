// Stand-in for the AMap (Gaode) map SDK's map object, which can't be had. It draws nothing: it keeps
// the markers added to it and the camera position last asked for, and hands them back.
package com.amap.api.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private OnMapClickListener onMapClickListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private int myLocationType;
    private float myLocationRotateAngle;
    private CameraPosition cameraPosition = new CameraPosition(null, 16f);

    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /**
     * moveToCenter is ignored here, whereas the real AMap moves the camera to take in the new
     * markers when it is true; here the camera stays where it was.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions one : options) {
            added.add(addMarker(one));
        }
        return added;
    }

    /**
     * The real AMap gives only the markers within the current screen. This gives every marker
     * added and not yet removed, whatever the camera shows.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Puts back a marker that left the map (Marker.setToTop puts it last). */
    public void addMarkerBack(Marker marker) {
        markers.add(marker);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The real AMap animates over durationMs and calls onFinish when the animation ends. Here the
     * camera jumps at once, the duration is ignored, and onFinish runs before this returns.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        cameraPosition = update.apply(cameraPosition);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    /**
     * Here the camera also jumps at once, with no animation.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    public void removeTileOverlay(TileOverlay overlay) {
        tileOverlays.remove(overlay);
    }

    /** takes away the markers and overlays */
    public void clear() {
        markers.clear();
        tileOverlays.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The app's adapter as the map uses it: a window it gives is shown, laid out at its own size. */
    public InfoWindowAdapter getInfoWindowAdapter() {
        if (infoWindowAdapter == null) {
            return null;
        }
        return new InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return shown(infoWindowAdapter.getInfoWindow(marker));
            }

            @Override
            public View getInfoContents(Marker marker) {
                return shown(infoWindowAdapter.getInfoContents(marker));
            }
        };
    }

    private static View shown(View window) {
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            new WindowFrame(window);
        }
        return window;
    }

    /** Holds a shown window and lays it out again whenever it changes, as the map does. */
    private static class WindowFrame extends FrameLayout {
        private boolean laying;

        WindowFrame(View window) {
            super(window.getContext());
            addView(window);
            requestLayout();
        }

        @Override
        public void requestLayout() {
            super.requestLayout();
            if (!laying && getChildCount() > 0) {
                laying = true;
                int any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                measure(any, any);
                layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                laying = false;
            }
        }
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public LocationSource getLocationSource() {
        return locationSource;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationRotateAngle(float angle) {
        myLocationRotateAngle = angle;
    }
}
