/*
 * Fills list rows with a name from getVendedor and four amounts from each VentasClass item:
 * getVtaHoy, getVtaSem, getVtaMes and getVtaYear. getView inflates a row only when no view is
 * passed to reuse, keeps its five TextViews in a ViewHolder stored as the row's tag, and writes
 * every field on each call; unlike the other adapters here it sets no alternating background.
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
import com.ht507.rodelagventas.classes.VentasClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VentasAdapter  extends ArrayAdapter<VentasClass> {

    /**
     * Must be an Activity, because getView casts it to get the layout inflater.
     */
    private Context context;
    private int layoutResourceId;
    private java.util.ArrayList<VentasClass> data = new ArrayList<VentasClass>();
    String strImg;
    String mID;

    public VentasAdapter(Context context, int layoutResourceId, java.util.ArrayList<VentasClass> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Inflation and view lookups happen only when there is no row to reuse.
        if (row == null) {
            LayoutInflater inflater = ((android.app.Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.mTvName = (TextView) row.findViewById(R.id.txtNombre);
            holder.mTvToday = (TextView) row.findViewById(R.id.txtHoy);
            holder.mTvWeek = (TextView) row.findViewById(R.id.txtSemana);
            holder.mTvMonth = (TextView) row.findViewById(R.id.txtMes);
            holder.mTvYear = (TextView) row.findViewById(R.id.txtYear);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        VentasClass vc = data.get(i);
        // Each amount is shown with thousands separators and two decimals, so 98765.4 becomes
        // 98,765.40 and 0 becomes 0.00.
        DecimalFormat df = new DecimalFormat("#,##0.00");
            holder.mTvName.setText(vc.getVendedor());

            holder.mTvToday.setText(df.format(vc.getVtaHoy()));
            holder.mTvWeek.setText(df.format(vc.getVtaSem()));
            holder.mTvMonth.setText(df.format(vc.getVtaMes()));
            holder.mTvYear.setText(df.format(vc.getVtaYear()));

        return row;
    }

    /**
     * The five TextViews found once per inflated row.
     */
    static class ViewHolder {
        TextView mTvName;
        TextView mTvToday;
        TextView mTvWeek;
        TextView mTvMonth;
        TextView mTvYear;

    }

}
