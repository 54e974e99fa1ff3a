/*
 * Start-up screen that records the backend addresses on the shared application object, then either
 * opens NoInternet or fetches the app settings. The settings request runs on a thread pool. Its
 * reply is parsed on the main thread, stored on the same application object and used to choose
 * between the home screen and the login screen. The paths must be set before the request, because
 * doInBackground reads the API path back from the application object.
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
import android.view.WindowManager;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Splash extends AppCompatActivity {
    GlobalClass globalVariable;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(Splash.this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The application object is shared by all activities, so later screens read the values set
        // here.
        globalVariable = (GlobalClass) getApplicationContext();
        // The backend addresses every other screen reads back
        globalVariable.SetImgPath(getString(R.string.api_path));
        globalVariable.SetServerImg(getString(R.string.server_img));
        globalVariable.SetServarUrl(getString(R.string.server_url));
        // When offline the app goes straight to NoInternet and closes the splash, so back does not
        // return here.
        if (!globalVariable.isConnected()) {
            startActivity(new Intent(Splash.this, NoInternet.class));
            finish();
        } else {
            GetSettings runner = new GetSettings();
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the serial default.
            runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //Fetches the app settings, stores them and opens home or login
    private class GetSettings extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Splash.this);
            progressDialog.setMessage("Please wait");
            // Not cancelable, so the user waits until onPostExecute dismisses it after the reply.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String jsonStr = null;
            try {
                JSONObject object = new JSONObject();
                object.put("type", "app_business_infos");
                object.put("category", "app_settings");
                // A thrown exception leaves jsonStr null. A null or unparsable reply then fails
                // the parse in onPostExecute and shows the error toast.
                jsonStr = GlobalClass.Callurl_med(globalVariable.GetImgPath(), String.valueOf(object));
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respsettings", "" + result);
            progressDialog.dismiss();
            try {
                // The reply needs a "data" object holding all five keys. Any missing key throws
                // before navigation, so the splash stays open and shows the toast.
                JSONObject data = new JSONObject(result).getJSONObject("data");
                globalVariable.SetVersion(data.getString("version"));
                globalVariable.SetUpdateType(data.getString("update_type"));
                globalVariable.SetQtyStatus(data.getString("qty_status"));
                globalVariable.SetKeywordStatus(data.getString("keyword_status"));
                globalVariable.SetEmergencyNotes(data.getString("emergency_notes"));
                // A stored user id longer than one character counts as logged in: "" or "7" opens
                // NewLogin, while "12" opens MainCategory.
                if (globalVariable.GetUserId().length() > 1) {
                    startActivity(new Intent(Splash.this, MainCategory.class));
                } else {
                    startActivity(new Intent(Splash.this, NewLogin.class));
                }
                // Finishing takes the splash off the back stack, so back from the next screen does
                // not return to it.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong.Please try again", Toast.LENGTH_LONG).show();
            }
        }
    }
}
