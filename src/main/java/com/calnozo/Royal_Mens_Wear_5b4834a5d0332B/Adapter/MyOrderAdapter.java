/*
 * Feeds a list with one row per OrderData, showing its order ID, total, date and payment type as
 * text. Rows are recycled through a holder stored as the view tag, so the four view lookups run
 * only when a row is first inflated.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.OrderData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.R;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseAdapter {
    private ArrayList<OrderData> rowlist;
    private Context context;
    String pathName;

    public MyOrderAdapter(Context context, ArrayList<OrderData> rowlist) {
        this.context = context;
        this.rowlist = rowlist;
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
    private class ViewHolder {
        TextView tx_payment,tx_order_id,tx_total_price,tx_ordr_on;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder mViewHolder;
        // A null convertView means there is nothing to recycle, so the row layout is inflated and
        // its four text views are cached as the tag.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.single_my_order, null);
            mViewHolder =new ViewHolder();
            mViewHolder.tx_order_id=(TextView)convertView.findViewById(R.id.tx_order_id);
            mViewHolder.tx_total_price=(TextView)convertView.findViewById(R.id.tx_total_price);
            mViewHolder.tx_payment=(TextView)convertView.findViewById(R.id.tx_payment);
            mViewHolder.tx_ordr_on=(TextView)convertView.findViewById(R.id.tx_ordr_on);

            convertView.setTag(mViewHolder);

        }
        else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final OrderData item = rowlist.get(position);


        // All four fields are set on every call, overwriting whatever a recycled row showed
        // before.
        mViewHolder.tx_order_id.setText(item.getOrder_ID());
        // The total is shown after the rupee sign and a space with no formatting, so "1499"
        // becomes "₹ 1499".
        mViewHolder.tx_total_price.setText("\u20B9 "+item.getTotal_Amount());
        mViewHolder.tx_ordr_on.setText(item.getOrder_Date());
        mViewHolder.tx_payment.setText(item.getPayment_Type());


        return convertView;
    }
}
