/*
 * Binds each SysQuoteClass quote summary to a list row, striping row backgrounds by position.
 * getView inflates a row only when there is none to recycle, caches its TextViews in a ViewHolder
 * kept as the row's tag, and fills them from the item at that position. The creation time is
 * parsed from a timestamp string and shown through Date.toString, the total gets a B/. prefix and
 * two decimals, and the syncing label appears only for items whose getSendQuote is Y.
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
import com.ht507.rodelagventas.classes.SysQuoteClass;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SysQuoteAdapter extends ArrayAdapter<SysQuoteClass> {

    /**
     * Must be an Activity, because getView casts it to get the layout inflater.
     */
    private Context context;
    private int layoutResourceId;
    private ArrayList<SysQuoteClass> data = new ArrayList<SysQuoteClass>();

    public SysQuoteAdapter(Context context, int layoutResourceId,
                           ArrayList<SysQuoteClass> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Inflation and view lookups happen only when the list has no row to reuse.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.mTvID = (TextView) row.findViewById(R.id.tvID);
            holder.mTvCliente = (TextView) row.findViewById(R.id.tvCliente);
            holder.mTvCreado = (TextView) row.findViewById(R.id.tvCreado);
            holder.mTvEstado = (TextView) row.findViewById(R.id.tvEstado);
            holder.mTvSucursal = (TextView) row.findViewById(R.id.tvSucursal);
            holder.mTvTotal = (TextView) row.findViewById(R.id.tvTotal);
            holder.mTvVendedor = (TextView) row.findViewById(R.id.tvVendedor);
            holder.mTvRUC = (TextView) row.findViewById(R.id.tvRUC);
            holder.mTvSincronizando = (TextView) row.findViewById(R.id.tvSincronizando);


            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Position 0 gets the rgb(224, 242, 241) tint and position 1 white; setting it on every
        // call keeps a reused row from keeping the wrong stripe.
        if ((position % 2) == 1) {
            row.setBackgroundColor(Color.WHITE);     // set odd row color here
        } else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));     // set even row color here
        }

        SysQuoteClass sqc = data.get(position);
        DecimalFormat df = new DecimalFormat("#,##0.00");

        // Hidden first on every call so a reused row never keeps the label of an earlier item.
        holder.mTvSincronizando.setVisibility(View.INVISIBLE);
        holder.mTvID.setText(sqc.getId());
        holder.mTvCliente.setText(sqc.getCliente());
        if (sqc.getCreatedDate() != null) {
            // The trailing Z is quoted, so it is matched as plain text rather than read as a time
            // zone, and the parsed time is taken in the device's default zone.
            String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat(pattern);
            try {
                Date stringDate = mySimpleDateFormat.parse(sqc.getCreatedDate());
                // Date.toString renders in its own fixed form, day name, month, day, time, zone
                // and year, not in the input pattern.
                String mDate = stringDate.toString();
                holder.mTvCreado.setText(mDate);

            } catch (ParseException e) {
                // A string that doesn't match the pattern clears mTvCreado's text.
                holder.mTvCreado.setText("");
                e.printStackTrace();
            }
        } else {
            holder.mTvCreado.setText("");
        }
        holder.mTvEstado.setText(sqc.getStatus());
        holder.mTvSucursal.setText(sqc.getSucursal());
        // getTotal goes straight to the formatter, so 1500 shows as B/. 1,500.00.
        holder.mTvTotal.setText("B/. " + df.format(sqc.getTotal()));
        holder.mTvVendedor.setText(sqc.getVendedor());
        holder.mTvRUC.setText(sqc.getRUC());

        // Only the exact string Y shows the label; any other value leaves it hidden by the reset
        // above.
        if (sqc.getSendQuote() != null) {
                if (sqc.getSendQuote().equals("Y"))
                    holder.mTvSincronizando.setVisibility(View.VISIBLE);
        }

        return row;
    }

    /**
     * TextView references looked up once per inflated row and reused on every later bind.
     */
    static class ViewHolder {
        TextView mTvID;
        TextView mTvCliente;
        TextView mTvCreado;
        TextView mTvEstado;
        TextView mTvSucursal;
        TextView mTvTotal;
        TextView mTvVendedor;
        TextView mTvRUC;
        TextView mTvSincronizando;


    }


}
