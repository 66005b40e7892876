/*
 * Tests the product detail screen against the stub server: it opens ProductDetailPage with a
 * product id, works the date picker, the repeat and recharge dialogs and the quantity buttons,
 * adds to cart, and reads the product back from the server to see what the cart holds. FIRST is
 * worked out once from the test machine's clock and must match the first day the app and server
 * allow. open waits for the product name to show, and the helpers of the base class run the main
 * looper after each click.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.mibetec.app.productdetail.view.ProductDetailPage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.LocalDate;
import java.time.LocalTime;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product detail: subscribing and buying once reach the cart; the date and stock checks give their alerts. */
public class ProductDetailTest extends ShopTestBase {

    /** The first delivery day the app and the server accept: tomorrow, or the day after from 9 pm. */
    private static final LocalDate FIRST = LocalDate.now().plusDays(LocalTime.now().getHour() >= 21 ? 2 : 1);

    /** The product's screen as the product list opens it (the calendar adds its date), once the product shows. */
    private static Activity open(String product, String date) {
        // The date extra is added only when a date is given.
        Intent intent = new Intent(getApplication(), ProductDetailPage.class).putExtra("Intent-ProductId", product);
        Activity page = Robolectric.buildActivity(ProductDetailPage.class, date == null ? intent : intent.putExtra("Intent-AddProductDate", date)).setup().get();
        // A non-empty product name means the product reply has been shown.
        waitFor(() -> text(page, R.id.productDetail_productName_textView).length() > 0);
        return page;
    }

    /** Opens a date row's picker and presses OK on the first day it offers. */
    private static void pickDate(Activity page, int row) {
        click(page, row);
        // The picker is a fragment on the activity's fragment manager, found by its tag; OK is
        // pressed on its dialog.
        Dialog picker = ((DatePickerDialog) page.getFragmentManager().findFragmentByTag("DatePickerDialog")).getDialog();
        click(picker, com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
    }

    private static JSONObject product(String user, String id) throws Exception {
        // Sending the user id makes the reply carry that user's cart fields, such as
        // isCartPdtCount and cartDetail.
        return new JSONObject(post("get-product", "user_id=" + user + "&product_id=" + id));
    }

    @Test
    public void subscribingReachesTheCart() throws Exception {
        String user = logInNewUser();
        Activity page = open("101", null);
        assertEquals("500 ml,", text(page, R.id.productDetail_singlePkt_textView));
        pickDate(page, R.id.productDetail_startDate_main_layout);
        click(page, R.id.productDetail_repeat_main_layout);
        Dialog days = ShadowDialog.getLatestDialog();
        // The weekday choice gives "Weekdays" on the page and purchase days 1 to 5 in the cart.
        click(days, R.id.repeat_dialog_weekDay_textView);
        click(days, R.id.repeat_dialog_apply_layout);
        click(page, R.id.productDetail_recharge_main_layout);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.recharge_dialog_listView)).performItemClick(null, 1, 1);
        // Two plus taps, and the server later reports 3 in the cart.
        click(page, R.id.productDetail_productQty_plus_imageView);
        click(page, R.id.productDetail_productQty_plus_imageView);
        assertEquals("Weekdays", text(page, R.id.productDetail_repeat_textView));
        assertEquals("6 Deliveries", text(page, R.id.productDetail_recharge_textView));
        click(page, R.id.detailPage_addToCart_textView);
        // The screen finishes itself after the add-to-cart reply.
        waitFor(page::isFinishing);
        assertEquals("The cart is updated", ShadowToast.getTextOfLatestToast());
        JSONObject product = product(user, "101");
        assertEquals("3", product.getString("isCartPdtCount"));
        // The whole cartDetail object is compared as text, so its key order and the start date,
        // FIRST, must both match.
        assertEquals("{\"product_subscription\":\"Yes\",\"start_date\":\"" + FIRST + "\",\"looping_days\":\"6\",\"purchase_days\":[\"1\",\"2\",\"3\",\"4\",\"5\"]}",
                product.getJSONObject("cartDetail").toString());
    }

    @Test
    public void buyingOnceReachesTheCart() throws Exception {
        String user = logInNewUser();
        Activity page = open("202", null);
        // This product has no subscription, so the single delivery date row is used instead.
        assertEquals(View.GONE, page.findViewById(R.id.productDetail_subscribe_main_layout).getVisibility());
        pickDate(page, R.id.productDetail_deliveryDate_main_layout);
        click(page, R.id.detailPage_addToCart_textView);
        waitFor(page::isFinishing);
        JSONObject product = product(user, "202");
        assertEquals("1", product.getString("isCartPdtCount"));
        assertEquals(FIRST.toString(), product.getJSONObject("product").getString("booking_date"));
    }

    @Test
    public void repliesAfterTheScreenIsLeftAreDropped() throws Exception {
        logInNewUser();
        Intent intent = new Intent(getApplication(), ProductDetailPage.class).putExtra("Intent-ProductId", "101");
        // The first screen is left while the product request is pending; the second, while the
        // add-to-cart request is pending.
        destroyBeforeReply(Robolectric.buildActivity(ProductDetailPage.class, intent).create());
        ActivityController<ProductDetailPage> page = Robolectric.buildActivity(ProductDetailPage.class, intent).setup();
        waitFor(() -> text(page.get(), R.id.productDetail_productName_textView).length() > 0);
        pickDate(page.get(), R.id.productDetail_startDate_main_layout);
        page.get().findViewById(R.id.detailPage_addToCart_textView).performClick(); // no looper run: the reply waits
        destroyBeforeReply(page);
    }

    @Test
    public void aProductThatDidNotLoadTakesNoQuantity() throws Exception {
        logInNewUser();
        // The server knows no product 999, so the page shows its alert and the quantity button
        // stays disabled.
        Intent intent = new Intent(getApplication(), ProductDetailPage.class).putExtra("Intent-ProductId", "999");
        Activity page = Robolectric.buildActivity(ProductDetailPage.class, intent).setup().get();
        assertEquals("There is no such product", ok());
        click(page, R.id.productDetail_productQty_plus_imageView);
        assertFalse(page.findViewById(R.id.productDetail_productQty_plus_imageView).isEnabled());
    }

    @Test
    public void checksGiveTheirAlerts() throws Exception {
        // The later call logs the app in as the second user; the first, other, only orders through
        // the server.
        String other = logInNewUser();
        logInNewUser();
        Activity page = open("201", null);
        // No date picked yet, so adding to the cart gives a toast.
        click(page, R.id.detailPage_addToCart_textView);
        assertEquals("Please select a start date.", ShadowToast.getTextOfLatestToast());
        // A date the calendar hands over that can no longer be booked
        Activity late = open("201", FIRST.minusDays(1).toString());
        click(late, R.id.detailPage_addToCart_textView);
        assertEquals("Please select a delivery date.", ShadowToast.getTextOfLatestToast());

        // All the stock is chosen, then another user's order takes one: OK on the alert reloads the product
        pickDate(page, R.id.productDetail_startDate_main_layout);
        // Plus is tapped until the page disables it, which leaves all the stock chosen.
        while (page.findViewById(R.id.productDetail_productQty_plus_imageView).isEnabled()) {
            click(page, R.id.productDetail_productQty_plus_imageView);
        }
        int stock = Integer.parseInt(text(page, R.id.productDetail_qty_textView));
        // Books one unit two days ahead for the other user, taking one from the stock.
        order(other, "201", 2);
        click(page, R.id.detailPage_addToCart_textView);
        // With 5 chosen, for example, the alert reads "Only 4 left in stock"; ok() presses OK,
        // which reloads the product.
        assertEquals("Only " + (stock - 1) + " left in stock", ok());
        // After the reload the quantity is back at 1.
        waitFor(() -> text(page, R.id.productDetail_qty_textView).equals("1"));
        ViewPagerEx slides = page.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // The reload leaves a single real slide in the image slider.
        assertEquals(1, ((InfinitePagerAdapter) slides.getAdapter()).getRealCount());
    }
}
