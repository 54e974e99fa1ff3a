/*
 * Shows the user's recently viewed products in a grid, fetched in a single request. onCreate reads
 * the service address, image host and user id from the application object and sets the item click
 * handler. It then starts GetRecent if a connection is reported. GetRecent asks
 * recently_viewed_process / get_product_list for up to 5000 rows from offset 0. It replaces list
 * with the parsed reply and attaches a new RecentAdapter. The no-data text shows whenever list is
 * still empty afterwards. A tap opens Product_details for the tapped product id.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RecentlyViewData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RecentlyViewed extends AppCompatActivity {
    /**
     * Replaced by the parsed reply. RecentAdapter and the click handler both read this field, so
     * they see the current list.
     */
    ArrayList<RecentlyViewData> list = new ArrayList<>();
    GlobalClass globalVariable;
    private ProgressDialog progressDialog;
    GridView grid_recent;
    TextView tx_no_data;
    /**
     * NameSpaceUrl is the service endpoint and ImgPath the prefix joined to each product's first
     * image path.
     */
    String NameSpaceUrl, ImgPath, UserId1;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_viewed);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(RecentlyViewed.this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        UserId1 = String.valueOf(globalVariable.GetUserId());
        grid_recent = (GridView) findViewById(R.id.grid_recent);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        // The grid has no header or footer, so position indexes list directly.
        grid_recent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Intent intent = new Intent(RecentlyViewed.this, Product_details.class);
                intent.putExtra("ProId", list.get(position).getProduct_id());
                intent.putExtra("notes", "");
                // The same extras as the other product links: CatId "0" and empty notes.
                intent.putExtra("CatId", "0");
                startActivity(intent);
            }
        });
        // Without a connection no request runs and the grid gets no adapter.
        if (globalVariable.isConnected()) {
            new GetRecent().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    //Recently viewed products, one single_horizontalview cell each
    public class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count comes straight from the list field, which GetRecent replaces before it
            // attaches the adapter.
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
            // Inflates a cell only when no recycled view is given.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.single_horizontalview, parent, false);
            RecentlyViewData data = list.get(position);
            ((TextView) convertView.findViewById(R.id.item_text)).setText(data.getProduct_name());
            // Unlike NewProductList, the stored image path is joined to ImgPath whole rather than
            // cut to its file name: "x/y.jpg" loads ImgPath + "x/y.jpg".
            if (data.getImg().size() > 0) {
                Picasso.with(getApplicationContext())
                        .load(ImgPath + data.getImg().get(0))
                        .placeholder(R.drawable.holder)
                        .into((ImageView) convertView.findViewById(R.id.item_image));
            }
            return convertView;
        }
    }

    //The whole recently viewed list of the user
    private class GetRecent extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh dialog for each task, with a title rather than a message. The user can
            // cancel the dialog, but that does not stop the request.
            progressDialog = new ProgressDialog(RecentlyViewed.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String reply = null;
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                // One request covers up to 5000 rows from offset 0; no later pages are fetched.
                jobj.put("row_offset", "0");
                jobj.put("row_count", "5000");
                object.put("type", "recently_viewed_process");
                object.put("user_id", UserId1);
                object.put("action", "get_product_list");
                object.put("options", jobj);
                // If building the body or the call throws, reply stays null and onPostExecute
                // receives null.
                reply = GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return reply;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("resprecent", "" + result);
            // Dismissed first, so it closes whatever the reply is.
            progressDialog.dismiss();
            try {
                // A null reply throws on replace and is caught below, leaving list as it was.
                // Stripping the quotes lets the no-data marker match whether it arrives quoted or
                // bare.
                if (!result.replace("\"", "").equals("No Data Found")) {
                    list = Common.ConvertRecentViewJsonToArray(result);
                    // A new adapter is attached only after a real reply, so the grid stays without
                    // one when nothing was found.
                    grid_recent.setAdapter(new RecentAdapter());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Checked outside the try, so the no-data text also shows after a null reply, the
            // no-data marker or a parse failure, whenever list is empty.
            if (list.size() == 0) {
                tx_no_data.setVisibility(View.VISIBLE);
            }
        }
    }
}
