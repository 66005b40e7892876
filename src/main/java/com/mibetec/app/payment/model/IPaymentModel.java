/*
 * Contract for the payment model: each request method takes a context and a string parameter map,
 * and onPaymentModelDestroy ends its reporting.
 */
package com.mibetec.app.payment.model;

import android.content.Context;

import java.util.HashMap;

public interface IPaymentModel
{
	void onRequestPaymentApi(Context context, HashMap<String, String> requestParams);
	void onRequestSubmitPaymentApi(Context context, HashMap<String, String> requestParams);
	void onRequestCouponCodeApi(Context context, HashMap<String, String> requestParams);
	void onPaymentModelDestroy();
}
