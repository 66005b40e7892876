/*
 * Plain holder for one booking row: id, number, amount and date, all kept as strings exactly as
 * set, with no checks or conversion.
 */
package com.mibetec.app.bookings.model.pojo;

public class BookingListPojo {

    /**
     * The list adapter displays the number, date and amount; it never reads sBookingId.
     */
    private String sBookingId;
    private String sBookingNo;
    private String sBookingAmount;
    private String sBookingDate;

    public String getsBookingId() {
        return sBookingId;
    }

    public void setsBookingId(String sBookingId) {
        this.sBookingId = sBookingId;
    }

    public String getsBookingNo() {
        return sBookingNo;
    }

    public void setsBookingNo(String sBookingNo) {
        this.sBookingNo = sBookingNo;
    }

    public String getsBookingAmount() {
        return sBookingAmount;
    }

    public void setsBookingAmount(String sBookingAmount) {
        this.sBookingAmount = sBookingAmount;
    }

    public String getsBookingDate() {
        return sBookingDate;
    }

    public void setsBookingDate(String sBookingDate) {
        this.sBookingDate = sBookingDate;
    }
}
