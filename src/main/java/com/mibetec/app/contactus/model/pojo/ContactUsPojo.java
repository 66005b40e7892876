package com.mibetec.app.contactus.model.pojo;

/**
 * One contact-us category, as the API sends it.
 */
public class ContactUsPojo {

    /**
     * Null until setName runs. The adapter passes it through Utils.checkEmpty before display.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
