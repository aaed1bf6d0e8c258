package com.braritor.net.model;

import com.braritor.bean.Integration;
import com.priralor.okrest.model.RestEvent;

/**
 * Points gained or spent; posted after a game spends points, and the answer of addIntegration.
 */
public class IntegrationEvent extends RestEvent {
    private Integration integration;

    public Integration getIntegration() {
        return integration;
    }

    public void setIntegration(Integration integration) {
        this.integration = integration;
    }
}
