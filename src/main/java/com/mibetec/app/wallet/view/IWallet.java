package com.mibetec.app.wallet.view;

/**
 * Callbacks from the wallet presenter to the wallet screen.
 */
public interface IWallet {
	
	/**
	 * Wallet Response Success
	 * @param message
	 * @param response
	 */
	void onWalletResponseSuccess(String message, String response);
	
	/**
	 * @param message
	 * Wallet Response Failure
	 * 
	 */
	void onWalletResponseFailed(String message);
}
