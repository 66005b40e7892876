/*
 * Holds one calendar product entry as plain strings: id, name, quantity, image, price and number
 * of deliveries. Each field is read and written through its own getter and setter.
 */
package com.mibetec.app.calender.model.pojo;

public class CalenderPojo {

    /**
     * Every field is null until its setter runs, and no setter checks or converts the value it is
     * given.
     */
    private String sProductId;
    private String sProductName;
    private String sProductQty;
    private String sProductImg;
    private String sProductPrice;
    private String sNoOfDeliveries;

    public String getsProductId() {
        return sProductId;
    }

    public void setsProductId(String sProductId) {
        this.sProductId = sProductId;
    }

    public String getsProductName() {
        return sProductName;
    }

    public void setsProductName(String sProductName) {
        this.sProductName = sProductName;
    }

    public String getsProductQty() {
        return sProductQty;
    }

    public void setsProductQty(String sProductQty) {
        this.sProductQty = sProductQty;
    }

    public String getsProductImg() {
        return sProductImg;
    }

    public void setsProductImg(String sProductImg) {
        this.sProductImg = sProductImg;
    }

    public String getsProductPrice() {
        return sProductPrice;
    }

    public void setsProductPrice(String sProductPrice) {
        this.sProductPrice = sProductPrice;
    }

    public String getsNoOfDeliveries() {
        return sNoOfDeliveries;
    }

    public void setsNoOfDeliveries(String sNoOfDeliveries) {
        this.sNoOfDeliveries = sNoOfDeliveries;
    }
}
