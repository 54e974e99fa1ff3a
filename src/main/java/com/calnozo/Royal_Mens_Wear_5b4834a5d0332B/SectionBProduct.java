/*
 * Shows one category's products in a grid that loads ten at a time from a server. Each product can
 * be favourited, given a size and a quantity, and added to the local cart. onCreate sets up the
 * grid, its loading footer and an optional notes header. Scrolling to the end of a full page calls
 * attemptPullRefresh, whose background task posts the offset and limit and appends the parsed
 * products through ProductAdpater. Each row keeps its quantity in its NewProduct and its chosen
 * size in its own views, and the add-to-cart handler reads both from there. The cart badge is
 * recounted from Main_impl after each insert and on every resume.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.NewProduct;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.variantdet;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Utils;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SectionBProduct extends AppCompatActivity {
    Main_impl impl;
    /**
     * id and catid both hold the "id" extra. id is sent as the keyword of every page request, and
     * catid is passed on to Product_details when a product is tapped.
     */
    String ServerUrl, NameSpaceUrl, keyword, pname, vname, amount, id, UserId1;
    ProductAdpater adpater;
    /**
     * Holds the last raw page reply. It is overwritten with its quote-stripped form when the
     * reply's code is "000200".
     */
    public static String CategoryJsonResponse2;
    /**
     * list is the adapter's backing list: ProductAdpater receives this same object, so its add
     * appends here, and list.size() in the scroll listener counts the products loaded so far.
     * listpro holds only the most recently parsed page.
     */
    private ArrayList<NewProduct> list = new ArrayList<NewProduct>(), listpro = new ArrayList<NewProduct>();
    private ArrayList<mycart> listcart = new ArrayList<mycart>();
    TextView tx_no_data, tx_app_name, tx_cart_num, tx_notes;
    RelativeLayout rel_back, cart_visible, rel_cart_part, rel_notes;
    ImageView tx_cart, img_search, img_popup, img_minimize, et_home;
    /**
     * qtystatus comes from GlobalClass and is compared against "true" and "false". With "true",
     * the rows cap quantities at stock and hide the add-to-cart button for sizes or products with
     * no stock.
     */
    String ImgPath, reply, catid, lastchar, tag, sorttitle, qtystatus, pushnoti;
    /**
     * Offset sent with the next page request. It grows by one for each appended product, so after
     * a full first page it is 10.
     */
    int start = 0;
    /**
     * Page size sent with each request. It is also the divisor that decides whether another page
     * may exist and whether the footer stays.
     */
    int limit = 10;
    View loadMoreView;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Guards attemptPullRefresh so that two page requests never overlap.
     */
    boolean loadingMore = false;
    String notes = "";
    Dialog dialog;
    List<String> items;
    GridViewWithHeaderAndFooter gridvw;
    public static ProgressDialog progressDialog;
    String SelectedProductId;
    boolean isconnected;
    GlobalClass globalVariable;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_bproduct);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_home = (ImageView) findViewById(R.id.et_home);
        img_search = (ImageView) findViewById(R.id.img_search);
        setSupportActionBar(toolbar);

        // On Lollipop and later the window draws its own system bar background, so the status bar
        // can take R.color.status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.status));
        }
        gridvw = (GridViewWithHeaderAndFooter) findViewById(R.id.gridvw);
        // Session values come from the application object, which must be a GlobalClass for this
        // cast to succeed.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        isconnected = globalVariable.isConnected();
        qtystatus = globalVariable.GetQtyStatus();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        Log.d("qtystatus", "" + qtystatus);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        rel_cart_part = (RelativeLayout) findViewById(R.id.rel_cart_part);
        Intent intent = getIntent();
        // keyword is only used as the toolbar title.
        keyword = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        catid = intent.getStringExtra("id");
        lastchar = intent.getStringExtra("lastchar");
        pushnoti = intent.getStringExtra("pushnoti");
        tx_app_name = (TextView) findViewById(R.id.tx_app_name);
        tx_app_name.setTypeface(Common.MyFont2(getAssets()));
        tx_app_name.setText(keyword);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The loading footer sits under the grid while more pages may follow. The page task
        // removes it once it decides the end has been reached.
        loadMoreView = layoutInflater.inflate(R.layout.loading_view, null, false);
        gridvw.addFooterView(loadMoreView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        img_search.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              startActivity(new Intent(SectionBProduct.this,SearchActivity.class));
                                          }
                                      }
        );
        rel_back.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onBackPressed();
                                        }
                                    }
        );
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tag = intent.getStringExtra("tag");
        notes = intent.getStringExtra("notes");
        // Precondition: the starting intent carries a "notes" extra, since a missing one leaves
        // notes null and this equals call throws. A non-empty note is shown as a non-selectable
        // header above the products.
        if (!notes.equals("")) {
            LayoutInflater myinflater = getLayoutInflater();
            ViewGroup myHeader = (ViewGroup) myinflater.inflate(R.layout.header_notes, gridvw, false);
            rel_notes = (RelativeLayout) myHeader.findViewById(R.id.rel_notes);
            tx_notes = (TextView) myHeader.findViewById(R.id.tx_notes);
            tx_notes.setText("Note - " + notes);
            gridvw.addHeaderView(myHeader, null, false);
        }
        final List<String> status_sort = new ArrayList<>();
        status_sort.add(0, "GENERAL");
        status_sort.add("LOW TO HIGH");
        status_sort.add("HIGH TO LOW");
        status_sort.add("A TO Z");
        status_sort.add("Z TO A");
        sorttitle = status_sort.get(0);
        impl = new Main_impl(SectionBProduct.this);
        // getUser returns the rows stored in the local cart. The badge is hidden when there are
        // none and otherwise shows their count.
        listcart = impl.getUser();
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));

        et_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        System.gc();

        // The adapter gets the same list object that the page task and the item click handler
        // read, so all three see the same rows.
        adpater = new ProductAdpater(SectionBProduct.this, list);
        gridvw.setAdapter(adpater);
        gridvw.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastInScreen is one past the last visible position. A page is requested when it
                // reaches list.size() and the list holds a whole number of pages. With 20 products
                // loaded, reaching 20 triggers a load, while with 17 it never does because 17 % 10
                // is 7, so a short page ends paging.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if ((lastInScreen == list.size()) && list.size() % limit == 0) {
                    // This listener is the only caller of attemptPullRefresh, so the first page is
                    // also loaded through this same condition.
                    attemptPullRefresh();
                }
            }
        });
        gridvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SectionBProduct.this, Product_details.class);
                // The details screen gets the tapped product's id and notes along with the
                // category id.
                intent.putExtra("ProId", list.get(position).getProductId());
                intent.putExtra("CatId", catid);
                intent.putExtra("notes", list.get(position).getNotes());
                startActivity(intent);
            }
        });
        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen is opened with empty name, address and pincode extras and
                // through_address set to "0".
                Intent intent = new Intent(SectionBProduct.this, MyCart_Activity.class);
                intent.putExtra("name", "");
                intent.putExtra("address", "");
                intent.putExtra("addressid", "");
                intent.putExtra("pincode", "");
                intent.putExtra("through_address", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the user id checked by the favourite buttons and the cart
        // badge reflect changes made while another screen was in front.
        UserId1 = String.valueOf(globalVariable.GetUserId());
        Main_impl impl = new Main_impl(SectionBProduct.this);

        listcart = impl.getUser();
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));
    }

    /**
     * Starts a page load only when the device reports an active network that is both available and
     * connected, and only if none is already running. Without a network nothing is set, so a later
     * scroll can try again.
     */
    private void attemptPullRefresh() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isAvailable() &&
                activeNetwork.isConnected();
        if (!isConnected) {
        } else {
            if (!loadingMore) {
                loadingMore = true;   // before the worker starts, so the scroll events that follow skip this
                AsyncTaskRunner_PullRefresh runner = new AsyncTaskRunner_PullRefresh();
                // On Honeycomb and later the task runs on the thread-pool executor instead of the
                // default serial one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    runner.execute();
            }
        }
    }

    /**
     * Binds NewProduct rows to grid cells and wires each row's quantity stepper, size dialog,
     * favourite icons and add-to-cart button. Fields such as count, stts and SelectedProductId are
     * shared by every row, so they hold whatever the last handler wrote.
     */
    public class ProductAdpater extends BaseAdapter {
        String FavStatus;
        ArrayAdapter<String> adp_var;
        String prodctid;
        private ProgressDialog progressDialog;
        String stts;
        private PopupWindow pwindo;
        String text;
        String url1 = "https://www.storefront.example/";
        String spn_var = "", var_name = "", var_price = "";
        String strApplyURL = "http://api.storefront.example/index.php";
        String SelectedProductId;
        /**
         * Scratch value for the quantity handlers. Each click re-reads it from its row's quantity
         * text before changing it.
         */
        int count = 1;

        private Context context;
        private ArrayList<NewProduct> rowlist;

        public ProductAdpater(Context context, ArrayList<NewProduct> rowlist) {

            this.context = context;
            this.rowlist = rowlist;
        }

        /**
         * Appends to the list the activity also holds. Callers must call notifyDataSetChanged
         * afterwards, as the page task does.
         */
        public void add(NewProduct country) {
            rowlist.add(country);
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
            // indexOf returns the index of the first equal element, so this equals position unless
            // an earlier entry compares equal.
            return rowlist.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            System.gc();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

            // Rows are always inflated fresh; convertView is not reused
            View view = null;
            final viewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.single_secbnew, parent, false);

                holder = new viewHolder();
                holder.txt_naam = (TextView) view.findViewById(R.id.txt_naam);
                holder.txt_prce = (TextView) view.findViewById(R.id.txt_prce);
                holder.txt_name = (TextView) view.findViewById(R.id.txt_prdct_name);
                holder.txt_price = (TextView) view.findViewById(R.id.txt_prdct_price);
                holder.txt_discount = (TextView) view.findViewById(R.id.txt_discount);
                holder.spn_variant = (TextView) view.findViewById(R.id.spn_variant);
                holder.rel_variant = (LinearLayout) view.findViewById(R.id.rel_variant);
                holder.status = (TextView) view.findViewById(R.id.status);
                holder.txt_rs = (TextView) view.findViewById(R.id.txt_rs);
                holder.tx_pro_id = (TextView) view.findViewById(R.id.tx_pro_id);
                holder.tx_out = (TextView) view.findViewById(R.id.tx_out);
                holder.tx_status_check = (TextView) view.findViewById(R.id.tx_status_check);
                holder.txt_qty = (TextView) view.findViewById(R.id.txt_qty);
                holder.txt_q = (TextView) view.findViewById(R.id.txt_q);
                holder.img_fav = (ImageView) view.findViewById(R.id.img_fav);
                holder.img_un_fav = (ImageView) view.findViewById(R.id.img_un_fav);
                holder.lin_fav_un = (RelativeLayout) view.findViewById(R.id.lin_fav_un);
                holder.tx_prcentage = (TextView) view.findViewById(R.id.tx_prcentage);
                holder.txt_crt_prdct_price = (TextView) view.findViewById(R.id.txt_crt_prdct_price);
                holder.img_product = (ImageView) view.findViewById(R.id.img_product);
                holder.img_product2 = (ImageView) view.findViewById(R.id.img_product2);
                holder.lin_add_cart = (RelativeLayout) view.findViewById(R.id.lin_add_cart);
                holder.lin_rs = (RelativeLayout) view.findViewById(R.id.lin_rs);
                holder.lin_qtystatus = (LinearLayout) view.findViewById(R.id.lin_qtystatus);
                holder.t_quantity_num = (TextView) view.findViewById(R.id.t_quantity_num);
                holder.imgvw_minus = (ImageView) view.findViewById(R.id.imgvw_minus);
                holder.imgvw_plus = (ImageView) view.findViewById(R.id.imgvw_plus);
                holder.rel_qty = (RelativeLayout) view.findViewById(R.id.rel_qty);
                view.setTag(holder);
                // The second image starts hidden and is shown by a delayed post three seconds
                // after binding.
                holder.img_product.setVisibility(View.VISIBLE);
                holder.img_product2.setVisibility(View.GONE);
            } else {
                holder = (viewHolder) view.getTag();
            }
            final NewProduct obj = rowlist.get(position);
            holder.position = position;
            holder.item = obj;
            holder.img_product2.setTag(position);
            items = null;
            // The stepper starts from the quantity stored on the product, so a count chosen before
            // the row was rebuilt is shown again.
            holder.t_quantity_num.setText(obj.getCartQty().toString());
            holder.imgvw_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count comes from the row's displayed text, because the count field is
                    // shared by all rows.
                    count =Integer.parseInt(holder.t_quantity_num.getText().toString());
                    if (obj.getVariant().size() > 0) {
                        // With stock tracking off ("false"), plus raises the count without any
                        // limit.
                        if (qtystatus.equals("false")) {
                            if(count<1){
                                holder.imgvw_minus.setVisibility(View.GONE);
                            }

                            count++;
                            obj.setCartQty(String.valueOf(count));
                            holder.imgvw_minus.setVisibility(View.VISIBLE);

                            String str = String.valueOf(count);
                            holder.t_quantity_num.setText(str);
                        } else {
                            // With stock tracking on, plus stops at the stock of the size shown
                            // in the row, which the size dialog writes into txt_qty. With stock
                            // "5", a count of 5 shows the toast; 4 becomes 5.
                            if (count >= Integer.parseInt(holder.txt_qty.getText().toString())) {
                                Toast.makeText(getApplication(), "Thats it folks!!! We have only this much Quantity left for now", Toast.LENGTH_SHORT).show();
                            } else {
                                if(count<1){
                                    holder.imgvw_minus.setVisibility(View.GONE);
                                }

                                count++;
                                obj.setCartQty(String.valueOf(count));
                                holder.imgvw_minus.setVisibility(View.VISIBLE);

                                String str = String.valueOf(count);
                                holder.t_quantity_num.setText(str);

                            }
                        }

                    } else {
                        if (qtystatus.equals("false")) {
                            if(count<1){
                                holder.imgvw_minus.setVisibility(View.GONE);
                            }

                            count++;
                            obj.setCartQty(String.valueOf(count));
                            holder.imgvw_minus.setVisibility(View.VISIBLE);

                            String str = String.valueOf(count);
                            holder.t_quantity_num.setText(str);
                        } else {
                            // Products without sizes are capped by their own stock. With quantity
                            // "3", a count of 3 shows the toast and 2 becomes 3.
                            if (count >= Integer.parseInt(obj.getQuantity())) {
                                Toast.makeText(getApplication(), "Thats it folks!!! We have only this much Quantity left for now", Toast.LENGTH_SHORT).show();
                            } else {
                                if(count<1){
                                    holder.imgvw_minus.setVisibility(View.GONE);
                                }

                                count++;
                                obj.setCartQty(String.valueOf(count));
                                holder.imgvw_minus.setVisibility(View.VISIBLE);

                                String str = String.valueOf(count);
                                holder.t_quantity_num.setText(str);

                            }
                        }

                    }
                }
            });

            holder.imgvw_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus lowers the count only while it is above 1, so the quantity never falls
                    // below 1: 2 becomes 1, and at 1 nothing changes.
                    count =Integer.parseInt(holder.t_quantity_num.getText().toString());
                    if (count < 1) {
                        holder.imgvw_minus.setVisibility(View.GONE);
                        holder.t_quantity_num.setEnabled(false);
                    }

                    if(count >1){
                        count--;
                        holder.imgvw_minus.setVisibility(View.VISIBLE);

                        String str = String.valueOf(count);
                        // The new count is stored on the product, so both a rebind and the
                        // add-to-cart handler see it.
                        obj.setCartQty(String.valueOf(count));
                        holder.t_quantity_num.setText(str);

                    }

                }
            });

            // Shows the second image three seconds after binding, whether or not an image load is
            // started below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.img_product2.setVisibility(View.VISIBLE);
                }
            }, 3000);

            holder.tx_pro_id.setText("PID : " + obj.getProductId().toString());
            // A coming_soon product keeps its name and image but loses the cart button, the
            // favourite icons and every price view.
            if (obj.getAvalibility().equals("coming_soon")) {
                holder.tx_status_check.setText("Coming Soon");
                holder.lin_add_cart.setVisibility(View.GONE);
                holder.lin_fav_un.setVisibility(View.GONE);
                holder.txt_price.setVisibility(View.GONE);
                holder.txt_discount.setVisibility(View.GONE);
                holder.txt_rs.setVisibility(View.GONE);
            }

            // Any status other than "FAVOURITE" shows the unfavourite icon.
            if (obj.getProduct_Favourite_Status().equals("FAVOURITE")) {
                holder.img_fav.setVisibility(View.VISIBLE);
                holder.img_un_fav.setVisibility(View.GONE);
            } else {
                holder.img_fav.setVisibility(View.GONE);
                holder.img_un_fav.setVisibility(View.VISIBLE);
            }
            final int lines = holder.txt_name.getLineCount();
            if (lines > 1) {
                holder.txt_name.setText(obj.getProductName());
            } else {
                // trailing newline keeps the name at two lines
                holder.txt_name.setText(obj.getProductName()+"\n");
            }

            holder.tx_prcentage.setVisibility(View.GONE);


            // Products with variants take their prices, stock and images from a sorted copy of
            // their variants. Products without variants take them from the product itself in the
            // else branch.
            if (obj.getVariant().size() > 0) {
                // The variants are copied so that sorting below reorders only this copy, not the
                // product's own list.
                final ArrayList<variantdet> varray = new ArrayList<variantdet>();
                for (variantdet value : obj.getVariant()) {
                    varray.add(new variantdet(value.getName(), value.getValue(), value.getDiscount1(), value.getQuantity(), value.getImages()));
                }
                // cheapest variant first; it is the row's default variant below
                Collections.sort(varray, new Comparator<variantdet>() {
                    @Override
                    public int compare(variantdet lhs, variantdet rhs) {
                        // Prices are rounded to whole numbers before comparing, so 499.2 and 499.4
                        // compare equal. Collections.sort is stable, so ties keep the received
                        // order. The price shown is compared: Discount1, or Value without one.
                        final int a = (int) Math.round(Double.parseDouble(lhs.getDiscount1().equals("") ? lhs.getValue() : lhs.getDiscount1()));
                        final int b = (int) Math.round(Double.parseDouble(rhs.getDiscount1().equals("") ? rhs.getValue() : rhs.getDiscount1()));
                        return a - b;

                    }
                });

                // The image comes from the cheapest variant's first image, or else the product's
                // first image; with neither, no load is started. Only the file name is kept:
                // "a/b/shirt.jpg" gives "shirt.jpg", and a path with no "/" is used whole because
                // lastIndexOf returns -1. The image8 folder feeds img_product and image4 feeds
                // img_product2.
                if (varray.get(0).getImages().size() > 0) {
                    String fimag = varray.get(0).getImages().get(0).toString();
                    String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);
                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image8/" + fileName).placeholder(R.drawable.holder).into(holder.img_product);
                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image4/" + fileName).placeholder(R.drawable.holder).into(holder.img_product2);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.img_product2.setVisibility(View.VISIBLE);
                        }
                    }, 3000);
                } else if (obj.getImg().size() > 0) {
                    String fimag = obj.getImg().get(0).toString();
                    String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);
                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image8/" + fileName).placeholder(R.drawable.holder).into(holder.img_product);
                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image4/" + fileName).placeholder(R.drawable.holder).into(holder.img_product2);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.img_product2.setVisibility(View.VISIBLE);
                        }
                    }, 3000);
                }

                // Value is the list price. When it is empty or "0", or there is no Discount1 price,
                // there is no struck-through price to show, so the discount views are hidden.
                if (varray.get(0).getValue().toString().equals("") || varray.get(0).getValue().toString().equals("0") || varray.get(0).getDiscount1().equals("")) {
                    // The button_line background is applied to txt_discount only while a list
                    // price is shown, and is cleared here.
                    holder.txt_discount.setBackground(null);
                    holder.txt_discount.setVisibility(View.GONE);
                    holder.tx_prcentage.setVisibility(View.GONE);
                } else {
                    holder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));

                    double disc_amnt = Double.parseDouble(varray.get(0).getDiscount1().toString());

                    double prce_amnt = Double.parseDouble(varray.get(0).getValue().toString());
                    // Percentage off the list price: Value 1000 and Discount1 750 give 25. For
                    // 1000 and 667 the result is 33.3, which the int cast truncates to 33. The
                    // label text is set but the view stays hidden.
                    double res = ((prce_amnt - disc_amnt) / prce_amnt) * 100;
                    int x = (int) res;
                    holder.tx_prcentage.setText(String.valueOf(x) + "% Off");
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_discount.setVisibility(View.VISIBLE);
                }

                if (qtystatus.equals("true")) {
                    holder.lin_qtystatus.setVisibility(View.GONE);
                    // With stock tracking on, the cart button shows only when the default
                    // variant's stock is neither "0" nor empty. Otherwise the quantity stepper is
                    // hidden too.
                    if (!varray.get(0).getQuantity().toString().equals("0") && !varray.get(0).getQuantity().toString().equals("")) {
                        holder.lin_add_cart.setVisibility(View.VISIBLE);
                    } else {
                        holder.lin_add_cart.setVisibility(View.GONE);
                        holder.rel_qty.setVisibility(View.GONE);
                    }
                } else if (qtystatus.equals("false")) {
                    holder.lin_qtystatus.setVisibility(View.GONE);
                }
                // txt_qty holds the stock of the size shown in the row. The plus button and the
                // add-to-cart handler both read it from here.
                holder.txt_qty.setText(varray.get(0).getQuantity());
                // stts is the adapter field last written by the add-to-cart handler, not a value
                // belonging to this row.
                holder.status.setText(stts);
                String amnt = varray.get(0).getValue().toString();
                Log.d("amnt", "" + amnt);

                // The selling price is Discount1 when present, else Value. The list price goes
                // into txt_discount only when there is a discount.
                if (varray.get(0).getDiscount1().equals("")) {
                    holder.txt_price.setText(varray.get(0).getValue().toString());
                    holder.txt_crt_prdct_price.setText(varray.get(0).getValue().toString());
                } else {
                    holder.txt_price.setText(varray.get(0).getDiscount1().toString());
                    holder.txt_crt_prdct_price.setText(varray.get(0).getDiscount1().toString());
                    holder.txt_discount.setText(varray.get(0).getValue().toString());
                }
                holder.rel_variant.setVisibility(View.VISIBLE);

                // After sorting, the first entry is the lowest price: the row's default variant.
                holder.spn_variant.setText(varray.get(0).getName());
                holder.rel_variant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the size box opens a title-less dialog that lists the sorted
                        // variants. Picking one rewrites the row's size, stock, image, prices and
                        // cart visibility, then closes the dialog.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.single_variant);
                        ListView lst_variant = (ListView) dialog.findViewById(R.id.lst_variant);
                        final VariantAdpater adpater1 = new VariantAdpater(context, varray);
                        lst_variant.setAdapter(adpater1);
                        dialog.show();
                        lst_variant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes varray, the same sorted copy that the dialog
                                // adapter shows.
                                variantdet data = (variantdet) adpater1.getItem(position);
                                holder.spn_variant.setText(data.getName());
                                holder.txt_qty.setText(data.getQuantity());
                                if (data.getImages().size() > 0) {
                                    String fimag = data.getImages().get(0).toString();
                                    String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);
                                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image8/" + fileName).placeholder(R.drawable.holder).into(holder.img_product);
                                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image4/" + fileName).placeholder(R.drawable.holder).into(holder.img_product2);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.img_product2.setVisibility(View.VISIBLE);
                                        }
                                    }, 3000);
                                }
                                // Only the texts of the price views change here. The discount
                                // view's visibility and the percentage label stay as the first
                                // binding left them.
                                if (data.getDiscount1().equals("")) {
                                    holder.txt_price.setText(data.getValue().toString());
                                    holder.txt_crt_prdct_price.setText(data.getValue().toString());
                                } else {
                                    holder.txt_price.setText(data.getDiscount1().toString());
                                    holder.txt_crt_prdct_price.setText(data.getDiscount1().toString());
                                    holder.txt_discount.setText(data.getValue().toString());
                                }
                                if (qtystatus.equals("true")) {
                                    holder.lin_qtystatus.setVisibility(View.GONE);
                                    // An in-stock choice also makes the quantity stepper visible
                                    // again, which undoes a hide left by an out-of-stock size.
                                    if (!data.getQuantity().toString().equals("0") && !data.getQuantity().toString().equals("")) {
                                        holder.lin_add_cart.setVisibility(View.VISIBLE);
                                        holder.rel_qty.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.lin_add_cart.setVisibility(View.GONE);
                                        holder.rel_qty.setVisibility(View.GONE);
                                    }
                                } else if (qtystatus.equals("false")) {
                                    holder.lin_qtystatus.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });
            } else {

                if (obj.getImg().size() > 0) {
                    String fimag = obj.getImg().get(0).toString();
                    String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);
                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image8/" + fileName).placeholder(R.drawable.holder).into(holder.img_product);
                    Picasso.with(getApplicationContext()).load(ImgPath + "images/mobile_server/business_products/image4/" + fileName).placeholder(R.drawable.holder).into(holder.img_product2);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.img_product2.setVisibility(View.VISIBLE);
                        }
                    }, 3000);
                }
                // Rows without variants always show "false" in the status view.
                holder.status.setText("false");
                if (qtystatus.equals("true")) {
                    holder.lin_qtystatus.setVisibility(View.GONE);
                    if (!obj.getQuantity().toString().equals("0") && !obj.getQuantity().toString().equals("")) {
                        holder.lin_add_cart.setVisibility(View.VISIBLE);
                    } else {
                        holder.lin_add_cart.setVisibility(View.GONE);
                        holder.rel_qty.setVisibility(View.GONE);
                    }
                } else if (qtystatus.equals("false")) {
                    holder.lin_qtystatus.setVisibility(View.GONE);
                }
                holder.txt_qty.setText(obj.getQuantity());
                // The block below sets txt_discount's visibility again whenever there is no list
                // price or no discount.
                if (obj.getProductPrice().toString().equals("") && obj.getProductPrice().toString().equals("0")) {
                    holder.txt_discount.setBackground(null);
                    holder.txt_discount.setVisibility(View.GONE);
                } else {
                    holder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                    holder.txt_discount.setVisibility(View.VISIBLE);
                }
                // With no list price, only the discount field is shown as the price, and with no
                // discount only the list price. Otherwise the list price goes into txt_discount
                // and the percentage is computed but kept hidden.
                if (obj.getProductPrice().toString().equals("") || obj.getProductPrice().toString().equals("0") || obj.getDiscount().equals("")) {
                    holder.txt_price.setText(obj.getDiscount().equals("") ? obj.getProductPrice() : obj.getDiscount());
                    holder.txt_crt_prdct_price.setText(obj.getDiscount().equals("") ? obj.getProductPrice() : obj.getDiscount());
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_discount.setVisibility(View.GONE);
                } else {
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_price.setText(obj.getDiscount());
                    holder.txt_crt_prdct_price.setText(obj.getDiscount());
                    holder.txt_discount.setText(obj.getProductPrice().toString());

                    double prce_amnt = Double.parseDouble(obj.getProductPrice().toString());
                    double disc_amnt = Double.parseDouble(obj.getDiscount().toString());
                    double res = ((prce_amnt - disc_amnt) / prce_amnt) * 100;
                    int x = (int) res;
                    holder.tx_prcentage.setText(String.valueOf(x) + "% Off");
                    holder.tx_prcentage.setVisibility(View.GONE);
                }

                // Products without variants get no size box.
                holder.rel_variant.setVisibility(View.GONE);
            }

            holder.img_un_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a user id longer than one character counts as logged in; anything
                    // shorter opens NewLogin instead.
                    if (UserId1.toString().length() > 1) {
                        // The icons and the product's status change before any request is sent,
                        // and they stay changed whatever the server replies.
                        holder.img_fav.setVisibility(View.VISIBLE);
                        holder.img_un_fav.setVisibility(View.GONE);
                        obj.setProduct_Favourite_Status("FAVOURITE");
                        // An out_of_stock product still gets the new status, but its icon is
                        // disabled and no request is sent.
                        if (obj.getAvalibility().equals("out_of_stock")) {
                            holder.img_un_fav.setEnabled(false);
                            Toast.makeText(context, "Out of stock.", Toast.LENGTH_SHORT).show();
                        } else {
                            AttempToFavourite(obj.getProductId());
                        }
                    } else {
                        startActivity(new Intent(SectionBProduct.this, NewLogin.class));
                    }
                }
            });

            // Same flow as the unfavourite icon's handler with the roles reversed: it shows the
            // unfavourite icon, stores "UNFAVOURITE" and sends the unfavourite request.
            holder.img_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserId1.toString().length() > 1) {
                        holder.img_fav.setVisibility(View.GONE);
                        holder.img_un_fav.setVisibility(View.VISIBLE);
                        obj.setProduct_Favourite_Status("UNFAVOURITE");
                        if (obj.getAvalibility().equals("out_of_stock")) {
                            holder.img_fav.setEnabled(false);
                            Toast.makeText(context, "Out of stock.", Toast.LENGTH_SHORT).show();
                        } else {
                            AttempToUnFavourite(obj.getProductId());
                        }
                    } else {
                        startActivity(new Intent(SectionBProduct.this, NewLogin.class));
                    }
                }
            });

            holder.lin_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // out_of_stock products are refused before the cart is touched.
                    if (obj.getAvalibility().equals("out_of_stock")) {
                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                    } else {
                        Main_impl impl = new Main_impl(SectionBProduct.this);
                        // The existence check takes only the product id, so a product already in
                        // the cart is refused whatever size is now selected.
                        if (impl.isExist(obj.getProductId())) {
                            Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                        } else {
                            Main_impl impl2 = new Main_impl(SectionBProduct.this);
                            if (obj.getVariant().size() > 0) {
                                stts = "true";
                                // For a sized product, the cart name is the row's name text plus "
                                // / " and the chosen size. The price is the price text on screen,
                                // which is the chosen size's selling price.
                                pname = holder.txt_name.getText().toString() + " / " + holder.spn_variant.getText().toString();
                                vname = holder.spn_variant.getText().toString();
                                amount = holder.txt_price.getText().toString();
                                if (obj.getImg().size() > 0) {
                                    // The price text is passed twice, the quantity comes from the
                                    // product's CartQty, and the stock limit is the selected
                                    // size's stock from txt_qty. The image is ImgPath joined to
                                    // the full first image path, unlike the grid, which keeps only
                                    // the file name.
                                    impl2.insert(new mycart(0, obj.getProductId(), pname, amount, obj.getProductDesc(), obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(), ImgPath + obj.getImg().get(0), obj.getCartQty().toString(), amount, stts, holder.txt_qty.getText().toString(), vname));
                                } else {
                                    impl2.insert(new mycart(0, obj.getProductId(), pname, amount, obj.getProductDesc(), obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(), "", obj.getCartQty().toString(), amount, stts, holder.txt_qty.getText().toString(), vname));
                                }
                                // The badge count is re-read from the cart after the insert rather
                                // than incremented.
                                listcart = impl2.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                            } else {
                                stts = "false";
                                listcart = impl2.getUser();
                                pname = holder.txt_name.getText().toString();
                                amount = holder.txt_price.getText().toString();
                                if (obj.getImg().size() > 0) {
                                    // Without sizes, the stock limit is the product's quantity
                                    // with spaces trimmed, and the size name is empty.
                                    impl2.insert(new mycart(0, obj.getProductId(), pname, amount, obj.getProductDesc(), obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(), ImgPath + obj.getImg().get(0), obj.getCartQty().toString(), amount, stts, obj.getQuantity().trim(), ""));
                                } else {
                                    impl2.insert(new mycart(0, obj.getProductId(), pname, amount, obj.getProductDesc(), obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(), "", obj.getCartQty().toString(), amount, stts, obj.getQuantity().trim(), ""));
                                }
                                listcart = impl2.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            return view;
        }

        private class viewHolder {
            public int position;
            TextView txt_naam, txt_prce, txt_name, txt_price, txt_qty, txt_q, status, txt_discount, txt_rs, tx_pro_id
                    , tx_status_check, tx_out, spn_variant, tx_prcentage, txt_crt_prdct_price, t_quantity_num;
            ImageView img_product, img_product2, img_fav, img_un_fav, imgvw_minus, imgvw_plus;
            LinearLayout rel_variant, lin_qtystatus;
            RelativeLayout rel_qty;
            RelativeLayout lin_fav_un, lin_add_cart, lin_rs;
            public NewProduct item;
            ImageView img_clickcall_specifctn;
            TextView txt_callus;
        }

        /**
         * Records the product and starts the favourite task when a network is active. Offline,
         * only a toast is shown, and the icon change made by the caller stays. The task reads
         * SelectedProductId when it runs, so it sends the id from the latest call.
         */
        private void AttempToFavourite(String productId) {
            SelectedProductId = productId;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isAvailable() &&
                    activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                AsyncTaskRunner_Favrt runner = new AsyncTaskRunner_Favrt();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    runner.execute();
            }
        }

        /**
         * Same steps as AttempToFavourite, but it starts the unfavourite task.
         */
        private void AttempToUnFavourite(String productId) {
            SelectedProductId = productId;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isAvailable() &&
                    activeNetwork.isConnected();
            if (!isConnected) {
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                AsyncTaskRunner_unfavrt runner = new AsyncTaskRunner_unfavrt();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    runner.execute();
            }
        }

        /**
         * Sends the unfavourite request. The reply is only logged, and nothing is shown
         * afterwards.
         */
        private class AsyncTaskRunner_unfavrt extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    JSONObject object = new JSONObject();
                    JSONObject jobj = new JSONObject();
                    // Both favourite tasks send type "business_favourite_process" with action
                    // "add_product". The status inside options is what tells favourite from
                    // unfavourite.
                    jobj.put("product_id", String.valueOf(SelectedProductId));
                    jobj.put("status", "UNFAVOURITE");
                    try {
                        object.put("type", "business_favourite_process");
                        object.put("user_id", String.valueOf(UserId1));
                        object.put("action", "add_product");
                        object.put("options", jobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The request is posted to NameSpaceUrl, the value GlobalClass returned from
                    // GetImgPath. Any exception from building or sending it is caught and logged.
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

        /**
         * Sends the favourite request. doInBackground catches every exception, so the toast in
         * onPostExecute appears whatever the outcome.
         */
        private class AsyncTaskRunner_Favrt extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    JSONObject object = new JSONObject();
                    JSONObject jobj = new JSONObject();
                    jobj.put("product_id", String.valueOf(SelectedProductId));
                    jobj.put("status", "FAVOURITE");
                    try {
                        object.put("type", "business_favourite_process");
                        object.put("user_id", String.valueOf(UserId1));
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
                Toast.makeText(context, "Product added to wishlist", Toast.LENGTH_SHORT).show();
                super.onPostExecute(aVoid);
            }

        }

        /**
         * Lists the variants in the size dialog and reuses convertView. Each row shows the variant
         * name and its Discount1 price only, so a variant without Discount1 shows an empty price.
         */
        public class VariantAdpater extends BaseAdapter {
            String UserId1;
            ArrayAdapter<String> adp_var;
            String prodctid;
            private ProgressDialog progressDialog;
            String stts;
            String url1 = "http://www.storefront.example/";
            String spn_var = "", var_name = "", var_price = "";
            String strApplyURL = "http://api.storefront.example/index.php";

            private Context context;
            private ArrayList<variantdet> rowlist;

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
                return rowlist.indexOf(getItem(position));
            }


            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                viewHolder holder;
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
    }

    /**
     * Loads one page of the category's products starting at start, and appends it to the grid on
     * the UI thread.
     */
    private class AsyncTaskRunner_PullRefresh extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // loadingMore, set in attemptPullRefresh, is cleared only after a page with data is
            // appended. Every other outcome leaves it true, so paging stops for the life of the
            // activity.
            // This is the connectivity flag captured once in onCreate, not the live check made in
            // attemptPullRefresh. When it is false, no request is sent and the field's previous
            // value is returned.
            if (isconnected) {
                try {
                    JSONObject object = new JSONObject();
                    JSONObject jobj3 = new JSONObject();
                    // Request body: options.input carries the category id as keyword and the user
                    // id, and options.parameters carries offset and limit.
                    jobj3.put("offset", start);
                    jobj3.put("limit", limit);
                    JSONObject jobj2 = new JSONObject();
                    jobj2.put("keyword", id);
                    jobj2.put("user_id", UserId1);
                    JSONObject jobj = new JSONObject();
                    jobj.put("input", jobj2);
                    jobj.put("parameters", jobj3);
                    try {
                        object.put("options", jobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The reply is kept in the reply field. On an exception its message is
                    // returned instead: a null message makes onPostExecute skip the reply, and any
                    // other text goes to the JSON parser.
                    reply = Utils.Callurl_med2("https://api.storefront.example/API/ecommerce/categorise_product", object.toString(), getApplication());
                    Log.d("ctttt", "" + reply);
                    Log.d("sync task7", "http://api.storefront.example/new_formate.php \n" + object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = e.getMessage();
                }
            }
            return reply;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("resppull", "" + s);
            super.onPostExecute(s);
            // A null reply is ignored, and the footer stays in place.
            if (s != null) {
                try {
                    CategoryJsonResponse2 = s;
                    JSONObject object = new JSONObject(s);
                    String code = object.getString("code");
                    String message = object.getString("message");
                    // Only code "000200" counts as success. Any other code removes the footer and,
                    // when nothing has been loaded yet, shows the no-data text.
                    if (code.equals("000200")) {
                        CategoryJsonResponse2 = s.replace("\"", "");
                        // The reply with every double quote removed is compared to "No Data
                        // Found". On a match the footer goes, and the no-data text shows only if
                        // no earlier page was loaded.
                        if (CategoryJsonResponse2.equals("No Data Found")) {
                            gridvw.removeFooterView(loadMoreView);
                            if (start == 0)
                                tx_no_data.setVisibility(View.VISIBLE);
                            else
                                tx_no_data.setVisibility(View.GONE);
                        } else {
                            // Each parsed product is appended and advances start by one, so a page
                            // of 10 moves the next offset from 0 to 10.
                            listpro = Common.ConvertNewProduct2JsonToArray(s);
                            int oldcount = list.size();
                            Log.d("size", "" + listpro.size());
                            for (int i = 0; i < listpro.size(); i++) {
                                start += 1;
                                adpater.add(listpro.get(i));
                            }
                            adpater.notifyDataSetChanged();
                            loadingMore = false;

                            // The footer stays only when the page size is a whole multiple of
                            // limit and the list grew. A page of 10 keeps it. A page of 7 removes
                            // it, and so does an empty page, because 0 % 10 is 0 but the list did
                            // not grow.
                            if (!((listpro.size() % limit == 0) && oldcount != list.size()))
                                gridvw.removeFooterView(loadMoreView);
                        }
                    } else {
                        gridvw.removeFooterView(loadMoreView);
                        if (start == 0)
                            tx_no_data.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only logged. The grid and the footer stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        }
    }
}
