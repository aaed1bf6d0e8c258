/*
 * Describes a car and its driver: the car's name, seat count and photos, and the driver's name,
 * photo and driving code. Each is a plain field with a getter and a setter.
 */
package com.braritor.bean;

import java.util.List;

public class CarBean {

    private String carName;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * The seat count is kept as a String, so any arithmetic on it needs a parse first.
     */
    private String carSeatNumber;

    public String getCarSeatNumber() {
        return carSeatNumber;
    }

    public void setCarSeatNumber(String carSeatNumber) {
        this.carSeatNumber = carSeatNumber;
    }

    private String driverPhoto;

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    private String drivingCode;

    public String getDrivingCode() {
        return drivingCode;
    }

    public void setDrivingCode(String drivingCode) {
        this.drivingCode = drivingCode;
    }

    /**
     * Car photos as a list of strings. The getter returns the stored list itself, which is null if
     * it was never set.
     */
    private List<String> carPhoto;

    public List<String> getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(List<String> carPhoto) {
        this.carPhoto = carPhoto;
    }

    private String driverName;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
}
