/*
 * Read-only wrapper for one boolean, fixed at construction and returned by isSwitch.
 */
package com.braritor.event;

public class SwitchState {
    private boolean switchOn;
    public SwitchState(boolean switchOn){
        this.switchOn = switchOn;
    }

    public boolean isSwitch() {
        return switchOn;
    }
}
