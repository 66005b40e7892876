// Stand-in for Google Play services' Status (the Play services app can't be had here): a status
// code and, when the user can fix it, the screen to start for that.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status {

    private final int mStatusCode;
    private final Intent mResolution;

    public Status(int statusCode, Intent resolution) {
        mStatusCode = statusCode;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /** Starts the resolution screen, whose result comes back to the activity's onActivityResult. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Never throws SendIntentException here; Play services can, when the resolution can no
        // longer be sent.
        if (mResolution != null) {
            activity.startActivityForResult(mResolution, requestCode);
        }
    }
}
