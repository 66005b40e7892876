/*
 * Runs the payment step of checkout. On creation it requests the payment options and prices for
 * the session user, then fills a selectable list of payment types and lets the user apply or
 * remove a coupon before paying. Requests go out through the presenter, and results come back
 * through the IPayment callbacks, which parse the JSON response and update the price views and the
 * shared fields. Choosing type "1" or "2" shows a place-order button that submits the order
 * directly; any other type shows a continue button that opens a web payment page.
 */
package com.mibetec.app.payment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.checkout.view.CheckOut;
import com.mibetec.app.orderconfirm.OrderConfirmPage;
import com.mibetec.app.payment.model.pojo.PaymentPojo;
import com.mibetec.app.payment.presenter.IPaymentPresenter;
import com.mibetec.app.payment.presenter.PaymentPresenter;
import com.mibetec.app.payment.presenter.adapter.PaymentAdapter;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.ExpandableHeightListView;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentPage extends Activity implements View.OnClickListener, IPayment {

    @BindView(R.id.payment_back_layout)
    RelativeLayout Rl_back;
    @BindView(R.id.payment_listView)
    ExpandableHeightListView listView;
    @BindView(R.id.payment_Price_textView)
    TextView Tv_price;
    @BindView(R.id.payment_amountPayable_textView)
    TextView Tv_amountPayable;
    @BindView(R.id.payment_bottom_totalPrice_textView)
    TextView Tv_totalPrice;
    @BindView(R.id.payment_delivery_textView)
    TextView Tv_deliveryPrice;
    @BindView(R.id.payment_continue_layout)
    RelativeLayout Rl_continue;
    @BindView(R.id.payment_placeOrder_layout)
    RelativeLayout Rl_placeOrder;
    @BindView(R.id.paymentPage_couponCode_editText)
    EditText Et_couponCode;
    @BindView(R.id.paymentPage_couponCode_apply_textView)
    TextView Tv_ApplyCouponCode;
    @BindView(R.id.paymentPage_couponCode_main_layout)
    RelativeLayout Rl_removeCouponMain;
    @BindView(R.id.paymentPage_couponCode_remove_textView)
    TextView Tv_removeCouponCode;
    @BindView(R.id.payment_discountPrice_textView)
    TextView Tv_discountPrice;
    @BindView(R.id.payment_discountPrice_layout)
    RelativeLayout Rl_discountPrice;

    private ArrayList<PaymentPojo> paymentList;
    /**
     * An empty sCouponCodeId means no coupon is applied, and it is sent in that form with the
     * submit request.
     */
    private String sSelectedPaymentCode = "", sCouponCodeId = "";
    /**
     * Prices are kept as the server's strings. sTotalAmount and sAmountPayable keep their values
     * from the payment response so that Remove can restore them. sFinalTotalPrice is the amount
     * passed on to the next screen and follows any coupon that is applied.
     */
    private String sTotalAmount = "", sDeliveryPrice = "", sAmountPayable = "", sFinalTotalPrice = "";
    private String sRupeeSymbol = "";

    private PaymentAdapter paymentAdapter;
    private IPaymentPresenter iPaymentPresenter;

    private String sUserId = "";

    @Override
    protected void onCreate(Bundle savedInsatnceState) {
        super.onCreate(savedInsatnceState);

        setContentView(R.layout.payment_screen);
        // Binding comes first because every later step, including the response handlers, writes to
        // these views.
        ButterKnife.bind(this);
        initialize();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code of the tapped row decides which action button is shown below.
                sSelectedPaymentCode = paymentList.get(position).getsPaymentCode();

                // Exactly one entry ends up selected, the tapped one, before the adapter redraws.
                for (int i = 0; i < paymentList.size(); i++) {
                    if (position == i) {
                        paymentList.get(i).setSelected(true);
                    } else {
                        paymentList.get(i).setSelected(false);
                    }
                }
                paymentAdapter.notifyDataSetChanged();

                // Types "1" and "2" submit the order from this page; any other type goes through
                // the web payment page.
                if (sSelectedPaymentCode.equals("1") || sSelectedPaymentCode.equals("2")) {
                    Rl_placeOrder.setVisibility(View.VISIBLE);
                    Rl_continue.setVisibility(View.GONE);
                } else {
                    Rl_placeOrder.setVisibility(View.GONE);
                    Rl_continue.setVisibility(View.VISIBLE);
                }
            }
        });

        Et_couponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace alone counts as empty and hides both the
                // apply and remove controls.
                if (Et_couponCode.getText().toString().trim().length() == 0) {
                    Tv_ApplyCouponCode.setVisibility(View.GONE);
                    Rl_removeCouponMain.setVisibility(View.GONE);
                } else {
                    Tv_ApplyCouponCode.setVisibility(View.VISIBLE);
                    Rl_removeCouponMain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initialize() {
        iPaymentPresenter = new PaymentPresenter(this);

        paymentList = new ArrayList<PaymentPojo>();

        SessionManager session = new SessionManager(PaymentPage.this);
        HashMap<String, String> userDetailsHashmap = session.getUserDetails();
        // The user id sent with every request is read once here; a missing key leaves it null.
        sUserId = userDetailsHashmap.get("UserId");

        // This request runs last, after the presenter and the list exist, because its response
        // fills paymentList.
        requestApi();
    }

    @Override
    public void onClick(View view) {
        if (view == Rl_back) {
            finish();
            // Runs after finish to play the exit transition.
            Utils.animateFinishActivity(this);
        } else if (view == Rl_continue) {
            if (NetworkUtil.checkNetConnection(this)) {
                Intent iPaymentWebView = new Intent(this, PaymentWebView.class);
                iPaymentWebView.putExtra("Intent-BookingType", sSelectedPaymentCode);
                iPaymentWebView.putExtra("Intent-CouponId", sCouponCodeId);
                // The amount is display text with the rupee symbol, and it comes from
                // sFinalTotalPrice so that a coupon price carries over.
                iPaymentWebView.putExtra("Intent-Amount", sRupeeSymbol + Utils.checkEmpty(this, sFinalTotalPrice));
                startActivity(iPaymentWebView);
            } else {
                Utils.noInternetAlert(this);
            }
        } else if (view == Rl_placeOrder) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", sUserId);
            hashMap.put("booking_type", sSelectedPaymentCode);
            // The coupon id is still sent when it is empty, which happens when no coupon is
            // applied.
            hashMap.put("coupon_code_id", sCouponCodeId);
            iPaymentPresenter.onRequestSubmitPaymentApi(this, hashMap);
        } else if (view == Tv_ApplyCouponCode) {
            // This value is not trimmed, unlike the check in the text watcher.
            String couponCode = Et_couponCode.getText().toString();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", sUserId);
            hashMap.put("coupon_code", couponCode);
            iPaymentPresenter.onRequestCouponCodeApi(this, hashMap);
        } else if (view == Tv_removeCouponCode) {
            // Restores the prices from the payment response, which the coupon handler never
            // overwrote, and sets sFinalTotalPrice back to the undiscounted payable amount.
            Tv_price.setText(sRupeeSymbol + Utils.checkEmpty(this, sTotalAmount));
            Tv_amountPayable.setText(sRupeeSymbol + Utils.checkEmpty(this, sAmountPayable));
            Tv_totalPrice.setText(sRupeeSymbol + Utils.checkEmpty(this, sAmountPayable));
            sFinalTotalPrice = sAmountPayable;

            Rl_discountPrice.setVisibility(View.GONE);
            Tv_discountPrice.setText("");

            Rl_removeCouponMain.setVisibility(View.GONE);

            sCouponCodeId = "";

            // The field is enabled again for a new code. Clearing the text also fires the watcher,
            // which hides the apply button and the remove layout.
            Et_couponCode.setEnabled(true);
            Et_couponCode.setText("");

            Tv_ApplyCouponCode.setVisibility(View.GONE);
            Tv_removeCouponCode.setVisibility(View.GONE);
        }
    }

    private void requestApi() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", sUserId);
        iPaymentPresenter.onRequestPaymentApi(this, hashMap);
    }

    private void productNotAvailableAlert(final Context context, String title, String content, String okButton) {
        // Its OK button also closes the checkout screen when the static reference on CheckOut is
        // non-null.
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(content);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(okButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();

                if (CheckOut.checkOutClass != null) {
                    CheckOut.checkOutClass.finish();
                }
            }
        });
        mDialog.show();
    }


    /**
     * IPayment overriding methods
     */
    @Override
    public void onPaymentApiSuccess(String message, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // An empty object skips parsing, but the price views are still rewritten from the
            // current fields.
            if (jsonObject.length() > 0) {

                sTotalAmount = jsonObject.getString("over_all_price");
                sAmountPayable = jsonObject.getString("product_payable_price");
                sFinalTotalPrice = jsonObject.getString("product_payable_price");
                // optString yields an empty string when the key is missing, which the delivery
                // check below treats as free. The getString calls throw instead, which jumps to
                // the catch before any view is updated.
                sDeliveryPrice = jsonObject.optString("delivery_price");

                String sWalletAmount = jsonObject.getString("wallet_amount");
                sRupeeSymbol = getResources().getString(R.string.app_rupeeSymbol);

                JSONArray array = jsonObject.getJSONArray("payment_type");
                // The list is cleared first so that a repeated response does not duplicate rows.
                paymentList.clear();
                for (int payType = 0; payType < array.length(); payType++) {
                    JSONObject object = array.getJSONObject(payType);

                    PaymentPojo payment = new PaymentPojo();

                    // Type "2" gets the wallet balance added to its name. For example, name
                    // "Wallet" with wallet_amount "150" becomes "Wallet(Balance ", then the rupee
                    // symbol, then "150)".
                    if (object.getString("type").equalsIgnoreCase("2")) {
                        payment.setsPaymentTitle(object.getString("name") + "(Balance " + sRupeeSymbol + sWalletAmount + ")");
                    } else {
                        payment.setsPaymentTitle(object.getString("name"));
                    }
                    payment.setsPaymentCode(object.getString("type"));

                    // Every option starts unselected, so no row is chosen until the user taps one.
                    payment.setSelected(false);

                    paymentList.add(payment);
                }
            }

            Tv_price.setText(sRupeeSymbol + Utils.checkEmpty(this, sTotalAmount));
            Tv_amountPayable.setText(sRupeeSymbol + Utils.checkEmpty(this, sAmountPayable));
            Tv_totalPrice.setText(sRupeeSymbol + Utils.checkEmpty(this, sAmountPayable));

            // Only a nonblank value other than "0" is shown as a price. For example, "0.00" is
            // neither blank nor "0", so it shows as a grey price, while "" or "0" shows the free
            // label in green.
            if (sDeliveryPrice.trim().length() > 0 && !sDeliveryPrice.equalsIgnoreCase("0")) {
                Tv_deliveryPrice.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, sDeliveryPrice));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#58595B"));
                Tv_deliveryPrice.setAlpha(0.8f);
            } else {
                Tv_deliveryPrice.setText(getResources().getString(R.string.cartPage_label_free));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#30a13a"));
                Tv_deliveryPrice.setAlpha(1);
            }

            // A new adapter is built on each response around the shared paymentList, which the
            // item click handler later changes in place.
            paymentAdapter = new PaymentAdapter(this, paymentList);
            listView.setAdapter(paymentAdapter);
            listView.setExpanded(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentApiFailed(String message) {
        Utils.alert(this, getResources().getString(R.string.app_sorry),
                message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onSubmitPaymentApiSuccess(String message, String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            // A missing booking_no throws, so the user stays on this page and the error is only
            // logged.
            String sBookingNo = jsonObject.getString("booking_no");

            Intent iOrderConfirmPage = new Intent(PaymentPage.this, OrderConfirmPage.class);
            iOrderConfirmPage.putExtra("Intent-Amount", sRupeeSymbol + Utils.checkEmpty(PaymentPage.this, sFinalTotalPrice));
            iOrderConfirmPage.putExtra("Intent-OrderNo", sBookingNo);
            PaymentPage.this.startActivity(iOrderConfirmPage);
            // This page is finished so that it does not stay behind the confirmation page.
            PaymentPage.this.finish();
            Utils.animateStartActivity(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitPaymentApiFailed(String status, String message) {
        // Status "5" gets a dialog that also closes the checkout screen; any other status gets a
        // plain alert.
        if (status.equalsIgnoreCase("5")) {
            productNotAvailableAlert(this, getResources().getString(R.string.app_sorry),
                    message, getResources().getString(R.string.app_ok));
        } else {
            Utils.alert(this, getResources().getString(R.string.app_sorry),
                    message, getResources().getString(R.string.app_ok), 0);
        }
    }

    @Override
    public void onCouponCodeApiSuccess(String message, String response) {
        try {
            JSONObject object = new JSONObject(response);

            // optString leaves the coupon id empty when the key is missing, so the submit request
            // then goes without a coupon.
            sCouponCodeId = object.optString("coupon_code_id");
            // These locals shadow the fields, so the prices from the payment response stay intact
            // for Remove; only sFinalTotalPrice, the symbol and the coupon id change on the page.
            String sTotalAmount = object.getString("over_all_price");
            String sAmountPayable = object.getString("product_payable_price");
            String sDiscountPrice = object.getString("discount_amount");
            String sDeliveryPrice = object.optString("delivery_price");
            sFinalTotalPrice = object.getString("product_payable_price");
            sRupeeSymbol = getResources().getString(R.string.app_rupeeSymbol);

            Tv_price.setText(sRupeeSymbol + Utils.checkEmpty(this, sTotalAmount));
            Tv_amountPayable.setText(sRupeeSymbol + Utils.checkEmpty(this, sAmountPayable));
            Tv_totalPrice.setText(sRupeeSymbol + Utils.checkEmpty(this, sAmountPayable));

            Tv_discountPrice.setText(sRupeeSymbol + Utils.checkEmpty(this, sDiscountPrice));

            // The same delivery rule as in the payment response applies, but alpha is not set
            // here, so it keeps its last value.
            if (sDeliveryPrice.trim().length() > 0 && !sDeliveryPrice.equalsIgnoreCase("0")) {
                Tv_deliveryPrice.setText(getResources().getString(R.string.app_rupeeSymbol) +
                        Utils.checkEmpty(this, sDeliveryPrice));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#58595B"));
            } else {
                Tv_deliveryPrice.setText(getResources().getString(R.string.cartPage_label_free));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#30a13a"));
            }

            Rl_discountPrice.setVisibility(View.VISIBLE);

            // The code is locked while a coupon is applied, and only Remove enables it again.
            Et_couponCode.setEnabled(false);

            Tv_ApplyCouponCode.setVisibility(View.GONE);
            Tv_removeCouponCode.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCouponCodeApiFailed(String message) {
        Utils.alert(this, getResources().getString(R.string.app_sorry),
                message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled by Utils.onBackPress and then consumed, so the default back handling
            // does not also run.
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and its model once the activity is destroyed.
        iPaymentPresenter.onPaymentPresenterDestroy();
    }
}
