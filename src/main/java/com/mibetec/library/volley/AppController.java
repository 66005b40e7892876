/*
 * Sets up process-wide services when the application starts: it records itself as the static
 * instance and initialises OneSignal, with the app's notification-opened handler, and
 * ActiveAndroid. Network calls go through one Volley queue that is built on first use and reached
 * through getInstance(), so request classes depend on onCreate having run first.
 */
package com.mibetec.library.volley;

import android.app.Application;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.mibetec.library.onesignal.OneSignalNotificationOpenedHandler;
import com.onesignal.OneSignal;

import java.io.File;

/**
 * The application: starts OneSignal and ActiveAndroid and holds the Volley request queue.
 */
public class AppController extends Application {

    private static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        OneSignal.startInit(this).setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler()).init();
        ActiveAndroid.initialize(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built by hand on HurlStack: Volley.newRequestQueue also links the Apache HTTP
            // client, which Android 9+ and the test host do not have.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            // A queue dispatches nothing until it is started; here it is built and started on the
            // first request.
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // An empty or null tag falls back to the class's simple name, so all untagged requests
        // share that one tag.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests(String tag) {
        // When no queue has been built yet, there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
