/*
 * Shows the cart kept in the local store, works out coupon, wallet and shipping totals for it, and
 * places a cash-on-delivery order with a JSON web service. onCreate either sends a cart with no
 * chosen address on to Address_Confirm or, when an address is passed in, starts a chain of tasks.
 * GetWallet computes the wallet share and then starts AsyncTaskRunner_PinCheck, whose reply sets
 * shipping, the free-delivery threshold and statusout, and then builds my_cart_Adapter. The
 * adapter's getView and its plus, minus and delete handlers each recompute the same figures, save
 * quantities through Main_impl and write the payable total into GlobalClass, which the wallet
 * checkbox later adjusts. GetPromo stores a discount and relaunches the screen, checkout sends the
 * stored rows once statusout is "1", and every request goes through Callurl_med as a JSON POST.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.rey.material.app.SimpleDialog;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Cart screen: delivery address card, footer totals, wallet toggle,
 * promo code, checkout and item selection.
 */
public class MyCart_Activity extends AppCompatActivity {
    /**
     * Footer row holding the subtotals, discount, shipping label, total, notes and coupon box. It
     * is attached to lsvw_cart as a non-selectable footer in onCreate and removed again by the
     * delete handler once the last row is gone, which hides all the totals along with the list.
     */
    View footerView;

    /**
     * reply is one activity field written by the pincode, promo and wallet tasks alike, each
     * returning it from doInBackground. shipping is the charge read back from GlobalClass, with an
     * empty stored value turned into "0"; the adapter's button and delete handlers add it, while
     * getView and the pincode reply add shipingamnt.
     */
    String ImgPath, response, reply, shipping;
    /**
     * TDate and TMonth hold today's two-digit day and upper-cased month abbreviation, TDate1 and
     * TMonth1 the same for tomorrow. NameSpaceUrl is the address every request in this class posts
     * to.
     */
    String UserId, TDate, TMonth, TDate1, TMonth1, TimeSlot, NameSpaceUrl, ServerUrl, CategoryJsonResponse;
    /**
     * Shared by the place-order and promo tasks: each creates a fresh non-cancelable dialog in
     * onPreExecute and dismisses it in onPostExecute, so only one of them should be running at a
     * time for the dismiss to reach the right dialog.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences prefs;
    /**
     * Store accessor bound to this activity: getUser reads the cart rows, update rewrites one row
     * with a new quantity, delete_record removes one and delete_table empties the cart after an
     * order is placed.
     */
    Main_impl impl;
    /**
     * lin is made visible when the cart has no rows and lin1 when it has some; both start hidden
     * until the empty check in onCreate or the pincode reply decides.
     */
    LinearLayout lin, lin1;
    TextView tx_add_status, txt_name, txt_address, txt_pincode;
    CheckBox chk_wallet;
    /**
     * tx_wallet_deduct shows the wallet amount actually applied, which is wallet_deduction or,
     * when that would exceed fnalprice, fnalprice minus 1.
     */
    TextView tx_wallet_deduct, tx_addId;

    GlobalClass globalVariable;
    /**
     * name, address, pincode and addressid come from the launching intent; GetPromo passes the
     * same four back when it relaunches this activity, so the address survives a coupon change.
     */
    String name = "", address, pincode, addressid, promocode2, email, primarynum;
    // Until the pincode reply: checkout blocked, and no free-delivery threshold reached.
    String promocode, cod, statusout = "0", promodiscount, shipingamnt, freedelamnt = "100000000", through_address;
    RelativeLayout rel_notes;
    ListView lsvw_cart;
    int timeOfDay;
    AVLoadingIndicatorView loding;
    CardView card_view_addrss;
    /**
     * Cart rows from Main_impl. The pincode reply reloads this field and hands the same ArrayList
     * to my_cart_Adapter, so the adapter's list2 and this list are one object and a row removed
     * through either disappears from both.
     */
    private ArrayList<mycart> list = new ArrayList<>();
    /**
     * Reloaded from the store just before an order is sent, so it carries the quantities the
     * adapter last saved with impl.update.
     */
    ArrayList<mycart> rowItemsAdd = new ArrayList<>();
    /**
     * total_amnt here is summed only by the pincode reply; the adapter methods declare their own
     * local total_amnt. fnalprice is the total after the coupon percentage and ftotal is fnalprice
     * plus shipping, both rewritten by every recompute.
     */
    double total_amnt=0.00, fnalprice = 0.00,  ftotal;
    TextView btn_apply;
    CardView card_change;
    ImageView et_home;
    TextView tx_coupan_code_discount, tx_saving, tx_coupon_code, tx_shiping_charge, tx_sub_total,tx_sub_total2, txt_total_amount, tx_total;
    /**
     * Coupon input in the footer: attemptPromoCode reads it, and getView and the pincode reply
     * refill it from GlobalClass whenever a coupon other than the " " marker is stored.
     */
    EditText edt_coupan;
    private my_cart_Adapter adapter;
    /**
     * wallet_amount and wallet_limit are the raw strings from the wallet reply. walletstatus is
     * copied from GlobalClass right before ordering. qtystatus "false" lets the plus button ignore
     * the stock limit; any other value enforces getAvailqty.
     */
    String notes, wallet_amount, wallet_limit,qtystatus, total,walletstatus;
    /**
     * Stays 0.0 until the wallet reply is parsed; every total computed with the wallet box checked
     * subtracts this or, if it is larger than fnalprice, fnalprice minus 1.
     */
    double  wallet_deduction = 0.0;
    /**
     * carttool_bar shows the row count, written as "My Cart ( n )" by the pincode reply and after
     * each delete.
     */
    TextView tx_notes, txt_check_out, carttool_bar, tx_shop_now;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font settings to every
        // view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart_);
        // From Lollipop the status bar colour can be set directly; drawing the system bar
        // backgrounds and dropping the translucent flag are both needed for setStatusBarColor to
        // show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        // The navigation arrow, like et_home and onBackPressed, opens MainCategory and finishes
        // this screen instead of returning to whatever started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyCart_Activity.this, MainCategory.class);
                startActivity(i);
                finish();
            }
        });
        Calendar cd = Calendar.getInstance();
        // Current hour from the device clock, 0 to 23.
        timeOfDay = cd.get(Calendar.HOUR_OF_DAY);
        lsvw_cart = (ListView) findViewById(R.id.lstvw_mycart_item);
        txt_check_out = (TextView) findViewById(R.id.txt_check_out);

        txt_total_amount = (TextView) findViewById(R.id.txt_total_amount);
        carttool_bar = (TextView) findViewById(R.id.carttool_bar);

        tx_shop_now = (TextView) findViewById(R.id.tx_shop_now);
        tx_saving = (TextView) findViewById(R.id.tx_saving);
        tx_coupon_code = (TextView) findViewById(R.id.tx_coupon_code);

        lin = (LinearLayout) findViewById(R.id.lin);
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);

        tx_coupon_code.setVisibility(View.GONE);

        // GlobalClass is the Application object. It carries the user id, endpoint, coupon code,
        // discount percentage, wallet status, shipping amount and payable total between this
        // activity, its tasks and its adapter.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        et_home = (ImageView)  findViewById(R.id.et_home);
        qtystatus=globalVariable.GetQtyStatus();
        primarynum=globalVariable.GetPrimaryNum();
        email= String.valueOf(globalVariable.GetEmail()) ;
        et_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyCart_Activity.this, MainCategory.class);
                startActivity(i);
                finish();
            }
        });

        // Day number and month name for today and tomorrow
        for (int i = 0; i < 2; i++) {
            Calendar now = Calendar.getInstance();
            Date cuurenttime = now.getTime();
            Log.d("cuurenttime", cuurenttime.toString());
            // For i = 1 the calendar moves one day ahead and rolls month and year as needed, so on
            // 31 January tomorrow becomes day 01 of the next month.
            now.add(Calendar.DAY_OF_YEAR, i);
            String pattern = "dd/MM/yyyy";
            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");

            // The date is formatted as dd/MM/yyyy and parsed back, which gives midnight of the
            // same day; only its month is taken from the result.
            DateFormat dateFormat = new SimpleDateFormat(pattern);
            String dateInString = dateFormat.format(now.getTime());
            Date date1 = null;

            try {
                date1 = dateformat.parse(dateInString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The month name is formatted from date1, which is parsed from the shifted date, so it
            // matches the day number.
            String monthOftheYear  = sdf.format(date1);
            // %02d pads single-digit days, so the 5th becomes "05".
            String strDayNo = String.format("%02d", now.get(Calendar.DAY_OF_MONTH));
            if (i == 0) {
                TDate = strDayNo;
                TMonth = monthOftheYear.toUpperCase();
            }
            if (i == 1) {
                TDate1 = strDayNo;
                TMonth1 = monthOftheYear.toUpperCase();
            }
        }
        globalVariable = (GlobalClass) this.getApplicationContext();
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        pincode = intent.getStringExtra("pincode");
        addressid = intent.getStringExtra("addressid");
        // through_address is compared with equals in this method, so the launching intent has to
        // supply it; GetPromo passes "0" after a rejected code and "1" after an accepted one.
        through_address = intent.getStringExtra("through_address");

        loding = (AVLoadingIndicatorView) findViewById(R.id.loding);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because addFooterView attaches it. Passing false as the last
        // argument makes the footer non-selectable, so taps on it never reach the item click
        // listener.
        footerView = inflater.inflate(R.layout.footer_layout, null, false);
        lsvw_cart.addFooterView(footerView, null, false);

        card_change = (CardView) findViewById(R.id.card_change);
        card_view_addrss = (CardView) findViewById(R.id.card_view_addrss);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_pincode = (TextView) findViewById(R.id.txt_pincode);
        tx_addId = (TextView) findViewById(R.id.tx_addId);

        tx_add_status = (TextView) findViewById(R.id.tx_add_status);

        // These views belong to the footer layout, so they are looked up on footerView rather than
        // on the activity layout.
        tx_coupan_code_discount = (TextView) footerView.findViewById(R.id.tx_coupan_code_discount);
        tx_sub_total = (TextView) footerView.findViewById(R.id.tx_sub_total);
        tx_sub_total2 = (TextView) footerView.findViewById(R.id.tx_sub_total2);
        tx_shiping_charge = (TextView) footerView.findViewById(R.id.tx_shiping_charge);
        tx_total = (TextView) footerView.findViewById(R.id.tx_total);

        tx_notes = (TextView) footerView.findViewById(R.id.tx_notes);

        rel_notes = (RelativeLayout) footerView.findViewById(R.id.rel_notes);
        btn_apply = (TextView) footerView.findViewById(R.id.btn_apply);
        edt_coupan = (EditText) footerView.findViewById(R.id.edt_coupan);
        chk_wallet = (CheckBox) findViewById(R.id.chk_wallet);

        tx_wallet_deduct = (TextView) findViewById(R.id.tx_wallet_deduct);

        // The box starts checked and the wallet status is set to match. The change listener is
        // attached further down, so this first setChecked does not run it and no total is adjusted
        // here.
        chk_wallet.setChecked(true);
        globalVariable.SetWalletStatus("true");


        lin = (LinearLayout) findViewById(R.id.lin);
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);
        card_view_addrss.setVisibility(View.VISIBLE);
        tx_shop_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shop Now only finishes this screen and returns to the one below it.
                finish();
            }
        });

        impl = new Main_impl(MyCart_Activity.this);
        // These rows only decide the redirect below; the pincode reply reloads them before any
        // adapter is built.
        list = impl.getUser();
        // "0" means no address has been chosen: a cart with rows is sent to Address_Confirm and
        // this screen finishes, while an empty cart shows the empty panel and requests nothing.
        if (through_address.equals("0")) {
            if (list.size() < 1) {
                lin.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
            } else {
                Intent intnt = new Intent(MyCart_Activity.this, Address_Confirm.class);
                intnt.putExtra("cod_availble", "0");
                intnt.putExtra("Add_id", "0");
                startActivity(intnt);
                finish();
            }

        } else {

            // With an address passed in, the card shows it and the wallet request starts; its
            // reply starts the pincode check, which is what fills the list and the totals.
            card_view_addrss.setVisibility(View.VISIBLE);
            txt_name.setText(name);
            tx_addId.setText(addressid);
            txt_address.setText(address);
            txt_pincode.setText(pincode);

            // The wallet comes first because GetWallet's onPostExecute calls attemptPinCheck, so
            // wallet_deduction is already known when the first totals are computed.
            attemptWallet();
        }
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                attemptPromoCode();

            }
        });

        card_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening Address_Confirm here does not finish this screen, so it stays on the
                // back stack underneath.
                Intent intnt = new Intent(MyCart_Activity.this, Address_Confirm.class);
                intnt.putExtra("cod_availble", "0");
                intnt.putExtra("Add_id", "0");
                startActivity(intnt);

            }
        });

        // This listener adjusts the total already stored in GlobalClass instead of recomputing it,
        // so it depends on the value left by the last recompute. Any later row redraw recomputes
        // from scratch using the box's current state.
        chk_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {


                    globalVariable.SetWalletStatus("true");

                    // Checking subtracts the capped wallet share. For example, a stored total of
                    // 140 with fnalprice 80 and wallet_deduction 100 removes 79 and leaves 61.
                    if (wallet_deduction > fnalprice) {
                        double condtn=fnalprice-1;
                        double f =  Double.parseDouble(globalVariable.GetTotalamount().toString());
                        double f2=f-condtn;
                        // Shipping shows "Free" only when the adjusted total is strictly greater
                        // than freedelamnt. A total equal to the threshold still shows the charge.
                        if(f2>Double.parseDouble(freedelamnt))
                        {
                            tx_shiping_charge.setText("Free");
                        }
                        else
                        {
                            tx_shiping_charge.setText(shipingamnt);
                        }

                        // DecimalFormat("##.##") keeps at most two decimals and drops trailing
                        // zeros, so 1090.0 shows as 1090 and 99.456 as 99.46.
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(f2)));
                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(f2));
                        globalVariable.SetTotalamount(String.valueOf(f2));

                    } else {


                        // Uncapped case: a stored total of 1140 with a wallet share of 50 becomes
                        // 1090.
                        double f =  Double.parseDouble(globalVariable.GetTotalamount().toString());
                        double f2=f- wallet_deduction ;
                        if(f2>Double.parseDouble(freedelamnt))
                        {
                            tx_shiping_charge.setText("Free");
                        }
                        else
                        {
                            tx_shiping_charge.setText(shipingamnt);
                        }
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(f2)));
                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(f2));
                        globalVariable.SetTotalamount(String.valueOf(f2));

                    }

                } else {

                    // Unchecking adds back the amount that checking removed, so toggling twice
                    // returns to the starting total, 1090 back to 1140, as long as fnalprice and
                    // wallet_deduction did not change in between.
                    globalVariable.SetWalletStatus("false");

                    if (wallet_deduction > fnalprice) {
                        double condtn=fnalprice-1;
                        double fff =  Double.parseDouble(globalVariable.GetTotalamount().toString());
                        double ff=fff+condtn;
                        if(ff>Double.parseDouble(freedelamnt))
                        {
                            tx_shiping_charge.setText("Free");
                        }
                        else
                        {
                            tx_shiping_charge.setText(shipingamnt);
                        }
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ff));
                        globalVariable.SetTotalamount(String.valueOf(ff));

                    } else {
                        double fff =  Double.parseDouble(globalVariable.GetTotalamount().toString());
                        double ff=fff+ wallet_deduction ;
                        if(ff>Double.parseDouble(freedelamnt))
                        {
                            tx_shiping_charge.setText("Free");
                        }
                        else
                        {
                            tx_shiping_charge.setText(shipingamnt);
                        }
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ff));
                        globalVariable.SetTotalamount(String.valueOf(ff));

                    }


                }

            }
        });
        txt_check_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // statusout becomes "1" only in the active branch of the pincode reply; before
                // that reply and after an inactive one, checkout only shows a toast.
                if (statusout.equals("0")) {

                    Toast.makeText(getApplicationContext(), "Delivery not available", Toast.LENGTH_SHORT).show();

                } else {
                    attemptPlaceOrder();
                }

            }
        });
        lsvw_cart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list has no header views, so position indexes the adapter directly, and the
                // non-selectable footer never produces a click here.
                Intent i = new Intent(MyCart_Activity.this, Product_details.class);
                i.putExtra("ProId", ((mycart) adapter.getItem(position)).getProduct_id());
                i.putExtra("CatId", "0");
                i.putExtra("notes", "");
                startActivity(i);

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // UserId is read again each time the screen comes back to the foreground, so a value
        // stored in GlobalClass while away is picked up by the favourites menu.
        UserId=String.valueOf(globalVariable.GetUserId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cart_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_favrt) {
            // A user id string of one character or fewer leaves the tap without effect.
            if (UserId.toString().length() > 1) {
                Intent intent = new Intent(MyCart_Activity.this, MyFavourite.class);
                startActivity(intent);
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back opens MainCategory and finishes, so this cart screen is removed rather than
        // revealing the screen that started it.
        startActivity(new Intent(MyCart_Activity.this, MainCategory.class));
        finish();
    }
    /**
     * Each attempt method checks for an active, available and connected network first; without one
     * only a toast appears and no request is made.
     */
    private void attemptWallet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected()) {


            GetWallet wallet = new GetWallet();
            wallet.execute();


        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }
    private void attemptPromoCode() {

        // The code is read before the network check and an empty box is not rejected, so an empty
        // code is sent and the server's reply decides the outcome.
        promocode = edt_coupan.getText().toString();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected()) {


                    GetPromo promo = new GetPromo();
                    promo.execute();


        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Stores the pincode the task reads. Unlike the other attempt methods, this one does nothing
     * at all without a connection: no toast, no request, and statusout stays "0".
     */
    private void attemptPinCheck(String pc) {
        pincode=pc;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected()) {


            AsyncTaskRunner_PinCheck runner = new AsyncTaskRunner_PinCheck();
            runner.execute();
        }

    }

    /**
     * Posts Jsonobj as the request body to url and returns the whole reply as one string.
     * setDoOutput(true) makes the HTTP connection send a POST. Any failure, from a malformed
     * address to a read error, is printed and leaves the empty string, so callers get "" rather
     * than an exception.
     */
    public String Callurl_med(String url, String Jsonobj, Context context) {
        String mResult = "";   // stays empty if the request fails


        try {
            URL mUrl = new URL(url);
            URLConnection urlConn = mUrl.openConnection();
            urlConn.setRequestProperty("Content-Type", "application/json");
            // NameSpaceUrl serves both as the address posted to and as this header's value.
            urlConn.addRequestProperty("SOAPAction", NameSpaceUrl); // for ws call
            urlConn.addRequestProperty("authentication", "YOUR_AUTHENTICATION_TOKEN");
            urlConn.setDoOutput(true);
            // From API 14 the connection is asked to close after the exchange rather than be kept
            // alive for reuse.
            if (Build.VERSION.SDK_INT > 13) {
                urlConn.setRequestProperty("Connection", "close");
            }

            OutputStreamWriter wr = new OutputStreamWriter(urlConn.getOutputStream());
            wr.write(Jsonobj);
            wr.flush();

            BufferedReader rd = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            String line;
            mResult = "";
            // readLine drops line breaks, so a reply spread over several lines is joined with
            // nothing between them; JSON tokens need no whitespace, so such a reply still parses.
            while ((line = rd.readLine()) != null) {
                mResult += line;
            }
            wr.close();
            rd.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return mResult;

    }
    /**
     * Sends the stored cart rows as one cash-on-delivery order. On an "Order Placed" status it
     * clears the local cart and opens Place_Order; any other status is shown as a toast.
     */
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String> {
        String jsonStr = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits for the reply before touching the
            // cart again.
            progressDialog = new ProgressDialog(MyCart_Activity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject jobj_1 = new JSONObject();
                JSONObject jobj = new JSONObject();
                jobj.put("payment_type", "Cash_On_Delivery");
                jobj.put("transaction_id", "");

                // promocode2 is the trimmed coupon, so the no-coupon marker " " becomes "" and
                // promo_code is left out of payment_infos.
                if(!promocode2.equals(""))
                {
                    jobj.put("promo_code", promocode2);
                }
                // "true" or "false", whichever the checkbox or the last recompute stored.
                jobj.put("wallet_status", walletstatus);
                JSONArray jsonArray = new JSONArray();


                // Each row serialises itself through mycart.getJSONObject, in the order getUser
                // returned them.
                for(int m=0;m<rowItemsAdd.size();m++)
                {
                    jsonArray.put(rowItemsAdd.get(m).getJSONObject());
                }

                try {
                    // The body has the shape
                    // {"type":"shopping_cart_process","user_id":…,"address_id":…,"payment_infos":{…},"cart_infos":[…]}.
                    jobj_1.put("type", "shopping_cart_process");
                    jobj_1.put("user_id", UserId);
                    jobj_1.put("address_id", addressid);
                    jobj_1.put("payment_infos", jobj);
                    jobj_1.put("cart_infos", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                Log.d("jarray", "" + jsonArray.toString());
                // Callurl_med returns "" on failure, which leaves jsonStr empty.
                jsonStr = Callurl_med(NameSpaceUrl, String.valueOf(jobj_1), getApplication());
                Log.d("jsn2", "" + jsonStr);

            } catch (Exception e)

            {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;

        }

        @Override
        protected void onPostExecute(String Params) {

            Log.d("responseadd", "" + Params);

            // jsonStr is the same string doInBackground returned as Params. Backslashes are
            // stripped before parsing, and this stripped text is also what Place_Order receives.
            String jsonstr_main = jsonStr.replaceAll("\\\\", "");
            progressDialog.dismiss();
            String orderstatus = "";
            try {
                // A reply that is not JSON or has no status leaves orderstatus as "", which falls
                // through to the else branch.
                orderstatus = new JSONObject(jsonstr_main).getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (orderstatus.equals("Order Placed")) {

                Main_impl impl = new Main_impl(MyCart_Activity.this);
                // The local cart is cleared only once the server has placed the order.
                impl.delete_table();

                Toast toast = Toast.makeText(getApplicationContext(), "Your Order has been placed successfully", Toast.LENGTH_LONG);
                TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                v.setTextColor(Color.WHITE);
                v.setPadding(5, 5, 5, 5);
                toast.getView().setBackgroundColor(Color.parseColor("#4cae4e"));
                toast.show();

                // Place_Order gets the cleaned reply as data. This screen is not finished, so it
                // stays below Place_Order on the back stack.
                Intent intent = new Intent(MyCart_Activity.this, Place_Order.class);
                intent.putExtra("data", jsonstr_main);
                startActivity(intent);

            } else {
                Toast.makeText(getApplicationContext(), orderstatus, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the coupon and wallet status out of GlobalClass and reloads the rows from the store
     * before starting the task, so the request matches what the adapter last saved.
     */
    private void attemptPlaceOrder() {
        promocode2= globalVariable.GetCouponCode().trim();
        walletstatus=globalVariable.GetWalletStatus();
        Main_impl implnew = new Main_impl(MyCart_Activity.this);
        rowItemsAdd = implnew.getUser();
        
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected()) {


            AsyncTaskRunner_Place cc = new AsyncTaskRunner_Place();
            // From Honeycomb, execute alone would queue this behind any other AsyncTask on the
            // serial executor; the thread pool executor lets it run alongside them.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                cc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { });
            else
                cc.execute();


        }
    }

    /**
     * Caches a row's child views in the convertView tag so recycled rows skip findViewById;
     * position and item are overwritten on every getView for the row currently shown.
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
     * Adapter over the cart rows. Besides binding each row, every getView call recomputes the
     * footer figures from the whole activity list, and the plus, minus and delete handlers
     * recompute them again after changing a row, writing the result to the footer, the bottom
     * total and GlobalClass.
     */
    public class my_cart_Adapter extends BaseAdapter {
        /**
         * Replaced in the constructor by the list passed in, not copied; quantity changes are set
         * on its rows and then persisted with impl.update.
         */
        ArrayList<mycart> list2 = new ArrayList<mycart>();
        /**
         * Points at the holder of whichever row getView handled last; listeners use the final
         * Holder copy instead.
         */
        Viewholder viewholder = null;
        LinearLayout llParent;
        TextView total_amount;
        ImageView add, sub;
        String qty;
        int total;
        /**
         * Scratch quantity shared by every row, read back from the tapped row's TextView on each
         * tap.
         */
        int count = 1;
        HashMap<String, Integer> positiveNumbers = new HashMap<String, Integer>();

        Context context;

        public my_cart_Adapter(Context c, ArrayList<mycart> list2) {
            this.context = c;
            this.list2 = list2;

        }


        /**
         * Tracks the activity list as well, because both names refer to one ArrayList when the
         * pincode reply builds the adapter; a delete through list shrinks this count.
         */
        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public Object getItem(int position) {
            return list2.get(position);
        }

        @Override
        public long getItemId(int position) {

            // indexOf returns the first element equal to the item, so the id matches position
            // unless an earlier element compares equal.
            return list2.indexOf(getItem(position));
        }

        public Map<String, Integer> getPositiveNumbers() {
            return positiveNumbers;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is null only when the ListView has no recycled row to offer; otherwise
            // the holder cached in its tag is reused.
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

                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }

            final mycart rowItem = (mycart) getItem(position); // cart item for this row
            // Holder is final so the click listeners, which run later, keep this row's holder even
            // after the shared viewholder field has moved to another row.
            final Viewholder Holder = viewholder;

            // This local total shadows the activity field and is rebuilt from every row of list on
            // each getView, so drawing any single row refreshes the whole footer.
            double total_amnt = 0;

            // Both branches compute the same sum of amount × quantity; the coupon is applied
            // afterwards as a percentage. Rows of 500 × 2 and 200 × 1 give 1200.
            if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")) {
                for (int i = 0; i < list.size(); i++) {

                    double fnlamnt = (Double.parseDouble(list.get(i).getAmount().toString()) * Double.parseDouble(list.get(i).getQty().toString()));
                    total_amnt = total_amnt + fnlamnt;
                }
            } else {
                for (int i = 0; i < list.size(); i++) {

                    double fnlamnt = (Double.parseDouble(list.get(i).getAmount().toString()) * Double.parseDouble(list.get(i).getQty().toString()));
                    total_amnt = total_amnt + fnlamnt;

                }

            }
            // A single space is the no-coupon marker in GlobalClass, the value that the delete
            // handler, an empty pincode cart and rejected promo replies store.
            if (!globalVariable.GetCouponCode().equals(" ")) {

                edt_coupan.setText(globalVariable.GetCouponCode());
                tx_coupon_code.setVisibility(View.VISIBLE);
                tx_coupon_code.setText("Coupon code " + globalVariable.GetCouponCode() + " Applied" + " " + "(" + globalVariable.GetDiscountPercentage() + "% Off)");


            } else {

                edt_coupan.setText("");
                tx_coupon_code.setVisibility(View.GONE);
            }

            int prcentage;
            // Integer.parseInt requires the stored discount to be a whole-number string such as
            // "10"; "0" and " " both mean no discount.
            if (!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" "))

            {
                prcentage = Integer.parseInt(globalVariable.GetDiscountPercentage());
            } else {
                prcentage = 0;
            }

            // With a total of 1200 and 10 percent, res is 120 and fnalprice 1080.
            double res = (total_amnt / 100) * prcentage;
            fnalprice = total_amnt - res;

            globalVariable.SetDiscountTotalamount(String.valueOf(res));

            double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());


            // The saving is read back from GlobalClass and shown both in the header line and in
            // the footer discount field.
            tx_saving.setText("Total Savings "+"\u20B9"+new DecimalFormat("##.##").format(disc));
            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));
            // shipping comes from GlobalClass, which only an active pincode reply fills at its
            // end; an empty stored value counts as 0. The handlers below use shipping, while this
            // getView uses shipingamnt.
            if(String.valueOf(globalVariable.GetShipingAmount()).equals("")) {
                shipping = String.valueOf(0);
            }else{
                shipping = String.valueOf(globalVariable.GetShipingAmount());
            }


            // the wallet never covers the whole price; at least 1 stays to pay
            if (wallet_deduction > fnalprice) {

                double condtn = fnalprice - 1;
                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

            } else {

                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
            }

            // tx_sub_total2 shows the total before the coupon and tx_sub_total the total after it,
            // both as unformatted doubles such as 1200.0 and 1080.0.
            tx_sub_total2.setText(String.valueOf(total_amnt));
            tx_sub_total.setText(String.valueOf(fnalprice));


            final double m = fnalprice;
                // shipingamnt is the charge from the last pincode reply, "0" after an inactive
                // one; with a discounted 1080 and shipping 60, ftotal is 1140.
                double n = Double.parseDouble(shipingamnt);
                ftotal = m + n;
            Log.d("ttt", ftotal + "");
            // Every branch below writes the same three things: the shipping label, the footer and
            // bottom totals, and GlobalClass's total, which the wallet checkbox listener later
            // adjusts.
            if (chk_wallet.isChecked()) {

                globalVariable.SetWalletStatus("true");
                // The outer choice tests ftotal, which includes shipping, while the inner label
                // tests use the total after the wallet. With threshold 500, fnalprice 1080,
                // shipping 60 and wallet 50: 1140 is above 500, ff is 1030, above 500, so the
                // label reads "Free" and the total is 1030.
                if (ftotal > Double.parseDouble(freedelamnt)) {

                    if (!freedelamnt.equals("0")) {

                        // Capped case: fnalprice 80, wallet 100, threshold 50 and shipping 60 give
                        // ftotal 140, above 50; condtn is 79 and ff 1, not above 50, so the charge
                        // shows and the total is 61.
                        if (wallet_deduction > fnalprice) {
                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));
                            double ff = fnalprice - condtn;
                            if (ff > Double.parseDouble(freedelamnt)) {
                                tx_shiping_charge.setText("Free");
                            } else {
                                tx_shiping_charge.setText(shipingamnt);
                                ff = ff + Double.parseDouble(shipingamnt);
                            }
                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));

                            globalVariable.SetTotalamount(String.valueOf(ff));
                        } else {


                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                            double ff = fnalprice - wallet_deduction;
                            if (ff > Double.parseDouble(freedelamnt)) {
                                tx_shiping_charge.setText("Free");
                            } else {
                                tx_shiping_charge.setText(shipingamnt);
                                ff = ff + Double.parseDouble(shipingamnt);
                            }

                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                            globalVariable.SetTotalamount(String.valueOf(ff));

                        }
                    } else {
                        // With a "0" threshold the wallet comes off ftotal, so shipping stays
                        // inside the total: 1140 less 50 is 1090, and being above 0 it is labelled
                        // "Free".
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


                    // At or below the threshold the wallet also comes off ftotal, shipping
                    // included: fnalprice 300, shipping 60, threshold 500 and wallet 50 give 310
                    // with the charge 60 shown.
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

                // Without the wallet nothing is subtracted, and GlobalClass records "false" so the
                // next order request carries it.
                globalVariable.SetWalletStatus("false");
                if (ftotal > Double.parseDouble(freedelamnt)) {
                    if (!freedelamnt.equals("0")) {
                        // Without the wallet the label depends on the coupon subtotal alone, and
                        // the charge is added to the total when it shows. For example, 1080 above
                        // a 500 threshold shows "Free" and 1080.
                        double ff = fnalprice;
                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                            tx_shiping_charge.setText("Free");


                        } else {

                            tx_shiping_charge.setText(shipingamnt);
                            ff = fnalprice + Double.parseDouble(shipingamnt);

                        }

                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ff));
                        globalVariable.SetTotalamount(String.valueOf(ff));
                    } else {
                        // For a "0" threshold without the wallet, ftotal is shown and stored with
                        // shipping included, and the label reads "Free" whenever ftotal is
                        // positive.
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
                    // At or below the threshold: fnalprice 300 with shipping 60 and threshold 500
                    // gives ftotal 360, the label 60 and a total of 360.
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


            // position and item are recorded on the holder so they follow the row it now displays.
            Holder.position = position;
            Holder.item = rowItem;

            Holder.txt_name1.setText(rowItem.getProduct_name());
            // Price and quantity are shown as stored strings, without formatting.
            Holder.txt_price1.setText(rowItem.getPrice());
            Holder.t_quantity_num.setText(rowItem.getQty());

            // Picasso shows a placeholder while the row image downloads; an empty image string
            // loads the bundled no_image drawable instead.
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

            // The per-row total view is hidden; the handlers still write the row amount into it.
            viewholder.tx_tttl.setVisibility(View.GONE);

            // Plus raises the quantity by one, saves the row and then recomputes every footer
            // figure along the lines of getView.
            viewholder.imgvw_plus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (qtystatus.equals("false")) // no limit on the available quantity
                    {

                        // The quantity is parsed from the row's TextView, so it must hold an
                        // integer string; the shared count field is overwritten on every tap.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                        if (count < 1)

                        {
                            Holder.imgvw_minus.setVisibility(View.GONE);
                        }


                        count++;
                        Holder.imgvw_minus.setVisibility(View.VISIBLE);


                        String str = String.valueOf(count);


                        Holder.t_quantity_num.setText(str);


                        // With an empty price the displayed quantity has already changed, but
                        // neither the in-memory row nor the store is updated.
                        if (rowItem.getPrice().equals("")) {

                            Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();

                        } else {

                            // For example, price 250 at quantity 3 gives 750.0.
                            double prdct_amount = count * Double.parseDouble(rowItem.getPrice().toString());
                            Holder.tx_tttl.setText(String.valueOf(prdct_amount));
                            qty = Holder.t_quantity_num.getText().toString();

                            // Setting the quantity on the in-memory row first is what lets the sum
                            // below see it, since the sum reads list, the same ArrayList.
                            list2.get(position).setQty(qty);


                            // Rewrites the whole stored row with the new quantity.
                            // Every other field is copied unchanged from list2.
                            impl.update(new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(),
                                    list2.get(position).getProduct_name(),
                                    list2.get(position).getPrice(), list2.get(position).getDescription(),
                                    list2.get(position).getSpecification(),
                                    list2.get(position).getDiscount(),
                                    list2.get(position).getAvailability(),
                                    list2.get(position).getImg(),
                                    qty, list2.get(position).getAmount(), list2.get(position).getStts(), list2.get(position).getAvailqty(), list2.get(position).getVariant()));
                        }
                        // Sums price × quantity over the rows of list, counting to list2.size();
                        // rows of 250 × 3 and 200 × 1 give 950.
                        double total_amnt = 0;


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

                        // Same percentage rule as getView: 950 at 10 percent gives res 95 and
                        // fnalprice 855.
                        double res = (total_amnt / 100) * prcentage;

                        globalVariable.SetDiscountTotalamount(String.valueOf(res));

                        double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());

                        tx_saving.setText("Total Savings "+"\u20B9"+new DecimalFormat("##.##").format(disc));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));


                        fnalprice = total_amnt - res;


                        // The wallet label is written here and written again inside the branches
                        // below.
                        if (wallet_deduction > fnalprice) {

                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                        } else {

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }


                        // This final local shadows the activity field with the same Application
                        // object for the rest of the handler.
                        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                        tx_sub_total.setText(String.valueOf(fnalprice));
                        tx_sub_total2.setText(String.valueOf(total_amnt));


                        final double m = fnalprice;
                        // shipping is the GlobalClass value, stored only by an active pincode
                        // reply, while shipingamnt is set by either reply.
                        double n = Double.parseDouble(shipping);
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");

                        // Same layout as in getView, except that the outer test uses m, which
                        // excludes shipping. When shipping is not free, the charge is added back
                        // onto the total.
                        if (chk_wallet.isChecked()) {

                            globalVariable.SetWalletStatus("true");
                            // With m above a threshold other than "0", the wallet comes off
                            // fnalprice and shipingamnt is added back only when the result is at
                            // or below the threshold: 520 with wallet 50 and threshold 500 gives
                            // 470, so the total is 470 plus shipping.
                            if (m > Double.parseDouble(freedelamnt)) {
                                if (!freedelamnt.equals("0")) {


                                    // Capped: ff works out to fnalprice − (fnalprice − 1), that is
                                    // 1, so unless the threshold is below 1 the charge is added,
                                    // for example 1 + 60 = 61.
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

                                    // With a "0" threshold the wallet comes off ftotal, which
                                    // already holds shipping; the charge is added again only when
                                    // ff is 0 or below.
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


                                // With m at or below the threshold the wallet comes off fnalprice
                                // and shipping is added unless the result beats the threshold: 300
                                // − 50 + 60 = 310.
                                if (wallet_deduction > fnalprice) {


                                    double condtn = fnalprice - 1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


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

                            // Without the wallet and with m above a threshold other than "0",
                            // fnalprice is shown and stored without shipping, and the label reads
                            // "Free".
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

                                    // For a "0" threshold a positive m is stored as is and
                                    // labelled "Free"; otherwise shipingamnt is added to m.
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
                                // At or below the threshold: m 300 with threshold 500 shows the
                                // charge and stores 300 + 60 = 360.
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


                        // With a stock limit the quantity before the increment is compared with
                        // getAvailqty, which must parse as an integer; at 5 of 5 only a toast
                        // appears and the quantity stays 5, so it can reach the available stock
                        // but not pass it.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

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

                                // Same update as the unlimited branch: the in-memory row gets the
                                // new quantity and impl.update rewrites the whole stored row.
                                list2.get(position).setQty(qty);

                                impl.update(new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(),
                                        list2.get(position).getProduct_name(),
                                        list2.get(position).getPrice(), list2.get(position).getDescription(),
                                        list2.get(position).getSpecification(),
                                        list2.get(position).getDiscount(),
                                        list2.get(position).getAvailability(),
                                        list2.get(position).getImg(),
                                        qty, list2.get(position).getAmount(), list2.get(position).getStts(), list2.get(position).getAvailqty(), list2.get(position).getVariant()));
                            }
                            // Totals are recomputed as in the unlimited branch, from price ×
                            // quantity of every row.
                            double total_amnt = 0;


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

                            // At 10 percent a total of 700 gives res 70 and fnalprice 630.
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
                            // The same shipping rules follow as in the unlimited branch, keyed on
                            // m and the threshold from the last active pincode reply.
                            double n = Double.parseDouble(shipping);
                            ftotal = m + n;
                            Log.d("ttt", ftotal + "");

                            if (chk_wallet.isChecked()) {

                                globalVariable.SetWalletStatus("true");
                                if (m > Double.parseDouble(freedelamnt)) {
                                    if (!freedelamnt.equals("0")) {


                                        // Capped: fnalprice 80 against a wallet of 100 leaves ff
                                        // at 1, and unless the threshold is below 1 the charge is
                                        // added, 61 with shipping 60.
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

                                                // Uncapped: fnalprice 1080, wallet 50 and threshold
                                                // 500 give 1030, labelled "Free" and stored without
                                                // shipping.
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

                                        // With a "0" threshold the wallet comes off ftotal, so
                                        // 1140 − 50 = 1090 is stored with shipping already inside.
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


                                    // At or below the threshold: 300 less a wallet of 50 is 250,
                                    // and the charge 60 brings it to 310.
                                    if (wallet_deduction > fnalprice) {


                                        double condtn = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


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

                                // Without the wallet: fnalprice alone above a threshold other than
                                // "0", m or m plus shipping for a "0" threshold, and m plus
                                // shipping at or below the threshold.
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


            // Minus lowers the quantity only while it is above 1, so this button never takes a row
            // below 1; removing a row is left to the delete icon.
            viewholder.imgvw_minus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                    if (count > 1) {


                        count--;

                        String str = String.valueOf(count);
                        Holder.t_quantity_num.setText(str);


                        if (rowItem.getPrice().equals("")) {

                            Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();

                        } else {

                            double prdct_amount = count * Double.parseDouble(rowItem.getPrice().toString());
                            Holder.tx_tttl.setText(String.valueOf(prdct_amount));
                            qty = Holder.t_quantity_num.getText().toString();

                            list2.get(position).setQty(qty);


                            // The stored quantity is read from the TextView, which already holds
                            // the decremented value.
                            impl.update(new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(), list2.get(position).getProduct_name(),
                                    list2.get(position).getPrice(), list2.get(position).getDescription(),
                                    list2.get(position).getSpecification(),
                                    list2.get(position).getDiscount(),
                                    list2.get(position).getAvailability(),
                                    list2.get(position).getImg(),
                                    Holder.t_quantity_num.getText().toString(), list2.get(position).getAmount(), list2.get(position).getStts(), list2.get(position).getAvailqty(), list2.get(position).getVariant()));

                        }
                        double total_amnt = 0;


                        // Recount after the decrement: rows of 250 × 2 and 200 × 1 give 700; at 10
                        // percent res is 70 and fnalprice 630.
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


                        // As in the plus handler, shipping here is the GlobalClass value rather
                        // than shipingamnt.
                        final double m = fnalprice;
                        double n = Double.parseDouble(shipping);
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");

                        if (chk_wallet.isChecked()) {

                            globalVariable.SetWalletStatus("true");
                            if (m > Double.parseDouble(freedelamnt)) {
                                if (!freedelamnt.equals("0")) {


                                    // Capped: fnalprice 80 with wallet 100 leaves 1, plus the
                                    // charge unless the threshold is below 1.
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

                                            // Uncapped: 1080 less 50 is 1030, labelled "Free" with
                                            // threshold 500; 520 less 50 is 470, stored with
                                            // shipping as 530.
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

                                    // With a "0" threshold the wallet comes off ftotal, shipping
                                    // included, and the result is labelled "Free" when positive.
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


                                // At or below the threshold the wallet comes off fnalprice or m,
                                // which hold the same value, before shipping is added: 300 − 50 +
                                // 60 = 310.
                                if (wallet_deduction > fnalprice) {


                                    double condtn = fnalprice - 1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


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

                            // Without the wallet: above a threshold other than "0", fnalprice
                            // alone is stored; with a "0" threshold, or at or below any threshold,
                            // ftotal is stored with shipping included, such as 300 + 60 = 360.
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
                    if (count < 1)

                    {
                        Holder.imgvw_minus.setVisibility(View.GONE);
                    }

                }
            });

            // Delete asks for confirmation in a non-cancelable SimpleDialog; only YES removes the
            // row, NO just closes the dialog.
            viewholder.img_delete.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    final SimpleDialog mDialog = new SimpleDialog(context);

                    mDialog.title("Are you sure you want to delete?");
                    mDialog.positiveAction("YES");
                    mDialog.negativeAction("NO");

                    mDialog.cancelable(false);
                    mDialog.positiveActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                            Main_impl impl = new Main_impl(context);

                            // The id comes from list, the same ArrayList as list2 when the pincode
                            // reply built the adapter, so the store and the list lose the same
                            // row.
                            impl.delete_record(list.get(position).getId());

                            list.remove(position);
                            // The redraw this triggers later runs getView, which recomputes the
                            // footer again from the shortened list.
                            my_cart_Adapter.this.notifyDataSetChanged();


                            double total_amnt = 0;


                            // Summed as amount × quantity, like getView, after the row is gone:
                            // removing a 200 × 1 row from 1200 leaves 1000.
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


                            fnalprice = total_amnt - res;
                            tx_sub_total.setText(String.valueOf(fnalprice));
                            tx_sub_total2.setText(String.valueOf(total_amnt));

                            // The wallet label is refreshed for the new fnalprice, capped at
                            // fnalprice − 1 as elsewhere.
                            if (wallet_deduction > fnalprice) {

                                double condtn = fnalprice - 1;
                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                            } else {

                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                            }


                            final double m = fnalprice;
                            double n = Double.parseDouble(shipping);
                            ftotal = m + n;
                            Log.d("ttt", ftotal + "");

                            if (chk_wallet.isChecked()) {

                                globalVariable.SetWalletStatus("true");
                                // Wallet checked: the same threshold branches as the plus handler,
                                // keyed on m and shipping from GlobalClass.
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

                                                // Uncapped: 1000 less a wallet of 50 is 950,
                                                // labelled "Free" with threshold 500 and stored
                                                // without shipping.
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

                                        // With a "0" threshold the wallet comes off ftotal, which
                                        // already includes shipping.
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


                                    // At or below the threshold: the wallet comes off fnalprice
                                    // and the charge is added when the result does not beat the
                                    // threshold.
                                    if (wallet_deduction > fnalprice) {


                                        double condtn = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));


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
                                // Without the wallet: fnalprice above a threshold other than "0";
                                // m with no shipping for a "0" threshold; ftotal with shipping at
                                // or below the threshold, the label following m.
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
                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                                    globalVariable.SetTotalamount(String.valueOf(ftotal));
                                }

                            }

                            // cart is empty now: reset the coupon and show the empty view
                            if (list.size() < 1) {
                                globalVariable.SetDiscountPercentage("0");
                                globalVariable.SetCouponCode(" ");
                                lin.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.GONE);
                                // Removing the footer hides the totals together with the now empty
                                // list.
                                lsvw_cart.removeFooterView(footerView);

                            }
                            mDialog.dismiss();

                            // The toolbar count follows list.size(), so deleting one of three rows
                            // shows "My Cart ( 2 )".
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
     * Posts the pincode and turns the reply into the cart's shipping rules: an active status
     * unblocks checkout and supplies the charge, the free-delivery threshold and notes, while any
     * other status keeps checkout blocked with no charge.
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
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();


                // pincode holds the value attemptPinCheck stored, which GetWallet passes from the
                // launching intent. The body is
                // {"type":"shipping_charge_process","action":"pincodewise","options":{"pin_code":…}}.
                jobj.put("pin_code", pincode);


                try {
                    object.put("type", "shipping_charge_process");
                    object.put("action", "pincodewise");

                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The response is stored in the activity field reply as well as being
                // returned.
                reply = Callurl_med(NameSpaceUrl, object.toString(), getApplication());

                Log.d("resGetPin", reply + "");


            } catch (Exception e) {
                e.printStackTrace();
                // On an exception its message, which may be null, replaces the reply; a null reply
                // makes onPostExecute skip all its work.
                reply = e.getMessage();

            }

            return reply;
        }

        // Applies the pincode check response to the cart list, totals, coupon, wallet and shipping views.
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        protected void onPostExecute(String s) {
            Log.d("respdetpin",s+"");
            super.onPostExecute(s);
            // A null reply leaves the screen as it is. An empty or non-JSON reply only hides the
            // loader and shows the address card before the JSONException catch.
            if(s!=null) {
                loding.setVisibility(View.GONE);
                card_view_addrss.setVisibility(View.VISIBLE);
                try {
                    JSONObject jObj = new JSONObject(s);

                    JSONObject objData = jObj.getJSONObject("data");
                    // The reply is expected to hold a data object whose status is "active" and
                    // whose shipping_details carry amount, free_delivery, notes and cod.
                    if(objData.getString("status").equals("active")){
                        JSONObject shipingobj = objData.getJSONObject("shipping_details");
                        txt_pincode.setText("Delivery is available");
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_green_500));
                        // "1" is what lets the checkout button send the order.
                        statusout = "1";
                        // amount and free_delivery are parsed as numbers in the totals below; a
                        // free_delivery of "0" selects the special "0" branches.
                        shipingamnt = shipingobj.getString("amount");
                        freedelamnt = shipingobj.getString("free_delivery");
                        // This local notes shadows the field and is what the notes check at the
                        // end of the branch reads.
                        String notes = shipingobj.getString("notes");
                        cod = shipingobj.getString("cod");
                        // The rows are reloaded so the adapter shows what the store holds now.
                        // total_amnt was 0.0 before this, because attemptPinCheck is only called
                        // from the wallet reply and that runs once, from onCreate.
                        impl = new Main_impl(MyCart_Activity.this);
                        list = impl.getUser();
                        double fnlamnt ;
                        // Both branches add amount × quantity onto total_amnt as it was before
                        // this response arrived.
                        if(!globalVariable.GetDiscountPercentage().equals("0") && !globalVariable.GetDiscountPercentage().equals(" ")){

                            for(int i=0;i<list.size();i++){
                                fnlamnt = Double.parseDouble(list.get(i).getAmount().toString())*Double.parseDouble(list.get(i).getQty().toString());
                                total_amnt =total_amnt + fnlamnt;
                            }
                        }else{
                            for(int i=0;i<list.size();i++){
                                fnlamnt = Double.parseDouble(list.get(i).getAmount().toString())*Double.parseDouble(list.get(i).getQty().toString());
                                total_amnt =total_amnt + fnlamnt;
                            }
                        }
                        // An empty cart resets the coupon to its no-coupon markers and shows the
                        // empty panel; no adapter is set, so the list stays blank.
                        if(list.size() < 1){
                            globalVariable.SetDiscountPercentage("0");
                            globalVariable.SetCouponCode(" ");
                            lin.setVisibility(View.VISIBLE);
                            lin1.setVisibility(View.GONE);
                        }else{
                            Log.d("mycart_list", "" + String.valueOf(list));
                            // The adapter receives this same list object, which its delete handler
                            // also edits through list.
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
                        // With the summed 1200 and 10 percent, res is 120 and fnalprice 1080.
                        double res = (total_amnt / 100) * prcentage;
                        fnalprice = total_amnt - res;

                        globalVariable.SetDiscountTotalamount(String.valueOf(res));
                        double disc = Double.parseDouble(globalVariable.GetDiscountTotalamount());
                        tx_saving.setText("Total Savings \u20B9" + new DecimalFormat("##.##").format(disc));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(disc));






                        // shipping is read from GlobalClass before this reply is stored there at
                        // the end, so it still holds any earlier value, with "" meaning 0.
                        if (String.valueOf(globalVariable.GetShipingAmount()).equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }
                        // The wallet label is set before the branches; the capped branches below
                        // overwrite it with the same value.
                        if(wallet_deduction > fnalprice) {
                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                        }else{
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        tx_sub_total2.setText(String.valueOf(total_amnt));
                        tx_sub_total.setText(String.valueOf(fnalprice));
                        // m is the coupon subtotal, fnalprice, without shipping.
                        double m = fnalprice;
                        double n = Double.parseDouble(String.valueOf(shipingamnt));
                        // ftotal is the discounted price plus the server's shipping amount. For
                        // example, 1080 + 60 = 1140. It picks a branch, is the base of the wallet
                        // branches for a "0" threshold, and is the total without the wallet below
                        // the threshold.
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");
                        // Wallet checked: the outer test is ftotal against the threshold, the
                        // inner one the total after the wallet.
                        if (chk_wallet.isChecked()) {
                            globalVariable.SetWalletStatus("true");
                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if(!freedelamnt.equals("0")){
                                    // Capped: fnalprice 80, wallet 100, threshold 50 and shipping
                                    // 60 give ftotal 140, above 50; ff is 1, not above 50, so the
                                    // total is 61 with the charge shown.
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
                                        // In this branch the wallet is taken off fnalprice, which
                                        // excludes shipping. So do the branches below the
                                        // threshold; only the "0" threshold ones take it off ftotal.
                                        double ff = fnalprice - wallet_deduction;
                                        // With fnalprice 1080, wallet 50 and threshold 500, ff is
                                        // 1030, above 500, so "Free" and 1030; with fnalprice 520,
                                        // ff is 470 and the total 530.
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
                                    // With a "0" threshold, ftotal 1140 and wallet 50 give 1090,
                                    // labelled "Free"; the charge is added again only if ff is 0
                                    // or less.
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
                                // Below the threshold: fnalprice 300, shipping 60 and threshold
                                // 500 give ftotal 360; the wallet of 50 brings it to 250, and the
                                // charge makes 310.
                                if(wallet_deduction > fnalprice) {
                                    double condtn = fnalprice - 1;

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

                                    double ff = fnalprice - wallet_deduction;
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

                            // Without the wallet nothing is subtracted, and "false" is stored for
                            // the order request.
                            globalVariable.SetWalletStatus("false");
                            if(ftotal > Double.parseDouble(freedelamnt)) {
                                if(!freedelamnt.equals("0")) {
                                    // The total displayed and stored is fnalprice, plus the charge
                                    // when the label shows it.
                                    double ff = fnalprice;
                                    if(fnalprice > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    }else{
                                        tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                        ff = fnalprice + Double.parseDouble(shipingamnt);
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ff)));
                                    txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ff));

                                    globalVariable.SetTotalamount(String.valueOf(ff));
                                }else{
                                    // For a "0" threshold without the wallet, m is stored, so
                                    // shipping is left out whenever m is positive and the label
                                    // reads "Free".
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
                                // At or below the threshold the label follows m while the total is
                                // ftotal: 300 + 60 = 360.
                                if(m > Double.parseDouble(freedelamnt)) {
                                    tx_shiping_charge.setText("Free");
                                }else{
                                    tx_shiping_charge.setText(String.valueOf(shipingamnt));
                                }

                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                                txt_total_amount.setText( "\u20B9"+ new DecimalFormat("##.##").format(ftotal));

                                globalVariable.SetTotalamount(String.valueOf(ftotal));
                            }

                        }
                        // notes is the local value from the reply; an empty string hides the notes
                        // row.
                        if(!notes.equals("")){
                            rel_notes.setVisibility(View.VISIBLE);
                            tx_notes.setText(notes);
                        }else{
                            rel_notes.setVisibility(View.GONE);
                        }
                        // Stored so the adapter's handlers can read the charge back into shipping;
                        // the threshold is stored alongside it.
                        globalVariable.SetShipingAmount(shipingamnt);
                        globalVariable.SetFreeAmount(freedelamnt);
                    }else{
                        // Inactive status: the reply's message replaces the pincode text in red,
                        // checkout stays blocked and shipping is "0", but the cart is still listed
                        // and totalled.
                        String message = objData.getString("message");
                        txt_pincode.setText(message);
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_red_500));
                        statusout = "0";
                        shipingamnt = "0";
                        freedelamnt = "100000000";
                        String notes = "";
                        impl = new Main_impl(MyCart_Activity.this);
                        list = impl.getUser();
                        double fnlamnt ;

                        // Unlike the active branch there is no discount test here; the sum is the
                        // same amount × quantity.
                        for(int i=0;i<list.size();i++){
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



                        // Shipping is not stored in this branch, so GlobalClass keeps whatever an
                        // earlier reply left there.
                        if (String.valueOf(globalVariable.GetShipingAmount()).equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }
                        if(wallet_deduction > fnalprice) {
                            double condtn = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(condtn)));

                        }else{
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        tx_sub_total2.setText(String.valueOf(total_amnt));
                        tx_sub_total.setText(String.valueOf(fnalprice));
                        // With shipingamnt "0", ftotal equals m, and adding the charge anywhere
                        // below leaves a total unchanged.
                        double m = fnalprice;
                        double n = Double.parseDouble(String.valueOf(shipingamnt));
                        ftotal = m + n;
                        Log.d("ttt", ftotal + "");
                        if (chk_wallet.isChecked()) {
                            globalVariable.SetWalletStatus("true");
                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if(!freedelamnt.equals("0")){
                                    // Capped: fnalprice 80 with wallet 100 leaves 1, and adding
                                    // the "0" charge keeps it at 1.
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
                                    // For these totals the wallet comes off ftotal, which here
                                    // equals fnalprice.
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
                                // Below the threshold: fnalprice 300 less a wallet of 50 is 250,
                                // and adding the "0" charge leaves 250.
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

                            // Without the wallet and below the threshold, m is shown and stored,
                            // for example 300, and the label shows "0".
                            globalVariable.SetWalletStatus("false");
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
                        // notes here is the local empty string, so the notes row is hidden.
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

	/**
	 * Validates the typed code. An accepted code stores its discount at once and the code itself
	 * when OK is pressed, then the screen is relaunched so every total is rebuilt; a rejected code
	 * clears both and also relaunches.
	 */
	private class GetPromo extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(MyCart_Activity.this);
			progressDialog.setMessage("Validating Code...");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.show();

		}
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONObject object = new JSONObject();
				JSONObject jobj = new JSONObject();
				// The body is
				// {"type":"app_promo_code","action":"validate_code","options":{"code":…}}.
				jobj.put("code", promocode);
				try {
					object.put("type", "app_promo_code");
					object.put("action", "validate_code");
					object.put("options", jobj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Both tasks write the shared reply field. On any exception the message is
				// returned instead, so onPostExecute treats it as the reply text.
				reply = Callurl_med(NameSpaceUrl, object.toString(), getApplication());

				Log.e("sync task", "http://api.shop-backend.example/new_formate.php \n" + object.toString());
			} catch (Exception exception) {
				exception.printStackTrace();
				reply = exception.getMessage();
			}
			return reply;

		}

		@Override
		protected void onPostExecute(String s) {
			Log.d("respPromo", "" + s);
			super.onPostExecute(s);
			progressDialog.dismiss();
			if (s != null) {
				try {
					// Quotes are stripped before comparing, so a reply sent as a quoted JSON
					// string matches the plain texts below.
					CategoryJsonResponse = s.replace("\"", "");
					if(CategoryJsonResponse.equals("Invalid Pomo Code")){
						// A rejected code resets the discount and coupon to "0" and " " at once,
						// before OK is pressed.
						globalVariable.SetDiscountPercentage("0");
						globalVariable.SetCouponCode(" ");
						final Dialog dialog = new Dialog(MyCart_Activity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.popup_promocode);
						dialog.setCancelable(false);
						TextView tx_code_status = (TextView) dialog.findViewById(R.id.tx_code_status);
						TextView tx_ok = (TextView) dialog.findViewById(R.id.tx_ok);
						RelativeLayout rel_ok = (RelativeLayout)dialog.findViewById(R.id.rel_ok);
						dialog.show();
						tx_code_status.setText("Invalid Coupon code");
						rel_ok.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View view) {
								// Relaunching with through_address "0" sends a cart with rows
								// straight on to Address_Confirm from the new instance's onCreate.
								Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
								intent.putExtra("name", name);
								intent.putExtra("address", address);
								intent.putExtra("addressid", addressid);
								intent.putExtra("pincode", pincode);
								intent.putExtra("through_address", "0");
								startActivity(intent);
								finish();
							}
						});
					}
					else if(CategoryJsonResponse.equals("Pomo Code Expired")){
						// An expired code is handled exactly like an invalid one apart from the
						// message.
						globalVariable.SetDiscountPercentage("0");
						globalVariable.SetCouponCode(" ");
						final Dialog dialog = new Dialog(MyCart_Activity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.popup_promocode);
						dialog.setCancelable(false);
						TextView tx_code_status = (TextView) dialog.findViewById(R.id.tx_code_status);
						TextView tx_ok = (TextView) dialog.findViewById(R.id.tx_ok);
						RelativeLayout rel_ok = (RelativeLayout)dialog.findViewById(R.id.rel_ok);
						dialog.show();
						tx_code_status.setText("Coupon code Expired");
						rel_ok.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View view) {
								Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
								intent.putExtra("name", name);
								intent.putExtra("address", address);
								intent.putExtra("addressid", addressid);
								intent.putExtra("pincode", pincode);
								intent.putExtra("through_address", "0");
								startActivity(intent);
								finish();
							}
						});
					}
					else{
						// Any other reply must be a JSON object with a discount field; the "" left
						// by a failed request throws here, and after the dialog is dismissed
						// nothing else happens.
						JSONObject jsonObj = new JSONObject(s);
						promodiscount = jsonObj.getString("discount");
						// The percentage is stored now but the code only on OK; the dialog cannot
						// be cancelled, so OK is the only way to leave it.
						globalVariable.SetDiscountPercentage(promodiscount);
						final Dialog dialog = new Dialog(MyCart_Activity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.popup_promocode);
						dialog.setCancelable(false);
						TextView tx_code_status = (TextView) dialog.findViewById(R.id.tx_code_status);
						TextView tx_ok = (TextView) dialog.findViewById(R.id.tx_ok);
						RelativeLayout rel_ok = (RelativeLayout)dialog.findViewById(R.id.rel_ok);
						dialog.show();
						tx_code_status.setText("Coupon code "+promocode+" Applied ("+promodiscount+"% Off)");
						rel_ok.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View view) {
								// through_address "1" keeps the current address, so the new
								// instance runs the wallet and pincode tasks again with the coupon
								// applied.
								globalVariable.SetCouponCode(promocode);
								Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
								intent.putExtra("name", name);
								intent.putExtra("address", address);
								intent.putExtra("addressid", addressid);
								intent.putExtra("pincode", pincode);
								intent.putExtra("through_address", "1");
								startActivity(intent);
								finish();
							}
						});

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
	/**
	 * Fetches the user's wallet information, turns it into wallet_deduction and then starts the
	 * pincode check; attemptPinCheck is called from nowhere else in this class.
	 */
	private class GetWallet extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONObject object = new JSONObject();
				JSONObject jobj = new JSONObject();
				jobj.put("action", "get_info");
				try {
					object.put("type", "get_wallet_info");
					// The body is
					// {"type":"get_wallet_info","user_id":…,"options":{"action":"get_info"}}.
					object.put("user_id", UserId);
					object.put("options", jobj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				reply = Callurl_med(NameSpaceUrl, object.toString(), getApplication());

				Log.e("sync task", "http://api.shop-backend.example/new_formate.php \n" + object.toString());
			} catch (Exception exception) {
				exception.printStackTrace();
				reply = exception.getMessage();
			}
			return reply;

		}

		@Override
		protected void onPostExecute(String s) {
			Log.d("respWallet", "" + s);
			super.onPostExecute(s);
			// A null reply, possible when the exception had no message, stops the chain here, so
			// the pincode check never runs.
			if (s != null) {
				try {
					JSONObject jsonObj = new JSONObject(s);
					JSONObject jobj2  = jsonObj.getJSONObject("wallet_info");
					// wallet_limit and wallet_amount must parse as numbers; with an amount of 500
					// and a limit of 10 the deduction is 50.
					wallet_limit = jobj2.getString("wallet_limit");
					wallet_amount = jobj2.getString("wallet_amount");
					// deduction is wallet_limit percent of the wallet amount
					wallet_deduction = Double.parseDouble(wallet_amount) / 100 * Double.parseDouble(wallet_limit);
					// Starting the pincode check only now means its first totals already include
					// the wallet. A JSONException is swallowed, so a malformed wallet reply leaves
					// the cart unlisted and checkout blocked.
					attemptPinCheck(pincode);
				} catch (JSONException e) {
				}
			}
		}
	}
}
