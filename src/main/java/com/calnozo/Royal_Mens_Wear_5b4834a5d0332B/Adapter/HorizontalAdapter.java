/*
 * Feeds a horizontal list with one cell per RecentlyViewData item, recycling cells through a
 * holder stored as the view tag. An item named exactly "..." is drawn as a placeholder cell, with
 * a bundled drawable and the text "...". Any other item shows its name and its first image. Its
 * name is colored green or black by comparing its folder name with the public folder_name.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RecentlyViewData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.R;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.PicassoLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalAdapter extends BaseAdapter {
    private List<RecentlyViewData> rowlist;
    private Context context;
    /**
     * Starts empty so the case-insensitive comparison never runs on null; set it before a refresh
     * to change which cells turn green.
     */
    public String folder_name;
    public String imgserver;

    public HorizontalAdapter(Context context, List<RecentlyViewData> rowlist) {
        this.context = context;
        this.rowlist = rowlist;
        folder_name = "";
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

    private class viewHolder {
        ImageView imageViewAndroid;
        TextView textViewAndroid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder mViewHolder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.single_horizontalview, null);
            mViewHolder = new viewHolder();
            mViewHolder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);

            mViewHolder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);

            convertView.setTag(mViewHolder);

        } else {

            mViewHolder = (viewHolder) convertView.getTag();
        }

        RecentlyViewData item = rowlist.get(position);

        // The match is exact and case-sensitive, so only "..." selects the placeholder; that
        // branch reads no image or folder name from the item.
        if (item.getProduct_name().equals("...")) {
            Picasso.with(context).load(R.drawable.vewmore).into(mViewHolder.imageViewAndroid);
            mViewHolder.textViewAndroid.setText("...");
        } else {
            mViewHolder.textViewAndroid.setText(item.getProduct_name());
            // Unlike GridAdapter, the first image entry is used as the full address with no server
            // prefix; an empty image list throws IndexOutOfBoundsException.
            PicassoLoader.loadImage(context, mViewHolder.imageViewAndroid, item.getImg().get(0));
            if (folder_name.equalsIgnoreCase(item.getFolderName())) {
                mViewHolder.textViewAndroid.setTextColor(Color.GREEN);

            } else {
                mViewHolder.textViewAndroid.setTextColor(Color.BLACK);
            }
        }

        return convertView;
    }
}
