/*
 * Runs the shop's home screen. It loads categories, cover images, home sections and the user's
 * recently viewed products from a JSON web service, and shows them in lists, a timed pager and a
 * navigation drawer. onCreate reads the saved user and device values from the application-wide
 * GlobalClass and starts the category request. That reply starts the section request, and each
 * section row then fires its own request for the products it lists. The cover-image reply in turn
 * starts the recent-view, shipping and device-ID requests, but only while the shared working flag
 * is still "1", and every navigation away sets it to "0". A Google sign-in path verifies the
 * user's email, pushes the profile back to the server and reopens this screen; several tasks share
 * the reply field and the static progress dialog, so the order in which they start matters.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Covertype;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.ImagecoverGet_set;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.NewProduct;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PopularProductData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RecentlyViewData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SectionList;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SectionModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.PicassoLoader;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the navigation drawer's item listener and as the failure listener that the
 * auto-managed GoogleApiClient reports to, so both callbacks are implemented below.
 */
public class MainCategory extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static holder of the last raw response. It is overwritten by the category, cover-image and
     * section replies in whichever order they arrive, so it reflects only the most recent of them.
     */
    public static String CategoryJsonResponse;
    /**
     * Static holder overwritten by the recent-view reply and by each section-category reply; with
     * several section rows loading, it ends up holding whichever reply finished last.
     */
    public static String CategoryJsonResponse2;
    /**
     * Request code checked in onRequestPermissionsResult; only a result carrying this code can
     * lead to OpenCamera.
     */
    private static final int Premission_Grant_requestCode = 20;
    /**
     * Static so that every task can reach it. Getwebservice, AsyncTaskRunner_Name and
     * AsyncTaskRunner_Verified each replace it with a new dialog, while Getcover and GetRecent
     * dismiss whichever dialog it holds at that moment.
     */
    public static ProgressDialog progressDialog;
    /**
     * User ID as text. A value of length one or less, such as the "0" written at logout, is
     * treated everywhere in this screen as no signed-in user.
     */
    String UserId1;
    RecyclerView grid_category;
    HListView hlv_recent;
    HorizontalAdapter horiadapter;
    CategoryAdapter2 adapter;
    CategoryAdapter3 adapterSecA;
    GridAdapter adapter3;
    ArrayList<CategoryDatas> list = new ArrayList<CategoryDatas>();
    ArrayList<RecentlyViewData> listsearch = new ArrayList<RecentlyViewData>();
    ArrayList<RecentlyViewData> lst2 = new ArrayList<RecentlyViewData>();
    ArrayList<PopularProductData> listpopular = new ArrayList<PopularProductData>();
    TextView tx_name;
    String alternate;
    String dob;
    ImageView img_popup, img_minimize;
    View headerLayout;
    CircleImageView img_user = null;
    String notes = "";
    NavigationView navigationView;
    Menu nav_Menu;
    String city;
    String naaam;
    String name;
    String myVersion;
    String fieldName;
    String android_id;
    String SERVER_URL = "https://storefront.example/image_upload_api.php";
    /**
     * Parallel to permissionsTitle: the entry at index i is shown under the title at the same
     * index, which getPermissionTitle relies on.
     */
    String[] permissions = new String[]{
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Must keep the same length and order as permissions, or getPermissionTitle will return the
     * wrong title or run past the end of the array.
     */
    String[] permissionsTitle = new String[]{
            "Camera",
            "Storage",
            "Memory"

    };
    Intent intent = null;
    SectionAdapter sectionAdapter;
    SectionCategoryAdapter sectionCategoryAdapter;
    String path;
    GlobalClass globalVariable;
    EditText edt_name, edt_feedback;
    String gender, primarynum, gend, emaili, brthdat, usernam, altrnatenu, citie, imgpath, primar, imgserver, ServerUrl, ImPath, token, img_pro;
    Button btn_submit;
    Button btn_animate;
    ViewPager viewPager;
    public static String url1 = "https://www.storefront.example/";
    Dialog dialog, dialog2;
    Main_impl impl;
    private SignInButton signInButton;
    /**
     * Request code linking the Google sign-in intent, started from the verification dialog, to its
     * handling in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    String TimeSlot, EmergencyNotes;
    RelativeLayout cart_visible;
    ImageView tx_cart;
    TextView tx_cart_num;
    String data;
    String feedback;
    String tag;
    Button btn_share;
    ImagecoverGet_set image;
    ListView list_call;
    public static String url = "https://www.storefront.example/";
    String TDate, TMonth;
    String TDate1, TMonth1;
    /**
     * Built in onCreate with the sign-in options and reused by the sign-in button to produce the
     * sign-in intent.
     */
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInOptions gso;
    /**
     * Day-of-month markers read from GlobalClass: ddt gates the update dialog, ddt2 the
     * email-verification dialog and ddt3 the keyword download. A value of 0 means no day has been
     * recorded yet.
     */
    int ddt, ddt2, ddt3;
    /**
     * Copy of the GlobalClass working flag taken in onCreate; the checks in Getcover read
     * GlobalClass directly rather than this copy.
     */
    String working = "1";
    /**
     * Cart rows read from local storage through Main_impl; only their count is used here, for the
     * cart badge.
     */
    private ArrayList<mycart> listcart = new ArrayList<>();
    String easytext = "";
    int is_install = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets the library apply its custom-font
        // attributes to every view inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's default
        // status bar. The translucent flag is cleared so that the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Hour in 24-hour form, from 0 to 23, used only to pick the greeting toast further down.
        timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Log.d("times", "" + timeOfDay);

        // Fixed build number for this screen. Getcover compares it with the server-side version
        // from GlobalClass, and any larger server value makes the update prompt eligible.
        versionCode = 1;

        /*Start Device Id Section*/

        PhoneModel = android.os.Build.MODEL;
        AndroidVersion = android.os.Build.VERSION.RELEASE;

        // The Wi-Fi MAC address is read here only so that GetDeviceId can send it with the device
        // registration.
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        macAddress = wInfo.getMacAddress();
        myVersion = Build.VERSION.RELEASE;
        // The Android ID is only logged here; the device registration in GetDeviceId sends the
        // stored push token as device_id instead.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("aid", "" + android_id);

        Log.d("phmodel", "" + PhoneModel);
        Log.d("Androidmodel", "" + AndroidVersion);
        Log.d("macAddress", "" + macAddress);
        StringBuilder builder = new StringBuilder();
        builder.append("android : " + Build.VERSION.RELEASE);
        // Walks the public constants of VERSION_CODES by reflection and appends the name of the
        // constant whose value equals the running SDK level. getInt ignores its object argument
        // because these fields are static.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            fieldName = field.getName();
            int fieldValue = -1;

            try {
                // If a field cannot be read as an int, one of the catches logs the error and
                // fieldValue stays -1, which never equals a real SDK level, so that field is
                // skipped.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                builder.append(" : " + fieldName + " : ");
                builder.append("sdk=" + fieldValue);
            }
        }

        // Maps the API level to a release name. For example, SDK 23 gives Marshmallow. Levels not
        // listed, such as 20 or anything above 25, leave OsType null, and GetDeviceId's string
        // concatenation then sends it as the text null.
        int CVersion = Build.VERSION.SDK_INT;
        if (CVersion == 11) {
            OsType = "Honeycomb";
        } else if (CVersion == 12) {
            OsType = "Honeycomb";
        } else if (CVersion == 13) {
            OsType = "Honeycomb";
        } else if (CVersion == 14) {
            OsType = "Ice Cream Sandwich";
        } else if (CVersion == 15) {
            OsType = "Ice Cream Sandwich";
        } else if (CVersion == 16) {
            OsType = "Jelly Bean";
        } else if (CVersion == 17) {
            OsType = "Jelly Bean";
        } else if (CVersion == 18) {
            OsType = "Jelly Bean";
        } else if (CVersion == 19) {
            OsType = "KitKat";
        } else if (CVersion == 21) {
            OsType = "Lollipop";
        } else if (CVersion == 22) {
            OsType = "Lollipop";
        } else if (CVersion == 23) {
            OsType = "Marshmallow";
        } else if (CVersion == 24) {
            OsType = "Nougat";
        } else if (CVersion == 25) {
            OsType = "Nougat";
        }
        /*End Device Id Section*/

        globalVariable = (GlobalClass) getApplicationContext();
        // Pulls the saved session and server settings from the Application subclass, which keeps
        // them beyond this activity.
        name = globalVariable.GetUserName();
        ImPath = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        imgserver = globalVariable.GetServerImg();
        // Marks this screen as the active one. Getcover reads the flag back later, and every
        // navigation to another screen resets it to "0".
        globalVariable.SetWorking("1");
        working=globalVariable.GetWorking();

        Log.d("impath", "" + ImPath);
        grid_category = (RecyclerView) findViewById(R.id.grid_category);
        grid_section = (RecyclerView) findViewById(R.id.grid_section);
        // String.valueOf turns a null from GlobalClass into the text "null", so the length checks
        // on UserId1 never meet a null.
        UserId1 = String.valueOf(globalVariable.GetUserId());
        path = String.valueOf(globalVariable.GetImage());
        name = String.valueOf(globalVariable.GetUserName());
        email = String.valueOf(globalVariable.GetEmail());
        alternate = String.valueOf(globalVariable.GetAlterNum());
        dob = String.valueOf(globalVariable.GetDOB());
        city = String.valueOf(globalVariable.GetCity());
        TempImageName = String.valueOf(globalVariable.GetImageType());
        // parseInt throws NumberFormatException unless GlobalClass returns whole-number text for
        // the version and for all three date markers, so those getters must never yield empty or
        // non-numeric text.
        version = Integer.parseInt(globalVariable.GetVersion());
        ddt = Integer.parseInt(globalVariable.GetDates());
        ddt2 = Integer.parseInt(globalVariable.GetDates2());
        ddt3 = Integer.parseInt(globalVariable.GetDates3());
        primarynum = String.valueOf(globalVariable.GetPrimaryNum());

        gender = String.valueOf(globalVariable.GetGender());
        token = String.valueOf(globalVariable.GetToken());
        // Removes every backslash that JSON escaping left in the stored image path before it is
        // joined to the image server base. For example, uploads\/me.jpg becomes uploads/me.jpg.
        img_pro = path.replaceAll("\\\\", "");
        EmergencyNotes = globalVariable.GetEmergencyNotes();

        Log.d("imm", "" + city);

        // The four ranges cover hours 0 to 23 with no gap. For example, hour 15 gives Good
        // Afternoon, hour 16 Good Evening and hour 2 plain Hello.
        if (timeOfDay >= 4 && timeOfDay < 12) {
            Toast.makeText(MainCategory.this, "Good Morning " + name, Toast.LENGTH_LONG).show();
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            Toast.makeText(MainCategory.this, "Good Afternoon " + name, Toast.LENGTH_LONG).show();
        } else if (timeOfDay >= 16 && timeOfDay < 24) {
            Toast.makeText(MainCategory.this, "Good Evening " + name, Toast.LENGTH_LONG).show();
        } else if (timeOfDay >= 0 && timeOfDay < 4) {
            Toast.makeText(MainCategory.this, "Hello " + name, Toast.LENGTH_LONG).show();
        }


        hlv_recent = (HListView) findViewById(R.id.hlvSimpleList);
        lin = (LinearLayout) findViewById(R.id.lin);
        rel_emergncy_notes = (RelativeLayout) findViewById(R.id.rel_emergncy_notes);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        tx_emergncy_notes = (TextView) findViewById(R.id.tx_emergncy_notes);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        img_search = (ImageView) findViewById(R.id.img_search);
        rel_recent_view = (RelativeLayout) findViewById(R.id.rel_recent_view);
        imgContainer = findViewById(R.id.imgContainer);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's hamburger icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        nav_Menu = navigationView.getMenu();
        headerLayout = navigationView.getHeaderView(0);
        img_user = (CircleImageView) headerLayout.findViewById(R.id.img_user);
        // Loads the profile picture into the drawer header from the image server base plus the
        // cleaned path.
        PicassoLoader.loadImage(MainCategory.this, img_user, imgserver + img_pro);

        // A signed-in user gets a welcome line. The recent-view strip is hidden here and made
        // visible again in onResume for the same condition; GetRecent may hide it again when the
        // server has no data.
        if (UserId1.toString().length() > 1) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            nav_Menu = navigationView.getMenu();
            headerLayout = navigationView.getHeaderView(0);
            tx_name = (TextView) headerLayout.findViewById(R.id.tx_user_name);

            tx_name.setText("Welcome " + name.toString());
            rel_recent_view.setVisibility(View.GONE);

        }

        // The cart badge is shown only when the local cart has at least one row. Its number is the
        // row count, not a sum of quantities.
        impl = new Main_impl(MainCategory.this);
        listcart = impl.getUser();
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));

        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the cart with empty address extras and through_address set to "0", the
                // values this screen always passes when no address has been chosen.
                Intent intent = new Intent(MainCategory.this, MyCart_Activity.class);
                intent.putExtra("name", "");
                intent.putExtra("address", "");
                intent.putExtra("addressid", "");
                intent.putExtra("pincode", "");
                intent.putExtra("through_address", "0");
                startActivity(intent);

            }
        });


        // llm becomes grid_category's first layout manager and llm3 the section list's.
        // Getwebservice later replaces grid_category's manager with a three-column grid once
        // categories arrive.
        LinearLayoutManager llm = new LinearLayoutManager(MainCategory.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager llm3 = new LinearLayoutManager(MainCategory.this);
        llm3.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager llm4 = new LinearLayoutManager(MainCategory.this);
        llm4.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager llm2 = new LinearLayoutManager(MainCategory.this);
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The notes bar is hidden when the stored notes are empty or a single dot; otherwise it
        // shows the text set on the next line.
        if (EmergencyNotes.equals("") || EmergencyNotes.equals(".")) {
            rel_emergncy_notes.setVisibility(View.GONE);
        }
        tx_emergncy_notes.setText(EmergencyNotes);
        // Nested scrolling is switched off on both lists so they scroll together with the outer
        // page instead of inside it.
        grid_category.setLayoutManager(llm);
        grid_category.setHasFixedSize(true);
        grid_category.setNestedScrollingEnabled(false);

        grid_section.setLayoutManager(llm3);
        grid_section.setHasFixedSize(true);
        grid_section.setNestedScrollingEnabled(false);

        // Must run before attemptcoverImage. Getwebservice's onPreExecute creates the shared
        // progress dialog synchronously inside execute, and Getcover's onPostExecute dismisses it.
        // Both use execute, so their background work runs one after another on AsyncTask's serial
        // executor and can share the reply field.
        attemptCategories();
        attemptcoverImage();

        // Unverified accounts are asked to verify at most once per day of the month. For example,
        // a stored ddt2 of 14 suppresses the dialog on the 14th and lets it show on the 15th.
        if (globalVariable.Getemail_verified().equals("0")) {
            int ddm = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (ddt2 == 0 || (ddm != ddt2)) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_varification);
                Button rel_update = (Button) dialog.findViewById(R.id.rel_update);
                signInButton = (SignInButton) dialog.findViewById(R.id.sign_in_button);


                // Relabels the Google button by casting its first child to TextView, which assumes
                // SignInButton keeps its label as child 0.
                TextView textView = (TextView) signInButton.getChildAt(0);
                textView.setText("Verify with Google");

                // The day is recorded as soon as the dialog is built, so closing it without
                // choosing still counts as today's prompt.
                int dd = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                globalVariable.SetDates2(String.valueOf(dd));

                signInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        // The chosen account comes back through onActivityResult with RC_SIGN_IN
                        // and is handled in handleSignInResult.
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                });

                rel_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        int dd = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        globalVariable.SetDates2(String.valueOf(dd));

                        // Recording the day first means that leaving for the profile screen also
                        // suppresses the prompt until the day of the month changes.
                        startActivity(new Intent(MainCategory.this, MyProfile.class));
                    }
                });

                dialog.show();
                dialog.setCancelable(true);

            }
        }


        // Two passes fill today's values (i = 0) and tomorrow's (i = 1). The day number comes from
        // the shifted calendar and is zero-padded, so 5 becomes "05". The month text is formatted
        // from d8, which is today's date parsed back from its own dd/MM/yyyy text, and is
        // upper-cased.
        for (int i = 0; i < 2; i++) {
            Calendar now = Calendar.getInstance();

            Log.d("cuurenttime", now.getTime().toString());
            now.add(Calendar.DAY_OF_YEAR, i);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");

            String dateInString = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

            // If parsing fails, d8 stays null and sdf.format on the next lines throws; this cannot
            // happen with text produced by the same pattern.
            Date d8 = null;
            try {
                d8 = dateFormat.parse(dateInString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String monthOftheYear = sdf.format(d8);
            String strDayNo = String.format("%02d", now.get(Calendar.DATE));

            if (i == 0) {
                TDate = strDayNo;
                TMonth = monthOftheYear.toUpperCase();
            }
            if (i == 1) {
                TDate1 = strDayNo;
                TMonth1 = monthOftheYear.toUpperCase();
            }

        }

        // When keyword status is "True", the keyword list is downloaded at most once per day of
        // the month. The day is stored before the request starts, so a failed download is not
        // retried until the day changes.
        int ddm = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (globalVariable.GetKeywordStatus().equals("True")) {
            if (ddt3 == 0 || (ddm != ddt3)) {
                globalVariable.SetDates3(String.valueOf(ddm));
                GetKeywords runner = new GetKeywords();
                runner.execute();
            }
        }


        // Every navigation away sets working to "0", so cover-image follow-ups that finish later
        // skip the recent, shipping and device requests.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalVariable.SetWorking("0");
                startActivity(new Intent(MainCategory.this, SearchActivity.class));
            }
        });

        grid_category.addOnItemTouchListener(
                new RecyclerItemClickListener(MainCategory.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        globalVariable.SetWorking("0");
                        // A category whose child count parses to 0 opens its product list
                        // directly; any other value opens the next category level in Layer2.
                        // Non-numeric child text throws NumberFormatException here.
                        if (Integer.parseInt(list.get(position).getChild()) == 0) {
                            Intent i = new Intent(MainCategory.this, SectionBProduct.class);
                            i.putExtra("id", list.get(position).getId());
                            i.putExtra("name", list.get(position).getCategory_name());
                            i.putExtra("tag", "1");
                            i.putExtra("lastchar", "1");
                            i.putExtra("pushnoti", "0");
                            i.putExtra("notes", list.get(position).getNotes());
                            startActivity(i);
                        } else {
                            Intent i = new Intent(MainCategory.this, Layer2.class);
                            i.putExtra("id", list.get(position).getId());
                            i.putExtra("name", list.get(position).getCategory_name());
                            i.putExtra("tag", "1");
                            i.putExtra("notes", list.get(position).getNotes());
                            startActivity(i);
                        }
                    }
                })
        );

        hlv_recent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                globalVariable.SetWorking("0");
                // The placeholder entry added by GetRecent, named "...", opens the full
                // recently-viewed list; any other entry opens its product page.
                RecentlyViewData data = (RecentlyViewData) horiadapter.getItem(position);

                if (data.getProduct_name().equals("...")) {
                    startActivity(new Intent(MainCategory.this, RecentlyViewed.class));
                } else {
                    Intent intent = new Intent(MainCategory.this, Product_details.class);
                    intent.putExtra("ProId", data.getProduct_id());
                    intent.putExtra("notes", "");
                    intent.putExtra("CatId","0");
                    startActivity(intent);
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads these values on every return to the screen, so changes made meanwhile in
        // GlobalClass by profile or sign-in screens appear here.
        UserId1 = String.valueOf(globalVariable.GetUserId());
        email = String.valueOf(globalVariable.GetEmail());
        alternate = String.valueOf(globalVariable.GetAlterNum());
        dob = String.valueOf(globalVariable.GetDOB());

        Main_impl impl = new Main_impl(MainCategory.this);
        listcart = impl.getUser();
        // Only the badge number is refreshed here. The badge's visibility was set once in
        // onCreate.
        tx_cart_num.setText(String.valueOf(listcart.size()));

        // The recent-view request runs on each resume for a signed-in user, so products viewed on
        // other screens show up in the strip.
        if (UserId1.toString().length() > 1) {
            attemptrecentview();
            name = globalVariable.GetUserName();
            headerLayout = navigationView.getHeaderView(0);
            tx_name = (TextView) headerLayout.findViewById(R.id.tx_user_name);

            navigationView = (NavigationView) findViewById(R.id.nav_view);
            nav_Menu = navigationView.getMenu();
            name = globalVariable.GetUserName();
            tx_name.setText("Welcome " + name.toString());
            rel_recent_view.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the cover pager timer, so it no longer posts page changes to this activity's views
        // after they are gone.
        if (swipeTimer != null) swipeTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Saves the feedback text into GlobalClass. String.valueOf writes the text "null" when
        // feedback was never set.
        globalVariable.SetEasyText(String.valueOf(feedback));
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // After the default back handling, moveTaskToBack sends the whole task to the
            // background instead of revealing an earlier screen.
            super.onBackPressed();
            moveTaskToBack(true);
        }


    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every item except share and logout first sets working to "0", so pending cover-image
        // follow-ups skip their extra requests.
        if (id == R.id.nav_wallet) {
            globalVariable.SetWorking("0");
            startActivity(new Intent(MainCategory.this, Wallet.class));

        } else if (id == R.id.nav_order) {
            globalVariable.SetWorking("0");
            startActivity(new Intent(MainCategory.this, MyOrders.class));

        } else if (id == R.id.nav_favrt) {
            globalVariable.SetWorking("0");
            startActivity(new Intent(MainCategory.this, MyFavourite.class));

        } else if (id == R.id.nav_profile) {
            globalVariable.SetWorking("0");
            startActivity(new Intent(MainCategory.this, MyProfile.class));

        } else if (id == R.id.nav_share) {
            startActivity(new Intent(MainCategory.this, SharePage.class));
        } else if (id == R.id.nav_about_us) {
            globalVariable.SetWorking("0");
            startActivity(new Intent(MainCategory.this, AboutUs.class));

        } else if (id == R.id.nav_logout) {
            ((GlobalClass) getApplicationContext()).SetUserId("0");
            // Logout stores user ID "0", which fails every length check above, then returns to
            // Splash and finishes this screen so back cannot reach it.
            startActivity(new Intent(MainCategory.this, Splash.class));
            finish();

        } else if (id == R.id.nav_powered_By) {
            // Opens the store listing given by the URI in whichever installed app handles
            // ACTION_VIEW.
            Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
            myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=calnozo.in"));
            startActivity(myWebLink);
        }

        // The drawer closes for every item. Returning true shows the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches the category list, shows it in grid_category and then starts the section request, so
     * sections always load after categories are attempted.
     */
    private class Getwebservice extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Creates the shared static dialog. Getcover and GetRecent dismiss it later, so the
            // dialog's lifetime spans more than this task.
            progressDialog = new ProgressDialog(MainCategory.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();
                // Asks for level 1 under parent 0, starting at row 0 and returning up to 5000
                // rows.
                jobj.put("level", "1");
                jobj.put("parent_id", "0");
                jobj.put("row_offset", "0");
                jobj.put("row_count", "5000");

                try {
                    object.put("type", "get_product_category");
                    object.put("category", "levelwise");
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // ImPath is the service URL taken from GlobalClass, and the JSON body is sent
                // through GlobalClass.Callurl_med. An exception turns the result into its message
                // text.
                reply = globalVariable.Callurl_med(ImPath, String.valueOf(object));
                Log.d("respcategory",  "" + reply);
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        protected void onPostExecute(String result) {

            Log.d("respcategory",  "" + result);

            super.onPostExecute(result);
            // A null result leaves the progress dialog showing and the grid empty. The section
            // request below still starts.
            if (result != null) {
                progressDialog.dismiss();
                try {
                    CategoryJsonResponse = result;
                    list = Common.ConvertCategoryJsonToArrays(result);
                    adapterSecA = new CategoryAdapter3(MainCategory.this, list);
                    int numberOfColumns = 3;
                    // Replaces the vertical list manager set in onCreate with a three-column grid
                    // before the adapter is attached.
                    grid_category.setLayoutManager(new GridLayoutManager(getApplicationContext(), numberOfColumns));
                    adapter = new CategoryAdapter2(MainCategory.this, list);
                    grid_category.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Placed outside the null check so the home sections load even when the category
            // request fails.
            attemptSection();
        }
    }

    String PhoneModel, AndroidVersion;
    String macAddress, OsType;

    /**
     * Registers this device with the server. It keeps its own response field because it runs on
     * the thread pool, in parallel with the tasks that share reply.
     */
    private class GetDeviceId extends AsyncTask<String, String, String> {

        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();
                // The stored push token is sent as device_id, together with the model, MAC
                // address, primary number, OS text and the fixed versionCode.
                jobj.put("device_id", token);
                jobj.put("device", PhoneModel);
                jobj.put("mac", macAddress);
                jobj.put("mobile", primarynum);
                jobj.put("os", OsType + " " + myVersion);
                jobj.put("app_version", versionCode);

                try {
                    object.put("type", "set_device_id");
                    object.put("action", "add_device_id");
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                response = globalVariable.Callurl_med(ImPath, object.toString());
                Log.d("respdevice",  "" + response);
            } catch (Exception e) {
                e.printStackTrace();
                response = e.getMessage();
            }
            return response;
        }

        protected void onPostExecute(String result) {

            Log.d("respdevice",  "" + result);
            super.onPostExecute(result);
        }
    }

    /**
     * Downloads the auto-complete keyword list and stores it on the device; the reply itself is
     * only logged afterwards.
     */
    private class GetKeywords extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();
                JSONObject jobj = new JSONObject();
                JSONObject jobj2 = new JSONObject();
                JSONObject jobj3 = new JSONObject();

                jobj2.put("offset", String.valueOf(0));
                jobj2.put("limit", String.valueOf(600));

                // Asks for the "ALL" keyword under the product action.
                jobj3.put("keyword", "ALL");
                jobj.put("action", "product");
                jobj.put("input", jobj3);


                try {
                    object.put("options", jobj);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Uses the Utils helper with the application context rather than GlobalClass. The
                // result goes into keywordReply, so it never overwrites the shared reply field.
                keywordReply = Utils.Callurl_med2("http://api.storefront.example/API/ecommerce/auto_complete", object.toString(), getApplication());
                Log.d("respkwrd",  "" + keywordReply);

                if (keywordReply != null) {

                    try {
                        JSONObject object2 = new JSONObject(keywordReply);
                        String sstatus = object2.getString("code");

                        // Only a reply whose code is "000200", the value every success check here
                        // uses, updates the stored list.
                        if (sstatus.equals("000200")) {

                            JSONArray array = object2.getJSONArray("data");
                            ArrayList<String> arrImg = new ArrayList<>();

                            // The list is written again after each element is added, so after the
                            // loop the stored object holds every keyword. An empty data array
                            // writes nothing and leaves any earlier stored list in place.
                            for (int j = 0; j < array.length(); j++) {
                                arrImg.add(String.valueOf(array.get(j)));
                                InternalStorage.writeObject(MainCategory.this, "HotelList", arrImg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");


                }
            } catch (Exception e) {
                e.printStackTrace();
                keywordReply = e.getMessage();
            }

            return keywordReply;
        }

        protected void onPostExecute(String result) {
            Log.d("respkwrd",  "" + result);
            super.onPostExecute(result);
        }
    }


    /**
     * Starts the device registration only when an active network is available and connected;
     * otherwise it only shows a toast.
     */
    private void attemptDeviceId() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            GetDeviceId runner = new GetDeviceId();
            // The thread pool lets this request run in parallel with the serial tasks instead of
            // waiting in their queue.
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
     * Besides the toast, a missing connection opens the NoInternet screen. In that case no
     * categories load and no sections follow.
     */
    private void attemptCategories() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            Getwebservice runner = new Getwebservice();
            runner.execute();
        } else {
            startActivity(new Intent(this, NoInternet.class));
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a connection no cover images load. Their reply is also what starts the recent,
     * shipping and device requests, so those are skipped as well.
     */
    private void attemptcoverImage() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            Getcover runner = new Getcover();
            runner.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from onResume for signed-in users and from Getcover's reply, so the strip can be
     * filled twice when the screen first opens.
     */
    private void attemptrecentview() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            GetRecent runner = new GetRecent();
            runner.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the default shipping charge and free-delivery threshold that GetShipping stores in
     * GlobalClass.
     */
    private void attemptshipping() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            GetShipping runner = new GetShipping();
            runner.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the cover images into the pager, starts their auto-advance and then starts the
     * follow-up requests and the update prompt.
     */
    private class Getcover extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();

                try {
                    object.put("type", "app_business_infos");
                    object.put("category", "cover_images");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = globalVariable.Callurl_med(ImPath, object.toString());
                Log.d("respcoverimg", "" + reply);
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        protected void onPostExecute(String result1) {
            Log.d("respcoverimg", "" + result1);
            super.onPostExecute(result1);
            // Dismisses the shared dialog created by Getwebservice, which relies on
            // attemptCategories having run first in onCreate.
            if (result1 != null) {
                progressDialog.dismiss();
                try {

                    CategoryJsonResponse = result1;
                    image = Common.ConvertImageJsonToArray(result1);

                    Custom_Adapter1 adapter = new Custom_Adapter1(image.getImg(), MainCategory.this);
                    viewPager.setAdapter(adapter);
                    // Page indices run from 0 to size - 1 and wrap. With 3 images the ticks show
                    // pages 0, 1 and 2; on the fourth tick currentPage equals 3, is reset to 0,
                    // and page 0 shows again.
                    final Runnable Update = new Runnable() {
                        public void run() {
                            if (currentPage == image.getImg().size()) {
                                currentPage = 0;
                            }
                            viewPager.setCurrentItem(currentPage++, true);
                        }
                    };

                    // Advances the cover pager every 7 seconds
                    swipeTimer = new Timer();
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on a background thread, so the page change is posted
                            // to the pager and runs on the main thread.
                            viewPager.post(Update);
                        }
                    }, 7000, 7000);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each follow-up request starts only if the user is still on this screen, judged
                // by the working flag, when the cover reply arrives.
                if (globalVariable.GetWorking().equals("1")) {
                    attemptrecentview();
                }

                if (globalVariable.GetWorking().equals("1")) {
                    attemptshipping();
                }

                if (globalVariable.GetWorking().equals("1")) {
                    attemptDeviceId();
                }

                // The prompt appears only when the server version is larger. For example, a server
                // version of 3 against the fixed versionCode of 1 qualifies, provided the update
                // type is "0".
                if (versionCode < version) {

                    if (globalVariable.GetUpdateType().equals("0")) {
                        //Get day of the month
                        int ddm = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        // Shown at most once per day of the month. Only Not now records the day,
                        // and since the dialog is not cancelable, back cannot close it without
                        // that choice.
                        if (ddt == 0 || (ddm != ddt)) {
                            final Dialog dialog = new Dialog(MainCategory.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.popup_update);
                            RelativeLayout rel_not_now = (RelativeLayout) dialog.findViewById(R.id.rel_not_now);
                            RelativeLayout rel_update = (RelativeLayout) dialog.findViewById(R.id.rel_update);


                            rel_update.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                                    myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calnozo.Royal_Mens_Wear_5b4834a5d0332B"));
                                    startActivity(myWebLink);
                                }
                            });

                            rel_not_now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int dd = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                                    globalVariable.SetDates(String.valueOf(dd));
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                            dialog.setCancelable(false);

                        }
                    }
                }
            }
        }
    }


    String reply;
    String keywordReply;
    Timer swipeTimer;   // the cover pager's timer, cancelled with the screen

    /**
     * Pushes the locally known profile to the server, copies the server's reply back into
     * GlobalClass and reopens this screen.
     */
    private class AsyncTaskRunner_Name extends AsyncTask<String, String, String> {

        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainCategory.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();
                // The request is built from this activity's fields, so it carries the email set by
                // handleSignInResult together with the values read in onCreate and onResume.
                jobj.put("alternate_no", alternate);
                jobj.put("profile_img", path);
                jobj.put("name", name);
                jobj.put("email_id", email);
                jobj.put("birthdate", dob);
                jobj.put("gender", gender);
                jobj.put("city", city);

                try {
                    object.put("type", "user_management_process");
                    object.put("user_id", String.valueOf(UserId1));
                    object.put("action", "update_info");
                    object.put("info", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonStr = globalVariable.Callurl_med(ImPath, String.valueOf(object));
                Log.d("respname",  jsonStr);


                try {
                    // Each getString throws on a missing key, so reading stops at the first absent
                    // field and the later fields keep their previous values.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String name_response = jsonObj.getString("user_id");
                    emaili = jsonObj.getString("email_id");
                    brthdat = jsonObj.getString("birthdate");
                    usernam = jsonObj.getString("name");
                    altrnatenu = jsonObj.getString("alternate_no");
                    gend = jsonObj.getString("gender");
                    citie = jsonObj.getString("city");

                    imgpath = jsonObj.getString("profile_img");
                    primar = jsonObj.getString("primary_number");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }


        @Override
        protected void onPostExecute(String Params) {

            Log.d("respname",  "" + Params);
            if (Params != null) {
                try {
                    progressDialog.dismiss();
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    // As on NamePage, only a reply read to its last field updates the profile.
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
                    // Starts a fresh copy of this screen so the updated name and profile show.
                    startActivity(new Intent(MainCategory.this, MainCategory.class));

                } catch (Exception e) {
                    // Any exception in this block, including one from starting the new screen,
                    // produces this toast.
                    Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    /**
     * Posts the JSON body over a URLConnection and returns the response lines joined together.
     * Within this file, only Utils.Callurl_med2 is called to do the same job.
     */
    public String Callurl_med2(String serviceUrl, String json, Context ctx) {
        try {
            URL mUrl = new URL(serviceUrl);

            URLConnection conn = mUrl.openConnection();

            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("SOAPAction", "http://api.storefront.example/new_formate.php");
            conn.setDoOutput(true);
            // From API 14 on, asks the server to close the connection after the reply instead of
            // keeping it alive.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13)
                conn.setRequestProperty("Connection", "close");

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(json);
            wr.flush();


            // Get the response
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            // mResult is reset only after the body has been written, so an exception while
            // connecting or writing leaves the earlier value to be returned.
            mResult = "";
            while ((line = rd.readLine()) != null) {
                // Lines are joined with no separator. For example, the lines {"a": and 1} become
                // {"a":1}, which is still valid JSON.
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
     * Static and shared by every call of Callurl_med2, which is why the return value depends on
     * where the previous call stopped.
     */
    private static String mResult = "";

    /**
     * Feeds the recently-viewed strip. Each cell shows a product name and its first image, or the
     * "..." entry that leads to the full list.
     */
    public class HorizontalAdapter extends BaseAdapter {
        private Context context;
        private List<RecentlyViewData> rowlist;
        public String folder_name;

        public HorizontalAdapter(Context context, List<RecentlyViewData> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
            this.folder_name = "";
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
            return rowlist.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder holder = null;
            // Classic view-holder pattern: a recycled convertView carries its holder in its tag,
            // so findViewById runs only when a cell is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_horizontalview, null);
                holder = new viewHolder();
                holder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);
                holder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            RecentlyViewData data = rowlist.get(position);

            // The placeholder entry has no images, so it gets a local drawable instead of a server
            // image.
            if (data.getProduct_name().equals("...")) {
                Picasso.with(context).load(R.drawable.vewmore)
                        .into(holder.imageViewAndroid);
                holder.textViewAndroid.setText("...");
            } else {
                holder.textViewAndroid.setText(data.getProduct_name());

                // Products without images keep whatever image the recycled cell last showed.
                if (data.getImg().size() > 0)
                    PicassoLoader.loadImage(context, holder.imageViewAndroid, imgserver + data.getImg().get(0));


                // folder_name starts as "", so the name turns green only when the item's folder
                // name is empty (in any case), unless a caller changes folder_name. A null folder
                // name gives black.
                if (folder_name.equalsIgnoreCase(data.getFolderName())) {
                    holder.textViewAndroid.setTextColor(Color.GREEN);
                } else
                    holder.textViewAndroid.setTextColor(Color.BLACK);
            }
            return convertView;
        }

        private class viewHolder {
            ImageView imageViewAndroid;
            TextView textViewAndroid;
        }
    }

    /**
     * Category cells loaded with Picasso and shown with a placeholder image until the download
     * ends.
     */
    public class CategoryAdapter3 extends BaseAdapter {
        private Context context;
        private List<CategoryDatas> rowlist;
        public String folder_name;

        public CategoryAdapter3(Context context, List<CategoryDatas> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
            this.folder_name = "";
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
            return rowlist.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_cat_horizontalview2, null);
                holder = new viewHolder();
                holder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);
                holder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            CategoryDatas data = rowlist.get(position);

            String catnames = data.getCategory_name().toString();

            holder.textViewAndroid.setText(catnames);
            // Picasso shows the holder drawable until the image loads and handles cancelling loads
            // for recycled views.
            Picasso.with(getApplicationContext()).load(imgserver + data.getImage_path()).placeholder(R.drawable.holder)
                    .into(holder.imageViewAndroid);

            return convertView;
        }

        private class viewHolder {
            ImageView imageViewAndroid;
            TextView textViewAndroid;
        }
    }

    /**
     * Product grid cells. The adapter has its own imgserver field, which shadows the activity's
     * and is refreshed from GlobalClass on every bind.
     */
    public class GridAdapter extends BaseAdapter {
        public String imgserver;
        private Context context;
        private List<PopularProductData> rowlist;
        public String folder_name;

        public GridAdapter(Context context, List<PopularProductData> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
            this.folder_name = "";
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
            return rowlist.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_grid_popular, null);
                holder = new viewHolder();
                holder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);
                holder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);

                holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            PopularProductData data = rowlist.get(position);
            GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            imgserver = globalVariable.GetServerImg();
            holder.textViewAndroid.setText(data.getProduct_name());

            // Assumes every product has at least one image, since get(0) on an empty list throws.
            PicassoLoader.loadImage(context, holder.imageViewAndroid, imgserver + data.getImg().get(0));

            if (folder_name.equalsIgnoreCase(data.getFolderName())) {
                holder.textViewAndroid.setTextColor(Color.GREEN);
            } else {
                holder.textViewAndroid.setTextColor(Color.BLACK);
            }
            return convertView;
        }

        private class viewHolder {
            ImageView imageViewAndroid;
            TextView textViewAndroid;
            ProgressBar progress;
        }
    }


    /**
     * RecyclerView adapter for grid_category. Positions line up with list, which the item-touch
     * listener in onCreate uses to open the tapped category.
     */
    public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.ViewHolder> {

        private Context context;
        private ArrayList<CategoryDatas> rowlist;

        public CategoryAdapter2(Context context, ArrayList<CategoryDatas> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
        }

        @Override
        public CategoryAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            System.gc();
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_cat_horizontalview2, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter2.ViewHolder holder, final int position) {
            final CategoryDatas data = rowlist.get(position);


            final String catnames = data.getCategory_name().toString();
            holder.textViewAndroid.setText(catnames);

            // The image URL is the server base plus the category's relative path.
            PicassoLoader.loadImage(context, holder.imageViewAndroid, imgserver + data.getImage_path());
        }


        @Override
        public long getItemId(int position) {
            return rowlist.size();
        }

        @Override
        public int getItemCount() {
            return rowlist.size();
        }

        /**
         * Caches the cell's views once per inflated item so binding does not search the layout
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textViewAndroid;
            ImageView imageViewAndroid;
            ProgressBar progress;

            public ViewHolder(View itemView) {
                super(itemView);

                textViewAndroid = (TextView) itemView.findViewById(R.id.item_text);
                imageViewAndroid = (ImageView) itemView.findViewById(R.id.item_image);
                progress = (ProgressBar) itemView.findViewById(R.id.progress);
            }
        }


    }

    /**
     * TempImageName holds the image type from GlobalClass; version is the server-side build
     * number; versionCode is the fixed local one set in onCreate.
     */
    String TempImageName = "";
    int version;
    int versionCode;
    RecyclerView grid_section;

    /**
     * Sends the email chosen through Google sign-in to the email validation endpoint and, on
     * success, pushes the profile to the server.
     */
    private class AsyncTaskRunner_Verified extends AsyncTask<String, String, String> {

        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainCategory.this);
            progressDialog.setMessage("Verifying..");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();
                JSONObject jobj3 = new JSONObject();

                // Sends the user ID, the email from GlobalClass as media_value, and fixed media
                // type and category values of "1".
                jobj3.put("user_id", UserId1);
                jobj3.put("media_type", "1");
                jobj3.put("media_value", globalVariable.GetEmail());
                jobj3.put("category", "1");

                jobj.put("input", jobj3);


                try {
                    object.put("options", jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                response = globalVariable.Callurl_med("https://api.storefront.example/API/ecommerce/email/validation", object.toString());
                Log.d("Verified",  "" + response);

            } catch (Exception e) {
                e.printStackTrace();
                response = e.getMessage();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String Params) {

            Log.d("combine",  "" + Params);
            super.onPostExecute(Params);

            progressDialog.dismiss();
            try {
                JSONObject jobj = new JSONObject(Params);
                String code = jobj.getString("code");
                String message = jobj.getString("message");

                // On success, attemptName sends the profile, which now contains the new email. Any
                // other code only shows the server's message.
                if (code.equals("000200")) {
                    attemptName();
                    Toast.makeText(getApplicationContext(), "Your email id has been verified successfully!!!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // A reply that is not JSON or lacks code or message falls through here silently,
                // after the dialog has been dismissed.
                e.printStackTrace();
            }


        }
    }

    /**
     * Fills the recently-viewed strip for the signed-in user, or hides it when the server reports
     * no data.
     */
    private class GetRecent extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();
                // Requests up to 5000 rows even though at most nine cells are shown.
                jobj.put("row_offset", "0");
                jobj.put("row_count", "5000");


                try {
                    object.put("type", "recently_viewed_process");
                    object.put("user_id", UserId1);
                    object.put("action", "get_product_list");
                    object.put("options", jobj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = globalVariable.Callurl_med(ImPath, object.toString());
                Log.d("resprecent", "" + reply);
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        protected void onPostExecute(String result) {

            Log.d("resprecent",  "" + result);
            super.onPostExecute(result);
            if (result != null) {
                progressDialog.dismiss();
                rel_recent_view.setVisibility(View.VISIBLE);
                // The reply is compared with its quotes removed, so both "No Data Found" sent as a
                // JSON string and the bare words hide the strip.
                if (result.replace("\"", "").equals("No Data Found")) {
                    rel_recent_view.setVisibility(View.GONE);
                } else {

                    try {

                        CategoryJsonResponse2 = result;
                        listsearch = Common.ConvertRecentViewJsonToArray(result);
                        // Long lists show the first 8 items plus a "..." entry leading to the full list
                        if (listsearch.size() > 9) {


                            // Copies rows 0 to 7, so 12 items show as 8 products plus "..." for 9
                            // cells. With exactly 9 items, the else branch shows all nine.
                            lst2 = new ArrayList<>(listsearch.subList(0, 8));
                            RecentlyViewData data = new RecentlyViewData();
                            data.setProduct_name("...");
                            data.setFolder_img("");
                            lst2.add(data);
                            horiadapter = new HorizontalAdapter(MainCategory.this, lst2);
                            hlv_recent.setAdapter(horiadapter);
                        } else {
                            // Copying into a new list keeps lst2 independent of listsearch, so the
                            // adapter's data does not change when listsearch is replaced.
                            lst2 = new ArrayList<>(listsearch.subList(0, listsearch.size()));
                            horiadapter = new HorizontalAdapter(MainCategory.this, lst2);
                            hlv_recent.setAdapter(horiadapter);
                        }

                        horiadapter = new HorizontalAdapter(MainCategory.this, lst2);
                        hlv_recent.setAdapter(horiadapter);
                        rel_recent_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The result is read from the returned intent even when the user backed out;
            // handleSignInResult then takes its failure branch.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }


    private void handleSignInResult(GoogleSignInResult result) {
        // On success, the account email becomes the user's email in GlobalClass before
        // verification, so the verification request sends it.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // This local name shadows the activity's name field and is only logged.
            String name = acct.getDisplayName();
            email = acct.getEmail();
            globalVariable.SetEmail(email);
            Log.d("names", "" + name);
            Log.d("gmail", "" + email);

            AsyncTaskRunner_Verified runner = new AsyncTaskRunner_Verified();
            runner.execute();

        } else {
            Toast.makeText(MainCategory.this, "Login Failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the profile update only with a live connection. Without one, the verified email stays
     * only in GlobalClass.
     */
    private void attemptName() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            AsyncTaskRunner_Name runner = new AsyncTaskRunner_Name();
            runner.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the thread pool so the section list does not wait behind the serial queue. That is why
     * GetSection keeps its reply in a local variable.
     */
    private void attemptSection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            GetSection runner_sec = new GetSection();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner_sec.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner_sec.execute();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Home-page sections. Each row shows a title and a horizontal list filled by its own network
     * request, started whenever the row is bound.
     */
    public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

        private Context context;
        private ArrayList<SectionModel> rowlist;
        String SelectedParentId, SelectedDeleteId, SelectedID, SectionID;
        public int selectedPosition;

        public SectionAdapter(Context context, ArrayList<SectionModel> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
        }

        @Override
        public SectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_section_list, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final SectionModel section = rowlist.get(position);

            holder.tx_sec_name.setText(section.getSection_name());




            // The spinner is hidden only for sections with a non-empty name; a nameless section
            // keeps spinning.
            if (!section.getSection_name().equals("")) {
                holder.progress.setVisibility(View.GONE);

            }

            // View all starts hidden, and the row's request shows it again only when that request
            // returns a full page.
            holder.tx_view_all.setVisibility(View.GONE);

            // Product sections are looked up by section ID; category sections by the section's own
            // ID, sent as a keyword. Any other type leaves the row's list empty.
            if (section.getType().equals("products")) {
                // The task writes into the list and View all views it receives here, so its reply
                // fills whichever row is using those views when it arrives.
                attemptSectionDetail(holder.hlvSimpleList_sec, section.getSection_id(), holder.tx_view_all);
            } else if (section.getType().equals("category")) {
                attemptSectionCategory(holder.hlvSimpleList_sec, section.getId(), holder.tx_view_all);
            }


            holder.tx_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Products open the full section list by section ID. Categories open the
                    // product list with the section's description as the title and fixed tag,
                    // lastchar and pushnoti values.
                    if (section.getType().equals("products")) {
                        Intent intent=new Intent(MainCategory.this,NewProductList.class);
                        intent.putExtra("id",section.getSection_id());
                        startActivity(intent);

                    } else if (section.getType().equals("category")) {
                        Intent i = new Intent(MainCategory.this, SectionBProduct.class);
                        i.putExtra("id", section.getId());
                        i.putExtra("name", section.getDescription());
                        i.putExtra("tag", "1");
                        i.putExtra("lastchar", "1");
                        i.putExtra("pushnoti", "0");
                        i.putExtra("notes", "");
                        startActivity(i);
                    }


                }
            });

        }

        /**
         * Starts a detail request bound to one row's views; without a connection it shows a toast
         * and the row stays empty.
         */
        private void attemptSectionDetail(HListView holders, String secid, TextView vall) {
            String SectnID = secid;
            HListView temphView = holders;
            TextView viewall = vall;

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

                GetSectionDetail runner = new GetSectionDetail(temphView, SectnID, viewall);
                runner.execute();
            } else {
                Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * Holds the row's views and section ID so that onPostExecute can fill exactly that row.
         */
        private class GetSectionDetail extends AsyncTask<HListView, String, String> {

            HListView tempLv;
            String tempCategoryId;
            TextView viewall;

            public GetSectionDetail(HListView temphView, String categoryId, TextView views) {
                this.tempLv = temphView;
                this.tempCategoryId = categoryId;
                this.viewall = views;
            }

            @Override
            protected String doInBackground(HListView... params) {
                try {
                    JSONObject object = new JSONObject();

                    JSONObject jobj = new JSONObject();
                    jobj.put("row_offset", "0");
                    // Asks for 10 items, one more than the nine that decide View all below.
                    jobj.put("row_count", "10");
                    jobj.put("section_id", tempCategoryId);


                    try {
                        object.put("type", "app_sections");
                        object.put("action", "get_section_details");
                        object.put("user_id", UserId1);
                        object.put("options", jobj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Writes the shared reply field, which is safe only because this task is
                    // started with execute and so runs on the serial executor.
                    reply = globalVariable.Callurl_med(ImPath, object.toString());
                    Log.d("sectionlist", "" + reply);
                    Log.e("sync task",  "http://api.storefront.example/new_formate.php \n" + object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = e.getMessage();
                }
                return reply;
            }

            protected void onPostExecute(String result) {
                Log.d("respSection", "" + result);
                super.onPostExecute(result);
                try {
                    if (result != null) {
                        if (!result.replace("\"", "").equals("No Data Found")) {
                            final ArrayList<SectionList> listsec = Common.ConvertSectnJsonToArray(result);
                            // More than 9 results means the full page of 10 arrived. For example,
                            // 10 results show View all and 7 hide it.
                            if (listsec.size() > 9) {
                                viewall.setVisibility(View.VISIBLE);
                            } else {
                                viewall.setVisibility(View.GONE);
                            }
                            sectionDetailAdapter = new SectionDetailAdapter(MainCategory.this, listsec);
                            tempLv.setAdapter(sectionDetailAdapter);

                            // The click listener holds this reply's list, so positions map to the
                            // products shown in this row.
                            tempLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MainCategory.this, Product_details.class);
                                    intent.putExtra("ProId", listsec.get(position).getProductId());
                                    intent.putExtra("notes", "");
                                    intent.putExtra("CatId","0");
                                    startActivity(intent);


                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * Starts a category-products request bound to one row's views.
         */
        private void attemptSectionCategory(HListView holders, String secid, TextView vall) {
            String CatID = secid;
            HListView temphView = holders;
            TextView viewall = vall;

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

                GetSectionCategory runner = new GetSectionCategory(temphView, CatID, viewall);
                runner.execute();
            } else {
                Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same role as GetSectionDetail, but for category sections and a different endpoint and
         * reply format.
         */
        private class GetSectionCategory extends AsyncTask<HListView, String, String> {

            HListView tempLv;
            String tempCategoryId;
            TextView viewall;

            public GetSectionCategory(HListView temphView, String categoryId, TextView views) {
                this.tempLv = temphView;
                this.tempCategoryId = categoryId;
                this.viewall = views;
            }

            @Override
            protected String doInBackground(HListView... params) {
                try {
                    JSONObject object = new JSONObject();

                    JSONObject jobj = new JSONObject();

                    JSONObject jobj3 = new JSONObject();
                    // Offset 0, limit 10: the same full-page rule as the detail request decides
                    // View all.
                    jobj3.put("offset", "0");
                    jobj3.put("limit", "10");

                    JSONObject jobj2 = new JSONObject();
                    jobj2.put("keyword", tempCategoryId);
                    jobj2.put("user_id", UserId1);
                    jobj.put("input", jobj2);
                    jobj.put("parameters", jobj3);


                    try {
                        object.put("options", jobj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Calls the endpoint through the Utils helper and stores the text in the
                    // shared reply, again relying on the serial executor.
                    reply = Utils.Callurl_med2("http://api.storefront.example/API/ecommerce/categorise_product", object.toString(), getApplication());
                    Log.d("sec1", "" + reply);

                    Log.d("sync task7",  "http://api.storefront.example/new_formate.php \n" + object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = e.getMessage();
                }
                return reply;
            }

            protected void onPostExecute(String result) {
                Log.d("respSection", "" + result);
                super.onPostExecute(result);
                if (result != null) {
                    try {
                        CategoryJsonResponse2 = result;
                        JSONObject object = new JSONObject(result);
                        String ststus = object.getString("code");
                        String message = object.getString("message");
                        // Only a "000200" code fills the row; any other code hides View all.
                        if (ststus.equals("000200")) {

                            // Removes every quote character before the no-data check, so a reply
                            // that is just that phrase, with or without quotes, leaves the row
                            // empty.
                            CategoryJsonResponse2 = result.replace("\"", "");
                            if (!CategoryJsonResponse2.equals("No Data Found")) {

                                // The list is parsed from the original result, not from the
                                // quote-stripped copy.
                                final ArrayList<NewProduct> listpro = Common.ConvertNewProduct2JsonToArray(result);
                                if (listpro.size() > 9) {
                                    viewall.setVisibility(View.VISIBLE);
                                } else {
                                    viewall.setVisibility(View.GONE);
                                }
                                sectionCategoryAdapter = new SectionCategoryAdapter(MainCategory.this, listpro);
                                tempLv.setAdapter(sectionCategoryAdapter);

                                tempLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(MainCategory.this, Product_details.class);
                                        intent.putExtra("ProId", listpro.get(position).getProductId());
                                        intent.putExtra("notes", "");
                                        intent.putExtra("CatId","0");
                                        startActivity(intent);

                                    }
                                });
                            }
                        } else {
                            viewall.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public long getItemId(int position) {
            return rowlist.size();
        }

        @Override
        public int getItemCount() {
            return rowlist.size();
        }


        /**
         * Holds the title, the View all link, the horizontal list and the spinner for one section
         * row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tx_view_all, tx_sec_name;
            HListView hlvSimpleList_sec;
            ProgressBar progress;

            public ViewHolder(View itemView) {
                super(itemView);
                tx_sec_name = (TextView) itemView.findViewById(R.id.tx_sec_name);
                tx_view_all = (TextView) itemView.findViewById(R.id.tx_view_all);
                hlvSimpleList_sec = (HListView) itemView.findViewById(R.id.hlvSimpleList_sec);

                progress = (ProgressBar) itemView.findViewById(R.id.progress);

            }
        }


    }

    ArrayList<SectionModel> listsection = new ArrayList<>();
    private ArrayList<SectionList> listsec = new ArrayList<SectionList>();
    SectionDetailAdapter sectionDetailAdapter;

    /**
     * Fetches the list of home sections. The section adapter then starts one further request per
     * row.
     */
    private class GetSection extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String reply;   // a local: this task runs beside the others
            try {
                JSONObject object = new JSONObject();

                JSONObject jobj = new JSONObject();
                jobj.put("row_offset", "0");
                // Up to 500 sections are requested, and all of them are handed to the adapter.
                jobj.put("row_count", "500");

                try {
                    object.put("type", "app_sections");
                    object.put("action", "get_sections");
                    object.put("user_id", UserId1);
                    object.put("options", jobj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply = globalVariable.Callurl_med(ImPath, object.toString());

                Log.e("sync task",  "http://api.storefront.example/new_formate.php \n" + object.toString());
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        protected void onPostExecute(String result) {
            Log.d("respSectionList", "" + result);
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Removes every quote before comparing with the no-data phrase; the unmodified
                    // result is what gets parsed.
                    CategoryJsonResponse = result.replace("\"", "");
                    if (!CategoryJsonResponse.equals("No Data Found")) {


                        try {
                            listsection=Common.ConvertSectionJsonToArrays(result);

                            // Built with the application context; the adapter inflates with its
                            // parent's context and starts activities through MainCategory.this.
                            sectionAdapter = new SectionAdapter(getApplicationContext(), listsection);

                            grid_section.setAdapter(sectionAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Product cells for product sections. Images are loaded from a fixed folder on the image
     * server by file name.
     */
    public class SectionDetailAdapter extends BaseAdapter {
        private Context context;
        private List<SectionList> rowlist;
        public String folder_name;

        public SectionDetailAdapter(Context context, List<SectionList> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
            this.folder_name = "";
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
            return rowlist.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_horizontalview, null);
                holder = new viewHolder();
                holder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);
                holder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            SectionList data = rowlist.get(position);

            holder.textViewAndroid.setText(data.getProductName());

            // Only the first image is used. A product with no images keeps whatever image the
            // recycled cell last showed.
            if ((data.getImg()).size() > 0) {
                String fimag = (data.getImg()).get(0).toString();
                // Keeps the text after the last slash. For example, a/b/shirt.jpg gives shirt.jpg,
                // and a name with no slash is kept whole because lastIndexOf returns -1.
                String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);
                Picasso.with(getApplicationContext()).load(imgserver + "images/mobile_server/business_products/image4/" + fileName).placeholder(R.drawable.holder)
                        .into(holder.imageViewAndroid);
            }


            return convertView;
        }

        private class viewHolder {
            ImageView imageViewAndroid;
            TextView textViewAndroid;

        }
    }

    /**
     * Same cell layout and image rule as SectionDetailAdapter, but for the NewProduct items
     * returned for category sections.
     */
    public class SectionCategoryAdapter extends BaseAdapter {
        private Context context;
        private List<NewProduct> rowlist;
        public String folder_name;

        public SectionCategoryAdapter(Context context, List<NewProduct> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
            this.folder_name = "";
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
            return rowlist.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_horizontalview, null);
                holder = new viewHolder();
                holder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);
                holder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            NewProduct data = rowlist.get(position);

            holder.textViewAndroid.setText(data.getProductName());

            if ((data.getImg()).size() > 0) {

                String fimag = (data.getImg()).get(0).toString();
                // Takes the file name after the last slash of the first image and joins it to the
                // fixed folder path under the image server.
                String fileName = fimag.substring(fimag.lastIndexOf("/") + 1);
                Picasso.with(getApplicationContext()).load(imgserver + "images/mobile_server/business_products/image4/" + fileName).placeholder(R.drawable.holder)
                        .into(holder.imageViewAndroid);

            }


            return convertView;
        }

        private class viewHolder {
            ImageView imageViewAndroid;
            TextView textViewAndroid;

        }
    }

    private ArrayList<NewProduct> listpro = new ArrayList<>();

    String email;

    ObservableScrollView mScrollView;
    View imgContainer;
    ImageView listview;
    int timeOfDay;
    LinearLayout lin;
    RelativeLayout rel_enter, rel_recent_view, rel_attach, rel_emergncy_notes;
    ImageView img_click_call, img_search, img_slide;
    TextView tx_emergncy_notes;


    /**
     * Left empty, so connection failures reported by the auto-managed client are ignored and the
     * sign-in button still tries to start sign-in.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Pager adapter for the cover images. Each page shows one image, and tapping it can open the
     * product list it links to.
     */
    public class Custom_Adapter1 extends PagerAdapter {

        private List<Covertype> img;
        private LayoutInflater inflater;
        private Context context;


        public Custom_Adapter1(List<Covertype> img, Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.img = img;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view given back by instantiateItem keeps the pager's container from
            // holding pages it has dropped.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return img.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching; addView below inserts the page itself.
            View imageLayout = inflater.inflate(R.layout.single_image, view, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imgviw);

            final Covertype obj = img.get(position);

            Picasso.with(getApplicationContext()).load(imgserver + obj.getPath()).placeholder(R.drawable.holder).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Images whose link is "0" or whose category name is empty do nothing when
                    // tapped. The others open the product list for the linked ID.
                    if (obj.getLink().equals("0") || obj.getCategory_name().equals("")) {

                    } else {
                        Intent intent = new Intent(MainCategory.this, SectionBProduct.class);
                        intent.putExtra("id", obj.getLink());
                        intent.putExtra("name", obj.getCategory_name());
                        intent.putExtra("lastchar", "1");
                        intent.putExtra("tag", "1");
                        intent.putExtra("notes", "");
                        intent.putExtra("pushnoti", "0");
                        startActivity(intent);
                    }
                }
            });


            // The page view itself is returned as the key object, which is what isViewFromObject
            // compares against.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // True only when the view is the same page that instantiateItem returned.
            return view.equals(object);
        }

        /**
         * Nothing is saved or restored, so the pager rebuilds its pages from the adapter list.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    Uri outputFileUri;

    private static final int CAMERA_REQUEST = 1888;
    String imagename;
    /**
     * Static, so the cover page position is shared by every instance of this screen and survives
     * its recreation.
     */
    private static int currentPage = 0;

    /**
     * Opens the camera only when every permission in the request with code 20 was granted. A
     * single denial leaves the screen unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Premission_Grant_requestCode: {
                boolean isgrantedall = true;
                List<String> perList = new ArrayList<>();
                // grantResults lines up with permissions by index, so each denied entry is
                // collected by the same index.
                for (int i = 0; i < permissions.length; i++) {
                    Log.e("PGranted", "  permissions.length   =" + permissions[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Log.e("PGranted", "  permissions. false   =" + i);
                        isgrantedall = false;
                        perList.add(permissions[i]);
                    }
                }

                Log.e("PGranted", "  permissions.finish    =" + perList.size() + "   result  =" + isgrantedall);
                if (perList.size() > 0) {

                } else {
                    if (isgrantedall) {
                        OpenCamera();
                    }

                }

            }
            break;
        }
    }


    /**
     * The argument must be one of the entries in the permissions field; the title at the same
     * index is returned. For example, WRITE_EXTERNAL_STORAGE gives Storage, and an unknown name
     * makes indexOf return -1, which throws.
     */
    public String getPermissionTitle(String userSTring) {
        // Uses the field, not the parameter of onRequestPermissionsResult that shares its name.
        int idx = Arrays.asList(permissions).indexOf(userSTring);
        return permissionsTitle[idx];
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises it until the
     * downsampled pixel count fits within twice the requested area.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Example: a 4000 x 3000 image with a 1000 x 1000 request gives a heightRatio of 3 and
            // a widthRatio of 4, so 3 is chosen.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }

        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Continuing the example: 12,000,000 / 9 is about 1,333,333, which is within the 2,000,000
        // cap, so 3 is returned. An image already within the request starts from 1.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Creates a Storefront folder under external storage if it is missing and returns a path named
     * from the current time in milliseconds plus .jpg, also kept in imagename.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "Storefront");
        if (!file.exists()) {
            file.mkdirs();
        }
        imagename = System.currentTimeMillis() + ".jpg";
        String uriSting = (file.getAbsolutePath() + "/" + imagename);
        return uriSting;

    }


    /**
     * Takes the trimmed text of edt_name as the city. It returns false and shows a toast when the
     * text is empty, and true otherwise.
     */
    private boolean check() {
        boolean resp = false;
        city = edt_name.getText().toString().trim();
        if (city.equals("")) {
            Toast.makeText(getApplicationContext(), "Please enter your city first", Toast.LENGTH_SHORT).show();
        } else {
            resp = true;
        }
        return resp;
    }

    /**
     * Asks the camera app to save a full-size photo to a new time-stamped file in the external
     * storage root; the result arrives with CAMERA_REQUEST.
     */
    private void OpenCamera() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        outputFileUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "fname_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    RelativeLayout rel_cart;

    /**
     * Fetches the default shipping charge and free-delivery amount and stores both in GlobalClass
     * for later screens.
     */
    private class GetShipping extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new JSONObject();

                try {
                    object.put("type", "shipping_charge_process");

                    object.put("action", "default");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Writes the shared reply field and relies on the serial executor, like the other
                // tasks started with execute.
                reply = globalVariable.Callurl_med(ImPath, object.toString());
                Log.d("respShiiping", "" + reply);
            } catch (Exception e) {
                e.printStackTrace();
                reply = e.getMessage();
            }
            return reply;
        }

        protected void onPostExecute(String result) {

            Log.d("respShiiping",  "" + result);
            super.onPostExecute(result);
            if (result != null) {

                try {
                    // Walks data, then shipping_details. A missing key throws JSONException, and
                    // the stored amounts stay unchanged.
                    JSONObject jObj2 = new JSONObject(result);
                    jObj2 = jObj2.getJSONObject("data");
                    jObj2 = jObj2.getJSONObject("shipping_details");
                    String shipingamnt = jObj2.getString("amount");
                    String freedelamnt = jObj2.getString("free_delivery");
                    globalVariable.SetShipingAmount(shipingamnt);
                    globalVariable.SetFreeAmount(freedelamnt);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

}
