/*
 * Base for a game scene on an AMap map. It holds the game, the map and a data object given at
 * construction, and offers empty or false-returning hooks for location, marker, map-click and
 * lifecycle events that subclasses override. Only locationChanged and getDialogLayerVisibility
 * have to be implemented.
 */
package com.braritor.game;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.treasure.dataManager.TreasureDataManager;

public abstract class GameScene {
    private Game game;
    private AMap amap;
    private GameData dataManager;

    public GameScene(Game game, AMap amap, GameData dataManager) {
        this.game = game;
        this.amap = amap;
        this.dataManager = dataManager;
    }

    public boolean container(Marker target) {
        return false;
    }

    public abstract void locationChanged(AMapLocation location);

    public abstract Integer getDialogLayerVisibility();

    public void setDialogLayerVisibility(int visibility) {

    }

    public View getInfoWindow(Marker marker) {
        return null;
    }

    public void onMapClick() {

    }

    public void update() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public AMap getAmap() {
        return amap;
    }

    public Game getGame() {
        return game;
    }

    /**
     * Both data getters cast the same stored object, so only the one matching the scene's data
     * class works and the other throws ClassCastException.
     */
    public TreasureDataManager getDataManager() {
        return (TreasureDataManager) dataManager;
    }

    public RaceData getRaceDataManager() {
        return (RaceData) dataManager;
    }

    public void onMarkerClick(Marker marker) {

    }


    public enum Type {
        SCENE_TREASURE,
        SCENE_EGG,
    }
}
