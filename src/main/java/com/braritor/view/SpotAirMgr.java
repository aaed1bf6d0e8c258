/*
 * Inflates air_spot_mgr into an overlay for one spot and forwards its play, indoor and navigation
 * taps to a SpotAirListener. setData puts the spot on the overlay and on each button as a tag, so
 * a listener reads the spot from the tapped view. initData separately stores the navigation and
 * consumption inputs. setPlayerStatus switches the play button between its pause and play labels.
 */
package com.braritor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.ConsumptionBean;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.PoiDetail;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 景点在线说明浮层：景点名、讲解播放、室内、导航、周边消费。
 */
public class SpotAirMgr extends FrameLayout {

    private TextView nameView;
    private TextView playView;

    public SpotAirMgr(Context context) {
        super(context);
        initView(context);
    }

    public SpotAirMgr(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from both constructors, so nameView and playView exist before setData or
     * setPlayerStatus use them.
     */
    private void initView(Context context) {
        inflate(context, R.layout.air_spot_mgr, this);
        nameView = (TextView) findViewById(R.id.air_spot_name);
        playView = (TextView) findViewById(R.id.air_spot_player);
        // 播放讲解：景点在按钮的tag里
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each tap, so it can be set after construction. With
                // no listener, the tap does nothing.
                if (listener != null) listener.airSpotPlayer(v);
            }
        });
        findViewById(R.id.air_spot_indoor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No child spot is passed here. The listener gets the spot from the view's tag,
                // which setData sets.
                if (listener != null) listener.airSpotIndoorClick(v, null);
            }
        });
        findViewById(R.id.air_spot_navi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.airSpotNavi(v);
            }
        });
    }

    public interface SpotAirListener {
        void airChildSpotLocClick(View view);

        void airSpotPlayer(View view);

        void airSpotIndoorClick(View view, BaiduFeatureSpot childSpot);

        void airSpotListClick();

        void airSpotNavi(View view);

        void airSpotConsumptionClick(View view);
    }

    private SpotAirListener listener;
    private int spotId;
    private boolean naviSupported;
    private int rotation;
    private List<PoiDetail> prList;
    private List<ConsumptionBean> consumptionList;
    private BaiduFeatureSpot spot;
    private BDLocation location;
    private int current;
    private boolean playing;

    public void setOnViewClickListener(SpotAirListener listener) {
        this.listener = listener;
    }

    public void initData(int spotId, boolean naviSupported, int rotation, List<PoiDetail> prList, List<ConsumptionBean> consumptionList) {
        this.spotId = spotId;
        this.naviSupported = naviSupported;
        this.rotation = rotation;
        this.prList = prList;
        this.consumptionList = consumptionList;
    }

    /**
     * Same as the three-argument form with current set to -1.
     */
    public void setData(BaiduFeatureSpot spot, BDLocation location) {
        setData(spot, location, -1);
    }

    public void setData(BaiduFeatureSpot spot, BDLocation location, int current) {
        this.spot = spot;
        this.location = location;
        this.current = current;
        // The spot goes on the overlay and on the play, navi and indoor buttons, so every callback
        // can read it with getTag. A null spot clears these tags and shows an empty name.
        setTag(spot);
        nameView.setText(spot == null ? "" : spot.getName());
        playView.setTag(spot);
        findViewById(R.id.air_spot_navi).setTag(spot);
        View indoor = findViewById(R.id.air_spot_indoor);
        indoor.setTag(spot);
        // The indoor entry shows only for a non-null spot whose hasInDoor is true. Otherwise it is
        // removed from the layout.
        indoor.setVisibility(spot != null && spot.hasInDoor() ? VISIBLE : GONE);
    }

    public BaiduFeatureSpot getPlayerTagObj() {
        return spot;
    }

    /**
     * Only the flag and the button label change here. Playback itself is left to the listener.
     */
    public void setPlayerStatus(boolean playing) {
        this.playing = playing;
        playView.setText(playing ? "暂停" : "播放讲解");
    }
}
