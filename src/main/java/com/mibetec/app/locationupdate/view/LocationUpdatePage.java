/*
 * Lets a signed-in user edit their saved location through five cascading pickers (country, state,
 * city, region, place), a flat number, a postal code and an address picked on a separate search
 * screen, then sends the result through a presenter. initialize asks the presenter for the current
 * data, and the answer arrives in the ILocationUpdate callbacks below, which fill the five lists
 * and prefill the form. Picking an entry in a level's dialog clears every level under it and calls
 * locationRequest for the next level, whose answer lands in onLocationResponseSuccess. The address
 * pick first needs location permission, a network connection and GPS; when GPS is off, Google Play
 * services shows the location-settings dialog. The submit row checks the fields in form order and
 * builds the update request only when every check passes.
 */
package com.mibetec.app.locationupdate.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.mibetec.R;
import com.mibetec.app.locationsearch.view.LocationSearch;
import com.mibetec.app.newprofile.model.pojo.LocationPojo;
import com.mibetec.app.locationupdate.presenter.INewProfileLocationPresenter;
import com.mibetec.app.locationupdate.presenter.NewProfileLocationPresenter;
import com.mibetec.app.newprofile.presenter.adapter.LocationAdapter;
import com.mibetec.library.utils.GPSTracker;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view: each request sent from this class gets its answer through one of
 * the ILocationUpdate methods. The Google API client callbacks are left empty because the client
 * is only used for the settings check in enableGpsService.
 */
public class LocationUpdatePage extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, ILocationUpdate {

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be used before
     * setContentView and bind have run; onClick tells the rows apart by comparing the clicked view
     * against these references.
     */
    @BindView(R.id.locationUpdate_back_layout)
    RelativeLayout Rl_back;
    @BindView(R.id.locationUpdate_delivery_layout)
    RelativeLayout Rl_deliveryLocation;
    @BindView(R.id.locationUpdate_country_layout)
    RelativeLayout Rl_country;
    @BindView(R.id.locationUpdate_state_layout)
    RelativeLayout Rl_state;
    @BindView(R.id.locationUpdate_city_layout)
    RelativeLayout Rl_city;
    @BindView(R.id.locationUpdate_region_layout)
    RelativeLayout Rl_region;
    @BindView(R.id.locationUpdate_place_layout)
    RelativeLayout Rl_place;
    @BindView(R.id.locationUpdate_submit_layout)
    RelativeLayout Rl_submit;
    @BindView(R.id.locationUpdate_flatNo_editText)
    EditText Et_flatNo;
    @BindView(R.id.locationUpdate_zipCode_editText)
    EditText Et_postalCode;
    @BindView(R.id.locationUpdate_delivery_textView)
    TextView Tv_deliveryLocation;
    @BindView(R.id.locationUpdate_country_textView)
    TextView Tv_country;
    @BindView(R.id.locationUpdate_state_textView)
    TextView Tv_state;
    @BindView(R.id.locationUpdate_city_textView)
    TextView Tv_city;
    @BindView(R.id.locationUpdate_region_textView)
    TextView Tv_region;
    @BindView(R.id.locationUpdate_place_textView)
    TextView Tv_place;
    /**
     * Name fields used when "Others" is chosen; submit requires them only while they are visible,
     * so their visibility, set by otherLocationUpdate or the load response, decides the rule.
     */
    @BindView(R.id.locationUpdate_otherRegionName_editText)
    EditText Et_otherRegionName;
    @BindView(R.id.locationUpdate_otherPlaceName_editText)
    EditText Et_otherPlaceName;

    /**
     * Created in initialize with this activity as its callback target, so every presenter answer
     * comes back to the methods below.
     */
    private INewProfileLocationPresenter iNewProfileLocationPresenter;
    /**
     * Entries shown by each level's dialog. When the server sends at least one region or place,
     * those lists gain an extra "Others" entry with id "0" at the end. The lists are cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<LocationPojo> CountryList;
    private ArrayList<LocationPojo> StateList;
    private ArrayList<LocationPojo> CityList;
    private ArrayList<LocationPojo> RegionList;
    private ArrayList<LocationPojo> PlaceList;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Three request codes keep the three async results apart: permission grants, the
     * location-settings resolution, and the address search screen.
     */
    private final int PERMISSION_REQUEST_CODE = 111;
    private static final int REQUEST_LOCATION = 199;
    private final int LOCATION_REQUEST_CODE = 555;
    /**
     * Current selection. An id that is empty after trim means the level is unset, which blocks
     * opening the level below and blocks submit; a region or place id of "0" marks the "Others"
     * entry. The name, zip and flat values only feed the form when the saved location loads.
     */
    private String sSelectedLatitude = "", sSelectedLongitude = "", sSelectedLocation = "", sSelectedZipCode = "", sSelectedFlatNo = "", sSelectedCountryId = "", sSelectedStateId = "", sSelectedCityId = "", sSelectedRegionId = "", sSelectedPlaceId = "", sSelectedCountryName = "", sSelectedStateName = "", sSelectedCityName = "",sSelectedRegionName="",sSelectedPlaceName="",sSelectedOtherRegionName="",sSelectedOtherPlaceName="";
    /**
     * Read from the session and sent with both the load request and the update request.
     */
    private String sUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initialize, because the
        // presenter answers write into the bound views.
        setContentView(R.layout.location_update_screen);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        iNewProfileLocationPresenter = new NewProfileLocationPresenter(this);

        // The lists exist before any request goes out, so no callback can find them null.
        CountryList = new ArrayList<>();
        StateList = new ArrayList<>();
        CityList = new ArrayList<>();
        RegionList = new ArrayList<>();
        PlaceList = new ArrayList<>();

        sUserId = new SessionManager(this).getUserDetails().get("UserId");
        // Used only by enableGpsService for the settings check. It is connected here so it is
        // ready before the user taps the address row, and it is disconnected in onDestroy.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        mGoogleApiClient.connect();

        HashMap<String, String> changeLocationHashMap = new HashMap<>();
        changeLocationHashMap.put("user_id", sUserId);

        // The load request carries only the user id; its answer fills all five lists and the saved
        // location in onCountryLocationResponseSuccess.
        iNewProfileLocationPresenter.validateCountryLocationRequest(this, changeLocationHashMap);
    }

    @Override
    public void onClick(View view) {

        // Leaves without saving anything; the fade animation runs after finish.
        if (view == Rl_back) {
            finish();
            Utils.animateFadeActivity(this);
        } else if (view == Rl_deliveryLocation) {

            // From Android M on, both fine and coarse location must be granted at runtime. If
            // either is missing, both are requested and the flow continues in
            // onRequestPermissionsResult. Below M they are granted at install, so setLocation runs
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!checkAccessFineLocationPermission() || !checkAccessCoarseLocationPermission())
                    requestPermission();
                else
                    setLocation();
            } else
                setLocation();
        } else if (view == Rl_country) {
            // Country has no parent, so its dialog opens even when CountryList is still empty.
            locationDialog("Country", CountryList);
        } else if (view == Rl_state) {
            // Each lower level shows an alert while its parent id is unset. With the parent set
            // but the list empty (its request still running, failed, or returned nothing), the tap
            // does nothing.
            if (sSelectedCountryId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCountry), getResources().getString(R.string.app_ok), 0);
            else {
                if (StateList.size() > 0)
                    locationDialog("State", StateList);
            }
        } else if (view == Rl_city) {
            if (sSelectedStateId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectState), getResources().getString(R.string.app_ok), 0);
            else {
                if (CityList.size() > 0)
                    locationDialog("City", CityList);
            }
        } else if (view == Rl_region) {
            if (sSelectedCityId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCity), getResources().getString(R.string.app_ok), 0);
            else {
                if (RegionList.size() > 0)
                    locationDialog("Region", RegionList);
            }
        } else if (view == Rl_place) {
            if (sSelectedRegionId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectRegion), getResources().getString(R.string.app_ok), 0);
            else {
                if (PlaceList.size() > 0)
                    locationDialog("Place", PlaceList);
            }
        }
        else if (view == Rl_submit) {
            // The checks run in form order and stop at the first failure, showing one alert. For
            // example, a filled flat number with a blank postal code alerts about the postal code
            // even when no country is chosen. The "Others" checks depend on visibility: region
            // "Others" hides the place row, so the place check is skipped (its id is already "0")
            // and both name fields must be non-empty.
            if (Et_flatNo.getText().toString().trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_enterFlatNo),
                        getResources().getString(R.string.app_ok), 0);
            else if (Et_postalCode.getText().toString().trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_enterPostalCode),
                        getResources().getString(R.string.app_ok), 0);
            else if (sSelectedCountryId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCountry),
                        getResources().getString(R.string.app_ok), 0);
            else if (sSelectedStateId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectState),
                        getResources().getString(R.string.app_ok), 0);
            else if (sSelectedCityId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCity),
                        getResources().getString(R.string.app_ok), 0);
            else if (sSelectedRegionId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectRegion),
                        getResources().getString(R.string.app_ok), 0);
            else if (Et_otherRegionName.getVisibility()==View.VISIBLE && Et_otherRegionName.getText().toString().length()==0)
                Utils.alert(this, getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_OtherRegion_error),
                        getResources().getString(R.string.app_ok), 0);
            else if (Rl_place.getVisibility()==View.VISIBLE && sSelectedPlaceId.trim().length() == 0)
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectPlace),
                        getResources().getString(R.string.app_ok), 0);
            else if (Et_otherPlaceName.getVisibility()==View.VISIBLE && Et_otherPlaceName.getText().toString().length()==0)
                Utils.alert(this, getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_OtherPlace_error),
                        getResources().getString(R.string.app_ok), 0);
            else {
                // Flat number and postal code are read from the edit texts at submit time, so
                // edits made after loading or after the address search are what get sent.
                // other_region and other_place are sent as they stand; otherLocationUpdate empties
                // them whenever it hides them.
                HashMap<String, String> locationUpdateHashMap = new HashMap<>();
                locationUpdateHashMap.put("user_id", sUserId);
                locationUpdateHashMap.put("full_address", sSelectedLocation);
                locationUpdateHashMap.put("flat_no", Et_flatNo.getText().toString());
                locationUpdateHashMap.put("city_id", sSelectedCityId);
                locationUpdateHashMap.put("state_id", sSelectedStateId);
                locationUpdateHashMap.put("country_id", sSelectedCountryId);
                locationUpdateHashMap.put("region_id", sSelectedRegionId);
                locationUpdateHashMap.put("place_id", sSelectedPlaceId);
                locationUpdateHashMap.put("pincode", Et_postalCode.getText().toString());
                locationUpdateHashMap.put("latitude", sSelectedLatitude);
                locationUpdateHashMap.put("longitude", sSelectedLongitude);
                locationUpdateHashMap.put("other_region", Et_otherRegionName.getText().toString());
                locationUpdateHashMap.put("other_place", Et_otherPlaceName.getText().toString());

                // The answer arrives in onLocationUpdateResponseSuccess or
                // onLocationUpdateResponseFailed.
                iNewProfileLocationPresenter.validateLocationUpdateRequest(this, locationUpdateHashMap);
            }
        }
    }


    /**
     * One dialog serves all five levels; sType selects which label, id and lower levels a pick
     * updates, and locationList is the list shown.
     */
    private void locationDialog(final String sType, final ArrayList<LocationPojo> locationList) {

        double screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // The dialog is 70% of the screen width; a 1080 px wide screen gives 1080 * 0.7 = 756 px,
        // and the height wraps the list.
        screenWidth = screenWidth * 0.7;
        View view = View.inflate(this, R.layout.location_dialog_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The window exists once the dialog has content. requireNonNull makes an absent window
        // fail here instead of at the following getWindow call.
        Objects.requireNonNull(dialog.getWindow()).setLayout((int) screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets the dialog layout's own background and shape
        // show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Consuming the release of the back key keeps back from cancelling the dialog, so
                // only a touch outside it or a pick closes it.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.location_dialog_listView);
        // The adapter is given the level's list itself, and pos in the click handler indexes that
        // same list.
        LocationAdapter locationAdapter = new LocationAdapter(this, locationList);
        listView.setAdapter(locationAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {

                // Each branch stores the picked name and id, clears every deeper id and list, then
                // requests the next level. Clearing first means a failed or slow request leaves
                // nothing stale to pick.
                if (sType.equalsIgnoreCase("Country")) {
                    Tv_country.setText(locationList.get(pos).getsName());
                    sSelectedCountryId = locationList.get(pos).getsId();
                    // The levels below are dropped now, so a request that fails leaves none of the
                    // old ones to submit or pick.
                    sSelectedStateId = sSelectedCityId = sSelectedRegionId = sSelectedPlaceId = "";
                    StateList.clear();
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    // locationRequest reads the parent id from the fields, so it must run after
                    // the id above is stored.
                    locationRequest("State");
                } else if (sType.equalsIgnoreCase("State")) {
                    Tv_state.setText(locationList.get(pos).getsName());
                    sSelectedStateId = locationList.get(pos).getsId();
                    sSelectedCityId = sSelectedRegionId = sSelectedPlaceId = "";
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    locationRequest("City");
                } else if (sType.equalsIgnoreCase("City")) {
                    Tv_city.setText(locationList.get(pos).getsName());
                    sSelectedCityId = locationList.get(pos).getsId();
                    sSelectedRegionId = sSelectedPlaceId = "";
                    RegionList.clear();
                    PlaceList.clear();
                    locationRequest("Region");
                } else if (sType.equalsIgnoreCase("Region")) {
                    Tv_region.setText(locationList.get(pos).getsName());
                    sSelectedRegionId = locationList.get(pos).getsId();
                    // "Others" is recognised by id "0" or by the name "Others" in any case.
                    // Setting place id "0" lets the submit checks pass with the place row hidden,
                    // and no place request is sent.
                    if (sSelectedRegionId.equalsIgnoreCase("0") || locationList.get(pos).getsName().equalsIgnoreCase(("Others"))){
                        sSelectedPlaceId = "0";
                        otherLocationUpdate("ShowBoth");
                    }
                    else {
                        // A real region restores the place row, clears and hides both name fields,
                        // and loads its places.
                        otherLocationUpdate("HideBoth");
                        sSelectedPlaceId = "";
                        PlaceList.clear();
                        locationRequest("Place");
                    }
                } else if (sType.equalsIgnoreCase("Place")) {
                    Tv_place.setText(locationList.get(pos).getsName());
                    sSelectedPlaceId = locationList.get(pos).getsId();
                    // A place "Others" shows only the place name field; the region stays a real
                    // pick.
                    if (sSelectedPlaceId.equalsIgnoreCase("0") || locationList.get(pos).getsName().equalsIgnoreCase(("Others"))){
                        otherLocationUpdate("Show-onlyPlace");
                    }
                    else {
                        otherLocationUpdate("HideBoth");
                    }

                }
                // The dialog closes after every pick, whichever level it served.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each level sends its parent's id with its own type value. For example, "City" sends
     * location_id = sSelectedStateId with type "2". The answer comes back in
     * onLocationResponseSuccess with the same sType, which decides which list it fills. Any other
     * sType sends nothing.
     */
    private void locationRequest(String sType) {
        if (sType.equalsIgnoreCase("State")) {
            HashMap<String, String> changeLocationHashMap = new HashMap<>();
            changeLocationHashMap.put("location_id", sSelectedCountryId);
            changeLocationHashMap.put("type", "1");
            iNewProfileLocationPresenter.validateLocationRequest(this, sType, changeLocationHashMap);
        } else if (sType.equalsIgnoreCase("City")) {
            HashMap<String, String> changeLocationHashMap = new HashMap<>();
            changeLocationHashMap.put("location_id", sSelectedStateId);
            changeLocationHashMap.put("type", "2");
            iNewProfileLocationPresenter.validateLocationRequest(this, sType, changeLocationHashMap);
        } else if (sType.equalsIgnoreCase("Region")) {
            HashMap<String, String> changeLocationHashMap = new HashMap<>();
            changeLocationHashMap.put("location_id", sSelectedCityId);
            changeLocationHashMap.put("type", "3");
            iNewProfileLocationPresenter.validateLocationRequest(this, sType, changeLocationHashMap);
        } else if (sType.equalsIgnoreCase("Place")) {
            HashMap<String, String> changeLocationHashMap = new HashMap<>();
            changeLocationHashMap.put("location_id", sSelectedRegionId);
            changeLocationHashMap.put("type", "4");
            iNewProfileLocationPresenter.validateLocationRequest(this, sType, changeLocationHashMap);
        }

    }

    /**
     * Switches between the three "Others" layouts. Every mode empties the name fields it touches,
     * so switching discards typed names, and an unknown mode changes nothing.
     */
    private void otherLocationUpdate(String sMode){
        if(sMode.equalsIgnoreCase("ShowBoth")){
            Et_otherRegionName.setVisibility(View.VISIBLE);
            Et_otherPlaceName.setVisibility(View.VISIBLE);
            // Hiding the place row also turns off the place check in submit, since that check runs
            // only while the row is visible.
            Rl_place.setVisibility(View.GONE);
            Et_otherRegionName.setText("");
            Et_otherPlaceName.setText("");
        }else if(sMode.equalsIgnoreCase("HideBoth")){
            Et_otherRegionName.setVisibility(View.GONE);
            Et_otherPlaceName.setVisibility(View.GONE);
            Et_otherRegionName.setText("");
            Et_otherPlaceName.setText("");
            Rl_place.setVisibility(View.VISIBLE);
        }else if(sMode.equalsIgnoreCase("Show-onlyPlace")){
            Et_otherRegionName.setVisibility(View.GONE);
            Et_otherPlaceName.setVisibility(View.VISIBLE);
            Et_otherRegionName.setText("");
            Et_otherPlaceName.setText("");
        }
    }

    /**
     * Network is checked before GPS, so with no connection the user sees the no-internet alert
     * even if GPS is off. The search screen's answer returns to onActivityResult under
     * LOCATION_REQUEST_CODE.
     */
    private void setLocation() {
        if (NetworkUtil.checkNetConnection(this)) {
            GPSTracker gpsTracker = new GPSTracker(this);
            // Both GPSTracker checks must pass; otherwise the settings check is started instead of
            // the search screen.
            if (gpsTracker.isgpsenabled() && gpsTracker.canGetLocation()) {
                startActivityForResult(new Intent(this, LocationSearch.class), LOCATION_REQUEST_CODE);
                Utils.animateFadeActivity(this);
            } else
                enableGpsService();
        } else {
            Utils.noInternetAlert(this);
        }
    }

    private void enableGpsService() {
        // This request is built only to describe the needed settings for the check below: high
        // accuracy, 30 * 1000 = 30000 ms interval and 5 * 1000 = 5000 ms fastest. setAlwaysShow
        // asks for the settings dialog to be offered.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // Runs on the client connected in initialize; the result is delivered to the callback
        // below.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only RESOLUTION_REQUIRED leads anywhere. It shows the system dialog, whose
                // outcome returns to onActivityResult as REQUEST_LOCATION. SUCCESS does not reopen
                // the search, so the user taps the address row again.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(LocationUpdatePage.this, REQUEST_LOCATION);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        break;
                }
            }
        });
    }

    /**
     * Each check is true only for PERMISSION_GRANTED; onClick needs both to be true before opening
     * the search.
     */
    private boolean checkAccessFineLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAccessCoarseLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both permissions are requested together, fine first. The result arrives under
     * PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }


    /**
     * Left empty because enableGpsService calls the settings API whenever it runs, without waiting
     * on this state.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Parses the load response in a fixed order: country, state, city, region, place, then
     * purchase_location. getJSONArray and getJSONObject throw on a missing key, which skips the
     * rest of the method. Lists filled before that point keep their entries, and the error is only
     * printed.
     */
    @Override
    public void onCountryLocationResponseSuccess(String sMessage, String sData) {
        try {
            JSONObject jsonObject = new JSONObject(sData);
            // An empty object changes nothing: the lists stay as they were and the form is not
            // prefilled.
            if (jsonObject.length() > 0) {
                JSONArray itemListArray = jsonObject.getJSONArray("country");
                // Each list is cleared right before it is refilled, so a repeated response
                // replaces entries instead of adding to them.
                CountryList.clear();
                for (int i = 0; i < itemListArray.length(); i++) {
                    JSONObject countryObject = itemListArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(countryObject.getString("country_id"));
                    locationPojo.setsName(countryObject.getString("country_name"));
                    CountryList.add(locationPojo);
                }

                itemListArray = jsonObject.getJSONArray("state");
                StateList.clear();
                for (int i = 0; i < itemListArray.length(); i++) {
                    JSONObject stateObject = itemListArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(stateObject.getString("state_id"));
                    locationPojo.setsName(stateObject.getString("state_name"));
                    StateList.add(locationPojo);
                }

                itemListArray = jsonObject.getJSONArray("city");
                CityList.clear();
                for (int i = 0; i < itemListArray.length(); i++) {
                    JSONObject cityObject = itemListArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(cityObject.getString("city_id"));
                    locationPojo.setsName(cityObject.getString("city_name"));
                    CityList.add(locationPojo);
                }

                itemListArray = jsonObject.getJSONArray("region");
                RegionList.clear();
                for (int i = 0; i < itemListArray.length(); i++) {
                    JSONObject regionObject = itemListArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(regionObject.getString("region_id"));
                    locationPojo.setsName(regionObject.getString("region_name"));
                    RegionList.add(locationPojo);
                    // "Others" is added right after the last real entry. For example, 3 regions
                    // give 4 entries with "Others" at index 3, and an empty array leaves the list
                    // empty.
                    if(itemListArray.length()-1==i){
                        LocationPojo lastLocationPojo = new LocationPojo();
                        lastLocationPojo.setsId("0");
                        lastLocationPojo.setsName("Others");
                        RegionList.add(lastLocationPojo);
                    }
                }

                itemListArray = jsonObject.getJSONArray("place");
                PlaceList.clear();
                for (int i = 0; i < itemListArray.length(); i++) {
                    JSONObject placeObject = itemListArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(placeObject.getString("place_id"));
                    locationPojo.setsName(placeObject.getString("place_name"));
                    PlaceList.add(locationPojo);
                    if(itemListArray.length()-1==i){
                        LocationPojo lastLocationPojo = new LocationPojo();
                        lastLocationPojo.setsId("0");
                        lastLocationPojo.setsName("Others");
                        PlaceList.add(lastLocationPojo);
                    }
                }

                // Overwrites the current selection with the saved location. getString throws if a
                // key is missing, while the optString fields give an empty string instead.
                JSONObject purchaseLocationObject = jsonObject.getJSONObject("purchase_location");
                if (purchaseLocationObject.length() > 0) {
                    sSelectedLocation = purchaseLocationObject.optString("full_address");
                    sSelectedCountryId = purchaseLocationObject.getString("country_id");
                    sSelectedCountryName = purchaseLocationObject.getString("country_name");
                    sSelectedStateId = purchaseLocationObject.getString("state_id");
                    sSelectedStateName = purchaseLocationObject.getString("state_name");
                    sSelectedCityId = purchaseLocationObject.getString("city_id");
                    sSelectedCityName = purchaseLocationObject.getString("city_name");
                    sSelectedRegionId = purchaseLocationObject.getString("region_id");
                    sSelectedRegionName = purchaseLocationObject.getString("region_name");
                    sSelectedPlaceId = purchaseLocationObject.getString("place_id");
                    sSelectedPlaceName = purchaseLocationObject.getString("place_name");
                    sSelectedLatitude = purchaseLocationObject.getString("latitude");
                    sSelectedLongitude = purchaseLocationObject.getString("longitude");
                    sSelectedZipCode = purchaseLocationObject.getString("pincode");
                    sSelectedFlatNo = purchaseLocationObject.getString("flat_no");
                    sSelectedOtherRegionName = purchaseLocationObject.optString("other_region");
                    sSelectedOtherPlaceName = purchaseLocationObject.optString("other_place");
                }

                // Labels come from the saved names. Flat number and postal code go straight into
                // their edit texts, which submit reads back.
                Tv_deliveryLocation.setText(Utils.checkEmpty(this, sSelectedLocation));
                Tv_country.setText(Utils.checkEmpty(this, sSelectedCountryName));
                Tv_state.setText(Utils.checkEmpty(this, sSelectedStateName));
                Tv_city.setText(Utils.checkEmpty(this,sSelectedCityName));
                Et_postalCode.setText(sSelectedZipCode);
                Et_flatNo.setText(sSelectedFlatNo);

                // The saved ids pick the layout. Region "0" with place "0" shows both name fields
                // and hides the place row. A real region such as "12" with place "0" shows only
                // the place name field and labels the place "Others". Any other pair shows the
                // saved names.
                if (sSelectedRegionId.equalsIgnoreCase("0") && sSelectedPlaceId.equalsIgnoreCase("0")) {
                     Tv_region.setText("Others");
                    Rl_place.setVisibility(View.GONE);
                    Et_otherRegionName.setVisibility(View.VISIBLE);
                    Et_otherPlaceName.setVisibility(View.VISIBLE);
                    Et_otherRegionName.setText(Utils.checkEmpty(this,sSelectedOtherRegionName));
                    Et_otherPlaceName.setText(Utils.checkEmpty(this,sSelectedOtherPlaceName));
                }else if (!sSelectedRegionId.equalsIgnoreCase("0") && sSelectedPlaceId.equalsIgnoreCase("0")) {
                    Tv_region.setText(Utils.checkEmpty(this,sSelectedRegionName));
                    Tv_place.setText("Others");
                    Et_otherRegionName.setVisibility(View.GONE);
                    Et_otherPlaceName.setVisibility(View.VISIBLE);
                    Et_otherPlaceName.setText(Utils.checkEmpty(this,sSelectedOtherPlaceName));
                }else{
                    Tv_region.setText(Utils.checkEmpty(this,sSelectedRegionName));
                    Tv_place.setText(Utils.checkEmpty(this,sSelectedPlaceName));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountryLocationResponseFailed(String sMessage) {
        // Shows the presenter's message; the lists and form stay as they were.
        Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onLocationResponseSuccess(String sType, String sMessage, String sData) {
        try {
            JSONObject jsonObject = new JSONObject(sData);
            if (jsonObject.length() > 0) {
                if (sType.equalsIgnoreCase("State")) {
                    StateList.clear();
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    Tv_state.setText("");
                    Tv_city.setText("");
                    Tv_region.setText("");
                    Tv_place.setText("");
                    sSelectedStateId = "";
                    sSelectedCityId = "";
                    sSelectedRegionId = "";
                    sSelectedPlaceId = "";
                    otherLocationUpdate("HideBoth");
                } else if (sType.equalsIgnoreCase("City")) {
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    Tv_city.setText("");
                    Tv_region.setText("");
                    Tv_place.setText("");
                    sSelectedCityId = "";
                    sSelectedRegionId = "";
                    sSelectedPlaceId = "";
                    otherLocationUpdate("HideBoth");
                } else if (sType.equalsIgnoreCase("Region")) {
                    RegionList.clear();
                    PlaceList.clear();
                    Tv_region.setText("");
                    Tv_place.setText("");
                    sSelectedRegionId = "";
                    sSelectedPlaceId = "";
                    otherLocationUpdate("HideBoth");
                } else if (sType.equalsIgnoreCase("Place")) {
                    // Place clears only itself; the region choice and its name fields remain.
                    PlaceList.clear();
                    Tv_place.setText("");
                    sSelectedPlaceId = "";
                }

                // Every level uses the same locationId and locationName keys, and sType alone
                // decides the target list.
                JSONArray itemListArray = jsonObject.getJSONArray("location");
                for (int i = 0; i < itemListArray.length(); i++) {
                    JSONObject locationObject = itemListArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(locationObject.getString("locationId"));
                    locationPojo.setsName(locationObject.getString("locationName"));
                    if (sType.equalsIgnoreCase("State")) {
                        StateList.add(locationPojo);
                    } else if (sType.equalsIgnoreCase("City")) {
                        CityList.add(locationPojo);
                    } else if (sType.equalsIgnoreCase("Region")) {
                        RegionList.add(locationPojo);
                        // Same rule as the load response: for example, 2 regions give 3 entries,
                        // with "Others" after the last one.
                        if(itemListArray.length()-1==i){
                            LocationPojo lastLocationPojo = new LocationPojo();
                            lastLocationPojo.setsId("0");
                            lastLocationPojo.setsName("Others");
                            RegionList.add(lastLocationPojo);
                        }

                    } else if (sType.equalsIgnoreCase("Place")) {
                        PlaceList.add(locationPojo);
                        if(itemListArray.length()-1==i){
                            LocationPojo lastLocationPojo = new LocationPojo();
                            lastLocationPojo.setsId("0");
                            lastLocationPojo.setsName("Others");
                            PlaceList.add(lastLocationPojo);
                        }
                    }
                }
                // A region without places still offers "Others", so its place can be typed in.
                if (sType.equalsIgnoreCase("Place") && itemListArray.length() == 0) {
                    LocationPojo lastLocationPojo = new LocationPojo();
                    lastLocationPojo.setsId("0");
                    lastLocationPojo.setsName("Others");
                    PlaceList.add(lastLocationPojo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationResponseFailed(String sMessage) {
        Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
    }

    /**
     * Closes the screen with the finish animation after a toast only when the data object is
     * non-empty. An empty object or unparsable data leaves the screen open with no message.
     */
    @Override
    public void onLocationUpdateResponseSuccess(String sMessage, String sData) {
        try {
            JSONObject jsonObject = new JSONObject(sData);
            if (jsonObject.length() > 0) {
                Utils.toast(this, sMessage);
                finish();
                Utils.animateFinishActivity(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationUpdateResponseFailed(String sMessage) {
        // The form keeps its values, so the user can correct them and submit again.
        Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the fine-location result at index 0 is checked, because requestPermission puts it
        // first. A refusal, or an empty result from a cancelled request, closes the screen.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                setLocation();
            else
                finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A search result replaces the coordinates, address and zip. It also overwrites the postal
        // code field, even if the user had edited it.
        if (requestCode == LOCATION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            sSelectedLatitude = data.getStringExtra("Intent-SelectedLatitude");
            sSelectedLongitude = data.getStringExtra("Intent-SelectedLongitude");
            sSelectedLocation = data.getStringExtra("Intent-SelectedLocation");
            sSelectedZipCode = data.getStringExtra("Intent-SelectedZipCode");
            Et_postalCode.setText(sSelectedZipCode);
            Tv_deliveryLocation.setText(sSelectedLocation);
        } else if (requestCode == REQUEST_LOCATION) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Location enabled!", Toast.LENGTH_LONG).show();
                setLocation();
            }
        }
        // Called after both branches, so results this class does not handle still reach the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client connected in initialize goes with the screen.
        mGoogleApiClient.disconnect();
    }

}
