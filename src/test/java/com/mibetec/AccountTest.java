/*
 * Robolectric tests that drive the account screens end to end: contact us, new product request,
 * profile update, delivery address editing and the map location picker. Each test builds the real
 * activity, waits for its data with waitFor, fills fields, taps buttons, and then checks alert
 * messages, toasts, whether the screen finishes, started intents, and what the backend returns
 * through post. click, type, text, ok, pick, next and logInNewUser come from ShopTestBase; this
 * class adds pickOffline, submit and set.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.mibetec.app.contactus.view.ContactUs;
import com.mibetec.app.locationsearch.view.LocationSearch;
import com.mibetec.app.locationupdate.view.LocationUpdatePage;
import com.mibetec.app.requestproduct.view.RequestNewProduct;
import com.mibetec.app.updatelocation.UpdateProfileLocation;
import com.mibetec.app.updateprofile.view.ProfileUpdate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account menu's jobs: contact us, product request, profile, delivery address and its map pick. */
public class AccountTest extends ShopTestBase {

    /**
     * The order matters: set fills these ids in the order of its values, which is first name, last
     * name, country code, phone, email, message.
     */
    private static final int[] CONTACT_FIELDS = {R.id.contactUs_Fname_editText, R.id.contactUs_Lname_editText, R.id.contactUs_code_editText,
            R.id.contactUs_phone_editText, R.id.contactUs_email_editText, R.id.contactUs_message_editText};

    @Test
    public void contactUsSendsTheMessageAndShowsTheAnswer() throws Exception {
        ContactUs contact = openContactUs();
        // A category must be picked before submitting; position 1 is the one the outbox text below
        // expects to read "Deliveries".
        pick(contact, R.id.contactUs_category_layout, R.id.ContactUs_category_dialog_listView, 1);
        set(contact, CONTACT_FIELDS, "Asha", "Rao", "+91", "9876500001", "asha.rao@example.com", "Milk came late today");
        click(contact, R.id.contactUs_submit_layout);
        // The success alert is read and closed, after which the screen must be finishing.
        assertEquals("Thank you, we will get back to you soon", ok());
        assertTrue(contact.isFinishing());
        // In the outbox, first and last name are joined by a space and the country code is written
        // directly before the number.
        assertTrue(post("/stub/outbox", "").contains("Deliveries from Asha Rao (+919876500001): Milk came late today"));
    }

    @Test
    public void hotlineCallDialsAfterThePermission() {
        ContactUs contact = openContactUs();
        // Tapping the hotline first asks for CALL_PHONE, so the next started intent is the
        // permission request.
        click(contact, R.id.contactUs_hotLine_mobile_textView);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered with request code 111, and only after it does the screen start
        // the call.
        contact.onRequestPermissionsResult(111, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next();
        // The dialled number is the shown hotline with its spaces removed.
        assertEquals(Intent.ACTION_CALL + " tel:+914440001234", call.getAction() + " " + call.getDataString());
    }

    @Test
    public void repliesAfterContactUsOrProductRequestIsLeftAreDropped() throws Exception {
        // An activity that is only created, not started, is destroyed while its first load is
        // still pending.
        destroyBeforeReply(Robolectric.buildActivity(ContactUs.class).create());

        ActivityController<ContactUs> contact = Robolectric.buildActivity(ContactUs.class).setup();
        // This screen is destroyed after its submit has been sent but before the reply arrives.
        waitFor(() -> text(contact.get(), R.id.contactUs_hotLine_mobile_textView).length() > 0);
        pick(contact.get(), R.id.contactUs_category_layout, R.id.ContactUs_category_dialog_listView, 1);
        set(contact.get(), CONTACT_FIELDS, "Asha", "Rao", "+91", "9876500001", "asha.rao@example.com", "Milk came late today");
        contact.get().findViewById(R.id.contactUs_submit_layout).performClick();
        destroyBeforeReply(contact);

        // The same check for a product request; the test passes when none of the late replies
        // throws.
        logInNewUser();
        ActivityController<RequestNewProduct> request = Robolectric.buildActivity(RequestNewProduct.class).setup();
        type(request.get(), R.id.requestProduct_desc_editText, "Goat milk, 1 l");
        request.get().findViewById(R.id.requestProduct_submit_layout).performClick();
        destroyBeforeReply(request);
    }

    @Test
    public void requestNewProductSendsTheSuggestion() throws Exception {
        // Product requests need a logged-in user.
        logInNewUser();
        RequestNewProduct request = Robolectric.buildActivity(RequestNewProduct.class).setup().get();
        type(request, R.id.requestProduct_desc_editText, "Goat milk, 1 l");
        click(request, R.id.requestProduct_submit_layout);
        assertEquals("Thank you, we will look for this product", ok());
        assertTrue(request.isFinishing());
        // The outbox shows the description in quotes, as a JSON string value.
        assertTrue(post("/stub/outbox", "").contains("\"Goat milk, 1 l\""));
    }

    @Test
    public void profileUpdateChangesNameAndEmail() throws Exception {
        logInNewUser();
        ProfileUpdate profile = Robolectric.buildActivity(ProfileUpdate.class).setup().get();
        int[] fields = {R.id.newProfileGeneral_name_editText, R.id.newProfileGeneral_email_editText};
        // The fields start out filled with the details of the user that logInNewUser created.
        assertEquals("Test User test@example.com", text(profile, fields));
        set(profile, fields, "Asha Rao", "asha.rao@example.com");
        click(profile, R.id.newProfileGeneral_next_layout);
        // Saving is asynchronous, so the test waits for the screen to finish before it reads the
        // toast.
        waitFor(profile::isFinishing);
        assertEquals("Your profile is saved", ShadowToast.getTextOfLatestToast());

        // Logs in again through the login and verify-otp calls, using the otp_code from the login
        // reply, to read the saved name and email back from the server.
        String mobile = text(profile, R.id.newProfileGeneral_mobile_TextView);
        String otp = new JSONObject(post("login", "mobile_number=" + mobile)).getString("otp_code");
        JSONObject user = new JSONObject(post("verify-otp", "mobile_number=" + mobile + "&otp_code=" + otp)).getJSONObject("userDetails");
        assertEquals("Asha Rao asha.rao@example.com", user.getString("user_name") + " " + user.getString("user_email"));
    }

    @Test
    public void addressUpdateLoadsChangesWithOthersAndSaves() throws Exception {
        logInNewUser();
        LocationUpdatePage page = openAddress();
        // The stored address fills every row, from the delivery text down to flat number and zip
        // code.
        assertEquals("Gandhi Nagar, Adyar, Chennai India Tamil Nadu Chennai Adyar Gandhi Nagar 12A 600020", text(page,
                R.id.locationUpdate_delivery_textView, R.id.locationUpdate_country_textView, R.id.locationUpdate_state_textView,
                R.id.locationUpdate_city_textView, R.id.locationUpdate_region_textView, R.id.locationUpdate_place_textView,
                R.id.locationUpdate_flatNo_editText, R.id.locationUpdate_zipCode_editText));
        // Choosing a new state clears the city, so the joined text ends with an empty city after
        // the space.
        pick(page, R.id.locationUpdate_state_layout, R.id.location_dialog_listView, 1);
        assertEquals("Karnataka ", text(page, R.id.locationUpdate_state_textView, R.id.locationUpdate_city_textView));
        // The city, region and place at these positions lead to the place "Others", whose name is
        // typed in the extra field below.
        pick(page, R.id.locationUpdate_city_layout, R.id.location_dialog_listView, 0);
        pick(page, R.id.locationUpdate_region_layout, R.id.location_dialog_listView, 0);
        pick(page, R.id.locationUpdate_place_layout, R.id.location_dialog_listView, 1);
        set(page, new int[]{R.id.locationUpdate_otherPlaceName_editText, R.id.locationUpdate_flatNo_editText, R.id.locationUpdate_zipCode_editText},
                "Domlur Layout", "4B", "560071");
        click(page, R.id.locationUpdate_submit_layout);
        waitFor(page::isFinishing);
        assertEquals("Your address is saved", ShadowToast.getTextOfLatestToast());

        // Reopening loads the saved values, and a saved Others place shows its name field again.
        LocationUpdatePage again = openAddress();
        assertEquals("Bengaluru Indiranagar Others Domlur Layout 4B 560071", text(again, R.id.locationUpdate_city_textView,
                R.id.locationUpdate_region_textView, R.id.locationUpdate_place_textView, R.id.locationUpdate_otherPlaceName_editText,
                R.id.locationUpdate_flatNo_editText, R.id.locationUpdate_zipCode_editText));
        assertEquals(View.VISIBLE, again.findViewById(R.id.locationUpdate_otherPlaceName_editText).getVisibility());
    }

    @Test
    public void movedMapReturnsItsCentreAddressAndZipToTheAddressScreen() throws Exception {
        logInNewUser();
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions and a GPS fix are set up before the page opens, so the map screen
        // starts at that fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0067);
        fix.setLongitude(80.2573);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocationUpdatePage page = openAddress();
        click(page, R.id.locationUpdate_delivery_layout);
        // The delivery row starts the map screen for a result; the test builds that activity from
        // the same intent.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        LocationSearch search = Robolectric.buildActivity(LocationSearch.class, started.intent).setup().get();
        // The address of the fix must show first.
        waitFor(() -> text(search, R.id.locationSearch_deliveryLocation_textView).equals("Gandhi Nagar, Adyar, Chennai, Tamil Nadu 600020, India"));
        // The fix is looked up twice, directly and when the opening camera move settles: the user drags after both replies.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);

        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) search.getFragmentManager().findFragmentById(R.id.locationSearch_mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to a point that has no address in the lookups must empty the shown address, so an
        // older answer does not stay on screen.
        map[0].animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(51.5072, -0.1276)).zoom(18).build()));
        waitFor(() -> text(search, R.id.locationSearch_deliveryLocation_textView).isEmpty());
        map[0].animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(12.9784, 80.2209)).zoom(18).build()));
        // The second move must show the address of the new centre.
        waitFor(() -> text(search, R.id.locationSearch_deliveryLocation_textView).equals("Vijaya Nagar, Velachery, Chennai, Tamil Nadu 600042, India"));
        click(search, R.id.locationSearch_confirm_layout);
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Latitude and longitude come back as string extras.
        assertEquals("12.9784 80.2209", result.getStringExtra("Intent-SelectedLatitude") + " " + result.getStringExtra("Intent-SelectedLongitude"));
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Passing the result back fills the delivery text and puts the postcode from that address
        // into the zip field.
        assertEquals("Vijaya Nagar, Velachery, Chennai, Tamil Nadu 600042, India 600042",
                text(page, R.id.locationUpdate_delivery_textView, R.id.locationUpdate_zipCode_editText));
    }

    @Test
    public void anAddressThatArrivesAfterTheMapIsLeftIsDropped() {
        // The screen is torn down right after setup.
        ActivityController<LocationSearch> search = Robolectric.buildActivity(LocationSearch.class).setup();
        search.pause().stop().destroy();
        // The lookups the opening map started answer after it is gone (from the web geocoder, as the device's finds nothing here).
        long answered = System.currentTimeMillis() + 3000;
        // The test passes when those late answers arrive without throwing.
        waitFor(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void aStateWhoseCitiesFailToLoadLeavesNoOldCityToSubmit() throws Exception {
        String user = logInNewUser();
        LocationUpdatePage page = openAddress();
        // When the city list cannot load, submit must ask for a city instead of keeping the old
        // one.
        pickOffline(page, R.id.locationUpdate_state_layout, 1);
        assertEquals(page.getString(R.string.newProfile_selectCity), submit(page, R.id.locationUpdate_submit_layout));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(app, UpdateProfileLocation.class).putExtra("Intent-UserId", user);
        // The same rule on the other address form; here the delivery result is injected with
        // receiveResult instead of opening the map.
        UpdateProfileLocation form = Robolectric.buildActivity(UpdateProfileLocation.class, intent).setup().get();
        click(form, R.id.update_location_deliveryLocationRl);
        shadowOf(form).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("Intent-SelectedLocation", "Gandhi Nagar, Adyar, Chennai")
                .putExtra("Intent-SelectedZipCode", "600020"));
        type(form, R.id.update_location_flat, "12A");
        // The first entry of every level fills the whole chain before the state is picked again
        // while offline.
        for (int level : new int[]{R.id.update_location_country, R.id.update_location_state, R.id.update_location_city, R.id.update_location_region, R.id.update_location_place}) {
            pick(form, level, R.id.location_dialog_listView, 0);
        }
        pickOffline(form, R.id.update_location_state, 1);
        assertEquals(form.getString(R.string.newProfile_selectCity), submit(form, R.id.update_location_doneRl));
    }

    @Test
    public void aRegionWithoutPlacesOffersOthersForItsPlace() throws Exception {
        logInNewUser();
        LocationUpdatePage page = openAddress();
        // Region position 1 has no places of its own, so place position 0 is Others and its name
        // field is shown.
        pick(page, R.id.locationUpdate_state_layout, R.id.location_dialog_listView, 1);
        pick(page, R.id.locationUpdate_city_layout, R.id.location_dialog_listView, 0);
        pick(page, R.id.locationUpdate_region_layout, R.id.location_dialog_listView, 1);
        pick(page, R.id.locationUpdate_place_layout, R.id.location_dialog_listView, 0);
        assertEquals("Koramangala Others", text(page, R.id.locationUpdate_region_textView, R.id.locationUpdate_place_textView));
        assertEquals(View.VISIBLE, page.findViewById(R.id.locationUpdate_otherPlaceName_editText).getVisibility());
    }

    @Test
    public void emptyOrInvalidFieldsGetTheirAlerts() throws Exception {
        ContactUs contact = openContactUs();
        // In each row come first name, last name, code, phone and email, then the name of the
        // string resource the alert must show; the message is always a single space.
        String[][] steps = {
                {"", "", "", "", "", "contactValid_CatBlank"},
                {"", "", "", "", "", "contactValid_Fname"},
                {"Asha", "", "", "", "", "contactValid_Lname"},
                {"Asha", "Rao", "", "", "", "contactValid_mobCode"},
                {"Asha", "Rao", "+91", "98765", "", "contactValid_mobile"},
                {"Asha", "Rao", "+91", "9876500001", "", "contact_email_empty"},
                {"Asha", "Rao", "+91", "9876500001", "asha@", "contactValid_email"},
                {"Asha", "Rao", "+91", "9876500001", "asha@example.com", "contactValid_msgBlank"}};
        for (String[] s : steps) {
            set(contact, CONTACT_FIELDS, s[0], s[1], s[2], s[3], s[4], " ");
            // Looking the resource up by name turns the row's last entry into the expected text.
            assertEquals(contact.getString(contact.getResources().getIdentifier(s[5], "string", contact.getPackageName())),
                    submit(contact, R.id.contactUs_submit_layout));
            // The category is picked only after the first row, whose alert is about the blank
            // category; the later rows then hit the field checks in order.
            if (s == steps[0]) {
                pick(contact, R.id.contactUs_category_layout, R.id.ContactUs_category_dialog_listView, 0);
            }
        }

        logInNewUser();
        RequestNewProduct request = Robolectric.buildActivity(RequestNewProduct.class).setup().get();
        // An empty description is refused.
        assertEquals(request.getString(R.string.reqProduct_error), submit(request, R.id.requestProduct_submit_layout));

        ProfileUpdate profile = Robolectric.buildActivity(ProfileUpdate.class).setup().get();
        int[] fields = {R.id.newProfileGeneral_name_editText, R.id.newProfileGeneral_email_editText};
        set(profile, fields, " ", "asha@example.com");
        // A name that is only a space is refused.
        assertEquals(profile.getString(R.string.newProfile_name_error), submit(profile, R.id.newProfileGeneral_next_layout));
        set(profile, fields, "Asha", "asha@example");
        // The address "asha@example" is refused as an email.
        assertEquals(profile.getString(R.string.newProfile_email_error), submit(profile, R.id.newProfileGeneral_next_layout));

        LocationUpdatePage page = openAddress();
        // Region position 2 hides the place row and asks for a name for the other region.
        pick(page, R.id.locationUpdate_region_layout, R.id.location_dialog_listView, 2);
        assertEquals(View.GONE, page.findViewById(R.id.locationUpdate_place_layout).getVisibility());
        assertEquals(page.getString(R.string.newProfile_OtherRegion_error), submit(page, R.id.locationUpdate_submit_layout));
        type(page, R.id.locationUpdate_otherRegionName_editText, "Besant Nagar");
        assertEquals(page.getString(R.string.newProfile_OtherPlace_error), submit(page, R.id.locationUpdate_submit_layout));
        // Picking the state again clears the city, so submit asks for one.
        pick(page, R.id.locationUpdate_state_layout, R.id.location_dialog_listView, 0);
        assertEquals(page.getString(R.string.newProfile_selectCity), submit(page, R.id.locationUpdate_submit_layout));
    }

    private static ContactUs openContactUs() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        // The hotline number shows once the page's data has loaded, and tests start only after
        // that.
        waitFor(() -> text(contact, R.id.contactUs_hotLine_mobile_textView).equals("+91 44 4000 1234"));
        return contact;
    }

    private static LocationUpdatePage openAddress() {
        LocationUpdatePage page = Robolectric.buildActivity(LocationUpdatePage.class).setup().get();
        // The country text is the first loaded value that the tests rely on.
        waitFor(() -> text(page, R.id.locationUpdate_country_textView).length() > 0);
        return page;
    }

    /** Picks the entry of a row's list while offline, so the list below can't load, and closes the alert that says so. */
    private static void pickOffline(Activity a, int row, int position) {
        ConnectivityManager manager = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With a null active network, the screen's connectivity check fails while the row's list
        // is being picked.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(a, row);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.location_dialog_listView)).performItemClick(null, position, position);
        assertEquals(a.getString(R.string.alert_noInternet_message), ok());
        // The saved network is restored so later steps run online.
        shadowOf(manager).setActiveNetworkInfo(network);
    }

    /** Taps the button and returns the message of the alert it shows, closing the alert. */
    private static String submit(Activity a, int button) {
        click(a, button);
        return ok();
    }

    private static void set(Activity a, int[] ids, String... values) {
        // There must be at least as many values as ids; extra values are ignored.
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], values[i]);
        }
    }
}
