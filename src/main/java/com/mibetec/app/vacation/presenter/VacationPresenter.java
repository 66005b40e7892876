/*
 * Sits between a vacation view and a VacationModel it creates for itself: requests go straight to
 * the model, and the model's success or failure replies go straight to the view.
 * onVacationPresenterDestroy clears the view and then the model's link back to this presenter, so
 * later replies stop at the model.
 */
package com.mibetec.app.vacation.presenter;

import android.content.Context;

import com.mibetec.app.vacation.model.IVacationModel;
import com.mibetec.app.vacation.model.VacationModel;
import com.mibetec.app.vacation.view.IVacation;

import java.util.HashMap;

public class VacationPresenter implements IVacationPresenter
{
    private IVacation iVacationView;
    private IVacationModel iVacationModel;

    public VacationPresenter(IVacation iVacationView)
    {
        this.iVacationView = iVacationView;

        initialize();
    }

    private void initialize()
    {
        iVacationModel = new VacationModel(this);
    }

    @Override
    public void validateVacationRequest(Context mContext, HashMap<String, String> parameters)
    {
        // No checks happen here; connectivity and parsing are left to the model.
        iVacationModel.validateVacationApiRequest(mContext, parameters);
    }

    @Override
    public void onResponseSuccess(String InfoMessage, String strResponseInfo)
    {
        // Not called after onVacationPresenterDestroy, since the model then drops the reply.
        iVacationView.onVacationResponseSuccess(InfoMessage, strResponseInfo);
    }

    @Override
    public void onResponseFailed(String strMessage)
    {
        iVacationView.onVacationResponseFailed(strMessage);
    }

    @Override
    public void onVacationPresenterDestroy()
    {
        iVacationView = null;

        iVacationModel.onVacationModelDestroy();
    }
}
