/*
 * Pager screen that shows a product's images full size, starting at the image the user tapped.
 * onCreate builds a list of relative paths from the "imgdata" extra and finds the one that matches
 * the "pager" URL. It then gives the list to an inner PagerAdapter, which adds the server image
 * base to each path when a page is created.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.ZoomModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Full-size pager over the product images: "imgdata" holds the paths joined by ", ", "pager" the
 * full URL of the image to show first and "data" the product-details reply (for the title).
 */
public class Zoom2 extends AppCompatActivity {
    /**
     * The server image base is read in onCreate. Relative paths from the extra are appended to it
     * both for matching and for loading.
     */
    String ImgPath;
    ViewPager viewpager;
    ArrayList<ZoomModel> list = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        try {
            // The title comes from data.product_name in the "data" extra. A missing extra or key
            // is caught, and the screen opens without that title.
            toolbar.setTitle(new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data").getString("product_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the screen directly instead of going through onBackPressed.
                finish();
            }
        });
        ImgPath = ((GlobalClass) getApplicationContext()).GetServerImg();
        String pager = getIntent().getStringExtra("pager");
        // The pager starts on the first page when no path matches "pager".
        int current = 0;
        // split drops trailing empty strings but keeps leading and inner ones: ", a.jpg, , b.jpg"
        // gives "", "a.jpg", "", "b.jpg", and the check below skips the empty ones.
        for (String path : getIntent().getStringExtra("imgdata").split(", ")) {
            if (!path.equals("")) {
                if ((ImgPath + path).equals(pager)) {
                    // The index is taken before the add, so it is the matching path's own
                    // position. With "a.jpg" and "b.jpg" and pager equal to base + "b.jpg",
                    // current becomes 1. A later duplicate match replaces an earlier one.
                    current = list.size();
                }
                list.add(new ZoomModel(path));
            }
        }
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new ZoomAdapter());
        // This must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        viewpager.setCurrentItem(current);
    }

    private class ZoomAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = LayoutInflater.from(Zoom2.this).inflate(R.layout.single_image, container, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imgviw);
            // Each page loads the base plus its relative path, with the holder drawable shown
            // until the image arrives.
            Picasso.with(getApplicationContext()).load(ImgPath + list.get(position).getPath()).placeholder(R.drawable.holder).into(imageView);
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes the view that instantiateItem added when the pager drops a page.
            container.removeView((View) object);
        }
    }
}
