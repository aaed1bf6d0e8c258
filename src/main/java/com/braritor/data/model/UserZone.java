package com.braritor.data.model;

/**
 * The zone (myZone) of the logged-in user: the profile the session binds.
 */
public class UserZone extends UserProfile {
}
