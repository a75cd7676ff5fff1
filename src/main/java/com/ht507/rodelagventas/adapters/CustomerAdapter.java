/*
 * Binds customer records to list rows, one row per entry. The list given to the constructor goes
 * to ArrayAdapter and is also kept in data, so the superclass's count and getView read the same
 * entries. getView inflates a row only when no recycled view is offered. It caches the eight text
 * views in a ViewHolder set as the row tag, stripes the background by position, then copies the
 * customer's fields in.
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
import com.ht507.rodelagventas.classes.CustomerClass;

import java.util.ArrayList;

public class CustomerAdapter extends ArrayAdapter<CustomerClass> {

    private Context context;
    private int layoutResourceId;
    private ArrayList<CustomerClass> data = new ArrayList<CustomerClass>();
    String strImg,mID;

    /**
     * context must be an Activity, because getView casts it to get a LayoutInflater; any other
     * Context makes that cast throw ClassCastException.
     */
    public CustomerAdapter(Context context, int layoutResourceId, ArrayList<CustomerClass> data) {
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
            holder.mTvCName = (TextView)row.findViewById(R.id.tvCName);
            holder.mTvCAccount = (TextView)row.findViewById(R.id.tvCAccount);
            holder.mTvCPhone = (TextView)row.findViewById(R.id.tvCPhone);
            holder.mTvCAddress = (TextView)row.findViewById(R.id.tvCAddress);
            holder.mTvCEmail = (TextView)row.findViewById(R.id.tvCEmail);
            holder.mTvCEmployee = (TextView)row.findViewById(R.id.tvCEmployee);
            holder.mTvCPriceListType = (TextView)row.findViewById(R.id.tvPriceListType);
            holder.mTvTipo = (TextView) row.findViewById(R.id.tvTipo);

            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) row.getTag();
        }

        // The color is set on every call because a recycled row keeps whatever background it had;
        // odd positions get white and even ones the tint, so row 0 is tinted and row 1 white.
        if (position % 2 == 1) {
            row.setBackgroundColor(Color.WHITE);
        }
        else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));
        }

        CustomerClass cc = data.get(position);

        holder.mTvCName.setText(cc.getEmpresa());
        holder.mTvCAccount.setText(cc.getRUC());
        holder.mTvCPhone.setText(cc.getTelefono_1());
        holder.mTvCAddress.setText(cc.getDireccion());
        holder.mTvCEmail.setText(cc.getEmail());
        // The employee view is blanked on every bind so a recycled row never keeps text from an
        // earlier customer.
        holder.mTvCEmployee.setText("");

        holder.mTvCPriceListType.setText(cc.getPrice_List());
        holder.mTvTipo.setText(cc.getTipo());

        return row;
    }

    static class ViewHolder
    {
        TextView mTvCName, mTvCAccount, mTvCPhone, mTvCAddress, mTvCEmail, mTvCEmployee, mTvCPriceListType, mTvTipo;
    }
}
