/*
 * Holds a ticket's detail text: an audio link, body text, opening hours and address, each a string
 * that stays null until set.
 */
package com.braritor.bean;

public class TicketDetail {

    private String audio;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    private String context;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Kept as a single string, so no parsing of hours happens here.
     */
    private String openhour;

    public String getOpenhour() {
        return openhour;
    }

    public void setOpenhour(String openhour) {
        this.openhour = openhour;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
