/*
 * Adds nothing to RestEvent; only its distinct type sets it apart.
 */
package com.braritor.net.event.user;

import com.priralor.okrest.model.RestEvent;

public class EditWechatEvent extends RestEvent {
}
