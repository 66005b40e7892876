/*
 * Exercises cart, checkout, payment and order confirmation through Robolectric against the shop
 * server and its test stubs. Each test logs in a new user and fills the cart with addToCart. It
 * then opens the screen under test directly with open, reading started activities with next()
 * instead of letting Robolectric run them. Helpers read stock and the newest booking from the
 * server's JSON, and payOnline plays the browser's part for the web payment page. The billing and
 * clock stubs are switched inside try blocks and set back in finally, and the last two tests push
 * the server into the refusals that placing and confirming an order return.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.checkout.view.CheckOut;
import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.app.orderconfirm.OrderConfirmPage;
import com.mibetec.app.payment.view.PaymentPage;
import com.mibetec.app.payment.view.PaymentWebView;
import com.mibetec.app.updatelocation.UpdateProfileLocation;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Cart, checkout, payment and order confirmation, each job from its own screen, then the server's refusals. */
public class CartToPaymentTest extends ShopTestBase {

    /**
     * Set by payOnline to the paying user, and read afterwards by the paid test to look up that
     * user's booking.
     */
    private String user;

    private static int stock(String user, String product) throws Exception {
        // Reads product_stock_quantity from get-product, so tests can size a cart to the whole
        // stock.
        return new JSONObject(post("get-product", "user_id=" + user + "&product_id=" + product)).getJSONObject("product").getInt("product_stock_quantity");
    }

    private static String lastBooking(String user) throws Exception {
        // Element 0 of booking_list is taken as the newest booking.
        return new JSONObject(post("bookings-list", "user_id=" + user)).getJSONArray("booking_list").getJSONObject(0).getString("bookingNo");
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // With no intent a plain one for the screen is built, so open(screen, null) acts like
        // buildActivity(screen).
        return Robolectric.buildActivity(screen, intent == null ? new Intent(getApplication(), screen) : intent).setup().get();
    }

    /** The cart screen, once its first line shows. */
    private static Activity cart() {
        Activity page = open(CartPage.class, null);
        // The list has rows only after the cart reply is bound, hence the wait.
        waitFor(() -> row(page) != null);
        return page;
    }

    private static View row(Activity page) {
        return ((ListView) page.findViewById(R.id.cartPage_listView)).getChildAt(0);
    }

    /** Payment, with the method of that row chosen. */
    private static Activity pay(int method) {
        Activity page = open(PaymentPage.class, null);
        ListView methods = page.findViewById(R.id.payment_listView);
        // Three payment methods are listed: the tests use row 1 for the wallet, row 2 for online,
        // and row 0 otherwise.
        waitFor(() -> methods.getChildCount() == 3);
        // Passing the row as view, position and id makes the click look like a tap on that row.
        methods.performItemClick(methods.getChildAt(method), method, method);
        return page;
    }

    /** Pays online from payment; the test does the browser's part: fetches the page, following its redirect, and tells the app's clients. */
    private Activity payOnline() throws Exception {
        user = addToCart(logInNewUser(), "101", 5, 2);
        click(pay(2), R.id.payment_continue_layout);
        // The started intent is read instead of run, then opened by hand with open.
        Intent online = next();
        // Five units of product 101 come to ₹140.
        assertEquals("₹140", online.getStringExtra("Intent-Amount"));
        Activity page = open(PaymentWebView.class, online);
        WebView web = page.findViewById(R.id.payment_webView_screen);
        ShadowWebView browser = shadowOf(web);
        browser.getWebChromeClient().onProgressChanged(web, 100);
        // HttpURLConnection follows the redirect itself, so getURL() below gives the final
        // address, not the loaded one.
        HttpURLConnection fetch = (HttpURLConnection) new URL(browser.getLastLoadedUrl()).openConnection();
        assertEquals(200, fetch.getResponseCode());
        // The app's client must claim that final address by returning true, so the WebView does
        // not load it.
        assertTrue(browser.getWebViewClient().shouldOverrideUrlLoading(web, fetch.getURL().toString()));
        browser.getWebChromeClient().onProgressChanged(web, 10);
        // At progress 10 the circular bar shows; the page is then brought to 100 and finished.
        assertEquals(View.VISIBLE, page.findViewById(R.id.payment_webView_circular_progressBar).getVisibility());
        browser.getWebChromeClient().onProgressChanged(web, 100);
        browser.getWebViewClient().onPageFinished(web, browser.getLastLoadedUrl());
        return page;
    }

    @Test
    public void cartListsAndChangesQuantity() throws Exception {
        addToCart(logInNewUser(), "101", 2, 2);
        Activity page = cart();
        assertEquals("Toned milk", text(row(page), R.id.cart_list_single_productName));
        // The shown totals fit ₹24 a unit plus ₹20: two units give ₹68 here and three give ₹92
        // below.
        assertEquals("₹68", text(page, R.id.cartPage_amountPayable_textView));
        click(row(page), R.id.cart_list_single_qty_layout);
        Dialog quantity = ShadowDialog.getLatestDialog();
        assertEquals("2", text(quantity, R.id.cart_QtyUpdate_qty_textView));
        for (int button : new int[] {R.id.cart_QtyUpdate_minus_imageView, R.id.cart_QtyUpdate_plus_imageView}) {
            ImageView shown = quantity.findViewById(button);
            // At quantity 2 both buttons are fully opaque, with view alpha 1 and image alpha 255,
            // so neither is shown as disabled.
            assertEquals(1f, shown.getAlpha(), 0);
            assertEquals(255, shown.getImageAlpha());
        }
        click(quantity, R.id.cart_QtyUpdate_plus_imageView);
        click(quantity, R.id.cart_QtyUpdate_textView);
        // The row changes only after the server's reply, hence the wait.
        waitFor(() -> text(row(page), R.id.cart_list_single_qty_TextView).equals("Qty: 3"));
        assertEquals("₹92", text(page, R.id.cartPage_bottom_totalPrice_textView));
    }

    @Test
    public void soldOutLineIsMarkedAndBlocksContinue() throws Exception {
        String other = logInNewUser();
        // logInNewUser runs twice: other is logged in first, then this cart's user, whose session
        // stays active for the cart screen.
        addToCart(logInNewUser(), "103", 1, 2);
        // other takes the whole stock of 103 and confirms the booking, leaving none for this
        // cart's one unit.
        addToCart(other, "103", stock(other, "103"), 2);
        post("place-order", "user_id=" + other + "&placeOrder=0");
        post("conform-booking", "user_id=" + other + "&booking_type=1&coupon_code_id=");
        Activity page = cart();
        assertEquals(page.getString(R.string.cartPage_label_productNotAvailable), text(row(page), R.id.cart_list_single_location_error));
        // One unavailable line is enough to disable Continue.
        assertFalse(view(page, R.id.cartPage_continue_layout).isEnabled());
    }

    @Test
    public void removingEmptiesTheCart() throws Exception {
        addToCart(logInNewUser(), "101", 1, 2);
        Activity page = cart();
        click(row(page), R.id.cart_list_single_remove_layout);
        // ok() confirms the removal dialog.
        ok();
        waitFor(() -> page.findViewById(R.id.cartPage_cart_empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void placingTheOrderGoesThroughCheckOutToPayment() throws Exception {
        addToCart(logInNewUser(), "102", 1, 2);
        click(cart(), R.id.cartPage_continue_layout);
        Activity page = open(CheckOut.class, next());
        waitFor(() -> ((ListView) page.findViewById(R.id.checkOutPage_listView)).getChildCount() == 1);
        assertEquals("Gandhi Nagar, Adyar, Chennai", text(page, R.id.checkOutPage_address_address_textView));
        assertEquals("Test User", text(page, R.id.checkOutPage_address_UserName_textView));
        // One unit of 102 totals ₹80.
        assertEquals("₹80", text(page, R.id.checkOutPage_amountPayable_textView));
        click(page, R.id.checkOutPage_continue_layout);
        next(PaymentPage.class);
    }

    @Test
    public void changingTheAddressReloadsCheckOut() throws Exception {
        String user = addToCart(logInNewUser(), "101", 1, 2);
        ActivityController<CheckOut> checkout = Robolectric.buildActivity(CheckOut.class).setup();
        // Waits for the address to arrive before leaving checkout.
        waitFor(() -> text(checkout.get(), R.id.checkOutPage_address_address_textView).length() > 0);
        click(checkout.get(), R.id.checkOutPage_changeAddress_layout);
        Intent change = next();
        assertEquals(user, change.getStringExtra("Intent-UserId"));
        // Checkout is stopped while the form is in front, so restart().resume() below brings it
        // back as if the user returned to it.
        checkout.pause().stop();
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permissions and GPS are set before the form opens, so its location checks find them in
        // place.
        shadowOf((LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity form = open(UpdateProfileLocation.class, change);
        click(form, R.id.update_location_deliveryLocationRl);
        // The location search answers as it does when the user picks a place there
        shadowOf(form).receiveResult(next(), Activity.RESULT_OK, new Intent()
                .putExtra("Intent-SelectedLatitude", "12.9784").putExtra("Intent-SelectedLongitude", "80.2209")
                .putExtra("Intent-SelectedLocation", "Vijaya Nagar, Velachery, Chennai").putExtra("Intent-SelectedZipCode", "600042"));
        type(form, R.id.update_location_flat, "4B");
        int[] levels = {R.id.update_location_country, R.id.update_location_state, R.id.update_location_city, R.id.update_location_region, R.id.update_location_place};
        // Region takes row 1 of its dialog list, and every other level takes row 0.
        int[] picks = {0, 0, 0, 1, 0};
        for (int i = 0; i < levels.length; i++) {
            // Each level's field opens a dialog whose list is R.id.location_dialog_listView.
            pick(form, levels[i], R.id.location_dialog_listView, picks[i]);
        }
        assertEquals("Vijaya Nagar", text(form, R.id.update_location_placeText));
        click(form, R.id.update_location_doneRl);
        waitFor(form::isFinishing);
        // The reloaded checkout shows the address the location search returned.
        checkout.restart().resume();
        waitFor(() -> text(checkout.get(), R.id.checkOutPage_address_address_textView).equals("Vijaya Nagar, Velachery, Chennai"));
    }

    @Test
    public void repliesAfterTheScreensAreLeftAreDropped() throws Exception {
        addToCart(logInNewUser(), "101", 1, 2);
        for (Class<? extends Activity> screen : new Class[] {CartPage.class, CheckOut.class, PaymentPage.class}) {
            // Each screen only goes through create() before destroyBeforeReply.
            destroyBeforeReply(Robolectric.buildActivity(screen).create());
        }
    }

    @Test
    public void couponIsAppliedAndRemoved() throws Exception {
        addToCart(logInNewUser(), "101", 5, 2);
        Activity page = pay(0);
        EditText code = page.findViewById(R.id.paymentPage_couponCode_editText);
        code.setText("NOSUCH");
        click(page, R.id.paymentPage_couponCode_apply_textView);
        // ok() returns the alert's message as it closes the alert.
        assertEquals("This coupon code is not valid", ok());
        code.setText("WELCOME10");
        click(page, R.id.paymentPage_couponCode_apply_textView);
        waitFor(() -> page.findViewById(R.id.payment_discountPrice_layout).getVisibility() == View.VISIBLE);
        // ₹140 less the ₹12 discount gives ₹128.
        assertEquals("₹12", text(page, R.id.payment_discountPrice_textView));
        assertEquals("₹128", text(page, R.id.payment_bottom_totalPrice_textView));
        // While a coupon is applied its field is locked; removing the coupon restores ₹140 and
        // unlocks the field.
        assertFalse(code.isEnabled());
        click(page, R.id.paymentPage_couponCode_remove_textView);
        assertEquals("₹140", text(page, R.id.payment_bottom_totalPrice_textView));
        assertTrue(code.isEnabled());
    }

    @Test
    public void placingTheOrderConfirmsItMailsTheInvoiceAndGoesHome() throws Exception {
        String user = addToCart(logInNewUser(), "101", 5, 2);
        Activity page = pay(0);
        click(page, R.id.payment_placeOrder_layout);
        Activity done = open(OrderConfirmPage.class, next());
        // Placing the order finishes the payment screen.
        assertTrue(page.isFinishing());
        assertEquals(lastBooking(user), text(done, R.id.orderConfirmPage_orderNo_textView));
        assertEquals("₹140", text(done, R.id.orderConfirmPage_amount_textView));
        // The outbox is read only after the progress bar hides, so the invoice request has
        // finished by then.
        waitFor(() -> done.findViewById(R.id.orderConfirmPage_progressBar).getVisibility() == View.GONE);
        // The outbox stub returns the mail text, and the invoice names the booking and its ₹140
        // total.
        assertTrue(post("/stub/outbox", "").contains("Invoice of booking " + lastBooking(user) + ": 140"));
        click(done, R.id.orderConfirmPage_goToHome_textView);
        Intent home = next(DashBoardPage.class);
        // The two flags together clear the task, so Back does not return to the order screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void unpaidOnlinePaymentShowsTheFailure() throws Exception {
        Activity page = payOnline();
        // The billing stub starts unpaid, so the web payment ends in a failure alert and the page
        // closes.
        assertEquals("Your transaction failed. Please try again.", ok());
        assertTrue(page.isFinishing());
    }

    @Test
    public void paidOnlinePaymentConfirmsTheBooking() throws Exception {
        // Makes the billing stub report the payment; the finally block sets it back, so later
        // tests see it unpaid.
        post("/stub/billing", "pay=1");
        try {
            payOnline();
            ok();
            Intent confirm = next(OrderConfirmPage.class);
            // The confirmation opens with the user's newest booking, as read from bookings-list.
            assertEquals(lastBooking(user), confirm.getStringExtra("Intent-OrderNo"));
        } finally {
            post("/stub/billing", "pay=0");
        }
    }

    @Test
    public void placeOrderAnswersDoWhatTheCodeSays() throws Exception {
        // 2: another user's order leaves less stock than this cart holds; OK reloads the cart
        String other = logInNewUser();
        // This cart holds all S units of the stock; for example, S = 10.
        int stock = stock(other, "102");
        addToCart(logInNewUser(), "102", stock, 2);
        Activity page = cart();
        // other's order takes one unit, so with S = 10 the label reads "Only 9 in stock".
        order(other, "102", 2);
        click(page, R.id.cartPage_continue_layout);
        assertEquals("Some products are out of stock or short of your quantity", ok());
        waitFor(() -> text(row(page), R.id.cart_list_single_limitExceed_textView).equals("Only " + (stock - 1) + " in stock"));
        // The quantity control stays enabled so the line can be lowered.
        assertTrue(view(row(page), R.id.cart_list_single_qty_layout).isEnabled());

        // 3: the server's days pass the delivery date; Continue moves it on and goes to checkout
        addToCart(logInNewUser(), "101", 1, 2);
        Activity late = cart();
        // Moves the server clock two days on; the finally block puts it back so other tests see
        // today.
        post("/stub/clock", "days=2");
        try {
            click(late, R.id.cartPage_continue_layout);
            assertTrue(alert().startsWith("Some delivery dates have passed"));
            // Here the dialog's button reads Continue, and confirming goes on to checkout.
            assertEquals("Continue", text(ShadowDialog.getLatestDialog(), R.id.pkDialog_positive_button));
            ok();
            next(CheckOut.class);
        } finally {
            post("/stub/clock", "days=0");
        }

        // 4: the address moves to a place not served yet after the cart was shown; OK reloads it
        String moved = addToCart(logInNewUser(), "101", 1, 2);
        Activity away = cart();
        // place_id=0 with other_place names the place by text, a place the cart's product is not
        // delivered to.
        post("location-update", "user_id=" + moved + "&country_id=1&state_id=1&city_id=1&region_id=1&place_id=0&other_place=Shastri+Nagar&flat_no=7&pincode=600020");
        click(away, R.id.cartPage_continue_layout);
        assertEquals("Some products are not delivered to your place", ok());
        waitFor(() -> !view(away, R.id.cartPage_continue_layout).isEnabled());
        assertEquals("Not delivered to your place yet", text(row(away), R.id.cart_list_single_location_error));
        // Nothing is started, so the user stays on the cart.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    @Test
    public void directOrdersRefusedGiveTheirAlerts() throws Exception {
        String other = logInNewUser();
        // This cart holds the full stock of 102, as read through other's session.
        addToCart(logInNewUser(), "102", stock(other, "102"), 2);
        // Checkout is opened first so the test can later check that it is finishing.
        Activity checkout = open(CheckOut.class, null);
        // A new user's wallet holds nothing
        Activity page = pay(1);
        click(page, R.id.payment_placeOrder_layout);
        assertEquals("Your wallet balance is too low", ok());
        // Another user's order takes stock this cart needs: the alert's OK closes checkout
        order(other, "102", 2);
        ((ListView) page.findViewById(R.id.payment_listView)).performItemClick(null, 0, 0);
        click(page, R.id.payment_placeOrder_layout);
        assertEquals("Some products in your cart are no longer available", ok());
        // Confirming the stock alert finishes the checkout screen underneath.
        assertTrue(checkout.isFinishing());
    }
}
