/*
 * Collects a delivery address for a new profile and sends it to the server through
 * NewProfileLocationPresenter, which reports back through the INewProfileLocation callbacks in
 * this activity. At start the country list is fetched. Each pick in the cascading country, state,
 * city, region and place dialogs clears the lower levels and requests the next one, and its
 * response refills the matching list. A map-picked point from LocationSearch supplies latitude,
 * longitude, address text and a postal code, with a GPS settings prompt through the connected
 * GoogleApiClient when location is off. On a successful submit, the returned user details go into
 * SessionManager and the dashboard replaces the task.
 */
package com.mibetec.app.newprofile.view;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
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
import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.app.locationsearch.view.LocationSearch;
import com.mibetec.app.newprofile.model.pojo.LocationPojo;
import com.mibetec.app.newprofile.presenter.INewProfileLocationPresenter;
import com.mibetec.app.newprofile.presenter.NewProfileLocationPresenter;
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
 * Acts as the view for the presenter created in initialize. The GoogleApiClient connection
 * callbacks are implemented with empty bodies, so connection state is never tracked here.
 */
public class NewProfileLocation extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, INewProfileLocation {

    /**
     * onClick tells these apart by reference identity. otherLocationUpdate toggles the visibility
     * of Rl_place and the two "other" text fields, and submit validation reads that visibility to
     * decide which checks apply.
     */
    RelativeLayout Rl_back,Rl_deliveryLocation,Rl_country,Rl_state,Rl_city,Rl_region,Rl_place,Rl_submit;
    TextView Tv_country,Tv_state,Tv_city,Tv_region,Tv_place,Tv_deliveryLocation;
    EditText Et_flatNo,Et_postalCode,Et_otherRegionName,Et_otherPlaceName;

    /**
     * The three request codes are distinct so each result callback can tell its flow apart:
     * PERMISSION_REQUEST_CODE for the permission prompt, LOCATION_REQUEST_CODE for the
     * LocationSearch result, and REQUEST_LOCATION for the settings resolution dialog.
     */
    private final int PERMISSION_REQUEST_CODE=111;
    private final int LOCATION_REQUEST_CODE=555;
    /**
     * An id that is empty after trimming means its level has not been chosen, and onClick checks
     * exactly that. The id "0" marks the synthetic "Others" entry. Latitude, longitude and
     * location text are only set from the LocationSearch result, and they are submitted as empty
     * strings if no point was picked.
     */
    private String sSelectedLatitude="",sSelectedLongitude="",sSelectedLocation="",sSelectedCountryId="",sSelectedStateId="",sSelectedCityId="",sSelectedRegionId="",sSelectedPlaceId="";
    private static final int REQUEST_LOCATION =199;
    private GoogleApiClient mGoogleApiClient;
    private String sUserId="";
    private SessionManager sessionManager;
    private INewProfileLocationPresenter iNewProfileLocationPresenter;
    /**
     * Each list holds the rows for one level's dialog, and the dialog adapter shows the same list
     * object. The response callbacks refill these lists, and picking a parent level clears them.
     */
    private ArrayList<LocationPojo> CountryList,StateList,CityList,RegionList,PlaceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before binding and initialize, so the views exist before
        // anything touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile_location_screen);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize(){
        sessionManager=new SessionManager(this);

        iNewProfileLocationPresenter=new NewProfileLocationPresenter(this);

        CountryList=new ArrayList<>();
        StateList=new ArrayList<>();
        CityList=new ArrayList<>();
        RegionList=new ArrayList<>();
        PlaceList=new ArrayList<>();

        // getStringExtra returns null when the extra is absent. This id is sent as user_id in both
        // the country request and the final update.
        sUserId=getIntent().getStringExtra("Intent-UserId");

        // The client only carries the location services API. enableGpsService later uses it for
        // the settings check.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // connect() returns at once and the connection completes in the background; onDestroy
        // disconnects it.
        mGoogleApiClient.connect();

        //Getting Country List through API  call
        HashMap<String,String> headerParam=new HashMap<>();
        headerParam.put("user_id",sUserId);
        // The countries are loaded once per screen. If the request fails, an alert is shown and
        // CountryList stays empty, so the country dialog opens with no rows.
        iNewProfileLocationPresenter.validateCountryLocationRequest(this,headerParam);

    }

    @Override
    public void onClick(View view) {
        // Finishing before the animation call lets the fade apply to this screen's exit.
        if(view==Rl_back){
            finish();
            Utils.animateFadeActivity(this);
        }
        else if(view==Rl_deliveryLocation){
            // Location permission is a runtime grant from Android M on. On older versions it is
            // granted at install, so setLocation runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Both permissions must already be held. Otherwise one prompt asks for both, and
                // the answer arrives in onRequestPermissionsResult.
                if (checkAccessFineLocationPermission() && checkAccessCoarseLocationPermission()) {
                    setLocation();
                } else {
                    requestPermission();
                }
            } else{
                setLocation();
            }
        }
        else if(view==Rl_country){
            // Country has no parent, so its dialog opens without any check, even while the list is
            // still empty.
            locationDialog("Country",CountryList);
        }
        else if(view==Rl_state){
            // A lower level needs its parent id first. When the parent is chosen but the list is
            // empty (request pending, failed, or no children), the tap does nothing at all, with
            // no alert.
            if(sSelectedCountryId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectCountry),getResources().getString(R.string.app_ok),0);
            }
            else{
                if(StateList.size()>0){
                    locationDialog("State",StateList);
                }
            }
        }
        else if(view==Rl_city){
            if(sSelectedStateId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectState),getResources().getString(R.string.app_ok),0);
            }
            else{
                if(CityList.size()>0){
                    locationDialog("City",CityList);
                }
            }
        }
        else if(view==Rl_region){
            if(sSelectedCityId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectCity),getResources().getString(R.string.app_ok),0);
            }
            else{
                if(RegionList.size()>0){
                    locationDialog("Region",RegionList);
                }
            }
        }
        else if(view==Rl_place){
            if(sSelectedRegionId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectRegion),getResources().getString(R.string.app_ok),0);
            }
            else{
                if(PlaceList.size()>0){
                    locationDialog("Place",PlaceList);
                }
            }
        }
        else if(view==Rl_submit){
            // The checks run in order, and only the first failure is shown. For example, with the
            // flat number filled and the postal code blank, the postal code alert appears and the
            // country is never looked at.
            if(Et_flatNo.getText().toString().trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_enterFlatNo),getResources().getString(R.string.app_ok),0);
            }
            else if(Et_postalCode.getText().toString().trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_enterPostalCode),getResources().getString(R.string.app_ok),0);
            }
            else if(sSelectedCountryId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectCountry),getResources().getString(R.string.app_ok),0);
            }
            else if(sSelectedStateId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectState),getResources().getString(R.string.app_ok),0);
            }
            else if(sSelectedCityId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectCity),getResources().getString(R.string.app_ok),0);
            }
            else if(sSelectedRegionId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectRegion),getResources().getString(R.string.app_ok),0);
            }
            else if(Et_otherRegionName.getVisibility()==View.VISIBLE && Et_otherRegionName.getText().toString().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_OtherRegion_error),getResources().getString(R.string.app_ok),0);
            }
            else if(Rl_place.getVisibility()==View.VISIBLE && sSelectedPlaceId.trim().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_selectPlace),getResources().getString(R.string.app_ok),0);
            }
            else if(Et_otherPlaceName.getVisibility()==View.VISIBLE && Et_otherPlaceName.getText().toString().length()==0){
                Utils.alert(this,getResources().getString(R.string.app_sorry),getResources().getString(R.string.newProfile_OtherPlace_error),getResources().getString(R.string.app_ok),0);
            }
            else{
                //Request to Update the User Profile location
                HashMap<String,String> headerParam=new HashMap<>();
                headerParam.put("user_id",sUserId);
                headerParam.put("full_address",sSelectedLocation);
                headerParam.put("flat_no",Et_flatNo.getText().toString());
                headerParam.put("city_id",sSelectedCityId);
                headerParam.put("state_id",sSelectedStateId);
                headerParam.put("country_id",sSelectedCountryId);
                headerParam.put("region_id",sSelectedRegionId);
                headerParam.put("place_id",sSelectedPlaceId);
                headerParam.put("pincode",Et_postalCode.getText().toString());
                headerParam.put("latitude",sSelectedLatitude);
                headerParam.put("longitude",sSelectedLongitude);
                headerParam.put("other_region",Et_otherRegionName.getText().toString());
                headerParam.put("other_place",Et_otherPlaceName.getText().toString());

                // The result arrives in onLocationUpdateResponseSuccess or
                // onLocationUpdateResponseFailed.
                iNewProfileLocationPresenter.validateLocationUpdateRequest(this,headerParam);

            }
        }
    }

    /**
     * One dialog serves all five levels. sType picks the branch on item click, and locationList is
     * the live level list, so rows are read from the same object the adapter shows.
     */
    private void locationDialog(final String sType, final ArrayList<LocationPojo> locationList) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dialog is 70% of the screen width. For example, on a 1080 px wide screen, (int)
        // 756.0 gives 756 px.
        double screenWidth = (metrics.widthPixels) * 0.70;
        @SuppressLint("InflateParams")
        View dialogView = View.inflate(this, R.layout.location_dialog_layout, null);
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        // Objects.requireNonNull throws if the dialog has no window. A Dialog created with an
        // Activity context and given content has one.
        Objects.requireNonNull(dialog.getWindow()).setLayout((int) screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) {
                // Returning true on the back key's release consumes that event, so the dialog
                // closes through an outside touch or a pick, not the back key.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });

        ListView listView=dialogView.findViewById(R.id.location_dialog_listView);
        // The adapter is built over the list field itself. Rows appear as they were at the moment
        // the dialog opened.
        LocationAdapter adapter=new LocationAdapter(this,locationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each branch shows the picked name, stores its id, and then prepares the next
                // level. The name comparisons ignore case, matching the strings passed from
                // onClick.
                if(sType.equalsIgnoreCase("Country")){
                    Tv_country.setText(locationList.get(i).getsName());
                    sSelectedCountryId=locationList.get(i).getsId();
                    // The levels below are dropped now, so a request that fails leaves none of the
                    // old ones to submit or pick.
                    sSelectedStateId=sSelectedCityId=sSelectedRegionId=sSelectedPlaceId="";
                    StateList.clear();
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    // StateList stays empty until onNewProfileLocationResponseSuccess fills it, so
                    // tapping the state row before then does nothing.
                    locationRequest("State");
                }
                else if(sType.equalsIgnoreCase("State")){
                    // The lower labels keep their old text here. The response callback blanks them
                    // once the new list arrives with content.
                    Tv_state.setText(locationList.get(i).getsName());
                    sSelectedStateId=locationList.get(i).getsId();
                    sSelectedCityId=sSelectedRegionId=sSelectedPlaceId="";
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    locationRequest("City");
                }
                else if(sType.equalsIgnoreCase("City")){
                    Tv_city.setText(locationList.get(i).getsName());
                    sSelectedCityId=locationList.get(i).getsId();
                    sSelectedRegionId=sSelectedPlaceId="";
                    RegionList.clear();
                    PlaceList.clear();
                    locationRequest("Region");
                }
                else if(sType.equalsIgnoreCase("Region")){
                    Tv_region.setText(locationList.get(i).getsName());
                    sSelectedRegionId=locationList.get(i).getsId();

                    // The "Others" row is recognised by id "0" or by its name in any case, and it
                    // is the row appended in onNewProfileLocationResponseSuccess. Setting the
                    // place id to "0" satisfies the submit place check, and no place request is
                    // sent.
                    if(sSelectedRegionId.equalsIgnoreCase("0") || locationList.get(i).getsName().equalsIgnoreCase("Others")){
                        sSelectedPlaceId="0";
                        otherLocationUpdate("ShowBoth");
                    }
                    else{
                        // Choosing a real region restores the place row and blanks both free-text
                        // fields before places are requested, so no old "other" text is submitted.
                        otherLocationUpdate("HideBoth");
                        sSelectedPlaceId="";
                        PlaceList.clear();
                        locationRequest("Place");
                    }
                }
                else if(sType.equalsIgnoreCase("Place")){
                    Tv_place.setText(locationList.get(i).getsName());
                    sSelectedPlaceId=locationList.get(i).getsId();

                    // The place "Others" row shows only the place text field. The place row itself
                    // stays visible because this mode does not change it.
                    if(sSelectedPlaceId.equalsIgnoreCase("0") || locationList.get(i).getsName().equalsIgnoreCase("Others")){
                        otherLocationUpdate("Show-onlyPlace");
                    }
                    else{
                        otherLocationUpdate("HideBoth");
                    }
                }

                // The dialog is dismissed after every pick, whichever level it came from.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The parent's id is sent as location_id, together with a level type from "1" for states to
     * "4" for places. sType is handed back in the response so rows land in the right list. For
     * example, picking city "42" sends location_id "42" and type "3", and the rows fill
     * RegionList. Any other sType sends nothing.
     */
    private void locationRequest(String sType){
        if(sType.equalsIgnoreCase("State")){
            HashMap<String,String> headerParam=new HashMap<>();
            headerParam.put("location_id",sSelectedCountryId);
            headerParam.put("type","1");
            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this,sType,headerParam);
        }
        else if(sType.equalsIgnoreCase("City")){
            HashMap<String,String> headerParam=new HashMap<>();
            headerParam.put("location_id",sSelectedStateId);
            headerParam.put("type","2");
            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this,sType,headerParam);
        }
        else if(sType.equalsIgnoreCase("Region")){
            HashMap<String,String> headerParam=new HashMap<>();
            headerParam.put("location_id",sSelectedCityId);
            headerParam.put("type","3");
            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this,sType,headerParam);
        }
        else if(sType.equalsIgnoreCase("Place")){
            HashMap<String,String> headerParam=new HashMap<>();
            headerParam.put("location_id",sSelectedRegionId);
            headerParam.put("type","4");
            iNewProfileLocationPresenter.validateNewProfileLocationRequest(this,sType,headerParam);
        }
    }

    /**
     * There are three modes, and any other string changes nothing. Every mode blanks both text
     * fields, so a switch never carries old typed text into the submit.
     */
    private void otherLocationUpdate(String sType){
        if(sType.equalsIgnoreCase("ShowBoth")){
            Et_otherRegionName.setVisibility(View.VISIBLE);
            Et_otherPlaceName.setVisibility(View.VISIBLE);
            // Hiding the place row here is what makes the submit skip the place check for region
            // "Others".
            Rl_place.setVisibility(View.GONE);
            Et_otherRegionName.setText("");
            Et_otherPlaceName.setText("");
        }
        else if(sType.equalsIgnoreCase("HideBoth")){
            Et_otherRegionName.setVisibility(View.GONE);
            Et_otherPlaceName.setVisibility(View.GONE);
            Et_otherRegionName.setText("");
            Et_otherPlaceName.setText("");
            Rl_place.setVisibility(View.VISIBLE);
        }
        else if(sType.equalsIgnoreCase("Show-onlyPlace")){
            Et_otherRegionName.setVisibility(View.GONE);
            Et_otherPlaceName.setVisibility(View.VISIBLE);
            Et_otherRegionName.setText("");
            Et_otherPlaceName.setText("");
        }
    }

    /**
     * The network is checked first, then GPS. Only when GPS is enabled and a location can be had
     * does LocationSearch open, and its answer comes back in onActivityResult under
     * LOCATION_REQUEST_CODE.
     */
    private void setLocation(){
        if(NetworkUtil.checkNetConnection(this)){
            GPSTracker tracker=new GPSTracker(this);
            if(tracker.isgpsenabled() && tracker.canGetLocation()){
                Intent locationSearch=new Intent(this,LocationSearch.class);
                startActivityForResult(locationSearch, LOCATION_REQUEST_CODE);
                Utils.animateFadeActivity(this);
            }else {
                enableGpsService();
            }
        }
        else{
            Utils.noInternetAlert(this);
        }
    }

    private void enableGpsService()
    {
        // This request is only used to describe the needed settings: high accuracy, 30 s interval,
        // 5 s fastest. No location updates are requested with it.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        builder.setAlwaysShow(true);

        // The settings check goes through mGoogleApiClient, and its outcome arrives in the
        // callback below.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();

                // On success or when no fix is possible, nothing more happens here, and the user
                // has to tap the delivery row again.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        break;
                    // The resolution dialog returns under REQUEST_LOCATION. onActivityResult calls
                    // setLocation again when the user enables location.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(NewProfileLocation.this, REQUEST_LOCATION);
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
     * Each permission check is a plain grant test with no side effect, so it is safe to call
     * repeatedly.
     */
    private boolean checkAccessFineLocationPermission() {
        return ContextCompat.checkSelfPermission(NewProfileLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAccessCoarseLocationPermission() {
        return ContextCompat.checkSelfPermission(NewProfileLocation.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Both permissions are asked in one prompt under a single request code.
        ActivityCompat.requestPermissions(NewProfileLocation.this, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onCountryLocationResponseSuccess(String sResponse, String sApiResponse) {
        try {
            JSONObject jsonObject=new JSONObject(sApiResponse);
            // An empty object leaves CountryList as it was. getJSONArray runs before the clear, so
            // a missing "country" key throws and keeps the old list. A row lacking an id or name
            // throws midway, which leaves only the rows before it.
            if(jsonObject.length()>0){
                JSONArray jsonArray=jsonObject.getJSONArray("country");
                // The list is cleared before refilling, so a repeated response does not duplicate
                // countries.
                CountryList.clear();
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject countryObject=jsonArray.getJSONObject(i);

                    LocationPojo locationPojo=new LocationPojo();
                    locationPojo.setsId(countryObject.getString("country_id"));
                    locationPojo.setsName(countryObject.getString("country_name"));

                    CountryList.add(locationPojo);
                }
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCountryLocationResponseFailed(String sResponse) {
        // The presenter's message is shown as it is, under a fixed title and button.
        Utils.alert(this,getResources().getString(R.string.app_sorry),sResponse,getResources().getString(R.string.app_ok),0);
    }

    @Override
    public void onNewProfileLocationResponseSuccess(String sType, String sResponse, String sApiResponse) {
        try {
            JSONObject jsonObject=new JSONObject(sApiResponse);
            // The downstream lists, labels, ids and free-text fields are reset when the response
            // object has content; an empty object leaves the labels in place, the ids and lists
            // having been dropped at the pick. The reset happens before the new items are added,
            // so a re-pick of a parent level never leaves stale children.
            if(jsonObject.length()>0){
                if(sType.equalsIgnoreCase("State")){
                    StateList.clear();
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    Tv_state.setText("");
                    Tv_city.setText("");
                    Tv_region.setText("");
                    Tv_place.setText("");
                    sSelectedStateId="";
                    sSelectedCityId="";
                    sSelectedRegionId="";
                    sSelectedPlaceId="";
                    otherLocationUpdate("HideBoth");
                }
                else if(sType.equalsIgnoreCase("City")){
                    CityList.clear();
                    RegionList.clear();
                    PlaceList.clear();
                    Tv_city.setText("");
                    Tv_region.setText("");
                    Tv_place.setText("");
                    sSelectedCityId="";
                    sSelectedRegionId="";
                    sSelectedPlaceId="";
                    otherLocationUpdate("HideBoth");
                }
                else if(sType.equalsIgnoreCase("Region")){
                    RegionList.clear();
                    PlaceList.clear();
                    Tv_region.setText("");
                    Tv_place.setText("");
                    sSelectedRegionId="";
                    sSelectedPlaceId="";
                    otherLocationUpdate("HideBoth");
                }
                else if(sType.equalsIgnoreCase("Place")){
                    PlaceList.clear();
                    Tv_place.setText("");
                    sSelectedPlaceId="";
                }

                // The resets above have already run, so if "location" is missing the thrown
                // exception leaves those levels blank and empty.
                JSONArray jsonArray=jsonObject.getJSONArray("location");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject locationObj=jsonArray.getJSONObject(i);

                    LocationPojo locationPojo=new LocationPojo();
                    locationPojo.setsId(locationObj.getString("locationId"));
                    locationPojo.setsName(locationObj.getString("locationName"));

                    if(sType.equalsIgnoreCase("State")){
                        StateList.add(locationPojo);
                    }
                    else if(sType.equalsIgnoreCase("City")){
                        CityList.add(locationPojo);
                    }
                    else if(sType.equalsIgnoreCase("Region")){
                        RegionList.add(locationPojo);
                        // "Others" is appended once, after the last real row, so it always ends
                        // the list. For example, two regions give [A, B, Others(0)]. With an empty
                        // array the loop never runs, so regions get no "Others" row.
                        if((jsonArray.length()-1)==i){
                            LocationPojo lastLocationPojo=new LocationPojo();
                            lastLocationPojo.setsId("0");
                            lastLocationPojo.setsName("Others");
                            RegionList.add(lastLocationPojo);
                        }
                    }
                    else if(sType.equalsIgnoreCase("Place")){
                        PlaceList.add(locationPojo);
                        if((jsonArray.length()-1)==i){
                            LocationPojo lastLocationPojo=new LocationPojo();
                            lastLocationPojo.setsId("0");
                            lastLocationPojo.setsName("Others");
                            PlaceList.add(lastLocationPojo);
                        }
                    }
                }
                // A region without places still offers "Others", so its place can be typed in.
                if(sType.equalsIgnoreCase("Place") && jsonArray.length()==0){
                    LocationPojo lastLocationPojo=new LocationPojo();
                    lastLocationPojo.setsId("0");
                    lastLocationPojo.setsName("Others");
                    PlaceList.add(lastLocationPojo);
                }
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewProfileLocationResponseFailed(String sResponse) {
        Utils.alert(this,getResources().getString(R.string.app_sorry),sResponse,getResources().getString(R.string.app_ok),0);
    }

    @Override
    public void onLocationUpdateResponseSuccess(String sResponse, String sApiResponse) {
        try {
            //Saving to Preference
            JSONObject jsonObject=new JSONObject(sApiResponse);
            if(jsonObject.length()>0){
                // optString returns an empty string for a missing key, so absent user fields are
                // stored as empty strings instead of failing.
                JSONObject userObject=jsonObject.optJSONObject("userDetails");

                String sId=userObject.optString("user_id");
                String sName=userObject.optString("user_name");
                String sEmail=userObject.optString("user_email");
                String sMobileNumber=userObject.optString("user_mobile_number");
                String sProfileImage=userObject.optString("user_profile_image");

                sessionManager.createUserDetails(sId,sName,sEmail,sMobileNumber,sProfileImage);

                Intent dashBoardPage=new Intent(this,DashBoardPage.class);
                // Clearing the task makes the dashboard the only activity, so back does not return
                // to the profile steps.
                dashBoardPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(dashBoardPage);
                finish();
                Utils.animateStartActivity(this);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationUpdateResponseFailed(String sResponse) {
        Utils.alert(this,getResources().getString(R.string.app_sorry),sResponse,getResources().getString(R.string.app_ok),0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result is checked, which is the fine-location grant from
                // requestPermission. A denial closes this screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setLocation();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * The three connection callbacks do nothing. enableGpsService uses the client whether or not
     * it has connected.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search or missing data leaves the earlier values in place. A successful pick
        // replaces them and overwrites any typed postal code with the returned one.
        if (requestCode ==LOCATION_REQUEST_CODE && resultCode==Activity.RESULT_OK && data!=null) {
            sSelectedLatitude=data.getStringExtra("Intent-SelectedLatitude");
            sSelectedLongitude=data.getStringExtra("Intent-SelectedLongitude");
            sSelectedLocation=data.getStringExtra("Intent-SelectedLocation");
            String sPostalCode=data.getStringExtra("Intent-SelectedZipCode");

            Et_postalCode.setText(sPostalCode);
            Tv_deliveryLocation.setText(sSelectedLocation);

        }
        else if(requestCode==REQUEST_LOCATION && resultCode==RESULT_OK){
            Toast.makeText(this, "Location enabled!", Toast.LENGTH_LONG).show();
            setLocation();
        }
        // super is called after the handling for both request codes, so any other result still
        // reaches the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client connected in initialize goes with the screen.
        mGoogleApiClient.disconnect();
    }
}
