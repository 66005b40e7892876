/*
 * Sits between the ContactUs screen and ContactUsModel. Request calls from the view are forwarded
 * to a model it creates itself, and the model's success and failure callbacks are passed unchanged
 * to the view. Destroy clears the view reference first and then tells the model to drop its
 * presenter reference.
 */
package com.mibetec.app.contactus.presenter;

import android.content.Context;

import com.mibetec.app.contactus.model.ContactUsModel;
import com.mibetec.app.contactus.model.IContactUsModel;
import com.mibetec.app.contactus.view.IContactUsView;

import java.util.HashMap;

public class ContactUsPresenter implements IContactUsPresenter
{
	private IContactUsView iContactUsView;
	private IContactUsModel iContactUsModel;
	
	public ContactUsPresenter(IContactUsView iContactUsView) {
		this.iContactUsView = iContactUsView;
		initialize();
	}

	private void initialize()
	{
		// Passes this presenter to the model so the model can call back with results.
		this.iContactUsModel = new ContactUsModel(this);
	}

	@Override
	public void categoriesListRequest(Context context, HashMap<String, String> param)
	{
		this.iContactUsModel.categoriesListRequest(context, param);
	}

	@Override
	public void onCategoriesListSuccess(String message, String response)
	{
		this.iContactUsView.onCategoriesListSuccess(message, response);
	}

	@Override
	public void onCategoriesListFailed(String message)
	{
		this.iContactUsView.onCategoriesListFailed(message);
	}

	@Override
	public void contactUsSubmitRequest(Context context, HashMap<String, String> param)
	{
		this.iContactUsModel.validateContactUsRequest(context,param);
	}

	@Override
	public void onContactUsResponseSuccess(String message, String response)
	{
		this.iContactUsView.onContactUsResponseSuccess(message, response);
	}

	@Override
	public void onContactUsResponseFailed(String message)
	{
		this.iContactUsView.onContactUsResponseFailed(message);
	}

	@Override
	public void onContactUsPresenterDestroy()
	{
		// The model drops its presenter reference next, so later replies stop in the model before
		// reaching this null view.
		this.iContactUsView = null;
		this.iContactUsModel.onContactUsModelDestroy();
	}
}
