/*
 * Home screen activity showing a banner slider, a category grid, a today's-delivery panel and a
 * cart badge, all filled from one dashboard request. onCreate inflates the screen into the base
 * activity's frameLayout and binds the views; initialise then builds the presenter, reads the user
 * id from the session, registers a OneSignal id callback and sends the request, and onRestart
 * sends it again. The presenter answers with onDashboardResponseSuccess, which parses the raw
 * JSON, refills catList and bannerList, saves user details and redraws the widgets, or with
 * onDashboardResponseFailed, which shows an alert. onDestroy detaches the presenter.
 */
package com.mibetec.app.dashboard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.onesignal.OneSignal;
import com.mibetec.R;
import com.mibetec.app.calender.view.CalenderPage;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.category.view.CategoryPage;
import com.mibetec.app.dashboard.model.pojo.DashboardPojo;
import com.mibetec.app.dashboard.presenter.DashboardPresenter;
import com.mibetec.app.dashboard.presenter.IDashboardPresenter;
import com.mibetec.app.dashboard.presenter.adapter.DashboardAdapter;
import com.mibetec.app.dashboardsearch.view.DashboardSearch;
import com.mibetec.app.navigation.view.NavigationBaseActivity;
import com.mibetec.app.productlisting.view.ProductListPage;
import com.mibetec.library.utils.ExpandableHeightGridView;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.PremAnimation;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashBoardPage extends NavigationBaseActivity implements View.OnClickListener, IDashboardView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.dashboard_navigationDrawer_imageView) ImageView Iv_drawer;
    @BindView(R.id.dashboard_search_layout) RelativeLayout Rl_search;
    @BindView(R.id.dashboard_cart_layout) RelativeLayout Rl_cart;
    @BindView(R.id.dashboard_cart_notification_count) TextView Tv_notificationCount;
    @BindView(R.id.dashboard_slider) SliderLayout sliderLayout;
    @BindView(R.id.dashboard_slider_indicator) PagerIndicator pagerIndicator;
    @BindView(R.id.dashboard_todayDelivery_main_layout) RelativeLayout Rl_todayDelivery;
    @BindView(R.id.dashboard_noDelivery_main_layout) RelativeLayout Rl_noDelivery;
    @BindView(R.id.dashboard_todayDelivery_productName_textView) TextView Tv_deliveryProducts;
    @BindView(R.id.dashboard_todayDelivery_amount_textView) TextView Tv_deliveryPrice;
    @BindView(R.id.dashboard_category_gridView) ExpandableHeightGridView gridView;

    private IDashboardPresenter iDashboardPresenter;

    /**
     * Shared with the grid's adapter and indexed by the click handler, so its order must match the
     * grid's cells.
     */
    private ArrayList<DashboardPojo> catList;
    /**
     * Rebuilt on every successful response and used only to build the slider pages.
     */
    private ArrayList<DashboardPojo> bannerList;

    private SessionManager sessionManager;
    private String sUserId = "";
    /**
     * Stays empty until the OneSignal callback sets it; if that has not run when requestApi is
     * called, the request sends the empty string, and later requests from onRestart send whatever
     * the callback stored.
     */
    private String sOneSignalUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the inherited frameLayout before binding, because every bound id
        // lives in this layout.
        getLayoutInflater().inflate(R.layout.dashboard_screen, frameLayout);
        ButterKnife.bind(this);

        // Starts the request whose response fills the views bound just above.
        initialise();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The network is checked before opening the product list; position indexes
                // catList, which the adapter also reads, so the tapped cell and the passed
                // category agree.
                if (NetworkUtil.checkNetConnection(DashBoardPage.this)) {
                    Intent intent = new Intent(DashBoardPage.this, ProductListPage.class);
                    intent.putExtra("Intent-CategoryId", catList.get(position).getCatId());
                    intent.putExtra("Intent-CategoryName", catList.get(position).getCatName());
                    startActivity(intent);
                    Utils.animateStartActivity(DashBoardPage.this);
                } else {
                    Utils.noInternetAlert(DashBoardPage.this);
                }
            }
        });
    }

    /** Initialized all **/
    private void initialise() {
        catList = new ArrayList<>();
        bannerList = new ArrayList<>();
        // Built before requestApi, which sends the request through it.
        iDashboardPresenter = new DashboardPresenter(this);

        sessionManager = new SessionManager(DashBoardPage.this);
        HashMap<String, String> objHmap = sessionManager.getUserDetails();
        // The user id is read once here; requestApi sends this field on every call.
        sUserId = objHmap.get("UserId");

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override public void idsAvailable(String userId, String registrationId) {
                // Without a registration id the handler falls back to getDeviceId_2, which reads
                // the user id from the subscription state.
                if (registrationId != null) {
                    sOneSignalUserId = userId;
                } else {
                    getDeviceId_2();
                }
            }
        });

        requestApi();
    }

    @OnClick({R.id.dashboard_navigationDrawer_imageView, R.id.dashboard_search_layout,
            R.id.dashboard_cart_layout, R.id.dashboard_noDelivery_main_layout,
            R.id.dashboard_todayDelivery_main_layout}) public void onClick(View view) {
        // Views are matched by identity against the bound fields; an id listed in the annotation
        // with no branch here would do nothing.
        if (view == Iv_drawer) {
            openDrawer();
        } else if (view == Rl_search) {
            startActivity(new Intent(DashBoardPage.this, DashboardSearch.class));
            Utils.animateStartActivity(DashBoardPage.this);
        } else if (view == Rl_cart) {
            startActivity(new Intent(DashBoardPage.this, CartPage.class));
            Utils.animateStartActivity(DashBoardPage.this);
        } else if (view == Rl_noDelivery) {
            startActivity(new Intent(DashBoardPage.this, CategoryPage.class));
            Utils.animateStartActivity(DashBoardPage.this);
        } else if (view == Rl_todayDelivery) {
            startActivity(new Intent(DashBoardPage.this, CalenderPage.class));
            Utils.animateStartActivity(DashBoardPage.this);
        }
    }

    private void getDeviceId_2() {
        sOneSignalUserId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
    }

    /** Api Call **/
    private void requestApi() {
        // The request body has exactly two keys, "user_id" and "playerId".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", sUserId);
        hashMap.put("playerId", sOneSignalUserId);

        iDashboardPresenter.validateDashboardRequest(DashBoardPage.this, hashMap);
    }

    /** Dashboard Response **/
    @Override
    public void onDashboardResponseSuccess(String message, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Stays empty when the response object is empty, which hides the badge further down.
            String sCartCount = "";
            if (jsonObject.length() > 0) {
                // getString throws on a missing key, which jumps to the catch and leaves the badge
                // as it was.
                sCartCount = jsonObject.getString("cart_count");

                /** Category List **/
                JSONArray jsonArray = jsonObject.getJSONArray("category");
                // Clearing in place keeps the list object that an existing adapter already holds.
                catList.clear();
                for (int i = 0 ; i < jsonArray.length() ; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    DashboardPojo dashboardPojo = new DashboardPojo();
                    dashboardPojo.setCatId(obj.getString("cat_id"));
                    dashboardPojo.setCatName(obj.getString("cat_name"));
                    dashboardPojo.setCatImage(obj.getString("cat_image"));
                    catList.add(dashboardPojo);
                }

                /** Banner List **/
                JSONArray jsonArrayBanner = jsonObject.getJSONArray("slider");
                bannerList.clear();
                for (int i = 0 ; i < jsonArrayBanner.length() ; i++) {
                    JSONObject obj = jsonArrayBanner.getJSONObject(i);
                    DashboardPojo dashboardPojo = new DashboardPojo();
                    dashboardPojo.setBannerName(obj.getString("slider_name"));
                    dashboardPojo.setBannerImg(obj.getString("slider_image"));
                    bannerList.add(dashboardPojo);
                }

                /** User Details Updated **/
                JSONObject userObj = jsonObject.getJSONObject("userDetails");
                if (userObj != null && userObj.length() > 0) {
                    // This local hides the field of the same name; the field sent by requestApi is
                    // not changed here.
                    String sUserId = userObj.optString("user_id");
                    String sUserName = userObj.optString("user_name");
                    String sUserEmailId = userObj.optString("user_email");
                    String sUserMbNo = userObj.optString("user_mobile_number");
                    String sUserProfileImg = userObj.optString("user_profile_image");

                    // optString yields an empty string for a missing key, so absent details are
                    // saved as empty values instead of throwing.
                    sessionManager.createUserDetails(sUserId, sUserName, sUserEmailId, sUserMbNo, sUserProfileImg);
                }

                /** TodayDelivery **/
                boolean todayDelivery = false;
                String sDeliveryProduct = "";
                String sDeliveryPrice = "";
                JSONObject objTodayDelivery = jsonObject.getJSONObject("today_delivery");
                // A non-empty today_delivery object selects the delivery panel; an empty one
                // leaves todayDelivery false and shows the no-delivery panel.
                if (objTodayDelivery != null && objTodayDelivery.length() > 0) {
                    todayDelivery = true;

                    sDeliveryProduct = objTodayDelivery.getString("product_name");
                    sDeliveryPrice = objTodayDelivery.getString("product_price");
                }
                if (todayDelivery) {
                    Rl_todayDelivery.setVisibility(View.VISIBLE);
                    Rl_noDelivery.setVisibility(View.GONE);
                    Tv_deliveryProducts.setText(Utils.checkEmpty(DashBoardPage.this, sDeliveryProduct));
                    // The displayed price is the app_rupeeSymbol string followed by the checked
                    // price text.
                    Tv_deliveryPrice.setText(getResources().
                            getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(DashBoardPage.this, sDeliveryPrice));
                } else {
                    Rl_todayDelivery.setVisibility(View.GONE);
                    Rl_noDelivery.setVisibility(View.VISIBLE);
                }

                /** Category Set **/
                DashboardAdapter dashboardAdapter = new DashboardAdapter(DashBoardPage.this, catList);
                gridView.setAdapter(dashboardAdapter);
                gridView.setExpanded(true);

                /** Banner Set **/
                if (bannerList.size() > 0) {
                    sliderLayout.removeAllSliders();
                    // Banners are keyed by name, so two banners with the same name leave only the
                    // last one; the LinkedHashMap keeps server order.
                    HashMap<String, String> file_maps = new LinkedHashMap<>();
                    for (int i = 0; i < bannerList.size(); i++)
                        file_maps.put(bannerList.get(i).getBannerName(), bannerList.get(i).getBannerImg());

                    // One slider page per distinct banner name, in insertion order; each page
                    // shows the name as its caption and loads its image URL.
                    for (String name : file_maps.keySet()) {
                        TextSliderView textSliderView = new TextSliderView(this);
                        textSliderView
                                .description(name)
                                .image(file_maps.get(name))
                                .setScaleType(BaseSliderView.ScaleType.Fit);

                        //add your extra information
                        textSliderView.bundle(new Bundle());
                        textSliderView.getBundle().putString("extra", name);
                        sliderLayout.addSlider(textSliderView);
                    }

                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    sliderLayout.setCustomIndicator(pagerIndicator);
                    sliderLayout.setCustomAnimation(new PremAnimation());
                    sliderLayout.setDuration(4000);

                }
            }
            // Any non-empty count other than "0" shows the badge; for example "3" shows 3, while
            // "0" or an empty string hides it.
            if (sCartCount.length() > 0 && !sCartCount.equalsIgnoreCase("0")) {
                Tv_notificationCount.setVisibility(View.VISIBLE);
                Tv_notificationCount.setText(sCartCount);
            } else {
                Tv_notificationCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Widgets updated before the failing key keep their new state; later ones keep their
            // old state.
            e.printStackTrace();
            // A category missing a field stops the loop after the list was cleared; the grid of
            // an earlier load shares the list and follows what is left.
            if (gridView.getAdapter() != null) {
                ((DashboardAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDashboardResponseFailed(String message) {
        // The server's message is shown in an alert with the app's sorry and ok strings.
        Utils.alert(DashBoardPage.this, getResources().getString(R.string.app_sorry), message,
                getResources().getString(R.string.app_ok), 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this stopped screen resends the request, so the cart count and lists are
        // refreshed.
        requestApi();
    }

    /**
     * Destory Presenter
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter clears its view and detaches the model, so a reply that arrives later does
        // not touch this activity.
        iDashboardPresenter.onDashboardPresenterDestroy();
    }
}
