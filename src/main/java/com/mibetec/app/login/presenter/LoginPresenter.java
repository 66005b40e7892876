/*
 * Sits between the login view and a LoginModel that it creates with itself as the callback target.
 * Clicks go down to the model, and the model's success and failure replies go up to the view
 * unchanged.
 */
package com.mibetec.app.login.presenter;

import android.content.Context;

import com.mibetec.app.login.model.ILoginModel;
import com.mibetec.app.login.model.LoginModel;
import com.mibetec.app.login.view.ILoginView;

import java.util.HashMap;

/**
 * Forwards the login request to LoginModel and its results back to the view.
 */
public class LoginPresenter implements ILoginPresenter {

    private ILoginView iLoginView;
    private ILoginModel iLoginModel;

    public LoginPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        // Passing this lets the model call onLoginSuccess and onLoginFailed on this presenter.
        iLoginModel = new LoginModel(this);
    }

    @Override
    public void onClickLogin(Context context, HashMap<String, String> params) {
        iLoginModel.validateLoginApiRequest(context, params);
    }

    @Override
    public void onLoginSuccess(String message, String result) {
        iLoginView.onLoginResponseSuccess(message, result);
    }

    @Override
    public void onLoginFailed(String message) {
        iLoginView.onLoginResponseFailed(message);
    }

    @Override
    public void onLoginPresenterDestroy() {
        // Clears the view link first, then tells the model to drop its presenter link, which
        // breaks the references in both directions.
        iLoginView = null;
        iLoginModel.onLoginModelDestroy();
    }
}
