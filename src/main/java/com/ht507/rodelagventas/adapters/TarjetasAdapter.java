/*
 * Shows each FacturacionData.TarjetaInfo entry in a list row with its getTarjeta text and type,
 * letting only cards of type TCRODELAG look and act selectable. When a row is first inflated, its
 * ViewHolder records the layout's text colors and its clickable and focusable flags, and getView
 * uses those saved values to restore a reused row that earlier showed a greyed-out card. Other
 * card types get a disabled row, grey colors and the not-available label, which overrides the
 * alternating stripe.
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
import com.ht507.rodelagventas.classes.FacturacionData;

import java.util.ArrayList;
import java.util.List;

public class TarjetasAdapter  extends ArrayAdapter<FacturacionData.TarjetaInfo> {

    /**
     * Must be an Activity, because getView casts it to get the layout inflater.
     */
    private Context context;
    private int layoutResourceId;
    private java.util.List<FacturacionData.TarjetaInfo> data = new ArrayList<>();
    String strImg;
    String mID;

    public TarjetasAdapter(Context context, int layoutResourceId, List<FacturacionData.TarjetaInfo> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((android.app.Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.mTvTarjeta = (TextView) row.findViewById(R.id.tvTarjeta);
            holder.mTvTipoTarjeta = (TextView) row.findViewById(R.id.tvTipoTarjeta);
            holder.mTvNoDisponible = (TextView) row.findViewById(R.id.tvNoDisponible);
            // Read from the freshly inflated row before any item changes it, so these stay the
            // layout's defaults for the life of the row.
            holder.mTarjetaColor = holder.mTvTarjeta.getCurrentTextColor();
            holder.mTipoTarjetaColor = holder.mTvTipoTarjeta.getCurrentTextColor();
            holder.mClickable = row.isClickable();
            holder.mFocusable = row.isFocusable();

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // For non-TCRODELAG items the grey background set below replaces this stripe, so the
        // stripe has to be set first.
        if ((i % 2) == 1) {
            row.setBackgroundColor(Color.WHITE);     // set odd row color here

        } else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));     // set even row color here

        }

        // Positions must be within the list's size, since the item is read straight from it.
        FacturacionData.TarjetaInfo ti = data.get(i);
        holder.mTvTarjeta.setText(ti.getTarjeta());
        holder.mTvTipoTarjeta.setText(ti.getTipo());

        // only TCRODELAG cards are selectable
        if ("TCRODELAG".equals(ti.getTipo())) {
            // Restoring enabled state, saved flags and colors undoes the grey styling a reused row
            // may carry.
            row.setEnabled(true);
            row.setClickable(holder.mClickable);
            row.setFocusable(holder.mFocusable);
            holder.mTvTarjeta.setTextColor(holder.mTarjetaColor);
            holder.mTvTipoTarjeta.setTextColor(holder.mTipoTarjetaColor);
            holder.mTvNoDisponible.setVisibility(View.INVISIBLE);
        }
        else {
            // other card types: disable and grey out the row
            row.setFocusable(true);
            // The row is disabled and made non-clickable, and the grey background replaces the
            // stripe set above.
            row.setEnabled(false);
            row.setClickable(false);
            row.setBackgroundColor(this.getContext().getResources().getColor(R.color.lightGray));
            holder.mTvTarjeta.setTextColor(this.getContext().getResources().getColor(R.color.lightGrayText));
            holder.mTvTipoTarjeta.setTextColor(this.getContext().getResources().getColor(R.color.lightGrayText));
            holder.mTvNoDisponible.setVisibility(View.VISIBLE);
        }

        return row;
    }

    /**
     * View references and the layout's default colors and flags, captured once per inflated row.
     */
    static class ViewHolder {
        TextView mTvTarjeta;
        TextView mTvTipoTarjeta;
        TextView mTvNoDisponible;
        int mTarjetaColor;
        int mTipoTarjetaColor;
        boolean mClickable;
        boolean mFocusable;

    }

}
