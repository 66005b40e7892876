/*
 * Shows the signed-in user's stored name, email, mobile number and image in an editable form, and
 * sends edits through a presenter. initialize fills the fields from the session map after the
 * views are bound. A submit click validates the trimmed name and email, builds a parameter map and
 * hands it to the presenter, which answers through the two response callbacks. The screen closes
 * on the back control, on the back key, or on a non-empty success reply, and onDestroy tells the
 * presenter to release this view.
 */
package com.mibetec.app.updateprofile.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.updateprofile.presenter.IProfileUpdatePresenter;
import com.mibetec.app.updateprofile.presenter.ProfileUpdatePresenter;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdate extends Activity implements View.OnClickListener, IProfileUpdate
{
    RelativeLayout Rl_back;
    RelativeLayout Rl_profileImg;
    ImageView Iv_profile;
    EditText Et_name;
    EditText Et_email;
    TextView Tv_mobile;
    RelativeLayout Rl_submit;

    private IProfileUpdatePresenter iProfileUpdatePresenter;

    private String sUserId;
    private String sMobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile_general_info_screen);

        // Binding must come before initialize, which writes to the view fields; until then they
        // are null.
        ButterKnife.bind(this);

        sUserId = "";
        sMobileNo = "";

        initialize();
    }

    private void initialize()
    {
        iProfileUpdatePresenter = new ProfileUpdatePresenter(this);

        SessionManager session = new SessionManager(ProfileUpdate.this);
        HashMap<String, String> user_details = session.getUserDetails();

        sUserId = user_details.get("UserId");
        sMobileNo = user_details.get("UserMobile");
        String sUserName = user_details.get("UserName");
        String sUserEmail = user_details.get("UserEmail");
        String sUserImage = user_details.get("UserImage");

        // An empty image string skips loading and leaves the layout's own image; otherwise the
        // placeholder covers both the wait and a failed load.
        if(sUserImage.length() > 0)
        {
            Picasso.with(ProfileUpdate.this).load(sUserImage)
                    .placeholder(R.drawable.project_image_square_placeholder)
                    .error(R.drawable.project_image_square_placeholder)
                    .into(Iv_profile);
        }

        Et_name.setText(Utils.checkEmpty(ProfileUpdate.this, sUserName));
        Et_email.setText(Utils.checkEmpty(ProfileUpdate.this, sUserEmail));
        Tv_mobile.setText(Utils.checkEmpty(ProfileUpdate.this, sMobileNo));
    }

    @Override
    public void onClick(View v)
    {
        // Views are matched by identity against the fields set during binding.
        if(v == Rl_back)
        {
            finish();
            Utils.animateFadeActivity(ProfileUpdate.this);
        }
        else if(v == Rl_profileImg)
        {

        }
        else if(v == Rl_submit)
        {
            // The trimmed text is both validated and sent.
            String sName = Et_name.getText().toString().trim();
            String sEmail = Et_email.getText().toString().trim();

            // The name is checked first, so when both fields are bad only the name error appears;
            // for example an empty name with email "x" shows the name message.
            if (sName.length() == 0)
            {
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_name_error), getResources().getString(R.string.app_ok), 0);
            }
            else if(!Utils.isValidEmail(sEmail))
            {
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_email_error), getResources().getString(R.string.app_ok), 0);
            }
            else
            {
                // User id and mobile number come from the session, not the form; the mobile field
                // is a TextView and is not edited on this screen.
                HashMap<String, String> profileUpdateApiParams = new HashMap<>();

                profileUpdateApiParams.put("user_id", sUserId);
                profileUpdateApiParams.put("user_name", sName);
                profileUpdateApiParams.put("user_email", sEmail);
                profileUpdateApiParams.put("user_mobile_number", sMobileNo);

                iProfileUpdatePresenter.validateProfileUpdateRequest(ProfileUpdate.this, profileUpdateApiParams, "user_profile_image", null);
            }
        }
    }

    @Override
    public void onProfileUpdateResponseSuccess(String InfoMessage, String strResponseInfo)
    {
        try
        {
            // A reply that is not a JSON object throws JSONException, which is only logged, so the
            // screen stays open and shows no message.
            JSONObject jsonResult = new JSONObject(strResponseInfo);

            // An empty object such as {} shows nothing and leaves the screen open.
            if(jsonResult.length() > 0)
            {
                Utils.toast(ProfileUpdate.this, InfoMessage);
                finish();
                Utils.animateFadeActivity(ProfileUpdate.this);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onProfileUpdateResponseFailed(String strMessage)
    {
        // The message comes from the reply and appears in a dialog with a fixed title and button.
        Utils.alert(ProfileUpdate.this, getResources().getString(R.string.app_sorry), strMessage, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true marks the back key as handled, so the default back handling does not also
        // run.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            Utils.onBackPress(ProfileUpdate.this, Utils.EnterExitAnimation);
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Lets the presenter release this activity once the screen is gone.
        iProfileUpdatePresenter.onProfileUpdatePresenterDestroy();
    }
}
