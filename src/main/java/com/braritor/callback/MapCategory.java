/*
 * Holds five Chinese label strings as constants, which are implicitly public, static and final in
 * an interface.
 */
package com.braritor.callback;

public interface MapCategory {
    String LABEL_ONE = "游玩点";
    String LABEL_TWO = "厕所";
    String LABEL_THREE = "必玩清单";
    String LABEL_FOUR = "设施";
    String LABEL_FIVE = "线路";
}
