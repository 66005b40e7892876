/*
 * Shows the wallet checkout page in a WebView and turns the page's result into a dialog that
 * closes the screen. onCreate binds the views, configures the WebView and builds the checkout URL
 * from the session's user id and the intent's wallet id and amount. It loads the URL only when a
 * network connection exists. A chrome client drives two progress bars. A WebViewClient keeps links
 * inside the view and checks each finished URL for fail, success or cancel paths. The back layout
 * and the hardware back key both open a confirmation dialog before leaving.
 */
package com.mibetec.app.wallet.view;

import android.app.Activity;
import android.content.Intent;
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

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.HashMap;

public class WalletWebView extends Activity implements View.OnClickListener{
    /**
     * These fields are assigned by the binding class when ButterKnife.bind runs, and they are null
     * before that.
     */
    WebView webView;
    ProgressBar progressBar,circular_progressBar;
    RelativeLayout Rl_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_webview_screen);
        // Binding has to follow setContentView so the ids exist, and it has to come before
        // initialize, which uses webView.
        ButterKnife.bind(this);
        initialize();
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                // The spinner is shown on any progress below 100 and hidden at exactly 100. For
                // example, progress 40 shows the spinner and sets the bar to 40.
                if (progress < 100 && circular_progressBar.getVisibility() == ProgressBar.GONE) {
                    circular_progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(progress);
                if (progress == 100) {
                    circular_progressBar.setVisibility(ProgressBar.GONE);
                }

            }
        });
    }

    private void initialize(){
        // These settings are applied before startWebView is called, so the first load already uses
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        SessionManager sManager = new SessionManager(WalletWebView.this);
        HashMap<String, String> user = sManager.getUserDetails();
        // A missing user id or intent extra is null, and string concatenation writes it into the
        // URL as the text null.
        String UserId = user.get("UserId");
        Intent i = getIntent();
        String WalletId = i.getStringExtra("Intent-WalletId");
        String WalletAmount = i.getStringExtra("Intent-Amount");
        if (NetworkUtil.checkNetConnection(WalletWebView.this)) {
            // With UserId "42", WalletId "7" and WalletAmount "100", the URL is the constant
            // followed by "42&wallet_id=7&wallet_amount=100". The values are not URL-encoded.
            String url =  IConstant.walletCheckOutUrl+UserId+"&wallet_id="+WalletId+"&wallet_amount="+WalletAmount;
            startWebView(url);
        } else {
            // When offline, the code only shows an alert; nothing is loaded and the activity stays
            // open.
            Utils.alert(WalletWebView.this, getResources().getString(R.string.alert_noInternet), getResources().getString(R.string.alert_noInternet_message), getResources().getString(R.string.app_ok), 0);

        }
    }
    @Override
    public void onClick(View v) {
        // Compares against the bound back layout by reference.
        if (v == Rl_back) {
            cancelPayment();
        }
    }

    private void cancelPayment() {
        final PkDialog mDialog = new PkDialog(WalletWebView.this);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setDialogTitle(getResources().getString(R.string.walletWebView_cancel_transaction));
        mDialog.setDialogMessage(getResources().getString(R.string.walletWebView_cancel_transaction_proceed));
        mDialog.setPositiveButton(getResources().getString(R.string.app_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Rl_back.getWindowToken(), 0);
                // This calls the overridden onBackPressed, which may only move the WebView back
                // one page. The following finish() closes the activity either way.
                onBackPressed();
                finish();
                Utils.animateFinishActivity(WalletWebView.this);
            }
        });
        mDialog.setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }

        });
        mDialog.show();
    }

    private void startWebView(String url){
        Utils.print("webView Url",url);
        // Both overloads load the requested URL into this same view and return true. This keeps
        // navigation inside the activity instead of handing links to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                view.loadUrl(urls);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    // Plain substring checks run in the order fail, success, cancel. A finished
                    // URL that matches none of them shows no dialog.
                    if (url.contains("/wallet-fail-page")) {
                        AlertPay(getResources().getString(R.string.app_sorry), getResources().getString(R.string.walletWebView_transaction_failed), 0);
                    } else if (url.contains("/wallet-success-page")) {
                        // Clearing history makes canGoBack false, so onBackPressed in finishMethod
                        // falls through to the activity's own back handling.
                        webView.clearHistory();
                        AlertPay(getResources().getString(R.string.app_success), getResources().getString(R.string.walletWebView_transaction_success), 1);
                    } else if (url.contains("/wallet-cancel-page")) {
                        AlertPay(getResources().getString(R.string.app_sorry), getResources().getString(R.string.walletWebView_transaction_cancel), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            }

            @Override
            public void onLoadResource(WebView view, final String url) {
            }

        });
        webView.loadUrl(url);
    }

    /**
     * A flag of 1 selects the green tick, and any other value selects the error icon. OK dismisses
     * the dialog and calls finishMethod for every flag.
     */
    private void AlertPay(String title, String message, final int flag) {
        final PkDialog mDialog = new PkDialog(WalletWebView.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        if (flag == 1) {
            mDialog.setAlertImage(R.drawable.ic_popup_green_tick);
        } else {
            mDialog.setAlertImage(R.drawable.ic_error);
        }
        mDialog.setPositiveButton(getResources().getString(R.string.app_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                WalletWebView.this.finishMethod();
            }
        });
        mDialog.show();
    }
    public void finishMethod() {
        // After a fail or cancel page, WebView history may remain, so this may only step back a
        // page. finish() still ends the activity.
        onBackPressed();
        finish();
        Utils.animateFinishActivity(this);
    }
    @Override
    public void onBackPressed() {
        // The page history is walked back first, and the activity's back handling runs only when
        // no earlier page exists.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the key opens the cancel confirmation instead
        // of navigating directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            cancelPayment();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
