// Stand-in for Google Maps' GoogleMap (the Maps renderer can't be had here): keeps its camera, and
// a camera move tells the camera-idle listener once the move has settled.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private int mMapType = MAP_TYPE_NORMAL;
    private OnCameraIdleListener mOnCameraIdleListener;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    /** Moves the camera; the idle listener runs on the main thread after the move has settled. */
    public void animateCamera(CameraUpdate update) {
        // Jumps to the end at once; in Google Maps the camera position changes gradually during
        // the animation.
        mCameraPosition = update.mPosition;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnCameraIdleListener != null) {
                    mOnCameraIdleListener.onCameraIdle();
                }
            }
        });
    }
}
