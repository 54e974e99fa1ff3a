package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.wang.avi.AVLoadingIndicatorView;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Cart screen: delivery address card, footer totals, wallet toggle,
 * promo code, checkout and item selection.
 */
public class MyCart_Activity extends AppCompatActivity {
    View footerView;

    String ImgPath, response, imagestring, shipping;
    String UserId, TDate, TMonth, TDate1, TMonth1, TimeSlot, NameSpaceUrl, ServerUrl, CategoryJsonResponse;
    private ProgressDialog progressDialog;
    private static String mResult = "";
    private SharedPreferences prefs;
    Main_impl impl;
    LinearLayout lin, lin1;
    TextView tx_add_status, txt_name, txt_address, txt_pincode;
    CheckBox chk_wallet;
    TextView tx_wallet_deduct, tx_addId;

    GlobalClass globalVariable;
    String name = "", address, pincode, addressid, promocode2, email, primarynum;
    String promocode, cod, statusout, promodiscount, shipingamnt, freedelamnt, through_address;
    RelativeLayout rel_notes;
    ListView lsvw_cart;
    int timeOfDay;
    AVLoadingIndicatorView loding;
    CardView card_view_addrss;
    private ArrayList<mycart> list = new ArrayList<>();
    ArrayList<mycart> rowItemsAdd = new ArrayList<>();
    double total_amnt=0.00, fnalprice = 0.00,  ftotal;
    TextView btn_apply;
    CardView card_change;
    ImageView et_home;
    TextView tx_coupan_code_discount, tx_saving, tx_coupon_code, tx_shiping_charge, tx_sub_total,tx_sub_total2, txt_total_amount, tx_total;
    EditText edt_coupan;
    private my_cart_Adapter adapter;
    String notes, wallet_amount, wallet_limit,qtystatus, total,walletstatus;
    double  wallet_deduction = 0.0;
    TextView tx_notes, txt_check_out, carttool_bar, tx_shop_now;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font substitution to every view
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart_);
        // Status bar colouring needs API 21 or later. The translucent flag is cleared so the
        // colour is drawn rather than overlaid.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back opens MainCategory and finishes this screen, so the cart does not
                // stay on the back stack.
                Intent i = new Intent(MyCart_Activity.this, MainCategory.class);
                startActivity(i);
                finish();
            }
        });
        Calendar cd = Calendar.getInstance();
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
            now.add(Calendar.DAY_OF_YEAR, i);
            now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            String pattern = "dd/MM/yyyy";
            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            SimpleDateFormat sdkh = new SimpleDateFormat("EEEE");
            Date newDate = now.getTime();
            dateformat.format(newDate);

            DateFormat dateFormat = new SimpleDateFormat(pattern);
            String dateInString = dateFormat.format(new Date());
            Date date1 = null;

            try {
                date1 = dateformat.parse(dateInString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The month name is always formatted from date1, which is parsed from today's date.
            // Only the day number reflects the shifted calendar.
            String monthOftheYear  = sdf.format(date1);
            sdkh.format(date1);
            // The day of month is zero-padded to two digits, so the 5th becomes "05".
            String strDayNo = String.format("%02d", Integer.parseInt(String.valueOf(now.get(Calendar.DAY_OF_MONTH))));
            if (i == 0) {
                TDate = strDayNo;
                TMonth = monthOftheYear.toUpperCase();

                DateFormat dateFormat1 = new SimpleDateFormat(pattern);
                Date date11 = new Date();
                dateFormat1.format(date11);
            }
            if (i == 1) {
                TDate1 = strDayNo;
                TMonth1 = monthOftheYear.toUpperCase();

                DateFormat dateFormat2 = new SimpleDateFormat(pattern);
                Date date2 = new Date();
                dateFormat2.format(date2);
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
        through_address = intent.getStringExtra("through_address");

        loding = (AVLoadingIndicatorView) findViewById(R.id.loding);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated with no parent and added with isSelectable false, so taps on it
        // never reach the item click listener.
        footerView = inflater.inflate(R.layout.footer_layout, null, false);
        lsvw_cart.addFooterView(footerView, null, false);

        card_change = (CardView) findViewById(R.id.card_change);
        card_view_addrss = (CardView) findViewById(R.id.card_view_addrss);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_pincode = (TextView) findViewById(R.id.txt_pincode);
        tx_addId = (TextView) findViewById(R.id.tx_addId);

        tx_add_status = (TextView) findViewById(R.id.tx_add_status);

        // The totals, coupon and notes widgets belong to the footer layout, so they must be looked
        // up on footerView and not on the activity.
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

        // The box is checked before its listener is registered below, so this does not fire the
        // listener. The global wallet status is set by hand to match.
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
                finish();
            }
        });

        impl = new Main_impl(MyCart_Activity.this);
        list = impl.getUser();
        // Callers must supply the "through_address" extra. With "0", an empty list from getUser()
        // shows the lin panel. Otherwise the user is sent on to Address_Confirm and this screen
        // closes.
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

            card_view_addrss.setVisibility(View.VISIBLE);
            txt_name.setText(name);
            tx_addId.setText(addressid);
            txt_address.setText(address);
            txt_pincode.setText(pincode);

            // The wallet request only runs when an address came in through the intent.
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
                Intent intnt = new Intent(MyCart_Activity.this, Address_Confirm.class);
                intnt.putExtra("cod_availble", "0");
                intnt.putExtra("Add_id", "0");
                // Unlike the back actions, this leaves the cart running underneath
                // Address_Confirm.
                startActivity(intnt);

            }
        });

        chk_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {


                    globalVariable.SetWalletStatus("true");

                    // When the wallet balance exceeds fnalprice, only fnalprice - 1 is taken off.
                    // For example, with fnalprice 200, wallet 500 and a stored total of 250, the
                    // amount taken off is 199 and the new total is 51.
                    if (wallet_deduction > fnalprice) {
                        double condtn=fnalprice-1;
                        // Each toggle works on the running total held in globalVariable and not on
                        // a fresh sum. Checking subtracts the same amount that unchecking adds
                        // back, which keeps repeated toggles balanced. Any other change to the
                        // stored total, wallet_deduction or fnalprice between toggles shifts the
                        // result.
                        double f =  Double.parseDouble(globalVariable.GetTotalamount().toString());
                        double f2=f-condtn;
                        // Shipping shows "Free" only when the adjusted total is strictly greater
                        // than freedelamnt. A total equal to the threshold still shows the charge.
                        // freedelamnt must hold a parseable number by the time the box is toggled.
                        if(f2>Double.parseDouble(freedelamnt))
                        {
                            tx_shiping_charge.setText("Free");
                        }
                        else
                        {
                            tx_shiping_charge.setText(shipingamnt);
                        }

                        // The "##.##" pattern rounds to at most two decimals and drops trailing
                        // zeros, so 51.0 prints as "51" and 51.50 as "51.5".
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(f2)));
                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(f2));
                        // The adjusted total is written back so that the next toggle and later
                        // screens start from it.
                        globalVariable.SetTotalamount(String.valueOf(f2));

                    } else {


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

                    globalVariable.SetWalletStatus("false");

                    // This mirrors the checked branch. The fnalprice - 1 cap is added back when
                    // the balance exceeds fnalprice, and the full wallet_deduction is added back
                    // otherwise.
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

                // A statusout of "0" blocks checkout. Any other value goes on to place the order.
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

                Intent i = new Intent(MyCart_Activity.this, Product_details.class);
                // The footer sits after all items and is not selectable, so a clicked position
                // always indexes a real cart item in the adapter.
                i.putExtra("ProId", ((mycart) adapter.getItem(position)).getProduct_id());
                i.putExtra("CatId", "0");
                i.putExtra("notes", "");
                startActivity(i);

            }
        });


    }

}
