/*
 * Shown while there is no connection. Its retry button checks the application's connection state.
 * When connected, it starts Splash and finishes, so the app runs again from its first screen;
 * otherwise it shows a toast and stays.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NoInternet extends AppCompatActivity {
    GlobalClass globalVariable;
    Button btn_retry;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper gives this screen's views the app's fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        // The status bar colour can only be set from Lollipop on, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(NoInternet.this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar gets no navigation icon or back handler here, unlike the other screens.
        setSupportActionBar(toolbar);
        globalVariable = (GlobalClass) getApplicationContext();
        btn_retry = (Button) findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back online: the whole start runs again
                if (globalVariable.isConnected()) {
                    startActivity(new Intent(NoInternet.this, Splash.class));
                    // Finishing takes this screen off the back stack, so going back from Splash
                    // does not return here.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
