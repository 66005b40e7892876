/*
 * Shows the user's wallet balance, lets them pick or type a recharge amount, and then opens the
 * payment web view for that amount. On creation it binds its views, reads the user id from the
 * session and asks WalletPresenter for wallet data. The presenter answers through
 * onWalletResponseSuccess or onWalletResponseFailed. A successful reply stores the balance, the
 * allowed minimum and maximum, and three preset amounts, which the preset buttons and the
 * add-money check then read. The preset buttons and the amount field keep their highlight in step
 * through EditorWatcher. On each restart the entry is cleared and the wallet data is fetched
 * again.
 */
package com.mibetec.app.wallet.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.wallet.presenter.WalletPresenter;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

public class WalletPage extends Activity implements View.OnClickListener,
        IWallet {


    /**
     * WalletPage_ViewBinding assigns these package-visible fields directly during
     * ButterKnife.bind, so they are null until that call returns.
     */
    Button Bt_minimumAmount;
    Button Bt_betweenAmount;
    Button Bt_maximumAmount;
    RelativeLayout Rl_back;
    TextView Tv_totalAmount;
    EditText Et_enterAmount;
    RelativeLayout Rl_addMoney;
    LinearLayout Ll_viewHistory;

    private WalletPresenter walletPresenter;
    /**
     * These hold text from the last successful reply and stay empty until one arrives. While
     * sMinimumAmt is empty, a tap on the add-money view does nothing.
     */
    private String sCurrentBalance = "";
    private String sMinimumAmt = "";
    private String sMaximumAmt = "";
    /**
     * These are the preset recharge amounts in the order of the three buttons. They are kept as
     * the raw reply text so EditorWatcher can match them against the field's exact text.
     */
    private String sBoundary1 = "";
    private String sBoundary2 = "";
    private String sBoundary3 = "";
    /**
     * This is filled from a string resource when a reply arrives, not from the reply itself.
     */
    private String sCurrencySymbol = "";
    private String sWalletId = "";
    private String sUserId = "";


    /**
     * This points at the most recently created instance; changeButton reads resources through it.
     */
    public static WalletPage walletPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_screen);
        walletPage = this;
        // This must follow setContentView, because the binding looks the views up in the window's
        // decor view and throws for any id it cannot find.
        ButterKnife.bind(this);
        // initialize attaches the watcher and sends the first request, so it needs the bound
        // fields.
        initialize();

        Et_enterAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard closes only when an Enter key event comes with the action, so
                // editor actions that arrive with a null event leave it open. Returning false
                // keeps the field's default handling of the action.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    CloseKeyboard(Et_enterAmount);
                }
                return false;
            }
        });
    }


    private void initialize() {
        // The presenter is created before requestApi below, which sends its request through it.
        walletPresenter = new WalletPresenter(this);
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getUserDetails();
        // A missing UserId entry gives null, and that null goes into the request map as it is.
        sUserId = user.get("UserId");
        // The watcher is attached before any text is set, so preset clicks and changeButton also
        // pass through EditorWatcher.
        Et_enterAmount.addTextChangedListener(EditorWatcher);
        requestApi();
    }


    @Override
    public void onClick(View v) {

        // Views are matched by identity because the binding routes clicks from all six clickable
        // views to this one method.
        if (v == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (v == Ll_viewHistory) {
            Intent intent = new Intent(WalletPage.this, WalletTransaction.class);
            startActivity(intent);
            Utils.animateStartActivity(this);
        } else if (v == Bt_minimumAmount) {
            // setText also fires EditorWatcher, which applies the same selected style. If
            // sBoundary1 is still empty the watcher does nothing, and only the styling below takes
            // effect.
            Et_enterAmount.setText(sBoundary1);
            Bt_minimumAmount.setBackgroundColor(Color.parseColor("#009788"));
            Bt_betweenAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
            Bt_maximumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
            Bt_minimumAmount.setTextColor(Color.parseColor("#FFFFFF"));
            Bt_betweenAmount.setTextColor(Color.parseColor("#4E4E4E"));
            Bt_maximumAmount.setTextColor(Color.parseColor("#4E4E4E"));
            // This moves the cursor after the inserted amount so that further typing appends to
            // it.
            Et_enterAmount.setSelection(Et_enterAmount.getText().length());
        } else if (v == Bt_betweenAmount) {
            Et_enterAmount.setText(sBoundary2);
            Bt_betweenAmount.setBackgroundColor(Color.parseColor("#009788"));
            Bt_minimumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
            Bt_maximumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
            Bt_minimumAmount.setTextColor(Color.parseColor("#4E4E4E"));
            Bt_betweenAmount.setTextColor(Color.parseColor("#FFFFFF"));
            Bt_maximumAmount.setTextColor(Color.parseColor("#4E4E4E"));
            Et_enterAmount.setSelection(Et_enterAmount.getText().length());
        } else if (v == Bt_maximumAmount) {
            Et_enterAmount.setText(sBoundary3);
            Bt_maximumAmount.setBackgroundColor(Color.parseColor("#009788"));
            Bt_minimumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
            Bt_betweenAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
            Bt_minimumAmount.setTextColor(Color.parseColor("#4E4E4E"));
            Bt_betweenAmount.setTextColor(Color.parseColor("#4E4E4E"));
            Bt_maximumAmount.setTextColor(Color.parseColor("#FFFFFF"));
            Et_enterAmount.setSelection(Et_enterAmount.getText().length());
        } else if (v == Rl_addMoney) {
            String sEnterMoney = Et_enterAmount.getText().toString();
            // Validation runs only after a reply has set sMinimumAmt.
            if (sMinimumAmt != null && sMinimumAmt.length() > 0) {
                // Empty input gets its own alert. Otherwise the amount must lie in the inclusive
                // range from min to max, compared with BigDecimal.compareTo so scale is ignored.
                // For example, with min 100 and max 5000, "5000" and "100.00" pass while "50" gets
                // the range alert.
                if (sEnterMoney.length() == 0) {
                    Utils.alert(WalletPage.this, getResources().getString(R.string.app_sorry),
                            getResources().getString(R.string.wallet_money_empty), getResources().getString(R.string.app_ok), 0);
                } else if (new BigDecimal(sEnterMoney).compareTo(new BigDecimal(sMinimumAmt)) >= 0
                        && new BigDecimal(sEnterMoney).compareTo(new BigDecimal(sMaximumAmt)) <= 0) {
                    // The web view gets the wallet id from the last reply and the amount exactly
                    // as the user typed it.
                    Intent intent = new Intent(WalletPage.this, WalletWebView.class);
                    intent.putExtra("Intent-WalletId", sWalletId);
                    intent.putExtra("Intent-Amount", sEnterMoney);
                    startActivity(intent);
                    Utils.animateStartActivity(WalletPage.this);
                } else {
                    // The alert spells out the allowed range as symbol plus min, then symbol plus
                    // max.
                    Utils.alert(WalletPage.this, getResources().getString(R.string.app_sorry),
                            getResources().getString(R.string.wallet_recharge_amount_alert) + " " + sCurrencySymbol
                                    + sMinimumAmt + " - " + sCurrencySymbol + sMaximumAmt,
                            getResources().getString(R.string.app_ok), 0);
                }
            }
        }
    }


    private void requestApi() {
        // The request carries only the user id; the reply arrives in onWalletResponseSuccess or
        // onWalletResponseFailed.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", sUserId);
        walletPresenter.validateWalletRequest(this, hashMap);
    }

    private void CloseKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // It hides the soft keyboard using the application window token. HIDE_NOT_ALWAYS leaves
        // the keyboard up if it was forced open.
        inputManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // Highlights the preset amount button that matches the typed amount
    private final TextWatcher EditorWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text leaves the current highlight unchanged; changeButton resets the buttons
            // itself after clearing the field.
            if (!Et_enterAmount.getText().toString().equals("")) {
                // Matching is on exact text. If sBoundary1 is "500", typing "500" selects the
                // first button, but "500.0" falls to the last branch and clears every highlight.
                if (Et_enterAmount.getText().toString().equals(sBoundary1)) {
                    Bt_minimumAmount.setBackgroundColor(Color.parseColor("#009788"));
                    Bt_betweenAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_maximumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_minimumAmount.setTextColor(Color.parseColor("#FFFFFF"));
                    Bt_betweenAmount.setTextColor(Color.parseColor("#4E4E4E"));
                    Bt_maximumAmount.setTextColor(Color.parseColor("#4E4E4E"));
                } else if (Et_enterAmount.getText().toString().equals(sBoundary2)) {
                    Bt_betweenAmount.setBackgroundColor(Color.parseColor("#009788"));
                    Bt_minimumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_maximumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_minimumAmount.setTextColor(Color.parseColor("#4E4E4E"));
                    Bt_betweenAmount.setTextColor(Color.parseColor("#FFFFFF"));
                    Bt_maximumAmount.setTextColor(Color.parseColor("#4E4E4E"));
                } else if (Et_enterAmount.getText().toString().equals(sBoundary3)) {
                    Bt_maximumAmount.setBackgroundColor(Color.parseColor("#009788"));
                    Bt_minimumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_betweenAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_minimumAmount.setTextColor(Color.parseColor("#4E4E4E"));
                    Bt_betweenAmount.setTextColor(Color.parseColor("#4E4E4E"));
                    Bt_maximumAmount.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    Bt_minimumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_betweenAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_maximumAmount.setBackground(getResources().getDrawable(R.drawable.grey_border_background));
                    Bt_minimumAmount.setTextColor(Color.parseColor("#4E4E4E"));
                    Bt_betweenAmount.setTextColor(Color.parseColor("#4E4E4E"));
                    Bt_maximumAmount.setTextColor(Color.parseColor("#4E4E4E"));
                }
            }
        }
    };


    public void changeButton() {
        // Clearing the text fires EditorWatcher, which ignores empty text, so the explicit reset
        // below is what removes the highlight.
        Et_enterAmount.setText("");
        // Resources are read through the static walletPage, which is the latest created instance.
        Bt_minimumAmount.setBackground(walletPage.getResources().getDrawable(R.drawable.grey_border_background));
        Bt_betweenAmount.setBackground(walletPage.getResources().getDrawable(R.drawable.grey_border_background));
        Bt_maximumAmount.setBackground(walletPage.getResources().getDrawable(R.drawable.grey_border_background));
        Bt_minimumAmount.setTextColor(Color.parseColor("#4E4E4E"));
        Bt_betweenAmount.setTextColor(Color.parseColor("#4E4E4E"));
        Bt_maximumAmount.setTextColor(Color.parseColor("#4E4E4E"));
    }


    @Override
    public void onWalletResponseSuccess(String message, String response) {
        JSONObject jsonObject = null;
        try {
            // A missing key makes getString or get throw. The catch only logs, so fields assigned
            // before the failing key keep their new values and nothing on screen changes.
            jsonObject = new JSONObject(response);
            if (jsonObject.length() > 0) {
                sCurrentBalance = jsonObject.getString("current_balance");
                sWalletId = jsonObject.getString("wallet_id");
                sMinimumAmt = jsonObject.getString("min_amount");
                sMaximumAmt = jsonObject.getString("max_amount");
                // If recharge_boundary comes as something other than an object, the preset amounts
                // keep their previous values.
                boolean isObject = jsonObject.get("recharge_boundary") instanceof JSONObject;
                boolean boundaryHave = false;
                if (isObject) {
                    JSONObject object = jsonObject.getJSONObject("recharge_boundary");
                    if (object.length() > 0) {
                        sBoundary1 = object.getString("boundary1");
                        sBoundary2 = object.getString("boundary2");
                        sBoundary3 = object.getString("boundary3");
                        boundaryHave = true;
                    }
                }
                sCurrencySymbol = getResources().getString(R.string.app_rupeeSymbol);
                // Balance, preset labels and hint are shown only when a non-empty boundary object
                // arrived. Otherwise the reply updates the stored values without touching the
                // screen.
                if (boundaryHave) {
                    Bt_minimumAmount.setText(sCurrencySymbol + sBoundary1);
                    Bt_betweenAmount.setText(sCurrencySymbol + sBoundary2);
                    Bt_maximumAmount.setText(sCurrencySymbol + sBoundary3);
                    Tv_totalAmount.setText(sCurrencySymbol + sCurrentBalance);
                    Et_enterAmount.setHint(getResources().getString(R.string.wallet_enterAmount_hint) + " "
                            + sCurrencySymbol + sMinimumAmt + " - " + sCurrencySymbol + sMaximumAmt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWalletResponseFailed(String message) {
        // The server message is shown directly as the alert message.
        Utils.alert(WalletPage.this, getResources().getString(R.string.app_sorry), message,
                getResources().getString(R.string.app_ok), 0);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs on return from WalletWebView or WalletTransaction. The entry and highlight are
        // reset, and the balance is fetched again so it follows any recharge made in between.
        changeButton();
        requestApi();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so Utils.onBackPress alone decides how
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This tells the presenter the view is being destroyed, after the activity's own teardown.
        walletPresenter.onWalletPresenterDestroy();
    }
}
