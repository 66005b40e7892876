/*
 * Shows the splash layout, waits two seconds and then checks connectivity. When offline, it shows
 * a retry/cancel dialog that repeats the check. When online, it reads the installed version name
 * and starts a background task that scrapes the published version from the store page. If that
 * version can't be read, or versionCompare(current, online) is zero or more, it routes to the
 * dashboard when the session is logged in and to login otherwise. Any other result shows an update
 * alert instead.
 */
package com.mibetec.app.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.app.login.view.LoginPage;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Display Splash screen with two second delay
 */
public class SplashPage extends Activity {

    private SessionManager sessionManager;

    /**
     * Assigned just before the version task starts, so onPostExecute always sees the installed
     * version name.
     */
    private String currentVersion = "";



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);
        initialize();
    }

    /**
     * Initialize
     */
    private void initialize() {
        sessionManager = new SessionManager(this);

        // Splash will display for 2 seconds
        new Handler().postDelayed(new Runnable() {

            // Runs on the main thread, so the dialog and the task below start from the UI thread.
            @Override public void run() {
                if (NetworkUtil.checkNetConnection(SplashPage.this)) {
                    checkNewVersionAvailability();
                } else {
                    noInternetConnection();
                }
            }
        }, 2000);
    }

    /**
     * Alert pop up for internet connectivity
     */
    private void noInternetConnection() {
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(getResources().getString(R.string.alert_noInternet));
        mDialog.setDialogMessage(getResources().getString(R.string.alert_noInternet_message));
        mDialog.setAlertImage(R.drawable.no_connection);
        mDialog.setPositiveButton(getResources().getString(R.string.app_retry), new View.OnClickListener() {
            @Override public void onClick(View v) {
                mDialog.dismiss();
                // Retry re-checks from scratch. While the device is still offline, each retry
                // builds and shows a fresh dialog, so the loop lasts until the user is online or
                // cancels.
                if (NetworkUtil.checkNetConnection(SplashPage.this)) {
                    checkNewVersionAvailability();
                } else {
                    noInternetConnection();
                }
            }
        });
        mDialog.setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {
            @Override public void onClick(View v) {
                mDialog.dismiss();
                // Cancel closes the splash without opening any other screen.
                finish();
            }
        });
        mDialog.show();
    }

    private void checkNewVersionAvailability() {
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            new GetVersionCode().execute();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * If user already logged in means move next dash board page
     * If not means move to login page
     */
    private void moveNextPage() {
        // Calling finish() after startActivity removes the splash from the back stack, so back
        // from the next screen does not return here.
        if (sessionManager.isLoggedIn()) {
            Intent intent = new Intent(SplashPage.this, DashBoardPage.class);
            startActivity(intent);
            finish();
            Utils.animateSlideActivity(SplashPage.this);
        } else {
            Intent intent = new Intent(SplashPage.this, LoginPage.class);
            startActivity(intent);
            finish();
            Utils.animateFadeActivity(SplashPage.this);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed, so the splash can't be left while the delay or the version check
            // is running.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // async task class to retrieve the version published on Play Store
    private class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected String doInBackground(Void... voids) {
            String newVersion = null;
            String URL = IConstant.playStoreUrl + getPackageName() + "&hl=it";
            Utils.print("Version Update Url", URL);
            try {
                // The request gives up after 30 seconds; any network or parse error becomes null
                // below.
                Document document = Jsoup.connect(URL)
                        .timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                Elements element = document.select(".hAyfc .htlgb");
                // The version is read by position: the own text of match index 7 is taken. Fewer
                // than eight matches throws, and the catch turns that into null.
                newVersion = element.get(7).ownText();
            } catch (Exception e) {
                newVersion = null;
            }
            return newVersion;
        }

        @Override protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // Null or empty means the check could not run, and the user is let through rather than
            // blocked.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                Utils.print("currentVersion", currentVersion);
                Utils.print("onlineVersion", onlineVersion);
                // Only a result of zero or more lets the user continue. A negative result shows
                // the update alert, and this screen starts nothing further.
                if (Utils.versionCompare(currentVersion, onlineVersion) >= 0) {
                    moveNextPage();
                } else {
                    Utils.versionUpdateAlert(SplashPage.this, getResources().getString(R.string.app_name), getResources().getString(R.string.splash_label_newVersion));
                }
            } else {
                moveNextPage();
            }
        }
    }

}
