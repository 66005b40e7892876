/*
 * Map screen where the user picks a point and gets back its coordinates, address and zip code as
 * an activity result. When the map is ready it centres on the GPS position. Each time the camera
 * settles, it records the camera target and asks the presenter for the address. The label shows an
 * updating text until onLocationSearchResponseSuccess fills it in. Confirm returns the last
 * selected latitude, longitude, address and zip code as strings, and destroy tells the presenter
 * to drop late results.
 */
package com.mibetec.app.locationsearch.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.mibetec.R;
import com.mibetec.app.locationsearch.presenter.ILocationSearchPresenter;
import com.mibetec.app.locationsearch.presenter.LocationSearchPresenter;
import com.mibetec.library.utils.GPSTracker;
import com.mibetec.library.utils.Utils;

public class LocationSearch extends Activity implements View.OnClickListener, OnMapReadyCallback, ILocationSearch {
    /**
     * These view fields are null until ButterKnife.bind runs after setContentView.
     */
    RelativeLayout Rl_back;
    ImageView Iv_currentLocation;
    TextView Tv_selectedLocation;
    RelativeLayout Rl_confirm;

    private GoogleMap googleMap;
    private ILocationSearchPresenter iLocationSearchPresenter;

    private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

    /**
     * Stays 0.0 when GPS gives no location, so the map then centres on latitude 0, longitude 0.
     */
    private double Gps_MyCurrent_lat = 0.0;
    private double Gps_MyCurrent_long = 0.0;
    /**
     * Updated by moveToCurrentLocation and on each camera idle; confirm returns these values.
     */
    private double selectedLat = 0.0;
    private double selectedLng = 0.0;

    /**
     * Set only when a lookup replies, so it can lag behind selectedLat and selectedLng.
     */
    private String selectedLocation = "";
    private String sZipCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_search_screen);
        ButterKnife.bind(this);

        // The presenter must exist before onMapReady, which requests an address at once.
        initialize();
        initializeMap();
    }

    private void initialize() {
        iLocationSearchPresenter = new LocationSearchPresenter(this);
    }


    private void initializeMap() {
        // Google Map
        if (googleMap == null) {
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.locationSearch_mapView);
            if (mapFragment != null) {
                // The map arrives later in onMapReady; if the fragment is not found, no map
                // callback comes.
                mapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields.
        if (v == Rl_back) {
            this.finish();
            Utils.animateFadeActivity(this);
        } else if (v == Iv_currentLocation) {
            moveToCurrentLocation();
        } else if (v == Rl_confirm) {
            // Values are sent as strings, e.g. latitude 12.5 becomes "12.5", so the receiver must
            // parse them.
            Intent intent = new Intent();
            intent.putExtra("Intent-SelectedLatitude",  String.valueOf(selectedLat));
            intent.putExtra("Intent-SelectedLongitude",String.valueOf( selectedLng));
            intent.putExtra("Intent-SelectedLocation", String.valueOf(selectedLocation));
            intent.putExtra("Intent-SelectedZipCode", String.valueOf(sZipCode));
            setResult(RESULT_OK, intent);
            finish();
            Utils.animateFadeActivity(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(true);

        // Runs before the idle listener is set, so this first lookup is requested directly.
        moveToCurrentLocation();

        // The camera idle listener is installed only when the Play services check passes.
        if (CheckPlayService()) {
            if (this.googleMap != null) {

                // The selected point is taken from the camera target once a move has settled, so it
                // is where the map comes to rest.
                this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        selectedLat = LocationSearch.this.googleMap.getCameraPosition().target.latitude;
                        selectedLng = LocationSearch.this.googleMap.getCameraPosition().target.longitude;
                        Tv_selectedLocation.setText(getResources().getString(R.string.newProfile_updatingLoc));
                        iLocationSearchPresenter.validateLocationSearchRequest(LocationSearch.this, selectedLat, selectedLng);
                    }
                });

            }
        } else
            Toast.makeText(this, "Install Google Play service To View Location !!!", Toast.LENGTH_LONG).show();

    }

    /**
     * Each call makes a new GPSTracker and keeps the previous fix if none is available. It
     * animates the camera to zoom 18 and requests that point's address itself instead of waiting
     * for camera idle. It needs googleMap to be set.
     */
    private void moveToCurrentLocation() {
        GPSTracker gps = new GPSTracker(this);
        if (gps.canGetLocation()) {

            Gps_MyCurrent_lat = gps.getLatitude();
            Gps_MyCurrent_long = gps.getLongitude();
        }

        CameraPosition cameraPosition = new CameraPosition.Builder().target(
                new LatLng(Gps_MyCurrent_lat, Gps_MyCurrent_long)).zoom(18).build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        selectedLat = Gps_MyCurrent_lat;
        selectedLng = Gps_MyCurrent_long;
        Tv_selectedLocation.setText(getResources().getString(R.string.newProfile_updatingLoc));
        iLocationSearchPresenter.validateLocationSearchRequest(this, selectedLat, selectedLng);

    }

    /**
     * Returns false only for a user-recoverable error code; any other status, including success,
     * returns true.
     */
    private boolean CheckPlayService() {
        boolean bFlag = false;
        int connectionStatusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)) {
            bFlag = false;
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        } else
            bFlag = true;

        return bFlag;
    }

    /**
     * Runs on the UI thread and shows a toast when no dialog can be built for the code.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(connectionStatusCode, LocationSearch.this, REQUEST_CODE_RECOVER_PLAY_SERVICES);
                if (dialog == null) {
                    Toast.makeText(LocationSearch.this, "Incompatible version of Google Play Services", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onLocationSearchResponseSuccess(String strResult, String sZipCode) {
        // Address and zip are replaced together, as empty strings when the lookup found nothing.
        selectedLocation = strResult;
        this.sZipCode=sZipCode;
        Tv_selectedLocation.setText(strResult);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled entirely by Utils.onBackPress with "2"; returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(this, "2");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the model ignores any lookup still running.
        iLocationSearchPresenter.onLocationSearchPresenterDestroy();
    }
}
