/*
 * Reads the mobile number and checks that it is present and passes Utils.isValidPhoneNumber. It
 * then sends the number as "mobile_number" through LoginPresenter. On success it opens OtpPage
 * with the number and the reply's "otp_code", and on failure it shows the server message in an
 * alert. The presenter is created in onCreate and released in onDestroy.
 */
package com.mibetec.app.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.login.presenter.ILoginPresenter;
import com.mibetec.app.login.presenter.LoginPresenter;
import com.mibetec.app.otp.view.OtpPage;
import com.mibetec.library.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the user's mobile number, asks the server for an OTP and opens the OTP screen for it.
 */
public class LoginPage extends Activity implements View.OnClickListener, ILoginView {

    // Bound by LoginPage_ViewBinding
    EditText Et_mobile;
    RelativeLayout Rl_submit;

    private ILoginPresenter iLoginPresenter;

    /**
     * Overwritten on each submit tap and read again when the reply arrives, so the OTP screen
     * receives the number held at that moment.
     */
    private String sMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);
        // This must follow setContentView, because binding looks up the views in the window's
        // decor view.
        ButterKnife.bind(this);

        iLoginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view == Rl_submit) {
            // The input is trimmed first, so input of only spaces counts as empty.
            sMobile = Et_mobile.getText().toString().trim();

            // Empty input and invalid input each get their own message, and only input that passes
            // both checks reaches the presenter.
            if (sMobile.length() == 0) {
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.login_mobile_empty), getResources().getString(R.string.app_ok), 0);
            } else if (!Utils.isValidPhoneNumber(sMobile)) {
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.login_mobile_error), getResources().getString(R.string.app_ok), 0);
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("mobile_number", sMobile);

                iLoginPresenter.onClickLogin(LoginPage.this, hashMap);
            }
        }
    }

    @Override
    public void onLoginResponseSuccess(String message, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // An empty JSON body opens nothing. optString returns "" when "otp_code" is absent
            // instead of throwing.
            if (jsonObject.length() > 0) {
                // This screen stays below the OTP screen; the OTP screen opens the dashboard in a
                // cleared task.
                Intent intent = new Intent(LoginPage.this, OtpPage.class);
                intent.putExtra("Intent-Mobile", sMobile);
                intent.putExtra("Intent-Otp", jsonObject.optString("otp_code"));
                startActivity(intent);
                Utils.animateStartActivity(LoginPage.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginResponseFailed(String message) {
        Utils.alert(LoginPage.this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, which in turn clears the model's link back to it.
        iLoginPresenter.onLoginPresenterDestroy();
    }
}
