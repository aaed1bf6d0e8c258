package com.braritor.game;

/**
 * Base of the data a game scene plays on (TreasureDataManager for a treasure hunt, RaceData for a
 * race).
 */
public abstract class GameData {

    public abstract GameLayer.GameStatus getGameStatus();
}
