/*
 * Exercises the delivery calendar and the vacation screens through Robolectric against the shop
 * server. Dates are counted from today: they are ISO strings for server posts, intent extras and
 * list rows, and dd/MM/yyyy for toasts. They are chosen through the latest DatePickerDialog. Tests
 * set state either through the screens or by posting straight to the server, then check that the
 * calendar panel for a day (deliveries, add product or resume) matches it. Error tests cover local
 * checks that stop before any request, server messages shown in alerts and a missing network, and
 * the last test leaves each screen before its reply.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibetec.app.calender.view.CalenderPage;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.category.view.CategoryPage;
import com.mibetec.app.vacation.view.VacationPage;
import com.mibetec.app.vacationedit.view.VacationEditPage;
import com.mibetec.app.vacationlist.view.VacationList;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The delivery calendar and vacations: applied, listed, ended and resumed, against the shop server. */
public class CalendarVacationTest extends ShopTestBase {

    /**
     * ISO yyyy-MM-dd form, used in posts and compared with intent extras and vacation list rows.
     */
    private static String day(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    /**
     * The dd/MM/yyyy form the vacation toast prints its dates in.
     */
    private static String shown(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** Picks the day "days" from today in the date picker the last click opened, and sets it. */
    private static void pick(int days) {
        LocalDate date = LocalDate.now().plusDays(days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // java.time months run 1 to 12 but the picker's run 0 to 11, so a March date is passed as
        // month 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the day "days" from today on the calendar, once its last reply is in, and waits for that day's panel. */
    private static void show(CalenderPage calendar, int days, int panel) {
        // Either end state means the previous day's load has finished: a day with no deliveries
        // hides the list, and a day with deliveries fills it with a product row.
        waitFor(() -> calendar.findViewById(R.id.calender_recyclerView).getVisibility() == View.GONE
                || calendar.findViewById(R.id.calender_single_productName) != null);
        click(calendar, R.id.calender_date_layout);
        pick(days);
        // The panel id tells which of the day's states the test expects: the delivery list, add
        // product or resume.
        waitFor(() -> calendar.findViewById(panel).getVisibility() == View.VISIBLE);
    }

    /** The product delivered on the calendar's day, once it shows. */
    private static String product(CalenderPage calendar) {
        // Requiring the product row as well as the visible list keeps text() from reading a view
        // that is not bound yet.
        waitFor(() -> calendar.findViewById(R.id.calender_recyclerView).getVisibility() == View.VISIBLE
                && calendar.findViewById(R.id.calender_single_productName) != null);
        return text(calendar, R.id.calender_single_productName);
    }

    private static CalenderPage calendar() {
        return Robolectric.buildActivity(CalenderPage.class).setup().get();
    }

    @Test
    public void calendarShowsTodayAndAPickedDateAndOpensCartAndAddProduct() throws Exception {
        String userId = logInNewUser();
        // The test expects this order's product on the day two ahead, while today shows no
        // deliveries.
        order(userId, "101", 2);
        addToCart(userId, "101", 1, 3);
        CalenderPage calendar = calendar();
        waitFor(() -> calendar.findViewById(R.id.calender_noDeliveriesAvailable_layout).getVisibility() == View.VISIBLE);
        assertEquals(Utils.getTodayDateAndTime(), text(calendar, R.id.calender_date_textView));
        // The cart badge counts the one cart line added above.
        assertEquals("1", text(calendar, R.id.calender_cart_notification_count));

        show(calendar, 2, R.id.calender_recyclerView);
        assertEquals("Toned milk", product(calendar));
        // The date label switches from today's date to the picked day, in Utils.changeDateFormat's
        // format.
        assertEquals(Utils.changeDateFormat(day(2)), text(calendar, R.id.calender_date_textView));

        show(calendar, 3, R.id.calender_addProduct_main_layout);
        click(calendar, R.id.calender_addProduct_layout);
        // The add-product screen gets the chosen day in ISO form, day(3), under
        // "Intent-AddProductDate".
        assertEquals(day(3), follow(CategoryPage.class).getIntent().getStringExtra("Intent-AddProductDate"));
        click(calendar, R.id.calender_cart_layout);
        follow(CartPage.class);
    }

    @Test
    public void resumeOnAVacationDayBringsItsDeliveriesBack() throws Exception {
        String userId = logInNewUser();
        order(userId, "101", 2);
        // A one-day vacation on the delivery day turns that day's panel into the resume panel.
        post("apply-vacation", "user_id=" + userId + "&start_date=" + day(2) + "&end_date=" + day(2));
        ActivityController<CalenderPage> controller = Robolectric.buildActivity(CalenderPage.class).setup();
        CalenderPage calendar = controller.get();
        show(calendar, 2, R.id.calender_resumeProduct_main_layout);

        click(calendar, R.id.calender_resumeProduct_layout);
        VacationEditPage edit = follow(VacationEditPage.class);
        // The calendar is stopped while the edit screen is in front, as on a device, so that
        // restart().resume() later runs its return-to-front callbacks.
        controller.pause().stop();
        assertEquals(Utils.changeDateFormat(day(2)), text(edit, R.id.vacationDates_endDate_textView));
        // The edit screen shows the vacation's end day and the resume wording rather than the
        // apply wording.
        assertEquals(edit.getString(R.string.vacation_resumeIntro), text(edit, R.id.vacationDates_intro_textView));
        click(edit, R.id.vacationDates_submit_layout);
        ok();
        waitFor(edit::isFinishing);
        // After the day is resumed, bringing the calendar back must show the order's product
        // again.
        controller.restart().resume();
        assertEquals("Toned milk", product(calendar));
    }

    @Test
    public void vacationFromTheDrawerShowsInTheListAndOnTheCalendar() throws Exception {
        logInNewUser();
        VacationPage page = fromDrawer(VacationPage.class, R.id.navigation_vacation_textView);
        click(page, R.id.vacationDates_startDate_main_layout);
        pick(2);
        click(page, R.id.vacationDates_endDate_main_layout);
        pick(3);
        click(page, R.id.vacationDates_submit_layout);
        ok();
        waitFor(page::isFinishing);
        // A vacation from day 2 to day 3 prints both dates in dd/MM/yyyy.
        assertEquals("No deliveries from " + shown(2) + " to " + shown(3), ShadowToast.getTextOfLatestToast());

        VacationPage again = Robolectric.buildActivity(VacationPage.class).setup().get();
        click(again, R.id.vacationDates_edit_layout);
        VacationList list = follow(VacationList.class);
        RecyclerView rows = list.findViewById(R.id.vacationList_recyclerView);
        // Two rows, one for each day of the two-day vacation; the first row holds day 2 in ISO
        // form.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(day(2), text(list, R.id.vacationListSingle_date_textView));
        // The calendar is a new screen, so day 3 shows the resume panel from the server's data
        // alone.
        show(calendar(), 3, R.id.calender_resumeProduct_main_layout);
    }

    @Test
    public void vacationListEndsTheCheckedDaysAndDeliveriesComeBack() throws Exception {
        String userId = logInNewUser();
        order(userId, "101", 2);
        // The vacation is set straight on the server rather than through the form, which the
        // previous test covers.
        post("apply-vacation", "user_id=" + userId + "&start_date=" + day(2) + "&end_date=" + day(3));
        VacationPage page = Robolectric.buildActivity(VacationPage.class).setup().get();
        click(page, R.id.vacationDates_edit_layout);
        VacationList list = follow(VacationList.class);
        RecyclerView rows = list.findViewById(R.id.vacationList_recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        // Tapping row 0 checks day 2 only; day 3 stays on vacation.
        tap(rows, 0);
        click(list, R.id.vacationList_end_vacation_textView);
        ok();
        // The list closes itself once the server accepts the ended days.
        waitFor(list::isFinishing);
        CalenderPage calendar = calendar();
        show(calendar, 2, R.id.calender_recyclerView);
        // Day 2's delivery is back once its vacation day is ended.
        assertEquals("Toned milk", product(calendar));
    }

    @Test
    public void calendarAndResumeErrorsShowTheServerMessage() throws Exception {
        logInNewUser();
        // A resume for day 3, where the new user has no vacation, so the server refuses it.
        Intent resume = new Intent(RuntimeEnvironment.getApplication(), VacationEditPage.class)
                .putExtra("Intent-StartDate", day(3)).putExtra("Intent-EndDate", day(3));
        VacationEditPage edit = Robolectric.buildActivity(VacationEditPage.class, resume).setup().get();
        click(edit, R.id.vacationDates_submit_layout);
        ok();
        waitFor(() -> alertMessage().equals("There is no vacation on these days"));
        // On a refusal the edit screen stays open, unlike the success path above, where it
        // finishes.
        assertFalse(edit.isFinishing());

        // Overwrites the session so that its first field is "0"; the calendar's load then gets
        // "Please log in again".
        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails("0", "", "", "", "");
        Robolectric.buildActivity(CalenderPage.class).setup();
        waitFor(() -> alertMessage().equals("Please log in again"));
    }

    @Test
    public void vacationErrorsStopBeforeOrAfterTheServer() throws Exception {
        String userId = logInNewUser();
        VacationPage page = Robolectric.buildActivity(VacationPage.class).setup().get();
        click(page, R.id.vacationDates_startDate_main_layout);
        pick(3);
        // Picking only the start leaves the end blank. Submitting then fails with a toast before
        // any request, so no ok() is needed.
        assertEquals("", text(page, R.id.vacationDates_endDate_textView));
        click(page, R.id.vacationDates_submit_layout);
        assertEquals(page.getString(R.string.vacation_endDate_error), ShadowToast.getTextOfLatestToast());
        click(page, R.id.vacationDates_endDate_main_layout);
        // Day 3 to day 400 spans 398 days, more than a year, so this submit reaches the server and
        // is refused there.
        pick(400);
        click(page, R.id.vacationDates_submit_layout);
        ok();
        waitFor(() -> alertMessage().equals("A vacation can last a year at most"));

        VacationList empty = Robolectric.buildActivity(VacationList.class).setup().get();
        // A user with no vacation sees the empty label.
        waitFor(() -> empty.findViewById(R.id.vacationList_empty_label).getVisibility() == View.VISIBLE);

        post("apply-vacation", "user_id=" + userId + "&start_date=" + day(2) + "&end_date=" + day(2));
        VacationList list = Robolectric.buildActivity(VacationList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.vacationList_recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows, 0);
        // The second tap unchecks the row, and with nothing checked the end button is hidden; the
        // third tap checks the row again.
        tap(rows, 0);
        assertEquals(View.GONE, list.findViewById(R.id.vacationList_end_vacation_textView).getVisibility());
        tap(rows, 0);
        // Resumes the day directly on the server, so the checked day is no longer a vacation when
        // the list's end request goes out.
        post("resume-vacation", "user_id=" + userId + "&start_date=" + day(2) + "&end_date=" + day(2));
        click(list, R.id.vacationList_end_vacation_textView);
        ok();
        waitFor(() -> alertMessage().equals("Choose the days to resume"));

        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // page is the vacation form still alive from the start of this test; with no network its
        // edit button stops before opening the list.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(page, R.id.vacationDates_edit_layout);
        assertEquals(page.getString(R.string.alert_noInternet_message), alertMessage());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        String userId = logInNewUser();
        post("apply-vacation", "user_id=" + userId + "&start_date=" + day(2) + "&end_date=" + day(2));
        // Each screen is only created, not set up, before destroyBeforeReply.
        destroyBeforeReply(Robolectric.buildActivity(CalenderPage.class).create());
        destroyBeforeReply(Robolectric.buildActivity(VacationList.class).create());

        ActivityController<VacationList> list = Robolectric.buildActivity(VacationList.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.vacationList_recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows, 0);
        click(list.get(), R.id.vacationList_end_vacation_textView);
        // The dialog's positive button is pressed directly rather than through ok(), and the
        // controller goes straight to destroyBeforeReply.
        view(ShadowDialog.getLatestDialog(), R.id.pkDialog_positive_button).performClick();
        destroyBeforeReply(list);

        ActivityController<VacationPage> page = Robolectric.buildActivity(VacationPage.class).setup();
        click(page.get(), R.id.vacationDates_startDate_main_layout);
        pick(3);
        click(page.get(), R.id.vacationDates_endDate_main_layout);
        // A one-day vacation on day 3, submitted and confirmed the same way before the form is
        // handed over.
        pick(3);
        click(page.get(), R.id.vacationDates_submit_layout);
        view(ShadowDialog.getLatestDialog(), R.id.pkDialog_positive_button).performClick();
        destroyBeforeReply(page);
    }
}
