/*
 * Drives the search, category and product-list screens under Robolectric and checks what they show
 * and which screen each tap opens. Each test logs in through logInNewUser, builds activities with
 * buildActivity(...).setup(), and waits on conditions with waitFor before asserting. Most of those
 * conditions read rows through the texts helper, which first idles the main looper for 50 ms. The
 * search helper connects the two search screens: it presses the keyboard's search key and returns
 * the intent the listing must then be built from. Other tests take the reply that post returns,
 * edit it with lacking, and pass it straight to an activity's response callback to see how a
 * malformed entry is handled.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.mibetec.app.category.view.CategoryPage;
import com.mibetec.app.dashboardsearch.model.pojo.RecentPojo;
import com.mibetec.app.dashboardsearch.view.DashboardSearch;
import com.mibetec.app.dashboardsearch.view.DashboardSearchListing;
import com.mibetec.app.productdetail.view.ProductDetailPage;
import com.mibetec.app.productlisting.view.ProductListPage;
import com.mibetec.library.utils.SessionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Search and categories: the recent searches, the server's matches, categories, subcategories and the name filter. */
public class CatalogueTest extends ShopTestBase {

    @Test
    public void searchShowsTheServersMatchesAndOpensOne() throws Exception {
        logInNewUser();
        DashboardSearch search = Robolectric.buildActivity(DashboardSearch.class).setup().get();
        // The listing is built from the intent the search screen fired, so it receives the same
        // Intent-Search extra, "milk", that was typed.
        DashboardSearchListing listing = Robolectric.buildActivity(DashboardSearchListing.class, search(search, "milk")).setup().get();
        ViewGroup grid = listing.findViewById(R.id.dashboardSearchList_recyclerView);
        // The grid fills only after the reply has been handled, so the test waits for at least one
        // named row before asserting anything.
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).size() > 0);

        // Pressing search finishes the search screen as well as opening the listing.
        assertTrue(search.isFinishing());
        assertEquals("milk", text(listing, R.id.dashboardSearchList_header_title_textView));
        assertEquals(Arrays.asList("Toned milk", "Full cream milk"), texts(grid, R.id.productList_single_name_textView));
        assertEquals(View.GONE, listing.findViewById(R.id.dashboardSearchList_empty_label).getVisibility());
        // Row 1 is Full cream milk, so its tap must carry product id 102 to the detail page.
        assertEquals("102", tap(grid, 1, ProductDetailPage.class).getStringExtra("Intent-ProductId"));
    }

    @Test
    public void recentSearchesKeepTheNewestTenSearchAgainAndClear() throws Exception {
        logInNewUser();
        // Sixteen searches, each from a fresh search screen. The search helper sleeps 2 ms after
        // each one, so every stored row gets a distinct, later time and the newest-first order is
        // well defined.
        for (int i = 1; i <= 16; i++) {
            search(Robolectric.buildActivity(DashboardSearch.class).setup().get(), "item" + i);
        }
        // sixteen rows: the next visit shows the ten newest and cuts the table back to them
        DashboardSearch search = Robolectric.buildActivity(DashboardSearch.class).setup().get();
        assertEquals(Arrays.asList("item16", "item15", "item14", "item13", "item12", "item11", "item10", "item9", "item8", "item7"), recent(search));
        // The table itself, read through ActiveAndroid's Select, holds exactly ten rows after the
        // visit, not sixteen.
        assertEquals(10, new Select().from(RecentPojo.class).execute().size());

        // item9 is already stored, so searching for it again moves it to the top instead of adding
        // a duplicate, and item8 and item7 close the gap it leaves.
        search(search, "item9");
        search = Robolectric.buildActivity(DashboardSearch.class).setup().get();
        assertEquals(Arrays.asList("item9", "item16", "item15", "item14", "item13", "item12", "item11", "item10", "item8", "item7"), recent(search));

        ListView list = search.findViewById(R.id.dashboardSearch_listView);
        // After item9 moved up, row 1 is item16. Tapping a recent entry opens the listing with
        // that entry's text, and the table still holds ten rows afterwards.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("item16", next(DashboardSearchListing.class).getStringExtra("Intent-Search"));
        assertEquals(10, new Select().from(RecentPojo.class).execute().size());

        search = Robolectric.buildActivity(DashboardSearch.class).setup().get();
        // Clearing empties both the adapter and the stored table: the recent section is hidden,
        // and a freshly built screen also lists nothing.
        click(search, R.id.dashboardSearch_clear_textView);
        assertEquals(0, recent(search).size());
        assertEquals(View.GONE, search.findViewById(R.id.dashboardSearch_recent_mainLayout).getVisibility());
        assertEquals(0, recent(Robolectric.buildActivity(DashboardSearch.class).setup().get()).size());
    }

    @Test
    public void categoryOpensItsProductsWhichNarrowAndOpenADetail() throws Exception {
        logInNewUser();
        CategoryPage categories = Robolectric.buildActivity(CategoryPage.class).setup().get();
        ViewGroup categoryGrid = categories.findViewById(R.id.category_recyclerView);
        waitFor(() -> texts(categoryGrid, R.id.category_single_catName_textView).size() > 0);
        // Categories appear in the reply's order, and index 0 is Dairy with id 1.
        assertEquals(Arrays.asList("Dairy", "Bakery", "Fruits"), texts(categoryGrid, R.id.category_single_catName_textView));

        Intent dairy = tap(categoryGrid, 0, ProductListPage.class);
        assertEquals("1", dairy.getStringExtra("Intent-CategoryId"));
        assertEquals("Dairy", dairy.getStringExtra("Intent-CategoryName"));
        // The product list is built from the intent the category tap produced, so it receives the
        // id and name extras checked above.
        ProductListPage products = Robolectric.buildActivity(ProductListPage.class, dairy).setup().get();
        ViewGroup strip = products.findViewById(R.id.productList_category_horizontalListView);
        ViewGroup grid = products.findViewById(R.id.productList_recyclerView);
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).size() > 0);
        assertEquals("Dairy", text(products, R.id.productList_header_title_textView));
        assertEquals(Arrays.asList("Milk", "Curd"), texts(strip, R.id.subCategory_name_textView));
        // The first subcategory, Milk, starts selected, and the grid shows its two products.
        assertEquals(Arrays.asList(true, false), selected(strip));
        assertEquals(Arrays.asList("Toned milk", "Full cream milk"), texts(grid, R.id.productList_single_name_textView));

        // Tapping a strip item opens no screen, hence the null class. The grid reloads with Curd's
        // single product and the selection moves to index 1.
        tap(strip, 1, null);
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).equals(Arrays.asList("Fresh curd")));
        assertEquals(Arrays.asList(false, true), selected(strip));
        tap(strip, 0, null);
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).size() == 2);

        // The search icon swaps the title header for the search bar header.
        click(products, R.id.productList_search_layout);
        assertEquals(View.GONE, products.findViewById(R.id.productList_header_layout).getVisibility());
        assertEquals(View.VISIBLE, products.findViewById(R.id.productList_searchBar_header_layout).getVisibility());
        // Typing "full" and pressing the bar's icon narrows the grid to the one matching product
        // in the selected subcategory, which is Milk again after the tap on index 0.
        type(products, R.id.productList_searchBar_editText, "full");
        click(products, R.id.productList_searchBar_imageView);
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).equals(Arrays.asList("Full cream milk")));
        // Back from the search bar clears the text and restores the title header. It also reloads
        // the unfiltered list, so both products return.
        click(products, R.id.productList_searchBar_back_layout);
        assertEquals("", text(products, R.id.productList_searchBar_editText));
        assertEquals(View.VISIBLE, products.findViewById(R.id.productList_header_layout).getVisibility());
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).size() == 2);

        Intent detail = tap(grid, 1, ProductDetailPage.class);
        assertEquals("102", detail.getStringExtra("Intent-ProductId"));
        // The detail intent from the product list carries an empty add-date extra, not a missing
        // one.
        assertEquals("", detail.getStringExtra("Intent-AddProductDate"));
    }

    @Test
    public void noMatchesAndRefusalsShowTheEmptyLabelOrTheServersMessage() throws Exception {
        logInNewUser();
        DashboardSearch search = Robolectric.buildActivity(DashboardSearch.class).setup().get();
        // Only the listing is built here. Its no-match result surfaces as an alert whose message
        // names the searched text.
        Robolectric.buildActivity(DashboardSearchListing.class, search(search, "pineapple")).setup();
        assertEquals("No products found for pineapple", alert());

        Intent fruits = new Intent(RuntimeEnvironment.getApplication(), ProductListPage.class)
                .putExtra("Intent-CategoryId", "3").putExtra("Intent-CategoryName", "Fruits");
        ProductListPage products = Robolectric.buildActivity(ProductListPage.class, fruits).setup().get();
        ViewGroup grid = products.findViewById(R.id.productList_recyclerView);
        // Fruits has products, so the grid fills first; the filtered search for "apple" then
        // returns nothing.
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).size() > 0);
        click(products, R.id.productList_search_layout);
        type(products, R.id.productList_searchBar_editText, "apple");
        click(products, R.id.productList_searchBar_imageView);
        // With no matches, the empty label becomes visible and the grid keeps no rows.
        waitFor(() -> products.findViewById(R.id.productList_empty_label).getVisibility() == View.VISIBLE);
        assertEquals(0, texts(grid, R.id.productList_single_name_textView).size());

        // Replacing the session's user id with an unknown one makes the category request come back
        // refused, and that message is shown as an alert.
        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails("no-such-user", "", "", "", "");
        Robolectric.buildActivity(CategoryPage.class).setup();
        assertEquals("Please log in again", alert());
    }

    @Test
    public void repliesAfterTheScreenIsLeftAreDropped() throws Exception {
        logInNewUser();
        // Only create() runs before each screen is handed to destroyBeforeReply, which is given
        // the controller of a screen that has just sent its first request.
        destroyBeforeReply(Robolectric.buildActivity(CategoryPage.class).create());
        Intent milk = new Intent(RuntimeEnvironment.getApplication(), DashboardSearchListing.class).putExtra("Intent-Search", "milk");
        destroyBeforeReply(Robolectric.buildActivity(DashboardSearchListing.class, milk).create());
        destroyBeforeReply(Robolectric.buildActivity(ProductListPage.class, dairy()).create());
        ActivityController<ProductListPage> products = Robolectric.buildActivity(ProductListPage.class, dairy()).setup();
        // Waiting until the latest dialog has closed means the first load's reply has been
        // handled. The request left pending is then the filtered search started below.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(products.get(), R.id.productList_search_layout);
        products.get().findViewById(R.id.productList_searchBar_imageView).performClick(); // no looper run: the reply waits
        destroyBeforeReply(products);
    }

    @Test
    public void aReplyWithAnEntryMissingAFieldShowsTheEntriesBeforeIt() throws Exception {
        String user = logInNewUser();
        DashboardSearch search = Robolectric.buildActivity(DashboardSearch.class).setup().get();
        DashboardSearchListing listing = Robolectric.buildActivity(DashboardSearchListing.class, search(search, "milk")).setup().get();
        ViewGroup found = listing.findViewById(R.id.dashboardSearchList_recyclerView);
        waitFor(() -> texts(found, R.id.productList_single_name_textView).size() == 2);
        // The listing gets the same milk reply with product 1's price removed. Only the entry
        // before the bad one stays on screen, so handling stops at that entry instead of dropping
        // the whole list.
        listing.onDashboardSearchResponseSuccess("", lacking(post("get-products", "user_id=" + user + "&product_name=milk"), "product", 1, "product_price"));
        assertEquals(Arrays.asList("Toned milk"), texts(found, R.id.productList_single_name_textView));

        ProductListPage products = Robolectric.buildActivity(ProductListPage.class, dairy()).setup().get();
        ViewGroup strip = products.findViewById(R.id.productList_category_horizontalListView);
        ViewGroup grid = products.findViewById(R.id.productList_recyclerView);
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).size() == 2);
        // With the second subcategory lacking its image, only Milk is listed. The grid is still
        // emptied and the empty label shown, so a bad subcategory reply also clears the products.
        products.onCategoryListResponseSuccess("", lacking(post("get-scategory", "user_id=" + user + "&mcategory_id=1"), "scategory", 1, "scat_image"));
        assertEquals(Arrays.asList("Milk"), texts(strip, R.id.subCategory_name_textView));
        assertEquals(0, texts(grid, R.id.productList_single_name_textView).size());
        assertEquals(View.VISIBLE, products.findViewById(R.id.productList_empty_label).getVisibility());
        // A well-formed product reply for subcategory 11 fills the grid again with two rows.
        products.onProductListResponseSuccess("", post("get-scat-product", "user_id=" + user + "&scategory_id=11&product_name="));
        assertEquals(2, texts(grid, R.id.productList_single_name_textView).size());
        // Entry 0 lacking its unit leaves no entry before it, so the grid ends empty and the empty
        // label shows.
        products.onProductListResponseSuccess("", lacking(post("get-scat-product", "user_id=" + user + "&scategory_id=11&product_name="), "product", 0, "product_unit"));
        assertEquals(0, texts(grid, R.id.productList_single_name_textView).size());
        assertEquals(View.VISIBLE, products.findViewById(R.id.productList_empty_label).getVisibility());

        CategoryPage categories = Robolectric.buildActivity(CategoryPage.class).setup().get();
        ViewGroup categoryGrid = categories.findViewById(R.id.category_recyclerView);
        waitFor(() -> texts(categoryGrid, R.id.category_single_catName_textView).size() == 3);
        // The third category lacking its image drops only that category; Dairy and Bakery remain.
        categories.onCategoryResponseSuccess("", lacking(post("get-mcategory", "user_id=" + user), "category", 2, "cat_image"));
        assertEquals(Arrays.asList("Dairy", "Bakery"), texts(categoryGrid, R.id.category_single_catName_textView));
    }

    @Test
    public void aProductWithoutAnImageShowsThePlaceholder() throws Exception {
        String user = logInNewUser();
        ProductListPage products = Robolectric.buildActivity(ProductListPage.class, dairy()).setup().get();
        ViewGroup grid = products.findViewById(R.id.productList_recyclerView);
        // Waits until both rows show a loaded picture, so the placeholder check below is not
        // misled by images that are still loading.
        waitFor(() -> texts(grid, R.id.productList_single_name_textView).size() == 2 && !placeholder(grid, 0) && !placeholder(grid, 1));
        JSONObject reply = new JSONObject(post("get-scat-product", "user_id=" + user + "&scategory_id=11&product_name="));
        // Product 0's image becomes an empty string, and the edited reply goes straight to the
        // list's callback.
        reply.getJSONArray("product").getJSONObject(0).put("product_image", "");
        products.onProductListResponseSuccess("", reply.toString());
        // Idling 50 ms lets the grid rebind its rows before the drawables are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(placeholder(grid, 0));
        assertFalse(placeholder(grid, 1));
    }

    /** The Dairy category's products, as the category grid opens them. */
    private static Intent dairy() {
        return new Intent(RuntimeEnvironment.getApplication(), ProductListPage.class).putExtra("Intent-CategoryId", "1").putExtra("Intent-CategoryName", "Dairy");
    }

    /** The server's reply with the entry at that index of the array lacking that field. */
    private static String lacking(String reply, String array, int index, String field) throws Exception {
        JSONObject json = new JSONObject(reply);
        // In org.json, remove on an absent field is a no-op, while an index past the array's end
        // makes getJSONObject throw JSONException.
        json.getJSONArray(array).getJSONObject(index).remove(field);
        return json.toString();
    }

    /** Whether the row's image shows the placeholder rather than a loaded picture. */
    private static boolean placeholder(ViewGroup list, int row) {
        Drawable image = ((ImageView) list.getChildAt(row).findViewById(R.id.productList_single_imageView)).getDrawable();
        // Pixels are compared with sameAs because the placeholder loaded into the row is a
        // separate drawable object. Both drawables must be BitmapDrawables, or the casts throw
        // ClassCastException.
        return ((BitmapDrawable) image).getBitmap().sameAs(((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(R.drawable.project_image_square_placeholder)).getBitmap());
    }

    /** Types the text and presses the keyboard's search key; returns the intent of the listing it opens. */
    private static Intent search(DashboardSearch search, String text) throws InterruptedException {
        EditText field = search.findViewById(R.id.dashboardSearch_search_editText);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Thread.sleep(2); // the next search gets a later time
        // next must find the listing's intent, and the assert checks that the typed text was
        // passed on unchanged.
        Intent listing = next(DashboardSearchListing.class);
        assertEquals(text, listing.getStringExtra("Intent-Search"));
        return listing;
    }

    /**
     * Reads the adapter's items rather than the child views, so every listed entry counts even if
     * the list has not laid out its rows.
     */
    private static List<String> recent(DashboardSearch search) {
        ListView list = search.findViewById(R.id.dashboardSearch_listView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((RecentPojo) list.getAdapter().getItem(i)).getSearchText());
        }
        return texts;
    }

    /** The texts of a view in each item a list shows, once it has been laid out. */
    private static List<String> texts(ViewGroup list, int id) {
        // Idling 50 ms of main-looper time lets pending posts run and the list lay out. Only
        // children that were actually laid out are read, so rows that were never created are not
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static List<Boolean> selected(ViewGroup strip) {
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // A row counts as selected only when its name label is drawn in white; any other
            // colour means unselected.
            selected.add(((TextView) strip.getChildAt(i).findViewById(R.id.subCategory_name_textView)).getCurrentTextColor() == Color.WHITE);
        }
        return selected;
    }

    /** Taps a list's item once it has been laid out; returns the intent of the screen it opens, if one is named. */
    private static Intent tap(ViewGroup list, int index, Class<?> screen) {
        // Idling first makes sure the tapped child exists. With a null screen no intent is
        // awaited, and null is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(list, index);
        return screen == null ? null : next(screen);
    }
}
