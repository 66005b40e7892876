/*
 * Drives the booking screens through Robolectric against the shop server. A newly logged-in user
 * places orders, the booking list opened from the drawer shows them, and tapping a row opens that
 * booking's detail screen with its items. The error test covers four cases: an empty list, a
 * booking number the server does not know, a rejected session and a tap with no network. The last
 * test destroys each screen before its reply arrives.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibetec.app.bookingdetails.view.BookingDetail;
import com.mibetec.app.bookings.view.BookingList;
import com.mibetec.library.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Bookings: the list from the drawer, made by orders, and one booking's items. */
public class BookingTest extends ShopTestBase {

    @Test
    public void bookingListOpensTheItemsOfABooking() throws Exception {
        String userId = logInNewUser();
        // The list is expected newest first: the second order is row 0, and the first order is row
        // 1, which the tap below opens.
        String first = order(userId, "101", 2), second = order(userId, "101", 3);
        BookingList list = fromDrawer(BookingList.class, R.id.navigation_bookings_textView);
        final RecyclerView rows = list.findViewById(R.id.bookingList_recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("#" + second, text(rows.getChildAt(0), R.id.bookingListSingle_bookingNo_textView));
        // With rows present the empty label stays hidden; the next test checks the opposite case.
        assertEquals(View.GONE, list.findViewById(R.id.bookingList_empty_label).getVisibility());

        tap(rows, 1);
        final BookingDetail detail = follow(BookingDetail.class);
        // order returns the booking number, and the detail screen receives it under the
        // "Intent-BookingNo" extra.
        assertEquals(first, detail.getIntent().getStringExtra("Intent-BookingNo"));
        final RecyclerView items = detail.findViewById(R.id.bookingDetail_recyclerView);
        waitFor(() -> items.getChildCount() == 1);
        assertEquals("Toned milk", text(detail, R.id.bookingDetailListSingle_productName_textView));
        assertEquals("Green Farm", text(detail, R.id.bookingDetailListSingle_productBrandName_textView));
        // Each order shows as one item: quantity 1 of the 500ml pack, priced ₹24.
        assertEquals("1 | 500ml", text(detail, R.id.bookingDetailListSingle_productQty_textView));
        assertEquals(detail.getString(R.string.app_rupeeSymbol) + "24", text(detail, R.id.cart_list_single_price_textView));
    }

    @Test
    public void bookingErrorsShowTheirMessages() throws Exception {
        logInNewUser();
        final BookingList empty = Robolectric.buildActivity(BookingList.class).setup().get();
        // A fresh user has no bookings, so the list shows its empty label instead of rows.
        waitFor(() -> empty.findViewById(R.id.bookingList_empty_label).getVisibility() == View.VISIBLE);

        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), BookingDetail.class).putExtra("Intent-BookingNo", "ORD0");
        Robolectric.buildActivity(BookingDetail.class, unknown).setup();
        waitFor(() -> alertMessage().equals("There is no such booking"));

        // Overwrites the stored session with details whose first field is "0"; the server then
        // answers the list's load with "Please log in again".
        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails("0", "", "", "", "");
        Robolectric.buildActivity(BookingList.class).setup();
        waitFor(() -> alertMessage().equals("Please log in again"));

        // Logs in again so the list loads normally before the network is taken away.
        order(logInNewUser(), "101", 2);
        BookingList list = Robolectric.buildActivity(BookingList.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.bookingList_recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap stops before the server: the no-internet alert shows and
        // no detail screen starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(rows, 0);
        assertEquals(list.getString(R.string.alert_noInternet_message), alertMessage());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        String booking = order(logInNewUser(), "101", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingDetail.class).putExtra("Intent-BookingNo", booking);
        // Each screen is only created, not fully set up, before destroyBeforeReply takes its
        // controller.
        destroyBeforeReply(Robolectric.buildActivity(BookingDetail.class, intent).create());
        destroyBeforeReply(Robolectric.buildActivity(BookingList.class).create());
    }
}
