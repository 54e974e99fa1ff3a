/*
 * Each test builds rows through getView with a null parent and reads back their text, text colour
 * and image. Image checks go through shows, which polls with AppTest.waitFor because the picture
 * is loaded asynchronously. The tests depend on AppTest having set the app's image and server
 * paths before they run.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Adapter.GridAdapter;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Adapter.HorizontalAdapter;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Adapter.MyOrderAdapter;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.OrderData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PopularProductData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RecentlyViewData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The adapters bind a row: text, image (the stand-in serves 16 px images, the app's drawables are 48 px), colour. */
public class AdaptersTest extends AppTest {
    /** Waits for the row's image to be px wide. */
    private static boolean shows(View row, int px) {
        // Keeps polling until the drawable is a BitmapDrawable of exactly px width. A null or
        // other drawable fails instanceof and keeps it waiting, so a wrong image makes waitFor
        // give up after 8 s and return false.
        ImageView image = row.findViewById(R.id.item_image);
        return waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == px);
    }

    private static TextView text(View row) {
        return row.findViewById(R.id.item_text);
    }

    @Test
    public void gridRowShowsNameServerImageAndFolderColour() {
        PopularProductData shirt = new PopularProductData(), tee = new PopularProductData();
        shirt.setProduct_name("Formal Shirt");
        shirt.setFolderName("Shirts");
        // A relative path, so the adapter is expected to fetch it from the server, which gives the
        // 16 px bitmap checked below.
        shirt.setImg(Collections.singletonList("images/p101.png"));
        tee.setProduct_name("Tee");
        tee.setFolderName("T-Shirts");
        tee.setImg(Collections.singletonList("images/p201.png"));
        GridAdapter grid = new GridAdapter(app, Arrays.asList(shirt, tee));
        // This differs from "Shirts" only in case, yet row 0 is expected in 0xff00ff00, so the
        // test pins a case-insensitive match. "T-Shirts" must not match.
        grid.folder_name = "shirts";

        // A null convertView makes the adapter inflate a fresh row.
        View row = grid.getView(0, null, null);
        assertEquals("Formal Shirt", text(row).getText().toString());
        assertEquals(0xff00ff00, text(row).getCurrentTextColor());
        assertTrue(shows(row, 16));
        // Passing row back as convertView must return the same view, and item 1's text and colour
        // must then replace item 0's, so the highlight cannot carry over into the reused row.
        assertSame(row, grid.getView(1, row, null));
        assertEquals("Tee", text(row).getText().toString());
        assertEquals(0xFF000000, text(row).getCurrentTextColor());
    }

    @Test
    public void stripRowShowsImageAsGivenAndTheMoreTile() {
        RecentlyViewData jeans = new RecentlyViewData(), more = new RecentlyViewData();
        jeans.setProduct_name("Jeans");
        jeans.setFolderName("Trousers");
        // This path already carries GetServerImg(), and the strip must use it unchanged for the 16
        // px image to arrive.
        jeans.setImg(Collections.singletonList(app.GetServerImg() + "images/p301.png"));
        // The "..." item has no folder or image; its tile is expected to show the 48 px drawable
        // instead.
        more.setProduct_name("...");
        HorizontalAdapter strip = new HorizontalAdapter(app, Arrays.asList(jeans, more));
        // Upper case against "Trousers" still earns the highlight colour.
        strip.folder_name = "TROUSERS";

        View row = strip.getView(0, null, null);
        assertEquals("Jeans", text(row).getText().toString());
        assertEquals(0xff00ff00, text(row).getCurrentTextColor());
        assertTrue(shows(row, 16));
        View tile = strip.getView(1, null, null);
        assertEquals("...", text(tile).getText().toString());
        assertTrue(shows(tile, 48));
    }

    @Test
    public void orderRowShowsIdAmountDateAndPayment() {
        OrderData order = new OrderData();
        order.setOrder_ID("EO10001");
        order.setTotal_Amount("540");
        order.setOrder_Date("01-06-2024");
        order.setPayment_Type("COD");
        View row = new MyOrderAdapter(app, new ArrayList<>(Collections.singletonList(order))).getView(0, null, null);
        // The four views are read in a fixed order and joined with "|", so one assertion covers
        // all of them.
        String shown = "";
        for (int id : new int[]{R.id.tx_order_id, R.id.tx_total_price, R.id.tx_ordr_on, R.id.tx_payment})
            shown += ((TextView) row.findViewById(id)).getText() + "|";
        // The amount gains the rupee sign and a space; the other three fields are shown as given.
        assertEquals("EO10001|\u20B9 540|01-06-2024|COD|", shown);
    }
}
