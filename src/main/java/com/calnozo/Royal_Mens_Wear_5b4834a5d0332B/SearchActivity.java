/*
 * Search screen where an AutoCompleteTextView suggests saved keywords and a button sends the typed
 * keyword to NewSearchList. The suggestion list is read once from internal storage in onCreate.
 * The button handler checks the field, then starts the list screen with the keyword under the
 * "name" extra.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends AppCompatActivity {
    AutoCompleteTextView edt_search;
    Button btn_search;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Status bar colouring needs API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(SearchActivity.this, R.color.status));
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
        edt_search = (AutoCompleteTextView) findViewById(R.id.edt_search);
        btn_search = (Button) findViewById(R.id.btn_search);
        // Keywords MainCategory saved from auto_complete; none saved yet means no suggestions
        try {
            // Any failure while reading or casting the stored object ends in the catch below and
            // leaves the field with no adapter; typing and searching still work without
            // suggestions.
            ArrayList<String> keywords = (ArrayList<String>) InternalStorage.readObject(SearchActivity.this, "HotelList");
            if (keywords != null)
                edt_search.setAdapter(new ArrayAdapter<>(SearchActivity.this, android.R.layout.simple_dropdown_item_1line, keywords));
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous error is cleared first, so a corrected entry no longer shows it.
                edt_search.setError(null);
                // Trimming makes an all-space entry count as empty, so "   " gets the
                // required-field error instead of starting a search.
                String keyword = edt_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    edt_search.setError("This field is required");
                    edt_search.requestFocus();
                } else {
                    Intent intent = new Intent(SearchActivity.this, NewSearchList.class);
                    // A trimmed copy is sent, so " shirt " searches for "shirt".
                    intent.putExtra("name", keyword);
                    startActivity(intent);
                }
            }
        });
    }
}
