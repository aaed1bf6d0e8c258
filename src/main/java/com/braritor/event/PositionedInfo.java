/*
 * Pairs a UserDetail2 with a list position and an int type. The position and info can be changed
 * through setters, while type is final and fixed at construction. The constructor takes its
 * arguments in the order position, info, type.
 */
package com.braritor.event;

import com.braritor.data.model.UserDetail2;

public class PositionedInfo {
    private UserDetail2 info;
    private int position;
    private final int type;

    public PositionedInfo(int position, UserDetail2 info, int type) {
        this.position = position;
        this.info = info;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public UserDetail2 getInfo() {
        return info;
    }

    public void setInfo(UserDetail2 info) {
        this.info = info;
    }
}
