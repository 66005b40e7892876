/*
 * Drives the new-profile screens against the stub shop server and checks what the server and the
 * session hold at the end. Users come from the server by posting login and verify-otp, or from
 * logInNewUser, and the user id goes to NewProfile or NewProfileLocation through intent extras.
 * The location levels are picked in the order country, state, city, region, place, each pick
 * waiting until the list the previous one asked for has come. Alerts are read and dismissed with
 * ok(), and the outcome is read from SessionManager and from the server's get-profile-address
 * reply.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.app.newprofile.model.pojo.LocationPojo;
import com.mibetec.app.newprofile.view.NewProfile;
import com.mibetec.app.newprofile.view.NewProfileLocation;
import com.mibetec.library.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * New profile: name and email, then the address picked from the server's lists, saved on the
 * server, and the dashboard opens logged in.
 */
public class NewProfileTest extends ShopTestBase {

    /**
     * Shared by the tests for resource strings, the SessionManager and the system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void newUserSavesNameAndAddressAndReachesTheDashboardLoggedIn() throws Exception {
        // A fresh number gets no profile on the server, unlike logInNewUser, so the app starts
        // this user at the general profile screen.
        String mobile = newMobile();
        // The stub server puts the OTP in its reply, so the test needs no SMS.
        String code = new JSONObject(post("login", "mobile_number=" + mobile)).getString("otp_code");
        String id = new JSONObject(post("verify-otp", "mobile_number=" + mobile + "&otp_code=" + code)).getJSONObject("userDetails").getString("user_id");
        // Only the user id and mobile number reach NewProfile; the name and email are typed on the
        // screen.
        Intent intent = new Intent(app, NewProfile.class).putExtra("Intent-UserId", id).putExtra("Intent-MobileNo", mobile);
        NewProfile profile = Robolectric.buildActivity(NewProfile.class, intent).setup().get();
        // With both fields empty, Next stops at the name check first.
        click(profile, R.id.newProfileGeneral_next_layout);
        assertEquals(app.getString(R.string.newProfile_name_error), ok());
        type(profile, R.id.newProfileGeneral_name_editText, "Asha Rao");
        // An address with no dot after the @ gets past the name check but not the email check.
        type(profile, R.id.newProfileGeneral_email_editText, "asha@example");
        click(profile, R.id.newProfileGeneral_next_layout);
        assertEquals(app.getString(R.string.newProfile_email_error), ok());
        type(profile, R.id.newProfileGeneral_email_editText, "asha@example.com");
        click(profile, R.id.newProfileGeneral_next_layout);

        // Whatever intent NewProfile started is used as it is, so the location screen gets the
        // extras NewProfile put in it.
        NewProfileLocation location = Robolectric.buildActivity(NewProfileLocation.class, next()).setup().get();
        pick(location, R.id.profileLocation_country_layout, "India");
        pick(location, R.id.profileLocation_state_layout, "Tamil Nadu");
        pick(location, R.id.profileLocation_city_layout, "Chennai");
        pick(location, R.id.profileLocation_region_layout, "Adyar");
        // Others as the place asks for a place name, which is still empty at the first submit.
        pick(location, R.id.profileLocation_place_layout, "Others");
        type(location, R.id.profileLocation_flatNo_editText, "7B");
        type(location, R.id.profileLocation_zipCode_editText, "600020");
        click(location, R.id.profileLocation_submit_layout);
        assertEquals(app.getString(R.string.newProfile_OtherPlace_error), ok());
        type(location, R.id.profileLocation_otherPlaceName_editText, "Shastri Nagar");
        click(location, R.id.profileLocation_submit_layout);

        // Fails unless the started screen is the dashboard.
        next(DashBoardPage.class);
        assertTrue(new SessionManager(app).isLoggedIn());
        assertEquals("Asha Rao", new SessionManager(app).getUserDetails().get("UserName"));
        JSONObject saved = new JSONObject(post("get-profile-address", "user_id=" + id)).getJSONObject("purchase_location");
        // Joining the fields with bars checks them in one assert: picking Others stores place_id 0
        // and keeps the typed name in other_place, giving "Adyar|0|Shastri Nagar|7B|600020".
        assertEquals("Adyar|0|Shastri Nagar|7B|600020", saved.getString("region_name") + "|" + saved.getString("place_id")
                + "|" + saved.getString("other_place") + "|" + saved.getString("flat_no") + "|" + saved.getString("pincode"));
    }

    @Test
    public void otherRegionAsksForItsNameInPlaceOfThePlaceAndRepickingACityClearsIt() throws Exception {
        // The user already has a profile and a Chennai address on the server; the screen gets only
        // the id.
        Intent intent = new Intent(app, NewProfileLocation.class).putExtra("Intent-UserId", logInNewUser());
        NewProfileLocation location = Robolectric.buildActivity(NewProfileLocation.class, intent).setup().get();
        // A state can't be picked before a country; the screen answers with the select-country
        // alert.
        click(location, R.id.profileLocation_state_layout);
        assertEquals(app.getString(R.string.newProfile_selectCountry), ok());
        pick(location, R.id.profileLocation_country_layout, "India");
        pick(location, R.id.profileLocation_state_layout, "Karnataka");
        pick(location, R.id.profileLocation_city_layout, "Bengaluru");
        // Others as the region hides the place level and needs the region's name instead.
        pick(location, R.id.profileLocation_region_layout, "Others");
        assertEquals(View.GONE, location.findViewById(R.id.profileLocation_place_layout).getVisibility());
        type(location, R.id.profileLocation_flatNo_editText, "2");
        type(location, R.id.profileLocation_zipCode_editText, "560038");
        click(location, R.id.profileLocation_submit_layout);
        assertEquals(app.getString(R.string.newProfile_OtherRegion_error), ok());
        // Picking the same city again reloads its regions and drops the Others region, so the
        // other-region field hides and submit asks for a region.
        pick(location, R.id.profileLocation_city_layout, "Bengaluru");
        waitFor(() -> location.findViewById(R.id.profileLocation_otherRegionName_editText).getVisibility() == View.GONE);
        click(location, R.id.profileLocation_submit_layout);
        assertEquals(app.getString(R.string.newProfile_selectRegion), ok());
    }

    @Test
    public void aStateWhoseCitiesFailToLoadLeavesNoOldCityToSubmit() throws Exception {
        Intent intent = new Intent(app, NewProfileLocation.class).putExtra("Intent-UserId", logInNewUser());
        NewProfileLocation location = Robolectric.buildActivity(NewProfileLocation.class, intent).setup().get();
        // Parallel arrays: each name is picked at the level of the same index, in the order the
        // levels depend on one another.
        String[] picks = {"India", "Tamil Nadu", "Chennai", "Adyar", "Gandhi Nagar"};
        int[] levels = {R.id.profileLocation_country_layout, R.id.profileLocation_state_layout, R.id.profileLocation_city_layout,
                R.id.profileLocation_region_layout, R.id.profileLocation_place_layout};
        for (int i = 0; i < levels.length; i++) {
            pick(location, levels[i], picks[i]);
        }
        type(location, R.id.profileLocation_flatNo_editText, "7B");
        type(location, R.id.profileLocation_zipCode_editText, "600020");
        // The active network is kept so it can be put back once the failing pick has been made.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no active network the city list for the new state can't load, and ok() answers the
        // no-internet alert.
        pick(location, R.id.profileLocation_state_layout, "Karnataka");
        assertEquals(app.getString(R.string.alert_noInternet_message), ok());
        // The network is back for the rest of the test.
        shadowOf(manager).setActiveNetworkInfo(network);
        click(location, R.id.profileLocation_submit_layout);
        // Chennai from the old state must not be left chosen, so submit asks for a city.
        assertEquals(app.getString(R.string.newProfile_selectCity), ok());
    }

    @Test
    public void aRegionWithoutPlacesOffersOthersForItsPlace() throws Exception {
        String id = logInNewUser();
        NewProfileLocation location = Robolectric.buildActivity(NewProfileLocation.class, new Intent(app, NewProfileLocation.class).putExtra("Intent-UserId", id)).setup().get();
        pick(location, R.id.profileLocation_country_layout, "India");
        pick(location, R.id.profileLocation_state_layout, "Karnataka");
        pick(location, R.id.profileLocation_city_layout, "Bengaluru");
        pick(location, R.id.profileLocation_region_layout, "Koramangala");
        // Fails with "Others is not offered" if the place list of this region lacks Others.
        pick(location, R.id.profileLocation_place_layout, "Others");
        type(location, R.id.profileLocation_otherPlaceName_editText, "5th Block");
        type(location, R.id.profileLocation_flatNo_editText, "9");
        type(location, R.id.profileLocation_zipCode_editText, "560095");
        click(location, R.id.profileLocation_submit_layout);
        next(DashBoardPage.class);
        JSONObject saved = new JSONObject(post("get-profile-address", "user_id=" + id)).getJSONObject("purchase_location");
        // The region name, place id 0 and typed place name are what the server stored.
        assertEquals("Koramangala|0|5th Block", saved.getString("region_name") + "|" + saved.getString("place_id") + "|" + saved.getString("other_place"));
    }

    @Test
    public void aReplyAfterTheProfileScreenIsLeftIsDropped() throws Exception {
        Intent intent = new Intent(app, NewProfile.class).putExtra("Intent-UserId", logInNewUser());
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        ActivityController<NewProfile> profile = Robolectric.buildActivity(NewProfile.class, intent).setup();
        type(profile.get(), R.id.newProfileGeneral_name_editText, "Asha Rao");
        type(profile.get(), R.id.newProfileGeneral_email_editText, "asha@example.com");
        // A bare performClick runs no looper, so the reply waits until the screen is gone.
        view(profile.get(), R.id.newProfileGeneral_next_layout).performClick();
        // Passes if the reply arrives after the screen is gone and closes the progress dialog.
        destroyBeforeReply(profile);
    }

    /** Opens the picker of a level once the lists asked for have arrived, and picks the named entry. */
    private static void pick(Activity screen, int layout, String name) {
        // Waits until the latest dialog, such as the progress dialog of the previous level's
        // request, is closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(screen, layout);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.location_dialog_listView);
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are matched by their exact name.
            if (((LocationPojo) list.getItemAtPosition(i)).getsName().equals(name)) {
                // No row view is passed; the list hands position and id i to its item listener.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A missing entry fails the test with its name instead of picking a wrong row.
        throw new AssertionError(name + " is not offered");
    }
}
