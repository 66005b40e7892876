/*
 * Static helpers used across screens: alert dialogs, one shared progress dialog, activity
 * transition animations, date conversion between a server pattern and a display pattern, input
 * checks and version comparison. The progress dialog lives in a single static field, so
 * showProgressDialog and dismissProgressDialog act on whichever dialog was shown last, from any
 * screen.
 */
package com.mibetec.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.mibetec.R;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.dialog.PkDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shared helpers: alerts, the progress dialog, screen transitions, dates and input checks.
 */
public class Utils {

    public static final String EnterExitAnimation = "1";

    /**
     * Both patterns are used with Locale.US, so day and month names stay English whatever the
     * device locale is.
     */
    private static final String DISPLAY_DATE = "EEE, dd MMM yyyy";
    private static final String SERVER_DATE = "yyyy-MM-dd";

    /**
     * Holds the context it was created with until it is dismissed.
     */
    private static Dialog mProgressDialog;

    public static void alert(Context context, String title, String message, String buttonText, int type) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        // Type 1 shows the green tick; any other value, such as the 0 that noInternetAlert passes,
        // shows the error icon.
        mDialog.setAlertImage(type == 1 ? R.drawable.ic_popup_green_tick : R.drawable.ic_error);
        mDialog.setPositiveButton(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    public static void noInternetAlert(Context context) {
        alert(context, context.getResources().getString(R.string.alert_noInternet),
                context.getResources().getString(R.string.alert_noInternet_message),
                context.getResources().getString(R.string.app_ok), 0);
    }

    /**
     * One dialog at a time: a dialog still open is replaced, not stacked.
     */
    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        mProgressDialog = new Dialog(context);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps leave it up until dismissProgressDialog runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity that owned the dialog is already gone.
            }
        }
        // Cleared even when the dialog was already hidden, so the next show starts fresh.
        mProgressDialog = null;
    }

    public static String checkEmpty(Context context, String value) {
        // The literal text "null" is treated like a null reference; the context is not used.
        return (value == null || value.equals("null")) ? "" : value;
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void print(String tag, String message) {
        // IConstant.showLog switches debug logging on and off.
        if (IConstant.showLog) {
            Log.d(tag, message);
        }
    }

    public static void animateStartActivity(Activity activity) {
        // Forward navigation: the new screen slides in from the right while the old one leaves to
        // the left; the finish variant below mirrors it.
        activity.overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void animateFinishActivity(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void animateFadeActivity(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    public static void animateSlideActivity(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_enter_bottom, R.anim.fade_exit);
    }

    /**
     * Finishes the activity with the back transition; "2" fades instead.
     */
    public static void onBackPress(Activity activity, String animType) {
        activity.finish();
        // Comparing from the literal side keeps a null animType on the default slide-back.
        if ("2".equals(animType)) {
            animateFadeActivity(activity);
        } else {
            animateFinishActivity(activity);
        }
    }

    public static boolean isValidEmail(String email) {
        // Null is rejected before the platform email pattern is applied.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        // Accepts only 6 to 15 ASCII digits; a leading plus, spaces or dashes fail, so
        // "+919876500001" is rejected while "919876500001" passes.
        return phone != null && phone.matches("[0-9]{6,15}");
    }

    /**
     * yyyy-MM-dd to the display date; "" when it does not parse.
     */
    public static String changeDateFormat(String date) {
        return convertDate(date, SERVER_DATE, DISPLAY_DATE);
    }

    /**
     * The display date back to yyyy-MM-dd; "" when it does not parse.
     */
    public static String changeDayDateFormat(String date) {
        return convertDate(date, DISPLAY_DATE, SERVER_DATE);
    }

    /**
     * Returns {day, month}, each padded to two digits.
     */
    public static String[] getDay_Month(String month, String day) {
        // Day comes first although the parameters take month first; e.g. ("3", "12") gives {"12",
        // "03"}.
        return new String[]{padTwoDigits(day), padTwoDigits(month)};
    }

    public static String getTodayDateAndTime() {
        // Only the date is formatted, because the display pattern has no time fields.
        return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(Calendar.getInstance().getTime());
    }

    public static String getTomorrowDateAndTime() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR rolls over the end of a month or year.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(calendar.getTime());
    }

    /**
     * Compares dotted version names part by part as numbers; below 0 when installed is older.
     */
    public static int versionCompare(String installed, String online) {
        // split takes a regex, so the dot is escaped.
        String[] installedParts = installed.trim().split("\\.");
        String[] onlineParts = online.trim().split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0"; "1.10" against "1.9" compares 10 with
        // 9 and returns a positive value.
        for (int i = 0; i < Math.max(installedParts.length, onlineParts.length); i++) {
            int installedPart = i < installedParts.length ? leadingNumber(installedParts[i]) : 0;
            int onlinePart = i < onlineParts.length ? leadingNumber(onlineParts[i]) : 0;
            if (installedPart != onlinePart) {
                return Integer.compare(installedPart, onlinePart);
            }
        }
        return 0;
    }

    /**
     * The alert cannot be closed: its button opens the store listing and the alert stays.
     */
    public static void versionUpdateAlert(final Activity activity, String title, String message) {
        PkDialog mDialog = new PkDialog(activity);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        mDialog.setAlertImage(R.drawable.ic_notification_logo);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.app_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store app's scheme is tried first; when no app handles it, the web
                    // listing under IConstant.playStoreUrl is opened instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(IConstant.playStoreUrl + activity.getPackageName())));
                }
            }
        });
        mDialog.show();
    }

    private static String convertDate(String date, String fromPattern, String toPattern) {
        // A null input gives "", the same as text that does not parse.
        if (date == null) {
            return "";
        }
        try {
            // parse reads from the start of the text, so anything after a full match is ignored.
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    private static String padTwoDigits(String value) {
        // E.g. "7" becomes "07"; two or more characters pass unchanged, and "" becomes "0".
        return value.length() < 2 ? "0" + value : value;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        // At most 9 digits are read, which always fits in an int; e.g. "3-beta" gives 3 and "rc1"
        // gives 0.
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
