/*
 * Opens the profile, about, address, zoom and every declared screen under Robolectric, driving
 * them with typed text, clicks and intent extras. Replies from the shop backend are awaited with
 * waitFor before texts, errors or started intents are checked. Its own open() builds each activity
 * from an intent whose string extras come as alternating key and value arguments, and assertOpens
 * checks the next started intent the same way. placeOrder posts an address and a cash-on-delivery
 * order directly, so the order reply can be fed to Place_Order in the last test.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

/** Screens driven as a shopper would against the shop stand-in. */
public class ScreensTest extends AppTest {
    /**
     * Product details endpoint, called directly to get a details reply to pass as Zoom2's "data"
     * extra.
     */
    private static final String DETAILS = "http://api.shop-backend.example/API/ecommerce/product_details";

    /**
     * Extras are taken two at a time as key then value; an odd count makes extras[i + 1] throw.
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(app, screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sends a JSON body through GlobalClass.Callurl_med with the app's GetImgPath() value as the
     * first argument, and returns the reply text.
     */
    private String post(String body) {
        return GlobalClass.Callurl_med(app.GetImgPath(), body);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the list has rows, then reads row i's text view. */
    private static String row(AdapterView<?> list, int i, int textId) {
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i));
        // getView with no convertView builds a fresh row from the adapter, so rows can be read
        // without the list being laid out.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    private static void tap(AdapterView<?> list, int i) {
        // Clicks row i with a freshly built view, its position and the adapter's item id, as a
        // real tap would pass them.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    private static void assertOpens(Activity from, Class<?> screen, String... extras) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], next.getStringExtra(extras[i]));
    }

    /** An address (as Address_Confirm sends it) and a cash-on-delivery order (as the cart sends it). */
    private JSONObject placeOrder(String userId) throws Exception {
        // The add_address reply supplies the address_id that the order must refer to.
        String address = new JSONObject(post("{\"type\":\"user_address_process\",\"user_id\":\"" + userId + "\",\"action\":\"add_address\",\"options\":"
                + "{\"name\":\"Ravi\",\"address\":\"1 Main Road\",\"country\":\"India\",\"state\":\"TN\",\"city\":\"Chennai\",\"pincode\":\"600001\","
                + "\"phone\":\"9000000001\",\"alternate_phone_no\":\"\",\"near_by\":\"\"}}")).getString("address_id");
        // One line of two Black tees at 449, paid cash on delivery; the reply JSON is returned
        // whole.
        return new JSONObject(post("{\"type\":\"shopping_cart_process\",\"user_id\":\"" + userId + "\",\"address_id\":\"" + address + "\","
                + "\"payment_infos\":{\"payment_type\":\"Cash_On_Delivery\",\"transaction_id\":\"\",\"wallet_status\":\"false\"},"
                + "\"cart_infos\":[{\"product_id\":\"201\",\"product_name\":\"Crew Neck Basic Tee\",\"variant\":\"Black\",\"qty\":\"2\",\"price\":\"449\"}]}"));
    }

    @Test
    public void myProfileSavesAndStoresTheReply() {
        logIn("4008x", "Kiran");
        app.SetCity("Madurai");
        MyProfile screen = open(MyProfile.class);
        assertEquals("Kiran", text(screen, R.id.edt_name));
        assertEquals("Madurai", text(screen, R.id.edt_city));
        // A name of only a space counts as empty; saving sets an error on the name field instead
        // of saving.
        type(screen, R.id.edt_name, " ");
        screen.findViewById(R.id.btn_save).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.edt_name)).getError());
        type(screen, R.id.edt_name, "Kiran Kumar");
        type(screen, R.id.edt_email, "kiran@mail.example");
        type(screen, R.id.edt_city, "Chennai");
        screen.findViewById(R.id.btn_save).performClick();
        // A successful save finishes the screen and stores the name, email and city in the app.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("Kiran Kumar", app.GetUserName());
        assertEquals("kiran@mail.example", app.GetEmail());
        assertEquals("Chennai", app.GetCity());
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheText() {
        AboutUs screen = open(AboutUs.class);
        // The about text comes from a reply, so it is waited for.
        assertTrue(waitFor(() -> text(screen, R.id.tx_about).startsWith("Example Outfitters dresses men")));
        assertTrue(text(screen, R.id.tx_about).contains("cash on delivery"));
    }

    @Test
    public void addressConfirmSavesANewAddressAndOpensTheCartWithIt() {
        logIn("4009x", "Kiran");
        Address_Confirm screen = open(Address_Confirm.class, "cod_availble", "0", "Add_id", "0");
        type(screen, R.id.edt_name, "Ravi");
        // With only a name typed, saving flags the address field but not the name, and opens
        // nothing.
        screen.findViewById(R.id.btn_save).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.edt_address)).getError());
        assertNull(((EditText) screen.findViewById(R.id.edt_name)).getError());
        assertNull(shadowOf(screen).getNextStartedActivity());
        type(screen, R.id.edt_address, "1 Main Road");
        type(screen, R.id.edt_city, "Chennai");
        type(screen, R.id.edt_state, "Tamil Nadu");
        type(screen, R.id.edt_country, "India");
        type(screen, R.id.edt_pincode, "600001");
        type(screen, R.id.edt_phone, "9000000001");
        screen.findViewById(R.id.btn_save).performClick();
        Intent cart = nextStarted(screen);
        assertEquals(MyCart_Activity.class.getName(), cart.getComponent().getClassName());
        String id = cart.getStringExtra("addressid");
        // The new address id is a 5 followed by at least two more digits.
        assertTrue(id.matches("5\\d\\d+"));
        assertEquals("Ravi", cart.getStringExtra("name"));
        assertEquals("600001", cart.getStringExtra("pincode"));
        assertEquals("1", cart.getStringExtra("through_address"));
        assertTrue(cart.getStringExtra("address").startsWith("1 Main Road, Chennai"));
        // The saved address is offered next time
        Address_Confirm again = open(Address_Confirm.class, "cod_availble", "0", "Add_id", "0");
        AdapterView<?> list = again.findViewById(R.id.lst_address);
        // On the next visit the saved address is listed, its row starting with the name.
        assertTrue(row(list, 0, android.R.id.text1).startsWith("Ravi"));
        tap(list, 0);
        assertOpens(again, MyCart_Activity.class, "addressid", id, "pincode", "600001", "through_address", "1");
    }

    @Test
    public void zoom2ShowsOnePagePerImage() {
        // A details reply for product 201, whose product name becomes Zoom2's title.
        String details = Utils.Callurl_med2(DETAILS, "{\"options\":{\"input\":{\"user_id\":\"\",\"keyword\":\"201\"}}}", app);
        String img = app.GetServerImg();
        // The pager extra is the server image prefix plus the second path, so the pager opens on
        // item 1 of 3.
        Zoom2 screen = open(Zoom2.class, "data", details, "imgdata", "images/a.png, images/b.png, images/c.png", "pager", img + "images/b.png");
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Crew Neck Basic Tee", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        logIn("4010x", "Kiran");
        // An order is placed first so that Place_Order has a real order reply to show.
        JSONObject order = placeOrder("4010x");
        String details = Utils.Callurl_med2(DETAILS, "{\"options\":{\"input\":{\"user_id\":\"4010x\",\"keyword\":\"101\"}}}", app);
        // The cart screen gets blank address extras and through_address "0".
        String[] cart = {"name", "", "address", "", "addressid", "", "pincode", "", "through_address", "0"};
        java.util.Map<String, String[]> extras = new java.util.HashMap<>();
        extras.put("VarificationNew", new String[]{"number", "4000000003"});
        extras.put("Layer2", new String[]{"id", "1", "name", "Shirts", "tag", "1", "notes", ""});
        extras.put("Layer3", new String[]{"id", "31", "name", "Jeans", "tag", "1", "notes", ""});
        extras.put("SectionBProduct", new String[]{"id", "2", "name", "T-Shirts", "tag", "1", "lastchar", "1", "pushnoti", "0", "notes", ""});
        extras.put("NewProductList", new String[]{"id", "3"});
        extras.put("NewSearchList", new String[]{"name", "shirt"});
        extras.put("Product_details", new String[]{"ProId", "101", "CatId", "0", "notes", ""});
        extras.put("Zoom2", new String[]{"data", details, "imgdata", "images/p101.png", "pager", ""});
        extras.put("RateReview", new String[]{"Pid", "101"});
        extras.put("MyCart_Activity", cart);
        extras.put("Address_Confirm", new String[]{"cod_availble", "0", "Add_id", "0"});
        extras.put("Place_Order", new String[]{"data", order.toString()});
        // The shared AsyncTask pool is watched so each screen's requests can be awaited.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ActivityInfo[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The manifest declares 26 activities, and each of them is opened in turn.
        assertEquals(26, all.length);
        for (ActivityInfo info : all) {
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            // Screens without an entry open with no extras.
            String[] x = extras.getOrDefault(screen.getSimpleName(), new String[0]);
            Activity a = open(screen, x);
            // Until its requests have come back and their replies are shown
            assertTrue(info.name, waitFor(() -> pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()));
            // Each screen must have put at least one view into its content.
            assertTrue(info.name, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }
}
