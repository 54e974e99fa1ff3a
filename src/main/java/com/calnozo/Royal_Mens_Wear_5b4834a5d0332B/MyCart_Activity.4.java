package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.wang.avi.AVLoadingIndicatorView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCart_Activity extends AppCompatActivity {
    String shipping;
    TextView txt_total_amount,tx_sub_total,
            tx_sub_total2,tx_shiping_charge,tx_coupan_code_discount,tx_total,tx_saving;
    CheckBox chk_wallet;
    double total_amnt = 0;
    double fnalprice = 0;
    TextView tx_coupon_code;
    private my_cart_Adapter adapter;
    double wallet_deduction = 0;
    String shipingamnt,freedelamnt,statusout,cod,notes;

    double ftotal;

    TextView tx_notes,txt_pincode;
    RelativeLayout rel_notes;
    CardView card_view_addrss;
    TextView tx_wallet_deduct,carttool_bar;
    EditText edt_coupan;
    GlobalClass globalVariable;
    Main_impl impl;
    LinearLayout lin,lin1;
    AVLoadingIndicatorView loding;
    ListView lsvw_cart;
    private ArrayList<mycart> list = new ArrayList<>();


    // Applies the pincode check response to the cart list, totals, coupon, wallet and shipping views.
    private class AsyncTaskRunner_PinCheck extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        @TargetApi(16)
        protected void onPostExecute(String s) {
            // Logging happens before the null check. s + "" turns a null response into the text
            // "null".
            Log.d("respdetpin",s+"");
            super.onPostExecute(s);
            // A null response leaves the loading indicator visible and the address card hidden,
            // and no totals are updated.
            if(s!=null) {
                // The loader is hidden and the address card shown before parsing. A JSONException
                // below still leaves the card visible.
                loding.setVisibility(View.GONE);
                card_view_addrss.setVisibility(View.VISIBLE);
                try {
                    JSONObject jObj = new JSONObject(s);

                    JSONObject objData = jObj.getJSONObject("data");
                    // Only the exact status "active" counts as deliverable. Any other value, such
                    // as "inactive" or "Active", falls to the message branch. A missing key makes
                    // getString throw JSONException. The catch below only prints it, so views set
                    // before the throw stay as they are.
                    if(objData.getString("status").equals("active")){
                        JSONObject shipingobj = objData.getJSONObject("shipping_details");
                        txt_pincode.setText("Delivery is available");
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_green_500));
                        statusout = "1";
                        shipingamnt = shipingobj.getString("amount");
                        freedelamnt = shipingobj.getString("free_delivery");
                        // This local notes shadows the field. The check near the end of this
                        // branch reads the value from shipping_details, not the field.
                        String notes = shipingobj.getString("notes");
                        cod = shipingobj.getString("cod");
                        impl = new Main_impl(MyCart_Activity.this);
                        // The list is replaced by a fresh read from Main_impl on each response.
                        // The adapter is then rebuilt from this new list, not updated in place.
                        list = impl.getUser();
                        double fnlamnt ;
                        // With a discount percentage set, each row's amount is added as it stands.
                        // Only without a discount is it multiplied by the row's quantity. Both
                        // branches add onto total_amnt as it was before this response arrived.
                        if(!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")){

                            for(int i=0;i<list.size();i++){
                                fnlamnt = Double.parseDouble(list.get(i).getAmount().toString());
                                total_amnt =total_amnt + fnlamnt;
                            }
                        }else{
                            for(int i=0;i<list.size();i++){
                                fnlamnt = Double.parseDouble(list.get(i).getAmount().toString())*Double.parseDouble(list.get(i).getQty().toString());
                                total_amnt =total_amnt + fnlamnt;
                            }
                        }
                        // An empty cart resets the discount to "0" and the coupon to " ". The
                        // single space is the "no coupon" marker that the coupon check below
                        // compares against.
                        if(list.size() < 1){
                            globalVariable.SetDiscountPercentage("0");
                            globalVariable.SetCouponCode(" ");
                            lin.setVisibility(View.VISIBLE);
                            lin1.setVisibility(View.GONE);
                        }else{
                            Log.d("mycart_list", "" + String.valueOf(list));
                            adapter = new my_cart_Adapter(MyCart_Activity.this, list);
                            lsvw_cart.setAdapter(adapter);
                            lin.setVisibility(View.GONE);
                            lin1.setVisibility(View.VISIBLE);
                        }
                        // A coupon counts as applied whenever the stored code is anything other
                        // than the single-space marker, including an empty string.
                        if (!globalVariable.GetCouponCode().equals(" ")) {
                            edt_coupan.setText(globalVariable.GetCouponCode());
                            tx_coupon_code.setVisibility(View.VISIBLE);
                            tx_coupon_code.setText("Coupon code " + globalVariable.GetCouponCode() + " Applied (" + globalVariable.GetDiscountPercentage() + "% Off)");

                        } else {
                            edt_coupan.setText("");
                            tx_coupon_code.setVisibility(View.GONE);
                        }
                        // The toolbar count is the number of cart rows, not the sum of quantities.
                        carttool_bar.setText("My Cart ( "+list.size()+" )");
                        int prcentage = 0;
                        // "0" and the single-space marker both mean no discount, so prcentage
                        // stays 0 and fnalprice equals total_amnt.
                        if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                            prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
                        } else {
                            prcentage = 0;
                        }
                        // The percentage is applied to the subtotal. For example, 1200 at 10%
                        // gives res 120 and fnalprice 1080. The stored percentage must parse as an
                        // int. A value such as "12.5" makes Integer.parseInt throw
                        // NumberFormatException, which the JSONException handler below does not
                        // catch.
                        double res = (total_amnt / 100) * prcentage;
                        fnalprice = total_amnt - res;

                        // The discount amount is stored as a string and read straight back, so
                        // disc equals res.
                        globalVariable.SetDiscountTotalamount(String.valueOf(res));
                        double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount());
                        // DecimalFormat("##.##") prints at most two decimals and drops trailing
                        // zeros. For example, 120.0 shows "120", 99.5 shows "99.5", and 120.456
                        // shows "120.46" under the default HALF_EVEN rounding.
                        tx_saving.setText("Total Savings \u20B9" + new DecimalFormat("##.##").format(disc));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));






                        // A stored shipping amount of "" is read as 0. Any other stored value is
                        // kept as text.
                        if (String.valueOf(globalVariable.GetShipingAmount()).equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }
                        // When the wallet balance exceeds the discounted price, the deduction
                        // shown is capped at one less than that price, so at least 1 stays
                        // payable. For example, a price of 500 with a wallet of 800 shows 499.
                        if(wallet_deduction > fnalprice) {
                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                        }else{
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        // These two fields use String.valueOf rather than the formatter, so they
                        // show raw doubles such as "1200.0" or "1079.9999999999998".
                        tx_sub_total2.setText(String.valueOf(total_amnt));
                        tx_sub_total.setText(String.valueOf(fnalprice));
                        // m is fnalprice round-tripped through its string form, so it holds the
                        // same value.
                        double m = Double.parseDouble(String.valueOf(fnalprice));
                        // shipingamnt comes from the response, or is "0" for an unavailable
                        // pincode. A non-numeric value makes parseDouble throw
                        // NumberFormatException, which is not caught here.
                        double n = Double.parseDouble(String.valueOf(shipingamnt));
                        // ftotal is the discounted price plus the server's shipping amount. For
                        // example, 1080 + 60 = 1140. It is used only to pick a branch and as the
                        // base in the wallet branches that subtract from ftotal.
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");
                        // The wallet choice is recorded as the string "true" or "false" on every
                        // recalculation, not as a boolean.
                        if (chk_wallet.isChecked()) {
                            globalVariable.SetWalletStatus("true");
                            // All free-delivery checks use a strict greater-than. A total exactly
                            // equal to the threshold still shows the shipping amount.
                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if(!freedelamnt.equals(0)){
                                    if(wallet_deduction > fnalprice) {
                                        double condtn = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));
                                        // ff is price minus (price - 1), so it always comes out as
                                        // 1 in this branch, whatever the cart holds.
                                        double ff = fnalprice - condtn;
                                        // Since ff is 1 here, "Free" is shown only when the
                                        // free-delivery threshold is below 1.
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                            txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf(ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                      		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }


                                    }else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                        // In this branch the wallet is taken off fnalprice, which
                                        // excludes shipping. The branches under the else below
                                        // take it off ftotal, which includes shipping.
                                        double ff = fnalprice - wallet_deduction;
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                      		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf( ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                      		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }

                                    }
                                }else{
                                    if(wallet_deduction > fnalprice) {
                                        double condtn = fnalprice - 1;

                                        double ff = ftotal - condtn;
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                      		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf(ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                     		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }


                                    }else{
                                        double ff = ftotal - wallet_deduction;
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                    		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf(ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                    		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }
                                    }

                                }
                            }else{
                                if(wallet_deduction > fnalprice) {
                                    double condtn = fnalprice - 1;

                                    double ff = ftotal - condtn;
                                    if (ff > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                        globalVariable.SetTotalamount(String.valueOf(ff));
                                    } else {
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                        double fdouble = ff + Double.parseDouble(shipingamnt);


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }


                                }else{

                                    double ff = ftotal - wallet_deduction;
                                    if (ff > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                        globalVariable.SetTotalamount(String.valueOf(ff));
                                    } else {
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                        double fdouble = ff + Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }


                                }
                            }
                        } else {

                            globalVariable.SetWalletStatus("false");
                            // Without the wallet, the branch depends on ftotal, which includes
                            // shipping. The "Free" label inside is decided on fnalprice alone. For
                            // example, with a threshold of 500, a price of 450 and shipping of 60,
                            // ftotal is 510 and passes here, but the label still shows 60.
                            if(ftotal > Double.parseDouble(freedelamnt)) {
                                if(!freedelamnt.equals("0")) {
                                    if(fnalprice > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    }else{
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                    }

                                    // In this branch the total displayed and stored is fnalprice,
                                    // whichever shipping label was set above.
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fnalprice));

                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                }else{
                                    // m holds the same value as fnalprice, so this comparison
                                    // matches the one in the sibling branch.
                                    if(m > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    }else{
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                    txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(m));

                                    globalVariable.SetTotalamount(String.valueOf(m));
                                }

                            }else{
                                if(m > Double.parseDouble(freedelamnt)) {
                                    tx_shiping_charge.setText("Free");
                                }else{
                                    tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                }

                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                                txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(m));

                                globalVariable.SetTotalamount(String.valueOf(m));
                            }

                        }
                        // The notes panel is shown only for a non-empty notes string. A literal
                        // "null" from the response still counts as text.
                        if(!notes.equals("")){
                            rel_notes.setVisibility(View.VISIBLE);
                            tx_notes.setText(notes);
                        }else{
                            rel_notes.setVisibility(View.GONE);
                        }
                        // Shipping amount and free-delivery threshold are saved to the global
                        // state only when delivery is available. The unavailable branch leaves the
                        // previously saved values in place.
                        globalVariable.SetShipingAmount(shipingamnt);
                        globalVariable.SetFreeAmount(freedelamnt);
                    }else{
                        // For a non-active status the server's message is shown in red and
                        // statusout becomes "0". The cart and totals are still rebuilt below, with
                        // no shipping charge.
                        String message = objData.getString("message");
                        txt_pincode.setText(message);
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_red_500));
                        statusout = "0";
                        shipingamnt = "0";
                        // For a pincode without delivery, shipping becomes "0" and the
                        // free-delivery threshold becomes a figure far above any cart total. Every
                        // "> freedelamnt" comparison below then fails, and "Free" is never shown.
                        freedelamnt = "100000000";
                        String notes = "";
                        impl = new Main_impl(MyCart_Activity.this);
                        list = impl.getUser();
                        double fnlamnt ;

                        for(int i=0;i<list.size();i++){
                            // This branch always multiplies amount by quantity, whether or not a
                            // discount percentage is stored.
                            fnlamnt = Double.parseDouble(list.get(i).getAmount().toString())*Double.parseDouble(list.get(i).getQty().toString());
                            total_amnt =total_amnt + fnlamnt;
                        }
                        if(list.size() < 1){
                            globalVariable.SetDiscountPercentage("0");
                            globalVariable.SetCouponCode(" ");
                            lin.setVisibility(View.VISIBLE);
                            lin1.setVisibility(View.GONE);
                        }else{
                            Log.d("mycart_list", "" + String.valueOf(list));
                            adapter = new my_cart_Adapter(MyCart_Activity.this, list);
                            lsvw_cart.setAdapter(adapter);
                            lin.setVisibility(View.GONE);
                            lin1.setVisibility(View.VISIBLE);
                        }
                        if (!globalVariable.GetCouponCode().equals(" ")) {
                            edt_coupan.setText(globalVariable.GetCouponCode());
                            tx_coupon_code.setVisibility(View.VISIBLE);
                            tx_coupon_code.setText("Coupon code " + globalVariable.GetCouponCode() + " Applied (" + globalVariable.GetDiscountPercentage() + "% Off)");

                        } else {
                            edt_coupan.setText("");
                            tx_coupon_code.setVisibility(View.GONE);
                        }
                        carttool_bar.setText("My Cart ( "+list.size()+" )");
                        int prcentage = 0;
                        if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                            prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
                        } else {
                            prcentage = 0;
                        }
                        double res = (total_amnt / 100) * prcentage;
                        fnalprice = total_amnt - res;

                        globalVariable.SetDiscountTotalamount(String.valueOf(res));
                        double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount());
                        tx_saving.setText("Total Savings \u20B9" + new DecimalFormat("##.##").format(disc));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));



                        if (String.valueOf(globalVariable.GetShipingAmount()).equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }
                        // The same cap applies here: the wallet deduction shown never exceeds the
                        // discounted price minus 1.
                        if(wallet_deduction > fnalprice) {
                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                        }else{
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        tx_sub_total2.setText(String.valueOf(total_amnt));
                        tx_sub_total.setText(String.valueOf(fnalprice));
                        double m = Double.parseDouble(String.valueOf(fnalprice));
                        double n = Double.parseDouble(String.valueOf(shipingamnt));
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");
                        if (chk_wallet.isChecked()) {
                            globalVariable.SetWalletStatus("true");
                            // With freedelamnt at its large value, this check is false for
                            // ordinary totals, so the wallet branches under the else below are the
                            // ones normally taken.
                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if(!freedelamnt.equals(0)){
                                    if(wallet_deduction > fnalprice) {
                                        double condtn = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));
                                        double ff = fnalprice - condtn;
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                      		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf(ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                    		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }


                                    }else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                        double ff = fnalprice - wallet_deduction;
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                      		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf( ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                     		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }

                                    }
                                }else{
                                    if(wallet_deduction > fnalprice) {
                                        double condtn = fnalprice - 1;

                                        double ff = ftotal - condtn;
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                     		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf(ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                    		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }


                                    }else{
                                        double ff = ftotal - wallet_deduction;
                                        if (ff > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                   			txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                            globalVariable.SetTotalamount(String.valueOf(ff));
                                        } else {
                                            tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                            double fdouble = ff + Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                    		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                            globalVariable.SetTotalamount(String.valueOf(fdouble));
                                        }
                                    }

                                }
                            }else{
                                if(wallet_deduction > fnalprice) {
                                    double condtn = fnalprice - 1;

                                    double ff = ftotal - condtn;
                                    if (ff > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                    	txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                        globalVariable.SetTotalamount(String.valueOf(ff));
                                    } else {
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                        double fdouble = ff + Double.parseDouble(shipingamnt);


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }


                                }else{

                                    double ff = ftotal - wallet_deduction;
                                    if (ff > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                        globalVariable.SetTotalamount(String.valueOf(ff));
                                    } else {
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                        double fdouble = ff + Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fdouble)));
                                		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fdouble));

                                        globalVariable.SetTotalamount(String.valueOf(fdouble));
                                    }


                                }
                            }
                        } else {

                            globalVariable.SetWalletStatus("false");
                            // As above, this is normally false here, so the total shown is m with
                            // the shipping label set to shipingamnt, which is "0" on this branch.
                            if(ftotal > Double.parseDouble(freedelamnt)) {
                                if(!freedelamnt.equals("0")) {
                                    if(fnalprice > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    }else{
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                             		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(fnalprice));

                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                }else{
                                    if(m > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    }else{
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                            		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(m));

                                    globalVariable.SetTotalamount(String.valueOf(m));
                                }

                            }else{
                                if(m > Double.parseDouble(freedelamnt)) {
                                    tx_shiping_charge.setText("Free");
                                }else{
                                    tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                }

                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(m)));
                        		txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(m));

                                globalVariable.SetTotalamount(String.valueOf(m));
                            }

                        }
                        // notes is always "" on this branch, so the notes panel is always hidden.
                        if(!notes.equals("")){
                            rel_notes.setVisibility(View.VISIBLE);
                            tx_notes.setText(notes);
                        }else{
                            rel_notes.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
