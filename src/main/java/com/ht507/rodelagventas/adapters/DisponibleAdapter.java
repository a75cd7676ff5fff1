/*
 * Lists stock availability per warehouse: each row shows the warehouse, the in-stock amount and an
 * update timestamp. getView reuses recycled rows through a ViewHolder tag and stripes the
 * background. It rewrites the timestamp into Date.toString form, or shows the raw string when
 * parsing fails.
 */
package com.ht507.rodelagventas.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.classes.DisponibleClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DisponibleAdapter extends ArrayAdapter<DisponibleClass> {
    private Context context;
    private int layoutResourceId;
    private ArrayList<DisponibleClass> data = new ArrayList<DisponibleClass>();
    String strImg,mID;

    /**
     * context must be an Activity for the inflater cast in getView, and the list reference is
     * shared with ArrayAdapter so both read the same entries.
     */
    public DisponibleAdapter(Context context, int layoutResourceId, ArrayList<DisponibleClass> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();

            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.mTvBodega = (TextView)row.findViewById(R.id.tvBodega);
            holder.mTvDisponible = (TextView)row.findViewById(R.id.tvDisponible);
            holder.mTvActualizado = (TextView)row.findViewById(R.id.tvActualizado);
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }

        // The background is reset on every bind because recycled rows keep their old color; odd
        // positions are white and even positions tinted.
        if (position % 2 == 1) {
            row.setBackgroundColor(Color.WHITE);
        }
        else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));
        }

        DisponibleClass dc = data.get(position);

        holder.mTvBodega.setText(dc.getWareHouse());
        holder.mTvDisponible.setText(String.valueOf(dc.getInStock()));

        // The quoted 'Z' is matched as a literal letter, so the time is read in the device's
        // default time zone. The text must start with the full pattern, milliseconds included, or
        // parse throws ParseException. A formatter built per call keeps its mutable parse state
        // local to this bind.
        try{
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(dc.getActualizado());
            String dateNew = date.toString();

            holder.mTvActualizado.setText(dateNew);
        }
        catch(ParseException ex)
        {
            // On a ParseException, mTvActualizado shows the raw value for this item.
            ex.printStackTrace();
            holder.mTvActualizado.setText(dc.getActualizado());
        }

        return row;
    }

    static class ViewHolder
    {
        TextView mTvBodega, mTvDisponible, mTvActualizado;
    }
}
