package com.mibetec.app.vacationlist.presenter;

import android.content.Context;

import com.mibetec.app.vacationlist.model.IVacationListModel;
import com.mibetec.app.vacationlist.model.VacationListModel;
import com.mibetec.app.vacationlist.view.IVacationList;

import java.util.HashMap;

/**
 * This class is used to implements the functionality declared in IVacationListPresenter
 * This interface bridge between VacationList and VacationListModel class
 * Receives message from VacationList class and sends the message to VacationListModel class for the validation
 * Receives message from VacationListModel class and sends the message to VacationList class for the validation
 */
public class VacationListPresenter implements IVacationListPresenter {

    private IVacationList iVacationList;
    private IVacationListModel iVacationListModel;

    /**
     * The model is created right here, so each presenter owns exactly one model that calls back
     * into it.
     */
    public VacationListPresenter(IVacationList iVacationList) {
        this.iVacationList = iVacationList;
        initialize();
    }

    private void initialize() {
        iVacationListModel = new VacationListModel(this);
    }

    /**
     * This method  executed to perform vacation related
     * vacation api
     *
     * @param mContext
     * @param params
     */
    @Override
    public void validateVacationListRequest(Context mContext, HashMap<String, String> params) {
        // Calling this after onVacationListPresenterDestroy still sends the request, but the reply
        // then goes to a model with no presenter.
        iVacationListModel.validateVacationListApiRequest(mContext, params);
    }

    @Override
    public void validateVacationRemoveRequest(Context mContext, HashMap<String, String> params) {
        iVacationListModel.validateVacationRemoveApiRequest(mContext, params);
    }

    @Override
    public void onResponseSuccess(String message, String response) {
        // iVacationList is null after destroy; these forwards are only reached while the model
        // still holds this presenter.
        iVacationList.onVacationListResponseSuccess(message, response);
    }

    @Override
    public void onResponseFailed(String message) {
        iVacationList.onVacationListResponseFailed(message);
    }

    @Override
    public void onVacationRemoveResponseSuccess(String message, String response) {
        iVacationList.onVacationRemoveResponseSuccess(message, response);
    }

    @Override
    public void onVacationRemoveResponseFailed(String message) {
        iVacationList.onVacationRemoveResponseFailed(message);
    }

    /**
     * Both links are cleared: the view here and the presenter inside the model, so late responses
     * are not passed to a finished activity.
     */
    @Override
    public void onVacationListPresenterDestroy() {
        iVacationList = null;
        iVacationListModel.onVacationListModelDestroy();
    }
}
