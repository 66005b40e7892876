/*
 * Sends vacation parameters to a fixed endpoint as a POST and reports the parsed status to a
 * presenter. validateVacationApiRequest checks connectivity first and only then starts the
 * request, which shows a progress dialog that every completion path closes. After
 * onVacationModelDestroy the presenter reference is null and replies are discarded.
 */
package com.mibetec.app.vacation.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.vacation.presenter.IVacationPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VacationModel implements IVacationModel
{
    private IVacationPresenter iVacationPresenter;

    private Context mContext;

    public VacationModel(IVacationPresenter iVacationPresenter)
    {
        this.iVacationPresenter = iVacationPresenter;
    }

    @Override
    public void validateVacationApiRequest(Context mContext, HashMap<String, String> parameters)
    {
        // Kept in a field because the request helper and its listener use it later.
        this.mContext = mContext;

        if(NetworkUtil.checkNetConnection(mContext))
        {
            String sUrl = IConstant.vacationUrl;

            vacationRequest(sUrl, parameters);
        }
        else
        {
            // With no connection the presenter gets no callback, only this alert.
            Utils.noInternetAlert(mContext);
        }
    }

    private void vacationRequest(String strUrl, HashMap<String, String> params)
    {
        Utils.showProgressDialog(mContext);

        ServiceRequest mServiceRequest = new ServiceRequest(mContext);

        mServiceRequest.makeServiceRequest(strUrl, Request.Method.POST, params, new ServiceRequest.ServiceListener()
        {
            @Override
            public void onCompleteListener(String strResponseInfo)
            {
                try
                {
                    JSONObject jsonResult = new JSONObject(strResponseInfo);

                    // An empty object, or a reply after destroy, reports neither success nor
                    // failure; only the dialog closes.
                    if(jsonResult.length() > 0 && iVacationPresenter != null)
                    {
                        // getString throws if status or message is missing, which lands in the
                        // catch with no callback to the presenter.
                        String sStatusCode = jsonResult.getString("status");
                        String sMessage = jsonResult.getString("message");

                        // Only the string "1" counts as success; for example status "0" or "2"
                        // goes to onResponseFailed with the server's message.
                        if(sStatusCode.equals("1"))
                        {
                            iVacationPresenter.onResponseSuccess(sMessage, strResponseInfo);
                        }
                        else
                        {
                            iVacationPresenter.onResponseFailed(sMessage);
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }

                // Runs after both the normal path and the exception path, so on a JSON error the
                // dialog is dismissed twice.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener()
            {
                // Network errors close the dialog but call neither presenter callback.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onVacationModelDestroy()
    {
        // Cleared so a reply arriving later is dropped by the null check in the listener.
        iVacationPresenter = null;
    }
}
