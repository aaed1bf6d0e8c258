/*
 * Plain bean of one bound user with a nickname, an amount and a date, all kept as strings as
 * received. Each field is declared next to its accessors.
 */
package com.braritor.bean;

/**
 * 绑定的用户：昵称、消费金额和绑定时间
 */
public class BoundUser {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
