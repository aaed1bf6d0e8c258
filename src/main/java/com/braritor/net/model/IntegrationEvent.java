package com.braritor.net.model;

import com.priralor.okrest.model.RestEvent;

public class IntegrationEvent extends RestEvent {
}
