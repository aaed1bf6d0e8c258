/*
 * Holds one custom permission name as a string constant for use in code.
 */
package com.braritor.slidemenuframe;

public final class Manifest {
    public static final class permission {
        public static final String DOWNLOAD_WITHOUT_NOTIFICATION = "com.snda.mymarket.permission.DOWNLOAD_WITHOUT_NOTIFICATION";
    }
}
