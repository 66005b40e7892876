/*
 * A mutable holder for one cart row, storing every value as a String.
 */
package com.mibetec.app.cart.model.pojo;

public class CartPojo {

    private String sProductId;
    private String sProductName;
    /**
     * Held as text; callers that need a number must parse it, and null or non-numeric text is not
     * rejected here.
     */
    private String sProductQty;
    private String sProductUnit;
    private String sProductImg;
    /**
     * Price is also text, so arithmetic on it needs parsing by the caller.
     */
    private String sProductPrice;
    private String sProductMrpPrice;
    private String sCartId;
    private String sIsSubscribed;
    private String sDeliveryQty;
    private String sNoOfDeliveries;
    /**
     * Flag values are kept as text, not booleans, so their meaning depends on how callers compare
     * them.
     */
    private String isOutOfStock;
    private String isLimitExceed;
    private String sDeliveryDate;
    /**
     * Stock count as text, with no check against the quantity fields.
     */
    private String sTotalStock;
    /**
     * Another text flag, paired with the message field below it.
     */
    private String isLocationAvailable;
    private String isLocationAvailableMessage;
    /**
     * No field has a default, so any value never set reads as null.
     */
    private String isProductAvailable;

    /**
     * Getters return the stored reference unchanged, and setters accept null.
     */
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

    public String getsProductMrpPrice() {
        return sProductMrpPrice;
    }

    public void setsProductMrpPrice(String sProductMrpPrice) {
        this.sProductMrpPrice = sProductMrpPrice;
    }

    public String getsCartId() {
        return sCartId;
    }

    public void setsCartId(String sCartId) {
        this.sCartId = sCartId;
    }

    public String getsIsSubscribed() {
        return sIsSubscribed;
    }

    public void setsIsSubscribed(String sIsSubscribed) {
        this.sIsSubscribed = sIsSubscribed;
    }

    public String getsDeliveryQty() {
        return sDeliveryQty;
    }

    public void setsDeliveryQty(String sDeliveryQty) {
        this.sDeliveryQty = sDeliveryQty;
    }

    public String getsNoOfDeliveries() {
        return sNoOfDeliveries;
    }

    public void setsNoOfDeliveries(String sNoOfDeliveries) {
        this.sNoOfDeliveries = sNoOfDeliveries;
    }

    public String getIsOutOfStock() {
        return isOutOfStock;
    }

    public void setIsOutOfStock(String isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    public String getIsLimitExceed() {
        return isLimitExceed;
    }

    public void setIsLimitExceed(String isLimitExceed) {
        this.isLimitExceed = isLimitExceed;
    }

    public String getsDeliveryDate() {
        return sDeliveryDate;
    }

    public void setsDeliveryDate(String sDeliveryDate) {
        this.sDeliveryDate = sDeliveryDate;
    }

    public String getsTotalStock() {
        return sTotalStock;
    }

    public void setsTotalStock(String sTotalStock) {
        this.sTotalStock = sTotalStock;
    }

    public String getIsLocationAvailable() {
        return isLocationAvailable;
    }

    public void setIsLocationAvailable(String isLocationAvailable) {
        this.isLocationAvailable = isLocationAvailable;
    }

    public String getIsLocationAvailableMessage() {
        return isLocationAvailableMessage;
    }

    public void setIsLocationAvailableMessage(String isLocationAvailableMessage) {
        this.isLocationAvailableMessage = isLocationAvailableMessage;
    }

    public String getIsProductAvailable() {
        return isProductAvailable;
    }

    public void setIsProductAvailable(String isProductAvailable) {
        this.isProductAvailable = isProductAvailable;
    }
}
