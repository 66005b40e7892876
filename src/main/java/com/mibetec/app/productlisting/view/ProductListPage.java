/*
 * Shows one category's products as a two-column grid under a horizontal strip of its
 * subcategories, with a search bar and a cart badge. initialize reads the category id, the
 * category name and an optional add-product date from the intent, and the user id from the
 * session. It then sends a category request, whose reply fills both the strip and the grid. Later
 * product requests send the selected subcategory id and the search text. They are sent on a strip
 * tap, the search icon, closing the search bar or returning to the screen.
 */
package com.mibetec.app.productlisting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.productdetail.view.ProductDetailPage;
import com.mibetec.app.productlisting.model.pojo.ProductListPojo;
import com.mibetec.app.productlisting.model.pojo.SubCategoryPojo;
import com.mibetec.app.productlisting.presenter.ProductListPresenter;
import com.mibetec.app.productlisting.presenter.adapter.ProductListAdapter;
import com.mibetec.app.productlisting.presenter.adapter.SubCategoryAdapter;
import com.mibetec.library.recyclerviewitems.GridSpacingItemDecoration;
import com.mibetec.library.recyclerviewitems.RecyclerTouchListener;
import com.mibetec.library.utils.HorizontalListView;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the view callbacks and is also the click handler that the view binding wires to the
 * back, search, search-back, search-icon and cart views.
 */
public class ProductListPage extends Activity implements IProductListView, View.OnClickListener
{

    /**
     * animShow slides the search header in when it opens; animHide plays on the normal header when
     * the search bar closes.
     */
    private Animation animShow, animHide;
    private ProductListPresenter productListPresenter;
    private SubCategoryAdapter categoryAdapter;
    private ProductListAdapter productListAdapter;
    /**
     * Both lists are created once in initialize and handed to the adapters, so replies clear and
     * refill them in place; assigning new lists would leave the adapters showing the old ones.
     */
    private ArrayList<ProductListPojo> productList;
    private ArrayList<SubCategoryPojo> categoryList;

    /**
     * Index of the subcategory marked selected when a category reply is parsed; at 0 the first
     * entry is highlighted.
     */
    private int sSelectedCatPos = 0;
    /**
     * sSelectedSubCatId is sent as scategory_id in product requests; sAddProductDate stays empty
     * unless the intent carries it, and is then forwarded to the detail page.
     */
    private String sUserId = "", sCatId = "", sSelectedSubCatId = "", sAddProductDate = "";

    @BindView(R.id.productList_back_layout)
    RelativeLayout Rl_back;

    @BindView(R.id.productList_header_title_textView)
    TextView Tv_headerTitle;

    @BindView(R.id.productList_search_layout)
    RelativeLayout Rl_search;

    @BindView(R.id.productList_category_horizontalListView)
    HorizontalListView horizontalListView;

    @BindView(R.id.productList_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.productList_empty_label)
    TextView Tv_empty;

    @BindView(R.id.productList_cart_layout)
    RelativeLayout Rl_cart;
    @BindView(R.id.productList_cart_notification_count)
    TextView Tv_notificationCount;


    @BindView(R.id.productList_header_layout)
    RelativeLayout Rl_NormalHeader;

    @BindView(R.id.productList_searchBar_header_layout)
    RelativeLayout Rl_SearchHeader;

    @BindView(R.id.productList_searchBar_back_layout)
    RelativeLayout Rl_searchBar_back;

    @BindView(R.id.productList_searchBar_imageView)
    ImageView Iv_searchBar_search;

    @BindView(R.id.productList_searchBar_editText)
    EditText Et_searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_screen);
        // Binding has to follow setContentView because the lookups search the inflated layout, and
        // initialize needs the bound views.
        ButterKnife.bind(this);

        initialize();

        Et_searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Returning true consumes only the keyboard search action; every other action gets
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    return true;
                }
                return false;
            }
        });

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Without a connection the selection is left unchanged and only an alert is shown.
                if (NetworkUtil.checkNetConnection(ProductListPage.this))
                {
                    // The tapped entry's id is stored before the request so productListApi sends
                    // it; the loop leaves exactly one entry selected, e.g. tapping position 2 of 4
                    // sets only index 2 true.
                    sSelectedSubCatId = categoryList.get(position).getSubCatId();

                    for (int i = 0; i < categoryList.size(); i++)
                    {
                        if (position == i)
                        {
                            categoryList.get(i).setSelected(true);
                        }
                        else
                        {
                            categoryList.get(i).setSelected(false);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    productListApi();
                }
                else
                {
                    Utils.noInternetAlert(ProductListPage.this);
                }
            }
        });

        // A tap on a grid item opens the detail page for the product at that position; a long
        // press does nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ProductListPage.this, recyclerView, new RecyclerTouchListener.ClickListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                if (NetworkUtil.checkNetConnection(ProductListPage.this))
                {
                    Intent productDetail = new Intent(ProductListPage.this, ProductDetailPage.class);
                    productDetail.putExtra("Intent-ProductId", productList.get(position).getsProductId());
                    // Sent even when empty, so the detail page always receives this extra.
                    productDetail.putExtra("Intent-AddProductDate", sAddProductDate);
                    startActivity(productDetail);
                    Utils.animateStartActivity(ProductListPage.this);
                }
                else
                {
                    Utils.noInternetAlert(ProductListPage.this);
                }

            }

            @Override
            public void onLongClick(View view, int position)
            {

            }
        }));
    }

    /**
     * Runs after binding; the lists must exist before the adapters are given them.
     */
    private void initialize()
    {
        productListPresenter = new ProductListPresenter(ProductListPage.this);
        categoryList = new ArrayList<SubCategoryPojo>();
        productList = new ArrayList<ProductListPojo>();

        animShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        animHide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animate_slide_in_left);


        SessionManager sessionManager = new SessionManager(ProductListPage.this);
        HashMap<String, String> user = sessionManager.getUserDetails();
        // Null if the session has no UserId entry; the value goes into every request map as
        // user_id.
        sUserId = user.get("UserId");


        Intent getIntent = getIntent();
        sCatId = getIntent.getStringExtra("Intent-CategoryId");
        // Either extra may be null if the launcher did not set it; the name passes through
        // Utils.checkEmpty before it is shown.
        String sCatName = getIntent.getStringExtra("Intent-CategoryName");

        if (getIntent.hasExtra("Intent-AddProductDate"))
        {
            sAddProductDate = getIntent.getStringExtra("Intent-AddProductDate");
        }

        recyclerView.setHasFixedSize(true);
        // Two columns scrolling vertically; spanCount below repeats this count for the spacing
        // decoration.
        GridLayoutManager productLayoutManager = new GridLayoutManager(ProductListPage.this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(productLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        int spanCount = 2;
        // The dimension comes back as a float in pixels, and the cast below truncates it, e.g.
        // 10.5 becomes 10.
        float spacing = getResources().getDimension(R.dimen._7sdp);
        boolean includeEdge = false;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, (int) spacing, includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        productListAdapter = new ProductListAdapter(ProductListPage.this, productList);
        recyclerView.setAdapter(productListAdapter);

        categoryAdapter = new SubCategoryAdapter(ProductListPage.this, categoryList);
        horizontalListView.setAdapter(categoryAdapter);

        Tv_headerTitle.setText(Utils.checkEmpty(ProductListPage.this, sCatName));
        // The first request; its reply fills the strip and the grid and sets the subcategory that
        // later requests use.
        categoryListApi();
    }


    @Override
    public void onClick(View v)
    {
        // Views are compared by identity, since the binding sends every bound click to this one
        // method.
        if (v == Rl_back)
        {
            finish();
            Utils.animateFinishActivity(ProductListPage.this);
        }
        else if (v == Rl_search)
        {
            // Only swaps the headers; the results change when the icon is tapped or the bar is
            // closed.
            Rl_NormalHeader.setVisibility(View.GONE);
            Rl_SearchHeader.setVisibility(View.VISIBLE);
            Rl_SearchHeader.startAnimation(animShow);
        }
        else if (v == Rl_searchBar_back)
        {
            searchBarDismiss();
        }
        else if (v == Iv_searchBar_search)
        {
            productListApi();
        }
        else if (v == Rl_cart)
        {
            startActivity(new Intent(ProductListPage.this, CartPage.class));
            Utils.animateStartActivity(ProductListPage.this);
        }
    }

    /**
     * Clears the text before productListApi reads it, so closing the search reloads the whole
     * selected subcategory rather than the last filter. The back key also calls this while the
     * search header is showing.
     */
    private void searchBarDismiss()
    {
        Et_searchBar.setText("");
        Rl_NormalHeader.setVisibility(View.VISIBLE);
        Rl_SearchHeader.setVisibility(View.GONE);
        Rl_NormalHeader.startAnimation(animHide);

        // Hides the keyboard attached to the search field's window.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(Et_searchBar.getWindowToken(), 0);

        productListApi();
    }

    /*--------------------------------Validate category list Api Call---------------------------------*/
    private void categoryListApi()
    {
        HashMap<String, String> categoryListReq = new HashMap<String, String>();
        // sCatId may be null if the intent lacked it; the map and this activity go to the
        // presenter.
        categoryListReq.put("mcategory_id", sCatId);
        categoryListReq.put("user_id", sUserId);
        productListPresenter.validateCategoryRequest(ProductListPage.this, categoryListReq);
    }

    /*--------------------------------Validate product list Api Call----------------------------------*/
    private void productListApi()
    {
        HashMap<String, String> productListReq = new HashMap<String, String>();
        // Until the category reply arrives, sSelectedSubCatId is still empty; the search text is
        // sent as typed, and is empty when no search is active.
        productListReq.put("scategory_id", sSelectedSubCatId);
        productListReq.put("user_id", sUserId);
        productListReq.put("product_name", Et_searchBar.getText().toString());
        productListPresenter.validateProductListRequest(ProductListPage.this, productListReq);
    }

    @Override
    public void onCategoryListResponseSuccess(String sMessage, String sResponse)
    {
        try
        {
            String sCartNotification = "";
            JSONObject jsonObj = new JSONObject(sResponse);
            // An empty JSON object means no data: the else branch clears both lists, so the empty
            // label shows and the cart badge hides.
            if (jsonObj.length() > 0)
            {
                // getString throws when a key is missing, which passes control to the catch block
                // below.
                sCartNotification = jsonObj.getString("cart_count");

                JSONArray catArray = jsonObj.getJSONArray("scategory");
                // Both lists are cleared together because this reply replaces the strip and the
                // grid at once.
                categoryList.clear();
                productList.clear();
                for (int i = 0; i < catArray.length(); i++)
                {
                    JSONObject subCatObj = catArray.getJSONObject(i);
                    SubCategoryPojo subCategoryPojo = new SubCategoryPojo();
                    subCategoryPojo.setSubCatId(subCatObj.getString("scat_id"));
                    subCategoryPojo.setSubCatName(subCatObj.getString("scat_name"));
                    subCategoryPojo.setSubCatImg(subCatObj.getString("scat_image"));

                    if (sSelectedCatPos == i)
                    {
                        subCategoryPojo.setSelected(true);
                    }
                    else
                    {
                        subCategoryPojo.setSelected(false);
                    }

                    // The first subcategory's id becomes the one later product requests use,
                    // matching the entry highlighted at position 0.
                    if (i == 0)
                    {
                        sSelectedSubCatId = subCatObj.getString("scat_id");
                    }
                    categoryList.add(subCategoryPojo);
                }

                // These products fill the grid directly, so the first screen needs no separate
                // product request.
                JSONArray productArray = jsonObj.getJSONArray("product");
                productList.clear();


                for (int j = 0; j < productArray.length(); j++)
                {
                    JSONObject productObj = productArray.getJSONObject(j);

                    ProductListPojo productListPojo = new ProductListPojo();
                    productListPojo.setsProductId(productObj.getString("product_id"));
                    productListPojo.setsProductName(productObj.getString("product_name"));
                    productListPojo.setsProductQty(productObj.getString("product_quantity"));
                    productListPojo.setsProductUnit(productObj.getString("product_unit"));
                    productListPojo.setsProductPrice(productObj.getString("product_price"));
                    productListPojo.setsProductMrpPrice(productObj.getString("product_mrp_price"));
                    productListPojo.setsProductImg(productObj.getString("product_image"));
                    // optString gives an empty string when the brand is missing, so a product
                    // without a brand does not stop the loop.
                    productListPojo.setsBrandName(productObj.optString("product_brand"));

                    productList.add(productListPojo);
                }
            }
            else
            {
                categoryList.clear();
                productList.clear();
            }

            if (categoryAdapter != null)
            {
                categoryAdapter.notifyDataSetChanged();
            }

            if (categoryAdapter != null)
            {
                productListAdapter.notifyDataSetChanged();
            }

            // Follows the rebuilt list, including the empty-object case.
            if (productList.size() == 0)
                Tv_empty.setVisibility(View.VISIBLE);
            else
                Tv_empty.setVisibility(View.GONE);

            // The badge shows only a non-empty count other than 0: a cart_count of 3 shows 3, and
            // 0 hides the badge.
            if (sCartNotification.length() > 0 && (!sCartNotification.equalsIgnoreCase("0")))
            {
                Tv_notificationCount.setVisibility(View.VISIBLE);
                Tv_notificationCount.setText(sCartNotification);
            }
            else
            {
                Tv_notificationCount.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // An entry missing a field stops the loops after the lists were cleared; the strip,
            // the grid and the empty label follow what is left.
            categoryAdapter.notifyDataSetChanged();
            productListAdapter.notifyDataSetChanged();
            Tv_empty.setVisibility(productList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCategoryListResponseFailed(String sErrorMessage)
    {
        // Shows the error text in a dialog with the sorry title and an OK button; the lists and
        // views keep their previous contents.
        Utils.alert(ProductListPage.this, getResources().getString(R.string.app_sorry), sErrorMessage, getResources().getString(R.string.app_ok), 0);
    }

    /**
     * Handles replies to product requests; only the grid, the empty label and the cart badge
     * change, while the strip and its selection stay as they are.
     */
    @Override
    public void onProductListResponseSuccess(String sMessage, String sResponse)
    {
        try
        {
            String sCartNotification = "";
            JSONObject jsonObj = new JSONObject(sResponse);
            if (jsonObj.length() > 0)
            {
                sCartNotification = jsonObj.getString("cart_count");
                JSONArray productArray = jsonObj.getJSONArray("product");
                // The list is cleared only after the cart count and the product array have been
                // read, so a reply missing either of them leaves the old grid in place.
                productList.clear();
                for (int j = 0; j < productArray.length(); j++)
                {
                    JSONObject productObj = productArray.getJSONObject(j);
                    ProductListPojo productListPojo = new ProductListPojo();
                    productListPojo.setsProductId(productObj.getString("product_id"));
                    productListPojo.setsProductName(productObj.getString("product_name"));
                    productListPojo.setsProductQty(productObj.getString("product_quantity"));
                    productListPojo.setsProductUnit(productObj.getString("product_unit"));
                    productListPojo.setsProductPrice(productObj.getString("product_price"));
                    productListPojo.setsProductMrpPrice(productObj.getString("product_mrp_price"));
                    productListPojo.setsProductImg(productObj.getString("product_image"));
                    productListPojo.setsBrandName(productObj.optString("product_brand"));
                    productList.add(productListPojo);
                }
            }
            else
            {
                // An empty object empties the grid, which shows the empty label and hides the
                // badge.
                productList.clear();
            }

            if (productListAdapter != null)
            {
                productListAdapter.notifyDataSetChanged();
            }


            if (productList.size() == 0)
                Tv_empty.setVisibility(View.VISIBLE);
            else
                Tv_empty.setVisibility(View.GONE);

            if (sCartNotification.length() > 0 && (!sCartNotification.equalsIgnoreCase("0")))
            {
                Tv_notificationCount.setVisibility(View.VISIBLE);
                Tv_notificationCount.setText(sCartNotification);
            }
            else
            {
                Tv_notificationCount.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A product missing a field stops the loop after the list was cleared; the grid and
            // the empty label follow what is left.
            productListAdapter.notifyDataSetChanged();
            Tv_empty.setVisibility(productList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onProductListResponseFailed(String sErrorMessage)
    {
        // Same dialog as for a category failure; the grid keeps its last contents.
        Utils.alert(ProductListPage.this, getResources().getString(R.string.app_sorry), sErrorMessage, getResources().getString(R.string.app_ok), 0);
    }


    @Override
    protected void onRestart()
    {
        super.onRestart();

        // Refreshes the products and the cart count when the user comes back, e.g. from the detail
        // or cart page; the category strip is not reloaded.
        productListApi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back first closes an open search bar, which also reloads the unfiltered list; only a
            // second press leaves the screen.
            if (Rl_SearchHeader.getVisibility() == View.VISIBLE)
            {
                searchBarDismiss();
            }
            else
            {
                Utils.onBackPress(ProductListPage.this, Utils.EnterExitAnimation);
            }
            // Returning true consumes the key in both branches, so default back handling does not
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Lets the presenter release its work once the screen is gone; this runs after
        // super.onDestroy.
        productListPresenter.onProductListPresenterDestroy();
    }
}
