/*
 * Network layer for the payment screen. Each public request stores the context, checks
 * connectivity, and either posts the parameters through ServiceRequest or shows a no-internet
 * alert. The three private request methods share one pattern: show a progress dialog, POST, parse
 * the JSON reply, and report to the presenter according to the status field, where "1" means
 * success. mContext is shared by all requests and overwritten by each one, and
 * onPaymentModelDestroy cuts off further presenter callbacks.
 */
package com.mibetec.app.payment.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.payment.presenter.IPaymentPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModel implements IPaymentModel
{
	/**
	 * Endpoint addresses come from IConstant.
	 */
	private static final String SERVICE_URL_PAYMENT = IConstant.paymentListUrl;
	private static final String SERVICE_URL_SUBMIT_PAYMENT = IConstant.makePaymentUrl;
	private static final String SERVICE_URL_COUPON_CODE_CHECK = IConstant.couponCodeUrl;

	private IPaymentPresenter iPaymentPresenter;
	/**
	 * Set at the start of each public request, then used by the private method for the progress
	 * dialog and the ServiceRequest.
	 */
	private Context mContext;

	public PaymentModel(IPaymentPresenter paymentPresenter)
	{
		this.iPaymentPresenter = paymentPresenter;
	}

	@Override
	public void onRequestPaymentApi(Context context, HashMap<String, String> requestParams)
	{
		mContext = context;

		// With no connection, no request is made and the presenter hears nothing; only the alert
		// is shown.
		if (NetworkUtil.checkNetConnection(mContext))
		{
			paymentRequest(SERVICE_URL_PAYMENT, requestParams);
		}
		else
		{
			Utils.noInternetAlert(context);
		}
	}

	@Override
	public void onRequestSubmitPaymentApi(Context context, HashMap<String, String> requestParams)
	{
		mContext = context;

		if (NetworkUtil.checkNetConnection(mContext))
		{
			submitPaymentRequest(SERVICE_URL_SUBMIT_PAYMENT, requestParams);
		}
		else
		{
			Utils.noInternetAlert(context);
		}
	}

	@Override
	public void onRequestCouponCodeApi(Context context, HashMap<String, String> requestParams)
	{
		mContext = context;

		if (NetworkUtil.checkNetConnection(mContext))
		{
			couponCodeRequest(SERVICE_URL_COUPON_CODE_CHECK, requestParams);
		}
		else
		{
			Utils.noInternetAlert(context);
		}
	}

	//---Service Request------------------

	private void paymentRequest(String serviceUrl, HashMap<String, String> requestParams)
	{
		// The dialog is shown before posting and dismissed on every listener path below.
		Utils.showProgressDialog(mContext);

		ServiceRequest serviceRequest = new ServiceRequest(mContext);

		serviceRequest.makeServiceRequest(serviceUrl, Request.Method.POST, requestParams, new ServiceRequest.ServiceListener()
		{
			@Override
			public void onCompleteListener(String response)
			{
				try
				{
					JSONObject jsonObject = new JSONObject(response);

					String sLenth = String.valueOf(jsonObject.length());

					int length = Integer.parseInt(sLenth);

					// An empty object, or a reply after destroy, gets no presenter callback; the
					// caller only sees the dialog close.
					if (length > 0 && iPaymentPresenter != null)
					{
						// Example: {"status":"1","message":"Done"} calls
						// onPaymentRequestSuccess("Done", whole reply), and status "0" calls
						// onPaymentRequestFailed with the message. A reply without status or
						// message throws a JSONException, so neither callback runs.
						String sStatus = jsonObject.getString("status");

						String sMesssage = jsonObject.getString("message");

						if (sStatus.equals("1"))
						{
							iPaymentPresenter.onPaymentRequestSuccess(sMesssage, response);
						}
						else
						{
							iPaymentPresenter.onPaymentRequestFailed(sMesssage);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();

					Utils.dismissProgressDialog();
				}

				// Runs after both the normal path and the catch, so the dialog closes whether or
				// not the reply parsed.
				Utils.dismissProgressDialog();
			}

			@Override
			public void onErrorListener()
			{
				// Transport errors only close the dialog; the presenter is not told.
				Utils.dismissProgressDialog();
			}
		});
	}

	private void submitPaymentRequest(String serviceUrl, HashMap<String, String> requestParams)
	{
		Utils.showProgressDialog(mContext);

		ServiceRequest serviceRequest = new ServiceRequest(mContext);

		serviceRequest.makeServiceRequest(serviceUrl, Request.Method.POST, requestParams, new ServiceRequest.ServiceListener()
		{
			@Override
			public void onCompleteListener(String response)
			{
				try
				{
					JSONObject jsonObject = new JSONObject(response);

					String sLenth = String.valueOf(jsonObject.length());

					int length = Integer.parseInt(sLenth);

					if (length > 0 && iPaymentPresenter != null)
					{
						String sStatus = jsonObject.getString("status");

						String sMesssage = jsonObject.getString("message");

						if (sStatus.equals("1"))
						{
							iPaymentPresenter.onSubmitPaymentRequestSuccess(sMesssage, response);
						}
						else
						{
							// Unlike the other two failure callbacks, this one also passes the raw
							// status string to the presenter.
							iPaymentPresenter.onSubmitPaymentRequestFailed(sStatus, sMesssage);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();

					Utils.dismissProgressDialog();
				}

				Utils.dismissProgressDialog();
			}

			@Override
			public void onErrorListener()
			{
				Utils.dismissProgressDialog();
			}
		});
	}

	private void couponCodeRequest(String serviceUrl, HashMap<String, String> requestParams)
	{
		Utils.showProgressDialog(mContext);

		ServiceRequest serviceRequest = new ServiceRequest(mContext);

		serviceRequest.makeServiceRequest(serviceUrl, Request.Method.POST, requestParams, new ServiceRequest.ServiceListener()
		{
			@Override
			public void onCompleteListener(String response)
			{
				try
				{
					JSONObject jsonObject = new JSONObject(response);

					String sLenth = String.valueOf(jsonObject.length());

					int length = Integer.parseInt(sLenth);

					if (length > 0 && iPaymentPresenter != null)
					{
						String sStatus = jsonObject.getString("status");

						String sMesssage = jsonObject.getString("message");

						if (sStatus.equals("1"))
						{
							// Same parse and dispatch as paymentRequest, but reporting to the
							// coupon callbacks.
							iPaymentPresenter.onCouponCodeRequestSuccess(sMesssage, response);
						}
						else
						{
							iPaymentPresenter.onCouponCodeRequestFailed(sMesssage);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();

					Utils.dismissProgressDialog();
				}

				Utils.dismissProgressDialog();
			}

			@Override
			public void onErrorListener()
			{
				// As with the other requests, a transport error only closes the dialog.
				Utils.dismissProgressDialog();
			}
		});
	}

	@Override
	public void onPaymentModelDestroy()
	{
		// Responses that arrive after this point are dropped in the listeners.
		iPaymentPresenter = null;
	}
}
