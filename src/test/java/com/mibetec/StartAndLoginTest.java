/*
 * Robolectric tests walk the app's entry flow: the splash page after a two-second looper advance,
 * the login form's submit, and the OTP page's submit and resend. Each step is checked by the
 * activity intent that follows or the alert text shown. OTP pages are built directly, with the
 * extras the login screen would pass and a code fetched by posting to the server's login endpoint.
 * Login state carries between steps through the application's preferences, so a test that logs in
 * changes where a later splash in the same test goes.
 */
package com.mibetec;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start, log in and OTP: the splash routes, the login form opens the code screen, the code from
 * the server opens the profile setup or the dashboard.
 */
public class StartAndLoginTest extends ShopTestBase {

    /**
     * The same application the activities run in, so the session built on it sees what the screens
     * leave behind.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(app);

    @Test
    public void splashOpensLoginOrTheDashboardWhenLoggedIn() throws Exception {
        // Nobody is logged in yet, so the splash must hand over to the login page; after
        // logInNewUser the second splash must skip login and open the dashboard.
        startSplash();
        next(LoginPage.class);
        logInNewUser();
        startSplash();
        next(DashBoardPage.class);
    }

    @Test
    public void splashWithoutConnectionOffersRetryAndCancel() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept for restoring later; a null active network through the
        // shadow makes the app see no connection.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        startSplash();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alert_noInternet), text(offline, R.id.pkDialog_title_textView));
        // Retry while still offline must close the first dialog and show a new one rather than
        // reuse it.
        click(offline, R.id.pkDialog_positive_button);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != offline && again.isShowing() && !offline.isShowing());
        // With the network back, the second retry lets the splash go on to the login page.
        shadowOf(manager).setActiveNetworkInfo(network);
        click(again, R.id.pkDialog_positive_button);
        next(LoginPage.class);

        // Second round: cancel on the offline dialog must finish the splash and start no activity.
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
        // An empty number is refused with the empty-mobile alert before any code screen is opened.
        assertEquals(app.getString(R.string.login_mobile_empty), ok());
        String mobile = newMobile();
        type(login, R.id.login_mobile_editText, mobile);
        click(login, R.id.login_submit_layout);
        // The OTP page is built from the intent the login click started, so the number it shows
        // can only come from what login passed on.
        OtpPage otp = Robolectric.buildActivity(OtpPage.class, next()).setup().get();
        assertEquals(mobile, text(otp, R.id.OtpVerification_mobileNumber_textView));
    }

    @Test
    public void serversCodeOpensProfileSetupForANewUserAndTheDashboardForAKnownOne() throws Exception {
        String mobile = newMobile();
        OtpPage otp = otpPage(mobile);
        click(otp, R.id.otp_submit_layout);
        // A fresh number has no account, so the right code leads to profile setup with the number
        // passed as Intent-MobileNo, and the session stays logged out.
        Intent profile = next(NewProfile.class);
        assertEquals(mobile, profile.getStringExtra("Intent-MobileNo"));
        assertFalse(session.isLoggedIn());

        String id = logInNewUser();
        mobile = session.getUserDetails().get("UserMobile");
        // The MibetecSession preferences are cleared after logInNewUser, and the test expects the
        // OTP submit alone to log the known number in again with the same user id.
        app.getSharedPreferences("MibetecSession", Context.MODE_PRIVATE).edit().clear().commit();
        click(otpPage(mobile), R.id.otp_submit_layout);
        next(DashBoardPage.class);
        assertTrue(session.isLoggedIn());
        assertEquals(id, session.getUserDetails().get("UserId"));
    }

    @Test
    public void shortOrWrongCodeIsRefusedAndResendClearsTheEntry() throws Exception {
        OtpPage otp = otpPage(newMobile());
        PinEntryView pin = otp.findViewById(R.id.OtpVerification_OTP_pin_entry);
        String code = pin.getText().toString();
        // replace(0, 4, ...) leaves only the two digits "12", which the page refuses with
        // otp_error; the issued code must be at least four characters, or replace throws.
        pin.getText().replace(0, 4, "12");
        click(otp, R.id.otp_submit_layout);
        assertEquals(app.getString(R.string.otp_error), ok());
        // Adds one to the first digit, modulo 10, and keeps the rest, so the code is wrong but
        // full length: for code 4821 the stub "12" becomes 5821, and a leading 9 wraps to 0.
        pin.getText().replace(0, 2, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        click(otp, R.id.otp_submit_layout);
        assertEquals("The OTP is wrong or has expired", ok());
        // Resending must confirm the new send and leave the pin entry empty.
        click(otp, R.id.Otp_reSendOtp_textView);
        assertTrue(ok().startsWith("The OTP is sent to"));
        assertEquals("", pin.getText().toString());
    }

    @Test
    public void replyToACodeOrAResendAfterTheScreenIsLeftIsDropped() throws Exception {
        String mobile = newMobile();
        String code = new JSONObject(post("login", "mobile_number=" + mobile)).getString("otp_code");
        Intent intent = new Intent(app, OtpPage.class).putExtra("Intent-Mobile", mobile).putExtra("Intent-Otp", code);
        // Built like otpPage, but the controller is kept so the page can be destroyed.
        ActivityController<OtpPage> otp = Robolectric.buildActivity(OtpPage.class, intent).setup();
        ((PinEntryView) otp.get().findViewById(R.id.OtpVerification_OTP_pin_entry)).getText().append(code);
        // A bare performClick runs no looper, so the reply waits until the screen is gone.
        view(otp.get(), R.id.otp_submit_layout).performClick();
        // The test expects the submit's reply, arriving only after this page is destroyed, to be
        // dropped.
        destroyBeforeReply(otp);
        // A second page from the same intent checks the resend request the same way.
        ActivityController<OtpPage> again = Robolectric.buildActivity(OtpPage.class, intent).setup();
        view(again.get(), R.id.Otp_reSendOtp_textView).performClick();
        destroyBeforeReply(again);
    }

    /** The code screen as the login screen opens it, with the code the server issued typed in. */
    private OtpPage otpPage(String mobile) throws Exception {
        String code = new JSONObject(post("login", "mobile_number=" + mobile)).getString("otp_code");
        Intent intent = new Intent(app, OtpPage.class).putExtra("Intent-Mobile", mobile).putExtra("Intent-Otp", code);
        // setup() runs create, start and resume, so the pin view exists before the code is
        // appended to it.
        OtpPage otp = Robolectric.buildActivity(OtpPage.class, intent).setup().get();
        ((PinEntryView) otp.findViewById(R.id.OtpVerification_OTP_pin_entry)).getText().append(code);
        return otp;
    }

    private SplashPage startSplash() {
        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        // Advances the paused main looper two seconds so work the splash posted with a delay of up
        // to that long runs before the caller looks at the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }
}
