package com.braritor.model;

/**
 * Events of the month's experience list.
 */
public class ExperienceEvents {

    /** A month's list as the server sent it (JSON text). */
    public static class MonthListEvent {
        private final String response;
        private final int month;

        public MonthListEvent(String response, int month) {
            this.response = response;
            this.month = month;
        }

        public String getResponse() {
            return response;
        }

        public int getMonth() {
            return month;
        }
    }

    /** The month's list could not be had. */
    public static class ListErrorEvent {
    }
}
