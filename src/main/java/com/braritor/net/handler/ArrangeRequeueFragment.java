/*
 * Extends RestEvent without adding anything; its type alone sets it apart.
 */
package com.braritor.net.handler;

import com.priralor.okrest.model.RestEvent;

public class ArrangeRequeueFragment extends RestEvent {
}
