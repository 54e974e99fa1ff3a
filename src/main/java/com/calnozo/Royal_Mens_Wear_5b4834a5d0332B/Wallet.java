/*
 * Wallet screen that requests the user's wallet figures when it opens and shows them in three text
 * views. onCreate reads the API path and user id from the shared application object and starts
 * GetWallet if the device is connected. The task's reply is parsed on the main thread, stored back
 * on the application object and used to derive the usable amount.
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
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Wallet amount, limit (percent usable per order) and the usable amount, from get_wallet_info as
 * the cart's GetWallet reads it.
 */
public class Wallet extends AppCompatActivity {
    GlobalClass globalVariable;
    /**
     * These values are copied from the application object in onCreate and from the reply, and the
     * task's methods read them.
     */
    String NameSpaceUrl, UserId1, wallet_limit, wallet_amount;
    /**
     * This is computed from the reply in onPostExecute; 0.0 is only the starting value.
     */
    double wallet_deduction = 0.0;
    TextView tx_wallet_amount, tx_wallet_limit, tx_usable_amount;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Wallet");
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
        // String.valueOf turns a null user id into the text "null" instead of failing.
        UserId1 = String.valueOf(globalVariable.GetUserId());
        tx_wallet_amount = (TextView) findViewById(R.id.tx_wallet_amount);
        tx_wallet_limit = (TextView) findViewById(R.id.tx_wallet_limit);
        tx_usable_amount = (TextView) findViewById(R.id.tx_usable_amount);
        // When offline no request is made and the three views keep their layout text.
        if (globalVariable.isConnected()) {
            new GetWallet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private class GetWallet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Wallet.this);
            progressDialog.setMessage("Please wait");
            // This dialog can be cancelled. With a null reply the code never dismisses it, and
            // back can close it.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject object = new JSONObject();
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("action", "get_info");
                object.put("type", "get_wallet_info");
                object.put("user_id", UserId1);
                // The body sent is
                // {"type":"get_wallet_info","user_id":<id>,"options":{"action":"get_info"}}.
                object.put("options", jobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This call sits outside the try, so the request is sent even if building the body
            // failed.
            return GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("respWallet", "" + s);
            // A null reply skips everything, including dismissing the dialog.
            if (s != null) {
                progressDialog.dismiss();
                try {
                    // The reply must hold a "wallet_info" object with "wallet_limit" and
                    // "wallet_amount". getString also accepts numeric values and returns their
                    // text.
                    JSONObject jobj2 = new JSONObject(s).getJSONObject("wallet_info");
                    wallet_limit = jobj2.getString("wallet_limit");
                    wallet_amount = jobj2.getString("wallet_amount");
                    // The usable amount is the limit taken as a percentage of the amount: amount
                    // "500" and limit "20" give 500 / 100 * 20 = 100.0, shown as "₹ 100.0" because
                    // a double prints its decimal part.
                    wallet_deduction = Double.parseDouble(wallet_amount) / 100 * Double.parseDouble(wallet_limit);
                    // The figures are stored on the application object so other screens can read
                    // the latest values.
                    globalVariable.SetWalletAmount(wallet_amount);
                    globalVariable.SetWalletLimit(wallet_limit);
                    tx_wallet_amount.setText("Wallet Amount : ₹ " + wallet_amount);
                    tx_wallet_limit.setText("Usable per order : " + wallet_limit + " %");
                    tx_usable_amount.setText("Usable Amount : ₹ " + wallet_deduction);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or malformed JSON shows a generic toast. The views are set
                    // only after both keys parse, so they stay unchanged.
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
