/*
 * Results screen for one search: reads the query from the launching intent and the user id from
 * the session, asks the presenter for matching products, and shows them in a two-column grid with
 * a cart badge. The presenter's success callback rebuilds the product list the adapter shares,
 * then sets the empty label and badge; failures show an alert with the server message. The request
 * is sent on create and again on every restart, and onDestroy cuts the presenter and model loose
 * so late replies are dropped.
 */
package com.mibetec.app.dashboardsearch.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.dashboardsearch.presenter.DashboardSearchPresenter;
import com.mibetec.app.dashboardsearch.presenter.adapter.DashboardSearchAdapter;
import com.mibetec.app.productdetail.view.ProductDetailPage;
import com.mibetec.app.productlisting.model.pojo.ProductListPojo;
import com.mibetec.library.recyclerviewitems.GridSpacingItemDecoration;
import com.mibetec.library.recyclerviewitems.RecyclerTouchListener;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardSearchListing extends Activity implements IDashboardSearch, View.OnClickListener {

    /**
     * Package-private so the binding class in this package can assign them directly.
     */
    RelativeLayout Rl_back;
    RelativeLayout Rl_cart;
    TextView Tv_headerTitle;
    TextView Tv_empty;
    TextView Tv_notificationCount;
    RecyclerView recyclerView;

    private DashboardSearchPresenter dashboardSearchPresenter;
    private DashboardSearchAdapter dashboardSearchAdapter;
    private ArrayList<ProductListPojo> productList;

    private String sSearchKeyWord = "";
    private String sUserId = "";

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_search_listing_screen);

        ButterKnife.bind(this);

        initialize();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView,
                new RecyclerTouchListener.ClickListener() {

                    @Override
                    public void onClick(View view, final int position) {

                        if (NetworkUtil.checkNetConnection(DashboardSearchListing.this)) {
                            Intent intent = new Intent(DashboardSearchListing.this, ProductDetailPage.class);
                            // The list position maps straight to productList because the adapter
                            // draws from that same list.
                            intent.putExtra("Intent-ProductId", productList.get(position).getsProductId());
                            // This screen is not finished, so returning from the detail page runs
                            // onRestart and refetches.
                            startActivity(intent);
                            Utils.animateStartActivity(DashboardSearchListing.this);
                        } else {
                            Utils.noInternetAlert(DashboardSearchListing.this);
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

    }

    private void initialize() {

        // Created before requestApi below, which sends through it.
        dashboardSearchPresenter = new DashboardSearchPresenter(this);

        productList = new ArrayList<>();

        //------ GET SESSION DATA -------
        SessionManager sessionManager = new SessionManager(DashboardSearchListing.this);
        HashMap<String, String> session = sessionManager.getUserDetails();
        // HashMap.get gives null if the session has no UserId entry; that null is put in the
        // request map unchanged.
        sUserId = session.get("UserId");

        // Key matches the one DashboardSearch.moveActivity sets.
        sSearchKeyWord = getIntent().getStringExtra("Intent-Search");

        Tv_headerTitle.setText(sSearchKeyWord);

        //------- SETUP THE RECYCLER VIEW AND ADAPTER ---------

        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        float imgPadding = getResources().getDimension(R.dimen._7sdp);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) imgPadding, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is attached before the request so notifyDataSetChanged in the callback has a
        // target.
        dashboardSearchAdapter = new DashboardSearchAdapter(this, productList);
        recyclerView.setAdapter(dashboardSearchAdapter);

        // Last step of setup, after the keyword, user id and adapter are ready.
        requestApi();
    }

    @Override
    public void onClick(View view) {
        if (view == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (view == Rl_cart) {
            startActivity(new Intent(this, CartPage.class));
            Utils.animateStartActivity(this);
        }
    }

    private void requestApi() {
        HashMap<String, String> mPostValues = new HashMap<>();
        // The server receives the keyword as product_name along with user_id.
        mPostValues.put("product_name", sSearchKeyWord);
        mPostValues.put("user_id", sUserId);

        dashboardSearchPresenter.validateDashboardSearchRequest(this, mPostValues);
    }

    @Override
    public void onDashboardSearchResponseSuccess(String sMessage, String sResponse) {

        try {
            // The model has already checked status, so this second parse only reads the payload.
            JSONObject jsonMainObj = new JSONObject(sResponse);

            String sCartCount = "";

            // An empty object "{}" leaves the previous products in place and the cart count empty,
            // which hides the badge.
            if (jsonMainObj.length() > 0) {

                // A missing cart_count or product key throws and goes to the catch before the list
                // is cleared.
                sCartCount = jsonMainObj.getString("cart_count");

                JSONArray jsonArray = jsonMainObj.getJSONArray("product");

                // Cleared only here, after both keys were read, so a refetch from onRestart
                // replaces rather than appends.
                productList.clear();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    ProductListPojo addPojo = new ProductListPojo();
                    addPojo.setsProductId(jsonObject.getString("product_id"));
                    addPojo.setsProductName(jsonObject.getString("product_name"));
                    addPojo.setsProductQty(jsonObject.getString("product_quantity"));
                    addPojo.setsProductUnit(jsonObject.getString("product_unit"));
                    addPojo.setsProductPrice(jsonObject.getString("product_price"));
                    addPojo.setsProductMrpPrice(jsonObject.getString("product_mrp_price"));
                    addPojo.setsProductImg(jsonObject.getString("product_image"));
                    // optString gives an empty string for a missing brand, so only this field may
                    // be absent without throwing.
                    addPojo.setsBrandName(jsonObject.optString("product_brand"));

                    productList.add(addPojo);
                }
            }

            if (dashboardSearchAdapter != null) {
                dashboardSearchAdapter.notifyDataSetChanged();
            }

            if (productList.size() == 0) {
                Tv_empty.setVisibility(View.VISIBLE);
            } else {
                Tv_empty.setVisibility(View.GONE);
            }

            // The badge shows any count other than empty or "0": "3" shows 3, while "0" hides it.
            if (sCartCount.length() > 0 && !sCartCount.equalsIgnoreCase("0")) {
                Tv_notificationCount.setVisibility(View.VISIBLE);
                Tv_notificationCount.setText(sCartCount);
            } else {
                Tv_notificationCount.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // An item missing a field stops the loop after the list was cleared; the grid and
            // the empty label follow what is left.
            dashboardSearchAdapter.notifyDataSetChanged();
            Tv_empty.setVisibility(productList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDashboardSearchResponseFailed(String sMessage) {
        // The alert text is whatever message the server returned with its non-success status.
        Utils.alert(this, getResources().getString(R.string.app_sorry),
                sMessage, getResources().getString(R.string.app_ok),
                0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs when this screen comes back from being stopped, for example after the cart or a
        // product page, so products and cart count are fetched again.
        requestApi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and left to Utils.onBackPress with the shared enter/exit animation.
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the presenter's view and the model's presenter reference, so a reply arriving
        // after this screen is gone skips both callbacks.
        dashboardSearchPresenter.onDashboardSearchPresenterDestroy();
    }
}
