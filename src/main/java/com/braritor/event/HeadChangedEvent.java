package com.braritor.event;

/**
 * Posted when the user's head picture changed; carries the new picture address.
 */
public class HeadChangedEvent {
    private String mPic;

    public HeadChangedEvent(String pic) {
        this.mPic = pic;
    }

    public String getmPic() {
        return mPic;
    }
}
