/*
 * Login screen that sends an OTP request for the entered number and, when the server reports the
 * SMS as sent, opens VarificationNew with that number. attemptLogin checks the field and network,
 * then AsyncTaskRunner_Login posts a "send_otp" JSON request through this class's own Callurl_med
 * and maps the reply's "status" text to a screen change or a toast. A Google sign-in button is
 * wired separately: its result comes back through onActivityResult to handleSignInResult, which
 * logs the account name and email but neither calls the server nor changes screen. Text views use
 * a font from Common.MyFont, and the base context is wrapped for Calligraphy.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewLogin extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    private int SIGN_IN = 30;
    GlobalClass globalVariable;
    private ProgressDialog progressDialog;
    String  NameSpaceUrl,ServerUrl,ImgPath,number,appuserid;
    Button btn_next;
    EditText edt_number;
    /**
     * Wrapping the base context lets Calligraphy apply its font settings to the views this
     * activity inflates.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    TextView tx_1,tx_2,tx_3;
    private SignInButton signInButton;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInOptions gso;
    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private ProgressDialog mProgressDialog;
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(NewLogin.this, R.color.status));
        }
        globalVariable = (GlobalClass) getApplicationContext();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        btn_next=(Button)findViewById(R.id.btn_next);
        edt_number=(EditText)findViewById(R.id.edt_number);
        tx_1=(TextView)findViewById(R.id.tx_1);
        tx_2=(TextView)findViewById(R.id.tx_2);
        tx_3=(TextView)findViewById(R.id.tx_3);
        tx_1.setTypeface(Common.MyFont(getAssets()));
        tx_2.setTypeface(Common.MyFont(getAssets()));
        tx_3.setTypeface(Common.MyFont(getAssets()));
        edt_number.setTypeface(Common.MyFont(getAssets()));
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        signInButton = (SignInButton) findViewById(R.id.sign_in_button);

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports unresolved connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launched with RC_SIGN_IN so the result comes back through onActivityResult.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }
//attemptLogin
private void attemptLogin() {
    edt_number.setError(null);
    View focusView = null;
    boolean cancel = false;
    number = edt_number.getText().toString();
    // Only an empty field is rejected; a number of only spaces passes and is sent as is.
    if (TextUtils.isEmpty(number)) {
        edt_number.setError("This field is required");
        focusView = edt_number;
        cancel = true;
    }
    if (cancel) {
        focusView.requestFocus();// There was an error; don't attempt login and focus the first form field with an error.
    } else {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connected network, no request is made and no message is shown.
        if ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isAvailable()) && (cm.getActiveNetworkInfo().isConnected())){
            AsyncTaskRunner_Login runner = new AsyncTaskRunner_Login();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                runner.execute();
        }
    }
}
    //Sends an OTP to the entered number
    private class AsyncTaskRunner_Login extends AsyncTask<String, String, String> {
        String jsonStr;
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(NewLogin.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();
                    try {
                        object.put("type","send_otp");
                        object.put("category","login");
                        // The entered number itself is sent as "user_id" for the OTP request.
                        object.put("user_id",number);
                    } catch (JSONException e) { e.printStackTrace(); }
                    // Callurl_med returns "" rather than null when the request fails, so
                    // onPostExecute still receives a string and the JSON parse of the empty text
                    // leads to the error toast.
                    jsonStr = Callurl_med(NameSpaceUrl,String.valueOf(object),getApplication());
                    Log.d("logincheck",""+jsonStr);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String Params) {
            Log.d("reslog",""+Params);
            String result=Params;
            if(result!=null)
            {
                // The dialog is dismissed before parsing so it closes whichever branch follows,
                // including the JSONException one.
                progressDialog.dismiss();

                try{
                    JSONObject jsonObj = new JSONObject(result);
                    String status2= jsonObj.getString("status");
                    // Status texts are matched exactly, including spelling and case. Any other
                    // text falls to the "number incorrect" toast, and a reply without "status"
                    // (or no reply) shows "Something went wrong".
                    if (status2.toString().equals("SMS_Sended")) {
                        Intent intent = new Intent(NewLogin.this, VarificationNew.class);
                        // VarificationNew receives the number under the extra key "number".
                        intent.putExtra("number",number);
                        startActivity(intent);
                        // Finishing removes the login screen, so back from the verification screen
                        // does not return here.
                        finish();
                    }

                    else if (status2.toString().equals("OTP is limited to only 5 times a day"))
                    {
                        Toast.makeText(getApplicationContext(),"You have crossed the maximum OTP limit.Please try after 24 hours.", Toast.LENGTH_LONG).show();
                    }
                    else if (status2.toString().equals("Invalid Data Found"))
                    {
                        Toast.makeText(getApplicationContext(),"Something went wrong.Please try again", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"The Number you entered is incorrect", Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Something went wrong.Please try again", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Static, so every NewLogin instance shares it. It is reset as each request starts, so a
     * request that fails returns what it read, if anything, and never an earlier reply.
     */
    private static String mResult ="";
    /**
     * Posts body as JSON to url and returns the reply text joined into one string, or "" if
     * nothing was read. setDoOutput(true) makes an HTTP connection send the body as a POST, and
     * the SOAPAction header repeats NameSpaceUrl, which is also the url in the one call shown.
     */
    public String Callurl_med(String url, String body,Context con) {
        mResult ="";
        try {
            URL mUrl = new URL(url);
            URLConnection conn = mUrl.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty ("SOAPAction",NameSpaceUrl);
            conn.addRequestProperty("authentication","YOUR_AUTH_TOKEN");
            conn.setDoOutput(true);
            // From API 14 on, "Connection: close" asks for the socket to be closed after the reply
            // instead of kept for reuse.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {conn.setRequestProperty("Connection", "close"); }
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(body);
            wr.flush();
            // For an HTTP connection, an error status makes getInputStream throw, so the catch
            // below returns the "" set at the start.
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            mResult ="";
            String line;
            while ((line = rd.readLine()) != null) {
                // Lines are joined with no separator, e.g. "{\"status\":" and "\"x\"}" become one
                // JSON text; line breaks inside the reply are dropped.
                mResult += line;
            }wr.close();rd.close();
        } catch (Exception e) {e.printStackTrace();}

        return mResult;
    }
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
    }
//GOOgle login
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
    if (requestCode == RC_SIGN_IN) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        handleSignInResult(result);
    }
}
    private void handleSignInResult(GoogleSignInResult result) {
        // A successful sign-in only logs the name and email; nothing is stored in GlobalClass and
        // no screen is opened.
        if (result.isSuccess()) {

            // Signed in successfully; only the account's name and email are logged
            GoogleSignInAccount acct = result.getSignInAccount();

            String name=acct.getDisplayName();
            String mail=acct.getEmail();
            Log.d("names",""+name);
            Log.d("gmail",""+mail);

        } else {
            // Any unsuccessful result, including one where the user backs out of the account
            // picker, shows this toast.
            Toast.makeText(this, "Login Failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Required by the listener given to enableAutoManage; with an empty body, a failed Google API
     * connection produces no message.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
