/*
 * Shows the signed-in user's cart. It loads the cart through ICartPresenter using the session's
 * UserId, then rebuilds a CartAdapter list and the price totals from the JSON reply. From there
 * the user can change quantities, remove items or go on to checkout. Each action sends a map of
 * string parameters to the presenter, which answers through the ICartView callbacks here; these
 * redraw the page, open CheckOut, or show a PkDialog that reloads the cart or retries the order.
 * ButterKnife injects the views after setContentView, and quantity editing keeps its working count
 * in two fields shared by the dialog and its plus and minus handlers.
 */
package com.mibetec.app.cart.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.cart.model.pojo.CartPojo;
import com.mibetec.app.cart.presenter.CartPresenter;
import com.mibetec.app.cart.presenter.ICartPresenter;
import com.mibetec.app.cart.presenter.adapter.CartAdapter;
import com.mibetec.app.checkout.view.CheckOut;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.ExpandableHeightListView;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the view the presenter reports to and as the click listener that
 * CartPage_ViewBinding wires the back and continue layouts to.
 */
public class CartPage extends Activity implements ICartView, View.OnClickListener {

    /**
     * Package-private, like the other view fields here, so CartPage_ViewBinding can assign them on
     * bind and null them on unbind.
     */
    RelativeLayout Rl_back;

    ExpandableHeightListView listView;

    TextView Tv_price;

    TextView Tv_amountPayable;

    TextView Tv_totalPrice;

    TextView Tv_deliveryPrice;

    RelativeLayout Rl_continue;

    /**
     * After each cart redraw, exactly one of Rl_DataAvailable and Rl_empty is visible, chosen by
     * whether cartList holds any rows.
     */
    RelativeLayout Rl_DataAvailable;

    RelativeLayout Rl_empty;


    /**
     * Shared by both success handlers and handed to every new CartAdapter; it is cleared and
     * refilled in place, so an adapter already on screen sees the same rows.
     */
    private ArrayList<CartPojo> cartList;

    /**
     * Read once from the session in initialize and sent as user_id with every request this page
     * makes.
     */
    private String sUserId = "";

    private ICartPresenter iCartPresenter;

    /*----------------------------update stock Quantity---------------------*/
    private int qtyCount = 0;
    /**
     * qtyCount and sStockQuantity hold the open quantity dialog's working count and stock limit.
     * updateQuantity resets both before each dialog, and addQuantity and removeQuantity read and
     * change them.
     */
    private String sStockQuantity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_screen);
        // Binding has to follow setContentView so the ids exist, and has to come before initialize
        // because the cart reply writes into these views.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        iCartPresenter = new CartPresenter(this);
        cartList = new ArrayList<>();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getUserDetails();
        // HashMap.get gives null when the session map has no UserId entry, and that null is then
        // put into every request map.
        sUserId = user.get("UserId");

        requestApiCall();
    }

    @Override
    public void onClick(View view) {
        // Compares by identity with the bound fields; only the two views wired by the binding
        // deliver clicks here.
        if (view == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (view == Rl_continue) {
            if (NetworkUtil.checkNetConnection(this)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", sUserId);
                // placeOrder 0 is the first attempt. If the reply has status 3, refreshDateAlert
                // can resend the same request with placeOrder 1 once the user confirms.
                map.put("placeOrder", "0");
                iCartPresenter.onRequestPlaceOrderApi(this, map);
            } else {
                Utils.noInternetAlert(this);
            }
        }
    }

    /**
     * Reloads the whole cart. Used at start, on restart and by the reload dialogs; the reply
     * arrives in onCartApiSuccess or onCartApiFailed.
     */
    private void requestApiCall() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sUserId);
        iCartPresenter.onRequestCartApi(this, map);
    }

    /**
     * Asks for confirmation first. Only the positive button sends cart_id and user_id to the
     * presenter; cancel just closes the dialog.
     */
    public void removeProduct(final String itemId) {
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(getResources().getString(R.string.cartPage_label_error_title));
        mDialog.setDialogMessage(getResources().getString(R.string.cartPage_label_error_message));
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(getResources().getString(R.string.cartPage_label_error_remove), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", sUserId);
                map.put("cart_id", itemId);
                iCartPresenter.onRequestCartRemoveApi(CartPage.this, map);
            }
        });
        mDialog.setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /*-----------------------------update stock quantity dialog------------------*/
    public void updateQuantity(int quantity, String stock, final String id) {
        final int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // The dialog is 70% of the screen width; for example, a 1080 px screen gives 756 px,
        // truncated to int below.
        double dialogWidth = deviceWidth * 0.7;

        @SuppressLint("InflateParams") View sheetView = View.inflate(this, R.layout.cart_update_quantity_dialog_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheetView);
        dialog.setCanceledOnTouchOutside(true);

        Objects.requireNonNull(dialog.getWindow()).setLayout((int) dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Consumes the back key's release, so back does not close this dialog; touching outside
        // still cancels it because of setCanceledOnTouchOutside(true).
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });

        // Seeds the shared working state from the caller's values before any plus or minus handler
        // can read it.
        qtyCount = quantity;
        sStockQuantity = stock;
        final TextView Tv_qty = sheetView.findViewById(R.id.cart_QtyUpdate_qty_textView);
        final ImageView Iv_addQty = sheetView.findViewById(R.id.cart_QtyUpdate_plus_imageView);
        final ImageView Iv_removeQty = sheetView.findViewById(R.id.cart_QtyUpdate_minus_imageView);
        TextView updateView = sheetView.findViewById(R.id.cart_QtyUpdate_textView);

        // Called once up front to set the enabled state of both buttons. It also raises the count
        // by one when the count is below stock; for example, quantity 2 with stock 5 shows 3.
        addQuantity(Tv_qty, Iv_addQty, Iv_removeQty);

        Iv_addQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addQuantity(Tv_qty, Iv_addQty, Iv_removeQty);
            }
        });
        Iv_removeQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeQuantity(Tv_qty, Iv_addQty, Iv_removeQty);
            }
        });

        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", sUserId);
                map.put("cart_id", id);
                // Sends the text on screen; addQuantity and removeQuantity set it from qtyCount
                // whenever they change the count.
                map.put("quantity", Tv_qty.getText().toString());
                iCartPresenter.onRequestQuantityUpdateApi(CartPage.this, map);
            }
        });
        dialog.show();
    }

    /**
     * Steps the count up by one only while it is below stock. It then disables plus and dims it to
     * 0.3 alpha at the stock limit, and does the same to minus at 1 or below. sStockQuantity must
     * parse as an int, or Integer.parseInt throws NumberFormatException. Example with stock 3:
     * count 2 becomes 3, plus is disabled and minus stays enabled.
     */
    private void addQuantity(TextView Tv_qty, ImageView Iv_addQty, ImageView Iv_removeQty) {
        if (qtyCount < Integer.parseInt(sStockQuantity)) {
            qtyCount++;
            Tv_qty.setText(String.valueOf(qtyCount));
        }
        if (qtyCount < Integer.parseInt(sStockQuantity)) {
            Iv_addQty.setAlpha((float) 1);
            Iv_addQty.setEnabled(true);
        } else {
            Iv_addQty.setAlpha((float) 0.3);
            Iv_addQty.setEnabled(false);
        }
        if (qtyCount > 1) {
            Iv_removeQty.setAlpha((float) 1);
            Iv_removeQty.setEnabled(true);
        } else {
            Iv_removeQty.setAlpha((float) 0.3);
            Iv_removeQty.setEnabled(false);
        }
    }

    /**
     * Steps the count down by one but never below 1. Minus is disabled only when the count is
     * exactly 1. Example with stock 3: count 3 becomes 2 and plus is enabled again.
     */
    private void removeQuantity(TextView Tv_qty, ImageView Iv_addQty, ImageView Iv_removeQty) {
        if (qtyCount > 1) {
            qtyCount--;
            Tv_qty.setText(String.valueOf(qtyCount));
        }
        if (qtyCount < Integer.parseInt(sStockQuantity)) {
            Iv_addQty.setAlpha((float) 1);
            Iv_addQty.setEnabled(true);
        } else {
            Iv_addQty.setAlpha((float) 0.3);
            Iv_addQty.setEnabled(false);
        }
        if (qtyCount == 1) {
            Iv_removeQty.setAlpha((float) 0.3);
            Iv_removeQty.setEnabled(false);
        } else {
            Iv_removeQty.setAlpha((float) 1);
            Iv_removeQty.setEnabled(true);
        }
    }

    /**
     * One-button alert used for place-order status 2; its button closes the alert and reloads the
     * cart.
     */
    private void refreshPageAlert(Context context, String title, String message, String button) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                requestApiCall();
            }
        });
        mDialog.show();
    }
    /**
     * Same layout and behaviour as refreshPageAlert, but reached from status 4; its button also
     * reloads the cart.
     */
    private void productNotAvailableAlert(Context context, String title, String message, String button) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                requestApiCall();
            }
        });
        mDialog.show();
    }

    /**
     * Used for status 3. The positive button checks for a connection and repeats the order request
     * with placeOrder 1. The negative button reloads the cart instead.
     */
    private void refreshDateAlert(Context context, String title, String message, String button1, String button2) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(button1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (NetworkUtil.checkNetConnection(CartPage.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", sUserId);
                    map.put("placeOrder", "1");
                    iCartPresenter.onRequestPlaceOrderApi(CartPage.this, map);
                } else {
                    Utils.noInternetAlert(CartPage.this);
                }
            }
        });
        mDialog.setNegativeButton(button2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                requestApiCall();
            }
        });
        mDialog.show();
    }

    /**
     * Rebuilds the whole list and totals from the response. onCartQuantityUpdateSuccess parses the
     * same layout, so both must change together. Any parse error is printed and leaves the totals
     * as they were; a list it has already changed is shown again.
     */
    @Override
    public void onCartApiSuccess(String message, String response) {
        try {
            // Set when any row reports location_available or productAvailable as "0" (any case).
            // Missing keys read as an empty string through optString and do not set it.
            boolean isAnyLocationNotAvailable = false;

            JSONObject object = new JSONObject(response);

            String overallPrice = "";
            String fullPayment = "";
            String deliveryCharge = "";

            // An empty JSON object skips parsing. cartList then keeps its old rows, while all
            // three totals go to Utils.checkEmpty as empty strings.
            if (object.length() > 0) {
                // getString throws JSONException on a missing key, which lands in the catch; the
                // optString fields default to an empty string instead.
                overallPrice = object.getString("over_all_price");
                deliveryCharge = object.optString("delivery_price");
                fullPayment = object.getString("product_payable_price");
                JSONArray jsonArray = object.getJSONArray("cart_details");
                // Cleared only after the totals and the array have been read, so a reply that
                // lacks any of them leaves the old list untouched.
                cartList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CartPojo cartPojo = new CartPojo();
                    cartPojo.setsCartId(jsonObject.getString("cart_id"));
                    cartPojo.setsProductId(jsonObject.getString("product_id"));
                    cartPojo.setsProductName(jsonObject.getString("product_name"));
                    cartPojo.setsDeliveryQty(jsonObject.getString("product_purchase_quantity"));
                    cartPojo.setsProductPrice(jsonObject.getString("overall_price"));
                    cartPojo.setsProductImg(jsonObject.getString("product_image"));
                    cartPojo.setsIsSubscribed(jsonObject.getString("product_subscription"));
                    cartPojo.setsNoOfDeliveries(jsonObject.getString("looping_days"));
                    cartPojo.setsDeliveryDate(jsonObject.optString("start_date"));

                    cartPojo.setIsOutOfStock(jsonObject.optString("outofstock"));
                    cartPojo.setIsLimitExceed(jsonObject.optString("limitexceed"));
                    cartPojo.setsTotalStock(jsonObject.optString("stockAvailable"));
                    cartPojo.setIsLocationAvailable(jsonObject.optString("location_available"));
                    cartPojo.setIsLocationAvailableMessage(jsonObject.optString("location_available_content"));
                    cartPojo.setIsProductAvailable(jsonObject.optString("productAvailable"));

                    if (jsonObject.optString("location_available").equalsIgnoreCase("0") ||
                            jsonObject.optString("productAvailable").equalsIgnoreCase("0")) {
                        isAnyLocationNotAvailable = true;
                    }

                    cartList.add(cartPojo);
                }
            }

            // Each reply sets a fresh adapter over the same cartList.
            CartAdapter adapter = new CartAdapter(this, cartList);
            listView.setAdapter(adapter);
            listView.setExpanded(true);

            if (cartList.size() > 0) {
                Rl_DataAvailable.setVisibility(View.VISIBLE);
                Rl_empty.setVisibility(View.GONE);
            } else {
                Rl_DataAvailable.setVisibility(View.GONE);
                Rl_empty.setVisibility(View.VISIBLE);
            }

            Tv_price.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, overallPrice));
            // Amount payable and the bottom total both show product_payable_price.
            Tv_amountPayable.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, fullPayment));
            Tv_totalPrice.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, fullPayment));
            // A blank charge or the literal "0" shows the free label in green. Anything else, even
            // "0.00", shows the rupee amount in grey at 0.8 alpha.
            if (deliveryCharge.trim().length() > 0 && !deliveryCharge.equalsIgnoreCase("0")) {
                Tv_deliveryPrice.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, deliveryCharge));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#58595B"));
                Tv_deliveryPrice.setAlpha((float) 0.8);
            } else {
                Tv_deliveryPrice.setText(getResources().getString(R.string.cartPage_label_free));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#30a13a"));
                Tv_deliveryPrice.setAlpha(1);
            }

            // While any row is unavailable, the continue layout is disabled, unclickable and
            // dimmed to 0.4, so no order request can start from it.
            if (isAnyLocationNotAvailable) {
                Rl_continue.setEnabled(false);
                Rl_continue.setClickable(false);
                Rl_continue.setAlpha((float) 0.4);
            } else {
                Rl_continue.setEnabled(true);
                Rl_continue.setClickable(true);
                Rl_continue.setAlpha(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A reply that breaks off part way has already changed cartList under the shown adapter.
            if (listView.getAdapter() != null) {
                ((CartAdapter) listView.getAdapter()).notifyDataSetChanged();
                Rl_DataAvailable.setVisibility(cartList.size() > 0 ? View.VISIBLE : View.GONE);
                Rl_empty.setVisibility(cartList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onCartApiFailed(String errMsg) {
        // Only shows the message; the list and totals keep whatever they last showed.
        Utils.alert(this, getResources().getString(R.string.app_sorry), errMsg, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onCartRemoveSuccess(String message, String response) {

    }

    @Override
    public void onCartRemoveFailed(String errMsg) {
        Utils.alert(this, getResources().getString(R.string.app_sorry), errMsg, getResources().getString(R.string.app_ok), 0);
    }

    /**
     * Opens CheckOut above this page; when the user comes back, onRestart reloads the cart.
     */
    @Override
    public void onCartPlaceOrderSuccess(String message, String response) {
        startActivity(new Intent(this, CheckOut.class));
        Utils.animateStartActivity(CartPage.this);
    }

    /**
     * Status selects the alert. "2" and "4" offer only a reload, "3" offers a confirmed retry or a
     * reload, and any other status shows a plain message.
     */
    @Override
    public void onCartPlaceOrderFailed(String status, String message) {
        if (status.equalsIgnoreCase("2")) {
            refreshPageAlert(this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok));
        } else if (status.equalsIgnoreCase("3")) {
            refreshDateAlert(this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.checkout_continue), getResources().getString(R.string.app_cancel));
        } else if (status.equalsIgnoreCase("4")) {
            productNotAvailableAlert(this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok));
        } else {
            Utils.alert(this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
        }
    }

    /**
     * Parses the reply exactly as onCartApiSuccess does, so after a quantity change the page is
     * redrawn from the cart the server returns, not from the dialog's count.
     */
    @Override
    public void onCartQuantityUpdateSuccess(String message, String response) {
        try {
            boolean isAnyLocationNotAvailable = false;

            JSONObject object = new JSONObject(response);

            String overallPrice = "";
            String fullPayment = "";
            String deliveryCharge = "";

            if (object.length() > 0) {
                overallPrice = object.getString("over_all_price");
                deliveryCharge = object.optString("delivery_price");
                fullPayment = object.getString("product_payable_price");
                JSONArray jsonArray = object.getJSONArray("cart_details");
                cartList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CartPojo cartPojo = new CartPojo();
                    cartPojo.setsCartId(jsonObject.getString("cart_id"));
                    cartPojo.setsProductId(jsonObject.getString("product_id"));
                    cartPojo.setsProductName(jsonObject.getString("product_name"));
                    cartPojo.setsDeliveryQty(jsonObject.getString("product_purchase_quantity"));
                    cartPojo.setsProductPrice(jsonObject.getString("overall_price"));
                    cartPojo.setsProductImg(jsonObject.getString("product_image"));
                    cartPojo.setsIsSubscribed(jsonObject.getString("product_subscription"));
                    cartPojo.setsNoOfDeliveries(jsonObject.getString("looping_days"));
                    cartPojo.setsDeliveryDate(jsonObject.optString("start_date"));

                    cartPojo.setIsOutOfStock(jsonObject.optString("outofstock"));
                    cartPojo.setIsLimitExceed(jsonObject.optString("limitexceed"));
                    cartPojo.setsTotalStock(jsonObject.optString("stockAvailable"));
                    cartPojo.setIsLocationAvailable(jsonObject.optString("location_available"));
                    cartPojo.setIsLocationAvailableMessage(jsonObject.optString("location_available_content"));
                    cartPojo.setIsProductAvailable(jsonObject.optString("productAvailable"));

                    if (jsonObject.optString("location_available").equalsIgnoreCase("0") ||
                            jsonObject.optString("productAvailable").equalsIgnoreCase("0")) {
                        isAnyLocationNotAvailable = true;
                    }

                    cartList.add(cartPojo);
                }
            }

            CartAdapter adapter = new CartAdapter(this, cartList);
            listView.setAdapter(adapter);
            listView.setExpanded(true);

            if (cartList.size() > 0) {
                Rl_DataAvailable.setVisibility(View.VISIBLE);
                Rl_empty.setVisibility(View.GONE);
            } else {
                Rl_DataAvailable.setVisibility(View.GONE);
                Rl_empty.setVisibility(View.VISIBLE);
            }

            Tv_price.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, overallPrice));
            Tv_amountPayable.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, fullPayment));
            Tv_totalPrice.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, fullPayment));
            if (deliveryCharge.trim().length() > 0 && !deliveryCharge.equalsIgnoreCase("0")) {
                Tv_deliveryPrice.setText(getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(this, deliveryCharge));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#58595B"));
                Tv_deliveryPrice.setAlpha((float) 0.8);
            } else {
                Tv_deliveryPrice.setText(getResources().getString(R.string.cartPage_label_free));
                Tv_deliveryPrice.setTextColor(Color.parseColor("#30a13a"));
                Tv_deliveryPrice.setAlpha(1);
            }

            if (isAnyLocationNotAvailable) {
                Rl_continue.setEnabled(false);
                Rl_continue.setClickable(false);
                Rl_continue.setAlpha((float) 0.4);
            } else {
                Rl_continue.setEnabled(true);
                Rl_continue.setClickable(true);
                Rl_continue.setAlpha(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A reply that breaks off part way has already changed cartList under the shown adapter.
            if (listView.getAdapter() != null) {
                ((CartAdapter) listView.getAdapter()).notifyDataSetChanged();
                Rl_DataAvailable.setVisibility(cartList.size() > 0 ? View.VISIBLE : View.GONE);
                Rl_empty.setVisibility(cartList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onCartQuantityUpdateFailed(String errMsg) {
        Utils.alert(this, getResources().getString(R.string.app_sorry), errMsg, getResources().getString(R.string.app_ok), 0);
    }

    /**
     * The back key is consumed and handed to Utils.onBackPress with the enter/exit animation, so
     * super never receives it; other keys pass through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Utils.onBackPress(CartPage.this, Utils.EnterExitAnimation);
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the cart each time the stopped activity comes back to the foreground, for example on
     * return from CheckOut.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestApiCall();
    }

    @Override
    protected void onDestroy() {
        // Informs the presenter that the page is going away before the activity itself is torn
        // down.
        iCartPresenter.onCartPresenterDestroy();
        super.onDestroy();
    }
}
