/*
 * Lists invoicing records from a search result. Each row shows quote and invoicing IDs, last
 * state, customer, update time, card type and the quote total. getView inflates a row only when
 * none is recycled and caches eight text views in a ViewHolder set as the row tag. It then stripes
 * the background and reads each field from the entry and its nested cotizacion object.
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
import com.ht507.rodelagventas.classes.FacturacionResult;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FacturaAdapter extends ArrayAdapter<FacturacionResult.FacturacionIntermediaBusqueda> {
    private Context context;
    private int layoutResourceId;
    private ArrayList<FacturacionResult.FacturacionIntermediaBusqueda> data = new ArrayList<FacturacionResult.FacturacionIntermediaBusqueda>();

    /**
     * The same list is given to super and kept in data, so getView reads the entries the adapter
     * counts; context must be an Activity for the inflater cast.
     */
    public FacturaAdapter(Context context, int layoutResourceId, ArrayList<FacturacionResult.FacturacionIntermediaBusqueda> data) {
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

            holder.mTvElconixID = (TextView) row.findViewById(R.id.tvElconixID);
            holder.mTvLastEstado = (TextView) row.findViewById(R.id.tvLastEstado);
            holder.mTvRucClientem = (TextView) row.findViewById(R.id.tvRucCliente);
            holder.mTvUltAct = (TextView) row.findViewById(R.id.tvUltAct);
            holder.mTvFacturacionID = (TextView) row.findViewById(R.id.tvFacturacionID);
            holder.mTvAppID = (TextView) row.findViewById(R.id.tvAppID);
            holder.mTvTipoTarjeta = (TextView) row.findViewById(R.id.tvTipoTarjetaInv);
            holder.mTvInvTotal = (TextView) row.findViewById(R.id.tvInvTotal);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();

        }

        // Even positions are white and odd ones tinted, the reverse of the customer and stock
        // lists; the color is reset each bind since recycled rows keep their last background.
        if (position % 2 == 0) {
            row.setBackgroundColor(Color.WHITE);
        } else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));
        }

        FacturacionResult.FacturacionIntermediaBusqueda fi = data.get(position);

        holder.mTvElconixID.setText(fi.cotizacionID);
        holder.mTvLastEstado.setText(fi.ultimoEstado);
        holder.mTvRucClientem.setText(fi.cotizacion.cliente);
        holder.mTvUltAct.setText(fi.fechaActualizacion);
        // String.valueOf turns both IDs into text so setText always receives a CharSequence.
        holder.mTvFacturacionID.setText(String.valueOf(fi.facturacionID));
        holder.mTvAppID.setText(String.valueOf(fi.appID));
        holder.mTvTipoTarjeta.setText(fi.tipoTarjeta);
        // The total is grouped and fixed to two decimals with the default locale's symbols, so
        // 1234.5 becomes "B/. 1,234.50" under an English locale.
        String totalString = "B/. " + new DecimalFormat("#,##0.00").format(fi.cotizacion.total);
        holder.mTvInvTotal.setText(totalString);

        return row;
    }

    static class ViewHolder {
        TextView mTvElconixID, mTvLastEstado, mTvRucClientem, mTvUltAct, mTvFacturacionID,
                mTvAppID, mTvTipoTarjeta, mTvInvTotal;
    }
}
