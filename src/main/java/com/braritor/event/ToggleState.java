/*
 * Has the same members as SwitchState: one boolean fixed by the constructor and read through
 * isSwitch.
 */
package com.braritor.event;

public class ToggleState {
    private boolean on;

    public ToggleState(boolean on) {
        this.on = on;
    }

    public boolean isSwitch() {
        return on;
    }
}
