package com.braritor.model;

/**
 * The experience type picked in the type filter (its label).
 */
public class ExperienceTypeEvent {
    private final String type;

    public ExperienceTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
