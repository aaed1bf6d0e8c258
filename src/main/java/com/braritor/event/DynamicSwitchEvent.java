/*
 * Immutable: the on/off state is set once when the event is created.
 */
package com.braritor.event;

/**
 * 手绘地图(瓦片)开关切换: isSwitch() 为打开。
 */
public class DynamicSwitchEvent {
    private final boolean isSwitch;

    public DynamicSwitchEvent(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}
