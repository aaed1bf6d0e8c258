package com.braritor.event;

/**
 * The user's bonus points changed (ARoadTourismAppLike.getBonusPoints).
 */
public class BonusPointsEvent {
}
