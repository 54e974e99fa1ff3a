/*
 * Drives the product details, rate-and-review and favourites screens under Robolectric as a
 * shopper would, through the shared helpers inherited from AppTest and imported from BrowseTest.
 * Each test opens a screen, waits for its replies to be shown, then clicks views and checks the
 * texts shown, the latest toast, the next started intent or the cart rows read back through
 * Main_impl. The cart table, the logged-in user and the latest toast are shared state: checks on
 * getUser().get(0) rely on the row just added being first, and a toast check only proves something
 * if that toast text has not already been shown.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.BrowseTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import it.sephiroth.android.library.widget.HListView;

public class ProductTest extends AppTest {

    /**
     * Opens the details screen for one product and category with empty notes, then waits until the
     * id line reads "PID : " plus the id. That is the sign that the details reply has been
     * applied. For example, details("101", "111") waits for "PID : 101", then lays out so that
     * later reads of rows and visibility see the filled views.
     */
    static Product_details details(String id, String catId) {
        Product_details p = open(Product_details.class, new Intent().putExtra("ProId", id).putExtra("CatId", catId).putExtra("notes", ""));
        assertTrue(waitFor(() -> text(p.getWindow().getDecorView(), R.id.txt_prdct_id).equals("PID : " + id)));
        layout();
        return p;
    }

    /**
     * Reads a view's text from the activity's whole decor view, so views in the action bar can be
     * reached as well as the content.
     */
    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void productPageShowsDetailsVariantsStockDeliveryRatingsAndSells() {
        logIn("6005", "Ravi");
        Product_details d = details("101", "111");
        assertEquals("Oxford Slim Formal Shirt / 38", shown(d, R.id.txt_prdct_name1));
        assertEquals("1199", shown(d, R.id.txt_prdct_prce1));
        assertEquals("1499", shown(d, R.id.txt_discount));
        assertEquals("Available", shown(d, R.id.txt_prdct_avblt1));
        assertEquals("Crisp oxford weave with a spread collar.", shown(d, R.id.txt_descrptn).trim());
        assertTrue(shown(d, R.id.txt_spcfctn).contains("Fabric: Cotton"));
        // The rating arrives in a separate reply after the details, so it is waited for rather
        // than read at once.
        assertTrue(waitFor(() -> shown(d, R.id.txt_avg_rating).equals("4.3")));
        assertEquals(R.drawable.stardarkgreen1, shadowOf(d.findViewById(R.id.img_avg_start).getBackground()).getCreatedFromResId());
        assertEquals("3 ratings and 2 reviews", shown(d, R.id.txt_total_rate_review));
        HListView recommended = d.findViewById(R.id.grid_recomend);
        // Tapping the second recommended product opens its details in the same category, here
        // product 102 in category 111.
        assertTrue(waitFor(() -> count(recommended) == 2));
        tap(recommended, 1);
        Intent other = nextStarted(d);
        assertEquals("102", other.getStringExtra("ProId"));
        assertEquals("111", other.getStringExtra("CatId"));

        // Opens a fresh screen so that the next started intent checked below comes from the pager
        // tap alone.
        Product_details p = details("101", "111");
        View pager = p.findViewById(R.id.viewpager);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 20 ms apart make a tap. Zoom2 then receives every
        // image path of the shown size, joined by ", ".
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        layout();
        Intent zoom = nextStarted(p);
        assertEquals(Zoom2.class.getName(), zoom.getComponent().getClassName());
        assertEquals("images/p101_38.png, images/p101_b.png", zoom.getStringExtra("imgdata"));

        p.findViewById(R.id.rel_variant).performClick();   // the variant sets price, stock and the cart row
        // The second size, 40, takes its own name suffix, price 1249 and a stock of 3.
        pickVariant(1);
        assertEquals("Oxford Slim Formal Shirt / 40", shown(p, R.id.txt_prdct_name1));
        assertEquals("1249", shown(p, R.id.txt_prdct_prce1));
        assertEquals("3", shown(p, R.id.tx_qty_avail));
        // Three plus taps against a stock of 3 leave the count at 3 and show the stock-limit
        // toast.
        for (int i = 0; i < 3; i++) p.findViewById(R.id.imgvw_plus).performClick();
        assertEquals("3", shown(p, R.id.t_quantity_num));
        assertEquals("Thats it folks!!! We have only this much Quantity left for now", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.rel_cart).performClick();
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        // The cart row keeps the picked size's variant, price and quantity, not those of the first
        // size.
        mycart line = new Main_impl(app).getUser().get(0);
        assertEquals("40", line.getVariant());
        assertEquals("1249", line.getAmount());
        assertEquals("3", line.getQty());
        assertEquals("1", shown(p, R.id.tx_cart_num));
        // Adding the same product again is refused, and the cart still holds a single row.
        p.findViewById(R.id.rel_cart).performClick();
        assertEquals("Product already exist in Cart.", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.rel_variant).performClick();
        // Picking the third size hides the add-to-cart control.
        pickVariant(2);
        assertEquals(View.GONE, p.findViewById(R.id.rel_cart).getVisibility());

        ((EditText) p.findViewById(R.id.edt_pincode)).setText("600001");   // delivery both ways
        // A pincode with delivery shows the available message.
        p.findViewById(R.id.tx_check_pin).performClick();
        assertTrue(waitFor(() -> shown(p, R.id.txt_pin_result_main).equals("Delivery is available for Pincode 600001")));
        // Change Pincode reopens the input. The wait below is for the message to drop the old
        // pincode, so it does not pass on the reply from the first check.
        p.findViewById(R.id.tx_change_pin).performClick();
        ((EditText) p.findViewById(R.id.edt_pincode)).setText("110001");
        p.findViewById(R.id.tx_check_pin).performClick();
        assertTrue(waitFor(() -> !shown(p, R.id.txt_pin_result_main).contains("600001")));
        assertFalse(shown(p, R.id.txt_pin_result_main).startsWith("Delivery is available"));
        assertEquals(View.GONE, p.findViewById(R.id.lin_before_pin).getVisibility());

        // Marking and unmarking swaps which of the two heart views is visible.
        p.findViewById(R.id.img_un_fav).performClick();
        assertTrue(waitFor(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, p.findViewById(R.id.img_fav).getVisibility());
        p.findViewById(R.id.img_fav).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.img_un_fav).getVisibility());
    }

    @Test
    public void buyNowOpensTheCartUnlessOutOfStockOrComingSoon() {
        // rel_share works as Buy Now. It refuses products marked out of stock or coming soon with
        // a toast and starts nothing.
        Product_details p = details("104", "0");
        assertEquals("out_of_stock", shown(p, R.id.txt_prdct_avblt1));
        p.findViewById(R.id.rel_share).performClick();
        assertEquals("Out of stock.", ShadowToast.getTextOfLatestToast());
        p = details("107", "0");
        // Product 107 shows no recommendations card.
        assertEquals(View.GONE, p.findViewById(R.id.card_recomend).getVisibility());
        p.findViewById(R.id.rel_share).performClick();
        assertEquals("Coming Soon.", ShadowToast.getTextOfLatestToast());
        p = details("103", "0");
        p.findViewById(R.id.rel_share).performClick();
        // For a product that can be sold, Buy Now puts it in the cart and opens the cart screen.
        assertEquals(MyCart_Activity.class.getName(), nextStarted(p).getComponent().getClassName());
        assertEquals("103", new Main_impl(app).getUser().get(0).getProduct_id());
    }

    @Test
    public void aFirstSizeSoldOutHidesAddToCartUntilAnInStockSizeIsPicked() {
        // The first size, L, is sold out, so the screen opens with add-to-cart hidden.
        Product_details p = details("203", "2");
        assertEquals("Pique Polo T-Shirt / L", shown(p, R.id.txt_prdct_name1));
        assertEquals(View.GONE, p.findViewById(R.id.rel_cart).getVisibility());
        p.findViewById(R.id.rel_variant).performClick();
        // Picking the second size, M, shows the control, and the cart row takes that size's name
        // suffix and variant.
        pickVariant(1);
        assertEquals(View.VISIBLE, p.findViewById(R.id.rel_cart).getVisibility());
        p.findViewById(R.id.rel_cart).performClick();
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        mycart line = new Main_impl(app).getUser().get(0);
        assertEquals("Pique Polo T-Shirt / M", line.getProduct_name());
        assertEquals("M", line.getVariant());
    }

    @Test
    public void productsWithoutAnOfferPriceOrImagesShowAndSell() {
        // With no offer price the list price, 1899, is shown and the discount line is hidden.
        Product_details p = details("305", "32");   // its first size has no offer price
        assertEquals("Pleated Chinos Navy / 32 1899", shown(p, R.id.txt_prdct_name1) + " " + shown(p, R.id.txt_prdct_prce1));
        assertEquals(View.GONE, p.findViewById(R.id.txt_discount).getVisibility());
        HListView recommended = p.findViewById(R.id.grid_recomend);
        assertTrue(waitFor(() -> count(recommended) == 3));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // The recommended list's first child holds the item rows, so each row is read from
            // inside it.
            View r = ((ViewGroup) recommended.getChildAt(0)).getChildAt(i);
            rows.append(text(r, R.id.item_text)).append(' ').append(text(r, R.id.txt_prdct_price)).append(';');
        }
        assertTrue(rows.toString(), rows.toString().contains("Relaxed Chinos Olive 1599;"));   // no offer price: the list price
        p.findViewById(R.id.rel_variant).performClick();
        pickVariant(1);
        // The second size has an offer price, and 1449 is shown as the price.
        assertEquals("1449", shown(p, R.id.txt_prdct_prce1));

        p = details("503", "5");   // no images, no sizes
        HListView others = p.findViewById(R.id.grid_recomend);   // 503 among them
        assertTrue(waitFor(() -> count(others) == 3));
        p.findViewById(R.id.rel_cart).performClick();
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        // A product without images is stored in the cart with an empty image path.
        assertEquals("", new Main_impl(app).getUser().get(0).getImg());
        // Emptying the cart makes the Buy Now row the first one, which the check below reads.
        new Main_impl(app).delete_table();
        p.findViewById(R.id.rel_share).performClick();   // Buy Now
        assertEquals(MyCart_Activity.class.getName(), nextStarted(p).getComponent().getClassName());
        assertEquals("503", new Main_impl(app).getUser().get(0).getProduct_id());
    }

    @Test
    public void reviewsNeedAStarAndShowUpWithTheNewAverage() {
        logIn("6006", "Ravi");
        Product_details p = details("201", "0");
        // Product 201 starts with a single rating of 3.
        assertTrue(waitFor(() -> shown(p, R.id.txt_avg_rating).equals("3")));
        p.findViewById(R.id.btn_add_rate).performClick();
        RateReview rate = open(RateReview.class, nextStarted(p));
        ListView list = rate.findViewById(R.id.list_review);
        assertTrue(waitFor(() -> rate.adapter.getCount() == 1 && list.getFooterViewsCount() == 0));   // a short page ends the paging
        rate.findViewById(R.id.btn_submit).performClick();
        // Submitting with no star picked is refused with a toast.
        assertEquals("Please Rate the product", ShadowToast.getTextOfLatestToast());
        // rel_4 picks four stars.
        rate.findViewById(R.id.rel_4).performClick();
        ((EditText) rate.findViewById(R.id.edt_add_review)).setText("Soft and true to size");
        rate.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "Your Rating submit succsessfully".equals(ShadowToast.getTextOfLatestToast())));
        // A successful submit starts the review screen again; the new review is listed first with
        // its rating of 4.
        RateReview again = open(RateReview.class, nextStarted(rate));
        ListView list2 = again.findViewById(R.id.list_review);
        assertTrue(waitFor(() -> again.adapter.getCount() == 2));
        layout();
        assertEquals("Soft and true to size", text(list2.getChildAt(0), R.id.txt_review));
        assertEquals("4", text(list2.getChildAt(0), R.id.txt_avg));
        Product_details back = details("201", "0");
        // The average goes from one rating of 3 to (3 + 4) / 2 = 3.5. The star drawable and the
        // totals line change with it.
        assertTrue(waitFor(() -> shown(back, R.id.txt_avg_rating).equals("3.5")));
        assertEquals(R.drawable.stargreen1, shadowOf(back.findViewById(R.id.img_avg_start).getBackground()).getCreatedFromResId());
        assertEquals("2 ratings and 2 reviews", shown(back, R.id.txt_total_rate_review));

        for (int i = 0; i < 11; i++)   // a full page of reviews and one more
            GlobalClass.Callurl_med(app.GetImgPath(), "{\"type\":\"product_rate_reviews\",\"product_id\":\"208\","
                    + "\"options\":{\"action\":\"add_rate_review\",\"user_id\":\"6006\",\"rate\":\"5\",\"review\":\"Dries fast\"}}");
        // Product 208 now has eleven reviews, so the first page of 10 is not the last.
        RateReview many = open(RateReview.class, new Intent().putExtra("Pid", "208"));
        ListView reviews = many.findViewById(R.id.list_review);
        assertTrue(waitFor(() -> many.adapter.getCount() == 10));
        AbsListView.OnScrollListener scroll = shadowOf(reviews).getOnScrollListener();
        scroll.onScroll(reviews, 0, 10, 11);   // two scroll events at the end before the page's request starts
        scroll.onScroll(reviews, 0, 10, 11);
        assertTrue(waitFor(() -> reviews.getFooterViewsCount() == 0));
        layout();
        // The two end-of-list events load the second page only once, giving 10 + 1 = 11 rows and
        // removing the footer.
        assertEquals(11, many.adapter.getCount());
    }

    @Test
    public void myFavouritesListsWhatWasMarkedAndDropsWhatWasUnmarked() {
        logIn("6007", "Ravi");
        MyFavourite empty = open(MyFavourite.class, new Intent());
        // A user with no favourites sees the no-data text.
        assertTrue(waitFor(() -> empty.findViewById(R.id.tx_no_data).getVisibility() == View.VISIBLE));
        SectionBProduct tees = open(SectionBProduct.class, new Intent().putExtra("id", "2").putExtra("name", "T-Shirts").putExtra("tag", "1")
                .putExtra("lastchar", "1").putExtra("pushnoti", "0").putExtra("notes", ""));
        assertTrue(waitFor(() -> tees.adpater.getCount() == 10));
        // Marking 204 from the category grid is reflected on its details screen.
        row(tees.findViewById(R.id.gridvw), "204").findViewById(R.id.img_un_fav).performClick();
        assertTrue(waitFor(() -> "Product added to wishlist".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, details("204", "0").findViewById(R.id.img_fav).getVisibility());
        Product_details p = details("206", "0");
        // Product 206 is marked and then unmarked, so it must not appear in the list.
        p.findViewById(R.id.img_un_fav).performClick();
        assertTrue(waitFor(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast())));
        p.findViewById(R.id.img_fav).performClick();
        // Clearing toasts makes the wait below see a new "added to favourite" toast, not the one
        // left from 206.
        ShadowToast.reset();
        p = details("103", "0");
        p.findViewById(R.id.img_un_fav).performClick();
        assertTrue(waitFor(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast())));
        MyFavourite fav = open(MyFavourite.class, new Intent());
        ListView list = fav.findViewById(R.id.lst_favourite);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        layout();
        // Only 204 and 103 are listed, and the list shows product 103 first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Classic Regular Formal Shirt", text(list.getChildAt(0), R.id.item_text));
        assertEquals("Striped Polo T-Shirt", text(list.getChildAt(1), R.id.item_text));
        assertEquals(View.GONE, fav.findViewById(R.id.tx_no_data).getVisibility());
        // Tapping a favourite opens that product's details.
        shadowOf(list).performItemClick(0);
        assertEquals("103", nextStarted(fav).getStringExtra("ProId"));
    }
}
