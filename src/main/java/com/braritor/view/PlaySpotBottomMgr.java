/*
 * Holds the bottom bar's state for a play spot: the spot, the last location and a playing flag,
 * plus a PlaySpotListener set by the caller. updataData replaces all three values at once, while
 * setPlayerStatus changes only the flag that isPlaying returns.
 */
package com.braritor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.baidu.location.BDLocation;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.ConsumptionBean;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.PoiDetail;

import java.util.List;

/**
 * 游玩点底栏：离当前位置最近的景点，可播放讲解、打开列表、定位。
 */
public class PlaySpotBottomMgr extends FrameLayout {

    public PlaySpotBottomMgr(Context context) {
        super(context);
    }

    public PlaySpotBottomMgr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callbacks for the bar's three actions: opening the list, the player button and locating.
     * Each one receives the tapped view.
     */
    public interface PlaySpotListener {
        void playSpotMgrClick(View view);

        void playSpotPlayerClick(View view);

        void playSpotLocClick(View view);
    }

    private PlaySpotListener listener;
    private BaiduFeatureSpot spot;
    private BDLocation location;
    private boolean playing;

    public void setOnViewClickListener(PlaySpotListener listener) {
        this.listener = listener;
    }

    public void updataData(BaiduFeatureSpot spot, BDLocation location, boolean playing) {
        this.spot = spot;
        this.location = location;
        this.playing = playing;
    }

    /**
     * Returns the spot from the last updataData call, or null before any call.
     */
    public BaiduFeatureSpot getPlayerTagObj() {
        return spot;
    }

    public void setPlayerStatus(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
