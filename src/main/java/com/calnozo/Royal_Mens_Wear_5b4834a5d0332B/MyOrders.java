/*
 * Shows the signed-in user's orders in a list. onCreate reads the service address and user id from
 * the application object. If a connection is reported, it starts GetOrders on the thread pool.
 * GetOrders posts a shopping_cart_process / get_orders request off the main thread. Back on the
 * main thread, it either shows the no-data text or parses the reply into OrderData rows, which
 * MyOrderAdapter binds. The activity and the task share the progress dialog and the list field.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Adapter.MyOrderAdapter;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.OrderData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The user's placed orders, fetched with shopping_cart_process / get_orders.
 */
public class MyOrders extends AppCompatActivity {
    /**
     * Application object, cast in onCreate; it supplies the service address, the user id and the
     * connection check.
     */
    GlobalClass globalVariable;
    /**
     * NameSpaceUrl is the endpoint handed to Callurl_med, read through GetImgPath. UserId1 is the
     * user id as text for the request body.
     */
    String NameSpaceUrl, UserId1;
    ListView lst_orders;
    TextView tx_no_data;
    /**
     * Replaced as a whole by the parsed reply in onPostExecute; it starts empty so the field is
     * never null.
     */
    ArrayList<OrderData> list = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        // setStatusBarColor exists only from Lollipop on. The flag changes make the window paint
        // the bar itself rather than leave it translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Orders");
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
        UserId1 = String.valueOf(globalVariable.GetUserId());
        lst_orders = (ListView) findViewById(R.id.lst_orders);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        // Without a connection no request is made, and the screen keeps the state the layout gives
        // it.
        if (globalVariable.isConnected()) {
            new GetOrders().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is shown on the main thread, the network call runs in the background, and the
     * views are updated back on the main thread.
     */
    private class GetOrders extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MyOrders.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // type and action select the service operation; user_id scopes it to this user.
            JSONObject object = new JSONObject();
            try {
                object.put("type", "shopping_cart_process");
                object.put("user_id", UserId1);
                object.put("action", "get_orders");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs synchronously on the background thread; the raw reply string goes to
            // onPostExecute as is.
            return GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("resporders", "" + result);
            // Only a non-null reply dismisses the dialog and updates the views.
            if (result != null) {
                progressDialog.dismiss();
                // The service can answer with the bare marker "No Data Found" as a JSON string.
                // Stripping the double quotes lets both the quoted and unquoted forms match.
                if (result.replace("\"", "").equals("No Data Found")) {
                    tx_no_data.setVisibility(View.VISIBLE);
                } else {
                    try {
                        list = Common.ConvertMyOrdersJsonToArray(result);
                        // An empty parsed array also counts as no data, so the text shows for
                        // either empty form and hides when rows exist.
                        tx_no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        // A new adapter is set on each load, bound to the freshly parsed list.
                        lst_orders.setAdapter(new MyOrderAdapter(MyOrders.this, list));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
