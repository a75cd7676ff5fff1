/*
 * Shows the messages attached to an invoicing result, one row per message with its text, process,
 * invoice state and creation time. Rows are reused through a ViewHolder stored as the tag, so
 * findViewById runs only when a new row is inflated. Every bind reapplies the stripe color and all
 * four texts from the entry at that position, so nothing carries over from a recycled row.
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

import java.util.ArrayList;

public class MensajesAdapter extends ArrayAdapter<FacturacionResult.Mensajes> {
    private Context context;
    private int layoutResourceId;
    private ArrayList<FacturacionResult.Mensajes> data = new ArrayList<FacturacionResult.Mensajes>();

    /**
     * Requires an Activity context for the inflater cast in getView; the list reference is shared
     * with ArrayAdapter so both read the same messages.
     */
    public MensajesAdapter(Context context, int layoutResourceId, ArrayList<FacturacionResult.Mensajes> data) {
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
            holder.mTvMensaje = (TextView) row.findViewById(R.id.tvMensaje);
            holder.mTvProceso = (TextView) row.findViewById(R.id.tvProceso);
            holder.mTvEstadoFactura = (TextView) row.findViewById(R.id.tvEstadoFactura);
            holder.mTvFechaCreacion = (TextView) row.findViewById(R.id.tvFechaCreacion);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();

        }

        // Even rows white, odd rows tinted: position 0 white, 1 tinted, 2 white; reset each bind
        // because recycled rows keep their color.
        if (position % 2 == 0) {
            row.setBackgroundColor(Color.WHITE);
        } else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));
        }

        FacturacionResult.Mensajes msg = data.get(position);

        holder.mTvMensaje.setText(msg.mensaje);
        holder.mTvFechaCreacion.setText(msg.fechaCreacion);
        holder.mTvProceso.setText(msg.proceso);
        holder.mTvEstadoFactura.setText(msg.estadoFactura);

        return row;
    }

    static class ViewHolder {
        TextView mTvMensaje, mTvProceso, mTvEstadoFactura, mTvFechaCreacion;
    }
}
