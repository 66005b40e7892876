/*
 * Sits between an IWallet view and a WalletModel: requests from the view pass straight to the
 * model, and the model's success and failure replies are forwarded to the view unchanged.
 */
package com.mibetec.app.wallet.presenter;

import android.content.Context;

import com.mibetec.app.wallet.model.IWalletModel;
import com.mibetec.app.wallet.model.WalletModel;
import com.mibetec.app.wallet.view.IWallet;

import java.util.HashMap;

@SuppressWarnings("unused")
public class WalletPresenter implements IWalletPresenter {

	private IWallet iWalletView;
	private IWalletModel iWalletModel;

	public WalletPresenter(IWallet walletView) {
		this.iWalletView = walletView;
		initialize();
	}

	private void initialize() {
		// The model receives this presenter, so its replies come back through onResponseSuccess
		// and onResponseFailed.
		iWalletModel = new WalletModel(this);
	}

	@Override
	public void validateWalletRequest(Context context,
			HashMap<String, String> maps) {
		iWalletModel.validateWalletApiRequest(context, maps);
	}

	@Override
	public void onResponseSuccess(String message, String response) {
		iWalletView.onWalletResponseSuccess(message, response);
	}

	@Override
	public void onResponseFailed(String message) {
		iWalletView.onWalletResponseFailed(message);
	}

	@Override
	public void onWalletPresenterDestroy() {
		// Detaches the model's back-reference so a late reply stops in the model.
		iWalletModel.onWalletModelDestroy();
	}

}
