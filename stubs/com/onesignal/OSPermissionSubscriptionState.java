// Stand-in for OneSignal's OSPermissionSubscriptionState (the push client can't be had here).
package com.onesignal;

public final class OSPermissionSubscriptionState {

    private final OSSubscriptionState mSubscriptionStatus;

    OSPermissionSubscriptionState(OSSubscriptionState subscriptionStatus) {
        mSubscriptionStatus = subscriptionStatus;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return mSubscriptionStatus;
    }
}
