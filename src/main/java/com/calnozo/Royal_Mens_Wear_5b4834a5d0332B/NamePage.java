/*
 * Collects the user's name and sends it to the server with the rest of the profile already held in
 * GlobalClass, then stores the profile the server sends back. A click on the button runs
 * attemptName, which checks the field and network before starting AsyncTaskRunner_Name. The task
 * builds an "update_info" request in the background, copies the reply's fields into activity
 * fields, and onPostExecute writes them into GlobalClass and opens MainCategory when a name came
 * back. The progress dialog and reply fields are activity state that the task's phases share.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import org.json.JSONException;
import org.json.JSONObject;

public class NamePage extends AppCompatActivity {
/**
 * Reply values written by doInBackground on a worker thread and read by onPostExecute on the main
 * thread; they start as null and keep values from any earlier run.
 */
String entername,usernam,imgpath,emaili,brthdat,gend,citie,altrnatenu,primar;
Button btn_next;
    GlobalClass globalVariable;
    private ProgressDialog progressDialog;
    String  NameSpaceUrl,ServerUrl,ImgPath,number,appuserid,UserId1;
EditText edt_number;
    /**
     * The "" starting values of email and datebirth are replaced in onCreate, where String.valueOf
     * turns a null object into the text "null", which is then sent in the request as it stands.
     */
    String path,TempImageName,img_pro,email="",alternate,datebirth="",dob,gender,token,primarynum,fcity,city;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_page);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(NamePage.this, R.color.status));
        }
        // The application object is cast to GlobalClass, so the app must declare GlobalClass as
        // its Application class or this line throws ClassCastException.
        globalVariable = (GlobalClass) getApplicationContext();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        UserId1= String.valueOf(globalVariable.GetUserId());
        path=String.valueOf(globalVariable.GetImage());
        email=String.valueOf(globalVariable.GetEmail());
        alternate=String.valueOf(globalVariable.GetAlterNum());
        dob=String.valueOf(globalVariable.GetDOB());
        city=String.valueOf(globalVariable.GetCity());
        TempImageName=String.valueOf(globalVariable.GetImageType());
        primarynum=String.valueOf(globalVariable.GetPrimaryNum());
        gender=String.valueOf(globalVariable.GetGender());
        token=String.valueOf(globalVariable .GetToken());
// The regex "\\\\" matches one literal backslash, so every backslash is removed, e.g. "img\/a.jpg"
// becomes "img/a.jpg"; the request below still sends the unaltered path.
img_pro=path.replaceAll("\\\\", "");
        btn_next=(Button)findViewById(R.id.btn_next);
        edt_number=(EditText)findViewById(R.id.edt_number);
        Log.d("cityies",city);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptName();
            }
        });
    }
    //EnterYourName
    private void attemptName() {
        edt_number.setError(null);
        View focusView = null;
        boolean cancel = false;
// The name is kept untrimmed, so " Sam " is sent with its spaces, while the check below trims and
// rejects a field of only spaces.
entername=edt_number.getText().toString();

        if (TextUtils.isEmpty(edt_number.getText().toString().trim())) {
            edt_number.setError("This field is required");
            focusView = edt_number;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();// There was an error; don't submit and focus the first form field with an error.
        } else {
            // With no active, available and connected network the task is not started and no
            // message is shown, so the click does nothing visible.
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            if ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isAvailable()) && (cm.getActiveNetworkInfo().isConnected())){
                AsyncTaskRunner_Name runner = new AsyncTaskRunner_Name();
                // From API 11 on, executeOnExecutor runs the task on the shared thread pool so it
                // does not wait behind other AsyncTasks on the serial executor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    runner.execute();
            }
        }
    }
    //AsyncTask for updating the user's profile info
    private class AsyncTaskRunner_Name extends AsyncTask<String, String, String> {
        String jsonStr;
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            progressDialog = new ProgressDialog(NamePage.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                // Request shape:
                // {"type":"user_management_process","user_id":...,"action":"update_info","info":{...}},
                // where "info" carries the profile fields with the newly entered name.
                JSONObject object = new JSONObject();JSONObject jobj = new JSONObject();
                    jobj.put("alternate_no",alternate);
                    jobj.put("profile_img",path);
                    jobj.put("name",entername);
                    jobj.put("email_id",email);
                    jobj.put("birthdate",dob);
                    jobj.put("gender",gender);
                    jobj.put("city",city);

                    try {
                        object.put("type","user_management_process");
                        object.put("user_id",String.valueOf(UserId1));
                        object.put("action","update_info");
                        object.put("info",jobj);
                    } catch (JSONException e) { e.printStackTrace(); }
                    // The endpoint is the value GlobalClass returns from GetImgPath.
                    jsonStr=globalVariable.Callurl_med(NameSpaceUrl,String.valueOf(object));
                    Log.d("chck",jsonStr);
                    try{
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // The value is discarded, but getString throws when "user_id" is missing,
                        // so such a reply skips reading every later field.
                        jsonObj.getString("user_id");
                        emaili= jsonObj.getString("email_id");
                        brthdat= jsonObj.getString("birthdate");
                        usernam= jsonObj.getString("name");
                        altrnatenu=jsonObj.getString("alternate_no");
                        gend= jsonObj.getString("gender");
                        citie= jsonObj.getString("city");
                        imgpath = jsonObj.getString("profile_img");
                        primar= jsonObj.getString("primary_number");

                    }catch (JSONException e) { e.printStackTrace(); }
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }
        @Override
        protected void onPostExecute(String Params) {
            Log.d("reslog",""+Params);
            String result=Params;
            progressDialog.dismiss();
            // The global profile is updated only from a response that was read to its last
            // field; a failed or partial one leaves the stored profile as it was.
            if(result!=null)
            {
                final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                if (primar != null) {
                    globalVariable.SetUserName(String.valueOf(usernam));
                    globalVariable.SetAlterNum(String.valueOf(altrnatenu));
                    globalVariable.SetImage(String.valueOf(imgpath));
                    globalVariable.SetEmail(String.valueOf(emaili));
                    globalVariable.SetGender(String.valueOf(gend));
                    globalVariable.SetDOB(String.valueOf(brthdat));
                    globalVariable.SetCity(String.valueOf(citie));
                    globalVariable.SetPrimaryNum(String.valueOf(primar));
                }
                // This check is separate from the primar check, so a reply that yields a non-empty
                // name but fails on a later field still opens MainCategory while GlobalClass keeps
                // the old profile.
                if(usernam != null && !usernam.equals("")) {
                    Intent intent = new Intent(NamePage.this, MainCategory.class);
                    startActivity(intent);
                    finish();
                }
               else
               {
                   Toast.makeText(getApplicationContext(),"Something went wrong!! Please enter your name again", Toast.LENGTH_SHORT).show();
               }

            }
        }

    }

    /**
     * Runs the default back handling, then moves the whole task to the background.
     */
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
    }
}
