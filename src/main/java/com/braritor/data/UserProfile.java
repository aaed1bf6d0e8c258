/*
 * User profile data made of lists of position and hobby strings plus three praise values. Every
 * field is a plain reference that stays null until set, and the lists are stored as given.
 */
package com.braritor.data;

import java.util.List;

public class UserProfile {
    private List<String> position;
    private List<String> hobbies;
    /**
     * The three praise values are held as strings and are not parsed or checked here.
     */
    private String freePraise;
    private String flowerPraise;
    private String kissPraise;

    public List<String> getPosition() {
        return position;
    }

    public void setPosition(List<String> position) {
        this.position = position;
    }

    public List<String> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<String> hobbies) {
        this.hobbies = hobbies;
    }

    public String getFreePraise() {
        return freePraise;
    }

    public void setFreePraise(String freePraise) {
        this.freePraise = freePraise;
    }

    public String getFlowerPraise() {
        return flowerPraise;
    }

    public void setFlowerPraise(String flowerPraise) {
        this.flowerPraise = flowerPraise;
    }

    public String getKissPraise() {
        return kissPraise;
    }

    public void setKissPraise(String kissPraise) {
        this.kissPraise = kissPraise;
    }
}
