package com.mibetec.app.wallet.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Presenter for the wallet screen, sitting between the view and the model.
 */
public interface IWalletPresenter {
	/**
	 * Wallet Request
	 * @param context
	 * @param maps
	 */
	void validateWalletRequest(Context context,
			HashMap<String, String> maps);
	
	/**
	 * Response Success
	 * @param message
	 * @param response
	 */
	void onResponseSuccess(String message, String response);
	
	/**
	 * Response Failure
	 * @param message
	 */
	void onResponseFailed(String message);
	
	/**
	 * Wallet Presenter Destroy
	 */
	void onWalletPresenterDestroy();
}
