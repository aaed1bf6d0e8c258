package com.braritor.model;

/**
 * Something the user did needs a logged-in user.
 */
public class NeedLoginEvent {
}
