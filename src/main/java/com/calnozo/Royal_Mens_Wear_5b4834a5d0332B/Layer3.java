/*
 * Screen listing the level-3 categories under one parent. onCreate reads the parent's id, name,
 * tag and notes from the intent, then, when online, runs Getwebservice, which posts a levelwise
 * get_product_category request, converts the reply into list and sets a CategoryAdapter on the
 * grid. A tap on a cell opens SectionBProduct for that child, passing the tag on. list is shared
 * by the task, the adapter and the click listener, and is replaced only after the reply arrives.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Layer3 extends AppCompatActivity {
    /**
     * Starts empty and is replaced as a whole in onPostExecute; before that the grid has no cells
     * to tap.
     */
    ArrayList<CategoryDatas> list = new ArrayList<>();
    GlobalClass globalVariable;
    private ProgressDialog progressDialog;
    GridView lst_layer;
    TextView tx_no_data, tx_notes;
    /**
     * NameSpaceUrl is the request endpoint and ImgPath the prefix for category images, both taken
     * from GlobalClass; id, name, tag and notes come from the launching intent.
     */
    String NameSpaceUrl, ImgPath, id, name, tag, notes;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layer3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(Layer3.this, R.color.status));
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
        lst_layer = (GridView) findViewById(R.id.lst_layer);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        tx_notes = (TextView) findViewById(R.id.tx_notes);
        Intent in = getIntent();
        id = in.getStringExtra("id");
        name = in.getStringExtra("name");
        tag = in.getStringExtra("tag");
        notes = in.getStringExtra("notes");
        // As in Layer2: the name's last character is a level digit, not shown
        getSupportActionBar().setTitle(name.substring(0, name.length() - 1));
        // Only non-empty notes make the notes line visible and fill it.
        if (!notes.equals("")) {
            tx_notes.setVisibility(View.VISIBLE);
            tx_notes.setText(notes);
        }
        lst_layer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Intent in = new Intent(Layer3.this, SectionBProduct.class);
                // Position indexes list directly, the same list the adapter draws, so cell and
                // data stay aligned.
                in.putExtra("id", list.get(position).getId());
                in.putExtra("name", list.get(position).getCategory_name());
                in.putExtra("tag", tag);
                // lastchar and pushnoti are sent as "0" for every child opened from here.
                in.putExtra("lastchar", "0");
                in.putExtra("pushnoti", "0");
                in.putExtra("notes", list.get(position).getNotes());
                startActivity(in);
            }
        });
        // Offline, the request is skipped, NoInternet is opened and a toast is shown; this
        // screen's grid stays empty.
        if (globalVariable.isConnected()) {
            new Getwebservice().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            startActivity(new Intent(Layer3.this, NoInternet.class));
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    //Grid of the level-3 categories, one single_cat_layer2 cell each
    public class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            // Recycled cells are reused as they come; the name and image are rewritten below, so
            // no earlier row's content is left in view.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.single_cat_layer2, parent, false);
            CategoryDatas row_pos = list.get(position);
            ((TextView) convertView.findViewById(R.id.tx_name)).setText(row_pos.getCategory_name());
            // The image URL is ImgPath joined directly to the row's image path with no separator
            // added, so one of them must supply the slash; the holder drawable shows until the
            // image loads.
            Picasso.with(getApplicationContext())
                    .load(ImgPath + row_pos.getImage_path())
                    .placeholder(R.drawable.holder)
                    .into((ImageView) convertView.findViewById(R.id.imgvw));
            return convertView;
        }
    }

    //Loads the children of this category, level 3
    private class Getwebservice extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Layer3.this);
            progressDialog.setTitle("Please wait");
            // Cancelable, so back can close the dialog while the request runs; the task itself
            // keeps going.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String reply = null;
            try {
                JSONObject parent = new JSONObject();
                JSONObject json = new JSONObject();
                // Asks for the children of id at level 3 in a single page: offset 0 and at most
                // 5000 rows, so nothing past 5000 is fetched.
                json.put("level", "3");
                json.put("category_id", id);
                json.put("row_offset", "0");
                json.put("row_count", "5000");
                parent.put("type", "get_product_category");
                parent.put("category", "levelwise");
                parent.put("options", json);
                // Any failure while building or sending the request is logged and leaves reply
                // null, which onPostExecute then receives.
                reply = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(parent));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return reply;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("resplayer3", "" + result);
            // Dismissed before parsing, so a parse failure cannot leave it on screen.
            progressDialog.dismiss();
            try {
                // If conversion throws, the catch logs it, list keeps its earlier contents and no
                // adapter is set; the size check below still runs.
                list = Common.ConvertLayer3JsonToArrays(result);
                lst_layer.setAdapter(new CategoryAdapter());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty result, or a failed one that leaves list empty, shows the no-data text.
            if (list.size() == 0) {
                tx_no_data.setVisibility(View.VISIBLE);
            }
        }
    }
}
