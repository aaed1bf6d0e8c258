package com.braritor.data.model;

/**
 * The zone of the logged-in user that myZone answers: the profile with its detail.
 */
public class UserZone extends UserProfile {
}
