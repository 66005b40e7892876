/*
 * Shows a hosted checkout page in a WebView and turns the page it lands on into a result dialog.
 * onCreate binds the views, then initialize sets up the WebView and, when online, loads the
 * checkout URL built from the session user id and the intent extras. The WebViewClient from
 * startWebView keeps every navigation inside the WebView and checks each finished URL. A success
 * page stores its booking_no in sOrderNo and leads to OrderConfirmPage with the amount, while a
 * failure or cancel page leads back out. Both the back layout and the hardware back key ask for
 * confirmation through cancelPayment.
 */
package com.mibetec.app.payment.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.orderconfirm.OrderConfirmPage;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

public class PaymentWebView extends Activity implements View.OnClickListener{
    /**
     * Package-private because PaymentWebView_ViewBinding assigns these fields directly.
     */
    RelativeLayout Rl_back;
    TextView Tv_title;
    ProgressBar progressBar;
    WebView webView;
    ProgressBar circular_progressBar;

    /**
     * sAmount is read in initialize and sOrderNo in onPageFinished; both are passed on by
     * AlertPaySuccess, and they stay empty until set.
     */
    private String sAmount = "", sOrderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_webview_screen);
        // Binding must come before initialize, which uses webView and would otherwise hit a null
        // field.
        ButterKnife.bind(this);

        initialize();

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The spinner is shown whenever loading is under way and hidden at completion: at
                // progress 40 it becomes visible and the bar reads 40, and at 100 it is hidden.
                if (progress < 100 && circular_progressBar.getVisibility() == ProgressBar.GONE) {
                    circular_progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    circular_progressBar.setVisibility(View.GONE);
                }
            }
        });

    }

    //---------------------------------------------------- initialize -------------------------------------------------
    private void initialize(){

        // JavaScript and DOM storage are enabled so the hosted checkout page can run its scripts
        // and keep its client-side state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // The user id is appended right after paymentCheckOutUrl, so that constant must end where
        // the id belongs; a missing extra is concatenated as the text "null".
        String sUserId = new SessionManager(PaymentWebView.this).getUserDetails().get("UserId");

        Intent mIntent = getIntent();
        String bookingType = mIntent.getStringExtra("Intent-BookingType");
        String couponId = mIntent.getStringExtra("Intent-CouponId");
        sAmount = mIntent.getStringExtra("Intent-Amount");

        // When offline, only an alert is shown, nothing is loaded, and nothing here retries.
        if (NetworkUtil.checkNetConnection(this))
            startWebView(IConstant.paymentCheckOutUrl + sUserId
                    + "&booking_type=" + bookingType
                    + "&coupon_code_id=" + couponId);
        else
            Utils.alert(PaymentWebView.this, getResources().getString(R.string.alert_noInternet),
                getResources().getString(R.string.alert_noInternet_message), getResources().getString(R.string.app_ok), 0);

    }
    //-------------------------------------------------- listener -----------------------------------------------------
    @Override
    public void onClick(View v) {
        // Only the back layout is bound to this listener, and it asks for confirmation rather than
        // leaving at once.
        if(v == Rl_back)
            cancelPayment();
    }
    //--------------------------------------------------- cancel Payment request -------------------------------------
    private void cancelPayment(){
        final PkDialog mDialog = new PkDialog(PaymentWebView.this);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setDialogTitle(getResources().getString(R.string.walletWebView_cancel_transaction));
        mDialog.setDialogMessage(getResources().getString(R.string.walletWebView_cancel_transaction_proceed));
        mDialog.setPositiveButton(getResources().getString(R.string.app_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Rl_back's window token is used because the soft keyboard belongs to the
                        // same window.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(Rl_back.getWindowToken(), 0);
                        // onBackPressed may only step back through the WebView history, so finish
                        // follows to close the activity either way.
                        PaymentWebView.this.onBackPressed();
                        PaymentWebView.this.finish();
                        Utils.animateFinishActivity(PaymentWebView.this);
                    }
                });
        mDialog.setNegativeButton(getResources().getString(R.string.app_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }
    //------------------------------------------------- start webView ------------------------------------------------
    private void startWebView(String sUrl) {
        Utils.print("webView Url", sUrl);
        // The client is installed before loadUrl so that the first page load also passes through
        // it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Android calls one of these two overloads depending on its API level; both load
                // the link in this same view and return true, so links never leave the app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Utils.print("webView Url onPageFinished", url);
                    // Matching is done by substring in the order fail, success, cancel; any other
                    // URL, such as an intermediate bank page, produces no dialog.
                    if(url.contains("/payu-fail-page")){
                        AlertPay(getResources().getString(R.string.app_sorry),getResources().getString(R.string.walletWebView_transaction_failed),0);
                    }else if(url.contains("/payu-success-page")){
                        Uri mCallUri = Uri.parse(url);
                        // For example, ".../payu-success-page?booking_no=123" sets sOrderNo to
                        // "123"; if the parameter is absent, getQueryParameter returns null.
                        sOrderNo = mCallUri.getQueryParameter("booking_no");
                        // Clearing the history means the canGoBack check in onBackPressed finds no
                        // checkout pages to return to.
                        webView.clearHistory();
                        AlertPaySuccess(getResources().getString(R.string.app_success),getResources().getString(R.string.walletWebView_transaction_success),1);
                    }else if(url.contains("/payu-cancel-page")){
                        AlertPay(getResources().getString(R.string.app_sorry),getResources().getString(R.string.walletWebView_transaction_cancel),0);
                    }
                }catch (Exception e){
                    // Errors are caught and printed so that a bad URL or resource lookup cannot
                    // crash the page callback.
                    e.printStackTrace();
                }
            }
            @Override
            public void onLoadResource(WebView view, String url) {
            }
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            }
        });

        webView.loadUrl(sUrl);
    }
    //-------------------------------------------------- Alert --------------------------------------------
    private void AlertPay(String title, String message, int flag) {
        // The flag chooses the icon: 1 shows the green tick and any other value shows the error
        // icon; this file passes 0.
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        if(flag==1)
            mDialog.setAlertImage(R.drawable.ic_popup_green_tick);
        else
            mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(getResources().getString(R.string.app_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        finishMethod();
                    }
                });
        mDialog.show();
    }
    private void AlertPaySuccess(String title, String message, int flag) {
        // Unlike AlertPay, confirming here opens OrderConfirmPage with the amount and order number
        // instead of going back.
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        if(flag==1)
            mDialog.setAlertImage(R.drawable.ic_popup_green_tick);
        else
            mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(getResources().getString(R.string.app_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        Intent mIntent = new Intent(PaymentWebView.this, OrderConfirmPage.class);
                        mIntent.putExtra("Intent-Amount", sAmount);
                        mIntent.putExtra("Intent-OrderNo", sOrderNo);
                        startActivity(mIntent);
                        PaymentWebView.this.finish();
                        Utils.animateStartActivity(PaymentWebView.this);
                    }
                });
        mDialog.show();
    }
    //---------------------------------------------------- activity Finish -------------------------------------------------
    public void finishMethod(){
        // The same back-then-finish sequence as the cancel dialog, so a failed or cancelled
        // payment returns to the previous screen.
        PaymentWebView.this.onBackPressed();
        PaymentWebView.this.finish();
        Utils.animateFinishActivity(PaymentWebView.this);
    }
    //----------------------------------------------- back press ----------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Back first moves through the WebView history and leaves the activity only when no
        // earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the WebView history is not walked from the key; leaving
        // goes only through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelPayment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
