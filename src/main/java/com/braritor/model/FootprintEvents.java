package com.braritor.model;

/**
 * Events of the user's footprints (places been to).
 */
public class FootprintEvents {

    /** An experience was marked as been to, or no longer. */
    public static class FootprintChangedEvent {
        private final String id;
        private final boolean experience;

        public FootprintChangedEvent(String id, boolean experience) {
            this.id = id;
            this.experience = experience;
        }

        public String getId() {
            return id;
        }

        public boolean isExperience() {
            return experience;
        }
    }

    /** The user asked to mark an experience as been to (its id and its number in the list). */
    public static class ExperienceClickEvent {
        private final String id;
        private final int number;

        public ExperienceClickEvent(String id, int number) {
            this.id = id;
            this.number = number;
        }

        public String getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }
    }
}
