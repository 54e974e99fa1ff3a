/*
 * Lets the user pick a delivery address from those stored locally or enter a new one, then hands
 * the choice to the cart screen. onCreate loads every stored row into two parallel lists:
 * addresses holds the String[] records that openCart needs, and the adapter holds their display
 * text, so a tapped position indexes both. The save button runs attemptSave, which checks the
 * required fields and starts AddAddress. That task snapshots the form on the UI thread and sends
 * it in the background. On a reply carrying address_id it stores the row locally and calls
 * openCart, so both paths reach the cart with the same four-element record built by entry.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Db.DatabaseHelper;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Delivery address for the cart: the saved addresses (table Details2) or a new one, which is sent
 * with user_address_process / add_address and kept with the id the server gives it. The chosen
 * address goes to a fresh MyCart_Activity.
 */
public class Address_Confirm extends AppCompatActivity {
    GlobalClass globalVariable;
    /**
     * UserId1 is the user id from the application object, turned into a String once in onCreate
     * for the request's user_id field.
     */
    String NameSpaceUrl, UserId1;
    ListView lst_address;
    EditText edt_name, edt_address, edt_city, edt_state, edt_country, edt_pincode, edt_phone, edt_alternate, edt_nearby;
    Button btn_save;
    /**
     * Parallel to the adapter's rows: index i here is the record behind list row i.
     */
    ArrayList<String[]> addresses = new ArrayList<>();
    /**
     * Created by AddAddress.onPreExecute and dismissed in its onPostExecute.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_confirm);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Delivery Address");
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
        lst_address = (ListView) findViewById(R.id.lst_address);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_address = (EditText) findViewById(R.id.edt_address);
        edt_city = (EditText) findViewById(R.id.edt_city);
        edt_state = (EditText) findViewById(R.id.edt_state);
        edt_country = (EditText) findViewById(R.id.edt_country);
        edt_pincode = (EditText) findViewById(R.id.edt_pincode);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_alternate = (EditText) findViewById(R.id.edt_alternate);
        edt_nearby = (EditText) findViewById(R.id.edt_nearby);
        btn_save = (Button) findViewById(R.id.btn_save);

        ArrayList<String> rows = new ArrayList<>();
        // A null column list returns every column, and "id DESC" puts rows with higher ids at the
        // top of the list.
        Cursor c = DatabaseHelper.getInstance(this).getReadableDatabase().query(DatabaseHelper.TABLE_NAME1, null, null, null, null, null, "id DESC");
        while (c.moveToNext()) {
            ContentValues cv = new ContentValues();
            // cursorRowToContentValues copies the current row keyed by column name, which is how
            // entry and the row text read it.
            DatabaseUtils.cursorRowToContentValues(c, cv);
            String[] address = entry(cv);
            addresses.add(address);
            // For example, Name "N", Address "12 Main St", City "Pune", State "MH", Country
            // "India" and Zipcode "411001" give "N\n12 Main St, Pune, MH, India - 411001\n"
            // followed by the Number column. Number is not part of entry, so it is read from cv
            // directly.
            rows.add(address[0] + "\n" + address[1] + " - " + address[3] + "\n" + cv.getAsString("Number"));
        }
        // The cursor is closed once every row has been copied; the two lists keep the data.
        c.close();
        lst_address.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lst_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes addresses directly because both lists were filled in the same
                // loop and in the same order.
                openCart(addresses.get(position));
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSave();
            }
        });
    }

    /**
     * Starts AddAddress only when all seven required fields are filled and a connection is
     * reported; alternate phone and nearby may be left empty.
     */
    private void attemptSave() {
        View focusView = null;
        // Checked from the bottom up so the focus ends on the first empty field.
        EditText[] required = {edt_phone, edt_pincode, edt_country, edt_state, edt_city, edt_address, edt_name};
        for (EditText e : required) {
            // Clearing first removes an error left from an earlier attempt once that field has
            // been filled.
            e.setError(null);
            // Trimming makes a field of only spaces count as empty, but AddAddress later sends the
            // untrimmed text.
            if (TextUtils.isEmpty(e.getText().toString().trim())) {
                e.setError("This field is required");
                focusView = e;
            }
        }
        if (focusView != null) {
            focusView.requestFocus();
        } else if (globalVariable.isConnected()) {
            new AddAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /** Name, address text, AddId and Zipcode of a Details2 row. */
    private static String[] entry(ContentValues v) {
        // Index 1 joins Address, City, State and Country with ", ", e.g. "12 Main St, Pune, MH,
        // India". openCart and the row text rely on this slot order: name, address text, AddId,
        // Zipcode.
        return new String[]{v.getAsString("Name"), v.getAsString("Address") + ", " + v.getAsString("City") + ", "
                + v.getAsString("State") + ", " + v.getAsString("Country"), v.getAsString("AddId"), v.getAsString("Zipcode")};
    }

    /** Starts a new cart with the address; CLEAR_TOP replaces a cart left underneath. */
    private void openCart(String[] address) {
        Intent intent = new Intent(Address_Confirm.this, MyCart_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("name", address[0]);
        intent.putExtra("address", address[1]);
        intent.putExtra("addressid", address[2]);
        intent.putExtra("pincode", address[3]);
        // through_address is always "1" from this screen and travels with the four address extras.
        intent.putExtra("through_address", "1");
        startActivity(intent);
        // finish removes this screen, so going back from the cart does not return to the address
        // picker.
        finish();
    }

    private class AddAddress extends AsyncTask<String, String, String> {
        /**
         * Filled on the UI thread in onPreExecute and only read afterwards, so doInBackground
         * never touches the EditTexts. Its keys are the table's column names, which lets the same
         * object be inserted as a row and passed to entry.
         */
        ContentValues values = new ContentValues();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Address_Confirm.this);
            progressDialog.setMessage("Please wait");
            // Not cancelable, so the dialog covering the form stays until onPostExecute dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            values.put("Name", edt_name.getText().toString());
            values.put("Address", edt_address.getText().toString());
            values.put("Number", edt_phone.getText().toString());
            values.put("Country", edt_country.getText().toString());
            values.put("State", edt_state.getText().toString());
            values.put("City", edt_city.getText().toString());
            values.put("Nearby", edt_nearby.getText().toString());
            values.put("Zipcode", edt_pincode.getText().toString());
            values.put("Alternate", edt_alternate.getText().toString());
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject object = new JSONObject();
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("name", values.getAsString("Name"));
                jobj.put("address", values.getAsString("Address"));
                jobj.put("country", values.getAsString("Country"));
                jobj.put("state", values.getAsString("State"));
                jobj.put("city", values.getAsString("City"));
                jobj.put("pincode", values.getAsString("Zipcode"));
                jobj.put("phone", values.getAsString("Number"));
                jobj.put("alternate_phone_no", values.getAsString("Alternate"));
                jobj.put("near_by", values.getAsString("Nearby"));
                // Request shape:
                // {"type":"user_address_process","user_id":UserId1,"action":"add_address","options":{name,
                // address, country, state, city, pincode, phone, alternate_phone_no, near_by}}.
                object.put("type", "user_address_process");
                object.put("user_id", UserId1);
                object.put("action", "add_address");
                object.put("options", jobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GlobalClass.Callurl_med(NameSpaceUrl, object.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respaddress", "" + result);
            progressDialog.dismiss();
            try {
                JSONObject obj = new JSONObject(result);
                // Success is judged only by an address_id key in the reply. Any other object shows
                // its message, or "Something went wrong" if it has none.
                if (obj.has("address_id")) {
                    // AddId is added before the insert, so the local row carries the server's id
                    // and entry returns it at index 2 for the addressid extra.
                    values.put("AddId", obj.getString("address_id"));
                    DatabaseHelper.getInstance(Address_Confirm.this).getWritableDatabase().insert(DatabaseHelper.TABLE_NAME1, null, values);
                    openCart(entry(values));
                } else {
                    Toast.makeText(getApplicationContext(), obj.optString("message", "Something went wrong"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed as a JSON object lands here.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
