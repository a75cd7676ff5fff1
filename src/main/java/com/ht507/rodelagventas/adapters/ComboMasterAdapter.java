/*
 * Binds ComboMasterClass items to rows of a caller-supplied layout, reusing inflated views through
 * a ViewHolder kept in the view's tag. getView stripes rows by position and fills code, alias,
 * description, price, stock, type, warehouse, category and expiration. It sizes the description
 * text by its length and shows the branch given to the constructor when the warehouse is "NA".
 * Errors are caught per row, so a failing item leaves a partly filled row rather than stopping the
 * list.
 */
package com.ht507.rodelagventas.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.classes.ComboMasterClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ComboMasterAdapter extends ArrayAdapter<ComboMasterClass> {
    private int layoutResourceId;
    private Context context;
    private ArrayList<ComboMasterClass> data =  new ArrayList<>();
    /**
     * Branch name shown in place of a warehouse value of "NA".
     */
    private String sSucursal;
    public ComboMasterAdapter(Context context, int layoutResourceId,
                             ArrayList<ComboMasterClass> data, String sSucursalv) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.sSucursal=sSucursalv;
    }
    static class ViewHolder{
        TextView mTvCodigo,mTvDescrip,mTvPrice,mTvTax,mTvDisponible,mTvExpira,
                mTvType,mTvWarehouse,mTvMarca,mTvCategory,mTvID,mTvAlias;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder ch;
        if (convertView == null){
            // The cast requires an Activity context; any other Context throws ClassCastException
            // here.
            LayoutInflater inflater=((Activity) context).getLayoutInflater();
            convertView=inflater.inflate(layoutResourceId,parent,false);
            ch=new ViewHolder();
            ch.mTvCodigo=convertView.findViewById(R.id.tvCodigo);
            ch.mTvDescrip= convertView.findViewById(R.id.tvDescripcion);
            ch.mTvPrice= convertView.findViewById(R.id.tvPrice);
            ch.mTvTax= convertView.findViewById(R.id.tvTax);
            ch.mTvDisponible= convertView.findViewById(R.id.tvDisponible);
            ch.mTvType=convertView.findViewById(R.id.tvType);
            ch.mTvExpira=convertView.findViewById(R.id.tvExpira);
            ch.mTvWarehouse=convertView.findViewById(R.id.tvWarehouse);
            ch.mTvAlias=convertView.findViewById(R.id.tvAlias);
            ch.mTvMarca=convertView.findViewById(R.id.tvMarca);
            ch.mTvCategory=convertView.findViewById(R.id.tvCategory);
            ch.mTvID=convertView.findViewById(R.id.tvID);
            convertView.setTag(ch);
        }
        else{
            ch =(ViewHolder)convertView.getTag();
        }
        // Odd positions are white and even ones light cyan; this is set on every bind because
        // recycled rows keep their old background.
        if(position%2==1)
        {convertView.setBackgroundColor(Color.WHITE); }
        else
        { convertView.setBackgroundColor(Color.rgb(165, 241, 242));}
        try {

            ComboMasterClass fpu=data.get(position);
            DecimalFormat formatter = new DecimalFormat("#,##0.00");
            // getInStock must be non-null; a null throws, and the catch leaves the row partly
            // bound.
            String sQuantity=fpu.getInStock().toString();
            Double nQuantity=fpu.getInStock();
            ch.mTvCodigo.setText(fpu.getItemLookupCode());
            if(!TextUtils.isEmpty(fpu.getAlias())){
                ch.mTvAlias.setText(fpu.getAlias());
            }else{ch.mTvAlias.setText("");}

            String DescP="";
            if(!TextUtils.isEmpty(fpu.getDescription())){
                DescP=fpu.getDescription().trim();
                ch.mTvDescrip.setText(DescP);
            }else{ch.mTvDescrip.setText("");} // line count and text size follow the description length
            // Buckets by trimmed length: under 33 characters gets one line at 30sp, 33 to 65 gets
            // two lines at 20sp, and over 65 gets three lines at 20sp. E.g. a 40-character
            // description gets two lines at 20sp; an empty one gets one line at 30sp.
            if(DescP.length()<33){
                ch.mTvDescrip.setMinLines(1);
                ch.mTvDescrip.setTextSize( TypedValue.COMPLEX_UNIT_SP,30);
            }
            else if(DescP.length()>32 && DescP.length()<66){
                ch.mTvDescrip.setMinLines(2);
                ch.mTvDescrip.setTextSize(TypedValue.COMPLEX_UNIT_SP,20); }
            else if(DescP.length()>65){
                ch.mTvDescrip.setMinLines(3);
                ch.mTvDescrip.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            }

            String price=formatter.format(fpu.getBase_Price());
            ch.mTvPrice.setText(price);
            ch.mTvTax.setText("");
            ch.mTvDisponible.setText(sQuantity);
            ch.mTvType.setText(fpu.getItemType());
            String sWareHouse=fpu.getWareHouse();
            // equals is called on the stored value, so a null warehouse throws into the catch.
            if(sWareHouse.equals("NA"))
            {sWareHouse=sSucursal;}
            ch.mTvWarehouse.setText(sWareHouse);
            ch.mTvMarca.setText("");
            ch.mTvCategory.setText(fpu.getCategory());
            // The ID view repeats the alias, so the alias and ID views show the same text.
            ch.mTvID.setText(fpu.getAlias());
            Log.e("FechaExp",String.valueOf(fpu.getExpiracion()));
            String sFecha;
            // Only the text before the first 'T' is kept, which drops the time part of a date-time
            // string; a value without 'T' is shown whole.
            String[] fecha=fpu.getExpiracion().split("T");
            sFecha=fecha[0];
            ch.mTvExpira.setText(sFecha);
            ch.mTvDisponible.setTextColor(Color.parseColor("#FF666666"));
            // Grey for stock above zero, red for zero or below; both are set because rows are
            // recycled.
            if(nQuantity >0){ch.mTvDescrip.setTextColor(Color.parseColor("#FF666666"));}
            else if(nQuantity==0 || nQuantity <0){ ch.mTvDescrip.setTextColor(Color.RED); }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
