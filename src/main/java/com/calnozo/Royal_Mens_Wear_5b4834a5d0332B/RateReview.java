/*
 * Shows a product's reviews in a paged list and lets the user pick a 1–5 star rating and send it
 * with optional text. The product id comes from the "Pid" intent extra, and the user id and
 * request endpoint come from the application object. Scrolling to the end of the loaded reviews
 * starts GetReviews, which posts an offset and count through Callurl_med and appends the results
 * to arrProduct, the list that ReviewAdpater shares. start and loadingMore carry the paging state
 * between requests. Submit runs check and then SendRate, which posts the rating and on success
 * reopens this screen for the same product.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RateReviewModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RateReview extends AppCompatActivity {
    ImageView img_1,img_2,img_3,img_4,img_5,img_smiley;
    RelativeLayout rel_1,rel_2,rel_3,rel_4,rel_5;
    /**
     * ReviewAdpater holds this same list object, so adapter.add grows it, and its size is always
     * the number of reviews loaded so far.
     */
    ArrayList<RateReviewModel> arrProduct = new ArrayList<>();
    /**
     * Static; SendRate.onPreExecute creates and shows it, and SendRate.onPostExecute dismisses it.
     */
    public static ProgressDialog progressDialog;
    ListView list_review;
    EditText edt_add_review;
    Button btn_submit;
    ReviewAdpater adapter;
    /**
     * Static; GetReviews.onPostExecute writes it with the last page reply, with double quotes
     * removed.
     */
    public static String CategoryJsonResponse;
    /**
     * True while a page request is outstanding. attemptGetRate starts nothing while it is set, so
     * repeated scroll events cannot send the same page twice.
     */
    boolean loadingMore = false;
    /**
     * Row offset for the next page. It grows by one for each review appended, so after two full
     * pages of 10 it is 20.
     */
    int start = 0;
    /**
     * Page size sent as row_count. It is also used to judge whether more pages may follow: only a
     * multiple of it suggests another page.
     */
    int limit = 10;
    View loadMoreView;
    /**
     * rate stays "0" until a star row is tapped, and then holds "1" to "5". review is filled from
     * the text box in check().
     */
    String rate="0",review="";
    String product,UserId1,NameSpaceUrl,ImgPath,ServerUrl;
    TextView tx_smiley;
    GlobalClass globalVariable;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_review);

        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mActionBarToolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(mActionBarToolbar);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(RateReview.this, R.color.status));
        }

        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The cast holds only if the app's Application class is GlobalClass. Otherwise it throws
        // ClassCastException here.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        edt_add_review = (EditText) findViewById(R.id.edt_add_review);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        list_review = (ListView) findViewById(R.id.list_review);


        rel_1 = (RelativeLayout)findViewById(R.id.rel_1);
        rel_2 = (RelativeLayout)findViewById(R.id.rel_2);
        rel_3 = (RelativeLayout)findViewById(R.id.rel_3);
        rel_4 = (RelativeLayout)findViewById(R.id.rel_4);
        rel_5 = (RelativeLayout)findViewById(R.id.rel_5);
        img_1 = (ImageView)findViewById(R.id.img_1);
        img_2 = (ImageView)findViewById(R.id.img_2);
        img_3 = (ImageView)findViewById(R.id.img_3);
        img_4 = (ImageView)findViewById(R.id.img_4);
        img_5 = (ImageView)findViewById(R.id.img_5);
        img_smiley = (ImageView)findViewById(R.id.img_smiley);
        tx_smiley = (TextView)findViewById(R.id.tx_smiley);
        // Product id sent in both requests and passed again when SendRate restarts this screen.
        product = getIntent().getStringExtra("Pid");
        // The label stays hidden until a star row is tapped.
        tx_smiley.setVisibility(View.GONE);
        // Each star row sets rate and repaints all five stars. Stars up to the score use a color
        // tied to that score, and the rest use the transparent star. Each row then shows the
        // matching smiley and label. Example: tapping row 3 gives three yellow stars, two
        // transparent ones, and "Ok ok".
        rel_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate="1";
                img_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starred, null));
                img_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_smiley.setVisibility(View.VISIBLE);
                img_smiley.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.smiley_one, null));
                tx_smiley.setVisibility(View.VISIBLE);
                tx_smiley.setText("Hated It");
            }
        });
        rel_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate="2";
                img_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starorange, null));
                img_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starorange, null));
                img_3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_smiley.setVisibility(View.VISIBLE);
                img_smiley.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.smiley_two, null));
                tx_smiley.setVisibility(View.VISIBLE);
                tx_smiley.setText("Poor");

            }
        });
        rel_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate="3";
                img_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.staryellow, null));
                img_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.staryellow, null));
                img_3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.staryellow, null));
                img_4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));
                img_5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));

                img_smiley.setVisibility(View.VISIBLE);
                img_smiley.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.smiley_three, null));
                tx_smiley.setVisibility(View.VISIBLE);
                tx_smiley.setText("Ok ok");
            }
        });
        rel_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate="4";
                img_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.startrans, null));

                img_smiley.setVisibility(View.VISIBLE);
                img_smiley.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.smiley_four, null));
                tx_smiley.setVisibility(View.VISIBLE);
                tx_smiley.setText("Good");
            }
        });
        rel_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate="5";

                img_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));
                img_5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen, null));

                img_smiley.setVisibility(View.VISIBLE);
                img_smiley.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.smiley_five, null));
                tx_smiley.setVisibility(View.VISIBLE);
                tx_smiley.setText("Loved It");
            }
        });
        // The request is sent only when check() reports that a rating was chosen.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check())
                {
                    attemptRate();
                }
            }
        });
        // The footer is added before setAdapter, because on Android versions before 4.4 adding a
        // footer after the adapter is set throws.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadMoreView = inflater.inflate(R.layout.loading_view, null, false);
        list_review.addFooterView(loadMoreView);

        // The adapter wraps arrProduct itself rather than a copy of it.
        adapter = new ReviewAdpater(RateReview.this, arrProduct );
        list_review.setAdapter(adapter);

        list_review.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // fetch the next page once the end of the loaded reviews is reached
                int lastInScreen = firstVisibleItem + visibleItemCount;
                // Example: with 10 reviews loaded, scrolling so items 0–9 fill the end gives
                // lastInScreen 10. Since 10 % 10 == 0, a request goes out for row_offset 10. With
                // 15 loaded, 15 % 10 is 5, so no request is made.
                if((lastInScreen == arrProduct.size()) && (arrProduct.size() % limit == 0)){
                    attemptGetRate();
                }
            }
        });

    }
    /**
     * Starts a page load only when there is a connected network and no load is already running.
     * Otherwise the call does nothing.
     */
    private void attemptGetRate() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected() && !loadingMore) {

            loadingMore = true;   // before the task starts, so the scroll events that follow skip this
            GetReviews runner = new GetReviews();
            // The thread pool lets GetReviews and SendRate run at the same time. On Honeycomb and
            // later, plain execute() would run tasks one after another on a single thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }
        }
    }
    /**
     * Loads one page of reviews, starting at row offset start with limit rows, and appends it to
     * the list on the UI thread.
     */
    private class GetReviews extends AsyncTask<String, String, String> {
        private String response;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            String reply;   // a local: SendRate may run beside it
            try {
                // Request body:
                // {"type":"product_rate_reviews","product_id":product,"options":{"action":"get_rate_review","row_offset":start,"row_count":limit}}.
                // The offset and count are sent as strings.
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                jobj.put("action", "get_rate_review");
                jobj.put("row_offset", String.valueOf(start));
                jobj.put("row_count", String.valueOf(limit));
                try {
                    object.put("type", "product_rate_reviews");
                    object.put("product_id", product);
                    object.put("options", jobj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each task keeps its reply in its own local, and that value is what
                // onPostExecute receives.
                reply = Callurl_med(NameSpaceUrl, object.toString(), getApplication());

                Log.d("resGetRate",""+reply);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the reply becomes the exception message, which may be null.
                reply = e.getMessage();
            }
            return reply;

        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String s) {
            Log.d("respdet",""+s);
            super.onPostExecute(s);
            // A null reply changes nothing, and loadingMore stays true.
            if (s != null) {

                try {
                    // Quotes are stripped only for the "No Data Found" comparison. Parsing below
                    // uses the original s.
                    CategoryJsonResponse = s.replace("\"","");
                    if(CategoryJsonResponse.equals("No Data Found"))
                    {
                        // When no rows are left, the footer is removed and loadingMore is not
                        // reset. After that, scrolling starts no further page requests.
                        list_review.removeFooterView(loadMoreView);
                    }
                    else {
                        // Common.ConvertReviewJsonToArray turns the reply into RateReviewModel
                        // items.
                        ArrayList<RateReviewModel> reviews = Common.ConvertReviewJsonToArray(s);
                        int oldcount = arrProduct.size();
                        Log.d("size",""+reviews.size());
                        for (int i = 0; i < reviews.size(); i++) {
                            // start moves one step per appended review, so the next row_offset
                            // equals the number of reviews now loaded.
                            start++;
                            adapter.add(reviews.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        // Reset only after the rows are appended, so the next onScroll sees the
                        // new size before it can start another request.
                        loadingMore = false;
                        // A short page (for example 7 of 10) or an empty one (oldcount equal to
                        // the new size) means no more rows, so the loading footer is removed.
                        if ((reviews.size() % limit != 0) || oldcount == arrProduct.size()) {
                            list_review.removeFooterView(loadMoreView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }
    }
    /**
     * Posts soapReq as a JSON body to mUrl and returns the reply with its line breaks removed,
     * because readLine drops them. It returns mResult rather than null when an exception is
     * caught. At that point mResult holds whatever was read so far, or is empty if the failure
     * came before the reply. con is not read.
     */
    public String Callurl_med(String mUrl, String soapReq, Context con) {
        String mResult = "";   // a local: a page load and a rating submit may run side by side
        try {
            // Both tasks post to NameSpaceUrl, the value read from globalVariable.GetImgPath().
            URL url = new URL(mUrl);
            URLConnection connection = url.openConnection();
            // The body is JSON. The SOAPAction header carries the same endpoint value, and an
            // authentication header goes with every request.
            connection.setRequestProperty("Content-Type","application/json");
            connection.addRequestProperty("SOAPAction", NameSpaceUrl);
            connection.addRequestProperty("authentication",
                    "YOUR_AUTHENTICATION_TOKEN");
            connection.setDoOutput(true);
            // "Connection: close" is set only on API levels above 13.
            if (android.os.Build.VERSION.SDK!=null&&android.os.Build.VERSION.SDK_INT > 13) {
                connection.setRequestProperty("Connection", "close");
            }

            // Because setDoOutput(true) was called, writing to the output stream makes an HTTP
            // connection send a POST.
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(soapReq);
            wr.flush();
            // getInputStream completes the request. For an HTTP connection it throws on error
            // status codes, which leaves mResult empty.
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // Cleared again so the result holds only the reply lines.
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
     * Copies the text box into review before validating, so SendRate reads the current text. Empty
     * review text is accepted; only a chosen rate is required.
     */
    private boolean check() {
        boolean valid = false;
        review = edt_add_review.getText().toString();
        if(rate.equals("0")) {
          Toast.makeText(getApplicationContext(), "Please Rate the product", Toast.LENGTH_SHORT).show();
          valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Sends the rating only when a network is connected. Without one, the tap has no visible
     * effect.
     */
    private void attemptRate() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {

            SendRate sendreview = new SendRate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                sendreview.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                sendreview.execute();
            }
        }
    }
    /**
     * Posts the chosen rating and review text. It shows a progress dialog while the request runs
     * and reloads the screen on success.
     */
    private class SendRate extends AsyncTask<String, String, String> {
        private String response;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The dialog is cancelable, so the user can dismiss it before the reply arrives.
            progressDialog = new ProgressDialog(RateReview.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String reply;   // a local: GetReviews may run beside it
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                // Request body:
                // {"type":"product_rate_reviews","product_id":product,"options":{"action":"add_rate_review","user_id":UserId1,"rate":rate,"review":review}}.
                jobj.put("action", "add_rate_review");
                jobj.put("user_id", UserId1);
                jobj.put("rate", rate);
                jobj.put("review", review);
                try {
                    object.put("type", "product_rate_reviews");
                    object.put("product_id", product);
                    object.put("options", jobj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = Callurl_med(NameSpaceUrl, object.toString(), getApplication());


                Log.d("resRate",""+reply);
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;

        }
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String s) {
           Log.d("respdet",""+s);
            super.onPostExecute(s);
            if (s != null) {

                try {

                    // Dismissed before parsing, so the dialog closes even when the reply is not
                    // valid JSON.
                    progressDialog.dismiss();

                    // The reply must be a JSON object with a "status" field. An empty reply,
                    // non-JSON text or a missing field throws and leads to the generic toast
                    // below.
                    JSONObject json = new JSONObject(s);
                    String statrus = json.getString("status");
                    if (statrus.equals("success")) {
                        Toast.makeText(getApplicationContext(), "Your Rating submit succsessfully", Toast.LENGTH_LONG).show();
                        // Starts a fresh copy of this screen for the same product and finishes
                        // this one. The list then reloads from offset 0 and the star selection
                        // resets.
                        Intent intent = new Intent(RateReview.this, RateReview.class);
                        intent.putExtra("Pid",product);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(RateReview.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Something went wrong",Toast.LENGTH_SHORT).show();

                }

            }

        }
    }
    /**
     * Serves rows from the list passed to the constructor and draws each one with the
     * single_review layout.
     */
    public class ReviewAdpater extends BaseAdapter {
        private ArrayList<RateReviewModel> rowlist;
        private Context context;

        /**
         * Keeps the caller's list by reference, so changes made through add are visible to the
         * caller too.
         */
        public ReviewAdpater(Context context, ArrayList<RateReviewModel> reviews) {
            this.context = context;
            this.rowlist = reviews;
        }

        /**
         * Does not notify the ListView. The caller calls notifyDataSetChanged once after appending
         * a whole page.
         */
        public void add(RateReviewModel review) {
            rowlist.add(review);

        }

        @Override
        public int getCount() {
            return rowlist.size();
        }

        @Override
        public Object getItem(int position) {
            return rowlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the index of the first element equal to the item at position.
            return rowlist.indexOf(getItem(position));
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final viewHolder holder;
            // A new row view is inflated only when there is no recycled view. Its child views are
            // cached in a viewHolder tag so reused rows skip findViewById.
            if (convertView == null) {
                holder = new viewHolder();
                convertView = inflater.inflate(R.layout.single_review, null);

                holder.txt_avg = (TextView) convertView.findViewById(R.id.txt_avg);
                holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txt_review = (TextView) convertView.findViewById(R.id.txt_review);
                holder.txt_date= (TextView) convertView.findViewById(R.id.txt_date);
                holder.lin_rating=(LinearLayout) convertView.findViewById(R.id.lin_rating);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            RateReviewModel rowItem = rowlist.get(position);
            // Rates "1" to "3" get red, orange and yellow badges. Both "4" and "5" use the green
            // one.
            if (rowItem.getRate().equals("1")) {
                holder.lin_rating.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ractangle_red, null));
            }
            else if (rowItem.getRate().equals("2")) {
                holder.lin_rating.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ractangle_orange, null));
            }
            else if (rowItem.getRate().equals("3")) {
                holder.lin_rating.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ractangle_yellow, null));
            }
            else if (rowItem.getRate().equals("4")) {
                holder.lin_rating.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ractangle_greens, null));
            }
            else if (rowItem.getRate().equals("5")) {
                holder.lin_rating.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ractangle_greens, null));
            }
            holder.txt_avg.setText(rowItem.getRate());
            holder.txt_name.setText(rowItem.getName());
            holder.txt_review.setText(rowItem.getReview());
            holder.txt_date.setText(rowItem.getDate_time());

            return convertView;
        }

        /**
         * Caches one row's child views. It is stored as the row view's tag.
         */
        private class viewHolder {
            TextView txt_avg,txt_name,txt_review,txt_date;
            LinearLayout lin_rating;

        }
    }
}
