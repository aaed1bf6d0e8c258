/*
 * Wraps one avatar string, which the constructor sets through setAvatar and which can be changed
 * later.
 */
package com.braritor.event;

/**
 * Avatar holder to provide data
 */
public class AvatarHolder {
    private String avatar;

    public AvatarHolder(String avatar) {
        setAvatar(avatar);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
