package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCart_Activity extends AppCompatActivity {
    String NameSpaceUrl,UserId, promocode2,addressid,walletstatus;
    private ProgressDialog progressDialog;
    ArrayList<mycart> rowItemsAdd = new ArrayList<mycart>();
    Main_impl impl;
    GlobalClass globalVariable;
    EditText edt_coupan;
    private static String mResult = "";

    @Override
    protected void onResume() {
        super.onResume();
        // UserId is refreshed on every resume so it follows any change made on another screen.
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
            // The favourites screen opens only when the user id string is longer than one
            // character. Otherwise the tap falls through with no action.
            if (UserId.toString().length() > 1) {
                Intent intent = new Intent(MyCart_Activity.this, MyFavourite.class);
                startActivity(intent);
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainCategory and removes this screen from the stack.
        startActivity(new Intent(MyCart_Activity.this, MainCategory.class));
        finish();
    }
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
    String promocode;
    private void attemptPromoCode() {

        // The coupon text is captured here, before the task starts.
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
    private void attemptPinCheck(String pc) {
        // The pin code is kept in a field for the task to read. When offline, this returns without
        // showing any message.
        pincode=pc;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected()) {


            AsyncTaskRunner_PinCheck runner = new AsyncTaskRunner_PinCheck();
            runner.execute();
        }

    }
    String pincode;

    /**
     * Posts Jsonobj to url and returns the response lines joined with no separators. Exceptions
     * are caught and printed here, so callers always get a string back and never an exception.
     */
    public String Callurl_med(String url, String Jsonobj, Context context) {


        try {
            URL mUrl = new URL(url);
            URLConnection urlConn = mUrl.openConnection();
            urlConn.setRequestProperty("Content-Type", "application/json");
            urlConn.addRequestProperty("SOAPAction", NameSpaceUrl); // for ws call
            urlConn.addRequestProperty("authentication", "YOUR_AUTHENTICATION_TOKEN");
            urlConn.setDoOutput(true);
            // API 14 and above ask the server to close the connection after this one exchange.
            if (Build.VERSION.SDK_INT > 13) {
                urlConn.setRequestProperty("Connection", "close");
            }

            OutputStreamWriter wr = new OutputStreamWriter(urlConn.getOutputStream());
            wr.write(Jsonobj);
            wr.flush();

            BufferedReader rd = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            String line;
            // mResult is static and shared by every instance, so it is reset before each read to
            // keep an earlier response out of this one.
            mResult = "";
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
     * Sends the whole cart as one shopping_cart_process request with cash on delivery. It reads
     * promocode2, walletstatus, rowItemsAdd, UserId and addressid, which must be set before it
     * starts.
     */
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String> {
        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MyCart_Activity.this);
            progressDialog.setMessage("Please wait");
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // closes it.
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

                // promo_code is left out entirely when no coupon is stored, rather than being sent
                // empty.
                if(!promocode2.equals(""))
                {
                    jobj.put("promo_code", promocode2);
                }
                jobj.put("wallet_status", walletstatus);
                JSONArray jsonArray = new JSONArray();


                // Cart items are serialized in list order, one JSON object per row.
                for(int m=0;m<rowItemsAdd.size();m++)
                {
                    jsonArray.put(rowItemsAdd.get(m).getJSONObject());
                }

                try {
                    jobj_1.put("type", "shopping_cart_process");
                    jobj_1.put("user_id", UserId);
                    jobj_1.put("address_id", addressid);
                    jobj_1.put("payment_infos", jobj);
                    jobj_1.put("cart_infos", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                Log.d("jarray", "" + jsonArray.toString());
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

            // The regex "\\\\" matches a single backslash, and every one is stripped. For example,
            // {\"a\":1} becomes {"a":1}.
            String jsonstr_main = jsonStr.replaceAll("\\\\", "");

            if (jsonstr_main != null) {

                progressDialog.dismiss();

                Main_impl impl = new Main_impl(MyCart_Activity.this);
                // The local cart is cleared only once the request has returned a string, which is
                // also the only path that dismisses the dialog.
                impl.delete_table();

                Toast toast = Toast.makeText(getApplicationContext(), "Your Order has been placed successfully", Toast.LENGTH_LONG);
                TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                v.setTextColor(Color.WHITE);
                v.setPadding(5, 5, 5, 5);
                toast.getView().setBackgroundColor(Color.parseColor("#4cae4e"));
                toast.show();

                Intent intent = new Intent(MyCart_Activity.this, MainCategory.class);
                startActivity(intent);

            }
        }
    }

    private void attemptPlaceOrder() {
        // These fields are filled before the task starts because doInBackground reads them from
        // the activity.
        promocode2= globalVariable.GetCouponCode().trim();
        walletstatus=globalVariable.GetWalletStatus();
        Main_impl implnew = new Main_impl(MyCart_Activity.this);
        rowItemsAdd = implnew.getUser();
        
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected()) {


            AsyncTaskRunner_Place cc = new AsyncTaskRunner_Place();
            // From API 11 on, plain execute() runs tasks one after another. The thread pool lets
            // this task run alongside any others.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                cc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { });
            else
                cc.execute();


        }
    }

    static class Viewholder {
        LinearLayout llParent;

        TextView txt_name1,txt_price1;
        ImageView imgvw_plus,imgvw_minus;
        ImageView img_product;
        ImageView img_delete;
        public int position;
        TextView total_row_value,tx_tttl,t_quantity_num;
        public String uniqueKey;
        public mycart item;

    }

    public class my_cart_Adapter extends BaseAdapter {
        ArrayList<mycart> list2 = new ArrayList<mycart>();
        Viewholder viewholder = null;
        LinearLayout llParent;
        TextView total_amount;
        ImageView add, sub;
        String qty;
        int total;
        int count = 1;
        HashMap<String, Integer> positiveNumbers = new HashMap<String, Integer>();

        Context context;

        public my_cart_Adapter(Context c, ArrayList<mycart> list2) {
            this.context = c;
            // The adapter keeps the caller's list rather than a copy, so any change the caller
            // makes to it shows up here.
            this.list2 = list2;

        }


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

            // indexOf returns the first equal element, so rows that compare equal share the same
            // id.
            return list2.indexOf(getItem(position));
        }




    }

}
