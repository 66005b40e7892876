/*
 * Lets a user edit a profile address made of a delivery location chosen on a search screen, a flat
 * number, a postal code and a five-level chain of country, state, city, region and place. Each
 * level is picked from a dialog, and each pick stores its id, drops the deeper ids and lists, and
 * hands a request for the next level's children to the presenter. Those children come back through
 * the INewProfileLocation callbacks, which fill the lists the next dialog shows. Tapping the
 * delivery location runs a permission check, a network check and a GPS check, then opens
 * LocationSearch for a result. Submit checks every field in a fixed order before sending them all
 * to the presenter; a non-empty success response closes the screen.
 */
package com.mibetec.app.updatelocation;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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
import com.mibetec.app.newprofile.presenter.INewProfileLocationPresenter;
import com.mibetec.app.newprofile.presenter.NewProfileLocationPresenter;
import com.mibetec.app.newprofile.presenter.adapter.LocationAdapter;
import com.mibetec.app.newprofile.view.INewProfileLocation;
import com.mibetec.library.utils.GPSTracker;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfileLocation extends Activity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, INewProfileLocation {

    /**
     * ButterKnife.bind in onCreate injects these views. onClick compares the clicked view against
     * the Rl_ fields by identity, and the Tv_ fields show the chosen names.
     */
    @BindView(R.id.update_location_back) RelativeLayout Rl_back;
    @BindView(R.id.update_location_deliveryLocationRl) RelativeLayout Rl_deliveryLocation;
    @BindView(R.id.update_location_address) TextView Tv_deliveryLocation;
    @BindView(R.id.update_location_flat) EditText Et_flatNo;
    @BindView(R.id.update_location_country) RelativeLayout Rl_country;
    @BindView(R.id.update_location_countryText) TextView Tv_country;
    @BindView(R.id.update_location_state) RelativeLayout Rl_state;
    @BindView(R.id.update_location_stateText) TextView Tv_state;
    @BindView(R.id.update_location_city) RelativeLayout Rl_city;
    @BindView(R.id.update_location_cityText) TextView Tv_city;
    @BindView(R.id.update_location_region) RelativeLayout Rl_region;
    @BindView(R.id.update_location_regionText) TextView Tv_region;
    @BindView(R.id.update_location_place) RelativeLayout Rl_place;
    @BindView(R.id.update_location_placeText) TextView Tv_place;
    @BindView(R.id.update_location_postal) EditText Et_postalCode;
    @BindView(R.id.update_location_doneRl) RelativeLayout Rl_submit;

    /**
     * There are three distinct request codes so the result callbacks can tell the flows apart:
     * permission results, the LocationSearch result, and the system dialog that turns location on.
     */
    private final int PERMISSION_REQUEST_CODE = 111;
    private final int LOCATION_REQUEST_CODE = 555;
    private static final int REQUEST_LOCATION = 199;

    /**
     * An empty string, after trim, means "not chosen" in the onClick checks. The coordinates and
     * the location text are set only from a LocationSearch result.
     */
    private String sSelectedLatitude = "", sSelectedLongitude = "", sSelectedLocation = "";
    /**
     * Picking a level clears every deeper id, so a deeper id is non-empty only while the ids above
     * it are set.
     */
    private String sSelectedCountryId = "", sSelectedStateId = "", sSelectedCityId = "", sSelectedRegionId = "", sSelectedPlaceId = "";

    /**
     * getStringExtra returns null when the extra is absent, and that value is what goes into both
     * requests.
     */
    private String sUserId = "";

    /**
     * Used only by enableGpsService to check the device's location settings.
     */
    private GoogleApiClient mGoogleApiClient;

    private INewProfileLocationPresenter iNewProfileLocationPresenter;

    /**
     * These lists back the picker dialogs. The response callbacks fill them, and a pick at a
     * higher level empties the lower ones.
     */
    private ArrayList<LocationPojo> CountryList;
    private ArrayList<LocationPojo> StateList;
    private ArrayList<LocationPojo> CityList;
    private ArrayList<LocationPojo> RegionList;
    private ArrayList<LocationPojo> PlaceList;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // ButterKnife looks views up in the inflated layout, so binding has to follow
        // setContentView, and initialize has to follow binding.
        setContentView(R.layout.update_profile_location_screen);
        ButterKnife.bind(this);

        initialize();
    }

    private void initialize(){
        // The presenter reports back through this activity's INewProfileLocation methods.
        iNewProfileLocationPresenter = new NewProfileLocationPresenter(this);

        // The lists must exist before any request goes out, because the callbacks add to them and
        // onClick reads their sizes.
        CountryList = new ArrayList<>();
        StateList = new ArrayList<>();
        CityList = new ArrayList<>();
        RegionList = new ArrayList<>();
        PlaceList = new ArrayList<>();

        // GET intent
        sUserId = getIntent().getStringExtra("Intent-UserId");

        // CREATE GOOGLE API CLIENT
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        // connect is asynchronous; the connection callbacks below do nothing.
        mGoogleApiClient.connect();

        // DATA REQUEST
        HashMap<String, String> hmParams = new HashMap<>();
        hmParams.put("user_id", sUserId);

        // The reply arrives in onCountryLocationResponseSuccess or
        // onCountryLocationResponseFailed.
        iNewProfileLocationPresenter.validateCountryLocationRequest(this, hmParams);
    }

    @Override
    public void onClick(View v){
        if(v==Rl_back){
            finish();
            Utils.animateFadeActivity(this);
        }
        else if(v==Rl_deliveryLocation){
            // Runtime permissions exist only from API 23. Below that they are granted at install,
            // so setLocation runs directly.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                // Both fine and coarse location must be held; if either is missing, both are
                // requested.
                if(checkAccessFineLocationPermission() && checkAccessCoarseLocationPermission())
                    setLocation();
                else
                    requestPermission();
            }else{
                setLocation();
            }
        }
        else if(v==Rl_country){
            // The country dialog has no size check, so it opens even before the country list has
            // arrived.
            locationDialog("Country", CountryList);
        }
        else if(v==Rl_state){
            // Each lower level needs its parent id first. If the parent is chosen but the child
            // list is still empty (no reply yet, or an empty reply), the tap does nothing.
            if(sSelectedCountryId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCountry), getResources().getString(R.string.app_ok), 0);
            }
            else{
                if(StateList.size()>0){
                    locationDialog("State", StateList);
                }
            }
        }
        else if(v==Rl_city){
            if(sSelectedStateId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectState), getResources().getString(R.string.app_ok), 0);
            }
            else{
                if(CityList.size()>0){
                    locationDialog("City", CityList);
                }
            }
        }
        else if(v==Rl_region){
            if(sSelectedCityId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCity), getResources().getString(R.string.app_ok), 0);
            }
            else{
                if(RegionList.size()>0){
                    locationDialog("Region", RegionList);
                }
            }
        }
        else if(v==Rl_place){
            if(sSelectedRegionId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectRegion), getResources().getString(R.string.app_ok), 0);
            }
            else{
                if(PlaceList.size()>0){
                    locationDialog("Place", PlaceList);
                }
            }
        }
        else if(v==Rl_submit){
            // The checks run in a fixed order, and only the first failure is shown. For example,
            // with the flat number empty and no country chosen, only the flat-number alert
            // appears.
            if(sSelectedLocation.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_deliverLoc_error), getResources().getString(R.string.app_ok), 0);
            }
            else if(Et_flatNo.getText().toString().trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_enterFlatNo), getResources().getString(R.string.app_ok), 0);
            }
            else if(sSelectedCountryId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCountry), getResources().getString(R.string.app_ok), 0);
            }
            else if(sSelectedStateId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectState), getResources().getString(R.string.app_ok), 0);
            }
            else if(sSelectedCityId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectCity), getResources().getString(R.string.app_ok), 0);
            }
            else if(sSelectedRegionId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectRegion), getResources().getString(R.string.app_ok), 0);
            }
            else if(sSelectedPlaceId.trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_selectPlace), getResources().getString(R.string.app_ok), 0);
            }
            else if(Et_postalCode.getText().toString().trim().length()==0){
                Utils.alert(this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.newProfile_enterPostalCode), getResources().getString(R.string.app_ok), 0);
            }
            else{
                // DATA REQUEST
                HashMap<String, String> hmParams = new HashMap<>();
                hmParams.put("user_id", sUserId);
                hmParams.put("full_address", sSelectedLocation);
                hmParams.put("flat_no", Et_flatNo.getText().toString());
                hmParams.put("city_id", sSelectedCityId);
                hmParams.put("state_id", sSelectedStateId);
                hmParams.put("country_id", sSelectedCountryId);
                hmParams.put("region_id", sSelectedRegionId);
                hmParams.put("place_id", sSelectedPlaceId);
                hmParams.put("pincode", Et_postalCode.getText().toString());
                hmParams.put("latitude", sSelectedLatitude);
                hmParams.put("longitude", sSelectedLongitude);

                // The outcome arrives in onLocationUpdateResponseSuccess or
                // onLocationUpdateResponseFailed.
                iNewProfileLocationPresenter.validateLocationUpdateRequest(this, hmParams);
            }
        }
    }

    private void locationDialog(final String sType, final ArrayList<LocationPojo> locationList){
        // The dialog is 70% of the screen width. On a 1080-pixel-wide screen that is 1080 × 0.70 =
        // 756 pixels, cast to int.
        final int width = getResources().getDisplayMetrics().widthPixels;
        final double mulFactor = 0.70;
        double searchBoxWidth = (width * mulFactor);

        View view = View.inflate(this, R.layout.location_dialog_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // requireNonNull throws NullPointerException at once if the dialog has no window, rather
        // than failing on the next line.
        Objects.requireNonNull(dialog.getWindow()).setLayout((int) searchBoxWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Consuming the back key's ACTION_UP keeps the back button from closing the
                // dialog, so only an outside touch or a pick dismisses it.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP))
                    return true;
                else
                    return false;
            }

        });

        ListView listView = (ListView) view.findViewById(R.id.location_dialog_listView);
        // The adapter receives the same list object the click handler indexes, so position i in
        // the list view is element i of locationList.
        listView.setAdapter(new LocationAdapter(this, locationList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
                // Picking a level sets its own id and label and drops the ids and lists below, so a
                // request that fails leaves none of the old ones to submit or pick; their labels
                // are cleared when the child list arrives in onNewProfileLocationResponseSuccess.
                if(sType.equalsIgnoreCase("Country")){
                    Tv_country.setText(locationList.get(i).getsName());
                    sSelectedCountryId = locationList.get(i).getsId();
                    sSelectedStateId = sSelectedCityId = sSelectedRegionId = sSelectedPlaceId = "";
                    StateList.clear();
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();

                    // DO LOCATION REQUEST
                    locationRequest("State");
                }
                else if(sType.equalsIgnoreCase("State")){
                    Tv_state.setText(locationList.get(i).getsName());
                    sSelectedStateId = locationList.get(i).getsId();
                    sSelectedCityId = sSelectedRegionId = sSelectedPlaceId = "";
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();

                    // DO LOCATION REQUEST
                    locationRequest("City");
                }
                else if(sType.equalsIgnoreCase("City")){
                    Tv_city.setText(locationList.get(i).getsName());
                    sSelectedCityId = locationList.get(i).getsId();
                    sSelectedRegionId = sSelectedPlaceId = "";
                    RegionList.clear();
                    PlaceList.clear();

                    // DO LOCATION REQUEST
                    locationRequest("Region");
                }
                else if(sType.equalsIgnoreCase("Region")){
                    Tv_region.setText(locationList.get(i).getsName());
                    sSelectedRegionId = locationList.get(i).getsId();
                    sSelectedPlaceId = "";
                    PlaceList.clear();

                    // DO LOCATION REQUEST
                    locationRequest("Place");
                }
                else if(sType.equalsIgnoreCase("Place")){
                    Tv_place.setText(locationList.get(i).getsName());
                    sSelectedPlaceId = locationList.get(i).getsId();
                }
                // Every pick closes the dialog, including a place pick, which triggers no request.
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Maps a level to its parent's id and a numeric type code: State is 1 with the country id,
     * City is 2 with the state id, Region is 3 with the city id, and Place is 4 with the region
     * id. For example, after picking state "12", the request carries location_id=12, type=2 and
     * sType "City". The sType is passed along so the response handler knows which list to fill.
     * Any other sType sends nothing.
     */
    private void locationRequest(String sType){
        if(sType.equalsIgnoreCase("State")){
            HashMap<String, String> hmParams = new HashMap<>();
            hmParams.put("location_id", sSelectedCountryId);
            hmParams.put("type", "1");

            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this, sType, hmParams);
        }
        else if(sType.equalsIgnoreCase("City")){
            HashMap<String, String> hmParams = new HashMap<>();
            hmParams.put("location_id", sSelectedStateId);
            hmParams.put("type", "2");

            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this, sType, hmParams);
        }
        else if(sType.equalsIgnoreCase("Region")){
            HashMap<String, String> hmParams = new HashMap<>();
            hmParams.put("location_id", sSelectedCityId);
            hmParams.put("type", "3");

            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this, sType, hmParams);
        }
        else if(sType.equalsIgnoreCase("Place")){
            HashMap<String, String> hmParams = new HashMap<>();
            hmParams.put("location_id", sSelectedRegionId);
            hmParams.put("type", "4");

            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this, sType, hmParams);
        }
    }

    /**
     * The client is only passed to the settings check, so connection events need no handling here.
     */
    @Override
    public void onConnected(Bundle bundle){

    }

    @Override
    public void onConnectionSuspended(int i){

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult){

    }

    /**
     * The network is checked before GPS. With no connection, only the no-internet alert appears.
     * With GPS off, the settings prompt is shown instead of the search screen.
     */
    private void setLocation(){
        if(NetworkUtil.checkNetConnection(this)){
            GPSTracker gpsTracker = new GPSTracker(this);
            if(gpsTracker.isgpsenabled() && gpsTracker.canGetLocation()){
                // The chosen place comes back in onActivityResult under LOCATION_REQUEST_CODE.
                startActivityForResult(new Intent(this, LocationSearch.class), LOCATION_REQUEST_CODE);
                Utils.animateFadeActivity(this);
            }
            else
                enableGpsService();
        }
        else
            Utils.noInternetAlert(this);
    }

    /**
     * Describes a high-accuracy need (30000 ms interval, 5000 ms fastest) only so
     * checkLocationSettings can judge whether the current settings meet it. No location updates
     * are requested.
     */
    private void enableGpsService(){
        // enable gpsLocation
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Marks location as required, which changes how the system prompt is worded.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only RESOLUTION_REQUIRED leads anywhere: the system dialog's answer returns to
                // onActivityResult under REQUEST_LOCATION. SUCCESS and SETTINGS_CHANGE_UNAVAILABLE
                // do nothing, so the user is not taken to the search screen in those cases.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(UpdateProfileLocation.this, REQUEST_LOCATION);

                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    private boolean checkAccessFineLocationPermission(){
        // Returns true only when checkSelfPermission reports PERMISSION_GRANTED for fine location.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAccessCoarseLocationPermission(){
        // Returns true only when checkSelfPermission reports PERMISSION_GRANTED for coarse
        // location.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(){
        // Requests both permissions in one call; the answer arrives in onRequestPermissionsResult
        // with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onCountryLocationResponseSuccess(String sMessage, String sResponse){
        try{
            JSONObject jObj = new JSONObject(sResponse);

            if(jObj.length()>0){
                JSONArray locationArray = jObj.getJSONArray("country");

                // The list is cleared only after getJSONArray succeeds, so a missing "country" key
                // throws before the clear and the old list is kept. A failure at item k leaves
                // items 0 to k-1 in the list.
                CountryList.clear();
                for(int i = 0; i < locationArray.length(); i++){
                    JSONObject jObject = locationArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(jObject.getString("country_id"));
                    locationPojo.setsName(jObject.getString("country_name"));

                    CountryList.add(locationPojo);
                }
            }

        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCountryLocationResponseFailed(String sMessage){
        // Shows the presenter's message and changes no state.
        Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onNewProfileLocationResponseSuccess(String sType, String sMessage, String sResponse){
        try{
            JSONObject jObj = new JSONObject(sResponse);

            // An empty JSON object leaves every label unchanged; the ids and lists below this
            // level were already dropped at the pick.
            if(jObj.length()>0){
                if(sType.equalsIgnoreCase("State")){
                    StateList.clear();
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();

                    // Labels are cleared here, because a pick clears only the ids and lists below
                    // it.
                    Tv_state.setText("");
                    Tv_city.setText("");
                    Tv_region.setText("");
                    Tv_place.setText("");

                    sSelectedStateId = "";
                    sSelectedCityId = "";
                    sSelectedRegionId = "";
                    sSelectedPlaceId = "";
                }
                else if(sType.equalsIgnoreCase("City")){
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();

                    Tv_city.setText("");
                    Tv_region.setText("");
                    Tv_place.setText("");

                    sSelectedCityId = "";
                    sSelectedRegionId = "";
                    sSelectedPlaceId = "";
                }
                else if(sType.equalsIgnoreCase("Region")){
                    RegionList.clear();
                    PlaceList.clear();

                    Tv_region.setText("");
                    Tv_place.setText("");

                    sSelectedRegionId = "";
                    sSelectedPlaceId = "";
                }
                else if(sType.equalsIgnoreCase("Place")){
                    PlaceList.clear();

                    Tv_place.setText("");

                    sSelectedPlaceId = "";
                }

                // Clearing happens before this lookup, so a reply without a "location" key leaves
                // the level empty. The state dialog then stays closed until a country is picked
                // again.
                JSONArray locationArray = jObj.getJSONArray("location");
                for(int i = 0; i < locationArray.length(); i++){
                    JSONObject jObject = locationArray.getJSONObject(i);
                    LocationPojo locationPojo = new LocationPojo();
                    locationPojo.setsId(jObject.getString("locationId"));
                    locationPojo.setsName(jObject.getString("locationName"));

                    // Each item goes into the list that matches sType. An item with any other
                    // sType is parsed and then dropped.
                    if(sType.equalsIgnoreCase("State"))
                        StateList.add(locationPojo);
                    else if(sType.equalsIgnoreCase("City"))
                        CityList.add(locationPojo);
                    else if(sType.equalsIgnoreCase("Region"))
                        RegionList.add(locationPojo);
                    else if(sType.equalsIgnoreCase("Place"))
                        PlaceList.add(locationPojo);
                }
            }

        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewProfileLocationResponseFailed(String sMessage){
        // Shows the message only. The ids and lists dropped at the pick stay empty.
        Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onLocationUpdateResponseSuccess(String sMessage, String sResponse){
        try{
            JSONObject jObj = new JSONObject(sResponse);

            if(jObj.length()>0){
                finish();
                Utils.animateFadeActivity(this);
            }

        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationUpdateResponseFailed(String sMessage){
        Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grantResults){
        switch (requestCode){
            case PERMISSION_REQUEST_CODE:
                // Only the first result is read, which is fine location, the first in the request
                // array. A denial closes the whole screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // Permission granted.
                    setLocation();
                }
                else{
                    // Permission denied.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == LOCATION_REQUEST_CODE){
            // A cancelled search keeps any earlier selection.
            if (resultCode == RESULT_OK){
                /*** SET DATA ***/
                if(data!=null){
                    // Any extra the search screen did not set comes back as null.
                    sSelectedLatitude = data.getStringExtra("Intent-SelectedLatitude");
                    sSelectedLongitude = data.getStringExtra("Intent-SelectedLongitude");
                    sSelectedLocation = data.getStringExtra("Intent-SelectedLocation");
                    String sSelectedZipCode = data.getStringExtra("Intent-SelectedZipCode");

                    // The search screen's zip code replaces whatever postal code was typed.
                    Et_postalCode.setText(sSelectedZipCode);

                    Tv_deliveryLocation.setText(sSelectedLocation);
                }
            }
        }
        else if((requestCode == REQUEST_LOCATION)){
            switch (resultCode){
                // On RESULT_OK, location is now on, so the GPS check is retried; on RESULT_CANCELED
                // nothing happens.
                case RESULT_OK:
                    Toast.makeText(this, "Location enabled!", Toast.LENGTH_LONG).show();
                    setLocation();
                    break;
                case RESULT_CANCELED:
                    break;
            }
        }
        // The superclass is called for every request code, including ones this method does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy(){
        // The superclass runs first, then the client connected in initialize is disconnected.
        super.onDestroy();
        // The client connected in initialize goes with the screen.
        mGoogleApiClient.disconnect();
    }

}
