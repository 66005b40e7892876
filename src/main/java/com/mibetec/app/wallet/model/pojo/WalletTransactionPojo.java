/*
 * Holds one wallet transaction as plain strings, filled through the setters and read back through
 * the getters. No field is parsed, checked or defaulted, so any value never set stays null.
 */
package com.mibetec.app.wallet.model.pojo;

/**
 * One row of the wallet history, as the API sends it, with the currency symbol to show.
 */
public class WalletTransactionPojo {

    /**
     * Kept as text, so no arithmetic or number formatting happens in this class; currencySymbol
     * sits beside it for display.
     */
    private String trans_amount;
    private String transNo;
    private String trans_type;
    private String status;
    private String trans_date;
    private String currencySymbol;

    public String getTrans_amount() {
        return trans_amount;
    }

    public void setTrans_amount(String trans_amount) {
        this.trans_amount = trans_amount;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
