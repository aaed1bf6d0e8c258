/*
 * Holds a person's full name, a card number, a card type code and a list of card photos. The list
 * is stored and returned by reference, so a caller that changes the returned list changes the
 * bean's own list, and it stays null until set.
 */
package com.braritor.bean;

import java.util.ArrayList;
import java.util.List;

public class UserBean {

    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * A bare int code; an unset bean reads as 0.
     */
    private int cardType;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    private ArrayList<CardPhotosBean> cardPhotos;

    public ArrayList<CardPhotosBean> getCardPhotos() {
        return cardPhotos;
    }

    public void setCardPhotos(ArrayList<CardPhotosBean> cardPhotos) {
        this.cardPhotos = cardPhotos;
    }
}
