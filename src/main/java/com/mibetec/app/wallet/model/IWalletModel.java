package com.mibetec.app.wallet.model;

import android.content.Context;

import java.util.HashMap;

/**
 * Model side of the wallet screen; results go back through the presenter given to the
 * implementation.
 */
public interface IWalletModel {
	
	/**
	 * Wallet Request
	 * @param context
	 * @param maps 
	 */
	void validateWalletApiRequest(Context context,
			HashMap<String, String> maps);
	
	/**
	 * Destroy the Object
	 */
	void onWalletModelDestroy();
}
