package com.mibetec.app.locationsearch.view;

/**
 * View callback receiving a resolved address and zip code, either of which may be empty.
 */
public interface ILocationSearch {
    public abstract void onLocationSearchResponseSuccess(String strResult, String sZipCode);

}
