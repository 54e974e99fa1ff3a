/*
 * Shows one level of a product category tree as a grid. It reads the parent category's id, name,
 * tag and notes from the launching intent, asks the server for that category's children on a
 * background task, and fills a GridView through the inner adapter. Tapping a child opens either a
 * product list or a deeper category screen, depending on the child's reported child count. The
 * cart badge is counted from locally stored cart rows in onCreate and again on every resume. The
 * list field is shared by the request result, the adapter and the click handler, so grid positions
 * match list indexes because onPostExecute builds the adapter from that same list.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Layer2 extends AppCompatActivity {

    /**
     * Replaced as a whole when the server reply is parsed; the item click handler indexes into it
     * by grid position, so it must be the same list the adapter shows.
     */
    ArrayList<CategoryDatas> list = new ArrayList<>();

    Main_impl impl;
    private ArrayList<mycart> listcart = new ArrayList<>();
    RelativeLayout rel_search,cart_visible,rel_back;
    TextView prodcttool_bar,tx_cart_num,tx_no_data,tx_notes,tx_app_name;
    GridView lst_layer;
    CategoryAdapter adapter2;
    ImageView tx_cart,et_home;
    String NameSpaceUrl,ServerUrl,CategoryJsonResponse;
    GlobalClass globalVariable;

    String name,id,tag,ImgPath,notes = "";

    RelativeLayout rel_notes;

    ImageView item_image;
    public static ProgressDialog progressDialog;
    public static String url = "https://www.storefront.example/";
    private static String mResult = "";
    ImageView img_minimize, img_popup;
    EditText edt_feedback;
    RelativeLayout rel_attach, rel_enter;
    String finalimage;
    String fimage = "";
    Uri outputFileUri;
    String TempImageName = "";
    String uploadfileimg;
    String SERVER_URL = "https://storefront.example/image_upload_api.php";
    String UserId1 = "";

    String datebirth, finalimgpath, easytext = "";
    String reply, img_pro, imagename, feedback, finalpath;

    Dialog dialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that the fonts it is set up with apply to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layer2);
        // Status bar colouring exists only from Lollipop; drawing system bar backgrounds must be
        // on and translucent status off for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(Layer2.this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The cast requires the application object to be a GlobalClass; the server and image URLs
        // are read once here and reused by the request and the adapter.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        TempImageName = String.valueOf(globalVariable.GetImageType());
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();

        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        prodcttool_bar = (TextView) findViewById(R.id.prodcttool_bar);
        lst_layer = (GridView) findViewById(R.id.lst_layer);
        rel_search = (RelativeLayout) findViewById(R.id.rel_search);
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        rel_notes = (RelativeLayout) findViewById(R.id.rel_notes);
        tx_notes = (TextView) findViewById(R.id.tx_notes);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        item_image = (ImageView) findViewById(R.id.item_image);
        tx_app_name = (TextView) findViewById(R.id.tx_app_name);
        tx_app_name.setTypeface(Common.MyFont2(getAssets()));


        rel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ll = new Intent(Layer2.this, SearchActivity.class);
                startActivity(ll);
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent in = getIntent();
        id = in.getStringExtra("id");
        name = in.getStringExtra("name");
        tag = in.getStringExtra("tag");
        notes = in.getStringExtra("notes");
        // The notes banner is shown only when the passed notes text is non-empty; an empty string
        // hides it entirely.
        if (!notes.equals("")) {
            rel_notes.setVisibility(View.VISIBLE);
            tx_notes.setText(notes);
        } else {
            rel_notes.setVisibility(View.GONE);
        }

        impl = new Main_impl(Layer2.this);
        // The cart size drives both the badge visibility and its number: zero rows hide the badge,
        // any other count shows it with that count.
        listcart = impl.getUser();
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));
        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Layer2.this, MyCart_Activity.class);
                in.putExtra("name", "");
                in.putExtra("address", "");
                in.putExtra("addressid", "");
                in.putExtra("pincode", "");
                in.putExtra("through_address", "0");
                startActivity(in);
            }
        });
        // Drops the final character of the passed name for the title, so a name of seven
        // characters shows only its first six.
        String fixcatnames = name.substring(0, name.length() - 1);
        prodcttool_bar.setText(fixcatnames);
        lst_layer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A child count parsed as exactly zero means a leaf category and opens the product
                // list; any other value, including a negative one, opens the next category level
                // instead.
                if (Integer.parseInt(list.get(position).getChild()) == 0) {
                    Intent in = new Intent(Layer2.this, SectionBProduct.class);
                    in.putExtra("id", list.get(position).getId());
                    in.putExtra("name", list.get(position).getCategory_name());
                    in.putExtra("tag", tag);
                    // The product screen receives the extra flags lastchar and pushnoti as "0",
                    // which the next category level does not get.
                    in.putExtra("lastchar", "0");
                    in.putExtra("pushnoti", "0");
                    in.putExtra("notes", list.get(position).getNotes());
                    startActivity(in);
                } else {
                    Intent in = new Intent(Layer2.this, Layer3.class);
                    in.putExtra("id", list.get(position).getId());
                    in.putExtra("name", list.get(position).getCategory_name());
                    in.putExtra("tag", tag);
                    in.putExtra("notes", list.get(position).getNotes());
                    startActivity(in);
                }
            }
        });

        attemptCategories();

    }

    /**
     * Starts the request only when an active network is both available and connected; otherwise it
     * opens the no-internet screen and shows a toast, and the grid stays empty.
     */
    private void attemptCategories() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {

            Getwebservice runner = new Getwebservice();
            // From Honeycomb, execute() runs tasks one after another on a single serial executor,
            // so the thread pool executor is chosen to let this request run alongside other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }
        } else {
            startActivity(new Intent(Layer2.this, NoInternet.class));
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recounts the cart each time the screen comes back to the front, so the badge reflects rows
     * added or removed on other screens; on first start this repeats the count made in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        Main_impl impl = new Main_impl(Layer2.this);
        listcart = impl.getUser();
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));
    }

    /**
     * Binds each CategoryDatas row to a grid cell showing its name and image; it keeps a reference
     * to the list it is given rather than a copy.
     */
    public class CategoryAdapter extends BaseAdapter {
        Context context;
        ArrayList<CategoryDatas> rowItems2 = new ArrayList<>();
        public int selectedPosition;
        String SelectedProductId;


        public CategoryAdapter(Context context, ArrayList<CategoryDatas> items2) {
            this.context = context;
            this.rowItems2 = items2;
        }


        @SuppressWarnings("unused")
        private class ViewHolder {

            TextView tx_name;
            ImageView imgvw;
        }

        @Override
        public int getCount() {
            return rowItems2.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems2.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the first index holding an equal item, which is the position itself unless
            // an earlier row compares equal.
            return rowItems2.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewholder;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses a recycled cell and its stored ViewHolder when one is passed in, so the
            // layout is inflated and its views looked up only for new cells.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.single_cat_layer2, parent, false);
                viewholder = new ViewHolder();
                viewholder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
                viewholder.imgvw = (ImageView) convertView.findViewById(R.id.imgvw);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            final CategoryDatas row_pos = (CategoryDatas) getItem(position);

            viewholder.tx_name.setText(row_pos.getCategory_name());


            // Image paths from the server are relative and get the server image base prefixed to
            // form the full URL.
            String imgurl = ImgPath + row_pos.getImage_path();
            // The stored path, not the whole URL, is compared. Only an exact match hides the
            // image; every other row shows it and loads through Picasso with the holder drawable
            // shown until the download finishes.
            if(row_pos.getImage_path().equals("images\\/recent.jpg")){
                viewholder.imgvw.setVisibility(View.GONE);
            }else {
                // Visibility is set back explicitly because a recycled cell may still be hidden
                // from an earlier row.
                viewholder.imgvw.setVisibility(View.VISIBLE);
                Picasso.with(getApplicationContext())
                        .load(imgurl)
                        .placeholder(R.drawable.holder)
                        .into(viewholder.imgvw);
            }

            return convertView;
        }
    }

    /**
     * Fetches the children of the current category, and on the UI thread turns the reply into the
     * list, adapter and grid contents.
     */
    private class Getwebservice extends AsyncTask<String, String, String> {

        private String response;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is kept in a static field and can be cancelled by the user; it is
            // dismissed in onPostExecute once a non-null result arrives.
            progressDialog = new ProgressDialog(Layer2.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject parent = new JSONObject();
                JSONObject json = new JSONObject();
                // Requests level 2 entries under the current category id, starting at row 0 and
                // asking for up to 5000 rows in one reply.
                json.put("level", "2");
                json.put("category_id", id);
                json.put("row_offset", "0");
                json.put("row_count", "5000");
                try {
                    parent.put("type", "get_product_category");
                    parent.put("category", "levelwise");
                    parent.put("options", json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The whole request is sent as the string form of the parent JSON object, with the
                // options object nested inside it.
                reply = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(parent));
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the exception message becomes the result, so onPostExecute
                // receives error text instead of JSON and its parse fails inside the caught block.
                reply = e.getMessage();
            }
            return reply;
        }


        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String result) {

            Log.d("resplayer1", "" + result);
            super.onPostExecute(result);
            // Dismissing the dialog and rebuilding the grid both depend on a non-null result.
            if (result != null) {

                progressDialog.dismiss();
                try {
                    CategoryJsonResponse = result;
                    // The raw reply is kept in CategoryJsonResponse, and the list is rebuilt from
                    // it; a parse exception leaves the grid and the list as they were.
                    list = Common.ConvertLayer2JsonToArrays(result);
                    adapter2 = new CategoryAdapter(Layer2.this, list);
                    // Only an empty parsed list shows the no-data text; a non-empty list leaves
                    // that view in whatever state the layout gave it.
                    if (list.size() == 0) {
                        tx_no_data.setVisibility(View.VISIBLE);
                    }
                    lst_layer.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; String.valueOf passes a null feedback on as the
        // text "null" instead of throwing.
        globalVariable.SetEasyText(String.valueOf(feedback));
    }


    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Holds a display name at the same index as each entry of permissions, so the two arrays must
     * keep the same order and length.
     */
    String[] permissionsTitle = new String[]{"Camera", "Storage", "Memory"};

}
