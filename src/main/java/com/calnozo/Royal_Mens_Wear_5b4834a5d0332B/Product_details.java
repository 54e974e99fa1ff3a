/*
 * Shows one catalogue product loaded from a web service and lets the user pick a variant, set a
 * quantity, add the product to the locally stored cart, check delivery for a pincode, rate it and
 * mark it as favourite. onCreate binds the views, reads the cart for the badge, takes the product
 * id, category id and notes from the launching Intent, wires the click handlers and starts the
 * detail and recommendation loads; onResume starts the rating load. Each load is an AsyncTask that
 * builds a nested JSON request in doInBackground and updates views in onPostExecute on the main
 * thread. The parsed detail reply is kept in the shared data field, which the cart, share,
 * favourite and zoom handlers read later together with vname, stts and the texts on screen. A
 * ViewPager of product images is shifted with a parallax offset as the details scroll.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Product;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.ProductDetails;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.variantdet;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.PicassoLoader;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Utils;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity registers itself as the scroll listener of mScrollView, so onScrollChanged below
 * receives every scroll of the details and moves the image pager.
 */
public class Product_details extends AppCompatActivity implements ObservableScrollView.OnScrollChangedListener {
    /**
     * CategoryJsonResponse keeps the raw detail reply and is handed to Zoom2 on a tap.
     * CategoryJsonResponse2 is overwritten by whichever of the pincode, recommendation or rating
     * replies arrives last, so it holds no fixed meaning.
     */
    String CategoryJsonResponse, CategoryJsonResponse2;
    /**
     * data stays null until Getwebservice parses a reply with code "000200"; the cart, share,
     * favourite and zoom handlers all dereference it, so they depend on that load having succeeded
     * first.
     */
    ProductDetails data;
    /**
     * The variant last chosen in the variant dialog, taken from the dialog adapter by position.
     */
    variantdet data1;
    RecomendAdapter adapterrecomed;
    TextView tx_product_name, tx_q, tx_qty_avail, tx_descrptn, txt_no_rating, txt_spcfctn, txt_discount, txt_star_5, txt_star_4, txt_star_3, txt_star_2, txt_star_1, txt_avg_rating, t_quantity_num, tx_cart_num, txt_total_rate_review;
    ViewPager viewPager;
    ImageView img_start, tx_cart, img_avg_start, img_fav, img_un_fav, et_home, viewpager, imgvw_minus, imgvw_plus;
    RelativeLayout rel_cart, rel_search, rel_share, cart_visible, rel_det, rel_avail_qty, rel_qty;
    LinearLayout rel_variant, lin_rate, lin_pro_det, lin_before_pin, lin_after_pin;
    /**
     * Cart rows from Main_impl.getUser(); the list is reloaded after every insert so that its size
     * can be written to the cart badge.
     */
    private ArrayList<mycart> listcart = new ArrayList<mycart>();
    Main_impl impl;
    /**
     * Labels written into txt_prdct_avblt1 for the availability codes coming_soon, available and
     * out_of_stock that arrive in the detail reply.
     */
    String comingsoon = "Comming Soon";
    String available = "Available";
    String outofstock = "Out Of Stock";
    Button btn_add_rate;
    TextView tx_change_pin, spn_variant1, tx_spcfctn, tx_notes, txt_pin_result_main;
    EditText edt_pincode;
    /**
     * The pincode text, read in attemptPinCheck on the main thread before AsyncTaskRunner_PinCheck
     * sends it; it is shown again in the result line on success.
     */
    String pinnumber;
    TextView tx_check_pin;
    CardView card_recomend;
    HListView grid_recomend;
    RelativeLayout rel_back, rel_notes;
    AVLoadingIndicatorView loding;
    String strApplyURL = "http://api.shop-backend.example/index.php";
    ArrayAdapter<String> adp_var;
    ObservableScrollView mScrollView;
    View imgContainer;
    TextView txt_prdct_id;
    TextView txt_prdct_name1;
    TextView txt_prdct_prce1;
    TextView txt_prdct_avblt1;
    TextView txt_descrptn;
    TextView tx_prcentage, btn_add_cart;
    /**
     * qtystatus comes from GlobalClass and is compared with "true" and "false": with "true" the
     * quantity stepper stops at the available stock and the cart button hides at zero stock.
     * ImgPath is the prefix put before every relative image path; NameSpaceUrl is the endpoint
     * passed to GlobalClass.Callurl_med. imglistfnl holds the current image paths joined with ", "
     * for the zoom screen.
     */
    String reply, UserId1, NameSpaceUrl, catid, ServerUrl, ImgPath, qtystatus, imglistfnl, img;
    String description, specification;
    /**
     * vname is the selected variant name, or "" for a product without variants, and takes part in
     * the duplicate check when adding to the cart. stts is "true" when the product has variants
     * and "false" otherwise and is stored in each cart row. notes starts as "" but is replaced by
     * the Intent extra in onCreate.
     */
    String product_name, product_price, availability, cartQty, discount, stts, vname, notes = "";
    public static ProgressDialog progressDialog;
    FloatingActionButton fab;
    /**
     * Mirrors t_quantity_num; each stepper click re-reads it from the text before changing it, so
     * the text view is what really holds the quantity and what the cart insert reads.
     */
    int count = 1;
    String product, status;
    ArrayList<Product> listpro;
    GestureDetectorCompat tapGestureDetector;
    GlobalClass globalVariable;
    /**
     * Request code used for both the plain and the rationale permission requests;
     * onRequestPermissionsResult reacts to this code and no other.
     */
    private static final int Premission_Grant_requestCode = 20;
    private List<String> permissionsNeeded;
    private List<String> permissionsNeededRationale;
    private List<String> permissionsList;
    /**
     * permissions and permissionsTitle are parallel arrays: getPermissionTitle finds a
     * permission's index here and returns the title at the same index, so both arrays must keep
     * the same order and length.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    String[] permissionsTitle = new String[]{
            "Storage",
            "Memory"
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets the Calligraphy library
        // apply its configured fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On Lollipop and later the window is told to draw the system bar backgrounds and the
        // translucent status flag is cleared, both of which setStatusBarColor needs before the
        // chosen colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(Product_details.this, R.color.status));
        }

        img_start = (ImageView)findViewById(R.id.img_start);
        txt_prdct_id = (TextView)findViewById(R.id.txt_prdct_id);
        txt_prdct_name1 = (TextView)findViewById(R.id.txt_prdct_name1);
        txt_prdct_prce1 = (TextView)findViewById(R.id.txt_prdct_prce1);
        txt_discount = (TextView)findViewById(R.id.txt_discount);
        txt_prdct_avblt1 = (TextView)findViewById(R.id.txt_prdct_avblt1);
        txt_descrptn = (TextView)findViewById(R.id.txt_descrptn);
        tx_descrptn = (TextView)findViewById(R.id.tx_descrptn);
        txt_spcfctn = (TextView)findViewById(R.id.txt_spcfctn);
        tx_spcfctn = (TextView)findViewById(R.id.tx_spcfctn);
        spn_variant1 = (TextView)findViewById(R.id.spn_variant1);
        btn_add_cart = (TextView)findViewById(R.id.btn_add_cart);
        rel_variant = (LinearLayout) findViewById(R.id.rel_variant);
        lin_pro_det = (LinearLayout) findViewById(R.id.lin_pro_det);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        tx_product_name = (TextView)findViewById(R.id.tx_product_name);
        tx_cart = (ImageView)findViewById(R.id.tx_cart);
        tx_cart_num = (TextView)findViewById(R.id.tx_cart_num);
        tx_qty_avail = (TextView)findViewById(R.id.tx_qty_avail);
        tx_q = (TextView)findViewById(R.id.tx_q);
        tx_prcentage = (TextView)findViewById(R.id.tx_prcentage);
        img_fav = (ImageView)findViewById(R.id.img_fav);
        img_un_fav = (ImageView)findViewById(R.id.img_un_fav);
        et_home = (ImageView)findViewById(R.id.et_home);
        rel_avail_qty = (RelativeLayout) findViewById(R.id.rel_avail_qty);
        rel_cart = (RelativeLayout) findViewById(R.id.rel_cart);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        rel_search = (RelativeLayout) findViewById(R.id.rel_search);
        rel_share = (RelativeLayout) findViewById(R.id.rel_share);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        rel_det = (RelativeLayout) findViewById(R.id.rel_det);
        loding = (AVLoadingIndicatorView) findViewById(R.id.loding);
        lin_rate = (LinearLayout) findViewById(R.id.lin_rate);
        txt_no_rating = (TextView) findViewById(R.id.txt_no_rating);
        txt_avg_rating = (TextView) findViewById(R.id.txt_avg_rating);
        img_avg_start = (ImageView) findViewById(R.id.img_avg_start);
        txt_total_rate_review = (TextView) findViewById(R.id.txt_total_rate_review);
        txt_star_5 = (TextView) findViewById(R.id.txt_star_5);
        txt_star_4 = (TextView) findViewById(R.id.txt_star_4);
        txt_star_3 = (TextView) findViewById(R.id.txt_star_3);
        txt_star_2 = (TextView) findViewById(R.id.txt_star_2);
        txt_star_1 = (TextView) findViewById(R.id.txt_star_1);
        btn_add_rate = (Button) findViewById(R.id.btn_add_rate);
        edt_pincode = (EditText) findViewById(R.id.edt_pincode);
        tx_check_pin = (TextView) findViewById(R.id.tx_check_pin);
        tx_change_pin = (TextView) findViewById(R.id.tx_change_pin);
        txt_pin_result_main = (TextView) findViewById(R.id.txt_pin_result_main);
        lin_before_pin = (LinearLayout) findViewById(R.id.lin_before_pin);
        lin_after_pin = (LinearLayout) findViewById(R.id.lin_after_pin);
        grid_recomend = (HListView) findViewById(R.id.grid_recomend);
        card_recomend = (CardView)findViewById(R.id.card_recomend);
        tx_notes = (TextView)findViewById(R.id.tx_notes);
        rel_notes = (RelativeLayout) findViewById(R.id.rel_notes);
        t_quantity_num = (TextView)findViewById(R.id.t_quantity_num);
        imgvw_minus = (ImageView)findViewById(R.id.imgvw_minus);
        imgvw_plus = (ImageView)findViewById(R.id.imgvw_plus);
        rel_qty = (RelativeLayout) findViewById(R.id.rel_qty);
        et_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Until the details load, the pincode result row and the details panel stay hidden while
        // the loading indicator spins; Getwebservice.onPostExecute swaps them once a non-null
        // reply arrives.
        lin_after_pin.setVisibility(View.GONE);
        mScrollView = (ObservableScrollView)findViewById(R.id.mScrollView);
        imgContainer = findViewById(R.id.imgContainer);
        mScrollView.setOnScrollChangedListener(this);
        rel_det.setVisibility(View.GONE);
        loding.setVisibility(View.VISIBLE);
        // The application object is cast to GlobalClass, so the manifest has to declare
        // GlobalClass as the application class or this cast throws. The values are copied once
        // here; only UserId1 is read again, in onResume.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        qtystatus = globalVariable.GetQtyStatus();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        lin_rate.setVisibility(View.GONE);
        txt_no_rating.setVisibility(View.GONE);
        impl = new Main_impl(Product_details.this);
        listcart = impl.getUser();
        // The badge is hidden for an empty cart and otherwise shows the row count, e.g. three
        // stored rows show "3".
        if(listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));
        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the cart with empty name, address, addressid and pincode extras and
                // through_address "0"; every place on this screen that opens MyCart_Activity sends
                // the same five extras.
                Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                intent.putExtra("name", "");
                intent.putExtra("address", "");
                intent.putExtra("addressid", "");
                intent.putExtra("pincode", "");
                intent.putExtra("through_address", "0");
                startActivity(intent);
            }
        });
        // All three extras are needed: notes and catid are dereferenced by equals just below, so a
        // launch without "notes" or "CatId" throws a NullPointerException before the screen is
        // built.
        Intent intent = getIntent();
        product = intent.getStringExtra("ProId");
        catid = intent.getStringExtra("CatId");
        notes = intent.getStringExtra("notes");
        Log.d("pid", product);

        // The variant row starts hidden and is shown by the detail load only when the product has
        // variants.
        rel_variant.setVisibility(View.GONE);
        if(!notes.equals("")) {
            rel_notes.setVisibility(View.VISIBLE);
            tx_notes.setText(notes);
        } else {
            rel_notes.setVisibility(View.GONE);
        }
        // A category id of "0" skips the recommendation request and hides its card; any other
        // value loads products of that category.
        if(!catid.equals("0")) {
            attemptRecomendProduct();
        } else {
            card_recomend.setVisibility(View.GONE);
        }
        // The detail load runs alongside the recommendation load on the thread pool; neither waits
        // for the other, and their results touch different views.
        attemptProductDetails();
        imgvw_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus step: with qtystatus "true" the quantity stops at the available stock, e.g.
                // with tx_qty_avail "3" a shown 2 becomes 3 and a further tap only shows the
                // toast; with any other qtystatus there is no upper bound. The stock text is
                // parsed as a double, so "3.0" compares the same as "3".
                count = Integer.parseInt(t_quantity_num.getText().toString());
                if(qtystatus.equals("true")) {
                    if(count >= Double.parseDouble(tx_qty_avail.getText().toString())) {
                        Toast.makeText(getApplication(),"Thats it folks!!! We have only this much Quantity left for now",Toast.LENGTH_SHORT).show();
                    } else {
                        if(count < 1) {
                            imgvw_minus.setVisibility(View.GONE);
                        }
                        count = count + 1;
                        imgvw_minus.setVisibility(View.VISIBLE);
                        String st_count = String.valueOf(count);
                        t_quantity_num.setText(st_count);
                    }
                } else {
                    if(count < 1) {
                        imgvw_minus.setVisibility(View.GONE);
                    }
                    count = count + 1;
                    imgvw_minus.setVisibility(View.VISIBLE);
                    String st_count = String.valueOf(count);
                    t_quantity_num.setText(st_count);
                }
            }
        });

        imgvw_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus step never goes below 1: a shown 2 becomes 1 and a shown 1 stays 1. Only a
                // text below 1 hides the minus button and disables the quantity text.
                count = Integer.parseInt(t_quantity_num.getText().toString());
                if(count < 1) {
                    imgvw_minus.setVisibility(View.GONE);
                    t_quantity_num.setEnabled(false);
                }
                if(count > 1) {
                    count = count - 1;
                    imgvw_minus.setVisibility(View.VISIBLE);
                    String st_count = String.valueOf(count);
                    t_quantity_num.setText(st_count);
                }
            }
        });

        // The change link brings back the pincode input row that a successful check replaced with
        // the result row; the last result text stays in place until the next check.
        tx_change_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_after_pin.setVisibility(View.GONE);
                lin_before_pin.setVisibility(View.VISIBLE);
            }
        });

        // attemptPinCheck validates the field before any request is made.
        tx_check_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptPinCheck();
            }
        });
        rel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Product_details.this, SearchActivity.class));
            }
        });

        // The rating screen receives the current product id under the key "Pid".
        btn_add_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Product_details.this, RateReview.class);
                intent.putExtra("Pid", product);
                startActivity(intent);
            }
        });
        // A tapped recommendation reopens this activity for that product in the same category with
        // empty notes, and finish() removes the current screen, so only one detail screen stays on
        // the back stack. Positions index listpro, which GetRecomend sets before it attaches the
        // adapter.
        grid_recomend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Product_details.this, Product_details.class);
                intent.putExtra("ProId", listpro.get(i).getProductId());
                intent.putExtra("CatId", catid);
                intent.putExtra("notes", "");
                startActivity(intent);
                finish();
            }
        });
        // Coming-soon and out-of-stock products only get a toast. Otherwise name, price,
        // description, specification and quantity are read from the views, so the stored price is
        // the price text on screen, which is the offer price when there is one. A product id
        // already in the cart is rejected when Main_impl also reports the current variant name as
        // present; otherwise a row is inserted and the badge refreshed.
        rel_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getAvalibility().equals("out_of_stock")) {
                    Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                } else if (data.getAvalibility().equals("coming_soon")) {
                    Toast.makeText(getApplicationContext(), "Coming Soon.", Toast.LENGTH_SHORT).show();
                } else {
                    Main_impl impl2 = new Main_impl(Product_details.this);
                    product_name = txt_prdct_name1.getText().toString();
                    product_price = txt_prdct_prce1.getText().toString();
                    availability = txt_prdct_avblt1.getText().toString();
                    description = txt_descrptn.getText().toString();
                    specification = txt_spcfctn.getText().toString();
                    cartQty = t_quantity_num.getText().toString();
                    if (impl2.isExist(data.getProductId())) {
                        if (impl2.isVariantExist(vname)) {
                            Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Product id already in the cart with another variant: with qtystatus
                            // "true" the insert happens only when tx_qty_avail has text, and an
                            // empty value ends the click without a message. After each insert on
                            // this path the cart screen opens.
                            if (qtystatus.equals("true")) {
                                if (!tx_qty_avail.getText().toString().equals("")) {
                                    // The cart image is chosen in order: the product's first
                                    // image, else the first image of the first variant, else "".
                                    // Non-empty paths get the ImgPath prefix. The price text is
                                    // passed twice, and the returned row id is only logged.
                                    if (data.getImg_path().size() > 0) {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getImg_path().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    } else {
                                        if (data.getVariant_details().size() > 0 && data.getVariant_details().get(0).getImages().size() > 0) {
                                            Main_impl impl = new Main_impl(Product_details.this);
                                            long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getVariant_details().get(0).getImages().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            Log.d("keval", "" + det);
                                            listcart = impl.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                            intent.putExtra("name", "");
                                            intent.putExtra("address", "");
                                            intent.putExtra("addressid", "");
                                            intent.putExtra("pincode", "");
                                            intent.putExtra("through_address", "0");
                                            startActivity(intent);
                                        } else {
                                            Main_impl impl = new Main_impl(Product_details.this);
                                            long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), "", cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            Log.d("keval", "" + det);
                                            listcart = impl.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                            intent.putExtra("name", "");
                                            intent.putExtra("address", "");
                                            intent.putExtra("addressid", "");
                                            intent.putExtra("pincode", "");
                                            intent.putExtra("through_address", "0");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                if (data.getImg_path().size() > 0) {
                                    Main_impl impl = new Main_impl(Product_details.this);
                                    long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getImg_path().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    Log.d("keval", "" + det);
                                    listcart = impl.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                    intent.putExtra("name", "");
                                    intent.putExtra("address", "");
                                    intent.putExtra("addressid", "");
                                    intent.putExtra("pincode", "");
                                    intent.putExtra("through_address", "0");
                                    startActivity(intent);
                                } else {
                                    if (data.getVariant_details().size() > 0 && data.getVariant_details().get(0).getImages().size() > 0) {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getVariant_details().get(0).getImages().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    } else {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), "", cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        // First time this product id is added: no stock check is made, and the
                        // user stays on this screen with the updated badge instead of being taken
                        // to the cart.
                        if (data.getImg_path().size() > 0) {
                            Main_impl impl = new Main_impl(Product_details.this);
                            long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getImg_path().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                            Log.d("keval", "" + det);
                            listcart = impl.getUser();
                            tx_cart_num.setText(String.valueOf(listcart.size()));
                            cart_visible.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (data.getVariant_details().size() > 0 && data.getVariant_details().get(0).getImages().size() > 0) {
                                Main_impl impl = new Main_impl(Product_details.this);
                                long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getVariant_details().get(0).getImages().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                Log.d("keval", "" + det);
                                listcart = impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                            } else {
                                Main_impl impl = new Main_impl(Product_details.this);
                                long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), "", cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                Log.d("keval", "" + det);
                                listcart = impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        // Runs the same checks and inserts as rel_cart with two differences: for a product not yet
        // in the cart it applies the qtystatus "true" rule that tx_qty_avail must not be empty,
        // and every successful insert then opens the cart screen.
        rel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getAvalibility().equals("out_of_stock")) {
                    Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                } else if (data.getAvalibility().equals("coming_soon")) {
                    Toast.makeText(getApplicationContext(), "Coming Soon.", Toast.LENGTH_SHORT).show();
                } else {
                    Main_impl impl2 = new Main_impl(Product_details.this);
                    product_name = txt_prdct_name1.getText().toString();
                    product_price = txt_prdct_prce1.getText().toString();
                    availability = txt_prdct_avblt1.getText().toString();
                    description = txt_descrptn.getText().toString();
                    specification = txt_spcfctn.getText().toString();
                    cartQty = t_quantity_num.getText().toString();
                    if (impl2.isExist(data.getProductId())) {
                        if (impl2.isVariantExist(vname)) {
                            Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (qtystatus.equals("true")) {
                                if (!tx_qty_avail.getText().toString().equals("")) {
                                    if (data.getImg_path().size() > 0) {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getImg_path().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    } else {
                                        if (data.getVariant_details().size() > 0 && data.getVariant_details().get(0).getImages().size() > 0) {
                                            Main_impl impl = new Main_impl(Product_details.this);
                                            long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getVariant_details().get(0).getImages().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            Log.d("keval", "" + det);
                                            listcart = impl.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                            intent.putExtra("name", "");
                                            intent.putExtra("address", "");
                                            intent.putExtra("addressid", "");
                                            intent.putExtra("pincode", "");
                                            intent.putExtra("through_address", "0");
                                            startActivity(intent);
                                        } else {
                                            Main_impl impl = new Main_impl(Product_details.this);
                                            long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), "", cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            Log.d("keval", "" + det);
                                            listcart = impl.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                            intent.putExtra("name", "");
                                            intent.putExtra("address", "");
                                            intent.putExtra("addressid", "");
                                            intent.putExtra("pincode", "");
                                            intent.putExtra("through_address", "0");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                if (data.getImg_path().size() > 0) {
                                    Main_impl impl = new Main_impl(Product_details.this);
                                    long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getImg_path().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    Log.d("keval", "" + det);
                                    listcart = impl.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                    intent.putExtra("name", "");
                                    intent.putExtra("address", "");
                                    intent.putExtra("addressid", "");
                                    intent.putExtra("pincode", "");
                                    intent.putExtra("through_address", "0");
                                    startActivity(intent);
                                } else {
                                    if (data.getVariant_details().size() > 0 && data.getVariant_details().get(0).getImages().size() > 0) {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getVariant_details().get(0).getImages().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    } else {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), "", cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        if (qtystatus.equals("true")) {
                            if (!tx_qty_avail.getText().toString().equals("")) {
                                if (data.getImg_path().size() > 0) {
                                    Main_impl impl = new Main_impl(Product_details.this);
                                    long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getImg_path().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    Log.d("keval", "" + det);
                                    listcart = impl.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                    intent.putExtra("name", "");
                                    intent.putExtra("address", "");
                                    intent.putExtra("addressid", "");
                                    intent.putExtra("pincode", "");
                                    intent.putExtra("through_address", "0");
                                    startActivity(intent);
                                } else {
                                    if (data.getVariant_details().size() > 0 && data.getVariant_details().get(0).getImages().size() > 0) {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getVariant_details().get(0).getImages().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    } else {
                                        Main_impl impl = new Main_impl(Product_details.this);
                                        long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), "", cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                        Log.d("keval", "" + det);
                                        listcart = impl.getUser();
                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                        cart_visible.setVisibility(View.VISIBLE);
                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                        intent.putExtra("name", "");
                                        intent.putExtra("address", "");
                                        intent.putExtra("addressid", "");
                                        intent.putExtra("pincode", "");
                                        intent.putExtra("through_address", "0");
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            if (data.getImg_path().size() > 0) {
                                Main_impl impl = new Main_impl(Product_details.this);
                                long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getImg_path().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                Log.d("keval", "" + det);
                                listcart = impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                intent.putExtra("name", "");
                                intent.putExtra("address", "");
                                intent.putExtra("addressid", "");
                                intent.putExtra("pincode", "");
                                intent.putExtra("through_address", "0");
                                startActivity(intent);
                            } else {
                                if (data.getVariant_details().size() > 0 && data.getVariant_details().get(0).getImages().size() > 0) {
                                    Main_impl impl = new Main_impl(Product_details.this);
                                    long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), ImgPath + data.getVariant_details().get(0).getImages().get(0), cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    Log.d("keval", "" + det);
                                    listcart = impl.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                    intent.putExtra("name", "");
                                    intent.putExtra("address", "");
                                    intent.putExtra("addressid", "");
                                    intent.putExtra("pincode", "");
                                    intent.putExtra("through_address", "0");
                                    startActivity(intent);
                                } else {
                                    Main_impl impl = new Main_impl(Product_details.this);
                                    long det = impl.insert(new mycart(0, data.getProductId(), product_name, product_price, description, specification, data.getDiscount(), data.getAvalibility(), "", cartQty, product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    Log.d("keval", "" + det);
                                    listcart = impl.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Product_details.this, MyCart_Activity.class);
                                    intent.putExtra("name", "");
                                    intent.putExtra("address", "");
                                    intent.putExtra("addressid", "");
                                    intent.putExtra("pincode", "");
                                    intent.putExtra("through_address", "0");
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        // The touch listener feeds every pager event to the gesture detector and returns false, so
        // the ViewPager still receives the same events and keeps swiping; only a confirmed single
        // tap opens the zoom screen.
        tapGestureDetector = new GestureDetectorCompat(this, new TapGestureListener());
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapGestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the front, including the first start right after onCreate, so
        // the rating summary is requested here and again when the details arrive, and reloads
        // after the rating screen closes.
        super.onResume();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        attemptGetRate();
    }

    /**
     * Starts Getwebservice only when the active network is available and connected; otherwise a
     * toast appears and the loading indicator keeps spinning. On Honeycomb and later the task goes
     * to THREAD_POOL_EXECUTOR so it runs in parallel with the other loads instead of queueing
     * behind them on the default serial executor.
     */
    private void attemptProductDetails() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
        {
            Getwebservice runner = new Getwebservice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                runner.execute();
            }
        }else
        {
            Toast.makeText(getApplicationContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same network check and executor choice as attemptProductDetails, for the recommendation
     * list.
     */
    private void attemptRecomendProduct() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
        {
            GetRecomend runner3 = new GetRecomend();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                runner3.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                runner3.execute();
            }
        }else
        {
            Toast.makeText(getApplicationContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same network check and executor choice, for the rating summary; called from onResume and
     * again after every detail reply.
     */
    private void attemptGetRate() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
        {
            GetReviews runner2 = new GetReviews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                runner2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                runner2.execute();
            }
        }else
        {
            Toast.makeText(getApplicationContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    // Parallax shift of the image pager while the details are scrolled
    @Override
    public void onScrollChanged(int deltaX, int deltaY) {
        // Nothing moves once imgContainer has scrolled fully out of the scroll view, because
        // getLocalVisibleRect then returns false.
        Rect scrollBounds = new Rect();
        mScrollView.getHitRect(scrollBounds);
        if (imgContainer.getLocalVisibleRect(scrollBounds)) {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = getResources().getDisplayMetrics().density;
            float dpHeight = outMetrics.heightPixels / density;
            // Dividing by density and converting back from dp gives the screen height in pixels
            // again, up to float truncation.
            int screen_height_pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, getResources().getDisplayMetrics());
            int half_screen_height = screen_height_pixels / 2;
            int container_height_pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600.0f, getResources().getDisplayMetrics());
            // center is the top y a 600dp-tall container would have if it were centred on screen;
            // offsets are measured from it.
            int center = half_screen_height - container_height_pixels / 2;
            int[] loc_screen = {0, 0};
            imgContainer.getLocationOnScreen(loc_screen);
            // The offset is a percentage of half the screen height in integer arithmetic. Example
            // with density 2 and heightPixels 1600: half is 800, the container 1200 px, center
            // 200; a container top at y 600 gives (400 × 100) / 800 = 50 and a translation of −50
            // × 0.9 × 2 = −90 px, while a top at y 200 gives 0.
            int final_loc = (loc_screen[1] - center) * 100 / half_screen_height;
            viewPager.setTranslationY(-final_loc * 0.9f * density);
        }
    }


    /**
     * Pager adapter over a list of image paths kept by reference; each page inflates single_image2
     * and loads two sizes of the same file. Pages are not recycled: destroyItem removes the page
     * view and instantiateItem inflates a new one. saveState returns null and restoreState does
     * nothing, so the pager restores no page state after recreation.
     */
    public class Custom_Adapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<String> img;

        public Custom_Adapter(List<String> img, Context context) {

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.img = img;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return img.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so the page and its
            // key are matched by equality.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            System.gc();
            View imageLayout = inflater.inflate(R.layout.single_image2, view, false);

            assert imageLayout != null;
            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imgviw);
            final ImageView imgviw_big = (ImageView) imageLayout.findViewById(R.id.imgviw_big);
            imgviw_big.setVisibility(View.GONE);

            // Only the file name after the last "/" is kept and placed in two fixed server
            // folders, e.g. "a/b/shirt.jpg" becomes ImgPath + ".../image8/shirt.jpg" for imageView
            // and ".../image2/shirt.jpg" for imgviw_big. A path without "/" is used whole, since
            // lastIndexOf then gives −1.
            String fimag = img.get(position).toString();
            String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);

            PicassoLoader.loadImage(this.context, imageView, ImgPath + "images/mobile_server/business_products/image8/" + fileName);
            PicassoLoader.loadImage(this.context, imgviw_big, ImgPath + "images/mobile_server/business_products/image2/" + fileName);

            // imgviw_big starts hidden and is made visible 3000 ms later. The Handler is created
            // on the main thread, so the Runnable runs there; it still runs if the page was
            // destroyed meanwhile and then only changes a detached view.
            final Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgviw_big.setVisibility(View.VISIBLE);
                }
            }, 3000);

            // Index 0 places the new page first among the container's children; ViewPager lays
            // pages out by position regardless of child order.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The zoom Intent carries the full detail JSON, the joined image list and one starting
            // image. The starting image is the first variant's first image whenever variants
            // exist, or "" if that variant has none even when the product has images; without
            // variants it is the product's first image or "".
            Intent intent = new Intent(Product_details.this, Zoom2.class);
            intent.putExtra("data", CategoryJsonResponse);
            intent.putExtra("imgdata", imglistfnl);
            if (data.getVariant_details().size() > 0) {
                if (data.getVariant_details().get(0).getImages().size() > 0) {
                    intent.putExtra("pager", ImgPath + data.getVariant_details().get(0).getImages().get(0));
                } else {
                    intent.putExtra("pager", "");
                }
            } else {
                if (data.getImg_path().size() > 0) {
                    intent.putExtra("pager", ImgPath + data.getImg_path().get(0));
                } else {
                    intent.putExtra("pager", "");
                }
            }

            startActivity(intent);
            // Returning false marks the tap as not consumed; the zoom screen has already been
            // started.
            return false;
        }
    }

    /**
     * Loads the product details. doInBackground nests user_id and the product id, sent as keyword,
     * under options.input and posts through Utils.Callurl_med2. On an exception its message
     * becomes the result, which then either fails JSON parsing in onPostExecute and ends in its
     * catch block, or is null and skipped.
     */
    private class Getwebservice extends AsyncTask<String, String, String> {
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String reply;   // a local: the three loads run side by side
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                JSONObject jobj2 = new JSONObject();
                jobj2.put("user_id", UserId1);
                jobj2.put("keyword", product);
                jobj.put("input", jobj2);
                try {
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = Utils.Callurl_med2("http://api.shop-backend.example/API/ecommerce/product_details", String.valueOf(object), getApplication());
                Log.e("sync task", "http://api.shop-backend.example/new_formate.php \n" + object.toString());
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("resprodet", "" + s);
            super.onPostExecute(s);
            // The ratings are requested again as soon as any reply arrives, whether it succeeded
            // or not.
            attemptGetRate();
            // A null reply leaves the loader spinning and the details hidden. Any other reply
            // hides the loader and shows the panel before the code is checked, so a non-success
            // reply shows an empty panel together with the server message.
            if (s != null) {
                rel_det.setVisibility(View.VISIBLE);
                loding.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(s);
                    String code = object.getString("code");
                    String message = object.getString("message");
                    // "000200" is the only code treated as success; the reply is then kept for the
                    // zoom screen and parsed into data by Common.ConvertDetailJsonToArray.
                    if (code.equals("000200")) {
                        CategoryJsonResponse = s;
                        data = Common.ConvertDetailJsonToArray(s);
                        // An empty specification or description hides that section's title and
                        // body, and when both are empty the whole details block is hidden. The
                        // single & evaluates both sides, which gives the same result here because
                        // neither call changes anything.
                        if (data.getProduct_spec().equals("")) {
                            txt_spcfctn.setVisibility(View.GONE);
                            tx_spcfctn.setVisibility(View.GONE);
                        }
                        if (data.getProductDesc().equals("")) {
                            txt_descrptn.setVisibility(View.GONE);
                            tx_descrptn.setVisibility(View.GONE);
                        }
                        if (data.getProduct_spec().equals("") & data.getProductDesc().equals("")) {
                            lin_pro_det.setVisibility(View.GONE);
                        }
                        txt_prdct_id.setText("PID : " + data.getProductId().toString());
                        txt_prdct_name1.setText(data.getProductName());
                        txt_descrptn.setText(Html.fromHtml(data.getProductDesc()));
                        // The first if/else writes the availability code as received; the chain
                        // after it overwrites text and colour for the three known codes, so only
                        // an unknown code stays on screen as sent.
                        if (data.getAvalibility().equals("coming_soon")) {
                            txt_prdct_avblt1.setText(comingsoon);
                        } else {
                            txt_prdct_avblt1.setText(data.getAvalibility());

                        }
                        if (data.getAvalibility().equals("available")) {
                            txt_prdct_avblt1.setTextColor(Color.parseColor("#40b654"));
                            txt_prdct_avblt1.setText(available);
                        } else if (data.getAvalibility().equals("coming_soon")) {
                            txt_prdct_avblt1.setTextColor(Color.parseColor("#40b654"));
                            txt_prdct_avblt1.setText(comingsoon);
                            tx_q.setVisibility(View.GONE);
                        } else if (data.getAvalibility().equals("out_of_stock")) {
                            txt_prdct_avblt1.setText(outofstock);
                            txt_prdct_avblt1.setTextColor(Color.RED);
                            tx_q.setVisibility(View.GONE);
                        }
                        // The specification HTML is rendered with URLImageParser so its img tags
                        // are fetched in the background and drawn into txt_spcfctn when they
                        // arrive; the description above is rendered without an image getter.
                        URLImageParser p = new URLImageParser(txt_spcfctn, getApplicationContext());
                        Spanned htmlSpan = Html.fromHtml(data.getProduct_spec(), p, null);
                        txt_spcfctn.setText(htmlSpan);
                        // With variants, the pager shows the first variant's images and falls back
                        // to the product's images when that variant has none; img_start gets the
                        // first variant image only in the first case. Without variants the product
                        // images fill both. An empty list leaves the pager without an adapter and
                        // imglistfnl as "".
                        if (data.getVariant_details().size() > 0) {
                            if (data.getVariant_details().get(0).getImages().size() > 0) {
                                // The list is flattened for the zoom screen, e.g. images "a.jpg"
                                // and "b.jpg" become "a.jpg, b.jpg".
                                imglistfnl = TextUtils.join(", ", data.getVariant_details().get(0).getImages());
                                Custom_Adapter adapter = new Custom_Adapter(data.getVariant_details().get(0).getImages(), Product_details.this);
                                viewPager.setAdapter(adapter);
                                Picasso.with(getApplicationContext())
                                        .load(ImgPath + data.getVariant_details().get(0).getImages().get(0))
                                        .placeholder(R.drawable.holder)
                                        .into(img_start);
                            } else {
                                if (data.getImg_path().size() > 0) {
                                    imglistfnl = TextUtils.join(", ", data.getImg_path());
                                    Custom_Adapter adapter = new Custom_Adapter(data.getImg_path(), Product_details.this);
                                    viewPager.setAdapter(adapter);
                                } else {
                                    imglistfnl = "";
                                }
                            }
                        } else {
                            if (data.getImg_path().size() > 0) {
                                imglistfnl = TextUtils.join(", ", data.getImg_path());
                                Custom_Adapter adapter = new Custom_Adapter(data.getImg_path(), Product_details.this);
                                viewPager.setAdapter(adapter);
                            } else {
                                imglistfnl = "";
                            }
                            if (data.getImg_path().size() > 0) {
                                Picasso.with(getApplicationContext())
                                        .load(ImgPath + data.getImg_path().get(0)).placeholder(R.drawable.holder).into(img_start);
                            }
                        }

                        // With variants, the first variant supplies the initial stock, price,
                        // discount and title, and the variant row becomes tappable; stts "true"
                        // marks the cart rows of variant products.
                        if (data.getVariant_details().size() > 0) {
                            stts = "true";
                            rel_variant.setVisibility(View.VISIBLE);
                            spn_variant1.setVisibility(View.VISIBLE);
                            // Stock is written to tx_qty_avail even when it is "0", because the
                            // plus button and the cart inserts read it from there; "0" only hides
                            // the row that shows it.
                            tx_qty_avail.setText(data.getVariant_details().get(0).getQuantity().toString());
                            if (data.getVariant_details().get(0).getQuantity().toString().equals("0")) {
                                rel_avail_qty.setVisibility(View.GONE);
                            } else {
                                rel_avail_qty.setVisibility(View.VISIBLE);
                            }
                            // The discount badge is hidden when the list price is "" or "0" or
                            // there is no offer price; otherwise the percentage off is (list −
                            // offer) / list × 100, truncated. Example: list "1000" and offer "800"
                            // give 20, shown as "20% Off"; list "999" and offer "666" give 33.33,
                            // shown as "33% Off". The "0" check keeps the list price out of the
                            // divisor.
                            if (data.getVariant_details().get(0).getValue().toString().equals("") || (data.getVariant_details().get(0).getValue().toString().equals("0")) || data.getVariant_details().get(0).getDiscount1().equals("")) {
                                txt_discount.setVisibility(View.GONE);
                                txt_discount.setBackground(null);
                                tx_prcentage.setVisibility(View.GONE);
                            } else {
                                txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                                double disc_amnt = Double.parseDouble(data.getVariant_details().get(0).getDiscount1().toString());
                                double prce_amnt = Double.parseDouble(data.getVariant_details().get(0).getValue().toString());
                                double res = ((prce_amnt - disc_amnt) / prce_amnt) * 100;
                                int x = (int) res;
                                tx_prcentage.setText(String.valueOf(x) + "% Off");
                            }
                            // With qtystatus "true", a first variant with stock "0" or "" hides
                            // the add-to-cart button; with "false" the button is always shown, and
                            // any other value leaves it as laid out.
                            if(qtystatus.equals("true")) {
                                if (data.getVariant_details().get(0).getQuantity().toString().equals("0") ||
                                        data.getVariant_details().get(0).getQuantity().toString().equals("")) {
                                    rel_cart.setVisibility(View.GONE);
                                } else {
                                    rel_cart.setVisibility(View.VISIBLE);
                                }
                            } else if(qtystatus.equals("false")) {
                                rel_cart.setVisibility(View.VISIBLE);
                            }
                            // getDiscount1 holds the offer price: when present it becomes the main
                            // price and the list price moves to txt_discount; when empty the list
                            // price is the main price.
                            if (data.getVariant_details().get(0).getDiscount1().equals("")) {
                                txt_prdct_prce1.setText(data.getVariant_details().get(0).getValue().toString());
                            } else {
                                txt_prdct_prce1.setText(data.getVariant_details().get(0).getDiscount1().toString());
                                txt_discount.setText(data.getVariant_details().get(0).getValue().toString());
                            }
                            spn_variant1.setText(data.getVariant_details().get(0).getName().toString());
                            // Dialog rows: a new variantdet is built for each variant from its
                            // name, value, discount1, quantity and images; the list is final so
                            // the click listener below can capture it.
                            final ArrayList<variantdet> varray = new ArrayList<variantdet>();
                            for (variantdet value : data.getVariant_details()) {
                                varray.add(new variantdet(value.getName(), value.getValue(),
                                        value.getDiscount1(), value.getQuantity(), value.getImages()));
                            }
                            txt_prdct_name1.setText(data.getProductName().toString() + " / " + data.getVariant_details().get(0).getName().toString());
                            vname = data.getVariant_details().get(0).getName().toString();
                            rel_variant.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each tap builds a new untitled dialog listing the variants;
                                    // choosing one updates the pager, image list, label, stock,
                                    // vname, price, cart button and title, then dismisses the
                                    // dialog.
                                    final Dialog dialog = new Dialog(Product_details.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.single_variant);
                                    ListView lst_variant = (ListView) dialog.findViewById(R.id.lst_variant);
                                    final VariantAdpater adpater1 = new VariantAdpater(Product_details.this, varray);
                                    lst_variant.setAdapter(adpater1);
                                    dialog.show();
                                    lst_variant.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                                            data1 = (variantdet) adpater1.getItem(i);

                                            Custom_Adapter adapter = new Custom_Adapter(data1.getImages(), Product_details.this);
                                            viewPager.setAdapter(adapter);
                                            imglistfnl = TextUtils.join(", ", data1.getImages());
                                            spn_variant1.setText(data1.getName());
                                            // The same stock rules as for the first variant apply:
                                            // "0" hides the stock row, and with qtystatus "true" a
                                            // stock of "0" or "" hides the add-to-cart button.
                                            if (data1.getQuantity().toString().equals("0")) {
                                                rel_avail_qty.setVisibility(View.GONE);
                                            } else {
                                                rel_avail_qty.setVisibility(View.VISIBLE);
                                            }
                                            tx_qty_avail.setText(data1.getQuantity().toString());
                                            vname = data1.getName().toString();
                                            if (data1.getDiscount1().equals("")) {
                                                txt_prdct_prce1.setText(data1.getValue().toString());
                                                tx_prcentage.setVisibility(View.GONE);
                                            } else {
                                                txt_prdct_prce1.setText(data1.getDiscount1().toString());
                                                txt_discount.setText(data1.getValue().toString());
                                            }

                                            if (qtystatus.equals("true")) {
                                                if (data1.getQuantity().toString().equals("0") ||
                                                        data1.getQuantity().toString().equals("")) {
                                                    rel_cart.setVisibility(View.GONE);
                                                } else {
                                                    rel_cart.setVisibility(View.VISIBLE);
                                                }
                                            } else if (qtystatus.equals("false")) {
                                                tx_qty_avail.setText(data1.getQuantity().toString());
                                                rel_cart.setVisibility(View.VISIBLE);
                                            }
                                            txt_prdct_name1.setText(data.getProductName().toString() + " / " + data1.getName().toString());
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Without variants the product-level quantity, price and discount
                            // apply, and vname becomes "", so the cart's variant check runs with
                            // an empty name.
                            stts = "false";
                            spn_variant1.setVisibility(View.GONE);
                            rel_variant.setVisibility(View.GONE);
                            // Stock is trimmed before these checks, so " 0 " also counts as zero
                            // stock, while the untrimmed value is what lands in tx_qty_avail.
                            if (data.getQuantity().toString().trim().equals("") ||
                                    data.getQuantity().toString().trim().equals("0")) {
                                rel_avail_qty.setVisibility(View.GONE);
                            }
                            tx_qty_avail.setText(data.getQuantity().toString());
                            vname = "";
                            // With qtystatus "true" the availability label is overwritten with the
                            // code from the reply, and zero or empty stock hides the quantity
                            // label and the cart button; with "false" nothing changes here.
                            if (qtystatus.equals("true")) {
                                txt_prdct_avblt1.setText(data.getAvalibility().toString());
                                if (data.getQuantity().toString().trim().equals("0") ||
                                        data.getQuantity().toString().trim().equals("")) {
                                    tx_q.setVisibility(View.GONE);
                                    rel_cart.setVisibility(View.GONE);

                                } else {
                                    rel_cart.setVisibility(View.VISIBLE);
                                }
                            } else if (qtystatus.equals("false")) {
                            }
                            // The list-price label keeps its button_line background only for a
                            // price other than "" or "0"; on this path no percentage is computed,
                            // and tx_prcentage is hidden when there is no offer price.
                            if (data.getProductPrice().toString().equals("") || data.getProductPrice().toString().equals("0")) {
                                txt_discount.setBackground(null);
                                txt_discount.setVisibility(View.GONE);
                            } else {
                                txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                            }
                            if (data.getDiscount().equals("")) {
                                txt_prdct_prce1.setText(data.getProductPrice().toString());
                                tx_prcentage.setVisibility(View.GONE);
                            } else {
                                txt_prdct_prce1.setText(data.getDiscount().toString());
                                txt_discount.setText(data.getProductPrice().toString());
                            }
                        }
                        // Only a favourite status of true switches the icons; otherwise the
                        // visibility set in the layout stays.
                        if (data.isFavourite_status()) {
                            img_fav.setVisibility(View.VISIBLE);
                            img_un_fav.setVisibility(View.GONE);
                        }
                        // img_fav is the icon shown for a favourite: tapping it swaps to
                        // img_un_fav and sends an UNFAVOURITE request, and img_un_fav does the
                        // reverse with FAVOURITE. A user id one character long or shorter, such as
                        // "0", ignores taps. For an out-of-stock product the icons still swap, but
                        // no request is sent and img_fav is disabled.
                        img_fav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (UserId1.toString().length() > 1) {
                                    img_fav.setVisibility(View.GONE);
                                    img_un_fav.setVisibility(View.VISIBLE);
                                    if (data.getAvalibility().equals("out_of_stock")) {
                                        img_fav.setEnabled(false);
                                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();

                                    } else {
                                        AttempToUnFavourite();
                                    }
                                }
                            }
                        });
                        img_un_fav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (UserId1.toString().length() > 1) {
                                    img_fav.setVisibility(View.VISIBLE);
                                    img_un_fav.setVisibility(View.GONE);
                                    if (data.getAvalibility().equals("out_of_stock")) {
                                        img_fav.setEnabled(false);
                                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();

                                    } else {
                                        AttempToFavourite();
                                    }
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

        }
    }

    /**
     * List adapter for the variant dialog; each row shows a variant's name and its discount1
     * value, which is the offer price.
     */
    public class VariantAdpater extends BaseAdapter {
        private Context context;
        private ArrayList<variantdet> rowlist;
        ArrayAdapter<String> adp_var;

        String UserId1;
        String stts, prodctid;
        String url1 = "http://www.shop-backend.example/";
        String spn_var = "";
        String var_name = "";
        String var_price = "";
        private ProgressDialog progressDialog;
        String strApplyURL = "http://api.shop-backend.example/index.php";

        public VariantAdpater(Context context, ArrayList<variantdet> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
        }

        @Override
        public int getCount() {
            return rowlist.size();
        }

        @Override
        public Object getItem(int position) {
            return rowlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // indexOf returns the first element equal to this item, which is position itself
            // unless variantdet equality makes an earlier element match.
            return rowlist.indexOf(getItem(position));
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            viewHolder holder;

            // A row inflated the first time keeps its two TextViews in a tag, so recycled rows
            // skip findViewById. Inflating with a null parent drops the row layout's own layout
            // parameters.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_item_variant, null);

                holder = new viewHolder();
                holder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
                holder.tx_price = (TextView) convertView.findViewById(R.id.tx_price);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            variantdet obj = rowlist.get(position);

            holder.tx_name.setText(obj.getName());
            holder.tx_price.setText(obj.getDiscount1());

            return convertView;
        }

        private class viewHolder {
            TextView tx_name, tx_price;
        }

    }

    /**
     * Sends type shipping_charge_process, action pincodewise and the pin_code through
     * GlobalClass.Callurl_med. Unlike the other loaders it stores the reply in the activity field
     * reply instead of a local.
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
                jobj.put("pin_code", pinnumber);
                try {
                    object.put("type", "shipping_charge_process");
                    object.put("action", "pincodewise");
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(object));
                Log.d("resGetPin", "" + reply);
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String s) {
            Log.d("respdetpin", "" + s);
            super.onPostExecute(s);
            if (s != null) {
                try {
                    // CategoryJsonResponse2 gets a quote-stripped copy, while the unchanged string
                    // s is parsed. A reply that parses and has data.status swaps the input row for
                    // the result row: status "active" shows the delivery text with the pincode,
                    // any other status shows data.message. A reply without data or status leaves
                    // the input row in place.
                    CategoryJsonResponse2 = s.replace("\"", "");
                    JSONObject object = new JSONObject(s);
                    JSONObject objData = object.getJSONObject("data");
                    String status = objData.getString("status");
                    lin_after_pin.setVisibility(View.VISIBLE);
                    lin_before_pin.setVisibility(View.GONE);
                    if(status.equals("active")) {
                        txt_pin_result_main.setText("Delivery is available for Pincode " + pinnumber);
                    } else {
                        String message = objData.getString("message");
                        txt_pin_result_main.setText(message);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void attemptPinCheck() {
        // Only an empty field is rejected, with an error on the field and focus moved to it; any
        // other text is sent as typed. Without a connected network nothing happens and no toast is
        // shown.
        edt_pincode.setError(null);
        pinnumber = edt_pincode.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(pinnumber)) {
            edt_pincode.setError("Invalid Pincode");
            focusView = edt_pincode;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
            {
                AsyncTaskRunner_PinCheck runner = new AsyncTaskRunner_PinCheck();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    runner.execute();
                }
            }
        }
    }

    /**
     * Requests products of catid through type get_business_folderwise with row_offset "0" and
     * row_count "10", both sent as strings.
     */
    private class GetRecomend extends AsyncTask<String, String, String> {
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String reply;   // a local: the three loads run side by side
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                jobj.put("user_id", UserId1);
                jobj.put("row_offset", String.valueOf(0));
                jobj.put("row_count", String.valueOf(10));
                try {
                    object.put("type", "get_business_folderwise");
                    object.put("keyword", catid);
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(object));
                Log.e("sync task", "http://api.shop-backend.example/new_formate.php \n" + object.toString());
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("respdetrecomend", "" + s);
            super.onPostExecute(s);
            if (s != null) {
                try {
                    CategoryJsonResponse2 = s;
                    listpro = Common.ConvertProductJsonToArray(s);
                    // The card stays only when more than one product comes back; with one or none
                    // it is hidden. A JSONException from Common.ConvertProductJsonToArray leaves
                    // the card as it was.
                    if (listpro.size() > 1) {
                        adapterrecomed = new RecomendAdapter(Product_details.this, listpro);
                        grid_recomend.setAdapter(adapterrecomed);
                    } else {
                        card_recomend.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the rating summary for the current product id; the request carries the product id at
     * the top level and an action inside options.
     */
    private class GetReviews extends AsyncTask<String, String, String> {
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String reply;   // a local: the three loads run side by side
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                jobj.put("action", "get_rate_review");
                try {
                    object.put("type", "product_rate_reviews");
                    object.put("product_id", product);
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(object));
                Log.d("resGetRate", "" + reply);
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String s) {
            Log.d("respdetreview", "" + s);
            super.onPostExecute(s);
            try {
                if (s != null) {
                    // A reply that reads No Data Found once its quotes are removed shows the
                    // no-rating text; anything else is parsed as JSON and read from
                    // data.average_infos.
                    CategoryJsonResponse2 = s.replace("\"", "");
                    if (CategoryJsonResponse2.equals("No Data Found")) {
                        lin_rate.setVisibility(View.GONE);
                        txt_no_rating.setVisibility(View.VISIBLE);
                    } else {
                        lin_rate.setVisibility(View.VISIBLE);
                        txt_no_rating.setVisibility(View.GONE);
                        JSONObject object = new JSONObject(s);
                        JSONObject avgData = object.getJSONObject("data").getJSONObject("average_infos");
                        String avg = avgData.getString("avg");
                        String review = String.valueOf(avgData.getInt("review"));
                        String rating = String.valueOf(avgData.getInt("rating"));
                        String one_rate = String.valueOf(avgData.getInt("one_rate"));
                        String two_rate = String.valueOf(avgData.getInt("two_rate"));
                        String three_rate = String.valueOf(avgData.getInt("three_rate"));
                        String four_rate = String.valueOf(avgData.getInt("four_rate"));
                        String five_rate = String.valueOf(avgData.getInt("five_rate"));
                        // avg is matched as exact text, not as a number, so a value such as "2.25"
                        // or "4.0" matches none of the lists and keeps the previous star
                        // background; the four lists cover roughly 1 to 2, 2.1 to 3, 3.1 to 3.5
                        // and 3.6 to 5.
                        if (avg.equals("1") || avg.equals("1.2") || avg.equals("1.3") || avg.equals("1.4") || avg.equals("1.5") || avg.equals("1.6") || avg.equals("1.7") || avg.equals("1.8") || avg.equals("1.9") || avg.equals("2")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starred1, null));
                        } else if (avg.equals("2.1") || avg.equals("2.2") || avg.equals("2.3") || avg.equals("2.4") || avg.equals("2.5") || avg.equals("2.6") || avg.equals("2.7") || avg.equals("2.8") || avg.equals("2.9") || avg.equals("3")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.staryellow1, null));
                        } else if (avg.equals("3.1") || avg.equals("3.2") || avg.equals("3.3") || avg.equals("3.4") || avg.equals("3.5")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen1, null));
                        } else if (avg.equals("3.6") || avg.equals("3.7") || avg.equals("3.8") || avg.equals("3.9") || avg.equals("4") || avg.equals("4.1") || avg.equals("4.2") || avg.equals("4.3") || avg.equals("4.4") || avg.equals("4.5") || avg.equals("4.6") || avg.equals("4.7") || avg.equals("4.8") || avg.equals("4.9") || avg.equals("5")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stardarkgreen1, null));
                        }
                        txt_avg_rating.setText(avg);
                        txt_total_rate_review.setText(rating + " ratings and " + review + " reviews");
                        // Each star count follows an opening "  ( ", e.g. one_rate 12 shows "  (
                        // 12".
                        txt_star_1.setText("  ( " + one_rate);
                        txt_star_2.setText("  ( " + two_rate);
                        txt_star_3.setText("  ( " + three_rate);
                        txt_star_4.setText("  ( " + four_rate);
                        txt_star_5.setText("  ( " + five_rate);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Horizontal list adapter for the recommendations: each cell shows the name, the first image
     * from the image8 folder and prices, taken from the first variant when the product has one.
     */
    public class RecomendAdapter extends BaseAdapter {
        private Context context;
        private List<Product> rowlist;
        public String folder_name;

        public RecomendAdapter(Context context, List<Product> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
            folder_name = "";
        }

        @Override
        public int getCount() {
            return rowlist.size();
        }

        @Override
        public Object getItem(int position) {
            return rowlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return rowlist.size();
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            viewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_recomend, null);

                holder = new viewHolder();
                holder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);
                holder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);
                holder.txt_discount = (TextView) convertView.findViewById(R.id.txt_discount);
                holder.txt_price = (TextView) convertView.findViewById(R.id.txt_prdct_price);
                holder.tx_prcentage = (TextView) convertView.findViewById(R.id.tx_prcentage);
                holder.lin_price = (LinearLayout) convertView.findViewById(R.id.lin_price);
                convertView.setTag(holder);

            } else {
                holder = (viewHolder) convertView.getTag();
            }



            Product obj = rowlist.get(position);

            holder.textViewAndroid.setText(obj.getProductName());
            // The image is rebuilt from the file name alone, as in Custom_Adapter; with no images
            // nothing is loaded into the cell.
            if (obj.getImg().size() > 0) {
                String fimag = obj.getImg().get(0).toString();
                String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);


                Picasso.with(context)
                        .load(ImgPath + "images/mobile_server/business_products/image8/" + fileName)
                        .placeholder(R.drawable.holder)
                        .into(holder.imageViewAndroid);
            }

            // Coming-soon products hide both price labels.
            if(obj.getAvalibility().equals("coming_soon")) {
                holder.txt_price.setVisibility(View.GONE);
                holder.txt_discount.setVisibility(View.GONE);
            }

            if (obj.getVariant().size() > 0) {
                // With both a list price and an offer price the percentage is worked out as in the
                // detail view, e.g. list "500" and offer "400" give (100 / 500) × 100 = 20,
                // written as "20% Off".
                if (!obj.getVariant().get(0).getValue().toString().equals("") && !obj.getVariant().get(0).getDiscount1().equals("")) {
                    holder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                    double disc_amnt = Double.parseDouble(obj.getVariant().get(0).getDiscount1().toString());
                    double prce_amnt = Double.parseDouble(obj.getVariant().get(0).getValue().toString());
                    double res = ((prce_amnt - disc_amnt) / prce_amnt) * 100;
                    int x = (int) res;
                    holder.tx_prcentage.setText(String.valueOf(x) + "% Off");
                    holder.tx_prcentage.setVisibility(View.GONE);
                } else {
                    holder.txt_discount.setBackground(null);
                    holder.tx_prcentage.setVisibility(View.GONE);
                }
                if (obj.getVariant().get(0).getDiscount1().equals("")) {
                    holder.txt_price.setText(obj.getVariant().get(0).getValue().toString());
                } else {
                    holder.txt_price.setText(obj.getVariant().get(0).getDiscount1().toString());
                    holder.txt_discount.setText(obj.getVariant().get(0).getValue().toString());
                }
            } else {
                // Without variants and with both prices present, the offer goes in txt_price and
                // the list price in txt_discount; list "200" and offer "150" give 25 and "25%
                // Off".
                if (!obj.getProductPrice().toString().equals("") && !obj.getDiscount().equals("")) {
                    holder.txt_discount.setVisibility(View.VISIBLE);
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_price.setText(obj.getDiscount());
                    holder.txt_discount.setText(obj.getProductPrice().toString());
                    double prce_amnt = Double.parseDouble(obj.getProductPrice().toString());
                    double disc_amnt = Double.parseDouble(obj.getDiscount().toString());
                    double res = ((prce_amnt - disc_amnt) / prce_amnt) * 100;
                    int x = (int) res;
                    holder.tx_prcentage.setText(String.valueOf(x) + "% Off");
                } else {   // one price: the offer price, or the list price without one
                    holder.txt_price.setText(obj.getDiscount().equals("") ? obj.getProductPrice() : obj.getDiscount());
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_discount.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        private class viewHolder {
            TextView textViewAndroid, txt_discount, txt_price, tx_prcentage;
            ImageView imageViewAndroid;
            LinearLayout lin_price;
        }

    }

    public class CheckForSDCard {
        //Check If SD Card is present or not method
        public boolean isSDCardPresent() {
            // Only the MEDIA_MOUNTED state counts; a read-only mount reports a different state and
            // gives false.
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        }
    }

    private void gotoCheckPermissions() {
        // On Marshmallow and later the three lists are reset before checking, so entries from an
        // earlier call do not repeat; the folder is created at once only if both storage
        // permissions are already granted, otherwise after the request result. Below Marshmallow
        // permissions are granted at install, so the folder is created directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsNeeded = new ArrayList<String>();
            permissionsNeededRationale = new ArrayList<String>();
            permissionsList = new ArrayList<String>();

            boolean isGranted = multiplePermissions(permissions);
            if(isGranted) {
                gotoActivity();
            } else {
                Log.e("permission not granted",""+isGranted);
            }
        } else {
            gotoActivity();
        }
    }

    private boolean isDeviceSupportCamera() {
        // True only when the device reports a camera and external storage is mounted; each failing
        // case shows its own long toast.
        boolean isSupportCamear = true;

        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // Device have a camera
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                isSupportCamear = true;
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
                isSupportCamear = false;
            }
        } else {
            // Device doesn't have a camera
            Toast.makeText(getApplicationContext(), "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show();
            isSupportCamear = false;
        }
        return isSupportCamear;
    }


    private void gotoActivity() {

        // Check Card Is Mounted and if it Not Mounted , Show Toast
        File SDCardRoot = null;
        // Creates a TBree folder at the external storage root when storage is mounted, or shows a
        // toast otherwise. mkdir creates that last folder only, and the log line is written
        // whatever mkdir returns.
        if (new CheckForSDCard().isSDCardPresent()) {

            // create a File object for the parent directory
            SDCardRoot = new File(Environment.getExternalStorageDirectory() + "/TBree");

        } else {
            Toast.makeText(this, "Sorry..No SD Card Present..!", Toast.LENGTH_SHORT).show();
        }


        // have the object build the directory structure, if needed.
        if (SDCardRoot != null && !SDCardRoot.exists()) {
            SDCardRoot.mkdir();
            Log.e("TAG", "Directory Created.");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // The new Intent is passed to examineIntent; getIntent() still returns the Intent that
        // first started the activity, since setIntent is not called.
        super.onNewIntent(intent);
        examineIntent(intent);
    }

    private void examineIntent(Intent intent) {

    }


    private boolean multiplePermissions(String[] indexPermission) {

        // Each permission not yet granted makes the result false and is sorted: those for which
        // the system suggests a rationale go, with their titles, to the rationale dialog, the rest
        // are requested at once, and both requests can start in the same call. Example: WRITE
        // denied once before and READ never asked gives a dialog naming "Storage" and a direct
        // request for READ.
        boolean isGranted = true;
        for (int i = 0; i < indexPermission.length; i++) {
            if (!checkPermission(indexPermission[i])) {
                isGranted = false;
                if (checkPermissionRationale(indexPermission[i])) {
                    permissionsNeeded.add(getPermissionTitle(indexPermission[i]));
                    permissionsNeededRationale.add(indexPermission[i]);
                } else {
                    permissionsList.add(indexPermission[i]);
                }
            }
        }
        //request permission
        if (permissionsList.size() > 0) {
            gotoRequestPermissions();
        }

        if (permissionsNeededRationale.size() > 0) {
            //show permission rationale dialog
            requestPermissionRationale(permissionsNeededRationale.toArray(new String[permissionsNeededRationale.size()]));
        }

        return isGranted;
    }

    private void requestPermissionRationale(final String[] ratPermission) {

        // Builds "You need to grant access to " followed by the titles joined with ", ", e.g.
        // "Storage, Memory"; permissionsNeeded must not be empty, since get(0) is read first.
        String message = "You need to grant access to " + permissionsNeeded.get(0);
        for (int i = 1; i < permissionsNeeded.size(); i++)
            message = message + ", " + permissionsNeeded.get(i);

        showPermissionRationaleDialog(message, ratPermission);
    }

    private void showPermissionRationaleDialog(String msg, final String[] ratPermission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Grant Permissions");
        builder.setMessage(msg);

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        gotoRequestPermissionsRationale(ratPermission);
                    }
                });

        Dialog alertDialog = builder.create();
        // Touching outside does not dismiss the dialog; OK requests the rationale permissions with
        // the same request code.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void gotoRequestPermissions() {
        ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), Premission_Grant_requestCode);
    }

    private void gotoRequestPermissionsRationale(String[] ratPermission) {
        ActivityCompat.requestPermissions(this, ratPermission, Premission_Grant_requestCode);
    }

    private boolean checkPermission(String strPermission) {
        // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED; only the first
        // gives true.
        int result = ActivityCompat.checkSelfPermission(this, strPermission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionRationale(String strPermission) {
        // shouldShowRequestPermissionRationale is true after the user has denied once without
        // choosing not to be asked again, and false both before the first request and after a
        // permanent denial, so those two cases go to the plain request list.
        Boolean isGrantedRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, strPermission);
        if (isGrantedRationale) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for Premission_Grant_requestCode are read; each permission whose result is
        // not granted is logged and collected in perList.
        switch (requestCode) {
            case Premission_Grant_requestCode: {

                boolean isgrantedall = true;
                List<String> perList = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    Log.e("PGranted", "  permissions.length   =" + permissions[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Log.e("PGranted", "  permissions. false   =" + i);
                        isgrantedall = false;
                        perList.add(permissions[i]);
                    }
                }
                Log.e("PGranted", "  permissions.finish    =" + perList.size() + "   result  =" + isgrantedall);

                if(perList.size() <= 0 && isgrantedall) {
                    gotoActivity();
                } else {
                    gotoActivity();
                }
            }
        }

    }

    public String getPermissionTitle(String userSTring) {
        // Maps a permission to the title at the same index, e.g. WRITE_EXTERNAL_STORAGE to
        // "Storage"; a permission not in the array gives index −1 and an
        // ArrayIndexOutOfBoundsException.
        int idx = Arrays.asList(permissions).indexOf(userSTring);
        return permissionsTitle[idx];

    }

    // Image getter for the HTML specification text
    public class URLImageParser implements Html.ImageGetter {
        Context c;
        View container;

        /***
         * Construct the URLImageParser which will execute AsyncTask and refresh the container
         */
        public URLImageParser(View t, Context c) {
            this.c = c;
            this.container = t;
        }

        public Drawable getDrawable(String source) {
            // Html.fromHtml calls this synchronously while building the span, so an empty
            // URLDrawable is returned at once and the real image is filled in later by
            // ImageGetterAsyncTask. Each img tag gets its own task, and execute runs those tasks
            // one after another on the default serial executor.
            URLDrawable urlDrawable = new URLDrawable();

            // get the actual source
            ImageGetterAsyncTask asyncTask =
                    new ImageGetterAsyncTask(urlDrawable);

            asyncTask.execute(source);

            // return reference to URLDrawable where I will change with actual image from
            // the src tag
            return urlDrawable;
        }

        public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
            URLDrawable urlDrawable;

            public ImageGetterAsyncTask(URLDrawable d) {
                this.urlDrawable = d;
            }

            @Override
            protected Drawable doInBackground(String... params) {
                // params[0] is the src of one img tag, used as the full URL without adding
                // ImgPath.
                String source = params[0];
                return fetchDrawable(source);
            }

            @Override
            protected void onPostExecute(Drawable result) {
                if (result == null) return;   // the image could not be fetched: the text stays as it is
                // set the correct bound according to the result from HTTP call
                urlDrawable.setBounds(0, 0, 0 + result.getIntrinsicWidth(), 0 + result.getIntrinsicHeight());

                // change the reference of the current drawable to the result
                // from the HTTP call
                urlDrawable.drawable = result;

                // redraw the image by invalidating the container
                URLImageParser.this.container.invalidate();
            }

            /***
             * Get the Drawable from URL
             */
            public Drawable fetchDrawable(String urlString) {
                // Any failure returns null, which onPostExecute ignores; that includes a stream
                // Drawable.createFromStream cannot decode, since it then returns null and
                // setBounds throws.
                Drawable drawable = null;
                try {
                    InputStream is = fetch(urlString);
                    drawable = Drawable.createFromStream(is, "src");
                    drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
                } catch (Exception e) {
                    return null;
                }
                return drawable;
            }

            private InputStream fetch(String urlString) throws MalformedURLException, IOException {
                // A plain Apache HttpClient GET; the response body stream is returned without
                // looking at the status code, and the caller decodes whatever body comes back.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet request = new HttpGet(urlString);
                HttpResponse response = httpClient.execute(request);
                return response.getEntity().getContent();
            }
        }
    }

    /**
     * Placeholder handed to the HTML text: it draws nothing until onPostExecute stores the fetched
     * drawable and its bounds, then draws that drawable.
     */
    public class URLDrawable extends BitmapDrawable {
        // the drawable that you need to set, you could set the initial drawing
        // with the loading image if you need to
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Sends type business_favourite_process, action add_product, user_id and status UNFAVOURITE
     * for the current product; the reply is only logged and nothing is shown to the user. Any
     * exception in building or sending is logged and dropped.
     */
    private class AsyncTaskRunner_Unfavrt extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                jobj.put("product_id", data.getProductId());
                jobj.put("status", "UNFAVOURITE");
                try {
                    object.put("type", "business_favourite_process");
                    object.put("user_id", UserId1);
                    object.put("action", "add_product");
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonStr = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(object));
                Log.d("chck", jsonStr);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void AttempToUnFavourite() {
        // Sent only when a network is connected; otherwise nothing happens, although the icons
        // have already been swapped by the click handler.
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
        {
            AsyncTaskRunner_Unfavrt runner = new AsyncTaskRunner_Unfavrt();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                runner.execute();
            }
        }
    }

    /**
     * Same request as AsyncTaskRunner_Unfavrt with status FAVOURITE; the toast in onPostExecute
     * appears whatever the server replied and even when the call failed.
     */
    private class AsyncTaskRunner_Favrt extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                jobj.put("product_id", data.getProductId());
                jobj.put("status", "FAVOURITE");
                try {
                    object.put("type", "business_favourite_process");
                    object.put("user_id", UserId1);
                    object.put("action", "add_product");
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonStr = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(object));
                Log.d("chck", jsonStr);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Toast.makeText(Product_details.this, "added to favourite", Toast.LENGTH_SHORT).show();
            super.onPostExecute(aVoid);
        }
    }

    private void AttempToFavourite() {
        // Sent only when a network is connected; as with the unfavourite call, the icons have
        // already been swapped before this check.
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
        {
            AsyncTaskRunner_Favrt runner = new AsyncTaskRunner_Favrt();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                runner.execute();
            }
        }
    }
}
