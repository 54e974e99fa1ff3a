/*
 * Shows a sharing screen that loads a tagline when it opens and, on each share tap, fetches a
 * business description before handing text to another app. onCreate hides the details block and
 * the share button behind a loading indicator, then starts GetTagline, whose reply reveals the
 * details and fills tx_share. Each of the four tap targets sets comon and starts Getwebservice.
 * Its onPostExecute reads comon and UserId1 to pick a system chooser, WhatsApp or Messenger, and
 * to pick between a referral link and the store listing. Both tasks post a JSON body to
 * NameSpaceUrl through GlobalClass.Callurl_med and read this activity's fields.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePage extends AppCompatActivity{
    private static String mResult = "";
    ProgressDialog progressDialog;
    GlobalClass globalVariable;
    /**
     * Text form of the id from GlobalClass. More than one character selects the referral link, so
     * a one-character id such as "7" shares the store listing instead.
     */
    String UserId1;
    TextView tx_share;
    Button btn_share;
    String shares;
    /**
     * Endpoint that both tasks post to, taken from GetImgPath.
     */
    String NameSpaceUrl;
    AVLoadingIndicatorView loding;
    String ServerUrl;
    String ImgPath;
    /**
     * Plain description from the latest Getwebservice reply. It is set to empty on a no-data reply
     * and is read while the share text is built.
     */
    String abtus;
    LinearLayout rel_det;
    ImageView img_messnger;
    ImageView img_whatsap;
    /**
     * Share target read when the reply arrives: "all" opens a chooser, "wts" targets the WhatsApp
     * package and "msg" the Messenger package. A tap made before an earlier reply returns changes
     * the target that reply uses.
     */
    String comon="all";
    TextView tx_more;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_page);
        // setStatusBarColor only exists from Lollipop on, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS with translucent status cleared to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        // The cast needs the manifest's application class to be GlobalClass, otherwise it throws
        // ClassCastException; the endpoint and id must be read here before any task runs.
        globalVariable = ((GlobalClass) getApplicationContext());
        UserId1=String.valueOf(globalVariable.GetUserId());
        btn_share=(Button)findViewById(R.id.btn_share);
        NameSpaceUrl=globalVariable.GetImgPath();
        ServerUrl=globalVariable.GetServarUrl();
        ImgPath=globalVariable.GetServerImg();
        tx_share=(TextView)findViewById(R.id.tx_share);
        rel_det=(LinearLayout)findViewById(R.id.lin_det);
        loding=(AVLoadingIndicatorView)findViewById(R.id.loding);
        // Stays in the loading state until a tagline reply arrives; with no network attemptTagline
        // only shows a toast, so the indicator remains.
        rel_det.setVisibility(View.GONE);
        btn_share.setVisibility(View.GONE);
        loding.setVisibility(View.VISIBLE);
        img_messnger=(ImageView)findViewById(R.id.img_messnger);
        img_whatsap=(ImageView)findViewById(R.id.img_whatsap);
        tx_more=(TextView)findViewById(R.id.tx_more);
        // Runs after every view is bound, because GetTagline.onPostExecute touches rel_det,
        // btn_share and loding.
        attemptTagline();
        btn_share.setOnClickListener(new View.OnClickListener()

    {

        @Override
        public void onClick (View v){
        comon="all";
        attemptShare();
        // The task runs asynchronously, so this line runs before any reply arrives.
        shares=tx_share.getText().toString();

    }
    });
        tx_more.setOnClickListener(new View.OnClickListener()

    {

        @Override
        public void onClick (View v){
        // The "more" text behaves exactly like the share button.
        comon="all";
        attemptShare();
        shares=tx_share.getText().toString();

    }
    });
        img_whatsap.setOnClickListener(new View.OnClickListener()

    {

        @Override
        public void onClick (View v){
        // Routes the reply straight to WhatsApp, with no chooser.
        comon="wts";
        attemptShare();
        shares=tx_share.getText().toString();

    }
    });
        img_messnger.setOnClickListener(new View.OnClickListener()

    {

        @Override
        public void onClick (View v){
        // Routes the reply straight to Messenger, with no chooser.
        comon="msg";
        attemptShare();
        shares=tx_share.getText().toString();

    }
    });

}
    private void attemptTagline(){
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before the other two.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(SharePage.this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable() &&
                activeNetwork.isConnected()) {
            GetTagline runner = new GetTagline();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // On Honeycomb and later, plain execute runs tasks one after another; the pool
                // executor lets this task run alongside others.
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }

        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each tap builds a new task because an AsyncTask instance can run only once, so quick
     * repeated taps send parallel requests.
     */
    private void attemptShare() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(SharePage.this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable() &&
                activeNetwork.isConnected()) {
            Getwebservice runner = new Getwebservice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }

        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches the description and then launches the share intent chosen by comon and UserId1.
     */
    private class Getwebservice extends AsyncTask<String, String, String> {

        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh dialog per run overwrites the field, so only the newest dialog is dismissed
            // by its own task.
            progressDialog = new ProgressDialog(SharePage.this);
            progressDialog.setTitle("Please wait");
            // Back dismisses the dialog without cancelling the task, so the share still opens when
            // the reply arrives.
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Request body holds two keys: type "app_business_infos" and category
                // "app_about_us".
                JSONObject object = new JSONObject();
                try {
                    object.put("type", "app_business_infos");
                    object.put("category", "app_about_us");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                response = GlobalClass.Callurl_med(NameSpaceUrl, object.toString());

                Log.e("sync task", "http://api.shop.example/new_formate.php \n" + object.toString());

            } catch (Exception e) {

                e.printStackTrace();
                // getMessage can be null, and onPostExecute ignores a null result.
                response = e.getMessage();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respabout", "" + result);
            super.onPostExecute(result);
            if (result != null) {
                progressDialog.dismiss();
                try {
                    // Stripping quotes lets both a bare and a JSON-quoted "No Data Found" reply
                    // match.
                    if (result.replace("\"", "").equals("No Data Found")) {
                        abtus = "";
                    }else {
                        // Expects a reply shaped like {"data":{"description":...}}. A missing key
                        // throws JSONException, which the outer catch swallows, so no share
                        // starts.
                        JSONObject obj=new JSONObject(result);
                        JSONObject datas=obj.getJSONObject("data");
                        abtus=datas.getString("description");
                        Log.v("tg",""+abtus);
                    }
                    // Users with an id share a referral link, others share the store listing
                    if (UserId1.toString().length() > 1) {

                        if (comon.equals("all")) {
                            try {
                                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_SUBJECT,
                                        "Example Outfitters");
                                // fromHtml drops markup, so "<b>Hi</b>" becomes "Hi". It is
                                // followed by a newline and the referral link ending in the id,
                                // for example "?id=42".
                                i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(abtus)+"\n"+"https://shop.example/share_and_earn.php?id="+ UserId1);
                                // The chooser lets the user pick any app that accepts plain text.
                                startActivity(Intent.createChooser(i, "choose one"));
                            } catch (Exception e) {

                            }
                        } else if (comon.equals("wts")) {
                            try {
                                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                whatsappIntent.setType("text/plain");
                                // setPackage limits delivery to that app. If it is absent,
                                // startActivity throws ActivityNotFoundException and the toast
                                // below appears.
                                whatsappIntent.setPackage("com.whatsapp");
                                whatsappIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Example Outfitters");
                                whatsappIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(abtus)+"\n"+"https://shop.example/share_and_earn.php?id="+ UserId1);
                                try {
                                    startActivity(whatsappIntent);
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){

                            }

                        }
                        else if (comon.equals("msg")) {
                            try {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                // Same pattern as the WhatsApp branch, but aimed at the Messenger
                                // package.
                                sendIntent.setPackage("com.facebook.orca");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Outfitters");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(abtus)+"\n"+"https://shop.example/share_and_earn.php?id="+ UserId1);
                                try {
                                    startActivity(sendIntent);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                                }
                            }catch (Exception e){

                            }

                        }

                    }else {
                        try {
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(Intent.EXTRA_SUBJECT,
                                    "Example Outfitters");
                            // Store listing only; the fetched description is not included here.
                            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.calnozo.Royal_Mens_Wear_5b4834a5d0332B");
                            startActivity(Intent.createChooser(i, "choose one"));
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }
    }


    /**
     * Fetches the tagline shown above the share options and ends the loading state.
     */
    private class GetTagline extends AsyncTask<String, String, String> {

        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();
                try {
                    object.put("type", "app_taglines");
                    object.put("action", "get_tagline");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // String.valueOf(object) yields the same text as object.toString().
                response = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(object));

                Log.d("resptagline", "" + response);
                Log.e("sync task", "http://api.shop.example/new_formate.php \n" + object.toString());

            } catch (Exception e) {

                e.printStackTrace();
                response = e.getMessage();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("resptag", "" + result);
            super.onPostExecute(result);
            if (result != null) {
                // Any non-null reply reveals the details, including a no-data reply or an
                // exception message. The button is kept hidden and the indicator is hidden.
                rel_det.setVisibility(View.VISIBLE);
                btn_share.setVisibility(View.GONE);
                loding.setVisibility(View.GONE);
                try {
                    // On no data, tx_share keeps whatever text the layout gave it.
                    if (result.replace("\"", "").equals("No Data Found")) {

                    }else {
                        JSONObject jsonObject=new JSONObject(result);
                        // Expects a top-level "tagline" key; its HTML is rendered as styled text.
                        String tag=jsonObject.getString("tagline");
                        tx_share.setText(Html.fromHtml(tag));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }
    }
}
