package com.braritor.event;

/**
 * 景区详情“更多”里的自动讲解（到达景点附近自动播放）开关被拨动: isSwitch() 为新状态.
 */
public class AutoPlaySwitchEvent {
    private boolean isSwitch;

    public AutoPlaySwitchEvent(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}
