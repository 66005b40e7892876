package com.mibetec.app.wallet.model;

import android.content.Context;

import java.util.HashMap;

/**
 * Model side of the wallet history screen; results go back through the owning presenter.
 */
public interface IWalletTransactionModel {
	
	/**
	 * Wallet Transaction Request
	 * @param context
	 * @param maps
	 */
	void validateWalletTransactionApiRequest(Context context,
			HashMap<String, String> maps);
	
	/**
	 * Destroy the Object of WalletTransaction
	 */
	void onWalletTransactionModelDestroy();
}
