/*
 * The switch state is fixed at construction and can only be read afterward.
 */
package com.braritor.event;

/**
 * 自动讲解开关切换: isSwitch() 为打开。
 */
public class AutoPlaySwitchEvent {
    private final boolean isSwitch;

    public AutoPlaySwitchEvent(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}
