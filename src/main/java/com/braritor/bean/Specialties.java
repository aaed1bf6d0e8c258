/*
 * Wraps one name string; the no-argument constructor leaves it null, while the other constructor
 * sets it at creation.
 */
package com.braritor.bean;

public class Specialties {

    private String name;

    public Specialties() {
    }

    public Specialties(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
