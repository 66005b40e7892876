package com.mibetec;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.app.login.view.LoginPage;
import com.mibetec.app.newprofile.view.NewProfile;
import com.mibetec.app.otp.view.OtpPage;
import com.mibetec.app.splash.SplashPage;
import com.mibetec.library.otpview.PinEntryView;
import com.mibetec.library.utils.SessionManager;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start, log in and OTP: the splash routes, the login form opens the code screen, the code from
 * the server opens the profile setup or the dashboard.
 */
public class StartAndLoginTest extends ShopTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(app);

    @Test
    public void splashOpensLoginOrTheDashboardWhenLoggedIn() throws Exception {
        startSplash();
        assertEquals(LoginPage.class.getName(), nextActivity().getComponent().getClassName());
        logInNewUser();
        startSplash();
        assertEquals(DashBoardPage.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutConnectionOffersRetryAndCancel() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        startSplash();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alert_noInternet), text(offline, R.id.pkDialog_title_textView));
        click(offline, R.id.pkDialog_positive_button);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != offline && again.isShowing() && !offline.isShowing());
        shadowOf(manager).setActiveNetworkInfo(network);
        click(again, R.id.pkDialog_positive_button);
        assertEquals(LoginPage.class.getName(), nextActivity().getComponent().getClassName());

        shadowOf(manager).setActiveNetworkInfo(null);
        SplashPage splash = startSplash();
        click(ShadowDialog.getLatestDialog(), R.id.pkDialog_negative_button);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginOpensTheCodeScreenForTheNumberAndAlertsOnAnEmptyOne() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        click(login, R.id.login_submit_layout);
        assertEquals(app.getString(R.string.login_mobile_empty), readAlert());
        String mobile = newMobile();
        ((EditText) login.findViewById(R.id.login_mobile_editText)).setText(mobile);
        click(login, R.id.login_submit_layout);
        OtpPage otp = Robolectric.buildActivity(OtpPage.class, nextActivity()).setup().get();
        assertEquals(mobile, text(otp, R.id.OtpVerification_mobileNumber_textView));
    }

    @Test
    public void serversCodeOpensProfileSetupForANewUserAndTheDashboardForAKnownOne() throws Exception {
        String mobile = newMobile();
        OtpPage otp = otpPage(mobile);
        click(otp, R.id.otp_submit_layout);
        Intent profile = nextActivity();
        assertEquals(NewProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(mobile, profile.getStringExtra("Intent-MobileNo"));
        assertFalse(session.isLoggedIn());

        String id = logInNewUser();
        mobile = session.getUserDetails().get("UserMobile");
        app.getSharedPreferences("MibetecSession", Context.MODE_PRIVATE).edit().clear().commit();
        click(otpPage(mobile), R.id.otp_submit_layout);
        assertEquals(DashBoardPage.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(session.isLoggedIn());
        assertEquals(id, session.getUserDetails().get("UserId"));
    }

    @Test
    public void shortOrWrongCodeIsRefusedAndResendClearsTheEntry() throws Exception {
        OtpPage otp = otpPage(newMobile());
        PinEntryView pin = otp.findViewById(R.id.OtpVerification_OTP_pin_entry);
        String code = pin.getText().toString();
        pin.getText().replace(0, 4, "12");
        click(otp, R.id.otp_submit_layout);
        assertEquals(app.getString(R.string.otp_error), readAlert());
        pin.getText().replace(0, 2, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        click(otp, R.id.otp_submit_layout);
        waitFor(() -> readAlert().equals("The OTP is wrong or has expired"));
        click(otp, R.id.Otp_reSendOtp_textView);
        waitFor(() -> readAlert().startsWith("The OTP is sent to"));
        assertEquals("", pin.getText().toString());
    }

    /** The code screen as the login screen opens it, with the code the server issued typed in. */
    private OtpPage otpPage(String mobile) throws Exception {
        String code = new JSONObject(post("login", "mobile_number=" + mobile)).getString("otp_code");
        Intent intent = new Intent(app, OtpPage.class).putExtra("Intent-Mobile", mobile).putExtra("Intent-Otp", code);
        OtpPage otp = Robolectric.buildActivity(OtpPage.class, intent).setup().get();
        ((PinEntryView) otp.findViewById(R.id.OtpVerification_OTP_pin_entry)).getText().append(code);
        return otp;
    }

    private SplashPage startSplash() {
        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    static String newMobile() {
        return "97" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    static Intent nextActivity() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The message of the alert on top, which is then closed with its button as a user would. */
    static String readAlert() {
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = text(alert, R.id.pkDialog_message_textView);
        if (alert.findViewById(R.id.pkDialog_positive_button) != null) {
            click(alert, R.id.pkDialog_positive_button);
        }
        return message;
    }

    static String text(Object screen, int id) {
        TextView view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static void click(Object screen, int id) {
        (screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id)).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
