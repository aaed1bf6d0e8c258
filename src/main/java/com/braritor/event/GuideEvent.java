package com.braritor.event;

/**
 * Events about a guide service being published.
 */
public class GuideEvent {

    /**
     * A guide service was added on the server; carries no fields.
     */
    public static class GuideAdded {
    }
}
