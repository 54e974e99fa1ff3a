/*
 * Shows the confirmation screen for a placed order, built from a JSON string passed in the
 * launching intent's "data" extra. onCreate reads the cart total and server paths from the
 * application object. It then parses the order header, the delivery address and the "info" item
 * array, and hands the items to the inner PlaceAdapter for the list. A row click opens product
 * details for that item, and the toolbar menu leads to the cart or to favourites. Back, from the
 * toolbar arrow or the device, starts the main category screen rather than returning to the
 * previous activity.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PlaceOrderget_set;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.info;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.PicassoLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Place_Order extends AppCompatActivity {
    TextView tx_order_on,tx_item,tx_total_amnt,tx_pymnt_mode,tx_name,tx_addrss,tx_numbr,tx_status;
    String orderon,items, address, number, total, total_amnt,name,status;
    /**
     * Static so that the static GetInfoFromJObject can prefix item image names with it, which
     * means it must be set before any item is parsed.
     */
    static String ImgPath;
    Button btn_my_order;
    GlobalClass globalVariable;
    String OrderJsonResponse,NameSpaceUrl,ServerUrl;
    PlaceOrderget_set arraylist;

    /**
     * Filled only by SetData; the list view is backed by the adapter's own list built in onCreate.
     */
    ArrayList<info> list=new ArrayList<>();

    ListView lst_order;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        // The title feature must be removed before setContentView or the framework throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_place__order);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so it also ends on the main category
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tx_order_on = (TextView) findViewById(R.id.tx_order_on);
        tx_item = (TextView) findViewById(R.id.tx_item);
        tx_total_amnt = (TextView) findViewById(R.id.tx_total_amnt);
        tx_pymnt_mode = (TextView) findViewById(R.id.tx_pymnt_mode);
        tx_name = (TextView) findViewById(R.id.tx_name);
        tx_addrss = (TextView) findViewById(R.id.tx_addrss);
        tx_numbr = (TextView) findViewById(R.id.tx_numbr);
        tx_status = (TextView) findViewById(R.id.tx_status);
        btn_my_order = (Button) findViewById(R.id.btn_my_order);
        lst_order = (ListView) findViewById(R.id.lst_order);

        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        // The displayed total comes from the application-wide value, not from the order JSON.
        total = String.valueOf(globalVariable.GetTotalamount());
        NameSpaceUrl=globalVariable.GetImgPath();
        ServerUrl=globalVariable.GetServarUrl();
        // Set here, before the JSON is parsed, because GetInfoFromJObject reads it while building
        // each item.
        ImgPath=globalVariable.GetServerImg();

        tx_total_amnt.setText("₹ " + total);
        btn_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Place_Order.this, MyOrders.class);
                startActivity(intent);
            }
        });
        OrderJsonResponse = getIntent().getStringExtra("data");

            // getString and getJSONObject throw on a missing key, which aborts the whole parse.
            // Fields read so far keep their values, the rest stay null, and no adapter is set, so
            // the list stays empty.
            try {

                JSONObject object = new JSONObject(OrderJsonResponse);
                items = object.getString("Total_items");
                orderon = object.getString("Order_Date");
                status = object.getString("status");

                JSONObject addobj = object.getJSONObject("address");
                name=addobj.getString("name");
                address=addobj.getString("address");
                number =addobj.getString("phone");


                JSONArray array = object.getJSONArray("info");

                // Items are collected in JSON order, so list row k shows array element k.
                ArrayList<info> arrInfo=new ArrayList<>();
                for(int k=0;k<array.length();k++)
                {
                    JSONObject info_objct = array.getJSONObject(k);
                    info objInfo=GetInfoFromJObject(info_objct);
                    arrInfo.add(objInfo);
                }
                adapter=new PlaceAdapter(Place_Order.this,arrInfo);
                lst_order.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }



        tx_item.setText(items);

        tx_name.setText(name);
        tx_addrss.setText(address);
        tx_numbr.setText(number);
        tx_order_on.setText(orderon);
        tx_status.setText(status);
        // The payment mode is fixed text and is not read from the order data.
        tx_pymnt_mode.setText("Cash On Delivery");

        lst_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Place_Order.this, Product_details.class);
                // The product ID comes from the clicked row's info object, while CatId "0" and
                // empty notes are passed as fixed values.
                intent.putExtra("ProId", ((info) adapter.getItem(position)).getId());
                intent.putExtra("CatId", "0");
                intent.putExtra("notes", "");
                startActivity(intent);            }
        });
    }

    /**
     * Builds one item from an element of the "info" array. The image URL is ImgPath joined
     * directly to the "image" value with no separator added, and a missing key throws a
     * JSONException up to the catch in onCreate.
     */
    public static info GetInfoFromJObject(JSONObject info_objct) throws JSONException {
        info objInfo=new info(ImgPath+info_objct.getString("image")
                ,info_objct.getString("ID")
                ,info_objct.getString("Quantity")
                ,info_objct.getString("Price")
                ,info_objct.getString("variant_name")
                ,info_objct.getString("Product_name"));
        return objInfo;
    }

    @Override
    public void onBackPressed() {

        // Back starts the main category screen and finishes this one, so the order screen is not
        // kept on the back stack.
        startActivity(new Intent(this,MainCategory.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.place_ordr_cart, menu);

        return true;
    }
    PlaceAdapter adapter;
    /**
     * Adapts the parsed order items to list rows, using the given context for inflation and image
     * loading.
     */
    public class PlaceAdapter extends BaseAdapter {
        Context context;
        ArrayList<info> rowItems2 = new ArrayList<>();

        public PlaceAdapter(Context context, ArrayList<info> rowItems2) {
            this.context = context;
            this.rowItems2 = rowItems2;
        }

        @Override
        public int getCount() {
            return rowItems2.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems2.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the index of the first element equal to the item at this position, which is
            // the position itself unless an earlier element compares equal.
            return rowItems2.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A row is inflated only when no recycled view is supplied; the holder caches its
            // child views on the tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.single_place_order,
                        null);
                holder = new ViewHolder();
                holder.tx_order_id = (TextView) convertView
                        .findViewById(R.id.tx_order_id);
                holder.tx_total_price = (TextView) convertView
                        .findViewById(R.id.tx_total_price);
                holder.tx_qty = (TextView) convertView
                        .findViewById(R.id.tx_qty);
                holder.tx_name = (TextView) convertView
                        .findViewById(R.id.tx_name);
                holder.img_plce = (ImageView) convertView
                        .findViewById(R.id.img_plce);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            info item=(info) getItem(position);

            holder.tx_order_id.setText(item.getId());
            holder.tx_total_price.setText("₹ "+item.getPrice());
            holder.tx_qty.setText(item.getQty());
            // The row title joins the product name and getName() with a slash.
            holder.tx_name.setText(item.getProduct_name()+"/"+item.getName());
            // The image is loaded from the full URL built in GetInfoFromJObject.
            PicassoLoader.loadImage(context,holder.img_plce,item.getImage());

            return convertView;
        }

        private class ViewHolder {
            TextView tx_order_id,tx_total_price,tx_qty,tx_name;
            ImageView img_plce;
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Both menu actions open another screen on top of this one, and the item is still passed
        // to the superclass afterwards.
        if (id == R.id.action_shoping_cart) {
            Intent intent=new Intent(Place_Order.this,MyCart_Activity.class);
            intent.putExtra("through_address", "0");
            startActivity(intent);

        }else if (id==R.id.action_favrt)
        {
            Intent intent = new Intent(Place_Order.this, MyFavourite.class);
            startActivity(intent);
        }




        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends the given order's items to the list field.
     */
    void SetData(PlaceOrderget_set data)
    {
        list.addAll(data.getInfos());
    }
}
