/*
 * Feeds a grid with one cell per PopularProductData item, showing its name and first image.
 * getView recycles cells through a holder stored as the view tag. It prefixes image paths with the
 * server address read from GlobalClass. It colors the name green when the item's folder name
 * matches the public folder_name, and black otherwise.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PopularProductData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.R;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.PicassoLoader;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private List<PopularProductData> rowlist;
    private Context context;
    /**
     * Starts empty so the comparison in getView never calls a method on null; a null item folder
     * name simply fails to match.
     */
    public  String folder_name;
    public String imgserver;
    public GridAdapter(Context context, List<PopularProductData> rowlist) {
        this.context = context;
        this.rowlist = rowlist;
        folder_name="";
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
        ProgressBar progress;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder mViewHolder;
        // With no recycled cell, the layout is inflated and its children are cached in a holder
        // kept as the tag, so reuse skips the findViewById lookups.
        if (convertView == null) {

            convertView = inflater.inflate( R.layout.single_grid_popular, null);
            mViewHolder =new viewHolder();
            mViewHolder.textViewAndroid=(TextView) convertView.findViewById(R.id.item_text);
            mViewHolder.imageViewAndroid=(ImageView) convertView.findViewById(R.id.item_image);
            convertView.setTag(mViewHolder);
            mViewHolder.progress=(ProgressBar) convertView.findViewById(R.id.progress);

        } else {
            mViewHolder = (viewHolder) convertView.getTag();
        }

         final  PopularProductData item = rowlist.get(position);

        // The context passed to the constructor must be a GlobalClass, or this cast throws
        // ClassCastException.
        final  GlobalClass globalVariable = (GlobalClass) context;
        imgserver=globalVariable.GetServerImg();
        mViewHolder.textViewAndroid.setText(item.getProduct_name());

        // Each item needs at least one image entry, or get(0) throws; a prefix "P/" and an entry
        // "a.jpg" give "P/a.jpg".
        PicassoLoader.loadImage(context,mViewHolder.imageViewAndroid ,imgserver + item.getImg().get(0));

        // Both branches set a color because a recycled cell keeps its previous one; folder_name
        // "Shirts" matches the item folder "shirts" and turns green.
        if(folder_name.equalsIgnoreCase(item.getFolderName())){

            mViewHolder.textViewAndroid.setTextColor(Color.GREEN);
        }
        else {
            mViewHolder.textViewAndroid.setTextColor(Color.BLACK);
        }

        return convertView;
    }
}
