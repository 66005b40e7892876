/*
 * Holds one day's id, full name and short name, plus a selected flag that starts false.
 */
package com.mibetec.app.productdetail.model.pojo;

/**
 * One week day of the repeat dialog; selected marks a chosen delivery day.
 */
public class RepeatPojo {

    private String sId;
    private String sName;
    private String sShortName;
    /**
     * Being a primitive, this defaults to false, so a newly built day counts as unselected until
     * setSelected(true) is called.
     */
    private boolean selected;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsShortName() {
        return sShortName;
    }

    public void setsShortName(String sShortName) {
        this.sShortName = sShortName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
