/*
 * Holds one payment option for the list: the type code sent with requests, the label shown in its
 * row, and whether that row is the chosen one.
 */
package com.mibetec.app.payment.model.pojo;

public class PaymentPojo {

    private String sPaymentCode;

    private String sPaymentTitle;

    /**
     * Decides which radio icon the adapter draws for the row.
     */
    private boolean isSelected;

    public String getsPaymentCode() {
        return sPaymentCode;
    }

    public void setsPaymentCode(String sPaymentCode) {
        this.sPaymentCode = sPaymentCode;
    }

    public String getsPaymentTitle() {
        return sPaymentTitle;
    }

    public void setsPaymentTitle(String sPaymentTitle) {
        this.sPaymentTitle = sPaymentTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
