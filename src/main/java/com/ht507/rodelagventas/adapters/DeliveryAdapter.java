/*
 * Shows name/value pairs as list rows, reading each pair's Name and Value fields directly. A row
 * is inflated only when the list offers no recycled view, and its two text views are cached in a
 * ViewHolder kept as the row tag, so later binds skip findViewById. No background striping is
 * applied here.
 */
package com.ht507.rodelagventas.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.classes.DeliveryClass;

import java.util.ArrayList;

public class DeliveryAdapter extends ArrayAdapter<DeliveryClass> {

    private Context context;
    private int layoutResourceId;
    private ArrayList<DeliveryClass> data = new ArrayList<DeliveryClass>();
    String strImg, mID;

    /**
     * The same list goes to super and into data, so getView indexes the entries the superclass
     * counts; context has to be an Activity for the inflater cast in getView.
     */
    public DeliveryAdapter(Context context, int layoutResourceId, ArrayList<DeliveryClass> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) row.findViewById(R.id.tvName);
            holder.mTvValue = (TextView) row.findViewById(R.id.tvValue);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        DeliveryClass dc = data.get(position);

        holder.mTvName.setText(dc.Name);
        holder.mTvValue.setText(dc.Value);

        return row;
    }

    static class ViewHolder {
        TextView mTvName, mTvValue;
    }
}
