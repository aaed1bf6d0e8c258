package com.braritor.net.response;

import com.priralor.okrest.model.RestEvent;

/**
 * The answer of getAboriginalHelpPersonalInfo: the local guide centre (AborigineCenterBean JSON in val).
 */
public class PersonalInfoResponse extends RestEvent {
}
