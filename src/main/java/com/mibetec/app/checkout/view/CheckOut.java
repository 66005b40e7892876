/*
 * Shows the checkout screen. On creation it reads the user id from the session and asks the
 * presenter for checkout data, and it asks again on every restart, so coming back to this screen
 * refreshes it. A success reply fills price texts, address details and the product list, and
 * disables continue if any product's flag is "0". A failure with status "0" shows a plain alert;
 * any other status shows an alert whose button also closes the screen.
 */
package com.mibetec.app.checkout.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.checkout.model.pojo.CheckOutPojo;
import com.mibetec.app.checkout.presenter.CheckOutPresenter;
import com.mibetec.app.checkout.presenter.ICheckOutPresenter;
import com.mibetec.app.checkout.presenter.adapter.CheckOutAdapter;
import com.mibetec.app.payment.view.PaymentPage;
import com.mibetec.app.updatelocation.UpdateProfileLocation;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.ExpandableHeightListView;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckOut extends Activity implements ICheckOutView, View.OnClickListener {

    /**
     * Set in onCreate to the most recently created instance.
     */
    public static CheckOut checkOutClass;
    /**
     * Filled by ButterKnife.bind through CheckOut_ViewBinding; null until onCreate binds them.
     */
    RelativeLayout Rl_back, Rl_continue, Rl_addOrChangeAddress;
    TextView Tv_price, Tv_amountPayable, Tv_totalPrice, Tv_deliveryPrice, Tv_addressUserName, Tv_addressDetail, Tv_addressMobileNumber;
    ExpandableHeightListView listView;
    private ICheckOutPresenter iCheckOutPresenter;
    private ArrayList<CheckOutPojo> checkOutList;
    /**
     * sUserName and sMobile are overwritten from each success reply.
     */
    private String sUserId = "", sUserName = "", sMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_screen);
        checkOutClass = CheckOut.this;
        // Must come after setContentView, because the binding looks each view up in the window's
        // decor view.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        iCheckOutPresenter = new CheckOutPresenter(this);
        checkOutList = new ArrayList<>();
        SessionManager session = new SessionManager(CheckOut.this);
        HashMap<String, String> user = session.getUserDetails();
        sUserId = user.get("UserId");
        requestApi();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound fields, so only these three controls
        // react.
        if (v == Rl_back) {
            finish();
            Utils.animateFinishActivity(CheckOut.this);
        } else if (v == Rl_addOrChangeAddress) {
            if (NetworkUtil.checkNetConnection(CheckOut.this)) {
                Intent intent = new Intent(CheckOut.this, UpdateProfileLocation.class);
                intent.putExtra("Intent-UserId", sUserId);
                startActivity(intent);
                Utils.animateFadeActivity(CheckOut.this);
            } else {
                Utils.noInternetAlert(CheckOut.this);
            }
        } else if (v == Rl_continue) {
            if (NetworkUtil.checkNetConnection(CheckOut.this)) {
                startActivity(new Intent(CheckOut.this, PaymentPage.class));
                Utils.animateStartActivity(CheckOut.this);
            } else {
                Utils.noInternetAlert(CheckOut.this);
            }
        }
    }

    private void requestApi() {
        // A fresh map per call; the user id is the only posted field.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sUserId);
        iCheckOutPresenter.onRequestCheckOutApi(CheckOut.this, map);
    }

    /**
     * Used for failures whose status is not "0"; the button closes the dialog and then the whole
     * checkout screen.
     */
    private void productNotAvailableAlert(Context context, String alertTitle, String message, String alertButton) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(alertTitle);
        mDialog.setDialogMessage(message);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(alertButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                CheckOut.this.finish();
                Utils.animateFinishActivity(CheckOut.this);
            }
        });
        mDialog.show();
    }

    @Override
    public void onCheckOutApiSuccess(String message, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String overAllPrice = "", productPayablePrice = "", deliveryPrice = "", address = "";
            // true when at least one product in the list is not available
            boolean isAnyProductNotAvailable = false;
            // The model forwards only non-empty objects, so this check normally passes.
            if (jsonObject.length() > 0) {
                overAllPrice = jsonObject.optString("over_all_price");
                productPayablePrice = jsonObject.optString("product_payable_price");
                deliveryPrice = jsonObject.optString("delivery_price");
                address = jsonObject.optString("address");
                sUserName = jsonObject.optString("user_name");
                sMobile = jsonObject.optString("user_phone_number");
                // getJSONArray throws when "product_details" is missing, which jumps to the catch
                // before any text below is set.
                JSONArray jsonArray = jsonObject.getJSONArray("product_details");
                // Cleared before refilling so a refresh from onRestart replaces the items instead
                // of appending to them.
                checkOutList.clear();
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject singleObject = jsonArray.getJSONObject(index);
                    CheckOutPojo pojo = new CheckOutPojo();
                    pojo.setsProductId(singleObject.getString("product_id"));
                    pojo.setsProductName(singleObject.getString("product_name"));
                    pojo.setsProductQty(singleObject.getString("product_purchase_quantity"));
                    pojo.setsProductUnit(singleObject.getString("product_unit"));
                    pojo.setsProductPrice(singleObject.getString("product_final_price"));
                    pojo.setsNoOfDeliveries(singleObject.getString("looping_days"));
                    pojo.setsProductImg(singleObject.getString("product_image"));
                    // optString gives "" for a missing flag, which counts as available here and in
                    // the adapter.
                    pojo.setIsProductAvailable(singleObject.optString("productAvailable"));
                    if (singleObject.optString("productAvailable").equalsIgnoreCase("0")) {
                        isAnyProductNotAvailable = true;
                    }
                    checkOutList.add(pojo);
                }
            }
            Tv_price.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(CheckOut.this, overAllPrice));
            Tv_amountPayable.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(CheckOut.this, productPayablePrice));
            // Total and amount payable both show product_payable_price; over_all_price goes only
            // to Tv_price.
            Tv_totalPrice.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(CheckOut.this, productPayablePrice));
            Tv_addressDetail.setText(address);
            Tv_addressUserName.setText(Utils.checkEmpty(CheckOut.this, sUserName));
            Tv_addressMobileNumber.setText(Utils.checkEmpty(CheckOut.this, sMobile));


            // Example: "40" shows the symbol plus 40 in the first color at 0.8 alpha; "", blanks
            // or "0" show the free label in the second color at full alpha.
            if (deliveryPrice.trim().length() > 0 && !deliveryPrice.equalsIgnoreCase("0")) {
                Tv_deliveryPrice.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(CheckOut.this, deliveryPrice));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#58595B"));
                Tv_deliveryPrice.setAlpha(0.8f);
            } else {
                Tv_deliveryPrice.setText(getResources().getString(R.string.cartPage_label_free));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#30a13a"));
                Tv_deliveryPrice.setAlpha(1.0f);
            }

            // Enabled, clickable and alpha are reset on every reply, so a refresh after the cart
            // changes can enable continue again.
            if (isAnyProductNotAvailable) {
                Rl_continue.setEnabled(false);
                Rl_continue.setClickable(false);
                Rl_continue.setAlpha(0.4f);
            } else {
                Rl_continue.setEnabled(true);
                Rl_continue.setClickable(true);
                Rl_continue.setAlpha(1.0f);
            }

            // A new adapter wraps the same list object on each success reply.
            CheckOutAdapter adapter = new CheckOutAdapter(CheckOut.this, checkOutList);
            listView.setAdapter(adapter);
            listView.setExpanded(true);
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that breaks off part way has already changed the list of the shown adapter.
            if (listView.getAdapter() != null) {
                ((CheckOutAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCheckOutApiFailed(String failureStatus, String failureMessage) {
        // Status "0" leaves the screen open; any other status reaching here closes it once the
        // alert is confirmed.
        if (failureStatus.equalsIgnoreCase("0")) {
            Utils.alert(CheckOut.this, getResources().getString(R.string.app_sorry), failureMessage, getResources().getString(R.string.app_ok), 0);
        } else {
            productNotAvailableAlert(CheckOut.this, getResources().getString(R.string.app_sorry), failureMessage, getResources().getString(R.string.app_ok));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, so changes made in the address
        // screen show up.
        requestApi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and passed to Utils.onBackPress instead of the default finish.
            Utils.onBackPress(CheckOut.this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and model so a reply arriving after destroy never touches the
        // views.
        iCheckOutPresenter.onCheckOutPresenterDestroy();
    }
}
