/*
 * Binds each QuoteClass line of a quote to a list row inflated from the given layout. getView
 * inflates a row only when the list passes none to recycle, caches its child views in a ViewHolder
 * stored as the row's tag, and then writes every field of the item at that position into those
 * views. Because rows are reused, each field is written on every call, with an empty string or a
 * fixed default when the item has no value, so nothing from an earlier item stays on screen.
 * Prices and totals are re-formatted with thousands separators and two decimals.
 */
package com.ht507.rodelagventas.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.classes.QuoteClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class QuoteAdapter extends ArrayAdapter<QuoteClass> {

    /**
     * Must be an Activity, because getView casts it to one to get a layout inflater.
     */
    private Context context;
    private int layoutResourceId;
    /**
     * Same list reference handed to the superclass; getView reads each row's item from it by
     * position, so every position asked for must be within its size.
     */
    private ArrayList<QuoteClass> data = new ArrayList<QuoteClass>();

    public QuoteAdapter(Context context, int layoutResourceId,
                        ArrayList<QuoteClass> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // A null convertView means there is no row to reuse: inflate one without attaching it,
        // since the list adds it itself, and look up the child views only this once.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.mTvQDescrip = (TextView) row.findViewById(R.id.tvQDDescrip);
            holder.mTvQCodigo = (TextView) row.findViewById(R.id.tvQDCod);
            holder.mTvQPrecio = (TextView) row.findViewById(R.id.tvQDPrecio);
            holder.mTvQCant = (TextView) row.findViewById(R.id.tvQDCant);
            holder.mTvQTotal = (TextView) row.findViewById(R.id.tvQDTotalL);
            holder.mTvQTax = (TextView) row.findViewById(R.id.tvQTax);
            holder.mtvQComment = (TextView) row.findViewById(R.id.tvQComment);
            holder.mTvQType = (TextView) row.findViewById(R.id.tvQType);
            // The type label's layout background and text colors are saved before any item
            // restyles it, so a reused row can be put back after showing the combo colors.
            holder.mTypeBackground = holder.mTvQType.getBackground();
            holder.mTypeTextColors = holder.mTvQType.getTextColors();
            holder.mTvQDispo = (TextView) row.findViewById(R.id.tvQDispo);
            holder.mTvQItemType = (TextView) row.findViewById(R.id.tvQTipo);
            holder.mTvQWarehouse = (TextView) row.findViewById(R.id.tvWarehouse);
            holder.mTvQDelivery = (TextView) row.findViewById(R.id.tvDelivery);
            holder.mTvQCategory = (TextView) row.findViewById(R.id.tvQCategory);
            holder.mTvQMarca = (TextView) row.findViewById(R.id.tvQMarca);
            holder.mIvStatus = (ImageView) row.findViewById(R.id.ivStatus);
            holder.mTvQMySQLID = (TextView) row.findViewById(R.id.tvQDMySQLID);
            holder.mTvQComboID = (TextView) row.findViewById(R.id.tvQComboID);
            holder.mTvQIsCombo = (TextView) row.findViewById(R.id.tvQIsCombo);
            holder.mTvQID = (TextView) row.findViewById(R.id.tvQDID);


            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        QuoteClass qc = data.get(position);
        Double dcant = 0.0;
        String sDoubleVal = "####,#00.00";
        // Groups thousands and always shows two decimals: 1234.5 becomes 1,234.50 and 0.5 becomes
        // 0.50.
        DecimalFormat df = new DecimalFormat("#,##0.00");

        // The description is trimmed; when it is null or empty, getNombre is shown as returned.
        if (!TextUtils.isEmpty(qc.getDescrip())) {
            holder.mTvQDescrip.setText(qc.getDescrip().trim());
        } else {
            holder.mTvQDescrip.setText(qc.getNombre());
        }
        // Each else branch clears its view, because a reused row still holds the text of the item
        // it showed before.
        if (!TextUtils.isEmpty(qc.getCodigo())) {
            holder.mTvQCodigo.setText(qc.getCodigo());
        } else
            holder.mTvQCodigo.setText("");
        // Commas are stripped before parsing, so a stored price of 1,234.5 parses as 1234.5 and
        // shows as 1,234.50; what remains must be a valid number or Double.valueOf throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(qc.getPrecio())) {
            sDoubleVal = qc.getPrecio().replace(",", "");
            dcant = Double.valueOf(sDoubleVal);
            holder.mTvQPrecio.setText(df.format(dcant));
        } else
            holder.mTvQPrecio.setText("");
        if (!TextUtils.isEmpty(qc.getCant())) {
            // Quantity is shown exactly as stored, without the two-decimal formatting used for
            // price and total.
            holder.mTvQCant.setText(qc.getCant());
            dcant = Double.valueOf(qc.getCant());
        } else
            holder.mTvQCant.setText("");
        // The total goes through the same comma stripping and formatting as the price.
        if (!TextUtils.isEmpty(qc.getTotal())) {
            sDoubleVal = qc.getTotal().replace(",", "");
            dcant = Double.valueOf(sDoubleVal);
            holder.mTvQTotal.setText(df.format(dcant));
        } else
            holder.mTvQTotal.setText("");
        if (!TextUtils.isEmpty(qc.getTaxable())) {
            holder.mTvQTax.setText(qc.getTaxable());
        } else
            holder.mTvQTax.setText("");
        if (!TextUtils.isEmpty(qc.getComment())) {
            holder.mtvQComment.setText(qc.getComment());
        } else
            holder.mtvQComment.setText("");

        if (!TextUtils.isEmpty(qc.getItemType())) {
            holder.mTvQType.setText(qc.getItemType());
        } else
            holder.mTvQType.setText("");

        // Only the exact text PRODUCTO-COMBO gets the blue background and text; any other value,
        // null included, restores the colors saved at inflation.
        if ("PRODUCTO-COMBO".equals(qc.getItemType())) {
            holder.mTvQType.setBackgroundColor(Color.parseColor("#BBDEFB"));
            holder.mTvQType.setTextColor(Color.parseColor("#1E88E5"));
        } else {
            holder.mTvQType.setBackground(holder.mTypeBackground);
            holder.mTvQType.setTextColor(holder.mTypeTextColors);
        }

        if (!TextUtils.isEmpty(qc.getDispo())) {
            holder.mTvQDispo.setText(qc.getDispo());
        } else
            holder.mTvQDispo.setText("");
        if (!TextUtils.isEmpty(qc.getItemType())) {
            // The item type is also written to this second view, with the same empty fallback.
            holder.mTvQItemType.setText(qc.getItemType());
        } else
            holder.mTvQItemType.setText("");
        if (!TextUtils.isEmpty(qc.getWarehouse())) {
            holder.mTvQWarehouse.setText(qc.getWarehouse());
        } else
            holder.mTvQWarehouse.setText("");
        // An empty delivery type shows ENTREGA EN TIENDA instead of a blank.
        if (!TextUtils.isEmpty(qc.getTipoEntrega())) {
            holder.mTvQDelivery.setText(qc.getTipoEntrega());
        } else
            holder.mTvQDelivery.setText("ENTREGA EN TIENDA");

        if (!TextUtils.isEmpty(qc.getCategory())) {
            holder.mTvQCategory.setText(qc.getCategory());
        } else
            holder.mTvQCategory.setText("");
        if (!TextUtils.isEmpty(qc.getMarca())) {
            holder.mTvQMarca.setText(qc.getMarca());
        } else
            holder.mTvQMarca.setText("");
        // An empty getMysqlid value shows 0 rather than a blank.
        if (!TextUtils.isEmpty(qc.getMysqlid())) {
            holder.mTvQMySQLID.setText(qc.getMysqlid());
        } else
            holder.mTvQMySQLID.setText("0");

        if (!TextUtils.isEmpty(qc.getComboid())) {
            holder.mTvQComboID.setText(qc.getComboid());
        } else
            holder.mTvQComboID.setText("");

        // The combo marker shows only when getCombo is non-null and true; null and false both hide
        // it as INVISIBLE, so it keeps its space in the layout.
        if (qc.getCombo() != null) {
            if (qc.getCombo()){
                holder.mTvQIsCombo.setVisibility(View.VISIBLE);
            }
            else
                holder.mTvQIsCombo.setVisibility(View.INVISIBLE);
        }
        else
            holder.mTvQIsCombo.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(qc.getID())) {
            holder.mTvQID.setText(qc.getID());
        }
        else
            holder.mTvQID.setText("");

        // status icon: 0 = invisible, 1 = busy, 2 = online
        if (qc.getStatus()!= null) {
            // A non-null status always makes the icon visible; a value other than 0, 1 or 2 leaves
            // whatever image the view held before.
            holder.mIvStatus.setVisibility(View.VISIBLE);
            if (qc.getStatus().equals(0))
                holder.mIvStatus.setImageResource(android.R.drawable.presence_invisible);
            else if (qc.getStatus().equals(1))
                holder.mIvStatus.setImageResource(android.R.drawable.presence_busy);
            else if (qc.getStatus().equals(2))
                holder.mIvStatus.setImageResource(android.R.drawable.presence_online);
        }
        else
            holder.mIvStatus.setVisibility(View.INVISIBLE);


        return row;
    }

    /**
     * Child view references found once per inflated row, plus the type label's original background
     * and text colors that undo the combo styling on reuse.
     */
    static class ViewHolder {
        TextView mTvQDescrip;
        TextView mTvQCodigo;
        TextView mTvQPrecio;
        TextView mTvQCant;
        TextView mTvQTotal;
        TextView mTvQTax;
        TextView mtvQComment;
        TextView mTvQType;
        TextView mTvQDispo;
        TextView mTvQItemType;
        TextView mTvQWarehouse;
        TextView mTvQDelivery;
        TextView mTvQCategory;
        TextView mTvQMarca;
        ImageView mIvStatus;
        TextView mTvQID;
        TextView mTvQMySQLID;
        TextView mTvQComboID;
        TextView mTvQIsCombo;
        Drawable mTypeBackground;
        ColorStateList mTypeTextColors;
    }



}
