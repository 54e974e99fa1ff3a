/*
 * Shows a section's products in a grid with a footer spinner, loading them in pages of limit items
 * as the user scrolls. onCreate reads the section id from the launching Intent, sets up the footer
 * and adapter, and calls attemptLoad once; later loads come from onScroll. GetSectionDetail
 * requests the page at offset start, appends its items to list, advances start and notifies the
 * adapter. loadingMore keeps requests from overlapping: attemptLoad sets it, and only a full page
 * clears it. A short or failed page therefore ends paging and removes the footer. Tapping a
 * product opens Product_details with its product id.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SectionList;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewProductList extends AppCompatActivity {
    /**
     * Grows by one page per load; ProductAdapter and the click handler read it directly.
     */
    ArrayList<SectionList> list = new ArrayList<>();
    GlobalClass globalVariable;
    GridViewWithHeaderAndFooter gridvw;
    View loadMoreView;
    TextView tx_no_data;
    ProductAdapter adapter;
    /**
     * NameSpaceUrl is the service endpoint, ImgPath the image host prefix, and id the section id
     * passed in as the "id" extra.
     */
    String NameSpaceUrl, ImgPath, UserId1, id;
    /**
     * start is the row offset of the next page and equals the number of items loaded so far. With
     * limit 10, requests ask for offsets 0, 10, 20 and so on.
     */
    int start = 0;
    int limit = 10;
    /**
     * True from the moment a request starts until a full page arrives; while it is true, scrolling
     * starts no new request.
     */
    boolean loadingMore = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(NewProductList.this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        ImgPath = globalVariable.GetServerImg();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        // The section whose products are listed; it is sent as section_id with every page.
        id = getIntent().getStringExtra("id");
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        gridvw = (GridViewWithHeaderAndFooter) findViewById(R.id.gridvw);
        // The footer shows while more pages may follow
        loadMoreView = getLayoutInflater().inflate(R.layout.loading_view, null, false);
        // The footer sits after the last product, so grid positions past the list can belong to
        // it.
        gridvw.addFooterView(loadMoreView);
        adapter = new ProductAdapter();
        gridvw.setAdapter(adapter);
        gridvw.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer came into view after a full page: ask for the next one
                if (!loadingMore && start > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Reached only when no request is running and at least one page has arrived.
                    // attemptLoad sets loadingMore at once, so scroll callbacks that fire before
                    // the reply are ignored.
                    attemptLoad();
                }
            }
        });
        gridvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Positions at or past list.size() are not products, so taps there are ignored.
                if (position >= list.size()) return;
                Intent intent = new Intent(NewProductList.this, Product_details.class);
                intent.putExtra("ProId", list.get(position).getProductId());
                // CatId "0" and empty notes are the fixed extras this screen passes to
                // Product_details.
                intent.putExtra("CatId", "0");
                intent.putExtra("notes", "");
                startActivity(intent);
            }
        });
        attemptLoad();
    }

    /**
     * Sets loadingMore before the request, so scroll callbacks arriving in the meantime do not
     * start a second one.
     */
    private void attemptLoad() {
        loadingMore = true;
        if (globalVariable.isConnected()) {
            new GetSectionDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    //Product cells of the section, one single_horizontalview each
    public class ProductAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts products only; the footer is not part of this adapter's data.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given and inflates a new one otherwise.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.single_horizontalview, parent, false);
            SectionList data = list.get(position);
            ((TextView) convertView.findViewById(R.id.item_text)).setText(data.getProductName());
            // Only the first image of a product is shown; a product with no images loads nothing.
            if (data.getImg().size() > 0) {
                String fimag = data.getImg().get(0);
                // Keeps only the file name after the last slash and joins it to the image4 folder.
                // For example, "a/b/shirt.jpg" becomes ImgPath +
                // "images/mobile_server/business_products/image4/shirt.jpg". A value with no slash
                // is used whole, because lastIndexOf returns -1 and the substring starts at 0.
                Picasso.with(getApplicationContext())
                        .load(ImgPath + "images/mobile_server/business_products/image4/" + fimag.substring(fimag.lastIndexOf("/") + 1))
                        .placeholder(R.drawable.holder)
                        .into((ImageView) convertView.findViewById(R.id.item_image));
            }
            return convertView;
        }
    }

    //Next page of the section's products, from row_offset start
    private class GetSectionDetail extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Stays null if building the body or the call throws, and onPostExecute treats that as
            // an empty page.
            String reply = null;
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                // Offset and count are sent as strings, derived from start and limit.
                jobj.put("row_offset", String.valueOf(start));
                jobj.put("row_count", String.valueOf(limit));
                jobj.put("section_id", id);
                object.put("type", "app_sections");
                object.put("action", "get_section_details");
                object.put("user_id", UserId1);
                object.put("options", jobj);
                reply = GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return reply;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respsectionlist", "" + result);
            // Starts empty, so a null reply, the no-data marker and a parse error all count as a
            // page of zero items.
            ArrayList<SectionList> page = new ArrayList<>();
            try {
                if (!result.replace("\"", "").equals("No Data Found"))
                    page = Common.ConvertSectnJsonToArray(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Appending keeps the earlier pages in place; start moves by the page size, from 10 to
            // 20 after a full page of 10.
            list.addAll(page);
            start += page.size();
            adapter.notifyDataSetChanged();
            // A short page is the last one; paging then stays off
            if (page.size() < limit) {
                // Removed once only: after a short page loadingMore stays true, so no later load
                // reaches this branch.
                gridvw.removeFooterView(loadMoreView);
                // start still at 0 means even the first page was empty, so there is nothing to
                // show at all.
                if (start == 0)
                    tx_no_data.setVisibility(View.VISIBLE);
            } else {
                // Only a full page re-enables loads from scrolling.
                loadingMore = false;
            }
        }
    }
}
