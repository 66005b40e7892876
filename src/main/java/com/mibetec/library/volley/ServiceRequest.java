package com.mibetec.library.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a form request through the app's Volley queue and hands the raw reply to a listener.
 */
public class ServiceRequest {

    /**
     * Null until setTagToCancelRequest is called; untagged requests get AppController's default
     * tag.
     */
    private String tag;

    public interface ServiceListener {
        void onCompleteListener(String response);

        void onErrorListener();
    }

    public ServiceRequest(Context context) {
    }

    /**
     * Tags the requests made after this call, so cancelRequests can find them.
     */
    public void setTagToCancelRequest(String tag) {
        this.tag = tag;
    }

    public void cancelRequests(String tag) {
        // Uses the tag given here, not this object's own tag. A cancelled request calls neither
        // listener method.
        AppController.getInstance().cancelPendingRequests(tag);
    }

    /**
     * The params go as form fields (a null value as ""); the reply arrives on the main thread.
     */
    public void makeServiceRequest(String url, int method, final HashMap<String, String> params, final ServiceListener listener) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onCompleteListener(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorListener();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // params is read when the body is built, not when the request is queued, so
                // changes made to it before sending do go out.
                Map<String, String> form = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                return form;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return parseUtf8(response);
            }
        };
        // A slow reply must not send the same POST (an order, a payment) a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * JSON replies often name no charset; they are UTF-8, not Volley's ISO-8859-1 default.
     */
    static Response<String> parseUtf8(NetworkResponse response) {
        try {
            // A charset named in the headers wins; UTF-8 is used only when none is named.
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset.
            return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
