/*
 * Screen listing the favourite products for the user id held by GlobalClass. onCreate reads the
 * endpoint, image prefix and user id and, when online, starts GetFavourite, which posts a
 * business_favourite_process request; onPostExecute turns the reply into list and attaches a
 * FavouriteAdapter, or shows the no-data text. A tap opens Product_details for that product. list
 * is read by the adapter and the click listener and is replaced only when a reply is parsed.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.FavouriteModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.PicassoLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The user's favourite products (business_favourite_process / get_product_list); a tap opens the
 * product.
 */
public class MyFavourite extends AppCompatActivity {
    GlobalClass globalVariable;
    String NameSpaceUrl, ImgPath, UserId1;
    ListView lst_favourite;
    TextView tx_no_data;
    /**
     * Empty until a reply is parsed, then replaced as a whole.
     */
    ArrayList<FavouriteModel> list = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Favourites");
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        globalVariable = (GlobalClass) getApplicationContext();
        NameSpaceUrl = globalVariable.GetImgPath();
        ImgPath = globalVariable.GetServerImg();
        // String.valueOf turns whatever GetUserId returns into the text sent as user_id.
        UserId1 = String.valueOf(globalVariable.GetUserId());
        lst_favourite = (ListView) findViewById(R.id.lst_favourite);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        lst_favourite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyFavourite.this, Product_details.class);
                // ProId comes from the same list the adapter draws, so the tapped row and the
                // product match.
                intent.putExtra("ProId", list.get(position).getProductId());
                // Opened from favourites, the product gets empty notes and CatId "0".
                intent.putExtra("notes", "");
                intent.putExtra("CatId", "0");
                startActivity(intent);
            }
        });
        if (globalVariable.isConnected()) {
            new GetFavourite().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Offline, only a toast is shown; unlike Layer3, no NoInternet screen opens, and the
            // list stays empty.
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private class GetFavourite extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MyFavourite.this);
            // Cancelable: back closes the dialog while the request keeps running.
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The request body holds type business_favourite_process, action get_product_list and
            // the user id; a JSONException is only logged, and the body is sent as far as it was
            // built.
            JSONObject object = new JSONObject();
            try {
                object.put("type", "business_favourite_process");
                object.put("user_id", UserId1);
                object.put("action", "get_product_list");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs off the main thread; its reply, possibly null, goes to onPostExecute.
            return GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respfavourite", "" + result);
            // Everything below, the dismiss included, runs only for a non-null reply.
            if (result != null) {
                progressDialog.dismiss();
                // Quotes are stripped first, so both No Data Found and the JSON string "No Data
                // Found" match.
                if (result.replace("\"", "").equals("No Data Found")) {
                    tx_no_data.setVisibility(View.VISIBLE);
                } else {
                    try {
                        list = Common.ConvertMyFavouriteJsonToArray(result);
                        // A parsed but empty list still shows the no-data text; otherwise the text
                        // is hidden.
                        tx_no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        lst_favourite.setAdapter(new FavouriteAdapter());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error, list keeps its old contents, no adapter is set and a
                        // toast reports the failure.
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Rows of single_recomend: name, image, final price and the list price.
     */
    private class FavouriteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; every text field and the second price's visibility are
            // rewritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyFavourite.this).inflate(R.layout.single_recomend, parent, false);
            }
            FavouriteModel obj = list.get(position);
            ((TextView) convertView.findViewById(R.id.item_text)).setText(obj.getProductName());
            ((TextView) convertView.findViewById(R.id.txt_prdct_price)).setText("₹ " + obj.getDiscount());
            TextView txt_discount = (TextView) convertView.findViewById(R.id.txt_discount);
            txt_discount.setText("₹ " + obj.getProductPrice());
            // The second price is hidden only when the two strings match exactly: "999" and "999"
            // hide it, "999" against "799" shows it, and "999" against "999.0" also shows it.
            txt_discount.setVisibility(obj.getProductPrice().equals(obj.getDiscount()) ? View.GONE : View.VISIBLE);
            // Only the first image is loaded, and only when there is at least one; with none, the
            // image view is not touched here.
            if (obj.getImg().size() > 0) {
                PicassoLoader.loadImage(MyFavourite.this, (ImageView) convertView.findViewById(R.id.item_image), ImgPath + obj.getImg().get(0));
            }
            return convertView;
        }
    }
}
