/*
 * Shows a paged list of products matching a search keyword and lets the user mark them as
 * favourites or put them in the local cart. onCreate builds the list with a loading footer and a
 * scroll listener. Reaching the end of a full page calls attemptPullRefresh, which starts
 * AsyncTaskRunner_PullRefresh to fetch the next page through GlobalClass.Callurl_med and append
 * it. The scroll listener, that task and ProductAdpater share the list object, the start offset,
 * limit and the loadingMore flag. ProductAdpater binds each row's price, variants and buttons, and
 * its own tasks send favourite changes to the server.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SearchData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.variant;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewSearchList extends AppCompatActivity {

    ListView lstvw_product_item;
    TextView prodcttool_bar;

    private final int REQ_CODE_SPEECH_INPUT = 100;
    String id;
    GlobalClass globalVariable;
    ImageView tx_cart;
    TextView tx_cart_num;
    TextView tx_hisory;
    ImageView img_minimize, img_popup;
    EditText edt_feedback;
    String ImgPath, UserId1;
    RelativeLayout rel_attach;
    RelativeLayout rel_cart;
    RelativeLayout rel_enter;
    String feedback;
    Dialog dialog;
    String TDate, TMonth, TDate1, TMonth1,datebirth;
    String response_str;
    ProductAdpater adpater;
    RelativeLayout cart_visible;
    LinearLayout lin;
    Main_impl impl;
    String notes = "";
    /**
     * Replaced from impl.getUser() in onCreate and after each cart insert; only its size is used,
     * as the cart badge count.
     */
    private ArrayList<mycart> listcart = new ArrayList<mycart>();

    String pname;
    String amount;
    String vname;
    View loadMoreView;
    int offset = 0;
    int offcount = 10;
    int highoffset = 0;
    int highoffcount = 10;
    CategoryDatas datas;
    String qtystatus;
    Button btn_animate;
    String imagename, img_pro, uploadfileimg, finalimgpath;
    String TempImageName = "";
    private static String mResult = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets Calligraphy apply its
        // fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Set in onPostExecute to the last page response with every double quote removed; being
     * static, it is shared by all instances of the activity.
     */
    public static String CategoryJsonResponse2;
    public static String CategoryJsonResponse3;
    public static ProgressDialog progressDialog;
    String ServerUrl, reply, tag;
    String TimeSlot;
    String NameSpaceUrl;
    Uri outputFileUri;
    String easytext = "";
    private List<String> permissionsNeeded, permissionsList, permissionsNeededRationale;
    String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    String[] permissionsTitle = new String[]{"Camera"};
    private static final int CAMERA_REQUEST = 1888;
    private static final int Premission_Grant_requestCode = 20;

    int timeOfDay;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_list);

        // Color the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = this.getWindow();

            // draw the system bar background and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        // The navigation arrow calls onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        globalVariable = (GlobalClass) getApplicationContext();

        // UserId1 is sent as user_id in the search and favourite requests. NameSpaceUrl is the
        // address handed to GlobalClass.Callurl_med by every request here. ImgPath prefixes every
        // product image address. qtystatus is compared with "true" and "false" in getView.
        UserId1 = String.valueOf(globalVariable.GetUserId());
        qtystatus = globalVariable.GetQtyStatus();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();

        lstvw_product_item = (ListView) findViewById(R.id.lstvw_product_item);
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        lin = (LinearLayout) findViewById(R.id.lin);


        impl = new Main_impl(this);
        // The badge is hidden when the stored cart is empty and otherwise shows its row count;
        // add-to-cart later updates both.
        listcart = impl.getUser();
        // lin stays hidden until a page response reads "No Data Found".
        lin.setVisibility(View.GONE);

        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));
        // The "name" extra is the search keyword, sent as keyword in every page request.
        id = getIntent().getStringExtra("name");

        LayoutInflater inflater=(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, the loading footer sits below all rows and is removed once the
        // last page has arrived.
        loadMoreView = inflater.inflate(R.layout.loading_view,null,false);
        lstvw_product_item.addFooterView(loadMoreView, null, false);   // not a row: a tap on it opens nothing


        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewSearchList.this, MyCart_Activity.class);
                intent.putExtra("name", "");
                intent.putExtra("address", "");
                intent.putExtra("addressid", "");
                intent.putExtra("pincode", "");
                intent.putExtra("through_address", "0");
                startActivity(intent);
            }
        });



        // The adapter wraps the same ArrayList object as list, so adpater.add grows list, and
        // list.size() is the row count that the scroll listener and onPostExecute compare against.
        adpater = new ProductAdpater(this, list);
        lstvw_product_item.setAdapter(adpater);
        lstvw_product_item.setOnScrollListener(new AbsListView.OnScrollListener() {
            int mLastFirstVisibleItem = 0;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // load the next page once the end of a full page is reached
                final int lastInScreen = firstVisibleItem + visibleItemCount;
                // The footer counts as a visible item when it is on screen. Example: with 20 rows,
                // first visible 12 and 8 visible give lastInScreen 20, and 20 % 10 == 0, so the
                // next page is requested; a total of 17 rows never matches, since 17 % 10 is 7.
                if(lastInScreen == list.size() && list.size() % limit ==0 ){
                    attemptPullRefresh();
                }
            }
        });

        lstvw_product_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewSearchList.this, Product_details.class);
                // The position indexes the rows directly because the footer is the last item.
                intent.putExtra("ProId", ((SearchData) adpater.getItem(position)).getProduct_id());
                intent.putExtra("CatId", "0");
                intent.putExtra("notes", "");
                startActivity(intent);
            }
        });
    }


    /**
     * Starts a page request only when the device reports an available, connected network and no
     * request is in flight; when offline, nothing happens and nothing tells the user.
     */
    private void attemptPullRefresh() {
        //check the connectivity
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        //make sure that the device is online and believes it has really good connection.
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected()
                && loadingMore == false) {

            // loadingMore stops a second request from the scroll events that follow.
            loadingMore = true;
            AsyncTaskRunner_PullRefresh runner = new AsyncTaskRunner_PullRefresh();

            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks, which since
            // Honeycomb otherwise share one serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else {
                runner.execute();
            }

        }
    }


    /**
     * Fetches one page of search results off the main thread, and onPostExecute appends it on the
     * main thread.
     */
    private class AsyncTaskRunner_PullRefresh extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // loadingMore, set in attemptPullRefresh, is cleared again after rows are appended in
            // onPostExecute, or when the page could not be read, so the next scroll asks again. On
            // a null result or "No Data Found" it stays true, and no further page is requested.

            try {

                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();
                // row_offset is start, the number of rows appended so far, and row_count is limit.
                // Example: after two full pages, start is 20, so the request asks for rows from 20
                // onwards, ten at a time.
                jobj.put("row_offset", String.valueOf(start));
                jobj.put("row_count", String.valueOf(limit));
                jobj.put("user_id", UserId1);


                try {
                    // The inner catch guards only these puts; if one fails, the request is still
                    // sent with whatever was added.
                    object.put("type", "search_products");
                    object.put("keyword", String.valueOf(id));
                    object.put("options", jobj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // reply is an activity field written on the background thread and returned as the
                // task result.
                reply = GlobalClass.Callurl_med(NameSpaceUrl,object.toString());

                Log.d("sectionlist", "" + reply);

                Log.e("sync task", "http://api.shop-vendor.example/new_formate.php \n" +object.toString());


            } catch (Exception e) {
                e.printStackTrace();
                // On any failure, the exception message becomes the result that onPostExecute
                // handles in place of a server response.
                reply = e.getMessage();

            }

            return reply;
        }

        @Override
        protected void onPostExecute(String s) {

            Log.d("resppull",""+s);



            super.onPostExecute(s);


            if (s != null) {

                try {


                    // Example: a body of No Data Found wrapped in double quotes becomes No Data
                    // Found after stripping and matches below.
                    CategoryJsonResponse2 = s.replace("\"", "");

                    if(CategoryJsonResponse2.equals("No Data Found"))
                    {

                        // This branch runs for any page, so lin is shown and the footer removed
                        // even when earlier pages already added rows.
                        lstvw_product_item.removeFooterView(loadMoreView);
                        lin.setVisibility(View.VISIBLE);
                    }
                    else {

                    // Parsing uses the original s, not the quote-stripped copy, because the quotes
                    // belong to the JSON.
                    ArrayList<SearchData> listpro =
                            Common.ConvertSearchJsonToArray(s);

                        // oldcount is taken before appending so that the check below can tell
                        // whether this page added anything.
                        int oldcount = list.size();
                        Log.d("size",""+listpro.size());
                    for (int i=0;i<listpro.size() ; i++){
                        // start advances once per appended row, so the next row_offset equals the
                        // number of rows fetched so far.
                        start++;
                        adpater.add(listpro.get(i));
                    }
                    adpater.notifyDataSetChanged();
                    loadingMore = false;
                    // a short page or no new rows means the end of the results
                    if(listpro.size()%limit != 0 || oldcount == list.size()){
                        // Example: a page of 7 gives 7 % 10 = 7 and drops the footer; an empty
                        // page gives 0 % 10 = 0 but leaves oldcount equal to list.size(), which
                        // also drops it.
                        lstvw_product_item.removeFooterView(loadMoreView);
                    }

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    // Clearing the flag lets the next scroll retry; start has advanced only for
                    // rows already added, so the retry continues from there.
                    loadingMore = false;

                }

            }
        }
    }




    /**
     * Field initializers run when the activity is constructed, before onCreate, so list already
     * exists when onCreate builds the adapter, even though it is declared down here.
     */
    private ArrayList<SearchData> list = new ArrayList<SearchData>();
    /**
     * start is the offset of the next page, limit is the page size used both in requests and in
     * the full-page checks, and loadingMore blocks overlapping page requests.
     */
    int start=0;
    int limit=10;
    boolean loadingMore = false;


    /**
     * Binds SearchData rows and handles each row's favourite, variant and add-to-cart actions; as
     * an inner class, it reads activity fields such as UserId1, qtystatus and ImgPath directly.
     */
    public class ProductAdpater extends BaseAdapter {

        private Context context;
        String FavStatus;
        private ArrayList<SearchData> rowlist;
        String text, prodctid;
        ArrayAdapter<String> adp_var;
        String url1 = "http://www.shop-vendor.example/";
        private ProgressDialog progressDialog;
        private PopupWindow pwindo;
        String spn_var = "";
        String var_name = "";
        String var_price = "";
        String strApplyURL = "http://api.shop-vendor.example/index.php";
        /**
         * Assigned only in the add-to-cart handler, "true" for a product with variants and "false"
         * otherwise, and shown in the status label of variant rows, so it is null until the first
         * add.
         */
        String stts;

        public ProductAdpater(Context context, ArrayList<SearchData> rowlist) {

            this.context = context;
            this.rowlist = rowlist;
        }

        /**
         * Appends to the shared list without notifying; the caller must call notifyDataSetChanged
         * afterwards, as onPostExecute does.
         */
        public void add(SearchData country){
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
            // indexOf returns the first equal element, which is position itself when the list
            // holds no equal rows.
            return rowlist.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final viewHolder holder;

            // Views are looked up once per new row view and reused through the tag; every bind
            // below must reset what it changes, because a recycled view keeps the last row's
            // state.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_product_search, null);
                holder = new viewHolder();
                holder.txt_naam = (TextView) convertView.findViewById(R.id.txt_naam);
                holder.txt_prce = (TextView) convertView.findViewById(R.id.txt_prce);
                holder.txt_name = (TextView) convertView.findViewById(R.id.txt_prdct_name);
                holder.txt_price = (TextView) convertView.findViewById(R.id.txt_prdct_price);
                holder.txt_discount = (TextView) convertView.findViewById(R.id.txt_discount);
                holder.spn_variant = (TextView) convertView.findViewById(R.id.spn_variant);
                holder.rel_variant = (LinearLayout) convertView.findViewById(R.id.rel_variant);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.txt_rs = (TextView) convertView.findViewById(R.id.txt_rs);
                holder.tx_pro_id = (TextView) convertView.findViewById(R.id.tx_pro_id);
                holder.tx_prcentage = (TextView) convertView.findViewById(R.id.tx_prcentage);
                holder.tx_status_check = (TextView) convertView.findViewById(R.id.tx_status_check);
                holder.txt_qty = (TextView) convertView.findViewById(R.id.txt_qty);
                holder.txt_q = (TextView) convertView.findViewById(R.id.txt_q);
                holder.img_fav = (ImageView) convertView.findViewById(R.id.img_fav);
                holder.img_un_fav = (ImageView) convertView.findViewById(R.id.img_un_fav);
                holder.lin_fav_un = (RelativeLayout) convertView.findViewById(R.id.lin_fav_un);
                holder.img_clickcall_specifctn = (ImageView) convertView.findViewById(R.id.img_clickcall_specifctn);
                holder.img_product = (ImageView) convertView.findViewById(R.id.img_product);
                holder.img_product2 = (ImageView) convertView.findViewById(R.id.img_product2);
                holder.lin_add_cart = (LinearLayout) convertView.findViewById(R.id.lin_add_cart);
                holder.lin_rs = (LinearLayout) convertView.findViewById(R.id.lin_rs);
                holder.lin_qtystatus = (LinearLayout) convertView.findViewById(R.id.lin_qtystatus);
                convertView.setTag(holder);

                // img_product2 is hidden only here, on a fresh view; the delayed task below shows
                // it and nothing hides it again, so a recycled view shows it at once.
                holder.img_product.setVisibility(View.VISIBLE);
                holder.img_product2.setVisibility(View.GONE);

            } else {

                holder = (viewHolder) convertView.getTag();
            }

            final SearchData obj = rowlist.get(position);


            // Only the first image's file name after the last "/" is kept, and it is placed under
            // two server folders. Example: ".../p/shirt1.jpg" yields "shirt1.jpg".
            if (obj.getImg().size() > 0) {
                String fimag = obj.getImg().get(0).toString();
                String fileName =  fimag.substring(fimag.lastIndexOf("/") + 1);

                // Both images use the same file name in different folders: image8 for img_product
                // and image4 for img_product2.
                Picasso.with(getApplicationContext()).load(ImgPath+"images/mobile_server/business_products/image8/"+fileName)
                        .placeholder(R.drawable.holder)
                        .into(holder.img_product);

                Picasso.with(getApplicationContext()).load(ImgPath+"images/mobile_server/business_products/image4/"+fileName)
                        .placeholder(R.drawable.holder)
                        .into(holder.img_product2);
            }

            // Each bind posts its own task on the main thread; the task captures the holder, not
            // the row, so it acts on whichever row the view then displays.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.img_product2.setVisibility(View.VISIBLE);
                }
            }, 3000);

            holder.tx_pro_id.setText("PID : " + obj.getProduct_id().toString());


            // coming_soon hides the price and action views, but the variant or non-variant branch
            // below may set lin_add_cart and txt_discount visibility again.
            if (obj.getAvalibility().equals("coming_soon")) {
                holder.tx_status_check.setText("Coming Soon");
                holder.lin_add_cart.setVisibility(View.GONE);
                holder.lin_fav_un.setVisibility(View.GONE);
                holder.txt_price.setVisibility(View.GONE);
                holder.txt_discount.setVisibility(View.GONE);
                holder.txt_rs.setVisibility(View.GONE);

            } else {
                holder.tx_status_check.setText("");
                holder.lin_add_cart.setVisibility(View.VISIBLE);
                holder.lin_fav_un.setVisibility(View.VISIBLE);
                holder.txt_price.setVisibility(View.VISIBLE);
                holder.txt_discount.setVisibility(View.VISIBLE);
                holder.txt_rs.setVisibility(View.VISIBLE);
            }

            // Any status other than "FAVOURITE" shows the empty icon.
            if (obj.getProduct_Favourite_Status().equals("FAVOURITE")) {

                holder.img_fav.setVisibility(View.VISIBLE);
                holder.img_un_fav.setVisibility(View.GONE);

            } else {

                holder.img_fav.setVisibility(View.GONE);
                holder.img_un_fav.setVisibility(View.VISIBLE);
            }


            holder.txt_name.setText(obj.getProduct_name());

            holder.tx_prcentage.setVisibility(View.GONE);


            // Rows with variants take their price, discount and quantity from the first variant
            // until the user picks another one in the dialog.
            if (obj.getVariant().size() > 0) {

                if (!obj.getVariant().get(0).getValue().toString().equals("") && !obj.getVariant().get(0).getDiscount1().equals("")) {
                    holder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));


                    double disc_amnt = Double.parseDouble(obj.getVariant().get(0).getDiscount1().toString());
                    double prce_amnt = Double.parseDouble(obj.getVariant().get(0).getValue().toString());

                    // Percent off is truncated toward zero. Example: value 500 and discount1 400
                    // give (500 - 400) / 500 * 100 = 20, shown as "20% Off". The label is filled
                    // but stays hidden.
                    double res = (prce_amnt - disc_amnt) / prce_amnt * 100;
                    int x = (int) res;
                    holder.tx_prcentage.setText(String.valueOf(x) + "% Off");
                    holder.tx_prcentage.setVisibility(View.GONE);

                } else {
                    holder.txt_discount.setBackground(null);
                    holder.tx_prcentage.setVisibility(View.GONE);
                }
                // When qtystatus is "true", a first-variant quantity of "0" or "" hides
                // add-to-cart; any other qtystatus leaves the visibility set earlier.
                // lin_qtystatus is hidden for both "true" and "false".
                if(qtystatus.equals("true")){
                    holder.lin_qtystatus.setVisibility(View.GONE);
                    if (obj.getVariant().get(0).getQuantity().toString().equals("0") || obj.getVariant().get(0).getQuantity().toString().equals("")) {
                        holder.lin_add_cart.setVisibility(View.GONE);
                    }
                    else {
                        holder.lin_add_cart.setVisibility(View.VISIBLE);
                    }
                }
                else if(qtystatus.equals("false")) {
                    holder.lin_qtystatus.setVisibility(View.GONE);
                }


                    holder.txt_qty.setText(obj.getVariant().get(0).getQuantity());


                holder.status.setText(stts);
                String amnt=obj.getVariant().get(0).getValue().toString();
                Log.d("amnt",""+amnt);
                // With an empty discount1, only value is shown as the price and txt_discount keeps
                // its previous text; otherwise discount1 is the price and value goes in
                // txt_discount.
                if(obj.getVariant().get(0).getDiscount1().equals(""))
                {
                    holder.txt_price.setText(obj.getVariant().get(0).getValue().toString());
                }
                else{
                    holder.txt_price.setText(obj.getVariant().get(0).getDiscount1().toString());
                    holder.txt_discount.setText(obj.getVariant().get(0).getValue().toString());
                }


                holder.rel_variant.setVisibility(View.VISIBLE);
                holder.spn_variant.setText(obj.getVariant().get(0).getName());
                // The variants are copied into new variant objects for the dialog, so the dialog's
                // list is fixed when the row is bound.
                final ArrayList<variant> varray = new ArrayList<variant>();
                for (variant value : obj.getVariant()) {
                    varray.add(new variant(value.getName(), value.getValue(), value.getDiscount1(), value.getQuantity()));
                }


                holder.rel_variant.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {


                        // A new dialog and adapter are built on each tap, listing every variant of
                        // this row.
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
                                // Choosing a variant updates only this row's views, not obj, so a
                                // rebind shows the first variant again. Add-to-cart reads these
                                // views, so it uses the chosen variant's name, price and quantity.
                                variant data = (variant) adpater1.getItem(position);
                                holder.spn_variant.setText(data.getName());
                                holder.txt_qty.setText(data.getQuantity());

                                if (data.getDiscount1().equals("")) {
                                    holder.txt_price.setText(data.getValue().toString());
                                } else {
                                    holder.txt_price.setText(data.getDiscount1().toString());
                                    holder.txt_discount.setText(data.getValue().toString());
                                }
                                if(qtystatus.equals("true")){
                                    holder.lin_qtystatus.setVisibility(View.GONE);
                                if (data.getQuantity().toString().equals("0") || data.getQuantity().toString().equals("")) {
                                    holder.lin_add_cart.setVisibility(View.GONE);
                                }
                                else {
                                    holder.lin_add_cart.setVisibility(View.VISIBLE);
                                }
                            }
                            else if(qtystatus.equals("false")) {
                                    holder.lin_qtystatus.setVisibility(View.GONE);
                                }


                                dialog.dismiss();
                            }
                        });


                    }
                });
            } else {

                // Rows without variants use the product's own fields and show "false" as their
                // status.
                holder.status.setText("false");
                   if(qtystatus.equals("true")){
                       holder.lin_qtystatus.setVisibility(View.GONE);
                       if (obj.getQuantity().toString().equals("0") || obj.getQuantity().toString().equals("")) {
                           holder.lin_add_cart.setVisibility(View.GONE);
                       }
                       else {
                           holder.lin_add_cart.setVisibility(View.VISIBLE);
                       }
                   }
                   else if(qtystatus.equals("false")) {
                       holder.lin_qtystatus.setVisibility(View.GONE);
                   }


                    holder.txt_qty.setText(obj.getQuantity());


                // The discount background is applied whenever product_price is present, even when
                // txt_discount is hidden below.
                if (!obj.getProduct_price().toString().equals("")) {
                    holder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                } else {
                    holder.txt_discount.setBackground(null);
                }

                // An empty product_price means there is no second amount, so only discount is
                // shown and the second price label is hidden; an empty discount shows
                // product_price alone.
                if (obj.getProduct_price().toString().equals("") || obj.getDiscount().equals("")) {

                    // Example: discount "" and product_price "499" show 499; discount "399" and
                    // product_price "" show 399.
                    holder.txt_price.setText(obj.getDiscount().equals("") ? obj.getProduct_price() : obj.getDiscount());
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_discount.setVisibility(View.GONE);


                }
                else
                {
                    // Example: product_price 800 and discount 600 give (800 - 600) / 800 * 100 =
                    // 25, so the hidden label reads "25% Off".
                    holder.txt_price.setText(obj.getDiscount());
                    holder.txt_discount.setText(obj.getProduct_price().toString());

                    double prce_amnt = Double.parseDouble(obj.getProduct_price().toString());
                    double disc_amnt = Double.parseDouble(obj.getDiscount().toString());

                    double res = (prce_amnt - disc_amnt) / prce_amnt * 100;
                    int x = (int) res;
                    holder.tx_prcentage.setText(String.valueOf(x) + "% Off");
                    holder.tx_prcentage.setVisibility(View.GONE);
                }

                // Hiding the variant picker keeps a click listener left from an earlier bind of a
                // recycled view out of reach.
                holder.rel_variant.setVisibility(View.GONE);
            }


            // The icon flips and obj's status changes before any request, so the row shows as
            // favourite even if the request later fails or is never sent; for an out-of-stock
            // product, no request is sent at all.
            holder.img_un_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A user id of one character or less counts as not logged in and leads to
                    // NewLogin instead.
                    if (UserId1.toString().length() > 1) {

                        holder.img_fav.setVisibility(View.VISIBLE);
                        holder.img_un_fav.setVisibility(View.GONE);
                        obj.setProduct_Favourite_Status("FAVOURITE");

                        if (obj.getAvalibility().equals("out_of_stock")) {
                            holder.img_un_fav.setEnabled(false);
                            Toast.makeText(context, "Out of stock.", Toast.LENGTH_SHORT).show();
                        } else {
                            AttempToFavourite(obj.getProduct_id());

                        }
                    } else {
                        startActivity(new Intent(NewSearchList.this, NewLogin.class));
                    }

                }
            });


            // Mirrors the handler above with UNFAVOURITE; both requests use action add_product and
            // differ only in options.status.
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

                            AttempToUnFavourite(obj.getProduct_id());
                        }
                    } else {
                        startActivity(new Intent(NewSearchList.this, NewLogin.class));
                    }
                }
            });


            // Cart duplicates are checked by product id alone, so a second variant of a product
            // already in the cart is refused.
            holder.lin_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (obj.getAvalibility().equals("out_of_stock")) {
                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Main_impl imp = new Main_impl(NewSearchList.this);
                        if (imp.isExist(obj.getProduct_id())) {
                            Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                        } else {
                            Main_impl impl = new Main_impl(NewSearchList.this);

                            if (obj.getVariant().size() > 0) {


                                stts = "true";


                                // Example: product "Shirt" with variant "XL" is stored as "Shirt /
                                // XL", and amount is the price text currently shown, which is the
                                // discounted price when there is one.
                                pname = holder.txt_name.getText().toString() + " / " + holder.spn_variant.getText().toString();
                                vname=holder.spn_variant.getText().toString();
                                amount = holder.txt_price.getText().toString();

                                // Quantity is always 1. The image is ImgPath plus the full first
                                // image entry, not the bare file name used in the list, or "" when
                                // there is none.
                                long det = impl.insert(new mycart(0, obj.getProduct_id(), pname, amount, obj.getProduct_desc(), obj.getProduct_spec(),
                                        obj.getDiscount(), obj.getAvalibility(),
                                        obj.getImg().size() > 0 ? ImgPath+(obj.getImg().get(0)) : "", String.valueOf(1), amount,stts,holder.txt_qty.getText().toString(),vname));

                                // The cart is re-read after the insert so that the badge counts
                                // stored rows, not taps.
                                listcart = impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                                Log.d("cart_insert", "" + det);

                            }
                            else
                            {

                                // Rows without variants store the trimmed product quantity and an
                                // empty variant name.
                                stts = "false";


                                listcart = impl.getUser();

                                pname = holder.txt_name.getText().toString();
                                amount = holder.txt_price.getText().toString();
                                long det = impl.insert(new mycart(0, obj.getProduct_id(), pname, amount, obj.getProduct_desc(), obj.getProduct_spec(),
                                        obj.getDiscount(),
                                        obj.getAvalibility(), obj.getImg().size() > 0 ? ImgPath+(obj.getImg().get(0)) : "", String.valueOf(1), amount,stts,obj.getQuantity().trim(),""));

                                listcart = impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);

                                Log.d("cart_insert", "" + det);

                            }
                            // The toast shows after either insert; the insert result det is only
                            // logged.
                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                        }
                    }


                }
            });


            return convertView;
        }


        /**
         * Caches the row's views in the convertView tag so that recycled rows skip findViewById.
         */
        private class viewHolder {
            TextView txt_naam, txt_discount, txt_rs;
            TextView txt_prce;
            TextView txt_name;
            TextView txt_price, spn_variant, status, tx_pro_id, tx_prcentage, tx_status_check;
            TextView txt_callus;
            ImageView img_fav, img_un_fav, img_product, img_product2;
            ImageView img_clickcall_specifctn;
            LinearLayout rel_variant, lin_rs, lin_add_cart, lin_qtystatus;
            RelativeLayout lin_fav_un;
            TextView txt_qty,txt_q;


        }

        /**
         * The favourite tasks read SelectedProductId when they run; it is not passed to them.
         */
        String SelectedProductId;
        /**
         * Checks connectivity like attemptPullRefresh, then starts AsyncTaskRunner_Favrt for
         * productId; when offline, it only shows a toast, and the icon already flipped stays
         * flipped.
         */
        private void AttempToFavourite(String productId)
        {
            SelectedProductId=productId;

            //check the connectivity
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //make sure that the device is online and believes it has really good connection.
            if (cm.getActiveNetworkInfo() != null &&
                    cm.getActiveNetworkInfo().isAvailable() &&
                    cm.getActiveNetworkInfo().isConnected()
                    ) {


                AsyncTaskRunner_Favrt runner = new AsyncTaskRunner_Favrt();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else {
                    runner.execute();
                }


            } else {
                //Otherwise alert the user of the connection error.
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Works like AttempToFavourite but starts AsyncTaskRunner_unfavrt.
         */
        private void AttempToUnFavourite(String productId)
        {
            SelectedProductId=productId;

            //check the connectivity
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //make sure that the device is online and believes it has really good connection.
            if (cm.getActiveNetworkInfo() != null &&
                    cm.getActiveNetworkInfo().isAvailable() &&
                    cm.getActiveNetworkInfo().isConnected()
                    ) {


                AsyncTaskRunner_unfavrt runner = new AsyncTaskRunner_unfavrt();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else {
                    runner.execute();
                }


            } else {
                //Otherwise alert the user of the connection error.
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Sends the UNFAVOURITE status for SelectedProductId; the reply is only logged, and
         * onPostExecute shows nothing.
         */
        private class AsyncTaskRunner_unfavrt extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    JSONObject object = new JSONObject();

                    JSONObject jobj = new JSONObject();

                    jobj.put("product_id",String.valueOf(SelectedProductId));
                    jobj.put("status","UNFAVOURITE");

                    try {
                        object.put("type", "business_favourite_process");
                        object.put("user_id", String.valueOf(UserId1));
                        object.put("action", "add_product");
                        object.put("options", jobj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String  jsonStr = GlobalClass.Callurl_med(NameSpaceUrl,object.toString());

                    Log.d("chck", jsonStr);

                }
                catch (Exception e) {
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
         * Sends the FAVOURITE status. Errors are caught and only logged, so onPostExecute shows
         * "added to favourite" whether or not the request succeeded.
         */
        private class AsyncTaskRunner_Favrt extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    JSONObject object = new JSONObject();

                    JSONObject jobj = new JSONObject();

                    jobj.put("product_id",String.valueOf(SelectedProductId));
                    jobj.put("status","FAVOURITE");

                    try {
                        object.put("type", "business_favourite_process");
                        object.put("user_id", String.valueOf(UserId1));
                        object.put("action", "add_product");
                        object.put("options", jobj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String  jsonStr = GlobalClass.Callurl_med(NameSpaceUrl,object.toString());

                    Log.d("chck", jsonStr);

                }
                catch (Exception e) {
                    Log.d("Background Task", e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                Toast.makeText(context, "added to favourite", Toast.LENGTH_SHORT).show();
                super.onPostExecute(aVoid);
            }
        }


        /**
         * Lists a row's variants inside the picker dialog; its fields hide the outer adapter's
         * fields of the same names.
         */
        public class VariantAdpater extends BaseAdapter {


            private Context context;
            private ArrayList<variant> rowlist;
            String UserId1, prodctid;
            ArrayAdapter<String> adp_var;
            String url1 = "http://www.shop-vendor.example/";
            private ProgressDialog progressDialog;
            String spn_var = "";
            String var_name = "";
            String var_price = "";
            String strApplyURL = "http://api.shop-vendor.example/index.php";
            String stts;

            public VariantAdpater(Context context, ArrayList<variant> rowlist) {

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
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final viewHolderq holder;

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.single_item_variant, null);
                    holder = new viewHolderq();

                    holder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
                    holder.tx_price = (TextView) convertView.findViewById(R.id.tx_price);


                    convertView.setTag(holder);

                } else {

                    holder = (viewHolderq) convertView.getTag();
                }

                final variant obj = rowlist.get(position);
                holder.tx_name.setText(obj.getName());
                // The price column shows discount1 only, so a variant without a discount shows a
                // blank price.
                holder.tx_price.setText(obj.getDiscount1());


                return convertView;
            }


            /**
             * Caches the two text views of a variant row in its tag.
             */
            private class viewHolderq {
                TextView tx_name, tx_price;


            }
        }

    }

    String fimage = "";
    String finalimage;

    String finalpath;

}
