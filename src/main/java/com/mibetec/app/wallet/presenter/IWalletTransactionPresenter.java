package com.mibetec.app.wallet.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Presenter for the wallet history screen, relaying between the view and the model.
 */
public interface IWalletTransactionPresenter {
	
	/**
	 * Presenter Wallet Transaction Request
	 * @param context
	 * @param maps
	 */
	void validateWalletTransactionRequest(Context context,
			HashMap<String, String> maps);
	
	/**
	 * Response Success Call
	 * @param message
	 * @param response
	 */
	void onResponseSuccess(String message, String response);
	
	/**
	 * Response Failure Call
	 * @param message
	 */
	void onResponseFailed(String message);
	
	/**
	 * Wallet Transaction Presenter Destroy 
	 */
	void onWalletTransactionPresenterDestroy();
}
