/*
 * Builds its own VacationEditModel with itself as the callback target, passes the page's request
 * down to it, and relays the model's success and failure results to the view unchanged.
 * onVacationEditPresenterDestroy clears the view reference and tells the model to drop its
 * presenter reference, so the two are torn down together.
 */
package com.mibetec.app.vacationedit.presenter;

import android.content.Context;

import com.mibetec.app.vacationedit.model.IVacationEditModel;
import com.mibetec.app.vacationedit.model.VacationEditModel;
import com.mibetec.app.vacationedit.view.IVacationEdit;

import java.util.HashMap;

/**
 * Passes the resume request to VacationEditModel and forwards its results to the view.
 */
public class VacationEditPresenter implements IVacationEditPresenter {

    private IVacationEdit iVacationEditView;
    private IVacationEditModel iVacationEditModel;

    public VacationEditPresenter(IVacationEdit iVacationEditView) {
        this.iVacationEditView = iVacationEditView;
        // Passing this lets the model call onResponseSuccess and onResponseFailed back on this
        // presenter.
        iVacationEditModel = new VacationEditModel(this);
    }

    @Override
    public void validateVacationEditRequest(Context mContext, HashMap<String, String> parameters) {
        iVacationEditModel.validateVacationEditApiRequest(mContext, parameters);
    }

    @Override
    public void onResponseSuccess(String InfoMessage, String strResponseInfo) {
        iVacationEditView.onVacationEditResponseSuccess(InfoMessage, strResponseInfo);
    }

    @Override
    public void onResponseFailed(String strMessage) {
        iVacationEditView.onVacationEditResponseFailed(strMessage);
    }

    @Override
    public void onVacationEditPresenterDestroy() {
        iVacationEditView = null;
        iVacationEditModel.onVacationEditModelDestroy();
    }
}
