/*
 * Drives the shopping screens under Robolectric against the ShopServer that AppTest starts: home,
 * two category levels, product lists, recently viewed and search. Each test opens a screen, waits
 * with waitFor until the server's replies fill its lists, then acts as a user would with touches,
 * clicks and scrolls. It then checks the toasts, views, cart rows and Intents the screen starts.
 * Helpers let layout settle, find rows by product id and read text. Cart checks go through
 * Main_impl, which reads the database that AppTest resets before each test.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import it.sephiroth.android.library.widget.HListView;

public class BrowseTest extends AppTest {

    @Before
    public void fingers() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);   // lists scroll under a finger
    }

    /**
     * Advances the main looper five times by 50 ms, 250 ms in all, so pending layout and posted
     * work run before views are measured or clicked. Unlike waitFor it has no condition and never
     * sleeps.
     */
    static void layout() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Counts the children of the HListView's first child, the container these tests treat as the
     * row of tiles. Only laid-out tiles count, not the adapter's size.
     */
    static int count(HListView h) {
        return ((ViewGroup) h.getChildAt(0)).getChildCount();
    }

    /**
     * Clicks tile i in the same container that count reads; index 0 is the first laid-out tile.
     */
    static void tap(HListView h, int i) {
        ((ViewGroup) h.getChildAt(0)).getChildAt(i).performClick();
    }

    /**
     * Sends a down/up pair to the centre of child i, so the tap goes through the RecyclerView's
     * own touch dispatch rather than a direct performClick on the child.
     */
    static void touch(ViewGroup rv, int i) {
        View c = rv.getChildAt(i);
        float x = c.getLeft() + c.getWidth() / 2f, y = c.getTop() + c.getHeight() / 2f;
        // Both events share the down time t; the up comes 50 ms later, well under the long-press
        // timeout, so it reads as a tap.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits for the next started Intent, asserts its target class and returns the named string
     * extra, or null when extra is null. If nothing starts, nextStarted returns null and
     * getComponent throws a NullPointerException.
     */
    static String opened(Activity a, Class<?> screen, String extra) {
        Intent next = nextStarted(a);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return extra == null ? null : next.getStringExtra(extra);
    }

    /**
     * Searches only the laid-out children by section title, so a section scrolled out of view
     * yields null.
     */
    static View section(RecyclerView secs, String name) {
        for (int i = 0; i < secs.getChildCount(); i++)
            if (((TextView) secs.getChildAt(i).findViewById(R.id.tx_sec_name)).getText().toString().equals(name))
                return secs.getChildAt(i);
        return null;
    }

    /**
     * Rebuilds the home screen's greeting from the current hour: 0–3 Hello, 4–11 Good Morning,
     * 12–15 Good Afternoon, 16–23 Good Evening. For example, at 14:30 h is 14 and the text is
     * "Good Afternoon Ravi". The clock is read separately from the screen's own reading, so a run
     * that crosses a boundary hour can disagree.
     */
    static String greeting(String name) {
        int h = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        return (h < 4 ? "Hello " : h < 12 ? "Good Morning " : h < 16 ? "Good Afternoon " : "Good Evening ") + name;
    }

    /**
     * setClass overwrites in's component with screen and changes in itself. setup() then takes the
     * activity through create, start, resume and visible, with the extras available from
     * getIntent().
     */
    static <T extends Activity> T open(Class<T> screen, Intent in) {
        return Robolectric.buildActivity(screen, in.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Scrolls 40 px per step while the list can still scroll down. It is capped at 200 steps (8000
     * px), so an endless list cannot hang the test.
     */
    static void scrollThrough(AbsListView list) {   // a finger's scroll to the end, one frame at a time
        for (int i = 0; i < 200 && list.canScrollList(1); i++) {
            list.scrollListBy(40);
            // A condition that is already true makes waitFor run one 50 ms slice of the main
            // looper and return at once.
            waitFor(() -> true);
            java.util.concurrent.locks.LockSupport.parkNanos(16_000_000);   // real time for the page request to start
        }
    }

    @Test
    public void homeShowsCategoriesCoversSectionsNotesGreetingAndCart() {
        logIn("6001", "Ravi");
        app.SetEmergencyNotes("Closed on Sunday");
        // One cart line exists before home opens, so the badge must read "1".
        new Main_impl(app).insert(new mycart(0, "202", "V Neck Basic Tee", "449", "", "", "449", "available", "", "1", "449", "false", "18", ""));
        ActivityController<MainCategory> screen = Robolectric.buildActivity(MainCategory.class).setup();
        MainCategory home = screen.get();
        assertTrue(ShadowToast.showedToast(greeting("Ravi")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel_emergncy_notes).getVisibility());
        assertEquals("Closed on Sunday", ((TextView) home.findViewById(R.id.tx_emergncy_notes)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_visible).getVisibility());
        assertEquals("1", ((TextView) home.findViewById(R.id.tx_cart_num)).getText().toString());
        RecyclerView grid = home.findViewById(R.id.grid_category), secs = home.findViewById(R.id.grid_section);
        // waitFor runs the looper until both RecyclerViews have laid out the server's five
        // categories and four sections.
        assertTrue(waitFor(() -> grid.getChildCount() == 5 && secs.getChildCount() == 4));
        layout();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each opened call consumes one started Intent, so every tap is checked before the next.
        // Tile 1 leads straight to a product list with id "2", while tile 0 opens the next
        // category level.
        touch(grid, 1);
        assertEquals("2", opened(home, SectionBProduct.class, "id"));
        touch(grid, 0);
        assertEquals("Shirts", opened(home, Layer2.class, "name"));
        // ViewPager child order need not match page order, so the page with the smallest left edge
        // is taken as the first cover.
        ViewPager covers = home.findViewById(R.id.viewpager);
        View first = covers.getChildAt(0);
        for (int i = 1; i < covers.getChildCount(); i++) if (covers.getChildAt(i).getLeft() < first.getLeft()) first = covers.getChildAt(i);
        first.findViewById(R.id.imgviw).performClick();
        assertEquals("3", opened(home, SectionBProduct.class, "id"));
        View arrivals = section(secs, "New Arrivals"), tees = section(secs, "T-Shirts For Every Day"), festive = section(secs, "Festive Picks");
        // New Arrivals lays out ten tiles and shows view all; Festive Picks lays out four and
        // hides it.
        assertEquals(10, count(arrivals.findViewById(R.id.hlvSimpleList_sec)));
        assertEquals(View.VISIBLE, arrivals.findViewById(R.id.tx_view_all).getVisibility());
        assertEquals(4, count(festive.findViewById(R.id.hlvSimpleList_sec)));
        assertEquals(View.GONE, festive.findViewById(R.id.tx_view_all).getVisibility());
        tap(arrivals.findViewById(R.id.hlvSimpleList_sec), 0);   // each section keeps its own list
        assertEquals("101", opened(home, Product_details.class, "ProId"));
        tap(festive.findViewById(R.id.hlvSimpleList_sec), 0);
        assertEquals("401", opened(home, Product_details.class, "ProId"));
        tap(tees.findViewById(R.id.hlvSimpleList_sec), 1);
        assertEquals("202", opened(home, Product_details.class, "ProId"));
        // A category section's view all opens the product list for its category id, whereas New
        // Arrivals' opens NewProductList.
        tees.findViewById(R.id.tx_view_all).performClick();
        assertEquals("2", opened(home, SectionBProduct.class, "id"));
        arrivals.findViewById(R.id.tx_view_all).performClick();
        // The started Intent is launched for real so its grid can be checked.
        NewProductList all = open(NewProductList.class, nextStarted(home));
        assertTrue(waitFor(() -> all.adapter.getCount() == 10));
        GridViewWithHeaderAndFooter products = all.findViewById(R.id.gridvw);
        // Rows are built straight from the adapter with the grid as parent, so they need not be on
        // screen.
        assertEquals("Oxford Slim Formal Shirt", text(all.adapter.getView(0, null, products), R.id.item_text));
        assertEquals("Linen Casual Shirt", text(all.adapter.getView(1, null, products), R.id.item_text));
        // With a null view, position 1 is the second product, Linen Casual Shirt, whose id 105
        // must reach Product_details.
        products.performItemClick(null, 1, 1);
        Intent linen = nextStarted(all);
        assertEquals(Product_details.class.getName(), linen.getComponent().getClassName());
        assertEquals("105", linen.getStringExtra("ProId"));
        assertEquals("0", linen.getStringExtra("CatId"));
        assertEquals("", linen.getStringExtra("notes"));
        scrollThrough(all.findViewById(R.id.gridvw));
        // Scrolling to the end loads the next page; 12 in all means that page held two, fewer than
        // ten.
        assertTrue(waitFor(() -> all.adapter.getCount() == 12));

        // Counts the live "Timer-" threads before home closes.
        long timers = timerThreads();
        screen.pause().stop().destroy();
        // Closing home must end exactly one such thread; waitFor gives it time to die.
        assertTrue(waitFor(() -> timerThreads() == timers - 1));   // the cover pager's timer stops with home
    }

    /**
     * Lists every live thread named like java.util.Timer's default "Timer-N". Other screens'
     * timers count too, which is why the test compares against an earlier count instead of zero.
     */
    static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void recentlyViewedStripAndFullList() {
        logIn("6002", "Ravi");
        String[] ids = {"101", "102", "103", "105", "106", "201", "202", "203", "204", "503"};   // the last has no images
        for (String id : ids) {
            // Each details screen waits until its product id text shows the reply arrived before
            // the next opens, so the products are viewed in array order.
            Product_details p = open(Product_details.class, new Intent().putExtra("ProId", id).putExtra("CatId", "0").putExtra("notes", ""));
            assertTrue(waitFor(() -> ((TextView) p.findViewById(R.id.txt_prdct_id)).getText().toString().equals("PID : " + id)));
        }
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        HListView strip = home.findViewById(R.id.hlvSimpleList);
        // Ten products were viewed, but the strip is expected to lay out nine tiles: eight
        // products and the "..." tile at index 8.
        assertTrue(waitFor(() -> count(strip) == 9));
        // AppTest's empty emergency notes leave that bar hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rel_emergncy_notes).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel_recent_view).getVisibility());
        // Newest first: 503, opened last, leads the strip.
        assertEquals("Bifold Leather Wallet", ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0).findViewById(R.id.item_text)).getText().toString());
        View tile = ((ViewGroup) strip.getChildAt(0)).getChildAt(8);
        assertEquals("...", ((TextView) tile.findViewById(R.id.item_text)).getText().toString());
        tap(strip, 0);
        assertEquals("503", opened(home, Product_details.class, "ProId"));
        tap(strip, 8);
        RecentlyViewed all = open(RecentlyViewed.class, nextStarted(home));
        GridView grid = all.findViewById(R.id.grid_recent);
        // The full list keeps all ten, newest to oldest, so index 9 is 101, the first one opened.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10));
        assertEquals("Bifold Leather Wallet", text(grid.getAdapter().getView(0, null, grid), R.id.item_text));
        assertEquals("Oxford Slim Formal Shirt", text(grid.getAdapter().getView(9, null, grid), R.id.item_text));
        // Layout runs before the item click so the grid has laid-out children.
        layout();
        shadowOf(grid).performItemClick(9);
        Intent oldest = nextStarted(all);
        assertEquals(Product_details.class.getName(), oldest.getComponent().getClassName());
        assertEquals("101", oldest.getStringExtra("ProId"));
        assertEquals("0", oldest.getStringExtra("CatId"));
        assertEquals("", oldest.getStringExtra("notes"));
    }

    @Test
    public void categoriesLeadThroughTwoLevelsToProducts() {
        Layer2 shirts = open(Layer2.class, new Intent().putExtra("id", "1").putExtra("name", "Shirts").putExtra("tag", "1").putExtra("notes", ""));
        // The title is expected as "Shirt", not the "Shirts" name passed in.
        assertEquals("Shirt", ((TextView) shirts.findViewById(R.id.prodcttool_bar)).getText().toString());
        assertEquals(View.GONE, shirts.findViewById(R.id.rel_notes).getVisibility());
        GridView grid = shirts.findViewById(R.id.lst_layer);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        layout();
        // Item 1 goes straight to a product list with lastchar "0"; item 0 opens Layer3.
        shadowOf(grid).performItemClick(1);
        Intent casual = nextStarted(shirts);
        assertEquals(SectionBProduct.class.getName(), casual.getComponent().getClassName());
        assertEquals("0", casual.getStringExtra("lastchar"));
        shadowOf(grid).performItemClick(0);
        Layer3 formal = open(Layer3.class, nextStarted(shirts));
        assertEquals("Formal Shirt", formal.getSupportActionBar().getTitle().toString());
        // The third level shows the sub-category's own note in tx_notes.
        assertEquals("Office ready", ((TextView) formal.findViewById(R.id.tx_notes)).getText().toString());
        GridView grid3 = formal.findViewById(R.id.lst_layer);
        assertTrue(waitFor(() -> grid3.getAdapter() != null && grid3.getAdapter().getCount() == 2));
        assertEquals("Slim Fit Formal", text(grid3.getAdapter().getView(0, null, grid3), R.id.tx_name));
        assertEquals("Regular Fit Formal", text(grid3.getAdapter().getView(1, null, grid3), R.id.tx_name));
        layout();
        shadowOf(grid3).performItemClick(0);
        Intent slimFit = nextStarted(formal);
        // The chosen sub-category's id and name travel on, with lastchar "0" and tag "1".
        assertEquals("111", slimFit.getStringExtra("id"));
        assertEquals("Slim Fit Formal", slimFit.getStringExtra("name"));
        assertEquals("0", slimFit.getStringExtra("lastchar"));
        assertEquals("1", slimFit.getStringExtra("tag"));
        SectionBProduct slim = open(SectionBProduct.class, slimFit);
        GridView products = slim.findViewById(R.id.gridvw);
        assertTrue(waitFor(() -> products.getAdapter().getCount() == 2));   // the short page took the loading footer away
        layout();
        shadowOf(products).performItemClick(1);
        Intent details = nextStarted(slim);
        assertEquals("102", details.getStringExtra("ProId"));
        assertEquals("111", details.getStringExtra("CatId"));
        // None of the extras passed in held "Dry clean only", so this note comes from the list's
        // data for product 102.
        assertEquals("Dry clean only", details.getStringExtra("notes"));
    }

    /**
     * Moves the selection through each position and scans the laid-out children for "PID : <id>".
     * It returns the first match, or null after trying every position, each costing one layout().
     */
    static View row(AbsListView list, String pid) {
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            list.setSelection(p);
            layout();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Children without tx_pro_id, such as a loading footer, give null and are skipped.
                TextView id = list.getChildAt(i).findViewById(R.id.tx_pro_id);
                if (id != null && id.getText().toString().equals("PID : " + pid)) return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View v, int id) {
        // This throws a ClassCastException if the view is not a TextView, or a
        // NullPointerException if no view has the id.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Clicks item i in the variant list of the most recently shown dialog, so the dialog must
     * already be open.
     */
    static void pickVariant(int i) {
        ListView variants = ShadowDialog.getLatestDialog().findViewById(R.id.lst_variant);
        layout();
        shadowOf(variants).performItemClick(i);
    }

    @Test
    public void productListPagesByTenAndSells() {
        // A controller is kept instead of using open, so the same screen can later be paused and
        // resumed.
        org.robolectric.android.controller.ActivityController<SectionBProduct> c = Robolectric.buildActivity(SectionBProduct.class,
                new Intent(app, SectionBProduct.class).putExtra("id", "2").putExtra("name", "T-Shirts").putExtra("tag", "1")
                        .putExtra("lastchar", "1").putExtra("pushnoti", "0").putExtra("notes", "Pure cotton tees")).setup();
        SectionBProduct tees = c.get();
        GridViewWithHeaderAndFooter grid = tees.findViewById(R.id.gridvw);
        assertTrue(waitFor(() -> tees.adpater.getCount() == 10));
        // The screen prefixes its notes extra with "Note - ".
        assertEquals("Note - Pure cotton tees", ((TextView) tees.findViewById(R.id.tx_notes)).getText().toString());
        View crew = row(grid, "201");
        // With no user logged in, the wishlist heart leads to NewLogin instead.
        crew.findViewById(R.id.img_un_fav).performClick();
        assertEquals(NewLogin.class.getName(), nextStarted(tees).getComponent().getClassName());
        logIn("6003", "Ravi");
        // Cycling pause and resume lets the screen pick up the new user id; the same row view is
        // then clicked again.
        c.pause().resume();
        crew.findViewById(R.id.img_un_fav).performClick();
        assertTrue(waitFor(() -> "Product added to wishlist".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, crew.findViewById(R.id.img_fav).getVisibility());
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScroll(grid, 0, 10, 11);   // two scroll events at the end before the page's request starts
        scroll.onScroll(grid, 0, 10, 11);
        // The second page brings three products, 13 in all.
        assertTrue(waitFor(() -> tees.adpater.getCount() == 13));
        scrollThrough(grid);   // a short page ends the paging
        assertEquals(13, tees.adpater.getCount());
        // A page shorter than ten removes the loading footer and stops further requests.
        assertEquals(0, grid.getFooterViewCount());
        assertEquals("Coming Soon", text(row(grid, "212"), R.id.tx_status_check));
        // Product 212 is "Coming Soon" and offers no add-to-cart.
        assertEquals(View.GONE, row(grid, "212").findViewById(R.id.lin_add_cart).getVisibility());
        View polo = row(grid, "203");
        polo.findViewById(R.id.rel_variant).performClick();
        pickVariant(0);   // L, none in stock
        assertEquals("L", text(polo, R.id.spn_variant));
        assertEquals(View.GONE, polo.findViewById(R.id.lin_add_cart).getVisibility());
        polo.findViewById(R.id.rel_variant).performClick();
        pickVariant(1);   // M, 7 in stock
        assertEquals(View.VISIBLE, polo.findViewById(R.id.rel_qty).getVisibility());
        // Seven presses end at 7, the stock for M, and the latest toast is the stock-limit
        // message.
        for (int i = 0; i < 7; i++) polo.findViewById(R.id.imgvw_plus).performClick();
        assertEquals("7", text(polo, R.id.t_quantity_num));
        assertEquals("Thats it folks!!! We have only this much Quantity left for now", ShadowToast.getTextOfLatestToast());
        polo.findViewById(R.id.lin_add_cart).performClick();
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        mycart line = new Main_impl(app).getUser().get(0);
        assertEquals("M", line.getVariant());
        assertEquals("7", line.getQty());
        // The cart row stores the chosen variant, the quantity and 799 as the amount.
        assertEquals("799", line.getAmount());
        // The badge counts cart lines, not units: seven units are one line.
        assertEquals("1", text(tees.getWindow().getDecorView(), R.id.tx_cart_num));
        polo.findViewById(R.id.lin_add_cart).performClick();
        // The same product and variant cannot be added twice.
        assertEquals("Product already exist in Cart.", ShadowToast.getTextOfLatestToast());

        SectionBProduct chinos = open(SectionBProduct.class, new Intent().putExtra("id", "32").putExtra("name", "Chinos")
                .putExtra("tag", "1").putExtra("lastchar", "0").putExtra("pushnoti", "0").putExtra("notes", ""));
        assertTrue(waitFor(() -> chinos.adpater.getCount() == 3));
        View pleated = row(chinos.findViewById(R.id.gridvw), "305");   // sizes 32 and 36 have no offer price; 36, the cheapest, is sold out
        // The row shows size 36, the cheapest, with price 1399 and stock 0 joined into one string,
        // so add-to-cart is hidden.
        assertEquals("36 1399 0", text(pleated, R.id.spn_variant) + " " + text(pleated, R.id.txt_prdct_price) + " " + text(pleated, R.id.txt_qty));
        assertEquals(View.GONE, pleated.findViewById(R.id.lin_add_cart).getVisibility());
        assertEquals("1599", text(row(chinos.findViewById(R.id.gridvw), "306"), R.id.txt_prdct_price));   // no offer price
    }

    @Test
    public void searchSuggestsDownloadedKeywordsAndPagesResults() {
        logIn("6004", "Ravi");
        // AppTest sets "False"; "True" makes home download the search keywords.
        app.SetKeywordStatus("True");
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        assertTrue(waitFor(() -> {   // the keywords are stored one by one
            try {
                // Until the file under "HotelList" exists, readObject throws and the wait
                // continues.
                return ((java.util.List<?>) InternalStorage.readObject(app, "HotelList")).size() == 16;
            } catch (Exception e) {
                return false;
            }
        }));
        home.findViewById(R.id.img_search).performClick();
        SearchActivity search = open(SearchActivity.class, nextStarted(home));
        AutoCompleteTextView field = search.findViewById(R.id.edt_search);
        // The field's suggestions are those 16 keywords.
        assertEquals(16, field.getAdapter().getCount());
        search.findViewById(R.id.btn_search).performClick();
        // An empty field gets an error and starts nothing.
        assertNotNull(field.getError());
        assertNull(shadowOf(search).getNextStartedActivity());
        field.setText(" tee ");
        search.findViewById(R.id.btn_search).performClick();
        Intent results = nextStarted(search);
        // The spaces around " tee " are trimmed before it is passed as name.
        assertEquals("tee", results.getStringExtra("name"));
        NewSearchList found = open(NewSearchList.class, results);
        ListView list = found.findViewById(R.id.lstvw_product_item);
        assertTrue(waitFor(() -> found.adpater.getCount() == 10));
        // Saved so it can be restored after the forced failure.
        String api = found.NameSpaceUrl;
        found.NameSpaceUrl = "";   // the next page's request fails
        scrollThrough(list);
        // loadingMore turning false shows the failed request has finished.
        assertTrue(waitFor(() -> !found.loadingMore));
        touch(list, list.getChildCount() - 1);   // the loading footer
        layout();
        // Tapping the footer after a failure starts nothing.
        assertNull(shadowOf(found).getNextStartedActivity());
        found.NameSpaceUrl = api;
        // Scrolling back 100 px lets the next scroll to the end trigger another request.
        list.scrollListBy(-100);
        scrollThrough(list);   // the next scroll asks again
        // Its result is ignored; the next line checks for one more product, 11 in all.
        waitFor(() -> found.adpater.getCount() == 11);
        assertEquals(11, found.adpater.getCount());
        assertEquals(0, list.getFooterViewsCount());
        // With a short page both the footer and lin are gone.
        assertEquals(View.GONE, found.findViewById(R.id.lin).getVisibility());
        View reused = found.adpater.getView(0, row(list, "212"), list);   // the list reuses the row
        // Reusing 212's row for product 0 must clear its status text and show its favourite icons
        // again.
        assertEquals("", text(reused, R.id.tx_status_check));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.lin_fav_un).getVisibility());
        View crew = row(list, "201");
        crew.findViewById(R.id.rel_variant).performClick();
        pickVariant(1);
        crew.findViewById(R.id.lin_add_cart).performClick();
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        // The cart stores the product name with the chosen variant appended.
        assertEquals("Crew Neck Basic Tee / White", new Main_impl(app).getUser().get(0).getProduct_name());
        row(list, "202").findViewById(R.id.img_un_fav).performClick();
        // The search list's favourite toast is worded differently from the product list's.
        assertTrue(waitFor(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast())));
        NewSearchList chinos = open(NewSearchList.class, new Intent().putExtra("name", "chinos"));
        assertTrue(waitFor(() -> chinos.adpater.getCount() == 3));
        assertEquals("1899", text(row(chinos.findViewById(R.id.lstvw_product_item), "305"), R.id.txt_prdct_price));   // size 32 has no offer price
        assertEquals("1599", text(row(chinos.findViewById(R.id.lstvw_product_item), "306"), R.id.txt_prdct_price));   // nor has 306
        NewSearchList leather = open(NewSearchList.class, new Intent().putExtra("name", "leather"));
        ListView leatherList = leather.findViewById(R.id.lstvw_product_item);
        assertTrue(waitFor(() -> leather.adpater.getCount() == 2));
        assertEquals("Leather Formal Belt", text(row(leatherList, "501"), R.id.txt_prdct_name));
        View wallet = row(leatherList, "503");   // no images
        assertEquals("Bifold Leather Wallet", text(wallet, R.id.txt_prdct_name));
        // A product without images can still be added to the cart.
        wallet.findViewById(R.id.lin_add_cart).performClick();
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        NewSearchList cotton = open(NewSearchList.class, new Intent().putExtra("name", "cotton"));
        ListView cottonList = cotton.findViewById(R.id.lstvw_product_item);
        assertTrue(waitFor(() -> cotton.adpater.getCount() == 10));
        scrollThrough(cottonList);
        // Cotton fills two pages of ten.
        assertTrue(waitFor(() -> cotton.adpater.getCount() == 20));
        scrollThrough(cottonList);   // the page after the last one is empty
        // The empty third page also removes the footer and ends the paging.
        assertTrue(waitFor(() -> cottonList.getFooterViewsCount() == 0));
        assertEquals(20, cotton.adpater.getCount());
        assertEquals(View.GONE, cotton.findViewById(R.id.lin).getVisibility());
        NewSearchList none = open(NewSearchList.class, new Intent().putExtra("name", "raincoat"));
        // A search with no results shows lin.
        assertTrue(waitFor(() -> none.findViewById(R.id.lin).getVisibility() == View.VISIBLE));
    }
}
