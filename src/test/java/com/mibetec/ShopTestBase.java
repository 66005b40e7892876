package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.library.utils.SessionManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: starts the shop server of stubs/ once for the test JVM, as the README
 * does, points the app at it through its settings, and runs the main looper while replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /**
     * Runs once for each load of this class. A later load finds mibetec.baseUrl set and reuses the
     * running server.
     */
    protected static final String BASE_URL = startServer();
    /**
     * The counter starts somewhere in 0 to 99999, so runs against a server that keeps its users
     * get fresh numbers.
     */
    private static final AtomicInteger users = new AtomicInteger((int) (System.nanoTime() % 100000));

    /**
     * Synchronized so that loads on different threads cannot start two servers.
     */
    private static synchronized String startServer() {
        String url = System.getProperty("mibetec.baseUrl");
        if (url != null) {
            return url;
        }
        try {
            // The same JDK runs the server straight from its source file. The URL is read from the
            // first line it prints.
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process server = new ProcessBuilder(java, "stubs/server/ShopServer.java", "0").redirectErrorStream(true).start();
            // The server is killed when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            String line = out.readLine();
            // Anything else, including end of stream if the process died, fails the class's static
            // init.
            if (line == null || !line.startsWith("listening on ")) {
                throw new IllegalStateException("the shop server did not start: " + line);
            }
            // The rest of the output must keep being read, or the server could block once the pipe
            // buffer fills.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // the server prints OTPs and mails; the tests read them from its replies
                    }
                } catch (IOException ignored) {
                }
            });
            // Daemon, so this thread never keeps the JVM alive.
            drain.setDaemon(true);
            drain.start();
            url = line.substring("listening on ".length()).trim();
            System.setProperty("mibetec.baseUrl", url);
            // The root is everything before "/shop/". With base R/shop/..., geocoding goes to
            // R/maps/api/geocode/json?latlng=. The URL must contain "/shop/".
            System.setProperty("mibetec.geocodeUrl", url.substring(0, url.indexOf("/shop/")) + "/maps/api/geocode/json?latlng=");
            System.setProperty("mibetec.storeUrl", url.substring(0, url.indexOf("/shop/")) + "/store/apps/details?id=");
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a form to the server, for what a test sets up or reads there; path is below the base URL or absolute ("/stub/..."). */
    protected static String post(String path, String form) throws IOException {
        // The same root as the geocode and store URLs.
        String root = BASE_URL.substring(0, BASE_URL.indexOf("/shop/"));
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("/") ? root + path : BASE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream body = connection.getOutputStream()) {
            body.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here on an HTTP error status, so a refused request fails the
        // test.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** Makes a user with a profile and an address in Chennai on the server, and logs the app in as that user. */
    protected static String logInNewUser() throws Exception {
        // A 10-digit number: a counter value of 4322 gives 9800004322.
        String mobile = "98" + String.format("%08d", users.incrementAndGet());
        String otp = new JSONObject(post("login", "mobile_number=" + mobile)).getString("otp_code");
        String id = new JSONObject(post("verify-otp", "mobile_number=" + mobile + "&otp_code=" + otp)).getJSONObject("userDetails").getString("user_id");
        post("profile-update", "user_id=" + id + "&user_name=Test+User&user_email=test@example.com");
        post("location-update", "user_id=" + id + "&country_id=1&state_id=1&city_id=1&region_id=1&place_id=1&flat_no=12A"
                + "&pincode=600020&latitude=13.0067&longitude=80.2573&full_address=Gandhi+Nagar%2C+Adyar%2C+Chennai");
        // The app acts as this user from now on; a later call replaces the session.
        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails(id, "Test User", "test@example.com", mobile, "");
        return id;
    }

    /** A mobile number no user has yet. */
    protected static String newMobile() {
        // The prefix 97 keeps these apart from logInNewUser's 98 numbers. The 8 digits come from
        // the clock in microseconds.
        return "97" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** Puts the product in the user's cart for the day "days" from today, as the product page sends it; gives the user. */
    protected static String addToCart(String user, String product, int qty, int days) throws Exception {
        // LocalDate prints as yyyy-MM-dd. sub_product=No makes this a one-time buy.
        post("add-to-cart", "user_id=" + user + "&product_id=" + product + "&purchase_product_qty=" + qty + "&sub_product=No&start_date=" + LocalDate.now().plusDays(days));
        return user;
    }

    /** Orders one of the product for that day, as the cart and payment pages send it (cash on delivery); gives the booking number. */
    protected static String order(String user, String product, int days) throws Exception {
        addToCart(user, product, 1, days);
        // The cart is turned into an order and then confirmed; the confirmation gives the booking
        // number.
        post("place-order", "user_id=" + user + "&placeOrder=0");
        return new JSONObject(post("conform-booking", "user_id=" + user + "&booking_type=1&coupon_code_id=")).getString("booking_no");
    }

    /** Runs the main looper until the condition holds, as the server's replies arrive (at most 20 s). */
    protected static void waitFor(Callable<Boolean> condition) {
        // The looper runs and the condition is tried at least once, even when the deadline has
        // passed.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an Error, which the catch below does not wrap. Exceptions from
                    // the condition come out as an AssertionError.
                    fail("the condition did not hold within 20 s");
                }
                // Gives the HTTP thread time to post its reply to the main looper.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen while its request is in flight (create() runs no reply yet), then runs the main looper until the reply has closed the progress dialog. */
    protected static void destroyBeforeReply(ActivityController<?> screen) {
        // The progress dialog must be showing, which proves the request is still in flight.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Teardown goes through the lifecycle in order, as the platform would.
        screen.pause().stop().destroy();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The view of that id in an activity, a dialog or a view. */
    protected static View view(Object root, int id) {
        // Any root that is not an Activity or Dialog must be a View, or the cast fails.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    /** The texts of the TextViews of those ids, joined by spaces. */
    protected static String text(Object root, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // The space depends on the text so far, so an empty first text adds none: "" and "ml"
            // give "ml".
            text.append(text.length() > 0 ? " " : "").append(((TextView) view(root, id)).getText());
        }
        return text.toString();
    }

    /** Types the text into the field of that id. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view and runs the main looper, so ButterKnife takes the next click too. */
    protected static void click(View view) {
        view.performClick();
        // ButterKnife re-enables clicks from a task posted to the main looper. Without running it,
        // the next click is ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of that id in an activity, a dialog or a view. */
    protected static void click(Object root, int id) {
        click(view(root, id));
    }

    /** Taps a list's row as a finger does, for the RecyclerTouchListener of the lists. */
    protected static void tap(ViewGroup list, int position) {
        View row = list.getChildAt(position);
        // The centre of the row, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well short of a long press, so it counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a row's list dialog once no dialog shows, picks the entry at that position and waits for the reply it asks for. */
    protected static void pick(Activity screen, int row, int listId, int position) {
        // Also works before any dialog has shown.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(screen, row);
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // A real row view from the adapter is passed, so a listener that reads the clicked view
        // gets one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Waits until the list dialog and the request's progress dialog are both closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The message of the latest dialog if it is a PkDialog alert, else "" (while the progress dialog is the latest). */
    protected static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog has no message view, so it gives "".
        TextView message = dialog == null ? null : dialog.findViewById(R.id.pkDialog_message_textView);
        return message == null ? "" : message.getText().toString();
    }

    /** Waits for a PkDialog alert to show and gives its message. */
    protected static String alert() {
        // The message view tells an alert apart from the progress dialog, which can also be the
        // latest showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pkDialog_message_textView) != null);
        return alertMessage();
    }

    /** Waits for a PkDialog alert, answers it with its positive button (OK, Yes, Continue) and gives its message. */
    protected static String ok() {
        String message = alert();
        click(ShadowDialog.getLatestDialog(), R.id.pkDialog_positive_button);
        return message;
    }

    /** The intent of the next screen started, once one is. */
    protected static Intent next() {
        // peek does not consume the intent; getNext below removes it, so each call sees the next
        // start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the next screen started, which must be that screen. */
    protected static Intent next(Class<?> screen) {
        Intent intent = next();
        // Only the class name is compared; the extras are left to the caller.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds and sets up the next screen started, which must be that screen. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    /** Opens a screen from the drawer of the home page. */
    protected static <T extends Activity> T fromDrawer(Class<T> screen, int menuId) {
        // A fresh dashboard is built on each call.
        click(Robolectric.buildActivity(DashBoardPage.class).setup().get(), menuId);
        return follow(screen);
    }
}
