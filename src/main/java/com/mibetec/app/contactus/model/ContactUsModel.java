/*
 * Runs the two contact-us network calls for the presenter. Each public method checks connectivity,
 * shows a progress dialog and posts the parameters to a fixed URL through ServiceRequest. The
 * reply JSON is read for "status" and "message". A status of "1" goes to the presenter's success
 * callback with the raw response, and any other status goes to its failure callback. Both calls
 * share the presenter reference, and onContactUsModelDestroy clears it, so later replies reach no
 * one.
 */
package com.mibetec.app.contactus.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.R;
import com.mibetec.app.contactus.presenter.IContactUsPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsModel implements IContactUsModel
{
	/**
	 * Set on each public request and read later by the listeners, so it holds the context of the
	 * most recent call.
	 */
	private Context mContext;
	private IContactUsPresenter iContactUsPresenter;
	private ServiceRequest mRequest;
	
	public ContactUsModel(IContactUsPresenter iContactUsPresenter) {
		this.iContactUsPresenter = iContactUsPresenter;
	}
	
	//  Category List Request
	@Override
	public void categoriesListRequest(Context context, HashMap<String, String> param)
	{
		mContext = context;
		if (NetworkUtil.checkNetConnection(mContext)) {
			String mCategoriesListRequestURL =IConstant.ContactUs_CategoriesUrl;
			categoriesListRequest(mCategoriesListRequestURL, param);
		} else {
			// Offline: no request is sent, no progress dialog is shown and the presenter is not
			// called.
			Utils.noInternetAlert(context);
		}
	}
	
	//  Contact Us Request
	@Override
	public void validateContactUsRequest(Context context, HashMap<String, String> param)
	{
		mContext = context;
		if (NetworkUtil.checkNetConnection(mContext)) {
			String mContactUsRequestURL =IConstant.ContactUsUrl;
			contactUsRequest(mContactUsRequestURL, param);
		} else {
			Utils.noInternetAlert(context);
		}
	}
	
	/**
	 * Sends the category list request. The progress dialog opened here is closed on every path of
	 * the listener, whether the reply parses, fails to parse or errors.
	 */
	private void categoriesListRequest(String URL, HashMap<String, String> param)
	{
		Utils.showProgressDialog(mContext);
		mRequest = new ServiceRequest(mContext);
		mRequest.makeServiceRequest(URL, Request.Method.POST, param, new ServiceRequest.ServiceListener() {
			@Override
			public void onCompleteListener(String response) {
				try {
					JSONObject object = new JSONObject(response);
					// An empty JSON object, or a reply after destroy, calls neither presenter
					// callback, so the screen gets no alert at all.
					if (object.length() > 0 && iContactUsPresenter != null) {
						String status = object.getString("status");
						String message = object.getString("message");
						// Only the exact string "1" counts as success; e.g. "0" or "2" both go to
						// onCategoriesListFailed with the server message.
						if (status.equals("1")) {
							iContactUsPresenter.onCategoriesListSuccess(message, response);
						} else {
							iContactUsPresenter.onCategoriesListFailed(message);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Utils.dismissProgressDialog();
				}
				Utils.dismissProgressDialog();
			}

			@Override
			public void onErrorListener() {
				Utils.dismissProgressDialog();
			}
		});
	}

	/**
	 * Same flow as the category request, but results go to the contact-us callbacks and a
	 * transport error is also reported as a failure.
	 */
	private void contactUsRequest(String URL, HashMap<String, String> param)
	{
		Utils.showProgressDialog(mContext);
		mRequest = new ServiceRequest(mContext);
		mRequest.makeServiceRequest(URL, Request.Method.POST, param, new ServiceRequest.ServiceListener() {
			@Override
			public void onCompleteListener(String response) {
				try {
					JSONObject object = new JSONObject(response);
					if (object.length() > 0 && iContactUsPresenter != null) {
						String status = object.getString("status");
						String message = object.getString("message");
						if (status.equals("1")) {
							iContactUsPresenter.onContactUsResponseSuccess(message, response);
						} else {
							iContactUsPresenter.onContactUsResponseFailed(message);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Utils.dismissProgressDialog();
				}
				Utils.dismissProgressDialog();
			}

			@Override
			public void onErrorListener() {
				Utils.dismissProgressDialog();
				if (iContactUsPresenter != null) {
					// Reports the no-internet message string as the failure text for any transport
					// error.
					iContactUsPresenter.onContactUsResponseFailed(mContext.getResources().getString(R.string.alert_noInternet_message));
				}
			}
		});
	}

	@Override
	public void onContactUsModelDestroy()
	{
		// Any reply that arrives after this point is dropped in onCompleteListener.
		iContactUsPresenter = null;
	}
}
