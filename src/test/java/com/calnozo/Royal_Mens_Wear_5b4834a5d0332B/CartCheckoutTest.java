/*
 * Drives the cart screen end to end under Robolectric: rows are put straight into the cart table
 * through Main_impl, an address is confirmed on Address_Confirm, and the resulting MyCart_Activity
 * is checked for its sub total, shipping and total after quantity taps, coupons, the wallet box
 * and row deletion. Checkout then leads to Place_Order and on to MyOrders, whose figures are
 * compared with the order JSON the cart sent. Each helper builds a screen from the intent the
 * previous screen started, so the steps inside a test must keep their order, and every test logs
 * in with its own user id first. The totals checked here work out as sub total + shipping − coupon
 * − wallet, for example 449 + 40 − 0 − 50 = 439.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The cart, checkout, order summary, My orders and Wallet against the shop stand-in. */
// A tall screen: on the default 320x470 one the cart list gets ~22 px, room for no full row.
@Config(qualifiers = "w400dp-h1600dp", shadows = CartCheckoutTest.ToastWithView.class)
public class CartCheckoutTest extends AppTest {
    /**
     * Created anew before each test on the application object, and used to seed cart rows and to
     * count what is left after checkout.
     */
    private Main_impl cartDb;

    /** Robolectric's text toasts have no view; on a device (target SDK 28) the cart styles its success toast through it. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Builds the normal shadow toast first, then gives it a TextView carrying the platform
            // message id, so code that looks up the toast's message view finds one.
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            toast.setView(message);
            return toast;
        }
    }

    /**
     * Runs before every test, so each test seeds the cart through a Main_impl made for it.
     */
    @Before
    public void cartDb() {
        cartDb = new Main_impl(app);
    }

    /** A cart row as the product screens insert it: amount is the unit price. */
    private void add(String id, String name, String price, String qty, String stock, String variant) {
        // Id 0 is passed for a new row. The price fills both the price and the amount slots, and
        // the flag before the stock is the text true only when a variant is named; the remaining
        // text fields are empty or fixed.
        cartDb.insert(new mycart(0, id, name, price, "", "", "0", "available", "", qty, price,
                variant.isEmpty() ? "false" : "true", stock, variant));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Opens a cart intent and waits until its rows are bound. */
    private static MyCart_Activity open(Intent intent, int rows) {
        // setup() takes the activity to a visible, resumed state. The wait then holds until the
        // adapter is set and at least the asked number of rows are laid out as children, which the
        // tall screen in the class config makes room for.
        MyCart_Activity cart = Robolectric.buildActivity(MyCart_Activity.class, intent).setup().get();
        assertTrue(waitFor(() -> cart.lsvw_cart.getAdapter() != null && cart.lsvw_cart.getChildCount() >= rows));
        waitFor(() -> true);
        return cart;
    }

    /**
     * through_address 1 marks the address as already chosen, so the cart shows itself instead of
     * redirecting; the address id and pincode travel in the same intent.
     */
    private MyCart_Activity cart(String pincode, int rows) {
        return open(new Intent(app, MyCart_Activity.class).putExtra("name", "Asha").putExtra("address", "12 Beach Road")
                .putExtra("addressid", "7000").putExtra("pincode", pincode).putExtra("through_address", "1"), rows);
    }

    /** Address_Confirm as the user fills it in; returns the cart intent it sends. */
    private Intent address(Intent intent, String name, String pincode) {
        // The seven ids and the seven values are paired by index, so both arrays must stay in the
        // same order.
        Address_Confirm form = Robolectric.buildActivity(Address_Confirm.class, intent).setup().get();
        int[] ids = {R.id.edt_name, R.id.edt_address, R.id.edt_city, R.id.edt_state, R.id.edt_country, R.id.edt_pincode, R.id.edt_phone};
        String[] values = {name, "12 Beach Road", "Chennai", "TN", "India", pincode, "9876543210"};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        // Saving starts the next screen, and nextStarted hands that intent back for the caller to
        // open.
        form.findViewById(R.id.btn_save).performClick();
        return nextStarted(form);
    }

    private MyCart_Activity newAddress(Intent intent, String name, String pincode, int rows) {
        return open(address(intent, name, pincode), rows);
    }

    /**
     * getChildAt only reaches rows that are laid out, so i must stay below the row count that
     * open() waited for.
     */
    private static View row(MyCart_Activity cart, int i, int id) {
        return cart.lsvw_cart.getChildAt(i).findViewById(id);
    }

    private static Dialog popup(MyCart_Activity cart, String code) {
        cart.edt_coupan.setText(code);
        cart.btn_apply.performClick();
        // A one-slot array lets the lambda store the dialog it found, because a lambda can only
        // use effectively final locals. The wait also requires the status text view, so an older
        // dialog without it is not taken.
        Dialog[] d = new Dialog[1];
        assertTrue(waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].findViewById(R.id.tx_code_status) != null));
        return d[0];
    }

    /** Applies a code, taps OK on its popup and opens the cart it restarts. */
    private static MyCart_Activity coupon(MyCart_Activity cart, String code, String shown, int rows) {
        Dialog d = popup(cart, code);
        assertEquals(shown, text(d.findViewById(R.id.tx_code_status)));
        d.findViewById(R.id.rel_ok).performClick();
        // OK restarts the cart. A valid code keeps through_address at 1, while the invalid code in
        // couponsValidInvalidAndExpired sends 0.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("through_address"));
        return open(next, rows);
    }

    /**
     * The figures are compared as shown text. The sub total always carries .0, the total shows a
     * decimal only when it has a real fraction such as 798.2, and shipping is a whole number or
     * Free.
     */
    private static void assertTotals(MyCart_Activity cart, String subTotal, String shipping, String total) {
        waitFor(() -> true);
        assertEquals(subTotal, text(cart.tx_sub_total2));
        assertEquals(shipping, text(cart.tx_shiping_charge));
        assertEquals(total, text(cart.tx_total));
    }

    @Test
    public void openingTheCartGoesThroughTheAddressAndShowsTheTotals() {
        logIn("7001", "Asha");
        Intent fromHome = new Intent(app, MyCart_Activity.class).putExtra("through_address", "0");
        // An empty cart opened from home shows the empty view and does not redirect.
        MyCart_Activity empty = Robolectric.buildActivity(MyCart_Activity.class, fromHome).setup().get();
        assertEquals(View.VISIBLE, empty.lin.getVisibility());

        add("202", "V Neck Basic Tee", "449", "1", "18", "");
        // With one row, the same home intent sends the user to Address_Confirm and finishes the
        // cart.
        MyCart_Activity redirect = Robolectric.buildActivity(MyCart_Activity.class, fromHome).setup().get();
        Intent toAddress = nextStarted(redirect);
        assertEquals(Address_Confirm.class.getName(), toAddress.getComponent().getClassName());
        assertTrue(redirect.isFinishing());

        MyCart_Activity cart = newAddress(toAddress, "Asha", "600001", 1);
        assertEquals("Asha", text(cart.txt_name));
        assertEquals("Delivery is available", text(cart.txt_pincode));
        assertEquals("My Cart ( 1 )", text(cart.carttool_bar));
        assertEquals("V Neck Basic Tee", text(row(cart, 0, R.id.txt_name1)));
        assertEquals("Total Savings \u20B90", text(cart.tx_saving));
        assertEquals("50", text(cart.tx_wallet_deduct));
        assertEquals("Delivered in 2-3 days", text(cart.tx_notes));
        // Pincode 600001 has delivery and there are no savings, so 449 sub total + 40 shipping −
        // 50 wallet = 439.
        assertTotals(cart, "449.0", "40", "439");
        assertEquals("\u20B9439", text(cart.txt_total_amount));

        // Changing the address opens the saved list. Tapping the first entry returns an intent
        // whose address id matches the one the cart shows.
        cart.card_change.performClick();
        Address_Confirm saved = Robolectric.buildActivity(Address_Confirm.class, nextStarted(cart)).setup().get();
        ListView addresses = saved.findViewById(R.id.lst_address);
        addresses.performItemClick(null, 0, 0);
        assertEquals(text(cart.tx_addId), nextStarted(saved).getStringExtra("addressid"));
    }

    @Test
    public void totalsStayRightAfterPlusMinusCouponAndDelete() {
        logIn("7002", "Asha");
        add("202", "V Neck Basic Tee", "449", "2", "18", "");
        add("211", "Mandarin Collar Tee", "649", "1", "4", "");
        MyCart_Activity cart = cart("600001", 2);
        // 2 × 449 + 649 = 1547. Shipping is free at this sub total, and the total is 1547 − 50
        // wallet = 1497.
        assertTotals(cart, "1547.0", "Free", "1497");

        View plus = row(cart, 1, R.id.imgvw_plus), minus = row(cart, 1, R.id.imgvw_minus);
        // Plus on the second row adds one more 649, giving 2196 and a total of 2146.
        plus.performClick();
        assertTotals(cart, "2196.0", "Free", "2146");
        // That row's stock is 4, so these taps stop at quantity 4 and show the stock toast: 898 +
        // 4 × 649 = 3494.
        plus.performClick();
        plus.performClick();
        plus.performClick();
        assertEquals("Thats it folks!!! We have only this much Quantity left for now", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(row(cart, 1, R.id.t_quantity_num)));
        assertTotals(cart, "3494.0", "Free", "3444");
        // Minus takes off one 649: 2845, total 2795.
        minus.performClick();
        assertTotals(cart, "2845.0", "Free", "2795");

        // A fresh cart shows the same figures, so the quantity of 3 was written back to the table.
        cart = cart("600001", 2);
        assertTotals(cart, "2845.0", "Free", "2795");
        // 10% of 2845 is 284.5 saved, so 2845 − 284.5 − 50 = 2510.5.
        cart = coupon(cart, "WELCOME10", "Coupon code WELCOME10 Applied (10% Off)", 2);
        assertEquals("Total Savings \u20B9284.5", text(cart.tx_saving));
        assertTotals(cart, "2845.0", "Free", "2510.5");
        // The coupon follows quantity changes: 2196 − 219.6 − 50 = 1926.4.
        row(cart, 1, R.id.imgvw_minus).performClick();
        assertTotals(cart, "2196.0", "Free", "1926.4");

        // Deleting asks for confirmation first. After the positive button only the 2 × 449 row is
        // left, below the free-shipping level, so 898 − 89.8 + 40 − 50 = 798.2, and the same
        // figure is stored as the app's total amount.
        row(cart, 1, R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        assertEquals("My Cart ( 1 )", text(cart.carttool_bar));
        assertTotals(cart, "898.0", "40", "798.2");
        assertEquals(798.2, Double.parseDouble(app.GetTotalamount()), 0.001);

        // Removing the last row shows the empty view and resets the stored coupon to a single
        // space and the discount to 0.
        row(cart, 0, R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        assertEquals(View.VISIBLE, cart.lin.getVisibility());
        assertEquals(" ", app.GetCouponCode());
        assertEquals("0", app.GetDiscountPercentage());
    }

    @Test
    public void couponsValidInvalidAndExpired() {
        logIn("7003", "Asha");
        add("202", "V Neck Basic Tee", "449", "2", "18", "");
        // WELCOME10 on 2 × 449: 10% of 898 is 89.8, so 898 − 89.8 + 40 − 50 = 798.2.
        MyCart_Activity cart = coupon(cart("600001", 1), "WELCOME10", "Coupon code WELCOME10 Applied (10% Off)", 1);
        assertEquals("Coupon code WELCOME10 Applied (10% Off)", text(cart.tx_coupon_code));
        assertEquals("Total Savings \u20B989.8", text(cart.tx_saving));
        assertTotals(cart, "898.0", "40", "798.2");

        // An unknown code brings up an invalid popup. Its OK restarts with through_address 0 and
        // clears the stored code.
        Dialog invalid = popup(cart, "BOGUS7");
        assertEquals("Invalid Coupon code", text(invalid.findViewById(R.id.tx_code_status)));
        invalid.findViewById(R.id.rel_ok).performClick();
        assertEquals("0", shadowOf(cart).getNextStartedActivity().getStringExtra("through_address")); // the address is picked again
        assertEquals(" ", app.GetCouponCode());
        // Without a coupon the coupon line is hidden, and the total is 898 + 40 − 50 = 888.
        cart = cart("600001", 1);
        assertEquals(View.GONE, cart.tx_coupon_code.getVisibility());
        assertTotals(cart, "898.0", "40", "888");

        // An expired code is reported in the popup and leaves the discount at 0.
        popup(cart, "SUMMER15");
        assertEquals("Coupon code Expired", text(ShadowDialog.getLatestDialog().findViewById(R.id.tx_code_status)));
        assertEquals("0", app.GetDiscountPercentage());
    }

    @Test
    public void walletDeductsTheUsableAmountCappedAtTotalMinusOne() {
        logIn("7004", "Asha");
        add("202", "V Neck Basic Tee", "449", "1", "18", "");
        MyCart_Activity cart = cart("600001", 1);
        assertTotals(cart, "449.0", "40", "439");
        // Unticking stores the status as the text false and drops the 50 deduction, so 449 + 40 =
        // 489. Ticking again restores 439.
        cart.chk_wallet.performClick();
        assertEquals("false", app.GetWalletStatus());
        assertTotals(cart, "449.0", "40", "489");
        cart.chk_wallet.performClick();
        assertTotals(cart, "449.0", "40", "439");

        // On a 30 sub total the wallet deduction is cut to 29, one below the sub total. The total
        // is 30 + 40 − 29 = 41, or 70 with the box off.
        cartDb.delete_table();
        add("502", "Silk Tie Maroon", "30", "1", "7", "");
        cart = cart("600001", 1);
        assertEquals("29", text(cart.tx_wallet_deduct));
        assertTotals(cart, "30.0", "40", "41");
        cart.chk_wallet.performClick();
        assertTotals(cart, "30.0", "40", "70");
        cart.chk_wallet.performClick();
        assertTotals(cart, "30.0", "40", "41");

        // Pincode 560001 charges different shipping. With the wallet turned off and the 449 row
        // deleted, 30 + 60 = 90.
        add("202", "V Neck Basic Tee", "449", "1", "18", "");
        cart = cart("560001", 2);   // a free-delivery threshold with paise
        cart.chk_wallet.performClick();
        row(cart, 1, R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        assertTotals(cart, "30.0", "60", "90");
    }

    @Test
    public void pincodeWithoutDeliveryBlocksCheckout() {
        logIn("7005", "Asha");
        add("202", "V Neck Basic Tee", "449", "1", "18", "");
        // Pincode 110001 has no delivery, so checkout is refused with a toast.
        MyCart_Activity cart = cart("110001", 1);
        assertEquals("Delivery is not available for pincode 110001", text(cart.txt_pincode));
        cart.txt_check_out.performClick();
        assertEquals("Delivery not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placingTheOrderOpensItsSummaryAndMyOrders() throws Exception {
        logIn("7006", "Ravi");
        add("202", "V Neck Basic Tee", "449", "2", "18", "");
        add("201", "Crew Neck Basic Tee / Black", "449", "2", "20", "Black");
        // The coupon is stored in the app before the cart opens, so the cart applies 25% without
        // any popup.
        app.SetCouponCode("FESTIVE25");
        app.SetDiscountPercentage("25");

        // A cart given its address directly in the intent is refused at checkout with a toast, and
        // both rows stay in the table.
        MyCart_Activity unknown = cart("600001", 2);
        unknown.txt_check_out.performClick();
        assertTrue(waitFor(() -> "Please select a delivery address".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, cartDb.getUser().size());

        // After an address is saved through the form: 4 × 449 = 1796, less 449 coupon and 50
        // wallet = 1297, with free shipping.
        MyCart_Activity cart = newAddress(new Intent(app, Address_Confirm.class), "Ravi", "600001", 2);
        assertTotals(cart, "1796.0", "Free", "1297");
        // Placing the order empties the cart table and passes the order as JSON under the data
        // extra.
        cart.txt_check_out.performClick();
        Intent placed = nextStarted(cart);
        assertEquals(Place_Order.class.getName(), placed.getComponent().getClassName());
        assertEquals(0, cartDb.getUser().size());
        JSONObject data = new JSONObject(placed.getStringExtra("data"));
        assertEquals("1796 - 25% coupon - 50 wallet", "1297", data.getString("Total_Amount"));

        // The summary counts items by quantity, 2 + 2 = 4, but lists only the two rows.
        Place_Order order = Robolectric.buildActivity(Place_Order.class, placed).setup().get();
        assertEquals("4", text(order.tx_item));
        assertEquals("Order Placed", text(order.tx_status));
        assertEquals("Ravi", text(order.tx_name));
        assertEquals("12 Beach Road", text(order.tx_addrss));
        assertEquals("\u20B9 1297.0", text(order.tx_total_amnt));
        assertEquals("Cash On Delivery", text(order.tx_pymnt_mode));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(order.tx_order_on));
        assertEquals(2, order.lst_order.getAdapter().getCount());

        // Tapping an ordered line opens that product with its id, category 0 and empty notes. The
        // cart icon then opens an empty cart.
        order.lst_order.performItemClick(null, 0, 0);
        Intent details = nextStarted(order);
        assertEquals("202", details.getStringExtra("ProId"));
        assertEquals("0", details.getStringExtra("CatId"));
        assertEquals("", details.getStringExtra("notes"));
        shadowOf(order).clickMenuItem(R.id.action_shoping_cart);
        MyCart_Activity again = Robolectric.buildActivity(MyCart_Activity.class, nextStarted(order)).setup().get();
        assertEquals(View.VISIBLE, again.lin.getVisibility());

        // My orders lists the single order, with its id, total, date and payment matching the
        // placed JSON.
        order.btn_my_order.performClick();
        Activity orders = Robolectric.buildActivity(MyOrders.class, nextStarted(order)).setup().get();
        ListView list = orders.findViewById(R.id.lst_orders);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(data.getString("Order_ID"), text(first.findViewById(R.id.tx_order_id)));
        assertEquals("\u20B9 " + data.getString("Total_Amount"), text(first.findViewById(R.id.tx_total_price)));
        assertEquals(data.getString("Order_Date"), text(first.findViewById(R.id.tx_ordr_on)));
        assertEquals("Cash On Delivery", text(first.findViewById(R.id.tx_payment)));
        assertEquals(1, list.getAdapter().getCount());

        // An empty service address makes the next order request fail: a toast appears, nothing is
        // started, and the new row stays in the cart.
        add("202", "V Neck Basic Tee", "449", "1", "18", "");   // the next order's request fails
        cart.NameSpaceUrl = "";
        int toasts = ShadowToast.shownToastCount();
        cart.txt_check_out.performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts));
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(1, cartDb.getUser().size());
    }

    @Test
    public void beforeThePincodeReplyCheckoutWaitsAndTheWalletToggles() {
        logIn("7009", "Asha");
        add("202", "V Neck Basic Tee", "449", "1", "18", "");
        Intent toCart = new Intent(app, MyCart_Activity.class).putExtra("name", "Asha").putExtra("address", "12 Beach Road")
                .putExtra("addressid", "7000").putExtra("pincode", "600001").putExtra("through_address", "1");
        // create/start/resume without visible() leaves the list unlaid, so no row is bound and the
        // figures come from the pincode reply alone.
        MyCart_Activity withWallet = Robolectric.buildActivity(MyCart_Activity.class, toCart).create().start().resume().get();
        assertTrue(waitFor(() -> text(withWallet.txt_pincode).equals("Delivery is available")));
        assertTotals(withWallet, "449.0", "40", "439");   // the pincode check's figures below the free threshold, no row bound
        MyCart_Activity early = Robolectric.buildActivity(MyCart_Activity.class, toCart).create().start().resume().get();
        // Before the reply arrives, checkout is refused as if delivery were unavailable.
        early.txt_check_out.performClick();
        assertEquals("Delivery not available", ShadowToast.getTextOfLatestToast());
        // A wallet toggle made before the reply still counts once the reply arrives: 449 + 40 =
        // 489.
        early.chk_wallet.performClick();
        assertTrue(waitFor(() -> text(early.txt_pincode).equals("Delivery is available")));
        assertTotals(early, "449.0", "40", "489");
    }

    @Test
    public void shippingChargedBelowTheFreeThresholdIsInEveryTotalAndTheOrder() throws Exception {
        logIn("7008", "Asha");
        add("201", "Crew Neck Basic Tee / White", "449", "1", "15", "White");
        add("213", "Longline Curved Hem Tee", "549", "1", "8", "");
        // 998 sub total + 40 shipping − 50 wallet = 988.
        Intent toCart = address(new Intent(app, Address_Confirm.class), "Asha", "600001");   // 998 + 40 is over 999
        MyCart_Activity unbound = Robolectric.buildActivity(MyCart_Activity.class, toCart).create().start().resume().get();
        assertTrue(waitFor(() -> text(unbound.txt_pincode).equals("Delivery is available")));
        assertTotals(unbound, "998.0", "40", "988");   // the pincode check's figures, no row bound yet
        MyCart_Activity cart = open(toCart, 2);
        assertTotals(cart, "998.0", "40", "988");
        // A plus followed by a minus lands on the same figures, with shipping still charged.
        row(cart, 1, R.id.imgvw_plus).performClick();
        row(cart, 1, R.id.imgvw_minus).performClick();
        assertTotals(cart, "998.0", "40", "988");
        cart.chk_wallet.performClick();
        // Binding a row after the wallet is turned off recomputes the totals without the
        // deduction: 998 + 40 = 1038.
        cart.lsvw_cart.getAdapter().getView(0, null, cart.lsvw_cart);   // a row bound without the wallet
        assertTotals(cart, "998.0", "40", "1038");

        // The order placed from a fresh cart carries the charged shipping, so 988 appears in the
        // summary and in My orders.
        cart = open(toCart, 2);
        cart.txt_check_out.performClick();
        Place_Order order = Robolectric.buildActivity(Place_Order.class, nextStarted(cart)).setup().get();
        assertEquals("\u20B9 988.0", text(order.tx_total_amnt));
        order.btn_my_order.performClick();
        Activity orders = Robolectric.buildActivity(MyOrders.class, nextStarted(order)).setup().get();
        ListView list = orders.findViewById(R.id.lst_orders);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals("\u20B9 988", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tx_total_price)));
    }

    @Test
    public void walletScreenShowsAmountLimitAndUsable() {
        logIn("7007", "Asha");
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        // The screen loads a balance of 250 and a limit of 20%. The usable amount is 20% of 250 =
        // 50.0, and both raw figures are stored in the app.
        assertTrue(waitFor(() -> text(wallet.findViewById(R.id.tx_wallet_amount)).contains("250")));
        assertEquals("Usable per order : 20 %", text(wallet.findViewById(R.id.tx_wallet_limit)));
        assertEquals("Usable Amount : \u20B9 50.0", text(wallet.findViewById(R.id.tx_usable_amount)));
        assertEquals("250", app.GetWalletAmount());
        assertEquals("20", app.GetWalletLimit());
    }
}
