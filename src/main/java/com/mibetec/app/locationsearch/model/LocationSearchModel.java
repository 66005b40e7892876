/*
 * Turns a latitude and longitude into an address line and postal code and hands them to the
 * presenter. A lookup first checks connectivity, then runs the device Geocoder on a background
 * task. If that yields an empty string, it requests the web geocoding URL and parses the JSON
 * reply for formatted_address and the postal_code component. A non-OK status or a network error is
 * reported as empty strings through onResponseSuccess, and a JSON parse error reports nothing. The
 * presenter reference is the shared state: nulling it on destroy makes each callback return early.
 */
package com.mibetec.app.locationsearch.model;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.mibetec.R;
import com.mibetec.app.locationsearch.presenter.ILocationSearchPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearchModel implements ILocationSearchModel {

    /**
     * Context from the latest request, reused by the Geocoder and the service request; it is null
     * until validateLocationSearchApiRequest runs.
     */
    private Context mContext;
    private ILocationSearchPresenter iLocationSearchPresenter;

    public LocationSearchModel(ILocationSearchPresenter iLocationSearchPresenter) {
        this.iLocationSearchPresenter = iLocationSearchPresenter;
    }

    @Override
    public void validateLocationSearchApiRequest(Context mContext, double dLatitude, double dLongitude) {

        this.mContext = mContext;
        // Without a connection no lookup starts and the presenter is never called; the user only
        // sees a toast.
        if (NetworkUtil.checkNetConnection(this.mContext)) {
            new Map_movingTask(dLatitude, dLongitude).execute();
        } else {
            Utils.toast(mContext, mContext.getResources().getString(R.string.alert_noInternet_message));
        }
    }

    /**
     * Sends an empty parameter map as a GET to the given URL; the reply goes to
     * COmpleteListenerInterface.
     */
    private void GetAddress(String strURL) {
        HashMap<String, String> jsondata = new HashMap<String, String>();
        ServiceRequest service = new ServiceRequest(this.mContext);
        service.makeServiceRequest(strURL, Request.Method.GET, jsondata, new COmpleteListenerInterface());
    }

    class COmpleteListenerInterface implements ServiceRequest.ServiceListener {

        @Override
        public void onCompleteListener(String result) {
            // A reply after destroy is dropped.
            if (iLocationSearchPresenter == null)
                return;
            try {
                String strAddressLine = "";
                String strPostalCode = "";
                JSONObject object = new JSONObject(result);

                // Any status other than OK, compared ignoring case, gives an empty address and
                // postal code.
                if (object.getString("status").equalsIgnoreCase("OK")) {
                    JSONArray Array = object.getJSONArray("results");

                    JSONObject jsonObject = Array.getJSONObject(0);

                    strAddressLine = jsonObject.getString("formatted_address");
                    JSONArray AddressComponentArray = jsonObject.getJSONArray("address_components");

                    // Only the first type of each component is checked, and a later postal_code
                    // match overwrites an earlier one; e.g. components typed [route] and
                    // [postal_code, ...] yield the second one's long_name.
                    for (int j = 0; j < AddressComponentArray.length(); j++) {
                        JSONObject componentJsonObject = AddressComponentArray.getJSONObject(j);
                        if (componentJsonObject.has("types")) {
                            JSONArray types = componentJsonObject.getJSONArray("types");
                            if (types != null && types.getString(0).length() > 0) {
                                if (types.getString(0).equalsIgnoreCase("postal_code")) {
                                    strPostalCode = componentJsonObject.getString("long_name");
                                }
                            }
                        }
                    }
                    iLocationSearchPresenter.onResponseSuccess(strAddressLine, strPostalCode);
                } else
                    iLocationSearchPresenter.onResponseSuccess("", "");
            } catch (JSONException e) {
                // A malformed reply or a missing key ends here, and the presenter is never told.
                e.printStackTrace();
            }

        }

        @Override
        public void onErrorListener() {
            // A network failure is reported as an empty success, not through a separate failure
            // path.
            if (iLocationSearchPresenter != null)
                iLocationSearchPresenter.onResponseSuccess("", "");
        }
    }

    /**
     * Runs the device Geocoder off the UI thread and returns the joined address lines, or an empty
     * string.
     */
    class Map_movingTask extends AsyncTask<String, Void, String> {
        /**
         * Starts empty, so a failed lookup returns "" and onPostExecute falls back to the web
         * request.
         */
        String strAdd = "";

        private double dLatitude;
        private double dLongitude;

        Map_movingTask(double dLatitude, double dLongitude) {
            this.dLatitude = dLatitude;
            this.dLongitude = dLongitude;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... str) {

            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            try {
                // Asks for at most one match.
                List<Address> addresses = geocoder.getFromLocation(dLatitude, dLongitude, 1);
                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder();
                    // Lines from index 0 up to getMaxAddressLineIndex inclusive are each followed
                    // by a newline; e.g. lines "A" and "B" give "A\nB\n".
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    strAdd = strReturnedAddress.toString();
                } else {
                    Log.e("Current loction address", "No Address returned!");
                }
            } catch (Exception e) {
                // Any exception leaves strAdd empty, which sends the lookup to the web fallback.
                e.printStackTrace();
                Log.e("Current loction address", "Canont get Address!");
            }

            return strAdd;
        }

        @Override
        protected void onPostExecute(String strResultAddress) {

            // After destroy nothing more is looked up or passed on.
            if (iLocationSearchPresenter == null)
                return;
            Utils.print(strResultAddress, strResultAddress);
            // A non-empty device result is passed on with an empty postal code; only the web path
            // fills one in.
            if (strResultAddress.length() > 0) {
                iLocationSearchPresenter.onResponseSuccess(strResultAddress, "");
            } else {
                // Fall back to the web geocoding service when the device geocoder gives nothing
                String strMapAPI = IConstant.GetAddressFrom_LatLong_alternate_url + dLatitude + "," + dLongitude;
                // Coordinates are appended as "latitude,longitude" in Java's default double text;
                // e.g. 12.5 and 77.25 give "12.5,77.25".
                GetAddress(strMapAPI);
            }

        }
    }

    @Override
    public void onLocationSearchModelDestroy() {
        // Clearing the presenter makes the callbacks above drop any later result.
        iLocationSearchPresenter = null;
    }
}
