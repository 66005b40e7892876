// Stand-in for Google Maps' UiSettings (the Maps renderer can't be had here): keeps the settings.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mRotateGesturesEnabled = true;
    private boolean mCompassEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }
}
