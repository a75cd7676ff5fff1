/*
 * Binds ComissionClass entries into striped list rows showing branch, department, category, sales,
 * commission and margin. Inflated views are reused through a ViewHolder kept in the view's tag.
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
import com.ht507.rodelagventas.classes.ComissionClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ComissionAdapter extends ArrayAdapter<ComissionClass> {
    private int layoutResourceId;
    private Context context;
    private ArrayList<ComissionClass> data =  new ArrayList<>();
    public ComissionAdapter(Context context, int layoutResourceId, ArrayList<ComissionClass> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }
    static class ViewHolder{
        TextView mTvSucursal,mTvDepartamento,mTvCategoria,mTvVenta,mTvMargen,mTvComi;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder ch;
        if (convertView == null){
            // The cast requires the adapter's context to be an Activity.
            LayoutInflater inflater=((Activity) context).getLayoutInflater();
            convertView=inflater.inflate(layoutResourceId,parent,false);
            ch=new ViewHolder();
            ch.mTvSucursal=convertView.findViewById(R.id.tvComSucursal);
            ch.mTvDepartamento= convertView.findViewById(R.id.tvComDep);
            ch.mTvCategoria= convertView.findViewById(R.id.tvComCate);
            ch.mTvVenta= convertView.findViewById(R.id.tvComVenta);
            ch.mTvComi= convertView.findViewById(R.id.tvComComi);
            ch.mTvMargen= convertView.findViewById(R.id.tvComMargen);
            convertView.setTag(ch);
        }
        else{
            ch =(ViewHolder)convertView.getTag();
        }
        // Odd rows are white and even rows a pale tint; the colour is reapplied on each bind for
        // recycled views.
        if(position%2==1)
        {convertView.setBackgroundColor(Color.WHITE); }
        else
        { convertView.setBackgroundColor(Color.rgb(224, 242, 241));}
        ComissionClass ec=data.get(position);
        DecimalFormat formatter = new DecimalFormat("#,##0.00");

        ch.mTvSucursal.setText(ec.getSucursal());
        ch.mTvDepartamento.setText(ec.getDepto());
        ch.mTvCategoria.setText(ec.getCateg());
        // Money values get grouping and two decimals after the "B/. " prefix, e.g. 1500 becomes
        // "B/. 1,500.00".
        ch.mTvVenta.setText("B/. "+formatter.format(ec.getVenta()));
        ch.mTvComi.setText("B/. "+formatter.format(ec.getComision()));
        // The margin is a fraction scaled to a percent with two decimals, e.g. 0.1234 becomes
        // "12.34%". String.format uses the default locale, so the decimal separator may be a
        // comma.
        ch.mTvMargen.setText(""+String.format("%.2f",ec.getMargen()*100)+"%");
        return convertView;

    }
}
