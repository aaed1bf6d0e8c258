package com.braritor.game.race.scene;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.braritor.game.Game;
import com.braritor.game.GameLayer;
import com.braritor.game.GameScene;
import com.braritor.game.bean.PrizeItem;
import com.braritor.game.bean.RaceNPC;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.game.race.layer.RaceMapLayer;
import com.braritor.net.RestClient;
import com.braritor.upload.event.RestResult;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 赛跑场景: the race is played stage by stage. Coming within a stage NPC's scope opens its
 * question (an NPC marked IsArrived must be reached to be answered); each stage answered (1 where
 * it must be reached, 3 elsewhere, 2 passed for points) is reported with its type
 * (RaceActivityPushProcessType), and a stage passed leads to the next one, or after the last to
 * the prize.
 */
public class RaceScene extends GameScene {
    private RaceMapLayer mapLayer;
    private RaceLayer raceLayer;
    private int arrivedOrder;

    public RaceScene(Game game, AMap amap, RaceData data) {
        super(game, amap, data);
        mapLayer = new RaceMapLayer(this);
        raceLayer = new RaceLayer(this, game.getActivity());
        game.getContainer().addView(raceLayer.getView());
    }

    public RaceMapLayer getMapLayer() {
        return mapLayer;
    }

    public RaceLayer getRaceLayer() {
        return raceLayer;
    }

    @Override
    public void locationChanged(AMapLocation location) {
        RaceData data = getRaceDataManager();
        if (GameLayer.GameStatus.status_started != data.getGameStatus()) {
            return;
        }
        RaceNPC npc = data.getNextNpc();
        if (npc == null || npc.Order == arrivedOrder) {
            return;
        }
        int distance = distance(npc, new LatLng(location.getLatitude(), location.getLongitude()));
        if (distance >= 0 && distance <= npc.Scope) {
            // 到达关卡: its question, answered here
            arrivedOrder = npc.Order;
            raceLayer.showQuestionDialog(npc, true);
        }
    }

    private static int distance(RaceNPC npc, LatLng at) {
        if (npc.GaodePoint == null) {
            return -1;
        }
        return (int) com.amap.api.maps.AMapUtils.calculateLineDistance(
                new LatLng(npc.GaodePoint.getLat(), npc.GaodePoint.getLng()), at);
    }

    /**
     * The stage is passed, here.
     */
    public void saveProcessSuccess(int npcOrder) {
        getRaceDataManager().setProgress(npcOrder, true);
    }

    /**
     * Reports a stage passed: type 1 answered at an NPC that must be reached, 2 passed for points,
     * 3 answered at one that needn't be.
     */
    public void requestRaceActivityPushProcessType(final int npcOrder, int type) {
        final boolean passed = true;
        final RaceData data = getRaceDataManager();
        RestClient.getRestMethod().getRaceGameQustionType(data.getActivityID(), npcOrder, type,
                new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult result) {
                        if (result.getError() > 0) {
                            LogUtil.d(result.getMessage());
                            return;
                        }
                        data.setProgress(npcOrder, passed);
                        update();
                        if (!passed) {
                            return;
                        }
                        if (data.isLastNpc(npcOrder)) {
                            data.setLottery(JsonUtils.parseObject(result.getVal(), PrizeItem.class));
                            data.setStatus(GameLayer.GameStatus.status_complete);
                            raceLayer.showChestsDialog();
                        } else {
                            raceLayer.showNextLevelDialog();
                        }
                    }
                });
    }

    @Override
    public Integer getDialogLayerVisibility() {
        return raceLayer.getView().getVisibility();
    }

    @Override
    public void setDialogLayerVisibility(int visibility) {
        raceLayer.getView().setVisibility(visibility);
    }

    @Override
    public boolean container(Marker target) {
        return mapLayer.container(target);
    }

    @Override
    public void onMarkerClick(Marker marker) {
        if (mapLayer.container(marker)) {
            raceLayer.showPromptDialog((RaceNPC) marker.getObject());
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void update() {
        raceLayer.update();
        mapLayer.update();
    }

    @Override
    public void onDestroy() {
        mapLayer.onDestroy();
        raceLayer.onDestroy();
    }
}
