/*
 * A stand-in for the shop's server, which can't be had: it answers every endpoint the app calls,
 * from state kept in memory and seeded from seed.tsv beside this file. Run it as a single-file
 * program: java stubs/server/ShopServer.java [port]  (port 0 = any free port). It listens on
 * 127.0.0.1 only and first prints "listening on http://127.0.0.1:PORT/shop/mob/". OTPs, mails,
 * contact messages and product suggestions are printed and kept in an outbox (GET /stub/outbox).
 * Billing: the payment pages (GET conform-booking, GET wallet-checkout) answer unpaid, a redirect
 * to the fail page, until a test's own call sets them to pay: POST /stub/billing?pay=1 (pay=0
 * sets them back). POST /stub/clock?days=N moves the server's clock N days on (days=0 sets it back).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Every request goes through handle, which routes by path: paths under BASE go to api (or to the
 * two payment pages), and the others serve geocoding, test controls, placeholder images and result
 * pages. All state lives in static fields that main fills from seed rows before the server starts;
 * nothing is written back to disk.
 */
public class ShopServer {

    /**
     * Each app endpoint is BASE plus a name; handle strips BASE and passes the rest to api as the
     * switch key.
     */
    static final String BASE = "/shop/mob/";
    /**
     * Dates going out to the user use this pattern, while dates read from parameters are parsed as
     * ISO yyyy-MM-dd by date().
     */
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    // product row fields
    static final int P_ID = 0, P_SCAT = 1, P_NAME = 2, P_BRAND = 3, P_QTY = 4, P_UNIT_ID = 5, P_UNIT = 6,
            P_PRICE = 7, P_MRP = 8, P_SUB_PRICE = 9, P_SUB = 10, P_STOCK = 11, P_IMAGE = 12;

    /**
     * The first tab-separated column of seed.tsv is the kind, dropped here; in every remaining row
     * field 0 is the id that row() matches on.
     */
    static final Map<String, List<String[]>> seed = new HashMap<>();
    /**
     * Values are kept as text; numeric settings go through number(), so a missing or non-numeric
     * setting reads as -1.
     */
    static final Map<String, String> settings = new HashMap<>();
    /**
     * Live stock per product id, seeded from P_STOCK and lowered by book(); the product seed rows
     * themselves never change.
     */
    static final Map<String, Integer> stock = new HashMap<>();
    /**
     * Keyed by user id; verify-otp finds users by mobile with a scan in insertion order.
     */
    static final Map<String, User> users = new LinkedHashMap<>();
    /**
     * One pending code per mobile: a new login replaces it and a correct verify-otp removes it.
     */
    static final Map<String, String> otps = new HashMap<>();
    /**
     * Kept in creation order; bookings-list reverses it by inserting each entry at the front.
     */
    static final List<Booking> bookings = new ArrayList<>();
    static final List<Map<String, Object>> outbox = new ArrayList<>();
    static final Random random = new Random();
    static boolean billingPays = false;
    /**
     * Every "today" and cutoff check reads this clock, so /stub/clock can shift all of them at
     * once.
     */
    static Clock clock = Clock.systemDefaultZone();
    /**
     * One counter for users, cart lines, bookings, transactions and vacation days, so no two ids
     * are ever equal; the first id handed out is 1001.
     */
    static int lastId = 1000;
    /**
     * Set only after the server has started; image() and the payment redirects build their URLs
     * from it.
     */
    static String root;

    /**
     * address stays null until location-update or a seed row sets it; vacations is a TreeMap so
     * days come out in date order, each day mapped to its own id.
     */
    static class User {
        String id, mobile, name = "", email = "";
        Map<String, String> address;
        List<Item> cart = new ArrayList<>();
        TreeMap<LocalDate, String> vacations = new TreeMap<>();
        double balance;
        List<Map<String, Object>> wallet = new ArrayList<>();
    }

    /**
     * A cart line that becomes a booking line as it is; days holds week-day digits 0-6 (0 =
     * Sunday) separated by commas, loops is the number of deliveries, and total is fixed only at
     * booking.
     */
    static class Item {
        String cartId, productId, days = "";
        int qty, loops = 1;
        boolean sub;
        LocalDate start;
        double total;
    }

    static class Booking {
        String id, no, userId;
        /**
         * Taken from the clock when the object is built, so a booking is dated on the day it is
         * made.
         */
        LocalDate on = LocalDate.now(clock);
        double amount;
        List<Item> items;
    }

    /** A refusal: answered as {"status": status, "message": message}. */
    static class Fail extends RuntimeException {
        /**
         * Copied into the "status" field of the JSON answer, with the exception message as
         * "message".
         */
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Seed rows are loaded first, then settings, stock, users and bookings are built from them,
     * and only then does the server start, so no request can see half-built state.
     */
    public static void main(String[] args) throws Exception {
        // seed.tsv is looked up beside the location this class was loaded from.
        Path source = Paths.get(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (String line : Files.readAllLines(source.resolveSibling("seed.tsv"), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            // The limit -1 keeps trailing empty fields, so a row ending in a tab still has its
            // empty last column, such as an empty image path.
            String[] f = line.split("\t", -1);
            seed.computeIfAbsent(f[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
        }
        for (String[] s : rows("setting")) settings.put(s[0], s[1]);
        for (String[] p : rows("product")) stock.put(p[P_ID], Integer.parseInt(p[P_STOCK]));
        // User rows: id, mobile, name, email, opening balance, place id, flat, pincode, latitude,
        // longitude.
        for (String[] s : rows("user")) {
            User u = newUser(s[0], s[1]);
            u.name = s[2];
            u.email = s[3];
            // Each place row's field 1 is its region, each region's is its city, each city's is
            // its state; a missing parent row makes startup fail here with a NullPointerException.
            String region = row("place", s[5])[1], city = row("region", region)[1], state = row("city", city)[1];
            u.address = new HashMap<>();
            String[] keys = {"place_id", "region_id", "city_id", "state_id", "country_id", "flat_no", "pincode", "latitude", "longitude"};
            String[] values = {s[5], region, city, state, row("state", state)[1], s[6], s[7], s[8], s[9]};
            for (int i = 0; i < keys.length; i++) u.address.put(keys[i], values[i]);
            // The opening balance goes through credit so it also shows as the first wallet-history
            // entry.
            credit(u, Double.parseDouble(s[4]), "Success");
        }
        // Booking rows: user id, product id, quantity and a start offset in days; each becomes a
        // one-off booking of a single line.
        for (String[] s : rows("booking")) {
            Item it = new Item();
            it.productId = s[1];
            it.qty = Integer.parseInt(s[2]);
            // The offset is counted from the system date, not from the adjustable clock.
            it.start = LocalDate.now().plusDays(Integer.parseInt(s[3]));
            it.total = lineTotal(it);
            Booking b = new Booking();
            b.id = nextId();
            b.no = "ORD" + b.id;
            b.userId = s[0];
            b.amount = it.total;
            b.items = new ArrayList<>(Collections.singletonList(it));
            bookings.add(b);
        }
        // The port comes from the first argument, default 8080; with 0 the system picks one, and
        // the real port is read back below.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        // Bound to the loopback address, so only this machine can connect.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", ShopServer::handle);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("listening on " + root + BASE);
    }

    /**
     * The order of the tests matters: a GET of conform-booking goes to the payment page and gets a
     * redirect, while any other method of the same path falls to api and gets JSON. A Fail from
     * api is still HTTP 200; any other exception becomes a 500 with the exception's text.
     */
    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            // Parameters, body included, are read before routing, whatever the path.
            Map<String, String> p = params(ex);
            boolean get = ex.getRequestMethod().equals("GET");
            if (path.startsWith(BASE) && get && path.endsWith("/conform-booking")) {
                redirect(ex, payBooking(p));
            } else if (path.startsWith(BASE) && path.endsWith("/wallet-checkout")) {
                redirect(ex, payWallet(p));
            } else if (path.startsWith(BASE)) {
                Map<String, Object> r;
                try {
                    // For "/shop/mob/view-cart" the key is "view-cart".
                    r = api(path.substring(BASE.length()), p);
                } catch (Fail f) {
                    r = answer(f.status, f.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", json(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/geocode/json")) {
                send(ex, 200, "application/json; charset=utf-8", json(geocode(p.get("latlng"))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/stub/billing")) {
                // Any value other than "1", a missing one included, turns paying off.
                billingPays = "1".equals(p.get("pay"));
                send(ex, 200, "application/json", json(answer("1", billingPays ? "billing pays" : "billing refuses")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/stub/clock")) {
                // The offset is always taken from the real clock, not added to the last one; a
                // missing or non-numeric days gives -1 from number() and so sets the clock one day
                // back.
                clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(number(get(p, "days"))));
                send(ex, 200, "application/json", json(answer("1", "today is " + LocalDate.now(clock))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/stub/outbox")) {
                send(ex, 200, "application/json; charset=utf-8", json(outbox).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                // The hue comes from the low 8 bits of the path's hash, so the same path always
                // gets the same plain 64×64 colour.
                Color c = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, c.getRGB());
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else if (path.matches("/(payu|wallet)-(success|fail|cancel)-page")) {
                String outcome = path.contains("success") ? "Payment received" : path.contains("fail") ? "Payment failed" : "Payment cancelled";
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + outcome + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If headers had already gone out, sending the 500 throws again; that second failure
            // is ignored.
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each case either returns an answer with status "1" or throws a Fail; most cases begin with
     * user(p), which refuses any unknown user_id.
     */
    static Map<String, Object> api(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "login": {
                String mobile = get(p, "mobile_number").trim();
                // Accepts 7 to 15 digits with an optional leading plus.
                if (!mobile.matches("\\+?[0-9]{7,15}")) throw new Fail("0", "Enter a valid mobile number");
                // Four digits, zero-padded, so 42 becomes "0042"; the code is returned in the
                // answer as well as recorded in the outbox.
                String code = String.format("%04d", random.nextInt(10000));
                otps.put(mobile, code);
                record("sms", mobile, "Your OTP is " + code);
                return answer("1", "The OTP is sent to " + mobile, "otp_code", code);
            }
            case "verify-otp": {
                String mobile = get(p, "mobile_number").trim(), code = otps.get(mobile);
                // The code must match exactly after trimming, and it works only once since it is
                // removed on success.
                if (code == null || !code.equals(get(p, "otp_code").trim())) throw new Fail("0", "The OTP is wrong or has expired");
                otps.remove(mobile);
                User u = null;
                // When several users share a mobile, the last one in insertion order wins.
                for (User each : users.values()) if (each.mobile.equals(mobile)) u = each;
                if (u == null) u = newUser(nextId(), mobile);
                // reg_stat is "1" while the name is empty or no address is saved.
                return answer("1", "Welcome", "reg_stat", u.name.isEmpty() || u.address == null ? "1" : "0", "userDetails", details(u));
            }
            case "profile-update": {
                User u = user(p);
                // The name is required; the email may be left empty.
                if (get(p, "user_name").trim().isEmpty()) throw new Fail("0", "Enter your name");
                u.name = p.get("user_name").trim();
                u.email = get(p, "user_email").trim();
                return answer("1", "Your profile is saved", "userDetails", details(u));
            }
            case "get-profile-address": {
                User u = user(p);
                // Without an address every parent id is null; places() then lists only countries
                // (two-field rows), and the other lists come back empty.
                Map<String, String> a = u.address == null ? new HashMap<String, String>() : u.address;
                return answer("1", "Your address", "country", places("country", null, "country_id", "country_name"),
                        "state", places("state", a.get("country_id"), "state_id", "state_name"),
                        "city", places("city", a.get("state_id"), "city_id", "city_name"),
                        "region", places("region", a.get("city_id"), "region_id", "region_name"),
                        "place", places("place", a.get("region_id"), "place_id", "place_name"),
                        "purchase_location", location(u));
            }
            case "fetch-location": {
                String[] kinds = {"state", "city", "region", "place"};
                // type 1 to 4 picks state, city, region or place; for example type 2 lists the
                // cities whose parent is location_id.
                int type = number(get(p, "type")) - 1;
                if (type < 0 || type >= kinds.length) throw new Fail("0", "Unknown location type");
                return answer("1", "Locations", "location", places(kinds[type], get(p, "location_id"), "locationId", "locationName"));
            }
            case "location-update": {
                User u = user(p);
                if (!under("state", get(p, "state_id"), get(p, "country_id")) || !under("city", get(p, "city_id"), p.get("state_id")))
                    throw new Fail("0", "Choose your country, state and city");
                // A region or place id of "0" skips its check; since && binds before ||, either
                // half failing throws.
                if (!get(p, "region_id").equals("0") && !under("region", p.get("region_id"), p.get("city_id"))
                        || !get(p, "place_id").equals("0") && !under("place", p.get("place_id"), p.get("region_id")))
                    throw new Fail("0", "Choose your region and place");
                if (get(p, "flat_no").trim().isEmpty()) throw new Fail("0", "Enter your flat number");
                // The whole parameter map becomes the address, so keys such as full_address,
                // other_place or latitude come straight from the request.
                u.address = new HashMap<>(p);
                return answer("1", "Your address is saved", "userDetails", details(u));
            }
            case "home-page": {
                User u = user(p);
                Map<String, Object> today = new LinkedHashMap<>();
                List<String> names = new ArrayList<>();
                double price = 0;
                for (Item it : deliveries(u, LocalDate.now(clock))) {
                    names.add(row("product", it.productId)[P_NAME]);
                    // Priced per delivery, unit price times quantity, not the line total over all
                    // loops.
                    price += unitPrice(it) * it.qty;
                }
                if (!names.isEmpty()) {
                    today.put("product_name", String.join(", ", names));
                    today.put("product_price", money(price));
                }
                return answer("1", "Home", "cart_count", String.valueOf(u.cart.size()), "category", categories(),
                        "slider", list("slider", "slider_name", "slider_image"), "userDetails", details(u), "today_delivery", today);
            }
            case "get-mcategory":
                return answer("1", "Categories", "cart_count", String.valueOf(user(p).cart.size()), "category", categories());
            case "get-scategory": {
                User u = user(p);
                // An unknown category fails before any subcategory is listed.
                if (row("category", get(p, "mcategory_id")) == null) throw new Fail("0", "There is no such category");
                List<Map<String, Object>> subs = new ArrayList<>();
                for (String[] s : rows("subcategory"))
                    if (s[1].equals(p.get("mcategory_id"))) subs.add(map("scat_id", s[0], "scat_name", s[2], "scat_image", image(s[3])));
                return answer("1", "Subcategories", "cart_count", String.valueOf(u.cart.size()), "scategory", subs,
                        "product", products(subs.isEmpty() ? "-" : (String) subs.get(0).get("scat_id"), ""));
            }
            case "get-scat-product":
                return answer("1", "Products", "cart_count", String.valueOf(user(p).cart.size()),
                        "product", products(get(p, "scategory_id"), get(p, "product_name")));
            case "get-products": {
                User u = user(p);
                // Searches every subcategory; an empty search matches all products, since every
                // string contains "".
                List<Map<String, Object>> found = products("", get(p, "product_name"));
                if (found.isEmpty()) throw new Fail("0", "No products found for " + get(p, "product_name").trim());
                return answer("1", "Products", "cart_count", String.valueOf(u.cart.size()), "product", found);
            }
            case "get-product": {
                User u = user(p);
                String[] pr = product(get(p, "product_id"));
                Item it = inCart(u, pr[P_ID]);
                Map<String, Object> cartDetail = new LinkedHashMap<>();
                if (it != null) {
                    // Filled only for a product already in the cart; an empty days string gives an
                    // empty list rather than one empty entry.
                    cartDetail = map("product_subscription", it.sub ? "Yes" : "No", "start_date", it.start.toString(),
                            "looping_days", String.valueOf(it.loops),
                            "purchase_days", it.days.isEmpty() ? new ArrayList<String>() : Arrays.asList(it.days.split(",")));
                }
                Map<String, Object> product = productJson(pr);
                product.put("product_subscription_price", pr[P_SUB_PRICE]);
                product.put("product_unit_id", pr[P_UNIT_ID]);
                product.put("subscription", pr[P_SUB]);
                // A booking date is shown only for a one-off cart line.
                product.put("booking_date", it != null && !it.sub ? it.start.toString() : "");
                product.put("product_stock_quantity", String.valueOf(stock.get(pr[P_ID])));
                List<Map<String, Object>> vacations = new ArrayList<>();
                for (LocalDate d : u.vacations.keySet()) vacations.add(map("vacation_date", d.toString()));
                return answer("1", "Product", "isCart", it != null ? "1" : "0", "isCartPdtCount", it != null ? String.valueOf(it.qty) : "0",
                        "location_delivery", delivers(u) ? "Yes" : "No", "product", product, "vacation_list", vacations, "cartDetail", cartDetail);
            }
            // All checks run before the cart changes; a product already in the cart has its line
            // replaced rather than a second line added, and it keeps its cartId.
            case "add-to-cart": {
                User u = user(p);
                String[] pr = product(get(p, "product_id"));
                // A missing or non-numeric quantity gives -1, which the qty < 1 check then
                // refuses.
                int qty = number(get(p, "purchase_product_qty"));
                boolean sub = "Yes".equalsIgnoreCase(get(p, "sub_product"));
                LocalDate start = date(get(p, "start_date"));
                // Spaces are dropped, so "1, 3" becomes "1,3" before the format check.
                String days = get(p, "purchase_day").replace(" ", "");
                int loops = sub ? number(get(p, "loop_days")) : 1;
                if (qty < 1) throw new Fail("0", "Choose a quantity");
                // Status "2" marks a stock shortage.
                if (qty > stock.get(pr[P_ID])) throw new Fail("2", "Only " + stock.get(pr[P_ID]) + " left in stock");
                if (sub && !"Yes".equalsIgnoreCase(pr[P_SUB])) throw new Fail("0", "This product has no subscription");
                if (sub && !delivers(u)) throw new Fail("0", "Subscriptions are not delivered to your place yet");
                // The start must be later than cutoff(): at 22:00 on day D the cutoff is D+1, so
                // D+2 is the earliest start.
                if (start == null || !start.isAfter(cutoff())) throw new Fail("0", "Choose a delivery date after " + cutoff().format(SHOWN));
                // Week-day digits joined by single commas, such as "1,3,5"; a trailing comma or a
                // digit above 6 fails.
                if (sub && (!days.matches("[0-6](,[0-6])*") || loops < 1)) throw new Fail("0", "Choose the delivery days and the number of deliveries");
                Item it = inCart(u, pr[P_ID]);
                if (it == null) {
                    it = new Item();
                    it.cartId = nextId();
                    it.productId = pr[P_ID];
                    u.cart.add(it);
                }
                it.qty = qty;
                it.sub = sub;
                it.start = start;
                // A one-off line keeps no week days, since deliveryDays ignores them when sub is
                // false.
                it.days = sub ? days : "";
                it.loops = loops;
                return answer("1", "The cart is updated");
            }
            case "view-cart":
                return cart(user(p), "Your cart");
            case "remove-cart-product": {
                User u = user(p);
                // An unknown cart_id gives a null item; removing null removes nothing and returns
                // false, which fails here.
                if (!u.cart.remove(cartItem(u, get(p, "cart_id")))) throw new Fail("0", "This product is no longer in your cart");
                return answer("1", "The product is removed from your cart");
            }
            case "update-to-cart": {
                User u = user(p);
                Item it = cartItem(u, get(p, "cart_id"));
                int qty = number(get(p, "quantity"));
                if (it == null) throw new Fail("0", "This product is no longer in your cart");
                if (qty < 1) throw new Fail("0", "Choose a quantity");
                if (qty > stock.get(it.productId)) throw new Fail("0", "Only " + stock.get(it.productId) + " left in stock");
                it.qty = qty;
                return cart(u, "The quantity is updated");
            }
            // Status "4" means no delivery to the address, "2" a stock shortage, "3" passed start
            // dates. A "3" is thrown at the first passed line before any line is changed; sent
            // again with placeOrder=1, every passed start moves to the first bookable day.
            case "place-order": {
                User u = user(p);
                if (u.cart.isEmpty()) throw new Fail("0", "Your cart is empty");
                if (!delivers(u)) throw new Fail("4", "Some products are not delivered to your place");
                for (Item it : u.cart) if (it.qty > stock.get(it.productId)) throw new Fail("2", "Some products are out of stock or short of your quantity");
                // The first bookable day, one after cutoff().
                LocalDate first = cutoff().plusDays(1);
                for (Item it : u.cart) {
                    if (it.start.isAfter(cutoff())) continue;
                    if (!"1".equals(p.get("placeOrder"))) throw new Fail("3", "Some delivery dates have passed. Continue with deliveries from " + first.format(SHOWN) + "?");
                    it.start = first;
                }
                return answer("1", "Continue to checkout");
            }
            case "continue-booking": {
                User u = user(p);
                if (u.cart.isEmpty()) throw new Fail("2", "Your cart is empty");
                if (u.address == null) throw new Fail("0", "Add a delivery address first");
                // Totals without a discount; a coupon is applied only through check-coupon and at
                // booking.
                Map<String, Object> r = totals(u, "Checkout", 0);
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Item it : u.cart) {
                    String[] pr = row("product", it.productId);
                    lines.add(map("product_id", pr[P_ID], "product_name", pr[P_NAME], "product_purchase_quantity", String.valueOf(it.qty),
                            "product_unit", pr[P_UNIT], "product_final_price", money(lineTotal(it)), "looping_days", String.valueOf(it.loops),
                            "product_image", image(pr[P_IMAGE]), "productAvailable", available(u, it) ? "1" : "0"));
                }
                r.put("address", fullAddress(u));
                r.put("user_name", u.name);
                r.put("user_phone_number", u.mobile);
                r.put("product_details", lines);
                return r;
            }
            case "payment-booking": {
                User u = user(p);
                if (u.cart.isEmpty()) throw new Fail("0", "Your cart is empty");
                // Adds the wallet balance and the payment types from the "payment" seed rows to
                // the plain totals.
                Map<String, Object> r = totals(u, "Payment", 0);
                r.put("wallet_amount", money(u.balance));
                r.put("payment_type", list("payment", "type", "name"));
                return r;
            }
            case "check-coupon": {
                User u = user(p);
                String[] coupon = null;
                // Coupon rows: id, code, percent, cap, minimum order. Codes compare without regard
                // to case, and the last matching row wins.
                for (String[] c : rows("coupon")) if (c[1].equalsIgnoreCase(get(p, "coupon_code").trim())) coupon = c;
                if (coupon == null) throw new Fail("0", "This coupon code is not valid");
                // discount() throws when the cart total is under the coupon's minimum.
                double off = discount(coupon, overAll(u));
                Map<String, Object> r = totals(u, "The coupon is applied", off);
                r.put("discount_amount", money(off));
                r.put("coupon_code_id", coupon[0]);
                return r;
            }
            case "conform-booking": {
                // Type "1" books without payment here, while "2" pays from the wallet inside
                // book().
                if (!get(p, "booking_type").matches("[12]")) throw new Fail("0", "Choose how to pay");
                Booking b = book(user(p), p.get("booking_type"), get(p, "coupon_code_id"));
                return answer("1", "Your order is placed", "booking_no", b.no);
            }
            case "send-invoice-mail": {
                User u = user(p);
                Booking b = booking(get(p, "booking_no"));
                // Only the booking's own user can have its invoice mailed.
                if (b == null || !b.userId.equals(u.id)) throw new Fail("0", "There is no such booking");
                if (u.email.isEmpty()) throw new Fail("0", "Add your email to your profile first");
                record("mail", u.email, "Invoice of booking " + b.no + ": " + money(b.amount));
                return answer("1", "The invoice is mailed to " + u.email);
            }
            case "bookings-list": {
                User u = user(p);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Booking b : bookings)
                    if (b.userId.equals(u.id)) list.add(0, map("bookingId", b.id, "bookingNo", b.no, "orderedOn", b.on.format(SHOWN), "bookingAmount", money(b.amount)));
                return answer("1", "Your bookings", "booking_list", list);
            }
            case "view-bookings": {
                Booking b = booking(get(p, "bookingNo"));
                if (b == null) throw new Fail("0", "There is no such booking");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Item it : b.items) {
                    String[] pr = row("product", it.productId);
                    // productQty is the pack size from the product row; purchaseQty is how many
                    // packs were bought.
                    list.add(map("productName", pr[P_NAME], "brandName", pr[P_BRAND], "loopDays", String.valueOf(it.loops),
                            "startDate", it.start.format(SHOWN), "productQty", pr[P_QTY], "purchaseQty", String.valueOf(it.qty),
                            "productUnit", pr[P_UNIT_ID], "unitName", pr[P_UNIT], "totalFee", money(it.total), "product_image", image(pr[P_IMAGE])));
                }
                return answer("1", "Booking " + b.no, "bookings", list);
            }
            case "calendar-list": {
                User u = user(p);
                LocalDate d = date(get(p, "date"));
                if (d == null) throw new Fail("0", "Choose a valid date");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Item it : deliveries(u, d)) {
                    String[] pr = row("product", it.productId);
                    list.add(map("prodcut_id", pr[P_ID], "product_name", pr[P_NAME], "product_purchase_quantity", String.valueOf(it.qty),
                            "product_price", money(unitPrice(it) * it.qty), "product_image", image(pr[P_IMAGE])));
                }
                // "0" marks a past day, "1" today up to the cutoff (no longer bookable), "2" a
                // bookable day; at 22:00 on D, D and D+1 give "1" and D+2 gives "2".
                String time = d.isBefore(LocalDate.now(clock)) ? "0" : d.isAfter(cutoff()) ? "2" : "1";
                return answer("1", "Deliveries of " + d.format(SHOWN), "calendarTime", time, "cart_count", String.valueOf(u.cart.size()),
                        "isVacation", u.vacations.containsKey(d) ? "1" : "0", "calendar_list", list);
            }
            case "apply-vacation": {
                User u = user(p);
                LocalDate start = date(get(p, "start_date")), end = date(get(p, "end_date"));
                if (start == null || end == null || end.isBefore(start)) throw new Fail("0", "Choose a start date and an end date after it");
                // Today cannot be a vacation day; tomorrow is the earliest start.
                if (!start.isAfter(LocalDate.now(clock))) throw new Fail("0", "A vacation can start tomorrow at the earliest");
                if (ChronoUnit.DAYS.between(start, end) > 365) throw new Fail("0", "A vacation can last a year at most");
                // Days already on vacation keep their old id; each new day gets its own.
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) if (!u.vacations.containsKey(d)) u.vacations.put(d, nextId());
                return answer("1", "No deliveries from " + start.format(SHOWN) + " to " + end.format(SHOWN));
            }
            case "vacation-list": {
                User u = user(p);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<LocalDate, String> v : u.vacations.entrySet())
                    if (!v.getKey().isBefore(LocalDate.now(clock))) list.add(map("vacation_id", v.getValue(), "vacation_date", v.getKey().toString()));
                return answer("1", "Your vacation days", "vacation_list", list);
            }
            case "remove-vacation": {
                User u = user(p);
                // The ids are split on commas, so "1005,1006" frees those two days; when none
                // matches, nothing is removed and the request fails.
                List<String> ids = Arrays.asList(get(p, "vacation_ids").split(","));
                if (!u.vacations.values().removeIf(ids::contains)) throw new Fail("0", "Choose the days to resume");
                return answer("1", "Deliveries resume on the chosen days");
            }
            case "resume-vacation": {
                User u = user(p);
                final LocalDate start = date(get(p, "start_date")), to = date(get(p, "end_date"));
                if (start == null) throw new Fail("0", "Choose the days to resume");
                // A missing end, or one before the start, makes it a single day.
                final LocalDate end = to == null || to.isBefore(start) ? start : to;
                // Removes every vacation day from start to end, both ends included.
                if (!u.vacations.keySet().removeIf(d -> !d.isBefore(start) && !d.isAfter(end)))
                    throw new Fail("0", "There is no vacation on these days");
                return answer("1", "Deliveries resume from " + start.format(SHOWN) + " to " + end.format(SHOWN));
            }
            case "my-wallet": {
                User u = user(p);
                // The wallet id "W" plus the user id is what payWallet checks against.
                return answer("1", "Your wallet", "current_balance", money(u.balance), "wallet_id", "W" + u.id,
                        "min_amount", settings.get("min_amount"), "max_amount", settings.get("max_amount"),
                        "recharge_boundary", map("boundary1", settings.get("boundary1"), "boundary2", settings.get("boundary2"), "boundary3", settings.get("boundary3")));
            }
            case "wallet-history":
                return answer("1", "Your wallet history", "wallet_history", user(p).wallet);
            case "contact-us-list":
                return answer("1", "Contact us", "contact_number", settings.get("contact_number"), "working_hours", settings.get("working_hours"),
                        "category", list("contact", "name"));
            case "contact-us": {
                boolean known = false;
                // The category must equal the id of a contact seed row.
                for (String[] c : rows("contact")) known |= c[0].equals(p.get("category"));
                if (!known) throw new Fail("0", "Choose a category");
                for (String key : new String[]{"firstname", "lastname", "mobile_number", "email", "description"})
                    if (get(p, key).trim().isEmpty()) throw new Fail("0", "Fill in every field");
                record("contact", p.get("email"), p.get("category") + " from " + p.get("firstname") + " " + p.get("lastname")
                        + " (" + p.get("mobile_number") + "): " + p.get("description"));
                return answer("1", "Thank you, we will get back to you soon");
            }
            case "product-suggestion": {
                User u = user(p);
                if (get(p, "product_name").trim().isEmpty()) throw new Fail("0", "Tell us which product you need");
                record("suggestion", u.mobile, p.get("product_name").trim());
                return answer("1", "Thank you, we will look for this product");
            }
            default:
                throw new Fail("0", "Unknown request " + endpoint);
        }
    }

    /** The web view's payment page: books the cart when billing pays, else fails. */
    static String payBooking(Map<String, String> p) {
        // Any Fail, including an unpaid bill, an empty cart or a bad coupon, leads to the fail
        // page, and the cart stays as it was.
        try {
            if (!billingPays) throw new Fail("0", "unpaid");
            return root + "/payu-success-page?booking_no=" + book(user(p), get(p, "booking_type"), get(p, "coupon_code_id")).no;
        } catch (Fail f) {
            return root + "/payu-fail-page";
        }
    }

    /** The web view's wallet recharge page: credits the wallet when billing pays, else fails. */
    static String payWallet(Map<String, String> p) {
        try {
            User u = user(p);
            int amount = number(get(p, "wallet_amount"));
            // The wallet id must belong to the user and the amount must lie within min and max:
            // with 100 to 5000, an amount of 50 goes to the fail page with nothing recorded.
            if (!("W" + u.id).equals(p.get("wallet_id")) || amount < number(settings.get("min_amount")) || amount > number(settings.get("max_amount")))
                return root + "/wallet-fail-page";
            // An unpaid recharge is still recorded, as a Failed credit that leaves the balance
            // unchanged.
            credit(u, amount, billingPays ? "Success" : "Failed");
            return root + (billingPays ? "/wallet-success-page" : "/wallet-fail-page");
        } catch (Fail f) {
            return root + "/wallet-fail-page";
        }
    }

    /** Turns the user's cart into a booking: stock taken, wallet debited for type "2", cart emptied. */
    static Booking book(User u, String type, String couponId) {
        // Every check, the wallet debit included, comes before stock or cart change, so a refused
        // booking changes nothing.
        if (u.cart.isEmpty()) throw new Fail("0", "Your cart is empty");
        for (Item it : u.cart) if (!available(u, it)) throw new Fail("5", "Some products in your cart are no longer available");
        double over = overAll(u), off = 0;
        // An empty coupon id means no discount; a given one is checked again against its minimum.
        if (!couponId.isEmpty()) {
            String[] coupon = row("coupon", couponId);
            if (coupon == null) throw new Fail("0", "This coupon code is not valid");
            off = discount(coupon, over);
        }
        // With items worth 250, a free-delivery threshold of 500, a delivery price of 30 and a 10
        // % coupon capped at 50, this is 250 + 30 − 25 = 255.
        double payable = over + delivery(over) - off;
        Booking b = new Booking();
        b.id = nextId();
        b.no = "ORD" + b.id;
        if ("2".equals(type)) {
            if (u.balance < payable) throw new Fail("0", "Your wallet balance is too low");
            u.balance -= payable;
            u.wallet.add(0, map("amount", money(payable), "transaction_no", "TXN" + nextId(), "transcation_type", "Debit",
                    "status", "Success", "date", LocalDate.now(clock).format(SHOWN)));
        }
        for (Item it : u.cart) {
            // The line total is fixed here, so later price changes do not touch past bookings.
            it.total = lineTotal(it);
            // Cannot go below zero: available() has just checked each quantity against stock, and
            // inCart keeps one line per product.
            stock.put(it.productId, stock.get(it.productId) - it.qty);
        }
        b.userId = u.id;
        b.amount = payable;
        // The list is copied but the Item objects move over; once the cart is cleared they belong
        // to the booking alone.
        b.items = new ArrayList<>(u.cart);
        u.cart.clear();
        bookings.add(b);
        return b;
    }

    static void credit(User u, double amount, String status) {
        // Only a successful credit changes the balance; every credit is logged, newest first.
        if (status.equals("Success")) u.balance += amount;
        u.wallet.add(0, map("amount", money(amount), "transaction_no", "TXN" + nextId(), "transcation_type", "Credit",
                "status", status, "date", LocalDate.now(clock).format(SHOWN)));
    }

    /** The cart items of the user's bookings delivered on that day. */
    static List<Item> deliveries(User u, LocalDate day) {
        // Scans every booking of every user on each call.
        List<Item> out = new ArrayList<>();
        for (Booking b : bookings)
            if (b.userId.equals(u.id)) for (Item it : b.items) if (deliveryDays(it, u).contains(day)) out.add(it);
        return out;
    }

    /** From the start date on, the first "loops" days on the item's week days (any day if once) that are no vacation. */
    static List<LocalDate> deliveryDays(Item it, User u) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate d = it.start;
        for (int guard = 0; days.size() < it.loops && guard < 3660; guard++, d = d.plusDays(1)) {
            String weekDay = String.valueOf(d.getDayOfWeek().getValue() % 7);
            // Wrapping both sides in commas makes the test a whole-entry match: ",1,3," holds
            // ",3," but not ",2,".
            if ((!it.sub || ("," + it.days + ",").contains("," + weekDay + ",")) && !u.vacations.containsKey(d)) days.add(d);
        }
        return days;
    }

    static Map<String, Object> cart(User u, String message) {
        Map<String, Object> r = totals(u, message, 0);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Item it : u.cart) {
            String[] pr = row("product", it.productId);
            int left = stock.get(it.productId);
            // outofstock means none left; limitexceed means some left but fewer than the quantity
            // in the cart.
            lines.add(map("cart_id", it.cartId, "product_id", pr[P_ID], "product_name", pr[P_NAME], "product_purchase_quantity", String.valueOf(it.qty),
                    "overall_price", money(lineTotal(it)), "product_image", image(pr[P_IMAGE]), "product_subscription", it.sub ? "Yes" : "No",
                    "looping_days", String.valueOf(it.loops), "start_date", it.start.format(SHOWN), "outofstock", left == 0 ? "Yes" : "No",
                    "limitexceed", left > 0 && it.qty > left ? "Yes" : "No", "stockAvailable", String.valueOf(left),
                    "location_available", delivers(u) ? "1" : "0", "location_available_content", delivers(u) ? "" : "Not delivered to your place yet",
                    "productAvailable", delivers(u) && left > 0 ? "1" : "0"));
        }
        r.put("cart_details", lines);
        return r;
    }

    static Map<String, Object> totals(User u, String message, double off) {
        double over = overAll(u);
        return answer("1", message, "over_all_price", money(over), "delivery_price", money(delivery(over)),
                "product_payable_price", money(over + delivery(over) - off));
    }

    static double overAll(User u) {
        double sum = 0;
        for (Item it : u.cart) sum += lineTotal(it);
        return sum;
    }

    static double delivery(double over) {
        // An empty cart pays no delivery, and neither does a total at or above the free-delivery
        // threshold.
        return over == 0 || over >= number(settings.get("free_delivery_above")) ? 0 : number(settings.get("delivery_price"));
    }

    static double discount(String[] coupon, double over) {
        if (over < number(coupon[4])) throw new Fail("0", "This coupon needs an order of " + coupon[4] + " or more");
        // The percentage is rounded to cents, then capped: 345.67 at 10 % gives round(3456.7) /
        // 100 = 34.57, below a cap of 50.
        return Math.min(Math.round(over * number(coupon[2])) / 100.0, number(coupon[3]));
    }

    static double unitPrice(Item it) {
        String[] pr = row("product", it.productId);
        // Subscription lines use the subscription price, one-off lines the normal price.
        return Double.parseDouble(it.sub ? pr[P_SUB_PRICE] : pr[P_PRICE]);
    }

    static double lineTotal(Item it) {
        // Price 40, quantity 2 and 5 loops give 400.
        return unitPrice(it) * it.qty * it.loops;
    }

    static boolean available(User u, Item it) {
        return delivers(u) && it.qty <= stock.get(it.productId);
    }

    /** Deliveries go to a saved address on a listed place; "Others" (id 0) is not served yet. */
    static boolean delivers(User u) {
        // An Others place (id "0") or any unknown place id has no row, so nothing is delivered
        // there.
        return u.address != null && row("place", u.address.get("place_id")) != null;
    }

    static String fullAddress(User u) {
        Map<String, String> a = u.address;
        // A full_address saved with location-update is used as it is; otherwise the address is
        // built from its parts.
        if (a.get("full_address") != null && !a.get("full_address").isEmpty()) return a.get("full_address");
        // For an Others place or region (id "0") the typed other_place or other_region text is
        // used instead.
        return a.get("flat_no") + ", " + placeName("place", a.get("place_id"), a.get("other_place")) + ", "
                + placeName("region", a.get("region_id"), a.get("other_region")) + ", " + placeName("city", a.get("city_id"), "") + " "
                + a.get("pincode");
    }

    static Map<String, Object> location(User u) {
        Map<String, Object> r = new LinkedHashMap<>();
        // Without an address the purchase location is an empty object.
        if (u.address == null) return r;
        Map<String, String> a = u.address;
        r.put("full_address", fullAddress(u));
        for (String kind : new String[]{"country", "state", "city", "region", "place"}) {
            r.put(kind + "_id", a.get(kind + "_id"));
            r.put(kind + "_name", placeName(kind, a.get(kind + "_id"), "Others"));
        }
        for (String key : new String[]{"latitude", "longitude", "pincode", "flat_no", "other_region", "other_place"})
            r.put(key, a.get(key) == null ? "" : a.get(key));
        return r;
    }

    static String placeName(String kind, String id, String others) {
        String[] r = row(kind, id);
        // The last field of a place row is its name, whatever the row's length.
        return r == null ? others : r[r.length - 1];
    }

    /** The places of a kind under a parent (countries have none), as {idKey, nameKey} objects. */
    static List<Map<String, Object>> places(String kind, String parent, String idKey, String nameKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        // A null parent selects two-field rows (id, name), which only countries have; other kinds
        // match on field 1.
        for (String[] r : rows(kind)) if (parent == null ? r.length == 2 : r[1].equals(parent)) out.add(map(idKey, r[0], nameKey, r[r.length - 1]));
        return out;
    }

    static boolean under(String kind, String id, String parent) {
        String[] r = row(kind, id);
        return r != null && r[1].equals(parent);
    }

    /**
     * The reply is shaped like a Google Geocoding API answer: OK with one result, ZERO_RESULTS, or
     * INVALID_REQUEST.
     */
    static Map<String, Object> geocode(String latlng) {
        String[] ll = latlng == null ? new String[0] : latlng.split(",");
        String[] best = null;
        try {
            // Only a seeded point within about 5 km (in degrees, squared) has an address.
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]), bestDistance = Math.pow(5 / 111.0, 2);
            for (String[] g : rows("geo")) {
                // Geo rows: latitude, longitude, postal code, formatted address. Longitude
                // differences shrink by cos(latitude) so both axes count in like distances.
                double dLat = Double.parseDouble(g[0]) - lat, dLng = (Double.parseDouble(g[1]) - lng) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLng * dLng < bestDistance) {
                    bestDistance = dLat * dLat + dLng * dLng;
                    best = g;
                }
            }
        } catch (RuntimeException e) {
            return map("status", "INVALID_REQUEST", "results", new ArrayList<Object>());
        }
        if (best == null) return map("status", "ZERO_RESULTS", "results", new ArrayList<Object>());
        Map<String, Object> postal = map("long_name", best[2], "short_name", best[2], "types", Collections.singletonList("postal_code"));
        return map("status", "OK", "results", Collections.singletonList(map("formatted_address", best[3], "address_components", Collections.singletonList(postal))));
    }

    static List<Map<String, Object>> categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] c : rows("category")) out.add(map("cat_id", c[0], "cat_name", c[1], "cat_image", image(c[2])));
        return out;
    }

    /** Products of a subcategory ("" = any) whose name or brand holds the search text. */
    static List<Map<String, Object>> products(String subcategory, String search) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Case is ignored, and the text is sought in "name brand", so a brand search also finds
        // its products.
        String s = search.trim().toLowerCase();
        for (String[] pr : rows("product"))
            if ((subcategory.isEmpty() || pr[P_SCAT].equals(subcategory)) && (pr[P_NAME] + " " + pr[P_BRAND]).toLowerCase().contains(s))
                out.add(productJson(pr));
        return out;
    }

    static Map<String, Object> productJson(String[] pr) {
        return map("product_id", pr[P_ID], "product_name", pr[P_NAME], "product_quantity", pr[P_QTY], "product_unit", pr[P_UNIT],
                "product_price", pr[P_PRICE], "product_mrp_price", pr[P_MRP], "product_image", image(pr[P_IMAGE]), "product_brand", pr[P_BRAND]);
    }

    /** Seed rows of a kind as objects with the given keys, field by field. */
    static List<Map<String, Object>> list(String kind, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] r : rows(kind)) {
            Map<String, Object> m = new LinkedHashMap<>();
            // Keys take the row's fields in order; keys ending in "image" are turned into URLs.
            for (int i = 0; i < keys.length; i++) m.put(keys[i], keys[i].endsWith("image") ? image(r[i]) : r[i]);
            out.add(m);
        }
        return out;
    }

    static String[] product(String id) {
        String[] pr = row("product", id);
        if (pr == null) throw new Fail("0", "There is no such product");
        return pr;
    }

    static Item inCart(User u, String productId) {
        for (Item it : u.cart) if (it.productId.equals(productId)) return it;
        return null;
    }

    static Item cartItem(User u, String cartId) {
        for (Item it : u.cart) if (it.cartId.equals(cartId)) return it;
        return null;
    }

    static Booking booking(String no) {
        for (Booking b : bookings) if (b.no.equals(no)) return b;
        return null;
    }

    static User user(Map<String, String> p) {
        // A missing user_id looks up "" and so finds no user.
        User u = users.get(get(p, "user_id"));
        if (u == null) throw new Fail("0", "Please log in again");
        return u;
    }

    static User newUser(String id, String mobile) {
        User u = new User();
        u.id = id;
        u.mobile = mobile;
        users.put(id, u);
        return u;
    }

    static Map<String, Object> details(User u) {
        return map("user_id", u.id, "user_name", u.name, "user_email", u.email, "user_mobile_number", u.mobile, "user_profile_image", "");
    }

    /**
     * Printed as well as kept, so /stub/outbox returns every OTP, mail, contact message and
     * suggestion in order.
     */
    static void record(String kind, String to, String text) {
        outbox.add(map("kind", kind, "to", to, "text", text));
        System.out.println(kind.toUpperCase() + " to " + to + ": " + text);
    }

    /** The day after which deliveries can still be booked: today, or tomorrow from 9 pm on. */
    static LocalDate cutoff() {
        // At 20:59 the cutoff is today; from 21:00 it is tomorrow.
        return LocalTime.now(clock).getHour() >= 21 ? LocalDate.now(clock).plusDays(1) : LocalDate.now(clock);
    }

    /**
     * Null on a missing or malformed date; every caller checks for null.
     */
    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * -1 on a missing or malformed number; callers refuse it through their range checks.
     */
    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String money(double v) {
        // new BigDecimal takes the double's exact binary value; rounding to two places and
        // stripping zeros turns 34.50 into "34.5" and 40.0 into "40", and toPlainString keeps "40"
        // from being shown as "4E+1".
        return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String image(String path) {
        // An empty path stays empty rather than becoming a bare root URL.
        return path.isEmpty() ? "" : root + "/" + path;
    }

    static String nextId() {
        return String.valueOf(++lastId);
    }

    static List<String[]> rows(String kind) {
        // An unknown kind gives an empty list, so loops over it simply run zero times.
        return seed.containsKey(kind) ? seed.get(kind) : Collections.<String[]>emptyList();
    }

    static String[] row(String kind, String id) {
        // The first row with that id; a null id equals no row and gives null.
        for (String[] r : rows(kind)) if (r[0].equals(id)) return r;
        return null;
    }

    /** A parameter, "" when absent. */
    static String get(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    /**
     * status and message come first; later pairs with the same key replace them.
     */
    static Map<String, Object> answer(String status, String message, Object... keyValues) {
        Map<String, Object> m = map("status", status, "message", message);
        m.putAll(map(keyValues));
        return m;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Keys must be Strings and come in pairs; an odd count throws an
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /**
     * Every scalar, numbers and null included, is written as a JSON string, so a missing value
     * comes out as "null" in quotes.
     */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                b.append(b.length() == 0 ? "" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return "{" + b + "}";
        }
        if (o instanceof List) {
            for (Object e : (List<?>) o) b.append(b.length() == 0 ? "" : ",").append(json(e));
            return "[" + b + "]";
        }
        for (char c : String.valueOf(o).toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return "\"" + b + "\"";
    }

    /** Query and body parameters: url-encoded forms, or the text parts of a multipart form. */
    static Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        // A missing Content-Type gives the string "null", which is not multipart, so the body is
        // read as url-encoded.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        List<String> pairs = new ArrayList<>();
        if (ex.getRequestURI().getRawQuery() != null) pairs.addAll(Arrays.asList(ex.getRequestURI().getRawQuery().split("&")));
        if (type.startsWith("multipart/form-data")) {
            // The boundary comes from the header with its quotes removed and two dashes added, as
            // it appears in the body.
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.toString("ISO-8859-1").split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                // Parts with no header block (the preamble and the closing dashes) and file parts
                // are skipped; when split is -1 the find fails first, so substring never sees -1.
                if (!name.find() || part.substring(0, split).contains("filename=")) continue;
                // Drops the CRLF that comes before the next boundary.
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                // The body was read as ISO-8859-1, one char per byte, so getting those bytes back
                // and decoding them as UTF-8 restores multi-byte text.
                p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            pairs.addAll(Arrays.asList(body.toString("UTF-8").split("&")));
        }
        for (String pair : pairs) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A pair without "=" gives its key an empty value.
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    static void redirect(HttpExchange ex, String url) throws Exception {
        ex.getResponseHeaders().set("Location", url);
        send(ex, 302, "text/plain", new byte[0]);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpExchange there is no body; otherwise the exact length is sent.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
