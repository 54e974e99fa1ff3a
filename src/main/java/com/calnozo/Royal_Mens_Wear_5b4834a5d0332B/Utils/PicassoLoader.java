package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.R;
import com.squareup.picasso.Picasso;

/**
 * Loads an image URL into an ImageView with the holder placeholder. The URL is used as given.
 */
public class PicassoLoader {

    public static void loadImage(Context context, ImageView view, String url) {
        // Picasso rejects an empty path, so an empty or blank URL shows no_image instead.
        if (url == null || url.trim().length() == 0) {
            view.setImageResource(R.drawable.no_image);
            return;
        }
        Picasso.with(context).load(url).placeholder(R.drawable.holder).error(R.drawable.no_image).into(view);
    }
}
