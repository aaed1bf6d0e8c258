package com.braritor.model;

/**
 * Results of the code scanner.
 */
public class ScanEvents {

    /** The text of a scanned code. */
    public static class ScanResultEvent {
        public final String text;

        public ScanResultEvent(String text) {
            this.text = text;
        }
    }
}
