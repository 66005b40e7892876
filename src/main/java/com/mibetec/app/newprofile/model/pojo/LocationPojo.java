package com.mibetec.app.newprofile.model.pojo;

/**
 * One entry of an address picker (country, state, city, region or place): its id and name.
 */
public class LocationPojo {

    /**
     * Both fields may stay null. LocationAdapter shows the name through Utils.checkEmpty.
     */
    private String sId;
    private String sName;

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
}
