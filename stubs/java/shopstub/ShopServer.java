/*
 * Stand-in for the shop's backend (its JSON API at new_formate.php, the /API/ecommerce/... endpoints and
 * the image server), NOT the real backend: a small in-process server for the tests and the start command.
 * Its catalogue comes from shopstub/shop-data.json; users, SMS codes, profiles, favourites, recently viewed
 * products, reviews, addresses, orders and wallets are kept in memory while it runs.
 */
package shopstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {
    private static final String NO_DATA = "No Data Found";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static ShopServer instance;

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, JSONObject> cats = new LinkedHashMap<>(), prods = new LinkedHashMap<>();
    private final Map<String, User> usersById = new HashMap<>(), usersByPhone = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>(), pendingCodes = new HashMap<>();
    private final Map<String, Integer> codesPerDay = new HashMap<>();
    private final Map<String, List<JSONObject>> reviews = new HashMap<>();
    private final Map<String, JSONObject> addresses = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Random random = new Random();
    private int nextUser = 1001, nextAddress = 501, nextOrder = 10001;

    /** One shopper: profile fields as the app names them, plus favourites, recent products, orders, wallet. */
    private static class User {
        final String id;
        final JSONObject profile = new JSONObject();
        final LinkedHashSet<String> favourites = new LinkedHashSet<>();
        final LinkedList<String> recent = new LinkedList<>();
        final List<JSONObject> orders = new ArrayList<>();
        double wallet;
        User(String id) { this.id = id; }
    }

    /** Starts the server once (127.0.0.1, free port) and points this JVM's http and https URLs at it. */
    public static synchronized ShopServer start() {
        if (instance == null) {
            try {
                instance = new ShopServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        instance.routeHere();
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code issued to that number, or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    private ShopServer() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopstub/shop-data.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            for (JSONObject c : objects(data.getJSONArray("categories"))) cats.put(c.getString("id"), c);
            for (JSONObject p : objects(data.getJSONArray("products"))) prods.put(p.getString("id"), p);
            for (JSONObject r : objects(data.getJSONArray("reviews")))
                reviewsOf(r.getString("product")).add(0, r);  // newest first
        } catch (JSONException e) {
            throw new IOException("bad shop-data.json", e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shopstub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.out.println("[shopstub] shop backend stand-in listening on 127.0.0.1:" + port());
    }

    /** http through the proxy properties; https through a URL handler that sends it here as http. */
    private void routeHere() {
        String p = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("shopstub.port", p);
        synchronized (System.class) {
            if (System.getProperty("shopstub.https") != null) return;  // once per JVM, whatever the class loader
            System.setProperty("shopstub.https", "1");
        }
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new HttpsToStub() : null);
        } catch (Error e) {
            System.out.println("[shopstub] a URL handler factory is already set; https is not routed: " + e);
        }
    }

    /** Opens https://host/path as http://host/path through the stand-in (read from the system property). */
    private static class HttpsToStub extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy ignored) throws IOException {
            int port = Integer.parseInt(System.getProperty("shopstub.port"));
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
            return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection(proxy);
        }
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange x) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = x.getRequestURI().getPath();
            String body = new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8);
            Object reply;
            if (path.endsWith("/new_formate.php")) reply = api(json(body));
            else if (path.endsWith("/API/ecommerce/auto_complete")) reply = autoComplete(json(body));
            else if (path.endsWith("/API/ecommerce/email/validation")) reply = emailValidation(json(body));
            else if (path.endsWith("/API/ecommerce/categorise_product")) reply = categorise(json(body));
            else if (path.endsWith("/API/ecommerce/product_details")) reply = productDetails(json(body));
            else reply = null;
            if (reply == null) {
                out = png(path);
                type = "image/png";
            } else {
                out = (reply instanceof String ? JSONObject.quote((String) reply) : reply.toString())
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = ("{\"status\":\"Invalid Data Found\",\"code\":\"000400\",\"message\":"
                    + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private static JSONObject json(String body) throws JSONException {
        return new JSONObject(body.trim().isEmpty() ? "{}" : body);
    }

    private synchronized Object api(JSONObject q) throws JSONException {
        String type = q.optString("type"), action = q.optString("action"), category = q.optString("category");
        String uid = q.optString("user_id");
        JSONObject o = q.optJSONObject("options") == null ? new JSONObject() : q.getJSONObject("options");
        switch (type) {
            case "get_product_category": return categories(o);
            case "app_business_infos":
                if (category.equals("cover_images")) return covers();
                if (category.equals("app_about_us")) return obj("data", obj("description", data.getString("about")));
                if (category.equals("app_settings")) return obj("data", data.getJSONObject("settings"));
                break;
            case "app_taglines": return obj("tagline", data.getString("tagline"));
            case "set_device_id":
                devices.put(o.optString("device_id"), o.optString("mobile"));
                return obj("status", "success");
            case "recently_viewed_process": return listOrNone(user(uid) == null ? null : user(uid).recent, uid, o);
            case "shipping_charge_process":
                return action.equals("pincodewise") ? pincode(o.optString("pin_code")) : obj("data", obj("shipping_details", data.getJSONObject("shipping")));
            case "app_sections": return action.equals("get_section_details") ? sectionDetails(uid, o) : sections(o);
            case "user_management_process": return updateInfo(uid, q.optJSONObject("info"));
            case "send_otp": return category.equals("verify") ? verify(uid, q.optString("otp")) : sendOtp(uid);
            case "search_products": return search(q.optString("keyword"), o);
            case "business_favourite_process":
                if (action.equals("get_product_list")) return listOrNone(user(uid) == null ? null : reversed(user(uid).favourites), uid, o);
                return favourite(uid, o);
            case "get_business_folderwise": return listOrNone(productsIn(q.optString("keyword")), o.optString("user_id"), o);
            case "product_rate_reviews": return reviews(q.optString("product_id"), o);
            case "app_promo_code": return promo(o.optString("code"));
            case "get_wallet_info": return walletInfo(uid);
            case "shopping_cart_process": return action.equals("get_orders") ? orders(uid, o) : placeOrder(q);
            case "user_address_process": return addAddress(uid, o);
            default:
        }
        return obj("status", "Invalid Data Found").put("message", "unknown request " + type + " " + action + category);
    }

    // ------------------------------------------------------------------ catalogue

    private JSONObject categories(JSONObject o) throws JSONException {
        String parent = o.has("category_id") ? o.optString("category_id") : o.optString("parent_id", "0");
        String level = o.optString("level");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : cats.values())
            if (c.getString("parent").equals(parent) && (level.isEmpty() || c.getString("level").equals(level)))
                found.add(c);
        JSONArray arr = new JSONArray();
        for (JSONObject c : page(found, o, "row_offset", "row_count", 5000))
            arr.put(obj("id", c.getString("id")).put("category_name", c.getString("name"))
                    .put("image_path", "images/c" + c.getString("id") + ".png").put("child", String.valueOf(children(c.getString("id"))))
                    .put("parent_id", c.getString("parent")).put("notes", c.getString("notes")));
        return obj("data", arr);
    }

    private int children(String id) throws JSONException {
        int n = 0;
        for (JSONObject c : cats.values()) if (c.getString("parent").equals(id)) n++;
        return n;
    }

    private JSONObject covers() throws JSONException {
        JSONArray arr = new JSONArray();
        for (JSONObject c : objects(data.getJSONArray("covers"))) {
            JSONObject cat = cats.get(c.getString("link"));
            arr.put(obj("path", c.getString("path")).put("link", cat == null ? "0" : c.getString("link"))
                    .put("category_name", cat == null ? "" : cat.getString("name")));
        }
        return obj("data", obj("image", arr));
    }

    private Object sections(JSONObject o) throws JSONException {
        JSONArray arr = new JSONArray();
        for (JSONObject s : page(objects(data.getJSONArray("sections")), o, "row_offset", "row_count", 500)) {
            boolean isCat = s.getString("type").equals("category");
            JSONObject cat = isCat ? cats.get(s.getString("category")) : null;
            arr.put(obj("section_id", s.getString("section_id")).put("section_name", s.getString("section_name"))
                    .put("type", s.getString("type")).put("status", s.getString("status"))
                    .put("id", isCat ? s.getString("category") : s.getString("section_id"))
                    .put("description", cat != null ? cat.getString("name") : s.getString("description"))
                    .put("image_path", "images/s" + s.getString("section_id") + ".png").put("date_time", "2024-06-01 10:00:00"));
        }
        return arr.length() == 0 ? NO_DATA : obj("data", arr);
    }

    private Object sectionDetails(String uid, JSONObject o) throws JSONException {
        List<String> ids = new ArrayList<>();
        for (JSONObject s : objects(data.getJSONArray("sections"))) {
            if (!s.getString("section_id").equals(o.optString("section_id"))) continue;
            if (s.getString("type").equals("category")) ids = productsIn(s.getString("category"));
            else for (int i = 0; i < s.getJSONArray("products").length(); i++) ids.add(s.getJSONArray("products").getString(i));
        }
        JSONArray arr = new JSONArray();
        for (String id : page(ids, o, "row_offset", "row_count", 10)) arr.put(listItem(prods.get(id), uid));
        return arr.length() == 0 ? NO_DATA : obj("data", obj("description", arr));
    }

    /** Ids of the products of a category and of all categories below it. */
    private List<String> productsIn(String catId) throws JSONException {
        List<String> ids = new ArrayList<>();
        for (JSONObject p : prods.values()) {
            for (String c = p.getString("cat"); cats.containsKey(c); c = cats.get(c).getString("parent"))
                if (c.equals(catId)) {
                    ids.add(p.getString("id"));
                    break;
                }
        }
        return ids;
    }

    private Object search(String keyword, JSONObject o) throws JSONException {
        String[] words = keyword.toLowerCase().trim().split("\\s+");
        List<String> ids = new ArrayList<>();
        for (JSONObject p : prods.values()) {
            StringBuilder text = new StringBuilder(p.getString("name") + " " + p.optString("kw") + " " + p.optString("fab"));
            for (String c = p.getString("cat"); cats.containsKey(c); c = cats.get(c).getString("parent"))
                text.append(' ').append(cats.get(c).getString("name"));
            boolean all = !keyword.trim().isEmpty();
            for (String w : words) all &= text.toString().toLowerCase().contains(w);
            if (all) ids.add(p.getString("id"));
        }
        return listOrNone(ids, o.optString("user_id"), o);
    }

    private Object listOrNone(List<String> ids, String uid, JSONObject o) throws JSONException {
        JSONArray arr = new JSONArray();
        if (ids != null) for (String id : page(ids, o, "row_offset", "row_count", 5000)) arr.put(listItem(prods.get(id), uid));
        return ids == null || ids.isEmpty() ? NO_DATA : obj("data", arr);   // a page past the end is empty
    }

    private Object categorise(JSONObject q) throws JSONException {
        JSONObject opt = q.optJSONObject("options") == null ? new JSONObject() : q.getJSONObject("options");
        JSONObject in = opt.optJSONObject("input") == null ? new JSONObject() : opt.getJSONObject("input");
        JSONObject par = opt.optJSONObject("parameters") == null ? new JSONObject() : opt.getJSONObject("parameters");
        synchronized (this) {
            List<String> all = productsIn(in.optString("keyword"));
            JSONArray arr = new JSONArray();
            for (String id : page(all, par, "offset", "limit", 10)) arr.put(newItem(prods.get(id), in.optString("user_id"), false));
            if (arr.length() == 0) return obj("code", "000404").put("message", NO_DATA);
            return obj("code", "000200").put("message", "Success").put("data", obj("product_list", arr).put("total", String.valueOf(all.size())));
        }
    }

    private Object productDetails(JSONObject q) throws JSONException {
        JSONObject opt = q.optJSONObject("options") == null ? new JSONObject() : q.getJSONObject("options");
        JSONObject in = opt.optJSONObject("input") == null ? new JSONObject() : opt.getJSONObject("input");
        synchronized (this) {
            JSONObject p = prods.get(in.optString("keyword"));
            if (p == null) return obj("code", "000404").put("message", "Product not found");
            User u = user(in.optString("user_id"));
            if (u != null) {
                u.recent.remove(p.getString("id"));
                u.recent.addFirst(p.getString("id"));
            }
            return obj("code", "000200").put("message", "Success").put("data", newItem(p, in.optString("user_id"), true));
        }
    }

    private Object autoComplete(JSONObject q) throws JSONException {
        JSONObject opt = q.optJSONObject("options") == null ? new JSONObject() : q.getJSONObject("options");
        String kw = opt.optJSONObject("input") == null ? "ALL" : opt.getJSONObject("input").optString("keyword", "ALL");
        JSONArray arr = new JSONArray();
        JSONArray all = data.getJSONArray("keywords");
        for (int i = 0; i < all.length(); i++)
            if (kw.equals("ALL") || all.getString(i).contains(kw.toLowerCase())) arr.put(all.getString(i));
        return arr.length() == 0 ? obj("code", "000404").put("message", NO_DATA) : obj("code", "000200").put("message", "Success").put("data", arr);
    }

    // ------------------------------------------------------------------ product objects

    private String avail(JSONObject p) throws JSONException {
        return p.has("avail") ? p.getString("avail") : Integer.parseInt(quantity(p)) > 0 ? "available" : "out_of_stock";
    }

    private static String quantity(JSONObject p) throws JSONException {
        if (!p.has("var")) return p.getString("stock");
        int n = 0;
        for (JSONObject v : objects(p.getJSONArray("var"))) n += Integer.parseInt(v.getString("stock"));
        return String.valueOf(n);
    }

    private static JSONArray images(JSONObject p) throws JSONException {
        return p.has("img") ? p.getJSONArray("img") : new JSONArray().put("images/p" + p.getString("id") + ".png").put("images/p" + p.getString("id") + "_b.png");
    }

    /** What a product or variant sells at: its offer price, or its list price without one. */
    private static String price(JSONObject p) throws JSONException {
        return p.getString("fin").isEmpty() ? p.getString("mrp") : p.getString("fin");
    }

    private boolean isFavourite(String uid, JSONObject p) throws JSONException {
        User u = usersById.get(uid);
        return u != null && u.favourites.contains(p.getString("id"));
    }

    /** Fields every product object carries, whatever the endpoint. */
    private JSONObject base(JSONObject p) throws JSONException {
        return obj("product_id", p.getString("id")).put("product_name", p.getString("name"))
                .put("product_code", "EO" + p.getString("id")).put("product_desc", "<p>" + p.getString("desc") + "</p>")
                .put("product_spec", "<ul><li>Fabric: " + p.optString("fab") + "</li><li>Category: " + cats.get(p.getString("cat")).getString("name") + "</li></ul>")
                .put("quantity", quantity(p)).put("avalibility", avail(p)).put("product_price", p.getString("mrp"))
                .put("extra_1", "").put("extra_2", "").put("notes", p.optString("notes"));
    }

    /** The list shape (search, recent, sections, folderwise, favourites): Final_Price, img, variant. */
    private JSONObject listItem(JSONObject p, String uid) throws JSONException {
        JSONObject cat = cats.get(p.getString("cat"));
        JSONArray vars = new JSONArray();
        if (p.has("var"))
            for (JSONObject v : objects(p.getJSONArray("var")))
                vars.put(obj("name", v.getString("n")).put("product_price", v.getString("mrp")).put("Final_Price", v.getString("fin")).put("Quantity", v.getString("stock")));
        return base(p).put("mrp", p.getString("mrp")).put("Final_Price", p.getString("fin")).put("purchase_price", "")
                .put("product_keywords", p.optString("kw")).put("Product_Favourite_Status", isFavourite(uid, p) ? "FAVOURITE" : "UNFAVOURITE")
                .put("folder_name", cat.getString("name")).put("folder_img", "images/c" + cat.getString("id") + ".png")
                .put("img", images(p)).put("variant", vars);
    }

    /** The /API/ecommerce shape (categorise_product, product_details): final_price, img_path, variant_details. */
    private JSONObject newItem(JSONObject p, String uid, boolean details) throws JSONException {
        JSONArray vars = new JSONArray();
        if (p.has("var"))
            for (JSONObject v : objects(p.getJSONArray("var")))
                vars.put(obj("variant_name", v.getString("n")).put("mrp", Integer.parseInt(v.getString("mrp"))).put("final_price", v.getString("fin"))
                        .put("quantity", v.getString("stock")).put("images", v.has("img") ? v.getJSONArray("img") : new JSONArray()));
        boolean fav = isFavourite(uid, p);
        return base(p).put("final_price", p.getString("fin")).put("favourite_status", details ? (Object) fav : fav ? "FAVOURITE" : "UNFAVOURITE")
                .put("img_path", images(p)).put("variant_details", vars);
    }

    // ------------------------------------------------------------------ users

    /** The user with that id; an id the stand-in never issued (longer than 1 character) gets a fresh record. */
    private User user(String id) {
        if (id == null || id.length() < 2) return null;
        User u = usersById.get(id);
        if (u == null) u = newUser(id, "");
        return u;
    }

    private User newUser(String id, String phone) {
        User u = new User(id);
        try {
            u.wallet = Double.parseDouble(data.getJSONObject("wallet").getString("amount"));
            for (String k : new String[]{"name", "email_id", "birthdate", "alternate_no", "gender", "city", "profile_img"}) u.profile.put(k, "");
            u.profile.put("primary_number", phone).put("email_verified", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        usersById.put(id, u);
        if (!phone.isEmpty()) usersByPhone.put(phone, u);
        return u;
    }

    private JSONObject sendOtp(String phone) throws JSONException {
        if (phone.isEmpty()) return obj("status", "Invalid Data Found");
        if (!phone.matches("\\d{10}")) return obj("status", "Invalid Mobile Number");
        String key = phone + "@" + LocalDate.now();
        int sent = codesPerDay.getOrDefault(key, 0);
        if (sent >= 5) return obj("status", "OTP is limited to only 5 times a day");
        codesPerDay.put(key, sent + 1);
        String code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(phone, code);
        pendingCodes.put(phone, code);
        System.out.println("[shopstub] SMS to " + phone + ": your code is " + code);
        return obj("status", "SMS_Sended").put("message", "OTP sent to " + phone);
    }

    private JSONObject verify(String phone, String otp) throws JSONException {
        if (!otp.equals(pendingCodes.get(phone)) || otp.isEmpty()) return obj("status", "Invalid OTP");
        pendingCodes.remove(phone);
        User u = usersByPhone.get(phone);
        if (u == null) {
            while (usersById.containsKey(String.valueOf(nextUser))) nextUser++;
            u = newUser(String.valueOf(nextUser++), phone);
        }
        JSONObject r = obj("status", "Verified").put("user_id", u.id).put("email_verified", u.profile.getString("email_verified"));
        for (String k : new String[]{"email_id", "birthdate", "name", "alternate_no", "gender", "city", "profile_img"})
            r.put(k, u.profile.getString(k));
        return r;
    }

    private JSONObject updateInfo(String uid, JSONObject info) throws JSONException {
        User u = user(uid);
        if (u == null || info == null) return obj("status", "Invalid Data Found");
        for (String k : new String[]{"name", "email_id", "birthdate", "alternate_no", "gender", "city", "profile_img"})
            if (info.has(k)) u.profile.put(k, info.optString(k).trim());
        JSONObject r = obj("status", "success").put("user_id", u.id);
        for (String k : new String[]{"email_id", "birthdate", "name", "alternate_no", "gender", "city", "profile_img", "primary_number"})
            r.put(k, u.profile.getString(k));
        return r;
    }

    private synchronized JSONObject emailValidation(JSONObject q) throws JSONException {
        JSONObject opt = q.optJSONObject("options") == null ? new JSONObject() : q.getJSONObject("options");
        JSONObject in = opt.optJSONObject("input") == null ? new JSONObject() : opt.getJSONObject("input");
        User u = user(in.optString("user_id"));
        String email = in.optString("media_value").trim();
        if (u == null) return obj("code", "000401").put("message", "Please login to verify your email id");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) return obj("code", "000400").put("message", "Invalid email id");
        u.profile.put("email_id", email).put("email_verified", "1");
        return obj("code", "000200").put("message", "Email id verified");
    }

    private JSONObject favourite(String uid, JSONObject o) throws JSONException {
        User u = user(uid);
        String pid = o.optString("product_id");
        if (u == null || !prods.containsKey(pid)) return obj("status", "failed").put("message", "Invalid Data Found");
        boolean add = o.optString("status").equals("FAVOURITE");
        if (add) u.favourites.add(pid);
        else u.favourites.remove(pid);
        return obj("status", "success").put("message", add ? "Product added to favourites" : "Product removed from favourites");
    }

    private Object reviews(String pid, JSONObject o) throws JSONException {
        List<JSONObject> all = reviewsOf(pid);
        if (o.optString("action").equals("add_rate_review")) {
            User u = user(o.optString("user_id"));
            String rate = o.optString("rate");
            if (u == null || !prods.containsKey(pid) || !rate.matches("[1-5]")) return obj("status", "failed");
            String name = u.profile.getString("name");
            all.add(0, obj("user_id", u.id).put("name", name.isEmpty() ? "Customer" : name).put("img_path", u.profile.getString("profile_img"))
                    .put("rate", rate).put("review", o.optString("review").trim()).put("date_time", LocalDateTime.now().format(STAMP)));
            return obj("status", "success");
        }
        List<JSONObject> list = page(all, o, "row_offset", "row_count", 5000);
        if (list.isEmpty()) return NO_DATA;
        int[] stars = new int[6];
        int texts = 0, sum = 0;
        for (JSONObject r : all) {
            int rate = Integer.parseInt(r.getString("rate"));
            stars[rate]++;
            sum += rate;
            if (!r.getString("review").isEmpty()) texts++;
        }
        JSONObject avg = obj("avg", Math.round(sum * 10.0 / all.size()) / 10.0).put("review", texts).put("rating", all.size());
        String[] names = {"", "one_rate", "two_rate", "three_rate", "four_rate", "five_rate"};
        for (int i = 1; i <= 5; i++) avg.put(names[i], stars[i]);
        JSONArray arr = new JSONArray();
        for (JSONObject r : list)
            arr.put(obj("user_id", r.getString("user_id")).put("name", r.getString("name")).put("img_path", r.optString("img_path"))
                    .put("rate", r.getString("rate")).put("review", r.getString("review")).put("date_time", r.getString("date_time")));
        return obj("data", obj("average_infos", avg).put("list", arr));
    }

    private List<JSONObject> reviewsOf(String pid) {
        return reviews.computeIfAbsent(pid, k -> new ArrayList<>());
    }

    // ------------------------------------------------------------------ cart, shipping, wallet, orders

    private JSONObject pinRule(String pin) throws JSONException {
        for (JSONObject p : objects(data.getJSONArray("pincodes"))) if (p.getString("pin").equals(pin)) return p;
        return null;
    }

    private JSONObject pincode(String pin) throws JSONException {
        pin = pin.trim();
        if (!pin.matches("\\d{6}")) return obj("data", obj("status", "invalid").put("message", "Please enter a valid 6 digit pincode"));
        JSONObject rule = pinRule(pin);
        if (rule == null || !rule.getBoolean("delivery"))
            return obj("data", obj("status", "inactive").put("message", "Delivery is not available for pincode " + pin));
        return obj("data", obj("status", "active").put("message", "Delivery is available").put("shipping_details",
                obj("amount", rule.getString("amount")).put("free_delivery", rule.getString("free_delivery"))
                        .put("notes", rule.getString("notes")).put("cod", rule.getString("cod"))));
    }

    /** The promo record of a code that exists and has not expired, else the app's reply text. */
    private Object promoRule(String code) throws JSONException {
        for (JSONObject p : objects(data.getJSONArray("promos")))
            if (p.getString("code").equalsIgnoreCase(code.trim()))
                return LocalDate.now().isAfter(LocalDate.parse(p.getString("expires"))) ? "Pomo Code Expired" : p;
        return "Invalid Pomo Code";
    }

    private Object promo(String code) throws JSONException {
        Object rule = promoRule(code);
        if (rule instanceof String) return rule;
        JSONObject p = (JSONObject) rule;
        return obj("status", "success").put("code", p.getString("code")).put("discount", p.getString("discount"))
                .put("message", p.getString("discount") + "% off applied");
    }

    private double walletLimit() throws JSONException {
        return Double.parseDouble(data.getJSONObject("wallet").getString("limit"));
    }

    private JSONObject walletInfo(String uid) throws JSONException {
        User u = user(uid);
        double amount = u == null ? 0 : u.wallet;
        return obj("wallet_info", obj("wallet_amount", money(amount)).put("wallet_limit", money(walletLimit()))
                .put("usable_amount", money(amount * walletLimit() / 100)));
    }

    private JSONObject addAddress(String uid, JSONObject o) throws JSONException {
        User u = user(uid);
        if (u == null) return obj("status", "Invalid Data Found").put("message", "Please login");
        for (String k : new String[]{"name", "address", "city", "state", "pincode", "phone"})
            if (o.optString(k).trim().isEmpty()) return obj("status", "Invalid Data Found").put("message", "Please enter " + k);
        if (!o.optString("pincode").trim().matches("\\d{6}")) return obj("status", "Invalid Data Found").put("message", "Invalid pincode");
        if (!o.optString("phone").trim().matches("\\d{10}")) return obj("status", "Invalid Data Found").put("message", "Invalid phone number");
        JSONObject a = new JSONObject();
        for (String k : new String[]{"name", "address", "country", "state", "city", "pincode", "phone", "alternate_phone_no", "near_by"})
            a.put(k, o.optString(k).trim());
        if (a.getString("country").isEmpty()) a.put("country", "India");
        String id = String.valueOf(nextAddress++);
        addresses.put(id, a.put("user_id", u.id));
        return obj("status", "success").put("address_id", id);
    }

    private JSONObject placeOrder(JSONObject q) throws JSONException {
        User u = user(q.optString("user_id"));
        JSONObject addr = addresses.get(q.optString("address_id"));
        JSONArray cart = q.optJSONArray("cart_infos");
        JSONObject pay = q.optJSONObject("payment_infos") == null ? new JSONObject() : q.getJSONObject("payment_infos");
        if (u == null) return failed("Please login to place the order");
        if (addr == null) return failed("Please select a delivery address");
        if (cart == null || cart.length() == 0) return failed("Your cart is empty");
        JSONObject rule = pinRule(addr.getString("pincode"));
        if (rule == null || !rule.getBoolean("delivery")) return failed("Delivery not available");
        JSONArray info = new JSONArray(), lines = new JSONArray();
        double subtotal = 0;
        int items = 0;
        for (JSONObject c : objects(cart)) {
            JSONObject p = prods.get(c.optString("product_id"));
            if (p == null) return failed("Product not found");
            String vname = c.optString("variant").trim(), price = price(p), stock = quantity(p);
            if (!vname.isEmpty()) {
                JSONObject v = null;
                if (p.has("var")) for (JSONObject x : objects(p.getJSONArray("var"))) if (x.getString("n").equals(vname)) v = x;
                if (v == null) return failed("Variant " + vname + " of " + p.getString("name") + " not found");
                price = price(v);
                stock = v.getString("stock");
            }
            int qty = num(c.opt("qty"), 0);
            if (qty < 1) return failed("Invalid quantity for " + p.getString("name"));
            if (!avail(p).equals("available") || qty > Integer.parseInt(stock)) return failed("Out of stock: " + p.getString("name"));
            double amount = Double.parseDouble(price) * qty;
            subtotal += amount;
            items += qty;
            String image = images(p).optString(0);
            info.put(obj("image", image).put("ID", p.getString("id")).put("Quantity", String.valueOf(qty)).put("Price", price)
                    .put("variant_name", vname).put("Product_name", p.getString("name")));
            lines.put(obj("Product_image", new JSONArray().put(image)).put("Product_id", p.getString("id")).put("Product_name", p.getString("name"))
                    .put("variant_name", vname).put("Quantity", String.valueOf(qty)).put("Price", price).put("Amount", money(amount))
                    .put("Saler_status", "Pending").put("Customer_status", "Ordered"));
        }
        Object promo = pay.has("promo_code") ? promoRule(pay.optString("promo_code")) : null;
        double discount = promo instanceof JSONObject ? Math.round(subtotal * Integer.parseInt(((JSONObject) promo).getString("discount")) / 100.0) : 0;
        double total = subtotal - discount;
        double wallet = pay.optString("wallet_status").equals("true") ? Math.min(u.wallet * walletLimit() / 100, total) : 0;
        double shipping = total - wallet > Double.parseDouble(rule.getString("free_delivery")) ? 0 : Double.parseDouble(rule.getString("amount"));
        total = total - wallet + shipping;
        u.wallet -= wallet;
        String id = "EO" + nextOrder++, now = LocalDate.now().format(DAY);
        JSONObject address = new JSONObject(addr.toString());
        address.remove("user_id");
        u.orders.add(0, obj("Order ID", id).put("Total Amount", money(total)).put("Payment Type", "Cash On Delivery").put("Order Date", now)
                .put("current_status", "Placed").put("Address", address).put("Product LIST", lines)
                .put("Order_Tracking", new JSONArray().put(obj("status", "Placed").put("time", LocalDateTime.now().format(STAMP)).put("notes", "Order received"))));
        return obj("status", "Order Placed").put("message", "Your Order has been placed successfully").put("Order_ID", id)
                .put("Order_Date", now).put("Total_items", String.valueOf(items)).put("Total_Amount", money(total))
                .put("address", new JSONObject(address.toString()).put("info", info)).put("info", info);
    }

    private static JSONObject failed(String why) throws JSONException {
        return obj("status", why).put("message", why);
    }

    private Object orders(String uid, JSONObject o) throws JSONException {
        User u = user(uid);
        JSONArray arr = new JSONArray();
        if (u != null) for (JSONObject order : page(u.orders, o, "row_offset", "row_count", 5000)) arr.put(order);
        return arr.length() == 0 ? NO_DATA : obj("data", arr);
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject obj(String key, Object value) throws JSONException {
        return new JSONObject().put(key, value);
    }

    private static List<JSONObject> objects(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static List<String> reversed(java.util.Collection<String> c) {
        List<String> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    /** A number sent as a JSON number or as a (numeric) string. */
    private static int num(Object v, int dflt) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return (int) Double.parseDouble(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static <T> List<T> page(List<T> all, JSONObject o, String offKey, String countKey, int dfltCount) {
        int off = Math.max(0, num(o.opt(offKey), 0)), count = Math.max(0, num(o.opt(countKey), dfltCount));
        if (off >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(off, (int) Math.min(all.size(), (long) off + count)));
    }

    private static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A 16x16 one-colour PNG; the colour comes from the path, so different images look different. */
    static byte[] png(String path) throws IOException {
        int rgb = path.hashCode() & 0xffffff;
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0, i = 0; y < 16; y++) {
            raw[i++] = 0;
            for (int x = 0; x < 16; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        byte[] buf = new byte[1024];
        int zlen = def.deflate(buf);
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0}, 13);
        chunk(out, "IDAT", buf, zlen);
        chunk(out, "IEND", new byte[0], 0);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d, int len) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d, 0, len);
        writeInt(out, len);
        out.write(t, 0, 4);
        out.write(d, 0, len);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
