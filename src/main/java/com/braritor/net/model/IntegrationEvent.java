package com.braritor.net.model;

import com.braritor.bean.Integration;
import com.priralor.okrest.model.RestEvent;

/** Result of addIntegration (points earned); also posted by hand with the points already known. */
public class IntegrationEvent extends RestEvent {

    private Integration integration;

    public Integration getIntegration() {
        return integration;
    }

    public void setIntegration(Integration integration) {
        this.integration = integration;
    }
}
