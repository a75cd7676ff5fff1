/*
 * Shows commission figures for the employee stored in shared preferences. onCreateView inflates
 * the layout, reads the connection and seller settings, shows the progress bar and calls
 * ApiCallsComissions.GetComissions with period 0, and the two buttons repeat that call with 0 or
 * 1. When called, the static ShowComissions and NoComissions fill or clear the static views and
 * hide the progress bar. onDestroyView nulls those views, so a callback that runs later does
 * nothing.
 */
package com.ht507.rodelagventas.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ht507.rodelagventas.R;
import com.ht507.rodelagventas.adapters.ComissionAdapter;
import com.ht507.rodelagventas.api.ApiCallsComissions;
import com.ht507.rodelagventas.classes.ComissionClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ComissionFragment extends Fragment {

    /**
     * These views are static because the static callbacks ShowComissions and NoComissions write to
     * them. The callbacks always use the views from the most recent onCreateView, and do nothing
     * while no such view exists.
     */
    static TextView mTvDTotalVenta;
    /**
     * Instance fields, unlike the summary views, because only onCreateView writes them.
     */
    TextView mTvDSalesRep;
    TextView mTvDSalesRepID;
    static TextView mTvDPeriod;
    static TextView mTvDTotalComi;
    static TextView mTvMargenProm;

    static ListView mLvComi;

    static View view;
    static ProgressBar mProgBar;

    Button mBtNow;
    Button mBtPast;

    ApiCallsComissions apiCallsComissions;

    String sSucursal;
    String sIPAddress;
    String sPort;
    String sPortComi;
    String vendedor;
    String vendedorNombre;
    String empleado;

    SharedPreferences sharedPreferences;

    public ComissionFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_comission,container,false);

        // Every setting read below comes from this preferences file, and a missing key yields an
        // empty string.
        sharedPreferences = this.getActivity().getSharedPreferences("com.ht507.rodelagventas", Context.MODE_PRIVATE);

        mTvDSalesRep = view.findViewById(R.id.tvDSalesRep);
        mTvDSalesRepID = view.findViewById(R.id.tvDSalesRepID);
        mTvDPeriod = view.findViewById(R.id.tvDPeriod);
        mTvDTotalVenta = view.findViewById(R.id.tvDTotalVenta);
        mTvDTotalComi = view.findViewById(R.id.tvDTotalComi);
        mTvMargenProm = view.findViewById(R.id.tvDMargenProm);

        mBtNow = (Button) view.findViewById(R.id.btNow);
        mBtPast = (Button) view.findViewById(R.id.btPast);

        mLvComi = (ListView) view.findViewById(R.id.lvComi);
        mProgBar = (ProgressBar) view.findViewById(R.id.progBar);

        apiCallsComissions = new ApiCallsComissions();

        mTvDPeriod.setText("");
        mTvDTotalVenta.setText("");
        mTvDTotalComi.setText("");
        mTvMargenProm.setText("");
        try {

            sSucursal = sharedPreferences.getString("sucursal","");
            sIPAddress = sharedPreferences.getString("ipaddr","");
            sPort = sharedPreferences.getString("port","");
            // Fixed here rather than read from preferences, so requests go to sIPAddress on this
            // port and not on sPort.
            sPortComi = "3007";
            vendedor = sharedPreferences.getString("vendedor","");
            vendedorNombre = sharedPreferences.getString("vendedorNombre","");
            empleado = sharedPreferences.getString("empleado","");

            // The name and ID are shown only when a name is stored; otherwise the views keep their
            // layout text.
            if(!TextUtils.isEmpty(vendedorNombre)){
                mTvDSalesRep.setText(vendedorNombre);
                mTvDSalesRepID.setText(empleado);
            }

            // Made visible before each request and hidden again only by ShowComissions or
            // NoComissions, so it stays visible if neither of them is called.
            mProgBar.setVisibility(View.VISIBLE);
            apiCallsComissions.GetComissions(empleado,0,getContext(),sIPAddress,sPortComi);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBtNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgBar.setVisibility(View.VISIBLE);
                apiCallsComissions.GetComissions(empleado,0,getContext(),sIPAddress,sPortComi);
            }
        });
        mBtPast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgBar.setVisibility(View.VISIBLE);
                // Same request as mBtNow, but with 1 as the second argument instead of 0.
                apiCallsComissions.GetComissions(empleado,1,getContext(),sIPAddress,sPortComi);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the static views only if they still belong to this fragment, so destroying an
        // older instance cannot wipe views that a newer one created.
        if (view == getView()) {
            view = null;
            mTvDTotalVenta = null;
            mTvDPeriod = null;
            mTvDTotalComi = null;
            mTvMargenProm = null;
            mLvComi = null;
            mProgBar = null;
        }
        super.onDestroyView();
    }

    public static void ShowComissions(ArrayList<ComissionClass> comissionClass, Context context){
        if (view == null) {
            return;
        }

        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        // The period comes from the first element only, so an empty list throws
        // IndexOutOfBoundsException here.
        String sAño = comissionClass.get(0).getAño().toString();
        String sMes = comissionClass.get(0).getMes().toString();

        // Pads a one-digit month, so 7 becomes 07 and the period text ends in -07.
        if(sMes.length()<2) {
            sMes = "0"+sMes;
        }

        mTvDPeriod.setText(sAño+"-"+sMes);

        Double totVenta = 0.0;
        Double totComision = 0.0;
        Double sumMargen = 0.0;
        Integer items = comissionClass.size();

        for(int i=0;i<comissionClass.size();i++) {
            totVenta = totVenta + comissionClass.get(i).getVenta();
            totComision = totComision + comissionClass.get(i).getComision();
            sumMargen = sumMargen + comissionClass.get(i).getMargen();
        }

        // Plain mean times 100: margins 0.20 and 0.30 sum to 0.50, dividing by 2 gives 0.25, and
        // it is shown as 25.00%.
        Double margenProm = (sumMargen/items) * 100;


        // The pattern #,##0.00 groups thousands and keeps two decimals, so 12345.6 shows as B/.
        // 12,345.60. Both this formatter and String.format use the default locale's separators.
        mTvDTotalVenta.setText("B/. "+formatter.format(totVenta));
        mTvDTotalComi.setText("B/. "+formatter.format(totComision));
        mTvMargenProm.setText(String.format("%.2f", margenProm) + "%");


        // Each call builds a new adapter over the list passed in and replaces any earlier one.
        ComissionAdapter adapter = new ComissionAdapter(context, R.layout.comisiones_details, comissionClass);
        mLvComi.setAdapter(adapter);
        mProgBar.setVisibility(View.INVISIBLE);
    }
    /**
     * Resets the views that ShowComissions fills and detaches the list adapter, so no rows from an
     * earlier result stay on screen.
     */
    public static void NoComissions(Context context){
        if (view == null) {
            return;
        }
        mProgBar.setVisibility(View.INVISIBLE);
        Toast.makeText(context, "No tenemos información en estos momentos, por favor regrese mas tarde.", Toast.LENGTH_LONG).show();
        mTvDPeriod.setText("No hay datos aun para este periodo...");
        mTvDTotalVenta.setText("");
        mTvDTotalComi.setText("");
        mTvMargenProm.setText("");
        mLvComi.setAdapter(null);
    }
}
