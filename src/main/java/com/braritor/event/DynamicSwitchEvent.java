package com.braritor.event;

/**
 * 景区详情“更多”里的动态底图（在线瓦片）开关被拨动: isSwitch() 为新状态.
 */
public class DynamicSwitchEvent {
    private boolean isSwitch;

    public DynamicSwitchEvent(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}
