/*
 * Holds the app's two custom permission names as string constants inside a nested permission
 * class.
 */
package com.mibetec;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.mibetec.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.mibetec.permission.MAPS_RECEIVE";
    }
}
