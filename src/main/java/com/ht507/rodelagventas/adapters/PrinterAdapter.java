/*
 * Lists printers together with their store names. getView builds and caches the two text views in
 * a ViewHolder only when no recycled row is given, and otherwise takes the holder from the row
 * tag. It then sets the stripe color and both names for that position.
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
import com.ht507.rodelagventas.classes.PrinterClass;

import java.util.ArrayList;

public class PrinterAdapter extends ArrayAdapter<PrinterClass> {
    private Context context;
    private int layoutResourceId;
    private ArrayList<PrinterClass> data = new ArrayList<PrinterClass>();
    String strImg,mID;

    /**
     * context has to be an Activity because getView casts it for the inflater; the list reference
     * is shared with ArrayAdapter, so changes to it show in both.
     */
    public PrinterAdapter(Context context, int layoutResourceId, ArrayList<PrinterClass> data) {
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
            holder.mTvPrinterName = (TextView)row.findViewById(R.id.tvPrinterName);
            holder.mTvStoreName = (TextView) row.findViewById(R.id.tvStoreName);
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }

        // Odd positions white, even ones tinted, applied every time because a recycled row keeps
        // its earlier background.
        if (position % 2 == 1) {
            row.setBackgroundColor(Color.WHITE);
        }
        else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));
        }

        PrinterClass pc = data.get(position);

        holder.mTvPrinterName.setText(pc.getPrinterName());
        holder.mTvStoreName.setText(String.valueOf(pc.getStoreName()));


        return row;
    }

    static class ViewHolder
    {
        TextView mTvPrinterName, mTvStoreName;
    }
}
