/*
 * Holds the server endpoint addresses the app calls, each built by appending a path to one base
 * address. It also holds a geocoding address, a store page prefix and a logging switch, all
 * implicitly public, static and final as interface fields.
 */
package com.mibetec.iconstant;

public interface IConstant {

    /**
     * Read once when the interface is initialised, so the system property must be set before then;
     * later changes reach neither this field nor the addresses built from it. The default ends in
     * a slash and paths are appended directly, so an override needs a trailing slash too.
     */
    String BaseUrl = System.getProperty("mibetec.baseUrl", "https://www.store.example/shop/mob/");

    String DashboardSearchUrl = BaseUrl + "get-products";
    String getCategoryUrl = BaseUrl + "get-mcategory";
    String subCategoryUrl = BaseUrl + "get-scategory";
    String submitOtpUrl = BaseUrl + "verify-otp";
    String loginUrl = BaseUrl + "login";
    String newProfileUrl = BaseUrl + "profile-update";
    String productListUrl = BaseUrl + "get-scat-product";
    String productDetailUrl = BaseUrl + "get-product";
    String addToCartUrl = BaseUrl + "add-to-cart";
    String viewCartUrl = BaseUrl + "view-cart";
    String removeCartUrl = BaseUrl + "remove-cart-product";
    String placeOrderUrl = BaseUrl + "place-order";
    String checkOutUrl = BaseUrl + "continue-booking";
    /**
     * This and the next address end in an open query parameter, so callers append the user id
     * directly: id 42 gives ...conform-booking?user_id=42.
     */
    String paymentCheckOutUrl = BaseUrl + "conform-booking?user_id=";
    String walletCheckOutUrl = BaseUrl + "wallet-checkout?user_id=";
    String vacationUrl = BaseUrl + "apply-vacation";
    String vacationListUrl = BaseUrl + "vacation-list";
    /**
     * Same path as vacationUrl, so applying and editing hit one endpoint.
     */
    String vacationEditUrl = BaseUrl + "apply-vacation";
    String cartQuantityUpdateUrl = BaseUrl + "update-to-cart";
    String vacationRemoveUrl = BaseUrl + "remove-vacation";
    String vacationEndUrl = BaseUrl + "resume-vacation";
    String orderMailUrl = BaseUrl + "send-invoice-mail";
    String resendOtpUrl = BaseUrl + "resend_otp";
    /**
     * Same path as paymentCheckOutUrl, without the query string.
     */
    String makePaymentUrl = BaseUrl + "conform-booking";
    String paymentListUrl = BaseUrl + "payment-booking";
    String calenderUrl = BaseUrl + "calendar-list";
    String ContactUs_CategoriesUrl = BaseUrl + "contact-us-list";
    String ContactUsUrl = BaseUrl + "contact-us";
    String bookingListUrl = BaseUrl + "bookings-list";
    String bookingViewUrl = BaseUrl + "view-bookings";
    String couponCodeUrl = BaseUrl + "check-coupon";
    String requestNewProductUrl = BaseUrl + "product-suggestion";
    String getLocationUrl = BaseUrl + "get-profile-address";
    String updateLocationUrl = BaseUrl + "location-update";
    String fetchLocationUrl = BaseUrl + "fetch-location";
    String walletUrl = BaseUrl + "my-wallet";
    String walletTransactionUrl = BaseUrl + "wallet-history";
    String dashBoardUrl = BaseUrl + "home-page";

    /**
     * Ends with the latlng parameter, so the caller appends the coordinates to complete the
     * request.
     */
    String GetAddressFrom_LatLong_alternate_url = System.getProperty("mibetec.geocodeUrl", "https://maps.googleapis.com/maps/api/geocode/json?sensor=true&key=YOUR_API_KEY&latlng=");
    /**
     * The store page the splash reads the published version from; the package name follows.
     */
    String playStoreUrl = System.getProperty("mibetec.storeUrl", "https://play.google.com/store/apps/details?id=");
    /**
     * A compile-time constant, so its value is copied into every class that reads it; changing it
     * means recompiling those classes.
     */
    boolean showLog = false;
}
