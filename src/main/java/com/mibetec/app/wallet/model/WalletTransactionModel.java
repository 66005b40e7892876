/*
 * Posts the caller's parameters to the wallet transaction endpoint and reports the JSON result to
 * the presenter it was built with. validateWalletTransactionApiRequest stores the context and
 * checks the network before walletTransactionRequest opens a progress dialog and starts the
 * ServiceRequest. The listener then chooses the presenter's success or failure callback from the
 * reply's "status" field and closes the dialog.
 */
package com.mibetec.app.wallet.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.wallet.presenter.IWalletTransactionPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class WalletTransactionModel implements IWalletTransactionModel {

	/**
	 * Cleared by onWalletTransactionModelDestroy, after which it is null and a late response is
	 * dropped.
	 */
	private IWalletTransactionPresenter iWalletTransactionPresenter;
	/**
	 * Must be stored before walletTransactionRequest runs, since the dialog and the ServiceRequest
	 * are both built from it.
	 */
	private Context mContext;
	
	public WalletTransactionModel(IWalletTransactionPresenter iWalletTransactionPresenter){
		this.iWalletTransactionPresenter = iWalletTransactionPresenter;
	}
	
	@Override
	public void validateWalletTransactionApiRequest(Context context,
			HashMap<String, String> maps) {
		//Setting Context
		mContext = context;
		if(NetworkUtil.checkNetConnection(mContext)){
			String walletTransactionURL = IConstant.walletTransactionUrl;
			walletTransactionRequest(walletTransactionURL, maps);
		}
		else{
			Utils.noInternetAlert(context);
		}
	}
	
	/**
	 * Service Request Call
	 * @param walletTransactionURL
	 * @param maps
	 */
	private void walletTransactionRequest(String walletTransactionURL,
			HashMap<String, String> maps) {
		Utils.showProgressDialog(mContext);
		new ServiceRequest(mContext).makeServiceRequest(walletTransactionURL, Request.Method.POST, maps, new ServiceRequest.ServiceListener() {
			
			@Override
			public void onCompleteListener(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// An empty JSON object, or a reply after destroy, reaches neither callback.
					if(jsonObject.length() > 0 && iWalletTransactionPresenter != null){
						// A reply lacking "status" or "message" makes getString throw, so it lands
						// in the catch below with no callback.
						String status = jsonObject.getString("status");
						String message = jsonObject.getString("message");
						// Only the exact text "1" counts as success; the raw response is passed on
						// so the presenter can read the rest of the reply.
						if(status.equals("1")){
							iWalletTransactionPresenter.onResponseSuccess(message, response);
						}
						else{
							iWalletTransactionPresenter.onResponseFailed(message);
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
				// A request error only closes the dialog; neither presenter callback runs.
				Utils.dismissProgressDialog();
			}
		});
	}

	@Override
	public void onWalletTransactionModelDestroy() {
		iWalletTransactionPresenter = null;
	}
}
