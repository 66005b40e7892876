package com.mibetec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the job tests: starts the shop server of stubs/ once for the test JVM, as the README
 * does, points the app at it through its settings, and runs the main looper while replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    protected static final String BASE_URL = startServer();
    private static final AtomicInteger users = new AtomicInteger((int) (System.nanoTime() % 100000));

    private static synchronized String startServer() {
        String url = System.getProperty("mibetec.baseUrl");
        if (url != null) {
            return url;
        }
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process server = new ProcessBuilder(java, "stubs/server/ShopServer.java", "0").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            String line = out.readLine();
            if (line == null || !line.startsWith("listening on ")) {
                throw new IllegalStateException("the shop server did not start: " + line);
            }
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // the server prints OTPs and mails; the tests read them from its replies
                    }
                } catch (IOException ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
            url = line.substring("listening on ".length()).trim();
            System.setProperty("mibetec.baseUrl", url);
            System.setProperty("mibetec.geocodeUrl", url.substring(0, url.indexOf("/shop/")) + "/maps/api/geocode/json?latlng=");
            System.setProperty("mibetec.storeUrl", url.substring(0, url.indexOf("/shop/")) + "/store/apps/details?id=");
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a form to the server, for what a test sets up or reads there; path is below the base URL or absolute ("/stub/..."). */
    protected static String post(String path, String form) throws IOException {
        String root = BASE_URL.substring(0, BASE_URL.indexOf("/shop/"));
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("/") ? root + path : BASE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream body = connection.getOutputStream()) {
            body.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** Makes a user with a profile and an address in Chennai on the server, and logs the app in as that user. */
    protected static String logInNewUser() throws Exception {
        String mobile = "98" + String.format("%08d", users.incrementAndGet());
        String otp = new JSONObject(post("login", "mobile_number=" + mobile)).getString("otp_code");
        String id = new JSONObject(post("verify-otp", "mobile_number=" + mobile + "&otp_code=" + otp)).getJSONObject("userDetails").getString("user_id");
        post("profile-update", "user_id=" + id + "&user_name=Test+User&user_email=test@example.com");
        post("location-update", "user_id=" + id + "&country_id=1&state_id=1&city_id=1&region_id=1&place_id=1&flat_no=12A"
                + "&pincode=600020&latitude=13.0067&longitude=80.2573&full_address=Gandhi+Nagar%2C+Adyar%2C+Chennai");
        new SessionManager(RuntimeEnvironment.getApplication()).createUserDetails(id, "Test User", "test@example.com", mobile, "");
        return id;
    }

    /** Runs the main looper until the condition holds, as the server's replies arrive (at most 20 s). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("the condition did not hold within 20 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
