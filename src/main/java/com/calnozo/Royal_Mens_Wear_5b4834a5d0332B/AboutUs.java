/*
 * Fetches the shop's about-us text from the server when the screen is created and renders it as
 * HTML in one TextView. onCreate sets up the status bar and toolbar and reads the service URL from
 * the application object. If a connection is reported, it starts Getwebservice; otherwise it shows
 * a toast and the text stays empty. The task builds a small JSON request, sends it off the main
 * thread through GlobalClass.Callurl_med, and in onPostExecute fills abtus and the TextView. The
 * progress dialog field is created by the task, not by onCreate.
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
import android.text.Html;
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
 * Shows the app_about_us description (HTML), the text SharePage shares.
 */
public class AboutUs extends AppCompatActivity {
    GlobalClass globalVariable;
    /**
     * abtus starts as "" so the view can be given empty HTML when the server reports no data.
     */
    String NameSpaceUrl, abtus = "";
    TextView tx_about;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // setStatusBarColor exists only from Lollipop (API 21), and it takes effect only with
        // translucent status cleared and system bar background drawing enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("About Us");
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The cast succeeds only if the application object is a GlobalClass; otherwise it throws
        // ClassCastException.
        globalVariable = (GlobalClass) getApplicationContext();
        NameSpaceUrl = globalVariable.GetImgPath();
        tx_about = (TextView) findViewById(R.id.tx_about);
        if (globalVariable.isConnected()) {
            // The thread-pool executor lets this request run alongside other tasks instead of
            // waiting behind them on the default serial executor.
            new Getwebservice().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private class Getwebservice extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AboutUs.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The request is {"type":"app_business_infos","category":"app_about_us"}.
            JSONObject object = new JSONObject();
            try {
                object.put("type", "app_business_infos");
                object.put("category", "app_about_us");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respabout", "" + result);
            if (result != null) {
                progressDialog.dismiss();
                try {
                    // Quotes are stripped first, so a reply of "\"No Data Found\"", which is a
                    // JSON string, also matches. Then abtus keeps its earlier value, "" on a first
                    // load, and the view is set to empty text. Any other reply must be an object
                    // with data.description, or a JSONException shows the error toast.
                    if (!result.replace("\"", "").equals("No Data Found")) {
                        abtus = new JSONObject(result).getJSONObject("data").getString("description");
                    }
                    tx_about.setText(Html.fromHtml(abtus));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
