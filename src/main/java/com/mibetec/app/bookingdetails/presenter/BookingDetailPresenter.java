/*
 * Sits between the booking detail view and its model. The view's request goes to the model, and
 * the model's success or failure calls are passed to the view unchanged. The constructor creates
 * its own BookingDetailModel with itself as the callback. Destroy clears the view and detaches the
 * model, after which the model stops calling back.
 */
package com.mibetec.app.bookingdetails.presenter;

import android.content.Context;

import com.mibetec.app.bookingdetails.model.BookingDetailModel;
import com.mibetec.app.bookingdetails.model.IBookingDetailModel;
import com.mibetec.app.bookingdetails.view.IBookingDetail;

import java.util.HashMap;

public class BookingDetailPresenter implements IBookingDetailPresenter {

    private IBookingDetail iBookingDetail;
    private IBookingDetailModel iBookingDetailModel;

    public BookingDetailPresenter(IBookingDetail iBookingDetail) {

        this.iBookingDetail = iBookingDetail;
        initialize();
    }
    /*--------------------------------------Initialization------------------------------------------------------------------*/
    private void initialize() {

        iBookingDetailModel = new BookingDetailModel(this);
    }

    @Override
    public void validateBookingDetailListRequest(Context context, HashMap<String, String> map) {
        iBookingDetailModel.validateBookingDetailListApiRequest(context,map);

    }

    @Override
    public void onResponseSuccess(String message, String sResult) {
        iBookingDetail.onBookingDetailListResponseSuccess(message,sResult);
    }

    @Override
    public void onResponseFailed(String message) {
        iBookingDetail.onBookingDetailListResponseFailed(message);

    }

    @Override
    public void onBookingDetailListPresenterDestroy() {
        // The model is detached too, so a reply that arrives later is dropped there instead of
        // reaching the now null view here.
        iBookingDetail = null;
        iBookingDetailModel.onBookingDetailModelDestroy();
    }
}
