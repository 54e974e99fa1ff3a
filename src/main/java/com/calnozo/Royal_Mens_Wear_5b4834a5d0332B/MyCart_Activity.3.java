package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.app.SimpleDialog;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.squareup.picasso.Picasso;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen: row adapter with per-row quantity and delete handling that
 * keeps the totals up to date, and a pin-code shipping check task.
 */
public class MyCart_Activity extends AppCompatActivity {
    Main_impl impl;
    GlobalClass globalVariable;

    TextView tx_sub_total, tx_total, tx_coupan_code_discount, txt_total_amount, tx_shiping_charge, tx_wallet_deduct, tx_saving, tx_coupon_code, tx_sub_total2,carttool_bar;

    ListView lsvw_cart;
    LinearLayout lin, lin1;
    CheckBox chk_wallet;
    /**
     * With qtystatus "false" the plus button raises the quantity with no stock cap. Any other
     * value caps it at the row's available quantity.
     */
    String pincode, imagestring, qtystatus, shipping, NameSpaceUrl;
    /**
     * Free-delivery threshold and shipping charge as numeric strings. Both are parsed with
     * Double.parseDouble on every bind, so a null throws NullPointerException and a non-number
     * throws NumberFormatException.
     */
    String freedelamnt,shipingamnt;
    /**
     * Coupon-adjusted subtotal plus shipping, before any wallet deduction. Every recalculation
     * overwrites it.
     */
    double ftotal;
    EditText edt_coupan;
    private SharedPreferences prefs;

    private ArrayList<mycart> list = new ArrayList<mycart>();
    /**
     * Subtotal after the coupon discount. getView and each click handler overwrite it, so it holds
     * the result of the most recent recalculation.
     */
    double fnalprice = 0.0;
    /**
     * Wallet amount offered against the order. It starts at 0.0, and the shown deduction is capped
     * at fnalprice - 1.
     */
    double wallet_deduction = 0.0;
    /**
     * Removed from lsvw_cart once the last row is deleted.
     */
    View footerView;

    /**
     * Row views looked up once per inflated row and kept in the row's tag, so recycled rows skip
     * findViewById.
     */
    static class Viewholder {
        ImageView img_delete;
        ImageView img_product;
        ImageView imgvw_minus;
        ImageView imgvw_plus;
        public mycart item;
        LinearLayout llParent;
        public int position;
        TextView t_quantity_num;
        TextView total_row_value;
        TextView tx_tttl;
        TextView txt_name1;
        TextView txt_price1;
        public String uniqueKey;
    }

    /**
     * Binds cart rows. On every bind or click it recomputes the whole-cart summary (subtotal,
     * coupon saving, wallet, shipping, total) and writes the results to GlobalClass.
     */
    public class my_cart_Adapter extends BaseAdapter {
        ArrayList<mycart> list2 = new ArrayList<mycart>();
        Context context;
        LinearLayout llParent;

        HashMap<String, Integer> positiveNumbers = new HashMap<String, Integer>();

        /**
         * Returns the map itself, so changes made by callers show up here.
         */
        public Map<String, Integer> getPositiveNumbers() {
            return positiveNumbers;
        }

        /**
         * Shared across calls and reassigned on every bind. The click handlers use the final copy
         * Holder instead.
         */
        Viewholder viewholder = null;
        String qty;

        /**
         * Shared by all rows. Each click reloads it from that row's quantity text before changing
         * it.
         */
        int count = 1;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate only when the list has no view to recycle. Otherwise reuse the holder stored
            // in the tag.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.single_my_cart_item, null);
                viewholder = new Viewholder();
                viewholder.txt_name1 = (TextView) convertView.findViewById(R.id.txt_name1);
                viewholder.txt_price1 = (TextView) convertView.findViewById(R.id.txt_price1);
                viewholder.img_product = (ImageView) convertView.findViewById(R.id.img_product);
                viewholder.t_quantity_num = (TextView) convertView.findViewById(R.id.t_quantity_num);
                viewholder.tx_tttl = (TextView) convertView.findViewById(R.id.tx_tttl);
                viewholder.imgvw_minus = (ImageView) convertView.findViewById(R.id.imgvw_minus);
                viewholder.imgvw_plus = (ImageView) convertView.findViewById(R.id.imgvw_plus);
                viewholder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
                viewholder.total_row_value = (TextView) convertView.findViewById(R.id.total_row_value);
                viewholder.llParent = (LinearLayout) convertView.findViewById(R.id.llParent);
                TextView t_quantity_num = viewholder.t_quantity_num;

                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }

            final mycart rowItem = (mycart) getItem(position); // cart item for this row
            // Final copy, so the listeners below keep this row's holder after viewholder has moved
            // on to another row.
            final Viewholder Holder = viewholder;

            // The total is rebuilt from the whole list on each row bind, so binding any row
            // refreshes the summary views.
            double total_amnt = 0;

            // with a coupon the stored amount already covers the quantity
            if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                for (int i = 0; i < list.size(); i++) {

                    // For example, stored amounts 750 and 300 give 1050.
                    double fnlamnt = (Double.parseDouble(list.get(i).getAmount().toString()));
                    total_amnt = total_amnt + fnlamnt;
                }
            } else {
                for (int i = 0; i < list.size(); i++) {

                    // For example, amount 250 × qty 2 plus 300 × 1 gives 800.
                    double fnlamnt = (Double.parseDouble(list.get(i).getAmount().toString()) * Double.parseDouble(list.get(i).getQty().toString()));
                    total_amnt = total_amnt + fnlamnt;

                }

            }
            // In GlobalClass a single space, not an empty string, marks "no coupon". The delete
            // handler resets to that value.
            if (!globalVariable.GetCouponCode().equals(" ")) {

                edt_coupan.setText(globalVariable.GetCouponCode());
                tx_coupon_code.setVisibility(View.VISIBLE);
                // For example: "Coupon code ABC Applied (10% Off)".
                tx_coupon_code.setText("Coupon code " + globalVariable.GetCouponCode() + " Applied" + " " + "(" + globalVariable.GetDiscountPercentage() + "% Off)");


            } else {

                edt_coupan.setText("");
                tx_coupon_code.setVisibility(View.GONE);
            }

            int prcentage;
            // "0" and " " both mean no discount. Anything else must be a whole number, because
            // Integer.parseInt throws on "12.5".
            if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" "))

            {
                prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
            } else {
                prcentage = 0;
            }

            // For example, total 1200 at 10% gives res 120 and fnalprice 1080.
            double res = (total_amnt / 100) * prcentage;
            fnalprice = total_amnt - res;

            // The saving is stored as a string and read back, so the views show exactly what
            // GlobalClass holds.
            globalVariable.SetDiscountTotalamount(String.valueOf(res));

            double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());


            // The ##.## pattern prints up to two decimals and drops trailing zeros: 120.0 shows as
            // "120" and 107.456 as "107.46".
            tx_saving.setText("Total Savings "+"\u20B9"+new DecimalFormat("##.##").format(disc));
            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));
            // An empty global shipping amount is treated as 0.
            if(String.valueOf(globalVariable.GetShipingAmount()).equals("")) {
                shipping = String.valueOf(0);
            }else{
                shipping = String.valueOf(globalVariable.GetShipingAmount());
            }


            // the wallet never covers the whole price; at least 1 stays to pay
            if (wallet_deduction > fnalprice) {

                // For example, fnalprice 500 with wallet 800 shows a deduction of 499.
                double condtn = fnalprice - 1;
                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

            } else {

                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
            }

            // Subtotals use String.valueOf, so they keep a trailing ".0" (1080.0), unlike the
            // ##.## totals.
            tx_sub_total2.setText(String.valueOf(total_amnt));
            tx_sub_total.setText(String.valueOf(fnalprice));


            final double m = fnalprice;
                // ftotal is the coupon subtotal plus the shipping charge, for example 1080 + 50 =
                // 1130.
                double n = Double.parseDouble(shipingamnt);
                ftotal = m + n;
            Log.d("ttt", ftotal + "");
            // Wallet status goes to GlobalClass as the string "true" or "false". The nested tests
            // then pick the shipping label and the total. The outer test compares ftotal with the
            // free-delivery threshold. The next test handles a threshold string of exactly "0"
            // separately, and "0.0" does not count as that. The innermost test applies the wallet
            // cap.
            if (chk_wallet.isChecked()) {

                globalVariable.SetWalletStatus("true");
                if (ftotal > Double.parseDouble(freedelamnt)) {

                    if (!freedelamnt.equals("0")) {

                        if (wallet_deduction > fnalprice) {
                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));
                            // With the wallet capped at fnalprice - 1, ff comes to 1, for example
                            // 500 - 499.
                            double ff = fnalprice - condtn;
                            if (ff > Double.parseDouble(freedelamnt)) {
                                tx_shiping_charge.setText("Free");
                            } else {
                                tx_shiping_charge.setText(shipingamnt);
                            }
                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));

                            globalVariable.SetTotalamount(String.valueOf(ff));
                        } else {


                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                            // For example, fnalprice 1080 less wallet 200 leaves 880, and above a
                            // 500 threshold the label reads "Free".
                            double ff = fnalprice - wallet_deduction;
                            if (ff > Double.parseDouble(freedelamnt)) {
                                tx_shiping_charge.setText("Free");
                            } else {
                                tx_shiping_charge.setText(shipingamnt);
                            }

                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                            globalVariable.SetTotalamount(String.valueOf(ff));

                        }
                    } else {
                        if (wallet_deduction > fnalprice) {

                            double condtn = fnalprice - 1;
                            double ff = ftotal - condtn;
                            if (ff > Double.parseDouble(freedelamnt)) {
                                tx_shiping_charge.setText("Free");
                            } else {
                                tx_shiping_charge.setText(shipingamnt);
                            }
                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                            globalVariable.SetTotalamount(String.valueOf(ff));
                        } else {

                            // For example, ftotal 1130 less wallet 200 gives 930.
                            double ff = ftotal - wallet_deduction;
                            if (ff > Double.parseDouble(freedelamnt)) {
                                tx_shiping_charge.setText("Free");
                            } else {
                                tx_shiping_charge.setText(shipingamnt);
                            }
                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                            globalVariable.SetTotalamount(String.valueOf(ff));

                        }
                    }
                } else {


                    if (wallet_deduction > fnalprice) {

                        double condtn = fnalprice - 1;

                        double ff = ftotal - condtn;
                        if (ff > Double.parseDouble(freedelamnt)) {
                            tx_shiping_charge.setText("Free");
                        } else {
                            tx_shiping_charge.setText(shipingamnt);
                        }
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                        globalVariable.SetTotalamount(String.valueOf(ff));
                    } else {

                        double ff = ftotal - wallet_deduction;
                        if (ff > Double.parseDouble(freedelamnt)) {
                            tx_shiping_charge.setText("Free");
                        } else {
                            tx_shiping_charge.setText(shipingamnt);
                        }
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                        globalVariable.SetTotalamount(String.valueOf(ff));
                    }


                }
            } else {

                globalVariable.SetWalletStatus("false");
                if (ftotal > Double.parseDouble(freedelamnt)) {
                    if (!freedelamnt.equals("0")) {
                        // Without the wallet the label depends on the coupon subtotal alone, and
                        // the total shown is fnalprice. For example, 1080 above a 500 threshold
                        // shows "Free" and 1080.
                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                            tx_shiping_charge.setText("Free");


                        } else {

                            tx_shiping_charge.setText(shipingamnt);

                        }

                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                        globalVariable.SetTotalamount(String.valueOf(fnalprice));
                    } else {
                        if (ftotal > Double.parseDouble(freedelamnt)) {
                            tx_shiping_charge.setText("Free");
                        } else {
                            tx_shiping_charge.setText(shipingamnt);
                        }
                        // With a "0" threshold the shown total is ftotal, for example 1080 + 50 =
                        // 1130.
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                        globalVariable.SetTotalamount(String.valueOf(ftotal));
                    }
                } else {
                    if (ftotal > Double.parseDouble(freedelamnt)) {
                        tx_shiping_charge.setText("Free");
                    } else {
                        tx_shiping_charge.setText(shipingamnt);
                    }

                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                    globalVariable.SetTotalamount(String.valueOf(ftotal));
                }

            }


            // Position and item are kept in the holder alongside the views for this bind.
            Holder.position = position;
            Holder.item = rowItem;

            Holder.txt_name1.setText(rowItem.getProduct_name());
            Holder.txt_price1.setText(rowItem.getPrice());
            Holder.t_quantity_num.setText(rowItem.getQty());

            // Picasso rejects an empty path, so an empty image string loads the bundled no_image
            // drawable instead of a URL.
            if (!rowItem.getImg().equals("")) {
                Picasso.with(getApplicationContext())
                        .load(rowItem.getImg()).placeholder(R.drawable.holder)
                        .into(Holder.img_product);

            } else {
                Picasso.with(getApplicationContext())
                        .load(R.drawable.no_image)
                        .into(Holder.img_product);
            }


            viewholder.imgvw_plus.setTag(position);
            viewholder.imgvw_minus.setTag(position);

            // The per-row total view stays hidden, though the handlers still write to it.
            viewholder.tx_tttl.setVisibility(View.GONE);

            final View parent1 = (View) parent.getParent().getParent(); // grandparent of the list

            viewholder.imgvw_plus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (qtystatus.equals("false")) // no limit on the available quantity
                    {

                        // Reload from the shown text, since count is shared by all rows. The text
                        // must parse as an int.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                        if (count < 1)

                        {
                            Holder.imgvw_minus.setVisibility(View.GONE);
                        }


                        // After an increment the minus button is shown again in every case.
                        count++;
                        Holder.imgvw_minus.setVisibility(View.VISIBLE);


                        String str = String.valueOf(count);


                        Holder.t_quantity_num.setText(str);


                        // With no price the new quantity stays on screen, but nothing is written
                        // to the database.
                        if (rowItem.getPrice().equals("")) {

                            Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();

                        } else {

                            // For example, price 250 at quantity 3 gives 750.0, stored as the
                            // row's amount string "750.0".
                            double prdct_amount = count * Double.parseDouble(rowItem.getPrice().toString());
                            Holder.tx_tttl.setText(String.valueOf(prdct_amount));
                            qty = Holder.t_quantity_num.getText().toString();

                            // Update the in-memory row before writing, so the total loops that
                            // follow see the new quantity.
                            list2.get(position).setQty(qty);


                            // Rewrites the whole stored row with the new quantity and amount.
                            // Every other field is copied unchanged from list2.
                            long l = impl.update(new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(),
                                    list2.get(position).getProduct_name(),
                                    list2.get(position).getPrice(), list2.get(position).getDescription(),
                                    list2.get(position).getSpecification(),
                                    list2.get(position).getDiscount(),
                                    list2.get(position).getAvailability(),
                                    list2.get(position).getImg(),
                                    qty, String.valueOf(prdct_amount), list2.get(position).getStts(), list2.get(position).getAvailqty(), list2.get(position).getVariant()));
                        }
                        double total_amnt = 0;


                        // Sum price × quantity, for example 250 × 3 + 100 × 1 = 850. Unlike
                        // getView this uses the price rather than the stored amount, and the
                        // coupon percentage is applied on top.
                        for (int i = 0; i < list2.size(); i++) {

                            double fnlamnt = Double.parseDouble(list.get(i).getPrice().toString()) * Double.parseDouble(list.get(i).getQty().toString());
                            total_amnt = total_amnt + fnlamnt;


                        }

                        prefs = getSharedPreferences("report", MODE_PRIVATE);
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.commit();

                        int prcentage;
                        if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                            prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
                        } else {
                            prcentage = 0;
                        }

                        double res = (total_amnt / 100) * prcentage;

                        globalVariable.SetDiscountTotalamount(String.valueOf(res));

                        double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());

                        tx_saving.setText("Total Savings "+"\u20B9"+new DecimalFormat("##.##").format(disc));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));


                        fnalprice = total_amnt - res;


                        // Same wallet cap as in getView: the shown deduction never exceeds
                        // fnalprice - 1.
                        if (wallet_deduction > fnalprice) {

                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                        } else {

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }


                        // From here on globalVariable refers to this local, the application
                        // context cast to GlobalClass, not to the field.
                        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                        tx_sub_total.setText(String.valueOf(fnalprice));
                        tx_sub_total2.setText(String.valueOf(total_amnt));


                        final double m = fnalprice;
                        // This ftotal adds shipping, the value that falls back to "0" when the
                        // global amount is empty.
                        double n = Double.parseDouble(shipping);
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");

                        // Same layout as in getView, with two differences. The outer test uses m,
                        // which excludes shipping. When shipping is not free, the charge is added
                        // back onto the total.
                        if (chk_wallet.isChecked()) {

                            globalVariable.SetWalletStatus("true");
                            if (m > Double.parseDouble(freedelamnt)) {
                                if (!freedelamnt.equals("0")) {


                                    if (wallet_deduction > fnalprice) {
                                        double condtn = fnalprice - 1;
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                        {

                                            double ff = fnalprice - condtn;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {


                                                // For example, ff 400 under a 500 threshold with a
                                                // 50 charge gives 450.
                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));

                                            }
                                        }
                                    } else {


                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        {

                                            double ff = fnalprice - wallet_deduction;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {


                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));
                                            }

                                        }
                                    }
                                } else {

                                    if (wallet_deduction > fnalprice) {

                                        double condtn = fnalprice - 1;
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                        {

                                            // Here ff starts from ftotal, which already includes
                                            // shipping.
                                            double ff = ftotal - condtn;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {
                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));
                                            }
                                        }
                                    } else {


                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double ff = ftotal - wallet_deduction;
                                        if (ff > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                            globalVariable.SetTotalamount(String.valueOf(ff));

                                        } else {

                                            double fdouble = ff + Double.parseDouble(shipingamnt);

                                            tx_shiping_charge.setText(shipingamnt);

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }

                                    }
                                }
                            } else {


                                if (wallet_deduction > fnalprice) {


                                    double condtn = fnalprice - 1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


                                    double ff = ftotal - condtn;
                                    if (ff > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                        globalVariable.SetTotalamount(String.valueOf(ff));

                                    } else {
                                        double fdouble = ff + Double.parseDouble(shipingamnt);

                                        tx_shiping_charge.setText(shipingamnt);

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                        globalVariable.SetTotalamount(String.valueOf(fdouble));

                                    }
                                } else {

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                    double ff = fnalprice - wallet_deduction;

                                    if (ff > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                        globalVariable.SetTotalamount(String.valueOf(ff));

                                    } else {

                                        double fdouble = ff + Double.parseDouble(shipingamnt);

                                        tx_shiping_charge.setText(shipingamnt);

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }

                                }
                            }
                        } else {

                            globalVariable.SetWalletStatus("false");
                            if (m > Double.parseDouble(freedelamnt)) {
                                if (!freedelamnt.equals("0")) {
                                    if (fnalprice > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");


                                    } else {

                                        tx_shiping_charge.setText(shipingamnt);


                                    }
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));

                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                } else {

                                    // For example, m 400 under a 500 threshold with a 50 charge
                                    // gives 450. Above the threshold the total is m alone.
                                    if (m > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(m));
                                        globalVariable.SetTotalamount(String.valueOf(m));


                                    } else {

                                        tx_shiping_charge.setText(shipingamnt);
                                        double fdouble = m + Double.parseDouble(shipingamnt);

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));

                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }
                                }
                            } else {
                                if (m > Double.parseDouble(freedelamnt)) {
                                    tx_shiping_charge.setText("Free");
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(m));
                                    globalVariable.SetTotalamount(String.valueOf(m));


                                } else {

                                    tx_shiping_charge.setText(shipingamnt);
                                    double fdouble = m + Double.parseDouble(shipingamnt);
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                    globalVariable.SetTotalamount(String.valueOf(fdouble));
                                }


                            }

                        }


                    } else {


                        // Capped path: reload the shared count, then stop at the row's available
                        // quantity.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                        // For example, with 3 available and 3 shown, the toast appears and the
                        // quantity stays at 3. availqty must parse as an int.
                        if (count >= Integer.parseInt(rowItem.getAvailqty())) {

                            Toast.makeText(getApplication(), "Thats it folks!!! We have only this much Quantity left for now", Toast.LENGTH_SHORT).show();

                        } else {

                            if (count < 1)

                            {
                                Holder.imgvw_minus.setVisibility(View.GONE);
                            }


                            count++;// add quantity...

                            Holder.imgvw_minus.setVisibility(View.VISIBLE);

                            String str = String.valueOf(count);
                            Holder.t_quantity_num.setText(str);

                            if (rowItem.getPrice().equals("")) {

                                Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();

                            } else {

                                double prdct_amount = count * Double.parseDouble(rowItem.getPrice().toString());
                                Holder.tx_tttl.setText(String.valueOf(prdct_amount));
                                qty = Holder.t_quantity_num.getText().toString();

                                list2.get(position).setQty(qty);

                                long l = impl.update(new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(),
                                        list2.get(position).getProduct_name(),
                                        list2.get(position).getPrice(), list2.get(position).getDescription(),
                                        list2.get(position).getSpecification(),
                                        list2.get(position).getDiscount(),
                                        list2.get(position).getAvailability(),
                                        list2.get(position).getImg(),
                                        qty, String.valueOf(prdct_amount), list2.get(position).getStts(), list2.get(position).getAvailqty(), list2.get(position).getVariant()));
                            }
                            double total_amnt = 0;


                            // Same price × quantity total as the uncapped path.
                            for (int i = 0; i < list2.size(); i++) {

                                double fnlamnt = (Double.parseDouble(list.get(i).getPrice().toString()) * Double.parseDouble(list.get(i).getQty().toString()));
                                total_amnt = total_amnt + fnlamnt;


                            }

                            prefs = getSharedPreferences("report", MODE_PRIVATE);
                            final SharedPreferences.Editor editor = prefs.edit();
                            editor.commit();

                            int prcentage;
                            if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                                prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
                            } else {
                                prcentage = 0;
                            }

                            double res = (total_amnt / 100) * prcentage;

                            globalVariable.SetDiscountTotalamount(String.valueOf(res));

                            double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());

                            tx_saving.setText("Total Savings "+"\u20B9"+new DecimalFormat("##.##").format(disc));
                            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));


                            fnalprice = total_amnt - res;


                            if (wallet_deduction > fnalprice) {

                                double condtn = fnalprice - 1;
                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                            } else {

                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                            }


                            final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                            tx_sub_total.setText(String.valueOf(fnalprice));
                            tx_sub_total2.setText(String.valueOf(total_amnt));


                            final double m = fnalprice;
                            double n = Double.parseDouble(shipping);
                            ftotal = m + n;
                            Log.d("ttt", ftotal + "");

                            // Same wallet and threshold layout as the uncapped path. Keep the two
                            // in step when changing a rule.
                            if (chk_wallet.isChecked()) {

                                globalVariable.SetWalletStatus("true");
                                if (m > Double.parseDouble(freedelamnt)) {
                                    if (!freedelamnt.equals("0")) {


                                        if (wallet_deduction > fnalprice) {
                                            double condtn = fnalprice - 1;
                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                            {

                                                double ff = fnalprice - condtn;
                                                if (ff > Double.parseDouble(freedelamnt)) {

                                                    tx_shiping_charge.setText("Free");

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                    globalVariable.SetTotalamount(String.valueOf(ff));

                                                } else {


                                                    double fdouble = ff + Double.parseDouble(shipingamnt);

                                                    tx_shiping_charge.setText(shipingamnt);
                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                    globalVariable.SetTotalamount(String.valueOf(fdouble));

                                                }
                                            }
                                        } else {


                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                            {

                                                double ff = fnalprice - wallet_deduction;
                                                if (ff > Double.parseDouble(freedelamnt)) {

                                                    tx_shiping_charge.setText("Free");

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                    globalVariable.SetTotalamount(String.valueOf(ff));

                                                } else {


                                                    double fdouble = ff + Double.parseDouble(shipingamnt);

                                                    tx_shiping_charge.setText(shipingamnt);
                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                    globalVariable.SetTotalamount(String.valueOf(fdouble));
                                                }

                                            }
                                        }
                                    } else {

                                        if (wallet_deduction > fnalprice) {

                                            double condtn = fnalprice - 1;
                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                            {

                                                double ff = ftotal - condtn;
                                                if (ff > Double.parseDouble(freedelamnt)) {

                                                    tx_shiping_charge.setText("Free");

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                    globalVariable.SetTotalamount(String.valueOf(ff));

                                                } else {
                                                    double fdouble = ff + Double.parseDouble(shipingamnt);

                                                    tx_shiping_charge.setText(shipingamnt);

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                    globalVariable.SetTotalamount(String.valueOf(fdouble));
                                                }
                                            }
                                        } else {


                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                            double ff = ftotal - wallet_deduction;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {

                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));
                                            }

                                        }
                                    }
                                } else {


                                    if (wallet_deduction > fnalprice) {


                                        double condtn = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


                                        double ff = ftotal - condtn;
                                        if (ff > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                            globalVariable.SetTotalamount(String.valueOf(ff));

                                        } else {
                                            double fdouble = ff + Double.parseDouble(shipingamnt);

                                            tx_shiping_charge.setText(shipingamnt);

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                            globalVariable.SetTotalamount(String.valueOf(fdouble));

                                        }
                                    } else {

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double ff = ftotal - wallet_deduction;

                                        if (ff > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                            globalVariable.SetTotalamount(String.valueOf(ff));

                                        } else {

                                            double fdouble = ff + Double.parseDouble(shipingamnt);

                                            tx_shiping_charge.setText(shipingamnt);

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }

                                    }
                                }
                            } else {

                                globalVariable.SetWalletStatus("false");
                                if (m > Double.parseDouble(freedelamnt)) {
                                    if (!freedelamnt.equals("0")) {
                                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");


                                        } else {

                                            tx_shiping_charge.setText(shipingamnt);


                                        }
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                        globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                    } else {

                                        if (m > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(m));
                                            globalVariable.SetTotalamount(String.valueOf(m));


                                        } else {

                                            tx_shiping_charge.setText(shipingamnt);
                                            double fdouble = m + Double.parseDouble(shipingamnt);

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }
                                    }
                                } else {
                                    if (m > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(m));
                                        globalVariable.SetTotalamount(String.valueOf(m));


                                    } else {

                                        tx_shiping_charge.setText(shipingamnt);
                                        double fdouble = m + Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }

                                }
                            }


                        }


                    }

                }
            });


            viewholder.imgvw_minus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // Reload from the text, then decrement only above 1, so this button never
                    // takes the quantity below 1.
                    count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                    // At 1 nothing changes and no totals are recomputed.
                    if (count > 1) {


                        count--;

                        String str = String.valueOf(count);
                        Holder.t_quantity_num.setText(str);


                        if (rowItem.getPrice().equals("")) {

                            Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();

                        } else {

                            // For example, price 250 at quantity 2 gives 500.0.
                            double prdct_amount = count * Double.parseDouble(rowItem.getPrice().toString());
                            Holder.tx_tttl.setText(String.valueOf(prdct_amount));
                            qty = Holder.t_quantity_num.getText().toString();

                            list2.get(position).setQty(qty);


                            // Same full-row rewrite as in the plus handler, with the quantity read
                            // back from the view.
                            impl.update(new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(), list2.get(position).getProduct_name(),
                                    list2.get(position).getPrice(), list2.get(position).getDescription(),
                                    list2.get(position).getSpecification(),
                                    list2.get(position).getDiscount(),
                                    list2.get(position).getAvailability(),
                                    list2.get(position).getImg(),
                                    Holder.t_quantity_num.getText().toString(), String.valueOf(prdct_amount), list2.get(position).getStts(), list2.get(position).getAvailqty(), list2.get(position).getVariant()));

                        }
                        double total_amnt = 0;


                        for (int i = 0; i < list2.size(); i++) {

                            double fnlamnt = (Double.parseDouble(list.get(i).getPrice().toString()) * Double.parseDouble(list.get(i).getQty().toString()));
                            total_amnt = total_amnt + fnlamnt;


                        }

                        int prcentage;
                        if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                            prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
                        } else {
                            prcentage = 0;
                        }

                        double res = (total_amnt / 100) * prcentage;

                        globalVariable.SetDiscountTotalamount(String.valueOf(res));

                        double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());

                        tx_saving.setText("Total Savings "+"\u20B9"+new DecimalFormat("##.##").format(disc));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));


                         fnalprice = total_amnt - res;


                        if (wallet_deduction > fnalprice) {

                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                        } else {

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }


                        tx_sub_total.setText(String.valueOf(fnalprice));
                        tx_sub_total2.setText(String.valueOf(total_amnt));


                        final double m = fnalprice;
                        double n = Double.parseDouble(shipping);
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");

                        // Same wallet and threshold layout as the plus handler. Keep the handlers
                        // and getView in step when changing a rule.
                        if (chk_wallet.isChecked()) {

                            globalVariable.SetWalletStatus("true");
                            if (m > Double.parseDouble(freedelamnt)) {
                                if (!freedelamnt.equals("0")) {


                                    if (wallet_deduction > fnalprice) {
                                        double condtn = fnalprice - 1;
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                        {

                                            double ff = fnalprice - condtn;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {


                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));

                                            }
                                        }
                                    } else {


                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        {

                                            double ff = fnalprice - wallet_deduction;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {


                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));
                                            }

                                        }
                                    }
                                } else {

                                    if (wallet_deduction > fnalprice) {

                                        double condtn = fnalprice - 1;
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                        {

                                            double ff = ftotal - condtn;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {
                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));
                                            }
                                        }
                                    } else {


                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double ff = ftotal - wallet_deduction;
                                        if (ff > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                            globalVariable.SetTotalamount(String.valueOf(ff));

                                        } else {

                                            double fdouble = ff + Double.parseDouble(shipingamnt);

                                            tx_shiping_charge.setText(shipingamnt);

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }
                                    }
                                }
                            } else {


                                if (wallet_deduction > fnalprice) {


                                    double condtn = fnalprice - 1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


                                    double ff = ftotal - condtn;
                                    if (ff > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                        globalVariable.SetTotalamount(String.valueOf(ff));

                                    } else {
                                        double fdouble = ff + Double.parseDouble(shipingamnt);

                                        tx_shiping_charge.setText(shipingamnt);

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                        globalVariable.SetTotalamount(String.valueOf(fdouble));

                                    }
                                } else {

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                    double ff = m - wallet_deduction;

                                    if (ff > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                        globalVariable.SetTotalamount(String.valueOf(ff));

                                    } else {

                                        double fdouble = ff + Double.parseDouble(shipingamnt);

                                        tx_shiping_charge.setText(shipingamnt);

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }

                                }
                            }
                        } else {

                            globalVariable.SetWalletStatus("false");
                            if (m > Double.parseDouble(freedelamnt)) {
                                if (!freedelamnt.equals("0")) {
                                    if (fnalprice > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");


                                    } else {

                                        tx_shiping_charge.setText(shipingamnt);


                                    }
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                } else {
                                    if (ftotal > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                    }
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                                    globalVariable.SetTotalamount(String.valueOf(ftotal));
                                }
                            } else {
                                if (ftotal > Double.parseDouble(freedelamnt)) {
                                    tx_shiping_charge.setText("Free");
                                } else {
                                    tx_shiping_charge.setText(shipingamnt);
                                }
                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                                globalVariable.SetTotalamount(String.valueOf(ftotal));


                            }

                        }


                    }
                    // Hides minus only if the shown quantity was already below 1. A decrement
                    // through this button never reaches 0.
                    if (count < 1)

                    {
                        Holder.imgvw_minus.setVisibility(View.GONE);
                    }

                }
            });

            // Deletes the row only after YES in a confirmation dialog.
            viewholder.img_delete.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    final SimpleDialog mDialog = new SimpleDialog(context);

                    mDialog.title("Are you sure you want to delete?");
                    mDialog.positiveAction("YES");
                    mDialog.negativeAction("NO");

                    // Not cancelable, so the dialog closes only through YES or NO.
                    mDialog.cancelable(false);
                    mDialog.positiveActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                            // A fresh Main_impl is created for the delete. It shadows the field
                            // impl.
                            Main_impl impl = new Main_impl(context);

                            // Delete from the database before removing from the list, because the
                            // id is read from list at this position. position is the one captured
                            // when the row was bound.
                            impl.delete_record(list.get(position).getId());

                            list.remove(position);
                            // Refresh the list before the totals so the removed row disappears at
                            // once.
                            my_cart_Adapter.this.notifyDataSetChanged();


                            double total_amnt = 0;


                            // Recompute over the remaining rows as amount × quantity. For example,
                            // after deleting one of two rows, 300 × 1 is left.
                            for (int i = 0; i < list2.size(); i++) {

                                double fnlamnt = (Double.parseDouble(list.get(i).getAmount().toString()) * Double.parseDouble(list.get(i).getQty().toString()));
                                total_amnt = total_amnt + fnlamnt;


                            }

                            int prcentage;
                            if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                                prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
                            } else {
                                prcentage = 0;
                            }

                            double res = (total_amnt / 100) * prcentage;

                            globalVariable.SetDiscountTotalamount(String.valueOf(res));

                            double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());

                            tx_saving.setText("Total Savings "+"\u20B9"+new DecimalFormat("##.##").format(disc));
                            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));


                            // For example, 300 at 10% gives a saving of 30 and fnalprice 270.
                            fnalprice = total_amnt - res;
                            tx_sub_total.setText(String.valueOf(fnalprice));
                            tx_sub_total2.setText(String.valueOf(total_amnt));

                            if (wallet_deduction > fnalprice) {

                                double condtn = fnalprice - 1;
                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                            } else {

                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                            }


                            final double m = fnalprice;
                            // Once the last row is gone, m is 0 and ftotal equals the shipping
                            // charge alone.
                            double n = Double.parseDouble(shipping);
                            ftotal = m + n;
                            Log.d("ttt", ftotal + "");

                            // Same wallet and threshold layout as the quantity handlers, applied
                            // to the remaining rows.
                            if (chk_wallet.isChecked()) {

                                globalVariable.SetWalletStatus("true");
                                if (m > Double.parseDouble(freedelamnt)) {
                                    if (!freedelamnt.equals("0")) {


                                        if (wallet_deduction > fnalprice) {
                                            double condtn = fnalprice - 1;
                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                            {

                                                double ff = fnalprice - condtn;
                                                if (ff > Double.parseDouble(freedelamnt)) {

                                                    tx_shiping_charge.setText("Free");

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                    globalVariable.SetTotalamount(String.valueOf(ff));

                                                } else {


                                                    double fdouble = ff + Double.parseDouble(shipingamnt);

                                                    tx_shiping_charge.setText(shipingamnt);
                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                    globalVariable.SetTotalamount(String.valueOf(fdouble));

                                                }
                                            }
                                        } else {


                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                            {

                                                double ff = fnalprice - wallet_deduction;
                                                if (ff > Double.parseDouble(freedelamnt)) {

                                                    tx_shiping_charge.setText("Free");

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                    globalVariable.SetTotalamount(String.valueOf(ff));

                                                } else {


                                                    double fdouble = ff + Double.parseDouble(shipingamnt);

                                                    tx_shiping_charge.setText(shipingamnt);
                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                    globalVariable.SetTotalamount(String.valueOf(fdouble));
                                                }

                                            }
                                        }
                                    } else {

                                        if (wallet_deduction > fnalprice) {

                                            double condtn = fnalprice - 1;
                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                                            {

                                                double ff = ftotal - condtn;
                                                if (ff > Double.parseDouble(freedelamnt)) {

                                                    tx_shiping_charge.setText("Free");

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                    globalVariable.SetTotalamount(String.valueOf(ff));

                                                } else {
                                                    double fdouble = ff + Double.parseDouble(shipingamnt);

                                                    tx_shiping_charge.setText(shipingamnt);

                                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                    globalVariable.SetTotalamount(String.valueOf(fdouble));
                                                }
                                            }
                                        } else {


                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                            double ff = ftotal - wallet_deduction;
                                            if (ff > Double.parseDouble(freedelamnt)) {

                                                tx_shiping_charge.setText("Free");

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                                globalVariable.SetTotalamount(String.valueOf(ff));

                                            } else {

                                                double fdouble = ff + Double.parseDouble(shipingamnt);

                                                tx_shiping_charge.setText(shipingamnt);

                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                                globalVariable.SetTotalamount(String.valueOf(fdouble));
                                            }

                                        }
                                    }
                                } else {


                                    if (wallet_deduction > fnalprice) {


                                        double condtn = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


                                        double ff = ftotal - condtn;
                                        if (ff > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                            globalVariable.SetTotalamount(String.valueOf(ff));

                                        } else {
                                            double fdouble = ff + Double.parseDouble(shipingamnt);

                                            tx_shiping_charge.setText(shipingamnt);

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                            globalVariable.SetTotalamount(String.valueOf(fdouble));

                                        }
                                    } else {

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double ff = ftotal - wallet_deduction;

                                        if (ff > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                                            globalVariable.SetTotalamount(String.valueOf(ff));

                                        } else {

                                            double fdouble = ff + Double.parseDouble(shipingamnt);

                                            tx_shiping_charge.setText(shipingamnt);

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fdouble));
                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }

                                    }
                                }
                            } else {

                                globalVariable.SetWalletStatus("false");
                                // Here the threshold is parsed as an int, so a threshold such as
                                // "500.50" throws NumberFormatException.
                                if (m > Integer.parseInt(freedelamnt)) {
                                    if (!freedelamnt.equals("0")) {
                                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");


                                        } else {

                                            tx_shiping_charge.setText(shipingamnt);


                                        }
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                        globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                    } else {
                                        if (m > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);
                                        }

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(m));
                                        globalVariable.SetTotalamount(String.valueOf(m));
                                    }
                                } else {
                                    if (m > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                    }
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(m));
                                    globalVariable.SetTotalamount(String.valueOf(ftotal));
                                }

                            }

                            // cart is empty now: reset the coupon and show the empty view
                            if (list.size() < 1) {
                                // Reset to the same "0" and " " values that the checks above read
                                // as no coupon.
                                globalVariable.SetDiscountPercentage("0");
                                globalVariable.SetCouponCode(" ");
                                lin.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.GONE);
                                lsvw_cart.removeFooterView(footerView);

                            }
                            // The dialog closes only after the database, the list and the totals
                            // have been updated.
                            mDialog.dismiss();

                            // The toolbar shows the count left after removal, for example "My Cart
                            // ( 2 )".
                            carttool_bar.setText("My Cart ( " + list.size() + " )");

                        }

                    });
                    mDialog.negativeActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mDialog.dismiss();
                        }
                    });
                    mDialog.show();

                }
            });
            return convertView;
        }

    }

    /**
     * Background request for the shipping charge of the entered pin code. It returns the raw
     * response or, on failure, the exception message.
     */
    private class AsyncTaskRunner_PinCheck extends AsyncTask<String, String, String> {
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {


            try {
                // Request body:
                // {"type":"shipping_charge_process","action":"pincodewise","options":{"pin_code":...}}.
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();


                // org.json drops a key whose value is null, so a null pincode sends an empty
                // options object.
                jobj.put("pin_code", pincode);


                try {
                    object.put("type", "shipping_charge_process");
                    object.put("action", "pincodewise");

                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The response is stored in the activity field imagestring as well as being
                // returned.
                imagestring = Callurl_med(NameSpaceUrl, object.toString(), getApplication());

                Log.d("resGetPin", imagestring + "");


            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the result is the exception message, which may be null, so
                // callers cannot tell an error from a response by type alone.
                imagestring = e.getMessage();

            }

            return imagestring;
        }

    }


}
