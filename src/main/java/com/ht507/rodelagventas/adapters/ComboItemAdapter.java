/*
 * Binds ComboItemClass rows to a caller-supplied item layout. Inflated rows are reused through a
 * ViewHolder kept in the view's tag, so findViewById runs once per row view. getView takes the
 * item at the position, formats its price with grouping and two decimals, shows stock, type,
 * warehouse and required quantity, and colours the description by stock.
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
import com.ht507.rodelagventas.classes.ComboItemClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ComboItemAdapter extends ArrayAdapter<ComboItemClass>{
    private int layoutResourceId;
    private Context context;
    private ArrayList<ComboItemClass> data =  new ArrayList<>();
    /**
     * The same list object goes to ArrayAdapter and is kept in data, so changes made through
     * either are seen by both.
     */
    public ComboItemAdapter(Context context, int layoutResourceId, ArrayList<ComboItemClass> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }
    static class ViewHolder{
        TextView mTvPcode,mTvPdescrip,mTvPprice,mTvPtaxable,mTvPquantity,mTvPQDes,mTvPCatID,
                mTvPType,mTvPEmp,mTvPDesEmp,mTvWarehouse,mTvRequerida;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder ch;
        if (convertView == null){
            // The cast requires the adapter to be built with an Activity context; any other
            // Context throws ClassCastException on the first new row.
            LayoutInflater inflater=((Activity) context).getLayoutInflater();
            convertView=inflater.inflate(layoutResourceId,parent,false);
            ch=new ViewHolder();
            ch.mTvPcode=convertView.findViewById(R.id.tvPCodigo);
            ch.mTvPdescrip= convertView.findViewById(R.id.tvPDescrip);
            ch.mTvPprice= convertView.findViewById(R.id.tvPPrice);
            ch.mTvPtaxable= convertView.findViewById(R.id.tvPTax);
            ch.mTvPquantity= convertView.findViewById(R.id.tvPDisponible);
            ch.mTvPQDes=convertView.findViewById(R.id.tvPQDes);
            ch.mTvPType=convertView.findViewById(R.id.tvPType);
            ch.mTvPEmp=convertView.findViewById(R.id.tvPEmp);
            ch.mTvPDesEmp=convertView.findViewById(R.id.tvPDesEmp);
            ch.mTvPCatID=convertView.findViewById(R.id.tvPCatID);
            ch.mTvWarehouse=convertView.findViewById(R.id.tvWarehouse);
            ch.mTvRequerida=convertView.findViewById(R.id.tvRequerida);
            convertView.setTag(ch);
        }
        else{
            ch =(ViewHolder)convertView.getTag();
        }
        ComboItemClass fpu=data.get(position);
        // Example: a base price of 1234.5 shows as "1,234.50", while stock uses Double.toString,
        // so 3.0 shows as "3.0".
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        String sQuantity=fpu.getInStock().toString();
        Double nQuantity=fpu.getInStock();

        ch.mTvPcode.setText(fpu.getItemLookupCode());
        ch.mTvPdescrip.setText(fpu.getDescription());
        String price=formatter.format(Double.valueOf(fpu.getBase_Price()));
        ch.mTvPprice.setText(price);
        ch.mTvPquantity.setText(sQuantity);
        ch.mTvPType.setText(fpu.getItemType());
        ch.mTvWarehouse.setText(fpu.getWareHouse());
        ch.mTvRequerida.setText(String.valueOf(fpu.getCantidad()));
        // Both employee fields are hidden on every bind, whatever the item holds.
        ch.mTvPDesEmp.setVisibility(View.INVISIBLE);
        ch.mTvPEmp.setVisibility(View.INVISIBLE);
        ch.mTvPquantity.setTextColor(Color.parseColor("#FF666666"));
        // Both branches set a colour because rows are recycled: stock above zero is grey, and zero
        // or below turns the description red.
        if(nQuantity >0){ch.mTvPdescrip.setTextColor(Color.parseColor("#FF666666"));}
        else if(nQuantity==0 || nQuantity <0){ ch.mTvPdescrip.setTextColor(Color.RED); }

        return convertView;
    }
}
