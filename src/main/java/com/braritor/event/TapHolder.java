/*
 * Contains only Tap, an empty nested class with no fields or methods.
 */
package com.braritor.event;

public class TapHolder {

    public static class Tap {
    }

}
