/*
 * Holds one checkout line item as plain strings, filled from one entry of the reply's product
 * array and read by the list adapter.
 */
package com.mibetec.app.checkout.model.pojo;

public class CheckOutPojo {
    /**
     * Each field stays null until its setter runs; price, quantity and delivery count are kept as
     * text, not numbers.
     */
    private String sProductId, sProductName, sProductQty, sProductUnit, sProductImg, sProductPrice, sNoOfDeliveries;
    /**
     * Raw availability flag: the adapter and the activity treat "0" as not available and any other
     * value, including "", as available.
     */
    private String isProductAvailable;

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

    public String getsProductUnit() {
        return sProductUnit;
    }

    public void setsProductUnit(String sProductUnit) {
        this.sProductUnit = sProductUnit;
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

    public String getIsProductAvailable() {
        return isProductAvailable;
    }

    public void setIsProductAvailable(String isProductAvailable) {
        this.isProductAvailable = isProductAvailable;
    }
}
