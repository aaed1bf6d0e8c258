/*
 * Keeps at most one map marker: the stage the player should go to next. update clears it and
 * re-adds it only while the race is started. moveNPCshowQuestion pans to a stage and opens its
 * question as seen from afar. onDestroy removes the marker.
 */
package com.braritor.game.race.layer;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braritor.game.GameLayer;
import com.braritor.game.GameScene;
import com.braritor.game.bean.RaceNPC;
import com.braritor.slidemenuframe.R;

/**
 * 赛跑地图层: the marker of the stage to play on the map.
 */
public class RaceMapLayer extends GameLayer {
    private Marker npcMarker;

    public RaceMapLayer(GameScene scene) {
        super(scene);
    }

    @Override
    public void update() {
        // The old marker is removed first, so repeated updates never leave two markers.
        if (npcMarker != null) {
            npcMarker.remove();
            npcMarker = null;
        }
        RaceNPC next = getRaceScene().getRaceDataManager().getNextNpc();
        // No marker while paused, ended or not started, or when the stage has no position.
        if (GameStatus.status_started == getRaceScene().getRaceDataManager().getGameStatus() && next != null
                && next.GaodePoint != null) {
            npcMarker = getRaceScene().getAmap().addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.npc))
                    .position(new LatLng(next.GaodePoint.getLat(), next.GaodePoint.getLng())));
            npcMarker.setTitle(next.Title);
            // The stage rides on the marker, so a tap handler can read it back from the marker.
            npcMarker.setObject(next);
        }
    }

    public boolean container(Marker marker) {
        // False when no marker is shown, since nothing equals null.
        return marker.equals(npcMarker);
    }

    public Marker getNpcMarker() {
        return npcMarker;
    }

    /**
     * Moves the map to the next stage and shows its question, as seen from afar (an NPC that
     * must be reached can't be answered from there).
     */
    public void moveNPCshowQuestion(RaceNPC npc) {
        if (npc == null) {
            return;
        }
        if (npc.GaodePoint != null) {
            // Animates to zoom level 18 over 500 ms, with no callback. A stage without a position
            // only gets its question.
            getRaceScene().getAmap().animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(npc.GaodePoint.getLat(), npc.GaodePoint.getLng()), 18), 500L, null);
        }
        // false marks the player as not at the NPC. A later arrival can then take over this dialog
        // through StageQuestion.arrive.
        getRaceScene().getRaceLayer().showQuestionDialog(npc, false);
    }

    @Override
    public void onDestroy() {
        // The field still refers to the removed marker afterwards.
        if (npcMarker != null) {
            npcMarker.remove();
        }
    }
}
