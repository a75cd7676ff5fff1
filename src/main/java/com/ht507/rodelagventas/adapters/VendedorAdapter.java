/*
 * Fills list rows from each VendedorClass item with getNombre, getCod_Vendedor, getTipo and
 * getSucursal, striping backgrounds by position. getView inflates a row only when the list passes
 * no view to reuse, keeps the four TextViews in a ViewHolder set as the row's tag, and rewrites
 * all four texts and the background on every call, so a reused row shows only the current item.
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
import com.ht507.rodelagventas.classes.VendedorClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VendedorAdapter extends ArrayAdapter<VendedorClass> {

    /**
     * Must be an Activity, because getView casts it to get the layout inflater.
     */
    private Context context;
    private int layoutResourceId;
    /**
     * Same list reference handed to the superclass; rows are read from it by position.
     */
    private java.util.ArrayList<VendedorClass> data = new ArrayList<VendedorClass>();
    String strImg;
    String mID;

    public VendedorAdapter(Context context, int layoutResourceId, java.util.ArrayList<VendedorClass> data) {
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
            holder.mTvNombreVendedor = (TextView) row.findViewById(R.id.tvNombreVendedor);
            holder.mTvCodigoVendedor = (TextView) row.findViewById(R.id.tvCodigoVendedor);
            holder.mTvTipoVendedor = (TextView) row.findViewById(R.id.tvTipoVendedor);
            holder.mTvSucursalVendedor = (TextView) row.findViewById(R.id.tvSucursalVendedor);


            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Position 0 gets the rgb(224, 242, 241) tint and position 1 white, reset on every call
        // for reused rows.
        if ((i % 2) == 1) {
            row.setBackgroundColor(Color.WHITE);     // set odd row color here

        } else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));     // set even row color here

        }

        VendedorClass vc = data.get(i);
        DecimalFormat df = new DecimalFormat("#,##0.00");
            // Values are set as returned; TextView shows a null text as empty.
            holder.mTvNombreVendedor.setText(vc.getNombre());
            holder.mTvCodigoVendedor.setText(vc.getCod_Vendedor());
            holder.mTvTipoVendedor.setText(vc.getTipo());
            holder.mTvSucursalVendedor.setText(vc.getSucursal());

        return row;
    }

    /**
     * The four TextViews found once per inflated row.
     */
    static class ViewHolder {
        TextView mTvNombreVendedor;
        TextView mTvCodigoVendedor;
        TextView mTvTipoVendedor;
        TextView mTvSucursalVendedor;

    }

}
