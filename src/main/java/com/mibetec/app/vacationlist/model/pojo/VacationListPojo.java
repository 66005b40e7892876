package com.mibetec.app.vacationlist.model.pojo;

/**
 * One vacation day of the vacation list; checked marks a day picked for resuming.
 */
public class VacationListPojo {

    /**
     * Both kept as the strings the API sends.
     */
    private String sId;
    private String sDate;
    /**
     * False until set; true marks the day as picked for resuming.
     */
    private boolean checked;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
