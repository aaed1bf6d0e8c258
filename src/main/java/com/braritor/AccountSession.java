package com.braritor;

/**
 * UserSession under the name the older screens use.
 */
public class AccountSession extends UserSession {
}
