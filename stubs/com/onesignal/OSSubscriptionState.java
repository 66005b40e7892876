// Stand-in for OneSignal's OSSubscriptionState (the push client can't be had here).
package com.onesignal;

public final class OSSubscriptionState {

    private final String mUserId;

    OSSubscriptionState(String userId) {
        mUserId = userId;
    }

    /** This install's player id, or null before OneSignal's init(). */
    public String getUserId() {
        return mUserId;
    }
}
