/*
 * Checks Main_impl's cart table directly: inserting rows, looking them up by product id and by
 * variant, updating by row id, and deleting one row or all rows. Every insert makes its own row,
 * even for an identical product and variant, and update or delete touches only the row whose id is
 * given.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The cart rules of Main_impl over the Details table. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * The id is cast to int because insert hands back a long. Only the product, variant, quantity
     * and amount vary between rows.
     */
    private static mycart item(long id, String product, String variant, String qty, String amount) {
        return new mycart((int) id, product, "Tee", "500", "desc", "spec", "450", "In Stock", "p.png", qty, amount, "1", "5", variant);
    }

    /**
     * Flattens the row with the given id into one string for comparison, or returns null when no
     * row has that id.
     */
    private static String row(List<mycart> rows, long id) {
        for (mycart m : rows) if (m.getId() == id) return m.getProduct_id() + " " + m.getVariant() + " " + m.getQty() + " " + m.getAmount();
        return null;
    }

    @Test
    public void cartRules() {
        Main_impl cart = new Main_impl(RuntimeEnvironment.getApplication());
        cart.delete_table(); // DatabaseHelper's singleton, and so its open database, outlives a test
        // a and b are the same product and variant, yet each gets its own id.
        long a = cart.insert(item(0, "101", "38", "1", "450"));
        long b = cart.insert(item(0, "101", "38", "1", "450"));
        long c = cart.insert(item(0, "201", "Black", "2", "900"));
        assertNotEquals(a, b);
        assertEquals(3, cart.getUser().size());
        assertTrue(cart.isExist("101") && cart.isVariantExist("Black"));
        assertFalse(cart.isExist("999") || cart.isVariantExist("42"));

        // update reports one changed row, and a keeps quantity 1.
        assertEquals(1, cart.update(item(b, "101", "38", "3", "1350")));
        List<mycart> rows = cart.getUser();
        assertEquals("101 38 1 450", row(rows, a));
        assertEquals("101 38 3 1350", row(rows, b));
        assertEquals("201 Black 2 900", row(rows, c));

        // Only row a goes, and b keeps its updated quantity and amount.
        cart.delete_record((int) a);
        assertEquals(2, cart.getUser().size());
        assertEquals("101 38 3 1350", row(cart.getUser(), b));
        cart.delete_table();
        assertTrue(cart.getUser().isEmpty());
        assertFalse(cart.isExist("201"));
    }
}
