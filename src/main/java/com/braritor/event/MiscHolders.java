/*
 * Groups small read-only value classes alongside marker classes. Signal, FinishEvent and
 * GuideAddedEvent hold no fields, so only their types carry meaning. GuideHolder wraps one Guide
 * and IdOnly wraps one ID string. ActionRecord pairs an ID with an int action, ToggleType pairs a
 * boolean with an int type, and PositionHolder wraps one int position. None of these classes has a
 * setter, so each field is set once in the constructor and only read afterward.
 */
package com.braritor.event;

import com.braritor.bean.Guide;

public class MiscHolders {

    public static class Signal {
    }

    /**
     * Tells the open guide form to close; carries no fields.
     */
    public static class FinishEvent {
    }

    /**
     * A guide or pick-up service was added; carries no fields.
     */
    public static class GuideAddedEvent {
    }

    public static class GuideHolder {
        private Guide data;

        public GuideHolder(Guide data) {
            this.data = data;
        }

        public Guide getData() {
            return this.data;
        }
    }

    public static class IdOnly {
        private String id;

        public IdOnly(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

    public static class ActionRecord {
        private String id;
        private int action;

        /**
         * The int action is stored as given; no range is checked here.
         */
        public ActionRecord(String id, int action) {
            this.id = id;
            this.action = action;
        }

        public String getId() {
            return this.id;
        }

        public int getAction() {
            return this.action;
        }
    }

    public static class ToggleType {
        private boolean on;
        private int type;

        public ToggleType(boolean on, int type) {
            this.on = on;
            this.type = type;
        }

        public boolean isOn() {
            return on;
        }

        public int getType() {
            return this.type;
        }
    }

    public static class PositionHolder {
        private int position;

        public PositionHolder(int position) {
            this.position = position;
        }

        public int getPosition() {
            return this.position;
        }

    }
}
