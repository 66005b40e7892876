/*
 * Holds one booked product's display values as plain strings, set by callers and read by
 * BookingDetailAdapter to fill one list row. No getter or setter converts or checks anything, so
 * numbers and dates stay the text they were set to, and unset fields are null.
 */
package com.mibetec.app.bookingdetails.model.pojo;

public class BookingDetailPojo {

    private String  sProductName;
    /**
     * The adapter calls length() on this value, so rows need it non-null; an empty string gives
     * the placeholder image.
     */
    private String  sProductImage;
    private String  sProductDeliveries;
    private String  sProductDeliveryDate;
    /**
     * The adapter puts the rupee symbol string resource directly before this text.
     */
    private String  sProductPrice;
    /**
     * The adapter joins this directly to the unit name with no space, after the purchase quantity
     * and a bar.
     */
    private String  sProductQuantity;
    /**
     * The adapter hides the brand line when this is null or only whitespace.
     */
    private String  sProductBrandName;
    private String  sProductUnit;
    private String sProductUnitName;
    private String  sPurchaseQuantity;

    public String getsProductName() {
        return sProductName;
    }

    public void setsProductName(String sProductName) {
        this.sProductName = sProductName;
    }

    public String getsProductImage() {
        return sProductImage;
    }

    public void setsProductImage(String sProductImage) {
        this.sProductImage = sProductImage;
    }

    public String getsProductDeliveries() {
        return sProductDeliveries;
    }

    public void setsProductDeliveries(String sProductDeliveries) {
        this.sProductDeliveries = sProductDeliveries;
    }

    public String getsProductDeliveryDate() {
        return sProductDeliveryDate;
    }

    public void setsProductDeliveryDate(String sProductDeliveryDate) {
        this.sProductDeliveryDate = sProductDeliveryDate;
    }

    public String getsProductPrice() {
        return sProductPrice;
    }

    public void setsProductPrice(String sProductPrice) {
        this.sProductPrice = sProductPrice;
    }

    public String getsProductQuantity() {
        return sProductQuantity;
    }

    public void setsProductQuantity(String sProductQuantity) {
        this.sProductQuantity = sProductQuantity;
    }

    public String getsProductBrandName() {
        return sProductBrandName;
    }

    public void setsProductBrandName(String sProductBrandName) {
        this.sProductBrandName = sProductBrandName;
    }

    public String getsProductUnit() {
        return sProductUnit;
    }

    public void setsProductUnit(String sProductUnit) {
        this.sProductUnit = sProductUnit;
    }

    public String getsProductUnitName() {
        return sProductUnitName;
    }

    public void setsProductUnitName(String sProductUnitName) {
        this.sProductUnitName = sProductUnitName;
    }

    public String getsPurchaseQuantity() {
        return sPurchaseQuantity;
    }

    public void setsPurchaseQuantity(String sPurchaseQuantity) {
        this.sPurchaseQuantity = sPurchaseQuantity;
    }
}
