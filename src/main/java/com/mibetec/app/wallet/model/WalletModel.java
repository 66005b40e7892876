/*
 * Sends the caller's form fields as a POST to the wallet endpoint and routes the JSON reply to the
 * presenter given at construction. validateWalletApiRequest checks connectivity, then
 * walletRequest shows a progress dialog and hands the call to ServiceRequest. Its listener reads
 * "status" and "message" to pick the presenter's success or failure callback. Each listener path
 * dismisses the dialog.
 */
package com.mibetec.app.wallet.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.wallet.presenter.IWalletPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class WalletModel implements IWalletModel {

	/**
	 * Cleared by onWalletModelDestroy, after which it is null and a late response is dropped.
	 */
	private IWalletPresenter iWalletPresenter;
	/**
	 * Set on every validateWalletApiRequest call and read by walletRequest for both the dialog and
	 * the request.
	 */
	private Context mContext;
	
	public WalletModel(IWalletPresenter iWalletPresenter){
		this.iWalletPresenter = iWalletPresenter;
	}
	
	@Override
	public void validateWalletApiRequest(Context context,
			HashMap<String, String> maps) {
		//Setting Context
		mContext = context;
			
		if(NetworkUtil.checkNetConnection(mContext)){
			String walletURL = IConstant.walletUrl;
			walletRequest(walletURL, maps);
		}
		else{
			// When offline, no request is made and the presenter gets no callback.
			Utils.noInternetAlert(context);
		}
	}
	
	/**
	 * Service Request Call
	 * @param walletURL
	 * @param maps
	 */
	private void walletRequest(String walletURL,
			HashMap<String, String> maps) {
		Utils.showProgressDialog(mContext);
		new ServiceRequest(mContext).makeServiceRequest(walletURL, Request.Method.POST, maps, new ServiceRequest.ServiceListener() {
			
			@Override
			public void onCompleteListener(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// An empty object, or a reply after destroy, sends neither callback; only the
					// dialog is dismissed.
					if(jsonObject.length() > 0 && iWalletPresenter != null){
						String status = jsonObject.getString("status");
						String message = jsonObject.getString("message");
						// Status is compared as text: "1" reports success with the full raw
						// response, and any other value, such as "0", reports failure with only
						// the message.
						if(status.equals("1")){
							iWalletPresenter.onResponseSuccess(message, response);
						}
						else{
							iWalletPresenter.onResponseFailed(message);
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

	@Override
	public void onWalletModelDestroy() {
		iWalletPresenter = null;
	}
}
