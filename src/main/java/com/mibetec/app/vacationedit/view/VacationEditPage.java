/*
 * Shows the date range handed over in the intent and lets the user pick a new start and end. After
 * a confirmation dialog, it sends the user id and both dates through VacationEditPresenter. The
 * dates live in sSelectedStartDate and sSelectedEndDate as yyyy-MM-dd and are shown through
 * Utils.changeDateFormat; the pickers write them and the submit path reads them. A success reply
 * closes the page with a toast, a failure shows an alert, and onDestroy tears the presenter down.
 */
package com.mibetec.app.vacationedit.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.vacationedit.presenter.IVacationEditPresenter;
import com.mibetec.app.vacationedit.presenter.VacationEditPresenter;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Resumes deliveries on vacation days: shows the range passed in by the calendar, lets the user
 * change it as on VacationPage, and sends it to resume-vacation.
 */
public class VacationEditPage extends Activity implements View.OnClickListener, IVacationEdit
{
    // Bound by VacationEditPage_ViewBinding, from the vacation screen's layout
    RelativeLayout Rl_back;
    RelativeLayout Rl_edit;
    RelativeLayout Rl_startDate;
    TextView Tv_startDate;
    RelativeLayout Rl_endDate;
    TextView Tv_endDate;
    RelativeLayout Rl_submit;

    /**
     * Held as "yyyy-MM-dd", the format of the extras and of the request; empty means not chosen.
     */
    private String sUserId = "";
    private String sSelectedStartDate = "", sSelectedEndDate = "";

    private IVacationEditPresenter iVacationEditPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it;
        // initialize then relies on the bound fields.
        setContentView(R.layout.vacation_screen);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize()
    {
        iVacationEditPresenter = new VacationEditPresenter(this);

        // Read once here and sent with every request from this page.
        HashMap<String, String> user_info = new SessionManager(this).getUserDetails();
        sUserId = user_info.get("UserId");

        // Both extras are expected as yyyy-MM-dd, the form the pickers produce, because the start
        // is parsed in that form for the end picker's minimum and both are sent unchanged.
        sSelectedStartDate = getIntent().getStringExtra("Intent-StartDate");
        sSelectedEndDate = getIntent().getStringExtra("Intent-EndDate");
        Tv_startDate.setText(Utils.changeDateFormat(sSelectedStartDate));
        Tv_endDate.setText(Utils.changeDateFormat(sSelectedEndDate));

        // The vacation list link belongs to applying a vacation, not to resuming one.
        Rl_edit.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.vacationDates_title_textView)).setText(R.string.vacation_resumeDelivery);
        ((TextView) findViewById(R.id.vacationDates_intro_textView)).setText(R.string.vacation_resumeIntro);
        ((TextView) findViewById(R.id.vacationDates_submit_textView)).setText(R.string.calender_resume);
    }

    @Override
    public void onClick(View view)
    {
        if (view == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (view == Rl_startDate) {
            showDateCalender(true);
        } else if (view == Rl_endDate) {
            showDateCalender(false);
        } else if (view == Rl_submit) {
            // Start is checked before end, so with both empty only the start-date toast shows.
            if (sSelectedStartDate.trim().length() == 0) {
                Utils.toast(this, getResources().getString(R.string.vacation_startDate_error));
            } else if (sSelectedEndDate.trim().length() == 0) {
                Utils.toast(this, getResources().getString(R.string.vacation_endDate_error));
            } else {
                confirmResume();
            }
        }
    }

    /**
     * Start dates from tomorrow on; a new start clears the end, whose minimum is the start.
     */
    private void showDateCalender(final boolean isStartDate)
    {
        // Tomorrow at the current time of day. It is the default date of either picker and the
        // start picker's lowest date, so today and earlier can't be chosen as a start.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectYear, int selectMonth, int selectDay) {
                        // The picker's month is 0-based, so a picker month of 2 is passed as "3".
                        // Index 1 of the result is placed as the month and index 0 as the day.
                        String[] daymon = Utils.getDay_Month(String.valueOf(selectMonth + 1), String.valueOf(selectDay));
                        String sSelectedDate = selectYear + "-" + daymon[1] + "-" + daymon[0];
                        if (isStartDate) {
                            sSelectedStartDate = sSelectedDate;
                            Tv_startDate.setText(Utils.changeDateFormat(sSelectedDate));
                            // The old end may now fall before the start, so it is cleared and
                            // submit refuses until an end is picked under the new minimum.
                            sSelectedEndDate = "";
                            Tv_endDate.setText("");
                        } else {
                            sSelectedEndDate = sSelectedDate;
                            Tv_endDate.setText(Utils.changeDateFormat(sSelectedDate));
                        }
                    }
                }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

        if (isStartDate) {
            mDatePickerDialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());
        } else {
            try {
                // Parsed in the default time zone, so the end's lowest date is the start day at
                // midnight. A start that is empty or in another form throws ParseException and
                // leaves the end picker with no minimum.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(sSelectedStartDate);
                mDatePickerDialog.getDatePicker().setMinDate(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Back presses and outside taps don't close the picker; only its own buttons do.
        mDatePickerDialog.setCancelable(false);
        mDatePickerDialog.show();
    }

    /**
     * Asks first; the request is sent on Yes with the dates held at that moment.
     */
    private void confirmResume()
    {
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(getResources().getString(R.string.vacation_resumeDelivery));
        mDialog.setDialogMessage(getResources().getString(R.string.vacation_resumeDeliveryMsg));
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setNegativeButton(getResources().getString(R.string.app_no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.setPositiveButton(getResources().getString(R.string.app_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Built when Yes is tapped, so it carries the dates as they are at confirmation.
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", sUserId);
                params.put("start_date", sSelectedStartDate);
                params.put("end_date", sSelectedEndDate);
                iVacationEditPresenter.validateVacationEditRequest(VacationEditPage.this, params);
            }
        });
        mDialog.show();
    }

    @Override
    public void onVacationEditResponseSuccess(String message, String response)
    {
        try {
            JSONObject vacationObj = new JSONObject(response);
            // The model calls this only for a non-empty object with status "1", so the check
            // passes on that path. A parse error is only logged and the page stays open.
            if (vacationObj.length() > 0) {
                // The calendar reloads the day in its onRestart.
                finish();
                Utils.animateFinishActivity(this);
                Utils.toast(this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVacationEditResponseFailed(String message)
    {
        // The page stays open with its dates unchanged, so the user can submit again.
        Utils.alert(this, getResources().getString(R.string.app_sorry), message,
                getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true skips the default back handling, leaving Utils.onBackPress to close
            // the page.
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the presenter's view reference and the model's presenter reference.
        iVacationEditPresenter.onVacationEditPresenterDestroy();
    }
}
