/*
 * Checks what the home screen builds from its reply: the category grid, the cart badge, the banner
 * slider and the delivery panels. It also checks which screen each tile, panel and navigation
 * drawer entry opens, under Robolectric. Tests either log in through logInNewUser or write a
 * session directly with SessionManager.createUserDetails. Each then builds DashBoardPage, waits
 * until the reply has filled the grid or panel, and asserts on views or on the intent next returns
 * after a click.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.daimajia.slider.library.SliderLayout;
import com.mibetec.app.aboutus.AboutUs;
import com.mibetec.app.bookings.view.BookingList;
import com.mibetec.app.calender.view.CalenderPage;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.category.view.CategoryPage;
import com.mibetec.app.contactus.view.ContactUs;
import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.app.dashboardsearch.view.DashboardSearch;
import com.mibetec.app.locationupdate.view.LocationUpdatePage;
import com.mibetec.app.productlisting.view.ProductListPage;
import com.mibetec.app.requestproduct.view.RequestNewProduct;
import com.mibetec.app.updateprofile.view.ProfileUpdate;
import com.mibetec.app.vacation.view.VacationPage;
import com.mibetec.app.wallet.view.WalletPage;
import com.mibetec.library.utils.SessionManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Home: the home page's content and the screens it and its drawer open. */
public class HomeTest extends ShopTestBase {

    @Test
    public void homeShowsTheServersPageAndOpensItsScreens() throws Exception {
        String id = logInNewUser();
        // addToCart puts product 201 in the new user's cart, so the badge on the home screen reads
        // 1.
        addToCart(id, "201", 1, 2);
        DashBoardPage home = Robolectric.buildActivity(DashBoardPage.class).setup().get();
        GridView grid = home.findViewById(R.id.dashboard_category_gridView);
        // The grid's adapter is set only once the reply has been handled, so its presence marks
        // the page as loaded.
        waitFor(() -> grid.getAdapter() != null);

        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("1", text(home, R.id.dashboard_cart_notification_count));
        // A new user has no delivery today, so the no-delivery panel shows and today's panel is
        // hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.dashboard_noDelivery_main_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.dashboard_todayDelivery_main_layout).getVisibility());
        SliderLayout slider = home.findViewById(R.id.dashboard_slider);
        Set<String> banners = new HashSet<>();
        // Only the set of descriptions seen over two positions is asserted, not their order.
        // moveNextPosition(false) steps without smooth scrolling.
        for (int i = 0; i < 2; i++, slider.moveNextPosition(false)) {
            banners.add(slider.getCurrentSlider().getDescription());
        }
        assertEquals(new HashSet<>(Arrays.asList("Fresh milk every morning", "Bakery at your door")), banners);

        // getView builds the row for index 1 directly, because the GridView may not have laid out
        // its children. Tapping that row opens Bakery's products.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent products = next(ProductListPage.class);
        assertEquals("2", products.getStringExtra("Intent-CategoryId"));
        assertEquals("Bakery", products.getStringExtra("Intent-CategoryName"));
        click(home, R.id.dashboard_search_layout);
        next(DashboardSearch.class);
        click(home, R.id.dashboard_cart_layout);
        next(CartPage.class);
        // The no-delivery panel leads to the category page.
        click(home, R.id.dashboard_noDelivery_main_layout);
        next(CategoryPage.class);
    }

    @Test
    public void todaysDeliveryShowsAndOpensTheCalendar() {
        // The seeded user has a delivery booked for today.
        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails("1", "Asha Rao", "asha@example.com", "9876543210", "");
        DashBoardPage home = Robolectric.buildActivity(DashBoardPage.class).setup().get();
        waitFor(() -> home.findViewById(R.id.dashboard_todayDelivery_main_layout).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, home.findViewById(R.id.dashboard_noDelivery_main_layout).getVisibility());
        assertEquals("Toned milk", text(home, R.id.dashboard_todayDelivery_productName_textView));
        // The amount is the rupee symbol resource followed by 48.
        assertEquals(home.getString(R.string.app_rupeeSymbol) + "48", text(home, R.id.dashboard_todayDelivery_amount_textView));
        click(home, R.id.dashboard_todayDelivery_main_layout);
        next(CalenderPage.class);
    }

    @Test
    public void drawerOpensEachEntryAndAboutClosesWithBack() throws Exception {
        logInNewUser();
        DashBoardPage home = Robolectric.buildActivity(DashBoardPage.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.navigation_drawer_layout);
        // entries and screens are parallel arrays, so entry i must open screens[i]. After the
        // loop, about holds the last intent, the one for AboutUs.
        int[] entries = {R.id.navigation_bookings_textView, R.id.navigation_wallet_textView, R.id.navigation_vacation_textView,
                R.id.navigation_profile_textView, R.id.navigation_address_textView, R.id.navigation_requestProduct_textView,
                R.id.navigation_contactUs_textView, R.id.navigation_aboutUs_textView};
        Class<?>[] screens = {BookingList.class, WalletPage.class, VacationPage.class, ProfileUpdate.class,
                LocationUpdatePage.class, RequestNewProduct.class, ContactUs.class, AboutUs.class};
        Intent about = null;
        for (int i = 0; i < entries.length; i++) {
            click(home, R.id.dashboard_navigationDrawer_imageView);
            // Allows up to 50 steps of 20 ms, about a second, for the drawer to open before the
            // assertion fails.
            for (int frame = 0; frame < 50 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
                // the drawer slides in frame by frame as it is drawn, which Robolectric does not do
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                drawer.computeScroll();
            }
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            click(home, entries[i]);
            about = next(screens[i]);
        }

        // AboutUs is built twice from the same intent, to check that both the header back button
        // and the hardware back key finish it.
        AboutUs page = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        click(page, R.id.aboutUs_back_layout);
        assertTrue(page.isFinishing());
        AboutUs again = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        logInNewUser();
        // Only create() runs before the page is handed to destroyBeforeReply.
        destroyBeforeReply(Robolectric.buildActivity(DashBoardPage.class).create());
    }

    @Test
    public void aReloadWithACategoryMissingAFieldShowsTheCategoriesBeforeIt() throws Exception {
        String user = logInNewUser();
        DashBoardPage home = Robolectric.buildActivity(DashBoardPage.class).setup().get();
        GridView grid = home.findViewById(R.id.dashboard_category_gridView);
        waitFor(() -> grid.getAdapter() != null);
        // The reply for the same request is rebuilt with the third category's image removed and
        // fed to the callback, so only the two categories before it are kept.
        JSONObject reply = new JSONObject(post("home-page", "user_id=" + user + "&playerId="));
        reply.getJSONArray("category").getJSONObject(2).remove("cat_image");
        home.onDashboardResponseSuccess("", reply.toString());
        assertEquals(2, grid.getCount());
    }

    @Test
    public void homeShowsTheServersRefusal() {
        // An unknown user id in the session makes the home request come back refused, and that
        // message is shown as an alert.
        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails("no-such-user", "", "", "", "");
        Robolectric.buildActivity(DashBoardPage.class).setup();
        assertEquals("Please log in again", alert());
    }
}
