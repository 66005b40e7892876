/*
 * Runs the first new-profile step: it reads the user id and mobile number from the launching
 * intent, shows the number, and on submit checks the trimmed name and email before passing them to
 * the presenter. The presenter replies through the INewProfile callbacks. A success with a
 * non-empty JSON object opens NewProfileLocation with the same user id, and a failure shows the
 * error text in an alert.
 */
package com.mibetec.app.newprofile.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.login.view.LoginPage;
import com.mibetec.app.newprofile.presenter.INewProfilePresenter;
import com.mibetec.app.newprofile.presenter.NewProfilePresenter;
import com.mibetec.library.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewProfile extends Activity implements View.OnClickListener,
        INewProfile {

    /**
     * Package-private because NewProfile_ViewBinding, in the same package, assigns them directly;
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    RelativeLayout Rl_back, Rl_profileImg, Rl_submit;
    ImageView Iv_profile;
    EditText Et_name, Et_email;
    TextView Tv_mobile;
    private INewProfilePresenter iNewProfilePresenter;
    /**
     * Overwritten in initialize; getStringExtra returns null for an absent extra, so these may end
     * up null rather than empty.
     */
    private String sUserId = "", sMobileNo = "";

    //Bind the view for the first time
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile_general_info_screen);
        // Must follow setContentView, because the lookups search the inflated layout, and must
        // precede initialize, which writes to Tv_mobile.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        iNewProfilePresenter = new NewProfilePresenter(this);

        // receive the data from the launching intent
        Intent intent = getIntent();
        sUserId = intent.getStringExtra("Intent-UserId");
        sMobileNo = intent.getStringExtra("Intent-MobileNo");

        // display the phone number in the text view
        Tv_mobile.setText(Utils.checkEmpty(NewProfile.this, sMobileNo));

    }

    @Override
    public void onClick(View v) {

        // The listeners pass the clicked view itself, so it is matched by reference against the
        // bound fields.
        if (v == Rl_back) {
            // go back to the login screen
            Intent login = new Intent(NewProfile.this, LoginPage.class);
            startActivity(login);
            finish();
            Utils.animateFadeActivity(NewProfile.this);
        } else if (v == Rl_profileImg) {

            // on click of profile image

        } else if (v == Rl_submit) {

            // The trimmed text is both validated and sent.
            String sName = Et_name.getText().toString().trim();
            String sEmail = Et_email.getText().toString().trim();

            // An empty or all-space name stops here, and the email is checked only once the name
            // passes, so each tap shows at most one alert.
            if (sName.length() == 0) {

                Utils.alert(
                        NewProfile.this,
                        getResources().getString(R.string.app_sorry),
                        getResources().getString(
                                R.string.newProfile_name_error),
                        getResources().getString(R.string.app_ok), 0);

            } else if (!Utils.isValidEmail(sEmail)) {

                Utils.alert(NewProfile.this,
                        getResources().getString(R.string.app_sorry),
                        getResources().getString(
                                R.string.newProfile_email_error),
                        getResources().getString(R.string.app_ok), 0);

            } else {
                // create request params
                HashMap<String, String> profileInput = new HashMap<String, String>();

                profileInput.put("user_id", sUserId);
                profileInput.put("user_name", sName);
                profileInput.put("user_email", sEmail);
                profileInput.put("user_mobile_number", sMobileNo);

                // request profile update

                iNewProfilePresenter.validateNewProfileRequest(
                        NewProfile.this, profileInput,
                        "user_profile_image", null);

            }
        }

    }

    @Override
    public void onNewProfileResponseSuccess(String message, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);

            // An empty object such as {} leaves the user on this screen with no message; malformed
            // text lands in the catch and is only logged.
            if (jsonResponse.length() > 0) {

                // redirect the user to location screen
                Intent profileLocation = new Intent(NewProfile.this,
                        NewProfileLocation.class);

                // send userid to location screen

                profileLocation.putExtra("Intent-UserId", sUserId);
                // This screen is not finished here, unlike on the back path, so it stays beneath
                // the location screen.
                startActivity(profileLocation);
                Utils.animateFadeActivity(NewProfile.this);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewProfileResponseFailed(String error) {
        Utils.alert(NewProfile.this,
                getResources().getString(R.string.app_sorry), error,
                getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default Activity back handling never runs;
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(NewProfile.this, "2");
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // The presenter was created in initialize, so this relies on onCreate having run to
        // completion.
        super.onDestroy();
        //destroy presenter
        iNewProfilePresenter.onNewProfilePresenterDestroy();
    }

}
