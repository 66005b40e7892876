/*
 * Holds one product's fields as strings with no defaults; the product list adapter reads them to
 * fill a row's image, name, price, quantity, unit and brand.
 */
package com.mibetec.app.productlisting.model.pojo;

public class ProductListPojo {
    private String sProductId;
    private String sProductName;
    /**
     * The adapter joins quantity and unit with a space and no null check, so a null value shows as
     * the text "null".
     */
    private String sProductQty;
    private String sProductUnit;
    /**
     * The adapter calls length() on this, so it must be non-null before binding; use an empty
     * string when there is no image.
     */
    private String sProductImg;
    /**
     * Kept as text; the adapter shows it after the rupee symbol with no numeric formatting.
     */
    private String sProductPrice;
    private String sProductMrpPrice;
    /**
     * A null, empty or whitespace-only brand hides the brand label in the row.
     */
    private String sBrandName;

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

    public String getsBrandName() {
        return sBrandName;
    }

    public void setsBrandName(String sBrandName) {
        this.sBrandName = sBrandName;
    }
}
