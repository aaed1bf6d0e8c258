/*
 * Wraps one map game, a treasure hunt or a race, chosen by the type of the data passed in. The
 * constructor builds the matching scene with its data manager. After that, the map screen's
 * location updates, marker and map clicks, and resume and destroy calls are forwarded to that
 * scene. The game itself keeps only the activity, the container, an optional status listener and
 * the latest spot list for the scene to read.
 */
package com.braritor.game;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.game.bean.BootyActivity;
import com.braritor.game.bean.RaceActivity;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.scene.RaceScene;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.scene.TreasureScene;
import com.braritor.slidemenuframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * One game being played on the map: a treasure hunt (BootyActivity) or a race (RaceActivity). Its
 * scene puts the game's layers into the map screen's game container and follows the player's
 * location.
 */
public class Game {
    /**
     * Built on first use and then shared by all games; images show the default goods picture while
     * loading and on failure, and are cached in memory and on disk.
     */
    private static DisplayImageOptions options;

    private BaseActivity activity;
    private ViewGroup container;
    private GameScene scene;
    private GameStatusListener gameStatusListener;
    private List<?> attractionData;

    public interface GameStatusListener {
        void GameStarted();
    }

    /**
     * Any data that is not a BootyActivity is cast to RaceActivity, so an object of neither type
     * throws ClassCastException here.
     */
    public Game(BaseActivity activity, AMap amap, Object data, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        if (data instanceof BootyActivity) {
            scene = new TreasureScene(this, amap, new TreasureDataManager((BootyActivity) data));
        } else {
            scene = new RaceScene(this, amap, new RaceData((RaceActivity) data));
        }
    }

    public static DisplayImageOptions getOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.game_goods_default)
                    .showImageOnFail(R.drawable.game_goods_default).cacheInMemory(true).cacheOnDisk(true).build();
        }
        return options;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * The container of the map screen that the scene's layers are put in.
     */
    public ViewGroup getContainer() {
        return container;
    }

    public GameScene getScene() {
        return scene;
    }

    /**
     * A treasure scene reports its status through getDataManager, and any other scene through
     * getRaceDataManager.
     */
    public GameLayer.GameStatus getGameStatus() {
        if (scene instanceof TreasureScene) {
            return scene.getDataManager().getGameStatus();
        }
        return scene.getRaceDataManager().getGameStatus();
    }

    public String getPhoneID() {
        return UserSession.getUUID();
    }

    public String getAccID() {
        return UserSession.getCurrentAccountId();
    }

    /**
     * The listener is only stored here; whoever reads it through getGameStatusListener decides
     * when GameStarted is called.
     */
    public void setGameStatusListener(GameStatusListener gameStatusListener) {
        this.gameStatusListener = gameStatusListener;
    }

    public GameStatusListener getGameStatusListener() {
        return gameStatusListener;
    }

    /**
     * The spots of the map (the map screen hands them over with each location).
     */
    public void setAttractionData(List<?> attractionData) {
        this.attractionData = attractionData;
    }

    public List<?> getAttractionData() {
        return attractionData;
    }

    public void locationChanged(AMapLocation location) {
        scene.locationChanged(location);
    }

    public void setDialogLayerVisibility(int visibility) {
        scene.setDialogLayerVisibility(visibility);
    }

    public boolean container(Marker marker) {
        return scene.container(marker);
    }

    public View getInfoWindow(Marker marker) {
        return scene.getInfoWindow(marker);
    }

    public void onMapClick() {
        scene.onMapClick();
    }

    public void onMarkerClick(Marker marker) {
        scene.onMarkerClick(marker);
    }

    public void update() {
        scene.update();
    }

    public void onResume() {
        scene.onResume();
    }

    /**
     * The container's views are all removed after the scene's own onDestroy, leaving it empty.
     */
    public void onDestroy() {
        scene.onDestroy();
        container.removeAllViews();
    }
}
