/*
 * Stores the logged-in user's id, name, email, mobile and image in one private preferences file
 * and reads them back. createUserDetails writes every field and the logged-in flag in a single
 * edit, while isLoggedIn and getUserDetails only read.
 */
package com.mibetec.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in user's details in SharedPreferences.
 */
public class SessionManager {

    /**
     * Every instance opens this same file, so the session is shared by all screens.
     */
    private static final String PREF_NAME = "MibetecSession";
    private static final String KEY_IS_LOGGED_IN = "IsLoggedIn";
    private static final String KEY_USER_ID = "UserId";
    private static final String KEY_USER_NAME = "UserName";
    private static final String KEY_USER_EMAIL = "UserEmail";
    private static final String KEY_USER_MOBILE = "UserMobile";
    private static final String KEY_USER_IMAGE = "UserImage";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the user and marks the session as logged in.
     */
    public void createUserDetails(String userId, String userName, String userEmail, String userMobile, String userImage) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees them.
        pref.edit()
                .putBoolean(KEY_IS_LOGGED_IN, true)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_USER_EMAIL, userEmail)
                .putString(KEY_USER_MOBILE, userMobile)
                .putString(KEY_USER_IMAGE, userImage)
                .apply();
    }

    public boolean isLoggedIn() {
        // False until createUserDetails has run at least once for this file.
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    /**
     * Every key is present; a value never stored reads as "".
     */
    public HashMap<String, String> getUserDetails() {
        // Map keys are the values of the KEY_ constants; e.g. the name sits under "UserName".
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, ""));
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, ""));
        user.put(KEY_USER_EMAIL, pref.getString(KEY_USER_EMAIL, ""));
        user.put(KEY_USER_MOBILE, pref.getString(KEY_USER_MOBILE, ""));
        user.put(KEY_USER_IMAGE, pref.getString(KEY_USER_IMAGE, ""));
        return user;
    }
}
