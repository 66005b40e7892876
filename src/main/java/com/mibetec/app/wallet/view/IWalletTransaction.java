package com.mibetec.app.wallet.view;

/**
 * Callbacks from the history presenter to the wallet history screen.
 */
public interface IWalletTransaction {
	
	/**
	 * Wallet Transaction Response Success
	 * @param message
	 * @param response
	 */
	void onWalletTransactionResponseSuccess(String message, String response);
	
	/**
	 * Wallet Transaction Response Failure
	 * @param message
	 */
	void onWalletTransactionResponseFailed(String message);
}
