// Stand-in for OneSignal's OSNotificationAction (the push client can't be had here).
package com.onesignal;

public final class OSNotificationAction {

    /** Opened: the notification itself was tapped; ActionTaken: one of its buttons. */
    public enum ActionType { Opened, ActionTaken }

    public final ActionType type;
    /** The button's id, or null when the notification itself was tapped. */
    public final String actionID;

    OSNotificationAction(ActionType type, String actionID) {
        this.type = type;
        this.actionID = actionID;
    }
}
