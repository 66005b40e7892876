package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mibetec.app.bookingdetails.view.BookingDetail;
import com.mibetec.app.bookings.view.BookingList;
import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.library.utils.SessionManager;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Bookings: the list from the drawer, made by orders, and one booking's items. */
public class BookingTest extends ShopTestBase {

    /** Puts one toned milk for the day "days" from today in the cart, as the product page sends it. */
    static void addToCart(String userId, int days) throws Exception {
        post("add-to-cart", "user_id=" + userId + "&product_id=101&purchase_product_qty=1&product_qty=500&product_unit=2"
                + "&product_price=24&sub_product_price=22&product_mrp_price=26&sub_product=No&repeat=No&purchase_day=&loop_days="
                + "&start_date=" + LocalDate.now().plusDays(days));
    }

    /** Orders it, as the cart and payment pages send it (cash on delivery), and gives the booking number. */
    static String order(String userId, int days) throws Exception {
        addToCart(userId, days);
        post("place-order", "user_id=" + userId + "&placeOrder=0");
        return new JSONObject(post("conform-booking", "user_id=" + userId + "&booking_type=1&coupon_code_id=")).getString("booking_no");
    }

    /** Opens a screen from the drawer of the home page. */
    static <T extends Activity> T fromDrawer(Class<T> page, int menuId) {
        DashBoardPage home = Robolectric.buildActivity(DashBoardPage.class).setup().get();
        home.findViewById(menuId).performClick();
        return next(home, page);
    }

    static <T extends Activity> T next(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Taps a row as a finger does, for the RecyclerTouchListener of the lists. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the alert on screen, "" while another dialog (the progress one) is the latest. */
    static String alertMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.pkDialog_message_textView);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void bookingListOpensTheItemsOfABooking() throws Exception {
        String userId = logInNewUser();
        String first = order(userId, 2), second = order(userId, 3);
        BookingList list = fromDrawer(BookingList.class, R.id.navigation_bookings_textView);
        final RecyclerView rows = list.findViewById(R.id.bookingList_recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("#" + second, ((TextView) rows.getChildAt(0).findViewById(R.id.bookingListSingle_bookingNo_textView)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.bookingList_empty_label).getVisibility());

        tap(rows, 1);
        final BookingDetail detail = next(list, BookingDetail.class);
        assertEquals(first, detail.getIntent().getStringExtra("Intent-BookingNo"));
        final RecyclerView items = detail.findViewById(R.id.bookingDetail_recyclerView);
        waitFor(() -> items.getChildCount() == 1);
        assertEquals("Toned milk", text(detail, R.id.bookingDetailListSingle_productName_textView));
        assertEquals("Green Farm", text(detail, R.id.bookingDetailListSingle_productBrandName_textView));
        assertEquals("1 | 500ml", text(detail, R.id.bookingDetailListSingle_productQty_textView));
        assertEquals(detail.getString(R.string.app_rupeeSymbol) + "24", text(detail, R.id.cart_list_single_price_textView));
    }

    @Test
    public void bookingErrorsShowTheirMessages() throws Exception {
        logInNewUser();
        final BookingList empty = Robolectric.buildActivity(BookingList.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.bookingList_empty_label).getVisibility() == View.VISIBLE);

        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), BookingDetail.class).putExtra("Intent-BookingNo", "ORD0");
        Robolectric.buildActivity(BookingDetail.class, unknown).setup();
        waitFor(() -> alertMessage().equals("There is no such booking"));

        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails("0", "", "", "", "");
        Robolectric.buildActivity(BookingList.class).setup();
        waitFor(() -> alertMessage().equals("Please log in again"));

        order(logInNewUser(), 2);
        BookingList list = Robolectric.buildActivity(BookingList.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.bookingList_recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(rows, 0);
        assertEquals(list.getString(R.string.alert_noInternet_message), alertMessage());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
