/*
 * Binds product search results to list rows with code, alias, description, price, tax, stock,
 * type, warehouse, brand, category, ID and a photo. getView reuses rows through a ViewHolder tag,
 * stripes the background, fills the text fields and colors the description by stock level. The
 * photo sits behind a shimmer placeholder, which is stopped and the photo shown once Picasso
 * finishes, fails, or finds no URL.
 */
package com.ht507.rodelagventas.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.classes.ProductClass;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductAdapter extends ArrayAdapter<ProductClass> {


    private Context context;
    private int layoutResourceId;
    private ArrayList<ProductClass> data = new ArrayList<ProductClass>();
    /**
     * Branch name shown in place of a product's warehouse when that warehouse is the literal "NA".
     */
    private String sSucursal;

    /**
     * context must be an Activity for the inflater cast in getView; the list is shared with
     * ArrayAdapter so both see the same products.
     */
    public ProductAdapter(Context context, int layoutResourceId, ArrayList<ProductClass> data, String sSucursal) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.sSucursal = sSucursal;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.mTvCodigo = (TextView) row.findViewById(R.id.tvCodigo);
            holder.mTvDescrip = (TextView) row.findViewById(R.id.tvDescripcion);
            holder.mTvPrice = (TextView) row.findViewById(R.id.tvPrice);
            holder.mTvTax = (TextView) row.findViewById(R.id.tvTax);
            holder.mTvDisponible = (TextView) row.findViewById(R.id.tvDisponible);
            holder.mTvType = (TextView) row.findViewById(R.id.tvType);
            holder.mTvWarehouse = (TextView) row.findViewById(R.id.tvWarehouse);
            holder.mTvAlias = (TextView) row.findViewById(R.id.tvAlias);
            holder.mTvMarca = (TextView) row.findViewById(R.id.tvMarca);
            holder.mTvCategory = (TextView)row.findViewById(R.id.tvCategory);
            holder.mTvID = (TextView)row.findViewById(R.id.tvID);

            holder.mIvProd = (ImageView) row.findViewById(R.id.ivProd);
            holder.mShimmerLayout = row.findViewById(R.id.shimmerLayout);
            holder.mPhotoLayout = (LinearLayout) row.findViewById(R.id.photoLayout);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Even positions white and odd tinted, reapplied each bind since a recycled row keeps its
        // last color.
        if (position % 2 == 0) {
            row.setBackgroundColor(Color.WHITE);
        } else {
            row.setBackgroundColor(Color.rgb(224, 242, 241));
        }

        ProductClass pc = data.get(position);
        DecimalFormat formatter = new DecimalFormat("#,##0.00");

        // Double.toString gives the raw number, so a stock of 5 shows as "5.0" without the
        // grouping the price gets.
        String sTmpDisponible = pc.getInStock().toString();
        Double invTmp = pc.getInStock();

        holder.mTvCodigo.setText(pc.getItemLookupCode());


        // Setting an empty string when there is no alias clears text left on a recycled row.
        if (!TextUtils.isEmpty(pc.getAlias())) {
            holder.mTvAlias.setText(pc.getAlias());
        } else {
            holder.mTvAlias.setText("");
        }

        // The description wins when present; otherwise the name is used, either one trimmed of
        // surrounding whitespace.
        String sDesc;
        if (!TextUtils.isEmpty(pc.getDescription())) {
            sDesc = pc.getDescription().trim();
        } else {
            sDesc = pc.getNombre().trim();
        }

        holder.mTvDescrip.setText(sDesc);
        // The base price gets grouping and two decimals, so 1500 shows as "1,500.00" under an
        // English locale.
        holder.mTvPrice.setText(formatter.format(pc.getBase_Price()));
        holder.mTvTax.setText(pc.getTaxID());
        holder.mTvDisponible.setText(sTmpDisponible);
        holder.mTvType.setText(pc.getItemType());

        String sWarehouse = pc.getWareHouse();

        if (sWarehouse.equals("NA")) {
            sWarehouse = sSucursal;
        } else {
            sWarehouse = pc.getWareHouse();
        }

        holder.mTvWarehouse.setText(sWarehouse);
        holder.mTvMarca.setText(pc.getMarca());
        holder.mTvCategory.setText(pc.getCategory());
        holder.mTvID.setText(pc.getId());

        holder.mTvDisponible.setTextColor(Color.parseColor("#FF666666"));

        // Stock above zero keeps the description in the stock text's color; zero or negative stock
        // switches it to the color value -65536, so 3.0 stays normal while 0.0 or -2.0 are
        // flagged.
        if (invTmp > 0) {
            holder.mTvDescrip.setTextColor(Color.parseColor("#FF666666"));
        } else if (invTmp == 0 || invTmp < 0) {
            holder.mTvDescrip.setTextColor(-65536);
        }

        // Every bind starts with the photo hidden and the shimmer running. The photo is revealed
        // and the shimmer stopped once the image or its fallback drawable is shown.
        holder.mPhotoLayout.setVisibility(View.INVISIBLE);
        holder.mShimmerLayout.setVisibility(View.VISIBLE);
        holder.mShimmerLayout.startShimmer();

        String photoURL = pc.getImageURL();

        if (photoURL != null && !photoURL.isEmpty()) {

            final ViewHolder finalHolder = holder;
            // Picasso ties the request to mIvProd, so a later load into the same recycled image
            // view replaces this one; on failure the error drawable is shown, which is why onError
            // also reveals the photo layout.
            Picasso.get()
                    .load(photoURL)
                    .error(R.drawable.rodelagq)
                    .into(holder.mIvProd, new Callback() {
                        @Override
                        public void onSuccess() {
                            finalHolder.mPhotoLayout.setVisibility(View.VISIBLE);
                            finalHolder.mShimmerLayout.stopShimmer();
                            finalHolder.mShimmerLayout.setVisibility(View.INVISIBLE);

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            finalHolder.mPhotoLayout.setVisibility(View.VISIBLE);
                            finalHolder.mShimmerLayout.stopShimmer();
                            finalHolder.mShimmerLayout.setVisibility(View.INVISIBLE);
                        }
                    });
        } else {
            // With no URL, any pending Picasso load on this recycled image view is cancelled
            // first, so it cannot later overwrite the fallback drawable set next.
            Picasso.get().cancelRequest(holder.mIvProd);
            holder.mIvProd.setImageResource(R.drawable.rodelagq);
            holder.mPhotoLayout.setVisibility(View.VISIBLE);
            holder.mShimmerLayout.stopShimmer();
            holder.mShimmerLayout.setVisibility(View.INVISIBLE);
        }

        return row;
    }

    static class ViewHolder {
        TextView mTvCodigo, mTvDescrip, mTvPrice, mTvTax, mTvDisponible, mTvType, mTvWarehouse, mTvAlias, mTvMarca, mTvCategory, mTvID;
        ImageView mIvProd;
        ShimmerFrameLayout mShimmerLayout;
        LinearLayout mPhotoLayout;
    }
}
