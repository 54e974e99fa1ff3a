/*
 * Phone-code verification screen that shows the number the code went to, checks the entered code
 * with the backend and signs the user in. The verify button checks the field and connectivity,
 * then an AsyncTask posts the number and code. The fields number and code are set on the main
 * thread before the task starts and are read by doInBackground. On a "Verified" reply the profile
 * fields go onto the shared application object, and the next screen depends on whether the reply
 * carries a name.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VarificationNew extends AppCompatActivity {
    GlobalClass globalVariable;
    private ProgressDialog progressDialog;
    /**
     * NameSpaceUrl is captured once in onCreate, so a path changed on the application object later
     * does not affect this screen's requests.
     */
    String NameSpaceUrl, number, code;
    EditText edt_otp;
    Button btn_verify;
    TextView tx_number;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varification_new);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(VarificationNew.this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        globalVariable = (GlobalClass) getApplicationContext();
        NameSpaceUrl = globalVariable.GetImgPath();
        // This comes from the "number" extra set by the login screen. If the extra is missing the
        // field is null and the prompt reads "Enter the code sent to null".
        number = getIntent().getStringExtra("number");
        edt_otp = (EditText) findViewById(R.id.edt_otp);
        btn_verify = (Button) findViewById(R.id.btn_verify);
        tx_number = (TextView) findViewById(R.id.tx_number);
        tx_number.setText("Enter the code sent to " + number);
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptVerify();
            }
        });
    }

    private void attemptVerify() {
        edt_otp.setError(null);
        // The code is kept in a field because the background task reads it. Trimming turns an
        // all-space entry into an empty one.
        code = edt_otp.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            edt_otp.setError("This field is required");
            edt_otp.requestFocus();
        } else if (globalVariable.isConnected()) {
            AsyncTaskRunner_Verify runner = new AsyncTaskRunner_Verify();
            runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    //Checks the SMS code; a verified reply carries the user
    private class AsyncTaskRunner_Verify extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created for each run and cannot be cancelled, so the screen waits
            // for onPostExecute to dismiss it.
            progressDialog = new ProgressDialog(VarificationNew.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String jsonStr = null;
            try {
                JSONObject object = new JSONObject();
                object.put("type", "send_otp");
                object.put("category", "verify");
                // The phone number is sent as user_id.
                object.put("user_id", number);
                object.put("otp", code);
                // An exception here leaves jsonStr null. The null then fails the parse in
                // onPostExecute, where it is only printed and no toast appears.
                jsonStr = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(object));
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respverify", "" + result);
            progressDialog.dismiss();
            try {
                JSONObject jsonObj = new JSONObject(result);
                String status = jsonObj.getString("status");
                // The status check is exact and case-sensitive. Any other status text, such as
                // "Invalid OTP", is shown to the user as it stands and nothing is stored.
                if (status.equals("Verified")) {
                    String name = jsonObj.getString("name");
                    // Each getString throws if its key is absent. Values are stored in this order
                    // up to the first missing key, and no screen opens after it.
                    globalVariable.SetUserId(jsonObj.getString("user_id"));
                    // The number typed at login, not a value from the reply, becomes the primary
                    // number.
                    globalVariable.SetPrimaryNum(number);
                    globalVariable.SetUserName(name);
                    globalVariable.Setemail_verified(jsonObj.getString("email_verified"));
                    globalVariable.SetEmail(jsonObj.getString("email_id"));
                    globalVariable.SetDOB(jsonObj.getString("birthdate"));
                    globalVariable.SetAlterNum(jsonObj.getString("alternate_no"));
                    globalVariable.SetGender(jsonObj.getString("gender"));
                    globalVariable.SetCity(jsonObj.getString("city"));
                    globalVariable.SetImage(jsonObj.getString("profile_img"));
                    // An empty name sends the user to NamePage to enter one; any other value opens
                    // MainCategory.
                    if (name.equals("")) {
                        startActivity(new Intent(VarificationNew.this, NamePage.class));
                    } else {
                        startActivity(new Intent(VarificationNew.this, MainCategory.class));
                    }
                    // Finishing keeps back from the next screen from returning to the code entry.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), status, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Parse failures, including a null reply, are only printed. The dialog is already
                // dismissed and the screen stays open for another try.
                e.printStackTrace();
            }
        }
    }
}
