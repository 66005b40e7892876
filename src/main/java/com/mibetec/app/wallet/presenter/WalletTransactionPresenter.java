/*
 * Relays wallet transaction requests from an IWalletTransaction view to a WalletTransactionModel
 * it creates itself, and forwards the model's replies back to the view. Destroy breaks the links
 * in both directions.
 */
package com.mibetec.app.wallet.presenter;

import android.content.Context;

import com.mibetec.app.wallet.model.IWalletTransactionModel;
import com.mibetec.app.wallet.model.WalletTransactionModel;
import com.mibetec.app.wallet.view.IWalletTransaction;

import java.util.HashMap;

@SuppressWarnings("unused")
public class WalletTransactionPresenter implements IWalletTransactionPresenter {

	private IWalletTransaction iWalletTransactionView;
	private IWalletTransactionModel iWalletTransactionModel;
	
	public WalletTransactionPresenter(IWalletTransaction iWalletTransactionView){
		this.iWalletTransactionView = iWalletTransactionView;
		initialize();
	}

	private void initialize() {
		// Passing this lets the model call back onResponseSuccess and onResponseFailed here.
		this.iWalletTransactionModel = new WalletTransactionModel(this);
	}
	
	@Override
	public void validateWalletTransactionRequest(Context context,
			HashMap<String, String> maps) {
		iWalletTransactionModel.validateWalletTransactionApiRequest(context, maps);
	}

	@Override
	public void onResponseSuccess(String message, String response) {
		iWalletTransactionView.onWalletTransactionResponseSuccess(message, response);
	}

	@Override
	public void onResponseFailed(String message) {
		iWalletTransactionView.onWalletTransactionResponseFailed(message);
	}

	@Override
	public void onWalletTransactionPresenterDestroy() {
		// Drops the view, then clears the model's presenter field, so a reply arriving afterwards
		// is discarded in the model instead of reaching this presenter.
		iWalletTransactionView = null;
		iWalletTransactionModel.onWalletTransactionModelDestroy();
	}

}
