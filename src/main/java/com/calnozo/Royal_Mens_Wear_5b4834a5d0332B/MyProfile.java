/*
 * Lets the user edit the profile values cached in the application object and save them to the
 * server. onCreate fills the edit texts from the GlobalClass getters, trimmed, and wires the save
 * button to attemptSave. attemptSave starts AsyncTaskRunner_Name only when the name is non-blank
 * and a connection is reported. The task builds the info object from the fields on the main thread
 * and posts user_management_process / update_info in the background. It parses the returned
 * profile into the string fields and, on success, copies those values into GlobalClass and closes
 * the screen. doInBackground writes the string fields and only onPostExecute reads them, which
 * AsyncTask runs after it.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Edits the stored profile and saves it with update_info (as NamePage), storing the reply.
 */
public class MyProfile extends AppCompatActivity {
    GlobalClass globalVariable;
    /**
     * path holds the stored profile image value; it is sent back unchanged because this screen has
     * no field for it.
     */
    String NameSpaceUrl, UserId1, path;
    /**
     * Filled from the server reply in doInBackground and copied into GlobalClass in onPostExecute.
     */
    String usernam, emaili, brthdat, altrnatenu, gend, citie, imgpath, primar;
    EditText edt_name, edt_email, edt_alternate, edt_dob, edt_gender, edt_city;
    /**
     * The primary number is shown as read-only text and is not part of the update body.
     */
    TextView tx_number;
    Button btn_save;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Profile");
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
        path = String.valueOf(globalVariable.GetImage());
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_alternate = (EditText) findViewById(R.id.edt_alternate);
        edt_dob = (EditText) findViewById(R.id.edt_dob);
        edt_gender = (EditText) findViewById(R.id.edt_gender);
        edt_city = (EditText) findViewById(R.id.edt_city);
        tx_number = (TextView) findViewById(R.id.tx_number);
        btn_save = (Button) findViewById(R.id.btn_save);
        // The fields start from the values cached in GlobalClass, trimmed of surrounding spaces.
        edt_name.setText(globalVariable.GetUserName().trim());
        edt_email.setText(globalVariable.GetEmail().trim());
        edt_alternate.setText(globalVariable.GetAlterNum().trim());
        edt_dob.setText(globalVariable.GetDOB().trim());
        edt_gender.setText(globalVariable.GetGender().trim());
        edt_city.setText(globalVariable.GetCity().trim());
        tx_number.setText(globalVariable.GetPrimaryNum().trim());
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSave();
            }
        });
    }

    /**
     * Clears any earlier error first, so a corrected name no longer shows it. A name made only of
     * spaces counts as empty.
     */
    private void attemptSave() {
        edt_name.setError(null);
        if (TextUtils.isEmpty(edt_name.getText().toString().trim())) {
            edt_name.setError("This field is required");
            edt_name.requestFocus();
        } else if (globalVariable.isConnected()) {
            new AsyncTaskRunner_Name().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the edited profile. The request body is captured in onPreExecute, so the EditTexts are
     * read on the main thread.
     */
    private class AsyncTaskRunner_Name extends AsyncTask<String, String, String> {
        /**
         * The info sub-object, built in onPreExecute and read in doInBackground of the same task
         * instance.
         */
        JSONObject jobj = new JSONObject();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MyProfile.this);
            progressDialog.setMessage("Please wait");
            // Not cancelable, so the user waits for the reply before the screen can finish.
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                // Values are sent untrimmed; only the name was checked as non-blank in
                // attemptSave.
                jobj.put("alternate_no", edt_alternate.getText().toString());
                jobj.put("profile_img", path);
                jobj.put("name", edt_name.getText().toString());
                jobj.put("email_id", edt_email.getText().toString());
                jobj.put("birthdate", edt_dob.getText().toString());
                jobj.put("gender", edt_gender.getText().toString());
                jobj.put("city", edt_city.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject object = new JSONObject();
            try {
                object.put("type", "user_management_process");
                object.put("user_id", UserId1);
                object.put("action", "update_info");
                // info nests the edited fields inside the request envelope next to type, user_id
                // and action.
                object.put("info", jobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
            try {
                // A reply that is not a JSON object, or that lacks any of the keys read below,
                // throws JSONException. The task then returns null, so onPostExecute reports
                // failure and nothing is stored.
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Reading user_id only checks that the key is present; its value is not kept.
                jsonObj.getString("user_id");
                emaili = jsonObj.getString("email_id");
                brthdat = jsonObj.getString("birthdate");
                usernam = jsonObj.getString("name");
                altrnatenu = jsonObj.getString("alternate_no");
                gend = jsonObj.getString("gender");
                citie = jsonObj.getString("city");
                imgpath = jsonObj.getString("profile_img");
                primar = jsonObj.getString("primary_number");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            // The raw reply serves only as a non-null success marker; onPostExecute uses the
            // parsed fields, not this string.
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respprofile", "" + result);
            // Dismissed before the branch so the dialog closes on both success and failure.
            progressDialog.dismiss();
            if (result != null) {
                // GlobalClass is updated from the server's reply rather than from the EditTexts,
                // so the cache holds what the server returned.
                globalVariable.SetUserName(usernam);
                globalVariable.SetAlterNum(altrnatenu);
                globalVariable.SetImage(imgpath);
                globalVariable.SetEmail(emaili);
                globalVariable.SetGender(gend);
                globalVariable.SetDOB(brthdat);
                globalVariable.SetCity(citie);
                globalVariable.SetPrimaryNum(primar);
                Toast.makeText(getApplicationContext(), "Profile updated", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // The screen finishes only on success, so after a failure the form stays open with
                // the user's edits for another try.
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
