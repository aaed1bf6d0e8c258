/*
 * Holds only the nested Journey type; the outer class has no fields or methods of its own, so it
 * carries no data itself.
 */
package com.braritor.bean;

/**
 * 线路详情: a line's days.
 */
public class LineDetail {

    /** One day of a line: its stops (HTML) and its meals. */
    public static class Journey {
        /**
         * All four fields are plain strings stored as given; nothing here escapes, parses or trims
         * them, and a meal left unset stays null.
         */
        private String point;
        private String breakfast;
        private String lunch;
        private String dinner;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(String breakfast) {
            this.breakfast = breakfast;
        }

        public String getLunch() {
            return lunch;
        }

        public void setLunch(String lunch) {
            this.lunch = lunch;
        }

        public String getDinner() {
            return dinner;
        }

        public void setDinner(String dinner) {
            this.dinner = dinner;
        }
    }
}
