/*
 * Robolectric tests for the wallet screens run against the test server, each after logInNewUser.
 * Payment is driven by hand: addMoney clicks the add button and builds the web view activity from
 * the intent that click started, and browse plays the browser's part by following the checkout
 * redirect with HttpURLConnection and calling the WebView's clients itself. The server's billing
 * stub is set with pay=1 before a payment meant to succeed and reset to pay=0 in a finally, so a
 * failing test still leaves the default for the next one.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.mibetec.app.wallet.view.WalletPage;
import com.mibetec.app.wallet.view.WalletTransaction;
import com.mibetec.app.wallet.view.WalletWebView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Wallet: balance and limits, adding money through the payment web view, and the history. */
public class WalletTest extends ShopTestBase {

    @Test
    public void addMoneyPaidByBillingGrowsTheBalance() throws Exception {
        logInNewUser();
        ActivityController<WalletPage> controller = Robolectric.buildActivity(WalletPage.class).setup();
        WalletPage page = loaded(controller.get());
        // The balance and preset button texts (₹0 and ₹500) and the amount field's hint with its
        // ₹100 to ₹5000 range are compared as one string.
        assertEquals("₹0 ₹500 Enter amount ₹100 - ₹5000", text(page, R.id.wallet_your_balance_textView, R.id.wallet_between_amt_button)
                + " " + ((EditText) page.findViewById(R.id.wallet_enter_amount_editText)).getHint());
        click(page, R.id.wallet_between_amt_button);
        WalletWebView web = addMoney(page);
        // The wallet page is paused and stopped as it would be behind the web view; the ₹500
        // balance is awaited only after restart and resume bring it back.
        controller.pause().stop();
        post("/stub/billing", "pay=1");
        try {
            browse(web);
        } finally {
            post("/stub/billing", "pay=0");
        }
        // A paid checkout must end in the success alert and the web view finishing itself.
        assertEquals(page.getString(R.string.walletWebView_transaction_success), ok());
        assertTrue(web.isFinishing());
        controller.restart().resume();
        waitFor(() -> text(page, R.id.wallet_your_balance_textView).equals("₹500"));
    }

    @Test
    public void badAmountUnpaidRechargeAndCancelGetTheirAlerts() throws Exception {
        logInNewUser();
        WalletPage page = loaded(Robolectric.buildActivity(WalletPage.class).setup().get());
        EditText amount = page.findViewById(R.id.wallet_enter_amount_editText);
        String range = page.getString(R.string.wallet_recharge_amount_alert) + " ₹100 - ₹5000";
        // Empty gives the empty-money alert; 99 and 5001 sit just outside 100 to 5000; 99999999999
        // is larger than the int maximum of 2147483647, so it checks that an overflowing number
        // also gets the range alert.
        String[][] cases = {{"", page.getString(R.string.wallet_money_empty)}, {"99", range}, {"5001", range}, {"99999999999", range}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            click(page, R.id.wallet_addMoney_layout);
            assertEquals(c[1], ok());
        }
        // None of the refused amounts may start the web view.
        assertNull(shadowOf(page).getNextStartedActivity());

        amount.setText("250");
        WalletWebView web = addMoney(page);
        // Billing is left at pay=0 here, so the same walk ends in the failure alert.
        browse(web);
        assertEquals(page.getString(R.string.walletWebView_transaction_failed), ok());
        assertTrue(web.isFinishing());

        web = addMoney(page);
        // Back asks to confirm cancelling; the negative button keeps the payment open, and a
        // second back answered through ok closes it.
        click(web, R.id.wallet_webView_back_layout);
        assertEquals(page.getString(R.string.walletWebView_cancel_transaction_proceed), alert());
        click(ShadowDialog.getLatestDialog(), R.id.pkDialog_negative_button);
        assertFalse(web.isFinishing());
        click(web, R.id.wallet_webView_back_layout);
        ok();
        assertTrue(web.isFinishing());
    }

    @Test
    public void historyListsAllCreditAndDebit() throws Exception {
        String id = logInNewUser();
        post("/stub/billing", "pay=1");
        try {
            // The credit is made directly on the server through the checkout URL while billing
            // pays, then a cart of item 101 is booked with booking_type 2; the history below
            // expects that booking as a ₹44 debit.
            new URL(BASE_URL + "wallet-checkout?user_id=" + id + "&wallet_id=W" + id + "&wallet_amount=500").openStream().close();
        } finally {
            post("/stub/billing", "pay=0");
        }
        addToCart(id, "101", 1, 2);
        post("conform-booking", "user_id=" + id + "&booking_type=2&coupon_code_id=");

        WalletPage page = loaded(Robolectric.buildActivity(WalletPage.class).setup().get());
        click(page, R.id.wallet_transaction_history_layout);
        WalletTransaction history = Robolectric.buildActivity(WalletTransaction.class, next()).setup().get();
        ListView list = history.findViewById(R.id.wallet_transaction_listView);
        // The test expects newest first: the debit, booked after the credit, is row 0.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Debit ₹44", row(list, 0));
        assertEquals("Credit ₹500", row(list, 1));
        // The credit and debit tabs each filter the same list view down to its one row.
        click(history, R.id.wallet_transactions_credits_layout);
        assertEquals("1 Credit ₹500", list.getAdapter().getCount() + " " + row(list, 0));
        click(history, R.id.wallet_transactions_debit_layout);
        assertEquals("1 Debit ₹44", list.getAdapter().getCount() + " " + row(list, 0));
    }

    @Test
    public void repliesAfterTheScreensAreLeftAreDropped() throws Exception {
        logInNewUser();
        // Each screen is only created, not started or resumed, before its reply is checked to be
        // dropped once the screen is destroyed.
        destroyBeforeReply(Robolectric.buildActivity(WalletPage.class).create());
        destroyBeforeReply(Robolectric.buildActivity(WalletTransaction.class).create());
    }

    private static WalletPage loaded(WalletPage page) {
        // The balance text is empty until the wallet's reply fills it, so any text marks the page
        // as loaded.
        waitFor(() -> text(page, R.id.wallet_your_balance_textView).length() > 0);
        return page;
    }

    private static WalletWebView addMoney(WalletPage page) {
        click(page, R.id.wallet_addMoney_layout);
        return Robolectric.buildActivity(WalletWebView.class, next()).setup().get();
    }

    /** The browser's part: fetches the checkout page, follows its redirect and reports the loads as a WebView does. */
    private static void browse(WalletWebView activity) throws Exception {
        WebView web = activity.findViewById(R.id.wallet_webView_screen);
        View spinner = activity.findViewById(R.id.wallet_webView_circular_progressBar);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        WebViewClient client = shadowOf(web).getWebViewClient();
        chrome.onProgressChanged(web, 10);
        HttpURLConnection checkout = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the Location header, where a browser would go next, can
        // be handed to the WebViewClient.
        checkout.setInstanceFollowRedirects(false);
        String reached = checkout.getHeaderField("Location");
        // The client is expected to load the redirect target itself, which the last-loaded-URL
        // assertion checks.
        client.shouldOverrideUrlLoading(web, reached);
        assertEquals(reached, shadowOf(web).getLastLoadedUrl());
        // Progress 100 must hide the spinner, and a new load starting at 10 must show it again.
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, spinner.getVisibility());
        chrome.onProgressChanged(web, 10);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Fetching the redirect target stands in for the browser's load of it and must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(reached).openConnection()).getResponseCode());
        chrome.onProgressChanged(web, 100);
        // The result alert is looked for only after onPageFinished with the reached URL and an
        // idle main looper.
        client.onPageFinished(web, reached);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(ListView list, int position) {
        // A row reads as its type and price texts, such as "Debit ₹44".
        return text(list.getAdapter().getView(position, null, list), R.id.wallet_transaction_single_type_textView, R.id.wallet_transaction_single_price);
    }
}
