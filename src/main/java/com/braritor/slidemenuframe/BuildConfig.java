package com.braritor.slidemenuframe;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
