/*
 * Screen where the user enters the one-time code sent to their mobile number. initialize reads the
 * number from the launching intent, shows it, and asks OneSignal for a user id that is later sent
 * as playerId. Taps on the submit layout or the resend text reach onClick, which builds a request
 * map and hands it to the presenter; the presenter answers through the IOtpView methods. A
 * verified code either routes a new user to profile setup or saves the session and opens the
 * dashboard, while a resent code clears the pin field.
 */
package com.mibetec.app.otp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.onesignal.OneSignal;
import com.mibetec.R;
import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.app.newprofile.view.NewProfile;
import com.mibetec.app.otp.presenter.IOtpPresenter;
import com.mibetec.app.otp.presenter.OtpPresenter;
import com.mibetec.library.otpview.PinEntryView;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpPage extends Activity implements View.OnClickListener, IOtpView
{

    /**
     * Only written on the existing-user path of onOtpResponseSuccess.
     */
    private SessionManager sessionManager;

    private IOtpPresenter iOtpPresenter;

    /**
     * sMobile comes from the launching intent and is sent with both submit and resend;
     * sOneSignalUserId is filled by the OneSignal callback in initialize, so a submit made before
     * that callback runs sends the initial value.
     */
    private String sMobile = "", sOneSignalUserId = "";

    /**
     * These four views are assigned by OtpPage_ViewBinding when ButterKnife.bind runs in onCreate,
     * and they are null before that call.
     */
    @BindView(R.id.OtpVerification_mobileNumber_textView)
    TextView Tv_mobileNumber;

    @BindView(R.id.OtpVerification_OTP_pin_entry)
    PinEntryView otpPin;

    @BindView(R.id.Otp_reSendOtp_textView)
    TextView Tv_resendOtp;

    @BindView(R.id.otp_submit_layout)
    RelativeLayout Rl_submitOtp;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_screen);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initialize, which writes to Tv_mobileNumber.
        ButterKnife.bind(this);

        initialize();
    }

    private void initialize()
    {
        sessionManager = new SessionManager(this);
        // The presenter takes this activity as its IOtpView, so its results come back through the
        // callback methods below.
        iOtpPresenter = new OtpPresenter(this);

        Intent getIntent = getIntent();

        sMobile = getIntent.getStringExtra("Intent-Mobile");
        String sMobileOtp = getIntent.getStringExtra("Intent-Otp");

        Tv_mobileNumber.setText(Utils.checkEmpty(OtpPage.this, sMobile));

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler()
        {
            @Override
            public void idsAvailable(String userId, String registrationId)
            {
                // With a registration id present, the handler's userId is kept; otherwise
                // getDeviceId_2 reads the id from the subscription state instead.
                if (registrationId != null)
                {
                    sOneSignalUserId = userId;
                }
                else
                {
                    getDeviceId_2();
                }
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        if (view == Rl_submitOtp)
        {
            String sOtp = otpPin.getText().toString();

            // The check uses the trimmed length, so "12 " counts as 2 and raises the alert, but on
            // success the map carries the text exactly as typed.
            if (sOtp.trim().length() < 4)
            {
                Utils.alert(OtpPage.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.otp_error), getResources().getString(R.string.app_ok), 0);
            }
            else
            {
                HashMap<String, String> hashMap = new HashMap<>();

                hashMap.put("mobile_number", sMobile);
                hashMap.put("otp_code", sOtp);
                // playerId carries the OneSignal user id obtained in initialize.
                hashMap.put("playerId", sOneSignalUserId);

                iOtpPresenter.onClickSubmitOtp(OtpPage.this, hashMap);
            }
        }
        else if (view == Tv_resendOtp)
        {
            // Resend sends only the mobile number; the pin field is cleared later, when a
            // successful reply arrives.
            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put("mobile_number", sMobile);

            iOtpPresenter.onClickResendOtp(OtpPage.this, hashMap);
        }
    }


    /**
     * Fallback used when the OneSignal callback reports no registration id; it overwrites
     * sOneSignalUserId with the user id from the subscription status.
     */
    private void getDeviceId_2()
    {
        sOneSignalUserId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
    }

    @Override
    public void onOtpResponseSuccess(String message, String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            String sLenth = String.valueOf(jsonObject.length());

            int length = Integer.parseInt(sLenth);

            // An empty JSON object skips all handling, and a reply missing reg_stat or userDetails
            // throws a JSONException that is only logged, so in both cases the user stays on this
            // screen.
            if (length > 0)
            {
                String sRegistartionStatus = jsonObject.getString("reg_stat");

                JSONObject userDetailJson = jsonObject.getJSONObject("userDetails");

                String sUserId = userDetailJson.optString("user_id");
                String sUserName = userDetailJson.optString("user_name");
                String sUserEmail = userDetailJson.optString("user_email");
                String sUserMobile = userDetailJson.optString("user_mobile_number");
                String sUserImgUrl = userDetailJson.optString("user_profile_image");

                //---Registartion Status--0=old user,1=new user

                Intent intent;

                // Example: reg_stat "1" opens NewProfile with only the user id and mobile, and no
                // session is stored yet; any other value, such as "0", stores the details and
                // opens the dashboard.
                if (sRegistartionStatus.equalsIgnoreCase("1"))
                {
                    intent = new Intent(OtpPage.this, NewProfile.class);

                    intent.putExtra("Intent-UserId", sUserId);
                    intent.putExtra("Intent-MobileNo", sUserMobile);
                    startActivity(intent);
                    // finish removes this screen, so back from the profile screen does not return
                    // to code entry.
                    finish();
                    Utils.animateFadeActivity(OtpPage.this);
                }
                else
                {
                    sessionManager.createUserDetails(sUserId, sUserName, sUserEmail, sUserMobile, sUserImgUrl);

                    intent = new Intent(OtpPage.this, DashBoardPage.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, making the
                    // dashboard its root so back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    Utils.animateStartActivity(OtpPage.this);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtpResponseFailed(String message)
    {
        Utils.alert(OtpPage.this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onResendResponseSuccess(String message, String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            String sLenth = String.valueOf(jsonObject.length());

            int length = Integer.parseInt(sLenth);

            if (length > 0)
            {
                // getString throws if otp_code is absent, which skips both the clear and the
                // success alert.
                String sOtp = jsonObject.getString("otp_code");
                otpPin.clearText();

                Utils.alert(OtpPage.this, getResources().getString(R.string.app_success), message, getResources().getString(R.string.app_ok), 1);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResendResponseFailed(String message)
    {
        Utils.alert(OtpPage.this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, so the user cannot leave this screen with back;
        // every other key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The presenter built in initialize is told that its view is going away.
        iOtpPresenter.onOtpPresenterDestroy();
    }
}
