/*
 * Lets a user pick a vacation start date and end date and submit them for their account. The
 * screen starts with tomorrow in both date slots. Each date picker writes its choice into a field
 * that submit checks, and picking a new start date clears the end date. After a confirmation
 * dialog, the dates and the session's user id go to VacationPresenter, which answers through the
 * IVacation callbacks: success closes the screen and failure shows an alert.
 * VacationPage_ViewBinding, created by ButterKnife.bind in onCreate, fills the view fields and
 * routes their clicks to onClick.
 */
package com.mibetec.app.vacation.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.vacation.presenter.VacationPresenter;
import com.mibetec.app.vacationlist.view.VacationList;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class VacationPage extends Activity implements View.OnClickListener, IVacation
{
    // Bound by VacationPage_ViewBinding
    RelativeLayout Rl_back;
    RelativeLayout Rl_edit;
    RelativeLayout Rl_startDate;
    TextView Tv_startDate;
    RelativeLayout Rl_endDate;
    TextView Tv_endDate;
    RelativeLayout Rl_submit;


    /**
     * Read from the session in initialize and sent unchanged as user_id; it becomes null if the
     * session map has no UserId entry.
     */
    private String sUserId = "";
    /**
     * These hold the dates that are actually submitted, and an empty string means no date is
     * chosen, which submit rejects. The end picker also parses the start value as yyyy-MM-dd to
     * set its minimum.
     */
    private String sSelectedStartDate = "", sSelectedEndDate = "";

    /**
     * Created in initialize and released in onDestroy; results come back through
     * onVacationResponseSuccess and onVacationResponseFailed.
     */
    private VacationPresenter vacationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vacation_screen);
        // Binding must follow setContentView, because the binding looks the views up in the
        // inflated layout and throws if one is missing. It must also precede initialize, which
        // writes to Tv_startDate and Tv_endDate.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize()
    {
        vacationPresenter = new VacationPresenter(this);

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user_info = sessionManager.getUserDetails();
        sUserId = user_info.get("UserId");

        // Both dates default to tomorrow. The text views show the Utils string as returned, while
        // the submitted fields hold it after changeDayDateFormat. If a Utils call throws, the
        // exception is only printed and any field not yet set stays empty, so submit then shows
        // the matching error.
        try {
            String sTomoDateTime = Utils.getTomorrowDateAndTime();
            sSelectedStartDate = Utils.changeDayDateFormat(sTomoDateTime);
            sSelectedEndDate = Utils.changeDayDateFormat(sTomoDateTime);
            Tv_startDate.setText(sTomoDateTime);
            Tv_endDate.setText(sTomoDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        // All five clickable layouts share this handler, so the clicked view is identified by
        // comparing it with the bound fields.
        if (view == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (view == Rl_startDate) {
            showStartDateCalender(this, Tv_startDate);
        } else if (view == Rl_endDate) {
            showEndDateCalender(this, Tv_endDate);
        } else if (view == Rl_submit) {
            // Submit checks only that both dates are non-blank. The order of the two dates relies
            // on the pickers' minimum dates and on a new start date clearing the end date.
            if (sSelectedStartDate.trim().length() == 0) {
                Utils.toast(this, getResources().getString(R.string.vacation_startDate_error));
            } else if (sSelectedEndDate.trim().length() == 0) {
                Utils.toast(this, getResources().getString(R.string.vacation_endDate_error));
            } else {
                confirmVacation();
            }
        } else if (view == Rl_edit) {
            // The vacation list opens only when there is a network connection; otherwise an alert
            // is shown instead.
            if (NetworkUtil.checkNetConnection(this)) {
                startActivity(new Intent(this, VacationList.class));
                Utils.animateStartActivity(this);
            } else {
                Utils.noInternetAlert(this);
            }
        }
    }

    private void showStartDateCalender(final Context context, final TextView tv_date)
    {
        Calendar mCalendar = Calendar.getInstance();
        // Tomorrow is both the initial selection and, through setMinDate below, the earliest day
        // the picker allows.
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectYear, int selectMonth, int selectDay) {
                        String selYear = String.valueOf(selectYear);
                        // DatePicker months are zero-based, so January arrives as 0 and becomes
                        // "1" here.
                        String selMonth = String.valueOf(selectMonth + 1);
                        String selDay = String.valueOf(selectDay);
                        String[] daymon = Utils.getDay_Month(selMonth, selDay);
                        try {
                            // The date is built as year-month-day, with daymon[1] in the month
                            // slot and daymon[0] in the day slot, to match the yyyy-MM-dd
                            // formatter.
                            String sSelectedDate = selYear+"-"+daymon[1]+"-"+daymon[0];
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                            // A date equal to today's yyyy-MM-dd is accepted directly, because it
                            // parses to midnight and the before check below would treat it as
                            // past.
                            if (!sSelectedDate.equals(formatter.format(new Date())))
                            {
                                // Any other date earlier than now is refused with a toast and
                                // keeps the previous start date.
                                if (formatter.parse(sSelectedDate).before(new Date()))
                                {
                                    Utils.toast(context, context.getResources().getString(R.string.app_validDate));
                                } else {
                                    sSelectedStartDate = sSelectedDate;
                                    tv_date.setText(Utils.changeDateFormat(sSelectedDate));
                                    // Clearing the end date forces it to be picked again against
                                    // the new start, since the end picker takes its minimum from
                                    // the start date.
                                    Tv_endDate.setText("");
                                    sSelectedEndDate = "";
                                }
                            } else {
                                sSelectedStartDate = sSelectedDate;
                                tv_date.setText(Utils.changeDateFormat(sSelectedDate));
                                Tv_endDate.setText("");
                                sSelectedEndDate = "";
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
        mDatePickerDialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so it
        // closes only through its own buttons.
        mDatePickerDialog.setCancelable(false);
        mDatePickerDialog.show();
    }

    /**
     * Uses the same validation as the start picker, but a valid pick sets only the end date.
     */
    private void showEndDateCalender(final Context context, final TextView tv_date)
    {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectYear, int selectMonth, int selectDay) {
                        String selYear = String.valueOf(selectYear);
                        String selMonth = String.valueOf(selectMonth + 1);
                        String selDay = String.valueOf(selectDay);
                        String[] daymon = Utils.getDay_Month(selMonth, selDay);
                        try {
                            String sSelectedDate = selYear+"-"+daymon[1]+"-"+daymon[0];
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                            if (!sSelectedDate.equals(formatter.format(new Date())))
                            {
                                if (formatter.parse(sSelectedDate).before(new Date()))
                                {
                                    Utils.toast(context, context.getResources().getString(R.string.app_validDate));
                                } else {
                                    sSelectedEndDate = sSelectedDate;
                                    tv_date.setText(Utils.changeDateFormat(sSelectedDate));
                                }
                            } else {
                                sSelectedEndDate = sSelectedDate;
                                tv_date.setText(Utils.changeDateFormat(sSelectedDate));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
        // The minimum is the stored start date parsed as yyyy-MM-dd. If the start date cannot be
        // parsed, for example when it is empty after a failed initialize, the exception is printed
        // and the picker opens without this minimum.
        DatePicker datePicker = mDatePickerDialog.getDatePicker();
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(sSelectedStartDate);
            datePicker.setMinDate(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDatePickerDialog.setCancelable(false);
        mDatePickerDialog.show();
    }

    /**
     * Asks for confirmation before sending; choosing no only closes the dialog and sends nothing.
     */
    private void confirmVacation()
    {
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(getResources().getString(R.string.vacation_confirm_title));
        mDialog.setDialogMessage(getResources().getString(R.string.vacation_confirm_desc));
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
                // The map is built when yes is tapped, so it carries the dates current at that
                // moment.
                HashMap<String, String> sendVacation = new HashMap<>();
                sendVacation.put("user_id", sUserId);
                sendVacation.put("start_date", sSelectedStartDate);
                sendVacation.put("end_date", sSelectedEndDate);
                vacationPresenter.validateVacationRequest(VacationPage.this, sendVacation);
            }
        });
        mDialog.show();
    }

    @Override
    public void onVacationResponseSuccess(String message, String response)
    {
        // The screen closes only if the response parses as a JSON object with at least one key. An
        // empty object or unparsable text leaves the screen open with no message, and the
        // exception is only printed.
        try {
            JSONObject vacationObj = new JSONObject(response);
            if (vacationObj.length() > 0) {
                finish();
                Utils.animateFinishActivity(this);
                Utils.toast(this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVacationResponseFailed(String message)
    {
        // Failures appear in a dialog that shows the presenter's message.
        Utils.alert(this, getResources().getString(R.string.app_sorry), message,
                getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is handled by Utils.onBackPress and consumed by returning true, so the default back
        // handling does not run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs on every destroy, including when the system recreates the activity.
        vacationPresenter.onVacationPresenterDestroy();
    }
}
