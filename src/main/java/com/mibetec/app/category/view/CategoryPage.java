/*
 * Shows product categories in a two-column grid, fetched through the presenter with the session
 * user's id, and opens the product list for a tapped category. initialize builds the presenter,
 * list and adapter, then fires the first request; onRestart fires it again each time the screen
 * returns. A success reply refills the shared list in place, toggles the empty label and sets the
 * cart badge from cart_count. The add-product date received in the launch intent is passed on
 * unchanged to the product list.
 */
package com.mibetec.app.category.view;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mibetec.R;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.category.model.pojo.CategoryPojo;
import com.mibetec.app.category.presenter.CategoryPresenter;
import com.mibetec.app.category.presenter.adapter.CategoryAdapter;
import com.mibetec.app.productlisting.view.ProductListPage;
import com.mibetec.library.recyclerviewitems.GridSpacingItemDecoration;
import com.mibetec.library.recyclerviewitems.RecyclerTouchListener;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryPage extends Activity implements ICategory,View.OnClickListener {

    @BindView(R.id.category_back_layout)        RelativeLayout Rl_back;
    @BindView(R.id.category_cart_layout)        RelativeLayout Rl_cart;
    @BindView(R.id.category_header_title_textView)     TextView Tv_headerTitle;
    @BindView(R.id.category_recyclerView)              RecyclerView recyclerView;
    @BindView(R.id.category_empty_label)               TextView Tv_empty;
    @BindView(R.id.category_cart_notification_count)   TextView Tv_notificationCount;

    private CategoryPresenter categoryPresenter;
    private ArrayList<CategoryPojo> categoryList;
    private CategoryAdapter categoryAdapter;

    private String sUserId = "";
    /**
     * Stays empty when the intent has no extras, but becomes null when extras exist without this
     * key.
     */
    private String sAddProductDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_screen);
        // Binding must come before initialize, which uses recyclerView and whose reply later
        // touches Tv_empty and Tv_notificationCount.
        ButterKnife.bind(this);
        initialize();

        // Taps are resolved by position in categoryList, the same list the adapter draws, so the
        // position maps to the item shown.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Connectivity is checked before the product list opens. When offline, the alert
                // appears instead.
                if(NetworkUtil.checkNetConnection(CategoryPage.this)) {
                    Intent intent = new Intent(CategoryPage.this, ProductListPage.class);
                    intent.putExtra("Intent-CategoryId",categoryList.get(position).getCatId());
                    intent.putExtra("Intent-CategoryName",categoryList.get(position).getCatName());
                    intent.putExtra("Intent-AddProductDate",sAddProductDate);
                    startActivity(intent);
                    Utils.animateStartActivity(CategoryPage.this);
                } else {
                    Utils.noInternetAlert(CategoryPage.this);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void initialize() {
        // Creating the presenter also creates its model, so requestApi below can run at once.
        categoryPresenter = new CategoryPresenter(this);
        categoryList = new ArrayList<>();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetailsHashMap = sessionManager.getUserDetails();
        // If the session map lacks UserId, get returns null and the request sends null as user_id.
        sUserId = userDetailsHashMap.get("UserId");

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            sAddProductDate = extras.getString("Intent-AddProductDate");
        }

        recyclerView.setHasFixedSize(true);
        // Two columns. The spacing decoration below is given the same span count of 2.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2,GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The dimension resolves to pixels, and the int cast drops the fraction: for example,
        // 26.25 becomes 26.
        float spaceDecoration = getResources().getDimension(R.dimen._10sdp);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) spaceDecoration,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // The adapter holds categoryList itself, so onCategoryResponseSuccess refills that list
        // rather than assigning a new one.
        categoryAdapter = new CategoryAdapter(CategoryPage.this, categoryList);
        recyclerView.setAdapter(categoryAdapter);


        // Fired last, after the adapter is attached, so the reply has a list and an adapter to
        // fill.
        requestApi();

    }

    @OnClick({R.id.category_back_layout,R.id.category_cart_layout})
    public void onClick(View view) {
        // Views are compared by identity against the bound fields. Both ids reach this method
        // through the binding's listeners.
        if(view == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if(view == Rl_cart) {
            Intent intent = new Intent(this, CartPage.class);
            startActivity(intent);
            Utils.animateStartActivity(this);
        }
    }



    /**
     * Sends only user_id. Runs on create and on every restart, so returning to this screen reloads
     * the categories and the cart count.
     */
    private void requestApi() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", sUserId);
        categoryPresenter.validateCategoryRequest(this,params);
    }

    @Override
    public void onCategoryResponseSuccess(String msg, String response) {
        try {
            // Stays empty when the reply is an empty object, which hides the badge below.
            String cartCount = "";
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.length() > 0) {
                cartCount = jsonObject.getString("cart_count");
                JSONArray jsonArray = jsonObject.getJSONArray("category");
                // Cleared only after the reply parses as a non-empty object, so an empty object
                // leaves the old grid in place.
                categoryList.clear();
                // Each entry must carry cat_id, cat_name and cat_image. Otherwise getString throws
                // and the catch takes over.
                for (int k=0;k<jsonArray.length();k++) {
                    JSONObject object = jsonArray.getJSONObject(k);
                    CategoryPojo categoryPojo = new CategoryPojo();
                    categoryPojo.setCatId(object.getString("cat_id"));
                    categoryPojo.setCatName(object.getString("cat_name"));
                    categoryPojo.setCatImage(object.getString("cat_image"));
                    categoryList.add(categoryPojo);
                }
                if(categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                if(categoryList.size() == 0) {
                    Tv_empty.setVisibility(View.VISIBLE);
                } else {
                    Tv_empty.setVisibility(View.GONE);
                }
            }

            // Any non-empty count other than "0" shows the badge: "3" shows 3, while "0" or an
            // empty string hides it.
            if(cartCount.length() > 0 && !cartCount.equalsIgnoreCase("0")){
                Tv_notificationCount.setVisibility(View.VISIBLE);
                Tv_notificationCount.setText(cartCount);
            } else {
                Tv_notificationCount.setVisibility(View.GONE);
            }

        }catch (Exception e) {
            e.printStackTrace();
            // A category missing a field stops the loop after the list was cleared; the grid and
            // the empty label follow what is left.
            categoryAdapter.notifyDataSetChanged();
            Tv_empty.setVisibility(categoryList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCategoryResponseFailed(String msg) {
        // The server message is shown as it is, and the grid keeps whatever it last displayed.
        Utils.alert(CategoryPage.this, getResources().getString(R.string.app_sorry)  , msg, getResources().getString(R.string.app_ok),0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on each return from another screen, so the categories and the badge follow the
        // latest reply.
        requestApi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Returning true consumes Back, so the default handling does not also run. Other keys
            // fall through.
            Utils.onBackPress(CategoryPage.this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlinks the presenter and the model so that a reply arriving after destroy does not
        // reach this activity.
        categoryPresenter.onCategoryPresenterDestroy();
    }
}
