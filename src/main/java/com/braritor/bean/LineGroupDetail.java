/*
 * Holds a line group's name, the scenery it passes and a list of journey stops, each a plain
 * nested bean. Every field is only read and written through its getter and setter, with no checks,
 * so a value never set stays null.
 */
package com.braritor.bean;

import java.util.List;

/**
 * 线路详情: a line group (GetLineGroupInfo) with the stops of its journey, each with its dubbing.
 */
public class LineGroupDetail {

    private String name;
    private String viaScenery;
    /**
     * Null until setJourneys is called; the getter hands back the stored list itself, so changes a
     * caller makes to it show through this object.
     */
    private List<Journey> journeys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getViaScenery() {
        return viaScenery;
    }

    public void setViaScenery(String viaScenery) {
        this.viaScenery = viaScenery;
    }

    public List<Journey> getJourneys() {
        return journeys;
    }

    public void setJourneys(List<Journey> journeys) {
        this.journeys = journeys;
    }

    /**
     * Static nested, so a stop can be built without a LineGroupDetail; its dubbing is kept as a
     * plain string beside the stop's text.
     */
    public static class Journey {

        private String name;
        private String content;
        private String dubbing;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDubbing() {
            return dubbing;
        }

        public void setDubbing(String dubbing) {
            this.dubbing = dubbing;
        }
    }
}
