/*
 * Sets the drawer layout as the content view and keeps references to the drawer and its content
 * frame. It then attaches a listener to each of eight menu TextViews that closes the drawer and
 * starts the matching activity with the shared transition. Subclasses rely on this onCreate having
 * run before they use frameLayout or openDrawer.
 */
package com.mibetec.app.navigation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.mibetec.R;
import com.mibetec.app.aboutus.AboutUs;
import com.mibetec.app.bookings.view.BookingList;
import com.mibetec.app.contactus.view.ContactUs;
import com.mibetec.app.locationupdate.view.LocationUpdatePage;
import com.mibetec.app.requestproduct.view.RequestNewProduct;
import com.mibetec.app.updateprofile.view.ProfileUpdate;
import com.mibetec.app.vacation.view.VacationPage;
import com.mibetec.app.wallet.view.WalletPage;
import com.mibetec.library.utils.Utils;

/**
 * Drawer base of the home screen: subclasses inflate their layout into frameLayout, and the drawer
 * menu opens the account screens. Menu taps use their own listeners, so a subclass's onClick does
 * not catch them.
 */
public class NavigationBaseActivity extends Activity {

    protected FrameLayout frameLayout;

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the findViewById calls below. A subclass that calls setContentView
        // again after super.onCreate would replace this layout and lose the drawer.
        setContentView(R.layout.navigation_base_screen);

        drawerLayout = findViewById(R.id.navigation_drawer_layout);
        frameLayout = findViewById(R.id.navigation_content_frameLayout);

        setMenuItem(R.id.navigation_bookings_textView, BookingList.class);
        setMenuItem(R.id.navigation_wallet_textView, WalletPage.class);
        setMenuItem(R.id.navigation_vacation_textView, VacationPage.class);
        setMenuItem(R.id.navigation_profile_textView, ProfileUpdate.class);
        setMenuItem(R.id.navigation_address_textView, LocationUpdatePage.class);
        setMenuItem(R.id.navigation_requestProduct_textView, RequestNewProduct.class);
        setMenuItem(R.id.navigation_contactUs_textView, ContactUs.class);
        setMenuItem(R.id.navigation_aboutUs_textView, AboutUs.class);
    }

    /**
     * Each call creates its own listener that captures page, so one helper serves every menu row.
     * If an id is missing from the layout, findViewById returns null and this throws a
     * NullPointerException.
     */
    private void setMenuItem(int menuId, final Class<? extends Activity> page) {
        findViewById(menuId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is told to close before the new activity starts, so it is not left
                // open behind that activity.
                drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(NavigationBaseActivity.this, page));
                Utils.animateStartActivity(NavigationBaseActivity.this);
            }
        });
    }

    /**
     * This only works after onCreate has set drawerLayout; before that the field is null.
     */
    protected void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
